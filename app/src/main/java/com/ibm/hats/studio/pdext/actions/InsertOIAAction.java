/*
 * Inserts a fixed OIA tag with no prompt. retrieveFactory returns the tag as a StringFactory,
 * which createInsertCommand wraps in an InsertStringCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

public class InsertOIAAction extends InsertNoPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertOIAAction"; //$NON-NLS-1$

	public InsertOIAAction() {
		super();
	}

	protected HatsFactory retrieveFactory() {
		return new StringFactory("<HATS:OIA />"); //$NON-NLS-1$
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
		// The cast relies on retrieveFactory in this class returning a StringFactory.
		return new InsertStringCommand(
				(StringFactory)hf);
	}

}
