/*
 * Shows the 5250 print page of an application inside an embedded browser, with a read-only combo
 * to pick the application, back/forward/stop/refresh buttons and a status line with a progress
 * bar. fillApplicationsSelector keeps only applications whose default host connection is a 5250
 * session with print support enabled, adding each name to the combo and storing its print URL in
 * printURLs. createPartControl then selects the first such application in the ApplicationsView
 * selection, or the first combo entry. Each change of the combo text reaches modifyText, which
 * loads that application's stored URL into the browser.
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

import org.eclipse.core.runtime.IConfigurationElement;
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
 * This is the Print Jobs View. It displays a browser showing the print URL of
 * the selected 5250 application.
 */

public class PrintJobsView5250 extends ViewPart implements ModifyListener {

	private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Holds this view's Class once the first static initializer loads it; the second initializer
	 * finds it set and reuses it instead of loading again.
	 */
	static Class cachedClass;

	/**
	 * Evaluates to the fully qualified class name, the same value ID receives.
	 */
	private static final String CLASSNAME = (cachedClass == null ? (cachedClass = classForName("com.ibm.hats.rcp.ui.views.PrintJobsView5250") ) : cachedClass).getName(); //$NON-NLS-1$

	/**
	 * The ID of this view.
	 */
	public final static String ID = (cachedClass == null ? (cachedClass = classForName("com.ibm.hats.rcp.ui.views.PrintJobsView5250") ) : cachedClass).getName(); //$NON-NLS-1$

	private Combo applicationSelector = null;

	private Browser browser = null;

	private Label labelStatus = null;

