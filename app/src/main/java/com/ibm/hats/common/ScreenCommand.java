package com.ibm.hats.common;

/**
 * One step of a screen navigation sequence: a key (host key mnemonic such as "[pagedn]") to
 * send to the host. Subclasses carry text to type (TextScreenCommand) or a cursor position
 * (SetCursorScreenCommand).
 */
public class ScreenCommand {

	private String command;

	public ScreenCommand(String command) {
		// A null command is kept, and toString then returns null.
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String toString() {
		return command;
	}
}
