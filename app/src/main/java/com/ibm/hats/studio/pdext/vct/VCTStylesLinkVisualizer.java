/*
 * Custom tag visualizer that shows a style tag in the visual editor as the style sheet references
 * of the page's template. doStart emits nothing, and doEnd emits the references built by
 * getCSSRefs. getCSSRefs finds the edited file, looks up its template, falls back to the
 * application's default template when none is found, and asks PreviewUtilities for that template's
 * style references.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.preview.PreviewUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;

/**
 * VCTStylesLinkVisualizer
 * Change style tags to create links to style sheets from a static preview.
 *
 */
public class VCTStylesLinkVisualizer extends CustomTagVisualizer implements VCTCommonConstants {
	public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = VCTStylesLinkVisualizer.class.getName();

	public VisualizerReturnCode doStart(Context context) {
		// The start tag contributes an empty visual, so all the output comes from doEnd.
		context.putVisual("");
		return VisualizerReturnCode.OK;
	}

	public VisualizerReturnCode doEnd(Context context) {
		context.putVisual(getCSSRefs(context));
		return VisualizerReturnCode.OK;
	}

	/**
	 * Marks the rendered references as read-only, so they cannot be edited in the visual view.
	 */
	public boolean isReadOnlyVisual() {
		return true;
	}

	public boolean useCustomAttributeView() {
		return false;
	}

	protected String getCSSRefs(Context context) {
		IFile file = VCTCommonFunctions.getFileFromContext(context);
		// When the edited file cannot be resolved, the tag renders as an empty string.
		if (file == null) return "";
		
		IFile templateFile = PreviewUtilities.getTemplateFile(file.getProject(), file);
		// The fallback runs only when no template was found and the file has a project. It builds
		// the path from the web template folder, a "/", and the application's configured template
		// name.
		if(templateFile == null && file.getProject() != null) {
		   //can't find the template file for the current file(while editing files like 
           //macro, ...), take default.
		   Application application = HatsResourceCache.getApplication(file.getProject());
           String templateName = application.getTemplate();
           templateFile = file.getProject().getFile(new Path(PathFinder.getWebTemplateFolder()) + "/" + templateName);  
		}
		 
		// templateFile can still be null here when the file has no project, and it is passed on
		// unchanged.
		String str = PreviewUtilities.getStyleReferences(templateFile);
		return str;
	}

}
