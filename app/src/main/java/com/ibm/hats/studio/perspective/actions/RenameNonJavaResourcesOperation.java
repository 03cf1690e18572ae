/*
 * Lets a user rename a project-tree resource in place. run first checks whether an editor related
 * to the node's type holds unsaved changes, then renameResource lays an SWT text box over the
 * selected tree item. Enter or loss of focus calls renameAndDispose, which closes the box,
 * validates the name, saves dirty event editors where needed and moves the resource through a
 * WorkspaceModifyOperation shown in a progress dialog. After a successful move it updates
 * references to the old name and points the tree node at the new resource. The fileExtension field
 * links the box to the rename: when extensions are hidden it holds the suffix stripped for
 * display, which is appended back on commit.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.EventEditor;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.views.nodes.EventHandlerFileNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.MacroFileNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.ScreenComboFileNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFileNode;
import com.ibm.hats.studio.views.nodes.TemplateFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFileNode;
import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This action prompts user for a name and then renames the given IResource. The
 * rename action is performed through a WorkspaceModifyOperation. Before a
 * resource is actually renamed, the action verifies that the related editors
 * have no unsaved changes.
 */
public class RenameNonJavaResourcesOperation {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.RenameNonJavaResourcesOperation"; //$NON-NLS-1$

    /**
     * View whose tree hosts the inline editor and whose shell parents the progress dialog; when
     * null, renameResource does nothing.
     */
    private ProjectTreeView projView;

    /**
     * Editor widgets are created anew for each rename; a null textEditor means no edit is active,
     * which renameAndDispose relies on to ignore repeat commits.
     */
    private TreeEditor treeEditor;

    private Text textEditor;

    private Composite textEditorParent;

    /**
     * Read from the preference on each run, so a changed preference applies to the next rename.
     */
    private boolean hideFileExt;

    /**
     * Extension removed from the displayed name and re-added on commit; null means the typed text
     * is used as the whole name.
     */
    private String fileExtension = null;

    public RenameNonJavaResourcesOperation(ProjectTreeView projView) {
        this.projView = projView;
    }

    /**
     * Returns without renaming when the dirty check for the node's type reports true; node types
     * with no branch below go straight to the edit box.
     */
    public void run(ResourceNode resourceNode) {
        if (null == resourceNode)
            return;

        IResource resource = resourceNode.getResource();
        IProject project = resource.getProject();

        /*
         * We cannot rename a file if it's open in an editor and the editor has
         * been modified
         */
        if (resourceNode instanceof ScreenRecFileNode
                || resourceNode instanceof ConnectionFileNode) {
            if (StudioFunctions.isProjectEditorDirty(project.getName()))
                return;
        } else if (resourceNode instanceof TemplateFileNode) {
            Application app = HatsResourceCache.getApplication(project);
            String defaultTemplate = app.getTemplate();
            String templateName = resourceNode.getName();
            // Normalizes the template name to a .jsp suffix before comparing it with the
            // application's default template, e.g. "main.html" becomes "main.jsp"; a name with no
            // dot or only a leading dot (index ≤ 0) is compared unchanged.
            int index = templateName.lastIndexOf("."); //$NON-NLS-1$
            if (index > 0)
                templateName = templateName.substring(0, index) + "." + "jsp"; //$NON-NLS-1$ //$NON-NLS-2$
            // Only the default template is tied to the project editor, so only renaming it
            // requires that editor to be clean.
            if (templateName.equals(defaultTemplate)
                    && StudioFunctions.isProjectEditorDirty(project.getName()))
                return;
        } else if (resourceNode instanceof MacroFileNode) {
            if (StudioFunctions.isConnectionEditorDirty(project))
                return;
        } else if (resourceNode instanceof TransformationFileNode) {
            if (StudioFunctions.isScreenEventEditorDirty(project.getName()))
                return;
        }
        hideFileExt = HatsPlugin
                .getBooleanPreference("HIDE_FILE_EXT_PREF"); //$NON-NLS-1$

        // Reset so an extension kept from a previous rename is never appended to this one.
        fileExtension = null;

        renameResource(resourceNode);
    }

