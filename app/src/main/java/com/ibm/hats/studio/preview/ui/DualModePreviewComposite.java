/*
 * Hosts two preview surfaces in one area and shows one at a time through a StackLayout: a Browser
 * for HTML pages or markup, and an SwtPreviewComposite for SWT composites. Each preview call first
 * switches the visible surface and then loads content into it, and clearScreen clears only the
 * surface currently shown. Whether the SWT side gets a toolbar comes from the project's
 * application default toolbar settings.
 */
package com.ibm.hats.studio.preview.ui;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.preview.PreviewConstants;

import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class DualModePreviewComposite extends Composite implements PreviewConstants
{
	/**
	 * Bit flags; the bit with value 2 is tested by isShowProgressBar.
	 */
	protected int option;
    protected IProject project;

    /**
     * Only its topControl among previewArea's children is visible; switching it requires
     * previewArea.layout() to take effect.
     */
    private StackLayout stackLayout;
    protected Composite previewArea;
    protected SwtPreviewComposite swtPreviewComposite;
    protected Browser htmlPreviewComposite;
	
	/**
	 * The project is assigned before init because init uses it to look up the application
	 * settings.
	 */
	public DualModePreviewComposite(Composite parent, int option, IProject project)
	{
		super(parent, SWT.NONE);		
		this.option = option;
        this.project = project;
		init();
	}

    protected void init()
    {
		// Zero margins let the preview area fill this composite edge to edge.
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		stackLayout = new StackLayout();

        previewArea = new Composite(this, SWT.NONE);
		GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace= true;
        previewArea.setLayoutData(gridData);		
        previewArea.setLayout(stackLayout);
        
        // HTML preview composite
        gridData = new GridData(GridData.FILL_BOTH);
        // The browser and the SWT composite are both children of previewArea, so the stack layout
        // can switch between them.
        htmlPreviewComposite = new Browser(previewArea, SWT.NONE);
        htmlPreviewComposite.setLayoutData(gridData);
        
        // SWT preview composite
        Application app = HatsResourceCache.getApplication(project);
        Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());
		// A missing "show" property yields true, the default passed here, so the toolbar is
		// created unless the settings turn it off.
		boolean toolbarVisible = CommonFunctions.getSettingProperty_boolean(toolbarSettings, "show", true);//$NON-NLS-1$
        swtPreviewComposite = new SwtPreviewComposite(previewArea, toolbarVisible);
        gridData = new GridData(GridData.FILL_BOTH);
        swtPreviewComposite.setLayoutData(gridData);
        
        // The HTML browser is the initially visible surface.
        stackLayout.topControl = htmlPreviewComposite;
        previewArea.layout();
        
        // progress bar
		if (isShowProgressBar())
		{
		}
    }
    
    public void preview(URL url) {
    	preview(url.toExternalForm());
    }
    
    /**
     * The browser is brought to the front before the URL is loaded into it.
     */
    public void preview(String urlAsString) {
    	enableHtmlPreviewComposite();
    	htmlPreviewComposite.setUrl(urlAsString);
    }
    
    /**
     * setContent disposes any previous SWT content before reparenting the new composite into the
     * scrolled area.
     */
    public void preview(Composite composite) {
    	enableSwtPreviewComposite();
    	swtPreviewComposite.setContent(composite);
	}
    
    /**
     * Shows literal HTML markup in the browser instead of loading a URL.
     */
    public void displayContent (String htmlContent) {
        htmlPreviewComposite.setText (htmlContent);
    	enableHtmlPreviewComposite();
    }
    
   	public boolean isShowProgressBar() {
   		// For example, option 3 gives 3 & 2 = 2, so true; option 1 gives 1 & 2 = 0, so false.
   		return (option & 2) != 0;
   	}
   	
	public void clearScreen()
	{
		// Only the visible surface is cleared; the browser is blanked by loading about:blank, and
		// the hidden surface keeps its content.
		if (stackLayout.topControl instanceof Browser) {
			htmlPreviewComposite.setUrl("about:blank");//$NON-NLS-1$
		}
		else if (stackLayout.topControl instanceof SwtPreviewComposite) {
			swtPreviewComposite.clearScreen();
		}
	}
	
	private void enableHtmlPreviewComposite() {
		// Relayout happens only when the top control actually changes, so repeated previews in the
		// same mode skip it.
		if ( !(stackLayout.topControl instanceof Browser)) {
			stackLayout.topControl = htmlPreviewComposite;
	    	previewArea.layout();
		}
    }
    
    private void enableSwtPreviewComposite() {
    	if ( !(stackLayout.topControl instanceof SwtPreviewComposite)) {
    		stackLayout.topControl = swtPreviewComposite;
	    	previewArea.layout();
    	}
    }
    
    /**
     * Gives callers the SWT side, including its toolbar manager, which is null when no toolbar was
     * created.
     */
    public SwtPreviewComposite getSwtContentArea() {
    	return swtPreviewComposite;
    }
    
    public void debug() {
		System.out.println("this="+getSize());
    	System.out.println("SWT="+swtPreviewComposite.getSize());
    	System.out.println("HTML="+htmlPreviewComposite.getSize());
    }
}
