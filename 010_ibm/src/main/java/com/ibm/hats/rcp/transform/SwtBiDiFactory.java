/*
 * Builds SWT labels, combos, lists, buttons and input fields whose text goes through bidirectional
 * conversion before it reaches the widget, and supplies the string helpers that conversion uses.
 * The widget factories pick RIGHT_TO_LEFT or LEFT_TO_RIGHT from the runtime text orientation in
 * ContextAttributes, flipped by the "dir", "dirWidget" and "dirText" settings, and they override
 * setText or add so that text set through those methods passes through convertBiDiText. Input
 * fields come from the static createVisualText. The instance overload adds per-factory state
 * parsed in the constructor (autoreverse, autopush, overwrite mode) and one shared
 * VisualTextListener for the operator information area. Arabic data is rewritten by
 * ArabicDataExchange (LamAlef splitting, bracket and digit swapping), and copied text is turned
 * back from visual to implicit order before it goes to the clipboard.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.eNetwork.beans.HOD.BIDI.ScreenOIABIDI;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.editors.utils.BidiText;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDMS;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.RCRegularText;
import com.ibm.hats.rcp.ui.misc.RCVisualText;
import com.ibm.hats.rcp.ui.misc.VisualTextListener;
import com.ibm.hats.rcp.ui.misc.VisualTextTraverseHandler;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class SwtBiDiFactory {
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007."; //$NON-NLS-1$

	/**
	 * Static, so it is shared by every factory and by every control the static methods build. It
	 * is created the first time a factory is built with isCHKRTB true, and from then on it is
	 * attached to each read-only label Text and each input field, whatever later factories pass.
	 */
	private static TraverseListener traverseListener = null;
	/**
	 * Created lazily by the instance createVisualText and reused for every RCVisualText made
	 * through this factory, so all of them report through the same listener.
	 */
	private VisualTextListener visualTextListener = null;
	/**
	 * Passed to each RCVisualText as its overwrite mode.
	 */
	private boolean isOverWriteMode;
	private ISessionService sessionService;
	
	/**
	 * Null means the key was absent from the constructor string. The methods below then treat the
	 * setting as not configured, not as off.
	 */
	private Boolean isAutopush = null, isAutoreverse = null;
	private ITransformationView transformationView;
	private HostScreen hostscreen;

	// Strings to mark the LTR and RTL starting and ending positions of the string.
	public static final String ATTR_STOP_REORDER_LTR = "\u202D" + "\u200E"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String ATTR_STOP_REORDER_RTL = "\u202E" + "\u200F"; //$NON-NLS-1$ //$NON-NLS-2$
	
	// on GTK platform some of the BiDi code need to be different
	private static boolean isGTK = SWT.getPlatform().equalsIgnoreCase("gtk");
	
    /**
     * Replaced by a space in ArabicDataExchange before the LamAlef handling.
     */
    private static final char ATTR_BIDI_TAIL = 0x200B;

    /**
     * Reassigned from the context on every ArabicDataExchange call on GTK, so it holds the
     * services of the latest caller and is shared by all callers.
     */
    private static HatsBIDIServices hsrBidi = null;


	/**
	 * Stores the session, overwrite mode, view and host screen for the instance createVisualText
	 * and prepareInitialOIABiDiString; the shared traverse listener is created here at most once.
	 */
	public SwtBiDiFactory(ISessionService service,
			String autoreverse, 
			boolean isCHKRTB,
			boolean isOverWriteMode,
			ITransformationView transformationView,
			HostScreen hostscreen) {
		sessionService = service;
		this.isOverWriteMode = isOverWriteMode;
		this.transformationView = transformationView;
		this.hostscreen = hostscreen;
		
		if (isCHKRTB && traverseListener == null) {
			traverseListener = new VisualTextTraverseHandler();
		}
		
		// Reads two flags from the free-form autoreverse string: after each key it skips one
		// separator character and compares the next two characters with "on". For "autoreverse=on
		// autopush=off", index 0 plus 12 gives substring(12,14) = "on", so isAutoreverse is TRUE,
		// while autopush yields "of", so isAutopush is FALSE.
		int index = autoreverse.indexOf("autoreverse");
		if (index != -1) {
			index += "autoreverse".length() + 1;
			isAutoreverse = new Boolean(autoreverse.substring(index, index+2).equals("on"));
		}
		index = autoreverse.indexOf("autopush");
		if (index != -1) {
			index += "autopush".length() + 1;
			isAutopush = new Boolean(autoreverse.substring(index, index+2).equals("on"));
		}
	}

	


	/**
	 * A READ_ONLY style yields a selectable Text with copy support, and any other style yields a
	 * Label. Both run the text given to setText through convertBiDiText before the widget stores
	 * it.
	 */
	public static Control createVisualLabel(final ContextAttributes contextAttributes, 
			final Properties widgetSettings, 
			Composite parent, int style) {
		// isRtl is captured by the copy paths and decides whether copied text is also reversed.
		boolean isRtl = contextAttributes.getRuntimeTextOrientation().equals("rtl");		
		Control label;

		if ( (style & SWT.READ_ONLY) != 0) {
			label = new Text(parent, style) {
				public void setText(String text) {
					text = convertBiDiText(contextAttributes, widgetSettings, text);
					super.setText(text);
				
				}

				/**
				 * Overridden to allow subclassing the SWT widget.
				 */
				protected void checkSubclass() {
				}
			};
			
			if (traverseListener != null) {
				label.addTraverseListener(traverseListener);
			}
			
			// add popup menu
			label.setMenu(createContextMenu((Text)label, isRtl));
			
			// fix enable/disable state of context menu
			MouseAdapter mouseListener = new MouseAdapter() {
				// Copy is item 0 of the menu built by createContextMenu. It is enabled only while
				// some text is selected, and this is checked on each mouse press so the menu shows
				// the current state.
				public void mouseDown(MouseEvent e)
				{
				  Menu menu = label.getMenu();
				  MenuItem mi = menu.getItem(0);
				  mi.setEnabled(((Text)label).getSelectionCount() > 0);
				}
			};

			label.addMouseListener(mouseListener);

			// add keyboard listener to add ctrl-c
			label.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent keyEvent){
					// Only an exact Control modifier counts here. Ctrl+C copies through
					// performCopy, and every Ctrl key combination, C or not, is consumed with doit
					// = false so the widget's own handling of that key does not run.
					if(keyEvent.stateMask == SWT.CONTROL) {
						
						if (keyEvent.keyCode == 'c') {
							performCopy(label, isRtl);
						}
						keyEvent.doit = false;
						return;
					}
				}
			});
		}
		else {
	
			// Plain labels get no menu, no key listener and no traverse listener.
			label = new Label(parent, style) {
				public void setText(String text) {
					text = convertBiDiText(contextAttributes, widgetSettings, text);
					
					super.setText(text);
				
				}

				/**
				 * Overridden to allow subclassing the SWT widget.
				 */
				protected void checkSubclass() {
				}
			};
		}
			
		
		return label;
	}
	
	/**
	 * Item order matters: Copy must stay at index 0, because the mouse listener in
	 * createVisualLabel enables it by index. Both items set doit = false after acting.
	 */
	protected static Menu createContextMenu(final Text control, final boolean isRtl){
		Menu menu;
		MenuItem copy;
		MenuItem selectall;
		
	    menu = new Menu(control);
	    
	    // add copy item
	    copy = new MenuItem (menu, SWT.CASCADE);
	    copy.setText ("&Copy");
	    copy.setAccelerator(SWT.CONTROL + 'C');
	    copy.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				performCopy(control, isRtl);
				e.doit = false;
			}
		});
	    
	    // add separator
	    new MenuItem (menu, SWT.SEPARATOR);
	    
	    // add select all item
	    selectall = new MenuItem (menu, SWT.CASCADE);
	    selectall.setText ("Select &All");
	    selectall.setAccelerator(SWT.CONTROL + 'A');
	    selectall.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				control.selectAll();
				e.doit = false;
			}
		});
	    
	    return (menu);
	}

	/**
	 * Converts the copied text with BidiText, from visual LTR order without swapping to implicit
	 * LTR order with symmetric swapping. A Label contributes its whole text and a Text only its
	 * selection. Markers are stripped first so they take no part in the reordering.
	 */
	private static void performCopy(Control label, boolean isRtl) {
		BidiFlagSet flagsIn = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO);
		BidiFlagSet flagsOut = new BidiFlagSet( BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES);
		
		String textData;
		if (label instanceof Label)
			textData = ((Label)label).getText();
		else
			textData = ((Text)label).getSelectionText();
		
		// remove the LRM/RLM/LRO/RLO markers before the visual to implicit conversion
		textData = stripSpecialCharacters(textData);
		BidiText textIn = new BidiText(flagsIn, textData);
		BidiText textOut = textIn.transform(flagsOut);
		
		textData = textOut.toString();
		// On an RTL screen the implicit result is further reversed and bracket-swapped by
		// invertText.
		if (isRtl)
			textData = invertText(textData);
		
		// put the data on the clipboard
		if (textData.length() == 0)
			return;
		Clipboard clipboard = new Clipboard(label.getDisplay());
		TextTransfer textTransfer = TextTransfer.getInstance ();
		Transfer[] transfers = new Transfer[]{textTransfer};
		Object[] data = new Object[]{textData};
		clipboard.setContents(data, transfers);
		clipboard.dispose();
	}

	/**
	 * Reverses the character order and swaps each bracket with its partner, so "(ab]" becomes
	 * "[ba)".
	 */
	private static String invertText(String txt) 
	{   
		StringBuffer buf = new StringBuffer("");
		for(int i=txt.length()-1; i >=0; i--)
			buf.append( (char) internalSwap(txt.charAt(i)));
		return buf.toString();
	}
	
	/**
	 * Swaps the four bracket pairs [], {}, <> and () in either direction; any other character is
	 * returned unchanged. The table is rebuilt on each call.
	 */
	private static char internalSwap(char c)
	{
	
		// Internal macro for swapping symmetric characters
		final char[][] symSwapArray = {{'[',']'},{'{','}'},{'<','>'},{'(',')'}};
	
		int i;
		
		for (i=0; i<symSwapArray.length; i++)
		{
			if (c==symSwapArray[i][0])
				return symSwapArray[i][1];
			else
				if (c==symSwapArray[i][1])
					return symSwapArray[i][0];
		}
		return c;
	}
	
	/**
	 * Null or empty input is returned as given. Otherwise it removes every LRM, RLM, LRO and RLO,
	 * which are the characters making up ATTR_STOP_REORDER_LTR and ATTR_STOP_REORDER_RTL, so
	 * ATTR_STOP_REORDER_RTL + "abc" gives "abc".
	 */
	private static String stripSpecialCharacters(String str) {
		// Check for argument null
		if (str == null || str.length() == 0) {
			return (str);
		}
		
		char[] chars = str.toCharArray();
		StringBuffer buf = new StringBuffer("");
		for ( int idx = 0 ; idx < str.length() ; idx++ )
		{
			char character = chars[idx];

			// not ATTR_STOP_REORDER_LTR or ATTR_STOP_REORDER_RTL (markers)
			if (character != '\u200E' && //'<LRM>' LEFT-TO-RIGHT MARK
					character != '\u200F' &&//'<RLM>' RIGHT-TO-LEFT MARK
					character != '\u202D' &&//'<LRO>' LEFT-TO-RIGHT OVERRIDE
					character != '\u202E') //'<RLO>' RIGHT-TO-LEFT OVERRIDE
			{
				buf.append ( chars[idx] );
			}
		}
		return buf.toString();
	}




	/**
	 * Orientation starts from the runtime text orientation and is flipped when exactly one of
	 * "dir" and "dirWidget" is present; having both or neither keeps it. On an "rtl" screen with
	 * only "dir" set, the combo becomes LEFT_TO_RIGHT. Each item added through add(String) is
	 * converted by convertBiDiText.
	 */
	public static Combo createVisualCombo(final ContextAttributes contextAttributes, 
			final Properties widgetSettings, 
			Composite parent, int style) {
		// ensure flags with combo are right
		int orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
		if ((widgetSettings.containsKey("dir") ^
				(widgetSettings.containsKey("dirWidget")))) {
			orientation = (orientation == SWT.RIGHT_TO_LEFT) ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
		}
		
		style |= orientation;
		
		return new Combo(parent, style) {
			public void add(String text) {
				text = convertBiDiText(contextAttributes, widgetSettings, text);
				
				super.add(text);
			
			}

			/**
			 * Overridden to allow subclassing the SWT widget.
			 */
			protected void checkSubclass() {
			}
		};
	}
	


	/**
	 * Uses the same XOR orientation rule as createVisualCombo and converts each item passed to
	 * add(String).
	 */
	public static List createVisualList(final ContextAttributes contextAttributes, 
			final Properties widgetSettings, 
			Composite parent, int style) {
		int orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
		if ((widgetSettings.containsKey("dir") ^
				(widgetSettings.containsKey("dirWidget")))) {
			orientation = (orientation == SWT.RIGHT_TO_LEFT) ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
		}
		
		style |= orientation;
		
		return new List (parent, style) {
			public void add(String text) {
				text = convertBiDiText(contextAttributes, widgetSettings, text);
				
				super.add(text);
			
			}

			/**
			 * Overridden to allow subclassing the SWT widget.
			 */
			protected void checkSubclass() {
			}
		};
	}



	



	/**
	 * Push buttons keep the style they were given; only other button kinds get the orientation
	 * flag, computed with the same XOR rule as createVisualCombo.
	 */
	public static Button createVisualButton(final ContextAttributes contextAttributes, 
			final Properties widgetSettings,
			Composite parent, int style) {
		
		// ensure flags with buttons are right
		if ( (style & SWT.PUSH) == 0) {
			int orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
			if ((widgetSettings.containsKey("dir") ^
					(widgetSettings.containsKey("dirWidget")))) {
				orientation = (orientation == SWT.RIGHT_TO_LEFT) ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
			}
			
			style |= orientation;
		}
		
		return new Button(parent, style) {
			// Holds the text as passed to setText before conversion, so getText returns what the
			// caller set rather than what is displayed. It is null until setText is first called.
			private String originalText;

			public void setText(String text) {
				this.originalText = text;
				text = convertBiDiText(contextAttributes, widgetSettings, text);
				
				super.setText(text);				
			}

			/*
			 * Returns the text as it was before the BiDi conversion.
			 */
			public String getText() {
				return originalText;
			}

			/**
			 * Overridden to allow subclassing the SWT widget.
			 */
			protected void checkSubclass() {
			}
		};
	}



	/**
	 * Returns null for null text. For codepage 420 the text first goes through ArabicDataExchange;
	 * after that, every text goes through HTMLWidgetUtilities.convertBidi with the LTR or RTL
	 * stop-reorder string chosen from the screen orientation.
	 */
	private static String convertBiDiText(
			ContextAttributes contextAttributes, Properties widgetSettings,
			String text) {
		if (text == null) return null;
		
		String screenOrientation = contextAttributes.getRuntimeTextOrientation();
		int codepage = contextAttributes.getCodePage();
		boolean isRtl = screenOrientation.equals("rtl");
		String dirMarker = isRtl ? SwtBiDiFactory.ATTR_STOP_REORDER_RTL : SwtBiDiFactory.ATTR_STOP_REORDER_LTR;
		
		if (codepage == 420) {
		    boolean isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
		    boolean isNumericSwapping   = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue(); //$NON-NLS-1$
		    String arabicOrientation =  (String) contextAttributes.get("arabicOrientation"); //$NON-NLS-1$
		    
		    
		    // "dirText" makes the text orientation the opposite of the screen, so on an "ltr"
		    // screen the text is treated as RTL, and on any other screen as LTR.
		    boolean isTextOrientationRtl = isRtl;
		    if (widgetSettings.containsKey("dirText"))
		        isTextOrientationRtl = screenOrientation.equals("ltr");
		    
		    // Brackets are swapped only on an RTL screen with symmetricSwapping off, and digits
		    // only for RTL text with numericSwapping on. For example, an "ltr" screen with
		    // "dirText" and numericSwapping true swaps digits but not brackets.
		    text = ArabicDataExchange(text, !isTextOrientationRtl, 
					       arabicOrientation, isRtl && !isSymmetricSwapping,
					       isTextOrientationRtl && isNumericSwapping,
					       widgetSettings.containsKey("dirText"), contextAttributes);
		}
		
		return HTMLWidgetUtilities.convertBidi(text,
		        contextAttributes,
		        true,
		        dirMarker,
		        widgetSettings,
		        screenOrientation,
		        codepage);
	}

	/**
	 * Builds the field with this factory's autoreverse, autopush and overwrite settings, then
	 * wires it to the shared VisualTextListener. The listener takes the view's operator
	 * information area once, when it is created.
	 */
	public Text createVisualText(ContextAttributes contextAttributes,
				Properties widgetSettings, 
				Composite parent, FieldComponentElement ce, int codepage) {
		Text control = createVisualText(contextAttributes, widgetSettings, parent, ce, 
				codepage, isAutoreverse, isAutopush, isOverWriteMode, sessionService);
		
		if (visualTextListener == null) {
			visualTextListener = new VisualTextListener(sessionService, hostscreen);
			if (transformationView != null && transformationView.getOperatorInformationArea() != null) {			
				visualTextListener.setIOperatorInformationArea(transformationView.getOperatorInformationArea());
			}
		}
		
		if (control  instanceof RCVisualText) {

			((RCVisualText)control).addOIAListener(visualTextListener);
			// Autoreverse and autopush are set on the control only when configured. The static
			// method's default of autoreverse on RTL screens is local to that call and does not
			// reach here.
			if (isAutoreverse != null) {
				((RCVisualText)control).setAutoreverse(isAutoreverse.booleanValue());
			}
			if (isAutopush != null) {
				((RCVisualText)control).setAutopush(isAutopush.booleanValue());
			}
		}
		
		return control;
	}

	/**
	 * Builds one input field for a host field element. It picks a style provider and works out
	 * orientation and numeric handling, then builds an RCRegularText for Unicode or hidden fields
	 * and an RCVisualText otherwise. A pending "reverse" request stored in the session can replace
	 * the field's text and the value in the host data model.
	 */
	public static Text createVisualText(final ContextAttributes contextAttributes, 
			final Properties widgetSettings, 
			Composite parent, FieldComponentElement ce, int codepage, 
			Boolean isAutoreverse,
			Boolean isAutopush,
			boolean isOverWriteMode,
			ISessionService sessionService) {
		
		IControlStyleProvider styleProvider;
		// The style provider is taken in this order: the RcpContextAttributes' own provider, then
		// a "controlStyleProvider" entry, then a new DefaultControlStyleProvider.
		if (contextAttributes instanceof RcpContextAttributes) { 
			styleProvider = ((RcpContextAttributes)contextAttributes).getControlStyleProvider();
		}
		else  if (contextAttributes.containsKey("controlStyleProvider")) {
			styleProvider = (IControlStyleProvider) contextAttributes.get("controlStyleProvider");
		}
		else {
			styleProvider = new DefaultControlStyleProvider();
		}
		
		String dir = contextAttributes.getRuntimeTextOrientation();
		// A null runtime orientation counts as LTR.
		boolean isScreenRtl = (dir!=null) ? dir.equals("rtl"):false;
		boolean isOppositeToScreen = (widgetSettings != null) &&
				widgetSettings.containsKey("dirWidget");
		
		boolean isNumeric = ce.isNumericOnly();
		boolean is5250 = false;
		// 5250 digits-only and signed-numeric fields count as numeric even when the element itself
		// is not numeric-only.
		if (ce.getExtendedAttributes() instanceof Hsr5250Attributes) {
			is5250 = true;
			Hsr5250Attributes attrs5250 = (Hsr5250Attributes) ce.getExtendedAttributes();
			if (attrs5250.isDigitsOnly() ||
					attrs5250.isSignedNumeric()) {
				isNumeric= true;
			}
		}
		
		// ignore numeric on the control, use explicit numeric LTR
		// in order to prevent unwanted swapping
		isNumeric = (isOppositeToScreen) ? false : isNumeric;

		// By this point the "dirWidget" test has already cleared isNumeric. An RTL field now also
		// counts as opposite to the screen: the XOR sets the flag when exactly one of getIsRTL and
		// "dirWidget" holds, and it is already true when both hold, so the result is getIsRTL or
		// "dirWidget". An RTL field without "dirWidget" keeps its numeric flag.
		if (ce.getIsRTL() ^ isOppositeToScreen) {
			isOppositeToScreen = true;
		}

		// The result is LEFT_TO_RIGHT for numeric fields, for an opposite field on an "rtl"
		// screen, and for a non-opposite field on any other screen. For example, an RTL field
		// gives RIGHT_TO_LEFT on an "ltr" screen but LEFT_TO_RIGHT on an "rtl" screen.
		int orientationStyle = (isNumeric || 
				(isScreenRtl && isOppositeToScreen) ||
				(!isScreenRtl && !isOppositeToScreen)) ?
			SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
		Text control = null;
		
		// if autoreverse isn't set in cfg, then uses screen orientation
		// for setting autoreverse.
		if ((isAutoreverse == null) && isScreenRtl) {
			isAutoreverse = new Boolean(true);
		}

		
		// Unicode fields get no orientation flag, codepage or bidi settings, and their text is
		// right-trimmed.
		if (ce.isUnicodeField()) {
			control = new RCRegularText(parent,
					styleProvider.getControlClassStyle(Text.class));
			control.setTextLimit(ce.getLength());
			String data = BaseTransformationFunctions.rightTrimString(ce.getText());
			control.setText(data);
		}
		else if (ce.isHidden()) {
			control = new RCRegularText(parent, 
					orientationStyle |
					styleProvider.getControlClassStyle(Text.class),
						isScreenRtl, isOppositeToScreen, isNumeric);
			((RCRegularText)control).setCodePage(codepage);
			((RCRegularText)control).set5250(is5250);
			if (isAutoreverse != null) {
				((RCRegularText)control).setAutoreverse(isAutoreverse.booleanValue());
			}
			control.setTextLimit(ce.getLength());
			String data = BaseTransformationFunctions.rightTrimString(ce.getText());
			control.setText(data);
		}
		else {
			boolean bAutoreverse = false;
			
			// For non-5250 fields, autoreverse flips the orientation on a non-"rtl" screen for
			// non-numeric fields. With autoreverse off, the orientation flips on an "rtl" screen
			// for numeric fields. isOppositeToScreen is flipped together with it. For example, a
			// plain LTR field on an "ltr" screen with autoreverse true goes from LEFT_TO_RIGHT to
			// RIGHT_TO_LEFT, and opposite becomes true.
			if(!is5250){
				
				// tweak style in order to account for autoreverse
				if (isAutoreverse != null) {
					bAutoreverse = isAutoreverse.booleanValue();
				}
				if ((bAutoreverse && !isScreenRtl && !isNumeric) ||
						(!bAutoreverse && isScreenRtl && isNumeric)) {
					orientationStyle = (orientationStyle & SWT.RIGHT_TO_LEFT) != 0 ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
					isOppositeToScreen = !isOppositeToScreen;
				}
			}
			control = new RCVisualText(parent, 
					orientationStyle  | 
					styleProvider.getControlClassStyle(Text.class), 
						isScreenRtl, isOppositeToScreen, isNumeric);
			((RCVisualText)control).setOverWriteMode(isOverWriteMode);
			((RCVisualText)control).set5250(is5250);
			((RCVisualText)control).setCodePage(codepage);
			// setHindi is called only for codepage 420. It is true on an RTL screen or when
			// autoreverse was applied above, which never happens for 5250 fields because
			// bAutoreverse stays false for them.
			if (codepage == 420) {
				((RCVisualText)control).setHindi(isScreenRtl || bAutoreverse);
			}
			
			String name = null;
			String value[] = null;
			Map parms = null;
			
			// Looks for a pending reverse request in the session's BiDi store: the "request" map's
			// "COMMAND" entry must start with "reverse". The field's value is then looked up under
			// the name SwtElementFactory generates for this element.
			if( sessionService != null ){
				parms = (Map)sessionService.getBiDiStore().get("request");
				if( parms != null ){
					String [] strArray = (String[])(String[])parms.get("COMMAND");
					
					if( strArray[0].equals("reverse")) {
						name = SwtElementFactory.generateElementName(ce);
						value = (String[])(String[])parms.get(name);
					}
				}
			}
			
			// A found value replaces the host text and is removed from the request map so it
			// applies only once; it is then written back to the data model.
			if(value != null && value[0] != null)
			{
				control.setTextLimit(ce.getLength());
				control.setText(value[0]);
				parms.remove(name);
				
				// update model
				HostScreenDataModelManager dataModelManager = ((RcpContextAttributes)contextAttributes).getHostScreenDataModelManager();				
				IHostScreenDataAccessService dataAccessService = (IHostScreenDataAccessService) dataModelManager.getDataAccessService();
					
				// The element name is split on "_" into a leading "in", then offset and length,
				// then an optional screen id. "in_80_10" calls setFieldValue with offset 80 and
				// length 10, and "in_80_10_2" does the same on the screen id HostScreenDMS
				// generates for 2. Names that do not start with "in" update only the control.
				StringTokenizer st = new StringTokenizer(name, "_");
					
				if ("in".equals(st.nextToken())) {
					int offset = Integer.parseInt(st.nextToken());
					int length = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) { // name carries a screen id
						int screenId  = Integer.parseInt(st.nextToken());
						String si = HostScreenDMS.generateScreenId(screenId);
						dataAccessService.setFieldValue(si, offset, 0, length, value[0]);
					} else {
						dataAccessService.setFieldValue(offset, 0, length, value[0]);
					}
				}
			}
			else {
				// Unlike the two RCRegularText branches, this branch uses the host text untrimmed.
				control.setTextLimit(ce.getLength());
				control.setText(ce.getText());
			}
		}

		// The shared traverse listener, when present, is added to every kind of field built here.
		if (traverseListener != null) {
			control.addTraverseListener(traverseListener);
		}

		return control;
	}
	
	/**
	 * Plain character reversal with no bracket swapping, unlike invertText, so "a(b" gives "b(a".
	 */
	public static String reverseText(String text)
	{
		StringBuffer sb = new StringBuffer(text);
	    return sb.reverse().toString();
	}
	
	/**
	 * "ltr" prepends ATTR_STOP_REORDER_LTR, and any other orientation value prepends
	 * ATTR_STOP_REORDER_RTL. Nothing is appended at the end.
	 */
	public static String stopReorder(String text, String orientation)
	{
		// If LTR, prepend the LTR markers and return
		if (orientation.equals("ltr"))
			return new StringBuffer().append(ATTR_STOP_REORDER_LTR).append(text).toString();
		else//(RTL)
		{
			// Add a RLO marker at the beginning
			return new StringBuffer().append(ATTR_STOP_REORDER_RTL).append(text).toString();
		}
	}
	
	/**
	 * On an Arabic screen the text first runs through ArabicDataExchange, marked as LTR data on an
	 * "ltr" screen; brackets and digits are swapped only on a non-"ltr" screen when the matching
	 * swap attribute is on. With dirText the result is then reversed. Finally the stop-reorder
	 * string for the screen orientation is prepended.
	 */
	public static String convertBidi(String text, ContextAttributes contextAttributes,
			boolean dirText)
	{
		String screenOrientation = contextAttributes.getRuntimeTextOrientation();
		HatsBIDIServices hatsBIDIServices = (HatsBIDIServices) contextAttributes.getHsrBidiServices();
        boolean isTextOrientationltr = screenOrientation.equals("ltr");


        boolean isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
        boolean isNumericSwapping   = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue(); //$NON-NLS-1$
        String arabicOrientation =  (String) contextAttributes.get("arabicOrientation"); //$NON-NLS-1$
        
        if (hatsBIDIServices.isArabicScreen())
        	text = ArabicDataExchange(text, isTextOrientationltr, arabicOrientation, !isTextOrientationltr && isSymmetricSwapping, 
        			!isTextOrientationltr && isNumericSwapping,dirText, contextAttributes);
        text = dirText?reverseText(text):text;
        text = SwtBiDiFactory.stopReorder(text, screenOrientation);
        return text;
	}
	
	/**
	 * Starts from the status that ScreenOIABIDI returns for a fresh Screen, given a session type
	 * of "5250", "3270" or empty and the host codepage, then overwrites indicators at fixed
	 * character positions. StringBuffer.replace(start, end, s) covers start to end-1, and each
	 * replacement matches that width. A null status gives an empty string, and null autoreverse or
	 * autopush counts as off.
	 */
	public String prepareInitialOIABiDiString(boolean isRtlScreen) {
		
		StringBuffer bidiOiaStr = new StringBuffer("");

		Screen scr = new Screen();
        String session = "";
        if (hostscreen.is5250Screen()) {
            session = "5250";
        } else if (hostscreen.is3270Screen()) {
            session = "3270";
        }
        ScreenOIABIDI scrOIABIDI = new ScreenOIABIDI(scr, session, Integer.toString(hostscreen.GetCodePage()));
        if (scrOIABIDI != null)
        {
        String BIDIoia = scrOIABIDI.getStatus();

        if (BIDIoia != null)
        {
            bidiOiaStr = new StringBuffer(BIDIoia);
        	// Characters 63–64 take the direction sign, "<S" for RTL and "S>" for LTR. For
        	// codepage 420, character 20 is "A" on an RTL screen; on an LTR screen it is "A" only
        	// with autoreverse and "E" otherwise.
        	if (isRtlScreen) {
        		//replace the LTR sign with the RTL sign
        		//change the at-line autoreverse indicator: 
        		bidiOiaStr.replace(63, 65, "<S");
        		if (hostscreen.GetCodePage() == 420)
          	          bidiOiaStr.replace(20, 21, "A");
        	} else { //LTR screen
        		//replace the RTL sign with the LTR sign
        		//change the at-line autoreverse indicator: 
        		bidiOiaStr.replace(63, 65, "S>");
           		if (hostscreen.GetCodePage() == 420)
           			if (isAutoreverse != null && isAutoreverse.booleanValue())//user specified autoreverse
           				bidiOiaStr.replace(20, 21, "A");
           			else
           				bidiOiaStr.replace(20, 21, "E");

            }
            // Character 37 is "P" with autopush and a blank otherwise.
            if (isAutopush != null && isAutopush.booleanValue()) { //user specified autopush
            	//change the at-line auto push indicator: 
            	bidiOiaStr.replace(37, 38, "P");
            } else {
          	   bidiOiaStr.replace(37, 38, " ");
            }
            
			// 3270 sessions that are RTL or autoreversing get a typing indicator at 34 (not
			// written on GTK) and "<=" at 35–36. They also get "<->" at 38–40, but only with
			// autoreverse; otherwise those characters stay as returned. All other cases, including
			// every 5250 session, get "E", "=>" and three blanks there.
			if (session.equals("3270") && (isRtlScreen || (isAutoreverse != null && isAutoreverse.booleanValue()))) {
	        	  if (!isGTK) {
			          if (hostscreen.GetCodePage() == 420) {
			             //change the at-line typing indicator (Arabic: 0xfec9, otherwise H) 
			          	 bidiOiaStr.replace(34, 35, "\ufec9");
			          } else {
			         	 bidiOiaStr.replace(34, 35, "H");
			          }
	        	  }
		          //change the at-line direction indicator: 
		          bidiOiaStr.replace(35, 37, "<=");
		          if (isAutoreverse != null && isAutoreverse.booleanValue()) { //user specified autoreverse
			          //change the at-line reverse video indicator: 
			          bidiOiaStr.replace(38, 41, "<->");
		          }
			} else {
		          bidiOiaStr.replace(34, 35, "E");
		          //change the at-line direction indicator: 
		          bidiOiaStr.replace(35, 37, "=>");
		          //change the at-line reverse video indicator: 
		          bidiOiaStr.replace(38, 41, "   ");
			}
        }
        }
        return bidiOiaStr.toString();
	}
	
	/**
	 * Returns "" for null or empty input. On GTK it shapes the text with shapeLinuxArabicData
	 * unless the text already holds a character strictly between 0xfe70 and 0xfeff, and it then
	 * skips the LamAlef split and the handleFEData step. After that, each ATTR_BIDI_TAIL becomes a
	 * space, and brackets and digits are swapped if asked.
	 */
	public static String ArabicDataExchange(String inputString,
        boolean isLTRVisualData,
        String arabicOrientation,
        boolean swapBrackets, 
        boolean swapNumerals,
        boolean dirTextEnabled,
        ContextAttributes contextAttributes
        ){        	  

		String strBuffer="";
        
        char buffer[];
        
        boolean convertData = true;
        
  	  	if(inputString == null || inputString.length()<1) 
  	  		return "";

        if(isGTK){
        	convertData = false;

	        boolean containFE = false;
        	
        	for(int ii=0; ii<inputString.length(); ii++){
        		if(inputString.charAt(ii)>0xfe70 && inputString.charAt(ii) < 0xfeff){
        			containFE = true;
        		}
        	}
        	
    	    SwtBiDiFactory.hsrBidi = (HatsBIDIServices) contextAttributes.getHsrBidiServices();
    	        
        	if(!containFE){
        		inputString = SwtBiDiFactory.hsrBidi.shapeLinuxArabicData(inputString);
        	}
        }

		String ret = new String(inputString);
	        
        buffer = ret.toCharArray();
        
        // A non-null arabicOrientation decides whether the data counts as LTR visual, unless
        // dirTextEnabled is set, in which case the caller's isLTRVisualData stands.
        if (arabicOrientation != null && !dirTextEnabled) {
        	isLTRVisualData = arabicOrientation.equals("ltr");
        }

        // Flip LamAlef chars
        StringBuffer strbuffer = new StringBuffer("");

        // The bottom line of this table, charcters are displayed in the
        // LTR Arrangemet of the FEDD, LamAlef
        final short AlefType[] = {(short)0xfe81, (short)0xfe82, (short)0xfe83, (short)0xfe84, 
                                  (short)0xfe87, (short)0xfe88, (short)0xfe8d, (short)0xfe8e};


        int idx;
        char ChAlefType, inputChar;
        boolean LamAlefChar = false;

        for (idx=0; idx<buffer.length; idx++)
        {
            inputChar = buffer[idx];
            
            if (inputChar == ATTR_BIDI_TAIL)
                inputChar = 0x20;

            
            // Each character from 0xFEF5 to 0xFEFC becomes two characters: the AlefType entry at
            // its offset and 0xFEDD, with the Alef first for LTR visual data and 0xFEDD first
            // otherwise. For example, 0xFEF7 maps to AlefType[2] = 0xfe83 and gives 0xfe83, 0xFEDD
            // in LTR order. The string grows by one character per such character.
            LamAlefChar = (inputChar >= 0xFEF5 && inputChar <= 0xFEFC);

            if (LamAlefChar && convertData)
            {
                ChAlefType = (char)AlefType[inputChar - 0xFEF5];
                if (isLTRVisualData)
                {
                    strbuffer.append(ChAlefType);
                    strbuffer.append((char)0xFEDD);
                }
                else    
                {
                    strbuffer.append((char)0xFEDD);
                    strbuffer.append(ChAlefType);
                }
            }
            else
            {
                strbuffer.append(inputChar);
            } 
        }
            

        buffer = (strbuffer.toString()).toCharArray();

        if (convertData) {
        	// This local HsrBidiServices shadows the static hsrBidi field. handleFEData is given
        	// the array, and the result is read back from that same array.
        	HsrBidiServices hsrBidi = contextAttributes.getHsrBidiServices();
        	if (hsrBidi != null) {
        		hsrBidi.handleFEData(buffer);
        		
        	}
        }

        strBuffer = new String(buffer);

        // symmetric swap of brackets
        if(swapBrackets)
              strBuffer = symSwap(strBuffer); // end if

        //Numeric swap
        if(swapNumerals)
            strBuffer = numSwap(strBuffer);

        return strBuffer;
    }
	
    /**
     * Swaps only parentheses and angle brackets, unlike internalSwap, which also swaps square and
     * curly brackets; "(a<" becomes ")a>".
     */
    public static String symSwap(String str) {
        char[] buffer = str.toCharArray();

        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == 0x0029)
                buffer[i] = 0x0028;
            else if (buffer[i] == 0x0028)
                buffer[i] = 0x0029;
            else if (buffer[i] == 0x003e)
                buffer[i] = 0x003c;
            else if (buffer[i] == 0x003c)
                buffer[i] = 0x003e;
        }

        return new String(buffer);
    }
	
    /**
     * Adds 1584 (0x630) to '0'..'9' to reach 0x660..0x669 and subtracts it from that range, so
     * applying it twice restores the input; '5' (0x35) becomes 0x665.
     */
    public static String numSwap(String str) {
        char[] buffer = str.toCharArray();

        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] >= 0x30 && buffer[i] <= 0x39)
                buffer[i] += 1584;
            else if (buffer[i] >= 0x660 && buffer[i] <= 0x669)
                buffer[i] -= 1584;
        }

        return new String(buffer);
    }
}
