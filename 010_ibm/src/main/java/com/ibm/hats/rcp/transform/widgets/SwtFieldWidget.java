/*
 * Turns field component elements (single fields, or rows holding several fields) into SWT controls
 * and describes the widget's settings for a property dialog. drawSwt builds a fresh element
 * factory, then either draws every field straight into the parent and returns all the controls, or
 * draws them into one new composite laid out by a ScreenGridLayout offset to the first field's
 * start cell. For each field, drawField works out a right-to-left flag for BiDi code pages and
 * splits protected text into segments when vertical segment alignment is on. It then creates a
 * link or label for each renderable protected segment, or a rule-engine control or text control
 * for an input field, and gives each control layout data built from its screen region. drawField
 * depends on the elementFactory field that drawSwt sets, so it must run only from within drawSwt.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayout;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayoutData;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.MenuManagerProvider;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.widgets.AbstractFieldWidget;
import com.ibm.hsr.screen.Hsr5250Attributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * <b>SwtFieldWidget</b> handles the transformation of a field
 * Model Object Tree into a collection of SWT Controls (e.g. Text 
 * Fields, Labels and Check Boxes). This class extends the
 * AbstractFieldWidget class, overriding various factory methods for
 * specific SWT rendering.
 */
public class SwtFieldWidget extends AbstractFieldWidget implements SwtRenderer
{
  // **********************************************************************
  // *                           Constants                                *
  // **********************************************************************
  private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007.";

  /** Fully-qualified class name. */
  public static final String CLASS_NAME = SwtFieldWidget.class.getName();

  // **********************************************************************
  // *                    Instance Member Variables                       *
  // **********************************************************************
  protected SwtElementFactory elementFactory;

  /**
   * One shared map from setting name to default string value; getDefaultValues hands out this same
   * object, so a change made through it is seen by every instance.
   */
  public static Properties defaults = new Properties();
  
  // Font Properties 
  protected boolean overrideFont;
	  
  static
  {
      defaults.put ("alignment", "NORMAL");
      defaults.put ("readOnly", "false");
      defaults.put ("showLinksForProtectedFields", "true");
	  defaults.put ("renderProtectedTextAsLinks", "false");
      defaults.put ("autoKeyForProtectedFieldLinks",  "");
      defaults.put ("preserveColors", "true");
      defaults.put("mapExtendedAttributes", "false");
      defaults.put("stripUnderlinesOnInputs", "false");
      defaults.put("trimSpacesOnInputs", "false");
      defaults.put("usingMonospaceFont", "true");
	  // Font Properties 
      defaults.put("overrideFont", "false");
      // getCustomProperties reuses this value as the default of its font property, so the dialog
      // and getDefaultValues agree.
      defaults.put("font", "(default)-(default)-(default)");
      defaults.put("overrideColor", "false");
      defaults.put("foregroundColor", "");
      defaults.put("backgroundColor", "");
  }
  
  /**
   * Only stores the elements and settings through the superclass; no SWT control exists until
   * drawSwt runs.
   */
  public SwtFieldWidget(ComponentElement[] componentElements,
          Properties settings)
  {
    super(componentElements, settings);
  }
  
