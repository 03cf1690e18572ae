/*
 * Edits a macro file in a multi-page editor with an overview page and a handlers page, both bound
 * to the HMacro held by an HMacroWrapper, plus a source page holding its XML. The data counts as
 * invalid when the wrapper reports parse statistics or loading throws, and the two form pages are
 * created only for valid data. pageChange parses the source text again when the source page is
 * left. It turns each parse statistic into an error annotation and returns to the source page on
 * failure, and it regenerates the text when the source page is entered. doSave writes the macro
 * XML to the document, saves it, and may then run MacroBuilder.generateIO, depending on
 * preferences and project type.
 */
package com.ibm.hats.studio.editors;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.builders.MacroBuilder;
import com.ibm.hats.studio.composites.MacroHandlersComposite;
import com.ibm.hats.studio.editors.pages.MacroOverviewPage;
import com.ibm.hats.studio.misc.HMacroWrapper;

import java.io.InputStream;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * MacroEditor
 * 
 */
public class MacroEditor extends HMultiPageEditor implements StudioConstants, IPropertyChangeListener {
	
    /**
     * Copyright notice.
     */
    public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";
    /**
     * Name of MacroEditor class.
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.MacroEditor";

    /**
     * DOM from the most recent loadMacro. It is not cleared between calls, so a load whose stream
     * is null reuses the previous DOM.
     */
    private Document doc;

    /**
     * Current wrapper. loadMacro replaces it, and so do source re-parses in pageChange and doSave.
     */
    private HMacroWrapper macro;

    private MacroOverviewPage overviewPage;

    /**
     * Content of the handlers page
     */
    private MacroHandlersComposite handlersComposite;

    private int overviewPageIndex;

    /**
     * Page index of the handlers page
     */
    private int handlersPageIndex;

    /**
     * True while the editor updates pages or documents itself, so propertyChange does not mark the
     * editor dirty.
     */
    private boolean ignoreChanges = false;

    /**
     * -1 never equals a real page index, so the first pageChange is never skipped as a repeat.
     */
    private int prevPageIndex = -1;

