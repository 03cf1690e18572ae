/*
 * Edits one event definition as a multi-page form editor with an XML source page, keeping one
 * in-memory event object and the source text in step. init parses the editor document into myEvent
 * through loadEvent. createPages adds an overview page, then tabs chosen by the event's runtime
 * type, then the source page, and refreshView pushes the event into every tab it created. Form
 * widgets report edits through propertyChange, which writes them into the shared myEvent and marks
 * the editor dirty. pageChange and doSave re-parse the source text into a fresh event when leaving
 * or saving from the source tab, and serialize the event back into it when entering it;
 * bIgnoreChanges mutes propertyChange while the editor itself fills widgets.
 */
package com.ibm.hats.studio.editors;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.events.BlankScreenEvent;
import com.ibm.hats.common.events.ConnectEvent;
import com.ibm.hats.common.events.DisconnectEvent;
import com.ibm.hats.common.events.ErrorEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.common.events.StartEvent;
import com.ibm.hats.common.events.StopEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.EndScreenRecoCriteriaComposite;
import com.ibm.hats.studio.composites.GlobalRulesComposite;
import com.ibm.hats.studio.composites.HActionListComposite;
import com.ibm.hats.studio.composites.NavigationComposite;
import com.ibm.hats.studio.composites.NextScreenComposite;
import com.ibm.hats.studio.composites.ScreenRecoCriteriaComposite;
import com.ibm.hats.studio.composites.TextReplacementComposite;
import com.ibm.hats.studio.editors.pages.ComponentWidgetPage;
import com.ibm.hats.studio.editors.pages.EventOverviewPage;
import com.ibm.hats.studio.rcp.codegen.RCPTransformationModifier;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A multi-page editor for HATS events.
 */
public class EventEditor extends HMultiPageEditor implements IPropertyChangeListener  {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.EventEditor"; //$NON-NLS-1$

    /**
     * The event being edited. It is replaced by a new object whenever source text is re-parsed, so
     * each tab that keeps a reference must be handed the new object through its setter; otherwise
     * later widget edits would go to a stale event.
     */
    private HEvent myEvent;
    /**
     * Project node looked up in createPages and elementContentReplaced; refreshView hands its
     * project to the action list, and the overview and rendering pages receive it at construction.
     */
    private ProjectNode node;

    // true when the host code page is bidirectional
    private boolean isBidi = false;

    /**
     * Property names that propertyChange compares with e.getProperty(); add, edit and remove from
     * a recognition composite carry a whole new screen description, while the associated-screen
     * name signals that a different screen capture was chosen.
     */
    public static final String EVENT_ADD = "add"; //$NON-NLS-1$
    public static final String EVENT_EDIT = "edit"; //$NON-NLS-1$
    public static final String EVENT_REMOVE = "remove"; //$NON-NLS-1$
    public static final String EVENT_ASSOCIATED_SCREEN = "associated screen"; //$NON-NLS-1$

    // pages
    private EventOverviewPage overviewPage = null;
    /**
     * Tab composites stay null when the event type gets no such tab, and propertyChange,
     * refreshView and elementContentReplaced test them for null to tell whether the tab exists.
     */
    private ScreenRecoCriteriaComposite recoComposite = null;
    private HActionListComposite actionListComposite = null;
    private GlobalRulesComposite globalRulesComposite = null;
    private TextReplacementComposite textReplacementComposite = null;
    private NextScreenComposite nextScreenComposite = null;
    private EndScreenRecoCriteriaComposite reco2Composite = null;
    private ComponentWidgetPage componentPage = null;
    private NavigationComposite navigationComposite = null;

    /**
     * Index of the page shown before the current switch; pageChange compares it with
     * sourcePageIndex to decide whether the source text must be parsed back into the event. -1
     * means no page has been shown yet.
     */
    private int prevPage = -1;
    /**
     * Page indices returned by addPage. A tab that is never created keeps the int default of 0, so
     * in pageChange the checks against the global rules and text replacement indices are also tied
     * to the event type.
     */
    private int indexOverviewPage;
    private int indexRecoPage;
    private int indexReco2Page;
    private int indexActionsPage;
    private int indexComponentPage;
    private int indexNavPage;
    private int indexGlobalRulesPage;
    private int indexTextReplacementPage;
    private int indexNextScreenPage;
    /**
     * Held true while the editor itself writes event data into widgets or the source document;
     * propertyChange returns at once while it is set, so those programmatic updates are neither
     * copied back into the event nor counted as edits that dirty the editor.
     */
    private boolean bIgnoreChanges = false;

    private IFile myFile;
    private Application application;
    private IProject project;
    /**
     * init takes the name from getEventName with true and cuts it at the first dot, so "a.b.c"
     * becomes "a"; loadEvent and refreshView later reset it from getEventName with false. doSave
     * reapplies it to each re-parsed event.
     */
    private String myEventName;

    /**
     * Text picture of the selected host screen, one row per line, built by getPreviewText and
     * given to the text replacement composite; rebuilt whenever the associated screen changes in
     * propertyChange.
     */
    private String previewText = null;

    /**
     * Resource keys for the global rules tab title and its instruction text, looked up through
     * HatsPlugin.getString in createPages.
     */
    private final String ProjectEditorGlobalRulesTab          = "PROJECT_EDITOR_GLOBAL_RULES_TAB"; //$NON-NLS-1$
    private final String ProjectEditorGlobalRulesInstructions = "PROJECT_EDITOR_GLOBAL_RULES_INSTRUCTIONS"; //$NON-NLS-1$

    /**
     * Created only for projects whose JSR portlet version begins with "2."; doSave saves it after
     * the event file and dispose undoes it if the editor closes with unsaved changes.
     */
    private PortletEventController portletEventController;
    
