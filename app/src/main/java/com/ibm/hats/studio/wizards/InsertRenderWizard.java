/*
 * Edits one rendering item for the transformation open in the active editor, working on a clone of
 * the factory's item. A screen-region page (or a global-rule page when the item has a dynamic
 * region name) comes first, then a component page. On finish the item is rebuilt from both pages'
 * choices. A progress operation then records the transformation/captured-screen pairing and
 * updates the screen combination event that carries the item's component identifier. Callers may
 * set a document, cursor position and a tip id to show once the wizard closes.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.pdext.factories.RenderFactory;
import com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingComponentPage;
import com.ibm.hats.studio.wizards.pages.HtmlSelectRenderingComponentPage;
import com.ibm.hats.studio.wizards.pages.SelectMatchingGlobalRulePage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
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

public class InsertRenderWizard extends HWizard implements IWizard
{
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.InsertRenderWizard";
	private SelectScreenRegionPage page1;
	private AbstractSelectRenderingComponentPage page2;
	private RenderingItem renderingItem;
	private IFile transformationFile;
	private IDocument document;
	private int cursorPosition = 0;
	private boolean fullPagePreviewAllow = true;
	private String closeInfopopId;
    private boolean isEditingComponent = false;
	
	public InsertRenderWizard()
	{
		setWindowTitle(HatsPlugin.getString("Insert_host_render_title"));
		initWizard(new RenderFactory());
		closeInfopopId = null;
	}
	
	public InsertRenderWizard(RenderFactory rf)
	{
		this(rf, null);
	}
	
	public InsertRenderWizard(RenderingItem renderingItem)
	{
		this(new RenderFactory(renderingItem), null);
	}
	
	public InsertRenderWizard(RenderFactory rf, String wizardTitle)
	{
		if (wizardTitle == null)
			wizardTitle = HatsPlugin.getString("Edit_host_render_title");
		setWindowTitle(wizardTitle);
		if (null == rf)
			initWizard(new RenderFactory());
		else
			initWizard(rf);
		closeInfopopId = null;
	}
	
	protected void initWizard(RenderFactory rf)
	{
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		// The wizard edits this clone, not the factory's own item instance.
		renderingItem = (RenderingItem) rf.getRenderingItem().clone();
		IWorkbenchPage page = HatsPlugin.getPluginWorkbench()
		.getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		// With no active editor, transformationFile stays null and the progress monitor is not
		// requested, yet addPages and getProject both dereference transformationFile.
		if (editor == null) {
			return;
		}
		// The cast assumes the active editor's input is a workspace file.
		IFileEditorInput eInput = (IFileEditorInput)editor.getEditorInput();
		transformationFile = eInput.getFile();
		setNeedsProgressMonitor(true);
	}

	public void addPages()
	{
		super.addPages();
		// Only a null check picks the page here, whereas performFinish also treats a blank name as
		// no dynamic region.
		if (renderingItem.dynamicRegionName != null)
		{
			page1 = new SelectMatchingGlobalRulePage(transformationFile.getProject());
		}
		else
		{
			page1 = new SelectScreenRegionPage(transformationFile.getProject(), StudioFunctions.getAssociatedScreenCaptureFile(transformationFile), (BlockScreenRegion) renderingItem.getRegion(), (renderingItem.dynamicRegionName != null));
		}
		page2 = new HtmlSelectRenderingComponentPage(renderingItem,
												 getProject(), transformationFile);
		
		addPage(page1);
		addPage(page2);
		Shell s = getShell();
		// asyncExec defers the tip to a later UI event, after addPages has returned.
		s.getDisplay().asyncExec(new Runnable(){
			public void run()
			{
				TipDialog.openTip(s, "START_ICW", "images/insertHostComponent.gif");
			}
		});
	}

	public boolean performFinish()
	{
		RenderingItem oldRenderingItem = renderingItem;
    	// The region is read from page1 in both branches but is used only when no usable dynamic
    	// region name exists.
    	BlockScreenRegion region = new BlockScreenRegion(page1.getStartRow(),
    		page1.getStartCol(), page1.getEndRow(), page1.getEndCol());
    	// Example: a name of "  " trims to empty, so the item is built from the block region even
    	// though addPages chose the global-rule page.
    	if (renderingItem.dynamicRegionName != null &&
				!renderingItem.dynamicRegionName.trim().equals(""))
    	{
    		renderingItem =
    			new RenderingItem(page2.getSelectedComponentClassName(), "",
    					renderingItem.dynamicRegionName, page2.getComponentSettings(),
				    	new Properties(), page2.getTextReplacementList());
    	} else {
			 renderingItem =
    			new RenderingItem(page2.getSelectedComponentClassName(), "",
    					region, page2.getComponentSettings(),
			    		new Properties(), page2.getTextReplacementList());
			 // Alternate renderings and BIDI setting come from the component page's own item when
			 // it is the HTML page, otherwise they are carried over from the item before editing.
			 if (page2 instanceof HtmlSelectRenderingComponentPage)
			 {
				 renderingItem.setAlternate(page2.getRenderingItem().getAlternate());
				 renderingItem.setAlternateRenderingSet(page2.getRenderingItem().getAlternateRenderingSet());
				 renderingItem.setBIDIOpposite(page2.getRenderingItem().getBIDIOpposite());
			 } else {
				 renderingItem.setAlternate(oldRenderingItem.getAlternate());
				 renderingItem.setAlternateRenderingSet(oldRenderingItem.getAlternateRenderingSet());
				 renderingItem.setBIDIOpposite(oldRenderingItem.getBIDIOpposite());
			 }
    	}
    	IFile temp = page1.getSelectedCapturedScreenFile();
		if (temp != null)
		{
			IPath fullPath = temp.getFullPath();
			// Dropping the first two segments strips the project and top folder;
			// /Proj/screens/sub/main.hsc becomes sub/main.hsc, then "sub/main" after the extension
			// is removed.
			IPath shortPath = fullPath.removeFirstSegments(2);
			String csFileName = shortPath.removeFileExtension().toString();
			renderingItem.setAssociatedScreen(csFileName);
		}
		// The identifier is copied forward so adjustScreenCombinationEvent can find the existing
		// event for this item.
		renderingItem.setComponentIdentifier(oldRenderingItem.getComponentIdentifier());

		try {
			// Runs forked and cancelable; any failure is only printed, and finish still reports
			// success.
			getContainer().run(true, true,  getPerformFinishOperation());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (closeInfopopId != null)
		{
		    // Uses the parent's shell because the wizard's own shell closes after finish returns.
		    final Shell s = getShell().getParent().getShell();
		    s.getShell().getDisplay().asyncExec(new Runnable(){
		    	public void run()
		    	{
		    		TipDialog.openTip(s, closeInfopopId, "images/insertHostRender.gif");
		    	}
		    });
		}
        return true;
	}
	
	private IRunnableWithProgress getPerformFinishOperation()
	{
		IRunnableWithProgress op = new IRunnableWithProgress(){
			public void run(final IProgressMonitor monitor)
			{
				// Only the start and end of the task are reported, with no intermediate progress.
				monitor.beginTask("", 100);
				//save to tcs reg
				save2TCSReg(transformationFile, page1.getSelectedCapturedScreenFile());
				// save Screen combination event
				adjustScreenCombinationEvent(getRenderingItem());
				monitor.done();
			}
		};
		return op;
	}
	
	/**
	 * Replaces the combination item of the event stored under this item's component identifier, so
	 * the event renders the edited item. Does nothing for a missing project or a null or empty
	 * identifier.
	 */
	private void adjustScreenCombinationEvent(RenderingItem item)
	{
		IProject project = getProject();
		if (project == null) return;
		
		String id = item.getComponentIdentifier();
		if (id == null) return;
		if (id.equals("")) return;
		
		try {
		   	ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        	Application application = HatsResourceCache.getApplication(project);
        	// The event is looked up by application name and identifier; a null result means no
        	// event exists and nothing is written.
        	HScreenCombinationEvent hsce = loader.getScreenCombinationEvent(application.getName(), id);
        	if (hsce != null)
        	{
        		ScreenCombinationEvent sce = (ScreenCombinationEvent)hsce;
        		sce.setCombinationItem(item);
        		// The updated event is written back through the loader so the change persists.
        		loader.putScreenRecognizeEvent(application.getName(), hsce);
        	}
        	
        } catch (Throwable t)
        {
        	t.printStackTrace();
        }
	}

	
	/**
	 * Adds the transformation/captured-screen pair to the project's registry and saves it at once;
	 * a missing project or registry skips the save.
	 */
	private void save2TCSReg(IFile transformationFile, IFile capturedScreenFile)
	{
		IProject project = getProject();
		if (project == null) return;
		TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
		if (tcsReg == null) return;
		tcsReg.addEntry(transformationFile, capturedScreenFile);
		tcsReg.saveRegistry();
	}
	
	public IFile getTransformation()
	{
		return transformationFile;
	}
	
	public IProject getProject()
	{
		return transformationFile.getProject();
	}
	
	public void setFullPagePreviewEnabled(boolean enable)
	{
		fullPagePreviewAllow = enable;
	}
	
	public void setDocument(IDocument document)
	{
		this.document = document;
	}
	
	public void setCursorPosition(int pos)
	{
		cursorPosition = pos;
	}
	
	public boolean getFullPagePreviewEnabled()
	{
		return fullPagePreviewAllow;
	}

	public IDocument getDocument()
	{
		return document;
	}
	
	public int getCursorPosition()
	{
		return cursorPosition;
	}

	public void setRenderingItem(RenderingItem renderingItem)
	{
		this.renderingItem = renderingItem;
	}
	
	public RenderingItem getRenderingItem()
	{
		return renderingItem;
	}
	
	public SelectScreenRegionPage getScreenRegionPage()
	{
		return page1;
	}
	
	public AbstractSelectRenderingComponentPage getRenderingComponentPage()
	{
		return page2;
	}

	
	/**
	 * Built from the current item, so after performFinish it reflects the rebuilt item, not the
	 * original clone.
	 */
	public String getInsertedTag()
	{
		return TransformationFunctions.generateRenderTag(renderingItem);
	}
	
	/**
	 * Wraps the current item in a new factory each call.
	 */
	public RenderFactory getRenderFactory()
	{
		return new RenderFactory(renderingItem);
	}
	
	public void setCloseInfopopId(String infopopId)
	{
		closeInfopopId = infopopId;
	}
    public void setEditingComponent(boolean value)
    {
        isEditingComponent = value;
    }
    
    public boolean isEditingExistingComponent()
    {
        return isEditingComponent;
    }

    /**
     * The shell icon is set only after the superclass has created the page controls.
     */
    public void createPageControls(Composite pageContainer) {
        super.createPageControls(pageContainer);
        getContainer().getShell().setImage(HatsPlugin.getImage("images/insertHostComponent.gif"));
    }

}
