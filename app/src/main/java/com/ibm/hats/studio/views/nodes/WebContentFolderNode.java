/*
 * Builds the tree node for a project's web content folder, shown in the plugin view beneath the
 * project node. The constructor resolves the folder from PathFinder and then creates ten dedicated
 * child folder nodes, each with this node as parent. getChildren lists those dedicated nodes
 * first, showing six of them only when they hold something, and then the entries ContainerNode
 * supplies. The createFileNode and createFolderNode overrides turn down fixed lists of runtime
 * file and folder names.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class WebContentFolderNode extends ContainerNode {

    public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.WebContentFolderNode";

    // Do not list these files in the plugin view
    private static final String[] excludingFiles = { "busy.jsp",
            "error.jsp", "index.jsp", "login.jsp", "login_error.jsp",
            "showURL.jsp", "stop.jsp", "checkTerm.jsp", "hiddenFrame.jsp",
            "HATSApplet.jar", "HATSApplet.cab", "AdvancedIOErrorPage.jsp",
            "BasicIOErrorPage.jsp", "LUName.jsp", "workstationID.jsp",
            "perfoutput.jsp", "HPubConvertToTableFormat.xsl",
            "SignedJs.jar","editOverrides.jsp"};

    // Do not list these folders in the plugin view
    private static final String[] excludingFolders = { "common", "dojo",
            "hatsadmin", "macroHandlers", "META-INF", "templates",
            "transformations", "WEB-INF", "struts", "iojsp", "jsf", "temp",
            ".ibmjsfres", "wsdl", "transformationFragments" };

    /**
     * Dedicated child nodes, each created once in initChildFolders and returned by the getters
     * below; getFolders returns all of them whether or not they hold anything.
     */
    WsdlFolderNode wsdlNode;

    ApacheWsdlFolderNode apacheWsdlNode;

    TransformationFolderNode transformationNode;

    TransformationFragmentFolderNode transformationFragmentNode;

    TemplateFolderNode templateNode;

    EventHandlerFolderNode eventHandlerNode;

    CommonFolderNode commonNode;

    StrutsFolderNode strutsNode;

    IOJspFolderNode ioJspNode;

    JSFFolderNode jsfNode;

    /**
     * The parent ProjectNode supplies the project, and getFolderName supplies the folder handle,
     * so a subclass overriding it changes which folder this node wraps.
     */
    public WebContentFolderNode(ProjectNode parent) {
        super();
        IProject proj = parent.getProject();
        IFolder folder = proj.getFolder(getFolderName(proj));
        setNodeParent(parent);
        setResource(folder);
        // Runs last because WsdlFolderNode's constructor already asks this node for its project
        // node, which is looked up through the parent.
        initChildFolders();
    }

    public IFolder getFolder() {
        return (IFolder) resource;
    }

    private void initChildFolders() {
        transformationNode = new TransformationFolderNode(this);
        transformationFragmentNode = new TransformationFragmentFolderNode(this);
        templateNode = new TemplateFolderNode(this);
        eventHandlerNode = new EventHandlerFolderNode(this);
        commonNode = new CommonFolderNode(this);
        strutsNode = new StrutsFolderNode(this);
        ioJspNode = new IOJspFolderNode(this);
        jsfNode = new JSFFolderNode(this);
        wsdlNode = new WsdlFolderNode(this);
        apacheWsdlNode = new ApacheWsdlFolderNode(this);
    }

    public String getName() {
        return HatsPlugin.getString("Web_content_node");
    }

    /* This is from ContainerNode */
    public Vector getChildren() {
        // The transformation, template, event handler and common nodes are always listed; the
        // other six appear only when getNumChildren reports something inside, so empty optional
        // folders stay hidden.
        Vector v = new Vector();
        v.add(transformationNode);
        if (transformationFragmentNode.getNumChildren() > 0)
            v.add(transformationFragmentNode);
        v.add(templateNode);
        v.add(eventHandlerNode);
        v.add(commonNode);
        if (strutsNode.getNumChildren() > 0)
            v.add(strutsNode);
        if (ioJspNode.getNumChildren() > 0)
            v.add(ioJspNode);
        if (jsfNode.getNumChildren() > 0)
            v.add(jsfNode);
        if (wsdlNode.getNumChildren() > 0)
            v.add(wsdlNode);
        if (apacheWsdlNode.getNumChildren() > 0)
            v.add(apacheWsdlNode);
        // Inherited children come after the dedicated nodes, which keeps the fixed nodes at the
        // top.
        v.addAll(super.getChildren());
        return v;
    }

    /* This is from ContainerNode */
    public Vector getFolders() {
        // Unlike getChildren, nothing is filtered on content here, so callers get all ten
        // dedicated folders followed by the inherited ones.
        Vector v = new Vector();
        v.add(transformationNode);
        v.add(transformationFragmentNode);
        v.add(templateNode);
        v.add(eventHandlerNode);
        v.add(commonNode);
        v.add(strutsNode);
        v.add(ioJspNode);
        v.add(jsfNode);
        v.add(wsdlNode);
        v.add(apacheWsdlNode);
        v.addAll(super.getFolders());
        return v;
    }

    /**
     * True without checking, since the four always-listed nodes keep getChildren from being empty.
     */
    public boolean hasChildren() {
        return true;
    }

    public int getNumChildren() {
        return super.getChildren().size()+7;
    }

    /**
     * Ignores the project argument; the web content path comes from PathFinder alone.
     */
    protected String getFolderName(IProject project) {
        return PathFinder.getWebContentFolder();
    }

    protected FileNode createFileNode(IFile file) {
        // Matching is exact and case-sensitive against the name alone, so busy.jsp yields null and
        // is left out of the view while Busy.jsp gets a FileNode.
        String name = file.getName();
        int size = excludingFiles.length;
        for (int i = 0; i < size; i++) {
            if (excludingFiles[i].equals(name))
                return null;
        }

        return new FileNode(this, file);
    }

    protected FolderNode createFolderNode(IFolder folder) {
        // Same exact-name check for folders: an excluded name such as WEB-INF returns null, and
        // any other folder falls through to ContainerNode's default node.
        String name = folder.getName();
        int size = excludingFolders.length;
        for (int i = 0; i < size; i++) {
            if (excludingFolders[i].equals(name))
                return null;
        }
        return super.createFolderNode(folder);
    }

    public ProjectNode getProjectNode() {
        return parent.getProjectNode();
    }

    public TransformationFolderNode getTransformationNode() {
        return transformationNode;
    }

    public TransformationFragmentFolderNode getTransformationFragmentNode() {
        return transformationFragmentNode;
    }

    public TemplateFolderNode getTemplateNode() {
        return templateNode;
    }

    public CommonFolderNode getCommonNode() {
        return commonNode;
    }

    public StrutsFolderNode getStrutsNode() {
        return strutsNode;
    }

    public IOJspFolderNode getIOJspNode() {
        return ioJspNode;
    }

    public JSFFolderNode getJSFNode() {
        return jsfNode;
    }

    public EventHandlerFolderNode getEventHandlerNode() {
        return eventHandlerNode;
    }

    public WsdlFolderNode getWsdlNode() {
        return wsdlNode;
    }

    public ApacheWsdlFolderNode getApacheWsdlNode() {
        return apacheWsdlNode;
    }

    public String getImageFileName() {
        return "images/webContentFolder.gif";
    }



}
