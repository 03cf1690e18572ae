/*
 * Builds a wrapping row of push buttons from one of three key tables and sends a pressed key's
 * mnemonic to the registered send-key listeners. The session type picks the table. The current
 * pad, "1" or "2", and the DBCS/BIDI traits of the code page decide which rows become buttons.
 * Pressing the next-pad entry swaps the pad and rebuilds instead of sending. A session type or
 * code page change resets to pad 1 and rebuilds, on the widget's display thread.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A pad of buttons for the host keys a keyboard may lack (PF keys, PA keys, Clear, Attn,
 * SysReq, ...). A button sends its key as a send-key event to the keypad's listeners, usually
 * the terminal. The keys come in two pads; the NextPad button switches between them.
 *
 * The buttons depend on the session type and code page of the properties (DBCS and BIDI code
 * pages get their own keys); as a property change listener of the terminal the keypad follows a
 * change of either.
 */
public class KeyPad extends Composite implements PropertyChangeListener {

    /**
     * The keys of each session type: "mnemonic|pad|label message key|support", support being 0
     * for every code page, 1 non-DBCS only, 2 DBCS only, 3 non-BIDI only, 4 BIDI only.
     */
    private static final String[] KEYS_3270 = {
        "[pf1]|1|KEY_PF1|0", "[pf2]|1|KEY_PF2|0", "[pf3]|1|KEY_PF3|0", "[pf4]|1|KEY_PF4|0",
        "[pf5]|1|KEY_PF5|0", "[pf6]|1|KEY_PF6|0", "[enter]|1|KEY_ENTER|0", "[pa1]|1|KEY_PA1|0",
        "[attn]|1|KEY_ATTN|0", "[insert]|1|KEY_INSERT|0", "[screenrev]|1|KEY_SCR_REV|4",
        "[newline]|1|KEY_NEWLINE|1", "[dbcsinp]|1|KEY_DBCSINP|2",
        "[pf7]|1|KEY_PF7|0", "[pf8]|1|KEY_PF8|0", "[pf9]|1|KEY_PF9|0", "[pf10]|1|KEY_PF10|0",
        "[pf11]|1|KEY_PF11|0", "[pf12]|1|KEY_PF12|0", "[clear]|1|KEY_CLEAR|0", "[pa2]|1|KEY_PA2|0",
        "[sysreq]|1|KEY_SYSREQ|0", "[fldrev]|1|KEY_FLD_REV|4", "[delete]|1|KEY_THE_DELETE_KEY|0",
        "[nextpad]|1|KEY_NEXT_PAD|0",
        "[pf13]|2|KEY_PF13|0", "[pf14]|2|KEY_PF14|0", "[pf15]|2|KEY_PF15|0", "[pf16]|2|KEY_PF16|0",
        "[pf17]|2|KEY_PF17|0", "[pf18]|2|KEY_PF18|0", "[enter]|2|KEY_ENTER|1", "[dspsosi]|2|KEY_SOSIDSP|2",
        "[eof]|2|KEY_ENDFLD|0", "[erinp]|2|KEY_ERINP|0", "[altview]|2|KEY_ALTVIEW|2", "[reset]|2|KEY_RESET|0",
        "[pf19]|2|KEY_PF19|0", "[pf20]|2|KEY_PF20|0", "[pf21]|2|KEY_PF21|0", "[pf22]|2|KEY_PF22|0",
        "[pf23]|2|KEY_PF23|0", "[pf24]|2|KEY_PF24|0", "[clear]|2|KEY_CLEAR|0", "[erasefld]|2|KEY_ERFLD|0",
        "[eraseeof]|2|KEY_EREOF|0", "[nextpad]|2|KEY_NEXT_PAD|0"};

