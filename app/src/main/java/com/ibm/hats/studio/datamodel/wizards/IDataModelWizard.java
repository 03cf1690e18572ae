/*
 * Interface through which callers ask a wizard for its IController.
 */
package com.ibm.hats.studio.datamodel.wizards;

import com.ibm.hats.studio.datamodel.IController;

public interface IDataModelWizard {

	IController getController();
	
}
