/*
 * Event that pairs a service with a type code: TYPE_SERVICE_CREATED (1) or TYPE_SERVICE_DESTROYED
 * (2).
 */
package com.ibm.hats.runtime.events;

import com.ibm.hats.runtime.services.IService;

public class ServiceManagerEvent {

	private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	private final static String CLASSNAME = ServiceManagerEvent.class.getName();
	public static final int TYPE_SERVICE_CREATED = 1;
	public static final int TYPE_SERVICE_DESTROYED = 2;
	
	
	protected int type;
	protected IService service;

    /**
     * The type is not checked, so any int is accepted.
     */
    public ServiceManagerEvent(IService service, int type) {
    	this.type = type;
    	this.service = service;
    }
    
    public IService getService() {
    	return service;
    }
    
    public int getType() {
    	return type;
    }
}
