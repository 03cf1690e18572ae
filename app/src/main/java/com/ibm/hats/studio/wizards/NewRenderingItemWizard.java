/*
 * Drives a three-page wizard that either creates a new rendering item or edits an existing one.
 * The pages are a naming page, a page for picking a block region on a captured screen, and a
 * widget settings page whose SWT or HTML variant depends on whether the project is a plugin
 * project. On finish it builds a fresh RenderingItem from the values of all three pages and may
 * copy a background image into the project's image folder. It then records in the project's
 * registry which captured screen goes with the transformation file. Callers read the result back
 * through getRenderingItem; the rendering set and the item index are only held here for them.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.HtmlSelectRenderingWidgetPage;
import com.ibm.hats.studio.wizards.pages.NewRenderingItemPage;
import com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage;
import com.ibm.hats.studio.wizards.pages.SwtSelectRenderingWidgetPage;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;

/**
 * The NewRenderingItemWizard was designed to hold the pages that are shown to the user when
 * creating a new rendering item.
 */
public class NewRenderingItemWizard extends HWizard implements IWizard {

    private final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/**
	 * All three pages are created in addPages and read in performFinish, so performFinish relies
	 * on addPages having run first.
	 */
	private NewRenderingItemPage newRenderingItemPage;
    private SelectScreenRegionPage screenRegionPage;
    private AbstractSelectRenderingWidgetPage renderingSettingsPage;
    /**
     * Holds the item passed in, or a default one for a new item, until performFinish replaces it
     * with a new object built from the page values.
     */
    private RenderingItem renderingItem;
    private RenderingSet renderingSet;
    private IProject project;
    private IFile transformationFile;

	/**
	 * Stays -1 until a caller sets it; only its getter and setter touch it.
	 */
	private int renderingItemIndex;

	/**
	 * True when the constructor received no item; this picks the "new" window and page titles, and
	 * isEditingRenderingItem reports its negation.
	 */
	private boolean isNew = true;

	
	/**
	 * With a null ri it builds a default item: a field component whose widget is the SWT field
	 * widget for plugin projects and the named FieldWidget class otherwise, with empty settings
	 * and the untitled name. A non-null ri is kept as given.
	 */
	public NewRenderingItemWizard(
		RenderingItem ri,
		RenderingSet newRenderingSet,
		IProject newProject){

	    project = newProject;
        renderingItemIndex = -1;
		
		this.setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		
		if(ri == null){
			isNew = true;
			this.setWindowTitle(HatsPlugin.getString("NEW_DEFAULT_RENDERING_ITEM"));
			boolean rcpProject = StudioFunctions.isPluginProject(newProject);
			renderingItem = new RenderingItem(
					"com.ibm.hats.transform.components.FieldComponent",
					rcpProject ? SwtFieldWidget.class.getName() : "com.ibm.hats.transform.widgets.FieldWidget",
					// -2 marks an undefined position
					new BlockScreenRegion(
							-2,
							-2,
							-2,
							-2),
					new Properties(),
					new Properties(),
					new TextReplacementList()
					);
            renderingItem.setAssociatedScreen("");
            renderingItem.setName(
                HatsPlugin.getString("RENDERING_UNTITLED"));
		}else{
			isNew = false;
			this.setWindowTitle(HatsPlugin.getString("EDIT_DEFAULT_RENDERING_ITEM"));
			renderingItem = ri;
		}
		

		
		renderingSet = newRenderingSet;

		// performFinish runs its registry update through the container, which needs a progress
		// monitor.
		this.setNeedsProgressMonitor(true);				
	}

    /**
     * @param ri
     * @param newRenderingSet
     * @param newTransformation
     */
    public NewRenderingItemWizard(
        RenderingItem ri,
        RenderingSet newRenderingSet,
        IFile newTransformation) {

        // A null transformation leaves the project null too; the file is stored after the
        // delegated constructor returns, so addPages can pass it to the HTML settings page.
        this(ri, newRenderingSet, newTransformation != null ? newTransformation.getProject() : null);
        transformationFile = newTransformation;
    }
    