    /**
     * Simple text editor widget for use in file rename operation within the
     * resource table.
     */
    private void renameResource(final ResourceNode resourceNode) {
        // The tree control comes from projView, so there is nothing to edit in without it.
        if (null == projView)
            return;

        /* initialize the tree editor */
        Tree tree = projView.getTreeControl();
        treeEditor = new TreeEditor(tree);

        textEditorParent = new Composite(tree, SWT.NONE);
        textEditorParent.setVisible(false);
        // Draws a one-pixel border around the text: its width plus 4 pixels, clipped to the
        // parent's width minus 1, so the frame follows the typed name.
        textEditorParent.addListener(SWT.Paint, new Listener() {
            public void handleEvent(Event e) {
                Point textSize = textEditor.getSize();
                Point parentSize = textEditorParent.getSize();
                e.gc.drawRectangle(0, 0, Math.min(textSize.x + 4,
                        parentSize.x - 1), parentSize.y - 1);
            }
        });

        textEditor = new Text(textEditorParent, SWT.NONE);
        // Matching backgrounds make the parent and the text look like one field inside the drawn
        // border.
        textEditorParent.setBackground(textEditor.getBackground());
        textEditor.addListener(SWT.Modify, new Listener() {
            public void handleEvent(Event e) {
                // Resizes the text to fit its content on every change and redraws the border; the
                // height is added to the width, e.g. a 150x16 text in a 200x20 parent gets bounds
                // (2, 1, 166, 18), never wider than the parent minus a 2-pixel margin on each
                // side.
                Point textSize = textEditor.computeSize(SWT.DEFAULT,
                        SWT.DEFAULT);
                textSize.x += textSize.y; // Add extra so that a character can be
                // inserted at the end
                Point parentSize = textEditorParent.getSize();
                textEditor.setBounds(2, 1, Math.min(textSize.x,
                        parentSize.x - 4), parentSize.y - 2);
                textEditorParent.redraw();
            }
        });

        textEditor.addKeyListener(new KeyAdapter() {
            // Enter commits the new name and Escape drops the edit; once the box is disposed, a
            // later focus-lost call finds textEditor null and does nothing.
            public void keyReleased(KeyEvent event) {
                if (event.character == SWT.CR)
                    renameAndDispose(resourceNode);
                else if (event.character == SWT.ESC)
                    dispose();
            }
        });

        textEditor.addFocusListener(new FocusAdapter() {
            public void focusLost(final FocusEvent fe) {
                /*
                 * On win32 the rename is done directly.
                 */
                if (SWT.getPlatform().equals("win32")) //$NON-NLS-1$
                    renameAndDispose(resourceNode);
                else
                    // For other platform, use asyncExec.
                    fe.widget.getDisplay().asyncExec(new Runnable() {
                        public void run() {
                            renameAndDispose(resourceNode);
                        }
                    });
            }
        });

        /* set the current file name in the text editor */

        if (hideFileExt) {
            String resName = resourceNode.getResource().getName();
            String resNameNoExt = null;

            // Project names are shown whole; for other resources, a name with no extension leaves
            // fileExtension null and is also shown whole.
            if (resourceNode instanceof HatsProjectNode)
                fileExtension = null;
            else
                fileExtension = resourceNode.getResource().getFileExtension();

            resNameNoExt = resName;
            if (fileExtension != null) {
                // Cuts at the last occurrence of the dot and extension, e.g. "Logon.hma" with
                // extension "hma" shows "Logon".
                int index = resName.lastIndexOf("." + fileExtension); //$NON-NLS-1$
                resNameNoExt = resName.substring(0, index);
            }
            textEditor.setText(resNameNoExt);
        } else {
            textEditor.setText(resourceNode.getResource().getName());
        }

        // Places the box over the first selected tree item, so the tree must have at least one
        // selected item, which is taken to be the node being renamed.
        TreeItem[] selectedItems = tree.getSelection();

        treeEditor.horizontalAlignment = SWT.LEFT;
        treeEditor.grabHorizontal = true;
        treeEditor.setEditor(textEditorParent, selectedItems[0]);

        textEditorParent.setVisible(true);

        // Repeats the Modify sizing now that setEditor has given the parent its bounds; setText
        // above fired the listener before the parent was placed.
        Point textSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        textSize.x += textSize.y; // Add extra so that a character can be inserted
        // at the end
        Point parentSize = textEditorParent.getSize();
        textEditor.setBounds(2, 1, Math
                .min(textSize.x, parentSize.x - 4), parentSize.y - 2);
        textEditorParent.redraw();

        // Selecting all the text means typing replaces the whole name.
        textEditor.selectAll();
        textEditor.setFocus();
    }

