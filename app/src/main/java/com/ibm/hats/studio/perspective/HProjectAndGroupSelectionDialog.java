/*
 * Shows a dialog in which the user picks a destination folder inside a HATS project; getResult
 * then holds a one-element list. The dialog is its own tree content provider. Under the workspace
 * root it lists projects whose description comment marks them as HATS projects, and under each
 * project only the top-level folder that matches the kind of item selected in the project view.
 * Below that it lists nested folders. Its selection listener turns each picked node into an
 * IFolder, kept in folder and shown in the read-only destination field; OK is enabled only while
 * that field is non-empty.
 */
package com.ibm.hats.studio.perspective;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.BMSMapsFileNode;
import com.ibm.hats.studio.views.nodes.BMSMapsFolderNode;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.CapturedScreenFolderNode;
import com.ibm.hats.studio.views.nodes.CommonFolderNode;
import com.ibm.hats.studio.views.nodes.ConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.EventHandlerFileNode;
import com.ibm.hats.studio.views.nodes.EventHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.HostSimulationFolderNode;
import com.ibm.hats.studio.views.nodes.ImageFileNode;
import com.ibm.hats.studio.views.nodes.ImageFolderNode;
import com.ibm.hats.studio.views.nodes.MacroFileNode;
import com.ibm.hats.studio.views.nodes.MacroFolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFileNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFolderNode;
import com.ibm.hats.studio.views.nodes.SourceFileNode;
import com.ibm.hats.studio.views.nodes.SourceFolderNode;
import com.ibm.hats.studio.views.nodes.StyleSheetFileNode;
import com.ibm.hats.studio.views.nodes.StyleSheetFolderNode;
import com.ibm.hats.studio.views.nodes.TemplateFileNode;
import com.ibm.hats.studio.views.nodes.TemplateFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFragmentFolderNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

public class HProjectAndGroupSelectionDialog extends SelectionDialog implements StudioConstants, ITreeContentProvider, ISelectionChangedListener 
{
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.HProjectAndGroupSelectionDialog";
	/**
	 * Read only in the constructor, to capture the item selected in the project view.
	 */
	HatsProjectView projView;
	/**
	 * Destination chosen so far and the single value okPressed returns; it stays null until
	 * initFieldsFromSelection or selectionChanged sets it, and each of those copies its path into
	 * destinationTF.
	 */
	IFolder folder;
	Text destinationTF;
	TreeViewer viewer;
	/**
	 * Project view item captured once at construction; it decides which top-level folder each
	 * project shows and how picking a project is turned into a folder.
	 */
	Object selectedSource;
	/**
	 * Kept so verifyDialogComplete can toggle it; null until the button bar has been built.
	 */
	Button okBtn;
	
	public HProjectAndGroupSelectionDialog(Shell shell, HatsProjectView projView) 
	{
		super(shell);
		setTitle(HatsPlugin.getString("SelectionDlgTitle"));
		this.projView = projView;
		// Taken once here, so later changes in the project view do not affect this dialog.
		selectedSource = projView.getSelectedItem();
		setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
	}

	protected void configureShell(Shell shell) 
	{
		super.configureShell(shell);
	}
	
	protected void createButtonsForButtonBar(Composite parent) 
	{
		// OK is the default button; its reference is stored so it can be disabled while no
		// destination is set.
		okBtn = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) 
	{
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gridData);

		Label label = new Label(container, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);		
		label.setText(HatsPlugin.getString("ProjectSelectionLabel"));
		
		createSeparator(container);

		Label label2 = new Label(container, SWT.LEFT);
		gridData = new GridData();
		label2.setLayoutData(gridData);		
		label2.setText(HatsPlugin.getString("Destination"));

		// Read-only, so the text changes only through tree selection, which keeps it in step with
		// folder.
		destinationTF = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		destinationTF.setLayoutData(gridData);

		createSeparator(container);
		
