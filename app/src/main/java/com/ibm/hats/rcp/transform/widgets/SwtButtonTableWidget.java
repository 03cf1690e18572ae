/*
 * Turns a widget's component elements into SWT composites that lay out button-and-label pairs in a
 * grid. drawSwt creates a new SwtElementFactory in the elementFactory field, and every other
 * drawing method uses that field, so drawSwt has to run first. Function key elements go into a
 * shared composite, while a selection element gets a fresh composite holding one pair per list
 * item. On BiDi code pages, the runtime orientation and the "dir"/"dirWidget" setting keys pick
 * the composite's orientation and, on GTK, whether the label comes before the button. The rest of
 * the class supplies the property sheet: one page with a column count plus font and color
 * overrides.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.LabelImageComposite;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.AbstractButtonTableWidget;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 *  SWT renderer for a TableWidget; implemented as an element of Buttons and associated Labels arranged in a table.
 *  Composite where the elements are drawn contains a GridLayout.
 */
public class SwtButtonTableWidget extends AbstractButtonTableWidget implements SwtRenderer
{
	private static final String COPYRIGHT = "\251 Copyright IBM Corp. 2007, 2013.";

	// string keys for properties

	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow"; //$NON-NLS-1$

	// the default values for this element

	static public Properties defaults = new Properties();

