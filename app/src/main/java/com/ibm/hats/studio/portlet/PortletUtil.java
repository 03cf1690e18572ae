/*
 * Static helpers that set up a web project as a portlet project and rewrite its JSP content. The
 * setup helpers copy runtime jars, property files, keystores and predefined portlet folders into
 * the project, clear its manifest classpath, trim its raw classpath and apply license enablement.
 * The lookup helpers read the portlet descriptor through a read-only PortletArtifactEdit, which
 * each of them disposes in a finally block, to find the entry portlet and its name, resource
 * bundle and events. The string helpers rewrite JSP text: relative URLs become encoded-URL
 * expressions, document.write image paths gain portlet encoding, tags are stripped and script
 * blocks are split. The only shared state is the constant prefixes used by the image-path rewrite.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.pdext.vct.HatsTagParser;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.CopyJarDataModelProvider;
import com.ibm.hats.wtp.operations.UpdateManifestDataModelProvider;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletUtil {

    public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013.";

    /**
     * Jar files used by JSF projects.
     */
    public static String[] JSF_JARS = { "icu4j_3_4_1.jar", "jsf-api.jar",
            "jsf-ibm.jar", "jsf-impl.jar", "jstl_el.jar",
            "jsf-impl-messages.jar" };
    /**
     * Exact prefix that convertImagePathInDocumentWrite searches for: a document.write emitting an
     * image from the relative ../common/images folder. Any difference in spacing or quoting
     * prevents a match.
     */
    private static final String webDocumentWrite = "document.write(\"<IMG src='../common/images";
    /**
     * Replacement prefix for non-JSR portlets; it wraps the image path in response.encodeURL and
     * leaves the call open, so the rewrite appends the closing quote and scriptlet end after the
     * path.
     */
    private static final String ibmPortletDocumentWrite = "document.write(\"<IMG src='<%=response.encodeURL(\"/common/images";
    /**
     * Replacement prefix for JSR 168 and JSR 286 portlets; it prepends the request context path
     * before encoding the image path.
     */
    private static final String jsrPortletDocumentWrite = "document.write(\"<IMG src='<%=renderResponse.encodeURL(renderRequest.getContextPath()+\"/common/images";

    /**
     * Copies the runtime jars into WEB-INF/lib through the copy-jar data-model operation. It then
     * copies the runtime and debug property files and product.xml into WEB-INF, and was.policy
     * into the web content META-INF folder. The files are written with java.io rather than through
     * the workspace, so each refreshLocal is what makes them visible as resources. A missing
     * property file or product.xml is skipped silently, because copyRuntimeFile copies only when
     * the source exists.
     */
    public static void copyHatsRuntimeFiles(IProject project,
            IProgressMonitor monitor) throws IOException, CoreException,
            InvocationTargetException
    {
        // Copy hats jars
        IFolder libFolder = project.getFolder(PathFinder.getWebInfFolder()
                + "/lib");
        libFolder.getLocation().toOSString();

        IDataModel dataModel = new CopyJarDataModelProvider()
                .createDataModel();
        dataModel.setProperty("IProjectDataModelProperties.project",
                libFolder.getProject());
        dataModel
                .setProperty("IDestinationDataModelProperties.destination", libFolder);

        J2eeUtils.runOperation(dataModel, monitor);

        IFolder webinfFolder = project.getFolder(PathFinder.getWebInfFolder());
        String webinfDir = webinfFolder.getLocation().toOSString();
        String srcDir = HatsPlugin.getInstallLocalDir() + File.separator
                + "predefined/projects/earProject";

        // copy runtime.properties file
        copyRuntimeFile(srcDir, webinfDir, "runtime.properties");
        copyRuntimeFile(srcDir, webinfDir, "runtime-debug.properties");

        // product.xml comes from the install directory itself, not from the earProject template
        // folder used for the property files.
        copyRuntimeFile(HatsPlugin.getInstallLocalDir(), webinfDir,
                "product.xml");

        webinfFolder.refreshLocal(IResource.DEPTH_ONE, monitor);

        // copy META-INF/was.policy
        IFolder metainfFolder = project.getFolder(PathFinder
                .getWebContentFolder()
                + "/META-INF");
        // Unlike the files above, was.policy is copied without an existence check.
        CommonFunctions.copyFile(HatsPlugin.getInstallLocalDir()
                + File.separator + "predefined/projects/earProject"
                + File.separator + "META-INF" + File.separator + "was.policy",
                metainfFolder.getLocation().toOSString() + File.separator
                        + "was.policy");
        metainfFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
    }

    /**
     * Copy security related files to the destination directory. Any file
     * that cannot be found in srcDir is retrieved from backupSrcDir.
     * 
     * @param srcDir
     * @param destinationDir
     * @param backupSrcDir
     */
    public static void copyRuntimeSecurityFiles(String srcDir,
            String destinationDir, String backupSrcDir)
    {
        // Only files whose extension matches one of these suffixes are copied from srcDir; the
        // matching is done by CommonFunctions.isMatchFileExtension.
        Vector fileExtensions = new Vector();
        fileExtensions.add("p12");
        fileExtensions.add("jks");
        fileExtensions.add("jck");

        String[] sources;
        File sourceFile = new File(srcDir);
        sources = sourceFile.list();
        // list() returns null when srcDir is not a readable directory. In that case no keystore is
        // copied from either directory, but the configuration file below is still attempted.
        if (null != sources)
        {
            for (int i = 0; i < sources.length; i++)
            {
                File s = new File(srcDir, sources[i]);
                // copy files based on file name extensions.
                if (s.isFile()
                        && CommonFunctions.isMatchFileExtension(sources[i],
                                fileExtensions))
                {
                    // The file was just found in srcDir, so backupSrcDir is reached here only if
                    // that file is no longer there when the copy runs.
                    copyRuntimeFile(srcDir, destinationDir, s.getName(),
                            backupSrcDir);
                }
            }
        }

        // hatswelcfg.xml is always attempted and falls back to backupSrcDir; if neither directory
        // has it, nothing is copied and no error is raised.
        copyRuntimeFile(srcDir, destinationDir, "hatswelcfg.xml", backupSrcDir);
    }

    /**
     * Copies filename from srcDir to destinationDir under the same name. It returns false without
     * copying when the source does not exist, so callers can try another directory. For example,
     * ("/a", "/b", "x.jks") copies /a/x.jks to /b/x.jks.
     */
    private static boolean copyRuntimeFile(String srcDir,
            String destinationDir, String filename)
    {
        String srcFile = srcDir + File.separator + filename;
        String destinationFile = destinationDir + File.separator + filename;
        if (new File(srcFile).exists())
        {
            CommonFunctions.copyFile(srcFile, destinationFile);
            return true;
        }
        return false;
    }

    /**
     * Tries srcDir first and uses backupSrcDir only when the file is absent there; the result of
     * the second attempt is ignored.
     */
    private static void copyRuntimeFile(String srcDir, String destinationDir,
            String filename, String backupSrcDir)
    {
        if (!copyRuntimeFile(srcDir, destinationDir, filename))
        {
            copyRuntimeFile(backupSrcDir, destinationDir, filename);
        }
    }

    /**
     * Copies the predefined portlet folder over the project root. Only the exact string
     * LEGACY_PORTLET selects the legacy folder; any other value, including null, selects the JSR
     * folder. The deep refresh makes the copied tree visible in the workspace.
     */
    public static void copyPortletFiles(IProject project, String portletType,
            IProgressMonitor monitor) throws IOException, CoreException
    {
        String projectLocation = project.getLocation().toOSString();
        if (portletType != null && portletType.equals("LEGACY_PORTLET"))
        {
            CommonFunctions.copyFolder(HatsPlugin.getInstallLocalDir()
                    + File.separator
                    + "predefined/projects/portlet/legacy", projectLocation);
        }
        else
        {
            CommonFunctions.copyFolder(HatsPlugin.getInstallLocalDir()
                    + File.separator + "predefined/projects/portlet/jsr",
                    projectLocation);
        }

        project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
    }    

    /**
     * Uses the master license when enablement is allowed for the given resource type, otherwise a
     * default LicenseInfo, and passes it with the project name to the enablement handler.
     */
    public static void applyLicenseSettings(IProject project,
            IProgressMonitor monitor)
    {
        LicenseInfo licenseInfo = null;
        if (EnablementUtils
                .isEnablementAllowedForResourceType(1))
        {
            licenseInfo = EnablementUtils.getMasterLicenseInfo();
        }
        else
        {
            licenseInfo = new LicenseInfo();
        }
        HatsEnablementHandler handler = new HatsEnablementHandler();
        handler.performEnablement(project.getName(), licenseInfo);
    }

    // Clears the classpath entries of the project's manifest file.
    public static void clearManifestFile(IProject project,
            IProgressMonitor monitor) throws InvocationTargetException,
            CoreException
    {
        // The update-manifest operation receives the project and an empty list as the new set of
        // classpath entries.
        IDataModel model = new UpdateManifestDataModelProvider()
                .createDataModel();
        model.setProperty("IProjectDataModelProperties.project", project);
        model.setProperty("IManifestDataModelProperties.classpaths",
                new ArrayList());
        J2eeUtils.runOperation(model, monitor);
    }

    /**
     * Returns the portlet-name of the entry portlet chosen by getJsrProjectPortlet and handles
     * both the 1.0 and 2.0 descriptor model types. It returns an empty string when no entry
     * portlet is found. The read-only edit is disposed in finally even when the lookup throws.
     */
    public static String getProjectPortletName(IProject project)
    {
        String portletName = "";

        PortletArtifactEdit portletArtifactEdit = null;
        try
        {
            IVirtualComponent component = ComponentCore
                    .createComponent(project);
            portletArtifactEdit = PortletArtifactEdit
                    .getPortletArtifactEditForRead(component);
            Object portletType = getJsrProjectPortlet(portletArtifactEdit);
            if (portletType != null)
            {
                if (portletType instanceof PortletType)
                {
                    portletName = ((PortletType) portletType)
                            .getPortletName().getValue();
                }
                else if (portletType instanceof com.ibm.etools.portal.model.app20.PortletType)
                {
                    portletName = ((com.ibm.etools.portal.model.app20.PortletType) portletType)
                            .getPortletName().getValue();
                }
            }
        }
        finally
        {
            if (portletArtifactEdit != null)
            {
                portletArtifactEdit.dispose();
            }
        }
        return portletName;
    }

    /**
     * Uses the same lookup as getProjectPortletName but returns the portlet's resource-bundle
     * value. It returns null, not an empty string, when no entry portlet is found.
     */
    public static String getProjectPortletResourceBundle(IProject project)
    {
        String resourceBundleName = null;

        PortletArtifactEdit portletArtifactEdit = null;
        try
        {
            IVirtualComponent component = ComponentCore
                    .createComponent(project);
            portletArtifactEdit = PortletArtifactEdit
                    .getPortletArtifactEditForRead(component);
            Object portletType = getJsrProjectPortlet(portletArtifactEdit);
            if (portletType != null)
            {
                if (portletType instanceof PortletType)
                {
                    resourceBundleName = ((PortletType) portletType)
                            .getResourceBundle().getValue();
                }
                else if (portletType instanceof com.ibm.etools.portal.model.app20.PortletType)
                {
                    resourceBundleName = ((com.ibm.etools.portal.model.app20.PortletType) portletType)
                            .getResourceBundle().getValue();
                }
            }
        }
        finally
        {
            if (portletArtifactEdit != null)
            {
                portletArtifactEdit.dispose();
            }
        }
        return resourceBundleName;
    }

    /**
     * Picks the entry portlet in two passes. The first pass looks for a portlet whose declared
     * class is exactly the JSR 168 or JSR 286 entry portlet class. Only if none matches does the
     * second pass look for one whose Java source extends that class. The version is 2.0 for a JSR
     * 286 project and 1.0 otherwise, and it decides which model type each portlet object is cast
     * to. In each pass the first match wins, because the loop condition stops once portletType is
     * set; null is returned when neither pass matches.
     */
    private static Object getJsrProjectPortlet(
            PortletArtifactEdit portletArtifactEdit)
    {
        Object portletType = null;

        IProject project = portletArtifactEdit.getProject();
        String jsrVersion = "10";
        if (J2eeUtils.isJsr286PortletProject(project))
        {
            jsrVersion = "20";
        }
        // First look for a portlet whose class is the HATS entry portlet
        // class itself
        Object[] portlets = portletArtifactEdit.getPortletAppModel()
                .getPortletObjects();
        for (int i = 0; i < portlets.length && portletType == null; i++)
        {
            if (jsrVersion.equals("10"))
            {
                if ("com.ibm.hats.portlet.Jsr168EntryPortlet"
                        .equals(((PortletType) portlets[i]).getPortletClass()))
                {
                    portletType = portlets[i];
                }
            }
            else if (jsrVersion.equals("20"))
            {
                if ("com.ibm.hats.portlet.Jsr286EntryPortlet"
                        .equals(((com.ibm.etools.portal.model.app20.PortletType) portlets[i])
                                .getPortletClass()))
                {
                    portletType = portlets[i];
                }
            }
        }

        // if nothing is found in above section, the portlet extending JsrEntry
        // is chosen.
        if (portletType == null)
        {
            for (int i = 0; i < portlets.length && portletType == null; i++)
            {
                if (jsrVersion.equals("10"))
                {
                    if (isExtendingJsrEntryPortlet(
                            ((PortletType) portlets[i]).getPortletClass(),
                            project, "com.ibm.hats.portlet.Jsr168EntryPortlet"))
                    {
                        portletType = portlets[i];
                    }
                }
                else if (jsrVersion.equals("20"))
                {
                    if (isExtendingJsrEntryPortlet(
                            ((com.ibm.etools.portal.model.app20.PortletType) portlets[i])
                                    .getPortletClass(), project,
                            "com.ibm.hats.portlet.Jsr286EntryPortlet"))
                    {
                        portletType = portlets[i];
                    }
                }
            }
        }
        return portletType;
    }

    /**
     * Maps a fully qualified class name to a source file under the project's Java Source folder
     * and asks JavaUtils whether that file's class extends portletClassName. For example,
     * a.b.MyPortlet becomes Java Source/a/b/MyPortlet.java.
     */
    private static boolean isExtendingJsrEntryPortlet(String aPortletClass,
            IProject project, String portletClassName)
    {
        String filePath = aPortletClass.replace('.', '/');
        IFile portletJavaFile = project.getFile("Java Source/" + filePath
                + ".java");
        return JavaUtils.isExtendingClass(portletJavaFile, portletClassName);
    }

    /**
     * Adds to toFill each file in folder whose extension equals extension, ignoring case. It
     * descends into subfolders only when recurse is true, and once it has entered a subfolder it
     * keeps recursing, because that call uses the three-argument overload. A missing folder leaves
     * toFill unchanged. An exception is printed and ends only the scan of the folder whose listing
     * failed, keeping whatever was already collected.
     */
    public static void getAllFiles(IFolder folder, String extension,
            Vector toFill, boolean recurse)
    {
        if (!folder.exists())
            return;

        try
        {
            IResource children[] = folder.members();
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].getType() == IResource.FOLDER)
                {
                    if (recurse)
                        getAllFiles((IFolder) children[i], extension, toFill);
                }
                else
                {
                    // Files without an extension give null and are skipped; a null extension
                    // argument matches nothing, because equalsIgnoreCase(null) is false.
                    String fileExtension = ((IFile) children[i]).getFileExtension();
                    if (fileExtension != null
                            && fileExtension.equalsIgnoreCase(extension))
                        toFill.addElement(children[i]);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Recursive form of the search.
     */
    public static void getAllFiles(IFolder folder, String extension,
            Vector toFill)
    {
        getAllFiles(folder, extension, toFill, true);
    }

    /**
     * Rewrites the project's raw classpath. It drops entries whose path starts with one of the
     * plugin-directory variable names, and library entries that point into this project's web lib
     * folder. All other entries keep their original order. The Java project is opened first when
     * it is not already open.
     */
    public static void convertClasspath(IProject project,
            IProgressMonitor monitor) throws JavaModelException
    {
        IJavaProject javaProj = JavaCore.create(project);
        if (!javaProj.isOpen())
        {
            javaProj.open(monitor);
        }
        List list = new ArrayList();

        IClasspathEntry[] classpath = javaProj.getRawClasspath();
        for (int i = 0; i < classpath.length; i++)
        {
            String path = classpath[i].getPath().toOSString();
            if (!path.startsWith("HATS_CORE_PLUGINDIR")
                    && !path.startsWith("HOD_BEAN_PLUGINDIR")
                    && !path.startsWith("HSR_PLUGINDIR")
                    && !path.startsWith("HOSTSIM_PLUGINDIR")
                    && !path.startsWith("WFCOMMON_PLUGINDIR"))
            {
                // Both tests are substring checks on the OS path, so a library path that merely
                // contains the project name and the web lib folder string anywhere is also
                // dropped.
                if (classpath[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY
                        && path.contains(project.getName())
                        && path.contains(PathFinder.getWebLibFolder()))
                {
                    continue;
                }
                list.add(classpath[i]);
            }
        }
        // toArray fills the pre-sized array and returns it, giving the typed array that
        // setRawClasspath takes.
        IClasspathEntry[] classpathEntries = new IClasspathEntry[list.size()];
        classpathEntries = (IClasspathEntry[]) list.toArray(classpathEntries);
        javaProj.setRawClasspath(classpathEntries, monitor);
    }

    /**
     * Determines if the given jar is one of the jsf jars.
     * 
     * @param path
     * @return true if path matches one of jars defined in PortletUtil.JSF_JARS
     *         otherwise return false.
     */
    private static boolean isJsfJarPath(String path)
    {
        // Matches a jar name anywhere in path, so both lib/jsf-api.jar and any longer name
        // containing jsf-api.jar count as JSF jars.
        for (int i = 0; i < JSF_JARS.length; i++)
        {
            if (path.indexOf(JSF_JARS[i]) > -1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts all the relative paths to an encoded URI expression.
     * 
     * @param f
     *            is the jsp file.
     * @param content
     *            is the jsp file content.
     * @param responseObjString
     *            is the path string. For example
     *            "<%=response.encodeURI(\"{0}\" )%>"
     * @return buffer.
     */
    public static String convertRelativePath2EncodeURI(IFile f, String content,
            String responseObjString)
    {
        // Tag and attribute pairs whose values may hold a URL; the whole content is scanned once
        // for each pair.
        String[][] TAGS =
        { 
            { "BODY", "BACKGROUND" }, 
            { "A", "HREF" }, 
            { "IMG", "SRC" }, 
            { "INPUT",
            "SRC" },
            { "FRAME", "SRC" },
            { "LINK", "HREF" }, 
            { "SCRIPT", "SRC" },
            { "TD", "BACKGROUND" }, 
            { "TABLE", "BACKGROUND" } 
        };
        
        String keyword = new String("");
        boolean foundTag = false;
        // Directory of the JSP, against which relative values are resolved.
        String basedPath = f.getParent().getLocation().toFile().getAbsolutePath();
        // Absolute location of the web content root; resolved paths under it are cut down to
        // root-relative form.
        String webAppPath = f.getProject().getFolder(PathFinder.getWebContentFolder()).getLocation().toFile().getAbsolutePath();
        HatsTagParser parser = new HatsTagParser(content);

        for (int i = 0; i < TAGS.length; i++)
        {
            int startIndex = 0;
            // Each new search starts at the end of the previous tag, so every occurrence of the
            // tag is visited once.
            for (foundTag = parser.findTag(TAGS[i][0], startIndex); foundTag; 
                    foundTag = parser.findTag(TAGS[i][0], parser.getTagEnd()))
            {
                keyword = parser.getKeywordValue(TAGS[i][1]);
                // Values that already contain a scriptlet are left alone, so a value already
                // turned into an expression by a responseObjString containing <% is not wrapped a
                // second time.
                if (keyword != null && keyword.indexOf("<%") == -1
                        && PreviewUtilities.isRelativePath(keyword))
                {
                    // It is a relative path; make it relative to the web
                    // app directory when it points inside it
                    String tmp = PreviewUtilities.convertRelativePath(basedPath,
                            keyword);
                    // For example, if the resolved path is <webroot>\img\a.gif, cutting the root
                    // gives \img\a.gif, and the slash replacement then gives /img/a.gif. A
                    // resolved path outside the web root keeps its full absolute form.
                    if (tmp.startsWith(webAppPath))
                    {
                        tmp = tmp.substring(webAppPath.length());
                    }
                    tmp = tmp.replace('\\', '/');
                    // The path is substituted for {0} in responseObjString; MessageFormat treats
                    // single quotes in the pattern as quoting characters.
                    tmp = MessageFormat.format(responseObjString,
                            new String[]
                            { tmp });
                    parser.replaceKeywordValue(TAGS[i][1], tmp);
                }
            }
        }

        // The parser's buffer holds the content with every replacement applied.
        return new String(parser.getBuffer());
    }

    /**
     * Applies each {from, to} pair in order to the whole content, so a later pair also sees text
     * produced by earlier pairs. Null or blank content is returned unchanged.
     */
    public static String replaceContent(String content, String[][] maps)
    {
        if (content == null || content.trim().length() == 0)
            return content;

        for (int i = 0; i < maps.length; i++)
        {
            content = StudioFunctions.replaceString(content, maps[i][0],
                    maps[i][1]);
        }
        return content;
    }
    
    /**
     * Remove the tag from content and any closing tag. The <tagName .....> will be removed
     * but the content inside will be kept.  If the removeContent is true, then remove all
     * the tags and the content inside.
     * @param orig
     * @param tagName
     * @param hasClose
     * @param removeContent
     * @return the content without the tag
     */
    public static String removeTag(String orig, String tagName, boolean hasClose, boolean removeContent)
    {
        // Indexes are found in the lower-cased copy and then applied to orig, which assumes that
        // lower-casing does not change the string length.
        String buffer = orig.toLowerCase();
        tagName = tagName.toLowerCase();
        String openTag = "<" + tagName;
        String closeTag = "</" + tagName + ">";
        // Only the first occurrence is handled, and the open-tag prefix also matches longer tag
        // names; for example, <b matches <body.
        int sOpen = buffer.indexOf(openTag, 0);
        if (sOpen == -1)
            return orig;

        int eOpen = buffer.indexOf(">", sOpen);
        if (eOpen == -1)
            return orig;

        if (!removeContent)
        {
            // Example: removeTag("<B>hi</B>", "b", true, false) first cuts <B> to give hi</B>, and
            // the close-tag step then gives hi.
            orig = orig.substring(0, sOpen) + orig.substring(eOpen + 1, orig.length());
            if (hasClose)
            {
                // The lower-cased copy is rebuilt because cutting the open tag shifted every later
                // index.
                buffer = orig.toLowerCase();
                int sClose = buffer.indexOf(closeTag, 0);
                if (sClose == -1)
                    return orig;
                
                if (!removeContent)
                {
                    orig = orig.substring(0, sClose) + orig.substring(sClose+closeTag.length(), orig.length());
                }
            }            
        }
        else
        {
            // With removeContent, everything from the open tag through the first closing tag after
            // it is cut; for example, a<b>x</b>c becomes ac. Without a closing tag nothing is
            // removed.
            int sClose = buffer.indexOf(closeTag, eOpen);
            if (sClose == -1)
                return orig;
            orig = orig.substring(0, sOpen) + orig.substring(sClose+closeTag.length(), orig.length());
        }
        
        return orig;
    }

    /**
     * When the finder locates the script for javaScriptPath, the body is the text from just after
     * startScriptClosingIndex up to endScriptIndex. If that body holds any non-blank text, the
     * original script is closed right after its opening tag and the body is moved into a new
     * text/javascript script element. Otherwise content is returned unchanged.
     */
    public static String separateScriptBodyTag(String content, String javaScriptPath)
    {
        ScriptTagFinder finder = new ScriptTagFinder(content);
        if (!finder.find(javaScriptPath))
        	return content;
        
        String bodyContent = content.substring(finder.startScriptClosingIndex+1, finder.endScriptIndex);
        StringTokenizer st = new StringTokenizer(bodyContent.trim());
        // With default delimiters, StringTokenizer finds a token only when the body holds
        // non-whitespace text.
        if (!st.hasMoreTokens())    // No contents inside the script tag
            return content;
                
        String first = content.substring(0, finder.startScriptClosingIndex+1);
        String second = content.substring(finder.endScriptIndex);
        
        return first + "\n</script>\n\n<script type=\"text/javascript\">" + bodyContent + second;
    }
    
    /**
     * Example: project Demo gives Demo.portlet.
     */
    public static String getDefaultPortletResourceBundlePackage(IProject project)
    {    	
    	return project.getName() + ".portlet";
    }

    /**
     * Project Demo with portlet name Main gives Demo.portlet.MainResource; with no entry portlet
     * the name is empty, giving Demo.portlet.Resource.
     */
    public static String getDefaultPortletResourceBundleName(IProject project)
    {
    	return getDefaultPortletResourceBundlePackage(project) + "." + getProjectPortletName(project) + "Resource";
    }

    /**
     * Replaces each document.write image prefix with the portlet-specific encoded prefix and
     * closes the scriptlet just before the next apostrophe. For a JSR portlet, the text after
     * ../common/images, such as /x.gif, follows the new prefix and is then followed by \")%>
     * before the apostrophe. Any type other than the two JSR values uses the response.encodeURL
     * form, and a null portletType throws on equals.
     */
    public static String convertImagePathInDocumentWrite(String content, String portletType)
    {
        int webDocumentWriteLength = webDocumentWrite.length();
        String replacingString = "";
        if (portletType.equals("JSR168_PORTLET") || portletType.equals("JSR286_PORTLET"))
            replacingString = jsrPortletDocumentWrite;
        else
            replacingString = ibmPortletDocumentWrite;
        int replacingStringLength = replacingString.length();
    
        // The next search starts past the inserted prefix so the rewritten text is not matched
        // again. An occurrence with no later apostrophe is left as it is.
        for (int index = content.indexOf(webDocumentWrite); index != -1; index = content.indexOf(webDocumentWrite, index + replacingStringLength))
        {            
            int aposIndex = content.indexOf("'", index+webDocumentWriteLength);
            if (aposIndex != -1)
            {
                content = content.substring(0, index) +  
                          replacingString + content.substring(index+webDocumentWriteLength, aposIndex) + "\")%>" + content.substring(aposIndex);            
            }
        }
        return content;
    }

    /**
     * For every event definition in the 2.0 descriptor, collects its plain name and its combined
     * QName when each is present, so one definition adds zero, one or two strings. The model is
     * cast to the 2.0 application type, so the project must have a 2.0 descriptor.
     */
    public static List currentEvents(IProject project)
    {
        List events = new ArrayList();
        IVirtualComponent component = ComponentCore.createComponent(project);
        PortletArtifactEdit portletModel = null;        
        try 
        {
            portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(component);
            PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
            Iterator i = appType.getEventDefinition().iterator();
            while (i.hasNext()) 
            {
		        EventDefinitionType eventType = (EventDefinitionType) i.next();
		        if (eventType.getName() != null)
		            events.add(eventType.getName());
		        if (eventType.getQname() != null)
		        {
                    QName qname = eventType.getQname();
                    events.add(qname.getCombinedQName());
		        }
            }
        } 
        finally 
        {
            if (portletModel != null) 
            	portletModel.dispose();
        }
        return events;
    }
    
    /**
     * Applies only to JSR content carrying the <!--default.jsp marker: it inserts a resetGlobals()
     * script block directly before the first <div align="center">. Content that already calls
     * resetGlobals() or lacks that div is returned unchanged, so repeated calls insert the block
     * only once.
     */
    public static String insertResetGlobals(String content, boolean jsr)
    {
        if (jsr && content.indexOf("<!--default.jsp") != -1)
        {
       		StringBuffer addResetGlobals = new StringBuffer(content);
       		int insertLocation = addResetGlobals.indexOf("<div align=\"center\">");
       		if (insertLocation != -1 && content.indexOf("resetGlobals()") == -1)
       		{
       			addResetGlobals.insert(insertLocation, "<script type=\"text/javascript\">\nresetGlobals();\n</script>\n\n");    			
       			content = addResetGlobals.toString();
       		}
       	}
       	return content;
    }

	/*
	 * Returns the portlet project type.
	 */
    public static String getPortletType(IProject project) 
    {
        // The JSR 168 check comes before the JSR 286 check, and any other project is treated as
        // legacy; the returned strings are the ones compared in copyPortletFiles and
        // convertImagePathInDocumentWrite.
        String portletType = "LEGACY_PORTLET";
        if (J2eeUtils.isJsr168PortletProject(project))
            portletType = "JSR168_PORTLET";
        else if (J2eeUtils.isJsr286PortletProject(project))
            portletType = "JSR286_PORTLET";
        return portletType; 
    }
}
