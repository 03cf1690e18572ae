/*
 * Inserts a fixed host keypad tag into the edited page without asking the user anything.
 * retrieveFactory returns a StringFactory holding that tag, and createInsertCommand wraps it in an
 * InsertStringCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

public class InsertHostKeypadAction extends InsertNoPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertHostKeypadAction"; //$NON-NLS-1$

	public InsertHostKeypadAction() {
		super();
	}

	protected HatsFactory retrieveFactory() {
		return new StringFactory("<HATS:HostKeypad />"); //$NON-NLS-1$
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
		// The cast matches retrieveFactory, which in this class returns a StringFactory.
		return new InsertStringCommand(
				(StringFactory)hf);
	}

}
