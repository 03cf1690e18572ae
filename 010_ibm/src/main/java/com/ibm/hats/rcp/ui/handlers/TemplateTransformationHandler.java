package com.ibm.hats.rcp.ui.handlers;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDMS;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributeBuilder;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.ShowPropertiesDialogAction;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayoutData;
import com.ibm.hats.rcp.ui.misc.AutoAdvanceHandler;
import com.ibm.hats.rcp.ui.misc.ClientOrderer;
import com.ibm.hats.rcp.ui.misc.FieldInfoEvent;
import com.ibm.hats.rcp.ui.misc.FieldInfoHandler;
import com.ibm.hats.rcp.ui.misc.HighlightOnFocusHandler;
import com.ibm.hats.rcp.ui.misc.HostScreenOrderer;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypad;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IAutoAdvanceOrderer;
import com.ibm.hats.rcp.ui.misc.IHostKeypad;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.MenuManagerProvider;
import com.ibm.hats.rcp.ui.misc.OiaStatusInfo;
import com.ibm.hats.rcp.ui.misc.RCVisualText;
import com.ibm.hats.rcp.ui.misc.SelectAllOnFocusHandler;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.rcp.ui.views.ITransformationViewCustomizer;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.IPresentationHandler;
import com.ibm.hats.runtime.presentation.TemplateTransformationPresentable;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;

import commonj.sdo.DataGraph;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A presentation handler that assembles and set up a template
 * transformation.
 */
