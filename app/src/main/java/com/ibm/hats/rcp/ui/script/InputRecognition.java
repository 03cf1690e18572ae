/*
 * Recognizes a screen by its ordered input fields; Screen.createScreen builds one from a
 * composite's fields, and isMatch delegates to equals.
 */
package com.ibm.hats.rcp.ui.script;

import java.util.ArrayList;
import java.util.List;

public class InputRecognition implements IRecognition {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    protected List inputFields;

    public InputRecognition(List inputFields) {
        // Copies the list so later changes to the caller's list don't alter this recognition.
        this.inputFields = new ArrayList(inputFields);
    }

    public boolean equals(Object object) {
        if (!(object instanceof InputRecognition))
            return false;

        InputRecognition recog = (InputRecognition) object;
        List list = recog.getInputFields();

        int size = list.size();
        if (size != inputFields.size())
            return false;

        // Compares position by position, so the same fields in another order don't match.
        for (int i = 0; i < size; i++) {
            if (!(list.get(i).equals(inputFields.get(i))))
                return false;
        }

        return true;
    }

    public List getInputFields() {
        return inputFields;
    }

    public void debug() {
    }

    public boolean isMatch(IRecognition recogition) {
        return equals(recogition);
    }

}
