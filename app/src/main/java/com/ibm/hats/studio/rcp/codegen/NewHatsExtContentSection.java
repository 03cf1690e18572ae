package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.preferences.GeneralPage;
import com.ibm.hats.rcp.ui.preferences.PrintSettingsPage;
import com.ibm.hats.rcp.ui.preferences.TroubleshootingPage;
import com.ibm.hats.rcp.ui.properties.ApplicationInfoPage;
import com.ibm.hats.rcp.ui.properties.ConnectionParameterOverridePage;
import com.ibm.hats.rcp.ui.properties.VariableOverridePage;
import com.ibm.hats.rcp.ui.views.ApplicationsView;
import com.ibm.hats.rcp.ui.views.PrintJobsView;
import com.ibm.hats.rcp.ui.views.PrintJobsView5250;
import com.ibm.hats.studio.StudioFunctions;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.pde.core.plugin.IPluginReference;
import org.eclipse.pde.ui.templates.PluginReference;
import org.eclipse.ui.internal.keys.KeysPreferencePage;
import org.eclipse.ui.internal.themes.ColorsAndFontsPreferencePage;

public class NewHatsExtContentSection extends AbstractContentSection {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public NewHatsExtContentSection(PluginFieldData data) {
		super(data);
	}
	
	public URL getTemplateLocation() {
		try {
			// Only the exact string "IBM_WMC" selects the wmc template tree. Every other target,
			// including WED and Notes, uses the rcp tree. The equals call is on the value
			// returned, so a null target platform throws and ends up as a null return.
			if (pluginData.getTargetPlatform().equals("IBM_WMC")){ //$NON-NLS-1$
			return new URL(StudioFunctions.getBundleInstallURL("com.ibm.hats"), "predefined/projects/wmc/ext");	 //$NON-NLS-1$ //$NON-NLS-2$
			}
			return new URL(StudioFunctions.getBundleInstallURL("com.ibm.hats"), "predefined/projects/rcp/ext");	 //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e){
			return null;
		}
	}
	
