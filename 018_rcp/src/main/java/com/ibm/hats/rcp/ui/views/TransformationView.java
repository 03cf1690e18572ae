/*
 * Builds and runs a workbench view that shows the presentations of one host session. init assigns
 * an instance id, names the part and subscribes the view and its presentation controller to the
 * session service and to the page's part events. createPartControl then builds, top to bottom, a
 * header (toolbar plus application keypad), a scrollable main area and a footer (host keypad,
 * separator, OIA), and either starts the session or shows the initial connect presentation. Each
 * presentable from the service goes through the inner PresentationController, which picks a
 * handler by type, installs the handler's composite as the main area's content and shows or hides
 * header and footer. State-change events are replayed on the UI thread to refresh actions and lock
 * or unlock the content, and partClosed disconnects with a bounded wait, stops the service and
 * removes it from the service manager.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.HostScreenModelAdapterFactory;
import com.ibm.hats.rcp.runtime.sdo.IModelAdapter;
import com.ibm.hats.rcp.transform.IPrePostSubmitHandler;
import com.ibm.hats.rcp.ui.IViewInitInfo;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.PrintTransformationAction;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.actions.ShowConnectionDetailsDialogAction;
import com.ibm.hats.rcp.ui.actions.ShowPropertiesDialogAction;
import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.rcp.ui.actions.ToggleKeyboardSupportAction;
import com.ibm.hats.rcp.ui.composites.ApplicationKeypadComposite;
import com.ibm.hats.rcp.ui.composites.HostKeypadComposite;
import com.ibm.hats.rcp.ui.composites.OiaComposite;
import com.ibm.hats.rcp.ui.handlers.BusyHandler;
import com.ibm.hats.rcp.ui.handlers.ConnectHandler;
import com.ibm.hats.rcp.ui.handlers.DisconnectHandler;
import com.ibm.hats.rcp.ui.handlers.ErrorHandler;
import com.ibm.hats.rcp.ui.handlers.MacroPlayHandler;
import com.ibm.hats.rcp.ui.handlers.ProgressHandler;
import com.ibm.hats.rcp.ui.handlers.PromptHandler;
import com.ibm.hats.rcp.ui.handlers.ShowCompositeHandler;
import com.ibm.hats.rcp.ui.handlers.ShowURLHandler;
import com.ibm.hats.rcp.ui.handlers.TemplateTransformationHandler;
import com.ibm.hats.rcp.ui.misc.ApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.HostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypad;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IHostKeypad;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IKeyboardSupportHelper;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaStatusInfo;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.OiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.OiaEventHandler;
import com.ibm.hats.rcp.ui.misc.ToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.sdo.OiaCompositeAdapter;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.events.IPresentationListener;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.events.PresentationEvent;
import com.ibm.hats.runtime.events.StateChangeEvent;
import com.ibm.hats.runtime.presentation.BusyPresentable;
import com.ibm.hats.runtime.presentation.ConnectPresentable;
import com.ibm.hats.runtime.presentation.DisconnectPresentable;
import com.ibm.hats.runtime.presentation.ErrorPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.IPresentationController;
import com.ibm.hats.runtime.presentation.IPresentationHandler;
import com.ibm.hats.runtime.presentation.MacroPlayPresentable;
import com.ibm.hats.runtime.presentation.ProgressPresentable;
import com.ibm.hats.runtime.presentation.PromptPresentable;
import com.ibm.hats.runtime.presentation.ShowCompositePresentable;
import com.ibm.hats.runtime.presentation.ShowURLPresentable;
import com.ibm.hats.runtime.presentation.TemplateTransformationPresentable;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

/**
 * (NOT API) TransformationView is the primary view for use in an RCP application. It includes most of the elements that
 * can be shown in a view, including Host Keypad, Operator Information Area, etc. The TransformationView provides a
 * default UI model for a view. <br>
 * See ITransformationViewCustomizer for further customization of the view. E.g. which elements to display in the UI.
 * 
 */

