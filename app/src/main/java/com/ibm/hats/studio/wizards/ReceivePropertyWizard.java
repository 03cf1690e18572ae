/*
 * Shows one page for adding or editing something a portlet receives, and picks the page from the
 * project's JSR portlet version. Versions starting with "1." get a receive-property page; all
 * others get a receive-event page. On finish, the page's ReceiveProperty is kept for getProperty.
 * For the event page, the change is also sent to the event controller as an add, a rename or an
 * in-place edit.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.ReceiveEventPage;
import com.ibm.hats.studio.wizards.pages.ReceivePropertyPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard that guides the user in adding custom events to a Portlet.  
 */
public class ReceivePropertyWizard extends Wizard {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	/**
	 * Either a ReceivePropertyPage or a ReceiveEventPage, fixed by the constructor; performFinish
	 * branches on which one it is.
	 */
	private WizardPage page;
	private ReceiveProperty property;
	private String jsrVersion;
	/**
	 * Set only when an existing event is edited on the event page; the property-page path never
	 * reads it.
	 */
	private boolean isEdit = false;
	/**
	 * The name the event had before editing, compared in performFinish to detect a rename.
	 */
	private String originalName;
	private PortletEventController eventController;
	private IProject project;
	
	/**
	 * Constructor for a new event
	 */
	public ReceivePropertyWizard(IProject prj, PortletEventController ctrl) {
		this(null, prj, ctrl);
		project = prj;
	}

	/**
	 * Constructor for events being edited
	 */
	public ReceivePropertyWizard(ReceiveProperty prop, IProject prj, PortletEventController ctrl) {
		super();
		eventController = ctrl;
		project = prj;
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		jsrVersion = J2eeUtils.getJsrPortletVersion(prj);
		if( jsrVersion.startsWith("1.")) {
			if (prop == null) {
				page = new ReceivePropertyPage(prj);
				setWindowTitle(HatsPlugin.getString("ADD_RECEIVE_PROPERTY_PAGE_TITLE"));
			}
			else {
				page = new ReceivePropertyPage(prop, prj);
				setWindowTitle(HatsPlugin.getString("EDIT_RECEIVE_PROPERTY_PAGE_TITLE"));
			}			
		} else {
			if (prop == null) {
				page = new ReceiveEventPage(prj, ctrl);
				setWindowTitle(HatsPlugin.getString("ADD_RECEIVE_EVENT_PAGE_TITLE"));
			} else {
				isEdit = true;
				originalName = prop.getName();
				page = new ReceiveEventPage(prop, prj, ctrl);
				setWindowTitle(HatsPlugin.getString("EDIT_RECEIVE_EVENT_PAGE_TITLE"));
			}
		}
	}

	/**
	 * Adds the Wizard Pages.
	 */
	public void addPages() {
		super.addPages();
		addPage(page);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		if(page instanceof ReceivePropertyPage) {
			property = ((ReceivePropertyPage)page).getProperty();
		}else if(page instanceof ReceiveEventPage) {
			property = ((ReceiveEventPage)page).getProperty();
			if (eventController != null) {
				String eventName = property.getName();
				String newType = property.getType();
				if (isEdit) {
					// A changed name is sent as a rename from originalName, so the controller can
					// replace the old event; an unchanged name only updates the type.
					if (!eventName.equals(originalName)) {
						eventController.renameEvent(originalName, eventName, newType);
					}
					else {
						eventController.editEvent(eventName,  newType);
					}
				}
				else {
					eventController.addEvent(eventName, newType);
				}
				// Bidi conversion is stored only when the project's default connection is
				// bidirectional.
				if(StudioFunctions.isBidiDefaultConnection(project)){
					eventController.setBidiConversion(eventName, property.getBidiConversion());
				}
			}
		}
		// Returns true whatever the page held, so the wizard always closes.
		return true;
	}

	/**
	 * Get's the new Receive Property or Event.
	 */
	public ReceiveProperty getProperty() {
		// Null until performFinish has run.
		return property;
	}
}