	public IPluginReference[] getDependencies(String schemaVersion) {
		// These are the plugins the generated plugin requires. A version of null with match rule 0
		// adds no version constraint.
		List ret = new ArrayList();
		ret.add(new PluginReference("org.eclipse.ui", null, 0)); //$NON-NLS-1$
		ret.add(new PluginReference("org.eclipse.core.runtime", null, 0)); //$NON-NLS-1$
		ret.add(new PluginReference("com.ibm.hats.core", null, 0)); //$NON-NLS-1$
		ret.add(new PluginReference("com.ibm.hats.rcp.runtime", null, 0)); //$NON-NLS-1$
		ret.add(new PluginReference("com.ibm.hats.rcp.ui", null, 0)); //$NON-NLS-1$
		return (IPluginReference[])ret.toArray(new IPluginReference[ret.size()]);
	}
	
	
	public NewExtensionInfo[] getNewExtensionInfo() {
		// The result of the superclass call is discarded. Only its side effects, if any, matter
		// here.
		super.getNewExtensionInfo();
		List ret = new ArrayList();
		
		// org.eclipse.core.runtime.applications
		NewExtensionInfo nei = new NewExtensionInfo("org.eclipse.core.runtime.applications", "application", "application"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		NewNestedElementInfo ei = new NewNestedElementInfo("run"); //$NON-NLS-1$
		ei.setAttribute("class", StudioFunctions.getDefaultPackageNameForRcpApplications()+".HostAccessApplication"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.addNestedElement(ei);
		ret.add(nei);
		
		//org.eclipse.core.runtime.products
		nei = new NewExtensionInfo("org.eclipse.core.runtime.products", "product", "product"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The product points at the application declared above, and its full id is the plugin id
		// plus ".application". This only matches if the application extension keeps the local id
		// "application".
		nei.setAttribute("application",pluginData.getId()+".application"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name","%APPLICATION_TITLE");  //$NON-NLS-2$ //$NON-NLS-1$ 
		ei = new NewNestedElementInfo("property"); //$NON-NLS-1$
		ei.setAttribute("name", "windowImages"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("value", "images/applications_view.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.addNestedElement(ei);
		ei = new NewNestedElementInfo("property");//$NON-NLS-1$
		ei.setAttribute("name", "aboutText");//$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("value", "%ABOUT");//$NON-NLS-1$ //$NON-NLS-2$
		nei.addNestedElement(ei);
		ret.add(nei);
		
		// org.eclipse.ui.perspectives
		nei = new NewExtensionInfo("org.eclipse.ui.perspectives", "perspective"); //$NON-NLS-1$
		nei.setAttribute("icon", "images/applications_view.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", StudioFunctions.getDefaultPackageNameForRcpPerspectives()+".MainPerspective"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%PERSPECTIVE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		// This perspective id is also the PerspectiveId in getExpeditorExtensionInfo. Both
		// literals must stay equal, or the Expeditor entry opens nothing.
		nei.setAttribute("id", "hostaccess.perspectives.main"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);
		
		// org.eclipse.ui.views
		String viewCategoryId = ApplicationsView.class.getPackage().getName();
		nei = new NewExtensionInfo("org.eclipse.ui.views", "category"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%VIEW_CATEGORY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		nei.setAttribute("id", viewCategoryId); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);
		
		nei = new NewExtensionInfo("org.eclipse.ui.views", "view"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%APPLICATIONS_VIEW_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("category", viewCategoryId); //$NON-NLS-1$ 
		nei.setAttribute("icon", "images/applications_view.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", ApplicationsView.class.getName()); //$NON-NLS-1$
		nei.setAttribute("id", ApplicationsView.ID); //$NON-NLS-1$
		ret.add(nei);
		
		// org.eclipse.ui.views
		nei = new NewExtensionInfo("org.eclipse.ui.views", "view"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("category", viewCategoryId); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%PRINT_JOBS_VIEW_3270_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("icon", "images/print_enabled.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", PrintJobsView.class.getName()); //$NON-NLS-1$
		nei.setAttribute("id", PrintJobsView.ID); //$NON-NLS-1$
		ret.add(nei);
		
		// org.eclipse.ui.views
		nei = new NewExtensionInfo("org.eclipse.ui.views", "view"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("category", viewCategoryId); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%PRINT_JOBS_VIEW_5250_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("icon", "images/print_enabled.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", PrintJobsView5250.class.getName()); //$NON-NLS-1$
		nei.setAttribute("id", PrintJobsView5250.ID); //$NON-NLS-1$
		ret.add(nei);
		
		// org.eclipse.ui.propertyPages  com.ibm.hats.rcp.ui.properties.VariableOverridePage
		nei = new NewExtensionInfo("org.eclipse.ui.propertyPages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		// The page class name is used as the page id. Each page is registered only for
		// RcpApplication objects, through objectClass.
		nei.setAttribute("id", VariableOverridePage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("name", "%VARIABLES_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("objectClass", RcpApplication.class.getName()); //$NON-NLS-1$
		nei.setAttribute("class", VariableOverridePage.class.getName()); //$NON-NLS-1$
		ret.add(nei);
		
		// org.eclipse.ui.propertyPages
		nei = new NewExtensionInfo("org.eclipse.ui.propertyPages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("id", ConnectionParameterOverridePage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("name", "%CONNECTION_PARAMETERS_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("objectClass", RcpApplication.class.getName()); //$NON-NLS-1$
		nei.setAttribute("class", ConnectionParameterOverridePage.class.getName()); //$NON-NLS-1$
		ret.add(nei);
		
		// org.eclipse.ui.propertyPages
		nei = new NewExtensionInfo("org.eclipse.ui.propertyPages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("id", ApplicationInfoPage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("name", "%INFO_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("objectClass", RcpApplication.class.getName()); //$NON-NLS-1$
		nei.setAttribute("class", ApplicationInfoPage.class.getName()); //$NON-NLS-1$
		ret.add(nei);
		
		// print action 
		nei = new NewExtensionInfo("org.eclipse.ui.actionSets", "actionSet"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.runtime.extension.printActionSet"); //$NON-NLS-1$
		nei.setAttribute("label", "com.ibm.hats.rcp.runtime.extension.printActionSet"); //$NON-NLS-1$
		// The action set is hidden by default. The print action inside it is a retargetable action
		// (retarget="true"), so the active part provides the handler that actually prints.
		nei.setAttribute("visible", "false"); //$NON-NLS-1$
		ei = new NewNestedElementInfo("action");
		ei.setAttribute("id", "com.ibm.hats.rcp.ui.actions.PrintTransformationAction"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("disabledIcon", "images/print_disabled.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("icon", "images/print_enabled.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("menubarPath", "file/print"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("retarget", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		ei.setAttribute("label", "%MENU_PRINT"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.addNestedElement(ei);
		ret.add(nei);
		
		//-- preferences
		//preference pages
		nei = new NewExtensionInfo("org.eclipse.ui.preferencePages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		// This page has no category, so it is the root. The troubleshooting and print settings
		// pages below hang under it by naming GeneralPage's class name as their category.
		nei.setAttribute("name", "%PERSPECTIVE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", GeneralPage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("id", GeneralPage.class.getName()); //$NON-NLS-1$
		ret.add(nei);

		// org.eclipse.ui.preferencePages
		nei = new NewExtensionInfo("org.eclipse.ui.preferencePages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%TROUBLESHOOTING_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", TroubleshootingPage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("id", TroubleshootingPage.class.getName()); //$NON-NLS-1$
		nei.setAttribute("category", GeneralPage.class.getName()); //$NON-NLS-1$
		ret.add(nei);

		//-- print settings page
		nei = new NewExtensionInfo("org.eclipse.ui.preferencePages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%PRINT_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", PrintSettingsPage.class.getName()); //$NON-NLS-1$ 
		nei.setAttribute("id", PrintSettingsPage.class.getName()); //$NON-NLS-1$
		nei.setAttribute("category", GeneralPage.class.getName()); //$NON-NLS-1$
		ret.add(nei);

		//-- keys page
		nei = new NewExtensionInfo("org.eclipse.ui.preferencePages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%KEYS_PAGE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		// The class is resolved through the workbench ExtensionFactory key instead of a direct
		// class name. The id still uses the internal page class name, so it follows that class's
		// name.
		nei.setAttribute("class", "org.eclipse.ui.ExtensionFactory:keysPreferencePage"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("id", KeysPreferencePage.class.getName()); //$NON-NLS-1$
		ret.add(nei);

		//-- colors and fonts page
		nei = new NewExtensionInfo("org.eclipse.ui.preferencePages", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%COLORS_AND_FONTS_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("class", "org.eclipse.ui.ExtensionFactory:colorsAndFontsPreferencePage"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("id", ColorsAndFontsPreferencePage.class.getName()); //$NON-NLS-1$
		ret.add(nei);

		//-- keyboard shortcuts
		//... context
		nei = new NewExtensionInfo("org.eclipse.ui.contexts", "context");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%KEYBOARD_CONTEXT_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("description", "%KEYBOARD_CONTEXT_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
		// This context id is the contextId of every key binding generated in this class, including
		// the Hannover ones. Renaming it here alone would leave those bindings pointing at a
		// context that does not exist.
		nei.setAttribute("id", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("parentId", "org.eclipse.ui.contexts.window"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... command category
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "category");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%COMMAND_CATEGORY_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("description", "%COMMAND_CATEGORY_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
		// Every command in this method uses this category id as its categoryId, and the value is
		// repeated as a literal each time. A change here has to be made at every use.
		nei.setAttribute("id", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		// The same default command info is fetched again inside getHannoverBindings, so both
		// schemes bind the same set of keys.
		RcpUiUtils.KeyboardCommandInfo[] defaultKeyboardCommandInfo = RcpUiUtils.getDefaultKeyboardCommandInfo();
		
		int i;
		//... commands
		for (i = 0; i < defaultKeyboardCommandInfo.length; i++) {
			RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
			nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("name", info.getCommand()); //$NON-NLS-1$
			nei.setAttribute("id", info.getCommandId());             //$NON-NLS-1$
			nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(nei);
		}
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%TOGGLE_KEYBOARD_SUPPORT"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.toggleKeyboardSupport");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... key bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		// The default accelerator scheme applies these bindings on a plain Eclipse workbench.
		// getHannoverBindings repeats the same command and key pairs under the Notes scheme.
		nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.toggleKeyboardSupport"); //$NON-NLS-1$ //$NON-NLS-2$
		// The toggle command this binding targets is declared just above with the same id. A
		// binding whose commandId has no matching command declaration does not take effect.
		nei.setAttribute("sequence", "Ctrl+K"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//---- connection details
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%SHOW_CONNECTION_DETAILS"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.showConnectionDetails");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//---additional commands
		//... commands
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "paste"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.paste");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... key bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.paste"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+V"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... commands
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "copy"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.copy");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... key bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.copy"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+C"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... commands
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "cut"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.cut");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... key bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.cut"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+X"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... commands
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "reverse"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.send_reverse");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		//... key bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.send_reverse"); //$NON-NLS-1$ //$NON-NLS-2$
		// Binds the reverse command, whose id is send_reverse, to Alt plus the CR key in the
		// transformation context.
		nei.setAttribute("sequence", "Alt+CR"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);		

		//---- connection properties
		nei = new NewExtensionInfo("org.eclipse.ui.commands", "command");  //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("name", "%SHOW_CONNECTION_PROPERTIES"); //$NON-NLS-1$
		nei.setAttribute("id", "com.ibm.hats.rcp.showProperties");             //$NON-NLS-1$
		nei.setAttribute("categoryId", "com.ibm.hats.rcp.transformationCategory"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);
		
		//... key bindings
		for (i = 0; i < defaultKeyboardCommandInfo.length; i++) {
		    RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
			nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
			nei.setAttribute("schemeId", "org.eclipse.ui.defaultAcceleratorConfiguration"); //$NON-NLS-1$
			nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("commandId", info.getCommandId()); //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("sequence", info.getKeySequence()); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(nei);
		}

		//alternate key bindings for WED and Notes
		if (pluginData.getTargetPlatform().equals("IBM_WED") || //$NON-NLS-1$
			pluginData.getTargetPlatform().equals("NOTES")){ //$NON-NLS-1$
			// Extra bindings under the Hannover scheme are appended after the default-scheme ones,
			// so on WED and Notes each command carries a binding in both schemes. A scheme that is
			// not active leaves its bindings ignored.
			ArrayList hannoverScheme = getHannoverBindings();
			if (hannoverScheme.size()>0){
				ret.addAll(hannoverScheme);
			}
			//... Expeditor info
			ret.add(getExpeditorExtensionInfo());
		}
		// Entry order follows the order of the calls above. The WED and Notes additions always
		// come last.
		return (NewExtensionInfo[])ret.toArray(new NewExtensionInfo[ret.size()]);
	}

	/**
	 * Returns a NewExtensionInfo that can be used with Websphere Expeditor as an extension for
	 * the com.ibm.eswe.workbench.WctApplication extension point
	 */
	public static NewExtensionInfo getExpeditorExtensionInfo(){
		// The third argument gives this extension its own id, unlike the default ids used for the
		// other entries. The icon path is relative to the generated plugin.
		NewExtensionInfo nei = new NewExtensionInfo("com.ibm.eswe.workbench.WctApplication", "Application", "com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		nei.setAttribute("DisplayName", "%PERSPECTIVE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("Icon", "images/hatswcticon_16x16.png"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("PerspectiveId","hostaccess.perspectives.main");  //$NON-NLS-1$ //$NON-NLS-2$
		return nei;
	}
	
	/**
	 * return a list containing extension info for key bindings in the Hannover scheme,
	 * used for keyboard shortcuts when packaging for WED or Notes.
	 */
	public static ArrayList getHannoverBindings(){
		// A new list is built on each call, so callers may add to it or change it freely. It
		// always holds the five fixed bindings plus one for each default keyboard command, so it
		// is never empty.
		ArrayList ret = new ArrayList();
		NewExtensionInfo nei = null;
		
		//... bindings
		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.toggleKeyboardSupport"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+K"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.paste"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+V"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.copy"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+C"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.cut"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Ctrl+X"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);

		nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
		nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("commandId", "com.ibm.hats.rcp.send_reverse"); //$NON-NLS-1$ //$NON-NLS-2$
		nei.setAttribute("sequence", "Alt+CR"); //$NON-NLS-1$ //$NON-NLS-2$
		ret.add(nei);
		
		// This covers the same default command set that getNewExtensionInfo binds under the
		// default scheme, so the two schemes offer matching keys.
		RcpUiUtils.KeyboardCommandInfo[] defaultKeyboardCommandInfo = RcpUiUtils.getDefaultKeyboardCommandInfo();
		//... key bindings
		for (int i = 0; i < defaultKeyboardCommandInfo.length; i++) {
			RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
			nei = new NewExtensionInfo("org.eclipse.ui.bindings", "key"); //$NON-NLS-1$
			nei.setAttribute("schemeId", "com.ibm.workplace.notes.hannoverConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("contextId", "com.ibm.hats.rcp.transformationContext"); //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("commandId", info.getCommandId()); //$NON-NLS-1$ //$NON-NLS-2$
			nei.setAttribute("sequence", info.getKeySequence()); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(nei);
		}
		return ret;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.AbstractTemplateSection#postExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void postExecute(IProgressMonitor monitor) {
		super.postExecute(monitor);
	}	

}
