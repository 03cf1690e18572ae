package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Used to verify CursorPosition row and col fields
 */
public class CursorPositionVerifier
    implements VerifyListener {

    private int min;
    private int max;

    /**
     * Construct a new instance of this class given the upper and lower
     * values that represent the valid interval.

     * @param min the minimum allowable value
     * @param max the maximum allowable value
     */
    public CursorPositionVerifier(
        int min,
        int max) {
        this.min = min;
        this.max = max;
    }

    /**
     *   Verify that the contents of the specified widget is a valid integer
     *   or Macro variable name if starting with $ character
     *
     */
    public void verifyText(VerifyEvent event) {
        String value = event.text;
        if (event.getSource() instanceof Text) {
            String fullText = ((Text)event.getSource()).getText();
            // If Text originated with $, we allow characters for variable names
            if ((event.start != 0 && fullText.startsWith("$")) || //$NON-NLS-1$
                (event.start == 0 && value.startsWith("$"))) { //$NON-NLS-1$

                // Only insertions that start with $ after the first position are checked as a
                // variable name, and only an invalid name rejects the edit; valid names pass
                // without further checks.
                if (value.startsWith("$") && event.start > 0) { //$NON-NLS-1$
                    String varName = MacroVariables.adjustNameFromGUI(fullText);

                    System.out.println(fullText + " " + varName); //$NON-NLS-1$

                    if (!MacroVariables.isValidName(varName)) {
                        event.doit = false;
                    }
                }
                // Note - we don't validate if true (valid). We'll give a bad
                // input message later if find a problem.
            }
            else {
                // Uses a fresh verifier each call with this instance's bounds.
                IntegerVerifier iv = new IntegerVerifier(min, max);
                iv.verifyText(event);
            }
        }
    }

    /**
     * Whether any of the values starts a macro variable ($name) without closing it with $.
     */
    public static boolean openVariable(String[] values) {
        for (int i = 0; i < values.length; i++) {
            String v = values[i] != null ? values[i].trim() : ""; //$NON-NLS-1$
            if (v.startsWith("$") && (v.length() == 1 || !v.endsWith("$"))) { //$NON-NLS-1$ //$NON-NLS-2$
                return true;
            }
        }
        return false;
    }

    /**
     * Whether every value is a row or column: a whole number other than 0 (negative numbers
     * count from the end of the screen) or a macro variable $name$ with a valid name.
     */
    public static boolean validCursorPositions(String[] values) {
        for (int i = 0; i < values.length; i++) {
            String v = values[i] != null ? values[i].trim() : ""; //$NON-NLS-1$
            if (v.length() > 2 && v.startsWith("$") && v.endsWith("$")) { //$NON-NLS-1$ //$NON-NLS-2$
                if (!MacroVariables.isValidName(MacroVariables.adjustNameFromGUI(v))) {
                    return false;
                }
                continue;
            }
            try {
                if (Integer.parseInt(v) == 0) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
