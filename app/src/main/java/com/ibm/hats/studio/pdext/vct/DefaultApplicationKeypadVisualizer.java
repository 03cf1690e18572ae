/*
 * Produces a read-only preview of the default application keypad tag. Nothing is drawn at the
 * start tag. At the end tag, the tag's full source text is handed to PreviewUtilities together
 * with the project, and the converted text becomes the visual.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.studio.preview.PreviewUtilities;

import org.eclipse.core.resources.IProject;

public class DefaultApplicationKeypadVisualizer extends CustomTagVisualizer implements VCTCommonConstants {
    public static final String Copyright = "\u00a9 Copyright Example Software Inc. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.DefaultApplicationKeypadVisualizer"; //$NON-NLS-1$

    private IProject project;

    public VisualizerReturnCode doStart(Context context) {
        context.putVisual(""); //$NON-NLS-1$
        return VisualizerReturnCode.OK;
    }
    
    /*
	 * (non-Javadoc) @see
	 * com.ibm.etools.webedit.vct.CustomTagVisualizer#doEnd(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doEnd(Context context) {
	
		 // The project is fetched from the context on every doEnd, so the field holds the one from
		 // the latest call.
		 project = VCTCommonFunctions.getProjectFromContext(context);
		StringBuffer buffer = new StringBuffer(context.getSelfString());
		buffer = PreviewUtilities.convertApplicationKeypad(buffer, project);

		context.putVisual(buffer.toString());
		return VisualizerReturnCode.OK;
	}

    public boolean isReadOnlyVisual() {
        return true;
    }

    public boolean useCustomAttributeView() {
        return false;
    }
}
