/*
 * Adds an application key to the design by asking the user, through a dialog, which key to insert
 * and whether to show it as a button or a link. The first selected key name is mapped to a row of
 * ApplicationKeypadTag.ButtonSets, which gives the command and a text resource key that
 * HatsPlugin.getString translates. Unknown keys fall back to the default strings. setAttributes
 * then writes the style, text and command through the AddKeyCommand helpers, and a cancelled
 * dialog aborts with CancelOperationException.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.ApplicationKeypadTag;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.InsertAppKeyDialog;

import java.util.StringTokenizer;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanUtilities;

class AddAppKeyCommand extends AddKeyCommand {
	private static final String COMMAND = "command";
	private static final String TEXT = "text";
	private static final String DEFAULT_COMMAND_STRING = "command";
	private static final String DEFAULT_TEXT_STRING    = "text";
	/**
	 * Constructor for AddAppKeyCommand.
	 * @param domain
	 * @param model
	 */
	public AddAppKeyCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
		super(domain, model, changeBeanPromptingPreferenceCommand);
	}

	/**
	 * @see com.ibm.hats.studio.jve.AddKeyCommand#setAttributes()
	 */
	protected void setAttributes() {
		String text = DEFAULT_TEXT_STRING;
		String command = DEFAULT_COMMAND_STRING;
		boolean displayAsButton = true;
		InsertAppKeyDialog dlg = new InsertAppKeyDialog(domain.getEditorPart().getSite().getShell(),true);
		if (dlg.open() == Window.OK) {
			displayAsButton = dlg.displayAsButton();
			String keys = dlg.getSelectedKeys();
			// Obtain the text and command based on the index of the key
			text = getText(keys);
			command = getCommand(keys);
			// A null command means no key was selected, the key name is not mapped, or the index
			// lies beyond ButtonSets. The text is reset along with it so that the pair stays
			// consistent.
			if (command == null){
				command = DEFAULT_COMMAND_STRING;
				text = DEFAULT_TEXT_STRING;
			}
						
			// The label provider shows style 0x40000000 with the button icon and 0x80000000 with
			// the link icon.
			setStyle(displayAsButton?0x40000000:0x80000000);
			setStructuralFeature(TEXT, BeanUtilities.createStringInitString(convertText(text, displayAsButton)));
			setStructuralFeature(COMMAND, BeanUtilities.createStringInitString(command));
			
		} else {
			throw new CancelOperationException();
		}
	}

	/**
	 * Read once, from a fresh ApplicationKeypadTag, when the class loads. Rows are chosen by the
	 * INDEX_*_CAPTION constants and columns by INDEX_COMMAND and INDEX_TEXT.
	 */
	private final static String ButtonSets[][] = (new ApplicationKeypadTag()).ButtonSets;
	// Indices to the ButtonSets arrays
	private final static int INDEX_RESET_CAPTION           = 0;
	private final static int INDEX_DEFAULT_CAPTION         = 1;
	private final static int INDEX_REFRESH_CAPTION         = 2;
	private final static int INDEX_DISCONNECT_CAPTION      = 3;
	private final static int INDEX_VIEW_PRINT_JOBS_CAPTION = 4;
	private final static int INDEX_KEYBOARD_OFF            = 5;
	private final static int INDEX_REVERSE_CAPTION         = 6;

	// Indices of each type of entry within each row in the ButtonSets array
	private final static int INDEX_COMMAND = 0;
	private final static int INDEX_TEXT    = 1;
	
	private final static int NOT_FOUND = -1;
	
	/**
	 * Returns the command string for the key at this index
	 * @param i
	 * @return String
	 */
	private static String getButtonCommand(int i) {
		String command;
		// Only the upper bound is checked; the callers never pass NOT_FOUND because they filter it
		// out first.
		if (i >= ButtonSets.length) {
			command = null;
		} else
			command = ButtonSets[i][INDEX_COMMAND];
		
		return command; 
	}
	
	private static String getButtonText(int i) {
		String buttonText;
		if (i >= ButtonSets.length) {
			buttonText = null;
		} else
			buttonText = ButtonSets[i][INDEX_TEXT];
			
		return buttonText; 
	}
	/**
	 * Maps an application key name to its index in the ButtonSets array.
	 */
	private static int getKeyIndex(String keyText){
		// Matching is exact and case-sensitive. For example, "APP_KEY_REFRESH" gives 2, and any
		// unlisted name gives NOT_FOUND (-1).
		return keyText.equals("APP_KEY_REVERSE_SCREEN")   ? INDEX_REVERSE_CAPTION :         
		       keyText.equals("APP_KEY_DISCONNECT")       ? INDEX_DISCONNECT_CAPTION :
		       keyText.equals("APP_KEY_REFRESH")          ? INDEX_REFRESH_CAPTION :
		       keyText.equals("APP_KEY_RESET")            ? INDEX_RESET_CAPTION :
		       keyText.equals("APP_KEY_DEFAULT")          ? INDEX_DEFAULT_CAPTION :
		       keyText.equals("UCD_26_PE")                ? INDEX_KEYBOARD_OFF :
		       keyText.equals("APP_KEY_VIEW_PRINT_JOB")   ? INDEX_VIEW_PRINT_JOBS_CAPTION :
		                                                          NOT_FOUND;

	}

	private String getText(String keys) {
		if (keys == null)
			return null;
		String s = null;
		// Only the first token of the semicolon-separated selection is used, so
		// "APP_KEY_RESET;APP_KEY_REFRESH" resolves to index 0.
		StringTokenizer st = new StringTokenizer(keys,";",false);
		if (st.hasMoreTokens()) {
			int i = getKeyIndex(st.nextToken());
			if (i != NOT_FOUND) {
				s = getButtonText(i);
				// The text column holds a resource key, which is translated here; the command from
				// getCommand is used untranslated.
				if (s != null) s = HatsPlugin.getString(s);
			}
		}
		return s;
	}
	
	private String getCommand(String keys) {
		if (keys == null)
			return null;
		String s = null;
		StringTokenizer st = new StringTokenizer(keys,";",false);
		if (st.hasMoreTokens()) {
			int i = getKeyIndex(st.nextToken());
			if (i != NOT_FOUND)
				s = getButtonCommand(i);
		}
		return s;
	}
	

}
