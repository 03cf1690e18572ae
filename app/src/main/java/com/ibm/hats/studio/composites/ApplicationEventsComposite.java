/*
 * Builds a two-column panel with an "Event:" label and a read-only drop-down of three event names
 * on the first row, and an action list composite spanning both columns below. The panel registers
 * itself as the drop-down's selection listener, and its background colour is passed on to the
 * label and the action list.
 */
package com.ibm.hats.studio.composites;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ApplicationEventsComposite extends Composite implements SelectionListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	private HActionListComposite actionsComposite;

	private Label eventLabel;

	private Combo eventCombo;

	private IProject project;

	public ApplicationEventsComposite(Composite parent) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		this.setLayout(layout);
		// FILL_HORIZONTAL lets the panel stretch across the parent's width.
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		eventLabel = new Label(this, SWT.HORIZONTAL);
		eventLabel.setText("Event:");
		GridData labelGData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		eventLabel.setLayoutData(labelGData);

		// READ_ONLY limits input to the three items, and no item is selected here, so the
		// selection index stays -1 until the user picks one.
		eventCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
		String[] items = { "Connect", "Disconnect", "Error" };
		eventCombo.setItems(items);
		eventCombo.addSelectionListener(this);
		labelGData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		eventCombo.setLayoutData(labelGData);

		actionsComposite = new HActionListComposite(this);
		labelGData = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 2 puts the action list on its own row under both the label and the drop-down.
		labelGData.horizontalSpan = 2;
		actionsComposite.setLayoutData(labelGData);
		// This must run last because the overridden setBackground touches eventLabel and
		// actionsComposite, which would still be null earlier.
		this.setBackground(parent.getBackground());
	}

	public void setProject(IProject project) {
	}

	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		eventLabel.setBackground(c);
		actionsComposite.setBackground(c);
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == eventCombo) {
		}

	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
}
