/*
 * Adapts an SQLAssistPanel to SQLQueryIntf by forwarding each call to the panel. Frame and
 * properties come straight from the panel, SQL text and server from its query, and condition
 * variables from its notebook's SQL object. Statement preparation, execution and closing go to the
 * query's database object. It holds no state beyond the panel reference.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.sqlassist.SQLAssistPanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class SQLQueryImpl implements SQLQueryIntf
{
	private SQLAssistPanel resource;
	
	public SQLQueryImpl(SQLAssistPanel resource)
	{
		this.resource = resource;
	}
	public HFrame getFrame() {	return resource.getFrame();}
	public Properties getProperties() {	return resource.getProperties();}
	public String getSql() { return resource.getQuery().getSql();}
	public String getServer() { return resource.getQuery().getServer();}
	public Vector getConditionVariableData() { return resource.getNotebook().getSQL().getConditionVariableData(); }
	/**
	 * Prepares on the database object's underlying JDBC connection rather than through its execute
	 * path.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException { return resource.getQuery().getDatabase().getConnection().prepareStatement(sql); }
	public ResultSet execute(String sql, int timeout, int maxRows) throws SQLException { return resource.getQuery().getDatabase().execute(sql, resource.getOptions().getQueryTimeout(), maxRows); }
	public int getQueryTimeout() { return resource.getOptions().getQueryTimeout(); }
	public void closeStatement() throws SQLException { resource.getQuery().getDatabase().closeStatement(); }
}
