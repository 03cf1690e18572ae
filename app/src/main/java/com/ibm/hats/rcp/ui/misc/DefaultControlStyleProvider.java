/*
 * Supplies default fonts, colors and SWT style bits for controls, taken from the JFace default
 * font and the current Display's system colors. It also builds a FormToolkit on first request
 * whose colors match these defaults. A shared instance is held in a static field and returned by
 * getInstance. Both apply methods do nothing, so controls keep the styling they already have.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DefaultControlStyleProvider implements IControlStyleProvider, IFormToolkitProvider {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/**
	 * Created eagerly when the class loads, and returned by getInstance.
	 */
	private static DefaultControlStyleProvider instance=new DefaultControlStyleProvider();
	
	protected FormToolkit formToolkit;
	
	public Font getControlFont(Control c) {
		return JFaceResources.getDefaultFont();
	}

	public int getControlClassStyle(Class controlClass) {
		return getControlClassStyle(controlClass, null);
	}

	/**
	 * The parent is ignored; Text gets a border, and every other class gets 0, meaning no extra
	 * style bits.
	 */
	public int getControlClassStyle(Class controlClass, Composite parent) {
		
		// Text widgets get a border
		if (controlClass.equals(Text.class))
			return SWT.BORDER;
		return 0;
	}
	

	public void applyStyleToComposite(Composite composite) {
	}
	

	public void applyStyleToControl(Control control) {
	}
	
	public static IControlStyleProvider getInstance(){
		return instance;
	}

	public Color getFocusControlBackgroundColor() {
		// Display.getCurrent is null on a thread without a display, so these color getters must
		// run on the UI thread.
		return Display.getCurrent().getSystemColor(SWT.COLOR_INFO_BACKGROUND);
	}

	public Color getFocusControlForegroundColor() {
		return Display.getCurrent().getSystemColor(SWT.COLOR_INFO_FOREGROUND);
	}

	/**
	 * Every control gets the same color, whatever control is passed.
	 */
	public Color getControlBackgroundColor(Control control) {
		// The control background comes from getDefaultBackgroundColor, which returns the widget
		// background system color.
		return getDefaultBackgroundColor();
	}

	public Color getDefaultBackgroundColor() {
		return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	}

	public Font getDefaultFont() {
	    return JFaceResources.getDefaultFont();
	}

	public Color getDefaultForegroundColor() {
		return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
	}

	public Color getControlForegroundColor(Control control) {
		return getDefaultForegroundColor();
	}
	
    public org.eclipse.ui.forms.widgets.FormToolkit getFormToolkit() {
        // Built once on the first call and then reused, with the form background and foreground
        // set to the default widget colors.
        if (formToolkit == null) {
            FormColors formColors = new FormColors(Display.getCurrent());
            formColors.setBackground(getDefaultBackgroundColor());
            formColors.setForeground(getDefaultForegroundColor());
            formToolkit = new FormToolkit(formColors);
        }
        return formToolkit;
    }


    public Font getDefaultMonospacedFont() {
        // Unlike getDefaultFont, this takes its font from HATSJFaceResources rather than
        // JFaceResources.
        return HATSJFaceResources.getTextFont();
    }

}
