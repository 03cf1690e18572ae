package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Class used to simplify SWT widget generation
 */
public final class SWTWidgetGen {
	/**
	 * Static helpers that create SWT controls with grid layout data. Each control is created as a
	 * child of the given parent.
	 */
	private final static String Copyright = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	/**
	 * Create a generic composite using a default gridlayout and grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT composite control
	 */
	public static Composite createComposite(Composite parent) {
		// The default composite fills both directions and has a one-column grid.
		return createComposite(parent, new GridLayout(), new GridData(
				GridData.FILL_BOTH));
	}

	/**
	 * Create a generic composite using a default grid data and the specified
	 * column
	 * 
	 * @param parent
	 *            parent composite
	 * @param numColumns
	 *            default number of columns
	 * @return Created SWT composite control
	 */
	public static Composite createComposite(Composite parent, int numColumns) {
		return createComposite(parent, numColumns,
				new GridData(GridData.FILL_BOTH));
	}

	/**
	 * Create a generic composite using the specified grid data and columns
	 * 
	 * @param parent
	 *            parent composite
	 * @param numColumns
	 *            default number of columns
	 * @param gridData
	 *            layout data
	 * @return Created SWT composite control
	 */
	public static Composite createComposite(Composite parent, int numColumns,
			GridData gridData) {
		GridLayout layout = new GridLayout();
		// The layout is created fresh for each call, because a layout instance must not be shared
		// between composites.
		layout.numColumns = numColumns;
		return createComposite(parent, layout, gridData);
	}

