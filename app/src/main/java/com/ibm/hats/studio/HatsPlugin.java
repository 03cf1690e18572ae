package com.ibm.hats.studio;

import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.misc.StudioLog;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.vme.VmePreferenceConstants;
import com.ibm.hats.vme.misc.ColorManager;
import com.ibm.hats.vme.misc.FontManager;
import com.ibm.hats.vme.preferences.VmePreferencesPage;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallChangedListener;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.PropertyChangeEvent;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.intro.IIntroPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.navigator.ResourceNavigator;
import org.osgi.framework.BundleContext;

/**
 * Main plugin class to be used in the desktop.
 */
public class HatsPlugin extends AbstractUIPlugin implements StudioConstants, VmePreferenceConstants, CommonConstants, IStartup {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASSNAME = "com.ibm.hats.studio.HatsPlugin"; //$NON-NLS-1$
	// Java directory
	private static final String JAVA_HOME = "java.home"; //$NON-NLS-1$
	
	// The path of the JRE directory
	private static final String JRE_DIRECTORY = File.separator+"jre"; //$NON-NLS-1$
	
	// JCL Desktop environment ID
	private static final String JCL_DESKTOP_ID = "com.ibm.rcp.dee"; //$NON-NLS-1$
	
	// The shared instance.
	private static HatsPlugin plugin;

	// Studio resource bundle
	private HatsMsgs studioMsgs;

	// Image Loader
	private ResourceLoader loader;

	/**
	 * Listener for HATS perspective changes
	 */
	private HatsPerspectiveListener hatsPerspectiveListener;
	
	private IVMInstallChangedListener vmInstallChangedListener;
		
	// Currently active view type: HatsProjectView or EjbProjectView
	private static String activeView = "com.ibm.hats.studio.views.HatsProjectView"; //$NON-NLS-1$
	
	private static StudioLog studioLogger;
	
	private String latestHatsVersion;
	
	
	// Indicates whether the WebFacing perspective is active
	private boolean isWFPerspectiveActive;

	/**
	 * The constructor.
	 */
	public HatsPlugin() {
		super();
		// The shared instance is published before the fields below are built, so getDefault()
		// inside this constructor already returns this object.
		plugin = this;
		studioMsgs = new HatsMsgs("studio"); //$NON-NLS-1$
		loader = new ResourceLoader(new StudioResourceProvider());
		hatsPerspectiveListener = new HatsPerspectiveListener();
		// Relies on plugin having been set above; getDefault() here returns this same instance.
		studioLogger = new StudioLog(getDefault().getLog());
	}
	