public class TemplateTransformationHandler
  extends AbstractPresentationHandler
  implements IPresentationHandler
{
  /**
   * Constructor. 
   * 
   * @param contentContainer The composite in which the presentation compenents 
   *   will be created when the handling of a presentation is executed.
   * @param transformationView A workbench view which the handler may obtain
   *   information from to use in the assembly and setup of a template
   *   transformation.
   * 
   * @param sessionService Basic information on the current client session
   */
  public TemplateTransformationHandler(Composite contentContainer,
      ITransformationView transformationView, ISessionService sessionService)
  {
    super(contentContainer, sessionService);
    this.transformationView = transformationView;
  }
  
  /**
   * Provides assembly and set up services for a transformation based 
   * on template presentations.
   */
  public boolean canHandle(IPresentable presentable)
  {
    return (presentable != null) &&
     (presentable instanceof TemplateTransformationPresentable);
  }

  /**
   * Assembles a transformation from a presentation that is pased to it.
   * Set up of the transformation is also provided.
   */
  public Object handlePresentation(IPresentable presentable)
  {
    TemplateTransformationPresentable ttp =
     (TemplateTransformationPresentable) presentable;
    /*
     * Declare and initialise template and transformation vars
     * to null. This also allows testing later on the status
     * of the template and transformation creation
     */
    RcpTemplate template = null;
    RcpTransformation transformation = null;
    
    // Retrieve the transformInfo from presentable
    TransformInfo ti = ttp.getTransformInfo();
    // Get the template that is to be used
    template = getTemplate(ttp.getTemplate());
      
    String transformationName = ttp.getTransformation();

    Integer style;
    // A right-to-left style is applied only when the host screen is bidi and its orientation is
    // "rtl", compared case-insensitively. Every other case uses SWT.NONE.
    if( ti.getHostScreen().isBidi() && ti.getScreenOrientation().equalsIgnoreCase("rtl") ) {
    	style = new Integer( SWT.RIGHT_TO_LEFT );
    } else {
    	style = new Integer( SWT.NONE );
    }

    /*
     * Find the transformation class named 'transformationName' that has 
     * been associated with the template
     */
    if( 
       ((transformationName != null) && !transformationName.equals("")) // check transformation name
      ) 
    {
      try
      {
        // The transformation class is loaded through the application's bundle, so it must be
        // visible to that bundle. It needs a public constructor taking (Composite, int style).
        Class c = Platform.getBundle(ti.getAppName()).loadClass(transformationName);
        Constructor cons = c.getConstructor
          (new Class[] {compositeClass == null
    				? (compositeClass = classForName("org.eclipse.swt.widgets.Composite"))
    				: compositeClass, int.class });
        transformation = (RcpTransformation) cons.newInstance(
          new Object[] { template.getContentContainer(), style
        });
      }
      catch (Exception ex)
      {
    	  // When a named transformation fails to load or construct, the whole presentation yields
    	  // null. The BasicTransformation fallback below is not attempted in that case.
    	  ex.printStackTrace();
        return null;
      }
    }

    /*
     * As last resort and last chance successfully creating a template and 
     * transformation, a BasicTransformation object is attempted to be 
     * instantiated.
     */
    if ((transformationName == null) || transformationName.equals("") ||
        (transformation == null) )
    {
      try
      {
        Class c = Class.forName(BASIC_TRANSFORMATION);
        Constructor cons = c.getConstructor
          (new Class[] {compositeClass == null
      				? (compositeClass = classForName("org.eclipse.swt.widgets.Composite"))
      				: compositeClass, int.class });
        
        transformation = (RcpTransformation) cons.newInstance(
          new Object[] { template.getContentContainer(), style
        });
      } catch (Exception e) {
      }
    }

    /*
     * Fill the transformation with the proper ContextAttributes, set up 
     * the contents and set up the template with this transformation.
     */
    if (transformation != null)
    {
      ITransformationViewCustomizer viewCustomizer = 
          (ITransformationViewCustomizer)transformationView;
      
      /*
       * Create ContextAttributes and add ContextAttributes that are
       * specific to an RCP application specific transformation view
       */
      RcpContextAttributeBuilder rcpContextBuilder =
          new RcpContextAttributeBuilder(getSessionService(), ti, 
                  template);
      // Falls back to empty attributes so the view-specific entries below can always be set.
      RcpContextAttributes attrs = 
        (RcpContextAttributes) rcpContextBuilder.buildContextAttributes();
      
      if (attrs == null)
      {
        attrs = new RcpContextAttributes();
      }
      attrs.setTransformationView(transformationView);
      attrs.put("toolbarManager", transformationView.getMainToolbarManager());
      attrs.put("mainToolbar", transformationView.getMainToolbar());

      /*
       * Create/Retrieve/Set up ContextAttributes that are relavent
       * to auto advance support
       **/
      Properties clientSettings =
          (Properties)sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
      
      AutoAdvanceHandler autoAdvanceHandler = null;
      IAutoAdvanceOrderer autoAdvanceOrderer = null;
      
      // The transformation decides from the "enableAutoAdvance" setting whether auto advance is
      // needed. An orderer supplied by the transformation takes precedence over the configured
      // one.
      if (transformation.needsAutoAdvanceSupport(
            CommonFunctions.getSettingProperty_boolean(clientSettings, 
                "enableAutoAdvance", false)))
      {
        autoAdvanceHandler = determineAutoAdvanceHandler();
        if (autoAdvanceHandler != null)
        {
          autoAdvanceOrderer = transformation.getAutoAdvanceOrderer();
          if (autoAdvanceOrderer == null)
          {
            autoAdvanceOrderer = determineAutoAdvanceOrderer(ti.getHostScreen());
          }
          autoAdvanceHandler.setOrderer(autoAdvanceOrderer);
          attrs.setAutoAdvanceHandler(autoAdvanceHandler);
        }
      }
      List actions = new ArrayList();
      actions.add(new ShowPropertiesDialogAction(
          PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        new RcpApplication(sessionService.getApplication(), sessionService.getApplicationId(), null)));
      MenuManagerProvider mmp = new MenuManagerProvider(actions);
      attrs.setMenuManagerProvider(mmp);
      // Registers the properties-dialog context menu on the transformation, the template and its
      // content container.
      mmp.createMenuForControl(transformation);
      mmp.createMenuForControl(template);
      mmp.createMenuForControl(template.getContentContainer());
      
      /* 
       * Determine the toolbar display metadata and insert it intot the context
       * attributes available to the transformation 
       */
      IToolbarDisplayInfo toolbarDisplayInfo = transformation.getToolbarDisplayInfo();
          
      if (toolbarDisplayInfo == null)
      /**
       * Use toolbar display metadata supplied via the transformation
       * view customizer 
       */
      {
        toolbarDisplayInfo = viewCustomizer.getToolbarDisplayInfo();
      }
      attrs.setToolbarDisplayInfo(toolbarDisplayInfo);
      
      /*
       * Set up to handle invocation of field position and type 
       * retrieval support when a screen component is entered.
       */
      FieldInfoHandler fieldInfoHandler = new FieldInfoHandler();
      attrs.setFieldInfoHandler(fieldInfoHandler);
     /**
      * Update host screen to include the most recently obtained set of
      * attributes
      */
      boolean supportENPTUI = attrs.getApplication().isEnptuiSupported();

      HostScreenDMS hsDMS = HostScreenDMS.INSTANCE;
      // Enablement is only ever switched on here, never reset, because the flag is set on the
      // shared HostScreenDMS.
      if (supportENPTUI) {
    	  HostScreenDMS.setEnableEnptui(supportENPTUI);
      }
      DataGraph dataGraph = hsDMS.get(ti);
      IHostScreenDataAccessService dataAccessService =
          getSessionService().getHostScreenDataAccessService();
      // Screen data must be loaded before the transformation receives its host screen and renders,
      // since rendering reads it.
      dataAccessService.loadData(dataGraph);
            
      transformation.setHostScreen(ti.getHostScreen());
      transformation.setTransformInfo(ti);
      
      if (ti!=null && ti.getHostScreen().isBidi())
      {
		  boolean isOverWriteMode = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableOverwriteMode", false);
		  SwtBiDiFactory bidiFactory = new SwtBiDiFactory(getSessionService(), ti.getAutoFldRev(),
			  ti.getHostScreen().isRLTB(), isOverWriteMode, transformationView, ti.getHostScreen());
		  // The bidi factory is stored under "bidi" so the OIA setup further down can retrieve it.
		  // It is created only for bidi screens.
		  getSessionService().getBiDiStore().put("bidi", bidiFactory);

		  if (ti.getHostScreen().isArabic()) {
		      /*
		       * Capture the reverse screen (rtl) setting of
		       * the Arabic Screen and store it in the session
		       * store.
		       */
		      getSessionService().getBiDiStore().put(
				          "rtlshaping", new Boolean(ti.getArabicOrientation()
				        		  .equalsIgnoreCase("rtl")));
		  }
      }
      	
      // Context attributes must be set before preRender and render, and the content is placed into
      // the template only after rendering.
      transformation.setContextAttributes(attrs);
      transformation.preRender();
      transformation.render();

      /**
       * Set the transformation as the content of the RCP template
       */
      template.setContent(transformation);
      
      /*
       * Set tab ordering
       */
      setTabOrder(transformation, ti.getHostScreen());
      
      /*
       * Attach a highlight on focus and field combo information
       * handler to the transformation.
       */
      HighlightOnFocusHandler focusHandler =
          new HighlightOnFocusHandler(template.getFocusControlForegroundColor(),
                  template.getFocusControlBackgroundColor());
      addHighlightFocusSupport(transformation, focusHandler);
     
      /*
       * Bump up focus to content control specified as 
       * 'first', if there is one.
       */
      boolean focusAtCursorPosition =
        transformation.isInitialFocusAtCursorPosition();
      Control focusControl = null;
      
      if (focusAtCursorPosition )
      {
        // The cursor position is a linear screen offset, compared against each field's start
        // position and length.
        focusControl = setFocusAtCursorPosition(transformation,
          dataAccessService.getCursorPosition());
      }
      else
      {
        focusControl = setFocusAtFirst(transformation);
      }

      /*
       * Allow the highlight on focus handler to handle the
       * focusControl as if it received focus at some earlier time or 
       * cursor movement occurred.
       */
      if (focusControl != null)
      {
          focusHandler.handleFocus(focusControl);
          
          /*
           * Give the FieldInfoHandler a similar heads up
           */
          fieldInfoHandler.handleFieldEntered(focusControl);
      }
      /*
       * Initialize the auto advance ordering for the transformation.
       */
      if (autoAdvanceHandler != null && autoAdvanceOrderer != null)
      {
        // The orderer is initialised only after rendering and focus placement, so it sees the
        // final controls.
        autoAdvanceOrderer.init(transformation);
      }
      if (CommonFunctions.getSettingProperty_boolean(clientSettings, 
              "selectAllOnFocus", false))
      {
        SelectAllOnFocusHandler selectFocusHandler = new SelectAllOnFocusHandler();
        selectFocusHandler.init(transformation);
      }

      IHostKeypad hostKeypad = transformationView.getHostKeypad();
      if (hostKeypad != null)
      {
        IHostKeypadDisplayInfo hostKeypadDisplayInfo = 
          transformation.getHostKeypadDisplayInfo();
        if (hostKeypadDisplayInfo ==  null)
        {
          hostKeypadDisplayInfo = viewCustomizer.getHostKeypadDisplayInfo();
        }
        hostKeypad.update(hostKeypadDisplayInfo);
        // A null display info from the customizer would fail here, so one must be supplied
        // whenever a keypad exists.
        hostKeypad.setVisible(hostKeypadDisplayInfo.isKeypadVisible());
      }
      
      IApplicationKeypad applicationKeypad = transformationView.getApplicationKeypad();
      if (applicationKeypad != null)
      {
        IApplicationKeypadDisplayInfo appKeypadDisplayInfo = 
          transformation.getApplicationKeypadDisplayInfo();
        if (appKeypadDisplayInfo ==  null)
        {
          appKeypadDisplayInfo = viewCustomizer.getApplicationKeypadDisplayInfo();
        }
        /*
         * The reverse screen button is displayed if and only if the following
         * conditions are met:
         *     - Screen is bidi
         *     - The transform info has a screen reverse button
         *     - The keypad display info marks it as visible
         */
        appKeypadDisplayInfo.setReverseScreenVisible(
            ti.getHostScreen().isBidi() && ti.hasScrRevButton() &&
            appKeypadDisplayInfo.isReverseScreenVisible());
        
        applicationKeypad.update(appKeypadDisplayInfo, toolbarDisplayInfo);
        applicationKeypad.setVisible(appKeypadDisplayInfo.isKeypadVisible());
      }

      IOperatorInformationArea oia = transformationView.getOperatorInformationArea();
      if (oia != null)
      {
        IOiaDisplayInfo oiaDisplayInfo = transformation.getOiaDisplayInfo();
        if (oiaDisplayInfo == null)
        {
          oiaDisplayInfo = viewCustomizer.getOiaDisplayInfo();
        }
        /* enable status update when "enable" setting is true in AppletSettings */
        Properties asyncUpdateSettings =
                (Properties)sessionService.getApplication().getDefaultSettings("com.ibm.hats.common.AppletSettings");
        boolean asyncUpdateEnabled = ( CommonFunctions.getSettingProperty_boolean(asyncUpdateSettings, 
                "enable", false)? true : false);
        
        OiaStatusInfo oiaStatusInfo = new OiaStatusInfo(ti.getHostScreen(), 
                asyncUpdateEnabled, true, (autoAdvanceHandler != null && autoAdvanceOrderer != null));
        
        // Relies on the "bidi" factory stored earlier for bidi screens. The initial bidi OIA text
        // is filled in only when the status info produced an empty string.
        if( ti!=null && ti.getHostScreen()!= null && ti.getHostScreen().isBidi() && "".equals(oiaStatusInfo.getBIDIOia()) ) {
        	SwtBiDiFactory bidiFactory = (SwtBiDiFactory)getSessionService().getBiDiStore().get("bidi");
			boolean isRtlScreen = ("rtl".equals(ti.getScreenOrientation()));
			oiaStatusInfo.setBIDIOia(bidiFactory.prepareInitialOIABiDiString(isRtlScreen) );
			oiaStatusInfo.setInsertMode(false);
        }
        
        oia.update(oiaDisplayInfo, oiaStatusInfo);
        oia.setVisible(oiaDisplayInfo.isAreaVisible());
        
        if (fieldInfoHandler != null)
        {
          // The OIA listens for field entries. Either the focused control is re-announced, or an
          // empty event is fired so the OIA clears its field info.
          fieldInfoHandler.addFieldInfoListener(oia);
          if (focusControl != null)
          {
            fieldInfoHandler.handleFieldEntered(focusControl);
          }
          else
          {
            fieldInfoHandler.fireFieldEntered(new FieldInfoEvent());
          }
        }

      }
      /**
       * Disable all controls of a template driven view when the screen
       * is locked
       */
      boolean screenLocked = ti.getHostScreen().getLastOIAStatus() > 1;
      if (screenLocked) {
    	  disableControls(transformation);
      }

      transformation.postRender();
    }

    // The template is returned even when no transformation could be created.
    return template;
  }
  
  /**
   * @return The current session service
   */
  public ISessionService getSessionService()
  {
    return sessionService;
  }
  /**
   * Adds highlight on focus support to the transformation in order to 
   * cause the background and foreground colors of a control to switch
   * to the colors specified if control which gets focus is part of  
   * the transformation.
   * @param composite
   * @param focusHandler
   */
  protected void addHighlightFocusSupport(Composite composite,
          HighlightOnFocusHandler focusHandler) {
    focusHandler.addSupportTo(composite);
  }
  
  /**
   * Sets the focus to the Text control of the transformation whose
   * field location starts at or the cursor location otherwise corresponds to 
   * the row, col position passed to it.
   * @param composite The transformation Control (along with it's children)
   * containing the Text control that is may have it's field location range
   * coinciding row, col or the transformation component nearest to the
   * field location range.that coinciding with the row, col position 
   * passed to it.
   * @param cursorPos
   * @return The Control to which focus has been set.
   */
  protected Control setFocusAtCursorPosition(Composite composite, int cursorPos) {
    List allControls = RcpUiUtils.getAllControls(composite);
    /*
     * Determine the first focusable control on the transformation 
     * with which to default to or if there is not an eligible component
     * at the cursor position.
     */
    Control firstFocusableControl = null;
    Control focusControl = null;
    int selectionOffset = 0;
    for (Iterator i = allControls.iterator(); i.hasNext();) {
      Control c = (Control) i.next();
      if (c.isDisposed() || !c.isEnabled())
        continue;
     
      if (!(c instanceof Composite))
      {
          if (firstFocusableControl == null)
          {
              firstFocusableControl = c;
          }
      }
      if (c.getData("componentElement") != null) {
        FieldComponentElement fce = (FieldComponentElement)
              c.getData("componentElement");
        // The end bound is inclusive, so a cursor just past the field's last character still
        // selects it. When ranges overlap, the last matching control in the list wins.
        if ((cursorPos >= fce.getStartPos()) &&
            (cursorPos <= (fce.getStartPos() + fce.getLength())) ) {
          focusControl = c;
          // this internal offset is always in the natural order
          selectionOffset = cursorPos - fce.getStartPos();
        }
      }
    }
    if (focusControl == null)
    {
      focusControl = firstFocusableControl;
    }
    // If no enabled non-Composite control exists, the first control in the list is used, even when
    // it is disabled or a Composite.
    if ((focusControl == null) && (allControls.size() > 0))
    {
      focusControl = (Control)allControls.get(0);
    }
    if (focusControl != null)
    {
      // Focus and selection failures are swallowed, so the chosen control is returned even when
      // focusing it failed.
      try
      {
          focusControl.setFocus();
          // Bidi related.
          // If bidi screen, and screen orientation is rtl, then change both the RCVisualText cursor position and the selectionOffset value
          // SWT handles the cursor position automatically with screen orientation for bidi screen
          if (focusControl instanceof Text) {
        	  if ((focusControl instanceof RCVisualText)) {
        		  RCVisualText text = (RCVisualText) focusControl;
        		  // orientation is RTL when text.getStyle & SWT.RIGHT_TO_LEFT != 0 and ScreenRtl is true (XOR)
        		  if( 0 != (text.getStyle() & SWT.RIGHT_TO_LEFT) ^ text.isScreenRtl() ) {
                	  int maxLength = text.getCharCount();
                	  // special case for fields that are one character wide.
                	  if( selectionOffset == maxLength-1 ) {
                		  selectionOffset = maxLength - selectionOffset -1;
                	  } else {
                		  selectionOffset = maxLength - selectionOffset;
                	  }
        		  }
        	  }
        	  ((Text)focusControl).setSelection(selectionOffset);
          }      
      } catch (Exception ex)
      {
      }
    }
    return focusControl;
  }
  
  /**
   * Sets the focus to the first enabled control which is not a Composite
   * and, unless protected fields are included, not a protected Text.
   * @param composite
   */
  protected Control setFocusAtFirst(Composite composite)
  {  	
  	Properties clientSettings =
  		(Properties)sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);

  	boolean includeProtectedFields = CommonFunctions.getSettingProperty_boolean(
          clientSettings, "includeLabelsInTabOrder", false);
  	
    List allControls = RcpUiUtils.getAllControls(composite, true);
  	for (Iterator i = allControls.iterator(); i.hasNext();)
  	{
      Control c = (Control) i.next();
      // Read-only Text controls count as protected fields and are skipped unless
      // "includeLabelsInTabOrder" is set. Returns null if nothing qualifies.
      if (c.isDisposed() || !c.isEnabled() || (c instanceof Composite) ||
          ( !includeProtectedFields && ( (c instanceof Text) && 
          ((c.getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY) )))
      	{
        continue;
      	}
      else
      {
        try
        {
          c.setFocus();
        } catch ( Exception ex)
        {
        }
        return c;
      }
  	}
  	return null;
  }
  private int getRow(Control control) {
	    int row = -1;

	    try {
	      StringTokenizer st = new StringTokenizer(
	          (String)(control.getData("elementName")), "_");
	      String str = st.nextToken();
	      if ("in".equals(str)) {
	        str = st.nextToken();
	      }
	      // The element name is split on "_" with an optional leading "in" token, and its numeric
	      // token is divided by 80, so a value of 165 gives row 2. A name without a numeric token,
	      // or no "elementName" at all, leaves the row at -1, and such controls are skipped by the
	      // caller.
	      row = Integer.parseInt(str) / 80;
	    } catch (Exception ex) {

	    }
	    
	    return row;
	  }
	  
  /**
   * Builds a per-control "next"/"previous" chain stored as control data, for right-to-left,
   * top-to-bottom screens. Within one row each new control links back to the one before it, so
   * traversal runs against the order in which controls were collected. The first control of each
   * row is joined to the last control of the row two rows back. Only RCVisualText controls take
   * part, plus plain Text controls when protected fields are included.
   */
  private void setTraversalOrderForRltb(List allControls, boolean includeProtectedFields) {
	    
	    int row = 0;
	    int currentRow = -1;
	    
	    Control last = null; // hold the last control
	    Control firstInRow = null; // hold the first field in current row
	    Control firstInBeforeLastRow = null;  // hold the first field in the row right before last
	    Control lastInFirstRow = null; // hold the last field in first row
	    
	    for (int i = 0; i < allControls.size(); i++) {
	      Control control = (Control)allControls.get(i);
	      if (control instanceof RCVisualText ||
	          (includeProtectedFields && control instanceof Text)) {
	        row = getRow(control);
	        if (row == -1) {
	          continue;
	        }
	        if (row != currentRow) {
	          if (firstInBeforeLastRow != null) {
	            firstInBeforeLastRow.setData("next", last); 
	          }
	          if (last != null) {
	            last.setData("previous", firstInBeforeLastRow);
	          }
	         
	          // switch to new row
	          currentRow = row;
	          firstInBeforeLastRow = firstInRow;
	          firstInRow = control;
	          // Captures the last control of the first row exactly once, the first time a row
	          // change occurs with a previous control present.
	          if (lastInFirstRow == null && last != null) {
	            lastInFirstRow = last;  
	          }
	        } else {
	          // Same row as the previous control: the new control points "next" at the previous
	          // one, reversing the traversal order within the row.
	          last.setData("previous", control);
	          control.setData("next", last);
	        }
	        last = control;
	      }
	      // These links are reapplied after every control, not only at the end, so the first and
	      // last rows stay wrapped around even if later controls are skipped.
	      if (firstInRow != null) {
	        firstInRow.setData("next", lastInFirstRow);
	      }
	      if (lastInFirstRow != null) {
	        lastInFirstRow.setData("previous", firstInRow);
	      }
	      if (last != null) {
	        last.setData("previous", firstInBeforeLastRow);
	      }
	      if (firstInBeforeLastRow != null) {
	        firstInBeforeLastRow.setData("next", last);
	      }
	    }
	  } 
  
  private void removeProtectedFieldsFromTabOrder(Composite composite) {

	    if ((composite == null) || composite.isDisposed()) {
	      return;
	    }
	    
	    Control[] currentTabOrder = composite.getTabList();
	    
	    if ((currentTabOrder == null) || (currentTabOrder.length == 0)) {
	      return;
	    }
	    
	    int numberOfCurrentTabs = currentTabOrder.length;
	    int numberOfNewTabs = numberOfCurrentTabs;

	    boolean tabOrderChanged = false;

	    for (int i = 0; i < numberOfCurrentTabs; i++) {
	      // Disposed entries are left in place. Protected ones are nulled out and counted down, so
	      // the compacted array length equals the number of non-null entries.
	      if (currentTabOrder[i].isDisposed()) {
	        continue;
	      }
	      if (currentTabOrder[i] instanceof Composite) {
	        // Nested composites have their own tab lists and are pruned recursively. The composite
	        // itself always stays in its parent's list.
	        removeProtectedFieldsFromTabOrder((Composite)currentTabOrder[i]);
	      } else {
		      // Only controls carrying an "elementName" are candidates for removal, so other
		      // read-only Text controls keep their tab stop.
		      if (currentTabOrder[i].getData("elementName") == null){
		          continue; 
		      }   
		      if (currentTabOrder[i] instanceof Text && 
		         (currentTabOrder[i].getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY) {
	        
		        currentTabOrder[i] = null;

		        numberOfNewTabs--;
		        
		        tabOrderChanged = true;
		      }
	      }
	    }

	    if (tabOrderChanged) {
	        Control[] newTabOrder = new Control[numberOfNewTabs];
	        int index = 0;
	        for (int i = 0; i < numberOfCurrentTabs; i++) {
	          Control control = currentTabOrder[i];
	          if (control != null) {
	            newTabOrder[index++] = control;
	          }
	        }
	        composite.setTabList(newTabOrder);
	        currentTabOrder = newTabOrder;
	     }
  }

  /*
   * Controls view reading order, natural order
   * Sets the top left as first traversed if the screen is rtl
   * For cursive screen, this follows the same order as the host
   * but for non-cursive screen the order to tab order is from RtoL
   */
  protected void setTabOrder(Composite composite, HostScreen hostScreen) {
    /*
     * Get toolbar/menu bar configuration file
     */
    Properties clientSettings =
        (Properties)sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);

    boolean includeProtectedFields = CommonFunctions.getSettingProperty_boolean(
        clientSettings,"includeLabelsInTabOrder", false);
    
    if (!includeProtectedFields) {
      removeProtectedFieldsFromTabOrder(composite);
    }
    
    /*
     * Assign new tab order for bidi R2L 
     */
    if (hostScreen.isBidi() && (hostScreen.isRLTB())) {
      List allControls = RcpUiUtils.getAllControls(composite);
      setTraversalOrderForRltb(allControls, includeProtectedFields);
    } 
    /*
     * Assign new tab order for L2R
     */
    else {
    	sortTabOrder(composite);
    }

  }
  
  /*
   * Sort the children of a composite based on their
   * screen position and set new tab order for those children
   */
  private void sortTabOrder(Composite composite) {
	  
	    if ((composite == null) || composite.isDisposed()) {
	      return;
	    }
	    
	    Control[] tabOrder = composite.getTabList();
	    
	    if ((tabOrder == null) || (tabOrder.length == 0)) {
	      return;
	    }

	    /*
	     * Sort the tab order based on the region data
	     */
	    if( tabOrder.length > 1 ) {
	    	Arrays.sort(tabOrder, new Comparator(){
	    		public int compare(Object o1, Object o2){
	    			// Controls without a ScreenGridLayoutData region compare as equal. Arrays.sort
	    			// on objects is stable, so such controls keep their relative order.
	    			if( (o1 == null) || (o2 == null) || !(o1 instanceof Control) || !(o2 instanceof Control) ) {
	    				return 0;
	    			}
	    			Object d1 = ((Control)o1).getLayoutData();
	    			Object d2 = ((Control)o2).getLayoutData();
	    			if( (d1 == null) || (d2 == null) || !(d1 instanceof ScreenGridLayoutData) || !(d2 instanceof ScreenGridLayoutData) ) {
	    				return 0;
	    			}
	    			ScreenRegion r1 = ((ScreenGridLayoutData)d1).getRegion();
	    			ScreenRegion r2 = ((ScreenGridLayoutData)d2).getRegion();
	    			if( (r1 == null) || (r2 == null) ) {
	    				return 0;
	    			}
    				// Orders by start row, then start column. The subtraction relies on screen
    				// coordinates being small enough not to overflow.
    				return (r1.startRow == r2.startRow)? (r1.startCol-r2.startCol) : (r1.startRow - r2.startRow);
	    		}
    		});

	    	// set the sorted tab order for the composite
	    	composite.setTabList(tabOrder);
	    }

	    // sort the children of the composite
	    for (int i=0, len=tabOrder.length; i<len; i++) {
	    	if( tabOrder[i] instanceof Composite ) {
	    		sortTabOrder((Composite)tabOrder[i]);
	    	}
	    }
  }
  
  /**
   * Clean up prior to acting on a transformation presentation, but also
   * acting on it afterwards.
   */
  public boolean handlePrePresentation(IPresentable presentable)
  {
    /*
     * Clean up response to previous key usage
     */
    if (transformationView.getMainToolbarManager() != null)
    {
      // Toolbar contributions from the previous screen are removed before the next presentation is
      // built.
      transformationView.getMainToolbarManager().removeAll();  
    }
    return super.handlePrePresentation(presentable);
  }

  public void handleCleanup(IPresentable presentable)
  {
    /*
     * Clean up response to previous key usage
     */
    if (transformationView.getMainToolbarManager() != null)
    {
      transformationView.getMainToolbarManager().removeAll();  
    }
    super.handleCleanup(presentable);
  }
  /**
   * Creates and configures an instance of the class AutoAdvanceHandler.  
   * Strategy for determining the concrete instantiation or acquiring a 
   * reference to a pre-instantiated concrete object instance if any.
   */
  protected AutoAdvanceHandler determineAutoAdvanceHandler()
  {
    return new AutoAdvanceHandler();
  }
  
  /**
   * Determine the concrete implementation of the interface 
   * IAutoAdvanceOrderer if any. If host ordering is enabled
   * instantiate HostScreenOrderer otherwise instantiate 
   * ClientOrderer
   */
  protected IAutoAdvanceOrderer determineAutoAdvanceOrderer(HostScreen hostScreen)
  {
    Properties clientSettings =
        (Properties)sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
    boolean hostOrdering =
        !CommonFunctions.getSettingProperty_boolean(clientSettings, "enableAutoTabOn", false);
    boolean isRLTB = hostScreen != null
     && hostScreen.isBidi() && hostScreen.isRLTB();
    
    if (hostOrdering)
    {
      return new HostScreenOrderer(isRLTB);
    }
    else
    {
      return new ClientOrderer(isRLTB);
    }
  }
  
  /**
   * This method disables all controls on screen when the screen is locked.
   * 
   * @param composite the parent composite of a transformation
   */
  
  protected void disableControls(Composite composite) { 	  
	  List allControls = RcpUiUtils.getAllControls(composite);
	  
	  for (Iterator i = allControls.iterator(); i.hasNext();) {
		  Control control = (Control) i.next();
		  if (control == null || control.isDisposed()) {
			  continue;
		  }
		
		  control.setEnabled(false);		  
	  }
  }

  protected Session getHodSessionFromSessionService() {
	  Session ret = null;
	  ClientSpecificInfo csi = sessionService.getRuntimeService()
		.getClientContainer().accessClient(sessionService.getClientId());
	  if (csi != null) {
	      String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService
	          .getApplicationId(), sessionService.getViewId());
	      // Returns null when the client or the application-specific info is absent.
	      ApplicationSpecificInfo asi = csi.peekAll(asiId);
	      if (asi!=null ){
	    	  ret = (Session)asi.getConnectionHashtable().get("Session");
	      }
	  }
	  return ret;
  }

  protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007.";

  /*
   * Cached classes, looked up by name on first use
   */
  static Class templateHandlerClass;
  static Class basicTransformationClass;
  static Class blankTemplateClass;
  static Class compositeClass;

  protected static final String CLASSNAME = (templateHandlerClass == null
		  ? (templateHandlerClass = classForName("com.ibm.hats.rcp.ui.handlers.TemplateTransformationHandler"))
		  : templateHandlerClass).getName();
  
  /**
   * The workbench view that is to display presentations
   */
  protected ITransformationView transformationView;

  public static final String BASIC_TRANSFORMATION = (basicTransformationClass == null
		  ? (basicTransformationClass = classForName("predefined.rcp.transformations.BasicTransformation"))
		  : basicTransformationClass).getName();
  public static final String DEFAULT_TEMPLATE = (blankTemplateClass == null
		  ? (blankTemplateClass = classForName("predefined.rcp.templates.Blank"))
		  : blankTemplateClass).getName();

  /**
   * Turns a missing class into NoClassDefFoundError. The static name constants call this, so a
   * missing predefined class fails loading of this whole class.
   */
  static Class classForName(String className) {
  	try {
  		return Class.forName(className);
  	} catch (ClassNotFoundException e) {
  		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  	}
  }
}