    /**
     * Initializes the editor and loads the event from the file input.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // A PartInitException from the superclass is rethrown so the editor fails to open, while
        // any other exception is only printed and initialization goes on to read the file.
        try {
            super.init(site, input);
        } catch(PartInitException e) {
            throw e;
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Only file inputs are loaded; for any other input myFile, project, application and
        // myEvent remain null.
        if (input instanceof IFileEditorInput) {
            myFile = ((IFileEditorInput) input).getFile();
            myEventName = StudioFunctions.getEventName(myFile, true);
            setTitle( myEventName );
            //strip out the extension
            myEventName = myEventName.substring(0, myEventName.indexOf("."));  //$NON-NLS-1$
            project = myFile.getProject();
            ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
            // The application model supplies the default host connection, whose code page
            // createPages and propertyChange test to decide bidirectional handling, and the screen
            // recognize event list shown on the next screen tab.
            application = loader.getApplication(project.getName(), true, true);

            // loadEvent parses the document text and sets the invalid-data flag that createPages
            // and doSave test before touching myEvent; on a parse failure it returns null.
            myEvent = loadEvent();
        }
    }

    /**
     * Create the pages for the multipage editor.  The pages consist of the
     * overview page for basic event information and the various specific pages
     * for the various event types, followed by the source page.
     */
    public void createPages() {
        // Filled only when the global rules tab is built; the text replacement tab built next
        // reads it to choose its constructor.
        String codepage = ""; //$NON-NLS-1$
        try {
            project = myFile.getProject();
            node = StudioFunctions.getHProjectNode(project);

            // When the document did not parse, no form tab is built and the editor gets only the
            // source page added below, where the XML can still be edited and saved.
            if (!isInvalidData()) {
                // overview page
                overviewPage = new EventOverviewPage(this,HatsPlugin.getString("Overview_tab_title"), HatsPlugin.getString("Overview_tab_text"), myEvent, node);  //$NON-NLS-1$//$NON-NLS-2$
                // The editor listens to the overview page; its associated-screen change drives
                // propertyChange to update recognition, preview text and the action list.
                overviewPage.addPropertyChangeListener(this);

                // Computed before any tab is added because the text replacement composite takes
                // this preview at construction.
                previewText = getPreviewText(overviewPage.getSelectedHostScreen());

                indexOverviewPage = addPage(overviewPage);
                setPageText(indexOverviewPage, overviewPage.getTitle());

                //create tabs across the top in the GUI according to the type of event
                //scr1 tab
                if (myEvent instanceof HScreenRecognizeEvent) {
                    // Screen combination events title this tab as the beginning screen; other
                    // recognize events use the general recognition title. The description joins
                    // two resource strings.
                    HEditorPage recoPage = new HEditorPage(this, (myEvent instanceof ScreenCombinationEvent) ? HatsPlugin.getString("Begin_reco_tab_title") : HatsPlugin.getString("Reco_tab_title"), HatsPlugin.getString("UCD_8_SCW") + HatsPlugin.getString("UCD_8a_SCW")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    // The last argument tells the composite whether it serves a combination's
                    // beginning screen; the false before it is passed unchanged to the composite.
                    recoComposite = new ScreenRecoCriteriaComposite(recoPage.getContentArea(), SWT.NULL, project, false, (myEvent instanceof ScreenCombinationEvent));
                    // Seeds the composite with the event's default associated screen capture;
                    // refreshView then loads that capture's host screen and the screen
                    // description.
                    recoComposite.setCurrentScreenCaptureName(((HScreenRecognizeEvent)myEvent).getDefaultAssociatedScreen());
                    recoComposite.addPropertyChangeListener(this);
                    indexRecoPage = addPage(recoPage);
                    setPageText(indexRecoPage, recoPage.getTitle());
                }

                //scr2 tab
                if (myEvent instanceof ScreenCombinationEvent) {
                    // The rendering tab's host screen is loaded from the capture named by the
                    // combination item; when that lookup yields no screen, the overview page's
                    // selected screen is used instead.
                    String componentScreenName = ((ScreenCombinationEvent)myEvent).getCombinationItem().getAssociatedScreen();
                    IFile componentScreenFile;
                    HostScreen componentPageHostScreen;
                    componentScreenFile  = StudioFunctions.getScreenCaptureFileByName(componentScreenName, project);
                    componentPageHostScreen = StudioFunctions.getHostScreenFromFile(componentScreenFile);
                    if (componentPageHostScreen == null) {
                       componentPageHostScreen = overviewPage.getSelectedHostScreen();
                    }
                    componentPage = new ComponentWidgetPage(this, HatsPlugin.getString("Rendering_tab_title"), HatsPlugin.getString("Select_widget_page_desc"), myEvent, node, componentPageHostScreen);  //$NON-NLS-1$ //$NON-NLS-2$
                    indexComponentPage = addPage(componentPage);
                    setPageText(indexComponentPage,componentPage.getTitle());

                    // Navigation Page
                    HEditorPage navPage = new HEditorPage(this, HatsPlugin.getString("Navigation_tab_title"), HatsPlugin.getString("navigation_page_description")); //$NON-NLS-1$ //$NON-NLS-2$
                    // The navigation composite starts from the combination's navigation object;
                    // doSave and pageChange pass it the navigation of each re-parsed event.
                    navigationComposite = new NavigationComposite(navPage.getContentArea(), SWT.NULL, ((ScreenCombinationEvent)myEvent).getNavigation());
                    navigationComposite.addPropertyChangeListener(this);
                    indexNavPage = addPage(navPage);
                    setPageText(indexNavPage,navPage.getTitle());


                    //end screen combination tab
                    HEditorPage reco2Page = new HEditorPage(this, HatsPlugin.getString("End_reco_tab_title"), HatsPlugin.getString("UCD_9c_SCW")); //$NON-NLS-1$ //$NON-NLS-2$
                    // End-screen recognition for combinations; the trailing true marks it as the
                    // end-screen variant, and its current capture is the event's associated end
                    // screen.
                    reco2Composite = new EndScreenRecoCriteriaComposite(reco2Page.getContentArea(), SWT.NULL, project, false, true);
                    reco2Composite.setCurrentScreenCaptureName(((ScreenCombinationEvent)myEvent).getAssociatedEndScreen());
                    reco2Composite.addPropertyChangeListener(this);
                    indexReco2Page = addPage(reco2Page);
                    setPageText(indexReco2Page,reco2Page.getTitle());
                }

                //Actions tab
                String actionTabText = HatsPlugin.getString("Action_tab_text"); //$NON-NLS-1$
                // JSR portlet projects get a different instruction text on the actions tab; the
                // tab title stays the same.
                if (J2eeUtils.isJsrPortletProject(project)) {
                	actionTabText = HatsPlugin.getString("Action_tab_text2"); //$NON-NLS-1$
                }
                HEditorPage actionsPage = new HEditorPage(this, HatsPlugin.getString("Action_tab_title"), actionTabText);
                actionListComposite = new HActionListComposite(actionsPage.getContentArea(), SWT.NULL, project);
                // Portlet event support is enabled only when the project's JSR portlet version
                // starts with "2.", for example "2.0"; the controller is shared with the action
                // list and later saved or undone by this editor.
                if (J2eeUtils.getJsrPortletVersion(project).startsWith("2.")) { //$NON-NLS-1$
                    portletEventController = new PortletEventController(project, false);
                    actionListComposite.setPortletEventController(portletEventController);
                }
                
                // The actions tab is created for every event type when the data is valid, so the
                // code below uses actionListComposite without a null test.
                actionListComposite.addPropertyChangeListener(this);
                indexActionsPage = addPage(actionsPage);
                setPageText(indexActionsPage,actionsPage.getTitle());

                // Global rules and text replacement tabs exist only for screen events other than
                // blank screen events.
                if (myEvent instanceof HScreenEvent && !(myEvent instanceof BlankScreenEvent)) {
                    //Global Rules tab
                    HEditorPage globalRulesPage = new HEditorPage(this,HatsPlugin.getString(ProjectEditorGlobalRulesTab),HatsPlugin.getString(ProjectEditorGlobalRulesInstructions));
                    // The first associated screen, if any, becomes the global rules default
                    // capture; with no associated screens it stays null.
                    Vector screens = ((HScreenEvent)myEvent).getAssociatedScreens();
                    String defaultScreenCapture = null;
                    if ((screens != null) && (screens.size() > 0))
                        defaultScreenCapture = (String) screens.get(0);

                    // Code pages 420, 424 and 803 are the ones this editor treats as
                    // bidirectional. isBidi is only set here, so it stays false for event types
                    // that get no global rules tab.
                    codepage = new String(application.getDefaultHostConnection()
                            .getCodePage());
                    if (codepage.equals("420") || codepage.equals("424") //$NON-NLS-1$ //$NON-NLS-2$
                            || codepage.equals("803")) //$NON-NLS-1$
                        isBidi = true;

                    globalRulesComposite = new GlobalRulesComposite(globalRulesPage.getContentArea(), project, isBidi, defaultScreenCapture, null);
                    globalRulesComposite.addPropertyChangeListener(this);
                    indexGlobalRulesPage = addPage(globalRulesPage);
                    setPageText(indexGlobalRulesPage,globalRulesPage.getTitle());

                    // Text Replacement Page
                    HEditorPage textReplacementPage = new HEditorPage(this,HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"),HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_INSTRUCTIONS"));

                    // Non-bidirectional code pages use the plain text replacement composite; the
                    // three bidirectional ones use the constructor with the extra true flag.
                    if (!codepage.equals("420") && !codepage.equals("424") //$NON-NLS-1$ //$NON-NLS-2$
                            && !codepage.equals("803")) //$NON-NLS-1$
                        textReplacementComposite = new TextReplacementComposite(textReplacementPage.getContentArea(), project, previewText, null);
                    else {
                        //bidirectional code page: use the bidi-aware composite
                        textReplacementComposite = new TextReplacementComposite(textReplacementPage.getContentArea(), project, true, previewText, null);
                        // The composite is switched to right-to-left only when the overview's
                        // selected host screen reports itself as a right-to-left screen.
                        if (overviewPage.getSelectedHostScreen().isRTLScreen()) textReplacementComposite.setScreenDir("rtl"); //$NON-NLS-1$
                    }
                    textReplacementComposite.addPropertyChangeListener(this);
                    indexTextReplacementPage = addPage(textReplacementPage);
                    setPageText(indexTextReplacementPage,textReplacementPage.getTitle());
                }

                //next screen page
                if (myEvent instanceof HScreenRecognizeEvent) {
                    // The next screen tab exists only for screen recognize events; refreshView
                    // gives it the event and the application's recognize event list.
                    HEditorPage nextScreenPage = new HEditorPage(this, HatsPlugin.getString("EVENT_NEXTSCREENS_TITLE"), HatsPlugin.getString("EVENT_NEXTSCREENS_INSTRUCTIONS")); //$NON-NLS-1$ //$NON-NLS-2$
                    nextScreenComposite = new NextScreenComposite(nextScreenPage.getContentArea(), SWT.NULL, project);
                    nextScreenComposite.addPropertyChangeListener(this);
                    indexNextScreenPage = addPage(nextScreenPage);
                    setPageText(indexNextScreenPage,nextScreenPage.getTitle());
                }

                // Runs with every created tab in place, filling them from myEvent while change
                // events are muted.
                refreshView();
            }

            // create the source page
            createSourcePage();
            // Runs after createSourcePage adds the source page behind the form tabs, which also
            // happens when the data did not parse.
            configurePagesForScrolling();
        } catch (Exception e) {
            // Any failure while building pages is only printed; pages added before it stay in the
            // editor.
            e.printStackTrace();
        }
    }