    /**
     * Constructor.
     */
    public MacroEditor() {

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

        // Invalid data leaves overviewPage and handlersComposite null and shows only the source
        // page.
        if (!isInvalidData()) {
            
                overviewPage = new MacroOverviewPage(this, HatsPlugin.getString("MACRO_EDITOR_OVERVIEW_TAB"),
                        HatsPlugin.getString("MACRO_EDITOR_OVERVIEW_INSTRUCTIONS"));
                overviewPageIndex = addPage(overviewPage);
                setPageText(overviewPageIndex, overviewPage.getTitle());
                overviewPage.addPropertyChangeListener(this);
                
                HEditorPage handlersPage = new HEditorPage(this, HatsPlugin.getString("MACRO_EDITOR_OVERVIEW_PE_TAB"),
                        HatsPlugin.getString("MACRO_EDITOR_PE_INSTRUCTIONS"));
                // The composite is built inside the handlers page's content area; refreshView
                // later sets its project again before giving it the macro.
                handlersComposite = new MacroHandlersComposite(handlersPage.getContentArea(), getProject());

                handlersPageIndex = addPage(handlersPage);
                setPageText(handlersPageIndex, handlersPage.getTitle());

                handlersComposite.addPropertyChangeListener(this);
                
                // Fills both form pages under ignoreChanges, so filling them does not count as an
                // edit.
                refreshView();
            
        }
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

        //clean up error annotations
        HatsBuilder.deleteMacroErrorAnnotations(getSourceProvider().getAnnotationModel(getEditorInput()));

        // Held for the whole save, because refreshView and the document replacement below would
        // otherwise mark the editor dirty.
        ignoreChanges = true;

        // IO generation follows the AUTO_GENERATE_IO preference but is always off for plugin
        // projects.
        boolean generateIO = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_IO");;
        if (StudioFunctions.isPluginProject(getProject()))      {
            generateIO = false;
            
        }
        
        boolean generateEJBAccessBean = false;
        // The EJB access bean preference is read only for EJB projects; for other projects the
        // flag stays false.
        if (StudioFunctions.isEjbProject(getProject()))      {
            generateEJBAccessBean = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_EJB_ACCESS");
        }
        
        // Determine the number of total ticks
        int ticks = 1;
        if (generateIO)
            ticks++;
        if (generateEJBAccessBean)
            ticks += 4;

        monitor.beginTask("", ticks);

        // On the source page, the text is parsed into a new wrapper. Parse statistics mark the
        // data invalid, and a clean parse marks it valid and refreshes the form pages.
        if (getActivePage() == sourcePageIndex) {
            try {
                String text = getSourceDocument().get();
                Document tempdoc = ResourceLoader.convertStringToDocument(text);
                macro = new HMacroWrapper(tempdoc);
                if (macro.getParseStats() != null) {
                    setInvalidData(true);
                } else {
                    setInvalidData(false);
                    refreshView();
                }

                // Set again because refreshView clears the flag on its way out.
                ignoreChanges = true;
                // The regenerated XML replaces the typed text only when toXMLString returns
                // non-null; otherwise the raw source text is saved.
                String updated = macro.toXMLString();
                if (updated != null)
                    text = updated;

                IDocument document = getDocument();
                // The listener is removed across the document replacement and the save, and added
                // back afterwards.
                document.removeDocumentListener(this);
                document.set(text);

                super.doSave(monitor);

                document.addDocumentListener(this);
                ignoreChanges = false;
            } catch (SAXParseException se) {
                // Malformed XML is saved exactly as typed, with no dialog and no model update.
                super.doSave(monitor);

            } catch (Exception e) {
                // Any other failure shows a dialog and skips the save.
                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
                e.printStackTrace();

            }
        } else {
            // On a form page, the document is overwritten with the model's XML and saved against a
            // sub-monitor of one tick.
            IDocument document = getDocument();

            try {
                String text = macro.toXMLString();
                document.set(text);

                super.doSave(new SubProgressMonitor(monitor, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Execute the Macro Builder
        IDocument document = getDocument();

        // generateIO runs against the same monitor and receives the EJB flag, so the access bean
        // is produced only as part of IO generation.
        if (generateIO)
            MacroBuilder.generateIO(monitor, ((IFileEditorInput) getEditorInput()).getFile(), getEditorSite().getShell(),
                    null, generateEJBAccessBean);

        monitor.done();
        // Re-registered on every path, including ones where the source branch failed before adding
        // the listener back.
        document.addDocumentListener(this);

        ignoreChanges = false;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        try {
            super.init(site, input);
        } catch (PartInitException e) {
            throw e;
        } catch (Exception e) {
            System.out.println("Ex in init: " + e);
        }
        // Only file inputs load a macro. The tab is named after the file.
        if (input instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) input).getFile();
            loadMacro();
            setPartName(file.getName());
        }

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.hats.studio.editors.HMultiPageEditor#pageChange(int)
     */
    @Override
    protected void pageChange(int newPageIndex) {
        //disregard if we are moving to the same page again
        if (prevPageIndex == newPageIndex)
            return;

        ignoreChanges = true;

        // Leaving the source page for any other page re-parses the text.
        if (prevPageIndex == sourcePageIndex) {

            IDocument document = getSourceDocument();

            try {
                String text = document.get();
                Document tempdoc = ResourceLoader.convertStringToDocument(text);

                IFile file = ((IFileEditorInput) getEditorInput()).getFile();

                //clean up error annotations
                HatsBuilder.deleteMacroErrorAnnotations(getSourceProvider().getAnnotationModel(getEditorInput()));

                macro = new HMacroWrapper(tempdoc);

                // Non-null statistics mean the macro did not parse cleanly.
                Enumeration parseStats = macro.getParseStats();

                //if parse stats are not null, then the source contents are not valid
                if (parseStats != null) {
                    //set error annotations and display dialog
                    int line = -1;
                    int offset = document.get().indexOf("HAScript");
                    try {
                        line = document.getLineOfOffset(offset);
                    } catch (BadLocationException badLocation) {
                        badLocation.printStackTrace();
                    }
                    while (parseStats.hasMoreElements()) {
                        MacroParseStat mps = (MacroParseStat) parseStats.nextElement();
                        String txt = mps.getLineText();
                        // The "ERROR --" prefix is stripped from the annotation text.
                        if (txt.startsWith("ERROR --"))
                            txt = txt.substring("ERROR --".length());
                        // If getLineOffset rejects the computed line, the BadLocationException
                        // falls into the generic catch, which shows a dialog and returns to the
                        // source page.
                        HatsBuilder.createMacroErrorAnnotation(getSourceProvider().getAnnotationModel(getEditorInput()),
                                txt, getSourceDocument().getLineOffset(mps.getLineNum() + line - 1));
                    }

                    // After all errors are annotated, a dialog appears and the editor goes back to
                    // the source page without recording prevPageIndex. The invalid-data flag is
                    // left as it was.
                    MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin
                            .getString("SOURCE_ERROR_MESSAGE", HatsPlugin.getString("INTERNAL_MACRO_ERROR")));
                    document.addDocumentListener(this);
                    ignoreChanges = false;
                    setActivePage(sourcePageIndex);
                    return;
                }
                // The name comes from the file path, not from the source text, so a name typed in
                // the XML is overridden.
                String name = getMacroName(file);
                macro.setName(name);
                setInvalidData(false);
                if (overviewPage != null)
                    overviewPage.setMacro(macro.getHMacro());
                if (handlersComposite != null)
                    handlersComposite.setMacro(macro.getHMacro());

                // The listener stays removed while a form page is shown. The source-page branch
                // adds it back on return.
                document.removeDocumentListener(this);

            } catch (SAXParseException e) {
                // Existing annotations are replaced by one carrying the SAX message.
                HatsBuilder.deleteMacroErrorAnnotations(getSourceProvider().getAnnotationModel(getEditorInput()));
                HatsBuilder.createMacroErrorAnnotation(getSourceProvider().getAnnotationModel(getEditorInput()),
                        e.getLocalizedMessage(), e.getLineNumber());

                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
                document.addDocumentListener(this);
                ignoreChanges = false;
                setActivePage(sourcePageIndex);
                return;
            } catch (Exception e) {

                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
                document.addDocumentListener(this);
                ignoreChanges = false;
                setActivePage(sourcePageIndex);
                return;
            }

        }

        // Entering the source page regenerates its text from the model when the data is valid;
        // invalid data leaves the typed text in place.
        if (newPageIndex == sourcePageIndex) {
            if (!isInvalidData()) {
                String text = macro.toXMLString();
                IDocument srcdocument = getSourceDocument();
                srcdocument.removeDocumentListener(this);
                srcdocument.set(text);
                srcdocument.addDocumentListener(this);
            }
        } else {
            // A form page cannot be shown while the data is invalid, for example after loading a
            // broken file. The editor reports this and returns to the source page.
            if (isInvalidData()) {
                //revert to source page
                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "SOURCE_ERROR_MESSAGE", HatsPlugin.getString("INTERNAL_MACRO_ERROR")));
                getSourceDocument().addDocumentListener(this);
                ignoreChanges = false;
                setActivePage(sourcePageIndex);
                return;
            }
            //pick up the changes
            if (newPageIndex == overviewPageIndex) {
                // Only the overview page is rebound here; the handlers composite keeps its
                // existing macro.
                overviewPage.setMacro(macro.getHMacro());
            }

        }

        ignoreChanges = false;
        // Recorded only after a successful switch.
        prevPageIndex = newPageIndex;
        super.pageChange(newPageIndex);
    }

