/*
 * Holds a macro's screens in order, its script-level settings and its variables. setOwner and
 * setVariables pass the owning macro and the variables down to every screen held, and removing a
 * screen also unlinks it from the next screens of every other screen. setAttributes reads the
 * HAScript tag and format writes the whole macro back as script text, with the variables included
 * only when useVars is on. clone builds a copy whose screens are bound to copied variables and
 * whose next screens point at the copied screens.
 */
package com.ibm.eNetwork.beans.HOD;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * A parsed macro (the &lt;HAScript&gt;): its screens in order, its settings (name,
 * description, author, creation date, the timeout and pause time in milliseconds, whether
 * prompts are asked all at once, whether it uses variables) and its variables.
 */
public class MacroScreens implements Serializable {
    private Vector screens = new Vector();
    private String name = "";
    private String description = "";
    private String author = "";
    private String date = "";
    /**
     * Defaults of 60000 and 300 milliseconds are used when the HAScript tag leaves these
     * attributes out.
     */
    private int timeout = 60000;
    private int pauseTime = 300;
    /**
     * The promptall attribute is read into and written from initialPrompt; this field changes only
     * through setPromptAll and clone.
     */
    private boolean promptAll = true;
    private boolean blockInput = false;
    private boolean supressClearEvents = false;
    private boolean useVars = false;
    private boolean ignorePauseForEnhancedTN = true;
    private boolean ignorePauseTimeForEnhancedTN = true;
    private int delayIfNotEnhancedTN = 0;
    private boolean initialPrompt = false;
    private boolean convertedForVariables = false;
    /**
     * Starts as an empty set, and setVariables ignores null, so only clone can leave this null.
     */
    private MacroVariables macVars = new MacroVariables();
    private Vector chainedVars;
    private MacroComments comments;
    /**
     * Transient, so after deserialization it is null until setOwner runs.
     */
    private transient Macro owner;

    public MacroScreens() {
    }

    public void setOwner(Macro m) {
        // Only screens held now get the owner; add does not pass it to screens added later.
        owner = m;
        for (int i = 0; i < screens.size(); i++)
            ((MacroScreen) screens.elementAt(i)).setOwner(m);
    }

    public Macro getOwner() {
        return owner;
    }

    //------------------------------------------------------------------ screens

    public void add(MacroScreen s) {
        // Null is ignored; neither the object nor its name is checked for duplicates.
        if (s != null)
            screens.addElement(s);
    }

    public void set(MacroScreen s, int index) {
        screens.setElementAt(s, index);
    }

    public void remove(MacroScreen s) {
        // Removes the first occurrence only, then unlinks the screen from every remaining screen
        // even if it was not in the list.
        screens.removeElement(s);
        // no other screen may name it as a next screen any more
        for (int i = 0; i < screens.size(); i++)
            ((MacroScreen) screens.elementAt(i)).removeNextScreen(s);
    }

    public void remove(int index) {
        // An index out of range throws from Vector.elementAt before anything is removed.
        remove((MacroScreen) screens.elementAt(index));
    }

    public MacroScreen get(int index) {
        return (MacroScreen) screens.elementAt(index);
    }

    /**
     * Returns the first screen whose name matches exactly, case included; null for a null name or
     * no match.
     */
    public MacroScreen getByName(String name) {
        if (name == null)
            return null;
        for (int i = 0; i < screens.size(); i++) {
            MacroScreen s = (MacroScreen) screens.elementAt(i);
            if (name.equals(s.getName()))
                return s;
        }
        return null;
    }

    public boolean contains(String name) {
        return getByName(name) != null;
    }

    public boolean contains(MacroScreen s) {
        return screens.contains(s);
    }

    public int indexOf(MacroScreen s) {
        return screens.indexOf(s);
    }

    public int size() {
        return screens.size();
    }

    public boolean isEmpty() {
        return screens.isEmpty();
    }

    /** The MacroScreen objects, in order. */
    public Enumeration screens() {
        // Enumerates a copy of the list, so adding or removing screens while enumerating does not
        // disturb it.
        return ((Vector) screens.clone()).elements();
    }

    /** Whether some screen ends the macro. */
    public boolean containsStopScreen() {
        for (int i = 0; i < screens.size(); i++)
            if (((MacroScreen) screens.elementAt(i)).isStopScreen())
                return true;
        return false;
    }

    /** A screen name not used yet: "Screen1", "Screen2", ... */
    public String getUniqueName() {
        // Counts up from 1 and takes the first free number: with Screen1 and Screen3 present it
        // returns "Screen2". It ends because there are only finitely many screens.
        for (int i = 1;; i++) {
            String n = "Screen" + i;
            if (!contains(n))
                return n;
        }
    }

    //------------------------------------------------------------------ settings

