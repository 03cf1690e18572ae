/*
 * Renders component elements as SWT checkboxes laid out in a grid, and describes the settings the
 * widget exposes to an editor. drawSwt reads each setting, falling back to the static defaults,
 * and builds an element factory for the parent's display. It then branches on the first element's
 * type. Input and selector elements each become one captioned checkbox. Multi-select enptui
 * selection elements each become a nested composite of choice checkboxes. The elementFactory,
 * columnsPerRow, selectValue and deselectValue fields are set in drawSwt and read by
 * createSelection and createItem, so those methods depend on drawSwt having run first.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.SelectorField;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.EnptuiSelectionFieldComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectorSelectionComponentElement;
import com.ibm.hats.transform.widgets.AbstractCheckboxWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * SwtCheckboxWidget class is a SWT checkbox widget.
 * 
 */

public class SwtCheckboxWidget extends AbstractCheckboxWidget implements SwtRenderer, IContextDependent
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Shared by every instance and used as the fallback for each setting lookup; getDefaultValues
	 * returns this same object rather than a copy.
	 */
	protected static Properties defaults;

	/**
	 * Rebuilt on each drawSwt call; while it is null, both createItem methods return null without
	 * creating a control.
	 */
	protected SwtElementFactory elementFactory;

	/**
	 * Taken from settings in drawSwt; createSelection may overwrite it, and the new value then
	 * carries over to later selections in the same draw.
	 */
	protected int columnsPerRow;

	static
	{
		defaults = new Properties();
		defaults.put("selectValue", "Y"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("deselectValue", "N"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("captionSource", "COMPONENT"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("caption", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("trimCaptions", "true");//$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideFont", "false");//$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Constructor
	 * 
	 * @param componentElements
	 *            component elements to be rendered
	 * @param settings
	 *            widget settings
	 */
	public SwtCheckboxWidget(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * Converts the component elements into appropriate SWT controls
	 * 
	 * @param parent
	 *            corresponds to the SWT parent container of this component
	 */
	public Control[] drawSwt(Composite parent)
	{
		// With no elements, no inner composite is added to the parent and an empty array is
		// returned.
		if ((componentElements == null) || (componentElements.length == 0))
			return new Control[0];
		this.elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(),
				parent.getDisplay());
		String captionSource = settings.getProperty("captionSource", defaults //$NON-NLS-1$
				.getProperty("captionSource")); //$NON-NLS-1$
		String caption = settings.getProperty("caption", defaults.getProperty("caption")); //$NON-NLS-1//$NON-NLS-2$

		// The 1 passed here is the fallback column count used when the setting is absent.
		columnsPerRow = com.ibm.hats.common.CommonFunctions.getSettingProperty_int(settings,
				"columnsPerRow", 1);
		selectValue = settings.getProperty("selectValue", //$NON-NLS-1$
				defaults.getProperty("selectValue")); //$NON-NLS-1$
		deselectValue = settings.getProperty("deselectValue", //$NON-NLS-1$
				defaults.getProperty("deselectValue")); //$NON-NLS-1$
		// All items go into this margin-free composite; a GridLayout fills columns left to right,
		// so 5 checkboxes with columnsPerRow 2 make 3 rows, the last holding one.
		Composite inner = new Composite(parent, SWT.NONE);
		GridLayout glayout = new GridLayout(columnsPerRow, false);
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;
		inner.setLayout(glayout);

		// The first element's type decides the branch for the whole array, and each element is
		// then cast to that branch's class, so all elements are expected to be of the same kind.
		if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.InputComponentElement") //$NON-NLS-1$
				|| componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI")//$NON-NLS-1$
				|| componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectorSelectionComponentElement"))
		{ //$NON-NLS-1$
			// For selector elements, the select and deselect values from settings are replaced by
			// the SelectorField designator characters, and these values stay in the fields after
			// drawSwt returns.
			if(componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectorSelectionComponentElement")){
				selectValue = SelectorField.SELECTED.getDesignatorCharacter()+"";
				deselectValue = SelectorField.UNSELECTED.getDesignatorCharacter()+"";
			}
			for (int i = 0; i < componentElements.length; i++)
			{
				InputComponentElement ice = (InputComponentElement) componentElements[i];
				String itemCaption;
				// With COMPONENT, each item gets its own caption: the factory handles ampersands,
				// a null caption becomes empty, and "<br>" is removed. Any other source value
				// gives every item the single custom caption.
				if (captionSource.equals("COMPONENT")) //$NON-NLS-1$
				{
					itemCaption = elementFactory.handleAmpersands(ice.getCaption());
					if (itemCaption == null)
					{
						itemCaption = ""; //$NON-NLS-1$
					}
					itemCaption = itemCaption.replaceAll("<br>", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else
				{
					itemCaption = caption;
				}
				// Only a value equal to "true", ignoring case, turns trimming on; the default is
				// "true".
				if (settings.getProperty("trimCaptions", defaults //$NON-NLS-1$
						.getProperty("trimCaptions")).equalsIgnoreCase("true")) //$NON-NLS-1$
				{
					itemCaption = HTMLWidgetUtilities.trimAllSpace(itemCaption);
				}
				createItem(inner, ice, itemCaption);
			}
		}
		else if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement")) //$NON-NLS-1$
		{
			// For enpt support
			for (int i = 0; i < componentElements.length; i++)
			{
				EnptuiSelectionComponentElement esce = (EnptuiSelectionComponentElement) componentElements[i];
				// Elements whose field type is not multi-select are skipped and add nothing to
				// inner.
				if (EnptuiSelectionFieldComponent.isMultiSelectFieldType(esce.getSelectionFieldType()))
				{
					createSelection(inner, esce);
				}
			}
		}

		// The single inner composite is returned even when no item was created in it.
		return new Control[]
		{ inner };
	}

	/**
	 * Creates SWT composite for a selection component
	 */
	protected void createSelection(Composite parent, EnptuiSelectionComponentElement esce)
	{
		// Only in default rendering does the element's own positive column count replace the
		// configured one; a count of 0 or less keeps the setting.
		if (TransformationFunctions.isInDefaultRendering(contextAttributes))
		{
			// only do this when it is in default rendering mode
			int colsPerRow = esce.getColumnsPerRow();
			if (colsPerRow > 0)
			{
				columnsPerRow = colsPerRow;
			}
		}
		Composite selectionComposite = new Composite(parent, SWT.NONE);
		GridLayout glayout = new GridLayout(columnsPerRow, false);
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;

		// set the horizontal spacing to the width of a blank char
		glayout.horizontalSpacing = RcpUiUtils.getFontDimensions(selectionComposite).x;
		glayout.verticalSpacing = 0;
		selectionComposite.setLayout(glayout);
		// Choice captions are used as they are, without the ampersand handling, "<br>" removal or
		// trimming applied on the input path.
		Iterator j = esce.getElements().iterator();
		while (j.hasNext())
		{
			EnptuiChoiceComponentElement ecce = (EnptuiChoiceComponentElement) j.next();
			String itemCaption = ecce.getText();
			createItem(selectionComposite, ecce, itemCaption);
		}
	}

	/**
	 * Creates a check box for a selection component
	 */
	protected Control createItem(Composite parent, EnptuiChoiceComponentElement ecce, String caption)
	{
		// A placeholder still takes a grid cell, as an empty label, so the following choices stay
		// in their columns.
		if (ecce.isPlaceholder())
		{
			return new Label(parent, SWT.NONE);
		}
		else
		{
			Control chkbox = null;
			if (elementFactory != null)
			{
				chkbox = elementFactory.createCheckbox(parent, ecce);

				if (chkbox instanceof Button)
				{
					((Button) chkbox).setText(caption);
					// replace image text if needed
					elementFactory.handleImageReplacement((Button) chkbox);
				}
			}
			return chkbox;
		}
	}

	/**
	 * Creates a check box for a non-selection component
	 */
	protected Control createItem(Composite parent, InputComponentElement ice, String caption)
	{
		Control chkbox = null;
		if (elementFactory != null)
		{
			// The select and deselect values go to the factory with the element. For selector
			// elements the initial check state comes from isSelected; otherwise it comes from a
			// case-sensitive match of the trimmed text. For example, with selectValue "Y" the text
			// " Y " is checked and "y" is not.
			chkbox = elementFactory.createCheckbox(parent, ice, selectValue, deselectValue);

			if (chkbox instanceof Button)
			{
				Button button = (Button) chkbox;
				button.setText(caption);
				// replace image text if needed
				elementFactory.handleImageReplacement(button);
				if(ice.type()== ComponentElement.type("com.ibm.hats.transform.elements.SelectorSelectionComponentElement")){
					SelectorSelectionComponentElement ssce=(SelectorSelectionComponentElement)ice;
					button.setSelection(ssce.isSelected());
				}else{
				button.setSelection(ice.getText().trim().equals(selectValue));
				}
			}
		}
		return chkbox;
	}

	/**
	 * Returns the custom properties of this widget.
	 */
	public Vector getCustomProperties(int iPageNumber, java.util.Properties properties,
			ResourceBundle bundle)
	{
		// Entry tracing is attempted only when some logging is on, and any failure in it is
		// ignored.
		if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering( //$NON-NLS-1$
						"com.ibm.hats.transform.widgets.Widget", "getCustomProperties", //$NON-NLS-1$ //$NON-NLS-2$
						new Object[]
						{ new Integer(iPageNumber), properties, bundle });
			}
			catch (Exception e)
			{
			}
		}

		// The order of additions is the order in which the editor lists the properties, with
		// separators dividing them into groups.
		Vector v = new Vector();
		HCustomProperty c = HCustomProperty.new_String("selectValue", bundle //$NON-NLS-1$
				.getString("SELECTED_VALUE"), false, null, //$NON-NLS-1$
				defaults.getProperty("selectValue"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1262");
		v.add(c);

		c = HCustomProperty.new_String("deselectValue", bundle //$NON-NLS-1$
				.getString("DESELECTED_VALUE"), false, null, //$NON-NLS-1$
				defaults.getProperty("deselectValue"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1263");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Enumeration("captionSource", //$NON-NLS-1$
				bundle.getString("CAPTION_SOURCE2"), //$NON-NLS-1$
				false, new String[]
				{ bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") }, //$NON-NLS-1$ //$NON-NLS-2$
				new String[]
				{ "COMPONENT", "VALUE" }, //$NON-NLS-1$ //$NON-NLS-2$
				defaults.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_String("caption", //$NON-NLS-1$
				bundle.getString("CUSTOM_CAPTION"), //$NON-NLS-1$
				false, null, defaults.getProperty("caption"), null, //$NON-NLS-1$ //$NON-NLS-2$
				"com.ibm.hats.doc.hats1266");
		// The custom caption is a child of captionSource and is enabled only when that source is
		// VALUE.
		c.setParent("captionSource"); //$NON-NLS-1$
		c.setChildEnablementValues(new String[]
		{ "VALUE" }); //$NON-NLS-1$
		v.add(c);

		v.add(HCustomProperty.new_Boolean("trimCaptions",//$NON-NLS-1$
				bundle.getString("Trim_caption"), //$NON-NLS-1//$NON-NLS-2$
				true,
				null,
				"com.ibm.hats.doc.hats1377"));
		// columnsPerRow must be an integer above zero, with a default of 1 that matches the
		// defaults table.
		c = HCustomProperty.new_IntGreaterZero("columnsPerRow", //$NON-NLS-1$
				bundle.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$
				false, 1, null, "com.ibm.hats.doc.hats1267");
		v.add(c);

		v.add(HCustomProperty.new_Separator());
	
		v.add(HCustomProperty.new_Boolean("overrideFont",//$NON-NLS-1$
				bundle.getString("OVERRIDE_FONT"), //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font", //$NON-NLS-1$
				20,
				bundle.getString("FONT_LABEL"), //$NON-NLS-1$
				false,
				null,
				null,
				defaults.getProperty("font"),//$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats4745");
		// The font property is a child of overrideFont.
		c.setParent("overrideFont"); //$NON-NLS-1$
		v.add(c);
		
		if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting( //$NON-NLS-1$
						"com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e)
			{
			}
		}
		return v;
	}

	/**
	 * The widget is offered in any context.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes)
	{
		return true;
	}

	/**
	 * Overridden to exclude properties not applicable to certain components
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes)
	{
		// enable/disable some properties according to InputComponentElement type
		boolean ret = super.isPropertyAllowed(name, contextAttributes);
		// Further checks can only turn off a property the superclass allows, never turn one on.
		if (ret)
		{
			// enabled, so check further
			boolean inWizard = false;
			// Only studio contexts can report being in a wizard; any other context counts as
			// outside one.
			if (contextAttributes instanceof StudioContextAttributes)
			{
				inWizard = ((StudioContextAttributes) contextAttributes).isInWizard();
			}
			boolean inDefaultRendering = contextAttributes.isInDefaultRendering();
			boolean isEnptuiSelectionComponent = false;
			boolean isSelectorPenSelectionComponent = false;
			try
			{
				// if current component is an EnptuiSelectionFieldComponent or a
				// SelectorPenSelectionComponent, some properties are disabled
				String componentClassName = (String) contextAttributes.get("componentClassName"); //$NON-NLS-1$
				if (componentClassName != null)
				{
					ClassLoader cl = contextAttributes.getClassLoader();
					// The component class is loaded without initialization, through the context's
					// class loader when it has one and otherwise through this class's loader.
					Class c = Class.forName(componentClassName, false, cl != null? cl: getClass().getClassLoader());
					// c.isAssignableFrom(X) is true when X is c itself or a subclass of it. The
					// enptui and selector-pen classes are looked up once and cached in the static
					// fields. An exception leaves any flag not yet set at false.
					isEnptuiSelectionComponent = c.isAssignableFrom(enptuiSelectionFieldComponentClass
							!= null? enptuiSelectionFieldComponentClass: (enptuiSelectionFieldComponentClass
							= classForName("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent"))); //$NON-NLS-1$
					
					isSelectorPenSelectionComponent = c.isAssignableFrom(selectorPenSelectionComponentClass
					        		!= null? selectorPenSelectionComponentClass: (selectorPenSelectionComponentClass
					        				= classForName("com.ibm.hats.transform.components.SelectorPenSelectionComponent"))); //$NON-NLS-1$
				}
				
			}
			catch (Exception ex)
			{
			}
			// Inside a wizard, enptui components hide the value and caption settings, and
			// selector-pen components hide only the value settings. Both hide columnsPerRow in
			// default rendering, where the element supplies the column count.
			if (inWizard && isEnptuiSelectionComponent)
			{
				if ((name.equals("selectValue")) //$NON-NLS-1$
						|| (name.equals("deselectValue")) //$NON-NLS-1$
						|| (name.equals("captionSource")) //$NON-NLS-1$
						|| (name.equals("caption"))) //$NON-NLS-1$
				{
					ret = false;
				}
				else if ((name.equals("columnsPerRow")) //$NON-NLS-1$
						&& inDefaultRendering)
				{
					ret = false;
				}
			}else if(inWizard && isSelectorPenSelectionComponent){
				if((name.equals("selectValue")) //$NON-NLS-1$
						|| (name.equals("deselectValue"))){
					ret=false;
				}
				else if ((name.equals("columnsPerRow")) //$NON-NLS-1$
						&& inDefaultRendering)
				{
					ret = false;
				}
			}
		}
		return ret;
	}

	public void setSettings(Properties newSettings)
	{
		// After the superclass stores the new settings, select and deselect are read again from
		// them; a null settings object leaves the old values.
		super.setSettings(newSettings);
		if (settings != null)
		{
			selectValue = settings.getProperty("selectValue", //$NON-NLS-1$
					defaults.getProperty("selectValue")); //$NON-NLS-1$
			deselectValue = settings.getProperty("deselectValue", //$NON-NLS-1$
					defaults.getProperty("deselectValue")); //$NON-NLS-1$
		}
	}

	public Properties getDefaultValues(int iPageNumber)
	{
		return defaults;
	}

	/**
	 * Lazily filled cache for the enptui selection class, shared by all instances.
	 */
	private static Class enptuiSelectionFieldComponentClass;
	
	private static Class selectorPenSelectionComponentClass;
	
	/**
	 * Turns ClassNotFoundException into a NoClassDefFoundError that carries it as the cause; being
	 * an Error, it is not absorbed by the catch (Exception) in isPropertyAllowed.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
