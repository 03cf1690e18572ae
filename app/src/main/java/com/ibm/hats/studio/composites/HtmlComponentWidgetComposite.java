/*
 * Shows an HTML preview of a rendering item inside the component and widget editor. The item is
 * rendered either through its own component and widget classes or through the project's default
 * rendering set. The markup is then written to a preview file together with the style references
 * taken from the template and the transformation, and the embedded PreviewComposite is pointed at
 * that file. paintWidgetPreview fills the embeddedStyle field while it is still null, and the
 * preview paths and the settings dialog read that field. For portlet projects the markup is
 * wrapped in a div named after the project, and URIs in the CSS are converted.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HTMLPreviewDialog;
import com.ibm.hats.studio.dialogs.HtmlWidgetSettingsDialog;
import com.ibm.hats.studio.dialogs.WidgetSettingsDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Component/widget composite that previews renderings as HTML
 */
public class HtmlComponentWidgetComposite extends AbstractComponentWidgetComposite
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME="com.ibm.hats.studio.composites.HtmlComponentWidgetComposite"; //$NON-NLS-1$	
	/** PreviewComposite used to show the widget preview */
	protected PreviewComposite widgetPreview;	
	/** an embedded style */
	protected String embeddedStyle = null;
	/** The iFile representing the transformation currently open in the editor */
	protected IFile transformationFile;
	
	/**
	 * Constructor
	 *
	 * @param parent the parent composite
	 * @param project the current project
	 * @param inDefaultRendering whether we are handling a default rendering
	 * @param inGlobalRules whether we are handling global rules
	 * @param inScreenCombination whether we are handling a screen combination
	 * @param inInsertComponent  whether we are inserting a new component or not
	 */
	public HtmlComponentWidgetComposite(Composite parent, RenderingItem renderingItem, 
										IProject project, HostScreen hs,
										boolean inDefaultRendering, boolean inGlobalRules,
										boolean inScreenCombination, boolean inInsertComponent,
										IFile transformationFile, boolean inEditComponent)
	{
		// Delegates to the fuller constructor with inCompactRendering set to false.
		this(parent, renderingItem, project, hs,  inDefaultRendering, inGlobalRules,
			 inScreenCombination, inInsertComponent, transformationFile, inEditComponent,false);
	}
	
	/**
	 * Constructor
	 *
	 * @param parent the parent composite
	 * @param project the current project
	 * @param inDefaultRendering whether we are handling a default rendering
	 * @param inGlobalRules whether we are handling global rules
	 * @param inScreenCombination whether we are handling a screen combination
	 * @param inInsertComponent  whether we are inserting a new component or not
	 * @param inCompactRendering whether we are handing a compact rendering or not
	 */
	public HtmlComponentWidgetComposite(Composite parent, RenderingItem renderingItem, 
										IProject project, HostScreen hs,
										boolean inDefaultRendering, boolean inGlobalRules,
										boolean inScreenCombination, boolean inInsertComponent,
										IFile transformationFile, boolean inEditComponent,
										boolean inCompactRendering)
	{
		super( parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules,
			   inScreenCombination, inInsertComponent,inEditComponent, inCompactRendering);
		// The transformation file may be null; paintWidgetPreview checks for that before reading
		// style references from it.
		this.transformationFile = transformationFile;
	}	

	/**
	 * Constructor
	 *
	 * @param parent the parent composite
	 * @param project the current project
	 * @param inDefaultRendering whether we are handling a default rendering
	 * @param inGlobalRules whether we are handling global rules
	 * @param inScreenCombination whether we are handling a screen combination
	 * @param inInsertComponent  whether we are inserting a new component or not
	 * @param inCompactRendering whether we are handing a compact rendering or not
	 * @param inTabbedFolder whether we are contained in Screen Combinations Tabbed Folder 
	 */
	public HtmlComponentWidgetComposite(Composite parent, RenderingItem renderingItem, 
										IProject project, HostScreen hs,
										boolean inDefaultRendering, boolean inGlobalRules,
										boolean inScreenCombination, boolean inInsertComponent,
										IFile transformationFile, boolean inEditComponent,
										boolean inCompactRendering, boolean inTabbedFolder)
	{
		super( parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules,
			   inScreenCombination, inInsertComponent,inEditComponent, inCompactRendering, inTabbedFolder);
		this.transformationFile = transformationFile;
	}	

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#clearWidgetPreviewArea()
	 */
	protected void clearWidgetPreviewArea()
	{
		// widgetPreview stays null until createWidgetPreviewArea runs, so clearing before that
		// point does nothing.
		if (widgetPreview != null)
			widgetPreview.clearScreen();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#createWidgetPreviewArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Composite createWidgetPreviewArea(Composite parent)
	{
		// Zero margins and spacing below let the bordered preview fill its cell; the composite is
		// kept in a field so that the preview, clear and zoom methods can reach it.
		widgetPreview = new PreviewComposite(parent, SWT.BORDER);
		GridLayout previewAreaLayout = new GridLayout();
		previewAreaLayout.marginHeight = 0;
		previewAreaLayout.marginWidth = 0;
		previewAreaLayout.horizontalSpacing=0;
		previewAreaLayout.verticalSpacing=0;
		
		widgetPreview.setLayout(previewAreaLayout);
		
		widgetPreview.setBackground( parent.getDisplay().getSystemColor( SWT.COLOR_WHITE ));
		
		// Attaches the context help id for the preview area.
		InfopopUtil.setHelp(widgetPreview, "com.ibm.hats.doc.hats1524");		
		return widgetPreview;		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#dispose()
	 */	
	public void dispose()
	{
		// The parent is disposed first; the isDisposed guard skips the preview if that already
		// took it down as a child of this composite.
		super.dispose();
		if (widgetPreview!=null && !widgetPreview.isDisposed()) 
			widgetPreview.dispose();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#handleWidgetPreviewZoom(com.ibm.hats.transform.RenderingItem, com.ibm.hats.transform.context.ContextAttributes)
	 */
	protected void handleWidgetPreviewZoom(RenderingItem item, ContextAttributes contextAttributes)
	{
		// Zoom reopens whatever URL the preview last navigated to, so it shows the most recent
		// generated preview file rather than rendering the item again.
		HTMLPreviewDialog dialog = new HTMLPreviewDialog(getShell(), widgetPreview.getCurrentURL());
		dialog.open();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#handleComponentRenderingPreview(com.ibm.hats.transform.RenderingItem, com.ibm.hats.transform.context.ContextAttributes)
	 */
	protected void handleComponentRenderingPreview(RenderingItem item, ContextAttributes contextAttributes)
	{
		// Renders the item's region through its component and widget classes, loaded with the
		// project class loader, using the host screen's bidi flag; a null result means nothing
		// could be rendered and leads to the clear in the else branch.
		String output = com.ibm.hats.transform.TransformationFunctions.getPreview(
										item.getComponentClassName(), 
										item.getWidgetClassName(),
										projectClassLoader, getHostScreen(),
										item.getRegion(),
										item.getComponentSettings(), item.getWidgetSettings(),
										getHostScreen().isBidi(),
										contextAttributes,
										item.getTextReplacementList()); 
		
		if (output != null) {
			boolean isPortletProject = StudioFunctions.isPortletProject(project);
			if (isPortletProject) {  
			    // For example, a project named Sample yields <div id='Sample'>markup</div>.
			    output = "<div id='"+ project.getName() +"'>"+ output + "</div>";
			}

			// Starts as an empty string rather than null so that the portlet URI conversion below
			// always gets a buffer, even when no style was gathered.
			String cssContent = "";
			
			if (embeddedStyle != null) 
				cssContent = embeddedStyle;			
			if (isPortletProject) {
				cssContent =PreviewUtilities.convertEncodeURIs(new StringBuffer(cssContent), project).toString();
			}
			
			// Both collections are filled as output parameters by getDojoInformationFromWidget and
			// then passed on to the preview file generator.
			Set dojoRequires = new HashSet();
			Vector dojoStyleSheets = new Vector(); 
			JspUpdateForDojo.getDojoInformationFromWidget(project, item.getWidgetClassName(), 
														  projectClassLoader,
														  dojoRequires, dojoStyleSheets);
			
			// The code-page script is prepended only when the widget declares Dojo requirements;
			// the code page number is passed as text, for example 37 becomes "37".
			if (dojoRequires.size() > 0) {
				output = (PreviewUtilities.getDojoCodePageScript(
							Integer.toString(contextAttributes.getCodePage())).concat(output));
			}

			// The preview file is generated against the project's template folder on disk.
			java.net.URL url = PreviewUtilities.generateWidgetPreviewFile(
					project, cssContent, output, 
					project.getFolder(PathFinder.getTemplateFolder(project)).getLocation().toFile(),
					dojoRequires, dojoStyleSheets);
			
			// Silent mode is switched on before navigating to the new file.
			widgetPreview.silent(true);
			widgetPreview.navigate(url);
		} else {
			widgetPreview.clearScreen();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#handleDefaultRenderingPreview(com.ibm.hats.transform.RenderingItem, com.ibm.hats.transform.context.ContextAttributes)
	 */
	protected void handleDefaultRenderingPreview(RenderingItem item, ContextAttributes contextAttributes)
	{
		// Works on a clone so that the context attributes set here do not change the caller's
		// item.
		RenderingItem tempRenderingItem = (RenderingItem)item.clone();
		tempRenderingItem.setContextAttributes(contextAttributes);
		tempRenderingItem.setWidgetSettings(item.getWidgetSettings());
		RenderingSet rs = new RenderingSet();
		rs.add(tempRenderingItem);
		// Looks the application up lazily from the resource cache the first time a
		// default-rendering preview is needed.
		if (application == null)
			application = HatsResourceCache.getApplication(project);
		// Only the alignment of the application's default rendering set is copied, and only when
		// it is non-empty; otherwise the new set keeps its own alignment.
		RenderingSet set = application.getDefaultRenderingSet(application.getDefaultRenderingSetName());
		String alignment = set.getAlignment();
		if (alignment!=null && alignment.length()>0)
			rs.setAlignment(alignment);
		
		// Compact renderings force the COMPACT layout on the one-item set.
		if (inCompactRendering) 
			rs.setLayout("COMPACT");
		
		Hashtable classSettings = application.getDefaultSettings();
				
		String output = TransformationFunctions.getDefaultRenderingPreview(
											rs,
											hs,
											(BlockScreenRegion)tempRenderingItem.getRegion(),
											true, classSettings, contextAttributes);
		
		// The preview is cleared before the new output is considered, so a null result leaves it
		// blank.
		widgetPreview.clearScreen();
		
		if (output != null) {
			boolean isPortletProject = StudioFunctions.isPortletProject(project);
			if (isPortletProject) {  
			    output = "<div id='"+ project.getName() +"'>"+ output + "</div>";
			}

			String cssContent = "";
			if (embeddedStyle != null) 
				cssContent = embeddedStyle;			
			if (isPortletProject) {
				cssContent =PreviewUtilities.convertEncodeURIs(new StringBuffer(cssContent), project).toString();
			}
			
			// This path gathers no Dojo information, so null is passed for both the requires and
			// the style sheets.
			java.net.URL url = PreviewUtilities.generateWidgetPreviewFile(
			project, cssContent, output, 
			project.getFolder(PathFinder.getTemplateFolder(project)).getLocation().toFile(),
				null, null);
			
			widgetPreview.silent(true);
			widgetPreview.navigate(url);
		} else {
			widgetPreview.clearScreen();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#showWidgetSettingsDialog(com.ibm.hats.common.ICustomPropertySupplier, java.util.Properties, com.ibm.hats.studio.composites.AbstractComponentWidgetComposite.CustomSettingsContainer, com.ibm.hats.transform.RenderingItem, com.ibm.hats.transform.context.ContextAttributes)
	 */
	protected boolean showWidgetSettingsDialog(ICustomPropertySupplier supplier, 
			Properties defaultProperties, CustomSettingsContainer container,
			RenderingItem item, ContextAttributes contextAttributes)
	{
		// Builds the same style string as the preview methods so the dialog's own preview uses the
		// same CSS.
		String cssContent = "";
		if (embeddedStyle != null) 
			cssContent = embeddedStyle;
		if (StudioFunctions.isPortletProject(project)) {
			cssContent =PreviewUtilities.convertEncodeURIs(new StringBuffer(cssContent), project).toString();
		}
		WidgetSettingsDialog dialog = new HtmlWidgetSettingsDialog(getShell(),
				HatsPlugin.getString("COMPONENT_SETTING_DIALOG") + " - " + 
				getSelectedWidgetName(), supplier, defaultProperties, 
				container.useProjectDefaults, componentSettings, widgetSettings, 
				item, getHostScreen(), projectClassLoader, project, contextAttributes, cssContent,
				inDefaultRendering, !isGraphWidget(getSelectedWidgetClassName()));
		
		// Only OK writes the chosen properties and project-defaults flag back into the container;
		// on cancel the container is left unchanged and false is returned.
		if (dialog.open() == Window.OK) {
			Properties p = dialog.getProperties();
			container.properties = p;
			container.useProjectDefaults = dialog.getUseProjectDefaults();
			return true;
		} 
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#createContextAttributes(com.ibm.hats.common.Application, com.ibm.hats.common.HostScreen, org.eclipse.core.resources.IProject)
	 */
	protected ContextAttributes createContextAttributes(Application application, 
													    HostScreen hostScreen,
													    IProject project)
	{
		// The host screen comes from getHostScreen() rather than the parameter, and the result is
		// also stored in the contextAttributes field.
		StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(application, getHostScreen(), project);
		this.contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
		if (this.contextAttributes == null) {
			// If the builder returns null, an empty StudioContextAttributes is used so the flags
			// below can still be set.
			contextAttributes = new StudioContextAttributes();		
		}
		// The three mode flags are put after building, so they replace any values stored under the
		// same keys.
		contextAttributes.put("inDefaultRendering",       new Boolean(inDefaultRendering));
		contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
		contextAttributes.put("inGlobalRules",            new Boolean(inGlobalRules));
		
		return contextAttributes;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.composites.AbstractComponentWidgetComposite#paintWidgetPreview()
	 */
	protected void paintWidgetPreview()
	{
		// Styles are gathered only while embeddedStyle is still null; after that the cached string
		// is reused on every repaint.
		if (embeddedStyle == null) {
			IFile templateFile = PreviewUtilities.getTemplateFile(project, transformationFile);		
			// When no template is found for the transformation, this falls back to the
			// application's default template in the template folder, provided the application is
			// already loaded.
			if (templateFile == null && application != null) {
				String defaultTemplate = application.getTemplate();
				templateFile = project.getFolder(PathFinder.getTemplateFolder(project)).getFile(defaultTemplate);
			}
			String templateEmbeddedStyle = null;
			if (templateFile!=null && templateFile.exists()) {
			    templateEmbeddedStyle = PreviewUtilities.getStyleReferences(templateFile);
			}
			String transformationEmbeddedStyle = null;
			if (transformationFile!=null && transformationFile.exists()) {
			    transformationEmbeddedStyle = PreviewUtilities.getStyleReferences(transformationFile);
			}
			// Missing style references become empty strings so the concatenation below never
			// inserts the text "null"; template styles come first, then transformation styles.
			if (templateEmbeddedStyle == null) {
				templateEmbeddedStyle = "";
			}
			if (transformationEmbeddedStyle == null) {
				transformationEmbeddedStyle = "";
			}
			this.embeddedStyle = templateEmbeddedStyle + transformationEmbeddedStyle;
			// Converts HTML entities in the combined style string before it is cached.
			this.embeddedStyle = PreviewUtilities.convertHtmlEntities(embeddedStyle);
		}
		// The superclass repaint runs only after embeddedStyle has been prepared.
		super.paintWidgetPreview();
	}
}