	static {

		// Override the Widget/Component Element defaults

		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1"); //$NON-NLS-1$

		// Keys here match the font and color entries built in getCustomProperties, which also
		// reads the font and color defaults from this table.
		defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Rebuilt on each drawSwt call and bound to the parent's display. createItem, createItems and
	 * createLabel dereference it, so it is null until drawSwt has run.
	 */
	protected SwtElementFactory elementFactory;

	/**
	 * Constructor.
	 *
	 * @param ces The component elements to render, or null.
	 * @param settings A list of settings that are in effect for this render operation.
	 */

	public SwtButtonTableWidget(ComponentElement[] ces, Properties settings)
	{

		super(ces, settings);
	}

	/**
	 *
	 * @param parent the parent composite
	 * @return SWTControl array
	 */
	public Control[] drawSwt(Composite parent) {
		// A missing hsrLogger entry, or one that is not a Logger, throws inside the try and is
		// ignored, so logging never stops rendering.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "drawSwt");
			}
			catch (Exception e) {
			}
		}
		// With no elements the method returns null, not an empty array, so callers must check for
		// null.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "drawSwt");
				}
				catch (Exception e) {
				}
			}
			return null;
		}
		
		elementFactory = SwtElementFactory.newInstance(this.getContextAttributes(), this.getSettings(), parent.getDisplay());
		
		List ret = new ArrayList();
		
		// Carried across loop iterations. Function key elements reuse whatever composite c holds,
		// so a function key that follows a selection element is added to that selection's
		// composite.
		Composite c = null;
		for (int i = 0; i < componentElements.length; i++) {

			// Both the plain function key type and its BiDi variant take this path.
			if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") ||
					componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")) {
				if (c == null) {
					c = new Composite(parent, SWT.NONE);
					if (contextAttributes != null  && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
					{
						boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr");
						// Right-to-left applies when screenDir equals the XOR of the "dir" and
						// "dirWidget" keys; for example, an ltr screen with only "dir" set gives
						// true, which becomes RTL. The composite built just above is disposed and
						// replaced by one with the chosen orientation.
						if ((settings != null)&&
								!(screenDir ^ (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))))
						{
							c.dispose();
							c = new Composite(parent, SWT.RIGHT_TO_LEFT);
						}
						else if (settings != null)
						{
							c.dispose();
							c = new Composite(parent, SWT.LEFT_TO_RIGHT);
						}
					}
					// Styling and layout are applied only after the orientation choice, so they
					// land on the composite that survives and not on the disposed one.
					elementFactory.handleControlStyling(c);
					c.setLayout(createLayout());
					// Only the composite is returned. The button and label controls are its
					// children and reach the caller through it.
					ret.add(c);
			
				}
				createItem(c, (FunctionKeyComponentElement) componentElements[i]);
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement"))
			{
				// Uses the same right-to-left rule as the function key branch.
				if (contextAttributes != null  && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
				{
					boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr");
					if ((settings != null)&&
							!(screenDir ^ (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))))
					{
						c = new Composite(parent, SWT.RIGHT_TO_LEFT);
						c.redraw();
					}
					else if (settings != null)
					{
						c = new Composite(parent, SWT.LEFT_TO_RIGHT);
					}
					elementFactory.handleControlStyling(c);
				}
				else
				{
					c = new Composite(parent, SWT.NONE);
					elementFactory.handleControlStyling(c);
				}

				// Each selection composite gets its own grid, so its column count is read from the
				// settings again here.
				c.setLayout(createLayout());	
				ret.add(c);
				SelectionComponentElement sce = (SelectionComponentElement) componentElements[i];
				createItems(c, sce.getListItems());
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "drawSwt");
			}
			catch (Exception e) {
			}
		}
		return (Control[]) ret.toArray(new Control[ret.size()]);
	}

	/**
	 * The button is always at index 0 of the returned pair, whichever order the controls were
	 * created in.
	 */
	protected Control[] createItem(Composite parent, FunctionKeyComponentElement fkce)
	{
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "createItem",
						new Object[] { parent, fkce });
			}
			catch (Exception e) {
			}
		}
		// contextAttributes is dereferenced here without a null check, so it must be set before
		// items are drawn.
		boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr");
		Control labelControl;
		Button button;
		// On GTK, when the right-to-left rule holds, the label is created first, so it takes the
		// earlier grid cell of its pair. Otherwise the button comes first.
		if (SWT.getPlatform().equalsIgnoreCase("gtk") && settings != null && !(screenDir ^ (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))))
		{
			labelControl = createLabel(parent, fkce.getCaption().trim());
			
			button = (Button) elementFactory.createButton(parent, fkce);
			button.setText(fkce.getItem());
			elementFactory.handleImageReplacement(button);
			// HORIZONTAL_ALIGN_FILL stretches the button across its column, so buttons stacked in
			// one column all take that column's widest width.
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			button.setLayoutData(gridData);
		}
		else
		{
			button = (Button) elementFactory.createButton(parent, fkce);
			button.setText(fkce.getItem());
			elementFactory.handleImageReplacement(button);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			button.setLayoutData(gridData);
			labelControl = createLabel(parent, fkce.getCaption().trim());
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "createItem");
			}
			catch (Exception e) {
			}
		}

		Control[] ret = new Control[] { button, labelControl };

		return ret;
	}

	/**
	 * Lays out a list item the same way as the function key overload, using the description in
	 * place of the caption.
	 */
	protected Control[] createItem(Composite parent, ListItemComponentElement lice) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "createItem",
						new Object[] { parent, lice });
			}
			catch (Exception e) {
			}

		}

		Control[] ret = null;

		// A placeholder item still produces two empty labels, keeping the two cells per item so
		// the items after it stay in their columns.
		if (lice.type() == ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement"))
		{
			Label first = new Label(parent, 256);
			Label second = new Label(parent, 256);
			
			ret = new Control[] { first, second };
		}
		else
		{
			boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr");
			if (SWT.getPlatform().equalsIgnoreCase("gtk") && settings != null && !(screenDir ^ (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))))
			{
				Control labelControl = createLabel(parent, lice.getDescription().trim());
				
				Button button = (Button) elementFactory.createButton(parent, lice);
				button.setText(lice.getItem());
				elementFactory.handleImageReplacement(button);
				GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				button.setLayoutData(gridData);
				
				ret = new Control[] { button, labelControl };
			}
			else
			{
				Button button = (Button) elementFactory.createButton(parent, lice);
				button.setText(lice.getItem());
				elementFactory.handleImageReplacement(button);
				GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				button.setLayoutData(gridData);
				Control labelControl = createLabel(parent, lice.getDescription().trim());
				
				ret = new Control[] { button, labelControl };
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "drawItem");
			}
			catch (Exception e) {
			}
		}

		return ret;
	}

	/**
	 * Flattens every item's controls into one array in list order and skips null results. cel must
	 * be non-null.
	 */
	protected Control[] createItems(Composite parent, ComponentElementList cel) {

		List ret = new ArrayList();

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "createItems",
						new Object[] { parent, cel });
			}
			catch (Exception e) {
			}

		}

		for (int i = 0; i < cel.getElementCount(); i++) {
			Control[] controls = createItem(parent, (ListItemComponentElement) cel.getElement(i));
			if (controls != null) {
				for (int j = 0; j < controls.length; j++)
					ret.add(controls[j]);
			}
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "createItems");
			}
			catch (Exception e) {
			}
		}

		return (Control[]) ret.toArray(new Control[ret.size()]);
	}
	
	/**
	 * Returns a single control for one grid cell: a LabelImageComposite when the text holds an
	 * image tag, otherwise a plain Label with the same style value that placeholders use.
	 */
	public Control createLabel(Composite parent, String text)
	{
		Control ret = null;
		
		List labels = null;
		
		if (SwtTransformationFunctions.containsImageTag(text))
		{
			
			LabelImageComposite lic = elementFactory.createLabelImageComposite(parent, text);
			
			// Only direct Label children of the image composite get the ampersand, BiDi and
			// styling steps below. Other child controls are left as the factory built them.
			Control[] children = lic.getChildren();
			
			labels = new ArrayList(children.length);
			
			for (int i = 0; i < children.length; i++)
			{
				if (children[i] instanceof Label)
				{
					labels.add(children[i]);
				}
			}
			
			ret = lic;
		}
		else
		{
			Label label = new Label(parent, 256);
			label.setText(text);
			
			labels = new ArrayList(1);
			labels.add(label);
			ret = label;
		}
		
		if (labels != null)
		{
			Iterator it = labels.iterator();
			while (it.hasNext())
			{
				Label label = (Label) it.next();
				// Ampersand handling runs before BiDi conversion, so the conversion sees the final
				// display text.
				String newText = elementFactory.handleAmpersands(label.getText());
				label.setText(newText);
				
				if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()) && settings != null && label != null)
				{
					// The presence of the "dirText" key, not its value, is passed as the
					// conversion's boolean argument.
					label.setText(SwtBiDiFactory.convertBidi(label.getText(), contextAttributes, ((settings != null && settings.containsKey("dirText")))));
				}
							 
				elementFactory.handleControlStyling(label);
			}
		}
		
		return ret;
	}

	/*
	 * 
	 * Methods required for property-sheet support:
	 * 
	 */
	/**
	 * @return The number of property pages.
	 */
	public int getPropertyPageCount() {

		// Everything is on one page, so getCustomProperties ignores the page number it is given.
		int ret = 1;

		return ret;
	}

	/**
	 *
	 * This method should return a Vector of CustomProperty objects. Some
	 * combination of these will be shown on the property page determined by the
	 * given page number (from 0 to n, where n is the one less then the page
	 * count from getPropertyPageCount()).
	 *  
	 *
	 * @param iPageNumber A value from 0 to n where n is one less than the page
	 *            count from getPropertyPageCount().
	 * @param p Unused.
	 * @param b ResourceBundle used for the property labels.
	 *
	 * @return A Vector of CustomProperty objects.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties p, ResourceBundle b) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget",
						"getCustomProperties", new Object[] { new Integer(iPageNumber), p, b });
			}
			catch (Exception e) {
			}
		}

		Vector v = new java.util.Vector();
		// Column count entry with a default of "1", matching the value in defaults.
		v.add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8, b.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null, "com.ibm.hats.doc.hats1203"));
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_Boolean("overrideFont", b.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));
		HCustomProperty c = new HCustomProperty("font", 20, b.getString("FONT_LABEL"), false, null, null, defaults
				.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
		// The font entry names "overrideFont" as its parent, tying it to the override checkbox
		// added just above. The two color entries below do the same with "overrideColor".
		c.setParent("overrideFont");
		v.add(c);
		v.add(HCustomProperty.new_Boolean("overrideColor", b.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748"));
		c = HCustomProperty.new_Color("foregroundColor", b.getString("FOREGROUND_COLOR_LABEL"), false, defaults
				.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749");
		c.setParent("overrideColor");
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", b.getString("BACKGROUND_COLOR_LABEL"), false, defaults
				.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750");
		c.setParent("overrideColor");
		v.add(c);
		
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget",
						"getCustomProperties", v);
			}
			catch (Exception e) {
			}
		}

		return v;
	}

	/**
	 * This method should return a Properties object containing the default
	 * values for each CustomProperty that is contained in the Vector returned
	 * in the getCustomProperties() method.
	 *
	 * @param iPageNumber Unused.
	 * @return A Properties object containing the default values.
	 */
	public Properties getDefaultValues(int iPageNumber) {

		// Returns the shared static table itself, so a caller that changes it changes the defaults
		// for every instance.
		return defaults;

	}
	
	protected Layout createLayout()
	{
		// The third argument, 1, is the fallback passed for when the setting is absent.
		int columnsPerRow = com.ibm.hsr.screen.CommonScreenFunctions.getSettingProperty_int(settings,
				com.ibm.hats.rcp.transform.widgets.SwtButtonTableWidget.PROPERTY_COLUMNS_PER_ROW, 1);

		// Zero or negative values are raised to 1, so the grid always has at least one
		// button-and-label pair per row.
		if (columnsPerRow < 1) {
			columnsPerRow = 1;
		}

		// Each item takes two cells. For example, columnsPerRow 3 gives 6 grid columns and three
		// items per row, before the layout wraps to the next row.
		GridLayout layout = new GridLayout(2 * columnsPerRow, false);
		// Margins of zero let the grid sit flush inside its composite, leaving only the 7-pixel
		// gap between columns.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 7;
		
		return layout;
	}
}