	/**
	 * Create a generic composite using the specified grid data and layout data
	 * 
	 * @param parent
	 *            parent composite
	 * @param layout
	 *            grid layout
	 * @param gridData
	 *            layout data
	 * @return Created SWT composite control
	 */
	public static Composite createComposite(Composite parent, GridLayout layout,
			GridData gridData) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(layout);
		composite.setLayoutData(gridData);
		return composite;
	}

	/**
	 * Create a group widget using a default gridlayout and grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent) {
		// The group title is empty.
		return createGroup(parent, ""); //$NON-NLS-1$
	}

	/**
	 * Create a group widget using a default gridlayout and grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            name of the group
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent, String text) {
		return createGroup(parent, text, new GridLayout(),
				new GridData(GridData.FILL_BOTH));
	}

	/**
	 * Create a group widget using a default grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @param columns
	 *            layout columns
	 * @param text
	 *            name of the group
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent, String text, int columns) {
		return createGroup(parent, text, columns,
				new GridData(GridData.FILL_BOTH));
	}

	/**
	 * Create a group widget using a default grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @param columns
	 *            layout columns
	 * @param span
	 *            layout data span
	 * @param text
	 *            name of the group
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent, String text, int columns,
			int span) {
		GridData data = new GridData();
		// Unlike the other overloads, this one grabs horizontal space but does not fill
		// vertically.
		data.horizontalSpan = span;
		data.grabExcessHorizontalSpace = true;
		return createGroup(parent, text, columns, data);
	}

	/**
	 * Create a group widget using the specified grid data and columns
	 * 
	 * @param parent
	 *            parent composite
	 * @param columns
	 *            layout columns
	 * @param gridData
	 *            layout data
	 * @param text
	 *            name of the group
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent, String text, int columns,
			GridData gridData) {
		GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		return createGroup(parent, text, layout, gridData);
	}

	/**
	 * Create a group widget and add basic layout and label
	 * 
	 * @param parent
	 *            parent composite
	 * @param gridData
	 *            layout data
	 * @param text
	 *            name of the group
	 * @return Created SWT group control
	 */
	public static Group createGroup(Composite parent, String text,
			GridLayout layout, GridData gridData) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(layout);
		group.setLayoutData(gridData);
		group.setText(text);
		return group;
	}

	/**
	 * Create a simple label using basic grid data
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 */
	public static Label createLabel(Composite parent, String text) {
		// A new GridData is created for each label, because SWT layout data must not be shared
		// between controls.
		return createLabel(parent, text, new GridData());
	}

	/**
	 * Create a simple label with caption and default SWT value
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display
	 * @param layout
	 *            layout data of the label control
	 * @return Created SWT label control
	 */
	public static Label createLabel(Composite parent, String text,
			GridData layout) {
		return createLabel(parent, SWT.LEFT, text, layout);
	}

	/**
	 * Create a simple label with caption
	 * 
	 * @param parent
	 *            parent composite
	 * @param style
	 *            SWT style value
	 * @param caption
	 *            label caption
	 * @param layout
	 *            layout data of the label control
	 * @return Created SWT label control
	 */
	public static Label createLabel(Composite parent, int style,
			String caption, GridData layout) {
		Label label = new Label(parent, style);
		label.setText(caption);
		label.setLayoutData(layout);
		return label;
	}

	/**
	 * Create a composite with optional label
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT group control
	 */
	public static Composite createOptionalDescriptionLabel(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// A zero margin width lines the description text up with the parent's content.
		layout.marginWidth = 0;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(data);

		Label label = new Label(composite, SWT.LEFT);
		// Two labels are stacked in a one-column grid, with the description first.
		label.setText(HatsPlugin.getString("New_resource_desc")); //$NON-NLS-1$
		label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("UCD_3_W")); //$NON-NLS-1$

		return composite;
	}

	/**
	 * Create a text control using default SWT value
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT text control
	 */
	public static Text createText(Composite parent) {
		// A width hint of -1 is SWT.DEFAULT, so the text control keeps its natural width.
		return createText(parent, -1);
	}

	/**
	 * Create a text control using default SWT value
	 * 
	 * @param parent
	 *            parent composite
	 * @param width
	 *            width of the text widget
	 * @return Created SWT text control
	 */
	public static Text createText(Composite parent, int width) {
		GridData data = new GridData();
		data.widthHint = width;
		// Single-line and bordered is the style shared by the convenience overloads.
		return createText(parent, SWT.SINGLE | SWT.BORDER, data);
	}

	/**
	 * Create a text control using the default style and the specified layout
	 * data
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT text control
	 */
	public static Text createText(Composite parent, GridData data) {
		return createText(parent, SWT.SINGLE | SWT.BORDER, data);
	}

	/**
	 * Create a text control using specified style
	 * 
	 * @param parent
	 *            parent composite
	 * @param layout
	 *            layout data of the control
	 * @return Created SWT text control
	 */
	public static Text createText(Composite parent, int style, GridData layout) {
		Text text = new Text(parent, style);
		text.setLayoutData(layout);
		return text;
	}

	/**
	 * Create a radio button with caption
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @return Created SWT radio control
	 */
	public static Button createRadio(Composite parent, String text) {
		// The default radio button stretches horizontally.
		return createRadio(parent, text, new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create a radio button with caption
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @param width
	 *            width hint of the radio button
	 * @return Created SWT radio control
	 */
	public static Button createRadio(Composite parent, String text,
			int width) {
		GridData data = new GridData();
		// Only the width is hinted; no fill is set.
		data.widthHint = width;

		return createRadio(parent, text, data);
	}

	/**
	 * Create a radio button with caption and specified layout data
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @param layout
	 *            layout data of the radio button
	 * @return Created SWT radio control
	 */
	public static Button createRadio(Composite parent, String text,
			GridData layout) {
		// Radio and push buttons share one factory and differ only in the style bit.
		return createButton(parent, text, layout, SWT.RADIO);
	}

	/**
	 * Create a generic button with specified text
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @return Created SWT button control
	 */
	public static Button createButton(Composite parent, String text) {
		return createButton(parent, text, new GridData(
				GridData.FILL_HORIZONTAL));
	}

	/**
	 * Create a generic button with caption and layout data for the width
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @param width
	 *            width hint of the button
	 * @return Created SWT button control
	 */
	public static Button createButton(Composite parent, String text, int width) {
		GridData data = new GridData();
		data.widthHint = width;
		return createButton(parent, text, data);
	}

	/**
	 * Generic create button method specifying a default style (SWT.PUSH) and
	 * layout data
	 * 
	 * @param parent
	 *            parent composite
	 * @param text
	 *            text to display in the label
	 * @param layout
	 *            layout data of the radio button
	 * @return Created SWT button control
	 */
	public static Button createButton(Composite parent, String text,
			GridData layout) {
		return createButton(parent, text, layout, SWT.PUSH);
	}

	/**
	 * The style must be a Button style such as SWT.PUSH or SWT.RADIO.
	 */
	protected static Button createButton(Composite parent, String text,
			GridData layout, int btnStyle) {
		Button b = new Button(parent, btnStyle);
		b.setLayoutData(layout);
		b.setText(text);
		return b;
	}

	/**
	 * Create a generic list control with default SWT style
	 * 
	 * @param parent
	 *            parent composite
	 * @return Created SWT list control
	 */
	public static List createList(Composite parent) {
		// The default list is single-selection, fills horizontally, and has both scroll bars and a
		// border.
		return createList(parent, false);
	}

	/**
	 * Create a generic list control with default SWT style
	 * 
	 * @param parent
	 *            parent composite
	 * @param width
	 *            width of the list widget
	 * @return Created SWT list control
	 */
	public static List createList(Composite parent, int width) {
		return createList(parent, false, width);
	}

	/**
	 * Create a generic list control
	 * 
	 * @param parent
	 *            parent composite
	 * @param singleOrMultiple
	 *            true for multiple selection, false otherwise
	 * @return Created SWT list menu control
	 */
	public static List createList(Composite parent, boolean singleOrMultiple) {
		// A new GridData is created for each list so that no two controls share layout data.
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		return createList(parent, singleOrMultiple, data);
	}

	/**
	 * Create a generic list control
	 * 
	 * @param parent
	 *            parent composite
	 * @param singleOrMultiple
	 *            true for multiple selection, false otherwise
	 * @param width
	 *            minimum control width
	 * @return Created SWT list menu control
	 */
	public static List createList(Composite parent, boolean singleOrMultiple,
			int width) {
		GridData data = new GridData();
		data.widthHint = width;
		return createList(parent, singleOrMultiple, data);
	}

	/**
	 * Create a generic list control
	 * 
	 * @param parent
	 *            parent composite
	 * @param singleOrMultiple
	 *            true for multiple selection, false otherwise
	 * @param width
	 *            minimum control width
	 * @param height
	 *            minimum control height
	 * @return Created SWT list menu control
	 */
	public static List createList(Composite parent, boolean singleOrMultiple,
			int width, int height) {
		GridData data = new GridData();
		data.widthHint = width;
		data.heightHint = height;
		return createList(parent, singleOrMultiple, data);
	}

	/**
	 * Generic create list method without specing a SWT style but using other
	 * default values
	 * 
	 * @param parent
	 *            parent composite
	 * @param singleOrMultiple
	 *            true for multiple selection, false otherwise
	 * @param layout
	 *            layout data of the list
	 * @return Created SWT list control
	 */
	public static List createList(Composite parent, boolean singleOrMultiple,
			GridData layout) {
		// The flag picks multi-selection when true. Scroll bars and the border are always added.
		int style = singleOrMultiple ? SWT.MULTI : SWT.SINGLE;
		return createList(parent, style | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER, layout);
	}

	/**
	 * Create a list control
	 * 
	 * @param parent
	 *            parent composite
	 * @param style
	 *            SWT style of the list
	 * @param gridData
	 *            grid data of the list
	 * @return Created SWT list control
	 */
	public static List createList(Composite parent, int style,
			GridData gridData) {
		// The style is passed through unchanged, so callers must include any scroll or border bits
		// they want.
		List list = new List(parent, style);
		list.setLayoutData(gridData);
		return list;
	}

}
