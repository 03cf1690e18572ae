// Stand-in for the application server's admin API (com.ibm.websphere.management.exception):
// ConnectorException, a failure to reach a server's admin service.
package com.ibm.websphere.management.exception;

public class ConnectorException extends AdminException {
    private static final long serialVersionUID = 1L;

    public ConnectorException(String message) { super(message); }

    public ConnectorException(Throwable cause, String message) { super(cause, message); }
}
