/*
 * Edits a REST service mapping XML file through a form page and a source page that share one
 * RestMappingHandler model. init reads the file into the handler, and marks the data invalid if
 * that fails. createPages adds the form page only for valid data, and always adds the source page
 * after it. Page switches move content between the two views: leaving the source page reparses its
 * text into a new handler, and entering it serializes the handler back. Saving writes the
 * handler's XML into the document before the inherited save, and form property changes mark the
 * editor dirty unless ignoreChanges is set.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.composites.RestfulServiceMappingComposite;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class RestfulServiceMappingEditor extends HMultiPageEditor implements IPropertyChangeListener {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.RestfulServiceMappingEditor";

    /**
     * Parsed DOM of the file; loadRestMapping fills it, and pageChange replaces it with the
     * handler's current DOM before serializing that DOM to the source page.
     */
    private org.w3c.dom.Document doc;

    private IProject project;

    // Page Controls
    private boolean ignoreChanges = false;

    // Restful Mappping file.
    private RestMappingHandler restMappingHandler;
    
    RestfulServiceMappingComposite restfulServiceMappingComposite;

    HEditorPage restPage;

    /**
     * Index returned by addPage for the form page; it keeps its default value when invalid data
     * stops the form page from being created.
     */
    private int restPageIndex;

    IEditorSite site;

    IEditorInput input;

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * When loadRestMapping has marked the file invalid, the form page is skipped and only the
     * source page is built, so the XML can still be edited there.
     */
    public void createPages() {
    	if (!isInvalidData()) {
	        restPage = new HEditorPage(this, HatsPlugin
	                .getString("Restful_service_mapping_page_title"), HatsPlugin
	                .getString("Restful_service_mapping_page_desc"));
	        restfulServiceMappingComposite = new RestfulServiceMappingComposite(
	                restPage.getContentArea(), getProject());
	        restfulServiceMappingComposite.setEditor(this);
	        restPageIndex = addPage(restPage);
	        // The form page is the first page added, so its index is 0 here.
	        setPageText(0, restPage.getTitle());
	        // Edits made in the composite reach propertyChange, which marks the editor dirty.
	        restfulServiceMappingComposite.addPropertyChangeListener(this);
    	}
        createSourcePage();
        configurePagesForScrolling();
    }

    public void gotoMarker(IMarker marker) {
    	
    }

    public void doSaveAs() {
    	
    }

    public void doSave(IProgressMonitor monitor) {
    	// With invalid data there is no usable handler, so the inherited save runs on the document
    	// as it stands.
    	if (isInvalidData()) {
    		super.doSave(monitor);
    		return;
    	}
        try {
        	// On the source page the text is parsed only to check it; a parse error jumps to the
        	// matching dialog below, and neither the document update nor the save happens.
        	if (getActivePage() == sourcePageIndex) {
	          	//need to check if source page has invalid information
        		ResourceLoader.convertStringToDocument(getSourceDocument().get());
	           }
        	getDocument().set(restMappingHandler.toXMLString());
            super.doSave(monitor);
        }        
        catch (UnsupportedEncodingException uee) {
            MessageDialog.openError(getSite().getShell(), 
                                    HatsPlugin.getString("SOURCE_ERROR_TITLE"), 
                                    HatsPlugin.getString("SOURCE_ERROR_UNSUPPORTED_ENCODING_MESSAGE", 
                                                         uee.getLocalizedMessage()));
        }
        catch (SAXParseException saxpe) {
          // Parse errors report the parser's message together with the line and column where it
          // stopped.
          Object[] params = new Object[] { saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()), String.valueOf(saxpe.getColumnNumber()) };                                                        
          MessageDialog.openError(getSite().getShell(), 
                                  HatsPlugin.getString("SOURCE_ERROR_TITLE"), 
                                  HatsPlugin.getString("SOURCE_ERROR_SAX_PARSE_EXCEPTION_MESSAGE", params));
        }
        catch (SAXException saxe) {
            MessageDialog.openError(getSite().getShell(),
                                    HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                                    HatsPlugin.getString("SOURCE_ERROR_SAX_EXCEPTION_MESSAGE", saxe.getLocalizedMessage()));
        }
        catch (Exception e) {
            MessageDialog.openError(getSite().getShell(),
                                    HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                                    HatsPlugin.getString("SOURCE_ERROR_EXCEPTION_MESSAGE", e.getLocalizedMessage()));
        }

    }

    @Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    	// Failures other than PartInitException are only printed, so the file is still loaded
    	// below.
    	try {
	    	super.init(site, input);
	    	this.site = site;
	    	this.input = input;
    	} catch (PartInitException e) {
    		throw e;
    	} catch (Exception e) {
    		System.out.println("Ex in init: " + e);
   		}
    	IFile file;
		if (input instanceof IFileEditorInput) {
			file = ((IFileEditorInput) input).getFile();
			project = file.getProject();
			setPartName(HatsPlugin.getString("Restful_service_mapping_node"));
			// This runs before createPages, so isInvalidData is already decided when the pages are
			// built.
			loadRestMapping();
		}		
    }
   
    @Override
    protected void pageChange(int newPageIndex) {
        IDocument document = getSourceDocument();        
        // Set for the whole switch so document and composite updates are not taken as user edits;
        // the error exit and the normal end both clear it.
        ignoreChanges = true;
        if (newPageIndex == restPageIndex && !isInvalidData()) {
          //need to check if source page has invalid information
            try {
                String text = document.get();
                // Reparsing the source text means edits made there replace the handler that the
                // form page shows.
                Document tempdoc = ResourceLoader.convertStringToDocument(text);
                restMappingHandler = new RestMappingHandler(tempdoc, false);
                restfulServiceMappingComposite.setRestfulMapping(restMappingHandler);
                document.removeDocumentListener(this);
            }
            catch (Exception e) {
                MessageDialog.openError(getSite().getShell(),
                        HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                        HatsPlugin.getString("SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
                // On a parse error the listener is reattached and the editor goes back to the
                // source page, so the faulty text stays in front of the user.
                document.addDocumentListener(this);
                ignoreChanges = false;                
                setActivePage(sourcePageIndex);
                return;
            }
        }
        else if (newPageIndex == sourcePageIndex && !isInvalidData()) {
        	// remove document listener prior to update document
            document.removeDocumentListener(this);
            // The listener is detached first, so setting the serialized text does not send change
            // events back into this editor.
            doc = restMappingHandler.toDocument();
            String text = ResourceLoader.convertDocumentToString(doc);
            //update document contents
            document.set(text);            
            // when done, add the document listerner back
            document.addDocumentListener(this);          
        }
        ignoreChanges = false;
        super.pageChange(newPageIndex);
    }

    public int getrestPageIndex() {
        return restPageIndex;
    }

    public void setActivePage(int pageIndex) {
        super.setActivePage(pageIndex);
    }

    /**
     * Any property change from the form page marks the editor dirty, except while the editor
     * itself is updating the views.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (ignoreChanges)
            return;
        boolean dirty = true;
        event.getProperty();
        setIsDirty(dirty); 
    }

    public IProject getProject() {
        if (getEditorInput() instanceof IFileEditorInput)
            return ((IFileEditorInput) getEditorInput()).getFile().getProject();
        return null;
    }

    /**
     * A null stream or a null parse result ends in an exception, so each failure shows the error
     * dialog and sets the invalid-data flag that createPages and doSave check.
     */
    public void loadRestMapping() {
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();
        try {
            InputStream inputStream = file.getContents();
             new StudioResourceProvider();
            if (inputStream != null)
            	doc = StudioResourceProvider.getDocumentFromStream(inputStream);
            if (doc == null) {
            	throw new NullPointerException();
            }
            restMappingHandler = new RestMappingHandler(doc, false);
            setInvalidData(false);
        }
        catch (Exception e) {
        	e.printStackTrace();
            MessageDialog.openError(getSite().getShell(), 
                                   HatsPlugin.getString("SOURCE_ERROR_TITLE"), 
                                   HatsPlugin.getString("SOURCE_ERROR_MESSAGE", 
                                                        e.getLocalizedMessage()));
            setInvalidData(true);
        }
    }

    /**
     * Pushes the current handler into the form page without marking the editor dirty, then resets
     * the tab title to the file name.
     */
    public void refreshView() {
        // Flag to prevent property changes from marking file dirty.
        ignoreChanges = true;
        restfulServiceMappingComposite.setRestfulMapping(restMappingHandler);
        ignoreChanges = false;

        // Reset the part name to the name of the file.
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();
        file.getProject();
        setPartName(file.getName());
    }    
}