@SuppressWarnings("restriction")
public class TransformationView extends ViewPart implements ITransformationView, ISessionServiceListener,
        IPartListener, IMenuListener, ITransformationViewCustomizer, ISaveablePart2 {

    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2008."; //$NON-NLS-1$

    public static final String CLASSNAME = TransformationView.class.getName();
    /**
     * Both this and CLASSNAME hold the same string, the fully qualified name of this class.
     */
    public static final String ID = TransformationView.class.getName();

    /**
     * Resource key passed to RcpUiPlugin.getString to fetch the text of the close-confirmation box
     * in promptToSaveOnClose.
     */
    private static final String CLOSE_VIEW_CONFIRMATION = "CLOSE_VIEW_CONFIRMATION"; //$NON-NLS-1$

    /**
     * Pixels moved per scroll-arrow click in the main area; the resize listener in createMainArea
     * sets it and derives the page increment from it.
     */
    private static final int HORIZONTAL_SCROLL_INCREMENT = 10;
    private static final int VERTICAL_SCROLL_INCREMENT = 10;

    /**
     * Holds the toolbar and application keypad row plus a separator; template presentations show
     * it only when the toolbar settings say so, and other presentations hide it.
     */
    protected HideableComposite headerArea;
    protected ToolBar mainToolbar;
    protected IContributionManager mainToolBarManager;
    protected ApplicationKeypadComposite applicationKeypadComposite;
    protected SeparatorLabel headerSeparator;

    /**
     * Scrolled container whose content is the composite built by the current presentation handler;
     * null until createMainArea runs, which getContentArea and updatePresentation check for.
     */
    protected ScrolledComposite mainArea;

    /**
     * Holds host keypad, separator and OIA; shown for template presentations and hidden for every
     * other presentation that produces a composite.
     */
    protected HideableComposite footerArea;
    protected HostKeypadComposite hostKeypadComposite;
    protected SeparatorLabel hostKeypadOiaSeparator;
    protected OiaComposite oiaComposite;

    /**
     * -1 means no id assigned yet; init then asks RcpUiUtils for the next id, unless setInstanceId
     * ran before init.
     */
    protected int instanceId = -1;

    /**
     * Created lazily by getPresentationController so that subclasses can supply their own
     * controller through createPresentationController.
     */
    private IPresentationController presentationController;
    /**
     * Looked up once by getSessionService and reused; every other member reaches the service
     * through that getter.
     */
    private ISessionService sessionService;

    protected ToggleKeyboardSupportAction toggleKeyboardSupportAction;
    protected PrintTransformationAction printTransformationAction;

    protected ShowConnectionDetailsDialogAction showConnectionDetailsDialogAction;
    protected ShowPropertiesDialogAction showPropertiesDialogAction;

    /**
     * SendKeyAction objects built by createKeyboardActions; null until then, which
     * updateKeyboardActions checks before using it.
     */
    protected List keyboardActions;

    /**
     * User-controlled switch for keyboard actions; it only enables them when the application's
     * keyboard support 'enable' setting is also true.
     */
    protected boolean keyboardSupportToggle;
    /**
     * Created on the first addPropertyChangeListener call; until then firePropertyChangeEvent
     * returns without doing anything.
     */
    protected List propertyChangeListeners;

    /**
     * Property fired when keyboard support is toggled
     */
    public final static String PROP_KEYBOARD_SUPPORT_TOGGLE = "keyboardSupportToggle"; //$NON-NLS-1$

    /**
     * Maximum number of sleeps while partClosed waits for a disconnect; with DECI_SECOND of 100 ms
     * per sleep the wait is capped near 50 × 100 = 5000 ms.
     */
    private final static int DISCONNECT_TIMEOUT = 50;
    private final static int DECI_SECOND = 100;

    private ResourceBundle resourceBundle;

    /**
     * Set from the session state on each state change: true while the state is transitional;
     * returned by isDirty so that closing the view during a transition triggers
     * promptToSaveOnClose.
     */
    private boolean isDirty = false;

    /**
     * All setup is deferred to init and createPartControl, which the workbench calls after
     * construction.
     */
    public TransformationView() {

    }

    /**
     * Runs after init. Actions must exist before their register calls, because those calls skip
     * null fields. The keyboard action list must exist before setKeyboardSupportToggle, because a
     * changed toggle calls updateKeyboardActions, which reads the list.
     */
    public void createPartControl(Composite parent) {

        // Parent Composite layout
        GridLayout gridLayout = new GridLayout(1, false);
        // Zero margins and spacing let header, main area and footer stack flush in the single grid
        // column.
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.verticalSpacing = 0;

        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(gridLayout);

        createViewActions();

        registerViewActions();
        getViewSite().getActionBars().getMenuManager().addMenuListener(this);

        // Create/Add Keyboard actions to the page (these will be key
        // sequences).
        createKeyboardActions();
        registerKeyboardActions(); // Register with the key binding service

        // Keyboard support starts on only when both 'enable' and 'initialState' are true, each
        // defaulting to true when missing; for example enable=true and initialState=false starts
        // it off.
        Application app = getSessionService().getApplication();
        Properties keyboardSupportSettings = app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
        boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings,
                "enable", true); //$NON-NLS-1$
        boolean initialKeyboardToggleEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings,
                "initialState", true); //$NON-NLS-1$
        // This runs before createHeaderArea, so the application keypad is not yet a listener and
        // does not receive this first toggle event.
        setKeyboardSupportToggle(keyboardSupportEnabled && initialKeyboardToggleEnabled);

        // Create composites to support toolbars, OIA, etc
        createHeaderArea(parent);
        // Creation order fixes the vertical order in the one-column grid: header first, then the
        // main area, then the footer. Only the main area takes extra vertical space, through
        // FILL_BOTH.
        createMainArea(parent);
        createFooterArea(parent);

        // Start the view
        if (shouldAutoStart()) {
            // Auto start applies only when init info registered for this view's id and secondary
            // id asks for it; the start action runs at once, before the method returns.
            StartSessionServiceAction startAction = new StartSessionServiceAction(this);
            startAction.run();
        } else {
            // The controller already exists here, because init called getPresentationController;
            // the initial presentable is a ConnectPresentable built from the application's
            // template.
            IPresentable initial = presentationController.getInitialPresentation();
            presentationController.updatePresentation(initial);
        }

    }

    protected Control createMainArea(Composite parent) {
        // Both scrollbars are requested; the ScrolledComposite shows them only when the content's
        // minimum size exceeds the client area.
        mainArea = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
        mainArea.setLayoutData(new GridData(GridData.FILL_BOTH));
        mainArea.addControlListener(new ControlListener() {

            public void controlMoved(ControlEvent e) {
                return;
            }

            public void controlResized(ControlEvent e) {
                Rectangle clientArea = mainArea.getClientArea();

                ScrollBar verticalBar = mainArea.getVerticalBar();
                verticalBar.setIncrement(VERTICAL_SCROLL_INCREMENT);
                // The page step is one client-area length minus one arrow step, so paging keeps a
                // strip of overlap; for example a 400-pixel-high client area gives 400 - 10 = 390.
                // The value is recomputed on every resize.
                verticalBar.setPageIncrement(clientArea.height - verticalBar.getIncrement());

                ScrollBar horizontalBar = mainArea.getHorizontalBar();
                horizontalBar.setIncrement(HORIZONTAL_SCROLL_INCREMENT);
                horizontalBar.setPageIncrement(clientArea.width - horizontalBar.getIncrement());
            }
        });
        return mainArea;
    }

    protected Control createFooterArea(Composite parent) {
        // verticalSpacing of 1 leaves one pixel between host keypad, separator and OIA, while
        // margins stay zero so the footer sits flush with the main area.
        footerArea = new HideableComposite(parent, SWT.NONE);
        GridLayout footerLayout = new GridLayout(1, false);
        footerLayout.marginHeight = 0;
        footerLayout.marginWidth = 0;
        footerLayout.verticalSpacing = 1;
        footerArea.setLayout(footerLayout);
        footerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // createHostKeypad also assigns the field; the returned value is the same object, and it
        // gets its layout data here.
        hostKeypadComposite = createHostKeypad(footerArea);
        hostKeypadComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Shown by updatePresentation only when both the OIA and the host keypad are visible.
        hostKeypadOiaSeparator = new SeparatorLabel(footerArea);
        hostKeypadOiaSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        oiaComposite = createOia(footerArea);
        oiaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return footerArea;

    }

    /**
     * Overridable factory; it stores the keypad in the field as well as returning it, so
     * subclasses that override it should do the same if other code reads the field.
     */
    protected HostKeypadComposite createHostKeypad(Composite parent) {
        hostKeypadComposite = new HostKeypadComposite(parent, getResourceBundle(), getSessionService());
        return hostKeypadComposite;
    }

    protected OiaComposite createOia(Composite parent) {
        String codePage = "";
        // When the application has no default host connection, the code page passed to the OIA
        // stays the empty string.
        if (getSessionService().getApplication().getDefaultHostConnection() != null) {
            codePage = getSessionService().getApplication().getDefaultHostConnection().getCodePage();
        }
        // The OIA gets the session locale and code page; the OiaEventHandler is built with the
        // session service and this OIA, and no reference to it is kept here.
        oiaComposite = new OiaComposite(footerArea, getResourceBundle(), codePage, getSessionService().getLocale());
        new OiaEventHandler(getSessionService(), oiaComposite);
        return oiaComposite;
    }

    protected void createHeaderArea(Composite parent) {
        headerArea = new HideableComposite(parent, SWT.NONE);
        GridLayout headerLayout = new GridLayout(1, false);
        headerLayout.marginWidth = 0;
        headerLayout.marginHeight = 0;
        headerLayout.verticalSpacing = 0;
        headerArea.setLayout(headerLayout);
        headerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Inner two-column row: the toolbar fills the free width on the left and the application
        // keypad sits right-aligned, both aligned to the top of the row.
        Composite c = new Composite(headerArea, SWT.NONE);
        headerLayout = new GridLayout(2, false);
        headerLayout.marginWidth = 2;
        headerLayout.marginHeight = 2;
        headerLayout.verticalSpacing = 0;
        headerLayout.horizontalSpacing = 0;
        c.setLayout(headerLayout);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
        // Toolbar data and layout
        mainToolbar = new ToolBar(c, SWT.FLAT | SWT.WRAP | SWT.HORIZONTAL);
        // The ToolBarManager wraps this toolbar; it is exposed through getMainToolbarManager and
        // refreshed by updateToolbars and by updatePresentation.
        mainToolbar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        mainToolBarManager = new ToolBarManager(mainToolbar);
        // Application Keypad data and layout
        applicationKeypadComposite = new ApplicationKeypadComposite(c, getResourceBundle(), getSessionService(), this);
        applicationKeypadComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END
                | GridData.VERTICAL_ALIGN_BEGINNING));
        // Registered as a property listener so the keypad receives PROP_KEYBOARD_SUPPORT_TOGGLE
        // events fired by setKeyboardSupportToggle after this point.
        addPropertyChangeListener(applicationKeypadComposite);

        // Horizontal line separating header from main area
        headerSeparator = new SeparatorLabel(headerArea);
        // The separator spans the full width below the toolbar and keypad row.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        headerSeparator.setLayoutData(data);

    }

    public void setFocus() {

        // Focus goes to the template's content control unless that control is an
        // RcpTransformation, which gathers key events itself. If there is no content, the content
        // is not an RcpTemplate, or its control is null or disposed, nothing receives focus here.
        if (getContentArea() != null) {
            // Interactive transformations
            // can process keyboard events as well, so we assume focus to
            // be in the Composite, not in the view
            // Do nothing if an Interactive Transform is in focus.
            // This will enable normal Eclipse menu actions.
            if (getContentArea() instanceof RcpTemplate) {
                Control content = ((RcpTemplate) getContentArea()).getContent();
                if (content != null && !content.isDisposed()) {
                    // Nothing to do if the interactive transformation is
                    // in focus. This is because it
                    // needs to aggregate the key events from Eclipse if it
                    // has focus
                    if (content instanceof RcpTransformation) {
                        return;
                    } else {
                        content.setFocus();
                    }
                }
            }

        }

    }

    /**
     * Returns the scrolled area's content cast to Composite; null before createMainArea or while
     * no content is installed, for example right after clearPresentation.
     */
    public Composite getContentArea() {
        if (mainArea != null) {
            return (Composite) mainArea.getContent();
        } else
            return null;
    }

    public void setContentArea(Composite c) {
        // The previous content is disposed before the new one is reparented, so the scrolled area
        // holds one content at a time; this needs createMainArea to have run.
        if (mainArea.getContent() != null) {
            mainArea.getContent().dispose();
        }
        c.setParent(mainArea);
        mainArea.setContent(c);
        mainArea.setExpandVertical(true);
        mainArea.setExpandHorizontal(true);
        // Expanding on both axes, with a minimum size taken from the scrolled area's preferred
        // size, makes scrollbars appear only below that size; updatePresentation then replaces the
        // minimum with the composite's own preferred size.
        mainArea.setMinSize(mainArea.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    }

    public int getInstanceId() {
        return instanceId;
    }

    public String getInternalViewId() {
        // Joins the extension's id attribute, the instance id and this object's hash code with no
        // separators; for example id 'v', instance 0 and hash 1234 give 'v01234'. The string keys
        // the session service lookup and the keyboard action ids.
        return getConfigurationElement().getAttribute("id") //$NON-NLS-1$
                + getInstanceId() + hashCode();
    }

    public String getId() {
        return getViewSite().getId();
    }

    public String getSecondaryId() {
        return getViewSite().getSecondaryId();
    }

    public String getViewTitle() {
        return getTitle();
    }

    public Image getViewImage() {
        return getTitleImage();
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void init(IViewSite viewSite) throws PartInitException {

        super.init(viewSite);

        // Set the instance id
        if (instanceId == -1) {
            // Ids come from RcpUiUtils per view id and workbench window. The part name built next
            // gets a suffix only for ids above 0, shown one-based: id 0 keeps the bare name, and
            // id 1 becomes 'name : 2'.
            instanceId = RcpUiUtils.getNextViewInstanceId(viewSite.getId(), viewSite.getWorkbenchWindow());
        }

        // Set the part name for identification: Base name plus instanceId, if
        // more than one
        setPartName(getConfigurationElement().getAttribute("name") //$NON-NLS-1$
                + (instanceId > 0 ? " : " + (instanceId + 1) : "")); //$NON-NLS-1$ //$NON-NLS-2$

        // This first call performs the lazy session service lookup. The controller is registered
        // as the presentation listener, so presentation events reach its presentationUpdated.
        getSessionService().addSessionServiceListener(this);
        getSessionService().addPresentationListener(getPresentationController());

        // The page-wide part listener is what calls partClosed; partClosed ignores every part
        // except this one.
        getSite().getPage().addPartListener(this);
    }

    public void dispose() {
        // Resets the init info stored under this view's id pair, which shouldAutoStart reads,
        // before the part itself is disposed.
        RcpUiUtils.setViewInitInfo(getId(), getSecondaryId(), null);
        super.dispose();
    }

    public IPresentationController getPresentationController() {
        // Created on first use; init is the first caller, so every later caller gets the same
        // instance.
        if (presentationController == null) {
            presentationController = createPresentationController();
        }
        return presentationController;
    }

    protected IPresentationController createPresentationController() {
        return new PresentationController(this);
    }

    public ISessionService getSessionService() {
        if (sessionService == null) {
            // The service is keyed by a fixed client id, the symbolic name of the bundle that
            // declares this view's extension, and getInternalViewId, so the key differs for each
            // view object.
            Bundle bundle = Platform.getBundle(getConfigurationElement().getDeclaringExtension().getNamespace());
            sessionService = RcpRuntimePlugin.getDefault().getServiceManager().getSessionService("RcpClientId", //$NON-NLS-1$
                    bundle.getSymbolicName(), getInternalViewId());
        }
        return sessionService;
    }

    /**
     * Events from other session services are ignored. Widgets may only be touched on the SWT UI
     * thread, so all the refresh work is queued with asyncExec instead of running inside the
     * listener.
     */
    public void sessionStateChanged(final StateChangeEvent event) {
        if (event.getSessionService() == getSessionService()) {
            final Runnable runnable = new Runnable() {
                public void run() {
                    updateToolbars();
                    updateViewActions();
                    updateKeyboardActions();
                    // Adapt the UI according to the state of the
                    // SessionService
                    boolean isSteadyState = getSessionService().getSessionServiceState().isSteadyState();
                    State state = getSessionService().getSessionServiceState();
                    // A transitional state marks the view dirty, so closing it in this state asks
                    // the user for confirmation.
                    isDirty = state.isTransitionalState();

                    // Content area is processed differently: namely by toggling the
                    // enablement
                    // of the controls, when possible

                    boolean isLocked = false;
                    // Input inhibition reported by the OIA counts as locked; with no status info
                    // yet, the view is treated as unlocked.
                    IOiaStatusInfo statusInfo = oiaComposite.getOiaStatusInfo();
                    if (statusInfo != null) {
                        isLocked = statusInfo.isInputInhibited();
                    }

                    // For disconnect, don't change the cursor, because
                    // we won't get
                    // any presentations after the disconnect
                    // completes.
                    PresentationController pc = (PresentationController) getPresentationController();
                    boolean disconnecting = pc.isDisconnectInProcess();
                    if (getContentArea() != null && !getContentArea().isDisposed()) {
                        // Grouped as (steady and not locked) or disconnecting. Steady and unlocked
                        // content is enabled with the normal cursor; steady but inhibited content
                        // gets the wait cursor and is disabled. Once a disconnect presentable has
                        // been shown, every state enables the content.
                        if (isSteadyState && !isLocked || disconnecting) {
                            getContentArea().setEnabled(true);
                            mainArea.setCursor(null);
                        } else {
                            // Lock status change -- turn entry fields off
                            mainArea.setCursor(getContentArea().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                            getContentArea().setEnabled(false);
                        }
                    }
                    // PROP_DIRTY is fired on every non-transitional state; entering a transitional
                    // state fires nothing from here.
                    if (!isDirty)
                        firePropertyChange(ISaveablePart2.PROP_DIRTY);

                }
            };
            // asyncExec returns at once; the runnable reads the session state again when it runs,
            // not the state carried by the event.
            Display.getDefault().asyncExec(runnable);
        }

    }

    /**
     * Lets the current content see a command before it is sent, but only when the content
     * implements IPrePostSubmitHandler; otherwise nothing happens.
     */
    public void aboutToProcessCommand(final CommandEvent event) {
        if (getContentArea() != null && getContentArea() instanceof IPrePostSubmitHandler) {
            ((IPrePostSubmitHandler) getContentArea()).handlePreSubmit(event);
        }
    }

    public void partActivated(IWorkbenchPart part) {
    }

    public void partBroughtToTop(IWorkbenchPart part) {
    }

    public void partClosed(IWorkbenchPart part) {
        if (part == this) {
            // Both listeners are removed before teardown, so the disconnect below does not feed
            // further state or presentation events into this closing view.
            getSessionService().removeSessionServiceListener(this);
            getSessionService().removePresentationListener(getPresentationController());

            // Ensure disconnection, waiting a bounded time for the
            // session service to leave its transitional state
            State sessionServiceState = getSessionService().getSessionServiceState();
            // Only an operational session is disconnected. The loop polls every 100 ms, at most 50
            // times, and exits early once the state stops being transitional. An interrupt only
            // cuts one sleep short, so the wait stays bounded by the count, about 5 seconds.
            if (sessionServiceState.isOperational()) {
                getSessionService().disconnect();
                for (int index = 0; (index < DISCONNECT_TIMEOUT)
                        && (getSessionService().getSessionServiceState().isTransitionalState()); index++) {
                    try {
                        Thread.sleep(DECI_SECOND);
                    } catch (InterruptedException e) { // NOSONAR
                    }
                }
            }
            //'going away' -- ensure the service is stopped
            getSessionService().stop();

            // remove session service from service manager
            IServiceManager serviceMgr = RcpRuntimePlugin.getDefault().getServiceManager();
            // The service is stopped whether or not a disconnect was needed, then removed from the
            // manager under its reported client and application ids and the same internal view id
            // that getSessionService used.
            serviceMgr.removeSessionService(getSessionService().getClientId(), getSessionService().getApplicationId(),
                    getInternalViewId());
        }
    }

    public void partDeactivated(IWorkbenchPart part) {
    }

    public void partOpened(IWorkbenchPart part) {
    }

    /**
     * Fills the action fields that registerViewActions and registerKeyboardActions later read;
     * subclasses can override the individual create methods.
     */
    protected void createViewActions() {
        // Toggle keyboard support
        createToggleKeyboardSupportAction();

        // Show connection details
        createShowConnectionDetailsDialogAction();

        // Show properties dialog
        createShowPropertiesDialogAction();

        // Print transform command
        printTransformationAction = new PrintTransformationAction(this);

        // Need multiple Print action ids to work (from both Eclipse and WDRL)
        String eclipsePrintActionID = ActionFactory.PRINT.getId();
        String WMCPrintActionID = "com.ibm.rcp.ui.filemenu.print"; //$NON-NLS-1$

        // The same print action is installed under three global ids: the workbench's standard
        // print id, a second print menu id, and the action's own class name, so any of these
        // entries reaches it.
        IActionBars bars = getViewSite().getActionBars();
        bars.setGlobalActionHandler(eclipsePrintActionID, printTransformationAction);
        bars.setGlobalActionHandler(WMCPrintActionID, printTransformationAction);
        bars.setGlobalActionHandler(PrintTransformationAction.class.getName(), printTransformationAction);
    }

    protected void createToggleKeyboardSupportAction() {
        toggleKeyboardSupportAction = new ToggleKeyboardSupportAction(this);
        // The definition id ties the action to a command, so the key binding service can bind a
        // key sequence to it once it is registered.
        toggleKeyboardSupportAction.setActionDefinitionId("com.ibm.hats.rcp.toggleKeyboardSupport"); //$NON-NLS-1$
    }

    protected void createShowConnectionDetailsDialogAction() {
        // Requires an active workbench window when the view is created; its shell becomes the
        // dialog parent.
        Shell theShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        showConnectionDetailsDialogAction = new ShowConnectionDetailsDialogAction(theShell, getSessionService());
        showConnectionDetailsDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showConnectionDetails"); //$NON-NLS-1$
    }

    protected void createShowPropertiesDialogAction() {
        Shell theShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // The properties dialog receives an RcpApplication built from the session's application
        // and application id.
        showPropertiesDialogAction = new ShowPropertiesDialogAction(theShell, new RcpApplication(getSessionService()
                .getApplication(), getSessionService().getApplicationId(), null));
        showPropertiesDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showProperties"); //$NON-NLS-1$
    }

    /**
     * Adds each created action to the view's pull-down menu, with a separator after the toggle and
     * after connection details; a null field leaves its entry and separator out.
     */
    protected void registerViewActions() {
        if (toggleKeyboardSupportAction != null) {
            getViewSite().getActionBars().getMenuManager().add(toggleKeyboardSupportAction);
            getViewSite().getActionBars().getMenuManager().add(new Separator());
        }
        if (showConnectionDetailsDialogAction != null) {
            getViewSite().getActionBars().getMenuManager().add(showConnectionDetailsDialogAction);
            getViewSite().getActionBars().getMenuManager().add(new Separator());
        }
        if (showPropertiesDialogAction != null) {
            getViewSite().getActionBars().getMenuManager().add(showPropertiesDialogAction);
        }
    }

    /**
     * The list is rebuilt from scratch: one SendKeyAction for each entry of the default command
     * table.
     */
    protected void createKeyboardActions() {
        keyboardActions = new ArrayList();
        RcpUiUtils.KeyboardCommandInfo[] defaultKeyboardCommandInfo = RcpUiUtils.getDefaultKeyboardCommandInfo();
        for (int i = 0; i < defaultKeyboardCommandInfo.length; i++) {
            RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
            addKeyboardAction(info.getCommand(), info.getCommandId());
        }

        HodPoolSpec connection = getSessionService().getApplication().getDefaultHostConnection();
        if (connection != null) {
            String cp = connection.getCodePage();
            // A 'reverse' action bound to Alt+CR is added only when the code page equals 424, 420
            // or 803 and the connection's getEnableScrRev value is non-empty; a null code page
            // fails all three equality tests.
            if ((("424".equalsIgnoreCase(cp)) || ("420".equalsIgnoreCase(cp)) || ("803".equalsIgnoreCase(cp)))
                    && connection.getEnableScrRev().length() > 0) {

                RcpUiUtils.KeyboardCommandInfo info = new RcpUiUtils.KeyboardCommandInfo(
                        "reverse", "Alt+CR"); //$NON-NLS-1$ //$NON-NLS-2$
                addKeyboardAction(info.getCommand(), info.getCommandId());
            }
        }
    }

    protected void registerKeyboardActions() {
        IKeyBindingService service = getSite().getKeyBindingService();

        if (toggleKeyboardSupportAction != null)
            service.registerAction(toggleKeyboardSupportAction);

        Iterator it = keyboardActions.iterator();
        while (it.hasNext()) {
            IAction action = (IAction) it.next();
            service.registerAction(action);
        }
        // After the toggle and all keyboard actions are registered, the binding service's scope is
        // set to the single transformation context.
        service.setScopes(new String[] { "com.ibm.hats.rcp.transformationContext" }); //$NON-NLS-1$
    }

    protected void addKeyboardAction(String command, String commandId) {
        SendKeyAction ska = new SendKeyAction(command, getSessionService());
        ska.setActionDefinitionId(commandId);
        // The action id appends the internal view id to the definition id, so the same command in
        // two view instances gets distinct ids; for example 'send_x' and 'v01234' give
        // 'send_x_v01234'. commandId here replaces the definition id the constructor derived from
        // the command.
        ska.setId(ska.getActionDefinitionId() + "_" + getInternalViewId()); //$NON-NLS-1$
        keyboardActions.add(ska);
    }

    /**
     * Only the toggle action needs refreshing; keyboard actions are refreshed separately by
     * updateKeyboardActions.
     */
    protected void updateViewActions() {
        if (toggleKeyboardSupportAction != null) {
            toggleKeyboardSupportAction.update();
        }
    }

    protected void updateToolbars() {
        IContributionItem[] toolItems;
        if (mainToolBarManager != null) {
            try {
                toolItems = mainToolBarManager.getItems();
                // Every contribution item on the main toolbar is asked to refresh. An exception is
                // printed and ends the loop, so later items are not refreshed on that pass.
                if (toolItems != null) {
                    for (int i = 0; i < toolItems.length; i++)
                        toolItems[i].update();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void menuAboutToShow(IMenuManager manager) {
    }

    /**
     * A new display-info object is built from the application's OIA default settings on each call.
     */
    public IOiaDisplayInfo getOiaDisplayInfo() {
        Properties oiaSettings = getSessionService().getApplication().getDefaultSettings(
                "com.ibm.hats.common.OIA"); //$NON-NLS-1$
        return new OiaDisplayInfo(oiaSettings);
    }

    public IHostKeypadDisplayInfo getHostKeypadDisplayInfo() {
        Application app = getSessionService().getApplication();
        Properties hostKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.HostKeypadTag"); //$NON-NLS-1$
        return new HostKeypadDisplayInfo(hostKeypadSettings, getSessionService(), getResourceBundle());
    }

    public IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo() {
        Application app = getSessionService().getApplication();
        Properties appKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.ApplicationKeypadTag"); //$NON-NLS-1$
        // Reset is always hidden in the application keypad, whatever the settings say.
        ApplicationKeypadDisplayInfo info = new ApplicationKeypadDisplayInfo(appKeypadSettings);

        // Reset is not supported in the application keypad
        info.setResetVisible(false);

        // May need to change the state of the keyboard toggle
        // according to the keyboard support settings
        if (info.isToggleKeyboardVisible()) {
            app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
            boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(sessionService.getApplication()
                    .getDefaultSettings("com.ibm.hats.common.KeyboardSupport"), "enable", true); //$NON-NLS-1$ //$NON-NLS-2$

            // A toggle button already visible stays visible only when the keyboard support
            // 'enable' setting, default true, holds; a button hidden by the settings stays hidden.
            info.setToggleKeyboardVisible(keyboardSupportEnabled);
        }
        return info;
    }

    public IToolbarDisplayInfo getToolbarDisplayInfo() {
        Application app = getSessionService().getApplication();
        // The toolbar settings are keyed by the ToolBarSettings class name; updatePresentation
        // uses the resulting visibility to show or hide the header.
        Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());
        return new ToolbarDisplayInfo(toolbarSettings);
    }

    public IContributionManager getMainToolbarManager() {
        return mainToolBarManager;
    }

    public ToolBar getMainToolbar() {
        return mainToolbar;
    }

    public IHostKeypad getHostKeypad() {
        return hostKeypadComposite;
    }

    public IApplicationKeypad getApplicationKeypad() {
        return applicationKeypadComposite;
    }

    public IOperatorInformationArea getOperatorInformationArea() {
        return oiaComposite;
    }

    public boolean getKeyboardSupportToggle() {
        return keyboardSupportToggle;
    }

    public void setKeyboardSupportToggle(boolean enabled) {
        // Actions are refreshed only on a real change, but the property event is fired on every
        // call, so listeners also hear repeats of the current value.
        if (enabled != getKeyboardSupportToggle()) {
            this.keyboardSupportToggle = enabled;
            updateViewActions();
            updateKeyboardActions();
        }
        firePropertyChangeEvent(PROP_KEYBOARD_SUPPORT_TOGGLE, new Boolean(enabled));
    }

    /**
     * Enablement for each action is decided in three steps: the enable setting and the toggle
     * together, with '[enter]' allowed regardless; then forced off unless the current presentable
     * is a TemplateTransformationPresentable; then content implementing IKeyboardSupportHelper may
     * override the result.
     */
    protected void updateKeyboardActions() {
        if (keyboardActions != null) {
            boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(getSessionService()
                    .getApplication().getDefaultSettings("com.ibm.hats.common.KeyboardSupport"), "enable", //$NON-NLS-1$ //$NON-NLS-2$
                    true);

            IKeyboardSupportHelper helper = null;
            if (getContentArea() != null && getContentArea() instanceof IKeyboardSupportHelper) {
                helper = (IKeyboardSupportHelper) getContentArea();
            }
            Iterator it = keyboardActions.iterator();
            while (it.hasNext()) {
                SendKeyAction action = (SendKeyAction) it.next();
                // Example: with the toggle off on a template screen, '[enter]' starts true and
                // every other key starts false, before the helper has its say.
                boolean preferredValue = (keyboardSupportEnabled && getKeyboardSupportToggle())
                        || action.getCommand().equals("[enter]"); //$NON-NLS-1$
                // Connect, busy, error and other non-template presentations disable every keyboard
                // action here, including '[enter]'.
                if (getPresentationController().getCurrentPresentable() != null
                        && getPresentationController().getCurrentPresentable() instanceof TemplateTransformationPresentable) {
                    preferredValue = true && preferredValue;
                } else {
                    preferredValue = false;
                }
                if (helper != null)
                    preferredValue = helper.allowCommandFromKeyboard(action.getCommand(), preferredValue);
                // SendKeyAction.update enables the action only when the preferred value is true
                // and a session service is present.
                action.update(preferredValue);
            }
        }
    }

    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        if (propertyChangeListeners == null) {
            propertyChangeListeners = new ArrayList();
        }
        // Duplicates are not filtered, so a listener added twice receives each event twice and
        // needs two removals.
        propertyChangeListeners.add(listener);
    }

    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        if (propertyChangeListeners == null) {
            return;
        }

        propertyChangeListeners.remove(listener);
    }

    protected void firePropertyChangeEvent(String propertyId, Object newPropertyValue) {
        if (propertyChangeListeners == null || propertyChangeListeners.isEmpty()) {
            return;
        }

        // Each event carries a null old value; listeners are called synchronously in the order
        // they were added.
        PropertyChangeEvent event = new PropertyChangeEvent(this, propertyId, null, newPropertyValue);
        Iterator it = propertyChangeListeners.iterator();
        while (it.hasNext()) {
            ((IPropertyChangeListener) it.next()).propertyChange(event);
        }
    }

    public boolean shouldAutoStart() {
        // Returns false when no init info is registered for this view's id and secondary id.
        IViewInitInfo info = RcpUiUtils.getViewInitInfo(getViewSite().getId(), getViewSite().getSecondaryId());
        if (info != null) {
            return info.shouldAutoStart();
        }
        return false;
    }

    /**
     * Issues a popup 'OK/Cancel' dialog when the view is being closed, asking the user to confirm.
     * 
     * @return <b>NO</b> if the user confirmed, <b>CANCEL</b> otherwise
     */
    public int promptToSaveOnClose() {
        MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);

        messageBox.setMessage(RcpUiPlugin.getString(CLOSE_VIEW_CONFIRMATION));
        messageBox.setText(getTitle());
        int rc = messageBox.open();

        // OK maps to NO, so the view closes without a save; any other result, including dismissing
        // the box, maps to CANCEL and keeps the view open.
        return rc == SWT.OK ? ISaveablePart2.NO : ISaveablePart2.CANCEL;
    }

    /**
     * Nothing to save.
     */
    public void doSave(IProgressMonitor monitor) {
    }

    /**
     * Nothing to save.
     */
    public void doSaveAs() {
    }

    /**
     * Returns <b>true</b> while the session service is in a transitional state, <b>false</b> if not.
     * 
     * @see org.eclipse.ui.ISaveablePart#isDirty()
     */
    public boolean isDirty() {

        return isDirty;
    }

    /**
     * Returns <b>false</b>, there is no 'Save As' operation for this view.
     * 
     * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Always returns <b>true</b>, so that closing a dirty view is confirmed.
     */
    public boolean isSaveOnCloseNeeded() {
        return true;
    }

    /**
     * Keeps the current presentable and its handler; each update cleans up the previous handler
     * before replacing it. disconnectInProcess starts false and is set true once a
     * DisconnectPresentable is shown; nothing in this controller sets it back to false.
     */
    protected class PresentationController implements IPresentationController, IPresentationListener {

        private TransformationView view;
        private boolean disconnectInProcess;
        private IPresentationHandler currentPresentationHandler;
        private IPresentable currentPresentable;

        public PresentationController(TransformationView newView) {
            view = newView;
            disconnectInProcess = false;
        }

        public IPresentable getInitialPresentation() {
            // The initial screen is a connect presentation built from the application's template.
            ConnectPresentable presentable = new ConnectPresentable(getSessionService().getApplication().getTemplate());
            return presentable;
        }

        public void presentationUpdated(PresentationEvent event) {
            updatePresentation(event.getPresentable());
        }

        public void clearPresentation() {
            // Disposes every child of the scrolled area, not only its content, then clears the
            // content reference.
            Control[] children = mainArea.getChildren();
            for (int i = 0; i < children.length; i++) {
                children[i].dispose();
            }
            mainArea.setContent(null);
        }

        /**
         * Synchronized, so overlapping callers run one update at a time. It returns silently once
         * the main area is missing or disposed, for example after the view has been torn down.
         */
        public synchronized void updatePresentation(IPresentable newPresentable) {
            if (mainArea == null || mainArea.isDisposed()) {
                return;
            }
            IPresentationHandler newPresentationHandler = getPresentationHandler(newPresentable);
            // A false pre-presentation result leaves the current presentable and handler unchanged
            // and skips cleanup, so the old presentation stays on screen.
            if (!newPresentationHandler.handlePrePresentation(newPresentable)) {
                return; // Pre- handler should set the view to an appropriate
                // state
            }
            // Cleanup is given the old presentable before the fields are overwritten with the new
            // pair.
            if (currentPresentationHandler != null) {
                currentPresentationHandler.handleCleanup(currentPresentable);
            }
            // The new pair is recorded before any content is built, so getCurrentPresentable, used
            // by updateKeyboardActions, already reports it during the handler's work.
            currentPresentable = newPresentable;
            currentPresentationHandler = newPresentationHandler;

            if (newPresentationHandler.needsClearPresentation(newPresentable)) {
                clearPresentation();
            }
            // Dirty flags are reset before the handler builds its composite, so the checks further
            // down see only changes made during this presentation.
            if (newPresentationHandler instanceof TemplateTransformationHandler) {
                // Clear the dirty flag, since we have reset all the composites
                getApplicationKeypad().resetDirty();
                getHostKeypad().resetDirty();
                getOperatorInformationArea().resetDirty();
            }
            Composite composite = null;
            if (newPresentationHandler != null) {
                composite = (Composite) newPresentationHandler.handlePresentation(newPresentable);
            }
            if (composite != null) {
                // Packing sets the composite to its preferred size; the minimum size set
                // afterwards replaces the one setContentArea derived from the scrolled area.
                composite.pack();
                setContentArea(composite);
                mainArea.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
                // Any failure to activate the view is ignored, so layout of header and footer
                // still runs.
                try {
                    getViewSite().getPage().activate(view);
                } catch (Exception ex) {

                }

                // For template screens, a fresh data model manager binds an OIA adapter, pointed
                // at this presentation's host screen, to every cursor-position handler of the
                // factory; the cast expects the factory to be a HostScreenModelAdapterFactory.
                if (newPresentationHandler instanceof TemplateTransformationHandler) {

                    // Bind the host screen data model to the OIA
                    HostScreenDataModelManager dataModelManager = new HostScreenDataModelManager(view
                            .getSessionService().getHostScreenDataAccessService());

                    HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager
                            .getModelAdapterFactory();
                    OiaCompositeAdapter controlAdapter = new OiaCompositeAdapter(oiaComposite);
                    HostScreen hostScreen = ((TemplateTransformationPresentable) newPresentable).getTransformInfo()
                            .getHostScreen();
                    controlAdapter.setHostScreen(hostScreen);

                    // Bind the OIA adapter to all cursor position handlers
                    IModelAdapter[] modelAdapters = factory.getAllCursorPositionHandlers();
                    for (int i = 0; i < modelAdapters.length; i++) {
                        dataModelManager.bindControlToModel(controlAdapter, modelAdapters[i]);
                    }

                    // Old visibilities are saved so the checks below can detect whether showing or
                    // hiding changed either area.
                    boolean footerOldVisibleState = footerArea.isVisible();
                    boolean headerOldVisibleState = headerArea.isVisible();

                    // The header follows the toolbar setting, the footer is shown on every
                    // template screen, and the separator shows only when both the OIA and the host
                    // keypad are visible.
                    headerArea.setVisible(getToolbarDisplayInfo().isToolbarVisible());
                    footerArea.setVisible(true);
                    hostKeypadOiaSeparator.setVisible(getOperatorInformationArea().isVisible()
                            && getHostKeypad().isVisible());

                    boolean footerAreaChanged = false;
                    // The footer is repacked only when the OIA or the host keypad changed during
                    // this presentation or the footer's visibility flipped; the header check below
                    // works the same way for the application keypad.
                    if ((getOperatorInformationArea().isDirty()) || (getHostKeypad().isDirty())
                            || (footerOldVisibleState != footerArea.isVisible())) {
                        footerArea.pack(true);
                        footerArea.layout(true);
                        footerAreaChanged = true;
                    }

                    boolean headerAreaChanged = false;
                    if ((getApplicationKeypad() != null && getApplicationKeypad().isDirty())
                            || (headerOldVisibleState != headerArea.isVisible())) {
                        headerArea.pack(true);
                        headerArea.layout(true);
                        headerAreaChanged = true;
                    }

                    // The shared parent is laid out once, however many of the two areas changed.
                    if (headerAreaChanged || footerAreaChanged) {
                        headerArea.getParent().layout(true);
                    }

                    // Forces the toolbar manager to rebuild its items, so contributions added
                    // while the handler ran appear.
                    mainToolBarManager.update(true);
                } else {
                    // If no host screen, hide both the Application Keypad & OIA
                    footerArea.setVisible(false);
                    // Non-template presentations that produce a composite hide both areas and lay
                    // out the parent; setFocus then gives the new content focus if it qualifies.
                    headerArea.setVisible(false);
                    footerArea.getParent().layout(true);
                    setFocus();
                }
            }

            // Set after the content is installed; sessionStateChanged reads it so that the content
            // stays enabled while the disconnect finishes.
            if (newPresentable instanceof DisconnectPresentable) {
                disconnectInProcess = true;
            }
            // Do any post-handling steps
            if (!newPresentationHandler.handlePostPresentation(newPresentable)) {
                return;
            }
        }

        public boolean isDisconnectInProcess() {
            return disconnectInProcess;
        }

        public IPresentationHandler getPresentationHandler(IPresentable presentable) {
            // A new handler is built on every call, chosen by the first matching type test in this
            // order; the template, connect and prompt handlers also receive the view. An
            // unrecognized presentable gives null.
            if (presentable instanceof DisconnectPresentable) {
                return new DisconnectHandler(mainArea, getSessionService());
            }
            if (presentable instanceof TemplateTransformationPresentable) {
                return new TemplateTransformationHandler(mainArea, view, getSessionService());
            }
            if (presentable instanceof ProgressPresentable) {
                return new ProgressHandler(mainArea, getSessionService());
            }
            if (presentable instanceof ConnectPresentable) {
                return new ConnectHandler(mainArea, view, getSessionService());
            }
            if (presentable instanceof ErrorPresentable) {
                return new ErrorHandler(mainArea, getSessionService());
            }
            if (presentable instanceof BusyPresentable) {
                return new BusyHandler(mainArea, getSessionService());
            }
            if (presentable instanceof ShowCompositePresentable) {
                return new ShowCompositeHandler(mainArea, getSessionService());
            }
            if (presentable instanceof ShowURLPresentable) {
                return new ShowURLHandler(mainArea, getSessionService());
            }
            if (presentable instanceof PromptPresentable) {
                return new PromptHandler(mainArea, view, getSessionService());
            }
            if (presentable instanceof MacroPlayPresentable) {
                return new MacroPlayHandler(mainArea, getSessionService());
            }

            // No handler for unknown presentable types
            return null;
        }

        public IPresentable getCurrentPresentable() {
            return currentPresentable;
        }
    }

    /**
     * Reports a zero size while hidden so the grid gives it no space, and lays out its parent on a
     * real visibility change so neighbouring controls take the freed room.
     */
    protected class HideableComposite extends Composite {
        public HideableComposite(Composite parent, int style) {
            super(parent, style);
            GridLayout layout = new GridLayout(1, false);
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            setLayout(layout);
        }

        public void setVisible(boolean visible) {
            // Calls that repeat the current visibility do nothing, which avoids needless relayouts
            // on every presentation.
            if (getVisible() != visible) {
                super.setVisible(visible);
                // Need to layout the parent, so the whole display will be updated
                getParent().layout(true);
            }
        }

        public Point computeSize(int wHint, int hHint, boolean changed) {
            if (getVisible())
                return super.computeSize(wHint, hHint, changed);
            return new Point(0, 0);
        }
    }

    protected class SendKeyAction extends SendCommandAction {

        public SendKeyAction(String command, ISessionService sessionService) {
            // The default definition id is the 'send_' command prefix followed by the command
            // text; addKeyboardAction replaces it with the id from the command table.
            this(command, sessionService, "com.ibm.hats.rcp.send_" + command); //$NON-NLS-1$
        }

        public SendKeyAction(String command, ISessionService sessionService, String commandId) {
            super(command, sessionService);
            setActionDefinitionId(commandId);
        }

        public void update(boolean keyboardSupportState) {
            // Enabled only when the caller's computed state is true and sessionService is
            // non-null.
            setEnabled(keyboardSupportState && sessionService != null);
        }
    }

    /**
     * Wraps a horizontal separator line in a zero-margin composite that reports a zero size while
     * hidden.
     */
    private static class SeparatorLabel extends Composite {
        private Label label;

        public SeparatorLabel(Composite parent) {
            super(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, false);
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            setLayout(layout);
            label = new Label(this, SWT.HORIZONTAL | SWT.SEPARATOR);
            label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        }

        public Point computeSize(int wHint, int hHint, boolean changed) {
            if (getVisible())
                return super.computeSize(wHint, hHint, changed);
            return new Point(0, 0);
        }

        public void setVisible(boolean v) {
            // On a real visibility change it packs itself rather than laying out its parent; the
            // enclosing area's own repack and layout then take the new size into account.
            if (getVisible() != v) {
                super.setVisible(v);
                pack();
            }
        }
    }

    private ResourceBundle getResourceBundle() {
        if (resourceBundle == null) {
            // Loaded once for the session's locale; the first call also triggers the session
            // service lookup.
            resourceBundle = RcpUiPlugin.getDefault().getResourceBundle(getSessionService().getLocale());
        }
        return resourceBundle;
    }
}
