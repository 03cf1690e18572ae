package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.PreviewComposite;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog to preview an HTML page using PreviewComposite.
 *
 */
public class HTMLPreviewDialog extends Window {
    
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
    private String url;
    private boolean enabled;
    
    /**
 	 * Creates an HTML page preview
     * @param parent Shell
     * @param url The URL of the HTML page to preview
     */
    public HTMLPreviewDialog(Shell parent, String url) {
        // The preview defaults to enabled.
        this(parent,url,true);
    }
    
    /**
     * Creates an HTML page preview
     * @param parent Shell
     * @param url The URL of the HTML page to preview
     * @param enabled the enabled flag stored with this dialog
     */
    public HTMLPreviewDialog(Shell parent, String url, boolean enabled) {
        super(parent);
        this.url = url;
        this.enabled = enabled;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	public void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(HatsPlugin.getString("HTML_PREVIEW_DIALOG"));
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
     */
    public Control createContents(Composite parent) {
        // This is a plain Window, so it has no OK or Cancel buttons; the content fills it.
        Composite control = new Composite(parent,SWT.NONE);
        control.setLayout(new GridLayout());
        control.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.FILL_BOTH));
        
        PreviewComposite c = new PreviewComposite(control, SWT.NONE);
        c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.FILL_BOTH));
        c.setEnabled(enabled);
        // Navigation starts as soon as the content is built.
        c.navigate(url);
        return control;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    public Point getInitialSize() {
        // The window opens at a fixed 800 by 600 size instead of its computed size.
        return new Point(800,600);
    }

}