    private static final String[] KEYS_5250 = {
        "[pf1]|1|KEY_PF1|0", "[pf2]|1|KEY_PF2|0", "[pf3]|1|KEY_PF3|0", "[pf4]|1|KEY_PF4|0",
        "[pf5]|1|KEY_PF5|0", "[pf6]|1|KEY_PF6|0", "[enter]|1|KEY_ENTER|0", "[pa1]|1|KEY_PA1|0",
        "[attn]|1|KEY_ATTN|0", "[fldrev]|1|KEY_FLD_REV|4", "[insert]|1|KEY_INSERT|0", "[dbcsinp]|1|KEY_DBCSINP|2",
        "[backtab]|1|KEY_BACKTAB|0", "[newline]|1|KEY_NEWLINE|1",
        "[pf7]|1|KEY_PF7|0", "[pf8]|1|KEY_PF8|0", "[pf9]|1|KEY_PF9|0", "[pf10]|1|KEY_PF10|0",
        "[pf11]|1|KEY_PF11|0", "[pf12]|1|KEY_PF12|0", "[clear]|1|KEY_CLEAR|0", "[pa2]|1|KEY_PA2|0",
        "[sysreq]|1|KEY_SYSREQ|0", "[delete]|1|KEY_THE_DELETE_KEY|0", "[screenrev]|1|KEY_SCR_REV|4",
        "[fldext]|1|KEY_FLD_EXT|0", "[nextpad]|1|KEY_NEXT_PAD|0",
        "[pf13]|2|KEY_PF13|0", "[pf14]|2|KEY_PF14|0", "[pf15]|2|KEY_PF15|0", "[pf16]|2|KEY_PF16|0",
        "[pf17]|2|KEY_PF17|0", "[pf18]|2|KEY_PF18|0", "[enter]|2|KEY_ENTER|1", "[dspsosi]|2|KEY_SOSIDSP|2",
        "[rule]|2|KEY_RULE|0", "[eof]|2|KEY_ENDFLD|0", "[erinp]|2|KEY_ERINP|0", "[reset]|2|KEY_RESET|0",
        "[dup]|2|KEY_DUP_FLD|0",
        "[pf19]|2|KEY_PF19|0", "[pf20]|2|KEY_PF20|0", "[pf21]|2|KEY_PF21|0", "[pf22]|2|KEY_PF22|0",
        "[pf23]|2|KEY_PF23|0", "[pf24]|2|KEY_PF24|0", "[clear]|2|KEY_CLEAR|0", "[altcsr]|2|KEY_ALTCUR|1",
        "[altview]|2|KEY_ALTVIEW|2", "[erasefld]|2|KEY_ERFLD|0", "[eraseeof]|2|KEY_EREOF|0",
        "[nextpad]|2|KEY_NEXT_PAD|0"};

    private static final String[] KEYS_VT = {
        "[insert]|1|KEY_INSERT|0", "[home]|1|KEY_SELECT_KEYPAD|0", "[pageup]|1|KEY_PREV_SCREEN|0",
        "[delete]|1|KEY_REMOVE_KEYPAD|0", "[eof]|1|KEY_FIND|0", "[pagedn]|1|KEY_NEXT_SCREEN|0",
        "[pf10]|1|KEY_PF10|0", "[nextpad]|1|KEY_NEXT_PAD|0",
        "[keypad0]|2|KEY_KEYPAD_0|0", "[keypad1]|2|KEY_KEYPAD_1|0", "[keypad2]|2|KEY_KEYPAD_2|0",
        "[keypad3]|2|KEY_KEYPAD_3|0", "[keypad4]|2|KEY_KEYPAD_4|0", "[keypad5]|2|KEY_KEYPAD_5|0",
        "[keypad6]|2|KEY_KEYPAD_6|0", "[keypad7]|2|KEY_KEYPAD_7|0", "[keypad8]|2|KEY_KEYPAD_8|0",
        "[keypad9]|2|KEY_KEYPAD_9|0", "[keypad.]|2|KEY_KEYPAD_.|0", "[keypadenter]|2|KEY_KEYPAD_ENTER|0",
        "[keypad,]|2|KEY_KEYPAD_COMMA|0", "[keypad-]|2|KEY_KEYPAD_-|0", "[pf10]|2|KEY_PF10|0",
        "[nextpad]|2|KEY_NEXT_PAD|0"};

    /**
     * Compared with each button's mnemonic, so both next-pad entries of every table switch pads
     * and are never sent as keys.
     */
    private static final String NEXT_PAD = "[nextpad]";

    /** The terminal library's messages, which hold the key labels. */
    private static NCoDMsgLoader messages;

    /**
     * Listeners in registration order; addSendKeyListener keeps each at most once.
     */
    private final Vector listeners = new Vector();
    /**
     * keys() maps "2" to the 5250 table, "3" to the VT table, and any other value, including this
     * default, to the 3270 table.
     */
    private String sessionType = "1";
    /**
     * Only read through CodePage.isDBCSCodePage and isBIDICodePage to filter keys by their support
     * column.
     */
    private String codePage = "037";
    /**
     * Compared with the second column of each table entry; the next-pad button flips it between
     * "1" and "2".
     */
    private String pad = "1";

    public KeyPad(Composite parent, Properties props) {
        super(parent, SWT.NONE);
        // With no properties, or a missing property, the defaults above stay in effect.
        if (props != null) {
            sessionType = props.getProperty("sessionType", sessionType);
            codePage = props.getProperty("codePage", codePage);
        }
        RowLayout layout = new RowLayout(SWT.HORIZONTAL);
        // Wrapping lets the buttons flow onto further rows once the width that computeSize
        // supplies is used up.
        layout.wrap = true;
        layout.pack = true;
        layout.spacing = 2;
        layout.marginLeft = layout.marginRight = layout.marginTop = layout.marginBottom = 1;
        setLayout(layout);
        // The first build always shows pad 1, since pad starts at "1".
        buildButtons();
    }

