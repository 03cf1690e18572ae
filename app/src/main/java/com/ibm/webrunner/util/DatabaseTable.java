package com.ibm.webrunner.util;

import com.ibm.webrunner.util.event.TableEvent;
import com.ibm.webrunner.util.event.TableListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
	DatabaseTable is a bean class that implements a connected JDBC table.
	
	<P>A DatabaseTable built with the full constructor connects at once.
	Changing the database-related properties afterwards only affects the
	next connection.

	<H2>Properties</H2>
	
	DatabaseTable defines a number of properties in addition to
	those from its superclass.
	
	<DL COMPACT>
	<DT>Query <I>String</I>
	<DD>The <CODE>SELECT</CODE> query that fills this table. The table
	does not connect while the query is the default one.
	
	<DT>Url <I>String</I>
	<DD>The database URL to use. This can be an ODBC datasource URL or
	whatever else the JDBC driver accepts. The table does not connect
	while the URL is the default one.
	
	<DT>User Name <I>String</I>
	<DD>The user name with which to connect to the database; the default
	is an empty string.
	
	<DT>User Password <I>String</I>
	<DD>The user password with which to connect to the database; the default
	is an empty string.
	</DL><P>
	
	<H2>Serialization</H2>
	
	The table is reconnected to the database when an instance
	is deserialized.
*/

public class DatabaseTable extends TableModel
{
	/**
		The default driver is sun.jdbc.odbc.JdbcOdbcDriver.
	*/
	public static final String	DEFAULT_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
	
	/**
		The default URL is jdbc:odbc:{0}.
	*/
	public static final String	DEFAULT_URL = "jdbc:odbc:{0}";
	
	/**
		The default user name is an empty string.
	*/
	public static final String	DEFAULT_USER_NAME = "";
	
	/**
		The default user password is an empty string.
	*/
	public static final String	DEFAULT_USER_PASSWORD = "";
	
	/**
		The default query is a SELECT * FROM {0} (i.e. all records
		in the database).
	*/
	public static final String	DEFAULT_QUERY = "SELECT * FROM {0}";
	
	/**
	 * Column labels, one per column. This field is serialized, unlike the row and column data
	 * below, so readObject can size the data vectors from it.
	 */
	private Vector	fColumnInfo = new Vector(5, 5);
	private transient Vector	fRowInfo;
	private transient Vector	fColumns;
	
	/**
	 * Listeners are not transient, so they are written out with the table.
	 */
	private Vector	fTableListeners = new Vector();
	
	/**
		The driver used to access the database.
	*/
	private String	fDriver = DEFAULT_DRIVER;
	
	/**
		The database URL of this table.
		
		@property-default	"jdbc:odbc:{0}"
	*/
	private String	fURL = DEFAULT_URL;
	
	/**
		The user name to connect with.
		
		@property-default	""
	*/
	private String	fUser = DEFAULT_USER_NAME;
	
	/**
		The user password to connect with.
		
		@property-default	""
	*/
	private String	fPassword = DEFAULT_USER_PASSWORD;
	
	/**
		The query used to set up this table.
		
		@property-default	"SELECT * FROM {0}"
	*/
	private String	fQuery = DEFAULT_QUERY;
	
	private transient Connection	fConnection;
	private transient DatabaseMetaData	fDatabaseMetaData;
	private transient Statement	fStatement;
	private transient ResultSet	fResultSet;
	private transient ResultSetMetaData	fResultSetMetaData;
	
	/**
		Creates a new, unconnected database table.
	*/
	public DatabaseTable()
	{
	}
	
	/**
		Initializes a new database table using the default driver.
	*/
	public DatabaseTable(String theURL,
						 String theUser,
						 String thePassword,
						 String theQuery)
	{
		// The full constructor below runs with DEFAULT_DRIVER as the driver.
		this(DEFAULT_DRIVER, theURL, theUser, thePassword, theQuery);
	}

