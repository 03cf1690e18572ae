/*
 * Opens the run, debug or profile launch dialog for a runtime workbench of a selected plug-in
 * project, and finds or builds the launch configuration it preselects. The project's deployment
 * settings pick a target platform. getLaunchConfigurationType resolves that platform to a launch
 * configuration type and also sets three static flags (Eclipse, WED, Notes), which the lookup,
 * creation, update and bundle URL code all read afterwards. So it must run before any of them. A
 * new configuration gets a plug-in list built from the open workspace plug-ins and their
 * dependency closure, or target-definition arguments for the WED and Notes platforms.
 * updateLaunchConfigurations patches configurations that already exist.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.views.nodes.ITreeNode;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.pde.core.plugin.IFragmentModel;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.ModelEntry;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.pde.core.plugin.TargetPlatform;
import org.eclipse.pde.core.target.ITargetDefinition;
import org.eclipse.pde.core.target.ITargetHandle;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PluginModelManager;
import org.eclipse.pde.internal.core.TargetDefinitionManager;
import org.eclipse.pde.internal.core.target.TargetPlatformService;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osgi.framework.Bundle;

/**
 * Opens the launch configuration dialog for a runtime workbench of the selected project. A default
 * launch configuration is created when no matching one exists yet.
 */
public class RunWorkbenchActionDelegate implements IWorkbenchWindowActionDelegate {
    public static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Set by init; when null, execute takes the display's active shell instead of the window's
     * shell.
     */
    protected IWorkbenchWindow window;
    /**
     * Set from the selection in selectionChanged, or directly by run(IProject); every later lookup
     * reads the project's deployment settings through it.
     */
    protected IProject project;
    /**
     * One of the ILaunchManager mode strings; it picks both the launch group of the dialog and
     * whether -debug is added to or removed from the program arguments.
     */
    protected String launchMode = ILaunchManager.RUN_MODE;

    /**
     * Application and product ids used to recognise and create configurations for the Eclipse
     * target platform; updateLaunchConfigurations matches on these two even for other platforms.
     */
    public static final String DEFAULT_APPLICATION_ID = "com.ibm.hats.rcp.runtime.extension.application"; //$NON-NLS-1$
    public static final String DEFAULT_PRODUCT_ID = "com.ibm.hats.rcp.runtime.extension.product"; //$NON-NLS-1$

    /**
     * Application and product pair, plus the target definition id prefix, used when the target
     * platform id is IBM_WED.
     */
    private static final String DEFAULT_LE_APPLICATION_ID = "com.ibm.rcp.personality.framework.RCPApplication"; //$NON-NLS-1$
    private static final String DEFAULT_LE_PRODUCT_ID = "com.ibm.rcp.platform.personality.branding.DefaultProduct"; //$NON-NLS-1$
    private static final String BDE_TARGET_DEFAULT = "com.ibm.rcp.tools.bde.target.default"; //$NON-NLS-1$

    private static final String DEFAULT_NOTES_APPLICATION_ID = "com.ibm.rcp.personality.framework.RCPApplication"; //$NON-NLS-1$
    private static final String DEFAULT_NOTES_PRODUCT_ID = "com.ibm.notes.branding.notes"; //$NON-NLS-1$
    private static final String BDE_TARGET_NOTES = "com.ibm.rcp.tools.bde.target.notes85"; //$NON-NLS-1$

    /**
     * Plug-in ids that updateSelectedTargetPlugins appends to a configuration's selected plug-in
     * list when they are not already in it.
     */
    private static final String HASSLITE_PLUGIN = "com.ibm.etools.hasslite"; //$NON-NLS-1$
    private static final String WFCOMMON_PLUGIN = "com.ibm.etools.iseries.wfcommon"; //$NON-NLS-1$
    private static final String COMMA = ","; //$NON-NLS-1$

    private static final String ZERO_LENGTH_STRING = ""; //$NON-NLS-1$

    /**
     * Shared by all instances and static methods; getLaunchConfigurationType rewrites all three on
     * each call, so they reflect the project resolved most recently. At most one is true, and all
     * are false for an unrecognised platform id.
     */
    private static boolean isEclipseConfigType = true;
    private static boolean isWedConfigType = false;
    private static boolean isNotesConfigType = false;

    /**
     * Variable tokens that can appear in target-definition arguments; RCP_BASE is also written
     * literally into templateConfig when the toolkit bundle is present.
     */
    private static final String RCP_BASE = "${rcp_base}"; //$NON-NLS-1$
    private static final String RCP_TARGET = "${rcp_target}"; //$NON-NLS-1$
    private static final String RCP_DATA = "${rcp_data}"; //$NON-NLS-1$

    public void dispose() {
    }

    /**
     * Keeps the window so execute can parent the dialogs on its shell.
     */
    public void init(IWorkbenchWindow window) {
        this.window = window;
    }

