package com.ibm.hats.transform.html;

/**
 * Add some helper methods for image elements.
 */

public class ImageElement extends HTMLElement {

	/**
	 * This hides HTMLElement.CLASSNAME.
	 */
	public static final String CLASSNAME = "com.ibm.hats.transform.html.ImageElement";

	/**
	 * Creates an instance of ImageElement.
	 * 
	 */
	public ImageElement() {
		super();
		this.setTagName("img");
	}

	/**
	 * overrides an end tag since "img" does not require one
	 */
	public void renderEndTag(StringBuffer tagBuffer) {
		// img has no end tag. Because the inherited renderEndTag() delegates here, it returns "".
		return;
	}

	/**
	 * Sets the image to a specified image
	 */
	public void setSrc(String s) {
		setAttribute(ImageElement.ATTR_SRC, s);
	}

	/**
	 * Returns the current image source
	 */
	public String getSrc() {
		return getAttribute(ImageElement.ATTR_SRC);
	}
	
	// functional properties
	/**
	 * Sets the Javascript value to be run OnClick.
	 * 
	 * @param onClick the onClick event.
	 */
	public void setOnClick(String onClick) {
		setAttribute(HTMLElement.ATTR_ON_CLICK, onClick);
	}

	/**
	 * Returns the Javascript value run OnClick.
	 * 
	 * @return the onClick event handler.
	 */
	public String getOnClick() {
		return getAttribute(HTMLElement.ATTR_ON_CLICK);
	}
	
	/**
	 * Sets the Javascript to handle the onMouseover event
	 * @param onMouseover the onMouseover event handler.
	 */
	public void setOnMouseover(String onMouseover){
		// The attribute name is all lower case, unlike the onClick constant.
		setAttribute(HTMLElement.ATTR_ON_MOUSEOVER, onMouseover);
	}
	
	/**
	 * Returns the Javascript to handle the onMouseover event
	 * @return the onMouseover event handler.
	 */
	public String getOnMouseover(){
		return getAttribute(HTMLElement.ATTR_ON_MOUSEOVER);
	}
	
    /**
     * Sets the alt information for this Image
     * 
     * @param alt The information to show if the image can not be loaded, and
     * also mouseover text for some browsers.  
     */
    public void setAlt(String alt) {
        // ATTR_IMG_ALT is "alt". ATTR_ALT maps to "title" and is a different attribute.
        setAttribute(HTMLElement.ATTR_IMG_ALT, alt);
    }
    
    /**
     * Returns the alt information for this Image
     * 
     * @return The alt information
     */
    public String getAlt () {
    	return getAttribute(HTMLElement.ATTR_IMG_ALT);
    }
    
}
