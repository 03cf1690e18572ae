/*
 * Renders SWT previews of a rendering item's component and widget, either inside an embedded
 * scrolling area or in a separate zoom dialog, and opens the widget settings dialog.
 * createContextAttributes lazily creates a project class loader and an RCP template once per
 * instance. Both are then reused: the template styles every preview composite, and the class
 * loader goes to the settings dialog. Each in-area preview disposes the previous content before
 * building new content. The template is disposed when this composite itself is disposed.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.widgets.SwtHorizontalBarGraphWidget;
import com.ibm.hats.rcp.transform.widgets.SwtLineGraphWidget;
import com.ibm.hats.rcp.transform.widgets.SwtVerticalBarGraphWidget;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SwtPreviewDialog;
import com.ibm.hats.studio.dialogs.SwtWidgetSettingsDialog;
import com.ibm.hats.studio.dialogs.WidgetSettingsDialog;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import predefined.rcp.templates.Blank;

public class SwtComponentWidgetComposite extends AbstractComponentWidgetComposite implements DisposeListener
{
	
	private static final String Copyright = 
    "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = SwtComponentWidgetComposite.class.getName();
	/**
	 * Holds one preview composite at a time; handleComponentRenderingPreview replaces its content
	 * and sets its minimum size.
	 */
	protected ScrolledComposite widgetPreviewArea;

	/**
	 * Loaded at most once by createContextAttributes and owned by this composite, which disposes
	 * it in widgetDisposed.
	 */
	private RcpTemplate rcpTemplate;
	/**
	 * Created lazily on the first createContextAttributes call and reused afterwards, including by
	 * the widget settings dialog.
	 */
	private ClassLoader projectClassLoader;
	
	/**
	 * Constructor for SwtComponentWidgetComposite.
	 * @param parent
	 */
	public SwtComponentWidgetComposite(
			Composite parent, RenderingItem renderingItem, IProject project, HostScreen hs,
			boolean inDefaultRendering, boolean inGlobalRules, boolean inScreenCombination,
			boolean inInsertComponent,
			boolean inEditComponent) 
	{
		super(parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination, 
				inInsertComponent, inEditComponent);
		// Listening to its own disposal lets widgetDisposed release the RCP template when this
		// composite goes away.
		addDisposeListener(this);
	}

	protected void handleWidgetPreviewZoom(RenderingItem item, ContextAttributes contextAttributes)
	{
		 SwtPreviewDialog dialog = new SwtPreviewDialog(getShell(), false);
		 // create() runs first so the dialog's content container exists before the preview
		 // composite is parented to it.
		 dialog.create();
			
		 // For bidi host screens, the orientation checkbox decides the case: when checked, bidi
		 // properties are merged into the widget settings; otherwise the "dir" key is removed from
		 // both settings sets. This changes the renderingItem field, not the item parameter.
		 if(hs != null && hs.isBidi())
		  {
				if (componentOrient.getSelection()) 
				{
					renderingItem
					.setWidgetSettings(combineWithBidiProperties(renderingItem
							.getWidgetSettings()));
				} else 
				{
					renderingItem.getWidgetSettings().remove(
							"dir"); //$NON-NLS-1$
					renderingItem.getComponentSettings().remove(
							"dir"); //$NON-NLS-1$
				}
		  }

		 Composite c = new Composite(dialog.getContentContainer(), SWT.NONE);
			GridLayout layout = new GridLayout(1, false);
			c.setLayout(layout);
			
			// The preview is built from the item's component and widget classes, region, settings
			// and text replacements, loading classes through the context attributes' class loader.
			SwtTransformationFunctions.getPreview(c, item.getComponentClassName(), item.getWidgetClassName(), contextAttributes.getClassLoader(),
					getHostScreen(), item.getRegion(), item.getComponentSettings(),
	                item.getWidgetSettings(), getHostScreen().isBidi(), contextAttributes, item.getTextReplacementList());
			
			//apply the RCP template to the wp
			if(rcpTemplate != null && !rcpTemplate.isDisposed())
			{
				rcpTemplate.applyStyleToComposite(c);
			}
			
			dialog.setContent(c);
			c.pack(true);
			
			dialog.open();
	}
	
	protected Composite createWidgetPreviewArea(Composite parent) {
		widgetPreviewArea = new ScrolledComposite(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		widgetPreviewArea.setAlwaysShowScrollBars(true);
		// Fill and grab flags let the scrolled area take all the space its parent grid cell
		// offers.
		widgetPreviewArea.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		widgetPreviewArea.setExpandVertical(true);
		widgetPreviewArea.setExpandHorizontal(true);
		return widgetPreviewArea;
	}
	
	/**
	 * Disposes the old content and resets the minimum size to 0,0, so the previous preview's size
	 * no longer drives the scroll range.
	 */
	protected void clearWidgetPreviewArea()
	{
		//remove the content from the preview area
		Control c = widgetPreviewArea.getContent();
		if (c != null && !c.isDisposed())
		{
			c.dispose();
		}
		widgetPreviewArea.setContent(null);
		widgetPreviewArea.setMinSize(0, 0);
	}
	
	protected void handleComponentRenderingPreview(RenderingItem item, ContextAttributes contextAttributes) {
		// Clearing first makes each call replace the preview rather than stacking composites
		// inside the scrolled area.
		clearWidgetPreviewArea();
		
		Composite c = new Composite(widgetPreviewArea, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		c.setLayout(layout);
			
		SwtTransformationFunctions.getPreview(c,
				item.getComponentClassName(), item.getWidgetClassName(), contextAttributes.getClassLoader(),
				getHostScreen(), item.getRegion(), item.getComponentSettings(),
                item.getWidgetSettings(), getHostScreen().isBidi(), contextAttributes, item.getTextReplacementList());
		
		//apply the RCP template to the wp
		if(rcpTemplate != null && !rcpTemplate.isDisposed())
		{
			rcpTemplate.applyStyleToComposite(c);
		}
		
		widgetPreviewArea.setContent(c);
		c.pack(true);
		// The minimum size is the content's natural size, so scroll bars engage when the area is
		// smaller. For example, 600x400 content in a 300x200 area scrolls both ways.
		widgetPreviewArea.setMinSize(c.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}
		
	protected void handleDefaultRenderingPreview(
			RenderingItem item, ContextAttributes contextAttributes) {
		
		//the default rendering preview is the component rendering preview of the default rendering item
		handleComponentRenderingPreview(item, contextAttributes);
	}
	
	/**
	 * The last dialog argument is false for graph widgets. On OK the dialog's properties and
	 * project-defaults flag are copied into the container and true is returned. Any other result
	 * leaves the container untouched and returns false.
	 */
	protected boolean showWidgetSettingsDialog(ICustomPropertySupplier supplier, Properties defaultProperties, CustomSettingsContainer container, RenderingItem item, ContextAttributes contextAttributes)
	{
		WidgetSettingsDialog dialog = new SwtWidgetSettingsDialog(getShell(), HatsPlugin.getString("COMPONENT_SETTING_DIALOG") + " - " + getSelectedWidgetName(), 
																supplier, defaultProperties, container.useProjectDefaults, componentSettings, widgetSettings, item, getHostScreen(), projectClassLoader, 
																project, contextAttributes, inDefaultRendering, !isGraphWidget(getSelectedWidgetClassName()));
		if (dialog.open() == Window.OK)
		{
	    	Properties p = dialog.getProperties();
	    	container.properties = p;
	    	container.useProjectDefaults = dialog.getUseProjectDefaults();
	    	return true;
		} else
		{
			return false;
		}
	}

	protected void paintWidgetPreview() {
		super.paintWidgetPreview();
	}

	protected ContextAttributes createContextAttributes(Application application, HostScreen hostScreen, IProject project)
	{
		// Lazy creation means the class loader is built once, even though the context attributes
		// themselves are rebuilt on every call.
		if (projectClassLoader == null)
		{
			projectClassLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
		}
		
		//populate RCP template
		if(rcpTemplate == null)
		{
			// The application's template is loaded through the project class loader. If that
			// yields null, the Blank template is loaded through this class's own loader.
			rcpTemplate = RcpUiUtils.loadTemplate(application.getTemplate(), projectClassLoader);
			if(rcpTemplate == null)
			{
				rcpTemplate = RcpUiUtils.loadTemplate(Blank.class.getName(), this.getClass().getClassLoader());
			}
		}
		StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(application, getHostScreen(), project, rcpTemplate);
		contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();

		// A null result from the builder falls back to empty attributes, so the three flags below
		// are always present.
		if (contextAttributes == null)
		{
			contextAttributes = new StudioContextAttributes();
		}
		contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering)); //$NON-NLS-1$
		contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination)); //$NON-NLS-1$
		contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules)); //$NON-NLS-1$
		return contextAttributes;
	}
	
	protected boolean isGraphWidget(String widgetClass)
	{
		boolean ret = super.isGraphWidget(widgetClass);
		
		// Extends the base check with three SWT graph widgets. If the base check returns false,
		// widgetClass must be non-null, because equals is then called on it.
		ret = ret
			|| widgetClass.equals(SwtHorizontalBarGraphWidget.class.getName())
			|| widgetClass.equals(SwtLineGraphWidget.class.getName())
			|| widgetClass.equals(SwtVerticalBarGraphWidget.class.getName());
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent event) {
		// Reacts only to this composite's own disposal. Any exception from disposing the template
		// is swallowed so that teardown goes on.
		if (event.getSource() == this)
		{
			//dispose the RCP template
			try
			{
				if(rcpTemplate != null && !rcpTemplate.isDisposed())
				{
					rcpTemplate.dispose();
				}
			}catch(Exception ex){ }

		}
	}

}
