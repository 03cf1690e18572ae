package com.ibm.hats.rcp.ui.views;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.runtime.RcpSessionService;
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
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.OiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.OiaEventHandler;
import com.ibm.hats.rcp.ui.misc.ToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.TypeAheadKeySequence;
import com.ibm.hats.rcp.ui.sdo.OiaCompositeAdapter;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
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
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.SWTKeySupport;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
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
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

/**
 * This class creates and presents UI transformations
 */

public class TransformationView extends ViewPart implements ITransformationView, ISessionServiceListener, IPartListener, IMenuListener, ITransformationViewCustomizer, ISaveablePart2 {
    private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
    /** Symbolic class name */
    public static final String CLASSNAME = TransformationView.class.getName();

	/** view ID */
	public static final String ID = CLASSNAME;

    /**
     * Key of the localized message shown by promptToSaveOnClose; it is looked up through
     * RcpUiPlugin.getString.
     */
    private static final String CLOSE_VIEW_CONFIRMATION = "CLOSE_VIEW_CONFIRMATION"; //$NON-NLS-1$
    /**
     * Pixel step for one horizontal scroll click; the page step is the client width minus this, so
     * paging keeps a 10-pixel overlap.
     */
    private static final int HORIZONTAL_SCROLL_INCREMENT = 10;
    /**
     * Pixel step for one vertical scroll click; the page step is the client height minus this, as
     * set in createMainArea's resize listener.
     */
    private static final int VERTICAL_SCROLL_INCREMENT = 10;

    /**
     * Holds the toolbar and application keypad row plus a separator; updatePresentation shows it
     * only for template transformations, and only when the toolbar settings allow it.
     */
    protected HideableComposite headerArea;
    protected ToolBar mainToolbar;
    protected IContributionManager mainToolBarManager;
    protected ApplicationKeypadComposite applicationKeypadComposite;
    protected SeparatorLabel headerSeparator;
    /**
     * Scrolled container whose single content composite is replaced by setContentArea on every
     * presentation that returns a composite.
     */
    protected ScrolledComposite mainArea;
    /**
     * Holds the host keypad, a separator and the OIA; updatePresentation makes it visible for
     * template transformations and hides it otherwise.
     */
    protected HideableComposite footerArea;
    protected HostKeypadComposite hostKeypadComposite;
    protected SeparatorLabel hostKeypadOiaSeparator;
    protected OiaComposite oiaComposite;
    /**
     * -1 means not assigned yet, so init asks RcpUiUtils for the next free number unless
     * setInstanceId already set one; it is also part of getInternalViewId.
     */
    protected int instanceId = -1;
    /**
     * Created on first use by getPresentationController, so subclasses can supply their own
     * through createPresentationController.
     */
    private IPresentationController presentationController;
    /**
     * Cached by getSessionService; everything else reads it through that getter or this field once
     * it is set.
     */
    private ISessionService sessionService;

    /**
     * Cached host session, its ECL session and OIA; sessionStateChanged fetches them again when
     * eclsess is null or its comm status equals 2, and reads the OIA's input-inhibit state from
     * them.
     */
    private Session hodSession = null;
    private ECLSession eclsess = null;
    private ECLOIA oia = null;

    protected ToggleKeyboardSupportAction toggleKeyboardSupportAction;
    protected PrintTransformationAction printTransformationAction;
    protected ShowConnectionDetailsDialogAction showConnectionDetailsDialogAction;
    protected ShowPropertiesDialogAction showPropertiesDialogAction;
    /**
     * SendKeyAction instances built by createKeyboardActions; getKeyboardActionsCommand searches
     * them in order, and updateKeyboardActions enables or disables each one.
     */
    protected List keyboardActions;
    /**
     * User-controlled switch for keyboard shortcuts; it is combined with the keyboard support
     * "enable" setting in updateKeyboardActions.
     */
    protected boolean keyboardSupportToggle;
    /**
     * Created on the first addPropertyChangeListener call, so it stays null when nobody has
     * registered.
     */
    protected List propertyChangeListeners;

    public static final String PROP_KEYBOARD_SUPPORT_TOGGLE = "keyboardSupportToggle"; //$NON-NLS-1$

    /**
     * partClosed polls the session state at most this many times, DECI_SECOND milliseconds apart,
     * so it waits up to about 5 seconds for a disconnect to finish.
     */
    private static final int DISCONNECT_TIMEOUT = 50;
    private static final int DECI_SECOND = 100;

    private ResourceBundle resourceBundle;

    /**
     * Copied from the session state's transitional flag on each state change and returned by
     * isDirty, so the view counts as dirty while the host is in a transition.
     */
    private boolean isDirty = false;
    // Type-ahead context and handler state
    private IContextActivation contextActivation = null;
    private IContextService contextService = null;
    private IHandlerActivation handlerActivation = null;
    private IHandlerService handlerService = null;
    IContextService contextServiceTemp = null;
    /**
     * No-op handler that deactivateContext activates for the window activate-editor command while
     * keys are being typed ahead; activateContext deactivates it again.
     */
    private IHandler myHandler = null;

    /**
     * Guards activateContext and deactivateContext so that each call switches state once and
     * repeated calls do not stack activations.
     */
    private boolean keyboardContextActivated = false;
    // Set when createPartControl ends: activating the part before that, while the workbench has it not yet, leaves no active
    // part (the key context and handlers wait for it) and makes the workbench's own activation after creation a no-op.
    private boolean partControlCreated = false;

    /**
     * Created in createPartControl only when type-ahead is enabled; sessionStateChanged attaches
     * them to mainArea while the host is busy and removes them when the queue is drained.
     */
    private KeyAdapter keyListener;
    private TraverseListener traverseListener;

    /**
     * Session type of the default host connection; it is read before the main area and OIA are
     * built, because both use it.
     */
    String sessionType = "";

    // Type-ahead buffers
    private StringBuffer accumulatedKeys = new StringBuffer();
    /**
     * Queue of finished type-ahead commands, each a StringBuffer holding the keys typed before an
     * aid key plus that aid key's command; sessionStateChanged sends the first element each time
     * the host is ready.
     */
    private Vector typeAheadVector = new Vector();
    /**
     * Set when async update was switched off before a buffered command was sent; activateContext
     * switches it back on and clears this flag.
     */
    private boolean needToResetAsyncUpdate = false;
    /**
     * True between deactivateContext and activateContext, that is, while keystrokes are being
     * captured for type-ahead instead of going to the screen.
     */
    private boolean inTypeAheadMode = false;

    public TransformationView() {
        super();
    }

