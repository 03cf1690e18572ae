package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HTMLPreviewDialog;
import com.ibm.hats.studio.perspective.actions.HOpenProjectEditorAction;
import com.ibm.hats.studio.perspective.actions.RunOnServerAction;
import com.ibm.hats.studio.perspective.actions.RunProjectActionDelegate;
import com.ibm.hats.studio.perspective.actions.RunWorkbenchAction;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ITreeNode;

import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * HTML help composite holding a browser control.
 * 
 * Use the navigate methods to load an HTML resource.
 * Links starting with "action" or "topic" run an action or open a help topic.
 */
public class HelpViewComposite extends Composite {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.HelpViewComposite";
	
	Browser browser;
	
	/**
	 * Construct an HTML help composite.
	 * Initialize fields and properties.
	 * 
	 * @param parent a Composite control which will be the parent of the new instance (cannot be null)
	 * @param style the style of composite (not used)
	 */
	public HelpViewComposite(Composite parent, int style) {
		// The style argument is ignored; the composite is always created with SWT.NONE, and the
		// browser must exist before clearScreen runs.
		super(parent, SWT.NONE);
		initGUIForPreview();

		clearScreen();
	}
	
	public void navigate(URL url) {
		browser.setUrl(url.toExternalForm());
	}

	public void navigate(String url) {
		browser.setUrl(url);
	}

	public void refresh() {
		browser.refresh();
	}
	
	public void back(){
		browser.back();
	}
	
	public void forward(){
		browser.forward();
	}
	
	public void clearScreen() {
        browser.setUrl("about:blank");
	}		

	public String getCurrentURL(){
		return browser.getUrl();
	}
	
	private void initGUIForPreview() {
		GridLayout gridLayout = new GridLayout();
		this.setLayout(gridLayout);

		browser = new Browser(this, SWT.NULL);
		GridData gdBrowser = new GridData();
		gdBrowser.horizontalAlignment = GridData.FILL;
		gdBrowser.verticalAlignment   = GridData.FILL;
		gdBrowser.grabExcessHorizontalSpace = true;
		gdBrowser.grabExcessVerticalSpace = true;
		browser.setLayoutData(gdBrowser);
	        
		// intercept action and topic links and handle them ourselves
		browser.addLocationListener(new LocationListener() {
			public void changed(LocationEvent event) {
			}
			
			public void changing(LocationEvent event) {
				String sUrl = event.location;
				if (sUrl == null) {
					sUrl = "";
				}
				// A copy is held in a final local so the anonymous Runnable can capture it.
				final String link = sUrl; // Need final for runnable
				// Only links whose text begins with "action" or "topic" are intercepted; every
				// other location loads normally in the browser.
				if(sUrl.startsWith("action") || sUrl.startsWith("topic")) {
					// Execution of this code is delayed until the return.
					HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay().asyncExec(new Runnable() { 
						public void run() {
							processLink(link);
						} 
					});
					// Cancel the navigation; the link is handled asynchronously.
					event.doit = false; 
				}
			}
		});
	}

	private boolean processLink(final String sURL) {
		String type;
		String first;
		String second;
		String third = "";

		try {
			StringTokenizer st = new StringTokenizer(sURL, ":");
			type = st.nextToken();
			// substring(2) assumes the second token starts with "//"; a shorter token throws and
			// the link is dropped by the catch below.
			first = st.nextToken().substring(2);
			second = st.nextToken();
			if(st.hasMoreTokens()) {
				third = st.nextToken();
			}

			// Browsers may append a trailing slash to the link; only one slash is stripped, from
			// second if it has one, otherwise from third.
			if(second.endsWith("/")) {
				second = second.substring(0, second.length()-1);
			}
			else if(third != "" && third.endsWith("/")) {
				third = third.substring(0, third.length()-1);
			}
			
			//  Run the action by creating an instance of the action
			//  class found in the action string and invoke the run() method. 
			if(type.equals("action")) {
				runAction(first, second, third);
			}
			else {	// Otherwise open a help topic
				// Any type other than "action" reaches here, so first is the context id and second
				// the help resource path.
				openHelpTopic(first, second);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return true;
	}
			
	/*
	 *  Run the action string by creating an instance of the action class
	 *  found in the action string and invoke the run() method. 
	 */
	private void runAction(String pluginId, String className, String parm) {
		IAction action = null;
		Bundle bundle = Platform.getBundle(pluginId);
		Class actionClass;
		try {
			actionClass = bundle.loadClass(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}

		try {
			action = (IAction)actionClass.newInstance();
			// Selection-aware actions get the node selected in the project view before they run,
			// so they act on it.
			if (action instanceof SelectionListenerAction) {
				ITreeNode selectedNode = getSelectedNode();
				if (selectedNode != null) {
					((SelectionListenerAction)action).selectionChanged(new StructuredSelection(selectedNode));
				}
			}
			action.run();
			
			// switch the project editor to the requested page
			if (action instanceof HOpenProjectEditorAction){
				// parm is "" when the link had no third token; a non-numeric value throws
				// NumberFormatException, caught and printed below.
				if (parm != "") {
					Integer index = new Integer(parm);
					HOpenProjectEditorAction.setEditorPage(index);
				}
			}
			
		} catch(ClassCastException e) {
            try {
                // not an action, so treat the class as an action delegate
                IActionDelegate actionDelegate = (IActionDelegate)actionClass.newInstance();
				ITreeNode selectedNode = getSelectedNode();
			
				if (selectedNode != null) { 
					IStructuredSelection selectionForAction = new StructuredSelection(selectedNode);

					// Determine the type of run action based on project type
					if (actionDelegate instanceof RunProjectActionDelegate) {
						RunProjectActionDelegate runProjectActionDelegate = (RunProjectActionDelegate)actionDelegate;
						IProject project = runProjectActionDelegate.getProjectFromSelection(selectionForAction);
						if(project != null) {
							if(StudioFunctions.isPluginProject(project)) {
								// plug-in projects run in the workbench
								action  = new RunWorkbenchAction();
							}
							else {
								// other projects run on the server
								action = new RunOnServerAction();
							}
						}
					}
					// The action passed in is null unless a run delegate found a project, in which
					// case it picks workbench or server run.
					actionDelegate.selectionChanged(action, selectionForAction);
				}
				// Runs even when no node is selected, in which case the delegate never received a
				// selection.
				actionDelegate.run(action);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 *  Open the given address in an HTML preview dialog.
	 */
	private void openWebBrowser(String urlAddress) {
		Shell shell = getShell();
		HTMLPreviewDialog dialog = new HTMLPreviewDialog(shell, urlAddress);
		dialog.open();
	}
	
	/*
	 *  Display the help resource, or the help for the context id when no href is given. 
	 */
	private void openHelpTopic(String topic, String href) {
		// Never null when called from processLink, since the tokenizer always supplies second, so
		// displayHelp is only reached by other callers.
		if(href != null) {
		    // the help resource path must start with a slash
		    if (!href.startsWith("/")){
		        href = "/"+href;
		    }
		    PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
		}
		else {
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(topic);
		}
	}	
	/*
	 * Get the currently selected node from the HATS project view.
	 * 
	 * @return the currently selected node, or null if none
	 */
	private ITreeNode getSelectedNode() {
		// Get the currently selected node from the HATS view
		HatsProjectView hatsView = HatsPlugin.getHatsProjectView();
		if (hatsView != null) {
			Object item = hatsView.getSelectedItem();
			// Items that are not tree nodes, including null, are treated as no selection.
			if (!(item instanceof ITreeNode)) {
				return null;
			}
			return (ITreeNode)item;
		}
		return null;
	}
}
