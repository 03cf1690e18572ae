/*
 * Shows a print button in the page designer. The start tag contributes an empty visual. The end
 * tag passes the whole tag source and the project from the editor context to
 * PreviewUtilities.convertPrintButton and displays the result. The visual is read-only and the
 * default attribute view is used.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.studio.preview.PreviewUtilities;

import org.eclipse.core.resources.IProject;

public class PrintButtonVisualizer extends CustomTagVisualizer implements VCTCommonConstants { 

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.PrintButtonVisualizer";
	
	// Editor related
    private IProject project;
	
	/**
     * doStart : renders nothing; the button is generated at the end tag
     */
	public VisualizerReturnCode doStart(Context context) {
		// An empty start visual means the button text comes only from doEnd.
		context.putVisual("");
		return VisualizerReturnCode.OK;
	}

	/**
     * doEnd : generate resulting tag(s)
     */
	public VisualizerReturnCode doEnd(Context context) { 

		// The project is resolved before conversion because convertPrintButton receives it.
		project  = VCTCommonFunctions.getProjectFromContext(context);
		
		StringBuffer buffer = new StringBuffer(context.getSelfString());
		buffer = PreviewUtilities.convertPrintButton(buffer, project);
		context.putVisual(buffer.toString());

		return VisualizerReturnCode.OK;
	}
	    
	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}
	
	@Override
	public boolean useCustomAttributeView() {
		return false;
	}
}
