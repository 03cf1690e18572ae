package com.ibm.eNetwork.beans.HOD.macro.parser;

import java.util.Hashtable;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * An element of a macro script that the parser builds from the attributes of its tag and that
 * writes itself back as script text.
 */
public interface MacroParsable {
    /** Takes the attributes of the element's tag; the event reports problems found. */
    public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException;

    /** The element as script text, indented by indent. */
    public String format(int indent, boolean digest);

    /** The macro the element belongs to. */
    public void setOwner(Macro macro);
}
