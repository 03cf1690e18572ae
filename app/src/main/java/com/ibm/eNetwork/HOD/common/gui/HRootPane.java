/*
 * Turns any key event whose character is a tab into one with an undefined character and the Alt
 * key code, then passes it to normal root-pane processing.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.KeyEvent;

import javax.swing.JRootPane;

public class HRootPane extends JRootPane  {

   protected void processKeyEvent(java.awt.event.KeyEvent evt) {
	if (evt.getKeyChar() == '\t') {
	    evt.setKeyChar(KeyEvent.CHAR_UNDEFINED);
	    evt.setKeyCode(KeyEvent.VK_ALT);
	}
	super.processKeyEvent(evt);
    }

   
}
