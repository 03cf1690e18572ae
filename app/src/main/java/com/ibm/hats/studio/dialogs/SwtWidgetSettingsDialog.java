/*
 * Draws a live SWT preview of a widget inside a bordered, always-scrollable area of a settings
 * dialog. createWidgetPreviewArea builds that area once, and later previews reuse it. Each preview
 * disposes the previous content, draws the widget into a fresh composite, applies the template's
 * styles, then sets the scroll bounds. Component previews follow the same path as
 * default-rendering previews.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.widgets.AbstractSwtSubfileWidget;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.context.ContextAttributes;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SwtWidgetSettingsDialog extends WidgetSettingsDialog {

	/**
	 * Assigned only in createWidgetPreviewArea, so that must run before any clear or preview call
	 * dereferences it.
	 */
	protected ScrolledComposite widgetPreviewArea;

	public SwtWidgetSettingsDialog(Shell parent, String title,
			ICustomPropertySupplier supplier, Properties properties,
			boolean useProjectDefaults, Properties componentSettings,
			Properties widgetSettings, RenderingItem renderingItem,
			HostScreen hostScreen, ClassLoader classLoader, IProject project,
			ContextAttributes contextAttributes,
			boolean wizardInDefaultRendering, boolean showWidgetPreview) {
		super(parent, title, supplier, properties, useProjectDefaults,
				componentSettings, widgetSettings, renderingItem, hostScreen,
				classLoader, project, contextAttributes,
				wizardInDefaultRendering, showWidgetPreview);
	}

	/**
	 * Resetting the minimum size to 0,0 drops the scroll extent left by the disposed preview.
	 */
	protected void clearWidgetPreviewArea() {
		Control c = widgetPreviewArea.getContent();
		if (c != null && !c.isDisposed()) {
			c.dispose();
		}
		widgetPreviewArea.setContent(null);
		widgetPreviewArea.setMinSize(0, 0);
	}

	protected Composite createWidgetPreviewArea(Composite parent) {
		widgetPreviewArea = new ScrolledComposite(parent, SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.BORDER);
		widgetPreviewArea.setAlwaysShowScrollBars(true);
		widgetPreviewArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		// With both expands on, content smaller than the minimum size is stretched to fill the
		// viewport.
		widgetPreviewArea.setExpandVertical(true);
		widgetPreviewArea.setExpandHorizontal(true);

		return widgetPreviewArea;
	}

	protected void handleComponentRenderingPreview(RenderingItem item,
			ContextAttributes contextAttributes) {
		handleDefaultRenderingPreview(item, contextAttributes);
	}

	protected void handleDefaultRenderingPreview(RenderingItem item,
			ContextAttributes contextAttributes) {
		clearWidgetPreviewArea();
		// Working on a clone keeps the default-rendering flag and the subfile key out of the
		// caller's attributes.
		ContextAttributes attrs = (ContextAttributes) contextAttributes.clone();
		attrs.setIsInDefaultRendering(false);
		Composite c = new Composite(widgetPreviewArea, SWT.NONE);
		c.setLayout(new GridLayout(1, false));
		// A subfile widget is recognised either by its instance or by its class name, and only
		// then receives the item's text replacements.
		if ((item.widget != null && (Object) item.widget instanceof AbstractSwtSubfileWidget)
				|| AbstractSwtSubfileWidget.isSwtSubfileWidget(item
						.getWidgetClassName())) {
			attrs.put("textReplacementsForSwtSubfile", item
					.getTextReplacementList());
		}
		SwtTransformationFunctions.drawWidget(c, item.getWidgetClassName(),
				attrs.getClassLoader(), componentElements,
				item.getWidgetSettings(), attrs);
		// template font and color styles are not inherited by this composite
		RcpTemplate template = (RcpTemplate) contextAttributes.get("template");
		if (template != null && !template.isDisposed()) {
			template.applyStyleToComposite(c);
		}
		// Packing after setContent and passing -1,-1 (SWT.DEFAULT) gives the preferred size, so
		// the scroll bars reach the whole widget.
		widgetPreviewArea.setContent(c);
		c.pack(true);
		widgetPreviewArea.setMinSize(c.computeSize(-1, -1));
	}

}
