/*
 * Renders host screen elements (function keys, selection lists and single-select ENPTUI fields) as
 * SWT push buttons grouped inside composites. setSettings turns the widget settings into the
 * layout mode, column count and separator fields, which createLayout, drawSwt and the
 * createItems/createItem overloads then read. drawSwt creates the element factory that every item
 * and separator builder uses, so those builders depend on drawSwt having run first.
 * getCustomProperties, getDefaultValues and isPropertyAllowed describe the same setting keys to
 * the settings editor and hide some of them depending on the component being edited.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.components.EnptuiSelectionFieldComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.AbstractButtonWidget;
import com.ibm.hats.transform.widgets.ButtonWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 * A Button Widget renders a list of Buttons that are represented by an Array of
 * ComponentElement objects.
 */ 

public class SwtButtonWidget extends AbstractButtonWidget implements SwtRenderer, IContextDependent {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	/**
	 * Logging source name is taken from ButtonWidget rather than this class, so log entries from
	 * this renderer appear under that name.
	 */
	public static final String CLASS_NAME = ButtonWidget.class.getName();
	
	/**
	 * Fallback values used when a setting key is absent; getDefaultValues hands out this same
	 * shared object rather than a copy.
	 */
	private static Properties defaults = new Properties();
	
	/**
	 * True when the layout setting equals TABLE, ignoring case; it picks GridLayout over RowLayout
	 * and decides which layout data items get.
	 */
	private boolean tableLayout;
	/**
	 * At least 1 after setSettings, but drawSwt overwrites it with each rendered ENPTUI field's
	 * own column count, and that value stays in place for composites created afterwards.
	 */
	private int columnsPerRow;
	/**
	 * Text placed between buttons only in the non-table (row) layout; a null value suppresses
	 * separators.
	 */
	private String separator;
	
	/**
	 * Replaced on every drawSwt call; createItem and createSeparatorControl use it, so they need
	 * drawSwt to have set it.
	 */
	protected SwtElementFactory elementFactory;
	
	static {
		// columnsPerRow defaults to "1", which matches the lower bound that setSettings enforces.
		defaults.put("captionType", "DESCRIPTION"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("trimCaptions", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("separator", " "); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)");
	}

	public SwtButtonWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}
	
	/**
	 * Orientation is set only when the code page is BiDi. It starts from the runtime orientation
	 * and is flipped when exactly one of "dir" or "dirWidget" is present. Example: with runtime
	 * "rtl" and only "dir" present, the result is LEFT_TO_RIGHT; with both keys present it stays
	 * RIGHT_TO_LEFT. Otherwise SWT.NONE is used.
	 */
	private Composite createComposite(Composite parent) {
		int style = SWT.NONE;
		
		if (contextAttributes != null && settings != null) {
			if (SwtElementFactory.isBiDi(contextAttributes.getCodePage())) {
				boolean isRtl = "rtl".equals(contextAttributes.getRuntimeTextOrientation());
				if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
					isRtl = !isRtl;
				}
				style = isRtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
			}
		}
		
