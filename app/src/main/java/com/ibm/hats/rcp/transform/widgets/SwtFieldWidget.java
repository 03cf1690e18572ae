/*
 * Turns host-screen field elements into SWT controls, either placed straight into the caller's
 * composite during default rendering or grouped in a new composite laid out on a screen grid.
 * drawSwt walks the elements, expands field rows into single fields and hands each one to
 * drawField. drawField picks the text direction for BiDi code pages, may split protected text into
 * segments, and creates a link, label, rules-engine control or text box with ScreenGridLayoutData
 * from the field's screen region. The element factory that drawSwt creates is shared with
 * drawField, so drawSwt must run first. The rest of the class supplies property-sheet metadata and
 * default values.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayout;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayoutData;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.MenuManagerProvider;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class SwtFieldWidget extends AbstractFieldWidget implements SwtRenderer {

	public static final String CLASS_NAME = SwtFieldWidget.class.getName();

	/**
	 * Created again on each drawSwt call for the parent's display; drawField uses it but never
	 * creates it.
	 */
	protected SwtElementFactory elementFactory;

	/**
	 * One static table shared by every instance; getDefaultValues hands out this same object, so a
	 * change made through it is seen by all widgets.
	 */
	public static Properties defaults = new Properties();
	/**
	 * Set from the "overrideFont" setting in setSettings, false when the setting is absent.
	 */
	protected boolean overrideFont;
	/**
	 * Recomputed from the session code page at the start of every drawField call.
	 */
	protected boolean isDBCSSession = false;
	/**
	 * Changed only when the "useAccentedCharacters" context attribute is present, so otherwise it
	 * keeps the value from an earlier call.
	 */
	protected boolean useAccentedCharacters = false;

	static {
		defaults.put("alignment", "NORMAL");
		defaults.put("readOnly", "false");
		defaults.put("showLinksForProtectedFields", "true");
		defaults.put("renderProtectedTextAsLinks", "false");
		defaults.put("autoKeyForProtectedFieldLinks", "");
		defaults.put("preserveColors", "true");
		defaults.put("mapExtendedAttributes", "false");
		defaults.put("stripUnderlinesOnInputs", "false");
		defaults.put("trimSpacesOnInputs", "false");
		defaults.put("usingMonospaceFont", "true");
		defaults.put("enableNumericLock", "false");
                //Override default font information
                defaults.put("overrideFont", "false");
                // Default for the "font" property that getCustomProperties offers.
                defaults.put("font", "(default)-(default)-(default)");
                defaults.put("overrideColor", "false");
                defaults.put("foregroundColor", "");
                defaults.put("backgroundColor", "");
	}

	/**
	 * Elements and settings are stored by the base class; nothing is drawn until drawSwt.
	 */
	public SwtFieldWidget(ComponentElement[] compElems, Properties properties) {
		super(compElems, properties);
	}

	
	
	
	/**
	 * Returns either one control per rendered field (default rendering outside widget preview) or
	 * a single composite holding all of them.
	 */
	public Control[] drawSwt(Composite parent) {

		elementFactory = SwtElementFactory.newInstance(this.getContextAttributes(), this.getSettings(), parent.getDisplay());

		boolean inDefaultRendering = contextAttributes.isInDefaultRendering();
		// Widget preview can only be true for a studio context, so a runtime context always takes
		// the default-rendering path when isInDefaultRendering is true.
		boolean inWidgetPreview = (contextAttributes instanceof StudioContextAttributes)
				&& ((StudioContextAttributes) contextAttributes).isInWidgetPreview();

		// Flat path: controls become direct children of parent and rely on their
		// ScreenGridLayoutData being read by the parent's layout.
		if ((inDefaultRendering) && !inWidgetPreview) {
			ArrayList ctrlList = new ArrayList(componentElements.length);
			for (int i = 0; i < componentElements.length; i++) {
				// A row element is expanded into its fields, each drawn in order so the returned
				// controls follow row order.
				if (componentElements[i] instanceof FieldRowComponentElement) {
					FieldRowComponentElement frce = (FieldRowComponentElement) componentElements[i];
					Iterator it = frce.getElements().iterator();
					while (it.hasNext()) {
						FieldComponentElement fce = (FieldComponentElement) it.next();
						Control[] ctrls = drawField(parent, fce);
						if (ctrls != null) {
							for (int j = 0; j < ctrls.length; j++) {
								ctrlList.add(ctrls[j]);
							}
						}
					}
				}
				else { // we have a field not in a row
					// Elements that are neither rows nor fields produce no controls.
					if (componentElements[i] instanceof FieldComponentElement) {
						FieldComponentElement fce = (FieldComponentElement) componentElements[i];
						Control[] ctrls = drawField(parent, fce);
						if (ctrls != null) {
							for (int j = 0; j < ctrls.length; j++) {
								ctrlList.add(ctrls[j]);
							}
						}
					}
				}
			}
			// Parent takes the first control's font so its styling matches the fields; with no
			// controls it falls back to the style provider's monospaced font, or the JFace text
			// font when no provider exists.
			if (ctrlList.size() > 0) {
				parent.setFont(((Control) ctrlList.get(0)).getFont());
				elementFactory.handleControlStyling(parent);
			} else {
				Font defaultFont = null;
				IControlStyleProvider template = getControlStyleProvider();
				if (template != null) {
					defaultFont = template.getDefaultMonospacedFont();
				} else {
					defaultFont = HATSJFaceResources.getTextFont();
				}
				parent.setFont(defaultFont);
				elementFactory.handleControlStyling(parent);

			}
			ctrlList.trimToSize();
			Control[] ctrlArray = new Control[ctrlList.size()];
			ctrlList.toArray(ctrlArray);
			return ctrlArray;
		} else {

			Composite c = new Composite(parent, SWT.NONE);
			// -1 marks "not set yet"; only the first drawn field sets the offsets. Example: first
			// field starting at row 5, column 10 gives rowOffset 4 and colOffset 9, so that field
			// lands at the composite's top-left cell.
			int rowOffset = -1;
			int colOffset = -1;

			for (int i = 0; i < componentElements.length; i++) {
				if (componentElements[i] instanceof FieldRowComponentElement) {
					FieldRowComponentElement frce = (FieldRowComponentElement) componentElements[i];
					Iterator it = frce.getElements().iterator();
					while (it.hasNext()) {
						FieldComponentElement fce = (FieldComponentElement) it.next();
						drawField(c, fce);
						if (rowOffset == -1) {
							rowOffset = fce.getConsumedRegion().startRow - 1;
							colOffset = fce.getConsumedRegion().startCol - 1;
						}
					}
				}
				else { // we have a field widget not in a row
					if (componentElements[i] instanceof FieldComponentElement) {
						FieldComponentElement fce = (FieldComponentElement) componentElements[i];
						drawField(c, fce);
						if (rowOffset == -1) {
							rowOffset = fce.getConsumedRegion().startRow - 1;
							colOffset = fce.getConsumedRegion().startCol - 1;
						}
					}
				}
			}
			// A context menu is attached only for RCP contexts that supply a menu manager
			// provider.
			if (this.contextAttributes instanceof RcpContextAttributes) {
				MenuManagerProvider mmp = ((RcpContextAttributes) contextAttributes)
						.getMenuManagerProvider();
				if (mmp != null) {
					mmp.createMenuForControl(c);
				}
			}

			// If no field was drawn the offsets stay -1 and are passed on unchanged.
			ScreenGridLayout layout = new ScreenGridLayout(rowOffset, colOffset);
			/* do not use any inset, else the layout will not be correct */
			layout.setMarginHeight(0);
			layout.setMarginWidth(0);

			/*
			 * layout should be created with row/col offsets in order to be
			 * offset to current composite's position
			 */

			if (c.getChildren().length > 0) {
				// Without monospace fonts a null default is passed, leaving font choice to the
				// factory.
				Font defaultFont = null;
				if (usingMonoFont) {
					IControlStyleProvider template = getControlStyleProvider();
					if (template != null) {
						defaultFont = template.getDefaultMonospacedFont();
					} else {
						defaultFont = HATSJFaceResources.getTextFont();
					}
				}
				elementFactory.handleControlStyling(c, defaultFont);
				// The parent is styled as well so the area around the composite matches it.
				elementFactory.handleControlStyling(c.getParent());
			}
			c.setLayout(layout);

			//Parent is a GridLayout - we set the proper layoutData for this widget
	    	if(parent.getLayout() instanceof GridLayout){
	    		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    	}
			return new Control[] { c };
		}
	}

	/**
	 * Returns null for a null element, an empty array when nothing should be rendered, or several
	 * controls when protected text is split into segments.
	 */
	protected Control[] drawField(Composite parent, FieldComponentElement fce) {

		if (fce == null) return null;

		boolean isRtlLayout = false;
		boolean revOrientation = false;
	    
	    //Determine whether the session uses a DBCS code page
    	int codePage = contextAttributes.getCodePage();
    	isDBCSSession = SwtElementFactory.isDbcsCodePage(codePage);
    	// DBCS settings are only consulted when text is split into segments.
    	IDBCSSettings dbcsObj = contextAttributes.getDBCSSettings();
    	
    	// Checks for accented characters
    	Boolean uac =(Boolean)contextAttributes.get("useAccentedCharacters"); 
    	if(uac!=null) 
			useAccentedCharacters = uac.booleanValue();

		// BiDi (Hebrew / Arabic) code pages
		if(codePage == 424 || codePage ==420 || codePage == 803){
	    	// The parent counts as right-to-left if its ScreenGridLayout reports that orientation
	    	// or it has the SWT.RIGHT_TO_LEFT style.
	    	boolean isRTLComposite = false; 
	    	Layout parentLayout = parent.getLayout();
	    	if(parentLayout != null && parentLayout instanceof ScreenGridLayout)
	    		isRTLComposite = ((ScreenGridLayout)parentLayout).getOrientation();
	    			
	    	if((parent.getStyle() & SWT.RIGHT_TO_LEFT) == SWT.RIGHT_TO_LEFT)
	    		isRTLComposite = true;
	    	
	    	boolean screenDir = false;
	    	
	    	if(contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())) {
	    		screenDir = contextAttributes.getRuntimeTextOrientation().equals("rtl");
	    	
		    	if(settings!=null){
		    		// Each of the three flags flips the direction. Example: "dirWidget" set,
		    		// screen "rtl", composite left-to-right gives true ^ true ^ false = false.
		    		isRtlLayout = (settings.containsKey("dirWidget")) ^ screenDir ^ isRTLComposite;
					revOrientation = settings.containsKey("dirWidget");
		    	}
		    	
		    	if(contextAttributes != null && contextAttributes instanceof RcpContextAttributes){
			    	ISessionService service = ((RcpContextAttributes)contextAttributes).getSessionService();

			    	if(service != null){
					// A "reverse" command in the session's BiDi request store replaces the XOR
					// result: both flags then just reflect whether "dirWidget" is set.
					Map hsrBiDiStore = (Map)service.getBiDiStore().get("request");
					if(settings!=null && hsrBiDiStore!=null){
						String[] strArray = (String[])hsrBiDiStore.get("COMMAND");
						if(strArray.length>0)
							if(strArray[0].equals("reverse")){
								isRtlLayout = settings.containsKey("dirWidget");
								revOrientation = settings.containsKey("dirWidget");
							}
					}
				}
			}
	    	}
	    }
		List controls = new ArrayList();

		String[] segments = null;
		// Splitting happens only for protected fields with vertical segment alignment; everything
		// else is drawn as one piece.
		if (fce.isProtected() && this.verticalSegmentAlignment) {
			segments = getStringSegments(fce.getText());
		} else {
			segments = new String[] { fce.getText() };
		}
		FieldComponentElement newFce = null;
		int startOffset = 0;
		// Segment offsets accumulate. Example: segments "AB" and "CDE" start at 0 and 2 with
		// lengths 2 and 3; in a DBCS session a segment of 3 characters with a DBCS count of 2
		// spans 5, so the next one starts at 5.
		for (int i = 0; i < segments.length; i++) {
			if (segments.length > 1) {
				//Check for DBCS characters and recompute FCE endOffset accordingly
	    		if(isDBCSSession){
	    			int dbcsCharCount = 0;
	    			if (dbcsObj != null) {			
	    				dbcsCharCount = dbcsObj.getDBCSCharacterCount(segments[i], Integer.toString(codePage), useAccentedCharacters);
	    			}
	    			newFce = new FieldComponentElement(fce, segments[i], startOffset, segments[i].length()+dbcsCharCount);
	    			startOffset+=segments[i].length()+dbcsCharCount;
	    		}
	    		else {	
	    			newFce = new FieldComponentElement(fce, startOffset, segments[i].length());
	    			startOffset+=segments[i].length();			
	    		}
				
			} else {
				// A single segment reuses the original element, keeping its own offsets and
				// region.
				newFce = fce;
			}
			if (shouldRender(newFce)) {
				Font defaultFont = null;
				if (usingMonoFont) {
					IControlStyleProvider template = getControlStyleProvider();
					if (template != null) {
						defaultFont = template.getDefaultMonospacedFont();
					} else {
						defaultFont = HATSJFaceResources.getTextFont();
					}
				}

				Control newControl = null;
				if (newFce.isProtected()) {
					// Hidden protected fields show the result of createEmptyString for the field
					// length instead of their text.
					String text = newFce.isHidden() ? BaseTransformationFunctions
							.createEmptyString(newFce.getLength()) : newFce.getText();
					boolean b = shouldAllowCursorPositioning(newFce);

					// A link needs both cursor positioning allowed and renderProtectedAsLinks;
					// with trimLinks only the middle entry of the trimmed segments is shown.
					if (b && this.renderProtectedAsLinks) {
						if (trimLinks) {
							String[] s = getTrimmedLinkSegments(text);
							if (s != null) {
								text = s[1];
							}
						}
						newControl = elementFactory.createLink(parent, newFce, text, actionKey);
					} else {
						// use Label instead of Link
						newControl = elementFactory.createLabel(parent, newFce, b, defaultFont, actionKey);
					}
					
				} else {
					// we want input fields to be Text but we also have render
					// options
					// check RulesEngine in case one of those rules will return a
					// Control
					// if we have a well defined Control e.g. Table, Tree,
					// Choice,
					// etc. used it instead of Text
					newControl = RcpRenderingRulesEngine.processMatchingElement(
							parent, newFce, contextAttributes);
					if (newControl == null) {
						newControl = elementFactory.createText(parent, newFce, defaultFont);
					}
				}

				if (newControl != null) {

					controls.add(newControl);
					ScreenRegion fieldRegion = newFce.getConsumedRegion();
					// Mirrors the field's columns inside the full consumed region. Example: full
					// region columns 1 to 80, field 10 to 19: fWidth 10, startCol = 80 - (19 - 1)
					// = 62, endCol = 72. The region object is changed in place, and isRtlLayout is
					// then cleared, so only the first control drawn in this call is mirrored or
					// flagged right-to-left.
					if(fieldRegion != null && revOrientation && isRtlLayout){
						ScreenRegion fullRegion = getFullConsumedRegion();
						// With no full region set by setFullConsumedRegion, no mirroring happens.
						if(fullRegion!=null){
							int fWidth = fieldRegion.endCol - fieldRegion.startCol + 1;
							fieldRegion.startCol = fullRegion.endCol - (fieldRegion.endCol - fullRegion.startCol);
							fieldRegion.endCol = fieldRegion.startCol + fWidth;
							isRtlLayout = false;
						}
					}
					// The parent's ScreenGridLayout positions the control from this region and
					// direction flag.
					ScreenGridLayoutData layoutData = new ScreenGridLayoutData(fieldRegion, isRtlLayout);
					newControl.setLayoutData(layoutData);
				}
			}

		}
		
		return (Control[]) controls.toArray(new Control[controls.size()]);
	}

	/**
	 * Builds the ordered property-sheet entries; separators split them into groups, and setParent
	 * names the boolean property each dependent entry belongs under.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {

		Vector v = new Vector();
		HCustomProperty c;

		// Labels come from the bundle and pair by index with the stored codes, so both arrays must
		// keep the same order.
		String[] prefillValues = { bundle.getString("ALIGNMENT_NORMAL"),
				bundle.getString("ALIGNMENT_WORD_BY_WORD") };
		String[] prefillCodes = { "NORMAL", "WORD_BY_WORD" };
		c = HCustomProperty.new_Enumeration(
				"alignment",
				bundle.getString("ALIGNMENT"),
				false,
				prefillValues, prefillCodes, "NORMAL", null, "com.ibm.hats.doc.hats1329");
		v.add(c);

		c = HCustomProperty.new_Boolean("readOnly",
				bundle.getString("FIELD_READ_ONLY"), false,
				null, "com.ibm.hats.doc.hats1339");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Boolean("showLinksForProtectedFields",
				bundle.getString("ALLOW_POSITION_ON_PROTECTED"), true,
				null, "com.ibm.hats.doc.hats1340");
		v.add(c);

		c = HCustomProperty.new_Boolean("renderProtectedTextAsLinks",
				bundle.getString("RENDER_AS_LINKS"), false,
				null, "com.ibm.hats.doc.hats2728");
		c.setParent("showLinksForProtectedFields");
		v.add(c);

		// Action Key description is a little odd because it is a system key
		// that gets pressed on the host, but is specific to this field in the
		// property sheet...
		c = HCustomProperty.new_String("autoKeyForProtectedFieldLinks",
				bundle.getString("ACTION_KEY"), false,
				new String[] { "[enter]", "[pf1]", "[pf4]" }, "", // default
				// value
				null, "com.ibm.hats.doc.hats1325");
		c.setParent("showLinksForProtectedFields");
		v.add(c);

		c = HCustomProperty.new_Boolean("trimLinks",
				bundle.getString("TRIM_LINKS"), true,
				null, "com.ibm.hats.doc.hats1326");
		c.setParent("showLinksForProtectedFields");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		// arguments: key, type, description, hidden, prefill values, prefill codes, default value, properties, doc link
		c = new HCustomProperty("preserveColors", 14, bundle.getString("ENABLE_FOREGROUND_COLORS"),
				true,
				null,
				null, "true", // default value
				null, "com.ibm.hats.doc.hats1361");
		v.add(c);
		
		HCustomProperty mea = HCustomProperty.new_Boolean("mapExtendedAttributes",
				bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false,
				null, "com.ibm.hats.doc.hats1370");
		v.add(mea);
		
		c = new HCustomProperty("usingMonospaceFont", 14, bundle.getString("USE_MONOSPACE_FONT"),
				false,
				null,
				null, "true", // default value
				null, "com.ibm.hats.doc.hats2729");
		v.add(c);

		c = HCustomProperty.new_Boolean("enableNumericLock",
				bundle.getString("ENABLE_3270_NUMERIC_LOCK"), false,
				null, "com.ibm.hats.doc.hats4790");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs",
				bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false,
				null, "com.ibm.hats.doc.hats2798");
		v.add(c);

		c = HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle
				.getString("TRIM_SPACES_ON_INPUT3"), false,
				null, "com.ibm.hats.doc.hats2801");
		v.add(c);
		
                v.add(HCustomProperty.new_Separator());
                
                c = HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false,
                null, "com.ibm.hats.doc.hats4744");
                v.add(c);
                // The font entry's default is read from the static defaults table so that the
                // sheet and getDefaultValues agree.
                c = new HCustomProperty("font",
                        20, bundle.getString("FONT_LABEL"),
                        false,
                        null, // values
                        null, // codes
                        this.defaults.getProperty("font"), // default_value
                        null,
                        "com.ibm.hats.doc.hats4745");
                c.setParent("overrideFont");
                v.add(c);

                c = HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false,
                null, "com.ibm.hats.doc.hats4748");
                v.add(c);
                c = HCustomProperty.new_Color("foregroundColor",
                        bundle.getString("FOREGROUND_COLOR_LABEL"), false,
                        this.defaults.getProperty("foregroundColor"), // default value
                        null,
                        "com.ibm.hats.doc.hats4749");
                c.setParent("overrideColor");
                v.add(c);
                c = HCustomProperty.new_Color("backgroundColor",
                        bundle.getString("BACKGROUND_COLOR_LABEL"), false,
                        this.defaults.getProperty("backgroundColor"), // default value
                        null,
                        "com.ibm.hats.doc.hats4750");
                c.setParent("overrideColor");
                v.add(c);

		return v;
	}

	/**
	 * Every page number gets the same shared table.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	/**
	 * Matches getCustomProperties, which builds one page whatever page number it is given.
	 */
	public int getPropertyPageCount() {
		return 1;
	}
	

	/**
	 * Inputs, and every field outside default rendering, always render. In default rendering a
	 * protected field renders only if its text is not blank or, with extended attributes mapped,
	 * it is a 5250 column-separator field, reverse video or underlined. Example: a blank protected
	 * field with no such attributes is dropped.
	 */
	protected boolean shouldRender(FieldComponentElement fce) {
		if (fce == null) return false;
		return (!fce.isProtected())
				|| !contextAttributes.isInDefaultRendering()
				|| (fce.isProtected() && !fce.getText().trim().equals("")) ||
				(this.mapExtendedAttributes && fce.getExtendedAttributes() != null &&
				 ((fce.getExtendedAttributes().is5250Field() && ((Hsr5250Attributes)fce.getExtendedAttributes()).isColumnSeparator()) || 
				  fce.getExtendedAttributes().isReverseVideo())
				)  ||
				(this.mapExtendedAttributes && fce.getExtendedAttributes() != null && fce.getExtendedAttributes().isUnderline());
	}

	/**
	 * Hidden fields never allow positioning; others do when positioning on protected fields is on,
	 * or when the field is a 5250 column-separator field.
	 */
	protected boolean shouldAllowCursorPositioning(FieldComponentElement fce) {
		if (fce == null) return false;
		return !fce.isHidden()
				&& (allowPositionOnProtected || (fce.getExtendedAttributes() != null && 
						fce.getExtendedAttributes().is5250Field() && 
						((Hsr5250Attributes)fce.getExtendedAttributes()).isColumnSeparator()));
	}

	 public void setSettings(Properties newSettings)
     {
         // The base class stores the settings first; a null map leaves overrideFont as it was.
         super.setSettings(newSettings);
         if ( newSettings != null )
         {
             this.overrideFont = CommonFunctions.getSettingProperty_boolean(
                     newSettings, "overrideFont", false);
         }
     }
	 
	/**
	 * Returns null without context attributes; otherwise whatever the "controlStyleProvider"
	 * attribute holds, which may also be null.
	 */
	protected IControlStyleProvider getControlStyleProvider() {
		if (getContextAttributes() != null) {
			return (IControlStyleProvider) this
					.getContextAttribute("controlStyleProvider");
		}
		return null;
	}
	
	/**
	 * Full region of the whole widget, used by drawField only to mirror field columns for reversed
	 * BiDi layouts.
	 */
	protected ScreenRegion fullConsumedRegion;
	public void setFullConsumedRegion(ScreenRegion reg){
		this.fullConsumedRegion = reg;
	}
	
	public ScreenRegion getFullConsumedRegion(){
		return this.fullConsumedRegion;
	}
}
