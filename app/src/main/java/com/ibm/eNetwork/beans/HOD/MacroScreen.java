/*
 * Holds one screen of a macro and keeps its parts in step. setName and setDescription push the
 * screen name and transient setting into the screen description, and setOwner and setVariables
 * pass the owning macro and the variables down to the actions and next screens. setAttributes
 * reads the screen tag, format writes the screen back as script text with the stored comments
 * around each part, and isFormatEqual compares two screens by that text. mClone makes a copy for a
 * given set of variables that shares most settings with the original.
 */
package com.ibm.eNetwork.beans.HOD;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * One screen of a macro (a &lt;screen&gt;): the description that recognizes it, the actions run
 * when it is recognized, and the screens that may follow. An entry screen may start the macro,
 * an exit screen ends it, a transient screen may show up at any time and is handled without
 * changing the expected next screens. The recognition limit says how often in a row the screen
 * may be recognized before the macro goes on to the recognition goto screen.
 */
public class MacroScreen implements Serializable {
    private String name = "";
    private ECLScreenDesc description = new ECLScreenDesc();
    private MacroActions actions = new MacroActions();
    private MacroNextScreens nextScreens = new MacroNextScreens();
    private boolean startScreen;
    private boolean stopScreen;
    /**
     * Starts as a constant false but may hold an expression; isTransient evaluates it on each
     * call.
     */
    private MacroEvaluableIntf transientScreen = new MacroValueBoolean(false);
    private String comment;
    /**
     * Null means format writes no recolimit element; the int constructor sets it only for a count
     * above zero.
     */
    private MacroEvaluableIntf recoLimit;
    private MacroEvaluableIntf recoGoto;
    /**
     * Stays -1 until setLineNum is called.
     */
    private int lineNum = -1;
    /**
     * Transient, so after deserialization it is null until setOwner runs again.
     */
    private transient Macro owner;
    /**
     * When null, setTransient(String) reads only a literal true or false; when set, the text is
     * parsed as an expression over these variables.
     */
    private MacroVariables macVars;
    private Vector chainedVars;
    private MacroComments startComments, endComments, recoComments, commentComments;
    private String uuid;

    public MacroScreen() {
    }

    public MacroScreen(String name) {
        setName(name);
    }

    /**
     * A limit of zero or less leaves recoLimit null; for 5, the value, raw and formatted text are
     * all "5". The owner is not known yet, so setOwner must follow for the actions and next
     * screens to get it.
     */
    public MacroScreen(String name, ECLScreenDesc desc, MacroActions actions, MacroNextScreens next, int recoLimit) {
        setName(name);
        setDescription(desc);
        setActions(actions);
        setNextScreens(next);
        if (recoLimit > 0)
            setRecoLimit(new com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger(recoLimit, String.valueOf(recoLimit), String.valueOf(recoLimit)));
    }

    /**
     * Reaches only the actions and next screens held now; setActions and setNextScreens pass the
     * owner on to later replacements.
     */
    public void setOwner(Macro m) {
        owner = m;
        if (actions != null)
            actions.setOwner(m);
        if (nextScreens != null)
            nextScreens.setOwner(m);
    }

    public Macro getOwner() {
        return owner;
    }

    public void setVariables(MacroVariables vars, Vector chained) {
        macVars = vars;
        chainedVars = chained;
        if (actions != null)
            actions.setVariables(vars, chained);
        if (nextScreens != null)
            nextScreens.setVariables(vars, chained);
    }

    public String getName() {
        return name;
    }

