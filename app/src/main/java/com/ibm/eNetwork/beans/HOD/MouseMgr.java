package com.ibm.eNetwork.beans.HOD;

import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

/**
 * Handles the mouse on the screen's text: a click moves the cursor there (or, in light pen
 * mode, selects the field), a click on a web address shows it (as the screen's show-URLs mode
 * says), and a click on a host graphics screen goes to the host.
 */
public class MouseMgr implements ScreenMouseListener, ScreenListener {
    protected final Screen screen;
    protected ECLPS aPS;
    // the last two cursor positions, to put the cursor back after a click on a web address
    protected int oldCurRow1, oldCurCol1, oldCurRow2, oldCurCol2;

    public MouseMgr(Screen screen) {
        this.screen = screen;
    }

    public void mouseEvent(ScreenMouseEvent e) {
        if (e.getType() != ScreenMouseEvent.MOUSE_EVENT || e.getComponent() != ScreenMouseEvent.TEXT)
            return;
        MouseEvent me = e.getMouseEvent();
        if (me == null || me.getID() != MouseEvent.MOUSE_PRESSED)
            return;
        aPS = e.getPS();
        if (aPS == null)
            return;
        // The right button wins when several masks are set; with neither the button 2 nor the
        // button 3 mask the press counts as button 1.
        int button = ((me.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) ? 3
            : ((me.getModifiers() & MouseEvent.BUTTON2_MASK) != 0) ? 2 : 1;
        // Other buttons matter only on a host graphics screen, which gets every button.
        if (button != 1 && !SessionAccessor.GetGraphicsOnPS(aPS))
            return;
        mouseDown(e.getCol(), e.getRow(), button, me.getX(), me.getY(), me.getClickCount());
    }

    /** A press at the row and column (1-based) of the presentation space. */
    protected void mouseDown(int col, int row, int button, int mx, int my, int clickCount) {
        // Keeps the cursor history: afterwards slot 1 holds the position before this press, and
        // slot 2 the one before the previous press.
        oldCurRow2 = oldCurRow1;
        oldCurCol2 = oldCurCol1;
        oldCurRow1 = aPS.GetCursorRow();
        oldCurCol1 = aPS.GetCursorCol();
        String showURLsMode = screen.getShowURLsMode();
        // disableURLs looks for an address only on a double click; underlineURLs and buttonURLs
        // look on any click.
        if (showURLsMode != null
            && ((clickCount > 1 && (showURLsMode.equals("disableURLs") || showURLsMode.equals("underlineURLs")))
                || (clickCount >= 1 && (showURLsMode.equals("underlineURLs") || showURLsMode.equals("buttonURLs"))))) {
            if (checkForURL(row, col)) {
                try {
                    // A click on an address leaves the cursor where it was. In disableURLs the
                    // first press of the double click already went through as a plain click and
                    // moved the cursor, so the cursor goes back to where it was before that press.
                    if (SessionAccessor.GetGraphicsOnPS(aPS))
                        SessionAccessor.mouseClicked(aPS, button, mx, my, clickCount);
                    else if (clickCount > 1 && showURLsMode.equals("disableURLs"))
                        aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                    else
                        aPS.SetCursorPos(oldCurRow1, oldCurCol1);
                    // The history is collapsed so that the restored position counts as the latest
                    // one for the next press.
                    oldCurRow1 = oldCurRow2;
                    oldCurCol1 = oldCurCol2;
                } catch (Exception e) {
                    // the cursor stays where it is
                }
                // An address click neither moves the cursor nor sends a light pen selection.
                return;
            }
        }
        try {
            if (SessionAccessor.GetGraphicsOnPS(aPS))
                SessionAccessor.mouseClicked(aPS, button, mx, my, clickCount);
            else
                aPS.SetCursorPos(row, col);
            // In light pen mode the cursor is placed first, and then [cursel] selects the field
            // under it.
            if (screen.isLightPenMode())
                aPS.SendKeys("[cursel]");
        } catch (Exception e) {
            // a position off the screen moves nothing
        }
    }

    /**
     * Whether the text at the position is a web address; if so the screen is told (a
     * ScreenEvent with the URL).
     */
    public boolean checkForURL(int row, int col) {
        int size = aPS.GetSize();
        char[] text = new char[size + 1];
        try {
            aPS.GetString(text, text.length, 1, size);
        } catch (Exception e) {
            return false;
        }
        int pos;
        try {
            pos = aPS.ConvertRowColToPos(row, col);
        } catch (Exception e) {
            return false;
        }
        // pos is 1-based and text 0-based. A blank or empty cell is never part of an address.
        if (pos < 1 || pos > size || text[pos - 1] == ' ' || text[pos - 1] == 0)
            return false;
        int start = pos - 1, end = pos - 1;
        // The word runs from start (inclusive) to end (exclusive), bounded by blanks, NULs or the
        // ends of the screen, so it may run across a row end.
        while (start > 0 && text[start - 1] != ' ' && text[start - 1] != 0)
            start--;
        while (end < size && text[end] != ' ' && text[end] != 0)
            end++;
        String punct = "\"()<>:;,'.";
        while (start < end && punct.indexOf(text[start]) >= 0)
            start++;
        while (end > start && punct.indexOf(text[end - 1]) >= 0)
            end--;
        // Fewer than four characters left is never taken as an address.
        if (end - start < 4)
            return false;
        URL url = createURL(new String(text, start, end - start));
        if (url == null)
            return false;
        // An exception from the event's listeners is swallowed; the click still counts as one on
        // an address.
        try {
            screen.fireScreenEvent(new ScreenEvent(screen, 2, url));
        } catch (Exception e) {
            // no listener took it
        }
        return true;
    }

    /** The URL the text names (www.* and ftp.* hosts included), or null. */
    public URL createURL(String s) {
        String u = s;
        String upper = u.toUpperCase();
        if (upper.startsWith("WWW."))
            u = "http://" + u;
        else if (upper.startsWith("FTP."))
            u = "ftp://" + u;
        try {
            URL url = new URL(u);
            String p = url.getProtocol();
            // Any other protocol, or one the platform's URL class does not know, gives null.
            if (p.equals("http") || p.equals("https") || p.equals("ftp") || p.equals("mailto") || p.equals("file"))
                return url;
        } catch (MalformedURLException e) {
            // not an address
        }
        return null;
    }

    public void boxSelected(ScreenEvent e) {
    }

    public void boxUnSelected(ScreenEvent e) {
    }

    public void URLSelected(ScreenEvent e) {
    }

    /** Keys the mouse sends (for example a light pen selection). */
    protected void sendKeys(String keys) {
        screen.sendKeys(new SendKeyEvent(screen, keys));
    }
}
