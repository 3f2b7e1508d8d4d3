/*
 * Names a database file, a table, its key column and its sub-columns, which are read by index from
 * zero up to the count.
 */
package iec.mychartsticker3.elements;

public interface MyIECSQLDataSource {
	public String getDatabaseName();
	public String getTableName();
	public String getMainProperty();
	public String getSubPropertyAt(int index);
	public int getSubPropertyCount(); 
}
