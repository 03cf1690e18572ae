/*
 * Turns host screen component elements (fields, selection lists, list items, function keys, ENPTUI
 * choices and scrollbars, URLs) into SWT controls wired to a host session. Most create methods
 * choose a visual widget from SwtBiDiFactory when isBiDi accepts the code page, tag it through
 * setControlData, add listeners that run cursor, field-value and send-command actions through the
 * session service, and then apply handleFieldColoring and handleControlStyling. Input controls are
 * also bound to the host screen data model and get verifiers and handlers picked from the field's
 * extended attributes and the code page. Shared state includes the parsed font and color overrides
 * and the overwriteHandler that getControl makes for each Text.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.HostScreenModelAdapterFactory;
import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.runtime.sdo.IModelAdapter;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.actions.SetCursorPositionAction;
import com.ibm.hats.rcp.ui.actions.SetFieldValueAction;
import com.ibm.hats.rcp.ui.misc.AlphaNumericShiftVerifier;
import com.ibm.hats.rcp.ui.misc.AlphabeticOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.AutoAdvanceHandler;
import com.ibm.hats.rcp.ui.misc.AutoEnterHandler;
import com.ibm.hats.rcp.ui.misc.ColorManager;
import com.ibm.hats.rcp.ui.misc.ColumnSeparatorPainter;
import com.ibm.hats.rcp.ui.misc.CursorPositionHandler;
import com.ibm.hats.rcp.ui.misc.DBCSEitherContentHandler;
import com.ibm.hats.rcp.ui.misc.DBCSEitherVerifier;
import com.ibm.hats.rcp.ui.misc.DBCSOnlyContentHandler;
import com.ibm.hats.rcp.ui.misc.DBCSOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.DBCSOpenContentHandler;
import com.ibm.hats.rcp.ui.misc.DBCSPureContentHandler;
import com.ibm.hats.rcp.ui.misc.DBCSPureVerifier;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.DigitOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.FieldInfo;
import com.ibm.hats.rcp.ui.misc.FieldInfoHandler;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.IFormToolkitProvider;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.rcp.ui.misc.ImageManager;
import com.ibm.hats.rcp.ui.misc.KatakanaShiftVerifier;
import com.ibm.hats.rcp.ui.misc.NumLockOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.NumericOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.OverwriteHandler;
import com.ibm.hats.rcp.ui.misc.SignedNumericOnlyVerifier;
import com.ibm.hats.rcp.ui.misc.StyleableControl;
import com.ibm.hats.rcp.ui.misc.UnderlinePainter;
import com.ibm.hats.rcp.ui.misc.UppercaseHandler;
import com.ibm.hats.rcp.ui.sdo.ComboAdapter;
import com.ibm.hats.rcp.ui.sdo.RadioButtonAdapter;
import com.ibm.hats.rcp.ui.sdo.TextAdapter;
import com.ibm.hats.rcp.ui.templates.DefaultColorMapper;
import com.ibm.hats.rcp.ui.templates.IColorMapper;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SelectorAttentionComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.HatsHTMLElementFactory;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hats.util.Util;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Instances come only from newInstance because the constructor is private, and each instance keeps
 * one context, one settings set and one display for every control it creates. The cached widget
 * classes below are static, so their lazy loading is shared by all instances. Raw List, ArrayList
 * and Class types are used throughout, which is the reason for the unchecked suppression.
 */
@SuppressWarnings("unchecked")
public class SwtElementFactory {
	
	protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Data key of the combo entry at index 0, the blank choice. It equals String.valueOf(0), the
	 * key the auto-submit listener builds from a selection index, so selecting the blank entry
	 * finds whatever element was stored under it.
	 */
	private static final String ZERO = "0"; //$NON-NLS-1$
	private static final boolean isWin32 = File.separatorChar == '\\';
	
	/** a zero length string */
	private static final String ZERO_LENGTH_STRING = ""; //$NON-NLS-1$
	
	/**
	 * Code page, DBCS settings, color mapper and other keyed values come from here. When it is an
	 * RcpContextAttributes it also supplies the session service and the data model manager;
	 * without that subtype, listeners, cursor handlers and model bindings are skipped.
	 */
	protected ContextAttributes contextAttributes;
	/**
	 * Never null once setContextAttributes has run, because that method falls back to
	 * DefaultControlStyleProvider. It supplies the base SWT style bits for each widget class, the
	 * default font for a control and the default background color used for reverse video.
	 */
	protected IControlStyleProvider styleProvider;
	/**
	 * Keys read from it include readOnly, enableInputRestrictions, enableCheckAttributes,
	 * enableNumericLock, preserveColors, mapExtendedAttributes, stripUnderlinesOnInputs,
	 * trimSpacesOnInputs, useString and stringListItems; most are read as booleans with a default
	 * chosen at each call.
	 */
	protected Properties widgetSettings;
	protected Display display;
	
	/**
	 * Filled only by setWidgetSettings and read by handleControlStyling and the isXxxOverridden
	 * methods. A null fontName, or a fontStyle or fontSize of -1, means that part is taken from
	 * the control's default font.
	 */
	private boolean overrideFont = false;
	private boolean overrideColor = false;
	private String fontName;
	private int fontStyle;
	private int fontSize;
	private Color foregroundColor;
	private Color backgroundColor;
	/**
	 * Starts true and then follows the showUnprotectedSISOSpace DBCS setting, which
	 * setContextAttributes and addCursorPositionSupport read again. The DBCS content methods use
	 * it to decide whether SO/SI places appear as spaces in the text and count toward the text
	 * limit.
	 */
	protected boolean showUnprotectedSosiSpace = true;
	/**
	 * Set once in the constructor from the useAccentedCharacters context value, false when that
	 * value is absent, and passed to every DBCS check, verifier and handler the factory creates.
	 */
	protected boolean useAccentedCharacters = false;
	/**
	 * Replaced by getControl with a new OverwriteHandler for every Text it builds in an RCP
	 * context. addInputRestrictionsSupport hands the current value to each verifier, so verifiers
	 * added to a Combo get the handler of the most recently built Text, or null before any Text
	 * has been built.
	 */
	protected OverwriteHandler overwriteHandler;
	
	// cached widget classes, loaded on first use
	static Class buttonClass;
	static Class comboClass;
	static Class hyperlinkClass;
	static Class textClass;
	
	/**
	 * The display is set first because setWidgetSettings converts the override color strings
	 * against it; setContextAttributes precedes the settings so the style provider and the SO/SI
	 * flag are ready before any widget is built.
	 */
	private SwtElementFactory(ContextAttributes contextAttributes,
							  Properties widgetSettings,
							  Display display) {
		setDisplay(display);
		setContextAttributes(contextAttributes);
		setWidgetSettings(widgetSettings);
		
		//get options used by OverwriteHandler
		Boolean uac = (Boolean)contextAttributes.get("useAccentedCharacters"); //$NON-NLS-1$
		// A missing value leaves the flag false.
		if (uac != null) {
			useAccentedCharacters = uac.booleanValue();
		}
	}
	
	/**
	 * Only Text and Combo accept verify listeners; any other control gets nothing, so callers may
	 * pass any control.
	 */
	private void addVerifyListener(Control control, VerifyListener listener) {
		if (control instanceof Text) {
			((Text)control).addVerifyListener(listener);
		}
		else if (control instanceof Combo) {
			((Combo)control).addVerifyListener(listener);
		}
	}
	
	/**
	 * Same dispatch for modify listeners; controls other than Text and Combo are ignored.
	 */
	private void addModifyListener(Control control, ModifyListener listener) {
		if (control instanceof Text) {
			((Text)control).addModifyListener(listener);
		}
		else if (control instanceof Combo) {
			((Combo)control).addModifyListener(listener);
		}
	}
	
	/**
	 * Adds the 5250 check-attribute behaviors to an unprotected Text or Combo that has extended
	 * attributes: monocase fields get an UppercaseHandler working with the code page as a string,
	 * and auto-enter fields get an AutoEnterHandler as a modify listener that uses the session
	 * service. The attributes are cast to Hsr5250Attributes, so it is only called for 5250 fields;
	 * createText and createDropdown test is5250 before calling it.
	 */
	public void addCheckAttributesSupport(Control control,
										  FieldComponentElement fce) {
		if ((control instanceof Text || control instanceof Combo) &&
			!fce.isProtected() && fce.getExtendedAttributes() != null) {
			// Without an RcpContextAttributes no handler is added at all, monocase included,
			// because the auto-enter case needs the session service from that subtype.
			if (!(contextAttributes instanceof RcpContextAttributes)) {
				return;
			}
			
			Hsr5250Attributes attrs =
				(Hsr5250Attributes) fce.getExtendedAttributes();
			
			if (attrs.isMonocase()) {
				int codepage = contextAttributes.getCodePage();
				
		        addVerifyListener(control, new UppercaseHandler(Integer.toString(codepage), useAccentedCharacters));
			}
			
			if (attrs.isAutoEnter()) {
				ISessionService service =
					((RcpContextAttributes)contextAttributes).getSessionService();
				addModifyListener(control, new AutoEnterHandler(service));
			}
		}
	}
	
