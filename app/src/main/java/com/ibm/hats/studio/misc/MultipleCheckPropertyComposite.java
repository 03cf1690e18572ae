package com.ibm.hats.studio.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This composite has multiple checkboxes.
 * 
 * 
 */
public class MultipleCheckPropertyComposite extends Composite
		implements
			CustomPropertiesControl {
	private static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";
	private String[] values;
	private Button[] buttons;
	private Label label;

	/**
	 * Creates an instance
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            Style bits
	 * @param caption
	 *            The overall caption for the list of checkboxes. This may be
	 *            null in which case no caption will be displayed.
	 * @param key
	 *            The key under which the value for this checkbox set will be
	 *            stored in the properties for the object being edited
	 * @param labels
	 *            The labels for the individual checkboxes
	 * @param values
	 *            The values to be stored when the respective checkboxes are
	 *            selected
	 * @param helpids
	 *            Help identifiers for the respective checkboxes
	 */
	public MultipleCheckPropertyComposite(Composite parent, int style,
			String caption, String key, String[] labels, String[] values,
			String[] helpids) {
		super(parent, style);
		this.values = values;
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 2;
		// One column per value, so the caption spanning 4 columns lines up only when there are 4
		// or more values.
		layout.numColumns = values.length;
		setLayout(layout);
		// The property key is stored as the composite's data, wrapped in a one-element array.
		setData(new String[]{key});

		if (caption != null) {
			label = new Label(this, SWT.NONE);
			label.setText(caption);
			GridData gridData = new GridData();
			gridData.horizontalSpan = 4;
			label.setLayoutData(gridData);
		}

		// Create a checkbox for each label.
		this.buttons = new Button[labels.length];
		// labels, values and helpids are indexed together, so values and helpids must be at least
		// as long as labels; setValue and getValue index buttons by values, so the two must match
		// in length.
		for (int i = 0; i < labels.length; i++) {
			buttons[i] = new Button(this, SWT.CHECK);
			GridData gridData = new GridData();
			gridData.horizontalIndent = 5;
			buttons[i].setLayoutData(gridData);
			buttons[i].setText(labels[i]);
			InfopopUtil.setHelp(buttons[i], helpids[i]);
			makeAccessible(buttons[i], caption, labels[i]);
		}
	}

	/**
	 * Adds the specified listener to the checkboxes.
	 */
	public void addSelectionListener(SelectionListener selectionListener) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addSelectionListener(selectionListener);
		}
	}

	/*
	 * @see Control#setBackground(Color)
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBackground(c);
		}
		if (label != null)
			label.setBackground(c);
	}

	/**
	 * Sets the state of the stored value.
	 * 
	 * @param value
	 *            The value
	 */
	public void setValue(String value) {
		for (int i = 0; i < values.length; i++) {
			// Set the checkbox selected state based on whether its
			// value is found in the specified value
			if (value.indexOf(values[i]) != -1) {
				buttons[i].setSelection(true);
			} else {
				buttons[i].setSelection(false);
			}
		}
	}

	/**
	 * Gets the state of the stored value by joining the values of all the
	 * selected checkboxes.
	 * 
	 * @returns the stored value
	 */
	public String getValue() {
		StringBuffer value = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (buttons[i].getSelection()) {
				// Each selected value is followed by '|', so two selected values "A" and "C" give
				// "A|C|", and none selected gives an empty string.
				value.append(values[i]).append('|');
			}
		}
		return value.toString();
	}

	/**
	 * Sets the state of this widget.
	 * 
	 * @param enabled
	 *            true = enabled, false = disabled
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setEnabled(enabled);
		}
		if (label != null)
			label.setEnabled(enabled);
	}

	/**
	 * Make this checkbox accessible.
	 * 
	 * @param button
	 *            button in question
	 * @param groupCaption
	 *            The group caption for the checkbox.
	 * @param buttonText
	 *            label in the button.
	 */
	public void makeAccessible(Button button, String groupCaption,
			String buttonText) {
		AccessibleCheckbox ac = new AccessibleCheckbox();
		ac.setGroupCaption(groupCaption);
		ac.setCheckboxLabel(buttonText);
		button.getAccessible().addAccessibleListener(ac);
	}

	/**
	 * Supplies screen readers with "caption : label", or just the label when the group has no
	 * caption.
	 */
	class AccessibleCheckbox implements AccessibleListener {
		private String groupCaption, checkboxLabel;

		public void setGroupCaption(String text) {
			groupCaption = text;
		}

		public void setCheckboxLabel(String text) {
			checkboxLabel = text;
		}

		public void getName(AccessibleEvent e) {
			if (groupCaption != null) {
				e.result = groupCaption + " : " + checkboxLabel;
			} else {
				e.result = checkboxLabel;
			}
		}

		public void getDescription(AccessibleEvent e) {
			if (groupCaption != null) {
				e.result = groupCaption + " : " + checkboxLabel;
			} else {
				e.result = checkboxLabel;
			}
		}

		/**
		 * Left empty so help and shortcut fall back to the platform defaults.
		 */
		public void getHelp(AccessibleEvent e) {
		}

		public void getKeyboardShortcut(AccessibleEvent e) {
		}
	}
}
