package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioMsgDlg;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>Utility class for determining whether a file should be overwritten.
 * The user is prompted for the answer via a modal dialog.
 * </p>
 * 
 */
public class OverwriteQuery
{
	private static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";
	/**
	 * Static, so an "all" answer carries over to every later call in the JVM until reinit or a
	 * setter clears it.
	 */
	private static boolean overwriteAll = false;
	private static boolean notOverwriteAll = false;

	/**
	 * If the user has not already specified what should happen to all files
	 * in this operation, prompt for whether the given file should be
	 * overwritten.
	 * 
	 * @param file the file in question
	 * @param shell the shell to use for any UI
	 * @return true for overwrite, false otherwise
	 */
	public static boolean promptOverwrite( IFile file, Shell shell)
	{
		return promptOverwrite( file.getName(), shell);
	}
	
	/**
	 * If the user has not already specified what should happen to all files
	 * in this operation, prompt for whether the given file should be
	 * overwritten.
	 * 
	 * @param file the file in question
	 * @param shell the shell to use for any UI
	 * @return true for overwrite, false otherwise
	 */
	public static boolean promptOverwrite( File file, Shell shell)
	{
		return promptOverwrite( file.getName(), shell);
	}
	
	/**
	 * If the user has not already specified what should happen to all files
	 * in this operation, prompt for whether the given file should be
	 * overwritten.
	 * 
	 * @param filename the name of the file in question
	 * @param shell the shell to use for any UI
	 * @return true for overwrite, false otherwise
	 */
	public static boolean promptOverwrite( String filename, Shell shell)
	{
		// A "no to all" answer outranks "yes to all" if both were somehow set.
		if ( notOverwriteAll)
		{
			return false;
		}
		if ( overwriteAll)
		{
			return true;
		}
		int rc = StudioMsgDlg.queryOverwrite( shell, filename);
		// Cancel declines only this file; the next call prompts again.
		if ( rc == StudioMsgDlg.CANCEL)
		{
			return false;
		}
		if ( rc == StudioMsgDlg.YES_ALL)
		{
			overwriteAll = true;
			return true;
		}
		if ( rc == StudioMsgDlg.YES)
		{
			return true;
		}
		// Plain NO and any unrecognised code also fall through to false, but only NO_ALL is
		// remembered.
		if ( rc == StudioMsgDlg.NO_ALL)
		{
			notOverwriteAll = true;
		}
		return false;
	}
	
	/**
	 * Reinitialize the overwrite behavior to defaults; if at any point of
	 * calling promptOverwrite XXX_ALL was responded to, then the behavior
	 * associated with that value will continue to be returned. This method
	 * allows users to clear out that state. It is the responsibility of the
	 * caller of promptOverwrite to do the clearing.
	 */
	public static void reinit() {
		overwriteAll = false;
		notOverwriteAll = false;
	}

	/**
	 * Set the mode so that promptOverwrite will return true every time
	 * without prompting the user.
	 */
	public static void setOverwriteAll(boolean value) {
		// Turning one mode on clears the other so the two never both hold; turning it off leaves
		// the other as it was.
		if (value) {
			notOverwriteAll = false;
		}
		overwriteAll = value;
	}

	/**
	 * Set the mode so that promptOverwrite will return false every time
	 * without prompting the user.
	 */
	public static void setNotOverwriteAll(boolean value) {
		if (value) {
			overwriteAll = false;
		}
		notOverwriteAll = value;
	}
}
