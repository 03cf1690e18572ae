/*
 * Presents the host connection settings of a BasicSettingsComposite as a wizard page and reports
 * when they are complete. A connection passed to setConnection before the controls exist is kept
 * and applied when createControl builds the composite. The page listens to property changes from
 * the composite and recomputes completion on each change, on setConnection and each time the page
 * is shown or hidden. The getters read straight from the composite, so they work only after
 * createControl has run.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.wizards.HWizard;
import com.ibm.hats.studio.wizards.NewConnectionWizard;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This wizard page uses a composite instance of BasicSettingsComposite.
 */
public class BasicConnectionPage extends HWizardPage implements IPropertyChangeListener, SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.BasicConnectionPage"; //$NON-NLS-1$
	private Text appNameTF;

	public BasicSettingsComposite basicComposite;

	/**
	 * Connection shown in the composite; may be set before createControl and is applied there.
	 */
	private HodPoolSpec myConnection;

	/**
	 * Constructor for BasicConnectionPage
	 * 
	 * @param pageName
	 */
	public BasicConnectionPage(String pageName) {
		super(pageName);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		try {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			layout.numColumns = 1;
			composite.setLayout(layout);
			basicComposite = new BasicSettingsComposite(composite);
			// Applies a connection supplied through setConnection before the controls were built.
			if (myConnection != null) {
				basicComposite.setConnection(myConnection);
			}
			basicComposite.addPropertyChangeListener(this);
			if (getWizard() instanceof IPropertyChangeListener) {
				// The wizard is registered as a second listener, so both the page and the wizard
				// receive each settings change.
				basicComposite.addPropertyChangeListener((IPropertyChangeListener) getWizard());
			}
			setControl(composite);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void verifyComplete() {

		try {
			// The page is complete only when all five checks pass; evaluation stops at the first
			// check that fails.
			boolean complete = basicComposite.isValidHostName() && basicComposite.isValidPort()
					&& basicComposite.isValidSessionType() && basicComposite.isValidScreenSize()
					&& basicComposite.isValidCodePage();

			setPageComplete(complete);

		} catch (Exception e) {
			// On an exception, setPageComplete is not reached and the page keeps its previous
			// completion state.
			System.out.println("** Exception in verifyComplete"); //$NON-NLS-1$
			e.printStackTrace();
		}

	}

	public BasicSettingsComposite getBasicSettingsComposite() {
		return basicComposite;
	}

	public HodPoolSpec getConnection() {
		return myConnection;
	}

	public void setConnection(HodPoolSpec newConnection) {
		myConnection = newConnection;
		// Before createControl the composite is null, so the value is only stored and later
		// applied in createControl.
		if (basicComposite == null) {
			return;
		}
		basicComposite.setConnection(myConnection);
		verifyComplete();
	}

	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		verifyComplete();
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Delegates to the composite; called before createControl this throws a NullPointerException
	 * because basicComposite is null.
	 */
	public String getHostName() {

		return basicComposite.getHostName();
	}

	public String getPort() {

		return basicComposite.getPort();
	}

	public String getSessionType() {

		return basicComposite.getSessionType();
	}

	public boolean isSessionEnhanced() {

		return basicComposite.isSessionEnhanced();
	}

	public String getCodePage() {

		return basicComposite.getCodePage();
	}

	public String getCodePageKey() {

		return basicComposite.getCodePageKey();
	}

	public String getScreenSize() {

		return basicComposite.getScreenSize();
	}

	/**
	 * Overriding this method so that the setting of the Window title can be done dynamically based on the connection
	 * name
	 * 
	 * @see IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// Code to dynamically update the window title
			HWizard wizard = (HWizard) getWizard();
			// Only a NewConnectionWizard gets a title built from its connection name; other
			// wizards keep their title.
			if (wizard instanceof NewConnectionWizard)
				wizard.setWindowTitle(HatsPlugin.getString("Conn_wizard_title_named",
						((NewConnectionWizard) wizard).getName()));
		}

		// Set focus to the basic settings composite
		basicComposite.setFocus();

		// Completion is recomputed whenever visibility changes, so it reflects any settings
		// changed while the page was hidden.
		verifyComplete();
	}

}