    /**
     * Activates the transformation key context and leaves type-ahead mode. If the context is
     * already active it does nothing, so it is safe to call on every state change. It also
     * deactivates the no-op activate-editor handler, and restores async updates if a buffered
     * command had suspended them.
     */
    public void activateContext() {
        if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "activateContext", keyboardContextActivated, needToResetAsyncUpdate);
        if (!keyboardContextActivated) {

            // The context service is fetched from the part site on first use and kept for
            // deactivateContext, which checks it for null.
            if (contextService == null) {
                contextService = this.getSite().getService(IContextService.class);
            }
            // Now set the active context
            contextActivation = contextService.activateContext("com.ibm.hats.rcp.transformationContext");
            if (handlerService != null && handlerActivation!=null) {
                handlerService.deactivateHandler(handlerActivation);
             }
            keyboardContextActivated=true;
            inTypeAheadMode = false;
            if (needToResetAsyncUpdate) {
               ((RcpSessionService)sessionService).setAsyncUpdateEnabledTemp(true);
               needToResetAsyncUpdate = false;
           }
	    }
    }

    /**
     * Reverse of activateContext: it drops the transformation key context and activates the no-op
     * handler for the window activate-editor command, then enters type-ahead mode. It acts only
     * when the context is active and the service was already fetched.
     */
    public void deactivateContext() {
        if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "deactivateContext", contextService, keyboardContextActivated);
        //Be careful for the following use cases to prevent NPE:
        // when the view is not yet open and contextService is null
        // When host initiated events occur before the view is open which can cause contextService to be null
        if (null != contextService && keyboardContextActivated) {
            contextService.deactivateContext(contextActivation);
            handlerService = (PlatformUI.getWorkbench().getService(IHandlerService.class));
            handlerActivation = handlerService.activateHandler("org.eclipse.ui.window.activateEditor", myHandler);
            keyboardContextActivated = false;
            inTypeAheadMode = true;
        }
    }

    /**
     * Builds the view in a fixed order: view menu actions, keyboard actions (whose registration
     * also activates the key context), keyboard toggle preference, session type, then the header,
     * main and footer areas. Next come the optional type-ahead listeners and the first
     * presentation. sessionType must be set before createMainArea and createOia read it.
     */
    public void createPartControl(Composite parent) {

        // Get the box layout going
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(layout);

        // Actions must exist before registerViewActions adds them to the view menu; that method
        // skips any action left null.
        createViewActions();
        registerViewActions();
        // Set up the menu listener
        getViewSite().getActionBars().getMenuManager().addMenuListener(this);

        createKeyboardActions();
        registerKeyboardActions();

         // instead of registering handler here, just create one AbstractHandler
         myHandler = new AbstractHandler() {
             public Object execute(ExecutionEvent ee) throws ExecutionException {
                     return null;
             }
         };

        // get keyboard support preference
          Application app = getSessionService().getApplication();
          Properties keyboardSupportSettings = app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport");
          boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings, "enable", true);
          boolean initialKeyboardToggleEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings, "initialState", true);
          // At this point createHeaderArea has not yet registered the application keypad as a
          // listener, so the property event fired here reaches no keypad.
          setKeyboardSupportToggle(keyboardSupportEnabled && initialKeyboardToggleEnabled);

		// Session type of the default host connection
        sessionType = getSessionService().getApplication().getDefaultHostConnection().getSessionType();

        // Create the header, main and footer areas
        createHeaderArea(parent);
        createMainArea(parent);
        createFooterArea(parent);
        Properties clientSettings = sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
        // Type-ahead is off unless the runtime settings set enableTypeAhead; without it the key
        // and traverse listeners stay null.
        boolean typeAheadEnabled = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableTypeAhead", false);

        if(typeAheadEnabled){
	        keyListener = new KeyAdapter(){
	            // Turns a keystroke into type-ahead input. It first looks up the exact keyCode and
	            // stateMask among the key bindings, then retries with the unmodified accelerator's
	            // natural key and modifiers. It then maps the binding to a keyboard action
	            // command, or falls back to the navigation key table. If a binding is found but no
	            // keyboard action has that id, command stays null and the key is treated as a
	            // plain character.
	            public void keyPressed(KeyEvent event){
	                if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "keyPressed", new Integer(event.keyCode), new Integer(event.stateMask), new Character(event.character));

	                TypeAheadKeySequence keySequenceSWT = new TypeAheadKeySequence(event.keyCode, event.stateMask);
	                String commandId = (String) (TypeAheadKeySequence.getKeyBindings().get(keySequenceSWT));
	                if (commandId == null) {
	                    // try this quick codePath
	                    int accelerator = SWTKeySupport.convertEventToUnmodifiedAccelerator(event);
	                    KeyStroke keyStroke = SWTKeySupport.convertAcceleratorToKeyStroke(accelerator);
	                    if (keyStroke != null) {
	                        keySequenceSWT = new TypeAheadKeySequence(keyStroke.getNaturalKey(), keyStroke.getModifierKeys());
	                        commandId = (String) (TypeAheadKeySequence.getKeyBindings().get(keySequenceSWT));
	                    }
	                }
	                String command = null;
	                if (commandId != null) {
	                    command = getKeyboardActionsCommand(commandId);
	                }
	                else {
	                    command = (String) (TypeAheadKeySequence.getNavigationKeys().get(new TypeAheadKeySequence(event.keyCode, event.stateMask)));
	                }
	                if(Ras.anyTracing) Ras.trace(CLASSNAME, "keyPressed", "commandId: ", commandId, " command: "+command);

	                if (command != null) {
	                    // Navigation commands only grow the current buffer, so they are sent later
	                    // together with the next aid key.
	                    if (TypeAheadKeySequence.isNavigationKey(command)) {

	                        // For navigation keys, just update the text field
	                        accumulatedKeys.append(command);
	                        updateTypeAheadTextField(accumulatedKeys.toString());

	                        // Deny propagation of the key
	                        event.doit = false;
	                    } else if (TypeAheadKeySequence.isAidKey(command, oiaComposite.getSessionType())){

	                    	// get keyboard support preference
	                        boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(getSessionService().getApplication().getDefaultSettings("com.ibm.hats.common.KeyboardSupport"),
	                              "enable", true);

	                        // With keyboard support disabled, aid keys are refused with a beep and
	                        // nothing is queued; the partly typed buffer is kept.
	                        if (!keyboardSupportEnabled)
	                        {
	                            if (mainArea != null)
	                            {
	                                mainArea.getDisplay().beep();
	                            }
	                        } else {
	                            // Create a string and add it to the vector for type ahead with the aid key

	                                typeAheadVector.addElement(accumulatedKeys.append(command));
	                                accumulatedKeys = new StringBuffer();
	                                updateTypeAheadTextField("");

	                           }

	                        // Deny propagation of the key
	                        event.doit = false;
	                    }
	                } else

	                {
	                    // Plain characters are buffered only with no modifier or with Shift alone;
	                    // Ctrl or Alt combinations that match no binding are neither buffered nor
	                    // blocked.
	                    boolean shiftDown = ((event.stateMask == SWT.NONE) || (event.stateMask == SWT.SHIFT));
	                    if ((event.character != (char) 0) && shiftDown) {
	                        accumulatedKeys.append(String.valueOf(event.character));
	                        updateTypeAheadTextField(accumulatedKeys.toString());
	                        // Allow propagation of shifted characters to the composite

	                        event.doit = true;
	                    }
	                }

	            }
	            public void keyReleased(KeyEvent e){ }
	        };

	        traverseListener = new TraverseListener(){
	            // Blocks focus traversal for Escape, Tab, Shift+Tab, Return and both arrow
	            // directions, so these keys stay with the main area's key listener while
	            // type-ahead is active instead of moving focus; other traversals proceed.
	            public void keyTraversed(TraverseEvent event){
	              if(Ras.anyTracing)
	              {
	                 Ras.traceEntry(CLASSNAME,
	                               "keyTraversed",
	                               new Object[] { new Integer(event.keyCode), new Integer(event.stateMask), new Character(event.character), new Integer(event.detail) });
	              }
	              if (event.detail == org.eclipse.swt.SWT.TRAVERSE_ESCAPE ||
	                  event.detail == org.eclipse.swt.SWT.TRAVERSE_ARROW_NEXT ||
	                  event.detail == org.eclipse.swt.SWT.TRAVERSE_TAB_NEXT ||
	                  event.detail == org.eclipse.swt.SWT.TRAVERSE_TAB_PREVIOUS ||
	                  event.detail == org.eclipse.swt.SWT.TRAVERSE_RETURN ||
	                  event.detail == org.eclipse.swt.SWT.TRAVERSE_ARROW_PREVIOUS) {
	                  event.doit = false;
	              } else {
	                           event.doit = true;
	                      }
	            }
	        };
		}//end if typeahead enabled

        if (shouldAutoStart()) {
            // We don't need a loading message
            StartSessionServiceAction startAction = new StartSessionServiceAction(this);
            startAction.run();
        } else { // Connect presentable required in the event that an error occured
        //ALWAYS display this as the intial presentation - let the handler handle what
        //needs to be displayed.
            IPresentable initial = presentationController.getInitialPresentation();
            presentationController.updatePresentation(initial);
        }
        partControlCreated = true;

    }


    /**
     * Shows the queued commands followed by the current buffer in the OIA's type-ahead field. For
     * example, queue ["X", "Y"] with buffer "z" shows "XYz", and an empty queue shows just the
     * buffer. Nothing is written unless both the OIA area and its type-ahead field are visible;
     * the parameter hides the field of the same name.
     */
    private void updateTypeAheadTextField(String accumulatedKeys)
    {
        boolean typeAheadVisible = getOiaDisplayInfo().isAreaVisible() && getOiaDisplayInfo().isTypeAheadVisible();

        if (typeAheadVisible)
        {
            // If the typeahead vector is not empty then combine the result of the
            // vector with the accumulated keys.
            if (!typeAheadVector.isEmpty())
            {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < typeAheadVector.size(); i++)
                {
                    sb.append(typeAheadVector.get(i).toString());
                }
                sb.append(accumulatedKeys);
                oiaComposite.getTypeAheadTextField().setText(sb.toString());
            }
            else
            {
                oiaComposite.getTypeAheadTextField().setText(accumulatedKeys);
            }
        }
    }

    protected Control createMainArea(Composite parent){

        // Both scrollbars are requested up front; setContentArea's minimum size decides when they
        // are needed.
        mainArea = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        mainArea.setLayoutData(new GridData(GridData.FILL_BOTH));

        mainArea.addControlListener(new ControlListener(){
            public void controlMoved(ControlEvent e){

            }

            // Recomputes the page steps on each resize. For example, a 400-pixel-high client area
            // gives a vertical page step of 390.
            public void controlResized(ControlEvent e){
                Rectangle clientArea = mainArea.getClientArea();

                ScrollBar verticalBar = mainArea.getVerticalBar();
                verticalBar.setIncrement(VERTICAL_SCROLL_INCREMENT);
                verticalBar.setPageIncrement(clientArea.height - verticalBar.getIncrement());

                ScrollBar horizontalBar = mainArea.getHorizontalBar();
                horizontalBar.setIncrement(HORIZONTAL_SCROLL_INCREMENT);
                horizontalBar.setPageIncrement(clientArea.width - horizontalBar.getIncrement());

            }
        });
        // Keep the session type on the main area
        mainArea.setData(sessionType);

        return mainArea;
    }

    /**
     * Builds the footer column as host keypad, separator, then OIA, with one pixel between rows;
     * updatePresentation later toggles the footer's visibility and relayouts it.
     */
    protected Control createFooterArea(Composite parent){

        footerArea = new HideableComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 1;
        footerArea.setLayout(layout);
        footerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        hostKeypadComposite = createHostKeypad(footerArea);
        hostKeypadComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        hostKeypadOiaSeparator = new SeparatorLabel(footerArea);
        hostKeypadOiaSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        oiaComposite = createOia(footerArea);
        oiaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return footerArea;

    }

    protected HostKeypadComposite createHostKeypad(Composite parent){

        hostKeypadComposite = new HostKeypadComposite(parent, getResourceBundle(), getSessionService());
        return hostKeypadComposite;
    }

    /**
     * The code page stays empty when the application has no default host connection. The
     * OiaEventHandler is not stored here; it is only given the session service and the new OIA
     * composite.
     */
    protected OiaComposite createOia(Composite parent){

        String codePage = ""; //$NON-NLS-1$
        if(getSessionService().getApplication().getDefaultHostConnection() != null){
            codePage = getSessionService().getApplication().getDefaultHostConnection().getCodePage();
        }
        oiaComposite = new OiaComposite(footerArea, getResourceBundle(), codePage, getSessionService().getLocale(), sessionType, this);
        new OiaEventHandler(getSessionService(), oiaComposite);
        return oiaComposite;
    }

    /**
     * Builds a full-width header with a two-column row, the toolbar filling the left and the
     * application keypad pinned to the right, followed by a separator line. mainToolBarManager
     * wraps the toolbar so updateToolbars can refresh its items.
     */
    protected void createHeaderArea(Composite parent){

        headerArea = new HideableComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        headerArea.setLayout(layout);
        headerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite c = new Composite(headerArea, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 2;
        layout.marginHeight = 2;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;

        c.setLayout(layout);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

        mainToolbar = new ToolBar(c, SWT.FLAT | SWT.WRAP | SWT.HORIZONTAL);
        mainToolbar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        mainToolBarManager = new ToolBarManager(mainToolbar);

        applicationKeypadComposite = new ApplicationKeypadComposite(c, getResourceBundle(), getSessionService(), this);
        applicationKeypadComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING));
        // Registering the keypad lets it receive PROP_KEYBOARD_SUPPORT_TOGGLE events from
        // setKeyboardSupportToggle.
        addPropertyChangeListener(applicationKeypadComposite);

        headerSeparator = new SeparatorLabel(headerArea);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        headerSeparator.setLayoutData(data);
    }

    /**
     * Gives focus to the template's content unless that content is a transformation;
     * sessionStateChanged places focus inside transformations through the
     * TemplateTransformationHandler instead.
     */
    public void setFocus(){
        if (getContentArea() != null && getContentArea() instanceof RcpTemplate)
        {
        	Control content = ((RcpTemplate)getContentArea()).getContent();
        	if (content != null && !content.isDisposed() && !(content instanceof RcpTransformation))
        		content.setFocus();
        }
    }

    /**
     * Returns the main area's current content, or null before createMainArea has run.
     */
    public Composite getContentArea(){

        if (mainArea != null){
            return (Composite)mainArea.getContent();
        }
        return null;
    }

    /**
     * Disposes the previous content before installing the new one, so the main area holds at most
     * one child composite. The minimum size is set from the main area's preferred size, and
     * updatePresentation then replaces it with the new composite's own size.
     */
    public void setContentArea(Composite c){

        if (mainArea.getContent() != null){
            mainArea.getContent().dispose();
        }
        c.setParent(mainArea);
        mainArea.setContent(c);
        mainArea.setExpandVertical(true);
        mainArea.setExpandHorizontal(true);
        mainArea.setMinSize(mainArea.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    }

    /**
     * Return the view instance id
     * @return int view id
     */
    public int getInstanceId(){

        return instanceId;
    }

	/**
	 * Joins the view extension's id, the instance id and this object's hash code, for example
	 * "<id>" + "0" + "<hash>". The result keys the session service and makes the keyboard action
	 * ids distinct per open view.
	 */
	public String getInternalViewId() {
		return getConfigurationElement().getAttribute("id") + getInstanceId() + //$NON-NLS-1$
		this.hashCode();
	}

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#getId()
     */
    public String getId() {
        // Primary view id from the site; dispose and shouldAutoStart use it with the secondary id
        // to find this view's init info.
        return getViewSite().getId();
    }

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#getSecondaryId()
     */
    public String getSecondaryId() {
        // May be null for a view opened without a secondary id.
        return getViewSite().getSecondaryId();
    }

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#getViewTitle()
     */
    public String getViewTitle() {
        return getTitle();
    }

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#getViewImage()
     */
    public Image getViewImage() {
        return getTitleImage();
    }

    /**
     * Set the view instance id
     * @param instanceId view instance id
     */
    public void setInstanceId(int instanceId){

        this.instanceId = instanceId;
    }

    /**
     * @see org.eclipse.ui.IViewPart#init(IViewSite)
     */
    public void init(IViewSite viewSite) throws PartInitException{
        super.init(viewSite);

        if (instanceId == -1){
            instanceId = RcpUiUtils.getNextViewInstanceId(viewSite.getId(), viewSite.getWorkbenchWindow());
        }

        setPartName(getConfigurationElement().getAttribute("name") + //$NON-NLS-1$
                (instanceId > 0 ? " : " + (instanceId + 1) : "")); //$NON-NLS-1$ //$NON-NLS-2$
        getSessionService().addSessionServiceListener(this);
        getSessionService().addPresentationListener(getPresentationController());

        getSite().getPage().addPartListener(this);
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPart#dispose()
     */
    public void dispose(){

        // Clears this view's stored init info, so shouldAutoStart returns false for a later view
        // with the same ids unless new info is stored.
        RcpUiUtils.setViewInitInfo(getId(), getSecondaryId(), null);

        super.dispose();
    }

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#getPresentationController()
     */
    public IPresentationController getPresentationController(){

        // Created lazily so that init can register the controller as a presentation listener
        // before any widgets exist.
        if (presentationController == null){
            presentationController = createPresentationController();
        }
        return presentationController;
    }

    /**
     * Create the presentation controller.
     *
     * @return IPresentationController the presentation contoller component
     */
    protected IPresentationController createPresentationController(){

        // Subclasses can override this to supply another controller; sessionStateChanged casts the
        // result to PresentationController.
        return new PresentationController(this);
    }

    /**
     * Get the session service in use for this transformation.
     *
     * @return ISessionService the session service that is driving this view
     */
    public ISessionService getSessionService(){

        // The lookup needs the configuration element, so it works only after the workbench has set
        // the view's initialization data. The key is the fixed client id "RcpClientId", the
        // symbolic name of the bundle declaring the view, and getInternalViewId.
        if (sessionService == null){
            Bundle bundle = Platform.getBundle(getConfigurationElement().getDeclaringExtension().getNamespace());
            sessionService = RcpRuntimePlugin.getDefault().getServiceManager().getSessionService("RcpClientId", bundle.getSymbolicName(), getInternalViewId()); //$NON-NLS-1$
        }
        return sessionService;

    }

    /**
     * This method is called when a session state changes. It updates all the toolbars and views as necessary 
     * and if we are in type-ahead mode it sends the next command or disables the keyboard event listeners as needed. 
     * 
     * @param event StateChangeEvent.
     */
     public void sessionStateChanged(StateChangeEvent event){
         // Events from other session services are ignored by identity comparison; all widget work
         // is queued with asyncExec so it runs on the UI thread after this method returns.
         if (event.getSessionService() == getSessionService()) { // only respond to
                                                                    // state changes for our own sessionService

            if(Ras.anyTracing) {
             Ras.traceEntry(CLASSNAME, "sessionStateChanged", "old state: "+event.getOldState(), " new state: "+event.getNewState());
             Ras.traceEntry(CLASSNAME, "sessionStateChanged", "isTypeAheadEventProcessing(): "+ ((RcpSessionService)sessionService).isTypeAheadEventProcessing());
            }

            Runnable runnable = new Runnable(){
                public void run(){
                    updateToolbars();
                    updateViewActions();
                    updateKeyboardActions();

                    State state = getSessionService().getSessionServiceState();
                    boolean isSteadyState = state.isSteadyState();
                    // The dirty flag follows the transitional state and is read later by the
                    // workbench through isDirty.
                    isDirty = state.isTransitionalState();

                    boolean isLocked = false;
                    //grab sess from session service
                    if (null == eclsess || eclsess.GetCommStatus() == 2) {
                       mainArea.setCursor(null);
                       hodSession = getHodSessionFromSessionService();
                       if (null!=hodSession) {
                          eclsess = hodSession.getECLSession();
                          //get the oia
                          oia = eclsess.GetOIA();
                       }
                    }

                    //get the input inhibit state for the screen
                    if ((null != oia) && (oia.InputInhibited()>0)) {
                        isLocked = true;
                    }
                    PresentationController pc = (PresentationController) getPresentationController();
                    boolean disconnecting = pc.isDisconnectInProcess();
                    //need to know if typeahead is enabled in this case to keep the old behavior...
                    //default value - only used if sess has not started
                    boolean isTAEnabled = false;
                    // Type-ahead availability is read from the OIA status; before a session has
                    // started there is no status info, so the default false is used.
                    if (null != oiaComposite.getOiaStatusInfo()) {
                        isTAEnabled = oiaComposite.getOiaStatusInfo().isTypeAheadEnabled();
                    }

                    // If not in operational state and not disconnecting from the host, reject keyboard initiated (type-ahead) commands
                    // only if type-ahead is not enabled
                    Composite content = getContentArea();
                    if (content != null && !content.isDisposed())
                    {
                      //also check that the comm is alive before we try to flush the OIA stuff (like when disconnecting)
                        if (null != eclsess && eclsess.IsCommStarted()) {
                            //if it's not locked and is in steady state (operational or should disconnect) or is intentionally disconnecting
                            if ((((isSteadyState && !isLocked) || disconnecting) && 
                                !((RcpSessionService)sessionService).isTypeAheadEventProcessing())) {  // make sure we are done processing typeahead before doing cleanup.
                                //if typeahead is enabled, we should have a system to use and maintain it
                                if (isTAEnabled) {
                                    // back in ready state, check if we need to send a command from the vector
                                    if(Ras.anyTracing) Ras.trace(CLASSNAME, "sessionStateChanged", "OPERATIONAL");

                                    //is there anything in the type-ahead vector?
                                    if (!typeAheadVector.isEmpty()) {
                                        //if so lets get the front bit and remove it
                                        String buffer = typeAheadVector.firstElement().toString();
                                        if(Ras.anyTracing){ 
                                            Ras.trace(CLASSNAME, "sessionStateChanged", "typeahead VECTOR: ", typeAheadVector.toString());
                                            Ras.trace(CLASSNAME, "sessionStateChanged", "typeahead COMMAND: ", buffer);
                                        }
                                        typeAheadVector.removeElementAt(0);
                                        
                               			// Async updates are switched off while a buffered command
                               			// is sent; needToResetAsyncUpdate makes the next
                               			// activateContext switch them back on.
                               			if(sessionService.isAsyncUpdateEnabled()) {
                            			   needToResetAsyncUpdate = true;
                            			   ((RcpSessionService)sessionService).setAsyncUpdateEnabledTemp(false);
                            		    }
                                        
                                        //send it to the session
                                        getSessionService().sendCommand(buffer);
                                        updateTypeAheadTextField("");
                                    } else {
                                        // With an empty queue, keys typed without an aid key are
                                        // sent as a final command; only when that buffer is empty
                                        // too does the view leave type-ahead.
                                        String typeAheadData = accumulatedKeys.toString();

                                        if (!typeAheadData.equals("")) {
                                            if(Ras.anyTracing) Ras.trace(CLASSNAME, "sessionStateChanged", "typeahead LEFTOVER DATA: ", typeAheadData);

                                            if(sessionService.isAsyncUpdateEnabled()) {
                                               needToResetAsyncUpdate = true;
                                               ((RcpSessionService)sessionService).setAsyncUpdateEnabledTemp(false);
                                            }
                                            getSessionService().sendCommand(typeAheadData);
                                        }else {
                                            if(Ras.anyTracing) Ras.trace(CLASSNAME, "sessionStateChanged", "nothing left in TA buffer ");
                                            // Only clean up when no type-ahead event is being processed
                                            if (!((RcpSessionService)sessionService).isTypeAheadEventProcessing()) {
                                                // Detaching both listeners and re-enabling the
                                                // content returns keystrokes to the displayed
                                                // screen.
                                                mainArea.removeKeyListener(keyListener);
                                                mainArea.removeTraverseListener(traverseListener);
                                                content.setEnabled(true);
                                                mainArea.setCursor(null);
                                            }
                                            activateContext();
                                            // Now grab the content area for taking the focus
                                            Composite comp = getContentArea();

                                            // Places focus in the transformation either at the
                                            // host cursor position or on its first field, as the
                                            // transformation asks, and only when the current
                                            // handler is a TemplateTransformationHandler.
                                            if ( comp instanceof RcpTemplate ) {
                                                Control trans = ((RcpTemplate)comp).getContent();
                                                if ( trans instanceof RcpTransformation )
                                                {
                                                    boolean focusAtCursorPosition = ((RcpTransformation)trans).isInitialFocusAtCursorPosition();
                                                    IPresentationHandler currentPresentationHandler = pc.getCurrentPresentationHandler();
                                                    if (currentPresentationHandler != null && currentPresentationHandler instanceof TemplateTransformationHandler) {
                                                        TemplateTransformationHandler transHandler = (TemplateTransformationHandler)currentPresentationHandler;
                                                        Control focusControl = null;
                                                        if ( focusAtCursorPosition ) {
                                                            focusControl = transHandler.setFocusAtCursorPosition( (RcpTransformation)trans, getSessionService().getHostScreenDataAccessService().getCursorPosition());
                                                        } else {
                                                            focusControl = transHandler.setFocusAtFirst( (RcpTransformation) trans );
                                                        }
                                                        transHandler.setupFocusedControl(focusControl);
                                                        
                                                        if(Ras.anyTracing) Ras.trace(CLASSNAME, "sessionStateChanged", "setting up Focused control:  "+focusControl);

                                                    }
                                                }
                                            }
                                        }
                                        //also reset the buffer data
                                        accumulatedKeys = new StringBuffer();
                                        updateTypeAheadTextField("");
                                    }
                                } else {
                                    //no type ahead enabled, just do the work
                                    content.setEnabled(true);
                                    mainArea.setCursor(null);
                                }
                                
                            } else { 
                                //if typeahead is enabled, we can be waiting or processing either way, keep the data coming.
                                if (isTAEnabled) {
                                    if(Ras.anyTracing) Ras.trace(CLASSNAME, "sessionStateChanged", "PROCESSING: oia.InputInhibited() is : " + oia.InputInhibited());
                                    // The busy view disables the content and moves focus to
                                    // mainArea, so keystrokes reach the type-ahead key listener
                                    // attached below.
                                    mainArea.setCursor(content.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                                    content.setEnabled(false);
                                    mainArea.setFocus();
                                    // Listeners are added only when mainArea has no KeyDown
                                    // listener, so repeated busy notifications do not attach them
                                    // twice.
                                    if (!mainArea.isListening(SWT.KeyDown)){
                    					mainArea.addKeyListener(keyListener);
                    					mainArea.addTraverseListener(traverseListener);
                                    }

                                    // When the input-inhibit value is anything but 5 the key
                                    // context is dropped and type-ahead mode entered; the value 5
                                    // keeps or restores the normal key context.
                                    boolean nonTypeAhead = (oia.InputInhibited() != 5);
                                    if (nonTypeAhead)
                                    {
                                        deactivateContext();
                                    }else 
                                    {
                                        activateContext();
                                    }


                                } else {
                                    //no type ahead, keeping with old logic for the cursor.
                                    mainArea.setCursor(content.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                                    content.setEnabled(false);
                                }
                            }
                        }//end comm was started
                    }//end comp != null
                    // Notify listeners of the dirty state
                    if (!isDirty) {
                        firePropertyChange(ISaveablePart2.PROP_DIRTY);
                    }
                }
            };

            Display.getDefault().asyncExec(runnable);
        } else {
            if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "sessionStateChanged: different session "); //$NON-NLS-1$
        }
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "sessionStateChanged"); //$NON-NLS-1$
    }

    /**
     * Follows the runtime's client container to this client's info, then to the
     * application-specific info under the composite id built from application id and view id, and
     * returns the "Session" entry of its connection table. It returns null when the client or
     * application info is missing.
     */
    protected Session getHodSessionFromSessionService() {
        Session ret = null;

        ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer().accessClient(sessionService.getClientId());
         if (csi != null) {
             String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(),
                   sessionService.getViewId());
             ApplicationSpecificInfo asi = csi.peekAll(asiId);
             if (asi != null) {
                ret = (Session) asi.getConnectionHashtable().get("Session");
             }
         }
        return ret;
    }

    /**
     * Lets content that implements IPrePostSubmitHandler see each command before it is processed;
     * other content is skipped.
     */
    public void aboutToProcessCommand(CommandEvent event){
        if (getContentArea() != null && getContentArea() instanceof IPrePostSubmitHandler){
            ((IPrePostSubmitHandler) getContentArea()).handlePreSubmit(event);
        }
    }
    /**
     * Counterpart of aboutToProcessCommand, called after the command is processed.
     */
    public void afterProcessCommand(CommandEvent event){
        if (getContentArea() != null && getContentArea() instanceof IPrePostSubmitHandler){
            ((IPrePostSubmitHandler) getContentArea()).handlePostSubmit(event);
        }
    }

    public void partActivated(IWorkbenchPart part){}

    public void partBroughtToTop(IWorkbenchPart part){}

    /**
     * Runs for this view only: it unregisters both listeners so no events reach a closing view. If
     * the session is operational it disconnects and waits while the state stays transitional. It
     * then stops the service and removes it from the service manager under the same client,
     * application and view id key that getSessionService used.
     */
    public void partClosed(IWorkbenchPart part){
        // Remove the runtime service

        if (part == this)
        {
            getSessionService().removeSessionServiceListener(this);
            getSessionService().removePresentationListener(getPresentationController());
            
            //for type ahead security - just disconnect work
            State sessionServiceState = getSessionService().getSessionServiceState();
            if (sessionServiceState.isOperational()) {
                getSessionService().disconnect();
                // At most DISCONNECT_TIMEOUT polls of DECI_SECOND milliseconds each; the loop ends
                // early once the state leaves the transitional state.
                for (int index = 0; index < DISCONNECT_TIMEOUT && getSessionService().getSessionServiceState().isTransitionalState(); ++index) {
                    try {
                        // An interrupted sleep only ends that poll; the loop keeps going until the
                        // count or the state stops it.
                        Thread.sleep(DECI_SECOND);
                    } catch (InterruptedException intEx) {
                        // keep waiting for the disconnect
                    }
                } 
                //end for type-ahead security code
            }
            //end with stop
            getSessionService().stop();
            IServiceManager serviceMgr = RcpRuntimePlugin.getDefault().getServiceManager();
            serviceMgr.removeSessionService(getSessionService().getClientId(), getSessionService().getApplicationId(), getInternalViewId());
      } 
    }

    public void partDeactivated(IWorkbenchPart part){ }
    public void partOpened(IWorkbenchPart part){ }

    /**
     * Creates the view menu actions and routes three print ids to the same print action: the
     * workbench's standard print id, a file-menu print id, and the print action's class name.
     */
    protected void createViewActions() { 

        createToggleKeyboardSupportAction(); 
        createShowConnectionDetailsDialogAction(); 
        createShowPropertiesDialogAction(); 
        printTransformationAction = new PrintTransformationAction(this);
        String eclipsePrintActionID = ActionFactory.PRINT.getId();
        String WMCPrintActionID = "com.ibm.rcp.ui.filemenu.print"; 
        
        IActionBars bars = getViewSite().getActionBars();
        bars.setGlobalActionHandler(eclipsePrintActionID, printTransformationAction);
        bars.setGlobalActionHandler(WMCPrintActionID, printTransformationAction);
        bars.setGlobalActionHandler("com.ibm.hats.rcp.ui.actions.PrintTransformationAction", printTransformationAction);
}

     /**
      * The definition id lets the key binding service map a shortcut to the toggle;
      * registerKeyboardActions registers it.
      */
     protected void createToggleKeyboardSupportAction() { 
        toggleKeyboardSupportAction = new ToggleKeyboardSupportAction(this); 
        toggleKeyboardSupportAction.setActionDefinitionId("com.ibm.hats.rcp.toggleKeyboardSupport"); //$NON-NLS-1$
     } 
 
     /**
      * The dialog is parented on the active workbench window's shell, so it needs an active window
      * when the view is created.
      */
     protected void createShowConnectionDetailsDialogAction() { 
        Shell theShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        showConnectionDetailsDialogAction = new ShowConnectionDetailsDialogAction(theShell, this.getSessionService());
        showConnectionDetailsDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showConnectionDetails"); //$NON-NLS-1$
   } 
 
     protected void createShowPropertiesDialogAction() { 
        Shell theShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // The properties dialog gets an RcpApplication built from the session's application and
        // application id.
        showPropertiesDialogAction = new ShowPropertiesDialogAction(theShell, 
           new RcpApplication(getSessionService().getApplication(), getSessionService().getApplicationId(), null)); 
       showPropertiesDialogAction.setActionDefinitionId("com.ibm.hats.rcp.showProperties"); //$NON-NLS-1$
     } 

     /**
      * Adds the actions to the view menu in a fixed order with separators. A subclass that
      * overrides a create method and leaves its action null simply drops that entry.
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
     * Creates a keyboard action for each default KeyboardCommandInfo element, plus a
     * screen reverse action for code pages 424, 420 and 803 when screen reverse is enabled.
     */
    protected void createKeyboardActions(){
        keyboardActions = new ArrayList();

        RcpUiUtils.KeyboardCommandInfo[] defaultKeyboardCommandInfo = RcpUiUtils.getDefaultKeyboardCommandInfo();
        for(int i = 0; i < defaultKeyboardCommandInfo.length; i++){
            RcpUiUtils.KeyboardCommandInfo info = defaultKeyboardCommandInfo[i];
            addKeyboardAction(info.getCommand(), info.getCommandId());
        }

        HodPoolSpec connection = getSessionService().getApplication().getDefaultHostConnection();
        if (connection != null){
            String cp = connection.getCodePage();
            // The reverse action needs one of the three code pages and a non-empty screen reverse
            // setting; the command id "Alt+CR" then becomes its action definition id.
            if (("424".equalsIgnoreCase(cp) || "420".equalsIgnoreCase(cp) || "803".equalsIgnoreCase(cp)) && connection.getEnableScrRev().length() > 0){ //$NON-NLS-1$ //$NON-NLS-2$
                RcpUiUtils.KeyboardCommandInfo info = new RcpUiUtils.KeyboardCommandInfo("reverse", "Alt+CR"); //$NON-NLS-1$ //$NON-NLS-2$
                addKeyboardAction(info.getCommand(), info.getCommandId());
            }
        }
    }

    /**
     * Registers the toggle and each keyboard action with the site's key binding service, then
     * makes the first activateContext call, so the key context is active when createPartControl
     * finishes.
     */
    protected void registerKeyboardActions(){
        IKeyBindingService service = getSite().getKeyBindingService();
        if (toggleKeyboardSupportAction != null){
            service.registerAction(toggleKeyboardSupportAction);
        }
        for(Iterator it = keyboardActions.iterator(); it.hasNext();){
            IAction action = (IAction) it.next();
            service.registerAction(action);
        }
        //activate the context  here - as part of keyboard action registration 
        activateContext();
    }

    /**
     * The SendKeyAction constructor sets a default definition id of "com.ibm.hats.rcp.send_" plus
     * the command, which the next line replaces with commandId. The action id appends the internal
     * view id, so two open views register different ids for the same key.
     */
    protected void addKeyboardAction(String command, String commandId){
        SendKeyAction ska = new SendKeyAction(command, getSessionService());
        ska.setActionDefinitionId(commandId);
        ska.setId(ska.getActionDefinitionId() + "_" + getInternalViewId()); //$NON-NLS-1$
        keyboardActions.add(ska);
    }

    /**
     * Only the toggle action needs a refresh; the dialog and print actions have no state tied to
     * the session.
     */
    protected void updateViewActions(){

        if (toggleKeyboardSupportAction != null){
            toggleKeyboardSupportAction.update();
        }
    }

    /**
     * Refreshes every toolbar item so each contributed action can update its enabled state; any
     * exception is printed and ignored, so a failing item does not stop the state change handling.
     */
    protected void updateToolbars(){

        if (mainToolBarManager != null){
            // The action bars do not have a way to get all actions
            // in the tool bar except via their items, so we need to
            // use a loop to update each action.
            try{
                IContributionItem[] toolItems = mainToolBarManager.getItems();
                if (toolItems != null){
                    for(int i = 0; i < toolItems.length; i++){
                        toolItems[i].update();
                    }
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public void menuAboutToShow(IMenuManager manager){ }

    /**
     * Builds a new display info from the OIA settings on every call, so updateTypeAheadTextField
     * reads the current settings on each keystroke.
     */
    public IOiaDisplayInfo getOiaDisplayInfo(){

        Properties oiaSettings = getSessionService().getApplication().getDefaultSettings("com.ibm.hats.common.OIA");
        return new OiaDisplayInfo(oiaSettings);
    }

    public IHostKeypadDisplayInfo getHostKeypadDisplayInfo(){

        Application app = getSessionService().getApplication();
        Properties hostKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.HostKeypadTag");
        return new HostKeypadDisplayInfo(hostKeypadSettings, getSessionService(), getResourceBundle());
    }

    /**
     * The reset button is always hidden here, and the toggle-keyboard button stays visible only
     * when the settings show it and keyboard support is enabled.
     */
    public IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo(){

        Application app = getSessionService().getApplication();
        Properties appKeypadSettings = app.getDefaultSettings("com.ibm.hats.common.ApplicationKeypadTag");
        ApplicationKeypadDisplayInfo info = new ApplicationKeypadDisplayInfo(appKeypadSettings);
        info.setResetVisible(false);
        
        if (info.isToggleKeyboardVisible()) {
            // get keyboard support preference
            Properties keyboardSupportSettings = app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport");
            boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(keyboardSupportSettings, "enable", true);
            info.setToggleKeyboardVisible(keyboardSupportEnabled);
        }

        return info;
    }

    public IToolbarDisplayInfo getToolbarDisplayInfo() {
        Application app = getSessionService().getApplication();
        Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());
        return new ToolbarDisplayInfo(toolbarSettings);
    }

    public IContributionManager getMainToolbarManager(){

        return mainToolBarManager;
    }

    public ToolBar getMainToolbar(){
        return mainToolbar;
    }

    public IHostKeypad getHostKeypad(){

        return hostKeypadComposite;
    }

    public IApplicationKeypad getApplicationKeypad(){

        return applicationKeypadComposite;
    }

    public IOperatorInformationArea getOperatorInformationArea(){

        return oiaComposite;
    }

    public boolean getKeyboardSupportToggle(){
        return keyboardSupportToggle;
    }

    /**
     * Actions are refreshed only when the value changes, but the property event is fired on every
     * call, so listeners also hear repeated values.
     */
    public void setKeyboardSupportToggle(boolean enabled){

        if (enabled != getKeyboardSupportToggle()){
            keyboardSupportToggle = enabled;
            updateViewActions();
            updateKeyboardActions();
        }

        // fire property change in case anyone is interested
        firePropertyChangeEvent(PROP_KEYBOARD_SUPPORT_TOGGLE, new Boolean(enabled));
    }
		
        public boolean isInTypeAheadMode() {
                return inTypeAheadMode;
        }
    
    /**
     * Each keyboard action is enabled only when keyboard support is enabled, the user toggle is
     * on, and the current presentable is a template transformation. If the content implements
     * IKeyboardSupportHelper, it gets the final say per command, given this computed value.
     */
    protected void updateKeyboardActions(){

        if (keyboardActions != null){
            // get keyboard support preference
            boolean keyboardSupportEnabled = CommonFunctions.getSettingProperty_boolean(getSessionService().getApplication().getDefaultSettings("com.ibm.hats.common.KeyboardSupport"),
                    "enable", true); //$NON-NLS-1$

            IKeyboardSupportHelper helper = null;
            if (getContentArea() != null && getContentArea() instanceof IKeyboardSupportHelper) {
                helper = (IKeyboardSupportHelper) getContentArea();
            }

            for(Iterator it = keyboardActions.iterator(); it.hasNext();){
                SendKeyAction action = (SendKeyAction) it.next();
                boolean preferredValue = keyboardSupportEnabled;
                preferredValue = preferredValue &&
                                 getKeyboardSupportToggle() &&
                                 getPresentationController().getCurrentPresentable() != null &&
                                 getPresentationController().getCurrentPresentable() instanceof TemplateTransformationPresentable;
                if (helper != null) {
                    preferredValue = helper.allowCommandFromKeyboard(action.getCommand(), preferredValue);
                }
                action.update(preferredValue);
            }
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice.
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener){

        if (propertyChangeListeners == null){
            propertyChangeListeners = new ArrayList();
        }
        propertyChangeListeners.add(listener);
    }

    public void removePropertyChangeListener(IPropertyChangeListener listener){

        if (propertyChangeListeners == null){ return; }
        propertyChangeListeners.remove(listener);
    }

    /**
     * Events carry a null old value; nothing is sent when no listener was ever added or all were
     * removed.
     */
    protected void firePropertyChangeEvent(String propertyId, Object newPropertyValue){

        if (propertyChangeListeners == null || propertyChangeListeners.isEmpty()){ return; }
        PropertyChangeEvent event = new PropertyChangeEvent(this, propertyId, null, newPropertyValue);
        for(Iterator it = propertyChangeListeners.iterator(); it.hasNext();){
            IPropertyChangeListener listener = (IPropertyChangeListener) it.next();
            listener.propertyChange(event);
        }
    }

    /**
     * @see com.ibm.hats.rcp.ui.views.ITransformationView#shouldAutoStart()
     */
    public boolean shouldAutoStart(){

        IViewInitInfo info = RcpUiUtils.getViewInitInfo(getViewSite().getId(), getViewSite().getSecondaryId());

        if (info != null){
            return info.shouldAutoStart();
        } else {
            return false;
        }
    }

    /**
     * @see org.eclipse.ui.ISaveablePart2#promptToSaveOnClose()
     */
    public int promptToSaveOnClose(){

        // Ask the user to confirm closing the view; "Yes" closes without saving,
        // anything else cancels the close.
        int rc = -1;
        
        MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        messageBox.setMessage(RcpUiPlugin.getString(CLOSE_VIEW_CONFIRMATION));
        messageBox.setText(getTitle());
        rc = messageBox.open();
        // The workbench treats NO as close without saving and CANCEL as keep the view open.
        return (rc == SWT.YES ? ISaveablePart2.NO : ISaveablePart2.CANCEL);
    }

    public void doSave(IProgressMonitor monitor){
    // no-op (save-on-close is supported via promptToSaveOnClose method)
    }

    public void doSaveAs(){
    // no-op (Save As is not supported)
    }

    /**
     * True while the session was in a transitional state at the last sessionStateChanged update.
     */
    public boolean isDirty(){
        return isDirty;
    }

    public boolean isSaveAsAllowed(){
        return false;
    }

    /**
     * Returning true, together with isDirty, lets the workbench call promptToSaveOnClose when a
     * dirty view is closed.
     */
    public boolean isSaveOnCloseNeeded(){
        return true;
    }

    private ResourceBundle getResourceBundle(){
        // Retrieve the appropriate resource bundle using the client's locale
        // (if by some odd chance it hasn't already been retrieved,
        // based on the default locale).
        if (resourceBundle == null){
            // Cached after the first call, so a later locale change on the session service is not
            // picked up.
            resourceBundle = RcpUiPlugin.getDefault().getResourceBundle(getSessionService().getLocale());
        }
        return resourceBundle;
    }

    /**
     * Returns the command of the first keyboard action whose definition id equals commandId, or
     * null if none does. keyboardActions must already be created, which createPartControl does
     * before any key listener exists.
     */
    public String getKeyboardActionsCommand(String commandId){
        Iterator it = keyboardActions.iterator();
        String command = null;
        while(it.hasNext()){
            SendKeyAction action = (SendKeyAction) it.next();
            if (action.getActionDefinitionId().equals(commandId)){
                command = action.getCommand();
                break;
            }
        }
        return command;
    }
                
                /**
                 * Keyboard-bound action that sends a fixed command to the session;
                 * updateKeyboardActions drives its enabled state.
                 */
                protected class SendKeyAction extends SendCommandAction{

        public SendKeyAction(String command, ISessionService sessionService){
            this(command, sessionService, "com.ibm.hats.rcp.send_" + command); //$NON-NLS-1$
        }

        public SendKeyAction(String command, ISessionService sessionService, String commandId){
            super(command, sessionService);
            setActionDefinitionId(commandId);
        }

        /**
         * Enables the action only when the computed keyboard support state is true and a session
         * service is set.
         */
        public void update(boolean keyboardSupportState){

            // Enable action if and only if an appropriate application is loaded,
            // keyboard support is enabled, and the keyboard accelerator support
            // is on.
            setEnabled(keyboardSupportState &&
                       sessionService != null);
        }
    }

    /**
     * Composite that takes no layout space while hidden: computeSize reports 0x0, so the parent's
     * GridLayout gives the space to the main area.
     */
    protected class HideableComposite extends Composite{

        public HideableComposite(Composite parent, int style){

            super(parent, style);
            GridLayout layout = new GridLayout(1, false);
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            setLayout(layout);
        }

        /**
         * The parent is laid out again only when visibility really changes, so repeated calls with
         * the same value cost nothing.
         */
        public void setVisible(boolean visible){

            if (getVisible() != visible){
                super.setVisible(visible);

                // Forcibly re-layout the parent
                getParent().layout(true);
            }
        }

        public Point computeSize(int wHint, int hHint, boolean changed){

            if (getVisible()){
                return super.computeSize(wHint, hHint, changed);
            } else {
                return new Point(0, 0);
            }
        }
    }

    /**
     * Receives presentables from the session service and installs them in the main area through a
     * type-specific handler. It keeps the current handler and presentable, so the next update can
     * clean up the previous one, and records whether a disconnect presentation is showing.
     */
    protected class PresentationController implements IPresentationController,
            IPresentationListener{

        private TransformationView view;
        private boolean disconnectInProcess;
        private IPresentationHandler currentPresentationHandler;
        private IPresentable currentPresentable;

        public PresentationController(TransformationView view){

            this.view = view;
            this.disconnectInProcess = false;
        }

        /**
         * @see com.ibm.hats.runtime.presentation.IPresentationController#getInitialPresentation()
         */
        public IPresentable getInitialPresentation(){
            // The first presentation is a connect screen built on the application's template;
            // createPartControl shows it when the view does not auto-start.
            ConnectPresentable presentable = new ConnectPresentable(getSessionService().getApplication().getTemplate());
            return presentable;
        }

        public IPresentationHandler getCurrentPresentationHandler(){
            return currentPresentationHandler;
        }

        /**
         * @see com.ibm.hats.runtime.events.IPresentationListener#presentationUpdated(PresentationEvent)
         */
        public void presentationUpdated(PresentationEvent event){

            updatePresentation(event.getPresentable());
        }

        /**
         * @see com.ibm.hats.runtime.presentation.IPresentationController#clearPresentation()
         */
        public void clearPresentation(){

            // Disposes every child of the main area and detaches the content, leaving the area
            // empty until a new composite is set.
            Control children[] = mainArea.getChildren();
            for(int i = 0; i < children.length; i++){
                children[i].dispose();
            }
            mainArea.setContent(null);
        }

        /**
         * @see com.ibm.hats.runtime.presentation.IPresentationController#updatePresentation(IPresentable)
         */
        public void updatePresentation(IPresentable newPresentable){
              // Updates are serialized on the controller; nothing happens once the main area is
              // disposed. The new handler's pre-presentation step can veto the update before any
              // state changes. The old handler then cleans up its own presentable, and only after
              // that are the current handler and presentable replaced.
              synchronized(this){

                if (mainArea == null || mainArea.isDisposed()){ return; }

                IPresentationHandler newPresentationHandler = getPresentationHandler(newPresentable);
                if (!newPresentationHandler.handlePrePresentation(newPresentable)){ return; }

                if (currentPresentationHandler != null){
                    currentPresentationHandler.handleCleanup(currentPresentable);
                }
                currentPresentable = newPresentable;
                currentPresentationHandler = newPresentationHandler;

                if (newPresentationHandler.needsClearPresentation(newPresentable)){
                    clearPresentation();
                }

                // The keypads' and OIA's dirty flags are reset before the transformation is built,
                // so the later isDirty checks see only changes made while presenting this screen.
                if (newPresentationHandler instanceof TemplateTransformationHandler){
                    getApplicationKeypad().resetDirty();
                    getHostKeypad().resetDirty();
                    getOperatorInformationArea().resetDirty();
                }

                Composite composite = null;
                if (newPresentationHandler != null){
                    composite = (Composite) newPresentationHandler.handlePresentation(newPresentable);
                }

                // A handler that returns no composite leaves the main area and the header and
                // footer as they were; only the disconnect flag and post-presentation still run.
                if (composite != null){
                    composite.pack();
                    setContentArea(composite);
                    // If scrolling, set the minimum size
                    mainArea.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
                    // Make sure the newly displayed presentation has focus
                    // so that the host kepad will be enabled.
                    // it is sometimes necessary to activate the view before calling set focus.
                    try{
                        // Any exception from activating the part is swallowed so that the
                        // presentation still finishes.
                        if (partControlCreated) getViewSite().getPage().activate(view);
                    } catch (Exception ex){ }

                    if (newPresentationHandler instanceof TemplateTransformationHandler) {
                        // Binds an OIA adapter, holding this presentable's host screen, to each
                        // cursor position handler from the model adapter factory, so cursor
                        // position changes reach the OIA.
                        HostScreenDataModelManager dataModelManager = new HostScreenDataModelManager(view.getSessionService().getHostScreenDataAccessService());
                        HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
                        OiaCompositeAdapter controlAdapter = new OiaCompositeAdapter(oiaComposite);
                        HostScreen hostScreen = ((TemplateTransformationPresentable)newPresentable).getTransformInfo().getHostScreen();
                        controlAdapter.setHostScreen(hostScreen);
                        IModelAdapter[] modelAdapters = factory.getAllCursorPositionHandlers();
                        for (int i=0; i<modelAdapters.length; i++) {
                            dataModelManager.bindControlToModel(controlAdapter, modelAdapters[i]);
                        }
                    
                        boolean footerOldVisibleState = footerArea.isVisible();
                        boolean headerOldVisibleState = headerArea.isVisible();
                        headerArea.setVisible(getToolbarDisplayInfo().isToolbarVisible());
                        footerArea.setVisible(true);
                        // The separator between host keypad and OIA is shown only when both of
                        // them are visible.
                        hostKeypadOiaSeparator.setVisible(getOperatorInformationArea().isVisible() && getHostKeypad().isVisible());

                        boolean footerAreaChanged = false;
                        // The footer is packed and laid out again only if the OIA or host keypad
                        // changed during presentation or the footer's visibility flipped; the
                        // type-ahead field is cleared at the same time.
                        if (getOperatorInformationArea().isDirty() || getHostKeypad().isDirty() || footerOldVisibleState != footerArea.isVisible()){
                            footerArea.pack(true);
                            footerArea.layout(true);
                            updateTypeAheadTextField("");
                            footerAreaChanged = true;
                        }

                        boolean headerAreaChanged = false;
                        if (getApplicationKeypad() != null && getApplicationKeypad().isDirty() || headerOldVisibleState != headerArea.isVisible()){
                             headerArea.pack(true);
                            headerArea.layout(true);
                            headerAreaChanged = true;
                        }

                        // Laying out the view's root after packing header or footer lets the main
                        // area take whatever height is left.
                        if (headerAreaChanged || footerAreaChanged) {
                            // Layout parent of parent to make sure footer and header composites get layed out first (they were packed above).
                            headerArea.getParent().layout(true);
                        }
                        mainToolBarManager.update(true);

                    } else {
                        footerArea.setVisible(false);
                        headerArea.setVisible(false);
                        footerArea.getParent().layout(true);

                        // Force focus on the view - recomputing the height and layout
                        // will result in losing the focus if the screen grows to add
                        // host toolbars, host keypad, and/or the OIA.
                        setFocus();
                    }
                }
                // The flag follows every presentation that reaches this point, so
                // sessionStateChanged treats the view as ready only while a disconnect
                // presentation is current.
                if (newPresentable instanceof DisconnectPresentable)
                {
                    disconnectInProcess = true;
                }
                else
                {
                    disconnectInProcess = false;
                }
                if(!newPresentationHandler.handlePostPresentation(newPresentable)){ return; }
            }
        }

        public boolean isDisconnectInProcess()
        {
            return disconnectInProcess;
        }

        /**
         * Returns a new handler on each call, chosen by the first matching presentable type in
         * this order; an unknown type gives null.
         */
        public IPresentationHandler getPresentationHandler(IPresentable presentable){

            if (presentable instanceof DisconnectPresentable){
                return new DisconnectHandler(mainArea, getSessionService());
            } else if (presentable instanceof TemplateTransformationPresentable){
                return new TemplateTransformationHandler(mainArea, view, getSessionService());
            } else if (presentable instanceof ProgressPresentable){
                return new ProgressHandler(mainArea, getSessionService());
            } else if (presentable instanceof ConnectPresentable){
                return new ConnectHandler(mainArea, view, getSessionService());
            } else if (presentable instanceof ErrorPresentable){
                return new ErrorHandler(mainArea, getSessionService());
            } else if (presentable instanceof BusyPresentable){
                return new BusyHandler(mainArea, getSessionService());
            } else if (presentable instanceof ShowCompositePresentable){
                return new ShowCompositeHandler(mainArea, getSessionService());
            } else if (presentable instanceof ShowURLPresentable){
                return new ShowURLHandler(mainArea, getSessionService());
            } else if (presentable instanceof PromptPresentable){
                return new PromptHandler(mainArea, view, getSessionService());
            } else if (presentable instanceof MacroPlayPresentable){
                return new MacroPlayHandler(mainArea, getSessionService());
            } else{
                return null;
            }
        }

        /**
         * @see com.ibm.hats.runtime.presentation.IPresentationController#getCurrentPresentable()
         */
        public IPresentable getCurrentPresentable(){

            return currentPresentable;
        }
    }

    /**
     * Horizontal separator line that, like HideableComposite, reports 0x0 while hidden so it takes
     * no space in the header or footer.
     */
    private static class SeparatorLabel extends Composite{

        private Label label;

        public SeparatorLabel(Composite parent){
            super(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, false);
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            setLayout(layout);
            label = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
            label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }

        public Point computeSize(int wHint, int hHint, boolean changed){
            if (getVisible()){
                return super.computeSize(wHint, hHint, changed);
            } else{
                return new Point(0, 0);
            }
        }

        /**
         * On a real change it packs itself rather than laying out its parent; the enclosing area's
         * own pack and layout in updatePresentation places it.
         */
        public void setVisible(boolean v){
            if (getVisible() != v){
                super.setVisible(v);
                pack();
            }
        }
    }
}
