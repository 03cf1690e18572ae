/*
 * Declares what a macro component offers: its macro manager and frame, showing the manager and
 * button text, starting, recording, playing, pausing and stopping macros by menu, label, loop
 * count, file or directory, and listing macros.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;

import java.awt.Frame;
import java.util.Vector;

public interface MacroIntf
{
	public MacroManagerIntf getMacroManager();

	public void setButtonTextVisible(boolean txtVisible);

	public void setFrame(Frame f);

	public Frame getFrame();

	public boolean isManagerVisible();

	public void setManagerVisible(boolean visible);

	public void autoStart(String toMenu);

	public void autoStart(String toMenu, String fileName);

	public void startMacro(String toMenu) throws Exception;

	public void startMacro(String toMenu, int loops, String fileName)
			throws Exception;

	public void play();

	public void record();

	public void record(String toMenu, String fileName);

	public void stop();

	public void pause();

	public void dispose();

	public void playMacro(String label);

	public void playMacro(String label, String dir);

	public void playMacro(String label, int loops, String dir);

	public Vector getMacroList();

}
