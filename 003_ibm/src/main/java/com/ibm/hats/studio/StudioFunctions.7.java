package com.ibm.hats.studio;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.GVRefInEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.studio.fixutility.FixUtil;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.perspective.actions.HOpenWelcomePageAction;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

public class StudioFunctions implements CommonConstants, StudioConstants {

	// Reserved words rejected as Java identifiers
	static String[] sReserved = new String[] {
		"abstract"	,	"boolean"  ,   "break"      ,  "byte"     ,
		"byvalue"	,	"case"    ,    "cast"       ,  "catch"    ,
		"char"		,	"class"   ,    "const"      ,  "continue" ,
		"do"		,	"double" ,     "else"       ,  "extends"  ,
		"future"	,	"generic" ,    "goto"       ,  "inner"    ,
		"int"		,	"interface"  , "long"       ,  "native"   ,
		"new"		,	"null"    ,    "operator"   ,  "outer"    ,
		"package"	,	"private" ,    "protected"  ,  "public"   ,
		"rest"		,	"return"   ,   "short"      ,  "static"   ,
		"var" };

	/**
	 * The refresh picks up edits made outside the workbench; refresh errors are ignored so the
	 * file handle is still returned.
	 */
	protected static IFile getRuntimePropertiesFile(IProject project, String filename) {
		IFile file = getProjectFile(project, filename);
		try{
			file.refreshLocal(IResource.DEPTH_ONE, null);
		}
		catch (Exception e){
		}
		return file;
	}

	/**
	 * Returns null for plugin projects when the com.ibm.hats.rcp.runtime.extension project is
	 * absent, and for any exception. For EAR projects the file may come back null or not yet
	 * existing.
	 */
	public static IFile getProjectFile(IProject project, String filename) {
		IFile file = null;
		try {
			if (isPortletProject(project)) {
				IFile tmpfile = project.getFolder(
							PathFinder.getWebInfFolder()).getFile(filename);
				return tmpfile;
			}
			//	If plugin project
			if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project) || isHatsRuntimeExtensionPluginProject(project)) {
				// All plugin project kinds share the runtime files kept in the
				// com.ibm.hats.rcp.runtime.extension project rather than their own.
				IProject ibmRuntimeProject = project.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");
				if (ibmRuntimeProject != null && ibmRuntimeProject.exists()) {
					return ibmRuntimeProject.getFile(filename);		
				}else{
					return null;
				}
			}

			//	If EAR
			if (isEarProject(project)) {
				file = J2eeUtils.getFileFromEarContent(project, filename);
			} 

