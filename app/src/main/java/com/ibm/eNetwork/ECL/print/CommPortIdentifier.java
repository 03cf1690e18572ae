package com.ibm.eNetwork.ECL.print;

import java.util.Vector;

/**
 * The CommPortIdentifier class opens, closes and checks the ownership of printer ports. A port name starting with '|'
 * denotes a Windows printer; any other name is treated as a parallel port.
 */
public class CommPortIdentifier {
	
	/**
	 * A leading '|' is removed from the stored name, so "|LPT" and "LPT" look up differently in
	 * getPortIdentifier.
	 */
	public CommPortIdentifier( String portname ){
		if (portname != null
				&& portname.length() >= 1
				&& portname.charAt( 0 ) == '|'){
            isWindowsPrinter = true;
            port_name = portname.substring( 1 );
        } else{
            isWindowsPrinter = false;
            port_name = portname;
        }
		// Every new identifier is registered in the shared list, so later lookups by name return
		// the same object.
		vector_myself.addElement( this );
		this.listeners = new Vector();
	}
	
	public void finalize(){
		vector_myself.removeElement( this );
	}
	
	
	/**
	 * Returns an existing identifier whose stored name matches, otherwise creates and registers a
	 * new one.
	 */
	public static synchronized CommPortIdentifier getPortIdentifier( String portname ){
		for ( int i = 0; i < vector_myself.size(); i++ ){
			CommPortIdentifier cpi = (CommPortIdentifier)vector_myself.elementAt( i );
			// Compares against the stored name, which has the '|' prefix removed for Windows
			// printers.
			if ( cpi.getName().equals( portname ) ){
				return cpi;
			}
		}
		return new CommPortIdentifier( portname );
	}
	
	public static synchronized CommPortIdentifier getPortIdentifier( CommPort port ){
		return getPortIdentifier( port.getName() );
	}
	
	public String getName(){
		return this.port_name;
	}
	
	public synchronized CommPort openPort(String appname, int timeout)
    throws PortInUseException {
    // A stored exception marks the port as owned, so a second open on a parallel port fails here.
    if ( port_in_use_exception != null ){
      throw port_in_use_exception;
    }
    // note that we are not entering a if-else statement becasue we should throw the exception after checking to see if
    // someone already have the port open
    if( isWindowsPrinter != true ){
    	//if its a parallel port and you make it here, you can't have it.
    	port_in_use_exception = new PortInUseException (appname);
    }
    
    app_name = appname;
    return ( isWindowsPrinter ) ? new WindowsPrinter( this, getName(), appname ) : new ParallelPort( this );
  }
 
  /**
   * Releasing ownership clears the owner and tells each listener with code 2.
   */
  synchronized void closePort() {
    if ( port_in_use_exception != null ){
    	port_in_use_exception = null;
    	app_name = null;
    	
    	// Listeners are called on a copy, so a listener may add or remove itself during the
    	// callback.
    	Vector list = (Vector)listeners.clone();
    	for(int i = 0; i<list.size(); i++){
    		((CommPortOwnershipListener)list.elementAt( i )).ownershipChange( 2 );
    	}
    }
  }
  
  public String getCurrentOwner(){
	  return app_name;
  }
  
  /**
   * Ownership is recorded only for parallel ports, so Windows printers always report false here.
   */
  public synchronized boolean isCurrentlyOwned() {
    return (port_in_use_exception!=null) ? true : false;
  }
  
  public synchronized void addPortOwnershipListener(CommPortOwnershipListener listener){
	  listeners.addElement( listener );
  }
  
  public synchronized void removePortOwnershipListener(CommPortOwnershipListener listener){
	  listeners.removeElement( listener );
  }
  
  
  private Vector listeners;
  private String port_name;
  PortInUseException port_in_use_exception;
  private boolean isWindowsPrinter;
  private String app_name;
  static Vector vector_myself;
  static{
	  vector_myself = new Vector();
  }
}