	/**
		Initializes a new database table.
	*/
	public DatabaseTable(String theDriver,
						 String theURL,
						 String theUser,
						 String thePassword,
						 String theQuery)
	{
		// Each setter replaces null with its default. setConnected(true) at the end does nothing
		// if the URL or query is still the default.
		setUrl(theURL);
		setUserName(theUser);
		setUserPassword(thePassword);
		setQuery(theQuery);
		// The driver is set last so its class is loaded just before the connection attempt.
		setDriver(theDriver);
		
		setConnected(true);
	}
	
	/**
		This method implements deserialization.
	*/
	private void	readObject(ObjectInputStream theStream) throws IOException, ClassNotFoundException
	{
		// This restores the column labels, properties and listeners. The transient data vectors
		// are still null after it.
		theStream.defaultReadObject();
		
		int	n;
		
		// Add one empty column vector per restored label so the accessors work even if the
		// reconnect below returns early.
		int	numCols = fColumnInfo.size();
		fColumns = new Vector(numCols);
		
		for (n=0; n<numCols; n++)
			fColumns.addElement(new Vector(50, 50));
		
		fRowInfo = new Vector(50, 50);
		
		setConnected(true);
	}
	
	/**
		Sets the driver for this table. Changing
		the driver name does not disconnect or affect
		any currently connected table, but the next
		database connection will use the specified
		driver. The driver class is loaded
		immediately.
	*/
	public void	setDriver(String theDriver)
	{
		if (theDriver == null)
		{
			theDriver = DEFAULT_DRIVER;
		}
		
		try
		{
			// fDriver changes only if Class.forName succeeds. On any failure the previous driver
			// stays and the exception is dropped.
			synchronized (this)
			{
				// Loading the class lets a JDBC driver register itself with DriverManager.
				Class.forName(theDriver);
				fDriver = theDriver;
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
		This method returns the driver name.
	*/
	public String	getDriver()
	{
		return(fDriver);
	}
	
	/**
		Sets the URL of this table. The URL determines
		the database into which this table maps. Setting
		the URL has no effect on an already-connected
		table; the original database remains the valid
		database with a connected table.
	*/
	public void	setUrl(String theURL)
	{
		if (theURL == null)
		{
			theURL = DEFAULT_URL;
		}
		
		synchronized (this)
		{
			fURL = theURL;
		}
	}
	
	/**
		This method returns the URL of this table.
	*/
	public String	getUrl()
	{
		return(fURL);
	}
	
	/**
		Sets the user name of this table. The user name is
		the name for which the connection is made. Setting
		the user name has no effect on an already connected
		table.
	*/
	public void	setUserName(String theUser)
	{
		if (theUser == null)
		{
			theUser = DEFAULT_USER_NAME;
		}
		
		synchronized (this)
		{
			fUser = theUser;
		}
	}
	
	/**
		This method returns the current user name.
	*/
	public String	getUserName()
	{
		return(fUser);
	}
	
	/**
		Sets the password under which the database will
		be connected. Setting the password has no effect
		on an already connected table.
	*/
	public void	setUserPassword(String thePassword)
	{
		if (thePassword == null)
		{
			thePassword = DEFAULT_USER_PASSWORD;
		}
		
		synchronized (this)
		{
			fPassword = thePassword;
		}
	}
	
	/**
		This method returns the current user password.
	*/
	public String	getUserPassword()
	{
		return(fPassword);
	}

	/**
		Sets the query associated with this table. The query
		determines what is copied from the original database
		into this volatile table. Setting the query has no
		effect on an already connected table.
	*/
	public void	setQuery(String theQuery)
	{
		if (theQuery == null)
		{
			theQuery = DEFAULT_QUERY;
		}
		
		synchronized (this)
		{
			fQuery = theQuery;
		}
	}
	
	/**
		This method returns the current query.
	*/
	public String	getQuery()
	{
		return(fQuery);
	}
	
	/**
		Sets the connection state of this bean. A true parameter
		causes a connection to be made; the URL and query must
		already have been set to non-default values before this
		method can succeed. If the bean is already connected,
		nothing happens and the method returns immediately.
		Connecting a bean causes existing elements to be discarded
		if any.
	
	<P>	A false parameter causes an established connection to
		be terminated. Errors while closing the connection are
		ignored.
	*/
	public void	setConnected(boolean theState)
	{
		synchronized (this)
		{
			// Disconnecting drops the JDBC handles but keeps the loaded rows and column labels.
			if (theState == false)
			{
				if (fConnection != null)
				{
					try
					{
						fConnection.close();
					}
					catch (SQLException e)
					{
					}
					fConnection = null;
					fDatabaseMetaData = null;
					fStatement = null;
					fResultSet = null;
					fResultSetMetaData = null;
				}
				
				return;
			}
			else
			{
				// An existing connection is kept as is, so a changed URL, user or query takes
				// effect only after setConnected(false).
				if (fConnection != null)
				{
					return;
				}
			}
					
			// These are exact string matches against the defaults, so a URL or query that still
			// holds "{0}" never connects.
			if (fURL.equals(DEFAULT_URL))
			{
				return;
			}
			if (fQuery.equals(DEFAULT_QUERY))
			{
				return;
			}
			
			// The old contents are discarded before connecting, whether or not the connection
			// succeeds.
			fColumnInfo = new Vector(5, 5);
			fColumns = new Vector(5, 5);
			fRowInfo = new Vector(50, 50);
			
			try
			{
				fConnection = DriverManager.getConnection(fURL,
														  fUser,
														  fPassword);
				fDatabaseMetaData = fConnection.getMetaData();
				fStatement = fConnection.createStatement();
				// Every row is read into memory here. After that the table no longer reads from
				// the result set.
				fResultSet = fStatement.executeQuery(fQuery);
				
				fResultSetMetaData = fResultSet.getMetaData();
				
				int	columnCount = fResultSetMetaData.getColumnCount();
				int[]	columnTypes = new int[columnCount];
				
				int	n;
				
				// JDBC columns are 1-based and the vectors are 0-based, so JDBC column 1 is stored
				// at index 0.
				for (n=1; n<=columnCount; n++)
				{
					fColumnInfo.addElement(fResultSetMetaData.getColumnLabel(n));
					fColumns.addElement(new Vector(50, 50));
					columnTypes[n-1] = fResultSetMetaData.getColumnType(n);
				}
				
				while (fResultSet.next())
				{
					for (n=1; n<=columnCount; n++)
					{
						Object	o = getObject(fResultSet, n, columnTypes[n-1]);
						((Vector)(fColumns.elementAt(n-1))).addElement(o);
					}

					// One null row info per row keeps fRowInfo the same length as every column
					// vector.
					fRowInfo.addElement(null);
				}
			}
			catch (SQLException e)
			{
				System.err.println(e.getMessage());
				// After a failure isConnected() is false and the data vectors are empty.
				if (fConnection != null)
				{
					try
					{
						fConnection.close();
					}
					catch (SQLException e2)
					{
					}
				}
				fConnection = null;
				fDatabaseMetaData = null;
				fStatement = null;
				fResultSet = null;
				fColumnInfo = new Vector(5, 5);
				fRowInfo = new Vector(50, 50);
				fColumns = new Vector(5, 5);
				return;
			}
		}
	}
	
	/**
	 * Turns one cell into an object chosen by its java.sql.Types code. Primitive getters return 0
	 * or false for SQL NULL, so such cells become 0 or FALSE, not null. String, byte, date and
	 * time cells can be null.
	 */
	private Object	getObject(ResultSet theResultSet, int theColumn, int theType) throws SQLException
	{
		Object	result;
		
		switch(theType)
		{
			case Types.BIT:
			result = (theResultSet.getBoolean(theColumn) ? Boolean.TRUE : Boolean.FALSE);
			break;
			
			case Types.TINYINT:
			case Types.SMALLINT:
			result = new Short(theResultSet.getShort(theColumn));
			break;
			
			case Types.BIGINT:
			result = new Long(theResultSet.getLong(theColumn));
			break;
			
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
			case Types.CHAR:
			result = theResultSet.getString(theColumn);
			break;
			
			case Types.NUMERIC:
			// NUMERIC is read as a Long, so any fractional part is not kept.
			result = new Long(theResultSet.getLong(theColumn));
			break;
			
			case Types.DECIMAL:
			result = new Double(theResultSet.getDouble(theColumn));
			break;
			
			case Types.INTEGER:
			result = new Integer(theResultSet.getInt(theColumn));
			break;
			
			case Types.FLOAT:
			result = new Float(theResultSet.getFloat(theColumn));
			break;
			
			case Types.REAL:
			case Types.DOUBLE:
			result = new Double(theResultSet.getDouble(theColumn));
			break;
			
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			result = theResultSet.getBytes(theColumn);
			break;
			
			case Types.DATE:
			result = theResultSet.getDate(theColumn);
			break;
			
			case Types.TIME:
			case Types.TIMESTAMP:
			// TIMESTAMP is read with getTime, so both types come back as java.sql.Time.
			result = theResultSet.getTime(theColumn);
			break;
			
			case Types.OTHER:
			// OTHER becomes this placeholder string, and any type not listed becomes null.
			result = "[OTHER]";
			break;
			
			default:
			result = null;
			break;
		}
			
		return(result);
	}
	
	/**
		This method returns true if this instance is connected to
		a database.
	*/
	public boolean	isConnected()
	{
		return(fConnection != null);
	}
	
	/**
		This method notifies all registered listeners that a table
		event has occurred.
	*/
	public void	fireTableEvent(TableEvent theEvent)
	{
		Vector	listeners;
		TableListener	listener;
		int	n;
		
		// Listeners are notified from a copy, so one that adds or removes listeners does not
		// disturb this loop.
		listeners = (Vector)fTableListeners.clone();
		
		int	l = listeners.size();
		
		// Event IDs 0 to 12 map to the listener methods below. Any other ID notifies nobody.
		switch (theEvent.getID())
		{
			case 0:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.tableRefreshed(theEvent);
			}
			break;
			
			case 1:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.tableChanged(theEvent);
			}
			break;
			
			case 2:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.columnChanged(theEvent);
			}
			break;
			
			case 3:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.rowChanged(theEvent);
			}
			break;
			
			case 4:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.elementChanged(theEvent);
			}
			break;
			
