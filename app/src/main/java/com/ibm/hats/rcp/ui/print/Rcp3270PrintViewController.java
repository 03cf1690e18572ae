package com.ibm.hats.rcp.ui.print;

import com.ibm.hats.rcp.runtime.RcpContext;
import com.ibm.hats.rcp.ui.RcpUiConstants;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.views.PrintJobsView;
import com.ibm.hats.rcp.ui.views.PrintJobsViewElement;
import com.ibm.hats.runtime.IPrintJobManagerChangeListener;
import com.ibm.hats.runtime.PrintJob;
import com.ibm.hats.runtime.PrintJobManager;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.runtime.services.ISessionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class implements a controller for print job events 
 */

public class Rcp3270PrintViewController extends RcpPrintViewController implements IPrintJobManagerChangeListener, IPropertyChangeListener, RcpUiConstants{

	/**
	 * Controller that tracks print jobs from all known print job managers, mirrors them as view
	 * elements and tells listeners of changes on the UI thread.
	 */
	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	private static final String CLASSNAME=Rcp3270PrintViewController.class.getName();

	private Set listeners;
	
	// keeps track of print job managers and the session services they are
	// associated with
	private HashMap printJobManagers;
	
	// keeps track of 3270 print job view elements
	private TreeMap printJobsViewElements;
	
	/**
	 * Holds the most recently built controller; getInstance returns it, or null until one exists.
	 */
	private static Rcp3270PrintViewController controller = null;

	private String printJobsLocation = null;
	
	// The action to perform on start of print job store
	private int onStart;

	// The action to perform on complete of print job store
	private int onComplete;	

	// The action to perform on completion in error of print job store
	private int onError;
	
	// Whether to delete print jobs on exiting
	private boolean deleteOnExit;		

	/**
	 * Constructs a controller for delivery print job changes to interested
	 * listeners.  This controller is associated with an RCP 3270 host viewer.
	 * 
	 * @param serviceManager	The service manager of the host viewer.
	 */
	public Rcp3270PrintViewController(IServiceManager serviceManager){
		super(serviceManager);
		listeners = new HashSet();
		printJobManagers = new HashMap();
		controller = this;
		getPreferences();
		printJobsLocation = RcpContext.getPrintJobLocation();
		// Loads jobs saved in an earlier run, so jobs that no manager owns can still appear and be
		// deleted.
		printJobsViewElements = getExistingPrintJobs(printJobsLocation);
	}

	/**
	 * Get the instance of the Rcp3270PrintViewController.
	 * If one has not yet been created, then it returns a
	 * null object.
	 * 
	 * @return The instance of the Rcp3270PrintViewController or null if none.
	 */
	public static Rcp3270PrintViewController getInstance(){
		return controller;
	}

	protected void dataStoreAdd(String appName, ISessionService sessionService, PrintSpecificInfo printSpecificInfo){
		// extract key information to stash away
		PrintResourceHandler prh = printSpecificInfo.getResourceHandler();
		if (prh != null)
		{
			PrintJobManager pjm = prh.getPrintJobManager();
			// Map.put returns null only for a manager not seen before, so each manager gets this
			// controller as a listener just once.
			if (printJobManagers.put(pjm, sessionService) == null)
			{
				// listen for print job changes of a newly known manager
				pjm.addChangeListener(this);
			}
		}
	}

	/**
	 * The manager is dropped from the map but stays registered as a listener, so later events from
	 * it find no session and produce no view element.
	 */
	protected void dataStoreRemove(String appName, ISessionService sessionService, PrintSpecificInfo printSpecificInfo){
		// forget the print job manager of this session
		PrintResourceHandler prh = printSpecificInfo.getResourceHandler();
		if (prh != null)
		{
			PrintJobManager pjm = prh.getPrintJobManager();
			if (pjm != null)
			{
				printJobManagers.remove(pjm);
			}
		}
	}