    public String getName() {
        return name;
    }

    public void setName(String s) {
        name = (s == null) ? "" : s;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String s) {
        description = (s == null) ? "" : s;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String s) {
        author = (s == null) ? "" : s;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String s) {
        date = (s == null) ? "" : s;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int t) {
        timeout = t;
    }

    public void setTimeout(Integer t) {
        // A null Integer leaves the current timeout.
        if (t != null)
            timeout = t.intValue();
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int t) {
        pauseTime = t;
    }

    public void setPauseTime(Integer t) {
        // A null Integer leaves the current pause time.
        if (t != null)
            pauseTime = t.intValue();
    }

    public boolean isPromptAll() {
        return promptAll;
    }

    public void setPromptAll(boolean b) {
        promptAll = b;
    }

    public boolean isBlockInput() {
        return blockInput;
    }

    public void setBlockInput(boolean b) {
        blockInput = b;
    }

    public boolean isSupressClearEvents() {
        return supressClearEvents;
    }

    public void setSupressClearEvents(boolean b) {
        supressClearEvents = b;
    }

    public boolean isIgnorePauseForEnhancedTN() {
        return ignorePauseForEnhancedTN;
    }

    public void setIgnorePauseForEnhancedTN(boolean b) {
        ignorePauseForEnhancedTN = b;
    }

    public boolean isIgnorePauseTimeForEnhancedTN() {
        return ignorePauseTimeForEnhancedTN;
    }

    public int getDelayIfNotEnhancedTN() {
        return delayIfNotEnhancedTN;
    }

    public boolean isInitialPrompt() {
        return initialPrompt;
    }

    public void setInitialPrompt(boolean b) {
        initialPrompt = b;
    }

    public void setInitialPrompt(Boolean b) {
        // A null Boolean leaves the current setting.
        if (b != null)
            initialPrompt = b.booleanValue();
    }

    public boolean isUseVars() {
        return useVars;
    }

    public void setUseVars(boolean b) {
        // The flag is also passed to the variables, which keep their own copy of it.
        useVars = b;
        if (macVars != null)
            macVars.setUseVars(b);
    }

    public boolean isConvertedForVariables() {
        return convertedForVariables;
    }

    public void setConvertedForVariables(boolean b) {
        convertedForVariables = b;
    }

    /** Turns the macro into one that uses variables, and its screens with it. */
    public void convertForVariables() {
        setUseVars(true);
        convertedForVariables = true;
        // Each screen changes only if setVariables has already given it variables.
        for (int i = 0; i < screens.size(); i++)
            ((MacroScreen) screens.elementAt(i)).convertForVariables();
    }

    //------------------------------------------------------------------ variables

    public MacroVariables getVariables() {
        return macVars;
    }

    public void setVariables(MacroVariables vars) {
        setVariables(vars, null);
    }

    public void setVariables(MacroVariables vars, Vector chained) {
        // A null vars keeps the current variables, but chained is replaced every time, even by
        // null. The useVars flag is pushed to the variables before every screen is rebound to
        // them.
        if (vars != null)
            macVars = vars;
        chainedVars = chained;
        macVars.setUseVars(useVars);
        for (int i = 0; i < screens.size(); i++)
            ((MacroScreen) screens.elementAt(i)).setVariables(macVars, chained);
    }

    public void defineVariableType(String shortName, String className) throws VariableException {
        // Any VariableException from the variables reaches the caller unchanged.
        macVars.addUserDefinedType(shortName, className);
    }

    public void createVariableCustom(String name, String type, String value) throws VariableException {
        macVars.createVariable(name, type, value);
    }

    public void setComments(MacroComments c) {
        comments = c;
    }

    public MacroComments getComments() {
        return comments;
    }

    //------------------------------------------------------------------ script text