		Tree tree = new Tree(container, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);		
		viewer = new TreeViewer(tree);
		// The dialog itself answers the viewer's getElements, getChildren, getParent and
		// hasChildren calls.
		viewer.setContentProvider(this);
		viewer.setLabelProvider(new HatsLabelProvider());
		// The workspace root is the input; getElements passes it to getChildren, which turns it
		// into the list of HATS project nodes.
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		viewer.addSelectionChangedListener(this);
		gridData = new GridData(GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		// Reserves room for about twelve rows, e.g. an item height of 18 pixels gives a 216-pixel
		// height hint.
		int height = 12*tree.getItemHeight();
		gridData.widthHint = 300;
		gridData.heightHint = height;
		tree.setLayoutData(gridData);
				
		return container;
	}
	
	// empty label spanning both columns, used as vertical spacing
	private Label createSeparator(Composite parent)
	{
		Label dummy = new Label(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy.setLayoutData(gridData);	
		return dummy;
	}
	
	/**
	 * super.create builds the dialog area and button bar first, so destinationTF, viewer and okBtn
	 * exist before they are filled from the selection; the OK state is then set from the
	 * pre-filled text.
	 */
	public void create() {
		super.create();
		initFieldsFromSelection();
		verifyDialogComplete();
	}
	
	private void initFieldsFromSelection() {
		// Without a resource node as source, folder stays null and the field empty, so OK stays
		// disabled until the user picks a node.
		if (selectedSource == null) return;
		if (!(selectedSource instanceof ResourceNode)) return;		
		IResource res = ((ResourceNode)selectedSource).getResource();		
		// For a file the destination is its parent container; otherwise the selected resource
		// itself is the destination.
		if (res.getType() == IResource.FILE)
			folder = (IFolder)res.getParent();
		else
			folder = (IFolder)res;
		destinationTF.setText(folder.getFullPath().toString()); 
		// pre-select the corresponding folder node in tree
		IStructuredSelection structuredSel;
		// The tree lists folders only, so for a file its parent node is selected instead; passing
		// true to setSelection also reveals that node.
		if (selectedSource instanceof FileNode)
			structuredSel = new StructuredSelection(((FileNode)selectedSource).getNodeParent());
		else 
			structuredSel = new StructuredSelection(selectedSource);
		viewer.setSelection(structuredSel, true);
	}
	
    /**
     * OK is enabled only when the field is non-empty, and the field is filled only from a non-null
     * folder, so the result list holds a real folder.
     */
    protected void okPressed() {
    	List selected = new ArrayList();
    	selected.add(folder);
    	setResult(selected);
    	super.okPressed();
   }

    protected void verifyDialogComplete() {
    	// Guards calls made before the button bar exists.
    	if (okBtn == null) return;
    	if (destinationTF.getText().length() == 0)
    		okBtn.setEnabled(false);
    	else
    		okBtn.setEnabled(true);
    }
	//-------------------------------------
	// ISelectionChangedListener interface
	//-------------------------------------
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();		
		if (selection == null) return;
		Object selectedItem = selection.getFirstElement();
		// Selections that are not container nodes are ignored, leaving folder and the field
		// unchanged.
		if (!(selectedItem instanceof ContainerNode)) return;
		// This test has to come before the generic branch, because a project node also passed the
		// ContainerNode check above.
		if (selectedItem instanceof HatsProjectNode) 
		{
			HatsProjectNode hProjNode = (HatsProjectNode) selectedItem;
			ContainerNode aNode = null;
			// Starts from the source's own container: a file's parent node, or the source node
			// itself.
			if (selectedSource instanceof FileNode)
				aNode = (ContainerNode)((FileNode)selectedSource).getNodeParent();
			else
				aNode = (ContainerNode)selectedSource;
			// Climbs until the first ancestor that is not a FolderNode; that node's class picks
			// the matching top-level folder of the chosen project. For example, a source inside a
			// macro subfolder yields the chosen project's macro folder. If no class matches,
			// folder keeps its previous value.
			while (aNode instanceof FolderNode)
				aNode = (ContainerNode)aNode.getNodeParent();
			if (aNode instanceof ScreenRecFolderNode)
				folder = hProjNode.getScreenRecNode().getFolder();
			else if (aNode instanceof TransformationFolderNode)
				folder = hProjNode.getWebContentNode().getTransformationNode().getFolder();
			else if (aNode instanceof TransformationFragmentFolderNode)
				folder = hProjNode.getWebContentNode().getTransformationFragmentNode().getFolder();			
			else if (aNode instanceof MacroFolderNode)
				folder = hProjNode.getMacroNode().getFolder();
			else if (aNode instanceof EventHandlerFolderNode)
				folder = hProjNode.getWebContentNode().getEventHandlerNode().getFolder();
			else if (aNode instanceof TemplateFolderNode)
				folder = hProjNode.getWebContentNode().getTemplateNode().getFolder();
			else if (aNode instanceof CommonFolderNode)
				// the common folder defaults to the image folder
				folder = hProjNode.getWebContentNode().getCommonNode().getImageFolderNode().getFolder();
			else if (aNode instanceof StyleSheetFolderNode)
				folder = hProjNode.getWebContentNode().getCommonNode().getStyleSheetFolderNode().getFolder();
			else if (aNode instanceof CapturedScreenFolderNode)
				folder = hProjNode.getCapturedScreenNode().getFolder();
			else if (aNode instanceof BMSMapsFolderNode)
				folder = hProjNode.getBMSMapsNode().getFolder();
			else if (aNode instanceof SourceFolderNode)
				folder = hProjNode.getSourceNode().getFolder();
			else if (aNode instanceof ConnectionFolderNode)
				folder = hProjNode.getConnectionNode().getFolder();
			else if (aNode instanceof HostSimulationFolderNode)			
				folder=hProjNode.getHostSimulationNode().getFolder();			
		}
		else {
			// Any other container node maps directly to its own resource.
			folder = (IFolder)((ContainerNode)selectedItem).getResource();
		}
		// Null only when no destination has been set yet, e.g. a project was picked but no branch
		// above matched.
		if (folder != null)
			destinationTF.setText(folder.getFullPath().toString()); 			
		verifyDialogComplete();
	}

