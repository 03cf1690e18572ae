/*
 * Edits a host simulation file in a multi-page editor that has an overview page bound to an
 * HHostSimulator model and a source page holding the model's XML text. init reads the file into
 * the model through loadHostSimulator and records whether that failed. createPages adds the
 * overview page only when loading succeeded, so a broken file opens with the source page alone.
 * pageChange keeps the two views in step: leaving the source page re-parses its text into a fresh
 * model, and entering it regenerates the text from the model. The ignoreChanges flag stops
 * propertyChange from marking the editor dirty while the editor itself pushes the model into its
 * pages.
 */
package com.ibm.hats.studio.editors;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.editors.pages.HostSimulationOverviewPage;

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

/**
 * HostSimulationEditor
 * 
 */
public class HostSimulationEditor extends HMultiPageEditor implements IPropertyChangeListener  {
	
    /**
     * Copyright notice.
     */
    public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";
    /**
     * Name of HostSimulationEditor class.
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HostSimulationEditor";

    /**
     * DOM built from the file contents by loadHostSimulator; the model is constructed from it.
     */
    private Document doc;

    private Application application;

    private IProject project;

    /**
     * True while the editor updates pages itself, so propertyChange does not set the dirty flag.
     * Every path that sets it, including the early returns in pageChange, must clear it again.
     */
    private boolean ignoreChanges = false;

    /**
     * Current model; pageChange replaces it after each successful parse of the source text. It
     * stays null when the first load fails.
     */
    private HHostSimulator hostsim;
    
    private HostSimulationOverviewPage overviewPage;

    /**
     * Page shown before the current one, -1 until the first pageChange records an index.
     * pageChange compares it with sourcePageIndex to decide whether the source text must be parsed
     * again.
     */
    private int prevPageIndex = -1;

    private int overviewPageIndex;
    
    /**
     * Not assigned anywhere in this class, so it keeps the int default of 0, which both its getter
     * and pageChange read.
     */
    private int playbackSettingsPageIndex;
    

    /**
     * site and input are stored only when super.init returns normally.
     */
    IEditorSite site;

    IEditorInput input;

