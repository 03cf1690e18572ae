/*
 * Keeps an ordered Vector of MacroAction objects, along with the owner, the variable tables, the
 * promptall flag and the comments written before and after the list. setOwner, setVariables and
 * associateWithMacro store their value and pass it to every action held at that moment, so actions
 * added afterwards need their own calls. format writes the actions tag, putting each action's
 * comments and text four spaces deeper. mClone copies each action for new variable tables.
 */
package com.ibm.eNetwork.beans.HOD;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * The actions of a macro screen (its &lt;actions&gt;), run in order when the screen is
 * recognized. With promptall, the prompts among them are asked for all at once before any runs.
 */
public class MacroActions implements Serializable {
    private Vector actions = new Vector();
    private boolean promptAll = false;
    /**
     * Not serialized; after deserialization the owner is null until setOwner is called again.
     */
    private transient Macro owner;
    private MacroVariables macVars;
    private Vector chainedVars;
    private MacroComments startComments;
    private MacroComments endComments;

    public MacroActions() {
    }

    /** The actions of the vector, in order. */
    public MacroActions(Vector v) {
        // Null elements and elements that are not MacroAction are skipped, so the list holds only
        // actions.
        if (v != null)
            for (int i = 0; i < v.size(); i++)
                if (v.elementAt(i) instanceof MacroAction)
                    actions.addElement(v.elementAt(i));
    }

    public void setOwner(Macro m) {
        owner = m;
        for (int i = 0; i < actions.size(); i++)
            ((MacroAction) actions.elementAt(i)).setOwner(m);
    }

    public Macro getOwner() {
        return owner;
    }

    public void setVariables(MacroVariables vars) {
        // Binds with no chained variables.
        setVariables(vars, null);
    }

    public void setVariables(MacroVariables vars, Vector chained) {
        macVars = vars;
        chainedVars = chained;
        for (int i = 0; i < actions.size(); i++)
            ((MacroAction) actions.elementAt(i)).setVariables(vars, chained);
    }

    /** Points every action at the macro's variables. */
    public void associateWithMacro(MacroVariables vars) {
        // Only the macro variables are replaced; chainedVars keeps its previous value.
        macVars = vars;
        for (int i = 0; i < actions.size(); i++)
            ((MacroAction) actions.elementAt(i)).associateWithMacro(vars);
    }

    public void add(MacroAction a) {
        // Null is ignored here, while the index forms below store whatever they are given.
        if (a != null)
            actions.addElement(a);
    }

    public void add(int index, MacroAction a) {
        // index may range from 0 to size(); outside that range, Vector throws
        // ArrayIndexOutOfBoundsException.
        actions.insertElementAt(a, index);
    }

    public void set(MacroAction a, int index) {
        actions.setElementAt(a, index);
    }

    public void remove(int index) {
        actions.removeElementAt(index);
    }

    public boolean remove(MacroAction a) {
        return actions.removeElement(a);
    }

    public MacroAction get(int index) {
        return (MacroAction) actions.elementAt(index);
    }

    public int indexOf(MacroAction a) {
        return actions.indexOf(a);
    }

    public int size() {
        return actions.size();
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    /** The MacroAction objects, in order. */
    public Enumeration actions() {
        // Enumerates a shallow copy of the vector, so adding or removing actions during the walk
        // does not disturb it; the action objects themselves are shared.
        return ((Vector) actions.clone()).elements();
    }

    /** The vector of the actions (the list itself). */
    public Vector getActions() {
        // The live vector, so any change made through it changes this list directly.
        return actions;
    }

    public boolean isPromptAll() {
        return promptAll;
    }

    public void setPromptAll(boolean b) {
        promptAll = b;
    }

    public void setStartComments(MacroComments c) {
        startComments = c;
    }

    public MacroComments getStartComments() {
        return startComments;
    }

    public void setEndComments(MacroComments c) {
        endComments = c;
    }

    public MacroComments getEndComments() {
        return endComments;
    }

    /** Takes the promptall attribute of the &lt;actions&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        // An absent promptall keeps the current value. null is returned, not a parse event.
        promptAll = MacroXml.bool(h, "promptall", promptAll);
        return null;
    }

    public String format(int indent, boolean digest) {
        StringBuffer b = new StringBuffer();
        String pad = MacroXml.indent(indent);
        // The start comments sit at the tag's own indent. Each action's comments and the end
        // comments sit four spaces deeper, matching the action text written by indentLines.
        if (startComments != null && startComments.hasComments())
            b.append(startComments.format(0, pad)).append(MacroXml.NL);
        b.append(pad).append("<actions");
        if (promptAll)
            b.append(" promptall=\"true\"");
        b.append(">").append(MacroXml.NL);
        for (int i = 0; i < actions.size(); i++) {
            MacroAction a = (MacroAction) actions.elementAt(i);
            if (a.hasComments())
                b.append(a.getComments().format(0, pad + "    ")).append(MacroXml.NL);
            b.append(MacroXml.indentLines(a.format(indent + 4, digest), indent + 4));
        }
        if (endComments != null && endComments.hasComments())
            b.append(endComments.format(0, pad + "    ")).append(MacroXml.NL);
        b.append(pad).append("</actions>").append(MacroXml.NL);
        return b.toString();
    }

    /** A copy whose actions are copies made for the variables. */
    public MacroActions mClone(MacroVariables vars, Vector chained) {
        MacroActions c = new MacroActions();
        c.promptAll = promptAll;
        // The owner and both comment objects are shared with this list, not copied.
        c.owner = owner;
        c.macVars = vars;
        c.chainedVars = chained;
        c.startComments = startComments;
        c.endComments = endComments;
        for (int i = 0; i < actions.size(); i++) {
            MacroAction a = (MacroAction) actions.elementAt(i);
            Object copy = a.mClone(vars, chained);
            // When an action's mClone does not return a MacroAction, the original object is put in
            // the copy and shared between both lists.
            c.actions.addElement(copy instanceof MacroAction ? copy : a);
        }
        return c;
    }

    public Object clone() {
        return mClone(macVars, chainedVars);
    }
}