    public IProject getProject() {
        if (getEditorInput() instanceof IFileEditorInput) {
            return ((IFileEditorInput) getEditorInput()).getFile().getProject();
        }
        return null;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (ignoreChanges)
            return;

        // Every event from either form page marks the editor dirty unless ignoreChanges is set.
        setIsDirty(true);
    }

    /*
     * Derives the name of the macro from the macro file.
     */
    private static String getMacroName(IFile file) {
        Path p = new Path(PathFinder.getMacroFolder(file.getProject()));
        return file.getProjectRelativePath().removeFirstSegments(p.segmentCount()).removeFileExtension().toString();
    }

    /**
     * Null when createPages skipped the form pages.
     */
    public Control getOverviewPage() {
        return overviewPage;
    }

    public Control getHandlersPage() {
        return handlersComposite;
    }

    /**
     * init calls this before the pages exist. It reads the file into doc, wraps it, names the
     * macro from its path and sets the invalid flag from the parse statistics. A missing DOM is
     * raised as a NullPointerException so it shares the error dialog. A MacroException gets a
     * fixed internal-error text, and any failure marks the data invalid.
     */
    public void loadMacro() {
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
            macro = new HMacroWrapper(doc);
            String name = getMacroName(file);
            macro.setName(name);
            if (macro.getParseStats() == null)
                setInvalidData(false);
            else
                setInvalidData(true);

        } catch (Exception e) {
            e.printStackTrace();

            if (e instanceof MacroException)
                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "MACRO_INVALID_DATA_ERROR_MESSAGE", HatsPlugin.getString("INTERNAL_MACRO_ERROR")));
            else
                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                        "SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
            setInvalidData(true);
        }

    }

    /**
     * Refreshes the pages with the current macro.
     */
    public void refreshView() {
        // The null checks let this run before the form pages exist. It requires a non-null macro
        // and a file input.
        ignoreChanges = true;

        //reset handlers page pages
        if (overviewPage != null)
            overviewPage.setMacro(macro.getHMacro());
        if (handlersComposite != null) {
            handlersComposite.setProject(getProject());
            handlersComposite.setMacro(macro.getHMacro());
        }

        ignoreChanges = false;

        IFile file = ((IFileEditorInput) getEditorInput()).getFile();

        setPartName(file.getName());

    }

    @Override
    public void elementContentReplaced(Object element) {
        // After the file changes underneath, the macro is reloaded from disk. If the reload
        // throws, macro keeps its previous value, so the pages are refreshed with that.
        super.elementContentReplaced(element);
        loadMacro();
        if (macro != null) {
            refreshView();
        }
    }

    @Override
    public void elementContentAboutToBeReplaced(Object element) {
        // Before replacement, unsaved form-page edits are written into the document; on the source
        // page the document already holds them.
        if (isDirty() && getActivePage() != sourcePageIndex) {
            getDocument().set(macro.toXMLString());

        }
        super.elementContentAboutToBeReplaced(element);
    }

    @Override
    public void elementMoved(Object from, Object to) {
        // Same rule as above, applied before the file is moved.
        if (isDirty() && getActivePage() != sourcePageIndex) {
            getDocument().set(macro.toXMLString());
        }
        super.elementMoved(from, to);
    }

    /**
     * Macro error annotations are removed before the superclass dispose, so none remain on the
     * annotation model after the editor closes.
     */
    @Override
    public void dispose() {
        //clean up error annotations
        HatsBuilder.deleteMacroErrorAnnotations(getSourceProvider().getAnnotationModel(getEditorInput()));
        super.dispose();
    }

}
