/*
 * Hides folder nodes in the HATS project view according to boolean display preferences. The
 * preferences are read once into fields when a filter instance is created, so later preference
 * changes reach the view only through a new instance. select rejects a folder node whose kind has
 * its preference switched off and accepts every other element, so files and unlisted node types
 * are always shown. isFilterProperty always answers false, so property changes never make the
 * viewer refilter on its own.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.nodes.CapturedScreenFolderNode;
import com.ibm.hats.studio.views.nodes.CommonFolderNode;
import com.ibm.hats.studio.views.nodes.ConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.EventHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.MacroFolderNode;
import com.ibm.hats.studio.views.nodes.RcpContentFolderNode;
import com.ibm.hats.studio.views.nodes.RcpImageFolderNode;
import com.ibm.hats.studio.views.nodes.RcpMacroHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.RcpSourceFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFragmentFolderNode;
import com.ibm.hats.studio.views.nodes.ScreenComboFolderNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFolderNode;
import com.ibm.hats.studio.views.nodes.SourceFolderNode;
import com.ibm.hats.studio.views.nodes.TemplateFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFragmentFolderNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * @see ViewerFilter
 */

public class HatsViewFilter extends ViewerFilter implements StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsViewFilter"; //$NON-NLS-1$
	/**
	 * The transformation preference governs both transformation folders and transformation
	 * fragment folders, for web and RCP projects alike.
	 */
	boolean displayTransformation = HatsPlugin.getBooleanPreference("DISPLAY_TRANSFORMATION_PREF"); //$NON-NLS-1$
	boolean displayEvent = HatsPlugin.getBooleanPreference("DISPLAY_EVENT_PREF"); //$NON-NLS-1$
	boolean displayTemplate = HatsPlugin.getBooleanPreference("DISPLAY_TEMPLATE_PREF"); //$NON-NLS-1$
	boolean displayMacro = HatsPlugin.getBooleanPreference("DISPLAY_MACRO_PREF"); //$NON-NLS-1$
	boolean displayCapturedScreen = HatsPlugin.getBooleanPreference("DISPLAY_CAPTURED_SCREEN_PREF"); //$NON-NLS-1$
	/**
	 * Unlike the other keys, this preference key has no _PREF suffix. The value it reads depends
	 * on that exact string.
	 */
	boolean displaySource = HatsPlugin.getBooleanPreference("DISPLAY_SOURCE"); //$NON-NLS-1$
	boolean displayCommon = HatsPlugin.getBooleanPreference("DISPLAY_COMMON_PREF"); //$NON-NLS-1$
	boolean displayConnection = HatsPlugin.getBooleanPreference("DISPLAY_CONNECTION_PREF"); //$NON-NLS-1$
	boolean displayMacroEvent = HatsPlugin.getBooleanPreference("DISPLAY_MACRO_EVENT_PREF"); //$NON-NLS-1$

	/**
	 * Returns whether the given element is shown according to the display
	 * preferences.
	 *
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Folder nodes are hidden according to the display preferences
		
		if ((((element instanceof TransformationFolderNode)|| (element instanceof RcpTransformationFolderNode))&&!displayTransformation)
				||(((element instanceof TransformationFragmentFolderNode)|| (element instanceof RcpTransformationFragmentFolderNode))&&!displayTransformation) ) {
			return false;
		}
		// Screen recognition folders and screen combination folders share the single event
		// preference.
		if (((element instanceof ScreenRecFolderNode)||(element instanceof ScreenComboFolderNode))&& !displayEvent) {
			return false;
		}
		if (((element instanceof TemplateFolderNode) || (element instanceof RcpTemplateFolderNode))&& !displayTemplate) {
			return false;
		}
		if (element instanceof MacroFolderNode && !displayMacro) {
			return false;
		}
		if (element instanceof CapturedScreenFolderNode && !displayCapturedScreen) {
			return false;
		}if (((element instanceof SourceFolderNode)|| (element instanceof RcpSourceFolderNode))&& !displaySource) {
			return false;
		}
		// The common preference also hides RCP image folders.
		if (((element instanceof CommonFolderNode) || (element instanceof RcpImageFolderNode))&& !displayCommon) {
			return false;
		}

		if (element instanceof ConnectionFolderNode && !displayConnection) {
			return false;
		}
		
        // Web event handler folders and RCP macro handler folders share the macro event
        // preference.
        if (((element instanceof EventHandlerFolderNode) || (element instanceof RcpMacroHandlerFolderNode)) && !displayMacroEvent) {
            return false;
        }
        
        // The RCP content folder is hidden only when all four preferences for its kinds of
        // children are off. For example, displayTemplate alone being true keeps it visible.
        if (element instanceof RcpContentFolderNode) {
        	if ((!displayTransformation) && (!displayTemplate) && (!displayCommon) && (!displayMacroEvent)) { 
        		return false;
        	}
        }

		// Anything not hidden by an earlier test is shown.
		return true;
	}

	/**
	 * Answers whether the change occuring in the property identified by the parameter should cause
	 * this filter to alter its behaviour by filtering a different set of elements than before.
	 */
	public boolean isFilterProperty(Object element, String property) {
		// Because this is false, the viewer never refilters on a property change. New preference
		// values take effect only through a new filter instance.
		return false;
	}
}
