/*
 * Holds web-side rendering settings in the inherited attribute store: two browser flags and the
 * request's HTMLUniqueIDManager. The constructor sets the IE flag true and the Safari flag false,
 * so a new instance reports IE until a caller changes it. Flag getters read an absent key as
 * false.
 */
package com.ibm.hats.transform.context;

import com.ibm.hats.transform.html.HTMLUniqueIDManager;

public class WebContextAttributes extends ContextAttributes{
	
	public static final String ATTR_IN_IE_BROWSER = "inIEBrowser";
	public static final String ATTR_IN_SAFARI_BROWSER = "inSafariBrowser";
	public static final String ATTR_REQUEST_ID_MANAGER = "requestIDManager"; // the HTMLUniqueIDManager of the request

public WebContextAttributes() {
	super();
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
public HTMLUniqueIDManager getRequestIDManager() {
	return (HTMLUniqueIDManager)get(ATTR_REQUEST_ID_MANAGER);
}

/**
 * A null manager is ignored, so an existing one stays in place. getRequestIDManager returns null
 * until a manager is set.
 */
public void setRequestIDManager(HTMLUniqueIDManager manager) {
	if (manager != null)
		put(ATTR_REQUEST_ID_MANAGER, manager);
}
}
