package com.ibm.hats.vme.misc;

import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Validates screen name input data.
 */
public class MacroScreenNameInputValidator implements IInputValidator {

    private MacroModel macroModel;
    private String currentName;

    public MacroScreenNameInputValidator(MacroModel macroModel) {
        this(macroModel, null);
    }

    public MacroScreenNameInputValidator(MacroModel macroModel,
            String currentName) {
        this.macroModel = macroModel;
        this.currentName = currentName;
    }

    /**
     * Validate the input text, return null if ok, error message if not
     */
    public String isValid(String value) {
        // Blank input gives a non-null empty message, which marks it invalid without showing any
        // text.
        if (value == null || value.trim().equals("")) //$NON-NLS-1$
            return ""; //$NON-NLS-1$

        // check if it is same, if so it's always valid
        if (value.equals(currentName))
            return null;

        if (invalidChars(value)) {
            return "";
        }

        // check if name already used
        if (macroModel.getScreenModel(value) != null) {
            return ""; // no message but non-null makes it invalid
        }

        // ok
        return null;
    }

    /**
     * Return whether the value contains illegal characters (&,<,>,',")
     */
    private boolean invalidChars(String value) {
        // Despite its name, valid ends up true exactly when one of the characters &, <, >, ' or "
        // is present, and that makes isValid reject the input.
        boolean valid = true;
        if (value.indexOf("&") == -1 && value.indexOf("<") == -1
                && value.indexOf(">") == -1 && value.indexOf("\'") == -1
                && value.indexOf("\"") == -1)
            valid = false;
        return valid;
    }
}
