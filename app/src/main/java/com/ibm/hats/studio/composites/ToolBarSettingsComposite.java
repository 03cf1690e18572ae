/*
 * Builds the tool bar settings panel: a check box for showing the tool bar, with three mutually
 * exclusive display options indented beneath it. Each selection stores the key and value that the
 * base class attaches to that control in the shared properties and fires a property change event.
 * Toggling the check box, or loading new properties, enables or disables the label and options to
 * match it.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Properties;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * The tool bar settings GUI.
 *
 *
 */
public class ToolBarSettingsComposite extends BasePropertiesComposite implements SelectionListener {
	/**
	 * Its selection state decides whether the display label and all three options are enabled.
	 */
	private Button showButton;
	private Label displayItemsLabel;
	private Button displayAsTextButton;
	private Button displayAsImageButton;
	private Button displayAsBothButton;

	/**
	 * Constructor for ToolBarSettingsComposite.
	 * @param parent
	 * @param style
	 */
	public ToolBarSettingsComposite(Composite parent, int style) {
		super(parent, style);
		StudioFunctions.isCompositeInEditor(this);
		GridLayout layout = new GridLayout(1, false );
		setLayout(layout);

		showButton = createCheck(this, HatsPlugin.getString("PROJECT_EDITOR_TOOLBAR_SHOW"), "show");
		showButton.addSelectionListener(this);
		GridData data = new GridData();
		data.horizontalSpan = layout.numColumns;
		showButton.setLayoutData(data);
		
		displayItemsLabel = createLabel(this, HatsPlugin.getString("PROJECT_EDITOR_TOOLBAR_DISPLAY_AS"));
		data = new GridData();
		// The 18 and 36 pixel indents visually nest the label under the check box and the options
		// under the label.
		data.horizontalIndent = 18;
		data.horizontalSpan = layout.numColumns;
		displayItemsLabel.setLayoutData(data);

		// The three options share the group key displayAs, so exactly one of the values TEXT,
		// IMAGE or BOTH is stored.
		displayAsTextButton = createExclusiveOption(this, "displayAs", HatsPlugin.getString("TOOLBAR_TEXT"), "TEXT");
		data = new GridData();
		data.horizontalIndent = 36;
		displayAsTextButton.setLayoutData(data);
		displayAsTextButton.addSelectionListener(this);
		
		displayAsImageButton = createExclusiveOption(this, "displayAs", HatsPlugin.getString("TOOLBAR_IMAGE"), "IMAGE");
		data = new GridData();
		data.horizontalIndent = 36;
		displayAsImageButton.setLayoutData(data);
		displayAsImageButton.addSelectionListener(this);
		
		displayAsBothButton = createExclusiveOption(this, "displayAs", HatsPlugin.getString("TOOLBAR_BOTH"), "BOTH");
		data = new GridData();
		data.horizontalIndent = 36;
		displayAsBothButton.setLayoutData(data);
		displayAsBothButton.addSelectionListener(this);
	
		// Called after all children exist so the override below also colours each of them.
		setBackground(parent.getBackground());
	}

	public void widgetSelected(SelectionEvent event) {
		Control control = (Control) event.getSource();
		String key = getKey(control);
		String value = getValue(control);

		// A control without a key or value stores nothing and fires no event, but the show check
		// box still refreshes enable states below.
		if (key != null && value != null) {
			properties.put(key, value);
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
		}
		if (control == showButton) {
			setEnableStates();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {}

	/**
	 * Set the properties displayed in this composite.
	 * @param newProperties The properties to be displayed.
	 */
	public void setProperties(Properties newProperties) {
		super.setProperties(newProperties);
		// Recomputed after loading so the options reflect the loaded show state rather than the
		// previous one.
		setEnableStates();
	}

	protected void setEnableStates() {
		displayItemsLabel.setEnabled(showButton.getSelection());
		displayAsTextButton.setEnabled(showButton.getSelection());
		displayAsImageButton.setEnabled(showButton.getSelection());
		displayAsBothButton.setEnabled(showButton.getSelection());
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; ++i) {
			// Combo children keep their own background.
			if (!(children[i] instanceof Combo))
				children[i].setBackground(c);
		}
	}
}
