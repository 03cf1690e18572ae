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
import com.ibm.hats.rcp.ui.misc.ArrowKeySupportHandler;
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

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class TemplateTransformationHandler 
	extends AbstractPresentationHandler implements IPresentationHandler {
	
	protected final static String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected static final String CLASSNAME = TemplateTransformationHandler.class.getName();
	
	protected ITransformationView transformationView = null;
	
	public static final String BASIC_TRANSFORMATION =
		predefined.rcp.transformations.BasicTransformation.class.getName();

	public static final String DEFAULT_TEMPLATE =
		predefined.rcp.templates.Blank.class.getName();

	private HighlightOnFocusHandler focusHandler;
	
	private boolean selectAllOnFocus = false;
	
	FieldInfoHandler fieldInfoHandler;

	public TemplateTransformationHandler(Composite parentComposite, ITransformationView transformationView, ISessionService sessionService) {
		super(parentComposite, sessionService);
		this.transformationView = transformationView;
	}

	public boolean canHandle(IPresentable presentable) {
		return (presentable != null) &&
				   (presentable instanceof TemplateTransformationPresentable);
	}

	public Object handlePresentation(IPresentable presentable) {
		/**
		 * First obtain all of the required runtime artifacts needed
		 * to perform a presentation for the user.
		 */
		TemplateTransformationPresentable ttp = (TemplateTransformationPresentable)presentable;
		
		RcpTemplate template = null;
		RcpTransformation transformation = null;
		
		TransformInfo ti = ttp.getTransformInfo();
		
		// Obtain the template
		template = getTemplate(ttp.getTemplate());

		String transformationName = ttp.getTransformation();
		
		// decide if the screen is rtl
		Integer style;
		// The XOR means an RTL customisation inverts the configured orientation: "rtl" plus
		// customisation yields LTR, and "ltr" plus customisation yields RTL. Non-BiDi screens are
		// always LTR.
		if(	ti.getHostScreen().isBidi()
				&& (ti.getScreenOrientation().equalsIgnoreCase("rtl") ^ ti.getIsRtlCustomisation()))
			style = new Integer(SWT.RIGHT_TO_LEFT);
		else
			style = new Integer(SWT.LEFT_TO_RIGHT);

		// The named transformation is loaded through the application's bundle class loader and
		// must have a (Composite, int) constructor. A failure here aborts the whole presentation
		// and returns null instead of falling back.
		if (transformationName != null && !(transformationName.equals(""))) {
			try {
				Class c = Platform.getBundle(ti.getAppName()).loadClass(transformationName);
				
				Constructor cons = c.getConstructor(Composite.class, int.class);
				
				transformation = (RcpTransformation)cons.newInstance(
					new Object[] { template.getContentContainer(), style }
				);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		// Falls back to the basic transformation when no name is given. Failures of the fallback
		// are swallowed, leaving transformation null, so the template is returned with no content.
		if (transformationName == null || transformationName.equals("") || (transformation == null)) { //$NON-NLS-1$		
			try {
				Class c = Class.forName(BASIC_TRANSFORMATION);

				Constructor cons = c.getConstructor(Composite.class, int.class);
				
				transformation =  (RcpTransformation)cons.newInstance(
					new Object[] { template.getContentContainer(), style }
				);
				
			} catch (Exception e) { 
			}
		}
		
		if (transformation != null) {
			// Obtain the view customizer
			ITransformationViewCustomizer viewCustomizer =
				transformationView;
				
			/**
			 * Build the context attributes in which the transformation and
			 * the template will run.
			 */
			 
			RcpContextAttributeBuilder rcpContextBuilder = new RcpContextAttributeBuilder(
				getSessionService(),
				ti,
				template);
			
			// construct the context...
			RcpContextAttributes attrs = (RcpContextAttributes)rcpContextBuilder.buildContextAttributes();
			// The builder may return null; an empty attribute set keeps the puts below from
			// failing.
			if (attrs == null) {
				attrs = new RcpContextAttributes();
			}
			
			// ... and finally setup the context with all other run time artifacts to be used during
			// the transformation's processing.
			attrs.setTransformationView(transformationView);
			attrs.put("toolbarManager", transformationView.getMainToolbarManager());
			attrs.put("mainToolbar",transformationView.getMainToolbar());
			attrs.put("transformation", transformation);
			
			Properties clientSettings = 
				sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
			selectAllOnFocus = CommonFunctions.getSettingProperty_boolean(
					clientSettings,"selectAllOnFocus",false);
			
			/* Adding auto advance processing support */
			AutoAdvanceHandler autoAdvanceHandler = null;
			IAutoAdvanceOrderer autoAdvanceOrderer = null;
			if (transformation.needsAutoAdvanceSupport(
					CommonFunctions.getSettingProperty_boolean(
						clientSettings,"enableAutoAdvance",false))				
				) 
			{
				// Auto advance needs both a handler and an orderer; the transformation's own
				// orderer takes precedence over the settings-based one.
				autoAdvanceHandler = determineAutoAdvanceHandler();
				if (autoAdvanceHandler != null) {
					autoAdvanceOrderer = transformation.getAutoAdvanceOrderer();
					if (autoAdvanceOrderer == null) {
						autoAdvanceOrderer = determineAutoAdvanceOrderer(ti.getHostScreen());
					}
					// Text selection is reset on focus only when select-all-on-focus is off, so
					// the two features do not fight over the selection.
					autoAdvanceHandler.setResetTextSelectionOnFocus(!selectAllOnFocus);
					autoAdvanceHandler.setOrderer(autoAdvanceOrderer);
					attrs.setAutoAdvanceHandler(autoAdvanceHandler);
				}
			}
			
			// -----------------------------------------------------
			// add desired menu items here (for now only one)
			java.util.List actions = new ArrayList();
			actions.add(new ShowPropertiesDialogAction(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().  
					getShell(),
					new RcpApplication(
							sessionService.getApplication(),
							sessionService.getApplicationId(),
							null)));
			
			// create the menu manager provider
			MenuManagerProvider mmp = new MenuManagerProvider(actions);
			// attach the provider to the attributes
			attrs.setMenuManagerProvider(mmp);
			// and create the menus
			mmp.createMenuForControl(transformation);
			// add the menu to the template control as well
			mmp.createMenuForControl(template);
			// also to the template container
			mmp.createMenuForControl(template.getContentContainer());
			// -----------------------------------------------------
			
			// now obtain toolbar information from the correct source
			IToolbarDisplayInfo toolbarDisplayInfo = transformation.getToolbarDisplayInfo();
			// Per-transformation display info wins; the view customizer supplies the default. The
			// same pattern is used for both keypads and the OIA below.
			if (toolbarDisplayInfo == null) {
				toolbarDisplayInfo = viewCustomizer.getToolbarDisplayInfo();
			}
			attrs.setToolbarDisplayInfo(toolbarDisplayInfo);
			
			// add a field info handler
			fieldInfoHandler = new FieldInfoHandler();
			attrs.setFieldInfoHandler(fieldInfoHandler);


			boolean supportENPTUI = attrs.getApplication().isEnptuiSupported();
			
			HostScreenDMS hsDMS = HostScreenDMS.INSTANCE;

			
			if (supportENPTUI) {
				// The ENPTUI flag is only ever switched on here, never off, and it is set before
				// the data graph is fetched so that fetch can see it.
				HostScreenDMS.setEnableEnptui(supportENPTUI);
			}
			// Now load the data for the transformation from the host screen.
			DataGraph dataGraph =  hsDMS.get(ti);
			IHostScreenDataAccessService dataAccessService = getSessionService().getHostScreenDataAccessService();
						
			// Host data must be loaded into the graph before rendering so the transformation's
			// controls are filled from the current screen.
			dataAccessService.loadData(dataGraph);
				
			// Finally set HostScreen and TransformInfo and then call the transformation's
			// preRender and postRender for it to initialize.
			transformation.setHostScreen(ti.getHostScreen());
			transformation.setTransformInfo(ti);
			
			// BiDi support
			boolean isOverWriteMode = 
					CommonFunctions.getSettingProperty_boolean(
							clientSettings,"enableOverwriteMode",false);
			// creating an instance of SwtBiDiFactory and storing it in sessionService for later use.
			if(ti!= null && ti.getHostScreen().isBidi())  	
			{
				SwtBiDiFactory bidiFactory = new SwtBiDiFactory(getSessionService(),ti.getAutoFldRev(),isOverWriteMode,transformationView,ti.getHostScreen());
				// The BiDi factory and Arabic shaping flag are stored per session so later input
				// handling can reach them.
				getSessionService().getBiDiStore().put("bidi",bidiFactory);
				// For ArabicRTL and ArabicLTR only - for arabic shaping
				if(ti.getHostScreen().isArabic())	
					getSessionService().getBiDiStore().put("rtlshaping", new Boolean(ti.getArabicOrientation().equalsIgnoreCase("rtl") ? true : false));
			}
			// Context attributes must be set on both objects before preRender/render, which read
			// them.
			transformation.setContextAttributes(attrs);
			template.setContextAttributes(attrs);
			
			transformation.preRender();
			transformation.render();
			template.setContent(transformation);
			
			// The tab order is fixed after the content is placed in the template, because it works
			// on the rendered control tree.
			setTabOrder(transformation,ti.getHostScreen());
			
			// Add in any focus related processing here
			// ----------------------------------------------------------------------
			focusHandler = new HighlightOnFocusHandler(
template.getFocusControlForegroundColor(),
template.getFocusControlBackgroundColor()		
);
			addHighlightFocusSupport(transformation, focusHandler);
			boolean typeAheadEnabled =  
				CommonFunctions.getSettingProperty_boolean(
						clientSettings,"enableTypeAhead",false);
			boolean focusAtCursorPosition = transformation.isInitialFocusAtCursorPosition();
			Control focusControl = null;
			
			// With type-ahead on, initial focus is not moved, so keystrokes already typed are not
			// redirected.
			if (!typeAheadEnabled) {
				// set initial focus
				if (focusAtCursorPosition) {
					focusControl = setFocusAtCursorPosition(transformation, dataAccessService.getCursorPosition());
				} else {
					focusControl = setFocusAtFirst(transformation);
				}
				setupFocusedControl(focusControl);
			}
			// Add any auto advance processing support here
			if (autoAdvanceHandler != null && autoAdvanceOrderer !=null) {
				// The orderer is initialised only after rendering and focus setup, since it walks
				// the finished controls.
				autoAdvanceOrderer.init(transformation);
			}
			if (selectAllOnFocus) {
				SelectAllOnFocusHandler selectFocusHandler = new SelectAllOnFocusHandler();
				selectFocusHandler.init(transformation);
			}
			// Add any arrow key navigation support here
			if (transformation.needsArrowKeyNavigationSupport(
					CommonFunctions.getSettingProperty_boolean(
							clientSettings,"enableArrowKeyNavigation",false))				
				) 
			{
				ArrowKeySupportHandler arrowKeySupportHandler = 
					new ArrowKeySupportHandler();
					arrowKeySupportHandler.init(transformation);
				if (ti != null && ti.getHostScreen().isDBCSSession()) {
					Boolean uac = (Boolean)attrs.get("useAccentedCharacters");
					arrowKeySupportHandler.setAccentedCharacters(uac);
					arrowKeySupportHandler.setCodePage(attrs.getCodePage());
				}
				if (ti != null && ti.getHostScreen().isBidi()) {
					arrowKeySupportHandler.setRtlScreen("rtl".equals(ti.getScreenOrientation()));
				}
			}
			// ----------------------------------------------------------------------
			
			// update the hostkeypad view with the correct information
			IHostKeypad hostKeypad =
				transformationView.getHostKeypad();
			
			  
			if (hostKeypad != null) {
				IHostKeypadDisplayInfo hostKeypadDisplayInfo =
					transformation.getHostKeypadDisplayInfo();
				if (hostKeypadDisplayInfo == null) {
					hostKeypadDisplayInfo = viewCustomizer.getHostKeypadDisplayInfo();
				}
				hostKeypad.update(hostKeypadDisplayInfo);
				hostKeypad.setVisible(hostKeypadDisplayInfo.isKeypadVisible());
			}

			IApplicationKeypad applicationKeypad =
				transformationView.getApplicationKeypad();
			
			  
			if (applicationKeypad != null) {
				IApplicationKeypadDisplayInfo appKeypadDisplayInfo =
					transformation.getApplicationKeypadDisplayInfo();
				if (appKeypadDisplayInfo == null) {
					appKeypadDisplayInfo = viewCustomizer.getApplicationKeypadDisplayInfo();
				}
				// The reverse-screen button stays visible only on BiDi screens that offer it and
				// where the display info already asks for it.
				appKeypadDisplayInfo.setReverseScreenVisible(
						ti.getHostScreen().isBidi() &&
                        ti.hasScrRevButton() &&
                        appKeypadDisplayInfo.isReverseScreenVisible());
				// with the application keypad, the toolbar is passed in on its update method
				applicationKeypad.update(appKeypadDisplayInfo, toolbarDisplayInfo);
				applicationKeypad.setVisible(appKeypadDisplayInfo.isKeypadVisible());
			}
			
			// now update the oia
			IOperatorInformationArea oia =
				transformationView.getOperatorInformationArea();
			
			  
			if (oia != null) {
				IOiaDisplayInfo oiaDisplayInfo =
					transformation.getOiaDisplayInfo();
				if (oiaDisplayInfo == null) {
					oiaDisplayInfo = viewCustomizer.getOiaDisplayInfo();
				}
				
				Properties asyncUpdateSettings = 
					sessionService.getApplication().getDefaultSettings("com.ibm.hats.common.AppletSettings");
				boolean asyncUpdateEnabled = 
					CommonFunctions.getSettingProperty_boolean(
							asyncUpdateSettings,"enable",false);
				OiaStatusInfo oiaStatusInfo = new OiaStatusInfo(ti.getHostScreen(), 
						asyncUpdateEnabled,
						// the insert status is the opposite of the overwrite flag
						!isOverWriteMode,
						autoAdvanceHandler != null && autoAdvanceOrderer != null,
						typeAheadEnabled
						);
				// BiDi support
				if(ti != null && ti.getHostScreen() != null && ti.getHostScreen().isBidi())
				{
					// An empty BiDi OIA means the first display of this screen, so the initial
					// indicator line is built from the focus control and insert mode is forced
					// off.
					if("".equals(oiaStatusInfo.getBIDIOia())){
						// prepare oia string for the first launch.
						oiaStatusInfo.setBIDIOia(prepareInitialOIABiDiString(focusControl, ti));
				  	    // reset Insert mode as false to set Ins/Typ 
						oiaStatusInfo.setInsertMode(false);
					}
				}	
				
				oia.update(oiaDisplayInfo, oiaStatusInfo);
				oia.setVisible(oiaDisplayInfo.isAreaVisible());
				if (fieldInfoHandler!=null) {
					fieldInfoHandler.addFieldInfoListener(oia);
					// The OIA listener is registered before firing, so it receives the field info
					// of the initial focus; an empty event is sent when nothing has focus.
					if (focusControl!=null) {
						fieldInfoHandler.handleFieldEntered(focusControl);
					} else {
						fieldInfoHandler.fireFieldEntered(new FieldInfoEvent());
					}
				}
			}
			
			/*********************************************************
			 * Lastly, handle the screen locked/unlocked state via OIA status
			 *********************************************************/
			boolean screenLocked = ti.getHostScreen().getLastOIAStatus() != 0;
			// A nonzero last OIA status means the host keyboard is locked; all controls are
			// disabled until the next screen.
			if (screenLocked) {
				disableControls(transformation);
			}
			
			transformation.postRender();
		}
		return template;	
	}

	/**
	 * Called after initial focus is set. Expects focusHandler and fieldInfoHandler to be already
	 * created by handlePresentation; a null control is ignored.
	 */
	public void setupFocusedControl(Control focusControl) {
		if (focusControl != null) {
			// paint the control focused
			focusHandler.handleFocus(focusControl);
			fieldInfoHandler.handleFieldEntered(focusControl);

			// select all text if selection required
			if (selectAllOnFocus && focusControl instanceof Text) {
				// Selects from the caret to the end of the text; the range check guards against a
				// caret past the text length.
				int start = ((Text)focusControl).getSelection().x;
				int end = ((Text)focusControl).getText().length();
				if (start >= 0 && end >=0 && start <= end) {
					((Text)focusControl).setSelection(start, end);
				}
			}
		}
	}
	
	public String prepareInitialOIABiDiString(Control focusControl,TransformInfo ti){
		HostScreen hs = ti.getHostScreen();
		boolean isAutoreverse = false;
		boolean isAutopush = false;

		boolean isRtlScreen = "rtl".equals(ti.getScreenOrientation());
		// An RLTB host screen flips the stated orientation, so "rtl" on an RLTB screen is shown as
		// left-to-right here and the reverse.
		isRtlScreen = hs.isRLTB()? !isRtlScreen : isRtlScreen;
		String autoreverse = ti.getAutoFldRev();
		// The auto field reversal string is read as "name=value" pairs: the value starts one
		// character after the key (skipping the separator) and only its first two characters are
		// compared with "on", so "autoreverse=on" sets the flag and "autoreverse=off" does not.
		// Throws if the key sits within two characters of the end.
		int index = autoreverse.indexOf("autoreverse");
		if (index != -1) {
			index += "autoreverse".length()+1;
			// Auto reverse is honoured only for 3270 screens; for other screens it stays false
			// even when the setting reads "on".
			if (hs.is3270Screen() ){
				isAutoreverse = autoreverse.substring(index, index+2).equals("on");
			}
		}
		index = autoreverse.indexOf("autopush");
		if (index != -1) {
			index += "autopush".length()+1;
			isAutopush = autoreverse.substring(index, index+2).equals("on");
		}			
		// following code use stringbuffer to set the oia fields
		char[] ch = new char[80];
		Arrays.fill(ch,' ');
		StringBuffer bidiOiaStr = new StringBuffer(new String(ch));
		if (isRtlScreen) {
			// Columns 63-64 hold the screen direction marker, "<S" for right-to-left and "S>" for
			// left-to-right.
			bidiOiaStr.replace(63,65,"<S");
			// Code page 420 gets an extra language marker in column 20; on an RTL screen it is
			// always "A", on an LTR screen it follows auto reverse.
			if(hs.GetCodePage() == 420)
				bidiOiaStr.replace(20,21,"A");
				
		} else {			
			bidiOiaStr.replace(63,65,"S>");
			if(hs.GetCodePage() == 420){
				if (isAutoreverse)
					bidiOiaStr.replace(20,21,"A");
				else
					bidiOiaStr.replace(20,21,"E");
			}
		}
		
		// Column 37 is always written, blank when auto push is off, so the autopush marker never
		// depends on the initial fill.
		if (isAutopush){
			bidiOiaStr.replace(37,38,"P");
		}else{
			bidiOiaStr.replace(37,38," ");
		}
		if (isAutoreverse){
			// Columns 38-40 show "<->" only when auto reverse is on; otherwise they stay blank
			// from the fill.
			bidiOiaStr.replace(38,41,"<->");
		}
		// Show the numeric and typing orientation state of the focused text field.
		if (focusControl != null && focusControl instanceof Text){
			// The typing direction comes from the SWT style bit of the focused control, not from
			// the screen orientation.
			boolean isTypingOrientationRTL = (focusControl.getStyle() & SWT.RIGHT_TO_LEFT) != 0;
			if ( (focusControl instanceof RCVisualText) && ((RCVisualText)focusControl).isNumeric())  { 
				bidiOiaStr.replace(41,42,"N");
			}
			if(hs.GetCodePage() == 420)	
				bidiOiaStr.replace(65,66, "\uFE81");
			if (isTypingOrientationRTL) {
				if(hs.GetCodePage() == 420)
					bidiOiaStr.replace(34,35, "\uFEC9");
				else
				    bidiOiaStr.replace(34,35, "H");
				// Columns 34-36 hold the typing direction: a language letter followed by "<=" for
				// RTL or "=>" for LTR.
				bidiOiaStr.replace(35, 37,"<=" );
			}
			else{
				bidiOiaStr.replace(34,35, "E");
				bidiOiaStr.replace(35, 37,"=>" );
			}
		}
		return bidiOiaStr.toString();
	}
	public ISessionService getSessionService() {
		return sessionService;
	}
	
	protected void addHighlightFocusSupport(Composite composite, HighlightOnFocusHandler focusHandler) {
		focusHandler.addSupportTo(composite);
	}
	
	public Control setFocusAtCursorPosition(Composite composite, int cursorPos) {
		List allControls = RcpUiUtils.getAllControls(composite);
		Control firstFocusableControl = null;
		Control focusControl = null;
		int selectionOffset = 0;
		for (Iterator it=allControls.iterator(); it.hasNext(); ) {
			Control c = (Control)it.next();
			if (!c.isDisposed() && c.isEnabled()) {
				// the overall first focusable control
				if (!(c instanceof Composite) && firstFocusableControl == null) {
					firstFocusableControl = c;
				}
				if (c.getData("componentElement") == null) {
					continue;
				}
				FieldComponentElement fce = (FieldComponentElement) c.getData("componentElement");
				// A control matches when the cursor falls within its field: start 81 and length 10
				// cover positions 81 to 90.
				if (cursorPos < fce.getStartPos()
						|| cursorPos >= fce.getStartPos() + fce.getLength()) {
					continue;
				}
				if (!(c instanceof Button)) {
					// update the focus control
					focusControl = c;
					selectionOffset = cursorPos - fce.getStartPos();
					break;
				}
				// A button is chosen only when it is a radio or check box that is selected;
				// unselected ones are passed over and the search goes on.
				if (((c.getStyle() & SWT.RADIO) == SWT.RADIO
					|| (c.getStyle() & SWT.CHECK) == SWT.CHECK) && ((Button)c).getSelection()) {
					// update the focus control if the radio or check control is on
					focusControl = c;
					break;
				}
				// do nothing if the radio or check control is off
			}
		}
		// Falls back to the first enabled non-composite control, then to the first control of any
		// kind.
		if (focusControl == null) {
			focusControl = firstFocusableControl;
		}
		if (focusControl == null && allControls.size() > 0) {
			// try to choose the first control as focus control as the very last resort
			focusControl = (Control)allControls.get(0);
		}
		// set the focus to the control; assumption: this will trigger ACTIVATE event
		// or this will make the control highlight itself
		if (focusControl != null) {
			try {
				RcpUiUtils.setFocus(focusControl);
				if (focusControl instanceof Text) {
					if (focusControl instanceof RCVisualText) {
						RCVisualText text = (RCVisualText)focusControl;
						// When the text direction differs from the screen direction, the offset is
						// mirrored: with a limit of 10 and offset 2 the caret goes to 7. It is
						// clamped at 0.
						if ((text.getStyle() & SWT.RIGHT_TO_LEFT) != 0 ^ text.isScreenRtl()) {
							// the control text is rtl while the screen itself is ltr, or
							// the control text is ltr while the screen itself is rtl
							// since we have to show the rtl text backwards
							selectionOffset = Math.max(0, text.getTextLimit() - selectionOffset - 1);
						}
					}
					((Text)focusControl).setSelection(selectionOffset);
				}
			} catch (Exception ex) {
				// NOP
			}
		}
		return focusControl;
	}

	public Control setFocusAtFirst(Composite composite) {
		// Focus the first enabled, non-composite control; read-only text fields
		// (protected fields) are skipped unless the global setting includes them
		// in the tab order.
		Properties clientSettings = 
			sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		boolean includeProtectedFields =  
			CommonFunctions.getSettingProperty_boolean(
					clientSettings,"includeLabelsInTabOrder", false);
		
		List allControls = RcpUiUtils.getAllControls(composite, true);
		Control firstFocusableControl = null;
		for (Iterator it=allControls.iterator(); it.hasNext(); ) {
			Control c = (Control)it.next();
			if (!c.isDisposed() && c.isEnabled()
					&& !(c instanceof Composite)
					&& (
							( includeProtectedFields )
							|| (!(c instanceof Text))
							|| ( !(( c.getStyle() & SWT.READ_ONLY ) == SWT.READ_ONLY )) 
					)
			)
			{
				firstFocusableControl = c;
				break;
			}
		}
		if (firstFocusableControl != null) {
			try {
				RcpUiUtils.setFocus(firstFocusableControl);
			} catch (Exception ex) {
				// NOP
			}
		}
		return firstFocusableControl;
	}
	
	/**
	 * Method removeProtectedFieldsFromTabOrder.
	 * @param composite the container to scan
	 */
	private void removeProtectedFieldsFromTabOrder(Composite composite) {
		// if we do not have a composite return
		if ( (composite == null) || (composite.isDisposed()) ) {
			return;
		}
		
		// obtain the tab order
		Control[] currentTabOrder = composite.getTabList();
		
		// if we don't have anything in the tab order to process in the first 
		// place, then return
		if ( (currentTabOrder == null) || (currentTabOrder.length == 0)) {
			return;
		}
		
		// initialize the current number of tabs,
		// ---> set the default new number of tabs
		int numberOfCurrentTabs = currentTabOrder.length;
		int numberOfNewTabs = numberOfCurrentTabs;
		
		// set a flag used to recreate a new tab order
		boolean tabOrderChanged = false;
		
		// now process each item in the tab order
		for ( int i = 0; i < numberOfCurrentTabs; i++ ) {
			// if the item is disposed then continue
			if (currentTabOrder[i].isDisposed()) {
				continue;
			}
			
			// if the item is a composite then recurse
			if (currentTabOrder[i] instanceof Composite) {
				removeProtectedFieldsFromTabOrder((Composite)currentTabOrder[i]);
				continue;
			}
			
			// if the current item has no 'elementName' then 
			// we're not dealing with a field code, so continue
			if (currentTabOrder[i].getData("elementName") == null) {
				continue;
			}

			// we're only checking 'text' controls at the moment, so skip any
			// items that are not text controls
			if (!(currentTabOrder[i] instanceof Text)) {
				continue;
			}
			
			// if the current item has the read_only style then remove it from the
			// tab order
			if ( (currentTabOrder[i].getStyle() & SWT.READ_ONLY ) == SWT.READ_ONLY )  {
				// make that item null
				currentTabOrder[i] = null;
				
				// and reduce the number of items in the tab order that needs to 
				// be written
				numberOfNewTabs = numberOfNewTabs - 1;
				
				// and flag that we need to update the tab order on the control
				tabOrderChanged = true;
			}
		}
		
		// now in the case where items were removed restore the tab order 
		// (contents without null items) whenever it is necessary
		if ( tabOrderChanged ) {
			// create the new tab order
			Control[] newTabOrder = new Control[numberOfNewTabs];
			int index = 0;
			
			// now add the items that are not null in that new tab order
			for (int i = 0; i < numberOfCurrentTabs; i++) {
				Control control = currentTabOrder[i];
				if (control != null) {
					newTabOrder[index++] = control;
				}
			}
			
			// reset the tab order and make sure not to forget the 
			// current tab order array
			composite.setTabList(newTabOrder);
			currentTabOrder = newTabOrder;
		}
	}
	
	/**
	 * Method setTabOrder.  Used to set the tab order.
	 * @param composite the container (composite) we are dealing with
	 * @param hostScreen the host screen
	 */
	protected void setTabOrder(Composite composite, HostScreen hostScreen) {
		Properties clientSettings = 
			sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		boolean includeProtectedFields =  
			CommonFunctions.getSettingProperty_boolean(
					clientSettings,"includeLabelsInTabOrder", false);

		if (!includeProtectedFields) {
			// now remove any protected fields in the composite and it's children
			removeProtectedFieldsFromTabOrder(composite);
		}
		
		// Only BiDi RLTB screens are ordered right to left; all others go left to right.
		if(hostScreen.isBidi() && hostScreen.isRLTB())
			sortTabOrder(composite,true);
		else
			sortTabOrder(composite,false);
	}
	
	/**
	 * Method sortTabOrder.  Sorts the tab order
	 * @param composite the container
	 * @param isRtlbScreen true of controls on the screen must be sorted in a right to 
	 * left/top to bottom fashion
	 */
	private void sortTabOrder(Composite composite, 
			boolean isRtlbScreen) {
		
		if (composite == null || composite.isDisposed()) {
			return;
		}
		
		Control[] tabOrder = composite.getTabList();
		
		if (tabOrder == null || tabOrder.length == 0) {
			return;
		} else if (tabOrder.length > 1) {
			// others composite/control
			if (isRtlbScreen) {
				// Sorts by row, then by column descending for right-to-left. Controls without a
				// screen region compare as equal and keep no defined place.
				Arrays.sort(tabOrder, new Comparator() {
					public int compare(Object o1, Object o2) {
						if (o1 == null || o2 == null
								|| !(o1 instanceof Control)
								|| !(o2 instanceof Control)) {
							return 0;
						}
						Object d1 = ((Control)o1).getLayoutData();
						Object d2 = ((Control)o2).getLayoutData();
						if (d1 == null || d2 == null
								|| !(d1 instanceof ScreenGridLayoutData)
								|| !(d2 instanceof ScreenGridLayoutData)) {
							return 0;
						}
						ScreenRegion r1 = ((ScreenGridLayoutData)d1).getRegion();
						ScreenRegion r2 = ((ScreenGridLayoutData)d2).getRegion();
						if (r1 == null || r2 == null) {
							// both layout data should have regions; if not, something is wrong
							return 0;
						}
						return (r1.startRow == r2.startRow)
							? r2.startCol - r1.startCol
							: r1.startRow - r2.startRow;
					}
				});
			} else {
				// Sorts by row, then by column ascending.
				Arrays.sort(tabOrder, new Comparator() {
					public int compare(Object o1, Object o2) {
						if (o1 == null || o2 == null
								|| !(o1 instanceof Control)
								|| !(o2 instanceof Control)) {
							return 0;
						}
						Object d1 = ((Control)o1).getLayoutData();
						Object d2 = ((Control)o2).getLayoutData();
						if (d1 == null || d2 == null
								|| !(d1 instanceof ScreenGridLayoutData)
								|| !(d2 instanceof ScreenGridLayoutData)) {
							return 0;
						}
						ScreenRegion r1 = ((ScreenGridLayoutData)d1).getRegion();
						ScreenRegion r2 = ((ScreenGridLayoutData)d2).getRegion();
						if (r1 == null || r2 == null) {
							// both layout data should have regions; if not, something is wrong
							return 0;
						}
						return (r1.startRow == r2.startRow)
							? r1.startCol - r2.startCol
							: r1.startRow - r2.startRow;
					}
				});
			}
			composite.setTabList(tabOrder);
		}
		
		// Recursion covers nested composites even when the parent has a single tab entry.
		int len = tabOrder.length;
		for (int i = 0; i < len; i++) {
			if (tabOrder[i] instanceof Composite) {
				sortTabOrder((Composite)tabOrder[i], isRtlbScreen);
			}
		}
	}
	
	public boolean handlePrePresentation(IPresentable presentable) {
		// blank out the toolbar or parts of it if they need to be
		// on a per template basis
		if (transformationView.getMainToolbarManager() != null) {
			// The main toolbar is cleared both before a new presentation and on cleanup, so one
			// template's items never stay for the next.
			transformationView.getMainToolbarManager().removeAll();
		}
		return super.handlePrePresentation(presentable);
	}

	public void handleCleanup(IPresentable presentable) {
		// blank out the toolbar or parts of it if they need to be
		// on a per template basis
		if (transformationView.getMainToolbarManager() != null) {
			transformationView.getMainToolbarManager().removeAll();
		}

		super.handleCleanup(presentable);
	}
	
	protected AutoAdvanceHandler determineAutoAdvanceHandler() {
		return new AutoAdvanceHandler();
	}
	
	protected IAutoAdvanceOrderer determineAutoAdvanceOrderer(HostScreen hostScreen) {
		Properties clientSettings = 
			sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		boolean hostOrdering =  
			!CommonFunctions.getSettingProperty_boolean(
					clientSettings,"enableAutoTabOn", false);
		
		// Host ordering is used unless the auto-tab setting is on.
		if (hostOrdering) {
			// host ordering is default
			return new HostScreenOrderer();
		} else {
			// client ordering
			return new ClientOrderer();					
		}
	}
	
	protected void disableControls(Composite composite) {
		List allControls = RcpUiUtils.getAllControls(composite);
		Control control = null;
		for (Iterator it=allControls.iterator(); it.hasNext(); ) {
			control = (Control)it.next();
			if ( control != null && !control.isDisposed()) {
				control.setEnabled(false);
			}
		}
	}
	
	protected Session getHodSessionFromSessionService() {
		Session ret = null;
		// Returns null when the client or its application info is not found; the session is read
		// from the connection table under "Session".
		ClientSpecificInfo csi =
			( sessionService.getRuntimeService().getClientContainer()
				.accessClient(sessionService.getClientId()) );
		if (csi!=null) {
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(
					sessionService.getApplicationId(), sessionService.getViewId());
			ApplicationSpecificInfo asi = 
				csi.peekAll(asiId);
			if (asi!=null) {
				ret = (Session)asi.getConnectionHashtable().get("Session");
			}
		}
		return ret;
	}

}