    /**
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        super.addPages();

        // The captured screen is looked up as the item's associated screen name plus the .hsc
        // extension inside the project's captured screen folder; the region page starts from this
        // file and the item's current region.
        IFile screenCaptureFile = getProject().getFolder(
                PathFinder.getCapturedScreenFolder()).getFile(
                renderingItem.getAssociatedScreen() + "." + "hsc"); //$NON-NLS-1$

        newRenderingItemPage = new NewRenderingItemPage(
            renderingItem);
        
        newRenderingItemPage.setTitle(isNew ?
          HatsPlugin.getString("NEW_DEFAULT_RENDERING_ITEM") :
          HatsPlugin.getString("EDIT_DEFAULT_RENDERING_ITEM"));
                
        // Uses the wizard's project, so the wizard built with only a project also works here.
        screenRegionPage = new SelectScreenRegionPage(getProject(),
                screenCaptureFile, (BlockScreenRegion)renderingItem.getRegion());
        
        // Plugin projects get the SWT widget page; all other projects get the HTML page, which
        // also receives the transformation file.
        if (StudioFunctions.isPluginProject(project)) {
            renderingSettingsPage = new SwtSelectRenderingWidgetPage(
                    renderingItem, getProject());
        } else {
            renderingSettingsPage = new HtmlSelectRenderingWidgetPage(
            		renderingItem, getProject(), transformationFile);
        }

        // The pages are shown in the order they are added here.
        addPage(newRenderingItemPage);
        addPage(screenRegionPage);
        addPage(renderingSettingsPage);
    }
    
    public boolean performFinish() {       
     
        // The region always comes from the region page, so whatever region the item had before is
        // replaced.
        BlockScreenRegion region = new BlockScreenRegion(
            screenRegionPage.getStartRow(),
            screenRegionPage.getStartCol(),
            screenRegionPage.getEndRow(),
            screenRegionPage.getEndCol());

        // A new object replaces renderingItem, so the instance passed to the constructor is not
        // updated here; callers must fetch the result with getRenderingItem.
        renderingItem = new RenderingItem(
                renderingSettingsPage.getSelectedComponentClassName(), 
        		    renderingSettingsPage.getSelectedWidgetClassName(),
                region, 
                renderingSettingsPage.getComponentSettings(), 
                renderingSettingsPage.getNonDefaultWidgetSettings(),
                renderingSettingsPage.getTextReplacementList());
        
        renderingItem.setDescription(newRenderingItemPage.getDescriptionText());
        renderingItem.setName(newRenderingItemPage.getNameText());                       
    
        IFile temp = screenRegionPage.getSelectedCapturedScreenFile();      
        // When no captured screen was selected, the association step is skipped.
        if(temp != null){
            String csFileName = StudioFunctions.getScreenCaptureName(temp);
            renderingItem.setAssociatedScreen(csFileName);
        }
  	
        //While creating a highlight rendering item, bgroot is present as widget setting
        //Copy the background image to Hats Studio Project image folder
        java.util.Properties widgetSettings = renderingItem.getWidgetSettings();
        // bgroot is a folder path that is taken out of the widget settings and joined with the
        // backgroundImage name to find the source image. For example, bgroot /imgs with
        // backgroundImage logo.gif copies /imgs/logo.gif into the project's image folder as
        // logo.gif.
        if (widgetSettings.containsKey("bgroot")) {
        	String bgRoot = (String)widgetSettings.get("bgroot");
        	widgetSettings.remove("bgroot");
        	//Get value of "backgroundImage" property, concatenate it with bgroot
        	String imageName = (String)widgetSettings.get("backgroundImage");   
        	// Nothing is copied when no image name is set, but bgroot has already been removed by
        	// this point.
        	if (imageName != null && !imageName.equals("")) {
	        	String projectpath = StudioFunctions.getProjectFolder(this.getProject());
	         	CommonFunctions.copyFile(bgRoot+File.separator+imageName,
	         			projectpath+File.separator+PathFinder.getImageFolder(this.getProject())+File.separator+imageName);
	         	//Refresh Studio local views to see added image file in Hats Studio project images folder
	         	try {
	         		IFolder imagesFolder = this.getProject().getFolder(PathFinder.getImageFolder(this.getProject()));
	         		// The copy is done by file-system path, so the images folder is refreshed to
	         		// let the workspace see the new file; a refresh failure is only printed.
	         		imagesFolder.refreshLocal(IFolder.DEPTH_INFINITE,null);
	         	} catch(Exception e) {
	         		e.printStackTrace();
	         	}

        	}
        		  
        }
       
		try {
		    // Runs the registry update on a forked, cancelable thread; any failure is printed, and
		    // the wizard still closes because true is returned.
		    getContainer().run(
		    	true, 
		    	true, 
		    	getPerformFinishOperation());
		} catch(Exception e) {
			e.printStackTrace();
		}

		return true;
    }
    
    /**
     * @return an operation that records the selected captured screen for the transformation
     */
    private IRunnableWithProgress getPerformFinishOperation() {
    	// When it runs, the operation reads the region page's selected captured screen and pairs
    	// it with the transformation file in the registry.
    	IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {

				monitor.beginTask("", 100);

			    save2TCSReg(
			        transformationFile, 
			        screenRegionPage.getSelectedCapturedScreenFile());

			    monitor.done();
			}
		};
		return op;
    }    

    /**
     * @param transformationFile
     * @param capturedScreenFile
     */
    private void save2TCSReg(IFile transformationFile, IFile capturedScreenFile){
        IProject project = getProject();
        // Returns quietly when there is no project or no registry, so nothing is recorded in
        // either case.
        if(project == null){
            return;
        }
        TransformationCapturedScreenReg r = HRegistryManager.getTransformationCapturedScreenRegistry(project);
        if(r == null){
            return;
        }
        // The entry is added first and the registry is then written out.
        r.addEntry(transformationFile, capturedScreenFile);
        r.saveRegistry();
    }
 	    
    public IFile getTransformation(){
        return transformationFile;
    }
    
    public IProject getProject(){
        return project;
    }

    public void setRenderingItem(RenderingItem newRenderingItem){
        renderingItem = newRenderingItem;
    }
    
    public RenderingItem getRenderingItem(){
        return renderingItem;
    }
    
    public SelectScreenRegionPage getScreenRegionPage(){
    	return this.screenRegionPage;
    }
    
    public AbstractSelectRenderingWidgetPage getRenderingSettingsPage(){
    	return this.renderingSettingsPage;
    }


    public RenderingSet getRenderingSet(){
        return renderingSet;
    }
    
    public void setRenderingSet(RenderingSet newRenderingSet){
        renderingSet = newRenderingSet;
    }

	public int getRenderingItemIndex() {
		return renderingItemIndex;
	}
	
	public void setRenderingItemIndex(int i){
		renderingItemIndex = i;
	}
	
	/**
	 * True only when the wizard was built around an existing item.
	 */
	public boolean isEditingRenderingItem(){
		return !isNew;
	}
}
