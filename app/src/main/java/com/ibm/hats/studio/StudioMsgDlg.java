package com.ibm.hats.studio;

import com.ibm.hats.studio.dialogs.DoNotDisplayQuestionDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * This class contains resusable methods that allow various kinds of dialogs to
 * pop up to prompt for messages. The various methods can accept a Shell argument
 * to set the shell as the owner. If no shell is provided, the error, warning and
 * information methods use the active window's shell as the owner.
 */
public class StudioMsgDlg extends MessageDialog {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public final static String CLASS_NAME = StudioMsgDlg.class.getName();
    
	/**
	 * These values are the button indexes in queryOverwrite, so they must stay in the same order
	 * as its label array.
	 */
	public static int YES = 0;
	public static int YES_ALL = 1;
	public static int NO = 2;
	public static int NO_ALL = 3;
	public static int CANCEL = 4;
	
	/**
	 * Passes every argument to MessageDialog unchanged; defaultIndex indexes dialogButtonLabels.
	 */
	public StudioMsgDlg(
  		Shell parentShell,
  		String dialogTitle,
  		Image dialogTitleImage,
      	String dialogMessage,
      	int dialogImageType,
      	String[] dialogButtonLabels,
      	int defaultIndex) {
		super(parentShell,dialogTitle,dialogTitleImage,dialogMessage,dialogImageType,dialogButtonLabels,defaultIndex);
      	}

	/**
	 * Show an error message dialog.
	 * @param message The message to display
	 */
    public static void error(String message) {
		error(HatsPlugin.getString("standardDialogTitle"),message);
	}	

	/**
	 * Show an error message dialog with given shell
	 * @param shell The dialog's owner shell
	 * @param message The message to display
	 */
    public static void error(Shell shell, String message) {
    	error(shell, HatsPlugin.getString("standardDialogTitle"),message);
	}
	
	/**
	 * Show an error message dialog with given title
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static void error(String title, String message) {
		// The active workbench window's shell becomes the owner, so this needs an active window.
		Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		error(shell, title,message);
	}	

	/**
	 * Show an error message dialog with given shell
	 * @param shell The dialog's owner shell
	 * @param message The message to display
	 */
    public static void error(Shell shell, String title, String message) {
		openError(shell, title,message);
	}
		
	/**
	 * Show a wanring dialog
	 * @param message The message to display
	 */
    public static void warning(String message) {
		warning(HatsPlugin.getString("standardDialogTitle"),message);
	}	

	/**
	 * Show a wanring dialog with a given title
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static void warning(String title,String message) {
		Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		warning(shell, title,message);
	}	

	/**
	 * Show a wanring dialog with a given shell
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static void warning(Shell shell,String title, String message) {
		openWarning(shell, title,message);
	}


	/**
	 * Show an information dialog
	 * @param message The message to display
	 */
    public static void information(String message) {
		information(HatsPlugin.getString("standardDialogTitle"),message);
	}	

	/**
	 * Show an information dialog box
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static void information(String title, String message) {
		Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		information(shell, title,message);
	}
	
	/**
	 * Show an information dialog
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static void information(Shell shell, String title, String message) {
		openInformation(shell, title,message);
	}	
	
	/**
	 * Show a Confirmation dialog
	 * @param message The message to display
	 */
    public static boolean confirm(String message) {
		return confirm(HatsPlugin.getString("standardDialogTitle"), message);
	}

	/**
	 * Show a Confirmation dialog
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static boolean confirm(String title,String message) {
    	// A null shell leaves the dialog without an owner. Unlike error, warning and information,
    	// this does not fall back to the active window's shell.
    	return confirm((Shell) null, title, message);
    }
	
	/**
	 * Show a Confirmation dialog
	 * @param shell The dialog's owner shell
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static boolean confirm(Shell shell,String title,String message) {
		return openConfirm(shell, title, message);
	}	
	
	/**
	 * Show a Question dialog
	 * @param message The message to display
	 */
    public static boolean question(String message) {
		// This passes a null owner as well, so there is no fallback to the active window here
		// either.
		return question((Shell) null, message);
	}
	
	/**
	 * Show a Question dialog
	 * @param shell The dialog's owner shell
	 * @param message The message to display
	 */
    public static boolean question(Shell shell, String message) {
		return question(shell, HatsPlugin.getString("standardDialogTitle"), message);
    }
	
	/**
	 * Show a Question dialog
	 * @param title The dialog title to display
	 * @param message The message to display
	 */
    public static boolean question(Shell shell, String title,String message) {
		return openQuestion(shell, title,message);
	}	
	
	
	/**
	 * Asks only while the boolean preference prefId is true. Once it is false, the method returns
	 * true without showing anything, so the answer counts as yes.
	 */
	public static boolean doNotDisplayQuestion(Shell shell, String title, String message, String prefId)	{
		if (HatsPlugin.getBooleanPreference(prefId)) {
			DoNotDisplayQuestionDialog dlg = new DoNotDisplayQuestionDialog(shell, title, message, prefId);
			int ret = dlg.open();
			// Only return code 0 counts as agreement. Any other code, including a dialog closed
			// without a button, gives false.
			if (ret == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Query the user about overwriting a file.
	 * @param pathString The file to question about
	 * @return 0 : yes, overwrite this file, 1 : yes_all, overwrite files, 2 : no, do not overwrite this file, 3: no_all, do not overwrite files, 4: Cancel
	 */
	
    public static int queryOverwrite(Shell shell, final String pathString) {
		// The button order defines the return codes 0 to 4 listed above and matches YES through
		// CANCEL. The default button is index 0 (Yes).
		final MessageDialog dialog =
			new MessageDialog(
				shell,
				HatsPlugin.getString("standardDialogTitle"),
				null,
				HatsPlugin.getString("Overwrite_file", pathString),
				MessageDialog.QUESTION,
				new String[] { 
					IDialogConstants.YES_LABEL,
					IDialogConstants.YES_TO_ALL_LABEL,
					IDialogConstants.NO_LABEL, 
					IDialogConstants.NO_TO_ALL_LABEL,
					IDialogConstants.CANCEL_LABEL,
						
				},
				0);
		// syncExec runs open on the display's UI thread and blocks until it finishes, so
		// getReturnCode below reads the user's answer. The shell must not be null, because its
		// display is used here.
		shell.getDisplay().syncExec( new Runnable(){public void run() {dialog.open();}});
		return dialog.getReturnCode();
	}
		
}
