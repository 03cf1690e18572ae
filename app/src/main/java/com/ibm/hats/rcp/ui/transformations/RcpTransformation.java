package com.ibm.hats.rcp.ui.transformations;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.runtime.sdo.IModelAdapter;
import com.ibm.hats.rcp.runtime.sdo.ParameterDMS;
import com.ibm.hats.rcp.runtime.sdo.ParameterDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.ParameterModelAdapterFactory;
import com.ibm.hats.rcp.transform.AbstractRenderingComposite;
import com.ibm.hats.rcp.transform.GlobalVariableControl;
import com.ibm.hats.rcp.transform.IPrePostRenderingHandler;
import com.ibm.hats.rcp.transform.IPrePostSubmitHandler;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IAutoAdvanceOrderer;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IKeyboardSupportHelper;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.sdo.GlobalVariableControlAdapter;
import com.ibm.hats.rcp.ui.views.ITransformationViewCustomizer;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrScreen;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Hats RCP transformation base class Used by transformation writers to host a collection of RCP
 * controls. A transformation consists of and renders a number of host elements onto the user
 * interface.
 */

public abstract class RcpTransformation extends Composite implements IRcpTransformation,
        ITransformationViewCustomizer, IPrePostRenderingHandler, IPrePostSubmitHandler, HelpListener, IKeyboardSupportHelper {

  private final static String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011.";

  static protected final String CLASSNAME = RcpTransformation.class.getName();

  // not found index, used when a String or object is not found
  private static final int NOT_FOUND = -1;

  protected ContextAttributes contextAttributes;
  protected HsrScreen hostScreen;
  protected TransformInfo transformInfo;
  protected boolean autoRender;

  /**
   * Initialize the transformation.
   * 
   * @param composite
   *            The host widget.
   * @param i
   *            The style bit flags.
   */
  public RcpTransformation(Composite composite, int i) {

    // The help listener is registered on this composite itself, so every transformation receives
    // help events without subclasses wiring anything up.
    super(composite, i);
    // Only the helpRequested method needs overriding to supply help; the listener is removed again
    // in dispose.
    addHelpListener(this);

  }
  
  /**
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getAutoRender()
   */
  public boolean getAutoRender() {
    return autoRender;
  }

  /**
   * This method is for override; by default it iterates over all 
   * {@link com.ibm.hats.rcp.transform.AbstractRenderingComposite}s
   * in the transformation and calls the <code>render()</code> method on them.
   */
  public void render() {
    
    // Renderings whose auto-render flag is set are skipped here; only those left for the
    // transformation to drive receive this transformation's context, screen and transform info
    // before render is called.
    List children = RcpUiUtils.getAllDescendentsByType(this, AbstractRenderingComposite.class);
    AbstractRenderingComposite rendering;
    for (Iterator it = children.iterator(); it.hasNext();) {
      rendering = (AbstractRenderingComposite)it.next();
      if (!rendering.getAutoRender()) {
        rendering.setContextAttributes(getContextAttributes());
        rendering.setHostScreen(getHostScreen());
        rendering.setTransformInfo(getTransformInfo());
        rendering.render();
      }
    }
       
    // Global variables are set up after the renderings have run, so each control receives its
    // value once the rendered content is in place.
    setupGlobalVariables(children);
  }
  

  /**
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#setAutoRender(boolean)
   */
  public void setAutoRender(boolean newAutoRender) {
    autoRender = newAutoRender;
  }

  /**
   * Set the context attributes for the transformation.
   * 
   * @param contextAttrs
   *            The transformation context attributes.
   */
  public void setContextAttributes(ContextAttributes contextAttrs) {
    this.contextAttributes = contextAttrs;
  }

  /**
   * Get the transformation's context attributes.
   * 
   * @return The transformation's context attributes.
   */
  public ContextAttributes getContextAttributes() {
    return this.contextAttributes;
  }

  /**
   * Set the transformation information.
   * 
   * @param transformInfo
   *            The transformation information.
   */
  public void setTransformInfo(TransformInfo transformInfo) {
    this.transformInfo = transformInfo;
  }

  /**
   * Get the transformation information.
   * 
   * @return The transformation information.
   */
  public TransformInfo getTransformInfo() {
    return this.transformInfo;
  }

  /**
   * Set the host screen.
   * 
   * @param hostScreen
   *            The current host screen including text and fields.
   */
  public void setHostScreen(HsrScreen hostScreen) {
    this.hostScreen = hostScreen;
  }

  /**
   * Get the host screen.
   * 
   * @return the host screen.
   */
  public HsrScreen getHostScreen() {
    return this.hostScreen;
  }

  /**
   * This API is called to allow the container to determine whether the transformation needs auto-advance support.
   * By default it returns the value provided by the container indicating whether the user wants auto-advance enabled.
   * To disable auto-advance, this method should be overridden.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#needsAutoAdvanceSupport(boolean)
   */
  public boolean needsAutoAdvanceSupport(boolean preferredValue) {
    return preferredValue;
  }

  /**
   * This API is called by the container to determine whether arrow key navigation support should be enabled by default.
   * By default it returns the value provided by the container indicating whether the user wants arrow key navigation enabled.
   * To disable arrow key navigation, this method may be overridden.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#needsArrowKeyNavigationSupport(boolean)
   */
  public boolean needsArrowKeyNavigationSupport(boolean preferredValue) {
    return preferredValue;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getAutoAdvanceOrderer()
   */
  public IAutoAdvanceOrderer getAutoAdvanceOrderer()
  {
    return null;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getApplicationKeypadDisplayInfo()
   */
  public IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo() {
    return null;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getHostKeypadDisplayInfo()
   */
  public IHostKeypadDisplayInfo getHostKeypadDisplayInfo() {
    return null;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getOiaDisplayInfo()
   */
  public IOiaDisplayInfo getOiaDisplayInfo() {
    return null;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#getToolbarDisplayInfo()
   */
  public IToolbarDisplayInfo getToolbarDisplayInfo() {
    return null;
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   */
  public void preRender() {
    // By default, do nothing. Allows overriding by transformation builders.
  }

  /**
   * Null implementation, should be overriden by transformation writers if necessary.
   */
  public void postRender() {
    // By default, do nothing. Allows overriding by transformation builders.
  }

  /**
   * Return true, as default behaviour is to initialise the client side focus at the position of the the mainframe cursor;
   * transformation developers may override this behaviour.
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#isInitialFocusAtCursorPosition
   */
  public boolean isInitialFocusAtCursorPosition() {
    return true;
  }
 
  /**
   * Null implementation, should be overridden by transformation
   * developers to add pre-submit processing.
   */
  public void handlePreSubmit(CommandEvent ce) {
    // By default, do nothing. Allows overriding by transformation builders.
  }

  /**
   * Null implementation, should be overridden by transformation
   * developers to add post-submit processing.
   */
  public void handlePostSubmit(CommandEvent ce) {
    // By default, do nothing. Allows overriding by transformation builders.
  }
  
  /**
   * This API gets the ISessionService instance associated with the RcpContextAttributes
   * 
   * @see com.ibm.hats.runtime.services.ISessionService
   */
  public ISessionService getSessionService()
  {
    ISessionService ret = null;
    // Only RcpContextAttributes carry a session service; any other context, or none, gives null.
    if (getContextAttributes() != null
      && getContextAttributes() instanceof RcpContextAttributes)
    {
      ret = ((RcpContextAttributes)getContextAttributes()).getSessionService();
    }
    return ret;
    
  }
  
  /**
   * check if this is a design time scenario or not.
   */
  public static boolean isDesignTime() {
    return Beans.isDesignTime();
  }
  
  public void dispose() {
	  // The listener is removed only while the widget is still live, because calling
	  // removeHelpListener on a disposed widget raises an SWT exception; super.dispose still runs
	  // in either case.
	  if (!isDisposed()){
		  removeHelpListener(this);
	  }
	  super.dispose();
  }
  
  /**
   * helpRequested - do nothing.  Transformation writers should override this with their own implementation
   * when they want to provide help for mainframe screen elements
   * @param he - the help event
   * @see org.eclipse.swt.events.HelpListener#helpRequested(org.eclipse.swt.events.HelpEvent)
   */
  public void helpRequested(HelpEvent he) {
  }

  private void setupGlobalVariables(List children) {
//  setup the global variable list
    if (getTransformInfo() != null) {
      ArrayList globalVariableAttrList = new ArrayList();
      ArrayList globalVariableList = new ArrayList();
      ArrayList sharedGlobalVariableList = new ArrayList();
      // The parameter is replaced, so the rendering list passed in is never used; only
      // GlobalVariableControl descendants are handled from here on.
      children = RcpUiUtils.getAllDescendentsByType(this, GlobalVariableControl.class);
      GlobalVariableControl gvControl;
      for (Iterator it = children.iterator(); it.hasNext();) {
        gvControl = (GlobalVariableControl)it.next();
        // On a bidirectional host screen, every control is marked as showing a visual static
        // global variable, and text controls are also laid out for Arabic and for right-to-left
        // orientation.
        if (getHostScreen().isBidi()) {
          gvControl.setVisualStaticGlobalVariable(true);
          if (gvControl.getControl() instanceof Text) {
            // Only the value "rtl" counts as a right-to-left screen, compared without regard to
            // case.
            boolean isRtlScreen = transformInfo.getScreenOrientation().equalsIgnoreCase("rtl");
            gvControl.renderControlBiDi(getHostScreen().isArabic(), isRtlScreen);
          }
        }
        String gvName = gvControl.getGlobalVariableName();
        String gvValue = null;
        // A value is read from the global variable only for labels, or for controls that take
        // their initial value from it; any other control starts with an empty string.
        if (gvControl.getControl() instanceof Label || gvControl.isInitialValueFromGlobalVariable()) {
          IGlobalVariable gv;
          if (gvControl.isShared()) {
            // The false argument is passed to both lookups; a null result is handled below and
            // leaves the value empty.
            gv = getTransformInfo().getSharedGlobalVariable(gvName, false);
          } else {
            gv = getTransformInfo().getGlobalVariable(gvName, false);
          }
          if (gv != null) {
            if (gvControl.isGlobalVariableIndexed() && gvControl.isUseAllIndices()) {
              // When an indexed variable shows all indices, the values are joined with the
              // control's separator; otherwise only one index is read.
              gvValue = gv.getString(gvControl.getSeparator());
            } else {
              int index = gvControl.getIndex();
              // An index past the end gives null rather than an exception, so the control ends up
              // empty; for example, index 3 on a variable of size 2 yields "".
              gvValue = (index < gv.size()) ? gv.getString(index) : null;  
            }
          }
        }
        gvControl.setGlobalVariableValue(gvValue != null ? gvValue : "");
        if (gvControl.getControl() instanceof Text) {
          Text text = (Text)gvControl.getControl();
          // Placing the selection at the character count puts the caret at the end of the text
          // just written.
          text.setSelection(text.getCharCount());
        }
        // Each entry is {name, shared flag, value}; the same shape is used below for the unbound
        // variables and is passed to ParameterDMS.
        globalVariableAttrList.add(new Object[] {
            gvControl.getGlobalVariableName(), 
            new Boolean(gvControl.isShared()),
            gvControl.getGlobalVariableValue()
        });
        if (gvControl.isShared()) {
          sharedGlobalVariableList.add(gvControl.getGlobalVariableName());
        } else {
          globalVariableList.add(gvControl.getGlobalVariableName());
        }
      }
        
      // Add the global variables that are not bound to any control
      // of this transformation.
      Hashtable globalVariablesHash = getTransformInfo().getGlobalVariables();
      String name; 
      for (Enumeration e = globalVariablesHash.keys(); e.hasMoreElements();){
        name = (String)e.nextElement();
        // Variables already bound to a control are not added again; only the name lists, split
        // into shared and non-shared, are checked, so a variable with the same name in the other
        // scope is still added.
        if (globalVariableList.indexOf(name) == NOT_FOUND){
          globalVariableAttrList.add(new Object[] {
              name,
              Boolean.FALSE,
              ((IGlobalVariable)globalVariablesHash.get(name)).getString()
          });
        }
      }
      Hashtable sharedGlobalVariablesHash = getTransformInfo().getSharedGlobalVariables();
      for (Enumeration e = sharedGlobalVariablesHash.keys(); e.hasMoreElements();){
        name = (String)e.nextElement();
        if (sharedGlobalVariableList.indexOf(name) == NOT_FOUND){
          globalVariableAttrList.add(new Object[] {
              name,
              Boolean.TRUE,
              ((IGlobalVariable)sharedGlobalVariablesHash.get(name)).getString()
          });
        }
      }
      // Load in the global variables
      if (globalVariableAttrList.size() > 0) {
        try {
          // If there is no session service, this throws a NullPointerException; it is caught below
          // along with any other failure, and only printed, so binding is skipped.
          getSessionService().getParameterDataAccessService().loadData(ParameterDMS.INSTANCE.get(globalVariableAttrList));
          ParameterDataModelManager dataModelManager = new ParameterDataModelManager(
                                                getSessionService().getParameterDataAccessService());
          ParameterModelAdapterFactory factory = (ParameterModelAdapterFactory)dataModelManager.getModelAdapterFactory();
          // Each control is bound to the model adapter that matches its name and scope, so edits
          // flow between the control and the loaded parameter data.
          for (Iterator it = children.iterator(); it.hasNext();) {
            gvControl = (GlobalVariableControl)it.next();
            IModelAdapter modelAdapter = factory.getGlobalVariableAdapter(
                gvControl.getGlobalVariableName(), gvControl.isShared());
            GlobalVariableControlAdapter controlAdapter = 
              new GlobalVariableControlAdapter(gvControl, dataModelManager);
            dataModelManager.bindControlToModel(controlAdapter, modelAdapter);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * By default, returns the value provided by the container.
   */
  public boolean allowCommandFromKeyboard(String command, boolean preferredValue) {
    return preferredValue;
  }
    
  public Font getDefaultMonospacedFont() {
    return null;
  }

}
