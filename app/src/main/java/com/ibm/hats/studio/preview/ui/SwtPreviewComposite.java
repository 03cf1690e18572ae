/*
 * Builds the SWT side of the preview: an optional toolbar row and separator above a scrolled area
 * that holds one preview composite at a time. setContent disposes whatever was shown before and
 * reparents the new composite into the scrolled area, sizing the scroll range to its preferred
 * size. The toolbar and its manager exist only when the constructor asked for them.
 */
package com.ibm.hats.studio.preview.ui;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;

public class SwtPreviewComposite extends org.eclipse.swt.widgets.Composite
{
    /**
     * Assigned in the constructor before init, which reads it.
     */
    private boolean shouldCreateToolbar;
    
	private ScrolledComposite sc;
	/**
	 * This field and toolbar stay null when no toolbar is created, so the getters can return null.
	 */
	private IContributionManager toolbarManager;
	private ToolBar toolbar;

	public SwtPreviewComposite(Composite parent, boolean shouldCreateToolbar)
	{
		super(parent, SWT.NONE);				
        this.shouldCreateToolbar = shouldCreateToolbar;
		init();
	}
    
	protected void init()
	{
		// Zero margins and spacing stack the toolbar row, separator and scroll area with no gaps.
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		setLayout(layout);
        		
        if (shouldCreateToolbar) {
			Composite c = new Composite(this, SWT.NONE);
			layout = new GridLayout(1, false);
			layout.marginHeight = 2;
			layout.marginWidth = 2;
			c.setLayout(layout);
			c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            
			// WRAP lets toolbar items flow onto further rows when the width is too small.
			toolbar = new ToolBar(c, SWT.FLAT|SWT.WRAP|SWT.HORIZONTAL);
			toolbarManager = new ToolBarManager(toolbar);
			toolbar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			Label separator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
			separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }
		
		// Created last so it sits below the toolbar and separator and takes all remaining space.
		sc = new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	public void setContent(Composite composite)
	{
		// The old content is disposed first, so the scrolled area never holds more than one
		// preview composite.
		clearScreen();
		// setParent returns false when the platform cannot reparent the control; the composite is
		// then left where it was and nothing new is shown.
		if (composite.setParent(sc)) {
			sc.setContent(composite);			
			sc.setExpandVertical(true);
			sc.setExpandHorizontal(true);
			// The minimum size is the content's preferred size, so scrollbars appear once the
			// viewport is smaller, while the expand flags stretch the content when the viewport is
			// larger.
			sc.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			layout(true);
		}
	}
	
	/**
	 * Prints each direct child's index and class name to standard output.
	 */
	public static void checkChildren(Composite composite) {
		Control[] children = composite.getChildren();
		for (int i=0; i<children.length; i++)
		    System.out.println(i+"="+((Object)children[i]).getClass().getName());
	}
    
    public void clearScreen() {
    	Control content = sc.getContent();
    	if (content != null) {
    		// Clearing the reference first makes getContent return null afterwards, so a second
    		// clearScreen call does nothing.
    		sc.setContent(null);
        	content.dispose();
    	}
    }
    
	public ToolBar getToolBar() {
		return this.toolbar;
	}
	public IContributionManager getToolBarManager() {
		return this.toolbarManager;
	}
}
