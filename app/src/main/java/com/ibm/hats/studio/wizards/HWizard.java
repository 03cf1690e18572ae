/*
 * Base wizard for the studio's new-item wizards; it holds the selection state that subclasses read
 * while building pages and finishing. init picks a workbench and resolves the selected element
 * into a container node. The element comes from the given selection or, if none is given, from the
 * project view. The node is narrowed to the selected folder only when the wizard's runtime class
 * matches the tree that folder belongs to. setSelectedNode also takes terminal support from the
 * active terminal of the node's project, along with its current host screen. openFile selects a
 * file in the project view and opens it in an editor on the UI thread.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFolderNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;

/**
 * This is the parent class for all the Hats wizards.
 */
public class HWizard
    extends Wizard
    implements INewWizard, CommonConstants, StudioConstants {

    public static final String Copyright =
        "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME =
        "com.ibm.hats.studio.wizards.HWizard"; //$NON-NLS-1$

    /**
     * Codes for the screen source, a live host screen or a captured screen file; nothing in this
     * class reads them.
     */
    public final static int USE_HOST_SCREEN = 0;

    public final static int USE_CAPTURED_SCREEN = 1;

    /**
     * Compared with the runtime class name in init; a subclass whose name matches neither gets the
     * project node as its selection.
     */
    private static final String SCREEN_DEFINITION_WIZARD =
        "com.ibm.hats.studio.wizards.NewScreenDefinitionWizard";

    private static final String TRANSFORMATION_WIZARD =
        "com.ibm.hats.studio.wizards.NewTransformationWizard";

    /**
     * Node the wizard works against: a node inside a transformation or screen-recognition tree, or
     * a project node; stays null when init finds no usable element.
     */
    private ContainerNode selectedNode;

    private HostScreen    selectedHostScreen;
    
    /**
     * Set by init when the selected element is a captured-screen file node, or later through
     * setSelectedCapturedScreen.
     */
    private IFile    selectedCapturedScreen;
    
    protected IWorkbench workbench;

    private String filename;

    private String sHostScreenFileSaved = "";

    /**
     * Changed only through setHostScreenFileSavedObject; a null file clears this object but keeps
     * the last recorded name.
     */
    private IFile sHostScreenFileSavedObject = null;

    private TerminalSupport support;

    private boolean fromTerminalWindow;

    /*
     * Constructor. Set up the basic properties and icon for the wizard.
     */
    public HWizard() {
        setWindowTitle(HatsPlugin.getString("Hats_wizard_title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
            .createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
        setHelpAvailable(false);
    }

    /*
     * This is how the wizard framework initializes a wizard. When no
     * selection is given, the selection of the HATS project view is used.
     */
    public void init(IWorkbench w, IStructuredSelection sel) {
        // figure out which subclass of HWizard we are
        String className =
            ((Object) this).getClass().getName();
        // A null workbench, as when init is called outside the framework, falls back to the
        // plugin's workbench.
        if (w == null) {
            workbench = HatsPlugin.getPluginWorkbench();
        } else {
            workbench = w;
        }

        Object element = null;
        if (sel == null) {
            ProjectTreeView projView = HatsPlugin.getHatsProjectView();
            if (projView != null) {
                element = projView.getSelectedItem();
            }
        } else {
            // Only the first element of a multi-element selection is used.
            element = sel.getFirstElement();
        }
        if (element != null) {

            // Find the node in the hats model
            ITreeNode aNode = null;
            // A file node contributes its parent container; any other element type leaves aNode
            // null, so selectedNode keeps its previous value.
            if (element instanceof ContainerNode) {
                aNode = (ContainerNode) element;
            } else if (element instanceof FileNode) {
                aNode = ((FileNode) element).getNodeParent();
                if (element instanceof CapturedScreenFileNode) {
                    selectedCapturedScreen = ((CapturedScreenFileNode)element).getFile();	
                }
            }
            if (aNode != null) {
                // if proper wizard was selected, fill in some additional
                // information
                ITreeNode tempNode;
                // The loop has an empty body and only climbs parents while the node is a
                // FolderNode, so tempNode ends at the first non-folder node at or above aNode;
                // that node shows which tree the selection lies in.
                for (tempNode = aNode; tempNode instanceof FolderNode; tempNode =
                    (ContainerNode) tempNode.getNodeParent());
                // The selection is kept as-is only when both the tree and the wizard class match.
                // Launching the transformation wizard on a screen-recognition folder, for example,
                // falls to the else branch and targets the project node.
                if (tempNode instanceof TransformationFolderNode
                    && className.equals(TRANSFORMATION_WIZARD)) {
                    selectedNode = (ContainerNode) aNode;
                } else if (tempNode instanceof ScreenRecFolderNode
                    && className.equals(SCREEN_DEFINITION_WIZARD)) {
                    selectedNode = (ContainerNode) aNode;
                } else {
                    selectedNode = aNode.getProjectNode();
                }

            }

        }
    }

    /*
     * (non-Javadoc) Method declared in IWizard.
     */
    public void setContainer(IWizardContainer wizardContainer) {
        super.setContainer(wizardContainer);
    }

    public void createPageControls(Composite pageContainer) {
        // first ensure all controls are created
        IWizardPage[] pages = super.getPages();
        // Once success turns false, no later page gets a control. Success is false when a page's
        // control is null or when no projects are open, so with no open projects only the first
        // page is created.
        boolean success = true;
        Vector projects = StudioFunctions.getAllHatsOpenedProjects();
        for (int i = 0; i < super.getPageCount() && success; i++) {
            IWizardPage page = pages[i];
            page.createControl(pageContainer);
            success = ((page.getControl() != null) && (projects.size() > 0));
        }
        // set the icon of the wizard shell
        getContainer().getShell().setImage(
            HatsPlugin.getImage("images/perspective.gif")); //$NON-NLS-1$
    }

    /**
     * A null node is ignored and the previous selection stays.
     */
    public void setSelectedNode(ContainerNode aNode) {
        if (aNode == null) {
            return;
        }
        selectedNode = aNode;
        // Terminal support is replaced even when the lookup finds none. The host screen is updated
        // only when support exists, so an earlier host screen survives a failed lookup.
        setTerminalSupport(
            StudioFunctions.getTerminalSupportFromActiveTerminal(selectedNode
                .getProjectNode().getProject()));
        if (support != null)
            setSelectedHostScreen(support.getCurrentHostScreen());
    }
    

    public void setSelectedHostScreen(HostScreen hs) {
        selectedHostScreen = hs;
    }

    public void setSelectedCapturedScreen(IFile file) {
        selectedCapturedScreen = file;
    }

    public void setFilename(String name) {
        filename = name;
    }

    public ContainerNode getSelectedNode() {
        return selectedNode;
    }

    public HostScreen getSelectedHostScreen() {
        return selectedHostScreen;
    }

    public IFile getSelectedCapturedScreen() {
        return selectedCapturedScreen;
    }

    public String getFilename() {
        return filename;
    }

    public IProject getSelectedIProject() {
        // Null when no node is selected; otherwise the project that owns the node.
        return selectedNode == null ? null : selectedNode.getProjectNode()
            .getProject();
    }

    /*
     * (non-Javadoc) Method declared in IWizard.
     */
    public boolean performFinish() {
        // Returning false keeps the dialog open; subclasses override this to do the actual work.
        return false;
    }

    public void openFile(IFile file) {
        // syncExec blocks the caller until run completes on the UI thread, so this can be called
        // from a non-UI thread and returns only after the open is attempted.
        Display.getDefault().syncExec(new Runnable(){

            public void run() {
                IWorkbenchWindow dw;
                // An explicit workbench from init takes precedence over the platform workbench.
                if (workbench == null) {
                    dw =
                        PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow();
                } else {
                    dw =
                        workbench
                            .getActiveWorkbenchWindow();
                }

                // A missing window, page or project view makes the method return without opening
                // anything.
                if (dw == null) {
                    return;
                }
                IWorkbenchPage page = dw.getActivePage();
                if (page == null) {
                    return;
                }
                HatsProjectView viewer =
                    HatsPlugin.getHatsProjectView();
                if (viewer == null) {
                    return;
                }
                // The file is focused and selected in the project view before it is opened, so it
                // is revealed there too. OpenFileAction opens whatever selection it received
                // through selectionChanged.
                viewer.setFocus();
                viewer.setSelection(file);
                ISelection selection = new StructuredSelection(file);
                OpenFileAction ofa = new OpenFileAction(page);
                ofa
                    .selectionChanged((IStructuredSelection) selection);
                ofa.run();
            }
        });
    }

    public String getHostScreenFileSaved() {
        return sHostScreenFileSaved;
    }

    public IFile getHostScreenFileSavedObject() {
        return sHostScreenFileSavedObject;
    }

    /**
     * A null file clears the stored object but leaves the saved name unchanged.
     */
    public void setHostScreenFileSavedObject(IFile f) {
        sHostScreenFileSavedObject = f;
        if (f != null) {
            sHostScreenFileSaved = f.getName();
        }
    }

    public void setFromTerminalWindow(boolean b) {
        fromTerminalWindow = b;
    }

    public boolean getFromTerminalWindow() {
        return fromTerminalWindow;
    }

    public void setTerminalSupport(TerminalSupport s) {
        support = s;
    }

    public TerminalSupport getTerminalSupport() {
        return support;

    }

    /**
     * Disposes the wizard.
     */
    public void exit() {
        // Calls Wizard.dispose directly, so a dispose override in a subclass is not run by this
        // path.
        super.dispose();
    }

    /**
     * To be overridden by subclasses
     * 
     * @param currentPage
     */
    public void nextPressed(IWizardPage currentPage) {
    }

}
