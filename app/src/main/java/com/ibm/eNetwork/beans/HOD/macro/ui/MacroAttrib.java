/*
 * Modal dialog that edits one integer of screen attribute bits for a macro and hands the result
 * back through getAttrib. The constructor reads which plane is selected in the caller's choice and
 * builds one panel for it: field attributes, colors, or extended field attributes. fillFields then
 * loads that panel's controls from the old value. The field and extended-field planes each hold a
 * 3270 card and a 5250 card. When the shared 3270/5250 choice changes, they move the OK/Cancel
 * listeners to the card being shown, so only that card writes the result. On OK the active card or
 * panel packs its controls back into nNewAttribs; Cancel leaves it as it was.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The nested classes are static, so each keeps an explicit reference to this dialog to reach the
 * shared fields, buttons and message loader.
 */
public class MacroAttrib extends MacroDialog implements ECLConstants {

	/**
	 * Status bar from the dialog; each plane writes a hint into it that follows the 3270/5250
	 * choice.
	 */
	protected MacroStatusBar pSB;
	/**
	 * May stay null; every use checks it first and then treats the connection as 3270.
	 */
	protected ECLSession sess = null;
	/**
	 * Supplies every label, title, accessibility text and status message by key; the plane names
	 * it returns are also compared with the caller's choice text.
	 */
	protected NCoDMsgLoader nls;
	/**
	 * Attribute bits passed in; fillFields reads them to set the controls, and every OK handler
	 * except the color plane's uses them as the base.
	 */
	protected int nOldAttribs;
	/**
	 * Result read by getAttrib. Only OK branches in this class write it, so it stays 0 if OK is
	 * never handled.
	 */
	protected int nNewAttribs;
	/**
	 * Panel and choice shared by whichever plane is built: index 0 means 3270, index 1 means 5250.
	 * The plane adds the panel to its own north edge and registers itself on the choice.
	 */
	protected HPanel pnl3270_5250;
	protected HChoice chc3270_5250;
	/**
	 * Connection type held as the number 3270 or 5250, first taken from the session and then
	 * updated when the choice changes.
	 */
	protected int nConn;

	/**
	 * OK and Cancel from the dialog; listeners tell them apart by comparing the event source with
	 * these references.
	 */
	protected HButton okButton;
	protected HButton cancelButton;

	/**
	 * Caller's plane choice; only its selected text is read, once, in initMA.
	 */
	private HChoice chcDataPlane;

	/**
	 * Background codes, each a foreground code shifted left four into the 0x70 field; the color
	 * plane writes the same values as literals.
	 */
	static final short BG_BLACK = (short) 0x00;
	static final short BG_BLUE = (short) 0x10;
	static final short BG_GREEN = (short) 0x20;
	static final short BG_CYAN = (short) 0x30;
	static final short BG_RED = (short) 0x40;
	static final short BG_MAGENTA = (short) 0x50;
	static final short BG_BROWN_YELLOW = (short) 0x60;
	static final short BG_WHITE = (short) 0x70;

	/**
	 * Foreground codes for the low four bits, with 8 to 15 adding bit 0x08. The extended 3270 card
	 * shifts FG_WHITE and FG_BROWN_YELLOW left three to reach its 0x38 color field, giving 0x38
	 * and 0x30.
	 */
	static final short FG_BLACK = (short) 0x00;
	static final short FG_BLUE = (short) 0x01;
	static final short FG_GREEN = (short) 0x02;
	static final short FG_CYAN = (short) 0x03;
	static final short FG_RED = (short) 0x04;
	static final short FG_MAGENTA = (short) 0x05;
	static final short FG_BROWN_YELLOW = (short) 0x06;
	static final short FG_WHITE = (short) 0x07;
	static final short FG_GRAY = (short) 0x08;
	static final short FG_LT_BLUE = (short) 0x09;
	static final short FG_LT_GREEN = (short) 0x0A;
	static final short FG_LT_CYAN = (short) 0x0B;
	static final short FG_LT_RED = (short) 0x0C;
	static final short FG_LT_MAGENTA = (short) 0x0D;
	static final short FG_YELLOW = (short) 0x0E;
	static final short FG_HIGH_WHITE = (short) 0x0F;

	/**
	 * Stores the arguments before initMA, because the plane panels built there read nls, sess, the
	 * old value and the caller's choice through this object.
	 */
	public MacroAttrib(Frame parentFrame, HChoice chcMainDataPlane,
			ECLSession s, NCoDMsgLoader nlsLoader, int oldAttribs) {

		// The placeholder title is replaced by the localized one below, once nls is set.
		super(parentFrame, "to be replaced", 3, true, true);

		nls = nlsLoader;
		setTitle(nls.get("KEY_MACGUI_DLG_SCREEN_ATTRIB"));
		chcDataPlane = chcMainDataPlane;
		sess = s;
		nOldAttribs = oldAttribs;
		initMA();
	}

	/**
	 * Order matters: nConn and the OK, Cancel and status-bar references must exist before a plane
	 * is built, because its constructor and fillFields register listeners on those buttons and
	 * write to the status bar.
	 */
	private void initMA() {
		pnl3270_5250 = new HPanel(new FlowLayout());
		chc3270_5250 = new HChoice();
		chc3270_5250.add(nls.get("KEY_MACGUI_CK_3270"));
		chc3270_5250.add(nls.get("KEY_MACGUI_CK_5250"));
		pnl3270_5250.add(chc3270_5250);

		// A connection type of 2 means 5250; any other type, or no session, gives 3270.
		if (sess != (ECLSession) (null)) {
			if (sess.GetConnType() == 2)
				nConn = 5250;
			else
				nConn = 3270;
		} else
			nConn = 3270;

		okButton = getOkYesButton();
		cancelButton = getCancelNoButton();
		pSB = getStatusBar();
		setModal(true);

		// The plane text is matched against the localized plane names, ignoring case; if none
		// matches, no main panel is set.
		String strDataPlane = new String(chcDataPlane.getItem(chcDataPlane
				.getSelectedIndex()));

		if (strDataPlane.equalsIgnoreCase(nls
				.get("KEY_MACGUI_CHC_FIELD_PLANE"))) {
			// Each branch builds the plane, loads it from the old bits, then installs it; for the
			// card planes, fillFields also attaches the right card to OK and Cancel.
			MAFP FieldPlane = new MAFP(this);
			FieldPlane.fillFields(nOldAttribs);
			setMainPanel(FieldPlane);
		} else if (strDataPlane.equalsIgnoreCase(nls
				.get("KEY_MACGUI_CHC_COLOR_PLANE"))) {
			MACP ColorPlane = new MACP(this);
			ColorPlane.fillFields(nOldAttribs);
			setMainPanel(ColorPlane);
		} else if (strDataPlane.equalsIgnoreCase(nls
				.get("KEY_MACGUI_CHC_EXFIELD_PLANE"))) {
			MAEFP ExFieldPlane = new MAEFP(this);
			ExFieldPlane.fillFields(nOldAttribs);
			setMainPanel(ExFieldPlane);
		}
	}

	/**
	 * Returns the bits packed by the last handled OK, or 0 if there was none.
	 */
	public int getAttrib() {
		return nNewAttribs;
	}

	/**
	 * Extended-field plane: a card layout holding a 3270 card and a 5250 card, with the shared
	 * choice above it picking the card.
	 */
	protected static class MAEFP extends HPanel implements ItemListener {

		private HPanel pnlAttEFP;
		private CardLayout clAttEFP;
		private MA3270EFP pnl3270EFP;
		private MA5250EFP pnl5250EFP;
		private final MacroAttrib outer;

		protected MAEFP(MacroAttrib attrib) {
			outer = attrib;
			initEFP();
		}