  public Control[] drawSwt(Composite parent)
  {
    // Rebuilt on each call from the current context, settings and the parent's display; drawField
    // reads this field, so it must be set before any field is drawn.
    elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());
    // In default rendering (outside of widget preview) the controls are
    // created directly in the parent instead of in a separate composite.
    boolean isInDefaultRendering = contextAttributes.isInDefaultRendering();
    // True only inside the studio's widget preview; it forces the composite path even when default
    // rendering is on.
    boolean isRCPStudio = contextAttributes instanceof StudioContextAttributes && 
    	((StudioContextAttributes)contextAttributes).isInWidgetPreview();
    if (isInDefaultRendering && !isRCPStudio)
    {
      // Sized by element count only as a starting point, since each element can yield zero or
      // several controls.
      ArrayList ctrlList = new ArrayList(componentElements.length);
      for (int i = 0; i < componentElements.length; i++)
      {
    	// A row is expanded into its field elements, each drawn directly into the parent in row
    	// order.
    	if (componentElements[i] instanceof FieldRowComponentElement)
    	{
    	  FieldRowComponentElement frce = (FieldRowComponentElement) componentElements[i];
    	  FieldComponentElement fce;
    	  for (Iterator it = frce.getElements().iterator(); it.hasNext();)
    	  {
    		fce = (FieldComponentElement) it.next();
    		// drawField returns null only for a null element, hence the guard.
    		Control[] ctrls = drawField(parent, fce);
    		if (ctrls != null)
    		  for (int j = 0; j < ctrls.length; j++)
    		  {
    			ctrlList.add(ctrls[j]);
    		  }
    	  }
    	}
    	else if (componentElements[i] instanceof FieldComponentElement)
        {          
          FieldComponentElement fce = (FieldComponentElement) componentElements[i];
          Control[] ctrls = drawField(parent, fce);
          if (ctrls != null)
        	for (int j = 0; j < ctrls.length; j++)
        	{
        	  ctrlList.add(ctrls[j]);
        	}
        }
     }

      // set font and styling for the parent composite
      if (ctrlList.size() > 0)
      {
    	// The parent takes the font of the first control drawn and is then styled; with no
    	// controls it falls back to the text font.
    	parent.setFont(((Control)ctrlList.get(0)).getFont());
    	elementFactory.handleControlStyling(parent);
      }
      else
      {
    	parent.setFont(HATSJFaceResources.getTextFont());
      }
      
      ctrlList.trimToSize();
      // Controls come back in element order; an empty array when nothing was drawn.
      Control[] ctrlArray = new Control[ctrlList.size()];
      ctrlList.toArray(ctrlArray);
      return ctrlArray;
    }
    else
    {
      // composite per surface widget implementation
      Composite composite = new Composite(parent, SWT.NONE);
      FieldComponentElement fce;
      // -1 marks "not yet set"; the offsets come from the first field met, even if drawField made
      // no control for it, and stay -1 when there are no field elements.
      int rowOffset = -1;
      int colOffset = -1;
      for (int i = 0; i < componentElements.length; i++)
      {
    	if (componentElements[i] instanceof FieldRowComponentElement)
    	{
    	  FieldRowComponentElement frce = (FieldRowComponentElement) componentElements[i];
    	  for (Iterator it = frce.getElements().iterator(); it.hasNext();)
    	  {
    		fce = (FieldComponentElement) it.next();
    		drawField(composite, fce);
    		if (rowOffset == -1)
    		{
    		  // Consumed regions are 1-based, so a first field at row 5, column 10 gives offsets 4
    		  // and 9 for the ScreenGridLayout.
    		  rowOffset = fce.getConsumedRegion().startRow - 1; // 0 based
    		  colOffset = fce.getConsumedRegion().startCol - 1; // 0 based
    		}
    	  }
    	}
    	else if (componentElements[i] instanceof FieldComponentElement)
    	{
    	  fce = (FieldComponentElement) componentElements[i];
    	  drawField(composite, fce);
    	  if (rowOffset == -1)
    	  {
    		rowOffset = fce.getConsumedRegion().startRow - 1; // 0 based
    		colOffset = fce.getConsumedRegion().startCol - 1; // 0 based
    	  }
    	}
      }
	  // A popup menu is attached to the composite only when an RCP context supplies a menu manager
	  // provider.
	  if (contextAttributes instanceof RcpContextAttributes) 
	  {
		MenuManagerProvider mmp = ((RcpContextAttributes)contextAttributes).getMenuManagerProvider();
		if (mmp != null) 
		{
		  mmp.createMenuForControl(composite);
	    }
      }
      // Zero margins keep the composite from adding space around the fields.
      ScreenGridLayout layout = new ScreenGridLayout(rowOffset, colOffset);
      layout.setMarginHeight(0);
      layout.setMarginWidth(0);
       
      // Styling runs only when some field produced a child; the composite gets the monospace text
      // font when usingMonoFont is set, otherwise null, and its parent is styled too.
      if (composite.getChildren().length > 0)
      {
        elementFactory.handleControlStyling(composite, usingMonoFont? HATSJFaceResources.getTextFont():null);
        elementFactory.handleControlStyling(composite.getParent());
      }

      // The layout is set after all children exist; the caller receives the single composite
      // rather than the field controls.
      composite.setLayout(layout);
      return new Control[] { composite };
    }
  }

  /**
   * Draw a field 
   * @param parent
   * @param fce
   * @return Control[]
   */
  protected Control[] drawField(Composite parent, FieldComponentElement fce)
  {
    // Callers test for this null result.
    if (fce == null)
    {
      return null;
    }

    boolean isRtlLayout = false;
    // Determine whether the ScreenGridLayoutData of the control
    // marks it as occurring in an RTL or LTR BIDI environment
    int codePage = contextAttributes.getCodePage();
    // BiDi direction is worked out only for these three code pages; for any other page isRtlLayout
    // stays false.
    if (codePage == 424 || codePage == 420 || codePage == 803)
    {
      boolean isRTLComposite = false;
      // Get the orientation for the parent Composite, if any
      Layout parentLayout = parent.getLayout();
      // The instanceof test already rules out null; a ScreenGridLayout parent supplies its own
      // orientation.
      if (parentLayout != null && parentLayout instanceof ScreenGridLayout)
      {
        isRTLComposite = ((ScreenGridLayout) parentLayout).getOrientation();
      }
      // Get the style bits of the parent Composite 
      // to check for RTL or LTR orientation
      if ((parent.getStyle() & SWT.RIGHT_TO_LEFT) == SWT.RIGHT_TO_LEFT)
      {
        // The parent Composite is RTL
        isRTLComposite = true;
      }
      boolean screenDir = false;
      if (contextAttributes != null && 
        SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
      {
        // Generate an xor between the screen text direction 
        // and the dir attribute of the screen composite,
        // as it is used in the model association
        screenDir = contextAttributes.getRuntimeTextOrientation().equals("rtl");
        if (settings != null)
        {
          // XOR of three flags: with screen direction "rtl", a dirWidget setting present and a
          // left-to-right parent, true ^ true ^ false gives false. When settings is null the flag
          // stays false.
          isRtlLayout = screenDir ^
            settings.containsKey("dirWidget") ^
            isRTLComposite;
        }
        // In the case of "reverse" request, the screen dir is toggled,
        // so its value has to be toggled again
        if (contextAttributes != null &&
            contextAttributes instanceof RcpContextAttributes)
          {
            ISessionService service =
              ((RcpContextAttributes) contextAttributes).getSessionService();
            if (service != null)
            {
              // A "reverse" command replaces the XOR result with just whether dirWidget is
              // present, dropping the screen and parent terms.
              Map requestParams = (Map) service.getBiDiStore().get("request");
              if (settings != null && requestParams != null)
              {
                String[] strArray = (String[]) requestParams.get("COMMAND");
                // A request map with no COMMAND entry leaves the direction as computed above.
                if (strArray != null && strArray.length > 0 && strArray[0].equals("reverse"))
                {
                   isRtlLayout = settings.containsKey("dirWidget");
                }
              }
            }
          }
        }
     }
    List controls = new ArrayList();    
    // vertical alignment
    String[] segments = null;

    // Only protected fields are split into segments, so an input field always yields one segment
    // that is the original element.
    if (fce.isProtected() && verticalSegmentAlignment)
    {
      segments = getStringSegments(fce.getText());
    }
    else
    {
      segments = new String[]{fce.getText()};
    }
    FieldComponentElement newFce = null;
    int startOffset = 0;
    for (int i=0; i < segments.length; i++)
    {
      if (segments.length > 1)
      {
        // Each segment gets its own element slice; segments "AB" and "CDE" become offset 0 length
        // 2, then offset 2 length 3.
        newFce = new FieldComponentElement(fce, startOffset, 
                                           segments[i].length());
        startOffset += segments[i].length();
      }
      else
      {
        newFce = fce;
      }
      
      // Segments that shouldRender rejects get no control and no layout data.
      if (shouldRender(newFce))
      {
        Control newControl = null;
        // The control is built from the segment's text and region (newFce).
        if (fce.isProtected())
        {
          Font defaultFont =  usingMonoFont ? HATSJFaceResources.getTextFont(): null;
          // A hidden field's real text is replaced by the result of createEmptyString for the
          // segment's length, so its size on the grid is kept.
          String text = fce.isHidden() ? BaseTransformationFunctions.createEmptyString(newFce.getLength()) : newFce.getText();
          boolean allowCursor = shouldAllowCursorPositioning(fce); 
          // A link is made only when cursor positioning is allowed and links are requested;
          // otherwise a label is made and told whether the cursor may be placed on it.
          if (allowCursor && renderProtectedAsLinks) 
          {
            if (trimLinks)
            {
              // Element 1 of the trimmed result becomes the link text; a null result leaves the
              // text untouched.
              String[] trimmedSegments = getTrimmedLinkSegments(text);
              if (trimmedSegments != null)
              {
            	text = trimmedSegments[1];
              }
            }
            newControl = elementFactory.createLink(parent, newFce, text, actionKey);
          }
        else  {
          newControl = elementFactory.createLabel(parent, newFce, allowCursor, defaultFont, actionKey);
        }
          
        }
        else
        {
          // Input fields try the rendering rules engine first and fall back to a plain text
          // control with the monospace font, or null when that is off.
          newControl = RcpRenderingRulesEngine.processMatchingElement(parent, fce, contextAttributes);
          if (newControl == null)
          {
            Font defaultFont =  usingMonoFont ? HATSJFaceResources.getTextFont() : null;
            newControl = elementFactory.createText(parent, fce, defaultFont);
          }
        }
        
        if (newControl != null)
        {
          controls.add(newControl);
          // Set a ScreenGridLayoutData as the layout data for the control
          ScreenGridLayoutData layoutData = new ScreenGridLayoutData(newFce.getConsumedRegion(), isRtlLayout);
          newControl.setLayoutData(layoutData);
        }
      }
    }
    // Holds only the controls actually created; empty when no segment rendered.
    return (Control[]) controls.toArray(new Control[controls.size()]);
  }
  
  /**
   * Builds the ordered property descriptors for the dialog's one page; iPageNumber and properties
   * are not read. Labels come from the bundle, separators split the groups, and setParent links
   * each child option to the boolean that governs it.
   */
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
  {
      Vector v = new Vector();
      
      String [] prefillValues = {bundle.getString("ALIGNMENT_NORMAL"),
              bundle.getString("ALIGNMENT_WORD_BY_WORD")};
      // Codes run parallel to prefillValues: the shown text is localized while the stored value is
      // the code, with NORMAL as default, matching defaults.
      String [] prefillCodes = {"NORMAL", "WORD_BY_WORD"};
      HCustomProperty c = HCustomProperty.new_Enumeration("alignment",
              bundle.getString("ALIGNMENT"), false,
              prefillValues, prefillCodes, "NORMAL", null,
              "com.ibm.hats.doc.hats1329");
      v.add (c);

      c = HCustomProperty.new_Boolean("readOnly",
          bundle.getString("FIELD_READ_ONLY"), false, 
          null, "com.ibm.hats.doc.hats1339");
      v.add (c);

      v.add (HCustomProperty.new_Separator());

      c = HCustomProperty.new_Boolean("showLinksForProtectedFields",
          bundle.getString("ALLOW_POSITION_ON_PROTECTED"),
          true, null, "com.ibm.hats.doc.hats1340");
      v.add (c);

      // This and the next two options are children of showLinksForProtectedFields.
      c = HCustomProperty.new_Boolean("renderProtectedTextAsLinks",
          bundle.getString("RENDER_AS_LINKS"),
          false, null, "com.ibm.hats.doc.hats2728");
      c.setParent("showLinksForProtectedFields");
      v.add (c);

      c = HCustomProperty.new_String("autoKeyForProtectedFieldLinks",
          bundle.getString("ACTION_KEY"), false,  
          new String[] {"[enter]", "[pf1]", "[pf4]"}, "", null, "com.ibm.hats.doc.hats1325");
      c.setParent("showLinksForProtectedFields");
      v.add (c);

      // Offered here with a default of true; the defaults map has no trimLinks entry.
      c = HCustomProperty.new_Boolean("trimLinks",
              bundle.getString("TRIM_LINKS"),
          true, null, "com.ibm.hats.doc.hats1326");
      c.setParent("showLinksForProtectedFields");
      v.add (c);

      v.add (HCustomProperty.new_Separator());

      // Built with the general constructor instead of new_Boolean, with "true" given as a string
      // default.
      c = new HCustomProperty("preserveColors",
          14, bundle.getString("ENABLE_FOREGROUND_COLORS"), true, null, 
          null, "true", null, "com.ibm.hats.doc.hats1361");
      v.add (c);
      
      HCustomProperty mea = HCustomProperty.new_Boolean("mapExtendedAttributes",
                  bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"),
              false, null, "com.ibm.hats.doc.hats1370");
      v.add(mea);

      c = new HCustomProperty("usingMonospaceFont", 14, 
        bundle.getString("USE_MONOSPACE_FONT"), false, null, 
        null, "true", null, "com.ibm.hats.doc.hats2729");
      v.add (c);
            
      v.add (HCustomProperty.new_Separator());
      c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs",
          bundle.getString("STRIP_UNDERLINES_ON_INPUT"),
          false, null, "com.ibm.hats.doc.hats2798");
      v.add(c);        
      c = HCustomProperty.new_Boolean("trimSpacesOnInputs",
          bundle.getString("TRIM_SPACES_ON_INPUT3"),
          false, null, "com.ibm.hats.doc.hats2801");
      v.add(c);     

      v.add (HCustomProperty.new_Separator());

      // Font Properties
      v.add (HCustomProperty.new_Boolean("overrideFont",
          bundle.getString("OVERRIDE_FONT"),
          false, null, "com.ibm.hats.doc.hats4744"));
     
      // A child of overrideFont; its default is read from defaults rather than written out again.
      c = new HCustomProperty("font",
          20, bundle.getString("FONT_LABEL"), false, null,  
          null, defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
      c.setParent("overrideFont");
      v.add (c);
      
      v.add (HCustomProperty.new_Boolean("overrideColor",
          bundle.getString("OVERRIDE_COLOR"),
          false, null, "com.ibm.hats.doc.hats4748"));
     
      // Both colour options are children of overrideColor and take their defaults from the
      // defaults map.
      c = HCustomProperty.new_Color("foregroundColor",
          bundle.getString("FOREGROUND_COLOR_LABEL"), false, 
          defaults.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749");
      c.setParent("overrideColor");
      v.add (c);
      
      c = HCustomProperty.new_Color("backgroundColor",
          bundle.getString("BACKGROUND_COLOR_LABEL"), false, 
          defaults.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750");
      c.setParent("overrideColor");
      v.add (c);
      
      return v;
  }
  
  /**
   * Returns the default values for each of the properties
   */
  public Properties getDefaultValues(int iPageNumber)
  {
      // Same shared object for every page number.
      return defaults;
  }
  
  /**
   * @return number of panels to be shown in the property dialog
   */
  public int getPropertyPageCount()
  {
      // Matches the single page that getCustomProperties builds.
      return 1;
  }

  /**
   * Is the specified field element a hidden underline, a hidden
   * reverse-video or a regular "protected" field (meaning it should not
   * be renderred in default rendering).
   * @param fce FieldComponentElement to check
   * @return true if the field should be displayed, false otherwise.
   */
  protected boolean shouldRender(FieldComponentElement fce)
  {
  	if (fce == null)
  		return false;
    // True for input fields, for anything outside default rendering, for protected fields with
    // non-blank text, or, when mapExtendedAttributes is on, for a 5250 column separator, reverse
    // video or underline. A protected all-blank field in default rendering with no extended
    // attributes yields false and is skipped.
    return ( (!fce.isProtected())
    		|| (!contextAttributes.isInDefaultRendering())
	        || ( (fce.isProtected())
	             && (!fce.getText().trim().equals("")))
             || ( (mapExtendedAttributes) 
                 && (fce.getExtendedAttributes() != null)
                 && ( (fce.getExtendedAttributes().is5250Field()
                       && ( ( (Hsr5250Attributes) fce.getExtendedAttributes()).isColumnSeparator()))
                       || fce.getExtendedAttributes().isReverseVideo()
                       || fce.getExtendedAttributes().isUnderline())));
  }

  /**
   * Can a cursor be positioned onto the specified field element?
   * 
   * This is the case if positioning on protected fields is allowed,
   * or if the field element is a 5250 column separator.
   * @param fce FieldComponentElement to check
   * @return true if the element is navigable, false otherwise
   */
  protected boolean shouldAllowCursorPositioning(FieldComponentElement fce)
  {
  	if (fce == null)
  		return false;
    // The 5250 cast is reached only after is5250Field succeeds; otherwise the result rests on
    // allowPositionOnProtected alone.
    return allowPositionOnProtected
                             || ( (fce.getExtendedAttributes() != null)
                                 && fce.getExtendedAttributes().is5250Field()
                                 && ( ( (Hsr5250Attributes) fce.getExtendedAttributes()).isColumnSeparator()));
  }
  
  public void setSettings(Properties newSettings)
  {
    // The superclass reads the other settings; a null argument leaves overrideFont as it was.
    super.setSettings(newSettings);
	
	if (newSettings != null)
	{
		overrideFont = CommonFunctions.getSettingProperty_boolean(newSettings, "overrideFont", false);
	}
  }
  
}
