/*
 * Holds the constants and static helpers that the fix utility shares. These include action and
 * completion codes, project type names, folder paths of older project layouts, backup folder
 * names, and a static MessageHandler that the project classes write to. buildFixFileList takes a
 * parsed ProjectUpdateXMLFile and picks the FixFile entries for one project, based on project
 * type, admin support, default locale and host code page. convertToPortlet walks such a list and
 * converts the classpath and JSP targets of portlet projects. The log file name and message
 * handler are static, so setLogFile on any instance changes logging for every caller.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.portlet.JspConversionOperation;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.portlet.TransformationConversionOperation;
import com.ibm.hats.util.HatsLocale;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;

public class MaintenanceInstaller implements CommonConstants, StudioConstants {

    public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013.";
    public static final String CLASSNAME = "com.ibm.hats.studio.fixutility.MaintenanceInstaller";
    public boolean migrateWidgets = true;
    public String pluginDirectory = null;
    public String controlXMLFileName = null;
    public String baseBackupDirectory = null;
    public boolean backupCreated = false;
    /**
     * Static, so the value is shared by all instances; setLogFile replaces it and getLogFile reads
     * it.
     */
    public static String logFile = "migration.log";
    /**
     * One handler instance that the project migration methods use to log task headers and errors.
     */
    public static MessageHandler messageHandler = new MessageHandler();

    public static final String CONTROL_FILE = "projectUpdate.xml";
    public static final String PRODUCT_XML_FILE = "product.xml";

    // action codes
    public static final int ACTION_NONE = 1;
    /**
     * Passed to applyFixFiles by the web project migration to apply fix files, as opposed to
     * restoring them.
     */
    public static final int ACTION_APPLY = 2;
    public static final int ACTION_RESTORE = 3;
    public static final int ACTION_ERROR = 9;

    // completion codes
    public static final int COMPLETE_ACTION_NONE = 1;
    public static final int COMPLETE_OK = 2;
    public static final int COMPLETE_OK_BACKUP = 3;
    public static final int COMPLETE_FAILED = 4;
    public static final int COMPLETE_WARNING = 5;

    // project types
    public static final String EAR = "ear";
    public static final String WAR = "war";
    public static final String ADMIN = "admin";
    public static final String LE = "le";
    public static final String EJB = "ejb";
    public static final String PORTLET = "portlet";
    public static final String RCP = "rcp";
    public static final String REX = "rex";
    public static final String PORTLET_NATURE = "com.ibm.etools.portal.tools.PortletProjectNature";

    // V6 folders
    public static final String V6_STYLESHEETS_FOLDER = "Web Content/common/stylesheets";
    public static final String V6_IMAGES_FOLDER = "Web Content/common/images";
    public static final String V6_TEMPLATES_FOLDER = "Web Content/templates";
    public static final String V6_TRANSFORMATION_FOLDER = "Web Content/transformations";
    public static final String V6_FRAGMENT_FOLDER = "Web Content/transformationFragments";
    public static final String V6_MACRO_HANDLER_FOLDER = "Web Content/macroHandlers";
    public static final String V6_CLASSES_FOLDER = "Web Content/WEB-INF/classes";

    // V5 folders
    public static final String V5_SOURCE_FOLDER = "Java Source";
    public static final String V5_WEBAPP_FOLDER = "Web Content";
    public static final String V5_PROFILES_FOLDER = "Web Content/WEB-INF/profiles";
    public static final String V5_TLD_FOLDER = "Web Content/WEB-INF/tld";
    public static final String V5_EVENTS_FOLDER = "Web Content/WEB-INF/profiles/events";
    public static final String V5_SESSION_EVENTS_FOLDER = "Web Content/WEB-INF/profiles/events/application";
    public static final String V5_ADMIN_FOLDER = "Web Content/hatsadmin";
    public static final String V5_CERTIFICATES_FOLDER = "Web Content/WEB-INF/profiles/certificates";
    public static final String V5_STYLESHEETS_FOLDER = "Web Content/common/stylesheets";
    public static final String V5_IMAGES_FOLDER = "Web Content/common/images";
    public static final String V5_TEMPLATES_FOLDER = "Web Content/templates";

    // V4 folders
    public static final String V4_WEBAPP_FOLDER = "webApplication";
    public static final String V4_TRANSFORMATION_FOLDER = "webApplication/transformations";
    public static final String V4_SESSION_EVENTS_FOLDER = "source/profiles/events/session/main";
    public static final String V4_PROFILES_FOLDER = "source/profiles";
    public static final String V4_CERTIFICATES_FOLDER = "source/profiles/certificates";
    public static final String V4_TLD_FOLDER = "source/tld";
    public static final String V4_SOURCE_FOLDER = "source";
    public static final String V4_CLASSES_FOLDER = "webApplication/WEB-INF/classes";
    public static final String V4_CLASSES_PROFILES_FOLDER = "webApplication/WEB-INF/classes/profiles";
    public static final String V4_CLASSES_TLD_FOLDER = "webApplication/WEB-INF/classes/tld";
    public static final String V4_STYLESHEETS_FOLDER = "webApplication/common/stylesheets";
    public static final String V4_IMAGES_FOLDER = "webApplication/common/images";
    public static final String V4_TEMPLATES_FOLDER = "webApplication/templates";

    /**
     * Appended to a project's location to form its backupDirectory during in-place migration.
     */
    public static final String MIGRATION_BACKUP_FOLDER = "MigrationBackup";
    public static final String MAINTENANCE_BACKUP_FOLDER_PREFIX = "Save_pre_";

    /**
     * Caches the plugin's install directory once, when the object is built.
     */
    public MaintenanceInstaller() {
        // get the plugin directory
        pluginDirectory = HatsPlugin.getInstallLocalDir();
    }

    /**
     * Stores the static name, creates any missing parent folders, and only then points the handler
     * at the file. A bare name such as migration.log has no parent, so mkdirs is skipped.
     */
    public void setLogFile(String fileName) {
        MaintenanceInstaller.logFile = fileName;
        File theLogFile = new File(logFile);
        File logFileParent = theLogFile.getParentFile();
        if (logFileParent != null && !logFileParent.exists())
            logFileParent.mkdirs();
        messageHandler.setLogFile(logFile);
    }

    public static String getLogFile() {
        return MaintenanceInstaller.logFile;
    }

    public void updatePrefStore(String key, String value) {

        // save value in preference store
        IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
        store.setValue(key, value);
    }

    public boolean wasBackupCreated() {
        return backupCreated;
    }

    /**
     * Builds the fix list for one project. The first matching type check picks the base list.
     * Admin files are added for WAR and portlet projects with admin support, and those two types
     * also get locale bundle files. A project that matches no type returns the empty vector before
     * any extras are added.
     */
    public static Vector buildFixFileList(HatsProject theProject, ProjectUpdateXMLFile applyFile) {
        Vector fixFiles = new Vector();
        // For EAR, admin and EJB projects, fixFiles is replaced by the vector returned from
        // applyFile. The other types add into the new empty vector.
        if (theProject.isEARProject())
            fixFiles = applyFile.getEarFixFiles();
        else if (theProject.isADMINProject())
            fixFiles = applyFile.getAdminFixFiles();
        else if (theProject.isWARProject())
            fixFiles.addAll(applyFile.getWarFixFiles());
        else if (theProject.isRuntimeExtensionProject())
            fixFiles.addAll(applyFile.getRexFixFiles());
        else if (theProject.isADMINProject())
            fixFiles.addAll(applyFile.getAdminFixFiles());
        else if (theProject.isPORTLETProject())
            if (theProject.isIBMPORTLETProject()) {
                // Portlet projects get two lists, the "other" list first; isIBMPORTLETProject
                // chooses which pair, and the result keeps that order.
                fixFiles.addAll(applyFile.getOtherIBMPortletFixFiles());
                fixFiles.addAll(applyFile.getIBMPortletFixFiles());
            }
            else {
                fixFiles.addAll(applyFile.getOtherJSRPortletFixFiles());
                fixFiles.addAll(applyFile.getJSRPortletFixFiles());
            }
        else if (theProject.isEJBProject())
            fixFiles = applyFile.getEjbFixFiles();
        else
            // other project types
            return fixFiles;
        // Reads the hasAdminSupport field directly. EAR, admin, rex and EJB projects never reach
        // this addition.
        if (((theProject.isWARProject()) || (theProject.isPORTLETProject())) && (theProject.hasAdminSupport)) {
            fixFiles.addAll(applyFile.getAdminFixFiles());
        }
        // add the files for messagebundle
        if ((theProject.isWARProject()) || (theProject.isPORTLETProject())) {
            // use the files for mainbundle.en
            fixFiles.addAll(applyFile.getLocaleFixFiles("en"));
            // use the files for mainbundle.xx_xx
            HatsLocale hl = HatsLocale.getInstance();
            // The en files are always added first. The supported form of the default locale is
            // then added unless its string is exactly en; e.g. if it maps to fr, the fr files are
            // added too.
            Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
            String supportedLocale = clientLocale.toString();
            if (!(supportedLocale.equals("en")))
                fixFiles.addAll(applyFile.getLocaleFixFiles(supportedLocale));

            // use files for arabic & hebrew mainbundles if the code page is 420
            // etc
            String codePage = "037";
            // The code page stays 037 unless the application loads and has a default host
            // connection, whose code page then replaces it.
            Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(theProject.getProjectName(), null, false, false, false);
            if (app != null) {
                // see if there is a connection that has been linked in
                HodPoolSpec defaultConnection = app.getDefaultHostConnection();
                if (defaultConnection != null) {
                    codePage = defaultConnection.getCodePage();
                }
            }
            // Code page 420 adds the ar files unless the default locale string already contains
            // ar.
            if (("420".equals(codePage)) && (Locale.getDefault().toString().indexOf("ar") == -1))
                fixFiles.addAll(applyFile.getLocaleFixFiles("ar"));

            // The he files are added for code page 424 or 803, or when the default locale string
            // contains iw.
            if (("424".equals(codePage)) || ("803".equals(codePage)) || (Locale.getDefault().toString().indexOf("iw") != -1))
                fixFiles.addAll(applyFile.getLocaleFixFiles("he"));
        }
        return fixFiles;
    }

    /**
     * Returns at once for a non-portlet project or an empty list. Otherwise each fix file whose
     * action is not delete is handled by its target path.
     */
    public static void convertToPortlet(IProject project, Vector fixFiles, IProgressMonitor monitor) {
        if (!StudioFunctions.isPortletProject(project)) {
            return;
        }

        if (fixFiles.size() == 0) {
            return;
        }

        // Read once and passed to every conversion operation in the loop.
        String portletType = PortletUtil.getPortletType(project);
        for (Iterator i = fixFiles.iterator(); i.hasNext();) {
            FixFile aFixFile = (FixFile) i.next();
            if (aFixFile.getAction().equals("delete")) {
                continue;
            }
            String target = aFixFile.getTarget();
            // Any target containing .classpath triggers the classpath conversion; an exception is
            // printed and the loop continues.
            if (target.indexOf(".classpath") != -1) {
                try {
                    PortletUtil.convertClasspath(project, monitor);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (target.endsWith(".jsp")) {
                // process jsp files
                IFile theFile = project.getFile(target);
                try {
                    // JSPs are matched by folder substring in this order: transformation or
                    // fragment folders, templates, macro handlers, then the web content folder
                    // itself. For example, Web Content/templates/a.jsp runs
                    // TemplateConversionOperation. A JSP matching none of these is left unchanged.
                    if (target.indexOf(MaintenanceInstaller.V6_TRANSFORMATION_FOLDER) != -1 || target.indexOf(MaintenanceInstaller.V6_FRAGMENT_FOLDER) != -1) {
                        TransformationConversionOperation op = new TransformationConversionOperation(theFile, portletType);
                        op.run(monitor);
                    }
                    else if (target.indexOf(MaintenanceInstaller.V6_TEMPLATES_FOLDER) != -1) {
                        TemplateConversionOperation op = new TemplateConversionOperation(theFile, portletType, false);
                        op.run(monitor);
                    }
                    else if (target.indexOf(MaintenanceInstaller.V6_MACRO_HANDLER_FOLDER) != -1) {
                        JspConversionOperation op = new JspConversionOperation(theFile, portletType);
                        op.run(monitor);
                    }
                    else {
                        // Built from the file's own name, so only a JSP sitting directly in the
                        // web content folder matches, e.g. <web content>/index.jsp; a JSP in a
                        // subfolder of it does not.
                        String temp = PathFinder.getWebContentFolder() + "/" + theFile.getName();
                        if (target.indexOf(temp) != -1) {
                            TransformationConversionOperation op = new TransformationConversionOperation(theFile, portletType);
                            op.run(monitor);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