			//	Otherwise look in the referencing EAR, then in the web lib folder
			else {
				List ears = J2eeUtils.getReferencingEarProjectList(project);
				IProject earProject = null;
				// Only the first referencing EAR is consulted when a web project belongs to
				// several.
				if(ears.size()>0) {
					earProject = (IProject) ears.get(0);
					file = J2eeUtils.getFileFromEarContent(earProject, filename);
				}
				
				// The web lib folder is used only when the EAR has no such file, and only if it
				// exists there; otherwise the EAR result, possibly non-existent, is returned.
				if (file == null || file.exists() == false) {
					IFile tmpfile2 = project.getFolder(PathFinder.getWebLibFolder()).getFile(filename);
					if (tmpfile2 != null && tmpfile2.exists()){
						file = tmpfile2;	
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return file;
	}

	public static IFile getRunOnServerFile(IProject project) {
		return getRuntimePropertiesFile(project, "runtime-debug.properties");
	}

	public static IFile getRuntimeFile(IProject project) {
		return getRuntimePropertiesFile(project, "runtime.properties");
	}

	/**
	 * Never returns null; a missing project, missing file or read error all yield an empty
	 * Properties.
	 */
	public static Properties getRunOnServerProperties(IProject project) {
		Properties props = new Properties();
		try {
			if (null == project || !project.exists()) {
				return props;
			}
			IFile iFile = getRunOnServerFile(project);
			if (iFile == null) {
				return props;
			}

			// On first use runtime-debug.properties is seeded from a copy of runtime.properties,
			// so both start with the same keys.
			File file = iFile.getLocation().toFile();
			if(!file.exists()) {
				File runtimeFile = getRuntimeFile(project).getLocation().toFile();
				if(runtimeFile != null && runtimeFile.exists()) {
					File runOnServerFile = file;
					FileInputStream fis = new FileInputStream(runtimeFile);
					props.load(fis);
					FileOutputStream fos = new FileOutputStream(runOnServerFile);
					props.store(fos, "");
					// The copy is written with java.io behind the workspace's back, so the
					// resource is refreshed to keep the workspace in sync.
					iFile.refreshLocal(IResource.DEPTH_ZERO, null);
					fis.close();
					fos.close();
					return props;			
				}else{
					return props;
				}
			}
			// getContents(true) forces reading even when the workspace is out of sync with the
			// disk.
			InputStream is = iFile.getContents(true);
			if (is != null) {
				props.load(is);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return props;
	}

	/**
	 * Returns false if the project is missing or any write fails; the file is created when absent.
	 */
	public static boolean storeRunOnServerProperties(Properties props, String header, IProject project, IProgressMonitor monitor) {
		if (project == null || !project.exists()) {
			return false;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			//	Properties.store() writes escaped unicodes
			props.store(baos, header);
			InputStream is = new ByteArrayInputStream(baos.toByteArray());
			IFile file = getRunOnServerFile(project);
			if (file != null && file.exists()) {
				file.setContents(is, true, false, monitor);
			} else {
				file.create(is, true, monitor);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean displayTerminal(IProject project, Shell shell) {
		Properties props = getRunOnServerProperties(project);
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();		       
		boolean showDisplayTerminal = store.getBoolean("SHOW_DISPLAY_TERMINAL_PREF");
		if(showDisplayTerminal){
			String displayTerminal = props.getProperty("trace.HOD.DISPLAYTERMINAL");
			if (displayTerminal == null)
				displayTerminal = "";
			else
				displayTerminal = displayTerminal.trim();
			MessageDialogWithToggle dialog = new MessageDialogWithToggle(
			shell, 
			HatsPlugin.getString("Display_terminal"), 
			null, 
			HatsPlugin.getString("Prompt_display_terminal"),  
			MessageDialog.QUESTION, 
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL },
			0,
			HatsPlugin.getString("Do_not_show_with_pref"),
			false);
			int ret = dialog.open();
			// MessageDialogWithToggle reports button N as IDialogConstants.INTERNAL_ID + N, so 2
			// is Yes, 3 is No and 1 is the dialog's cancel code; Yes stores 1 and No stores 0 for
			// trace.HOD.DISPLAYTERMINAL.
			if (ret == 2) {
				// The file is only rewritten when the stored value changes, so repeated answers
				// leave it untouched.
				if (!displayTerminal.equals("1")) {
					props.setProperty("trace.HOD.DISPLAYTERMINAL", "1");
					StudioFunctions.storeRunOnServerProperties(props, "", project, null);							
				}
			} else if (ret == 3) {
				if (!displayTerminal.equals("0")) {
					props.setProperty("trace.HOD.DISPLAYTERMINAL", "0");
					StudioFunctions.storeRunOnServerProperties(props, "", project, null);							
				}
			} else if (ret == 1) {
				// Cancel returns false before the toggle is read, so ticking "do not show" and
				// then cancelling leaves the preference on.
				return false;
			}
			// Once cleared, this preference skips the dialog from then on and the method returns
			// true without asking.
			if(dialog.getToggleState()) store.setValue("SHOW_DISPLAY_TERMINAL_PREF", false);
		}
		return true;
	}

	public static boolean isHatsResource(IResource resource) {
		boolean ret = false;
		if (resource != null) {
			IProject project = null;
			if (resource instanceof IProject) {
				project = (IProject) resource;
			} else {
				project = resource.getProject();
			}
			if (project != null) {
				// EJB projects count as HATS resources alongside projects with the HATS nature.
				ret = isHatsProject(project) || isEjbProject(project);
			}
		}
		return ret;
	}

	public static boolean isHatsProject(IProject project) {
		try {
			return project.hasNature("com.ibm.hats.HATS90Nature");
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * Only projects with the older com.ibm.hats.studio.HatsNature are reported as unsupported; a
	 * nature lookup failure counts as supported.
	 */
	public static boolean isSupportedHatsProject(IProject project) {
		boolean isSupported = true;
		try {
			if (project.hasNature("com.ibm.hats.studio.HatsNature")) {
				isSupported = false;
			}
		} catch (CoreException e) {
		}
		return isSupported;
	}

	public static boolean isLegacyProject(IProject project) {
		boolean isLegacy = false;
		String version = getHatsVersion(project);
		// Without a recorded version the project is matched against each older release check;
		// otherwise versions are compared as floats, so "8.5" is older than "9.0".
		if (version.equals("unknown.version")) {
			isLegacy = FixUtil.isHats5Project(project) || FixUtil.isHats6Project(project) || FixUtil.isHats7Project(project) || FixUtil.isHats71Project(project) || FixUtil.isHats75Project(project) || FixUtil.isHats8Project(project) || FixUtil.isHats85Project(project);
		} else {
			String latestHatsVersion = getLatestHatsVersion();
			// A version string that is not a plain decimal makes parseFloat throw here.
			float ftLatestHatsVersion = Float.parseFloat(latestHatsVersion);
			float ftVersion = Float.parseFloat(version);
			isLegacy = ftVersion < ftLatestHatsVersion;
		}
		return isLegacy;
	}

	public static String getOS() {
		return Platform.getOS();
	}

	public static boolean isLinux() {
		return Platform.getOS().equals(Platform.OS_LINUX);
	}

	public static boolean isWin32() {
		return Platform.getOS().equals(Platform.OS_WIN32);
	}
	
	public static boolean enableActivity(String activityId){
		return StudioFunctions.enableActivities(new String[] {activityId});
	}

	// Enables the given activities in the workbench
	public static boolean enableActivities(String[] activityId) {
		if (activityId == null)
			return false;

		//	get workbench
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		if(workbench == null){
			return false;
		}
		//	get activity support
		final IWorkbenchActivitySupport actSupport = workbench.getActivitySupport();
		//	get activity manager
		IActivityManager actManager = actSupport.getActivityManager();
		//	get enabled activity ids
		Set list = actManager.getEnabledActivityIds();
		// A copy is taken so the enabled set is only replaced as a whole through
		// setEnabledActivityIds.
		Set newList = new HashSet(list);
		for(int i=0; i<activityId.length; i++){
			if(!newList.contains(activityId[i])){
				newList.add(activityId[i]);
			}
		}
		// The set always holds at least the requested ids unless the array was empty.
		if( !newList.isEmpty() ){
			//	these steps need to be run in sync with the UI
			Display.getDefault().syncExec( 
				new Runnable() { 
					public void run() {
						try{
							actSupport.setEnabledActivityIds(newList);			    	    
						} catch (Exception e) {
							e.printStackTrace();
						}					    
					} 				
				} 
			);
		}
		// Returns true even when the UI update fails, because the failure is only printed inside
		// the runnable.
		return true;
	}

	public static void showActiveActivities() {
		//	get workbench
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		if(workbench == null){
			return;	
		}
		//	get activity support
		final IWorkbenchActivitySupport actSupport = workbench.getActivitySupport();
		//	get activity manager
		IActivityManager actManager = actSupport.getActivityManager();
		//	get enabled activity IDs
		Set list = actManager.getEnabledActivityIds();
		Iterator iterator = list.iterator();
		while( iterator.hasNext()){
			System.out.println("Activity=" + iterator.next().toString());
		}	
	}
	
	public static void turnOnValidation(){		
	}	
	
	public static void turnOffValidation(){
	}
	
	/**
	 * Rejects null, empty, listed reserved words and strings that are not Java identifier start
	 * plus identifier parts. The list holds old reserved words but not, for example, "if", "for"
	 * or "this".
	 */
	public static boolean isValidJavaIdentifier(String test){
		if (test == null || test.length() == 0)
			return false;
		else{
			//test for reserved word
			for (int i = 0, length = sReserved.length; i < length; i++)
				if (sReserved[i].equals(test))
					return false;
		}
		
		
		if(!Character.isJavaIdentifierStart(test.charAt(0))) 
			return false;
		for(int i=0, length = test.length(); i< length; i++ )
			if  (!Character.isJavaIdentifierPart(test.charAt(i)))
				return false;
		return true;	
	}	
	
	public static boolean isValidJavaClassname(String test, boolean includePackage){
		if (test == null || test.length() == 0)
			return false;
		else{
			//test for reserved word
			for (int i = 0, length = sReserved.length; i < length; i++)
				if (sReserved[i].equals(test))
					return false;
		}
		
		
		if(!Character.isJavaIdentifierStart(test.charAt(0)))
			 return false;
		for(int i=0, length = test.length(); i< length; i++ )
			if(!Character.isJavaIdentifierPart(test.charAt(i))){
				// With includePackage, dots are allowed anywhere after the first character, so
				// "a..b" and "a." also pass.
				if(!(includePackage && (test.charAt(i) == '.'))){
					return false;
				}
			}
		return true;	
	}	
		
	/**
	 * The EAR must contain all three files; a null or missing project returns false.
	 */
	public static boolean containHatsJars(IProject earProject){
		String[] files = new String[]{
			"hatsruntime.jar",
			"hatscommon.jar",
			"product.xml"
		};
		
		if( earProject != null && earProject.exists()){
			for(int i=0; i<files.length; i++){
				if(!J2eeUtils.doesFileExistInEar(earProject, files[i])) return false;
			}
			return true;
		}	
		else 
			return false;
	}
		
	public static void setDialogSettings(String key, boolean value){	
		HatsPlugin.getDefault().getDialogSettings().put(key,(value));
	}
	
	public static boolean getDialogSettings(String name){
		return HatsPlugin.getDefault().getDialogSettings().getBoolean(name);
	}
	
	public static void openPropertiesView() {
		if (!HatsPlugin.getBooleanPreference("OPEN_PROPERTIES_PREF")) 
			return;
		Display.getDefault().asyncExec(new Runnable() {
			public void run(){
				HatsPlugin.openView(IPageLayout.ID_PROP_SHEET);  //use the eclipse string ID
			}
		});
	}
	
	/**
	 * Both the start and, for combination events, the end screen description are scanned for
	 * global-variable custom descriptors.
	 */
	public static void getGVsInCustomReco(HScreenRecognizeEvent event, String appName, String eventName, String eventFilePath, List returnList){
		GVRefInEvent ref = new GVRefInEvent(eventName, eventFilePath);
		
		ECLScreenDesc screenDesc = event.getScreenDescription();
		Vector descriptors = screenDesc.GetDescriptors();
					
		for(int i = 0; i < descriptors.size(); i++){
			// A descriptor matches when its ID contains the global variable reco class name or
			// "VariableCompare" anywhere.
			boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
								((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
								(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
			if(isGVReco){
				ECLSDCustom eclsd = (ECLSDCustom)((ECLSDCustom)descriptors.elementAt(i));
				CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
				String name = recoObj.getLeftName();
				String gvResource = recoObj.getLeftResource();
				// Any resource other than "shared" is treated as a local variable.
				boolean isShared = gvResource.equals("shared");
				CommonFunctions.addGVItem(name, isShared,
						appName, ref,
						returnList);
			}
		}
		if(event instanceof ScreenCombinationEvent){
			ScreenCombinationEvent sce = (ScreenCombinationEvent)event;
			screenDesc = sce.getEndScreenDescription();
			descriptors = screenDesc.GetDescriptors();
			for(int i = 0; i < descriptors.size(); i++){
				boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
									((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
									(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
				if(isGVReco){
					ECLSDCustom eclsd = (ECLSDCustom)((ECLSDCustom)descriptors.elementAt(i));
					CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
					String name = recoObj.getLeftName();
					String gvResource = recoObj.getLeftResource();
					boolean isShared = gvResource.equals("shared");
					CommonFunctions.addGVItem(name, isShared,
											appName, ref,
											returnList);
				}
			}			
		}
	}
	
	/**
	 * Only descriptors whose left name and shared flag both match are renamed; returns true if any
	 * ID was rewritten.
	 */
	public static boolean renameGVsInCustomReco(HScreenRecognizeEvent event, String oldName, String newName, boolean isShared){
		boolean dirty = false;
		
		ECLScreenDesc screenDesc = event.getScreenDescription();
		Vector descriptors = screenDesc.GetDescriptors();
					
		for(int i = 0; i < descriptors.size(); i++){
			boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
								((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
								(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
			if(isGVReco){
				ECLSDCustom eclsd = (ECLSDCustom)((ECLSDCustom)descriptors.elementAt(i));
				CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
				String name = recoObj.getLeftName();
				String shared = recoObj.getLeftResource();
				boolean fShared = shared.equals("shared");
				if( name.equals(oldName) && (fShared == isShared) ){
					recoObj.setLeftName(newName);
					String id = recoObj.rebuildID();
					// The descriptor ID encodes the variable, so the renamed parser rebuilds the
					// full ID and replaces the old one.
					eclsd.SetID(id);
					dirty = true;
				}
			}
		}
		if(event instanceof ScreenCombinationEvent){
			ScreenCombinationEvent sce = (ScreenCombinationEvent)event;
			screenDesc = sce.getEndScreenDescription();
			descriptors = screenDesc.GetDescriptors();
			for(int i = 0; i < descriptors.size(); i++){
				boolean isGVReco = ((descriptors.elementAt(i)instanceof ECLSDCustom) && 
									((((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1) ||
									(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1)));
				if(isGVReco){
					ECLSDCustom eclsd = (ECLSDCustom)((ECLSDCustom)descriptors.elementAt(i));
					CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
					String name = recoObj.getLeftName();
					String shared = recoObj.getLeftResource();
					boolean fShared = shared.equals("shared");
					if( name.equals(oldName) && (fShared == isShared) ){
						recoObj.setLeftName(newName);
						String id = recoObj.rebuildID();
						eclsd.SetID(id);
						dirty = true;
					}
				}
			}			
		}
		return dirty;
	}
	
	public static void openWelcomePage() {
		openWelcomePage(false);
	}
	
	public static void openWelcomePage(boolean force) {
		final HOpenWelcomePageAction act  = new HOpenWelcomePageAction();
		if(force){
			act.run();
		}
		else{
			IWorkbenchWindow window = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
			if(window == null){
				return;
			}
			IWorkbenchPage page = window.getActivePage();
			if(page == null){
				return;	
			}
			// Deferred to the UI thread; with no active window or page nothing is shown.
			window.getShell().getDisplay().asyncExec(new Runnable(){
	
				public void run() {
					IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
					String prevSave = settings.get("WELCOME_PAGE_OPEN");
					boolean open = settings.getBoolean("WELCOME_PAGE_OPEN");
					// No saved setting means the welcome page has never been dismissed, so it
					// opens by default.
					if(prevSave == null  || open == true ){
						act.run();					
					}
				}				
			});
		}
	}	
	
	public static Status generateErrorStatus(String errorMessage) {
		return StudioFunctions.generateErrorStatus(errorMessage, null);
	}
	
	public static Status generateErrorStatus(String errorMessage, Exception exception) {
		// The status code is IStatus.INFO even though the severity is ERROR.
		return new Status(IStatus.ERROR, "com.ibm.hats", IStatus.INFO, errorMessage, exception);
	}
	
	public static Status generateWarningStatus(String warningMessage) {
		return new Status(IStatus.WARNING, "com.ibm.hats", IStatus.OK, warningMessage, null);
	}
	
	public static boolean isErrorStatus(IStatus status) {
		return (status.getSeverity() == IStatus.ERROR);
	}
	
	public static boolean isWarningStatus(IStatus status) {
		return (status.getSeverity() == IStatus.WARNING);
	}	

	public static IPluginModelBase getWorkspacePluginModel( IProject project) {
		if(project == null || !project.exists()){
			return null;
		}
		IFile file = null;
		// MANIFEST.MF takes priority over plugin.xml; projects with neither give null.
		if (project.exists(new Path("META-INF/MANIFEST.MF"))){
			file = project.getFile("META-INF/MANIFEST.MF");
		}
		else if (project.exists(new Path("plugin.xml"))){
			file = project.getFile("plugin.xml");
		}
		if (file == null) {
			return null;
		}
		WorkspacePluginModel model = new WorkspacePluginModel(file, true);
		try {
			InputStream is = file.getContents(true);
			// Any load failure returns null instead of a partly loaded model.
			model.load(is, false);
			is.close();
			return model;
		} catch (Exception e) {
		}
		return null;
	}
}
