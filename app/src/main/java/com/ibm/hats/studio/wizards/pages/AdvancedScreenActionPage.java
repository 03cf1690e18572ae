/*
 * Wizard page that lets the user edit the list of actions attached to an event through an
 * HActionListComposite, while keeping that event in the wizard's shared data model.
 * createControlArea builds the composite and hands it the project. pageVisible runs each time the
 * page is shown and pushes the current event, its host screen and the portlet event controller
 * into the composite. Edits reported by the composite are written back under the EVENT key, and
 * table selections trigger revalidation, which fails while the event has no actions.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HActionListComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.wtp.operations.PortletEventController;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class AdvancedScreenActionPage extends AbstractDataModelWizardPage
		implements IPropertyChangeListener, SelectionListener {

	public final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.AdvancedScreenActionPage"; //$NON-NLS-1$

	private HActionListComposite composite;

	public AdvancedScreenActionPage() {
		super(HatsPlugin.getString("Adv_action_page_ID")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Adv_action_page_description")); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Adv_action_page_title")); //$NON-NLS-1$
		setMessage(HatsPlugin.getString("UCD_13_SCW") + "\n" + HatsPlugin.getString("UCD_14_SCW"));//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#pageVisible()
	 */
	@Override
	protected void pageVisible(){
		super.pageVisible();
		// Reads the event from the controller each time the page is shown, so changes made on
		// earlier pages are picked up.
		HEvent tempEvent = (HEvent) getController().getData("EVENT");

		//if we have an HEvent then set it on the composite
		if(tempEvent!=null){
			composite.setEvent(tempEvent);
			HostScreen hostScreen;
			// The host screen comes either from the live terminal screen stored under HOST_SCREEN
			// or from the chosen screen capture file, which is loaded through the resource cache.
			if (getController().getBooleanData(
					"USE_TERMINAL_SCREEN")) {
				hostScreen = (HostScreen) getController().getData(
						"HOST_SCREEN");
			} else {
				IFile screenCapture = (IFile) getController()
						.getData("SCREEN_CAPTURE");
				hostScreen = HatsResourceCache.getHostScreen(screenCapture);
			}

			composite.setHostScreen(hostScreen);
		}
		
		//set the portlet event controller
		composite.setPortletEventController((PortletEventController)getController().getData("JSR286_EVENT_CONTROLLER"));
	}

	/**
	 * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#createControlArea(Composite)
	 */
	@Override
	protected Composite createControlArea(Composite parent) {
		// pageVisible dereferences this field, so the control area must be created before the page
		// is first shown.
		composite = new HActionListComposite(parent, SWT.NONE);

		//set the iProject
		IProject iProject = (IProject) getController().getData(
				"PROJECT_FIELD");
		composite.setIProject(iProject);

		//add layout
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);

		//add listeners
		composite.addPropertyChangeListener(this);
		// Selection changes only trigger revalidation; event edits arrive through propertyChange
		// instead.
		composite.addSelectionListener(this);


		makeAccessible(composite.getTable());

		return composite;
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Not used
	}

	public void widgetSelected(SelectionEvent e) {
		verifyPageComplete();
	}

	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// Only EVENT_EDIT notifications are copied back, and the controller's EVENT value is what
		// validatePage checks.
		if (e.getProperty().equals(HActionListComposite.EVENT_EDIT)) {
			getController().valueChanged("EVENT", composite.getEvent());
		}
	}

	/**
	 * The page is valid only when the event has at least one action.
	 */
	@Override
	protected IStatus validatePage() {
		// A missing event is reported the same way as a missing or empty action list.
		HEvent tempEvent = (HEvent) getController().getData("EVENT");
		HActionList tempActionList = tempEvent == null ? null : tempEvent.getActionList();
		if ((tempActionList) == null || (tempActionList.isEmpty())) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("Action_list_invalid1_text")); //$NON-NLS-1$
		}

		// if everything else is valid then return super.validatePage
		return super.validatePage();
	}
}
