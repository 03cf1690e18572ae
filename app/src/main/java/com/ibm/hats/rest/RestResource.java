package com.ibm.hats.rest;

/**
 * Marker interface for REST resources
 */
public interface RestResource {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.RestResource";

}
