/*
 * Shows a host screen stored in a workspace file in a single-page editor and keeps it current
 * while the file changes. setInput parses the file into a DOM document, wraps it in a HostScreen
 * and registers the editor as a workspace resource listener, which dispose removes.
 * resourceChanged parses the file again on each change that touches it and pushes the new screen
 * to the page on the UI thread. Saving and marker navigation do nothing, and closing never asks to
 * save.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.editors.pages.BMSScreenPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;

/**
 * Read-only editor that displays a BMS screen and refreshes it when the
 * underlying file changes.
 */
public class BMSScreenEditor extends HMultiPageEditor implements
		IResourceChangeListener {

	public static final String 	Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";	
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.BMSScreenEditor";

	/**
	 * Replaced on every reparse; read by the page through getHostScreen and by the UI-thread
	 * runnable in resourceChanged.
	 */
	private HostScreen hostScreen;

	private IProject project;
	private IFile sourceFile;

	private BMSScreenPage page1;

	private int screenPageIndex;

	public void createPages() {
		page1 = new BMSScreenPage(this);
		screenPageIndex = addPage(page1);
		setPageText(screenPageIndex, HatsPlugin.getString("BMS_screen_tab")); //$NON-NLS-1$
	}

	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
	}

	public void setInput(IEditorInput input) {
		super.setInput(input);
		if (input instanceof IFileEditorInput) {
			try {
				sourceFile = ((IFileEditorInput) input).getFile();
				// Syncs the workspace copy with the file system first, because getContents fails
				// on an out-of-sync resource.
				sourceFile.refreshLocal(IResource.DEPTH_ZERO, null);
				Document doc = ResourceProvider
						.getDocumentFromStream(sourceFile.getContents());
				hostScreen = new HostScreen(doc);
				project = sourceFile.getProject();
				setPartName(sourceFile.getName());
				// Registered only after the file parsed, so a failed parse leaves the editor
				// without change tracking.
				HatsPlugin.getWorkspace().addResourceChangeListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dispose() {
		HatsPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}

	public void doSave(IProgressMonitor monitro) {
	}

	
	public void doSaveAs() {
	}

	public void gotoMarker(IMarker marker) {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isSaveOnCloseNeeded() {
		return false;
	}
	
	public Composite getContainer() {
		return super.getContainer();
	}
	
	public IProject getProject() {
		return project;
	}
	
	public HostScreen getHostScreen() {
		return hostScreen;
	}

	
	protected void pageChange(int newPageIndex) {
		
	}


	public void resourceChanged(IResourceChangeEvent e) {
		// Reacts only when the event has a delta, the delta contains this file's path, and the
		// file still exists; a deletion therefore triggers no reparse.
		if (e.getDelta() != null && null != e.getDelta().findMember(sourceFile.getFullPath()) && sourceFile.exists()){
			try {
				Document doc = ResourceProvider
						.getDocumentFromStream(sourceFile.getContents());
				hostScreen = new HostScreen(doc);
				// Resource events may arrive off the UI thread, so the widget update is queued to
				// the display thread instead of touching SWT directly.
				Display.getDefault().asyncExec(new Runnable(){

					public void run() {
						page1.getHostScreenComposite().setHostScreen(hostScreen);						
					}});
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

}
