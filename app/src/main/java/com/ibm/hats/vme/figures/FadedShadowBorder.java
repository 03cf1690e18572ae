/*
 * Draws a five-step gray shadow around a figure. The static block fetches five progressively
 * lighter colors once per class load, and paint strokes one rectangle per color, darkest first,
 * each one pixel wider and taller than the one before.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.vme.misc.ColorManager;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class FadedShadowBorder extends AbstractBorder
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  /**
   * With five shadow colors this gives top -5, left -5, bottom 10, right 10. The static array is
   * filled before any instance field, so its length is already known here.
   */
  protected Insets insets = new Insets(-1*shadowColors.length, -1*shadowColors.length, shadowColors.length*2, shadowColors.length*2);
  
  // shadow colors, fading from darkest to lightest
  private static final Color[] shadowColors = new Color[5];
  static 
  {
    shadowColors[0] = ColorManager.getInstance().getColor(204,204,204);
    shadowColors[1] = ColorManager.getInstance().getColor(229,229,229);
    shadowColors[2] = ColorManager.getInstance().getColor(238,238,238);
    shadowColors[3] = ColorManager.getInstance().getColor(244,244,244);
    shadowColors[4] = ColorManager.getInstance().getColor(248,248,248);
  }
  
  /**
   * @see org.eclipse.draw2d.Border#getInsets(org.eclipse.draw2d.IFigure)
   */
  public Insets getInsets(IFigure figure)
  {
    return insets;
  }

  /**
   * @see org.eclipse.draw2d.Border#isOpaque()
   */
  public boolean isOpaque()
  {
    return true;
  }

  /**
   * @see org.eclipse.draw2d.Border#paint(org.eclipse.draw2d.IFigure, org.eclipse.draw2d.Graphics, org.eclipse.draw2d.geometry.Insets)
   */
  public void paint(IFigure figure, Graphics graphics, Insets insets) 
  {
    // The paint rectangle is the figure's bounds cropped by the insets passed in, which shadow the
    // field returned by getInsets.
    Rectangle r = getPaintRectangle(figure, insets);
    graphics.setFillRule(0);
    graphics.setLineWidth(1);
    for (int i=0; i<shadowColors.length; i++)
    {
      graphics.setForegroundColor(shadowColors[i]);
      // For i = 0 this draws (x, y-1, w, h) and for i = 4 it draws (x-4, y-1, w+4, h+4), so the
      // later, lighter strokes reach further left and down.
      graphics.drawRectangle(r.x-i, r.y-1, r.width+i, r.height+i);
    }
  }
}
