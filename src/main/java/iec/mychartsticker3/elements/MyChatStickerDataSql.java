/*
 * Names the schema the base SQL helper builds: file iecchatsticker.db, table chatstickerdatas, key
 * column stickerid, and sub-columns time and lastused in that index order.
 */
package iec.mychartsticker3.elements;

import android.content.Context;

public class MyChatStickerDataSql extends MyIECSQLDatabase{
	private static final String[] sub_datas = new String[]{"time","lastused"};
	
	public MyChatStickerDataSql(Context context) {
		super(context);
	}
	@Override
	public String getDatabaseName() {
		return "iecchatsticker.db";
	}
	@Override
	public String getTableName() {
		return "chatstickerdatas";
	}
	@Override
	public String getMainProperty() {
		return "stickerid";
	}
	@Override
	public String getSubPropertyAt(int index) {
		// Valid indexes are 0 and 1.
		return sub_datas[index];
	}
	@Override
	public int getSubPropertyCount() {
		return sub_datas.length;
	}
}
