/*
 * Builds the first page of a wizard that creates an empty macro. It reuses the inherited resource
 * composite for the name, location and package fields, and adds a read-only connection dropdown
 * and an auto-connect checkbox to that composite's currently shown panel. Field values are read
 * from and written back to the page controller under string keys. Property events from the
 * resource composite push description, name, project and package edits into the controller, and a
 * project change also refills the connection list. User selections on the dropdown and checkbox
 * are stored through the controller under the keys connection and autoConnect.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.pages.NewMacroPage;
import com.ibm.hats.vme.Messages;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class NewBlankMacroWizardPage extends NewMacroPage implements SelectionListener {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Cleared and refilled by fillConnectionCombo whenever the project changes. Its text reaches
	 * the controller only through widgetSelected, so a default chosen in code is not stored until
	 * the user picks an item.
	 */
	protected Combo connectionCombo;
	/**
	 * Starts checked, but SWT's setSelection fires no selection event. The controller therefore
	 * receives an autoConnect value only after the user toggles the box.
	 */
	protected Button autoConnectCheckbox;

	public NewBlankMacroWizardPage() {
		setTitle(Messages.getString("NewBlankMacroWizardPage.title"));//$NON-NLS-1$
		setDescription(Messages.getString("NewBlankMacroWizardPage.description"));//$NON-NLS-1$
	}

	@Override
	protected Composite createControlArea(Composite parent) {
		// Seeds the resource composite from values the controller already holds under the PROJECT,
		// NAME, LOCATION and PACKAGE field keys.
		IProject project = (IProject)getController().getData("PROJECT_FIELD");
		resComposite = new NewResourceComposite(parent, 8, project);
		resComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		resComposite.setName(getController().getStringData("NAME_FIELD"));
		resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
		resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
		// When no HATS projects are open, the page description is replaced by the prerequisite
		// message. Otherwise the location and package are applied again.
		if (projects.size() == 0) {
			setDescription(HatsPlugin.getString("PROJECT_IS_PREREQ"));
		} else {
			resComposite.setLocationPath(getController().getStringData("LOCATION_FIELD"));
			resComposite.setPackageName(getController().getStringData("PACKAGE_FIELD"));
		}
		// Mirrors composite edits into the controller. Only the project change also touches this
		// page's widgets, by refilling the connection list for the newly chosen project.
		resComposite.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getProperty().equals("PROP_DESCRIPTION")) {
					getController().valueChanged("DESCRIPTION_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_NAME")) {
					getController().valueChanged("NAME_FIELD", event.getNewValue());
				}
				else if (event.getProperty().equals("PROP_PROJECT")) {
					IProject project = (IProject) event.getNewValue();
					getController().valueChanged("PROJECT_FIELD", project);
					fillConnectionCombo(project);
				}
				else if (event.getProperty().equals("PROP_PACKAGE")) {
					getController().valueChanged("PACKAGE_FIELD", event.getNewValue());
				}
			}
		});

		// The extra widgets go into the panel that the composite's StackLayout currently shows, so
		// they sit beside its existing fields. The casts require that layout to be a StackLayout
		// whose top control is a Composite.
		StackLayout stack = (StackLayout) resComposite.getLayout();
		Composite c = (Composite) stack.topControl;
		Label label = new Label(c, SWT.NONE);
		label.setText(Messages.getString("GeneralMacroPropertiesPage.connectionField"));
		
		connectionCombo = new Combo(c, SWT.BORDER | SWT.READ_ONLY);
		connectionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectionCombo.addSelectionListener(this);
		InfopopUtil.setHelp(connectionCombo, "com.ibm.hats.doc.hats0537");
		// Appends the combo to the end of the panel's explicit tab order so keyboard traversal
		// reaches it. The step is skipped when getTabList returns null.
		Control[] currentTabList = c.getTabList();
		if(currentTabList!=null){
			Control[] newTabList = new Control[currentTabList.length + 1];
			System.arraycopy(currentTabList, 0, newTabList, 0, currentTabList.length);
			newTabList[currentTabList.length] = connectionCombo;
			c.setTabList(newTabList); 
		}
		
		// An empty label takes the cell before the checkbox, keeping the label-then-control
		// pattern used for the connection row.
		label = new Label(c, SWT.NONE);
		autoConnectCheckbox = new Button(c, SWT.CHECK);
		autoConnectCheckbox.setText(Messages.getString("NewBlankMacroWizardPage.autoConnect"));//$NON-NLS-1$
		autoConnectCheckbox.addSelectionListener(this);
		autoConnectCheckbox.setSelection(true);
		InfopopUtil.setHelp(autoConnectCheckbox, "com.ibm.hats.doc.hats0516");

		// Must run after connectionCombo is created, because fillConnectionCombo clears and fills
		// it.
		fillConnectionCombo(project);
		
		return resComposite;
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The checkbox state is turned into the string true or false by concatenation before it is
	 * stored.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == connectionCombo)
			getController().setValue("connection", connectionCombo.getText());
		else if (event.getSource() == autoConnectCheckbox)
			getController().setValue("autoConnect", autoConnectCheckbox.getSelection() + "");
	}

	/**
	 * Works in two steps: it reads the default host connection name from the cached application,
	 * then lists the project's connection names sorted. If the application cannot be read, there
	 * is no default. If listing fails, filling stops silently and keeps whatever was added.
	 * Example: connections b and a with default b become items a, b, and item 1 is selected. If
	 * the default is not in the list, nothing is selected.
	 */
	protected void fillConnectionCombo(IProject project) {
		String defaultConnection = null;
		try {
			Application app = HatsResourceCache.getApplication(project);
			defaultConnection = app.getDefaultHostConnectionName();
		} catch (Exception ex) {
			defaultConnection = null;
		}
		// Clearing first keeps a project switch from mixing the old project's connections with the
		// new ones.
		connectionCombo.removeAll();

		try {
			Vector connections = StudioFunctions.getConnections(project);
			connections = StudioFunctions.sortStringVector(connections);
			for (int i = 0; i < connections.size(); i++) {
				connectionCombo.add((String) connections.elementAt(i));
			}
			// The loop returns at the first item whose text equals the default, so only one item
			// is ever selected.
			if (defaultConnection != null) {
				for (int i = 0; i < connectionCombo.getItemCount(); i++) {
					if (connectionCombo.getItem(i).equals(defaultConnection)) {
						connectionCombo.select(i);
						return;
					}
				}
			}
		} catch (Exception ex) {
		}
	}
}