    /**
     * Saves the multi-page editor's document (overridden).
     */
    public void doSave(IProgressMonitor monitor) {

        // With unparsed data there is no usable event object, so the document text is saved as it
        // stands through the superclass and no validation runs.
        if (isInvalidData()) {
            super.doSave(monitor);
            return;
        }

        HatsPlugin.getDefault().getResourceLoader();
        // When saving from the source tab, its text is the latest state: it is parsed into a new
        // event of the current runtime type, each existing tab is rebound to the new object, and
        // the normalized XML is written back before validation and the file save below.
        if (getActivePage() == sourcePageIndex) {
            String text = ""; //$NON-NLS-1$
            try {
                // get the document and update event
                text = getSourceDocument().get();

                // Branches are tried in order against the current runtime type and the first match
                // picks the class used to re-parse the text; setName gives the new object the name
                // taken from the file.
                if (myEvent instanceof ScreenRecognizeEvent && recoComposite != null) {
                    myEvent = new ScreenRecognizeEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                    nextScreenComposite.setEvent((HScreenRecognizeEvent)myEvent);
                    globalRulesComposite.setGlobalRulesSet(((HScreenRecognizeEvent) myEvent).getRenderingRuleSet());
                    recoComposite.setScreenDescriptor(((HScreenRecognizeEvent) myEvent).getScreenDescription());
                } else if (myEvent instanceof ScreenCombinationEvent && recoComposite != null && reco2Composite != null) {
                    myEvent = new ScreenCombinationEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                    nextScreenComposite.setEvent((HScreenRecognizeEvent)myEvent);
                    globalRulesComposite.setGlobalRulesSet(((HScreenRecognizeEvent) myEvent).getRenderingRuleSet());
                    recoComposite.setScreenDescriptor(((HScreenRecognizeEvent) myEvent).getScreenDescription());
                    reco2Composite.setScreenDescriptor(((ScreenCombinationEvent) myEvent).getEndScreenDescription());
                    componentPage.setEvent(myEvent);
                    componentPage.componentComposite.setRenderingItem(((ScreenCombinationEvent) myEvent).getCombinationItem());

                    navigationComposite.setNavigation( ((ScreenCombinationEvent)myEvent).getNavigation() );
                } else if (myEvent instanceof UnmatchedScreenEvent) {
                    myEvent = new UnmatchedScreenEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                    globalRulesComposite.setGlobalRulesSet(((UnmatchedScreenEvent)myEvent).getRenderingRuleSet());
                } else if (myEvent instanceof ConnectEvent) {
                    myEvent = new ConnectEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else if (myEvent instanceof DisconnectEvent) {
                    myEvent = new DisconnectEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else if (myEvent instanceof StartEvent) {
                    myEvent = new StartEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else if (myEvent instanceof StopEvent) {
                    myEvent = new StopEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else if (myEvent instanceof ErrorEvent) {
                    myEvent = new ErrorEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else if (myEvent instanceof BlankScreenEvent) {
                    myEvent = new BlankScreenEvent(ResourceLoader.convertStringToDocument(text));
                    myEvent.setName(myEventName);
                    actionListComposite.setEvent(myEvent);
                } else {
                    // A runtime type not covered above stops the save with an error dialog;
                    // nothing is written.
                    MessageDialog.openError(
                            getSite().getShell(),
                            HatsPlugin.getString("SOURCE_ERROR_TITLE"), //$NON-NLS-1$
                            HatsPlugin.getString("SOURCE_ERROR_INVALID_HATS_EVENT_MESSAGE")); //$NON-NLS-1$
                    return;
                }

                // replace the old page with the new page we just created
                bIgnoreChanges = true;
                // The re-parsed event is serialized back so the source tab shows the event's own
                // XML form; the editor's document listener is detached around set() so the rewrite
                // does not reach it, and bIgnoreChanges mutes widget events meanwhile.
                text = myEvent.toXMLString();
                IDocument document = getSourceDocument();
                document.removeDocumentListener(this);
                document.set(text);
                document.addDocumentListener(this);
                bIgnoreChanges = false;
            } catch ( java.io.UnsupportedEncodingException uee ) {
                MessageDialog.openError(
                        getSite().getShell(),
                        HatsPlugin.getString("SOURCE_ERROR_TITLE"), //$NON-NLS-1$
                        HatsPlugin.getString("SOURCE_ERROR_UNSUPPORTED_ENCODING_MESSAGE", uee.getLocalizedMessage())); //$NON-NLS-1$
                return;
            } catch (SAXParseException saxpe) {
                // The parse message, line and column are passed as three format arguments, so the
                // dialog can point at the position of the XML error.
                Object params[] = { saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()), String.valueOf(saxpe.getColumnNumber()) };
                MessageDialog.openError(
                        getSite().getShell(),
                        HatsPlugin.getString("SOURCE_ERROR_TITLE"), //$NON-NLS-1$
                        HatsPlugin.getString("SOURCE_ERROR_SAX_PARSE_EXCEPTION_MESSAGE", params)); //$NON-NLS-1$
                return;
            } catch (SAXException saxe) {
                MessageDialog.openError(getSite().getShell(),HatsPlugin.getString("SOURCE_ERROR_TITLE"), //$NON-NLS-1$
                        HatsPlugin.getString("SOURCE_ERROR_SAX_EXCEPTION_MESSAGE", saxe.getLocalizedMessage())); //$NON-NLS-1$
                return;
            } catch (Exception e) {
                MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), //$NON-NLS-1$
                        HatsPlugin.getString("SOURCE_ERROR_EXCEPTION_MESSAGE", e.getLocalizedMessage())); //$NON-NLS-1$
                return;
            }

        }

        // check to see if we are saving a screen recognize event
        //scr1 page data persisted
        if (myEvent instanceof HScreenRecognizeEvent && recoComposite != null) {
            // Checks the beginning or single recognition tab; each failed check shows a dialog and
            // returns before the event is written into the document or saved.
            HostScreen hostScreen = recoComposite.getHostScreen();
            // -1 marks that no host screen is loaded; these values are also shown in the cursor
            // position message.
            int iScreenRows = -1;
            int iScreenCols = -1;
            if (hostScreen != null) {
                iScreenRows = hostScreen.getSizeRows();
                iScreenCols = hostScreen.getSizeCols();
            }

            // check for valid field entry
            if (recoComposite.useNumTotalFields()) {
                try {
                    // Only that the text trims to an int is checked and the value is discarded: "
                    // 12 " passes, "12a" or an empty field fails.
                    Integer.parseInt(recoComposite.getNumTotalFields().trim());
                } catch (NumberFormatException nfe) {
                    // display error
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null, HatsPlugin.getString("ECLSD_fields_invalid_text"), MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$ //$NON-NLS-2$
                    errorDialog.open();
                    return;
                }
            }

            // Same check for the input field count, with its own message.
            if (recoComposite.useNumInputFields()) {
                try {
                    Integer.parseInt(recoComposite.getNumInputFields().trim());
                } catch (NumberFormatException nfe) {
                    // display error
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null, HatsPlugin.getString("ECLSD_inputs_invalid_text"), MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$ //$NON-NLS-2$
                    errorDialog.open();
                    return;
                }
            }

            if (recoComposite.useCurPos()) {
                try {
                    // Both row and column must parse; a failure in either goes to the same cursor
                    // message as an out-of-range value.
                    int iRow = Integer.parseInt(recoComposite.getCurRow().trim());
                    // On a 24x80 capture row 25 or column 0 is rejected while row 24, column 80
                    // passes; the && terms bind tighter than ||, which is what limits the upper
                    // bounds to a loaded screen.
                    int iCol = Integer.parseInt(recoComposite.getCurCol().trim());
                    // As in the end-screen check, the upper bounds apply only when a host screen is
                    // loaded; with no host screen only a row or column below 1 is rejected.
                    if (iRow <= 0 || iRow > iScreenRows && hostScreen != null || iCol <= 0 || iCol > iScreenCols && hostScreen != null) {
                        // display error
                        String sTemp =  HatsPlugin.getString("ECLSD_curpos_invalid_text");  //$NON-NLS-1$
                        // The message is filled with the screen's row and column counts, for
                        // example 24 and 80, or -1 and -1 when no host screen is loaded.
                        Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
                        sTemp = MessageFormat.format(sTemp, obj);
                        String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                        Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                        MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                        errorDialog.open();
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // display error
                    String sTemp =  HatsPlugin.getString("ECLSD_curpos_invalid_text");  //$NON-NLS-1$
                    Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                    errorDialog.open();
                    return;
                }
            }
        }

        //scr2 page data persisted
        if (myEvent instanceof ScreenCombinationEvent && reco2Composite != null) {
            // Same validation for the end screen of a combination, plus the iteration count; the
            // checks and dialogs mirror those above.
            HostScreen hostScreen = reco2Composite.getHostScreen();
            int iScreenRows = -1;
            int iScreenCols = -1;
            if (hostScreen != null) {
                iScreenRows = hostScreen.getSizeRows();
                iScreenCols = hostScreen.getSizeCols();
            }

            // check for valid iteration count entry
            if (reco2Composite.useCombinedScreensCount()) {
                try {
                    int iterations = reco2Composite.getIterationCount();
                    // The accepted range is 1 to 32767 inclusive: 0 and 32768 both fail, and the
                    // message is formatted with those two bounds.
                    if (iterations < 1 || iterations > 32767) {
                        // display error
                        String sTemp =  HatsPlugin.getString("Iteration_invalid_text");  //$NON-NLS-1$
                        Object[] obj = {String.valueOf(1), String.valueOf(32767)};
                        sTemp = MessageFormat.format(sTemp, obj);
                        String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                        Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                        MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                        errorDialog.open();
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // display error
                    String sTemp =  HatsPlugin.getString("Iteration_invalid_text");  //$NON-NLS-1$
                    Object[] obj = {String.valueOf(1), String.valueOf(32767)};
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                    errorDialog.open();
                    return;
                }
            }

            // check for valid field entry
            if (reco2Composite.useNumTotalFields()) {
                try {
                    // Only int parsability is tested, as for the beginning screen.
                    Integer.parseInt(reco2Composite.getNumTotalFields().trim());
                } catch (NumberFormatException nfe) {
                    // display error
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null, HatsPlugin.getString("ECLSD_fields_invalid_text"), MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$ //$NON-NLS-2$
                    errorDialog.open();
                    return;
                }
            }

            if (reco2Composite.useNumInputFields()) {
                try {
                    Integer.parseInt(reco2Composite.getNumInputFields().trim());
                } catch (NumberFormatException nfe) {
                    // display error
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null, HatsPlugin.getString("ECLSD_inputs_invalid_text"), MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$ //$NON-NLS-2$
                    errorDialog.open();
                    return;
                }
            }

            if (reco2Composite.useCurPos()) {
                try {
                    int iRow = Integer.parseInt(reco2Composite.getCurRow().trim());
                    int iCol = Integer.parseInt(reco2Composite.getCurCol().trim());
                    // Same rule as for the beginning screen: the upper bounds only count when an
                    // end-screen host screen is loaded.
                    if (iRow <= 0 || iRow > iScreenRows && hostScreen != null || iCol <= 0 || iCol > iScreenCols && hostScreen != null) {
                        // display error
                        String sTemp =  HatsPlugin.getString("ECLSD_curpos_invalid_text");   //$NON-NLS-1$
                        Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
                        sTemp = MessageFormat.format(sTemp, obj);
                        String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                        Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                        MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                        errorDialog.open();
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // display error
                    String sTemp =  HatsPlugin.getString("ECLSD_curpos_invalid_text");   //$NON-NLS-1$
                    Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("Error_save_file_title"), null,sTemp, MessageDialog.ERROR, buttons, 1); //$NON-NLS-1$
                    errorDialog.open();
                    return;
                }
            }
        }

        // update the component tag in the applied transformation to match the combination item
        if (myEvent instanceof ScreenCombinationEvent  && StudioFunctions.hasApplyAction( myEvent ) ) {
           // The combination item's component tag is updated in the transformation named by the
           // event's apply action: plugin projects go through RCPTransformationModifier, all
           // others rewrite the file text directly.
           if ( StudioFunctions.isPluginProject( project ) ) {
              try {
                 RenderingItem item = ((ScreenCombinationEvent)myEvent).getCombinationItem();
                 String identifier = item.getComponentIdentifier();
                 // The transformation file is resolved from the transformation property of the
                 // event's apply action.
                 IFile transformationFile = PathFinder.getTransformationFile( project, ((ApplyAction)StudioFunctions.getAction( myEvent, "apply" ) ).getTransformationProperty() ); //$NON-NLS-1$
                 RCPTransformationModifier rcpTransformModifier = new RCPTransformationModifier( transformationFile );
                 // Rewrites the component render matching the item's componentIdentifier with the
                 // item's settings, and runSave writes the result.
                 rcpTransformModifier.changeComponentRenders( "componentIdentifier", identifier, item ); //$NON-NLS-1$
                 rcpTransformModifier.runSave();
                 rcpTransformModifier  = null;
              } catch ( Throwable t ) {
                 t.printStackTrace();
              }
           } else {
              try {
                 IFile transformationFile = PathFinder.getTransformationFile( project, ((ApplyAction)StudioFunctions.getAction( myEvent, "apply" ) ).getTransformationProperty() ); //$NON-NLS-1$
                 String transform = StudioFunctions.getContentFromFile( transformationFile );
                 RenderingItem item = ((ScreenCombinationEvent)myEvent).getCombinationItem();
                 String identifier = item.getComponentIdentifier();
                 // For identifier "x" the search text is componentIdentifier="x", matched
                 // literally, and only its first occurrence is used.
                 String search = "componentIdentifier=\"" + identifier + "\"";  //$NON-NLS-1$ //$NON-NLS-2$
                 int loc = transform.indexOf( search );
                 if ( loc > -1 ) {
                    // at the fragment section
                    String before = transform.substring(0, loc);
                    // The tag is taken as running from the last "<HATS:Component" before the match
                    // to the first "/>" after it, so for A<HATS:Component componentIdentifier="x"
                    // .../>B the file becomes A, the generated tag, then B. If any of the three
                    // searches fails the file is left as it was.
                    int loc1 = before.lastIndexOf( "<HATS:Component" );  //$NON-NLS-1$
                    if ( loc1 > -1 ) {
                       before = before.substring(0, loc1 );
                       int loc2 = transform.indexOf("/>", loc ); //$NON-NLS-1$
                       if ( loc2 > -1 ) {
                          String after = transform.substring( loc2 + 2 );
                          String data = before + TransformationFunctions.generateComponentTag( item ) + after;
                          StudioFunctions.saveContent2File( transformationFile, data );
                       }
                    }
                 }
              } catch ( Throwable t ) {
            	  t.printStackTrace();
              }
           }
        }
        // Writes the current event, including form-tab edits and any re-parse above, into the
        // editor document so the superclass save persists it.
        getDocument().set( myEvent.toXMLString() );

        super.doSave(monitor);
        // Portlet event changes are saved only after the event file itself was saved.
        if (portletEventController != null) {
            portletEventController.save(monitor);
        }
    }

    /**
     * Overrides doSaveAs to do nothing.
     */
    public void doSaveAs() {
    }

    /**
     * Overrides isSaveAsAllowed to return false.
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Does nothing.
     * @param marker
     */
    public void gotoMarker(IMarker marker) {
    }

    /**
     * Keeps the form tabs and the source tab in step on every switch: entering the source tab
     * serializes myEvent into it, leaving it parses its text into a new event and rebinds the
     * tabs, and switching between form tabs only refreshes the overview or moves focus.
     * bIgnoreChanges is held true for the whole switch.
     */
    protected void pageChange(int newPageIndex) {
        bIgnoreChanges = true;
        // view the synchronized text in the source tab
        if (newPageIndex == sourcePageIndex) {
            // replace the old page with the new page we just created
            String text = myEvent.toXMLString();
            // The editor's document listener is detached around set() so this programmatic rewrite
            // does not reach it.
            IDocument document = getSourceDocument();
            document.removeDocumentListener(this);
            document.set(text);
            document.addDocumentListener(this);
        } else {

            // copy over the source page text to the GUI
            if (prevPage == sourcePageIndex) {
                // Runs only when the tab being left is the source tab, so the text there may
                // contain hand edits that the form tabs have not seen.
                String text = ""; //$NON-NLS-1$
                try {
                    IDocument document = getSourceDocument();
                    document.removeDocumentListener(this);
                    text = document.get();
                    // replace the widgets with the ones from the source code
                    String sTempName = myEvent.getName();
                    // Branch order and rebinding match doSave; here the overview page and, for
                    // screen events, the text replacement list are rebound as well.
                    if (myEvent instanceof ScreenRecognizeEvent && recoComposite != null) {
                        myEvent = new ScreenRecognizeEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                        nextScreenComposite.setEvent((HScreenRecognizeEvent)myEvent);
                        recoComposite.setScreenDescriptor(((HScreenRecognizeEvent) myEvent).getScreenDescription());
                        globalRulesComposite.setGlobalRulesSet(((HScreenRecognizeEvent) myEvent).getRenderingRuleSet());
                        textReplacementComposite.setTextReplacementList(((HScreenEvent) myEvent).getTextReplacements());
                    } else if (myEvent instanceof ScreenCombinationEvent && recoComposite != null && reco2Composite != null) {
                        myEvent = new ScreenCombinationEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                        nextScreenComposite.setEvent((HScreenRecognizeEvent)myEvent);
                        recoComposite.setScreenDescriptor(((HScreenRecognizeEvent) myEvent).getScreenDescription());
                        globalRulesComposite.setGlobalRulesSet(((HScreenRecognizeEvent) myEvent).getRenderingRuleSet());
                        textReplacementComposite.setTextReplacementList(((HScreenEvent) myEvent).getTextReplacements());
                        reco2Composite.setScreenDescriptor(((ScreenCombinationEvent) myEvent).getEndScreenDescription());
                        componentPage.setEvent(myEvent);
                        componentPage.componentComposite.setRenderingItem(((ScreenCombinationEvent) myEvent).getCombinationItem());
                        navigationComposite.setNavigation( ((ScreenCombinationEvent)myEvent).getNavigation() );
                    } else if (myEvent instanceof UnmatchedScreenEvent) {
                        myEvent = new UnmatchedScreenEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                        textReplacementComposite.setTextReplacementList(((HScreenEvent) myEvent).getTextReplacements());
                        // Unmatched screen events carry their own rendering rule set, so the
                        // global rules tab is rebound from this type rather than through the
                        // recognize event cast.
                        globalRulesComposite.setGlobalRulesSet(((UnmatchedScreenEvent)myEvent).getRenderingRuleSet());
                    } else if (myEvent instanceof ConnectEvent) {
                        myEvent = new ConnectEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    } else if (myEvent instanceof DisconnectEvent) {
                        myEvent = new DisconnectEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    } else if (myEvent instanceof StartEvent) {
                        myEvent = new StartEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    } else if (myEvent instanceof StopEvent) {
                        myEvent = new StopEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    } else if (myEvent instanceof ErrorEvent) {
                        myEvent = new ErrorEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    } else if (myEvent instanceof BlankScreenEvent) {
                        myEvent = new BlankScreenEvent(ResourceLoader.convertStringToDocument(text));
                        myEvent.setName(sTempName);
                        overviewPage.setEvent(myEvent);
                        actionListComposite.setEvent(myEvent);
                    }
                } catch (UnsupportedEncodingException uee) {
                    // On any parse failure the user is sent back to the source tab to fix the
                    // text. The listener is re-added and bIgnoreChanges cleared first, because
                    // this early return skips the common reset at the end of the method.
                    MessageDialog.openError(getSite().getShell(),HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString("SOURCE_ERROR_MESSAGE1", uee.getLocalizedMessage())); //$NON-NLS-2$
                    getSourceDocument().addDocumentListener(this);
                    bIgnoreChanges = false;
                    setActivePage(sourcePageIndex);
                    return;
                } catch (SAXParseException saxpe) {
                    // Message, line and column go to the dialog as three format arguments.
                    Object params[] = { saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()), String.valueOf(saxpe.getColumnNumber()) };
                    MessageDialog.openError(getSite().getShell(),HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString("SOURCE_ERROR_MESSAGE2", params)); //$NON-NLS-2$
                    getSourceDocument().addDocumentListener(this);
                    bIgnoreChanges = false;
                    setActivePage(sourcePageIndex);
                    return;
                } catch (SAXException saxe) {
                    MessageDialog.openError(getSite().getShell(),HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString("SOURCE_ERROR_MESSAGE", saxe.getLocalizedMessage())); //$NON-NLS-2$
                    getSourceDocument().addDocumentListener(this);
                    bIgnoreChanges = false;
                    setActivePage(sourcePageIndex);
                    return;
                } catch (Exception e) {
                    MessageDialog.openError(getSite().getShell(),HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString("SOURCE_ERROR_MESSAGE3", e.getLocalizedMessage())); //$NON-NLS-2$
                    getSourceDocument().addDocumentListener(this);
                    bIgnoreChanges = false;
                    setActivePage(sourcePageIndex);
                    e.printStackTrace();
                    return;
                }
            } else {
                // Switching between form tabs: the overview is refreshed from the current event,
                // and the global rules and text replacement tabs only take focus.
                if (newPageIndex == indexOverviewPage) {
                    overviewPage.setEvent(myEvent);
                } else if (newPageIndex == indexGlobalRulesPage && myEvent instanceof HScreenEvent && !(myEvent instanceof BlankScreenEvent)) {
                    globalRulesComposite.setFocus();
                } else if (newPageIndex == indexTextReplacementPage && myEvent instanceof HScreenEvent && !(myEvent instanceof BlankScreenEvent)) {
                    textReplacementComposite.setFocus();
                }
            }
        }

        bIgnoreChanges = false;
        // Recorded before the superclass call so the next switch knows which tab was left.
        prevPage = newPageIndex;
        super.pageChange(newPageIndex);
    }

    /**
     * Builds a plain text picture of a host screen, one row per line, each ending in a newline; a
     * null screen gives an empty string. Each row is converted from visual to logical order, and
     * rows of right-to-left screens are also reversed.
     */
    public String getPreviewText(HostScreen hs) {
        if (hs == null)
            return ""; //$NON-NLS-1$

        int numRows = hs.getSizeRows();
        int numCols = hs.getSizeCols();
        // The capacity counts the screen characters plus two per row, for example 24 * 80 + 2 * 24
        // = 1968 for a 24x80 screen.
        StringBuffer text = new StringBuffer(numRows * numCols + 2 * numRows);
        for (int i = 0; i < numRows; i++) {
            // Row i starts at position i * numCols + 1, so positions count from 1: on an 80-column
            // screen row 0 starts at 1 and row 2 at 161; the third argument passes the negated
            // right-to-left flag.
            String converted = hs.getHsrBidiServices().convertVisualToLogical(
                    hs.getString(i * numCols + 1, numCols), true,
                    !hs.isRTLScreen(), true);
            String str;
            // Right-to-left screens have each converted row reversed character by character before
            // it is appended.
            if (hs.isRTLScreen()) {
                StringBuffer buf = new StringBuffer(converted);
                str = buf.reverse().toString();
            } else {
                str = converted;
            }
            text.append(str);
            text.append("\n"); //$NON-NLS-1$
        }
        return text.toString();
    }

    /**
     * Sink for every widget edit: each block matches the event source and property name and copies
     * the new value into myEvent. At the end the editor is marked dirty for any call that
     * bIgnoreChanges did not mute, even one no block matched.
     */
    public void propertyChange(PropertyChangeEvent e) {
        if (bIgnoreChanges)
            return;
        ECLScreenDesc sd;

        // Add, edit and remove from the recognition tab all carry the complete new screen
        // description, which replaces the event's one.
        if (e.getSource().equals(recoComposite)
                && (e.getProperty().equals(EVENT_EDIT)
                        || e.getProperty().equals(EVENT_ADD) || e
                        .getProperty().equals(EVENT_REMOVE))) {
            sd = (ECLScreenDesc) e.getNewValue();
            ((HScreenRecognizeEvent) myEvent).setScreenDescription(sd);
        }

        // Same for the end-screen description of a combination.
        if (e.getSource().equals(reco2Composite)
                && (e.getProperty().equals(EVENT_EDIT)
                        || e.getProperty().equals(EVENT_ADD) || e
                        .getProperty().equals(EVENT_REMOVE))) {
            ECLScreenDesc end_sd = (ECLScreenDesc) e.getNewValue();
            ((ScreenCombinationEvent) myEvent).setEndScreenDescription(end_sd);
        }

        // The overview's new value is the selected HostScreen; the recognition tab gets both the
        // capture name and that screen.
        if (e.getSource().equals(overviewPage)
                && e.getProperty().equals(EVENT_ASSOCIATED_SCREEN)) {
            if (myEvent instanceof HScreenRecognizeEvent && recoComposite != null) {
                recoComposite.setCurrentScreenCaptureName(overviewPage.getSelectedHostCaptureString());
                recoComposite.setHostScreen((HostScreen) e.getNewValue());
                // Let screen recognize event know if it's a RTL screen or
                // not....
                String codepage = new String(application
                        .getDefaultHostConnection().getCodePage());
                // The event's right-to-left flag follows the newly chosen screen only when the
                // connection's code page is one of the three bidirectional ones.
                if (codepage.equals("420") || codepage.equals("424") //$NON-NLS-1$ //$NON-NLS-2$
                        || codepage.equals("803")) //$NON-NLS-1$
                    ((HScreenRecognizeEvent) myEvent)
                            .setRTLScreen(((HostScreen) e.getNewValue())
                                    .isRTLScreen());
            }
            // Skipped for screen combination events, whose preview and action-list host screen
            // follow the rendering tab in the componentPage block below.
            if (myEvent instanceof HScreenEvent
                    && globalRulesComposite != null
                    && componentPage == null) {
                Vector screens = ((HScreenEvent) myEvent).getAssociatedScreens();
                if ((screens != null) && (screens.size() > 0)) {
                    globalRulesComposite
                            .setDefaultAssociatedScreenCapture((String) screens
                                    .get(0));
                }
                // The preview text is rebuilt from the new screen and pushed to the text
                // replacement tab, and the action list gets the same screen.
                previewText = getPreviewText((HostScreen) e.getNewValue());
                textReplacementComposite.setPreviewText(previewText);
                actionListComposite.setHostScreen((HostScreen) e.getNewValue());
            }
        }

        // A new end-screen capture on the end recognition tab is stored as the combination's
        // associated end screen.
        if (e.getSource().equals(reco2Composite)
                && e.getProperty().equals(EVENT_ASSOCIATED_SCREEN)) {
            ((ScreenCombinationEvent) myEvent).setAssociatedEndScreen(reco2Composite.getCurrentScreenCaptureName());
        }

        // A capture chosen on the recognition tab replaces the associated screens with a
        // one-element list, and the overview is told to select the resulting default screen.
        if (e.getSource().equals(recoComposite)
                && e.getProperty().equals(EVENT_ASSOCIATED_SCREEN)) {
            Vector temp = new Vector();
            temp.add(recoComposite.getCurrentScreenCaptureName());
            ((HScreenRecognizeEvent) myEvent).setAssociatedScreens(temp);
            overviewPage.changeSelectedScreen(((HScreenRecognizeEvent) myEvent).getDefaultAssociatedScreen());
        }

        if (e.getSource().equals(componentPage)
                && e.getProperty().equals(EVENT_ASSOCIATED_SCREEN)) {
            // The rendering tab's screen becomes the global rules default capture, the preview
            // source and the action list's host screen.
            String componentScreenName = ((ScreenCombinationEvent) myEvent).getCombinationItem().getAssociatedScreen();
            globalRulesComposite
            .setDefaultAssociatedScreenCapture(componentScreenName);
            previewText = getPreviewText((HostScreen) e.getNewValue());
            textReplacementComposite.setPreviewText(previewText);
            actionListComposite.setHostScreen((HostScreen) e.getNewValue());
        }

        // Matched by property name only, from any source; the event's whole text replacement list
        // is replaced by the tab's current list.
        if (e.getProperty().equals("textReplacementChange") && textReplacementComposite != null && myEvent instanceof HScreenEvent) //$NON-NLS-1$
            ((HScreenEvent) myEvent).setTextReplacements(textReplacementComposite.getTextReplacementList());

        if (e.getSource().equals(globalRulesComposite)) {
            // Unmatched screen events keep their own rule set; any other event type is stored
            // through the screen recognize event cast.
            if (myEvent instanceof UnmatchedScreenEvent)
                ((UnmatchedScreenEvent) myEvent).setRenderingRuleSet(globalRulesComposite.getGlobalRulesSet());
            else
                ((HScreenRecognizeEvent) myEvent).setRenderingRuleSet(globalRulesComposite.getGlobalRulesSet());
        }

        setIsDirty(true);
    }

    /**
     * Forwards the four values to the action list tab's updateActions; it relies on createPages
     * having built that tab, which happens whenever the data parsed.
     */
    public void updateActionList(String type, String propName, String value,
            String oldValue) {
        actionListComposite.updateActions(type, propName, value, oldValue);

    }

    /**
     * Parses the editor document text into an event of whatever subtype HEvent.createInstance
     * picks and names it from the file. On any failure it shows an error naming the file and the
     * cause, marks the data invalid and returns null.
     */
    public HEvent loadEvent() {
        HEvent evnt = null;

        // myFile and myEventName are refreshed from the current editor input on every call.
        myFile = ((IFileEditorInput) getEditorInput()).getFile();
        myEventName = StudioFunctions.getEventName(myFile, false);
        
        Document tempDoc;
        try {
            tempDoc = ResourceLoader.convertStringToDocument(getDocument().get());
            evnt = HEvent.createInstance(tempDoc, true);
            evnt.setName(myEventName);
            setInvalidData(false);
        } catch (Exception e) {
            MessageDialog.openError(getSite().getShell(),
                    HatsPlugin.getString("openResourceErrorTitle",
                            myFile.getName()),
                    HatsPlugin
                            .getString("EVENT_INVALID_DATA_ERROR_MESSAGE", 
                                    myFile.getName(), e.getLocalizedMessage()));
            e.printStackTrace();
            setInvalidData(true);
            
        }
        return evnt;
    }

    /**
     * Returns the name last set by init, loadEvent or refreshView.
     */
    public String getEventName() {
        return myEventName;
    }

    /**
     * Pushes myEvent into each tab that was created while bIgnoreChanges is set, so the resulting
     * widget events are not recorded as edits. Host screens for the recognition, end-screen and
     * rendering tabs are reloaded from the screen captures the event names.
     */
    public void refreshView() {
        bIgnoreChanges = true;

        overviewPage.setEvent(myEvent);

        if (recoComposite != null) {
            String recoScreenName = ((HScreenEvent)myEvent).getDefaultAssociatedScreen();
            IFile recoScreenFile = StudioFunctions.getScreenCaptureFileByName(recoScreenName, project);
            HostScreen recoPageHostScreen = StudioFunctions.getHostScreenFromFile(recoScreenFile);
            recoComposite.setHostScreen(recoPageHostScreen);

            recoComposite.setScreenDescriptor(((HScreenRecognizeEvent)myEvent).getScreenDescription());
        }

        if (reco2Composite != null) {
            String reco2ScreenName = ((ScreenCombinationEvent)myEvent).getAssociatedEndScreen();
            IFile reco2ScreenFile = StudioFunctions.getScreenCaptureFileByName(reco2ScreenName, project);
            HostScreen reco2PageHostScreen = StudioFunctions.getHostScreenFromFile(reco2ScreenFile);
            reco2Composite.setHostScreen(reco2PageHostScreen);
            reco2Composite.setScreenDescriptor(((ScreenCombinationEvent)myEvent).getEndScreenDescription());
        }

        if (componentPage != null) {
            componentPage.setEvent(myEvent);
            String componentScreenName = ((ScreenCombinationEvent)myEvent).getCombinationItem().getAssociatedScreen();
            IFile componentScreenFile = StudioFunctions.getScreenCaptureFileByName(componentScreenName, project);
            HostScreen componentPageHostScreen = StudioFunctions.getHostScreenFromFile(componentScreenFile);
            componentPage.setHostScreen(componentPageHostScreen);
            componentPage.componentComposite.setRenderingItem(((ScreenCombinationEvent) myEvent).getCombinationItem());
        }

        if (navigationComposite != null)
            navigationComposite.setNavigation(((ScreenCombinationEvent)myEvent).getNavigation());

        if (textReplacementComposite != null)
            textReplacementComposite.setTextReplacementList(((HScreenEvent) myEvent).getTextReplacements());

        if (globalRulesComposite != null && myEvent instanceof HScreenRecognizeEvent)
            globalRulesComposite.setGlobalRulesSet(((HScreenRecognizeEvent) myEvent).getRenderingRuleSet());
        if (globalRulesComposite != null && myEvent instanceof UnmatchedScreenEvent)
            globalRulesComposite.setGlobalRulesSet(((UnmatchedScreenEvent) myEvent).getRenderingRuleSet());

        // The action list uses the rendering tab's host screen for screen combinations and the
        // overview's selected screen otherwise.
        actionListComposite.setIProject(node.getProject());
        actionListComposite.setHostScreen(componentPage == null ? overviewPage.getSelectedHostScreen() : componentPage.getHostScreen() );
        actionListComposite.setEvent(myEvent);

        if (nextScreenComposite != null) {
            nextScreenComposite.setEvent((HScreenRecognizeEvent)myEvent);
            // The next screen tab gets the application's list of screen recognize events to choose
            // from.
            nextScreenComposite.setEventList(application.getScreenRecognizeEventList());
        }

        bIgnoreChanges = false;
        // After the tabs are filled, the file, event name and title are reread from the current
        // editor input.
        myFile = ((IFileEditorInput) getEditorInput()).getFile();
        myEventName = StudioFunctions.getEventName(myFile, false);
        setTitle(StudioFunctions.getEventName(myFile, true));
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.editors.HMultiPageEditor#elementContentReplaced(java.lang.Object)
     */
    public void elementContentReplaced(Object resource) {
        // After the document content is replaced, the event is reloaded. If it parses, each
        // existing tab gets the current project and the view is refreshed; if not, loadEvent has
        // already shown the error and myEvent is null.
        super.elementContentReplaced(resource);

        myEvent = loadEvent();
        if (myEvent != null) {
            IFile myFile = ((IFileEditorInput) getEditorInput()).getFile();
            project = myFile.getProject();
            node = StudioFunctions.getHProjectNode(project);
            if (recoComposite != null) {
              recoComposite.setProject(project);
            }
            if (reco2Composite != null) {
                reco2Composite.setProject(project);
              }
            actionListComposite.setIProject(project);

            if (componentPage != null) {
                componentPage.componentComposite.setProject(project);
            }
            if (textReplacementComposite != null) {
                textReplacementComposite.setProject(project);
            }
            if (nextScreenComposite != null) {
                nextScreenComposite.setProject(project);
            }
            refreshView();
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.editors.HMultiPageEditor#elementContentAboutToBeReplaced(java.lang.Object)
     */
    public void elementContentAboutToBeReplaced(Object element) {
        // Unsaved form edits are serialized into the document before it is replaced; when the
        // source tab is active its text already holds the latest edits, so it is left alone.
        if (isDirty() && getActivePage()!=sourcePageIndex ) {
            getDocument().set( myEvent.toXMLString() );
        }
        super.elementContentAboutToBeReplaced(element);
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.editors.HMultiPageEditor#elementMoved(java.lang.Object, java.lang.Object)
     */
    public void elementMoved(Object originalElement, Object movedElement) {
		// Same as above before a move: pending form edits are written into the document first.
		if (isDirty() && getActivePage()!=sourcePageIndex ) {
		    getDocument().set( myEvent.toXMLString() );
		}        
        super.elementMoved(originalElement, movedElement);
    }
    
    public void dispose() {
        // Portlet event changes made in this session are undone when the editor closes with
        // unsaved changes, so they do not outlive an unsaved event file.
        if (portletEventController != null && isDirty()) {
            portletEventController.undo();
        }
        super.dispose();
    }
    
    
}
