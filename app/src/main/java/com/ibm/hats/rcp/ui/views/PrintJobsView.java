/*
 * Lists the print jobs held by the shared Rcp3270PrintViewController in a six-column table and
 * offers open, save and delete on the selected jobs. The workbench calls init before
 * createPartControl. init sets the part name, the locale used for status and date text, and the
 * controller singleton, which createPartControl passes as the viewer input and to each action. The
 * content provider subscribes to the controller when the input is set and applies its add, remove
 * and update callbacks directly to the viewer. getElements supplies the full job list on a
 * refresh. Double-click or Enter hands the event's selection to the Open action and runs it.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.actions.DeletePrintJobAction;
import com.ibm.hats.rcp.ui.actions.OpenPrintJobAction;
import com.ibm.hats.rcp.ui.actions.SavePrintJobAction;
import com.ibm.hats.rcp.ui.print.IRcp3270PrintViewControllerListener;
import com.ibm.hats.rcp.ui.print.Rcp3270PrintViewController;
import com.ibm.hats.util.HatsLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class PrintJobsView extends ViewPart implements IOpenListener {

	// Copyright information
	private static final String COPYRIGHT = "© Copyright IBM "
			+ "Corp. 2007, 2013.";

	/** The CLASSNAME field. */
	private static final String CLASSNAME = PrintJobsView.class.getName();
			
	/**
	 * The ID of this view
	 */
	public static final String ID = PrintJobsView.class.getName();
	
	/**
	 * The table on which the print jobs are displayed
	 */
	protected Table table;
	
	/**
	 * The table viewer, on which the print jobs are displayed
	 */
	protected TableViewer viewer;
	
	/**
	 * The locale for this view
	 */
	private Locale locale;

	/**
	 * "Open Print Job" action 
	 */
	protected OpenPrintJobAction openPrintJobAction;
	
	/**
	 * "Delete Print Job" action 
	 */
	protected DeletePrintJobAction deletePrintJobAction;
	
	/**
	 * "Save Print Job" action 
	 */
	protected SavePrintJobAction savePrintJobAction;	
	
	/**
	 * Set by init; null until then, so the actions and viewer input built in createPartControl
	 * depend on init having run.
	 */
	private Rcp3270PrintViewController viewController = null;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		// The table and its columns must exist before createTableViewer wraps that table.
		createPrintJobsTable(parent);
		createTableViewer();

		MenuManager mgr = new MenuManager();
		
		// One wrapper is shared by all three actions, so they all see the same live viewer
		// selection.
		ISelectionProvider selectionProvider = new CustomSelectionProvider(viewer);
		
		// Open, save and delete all receive the same controller instance that serves as the
		// viewer's input.
		openPrintJobAction = new OpenPrintJobAction(
				RcpUiPlugin.getString("PRINT_OPEN"), selectionProvider, viewController);
		mgr.add(openPrintJobAction);
		
		savePrintJobAction = new SavePrintJobAction(
				RcpUiPlugin.getString("PRINT_SAVE"), selectionProvider, viewController);
		mgr.add(savePrintJobAction);
				
		deletePrintJobAction = new DeletePrintJobAction(
				RcpUiPlugin.getString("PRINT_DELETE"), selectionProvider, viewController);
		mgr.add(deletePrintJobAction);
				
		mgr.createContextMenu(viewer.getControl());
		
        viewer.getControl().setMenu(mgr.getMenu());
	}
	
	private void createTableViewer() {
		// Wrapping the existing table keeps the columns built in createPrintJobsTable instead of
		// creating a new control.
		viewer = new TableViewer(table);
		
		/*
		 * Use the content and label providers specific to this view
		 */
		viewer.setContentProvider(new PrintJobsViewContentProvider());
		viewer.setLabelProvider(new PrintJobsViewLabelProvider());

		// Setting the controller as input calls inputChanged, which subscribes the content
		// provider, and then getElements fills the table.
		viewer.setInput(viewController);
		viewer.addOpenListener(this);
	}

	private void createPrintJobsTable(Composite parent) {
		// FULL_SELECTION highlights whole rows; MULTI allows several jobs to be selected for one
		// action.
		table = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// Column order must match the index branches in getColumnText: 0 document, 1 session, 2
		// status, 3 submitted, 4 pages, 5 type.
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setWidth(120);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_DOCUMENT"));
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_SESSION"));
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_STATUS"));
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_SUBMITTED"));
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_PAGES"));
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(RcpUiPlugin.getString("PRINT_VIEW_TYPE"));
	}


	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	/**
	 * Refresh the table viewer
	 */
	public void refresh() {
		// Reloads every row from the controller's current job list.
		viewer.refresh();
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IOpenListener#open(org.eclipse.jface.viewers.OpenEvent)
     */
    public void open(OpenEvent event) {        
		// The event's selection is pushed into the action first, because run works on the
		// selection the action holds.
		IStructuredSelection selection = (IStructuredSelection)event.getSelection();
		openPrintJobAction.selectionChanged(selection);
		openPrintJobAction.run();		
    }
	
    public Shell getShell() {
        return getSite().getShell();
    }
	
	/**
	 * Returns the "id" attribute of the view's own extension element.
	 */
	public String getViewId() {
		return getConfigurationElement().getAttribute("id");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite)
	 */
	public void init(IViewSite viewSite) throws PartInitException {
		super.init(viewSite);

        // The tab title comes from the "name" attribute of this view's extension element.
        setPartName(getConfigurationElement().getAttribute("name"));

		// Captured once, so status and date text keep using this locale until the view is
		// reopened.
		this.locale = HatsLocale.getInstance().getDefaultLocale();
		
		// Get the view controller
		viewController = Rcp3270PrintViewController.getInstance();
	}	

	/**
	 * Label provider for this view's table viewer
	 */
	class PrintJobsViewLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
		 *      int)
		 */
		public String getColumnText(Object obj, int index) {
			// Configuration elements, like any other non-job object, fall through to toString()
			// below.
			if (obj instanceof IConfigurationElement) {
				IConfigurationElement element = (IConfigurationElement) obj;
			} else if (obj instanceof PrintJobsViewElement) {
				PrintJobsViewElement pj = (PrintJobsViewElement) obj;
				
				String str = null;

				// Each index reads one job field; an index above 5 leaves str null.
				if (index == 0) {
					str = pj.getShortName();
				} else if (index == 1) {
					str = pj.getApplicationName();
				} else if (index == 2) {
					// Status and date are the only columns formatted with the view's locale.
					str = pj.getStatus(locale);
				} else if (index == 3) {
					str = pj.getDate(locale);
				} else if (index == 4) {
					str = pj.getPageNumber();
				} else if (index == 5) {
					str = pj.getMimeType();
				}

				return str;
			}
			return obj.toString();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
		 *      int)
		 */
		public Image getColumnImage(Object obj, int index) {
			// No column shows an image.
			return null;
		}

	}
	
	class PrintJobsViewContentProvider implements IStructuredContentProvider, IRcp3270PrintViewControllerListener {

		public PrintJobsViewContentProvider() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// Subscribes to the new controller and unsubscribes from the old; when the viewer is
			// disposed, JFace passes a null new input, which drops the subscription.
			if (newInput != null){
				((Rcp3270PrintViewController)newInput).addChangeListener(this);
			}
			
			if (oldInput != null){
				((Rcp3270PrintViewController)oldInput).removeChangeListener(this);
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object parent) {
			// Reads the outer view's controller field rather than the parent argument; both are
			// the same object, because the controller is the viewer's input.
			return viewController.getPrintJobs().toArray();
		}

		/* (non-Javadoc)
		 * @see com.ibm.hats.rcp.ui.print.IRcp3270PrintViewControllerListener#addPrintJob(com.ibm.hats.rcp.ui.views.PrintJobsViewElement)
		 */
		public void addPrintJob(PrintJobsViewElement viewElement) {
            // Each job is added, removed or updated individually, without a full refresh; SWT
            // requires these widget changes to run on the display thread.
            viewer.add(viewElement);
		}

		/* (non-Javadoc)
		 * @see com.ibm.hats.rcp.ui.print.IRcp3270PrintViewControllerListener#removePrintJob(com.ibm.hats.rcp.ui.views.PrintJobsViewElement)
		 */
		public void removePrintJob(PrintJobsViewElement viewElement) {
            viewer.remove(viewElement);
		}

		/* (non-Javadoc)
		 * @see com.ibm.hats.rcp.ui.print.IRcp3270PrintViewControllerListener#updatePrintJob(com.ibm.hats.rcp.ui.views.PrintJobsViewElement)
		 */
		public void updatePrintJob(PrintJobsViewElement viewElement) {
            // A null property list makes the viewer recompute every label of that row.
            viewer.update(viewElement, null);
		}
		
	}
	
	/**
	 * Passes the viewer's selection to the menu actions and forwards each of its changes to them.
	 */
	private static class CustomSelectionProvider implements
		ISelectionProvider, ISelectionChangedListener {
		private List listeners;
	    
	    private StructuredViewer viewer;
	    
	    public CustomSelectionProvider(StructuredViewer viewer){
	    	this.viewer = viewer;
	    	
	    	//for the parameter of viewer
	    	this.viewer.addSelectionChangedListener(this);
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	     */
	    public void addSelectionChangedListener(ISelectionChangedListener listener) {
	        // The list is created on the first registration, which in this view happens when the
	        // actions are built.
	        if (listeners == null) {
	        	listeners = new ArrayList();
	        }
	        listeners.add(listener);
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	     */
	    public ISelection getSelection() {
	        // Read live from the viewer; no selection is stored here.
	        return viewer.getSelection();
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	     */
	    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	        // Nothing has been registered yet, so there is nothing to remove.
	        if (listeners == null) {
	            return;
	        }
	        listeners.remove(listener);
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	     */
	    public void setSelection(ISelection selection) {
	    	// Only notifies listeners; the viewer's own selection is left unchanged.
	    	final SelectionChangedEvent e = new SelectionChangedEvent(this, selection);
	    	// The array copy keeps the loop stable if a listener adds or removes listeners while
	    	// it is being notified.
	    	Object[] listenersArray = listeners.toArray();
	    	for (int i = 0; i < listenersArray.length; i++) {
	    		final ISelectionChangedListener l = (ISelectionChangedListener)listenersArray[i];
	    		// SafeRunnable handles an exception thrown by one listener so that the rest are
	    		// still called.
	    		Platform.run(new SafeRunnable(){
	                public void run() {
	                	l.selectionChanged(e);
	                }
	            });
	    	}
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	     */
	    public void selectionChanged(SelectionChangedEvent event) {
	        // Each viewer selection change is re-sent to the actions with this wrapper as its
	        // source.
	        setSelection(event.getSelection());
	    }
	}

}
