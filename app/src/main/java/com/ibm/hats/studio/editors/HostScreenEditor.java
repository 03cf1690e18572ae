/*
 * Shows a host screen file as a read-only view with a screen page and a preview page. setInput
 * parses the file into a HostScreen and registers for workspace resource changes. A change
 * touching the file reloads it, and the screen composite is updated on the UI thread. Saving is
 * empty and isDirty always returns false, so the editor never asks to save.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.pages.HostScreenPage;
import com.ibm.hats.studio.editors.pages.HostScreenPreviewPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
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

public class HostScreenEditor extends HMultiPageEditor implements IResourceChangeListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HostScreenEditor";
	
	private HostScreen hostScreen;
	private IProject project;
	private HostScreenPage page1;
	private HostScreenPreviewPage page2;
	private int screenPageIndex;
	private int previewPageIndex;
	private IFile file;

	public HostScreenEditor() {
		super();
	}

	public void createPages() {
		page1 = new HostScreenPage(this);
		screenPageIndex = addPage(page1);
		setPageText(screenPageIndex, HatsPlugin.getString("Host_screen_tab"));
		
		page2 = new HostScreenPreviewPage(this);
		previewPageIndex = addPage(page2);
		setPageText(previewPageIndex, HatsPlugin.getString("Preview_tab"));
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
	}
	
	/**
	 * Parsing runs on every input change, including the one made by init. A parse failure is only
	 * printed, which leaves hostScreen, project and the part name as they were.
	 */
	public void setInput(IEditorInput input) {
		super.setInput(input);
		if ( input instanceof IFileEditorInput ) {
			try {
				file = ((IFileEditorInput)input).getFile();
				Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
				hostScreen =  new HostScreen(doc);
				project = file.getProject();
				setPartName(file.getName());
				HatsPlugin.getWorkspace().addResourceChangeListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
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

	/**
	 * Overrides the inherited dirty flag so that document events never mark this editor dirty.
	 */
	public boolean isDirty() {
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
	
	/**
	 * The preview page is rebuilt each time it becomes active, so it reflects the latest
	 * hostScreen.
	 */
	protected void pageChange(int newPageIndex) {
		if(newPageIndex == previewPageIndex) {
			page2.refresh();
		}
	}
	
	/**
	 * A non-null member means the delta touches this file, and the exists check skips deletions.
	 * The file is reparsed on the notifying thread, and only the widget update is posted to the
	 * display thread.
	 */
	public void resourceChanged(IResourceChangeEvent e) {
		if(null != e.getDelta().findMember(file.getFullPath()) && file.exists()) {
			try {
				hostScreen = StudioFunctions.getHostScreenFromFile(file);
				Display.getDefault().asyncExec(new Runnable(){
					public void run(){
						page1.getHostScreenComposite().setHostScreen(hostScreen);
					}
				});
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	

	public void dispose() {
		// The listener is removed before the base teardown runs.
		HatsPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}



}
