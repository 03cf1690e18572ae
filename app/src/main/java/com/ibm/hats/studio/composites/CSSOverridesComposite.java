package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CSSOverridesMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A component that provides a composite for setting the
 * CSS class name and the CSS style override.
 */
public class CSSOverridesComposite extends Composite	 {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.CSSOverridesComposite"; //$NON-NLS-1$

	/** 
     * the CSS class display and edit field
     */
	private CSSClassComposite className;
	private CSSStyleComposite styleOverride;
	
	/**
     * Standard composite constructor.
     *
     * @param parent the parent composite.
     * @param key our property key
     * @param value the CSS overrides value
     */
    public CSSOverridesComposite(Composite parent, String key, String value ) {
        super(parent, SWT.NONE);
		// The parsed class name and style are shown in the child fields once they are created.
		String[] cssOverrides = CSSOverridesMap.parseCSSOverrides(value);
		initGUI(key, value);
		setCSSClass(cssOverrides[0]);
		setCSSStyle(cssOverrides[1]);
    }

	
	private void initGUI(String key, String value) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 220;
		setLayoutData(gridData);
		
		className = new CSSClassComposite(this, key, "");
		styleOverride = new CSSStyleComposite(this, key, "");
	}
    
    /**
     * Set the composite class display
     * 
     * @param cssClass the CSS class name
     */
    public void setCSSClass(String cssClass) {
    	className.setCSSClass(cssClass);
    }
    
    /**
     * Retrieve the CSS class name
     */
    public String getCSSClass() {
    	return className.getCSSClass();
    }
	
    /**
     * Set the composite style display
     * 
     * @param cssStyle the style CSS style sheet
     */
    public void setCSSStyle(String cssStyle) {
    	styleOverride.setCSSStyle(cssStyle);
    }
    
    /**
     * Retrieve the style text as CSS
     */
    public String getCSSStyle() {
    	return styleOverride.getCSSStyle();
    }
	
    /**
     * Set the composite fields from value.
     * 
     * @param value the CSS overrides value
     */
    public void setCSSOverrides(String value) {
        String[] cssOverrides = CSSOverridesMap.parseCSSOverrides(value);
		// Index 0 of the parsed array is the class name and index 1 is the style.
		setCSSClass(cssOverrides[0]);
		setCSSStyle(cssOverrides[1]);
    }
    
    /**
     * Retrieve the styles as CSS
     */
    public String getCSSOverrides() {
    	// The result is the class name followed by "{style}" when a style is set. For example
    	// "cls" with "color:red" gives "cls{color:red}".
    	StringBuffer buffer = new StringBuffer(getCSSClass());
      	if (getCSSStyle().length() > 0) {
    		buffer.append("{" + getCSSStyle() + "}");
    	}
    	return buffer.toString();
    }

}
