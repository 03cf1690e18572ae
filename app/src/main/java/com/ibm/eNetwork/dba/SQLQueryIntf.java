/*
 * Declares the operations a query source offers to callers such as SaveResultListener: its parent
 * frame, properties, SQL text and server, condition variable data, and JDBC preparation, execution
 * with a timeout and row limit, and closing of the executed statement.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public interface SQLQueryIntf
{
	public HFrame getFrame();
	public Properties getProperties();
	public String getSql();
	public String getServer();
	public Vector getConditionVariableData();
	public PreparedStatement prepareStatement(String sql) throws SQLException;
	public ResultSet execute(String sql, int timeout, int maxRows) throws SQLException;
	public int getQueryTimeout();
	public void closeStatement() throws SQLException;
	
}
