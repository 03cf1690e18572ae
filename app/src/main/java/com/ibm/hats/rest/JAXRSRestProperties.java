package com.ibm.hats.rest;

public interface JAXRSRestProperties {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = JAXRSRestProperties.class.getName();
}
