/*
 * Builds an Eclipse view part that shows one host session. The layout has a header with a toolbar
 * and an application keypad, a scrolled main area whose content is replaced for each presentation,
 * and a footer with a host keypad and an operator information area. The session service is looked
 * up lazily from the runtime plugin's service manager, keyed by the bundle name and an internal
 * view id. During init the view registers itself and an inner PresentationController as session
 * listeners. The controller maps each incoming presentable to a handler, which builds the
 * composite placed in the main area, and the controller decides whether the header and footer
 * show. Session state changes are handed to the UI thread to refresh actions, cursor, enablement
 * and dirty state, and closing the part disconnects, stops and removes the session service.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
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
import com.ibm.hats.rcp.ui.actions.ShowHostkeypadAction;
import com.ibm.hats.rcp.ui.actions.ShowOiaAction;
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
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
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
 * Base class of transformation views.  The view content is filled by the
 * PresentationController/Handler mechanism.
 */  
public class TransformationView
 extends ViewPart
 implements ITransformationView, ISessionServiceListener, IPartListener, IMenuListener,
 ITransformationViewCustomizer, ISaveablePart2 {
  
    private static final String COPYRIGHT = 
          "\u00A9 Copyright Example Corp. 2007.";

  /**
   * CLASSNAME and ID are both the fully qualified class name, so the view id registered for this
   * part is the class name itself.
   */
  public static final String CLASSNAME = TransformationView.class.getName();
  public static final String ID = CLASSNAME;

  /**
   * Message key passed to RcpUiPlugin.getString for the text of the close confirmation box in
   * promptToSaveOnClose.
   */
  private static final String CLOSE_VIEW_CONFIRMATION = "CLOSE_VIEW_CONFIRMATION"; //$NON-NLS-1$

  /**
   * Pixel step for a single line scroll in the main area; the resize listener derives the page
   * step from the client area minus this value.
   */
  private final static int HORIZONTAL_SCROLL_INCREMENT = 10;
  private final static int VERTICAL_SCROLL_INCREMENT = 10;

  protected HideableComposite headerArea;

  protected ToolBar mainToolbar;
  protected IContributionManager mainToolBarManager;
  protected ApplicationKeypadComposite applicationKeypadComposite; 
  protected SeparatorLabel headerSeparator;
 
  protected ScrolledComposite mainArea;
  
  protected HideableComposite footerArea;
  protected HostKeypadComposite hostKeypadComposite;
  protected SeparatorLabel hostKeypadOiaSeparator;
  protected OiaComposite oiaComposite;
  
  /**
   * -1 means no id has been assigned yet; init only asks RcpUiUtils for the next id while the
   * field still holds -1, so a value set through setInstanceId before init is kept.
   */
  protected int instanceId = -1;

  /**
   * Created on first use by getPresentationController, and replaceable by subclasses through
   * createPresentationController.
   */
  private IPresentationController presentationController;
  /**
   * Looked up once by getSessionService and then reused for the life of the view; partClosed stops
   * it and removes it from the service manager.
   */
  private ISessionService sessionService;

  protected ShowHostkeypadAction showHostKeypadAction;
  protected ShowOiaAction showOiaAction;
  protected ToggleKeyboardSupportAction toggleKeyboardSupportAction;
  protected PrintTransformationAction printTransformationAction;
  
  protected ShowConnectionDetailsDialogAction showConnectionDetailsDialogAction;
  protected ShowPropertiesDialogAction showPropertiesDialogAction;
  
  /**
   * SendKeyAction instances, one per default keyboard command, built by createKeyboardActions and
   * enabled or disabled together by updateKeyboardActions.
   */
  protected List keyboardActions;
  
  /**
   * User-controlled switch; it only enables key sending when the application's KeyboardSupport
   * "enable" setting is also true (see updateKeyboardActions).
   */
  protected boolean keyboardSupportToggle;
  /**
   * Created on the first addPropertyChangeListener call; stays null until then, which
   * firePropertyChangeEvent treats as having no listeners.
   */
  protected List propertyChangeListeners;
  /**
   * Property id carried by the events that setKeyboardSupportToggle fires to listeners such as the
   * application keypad.
   */
  public static final String PROP_KEYBOARD_SUPPORT_TOGGLE = "keyboardSupportToggle"; //$NON-NLS-1$

  // handy constants
  private static final int DISCONNECT_TIMEOUT = 50;
  /**
   * Together with DISCONNECT_TIMEOUT this bounds the wait in partClosed: 50 polls of 100 ms each,
   * at most about 5 seconds.
   */
  private static final int DECI_SECOND = 100;

  /**
   * Loaded once for the session's locale by getResourceBundle and shared by the keypads and the
   * OIA.
   */
  private ResourceBundle resourceBundle;
  
  /**
   * Mirrors whether the session is in a transitional state; isDirty returns it, and
   * isSaveOnCloseNeeded returns true, so the workbench calls promptToSaveOnClose before closing a
   * busy session.
   */
  private boolean isDirty = false;

  public TransformationView() {
    super();
  }

  /**
   * Order matters: actions and keyboard actions exist before the UI is built, the keyboard toggle
   * is set from settings, and then the first presentation is shown or the session is started.
   */
  public void createPartControl(Composite parent) {

    // One column with no margins or spacing, so header, main area and footer stack flush and the
    // main area takes the remaining height.
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    parent.setLayoutData(new GridData(GridData.FILL_BOTH));
    parent.setLayout(layout);

    // View Actions
    createViewActions();
    // The view listens to its own view menu, but menuAboutToShow does nothing.
    getViewSite().getActionBars().getMenuManager().addMenuListener(this);
    
    // Keyboard Actions
    createKeyboardActions();
    // Needs toggleKeyboardSupportAction from createViewActions and the list filled by
    // createKeyboardActions, so both must run first.
    registerKeyboardActions();
    
    // This is typically the first call to getSessionService, which creates and caches the session
    // service.
    Application app = getSessionService().getApplication();

    Properties keyboardSupportSettings = app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
    // Both settings default to true when missing, and the toggle starts on only if both are true;
    // for example enable=true with initialState=false starts with keyboard support off.
    boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings, "enable", true); //$NON-NLS-1$
    boolean initialKeyboardToggleEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings, "initialState", true); //$NON-NLS-1$
    
    // At this point no property listeners are registered yet, and the controller has no current
    // presentable, so any keyboard actions updated here end up disabled.
    setKeyboardSupportToggle((keyboardSupportEnabled && initialKeyboardToggleEnabled));

    // Create UI
    createHeaderArea(parent);
    createMainArea(parent);
    createFooterArea(parent);
    
    // start the view initially
    if(shouldAutoStart()) {
      StartSessionServiceAction startAction = new StartSessionServiceAction(this);
      startAction.run();
    } else {
      // getInitialPresentation returns a ConnectPresentable built from the application's template,
      // which updatePresentation routes to a ConnectHandler.
      IPresentable initial = presentationController.getInitialPresentation();
      presentationController.updatePresentation(initial);
    }
  }

  protected Control createMainArea(Composite parent) {
    this.mainArea = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
    mainArea.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Page increments depend on the visible size, so they are recomputed on every resize of the
    // scrolled area.
    mainArea.addControlListener(new ControlListener() {
      public void controlMoved(ControlEvent e) {
      }

      public void controlResized(ControlEvent e) {
        Rectangle clientArea = mainArea.getClientArea();

        // Configure vertical scrolling values
        ScrollBar verticalBar = mainArea.getVerticalBar();
        verticalBar.setIncrement(VERTICAL_SCROLL_INCREMENT);
        // A page step is the visible height minus one line step, keeping one line of overlap; with
        // a 400 pixel high client area the page step is 390.
        verticalBar.setPageIncrement(clientArea.height - verticalBar.getIncrement());

        // Configure horizontal scrolling values
        ScrollBar horizontalBar = mainArea.getHorizontalBar();
        horizontalBar.setIncrement(HORIZONTAL_SCROLL_INCREMENT);
        horizontalBar.setPageIncrement(clientArea.width - horizontalBar.getIncrement());
      }
    });

    return mainArea;
  }


  
  /**
   * Stacks the host keypad, a separator and the OIA in one column with 1 pixel spacing, spanning
   * the full width.
   */
  protected Control createFooterArea(Composite parent) {
    this.footerArea = new HideableComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 1;
    this.footerArea.setLayout(layout);
    this.footerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Create Host Keypad
    hostKeypadComposite = createHostKeypad(footerArea);
    hostKeypadComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Create Separator
    this.hostKeypadOiaSeparator = new SeparatorLabel(this.footerArea);
    this.hostKeypadOiaSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Create OIA
    oiaComposite = createOia(footerArea);
    oiaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    return footerArea;
  }


  protected HostKeypadComposite createHostKeypad(Composite parent) {
    hostKeypadComposite = new HostKeypadComposite(parent, getResourceBundle(), getSessionService());
    return hostKeypadComposite;
  }
    

  /**
   * Uses the default host connection's code page when one exists and an empty string otherwise.
   * The composite is parented to footerArea, not to the argument, so footerArea must already be
   * assigned.
   */
  protected OiaComposite createOia(Composite parent) {
    String codePage = ""; //$NON-NLS-1$
    if (getSessionService().getApplication().getDefaultHostConnection() != null) {
      codePage = getSessionService().getApplication().getDefaultHostConnection().getCodePage();
    }

    oiaComposite = new OiaComposite(footerArea, getResourceBundle(), codePage, getSessionService().getLocale());
    // The OiaEventHandler is given the session service and the new OIA composite; no reference to
    // it is stored.
    new OiaEventHandler(getSessionService(), oiaComposite);

    return oiaComposite;
  }

  
  
  /**
   * Builds the header: a two-column row holding the toolbar and the application keypad, followed
   * by a separator line.
   */
  protected void createHeaderArea(Composite parent) {
    this.headerArea = new HideableComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    this.headerArea.setLayout(layout);
    this.headerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Create ToolBar and AppKeypad composite for horizontal layout
    Composite c = new Composite(this.headerArea, SWT.NONE);
    layout = new GridLayout(2, false);
    layout.marginWidth = 2;
    layout.marginHeight = 2;
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 0;
    c.setLayout(layout);
    c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

    // SWT.WRAP lets toolbar items flow onto further rows when the view is too narrow.
    mainToolbar = new ToolBar(c, SWT.FLAT | SWT.HORIZONTAL | SWT.WRAP);
    mainToolbar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
    // This manager is refreshed by updateToolbars on state changes and by updatePresentation after
    // a transformation is shown.
    mainToolBarManager = new ToolBarManager(mainToolbar);

    applicationKeypadComposite = new ApplicationKeypadComposite(c, getResourceBundle(), getSessionService(), this);
    applicationKeypadComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING));
    // Registering the keypad lets it receive the keyboardSupportToggle events fired by
    // setKeyboardSupportToggle.
    addPropertyChangeListener(applicationKeypadComposite);

    // Create Separator
    this.headerSeparator = new SeparatorLabel(headerArea);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    this.headerSeparator.setLayoutData(data);
  }

  

  /**
   * Focus is passed only when the main area holds an RcpTemplate, and then only to its inner
   * content when that content is live and not an RcpTransformation; otherwise nothing is focused
   * here.
   */
  public void setFocus() {
    if (getContentArea() != null && getContentArea() instanceof RcpTemplate) {
      Control content = ((RcpTemplate) getContentArea()).getContent();
      if (content != null && !content.isDisposed() && !(content instanceof RcpTransformation)) {
        content.setFocus();
      }
    }
  }

 
  /**
   * Returns whatever the scrolled area currently shows, or null after clearPresentation or before
   * any content is set.
   */
  public Composite getContentArea() {
    Composite composite = (Composite) mainArea.getContent();
    return composite;
  }


  /**
   * The previous content is disposed before c is installed, so c must not be the current content.
   * Expanding in both directions and setting a minimum size makes the content fill the view and
   * brings up scrollbars only when the view is smaller than that size.
   */
  public void setContentArea(Composite c) {

    if (mainArea.getContent() != null) {
      mainArea.getContent().dispose();
    }
    c.setParent(mainArea);
    mainArea.setContent(c);
    mainArea.setExpandVertical(true);
    mainArea.setExpandHorizontal(true);
    // This minimum is computed from the scrolled area itself; updatePresentation then replaces it
    // with the computed size of the new composite.
    mainArea.setMinSize(mainArea.computeSize(SWT.DEFAULT, SWT.DEFAULT));
  }


  public int getInstanceId() {
    return instanceId;
  }

  /**
   * Concatenates the extension's id attribute, the instance id and this object's hash code; for
   * example id "v", instance 2 and hash 12345 give "v212345". The result keys the session service
   * lookup and removal, and makes keyboard action ids unique per view.
   */
  public String getInternalViewId() {
    return getConfigurationElement().getAttribute("id") + getInstanceId() + String.valueOf(this.hashCode()); //$NON-NLS-1$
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

  public void init(IViewSite viewSite)
    throws PartInitException {

    super.init(viewSite);
    // RcpUiUtils.getNextViewInstanceId hands out the id based on the view id and the workbench
    // window.
    if (instanceId == -1) // keeps an id that was set beforehand
    {
      instanceId = RcpUiUtils.getNextViewInstanceId(viewSite.getId(), viewSite.getWorkbenchWindow());
    }
    // Instances above 0 get a one-based suffix: instanceId 0 shows just the name, instanceId 2
    // shows "name : 3".
    setPartName(getConfigurationElement().getAttribute("name") + 
                ((instanceId > 0) ? " : " + (instanceId + 1) : "")); //$NON-NLS-1$ //$NON-NLS-2$

    // These registrations are undone in partClosed, in the same pairing of view listener and
    // presentation controller.
    getSessionService().addSessionServiceListener(this);
    getSessionService().addPresentationListener(getPresentationController());
    getSite().getPage().addPartListener(this);
  }

  /**
   * Clears the init info stored under this view's primary and secondary ids, which shouldAutoStart
   * reads.
   */
  public void dispose() {
    RcpUiUtils.setViewInitInfo(getId(), getSecondaryId(), null);
    super.dispose();
  }

  /**
   * Lazily creates the controller; init calls this before the UI exists, so the same controller
   * instance later serves createPartControl.
   */
  public IPresentationController getPresentationController() {
    if (presentationController == null) {
      presentationController = createPresentationController();
    }
    return presentationController;
  }

  protected IPresentationController createPresentationController() {
    return new PresentationController(this);
  }


  /**
   * The bundle is the one whose extension declares this view; the service is keyed by a fixed
   * client id, the bundle's symbolic name and getInternalViewId, the same triple partClosed uses
   * to remove it.
   */
  public ISessionService getSessionService() {

    if (sessionService == null) {
      Bundle bundle = Platform.getBundle(getConfigurationElement().getDeclaringExtension().getNamespace());
      sessionService =
        RcpRuntimePlugin.getDefault().getServiceManager().getSessionService("RcpClientId", //$NON-NLS-1$
                                                                            bundle.getSymbolicName(),
                                                                            getInternalViewId());
    }

    return sessionService;
  }

  /**
   * Events from other sessions are ignored. The work is posted with asyncExec because SWT widgets
   * may only be touched on the display thread and state events need not arrive there.
   */
  public void sessionStateChanged(StateChangeEvent event) {
    if (event.getSessionService() == getSessionService()) {
      Runnable runnable = new Runnable() {
        public void run() {
          updateToolbars();
          updateViewActions();
          updateKeyboardActions();

          // While the session is not steady the content is disabled and a wait cursor shown;
          // reaching a steady state re-enables it and restores the default cursor.
          boolean isSteadyState = getSessionService().getSessionServiceState().isSteadyState();
          State state = getSessionService().getSessionServiceState();
          // PROP_DIRTY is fired only when the state is not transitional, after isDirty has been
          // updated.
          isDirty = state.isTransitionalState();
       
          // The runnable runs later, so the content may have been replaced or disposed by then;
          // the check keeps it from touching a disposed widget.
          if ((getContentArea() != null) && (!getContentArea().isDisposed())) {
              if (!isSteadyState) {
                  mainArea.setCursor(getContentArea().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                  getContentArea().setEnabled(false);
              } else {
                  getContentArea().setEnabled(true);
                  mainArea.setCursor(null);
              }
          }

          if (!isDirty) {
              firePropertyChange(ISaveablePart2.PROP_DIRTY);
          }
        }
      };

      Display.getDefault().asyncExec(runnable);
    }
  }
  
  /**
   * Gives the current content a chance to react before a command is sent, but only when that
   * content implements IPrePostSubmitHandler.
   */
  public void aboutToProcessCommand(CommandEvent event) {
      if (getContentArea() != null && (getContentArea() instanceof IPrePostSubmitHandler)) {
          ((IPrePostSubmitHandler) getContentArea()).handlePreSubmit(event);
      }
  }

  public void partActivated(IWorkbenchPart part) {
  }

  public void partBroughtToTop(IWorkbenchPart part) {
  }

  /**
   * Runs only when this view is the closed part. Listeners are removed first so no presentation
   * updates reach the closing view, then an operational session is disconnected before the service
   * is stopped and removed.
   */
  public void partClosed(IWorkbenchPart part) {
    if (part == this) {
      // Stop listening to all session service related events
      getSessionService().removeSessionServiceListener(this);
      getSessionService().removePresentationListener(getPresentationController());
      
      // If the session state is operational, then perform a disconnect
      State sessionServiceState =
        getSessionService().getSessionServiceState();
      if (sessionServiceState.isOperational()) {
        getSessionService().disconnect();
        
        // Wait for disconnect to finish
        // (i.e. while the session service is in a transitional state)
        int index = 0;
        // Polls every 100 ms and stops early once the session leaves its transitional state; after
        // 50 polls it gives up. An interrupt is ignored and still counts as one poll.
        while ((index < DISCONNECT_TIMEOUT) && (getSessionService().getSessionServiceState().isTransitionalState())) {
          try {
            Thread.sleep(DECI_SECOND);
          } catch (InterruptedException intEx) {
          }
          index++;
        }
      }

      // Stopping happens whether or not a disconnect was needed.
      getSessionService().stop();

      IServiceManager serviceMgr = RcpRuntimePlugin.getDefault().getServiceManager();

      // Uses the same client id, application id and internal view id that identify this view's
      // session service, so only this view's service is removed.
      serviceMgr.removeSessionService(getSessionService().getClientId(),
                                      getSessionService().getApplicationId(),
                                      getInternalViewId());
    }
  }

  public void partDeactivated(IWorkbenchPart part) {
  }

  public void partOpened(IWorkbenchPart part) {
  }

  /**
   * Builds the view menu actions and installs the print handler; createPartControl calls this
   * before the header and footer are created.
   */
  protected void createViewActions() {
    this.showHostKeypadAction = new ShowHostkeypadAction("Show Host Keypad", this.hostKeypadComposite);
    this.showOiaAction = new ShowOiaAction("Show Operator Information Area", this.oiaComposite);
    this.toggleKeyboardSupportAction = new ToggleKeyboardSupportAction(this);

    this.toggleKeyboardSupportAction.setActionDefinitionId("com.ibm.hats.rcp.toggleKeyboardSupport"); //$NON-NLS-1$

    // Both dialog actions are parented to the active workbench window's shell.
    Shell theShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

    showConnectionDetailsDialogAction = new ShowConnectionDetailsDialogAction(theShell, getSessionService());
    showConnectionDetailsDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showConnectionDetails"); //$NON-NLS-1$

    showPropertiesDialogAction =
      new ShowPropertiesDialogAction(theShell, new RcpApplication(getSessionService().getApplication(), getSessionService().getApplicationId(), null));
    showPropertiesDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showProperties"); //$NON-NLS-1$

    // The view menu order is: keyboard toggle, separator, connection details, separator,
    // properties.
    getViewSite().getActionBars().getMenuManager().add(toggleKeyboardSupportAction);
    getViewSite().getActionBars().getMenuManager().add(new Separator());
    getViewSite().getActionBars().getMenuManager().add(showConnectionDetailsDialogAction);
    getViewSite().getActionBars().getMenuManager().add(new Separator());
    getViewSite().getActionBars().getMenuManager().add(showPropertiesDialogAction);

    // view handlers install
    printTransformationAction = new PrintTransformationAction(this);
    String eclipsePrintActionID = ActionFactory.PRINT.getId();
    String WMCPrintActionID = "com.ibm.rcp.ui.filemenu.print"; //$NON-NLS-1$
    IActionBars bars = getViewSite().getActionBars();
    bars.setGlobalActionHandler(eclipsePrintActionID, printTransformationAction);
    bars.setGlobalActionHandler(WMCPrintActionID, printTransformationAction);
    bars.setGlobalActionHandler("com.ibm.hats.rcp.ui.actions.PrintTransformationAction", printTransformationAction); //$NON-NLS-1$
    
  }
  
  /**
   * Replaces any earlier list and adds one SendKeyAction per default keyboard command from
   * RcpUiUtils.
   */
  protected void createKeyboardActions() {
    keyboardActions = new ArrayList();

    // register keyboard actions
    RcpUiUtils.KeyboardCommandInfo[] defaultKeyboardCommandInfo = RcpUiUtils.getDefaultKeyboardCommandInfo();

    for (int i = 0; i < defaultKeyboardCommandInfo.length; i++) {
      RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
      addKeyboardAction(info.getCommand(), info.getCommandId());
    }
  }
  
  /**
   * Registers the toggle action and every keyboard action with the site's key binding service,
   * then limits the bindings to the transformation context scope.
   */
  protected void registerKeyboardActions() {
    IKeyBindingService service = getSite().getKeyBindingService();

    service.registerAction(toggleKeyboardSupportAction);

    Iterator it = keyboardActions.iterator();
    while (it.hasNext()) {
      IAction action = (IAction) it.next();
      service.registerAction(action);
    }

    //Set the context for the view
    service.setScopes(new String[] { "com.ibm.hats.rcp.transformationContext" }); //$NON-NLS-1$
  }

  /**
   * The definition id from the caller overrides the one the SendKeyAction constructor set, and the
   * action id adds the internal view id so several open views do not clash; "cmd" in view
   * "v212345" gives "cmd_v212345".
   */
  protected void addKeyboardAction(String command, String commandId) {
    SendKeyAction ska = new SendKeyAction(command, getSessionService());
    ska.setActionDefinitionId(commandId);
    ska.setId(ska.getActionDefinitionId() + "_" + getInternalViewId()); //$NON-NLS-1$
    keyboardActions.add(ska);
  }

  /**
   * Lets the toggle action refresh its own state after the toggle or the session state changes.
   */
  protected void updateViewActions() {
    if (this.toggleKeyboardSupportAction != null) {
      this.toggleKeyboardSupportAction.update();
    }
  }
  
  /**
   * Refreshes each toolbar contribution so items pick up new state; an exception stops the loop
   * and is printed, not rethrown.
   */
  protected void updateToolbars() {
    if (mainToolBarManager != null) {
      try {
        IContributionItem[] toolItems = mainToolBarManager.getItems();
        if (toolItems != null) {
          for (int i = 0; i < toolItems.length; i++) {
            toolItems[i].update();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  public void menuAboutToShow(IMenuManager manager) {
  }

  /**
   * Builds a new display info object on each call from the application's OIA default settings.
   */
  public IOiaDisplayInfo getOiaDisplayInfo() {
    Properties oiaSettings = getSessionService().getApplication().getDefaultSettings("com.ibm.hats.common.OIA"); //$NON-NLS-1$
    return new OiaDisplayInfo(oiaSettings);
  }
  
  /**
   * Built fresh on each call from the application's host keypad settings, the session service and
   * the shared resource bundle.
   */
  public IHostKeypadDisplayInfo getHostKeypadDisplayInfo() {
    Application app = getSessionService().getApplication();
    Properties hostKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.HostKeypadTag"); //$NON-NLS-1$
    return new HostKeypadDisplayInfo(hostKeypadSettings, getSessionService(), getResourceBundle());
  }

  public IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo() {

    Application app = getSessionService().getApplication();

    Properties appKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.ApplicationKeypadTag"); //$NON-NLS-1$

    // The reset key is always hidden. The toggle keyboard button stays visible only if the keypad
    // settings show it and the KeyboardSupport "enable" setting, default true, is not false.
    ApplicationKeypadDisplayInfo info = new ApplicationKeypadDisplayInfo(appKeypadSettings);

    // The ResetKey is not shown
    info.setResetVisible(false);

    // Don't enable the toggle keyboard button if KeyboardSupport is set to false
    if (info.isToggleKeyboardVisible()) {
        app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
        Properties kbSupportProps = sessionService.getApplication().getDefaultSettings("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
        boolean enableKeyboardSupport = CommonFunctions.getSettingProperty_boolean(kbSupportProps, "enable", true); //$NON-NLS-1$
        info.setToggleKeyboardVisible(enableKeyboardSupport);
    }
    return info;
  }
  
  public IToolbarDisplayInfo getToolbarDisplayInfo() {
    Application app = getSessionService().getApplication();

    // Toolbar settings are stored under the fully qualified name of ToolBarSettings.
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

  /**
   * Actions are refreshed only when the value changes, but the property event is fired on every
   * call, so listeners also receive an unchanged value.
   */
  public void setKeyboardSupportToggle(boolean enabled) {
    if (enabled != getKeyboardSupportToggle()) {
      keyboardSupportToggle = enabled;
      updateViewActions();
      updateKeyboardActions();
    }
    firePropertyChangeEvent(PROP_KEYBOARD_SUPPORT_TOGGLE, new Boolean(enabled));
  }
 
  /**
   * Each key action is enabled only if the application allows keyboard support, the toggle is on
   * and the current presentable is a TemplateTransformationPresentable. With a ProgressPresentable
   * showing, every key action is disabled even when both flags are true.
   */
  protected void updateKeyboardActions() {
    if (keyboardActions != null) {
      
      boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(getSessionService().getApplication().getDefaultSettings("com.ibm.hats.common.KeyboardSupport"), "enable", true); //$NON-NLS-1$
      
      Iterator it = keyboardActions.iterator();
      while (it.hasNext()) {
        SendKeyAction action = (SendKeyAction) it.next();
        action.update(
            keyboardSupportEnabled &&
            getKeyboardSupportToggle() &&
            getPresentationController().getCurrentPresentable() != null &&
            getPresentationController().getCurrentPresentable() instanceof TemplateTransformationPresentable
            );
      }
    }
  }
  

  /**
   * Duplicates are not filtered, so a listener added twice is notified twice;
   * removePropertyChangeListener removes one occurrence at a time.
   */
  public void addPropertyChangeListener(IPropertyChangeListener listener) {
    if (propertyChangeListeners == null) {
      propertyChangeListeners = new ArrayList();
    }
    propertyChangeListeners.add(listener);
  }
  
  public void removePropertyChangeListener(IPropertyChangeListener listener) {
    if (propertyChangeListeners == null) {
        return;
      }
      propertyChangeListeners.remove(listener);
  }

  /**
   * The old value is always null; listeners are called in the order they were added, and with no
   * listeners nothing is created.
   */
  protected void firePropertyChangeEvent(String propertyId, Object newPropertyValue) {
      if (propertyChangeListeners == null || propertyChangeListeners.isEmpty()) {
          return;
      }
      PropertyChangeEvent event = new PropertyChangeEvent(this, propertyId , null, newPropertyValue );
      for (Iterator it = propertyChangeListeners.iterator(); it.hasNext();) {
          IPropertyChangeListener listener = (IPropertyChangeListener) it.next();
          listener.propertyChange(event);
      }
  }

  
  /**
   * Returns false when RcpUiUtils holds no init info for this view's primary and secondary ids.
   */
  public boolean shouldAutoStart() {
    boolean autoStart = false;
    IViewInitInfo info = RcpUiUtils.getViewInitInfo(getViewSite().getId(), getViewSite().getSecondaryId());
    
    if (info != null) {
      autoStart = info.shouldAutoStart();
    }

    return autoStart;
  }

  /**
   * OK maps to ISaveablePart2.NO, which closes without saving; any other result maps to CANCEL,
   * which keeps the view open.
   */
  public int promptToSaveOnClose() {
    MessageBox messageBox =
      new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                     SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
    messageBox.setMessage(RcpUiPlugin.getString(CLOSE_VIEW_CONFIRMATION));
    messageBox.setText(getTitle());
    int rc = messageBox.open();
    return (rc == SWT.OK) ? ISaveablePart2.NO : ISaveablePart2.CANCEL;
  }

  /**
   * Saving does nothing: dirtiness here only marks a busy session so that closing asks for
   * confirmation.
   */
  public void doSave(IProgressMonitor monitor) {
       }

  public void doSaveAs() {
  }

  public boolean isDirty() {
      return isDirty;
  }

  public boolean isSaveAsAllowed() {
    return false;
  }

  /**
   * Always true, so whenever isDirty is true the workbench asks promptToSaveOnClose instead of
   * closing silently.
   */
  public boolean isSaveOnCloseNeeded() {
    return true;
  }

  
  /**
   * A horizontal separator line that reports a size of 0 by 0 while hidden, so a grid layout gives
   * it no space; changing visibility repacks it.
   */
  private static class SeparatorLabel
    extends Composite {
    private Label label;

    public SeparatorLabel(Composite parent) {
      super(parent, SWT.NONE);

      GridLayout layout = new GridLayout(1, false);
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      setLayout(layout);
      this.label = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
      label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    public Point computeSize(int wHint, int hHint, boolean changed) {
      if (getVisible()) {
        return super.computeSize(wHint, hHint, changed);
      } else {
        return new Point(0, 0);
      }
    }

    public void setVisible(boolean v) {
      if (getVisible() != v) {
        super.setVisible(v);
        pack();
      }
    }
  }



  /**
   * A container that takes no space when hidden and relayouts its parent whenever its visibility
   * actually changes, so siblings take or give back the space.
   */
  protected class HideableComposite
    extends Composite {

    public HideableComposite(Composite parent, int style) {
      super(parent, style);
      GridLayout layout = new GridLayout(1, false);
      layout.marginWidth = 0;
      layout.marginHeight = 0;
      setLayout(layout);
    }

    public void setVisible(boolean visible) {
      if (getVisible() != visible) {
        super.setVisible(visible);
        getParent().layout(true);
      }
    }

    public Point computeSize(int wHint, int hHint, boolean changed) {
      if (getVisible()) {
        return super.computeSize(wHint, hHint, changed);
      } else {
        return new Point(0, 0);
      }
    }
  }
 
  
  /**
   * Routes presentables to handlers and keeps the current handler and presentable pair, cleaning
   * up the old pair before a new one takes over.
   */
  protected class PresentationController
    implements IPresentationController, IPresentationListener {

    private TransformationView view;

    private IPresentationHandler currentPresentationHandler;
    private IPresentable currentPresentable;

    public PresentationController(TransformationView transformationView) {
      this.view = transformationView;
    }

    public IPresentable getInitialPresentation() {
      // The first screen is a connect presentation built from the application's template.
      ConnectPresentable presentable = new ConnectPresentable(getSessionService().getApplication().getTemplate());
      return presentable;
    }

    public void presentationUpdated(PresentationEvent event) {
      updatePresentation(event.getPresentable());
    }

    /**
     * Disposes every child of the scrolled area, then clears its content reference so
     * getContentArea returns null.
     */
    public void clearPresentation() {
      Control[] children = mainArea.getChildren();

      for (int i = 0; i < children.length; i++) {
        children[i].dispose();
      }

      mainArea.setContent(null);
    }

    /**
     * Synchronized on the controller so overlapping calls run one after another. The method
     * returns at once when the main area is gone, for example after the view is disposed.
     */
    public void updatePresentation(IPresentable newPresentable) {
      synchronized (this) {

        if (mainArea == null || mainArea.isDisposed()) {
          return;
        }

        IPresentationHandler newPresentationHandler = getPresentationHandler(newPresentable);

        // A handler can refuse the presentable; the current handler, presentable and content then
        // stay unchanged.
        if (!newPresentationHandler.handlePrePresentation(newPresentable)) {
          return;
        }
        
        // Cleanup old handler and presentable
        if (currentPresentationHandler != null) {
          // The old handler cleans up with its own presentable before the new pair is recorded.
          currentPresentationHandler.handleCleanup(currentPresentable);
        }

        currentPresentable = newPresentable;
        currentPresentationHandler = newPresentationHandler;

        if (newPresentationHandler.needsClearPresentation(newPresentable)) {
          clearPresentation();
        }
        if (newPresentationHandler instanceof TemplateTransformationHandler) {
            // Dirty flags are reset before the transformation is rendered, so the checks further
            // down only see changes made while showing this presentable.
            getApplicationKeypad().resetDirty();
            getHostKeypad().resetDirty();
            getOperatorInformationArea().resetDirty();
        }
        
        Composite composite = null;

        if (newPresentationHandler != null) {
          composite = (Composite) newPresentationHandler.handlePresentation(newPresentable);
        }

        if (composite != null) {
          // setContentArea disposes the old content, then the minimum scroll size is taken from
          // the new composite's preferred size.
          composite.pack();
          setContentArea(composite);
          mainArea.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
          
          // set focus back to view to make sure global actions are handled before 
          // host screen field widget
          try {
          getViewSite().getPage().activate(this.view);
          } catch (Exception ex) {
          }
          
          if (newPresentationHandler instanceof TemplateTransformationHandler) {
            // Binds an OiaCompositeAdapter, set to the presented host screen, to every cursor
            // position model adapter that the host screen data model's factory provides.
            HostScreenDataModelManager dataModelManager =
              new HostScreenDataModelManager(view.getSessionService().getHostScreenDataAccessService());
            HostScreenModelAdapterFactory factory =
              (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
            OiaCompositeAdapter controlAdapter = new OiaCompositeAdapter(oiaComposite);
            HostScreen hostScreen =
              ((TemplateTransformationPresentable) newPresentable).getTransformInfo().getHostScreen();
            controlAdapter.setHostScreen(hostScreen);

            IModelAdapter[] modelAdapters = factory.getAllCursorPositionHandlers();

            for (int i = 0; i < modelAdapters.length; i++) {
              dataModelManager.bindControlToModel(controlAdapter, modelAdapters[i]);
            }

            // Update the headerArea and footerArea visibility before packing
            boolean footerOldVisibleState = footerArea.isVisible();
            boolean headerOldVisibleState = headerArea.isVisible();
            // The header follows the toolbar visibility setting, while the footer is always shown
            // for transformations.
            headerArea.setVisible(getToolbarDisplayInfo().isToolbarVisible());
            footerArea.setVisible(true);
            
            // The separator between keypad and OIA shows only when both of them are visible.
            hostKeypadOiaSeparator.setVisible(getOperatorInformationArea().isVisible()
                && getHostKeypad().isVisible());
            
            boolean footerAreaChanged = false;
            // The footer is repacked when the OIA or host keypad changed during rendering or when
            // the footer's visibility flipped.
            if (getOperatorInformationArea().isDirty() || getHostKeypad().isDirty() || footerOldVisibleState != footerArea.isVisible()) {     
              footerArea.pack(true);
              footerArea.layout(true);
              footerAreaChanged = true;
            } 
            
            boolean headerAreaChanged = false;
            if (((getApplicationKeypad() != null) && (getApplicationKeypad().isDirty())) || (headerOldVisibleState != headerArea.isVisible())) {
              headerArea.pack(true);
              headerArea.layout(true);
              headerAreaChanged = true;
            }
            
            // Only call layout and pack after the fact because we want all potentially changed
            // containers to pack & layout before modifying the outer container.  Otherwise, the
            // change to the outer container will be overridden by potential changes to the inner
            // containers.
            if (headerAreaChanged || footerAreaChanged) {
              headerArea.getParent().layout(true);
            }

            // Update the visibility of the toolbar
            mainToolBarManager.update(true);
          } else {

            // Any other presentation hides header and footer and relayouts the parent so the main
            // area gets the full height, then focus moves to the content.
            footerArea.setVisible(false);
            headerArea.setVisible(false);
            footerArea.getParent().layout(true);
            setFocus();
          }
        }

        if (!newPresentationHandler.handlePostPresentation(newPresentable)) {
          return;
        }
      }

    }

    /**
     * Checks the presentable's type in a fixed order and creates a new handler on each call; an
     * unrecognised type yields null. Every handler gets the main area and the session service, and
     * some also get the view.
     */
    public IPresentationHandler getPresentationHandler(IPresentable presentable) {
      if (presentable instanceof DisconnectPresentable) {
        return new DisconnectHandler(mainArea, getSessionService());
      } else if (presentable instanceof TemplateTransformationPresentable) {
        return new TemplateTransformationHandler(mainArea, view, getSessionService());
      } else if (presentable instanceof ProgressPresentable) {
        return new ProgressHandler(mainArea, getSessionService());
      } else if (presentable instanceof ConnectPresentable) {
        return new ConnectHandler(mainArea, view, getSessionService());
      } else if (presentable instanceof ErrorPresentable) {
        return new ErrorHandler(mainArea, getSessionService());
      } else if (presentable instanceof BusyPresentable) {
        return new BusyHandler(mainArea, getSessionService());
      } else if (presentable instanceof ShowCompositePresentable) {
        return new ShowCompositeHandler(mainArea, getSessionService());
      } else if (presentable instanceof ShowURLPresentable) {
        return new ShowURLHandler(mainArea, getSessionService());
      } else if (presentable instanceof PromptPresentable) {
        return new PromptHandler(mainArea, view, getSessionService());
      } else if (presentable instanceof MacroPlayPresentable) {
          return new MacroPlayHandler(mainArea, getSessionService());
      }
      return null;
    }

    public IPresentable getCurrentPresentable() {
      return currentPresentable;
    }
  }

 
  /**
   * An action that sends one host command through the session service; its default definition id
   * is a fixed prefix followed by the command.
   */
  protected class SendKeyAction
    extends SendCommandAction {
    public SendKeyAction(String command, ISessionService sessionService) {
      this(command, sessionService, "com.ibm.hats.rcp.send_" + command); //$NON-NLS-1$
    }

    public SendKeyAction(String command, ISessionService sessionService, String commandId) {
      super(command, sessionService);
      this.setActionDefinitionId(commandId);
    }

    /**
     * Enabled only when the caller passes true and the inherited session service field is not
     * null.
     */
    public void update(boolean keyboardSupportState) {
      setEnabled(keyboardSupportState && sessionService != null);
    }
  }




  // If ResourceBundle is needed, call getResourceBundle() method instead
  private ResourceBundle getResourceBundle() {
    // Loaded on first use for the session's locale, which also creates the session service if it
    // does not exist yet.
    if(resourceBundle == null) {
        resourceBundle = RcpUiPlugin.getDefault().getResourceBundle(getSessionService().getLocale());
    }
    return resourceBundle;
}


}
