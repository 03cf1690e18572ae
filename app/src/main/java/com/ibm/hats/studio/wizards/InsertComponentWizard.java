/*
 * Drives a two-page wizard that inserts or edits a host component in the transformation open in
 * the active editor. The constructors clone the factory's rendering item and find the editor's
 * file. addPages then picks a region page, or a global-rule page when the item has a dynamic
 * region name, plus an SWT or HTML widget page depending on whether the project is a plugin
 * project. On finish, the pages' choices are built into a new RenderingItem that keeps the old
 * component identifier. A progress runnable then records the transformation-to-capture link and
 * updates any matching screen combination event, and callers read the result through
 * getRenderingItem or getInsertedTag.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.HtmlSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.SelectMatchingGlobalRulePage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage;
import com.ibm.hats.studio.wizards.pages.SwtSelectRenderingWidgetPage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

public class InsertComponentWizard extends HWizard implements IWizard {

	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.InsertComponentWizard";
	
	private SelectScreenRegionPage page1;
	private AbstractSelectRenderingWidgetPage page2;
	/**
	 * Working item: performFinish replaces it with a new instance, so callers must read it after
	 * finish instead of keeping an earlier reference.
	 */
	private RenderingItem renderingItem;
	/**
	 * File behind the active editor's input; it stays null when no editor was active at
	 * construction, and addPages and getProject dereference it.
	 */
	private IFile transformationFile;
	private IDocument document;
	private int cursorPosition = 0;
	private boolean fullPagePreviewAllow = true;
	/**
	 * When non-null, performFinish opens the tip with this id on the parent shell after the finish
	 * work has run; the constructors reset it to null.
	 */
	private String closeInfopopId;
	private boolean isEditingComponent = false;

	private boolean inTabbedFolder = false;

	/**
	 * The no-argument form uses the insert title and a fresh factory, while the other constructors
	 * default to the edit title.
	 */
	public InsertComponentWizard() {
		this.setWindowTitle(HatsPlugin.getString("Insert_host_component_title")); //$NON-NLS-1$
		initWizard(new ComponentFactory());
		closeInfopopId = null;
	}

	public InsertComponentWizard(ComponentFactory cf) {
		this(cf, null);
	}
	
	public InsertComponentWizard(RenderingItem renderingItem) {
		this(new ComponentFactory(renderingItem), null);
	}
	
	/**
	 * A null title falls back to the edit title and a null factory to a fresh ComponentFactory.
	 */
	public InsertComponentWizard(ComponentFactory cf, String wizardTitle) {
		if (wizardTitle == null) {
			wizardTitle = HatsPlugin.getString("Edit_host_component_title");
		}
		this.setWindowTitle(wizardTitle); //$NON-NLS-1$
		if (cf == null){
			initWizard(new ComponentFactory());
		} else {
			initWizard(cf);
		}
		closeInfopopId = null;
	}
	
	protected void initWizard(ComponentFactory cf) {
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
		// The wizard works on a clone of the factory's rendering item.
		renderingItem = (RenderingItem) cf.getRenderingItem().clone();

		IWorkbenchPage page = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		// retrieve IFile object
		IEditorPart editor = page.getActiveEditor();
		// With no active editor, transformationFile stays null and no progress monitor is
		// requested.
		if (editor == null) {
			return;
		}

		// The cast assumes the active editor is opened on a workspace file.
		IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
		transformationFile = eInput.getFile();
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		super.addPages();

		// An item bound to a dynamic region name gets a global-rule page instead of a region page.
		if (renderingItem.dynamicRegionName != null) {
			page1 = new SelectMatchingGlobalRulePage(transformationFile
					.getProject());
		} else {
			if (StudioFunctions.isPluginProject(getProject()) ) {
				page1 = new SelectScreenRegionPage(transformationFile.getProject(), StudioFunctions
					.getAssociatedScreenCaptureFile(transformationFile),
					(BlockScreenRegion)renderingItem.getRegion(),
					renderingItem.dynamicRegionName != null);
			}
			else {
				page1 = new SelectScreenRegionPage(transformationFile
					.getProject(), StudioFunctions
					.getAssociatedScreenCaptureFile(transformationFile),
					(BlockScreenRegion) renderingItem.getRegion(),
					renderingItem.dynamicRegionName != null);
			}
		}
		// Plugin projects get the SWT widget page; other projects get the HTML page, which also
		// receives the transformation file.
		if (StudioFunctions.isPluginProject(getProject())) {
			page2 = new SwtSelectRenderingWidgetPage(renderingItem, getProject());
		}
		else {
			page2 = new HtmlSelectRenderingWidgetPage(renderingItem,
					getProject(), transformationFile);
		}

		addPage(page1);
		addPage(page2);
		
		final Shell s = this.getShell();
		// asyncExec queues the start tip to open later on the UI thread rather than while the
		// pages are being added.
		s.getDisplay().asyncExec( new Runnable(){
			public void run() {
				TipDialog.openTip(s, "START_ICW", "images/insertHostComponent.gif");
			}});
	}

	public boolean performFinish() {
		RenderingItem oldRenderingItem = renderingItem;
		// The page's bounds become the block region; for example rows 2 to 4 and columns 10 to 40
		// give BlockScreenRegion(2, 10, 4, 40).
		BlockScreenRegion region = new BlockScreenRegion(page1.getStartRow(),
				page1.getStartCol(), page1.getEndRow(), page1.getEndCol());
		
		/**
		 * If we are configuring from an existing dynamic region name, then it keeps
		 * the same name (dynamic region name).
		 * Otherwise, we create a new region and associate the rendering item with it.
		 */
		if (renderingItem.dynamicRegionName != null && !renderingItem.dynamicRegionName.trim().equals("")) { //$NON-NLS-1$
			// A name that is blank or only whitespace, such as "  ", falls to the else branch and
			// is bound to the block region instead.
			renderingItem = new RenderingItem(page2
					.getSelectedComponentClassName(), page2
					.getSelectedWidgetClassName(), renderingItem.dynamicRegionName, page2
					.getComponentSettings(), page2.getNonDefaultWidgetSettings(), page2
					.getTextReplacementList());
			}
			else {
				renderingItem = new RenderingItem(page2
						.getSelectedComponentClassName(), page2
						.getSelectedWidgetClassName(), region, page2
						.getComponentSettings(), page2.getNonDefaultWidgetSettings(), page2
						.getTextReplacementList());
				// The HTML page carries its own item, so the alternate rendering, alternate set
				// and BIDI opposite come from it; the SWT path keeps those values from the item
				// the wizard started with.
				if (page2 instanceof HtmlSelectRenderingWidgetPage) {
						renderingItem.setAlternate(page2.getRenderingItem().getAlternate());
						renderingItem.setAlternateRenderingSet(page2.getRenderingItem().getAlternateRenderingSet());
						renderingItem.setBIDIOpposite(page2.getRenderingItem().getBIDIOpposite());
				}
				else {
					renderingItem.setAlternate(oldRenderingItem.getAlternate());
					renderingItem.setAlternateRenderingSet(oldRenderingItem.getAlternateRenderingSet());
					renderingItem.setBIDIOpposite(oldRenderingItem.getBIDIOpposite());
				}
			}
		

		IFile temp = page1.getSelectedCapturedScreenFile();

		if (temp != null) {
			// remove project portion of ifile: /myproject/webcontent/image/
			// csFileName.jsp
			IPath fullPath = temp.getFullPath();
			// For /myproject/Web Content/screens/cs1.jsp, dropping two segments and the extension
			// leaves screens/cs1 as the associated screen name.
			IPath shortPath = fullPath.removeFirstSegments(2); // removes
																// /project/web
																// folder
			String csFileName = shortPath.removeFileExtension().toString(); // remove
																			// extension
			renderingItem.setAssociatedScreen(csFileName);
		}

		// Check if the bgroot property is set; if so, copy the background
		// image into the project's image folder
		Properties widgetSettings = renderingItem.getWidgetSettings();
		// bgroot names the folder the background image comes from; it is taken out of the
		// settings, and the image is copied into the project's image folder.
		if (widgetSettings.containsKey("bgroot")) {
			String bgRoot = (String)widgetSettings.get("bgroot");
			widgetSettings.remove("bgroot");
			String imageName = (String) widgetSettings.get("backgroundImage");

			// An absent or empty image name skips the copy, although bgroot has already been
			// removed.
			if (imageName != null && !imageName.equals("")) {
				String projectpath = StudioFunctions.getProjectFolder(getProject());
				CommonFunctions.copyFile(bgRoot+File.separator+imageName,projectpath+
						File.separator+ PathFinder.getImageFolder(getProject())+ File.separator+imageName);
				try {

				IFolder imagesFolder = getProject().getFolder(PathFinder.getImageFolder(getProject()));
				// The copy goes through the file system directly, so the workspace folder is
				// refreshed to make the new image visible to Eclipse.
				imagesFolder.refreshLocal(IResource.DEPTH_INFINITE,null);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Update component ID
		renderingItem.setComponentIdentifier(oldRenderingItem.getComponentIdentifier());

		// The runnable is forked and cancelable; adjustScreenCombinationEvent inside it relies on
		// the component identifier copied from the old item just above.
		try {
			this.getContainer().run(true, true, getPerformFinishOperation());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The closing tip goes to the parent of the wizard's shell.
		if (closeInfopopId != null) {
			final Shell s = this.getShell().getParent().getShell();			
			s.getShell().getDisplay().asyncExec( new Runnable(){
				public void run() {
					TipDialog.openTip(s, closeInfopopId, "images/insertHostComponent.gif");
				}});
		}
		
		// Finish reports success even when the runnable throws, because the exception is only
		// printed.
		return true;
	}
	
	/**
	 * page1 and the rendering item are read when the container runs the operation, after
	 * performFinish has replaced the item.
	 */
	private IRunnableWithProgress getPerformFinishOperation() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", 100); //$NON-NLS-1$
				save2TCSReg(transformationFile, page1
							.getSelectedCapturedScreenFile());
				adjustScreenCombinationEvent(getRenderingItem());
				monitor.done();
			}
		};

		return op;
	}

	
	/**
	 * Finds the screen combination event whose id equals the item's component identifier and
	 * points it at the new item. A missing project, a null or empty id, or no matching event
	 * leaves everything unchanged, and any Throwable is printed.
	 */
	private void adjustScreenCombinationEvent(RenderingItem item){
		IProject project = getProject();
		if (project == null){
			return;
		}
		
		String id = item.getComponentIdentifier();
		if (id == null){
			return;
		}
		if (id.equals("")){
			return;
		}
		
		try {
			ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
			Application application = HatsResourceCache.getApplication(project);
			HScreenCombinationEvent hsce = loader.getScreenCombinationEvent(application.getName(), id);
			if (hsce != null){ 
				// The cast assumes the loader returns a ScreenCombinationEvent.
				ScreenCombinationEvent sce = (ScreenCombinationEvent)hsce;
				sce.setCombinationItem(item);
				// The changed event is written back through the loader under the application's
				// name.
				loader.putScreenRecognizeEvent(application.getName(), hsce);
			}
		} catch (Throwable t){
			t.printStackTrace();
		}
	}

	/**
	 * Records that the transformation was built from the chosen captured screen and saves the
	 * registry right away; without a project or registry, nothing is recorded.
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

	
	public void setFullPagePreviewEnabled(boolean enable) {
		this.fullPagePreviewAllow = enable;
	}
	public void setDocument(IDocument document) {
		this.document = document;
	}
	
	public void setCursorPosition(int pos) {
		this.cursorPosition = pos;
	}
	public boolean getFullPagePreviewEnabled() {
		return fullPagePreviewAllow;
	}

	public IDocument getDocument() {
		return document;
	}
	
	public int getCursorPosition() {
		return cursorPosition;
	}
	public void setRenderingItem(RenderingItem renderingItem) {
		this.renderingItem = renderingItem;
	}

	public RenderingItem getRenderingItem() {
		return renderingItem;
	}

	public SelectScreenRegionPage getScreenRegionPage() {
		return page1;
	}

	public AbstractSelectRenderingWidgetPage getRenderingWidgetPage() {
		return page2;
	}

	/**
	 * return the generated tag for what was inserted
	 * 
	 * @return the component tag for the current rendering item
	 */
	public String getInsertedTag() {
		// The tag reflects the item that performFinish replaced, so it should be read after
		// finish.
		return TransformationFunctions.generateComponentTag(renderingItem);
	}

	public ComponentFactory getComponentFactory() {
		// Wraps the current item, which is the finished one after performFinish, in a new factory.
		return new ComponentFactory(renderingItem);
	}
	
	public void setCloseInfopopId(String infopopId) {
		this.closeInfopopId = infopopId;
	}

	public void setEditingComponent(boolean value) {
		this.isEditingComponent = value;
	}

	public boolean isEditingExistingComponent() {
		return this.isEditingComponent;
	}

	/**
	 * Create the wizard's page controls
	 * <p>
	 * Changes to this method: Uses a different image in the top left of the
	 * page.
	 * </p>
	 * 
	 * @param pageContainer
	 *            the parent composite
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		this.getContainer().getShell().setImage(
				HatsPlugin.getImage("images/insertHostComponent.gif")); //$NON-NLS-1$
	}
	
	public boolean isInTabbedFolder() {
		return this.inTabbedFolder;
	}
	
	public void setInTabbedFolder(boolean inTabbedFolder) {
		this.inTabbedFolder = inTabbedFolder;
	}
	
}