	//------------------------------------------
	// ITreeContentProvider interface
	//------------------------------------------
	public Object[] getChildren(Object element) {	
		// Root level: builds project nodes fresh on each call.
		if (element instanceof IWorkspaceRoot)
		{
			Vector hProjects = new Vector();	
			IProject[] projects = ((IWorkspaceRoot) element).getProjects();
			// An empty array shows an empty tree.
			if (projects == null) return new Object[0];
			for (int i=0; i< projects.length; i++) {				
				try {
					String projComment = projects[i].getDescription().getComment();	            	
					// A project is listed only when its description comment equals this exact
					// text. Projects whose description cannot be read are skipped through the
					// catch, and the loop goes on with the next project.
					if (projComment != null && projComment.equals("This is HATS project"))
						hProjects.add(new HatsProjectNode(projects[i]));
				} catch (CoreException e) {
					// The failure is printed and that project is left out of the tree.
					e.printStackTrace();
				}
			}
			return hProjects.toArray();
		} 
		else if (element instanceof HatsProjectNode) 
		{
			Vector nodes = new Vector();
			// Each project gets at most one child, the top-level folder of the same kind as the
			// source item, so the user can only move within that kind; if no branch matches, the
			// project shows nothing.
			if (selectedSource instanceof ScreenRecFileNode) 
				nodes.add(((HatsProjectNode)element).getScreenRecNode());
			else if (selectedSource instanceof TransformationFileNode)
				nodes.add(((HatsProjectNode)element).getWebContentNode().getTransformationNode());
			else if (selectedSource instanceof TemplateFileNode)
				nodes.add(((HatsProjectNode)element).getWebContentNode().getTemplateNode());
			else if (selectedSource instanceof MacroFileNode)				
				nodes.add(((HatsProjectNode)element).getMacroNode());
			else if (selectedSource instanceof EventHandlerFileNode)				
				nodes.add(((HatsProjectNode)element).getWebContentNode().getEventHandlerNode());
			else if (selectedSource instanceof ImageFileNode)
				nodes.add(((HatsProjectNode)element).getWebContentNode().getCommonNode().getImageFolderNode());
			else if (selectedSource instanceof StyleSheetFileNode)
				nodes.add(((HatsProjectNode)element).getWebContentNode().getCommonNode().getStyleSheetFolderNode());				
			else if (selectedSource instanceof CapturedScreenFileNode)
				nodes.add(((HatsProjectNode)element).getCapturedScreenNode());				
			else if (selectedSource instanceof BMSMapsFileNode)
				nodes.add(((HatsProjectNode)element).getBMSMapsNode());			
			else if (selectedSource instanceof SourceFileNode)
				nodes.add(((HatsProjectNode)element).getSourceNode());				
			else if (selectedSource instanceof FolderNode) {
				// a folder was selected directly: find its top-level folder node
				ContainerNode aNode = (ContainerNode)((FolderNode)selectedSource).getNodeParent();
				// Climbs from the folder's parent to the first ancestor that is not a FolderNode;
				// its class picks the matching top-level node under this project.
				while (aNode instanceof FolderNode)
					aNode = (ContainerNode)aNode.getNodeParent();
				if (aNode instanceof ScreenRecFolderNode)
					nodes.add(((HatsProjectNode)element).getScreenRecNode());
				else if (aNode instanceof TransformationFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getTransformationNode());			
				else if (aNode instanceof MacroFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getMacroNode());			
				else if (aNode instanceof EventHandlerFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getEventHandlerNode());			
				else if (aNode instanceof TemplateFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getTemplateNode());
				else if (aNode instanceof ImageFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getCommonNode().getImageFolderNode());
				else if (aNode instanceof StyleSheetFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getCommonNode().getStyleSheetFolderNode());
				else if (aNode instanceof CapturedScreenFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getCapturedScreenNode());
				else if (aNode instanceof BMSMapsFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getBMSMapsNode());
				else if (aNode instanceof SourceFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getSourceNode());
				else if (aNode instanceof TransformationFragmentFolderNode)
					nodes.add(((HatsProjectNode)element).getHatsProjectNode().getWebContentNode().getTransformationFragmentNode());
			}
			// Zero or one node.
			return nodes.toArray();
		} 
		else if (element instanceof ContainerNode) 
		{
			// Below the top level, a container's children are its subfolders as given by
			// getFolders.
			Vector groups = ((ContainerNode) element).getFolders();
			// A missing folder list is shown as no children.
			if (groups == null) return new Object[0];
			return groups.toArray();		
		} else {
			return new Object[0];
		}
	}

	/**
	 * Lets the viewer walk up from a node to its ancestors, e.g. when expanding the tree to reveal
	 * the pre-selected node.
	 */
	public Object getParent(Object element) {		
		if (element instanceof ContainerNode)
			return ((ContainerNode) element).getNodeParent();			
		else 
			return null;
	}

	public boolean hasChildren(Object element) {
		// Project nodes report children without computing them, so the expand control appears even
		// if getChildren later returns nothing.
		if (element instanceof HatsProjectNode) 
			return true;
		else if (element instanceof ContainerNode) {
			Vector folders = ((ContainerNode) element).getFolders();
			// A null folder list is treated as a node without children.
			if (folders == null) return false;
			return (folders.size() > 0);
		} else 
			return false;
	}

	/**
	 * The top-level elements for the workspace root input come from the same root branch of
	 * getChildren.
	 */
	public Object[] getElements(Object element) {
		return getChildren(element);		
	}

	/**
	 * Empty because the provider caches no data; each call reads the nodes again.
	 */
	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}
