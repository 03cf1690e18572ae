/*
 * Renders input component elements as SWT controls inside a single grid composite, with an
 * optional caption column before each input. drawSwt first sets the instance's element factory and
 * its BiDi, DBCS and auto-advance flags from the context. It then uses needsLabels to fix the
 * column layout and creates a label and an input for each element, using the rendering rules
 * engine or createText. createLabel and createText read the factory and flags, so they depend on
 * drawSwt having set them first. getCustomProperties and getDefaultValues describe the same
 * setting keys for a one-page settings editor.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.LabelImageComposite;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.AbstractInputWidget;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrAttributes;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

public class SwtInputWidget extends AbstractInputWidget implements SwtRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Setting key read by createLayout; a single value sets both the horizontal and the vertical
	 * grid spacing.
	 */
	public final static String PROPERTY_INPUT_SPACING = "inputSpacing";

	/**
	 * Shared by every instance and returned as-is by getDefaultValues; createLabel and needsLabels
	 * also read the captionSource default from it.
	 */
	private static Properties defaults = new Properties();

	/**
	 * Set in drawSwt for the three code pages it checks; createLabel then left-aligns captions.
	 */
	private boolean isBiDi = false;

	/**
	 * Set in drawSwt from the session code page; createText reads it, together with isAutoAdvance,
	 * to choose the DBCS text-limit rules.
	 */
	private boolean isDBCSSession = false;

	/**
	 * Only set to true when the context is RcpContextAttributes and has an auto-advance handler;
	 * it is never reset to false.
	 */
	private boolean isAutoAdvance = false;

	/**
	 * Replaced on each drawSwt call and bound to the parent's display; the label and text builders
	 * dereference it.
	 */
	protected SwtElementFactory elementFactory;

	protected IControlStyleProvider styleProvider;

	static {
	    defaults.put("overrideSize","false");
	    defaults.put("size","5");
	    defaults.put("overrideMaxLen","false");
	    defaults.put("maxlen","5");
	    defaults.put("captionSource","COMPONENT");
	    defaults.put("caption","");
	    defaults.put("columnsPerRow","1");
	    defaults.put("enableInputRestrictions","true");
	    defaults.put("enableCheckAttributes","true");
	    defaults.put("enableNumericLock","false");
	    defaults.put("stripUnderlinesOnInputs","false");
	    defaults.put("trimSpacesOnInputs","false");
	    defaults.put("readOnly","false");
	    defaults.put("preserveColors","false");
	    defaults.put("mapExtendedAttributes","false");
	    defaults.put("overrideFont","false");
	    defaults.put("font","(default)-(default)-(default)");
	    defaults.put("overrideColor","false");
	    defaults.put("foregroundColor","");
	    defaults.put("backgroundColor","");

	}

	
	public SwtInputWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	public Control[] drawSwt(Composite parent) {
		// With no elements, nothing is built, not even the container composite, and the caller
		// gets an empty array.
		if (componentElements == null || componentElements.length == 0) {
			return new Control[0];
		} else {
			this.elementFactory = SwtElementFactory.newInstance(getContextAttributes(),
					                                              getSettings(),
					                                              parent.getDisplay());
			
			int codepage = contextAttributes.getCodePage();
			int style = SWT.NONE;
			// Only these code pages get an explicit direction style; every other page leaves the
			// composite at SWT.NONE.
			if (codepage==420 || codepage == 424 || codepage == 803) {
				isBiDi = true;
				// determine direction
				String screenOrientation = contextAttributes.
						                           getRuntimeTextOrientation();
				boolean isRtl = "rtl".equals(screenOrientation);
				// The runtime orientation flips only when exactly one of "dir" and "dirWidget" is
				// present. For example, a runtime "rtl" with only "dir" set gives LEFT_TO_RIGHT,
				// while both keys set keeps RIGHT_TO_LEFT.
				if(settings.containsKey("dir") ^ 
						settings.containsKey("dirWidget")){
					isRtl = !isRtl;
				  }
				style = isRtl?SWT.RIGHT_TO_LEFT:SWT.LEFT_TO_RIGHT;
			}
			
			isDBCSSession = SwtElementFactory.isDbcsCodePage(codepage);
			
			if (contextAttributes instanceof RcpContextAttributes) {
				RcpContextAttributes attrs = (RcpContextAttributes) contextAttributes;
				if (attrs.getAutoAdvanceHandler() != null) {
					isAutoAdvance = true;
				}
			}

			Composite main = new Composite(parent, style);			
			elementFactory.handleControlStyling(main);
			
			// Decided once for the whole widget so that every row has the same label-plus-input
			// column pairing, even for elements with no caption of their own.
			boolean createLabels = needsLabels();
			
			// The layout must be in place before children are added, because its column count
			// depends on createLabels.
			main.setLayout(createLayout(createLabels));
			
			// Null elements are skipped, as in needsLabels. An exception from an element (a
			// non-input element among them) is swallowed and skips only that element; the controls
			// of the other elements are still created.
			for (int i = 0; i < componentElements.length; i++) {
				try {
					InputComponentElement ice = 
						(InputComponentElement)componentElements[i];
					if (ice != null) {
						createControls(main, ice, createLabels);
					}
				} catch (Exception ex) {
				}
			}
			
			// All labels and inputs are children of this one composite, so it is the only control
			// returned.
			return new Control[] { main };
		}
	}
	
	/**
	 * The label is created before the input so that the grid fills the label column and then the
	 * input column of each pair. drawSwt ignores the returned array.
	 */
	protected Control[] createControls(Composite parent, 
			                               InputComponentElement ice,
			                               boolean createLabel) {
		Control label = null;
		Control input = null;
				
		if(createLabel) {
		   label = createLabel(parent, ice);
		}
		
		input = createInputControl(parent, ice);

		if(label != null) {
		   return new Control[] { label, input };
		} else {
		   return new Control[] { input };
		}
	}
	
	protected Control createInputControl(Composite parent, 
			                                        InputComponentElement ice) {
		Control input = null;
		// Allow rendering rules to process the element first
		input = RcpRenderingRulesEngine.processMatchingElement(parent, ice, contextAttributes);
		// If no rules matched the element, render normally.
		if (input == null) {
			input = createText(parent, ice);
		}
		return input;
	}
	

	/**
	 * With captionSource "COMPONENT", each element's own caption is used after ampersand handling.
	 * Any other source shows the same custom caption setting on every row.
	 */
	protected Control createLabel(Composite parent, InputComponentElement ice) {
		String captionSource = settings.getProperty("captionSource", 
				(String)defaults.get("captionSource"));
		String caption = null;
		if ("COMPONENT".equals(captionSource)) {
			caption = elementFactory.handleAmpersands(ice.getCaption());
		} else {
			caption = settings.getProperty("caption", 
					(String)defaults.get("caption"));
		}
			
		if (caption == null) {
			caption = "";
		} else {
			// "<br>" becomes a line break and trailing spaces are trimmed before BiDi conversion.
			// The conversion is told whether the text came from the screen component.
			caption = caption.replaceAll("<br>", "\n");
			caption = TransformationFunctions.rightTrimString(caption);
			caption = convertBidi(caption, captionSource.equals("COMPONENT"));
		}
		//the labelcomposite can either be a image composite which has labels in it, or a normal label
		Control newControl = null;
		// A caption with an image tag becomes a composite of labels and images, and each child is
		// styled individually, since styling only the composite would leave its children unstyled.
		if (SwtTransformationFunctions.containsImageTag(caption)) {
			LabelImageComposite lic = elementFactory.createLabelImageComposite(parent, caption);
			newControl = lic;
			Control[] children = lic.getChildren();
			for (int i = 0; i < children.length; i++)
				elementFactory.handleControlStyling(children[i]);
		} else {
			Label l = new Label(parent, SWT.HORIZONTAL);
			l.setText(caption);
			elementFactory.handleControlStyling(l);
			newControl = l;
		}
		
		if (isBiDi) {
			newControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		
		return newControl;
	}
	
	/**
	 * If the factory returns no control, null is returned and no layout data is set. Otherwise,
	 * the text limit may be overridden and the width hint is computed from character size.
	 */
	protected Control createText(Composite parent, 
			                         InputComponentElement ice) {
		Control control = 
			elementFactory.createText(parent, ice);
		
		if (control != null) {
			// The limit is only overridden when overrideMaxLen is true and maxlen parses to
			// something other than -1.
			boolean userLen = CommonScreenFunctions.getSettingProperty_boolean(settings, "overrideMaxLen", false);
			if (userLen) {
				int len = CommonScreenFunctions.getSettingProperty_int(settings, "maxlen", -1);
				if (len != -1) {
					// The current limit is the one the factory chose for the field and serves as
					// the baseline for the DBCS comparisons below.
					int length = ((Text)control).getTextLimit();
					// The DBCS rules apply only to a DBCS session with auto-advance; in every
					// other case the limit is simply set to maxlen.
					if(isDBCSSession && isAutoAdvance){
						HsrAttributes attributes = ice.getExtendedAttributes();
						if(ice.getExtendedAttributes() instanceof Hsr5250Attributes){
							Hsr5250Attributes attrs5250 = (Hsr5250Attributes) ice.getExtendedAttributes();
							// For a DBCS-only 5250 field the limit is raised to maxlen only if
							// twice the current limit is smaller. For example, a current 5 and
							// maxlen 12 gives 10 < 12, so the limit becomes 12; a maxlen of 8
							// leaves it at 5.
							if(attributes.isDbcsOnly()){
								if (length*2 < len){
									((Text)control).setTextLimit(len);
									elementFactory.checkContentForDBCSOnlyField(control);
								}	
							} else if(attrs5250.isDbcsPure()){
								if (length*2 < len){
									((Text)control).setTextLimit(len);
									((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
								}	
							} else if(attrs5250.isDbcsEither()){
								// For a DBCS-either field the current limit is compared with
								// maxlen directly, without doubling.
								if (length< len){
									((Text)control).setTextLimit(len);
									elementFactory.checkContentForDBCSEitherField(control);
								}	
							}
							else {
								((Text)control).setTextLimit(len);
							}
						} else if(attributes != null){
							// For non-5250 attributes only the DBCS-only case is special, and it
							// uses the same set-then-halve rule as the pure 5250 case.
							if(attributes.isDbcsOnly()){
								if (length*2 < len){
									((Text)control).setTextLimit(len);
									((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
								}	
							}
							else {
								((Text)control).setTextLimit(len);
							}
						} else {
							((Text)control).setTextLimit(len);
						}
					}
					else {
						((Text)control).setTextLimit(len);
					}
			
				}
			}
			
			Font defaultMonoFont = null;
			// The monospaced font from a context style provider takes precedence over the
			// framework's text font; the widths below are measured with whichever font is found.
			IControlStyleProvider template = (IControlStyleProvider) getContextAttribute("controlStyleProvider");
			if (template != null){
				defaultMonoFont = template.getDefaultMonospacedFont();
			} else {
				defaultMonoFont = HATSJFaceResources.getTextFont();
			}
			Point fontSizeInfo = null;
			if (defaultMonoFont != null){
				fontSizeInfo = RcpUiUtils.getFontDimensions(control,defaultMonoFont);
			} else {
				fontSizeInfo = RcpUiUtils.getFontDimensions(control);
			}
			// If measurement fails, an 8x16 character cell is assumed so that a width can still be
			// computed.
			if(fontSizeInfo == null){
				fontSizeInfo = new Point(8,16);
			}
			GridData data = new GridData();
			boolean userSize = CommonScreenFunctions.getSettingProperty_boolean(settings, "overrideSize", false);
			if (userSize) {
				int size = CommonScreenFunctions.getSettingProperty_int(settings, "size", -1);
				if (size != -1) {
					// The width is characters times character width; for example, a size of 10
					// with an 8-pixel cell gives an 80-pixel hint. If overrideSize is off or size
					// is -1, the field length is used instead.
					data.widthHint = size * fontSizeInfo.x;
				} else {
					data.widthHint = ice.getLength() * fontSizeInfo.x;
				}
			} else {
				data.widthHint = ice.getLength() * fontSizeInfo.x;
			}
			control.setLayoutData(data);
			
		}
		return control;		
	}
	
	/**
	 * With a custom caption source, labels are needed only when the "caption" setting is
	 * non-empty. Otherwise, any non-null element with a non-empty caption turns labels on for
	 * every row.
	 */
	protected boolean needsLabels() {
		if (componentElements == null || componentElements.length == 0) {
			return false;
		} else {
			boolean ret = false;

			// determine if we need labels
			boolean fromComponent = 
					"COMPONENT".equals(settings.getProperty("captionSource", 
										   (String)defaults.get("captionSource")));
			if (!fromComponent) {
				ret = !"".equals(settings.getProperty("caption", ""));
			} else {
				ret = false;
				for (int i=0; i<componentElements.length; i++) {
					if (componentElements[i] != null) {
						String caption = ((InputComponentElement)componentElements[i]).getCaption();
						if (caption != null && caption.equals("") == false) {
							ret = true;
							break;
						}
					}
				}
			}
			return ret;
		}
	}
	
	/**
	 * When labels are on, each logical column takes two grid columns; for example, columnsPerRow 3
	 * gives 6 columns of label/input pairs. Margins are zeroed so the widget lines up with the
	 * surrounding controls.
	 */
	protected Layout createLayout(boolean createLabels) {
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
		GridLayout layout = new GridLayout(columnsPerRow * 
				(createLabels ? 2 : 1), false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		/* If inputSpacing property is specified, apply it to both the horizontal and vertical
		 * spacing. */
		layout.verticalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_INPUT_SPACING, layout.verticalSpacing);
	    layout.horizontalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_INPUT_SPACING, layout.horizontalSpacing);
		
		return layout;
	}

	/**
	 * Builds the ordered property list shown in the settings editor; the page number and
	 * properties arguments are not used. Each child set with setParent is tied to the toggle or
	 * choice named as its parent.
	 */
	public Vector getCustomProperties(int iPageNumber,
			   						  Properties properties,
									  ResourceBundle bundle) {

		Vector v = new Vector();
		HCustomProperty c;		
		
		c = HCustomProperty.new_Boolean("overrideSize", bundle.getString("OVERRIDE_SIZE"), false, null, "com.ibm.hats.doc.hats1398");
		v.add(c);

		c = HCustomProperty.new_IntGreaterZero("size", bundle.getString("SIZE_FIELD"), false, 5, null, "com.ibm.hats.doc.hats1399");
		c.setParent("overrideSize");
		v.add(c);

		c = HCustomProperty.new_Boolean("overrideMaxLen", bundle.getString("OVERRIDE_MAX_LENGTH"), false, null, "com.ibm.hats.doc.hats2734");
		v.add(c);

		c = HCustomProperty.new_IntGreaterZero("maxlen", bundle.getString("MAXIUMUM_LENGTH_FIELD"), false, 5, null, "com.ibm.hats.doc.hats2735");
		c.setParent("overrideMaxLen");
		v.add(c);

		v.add(HCustomProperty.new_Separator());
		
		c = HCustomProperty.new_Enumeration("captionSource", bundle.getString("CAPTION_SOURCE"), false, new String[] {bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM")}, new String[] {"COMPONENT", "VALUE"}, (String)defaults.get("captionSource"), null, "com.ibm.hats.doc.hats1264");
		v.add(c);
	   
		c = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION2"), false, null, (String)defaults.get("caption"), null,  "com.ibm.hats.doc.hats2738");
		c.setParent("captionSource");
		// The custom caption is enabled only when captionSource is "VALUE".
		c.setChildEnablementValues(new String[]{"VALUE"});		
		v.add(c);

		c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats2739");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty.new_Boolean("readOnly", bundle.getString("FIELD_READ_ONLY"), false, null,"com.ibm.hats.doc.hats4726"));
		
		c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798");
		v.add(c);
		
		c = HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle.getString("TRIM_SPACES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2801");
		v.add(c);
		
		v.add(HCustomProperty.new_Boolean("preserveColors", bundle.getString("ENABLE_FOREGROUND_COLORS"), false, null,
				"com.ibm.hats.doc.hats1361"));
		v.add(HCustomProperty.new_Boolean("mapExtendedAttributes", bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null,
				"com.ibm.hats.doc.hats1370"));
		c= HCustomProperty.new_Boolean("enableNumericLock", bundle.getString("ENABLE_3270_NUMERIC_LOCK"), false, null,
				"com.ibm.hats.doc.hats4790");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));
		// Uses the general constructor rather than a typed factory; its default comes from the
		// shared defaults table and it is tied to overrideFont.
		c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), false, null,  null, (String)defaults.get("font"), null,  "com.ibm.hats.doc.hats4745");
		c.setParent("overrideFont");
		v.add(c);
		
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748"));
		c = HCustomProperty.new_Color("foregroundColor", bundle.getString("FOREGROUND_COLOR_LABEL"), false, (String)defaults.get("foregroundColor"), null,  "com.ibm.hats.doc.hats4749");
		c.setParent("overrideColor");
		v.add(c);
		
		c = HCustomProperty.new_Color("backgroundColor", bundle.getString("BACKGROUND_COLOR_LABEL"), false, (String)defaults.get("backgroundColor"), null, "com.ibm.hats.doc.hats4750");
		c.setParent("overrideColor");
		v.add(c); 
		
		return v;
	}

	/**
	 * Every page number returns the same shared table, which matches the single page reported by
	 * getPropertyPageCount.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	public int getPropertyPageCount() {
		return 1;
	}
}
