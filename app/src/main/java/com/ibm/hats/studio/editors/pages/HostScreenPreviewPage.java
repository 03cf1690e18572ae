/*
 * Builds the editor page that previews the host screen after transformation: a right-aligned
 * refresh button, a separator and a DualModePreviewComposite. One PreviewProcessor is made for the
 * editor's project and host screen and is reused. The constructor does not run it; output appears
 * only after refresh runs the processor and preview passes its result to the composite.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.HostScreenEditor;
import com.ibm.hats.studio.preview.PreviewProcessor;
import com.ibm.hats.studio.preview.SwtTransformationProcessor;
import com.ibm.hats.studio.preview.ui.DualModePreviewComposite;

import java.util.Properties;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

public class HostScreenPreviewPage extends Composite implements
		StudioConstants, SelectionListener
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	private HostScreenEditor parentEditor;
	private DualModePreviewComposite previewComposite;
	/**
	 * Created once in the constructor and rerun on each refresh.
	 */
	private PreviewProcessor previewProcessor;

	private ToolItem itemRefresh;


	public HostScreenPreviewPage(HostScreenEditor parentEditor)
	{
		super(parentEditor.getContainer(), SWT.NONE);
		this.parentEditor = parentEditor;

		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 2;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		createToolbar(this);
		Label separator = new Label(this, SWT.HORIZONTAL | SWT.SEPARATOR);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		previewComposite = new DualModePreviewComposite(this, SWT.NONE,
				parentEditor.getProject());
		previewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		previewProcessor = new PreviewProcessor(parentEditor.getProject(),
				parentEditor.getHostScreen());
	}

	private void createToolbar(Composite parent)
	{
		ToolBar toolbar = new ToolBar(parent, SWT.FLAT | SWT.RIGHT);
		GridData gridData = new GridData();
		// END alignment pushes the toolbar to the right edge of the page.
		gridData.horizontalAlignment = GridData.END;
		toolbar.setLayoutData(gridData);
		// Refresh
		itemRefresh = new ToolItem(toolbar, SWT.PUSH);
		itemRefresh.setImage(HatsPlugin.getImage("images/refresh.gif")); //$NON-NLS-1$
		itemRefresh.setToolTipText(HatsPlugin.getString("Refresh_tooltip"));
		itemRefresh.addSelectionListener(this);
	}
	
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == itemRefresh) {
			refresh();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	/**
	 * For an SWT transformation processor, clears the preview's toolbar manager and hands it over
	 * before running, so items from the last run are removed. The toolbar is shown according to
	 * the application's "show" setting, which defaults to true. run must come before preview,
	 * because preview reads the processor's output.
	 */
	public void refresh() {
		if(previewProcessor.getTransformationProcessor() instanceof SwtTransformationProcessor){
			IContributionManager mgr = previewComposite.getSwtContentArea().getToolBarManager();
			if (mgr != null) {
				mgr.removeAll();
			}
			((SwtTransformationProcessor)previewProcessor.getTransformationProcessor()).setToolbarManager(mgr);
			Application app = HatsResourceCache.getApplication( parentEditor.getProject() );
			Properties toolbarSettings = app.getDefaultSettings( ToolBarSettings.class.getName() );
			boolean toolbarVisible = CommonFunctions.getSettingProperty_boolean( toolbarSettings, "show", true );

			// show or hide the preview toolbar per the application settings
			ToolBar tb = previewComposite.getSwtContentArea().getToolBar();
			if (tb != null) {
				tb.setVisible(toolbarVisible);
			}
		}
		previewProcessor.run();
		preview();
	}

	/**
	 * Plugin projects get the processor's in-memory composite; other projects load the preview
	 * file it wrote.
	 */
	protected void preview() {
		if (StudioFunctions.isHatsPluginProject(parentEditor.getProject())) {
			// Use the composite
			previewComposite.preview(previewProcessor.getComposite());
		} else {
			// Load from the preview file
			previewComposite.preview(previewProcessor.getPreviewFile().getAbsolutePath());
		}
		
		
	}
	
}
