/*
 * Renders drop-down lists into SWT, either from selection elements or from a set of function-key
 * elements. drawSwt lays out a grid of columnsPerRow columns. Each selection element gets its own
 * drop-down, while function-key elements are wrapped together into one list that becomes a single
 * drop-down. createDropdown puts a combo, and sometimes a submit button, into a row composite. The
 * property methods describe the editor settings, and isPropertyAllowed hides the submit-related
 * settings when a function-key component is edited in the wizard.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SwtSLDropdownWidget extends Widget implements SwtRenderer,
		IContextDependent {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * The table is static, so all instances share it. The constructor adds submitButtonCaption to
	 * it later.
	 */
	protected static Properties defaults = new Properties();	
	static {
		defaults.put("autoSubmitOnSelect", "true");
		defaults.put("showSubmitButton", "false");
		defaults.put("captionType", "BOTH");
		defaults.put("columnsPerRow", "1");
		defaults.put("autoSubmitKey", "[enter]");
		defaults.put("overrideFont","false");
		defaults.put("font","(default)-(default)-(default)");
		defaults.put("overrideColor","false");
		defaults.put("foregroundColor","");
		defaults.put("backgroundColor","");
	}
	
	protected SwtElementFactory elementFactory;
	
	public SwtSLDropdownWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
		// The bundle is read only while the caption key is missing. Once it is set, every later
		// instance and getDefaultValues see the same localized caption.
		String caption = SwtSLDropdownWidget.defaults.getProperty("submitButtonCaption");
		if (caption == null) {
			ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
			defaults.put("submitButtonCaption", bundle.getString("SUBMIT_BUTTON"));
		}
	}

	@Override
	public Control[] drawSwt(Composite parent) {
		
			// With no elements an empty array is returned and no composite or factory is created.
			if(componentElements == null || componentElements.length == 0) {
    			if (ContextAttributes.anyLogging) {
    				try {
    					Logger logger = (Logger)contextAttributes.get("hsrLogger");
    					logger.exiting("com.ibm.hats.transform.widgets.Widget", "drawHTML", new StringBuffer());
    				} catch (Exception ex) {
    					//if the logger is not found, skip the logging
    				}
    			}
    			return new Control[0];
			}


        	elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());

        	// Grid columns fill left to right, so with 2 columns and 3 selection elements the
        	// drop-downs occupy two rows.
        	int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings,
					"columnsPerRow", 1);

			Composite main = new Composite(parent, SWT.NONE);
	        
        	GridLayout gl = new GridLayout(columnsPerRow, false);
	        gl.horizontalSpacing = 0;
	        gl.marginHeight = 0;
	        gl.marginWidth = 0;
	        gl.verticalSpacing = 0;

	        main.setLayout(gl);


            List sceList = new ArrayList();
			
			
			// Only the first element's type is checked, and the rest are taken to be the same
			// kind. For any other type sceList stays empty and an empty grid is returned.
			if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
			
                for (int i = 0; i < componentElements.length; i++) {
                    // Each element is later cast to ComponentElementList in the createDropdown
                    // call below.
                    sceList.add(componentElements[i]);
                }
            } else if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") || componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")) {
                // All function-key elements are wrapped in one list, so they yield a single
                // drop-down.
                sceList.add(new ComponentElementList(componentElements));
			}
			
            Control[] dropdowns = new Control[sceList.size()];
            // Each call adds a row composite as a child of main, which is what the caller gets
            // back.
            for (int i = 0; i < sceList.size(); i++) {
			
				
				dropdowns[i] = createDropdown(main, (ComponentElementList)sceList.get(i));
				
            }

	        return new Control[] { main };
    }
	

	/**
	 * Returns null for a null list. Otherwise it returns the row composite holding the combo and
	 * any submit button, re-reading the settings on each call.
	 */
	protected Control createDropdown(Composite parent, ComponentElementList cel) {

        if (cel == null) {
            return null;
        }
        String captionType = settings.getProperty("captionType", defaults.getProperty("captionType"));
        // The fallback here is true, matching the defaults table.
        boolean autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings,"autoSubmitOnSelect", true);
        boolean showSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "showSubmitButton", false);
        // -1 marks an unset size, which the code below derives from the element's screen region.
        int size = CommonScreenFunctions.getSettingProperty_int(settings,"size", -1);

		Composite ddcmp = new Composite(parent, SWT.NONE);

		RowLayout rl = new RowLayout();
		rl.fill = true;
		rl.justify = false;
		rl.marginBottom = 0;
		rl.marginLeft = 0;
		rl.marginRight = 0;
		rl.marginTop = 0;
		rl.spacing = 0;
		rl.type = SWT.HORIZONTAL;
		rl.wrap = false;

		ddcmp.setLayout(rl);
		
		// The combo is cast from the factory result. autoSubmit is passed to the factory so that
		// selecting an item can submit.
		Combo combo = (Combo) elementFactory.createDropdown(ddcmp, cel, null, captionType, autoSubmit);


		if (size == -1)
		{
			// Example: a consumed region spanning rows 5 to 9 gives 9 - 5 + 2 = 6 visible items.
			// Only an end row at least two below the start row gives less than 1, and that falls
			// back to 5.
			size = cel.getConsumedRegion().endRow 	
					 - cel.getConsumedRegion().startRow + 2;
			if (size < 1)
				size = 5;
		}
		
		combo.setVisibleItemCount(size);
		
		// Function-key lists are not SelectionComponentElement, so they never get a separate
		// submit button.
		boolean sList = cel.type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement");

		// A button is added only when it is requested, the list is a selection list, and
		// auto-submit is off.
		if (showSubmit && sList && !autoSubmit) {
	
			FieldComponentElement submit = new FieldComponentElement();
			String buttonCaption = settings.getProperty("submitButtonCaption",
					defaults.getProperty("submitButtonCaption"));
			// A null or empty caption leaves the button element's text unset.
			if (buttonCaption != null && !buttonCaption.equals(""))
				submit.setText(buttonCaption);
			String autoSubmitKey = settings.getProperty("autoSubmitKey",
					defaults.getProperty("autoSubmitKey"));
			// With no configured key the button submits with "[enter]".
			submit.setActionKey(autoSubmitKey != null ? autoSubmitKey : "[enter]");

			elementFactory.createSubmitButton(ddcmp, submit);
		}

		return ddcmp;
	}


	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
	    if (ContextAttributes.anyLogging) {
	        try {
	            Logger logger = (Logger)contextAttributes.get("hsrLogger");
	            logger.entering("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", new Object[] { new Integer(iPageNumber),  properties, bundle });
	        } catch (Exception ex) {
	            // if the logger is not found, skip the logging
	        }
	    }	
	    Vector v = new Vector();
		HCustomProperty c;

		// Display labels pair by position with the stored values TOKEN, DESCRIPTION and BOTH, and
		// the default is BOTH.
		v.add(new HCustomProperty("captionType",
				4, bundle.getString("CAPTION_TYPE"),
				true, new String[]{bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
						bundle.getString("CAPTION_SHOW_DESCRIPTION"),
						bundle.getString("CAPTION_SHOW_BOTH")}, new String[]{"TOKEN",
						"DESCRIPTION", "BOTH"}, defaults.getProperty("captionType"),
						null, "com.ibm.hats.doc.hats2791"));
		
		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_ReverseParentBoolean("autoSubmitOnSelect", 
				bundle.getString("AUTO_SUBMIT_ON_SELECT1"), true, null, "com.ibm.hats.doc.hats1358");
		v.add(c);

		c = HCustomProperty.new_Boolean("showSubmitButton", bundle
				.getString("SHOW_SUBMIT_BUTTON"), false, null, "com.ibm.hats.doc.hats1359");
		// showSubmitButton is controlled by autoSubmitOnSelect but is not indented beneath it.
		c.setParent("autoSubmitOnSelect");
		c.setIndentUnderParent(false);
		v.add(c);

		// The two bundle strings are offered as suggested captions, and the default comes from the
		// caption loaded in the constructor.
		c = HCustomProperty.new_String("submitButtonCaption", bundle
				.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] { 
				bundle.getString("SUBMIT_BUTTON"),
				bundle.getString("GO_BUTTON") }, defaults
				.getProperty("submitButtonCaption"), null, "com.ibm.hats.doc.hats1243");
		c.setParent("showSubmitButton");
		v.add(c);

        v.add(HCustomProperty.new_Separator());  
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font", 20, bundle
				.getString("FONT_LABEL"), false, null, null, defaults
				.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
		c.setParent("overrideFont");
		v.add(c);
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748"));
		c = HCustomProperty.new_Color("foregroundColor", bundle.getString("FOREGROUND_COLOR_LABEL"), false, defaults.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749"); //$NON-NLS-1$
		c.setParent("overrideColor");
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", bundle.getString("BACKGROUND_COLOR_LABEL"), false, defaults.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750"); //$NON-NLS-1$
		c.setParent("overrideColor");
		v.add(c);

	    if (ContextAttributes.anyLogging) {
	        try {
	            Logger logger = (Logger)contextAttributes.get("hsrLogger");
	            logger.exiting("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v);
	        } catch (Exception ex) {
	            // if the logger is not found, skip the logging
	        }
	    }
		return v;
	}

	public Properties getDefaultValues(int iPageNumber) {
	    return defaults;
	 }	

    /**
     * There is a single property page, so the page number passed to the other property methods is
     * not used.
     */
    public int getPropertyPageCount() {
        return 1;
    }
    
    public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
    	if (ContextAttributes.anyLogging) {
    		try {
    			Logger logger = (Logger)contextAttributes.get("hsrLogger");
    			logger.entering("com.ibm.hats.transform.widgets.Widget", "isPropertyAllowed", new Object[] {name, contextAttributes});
    		} catch (Exception ex) {
    			// if the logger is not found, skip the logging
    		}
    	}
    	boolean ret = true;
    	boolean inWizard = false;
    	if(contextAttributes instanceof StudioContextAttributes)
    	  inWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
    	contextAttributes.isInDefaultRendering();
    	
    	boolean isFunctionKeyComponent = false;
    	// The named component class is loaded without initialization, through the context's class
    	// loader or, if that is null, this class's loader. Any failure leaves
    	// isFunctionKeyComponent false.
    	try {
		   String componentClassName = (String)contextAttributes.get("componentClassName");
	       if(componentClassName != null){
	    	   ClassLoader cl = contextAttributes.getClassLoader();
	    	   Class c = Class.forName(componentClassName, false, cl != null? cl : this.getClass().getClassLoader());  
		       // isAssignableFrom is true when the named class is FunctionKeyComponent itself or
		       // one of its supertypes.
		       isFunctionKeyComponent = c.isAssignableFrom(FunctionKeyComponent.class);	    	   
	       }
    	}catch(Exception e) {
    	
    	}
    	// Only these three properties are refused, and only in the wizard for a function-key
    	// component. Every other case returns true.
    	if(inWizard && isFunctionKeyComponent){
		 if(name.equals("autoSubmitOnSelect") ||
			name.equals("showSubmitButton") ||
			name.equals("submitButtonCaption")){
  		    	ret = false;
		 }
    	}
    	if (ContextAttributes.anyLogging) {
    		try {
    			Logger logger = (Logger)contextAttributes.get("hsrLogger");
    			logger.exiting("com.ibm.hats.transform.widgets.Widget", "isPropertyAllowed", new Boolean(ret));
    		} catch (Exception ex) {
    			// if the logger is not found, skip the logging
    		}
    	}
    	return ret;
    }	

    /**
     * The widget is offered in every context.
     */
    public boolean isAllowed(ContextAttributes contextAttributes){
    	return true;
    }

	
}