	/**
	 * Attaches a CursorPositionHandler to the control and chooses the mode value passed to setIME
	 * from the field attributes and the code page; for DBCS-only, DBCS-pure and Unicode fields it
	 * also cuts the current text limit, so callers set the limit to the field length first.
	 * Nothing happens outside an RCP context. Example: a 5250 DBCS-only field with limit 20 ends
	 * with limit 10 when SO/SI spaces are shown and 9 when they are hidden.
	 */
	public void addCursorPositionSupport(Control control,
										 FieldComponentElement fce) {
		
		if (!(contextAttributes instanceof RcpContextAttributes)) {
			return;
		}

		int codepage = contextAttributes.getCodePage();
		boolean isDBCSSession = false;
		isDBCSSession = isDbcsCodePage(codepage);
		HostScreenDataModelManager dataModelManager = ((RcpContextAttributes) contextAttributes).getHostScreenDataModelManager();

		// Both the model manager and its data access service are required; if either is null no
		// handler is made and the text limit is left as it was.
		if (dataModelManager != null) {
			IHostScreenDataAccessService dataAccessService = (IHostScreenDataAccessService) dataModelManager.getDataAccessService();
			
			if (dataAccessService != null) {
				// If it is a 5250 field, the Field Data attributes
				// determine which input mode to use.
				CursorPositionHandler cursorPositionHandler = new CursorPositionHandler (dataAccessService, ((RcpContextAttributes) contextAttributes).getSessionService());
				cursorPositionHandler.setControl(control);
				cursorPositionHandler.setDBCSSession(isDBCSSession);
				cursorPositionHandler.setAccentedCharacters(useAccentedCharacters);
				cursorPositionHandler.setCodePage(codepage);
				
				// Refreshes the shared SO/SI flag for handlers created later, and reads the
				// setATOKDefaultModetoRoman setting into ATOKDefault, which selects mode 42 or 48
				// instead of 10 or 16 in the branches that test it.
				IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
				boolean ATOKDefault = false;
				if (dbcsSettings != null) {
					showUnprotectedSosiSpace = CommonScreenFunctions.getSettingProperty_boolean(dbcsSettings, "showUnprotectedSISOSpace", true); //$NON-NLS-1$
					ATOKDefault = CommonScreenFunctions.getSettingProperty_boolean(dbcsSettings, "setATOKDefaultModetoRoman", false); //$NON-NLS-1$
				}
				
				HsrAttributes attributes = fce.getExtendedAttributes();
				// For 5250 fields the checks run in priority order and only the first match
				// applies: alpha, digits-only, signed numeric, numeric, Unicode, then the DBCS
				// kinds, which count only in a DBCS session, and finally the default.
				if (fce.getExtendedAttributes() instanceof Hsr5250Attributes) {
					Hsr5250Attributes attrs5250 = (Hsr5250Attributes) fce.getExtendedAttributes();
					// The alpha and numeric kinds all pick mode 4 for code pages 933 and 1364 and
					// mode 0 for any other page, the same choice as the default branch.
					if (attrs5250.isAlpha()) {
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);	
						}
						else {
							cursorPositionHandler.setIME(0);	
						}
					}
					else if (attrs5250.isDigitsOnly()) {
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);
						}
						else {
							cursorPositionHandler.setIME(0);
						}
					}
					else if (attrs5250.isSignedNumeric()) {
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);						
						}
						else {
							cursorPositionHandler.setIME(0);
						}
					}
					else if (attrs5250.isNumericOnly()) {
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);						
						}
						else {
							cursorPositionHandler.setIME(0);
						}
					}
					else if (attrs5250.isUnicodeField()) {
					
						// Unicode fields keep half the limit, so 20 becomes 10. A limit of 1 gives
						// 0, which SWT rejects with IllegalArgumentException, and the catch leaves
						// the limit at 1.
						try {
							if (control instanceof Text) {
								((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
							}
							else if (control instanceof Combo) {
								((Combo)control).setTextLimit(((Combo)control).getTextLimit()/2);
							}
						}
						catch (IllegalArgumentException e) {
							// Ignore invalid argument for limit
						}						
					}
					
					else if (isDBCSSession && attributes.isDbcsOnly()) {
						// Code pages 930, 939, 1390 and 1399 choose between modes 10 and 42 by
						// ATOKDefault; every other DBCS page uses mode 8.
						if ( codepage == 930 || codepage==939 || codepage==1390 || codepage==1399) {
							if (ATOKDefault) {
								cursorPositionHandler.setIME(42);	
							}
							else {
								cursorPositionHandler.setIME(10);
							}							
						}
						else {
							cursorPositionHandler.setIME(8);
						}
												
						// The handler is told that the field is DBCS-only and whether SO/SI spaces
						// are shown, matching the limit set just below.
						cursorPositionHandler.setDBCSOnlyField(true);
						cursorPositionHandler.setShowUnprotectedSosiSpace(showUnprotectedSosiSpace);
						// halve the text limit, one less if SOSI is not shown
						try {
							// Example for a limit of 20: 10 when SO/SI spaces are shown and 9 when
							// they are hidden. A limit of 2 with spaces hidden gives 0, which SWT
							// rejects, so the catch keeps 2.
							if (control instanceof Text) {
								if (showUnprotectedSosiSpace) {
									((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
								}
								else {
									((Text)control).setTextLimit(((Text)control).getTextLimit()/2-1);
								}
							}
							else if (control instanceof Combo) {
								if (showUnprotectedSosiSpace) {
									((Combo)control).setTextLimit(((Combo)control).getTextLimit()/2);
								}
								else {
									((Combo)control).setTextLimit(((Combo)control).getTextLimit()/2-1);									
								}
							}
						}
						catch (IllegalArgumentException e) {
							// Ignore invalid argument for limit
						}
					}
					else if (isDBCSSession && attrs5250.isDbcsPure()) {
						// Pure DBCS fields take the same modes as DBCS-only ones, but their limit
						// is always halved, whatever the SO/SI setting.
						if ( codepage == 930 || codepage==939 || codepage==1390 || codepage==1399) {
							if (ATOKDefault) {
								cursorPositionHandler.setIME(42);	
							}
							else {
								cursorPositionHandler.setIME(10);
							}						
						}
						else {
							cursorPositionHandler.setIME(8);
						}

						// cut limit in half for field length for DBCS pure fields
						try {
							// Example: 20 becomes 10; a limit of 1 would give 0 and stays 1
							// through the catch.
							if (control instanceof Text) {
								((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
							}
							else if (control instanceof Combo) {
								((Combo)control).setTextLimit(((Combo)control).getTextLimit()/2);
							}
						}
						catch (IllegalArgumentException e) {
							// Ignore limit value
						}
					}
					else if (isDBCSSession && attributes.isDbcsOpen()) {
						// Check the content for DBCS open fields
						checkContentForDBCSOpenField(control);	
					}
					
					else if (isDBCSSession && attrs5250.isDbcsEither()) {
						// DBCS-either fields take the default mode choice and then have their text
						// padded by checkContentForDBCSEitherField, which may also widen the
						// limit.
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);
						}
						else {
							cursorPositionHandler.setIME(0);
						}
						checkContentForDBCSEitherField(control);						
					}
					
					else if (isDBCSSession && attrs5250.isKatakanaShift()) {
		
						// Katakana-shift fields use mode 16, or 48 when ATOKDefault is set, on
						// every DBCS code page.
						if (  ATOKDefault ) {
							cursorPositionHandler.setIME(48);
						}
						else {
							cursorPositionHandler.setIME(16);
						}
					}
					else {
						// Default for 5250 fields with none of the kinds above, which includes
						// DBCS kinds found in a non-DBCS session.
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);
						}
						else {
							cursorPositionHandler.setIME(0);						
						}
					}
				}
				else {
					// Non-5250 fields, such as 3270 ones, may have null attributes, hence the null
					// checks; only the numeric, DBCS-only and DBCS-open kinds are told apart here.
					if (attributes != null && attributes.isNumeric()) {
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);
						}
						else {
							cursorPositionHandler.setIME(0);
						}						
					}
					else if (attributes != null && isDBCSSession && attributes.isDbcsOnly()) {
						// Same mode choice as the 5250 DBCS-only branch, but the limit is halved
						// without any SO/SI adjustment.
						if ( codepage == 930 || codepage==939 || codepage==1390 || codepage==1399) {
							if (ATOKDefault) {
								cursorPositionHandler.setIME(42);	
							}
							else {
								cursorPositionHandler.setIME(10);						
							}						
						}
						else {
							cursorPositionHandler.setIME(8);
						}
						// set actual text length to be displayed out of the limit
						try {
							// Example: a limit of 30 becomes 15.
							if (control instanceof Text) {
								((Text)control).setTextLimit(((Text)control).getTextLimit()/2);
							}
							else if (control instanceof Combo) {
								((Combo)control).setTextLimit(((Combo)control).getTextLimit()/2);
							}
						}
						catch (IllegalArgumentException e) {
							// Ignore invalid limit value
						}
					}
					else if (attributes != null && isDBCSSession && attributes.isDbcsOpen()) {
						// Check the content for DBCS open attribute field
						checkContentForDBCSOpenField(control);
					}
					else {
						// Default: mode 4 for code pages 933 and 1364, mode 0 otherwise.
						if ( (codepage == 933) || (codepage == 1364) ) {
							cursorPositionHandler.setIME(4);
						}
						else {
							cursorPositionHandler.setIME(0);						
						}
					}
				}
			}
		}			
	}
	
	/**
	 * Adds keystroke verifiers to an unprotected Text or Combo, each verifier taking the shared
	 * overwriteHandler. In the 5250 branch the alpha, digits, signed and numeric tests are
	 * separate ifs, so a field with several of those flags gets several verifiers, while the DBCS
	 * kinds form one else-if chain. isFieldTypeFound and isSBCSOnly decide the closing fallback,
	 * which adds an AlphaNumericShiftVerifier when no kind matched.
	 */
	public void addInputRestrictionsSupport(Control control, FieldComponentElement fce) {
		if ((control instanceof Text || control instanceof Combo) &&
			!fce.isProtected() && fce.getExtendedAttributes() != null) {

			boolean isSBCSOnly = true;
			boolean isFieldTypeFound = false;
			boolean isDBCSSession = false;
			boolean autoConvertSBCStoDBCS = false;

			int codepage = contextAttributes.getCodePage();
			
			isDBCSSession = isDbcsCodePage(codepage);
						
			// Only code pages 1390 and 1399 get the surrogate-aware content handlers for pure and
			// either fields.
			boolean isSupportSurrogate = (codepage == 1399 || codepage == 1390);
	
			IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
			
			// Defaults to false when there are no DBCS settings; it is passed to the DBCS-only and
			// pure verifiers.
			if (dbcsSettings != null) {
				autoConvertSBCStoDBCS = CommonScreenFunctions.getSettingProperty_boolean(dbcsSettings,
									"autoConvertSBCStoDBCS", false); //$NON-NLS-1$
			}
	
			HsrAttributes attrs = fce.getExtendedAttributes();
			
			if (fce.getExtendedAttributes() instanceof Hsr5250Attributes)
			{
				Hsr5250Attributes attrs5250 =
					(Hsr5250Attributes) fce.getExtendedAttributes();
				
				if (attrs5250.isAlpha()) {
		            addVerifyListener(control, new AlphabeticOnlyVerifier(overwriteHandler));
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}
				
				if (attrs5250.isDigitsOnly()) {
		            addVerifyListener(control, new DigitOnlyVerifier(overwriteHandler));
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}		
				
				if (attrs5250.isSignedNumeric()) {
		            addVerifyListener(control,
		                              new SignedNumericOnlyVerifier(overwriteHandler));
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}
				
				if (attrs5250.isNumericOnly()) {
		            addVerifyListener(control,
		                              new NumericOnlyVerifier(overwriteHandler));
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}
				
				// Only a Text is made non-editable here; createDropdown already builds a read-only
				// Combo for such a field. Clearing isSBCSOnly keeps the fallback verifier from
				// being added.
				if (attrs5250.isKeyboardEntryInhibited()) {
					if (control instanceof Text)
						((Text)control).setEditable(false);
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
				
				if (isDBCSSession && attrs.isDbcsOnly()) {
					// The verifier is kept in a local so that the DBCSOnlyContentHandler created
					// next receives the same instance; the handler object itself is not stored.
					DBCSOnlyVerifier dbcsOnlyVerifier = new DBCSOnlyVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters, autoConvertSBCStoDBCS);
					addVerifyListener(control, dbcsOnlyVerifier);
					
					//to preserve the trailing DBCS space in the field
					new DBCSOnlyContentHandler(control, dbcsOnlyVerifier, Integer.toString(codepage), useAccentedCharacters, showUnprotectedSosiSpace);
					
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
				else if (isDBCSSession && attrs5250.isDbcsPure()) {
					// 5250 DBCS-pure fields get a verifier, and a content handler only on
					// surrogate code pages.
					addVerifyListener(control, new DBCSPureVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters, autoConvertSBCStoDBCS));
					// Text and Combo controls are treated the same way
					if (isSupportSurrogate) {
						DBCSPureContentHandler DBCSPureHandler = new DBCSPureContentHandler(control);
						DBCSPureHandler.setControl(control);
					}
					isSBCSOnly = false;
					isFieldTypeFound = true;					
				}
				
				else if (attrs5250.isUnicodeField()) {
					// Unicode fields get no verifier, but marking the type as found keeps the
					// alphanumeric fallback off.
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
				
				else if (isDBCSSession && attrs.isDbcsOpen()) {
					// content handler for open fields
					DBCSOpenContentHandler DBCSOpenHandler = new DBCSOpenContentHandler(control,
						Integer.toString(codepage), useAccentedCharacters, showUnprotectedSosiSpace);
					// DBCS-open fields get a content handler and no verifier.
					DBCSOpenHandler.setControl(control);
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
				
				else if (isDBCSSession && attrs5250.isDbcsEither()) {
					
					// The either verifier takes the SO/SI flag where the other DBCS verifiers take
					// autoConvertSBCStoDBCS; its content handler is added only for surrogate code
					// pages.
					DBCSEitherVerifier dbcsEitherVerifier = new DBCSEitherVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters, showUnprotectedSosiSpace);
					addVerifyListener(control, dbcsEitherVerifier);

					// Text and Combo controls are treated the same way
					
					if (isSupportSurrogate)
					new DBCSEitherContentHandler(control, dbcsEitherVerifier, Integer.toString(codepage), useAccentedCharacters, showUnprotectedSosiSpace);
					
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
				
				else if (isDBCSSession && attrs5250.isKatakanaShift()) {
		            // Katakana-shift counts as single-byte input, but isFieldTypeFound still stops
		            // the fallback.
		            addVerifyListener(control, new KatakanaShiftVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters));
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}
			}
			
			else {
				// Non-5250 numeric fields get the alphanumeric shift verifier, plus a
				// NumLockOnlyVerifier when enableNumericLock is set, which defaults to false.
				if (attrs.isNumeric()) {
					addVerifyListener(control,
									  new AlphaNumericShiftVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters));		
					if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "enableNumericLock", false)) {
						addVerifyListener(control,
							new NumLockOnlyVerifier(overwriteHandler));
					}
	
					isSBCSOnly = true;
					isFieldTypeFound = true;
				}
				
				// Non-5250 DBCS-only fields use DBCSPureVerifier rather than DBCSOnlyVerifier,
				// with the same surrogate-only content handler as 5250 pure fields.
				if (isDBCSSession && attrs.isDbcsOnly()) {
					addVerifyListener(control, new DBCSPureVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters, autoConvertSBCStoDBCS));
					// Text and Combo controls are treated the same way
					if (isSupportSurrogate) {
						DBCSPureContentHandler DBCSPureHandler = new DBCSPureContentHandler(control);
						DBCSPureHandler.setControl(control);
					}
					isSBCSOnly = false;
					isFieldTypeFound = true;					
				}
				
				else if (isDBCSSession && attrs.isDbcsOpen()) {
					// DBCS open attribute for 3270
					DBCSOpenContentHandler DBCSOpenHandler = new DBCSOpenContentHandler(control, Integer.toString(codepage), useAccentedCharacters, showUnprotectedSosiSpace);
					DBCSOpenHandler.setControl(control);
					isSBCSOnly = false;
					isFieldTypeFound = true;
				}
			}
	
			// Fallback when no kind matched, for example a 5250 field whose only flag is monocase,
			// or a 3270 field with no numeric or DBCS flag.
			if (isSBCSOnly && !isFieldTypeFound) // no specific field type found
			{
	            addVerifyListener(control, new AlphaNumericShiftVerifier(overwriteHandler, Integer.toString(codepage), useAccentedCharacters));
				isSBCSOnly = true;
				isFieldTypeFound = true;
			}
		}
	}
	
	/**
	 * Builds the list of message keys that createFieldInfo pairs with the field caption, one key
	 * per attribute flag in the order tested; the hidden check applies to every field. A field
	 * that is not 5250 must carry extended attributes, because they are read in that branch
	 * without a null check.
	 */
	protected List calculateFieldAttributeInfo(FieldComponentElement fce) {
		List descs = new ArrayList();
		if (fce.isHidden()) {
			descs.add("PROPERTY_FIELDDATA_HIDDEN"); //$NON-NLS-1$
		}
		if (fce.getExtendedAttributes() instanceof Hsr5250Attributes) {
			Hsr5250Attributes attrs =
				(Hsr5250Attributes) fce.getExtendedAttributes();
			if (attrs.isRequired())
				descs.add("PROPERTY_FIELDDATA_HIDDEN"); //$NON-NLS-1$
			if (attrs.isFillRequired())
				descs.add("PROPERTY_FIELDDATA_FILL_REQUIRED"); //$NON-NLS-1$
			if (attrs.isFieldExitRequired())
				descs.add("PROPERTY_FIELDDATA_FIELD_EXIT_REQUIRED"); //$NON-NLS-1$
			if (attrs.isAutoEnter())
				descs.add("PROPERTY_FIELDDATA_AUTO_ENTER"); //$NON-NLS-1$
			if (attrs.isMonocase())
				descs.add("PROPERTY_FIELDDATA_UPPERCASE"); //$NON-NLS-1$
			if (attrs.isSignedNumeric())
				descs.add("PROPERTY_FIELDDATA_SIGNED_NUMERIC"); //$NON-NLS-1$
			if (attrs.isNumericOnly())
				descs.add("PROPERTY_FIELDDATA_NUMERIC");  //$NON-NLS-1$
			if (attrs.isDbcsPure())
				descs.add("PROPERTY_FIELDDATA_DBCS_PURE");  //$NON-NLS-1$
			if (attrs.isKeyboardEntryInhibited())
				descs.add("PROPERTY_FIELDDATA_KEYBOARD_INHIBITED");  //$NON-NLS-1$
			if (attrs.isAlpha())
				descs.add("PROPERTY_FIELDDATA_HIDDEN"); //$NON-NLS-1$
			if (attrs.isDigitsOnly())
				descs.add("PROPERTY_FIELDDATA_ALPHABETIC_ONLY"); //$NON-NLS-1$
			if (attrs.isDbcsEither())
				descs.add("PROPERTY_FIELDDATA_DBCS_EITHER"); //$NON-NLS-1$
			if (attrs.isKatakanaShift())
				descs.add("PROPERTY_FIELDDATA_KATAKANA_SHIFT"); //$NON-NLS-1$
			if (attrs.isUnicodeField())
				descs.add("PROPERTY_FIELDDATA_UNICODE_FIELD"); //$NON-NLS-1$
		}
		else {
			if (fce.getExtendedAttributes().isDbcsOnly())
				descs.add("PROPERTY_FIELDDATA_DBCS_ONLY"); //$NON-NLS-1$
			if (fce.getExtendedAttributes().isNumeric())
				descs.add("PROPERTY_FIELDDATA_NUMERIC");  //$NON-NLS-1$
			if (fce.getExtendedAttributes().isDbcsOnly())
				descs.add("PROPERTY_FIELDDATA_DBCS_ONLY"); //$NON-NLS-1$
		}

		return descs;			
	}
	
	//Button case
	public Control createButton(Composite parent,
						  EnptuiChoiceComponentElement ecce) 		
	{	
		// Push button for an ENPTUI choice; the style is the provider's Button style plus
		// SWT.PUSH, with the Button class loaded on first use. Selecting it sends enptuiselect-
		// followed by the element's start position, for example enptuiselect-245 for a choice
		// starting at 245, but only when the element has on-select actions.
		Button button = isBiDi(contextAttributes.getCodePage()) 
							? SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH)
							: new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH);
 
	
		button.setText(ecce.getText());		
		setControlData(button, ecce);		

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			// Without a session service the button is built but does nothing when pressed.
			if (sessionService != null) {
				button.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}
				
					public void widgetSelected(SelectionEvent event) {
						Action action1 = null;
						
						if (ecce.getOnSelectActions() != null)
							action1 = new SendCommandAction("enptuiselect-"+ecce.getStartPos(), sessionService); //$NON-NLS-1$
							
						if (null != action1)
							action1.run();
					}
				});
			}
		}
		
		handleControlStyling(button);
			
		return button;		

	}

	
	public Control createButton(Composite parent,
								FunctionKeyComponentElement fkce) 		
	{
		// Function-key button whose label is the caption with each ampersand doubled. Selecting it
		// first moves the host cursor to the selector position when the element is a
		// SelectorAttentionComponentElement, then sends a command built from the button's current
		// text, which is the escaped caption, and the mnemonic.
		Button button = isBiDi(contextAttributes.getCodePage()) 
						? SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH)
						: new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH);

		button.setText(handleAmpersands(fkce.getCaption()));

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			if (sessionService != null) {
				button.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}
				
					public void widgetSelected(SelectionEvent event) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						if (fkce instanceof SelectorAttentionComponentElement) {
							int pos = ((SelectorAttentionComponentElement) fkce).getPosition();
							int screenId = ((SelectorAttentionComponentElement) fkce).getScreenId();
							
							Action action1 = new SetCursorPositionAction(dataAccessService, pos, screenId);
							action1.run();
						}
						
						Action action2 = new SendCommandAction(button.getText(),fkce.getMnemonic(), sessionService);
						action2.run();
					}
				});
			}
		}
		
		handleControlStyling(button);
		return button;
	}
    
	public Control createButton(Composite parent,
                                                ListItemComponentElement lice)
	{
            // Button for one list item, labelled with the item description. Selecting it places
            // the cursor just past the item's value in the target field, writes the value at the
            // field start, then sends the item's mnemonic; for a field starting at 81 and item 3
            // the cursor goes to 82 and 3 is written at 81.
            Button button = isBiDi(contextAttributes.getCodePage()) 
				? SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH)
				: new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH);
		button.setText(handleAmpersands(lice.getDescription()));

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			final InputComponentElement ice = lice.getTarget();

			// Tagging the button with the target field rather than the list item gives it the
			// element name of that input field.
			if (ice != null) {
				setControlData(button, ice);
			}

			if (sessionService != null) {
				button.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent event) {
                                                // no default action
					}

					public void widgetSelected(SelectionEvent event) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						// A list item without a target field sends nothing.
						if (ice == null) {
							return;
						}
						
						Action action1 = new SetCursorPositionAction(dataAccessService, ice.getStartPos()+lice.getItem().length(), ice.getScreenId());
						Action action2 = new SetFieldValueAction(dataAccessService, ice.getScreenId(), lice.getItem(), ice.getStartPos());
						Action action3 = new SendCommandAction(lice.getMnemonic(),sessionService);

						action1.run();
						action2.run();
						action3.run();
					}
				});
			}
		}
		
		handleControlStyling(button);
		return button;
	}

	
	public Control createCheckbox(Composite parent,
						  EnptuiChoiceComponentElement ece) {
		String onVal = "Y"; //$NON-NLS-1$
		String offVal = "N"; //$NON-NLS-1$

		// A null caption becomes an empty label.
		String buttonCaption = (ece.getText() != null) ?  ece.getText() : "";  //$NON-NLS-1$
		
		// Check button for an ENPTUI choice; it starts checked when the element is selected and
		// disabled when the element is disabled or not cursorable.
		Button button = isBiDi(contextAttributes.getCodePage()) 
			? SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.CHECK)
			: new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.CHECK);
		
		button.setText(buttonCaption);
		setControlData(button, ece);

		if (ece.isSelected()) {
			button.setSelection(true);
		}
		if(!ece.isEnabled() || !ece.isCursorable()) {
			button.setEnabled(false);
		}

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			if (sessionService != null) {
				button.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}
	
					public void widgetSelected(SelectionEvent event){
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						Action action2 = null;
						Action action1 = null;
						
						// Each toggle puts the cursor at the element start and writes Y when
						// checked or N when cleared at that position.
						if (((Button) event.getSource()).getSelection()) {
							action1 = new SetCursorPositionAction(dataAccessService,ece.getStartPos(),ece.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,ece.getScreenId(), "Y", ece.getStartPos()); //$NON-NLS-1$
						}
						else {
							action1 = new SetCursorPositionAction(dataAccessService,ece.getStartPos(),ece.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,ece.getScreenId(), "N", ece.getStartPos());  //$NON-NLS-1$
						}
						
						action1.run();
						action2.run();
					}
				});
			}
		}
		
		handleControlStyling(button);	
		
		return button;
    }
	
	public Control createCheckbox(Composite parent,
								InputComponentElement ice, 
								String onval, 
								String offval) {
		// Check button bound to an input field; null on or off values fall back to Y and N. Each
		// toggle places the cursor just past the value and writes the value at the field start, so
		// a field at 400 with on value X moves the cursor to 401 and writes X at 400.
		String onVal = (onval != null) ? onval : "Y"; //$NON-NLS-1$
		String offVal = (offval != null) ? offval : "N"; //$NON-NLS-1$

		String buttonCaption = (ice.getCaption() != null) ?  ice.getCaption() : ""; //$NON-NLS-1$
		
		Button button = isBiDi(contextAttributes.getCodePage()) 
						? SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.CHECK)
						: new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.CHECK);
		
		button.setText(handleAmpersands(buttonCaption));
		setControlData(button, ice);
		
		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			if (sessionService != null) {
				button.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}
	
					public void widgetSelected(SelectionEvent event) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						Action action2 = null;
						Action action1 = null;
						// The last SetFieldValueAction argument is 1 when the input element's type
						// is SelectorSelectionComponentElement and -1 for any other type.
						boolean isPen = ice.type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectorSelectionComponentElement"); //$NON-NLS-1$
						if (((Button) event.getSource()).getSelection()) {
							action1 = new SetCursorPositionAction(dataAccessService,ice.getStartPos()+onVal.length(), ice.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,ice.getScreenId(), onVal, ice.getStartPos(),
									isPen ? 1 : -1);
						}
						else {
							action1 = new SetCursorPositionAction(dataAccessService,ice.getStartPos()+offVal.length(), ice.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,ice.getScreenId(), offVal, ice.getStartPos(),
									isPen ? 1 : -1);
						}
						
						action1.run();
						action2.run();
					}
				});
			}
		}
		
		handleControlStyling(button);	
		
		return button;
	}

	/**
	 * This method will create a read-only SWT Combo rendering of the passed
	 * in list of elements.
	 * 
	 * @param parent Container to render into
	 * @param list List of elements
	 * @param ice the input field the list is bound to
	 * 
	 * @return Created Combo
	 */
	public Control createDropdown(Composite parent, 
								  ComponentElementList list, 
								  InputComponentElement ice,
								  String captionType) {	
		return createDropdown(parent, list, ice, captionType, false, SWT.READ_ONLY | SWT.DROP_DOWN);
	}
	
	/**
	 * This method will create a read-only SWT Combo rendering of the passed
	 * in list of elements.
	 * 
	 * It may optionally submit the selection to the host.
	 * 
	 * @param parent Container to render into
	 * @param list List of elements
	 * @param ice the input field the list is bound to
	 * 
	 * @return Created Combo
	 */
	public Control createDropdown(Composite parent, 
								  ComponentElementList list, 
								  InputComponentElement ice, 
								  String captionType,
								  boolean autoSubmit) {	
		return createDropdown(parent, list, ice, captionType, autoSubmit, SWT.READ_ONLY | SWT.DROP_DOWN);
	}

	/**
	 * This method will create an SWT Combo rendering of the passed
	 * in list of elements
	 * 
	 * It may optionally submit the selection to the host.
	 * 
	 * @param parent Container to render into
	 * @param list List of elements
	 * @param swtStyleMask the SWT style mask
	 * 
	 * @return Created Combo
	 */
	public Control createDropdown(Composite parent, 
								  ComponentElementList list, 
								  InputComponentElement ice, 
								  String captionType,
								  boolean autoSubmit, 
								  int swtStyleMask) {
								  	
		// Builds the Combo: index 0 is a blank choice, entries 1 to n hold the list captions, and
		// their elements are stored under the keys 1 to n. The entry whose item value matches the
		// field text is selected. Editable combos get field coloring, check attributes, input
		// restrictions, a text limit, cursor support and a ComboAdapter binding; read-only combos
		// get the optional auto-submit listener and a binding to the field found through the
		// element under key 0.
		Combo combo = null;
		
		// In BiDi sessions the provider style is requested for the Button class rather than the
		// Combo class; the caller's mask bits are kept in both cases.
		swtStyleMask |= 
			(isBiDi(contextAttributes.getCodePage()) 
				? styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) 
				: styleProvider.getControlClassStyle(comboClass == null ? (comboClass=classForName("org.eclipse.swt.widgets.Combo")) : comboClass, parent));

		// A 5250 field whose keyboard entry is inhibited always gets a read-only combo, which also
		// sends it down the read-only branch below.
		if (ice != null && ice.is5250()) {
			Hsr5250Attributes attrs5250 = (Hsr5250Attributes) ice.getExtendedAttributes();
			if (attrs5250.isKeyboardEntryInhibited()) {
				swtStyleMask |= SWT.READ_ONLY;
			}
		}
		
		if (isBiDi(contextAttributes.getCodePage())) {
			combo = SwtBiDiFactory.createVisualCombo(contextAttributes, widgetSettings, parent, swtStyleMask);
		} else {
			combo = new Combo(parent, swtStyleMask);
		}
				
		// setControlData ignores a null field, so a combo without a bound field carries no element
		// data keys.
		setControlData(combo, ice);

		// Only selection lists are read as ListItemComponentElements; any other list is treated as
		// function keys and its items are cast to FunctionKeyComponentElement.
		boolean sList = (list.type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")); //$NON-NLS-1$

		// always need to add a blank choice to allow for clearing
		combo.add(ZERO_LENGTH_STRING);

		int listCount = list.getElementCount();
		
		ListItemComponentElement blankSelection = null;
		// For selection lists the first real item is cloned and emptied (item and description
		// empty, mnemonic null) and stored under key 0, so the blank entry carries the same target
		// field as the list; function-key lists leave key 0 empty.
		if (sList) {
			for (int listCounter=1; listCounter<=listCount; listCounter++) {
				ComponentElement item = list.getElement(listCounter-1);
				if (item != null && item instanceof ListItemComponentElement) {
					if (!(item instanceof PlaceholderListItemComponentElement)) {
						blankSelection = (ListItemComponentElement)item.clone();
						blankSelection.setItem(ZERO_LENGTH_STRING);
						blankSelection.setMnemonic(null);
						blankSelection.setDescription(ZERO_LENGTH_STRING);
						combo.setData(ZERO, blankSelection);
						break;
					}
				}
			}
		}
		
		final String PROPERTY_LIST_ITEMS = "stringListItems"; //$NON-NLS-1$
		final String PROPERTY_SOURCE_STRING = "useString"; //$NON-NLS-1$
		// With the useString setting, a stringListItems value and a BiDi session, the caption is
		// converted from visual to logical order and the element's item value from logical to
		// visual. The element is changed in place, so the match below compares the converted
		// value.
		boolean useStringForList = CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,PROPERTY_SOURCE_STRING, false);
		String stringListItems = widgetSettings.getProperty(PROPERTY_LIST_ITEMS);
		String itemcaption="";
		int codepage = contextAttributes.getCodePage();
		boolean isDBCSSession = isDbcsCodePage(codepage);
		
		for (int listCounter=1; listCounter<=listCount; listCounter++) {
			ComponentElement item = list.getElement(listCounter-1);
			if (sList) {
				if (useStringForList && stringListItems != null && isBiDi(contextAttributes.getCodePage())) {
					//to get the logical caption.
					itemcaption = HTMLElementFactory.getCaption((ListItemComponentElement)item, captionType);
					itemcaption = contextAttributes.getHsrBidiServices().convertVisualToLogical(itemcaption, !contextAttributes.getHsrBidiServices().isRTLScreen(), true);
					
					//to get the logical item value and set it to the item to get it's index
					String itemvalue=((ListItemComponentElement)item).getItem();
					itemvalue = contextAttributes.getHsrBidiServices().convertLogicalToVisual(itemvalue, true, !contextAttributes.getHsrBidiServices().isRTLScreen());
					((ListItemComponentElement)item).setItem(itemvalue);
					combo.add(itemcaption);
				}else{
					combo.add(HTMLElementFactory.getCaption((ListItemComponentElement)item, captionType));
				}
			} else {
				combo.add(HTMLElementFactory.getCaption((FunctionKeyComponentElement)item, captionType));
			}
			
			// Placeholders are replaced by the blank clone, so choosing one acts like choosing the
			// blank entry.
			if (sList && blankSelection != null && item instanceof PlaceholderListItemComponentElement) {
				item = blankSelection;
			}
			
			// element data is keyed by its list position
			combo.setData(String.valueOf(listCounter), item);
		}
		// Preselection runs only when a field is bound; without one no entry is selected.
		if(ice != null) {
			// The field text is trimmed and, in DBCS sessions, DBCS-trimmed with its SO/SI spaces
			// removed by stripShifts. Since the comparison ignores case, a field holding abc with
			// surrounding spaces selects an item whose value trims to ABC.
			String componentText = ice.getText().trim();			
			if (isDBCSSession) {
				componentText = BaseTransformationFunctions.rightTrimStringDBCS(BaseTransformationFunctions.leftTrimStringDBCS(componentText));
				componentText = stripShifts(componentText.toCharArray());
			}
					
			// do not search the first element
			// in the list (index 0) because it may also
			// mistakenly match a blank input field
			int dropDownItemCount = combo.getItemCount();
			// When no item matches, index 0, the blank entry, is selected.
			int foundIndex = 0;
			if (dropDownItemCount > 1) {
				for (int i=1; i<dropDownItemCount; i++) {
					ComponentElement ce = (ComponentElement) combo.getData(String.valueOf(i));
					if (ce instanceof ListItemComponentElement) {
						String item = 
							((ListItemComponentElement) ce).getItem().trim();
						if (item.equalsIgnoreCase(componentText)) {
							foundIndex = i;
							break;
						}
					}
				}
			}
			combo.select(foundIndex);
		}
		
		// Only editable combos take the field colors.
		if (ice != null && (combo.getStyle() & SWT.READ_ONLY) == 0) {
			handleFieldColoring(combo, ice, 
				(IColorMapper) contextAttributes.get("colorMapper")); //$NON-NLS-1$			
		}
		handleControlStyling(combo);
		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			// Editable branch. The order matters: restrictions come before setTextLimit, and
			// addCursorPositionSupport comes after it because that method halves the current limit
			// for DBCS-only, pure and Unicode fields; setting the limit afterwards would undo the
			// halving.
			if ((combo.getStyle() & SWT.READ_ONLY) != SWT.READ_ONLY) {
				if (ice != null) {
					if (ice.is5250() && 
						CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,
							"enableCheckAttributes", true)) //$NON-NLS-1$
					{
						addCheckAttributesSupport(combo, ice);
					}
					// Restrictions apply to 3270 and 5250 fields and check attributes only to 5250
					// fields; both settings default to true.
					if ((ice.is3270() || ice.is5250()) &&
						CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,
								"enableInputRestrictions", true)) //$NON-NLS-1$
					{
						addInputRestrictionsSupport(combo, ice);
					}
					combo.setTextLimit(ice.getLength());
				}
									
				HostScreenDataModelManager dataModelManager = ((RcpContextAttributes) contextAttributes).getHostScreenDataModelManager();
				if (dataModelManager != null && ice != null) {
					// ice may be null at this point, and the binding below needs it, so it is
					// skipped without a field.
					addCursorPositionSupport(combo, ice);
					HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
					IModelAdapter modelAdapter = factory.getFieldAdapter(ice.getScreenId(),ice.getStartPos(), 0, ice.getLength());
					IControlAdapter controlAdapter = new ComboAdapter(combo, dataModelManager);
					dataModelManager.bindControlToModel(controlAdapter, modelAdapter);					
				}
			}			
			else {
				// Read-only branch. The auto-submit listener looks up the element stored under the
				// selected index: a list item gives its target, mnemonic and description, an input
				// element gives itself and its action key, and a function key is sent at once. A
				// command is sent only when both a target and an action were found.
				if (autoSubmit) {
					combo.addSelectionListener(new SelectionListener() {
						public void widgetDefaultSelected(SelectionEvent event) {
							// no default action
						}
	
						public void widgetSelected(SelectionEvent event) {
							String action = ""; //$NON-NLS-1$
							String desc = ""; //$NON-NLS-1$
							ComponentElement ce = null;
							InputComponentElement ice = null;

							// element data is keyed by the selected index
							try {
								// Any lookup or cast failure is swallowed and leaves ce null, so
								// the listener does nothing.
								ce = (ComponentElement) ((Combo) event.getSource()).getData(String.valueOf(((Combo)event.getSource()).getSelectionIndex())); 
							} catch (Exception ex) {}
							if (ce != null) {
								if (ce instanceof ListItemComponentElement) {
									if (!(ce instanceof PlaceholderListItemComponentElement)) {
										ListItemComponentElement lice =(ListItemComponentElement) ce;
										ice = lice.getTarget();
										action = lice.getMnemonic();
										desc = lice.getDescription();
									}
								}
								else if (ce instanceof InputComponentElement) {
									ice =(InputComponentElement)ce;
									action = ice.getActionKey();
								}
								else if (ce instanceof FunctionKeyComponentElement) {
									ice = null;
									FunctionKeyComponentElement fkce = (FunctionKeyComponentElement) ce;
									Action action1 = new SendCommandAction(fkce.getCaption(),fkce.getMnemonic(), sessionService);			
									action1.run();
								}
								
								// The blank clone has a null mnemonic, so selecting the blank
								// entry sends no command.
								if (ice != null && action != null) {
									Action action3 = new SendCommandAction(desc,action,sessionService);
									action3.run();
								}
							}
						}
					});
				}
			
				// The ice parameter is overwritten: this branch binds to the target found through
				// the key 0 element, which exists only for selection lists with at least one real
				// item, so function-key combos stay unbound.
				ice = null;
				ComponentElement ce = (ComponentElement)combo.getData("0"); //$NON-NLS-1$
				if (ce != null) {
					if (ce instanceof ListItemComponentElement) {
						if (!(ce instanceof PlaceholderListItemComponentElement)) {
							ListItemComponentElement lice =(ListItemComponentElement) ce;
							ice = lice.getTarget();
						}
					}
					else if (ce instanceof InputComponentElement) {
						ice =(InputComponentElement)ce;
					}
					else if (ce instanceof FunctionKeyComponentElement) {
						ice = null;
					}					
					
					if (ice != null) {		
						HostScreenDataModelManager dataModelManager = ((RcpContextAttributes) contextAttributes).getHostScreenDataModelManager();
						if (dataModelManager != null) {
							addCursorPositionSupport(combo, ice);
							HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
							IModelAdapter modelAdapter = factory.getFieldAdapter(ice.getScreenId(),ice.getStartPos(), 0, ice.getLength());
							IControlAdapter controlAdapter = new ComboAdapter(combo, dataModelManager);
							dataModelManager.bindControlToModel(controlAdapter, modelAdapter);
						}
					}
				}				
			}
		}
		
		return combo;
	}
	
	public Control createLabel(Composite parent,
							   FieldComponentElement fce,
							   boolean allowCursorPositioning)
	{
		return createLabel(parent, fce, allowCursorPositioning, null, null);
	}
	
	/**
	 * Renders a protected field; a null parent or field returns null. Hidden fields show spaces of
	 * the field's length. Text with image tags becomes a LabelImageComposite; otherwise
	 * ProtectedFieldControlCreator makes a Label when cursor positioning is off or a non-editable
	 * Text when it is on, and the Text path also gets a CursorPositionHandler.
	 */
	public Control createLabel(Composite parent,
							   FieldComponentElement fce,
							   boolean allowCursorPositioning,
							   Font defaultFont,
							   String actionKey) 
	{
		if (parent == null || fce == null) {
			return null;
		}
		Control control = null;
		
		ProtectedFieldControlCreator controlCreator =
		new ProtectedFieldControlCreator(allowCursorPositioning,
										 contextAttributes,
										 widgetSettings,
										 styleProvider,
										 false);
		
		String text =
			(fce.isHidden()) ?
			BaseTransformationFunctions.createEmptyString(fce.getLength()) :
			fce.getText();
		if (SwtTransformationFunctions.containsImageTag(text)) {
			control =
				createLabelImageComposite(parent, fce, allowCursorPositioning,
										  defaultFont, false);
		}
		else {
			control = controlCreator.createControl(parent); 
			
			// Only the Label text has its ampersands doubled, since a Label treats a single
			// ampersand as a mnemonic marker; the Text keeps the raw text and is limited to the
			// field length.
			if (control instanceof Label) {
				((Label)control).setText(handleAmpersands(text));
			}
			else if (control instanceof Text) {
				((Text)control).setText(text);
				((Text)control).setTextLimit(fce.getLength());
			}
			
			setControlData(control, fce);			
			//Now handle the color
			handleFieldColoring(control, fce,
				(IColorMapper) contextAttributes.get("colorMapper")); //$NON-NLS-1$
			handleControlStyling(control, defaultFont);		

			if (allowCursorPositioning &&
				contextAttributes instanceof RcpContextAttributes) {
				RcpContextAttributes attrs =
					(RcpContextAttributes) contextAttributes;

				HostScreenDataModelManager dataModelManager = ((RcpContextAttributes) contextAttributes).getHostScreenDataModelManager();
				if (dataModelManager != null) {
					IHostScreenDataAccessService dataAccessService = (IHostScreenDataAccessService) dataModelManager.getDataAccessService();

					if (dataAccessService != null) {
						CursorPositionHandler cursorPositionHandler =	new CursorPositionHandler(dataAccessService, attrs.getSessionService());
						cursorPositionHandler.setControl(control);
						cursorPositionHandler.setDBCSSession(isDbcsCodePage(contextAttributes.getCodePage()));
						cursorPositionHandler.setAccentedCharacters(useAccentedCharacters);
						cursorPositionHandler.setCodePage(contextAttributes.getCodePage());
					}
				}
			}		
		}
		
		// The action key is added after both branches, so an image composite also responds,
		// through mouse listeners on its children.
		addAction(control, actionKey);		
		return control;
	}

	/* Express text element in a Label textual form.
	 * param trimExtraSpacing removes leading and trailing spaces from
	 * the element text before displaying
	 */
	public Control createLabel(Composite parent,
		TextComponentElement tce,
		boolean trimExtraSpacing) {

		// Labels a text element; null text becomes an empty string so setText always gets a value.
		String labelText = tce.getText();
		
		// prevent NPE when the text element has no content
		if (null == labelText) {
		    labelText = ZERO_LENGTH_STRING;
		}
		
		// With trimming on, DBCS sessions use the DBCS-aware trims and other sessions the plain
		// ones, on both ends.
		if (trimExtraSpacing) {
			int codepage = contextAttributes.getCodePage();
			if (isDbcsCodePage(codepage)) {
				labelText =
					BaseTransformationFunctions.leftTrimStringDBCS(BaseTransformationFunctions.rightTrimStringDBCS(labelText));
			}
			else {
				labelText =
					BaseTransformationFunctions.leftTrimString(BaseTransformationFunctions.rightTrimString(labelText));
			}
		}
		
		Label label = isBiDi(contextAttributes.getCodePage()) 
						? (Label) SwtBiDiFactory.createVisualLabel(contextAttributes, widgetSettings, parent, 256)
						: new Label(parent, 256);
		
		label.setText(handleAmpersands(labelText));
		handleControlStyling(label);

		return label;
	}	
	
	/**
	 * Base hyperlink used by the other createLink methods: a FormToolkit from the context's
	 * formToolkitProvider is used when present, otherwise a plain underlined Hyperlink with the
	 * provider's Hyperlink style. Callers cast the result to Hyperlink.
	 */
	public Control createLink(Composite parent) {
		FormToolkit formToolkit = null;
		if (contextAttributes.containsKey("formToolkitProvider")) { //$NON-NLS-1$
			formToolkit = ((IFormToolkitProvider) contextAttributes.get("formToolkitProvider")).getFormToolkit(); //$NON-NLS-1$
		}
		
		Hyperlink link = null;
		if (formToolkit != null) {
			link = formToolkit.createHyperlink(parent, ZERO_LENGTH_STRING, SWT.NONE);
		}
		else {
			link = new Hyperlink(parent, styleProvider.getControlClassStyle(hyperlinkClass==null?(hyperlinkClass=classForName("org.eclipse.ui.forms.widgets.Hyperlink")):hyperlinkClass));
			link.setUnderlined(true);
		}
		
		handleControlStyling(link);

		return link;
	}
	
	//Express the fce given in enptui in a Link textual form.
	public Control createLink(Composite parent, EnptuiChoiceComponentElement ecce){
		// Link for an ENPTUI choice; activation sends enptuiselect- plus the start position only
		// when on-select actions exist, as createButton does for the same element.
		Hyperlink link = (Hyperlink) createLink(parent);
		
		link.setText(ecce.getText());	
		setControlData(link, ecce);
		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			if (sessionService != null) {
				link.addHyperlinkListener(new IHyperlinkListener() {
	
					// no default action
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
	
					public void linkActivated(HyperlinkEvent e) {
						Action action1 = null;
	
						if (ecce.getOnSelectActions() != null) {
							action1 = new SendCommandAction("enptuiselect-"+ecce.getStartPos(),sessionService); //$NON-NLS-1$
						}
	
						if (null != action1) {
							action1.run();
						}
					}
				});
			}
		}
		
		return link;
	}
	
	/**
	 * Link for a protected field that sends actionKey when activated. The image test runs on the
	 * text argument while the composite is built from the field's own text with link children;
	 * plain text gets a single Hyperlink with the field colors.
	 */
	public Control createLink(Composite parent, FieldComponentElement fce,
							  String text, String actionKey) {
		if (parent == null || fce == null) {
			return null;
		}
		Control control = null;
		
		if (SwtTransformationFunctions.containsImageTag(text))  {
			control = createLabelImageComposite(parent, fce, true, null, true);
			setControlData(control, fce);
		}
		else {		
			control = (Hyperlink)createLink(parent);
			((Hyperlink)control).setText(text);
			setControlData(control, fce);
			handleFieldColoring(control, fce,
						(IColorMapper) contextAttributes.get("colorMapper")); //$NON-NLS-1$
		}
		// A cursor handler is added in both cases, before the action listener.
		addCursorPositionHandler(control);
		addAction(control, actionKey);
		return control;
	}

	public Control createLink(Composite parent, FunctionKeyComponentElement fkce) {
		Hyperlink link = (Hyperlink)createLink(parent);
		// Unlike the other link methods, this one stores no element data on the link.
		link.setText(fkce.getCaption());
		
		if (contextAttributes instanceof RcpContextAttributes) {
			final RcpContextAttributes attrs =
				(RcpContextAttributes) contextAttributes;

			final ISessionService sessionService =
				attrs.getSessionService();

			if (null != sessionService) {
				// The link text is read when the listener is created, after the caption has been
				// set, so the command gets the caption.
				link.addHyperlinkListener(new SendCommandAction(link.getText(),fkce.getMnemonic(),sessionService));
			}
		}

		return link;
	}

	public Control createLink(Composite parent,
							  InputComponentElement ice) 
	{
		return createLink(parent, ice, null);
	}

	/**
	 * Link for an input field. actionKey has the form value|command: A|B gives selectVal A and
	 * autoSend B, while a key without a bar, or starting with one, sets neither; A| gives an empty
	 * command that is still sent. Activation puts the cursor at the field start, writes selectVal
	 * there when present, then sends autoSend when present.
	 */
	public Control createLink(Composite parent,
						InputComponentElement ice, String actionKey) 		
	{
		Hyperlink link = (Hyperlink) createLink(parent);		
		
		link.setText((ice.getCaption() != null) ? ice.getCaption() : ZERO_LENGTH_STRING); 	
		setControlData(link, ice);
		
		String selectVal, autoSend;
		if (null != actionKey) {
			int parsePos = actionKey.indexOf('|');
			if (parsePos > 0) {
				selectVal = actionKey.substring(0, parsePos);
				autoSend = actionKey.substring(parsePos+1);
			}
			else {
				selectVal = autoSend = null;
			}
		}
		else {
			selectVal = autoSend = null;
		}

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			if (sessionService != null) {
				link.addHyperlinkListener(new IHyperlinkListener() {
	
					// no default action
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
					public void linkActivated(HyperlinkEvent e) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						Action action1 = new SetCursorPositionAction(
								dataAccessService, ice.getStartPos(), ice.getScreenId());
						action1.run();
						
						if (null != selectVal) {
							Action action2 = new SetFieldValueAction(
									dataAccessService, ice.getScreenId(), selectVal, ice.getStartPos());		
							action2.run();
						}
							
						if (null != autoSend) {
							Action action3 = new SendCommandAction(autoSend,sessionService);
							action3.run();
						}
					}
				});
			}
		}
		
		return link;
	}

			
	public Control createLink(Composite parent,
                                                  ListItemComponentElement lice)
	{
		// Same three steps as the list-item button: cursor just past the value, value written at
		// the field start, mnemonic sent.
		Hyperlink link = (Hyperlink) createLink(parent);
		link.setText(lice.getDescription());

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			final InputComponentElement ice = lice.getTarget();

			if (ice != null) {
				setControlData(link, ice);
			}

			if (sessionService != null) {
				link.addHyperlinkListener(new IHyperlinkListener() {
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
					public void linkActivated(HyperlinkEvent e) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();

						if (ice == null) {
							return;
						}

						Action action1 = new SetCursorPositionAction(
							dataAccessService, ice.getStartPos()+lice.getItem().length(), ice.getScreenId());
						Action action2 = new SetFieldValueAction(dataAccessService,
							ice.getScreenId(), lice.getItem(), ice.getStartPos());
						Action action3 = new SendCommandAction(lice.getMnemonic(), sessionService);

						action1.run();
						action2.run();
						action3.run();
					}
				});
			}
		}

		return link;
	}

			
	/**
	 * Activation hands the href to Program.launch, which opens it with the program the operating
	 * system associates with it; null caption and URL become empty strings.
	 */
	public Control createLink(Composite parent, URLComponentElement uce) {
		Hyperlink link = (Hyperlink) createLink(parent);
		link.setText(
			(uce.getCaption() != null) ? uce.getCaption() : ""); //$NON-NLS-1$ 						
      link.setHref(
         (uce.getUrl() != null) ? uce.getUrl() : ""); //$NON-NLS-1$ 	         
      link.addHyperlinkListener(new IHyperlinkListener() {      	
         public void linkExited(HyperlinkEvent event) {}
         public void linkEntered(HyperlinkEvent event) {}
         public void linkActivated(HyperlinkEvent event) {
            if (event.getHref() != null) {
               Program.launch(event.getHref().toString());
            }
         }
      });		
						
		return link;
	}

	public Control createList(Composite parent,
								ComponentElementList list,
								String captionType)
	{
		return createList(parent, list, captionType, false, SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
	}
	
	public Control createList(Composite parent,
								ComponentElementList list,
								String captionType,
								boolean autoSubmit)
	{
		return createList(parent, list, captionType, autoSubmit, SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
	}
	
	/**
	 * List widget variant of createDropdown: index 0 is a blank entry with no stored element,
	 * items are stored under keys 1 to n, and the style combines the provider's Combo-class style
	 * with the caller's mask. The listener handles any list type and writes the chosen value into
	 * the field on every selection, sending a command only with autoSubmit.
	 */
	public Control createList(Composite parent,
								ComponentElementList list,
								String captionType,
								boolean autoSubmit, int swtStyleMask)
	{
		org.eclipse.swt.widgets.List listControl = null; 
			
		if (isBiDi(contextAttributes.getCodePage())) {
			listControl = SwtBiDiFactory.createVisualList(contextAttributes, widgetSettings, parent, 
				styleProvider.getControlClassStyle(comboClass==null?(comboClass=classForName("org.eclipse.swt.widgets.Combo")):comboClass, parent) | swtStyleMask);
		} else {
			listControl = new org.eclipse.swt.widgets.List (parent,
				styleProvider.getControlClassStyle(comboClass==null?(comboClass=classForName("org.eclipse.swt.widgets.Combo")):comboClass, parent) | swtStyleMask);
		}		
		
		boolean sList =
			list.type() ==
				ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement"); //$NON-NLS-1$

		// always need to add a blank choice to allow for clearing
		listControl.add(ZERO_LENGTH_STRING);

		int listCount = list.getElementCount();
		final String PROPERTY_LIST_ITEMS = "stringListItems"; //$NON-NLS-1$
		final String PROPERTY_SOURCE_STRING = "useString"; //$NON-NLS-1$
		boolean useStringForList = CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,PROPERTY_SOURCE_STRING, false);
		String stringListItems = widgetSettings.getProperty(PROPERTY_LIST_ITEMS);
		String itemcaption = ""; //$NON-NLS-1$
		
		for (int listCounter = 1; listCounter <= listCount; listCounter++) {
			ComponentElement item = list.getElement(listCounter - 1);
			
			if (sList) {
				if (useStringForList && stringListItems != null && isBiDi(contextAttributes.getCodePage())) {
					//to get the logical caption.
					itemcaption = HTMLElementFactory.getCaption((ListItemComponentElement)item, captionType);
					itemcaption = contextAttributes.getHsrBidiServices().convertVisualToLogical(itemcaption, !contextAttributes.getHsrBidiServices().isRTLScreen(), true);
					
					//to get the logical item value and set it to the item to get it's index
					String itemvalue=((ListItemComponentElement)item).getItem();
					itemvalue = contextAttributes.getHsrBidiServices().convertLogicalToVisual(itemvalue, true, !contextAttributes.getHsrBidiServices().isRTLScreen());
					((ListItemComponentElement)item).setItem(itemvalue);
					
					listControl.add(itemcaption);
				}else{
					listControl.add(HTMLElementFactory.getCaption((ListItemComponentElement)item, captionType));
				}		
			}
			else {
				listControl.add(HTMLElementFactory.getCaption((FunctionKeyComponentElement)item, captionType));
			}

			// element data is keyed by its list position
			listControl.setData(String.valueOf(listCounter), item);
			
			// Preselection runs inside the loop for each item and compares the caption just added,
			// not the item value, with the trimmed field text, ignoring case.
			boolean isDBCSSession = isDbcsCodePage(contextAttributes.getCodePage());
			
			// preselect the item matching the field content
			if (list instanceof SelectionComponentElement) {
				InputComponentElement ice = ((SelectionComponentElement)list).getField();
				
				if (ice != null) {
					String componentText = ice.getText().trim();
					if (isDBCSSession) {
						componentText = BaseTransformationFunctions.rightTrimStringDBCS(BaseTransformationFunctions.leftTrimStringDBCS(componentText));
						componentText = stripShifts(componentText.toCharArray());
					}
					// The last entry of getItems is the caption added in this pass.
					String itemText = listControl.getItems()[listControl.getItems().length-1];
					if (itemText.equalsIgnoreCase(componentText)) {
						listControl.setSelection(new String[]{itemText});
					}
				}
			}
		}
	
		// The listener is added whenever the context is an RcpContextAttributes; the data access
		// service is fetched again on each selection.
		if(contextAttributes instanceof RcpContextAttributes){
			final ISessionService sessionService = ((RcpContextAttributes) contextAttributes).getSessionService();
			listControl.addSelectionListener(new SelectionListener(){
				public void widgetDefaultSelected(SelectionEvent event) {
					// no default action
				}

				public void widgetSelected(SelectionEvent event){
					IHostScreenDataAccessService dataAccessService =	sessionService.getHostScreenDataAccessService();
					
					String token = ""; //$NON-NLS-1$
					String action = ""; //$NON-NLS-1$
					String desc = ""; //$NON-NLS-1$
					ComponentElement ce = null;
					InputComponentElement ice = null;
	
					// element data is keyed by the selected index
					try {
						// Selecting the blank entry at index 0 finds no stored element, and any
						// failure is swallowed, so nothing is written or sent.
						ce = (ComponentElement) ((org.eclipse.swt.widgets.List) event.getSource()).getData(String.valueOf(((org.eclipse.swt.widgets.List)event.getSource()).getSelectionIndex()));
					} catch (Exception ex) {}
					
					if(ce != null){
						if (ce instanceof ListItemComponentElement) {
							if (!(ce instanceof PlaceholderListItemComponentElement)) {
								ListItemComponentElement lice =(ListItemComponentElement) ce;
								ice = lice.getTarget();
								token = lice.getItem();
								action = lice.getMnemonic();
								desc = lice.getDescription();
							}
						}
						else if (ce instanceof InputComponentElement) {
							ice =(InputComponentElement)ce;
							token = ice.getText();
							action = ice.getActionKey();
						}
						else if (ce instanceof FunctionKeyComponentElement) {
							ice = null;
							FunctionKeyComponentElement fkce = (FunctionKeyComponentElement) ce;
							Action action1 = new SendCommandAction(fkce.getCaption(),fkce.getMnemonic(), sessionService);			
							action1.run();
						} 
	
						// Example: token 2 for a field at 161 puts the cursor at 162 and writes 2
						// at 161; the command follows only with autoSubmit.
						if(ice != null){
							Action action1 = new SetCursorPositionAction(dataAccessService,ice.getStartPos()+token.length(), ice.getScreenId());
							action1.run();							
							Action action2 = new SetFieldValueAction(dataAccessService, ice.getScreenId(),token , ice.getStartPos());
							action2.run();	
							
							if (autoSubmit) {
								Action action3 = new SendCommandAction(desc,action,sessionService);
								action3.run();
							}
						}
					}
				}
			});
		}
		
		handleControlStyling(listControl);
		return listControl;
	}

	public Control createRadioButton(Composite parent,
									 ComponentElement ce,
									 String captionType)
	{
		return createRadioButton(parent, ce, captionType, false, true);
	}

	public Control createRadioButton(Composite parent,
									 ComponentElement ce,
									 String captionType,
									 boolean autoSubmit)

	{
		return createRadioButton(parent, ce, captionType, autoSubmit, true);
	}

	/**
	 * Radio button for a list item, function key, input field or other element. The element itself
	 * is stored as the widget's plain data, and for list items and input fields the target field
	 * is also stored under the named keys. A list item's radio starts selected when its trimmed
	 * value equals the trimmed field text, ignoring case; with addActions in an RCP context the
	 * listener and a RadioButtonAdapter binding are added.
	 */
	public Control createRadioButton(Composite parent,
									 ComponentElement ce,
									 String captionType,
									 boolean autoSubmit,
									 boolean addActions)

	{
		Button radio = null; 
		int style = styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.RADIO;
		
		// autoSubmit adds the extra style bit 0x80000 to the radio style.
		if (autoSubmit) {
			style |= 0x80000;
		}
		
		if (isBiDi(contextAttributes.getCodePage())) {
			radio = SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, style);
		} else {
			radio = new Button (parent, style);
		}	
		
		// setData(Object) keeps the element as the widget's default data, apart from the keyed
		// values set by setControlData.
		radio.setData(ce);
		
		String caption = null;		
		if (ce instanceof ListItemComponentElement) {
			
			final String PROPERTY_LIST_ITEMS = "stringListItems"; //$NON-NLS-1$
			final String PROPERTY_SOURCE_STRING = "useString"; //$NON-NLS-1$
			boolean useStringForList = CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,PROPERTY_SOURCE_STRING, false);
			String stringListItems = widgetSettings.getProperty(PROPERTY_LIST_ITEMS);
			String itemcaption = ""; //$NON-NLS-1$
			
			// Same BiDi conversion as in the list methods; the element's item is changed in place
			// before the match below.
			if (useStringForList && stringListItems != null && isBiDi(contextAttributes.getCodePage())) {
				//to get the logical caption.
				itemcaption = 
					HTMLElementFactory.getCaption((ListItemComponentElement)ce, captionType);
				itemcaption = contextAttributes.getHsrBidiServices()
					.convertVisualToLogical(itemcaption, 
						!contextAttributes.getHsrBidiServices().isRTLScreen(), true);					
				//to get the logical item value and set it to the item to get it's index
				String itemvalue=((ListItemComponentElement)ce).getItem();
				itemvalue = contextAttributes.getHsrBidiServices()
					.convertLogicalToVisual(itemvalue, true, 
						!contextAttributes.getHsrBidiServices().isRTLScreen());
				((ListItemComponentElement)ce).setItem(itemvalue);
				caption = itemcaption;
			}else{
				caption = 
					HTMLElementFactory.getCaption((ListItemComponentElement)ce, captionType);
			}
			
			InputComponentElement ice = ((ListItemComponentElement)ce).getTarget();
			if (ice != null) {
				setControlData(radio, ice);
				
				int codepage = contextAttributes.getCodePage();	
				boolean isDBCSSession = isDbcsCodePage(codepage);

				String componentText = ice.getText().trim();	
				
				if (isDBCSSession) {
					componentText = BaseTransformationFunctions.rightTrimStringDBCS(BaseTransformationFunctions.leftTrimStringDBCS(componentText));				
					componentText = stripShifts(componentText.toCharArray());
				}
							
				// Example: item 1 and field text 1 with a leading space select the radio; without
				// a target field the selection is left as created.
				if(((ListItemComponentElement)ce).getItem().trim().equalsIgnoreCase(componentText)){
					radio.setSelection(true);
				}else{
					radio.setSelection(false);
				}
			}
	
		} else if (ce instanceof FunctionKeyComponentElement) {
			caption = HTMLElementFactory.getCaption((FunctionKeyComponentElement) ce, captionType);
		} else if (ce instanceof InputComponentElement) {
			caption = ((InputComponentElement) ce).getCaption();
			setControlData(radio, (InputComponentElement) ce);
		} else {
			// Elements of any other kind show their preview text.
			caption = ce.getPreviewText();
		}

		if (caption != null) {
			radio.setText(handleAmpersands(caption));
		}
		
		// Add selection handling and bind the radio button to its host field
		if (contextAttributes instanceof RcpContextAttributes && addActions) {
			// The session service is read once here; the listener repeats the element handling of
			// createList, including the function-key send and the autoSubmit command.
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			radio.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					// no default action
				}

				public void widgetSelected(SelectionEvent event) {
					IHostScreenDataAccessService dataAccessService =
						sessionService.getHostScreenDataAccessService();
					
					String token = ""; //$NON-NLS-1$
					String action = ""; //$NON-NLS-1$
					String desc = ""; //$NON-NLS-1$
					InputComponentElement ice = null;
					
					if (ce != null) { 
						if (ce instanceof ListItemComponentElement) {
							if (!(ce instanceof PlaceholderListItemComponentElement)) {
								ListItemComponentElement lice =(ListItemComponentElement) ce;
								ice = lice.getTarget();
								token = lice.getItem();
								action = lice.getMnemonic();
								desc = lice.getDescription();
							}
						} else if (ce instanceof InputComponentElement) {
							ice =(InputComponentElement)ce;
							token = ice.getText();
							action = ice.getActionKey();
						} else if (ce instanceof FunctionKeyComponentElement) {
							ice = null;
							FunctionKeyComponentElement fkce = (FunctionKeyComponentElement) ce;
							Action action1 = new SendCommandAction(fkce.getCaption(),fkce.getMnemonic(), sessionService);			
							action1.run();
						}
						
						if (ice != null) {
							Action action1 = new SetCursorPositionAction(dataAccessService,ice.getStartPos()+token.length(), ice.getScreenId());
							action1.run();
							Action action2 = new SetFieldValueAction(dataAccessService, ice.getScreenId(),token , ice.getStartPos());
							action2.run();
							
							if (autoSubmit) {
								Action action3 = new SendCommandAction(desc,action,sessionService);
								action3.run();
							}
						}
					}
				}
			});
			
			// Binding needs the target field and a data model manager; function-key radios and
			// placeholders stay unbound.
			if (ce != null) {
				InputComponentElement ice = null;
				if (ce instanceof ListItemComponentElement) {
					if (!(ce instanceof PlaceholderListItemComponentElement)) {
						ListItemComponentElement lice =(ListItemComponentElement) ce;
						ice = lice.getTarget();
					}
				}
				else if (ce instanceof InputComponentElement) {
					ice =(InputComponentElement)ce;
				}
				else if (ce instanceof FunctionKeyComponentElement) {
					ice = null;
				}
				if (ice != null)	{
					HostScreenDataModelManager dataModelManager = ((RcpContextAttributes) contextAttributes).getHostScreenDataModelManager();
					if (dataModelManager != null) {
						addCursorPositionSupport(radio, ice);
						HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
						IModelAdapter modelAdapter = factory.getFieldAdapter(ice.getScreenId(),ice.getStartPos(), 0, ice.getLength());
						IControlAdapter controlAdapter = new RadioButtonAdapter(radio, dataModelManager);
						dataModelManager.bindControlToModel(controlAdapter, modelAdapter);
					}
				}
			}
		}

		handleControlStyling(radio);
		return radio;
	}

	//RadioButton for enptui.
	public Control createRadioButton(Composite parent,
									 EnptuiChoiceComponentElement item) 		
	{
		// ENPTUI radio, given the extra style bit when the choice has on-select actions. Selecting
		// writes the choice's start position as text into the field at that position, for example
		// 300 for a choice at 300, clearing writes an empty string, and the enptuiselect command
		// follows when on-select actions exist.
		Button radio = null; 
		int style = styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.RADIO;
		
		if(item.getOnSelectActions() != null ){
			style |= 0x80000;
		}
		
		if (isBiDi(contextAttributes.getCodePage())) {
			radio = SwtBiDiFactory.createVisualButton(contextAttributes, widgetSettings, parent, style);
		} else {
			radio = new Button (parent, style);
		}	

		if(item != null) 
			radio.setText(item.getText()); 					
		
		setControlData(radio, item);
		
		// Initial state mirrors the element: selected if it is marked so, disabled if it is not
		// enabled or not cursorable.
		if(item.isSelected()) {
			radio.setSelection(true);
		}
		if(!item.isEnabled() || !item.isCursorable()) {
			radio.setEnabled(false);
		}

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			if (sessionService != null) {
				radio.addSelectionListener(new SelectionListener() {
				
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}

					public void widgetSelected(SelectionEvent event) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						Action action1, action2, action3 = null;
						
						if (((Button) event.getSource()).getSelection()) {
							action1 = new SetCursorPositionAction(dataAccessService,item.getStartPos(), item.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,item.getScreenId(), String.valueOf(item.getStartPos()), item.getStartPos());
						}
						else {
							action1 = new SetCursorPositionAction(dataAccessService,item.getStartPos(), item.getScreenId());
							action2 = new SetFieldValueAction(dataAccessService,item.getScreenId(), "", item.getStartPos()); //$NON-NLS-1$
						}						
						if(item.getOnSelectActions() != null )
							action3 = new SendCommandAction("enptuiselect-"+item.getStartPos(),sessionService); //$NON-NLS-1$
						action1.run();
						action2.run();						
						if (null != action3)
							action3.run();
					}
				});
			}
		}

		handleControlStyling(radio);
		return radio;
	}

	
	public ArrayList createRadioButtons(Composite parent,
										ComponentElementList cel,
										String captionType)
	{
		return createRadioButtons(parent, cel, captionType, false);
	}
	
	public ArrayList createRadioButtons(Composite parent,
										ComponentElementList cel,
										String captionType,
										boolean autoSubmit)
	{
		// Dispatches on the list's type: selection lists and ENPTUI selections have their own
		// overloads, and any other list is treated as function keys with one radio per element.
		if(cel.type() == 
			ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) //$NON-NLS-1$
		{
			return createRadioButtons(parent, 
				(SelectionComponentElement) cel, captionType, autoSubmit);
		}
		else if (cel.type() == 
			ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement")) //$NON-NLS-1$
		{
			return createRadioButtons(parent,
				(EnptuiSelectionComponentElement) cel, captionType);
		}
		else {
			ArrayList options = new ArrayList(cel.getElementCount());
	
			for (int i = 0; i < cel.getElementCount(); i++) {
				FunctionKeyComponentElement item =
					(FunctionKeyComponentElement) cel.getElement(i);
				options.add(createRadioButton(parent, item, captionType, autoSubmit));
			}
	
			return options;
		}
	}
	
	public ArrayList createRadioButtons(Composite parent,
										EnptuiSelectionComponentElement esce,
										String captionType)
	{	
		// Placeholder choices get an empty Label, so the returned list has one control per
		// element, in element order.
		ArrayList options = new ArrayList(esce.getListItems().getElementCount());
			
		ComponentElementList cel = esce.getListItems();
			
		for (int i = 0; i < cel.getElementCount(); i++) {
			EnptuiChoiceComponentElement item = (EnptuiChoiceComponentElement)cel.getElement(i);
			if (item.isPlaceholder()) {
				options.add(new Label(parent, SWT.NONE));
			}
			else {
				Control opt = createRadioButton(parent, item);
				options.add(opt);
			}
		}
		
		return options;
	}

	
	public ArrayList createRadioButtons(Composite parent,
										SelectionComponentElement sce,
										String captionType)
	{
		return createRadioButtons(parent, sce, captionType, false);
	}

	public ArrayList createRadioButtons(Composite parent,
										SelectionComponentElement sce,
										String captionType,
									 boolean autoSubmit)
	{
		ArrayList options =
		new ArrayList(sce.getListItems().getElementCount());

		ComponentElementList cel = sce.getListItems();
			
		for (int i = 0; i < cel.getElementCount(); i++) {
			ListItemComponentElement item =
			(ListItemComponentElement) cel.getElement(i);

			// Placeholders are detected by exact type, and each list item maps to either an empty
			// Label or a radio.
			if (item.type() ==
				ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) { //$NON-NLS-1$
				options.add(new Label(parent, SWT.NONE));
			}
			else {
				Control opt =
				createRadioButton(parent, item, captionType, autoSubmit);
				options.add(opt);
			}
		}
		return options;
}

	
	/**
	 * Builds a Slider for an ENPTUI scrollbar: range 0 to the element's total, thumb equal to its
	 * size, page increment equal to the thumb, selection at its scroll position. Arrow and page
	 * clicks send enptuiscroll commands at once, a finished drag sends one enptuislider command,
	 * and Home or End only move the slider back.
	 */
	public Control createScrollbar(Composite parent,
								   EnptuiScrollbarComponentElement esce)
	{
		boolean isVertScroller = false;
		
		// vertical scrollbar
		if (esce.isVertical()) {
			isVertScroller = true;
		}

		Slider scroller = new Slider(parent, (isVertScroller) ? SWT.VERTICAL : SWT.HORIZONTAL);
		
		scroller.setMinimum(0);
		scroller.setMaximum(esce.getTotal());
		scroller.setIncrement(1);
		scroller.setThumb(esce.getSize());
		// Reads the thumb back from the slider, which holds the value SWT actually accepted for
		// the range.
		scroller.setPageIncrement(scroller.getThumb());
		scroller.setSelection(esce.getScrollPos());
				
		// Captured once; every command and the Home and End reset are computed relative to it.
		final int initialPos = scroller.getSelection();

		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();

			if (sessionService != null) {
				scroller.addSelectionListener(new SelectionListener() {
					// Listener state: lastEvent remembers the previous event detail so that a
					// detail of 0 sends a drag command only right after a DRAG event, and
					// dragRange holds the signed distance of the finished drag.
					int lastEvent = 0;
					int dragRange = 0;
            
					public void widgetDefaultSelected(SelectionEvent event) {
						// no default action
					}                                                               
       
					public void widgetSelected(SelectionEvent event){
						Slider sl = (Slider)event.getSource();
						
						switch(event.detail){
							case 0: // 0 - slider has reached end of drag
								// Drag commands are only sent once the drag has finished.
								// If a drag was in progress, complete the processing.
								// Otherwise, it might be a different click.
								if (lastEvent == SWT.DRAG) {
									// Command form: enptuislider-start-V or H-thumb-position-thumb
									// size-D or U-distance, with the last three values scaled to
									// the usable rows. Example: thumb 10 gives 8 rows; with
									// maximum 100, start 20 and end 50 the thumb scales to 8*8/100
									// = 0, the start to 2 and the end to 5, so a vertical bar at
									// 1200 sends enptuislider-1200-V-10-2-0-D-3.
									StringBuffer slideCommand = new StringBuffer("enptuislider-");
									slideCommand.append(esce.getStartPos()+"-");
									slideCommand.append(esce.isVertical()?"V-":"H-");
									// Calculate scroll range adjust
									
									int rows = sl.getThumb()-2; // Calculate the usable range
									int max = sl.getMaximum(); // Keep values for calculation
									int selection = sl.getSelection();
									dragRange =  selection - initialPos;
	
									// Calculate the adjusted values
									int thumbColsAdj = rows*rows/max; // fit thumb region to screen
									int sliderPosAdj = calculateScreenPos(initialPos,max,rows);
									int dragRangeAdj = calculateScreenPos(selection,max,rows)-sliderPosAdj;	                      
									
									// A drag that ends at or above its start counts as up,
									// including no movement; the distance is always sent as a
									// positive number.
									if (dragRange > 0) {
										slideCommand.append(sl.getThumb()+"-");
										slideCommand.append(sliderPosAdj+"-");
										slideCommand.append(thumbColsAdj+"-");
										slideCommand.append("D-");
										slideCommand.append(Math.abs(dragRangeAdj));
									}
									else {
										slideCommand.append(sl.getThumb()+"-");
										slideCommand.append(sliderPosAdj+"-");
										slideCommand.append(thumbColsAdj+"-");
										slideCommand.append("U-");
										slideCommand.append(Math.abs(dragRangeAdj));
									}
									
									Action drag = new SendCommandAction(slideCommand.toString(),sessionService);
									drag.run();
									dragRange = 0; // reset position
								}
								// reset the event
								lastEvent = 0;
								break;

							case SWT.DRAG: // dragging
								lastEvent = SWT.DRAG;
								break;
								
							// Line up is sent only when the slider did not start at its minimum,
							// as enptuiscroll with the start position twice.
							case SWT.ARROW_UP: // Clicking of minor arrow                           
								lastEvent = SWT.ARROW_UP;

								if(initialPos > sl.getMinimum()){
									Action up_arrow = new SendCommandAction("enptuiscroll-"+esce.getStartPos()+"-"+esce.getStartPos(),sessionService);
									up_arrow.run();
								}
								break;

							case SWT.ARROW_DOWN: // Clicking of minor arrow
								lastEvent = SWT.ARROW_DOWN;

								// Line down is sent only when the thumb did not already reach the
								// maximum, as a scroll from the start to the end position.
								if(initialPos + sl.getThumb() < sl.getMaximum()){
									Action down_arrow = new SendCommandAction("enptuiscroll-"+esce.getStartPos()+"-"+esce.getEndPos(),sessionService);
									down_arrow.run();
								}
								break;
                           
							case SWT.PAGE_UP: // Clicking of major arrow
							{
								lastEvent = SWT.PAGE_UP;
								
								// First, store the position whether it is vertical of horizontal scroller
								int lineUpPos = esce.getStartPos();
								// Page up targets one screen row past the start on a vertical bar
								// and one column past it on a horizontal one; for start 500 on an
								// 80-column screen a vertical bar sends enptuiscroll-500-580.
								int pageUpPos = (esce.isVertical()) ? lineUpPos + esce.getScreenColumns() : lineUpPos + 1;
                                 
								Action up_page = new SendCommandAction("enptuiscroll-"+esce.getStartPos()+"-"+pageUpPos,sessionService);
								up_page.run();
								break;
							}

							case SWT.PAGE_DOWN: // Clicking of major arrow
							{
								lastEvent = SWT.PAGE_DOWN;
								
								int lineDownPos = esce.getEndPos();
								// Page down mirrors it from the end position: end minus the screen
								// width for vertical bars, end minus 1 for horizontal ones.
								int pageDownPos = (esce.isVertical()) ? lineDownPos - esce.getScreenColumns() : lineDownPos - 1;
                                 
								Action down_page = new SendCommandAction("enptuiscroll-"+esce.getStartPos()+"-"+pageDownPos,sessionService);
								down_page.run();
								break;
							}
																		
							// Home and End send nothing; the slider is put back at its position
							// from creation.
							case SWT.HOME: // return to the original position
								lastEvent = SWT.HOME;
								sl.setSelection(initialPos);
								break;
						
							case SWT.END: // return to the original position
								lastEvent = SWT.END;
								sl.setSelection(initialPos);
								break;
                          
							default: // unsupported selection, do nothing
								lastEvent = 0;
								break;
						}
					}
					/** Maps a slider position to a screen position within the
					 *  scrolling range, compensating for the integer division.
					 *  Pos is the position of the slide bar (top of thumb location)
					 *  Max is the maximum limit of the scrollbar (last column)
					 *  Rows is the range of the scrolling
					*/
					private int calculateScreenPos(int pos, int max, int rows){
						// Scales pos linearly into 1..rows. Example: pos 5, max 100, rows 8 gives
						// 40/100+1 = 1, which is raised to 2 because pos is above 0, so any
						// movement off the top maps past the first row; a result equal to rows is
						// lowered by one while pos is still below max - rows - 2.
						int screenPos = (pos*rows/max) + 1;
						
						if(screenPos == 1 && pos > 0){
							screenPos++;
						}
						else if (screenPos == rows && pos < (max - rows - 2)){
							screenPos--;
						}
						
						return screenPos;
					}
				});
			}
		}
		handleControlStyling(scroller);
		return scroller;
	}
	
	/**
	 * Submit button for a field, with no BiDi variant; selecting it may move the cursor and then
	 * sends the field's action key when one is set.
	 */
	public Control createSubmitButton(Composite parent,
								 FieldComponentElement fce) 		
	{
		Button submit = new Button(parent, styleProvider.getControlClassStyle(buttonClass==null?(buttonClass=classForName("org.eclipse.swt.widgets.Button")):buttonClass) | SWT.PUSH);
		
		setControlData(submit, fce);
		if (fce.getText() != null)
			submit.setText(handleAmpersands(fce.getText()));
		
		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService =
				((RcpContextAttributes) contextAttributes).getSessionService();
			
			if (sessionService != null) {
				submit.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent events) {
						// no default action
					}
			
					public void widgetSelected(SelectionEvent events) {
						IHostScreenDataAccessService dataAccessService =
							sessionService.getHostScreenDataAccessService();
						
						// A start position of 0 or less skips the cursor move but still sends the
						// key.
						if (fce.getStartPos() > 0) {
							Action action1 = new SetCursorPositionAction(dataAccessService,fce.getStartPos(), fce.getScreenId());
							action1.run();
						}
						
						if (fce.getActionKey() != null) {
							Action action2 = new SendCommandAction(fce.getActionKey(),sessionService);
							action2.run();
						}
					}
				});
			}
		}
		
		handleControlStyling(submit);
		return submit;
	}
	
	public Control createText(Composite parent, FieldComponentElement fce) {
		return createText(parent, fce, null);
	}
	
	/**
	 * Editable text for an input field. BiDi sessions first try a visual Text, from the session's
	 * BiDi store in RCP or the static factory otherwise; if that gives nothing, getControl builds
	 * a plain Text with an OverwriteHandler and sets the right-trimmed text and a limit of the
	 * field length. The steps then run in order: echo character, element data, cursor support and
	 * binding, field info, colors, styling, check attributes, restrictions, optional stripping and
	 * trimming, auto-advance.
	 */
	public Control createText(Composite parent, 
							  FieldComponentElement fce, Font defaultFont)	
	{
		// readOnly, default false, adds SWT.READ_ONLY to a plain Text and turns off editing for
		// whichever control is built.
		boolean readOnly = CommonFunctions.getSettingProperty_boolean(widgetSettings,"readOnly", false); //$NON-NLS-1$
		
		int codepage = contextAttributes.getCodePage();			
			
		Text control = null;
				
		if (isBiDi(codepage)) {

			if (contextAttributes instanceof RcpContextAttributes) {				
				SwtBiDiFactory bidiFactory = 
					(SwtBiDiFactory)((RcpContextAttributes)contextAttributes).getSessionService().getBiDiStore().get("bidi"); //$NON-NLS-1$
				// A missing BiDi factory in the session store leaves control null, so the plain
				// Text path below runs.
				if (bidiFactory != null)
					control = bidiFactory.createVisualText(contextAttributes, widgetSettings, parent, fce, codepage);								
			} else {				
				control = SwtBiDiFactory.createVisualText(contextAttributes, widgetSettings, parent, fce, codepage, null, null, false, null);								
			}
					
		}
		if (control == null) {

			int style = styleProvider.getControlClassStyle(textClass==null?(textClass=classForName("org.eclipse.swt.widgets.Text")):textClass, parent) |
				((readOnly) ? SWT.READ_ONLY : 0);
			
			control = (Text) getControl(textClass==null?(textClass=classForName("org.eclipse.swt.widgets.Text")):textClass, parent, style);
					
			// Example: ABC followed by three spaces becomes ABC; DBCS sessions then apply the DBCS
			// right trim as well.
			String data = BaseTransformationFunctions.rightTrimString(fce.getText());
			if (isDbcsCodePage(codepage)) {
				data = BaseTransformationFunctions.rightTrimStringDBCS(data);
			}
					
			control.setText(data);
			// The limit must be set before addCursorPositionSupport below, which halves it for
			// DBCS-only, pure and Unicode fields.
			control.setTextLimit(fce.getLength());
		}
		control.setEditable(!readOnly);
		// Hidden fields echo each character as an asterisk.
		if (fce.isHidden()) {
			control.setEchoChar('*');
		}

		setControlData(control, fce);
		if (contextAttributes instanceof RcpContextAttributes) {
			RcpContextAttributes attrs = (RcpContextAttributes) contextAttributes;
						
			HostScreenDataModelManager dataModelManager = attrs.getHostScreenDataModelManager();
			if (dataModelManager != null) {
				addCursorPositionSupport(control, fce);
				HostScreenModelAdapterFactory factory = (HostScreenModelAdapterFactory) dataModelManager.getModelAdapterFactory();
				IModelAdapter modelAdapter = factory.getFieldAdapter(fce.getScreenId(), fce.getStartPos(), 0, fce.getLength());
				IControlAdapter controlAdapter = new TextAdapter(control, dataModelManager);
				dataModelManager.bindControlToModel(controlAdapter, modelAdapter);				
			}
			
			// Add field info support
            if(attrs.getFieldInfoHandler() != null){
            	// Field info pairs the caption with the attribute keys from
            	// calculateFieldAttributeInfo.
            	FieldInfoHandler fieldInfoHandler = attrs.getFieldInfoHandler();
            	fieldInfoHandler.addSupportTo(control, createFieldInfo(fce));
            }
		}		
		
		handleFieldColoring(control, fce,
			(IColorMapper) contextAttributes.get("colorMapper")); //$NON-NLS-1$
		handleControlStyling(control, defaultFont);
		
		// Check attributes are 5250-only, restrictions apply to 3270 and 5250 fields, and both
		// settings default to on.
		if (fce.is3270() || fce.is5250()) { 
			if (fce.is5250() && 
				CommonScreenFunctions.getSettingProperty_boolean(
				widgetSettings, "enableCheckAttributes", true)) //$NON-NLS-1$
			{
				addCheckAttributesSupport(control, fce);
			}
			
			if (CommonScreenFunctions.getSettingProperty_boolean(
				widgetSettings, "enableInputRestrictions", true)) //$NON-NLS-1$
			{
				// For a Text built by getControl, overwriteHandler has just been replaced, so the
				// verifiers added here share this control's handler.
				addInputRestrictionsSupport(control, fce);
			}
        }

		// Trailing underscores are replaced by padding so the length stays the same;
		// handleFieldColoring also skips the underline painter when this setting is on.
		if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "stripUnderlinesOnInputs", false))
		{
			String newValue = stripUnderscoresFromValue(control.getText());
			control.setText(newValue);
		}
		// Trimming changes the text length and runs after underscore stripping, so trailing
		// underscores already turned into spaces are trimmed too.
		if (CommonScreenFunctions.getSettingProperty_boolean(widgetSettings, "trimSpacesOnInputs", false))
		{
			String newValue = trimSpacesFromValue(control.getText());
			control.setText(newValue);
		}
		if (contextAttributes instanceof RcpContextAttributes) {
			RcpContextAttributes attrs = (RcpContextAttributes) contextAttributes;
			// Auto-advance is added only when the handler accepts the control; it gets the SO/SI
			// flag before addSupportTo and the accented-character and code-page settings after.
			if (attrs.getAutoAdvanceHandler() != null) {
				AutoAdvanceHandler autoAdvanceHandler = attrs.getAutoAdvanceHandler();
				if (autoAdvanceHandler.canAddSupportTo(control)) {
					autoAdvanceHandler.setShowUnprotectedSosiSpace(showUnprotectedSosiSpace);
					autoAdvanceHandler.addSupportTo(control);
					autoAdvanceHandler.setAccentedCharacters(useAccentedCharacters);
					autoAdvanceHandler.setCodePage(contextAttributes.getCodePage());
				}
			}
		}
		
		return control;
	}
	
	public ContextAttributes getContextAttributes() {
		return contextAttributes;
	}
	
	public Properties getWidgetSettings() {
		return widgetSettings;
	}

	public void handleFieldColoring(Control control,
                                   FieldComponentElement fce) {
        handleFieldColoring(control, fce, null);
	}
    
    /**
     * Wrapping the control lets Controls and TableItems share one coloring path.
     */
    public void handleFieldColoring(Control control,
                                   FieldComponentElement fce,
                                   IColorMapper colorMapper) {
    	handleFieldColoring(new StyleableControl(control), fce, colorMapper);
    }
    
    public void handleFieldColoring(StyleableControl control, FieldComponentElement fce) {
    	handleFieldColoring(control, fce, null);
	}
    
    /**
     * Applies field colors. The mapper falls back to the context's colorMapper and then
     * DefaultColorMapper. With preserveColors (default true) the mapped field color becomes the
     * foreground; with mapExtendedAttributes (default true) reverse video uses the provider's
     * default background as foreground and the field color as background, and 5250 column
     * separators and underlines get painters. Colors that were set are flagged under
     * foregroundColorSet and backgroundColorSet.
     */
    public void handleFieldColoring(StyleableControl control, FieldComponentElement fce,
    								IColorMapper colorMapper) {
    	if (colorMapper == null) {  
    		if (getContextAttributes().get("colorMapper") != null) { //$NON-NLS-1$
     			colorMapper = (IColorMapper) getContextAttributes().get("colorMapper"); //$NON-NLS-1$
     		}
     	
     		if (colorMapper == null) {
	    		colorMapper = DefaultColorMapper.getInstance();
	    	}
    	}
    	// A TableItem is colored through its parent table, which also supplies the display; the
    	// wrapped object must be one of these two kinds.
    	Control actualControl = null;
    	if (control.getControl() instanceof Control) {
    		actualControl = (Control)control.getControl();
    	}
    	else if (control.getControl() instanceof TableItem) {    		
    		actualControl = ((TableItem)control.getControl()).getParent();
    	}
    	
    	Color fieldForegroundColor = 
    		ColorManager.getInstance(
    			actualControl.getDisplay()).getColor(colorMapper.mapColor(fce.getForegroundColor()));
    	
		Color newForegroundColor = null;
		Color newBackgroundColor = null;
		
		if (CommonFunctions.getSettingProperty_boolean(widgetSettings, "preserveColors", true)) {
    		newForegroundColor = fieldForegroundColor;
    	}

		if (CommonFunctions.getSettingProperty_boolean(widgetSettings,"mapExtendedAttributes", true) &&
    		fce.getExtendedAttributes() != null)
    	{
			if (fce.getExtendedAttributes().isReverseVideo()) {
				newBackgroundColor = fieldForegroundColor;
				newForegroundColor = styleProvider.getDefaultBackgroundColor();
				
				// Example: a black field in reverse video over a black default background would
				// leave both black, so the foreground becomes white; any other equal pair gets a
				// black foreground.
				if (newForegroundColor.equals(newBackgroundColor)) {
					// offset the foreground from the background
					// if the default fg and bg are the same
					
					if (newBackgroundColor.equals(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK))) {
						newForegroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
					}
					else {
						newForegroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
					}
				}
			}
			
			if (fce.getExtendedAttributes().is5250Field()) {
				Hsr5250Attributes attrs5250 =(Hsr5250Attributes) fce.getExtendedAttributes();
			
			
				// Combos and table cells never get the column separator painter.
				if (attrs5250.isColumnSeparator() &&
					!(actualControl instanceof Combo) &&
					!(control.getControl() instanceof TableItem))
				{
					new ColumnSeparatorPainter(actualControl);
				}
			} 

			// Underline painting is skipped for combos, table cells and whenever
			// stripUnderlinesOnInputs is on.
			if (fce.isUnderline() && !(actualControl instanceof Combo) &&
				!(control.getControl() instanceof TableItem) &&
				!CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,"stripUnderlinesOnInputs", false)) 
			{
				new UnderlinePainter(actualControl);
			}
    	}

    	if (newForegroundColor != null) {
            control.setForeground(newForegroundColor);
			control.setData("foregroundColorSet", Boolean.TRUE); //$NON-NLS-1$
	    }
		
		if (newBackgroundColor != null) {
	    	control.setBackground(newBackgroundColor);
			control.setData("backgroundColorSet", Boolean.TRUE); //$NON-NLS-1$
    	}
	}
    
    public void handleControlStyling(Control control) {
    	handleControlStyling(control, null);
    }
     
    public void handleControlStyling(Control control, Font defaultFont) {
    	handleControlStyling(new StyleableControl(control), defaultFont);
    }
    
    public void handleControlStyling(StyleableControl control) {
    	handleControlStyling(control, null);
    }
    
    /**
     * Sets the font and override colors; a null or disposed control is skipped. The base font is
     * the caller's default or the provider's font for the control; with overrideFont, each part
     * not given in the settings comes from the base font's first FontData, so Mono-(default)-12
     * keeps the base style. Override colors come last, so when called after handleFieldColoring,
     * as the create methods do, they replace the field colors.
     */
    public void handleControlStyling(StyleableControl control, Font defaultFont) {
    	if (control == null || control.isDisposed()) {
    		return;
    	}
    	
    	Control actualControl = null;
    	if (control.getControl() instanceof Control) {
    		actualControl = (Control)control.getControl();
    	}
    	else if (control.getControl() instanceof TableItem) {    		
    		actualControl = ((TableItem)control.getControl()).getParent();
    	}

    	boolean defaultFontSpecified = defaultFont != null;
    	
		if (defaultFont == null) {
			defaultFont = styleProvider.getControlFont(actualControl);
		}
        
		Font newFont = null;

        if (overrideFont) {
        	FontData defaultFontData = null;
    		// The base font data is read only when some part is missing, which is exactly when the
    		// lines below need it.
    		if (fontName == null || fontSize == -1 || fontStyle == -1) {
    			defaultFontData = defaultFont.getFontData()[0];
    		}
        	String tempFontName = (fontName == null) ? defaultFontData.getName() : fontName;
        	int tempFontSize = (fontSize == -1) ? defaultFontData.getHeight() : fontSize;
        	int tempFontStyle = (fontStyle == -1) ? defaultFontData.getStyle() : fontStyle;
        	
        	// Override fonts come from the FontManager of the factory's display.
        	newFont = FontManager.getInstance(display).getFont(tempFontName, tempFontSize, tempFontStyle);
        }
        
        control.setFont((newFont != null) ? newFont : defaultFont);
        // fontSet is recorded only for an override font or a caller-given default, not for the
        // provider's font.
        if (newFont != null || defaultFontSpecified) {
			control.setData("fontSet", Boolean.TRUE); //$NON-NLS-1$
        }
        
        if (overrideColor) {
    		if (foregroundColor != null) {
	            control.setForeground(foregroundColor);
				control.setData("foregroundColorSet", Boolean.TRUE); //$NON-NLS-1$
	    	}
			
    		if (backgroundColor != null) {
		    	control.setBackground(backgroundColor);
				control.setData("backgroundColorSet", Boolean.TRUE); //$NON-NLS-1$
		    }
        }
	}
    
    /**
     * Stores the generated element name, the element and its consumed screen region under fixed
     * keys; nothing is stored unless both arguments are non-null.
     */
    protected void setControlData(Control control, FieldComponentElement fce) {
    	if (control != null && fce != null) {
    		control.setData("elementName", generateElementName(fce)); //$NON-NLS-1$
    		control.setData("componentElement", fce); //$NON-NLS-1$
    		control.setData("screenRegion", fce.getConsumedRegion()); //$NON-NLS-1$
    	}
    }
    
    /**
     * Replaces the context and refreshes what depends on it: the SO/SI flag from the DBCS
     * settings, and the style provider from RcpContextAttributes or the controlStyleProvider key.
     * A non-RCP context without that key keeps the current provider, and a null result falls back
     * to DefaultControlStyleProvider.
     */
    public void setContextAttributes(ContextAttributes contextAttributes) {
    	this.contextAttributes = contextAttributes;
    	if (contextAttributes != null) {
    		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
    		if (dbcsSettings != null) {
    			showUnprotectedSosiSpace = CommonScreenFunctions.getSettingProperty_boolean(dbcsSettings,
    					"showUnprotectedSISOSpace", true); //$NON-NLS-1$
    		}
    		if (contextAttributes instanceof RcpContextAttributes) {
    			styleProvider = ((RcpContextAttributes) contextAttributes).getControlStyleProvider();
    		}
    		else if (contextAttributes.containsKey("controlStyleProvider")) { //$NON-NLS-1$
    			styleProvider = (IControlStyleProvider) contextAttributes.get("controlStyleProvider"); //$NON-NLS-1$
    		}
    	}
    	if (styleProvider == null) {
    		styleProvider = new DefaultControlStyleProvider();
    	}
    }
    
    /**
     * Resets all override state before parsing, so a later call never leaves earlier overrides
     * behind; a null settings object leaves every override off. Colors are converted with the
     * display, so setDisplay must come first.
     */
    public void setWidgetSettings(Properties widgetSettings) {
    	this.widgetSettings = widgetSettings;
    	overrideFont = false;
    	overrideColor = false;
    	fontName = null;
    	fontStyle = -1;
    	fontSize = -1;
    	foregroundColor = null;
    	backgroundColor = null;
    	if (widgetSettings != null) {
    		overrideFont = CommonFunctions.getSettingProperty_boolean(widgetSettings, "overrideFont", false); //$NON-NLS-1$
    		if (overrideFont) {
    			// font setting has the form name-style-size
    			String fontStr = widgetSettings.getProperty("font", null); //$NON-NLS-1$
    			// The font setting has the form name-style-size, and each part may be (default) or
    			// empty to keep the base font's value.
    			if (fontStr != null && !fontStr.trim().equals("")) { //$NON-NLS-1$
    				try {
    					String[] strs = fontStr.split("-"); //$NON-NLS-1$
    					// Names containing dashes are rejoined from all but the last two parts:
    					// My-Font-bold-10 splits into four, and the loop rebuilds My-Font, giving
    					// name My-Font, style bold and size 10.
    					if (strs.length > 3) {
    						// the font name itself contains dashes
    						String tmpFontStr = ""; //$NON-NLS-1$
    						for (int i = 0; i < strs.length - 2; i++) {
    							tmpFontStr = tmpFontStr + strs[i] + ((i == strs.length - 3) ? "" : "-"); //$NON-NLS-1$ //$NON-NLS-2$
    						}
    						strs = new String[] { tmpFontStr, strs[strs.length - 2], strs[strs.length - 1] };
    					}
    					// A string with fewer than three parts sets nothing.
    					if (strs.length == 3) {
    						if (!strs[0].equals("(default)") && !strs[0].equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
    							fontName = strs[0];
    						}
    						try {
    							if (!strs[1].equals("(default)") && !strs[1].equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
    								String tempFontStyle = strs[1];
    								if (tempFontStyle.equalsIgnoreCase("bold")) { //$NON-NLS-1$
    									fontStyle = SWT.BOLD;
    								}
    								else if (tempFontStyle.equalsIgnoreCase("italic")) { //$NON-NLS-1$
    									fontStyle = SWT.ITALIC;
    								}
    								else {
    									// Any style word other than bold or italic, case ignored,
    									// means normal.
    									fontStyle = SWT.NORMAL;
    								}
    							}
    						} catch (Exception ex) {}
    						try {
    							// A size that is not an integer leaves fontSize at -1 through the
    							// empty catch.
    							if (!strs[2].equals("(default)") && !strs[2].equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
    								fontSize = Integer.parseInt(strs[2]);
    							}
    						} catch (Exception ex) {}
    					}
    				} catch (Exception ex) {
    					ex.printStackTrace();
    				}
    			}
    		}
    		// Override colors come from the foregroundColor and backgroundColor strings; a null
    		// result means handleControlStyling leaves that color alone.
    		overrideColor = CommonFunctions.getSettingProperty_boolean(widgetSettings, "overrideColor", false); //$NON-NLS-1$
    		if (overrideColor) {
    			foregroundColor = SwtTransformationFunctions.convertColorStringToColor(display,
    					widgetSettings.getProperty("foregroundColor")); //$NON-NLS-1$
    			backgroundColor = SwtTransformationFunctions.convertColorStringToColor(display,
    					widgetSettings.getProperty("backgroundColor")); //$NON-NLS-1$
    		}
    	}
    }
    
    public void setDisplay(Display display) {
    	this.display = display;
    }
    
    /**
     * Makes the control for a protected field, either on its own or as the text parts of a
     * LabelImageComposite. Without cursor positioning it makes a Label, with createLink an
     * underlined Hyperlink, and otherwise a non-editable Text with an arrow cursor and system
     * color 22 as background. In BiDi sessions both the Label and the Text come from
     * SwtBiDiFactory.createVisualLabel.
     */
    private static class ProtectedFieldControlCreator implements IControlCreator {
    	
    	private boolean allowCursorPositioning;
    	private ContextAttributes contextAttributes;
    	private Properties widgetSettings;
    	private boolean createLink;
    	private IControlStyleProvider styleProvider;
    	
    	public ProtectedFieldControlCreator(boolean allowCursorPositioning,
    										ContextAttributes contextAttributes,
    										Properties widgetSettings,
    										IControlStyleProvider styleProvider,
    										boolean createLink) {
    		this.allowCursorPositioning = allowCursorPositioning;
    		this.contextAttributes = contextAttributes;
    		this.widgetSettings = widgetSettings;
    		this.styleProvider = styleProvider;
    		this.createLink = createLink;
    	}
    	
    	public Control createControl(Composite parent) {
    		Control newControl = null;
			if (!allowCursorPositioning) {
				newControl =
					SwtElementFactory.isBiDi(contextAttributes.getCodePage()) ? 
						(Label) SwtBiDiFactory.createVisualLabel(contextAttributes, widgetSettings, parent, 256) :
						new Label(parent, 256);
			}
			else if (createLink) {
				Hyperlink link = new Hyperlink(parent,
					styleProvider.getControlClassStyle(hyperlinkClass == null ?
							(hyperlinkClass = classForName("org.eclipse.ui.forms.widgets.Hyperlink")) : hyperlinkClass));
				link.setUnderlined(true);
				
				newControl = link;
			}
			else {
				Text text = SwtElementFactory.isBiDi(contextAttributes.getCodePage()) ? 
					(Text) SwtBiDiFactory.createVisualLabel(contextAttributes, widgetSettings, parent, SWT.READ_ONLY) :
					new Text(parent, SWT.NONE);
 
				text.setEditable(false);
				text.setCursor(parent.getDisplay().getSystemCursor(SWT.CURSOR_ARROW));
				text.setBackground(parent.getDisplay().getSystemColor(22));
				newControl = text;
			}
			
			return newControl;
    	}
    }

	/**
	 * This method strips off trailing underscores from the given string and
	 * pads the new string with spaces to its original length.
	 * 
	 * @param oldValue The old String
	 * @return The string with no trailing underscores
	 * 
	 */
	public String stripUnderscoresFromValue(String oldValue)
	{
		// Only trailing underscores count: A_B has none at its end and is returned unchanged,
		// while AB__ keeps its length of 4 with two padding characters from createEmptyString.
		String newValue;
		int newLength;
		
		if (oldValue != null && oldValue.indexOf('_') != -1)
		{
			newLength = oldValue.length();
			for (int i = oldValue.length() - 1;
				i >= 0 && oldValue.charAt(i) == '_'; i--)
			{
				newLength--;
			}
						
			if (newLength != oldValue.length())
			{
				newValue = oldValue.substring(0, newLength) +
				  BaseTransformationFunctions.createEmptyString(oldValue.length() - newLength);
				return newValue;
			}
		}
		return oldValue;
	}
	
	/**
	 * Removes the SO/SI placeholder spaces that border DBCS characters.
	 */
	public String stripShifts(char[] buffer) {
		// Removes a leading space before a DBCS character, a trailing space after one, and any
		// inner space lying between a DBCS and a non-DBCS character. Without DBCS settings no
		// character counts as DBCS and the text comes back unchanged. Example with X and Y as DBCS
		// characters: A XY B becomes AXYB.
		IDBCSSettings dbcsObj = contextAttributes.getDBCSSettings();
		int cp = contextAttributes.getCodePage();
		String codePageString = String.valueOf(cp);
		
		// Reads the accented-character setting from the context again instead of using the field;
		// both come from the same key.
		boolean useAccentedCharacters = false;
		Boolean uac = (Boolean)contextAttributes.get("useAccentedCharacters"); //$NON-NLS-1$
		if (uac != null) {
			useAccentedCharacters = uac.booleanValue();
		}
					
		StringBuffer sb = new StringBuffer();
		
		sb.append(buffer);
		
		int size = sb.length();
		
		// Single-character text skips the end checks, and the loop below does not run for it
		// either.
		if (size > 1) {
			if (sb.charAt(0) == ' ' && dbcsObj != null &&
				dbcsObj.isDBCSChar(sb.charAt(1), codePageString, false, useAccentedCharacters))
			{
				sb.deleteCharAt(0);
				size--;
			}
			if (sb.charAt(size-1) == ' ' && dbcsObj != null &&
				dbcsObj.isDBCSChar(sb.charAt(size-2), codePageString, false, useAccentedCharacters))
			{
				sb.deleteCharAt(size-1);
				size--;
			}
		}
		// After a deletion i is not stepped back, so the character that moved into position i is
		// not tested; of two spaces after a DBCS character, only the first is removed.
		for (int i=1; i<size-1; i++) {
			if (sb.charAt(i) == ' ')
			{
				boolean isPrevCharDBCS = false;
				boolean isNextCharDBCS = false;
				if (dbcsObj != null) {
					isPrevCharDBCS = dbcsObj.isDBCSChar(sb.charAt(i-1), codePageString, false, useAccentedCharacters);
					isNextCharDBCS = dbcsObj.isDBCSChar(sb.charAt(i+1), codePageString, false, useAccentedCharacters);
				}

				if ((!isPrevCharDBCS && isNextCharDBCS) || 
					(isPrevCharDBCS && !isNextCharDBCS))
				{
					sb.deleteCharAt(i);
					size --;
				}
			}
		}
			
		return sb.toString();
	}
	
	/**
	 * This method strips off leading or trailing spaces from the given string.
	 * 
	 * @param oldValue The old String
	 * @return The string with no leading or trailing spaces
	 * 
	 */
	public String trimSpacesFromValue(String oldValue)
	{
		// Only strings that contain a space are trimmed; a string with a leading tab but no space
		// is returned unchanged, although String.trim would remove the tab.
		String newValue;
		if (oldValue != null && oldValue.indexOf(' ') != -1)
		{
			newValue = oldValue.trim();
			return newValue;
		}
		return oldValue;
	}

	/** Escape all ampersands "&" with two ampersands "&&" so that SWT does
	 *  not draw an underline
	 */
	public String handleAmpersands(String text) {
		// Example: A&B becomes A&&B; null and text without ampersands are returned as they are.
		if (text == null || text.indexOf('&') == -1) {
			return text;
		}
		StringBuffer buffer = new StringBuffer(text.length() + 1);
		for (int i=0; i<text.length(); i++) {
			if (text.charAt(i) == '&') {
				//Escape each ampersand so it is not interpreted
				//by SWT as an underline indicator.
				buffer.append('&');
			}
			buffer.append(text.charAt(i));
		}
		return buffer.toString();
	}

    /**
     * Adjusts the text limit and content of a DBCS only field.
     * When the SO/SI spaces are shown, the content gets a leading space
     * (and a trailing one when the field is full) and the text limit is
     * widened accordingly; otherwise only leading spaces are stripped.
     */
    public void  checkContentForDBCSOnlyField(Control control) {
		// set actual text length to be displayed out of the limit
		try {
			// Example: a limit of 22 becomes (22-2)/2 = 10 before the text is read.
			if (control instanceof Text) {		
				((Text)control).setTextLimit((((Text)control).getTextLimit()-2)/2);
			}
			else if (control instanceof Combo) {
				((Combo)control).setTextLimit((((Combo)control).getTextLimit()-2)/2);			
			} 
		}
		catch (IllegalArgumentException e) {
			// Ignore invalid argument for limit
		}

		String controlStr = ZERO_LENGTH_STRING;
		String resultText = ZERO_LENGTH_STRING;
		int fieldlength=0;
		if (control instanceof Text) {
			controlStr = ((Text)control).getText();
			fieldlength = ((Text)control).getTextLimit();
		}
		else if (control instanceof Combo) {
			controlStr = ((Combo)control).getText();	
			fieldlength = ((Combo)control).getTextLimit();
		}
		
		//remove spaces before the first "DBCS char"
		controlStr = BaseTransformationFunctions.leftTrimString(controlStr);
		
		// With SO/SI spaces shown and a limit of 10 after the cut above: empty text becomes one
		// space with limit 11, text filling all 10 places becomes space, text, space with limit
		// 12, and shorter text gets only the leading space with the limit unchanged.
		if (showUnprotectedSosiSpace == true )
		{
			if (controlStr.length() == 0) {
				fieldlength++;
				resultText = " ";
			}
			else if (controlStr.length() == fieldlength) {
				fieldlength=fieldlength+2;
				resultText = " " + controlStr + " ";
			}
			else {
				resultText = " " + controlStr ;
			}
			
			if (control instanceof Text) {
				((Text)control).setText(resultText);
				((Text)control).setTextLimit(fieldlength);
			}
			else if (control instanceof Combo) {
				((Combo)control).setText(resultText);
				((Combo)control).setTextLimit(fieldlength);			
			}
		}
		else
		{
			// With spaces hidden only the left-trimmed text is set back and the limit stays.
			if (control instanceof Text) {
				((Text)control).setText(controlStr);
			}
			else if (control instanceof Combo) {
				((Combo)control).setText(controlStr);
			}
		}

    }
	
	/**
	 * This method is called by the factory when field has
	 * DBCS Open attribute set
	 * 
	 * It pads DBCS content with SO/SI spaces, or removes the spaces
	 * around DBCS characters when the SOSI setting is set to false.
	 * 
	 * It expects to be passed either a Combo or a Text
	 */
	public void checkContentForDBCSOpenField(Control control)	
	{
		// Reworks DBCS-open text. Width is counted as two places per DBCS character and one for
		// anything else. With SO/SI shown, text whose first or last character is DBCS gains a
		// space on that side; with them hidden, spaces next to DBCS characters are removed. When
		// the counted width exceeds the limit, the limit is set again.
		String controlStr = ZERO_LENGTH_STRING;
		String resultText = ZERO_LENGTH_STRING;
		int fieldlength = 0;
		int newlength = -1;
		int codepage = contextAttributes.getCodePage();
		
		if (control instanceof Text) {
			controlStr = ((Text)control).getText();
			fieldlength = ((Text)control).getTextLimit();
			resultText = controlStr;
		}
		else if (control instanceof Combo) {
			controlStr = ((Combo)control).getText();
			fieldlength = ((Combo)control).getTextLimit();
			resultText = controlStr;
		}

		int SOSIcount = 0;
		int size = controlStr.length();
		int countlength1 = 0;
		int countlength2 = 0;

		// A single DBCS character with spaces shown becomes space, character, space.
		if (showUnprotectedSosiSpace == true && size == 1 &&
			Util.isDBCSChar(controlStr.charAt(0), Integer.toString(codepage), false, useAccentedCharacters)) {
				resultText =" " + controlStr + " ";
		}
		else {

			// The size tests use the length before any padding.
			if (size > 1 && Util.isDBCSChar(controlStr.charAt(0), Integer.toString(codepage), false, useAccentedCharacters))
			{
				controlStr = " " + controlStr;
			}

			if (size > 1 && Util.isDBCSChar(
				controlStr.charAt(controlStr.length()-1), Integer.toString(codepage), false, useAccentedCharacters)) {
				controlStr = controlStr + " ";
			}
				
			// countlength1 ends as the full width of the padded text and countlength2 as the width
			// before its last character; space, X, Y, space with X and Y as DBCS characters gives
			// 6 and 5.
			for (int i=0; i < controlStr.length(); i++) {
				countlength2= countlength1;
				if (Util.isDBCSChar(controlStr.charAt(i), Integer.toString(codepage), false, useAccentedCharacters))
				{
					countlength1 = countlength1 + 2;
				}
				else {
					countlength1 = countlength1 + 1;
				}
			}

			StringBuffer sb = new StringBuffer();
			sb.append(controlStr);
			int sbsize= sb.length();
				
			// Removes spaces beside DBCS characters and counts them in SOSIcount; when the space
			// before is removed, i steps back so the shifted characters are checked again.
			// Example: space, X, Y, space becomes XY with SOSIcount 2.
			for (int i=1; i<sbsize-1; i++) { 
				if (Util.isDBCSChar(sb.charAt(i), Integer.toString(codepage), false, useAccentedCharacters))
				{
					if (sb.charAt(i+1) == ' ') {
						sb.deleteCharAt(i+1);
						sbsize--;	
						SOSIcount++;							
					}
					if (sb.charAt(i-1) == ' ') {
						sb.deleteCharAt(i-1);	
						i--;
						sbsize--;					
						SOSIcount++;				
					}
				}
			}	

			// newlength is tested below only for being above -1, which marks that the width
			// exceeded the limit.
			if (countlength1 > fieldlength) {
				if (showUnprotectedSosiSpace == true) {
					newlength =countlength2;
				}
				else {
					newlength =countlength2 - SOSIcount;
				}
			}
			// Shown spaces keep the padded text; hidden spaces take the stripped copy.
			if (showUnprotectedSosiSpace == true) {
				resultText = controlStr;
			}
			else {
				resultText = sb.toString();
			}
		}

		if (control instanceof Text) {	
			((Text)control).setText(resultText);
			if (newlength > -1)	{			
				((Text)control).setTextLimit(fieldlength);
			}						
		}
		else if (control instanceof Combo) {
			((Combo)control).setText(resultText);
			if (newlength > -1)	{
				((Combo)control).setTextLimit(fieldlength);
			}
		}			
	}

	/**
	 * This method is called by the factory when field has
	 * DBCS Either attribute is set.  The field may contain
	 * either SBCS or DBCS characters.  When the content starts
	 * with a DBCS character and SO/SI spaces are shown, the
	 * content is padded with a space on each side.
	 * @param control
	 */
	public void checkContentForDBCSEitherField(Control control)	
	{
		String controlStr = ZERO_LENGTH_STRING;
		String resultText = ZERO_LENGTH_STRING;
		int fieldlength = 0;
		int newlength = -1;
		int codepage = contextAttributes.getCodePage();

		if (control instanceof Text) {
			controlStr = ((Text)control).getText();
			fieldlength = ((Text)control).getTextLimit();
			resultText = controlStr;
		}
		else if (control instanceof Combo) {
			controlStr = ((Combo)control).getText();
			fieldlength = ((Combo)control).getTextLimit();
			resultText = controlStr;
		}

		// Only content that starts with a DBCS character is changed. With spaces shown the limit
		// is widened before the padded text is set, which setText would otherwise cut to the old
		// limit; with spaces hidden the field length stays the limit, so SBCS text may still fill
		// the field.
		if (controlStr.length() != 0 && Util.isDBCSChar(controlStr.charAt(0), Integer.toString(codepage), false, useAccentedCharacters))
		{
			// Example with X and Y as DBCS characters, limit 10 and spaces shown: the limit
			// becomes 12 and the text space, X, Y, space. With spaces hidden on a code page other
			// than 1390 or 1399, newlength is (10-2)/2 = 4, but no limit is set in that case.
			boolean isSupportSurrogate = (codepage == 1399 || codepage == 1390);
			if(!isSupportSurrogate) {
				newlength = fieldlength - 2;
				newlength = newlength/2;
			}
			if (showUnprotectedSosiSpace == true) {
				newlength = fieldlength + 2;
				resultText =" " + controlStr + " ";
			}

			if (control instanceof Text) {	
				if (showUnprotectedSosiSpace == true)	{			
					((Text)control).setTextLimit(newlength);
				}						
				((Text)control).setText(resultText);
			}
			else if (control instanceof Combo) {
				if (showUnprotectedSosiSpace == true)	{
					((Combo)control).setTextLimit(newlength);
				}
				((Combo)control).setText(resultText);
			}					
		}
	}
	
	/**
	 * The description is the caption only for input elements; other fields get null.
	 */
	protected FieldInfo createFieldInfo(FieldComponentElement fce){
		String desc = null;
		if (fce instanceof InputComponentElement){
			desc = ((InputComponentElement)fce).getCaption();
		}
		return new FieldInfo(desc, calculateFieldAttributeInfo(fce));
	}
	
	/**
	 * These overloads delegate to HatsHTMLElementFactory, so SWT controls carry the same element
	 * names as the HTML rendering.
	 */
	public static String generateElementName(EnptuiSelectionComponentElement esce) {
		return HatsHTMLElementFactory.generateElementName(esce);
	}
	
	public static String generateElementName(EnptuiChoiceComponentElement ecce) {
		return HatsHTMLElementFactory.generateElementName(ecce);		
	}

	public static String generateElementName(FieldComponentElement fce) {
		return HatsHTMLElementFactory.generateElementName(fce);
	}	

	public static String generateElementName(int startPos, int length) {
		return HatsHTMLElementFactory.generateElementName(startPos, length);						
	}

	public static String generateElementName(int startPos, int length, int screenId) {
		return HatsHTMLElementFactory.generateElementName(startPos, length, screenId);
  	}
	
	/**
	 * True only for code pages 424, 420 and 803; every visual BiDi widget choice in the factory
	 * depends on it.
	 */
	public static boolean isBiDi(int codepage) {
		if (codepage == 424 || codepage == 420 || codepage == 803) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if passed codepage is one of the known two byte codepages
	 *     
	 * @param codepage the codepage to check for double byteness
	 * @return true if it is a known double byte codepage
	 */
	public static boolean isDbcsCodePage(int codepage) {
		// Drives the DBCS trims, IME modes, verifiers and SO/SI handling above; any page outside
		// this list is treated as single-byte.
		boolean result = false;
		if (codepage == 290  || codepage == 930  ||
			codepage == 933  || codepage == 935  ||
			codepage == 937  || codepage == 939  ||
			codepage == 942  || codepage == 948  ||
			codepage == 949  || codepage == 950  ||
			codepage == 964  || codepage == 1364 ||
			codepage == 1371 || codepage == 1381 ||
			codepage == 1388 || codepage == 1390 ||
			codepage == 1399) result = true;
		return result;
	}

	/**
	 * Creates an element factory instance.  
	 * 
	 * @param contextAttributes the ContextAttributes
	 */
	public static SwtElementFactory newInstance(ContextAttributes contextAttributes,
					Properties widgetSettings, Display display) {
		// The only way to get a factory, since the constructor is private.
		return new SwtElementFactory(contextAttributes, widgetSettings, display);
	}
        
	/**
	 * True only when overrideFont is on and at least one of name, style or size was parsed.
	 */
	public boolean isFontOverridden() {
		return overrideFont && (fontName != null || fontSize != -1 || fontStyle != -1);
	}
    
	public boolean isBackgroundColorOverridden() {
		return overrideColor && backgroundColor != null;
	}

	public boolean isForegroundColorOverridden() {
		return overrideColor && foregroundColor != null;
	}
	
	/**
	 * Create a LabelImageComposite from given text.
	 * 
	 * @param parent parent composite
	 * @param text text
	 * @return label image composite
	 */
	public LabelImageComposite createLabelImageComposite(Composite parent, String text) {
		// Splits the text into strings and images, loading images from the context's resource
		// folder with its class loader, then styles the composite.
		ClassLoader classLoader = contextAttributes.getClassLoader();
		LabelImageComposite ret = new LabelImageComposite(parent,
			LabelImageComposite.createStringImageArray(text,
				parent.getDisplay(),
				contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
				classLoader));
		handleControlStyling(ret);
		return ret;
	}
	
	private LabelImageComposite createLabelImageComposite(Composite parent,
		 FieldComponentElement fce, 
		 boolean allowCursorPositioning,
		 Font defaultFont,
		 boolean createLink)
	{
		// Builds the composite's text parts with ProtectedFieldControlCreator, then tags and
		// colors every child with the field, applying the caller's font to the children only when
		// one is given; the composite itself gets the default styling.
		if (parent == null || fce == null) {
			return null;
		}
		
		ProtectedFieldControlCreator controlCreator =
		new ProtectedFieldControlCreator(allowCursorPositioning,
		contextAttributes,
		widgetSettings,
		styleProvider,
		createLink);
		ClassLoader classLoader = contextAttributes.getClassLoader();
		Object[] parts = LabelImageComposite.createStringImageArray(fce.getText(),
			parent.getDisplay(),
			contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
			classLoader);
		LabelImageComposite ret = new LabelImageComposite(parent, parts, controlCreator);
		Control[] children = ret.getChildren();
		for (int i = 0; i < children.length; i++) {
			setControlData(children[i], fce);
		
			handleFieldColoring(children[i], fce,
				(IColorMapper) contextAttributes.get("colorMapper")); //$NON-NLS-1$
		
			if (defaultFont != null) {
				handleControlStyling(children[i], defaultFont);
			}
		}
	
		handleControlStyling(ret);
		
		return ret;
	}
	
	/**
	 * Replaces the button text with the image named by the src of its first image tag. It returns
	 * true once a src is found, even when the image fails to load and the text is kept.
	 */
	public boolean handleImageReplacement(Button button)
	{
		boolean ret = false;
		
		if (button == null) {
			return ret;
		}
		
		if (EmbeddedTagParser.containsTag(button.getText())) {
			String[] imageTags = SwtTransformationFunctions.getImageTags(button.getText());
			if (imageTags != null && imageTags.length > 0) {
				String imageName = SwtTransformationFunctions.getTagAttributeValue(imageTags[0], "src");
				if (imageName != null) {
					ClassLoader classLoader = contextAttributes.getClassLoader();
					Image image = ImageManager.getInstance(button.getDisplay()).getImage(imageName,
						contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
						classLoader);
					if (image != null) {
						button.setText("");
						button.setImage(image);
					}

					ret = true;
				}
			}
		}
		return ret;
	}

	public boolean handleImageReplacement(TableColumn tableColumn)
	{
		boolean ret = false;
		
		// In BiDi sessions the span from the last '>' before the fixed eight-character marker
		// through the end of that marker is reversed in place, before the tag check below.
		if (isBiDi(contextAttributes.getCodePage())) {
		    //column header case
            String caption = tableColumn.getText();
            int inxEnd = caption.indexOf("CRS GMI<");

			if(inxEnd >= 0){

	            int inxStart = caption.lastIndexOf(">", inxEnd);
				inxEnd += 8;
						
	            StringBuffer tmp = new StringBuffer(caption.substring(inxStart, inxEnd));
	            //reverse the string
	            tmp.reverse();
	            String newcaption = caption.substring(0, inxStart)+ tmp.toString() + caption.substring(inxEnd);

				tableColumn.setText(newcaption);
			}
		 }
		
		if (tableColumn == null) {
			return ret;
		}
		
		if (EmbeddedTagParser.containsTag(tableColumn.getText())) {
			String[] imageTags = SwtTransformationFunctions.getImageTags(tableColumn.getText());
			if (imageTags != null && imageTags.length > 0) {
				String imageName = SwtTransformationFunctions.getTagAttributeValue(imageTags[0], "src");
				if (imageName != null) {
					ClassLoader classLoader = contextAttributes.getClassLoader();
					Image image = ImageManager.getInstance(tableColumn.getDisplay()).getImage(imageName,
						contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
						classLoader);
					// Unlike the button variant, true is returned only when the image was loaded
					// and set.
					if (image != null) {
						tableColumn.setText("");
						tableColumn.setImage(image);
						ret = true;
					}
				}
			}
		}			
		return ret;
	}
	
	public boolean handleImageReplacement(TableItem tableItem, int columnIndex)
	{
		boolean ret = false;
		
		// Same BiDi marker reversal, applied to one cell of a table row.
		if (isBiDi(contextAttributes.getCodePage())) {
		    //table body case
		    String caption = tableItem.getText(columnIndex);
		    int inxEnd = caption.indexOf("CRS GMI<");

		    if(inxEnd >= 0){
			    int inxStart = caption.lastIndexOf(">", inxEnd);
				inxEnd += 8;
					
						
			    StringBuffer tmp = new StringBuffer(caption.substring(inxStart, inxEnd));
			    //reverse the string
			    tmp.reverse();
			    String newcaption = caption.substring(0, inxStart)+ tmp.toString() + caption.substring(inxEnd);
						
			    tableItem.setText(columnIndex, newcaption);
		    }
		}
		
		if (tableItem == null) {
			return ret;
		}
		
		if (EmbeddedTagParser.containsTag(tableItem.getText(columnIndex))) {
			String[] imageTags = SwtTransformationFunctions.getImageTags(tableItem.getText(columnIndex));
			if (imageTags != null && imageTags.length > 0) {
				String imageName = SwtTransformationFunctions.getTagAttributeValue(imageTags[0], "src");
				if (imageName != null) {
					ClassLoader classLoader = contextAttributes.getClassLoader();
					Image image = ImageManager.getInstance(tableItem.getDisplay()).getImage(imageName,
						contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
						classLoader);
					if (image != null) {
						tableItem.setText(columnIndex, "");
						tableItem.setImage(columnIndex, image);
						ret = true;
					}
				}
			}
		}			
		return ret;
	}
	
	/**
	 * Cursor handler with only the session, DBCS, accented-character and code-page settings, with
	 * no IME mode and no limit change; used for link controls.
	 */
	private void addCursorPositionHandler(Control control) {
		if (contextAttributes instanceof RcpContextAttributes) {
			RcpContextAttributes attrs = (RcpContextAttributes) contextAttributes;
					
			HostScreenDataModelManager dataModelManager = attrs.getHostScreenDataModelManager();
			if (dataModelManager != null) {
				IHostScreenDataAccessService dataAccessService = (IHostScreenDataAccessService) dataModelManager.getDataAccessService();
							
				if (dataAccessService != null) {
					CursorPositionHandler cursorPositionHandler = new CursorPositionHandler (
						dataAccessService, attrs.getSessionService());
					cursorPositionHandler.setControl (control);
					cursorPositionHandler.setDBCSSession(isDbcsCodePage(contextAttributes.getCodePage()));
					cursorPositionHandler.setAccentedCharacters(useAccentedCharacters);
					cursorPositionHandler.setCodePage(contextAttributes.getCodePage());
				}
			}
		}
	}
	
	/**
	 * Activation sends actionKey as a command.
	 */
	private void addHyperlinkAdapter(Hyperlink link, final String actionKey,
		final ISessionService sessionService) {
		link.addHyperlinkListener(new HyperlinkAdapter()
		{
			public void linkActivated(HyperlinkEvent e)
			{
				new SendCommandAction(actionKey, sessionService).run();
			}
		});		
	}
	
	private void addMouseAdapter(Control control, final String actionKey,
		final ISessionService sessionService) {
		control.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e)
			{
				// Only button 1, the primary button, sends the command, and it fires on press
				// rather than on release.
				if (e.button == 1) {
					new SendCommandAction(actionKey, sessionService).run();
				}
			}
		});
	}

	/**
	 * Adds a listener that sends actionKey: a hyperlink gets a hyperlink listener, a composite
	 * gets mouse listeners on each direct child but not on itself, and any other control gets a
	 * mouse listener. Nothing is added for a null control, a non-RCP context, a null or empty key,
	 * or a missing session service.
	 */
	private void addAction(Control control, String actionKey) {
		if (control == null || 
			!(contextAttributes instanceof RcpContextAttributes) || 
			actionKey == null || "".equals(actionKey)) { //$NON-NLS-1$
			return;
		}

		final ISessionService sessionService =
			((RcpContextAttributes) contextAttributes).getSessionService();
		if (sessionService != null) {
			if (control instanceof Hyperlink) {
				addHyperlinkAdapter((Hyperlink)control, actionKey, sessionService);
			}
			else if (control instanceof Composite) {
				Control[] controls = ((Composite)control).getChildren();
				if (controls != null) {
					int length = controls.length;
					for(int i = 0; i < length; i++) {
						addMouseAdapter(controls[i], actionKey, sessionService);
					}
				}
			}
			else {
				addMouseAdapter(control, actionKey, sessionService);
			}
			
		}
	}
	
	/**
	 * Builds a Text for the Text class and returns null for any other class. In an RCP context it
	 * makes a new OverwriteHandler, registers it as a key listener and keeps it in the shared
	 * field; input restriction is on for it only when the default connection's session type is 1
	 * or 2 and enableInputRestrictions is set, default true.
	 */
	private Control getControl(Class controlClass, Composite parent, int style)  {
		
		Control control = null;
		
		if((textClass==null?(textClass=classForName("org.eclipse.swt.widgets.Text")):textClass).equals(controlClass)) {
			control = new Text(parent, style);
			
			if (contextAttributes instanceof RcpContextAttributes) {
				ITransformationView transformationView = ((RcpContextAttributes)contextAttributes).getTransformationView();
				IOperatorInformationArea oia = transformationView.getOperatorInformationArea();
				int codePage = contextAttributes.getCodePage();
				String sessionType = ((RcpContextAttributes) contextAttributes).getApplication().getDefaultHostConnection().getSessionType();
				boolean isInputRestrictionEnabled = (sessionType.equalsIgnoreCase("1") || sessionType.equalsIgnoreCase("2")) &&  //$NON-NLS-1$ //$NON-NLS-2$
					CommonScreenFunctions.getSettingProperty_boolean(
						widgetSettings,	"enableInputRestrictions", true); //$NON-NLS-1$
				overwriteHandler = new OverwriteHandler(isInputRestrictionEnabled, oia, codePage, useAccentedCharacters);
				control.addKeyListener(overwriteHandler);
			}
		}
		
		return control;
	}		
	// Used to instantiate a class for the given classname.  
	  static Class classForName( String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is turned into an unchecked NoClassDefFoundError that carries
			// it as the cause, so the inline lazy class loads need no try blocks.
			throw (NoClassDefFoundError)
			(new NoClassDefFoundError().initCause(e));
		}
	}
}
