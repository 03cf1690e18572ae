/*
 * Holds the ordered list of screens that may follow a macro screen, the comments kept under each
 * screen's name, the comments before and after the list, and a timeout kept as an evaluable so it
 * can be a plain number or an expression. setVariables must come before setTimeout(String) or
 * setAttributes for an expression to be parsed; without variables only a plain integer is taken.
 * format writes the <nextscreens> element back out, with the timeout as written and each screen's
 * comments above its entry.
 */
package com.ibm.eNetwork.beans.HOD;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * The screens that may follow a macro screen (the &lt;nextscreens&gt; of a screen), in order,
 * with the time to wait for one of them (milliseconds; 0 uses the macro's timeout).
 */
public class MacroNextScreens implements Serializable {
    private final Vector screens = new Vector();
    private final Hashtable screenComments = new Hashtable();
    /**
     * A timeout of 0 means the macro's own timeout is used.
     */
    private MacroEvaluableIntf timeout = new MacroValueInteger(0, "0", "0");
    private transient Macro owner;
    private MacroVariables macVars;
    private Vector chainedVars;
    private MacroComments startComments;
    private MacroComments endComments;

    public MacroNextScreens() {
    }

    public MacroNextScreens(int timeout) {
        setTimeout(timeout);
    }

    public void setOwner(Macro m) {
        owner = m;
    }

    /**
     * These variables let setTimeout(String) parse the timeout text as an expression, so they must
     * be set before setAttributes reads the tag.
     */
    public void setVariables(MacroVariables vars, Vector chained) {
        macVars = vars;
        chainedVars = chained;
    }

    public void setVariables(MacroVariables vars) {
        setVariables(vars, null);
    }

    /** Adds the screen; one already in the list is not added again. */
    public void put(MacroScreen screen) {
        // contains compares with equals, so a screen equal to one already listed is skipped; the
        // order of put calls is the order kept and formatted.
        if (screen != null && !screens.contains(screen))
            screens.addElement(screen);
    }

    /**
     * Removes only the first screen with this name, together with the comments kept under that
     * name.
     */
    public void remove(String name) {
        for (int i = 0; i < screens.size(); i++)
            if (((MacroScreen) screens.elementAt(i)).getName().equals(name)) {
                screens.removeElementAt(i);
                screenComments.remove(name);
                return;
            }
    }

    /**
     * Unlike remove(String), this leaves any comments stored under the screen's name in the table.
     */
    public void remove(MacroScreen screen) {
        screens.removeElement(screen);
    }

    public boolean containsName(String name) {
        for (int i = 0; i < screens.size(); i++)
            if (((MacroScreen) screens.elementAt(i)).getName().equals(name))
                return true;
        return false;
    }

    /** The MacroScreen objects, in order. */
    public Enumeration nextScreens() {
        // A copy is enumerated, so callers may add or remove screens while walking it.
        return ((Vector) screens.clone()).elements();
    }

    public MacroScreen get(int i) {
        return (MacroScreen) screens.elementAt(i);
    }

    public int size() {
        return screens.size();
    }

    public boolean isEmpty() {
        return screens.isEmpty();
    }

    public int getTimeout() {
        // When evaluating the timeout fails at run time, 0 is returned, which falls back to the
        // macro's timeout.
        try {
            return timeout.toInteger();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getTimeoutRaw() {
        return timeout.toRawString();
    }

    public void setTimeout(int t) {
        // The number serves as both raw and evaluated text; for example, 5000 is written back by
        // format as "5000".
        timeout = new MacroValueInteger(t, String.valueOf(t), String.valueOf(t));
    }

    public void setTimeout(MacroEvaluableIntf t) {
        if (t != null)
            timeout = t;
    }

    public void setTimeout(String t) {
        if (t == null)
            return;
        // With variables set, the text is parsed so variable references resolve when getTimeout
        // runs. Otherwise " 3000 " becomes 3000, while non-numeric text leaves the old timeout in
        // place.
        if (macVars != null)
            timeout = new MacroExpressionParser(macVars, t, 1, chainedVars).createEvaluable();
        else
            try {
                setTimeout(Integer.parseInt(t.trim()));
            } catch (NumberFormatException e) {
                // keep the old timeout
            }
    }

    public void setStartComments(MacroComments c) {
        startComments = c;
    }

    public void setEndComments(MacroComments c) {
        endComments = c;
    }

    public void setScreenComments(MacroComments c, String name) {
        if (c != null && name != null)
            screenComments.put(name, c);
    }

    /** Takes the timeout attribute of the &lt;nextscreens&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        String t = MacroXml.get(h, "timeout");
        if (t != null)
            setTimeout(t);
        // No parse event is ever produced for this tag, so null is always returned.
        return null;
    }

    public String format(int indent, boolean digest) {
        StringBuffer b = new StringBuffer();
        String pad = MacroXml.indent(indent);
        if (startComments != null && startComments.hasComments())
            b.append(startComments.format(0, pad)).append(MacroXml.NL);
        // The raw text keeps an expression as it was written, rather than its current value.
        b.append(pad).append("<nextscreens timeout=\"").append(MacroXml.attr(getTimeoutRaw())).append("\" >").append(MacroXml.NL);
        for (int i = 0; i < screens.size(); i++) {
            String name = ((MacroScreen) screens.elementAt(i)).getName();
            // Comments are looked up by screen name, so two screens sharing a name share the same
            // comments.
            MacroComments c = (MacroComments) screenComments.get(name);
            if (c != null && c.hasComments())
                b.append(c.format(0, pad + "    ")).append(MacroXml.NL);
            b.append(pad).append("    <nextscreen name=\"").append(MacroXml.attr(name)).append("\" />").append(MacroXml.NL);
        }
        if (endComments != null && endComments.hasComments())
            b.append(endComments.format(0, pad + "    ")).append(MacroXml.NL);
        b.append(pad).append("</nextscreens>").append(MacroXml.NL);
        return b.toString();
    }

    public Object clone() {
        MacroNextScreens n = new MacroNextScreens();
        // The clone gets its own list and table, but it shares the screens, comments, timeout and
        // variables objects with the original.
        n.screens.addAll(screens);
        n.screenComments.putAll(screenComments);
        n.timeout = timeout;
        n.owner = owner;
        n.macVars = macVars;
        n.chainedVars = chainedVars;
        n.startComments = startComments;
        n.endComments = endComments;
        return n;
    }
}
