package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.PreviewComposite;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/* ********************************************************************************
 *  This HtmlWidgetSettingsDialog class provides a html implementation of the
 *   WidgetSettingsDialog
 ********************************************************************************/
public class HtmlWidgetSettingsDialog extends WidgetSettingsDialog {

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	protected PreviewComposite widgetPreview = null;
	protected String embeddedStyle;

	/**
	 * @param parentShell
	 * @param title
	 * @param propSupplier
	 * @param properties
	 * @param useProjectDefaults
	 * @param componentSettings
	 * @param widgetSettings
	 * @param renderingItem
	 * @param hostScreen
	 * @param classLoader
	 * @param project
	 */
	public HtmlWidgetSettingsDialog(Shell parentShell, String title, ICustomPropertySupplier propSupplier, Properties properties, boolean useProjectDefaults, Properties componentSettings, Properties widgetSettings, RenderingItem renderingItem, HostScreen hostScreen, ClassLoader classLoader, IProject project,
							ContextAttributes attrs, String embeddedStyle,
							final boolean wizardInDefaultRendering,
							final boolean showWidgetPreview) {
		super(parentShell, title, propSupplier, properties, useProjectDefaults, componentSettings, widgetSettings, renderingItem, hostScreen, classLoader, project,
			attrs, wizardInDefaultRendering, showWidgetPreview);
		this.embeddedStyle = embeddedStyle;
	}

	/* ****************************************************************************************
	 * Method to clear the widget preview area from any previous preview
	 ******************************************************************************************/
	protected void clearWidgetPreviewArea() {
		widgetPreview.clearScreen();
	}

	/* ****************************************************************************************
	 * Method to create the widget preview area
	 ******************************************************************************************/
	protected Composite createWidgetPreviewArea(Composite compositeLeft) {
		widgetPreview = new PreviewComposite(compositeLeft);
		GridData compositeLeftData = new GridData(GridData.FILL_BOTH);
        widgetPreview.setLayoutData(compositeLeftData);
		return widgetPreview;
	}

	/* ****************************************************************************************
	 * Method to draw a live preview of the widget
	 ******************************************************************************************/
	protected void updateWidgetPreview() {
		super.updateWidgetPreview();
	}
	
	/* ****************************************************************************************
	 * Method to generate HTML for component rendering and navigate the browser to the HTML.
	 * Only drawn for regions that do not have default rendering chosen.
	 ******************************************************************************************/
	protected void handleComponentRenderingPreview(RenderingItem renderingItem, ContextAttributes attrs) {
		// Call transformer for preview
		
		Properties widgetSettings = renderingItem.getWidgetSettings();
		
		// Add bidi
		if (hostScreen.isBidi()) {
			// The flag goes into the rendering item's own widget settings object, not a copy, so
			// it stays in those settings after the preview is drawn.
			widgetSettings.put("isBidi", "true");
		}
		
		String previewHTML = TransformationFunctions.drawWidget(
			renderingItem.getWidgetClassName(),
			classLoader, componentElements, widgetSettings,
			attrs);
		// Set page on browser
		if (previewHTML != null) {			
			// Dojo widgets get a code-page script prepended and a script appended that, once the
			// page loads, disconnects dijit events on every element whose id contains the form ID,
			// so the preview widgets do not react to input. Other widget classes are shown as
			// drawn.
			if (renderingItem.getWidgetClassName().startsWith("com.ibm.hats.transform.widgets.dojo")) {	
				previewHTML = PreviewUtilities.getDojoCodePageScript(Integer.toString(attrs.getCodePage())).concat(previewHTML);
		        // Disconnect dijit events of the elements whose id contains the form ID
				String onloadWidgetProtection = "<script type='text/javascript'>" +
	    				"dojo.addOnLoad(function(){" +
	    				"dojo.forEach(dojo.query(\"[id*=" + attrs.getFormID() + "]\"), " +
	    				"\"if(isDijit(item)){disconnectAllDijitEvents(item);}\")" +
	    				"});" +
	    				"</script>\n";
				previewHTML = previewHTML + onloadWidgetProtection;
			}
			String styleText = "";
			if (embeddedStyle != null) {
				styleText = embeddedStyle;
			}
			// Portlet projects need the encoded URIs in the style text converted before the
			// preview file is written, or style references would not resolve when the file is
			// opened outside the portal.
			if (StudioFunctions.isPortletProject(project)) {
				styleText = PreviewUtilities.convertEncodeURIs(new StringBuffer(styleText), project).toString();
			}
			// These two collections start empty and are filled by the call below with the Dojo
			// modules and style sheets the widget declares, and then passed to the preview file.
			Set dojoRequires = new HashSet();
			java.util.Vector dojoStyleSheets = new java.util.Vector();
			JspUpdateForDojo.getDojoInformationFromWidget(project,
					renderingItem.getWidgetClassName(),
					classLoader, dojoRequires, dojoStyleSheets);
			URL url = PreviewUtilities.generateWidgetPreviewFile(project,styleText,previewHTML,
						project.getFolder(PathFinder.getTemplateFolder(project)).getLocation().toFile(), dojoRequires, dojoStyleSheets);
			// Silent mode is set before each navigation, so script errors in the generated page
			// are not shown as browser error prompts.
			widgetPreview.silent(true);
			widgetPreview.navigate(url);
		} else {
			// When the transformer returns null, the preview is cleared so a previous widget's
			// output is not left on screen.
			widgetPreview.clearScreen();
		}
	}
	
	/* ****************************************************************************************
	 * Method to generate HTML for default rendering and navigate the browser to the HTML.
	 * Only drawn for regions that have default rendering chosen.
	 ******************************************************************************************/
	protected void handleDefaultRenderingPreview(RenderingItem renderingItem, ContextAttributes attrs) {
		// Call transformer for preview
		
		// Clone rendering item, and replace it with RenderingItem version of clone
		RenderingItem rItem = (RenderingItem)renderingItem.clone();
		// The context attributes are set on a clone, so the caller's rendering item is not changed
		// by the preview.
		rItem.setContextAttributes(attrs);
		// Create Rendering set
		RenderingSet rs = new RenderingSet();
		rs.add(rItem);
		
		// Get class settings
		Application application = HatsResourceCache.getApplication(project);
		Hashtable classSettings = application.getDefaultSettings();
				
		// Default rendering needs the region as a block region; a rendering item with any other
		// region type makes this cast throw.
		String previewHTML = TransformationFunctions.getDefaultRenderingPreview(rs, hostScreen, (BlockScreenRegion)rItem.getRegion(), true, classSettings, attrs);
		
		// Set page on browser
		if (previewHTML != null) {
			String styleText = "";
			if (embeddedStyle != null) {
				styleText = embeddedStyle;
			}
			// Here the embedded style is put in front of the HTML body instead of being passed as
			// style text, and no Dojo requires or style sheets are given.
			URL url = PreviewUtilities.generateWidgetPreviewFile(project,"",styleText + previewHTML,
							project.getFolder(PathFinder.getTemplateFolder(project)).getLocation().toFile(), null, null);
			widgetPreview.silent(true);
			widgetPreview.navigate(url);
		}
		else {
			widgetPreview.clearScreen();
		}
		 
	}

}
