/*
 * Shows the workspace as a filterable tree of nodes and keeps it in step with resource changes,
 * open editors and saved view state. The constructor registers for workspace resource events and
 * asks subclasses for the content provider and node adapter. createPartControl then builds the
 * filtered tree, wires the label provider, sorter and filters, creates the actions, context menu
 * and listeners, and restores the expansion, selection and scroll state held in the memento.
 * Resource deltas set two flags that schedule a tree refresh or a label reset on the UI thread.
 * Selection changes drive the copy, paste and delete actions and the status line, and an activated
 * editor can select its file in the tree.
 */
package com.ibm.hats.studio.views;

import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.PopupMenuManager;
import com.ibm.hats.studio.perspective.actions.CopyAction;
import com.ibm.hats.studio.perspective.actions.DeleteAction;
import com.ibm.hats.studio.perspective.actions.HOpenAction;
import com.ibm.hats.studio.perspective.actions.HRefreshAction;
import com.ibm.hats.studio.perspective.actions.MoveAction;
import com.ibm.hats.studio.perspective.actions.PasteAction;
import com.ibm.hats.studio.perspective.actions.RenameAction;
import com.ibm.hats.studio.views.dnd.ViewDragAdapter;
import com.ibm.hats.studio.views.dnd.ViewDropAdapter;
import com.ibm.hats.studio.views.nodes.BMSMapSetFolderNode;
import com.ibm.hats.studio.views.nodes.BMSSourceFileNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.PlatformUI;

/**
 * Subclasses supply the content provider, label provider and node adapter, and may override the
 * sorter, filter and hook methods. createContentProvider and createNodeAdaptable are called from
 * this constructor, so a subclass override runs before the subclass's own field initializers.
 */