    /**
     * Runs against the project stored by the last selectionChanged; a disabled action does
     * nothing, while a null action goes straight through.
     */
    public void run(IAction action) {
        if (action != null && !action.isEnabled())
            return;

        execute();
    }

    /**
     * Has to be called before run so that execute chooses the matching launch group and debug
     * option.
     */
    public void setLaunchMode(String launchMode) {
        this.launchMode = launchMode;
    }

    /**
     * Entry point that bypasses selection tracking; the given project replaces any project taken
     * from a selection.
     */
    public void run(IProject project) {
        this.project = project;
        execute();
    }

    /**
     * Shows the tip and the runtime check, resolves the configuration type (setting the static
     * flags), and finds or creates a matching configuration. It then syncs the -debug argument
     * with the mode and opens the launch dialog on that configuration, or on the bare type when
     * none could be obtained.
     */
    protected void execute() {
        Shell shell = null;
        // Without init there is no window, so the active shell of the default display parents the
        // dialogs.
        if (window == null) {
            shell = Display.getDefault().getActiveShell();
        } else {
            shell = window.getShell();
        }

        // In debug mode the terminal prompt has to succeed first; a false result cancels the
        // launch before any configuration is touched.
        if (launchMode.equals(ILaunchManager.DEBUG_MODE)) {
            boolean bRet = StudioFunctions.displayTerminal(project, shell);
            if (bRet == false) {
                return;
            }
        }
        TipDialog.openTip(shell, "START_RC", null, null, null, true); //$NON-NLS-1$
        RcpUtils.checkRuntimeInstalled(shell);
        // This call must come before findExistingLaunchConfiguration, because the static platform
        // flags it sets decide how configurations are matched.
        ILaunchConfigurationType configType = getLaunchConfigurationType(project);
        // Can create and save a new configuration as a side effect; null only when nothing matched
        // and no platform flag is set, or on a CoreException.
        ILaunchConfiguration config = findExistingLaunchConfiguration(project);

        // Runs even in profile mode, where isDebug is false, so a -debug left by an earlier debug
        // run is stripped out.
        setDebugOption(config, launchMode.equals(ILaunchManager.DEBUG_MODE));
        // Run is the default group; a null launchMode would already have failed at the equals call
        // above, so the null check here only guards the mode tests.
        String launchGroup = IDebugUIConstants.ID_RUN_LAUNCH_GROUP;
        if (launchMode != null) {
            if (launchMode.equals(ILaunchManager.DEBUG_MODE)) {
                launchGroup = IDebugUIConstants.ID_DEBUG_LAUNCH_GROUP;
            } else if (launchMode.equals(ILaunchManager.PROFILE_MODE)) {
                launchGroup = IDebugUIConstants.ID_PROFILE_LAUNCH_GROUP;
            }
        }
        // Preselecting the configuration opens it for editing; with no configuration, selecting
        // the type lets the user create one under it.
        DebugUITools.openLaunchConfigurationDialogOnGroup(shell, config != null ? new StructuredSelection(config)
                : new StructuredSelection(configType), launchGroup);
    }

