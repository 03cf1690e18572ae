package com.ibm.hats.studio.misc;

import java.util.Properties;

/**
 * A JAX-RS resource method of a HATS RESTful service. Unless it is a custom method (one the user
 * wrote), it runs an Integration Object: it knows the object's name, the classes that carry its
 * input and output properties and which of those properties it publishes (property name to
 * published name). Such a method is generated with a @HATSMelvoVio annotation that names the
 * object and its classes, which is how the studio recognizes it again when it reads the
 * resource class back. For Integration Objects on a bidi code page, it also records whether
 * the user changed the bidi settings.
 */
public class HatsJAXRSMethod extends JAXRSMethod {

	private final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Simple name of the annotation that marks a method that runs an Integration Object. */
	public static final String ANNOTATION_HATS_MELVOVIO = "HATSMelvoVio"; //$NON-NLS-1$

	/**
	 * Empty defaults keep the generated annotation free of "null" text.
	 */
	private String ioName = ""; //$NON-NLS-1$
	private String inputClassName = ""; //$NON-NLS-1$
	private String outputClassName = ""; //$NON-NLS-1$
	/**
	 * Null until set; getInputProperties passes null on unchanged.
	 */
	private Properties inputProperties;
	private Properties outputProperties;
	private boolean bidi = false;
	private boolean changeBidi = false;

	public HatsJAXRSMethod() {
		super();
	}

	public HatsJAXRSMethod(String httpMethod, String uri) {
		super(httpMethod, uri);
	}

	/** The name of the Integration Object the method runs; "" for a custom method. */
	public String getIOName() {
		return ioName;
	}

	public void setIOName(String ioName) {
		// Null is stored as "", which the annotation text then shows as an empty value.
		this.ioName = ioName != null ? ioName : ""; //$NON-NLS-1$
	}

	/** The class of the Integration Object's input properties. */
	public String getInputClassName() {
		return inputClassName;
	}

	public void setInputClassName(String inputClassName) {
		this.inputClassName = inputClassName != null ? inputClassName : ""; //$NON-NLS-1$
	}

	/** The class of the Integration Object's output properties. */
	public String getOutputClassName() {
		return outputClassName;
	}

	public void setOutputClassName(String outputClassName) {
		this.outputClassName = outputClassName != null ? outputClassName : ""; //$NON-NLS-1$
	}

	/** The published input properties (property name to published name); may be null. */
	public Properties getInputProperties() {
		return inputProperties;
	}

	public void setInputProperties(Properties inputProperties) {
		this.inputProperties = inputProperties;
	}

	/** The published output properties (property name to published name); may be null. */
	public Properties getOutputProperties() {
		return outputProperties;
	}

	public void setOutputProperties(Properties outputProperties) {
		this.outputProperties = outputProperties;
	}

	/** Whether the Integration Object's connection uses a bidi code page. */
	public boolean isBidi() {
		return bidi;
	}

	public void setBidi(boolean bidi) {
		this.bidi = bidi;
	}

	/** Whether the user changed the bidi settings of the method's properties. */
	public boolean isChangeBidi() {
		return changeBidi;
	}

	public void setChangeBidi(boolean changeBidi) {
		this.changeBidi = changeBidi;
	}

	/**
	 * The @HATSMelvoVio annotation naming the Integration Object and its input and output
	 * classes, ended like the other annotations; "" for a custom method.
	 */
	public String getExtendMethodAnnotations() {
		// Custom methods get no annotation, so they are not recognized later as running an
		// Integration Object.
		if (isCustomMethod()) {
			return ""; //$NON-NLS-1$
		}
		// The three values are inserted as they are, in the order name, inputClass, outputClass;
		// an unset class gives an empty string value.
		return CODE_ANNOTATION + ANNOTATION_HATS_MELVOVIO + CODE_LEFT_BRACKET
				+ "name=" + CODE_DOUBLE_QUOTE + ioName + CODE_DOUBLE_QUOTE + ", " //$NON-NLS-1$ //$NON-NLS-2$
				+ "inputClass=" + CODE_DOUBLE_QUOTE + inputClassName + CODE_DOUBLE_QUOTE + ", " //$NON-NLS-1$ //$NON-NLS-2$
				+ "outputClass=" + CODE_DOUBLE_QUOTE + outputClassName + CODE_DOUBLE_QUOTE //$NON-NLS-1$
				+ CODE_RIGHT_BRACKET + CODE_CRLF;
	}
}
