/*
 * Shows the global variables of one workspace project as a tree, using the project as viewer input
 * for GVContentProvider and GVLabelProvider, sorted by ViewSorter. The shown project follows the
 * HATS project view: a part listener hooks this view onto the site's selection provider (the
 * project view's viewer) when either view opens, and selectionChanged swaps the input when a
 * ResourceNode from another project is selected. Workspace POST_CHANGE deltas are visited off the
 * UI thread, and a matching file name posts a tree refresh to the display. That refresh restores
 * the old selection, or selects the item that RenameAction handed over after a rename. The rename
 * and open actions are shared by the view menu and the context menu, and their enablement follows
 * the tree selection.
 */
package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.GVRef;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

/**
 * Global Variable View
 *
 */
public class GVView extends ViewPart implements IResourceChangeListener, 
                                                IResourceDeltaVisitor, 
                                                IMenuListener, 
                                                ISelectionChangedListener {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.gv.GVView";
    public static final String VIEW_ID = CLASS_NAME;
    
    /**
     * Created in createPartControl, so it is null before then; refreshProjectTree checks for that
     * because workspace events can reach it earlier.
     */
    protected TreeViewer treeViewer;
    /**
     * Set by RenameAction through setItemToBeSelected and used once by the next
     * refreshProjectTree, which then clears it.
     */
    protected GVItem itemToBeSelectedAfterRename;

    /**
     * Null until a project is picked up from a selection, and reset to null when the project view
     * closes.
     */
    protected IProject currentProject;
    
    protected GVContentProvider contentProvider;
    protected GVLabelProvider labelProvider;
    
    /**
     * Both flags are cleared at the start of each resourceChanged call and read after its delta
     * walk, so they carry nothing from one event to the next.
     */
    protected boolean needRefresh;
    protected boolean needResetLabel;
    
    protected RenameAction renameAction;
    protected OpenAction openAction;
    
    /**
     * The GVView constructor.
     */
    public GVView() {
        super();
        // The workspace listener is live from construction until dispose, independent of whether
        // the tree control exists yet.
        HatsPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
        contentProvider = new GVContentProvider();
        labelProvider = new GVLabelProvider();
        needRefresh = false;
        needResetLabel = false;
    }

    /**
     * This is a callback that will allow us to create the treeViewer and initialize it.
     */
    public void createPartControl(Composite parent) {
    	treeViewer = new TreeViewer(parent, SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL);
        // Hash lookup lets the viewer map elements to tree items quickly for setSelection and
        // setExpandedState.
        treeViewer.setUseHashlookup(true);
        treeViewer.setContentProvider(contentProvider);
        treeViewer.setLabelProvider(labelProvider);
        treeViewer.setSorter(new ViewSorter());
        // The actions must exist before the menus add them and before the selection listener calls
        // updateActions.
        createActions();
        createActionBar();
        createContextMenu();
        registerListeners();
    }
    
    protected void registerListeners() {
        registerPartSelectionListener();
        registerSelectionChangedListener();
        registerDoubleClickListener();
    }
    
    protected void registerSelectionChangedListener() {
        // Each tree selection change feeds both actions, which enable themselves through their
        // updateSelection.
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection sel = (IStructuredSelection)event.getSelection();
                updateActions(sel);
            }
        });
    }
    
    protected void registerSelectionProvider() {
        registerSelectionProvider(null);
    }
    
    /**
     * Attaches this view as a listener to the site's selection provider. If the site has none yet,
     * the viewer of the given project view, or of the one HatsPlugin returns, is installed as the
     * provider first. Without a project view it returns silently and no workbench selections
     * arrive.
     */
    protected void registerSelectionProvider(HatsProjectView webProjectView) {
        ISelectionProvider selectionProvider = getViewSite().getSelectionProvider();
        if (selectionProvider == null) {
            if (webProjectView == null) {
                webProjectView = HatsPlugin.getHatsProjectView();
            }
            if (webProjectView == null) return;
            getViewSite().setSelectionProvider(webProjectView.getViewer());
            selectionProvider = getViewSite().getSelectionProvider();
            if (selectionProvider == null) {
                return;
            }
        }
        // From here on, project-view selections reach this view's selectionChanged.
        selectionProvider.addSelectionChangedListener(this);
    }
    
    protected void unregisterSelectionProvider() {
        ISelectionProvider selectionProvider = getViewSite().getSelectionProvider();
        if (selectionProvider == null) return;
        selectionProvider.removeSelectionChangedListener(this);
        // Clearing the provider lets a later registerSelectionProvider install the project view's
        // viewer afresh.
        getViewSite().setSelectionProvider(null);
    }
    
    protected void registerPartSelectionListener() {
        getSite().getPage().addPartListener(partListener);
    }
    
    protected void unregisterPartSelectionListener() {
        getSite().getPage().removePartListener(partListener);
    }
    
    protected void registerDoubleClickListener() {
        treeViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection s = (IStructuredSelection) event.getSelection();
                Object element = s.getFirstElement();
                // A GVRef path is resolved against currentProject, and openAction is run directly,
                // whatever its menu enablement is. Any other element only toggles its expansion.
                if (element instanceof GVRef) {
                    // display the file
                    IFile file = currentProject.getFile(new Path(((GVRef) element).getPath()));
                    openAction.setFile(file);
                    openAction.run();
                } else {
                    if (treeViewer.isExpandable(element)) {
                    	treeViewer.setExpandedState(element,!treeViewer.getExpandedState(element));
                    }
                }
            }
        });
    }
    
    /**
     * Called for every part opened on the page; only this view and the HATS project view are acted
     * on.
     */
    protected void handleViewOpened(IWorkbenchPart part) {
        if (part.getSite().getId().equals(VIEW_ID)) {
            registerSelectionProvider();
            // When this view opens with no project shown, it adopts the project of the project
            // view's selected item, which is cast to ResourceNode.
            if (currentProject == null) {
                HatsProjectView view = HatsPlugin.getHatsProjectView();
                if (view == null) return;
                Object selectedItem = view.getSelectedItem();
                if (selectedItem == null) return;
                currentProject = ((ResourceNode) selectedItem).getResource().getProject();
            }
            treeViewer.setInput(currentProject);
        }
        else if (part.getSite().getId().equals("com.ibm.hats.studio.views.HatsProjectView")) {
            registerSelectionProvider((HatsProjectView) part);
            Object selectedItem = ((HatsProjectView) part).getSelectedItem();
            if (selectedItem == null) return;
            IProject testProject =  (((ResourceNode) selectedItem).getResource()).getProject();
            // The project view's selection is adopted only when nothing is shown yet or it names
            // the same project. Example: with project A shown, opening the project view with B
            // selected leaves A in place.
            if (currentProject == null || testProject.getName().equals(currentProject.getName())) {
                currentProject = testProject;
                treeViewer.setInput(currentProject);
            }
        }
    }
    
    protected void handleViewClosed(IWorkbenchPart part) {
        if (part.getSite().getId().equals(VIEW_ID)) {
            unregisterSelectionProvider();
        } else if (part.getSite().getId().equals("com.ibm.hats.studio.views.HatsProjectView")) {
            unregisterSelectionProvider();
            // Closing the project view empties the tree, so it no longer shows a project the user
            // cannot select.
            currentProject = null;
            treeViewer.setInput(null);
        }
    }
    
    /**
     * Only a ResourceNode as the first selected element counts. The input is replaced only when
     * its project differs, so moving around inside the same project does not rebuild the tree.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        if (selection == null) return;
        Object object = selection.getFirstElement();
        if (object == null) return;
        if (!(object instanceof ResourceNode)) return;
        IResource resource = ((ResourceNode) object).getResource();
        IProject project = resource.getProject();
        if (!project.equals(currentProject)) {
            treeViewer.setInput(project);
            currentProject = project;
        }
    }
 
    /**
     * IResourceChangeListener
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {
        needRefresh = false;
        needResetLabel = false;
        event.getResource();
        // A CoreException from the walk is swallowed; any flag set before the failure still
        // triggers its update.
        switch (event.getType()) {
          case IResourceChangeEvent.POST_CHANGE:
              try {
                  event.getDelta().accept(this);                                                    
              } catch (CoreException e) {}
            break;
        }


        if (needRefresh) {
            // Resource events arrive off the UI thread, so tree work is posted to the display with
            // asyncExec instead of touching widgets here.
            getViewSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    refreshProjectTree();
                }
            });
        }
        
        if (needResetLabel) {
            getViewSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    resetLabelProvider();
                }
            });
        }
         
    }

    /**
     * IResourceDeltaVisitor
     * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
     */
    public boolean visit(IResourceDelta delta) {
        // Every delta node is checked, whether added, removed or changed. endsWith tests only the
        // trailing letters, so "main.hma" or "start.evnt" both set the refresh flag.
        String fileName = delta.getResource().getName();
        if (fileName.endsWith("hma")) {
            needRefresh = true;
        }
        else if (fileName.endsWith("evnt")) {
            needRefresh = true;
        }
        else if (fileName.equals("application.hap")) {
            needRefresh = true;
        }

        // Returning true walks into child deltas, so files inside folders are reached.
        return true;
    }
 
    protected void createActions() {
        renameAction = new RenameAction(this);
        openAction = new OpenAction();
    }
    
    protected void updateActions(IStructuredSelection selection) {
        renameAction.selectionChanged(selection);
        openAction.selectionChanged(selection);
    }
    
    protected void createActionBar() {
        IActionBars actionBars = getViewSite().getActionBars();
        IMenuManager menubarMan = actionBars.getMenuManager();
        menubarMan.add(renameAction);
        menubarMan.add(openAction);
        actionBars.updateActionBars();
    }

    protected void createContextMenu() {
        MenuManager menuMgr = new MenuManager();
        // The menu is emptied each time it opens, so menuAboutToShow rebuilds it, additions marker
        // included.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(this);
        Menu menu = menuMgr.createContextMenu(treeViewer.getControl());
        treeViewer.getControl().setMenu(menu);
        // Registering the manager lets other contributions fill the MB_ADDITIONS group added in
        // menuAboutToShow.
        getSite().registerContextMenu(menuMgr, treeViewer);
    }
    
    public void menuAboutToShow(IMenuManager mgr) {
        IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
        mgr.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
        Object element = selection.getFirstElement();
        createPopupMenu(mgr, element);
    }
    
    protected void createPopupMenu(IMenuManager mgr, Object selectedElement) {
        mgr.add(renameAction);
        mgr.add(openAction);
    }

    public Tree getTreeControl() {
        return treeViewer.getTree();
    }
    
    /**
     * Compares, case-sensitively, only the label text of top-level tree items; nested rows are not
     * checked.
     */
    public boolean isGVNameExist(String testName) {
        TreeItem[] items = treeViewer.getTree().getItems();
        int length = items.length;
        for (int i = 0; i < length; ++i) {
            if (items[i].getText().equals(testName)) return true;
        }
        return false;
    }

    // Part interface
    
    /**
     * Passing the focus request to the viewer's control.
     */
    public void setFocus() {
        treeViewer.getControl().setFocus();
    }
 
    public void setItemToBeSelected(GVItem gvItem) {
        itemToBeSelectedAfterRename = gvItem;
    }
    
    public IStructuredSelection getSelection() {
        return (IStructuredSelection)treeViewer.getSelection();
    }

	public void refreshProjectTree() {
		if (treeViewer == null) return;
        ISelection sel;
        // The selection is captured before refresh so it can be put back after the viewer rebuilds
        // its items; a pending rename item replaces it and is consumed here.
        if (itemToBeSelectedAfterRename == null) {
            sel = treeViewer.getSelection();
        } else {
            sel = new StructuredSelection(itemToBeSelectedAfterRename);
            itemToBeSelectedAfterRename = null;
        }
        try {
	        // Any exception from refresh or setSelection is swallowed, so it does not escape the
	        // posted runnable.
	        treeViewer.refresh();
	        treeViewer.setSelection(sel);
        } catch (Exception e) {}
	}

    public void resetLabelProvider() {
        try {
            // Setting the label provider again makes the viewer relabel every element.
            treeViewer.setLabelProvider(labelProvider);
        } catch (Exception e) {}
    }

    /**
     * Dispose this view.
     */
    public void dispose() {
        // Both listeners added in registerPartSelectionListener and the constructor are removed
        // before the part itself is disposed.
        unregisterPartSelectionListener();
        HatsPlugin.getWorkspace().removeResourceChangeListener(this);
        super.dispose();
    }
    
    /**
     * Listener for part open and close events.
     */
    private IPartListener partListener =  new IPartListener() { 
      public void partActivated(IWorkbenchPart part) {}
      public void partBroughtToTop(IWorkbenchPart part) {}
      // Forwards every closed part; handleViewClosed filters by part id.
      public void partClosed(IWorkbenchPart part) {
          handleViewClosed(part);
      }
      public void partDeactivated(IWorkbenchPart part) { 
      }

      // Forwards every opened part; handleViewOpened filters by part id.
      public void partOpened(IWorkbenchPart part) {
          handleViewOpened(part);
      }
    };
    
}
