/*
 * Supplies the HTML-specific parts of the rendering-component selection page: it builds the HTML
 * component composite and implements full-page preview for whichever wizard hosts the page. Under
 * an insert-render wizard it copies the editor document, splices a generated render tag in at the
 * cursor (replacing the existing tag when editing) and previews the result with the project
 * template. Under a new-rendering-item wizard it puts the item into the wizard's rendering set and
 * previews a fixed transformation snippet. Under a screen-combination wizard it passes the item to
 * a blank pattern's preview. shouldShowFullPagePreviewButton controls the preview button for the
 * same wizard types.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentComposite;
import com.ibm.hats.studio.composites.HtmlComponentComposite;
import com.ibm.hats.studio.composites.PreviewComposite;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.preview.PreviewProcessor;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.wizards.InsertRenderWizard;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.widgets.Composite;

public class HtmlSelectRenderingComponentPage extends AbstractSelectRenderingComponentPage {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = HtmlSelectRenderingComponentPage.class.getName();
	
	/**
	 * Set only by the second constructor, so it stays null for pages built with the rule and
	 * region constructor.
	 */
	protected IFile transformationFile;
	protected PreviewComposite widgetPreview;
	protected String embeddedStyle = null;
	
	public HtmlSelectRenderingComponentPage(RenderingRule rule, 
		RenderingItem ri, BlockScreenRegion region, IProject project) 
	{
		super(rule, ri, region, project);
	}

	public HtmlSelectRenderingComponentPage(RenderingItem ri, 
			IProject project, IFile transformationFile) 
	{
		super(ri, project);
		this.transformationFile = transformationFile;
	}
	
	@Override
	protected AbstractComponentComposite createComponentComposite(Composite parent){
		// Passes the superclass's context flags so the composite adapts to the wizard it is shown
		// in.
		return new HtmlComponentComposite(parent, renderingItem, project, 
				getHostScreen(),
				isInDefaultRendering(), isInGlobalRules(), isInScreenCombination(),
				isInInsertRender(), transformationFile,
				isInEditRender(), isInCompactRendering());	
	}
	
	/**
	 * The root handling method for full page preview
	 */
	@Override
	protected void handleFullPagePreview() {
		if (getWizard() instanceof InsertRenderWizard){
			InsertRenderWizard parentWizard = (InsertRenderWizard) getWizard();
			IDocument oriDoc = parentWizard.getDocument();
			// Works on a copy, so the splice below never changes the editor's document.
			IDocument doc = new Document(oriDoc.get());
			int pos = parentWizard.getCursorPosition();					
			RenderingItem item = new RenderingItem(getSelectedComponentClassName(), "",
				parentWizard.getScreenRegionPage().getRegion(), 
					getCompleteComponentSettings(), new Properties(),
					renderingItem.getTextReplacementList());
			item.setApplyTextReplacement(renderingItem.isApplyTextReplacement());
			// With text replacement off, the list is cleared so the generated tag carries no
			// replacements.
			if(!item.isApplyTextReplacement()){
				item.setTextReplacementList(null);	
			} else {
				item.setTextReplacementList(
						renderingItem.getTextReplacementList());
			}
			HostScreen hs = getHostScreen();
			String tag = TransformationFunctions.generateRenderTag(item);
			// Zero means a pure insert; it is set nonzero only when an existing tag is replaced.
			int length = 0;
			try {
				FindReplaceDocumentAdapter docAdapter = new FindReplaceDocumentAdapter(doc);
				if (parentWizard.isEditingExistingComponent()) {
					// Offset of the first "/>" at or after the cursor, taken as the end of the tag
					// being edited.
					int index = docAdapter.find(pos, "/>", true, false, false, false).getOffset();
					if(index != -1) {
						doc.get(pos, 20);
						int startIndex = 0;
						if (!(doc.get(pos, 20).startsWith("<HATS:Render"))){
							//the cursor is not at the start of the render tag,
							//so move back to the preceding '<'
							pos = docAdapter.find(pos, "<", false, true, false, false).getOffset();
						}
						// Replacement span runs from the tag start through "/>"; with pos 100 and
						// "/>" at 140, length is 42.
						length = index + 2 - pos;
					}
				} else {
					// Search for the first <TABLE> after the occurance of the <HATS:Form> tag
					int startFormIndex = docAdapter.find(0, "<HATS:Form>", true, false, false, false).getOffset();
					int firstTableIndex = -1;
					IRegion tableRegion = docAdapter.find(startFormIndex, "<TABLE", true, false, false, false);
					if(tableRegion!=null){
						firstTableIndex = tableRegion.getOffset();
					}
					// Search for the occurance of the </HATS:Form> tag
					int endFormIndex = docAdapter.find(startFormIndex, "</HATS:Form>", true, false, false, false).getOffset();

					//search backwards from </HATS:Form> for the last </TABLE> tag
					//endLastTableIndex == -1 means there is no <TABLE> tag, or the </TABLE>
					//tag is missing
					int endLastTableIndex = -1;
					if (firstTableIndex!=-1){
						// Searches backwards from the closing form tag, so it finds the last
						// closing table tag inside the form.
						IRegion endTableRegion = docAdapter.find(endFormIndex, "</TABLE>", false, false, false, false);
						if(endTableRegion!=null){
							endLastTableIndex = endTableRegion.getOffset();
						}
					}


					if(endLastTableIndex > -1){
						//if the rendering position is past the last </TABLE> tag
						//the rendering component is inserted before the first table
						if(pos>endLastTableIndex){
							// A cursor after the last table moves to just before the first table,
							// and a newline is added so the tag sits on its own line.
							pos = firstTableIndex;
							tag = tag + "\n";
						}
					} else {
						//if there is no closed table
						//the rendering component is inserted before the </HATS:Form> tag
						if (pos>endFormIndex)
						{
							// With no closed table, a cursor past the form's end moves to just
							// before the closing form tag.
							pos = endFormIndex;
							tag = tag + "\n";
						}
					}
				}

				// Any exception during the search or splice is only printed, and the preview still
				// runs on the document as it stands.
				doc.replace(pos, length, tag);
			} catch (Exception e) {
				e.printStackTrace();
			}
			PreviewProcessor previewProcessor = new PreviewProcessor(parentWizard.getProject(), hs);
			IFile templateFile = PreviewUtilities.getTemplateFile(parentWizard.getProject(), parentWizard.getTransformation());
			String templateParentPath = null;
			String transformationParentPath = null;
			// Without a template file, the template parent path stays null and the file content is
			// read from null.
			if(templateFile!=null){
				templateParentPath = templateFile.getParent().getLocation().toOSString();
			}
			if (parentWizard.getTransformation() != null) {
				transformationParentPath = parentWizard.getTransformation().getParent().getLocation().toOSString();
			}
			previewProcessor.run(
					StudioFunctions.getContentFromFile(templateFile),
					templateParentPath, doc.get(), transformationParentPath);
			previewProcessor.preview(getContainer().getShell());
		} else if (getWizard() instanceof NewScreenCombinationWizard){
			ITransformationPattern pattern = new BlankTransformationPattern();
			NewScreenCombinationWizard nscWiz = 
			(NewScreenCombinationWizard) getWizard();
			Hashtable tempHt = nscWiz.getAttributes();
			RenderingItem item = new RenderingItem(getSelectedComponentClassName(), "",
					nscWiz.getRegionPage().getRegion(), getCompleteComponentSettings(), 
					new Properties(), renderingItem.getTextReplacementList());
			// The item is stored under this key in the wizard's own attribute table, which the
			// pattern preview reads.
			if(tempHt.containsKey("rendering item")){ 
				tempHt.remove("rendering item");
			}
			tempHt.put("rendering item", item); 
			if(tempHt != null){
				pattern.preview(getContainer().getShell(),tempHt); 
			}
		} else if (getWizard() instanceof NewRenderingItemWizard){
			NewRenderingItemWizard parentWizard = (NewRenderingItemWizard) getWizard();
			// Fixed snippet wrapping default rendering and a host keypad in a table, so the
			// preview shows the rendering set applied to the host screen.
			String transformContent = "<table><tr><td><HATS:DefaultRendering/></td></tr><tr><td align=\"center\"><HATS:HostKeypad /></td></tr></table>";
			RenderingItem item = new RenderingItem(getSelectedComponentClassName(), "",
					parentWizard.getScreenRegionPage().getRegion(), getCompleteComponentSettings(), 
					new Properties(), renderingItem.getTextReplacementList()); 
			HostScreen hs = getHostScreen();
			RenderingSet set = parentWizard.getRenderingSet();
			// An index of -1 marks a new item, which is inserted at position 0; otherwise the item
			// being edited is replaced in place in the wizard's set.
			if(parentWizard.getRenderingItemIndex() == -1){
				set.add(0, item);
			} else {
				set.set(parentWizard.getRenderingItemIndex(), item);
			}
			PreviewProcessor previewProcessor = new PreviewProcessor(parentWizard.getProject(), hs, set);
			IFile templateFile = PreviewUtilities.getTemplateFile(
									parentWizard.getProject(),
									 parentWizard.getTransformation());
			String templateParentPath = null;
			String transformationParentPath = null;
			if(templateFile!=null){
				templateParentPath = templateFile.getParent().getLocation().toOSString();
			}
			if (parentWizard.getTransformation() != null) {
				transformationParentPath = parentWizard.getTransformation().getParent().getLocation().toOSString();
			}
			previewProcessor.run(
					StudioFunctions.getContentFromFile(templateFile),
					templateParentPath, transformContent, transformationParentPath);
			previewProcessor.preview(getContainer().getShell());
		}
	}
	
	@Override
	protected boolean shouldShowFullPagePreviewButton(){
		// Shown for an insert-render wizard only when it enables full-page preview, always for a
		// new-rendering-item wizard, and never for a screen-combination wizard, which overrides
		// the earlier result.
		boolean ret = getWizard() instanceof InsertRenderWizard && 
			((InsertRenderWizard) getWizard()).getFullPagePreviewEnabled();
		ret |= getWizard() instanceof NewRenderingItemWizard;
		if (getWizard() instanceof NewScreenCombinationWizard) {
			ret = false;
		}
		return ret;
	}
}
