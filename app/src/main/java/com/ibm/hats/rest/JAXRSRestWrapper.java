package com.ibm.hats.rest;

public abstract class JAXRSRestWrapper {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.JAXRSRestWrapper";
	public String io_name = "";

	public String getIO_name() {
		return io_name;
	}

	public void setIO_name(String io_name) {
		this.io_name = io_name;
	}

	// abstract methods that should be implemented by each generated subclass
	// subclasses should contain any custom initialization code in these method
	// implementations
	public abstract void initContentTypes();

	/**
	 * Runs before subclass field initializers, so initContentTypes must not rely on subclass
	 * fields.
	 */
	public JAXRSRestWrapper() {
		//initialize class
		initContentTypes();

	}
}
