package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * This link widget builds links that select an item in a list.
 * For example when the 3270 screen contains a list of applications,
 * it is more convenient to select an application by clicking on
 * the application name rather than typing in a selection value.
 * 
 */
public class SwtItemSelectionLinkWidget extends SwtLinkWidget {

  private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = SwtItemSelectionLinkWidget.class.getName();

  protected String captionType;

  protected String selectionVal, autoSubmitKey, showInputs;

  private static Properties defaults = new Properties();
  static {
    // Common layout related properties
    defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("separator", " | "); //$NON-NLS-1$ //$NON-NLS-2$

    // Related to the field's visibility/modifiability
    defaults.put("PROPERTY_SHOW_INPUTS", "No"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("PROPERTY_SELECTIONVAL", "/"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("autoSubmitKey", "[enter]"); //$NON-NLS-1$ //$NON-NLS-2$

    // Related to the field's font
    defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$

    // Related to the field's colour
    defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$

  }

  /**
   * Creates a new Item Selection Link Widget to render a 3270 screen element in the RCP GUI.
   * 
   * @param componentElements the parent elements
   * @param settings the property values for the widget
   */
  public SwtItemSelectionLinkWidget(
    ComponentElement[] componentElements, Properties settings) {
    super(componentElements, settings);
  }

  /**
   * Draws the widget for display.
   * 
   * @param parent the SWT parent (Composite) of the widget
   */
  public Control[] drawSwt(Composite parent) {

    if (componentElements == null || componentElements.length == 0)
      return new Control[0];
    if (ContextAttributes.anyLogging)
      try {
        ((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME,
          "drawSwt");
      } catch (Exception e) {
        // Do nothing
      }
    // Only the outer composite is returned; the item composites are its children.
    List ret = new ArrayList();

    elementFactory = SwtElementFactory.newInstance(contextAttributes,
            settings, parent.getDisplay());

    // Create parent Composite in which to place all child elements
    Composite c = new Composite(parent, SWT.NONE);
    if (contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
        boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr"); //$NON-NLS-1$
       	// The RTL composite is used only when the screen orientation and the presence of the "dir"
       	// setting disagree in the XOR sense: an "ltr" screen with "dir" set, or a non-"ltr" screen
       	// without it. If settings is null the LTR composite made above is kept.
       	if ( (settings != null) && (!(screenDir ^ (settings.containsKey("dir")) ))) { //$NON-NLS-1$
        	c.dispose();
        	c = new Composite(parent, SWT.RIGHT_TO_LEFT);
       	}
    }
    c.setLayout(createLayout());
    ret.add(c);
    
    // These fields are read on each draw before createItem runs, which depends on showInputs being
    // non-null.
    selectionVal = settings.getProperty("PROPERTY_SELECTIONVAL", defaults.getProperty("PROPERTY_SELECTIONVAL")); //$NON-NLS-1$ //$NON-NLS-2$
    autoSubmitKey = settings.getProperty("autoSubmitKey", defaults.getProperty("autoSubmitKey")); //$NON-NLS-1$ //$NON-NLS-2$
    // A key made only of spaces becomes the empty string, so the action string ends right after
    // the "|" separator.
    if (autoSubmitKey.trim().length()==0) autoSubmitKey="";
    showInputs = settings.getProperty("PROPERTY_SHOW_INPUTS", defaults.getProperty("PROPERTY_SHOW_INPUTS")); //$NON-NLS-1$ //$NON-NLS-2$

    for (int i = 0; i < componentElements.length; i++) {
      // Every element must be an InputComponentElement, otherwise the cast throws
      // ClassCastException.
      Control control = createItem((InputComponentElement) componentElements[i], c);

      if (!tableLayout)
        control.setLayoutData(new RowData());

      // In separated layout a separator goes between items only, never after the last one.
      if (!tableLayout && i != componentElements.length - 1 && separator != null) {
        createSeparatorControl(c);
      }
    }

    if (ContextAttributes.anyLogging)
      try {
        ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,
          "drawSwt");
      } catch (Exception e) {
        // Do nothing
      }
    return (Control[]) ret.toArray(new Control[ret.size()]);
  }

  /**
   * Builds one row: optional input, the caption link, optional input, all inside a margin-free
   * RowLayout composite that inherits the parent's style, including RIGHT_TO_LEFT.
   */
  protected Control createItem(InputComponentElement ice, Composite parent) {
    boolean renderInputBeforeCaption = false;
    boolean renderInputAfterCaption = false;
    
    Composite inner = new Composite(parent, parent.getStyle());
    RowLayout innerLayout = new RowLayout();
    innerLayout.fill = false;
    innerLayout.marginHeight=0;
    innerLayout.marginWidth=0;
    innerLayout.marginBottom=0;
    innerLayout.marginTop=0;
    innerLayout.marginLeft=0;
    innerLayout.marginRight=0;
    inner.setLayout(innerLayout);
    inner.setLayoutData(new GridData());
    
    // Any value other than "beforeCaptions" or "afterCaptions", including the default "No",
    // renders the caption link alone. The match ignores case.
    if (showInputs.equalsIgnoreCase( "beforeCaptions" )) { //$NON-NLS-1$
        renderInputBeforeCaption = true;
    }
    if (showInputs.equalsIgnoreCase( "afterCaptions" )) { //$NON-NLS-1$
        renderInputAfterCaption = true;
    }
    
    if (renderInputBeforeCaption) {
        // A matching rendering rule may supply the input control; the factory text field is used
        // only when no rule matches.
        Control beforeText = RcpRenderingRulesEngine.processMatchingElement(inner,ice,contextAttributes);
        if (null == beforeText) {
    	      beforeText = elementFactory.createText(inner, ice);
        }
        createFieldLayoutData(ice, beforeText);
    }
    
    
    
    // The link action is the selection value and the submit key joined by "|", for example
    // "/|[enter]" with the defaults, or "/|" when the key was blank.
    String actionString = new StringBuffer().append(selectionVal).append("|").append(autoSubmitKey).toString(); //$NON-NLS-1$
    Hyperlink link = (Hyperlink) elementFactory.createLink(inner, ice, actionString);
    String caption = ice.getCaption();
    if(null==caption){
    	caption = "";  //$NON-NLS-1$
    }
    
    // Captions may carry "<br>" markers; each becomes a real line break in the link text.
    caption = caption.replaceAll("<br>","\n"); //$NON-NLS-1$ //$NON-NLS-2$
    link.setText(caption);
    
    int codePage = contextAttributes.getCodePage();
  	if (SwtElementFactory.isBiDi(codePage) && settings != null && link != null) {
    	link.setText(SwtBiDiFactory.convertBidi(link.getText(), contextAttributes, 
    			settings.containsKey("dirText"))); //$NON-NLS-1$
    	// Code page 424 on an "rtl" screen gets an extra symmetric swap after the general BiDi
    	// conversion, so this must run second on the already converted text.
    	if (codePage == 424 && contextAttributes.getRuntimeTextOrientation().equals("rtl")) { //$NON-NLS-1$
    		link.setText(SwtBiDiFactory.symSwap(link.getText()));
    	}				
	}
    
    link.setLayoutData(new RowData());
    if (renderInputAfterCaption) {
        Control afterText = RcpRenderingRulesEngine.processMatchingElement(inner,ice,contextAttributes);
        if (null == afterText) {
    	      afterText = elementFactory.createText(inner, ice);
        }
        createFieldLayoutData(ice, afterText);
    }

    return (Control)inner;
  }
  protected void createFieldLayoutData( FieldComponentElement fce,
          Control control) {
      if (control != null) {
        try {
            // Width is the field length times the character cell width, for example a 10 character
            // field with an 8 by 16 cell gives 80 by 16 pixels.
            Point fontSizeInfo = RcpUiUtils.getFontDimensions(control.getParent(), control.getFont());
            if (fontSizeInfo == null) {
                // Fall back to a typical character cell size
                fontSizeInfo = new Point(8, 16);
            }
            RowData rd = new RowData();
            rd.width=fce.getLength() * fontSizeInfo.x;
            rd.height = fontSizeInfo.y;
            control.setLayoutData(rd);
        } catch (Exception e) {
            //This method is just a convenience, don't let errors in getting the font attributes stop us.
        }
      }
  }

  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle rb) {
      Vector v = new Vector();
      //Common layout related properties
      v.add(new HCustomProperty("layout", 4, rb.getString("LAYOUT"), //$NON-NLS-1$ //$NON-NLS-2$
              false, new String[] { rb.getString("TABLE_LAYOUT"), rb.getString("SEPARATED_LAYOUT") },  //$NON-NLS-1$ //$NON-NLS-2$
              new String[] { "TABLE", "SEPARATED" },  //$NON-NLS-1$ //$NON-NLS-2$
              defaults.getProperty("layout"), null,  //$NON-NLS-1$
              "com.ibm.hats.doc.hats2793")); //$NON-NLS-1$
      // Columns per row is enabled only when layout is "TABLE"; the separator below only when it
      // is "SEPARATED".
      HCustomProperty hcp = HCustomProperty.new_IntGreaterZero("columnsPerRow", //$NON-NLS-1$
            rb.getString("NUMBER_COLUMNS_PER_ROW"),false, 1, //$NON-NLS-1$
            null,"com.ibm.hats.doc.hats1354"); //$NON-NLS-1$
      hcp.setParent("layout");  //$NON-NLS-1$
      hcp.setChildEnablementValues(new String[] {"TABLE"});  //$NON-NLS-1$
      v.add(hcp);
      hcp = HCustomProperty.new_String("separator", rb.getString("Separator"), false, //$NON-NLS-1$ //$NON-NLS-2$
              new String[] { " | " },  //$NON-NLS-1$
              defaults.getProperty("separator"), null,  //$NON-NLS-1$
              "com.ibm.hats.doc.hats2794");  //$NON-NLS-1$
      hcp.setParent("layout");  //$NON-NLS-1$
      hcp.setChildEnablementValues(new String[] {"SEPARATED"});  //$NON-NLS-1$
      v.add(hcp);
      
      v.add(HCustomProperty.new_Separator());

      // Related to the field's visibility/modifiability
      v.add(new HCustomProperty("PROPERTY_SHOW_INPUTS", 4, //$NON-NLS-1$
              rb.getString("SHOW_INPUT_FIELD"), true, //$NON-NLS-1$
              new String[] {
                      rb.getString("NO_INPUT_FIELD"), //$NON-NLS-1$
                      rb.getString("LEFT_OF_CAPTIONS"), //$NON-NLS-1$
                      rb.getString("RIGHT_OF_CAPTIONS") }, //$NON-NLS-1$
              new String[] {
                      "No", "beforeCaptions", "afterCaptions" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              defaults.getProperty("PROPERTY_SHOW_INPUTS"), //$NON-NLS-1$
              null, "com.ibm.hats.doc.hats2839")); //$NON-NLS-1$
      v.add(new HCustomProperty("PROPERTY_SELECTIONVAL", 0, //$NON-NLS-1$
              rb.getString("SELECTION_VALUE2"), false,  //$NON-NLS-1$
              new String[] { "/", "S", "1" },  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              null, defaults.getProperty("PROPERTY_SELECTIONVAL"), null, //$NON-NLS-1$
              "com.ibm.hats.doc.hats2840")); //$NON-NLS-1$
      v.add(new HCustomProperty("autoSubmitKey", 0, //$NON-NLS-1$
              rb.getString("KEY_TO_AUTOMATICALLY_PRESS"), false,  //$NON-NLS-1$
              new String[] { "", "[enter]", "[pf1]", "[pf2]", "[pf3]" },  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
              null, defaults.getProperty("autoSubmitKey"), null, //$NON-NLS-1$
              "com.ibm.hats.doc.hats2841")); //$NON-NLS-1$
      v.add(HCustomProperty.new_Separator());
      v.add(HCustomProperty.new_Boolean("overrideFont", rb.getString("OVERRIDE_FONT")     //$NON-NLS-1$ //$NON-NLS-2$
              ,false,null,"com.ibm.hats.doc.hats4744")); //$NON-NLS-1$
      HCustomProperty c = new HCustomProperty("font", 20, rb.getString("FONT_LABEL"), //$NON-NLS-1$ //$NON-NLS-2$
              false,null,null,defaults.getProperty("font"),null,"com.ibm.hats.doc.hats4745");     //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideFont"); //$NON-NLS-1$
      v.add(c);
      v.add(HCustomProperty.new_Boolean("overrideColor", rb.getString("OVERRIDE_COLOR") //$NON-NLS-1$ //$NON-NLS-2$
              ,false,null,"com.ibm.hats.doc.hats4748")); //$NON-NLS-1$
      c = HCustomProperty.new_Color("foregroundColor", rb.getString("FOREGROUND_COLOR_LABEL"), false  //$NON-NLS-1$ //$NON-NLS-2$
              ,defaults.getProperty("foregroundColor"),null,"com.ibm.hats.doc.hats4749"); //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideColor"); //$NON-NLS-1$
      v.add(c);
      c = HCustomProperty.new_Color("backgroundColor", rb.getString("BACKGROUND_COLOR_LABEL"), false  //$NON-NLS-1$ //$NON-NLS-2$
              ,defaults.getProperty("backgroundColor"),null,"com.ibm.hats.doc.hats4750"); //$NON-NLS-1$ //$NON-NLS-2$
      c.setParent("overrideColor"); //$NON-NLS-1$
      v.add(c);
      return v;
  }

  public int getPropertyPageCount() {
      return 1;
  }

  /**
   * Returns the default values.
   * 
   * @return the default values
   */
  public Properties getDefaultValues(int page) {
    // The shared static Properties is returned, so any change a caller makes affects every
    // instance.
    return defaults;
  }

}