	/**
	 * Retrieves the print job view element associated with the print job record
	 * in the specified print job manager. 
	 * 
	 * @param printJobManager	The print job manager which must contain the
	 * 							print job.
	 * @param printJob			The print job record whose view element is
	 * 							needed.
	 * @return				The associated view element or null if the manager
	 * 						is not associated with a session.
	 */
	public PrintJobsViewElement getViewElement(PrintJobManager printJobManager, 
												PrintJob printJob)
	{
		PrintJobsViewElement viewElement = null;
		
		// A null session means the manager is unknown, and then no view element is created or
		// stored.
		ISessionService session = (ISessionService)printJobManagers.get(printJobManager);
		
		if (session != null)
		{
			String appName = session.getApplication().getName();
			// Reuses the element stored for this job, including one loaded from the registry, so
			// listeners keep getting the same object.
			viewElement = (PrintJobsViewElement) printJobsViewElements.get(printJob);
			
			if (viewElement == null)
				viewElement = new PrintJobsViewElement(appName, printJob);
			else
			{
				viewElement.setPrintJob(printJob);
				viewElement.setApplicationName(appName);
			}
			
			printJobsViewElements.put(printJob, viewElement);
		}
		
		return viewElement;	
	}
	
    public void addPrintJob(PrintJobManager printJobManager, PrintJob printJob)
    {
		PrintJobsViewElement viewElement = getViewElement( printJobManager, printJob);
		
		if (viewElement != null)
			firePrintJobAdded(viewElement);
		
		// The preference value chooses the action: 0 shows the jobs view, 1 shows a message, and
		// any other value does nothing.
		if (onStart == 0)
			showView();
		else if (onStart == 1)
			showMessage("PRINT_MESSAGE_START_TITLE", 
							"PRINT_MESSAGE_START",
							null);
    }

    public void removePrintJob(PrintJobManager printJobManager, PrintJob printJob)
	{
		// Removing the map entry first means a repeated removal finds nothing and fires no second
		// event.
		PrintJobsViewElement viewElement = (PrintJobsViewElement) printJobsViewElements.remove(printJob);
		
		if (viewElement != null)
			firePrintJobDeleted(viewElement);
	}

    public void updatePrintJob(PrintJobManager printJobManager, PrintJob printJob) {
		PrintJobsViewElement viewElement = getViewElement(printJobManager, printJob);
		
		if (viewElement != null)
			firePrintJobUpdated(viewElement);
    	/*
    	 * check for completion of Print job.
    	 */
    	if (printJob.getStatus() == 4) {
    		if (onError == 0)
    			showView();
    		else if (onError == 1) {
    			showMessage("PRINT_MESSAGE_ERROR_TITLE", 
						"PRINT_MESSAGE_ERROR",
						printJob.getName());
    		}
    		else if (onError == 2) {    			
    			deletePrintJob(printJobManager, printJob);
    		}
    	} else if (printJob.getStatus() == 2) {
    		if (onComplete == 0)
    			showView();
    		else if (onComplete == 1) {
    			showMessage("PRINT_MESSAGE_COMPLETE_TITLE", 
						"PRINT_MESSAGE_COMPLETE",
						printJob.getName());
    		}
    		else if (onComplete == 2) {    			
    			// open the print job only if it was not sent directly to a printer.
    			if (!printJobManager.isDirectToPrinter()) {
    				openPrintJob(printJob);
    			}
    		}
    	}
    }

	private void firePrintJobAdded(final PrintJobsViewElement viewElement){
		Runnable runnable = new Runnable(){
			public void run()
			{
				for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
				{
					IRcp3270PrintViewControllerListener listener = ((IRcp3270PrintViewControllerListener) iterator.next());
					listener.addPrintJob(viewElement);
				}
			}
		};
		
		// Listeners are called later on the UI thread, not on the thread that reported the change.
		Display.getDefault().asyncExec(runnable);
	}

	private void firePrintJobUpdated(final PrintJobsViewElement viewElement){
		Runnable runnable = new Runnable(){
			public void run()
			{
				for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
				{
					IRcp3270PrintViewControllerListener listener = ((IRcp3270PrintViewControllerListener) iterator.next());
					listener.updatePrintJob(viewElement);
				}
			}
		};
		
		Display.getDefault().asyncExec(runnable);
	}

