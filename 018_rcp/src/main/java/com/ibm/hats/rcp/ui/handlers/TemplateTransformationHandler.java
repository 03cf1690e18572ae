/*
 * Turns a template-transformation presentable into live SWT widgets. handlePresentation resolves
 * the template and loads the transformation class, first by name from the application's bundle and
 * otherwise the basic one, and builds a shared context attribute map. It loads host screen data,
 * renders, and then wires focus, tab order, auto-advance, arrow keys, keypads and the OIA. Most
 * steps read flags from the session application's default settings, and the later steps depend on
 * rendering having already created the controls. BiDi screens also put a factory into the
 * session's BiDi store, which the OIA step removes again.
 */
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
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

import predefined.rcp.templates.Blank;
import predefined.rcp.transformations.BasicTransformation;

/**
 * Presentation handler for template transformation views.
 */
public class TemplateTransformationHandler extends AbstractPresentationHandler
		implements IPresentationHandler {	
	
	protected static final String CLASSNAME = TemplateTransformationHandler.class.getName();
	protected static final String COPYRIGHT =
		"\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
    public static final String BASIC_TRANSFORMATION = BasicTransformation.class.getName();
    public static final String DEFAULT_TEMPLATE = Blank.class.getName();
    /**
     * Supplies the toolbar, keypads and OIA, and serves as the fallback customizer whenever the
     * transformation returns no display info of its own.
     */
    protected ITransformationView transformationView;
    
    public TemplateTransformationHandler(Composite parentComposite,
    		ITransformationView transformationView,
    		ISessionService sessionService){
    	super(parentComposite, sessionService);
    	this.transformationView = transformationView;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.runtime.presentation.IPresentationHandler#canHandle(com.ibm.hats.runtime.presentation.IPresentable)
     */
    public boolean canHandle(IPresentable presentable) {
    	// Returns false for null and for any other presentable type.
    	return (presentable != null && presentable instanceof TemplateTransformationPresentable);
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.presentation.IPresentationHandler#handlePresentation(com.ibm.hats.runtime.presentation.IPresentable)
	 */
	public Object handlePresentation(IPresentable presentable) {
		// The cast relies on canHandle having accepted this presentable; any other type throws
		// ClassCastException here.
		TemplateTransformationPresentable ttp = (TemplateTransformationPresentable) presentable;
		RcpTemplate template=null;		
		RcpTransformation transformation=null;

		TransformInfo ti = ttp.getTransformInfo();
		template = getTemplate(ttp.getTemplate());
		String transformationName = ttp.getTransformation();
		Integer style;
		// Right-to-left only on BiDi screens where exactly one of "rtl" orientation
		// (case-insensitive) and RTL customisation holds: orientation "rtl" with customisation
		// true gives true^true = false, so LEFT_TO_RIGHT; "ltr" with customisation true gives
		// RIGHT_TO_LEFT.
		boolean adjustLeftRight=ti.getHostScreen().isBidi() && (ti.getScreenOrientation().equalsIgnoreCase("rtl")^ti.getIsRtlCustomisation());
		if (adjustLeftRight){
			// Boxed so it can be passed in the Object[] to the reflective constructor, whose int
			// parameter reflection unboxes.
			style= new Integer(SWT.RIGHT_TO_LEFT);
		}else {
			style= new Integer(SWT.LEFT_TO_RIGHT);
		}

		// The named class is loaded through the OSGi bundle whose symbolic name is the application
		// name and must have a public (Composite, int) constructor. Any failure here prints the
		// trace and returns null without trying the basic fallback.
		if (transformationName != null && !transformationName.equals("")) { //$NON-NLS-1$
			try {
				Bundle b = Platform.getBundle(ti.getAppName());
				Class c = b.loadClass(transformationName);
				Constructor cons = c.getConstructor(new Class[] {Composite.class, int.class});
				transformation = (RcpTransformation) cons.newInstance(new Object[] {template.getContentContainer(), style});
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		
		// Used only when no transformation name is given. Errors are swallowed, leaving
		// transformation null, so the block below is skipped and the template is returned without
		// content.
		if (transformationName == null || transformationName.equals("") || transformation == null) { //$NON-NLS-1$
			try {
			Class c = Class.forName(BASIC_TRANSFORMATION);
			Constructor cons = c.getConstructor(new Class[] {Composite.class, int.class});
			transformation = (RcpTransformation) cons.newInstance(new Object[] {template.getContentContainer(), style});
			} catch (Exception e) { }
		}

		if (transformation != null) {
			ITransformationViewCustomizer viewCustomizer = transformationView;

			RcpContextAttributeBuilder rcpContextBuilder =
				new RcpContextAttributeBuilder(getSessionService(),
					ti, template);
			// The builder may yield null, in which case an empty attribute set is used so the
			// setters below still work.
			RcpContextAttributes attrs = (RcpContextAttributes) rcpContextBuilder.buildContextAttributes();
			if (attrs == null) {
				attrs = new RcpContextAttributes();
			}
			attrs.setTransformationView(transformationView);
			// Stored under string keys so code that reads context attributes by name can reach the
			// toolbar and the transformation.
			attrs.put("toolbarManager", transformationView.getMainToolbarManager());	//$NON-NLS-1$
			attrs.put("mainToolbar", transformationView.getMainToolbar()); //$NON-NLS-1$
			attrs.put("transformation", transformation);	//$NON-NLS-1$
			
			// Each flag read from these settings falls back to false when it is absent.
			Properties clientSettings = sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
			boolean selectAllOnFocus = CommonFunctions.getSettingProperty_boolean(clientSettings, "selectAllOnFocus", false); //$NON-NLS-1$
						
			AutoAdvanceHandler autoAdvanceHandler = null;
			IAutoAdvanceOrderer autoAdvanceOrderer = null;
			// The transformation decides, taking the enableAutoAdvance setting as input. Its own
			// orderer is preferred; otherwise one is chosen from the settings and the screen
			// orientation.
			if (transformation.needsAutoAdvanceSupport(CommonFunctions.getSettingProperty_boolean(clientSettings, "enableAutoAdvance", false))) { //$NON-NLS-1$
				autoAdvanceHandler = determineAutoAdvanceHandler();
				if (autoAdvanceHandler != null) {
					autoAdvanceOrderer = transformation.getAutoAdvanceOrderer();
					if (autoAdvanceOrderer == null) {
						autoAdvanceOrderer = determineAutoAdvanceOrderer(ti.getHostScreen());
					}
					// Text selection is reset on focus only when select-all-on-focus is off, so
					// auto-advance does not undo the full selection.
					autoAdvanceHandler.setResetTextSelectionOnFocus(!selectAllOnFocus);
					autoAdvanceHandler.setOrderer(autoAdvanceOrderer);
					attrs.setAutoAdvanceHandler(autoAdvanceHandler);
				}
			}
			
			// One context menu holding only the properties-dialog action is attached to the
			// transformation, the template and its content container.
			List actions = new ArrayList();
			actions.add(new ShowPropertiesDialogAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					new RcpApplication(sessionService.getApplication(),
							sessionService.getApplicationId(),
							null)));
			MenuManagerProvider mmp = new MenuManagerProvider(actions);
			attrs.setMenuManagerProvider(mmp);
			mmp.createMenuForControl(transformation);
			mmp.createMenuForControl(template);
			mmp.createMenuForControl(template.getContentContainer());

			// Display info comes from the transformation first and from the view customizer as a
			// fallback; the keypads and the OIA below follow the same rule.
			IToolbarDisplayInfo toolbarDisplayInfo = transformation.getToolbarDisplayInfo();
			if (toolbarDisplayInfo == null) {
				toolbarDisplayInfo = viewCustomizer.getToolbarDisplayInfo();
			}
			attrs.setToolbarDisplayInfo(toolbarDisplayInfo);

			FieldInfoHandler fieldInfoHandler = new FieldInfoHandler();
			attrs.setFieldInfoHandler(fieldInfoHandler);
			
			// ENPTUI is switched on in the shared HostScreenDMS singleton when the application
			// supports it; it is never switched back off here.
			boolean supportENPTUI = attrs.getApplication().isEnptuiSupported();
			HostScreenDMS hsDMS = HostScreenDMS.INSTANCE;
			if(supportENPTUI){
				HostScreenDMS.setEnableEnptui(supportENPTUI);
			}
			// The data graph is built from the transform info and loaded into the session's data
			// access service before rendering; the same service later supplies the cursor
			// position.
			DataGraph dataGraph = hsDMS.get(ti);
			IHostScreenDataAccessService dataAccessService = getSessionService().getHostScreenDataAccessService();
			dataAccessService.loadData(dataGraph);
			
			transformation.setHostScreen(ti.getHostScreen());
			transformation.setTransformInfo(ti);
			boolean isOverWriteMode = CommonFunctions.getSettingProperty_boolean(clientSettings, "enableOverwriteMode", false); //$NON-NLS-1$
			if (ti!=null){
				// For BiDi screens the factory is stored under "bidi" for use while rendering.
				// Arabic screens also store "rtlshaping", true when the Arabic orientation is
				// "rtl" in any case.
				if (ti.getHostScreen().isBidi()){
					SwtBiDiFactory bidiFactory = new SwtBiDiFactory(
							getSessionService(), 
							ti.getAutoFldRev(), 
							ti.getHostScreen().isRLTB(), 
							isOverWriteMode, 
							transformationView, ti.getHostScreen());
					getSessionService().getBiDiStore().put("bidi", bidiFactory); //$NON-NLS-1$
					if (ti.getHostScreen().isArabic()){
						getSessionService().getBiDiStore().put("rtlshaping", new Boolean(ti.getArabicOrientation().equalsIgnoreCase("rtl")));						
					}
				}
				
			}
			// Both must hold the attributes before preRender and render, which read them.
			transformation.setContextAttributes(attrs);
			template.setContextAttributes(attrs);

            // Controls exist only after render, so setting the content, tab order, highlighting
            // and focus must all follow it.
            transformation.preRender();
            transformation.render();
			template.setContent(transformation);
			setTabOrder(transformation, ti.getHostScreen());
			
			// Focus colours come from the template, so highlighting matches its styling.
			HighlightOnFocusHandler focusHandler = new HighlightOnFocusHandler(template.getFocusControlForegroundColor(), template.getFocusControlBackgroundColor());
			addHighlightFocusSupport(transformation, focusHandler);	
		
			Control focusControl = null;
			boolean focusAtCursorPosition = transformation.isInitialFocusAtCursorPosition();
			// The initial focus goes either to the field under the host cursor or to the first
			// focusable control.
			if (focusAtCursorPosition) {
				focusControl = setFocusAtCursorPosition(transformation,
						dataAccessService.getCursorPosition());
			} else {
				focusControl = setFocusAtFirst(transformation);
			}
			
			// Show fieldInfo and enable highlighting for the focus control
			if (focusControl != null) {
				// The initial focus control gets highlighting and field info straight away.
				focusHandler.handleFocus(focusControl);
				fieldInfoHandler.handleFieldEntered(focusControl);
				if (selectAllOnFocus) {
					if (focusControl instanceof Text) {
						// Selects from the current selection start to the end of the text; for a
						// caret at 3 in "ABCDEFG" (length 7) the selection becomes 3 to 7.
						int start = ((Text)focusControl).getSelection().x;
						int end = ((Text)focusControl).getText().length();
						if (start >= 0 && end >= 0 && start <= end) ((Text) focusControl).setSelection(start, end);
					}
				}
			}
			
			// Only initialize auto advance processing now.
			if (autoAdvanceHandler != null && autoAdvanceOrderer != null) {
				// Initialised only after rendering and focus, so the orderer works on the final
				// set of controls.
				autoAdvanceOrderer.init(transformation);
			}
			
			if (selectAllOnFocus) {
				SelectAllOnFocusHandler selectFocusHandler = new SelectAllOnFocusHandler();
				selectFocusHandler.init(transformation);
			}
			
			if (transformation.needsArrowKeyNavigationSupport(CommonFunctions.getSettingProperty_boolean(clientSettings, "enableArrowKeyNavigation", false))) { //$NON-NLS-1$
				ArrowKeySupportHandler arrowKeySupportHandler = new ArrowKeySupportHandler();
				arrowKeySupportHandler.init(transformation);
				// DBCS screens also pass the "useAccentedCharacters" attribute and the code page.
				// BiDi screens set RTL when the orientation is exactly "rtl", a case-sensitive
				// check, unlike the one above.
				if (ti!=null && ti.getHostScreen().isDBCSSession()){
					 Boolean uac=(Boolean)attrs.get("useAccentedCharacters"); //$NON-NLS-1$
					 arrowKeySupportHandler.setAccentedCharacters(uac);
					 arrowKeySupportHandler.setCodePage(attrs.getCodePage());
				}
				if (ti!=null && ti.getHostScreen().isBidi()){
					arrowKeySupportHandler.setRtlScreen("rtl".equals(ti.getScreenOrientation())); //$NON-NLS-1$
				}
			}

			IHostKeypad hostKeypad = transformationView.getHostKeypad();
			if (hostKeypad != null) {
				IHostKeypadDisplayInfo hostKeypadDisplayInfo =transformation.getHostKeypadDisplayInfo();
				if (hostKeypadDisplayInfo == null) {
					hostKeypadDisplayInfo = viewCustomizer.getHostKeypadDisplayInfo();
				}
				// The display info must be non-null from one of the two sources; it is applied
				// first and then drives visibility.
				hostKeypad.update(hostKeypadDisplayInfo);
				hostKeypad.setVisible(hostKeypadDisplayInfo.isKeypadVisible());
			}

			IApplicationKeypad applicationKeypad = transformationView.getApplicationKeypad();
			if (applicationKeypad != null) {
				IApplicationKeypadDisplayInfo appKeypadDisplayInfo = 
					transformation.getApplicationKeypadDisplayInfo();
				if (appKeypadDisplayInfo == null) {
					appKeypadDisplayInfo = viewCustomizer.getApplicationKeypadDisplayInfo();
				}
				// The reverse-screen button is shown only when all three conditions hold.
				appKeypadDisplayInfo.setReverseScreenVisible(ti.getHostScreen().isBidi() // screen should be Bidi.
						&& ti.hasScrRevButton() // screen should have been detected for a scrReverse button.
						&& appKeypadDisplayInfo.isReverseScreenVisible()); //  must also be requested.
				applicationKeypad.update(appKeypadDisplayInfo, toolbarDisplayInfo);
                applicationKeypad.setVisible(appKeypadDisplayInfo.isKeypadVisible());
			}

			IOperatorInformationArea oia = transformationView.getOperatorInformationArea();
			if (oia != null) {
				IOiaDisplayInfo oiaDisplayInfo = transformation.getOiaDisplayInfo();
				if (oiaDisplayInfo == null) {
					oiaDisplayInfo = viewCustomizer.getOiaDisplayInfo();
				}
				// The async-update flag comes from the "enable" key of the applet settings,
				// defaulting to false.
				Properties asyncUpdateSettings = 
					sessionService.getApplication().getDefaultSettings("com.ibm.hats.common.AppletSettings");  //$NON-NLS-1$
				boolean asyncUpdateEnabled = 
					CommonFunctions.getSettingProperty_boolean(asyncUpdateSettings, "enable", false); //$NON-NLS-1$
				// Insert mode is the inverse of overwrite mode, and auto-advance is reported only
				// when both a handler and an orderer were set up.
				OiaStatusInfo oiaStatusInfo = new OiaStatusInfo(ti.getHostScreen(),
						asyncUpdateEnabled,
						!isOverWriteMode,
						autoAdvanceHandler!=null && autoAdvanceOrderer!=null);
				if (ti != null && ti.getHostScreen()!=null && ti.getHostScreen().isBidi()){
					// When the status carries no BiDi indicator string, an initial one is computed
					// and insert mode is forced off; the "bidi" factory is then dropped from the
					// store.
					if ("".equals(oiaStatusInfo.getBIDIOia())){ //$NON-NLS-1$
						oiaStatusInfo.setBIDIOia(prepareInitialOIABiDiString(focusControl, ti));
						oiaStatusInfo.setInsertMode(false);
					}
					getSessionService().getBiDiStore().remove("bidi"); //$NON-NLS-1$
				}
				oia.update(oiaDisplayInfo, oiaStatusInfo);
				oia.setVisible(oiaDisplayInfo.isAreaVisible());
				// The OIA is registered as a listener and field info is fired again so it shows
				// the focus control's details, or an empty event when nothing has focus.
				if (fieldInfoHandler != null) {
					fieldInfoHandler.addFieldInfoListener(oia);
					if (focusControl != null) {
						fieldInfoHandler.handleFieldEntered(focusControl);
					} else {
						fieldInfoHandler.fireFieldEntered(new FieldInfoEvent());
					}
				}
			}
			// Any nonzero last OIA status counts as locked, and then every control is disabled
			// before postRender runs.
			boolean screenLocked = ti.getHostScreen().getLastOIAStatus()!=0;
			if (screenLocked) {
				disableControls(transformation);
			}
            transformation.postRender();
		}
		
		// The template is returned even when no transformation could be created; only a failed
		// named load returns null.
		return template;
	}
	
	/**
	 * Prepare the initial string to be shown in the OIA BIDI indicator. This is used if a persisted value is not available.
	 * 
	 * 'autopush' turns on a 'P'
	 * 'autoreverse' adds a visual indicator:
	 * autoreverse yes 	 '<->'
	 * autoreverse no	 '   '
	 *
	 * @param focusControl the control that has the initial focus, may be null
	 * @param ti the transform information of the current screen
	 * @return the 80 character BIDI indicator string
	 */
	public String prepareInitialOIABiDiString(Control focusControl,
			TransformInfo ti) {
		// calculate bidi indicators without looking in persistent store
		HostScreen hs=ti.getHostScreen();
		
		boolean isAutoreverse=false;
		boolean isAutopush=false;
		boolean isRtlScreen = "rtl".equals(ti.getScreenOrientation()); //$NON-NLS-1$
		// True when the host screen's RLTB flag differs from an "rtl" orientation; for example
		// "rtl" with RLTB false gives true.
		isRtlScreen = (hs.isRLTB()!=isRtlScreen); // RTL when the orientation setting and the host screen orientation differ
		String autoreverse=ti.getAutoFldRev();
		// The value is the two characters after the keyword plus one separator: in
		// "autoreverse=on" the index is 0+11+1 = 12, and substring(12,14) is "on". Autoreverse is
		// honoured only on 3270 screens. Fewer than two characters after the separator make
		// substring throw.
		int index=autoreverse.indexOf("autoreverse"); //$NON-NLS-1$ 
		if (index!=-1){
			index=index+"autoreverse".length()+1; //$NON-NLS-1$ 
			if (hs.is3270Screen())
			isAutoreverse=autoreverse.substring(index, index+2).equals("on"); //$NON-NLS-1$ 
		}
		index=autoreverse.indexOf("autopush"); //$NON-NLS-1$ 
		if (index!=-1){
			index=index+"autopush".length()+1; //$NON-NLS-1$ 
			isAutopush=autoreverse.substring(index, index+2).equals("on"); //$NON-NLS-1$ 
		}

		// A blank line of 80 characters whose fixed columns are overwritten below;
		// replace(63,65,"<S") puts '<' at 63 and 'S' at 64.
		char[] ch = new char[80];
		java.util.Arrays.fill(ch, ' ');
		StringBuffer bidiOiaStr=new StringBuffer(new String(ch));

		if (isRtlScreen) {
			bidiOiaStr=bidiOiaStr.replace(63,65,"<S");  //$NON-NLS-1$
			// Code page 420 also marks column 20: 'A' on RTL screens, and on LTR screens 'A' with
			// autoreverse or 'E' without.
			if (hs.GetCodePage()==420){
				bidiOiaStr=bidiOiaStr.replace(20,21,"A"); //$NON-NLS-1$
			}
		} else {
			bidiOiaStr=bidiOiaStr.replace(63,65,"S>"); //$NON-NLS-1$
			if (hs.GetCodePage()==420){
				if (isAutoreverse){
					bidiOiaStr=bidiOiaStr.replace(20,21,"A"); //$NON-NLS-1$
				} else {
					bidiOiaStr=bidiOiaStr.replace(20,21,"E"); //$NON-NLS-1$
				}
			}
		}
		// Column 37 shows 'P' for autopush, and columns 38 to 40 show "<->" for autoreverse.
		if (isAutopush){
			bidiOiaStr=bidiOiaStr.replace(37,38,"P"); //$NON-NLS-1$
		} else {
				bidiOiaStr=bidiOiaStr.replace(37,38," "); //$NON-NLS-1$
		}
		if (isAutoreverse){
			bidiOiaStr=bidiOiaStr.replace(38,41,"<->"); //$NON-NLS-1$
		}

		// Only a Text focus control adds the typing indicators: 'N' at 41 for numeric
		// RCVisualText, a code-page-specific mark at 65 for code page 420, and at 34 to 36 a
		// letter plus an arrow that follows the control's RIGHT_TO_LEFT style.
		if (focusControl!=null && focusControl instanceof Text) {
			boolean isTypingOrientationRTL=(((Text)focusControl).getStyle()&SWT.RIGHT_TO_LEFT)!=0;
			if (focusControl instanceof RCVisualText){
				if (((RCVisualText)focusControl).isNumeric()){			
					bidiOiaStr=bidiOiaStr.replace(41,42,"N"); //$NON-NLS-1$
				}
			}
			if (hs.GetCodePage()==420){
				bidiOiaStr=bidiOiaStr.replace(65,66,"\ufe81"); //$NON-NLS-1$
			}
			if (isTypingOrientationRTL){
				if (hs.GetCodePage()==420){
					bidiOiaStr=bidiOiaStr.replace(34,35,"\ufec9"); //$NON-NLS-1$					
				} else {
					bidiOiaStr=bidiOiaStr.replace(34,35,"H"); //$NON-NLS-1$					
				}
				bidiOiaStr=bidiOiaStr.replace(35,37,"<="); //$NON-NLS-1$
			}else {
				bidiOiaStr=bidiOiaStr.replace(34,35,"E"); //$NON-NLS-1$
				bidiOiaStr=bidiOiaStr.replace(35,37,"=>"); //$NON-NLS-1$

			}
		}
		return bidiOiaStr.toString();
	}
	
	public ISessionService getSessionService(){
		return this.sessionService;
	}
	
	/**
	 * Clients can override this method if they want to provide some other way 
	 * of supporting focus highlighting for text fields.
	 */
	protected void addHighlightFocusSupport(Composite composite, HighlightOnFocusHandler focusHandler) {		
		// The default delegates to the handler, which adds its listeners to the composite.
		focusHandler.addSupportTo(composite);
	}

	/**
	 * Clients can override this method if they want to provide some other way 
	 * of positioning the initial focus at the cursor.
	 */
	protected Control setFocusAtCursorPosition(Composite composite, int cursorPos) {
		List allControls = RcpUiUtils.getAllControls(composite);
		Control firstFocusableControl = null;
		Control focusControl = null;
		int selectionOffset = 0;	
		
		// Go through all the controls in the transformation and try to set
		// the focus at the enabled field control whose range contains the
		// cursor.  If no such control can be found, the focus goes to the
		// first enabled control that is not a composite, and failing that
		// to the first control.
		for (Iterator it = allControls.iterator(); it.hasNext(); ) {
			Control c = (Control) it.next();
			if (c.isDisposed() || !c.isEnabled()) {
				continue;
			}
			if (!(c instanceof Composite)) {
				if (firstFocusableControl == null) {
					firstFocusableControl = c;
				}
			}
			if (c.getData("componentElement") != null) { //$NON-NLS-1$
				// Ranges are inclusive at both ends: a field starting at 100 with length 5 matches
				// cursors 100 to 105, and cursor 103 gives a caret offset of 3.
				FieldComponentElement fce = (FieldComponentElement)c.getData("componentElement"); //$NON-NLS-1$
				if (cursorPos >= fce.getStartPos() && 
						cursorPos <= fce.getStartPos() + fce.getLength()) {
					focusControl = c;
					selectionOffset = cursorPos - fce.getStartPos();					
				}
			}			
		}
		if (focusControl == null) {
			focusControl = firstFocusableControl;
		}
		if (focusControl == null && allControls.size() > 0) {
			focusControl = (Control) allControls.get(0);
		}
		
		if (focusControl != null) {
			try {			
				RcpUiUtils.setFocus(focusControl);
				// The caret offset is applied to plain Text. For RCVisualText it is applied only
				// when its RIGHT_TO_LEFT style agrees with the screen orientation.
				if (focusControl instanceof Text) {
					if (! (focusControl instanceof RCVisualText)) {
						((Text) focusControl).setSelection(selectionOffset);
					} else {
						// RCVisualText 
						RCVisualText text = (RCVisualText) focusControl;					
						// if we are in normal orientation, so setup the focus normally
						if (! ((text.getStyle()&SWT.RIGHT_TO_LEFT)!=0 ^ text.isScreenRtl())) {
							((Text) focusControl).setSelection(selectionOffset);
						}
					}	
				}
				return focusControl;
			} catch (Exception ex) {
				return focusControl;
			}
		}
		return focusControl;
	}
	
	/**
	 * Clients can override this method if they want to provide some other way 
	 * of setting the initial focus.
	 */
	protected Control setFocusAtFirst(Composite composite) {		
		// Returns the first enabled non-composite control in the order given by
		// getAllControls(composite, true), or null when there is none.
		Control firstFocusableControl = null;		
		Properties clientSettings = sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		boolean includeProtectedFields = CommonFunctions.getSettingProperty_boolean(clientSettings, "includeLabelsInTabOrder", false); //$NON-NLS-1$
		List allControls = RcpUiUtils.getAllControls(composite, true);
		for (Iterator it = allControls.iterator(); it.hasNext(); ) {
			Control c = (Control) it.next();
			if (c.isDisposed() || !c.isEnabled()) {
				continue;
			}
			// Read-only Text controls are skipped unless the includeLabelsInTabOrder setting is
			// on.
			if (!(c instanceof Composite) && !(c instanceof Text && !includeProtectedFields && ((c.getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY))) {
				firstFocusableControl = c;
				break;
			}
		}
		if (firstFocusableControl != null) {
			try {
				RcpUiUtils.setFocus(firstFocusableControl);
			} catch (Exception ex) {}			
		}
		return firstFocusableControl;
	}
	
	/**
	 * Parses the leading number of "elementName", after an optional "in" token, as a 1-based
	 * position: "in_161" gives (160/80)+1 = 3. Any failure, including a missing name, yields -1.
	 */
	private int getRow(Control control){
		int row = -1;
		try {
			StringTokenizer st = new StringTokenizer((String)control.getData("elementName"), "_"); //$NON-NLS-1$ //$NON-NLS-2$
			String str = st.nextToken();
			if ("in".equals(str)) { //$NON-NLS-1$
				str = st.nextToken();
			}
			row = ((Integer.parseInt(str) - 1) / 80) + 1;
		} catch (Exception ex) {}
		return row;
	}
	
	/**
	 * Links controls through "next" and "previous" control data. Only RCVisualText counts, or any
	 * Text when protected fields are included. Within a row, "next" runs against list order.
	 */
	private void setTraversalOrderForRtb(List allControls, boolean includeProtectedFields) {
		Control last=null, firstInRow=null, firstInBeforeLastRow=null,
			lastInFirstRow=null;
		int row = 0, currentRow=-1;
		for (int i = 0; i < allControls.size(); i++){
			Control control = (Control)allControls.get(i);
			if (control instanceof RCVisualText || (includeProtectedFields && (control instanceof Text))){
				row = getRow(control);
				if (!control.getEnabled() // skip disabled controls and those without a row (row = -1)
								|| row==-1){ 
					continue;
				}
				if (row!=currentRow){
					if (firstInBeforeLastRow!=null)
						firstInBeforeLastRow.setData("next", last); //$NON-NLS-1$
					if (last!=null)
						last.setData("previous", firstInBeforeLastRow); //$NON-NLS-1$
					currentRow=row;
					firstInBeforeLastRow=firstInRow;
					firstInRow=control;
					if (lastInFirstRow==null && last!=null)
						lastInFirstRow=last;
				} else {
					last.setData("previous", control); //$NON-NLS-1$
					control.setData("next", last); //$NON-NLS-1$
				}
				last = control;
			}
			
			// These links sit inside the loop and are rewritten on every pass, so the last pass
			// closes the ring. For rows a1,a2 and b1,b2 in list order, "next" runs a2→a1→b2→b1→a2,
			// and "previous" runs the other way.
			if (firstInRow!=null)
				firstInRow.setData("next", lastInFirstRow); //$NON-NLS-1$
			if (lastInFirstRow!=null)
				lastInFirstRow.setData("previous", firstInRow); //$NON-NLS-1$
			if (last!=null)
				last.setData("previous", firstInBeforeLastRow); //$NON-NLS-1$
			if (firstInBeforeLastRow!=null)
				firstInBeforeLastRow.setData("next", last); //$NON-NLS-1$
		}
	}

	/**
	 * This method recursively goes through the component tree and removes
	 * any protected fields found from a composite's tab list. It checks for protected fields by
	 * looking for the "elementName" and "SWT.READ_ONLY" attributes on the widgets.
	 */
	private void removeProtectedFieldsFromTabOrder(Composite composite) {
		if(composite != null && !composite.isDisposed()) {
			Control[] currentTabOrder = composite.getTabList();
	
			if(currentTabOrder == null || currentTabOrder.length == 0) {
				return;
			}
			int numberOfCurrentTabs = currentTabOrder.length;
			int numberOfNewTabs = numberOfCurrentTabs;
			boolean tabOrderChanged = false;
			for(int i = 0; i < numberOfCurrentTabs; i++) {
				if(!currentTabOrder[i].isDisposed()) {
					if(currentTabOrder[i] instanceof Composite) {
						removeProtectedFieldsFromTabOrder((Composite)(currentTabOrder[i]));
					}
					else if(currentTabOrder[i].getData("elementName") != null && currentTabOrder[i] instanceof Text && (currentTabOrder[i].getStyle()&SWT.READ_ONLY) == SWT.READ_ONLY) {
						// Null marks removed slots, so the compaction below keeps the survivors in
						// their original order.
						currentTabOrder[i] = null;
						numberOfNewTabs--;
						tabOrderChanged = true;
					}
				}
			}
			
			if(tabOrderChanged) {
				Control[] newTabOrder = new Control[numberOfNewTabs];
				int index = 0;
				for(int i = 0; i < numberOfCurrentTabs; i++) {
					Control control = currentTabOrder[i];
					if(control != null){
						newTabOrder[index++]=control;
					}
				}
				composite.setTabList(newTabOrder);
				currentTabOrder = newTabOrder;
			}
		}
	}
	
	protected void setTabOrder(Composite composite, HostScreen hostScreen) {
		Properties clientSettings = sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		boolean includeProtectedFields = CommonFunctions.getSettingProperty_boolean(clientSettings, "includeLabelsInTabOrder", false); //$NON-NLS-1$
		
		if(!includeProtectedFields) {			
			removeProtectedFieldsFromTabOrder(composite);			
		}
		// BiDi right-to-left screens rely on the "next" and "previous" links instead of a sorted
		// tab list.
		if (hostScreen.isBidi() && hostScreen.isRLTB()){
			List allControls = RcpUiUtils.getAllControls(composite);
			setTraversalOrderForRtb(allControls, includeProtectedFields);
		} else {
			sortTabOrder(composite);
		}
	}
	
	/**
	 * Sorts each tab list by screen region, row first and then column, and then recurses into
	 * child composites.
	 */
	private void sortTabOrder(Composite composite) {
		if(composite != null && !composite.isDisposed()) {
			Control[] tabOrder = composite.getTabList();
			
			if(tabOrder == null || tabOrder.length == 0) {
				return;
			}
			
			if(tabOrder.length > 1) {
				// Arrays.sort on objects is stable, so controls without ScreenGridLayoutData or a
				// region (compared as 0) keep their prior order. Regions (2,5) and (2,10) compare
				// as -5, putting the first one earlier.
				Arrays.sort(tabOrder, new Comparator() { 
					public int compare(Object o1, Object o2) {
						if(o1 == null || o2 == null || !(o1 instanceof Control) || !(o2 instanceof Control)) {
							return 0;
						} 
						Object d1 = ((Control)o1).getLayoutData();
						Object d2 = ((Control)o2).getLayoutData();
						if(d1 == null || d2 == null || !(d1 instanceof ScreenGridLayoutData) || !(d2 instanceof ScreenGridLayoutData)) {
							return 0;
						}
						ScreenRegion r1 = ((ScreenGridLayoutData)d1).getRegion();
						ScreenRegion r2 = ((ScreenGridLayoutData)d2).getRegion();
						if(r1 == null || r2 == null) {
							return 0;
						}
						return r1.startRow == r2.startRow? r1.startCol - r2.startCol: r1.startRow - r2.startRow;
					}
				});
				composite.setTabList(tabOrder);
			}
			
			int len = tabOrder.length;
			for(int i=0; i<len; i++) {
				if(tabOrder[i] instanceof Composite) {
					sortTabOrder((Composite)tabOrder[i]);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.presentation.IPresentationHandler#handlePrePresentation(com.ibm.hats.runtime.presentation.IPresentable)
	 */
	public boolean handlePrePresentation(IPresentable presentable) {
		// Clears toolbar items left by the previous screen before a new presentation;
		// handleCleanup does the same.
		if (transformationView.getMainToolbarManager() != null) {
			transformationView.getMainToolbarManager().removeAll();
		}
		return super.handlePrePresentation(presentable);
	}
	
	public void handleCleanup(IPresentable presentable) {
		if (transformationView.getMainToolbarManager() != null) {
			transformationView.getMainToolbarManager().removeAll();
		}
		super.handleCleanup(presentable);
	}
	
	protected AutoAdvanceHandler determineAutoAdvanceHandler() {		
		return new AutoAdvanceHandler();
	
	}
	
	protected IAutoAdvanceOrderer determineAutoAdvanceOrderer(HostScreen hostScreen) {
		Properties clientSettings = sessionService.getApplication().getDefaultSettings(RuntimeSettings.CLASS_NAME);
		// With enableAutoTabOn off (the default) host-screen ordering is used, otherwise client
		// ordering. RLTB is passed only for BiDi RLTB screens and is false for a null screen.
		boolean hostOrdering = !CommonFunctions.getSettingProperty_boolean(clientSettings, "enableAutoTabOn", false); //$NON-NLS-1$

		boolean isRLTB = hostScreen != null && hostScreen.isBidi() && hostScreen.isRLTB();
		
		if (hostOrdering) {
			return new HostScreenOrderer(isRLTB);
		} else {
			return new ClientOrderer(isRLTB);
		}
	
	}
	
	/**
	 * Disables every control that getAllControls returns, composites included.
	 */
	protected void disableControls(Composite composite) {
		List allControls = RcpUiUtils.getAllControls(composite);
		Control control = null;
		for (Iterator it = allControls.iterator(); it.hasNext(); ) {
			control = (Control)it.next();
			if (control != null && !control.isDisposed()) {
				control.setEnabled(false);
			}
		}
	}
	
	protected Session getHodSessionFromSessionService() {
		Session ret = null;
		// Returns null when the client info, the application-specific info for this application
		// and view, or the "Session" entry is missing.
		ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer().accessClient(sessionService.getClientId());
		if (csi != null) {
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(), sessionService.getViewId());
			ApplicationSpecificInfo asi = csi.peekAll(asiId);
			if (asi != null) {
				ret = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
			}
		}
		return ret;
	}


}
