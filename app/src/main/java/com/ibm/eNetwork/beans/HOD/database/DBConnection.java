package com.ibm.eNetwork.beans.HOD.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A JDBC connection for the database macro actions: the JDBC driver class is loaded by name and
 * the connection is opened on first use with the URL, user ID and password given.
 */
public class DBConnection {
    private final String url;
    private final String driver;
    private final String userid;
    private final String password;
    private Connection connection;

    public DBConnection(String url, String driver, String userid, String password) {
        this.url = url;
        this.driver = driver;
        this.userid = userid;
        this.password = password;
    }

    /** The open connection; it is opened when it is not open yet. */
    public synchronized Connection getConnection() throws SQLException {
        // A closed connection is not reused; a new one is opened in its place.
        if (connection != null && !connection.isClosed())
            return connection;
        // A blank driver name skips loading, leaving DriverManager to find a driver already
        // registered for the URL.
        if (driver != null && driver.trim().length() > 0) {
            try {
                Class.forName(driver.trim());
            } catch (ClassNotFoundException e) {
                throw new SQLException("JDBC driver not found: " + driver, e);
            }
        }
        // With no user ID the URL-only form is used and the password is ignored.
        if (userid == null || userid.length() == 0)
            connection = DriverManager.getConnection(url);
        else
            connection = DriverManager.getConnection(url, userid, password);
        return connection;
    }

    public synchronized void close() throws SQLException {
        if (connection != null) {
            try {
                connection.close();
            } finally {
                // Cleared even when close throws, so the next getConnection opens a fresh
                // connection.
                connection = null;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public String getDriver() {
        return driver;
    }

    public String getUserid() {
        return userid;
    }
}