	private void firePrintJobDeleted(final PrintJobsViewElement viewElement){
		Runnable runnable = new Runnable(){
			public void run()
			{
				for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
				{
					IRcp3270PrintViewControllerListener listener = ((IRcp3270PrintViewControllerListener) iterator.next());
					listener.removePrintJob(viewElement);
				}
			}
		};
		Display.getDefault().asyncExec(runnable);
	}
	
	/**
	 * Adds the given listener to the receivers listeners. 
	 * 
	 * @param listener		The listener to add.
	 */
	public void addChangeListener(IRcp3270PrintViewControllerListener listener){
		listeners.add(listener);		
	}

	/**
	 * Removes the given listener from the receivers listeners. 
	 * 
	 * @param listener		The listener to remove.
	 */
	public void removeChangeListener(IRcp3270PrintViewControllerListener listener){
		listeners.remove(listener);
	}
	
	/**
	 * Returns a vector of all of the print jobs that this controller knows about.
	 * 
	 * @return	A vector of print jobs known by this controller.
	 */
	public Vector getPrintJobs()
	{
		Vector v = new Vector();
		v.addAll( printJobsViewElements.values());
		return v;
	}
	
	/**
	 * Registers this controller for preference changes so the cached values below stay current
	 * through propertyChange.
	 */
	private void getPreferences(){
		RcpUiPlugin plugin = RcpUiPlugin.getDefault();
		IPreferenceStore store = plugin.getPreferenceStore();
		store.addPropertyChangeListener(this);
		onStart = store.getInt( "PRINT_PREF_ON_START");
		onComplete = store.getInt( "PRINT_PREF_ON_COMPLETE");
		onError = store.getInt( "PRINT_PREF_ON_ERROR");
		deleteOnExit = store.getBoolean( "PRINT_PREF_DELETE_JOBS");
	}
	
	/**
	 * Property Change listener to listen to preferences
	 * change action
	 */
	public void propertyChange(PropertyChangeEvent event){
		// The new value is parsed from its string form, so a non-numeric value throws
		// NumberFormatException.
		String property = event.getProperty();
		
		if (property.equals("PRINT_PREF_ON_START"))
			onStart = Integer.parseInt(event.getNewValue().toString());
		else if (property.equals("PRINT_PREF_ON_COMPLETE"))
			onComplete = Integer.parseInt(event.getNewValue().toString());
		else if (property.equals("PRINT_PREF_ON_ERROR"))
			onError = Integer.parseInt(event.getNewValue().toString());
		else if (property.equals("PRINT_PREF_DELETE_JOBS"))
			deleteOnExit = event.getNewValue().toString().equalsIgnoreCase("true");
	}
	
    private void showMessage(final String titleId, final String messageId, 
    		final String insert) {
    	Runnable runnable = new Runnable(){
    		public void run() {
    			try {
		    		MessageDialog.openInformation(
						Display.getCurrent().getActiveShell(),
						RcpUiPlugin.getString(titleId),
						RcpUiPlugin.getString(messageId, insert)
		    		);
    			} catch (Exception e){
    				e.printStackTrace();
    			}
    		}
    	};
    	Display.getDefault().asyncExec(runnable);
    }
    
    private void showView() {
    	Runnable runnable = new Runnable() {
    		public void run() {
    			try {
        	        RcpUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
        	        	.getActivePage().showView(PrintJobsView.ID);
    			} catch(Exception e) {
    				e.printStackTrace();
    			}
    		}
    	};
    	Display.getDefault().asyncExec(runnable);
    }