    /**
     * Adds or removes -debug program argument based on the mode provided.
     * 
     * @param config
     *            run configuration
     * @param isDebug
     *            debug mode
     */
    private void setDebugOption(ILaunchConfiguration config, boolean isDebug) {
        // A null config is a no-op, and any failure reading or saving is swallowed, so the dialog
        // still opens with the arguments left as they were.
        try {
            if (config != null) {
                String progArgs = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS,
                        ZERO_LENGTH_STRING);
                // A working copy is saved only when the argument actually has to change, so a
                // configuration that already matches the mode is not rewritten.
                if (isDebug && !hasDebugOption(progArgs)) {
                    ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
                    wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, addDebugOption(progArgs));
                    wc.doSave();
                } else if (!isDebug && hasDebugOption(progArgs)) {
                    ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
                    wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS,
                            removeDebugOption(progArgs));
                    wc.doSave();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Matches -debug only as a whole whitespace-separated token; for example "-debugger" does not
     * match, and "-console -debug" does.
     */
    private boolean hasDebugOption(String progArgs) {
        StringTokenizer st = new StringTokenizer(progArgs);
        while (st.hasMoreTokens()) {
            if (st.nextToken().equals("-debug")) { //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }

    /**
     * Puts -debug first on its own line; for example "-console" becomes "-debug\n-console".
     */
    private String addDebugOption(String progArgs) {
        return "-debug\n" + progArgs; //$NON-NLS-1$
    }

    /**
     * Rebuilds the arguments one token per line with every -debug token dropped. For example
     * "-console -debug -clean" becomes "-console\n-clean". If -debug is the last token, the token
     * before it keeps its trailing newline, so "-console -debug" gives "-console\n". Original
     * spacing and line breaks are not kept.
     */
    private String removeDebugOption(String progArgs) {
        StringBuffer buffer = new StringBuffer();
        StringTokenizer st = new StringTokenizer(progArgs);
        while (st.hasMoreTokens()) {
            String nextToken = st.nextToken();
            if (!nextToken.equals("-debug")) { //$NON-NLS-1$
                buffer.append(nextToken);
                // The separator depends on tokens remaining in the tokenizer, not on whether the
                // next token is kept.
                if (st.hasMoreTokens()) {
                    buffer.append("\n"); //$NON-NLS-1$
                }

            }
        }
        return buffer.toString();
    }

    /**
     * Returns the first non-private configuration of the project's type that matches the flagged
     * platform. Otherwise it creates one, saves it and returns it so the next call can reuse it.
     * Null when the type cannot be resolved, when no platform flag is set, or on a CoreException.
     */
    protected ILaunchConfiguration findExistingLaunchConfiguration(IProject project) {
        try {
            ILaunchConfigurationType configType = getLaunchConfigurationType(project);
            if (configType == null) {
                return null;
            }
            ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
            ILaunchConfiguration configs[] = manager.getLaunchConfigurations(configType);
            // Private configurations are skipped, so configurations hidden from the user are never
            // offered in the dialog.
            for (int i = 0; i < configs.length; i++) {
                ILaunchConfiguration config = configs[i];
                // return the first non-private config that matches the target platform
                if (!DebugUITools.isPrivate(config)) {
                    // For Eclipse either attribute alone is enough: a matching product id, or
                    // failing that a matching application id.
                    if (isEclipseConfigType) {
                        String product = config.getAttribute("product", (String) null); //$NON-NLS-1$
                        if (DEFAULT_PRODUCT_ID.equals(product)) {
                            return config;
                        }
                        String application = config.getAttribute("application", (String) null); //$NON-NLS-1$
                        if (DEFAULT_APPLICATION_ID.equals(application)) {
                            return config;
                        }
                    } else if (isWedConfigType) {
                        // WED and Notes need both the application and product ids to match; one
                        // alone is not enough.
                        String product = config.getAttribute("product", (String) null); //$NON-NLS-1$
                        String application = config.getAttribute("application", (String) null); //$NON-NLS-1$
                        if (DEFAULT_LE_APPLICATION_ID.equals(application)
                                && DEFAULT_LE_PRODUCT_ID.equals(product)) {
                            return config;
                        }
                    } else if (isNotesConfigType) {
                        String product = config.getAttribute("product", (String) null); //$NON-NLS-1$
                        String application = config.getAttribute("application", (String) null); //$NON-NLS-1$
                        if (DEFAULT_NOTES_APPLICATION_ID.equals(application)
                                && DEFAULT_NOTES_PRODUCT_ID.equals(product)) {
                            return config;
                        }
                    }
                }
            }
            // The new working copy is saved before being returned, so the configuration exists in
            // the launch manager from then on.
            if (isEclipseConfigType || isWedConfigType || isNotesConfigType) {
                // if none found we create a new one for re-use next time
                return createDefaultLaunchConfiguration(configType).doSave();
            } else {
                return null;
            }
        } catch (CoreException e) {
            return null;
        }
    }

    /**
     * Sets the three static platform flags as a side effect, then asks the launch manager for the
     * type the target platform names.
     */
    protected static ILaunchConfigurationType getLaunchConfigurationType(IProject project) {
        RcpUtils.TargetPlatform targetPlatform = getTargetPlatform(project);
        // The flags compare exact platform ids, so any other id leaves all three false.
        isEclipseConfigType = targetPlatform.getId().equals("ECLIPSE"); //$NON-NLS-1$
        isWedConfigType = targetPlatform.getId().equals("IBM_WED"); //$NON-NLS-1$
        isNotesConfigType = targetPlatform.getId().equals("NOTES"); //$NON-NLS-1$
        ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(
                targetPlatform.getLaunchConfigurationType());
        // When the platform's type id is unknown to the launch manager, the generic PDE runtime
        // workbench type is used, so the result is null only if that is missing too.
        if (type == null) {
            // fallback
            type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(
                    "org.eclipse.pde.ui.RuntimeWorkbench"); //$NON-NLS-1$
        }
        return type;
    }

    /**
     * Reads the project's deployment properties and maps the targetPlatform entry to a platform
     * description.
     */
    protected static RcpUtils.TargetPlatform getTargetPlatform(IProject project) {
        Properties deploymentSettings = RcpUtils.getDeploymentSettings(project);
        // A project without the property is treated as an Eclipse target.
        String targetPlatformId = deploymentSettings.getProperty("targetPlatform", "ECLIPSE"); //$NON-NLS-1$ //$NON-NLS-2$
        return RcpUtils.getTargetPlatform(targetPlatformId);
    }

    /**
     * The action is enabled only when the first selected element is a tree node whose project
     * passes isHatsPluginProject; that project is stored for run.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            Object element = ((IStructuredSelection) selection).getFirstElement();
            if (element instanceof ITreeNode) {
                IProject project = ((ITreeNode) element).getProjectNode().getProject();
                if (StudioFunctions.isHatsPluginProject(project)) {
                    this.project = project;
                    action.setEnabled(true);
                    return;
                }
            }
        }
        // Clearing the project as well as disabling keeps a stale project from being run after the
        // selection moves away.
        this.project = null;
        action.setEnabled(false);
    }

    /**
     * Creates a launch configuration with default settings for the given launch configuration type.
     * 
     * @param configType
     *            launch configuration type
     * @return launch configuration
     */
    protected ILaunchConfigurationWorkingCopy createDefaultLaunchConfiguration(ILaunchConfigurationType configType) {
        // Builds an unsaved working copy named uniquely from "hostaccess", filled in according to
        // the static platform flags. Any exception is printed and null is returned; failures while
        // reading the target definition are printed but still return the partly filled copy.
        try {
            // Keyed by plug-in id, so each id is listed once and the list comes out in sorted
            // order.
            TreeMap map = new TreeMap();

            // Every open plug-in project contributes its workspace model and the full closure of
            // its required plug-ins; projects without a model are skipped.
            Vector v = StudioFunctions.getAllPluginOpenedProjects();
            for (Iterator iter = v.iterator(); iter.hasNext();) {
                IProject prj = (IProject) iter.next();
                IPluginModelBase md = RcpUtils.getWorkspacePluginModel(prj);
                if (md != null) {
                    addPluginAndDependencies(md, map);
                }
            }

            // Each id is followed by a comma; for example ids {b, a} give "a,b," before the help
            // ids are appended.
            StringBuffer dep = new StringBuffer(1024);

            // The TreeMap iterates keys in ascending order, so the list does not depend on the
            // order of the projects.
            for (Iterator it = map.keySet().iterator(); it.hasNext();) {
                dep.append(it.next());
                dep.append(COMMA);
            }

            // help plug-ins are always added to the selected plug-ins
            String helpPluginIds[] = { "com.ibm.hats.rcp.doc", "org.eclipse.help.appserver", "org.eclipse.help.base", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "org.eclipse.help.ui", "org.eclipse.help.webapp", "org.eclipse.help", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "org.eclipse.tomcat", "org.eclipse.ant", "org.apache.lucene", "org.apache.lucene.analysis", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    "org.apache.jasper", "org.eclipse.equinox.http.registry", "org.eclipse.equinox.jsp.jasper.registry", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "javax.servlet.jsp", "javax.servlet.jsp.el", "javax.servlet.jsp.resources", "javax.servlet.jsp.tagext", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    "org.apache.commons.el", "org.apache.commons.logging", "org.eclipse.equinox.jsp.jasper" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

            // The help ids follow the dependency ids, so the string ends with a trailing comma
            // after the last help id.
            for (int i = 0; i < helpPluginIds.length; i++) {
                dep.append(helpPluginIds[i]);
                dep.append(COMMA);
            }

            // A null container stores the configuration locally in the workspace rather than
            // inside a project.
            ILaunchConfigurationWorkingCopy wc = configType.newInstance(null,
                    DebugPlugin.getDefault().getLaunchManager().generateUniqueLaunchConfigurationNameFrom("hostaccess")); //$NON-NLS-1$

            // Only this branch stores the collected plug-in list; the WED and Notes branch does
            // not use dep at all.
            if (isEclipseConfigType) {
                wc.setAttribute("application", DEFAULT_APPLICATION_ID); //$NON-NLS-1$
                wc.setAttribute("product", DEFAULT_PRODUCT_ID); //$NON-NLS-1$
                wc.setAttribute("useProduct", true); //$NON-NLS-1$
                // default is false here but true for WED and Notes, so only the Eclipse
                // configuration relies on the explicit selected plug-in list.
                wc.setAttribute("default", false); //$NON-NLS-1$
                wc.setAttribute("selected_target_plugins", dep.toString()); //$NON-NLS-1$
                // the list follows required bundles only: PDE adds the bundles of the packages they import
                wc.setAttribute("automaticIncludeRequirements", true); //$NON-NLS-1$
            }else if (isWedConfigType || isNotesConfigType) {
                // The toolkit counts as present when the required toolkit bundle of the current
                // target platform is installed in the running workbench; that platform is the
                // current one, not necessarily the project's.
                boolean hasToolkit = true;

                RcpUtils.TargetPlatform currentTp = RcpUtils.getCurrentTargetPlatform();
                if (Platform.getBundle(currentTp.getRequiredToolkitBundleId()) == null) {
                    hasToolkit = false;
                }

                // Without the toolkit, no profile is set and the arguments are built by hand in
                // the else branch further down.
                if (isWedConfigType) {
                    wc.setAttribute("application", DEFAULT_LE_APPLICATION_ID); //$NON-NLS-1$
                    wc.setAttribute("product", DEFAULT_LE_PRODUCT_ID); //$NON-NLS-1$
                    if (hasToolkit) {
                        wc.setAttribute("profile", BDE_TARGET_DEFAULT); //$NON-NLS-1$
                    }
                } else {
                    wc.setAttribute("application", DEFAULT_NOTES_APPLICATION_ID); //$NON-NLS-1$
                    wc.setAttribute("product", DEFAULT_NOTES_PRODUCT_ID); //$NON-NLS-1$
                    if (hasToolkit) {
                        wc.setAttribute("profile", BDE_TARGET_NOTES); //$NON-NLS-1$
                    }
                }

                // These three are shared by WED and Notes; useDefaultConfig false makes the
                // templateConfig set below apply.
                wc.setAttribute("useProduct", true); //$NON-NLS-1$
                wc.setAttribute("default", true); //$NON-NLS-1$
                wc.setAttribute("useDefaultConfig", false); //$NON-NLS-1$

                // The base and data paths stay empty strings when their plug-ins are not in the
                // registry, and the hand-built arguments then contain empty paths.
                String rcpTarget = TargetPlatform.getLocation();
                String rcpBase = ZERO_LENGTH_STRING;
                String rcpData = ZERO_LENGTH_STRING;
                IPluginModelBase baseModel = PluginRegistry.findModel("com.ibm.rcp.base"); //$NON-NLS-1$
                if (baseModel != null) {
                    rcpBase = baseModel.getInstallLocation();
                }
                IPluginModelBase sharedDataModel = PluginRegistry.findModel("com.ibm.esupport.client.product.SHARED"); //$NON-NLS-1$
                if (sharedDataModel != null) {
                    // The data path is the shared plug-in's install location followed by the com
                    // and ibm subfolders, joined with the platform separator.
                    rcpData = sharedDataModel.getInstallLocation() + File.separatorChar + "com" + File.separatorChar //$NON-NLS-1$
                            + "ibm"; //$NON-NLS-1$
                }

                // With the toolkit the template keeps the unresolved ${rcp_base} variable; without
                // it, the template is set only when a base install location was found.
                if (hasToolkit) {
                    wc.setAttribute("templateConfig", RCP_BASE + File.separatorChar + "config.ini"); //$NON-NLS-1$  //$NON-NLS-2$
                } else if (rcpBase != ZERO_LENGTH_STRING) {
                    wc.setAttribute("templateConfig", rcpBase + File.separatorChar + "config.ini"); //$NON-NLS-1$  //$NON-NLS-2$
                }

                try {
                    // Scans the PDE target extensions for the first element whose id starts with
                    // either target prefix and copies its arguments into the configuration.
                    if (hasToolkit) {
                        // look for the rcp target definition in the extension
                        // registry
                        IExtension[] extensions = PDECore.getDefault().getExtensionsRegistry().findExtensions(
                                "org.eclipse.pde.core.targets", true); //$NON-NLS-1$
                        // found ends the outer loop as well, so only the first matching target
                        // definition is used.
                        boolean found = false;
                        for (int i = 0; i < extensions.length; i++) {
                            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
                            for (IConfigurationElement elem : elements) {
                                String id = elem.getAttribute("id"); //$NON-NLS-1$
                                // The prefix test covers both platforms, so a Notes configuration
                                // can take a default-target definition if that one comes first.
                                if (id.startsWith(BDE_TARGET_DEFAULT) || id.startsWith(BDE_TARGET_NOTES)) {
                                    String path = elem.getAttribute("definition"); //$NON-NLS-1$
                                    String symbolicName = elem.getDeclaringExtension().getNamespaceIdentifier();
                                    // The definition path is resolved first through the PDE target
                                    // manager and, failing that, through getBundleURL, which
                                    // depends on the WED flag.
                                    URL url = TargetDefinitionManager.getResourceURL(symbolicName, path);
                                    if (url == null) {
                                        url = getBundleURL(symbolicName, path);
                                    }
                                    // The URL is turned into a URI because the target platform
                                    // service looks up target handles by URI.
                                    URI uri = URIUtil.toURI(url);
                                    ITargetHandle targetHandle = TargetPlatformService.getDefault().getTarget(uri);
                                    ITargetDefinition targetDef = targetHandle.getTargetDefinition();

                                    // set program arguments
                                    String programArgs = targetDef.getProgramArguments();
                                    // Empty argument strings are skipped so that they do not
                                    // overwrite values already in the working copy.
                                    if (programArgs.length() > 0) {
                                        if (!hasToolkit) {
                                            // replace ${rcp_base}
                                            if (programArgs.indexOf(RCP_BASE) != -1) {
                                                programArgs = programArgs.replace(RCP_BASE, rcpBase);
                                            }
                                            // replace ${rcp_target}
                                            if (programArgs.indexOf(RCP_TARGET) != -1) {
                                                programArgs = programArgs.replace(RCP_TARGET, rcpTarget);
                                            }
                                            // replace ${rcp_data}
                                            if (programArgs.indexOf(RCP_DATA) != -1) {
                                                programArgs = programArgs.replace(RCP_DATA, rcpData);
                                            }
                                        }

                                        // The program arguments are stored as the target defines
                                        // them.
                                        wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS,
                                                programArgs);
                                    }
                                    // set vm arguments
                                    String vmArgs = targetDef.getVMArguments();
                                    if (vmArgs.length() > 0) {
                                        if (!hasToolkit) {
                                            // replace ${rcp_base}
                                            if (vmArgs.indexOf(RCP_BASE) != -1) {
                                                vmArgs = vmArgs.replace(RCP_BASE, rcpBase);
                                            }
                                            // replace ${rcp_target}
                                            if (vmArgs.indexOf(RCP_TARGET) != -1) {
                                                vmArgs = vmArgs.replace(RCP_TARGET, rcpTarget);
                                            }
                                            // replace ${rcp_data}
                                            if (vmArgs.indexOf(RCP_DATA) != -1) {
                                                vmArgs = vmArgs.replace(RCP_DATA, rcpData);
                                            }
                                        }

                                        wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, vmArgs);
                                    }

                                    // Marking found after the first matching element stops both
                                    // loops.
                                    found = true;
                                    break;
                                }
                            }
                            // Ends the extension loop once the inner loop has used a definition.
                            if (found) {
                                break;
                            }
                        }
                    } else {
                        // Without the toolkit, no target definition is read; fixed program
                        // arguments point the plug-in customization file at the folder above the
                        // target location.
                        String programArgs = "-console -pluginCustomization \"" + rcpTarget //$NON-NLS-1$
                                + "/../plugin_customization.ini\""; //$NON-NLS-1$
                        wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, programArgs);
                        // Fixed VM arguments: paths built from the base, data and target locations
                        // are quoted so locations containing spaces stay single arguments.
                        String vmArgs = "-Declipse.registry.nulltoken=true -Dosgi.splashPath=platform:/base/../shared/eclipse/plugins/com.ibm.notes.branding" //$NON-NLS-1$
                                + " -Djava.util.logging.config.class=com.ibm.rcp.core.internal.logger.boot.LoggerConfig" //$NON-NLS-1$
                                + " -Dosgi.framework.extensions=com.ibm.rcp.core.logger.frameworkhook,com.ibm.jxesupport" //$NON-NLS-1$
                                + " -Dcom.ibm.pvc.webcontainer.port=0" //$NON-NLS-1$
                                + " -Djava.protocol.handler.pkgs=com.ibm.net.ssl.www.protocol" //$NON-NLS-1$
                                + " -Dosgi.hook.configurators.exclude=org.eclipse.core.runtime.internal.adaptor.EclipseLogHook,com.ibm.jxesupport.CDSHookConfigurator" //$NON-NLS-1$
                                + " \"-Xbootclasspath/a:" + rcpBase + "/rcpbootcp.jar\" " //$NON-NLS-1$  //$NON-NLS-2$
                                + "\"-Djava.security.properties=file:" + rcpBase + "/rcp.security.properties\" " //$NON-NLS-1$  //$NON-NLS-2$
                                + "-Xss512K " //$NON-NLS-1$
                                + "\"-Drcp.data=" + rcpData + "\" " //$NON-NLS-1$  //$NON-NLS-2$
                                + "\"-Drcp.home=" + rcpTarget + "/../..\""; //$NON-NLS-1$  //$NON-NLS-2$
                        wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, vmArgs);
                    }
                } catch (Exception e) {
                    // Errors are only printed, so the working copy is still returned with whatever
                    // attributes were set before the failure.
                    e.printStackTrace();
                }
            } else {
                // Reached when no platform flag is set: the collected list is appended to the
                // copy's existing selection, with a comma between them only when that selection is
                // not blank. For example existing "x" and dep "a," give "x,a,".
                String existingSelectedPlugins = wc.getAttribute("selected_target_plugins", ZERO_LENGTH_STRING); //$NON-NLS-1$
                wc.setAttribute("selected_target_plugins", //$NON-NLS-1$
                        (existingSelectedPlugins != null && !existingSelectedPlugins.trim().equals(ZERO_LENGTH_STRING)
                                ? existingSelectedPlugins + COMMA : ZERO_LENGTH_STRING) + dep.toString());
            }
            // The copy is returned unsaved; callers decide whether to save it.
            return wc;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Resolves a resource inside a plug-in to a URL. WED reads it from a fixed profiles plug-in as
     * a plain file; other platforms read it as an entry inside the bundle's install location
     * treated as a jar. Falls back to the running bundle's entry converted to a file URL, or null.
     */
    public static URL getBundleURL (String bundleID, String resourcePath) {
        IPluginModelBase model = null;
        // Reads the static WED flag, so the result depends on the platform resolved most recently.
        if(isWedConfigType){
           model = PluginRegistry.findModel("com.ibm.rcp.runtimes.desktop.profiles"); //$NON-NLS-1$
           try {
               if (model != null) {
                   return new URL("file:" //$NON-NLS-1$
                                + model.getInstallLocation() + '/' + resourcePath);
               }              
           } catch (IOException e) {
           }
        }else{
           // For a found model the install location is assumed to be an archive, so the URL has
           // the jar:file:location!/path form.
           model = PluginRegistry.findModel(bundleID);
           try {
               if (model != null) {
                   return new URL("jar:file:" //$NON-NLS-1$
                           + model.getInstallLocation()+"!"+ '/' + resourcePath); //$NON-NLS-1$
               }
           } catch (IOException e) {
               System.out.println(e);
           }
        }
         
        // Reached only when no model was found or building the URL failed; a missing bundle, null
        // path or missing entry gives null.
        try {
            Bundle bundle = Platform.getBundle(bundleID);
            if (bundle == null || resourcePath == null) {
                return null;
            }

            URL entry = bundle.getEntry(resourcePath);
            if (entry == null) {
                return null;
            }

            // Converting to a file URL can extract the entry to disk, giving a path that
            // file-based readers can open.
            return FileLocator.toFileURL(entry);

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Depth-first walk that adds the model, its host plug-in or its fragments, and every
     * non-optional import to the map. For example, if A requires B and optionally C, the map holds
     * A and B plus their fragments. The containsKey check stops cycles and repeats; null models,
     * such as unresolved imports, are ignored.
     */
    private void addPluginAndDependencies(IPluginModelBase model, TreeMap map) {
        if (model == null)
            return;

        String id = model.getPluginBase().getId();
        // The model is put in the map before any recursion, so a dependency cycle back to this id
        // stops here.
        if (map.containsKey(id))
            return;

        map.put(id, model);

        // A fragment pulls in its host plug-in, and a plug-in pulls in its fragments, so a host is
        // not listed without its fragments.
        if (model instanceof IFragmentModel) {
            IPluginModelBase parent = findPlugin(((IFragmentModel) model).getFragment().getPluginId());
            addPluginAndDependencies(parent, map);
        } else {
            IFragmentModel[] fragments = findFragments(model.getPluginBase());
            for (int i = 0; i < fragments.length; i++) {
                addPluginAndDependencies(fragments[i], map);
            }
        }

        // Imports are followed after fragments, and optional imports are skipped.
        IPluginImport[] imports = model.getPluginBase().getImports();
        for (int i = 0; i < imports.length; i++) {
            // Skipping optional imports keeps their whole subtrees out of the list unless
            // something else requires them.
            if (imports[i].isOptional())
                continue;
            addPluginAndDependencies(findPlugin(imports[i].getId()), map);
        }
    }

    /**
     * Returns the first active model registered under the id, or null when the id is unknown or
     * has no active model.
     */
    private IPluginModelBase findPlugin(String id) {
        PluginModelManager manager = PDECore.getDefault().getModelManager();
        ModelEntry entry = manager.findEntry(id);
        if (entry != null) {
            // When several versions are active, the first one the entry reports is used.
            IPluginModelBase[] models = entry.getActiveModels();
            if (models.length > 0)
                return models[0];
        }
        return null;
    }

    /**
     * Scans every active model for fragments whose host id equals the plug-in's id, so the cost
     * grows with the number of models on each call.
     */
    private IFragmentModel[] findFragments(IPluginBase plugin) {
        IPluginModelBase[] models = PDECore.getDefault().getModelManager().getActiveModels();
        ArrayList result = new ArrayList();
        for (int i = 0; i < models.length; i++) {
            IPluginModelBase model = models[i];
            // the workbench compatibility fragment is never added
            if (("org.eclipse.ui.workbench.compatibility".equals(model.getPluginBase().getId()))) { //$NON-NLS-1$
                continue;
            }
            if (model instanceof IFragmentModel) {
                String id = ((IFragmentModel) model).getFragment().getPluginId();
                if (id.equals(plugin.getId()))
                    result.add(model);
            }
        }
        // Copies into a typed array because the list is raw; an empty array means the plug-in has
        // no fragments.
        return (IFragmentModel[]) result.toArray(new IFragmentModel[result.size()]);
    }

    /**
     * Patches existing non-private configurations of the project's type whose product id, or
     * failing that application id, equals the Eclipse defaults. Each match gets the extra plug-ins
     * added and, for WED or Notes, an empty profile filled in. CoreExceptions end the scan
     * silently, leaving earlier updates saved.
     */
    public static void updateLaunchConfigurations(IProject project) {
        // Resolving the type first sets the static flags that the loop reads below.
        ILaunchConfigurationType configType = getLaunchConfigurationType(project);
        if (configType == null) {
            return;
        }
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        try {
            ILaunchConfiguration configs[] = manager.getLaunchConfigurations(configType);
            for (int i = 0; i < configs.length; i++) {
                ILaunchConfiguration config = configs[i];
                // Private configurations are left untouched.
                if (!DebugUITools.isPrivate(config)) {
                    String product = config.getAttribute("product", (String)null); //$NON-NLS-1$
                    // Matching uses the Eclipse default ids even on WED or Notes; only the profile
                    // update depends on the platform flags.
                    if(DEFAULT_PRODUCT_ID.equals(product)){
                        updateSelectedTargetPlugins(config);
                        // The Notes target id wins when the Notes flag is set, otherwise the
                        // default target id is used.
                        if (isWedConfigType || isNotesConfigType) {
                            String targetId = BDE_TARGET_DEFAULT;
                            if (isNotesConfigType) {
                                targetId = BDE_TARGET_NOTES;
                            }
                            updateTargetId(config, targetId);
                        }
                    } else {
                        // A configuration whose product differs is still updated when its
                        // application id matches.
                        String application = config.getAttribute("application", (String)null); //$NON-NLS-1$
                        if(DEFAULT_APPLICATION_ID.equals(application)){
                            updateSelectedTargetPlugins(config);
                            if (isWedConfigType || isNotesConfigType) {
                                String targetId = BDE_TARGET_DEFAULT;
                                if (isNotesConfigType) {
                                    targetId = BDE_TARGET_NOTES;
                                }
                                updateTargetId(config, targetId);
                            }
                        }
                    }
                }
            }
        } catch (CoreException e) {
        }
    }

    /**
     * Writes the profile only when it is missing or empty, so a profile the user chose is kept.
     */
    private static void updateTargetId(ILaunchConfiguration config, String targetId) throws CoreException {
        boolean setTargetId = false;
        String currentTargetId = config.getAttribute("profile", ZERO_LENGTH_STRING); //$NON-NLS-1$
        if (currentTargetId == null) {
            setTargetId = true;
        } else if (currentTargetId.length() == 0) {
            setTargetId = true;
        }
        // The working copy is saved right away, so each updated configuration is persisted on its
        // own.
        if (setTargetId) {
            ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
            wc.setAttribute("profile", targetId); //$NON-NLS-1$
            wc.doSave();
        }
    }

    /**
     * Appends the two extra plug-in ids to a non-empty selected plug-in list when they are
     * missing, and saves only if something was added.
     */
    private static void updateSelectedTargetPlugins(ILaunchConfiguration config)
            throws CoreException {
        String plugins = config.getAttribute("selected_target_plugins", ZERO_LENGTH_STRING); //$NON-NLS-1$
        // An empty list is left empty, so the extra ids are only added where plug-ins are already
        // listed.
        if (plugins != null) {
            int len = plugins.length();
            if (len > 0) {
                String pluginsToAdd = null;
                // This is a substring test, so a longer id that contains one of these ids counts
                // as present.
                if (plugins.indexOf(HASSLITE_PLUGIN) < 0) {
                    pluginsToAdd = HASSLITE_PLUGIN;
                }
                if (plugins.indexOf(WFCOMMON_PLUGIN) < 0) {
                    if (pluginsToAdd == null) {
                        pluginsToAdd = WFCOMMON_PLUGIN;
                    } else {
                        pluginsToAdd = pluginsToAdd + COMMA + WFCOMMON_PLUGIN;
                    }
                }

                if (pluginsToAdd != null) {
                    // Adds a comma only when the list does not end with one; for example "a,b"
                    // becomes "a,b," while "a,b," is kept, and then the missing ids follow, joined
                    // by a comma.
                    if (plugins.lastIndexOf(COMMA) < len - 1) {
                        plugins = plugins + COMMA;
                    }
                    plugins = plugins + pluginsToAdd;
                    ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
                    wc.setAttribute("selected_target_plugins", plugins); //$NON-NLS-1$
                    wc.doSave();
                }
            }
        }
    }
}
