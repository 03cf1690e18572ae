package com.ibm.hats.studio.datamodel.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.Controller;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.wizards.pages.ErrorNoHatsProjectPage;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.OpenFileAction;

/**
 * Base for HATS data model wizards; each instance owns one Controller, built around the given
 * model or, when none is given, around getDefaultModel().
 */
public abstract class AbstractDataModelWizard extends Wizard implements INewWizard, IDataModelWizard, StudioConstants {
    public static final String Copyright = "© Copyright Example Software 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard";

    protected IWorkbench workbench;
    protected ISelection selection;
    protected IController controller;

    /**
     * Create a new wizard using the default model.
     * 
     */
    public AbstractDataModelWizard() {
        this(null, null);
    }

    /**
     * Create a new wizard for a given model.
     * 
     * @param model
     */
    public AbstractDataModelWizard(IModel model) {
        this(model, null);
    }

    /**
     * Create a new wizard for a given model and selection.
     * 
     * @param model
     * @param selection
     */
    public AbstractDataModelWizard(IModel model, ISelection selection) {
        this.selection = selection;

        // Give it some default settings
        setWindowTitle(HatsPlugin.getString("Hats_wizard_title"));
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
        setNeedsProgressMonitor(true);
        setHelpAvailable(false);
        if (model == null) {
            // getDefaultModel() is called from the constructor, so subclass overrides run before
            // the subclass's own fields are initialised and must not rely on them.
            controller = new Controller(getDefaultModel());
        } else {
            controller = new Controller(model);
        }

    }

    protected abstract IModel getDefaultModel();

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#setContainer(org.eclipse.jface.wizard.IWizardContainer)
     */
    @Override
    public void setContainer(IWizardContainer container) {
        super.setContainer(container);

        // The container may be cleared with null, so the shell is only moved when one is present.
        if (container != null) {
            Shell shell = container.getShell();

            if (shell != null) {
                // Center the shell within the visible real estate
                final Display display = shell.getDisplay();
                final Rectangle screenBounds = display.getBounds();
                final Point shellSize = shell.getSize();
                // Centres on the whole display bounds. For example, a 1920x1080 display and a
                // 600x500 shell give a location of (660, 290).
                shell.setLocation(screenBounds.width / 2 - shellSize.x / 2, screenBounds.height / 2 - shellSize.y / 2);
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createPageControls(Composite pageContainer) {
        // Page controls are created in order, and creation stops after the first page whose
        // control is null, or as soon as no open HATS project exists. Later pages are then left
        // without controls.
        IWizardPage pages[] = super.getPages();
        Vector hatsProjects = StudioFunctions.getAllHatsOpenedProjects();

        boolean hasHatsProject = true;
        for (int i = 0; i < super.getPageCount() && hasHatsProject; i++) {
            IWizardPage page = pages[i];
            page.createControl(pageContainer);

            // With an empty project list this is false after the first page, so only that page
            // gets a control.
            hasHatsProject = page.getControl() != null && hatsProjects.size() > 0;
        }
        // getContainer() is used without a null check, so this must run only while the wizard is
        // hosted in a dialog.
        getContainer().getShell().setImage(HatsPlugin.getImage("images/perspective.gif"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // Always returns false, which keeps the wizard open; subclasses override this to finish.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        // Replaces any selection given to the constructor.
        this.selection = selection;
    }


    public IController getController() {
        return controller;
    }

    protected ITreeNode getSelectedNode() {
        ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
        Object selectedItem = null;
        if (treeView != null) {
            selectedItem = treeView.getSelectedItem();
            // Items in the active view that are not ITreeNode are treated as no selection.
            if (selectedItem != null && (selectedItem instanceof ITreeNode)) {
                return ((ITreeNode) selectedItem);
            }
        }
        return null;
    }

    /**
     * Resolves the target project by falling through in order: active project view, HATS project
     * view, the wizard's selection, the active editor's file, and finally the first HATS project.
     * Returns null only when all of these fail.
     */
    protected IProject getProject() {

        // Check the current selected item in the active project view
        ITreeNode node = getSelectedNode();
        if (node != null) {
            return node.getProjectNode().getProject();
        }

        // Check the current selected item in the HATS project view
        HatsProjectView viewer = HatsPlugin.getHatsProjectView();
        if (viewer != null) {
            Object obj = viewer.getSelectedItem();
            if (obj instanceof ITreeNode) {
                return ((ITreeNode) obj).getProjectNode().getProject();
            }
        }

        // check the selection passed to the wizard.
        IProject project = StudioFunctions.getProjectFromCurrentSelection(selection);
        if (project != null) {
            return project;
        }

        // Use the project of the file open in the active editor, if it is a HATS project
        IEditorPart editor = HatsPlugin.getActivePage().getActiveEditor();
        if (editor != null && (editor.getEditorInput() instanceof IFileEditorInput)) {
            IFileEditorInput editorInput = (IFileEditorInput) editor.getEditorInput();
            // The editor's project is accepted only when it is a HATS project; otherwise the
            // lookup falls through.
            if (StudioFunctions.isHatsProject(editorInput.getFile().getProject())) {
                return editorInput.getFile().getProject();
            }
        }

        // Fall back to the first HATS project in the workspace and select it in the view
        Vector v = StudioFunctions.getAllHProjects();
        if (v != null && v.size() > 0) {
            if (viewer != null) {
                viewer.setFocus();
                // Has a side effect: the fallback project also becomes the selection in the HATS
                // project view.
                viewer.setSelection((ProjectNode) v.get(0));
            }
            return ((ProjectNode) v.get(0)).getProject();
        }
        return null;
    }

    /**
     * Opens a file using the file path
     * 
     * @param filePath
     *            the path of the file to be opened
     */
    protected void openFile(IPath filePath) {
        IFile file = HatsPlugin.getWorkspace().getRoot().getFile(filePath);
        openFile(file);
    }

    /**
     * Opens a file using the file object, after selecting it in the HATS project view
     * 
     * @param file
     *            the IFile of the file to be opened
     */
    protected void openFile(final IFile file) {
        // Deferred to the UI thread, so the open happens after the caller returns, for example
        // after the wizard closes. Null, missing files and a closed HATS project view are all
        // silently ignored.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (file != null && file.exists()) {
                    HatsProjectView viewer = HatsPlugin.getHatsProjectView();
                    if (viewer == null) {
                        return;
                    }
                    viewer.setFocus();
                    viewer.setSelection(file);

                    ISelection selection = new StructuredSelection(file);
                    OpenFileAction ofa = new OpenFileAction(HatsPlugin.getActivePage());
                    // OpenFileAction acts on its current selection, so the selection must be set
                    // before run().
                    ofa.selectionChanged((IStructuredSelection) selection);
                    ofa.run();
                }
            }
        });

    }

    protected abstract boolean needHatsProject();

    protected void addWizardPages() {

    }


    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public final void addPages() {
        super.addPages();
        // When a HATS project is required but none exists, only the error page is added and
        // addWizardPages() is never called.
        if (needHatsProject() && !StudioFunctions.hasAnyHatsProject()) {
            ErrorNoHatsProjectPage p = new ErrorNoHatsProjectPage();
            p.setTitle(getWindowTitle());
            addPage(p);
        }
        else {
            addWizardPages();
        }
    }

}
