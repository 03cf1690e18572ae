/*
 * Lays out a connection settings page. At the top is a three-column area holding a
 * BasicSettingsComposite; below it is a two-column area with a single-connection check box. After
 * that come two rows, each a check box followed by a text field, for minimum and maximum
 * connections, placed on the page itself. Every added widget takes the parent editor's background.
 * Property-change listeners are not stored here but passed on to the composites.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.AdvancedSettingsComposite;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ConnectionSettingsPage extends HEditorPage {
	
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	// composites:
	private HEditorSection basicSettings, advancedSettings;

	/**
	 * Listener registration goes to this composite; advancedComposite is used only when it is not
	 * null.
	 */
	private BasicSettingsComposite basicComposite;
	private AdvancedSettingsComposite advancedComposite;
	
	private Button allowSingleConnCheck, minConnCheck, maxConnCheck;
	private Text minSecs, maxSecs;


	public ConnectionSettingsPage(HMultiPageEditor parent, String title,
			String instructions) {
		super(parent, title, instructions, 1);
		// Zero margins put the basic settings composite flush with the page's own layout.
		Composite topComposite = new Composite(this, SWT.NONE); // top-most composite
		basicComposite = new BasicSettingsComposite(topComposite); // in which we place the comp. containing general info.
		topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 3;
        topComposite.setLayout(layout);
        topComposite.setBackground(parent.getBackground());
        
		// Unequal columns let each column size to its own content.
		Composite secondComposite = new Composite(this, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2; //create two columns.
		layout2.makeColumnsEqualWidth = false;
		layout2.horizontalSpacing = 10;
		layout2.verticalSpacing = 15;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		secondComposite.setLayoutData(data);
		secondComposite.setLayout(layout2);
		secondComposite.setBackground(parent.getBackground());
		
		allowSingleConnCheck = createCheckBox(
				secondComposite, HatsPlugin.getString("CONN_SETTINGS_SINGLE_CONN") //$NON-NLS-1$
				);
		allowSingleConnCheck.setBackground(parent.getBackground());
		GridData layoutData;
		layoutData = new GridData();
		// A span of 2 gives the check box a full row of secondComposite.
		layoutData.horizontalSpan = 2;
		allowSingleConnCheck.setLayoutData(layoutData);
		allowSingleConnCheck.setBackground(parent.getBackground());
		// The min and max rows go on the page itself rather than secondComposite, so they follow
		// the page's layout: each check box takes one cell and its 50-pixel text field the next.
		minConnCheck = createCheckBox(
				this, HatsPlugin.getString("CONN_SETTINGS_MIN_CONN") //$NON-NLS-1$
				);
		minConnCheck.setBackground(parent.getBackground());
		GridData layoutData2;
		layoutData2 = new GridData();
		layoutData2.horizontalSpan = 1;
		minConnCheck.setLayoutData(layoutData2);
		minSecs = createText(
				this, "", 50, 1//$NON-NLS-1$
				); 
		minSecs.setBackground(parent.getBackground());
		maxConnCheck = createCheckBox(
				this, HatsPlugin.getString("CONN_SETTINGS_MAX_CONN") //$NON-NLS-1$
				);
		maxConnCheck.setBackground(parent.getBackground());
		GridData layoutData3;
		layoutData3 = new GridData();
		layoutData3.horizontalSpan = 1;
		maxConnCheck.setLayoutData(layoutData3);
		maxSecs = createText(
				this, "", 50, 1 //$NON-NLS-1$
				);
		maxSecs.setBackground(parent.getBackground());
	}
		
	private Button createCheckBox(Composite parent, String text) {
		Button b = new Button(parent, SWT.CHECK);
		b.setText(text); 
		return b;
	}
	/**
	 * Creates a single-line bordered field sized by a width hint in pixels and spanning numCells
	 * grid columns.
	 */
	private Text createText(Composite parent, String text, int width, int numCells) {
		Text textField = new Text(parent, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCells;
		gridData.widthHint = width;
		textField.setLayoutData(gridData);
		return textField;
	}
	
	/**
	 * Forwards the listener to the composites; passing the same listener to
	 * removePropertyChangeListener detaches it from both.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		basicComposite.addPropertyChangeListener(l);
		if (advancedComposite != null)
			advancedComposite.addPropertyChangeListener(l);
	}
		
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		basicComposite.removePropertyChangeListener(l);
		if (advancedComposite != null)
			advancedComposite.removePropertyChangeListener(l);
	}
	
}