		/**
		 * The choice is set to match nConn before this plane registers on it, so the initial
		 * selection is not handled here; the OK/Cancel wiring is left to fillFields.
		 */
		private void initEFP() {
			if (outer.nConn == 3270)
				outer.chc3270_5250.selectWithFireEvents(0);
			else
				outer.chc3270_5250.selectWithFireEvents(1);

			outer.chc3270_5250.addItemListener(this);

			// The card names "3270" and "5250" are the keys passed to show() in fillFields and
			// itemStateChanged.
			clAttEFP = new CardLayout(3, 3);
			pnlAttEFP = new HPanel(clAttEFP);
			pnl3270EFP = new MA3270EFP(outer);
			pnlAttEFP.add("3270", pnl3270EFP);
			pnl5250EFP = new MA5250EFP(outer);
			pnlAttEFP.add("5250", pnl5250EFP);

			setLayout(new BorderLayout());
			add(outer.pnl3270_5250, "North");
			add(pnlAttEFP, "South");
			// Starts with the 3270 hint; fillFields replaces it when the session is 5250.
			outer.pSB.setSBMsg(outer.nls
					.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
		}

		/**
		 * Picks the card from the session, not from the choice: a type of 2 selects 5250. Adding
		 * the chosen card and removing the other leaves one card to pack the result on OK. Only
		 * the chosen card is loaded from the old bits; the other keeps its default controls.
		 */
		protected void fillFields(int exFldAttribs) {
			if (outer.sess != (ECLSession) (null)
					&& outer.sess.GetConnType() == 2) {
				outer.okButton.addActionListener(pnl5250EFP);
				outer.okButton.removeActionListener(pnl3270EFP);
				outer.cancelButton.addActionListener(pnl5250EFP);
				outer.cancelButton.removeActionListener(pnl3270EFP);
				pnl5250EFP.fillFields(exFldAttribs);
				clAttEFP.show(pnlAttEFP, "5250");
				outer.pSB.setSBMsg(outer.nls
						.get("KEY_MACGUI_SB_EXFLDPLANE_5250"));
			} else {
				outer.okButton.addActionListener(pnl3270EFP);
				outer.okButton.removeActionListener(pnl5250EFP);
				outer.cancelButton.addActionListener(pnl3270EFP);
				outer.cancelButton.removeActionListener(pnl5250EFP);
				pnl3270EFP.fillFields(exFldAttribs);
				clAttEFP.show(pnlAttEFP, "3270");
				outer.pSB.setSBMsg(outer.nls
						.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
			}
		}

		/**
		 * Events from any source other than a choice are ignored. Index 0 switches to 3270 and
		 * anything else to 5250, and each branch moves OK and Cancel to the card being shown,
		 * detaching the hidden card's actionPerformed.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object obj = e.getSource();
			HChoice chc = null;
			if (obj instanceof HChoice) {
				chc = (HChoice) (e.getSource());
			} else
				return;

			if (chc == outer.chc3270_5250) {
				if (chc.getSelectedIndex() == 0) {
					outer.nConn = 3270;
					outer.okButton.addActionListener(pnl3270EFP);
					outer.okButton.removeActionListener(pnl5250EFP);
					outer.cancelButton.addActionListener(pnl3270EFP);
					outer.cancelButton.removeActionListener(pnl5250EFP);
					clAttEFP.show(pnlAttEFP, "3270");
					outer.pSB.setSBMsg(outer.nls
							.get("KEY_MACGUI_SB_EXFLDPLANE_3270"));
				} else {
					outer.nConn = 5250;
					outer.okButton.addActionListener(pnl5250EFP);
					outer.okButton.removeActionListener(pnl3270EFP);
					outer.cancelButton.addActionListener(pnl5250EFP);
					outer.cancelButton.removeActionListener(pnl3270EFP);
					clAttEFP.show(pnlAttEFP, "5250");
					outer.pSB.setSBMsg(outer.nls
							.get("KEY_MACGUI_SB_EXFLDPLANE_5250"));
				}
			}
		}

		/**
		 * Fixed 8-pixel margin around the plane.
		 */
		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}
	}

	/**
	 * 5250 extended-field card: four independent checkboxes, each tied to one bit of the high
	 * nibble.
	 */
	protected static class MA5250EFP extends HPanel implements ActionListener {

		private HPanel pnlAtt5250EFP;
		private HCheckbox ckReverse;
		private HCheckbox ckUnderline;
		private HCheckbox ckBlink;
		private HCheckbox ckSeparator;
		private final MacroAttrib outer;

		protected MA5250EFP(MacroAttrib attrib) {
			outer = attrib;
			init5250EFP();
		}

		private void init5250EFP() {
			pnlAtt5250EFP = new HPanel(new GridLayout(4, 1, 5, 5));
			ckReverse = new HCheckbox(outer.nls.get("KEY_MACGUI_CK_REVERSE"),
					false);
			ckUnderline = new HCheckbox(
					outer.nls.get("KEY_MACGUI_CK_UNDERLINE"), false);
			ckBlink = new HCheckbox(outer.nls.get("KEY_MACGUI_CK_BLINK"), false);
			ckSeparator = new HCheckbox(
					outer.nls.get("KEY_MACGUI_CK_COL_SEP"), false);

			// accessibility
			ckReverse.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_REVERSE"));
			ckUnderline
					.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_UNDERLINE"));
			ckBlink.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_BLINK"));
			ckSeparator.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_COL_SEP"));

			pnlAtt5250EFP.add(ckReverse);
			pnlAtt5250EFP.add(ckUnderline);
			pnlAtt5250EFP.add(ckBlink);
			pnlAtt5250EFP.add(ckSeparator);

			setLayout(new BorderLayout(8, 8));
			add(pnlAtt5250EFP, "North");
		}

		/**
		 * Bit map is 0x80 reverse, 0x40 underline, 0x20 blink, 0x10 column separator; the low
		 * nibble has no control here.
		 */
		protected void fillFields(int exFldAttribs) {
			ckReverse.setState((exFldAttribs & 0x80) == 0x80);
			ckUnderline.setState((exFldAttribs & 0x40) == 0x40);
			ckBlink.setState((exFldAttribs & 0x20) == 0x20);
			ckSeparator.setState((exFldAttribs & 0x10) == 0x10);
		}

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			HButton button = null;
			if (obj instanceof HButton) {
				button = (HButton) (e.getSource());
			} else
				return;

			if (button == outer.okButton) {
				// Starting from the old value keeps the low nibble and any higher bits; each
				// checkbox then sets or clears only its own bit. Example: old 0x93 with reverse
				// off, underline on, blink off and separator on becomes 0x13, then 0x53, and the
				// last two steps leave 0x53.
				outer.nNewAttribs = outer.nOldAttribs;

				if (ckReverse.getState())
					outer.nNewAttribs |= 0x80;
				else
					outer.nNewAttribs &= ~0x80;

				if (ckUnderline.getState())
					outer.nNewAttribs |= 0x40;
				else
					outer.nNewAttribs &= ~0x40;

				if (ckBlink.getState())
					outer.nNewAttribs |= 0x20;
				else
					outer.nNewAttribs &= ~0x20;

				if (ckSeparator.getState())
					outer.nNewAttribs |= 0x10;
				else
					outer.nNewAttribs &= ~0x10;
			} else if (button == outer.cancelButton) {
			}
		}

