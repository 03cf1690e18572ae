package com.ibm.eNetwork.beans.HOD;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The prompts of a macro, in order, with the values given for them by name. A value given
 * before the macro plays is used instead of asking the user.
 */
public class MacroPrompts {
    private final Vector prompts = new Vector();
    /**
     * Values are kept by name, so a value can be set before any prompt of that name is added.
     */
    private final Hashtable values = new Hashtable();

    public MacroPrompts() {
    }

    /** An empty set for the macro's prompts, which are added as they come. */
    public MacroPrompts(Macro macro) {
    }

    public void add(MacroActionPrompt p) {
        // A null prompt is ignored; prompts with the same name are all kept.
        if (p != null)
            prompts.addElement(p);
    }

    public void set(MacroActionPrompt p, int index) {
        prompts.setElementAt(p, index);
    }

    public MacroActionPrompt get(int index) {
        return (MacroActionPrompt) prompts.elementAt(index);
    }

    public int size() {
        return prompts.size();
    }

    public int getNumPrompts() {
        return prompts.size();
    }

    public boolean isEmpty() {
        return prompts.isEmpty();
    }

    private MacroActionPrompt find(String name) {
        if (name == null)
            return null;
        for (int i = 0; i < prompts.size(); i++) {
            MacroActionPrompt p = (MacroActionPrompt) prompts.elementAt(i);
            // The first prompt with the name wins; later ones with the same name are not consulted
            // for the default or password flag.
            if (name.equals(p.getName()))
                return p;
        }
        return null;
    }

    public String getPromptName(int index) {
        return get(index).getName();
    }

    /** The default value of the named prompt, or null. */
    public String getPromptDefault(String name) {
        MacroActionPrompt p = find(name);
        return p == null ? null : p.getDefault();
    }

    /** Whether the named prompt asks for a password (its value is not shown). */
    public boolean isPromptPassword(String name) {
        MacroActionPrompt p = find(name);
        return p != null && p.isEncrypted();
    }

    /** The value given for the named prompt, or null. */
    public String getPromptValue(String name) {
        if (name == null)
            return null;
        // A value given by name comes before the prompt action's own value.
        String v = (String) values.get(name);
        if (v == null) {
            MacroActionPrompt p = find(name);
            if (p != null)
                v = p.getValue();
        }
        return v;
    }

    /** Gives the named prompt its value; each prompt action of that name takes it. */
    public void setPromptValue(String name, String value) {
        if (name == null)
            return;
        // A null value removes the value given by name.
        if (value == null)
            values.remove(name);
        else
            values.put(name, value);
        // Every prompt with this name gets the value, not only the first.
        for (int i = 0; i < prompts.size(); i++) {
            MacroActionPrompt p = (MacroActionPrompt) prompts.elementAt(i);
            if (name.equals(p.getName()))
                p.setValue(value);
        }
    }
}
