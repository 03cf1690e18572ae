/*
 * Shows one macro action as an opaque label with an icon and text in the default figure font. It
 * is painted black on white normally and in the system list-selection colors while highlighted.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.vme.misc.VmeFigureUtils;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Represents a macro-action
 */
public class MacroActionFigure extends Label implements IHighlightableFigure
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  private boolean highlighted = false;

  public MacroActionFigure(String text, Image image) 
  {
    super(text,image);
    this.setFont(VmeFigureUtils.getDefaultFont());
    this.setOpaque(true);
    // The field already starts false, but this call is what applies the initial white background
    // and black text.
    this.setHighlighted(false);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.hats.vme.figures.IHighlightableFigure#isHighlighted()
   */
  public boolean isHighlighted()
  {
    return this.highlighted;
  }

  /* (non-Javadoc)
   * @see com.ibm.hats.vme.figures.IHighlightableFigure#setHighlighted(boolean)
   */
  public void setHighlighted(boolean newHighlighted)
  {    
    // Only the stored flag and the two colors change here; the font and icon stay as the
    // constructor set them.
    this.highlighted = newHighlighted;
    if (newHighlighted)
    {
      setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION));
      setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
    }
    else
    {
      setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
      setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
    }
  }
  
}