			case 5:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.columnInfoChanged(theEvent);
			}
			break;
			
			case 6:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.columnAdded(theEvent);
			}
			break;
			
			case 7:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.columnRemoved(theEvent);
			}
			break;
			
			case 8:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.columnInserted(theEvent);
			}
			break;
			
			case 9:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.rowInfoChanged(theEvent);
			}
			break;
			
			case 10:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.rowAdded(theEvent);
			}
			break;
			
			case 11:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.rowRemoved(theEvent);
			}
			break;
			
			case 12:
			for (n=0; n<l; n++)
			{
				listener = (TableListener)(listeners.elementAt(n));
				listener.rowInserted(theEvent);
			}
			break;
		}
	}
	
	/**
		This method lets listeners be notified when some
		part of this table is modified. The listeners are
		maintained in insertion order.
	*/
	public void	addTableListener(TableListener theListener)
	{
		fTableListeners.addElement(theListener);
	}
	
	/**
		This method unregisters a table listener. It has
		no effect if the listener was not registered.
	*/
	public void	removeTableListener(TableListener theListener)
	{
		fTableListeners.removeElement(theListener);
	}
	


	/**
		This method changes the value of an element in this
		table. It has no effect if the specified coordinates
		are out of range.
	*/
	public void	setElement(Object theElement,
						   int     theRowIndex,
						   int     theColumnIndex)
	{
		synchronized(this)
		{
			// With zero columns every column index fails this check, so elementAt(0) below is
			// reached only when a column exists.
			int	size = fColumns.size();
			
			if (theColumnIndex < 0 || theColumnIndex >= size)
			{
				return;
			}
			
			Vector	v = (Vector)(fColumns.elementAt(0));
			
			// Row bounds come from the first column, since all columns hold the same number of
			// rows.
			size = v.size();
			
			if (theRowIndex < 0 || theRowIndex >= size)
			{
				return;
			}
			
			v = (Vector)(fColumns.elementAt(theColumnIndex));
			v.setElementAt(theElement, theRowIndex);
		}
		
		// Events are fired outside the lock, so listeners may call back into the table. The
		// arguments are ID 4, then row, then column.
		fireTableEvent(new TableEvent(this,
									  4,
									  theRowIndex,
									  theColumnIndex));
	}
	
	/**
		This method returns an element at the specified row
		and column indexes. It returns null if the indexes
		are out of range or if the element is null.
	 */
	public Object	getElement(int theRowIndex, int theColumnIndex)
	{
		synchronized(this)
		{
			int	size = fColumnInfo.size();
			
			if (theColumnIndex < 0 || theColumnIndex >= size)
			{
				return(null);
			}
			
			// fRowInfo has one entry per row, so it gives the row count.
			size = fRowInfo.size();
			
			if (theRowIndex < 0 || theRowIndex >= size)
			{
				return(null);
			}
			
			Vector	v = (Vector)(fColumns.elementAt(theColumnIndex));
			return(v.elementAt(theRowIndex));
		}
	}
	
	/**
		This method returns the number of columns in
		this table.
	*/
	public int	getColumnCount()
	{
		return(fColumnInfo.size());
	}
	
	/**
		This method changes the information attached
		to a particular column of the table. It has
		no effect if the index is out of range.
	*/
	public void	setColumnInfo(Object theInfo,
							  int    theColumnIndex)
	{
		synchronized (this)
		{
			int	numCols = fColumnInfo.size();
			
			if (theColumnIndex < 0 || theColumnIndex >= numCols)
			{
				return;
			}
			
			fColumnInfo.setElementAt(theInfo, theColumnIndex);
		}
		
		// ID 5 is column info; -1 marks the unused row index.
		fireTableEvent(new TableEvent(this,
									  5,
									  -1,
									  theColumnIndex));
	}
	
	/**
		This method returns the information attached to a
		particular column. It returns null if the column
		index is out of range or if the corresponding
		info is null.
	*/
	public Object	getColumnInfo(int theColumnIndex)
	{
		synchronized (this)
		{
			int	numCols = fColumnInfo.size();
			
			if (theColumnIndex < 0 || theColumnIndex >= numCols)
			{
				return(null);
			}
			
			return(fColumnInfo.elementAt(theColumnIndex));
		}
	}
	
	/**
		This method returns the index of the first column
		whose info matches the specified object. It returns
		-1 if there is no such column.
	*/
	public int	getColumnIndex(Object theColumnInfo)
	{
		synchronized (this)
		{
			int	numCols = fColumnInfo.size();
			int	n;
			
			for (n=0; n<numCols; n++)
			{
				Object	o1 = fColumnInfo.elementAt(n);
				
				// A null argument matches the first null label. Otherwise equals is called on the
				// stored label.
				if (theColumnInfo == null)
				{
					if (o1 == null)
					{
						return(n);
					}
				}
				else
				{
					if (o1 != null && o1.equals(theColumnInfo))
					{
						return(n);
					}
				}
			}
			
			return(-1);
		}
	}

	/**
		This implementation does nothing; the columns come
		from the query.
	*/
	public void	addColumn(Object[] theColumnElements, Object theColumnInfo)
	{
	}
	
	/**
		This implementation does nothing; the columns come
		from the query.
	*/
	public void	removeColumn(int theColumnIndex)
	{
	}
	
	/**
		This implementation does nothing; the columns come
		from the query.
	*/
	public void	removeAllColumns()
	{
	}
	
	/**
		This implementation does nothing; the columns come
		from the query.
	*/
	public void	insertColumn(Object[] theColumnElements, Object theColumnInfo, int theColumnIndex)
	{
	}
	
	/**
		This implementation does nothing; the columns come
		from the query.
	*/
	public void	replaceColumn(Object[] theColumnElements, Object theColumnInfo, int theColumnIndex)
	{
	}
	
	/**
		This method returns the number of rows in
		this table.
	*/
	public int	getRowCount()
	{
		synchronized(this)
		{
			int	numCols = fColumnInfo.size();
			
			// A table with no columns reports 0 rows. Otherwise the first column's length is the
			// row count.
			if (numCols > 0)
			{
				Vector	column = (Vector)(fColumns.elementAt(0));
				numCols = column.size();
			}
			
			return(numCols);
		}
	}
	
	/**
		This method changes the information attached
		to a particular row of the table. It has no effect
		if the index is out of range.
	*/
	public void	setRowInfo(Object theRowInfo,
						   int    theRowIndex)
	{
		synchronized (this)
		{
			int	numRows = fRowInfo.size();
			
			if (theRowIndex < 0 || theRowIndex >= numRows)
			{
				return;
			}
			
			fRowInfo.setElementAt(theRowInfo, theRowIndex);
		}
		
		// ID 9 is row info; -1 marks the unused column index.
		fireTableEvent(new TableEvent(this,
									  9,
									  theRowIndex,
									  -1));
	}
	
	/**
		This method returns the information attached to a
		particular row. It returns null if the row
		index is out of range or if the corresponding
		info is null.
	*/
	public Object	getRowInfo(int theRowIndex)
	{
		synchronized (this)
		{
			int	numRows = fRowInfo.size();
			
			if (theRowIndex < 0 || theRowIndex >= numRows)
			{
				return(null);
			}
			
			return(fRowInfo.elementAt(theRowIndex));
		}
	}
	
	/**
		This method returns the index of the first row
		whose info matches the specified object. It returns
		-1 if there is no such row.
	*/
	public int	getRowIndex(Object theRowInfo)
	{
		synchronized (this)
		{
			int	numRows = fRowInfo.size();
			int	n;
			
			for (n=0; n<numRows; n++)
			{
				Object	o1 = fRowInfo.elementAt(n);
				
				// Matching works as in getColumnIndex: null matches null, otherwise equals on the
				// stored info.
				if (theRowInfo == null)
				{
					if (o1 == null)
					{
						return(n);
					}
				}
				else
				{
					if (o1 != null && o1.equals(theRowInfo))
					{
						return(n);
					}
				}
			}
			
			return(-1);
		}
	}

	/**
		This implementation does nothing; the rows come
		from the query.
	*/
	public void	addRow(Object[] theRowElements, Object theRowInfo)
	{
	}
	
	/**
		This implementation does nothing; the rows come
		from the query.
	*/
	public void	removeRow(int theRowIndex)
	{
	}
	
	/**
		This implementation does nothing; the rows come
		from the query.
	*/
	public void	removeAllRows()
	{
	}
	
	/**
		This implementation does nothing; the rows come
		from the query.
	*/
	public void	insertRow(Object[] theRowElements, Object theRowInfo, int theRowIndex)
	{
	}
	
	/**
		This implementation does nothing; the rows come
		from the query.
	*/
	public void	replaceRow(Object[] theRowElements, Object theRowInfo, int theRowIndex)
	{
	}
}
