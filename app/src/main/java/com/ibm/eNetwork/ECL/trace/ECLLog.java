package com.ibm.eNetwork.ECL.trace;

/**
 * Turns trace calls into ECLTraceEvent records tagged with this log's producer and correlator. The
 * first constructor argument is the event kind: 2 entry, 3 exit, 4 message, 5 exception, 6 log
 * message.
 */
class ECLLog implements ECLLogInterface
{
	private String correlator;
	private ECLTraceProducer producer;


	/**
	 * Construct a New log interface
	 * <p>
	 * <dl>
	 * <dt><b>Parameters:</b>
	 * <dd>the Correlator used by the ECLTrace system
	 * @param Producer used by the ECLTrace system
	 */

	protected ECLLog( String correlator, ECLTraceProducer producer ) 
	{
		this.correlator = correlator;
		this.producer = producer;
	}
	
  /**
     * Indicate the entry of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
     * <dd> String or data in the form "data" , "data" , "data" , "data"  
     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param data
     */
    
	public void traceEntry( String className, String methodName, String data) 
	{
		privateEntry(className,methodName,data);
	}  


   /**
     * Indicate the entry of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
     * <dd> Object which toString()'s to "data"
     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param obj
     */
    
	public void traceEntry( String className, String methodName, Object obj ) 
	{
		// obj must not be null, because toString() is called on it directly. The same applies to
		// every argument of the multi-object overloads.
		privateEntry(className,methodName,obj.toString());
	}
	
	   /**
     * Indicate the entry of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
     * <dd> Object which toString()'s to "data" 
     * <dd> Object which toString()'s to "data" 

     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param obj
     * @param obj2
     */
    
	public void traceEntry( String className, String methodName, Object obj  , Object obj2) 
	{
		// The arguments are joined with " , " into one data string, so entry events with several
		// arguments are recorded like the single-string form.
		privateEntry(className,methodName,obj.toString()+" , "+obj2.toString());
	}
	
	   /**
     * Indicate the entry of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
     * <dd> Object which toString()'s to "data" 
     * <dd> Object which toString()'s to "data" 
       <dd> Object which toString()'s to "data" 

     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param obj
     * @param obj2
     * @param obj3
     */
    
	public void traceEntry( String className, String methodName, Object obj  , Object obj2, Object obj3) 
	{
		privateEntry(className,methodName,obj.toString()+" , "+obj2.toString()+" , "+obj3.toString());
	}
	
	   /**
     * Indicate the entry of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
      * <dd> Object which toString()'s to "data" 
     * <dd> Object which toString()'s to "data" 
       <dd> Object which toString()'s to "data" 
       <dd> Object which toString()'s to "data" 

     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param obj
     * @param obj2
     * @param obj3
     * @param obj4
     */
    
	public void traceEntry( String className, String methodName, Object obj  , Object obj2, Object obj3, Object obj4) 
	{
		privateEntry(className,methodName,obj.toString()+" , "+obj2.toString()+" , "+obj3.toString()+" , "+obj4.toString());
	}
	
	

	/**
	 * All traceEntry overloads go through here, so every entry event has kind 2.
	 */
	private void privateEntry( String className, String methodName, String data)
	{
		ECLTrace.processEvent( new ECLTraceEvent( 2,producer,correlator,className,methodName,data) );
	}
	
   /**
     * Indicate the exit of a method.
     * <p>
     * <dl>
     * <dt><b>Parameters:</b>
     * <dd> Classname 
     * <dd> MethodName (preferrably fully qualified)
     * <dd> String or data in the form "data" , "data" , "data" , "data"  
     * </dl>
     * <p>
     * @param Classname 
     * @param methodname
     * @param data
     */
    
	public void traceExit( String className, String methodName, String data) 
	{
		ECLTrace.processEvent( new ECLTraceEvent( 3,producer,correlator,className,methodName,data) );
	}     

  /**
     * Put a message in the trace.
     * <p>
     * @param String message
     * @return always true
     */

	public boolean traceMessage( String data) 
	{
		// The message event has no class or method name, only the text.
		ECLTrace.processEvent( new ECLTraceEvent( 4,producer,correlator,data) );
		return true;
	}

  /**
     * Put two messages in the trace.
     * <p>
     * @param String message
     * @param String message
     * @return always true
     */


	public boolean traceMessage( String data1, String data2) 
	{
		// Two separate events are sent, not one joined string. Another thread's events can come
		// between them.
		traceMessage(data1);
		traceMessage(data2);
		return true;
	}     
         


  /**
     * Log an exception.
     * <p>
     * @param String ClassName
     * @param ex exception that occured
     * @return always true
     */

	 public boolean logException(String data, Exception ex) 
	 {
		 // The first argument is passed to the event as its class name, not as message text.
		 ECLTrace.processEvent( new ECLTraceEvent( 5,producer,correlator,data,ex) );
		 return true;
         }



     
        /**
     * Log a message.
     * <p>
     * @param String ClassName
     * @param int severity
     * @param String data
     * @return always true
     */


	 public synchronized boolean logMessage( String className, int severity, String data)  
	 {
		 // This is the only synchronized method, so only logMessage calls are serialized against
		 // each other on this instance.
		 ECLTrace.processEvent( new ECLTraceEvent( 6,producer,correlator,className, severity,data) );    
		 return true;
     }
}