	/**
	 * Looks for the manager that owns the job and lets it delete the job; if no manager owns it,
	 * this method deletes the file and updates the view itself.
	 */
	public void deletePrintJob(PrintJobsViewElement printJobViewElement)
	{
		if (printJobViewElement == null)
			return;
		
		PrintJob printJob = printJobViewElement.getPrintJob();
		PrintJobManager theManager = null;
		Iterator i = printJobManagers.keySet().iterator();
		boolean foundManager = false;
		while( !foundManager && i.hasNext()){
			// An exception from one manager is logged and the search goes on to the next manager.
			try {
				theManager = (PrintJobManager) i.next();
				if (theManager.containsPrintJob(printJob))
					foundManager = true;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		if( foundManager)
			deletePrintJob(theManager, printJob);
		else
		{
			File printJobFile = new File( printJobViewElement.getName());
			// If the file is already gone, the element is still removed from the view.
			if( printJobFile.exists() && !printJobFile.delete())
			{
				System.out.println(
					"Could not delete print job "+printJobViewElement.getName()); //$NON-NLS-1$
			}
			else{
				// no manager owns the print job, so drop it from the view directly
				printJobsViewElements.remove( printJob);
				firePrintJobDeleted( printJobViewElement);
			}
		}
	}

	private boolean deletePrintJob(PrintJobManager printJobManager, PrintJob printJob){
		return printJobManager.deletePrintJob( printJob);
	}

    public void openPrintJob(final PrintJob printJob) {
    	Runnable runnable = new Runnable(){
    		public void run() {
    			try {
	    			Program theProgram = null;
	    			String extension  = printJob.getSaveAsExtension();
	        		// If no program is registered for the extension, this falls back to letting
	        		// the platform open the file by its name.
	        		if (extension != null && !"".equals(extension))
	        			theProgram = Program.findProgram(extension);
	    			if (theProgram != null)
	    				theProgram.execute(printJob.getName());
	    			else
	    				Program.launch(printJob.getName());
    			} catch (Exception e){
    				e.printStackTrace();
    			}
    		}
    	};
    	Display.getDefault().asyncExec(runnable);
    }
	
	/**
	 * Shows a save dialog and copies the job file to the chosen path, after asking before it
	 * overwrites an existing file.
	 */
	public void SavePrintJob(final PrintJob printJob){
		Runnable runnable = new Runnable(){
    		public void run() {
    			try {
    				FileDialog fdlg=new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
    				fdlg.setFileName(printJob.getName());
    				String fn=fdlg.open();
    				//User clicked Cancel
    				if (fn!=null){
    					try{
    						boolean save = true;
							File srcFile=new File(printJob.getName());
    						File dtFile=new File(fn);
    						if(dtFile.exists()){
    							String message = RcpUiPlugin.getString("overwriteConfirm", dtFile.getName(), dtFile.getParentFile().getPath());
    							save = MessageDialog.openQuestion(
    										new Shell(Display.getCurrent()),
    										RcpUiPlugin.getString("File_already_exists"),
    										message
    									);
    						}
    						
    						if(save){
	    						InputStream  in=new FileInputStream(srcFile);
	    						OutputStream out=new FileOutputStream(dtFile);
	        					byte[]buf=new byte[1024];
	        					int len;
	        					// InputStream.read returns -1 at end of stream, so the copy loop
	        					// stops there; it copies in 1024-byte blocks.
	        					while((len=in.read(buf))>0){
	        						out.write(buf, 0, len);
	        					}
	        					in.close();
	        					out.close();
    						}
    					}catch(IOException ioe){
    						ioe.printStackTrace();
    					}
    				}
    			} catch (Exception e){
    				e.printStackTrace();
    			}
    		}
    	};
    	Display.getDefault().asyncExec(runnable);
	}
	
	private TreeMap getExistingPrintJobs(String location){
		PrintJobsRegistry registry = new PrintJobsRegistry(location);
		return registry.read();
	}
	
	/**
	 * Either deletes every known job file and the registry, or saves the job list so the next
	 * start can reload it.
	 */
	public void destroy(){
		if (deleteOnExit){
			Iterator printJobs=printJobsViewElements.keySet().iterator();
			while (printJobs.hasNext()){
				PrintJob pj=(PrintJob)printJobs.next();
				new File(pj.getName()).delete();
			}

			// delete registry to keep it sync, in case print jobs were deleted by cleanup.
			String saveFileName=printJobsLocation + PrintJobsRegistry.registryName;
			new File(saveFileName).delete();
		}
		else{
			PrintJobsRegistry registry = new PrintJobsRegistry(printJobsLocation);
			// An empty job list makes writeFile delete the registry rather than write it.
			registry.writeFile(printJobsViewElements);
		}
	}
}