    /** Without a width hint the keypad wraps its buttons to the width of its parent. */
    public Point computeSize(int wHint, int hHint, boolean changed) {
        // Without a width hint a wrapping RowLayout would report one long row. Taking the parent's
        // client width makes the height cover the wrapped rows. A width of 0, as before the parent
        // is laid out, is ignored.
        if (wHint == SWT.DEFAULT && getParent() != null) {
            int w = getParent().getClientArea().width;
            if (w > 0)
                wHint = w;
        }
        return super.computeSize(wHint, hHint, changed);
    }

    public void addSendKeyListener(SendKeyListener l) {
        if (!listeners.contains(l))
            listeners.addElement(l);
    }

    public void removeSendKeyListener(SendKeyListener l) {
        listeners.removeElement(l);
    }

    private void fireSendKey(String keys) {
        SendKeyEvent e = new SendKeyEvent(this, keys, null);
        // Dispatch walks a copy, so a listener that adds or removes listeners inside sendKeys does
        // not shift the loop's indices.
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((SendKeyListener) v.elementAt(i)).sendKeys(e);
    }

    /** Follows a change of the session type or code page of the terminal. */
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();
        // A null new value is ignored, so the keypad keeps its current type and code page.
        if (value == null)
            return;
        if ("sessionType".equals(name))
            sessionType = value.toString();
        else if ("codePage".equals(name))
            codePage = value.toString();
        else
            return;
        // The new type or code page may give pad 2 other keys, so the keypad starts again from pad
        // 1.
        pad = "1";
        // SWT widgets may only be touched on their display's thread. A change from another thread
        // is queued with asyncExec, unless the keypad is already disposed.
        if (Display.getCurrent() == getDisplay())
            rebuild();
        else if (!isDisposed())
            getDisplay().asyncExec(new Runnable() {
                public void run() {
                    rebuild();
                }
            });
    }

    private void rebuild() {
        // Needed because a queued rebuild may run after the keypad was disposed.
        if (isDisposed())
            return;
        Control[] children = getChildren();
        for (int i = 0; i < children.length; i++)
            children[i].dispose();
        buildButtons();
        // The number of buttons changes, so the parent has to lay out again to resize the keypad.
        getParent().layout(true);
    }

    private String[] keys() {
        if ("2".equals(sessionType))
            return KEYS_5250;
        if ("3".equals(sessionType))
            return KEYS_VT;
        return KEYS_3270;
    }

    private void buildButtons() {
        boolean dbcs = CodePage.isDBCSCodePage(codePage);
        boolean bidi = CodePage.isBIDICodePage(codePage);
        String[] keys = keys();
        for (int i = 0; i < keys.length; i++) {
            // split takes a regular expression, so the bar is escaped. "[pf1]|1|KEY_PF1|0" gives
            // mnemonic "[pf1]", pad "1", message key "KEY_PF1" and support "0".
            String[] t = keys[i].split("\\|");
            if (!t[1].equals(pad))
                continue;
            int support = Integer.parseInt(t[3]);
            // && binds tighter than ||, so each support value carries its own test. With a DBCS
            // code page, "[dbcsinp]…|2" is kept and "[newline]…|1" is skipped.
            if (!(support == 0 || support == 1 && !dbcs || support == 2 && dbcs || support == 3 && !bidi
                || support == 4 && bidi))
                continue;
            // Final so the anonymous listener can capture it; each button keeps its own mnemonic.
            final String mnemonic = t[0];
            Button b = new Button(this, SWT.PUSH);
            b.setText(label(t[2], mnemonic));
            b.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    if (NEXT_PAD.equals(mnemonic)) {
                        pad = "1".equals(pad) ? "2" : "1";
                        rebuild();
                    } else {
                        fireSendKey(mnemonic);
                    }
                }
            });
        }
    }

    /** The translated label of a key; its mnemonic without brackets when there is none. */
    private static String label(String messageKey, String mnemonic) {
        try {
            // The message loader is created once, on the first label, and shared by every keypad.
            if (messages == null)
                messages = new NCoDMsgLoader("hod");
            String s = messages.get(messageKey);
            // An empty text, or the key handed back unchanged, counts as no translation.
            if (s != null && s.length() > 0 && !s.equals(messageKey))
                return s;
        } catch (RuntimeException | LinkageError e) {
            // no message catalog; fall back to the mnemonic
        }
        // The fallback strips the brackets. "[pf1]" becomes "PF1" and "[pa2]" becomes "PA2"; other
        // mnemonics only get a capital first letter, so "[attn]" becomes "Attn".
        String s = mnemonic.substring(1, mnemonic.length() - 1);
        if (s.startsWith("pf") || s.startsWith("pa"))
            return s.toUpperCase();
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