    /**
     * Constructor.
     */
    public HostSimulationEditor() {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#isSaveAsAllowed()
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Create the pages for this editor.
     */
    public void createPages() {

        // When loading failed, the overview page is not built and overviewPage stays null.
        if (!isInvalidData()) {
            
                overviewPage = new HostSimulationOverviewPage(this, HatsPlugin
                        .getString("HOST_SIMULATION_EDITOR_OVERVIEW_TAB"),
                        HatsPlugin.getString("HOST_SIMULATION_EDITOR_OVERVIEW_INSTRUCTIONS"));
                overviewPageIndex = addPage(overviewPage);
                setPageText(overviewPageIndex, overviewPage.getTitle());
                // The model is handed to the page before this editor registers as listener, so
                // events raised while the page fills cannot reach propertyChange.
                overviewPage.setHostSimulator(hostsim);
                overviewPage.addPropertyChangeListener(this);

                // refreshView also renames the tab to the file name, replacing the project-based
                // name set in init.
                refreshView();
            
        }
        // The source page is created whether or not the data is valid.
        createSourcePage();
        configurePagesForScrolling();
    }

    public void gotoMarker(IMarker marker) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#doSaveAs()
     */
    public void doSaveAs() {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void doSave(IProgressMonitor monitor) {
        //if data is invalid, then use the file contents only
        if (isInvalidData()) {
            // With invalid data there is no model to serialize, so the document text is saved as
            // it is.
            super.doSave(monitor);
            return;
        }

        try {
            // On the source page, the text is parsed first so that malformed XML throws here and
            // the save is abandoned with a dialog.
            if (getActivePage() == sourcePageIndex) {
                //get the document from the source
                ResourceLoader.convertStringToDocument(getSourceDocument().get());
            }
            // The document is set from hostsim; on the source page HMultiPageEditor.doSave then
            // replaces it with the source text, which is what gets saved.
            getDocument().set(hostsim.toXMLString());
            super.doSave(monitor);
        } catch (UnsupportedEncodingException uee) {
            MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                    "SOURCE_ERROR_UNSUPPORTED_ENCODING_MESSAGE", uee.getLocalizedMessage()));

        } catch (SAXParseException saxpe) {
            // Message, line and column are passed in this order as the message parameters.
            Object params[] = { saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()),
                    String.valueOf(saxpe.getColumnNumber()), };
            MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                    "SOURCE_ERROR_SAX_PARSE_EXCEPTION_MESSAGE", params));
        } catch (SAXException saxe) {
            MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                    "SOURCE_ERROR_SAX_EXCEPTION_MESSAGE", saxe.getLocalizedMessage()));
        } catch (Exception e) {
            // Any other failure, including one in toXMLString or the superclass save, is shown
            // with its localized message.
            MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                    "SOURCE_ERROR_EXCEPTION_MESSAGE", e.getLocalizedMessage()));
        }

    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        try {
            // Site and input are stored only when the superclass init succeeds; a non-file input
            // fails init, another failure is printed and loading still goes ahead.
            super.init(site, input);
            this.site = site;
            this.input = input;
        } catch (PartInitException e) {
            throw e;
        } catch (Exception e) {
            System.out.println("Ex in init: " + e);
        }
        // Only file inputs load a model. A non-file input leaves project and hostsim unset.
        if (input instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) input).getFile();
            this.project = file.getProject();
            setPartName(project.getName() + " " + HatsPlugin.getString("COMPONENT_SETTING_DIALOG"));
            loadHostSimulator();
        }

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.hats.studio.editors.HMultiPageEditor#pageChange(int)
     */
    @Override
    protected void pageChange(int newPageIndex) {

        IDocument document = getSourceDocument();
        // Set for the whole switch, because setHostSimulator and the document replacement below
        // would otherwise mark the editor dirty.
        ignoreChanges = true;

        // Leaving the source page builds a new model from its text. On any failure the editor
        // returns to the source page without updating prevPageIndex. The nested pageChange then
        // sees the source page as both previous and new page and only records the index.
        if (prevPageIndex == sourcePageIndex && newPageIndex != sourcePageIndex) {
            try {
                String text = document.get();
                Document tempdoc = ResourceLoader.convertStringToDocument(text);
                hostsim = new HHostSimulator(tempdoc);
                IFile file = ((IFileEditorInput) getEditorInput()).getFile();
                overviewPage.setHostSimulator(hostsim);
                document.removeDocumentListener(this);

            } catch (Exception e) {
                // A MacroException gets a fixed internal-error text; any other exception shows its
                // own message.
                if (e instanceof MacroException) {
                    MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                            HatsPlugin.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", HatsPlugin.getString("INTERNAL_MACRO_ERROR")));
                } else {
                    MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                            "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
                }
                document.addDocumentListener(this);
                ignoreChanges = false;
                setActivePage(sourcePageIndex);
                return;
            }
        } else if (prevPageIndex == playbackSettingsPageIndex) {
            
        }
        // Entering the source page regenerates its text from the model. The listener is removed
        // while the text is set and added back afterwards. With invalid data the existing text is
        // left untouched.
        if (newPageIndex == sourcePageIndex && prevPageIndex != sourcePageIndex) {
            if (!isInvalidData()) {
                String text = hostsim.toXMLString();
                IDocument srcdocument = getSourceDocument();
                srcdocument.removeDocumentListener(this);
                srcdocument.set(text);
                srcdocument.addDocumentListener(this);
            }
        } else if (newPageIndex == overviewPageIndex) {
            // Switching to the overview from a non-source page rebinds the same model.
            overviewPage.setHostSimulator(hostsim);
        }
        
        

        ignoreChanges = false;
        // Recorded only after a successful switch; the error path returns before this point.
        prevPageIndex = newPageIndex;

        super.pageChange(newPageIndex);
    }

    /**
     * Get the page index of the Overview page.
     * 
     * @return page index of Overview page
     */
    public int getOverviewPageIndex() {
        return overviewPageIndex;
    }

    /**
     * Get the page index of the Playback Settings page.
     * 
     * @return page index of Playback Settings page
     */
    public int getPlaybackSettingsPageIndex() {
        return playbackSettingsPageIndex;
    }

    /**
     * Set active page.
     * 
     * @param  pageIndex page index to set active
     */
    @Override
    public void setActivePage(int pageIndex) {
        super.setActivePage(pageIndex);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // The property name is read but not checked, so every change event from the overview page
        // marks the editor dirty unless ignoreChanges is set.
        if (ignoreChanges)
            return;
        event.getProperty();
        setIsDirty(true);
        return;

    }
    
    /**
     * Returns null when the input is not a file.
     */
    public IProject getProject() {
        if (getEditorInput() instanceof IFileEditorInput) {
            return ((IFileEditorInput) getEditorInput()).getFile().getProject();
        }
        return null;
    }

    @Override
    public void elementContentReplaced(Object element) {
        try {
            super.elementContentReplaced(element);
            if (application != null) {
                refreshView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void elementContentAboutToBeReplaced(Object element) {
        // Before the file content is replaced, unsaved model edits made on a form page are written
        // into the document so the superclass handles current text. On the source page the
        // document already holds the edits.
        if (isDirty() && getActivePage() != sourcePageIndex) {
            getDocument().set(hostsim.toXMLString());

        }
        super.elementContentAboutToBeReplaced(element);
    }

    @Override
    public void elementMoved(Object from, Object to) {
        // Same rule as above, applied before the file is moved.
        if (isDirty() && getActivePage() != sourcePageIndex) {
            getDocument().set(hostsim.toXMLString());
        }
        super.elementMoved(from, to);
    }

    /**
     * Reads the file through StudioResourceProvider into doc and builds the model. A missing DOM
     * is turned into a NullPointerException so it takes the same catch path as parse errors. That
     * path prints the trace, shows a dialog and marks the data invalid, which makes createPages
     * and doSave work from the source text only.
     */
    private void loadHostSimulator() {
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();

        try {
            IDocument document = getDocument();
            String text = document.get();

            InputStream inputStream = file.getContents();
            StudioResourceProvider frp = new StudioResourceProvider();
            if (inputStream != null)
                doc = frp.getDocumentFromStream(inputStream);

            if (doc == null) {
                // no document could be read from the file
                throw new NullPointerException();
            }
            hostsim = new HHostSimulator(doc);
            setInvalidData(false);

        } catch (Exception e) {
            e.printStackTrace();

            MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                    "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));

            setInvalidData(true);
        }

    }

    /**
     * Pushes the model into the overview page under ignoreChanges and names the tab after the
     * file. overviewPage must already exist and the input must be a file.
     */
    private void refreshView() {
        ignoreChanges = true;
        overviewPage.setHostSimulator(hostsim);
        ignoreChanges = false;
        IFile file = ((IFileEditorInput) getEditorInput()).getFile();
        IProject p = file.getProject();
        setPartName(file.getName());
    }
    
}
