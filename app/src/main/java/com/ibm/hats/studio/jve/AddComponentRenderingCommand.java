/*
 * Inserts a host component rendering into the visual design. After confirming that screen captures
 * exist, it turns off the rename prompt, opens the insert-component wizard, and turns the
 * resulting RenderingItem into Java init strings for the model's features. Each
 * setStructuralFeature call only queues an attribute setting in a CommandBuilder, so the model is
 * untouched until the built command runs at the end; the Properties view opens after that.
 * Cancelling throws CancelOperationException before any setting is applied. The earlier rename
 * preference is recorded in the PreservePreferenceCommand passed in.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.components.FieldComponent;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Properties;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.java.vce.VCEPreferences;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

class AddComponentRenderingCommand extends CommandWrapper {

  /**
   * The bean whose features are set; commandBuilder collects the settings in the order they are
   * queued.
   */
  private IJavaObjectInstance     model;
	private CommandBuilder    commandBuilder;
	private ResourceSet       resourceSet;
	private EditDomain        domain;	
	private PreservePreferenceCommand preservePreferenceCommand;

	/**
	 * Constructor for AddComponentRenderingCommand.
	 */
	public AddComponentRenderingCommand(EditDomain domain, IJavaObjectInstance model,
													   PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
		super();
		this.model = model;
		this.domain = domain;
		commandBuilder = new CommandBuilder();
		resourceSet = EMFEditDomainHelper.getResourceSet(domain);		
		preservePreferenceCommand = changeBeanPromptingPreferenceCommand;
	}

  /**
   * Open the wizard for selecting and setting the value for a host
   * component
   *
   * @return A RenderingItem object with all fields populated
   */
  private RenderingItem openInsertHostComponentWizard() {
    // The seed item the wizard starts from uses FieldComponent and SwtFieldWidget, a region of -2
    // on every side, and empty settings and replacement list.
    RenderingItem ri = new RenderingItem(FieldComponent.class.getName(), 
        									SwtFieldWidget.class.getName(), 
        									new BlockScreenRegion(-2,-2,-2,-2), 
        									new Properties(), //component settings
        									new Properties(), //widget settings
        									new TextReplacementList());
	
   	
    InsertComponentWizard wizard = new InsertComponentWizard(new ComponentFactory(ri),
      HatsPlugin.getString("Insert_host_component_title"));
    wizard.setFullPagePreviewEnabled(false);
    HWizardDialog dialog = new HWizardDialog(domain.getEditorPart().getSite().getShell(), wizard, true);
    // OK returns the wizard's edited item; any other result returns null, which makes execute
    // cancel.
    if (dialog.open() == Window.OK) 
      ri = wizard.getRenderingItem();
    else
      ri = null;
    return ri;
  }
	
	/**
	 * @see org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper#execute()
	 */
	public void execute() {
    // This check runs before the preference change, so a cancel here leaves the rename preference
    // untouched.
    if (PDExtUtil.checkExistingScreenCaptures(domain
        .getEditorPart().getEditorSite().getShell()) == false)
      throw new CancelOperationException();
    
    // Turn off the rename prompt and remember the previous preference
    if (VCEPreferences.askForRename())
    {
        JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY",false);
        preservePreferenceCommand.setPreviousPreference(true);
    }
    else
    {
        preservePreferenceCommand.setPreviousPreference(false);
    }
    
    RenderingItem ri = openInsertHostComponentWizard();

    if (ri == null)
      throw new CancelOperationException();

    // component
    setStructuralFeature("component", "\""+ri.getComponentClassName()+"\"");
    // widget
    setStructuralFeature("widget", "\""+ri.getWidgetClassName()+"\"");

    // component settings
    if (ri.getComponentSettings() != null && !ri.getComponentSettings().isEmpty()) {
    	String settingsString = CommonFunctions.propertiesToString(ri.getComponentSettings());
    	setStructuralFeature("componentSettings", "new com.ibm.hats.common.StringableProperties(\""+CommonFunctions.escapeStringForJava(settingsString)+"\")");
    }

    
    // widget settings
    if (ri.getWidgetSettings() != null && !ri.getWidgetSettings().isEmpty()) {
    	String settingsString = CommonFunctions.propertiesToString(ri.getWidgetSettings());
    	setStructuralFeature("widgetSettings", "new com.ibm.hats.common.StringableProperties(\""+CommonFunctions.escapeStringForJava(settingsString)+"\")");
    }


    // region
    ScreenRegion pos = ri.getRegion();
    // For example, rows 1 to 3 and columns 5 to 20 give "new
    // com.ibm.hats.transform.regions.BlockScreenRegion(1,5,3,20)".
    String initString = "new com.ibm.hats.transform.regions.BlockScreenRegion(" +
		pos.startRow + "," +
		pos.startCol + "," +
		pos.endRow   + "," +
		pos.endCol   + ")";
    setStructuralFeature("region", initString);

    // apply text replacement
    setStructuralFeature("applyTextReplacement", "true");
    
    // apply global rules
    setStructuralFeature("applyGlobalRules", "true");

	// text replacement list
	if (ri.getTextReplacementList()!= null && ri.getTextReplacementList().size() > 0) {
		TextReplacementList list = ri.getTextReplacementList();
		String listString = CommonFunctions.escapeStringForJava(list.toSettingsString());
		String escapedListString = "\""+listString+"\"";
		setStructuralFeature("textReplacementList", escapedListString);
	}

    // screen capture
    setStructuralFeature("screenCapture", "\""+ri.getAssociatedScreen()+"\"");

    // alternate
    String alternate = ri.getAlternate();
    if (alternate != null)
      setStructuralFeature("alternate", "\""+alternate+"\"");

	// alternateRenderingSet
	String alternateRenderingSet = ri.getAlternateRenderingSet();
	if(alternateRenderingSet != null){
		setStructuralFeature("alternateRenderingSet", "\""+alternateRenderingSet+"\"");
	}


	// BIDIOpposite
	String BIDIOpposite = ri.getBIDIOpposite();
	// Only "true", in any letter case, is written; "false" or null leaves the feature unset.
	if("true".equalsIgnoreCase(BIDIOpposite)){
		setStructuralFeature("BIDIOpposite", "\""+BIDIOpposite+"\"");
	}

    // Execute the ordered series of commands
    commandBuilder.getCommand().execute();
    StudioFunctions.openPropertiesView();
  }
	
	/**
	 * Overrides CommandWrapper.prepare()
	 * 
	 * @see org.eclipse.ve.internal.cde.commands.CommandWrapper.prepare()
	 */
	protected boolean prepare() {	
		return true;
	}	
	
	/**
	 * Finds the feature by name on the model's class and builds an instance of the feature's type
	 * from the init string, within the domain's resource set. The setting is queued rather than
	 * applied.
	 */
	private void setStructuralFeature(String featureName, String feature) {
     EStructuralFeature eFeature = model.eClass().getEStructuralFeature(featureName);
     IJavaInstance obj =
    	BeanUtilities.createJavaObject((JavaHelpers) eFeature.getEType(), resourceSet, feature);
     commandBuilder.applyAttributeSetting(model, eFeature, obj);
   }

}
