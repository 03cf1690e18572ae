/*
 * Declares what an SSH connection needs from its host side: byte streams in and out, end-of-file
 * and close signals, login and key-store credentials, terminal type and size, mode bytes, packet
 * size, state changes, and trace and log hooks. SSH holds one of these and builds its SSHTrace
 * from it.
 */
package com.ibm.eNetwork.security.intf;

public  interface SSHAdapterIntf {

	/**
	 * SSH.sendData hands its bytes here with offset and length unchanged, so an implementation
	 * should read only data[offset] through data[offset+length-1].
	 */
	public void in(byte[] data, int offset, int length);

	public void out(byte[] data, int offset, int length);

	public void err(byte[] data, int offset, int length);

	public void eof();

	public void close();

	public String getUser();

	public String getPassword();

	public boolean isUsePublicKeyAuthentication();

	public String getKeyStoreFilePath();

	public String getKeyStorePassword();

	public String getKeyAlias();

	public String getKeyAliasPassword();

	public String getTerm();

	public int getRows();

	public int getColumns();

	public int getWidth();

	public int getHeight();

	public byte[] getModes();

	public int getMaximumPacketSize();

	public void setState(int state);

        // tracing support
        public boolean getTraceEnabled();
        /**
         * These overloads differ only in how many extra objects, from one to four, are passed
         * along with the class and method names.
         */
        public void traceEntry(String className, String methodName, String lsObj);
        public void traceEntry(String className, String methodName, Object obj);
        public void traceEntry(String className, String methodName, Object obj1, Object obj2);
        public void traceEntry(String className, String methodName, Object obj1, Object obj2, Object obj3);
        public void traceEntry(String className, String methodName, Object obj1, Object obj2, Object obj3, Object obj4);
        public void traceExit(String className, String methodName, String lsObj);
        public boolean traceMessage(String logString);
        public boolean traceMessage(String logName, String lsObj);
        public boolean logMessage(String prefix, int level, String lsObj);
        public boolean logException(String prefix, Exception e);
        public int traceLevel();
}
