package com.ibm.hats.common;

/**
 * A navigation step that types text on the host screen; the command string is the text itself.
 */
public class TextScreenCommand extends ScreenCommand {

	public TextScreenCommand(String text) {
		// The text is stored as the command, so getCommand and toString return the text to type.
		super(text);
	}
}
