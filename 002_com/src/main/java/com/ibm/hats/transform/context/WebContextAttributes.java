package com.ibm.hats.transform.context;

/**
 * Context attributes for web rendering; each flag reads as false until it is set.
 */
public class WebContextAttributes extends ContextAttributes{
	
	public static final String ATTR_IN_IE_BROWSER = "inIEBrowser";
	public static final String ATTR_IN_SAFARI_BROWSER = "inSafariBrowser";

public WebContextAttributes() {
	super();
	// By default the context assumes the IE viewer and not Safari; callers must reset both flags
	// for other browsers.
	this.setIsInIEViewer(true);
	this.setIsInSafariViewer(false);
}
	
public boolean isInIEViewer() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_IE_BROWSER);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}

public boolean isInSafariViewer() {
	//false is the default value
	Boolean value = (Boolean)get(ATTR_IN_SAFARI_BROWSER);
	if (value == null) {
		return false;
	}
	return value.booleanValue();
}


public void setIsInIEViewer(boolean isInIEViewer) {
	put(ATTR_IN_IE_BROWSER, new Boolean(isInIEViewer));
}

public void setIsInSafariViewer(boolean isInSafariViewer) {
	put(ATTR_IN_SAFARI_BROWSER, new Boolean(isInSafariViewer));
}
}
