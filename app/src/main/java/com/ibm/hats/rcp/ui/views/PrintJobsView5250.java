/*
 * Eclipse view that lets the user pick an application whose default host connection is a 5250
 * session with print support, then shows that application's print URL in an embedded browser.
 * createPartControl builds the controls and fills the combo from the runtime service, caching each
 * listed name's print URL in printURLs. It then preselects an entry, preferring one chosen in the
 * applications view. Each change of the combo text reaches modifyText, which loads the cached URL,
 * so the map must be filled before any selection is made. Browser listeners keep the back and
 * forward buttons, status label and progress bar in step with navigation.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.RcpUiPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.StatusTextEvent;
import org.eclipse.swt.browser.StatusTextListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

/**
 * This view is a browser that shows the print jobs of the 5250 applications with print support.
 */


public class PrintJobsView5250 extends ViewPart implements ModifyListener {

	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	private static final String CLASSNAME =
		PrintJobsView5250.class.getName();
	public static final String ID = CLASSNAME;

	private Combo applicationSelector = null;
	private Browser browser = null;
	private Label labelStatus = null;
	/**
	 * Maps an application name to the print URL of its default host connection.
	 * fillApplicationsSelector fills it and modifyText reads it; it is a raw map, so values are
	 * cast back to String on read.
	 */
	private HashMap printURLs = new HashMap();
	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {

		// Using a grid layout for the parent
		parent.setLayout(new GridLayout());

		// Composite containing various controls (Button, combo box, etc..)
		Composite compositeLocation = new Composite(parent, SWT.NONE);
		// Three columns put the label, the combo and the toolbar on one row.
		compositeLocation.setLayout(new GridLayout(3, false));
		compositeLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Combo Box containing the names of Host Transformation Projects
		Label labelAddress = new Label(compositeLocation, SWT.NONE);
		labelAddress.setText(RcpUiPlugin.getString("PRINT_VIEW_APPLICATION")); //$NON-NLS-1$
		
		// READ_ONLY limits the text to the listed names, each of which is a key in printURLs.
		applicationSelector = new Combo(compositeLocation, SWT.READ_ONLY);
		// The view is its own modify listener, so every change of the combo text is routed to
		// modifyText.
		applicationSelector.addModifyListener(this);
		GridData gridData = new GridData();
		// Preferred width of 200 pixels, so the combo's width does not follow the longest
		// application name.
		gridData.widthHint = 200;
		applicationSelector.setLayoutData(gridData);

		// Tool Bar Items back, forward, stop and refresh buttons
		ToolBar navBar = new ToolBar (compositeLocation, SWT.FLAT);
		// FILL_HORIZONTAL lets the toolbar take the rest of the row, and HORIZONTAL_ALIGN_END
		// keeps its buttons at the right.
		navBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END)); 
		
		// Back and forward start disabled because the browser has no history yet; the location
		// listener below enables them. They are final so the anonymous listeners can reach them.
		final ToolItem back = new ToolItem(navBar, SWT.PUSH);
		back.setImage(RcpUiPlugin.getImage("images/backward.gif")); //$NON-NLS-1$
		back.setEnabled(false);
		back.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The browser field is assigned further down in this method, but the listener
				// reads it only when clicked, after creation has finished.
				browser.back();
			}
		});

		final ToolItem forward = new ToolItem(navBar, SWT.PUSH);
		forward.setImage(RcpUiPlugin.getImage("images/forward.gif")); //$NON-NLS-1$
		forward.setEnabled(false);
		forward.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.forward();
			}
		});
		
		ToolItem stop = new ToolItem(navBar, SWT.PUSH);
		stop.setImage(RcpUiPlugin.getImage("images/disconnect.gif")); //$NON-NLS-1$
		stop.setEnabled(true);
		stop.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.stop();
			}
		});
		
		ToolItem refresh = new ToolItem(navBar, SWT.PUSH);
		refresh.setImage(RcpUiPlugin.getImage("images/refresh.gif")); //$NON-NLS-1$
		refresh.setEnabled(true);
		refresh.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.refresh();
			}
		});

		// Browser for the URL
		browser = new Browser(parent, SWT.BORDER);
		browser.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Composite which shows the progress of the URL download
        Composite compositeStatus = new Composite(parent, SWT.NONE);
        compositeStatus.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        compositeStatus.setLayout(new GridLayout(2, false));
        labelStatus = new Label(compositeStatus, SWT.NONE);
        labelStatus.setText(RcpUiPlugin.getString("PRINT_VIEW_BROWSER_READY")); //$NON-NLS-1$
        labelStatus.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Declared final so the progress listener can update it.
        final ProgressBar progressBar = new ProgressBar(compositeStatus, SWT.SMOOTH);

        browser.addProgressListener(new ProgressListener () {

			public void changed(ProgressEvent event) {
				// The maximum follows event.total on each event, so the bar shows current out of
				// total; for example, 30 of 120 fills a quarter.
				progressBar.setMaximum(event.total);
				progressBar.setSelection(event.current);
			}

			public void completed(ProgressEvent event) {
				// Clearing the bar on completion leaves it empty between loads.
				progressBar.setSelection(0);
			}
        });
        browser.addStatusTextListener(new StatusTextListener () {
			public void changed(StatusTextEvent event) {
				labelStatus.setText(event.text);
			}
        });        
        LocationListener locationListener = new LocationListener() {
        	public void changed (LocationEvent event) {
        		// The event source is the browser this listener was added to.
        		Browser browser = (Browser) event.widget;
        		// After each navigation, the buttons mirror the browser's own history state.
        		back.setEnabled(browser.isBackEnabled());
        		forward.setEnabled(browser.isForwardEnabled());
        	}

			// Empty, so no navigation is vetoed.
			public void changing(LocationEvent event) {
			}
        };
        browser.addLocationListener(locationListener);
        
		// This must run before the selection below, which looks up indexes of the entries added
		// here, and before modifyText needs the URLs cached here.
		fillApplicationsSelector();

		// Get the host transformation project currently selected in the Applications View
		String appName = null;
		// Reads the current selection in the applications view by that view's ID; if it is not a
		// structured selection, the first combo entry is used.
		ISelection sel = getSite().getWorkbenchWindow().getSelectionService().getSelection(ApplicationsView.ID);
		if (sel instanceof IStructuredSelection ) {
			IStructuredSelection selection = (IStructuredSelection)sel;
			if( selection.getFirstElement() != null) {
				Iterator i = selection.iterator();
				// Takes the first selected application that passes the same 5250 print test as
				// fillApplicationsSelector, so the name found is in the combo. Each element is
				// cast to RcpApplication.
				while( appName == null && i.hasNext() ) {
					RcpApplication rcpApp = (RcpApplication)i.next();
					HodPoolSpec poolSpec = rcpApp.getApplication().getDefaultHostConnection();
					if (poolSpec != null && CommonFunctions.getSessionTypeCode("5250").equals(poolSpec.getSessionType()) && poolSpec.getPrintSupportEnabled()) //$NON-NLS-1$
						appName = rcpApp.getName();
				}
			}
		}
		// With no match, index 0 is selected; if the combo is empty, SWT ignores the out-of-range
		// index.
		if (appName != null)
			applicationSelector.select(applicationSelector.indexOf(appName));
		else
			applicationSelector.select(0);
		
	}

	/**
	 * Combo order follows the runtime's application list. A name that appears twice is added
	 * twice, and printURLs keeps the last URL for it.
	 */
	private void fillApplicationsSelector() {
		// get a list of applications known to the runtime
		// and add the 5250 applications with print support to the selection field
		List apps = RcpRuntimePlugin.getDefault()
				.getServiceManager().getRuntimeService()
				.getApplications();
		Iterator i = apps.iterator();
		while (i.hasNext()) {
			RcpApplication rcpApp = (RcpApplication) i.next();
			HodPoolSpec poolSpec = rcpApp.getApplication()
					.getDefaultHostConnection();
			// Applications with no default connection, a non-5250 session type or print support
			// switched off are skipped.
			if (poolSpec != null && CommonFunctions.getSessionTypeCode("5250").equals(poolSpec.getSessionType())  //$NON-NLS-1$
					&& poolSpec.getPrintSupportEnabled()) {
				// The URL is cached under the exact string shown in the combo, which is the key
				// modifyText looks up.
				printURLs.put(rcpApp.getName(), poolSpec.getPrintURL());
				applicationSelector.add(rcpApp.getName());
			}
		}			

	}
	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
	}

	/**
	 * Refresh the content of the view; does nothing.
	 */
	public void refresh() {
	}

	 /*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite)
	 */

	public void init(IViewSite viewSite) throws PartInitException {

		super.init(viewSite);
		// The part title comes from the name attribute of the view's extension configuration
		// element, not from a fixed string.
		setPartName(getConfigurationElement().getAttribute("name")); //$NON-NLS-1$
		
	}

	/*  (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Only events from a combo are handled.
		if (e.getSource() instanceof Combo) {
			String appSelected = applicationSelector.getText();	

			// Skips the empty text the combo has before a selection, and any event that arrives
			// before the browser exists.
			if (appSelected != null && !"".equals(appSelected) && printURLs != null && browser != null) { //$NON-NLS-1$
				browser.setUrl((String) printURLs.get(appSelected));
			}
		}		
	}
}
