/*
 * Drives a one-page wizard that inserts or edits a default rendering in the transformation open in
 * the active editor. initWizard copies the factory's region, rendering set, rule flags and
 * settings into fields. The region page edits only the region and the rendering set; performFinish
 * stores both and records the transformation-to-capture link in a progress runnable.
 * getInsertedTag and getDefaultRenderingFactory turn the fields back into a tag or a factory.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory;
import com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Wizard for inserting or editing a default rendering.
 */

public class InsertDefaultRenderingWizard extends HWizard implements IWizard {

	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.InsertDefaultRenderingWizard";
	
	private SelectScreenRegionPage page1;
	/**
	 * Cloned from the factory at start and replaced with the page's bounds on finish.
	 */
	private BlockScreenRegion region;
	private String renderingSetName;
	/**
	 * The two rule flags and the settings come from the factory and pass unchanged to the tag and
	 * the factory; no page changes them.
	 */
	private boolean applyGlobalRules;
	private boolean applyTextReplacement;
	private Properties settings;
	/**
	 * File behind the active editor's input; it stays null without an active editor, and addPages
	 * and getProject dereference it.
	 */
	private IFile transformationFile;
	private IDocument document;
	private int cursorPosition = 0;

	public InsertDefaultRenderingWizard() {
		this.setWindowTitle(HatsPlugin.getString("Insert_default_rendering_cmd")); //$NON-NLS-1$
		initWizard(new DefaultRenderingFactory());
	}
	
	/**
	 * A null factory falls back to a fresh DefaultRenderingFactory; this constructor always uses
	 * the edit title.
	 */
	public InsertDefaultRenderingWizard(DefaultRenderingFactory drf) {
		this.setWindowTitle(HatsPlugin.getString("Edit_default_rendering_cmd")); //$NON-NLS-1$
		if (drf == null){
			initWizard(new DefaultRenderingFactory());
		} else {
			initWizard(drf);
		}
	}
	
	protected void initWizard(DefaultRenderingFactory drf) {
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
		// The region is cloned before the page edits it.
		region = (BlockScreenRegion) drf.getScreenRegion().clone();
		renderingSetName = drf.getRenderingSetName();
		applyGlobalRules = drf.isApplyGlobalRules();
		applyTextReplacement = drf.isApplyTextReplacement();
		settings = drf.getSettings();

		IWorkbenchPage page = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		// retrieve IFile object
		IEditorPart editor = page.getActiveEditor();
		// With no active editor, transformationFile stays null and no progress monitor is
		// requested.
		if (editor == null) {
			return;
		}
		
		IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
		transformationFile = eInput.getFile();
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		super.addPages();

		// The last argument is false, which is the value the component wizard passes when its item
		// has no dynamic region name.
		page1 = new SelectScreenRegionPage(transformationFile
					.getProject(), StudioFunctions
					.getAssociatedScreenCaptureFile(transformationFile),
					region,
					false);
		
		addPage(page1);
	}

	public boolean performFinish() {
		// For example, rows 1 to 24 and columns 1 to 80 on the page give BlockScreenRegion(1, 1,
		// 24, 80).
		region = new BlockScreenRegion(page1.getStartRow(), page1
				.getStartCol(), page1.getEndRow(), page1.getEndCol());

		IFile temp = page1.getSelectedCapturedScreenFile();
		renderingSetName = page1.getRenderingSetName();
		if (temp != null) {
			String csFileName = temp.getName();

			int index = csFileName.lastIndexOf('.');
			if (index != -1)
				csFileName = csFileName.substring(0, index);
		}

		// Finish reports success even when the runnable throws, because the exception is only
		// printed.
		try {
			this.getContainer().run(true, true, getPerformFinishOperation());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	private IRunnableWithProgress getPerformFinishOperation() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", 100); //$NON-NLS-1$
				save2TCSReg(transformationFile, page1
							.getSelectedCapturedScreenFile());
				monitor.done();
			}
		};

		return op;
	}

	/**
	 * Records the transformation against the chosen captured screen and saves the registry;
	 * without a project or registry, nothing is recorded.
	 */
	private void save2TCSReg(IFile transformationFile, IFile capturedScreenFile) {
		IProject project = getProject();
		if (project == null) {
			return;
		}

		TransformationCapturedScreenReg tcsReg = HRegistryManager
				.getTransformationCapturedScreenRegistry(project);
		if (tcsReg == null) {
			return;
		}

		tcsReg.addEntry(transformationFile, capturedScreenFile);
		tcsReg.saveRegistry();
	}

	public IFile getTransformation() {
		return transformationFile;
	}

	public IProject getProject() {
		return transformationFile.getProject();
	}

	public void setDocument(IDocument document) {
		this.document = document;
	}
	
	public void setCursorPosition(int pos) {
		this.cursorPosition = pos;
	}
	
	public IDocument getDocument() {
		return document;
	}
	
	public int getCursorPosition() {
		return cursorPosition;
	}
	
	public SelectScreenRegionPage getScreenRegionPage() {
		return page1;
	}

	
	/**
	 * return the generated tag for what was inserted
	 * 
	 * @return the default rendering tag for the current settings
	 */
	public String getInsertedTag() {
		// Uses the region and rendering set stored by performFinish, or the factory's values if
		// finish has not run.
		return TransformationFunctions.generateDefaultRenderingTag(region,
				renderingSetName, applyGlobalRules, applyTextReplacement, settings);
	}

	public DefaultRenderingFactory getDefaultRenderingFactory() {
		// The capture name is the selected file's name without its extension, so cs1.jsp gives
		// cs1; without a page or a selected file, the initial value is kept.
		String screenCapture = "";
		if (page1 != null) {
			IFile file = page1.getSelectedCapturedScreenFile();
			if (file != null) {
				screenCapture = StudioFunctions.removeFileExtension(file.getName());				
			}
		}
		return new DefaultRenderingFactory(region, renderingSetName, screenCapture, applyGlobalRules,
				applyTextReplacement, settings);
	}

	/**  
	 * Create the wizard's page controls and set the default rendering image
	 * on the wizard shell.
     *
     * @param pageContainer  the parent composite
     */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		this.getContainer().getShell().setImage(
				HatsPlugin
						.getImage("images/insertDefaultRendering.gif")); //$NON-NLS-1$
	}
}