		/**
		 * Draws a one-pixel black frame at the panel edge and a raised light-gray frame one pixel
		 * inside it. Widths shrink by 1 and 3 so both frames stay within getSize().
		 */
		protected void myPaint(Graphics g) {
			Dimension d = getSize();
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			g.setColor(Color.lightGray);
			g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
		}

		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}
	}

	/**
	 * 3270 extended-field card: exclusive highlight radio buttons, a double-byte checkbox, and a
	 * character color picked from eight swatches beside a preview canvas.
	 */
	protected static class MA3270EFP extends HPanel implements ActionListener,
			ItemListener {

		private HPanel pnlAtt3270EFP;
		private HRadioButton ckNormal;
		private HRadioButton ckReverse;
		private HRadioButton ckUnderline;
		private HRadioButton ckBlink;
		private HCheckboxGroup cbgCharType;
		private HCheckbox ckDoubleByte;
		private HCheckbox ckCharColor;

		/**
		 * Color shown in the preview and matched by reference against the swatches on OK. The
		 * green default is not any swatch's object; fillFields assigns a swatch's color.
		 */
		private Color clrChar;

		private HPanel pnlColorPicker;
		protected CB cbBlack;
		protected CB cbBlue;
		protected CB cbRed;
		protected CB cbPink;
		protected CB cbGreen;
		protected CB cbTurquoise;
		protected CB cbYellow;
		protected CB cbWhite;
		protected HPanel pnlColor_Canvas;
		protected ChrClrCan canColor;
		private final MacroAttrib outer;

		protected MA3270EFP(MacroAttrib attrib) {
			outer = attrib;
			clrChar = Color.green; // default
			init3270EFP();
		}

		private void init3270EFP() {
			// Five rows: four highlight radios sharing one group, then the double-byte checkbox.
			pnlAtt3270EFP = new HPanel(new GridLayout(5, 1, 5, 5));
			cbgCharType = new HCheckboxGroup();
			ckNormal = new HRadioButton(outer.nls.get("KEY_MACGUI_CK_NORMAL"),
					cbgCharType, true);
			ckReverse = new HRadioButton(
					outer.nls.get("KEY_MACGUI_CK_REVERSE"), cbgCharType, false);
			ckUnderline = new HRadioButton(outer.nls
					.get("KEY_MACGUI_CK_UNDERLINE"), cbgCharType, false);
			ckBlink = new HRadioButton(outer.nls.get("KEY_MACGUI_CK_BLINK"),
					cbgCharType, false);
			ckDoubleByte = new HCheckbox(outer.nls.get("KEY_MACGUI_CK_DBCS"),
					false);

			// accessibility
			ckNormal.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_NORMAL"));
			ckReverse.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_REVERSE"));
			ckUnderline
					.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_UNDERLINE"));
			ckBlink.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_BLINK"));
			ckDoubleByte.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_DBCS"));

			pnlAtt3270EFP.add(ckNormal);
			pnlAtt3270EFP.add(ckReverse);
			pnlAtt3270EFP.add(ckUnderline);
			pnlAtt3270EFP.add(ckBlink);
			pnlAtt3270EFP.add(ckDoubleByte);

			// GridLayout with a fixed row count works out its own columns, so the eight swatches
			// sit in one row of eight.
			pnlColorPicker = new HPanel(new GridLayout(1, 7, 4, 4));

			// Each swatch reports clicks to this card; its color object is what clrChar is set to
			// and compared against.
			cbBlack = new CB(outer, Color.black);
			cbBlack.setAccessName(outer.nls.get("KEY_MACGUI_BTN_BLACK"));
			cbBlack.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_BLACK"));
			pnlColorPicker.add(cbBlack);
			cbBlack.addActionListener(this);
			cbBlue = new CB(outer, new Color(120, 144, 240));
			cbBlue.setAccessName(outer.nls.get("KEY_MACGUI_BTN_BLUE"));
			cbBlue.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_BLUE"));
			pnlColorPicker.add(cbBlue);
			cbBlue.addActionListener(this);
			cbRed = new CB(outer, new Color(240, 24, 24));
			cbRed.setAccessName(outer.nls.get("KEY_MACGUI_BTN_RED"));
			cbRed.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_RED"));
			pnlColorPicker.add(cbRed);
			cbRed.addActionListener(this);
			cbPink = new CB(outer, new Color(240, 120, 216));
			cbPink.setAccessName(outer.nls.get("KEY_MACGUI_BTN_PINK"));
			cbPink.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_PINK"));
			pnlColorPicker.add(cbPink);
			cbPink.addActionListener(this);
			cbGreen = new CB(outer, new Color(36, 216, 48));
			cbGreen.setAccessName(outer.nls.get("KEY_MACGUI_BTN_GREEN"));
			cbGreen.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_GREEN"));
			pnlColorPicker.add(cbGreen);
			cbGreen.addActionListener(this);
			cbTurquoise = new CB(outer, new Color(84, 228, 228));
			cbTurquoise.setAccessName(outer.nls.get("KEY_MACGUI_BTN_TURQ"));
			cbTurquoise.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_TURQ"));
			pnlColorPicker.add(cbTurquoise);
			cbTurquoise.addActionListener(this);
			cbYellow = new CB(outer, new Color(240, 216, 36));
			cbYellow.setAccessName(outer.nls.get("KEY_MACGUI_BTN_YELLOW"));
			cbYellow.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_YELLOW"));
			pnlColorPicker.add(cbYellow);
			cbYellow.addActionListener(this);
			cbWhite = new CB(outer, new Color(240, 240, 240));
			cbWhite.setAccessName(outer.nls.get("KEY_MACGUI_BTN_WHITE"));
			cbWhite.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_WHITE"));
			pnlColorPicker.add(cbWhite);
			cbWhite.addActionListener(this);
			// The preview reads clrChar from this card when it paints.
			canColor = new ChrClrCan(this);
			pnlColor_Canvas = new HPanel(new GridLayout(1, 2, 4, 4));
			// Checked by default. When cleared, itemStateChanged hides the swatch row and OK
			// leaves the color bits zero.
			ckCharColor = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_CHAR_COLOR"), true);
			ckCharColor
					.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_CHAR_COLOR"));
			ckCharColor.addItemListener(this);
			pnlColor_Canvas.add(ckCharColor);
			pnlColor_Canvas.add(canColor);

			setLayout(new BorderLayout(8, 8));
			add(pnlAtt3270EFP, "North");
			add(pnlColor_Canvas, "Center");
			add(pnlColorPicker, "South");
		}

		protected void fillFields(int exFldAttribs) {
			// highlighting bits: 0x80 reverse, 0xC0 underline, 0x40 blink
			ckReverse.setState((exFldAttribs & 0xC0) == 0x80);
			ckUnderline.setState((exFldAttribs & 0xC0) == 0xC0);
			ckBlink.setState((exFldAttribs & 0xC0) == 0x40);

			if (!ckReverse.getState() && !ckUnderline.getState()
					&& !ckBlink.getState())
				ckNormal.setState(true);

			// Double byte shows checked only when both bits of 0x06 are set; a lone 0x02 or 0x04
			// reads as unchecked.
			ckDoubleByte.setState((exFldAttribs & 0x06) == 0x06);

			CB tempCB = null;
			// Color is the three-bit field 0x38, and zero means no character color with a black
			// preview. Example: 0x30 equals FG_BROWN_YELLOW << 3, so the yellow swatch is picked.
			if ((exFldAttribs & 0x38) == 0x00) {
				ckCharColor.setState(false);
				clrChar = cbBlack.getColor();
			} else {
				ckCharColor.setState(true);
				if ((exFldAttribs & 0x38) == FG_WHITE << 3)
					tempCB = cbWhite;
				else if ((exFldAttribs & 0x38) == FG_BROWN_YELLOW << 3)
					tempCB = cbYellow;
				else if ((exFldAttribs & 0x38) == 0x28)
					tempCB = cbTurquoise;
				else if ((exFldAttribs & 0x38) == 0x20)
					tempCB = cbGreen;
				else if ((exFldAttribs & 0x38) == 0x18)
					tempCB = cbPink;
				else if ((exFldAttribs & 0x38) == 0x10)
					tempCB = cbRed;
				else if ((exFldAttribs & 0x38) == 0x08)
					tempCB = cbBlue;
				else
					tempCB = cbBlack;
				// clrChar takes the swatch's own object so the reference match on OK finds it
				// again.
				clrChar = tempCB.getColor();
			}

			if (ckCharColor.getState()) {
			}
			// Repaints so the preview shows the loaded color.
			canColor.repaint();
		}

		/**
		 * CB extends HButton, so swatch clicks pass the first instanceof and arrive with button
		 * set to the swatch and cb still null.
		 */
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			HButton button = null;
			CB cb = null;
			if (obj instanceof HButton) {
				button = (HButton) (e.getSource());
			} else if (obj instanceof CB) {
				cb = (CB) (e.getSource());
			} else
				return;

			if (button == outer.okButton) {
				// Only the fields 0x06, 0xC0 and 0x38 are rewritten, so bit 0x01 and anything
				// above 0xFF carry over from the old value.
				outer.nNewAttribs = outer.nOldAttribs;

				if (ckDoubleByte.getState())
					outer.nNewAttribs |= 0x06;
				else
					outer.nNewAttribs &= ~0x06;

				// Clearing the highlight field first lets the radio chain OR in one code, and
				// Normal adds nothing. Example: with double byte off, old 0xC1 becomes 0x01 here
				// and 0x81 when Reverse is picked.
				outer.nNewAttribs &= ~0xC0;
				if (ckReverse.getState())
					outer.nNewAttribs |= 0x80;
				else if (ckUnderline.getState())
					outer.nNewAttribs |= 0xC0;
				else if (ckBlink.getState())
					outer.nNewAttribs |= 0x40;

				// The color field is cleared before matching. With the checkbox on, clrChar is
				// compared by reference, so a color that is not a swatch's object adds nothing.
				outer.nNewAttribs &= ~0x38;
				// black is implied by leaving the color bits clear
				if (ckCharColor.getState()) {
					if (cbBlue.getColor() == clrChar)
						outer.nNewAttribs |= 0x08;
					else if (cbRed.getColor() == clrChar)
						outer.nNewAttribs |= 0x10;
					else if (cbPink.getColor() == clrChar)
						outer.nNewAttribs |= 0x18;
					else if (cbGreen.getColor() == clrChar)
						outer.nNewAttribs |= 0x20;
					else if (cbTurquoise.getColor() == clrChar)
						outer.nNewAttribs |= 0x28;
					else if (cbYellow.getColor() == clrChar)
						outer.nNewAttribs |= FG_BROWN_YELLOW << 3;
					else if (cbWhite.getColor() == clrChar)
						outer.nNewAttribs |= FG_WHITE << 3;
				}
			} else if (button == outer.cancelButton) {
			} else {
				// This card listens only to OK, Cancel and its own swatches, so any other HButton
				// reaching here is a CB and is cast back.
				if (button != null)
					cb = (CB) button;
				else if (cb == null)
					return;

				// The new character color shows in the preview at once but reaches nNewAttribs
				// only on OK.
				clrChar = cb.getColor();
				canColor.repaint();
			}
		}

		/**
		 * Only the character-color checkbox matters here. Hiding the swatch row and calling
		 * doLayout lets BorderLayout give its south space to the other children.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object obj = e.getSource();
			HCheckbox ck = null;
			if (obj instanceof HCheckbox) {
				ck = (HCheckbox) (e.getSource());
			} else
				return;

			if (ck == ckCharColor) {
				if (ckCharColor.getState())
					pnlColorPicker.setVisible(true);
				else
					pnlColorPicker.setVisible(false);

				doLayout();
			}
		}

		protected void myPaint(Graphics g) {
			Dimension d = getSize();
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			g.setColor(Color.lightGray);
			g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
		}

		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}

		/**
		 * Preview canvas for clrChar, which it reads through its owning card on each paint.
		 */
		protected static class ChrClrCan extends HCanvas {

			private final MA3270EFP outer;

			protected ChrClrCan(MA3270EFP efp) {
				outer = efp;
			}

			/**
			 * Draws a frame spanning 5 to 45 with a raised frame inside it, then a 20-pixel swatch
			 * from 15 to 35 outlined in black. The caller's graphics color is saved and restored.
			 */
			protected void myPaint(Graphics g) {
				super.paintComponent(g);

				Color c = g.getColor();

				g.setColor(Color.black);
				g.drawRect(5, 5, 40, 40);

				g.setColor(Color.lightGray);
				g.draw3DRect(6, 6, 38, 38, true);

				g.setColor(outer.clrChar);
				g.fillRect(15, 15, 20, 20);
				g.setColor(Color.black);
				g.drawRect(15, 15, 20, 20);
				g.setColor(c);
			}

			/**
			 * A fixed 50x50 preferred size fits the 45-pixel frame with margin.
			 */
			public Dimension getPreferredSize() {
				return new Dimension(50, 50);
			}
		}
	}

	/**
	 * Color plane: the current foreground and background are shown as overlapping squares, a radio
	 * pair picks which one a swatch click sets, and OK packs the pair into the low seven bits.
	 */
	protected static class MACP extends HPanel implements ActionListener,
			ItemListener, MouseListener {

		/**
		 * Both hold swatch color objects once fillFields has run; OK matches them by reference and
		 * the canvas paints them.
		 */
		protected Color clrFore;
		protected Color clrBack;

		protected CB cbBlack;
		protected CB cbBlue;
		protected CB cbGreen;
		protected CB cbCyan;
		protected CB cbRed;
		protected CB cbMagenta;
		protected CB cbYellow;
		protected CB cbWhite;
		/**
		 * Gray is the only foreground code 8 swatch; it stays in the picker only while Foreground
		 * is selected.
		 */
		protected CB cbGray;

		private HPanel pnlForeBack;
		private HCheckboxGroup cbgForeBack;
		protected HRadioButton ckFore;
		protected HRadioButton ckBack;
		/**
		 * Declared as eight columns, but the fixed row count lets GridLayout widen to nine while
		 * gray is present.
		 */
		private HPanel pnlColorPicker;
		private HPanel pnlBtnsPicker;
		protected ClrCan canCurrColors;
		private final MacroAttrib outer;

		protected MACP(MacroAttrib attrib) {
			outer = attrib;
			clrFore = Color.green; // default
			clrBack = Color.black; // default
			initCP();
		}

		private void initCP() {
			canCurrColors = new ClrCan(this);
			// Clicks on the canvas pick foreground or background by position; see mouseClicked.
			canCurrColors.addMouseListener(this);
			pnlForeBack = new HPanel(new FlowLayout(FlowLayout.LEFT, 20, 5));
			cbgForeBack = new HCheckboxGroup();
			ckFore = new HRadioButton(outer.nls
					.get("KEY_MACGUI_CK_FOREGROUND"), cbgForeBack, true);
			ckBack = new HRadioButton(outer.nls
					.get("KEY_MACGUI_CK_BACKGROUND"), cbgForeBack, false);

			ckFore.setAccessDesc(outer.nls
					.get("KEY_MACGUI_CK_FOREGROUND_DESC"));
			ckBack.setAccessDesc(outer.nls
					.get("KEY_MACGUI_CK_BACKGROUND_DESC"));
			pnlForeBack.add(ckFore);
			pnlForeBack.add(ckBack);
			ckFore.addItemListener(this);
			ckBack.addItemListener(this);
			pnlColorPicker = new HPanel(new GridLayout(1, 8, 4, 4));
			cbBlack = new CB(outer, Color.black);
			cbBlack.setAccessName(outer.nls.get("KEY_MACGUI_BTN_BLACK"));
			cbBlack.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_BLACK"));
			pnlColorPicker.add(cbBlack);
			cbBlack.addActionListener(this);
			cbBlue = new CB(outer, new Color(120, 144, 240));
			cbBlue.setAccessName(outer.nls.get("KEY_MACGUI_BTN_BLUE"));
			cbBlue.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_BLUE"));
			pnlColorPicker.add(cbBlue);
			cbBlue.addActionListener(this);
			cbGreen = new CB(outer, Color.green);
			cbGreen.setAccessName(outer.nls.get("KEY_MACGUI_BTN_GREEN"));
			cbGreen.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_GREEN"));
			pnlColorPicker.add(cbGreen);
			cbGreen.addActionListener(this);
			cbCyan = new CB(outer, Color.cyan);
			cbCyan.setAccessName(outer.nls.get("KEY_MACGUI_BTN_CYAN"));
			cbCyan.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_CYAN"));
			pnlColorPicker.add(cbCyan);
			cbCyan.addActionListener(this);
			cbRed = new CB(outer, Color.red);
			cbRed.setAccessName(outer.nls.get("KEY_MACGUI_BTN_RED"));
			cbRed.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_RED"));
			pnlColorPicker.add(cbRed);
			cbRed.addActionListener(this);
			cbMagenta = new CB(outer, Color.magenta);
			cbMagenta.setAccessName(outer.nls.get("KEY_MACGUI_BTN_MAGENTA"));
			cbMagenta.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_MAGENTA"));
			pnlColorPicker.add(cbMagenta);
			cbMagenta.addActionListener(this);
			// Starts as the 3270 brown; itemStateChanged swaps in the 5250 yellow object when the
			// choice switches.
			cbYellow = new CB(outer, new Color(150, 120, 0));
			cbYellow.setAccessName(outer.nls.get("KEY_MACGUI_BTN_BROWN"));
			cbYellow.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_BROWN"));
			pnlColorPicker.add(cbYellow);
			cbYellow.addActionListener(this);
			cbWhite = new CB(outer, Color.white);
			cbWhite.setAccessName(outer.nls.get("KEY_MACGUI_BTN_WHITE"));
			cbWhite.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_WHITE"));
			pnlColorPicker.add(cbWhite);
			cbWhite.addActionListener(this);

			// always add the gray button; it is removed for background - see setCBFocus
			cbGray = new CB(outer, Color.gray);
			cbGray.setAccessName(outer.nls.get("KEY_MACGUI_BTN_GRAY"));
			cbGray.setAccessDesc(outer.nls.get("KEY_MACGUI_BTN_GRAY"));
			pnlColorPicker.add(cbGray);
			cbGray.addActionListener(this);

			pnlBtnsPicker = new HPanel(new BorderLayout());
			pnlBtnsPicker.add("North", pnlForeBack);
			pnlBtnsPicker.add("South", pnlColorPicker);

			// Selects first and registers after, as the card planes do, so the initial selection
			// is not handled here.
			if (outer.nConn == 3270)
				outer.chc3270_5250.selectWithFireEvents(0);
			else
				outer.chc3270_5250.selectWithFireEvents(1);

			outer.chc3270_5250.addItemListener(this);

			// The canvas and the radio/picker stack go into one framed panel.
			ClrPnl mainPnl = new ClrPnl(this);
			mainPnl.add(canCurrColors);
			mainPnl.add(pnlBtnsPicker);

			setLayout(new BorderLayout());
			add(outer.pnl3270_5250, "North");
			add(mainPnl, "South");
			outer.pSB.setSBMsg(outer.nls.get("KEY_MACGUI_SB_COLORPLANE"));

			// With no 3270/5250 cards, this plane listens to OK and Cancel itself.
			outer.okButton.addActionListener(this);
			outer.cancelButton.addActionListener(this);
		}

		/**
		 * Re-derives nConn from the session and repaints the yellow swatch to match, then decodes
		 * the foreground from the low nibble and the background from 0x70.
		 */
		protected void fillFields(int colorAttribs) {
			if (outer.sess != (ECLSession) (null)) {
				if (outer.sess.GetConnType() == 2)
					outer.nConn = 5250;
				else
					outer.nConn = 3270;
			} else
				outer.nConn = 3270;

			chgConnType();

			ckFore.setState(true);
			ckBack.setState(false);
			CB tempCB = null;
			// Bit 0x08 is tested first, so any value from 8 to 15 shows gray. For 0 to 7 the chain
			// tests from 7 down. Example: 5 fails &7 (gives 5) and &6 (gives 4), then &5 == 5
			// picks magenta; 6 is caught by the second test as yellow.
			if ((colorAttribs & 8) == 8)
				tempCB = cbGray;
			else if ((colorAttribs & 7) == 7)
				tempCB = cbWhite;
			else if ((colorAttribs & 6) == 6 || (colorAttribs & 14) == 14)
				tempCB = cbYellow;
			else if ((colorAttribs & 5) == 5 || (colorAttribs & 13) == 13)
				tempCB = cbMagenta;
			else if ((colorAttribs & 4) == 4 || (colorAttribs & 12) == 12)
				tempCB = cbRed;
			else if ((colorAttribs & 3) == 3 || (colorAttribs & 11) == 11)
				tempCB = cbCyan;
			else if ((colorAttribs & 2) == 2 || (colorAttribs & 10) == 10)
				tempCB = cbGreen;
			else if ((colorAttribs & 1) == 1 || (colorAttribs & 9) == 9)
				tempCB = cbBlue;
			else
				tempCB = cbBlack;
			// Foreground was just selected, so this restores the gray swatch if it was removed and
			// focuses the swatch for the current foreground.
			setCBFocus(true);
			clrFore = tempCB.getColor();

			// The background field 0x70 is decoded the same way, from 0x70 down, and bit 0x80 is
			// not read. Example: 0x47 gives 0x40 here, fails 0x70, 0x60 and 0x50, and picks red,
			// while its low 7 picks white above.
			if ((colorAttribs & 112) == 112)
				tempCB = cbWhite;
			else if ((colorAttribs & 96) == 96)
				tempCB = cbYellow;
			else if ((colorAttribs & 80) == 80)
				tempCB = cbMagenta;
			else if ((colorAttribs & 64) == 64)
				tempCB = cbRed;
			else if ((colorAttribs & 48) == 48)
				tempCB = cbCyan;
			else if ((colorAttribs & 32) == 32)
				tempCB = cbGreen;
			else if ((colorAttribs & 16) == 16)
				tempCB = cbBlue;
			else
				tempCB = cbBlack;

			clrBack = tempCB.getColor();
		}

		/**
		 * Only the yellow swatch's painted background changes here; its stored color, which OK
		 * matches against, is replaced in itemStateChanged.
		 */
		protected void chgConnType() {
			if (outer.nConn == 3270)
				cbYellow.setBackground(new Color(150, 120, 0));
			else
				cbYellow.setBackground(Color.yellow);
		}

		/**
		 * Gray is added or removed by the radio state, not by fFore; fFore only chooses which
		 * color sets focus. Focus goes to the swatch whose color is the identical standard AWT
		 * Color constant.
		 */
		protected void setCBFocus(boolean fFore) {

			if (ckFore.getState()) {
				// A count of 8 means gray was removed, and re-adding appends it last and rewires
				// its listener; a count of 9 below means gray is present.
				if (pnlColorPicker.getComponentCount() == 8) {
					pnlColorPicker.add(cbGray);
					cbGray.addActionListener(this);
				}
			} else {
				if (pnlColorPicker.getComponentCount() == 9) {
					pnlColorPicker.remove(cbGray);
					cbGray.removeActionListener(this);
				}
			}

			if (fFore) {
				if (clrFore == Color.black)
					cbBlack.requestFocus();
				else if (clrFore == Color.blue)
					cbBlue.requestFocus();
				else if (clrFore == Color.green)
					cbGreen.requestFocus();
				else if (clrFore == Color.cyan)
					cbCyan.requestFocus();
				else if (clrFore == Color.red)
					cbRed.requestFocus();
				else if (clrFore == Color.magenta)
					cbMagenta.requestFocus();
				else if (clrFore == Color.yellow)
					cbYellow.requestFocus();
				else if (clrFore == Color.white)
					cbWhite.requestFocus();
				else if (clrFore == Color.gray)
					cbGray.requestFocus();
			} else {
				if (clrBack == Color.black)
					cbBlack.requestFocus();
				else if (clrBack == Color.blue)
					cbBlue.requestFocus();
				else if (clrBack == Color.green)
					cbGreen.requestFocus();
				else if (clrBack == Color.cyan)
					cbCyan.requestFocus();
				else if (clrBack == Color.red)
					cbRed.requestFocus();
				else if (clrBack == Color.magenta)
					cbMagenta.requestFocus();
				else if (clrBack == Color.yellow)
					cbYellow.requestFocus();
				else if (clrBack == Color.white)
					cbWhite.requestFocus();
			}
		}

		public Insets getInsets() {
			return new Insets(10, 10, 10, 10);
		}

		/**
		 * Invoked when an action occurs.
		 */
		public void actionPerformed(ActionEvent e) {
			// As in the 3270 card, swatches arrive through the HButton branch because CB extends
			// HButton.
			Object obj = e.getSource();
			HButton button = null;
			CB cb = null;
			if (obj instanceof HButton) {
				button = (HButton) (e.getSource());
			} else if (obj instanceof CB) {
				cb = (CB) (e.getSource());
			} else
				return;

			// Starts from zero, so bits above 0x7F in the old value are dropped. Example: a white
			// foreground and a blue background give 0x07 | 0x10 = 0x17; black on either side adds
			// nothing.
			if (button == outer.okButton) {
				// black is implied by leaving the color bits clear
				outer.nNewAttribs = 0;
				// The matches are by reference against the button colors, so clrFore and clrBack
				// must come from a button's getColor(). The yellow button's color object changes
				// with the connection type, so a chosen yellow is moved to the new object on a
				// 3270/5250 switch.
				if (cbBlue.getColor() == clrFore)
					outer.nNewAttribs |= 0x01;
				else if (cbGreen.getColor() == clrFore)
					outer.nNewAttribs |= 0x02;
				else if (cbCyan.getColor() == clrFore)
					outer.nNewAttribs |= 0x03;
				else if (cbRed.getColor() == clrFore)
					outer.nNewAttribs |= 0x04;
				else if (cbMagenta.getColor() == clrFore)
					outer.nNewAttribs |= 0x05;
				else if (cbYellow.getColor() == clrFore)
					outer.nNewAttribs |= 0x06;
				else if (cbWhite.getColor() == clrFore)
					outer.nNewAttribs |= 0x07;
				else if (cbGray.getColor() == clrFore)
					outer.nNewAttribs |= 0x08;

				if (cbBlue.getColor() == clrBack)
					outer.nNewAttribs |= 0x10;
				else if (cbGreen.getColor() == clrBack)
					outer.nNewAttribs |= 0x20;
				else if (cbCyan.getColor() == clrBack)
					outer.nNewAttribs |= 0x30;
				else if (cbRed.getColor() == clrBack)
					outer.nNewAttribs |= 0x40;
				else if (cbMagenta.getColor() == clrBack)
					outer.nNewAttribs |= 0x50;
				else if (cbYellow.getColor() == clrBack)
					outer.nNewAttribs |= 0x60;
				else if (cbWhite.getColor() == clrBack)
					outer.nNewAttribs |= 0x70;
			} else if (button == outer.cancelButton) {
			} else {
				// Remaining sources are swatches. The color goes to whichever side is selected,
				// and gray can reach only the foreground because it leaves the picker otherwise.
				if (button != null)
					cb = (CB) button;
				else if (cb == null)
					return;

				if (ckFore.getState())
					clrFore = cb.getColor();
				else if (ckBack.getState())
					clrBack = cb.getColor();
				// Repaints the two squares; the bits change only on OK.
				canCurrColors.repaint();
			}
		}

		public void itemStateChanged(ItemEvent e) {
			HChoice chc = null;
			HRadioButton rb = null;
			Object obj = e.getSource();
			if (obj instanceof HRadioButton) {
				rb = (HRadioButton) (e.getSource());
			} else if (obj instanceof HChoice) {
				chc = (HChoice) (e.getSource());
			} else
				return;

			// Switching connection type changes the yellow/brown button color and its name, and
			// moves a chosen yellow/brown to the new color object.
			// The return skips the gray-button handling below, which applies only to the fore/back
			// radio buttons.
			if (chc == outer.chc3270_5250) {
				Color oldYellow = cbYellow.getColor();
				if (chc.getSelectedIndex() == 0) {
					outer.nConn = 3270;
					chgConnType();
					cbYellow.setColor(new Color(150, 120, 0));
					cbYellow.setAccessName(outer.nls
							.get("KEY_MACGUI_BTN_BROWN"));
				} else {
					outer.nConn = 5250;
					chgConnType();
					cbYellow.setColor(Color.yellow);
					cbYellow.setAccessName(outer.nls
							.get("KEY_MACGUI_BTN_YELLOW"));
				}
				if (clrFore == oldYellow)
					clrFore = cbYellow.getColor();
				if (clrBack == oldYellow)
					clrBack = cbYellow.getColor();
				canCurrColors.repaint();
				return;
			}

			// A radio event moves focus to the swatch for the side now chosen.
			if (rb == ckFore)
				setCBFocus(true);
			else if (rb == ckBack)
				setCBFocus(false);

			if (ckFore.getState()) {
				if (pnlColorPicker.getComponentCount() == 8) {
					pnlColorPicker.add(cbGray);
					cbGray.addActionListener(this);
				}
			} else {
				if (pnlColorPicker.getComponentCount() == 9) {
					pnlColorPicker.remove(cbGray);
					cbGray.removeActionListener(this);
				}
			}

		}

		/**
		 * Invoked when the mouse button has been clicked (pressed and released)
		 * on a component.
		 */
		public void mouseClicked(MouseEvent e) {
			// The background square spans 10 to 30 and the foreground 20 to 40, painted on top, so
			// the foreground test runs first to match what is visible. Example: (25,25) selects
			// foreground, (15,15) background, (35,15) neither. Bounds are strict, so edge pixels
			// do nothing.
			Point p = e.getPoint();

			if (p.x > 20 && p.x < 40 && p.y > 20 && p.y < 40) {
				ckFore.setState(true);
				ckBack.setState(false);
				setCBFocus(true);
			} else if (p.x > 10 && p.x < 30 && p.y > 10 && p.y < 30) {
				ckFore.setState(false);
				ckBack.setState(true);
				setCBFocus(false);
			}
		}

		/**
		 * Invoked when the mouse enters a component.
		 */
		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * Invoked when the mouse exits a component.
		 */
		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Invoked when a mouse button has been pressed on a component.
		 */
		public void mousePressed(MouseEvent e) {
		}

		/**
		 * Invoked when a mouse button has been released on a component.
		 */
		public void mouseReleased(MouseEvent e) {
		}

		/**
		 * Framed container for the color canvas and the picker stack.
		 */
		protected static class ClrPnl extends HPanel {

			private final MACP outer;

			protected ClrPnl(MACP cp) {
				outer = cp;
			}

			/**
			 * The frame sits 5 pixels inside each edge; the 10-pixel insets keep the children
			 * inside it.
			 */
			protected void myPaint(Graphics g) {
				super.paintComponent(g);
				Dimension d = getSize();
				g.setColor(Color.black);
				g.drawRect(5, 5, d.width - 11, d.height - 11);

				g.setColor(Color.lightGray);
				g.draw3DRect(6, 6, d.width - 13, d.height - 13, true);
			}

			public Insets getInsets() {
				return new Insets(10, 10, 10, 10);
			}
		}

		/**
		 * Canvas showing the background and foreground as overlapping squares.
		 */
		protected static class ClrCan extends HCanvas {

			private final MACP outer;

			protected ClrCan(MACP cp) {
				outer = cp;
			}

			/**
			 * The background at 10 to 30 is filled first and the foreground at 20 to 40 over it;
			 * mouseClicked tests these same bounds.
			 */
			protected void myPaint(Graphics g) {
				super.paintComponent(g);
				Color c = g.getColor();
				Dimension d = getSize();
				g.setColor(Color.black);
				g.drawRect(5, 5, d.width - 11, d.height - 11);

				g.setColor(Color.lightGray);
				g.draw3DRect(6, 6, d.width - 13, d.height - 13, true);

				g.setColor(outer.clrBack);
				g.fillRect(10, 10, 20, 20);
				g.setColor(Color.black);
				g.drawRect(10, 10, 20, 20);
				g.setColor(outer.clrFore);
				g.fillRect(20, 20, 20, 20);
				g.setColor(Color.black);
				g.drawRect(20, 20, 20, 20);
				g.setColor(c);
			}

			public Dimension getPreferredSize() {
				return new Dimension(50, 50);
			}
		}
	}

	/**
	 * Field plane: switches 3270/5250 cards the same way as the extended-field plane, but with
	 * field-attribute cards.
	 */
	protected static class MAFP extends HPanel implements ItemListener {

		private HPanel pnlAttFP;
		private CardLayout clAttFP;
		private MA3270FP pnl3270FP;
		private MA5250FP pnl5250FP;
		private final MacroAttrib outer;

		protected MAFP(MacroAttrib attrib) {
			outer = attrib;
			initFP();
		}

		/**
		 * Selects first and registers after, so the initial selection is not handled here;
		 * fillFields does the first OK/Cancel wiring.
		 */
		private void initFP() {
			if (outer.nConn == 3270)
				outer.chc3270_5250.selectWithFireEvents(0);
			else
				outer.chc3270_5250.selectWithFireEvents(1);

			outer.chc3270_5250.addItemListener(this);

			clAttFP = new CardLayout(3, 3);
			pnlAttFP = new HPanel(clAttFP);
			pnl3270FP = new MA3270FP(outer);
			pnlAttFP.add("3270", pnl3270FP);
			pnl5250FP = new MA5250FP(outer);
			pnlAttFP.add("5250", pnl5250FP);
			setLayout(new BorderLayout());
			add(outer.pnl3270_5250, "North");
			add(pnlAttFP, "South");
			outer.pSB.setSBMsg(outer.nls.get("KEY_MACGUI_SB_FLDPLANE_3270"));
		}

		/**
		 * The session picks the card, and only that card is loaded from the old bits.
		 */
		protected void fillFields(int exFldAttribs) {
			if (outer.sess != (ECLSession) (null)
					&& outer.sess.GetConnType() == 2) {
				outer.okButton.addActionListener(pnl5250FP);
				outer.okButton.removeActionListener(pnl3270FP);
				outer.cancelButton.addActionListener(pnl5250FP);
				outer.cancelButton.removeActionListener(pnl3270FP);
				pnl5250FP.fillFields(exFldAttribs);
				clAttFP.show(pnlAttFP, "5250");
				outer.pSB.setSBMsg(outer.nls.get("KEY_MACGUI_SB_FLDPLANE_5250"));
			} else {
				outer.okButton.addActionListener(pnl3270FP);
				outer.okButton.removeActionListener(pnl5250FP);
				outer.cancelButton.addActionListener(pnl3270FP);
				outer.cancelButton.removeActionListener(pnl5250FP);
				pnl3270FP.fillFields(exFldAttribs);
				clAttFP.show(pnlAttFP, "3270");
				outer.pSB.setSBMsg(outer.nls.get("KEY_MACGUI_SB_FLDPLANE_3270"));
			}
		}

		/**
		 * Index 0 moves OK and Cancel to the 3270 card and anything else to the 5250 card, showing
		 * the matching card and status hint.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object obj = e.getSource();
			HChoice chc = null;
			if (obj instanceof HChoice)
				chc = (HChoice) (e.getSource());
			else
				return;

			if (chc == outer.chc3270_5250) {
				if (chc.getSelectedIndex() == 0) {
					outer.nConn = 3270;
					outer.okButton.addActionListener(pnl3270FP);
					outer.okButton.removeActionListener(pnl5250FP);
					outer.cancelButton.addActionListener(pnl3270FP);
					outer.cancelButton.removeActionListener(pnl5250FP);
					clAttFP.show(pnlAttFP, "3270");
					outer.pSB.setSBMsg(outer.nls
							.get("KEY_MACGUI_SB_FLDPLANE_3270"));
				} else {
					outer.nConn = 5250;
					outer.okButton.addActionListener(pnl5250FP);
					outer.okButton.removeActionListener(pnl3270FP);
					outer.cancelButton.addActionListener(pnl5250FP);
					outer.cancelButton.removeActionListener(pnl3270FP);
					clAttFP.show(pnlAttFP, "5250");
					outer.pSB.setSBMsg(outer.nls
							.get("KEY_MACGUI_SB_FLDPLANE_5250"));
				}
			}
		}

		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}
	}

	/**
	 * 5250 field card: protected, modified, display-only and high-intensity bits, plus a
	 * seven-entry data type.
	 */
	protected static class MA5250FP extends HPanel implements ItemListener,
			ActionListener {

		HPanel pnlProtect;
		HCheckbox ckProtect;
		HCheckbox ckModified;
		HCheckbox ckDisplay;
		HCheckbox ckIntensity;
		HChoice chcDataType;
		private final MacroAttrib outer;

		protected MA5250FP(MacroAttrib attrib) {
			outer = attrib;
			init5250FP();
		}

		private void init5250FP() {
			// A 3x2 grid filled row by row; the empty label pads row two so intensity and data
			// type share row three.
			pnlProtect = new HPanel(new GridLayout(3, 2, 5, 5));
			ckProtect = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_PROTECTED"), false);
			// Listens so that checking Protected disables and clears Modified.
			ckProtect.addItemListener(this);
			ckModified = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_MODIFIED"), false);
			ckDisplay = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_DISPLAY_ONLY"), false);
			ckIntensity = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_HIGH_INTENSITY"), false);

			ckModified.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_MODIFIED"));
			ckProtect.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_PROTECTED"));
			ckDisplay.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_DISPLAY_ONLY"));
			ckIntensity.setAccessDesc(outer.nls
					.get("KEY_MACGUI_CK_HIGH_INTENSITY"));

			chcDataType = new HChoice();
			chcDataType.setAccessDesc(outer.nls
					.get("KEY_MACGUI_CK_DATATYPE_DESC"));
			chcDataType
					.add(outer.nls.get("KEY_MACGUI_CK_ALPHANUMERIC"));
			chcDataType.add(outer.nls.get("KEY_MACGUI_CK_ALPHA"));
			chcDataType
					.add(outer.nls.get("KEY_MACGUI_CK_NUMERICSHIFT"));
			chcDataType
					.add(outer.nls.get("KEY_MACGUI_CK_NUMERICSPEC"));
			chcDataType.add(outer.nls.get("KEY_MACGUI_CK_NUMERIC"));
			chcDataType
					.add(outer.nls.get("KEY_MACGUI_CK_MAG_STRIPE"));
			chcDataType.add(outer.nls
					.get("KEY_MACGUI_CK_SIGNEDNUMERIC"));

			pnlProtect.add(ckProtect);
			pnlProtect.add(ckModified);
			pnlProtect.add(ckDisplay);
			pnlProtect.add(new HLabel(""));
			pnlProtect.add(ckIntensity);
			pnlProtect.add(chcDataType);
			add(pnlProtect);
		}

		/**
		 * Bit map is 0x20 protected, 0x01 modified, 0x40 display-only, 0x10 high intensity. The
		 * data-type codes 0x02, 0x04, 0x06, 0x0A, 0x0C, 0x0E map to indexes 1 to 6, and 0x00 or
		 * 0x08 show index 0. Example: 0x2A is protected with field 0x0A, giving index 4.
		 */
		protected void fillFields(int exFldAttribs) {
			ckProtect.setState((exFldAttribs & 0x20) == 0x20);
			ckModified.setState((exFldAttribs & 0x01) == 0x01);
			ckDisplay.setState((exFldAttribs & 0x40) == 0x40);
			ckIntensity.setState((exFldAttribs & 0x10) == 0x10);

			// data type is the 3-bit value in 0x0E
			if ((exFldAttribs & 0x0E) == 0x02)
				chcDataType.selectWithFireEvents(1);
			else if ((exFldAttribs & 0x0E) == 0x04)
				chcDataType.selectWithFireEvents(2);
			else if ((exFldAttribs & 0x0E) == 0x06)
				chcDataType.selectWithFireEvents(3);
			else if ((exFldAttribs & 0x0E) == 0x0A)
				chcDataType.selectWithFireEvents(4);
			else if ((exFldAttribs & 0x0E) == 0x0C)
				chcDataType.selectWithFireEvents(5);
			else if ((exFldAttribs & 0x0E) == 0x0E)
				chcDataType.selectWithFireEvents(6);
			else
				chcDataType.selectWithFireEvents(0);

			// Runs after loading, so a protected field always shows Modified cleared and disabled,
			// and OK then clears bit 0x01.
			if (ckProtect.getState()) {
				ckModified.setEnabled(false);
				ckModified.setState(false);
			} else
				ckModified.setEnabled(true);
		}

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			HButton button = null;
			if (obj instanceof HButton) {
				button = (HButton) (e.getSource());
			} else
				return;

			if (button == outer.okButton) {
				// Only bits within 0x7F are rewritten, so 0x80 and above carry over from the old
				// value.
				outer.nNewAttribs = outer.nOldAttribs;
				if (ckProtect.getState())
					outer.nNewAttribs |= 0x20;
				else
					outer.nNewAttribs &= ~0x20;

				if (ckModified.getState())
					outer.nNewAttribs |= 0x01;
				else
					outer.nNewAttribs &= ~0x01;

				if (ckDisplay.getState())
					outer.nNewAttribs |= 0x40;
				else
					outer.nNewAttribs &= ~0x40;

				if (ckIntensity.getState())
					outer.nNewAttribs |= 0x10;
				else
					outer.nNewAttribs &= ~0x10;

				// Clears the data-type field and writes the code for the selected index, the
				// inverse of fillFields; index 0 leaves it zero.
				outer.nNewAttribs &= ~0x0E;
				int nDataType = chcDataType.getSelectedIndex();
				if (nDataType == 1)
					outer.nNewAttribs |= 0x02;
				else if (nDataType == 2)
					outer.nNewAttribs |= 0x04;
				else if (nDataType == 3)
					outer.nNewAttribs |= 0x06;
				else if (nDataType == 4)
					outer.nNewAttribs |= 0x0A;
				else if (nDataType == 5)
					outer.nNewAttribs |= 0x0C;
				else if (nDataType == 6)
					outer.nNewAttribs |= 0x0E;
			} else if (button == outer.cancelButton) {
			}
		}

		/**
		 * Checking Protected disables and clears Modified; unchecking re-enables it without
		 * restoring the earlier check.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object obj = e.getSource();
			HCheckbox ck = null;
			if (obj instanceof HCheckbox)
				ck = (HCheckbox) (e.getSource());
			else
				return;

			if (ck == ckProtect) {
				if (ckProtect.getState()) {
					ckModified.setEnabled(false);
					ckModified.setState(false);
				} else
					ckModified.setEnabled(true);

			}
		}

		protected void myPaint(Graphics g) {
			Dimension d = getSize();
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			g.setColor(Color.lightGray);
			g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
		}

		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}
	}

	/**
	 * 3270 field card: protected, modified and numeric bits, plus a four-way intensity held in the
	 * 0x0C field.
	 */
	protected static class MA3270FP extends HPanel implements ItemListener,
			ActionListener {

		HPanel pnlProtect;
		HCheckbox ckProtect;
		HCheckbox ckModified;
		HCheckbox ckNumeric;
		HChoice chcIntensity;
		private final MacroAttrib outer;

		protected MA3270FP(MacroAttrib attrib) {
			outer = attrib;
			init3270FP();
		}

		private void init3270FP() {
			pnlProtect = new HPanel(new GridLayout(2, 2, 5, 5));
			ckProtect = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_PROTECTED"), false);
			ckProtect.addItemListener(this);
			ckModified = new HCheckbox(outer.nls
					.get("KEY_MACGUI_CK_MODIFIED"), false);
			ckNumeric = new HCheckbox(outer.nls.get("KEY_MACGUI_CK_NUMERIC"),
					false);

			ckModified.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_MODIFIED"));
			ckProtect.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_PROTECTED"));
			ckNumeric.setAccessDesc(outer.nls.get("KEY_MACGUI_CK_NUMERIC"));

			chcIntensity = new HChoice();
			chcIntensity.setAccessDesc(outer.nls
					.get("KEY_MACGUI_CK_INTENSITY_DESC"));
			chcIntensity.add(outer.nls.get("KEY_MACGUI_CK_NORM_NO_PEN"));
			chcIntensity.add(outer.nls.get("KEY_MACGUI_CK_NORM_PEN"));
			chcIntensity.add(outer.nls.get("KEY_MACGUI_CK_HIGH_PEN"));
			chcIntensity.add(outer.nls.get("KEY_MACGUI_CK_NONDISP_NO_PEN"));
			// Preselects the first entry; fillFields sets the real one.
			chcIntensity.selectWithFireEvents(0);

			pnlProtect.add(ckProtect);
			pnlProtect.add(ckModified);
			pnlProtect.add(ckNumeric);
			pnlProtect.add(chcIntensity);
			add(pnlProtect);
		}

		/**
		 * Bit map is 0x20 protected, 0x01 modified, 0x10 numeric, and the intensity index is the
		 * 0x0C field shifted right two. Example: 0x39 sets all three checkboxes and selects index
		 * 2, but being protected, Modified ends cleared.
		 */
		protected void fillFields(int exFldAttribs) {
			ckProtect.setState((exFldAttribs & 0x20) == 0x20);
			ckModified.setState((exFldAttribs & 0x01) == 0x01);
			ckNumeric.setState((exFldAttribs & 0x10) == 0x10);

			// intensity is the 2-bit value in 0x0C
			if ((exFldAttribs & 0x0C) == 0x04)
				chcIntensity.selectWithFireEvents(1);
			else if ((exFldAttribs & 0x0C) == 0x08)
				chcIntensity.selectWithFireEvents(2);
			else if ((exFldAttribs & 0x0C) == 0x0C)
				chcIntensity.selectWithFireEvents(3);
			else
				chcIntensity.selectWithFireEvents(0);

			if (ckProtect.getState()) {
				ckModified.setEnabled(false);
				ckModified.setState(false);
			} else
				ckModified.setEnabled(true);
		}

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			HButton button = null;
			if (obj instanceof HButton) {
				button = (HButton) (e.getSource());
			} else
				return;

			if (button == outer.okButton) {
				// Bits 0x3D are rewritten; 0x02, 0x40, 0x80 and above carry over from the old
				// value.
				outer.nNewAttribs = outer.nOldAttribs;
				if (ckProtect.getState())
					outer.nNewAttribs |= 0x20;
				else
					outer.nNewAttribs &= ~0x20;

				if (ckModified.getState())
					outer.nNewAttribs |= 0x01;
				else
					outer.nNewAttribs &= ~0x01;

				if (ckNumeric.getState())
					outer.nNewAttribs |= 0x10;
				else
					outer.nNewAttribs &= ~0x10;

				// Index n writes n << 2, giving 0, 0x04, 0x08 or 0x0C.
				outer.nNewAttribs &= ~0x0C;
				int nIntensity = chcIntensity.getSelectedIndex();
				if (nIntensity == 1)
					outer.nNewAttribs |= 0x04;
				else if (nIntensity == 2)
					outer.nNewAttribs |= 0x08;
				else if (nIntensity == 3)
					outer.nNewAttribs |= 0x0C;
			} else if (button == outer.cancelButton) {
			}
		}

		public void itemStateChanged(ItemEvent e) {
			Object obj = e.getSource();
			HCheckbox ck = null;
			if (obj instanceof HCheckbox)
				ck = (HCheckbox) (e.getSource());
			else
				return;

			// Protected disables and clears Modified, which keeps bit 0x01 off on OK.
			if (ck == ckProtect) {
				if (ckProtect.getState()) {
					ckModified.setEnabled(false);
					ckModified.setState(false);
				} else
					ckModified.setEnabled(true);
			}
		}

		protected void myPaint(Graphics g) {
			Dimension d = getSize();
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			g.setColor(Color.lightGray);
			g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
		}

		public Insets getInsets() {
			return new Insets(8, 8, 8, 8);
		}
	}

	/**
	 * Color swatch button of fixed size; its stored Color object is the identity every panel
	 * matches against.
	 */
	protected static class CB extends HButton {

		private Color clrCurrColor;
		private final MacroAttrib outer;

		protected CB(MacroAttrib attrib, Color c) {
			outer = attrib;
			clrCurrColor = c;
			setBackground(clrCurrColor);
			setSize(20, 20);
		}

		/**
		 * Preferred, minimum and maximum are all 20x20, so layouts that honor these sizes keep the
		 * swatch square.
		 */
		public Dimension getPreferredSize() {
			return new Dimension(20, 20);
		}

		public Dimension getMinimumSize() {
			return new Dimension(20, 20);
		}

		public Dimension getMaximumSize() {
			return new Dimension(20, 20);
		}

		/**
		 * Replaces both the stored object and the painted background; code still holding the old
		 * object must be updated, as the color plane does for yellow.
		 */
		protected void setColor(Color clr) {
			clrCurrColor = clr;
			setBackground(clrCurrColor);
		}

		/**
		 * Returns the stored object itself, which the == checks in the panels rely on.
		 */
		protected Color getColor() {
			return clrCurrColor;
		}
	}
}
