package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.LabelImageComposite;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This widget produces the label which corresponds
 * to an underlying 3270 label element.  
 * 
 */

public class SwtLabelWidget extends Widget implements SwtRenderer {

  private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
  
  protected SwtElementFactory elementFactory;

  /**
   * Shared by all instances and returned directly from getDefaultValues.
   */
  protected static Properties defaults = new Properties();

  static {
    defaults.put("trim", "true"); //$NON-NLS-1$ //$NON-NLS-2$

    // Related to the field's font
    defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$

    // Related to the field's colour
    defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$

  }
    
  /**
   * Creates a new SwtLabel Widget to render a 3270 label element in the RCP GUI. 
   * 
   * @param componentElements the parent elements
   * @param settings the property values for the widget
   */
  public SwtLabelWidget(ComponentElement[] componentElements, Properties settings) {
    super(componentElements, settings);

  }
    
  /**
   * Draws the widget for display.
   * 
   * @param parent the SWT parent (Composite) of the widget
   */
  public Control[] drawSwt(Composite parent) {
    
    if (componentElements == null || componentElements.length == 0) return new Control[0];

    elementFactory = SwtElementFactory.newInstance(getContextAttributes(),
            getSettings(), parent.getDisplay());
    
    // Trim defaults to true when the setting is missing.
    boolean trim = CommonScreenFunctions.getSettingProperty_boolean(settings, "trim", true); //$NON-NLS-1$
    
	ArrayList ctrlList = new ArrayList(componentElements.length);
    
    for (int i = 0; i < componentElements.length; i++) {
      TextComponentElement tce = (TextComponentElement)componentElements[i];
      ctrlList.add(createLabel(parent, tce, trim));
    }

    //Convert to a Control[]
    ctrlList.trimToSize();
    Control[] ctrlArray = new Control[ctrlList.size()];
    ctrlList.toArray(ctrlArray);

    return ctrlArray;
  }

  protected Control createLabel(Composite parent, TextComponentElement tce, boolean trim) {	  

	  Control newControl = null;
	  String text = tce.getText();
	  int codepage = contextAttributes.getCodePage();
	  
	  if (SwtTransformationFunctions.containsImageTag(text)){
		  
		  // Only code pages 420, 424 and 803 get BiDi conversion here, and it runs before the
		  // composite parses the text into labels.
		  if( codepage == 420 || codepage == 424 || codepage == 803)
			  //New BiDi processing for Label Widget. 
			  text = convertBidi(text);		  
		  
	      LabelImageComposite lic = elementFactory.createLabelImageComposite(parent, text);
	          
	      Label firstTextLabel = null, lastTextLabel = null;
	      //Override default styling and retrive ref to first and last labels.
	      //Because of Bidi processing labels could be like this or in reverted order. 
	      //But parsing ensures, that first Text-Label is either first or last one.
	      //Same is true for last Text-Label
	      Control[] children = lic.getChildren();
	      for (int i = 0; i < children.length; i++){
	    	  if (children[i] instanceof Label){
	    		elementFactory.handleControlStyling(children[i]);
				if (((Label)children[i]).getImage() == null){
					//We have a label without image
					if (firstTextLabel == null){
						firstTextLabel = (Label)children[i];
					}
					lastTextLabel = (Label) children[i];
				}
				
	    	  }
	      }
		  if (trim){
			  // DBCS code pages use the DBCS trim variants so double-byte blanks are removed as
			  // well.
			  if (SwtElementFactory.isDbcsCodePage(codepage)){
				  if (firstTextLabel != null){
					  firstTextLabel.setText(BaseTransformationFunctions.leftTrimStringDBCS(firstTextLabel.getText()));
				  }
				  if (lastTextLabel != null){
					  lastTextLabel.setText(BaseTransformationFunctions.rightTrimStringDBCS(lastTextLabel.getText()));
				  }
			  } else {
				  if (firstTextLabel != null){
					  firstTextLabel.setText(BaseTransformationFunctions.leftTrimString(firstTextLabel.getText()));
				  }
				  if (lastTextLabel != null){
					  lastTextLabel.setText(BaseTransformationFunctions.rightTrimString(lastTextLabel.getText()));
				  }				  
			  }
		  } 
		  newControl = lic;
	  } else {
		   // Text without an image tag becomes one plain label, and the factory applies the trim
		   // flag.
		   newControl = elementFactory.createLabel(parent, tce, trim);  
	  }

	  return newControl;		

  }  
  
  /**
   * Tells settings of this widget.
   *
   * <ul>
   *  <li><b>trim</b> represents whether string will be trimed or not.
   * </ul>
   * 
   * @param page page number
   * @return the default values
   */
  public Properties getDefaultValues(int page) {
    return defaults;
  }
  
