/*
 * Checks a name typed into a JFace input dialog against the file kind fixed at construction: the
 * extension picks one StudioFunctions filename check, an exception from that check becomes the
 * dialog's error message, and null accepts the name.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.dialogs.IInputValidator;

class HatsFileValidator implements IInputValidator {
	String fileExt;
	public HatsFileValidator(String fileExt) {
		super();
		this.fileExt = fileExt; 
	} 

	public String isValid(String string) {
		try{
			if(fileExt == null) 
				return null;
			else if(fileExt.equals("jsp"))
				StudioFunctions.validateTemplateFilename(new StringBuffer(string));
			else if(fileExt.equals("hma"))
				StudioFunctions.validateMacroFilename(new StringBuffer(string));
			else if(fileExt.equals("hco"))
				StudioFunctions.validateConnectionFilename(new StringBuffer(string));
			else if(fileExt.equals("hsc"))
				StudioFunctions.validateScreenCaptureFilename(new StringBuffer(string));
			else if(fileExt.equals("evnt"))
				StudioFunctions.validateScreenCustomizationFilename(new StringBuffer(string));
			// Unlisted extensions accept any name.
			return null;
		}catch(Exception e){
			return e.getMessage();
		}
	}
}
