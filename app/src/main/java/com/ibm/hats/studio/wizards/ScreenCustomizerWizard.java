/*
 * Generates a transformation JSP from a captured host screen. init finds the selected node, either
 * in the given selection or in the HATS project view. If that node is a captured screen file, init
 * parses it into a HostScreen, which the page reads through getHostScreen. On finish the page
 * produces HTML, which is written to test.jsp in the project's transformation folder. The pairing
 * of that JSP with the captured screen is then saved in the transformation-captured-screen
 * registry.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.wizards.pages.ScreenCustomizerPage;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.w3c.dom.Document;

public class ScreenCustomizerWizard  extends HWizard  {

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.ScreenCustomizerWizard";	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	
	ScreenCustomizerPage page;
	HostScreen hostScreen;
	/**
	 * Null unless init was given a captured screen node; in that case performFinish writes
	 * nothing.
	 */
	IFile selectedCapturedScreen; 
	
	public ScreenCustomizerWizard(){

		super();
		// Needed because performFinish runs the write through the container with a progress
		// monitor.
		setNeedsProgressMonitor(true);
	}
	
	public void addPages() {
		super.addPages();

		page = new ScreenCustomizerPage();

		addPage(page);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object element = null;
		
		// With no selection, the HATS project view's selected item is used instead.
		if (selection==null) {
			HatsProjectView projView = HatsPlugin.getHatsProjectView();

			element = projView.getSelectedItem();
		} else {
			element = selection.getFirstElement();
		}
	
		if (element != null) {
				ContainerNode aNode = null;
				
				if (element instanceof ContainerNode) {
					aNode = (ContainerNode) element;
				}
				else {
					if (element instanceof FileNode) {
						aNode = (ContainerNode) ((FileNode) element).getNodeParent();
						// Only a captured screen file yields a host screen; other nodes leave
						// hostScreen and selectedCapturedScreen null.
						if (element instanceof CapturedScreenFileNode) {
							selectedCapturedScreen = ((CapturedScreenFileNode)element).getFile();
							try {
								Document doc = ResourceProvider.getDocumentFromStream(selectedCapturedScreen.getContents());			
								hostScreen = new HostScreen(doc);
							} catch(Exception ex) {
								ex.printStackTrace();
								hostScreen = null;
							}
						}
					}
				}
		}
	}	
	
	public HostScreen getHostScreen(){
		return hostScreen;
	}
	
	public boolean performFinish() {
		
		// With no captured screen there is nothing to generate, but the wizard still closes.
		if (selectedCapturedScreen == null)
			return true;
		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				StringBuffer buffer = page.generateHtml();
				IProject project = selectedCapturedScreen.getProject();
				IFile file = project.getFile(new Path(PathFinder.getTransformationFolder(project) + "\\test.jsp"));
				
				try {
					// An existing test.jsp is overwritten (forced, with no local history);
					// otherwise the file is created. Either way the bytes use the platform default
					// charset.
					if (file.exists())
						file.setContents(new ByteArrayInputStream(buffer.toString().getBytes()), true, false, monitor);
					else
						file.create(new ByteArrayInputStream(buffer.toString().getBytes()), true, monitor);
					
				}catch(Exception e) {
					e.printStackTrace();					
				}
				
				// Runs even if the write failed, because that exception is only printed.
				save2TCSReg(file, selectedCapturedScreen);
			}
		};
		try {
			// Forked and cancelable, so generation and writing run off the UI thread while the
			// dialog shows progress.
			getContainer().run(true, true, op);
		} catch (Exception ex) {
			ex.printStackTrace();
			}
		
		return true;
	}
	
	private void save2TCSReg (IFile transformationFile, IFile capturedScreenFile) {

		IProject project = transformationFile.getProject();
		// Returns without recording anything when there is no project or no registry.
		if ( project == null)
			return;
		
		TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry( project );

		if ( tcsReg == null )
			return;
		 
		// The registry is saved right after the entry is added, so the association persists.
		tcsReg.addEntry ( transformationFile, capturedScreenFile );
		tcsReg.saveRegistry();
		
	}
	
}
