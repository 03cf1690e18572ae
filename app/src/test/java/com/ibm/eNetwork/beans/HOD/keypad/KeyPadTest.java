/*
 * Checks the keypad bean, when a display is present: session type "2" shows a Backtab key, and
 * removing KEY_ATTN from one keypad under session type "1" drops its Attn label while a second
 * keypad keeps it. Labels are gathered by walking each keypad's component tree.
 */
package com.ibm.eNetwork.beans.HOD.keypad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.beans.HOD.KeyPad;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import org.junit.Assume;
import org.junit.Test;

/** The keypad bean: its keys follow the session type, and removed keys leave only that keypad. */
public class KeyPadTest {
    @Test public void keysFollowSessionTypeAndRemovalStaysOnOneKeypad() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        KeyPad keyPad = new KeyPad(), other = new KeyPad();
        keyPad.setSize(600, 100);                           // a size gives the keypad its font, and its keys
        // The second keypad gets the same size so its keys exist to compare against.
        other.setSize(600, 100);
        keyPad.setSessionType("2");
        assertTrue(labels(keyPad).toString(), labels(keyPad).contains("Backtab"));
        keyPad.setSessionType("1");
        keyPad.removeButtons(new String[] { "KEY_ATTN" });
        assertFalse(labels(keyPad).toString(), labels(keyPad).contains("Attn"));
        // Attn still showing on the untouched keypad shows the removal stayed on one instance.
        assertTrue(labels(other).toString(), labels(other).contains("Attn"));
    }

    private static List<String> labels(Container c) {
        List<String> l = new ArrayList<>();
        for (Component x : c.getComponents()) {
            // A button adds its text; any other container is searched recursively, so keys in
            // nested panels count too.
            if (x instanceof AbstractButton)
                l.add(((AbstractButton) x).getText());
            else if (x instanceof Container)
                l.addAll(labels((Container) x));
        }
        return l;
    }
}
