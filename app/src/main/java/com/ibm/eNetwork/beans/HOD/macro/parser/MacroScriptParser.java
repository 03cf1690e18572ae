package com.ibm.eNetwork.beans.HOD.macro.parser;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * Parses macro script text for the Macro bean: the XML form (&lt;HAScript&gt;) or the older
 * line form, and gives the screens, the parse errors and the chained macro ids.
 */
public class MacroScriptParser {
    private MacroScreens screens;
    private MacroParseEvent error;
    private Hashtable chainedMacroIDs = new Hashtable();

    /**
     * Instances come only from parse.
     */
    private MacroScriptParser() {
    }

    /** Whether the text is in the XML form. */
    public static boolean isXml(String text) {
        if (text == null)
            return false;
        String t = text.trim();
        // Only the first non-blank character decides, so "  <HAScript>" counts as XML. Null, empty
        // or blank text goes to the line parser.
        return t.startsWith("<");
    }

    /**
     * Parses the text.
     *
     * @param chainedVars the variables of the macros this one is chained from, or null
     */
    public static MacroScriptParser parse(Macro macro, String text, Vector chainedVars) {
        MacroScriptParser r = new MacroScriptParser();
        if (isXml(text)) {
            MacroXmlParser p = (chainedVars == null) ? new MacroXmlParser(macro, text)
                : new MacroXmlParser(macro, text, chainedVars);
            r.screens = p.getScreens();
            r.error = p.getError();
            Hashtable ids = p.getChainedMacroIDs();
            // The table stays the empty one made at construction when the XML parser gives none,
            // and always for the line form, so getChainedMacroIDs never returns null.
            if (ids != null)
                r.chainedMacroIDs = ids;
        } else {
            MacroHodParser p = new MacroHodParser(macro, text);
            r.screens = p.getScreens();
            r.error = p.getError();
        }
        return r;
    }

    public MacroScreens getScreens() {
        return screens;
    }

    /** The parse errors, or null when there were none. */
    public MacroParseEvent getError() {
        return error;
    }

    /** Chained macro names by play id (an id starting with a tab passes the variables on). */
    public Hashtable getChainedMacroIDs() {
        return chainedMacroIDs;
    }
}
