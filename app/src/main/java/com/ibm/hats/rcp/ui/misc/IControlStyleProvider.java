package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * An abstraction for a provider of styles to SWT controls
 * 
 * The methods in here are not necessary coupled to layout/widget initialization methods, so other providers may implement or use.
 */
public interface IControlStyleProvider
{
   /**
    * Each control gets a style from this provider; defaults apply when no control is given.
    */
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   Font getControlFont(Control control);
   
   Font getDefaultFont();
   
   Font getDefaultMonospacedFont();
   
   Color getControlForegroundColor(Control control);
   
   Color getControlBackgroundColor(Control control);
   
   Color getDefaultBackgroundColor();
   
   Color getDefaultForegroundColor();
   
   /**
    * Provide the default SWT style for the specified control class.
    * @param controlClass
    * @return
    */
   int getControlClassStyle(Class controlClass);
   
   /**
    * Return the default SWT style based on the input class that should
    * be used by the specified composite.
    * 
    * Additional parameter inputClass is provided to help target a specific
    * control to be created.
    * 
    * @param inputClass the "intended" class to be created by the caller
    * @param parent the parent composite that the inputClass instance will be created on
    * @return
    */
   int getControlClassStyle(Class inputClass, Composite parent);
   
   /**
    * Apply style to the specified composite
    * @param parent the composite to be styled
    */
   void applyStyleToComposite(Composite parent);

   /**
    * Apply style to the specified control
    * @param control the control to be styled
    */
   void applyStyleToControl(Control control);
   
   /**
    * Colors for a focused control, as applied by HighlightOnFocusHandler when given to its
    * constructor.
    */
   Color getFocusControlBackgroundColor();
   
   Color getFocusControlForegroundColor();
}
