/*
 * Wizard page for naming a new component or widget and choosing which existing items to associate
 * with it. With forComponent set it lists the project's widgets; otherwise it lists components,
 * leaving out the table component and pattern components. Each time the page is shown, the table
 * is rebuilt from a fresh registry scan, and the display name defaults to the wizard's class name
 * if the field is empty. getAssociatedObjects maps checked rows back to registry objects through
 * tableItemObjects, whose order matches the table rows.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.wizards.NewComponentWidgetWizard;

import java.util.Vector;

import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class AssociateComponentWidgetPage extends HWizardPage implements ModifyListener {

	public final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.AssociateComponentWidgetPage"; //$NON-NLS-1$

	private Text displayName;

	private Table table;

	private NewComponentWidgetWizard wizard;

	/**
	 * True when the wizard creates a component, which is associated with widgets. False when it
	 * creates a widget, which is associated with components.
	 */
	private boolean forComponent;

	/**
	 * Registry objects in the same order as the table rows, so row i corresponds to element i; it
	 * is replaced on every fillTable call.
	 */
	private Vector tableItemObjects = new Vector();

	public AssociateComponentWidgetPage(NewComponentWidgetWizard wizard, boolean forComponent) {
		super(""); //$NON-NLS-1$
		this.forComponent = forComponent;
		this.wizard = wizard;
		if (forComponent) {
			setTitle(HatsPlugin.getString("Create_component_page_title")); //$NON-NLS-1$
			setDescription(HatsPlugin.getString("Create_component_page_desc")); //$NON-NLS-1$
		} else {
			setTitle(HatsPlugin.getString("Create_widget_page_title")); //$NON-NLS-1$
			setDescription(HatsPlugin.getString("Create_widget_page_desc")); //$NON-NLS-1$
		}
	}

	@Override
	public void createControl(Composite composite) {
		// main composite
		Composite grandComposite = new Composite(composite, SWT.NULL);

		GridLayout compositeLayout = new GridLayout();
		grandComposite.setLayout(compositeLayout);

		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);

		// display name field
		createDisplayNameField(grandComposite);

		new Label(grandComposite, SWT.HORIZONTAL);

		// association label
		if (forComponent) {
			createLabel(grandComposite, HatsPlugin.getString("Component_association_label")); //$NON-NLS-1$
		} else {
			createLabel(grandComposite, HatsPlugin.getString("Widget_association_label")); //$NON-NLS-1$
		}

		// table
		table = new Table(grandComposite, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin.getString("Table_column1_header")); //$NON-NLS-1$
		column1.setWidth(420);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 200;
		gridData.widthHint = 420;
		table.setLayoutData(gridData);

		setControl(grandComposite);

		makeAccessible(displayName);

		// The page starts complete, and modifyText checks it again once the name field changes.
		setPageComplete(true);

		InfopopUtil.setHelp(displayName, "com.ibm.hats.doc.hats4203");
		if (forComponent) {
			InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats4204");
		} else {
			InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats4205");
		}
	}

	private void fillTable() {
		// Clears earlier rows, so check marks made before leaving the page are lost when it is
		// shown again.
		table.removeAll();

		CWRegistry registry = new CWRegistry(wizard.getProject(), false, false, true, true);
		WidgetInfo wi;
		ComponentInfo ci;

		if (forComponent) {
			// Here the sorted vector itself backs the rows, with one row per widget in the same
			// order.
			tableItemObjects = CWRegistry.sortVector(registry.getWidgets());
			for (int i = 0; i < tableItemObjects.size(); i++) {
				wi = (WidgetInfo) tableItemObjects.get(i);
				TableItem item = new TableItem(table, SWT.NONE, table.getItemCount());
				item.setChecked(false);
				item.setText(0, wi.getDisplayName());
			}
		} else {
			// A new vector is built alongside the rows, so skipped components never shift the
			// row-to-object mapping.
			tableItemObjects = new Vector();
			Vector allComponents = CWRegistry.sortVector(registry.getAllComponents());
			for (int i = 0; i < allComponents.size(); i++) {
				ci = (ComponentInfo) allComponents.get(i);
				// Table components, matched by class name, and pattern components are not offered
				// for association.
				if ((ci.getClassName().equals("com.ibm.hats.transform.components.TableComponent")) || (ci.isPatternComponent())) {
					continue;
				}
				TableItem item = new TableItem(table, SWT.NONE, table.getItemCount());
				item.setChecked(false);
				item.setText(0, ci.getDisplayName());
				tableItemObjects.add(ci);
			}
		}
	}

	private void createDisplayNameField(Composite composite) {
		Composite parent = new Composite(composite, SWT.NULL);
		// create the desired layout for this wizard page
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);

		displayName = createText(parent, HatsPlugin.getString("Display_name_label")); //$NON-NLS-1$
		displayName.addModifyListener(this);

		// Selecting the whole text on focus lets the user replace the suggested name simply by
		// typing.
		displayName.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent event) {
				((Text) event.widget).selectAll();
			}

			public void focusLost(FocusEvent event) {
			}
		});

	}

	/**
	 * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			fillTable();
			// Only an empty field gets the default, so a name typed earlier survives moving back
			// and forth between pages.
			if (displayName.getText().equals("")) { //$NON-NLS-1$
				displayName.setText(wizard.getClassName());
			}
			displayName.setFocus();
		}
	}

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		verifyPageComplete();
	}

	protected void verifyPageComplete() {
		String name = displayName.getText();
		// An empty name shows an error tied to the field and blocks the wizard; any other text
		// clears the error.
		if (name == null || name.equals("")) { //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("Display_name_required"), displayName); //$NON-NLS-1$
			setPageComplete(false);
		} else {
			setErrorMessage(null, null);
			setPageComplete(true);
		}
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());
		label.setText(text);

		return label;
	}

	/**
	 * Adds a caption label and a stretching text field as the two cells of the two-column row
	 * built by createDisplayNameField.
	 */
	private Text createText(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		textField.setLayoutData(gridData);

		return textField;
	}

	public String getDisplayName() {
		return displayName.getText();
	}

	public Vector getAssociatedObjects() {
		Vector associatedObjects = new Vector();
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				// Relies on tableItemObjects lining up with the table rows, as fillTable builds
				// them.
				associatedObjects.add(tableItemObjects.elementAt(i));
			}
		}
		return associatedObjects;
	}

}
