/*
 * Stores string values in one SQLite table keyed by a unique text column, with the layout taken
 * from a subclass's schema getters. The constructor opens or creates the private database file and
 * issues CREATE TABLE from those getters. updateDatas then inserts or updates a row by key,
 * getDataByMainPrpt reads one row back in sub-column order, and getAllId lists keys, all through
 * the one shared database handle.
 */
package iec.mychartsticker3.elements;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import iec.tools.Func;

import java.util.ArrayList;
import java.util.List;

public abstract class MyIECSQLDatabase implements MyIECSQLDataSource{
	private static final String MAIN_PROPERTY_TYPE ="TEXT UNIQUE NOT NULL";
	private static final String OTHER_PROPERTY_TYPE ="TEXT";
	
	SQLiteDatabase myDataBase;
	/**
	 * The subclass getters run before the subclass constructor body, so they must not rely on
	 * instance fields set there; the sticker subclass reads a static array.
	 */
	public MyIECSQLDatabase(Context context){
		 myDataBase = context.openOrCreateDatabase(MyIECSQLDatabase.this.getDatabaseName(), Context.MODE_PRIVATE, null);
		 StringBuffer sqlStr = new StringBuffer(); 
		 		sqlStr.append("CREATE TABLE ");
		 		sqlStr.append(MyIECSQLDatabase.this.getTableName());
		 		sqlStr.append("(");
		 		sqlStr.append(MyIECSQLDatabase.this.getMainProperty());
		 		sqlStr.append(" ");
		 		sqlStr.append(MAIN_PROPERTY_TYPE);
		 		// For the sticker subclass this builds: CREATE TABLE chatstickerdatas(stickerid
		 		// TEXT UNIQUE NOT NULL,time TEXT,lastused TEXT);
		 		for(int i=0;i<MyIECSQLDatabase.this.getSubPropertyCount();i++){
		 			sqlStr.append(",");
		 			sqlStr.append(MyIECSQLDatabase.this.getSubPropertyAt(i));
		 			sqlStr.append(" ");
		 			sqlStr.append(OTHER_PROPERTY_TYPE);
		 		}
		 		sqlStr.append(");");
			// fails harmlessly when the table already exists
			try{myDataBase.execSQL(sqlStr.toString());}
		 	catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Value i of datas goes to sub-column i, and extra values are ignored; an array shorter than
	 * the count does nothing. Null or empty values are left out, so an update keeps the stored
	 * value and an insert leaves that column NULL.
	 */
	public void updateDatas(String mainPrpt,String[] datas){
		if(datas.length>=MyIECSQLDatabase.this.getSubPropertyCount()){
			ContentValues values = new ContentValues();
			for(int i=0;i<MyIECSQLDatabase.this.getSubPropertyCount();i++){
				if(datas[i]!=null && datas[i].length()>0)values.put(MyIECSQLDatabase.this.getSubPropertyAt(i),datas[i] );
			}
			Cursor cursor=null;
			try{cursor=myDataBase.query(MyIECSQLDatabase.this.getTableName(), null, MyIECSQLDatabase.this.getMainProperty()+"=?",new String[]{mainPrpt}, null, null, null);
			}catch (Exception e) {e.printStackTrace();}
			// An existing key is updated in place, unless no value is given. Otherwise the key is
			// added and a new row is inserted, and a failed lookup also ends up inserting.
			if(cursor!=null&&cursor.getCount()>0&&cursor.getColumnCount()>1){
				cursor.close();
				 if(values.size()>0)myDataBase.update(MyIECSQLDatabase.this.getTableName(), values, MyIECSQLDatabase.this.getMainProperty()+"=?", new String[]{mainPrpt});
			}else{
				if(cursor!=null)cursor.close();
				// The key column is added only on the insert path; an update matches the key
				// through its where clause instead.
				values.put(MyIECSQLDatabase.this.getMainProperty(), mainPrpt);
				 myDataBase.insert(MyIECSQLDatabase.this.getTableName(), null, values);
			}
		}
	}
	/**
	 * Returns the sub-column values in getter order, or null when the query fails, no row matches,
	 * or every value is null or the text "null" in any letter case; for example, time null and
	 * lastused "NULL" give null.
	 */
	public String[] getDataByMainPrpt(String mainPrpt){
		Cursor cursor=null;
		try{cursor=myDataBase.query(MyIECSQLDatabase.this.getTableName(), null, MyIECSQLDatabase.this.getMainProperty()+"=?",new String[]{mainPrpt}, null, null, null);}catch (Exception e) { e.printStackTrace();}
 if (cursor != null&&cursor.getCount()>0&&cursor.getColumnCount()>1) {
			cursor.moveToFirst();
			boolean nothing = true;
			String[] ss = new String[MyIECSQLDatabase.this.getSubPropertyCount()];
			StringBuffer sb = new StringBuffer();
			sb.append("(");
				for(int i=0;i<ss.length;i++){
						// Columns are looked up by name, so the result does not depend on their
						// order in the table.
						ss[i] = cursor.getString(cursor.getColumnIndex(MyIECSQLDatabase.this.getSubPropertyAt(i)));
						if (nothing && ss[i] != null && !"null".equalsIgnoreCase(ss[i])) { nothing = false;}
						sb.append(MyIECSQLDatabase.this.getSubPropertyAt(i));
						sb.append(" = ");
						sb.append(ss[i]);
						if(i<(ss.length-1))sb.append(", ");
				}
			sb.append(")");
			cursor.close();
			if (nothing) {ss = null;}
			Func.DeBugSword("iecsql getdata mainPrpt="+mainPrpt+" data="+(ss==null?"null":sb.toString()));
			return ss;
		}else{
			if(cursor!=null){
				cursor.close();
			}
		}	
		return null;
	}
	
	public List<String> getAllId(){
		return getAllId(null, false);
	}
	
	public List<String> getAllId(String orderBy,boolean ascend){
		return getAllId(orderBy, ascend, null, null);
	}
	
	/**
	 * Returns the first column of each matching row, which is the key column in a table built by
	 * this class's constructor. An empty selection drops its arguments, and without orderBy the
	 * ascend flag has no effect. An exception from this query reaches the caller.
	 */
	public List<String> getAllId(String orderBy,boolean ascend,String selection,String[] selectionArgs){
		List<String> list = new ArrayList<String>();
		String orderByParams = null;
		if(orderBy!=null&&orderBy.length()>0){
			if(ascend){
				orderByParams = orderBy+" ASC";
			}else{
				orderByParams = orderBy+" DESC";
			}
		}
		if(selection==null||selection.length()==0){
			selection=null;
			selectionArgs=null;
		}
		Cursor cursor=myDataBase.query(MyIECSQLDatabase.this.getTableName(), null, selection ,selectionArgs, null, null, orderByParams);
		if (cursor != null) {
			// Collects every row; an empty result gives an empty list, not null.
			if(cursor.moveToFirst()){
				list.add(cursor.getString(0));
			}
			while(cursor.moveToNext()){
				list.add(cursor.getString(0));
			}
			cursor.close();
			return list;
		}else{
			return list;
		}
	}
}
