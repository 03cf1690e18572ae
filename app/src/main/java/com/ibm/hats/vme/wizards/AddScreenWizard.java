/*
 * Data-model wizard that collects a new macro screen for a VME editor. Its pages, for choosing or
 * naming the screen, its recognition criteria and its actions, all write into a shared controller
 * under string keys. performFinish reads those keys back into a new MacroScreenModel and into
 * relationship references to the preceding and next screens, which callers read through the
 * getters. The wizard also listens to the controller: a new host screen refreshes the screen
 * descriptor and the action context, and a "rememberScreenReco" change makes finish store the
 * descriptor as a preference. Finish is enabled only after every page has been shown in an
 * AddScreenWizardDialog.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.IModelChangedListener;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.ScreenRelationshipReference;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.wizards.models.AddScreenWizardModel;
import com.ibm.hats.vme.wizards.pages.BasicScreenActionsWizardPage;
import com.ibm.hats.vme.wizards.pages.NewScreenWizardPage;
import com.ibm.hats.vme.wizards.pages.ScreenActionsWizardPage;
import com.ibm.hats.vme.wizards.pages.ScreenRecoCriteriaWizardPage;
import com.ibm.hats.vme.wizards.pages.SelectScreenWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;

public class AddScreenWizard extends AbstractDataModelWizard implements IModelChangedListener {

	protected VmeEditor vmeEditor;
	protected MacroScreenModel macroScreenModel;
	protected ScreenRelationshipReference[] screenRelationshipReferences;
	protected NewScreenWizardPage newScreenPage;
	protected SelectScreenWizardPage selectScreenPage;
	protected ScreenRecoCriteriaWizardPage recoCriteriaPage;
	protected BasicScreenActionsWizardPage basicActionsPage;
	protected ScreenActionsWizardPage advancedActionsPage;
	/**
	 * Becomes true on the first change event for "rememberScreenReco" and is never reset, whatever
	 * value that change carries.
	 */
	private boolean rememberScreenReco = false;
	
	public AddScreenWizard(VmeEditor editor) {
		super(new AddScreenWizardModel(editor.getMacroModel(), editor));
		vmeEditor = editor;
		
		setNeedsProgressMonitor(false);
		setWindowTitle(Messages.getString("AddScreenWizard.add_screen_title"));
		
		// Registered here, so modelChanged runs for controller updates made after construction,
		// including those made by subclass constructors.
		getController().addModelChangedListener(this);
	}
	
	@Override
	protected void addWizardPages() {
		selectScreenPage = new SelectScreenWizardPage();
		addPage(selectScreenPage);
		newScreenPage = new NewScreenWizardPage();
		addPage(newScreenPage);
		recoCriteriaPage = new ScreenRecoCriteriaWizardPage();
		addPage(recoCriteriaPage);
		advancedActionsPage = new ScreenActionsWizardPage();
		addPage(advancedActionsPage);
	}

	@Override
	public boolean performFinish() {
		macroScreenModel = new MacroScreenModel();
		macroScreenModel.setMacroModel(getMacroModel());
		macroScreenModel.setName(getController().getStringData("screenName"));
		ECLScreenDesc eclScreenDesc = (ECLScreenDesc)getController().getData("screenDescriptor");
		if (eclScreenDesc != null) {
			// Rebuilds the descriptor's use-logic from its current criteria before it is stored or
			// saved.
			eclScreenDesc.setUseLogic(StudioFunctions.buildUselogic(eclScreenDesc));
		}
		if (rememberScreenReco) {
			// The descriptor's string form is stored as the default descriptor preference.
			HatsPlugin.getDefault().getPreferenceStore().setValue("defaultScreenDescriptor", eclScreenDesc.toString());
		}
		// Conversion for variables runs after the preference write, so the saved default keeps the
		// unconverted form.
		if (getMacroModel().getHodMacroScreens().isUseVars()) {
			VmeUtils.convertForVars(eclScreenDesc);
		}
		macroScreenModel.setScreenDescriptor(eclScreenDesc);
		macroScreenModel.setAssociatedScreenName(getController().getStringData("associatedScreenCapture"));
		macroScreenModel.setActions((MacroActionModel[])getController().getData("actionModels"));
		macroScreenModel.setEntry(getController().getBooleanData("isEntry"));
		macroScreenModel.setExit(getController().getBooleanData("isExit"));
		macroScreenModel.setTransient(getController().getBooleanData("isTransient"));
		
		screenRelationshipReferences = null;
		// Builds zero, one or two references. For example, preceding screen "A", new screen "B"
		// and next screen "C", with B neither exit nor transient, gives A to B and B to C. Blank
		// names are ignored.
		List references = new ArrayList();
		String prev = getController().getStringData("preceedingScreen");
		if (prev != null && !prev.trim().equals("")) {
			references.add(new ScreenRelationshipReference(prev, macroScreenModel.getName()));
		}
		// Exit and transient screens get no outgoing link, so any next screen is dropped for them.
		if (!macroScreenModel.isExit() && !macroScreenModel.isTransient()) {
			String next = getController().getStringData("nextScreen");
			if (next != null && !next.trim().equals("")) {
				references.add(new ScreenRelationshipReference(macroScreenModel.getName(), next));
			}
		}
		screenRelationshipReferences = (ScreenRelationshipReference[])references.toArray(new ScreenRelationshipReference[references.size()]);
		
		// Always finishes once the values are read; validation is left to the pages and canFinish.
		return true;
	}
	
	public IProject getProject() {
		return vmeEditor.getProject();
	}
	
	public IFile getMacroFile() {
		return vmeEditor.getMacroFile();
	}
	
	public VmeEditor getEditor() {
		return vmeEditor;
	}
	
	public MacroModel getMacroModel() {
		return vmeEditor.getMacroModel();
	}
	
	public MacroScreenModel getMacroScreenModel() {
		return macroScreenModel;
	}
	
	public ScreenRelationshipReference[] getScreenRelationshipReferences() {
		return screenRelationshipReferences;
	}
	
	public boolean getResetLayout() {
		return getController().getBooleanData("resetLayout");
	}
	
	protected IModel getDefaultModel() {
		return new AddScreenWizardModel(getMacroModel(), vmeEditor);
	}
	
	public void modelChanged(ModelChangedEvent event) {
		// Each id is checked on its own, so one event can both set the flag and trigger a refresh
		// for a new host screen.
		if (event.dataIds != null) {
			for (int i=0; i<event.dataIds.length; i++) {
				if (event.dataIds[i].equals("rememberScreenReco")) {
					rememberScreenReco = true;
				}
				if (event.dataIds[i].equals("hostScreen")) {
					updateScreenDescriptor();
					// The context info is updated in place with the new host screen and then set
					// back under the same key.
					MacroActionContextInfo contextInfo = (MacroActionContextInfo)getController().getData("actionContextInfo");
					contextInfo.setHostScreen((HostScreen)getController().getData("hostScreen"));
					getController().setValue("actionContextInfo", contextInfo);
				}
			}
		}
	}
	
	protected void updateScreenDescriptor() {
		ECLScreenDesc screenDesc = (ECLScreenDesc)getController().getData("screenDescriptor");
		HostScreen hostScreen = (HostScreen)getController().getData("hostScreen");
		// Passes along whether the macro's screens use variables.
		VmeUtils.updateScreenDescriptor(hostScreen, screenDesc, getMacroModel().getHodMacroScreens().isUseVars());
	}
	
	@Override
	public boolean canFinish() {
		return super.canFinish() && allPagesShown();
	}
	
	/**
	 * Requires the container to be an AddScreenWizardDialog; stops with false at the first page it
	 * has not shown.
	 */
	protected boolean allPagesShown() {
		boolean ret = true;
		IWizardPage[] pages = getPages();
		for (int i=0; i<pages.length; i++) {
			if (!((AddScreenWizardDialog)getContainer()).hasPageShown(pages[i])) {
				ret = false;
				break;
			}
		}
		return ret;
	}
	
	@Override
	protected boolean needHatsProject() {
		return false;
	}
	
}