	/**
	 * StartUp extension point implementation
	 */
	public void earlyStartup(){
		StudioFunctions.enableActivities(getRequiredActivities());
		String [] args = Platform.getCommandLineArgs();
		boolean openHatsPerspective = false;
		for (int i=0; i<args.length; i++) {
			if (args[i].equals("-OpenHatsPerspective")) { //$NON-NLS-1$
				openHatsPerspective = true;
				// Runs only when the flag is present, so isWFPerspectiveActive stays false
				// otherwise and the check at the end of this method depends on the flag alone.
				checkWFPerspectiveActive();
				break;
			}
		}

		// Add the perspective listener to the active workbench window on the UI thread
		Display.getDefault().syncExec(new Runnable () {
			public void run() {
				try {
					IWorkbenchWindow wbw = getPluginWorkbench().getActiveWorkbenchWindow();
					if (wbw == null) 
						return;
					wbw.addPerspectiveListener(hatsPerspectiveListener);
					
					// Show migration and check versions message if we're starting in Hats persp
					IWorkbenchPage[] pages = wbw.getPages();
					if (pages != null) {
						boolean startInHatsPerspective = false;
						// Stops at the first page whose perspective is the HATS one; migration and
						// maintenance run only when some open page already shows it.
						for (int i=0; i<pages.length && !startInHatsPerspective; i++){
							IPerspectiveDescriptor pd = pages[i].getPerspective();
							if (pd.getId().equals("com.ibm.hats.studio.perspective.HPerspective")) //$NON-NLS-1$
								startInHatsPerspective = true;
						}
						if (startInHatsPerspective) {
										
							// Bring up migration dialog box
							StudioFunctions.showMigrationMessage();
							
							// Check if any emergency maintenance should be applied
							StudioFunctions.applyMaintenance();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Failures in the runtime check are swallowed silently so that startup continues.
		Display.getDefault().syncExec(new Runnable () {
			public void run() {
				try {
					if (StudioFunctions.hasAnyHatsRichClientProject()) {
						IWorkbenchWindow wbw = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
						if (wbw != null && wbw.getShell() != null)
							RcpUtils.checkRuntimeInstalled(wbw.getShell());
					}
				} catch (Exception e) {
				}
			}
		});
		
		try {
			// to detect if jre is changed.
			vmInstallChangedListener = new IVMInstallChangedListener() {
				public void defaultVMInstallChanged(IVMInstall previous, IVMInstall current) {
					// A null current install means there is no default JRE, so there is nothing to
					// check.
					if (current == null) return;
					
					// check if current JRE is incompatible with runtime used to develop RCP applications
					if (current != null && current.getId().startsWith(JCL_DESKTOP_ID)) {
						final String name = current.getName();
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if (getDefault().getPreferenceStore().getBoolean("SHOW_INCOMPATIBLE_JRE_WARNING_PREF")) { //$NON-NLS-1$
									MessageDialogWithToggle dialog = new MyMessageDialogWithToggle(Display.getDefault().getActiveShell(),
											getString("INCOMPATIBLE_JRE_TITLE"), null, //$NON-NLS-1$
											getString("INCOMPATIBLE_JRE_MESSAGE", name), //$NON-NLS-1$
											4, new String[] { IDialogConstants.OK_LABEL }, 0,
											getString("NO_SHOW_MESSAGE_AGAIN"), false); //$NON-NLS-1$

									// The dialog's return code starts at 3 (see
									// MyMessageDialogWithToggle), so the loop body runs at least
									// once.
									int rc = 3;
									// Reopen the dialog while it returns rc=3 (cancel), see MyMessageDialogWithToggle class.
									while (rc==3 	&& !Display.getDefault().getActiveShell().isDisposed()) {
									      rc = dialog.open(); 
								    }
									// The toggle means "don't show again", so the stored
									// preference is its negation; the warning stays on unless the
									// user ticks the box.
									getDefault().getPreferenceStore().setValue("SHOW_INCOMPATIBLE_JRE_WARNING_PREF", !dialog.getToggleState()); //$NON-NLS-1$
								}
							}
						});
					}
				}
				public void vmAdded(IVMInstall vm) {}
				public void vmChanged(PropertyChangeEvent event) {}
				public void vmRemoved(IVMInstall vm) {}
			};
			JavaRuntime.addVMInstallChangedListener(vmInstallChangedListener);			
			
			IVMInstall defaultVmInstall = JavaRuntime.getDefaultVMInstall();
			// The listener fires only on later changes, so an incompatible default JRE that is
			// already set at startup is checked here by calling it once directly with the same
			// install as both previous and current.
			if (defaultVmInstall != null && defaultVmInstall.getId().startsWith(JCL_DESKTOP_ID))
				vmInstallChangedListener.defaultVMInstallChanged(defaultVmInstall, defaultVmInstall);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Opening the HATS perspective is skipped while the WebFacing perspective is active, even
		// when the command-line flag asks for it.
		if (openHatsPerspective && !isWFPerspectiveActive) {
			// Show a wait cursor while the Hats perspective opens up on the UI thread
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						Display display = Display.getDefault();
						Shell shell = display.getActiveShell();
						if (shell != null) {
							// Cursor style 1 is passed as a raw SWT constant; setCursor(null)
							// below restores the default, but an exception thrown in between
							// leaves the busy cursor set.
							shell.setCursor(new Cursor(display,1));
							IWorkbench workbench = getPluginWorkbench();
							IIntroPart introPart = workbench.getIntroManager().getIntro();
							if (introPart != null)
								workbench.getIntroManager().closeIntro(introPart);
							workbench.showPerspective("com.ibm.hats.studio.perspective.HPerspective",workbench.getActiveWorkbenchWindow()); //$NON-NLS-1$
							shell.setCursor(null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Logs the version and build to standard output every time the bundle activates.
		System.out.println(HatsPlugin.getString("STUDIO_VERSION_INFO_MSG", //$NON-NLS-1$
				CommonFunctions.getVersion(), CommonFunctions.getBuildID()));
		// Classpath variables are refreshed on each start so that projects resolve against the
		// current install locations of the bundles.
		setClasspathVar();
		RcpUtils.addPluginModelListener();
		RcpUtils.buildJveEditingInfoFile();
		latestHatsVersion = J2eeUtils.getLatestVersion("web.hats"); //$NON-NLS-1$
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Listeners are detached before super.stop; the JRE listener field is cleared so a
		// repeated stop does not try to remove it twice.
		removeHatsPerspectiveListener();
		
		if (vmInstallChangedListener != null) {
			JavaRuntime.removeVMInstallChangedListener(vmInstallChangedListener);
			vmInstallChangedListener = null;
		}
		
		super.stop(context);
	}

	/**
	 * Gets the resource bundle with messages for this plugin.
	 */
	public ResourceBundle getResourceBundle() {
		return studioMsgs.getBundle();
	}

	/**
	 * Returns the shared instance.
	 */
	public static HatsPlugin getDefault() {
		return plugin;
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// Set default boolean values
		store.setDefault("HIDE_FILE_EXT_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_TIPS_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_TRANSFORMATION_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_EVENT_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_TEMPLATE_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_MACRO_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_CAPTURED_SCREEN_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_SOURCE", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_COMMON_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_CONNECTION_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_MACRO_EVENT_PREF", true); //$NON-NLS-1$
		store.setDefault("DISPLAY_WELCOME_PAGE_PREF", true); //$NON-NLS-1$
		store.setDefault("AUTO_GENERATE_IO", false); //$NON-NLS-1$
		store.setDefault("AUTO_GENERATE_EJB_ACCESS", false); //$NON-NLS-1$
		// Default template paths
		store.setDefault("HOD_BEAN_TEMPLATE_PATH", getInstallLocalDir() + "predefined/IOTemplates/HPubTemplateHODBean.Default"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("HOD_BEAN_INFO_TEMPLATE_PATH", getInstallLocalDir() + "predefined/IOTemplates/HPubTemplateHODBeanInfo.Default"); //$NON-NLS-1$ //$NON-NLS-2$
		// BMS
		store.setDefault("BMS_PREF_FILE_CODEPAGE", System.getProperty("file.encoding")); //$NON-NLS-1$ //$NON-NLS-2$
		// The host code page default is stored as an index, not as a code page name.
		store.setDefault("BMS_PREF_HOST_CODEPAGE", 5); //$NON-NLS-1$
		store.setDefault("TERMINAL_FIXED_FONT_PREF", false); //$NON-NLS-1$
		store.setDefault("TERMINAL_FIXED_FONT_SIZE_PREF", 0); //$NON-NLS-1$
		store.setDefault("TERMINAL_KEYPAD_VISIBLE_PREF", true); //$NON-NLS-1$
		store.setDefault("TERMINAL_TEXTOIA_VISIBLE_PREF", false); //$NON-NLS-1$
		store.setDefault("HIGHLIGHT_INPUT_FIELD_COLOR_PREF", "#0080ff"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("HIGHLIGHT_PROTECTED_FIELD_COLOR_PREF", "#550000"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("HIGHLIGHT_PATTERN_MATCH_COLOR_PREF", "#009600"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Default showing migration message for workframework projects
		store.setDefault("DISPLAY_MIGRATION_WARNING_PREF", true); //$NON-NLS-1$
		store.setDefault("MACRO_PROMPT_ALL_PREF", false); //$NON-NLS-1$
		store.setDefault("DISPLAY_NAME_WARNING_PREF", true); //$NON-NLS-1$
		store.setDefault("SHOW_DISPLAY_TERMINAL_PREF", true); //$NON-NLS-1$
		store.setDefault("SHOW_EXTRACT_HIDDEN_FIELD_PREF", true); //$NON-NLS-1$
		
		// Portal project wizard
		store.setDefault("INCLUDE_FLT_OPTION", true); //$NON-NLS-1$
		store.setDefault("INCLUDE_FLT_MOBILE_OPTION", true); //$NON-NLS-1$
		store.setDefault("FLT_WIDTH", 100); //$NON-NLS-1$
		store.setDefault("FLT_HEIGHT", 100); //$NON-NLS-1$
		store.setDefault("FLT_WIDTH_MEASUREMENT_UNIT", 1); //$NON-NLS-1$
		store.setDefault("FLT_HEIGHT_MEASUREMENT_UNIT", 1); //$NON-NLS-1$
		
		// Open properties in screen recognition editor
		store.setDefault("OPEN_PROPERTIES_PREF", true); //$NON-NLS-1$
		
		// Workframework requirements warning
		store.setDefault("NO_SHOW_WF_REQUIREMENTS", false); //$NON-NLS-1$
		
		// Default package names of files for JavaInfo
		store.setDefault("JAVA_TRANSFORMATION_PACKAGE_NAME", "{project name}.transformations"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_TEMPLATE_PACKAGE_NAME", "{project name}.templates"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_MACRO_HANDLER_PACKAGE_NAME", "{project name}.macroHandlers"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_BUSINESS_LOGIC_PACKAGE_NAME", "{project name}.businessLogic"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_WIDGET_PACKAGE_NAME", "{project name}.widgets"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_COMPONENT_PACKAGE_NAME", "{project name}.components"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_RESTFUL_PACKAGE_NAME", "restfulserviceclasses"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_VIEW_PACKAGE_NAME", "{project name}.views"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_COMPOSITE_PACKAGE_NAME", "{project name}.composites"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_APPLICATION_PACKAGE_NAME", "hostaccess"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("JAVA_PERSPECTIVE_PACKAGE_NAME", "hostaccess.perspectives"); //$NON-NLS-1$ //$NON-NLS-2$
		
		store.setDefault("DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF", true); //$NON-NLS-1$
		
		// Java extend portlet package name
		store.setDefault("JAVA_EXTEND_PORTLET_PACKAGE_NAME", "{project name}.portlet"); //$NON-NLS-1$ //$NON-NLS-2$

		// Port range for the Host Simulator
		store.setDefault("HOSTSIM_PREF_PORT_RANGE_START", "7021"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("HOSTSIM_PREF_PORT_RANGE_END", "7050"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Host Simulator delay that can be set through the preferences page
		store.setDefault("HOSTSIM_PREF_TIME_DELAY", 0); //$NON-NLS-1$
		
		// Host Simulator random delay low/high that can be set through the preferences page
		store.setDefault("HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Close Terminal Window when stop recording in the Host Simulator
		store.setDefault("HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING", false); //$NON-NLS-1$
		
		// Show incompatible JRE warning info
		store.setDefault("SHOW_INCOMPATIBLE_JRE_WARNING_PREF", true); //$NON-NLS-1$
		
		// ACCESSIBILITY_ERROR_ALERT
		store.setDefault("ACCESSIBILITY_ERROR_ALERT",false); //$NON-NLS-1$

		// Capture Screens by Default in the Transformation Editor
		store.setDefault("CREATE_SCREENS_CAPTURES_PREF", true); //$NON-NLS-1$

		// Show Screen Actions
		store.setDefault("showScreenActions", true); //$NON-NLS-1$

		// Restrict screen actions to the last 5 actions used
		store.setDefault("restrictScreenActions", true); //$NON-NLS-1$
		store.setDefault("maxScreenActions", 5); //$NON-NLS-1$

		// Default value for MacroRecoderWizard
		store.setDefault("previousNewAction", //$NON-NLS-1$
				MacroActionInput.class.getName());
		
		// DefaultScreenDescriptor for MacroRecorderWizard
		store.setDefault("defaultScreenDescriptor", VmePreferencesPage.getInitialDefaultScreenDescriptor()); //$NON-NLS-1$
		
	}

	protected ImageRegistry createImageRegistry() {
		// Registration errors are caught below, so the registry is still returned with whatever
		// images were put before the failure.
		ImageRegistry reg = super.createImageRegistry();
		try {
			// The registry is keyed by relative path, so callers pass the same path string to
			// getImage(); putting a key that already exists replaces the earlier entry.
			registerImage(reg, "images/perspective.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macro.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/webContentFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/transformation.gif"); //$NON-NLS-1$
			registerImage(reg, "images/transformationFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/transformationFragmentFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/transformation.gif"); //$NON-NLS-1$
			registerImage(reg, "images/screenRecoFile.gif"); //$NON-NLS-1$
			registerImage(reg, "images/screenRecoFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/combinedScreenFile.gif"); //$NON-NLS-1$
			registerImage(reg, "images/combinedScreenFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/template.gif"); //$NON-NLS-1$
			registerImage(reg, "images/templateFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/commonFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/fileFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/file.gif"); //$NON-NLS-1$
			registerImage(reg, "images/javaFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/businesslogicwiz.gif"); //$NON-NLS-1$
			registerImage(reg, "images/componentwiz.gif"); //$NON-NLS-1$
			registerImage(reg, "images/widgetwiz.gif"); //$NON-NLS-1$
			registerImage(reg, "images/capturedScreenFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/capturedScreenFile.gif"); //$NON-NLS-1$
			registerImage(reg, "images/connectionsFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/connection.gif"); //$NON-NLS-1$
			registerImage(reg, "images/defaultConnection.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "image/macro.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newApp.gif"); //$NON-NLS-1$
			registerImage(reg, "images/projectFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/rcpProjectFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/portletFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/ejbFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/application.gif"); //$NON-NLS-1$
			registerImage(reg, "images/editorHeader.gif"); //$NON-NLS-1$
			registerImage(reg, "images/stylesheetFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/imagesFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/folder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/projectView.gif"); //$NON-NLS-1$
			registerImage(reg, "images/componentProperty.gif"); //$NON-NLS-1$
			registerImage(reg, "images/widgetProperty.gif"); //$NON-NLS-1$
			registerImage(reg, "images/zoomout.gif"); //$NON-NLS-1$
			registerImage(reg, "images/textReplace.gif"); //$NON-NLS-1$
			registerImage(reg, "images/alternateRendering.gif"); //$NON-NLS-1$
			registerImage(reg, "images/cssStyle.gif"); //$NON-NLS-1$
			// Terminal
			registerImage(reg, "images/terminal.gif"); //$NON-NLS-1$
			registerImage(reg, "images/connect.gif"); //$NON-NLS-1$
			registerImage(reg, "images/disconnect.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newCapturedScreen.gif"); //$NON-NLS-1$
			// Macro
			registerImage(reg, "images/macroPlay.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroStop.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroRecord.gif"); //$NON-NLS-1$
			registerImage(reg, "images/stepinto.gif"); //$NON-NLS-1$
			registerImage(reg, "images/stepover.gif"); //$NON-NLS-1$
			registerImage(reg, "images/stepreturn.gif"); //$NON-NLS-1$
			registerImage(reg, "images/resume.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroPrompt.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroPromptAll.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroExtract.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroExtractAll.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newTransformation.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newScreenRec.gif"); //$NON-NLS-1$
			registerImage(reg, "images/newScreenCombo.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroSave.gif"); //$NON-NLS-1$
			registerImage(reg, "images/defineScreen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroOpen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/loop.gif"); //$NON-NLS-1$
			
			registerImage(reg, "images/close_view.gif"); //$NON-NLS-1$
			
			registerImage(reg, "images/perspective.gif"); //$NON-NLS-1$
			
			// Welcome Page
			registerImage(reg, "images/welcomePage.gif"); //$NON-NLS-1$
			registerImage(reg, "images/welcomeItemCollapse.gif"); //$NON-NLS-1$
			registerImage(reg, "images/welcomeItemExpand.gif"); //$NON-NLS-1$
			// JSF
			registerImage(reg, "images/insertHostComponent.gif"); //$NON-NLS-1$
			registerImage(reg, "images/editHostComponent.gif"); //$NON-NLS-1$
			registerImage(reg, "images/insertDefaultRendering.gif"); //$NON-NLS-1$
			registerImage(reg, "images/insertMacro.gif"); //$NON-NLS-1$
			registerImage(reg, "images/insertGlobalVariable.gif"); //$NON-NLS-1$
			registerImage(reg, "images/insertIndividualAppKey.gif"); //$NON-NLS-1$
			registerImage(reg, "images/insertIndividualHostKey.gif"); //$NON-NLS-1$
			// HostcomponentPalatte
			registerImage(reg, "images/refresh.gif"); //$NON-NLS-1$
			// Run as
			registerImage(reg, "images/package.gif"); //$NON-NLS-1$
			registerImage(reg, "images/class.gif"); //$NON-NLS-1$
			registerImage(reg, "images/run.gif"); //$NON-NLS-1$
			registerImage(reg, "images/debug.gif"); //$NON-NLS-1$
			registerImage(reg, "images/profile.gif"); //$NON-NLS-1$
			registerImage(reg, "images/run_on_server.gif"); //$NON-NLS-1$
			registerImage(reg, "images/debug_on_server.gif"); //$NON-NLS-1$
			registerImage(reg, "images/profile_on_server.gif"); //$NON-NLS-1$
			// Linked project
			registerImage(reg, "images/linkedProjectWiz.gif"); //$NON-NLS-1$
			// Terminals
			registerImage(reg, "images/tn_s390.gif"); //$NON-NLS-1$
			registerImage(reg, "images/tn_as400.gif"); //$NON-NLS-1$
			registerImage(reg, "images/tn_vt.gif"); //$NON-NLS-1$
			registerImage(reg, "images/tnhelp.gif"); //$NON-NLS-1$
			
			// Only one tip image is registered, picked by mirroring, so lookups must use the name
			// that matches the current mode.
			if (StudioFunctions.isMirroredHATS())
				registerImage(reg, "images/hatstip_mirrored.png"); //$NON-NLS-1$
			else
				registerImage(reg, "images/hatstip.png"); //$NON-NLS-1$
			
			registerImage(reg, "images/keypad.gif"); //$NON-NLS-1$
			registerImage(reg, "images/textOIA.gif"); //$NON-NLS-1$
			registerImage(reg, "images/previewTerm.gif"); //$NON-NLS-1$
			
			// MRE
			registerImage(reg, "images/definedscreen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/undefinedscreen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/screen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/globalscreen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/loopscreen1.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroScreenFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroinput.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macromouse.gif"); //$NON-NLS-1$
			registerImage(reg, "images/expandall.gif"); //$NON-NLS-1$
			registerImage(reg, "images/collapseall.gif"); //$NON-NLS-1$
			registerImage(reg, "images/delete.gif"); //$NON-NLS-1$
			registerImage(reg, "images/property.gif"); //$NON-NLS-1$
			registerImage(reg, "images/userMgmnt.gif"); //$NON-NLS-1$
			registerImage(reg, "images/set_trace.gif"); //$NON-NLS-1$
						
			// BMS
			registerImage(reg, "images/bmsfolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/bmsmap_file.gif"); //$NON-NLS-1$
			registerImage(reg, "images/bmsgeneratescreen.gif"); //$NON-NLS-1$
			registerImage(reg, "images/bms_wiz.gif"); //$NON-NLS-1$
			registerImage(reg, "images/bmsFile.gif"); //$NON-NLS-1$
			
			// Host Sim
			registerImage(reg, "images/hats.gif"); //$NON-NLS-1$
			registerImage(reg, "images/hostsimFolder.gif"); //$NON-NLS-1$
			registerImage(reg, "images/hostsim.gif"); //$NON-NLS-1$
			registerImage(reg, "images/hostsimstop.gif"); //$NON-NLS-1$
			registerImage(reg, "images/macroPlay.gif"); //$NON-NLS-1$
			registerImage(reg, "images/hostsimwiz.gif"); //$NON-NLS-1$
			
			// Host Sim - Recording
			registerImage(reg, "images/connect.gif"); //$NON-NLS-1$
			registerImage(reg, "images/disconnect.gif"); //$NON-NLS-1$
			registerImage(reg, "images/recognized.gif"); //$NON-NLS-1$
			registerImage(reg, "images/unrecognized.gif"); //$NON-NLS-1$
			registerImage(reg, "images/unknown.gif"); //$NON-NLS-1$
			
			// Integration Objects
			registerImage(reg, "images/createintegobj.gif"); //$NON-NLS-1$
			registerImage(reg, "images/chainedIO.gif"); //$NON-NLS-1$
			registerImage(reg, "images/model1pg.gif"); //$NON-NLS-1$
			registerImage(reg, "images/model2pg.gif"); //$NON-NLS-1$
			registerImage(reg, "images/jsfpg.gif"); //$NON-NLS-1$
			
			// Intelligent Rendering
			registerImage(reg, "images/blankPattern.gif"); //$NON-NLS-1$
			registerImage(reg, "images/defaultRenderingPattern.gif"); //$NON-NLS-1$
			registerImage(reg, "images/prefilledDefaultRenderingPattern.gif"); //$NON-NLS-1$
			registerImage(reg, "images/prefilledFieldsPattern.gif"); //$NON-NLS-1$
			registerImage(reg, "images/warningIcon.gif"); //$NON-NLS-1$
			registerImage(reg, "images/warning.gif"); //$NON-NLS-1$
			
			registerVMEImages(reg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reg;
	}
	
	protected void registerVMEImages(ImageRegistry reg) {
		//	VME
		registerImage(reg, "images/macro.gif"); //$NON-NLS-1$
		registerImage(reg, "images/screen.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action.gif"); //$NON-NLS-1$
		registerImage(reg, "images/entry_screen_indicator_4.gif"); //$NON-NLS-1$
		registerImage(reg, "images/exit_screen_indicator.gif"); //$NON-NLS-1$
		registerImage(reg, "images/transient_screen_indicator.gif"); //$NON-NLS-1$
		registerImage(reg, "images/priority_blank.gif"); //$NON-NLS-1$
		registerImage(reg, "images/add_screen.gif"); //$NON-NLS-1$
		registerImage(reg, "images/next_screen_palette.gif"); //$NON-NLS-1$
		registerImage(reg, "images/vme.gif"); //$NON-NLS-1$
		registerImage(reg, "images/preview.gif"); //$NON-NLS-1$
		registerImage(reg, "images/toggle_open.gif"); //$NON-NLS-1$
		registerImage(reg, "images/toggle_close.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_extract.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_input.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_prompt.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_mouseClick.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_pause.gif"); //$NON-NLS-1$
		registerImage(reg, "images/action_playMacro.gif"); //$NON-NLS-1$
		//  connection
		registerImage(reg, "images/connect.gif"); //$NON-NLS-1$
		registerImage(reg, "images/disconnect.gif"); //$NON-NLS-1$
		// Macro
		registerImage(reg, "images/vmeMacroPlay.gif"); //$NON-NLS-1$
		registerImage(reg, "images/vmeMacroStop.gif"); //$NON-NLS-1$
		//Window Control
		registerImage(reg, "images/thin_min_view.gif"); //$NON-NLS-1$
		registerImage(reg, "images/thin_max_view.gif"); //$NON-NLS-1$
		registerImage(reg, "images/thin_restore_view.gif"); //$NON-NLS-1$

	}
	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Get plug-in workbench
	 */
	public static IWorkbench getPluginWorkbench() {
		return getDefault().getWorkbench();	
	}
	
	/**
	 * Get plug-in studio logger
	 */
	public static StudioLog getStudioLog() {
		return studioLogger;
	}

	/**
	 * Returns a Boolean preference value for a given key.
	 */
	public static boolean getBooleanPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getBoolean(key);
	}
	
	/**
	 * Returns a default Boolean preference value for a given key.
	 */
	public static boolean getDefaultBooleanPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getDefaultBoolean(key);
	}
	
	/**
	 * Sets a Boolean preference value for a given key.
	 */
	public static void setPreference(String key, boolean value) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		store.setValue(key, value);
	}
	
	/**
	 * Returns a String preference value for a given key.
	 */
	public static String getStringPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getString(key);
	}
	
	/**
	 * Returns a default String preference value for a given key.
	 */
	public static String getDefaultStringPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getDefaultString(key);
	}
		
	/**
	 * Sets a String preference value for a given key.
	 */
	public static void setPreference(String key, String value) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		store.setValue(key, value);
	}
		
	/**
	 * Returns a Integer preference value for a given key.
	 */
	public static int getIntPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getInt(key);
	}
	
	/**
	 * Returns a default Integer preference value for a given key.
	 */
	public static int getDefaultIntPreference(String key) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		return store.getDefaultInt(key);
	}
		
	/**
	 * Sets a Integer preference value for a given key.
	 */
	public static void setPreference(String key, int value) {
		IPreferenceStore store = getDefault().getPreferenceStore();
		store.setValue(key, value);
	}
		
	/**
	 * Returns the string corresponding to the given key.
	 */
	public static String getString(String key) {
		return getResourceString(key);
	}

	/**
	 * Returns the formatted string corresponding to the given key and value.
	 */
	public static String getString(String key, Object rep1) {
		Object[] reps = { rep1 };
		return getString(key, reps);
	}
	
	/**
	 * Returns the formatted string corresponding to the given key and values.
	 */
	public static String getString(String key, Object rep1, Object rep2) {
		Object[] reps = { rep1, rep2 };
		return getString(key, reps);
	}
	
	/**
	 * Returns the formatted string corresponding to the given key and values.
	 */
	public static String getString(String key, Object rep1, Object rep2, Object rep3) {
		Object[] reps = { rep1, rep2, rep3 };
		return getString(key, reps);
	}
	
	/**
	 * Returns the formatted string corresponding to the given key and values.
	 */
	public static String getString(String key, Object rep1, Object rep2, Object rep3, Object rep4) {
		Object[] reps = { rep1, rep2, rep3, rep4 };
		return getString(key, reps);
	}
	
	/**
	 * Returns the formatted string corresponding to the given key and values.
	 */
	public static String getString(String key, Object[] reps) {
		MessageFormat text = new MessageFormat(getResourceString(key));
		return text.format(reps);
	}	
	
	/**
     * Gets a string from the resource bundle.
     * We don't want to crash because of a missing String.
     * Returns the key if not found.
     */
	public static String getResourceString(String key) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Cache keyed by image descriptor; its images are created here and kept for the life of the
	 * class, with nothing in this class removing or disposing them.
	 */
	private static Hashtable fileImageCache = new Hashtable(); 
	
	public static Image getImage4File(IResource resource) {
		// Folders, projects and null give null.
		if (!(resource instanceof IFile))
			return null;

		IFile file = (IFile)resource;
		String filepath = file.getFullPath().toOSString();
		IEditorRegistry editorRegistry = getDefault().getWorkbench().getEditorRegistry();
		
		// Get the ImageDescriptor for our path
		ImageDescriptor descriptor = null;
		try {
			if (file.isAccessible()) {
				// An editor that was chosen explicitly for the file takes precedence over the
				// registry's default for its name.
				String editorID = file.getPersistentProperty(IDE.EDITOR_KEY); 

				if (editorID != null) {
					IEditorDescriptor editorDescriptor = editorRegistry.findEditor(editorID);
					if (editorDescriptor != null) {
						descriptor = editorDescriptor.getImageDescriptor();
					}
				}
				// Falls back to the editor registry's image for the file name when no explicit
				// editor is set or the chosen editor is unknown.
				if (descriptor == null)
					descriptor = editorRegistry.getImageDescriptor(filepath);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// Get the image for this descriptor
		if (descriptor != null) {
			// The field is initialised where it is declared, so this only guards against it having
			// been cleared.
			if (fileImageCache == null)
				fileImageCache = new Hashtable();
				
			Image image = (Image)fileImageCache.get(descriptor);
			if (image == null) {
				image = descriptor.createImage();
				fileImageCache.put(descriptor, image);
			}
			return image;
		}
		
		return null;
	}
	
	/**
	 * Get image for the given image name
	 */
	public static Image getImage(String imageName) {
		// Looks in the plugin's own registry first, then among the workbench shared images under
		// the same name; null when neither has it.
		Image image = getDefault().getImageRegistry().get(imageName);
		if (image == null) {
			image = getPluginWorkbench().getSharedImages().getImage(imageName);
		}
		return image;
	}

	/**
	 * Get the active project view
	 */
	public static ProjectTreeView getActiveProjectView() {
		ProjectTreeView viewer = getEjbProjectView();
		// The EJB view is chosen only when it is open and either its tree has focus or the EJB
		// view was set as active; otherwise the HATS view is returned, which may itself be null.
		if (viewer==null || (!(viewer.getViewer().getTree().isFocusControl() || isEJBActiveView())))
			viewer = getHatsProjectView(); 
		return viewer;
	}
	
	public static EjbProjectView getEjbProjectView() {
		EjbProjectView view = (EjbProjectView)findView("com.ibm.hats.studio.views.ejb.EjbProjectView"); //$NON-NLS-1$
		return view;
	}
		
	/**
	 * Get the Host Access Tools project view
	 */
	public static HatsProjectView getHatsProjectView() {
		HatsProjectView view = (HatsProjectView)findView("com.ibm.hats.studio.views.HatsProjectView"); //$NON-NLS-1$
		return view;
	}
	
	/**
	 * Find view for given view id
	 */
	public static IViewPart findView(String viewId) {
		// Returns null instead of throwing when no workbench, window or page is available, for
		// example during startup or shutdown.
		if (getPluginWorkbench()==null)
			return null;
		IWorkbenchWindow dw = getPluginWorkbench().getActiveWorkbenchWindow();
		if (dw==null)
			return null;
		IWorkbenchPage activePage = dw.getActivePage();
		if (activePage==null)
			return null;
		return activePage.findView(viewId);
	}
	
	/**
	 * Open Host Access Tools Project View
	 */
	public static void openHatsProjectView() {
		if (getHatsProjectView()==null)
			openView("com.ibm.hats.studio.views.HatsProjectView"); //$NON-NLS-1$
	}
	
	/**
	 * Open EJB Project View
	 */
	public static void openEjbProjectView() {
		if (getEjbProjectView()==null)
			openView("com.ibm.hats.studio.views.ejb.EjbProjectView"); //$NON-NLS-1$
	}
	
	/**
	 * @param viewId
	 */
	public static void openView(String viewId) {
		IWorkbenchWindow dw = getPluginWorkbench().getActiveWorkbenchWindow();
		if (dw==null)
			return;
		IWorkbenchPage activePage = dw.getActivePage();
		if (activePage==null)
			return;
		try {
			activePage.showView(viewId);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	
	public static void closeView(String viewId) {
		IWorkbenchWindow dw = getPluginWorkbench().getActiveWorkbenchWindow();
		if (dw==null)
			return;
		IWorkbenchPage activePage = dw.getActivePage();
		if (activePage==null)
			return;
		try {
			IViewPart part = activePage.findView(viewId);
			if (part!=null)
				activePage.hideView(part);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get navigator view
	 */
	public static ResourceNavigator getNavigatorView() {
		// Unlike findView, there are no null checks here, so this throws if no window or page is
		// active.
		IWorkbenchWindow dw = getPluginWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage activePage = dw.getActivePage();
		ResourceNavigator navView = (ResourceNavigator)activePage.findView("org.eclipse.ui.views.ResourceNavigator"); //$NON-NLS-1$
		return navView;
	}
	
	/**
	 * Creates given folder in the given project
	 */
	public static void createFolder(IProject project, String folderName) {
		try {
			String curFolder   = new String("");  //$NON-NLS-1$

			// Parse folder path and create each sub folder
			StringTokenizer st = new StringTokenizer(folderName, "\\/"); //$NON-NLS-1$

			while (st.hasMoreTokens()) {
				String next = st.nextToken();
				curFolder += "/" + next; //$NON-NLS-1$
				IFolder nextFolder = project.getFolder(curFolder);

				// create the folder if it does not exist
				if (!nextFolder.exists())
					nextFolder.create(false, true, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets URL for plug-in installation directory.
	 *
	 * @return URL Installation URL.
	 */
	public static java.net.URL getInstallURL() {
		return StudioFunctions.getInstallURL("com.ibm.hats"); //$NON-NLS-1$
	}
	
	/**
	 * Gets installation directory on file system.
	 *
	 * @return String Installation directory.
	 */
	public static String getInstallLocalDir() {
		return StudioFunctions.getInstallLocalDir("com.ibm.hats"); //$NON-NLS-1$
	}

	public static ImageDescriptor createImageDescriptor(String imageName) {
		try {
			// The image name is resolved against the install URL; a failure yields the
			// missing-image placeholder, so callers always get a descriptor.
			return ImageDescriptor.createFromURL(new URL(getInstallURL(), imageName));
		} catch (Exception e) {
			e.printStackTrace();
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	public ResourceLoader getResourceLoader() {
		return loader;
	}
	
	private void registerImage(ImageRegistry reg, String image) {
		reg.put(image, createImageDescriptor(image));
	}
	
	/**
	 * Open Hats Perspective
	 */
	public static boolean openHatsPerspective() {
		try {
			IWorkbench workbench = getPluginWorkbench();
			IWorkbenchWindow dw = workbench.getActiveWorkbenchWindow();
			if (dw==null)
				return false;
			IWorkbenchPage pages[] = dw.getPages();
			if (pages==null)
				return false;
			int i=0;
			// The loop leaves i at pages.length when no page shows the HATS perspective; that
			// sentinel selects the showPerspective branch below.
			for (i=0; i<pages.length; i++) {
				IPerspectiveDescriptor pd = pages[i].getPerspective();
				if (pd.getId().equals("com.ibm.hats.studio.perspective.HPerspective")) { //$NON-NLS-1$
					break;
				}
			}
			if (i<pages.length) {
				dw.setActivePage(pages[i]);
			} else {
				workbench.showPerspective("com.ibm.hats.studio.perspective.HPerspective", dw); //$NON-NLS-1$
			}
			return true;
		} catch (WorkbenchException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Get active workbench page
	 */
	public static IWorkbenchPage getActivePage() {
		// No null checks; this throws when there is no active window.
		return getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}
	
	/**
	 * Set active view type
	 */
	public static void setActiveView(String viewType) {
		activeView = viewType;
	}
	
	/**
	 * Return true if active view is EJB view
	 */
	public static boolean isEJBActiveView() {
		// Compares against the stored view id; setActiveView accepts any string, so both of these
		// tests can be false.
		return activeView.equals("com.ibm.hats.studio.views.ejb.EjbProjectView"); //$NON-NLS-1$
	}
	
	/**
	 * Return true if active view is Web view
	 */
	public static boolean isWebActiveView() {
		return activeView.equals("com.ibm.hats.studio.views.HatsProjectView"); //$NON-NLS-1$
	}
	
	/**
	 * Ensure that the classpath variables for HATS are set properly
	 */
	private void setClasspathVar() {
	
		IPath oldHatsPath = JavaCore.getClasspathVariable("HATS_PLUGINDIR"); //$NON-NLS-1$
		IPath oldHatsCorePath = JavaCore.getClasspathVariable("HATS_CORE_PLUGINDIR"); //$NON-NLS-1$
		IPath oldHodBeanPath = JavaCore.getClasspathVariable("HOD_BEAN_PLUGINDIR"); //$NON-NLS-1$
		IPath oldHsrPath = JavaCore.getClasspathVariable("HSR_PLUGINDIR"); //$NON-NLS-1$
		IPath oldHostsimPath = JavaCore.getClasspathVariable("HOSTSIM_PLUGINDIR"); //$NON-NLS-1$
		IPath oldWFCommonPath = JavaCore.getClasspathVariable("WFCOMMON_PLUGINDIR"); //$NON-NLS-1$
		
		// Each variable maps to the local install directory of one bundle; if any lookup throws
		// here, before the try, start() fails.
		IPath newHatsPath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.hats")); //$NON-NLS-1$
		IPath newHatsCorePath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.hats.core")); //$NON-NLS-1$
		IPath newHodBeanPath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.eNetwork.beans.HOD")); //$NON-NLS-1$
		IPath newHsrPath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.hsrendering")); //$NON-NLS-1$
		IPath newHostsimPath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.hostsim")); //$NON-NLS-1$
		IPath newWFCommonPath = new Path(StudioFunctions.getBundleInstallLocalDir("com.ibm.etools.iseries.wfcommon")); //$NON-NLS-1$
		try {
			// A variable is written only when it is unset or points somewhere else, which avoids
			// rebuilding classpaths when nothing has changed.
			if (oldHatsPath == null || !oldHatsPath.equals(newHatsPath)) {
				JavaCore.setClasspathVariable("HATS_PLUGINDIR", newHatsPath, null); //$NON-NLS-1$
			}
			if (oldHatsCorePath == null || !oldHatsCorePath.equals(newHatsCorePath)) {
				JavaCore.setClasspathVariable("HATS_CORE_PLUGINDIR", newHatsCorePath, null); //$NON-NLS-1$
			}
			if (oldHodBeanPath == null || !oldHodBeanPath.equals(newHodBeanPath)) {
				JavaCore.setClasspathVariable("HOD_BEAN_PLUGINDIR", newHodBeanPath, null); //$NON-NLS-1$
			}
			if (oldHsrPath == null || !oldHsrPath.equals(newHsrPath)) {
				JavaCore.setClasspathVariable("HSR_PLUGINDIR", newHsrPath, null); //$NON-NLS-1$
			}
			if (oldHostsimPath == null || !oldHostsimPath.equals(newHostsimPath)) {
				JavaCore.setClasspathVariable("HOSTSIM_PLUGINDIR", newHostsimPath, null); //$NON-NLS-1$
			}
			if (oldWFCommonPath == null || !oldWFCommonPath.equals(newWFCommonPath)) {
				JavaCore.setClasspathVariable("WFCOMMON_PLUGINDIR", newWFCommonPath, null); //$NON-NLS-1$
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	* Get list of required activities to be enabled
	*/
	private static String[] getRequiredActivities() {
		String[] ret = { "com.ibm.wtp.j2ee.base", //$NON-NLS-1$
						 "com.ibm.wtp.j2ee.dev.base", //$NON-NLS-1$
						 "com.ibm.wtp.web.development", //$NON-NLS-1$
						 "com.ibm.wtp.server", //$NON-NLS-1$
						 "com.ibm.wtp.xml.core", //$NON-NLS-1$
						 "com.ibm.etools.struts.activity", //$NON-NLS-1$
						 "org.eclipse.javaDevelopment", //$NON-NLS-1$
						 "com.ibm.wtp.webservices" //$NON-NLS-1$
		};
		
		return ret;
	}

	/**
	 * Remove Hats Perspective Listener
	 */
	private void removeHatsPerspectiveListener() {
		// Called during stop, possibly after the display has gone away, so every step checks
		// first; the listener is removed only from the window that is active now.
		IWorkbench theWorkbench = getPluginWorkbench();
		if (null != theWorkbench) {
			Display theDisplay = theWorkbench.getDisplay(); 
			if ((null != theDisplay) && (!theDisplay.isDisposed())){
				IWorkbenchWindow dw = theWorkbench.getActiveWorkbenchWindow();
				if (dw != null && hatsPerspectiveListener != null)
					dw.removePerspectiveListener(hatsPerspectiveListener);
			}
		}
	}
	
	/**
	 * Extension of MessageDialogWithToggle whose return code starts as 3 (cancel).
	 */
	class MyMessageDialogWithToggle extends MessageDialogWithToggle {
		public MyMessageDialogWithToggle(Shell parentShell, String title,
				Image titleImage, String message, int dialogImageType,
				String[] dialogButtonLabels, int defaultIndex, String toggleMessage,
				boolean toggleState) {
			super(parentShell, title, titleImage, message, dialogImageType,
					dialogButtonLabels, defaultIndex, toggleMessage, toggleState);
			// Starting at 3 lets the caller tell whether open() set a different code, and it
			// drives the reopen loop in earlyStartup.
			setReturnCode(3);
		}
	}

	public String getLatestHatsVersion() {
		return latestHatsVersion;
	}
	
	// Checks to see if the WebFacing perspective is active
	private void checkWFPerspectiveActive() {
		// Reset before the check so a result from an earlier call does not carry over.
		isWFPerspectiveActive = false;
		// Sets the flag if the WebFacing perspective is the active one
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				IWorkbench workbench = getPluginWorkbench();
				if (workbench != null) {
					IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
					if (workbenchWindow != null) {
						IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();
						if (workbenchPage != null) {
							IPerspectiveDescriptor perspective = workbenchPage.getPerspective();
							if (perspective != null && "com.ibm.etools.webfacing.WebFacingPerspective".equals(perspective.getId())) //$NON-NLS-1$
								isWFPerspectiveActive = true;
						}
					}
				}
			}
		});
	}
	
	
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin("com.ibm.hats", path); //$NON-NLS-1$
	}
	
	protected void registerImage(String path) {
		getImageRegistry().put(path, imageDescriptorFromPlugin("com.ibm.hats", path)); //$NON-NLS-1$
	}
	
	public static Image getPriorityImage(int order) {
		// Negative orders take the first branch too, since they are also below 10.
		Image ret = getDefault().getImageRegistry().get("images/"+order+".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		if (ret == null) {
			// Orders below 10 use ready-made numbered images, loaded lazily; an order 0 to 9 with
			// no such file gives null.
			if (order < 10) {
				getDefault().registerImage("images/"+order+".gif"); //$NON-NLS-1$ //$NON-NLS-2$
				ret = getDefault().getImageRegistry().get("images/"+order+".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// Larger orders get an image drawn on demand and cached under the blank icon's key
				// plus the number, for example "images/priority_blank.gif12" for order 12.
				ret = getDefault().getImageRegistry().get("images/priority_blank.gif"+order); //$NON-NLS-1$
				if (ret == null) {
					Image blankImage = getDefault().getImageRegistry().get("images/priority_blank.gif"); //$NON-NLS-1$
					// The new image matches the blank icon's size; the blank icon must already be
					// registered (registerVMEImages does this) or getBounds() throws.
					ret = new Image(Display.getDefault(),blankImage.getBounds().width,blankImage.getBounds().height);		
					GC gc = new GC(ret);
					gc.drawImage(blankImage, 0, 0);
					gc.setFont(FontManager.getInstance().getFont("arial",8,1)); //$NON-NLS-1$
					gc.setTextAntialias(1);
					gc.setForeground(ColorManager.getInstance().getColor(154,97,35));
					// The number is drawn at offset (3,2) over the blank icon with a transparent
					// background; the GC is disposed at once, while the image stays owned by the
					// registry.
					gc.drawText(order+"", 3,2, true); //$NON-NLS-1$
					gc.dispose();
					getDefault().getImageRegistry().put("images/priority_blank.gif"+order, ret); //$NON-NLS-1$
				}
			}
		} 
		return ret;
	}
}
