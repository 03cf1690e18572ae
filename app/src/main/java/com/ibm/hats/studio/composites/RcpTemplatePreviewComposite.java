package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;

import java.lang.reflect.Constructor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class RcpTemplatePreviewComposite extends Composite {
	private StackLayout stackLayout = new StackLayout();
	private boolean keepReplaced;

	public RcpTemplatePreviewComposite(Composite parent, int style) {
		super(parent, style);
		stackLayout.marginHeight = 0;
		stackLayout.marginWidth = 0;
		// The stack layout shows one child at a time, the one in topControl; zero margins let it
		// fill the area.
		setLayout(stackLayout);
	}
	
    /** Clears the screen and displays a blank template.
     * 
     */
    public void clearScreen() {
        // Clear the screen by switching to a blank control
    	// Use a simple control, to replace the current one
    	Composite clean = new Composite(this, SWT.NONE);
    	// Each call adds a new child; older children stay until a preview replaces them or the composite is disposed.
    	clean.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
    	// Show the control
    	stackLayout.topControl = clean;
    	layout();
    }
    
    /** Generates the preview for the given template
     * 
     * @param rcpTemplateClass
     * 		The name of the template class to preview
     * @param loader
     * 		The class loader used to load the template class
     * @return
     * 		The template being previewed, or null if it could not be loaded
     */
    public RcpTemplate preview(String rcpTemplateClass, ClassLoader loader) {
    	// Any failure, such as a missing class, no (Composite, int) constructor or a template that
    	// throws, shows an error panel instead and returns null.
    	try {
    		Class templ = Class.forName(rcpTemplateClass, true, loader);
    		Constructor c = templ.getConstructor(new Class[] {Composite.class, Integer.TYPE});
    		// The template is made a child of this composite, so the stack layout can show it.
    		RcpTemplate template = (RcpTemplate)c.newInstance(new Object[] {this, new Integer(SWT.NONE)});
    		Composite transArea = template.getContentContainer();    		

    		// A sample text is placed in the content container so the template's styling shows up
    		// in the preview.
    		Text tstData1 = new Text(transArea, SWT.READ_ONLY);
    		tstData1.setText(HatsPlugin.getString("Tag_host_screen"));
    		tstData1.setBackground(transArea.getBackground());
    		tstData1.setLayoutData(new GridData());
    		
    		template.applyStyleToControl(tstData1);

    		preview(template);
    		
    		return template;
    	}
    	catch (Exception ex) {
    		// Unable to load ...
			ExceptionDisplayComposite edc = new ExceptionDisplayComposite(this, HatsPlugin.getString("UNABLE_LOAD_CLASS", rcpTemplateClass), ex);
			preview(edc);
			return null;
    	}
    }

	/**
	 * Sets whether a replaced top control is only hidden, so that a caller that caches its
	 * templates can show it again.
	 */
	public void setKeepReplaced(boolean keepReplaced) {
		this.keepReplaced = keepReplaced;
	}

	/**
	 * The previous top control is disposed when replaced, unless replaced controls are kept.
	 */
	public void preview(Composite template) {
		Control old = stackLayout.topControl;
    	stackLayout.topControl = template;
    	if (!keepReplaced && old != null && old != template && !old.isDisposed()) {
    		old.dispose();
    	}
    	layout();
	}
}
