package com.ibm.hats.vme.figures;

import com.ibm.hats.vme.misc.ColorManager;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Border of a panel that seems to float: a thin outline around the figure and a grey shadow
 * along its right and bottom edges, fading outwards.
 */
public class ShadowBorder extends AbstractBorder
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$

  /** Width of the shadow in pixels. */
  public static final int SHADOW_WIDTH = 3;

  // shadow colors, from the edge outwards
  private static final Color[] shadowColors = new Color[SHADOW_WIDTH];
  private static final Color outlineColor;
  static
  {
    shadowColors[0] = ColorManager.getInstance().getColor(160,160,160);
    shadowColors[1] = ColorManager.getInstance().getColor(200,200,200);
    shadowColors[2] = ColorManager.getInstance().getColor(230,230,230);
    outlineColor = ColorManager.getInstance().getColor(128,128,128);
  }

  /** One pixel of outline on every side, plus the shadow on the right and bottom. */
  protected Insets insets = new Insets(1, 1, 1 + SHADOW_WIDTH, 1 + SHADOW_WIDTH);

  public Insets getInsets(IFigure figure)
  {
    return insets;
  }

  public boolean isOpaque()
  {
    return false;
  }

  public void paint(IFigure figure, Graphics graphics, Insets insets)
  {
    Rectangle r = getPaintRectangle(figure, insets);
    // The box is the figure less the shadow strip; the outline is drawn on its last pixel.
    int w = r.width - SHADOW_WIDTH - 1;
    int h = r.height - SHADOW_WIDTH - 1;
    graphics.setLineWidth(1);
    graphics.setForegroundColor(outlineColor);
    graphics.drawRectangle(r.x, r.y, w, h);
    for (int i = 0; i < SHADOW_WIDTH; i++)
    {
      graphics.setForegroundColor(shadowColors[i]);
      // right edge, starting a little below the top so the shadow looks offset
      graphics.drawLine(r.x + w + 1 + i, r.y + SHADOW_WIDTH, r.x + w + 1 + i, r.y + h + 1 + i);
      // bottom edge, starting a little right of the left side
      graphics.drawLine(r.x + SHADOW_WIDTH, r.y + h + 1 + i, r.x + w + 1 + i, r.y + h + 1 + i);
    }
  }
}
