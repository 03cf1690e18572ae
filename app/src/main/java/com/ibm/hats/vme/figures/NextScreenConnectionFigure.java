/*
 * Draws an antialiased line between two screens that carries an order number, shown as a priority
 * icon at the line's midpoint and as the tooltip text. Highlighting recolors the line and, through
 * setOrder, decides whether the icon is visible: only when the order is above zero and the line is
 * highlighted.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.misc.VmeFigureUtils;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MidpointLocator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class NextScreenConnectionFigure extends PolylineConnection implements IHighlightableFigure
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  private int order = 0;
  private boolean highlighted = false;
  private Label orderLabel;
  
  public NextScreenConnectionFigure(int order)
  {
    this.order = order; 
    
    orderLabel = new Label();
    orderLabel.setOpaque(false);
    orderLabel.setBackgroundColor(ColorConstants.white);
    orderLabel.setForegroundColor(ColorConstants.darkGray);
    // This visibility is overwritten at once by setHighlighted(false) below, so a new connection
    // starts with the icon hidden.
    orderLabel.setVisible(order > 0);

    this.setToolTip();

    this.setHighlighted(false);
    
    // Pins the order label to the midpoint of the connection's first segment.
    this.add(orderLabel, new MidpointLocator(this,0));
  }
  
  public int getOrder()
  {
    return order;
  }
  
  public void setOrder(int newOrder)
  {
    order = newOrder;
    orderLabel.setIcon(HatsPlugin.getPriorityImage(order));
    orderLabel.setVisible(order > 0 && highlighted);
    this.setToolTip();
    repaint();
  }
  
  public void paintFigure(Graphics graphics)
  {
    // Turned on before super paints so the line itself is smoothed.
    graphics.setAntialias(SWT.ON);
    super.paintFigure(graphics);
  }
  
  public void setHighlighted(boolean newHighlighted)
  {    
    this.highlighted = newHighlighted;
    if (newHighlighted)
    {
      this.setForegroundColor(VmeFigureUtils.getSelectedScreenBackgroundColor());
    }
    else
    {
      this.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
    }
    // Reapplies the order so the label's visibility follows the new highlight state.
    this.setOrder(order);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.hats.vme.figures.IHighlightableFigure#isHighlighted()
   */
  public boolean isHighlighted()
  {
    return this.highlighted;
  }
  
  public void setToolTip()
  {
    Label toolTip = null;
    if ((this.getToolTip() != null) && (this.getToolTip() instanceof Label))
    {
      toolTip = (Label) this.getToolTip();
    }
    else
    {
      // A fresh tooltip reads 1 until an order above zero replaces it; an order of 0 or less
      // leaves the existing text unchanged.
      toolTip = new Label("1"); //$NON-NLS-1$
      toolTip.setBorder(new MarginBorder(2));
      this.setToolTip(toolTip);
    }
    if (order > 0)
    {
      toolTip.setText(new Integer(order).toString());
    }
  }
}
