/*
 * Deletes the nodes selected in a tree of project resources, after type-specific checks and a
 * confirmation dialog. updateSelection stores the selection only when every node is a file, folder
 * or project node and all share one parent, none named application.hap; otherwise it clears the
 * field, so run does nothing. For a multi-selection, run only confirms the count. For one node it
 * applies checks for that node's type: default connection or template, editors with unsaved
 * changes, transformations still applied by events, and open terminals. deleteResource then
 * deletes the whole list, with related cleanup, as one workspace operation under a progress
 * dialog.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.views.nodes.BMSMapSetFolderNode;
import com.ibm.hats.studio.views.nodes.BMSSourceFileNode;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.JavaFileNode;
import com.ibm.hats.studio.views.nodes.MacroFileNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFileNode;
import com.ibm.hats.studio.views.nodes.TemplateFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFileNode;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Enablement follows updateSelection. The shell given here parents the confirmation questions and
 * the transformation-in-use error; the default-connection and default-template notices use the
 * active workbench window's shell instead.
 */
public class DeleteAction extends SelectionListenerAction implements
		CommonConstants, StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.DeleteAction";

	Shell shell;
	/**
	 * Null whenever the latest selection failed the checks in updateSelection; run returns at once
	 * in that case.
	 */
	StructuredSelection selection;

	public DeleteAction(Shell shell) {
		super(HatsPlugin.getString("deleteMenuItem"));

		this.shell = shell;
		// Shared workbench delete icons are set for both the enabled and the disabled state.
		setImageDescriptor(HatsPlugin.getDefault().getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(HatsPlugin.getDefault().getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE_DISABLED));
	}

	/**
	 * Every cancelled question, dirty editor or blocked case returns before deleteResource, so
	 * either nothing is deleted or the whole selection list is.
	 */
	public void run() {
		if (selection == null)
			return;

		List selections = selection.toList();
		ResourceNode firstSelection = (ResourceNode) selection
				.getFirstElement();
		String msg, testTemplate, testName;

		// With several nodes no per-type check is made; the message only gets the count, e.g.
		// three selected nodes fill the argument with "3".
		if (selections.size() > 1) // delete multiple resources
		{
			msg = HatsPlugin.getString("Delete_Resources_Confirm", String
					.valueOf(selections.size()));
			boolean res = openDeleteConfirmDialog(msg);
			if (res == false)
				return;
		} else // delete a single resource
		{
			// The question is asked before the default-connection test, so a user can confirm and
			// still be told the file cannot be deleted.
			if (firstSelection instanceof ConnectionFileNode) // confirm the
																// deletion of
																// a connection
																// file and make
																// sure that
																// that
																// connection
																// file is not
																// the default
			{
				IResource resource = firstSelection
						.getResource();
				msg = HatsPlugin
						.getString(
								"Delete_File_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
				IProject project = resource.getProject();
				ResourceLoader loader = HatsPlugin.getDefault()
						.getResourceLoader();
				Application app = null;
				try {
					app = loader.getApplication(project.getName(), false, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The connection name is the file name up to its last dot, e.g. host.xml gives
				// host; this is compared with the application's default host connection name.
				testName = resource.getName();
				testName = testName.substring(0, testName.lastIndexOf('.'));
				// After the user has confirmed, unsaved changes in this application's project
				// editor still end the action without deleting anything.
				if (StudioFunctions.isProjectEditorDirty(app.getName()))
					return;
				// A match with the default connection is never deleted; an information dialog
				// names it and run returns.
				if (testName.equals(app.getDefaultHostConnectionName())) {
					MessageDialog.openInformation(HatsPlugin
							.getPluginWorkbench().getActiveWorkbenchWindow()
							.getShell(), HatsPlugin
							.getString("CONN_SETTINGS_DEFAULT"), HatsPlugin
							.getString(
									"CONN_SETTINGS_EXPLAIN_DELETE_DEFAULT",
									testName));
					return;
				} else { // Close it's terminal window if it is opened.
					// Any terminal registered for this connection file is disconnected and its
					// window closed, so the live session ends before the file is removed.
					TerminalSupport support = TerminalSupport
							.getSupporter((IFile) resource);
					if (support != null) {
						support.doDisconnect();
						TerminalWindow window = support.getTerminalWindow();
						if (window != null)
							window.close();
					}
				}
			} else if (firstSelection instanceof TemplateFileNode
					|| firstSelection instanceof RcpTemplateFileNode) // confirm
																		// the
																		// deletion
																		// of a
																		// template
																		// file
																		// and
																		// verify
																		// that
																		// that
																		// template
																		// file
																		// is
																		// not
																		// the
																		// default
			{
				IResource resource = firstSelection
						.getResource();
				msg = HatsPlugin
						.getString(
								"Delete_File_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
				IProject project = resource.getProject();
				ResourceLoader loader = HatsPlugin.getDefault()
						.getResourceLoader();
				Application app = null;
				try {
					app = loader.getApplication(project.getName(), false, true);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (StudioFunctions.isProjectEditorDirty(app.getName()))
					return;
				// Plain templates are matched by file name and RCP templates by the file's
				// qualified Java class name; either form is compared with the application's
				// default template, and a match blocks deletion.
				if (firstSelection instanceof TemplateFileNode)
					testTemplate = resource.getName();
				else
					testTemplate = JavaUtils
							.getQualifiedClassname((IFile) resource);
				if (testTemplate.equals(app.getTemplate())) {
					MessageDialog.openInformation(HatsPlugin
							.getPluginWorkbench().getActiveWorkbenchWindow()
							.getShell(), HatsPlugin
							.getString("TEMPLATE_DEFAULT"), HatsPlugin
							.getString("TEMPLATE_EXPLAIN_DELETE_DEFAULT",
									testTemplate));
					return;
				}
			} else if (firstSelection instanceof ScreenRecFileNode) // confirm
																	// the
																	// deletion
																	// of an
																	// event
																	// definition
																	// file
																	// and make
																	// sure the
																	// project
																	// editor
																	// has no
																	// unsaved
																	// changes
			{
				IResource resource = firstSelection
						.getResource();
				msg = HatsPlugin
						.getString(
								"Delete_File_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
				IProject project = resource.getProject();
				ResourceLoader loader = HatsPlugin.getDefault()
						.getResourceLoader();
				Application app = null;
				try {
					app = loader.getApplication(project.getName(), false, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Event files get only the confirmation and the project-editor check here; their
				// name is passed on for next-screen list updates later, in deleteResource.
				if (StudioFunctions.isProjectEditorDirty(app.getName()))
					return;
			} else if (firstSelection instanceof MacroFileNode) // confirm the
																// deletion of
																// a macro
																// file and make
																// sure the
																// connection
																// editor has
																// no unsaved
																// changes
			{
				IResource resource = firstSelection
						.getResource();
				msg = HatsPlugin
						.getString(
								"Delete_File_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
				IProject project = resource.getProject();
				// Macro files are checked against the connection editor. deleteResource later
				// passes the macro name to the connection and project-settings updates.
				if (StudioFunctions.isConnectionEditorDirty(project))
					return;
			} else if (firstSelection instanceof TransformationFileNode) // make
																			// sure
																			// the
																			// transformation
																			// file
																			// is
																			// not
																			// being
																			// used
																			// by
																			// any
																			// screen
																			// event
																			// and
																			// confirm
																			// the
																			// deletion
			{
				// TransformationFileNode is cast to FileNode here, so the general FileNode branch
				// below must stay after this one or it would take transformation files. In this
				// branch the in-use check runs before any confirmation.
				IResource resource = ((FileNode) firstSelection).getFile();
				IProject project = resource.getProject();
				if (StudioFunctions.isScreenEventEditorDirty(project.getName()))
					return;

				// Both vectors hold event names. Each name is loaded through the resource loader,
				// and its action list is scanned for apply actions whose transformation property
				// equals this file's name.
				Vector scrCustEvents = StudioFunctions
						.getScreenRecognizeEvents(project);
				Vector scrComboEvents = StudioFunctions
						.getScreenCombinationEvents(project);
				Vector matchedCustEvents = new Vector();
				Vector matchedComboEvents = new Vector();
				String transformationName = resource.getName();
				boolean found = false;
				for (int i = 0; i < scrCustEvents.size(); i++) {
					// A failure while loading or scanning one event is printed and that event
					// skipped, so the scan goes on with the rest.
					try {
						HScreenRecognizeEvent sre = HatsPlugin
								.getDefault().getResourceLoader()
								.getScreenRecognizeEvent(
										project.getName(),
										(String) scrCustEvents.get(i));
						HActionList actions = sre.getActionList();
						if (actions != null) {
							for (int j = 0; j < actions.size(); j++) {
								HAction thisAction = (HAction) actions
										.elementAt(j);
								String type = thisAction.getType();
								String info = "";
								if (type.equals("apply")) // apply action
								{
									info = thisAction
											.getProperty("transformation");
									// Compared with the transformation file's full name, extension
									// included. An event holding two matching apply actions is
									// added to the matched list twice.
									if (info.equals(transformationName)) {
										found = true;
										matchedCustEvents
												.add(scrCustEvents.get(i));
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Same scan as above, for screen combination events, filling matchedComboEvents.
				for (int i = 0; i < scrComboEvents.size(); i++) {
					try {
						HScreenCombinationEvent sce = HatsPlugin
								.getDefault().getResourceLoader()
								.getScreenCombinationEvent(
										project.getName(),
										(String) scrComboEvents.get(i));
						HActionList actions = sce.getActionList();
						if (actions != null) {
							for (int j = 0; j < actions.size(); j++) {
								HAction thisAction = (HAction) actions
										.elementAt(j);
								String type = thisAction.getType();
								String info = "";
								if (type.equals("apply")) // apply action
								{
									info = thisAction
											.getProperty("transformation");
									if (info.equals(transformationName)) {
										found = true;
										matchedComboEvents
												.add(scrComboEvents.get(i));
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Any match blocks deletion with an error dialog; the user is never asked to
				// confirm in that case.
				if (found) {
					String customizations = "";
					String combos = "";
					// Builds a parenthesized, comma-separated list, e.g. matches A and B give "(
					// A, B )"; with no match the string stays empty.
					int size = matchedCustEvents.size();
					if (size > 0) {
						customizations = "( ";
						for (int i = 0; i < size; i++) {
							customizations += matchedCustEvents.elementAt(i);
							if (i == (size - 1))
								customizations += " )";
							else
								customizations += ", ";
						}
					}
					size = matchedComboEvents.size();
					if (size > 0) {
						combos = "( ";
						for (int i = 0; i < size; i++) {
							combos += matchedComboEvents.elementAt(i);
							if (i == (size - 1))
								combos += " )";
							else
								combos += ", ";
						}
					}
					// The message gets the quoted file and project names plus the two event lists,
					// either of which may be empty.
					msg = HatsPlugin.getString("Transformation_in_use",
							"'" + transformationName + "'", "'" + resource.getProject().getName() + "'",
							customizations, combos);
					MessageDialog.openError(shell, HatsPlugin
							.getString("Unable_to_Delete"), msg);
					return;
				} else {
					// Only a transformation that no event applies reaches the usual confirmation.
					msg = HatsPlugin.getString("Delete_File_Confirm",
							"'" + transformationName + "'", "'" + resource.getProject().getName() + "'");
					boolean okToDelete = openDeleteConfirmDialog(msg);
					if (okToDelete == false)
						return;
				}
			} else if (firstSelection instanceof FileNode) // confirm
																	// the
																	// deletion
																	// of a
																	// file
			{
				// Any other file node gets the confirmation alone.
				IResource resource = ((FileNode) firstSelection).getFile();
				msg = HatsPlugin
						.getString(
								"Delete_File_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
			} else if (firstSelection instanceof FolderNode) // confirm
																	// the
																	// deletion
																	// of a
																	// folder
			{
				IResource resource = ((FolderNode) firstSelection).getFolder();
				msg = HatsPlugin
						.getString(
								"Delete_Folder_Confirm", "'" + resource.getName() + "'", "'" + resource.getProject().getName() + "'");
				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;
			} else if (firstSelection instanceof ProjectNode) // confirm
																// the
																// deletion of
																// a project
			{
				// The project question shows the project name and its location on disk as an OS
				// path.
				IResource resource = ((ProjectNode) firstSelection)
						.getProject();
				msg = HatsPlugin
						.getString(
								"Delete_Project_Confirm",
								"'" + resource.getName() + "'", "'" + resource.getLocation().toOSString() + "'");

				boolean res = openDeleteConfirmDialog(msg);
				if (res == false)
					return;

				/*
				 * For every terminal associated with this project: disconnect
				 * from the host, close the terminal window and unregister its
				 * supporter.
				 */
				Enumeration e = TerminalSupport.getRegisteredSupporters().keys();
				// Walks the keys of the registered supporters table, looking each supporter up by
				// its IFile key; keys with no supporter are skipped.
				while (e.hasMoreElements()) {
					Object key = e.nextElement();
					TerminalSupport support = TerminalSupport.getSupporter((IFile) key);
					if (support == null)
						continue;
					IFile file = support.getConnectionFile();
					// Only supporters whose connection file lies in the selected project are
					// disconnected, closed and unregistered.
					if (file.getProject() == ((ProjectNode) firstSelection)
							.getProject()) {
						support.doDisconnect();
						TerminalWindow window = support.getTerminalWindow();
						if (window != null)
							window.close();
						// mode 2: the host is always simulated
						if (support.getHostSimulator() != null
								&& support.getHostSimulator().getMode() == 2)
							TerminalSupport.unregisterSupporter(window
									.getSimulationFile());
						else
							TerminalSupport.unregisterSupporter(support
									.getConnectionFile());
					}
				}
			} else
				// the selected object is not a supported node type.
				return;
		}
		// Reached only when the checks above passed; the full selection list is deleted, not just
		// the first node.
		deleteResource(selections);
	}

	/**
	 * True only when the user answers yes to the question, titled with the Delete_Confirm_Title
	 * string.
	 */
	private boolean openDeleteConfirmDialog(String msg) {
		String title = HatsPlugin.getString("Delete_Confirm_Title");
		return (MessageDialog.openQuestion(shell, title, msg));
	}

	/**
	 * All deletions run as one WorkspaceModifyOperation inside a progress dialog; exceptions are
	 * printed, not shown to the user.
	 */
	private void deleteResource(final List selections) {
		// Launch delete resource as workspace operation, so it gets reported
		// as a single operation
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {

            // Collects companion Java files of deleted .java files; they are removed after the
            // main loop, and only those that exist.
            Vector iORelatedFiles= new Vector();
            
				for (Iterator iterator = selections.iterator(); iterator.hasNext();) {
					ResourceNode resourceNode = (ResourceNode) iterator.next();
					IResource resource = resourceNode.getResource();
					
          if (resource.getType() == IResource.FILE) {
            IPath relPath = resource.getProjectRelativePath();
            // For Foo.java in folder F this queues F/FooBeanInfo.java, F/Foo_Properties.java and
            // F/Foo_Helper.java, whether or not they exist.
            if ("java".equals(resource.getFileExtension())) {
              IPath iORelatedFilePath = relPath.removeLastSegments(1);
              String newFileName = relPath.removeFileExtension().lastSegment() +
                                   "BeanInfo.java";//$NON-NLS-1$
              iORelatedFiles.add(resource.getProject().getFile(iORelatedFilePath.append(newFileName)));
              newFileName = relPath.removeFileExtension().lastSegment() + "_Properties" +         //$NON-NLS-1$
                              ".java";//$NON-NLS-1$
              iORelatedFiles.add(resource.getProject().getFile(iORelatedFilePath.append(newFileName)));                    
              newFileName = relPath.removeFileExtension().lastSegment() + "_Helper" +         //$NON-NLS-1$
                              ".java";//$NON-NLS-1$
              iORelatedFiles.add(resource.getProject().getFile(iORelatedFilePath.append(newFileName)));                    
            }
          }
          
					// isProject also serves as the force flag of the delete calls below: true for
					// projects, false for files and folders.
					boolean isProject = (resource.getType() == IResource.PROJECT);
					if (isProject) {
						// Before a project is deleted it is passed to
						// ActionsUtil.removeModuleFromEars with the same monitor.
						ActionsUtil.removeModuleFromEars((IProject) resource, monitor);
					} else if (resourceNode instanceof BMSMapSetFolderNode) {
					  // Only the map set's children recognized as BMS source files are deleted one
					  // by one, failures ignored; the folder itself is deleted below.
					  Vector v = ((BMSMapSetFolderNode)resourceNode).getChildren();
					  for (int n=0; n<v.size(); n++) {
					    if (BMSSourceFileNode.isBMSSourceFile(((FileNode)v.get(n)).getFile()))
							  try {
								((FileNode)v.get(n)).getFile().delete(isProject, monitor);
							} catch (Exception e) {}
					  }
					} else if(resourceNode instanceof ScreenRecFileNode){
						// The project comes from the first segment of the full path. The event
						// name is the file name before .evnt, e.g. start.evnt gives start, and it
						// goes to updateNextScreenListsFromDelete.
						String applicationName = resource.getFullPath().segment(0);
						IProject project = HatsPlugin.getWorkspace().getRoot().getProject(applicationName);
						String deletedName = resource.getName();
						int index = deletedName.indexOf(".evnt");
						deletedName = deletedName.substring(0,index);
						StudioFunctions.updateNextScreenListsFromDelete(deletedName, project);
					}else if(resourceNode instanceof MacroFileNode){
						// The macro name is the file name before .hma, e.g. logon.hma gives logon;
						// it is passed to the connection and project-settings updates before the
						// file is deleted.
						String deletedName = resource.getName();
						int index = deletedName.indexOf(".hma");
						deletedName = deletedName.substring(0,index);
						IProject project = resource.getProject();
						StudioFunctions.deleteMacroInConnections(deletedName, project);
						StudioFunctions.deleteMacroNameInProjectSettings(deletedName, project);
					}
					else if(resourceNode instanceof JavaFileNode){
						final JavaFileNode javaFileNode = (JavaFileNode)resourceNode;
						// The dialog runs the operation with fork false, so this is the UI thread
						// and Display.getCurrent() returns its display. syncExec waits until the
						// editor is closed, then the file is deleted.
						Display.getCurrent().syncExec(new Runnable(){
							public void run(){
								StudioFunctions.closeAssociatedEditor(javaFileNode.getFile(),false);
							}
						});
					}
					resource.delete(isProject, monitor);
				}
				// Companion files go last, after every selected resource has been handled.
				removeIORelatedFiles(iORelatedFiles, monitor);
			}
		};
		try {
			(new ProgressMonitorDialog(shell)).run(false, true, op);
		} catch (InvocationTargetException e) {
			e.getTargetException().printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection newSelection) {
		selection = null; // If exception occurs, Delete Action is disabled.
		if (super.updateSelection(newSelection) == false)
			return false;
		if (newSelection != null && newSelection instanceof StructuredSelection) {
			List selectedNodes = newSelection.toList();
			int numberOfSelection = selectedNodes.size();
			if (numberOfSelection == 0)
				return false;
			// The first node must have a resource whose parent is not null; a node whose resource
			// has no parent disables the action.
			ITreeNode tempNode = (ITreeNode) (selectedNodes.get(0));
			if (tempNode.hasResource() == false)
				return false;
			IContainer firstParent = ((ResourceNode) tempNode).getResource()
					.getParent();
			if (firstParent == null)
				return false;
			Iterator nodesEnum = selectedNodes.iterator();
			while (nodesEnum.hasNext()) {
				ResourceNode currentNode = (ResourceNode) nodesEnum.next();
				IResource currentResource = currentNode.getResource();
				// Only file, folder and project nodes qualify; one node of another kind anywhere
				// disables the action. Since all nodes need the same parent, several projects can
				// be chosen together, but not a project together with a file.
				if ((currentNode instanceof FileNode) == false
						&& (currentNode instanceof FolderNode) == false
						&& (currentNode instanceof ProjectNode) == false)
					return false;
				// Make sure that we do not make application.hap deletable!
				if (currentResource.getName().equals("application.hap"))
					return false;
				// Make sure that all selected nodes have the same parent.
				if (currentResource.getParent().equals(firstParent) == false)
					return false;
			}
			// Stored only after every node passed, so run sees either a fully checked selection or
			// null.
			selection = (StructuredSelection) newSelection;
			return true;
		}
		return false;
	}

	/**
	 * Deletes, without force, each queued file that exists; files that were never there are
	 * skipped.
	 */
	private void removeIORelatedFiles(Vector beanInfoFiles, IProgressMonitor monitor) throws CoreException{
		Enumeration enumFiles = beanInfoFiles.elements();
		while(enumFiles.hasMoreElements()){
			IFile next = (IFile)enumFiles.nextElement();
			if (next.exists()) {
				next.delete(false, monitor);
			}
		}
	}	
}
