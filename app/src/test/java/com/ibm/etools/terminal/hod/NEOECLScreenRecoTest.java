package com.ibm.etools.terminal.hod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import org.junit.Test;

/**
 * The recognition rules NEOECLScreenReco applies to a captured screen: positions counted from
 * the bottom, text found in a rectangle, the number of input fields, descriptors combined by a
 * logical expression.
 */
public class NEOECLScreenRecoTest {

    /** A 24x80 screen: a title on row 1, "Name:" and its input field on row 5, the keys on row 24. */
    private static xmlScreen screen() {
        xmlScreen s = new xmlScreen();
        s.setName("Greeting");
        s.setDimensions(new ScreenDimension(24, 80));
        // Start positions count cells from 1 across rows of 80, so 2 is row 1, column 2.
        s.getContent().add(field(2, "STAND-IN HOST", true));
        // 4*80+3 = 323 is row 5, column 3.
        s.getContent().add(field(4 * 80 + 3, "Name:", true));
        // The only unprotected field: row 5, column 9, ten blanks.
        s.getContent().add(field(4 * 80 + 9, "          ", false));
        // 23*80+2 = 1842 is row 24, column 2.
        s.getContent().add(field(23 * 80 + 2, "F3=Exit", true));
        return s;
    }

    private static xmlField field(int start, String text, boolean prot) {
        xmlField f = new xmlField();
        f.put("StartPosition", String.valueOf(start));
        f.put("Length", String.valueOf(text.length()));
        f.put("Protected", String.valueOf(prot));
        f.put("Hidden", "false");
        f.put("Text", text);
        return f;
    }

    @Test public void positionsRectanglesAndFieldCounts() throws Exception {
        xmlScreen s = screen();
        ECLScreenDesc bottom = new ECLScreenDesc("Bottom");
        bottom.AddString("F3=Exit", -1, 2, true);            // -1: the last row
        assertTrue(NEOECLScreenReco.IsMatch(s, bottom));

        ECLScreenDesc rect = new ECLScreenDesc("Rect");
        // Rows 20 to 24 cover the keys line; rows 1 to 10 below do not.
        rect.AddStringInRect("Exit", 20, 1, 24, 80);
        assertTrue(NEOECLScreenReco.IsMatch(s, rect));
        ECLScreenDesc above = new ECLScreenDesc("Above");
        above.AddStringInRect("Exit", 1, 1, 10, 80);
        assertFalse(NEOECLScreenReco.IsMatch(s, above));

        ECLScreenDesc inputs = new ECLScreenDesc("Inputs");
        inputs.AddString("name:", 5, 3, false);              // case ignored
        inputs.AddNumInputFields(1);
        assertTrue(NEOECLScreenReco.IsMatch(s, inputs));
        // Two input fields are required now, but the screen has only one unprotected field.
        inputs.AddNumInputFields(2);
        assertFalse(NEOECLScreenReco.IsMatch(s, inputs));
    }

    @Test public void logicalExpressionCombinesDescriptors() throws Exception {
        xmlScreen s = screen();
        TerminalScreenDesc d = new TerminalScreenDesc();    // descriptors only, no OIA one first
        d.AddString("Hello", 3, 3, true);                   // 1: not on this screen
        d.AddString("Name:", 5, 3, true);                   // 2: on it
        // The numbers in the expression count the descriptors in the order they were added, from
        // 1.
        assertEquals(ECLScreenDesc.USELOGIC_SUCCESS, d.setUseLogic("1 or 2"));
        assertTrue(NEOECLScreenReco.IsMatch(s, d));
        d.setUseLogic("1 and 2");
        assertFalse(NEOECLScreenReco.IsMatch(s, d));
        d.setUseLogic("!1 and 2");
        assertTrue(NEOECLScreenReco.IsMatch(s, d));
    }
}
