/*
 * Builds a 24x80 Logon screen with one named field and a screen description holding that screen,
 * then passes two terminal-model actions through ScreenDescription.convertAction and checks the
 * macro actions it returns. The static input names its field and must come back as a
 * ScreenActionInput placed on that field. The extract gives a row, column and length and must come
 * back as a plain macro extract, with its end cell carried across a row break.
 */
package com.ibm.etools.terminal.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import org.junit.Test;

/**
 * The terminal model's screen actions turned into the terminal library's macro actions: an input
 * bound to a named field of the screen takes the field's row and column, an extract given by a
 * position and a length ends on the last cell it covers.
 */
public class ScreenDescriptionTest {

    @Test public void modelActionsBecomeMacroActions() {
        xmlScreen screen = new xmlScreen();
        screen.setName("Logon");
        screen.setDimensions(new ScreenDimension(24, 80));
        xmlField user = new xmlField();
        user.put("Name", "userid");
        // 4*80+9 = 329 falls in the fifth 80-column row at column 9, which is where the converted
        // input is expected.
        user.put("StartPosition", String.valueOf(4 * 80 + 9));
        user.put("Length", "20");
        screen.getContent().add(user);
        TerminalScreenDesc desc = new TerminalScreenDesc();
        desc.SetName("Logon");
        desc.setScreen(screen);
        IBMTerminalFactory model = new IBMTerminalFactoryImpl();

        MacroStaticInput input = model.createMacroStaticInput();
        FieldReference field = model.createFieldReference();
        // The part after the colon matches the field's Name. The screen holding that field is
        // reached through the description set above.
        field.setRef("logonns:userid");
        input.setPositionReference(field);
        input.setValue("guest");
        ScreenActionInput action = (ScreenActionInput) ScreenDescription.convertAction(input, desc);
        assertEquals(5, action.getRow());
        assertEquals(9, action.getCol());
        assertEquals("guest", action.getText());
        // The action holds the very field object from the screen's content, not a copy of it.
        assertSame(user, action.getField());

        MacroExtract extract = model.createMacroExtract();
        extract.setName("greeting");
        PresentationReference at = model.createPresentationReference();
        at.setRow(3);
        at.setCol(75);
        // Ten cells from column 75: six fill row 3 up to its last column, 80, and the remaining
        // four spill onto row 4.
        at.setLength(10);
        extract.setPositionReference(at);
        MacroActionExtract e = (MacroActionExtract) ScreenDescription.convertAction(extract, desc);
        assertTrue(!(e instanceof ScreenActionExtract));
        assertEquals(3, e.getSRow());
        assertEquals(75, e.getSCol());
        assertEquals(4, e.getERow());                         // 75..80 on row 3, 1..4 on row 4
        assertEquals(4, e.getECol());
    }
}
