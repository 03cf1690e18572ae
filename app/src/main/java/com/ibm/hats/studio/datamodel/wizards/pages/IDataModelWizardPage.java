package com.ibm.hats.studio.datamodel.wizards.pages;

/**
 * Groups all the interface that any Hats wizard page should implement.
 * Gives a full interface to call from the calling pages.
 *  
 */
public interface IDataModelWizardPage {
	/**
	 * Update the model.
	 */
	public void updateModel(String id, Object value);
}
