package com.ibm.eNetwork.dba.util;

/**
 * The TraceHandler class is the common base for the tracing implementations used by the DBA classes. It provides a
 * helper for dumping byte arrays as HEX characters.
 */
public abstract class TraceHandler implements com.ibm.eNetwork.dba.util.TraceIntf {
	
	/**
	 * Process a byte array into a dump string of HEX characters.
	 *
	 * @param data byte array to create dump for
	 * @param offset offset into the array of data
	 * @param length length of the data
	 * @return String hex dump
	 */
	protected static String byteArrayToString(byte[] data, int offset, int length) {
	
	  StringBuffer sb = new StringBuffer();
	  char hexDigit[] = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
									     'A', 'B', 'C', 'D', 'E', 'F'};

	  char c1, c2;
	  int i;
	  int pos = offset;

	  for (i = 0 ; i < length; i++) {
		// The unsigned shift and the mask give the high nibble for negative bytes too, e.g.
		// (byte)0xAB becomes "AB".
		c1 = hexDigit[(data[pos] >>> 4) & 0x0F];
		c2 = hexDigit[(data[pos]) & 0x0F];

		sb.append(c1).append(c2).append(" ");

		// Starts a new line after every 16 bytes.
		if ((i & 0x0F) == 0x0F)
				sb.append("\n");

		pos++;
	  }
	  // Once the loop ends, i equals length. When length is a nonzero multiple of 16, i & 0x0F is
	  // 0, so a second newline follows the one added in the loop; when length is 0 the result is a
	  // single "\n".
	  if ((i & 0x0F) != 0x0F)
		sb.append("\n");

	  return sb.toString();
  }
  
   abstract public void initRas(com.ibm.eNetwork.HOD.common.Environment env);
   
   abstract public void logExit(String className, String methodName, String description);

   
   abstract public void logEntry(String className, String methodName, String description);

   
   abstract public void logProperties(String className, String methodName, String description, java.util.Properties properties);

      
   public abstract void logError(String className, String methodName, Throwable t);

   /**
    * Displays a stack trace message.
    * 
    * @param className
    *            The class name, this should be the class this trace is being called from.
    * @param methodName
    *            The method name, this should be method this trace is being called from.
    * @param description
    *            A description of why the stack trace is needed.
    * @see java.lang.Throwable#printStackTrace
    */
   abstract public void logStackTrace(String className, String methodName, String description);

  
   /**
    * Displays a trace message associated with the class, method and data.
    * 
    * @param className
    *            The class name, this should be the class this trace is being called from.
    * @param methodName
    *            The method name, this should be method this trace is being called from.
    * @param description
    *            String containing a description of the data.
    * @param data
    *            Byte array of data to be traced.
    * @param offset
    *            Offset in the byte array for the data.
    * @param length
    *            Length of the data.
    */
   abstract public void log(String className, String methodName, String description, byte data[], int offset, int length);
	 

   
   /**
    * Displays a trace message associated with the class, method and data.
    * @param className
    *            The class name, this should be the class this trace is being called from.
    * @param methodName
    *            The method name, this should be method this trace is being called from.
    * @param description
    *            String containing a description of the data.
    * @param dataPacket
    *            A byte array containing the data packet to log. The array is converted to HEX digits.
    */
   public abstract void log(String className, String methodName, String description, byte[] dataPacket);

   /**
    * Displays a trace message associated with the class and method.
    * @param className
    *            The class name, this should be the class this trace is being called from.
    * @param methodName
    *            The method name, this should be method this trace is being called from.
    * @param msg
    *            The message to trace.
    */
   public abstract void log(String className, String methodName, String msg);


    /**
     * Returns true if tracing is turned on.
     * 
     * @return Returns true if tracing is turned on.
     */
    public abstract boolean isTraceOn();

}