  /**
   * Tells the additional properties.
   * 
   * @param iPageNumber page number. Start with 0.
   * @param properties the current property. It provides 
   *            properties from previous custom pages
   * @param rb the resource bundle
   * 
   * @return Vector that has HCustomProperty instances
   */
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle rb) {
    if (ContextAttributes.anyLogging)
      try {
        ((Logger) contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", //$NON-NLS-1$
          "getCustomProperties", new Object[] { new Integer(iPageNumber), //$NON-NLS-1$
                  properties, rb });
      } catch (Exception e) {
        // Do nothing
      }
    
      // Vector to be returned
      Vector v  = new Vector();
      
      v.add(HCustomProperty.new_Boolean("trim", rb.getString("TRIM") //$NON-NLS-1$ //$NON-NLS-2$
              , true, null,"com.ibm.hats.doc.hats1377")); //$NON-NLS-1$

      v.add(HCustomProperty.new_Separator());
      v.add(HCustomProperty.new_Boolean("overrideFont", rb.getString("OVERRIDE_FONT")     //$NON-NLS-1$ //$NON-NLS-2$
              ,false,null,"com.ibm.hats.doc.hats4744")); //$NON-NLS-1$
      HCustomProperty c = new HCustomProperty("font", 20, rb.getString("FONT_LABEL"), //$NON-NLS-1$ //$NON-NLS-2$
              false,null,null,defaults.getProperty("font"),null,"com.ibm.hats.doc.hats4745");     //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideFont");  //$NON-NLS-1$
      v.add(c);
      v.add(HCustomProperty.new_Boolean("overrideColor", rb.getString("OVERRIDE_COLOR") //$NON-NLS-1$ //$NON-NLS-2$
              ,false,null,"com.ibm.hats.doc.hats4748")); //$NON-NLS-1$
      c = HCustomProperty.new_Color("foregroundColor", rb.getString("FOREGROUND_COLOR_LABEL"), false  //$NON-NLS-1$ //$NON-NLS-2$
              ,defaults.getProperty("foregroundColor"),null,"com.ibm.hats.doc.hats4749"); //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideColor");  //$NON-NLS-1$
      v.add(c);
      c = HCustomProperty.new_Color("backgroundColor", rb.getString("BACKGROUND_COLOR_LABEL"), false  //$NON-NLS-1$ //$NON-NLS-2$
              ,defaults.getProperty("backgroundColor"),null,"com.ibm.hats.doc.hats4750"); //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideColor");  //$NON-NLS-1$
      v.add(c);
      
      
      if (ContextAttributes.anyLogging)
        try {
          ((Logger) contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", //$NON-NLS-1$
            "getCustomProperties", v); //$NON-NLS-1$
        } catch (Exception e) {
          // Do nothing
        }
      return v;
    
  }

  public int getPropertyPageCount() {
    return 1;
  }
    
  /**
   * Converts a incoming line to BiDi string. 
   * It checks screen orientation and text orientation and logical/visual text.
   * After checking it does various conversion on inputlines like arabic data exchange
   * 
   * @param in the line to convert
   * @return a line in BiDi format
   */

  private String convertBidi(String in) {
	  	if (in == null) return null; 
	  	String screenOrientation = getContextAttributes().getRuntimeTextOrientation();	  	
	  	int codepage = contextAttributes.getCodePage();	  	
	  	
	  	boolean isRtl = screenOrientation.equals("rtl"); //$NON-NLS-1$
		boolean disableReordering = false;
		// The direction marker pair is right-to-left for "rtl" screens and left-to-right
		// otherwise.
		String dirMarker = (isRtl ? "\u202e\u200f": "\u202d\u200e"); //$NON-NLS-1$ //$NON-NLS-2$

		in = HTMLWidgetUtilities.convertBidi(in, contextAttributes, disableReordering, dirMarker,
									  settings, screenOrientation, codepage);
		in = HTMLWidgetUtilities.reverseImageLink( in, screenOrientation.equals("rtl"), settings.containsKey( "dirText" ) ); //$NON-NLS-1$ //$NON-NLS-2$

		// Code page 420 also needs ArabicDataExchange. The symmetricSwapping and numericSwapping
		// attributes must be present, or unboxing them throws.
		if (codepage == 420) {			
		    	//Variables needed by ArabicDataExchange
		    	boolean isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
		    	boolean isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue(); //$NON-NLS-1$
		    	String arabicOrientation = (String) getContextAttribute("arabicOrientation"); //$NON-NLS-1$
					boolean isTextOrientationRtl = (isRtl);
					// With "dirText" set, the text direction is the opposite of the screen
					// direction.
					if (settings.containsKey( "dirText" )) { //$NON-NLS-1$
						//Switch values
						isTextOrientationRtl = screenOrientation.equals("ltr"); //$NON-NLS-1$
					}
				in = SwtBiDiFactory.ArabicDataExchange(in, !isTextOrientationRtl, arabicOrientation, 
							//If the user swapped the symmetrical characters in place (by selecting TextOrientation = rev), then we'll not need any swapping.
							isTextOrientationRtl && ! isSymmetricSwapping,
							isTextOrientationRtl && isNumericSwapping,
							settings.containsKey( "dirText" ), //$NON-NLS-1$
							contextAttributes );
					
		}
		return in;
	    }
  
}
