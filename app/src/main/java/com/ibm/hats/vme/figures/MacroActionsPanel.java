package com.ibm.hats.vme.figures;

import com.ibm.hats.vme.misc.VmeFigureUtils;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Represents a container of Action figures
 */
public class MacroActionsPanel extends Panel
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  /**
   * Vertical stack of action figures, 3 pixels apart, inside a 3-pixel margin on a white
   * background.
   */
  public MacroActionsPanel()
  {
    super();

    ToolbarLayout actionPanelLayout = new ToolbarLayout(false);
    actionPanelLayout.setSpacing(3);
    this.setLayoutManager(actionPanelLayout);
    this.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
    this.setFont(VmeFigureUtils.getDefaultFont());
    this.setBorder(new MarginBorder(3));
  }

  /**
   * Return the full preferred size of this figure if it's currently visible
   * otherwise if invisible then return a preferred size of zero
   * 
   * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
   */
  public Dimension getPreferredSize(int wHint, int hHint)
  {
    if (this.isVisible())
    {
      return super.getPreferredSize(wHint,hHint);
    }
    else
    {
      return new Dimension(0,0);
    }
  }
}
