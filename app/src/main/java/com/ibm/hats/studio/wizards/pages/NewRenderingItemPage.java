/*
 * Wizard page that shows a rendering item's name and description in two text fields and keeps the
 * page complete only while the name field is not empty. The constructor may fill an empty name
 * from the description before any control exists. createControl then loads both fields from the
 * item, registers this page as modify and focus listener, and validates once. The wizard reads the
 * edited values back through getNameText and getDescriptionText, and edits never write into the
 * item itself.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A rendering item name and description selecting wizard page.
 */

public class NewRenderingItemPage extends HWizardPage implements SelectionListener, ModifyListener, FocusListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private RenderingItem renderingItem;

	private Text descriptionText;
	private Text nameText;

	public NewRenderingItemPage(RenderingItem renderingItem) {
		super(""); //$NON-NLS-1$
		// A null or empty name is replaced by the description, so the name field starts filled and
		// the page can be complete at once; for example, name "" with description "Table" gives
		// name "Table". This changes the passed item itself.
		String name = renderingItem.getName();
		if (name == null || name.equals("")) { //$NON-NLS-1$
			if (renderingItem.getDescription() != null) {
				renderingItem.setName(renderingItem.getDescription());
			}
		}
		setTitle(HatsPlugin.getString("NEW_DEFAULT_RENDERING_ITEM")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("NEW_DEFAULT_RENDERING_ITEM_DESC")); //$NON-NLS-1$
		// createControl reads the item's name and description, so it must run after construction.
		this.renderingItem = renderingItem;
	}

	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Column one holds the captions and column two the inputs.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createLabel(composite, HatsPlugin.getString("RENDERING_ITEM_NAME")); //$NON-NLS-1$
		nameText = new Text(composite, SWT.BORDER);
		nameText.addModifyListener(this);
		// The modify listener is already attached, so setText can run validatePage; nameText is
		// assigned by then, so validatePage can read it.
		nameText.setText(renderingItem.getName() != null ? renderingItem.getName() : ""); //$NON-NLS-1$
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.addModifyListener(this);
		nameText.addFocusListener(this);

		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats2746"); //$NON-NLS-1$

		Label descriptionLabel = createLabel(composite, HatsPlugin.getString("RENDERING_ITEM_DESCRIPTION")); //$NON-NLS-1$
		// Aligns the caption with the top of the multi-line description box.
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		descriptionText = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.FLAT);
		descriptionText.setText(renderingItem.getDescription() != null ? renderingItem.getDescription() : ""); //$NON-NLS-1$		
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		// These hints give the description box an initial size of about 75 by 300 pixels.
		descData.heightHint = 75;
		descData.widthHint = 300;
		descriptionText.setLayoutData(descData);
		descriptionText.addModifyListener(this);
		descriptionText.addFocusListener(this);

		InfopopUtil.setHelp(descriptionText, "com.ibm.hats.doc.hats2746"); //$NON-NLS-1$

		// Sets the completion state from the initial name text before the user edits anything.
		validatePage();

		setControl(composite);
	}

	private Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}

	/*
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		validatePage();
	}

	public void modifyText(ModifyEvent e) {
		validatePage();
	}

	private void validatePage() {
		// Only the empty string fails, so a name of " " still completes the page.
		setPageComplete(!nameText.getText().equals("")); //$NON-NLS-1$
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus moves to the name field on every visibility change, and focusGained then selects
		// its text so typing replaces it; createControl must have run first.
		nameText.setFocus();
	}

	public String getDescriptionText() {
		// Reads the live widget, so it must be called before the controls are disposed.
		return descriptionText.getText();
	}

	public String getNameText() {
		return nameText.getText();
	}

	/*
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent) Selects the applicable widget text when it receives focus.
	 */
	public void focusGained(FocusEvent e) {
		// Only the name field selects all its text on focus; the description keeps its caret.
		if (e.getSource() == nameText)
			nameText.selectAll();
	}

	/*
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
	}

}