public abstract class ProjectTreeView
	extends ViewPart
	implements
		IMenuListener,
		IResourceChangeListener,
		IResourceDeltaVisitor,
		ILabelProviderListener,
		StudioConstants {

	public static final String Copyright =
		"\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME =
		"com.ibm.hats.studio.views.ProjectTreeView";

	private final String TAG_EXPANDED = "expanded";
	private final String TAG_SELECTION = "selection";
	private final String TAG_ELEMENT = "element";
	private final String TAG_PATH = "path";
	private final String TAG_VERTICAL_SCROLL = "verticalScroll";
	private final String TAG_HORIZONTAL_SCROLL = "horizontalScroll";
	
	/**
	 * First element of the latest tree selection, kept by the selection listener; null until
	 * something is selected.
	 */
	protected Object selectedItem;
	protected TreeViewer treeViewer;
	/**
	 * Filled from the workbench memento in init, before createPartControl, then read by
	 * restoreState and written by saveState.
	 */
	protected HatsViewMemento memento;
	/**
	 * Both flags are cleared at the start of each resourceChanged call and set by visit while the
	 * delta is walked.
	 */
	private boolean needRefresh = false;
	private boolean needLabelReset = false;
	/**
	 * Built in createContextMenu; the selection listener passes each new selection to it, so the
	 * menu must exist before the first selection event.
	 */
	private PopupMenuManager menuMgr;

	/**
	 * Shared by the copy and paste actions and released in dispose.
	 */
	Clipboard clipboard;
	HOpenAction openAction;
	CopyAction copyAction;
	PasteAction pasteAction;
	MoveAction moveAction;
	DeleteAction deleteAction;
	RenameAction renameAction;
	HRefreshAction refreshAction;

	protected HatsDecoratingLabelProvider decoratingLabelProvider;
	protected ContentProvider contentProvider;

	protected INodeAdaptable nodeAdaptable;
	///////////Filter reference
	protected PatternFilter patternFilter=null;
	
	protected HatsFilteredTree filteredTree=null;

	/**
	 * Added to the page in createPartControl and removed in dispose; only activation and opening
	 * are forwarded, the other callbacks do nothing.
	 */
	private IPartListener partListener =
		new IPartListener() {

			public void partActivated(IWorkbenchPart part) {
				handlePartActivated(part);
			}

			public void partBroughtToTop(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
			}

			public void partOpened(IWorkbenchPart part) {
				handlePartOpened(part);
			}
		};

	/**
	 * Only editors matter here; linkFile2Editor then acts only when the link-to-editor preference
	 * is on.
	 */
	protected void handlePartActivated(IWorkbenchPart part) {
		if (part instanceof IEditorPart) {
			linkFile2Editor((IEditorPart) part);
		}
	}

	protected void handlePartOpened(IWorkbenchPart part) {
	}

	/**
	 * When an HTMLEditor closes, scans every editor reference of the active page and closes the
	 * palette view if none resolves to an HTMLEditor. getEditor(true) restores editors that are
	 * not yet loaded so their type can be checked. If the active window or page cannot be reached
	 * the method returns and the palette stays open.
	 */
	protected void handlePartClosed(IWorkbenchPart part) {
		  if (part instanceof HTMLEditor) 
		  { /* if there are no other jsp files, we need to close the Palette since it isn't 
			   needed anymore */
			IEditorReference[] editors = null;
			boolean otherJSPs = false;
			try
			{editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
			} catch (Exception e){ return; }
			for (int k = 0; k < editors.length; k++) 
			{ IEditorPart editorPart = editors[k].getEditor(true);
			  if (editorPart instanceof HTMLEditor) otherJSPs = true;
			}
			if(otherJSPs == false) HatsPlugin.closeView("org.eclipse.gef.ui.palette_view");
		  }
	}
	

	/**
	 * Registers for PRE_CLOSE, PRE_DELETE and POST_CHANGE events, though resourceChanged acts only
	 * on POST_CHANGE. The providers are created here so that init can hand the node adapter to the
	 * memento.
	 */
	public ProjectTreeView() {
		HatsPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.POST_CHANGE );
		contentProvider = createContentProvider();
		nodeAdaptable = createNodeAdaptable();
		memento = new HatsViewMemento();
	}

	/**
	 * The order of steps matters: the viewer must have its content provider and input before
	 * restoreState can find saved elements, and the actions must exist before the listeners that
	 * call updateGlobalActions or updateActions.
	 */
	public void createPartControl(Composite parent) {
		this.patternFilter=new HatsProjectViewPatternFilter();
									
		this.filteredTree=new HatsFilteredTree(parent,SWT.BORDER|SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL,patternFilter);
        
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
  		filteredTree.setLayoutData(data);	
  		
  		((GridLayout)filteredTree.getLayout()).verticalSpacing=0;
  		treeViewer=filteredTree.getViewer();
  
		// Hash lookup lets the viewer map elements to tree items through the nodes' equals and
		// hashCode.
		treeViewer.setUseHashlookup(true);
		treeViewer.setContentProvider(contentProvider);

		decoratingLabelProvider =
			new HatsDecoratingLabelProvider(
				createLabelProvider(),
				HatsLabelDecorator.instance(),
				filteredTree);
			
		treeViewer.setLabelProvider(decoratingLabelProvider);
		// The view listens to its own label provider so labelProviderChanged can refresh the tree.
		decoratingLabelProvider.addListener(this);

		treeViewer.setSorter(getViewSorter());

		if (getViewFilter() != null) {
			treeViewer.addFilter(getViewFilter());
		}

		// The workspace root is the input; the content provider turns it into the node hierarchy.
		treeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

		selectedItem = null;

		createActions();
		createContextMenu();
		registerDoubleClickListener();
		registerSelectionChangedListener();
		registerTreeListener();

		restoreState();
		
		getSite().getPage().addPartListener(partListener);
		getSite().setSelectionProvider(treeViewer);
		initDragAndDrop();
	      restoreEditorsHack();
	      initProjectView(parent);
	}
	/**
	 * Double-click behaviour by node type. A map set folder opens each existing source file among
	 * its children and toggles expansion only if none opened. A source file node is opened
	 * directly with IDE.openEditor; this branch comes before the FileNode branch, so such nodes do
	 * not go through openAction. Other file nodes go through openAction, and any other expandable
	 * node toggles.
	 */
	protected void registerDoubleClickListener() {
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection s = (IStructuredSelection) event.getSelection();
				Object element = s.getFirstElement();

				if (element instanceof BMSMapSetFolderNode) {
					// if this is a BMSMapSetFolderNode, attempt to open the source file in the editor, IF one exists. 
					// Otherwise expand
					Vector v = ((BMSMapSetFolderNode)element).getChildren();
					boolean editStarted = false;
					for (int i=0;i<v.size();i++) {
						if (v.get(i) instanceof BMSSourceFileNode) {
							try {
								// A PartInitException for one child is swallowed, and that child
								// does not count as opened.
								if(((BMSSourceFileNode) v.get(i)).getFile().exists()) {
									IDE.openEditor(HatsPlugin.getActivePage(), ((BMSSourceFileNode) v.get(i)).getFile());
									editStarted = true;
								}
							} catch (PartInitException e) {
							}
						}
					}
					// if the editor was not started, expand/collapse the node
					if (!editStarted)
						treeViewer.setExpandedState(element, ! treeViewer.getExpandedState(element));
				}
				else if (element instanceof BMSSourceFileNode) {
					try {
						IDE.openEditor(HatsPlugin.getActivePage(), ((FileNode) element).getFile());
					} catch (PartInitException e) {
					}
				}
				else if (element instanceof FileNode) {
					// The open action is given a one-element selection of the clicked element, not
					// the whole tree selection.
					openAction.selectionChanged(new StructuredSelection(element));
					openAction.run();
				}
				else if (treeViewer.isExpandable(element)) {
					treeViewer.setExpandedState(element, !treeViewer.getExpandedState(element));
				}
			}
		});
	}

	/**
	 * Each selection change updates the context menu's selection, selectedItem, the global action
	 * handlers and the status line, in that order.
	 */
	protected void registerSelectionChangedListener() {
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection =(IStructuredSelection) event.getSelection();
				if (selection == null) {
					return;
				}
				menuMgr.setSelection(selection);
				selectedItem = selection.getFirstElement();

				updateGlobalActions(selection);

				setStatusLine(selectedItem);
			}
		});
	}

	/**
	 * An empty selection returns before any action is updated. A handler is registered only while
	 * its action is enabled, so a disabled action leaves whatever handler was registered before in
	 * place.
	 */
	protected void updateGlobalActions(IStructuredSelection selection) {
		Object element = selection.getFirstElement();
		if(element == null) {
			return;
		}
		copyAction.selectionChanged(selection);
		pasteAction.selectionChanged(selection);
		deleteAction.selectionChanged(selection);
		
		IActionBars actionBars = getViewSite().getActionBars();
		
		if(copyAction.isEnabled()) {
			actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		}
		if(pasteAction.isEnabled()) {
			actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		}
		if(deleteAction.isEnabled()) {
			actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		}
		
		actionBars.updateActionBars();
	}

	public void setFocus() {
		treeViewer.getTree().setFocus();
	}

	public Shell getShell() {
		return getViewSite().getShell();
	}

	public Tree getTreeControl() {
		return treeViewer.getTree();
	}
	
	public TreeViewer getViewer() {
		return treeViewer;
	}
	
	public HatsFilteredTree getFilteredTree() {
		return this.filteredTree;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public void removeItem(Object item) {
		treeViewer.remove(item);
	}
	
	/**
	 * Non-resource items clear the status line with an empty message. In a bidi locale the path is
	 * processed with the path delimiters so its segments display in order.
	 */
	public void setStatusLine(Object item){
		String status = new String("");
		if (item instanceof ResourceNode) {
			status = ( (ResourceNode) item).getResource().getFullPath().toString();
		}
		if (StudioFunctions.isBidiLocale()) {
			status = TextProcessor.process(status, StudioFunctions.PATH_DELIMITERS);
		}

		getViewSite().getActionBars().getStatusLineManager().setMessage(status);

	}

	/**
	 * Compares paths ignoring case and slash direction, so "C:\a\B.txt" and "c:/A/b.txt" give
	 * true. Both arguments must be non-null.
	 */
	protected static boolean samePath(String one, String two) {
		String temp1 = one.replace('\\', '/');
		String temp2 = two.replace('\\', '/');
		return temp1.equalsIgnoreCase(temp2);
	}
	

	/**
	 * Hands the workbench memento and the node adapter to HatsViewMemento, which maps saved
	 * entries back to tree nodes for restoreState.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		this.memento.init(memento, nodeAdaptable);
	}

	/**
	 * If the controls were never created, the memento received earlier is written back unchanged
	 * so its state survives. A missing scroll bar is recorded as position 0.
	 */
	public void saveState(IMemento memento) {
		if (treeViewer == null) {
			/* Part has not been created. Simply save the memento. */
			if (this.memento.getMemento() != null)
				memento.putMemento(this.memento.getMemento());
			return;
		}

		// save expanded elements
		this.memento.saveExpandedElements(treeViewer.getExpandedElements(), memento);

		// save the selection
		IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
		this.memento.saveSelectionElements(sel.toArray(), memento);

		// record vertical scroll position
		ScrollBar bar = getTreeControl().getVerticalBar();
		int position = (bar != null) ? bar.getSelection() : 0;
		this.memento.saveVerticalScroll(position, memento);

		// record horizontal scroll position
		bar = getTreeControl().getHorizontalBar();
		position = (bar != null) ? bar.getSelection() : 0;
		this.memento.saveHorizontalScroll(position, memento);

	}

	/**
	 * Expansion is restored before selection so selected nodes inside folders already have tree
	 * items; scroll positions are set last so they apply to the tree as it stands after both.
	 */
	public void restoreState() {
		if (memento == null)
			return;
		try {
			// restore expansion state
			List expandedElements = memento.getExpandedElements();
			treeViewer.setExpandedElements(expandedElements.toArray());

			// restore selection state
			List selectionElements = memento.getSelectionElements();
			StructuredSelection sel = new StructuredSelection(selectionElements);
			treeViewer.setSelection(sel);

			// restore vertical scroll position
			Tree tree = getTreeControl();
			ScrollBar bar = tree.getVerticalBar();
			if (bar != null)
				bar.setSelection(memento.getVerticalScroll());

			// restore horizontal scroll position
			bar = tree.getHorizontalBar();
			if (bar != null)
				bar.setSelection(memento.getHorizontalScroll());
			
		}
		catch (Exception e) {
			/* If any exception happens in here we want the restore
			 * operation to abort and we simply ignore the current state.
			 */
		}

	}

	/**
	 * Assumes the wrapped provider is the LabelProvider type returned by createLabelProvider;
	 * after its reset the whole tree is refreshed so every label is recomputed.
	 */
	public void resetLabelProvider() {

		final LabelProvider labelProvider =
			(LabelProvider) decoratingLabelProvider.getLabelProvider();

		labelProvider.reset();
		// the following operation may take a while
		treeViewer.refresh();
	}

	/**
	 * Both dragging and dropping accept move and copy, with workspace resources, files from the
	 * file system and plug-in transfers.
	 */
	protected void initDragAndDrop() {
		int ops = DND.DROP_MOVE | DND.DROP_COPY;
		Transfer[] transfers =
			new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance(), PluginTransfer.getInstance()};
		treeViewer.addDragSupport(ops, transfers, new ViewDragAdapter(treeViewer));
		treeViewer.addDropSupport(ops, transfers, new ViewDropAdapter(treeViewer));
	}

	/**
	 * Returning null leaves the tree unsorted; subclasses override to supply a sorter.
	 */
	protected ViewerSorter getViewSorter() {
		return null;
	}

	/**
	 * Returning null means only the pattern filter applies; called again each time the filters are
	 * rebuilt.
	 */
	protected ViewerFilter getViewFilter() {
		return null;
	}
  
    // reFilter the Project Tree, remove existing filters first by calling treeViewer.resetFilters() then re-add the pattern filter and the view's own filter 
	public void reFilterProjectTree(){
		// All filters are dropped first so the pattern filter and the view filter are not added a
		// second time. As in createPartControl, getViewFilter is added only when it is not null.
		treeViewer.resetFilters();	    
		treeViewer.addFilter(patternFilter);
		if (getViewFilter() != null) {
			treeViewer.addFilter(getViewFilter());
		}
	}
	/**
	 * Hook for subclasses to extend the view once its controls are created.
	 * Does nothing by default.
	 */
	protected void initProjectView(Composite parent) {
	}
	
    /**
     * With remove-all-when-shown set, the menu is emptied and rebuilt by menuAboutToShow each time
     * it opens. Registering it with the site lets other plug-ins contribute items.
     */
    protected void createContextMenu() {
        menuMgr = new PopupMenuManager();
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
        Menu menu = menuMgr.createContextMenu(treeViewer.getControl());
        treeViewer.getControl().setMenu(menu);
        getSite().registerContextMenu(menuMgr, treeViewer);
    }	
	
    /**
     * Every action sees the current selection before the menu is built; the trailing "additions"
     * marker is where contributed items are placed.
     */
    public void menuAboutToShow(IMenuManager mgr) {
	    IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
	    updateActions(selection);
	    Object element = selection.getFirstElement();
	    createPopupMenu(mgr, element);
		mgr.add(new Separator());
		mgr.add(new GroupMarker("additions"));
    }    
	
	/**
	 * Needs the view site's shell, so it runs only from createPartControl. The clipboard is bound
	 * to the shell's display.
	 */
	protected void createActions() {
		openAction = new HOpenAction();
	    
		clipboard = new Clipboard(getShell().getDisplay());
		copyAction =  new CopyAction(clipboard);
		pasteAction =  new PasteAction(getShell(), clipboard);
		moveAction =  new MoveAction(getShell());
		deleteAction =  new DeleteAction(getShell());
		renameAction=new RenameAction(this);
		refreshAction = new HRefreshAction(this);
	}

	protected void updateActions(IStructuredSelection selection) {
        openAction.selectionChanged(selection);
	    copyAction.selectionChanged(selection);
	    pasteAction.selectionChanged(selection);
	    moveAction.selectionChanged(selection);
	    deleteAction.selectionChanged(selection);
	    renameAction.selectionChanged(selection);
        refreshAction.selectionChanged(selection);
	}

        
	/**
	 * Open is always first; the Open With submenu is added only when the selected element is a
	 * FileNode, using that node's file.
	 */
	protected void createPopupMenu(IMenuManager mgr, Object selectedElement) {
		add2Menu(openAction, mgr, false, false);
		Object element = null;
		if (selectedElement!=null && (selectedElement instanceof FileNode)) {
			element=selectedElement;
		}
		if (element!=null) {
			MenuManager subMenuManager = new MenuManager(HatsPlugin.getString("openWithMenuItem"));
			subMenuManager.add(new OpenWithMenu(getSite().getPage(), ((FileNode) element).getFile()));
			mgr.add(subMenuManager);
		}		
		mgr.add(new Separator());
		mgr.add(copyAction);
		mgr.add(pasteAction);
		mgr.add(deleteAction);
		mgr.add(moveAction); 
		mgr.add(renameAction);
		mgr.add(new Separator());
		mgr.add(refreshAction);
	}	
	
	
	protected boolean isLinkingEnabled() {
		IPreferenceStore store =
			PlatformUI.getPreferenceStore();	// the org.eclipse.ui plug-in's store (Platform.getPlugin answers null since the legacy registry went)
		return store.getBoolean("LINK_NAVIGATOR_TO_EDITOR");
	}

	/**
	 * Only editors whose input is a workspace file are followed; selecting the file also expands
	 * its ancestors in the tree.
	 */
	protected void linkFile2Editor(IEditorPart editor) {
		if (!isLinkingEnabled()) {
			return;
		}
		IEditorInput input = editor.getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			IFile file = fileInput.getFile();
			setSelection(file);
		}
	}

	/**
	 * getEditor(true) makes the workbench instantiate every editor it has only restored as a
	 * reference. A failure for one editor is ignored so the remaining ones are still restored.
	 */
	private void restoreEditorsHack() {
		// Forces every open editor reference to be restored
		IEditorReference[] editors = null;

		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		}
		catch (Exception e) {
			return;
		}
		
		for (int k = 0; k < editors.length; k++) {
			try {
				editors[k].getEditor(true);
			} catch (Exception e) {
			}
		}
	}
	
	public void refreshProjectTree() {
		refreshProjectTree(null);
	}

	/**
	 * A null item refreshes the whole tree. The selection is captured first and set again
	 * afterwards. An SWTException is swallowed silently, while other exceptions are printed.
	 */
	public void refreshProjectTree(Object item) {
		if (treeViewer == null) {
			return;
		}
		ISelection sel = treeViewer.getSelection();
		try {
			if (item != null) {
				treeViewer.refresh(item);
			} else {
				treeViewer.refresh();				
			}
			// reset the selection to the current selection
			treeViewer.setSelection(sel);	
		}
		catch (SWTException e) {
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Expands the given element if it is a container node.
     * @param element The element to be expanded.
     */
	public void expandNode(Object element) {
		// File nodes are checked first and never expanded.
		if (element instanceof FileNode) {
			return;
		}
		if (element instanceof ContainerNode) {
			treeViewer.setExpandedState(element, true);
		}
	}
	/**
	 * Expand the specified resource node by walking up the tree and expanding
	 * each node along the way.
	 * @param resNode
	 */
	public void expandFromRoot(ITreeNode resNode) {
		if (resNode == null) {
			return;
		}
		while (!(resNode instanceof WorkspaceNode)) {
			expandNode(resNode);
			resNode = resNode.getNodeParent();
		}
	}

	public void setSelection(IResource res) {
		setSelection(res, true);
	}
	
	/**
	 * The resource is adapted to its ResourceNode; if no node is found the overload below returns
	 * without changing the selection.
	 */
	public void setSelection(IResource res, boolean expand) {
		setSelection(nodeAdaptable.getAdapter(res, ResourceNode.class), expand);
	}

	public void setSelection(ResourceNode resNode) {
		setSelection(resNode, true);
	}	

	/**
	 * When expand is true the ancestors are expanded first so the node has a visible item; passing
	 * true to setSelection also scrolls it into view.
	 */
	public void setSelection(ResourceNode resNode, boolean expand) {

		if (resNode == null) {
			return;
		}
		StructuredSelection sel = new StructuredSelection(resNode);
		if (expand) { 
			expandFromRoot(resNode);
		}
		treeViewer.setSelection(sel, true);
	
		
	}
	
	/**
	 * Tree work is posted with asyncExec so it runs on the display thread, not the thread
	 * delivering the event. Only POST_CHANGE deltas are walked, and a refresh and a label reset
	 * may both be scheduled for one event.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		needRefresh = false;
		needLabelReset = false;
		event.getResource();
		switch (event.getType()) {
			case IResourceChangeEvent.POST_CHANGE :
				try {
					event.getDelta().accept(this);
				}
				catch (CoreException e) {
					e.printStackTrace();
				}
				break;
			default :
				break;
		}
		if (needRefresh) {
			getViewSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					refreshProjectTree();
				}
			});
		}
		if (needLabelReset) {
			getViewSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					resetLabelProvider();
				}
			});
		}
	}

	/**
	 * Added resources and removed resources request a refresh, and an addition moved from
	 * elsewhere also requests a label reset; other kinds are ignored. Renaming a file yields an
	 * ADDED delta with MOVED_FROM and a REMOVED delta, so both flags are set. Returning true keeps
	 * the visitor descending into children.
	 */
	public boolean visit(IResourceDelta delta) {
		switch (delta.getKind()) {
			case IResourceDelta.ADDED :
				if ((delta.getFlags() & IResourceDelta.MOVED_FROM) > 0) {
					needLabelReset = true;
				}
				needRefresh = true;
				break;
			case IResourceDelta.REMOVED :
				needRefresh = true;
				break;
			default :
				break;
		}
		return true;
	}
	
	/**
	 * Undoes the registrations made in the constructor and createPartControl; the clipboard field
	 * is nulled after its release.
	 */
	public void dispose() {
		HatsPlugin.getWorkspace().removeResourceChangeListener(this);
		getSite().getPage().removePartListener(partListener);
		if (clipboard != null) {
		    clipboard.dispose();
			clipboard = null;
		}
		decoratingLabelProvider.removeListener(this);
		super.dispose();
	}

	/**
	 * Called from the constructor, so implementations must not depend on state created in
	 * createPartControl.
	 */
	protected abstract ContentProvider createContentProvider();
	protected abstract LabelProvider createLabelProvider();
	protected abstract INodeAdaptable createNodeAdaptable();

	/**
	 * Only the first element of the event is checked, and only when it is a resource accepted by
	 * StudioFunctions.isHatsResource that adapts to a node. The ViewerLabel is local and
	 * discarded; the visible update comes from refreshing the whole tree.
	 */
	public void labelProviderChanged(LabelProviderChangedEvent event) {
		
		ViewerLabel vLabel = new ViewerLabel("", null);
		Object objs[] = event.getElements();
		if (objs != null && objs.length > 0) {
			Object obj = objs[0];
			if (obj instanceof IResource && StudioFunctions.isHatsResource((IResource)obj)) {
				ResourceNode node = nodeAdaptable.getAdapter((IResource)obj, ResourceNode.class);
				if (node != null) {
					decoratingLabelProvider.updateLabel(vLabel, node);	
					treeViewer.refresh();
				}
			}
		}
	}

	protected void add2Menu(IAction action, IMenuManager mgr, boolean addSeparatorBefore, boolean addSeparatorAfter) {
	    if (addSeparatorBefore) {
	        mgr.add(new Separator());
	    }
	    mgr.add(action);
	    if (addSeparatorAfter) {
	        mgr.add(new Separator());
	    }
	}

	/**
	 * Returns whether the action was enabled, which is also whether anything was added to the
	 * menu.
	 */
	protected boolean add2MenuIfEnabled(IAction action, IMenuManager mgr, boolean addSeparatorBefore, boolean addSeparatorAfter) {
	    boolean isEnabled = action.isEnabled();
		if (isEnabled) {
		    add2Menu(action, mgr, addSeparatorBefore, addSeparatorAfter);
	    }
	    return isEnabled;
	}
	
	/**
	 * Both expansion callbacks are empty; subclasses can override this method to react to
	 * expansion and collapse.
	 */
	protected void registerTreeListener() {
		treeViewer.addTreeListener(new ITreeViewerListener() {
			public void treeCollapsed(TreeExpansionEvent x) {

			}

			public void treeExpanded(TreeExpansionEvent x) {

			}
		});

	}
	
}
