package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.SQLQueryIntf;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * Adapts the database object of a macro SQL query to SQLQueryIntf, so that its result can be
 * saved to a file like a query of the database client. The query has no user options (the
 * defaults apply), no condition variables and no query timeout.
 */
public class HODSQLQueryImpl implements SQLQueryIntf
{
	private HODDatabaseObject db;
	private HFrame frame;

	public HODSQLQueryImpl(HODDatabaseObject db, HFrame frame)
	{
		this.db = db;
		this.frame = frame;
	}

	public HFrame getFrame() { return frame; }
	/**
	 * A new empty set each call: changes made by the caller are not kept.
	 */
	public Properties getProperties() { return new Properties(); }
	public String getSql() { return db.getSql(); }
	/** The database URL, which names the server. */
	public String getServer() { return db.getUrl(); }
	public Vector getConditionVariableData() { return new Vector(); }
	/**
	 * Throws rather than returning null, so callers get an SQLException when no connection is
	 * open.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		// The connection is fetched twice; both calls must give the same open connection.
		if (db.getConnection() == null)
			throw new SQLException("no connection");
		return db.getConnection().prepareStatement(sql);
	}
	/** Runs the statement as a query (type 1) with the given timeout and row limit. */
	public ResultSet execute(String sql, int timeout, int maxRows) throws SQLException { return db.execute(sql, 1, timeout, maxRows); }
	/**
	 * Zero is the JDBC value for no time limit.
	 */
	public int getQueryTimeout() { return 0; }
	public void closeStatement() throws SQLException
	{
		// Closes the statement the database object holds, if any; nothing happens when there is
		// none.
		Statement s = db.getStatement();
		if (s != null)
			s.close();
	}
}
