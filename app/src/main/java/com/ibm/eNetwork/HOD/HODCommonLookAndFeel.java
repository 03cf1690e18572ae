/*
 * Builds the localized text for a Swing file chooser as one flat array of key and value pairs.
 * Each key at an even index is a `FileChooser.*` UI property name, and the value at the next index
 * is either a message from the given environment's "hod" set or an Integer mnemonic. Nothing is
 * cached or shared: each call looks up every message again.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Package-private holder with one static helper and no instance state.
 */
class HODCommonLookAndFeel
{
	
	// get all messages to be used for the basic file chooser
	static Object [] getBasicFileChooserMsgs(Environment env)
	{
		// Order matters only within each pair, because a consumer reads index i as a key and index
		// i+1 as its value. Dropping or inserting a single element would shift every later pair.
		// The save button text is read from the "KEY_SAVE" message rather than one named after its
		// property. All four label mnemonics get the same Integer value. A null `env` throws
		// NullPointerException at the first lookup. The trailing comma adds no element.
		Object [] objFileChooserMsgs =
		{
			"FileChooser.newFolderErrorText",
			env.getMessage("hod", "FileChooser.newFolderErrorText"),
			"FileChooser.newFolderErrorSeparator",
			env.getMessage("hod", "FileChooser.newFolderErrorSeparator"),
			"FileChooser.fileDescriptionText",
			env.getMessage("hod", "FileChooser.fileDescriptionText"),
			"FileChooser.directoryDescriptionText",
			env.getMessage("hod", "FileChooser.directoryDescriptionText"),
			"FileChooser.saveButtonText",
			env.getMessage("hod", "KEY_SAVE"),
			"FileChooser.openButtonText",
			env.getMessage("hod", "FileChooser.openButtonText"),
			"FileChooser.cancelButtonText",
			env.getMessage("hod", "FileChooser.cancelButtonText"),
			"FileChooser.updateButtonText",
			env.getMessage("hod", "FileChooser.updateButtonText"),
			"FileChooser.helpButtonText",
			env.getMessage("hod", "FileChooser.helpButtonText"),
			"FileChooser.saveButtonToolTipText",
			env.getMessage("hod", "FileChooser.saveButtonToolTipText"),
			"FileChooser.openButtonToolTipText",
			env.getMessage("hod", "FileChooser.openButtonToolTipText"),
			"FileChooser.cancelButtonToolTipText",
			env.getMessage("hod", "FileChooser.cancelButtonToolTipText"),
			"FileChooser.updateButtonToolTipText",
			env.getMessage("hod", "FileChooser.updateButtonToolTipText"),
			"FileChooser.helpButtonToolTipText",
			env.getMessage("hod", "FileChooser.helpButtonToolTipText"),
			"FileChooser.acceptAllFileFilterText",
			env.getMessage("hod", "FileChooser.acceptAllFileFilterText"),
			"FileChooser.saveInLabelText",
			env.getMessage("hod", "FileChooser.saveInLabelText"),
			"FileChooser.saveInLabelMnemonic",
			new Integer(53),
			"FileChooser.lookInLabelText",
			env.getMessage("hod", "FileChooser.lookInLabelText"),
			"FileChooser.lookInLabelMnemonic",
			new Integer(53),
			"FileChooser.fileNameLabelText",
			env.getMessage("hod", "FileChooser.fileNameLabelText"),
			"FileChooser.fileNameLabelMnemonic",
			new Integer(53),
			"FileChooser.filesOfTypeLabelText",
			env.getMessage("hod", "FileChooser.filesOfTypeLabelText"),
			"FileChooser.filesOfTypeLabelMnemonic",
			new Integer(53),
			"FileChooser.upFolderToolTipText",
			env.getMessage("hod", "FileChooser.upFolderToolTipText"),
            "FileChooser.upFolderAccessibleName",
            env.getMessage("hod", "FileChooser.upFolderAccessibleName"),
            "FileChooser.homeFolderToolTipText",
            env.getMessage("hod", "FileChooser.homeFolderToolTipText"),
            "FileChooser.homeFolderAccessibleName",
            env.getMessage("hod", "FileChooser.homeFolderAccessibleName"),
			"FileChooser.newFolderToolTipText",
			env.getMessage("hod", "FileChooser.newFolderToolTipText"),
            "FileChooser.newFolderAccessibleName",
            env.getMessage("hod", "FileChooser.newFolderAccessibleName"),
			"FileChooser.listViewButtonToolTipText",
			env.getMessage("hod", "FileChooser.listViewButtonToolTipText"),
            "FileChooser.listViewButtonAccessibleName",
            env.getMessage("hod", "FileChooser.listViewButtonAccessibleName"),
			"FileChooser.detailsViewButtonToolTipText",
			env.getMessage("hod", "FileChooser.detailsViewButtonToolTipText"),
            "FileChooser.detailsViewButtonAccessibleName",
            env.getMessage("hod", "FileChooser.detailsViewButtonAccessibleName"),
		};
		// A new array is returned on every call, so a caller can change it without affecting later
		// calls.
		return objFileChooserMsgs;
	}
}