    /**
     * Null becomes "". The description is renamed too, so it and the screen always carry the same
     * name.
     */
    public void setName(String name) {
        this.name = (name == null) ? "" : name;
        if (description != null)
            description.SetName(this.name);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ECLScreenDesc getDescription() {
        return description;
    }

    /**
     * A null description is kept, and format then writes none. The new description gets the
     * current name and transient setting, so setName or setTransient called before still takes
     * effect.
     */
    public void setDescription(ECLScreenDesc desc) {
        description = desc;
        if (desc != null) {
            desc.SetName(name);
            desc.SetTransient(transientScreen);
        }
    }

    public MacroActions getActions() {
        return actions;
    }

    public void setActions(MacroActions a) {
        // Null becomes an empty MacroActions, so this setter never leaves actions null.
        actions = (a == null) ? new MacroActions() : a;
        if (owner != null)
            actions.setOwner(owner);
    }

    public MacroNextScreens getNextScreens() {
        return nextScreens;
    }

    public void setNextScreens(MacroNextScreens n) {
        nextScreens = (n == null) ? new MacroNextScreens() : n;
        if (owner != null)
            nextScreens.setOwner(owner);
    }

    public void addNextScreen(MacroScreen s) {
        nextScreens.put(s);
    }

    /**
     * Removal goes by the screen's name, not by the object; a null screen is ignored.
     */
    public void removeNextScreen(MacroScreen s) {
        if (s != null)
            nextScreens.remove(s.getName());
    }

    public boolean isStartScreen() {
        return startScreen;
    }

    public void setStartScreen(boolean b) {
        startScreen = b;
    }

    public boolean isStopScreen() {
        return stopScreen;
    }

    public void setStopScreen(boolean b) {
        stopScreen = b;
    }

    public boolean isTransient() {
        // An expression that throws a RuntimeException while evaluating counts as not transient
        // instead of failing the caller.
        try {
            return transientScreen.toBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The transient setting as written (true, false or an expression). */
    public String isTransientRaw() {
        return transientScreen.toRawString();
    }

    public void setTransient(boolean b) {
        // Replaces any expression with a constant and gives the description the same boolean.
        transientScreen = new MacroValueBoolean(b);
        if (description != null)
            description.SetTransient(b);
    }

    public void setTransient(String s) {
        // Null keeps the current setting.
        if (s == null)
            return;
        // Without variables, only "true" in any case with surrounding spaces counts: " TRUE "
        // gives true, "yes" gives false.
        if (macVars != null)
            transientScreen = new MacroExpressionParser(macVars, s, 3, chainedVars).createEvaluable();
        else
            transientScreen = new MacroValueBoolean("true".equalsIgnoreCase(s.trim()));
        if (description != null)
            description.SetTransient(transientScreen);
    }

    /** The screen's comment, "" when it has none. */
    public String getComment() {
        return (comment == null) ? "" : comment;
    }

    public void setComment(String c) {
        comment = c;
    }

    public void appendComment(String c) {
        // With no comment yet, c is taken as is; otherwise it is joined with no separator, so "ab"
        // then "cd" gives "abcd".
        comment = (comment == null) ? c : comment + c;
    }

    public MacroEvaluableIntf getRecoLimit() {
        return recoLimit;
    }

    public void setRecoLimit(MacroEvaluableIntf v) {
        recoLimit = v;
    }

    public MacroEvaluableIntf getRecoGoto() {
        return recoGoto;
    }

    public void setRecoGoto(MacroEvaluableIntf v) {
        recoGoto = v;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int n) {
        lineNum = n;
    }

    public void setStartComments(MacroComments c) {
        startComments = c;
    }

    public void addStartComments(MacroComments c) {
        // The first call stores c itself; later calls merge into that same object, so it changes
        // under anyone else who holds it.
        if (startComments == null)
            startComments = c;
        else if (c != null)
            startComments.addComments(c);
    }

    public void setEndComments(MacroComments c) {
        endComments = c;
    }

    public void setRecoComments(MacroComments c) {
        recoComments = c;
    }

    public void setCommentComments(MacroComments c) {
        commentComments = c;
    }

    /** Marks the screen's settings as expressions that may use macro variables. */
    public void convertForVariables() {
        // Does nothing until setVariables has given the screen its variables.
        if (description != null && macVars != null)
            description.setVariables(macVars, chainedVars);
    }

    /** Takes the name, entryscreen, exitscreen and transient attributes of the &lt;screen&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        String n = MacroXml.get(h, "name");
        // A missing or blank name throws; entryscreen and exitscreen default to false, and an
        // absent transient attribute leaves the current setting.
        if (n == null || n.trim().length() == 0)
            throw new MacroException("<screen> name");
        setName(n);
        startScreen = MacroXml.bool(h, "entryscreen", false);
        stopScreen = MacroXml.bool(h, "exitscreen", false);
        String t = MacroXml.get(h, "transient");
        if (t != null)
            setTransient(t);
        return null;
    }

    /** Whether the other screen would be written the same. */
    public boolean isFormatEqual(MacroScreen other) {
        // Only what format writes counts, so uuid, lineNum and owner play no part in the
        // comparison.
        return other != null && format(0, false).equals(other.format(0, false));
    }

    /**
     * Child elements are written at indent + 4 in a fixed order: comment, description, actions,
     * next screens, recolimit, then the end comments before the closing tag.
     */
    public String format(int indent, boolean digest) {
        StringBuffer b = new StringBuffer();
        String pad = MacroXml.indent(indent);
        if (startComments != null && startComments.hasComments())
            b.append(startComments.format(0, pad)).append(MacroXml.NL);
        // The transient attribute uses the raw text, so an expression is written back as typed
        // rather than as its current value.
        b.append(pad).append("<screen name=\"").append(MacroXml.attr(name))
            .append("\" entryscreen=\"").append(startScreen)
            .append("\" exitscreen=\"").append(stopScreen)
            .append("\" transient=\"").append(MacroXml.attr(isTransientRaw())).append("\">").append(MacroXml.NL);
        // An empty or null comment writes no comment element, and then its attached comments are
        // dropped as well.
        if (comment != null && comment.length() > 0) {
            if (commentComments != null && commentComments.hasComments())
                b.append(commentComments.format(0, pad + "    ")).append(MacroXml.NL);
            b.append(pad).append("    <comment>").append(MacroXml.attr(comment)).append("</comment>").append(MacroXml.NL);
        }
        if (description != null) {
            String sc = description.FormatStartComments(indent + 4, MacroXml.NL);
            if (sc != null)
                b.append(sc);
            b.append(MacroXml.indentLines(description.toString(), indent + 4));
        }
        if (actions != null)
            b.append(actions.format(indent + 4, digest));
        if (nextScreens != null)
            b.append(nextScreens.format(indent + 4, digest));
        if (recoLimit != null) {
            if (recoComments != null && recoComments.hasComments())
                b.append(recoComments.format(0, pad + "    ")).append(MacroXml.NL);
            b.append(pad).append("    <recolimit value=\"").append(MacroXml.attr(recoLimit.toRawString())).append("\"");
            // The goto attribute is left out when it is null or its raw text is empty.
            if (recoGoto != null && recoGoto.toRawString().length() > 0)
                b.append(" goto=\"").append(MacroXml.attr(recoGoto.toRawString())).append("\"");
            b.append(" />").append(MacroXml.NL);
        }
        if (endComments != null && endComments.hasComments())
            b.append(endComments.format(0, pad + "    ")).append(MacroXml.NL);
        b.append(pad).append("</screen>").append(MacroXml.NL);
        return b.toString();
    }

    /** Releases the screen's parts. */
    public void dispose() {
        // Actions and next screens become empty rather than null, so format and addNextScreen keep
        // working; description becomes null until setDescription is called again.
        actions = new MacroActions();
        nextScreens = new MacroNextScreens();
        description = null;
        owner = null;
    }

    public Object clone() {
        // Uses the screen's own variables, so mClone shares the description instead of copying it.
        return mClone(macVars, chainedVars);
    }

    /** A copy whose actions (and, for other variables, description) are copies made for the variables. */
    public MacroScreen mClone(MacroVariables vars, Vector chained) {
        MacroScreen s = new MacroScreen(name);
        // The description is shared when vars is the very same object as the current variables and
        // copied for vars otherwise; actions are always copied for vars.
        s.description = (description == null || vars == macVars) ? description : (ECLScreenDesc) description.mClone(vars, chained);
        s.actions = (actions == null) ? null : actions.mClone(vars, chained);
        // MacroScreens.clone later replaces these next screens with ones that point at the copied
        // screens.
        s.nextScreens = (nextScreens == null) ? null : (MacroNextScreens) nextScreens.clone();
        s.startScreen = startScreen;
        s.stopScreen = stopScreen;
        // The transient setting, recognition values and comment objects are shared with the
        // original, not copied.
        s.transientScreen = transientScreen;
        s.comment = comment;
        s.recoLimit = recoLimit;
        s.recoGoto = recoGoto;
        s.lineNum = lineNum;
        s.owner = owner;
        s.macVars = vars;
        s.chainedVars = chained;
        s.startComments = startComments;
        s.endComments = endComments;
        s.recoComments = recoComments;
        s.commentComments = commentComments;
        s.uuid = uuid;
        return s;
    }

    public String toString() {
        return name;
    }
}
