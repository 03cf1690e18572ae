/*
 * Builds the client-side call text for a field's allowDBCSEither input check, giving back an empty
 * string instead whenever the rendering context reports scripting disabled.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * AllowDBCSEitherAction generates the allowDBCSEither input check for a field.
 */
public class AllowDBCSEitherAction extends ScriptAction {
    private static final String COPYRIGHT =
        "© Copyright Example Vendor 2007.";
    private static final String CLASSNAME =
        AllowDBCSEitherAction.class.getName();

    public String generateScript(String language, ContextAttributes context) {
        // The returned text is the same for every language value; the only choice made is on the
        // disabled flag, and an empty result means no handler is emitted.
        return context.isScriptingDisabled() ?
        "" : "allowDBCSEither(event)";
    }
}
