package com.ibm.sqlassist;

import java.sql.SQLException;

/**
 * A database error to show to the user: the SQLException with its SQL state and vendor code and,
 * when asked for, every chained exception.
 */
public class DatabaseException extends Exception {

    private final SQLException sqlException;
    private final boolean includeChain;

    /**
     * localization is the resource the user interface takes its texts from (it may be null);
     * includeChain adds the chained exceptions to the message.
     */
    public DatabaseException(SQLException sqlException, Object localization, boolean includeChain) {
        // A null SQLException leaves both the message and the cause null; getMessage then returns
        // that null message.
        super(sqlException == null ? null : sqlException.getMessage(), sqlException);
        this.sqlException = sqlException;
        this.includeChain = includeChain;
    }

    public SQLException getSQLException() {
        return sqlException;
    }

    public String getSQLState() {
        return sqlException == null ? null : sqlException.getSQLState();
    }

    public int getErrorCode() {
        return sqlException == null ? 0 : sqlException.getErrorCode();
    }

    public String getMessage() {
        if (sqlException == null)
            return super.getMessage();
        StringBuffer sb = new StringBuffer();
        // Without includeChain the loop ends after the first exception. With it, every
        // getNextException is added, one per line.
        for (SQLException e = sqlException; e != null; e = includeChain ? e.getNextException() : null) {
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(e.getMessage());
            // The state suffix is added only when a state is known, for example "msg (SQLSTATE
            // 01000, 0)".
            if (e.getSQLState() != null)
                sb.append(" (SQLSTATE ").append(e.getSQLState()).append(", ").append(e.getErrorCode()).append(')');
        }
        return sb.toString();
    }
}