	/**
	 * Maps application name to print URL, filled only by fillApplicationsSelector; if two
	 * applications share a name, the later URL is kept while the combo lists the name twice.
	 */
	private HashMap printURLs = new HashMap();

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout());

		Composite compositeLocation = new Composite(parent, SWT.NONE);
		compositeLocation.setLayout(new GridLayout(3, false));
		compositeLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label labelAddress = new Label(compositeLocation, SWT.NONE);
		labelAddress.setText(RcpUiPlugin.getString("PRINT_VIEW_APPLICATION")); //$NON-NLS-1$

		// Being read-only, its text changes only when an item is selected, and each change reaches
		// modifyText through the listener registered next.
		applicationSelector = new Combo(compositeLocation, SWT.READ_ONLY);
		applicationSelector.addModifyListener(this);
		GridData gridData = new GridData();
		gridData.widthHint = 200;
		applicationSelector.setLayoutData(gridData);

		ToolBar navBar = new ToolBar(compositeLocation, SWT.FLAT);
		navBar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END
				| GridData.FILL_HORIZONTAL));

		final ToolItem back = new ToolItem(navBar, SWT.PUSH);
		back.setImage(RcpUiPlugin.getImage("images/backward.gif")); //$NON-NLS-1$
		// Back and forward start disabled; the location listener below enables them once the
		// browser has history in that direction.
		back.setEnabled(false);
		back.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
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
		final ToolItem stop = new ToolItem(navBar, SWT.PUSH);
		stop.setImage(RcpUiPlugin.getImage("images/disconnect.gif")); //$NON-NLS-1$
		stop.setEnabled(true);
		stop.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.stop();
			}
		});
		final ToolItem refresh = new ToolItem(navBar, SWT.PUSH);
		refresh.setImage(RcpUiPlugin.getImage("images/refresh.gif")); //$NON-NLS-1$
		refresh.setEnabled(true);
		refresh.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.refresh();
			}
		});

		// The combo listener is registered before this browser exists, which is why modifyText
		// checks browser for null.
		browser = new Browser(parent, SWT.BORDER);
		browser.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite compositeStatus = new Composite(parent, SWT.NONE);
		compositeStatus.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		compositeStatus.setLayout(new GridLayout(2, false));

		labelStatus = new Label(compositeStatus, SWT.NONE);
		labelStatus.setText(RcpUiPlugin.getString("PRINT_VIEW_BROWSER_READY")); //$NON-NLS-1$
		labelStatus.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final ProgressBar progressBar = new ProgressBar(compositeStatus,
				SWT.SMOOTH);
		browser.addProgressListener(new ProgressListener() {
			public void changed(ProgressEvent event) {
				// The maximum follows the reported total, so an event at 40 of 100 fills the bar
				// to 40 percent.
				progressBar.setMaximum(event.total);
				progressBar.setSelection(event.current);
			}

			public void completed(ProgressEvent event) {
				// Emptying the bar on completion leaves it ready for the next page load.
				progressBar.setSelection(0);
			}
		});

		browser.addStatusTextListener(new StatusTextListener() {
			public void changed(StatusTextEvent event) {
				labelStatus.setText(event.text);
			}
		});

		LocationListener locationListener = new LocationListener() {
			public void changing(LocationEvent event) {
			}

			public void changed(LocationEvent event) {
				// This local takes the browser from the event and hides the field of the same name
				// within this method.
				Browser browser = (Browser) event.widget;
				back.setEnabled(browser.isBackEnabled());
				forward.setEnabled(browser.isForwardEnabled());
			}
		};
		browser.addLocationListener(locationListener);

		// The combo is filled only after the browser exists, so the selection made below has a
		// browser to load the URL into.
		fillApplicationsSelector();

		// pick the first selected application with 5250 print support
		String appName = null;
		// A null or non-structured selection from ApplicationsView leaves appName null, so the
		// first combo entry is used.
		ISelection sel = getSite().getWorkbenchWindow().getSelectionService()
				.getSelection(ApplicationsView.ID);
		if (sel instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) sel;

			if (selection.getFirstElement() != null) {
				Iterator i = selection.iterator();
				while (appName == null && i.hasNext()) {
					// Each selected element is cast to RcpApplication; the loop stops at the first
					// one that passes the 5250 print test.
					RcpApplication rcpApp = (RcpApplication) i.next();
					HodPoolSpec poolSpec = rcpApp.getApplication()
							.getDefaultHostConnection();
					// Same test fillApplicationsSelector applies, so a matching application here
					// has its name among the combo items.
					if (poolSpec != null
							&& CommonFunctions.getSessionTypeCode("5250")
									.equals(poolSpec.getSessionType())
							&& poolSpec.getPrintSupportEnabled()) {
						appName = rcpApp.getName();
					}
				}
			}
		}

		// indexOf returns -1 for a missing name and select(0) is out of range on an empty combo;
		// SWT ignores out-of-range indices, so the browser then stays blank.
		if (appName != null)
			applicationSelector.select(applicationSelector.indexOf(appName));
		else
			applicationSelector.select(0);
	}

	private void fillApplicationsSelector() {
		List apps = RcpRuntimePlugin.getDefault().getServiceManager()
				.getRuntimeService().getApplications();
		Iterator i = apps.iterator();
		while (i.hasNext()) {
			RcpApplication rcpApp = (RcpApplication) i.next();
			HodPoolSpec poolSpec = rcpApp.getApplication()
					.getDefaultHostConnection();
			if (poolSpec != null
					&& CommonFunctions.getSessionTypeCode("5250").equals(
							poolSpec.getSessionType())
					&& poolSpec.getPrintSupportEnabled()) {
				// The map key is the same string added to the combo, which is how modifyText finds
				// the URL from the combo text.
				printURLs.put(rcpApp.getName(), poolSpec.getPrintURL());
				applicationSelector.add(rcpApp.getName());
			}
		}
	}

	public void setFocus() {
	}

	public void refresh() {

	}

	public void init(IViewSite viewSite) throws PartInitException {
		// super.init must run first so the configuration element is available below.
		super.init(viewSite);

		{
			// Use the name of this view as defined in the plugin.xml file
			IConfigurationElement element = getConfigurationElement();
			// The part title comes from the view's name attribute in its extension declaration.
			setPartName(element.getAttribute("name")); //$NON-NLS-1$
		}
	}

	public void modifyText(ModifyEvent e) {
		if (e.getSource() instanceof Combo) {
			String appSelected = applicationSelector.getText();
			// An empty text means nothing is selected, so no URL is loaded.
			if (appSelected != null && !"".equals(appSelected) && printURLs != null && browser != null) //$NON-NLS-1$
				browser.setUrl((String) printURLs.get(appSelected));
		}
	}
	
	

	/**
	 * Loads a class by name, turning a missing class into a
	 * NoClassDefFoundError.
	 * 
	 * @param className
	 * @return Class
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an error carrying it as the cause, so
			// static initializers can call this without a try block.
			throw sneakyThrow(new NoClassDefFoundError().initCause(e));
		}
	}
	
	/**
	 * Allows checked exceptions to be thrown like unchecked exceptions.
	 * 
	 * @param <T>
	 * @param throwable
	 * @return never returns normally
	 * @throws T
	 */
	static private <T extends Throwable> RuntimeException sneakyThrow(
			Throwable throwable) throws T {
		// The cast to T is unchecked and erased at run time, so the throwable leaves unchanged
		// while the compiler sees no checked exception; the return type lets callers write throw
		// sneakyThrow(...).
		throw (T) throwable;
	}
}
