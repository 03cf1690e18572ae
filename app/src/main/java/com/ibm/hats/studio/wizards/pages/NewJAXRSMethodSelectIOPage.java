/*
 * Wizard page where the user picks the HTTP method for a JAX-RS method and, optionally, an
 * input/output bean from the project. createControl builds the three controls, wires the dialog
 * buttons into a custom tab order and loads the current values from NewJAXRSMethodWizard through
 * initPage. Selection changes go to the wizard's useIOChanged, selectedIOChanged and
 * selectedHTTPMethodChanged callbacks. The last reported indexes are kept so that choosing the
 * same item again is not reported. The wizard reads the final choices back through the three
 * getters.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewJAXRSMethodWizard;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class NewJAXRSMethodSelectIOPage extends HWizardPage implements
		SelectionListener, ModifyListener, StudioConstants {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = NewJAXRSMethodSelectIOPage.class.getName();

	/**
	 * Assigned in setVisible on first display. widgetSelected calls through this field, so
	 * selection handling depends on the page having been shown.
	 */
	NewJAXRSMethodWizard wizard;

	/**
	 * Guards the one-time setup in setVisible.
	 */
	boolean initialized = false;

	Combo methodField;

	Combo ioField;

	Button useIOField;
	
	/**
	 * Selection indexes at the last reported change, seeded by initPage; -1 means nothing has been
	 * recorded yet.
	 */
	int lastIOIndex = -1;
	
	int lastHTTPMethodIndex = -1;

	public NewJAXRSMethodSelectIOPage() {
		super("");
		setTitle(HatsPlugin
				.getString("JAXRS_define_method_select_io_page_title"));
		setDescription(HatsPlugin
				.getString("JAXRS_define_method_select_io_page_desc"));
	}

	public void createControl(Composite composite) {
		Composite grandComposite = new Composite(composite, SWT.NONE);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);

		createFields(grandComposite);

		// Retrieve the WizardDialog container of the page, so we can enhance the
		// tab ordering of the various elements
		// in this page.
		WizardDialog dialog = (WizardDialog) getWizard().getContainer();
		// The custom tab order applies only when the container is an HWizardDialog, which exposes
		// its cancel, finish and next buttons. Each button is registered with two neighbours,
		// which links the method combo and the IO combo into the cycle.
		if (dialog instanceof HWizardDialog) {
			Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog) dialog).getFinishBtn();
			Button nextBtn = ((HWizardDialog) dialog).getNextBtn();
			// here we add the defined tab order for the buttons in the dialog
			TabOrderListener tabListener = new TabOrderListener();
			tabListener.addNode(cancelBtn, methodField, finishBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(nextBtn, finishBtn, ioField);
		}

		setControl(grandComposite);
		// initPage runs after setControl and casts getWizard, so the page must already belong to a
		// NewJAXRSMethodWizard.
		initPage();
		makeAccessible(methodField);
		// Keeps the finish button disabled when the page is first opened;
		// setVisible(true) completes the page afterwards.
		setPageComplete(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && !initialized) {
			wizard = (NewJAXRSMethodWizard) getWizard();
			initialized = true;
			methodField.setFocus();
			verifyPageComplete();
		}
	}

	/**
	 * Any state counts as complete, and every listener on the page calls this method.
	 */
	protected void verifyPageComplete() {
		setPageComplete(true);
	}

	/**
	 * Adds a label and a read-only combo. The combo spans two of the three grid columns, so the
	 * label and combo fill one row.
	 */
	private Combo createCombo(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER
				| SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(this);
		return combo;
	}

	/**
	 * Uses the same layout as createCombo, but with a text field whose edits trigger
	 * verifyPageComplete through modifyText.
	 */
	private Text createText(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		textField.setLayoutData(gridData);
		textField.addModifyListener(this);
		return textField;
	}

	/**
	 * Create the fields on the panel.
	 */
	private void createFields(final Composite composite) {
		Composite parent = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The grid has three columns: a label or check box in the first, and the field spanning
		// the other two.
		layout.numColumns = 3;
		layout.verticalSpacing = 20;
		parent.setLayout(layout);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);
		methodField = createCombo(parent, HatsPlugin
				.getString("Restful_wrapper_page_method_label"));
		InfopopUtil.setHelp(methodField, "com.ibm.hats.doc.hats5524");
		methodField.removeAll();
		methodField.add("GET");
		methodField.add("POST");
		methodField.add("PUT");
		methodField.add("DELETE");
		// GET stays selected when initPage finds no item matching the wizard's HTTP method.
		methodField.select(0);

		useIOField = new Button(parent, SWT.CHECK);
		useIOField.setText(HatsPlugin.getString("JAXRS_wrapper_page_io_label"));
		useIOField.setSelection(true);
		useIOField.addSelectionListener(this);
		InfopopUtil.setHelp(useIOField, "com.ibm.hats.doc.hats5538");

		ioField = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER
				| SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		ioField.setLayoutData(gridData);
		ioField.addSelectionListener(this);
		// The combo is disabled here even though the box is checked; initPage sets the real
		// enabled state.
		ioField.setEnabled(false);
		InfopopUtil.setHelp(ioField, "com.ibm.hats.doc.hats5519");
	}

	private void initPage() {
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard) getWizard();
		String httpMethod = wizard.getMethod().getHttpMethod();
		for (int i=0; i<methodField.getItemCount(); i++) {
			// Matching ignores case, so get or Get selects GET.
			if (methodField.getItem(i).equalsIgnoreCase(httpMethod)) {
				methodField.select(i);
				break;
			}
		}
		ioField.removeAll();
		String beanName;
		// In edit mode the preselected bean is the method's existing IO name; otherwise it is the
		// wizard's bean name.
		if (wizard.isEditMode()) {
			beanName = wizard.getMethod().getIOName();
		} else {
			beanName = wizard.getBeanName();
		}
		if (wizard.getProject() != null) {
			Vector IOVector = StudioFunctions.getMelvoVioFiles(wizard
					.getProject());
			Enumeration enumIONames = IOVector.elements();
			while (enumIONames.hasMoreElements()) {
				String ioName = (String) enumIONames.nextElement();
				// Names ending in BeanInfo are left out. Names ending in _Properties or _Helper
				// are also left out when the first occurrence of that suffix does not start the
				// name, so AcctBean_Helper is dropped while a bare _Helper is kept.
				if (!ioName.endsWith("BeanInfo")
						&& !(ioName.endsWith("_Properties") && ioName
								.indexOf("_Properties") > 0)
						&& !(ioName.endsWith("_Helper") && ioName
								.indexOf("_Helper") > 0)) {
					ioField.add(ioName);
				}
			}
		}
		// Custom methods start with the IO box cleared and the IO combo disabled.
		useIOField.setSelection(! wizard.getMethod().isCustomMethod());
		ioField.setEnabled(useIOField.getSelection());
		if (beanName != null && ioField.indexOf(beanName) >= 0) {
			ioField.select(ioField.indexOf(beanName));
		} else {
			// A null or unlisted bean name falls back to the first bean. With an empty list
			// nothing is selected and the selection index stays -1.
			ioField.select(0);
		}
		// Recording both indexes now means the first user change is compared against the loaded
		// values, not against -1.
		lastIOIndex = ioField.getSelectionIndex();
		lastHTTPMethodIndex = methodField.getSelectionIndex();
		// Edit mode locks all three controls, so the method and the bean cannot be changed.
		if (wizard.isEditMode()) {
			methodField.setEnabled(false);
			useIOField.setEnabled(false);
			ioField.setEnabled(false);
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The widget is compared against each control in turn. A combo notifies the wizard only when
	 * its index differs from the last reported one.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget e = event.widget;
		if (e.equals(useIOField)) {
			ioField.setEnabled(useIOField.getSelection());
			wizard.useIOChanged();
		}
		if (e.equals(ioField)) {
			if (ioField.getSelectionIndex() != lastIOIndex) {
				wizard.selectedIOChanged();
				lastIOIndex = ioField.getSelectionIndex();
			}
		}
		if (e.equals(methodField)) {
			if (methodField.getSelectionIndex() != lastHTTPMethodIndex) {
				wizard.selectedHTTPMethodChanged();
				lastHTTPMethodIndex = methodField.getSelectionIndex();
			}
		}
		verifyPageComplete();
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		verifyPageComplete();
	}

	public void modifyText(ModifyEvent event) {
		verifyPageComplete();
	}

	public String getSelectedHttpMethod() {
		// Needs a selected item: with no selection the index is -1 and getItem throws
		// IllegalArgumentException. This can occur for the IO combo when the project yields no
		// bean names.
		return methodField.getItem(methodField.getSelectionIndex());
	}
	
	public String getSelectedIOName() {
		return ioField.getItem(ioField.getSelectionIndex());
	}
	
	public boolean isUseIO() {
		return useIOField.getSelection();
	}

}
