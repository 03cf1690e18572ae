/*
 * Wizard page that wraps an LUOrIDComposite for a connection and a project. The connection and
 * project may be set before or after createControl. The setters store the value and forward it to
 * the composite once it exists, and createControl applies whatever was stored earlier. The page
 * never blocks the wizard: it is marked complete whenever it is shown or propertyChange is called.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.composites.LUOrIDComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class AdvancedSettingsPage extends HWizardPage implements IPropertyChangeListener,
		SelectionListener {

	public final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.AdvancedSettingsPage"; //$NON-NLS-1$

	public LUOrIDComposite advancedComposite;

	public HodPoolSpec myConnection;

	private IProject myProject;

	public AdvancedSettingsPage(String pageName) {
		super(pageName);
		// Starts incomplete; setVisible is what marks it complete.
		setPageComplete(false);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Requires createControl to have run already, because advancedComposite is created there.
		advancedComposite.setFocus();
		verifyComplete();
	}

	@Override
	public void createControl(Composite parent) {
		try {
			Composite composite = new Composite(parent, SWT.NULL);
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			layout.numColumns = 1;
			composite.setLayout(layout);

			advancedComposite = new LUOrIDComposite(composite);

			if (myProject != null) {
				advancedComposite.setProject(myProject);
			}

			if (myConnection != null) {
				advancedComposite.setConnection(myConnection);
			}

			// Lets the wizard receive the composite's property changes directly when the wizard
			// implements the listener interface.
			if (getWizard() instanceof IPropertyChangeListener) {
				advancedComposite.addPropertyChangeListener((IPropertyChangeListener) getWizard());
			}

			setControl(composite);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public LUOrIDComposite getLUOrIDComposite() {
		return advancedComposite;
	}

	/**
	 * Marks the page complete; the page has no required fields.
	 */
	private void verifyComplete() {
		try {
			boolean complete = true;
			setPageComplete(complete);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HodPoolSpec getConnection() {
		return myConnection;
	}

	public void setConnection(HodPoolSpec newConnection) {
		myConnection = newConnection;
		// Before createControl the value is only kept, and createControl passes it on later.
		if (advancedComposite != null) {
			advancedComposite.setConnection(myConnection);
		}

	}

	public void setProject(IProject project) {
		myProject = project;
		if (advancedComposite != null) {
			advancedComposite.setProject(project);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		event.getProperty();
		verifyComplete();
	}

	public void widgetSelected(SelectionEvent event) {

	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

}