    /** Takes the attributes of the &lt;HAScript&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        // A null from MacroXml.get becomes "" through the setters.
        setName(MacroXml.get(h, "name"));
        setDescription(MacroXml.get(h, "description"));
        setAuthor(MacroXml.get(h, "author"));
        setDate(MacroXml.get(h, "creationdate"));
        // Each number and flag uses its current value as the default when the attribute is absent.
        // usevars goes through setUseVars so the variables learn the flag too.
        timeout = MacroXml.integer(h, "timeout", timeout);
        pauseTime = MacroXml.integer(h, "pausetime", pauseTime);
        initialPrompt = MacroXml.bool(h, "promptall", initialPrompt);
        blockInput = MacroXml.bool(h, "blockinput", blockInput);
        supressClearEvents = MacroXml.bool(h, "supressclearevents", supressClearEvents);
        setUseVars(MacroXml.bool(h, "usevars", useVars));
        ignorePauseForEnhancedTN = MacroXml.bool(h, "ignorepauseforenhancedtn", ignorePauseForEnhancedTN);
        ignorePauseTimeForEnhancedTN = MacroXml.bool(h, "ignorepausetimeforenhancedtn", ignorePauseTimeForEnhancedTN);
        delayIfNotEnhancedTN = MacroXml.integer(h, "delayifnotenhancedtn", delayIfNotEnhancedTN);
        return null;
    }

    /** The macro as script text. */
    public String format(int indent, boolean digest) {
        StringBuffer b = new StringBuffer();
        // Only the screens are indented; the HAScript tag itself always starts in the first
        // column, whatever indent is.
        b.append("<HAScript name=\"").append(MacroXml.attr(name))
            .append("\" description=\"").append(MacroXml.attr(description))
            .append("\" timeout=\"").append(timeout)
            .append("\" pausetime=\"").append(pauseTime)
            .append("\" promptall=\"").append(initialPrompt)
            .append("\" blockinput=\"").append(blockInput)
            .append("\" author=\"").append(MacroXml.attr(author))
            .append("\" creationdate=\"").append(MacroXml.attr(date))
            .append("\" supressclearevents=\"").append(supressClearEvents)
            .append("\" usevars=\"").append(useVars)
            .append("\" ignorepauseforenhancedtn=\"").append(ignorePauseForEnhancedTN)
            .append("\" ignorepausetimeforenhancedtn=\"").append(ignorePauseTimeForEnhancedTN)
            .append("\" delayifnotenhancedtn=\"").append(delayIfNotEnhancedTN)
            .append("\">").append(MacroXml.NL);
        // The variables are written only when useVars is on; empty output is skipped so no blank
        // line is added.
        if (useVars && macVars != null) {
            String v = macVars.format(0, !digest);
            if (v != null && v.length() > 0)
                b.append(v).append(MacroXml.NL);
        }
        for (int i = 0; i < screens.size(); i++)
            b.append(MacroXml.NL).append(((MacroScreen) screens.elementAt(i)).format(indent + 4, digest));
        // The macro's own comments come after all screens, just before the closing tag.
        if (comments != null && comments.hasComments())
            b.append(comments.format(0, "    ")).append(MacroXml.NL);
        b.append(MacroXml.NL).append("</HAScript>").append(MacroXml.NL);
        return b.toString();
    }

    public Object clone() {
        MacroScreens c = new MacroScreens();
        // The variables are copied first so that each screen copy can be bound to them.
        c.macVars = (macVars == null) ? null : (MacroVariables) macVars.clone();
        // the copies are bound to the copy's variables: a clone is independent of its original
        for (int i = 0; i < screens.size(); i++)
        {
            MacroScreen s = (MacroScreen) screens.elementAt(i);
            // Because the copied variables differ from each screen's own, mClone copies both the
            // description and the actions.
            c.screens.addElement(c.macVars == null ? s.clone() : s.mClone(c.macVars, chainedVars));
        }
        // next screens of the copies point at the copies
        for (int i = 0; i < c.screens.size(); i++) {
            MacroScreen s = (MacroScreen) c.screens.elementAt(i);
            // Each next screen is swapped for the copy with the same name: if A lists B, the copy
            // of A gets the copy of B found by getByName("B"). A name with no copy keeps the
            // original screen. The timeout is carried over as raw text.
            MacroNextScreens old = s.getNextScreens();
            MacroNextScreens fresh = new MacroNextScreens();
            fresh.setTimeout(old.getTimeoutRaw());
            for (Enumeration e = old.nextScreens(); e.hasMoreElements();) {
                MacroScreen n = (MacroScreen) e.nextElement();
                MacroScreen copy = c.getByName(n.getName());
                fresh.put(copy != null ? copy : n);
            }
            s.setNextScreens(fresh);
        }
        // Plain settings and the comments object are shared with the original; the owner is copied
        // without calling setOwner.
        c.name = name;
        c.description = description;
        c.author = author;
        c.date = date;
        c.timeout = timeout;
        c.pauseTime = pauseTime;
        c.promptAll = promptAll;
        c.blockInput = blockInput;
        c.supressClearEvents = supressClearEvents;
        c.useVars = useVars;
        c.ignorePauseForEnhancedTN = ignorePauseForEnhancedTN;
        c.ignorePauseTimeForEnhancedTN = ignorePauseTimeForEnhancedTN;
        c.delayIfNotEnhancedTN = delayIfNotEnhancedTN;
        c.initialPrompt = initialPrompt;
        c.convertedForVariables = convertedForVariables;
        c.chainedVars = chainedVars;
        c.comments = comments;
        c.owner = owner;
        return c;
    }

    public String toString() {
        // Gives the full script at indent 0 without digest, so the cost grows with the size of the
        // macro.
        return format(0, false);
    }
}