		return new Composite(parent, style);
	}
	
	/**
	 * Returns null for empty input; otherwise returns the top-level composites it created, in
	 * creation order, not the buttons inside them.
	 */
	public Control[] drawSwt(Composite parent) {
        if (componentElements == null || componentElements.length == 0) {
            return null;
        }
        // Every logging step is wrapped in a try block whose exceptions are discarded, so a
        // missing or failing logger never stops rendering.
        final boolean LOG_ANY = ContextAttributes.anyLogging;
        if (LOG_ANY) {
            try {// prevent any logging problems from interfering with response to
                // end user
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "drawSwt"); //$NON-NLS-1$
            }
            catch (Exception e) {
            }
        }
        List ret = new ArrayList();
        
        // The factory is built from this widget's context and settings and from the parent's
        // display, so it must exist before any item is created below.
        elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());
        
        boolean isEnptuiField = componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement"); //$NON-NLS-1$
        boolean isEnptuiMenuBar = isEnptuiField && ((EnptuiSelectionComponentElement)componentElements[0]).getSelectionFieldType() == 1;
        
        Composite c = null;
        
        for (int i = 0; i < componentElements.length; i++) {
			if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") || //$NON-NLS-1$
					componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI") || //$NON-NLS-1$
					componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectorAttentionComponentElement")) { //$NON-NLS-1$
				// The composite is created lazily, so consecutive function-key-like elements share
				// one composite; for example, three function keys in a row give one composite
				// holding three buttons.
				if (c == null) {
					c = createComposite(parent);
					c.setLayout(createLayout());
					ret.add(c);
				}
				// The cast requires each of the three matched element types to be a
				// FunctionKeyComponentElement.
				Control control = createItem(c, (FunctionKeyComponentElement)componentElements[i]);
				// In row layout the grid data set by createItem is replaced with RowData. The
				// separator check compares against the last index of the whole array, so a
				// separator is skipped only after the array's final element, even when later
				// elements are not function keys.
				if (!tableLayout) {
					control.setLayoutData(new RowData());
					if (i != componentElements.length - 1 && separator != null) {
						createSeparatorControl(c);
					}
				}
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) { //$NON-NLS-1$
				// Each selection element gets a fresh composite that also becomes the current one,
				// so any function keys that follow are added to it.
				c = createComposite(parent);
				c.setLayout(createLayout());
				ret.add(c);
				SelectionComponentElement sce = (SelectionComponentElement)componentElements[i];
				createItems(c, sce.getListItems());
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.URLComponentElement")) { //$NON-NLS-1$
				// URL elements are not rendered as buttons
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement")) { //$NON-NLS-1$
				EnptuiSelectionComponentElement esce = (EnptuiSelectionComponentElement)componentElements[i];
				// Only single-select fields that auto-enter are drawn as buttons; any other ENPTUI
				// field produces no control here.
				if (!EnptuiSelectionFieldComponent.isMultiSelectFieldType(esce.getSelectionFieldType()) && esce.isAutoEnter()) {
					// The field's own column count is stored before createLayout runs, so the
					// GridLayout gets that many columns.
					columnsPerRow = esce.getColumnsPerRow();
					c = createComposite(parent);
					c.setLayout(createLayout());
					ret.add(c);
					createItems(c, esce);
				}
			}
        }
        
        if (LOG_ANY) {
            try {// prevent any logging problems from interfering with response to
                // end user
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "drawSwt"); //$NON-NLS-1$
            }
            catch (Exception e) {
            }
        }
        
        return (Control[])ret.toArray(new Control[ret.size()]);
    }
	
	
	/**
	 * The caption is chosen by captionType: BOTH uses the full caption, TOKEN uses the item token,
	 * and any other value, including the default DESCRIPTION, uses getCaption. Trimming applies
	 * unless trimCaptions is set to something other than "true".
	 */
	protected Control createItem(Composite parent, FunctionKeyComponentElement fkce) {
		final boolean LOG_ANY = ContextAttributes.anyLogging;
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "createItem", new Object[] { parent, fkce }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		
		String caption = ""; //$NON-NLS-1$
		if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
			caption = fkce.getFullCaption();
		}
		else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
			caption = fkce.getItem();
		}
		else {
			caption = fkce.getCaption();
		}
		
		if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true")) { //$NON-NLS-1$
			caption = HTMLWidgetUtilities.trimAllSpace(caption);
		}
		
		// SWT reads & in button text as a mnemonic marker, so the caption goes through the
		// factory's ampersand handling before setText.
		caption = elementFactory.handleAmpersands(caption);
		Button button = (Button)elementFactory.createButton(parent, fkce);
		button.setText(caption);
		
		elementFactory.handleImageReplacement(button);
		
		// Plain GridData keeps the button at its preferred width; drawSwt replaces it with RowData
		// when the layout is not a table.
		GridData gridData = new GridData();
		button.setLayoutData(gridData);
		
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger)contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
			}
			catch (Exception e) {
			}
		}

		return button;
	}
	
	/**
	 * Same as the function-key variant, except that the default caption is the item's description
	 * and the button fills its grid column.
	 */
	protected Control createItem(Composite parent, ListItemComponentElement lice) {
		final boolean LOG_ANY = ContextAttributes.anyLogging;
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "createItem", new Object[] { parent, lice }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		
		String caption = ""; //$NON-NLS-1$
		if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
			caption = lice.getFullCaption();
		}
		else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
			caption = lice.getItem();
		}
		else {
			caption = lice.getDescription();
		}
		
		if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true")) { //$NON-NLS-1$
			caption = HTMLWidgetUtilities.trimAllSpace(caption);
		}
		
		caption = elementFactory.handleAmpersands(caption);
		Button button = (Button)elementFactory.createButton(parent, lice);
		button.setText(caption);
		
		elementFactory.handleImageReplacement(button);
		
		// createItems replaces this layout data in both layout modes, so it only holds when this
		// method is called directly.
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(gridData);
		
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger)contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
			}
			catch (Exception e) {
			}
		}

		return button;
	}
	
	/**
	 * The caption is always the choice's text: captionType is not consulted and no ampersand
	 * handling is done. This matches isPropertyAllowed hiding captionType for ENPTUI components.
	 */
	protected Control createItem(Composite parent, EnptuiChoiceComponentElement ecce) {
		final boolean LOG_ANY = ContextAttributes.anyLogging;
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "createItem", new Object[] { parent, ecce }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}

		String caption = ecce.getText();
		
		if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true")) { //$NON-NLS-1$
			caption = HTMLWidgetUtilities.trimAllSpace(caption);
		}
		
		Button button = (Button) elementFactory.createButton(parent, ecce);
		button.setText(caption);
		
		elementFactory.handleImageReplacement(button);
		
		// As with list items, createItems overrides this layout data afterwards.
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(gridData);
		
		if (LOG_ANY) {
			try {// prevent any logging problems from interfering with response to
				// end user
				Logger logger = (Logger)contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
			}
			catch (Exception e) {
			}
		}

		return button;
	}
	
	/**
	 * Placeholder items become empty Labels, so grid cells stay aligned. A separator follows a
	 * control only when it is not a Label and more items remain; for items A, placeholder, B in
	 * row layout the result is A, separator, Label, B. The iterator must yield only
	 * ListItemComponentElement instances.
	 */
	protected Control[] createItems(Composite parent, ComponentElementList cel) {
		List ret = new ArrayList();
		Iterator j = cel.getIterator();
		while (j.hasNext()) {
			ListItemComponentElement lice = (ListItemComponentElement)j.next();
			Control newControl = null;
			if (lice.type() == ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) { //$NON-NLS-1$
				newControl = new Label(parent, SWT.HORIZONTAL);
			}
			else {
				newControl = createItem(parent, lice);
			}
			ret.add(newControl);

			if (!tableLayout) {
				newControl.setLayoutData(new RowData());
				if (j.hasNext() && separator != null && !(newControl instanceof Label)) {
					Control separatorControl = createSeparatorControl(parent);
					ret.add(separatorControl);
				}
			}
			else {
				// Table layout aligns each item to the start of its cell, overriding the fill
				// alignment that createItem set.
				newControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			}
		}
		return (Control[]) ret.toArray(new Control[ret.size()]);
	}
	
	/**
	 * Applies the same placeholder, separator and alignment rules as the list version, but to the
	 * choices of an ENPTUI selection field.
	 */
	protected Control[] createItems(Composite parent, EnptuiSelectionComponentElement esce) {
		List ret = new ArrayList();
		Iterator j = esce.getElements().iterator();
		
		while (j.hasNext()) {
			EnptuiChoiceComponentElement ecce = (EnptuiChoiceComponentElement) j.next();
			Control newControl = null;
			if (ecce.type() == ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) { //$NON-NLS-1$
				newControl = new Label(parent, SWT.HORIZONTAL);
			}
			else {
				newControl = createItem(parent, ecce);
			}
			
			ret.add(newControl);

			if (!tableLayout) {
				newControl.setLayoutData(new RowData());
				if (j.hasNext() && separator != null && !(newControl instanceof Label)) {
					Control separatorControl = createSeparatorControl(parent);
					ret.add(separatorControl);
				}
			}
			else {
				newControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			}
		}
		
		return (Control[]) ret.toArray(new Control[ret.size()]);
	}
	
	/**
	 * Hides layout, separator and columnsPerRow when editing in the wizard during default
	 * rendering for a function key, ENPTUI selection or selector pen component, and hides
	 * captionType for any ENPTUI selection component. Each flag is true when the named class is
	 * the same as, or a supertype of, the known component class. Any failure during lookup leaves
	 * every flag false, so the property is allowed.
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
		final boolean LOG_ANY = ContextAttributes.anyLogging;
		if (LOG_ANY) {
			try {
				Logger logger = (Logger)contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "isPropertyAllowed", new Object[] {name, contextAttributes}); //$NON-NLS-1$
			}
			catch (Exception e) {
			}
		}

		boolean ret = true;
		boolean inWizard = false;
		if (contextAttributes instanceof StudioContextAttributes) {
			inWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
		}
		boolean inDefaultRendering = contextAttributes.isInDefaultRendering();
		boolean isFunctionKeyComponent = false;
		boolean isEnptuiSelectionComponent = false;
		boolean isSelectorPenComponent = false;
		
		try {
			String componentClassName = (String)contextAttributes.get("componentClassName");
			
			if (null != componentClassName) {
				ClassLoader cl = contextAttributes.getClassLoader();
				// The class is looked up without running its static initializer, using the
				// context's class loader and falling back to this class's own loader.
				Class c = Class.forName(componentClassName, false, cl != null ? cl : this.getClass().getClassLoader());
				// Each known component class is loaded once and cached in a static field shared by
				// all instances.
				isFunctionKeyComponent = c.isAssignableFrom(functionKeyComponentClass == null ? (functionKeyComponentClass = SwtButtonWidget.loadClass("com.ibm.hats.transform.components.FunctionKeyComponent")) : functionKeyComponentClass); //$NON-NLS-1$
				isEnptuiSelectionComponent = c.isAssignableFrom(enptuiSelectionFieldComponentClass == null ? (enptuiSelectionFieldComponentClass = SwtButtonWidget.loadClass("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent")) : enptuiSelectionFieldComponentClass ); //$NON-NLS-1$
				isSelectorPenComponent = c.isAssignableFrom(selectorPenAttentionComponentClass == null ? (selectorPenAttentionComponentClass = SwtButtonWidget.loadClass("com.ibm.hats.transform.components.SelectorPenAttentionComponent")) : selectorPenAttentionComponentClass); //$NON-NLS-1$
			}
		}
		catch (Exception ex) {
		}

		if (inWizard && (isFunctionKeyComponent || isEnptuiSelectionComponent || isSelectorPenComponent) && inDefaultRendering &&
				(name.equals("layout") || name.equals("separator") || name.equals("columnsPerRow"))) //$NON-NLS-1$
		{
			ret = false;
		}

		if (isEnptuiSelectionComponent) {
			if (name.equals("captionType")) { //$NON-NLS-1$
				ret = false;
			}
		}

		// The exit is traced through Ras, while the entry above went through the context logger.
		if (Ras.anyTracing) {
			Ras.traceExit(CLASS_NAME, "isPropertyAllowed", ret); //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * Allowed in every context; only individual properties are filtered.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}
	
	/**
	 * Table mode gives a GridLayout with columnsPerRow unequal-width columns, no margins and 10
	 * pixels of horizontal spacing. Otherwise it gives a wrapping horizontal RowLayout with every
	 * margin zero. The column count must be set before this call.
	 */
	protected Layout createLayout() {
		Layout ret = null;
		if (tableLayout) {
			GridLayout layout = new GridLayout(columnsPerRow, false);
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.horizontalSpacing = 10;
			layout.makeColumnsEqualWidth = false;
			
			ret = layout;
		}
		else {
			RowLayout layout = new RowLayout(SWT.HORIZONTAL);
			layout.wrap = true;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.marginBottom = 0;
			layout.marginLeft = 0;
			layout.marginTop = 0;
			layout.marginRight = 0;
			
			ret = layout;
		}
		
		return ret;
	}
	
	public int getPropertyPageCount() {
		return 1;
	}
	
	/**
	 * Property descriptors for the one settings page, using the same keys that setSettings and
	 * createItem read. columnsPerRow is enabled only under the TABLE layout, separator only under
	 * SEPARATED, and font sits under overrideFont.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		
		v.add(new HCustomProperty("captionType", 4, bundle.getString("CAPTION_TYPE"), true, //$NON-NLS-1$ //$NON-NLS-2$
				new String[] {bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"),bundle.getString("CAPTION_SHOW_BOTH")}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new String[] {"TOKEN", "DESCRIPTION", "BOTH"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				defaults.getProperty("captionType"), null, "com.ibm.hats.doc.hats2791")); //$NON-NLS-1$ //$NON-NLS-2$
				
		v.add(HCustomProperty.new_Boolean("trimCaptions", bundle.getString("Trim_caption"), true, null, "com.ibm.hats.doc.hats1377")); //$NON-NLS-1$ //$NON-NLS-2$
		
		v.add(new HCustomProperty("layout", 4, bundle.getString("LAYOUT"), false, //$NON-NLS-1$ //$NON-NLS-2$
				new String[] {bundle.getString("TABLE_LAYOUT"), bundle.getString("SEPARATED_LAYOUT")}, //$NON-NLS-1$ //$NON-NLS-2$
				new String[] {"TABLE", "SEPARATED"}, //$NON-NLS-1$ //$NON-NLS-2$
				defaults.getProperty("layout"), null, "com.ibm.hats.doc.hats2792")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Values must be greater than zero, with a default of 1, matching the clamp in
		// setSettings.
		HCustomProperty hcp = HCustomProperty.new_IntGreaterZero("columnsPerRow", //$NON-NLS-1$
				bundle.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$
				false, 1, null, "com.ibm.hats.doc.hats1203"); //$NON-NLS-1$
		hcp.setParent("layout"); //$NON-NLS-1$
		hcp.setChildEnablementValues(new String[] {"TABLE"}); //$NON-NLS-1$
		v.add(hcp);
		
		// Offers a single space and a spaced bar as ready choices for the separator.
		hcp = HCustomProperty.new_String("separator", bundle.getString("Separator"),  //$NON-NLS-1$ //$NON-NLS-2$
				false, new String[] { " ", " | " },  //$NON-NLS-1$ //$NON-NLS-2$
				defaults.getProperty("separator"), null, "com.ibm.hats.doc.hats1246"); //$NON-NLS-1$ //$NON-NLS-2$
		hcp.setParent("layout"); //$NON-NLS-1$
		hcp.setChildEnablementValues(new String[] {"SEPARATED"}); //$NON-NLS-1$
		v.add(hcp);

		v.add(HCustomProperty.new_Separator());
		
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744")); //$NON-NLS-1$ //$NON-NLS-2$
		HCustomProperty c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), //$NON-NLS-1$ //$NON-NLS-2$
				false, null, null, defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent("overrideFont"); //$NON-NLS-1$
		v.add(c);
		
		return v;
	}
	
	public java.util.Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}
	
	/**
	 * Recomputes the derived fields from the settings field that super.setSettings stores; a null
	 * argument leaves the previous values in place. Example: layout "separated" and columnsPerRow
	 * "0" give tableLayout false and columnsPerRow 1.
	 */
	public void setSettings(Properties newSettings) {
		super.setSettings(newSettings);
		if (newSettings != null) {
			tableLayout = settings.getProperty("layout", defaults.getProperty("layout")).equalsIgnoreCase("TABLE"); //$NON-NLS-1$
			columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1); //$NON-NLS-1$
			if (columnsPerRow < 1) {
				columnsPerRow = 1;
			}
			separator = settings.getProperty("separator", defaults.getProperty("separator")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Used only in row layout, which is why it gets RowData; the factory then styles the label
	 * like the other controls.
	 */
	protected Control createSeparatorControl(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(separator);
		RowData gridData = new RowData();
		label.setLayoutData(gridData);
		
		elementFactory.handleControlStyling(label);
		
		return label;
	}

	/**
	 * Filled on first use by isPropertyAllowed and reused afterwards.
	 */
	static Class functionKeyComponentClass;
	static Class enptuiSelectionFieldComponentClass;
	static Class selectorPenAttentionComponentClass;

	// Utility method that converts a ClassNotFoundException into a
	// NoClassDefFoundError
	static Class loadClass(String className) {
		// Unlike the lookup in isPropertyAllowed, this one-argument forName uses this class's own
		// loader and initializes the class.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
