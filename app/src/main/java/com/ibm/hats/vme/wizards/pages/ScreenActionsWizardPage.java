/*
 * Lets the user edit the action list for the screen being added, exchanging all data through the
 * wizard model controller. createControl reads actionModels, hostScreen and actionContextInfo from
 * the controller, attaches the host screen to the context, and initialises the actions composite
 * with them. Edits in the composite arrive as property changes, which revalidate and store the
 * composite's current models back under actionModels. Controller changes flow the other way
 * through modelChanged, which refreshes the composite's context or reloads its models.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.datamodel.IModelChangedListener;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.ScreenActionsComposite;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.MacroActionModel;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ScreenActionsWizardPage extends AbstractAddScreenWizardPage implements
IModelChangedListener, IPropertyChangeListener {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; 

	// GUI WIDGETS
	private ScreenActionsComposite actionsComposite;

	public ScreenActionsWizardPage() {
		super("actions");
		this.setTitle(Messages.getString("ScreenActionsWizardPage.title"));
		this.setDescription(Messages.getString("ScreenActionsWizardPage.description"));
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(1,false));

		actionsComposite = new ScreenActionsComposite(c, SWT.NONE);
		MacroActionModel[] actionModels = (MacroActionModel[])getWizardModelController().getData("actionModels");
		HostScreen hostScreen = (HostScreen)getWizardModelController().getData("hostScreen");
		MacroActionContextInfo contextInfo = (MacroActionContextInfo)getWizardModelController().getData("actionContextInfo");
		// The context info must already be in the controller when this page is built, since
		// setHostScreen is called on it directly.
		contextInfo.setHostScreen(hostScreen);
		actionsComposite.init(actionModels, contextInfo);
		actionsComposite.addPropertyChangeListener(this);
		getWizardModelController().addModelChangedListener(this);

		// Runs once after initialisation so the warning reflects the action models supplied by the
		// controller.
		validatePage();
		
		setControl(c);
	}

	/**
	 * Returns early while the composite does not exist. A change to actionModels re-initialises
	 * the composite but keeps the context info it already holds.
	 */
	public void modelChanged(ModelChangedEvent event) {
		if(actionsComposite == null)
			return;

		if(event.dataIds!=null){
			for(int i=0; i < event.dataIds.length; i++){
				if(event.dataIds[i].equals("actionContextInfo")){
					MacroActionContextInfo contextInfo = (MacroActionContextInfo)getWizardModelController().getData("actionContextInfo");
					actionsComposite.setMacroActionContextInfo(contextInfo);
				}
				else if(event.dataIds[i].equals("actionModels")){
					MacroActionModel[] actionModels = (MacroActionModel[])getWizardModelController().getData("actionModels");
					actionsComposite.init(actionModels, actionsComposite.getMacroActionContextInfo());
				}
			}
		}
	}

	/**
	 * Validation runs before the models are written back, so the warning matches the list being
	 * stored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		validatePage();
		getWizardModelController().setValue("actionModels", actionsComposite != null ? actionsComposite.getActionModels() : null);
	}

	/**
	 * Only warns: with no actions, null or empty, the recommendation message appears. Page
	 * completeness is left untouched.
	 */
	public void validatePage() {
		MacroActionModel[] models = actionsComposite.getActionModels();
		if(models ==null || models.length ==0){
			setMessage(Messages.getString("ScreenActionsWizardPage.recommendOneActionMessage"), WARNING);
		}else
			setMessage(null, WARNING);
	}
}
