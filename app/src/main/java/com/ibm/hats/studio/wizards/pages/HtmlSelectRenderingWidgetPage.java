/*
 * Serves as the component and widget selection page for HTML rendering items, and builds a
 * full-page preview whose form depends on which wizard hosts the page. The composite is created
 * from the page's context flags. The preview branch then checks the wizard type. For insert
 * component, it copies the editor document, splices in a generated component tag at a computed
 * offset and runs a PreviewProcessor with Dojo data. For screen combination, it hands a fresh
 * rendering item to a blank pattern preview. For new rendering item, it places the item in the
 * wizard's rendering set and previews a fixed default-rendering page.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentWidgetComposite;
import com.ibm.hats.studio.composites.HtmlComponentWidgetComposite;
import com.ibm.hats.studio.composites.PreviewComposite;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.preview.PreviewProcessor;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class HtmlSelectRenderingWidgetPage extends AbstractSelectRenderingWidgetPage {
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
    public static final String CLASS_NAME = HtmlSelectRenderingWidgetPage.class.getName();

    /**
     * Set only by the second constructor, so it stays null when the page is built from a rendering
     * rule; it is handed to the HTML composite as is.
     */
    protected IFile transformationFile;
    
    protected PreviewComposite widgetPreview;
    
    protected String embeddedStyle = null;
    
    /** These are for the Dojo behavior for the Preview of the Component. */
    private ClassLoader classLoader;

    public HtmlSelectRenderingWidgetPage(RenderingRule renderingRule, RenderingItem renderingItem, 
    		BlockScreenRegion dynamicRegion, IProject project) {
        super(renderingRule, renderingItem, dynamicRegion, project);
        // Combines the project's classpath with this plugin's loader so widget classes of the
        // project can be found when Dojo requirements are gathered for the insert-component
        // preview.
        this.classLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
    }
    
    /**
     * Variant without a rule or dynamic region, used when the transformation file being edited is
     * known.
     */
    public HtmlSelectRenderingWidgetPage(RenderingItem renderingItem, IProject project, IFile transformationFile) {
        super(renderingItem, project);
        this.transformationFile = transformationFile;
        this.classLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
    }

    @Override
    protected AbstractComponentWidgetComposite createComponentWidgetComposite(Composite parent) {
		// Every context flag is evaluated once here from the hosting wizard, so the composite
		// reflects the wizard that exists when the page's controls are built.
		return new HtmlComponentWidgetComposite(parent, renderingItem, project, getHostScreen(), isInDefaultRendering(), isInGlobalRules(), isInScreenCombination(), isInInsertComponent(), 
				transformationFile,
				isInEditComponent(),isInCompactRendering(), isInTabbedFolder());
    }
    
    /**
     * Builds a preview of the whole page with the selected component and
     * widget, depending on which wizard hosts this page.
     */
    @Override
    protected void handleFullPagePreview() {
    	if (getWizard() instanceof InsertComponentWizard) {
			InsertComponentWizard parentWizard = (InsertComponentWizard)getWizard();
			IDocument oriDoc = parentWizard.getDocument();
			
			// Works on a copy of the editor text so the splice below never alters the user's open
			// document.
			IDocument doc = new Document(oriDoc.get());
			int pos = parentWizard.getCursorPosition();
			
			// Builds the item from the current selections and the region chosen on the wizard's
			// region page, not from the page's original rendering item.
			RenderingItem item = new RenderingItem(getSelectedComponentClassName(), getSelectedWidgetClassName(), parentWizard.getScreenRegionPage().getRegion(), getCompleteComponentSettings(), getCompleteWidgetSettings(), renderingItem.getTextReplacementList());
		    item.setApplyTextReplacement(renderingItem.isApplyTextReplacement());
		    // The replacement list is kept only while replacement is turned on, so a disabled
		    // setting adds no list to the generated tag.
		    if(!item.isApplyTextReplacement())
		    	item.setTextReplacementList(null);
			else
		    	item.setTextReplacementList(renderingItem.getTextReplacementList());
			HostScreen hs = getHostScreen();
			
			
			// Wraps the tag in a one-cell table so it forms its own block in the spliced page.
			String tag = "<table><tr><td>" + TransformationFunctions.generateComponentTag(item) + "</td></tr></table>";
			FindReplaceDocumentAdapter docAdapter;
			IRegion endIRegion;
			// A length of zero makes the replace below a pure insertion; only the edit path sets a
			// span to overwrite.
			int length = 0;
			try {
				docAdapter = new FindReplaceDocumentAdapter(doc);
				
				// Editing replaces the existing self-closing tag. From the cursor it searches
				// forward for "/>" and, when the cursor is not on "<HATS:Component", backward for
				// "<". For example, a tag at offset 100 whose "/>" is at 180 gives a length of 180
				// + 2 - 100 = 82.
				if(parentWizard.isEditingExistingComponent()) {
					endIRegion = docAdapter.find(pos,"/>",true,false,false,false);
					int index = endIRegion.getOffset();
					if(index != -1) {
						doc.get(pos, 20);
						int startIndex = 0;
						// Reading 20 characters throws if fewer remain after the cursor; that
						// exception is caught below, so the document is left without the new tag.
						if(!doc.get(pos, 20).startsWith("<HATS:Component")) {
							IRegion startIregion = docAdapter.find(pos,"<",false,true,false,false);
							startIndex = startIregion.getOffset();
							pos = startIndex;
						}
						length = index + 2 - pos;
					}
				}
				else {
					// A new insertion is placed relative to the page's form. The arguments select
					// a forward, case-insensitive search that matches neither whole words nor a
					// regular expression.
					IRegion startFormIregion = docAdapter.find(0, "<HATS:Form>",true,false,false,false);
					int startFormIndex = startFormIregion.getOffset();
					IRegion tableRegion = docAdapter.find(startFormIndex, "<TABLE", true, false, false, false);
					int firstTableIndex = -1;
					if(tableRegion!=null)
						firstTableIndex = tableRegion.getOffset();
					int endFormIndex = docAdapter.find(startFormIndex, "</HATS:Form>", true, false, false, false).getOffset();
					int endLastTableIndex = -1;
					if(firstTableIndex!=-1){
						// Searches backward from the form's end, so this finds the last closing
						// table tag inside the form.
						IRegion endTableRegion = docAdapter.find(endFormIndex,"</TABLE>",false,false,false,false);
						if(endTableRegion!=null)
							endLastTableIndex = endTableRegion.getOffset();
					}
					
					if(endLastTableIndex>-1){
						// With the cursor past the last table, the tag goes before the first table
						// and a newline separates it from that table.
						if(pos>endLastTableIndex){
							pos = firstTableIndex;
							tag = tag + "\n";
						} else {
							boolean inDesignView = false;
							
							// The active-editor chain may be null at any level; each level is
							// checked, and design view is assumed off when any is missing.
							IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
							if(wbWindow!=null){
								IWorkbenchPage wbPage = wbWindow.getActivePage();
								if(wbPage!=null){
									IEditorPart activeEditor = wbPage.getActiveEditor();
									if(activeEditor!=null && (activeEditor instanceof HTMLEditor)){
										// page type 0 is the editor's design page
										if(((HTMLEditor) activeEditor).getActivePageType()==0)
										{
											inDesignView = true;
										}
									}	
								}
							}
									
							if(inDesignView)
							{
								// In design view the tag becomes a table row and moves to just
								// after the next "</tr>". Failing that, it moves before
								// "</tbody>", or else to the last "</TABLE>".
								tag = "<tr><td>" + tag + "</td></tr>";
								IRegion nextEndRowTag = docAdapter.find(pos, "</tr>", true, false, false, false);
								if(nextEndRowTag!=null)
									pos = nextEndRowTag.getOffset() + nextEndRowTag.getLength();
								else{
									IRegion endTableTag = docAdapter.find(pos, "</tbody>", true, false, false, false);
									if(endTableTag!=null)
										pos = endTableTag.getOffset();
									else
										pos = endLastTableIndex;
								}
							}
						}
					} else {
						// With no table in the form, a cursor beyond the form's end is pulled back
						// to just before "</HATS:Form>".
						if(pos>endFormIndex){
							pos = endFormIndex;
							tag = tag + "\n";
						}
					}
				}
				doc.replace(pos, length, tag);	
			} catch (Exception e) {
				// Any failure while locating offsets or splicing is only printed; the preview
				// still runs on the copy as it stands.
				e.printStackTrace();
			}
						
			PreviewProcessor previewProcessor = new PreviewProcessor (parentWizard.getProject(), hs);
			IFile templateFile = PreviewUtilities.getTemplateFile(parentWizard.getProject(), parentWizard.getTransformation());
			// Get the parent location of the template so that we can set the include path
			String templateParentPath = null;
			String transformationParentPath = null;
			// A missing template or transformation leaves its include path null, and that null is
			// passed straight to the processor.
			if (templateFile != null) 
				templateParentPath = templateFile.getParent().getLocation().toOSString();
			if (parentWizard.getTransformation() != null)
				transformationParentPath = parentWizard.getTransformation().getParent().getLocation().toOSString();
			
			/*
			 * Use of Dojo Requires Information
			 */
			Set dojoRequires = new HashSet();
			Vector dojoStyleSheets = new Vector();
			// The widget class, loaded through the project class loader, fills both collections
			// with its Dojo modules and style sheets for the preview page.
			JspUpdateForDojo.getDojoInformationFromWidget(parentWizard.getProject(), item.widgetClassName, classLoader,
					dojoRequires,dojoStyleSheets);
			
			previewProcessor.setDojoInformation(dojoRequires, dojoStyleSheets);
			
			// The spliced copy stands in as the transformation body inside the project's template.
			previewProcessor.run(StudioFunctions.getContentFromFile(templateFile), templateParentPath, doc.get(), transformationParentPath);
			previewProcessor.preview(getContainer().getShell());
		}
        else if (getWizard() instanceof NewScreenCombinationWizard) {
        	// Screen combinations are previewed through a blank pattern, which reads the item from
        	// the wizard's attribute table.
        	ITransformationPattern pattern = new BlankTransformationPattern();
        	NewScreenCombinationWizard nscWiz = (NewScreenCombinationWizard) getWizard();
        	Hashtable tempHt = nscWiz.getAttributes();
        	RenderingItem item = new RenderingItem(getSelectedComponentClassName(), getSelectedWidgetClassName(), 
        			nscWiz.getRegionPage().getRegion(), getCompleteComponentSettings(), getCompleteWidgetSettings(), renderingItem.getTextReplacementList());
        	if (tempHt.containsKey("rendering item")) 
        		tempHt.remove("rendering item");
        	// The preview reads the item under the "rendering item" key, so the current selections
        	// replace any earlier entry.
        	tempHt.put("rendering item", item);
            if (tempHt != null) {
            	pattern.preview(getContainer().getShell(), tempHt);
            }
        }
        else if (getWizard() instanceof NewRenderingItemWizard){
        	NewRenderingItemWizard parentWizard = (NewRenderingItemWizard)getWizard();
        	// A fixed body with default rendering and a host keypad, so the preview shows how the
        	// rendering set treats the screen.
        	String transformContent = "<table><tr><td><HATS:DefaultRendering/></td></tr><tr><td align=\"center\"><HATS:HostKeypad /></td></tr></table>";
        	RenderingItem item = new RenderingItem(getSelectedComponentClassName(), getSelectedWidgetClassName(), parentWizard.getScreenRegionPage().getRegion(), getCompleteComponentSettings(), getCompleteWidgetSettings(), renderingItem.getTextReplacementList());
        	HostScreen hs = getHostScreen();
        	// We need to create a rendering set by inserting this item
        	RenderingSet set = parentWizard.getRenderingSet();
    		//Add the new component to the rendering set
    		if (parentWizard.getRenderingItemIndex() == -1)
    			set.add(0, item);
    		else
    			set.set(parentWizard.getRenderingItemIndex(), item);
    		
        	// An index of -1 means a new item, which is inserted at position 0. Any other index
        	// replaces the item at that position, and the processor then renders with this set.
        	PreviewProcessor previewProcessor = new PreviewProcessor (parentWizard.getProject(), hs, set);
			IFile templateFile = PreviewUtilities.getTemplateFile(parentWizard.getProject(), parentWizard.getTransformation());
			// Get the parent location of the template so that we can set the include path
			String templateParentPath = null;
			String transformationParentPath = null;
			if (templateFile != null) 
				templateParentPath = templateFile.getParent().getLocation().toOSString();
			if (parentWizard.getTransformation() != null)
				transformationParentPath = parentWizard.getTransformation().getParent().getLocation().toOSString();
			previewProcessor.run(StudioFunctions.getContentFromFile(templateFile), templateParentPath, transformContent, transformationParentPath);
			previewProcessor.preview(getContainer().getShell());
        }
    }

	@Override
	protected boolean shouldShowFullPagePreviewButton() {
		// The button is shown for the insert wizard only when it enables full-page previews,
		// always for the new-rendering-item wizard, and never for screen combinations, whatever
		// the earlier checks gave.
		boolean ret = getWizard() instanceof InsertComponentWizard 
			&& ((InsertComponentWizard) getWizard()).getFullPagePreviewEnabled();
		ret |= getWizard() instanceof NewRenderingItemWizard;   // A preview CAN be done in this context.
		if(getWizard() instanceof NewScreenCombinationWizard){
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Only the insert-component wizard can report a tabbed folder; every other wizard yields
	 * false.
	 */
	private boolean isInTabbedFolder(){
		boolean isInTabbedFolder = false;
		IWizard wizard = this.getWizard();
		if (wizard instanceof InsertComponentWizard)
			isInTabbedFolder = ((InsertComponentWizard) wizard).isInTabbedFolder();		
		return isInTabbedFolder;
	}
}
