/*
 * Base for insert actions that need no user input. getHatsCommand asks the subclass for a factory
 * through retrieveFactory, then has createInsertCommand turn it into the command.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.HatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;

public abstract class InsertNoPromptAction extends HatsAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertNoPromptAction"; //$NON-NLS-1$

	protected HatsCommand getHatsCommand() {
		HatsFactory hf =
			retrieveFactory();		
		// A null factory means there is nothing to insert, so no command is produced.
		if ( hf == null ) {
			return null;
		}		
		return createInsertCommand(hf);
	}

	protected abstract HatsFactory retrieveFactory();
	
	protected abstract InsertHatsCommand createInsertCommand(HatsFactory hf);

}