    private void renameAndDispose(ResourceNode resourceNode) {
        // A null editor means the edit already ended (Escape, or an earlier commit whose dispose
        // caused focus loss), so this call does nothing.
        if (textEditor == null)
            return;
        IResource resource = resourceNode.getResource();
        IProject project = resource.getProject();
        // The text is read before dispose clears the field; noExt keeps the typed part for
        // validation and reference updates, while newName gets the hidden extension back, e.g.
        // "Logon" becomes "Logon.hma".
        String newName = textEditor.getText();
        String noExt = newName;
        if (fileExtension != null)
            newName = newName + "." + fileExtension; //$NON-NLS-1$

        // The box is disposed before any dialog opens, so later dialogs never run with the edit
        // box still showing and a second commit finds textEditor null.
        dispose();

        // An unchanged name ends the edit with no rename.
        if (!newName.equals(resource.getName())) {
            /* make sure that an actual name is given */
            if (!validateFileName(resourceNode, noExt))
                return;

            IWorkspace workspace = HatsPlugin.getWorkspace();

            if (resource == null)
                return;

            String newNameLowerCase = newName.toLowerCase();
            // A file whose new name drops its old extension needs confirmation, compared
            // case-insensitively: "a.hma" to "a.HMA" passes, "a.hma" to "a.txt" asks, and
            // declining cancels.
            if (resource.getType() == IResource.FILE
                    && !newNameLowerCase
                            .endsWith("." + resource.getFileExtension().toLowerCase())) //$NON-NLS-1$
            {
                boolean response = StudioMsgDlg
                        .confirm(HatsPlugin.getString("useNewExtFile")); //$NON-NLS-1$
                if (!response)
                    return;
            }

            /* create a new path with the new name */
            IPath newPath = resource.getFullPath().removeLastSegments(1)
                    .append(newName);

            /* verify that event name is unique if it is an event change 
             */
            if ((resourceNode instanceof ScreenRecFileNode)
                    || (resourceNode instanceof ScreenComboFileNode)) {
                if (StudioFunctions.isEventAlreadyExist(newPath)) {
                    StudioMsgDlg.error(HatsPlugin
                            .getString("Screen_Event_already_exists")); //$NON-NLS-1$
                    return;
                }
            }

            /* change the name of the file on disk and locally */

            if (resourceNode instanceof ScreenRecFileNode) {
                /* get the old event name */
                String oldName = resource.getName();
                // Keeps the part before ".evnt", e.g. "Signon.evnt" gives "Signon", which
                // refreshNextScreenLists replaces with the new name.
                int index = oldName.indexOf(".evnt"); //$NON-NLS-1$
                oldName = oldName.substring(0, index);
                try {
                    // Saves every dirty open EventEditor before the move. The first dirty editor
                    // whose event is an HScreenRecognizeEvent triggers a Continue/Cancel prompt.
                    // Cancel aborts the rename, and Continue sets okToContinue so later dirty
                    // editors are saved without asking. Editors with other event types are saved
                    // without a prompt.
                    boolean okToContinue = false;
                    IEditorReference[] editors = HatsPlugin.getDefault()
                            .getWorkbench().getActiveWorkbenchWindow()
                            .getActivePage().getEditorReferences();
                    for (int i = 0; i < editors.length; ++i) {
                        IEditorPart editor = editors[i].getEditor(false);
                        if (editor instanceof EventEditor) {
                            ((EventEditor) editor).getEventName();
                            boolean tempDirty = ((EventEditor) editor)
                                    .isDirty();
                            if (tempDirty) {
                                if (!okToContinue) {
                                    /* if there is a unsaved screen recognize provide a warning */
                                    HEvent thisEvent = ((EventEditor) editor)
                                            .loadEvent();
                                    if (thisEvent instanceof HScreenRecognizeEvent) {
                                        Shell shell = HatsPlugin
                                                .getPluginWorkbench()
                                                .getActiveWorkbenchWindow()
                                                .getShell();
                                        MessageDialog dlg = new MessageDialog(
                                                shell,
                                                HatsPlugin
                                                        .getString("Save_Resource_title"), //$NON-NLS-1$
                                                null,
                                                HatsPlugin
                                                        .getString("Save_before_rename"), //$NON-NLS-1$
                                                MessageDialog.QUESTION,
                                                new String[] {
                                                        HatsPlugin
                                                                .getString("Continue_button"), HatsPlugin.getString("Cancel_button") }, 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        dlg.open();
                                        int response = dlg.getReturnCode();
                                        if (response == MessageDialog.CANCEL)
                                            return;
                                        else if (response == 0)
                                            okToContinue = true;
                                    }
                                }
                                ((EventEditor) editor).doSave(null);
                            }
                        }
                    }

                    // Next-screen references are updated only after the move succeeds; exceptions
                    // in this block are printed and not shown to the user.
                    if (performRenameOperation(resourceNode, newPath) == false) {
                        StudioMsgDlg.error(HatsPlugin
                                .getString("Error_rename_file")); //$NON-NLS-1$
                        return;
                    } else {
                        StudioFunctions.refreshNextScreenLists(oldName, noExt,
                                project);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (resourceNode instanceof MacroFileNode) {
                // The macro is moved first; connection references are rewritten only after that
                // succeeds.
                if (performRenameOperation(resourceNode, newPath) == false) {
                    StudioMsgDlg
                            .error(HatsPlugin.getString("Error_rename_file")); //$NON-NLS-1$
                    return;
                }
                /* update references to the renamed macro in the connections */
                String oldName = resource.getName();
                // Old base name for the connection update, e.g. "Logon.hma" gives "Logon"; noExt
                // is the new one.
                int index = oldName.indexOf(".hma"); //$NON-NLS-1$
                oldName = oldName.substring(0, index);
                StudioFunctions.renameMacroInConnections(oldName, noExt,
                        project);
            }

            else {
                if (performRenameOperation(resourceNode, newPath) == false) {
                    StudioMsgDlg.error(HatsPlugin.getString("Error_rename_file")); //$NON-NLS-1$
                    return;
                }
            }

            /* change the name of the resource */

            if (resourceNode instanceof FileNode)
                ((FileNode) resourceNode).setFile(workspace.getRoot()
                        .getFile(newPath));
            else if (resourceNode instanceof FolderNode)
                ((FolderNode) resourceNode).setFolder(workspace.getRoot()
                        .getFolder(newPath));
            else if (resourceNode instanceof ProjectNode)
                ((ProjectNode) resourceNode).setProject(workspace.getRoot()
                        .getProject(newName));

        } /* end if: newName != old name */
    }

    /**
     * Moves the resource and applies the follow-up updates for its type; returns false when the
     * target exists or the operation fails, and the caller then shows the rename error.
     */
    private boolean performRenameOperation(final ResourceNode resourceNode,
            final IPath newPath) {
        // check if new path exists in workspace
        if (resourceNode.getResource().getWorkspace().getRoot().exists(newPath))
            return false;

        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException {
                // Get the resource
				IResource resource = resourceNode.getResource();
				// Renaming a project also updates its web context root and display name to the new
				// name. In mirrored mode that name is first passed through TextProcessor with "."
				// as delimiter.
				if (resource.getType() == IResource.PROJECT) {
				    String warName = newPath.lastSegment();
				    if (StudioFunctions.isMirroredHATS())
				        warName = TextProcessor.process(warName, "."); //$NON-NLS-1$
				    J2eeUtils.updateContextRoot((IProject) resource,
				            warName);
				    J2eeUtils.updateDisplayName((IProject) resource,
				            warName);
				
				    // The EAR projects this module is removed from are kept, so the same list gets
				    // the module back under the new name, or under the old one if the move fails.
				    List affectedEarProjects = ActionsUtil
				            .removeModuleFromEars((IProject) resource,
				                    monitor, false);
				    try {
				        resource.move(newPath, true, monitor);
				        // After the move, the handle is re-fetched under the new name so that the
				        // EARs get the renamed project. If the move throws, the module is added
				        // back under the old name and the error is passed on.
				        resource = HatsPlugin.getWorkspace().getRoot()
				            .getProject(warName);
				    } catch (CoreException e) {
				        ActionsUtil.addModuleToEars((IProject) resource, resource
				                .getName(), affectedEarProjects, monitor);
				        throw e;
				    }
				    ActionsUtil.addModuleToEars((IProject) resource, newPath
				            .lastSegment(), affectedEarProjects, monitor);
				} else {
				    // resource is still the pre-move handle, so it supplies the old path to the
				    // helpers while the new file is looked up from newPath.
				    resource.move(newPath, true, monitor);
				    if (resourceNode instanceof ConnectionFileNode) {
				        renameDefaultConnection((IFile) resource, HatsPlugin
				                .getWorkspace().getRoot().getFile(newPath));
				    } else if (resourceNode instanceof TemplateFileNode) {
				        renameDefaultTemplate((IFile) resource, HatsPlugin.getWorkspace().getRoot().getFile(newPath));
				    }
				}
            }
        };
        // Runs the operation in the UI thread (fork false) with cancel enabled; a failure inside
        // it or a cancel prints the error and returns false.
        try {
            (new ProgressMonitorDialog(projView.getShell()))
                    .run(false, true, op);
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void dispose() {
        // Calling this more than once is harmless because the parent is nulled on the first call;
        // detaching the tree editor stops it tracking the disposed widget.
        if (textEditorParent != null) {
            textEditorParent.dispose();
            textEditorParent = null;
            textEditor = null;
            treeEditor.setEditor(null, null);
        }
    }

    /*
     * Validate file name by calling different validate functions according to
     * different resoucenode.
     */
    private boolean validateFileName(ResourceNode resourceNode, String newName) {
        // The StudioFunctions validators signal a bad name by throwing, and the exception's
        // message is shown; node types with no branch here skip to the workspace check.
        try {
            StringBuffer temp = new StringBuffer(newName);
            if (resourceNode instanceof ProjectNode)
                StudioFunctions.validateProjectFilename(temp);
            else if (resourceNode instanceof ScreenRecFileNode)
                StudioFunctions.validateScreenCustomizationFilename(temp);
            else if (resourceNode instanceof TransformationFileNode)
                StudioFunctions.validateTransformationFilename(temp);
            else if (resourceNode instanceof TemplateFileNode)
                StudioFunctions.validateTemplateFilename(temp);
            else if (resourceNode instanceof EventHandlerFileNode)
                StudioFunctions.validateMacroEventHandlerFilename(temp);
            else if (resourceNode instanceof MacroFileNode)
                StudioFunctions.validateMacroFilename(temp);
            else if (resourceNode instanceof CapturedScreenFileNode)
                StudioFunctions.validateScreenCaptureFilename(temp);
            else if (resourceNode instanceof ConnectionFileNode)
                StudioFunctions.validateConnectionFilename(temp);
        } catch (Exception e) {
            StudioMsgDlg.error(e.getMessage());
            return false;
        }

        /* check the file name */

        IWorkspace workspace = HatsPlugin.getWorkspace();
        // The workspace check applies to every node type, using the resource's type (file, folder
        // or project) to judge the name.
        IStatus status = workspace.validateName(newName, resourceNode
                .getResource().getType());
        if (status.isOK() == false) {
            StudioMsgDlg.error(HatsPlugin.getString("Error_rename_file")); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /*
     * Help function to update the application's connections and default
     * connection when a connection was renamed.
     */
    protected void renameDefaultConnection(IFile oldFile, IFile newFile) {
        // Replaces the connection entry in the cached application and moves the default-connection
        // setting if it named the old connection, then stores the application back in the loader;
        // does nothing if the new file or the application is missing.
        if (!newFile.exists())
            return;
        ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        String projectName = newFile.getProject().getName();
        Application app = loader.getApplication(projectName, false, true);
        if (app == null)
            return;
        IPath oldRelPath = oldFile.getProjectRelativePath();
        IPath newRelPath = newFile.getProjectRelativePath();
        IPath connPath = new Path(PathFinder.getConnectionFolder(newFile
                .getProject()));

        // Connection names are paths relative to the connection folder without extension, e.g.
        // with a two-segment connection folder, "<folder>/sub/main.hco" gives "sub/main".
        String oldName = oldRelPath.removeFirstSegments(connPath.segmentCount())
                .removeFileExtension().toString();
        String hcoName = newRelPath.removeFirstSegments(connPath.segmentCount())
                .removeFileExtension().toString();
        app.removeConnection(oldName);
        app.addConnection(hcoName);
        if (app.getDefaultHostConnectionName().equals(oldName))
            app.setDefaultHostConnectionName(hcoName);
        loader.putApplication(projectName, app);
    }

    /*
     * Help function to update the application's default template when the
     * template was renamed
     */
    protected void renameDefaultTemplate(IFile oldFile, IFile newFile) {
        // Updates the stored application only when its current template is the one renamed; does
        // nothing if the new file or the application is missing.
        if (!newFile.exists())
            return;
        ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        String projectName = newFile.getProject().getName();
        Application app = loader.getApplication(projectName, false, true);
        if (app == null) {
            return;
        }
        IPath oldRelPath = oldFile.getProjectRelativePath();
        IPath templatePath = new Path(PathFinder.getTemplateFolder(newFile
                .getProject()));
        String oldName = null;
        // Template names keep their extension and are relative to the template folder, e.g.
        // "<folder>/main.jsp" gives "main.jsp".
        oldName = oldRelPath.removeFirstSegments(templatePath.segmentCount())
                .toString();

        String currentTemplate = app.getTemplate();
        if (currentTemplate.equals(oldName)) {
            IPath newRelPath = newFile.getProjectRelativePath();
            String templateName = newRelPath.removeFirstSegments(
                    templatePath.segmentCount()).toString();
            app.setTemplate(templateName);
            loader.putApplication(projectName, app);
        }
    }
}
