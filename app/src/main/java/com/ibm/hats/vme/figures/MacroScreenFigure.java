/*
 * Draws one macro screen as a rounded box with a header row (screen name, entry, exit and
 * transient icons, and an open/close toggle) above a collapsible panel of action figures. The
 * constructor builds the children, then applies the initial colors, indicators and open state; the
 * setters store the new value and recompute only the parts it affects. refreshColors picks colors
 * from the highlight and isolation flags, with highlighting taking precedence. A private header
 * layout turns spare width into the gap before the toggle, pushing it to the right edge, and the
 * figure is never narrower than 175 pixels.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.VmeFigureUtils;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.Toggle;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class MacroScreenFigure extends RoundedRectangle implements IHighlightableFigure
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  /**
   * Bit flags for the indicators value, combined with OR; for example 0x5 shows the entry and
   * transient icons and hides the exit icon.
   */
  public static final int ENTRY_INDICATOR = 0x1;
  public static final int EXIT_INDICATOR = 0x2;
  public static final int TRANSIENT_INDICATOR = 0x4;
  
  private Label nameLabel;
  private Label entryIndicatorLabel;
  private Label exitIndicatorLabel;
  private Label transientIndicatorLabel;
  private Toggle actionsToggle;
  private Panel actionsPanel;
  
  private boolean highlighted = false;
  private boolean isolated = false;
  private boolean showActions = false;
  /**
   * Bit set of ENTRY_INDICATOR, EXIT_INDICATOR and TRANSIENT_INDICATOR, read by updateIndicators.
   */
  private int indicators;
  
  
  public MacroScreenFigure(String screenName, boolean isolated, int indicators, boolean showActions)
  {
    super();
    
    this.isolated = isolated;
    this.indicators = indicators;
    this.showActions = showActions;
    
    ToolbarLayout layout = new ToolbarLayout(false);
    layout.setStretchMinorAxis(true);
    layout.setSpacing(0);
    layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
    this.setLayoutManager(layout);
    
    // header Panel containing: screen name,indicators,show-actions toggle
    Panel headerPanel = new Panel();
    headerPanel.setLayoutManager(new HeaderLayout());
    this.add(headerPanel);
    
    // Panel containing the screen name and indicator icons
    Panel nameIndicatorPanel = new Panel();
    ToolbarLayout nameIndicatorLayout = new ToolbarLayout(true);
    nameIndicatorLayout.setSpacing(0);
    nameIndicatorLayout.setStretchMinorAxis(true);
    nameIndicatorPanel.setLayoutManager(nameIndicatorLayout);
    headerPanel.add(nameIndicatorPanel);

    // the screen name
    nameLabel = new Label();
    nameLabel.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
    nameLabel.setFont(VmeFigureUtils.getScreenNameBoldFont());        
    nameLabel.setBorder(new MarginBorder(new Insets(4,4,4,4)));
    nameLabel.setIconTextGap(5);
    nameLabel.setLabelAlignment(PositionConstants.LEFT);
    nameLabel.setTextAlignment(PositionConstants.LEFT);
    // Must come after nameLabel is created, since setScreenName writes straight into it.
    this.setScreenName(screenName);
    nameIndicatorPanel.add(nameLabel);   
    
    this.setOutline(true);
    this.setBorder(new MarginBorder(2));
    
    // Placed after nameLabel exists because refreshColors also recolors the name text.
    this.setHighlighted(false);

    // indicators
    entryIndicatorLabel = new Label(HatsPlugin.getImage("images/entry_screen_indicator_4.gif")); //$NON-NLS-1$
    entryIndicatorLabel.setFont(VmeFigureUtils.getScreenNameFont());
    entryIndicatorLabel.setBorder(new MarginBorder(0,3,0,3));
    nameIndicatorPanel.add(entryIndicatorLabel);
    
    exitIndicatorLabel = new Label(HatsPlugin.getImage("images/exit_screen_indicator.gif")); //$NON-NLS-1$
    exitIndicatorLabel.setFont(VmeFigureUtils.getScreenNameFont());
    exitIndicatorLabel.setBorder(new MarginBorder(0,3,0,3));
    nameIndicatorPanel.add(exitIndicatorLabel);

    transientIndicatorLabel = new Label(HatsPlugin.getImage("images/transient_screen_indicator.gif")); //$NON-NLS-1$
    transientIndicatorLabel.setFont(VmeFigureUtils.getScreenNameFont());
    transientIndicatorLabel.setBorder(new MarginBorder(0,3,0,3));
    nameIndicatorPanel.add(transientIndicatorLabel);
    
    // toggle actions
    actionsToggle = new Toggle(null,null);
    // The toggle's first child is later cast to Label by setShowActions to swap its icon.
    actionsToggle.setFont(nameLabel.getFont());
    headerPanel.add(actionsToggle);

    // show indicators according to passed in value 
    this.updateIndicators();

    // macro-actions panel
    actionsPanel = new MacroActionsPanel();
    this.add(actionsPanel);
    
    // Forced because showActions already holds this value, so an unforced call would skip setting
    // the toggle icon and the panel size.
    this.setShowActions(showActions,true);
  }
  
  public void setHighlighted(boolean newHighlighted)
  {
    this.highlighted = newHighlighted;
    this.refreshColors();
  }
  
  public boolean isHighlighted()
  {
    return this.highlighted;
  }
  
  private void refreshColors()
  {
    // There are three cases: highlighted uses the selected colors, otherwise isolated uses the
    // isolated colors, otherwise the normal screen colors. The name text keeps the normal
    // foreground even when highlighted.
    if (! this.highlighted)
    {
      if (this.isIsolated())
      {
        this.setBackgroundColor(VmeFigureUtils.getIsolatedScreenBackgroundColor());
        this.setForegroundColor(VmeFigureUtils.getIsolatedScreenBorderColor());
        
        this.nameLabel.setForegroundColor(VmeFigureUtils.getIsolatedScreenForegroundColor());
      }
      else
      {
        this.setBackgroundColor(VmeFigureUtils.getScreenBackgroundColor());
        this.setForegroundColor(VmeFigureUtils.getScreenBorderColor());
        
        this.nameLabel.setForegroundColor(VmeFigureUtils.getScreenForegroundColor());
      }
    }
    else
    {
      this.setBackgroundColor(VmeFigureUtils.getSelectedScreenBackgroundColor());
      this.setForegroundColor(VmeFigureUtils.getSelectedScreenBorderColor());
      
      this.nameLabel.setForegroundColor(VmeFigureUtils.getScreenForegroundColor());
    }
  }
    
  /**
   * Draw an inner white rounded outline when the figure is not highlighted
   * 
   * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
   */
  protected void outlineShape(Graphics graphics) 
  {
    super.outlineShape(graphics);
    
    Rectangle r = this.getBounds();
    if (! this.highlighted)
    {
      graphics.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
      // SINGLETON is a shared scratch rectangle, so its fields are overwritten here and must not
      // be kept past this call.
      org.eclipse.draw2d.geometry.Rectangle f = Rectangle.SINGLETON;
      // Insets the white line by lineWidth/2 + 1 on each side. With a line width of 1 the integer
      // half is 0, so x and y move in by 1 and width and height shrink by 3.
      f.x = r.x + lineWidth/2 + 1;
      f.y = r.y + lineWidth/2 + 1;
      f.width = r.width - lineWidth - 2; 
      f.height = r.height - lineWidth - 2;
      
      graphics.drawRoundRectangle(f, corner.width, corner.height);
      // Returns the graphics to its last pushed state so the white foreground does not carry into
      // later painting.
      graphics.restoreState();
    }
  }
  
  public boolean isIsolated()
  {
    return this.isolated;
  }
        
  public void setIsolated(boolean newIsolated)
  {
    boolean oldIsolated = this.isolated;
    this.isolated = newIsolated;
    
    // Recolors only on a real change; setting the same value again does nothing.
    if (oldIsolated != newIsolated)
    {
      this.refreshColors();
    }
  }
  
  public int getIndicators()
  {
    return this.indicators;
  }

  public void setIndicators(int newIndicators)
  {
    int oldIndicators = this.indicators;
    this.indicators = newIndicators;
    
    // Same rule as setIsolated: an equal value skips the indicator refresh.
    if (oldIndicators != newIndicators)
    {
      this.updateIndicators();
    }
  }
  
  /**
   * Called from the constructor once all three indicator labels exist. A clear bit removes that
   * label's icon and tooltip, but the label itself stays in the header.
   */
  protected void updateIndicators()
  {
    // update our indicators according to current value 
    boolean entryScreen = (indicators & ENTRY_INDICATOR) == ENTRY_INDICATOR;
    boolean exitScreen = (indicators & EXIT_INDICATOR) == EXIT_INDICATOR;
    boolean transientScreen = (indicators & TRANSIENT_INDICATOR) == TRANSIENT_INDICATOR;
    // Each flag is tested on its own, so any mix of the three icons can be shown.
    if (entryScreen)
    {
      this.entryIndicatorLabel.setIcon(HatsPlugin.getImage("images/entry_screen_indicator_4.gif")); //$NON-NLS-1$
      // A new tooltip label is built on every refresh rather than reused.
      Label tooltip = new Label(Messages.getString("MacroScreenFigure.entry_screen")); //$NON-NLS-1$
      tooltip.setBorder(new MarginBorder(2));
      this.entryIndicatorLabel.setToolTip(tooltip);
    }
    else
    {
      this.entryIndicatorLabel.setIcon(null);
      this.entryIndicatorLabel.setToolTip(null);
    }
    if (exitScreen)
    {
      this.exitIndicatorLabel.setIcon(HatsPlugin.getImage("images/exit_screen_indicator.gif")); //$NON-NLS-1$
      Label tooltip = new Label(Messages.getString("MacroScreenFigure.exit_screen")); //$NON-NLS-1$
      tooltip.setBorder(new MarginBorder(2));
      this.exitIndicatorLabel.setToolTip(tooltip);
    }
    else
    {
      this.exitIndicatorLabel.setIcon(null);
      this.exitIndicatorLabel.setToolTip(null);
    }
    if (transientScreen)
    {
      this.transientIndicatorLabel.setIcon(HatsPlugin.getImage("images/transient_screen_indicator.gif")); //$NON-NLS-1$
      Label tooltip = new Label(Messages.getString("MacroScreenFigure.transient_screen")); //$NON-NLS-1$
      tooltip.setBorder(new MarginBorder(2));
      this.transientIndicatorLabel.setToolTip(tooltip);
    }
    else
    {
      this.transientIndicatorLabel.setIcon(null);
      this.transientIndicatorLabel.setToolTip(null);
    }
    
    this.nameLabel.setFont(VmeFigureUtils.getScreenNameBoldFont());
  }
  
  public void setScreenName(String screenName)
  {
    // A null name is shown as empty text.
    this.nameLabel.setText(screenName != null ? screenName : ""); //$NON-NLS-1$
  }
    
  /**
   * Open/Close the actions figures container
   * 
   * @param newShowActions
   */
  public void setShowActions(boolean newShowActions) 
  {
    // Public callers never force, so re-sending the current state has no effect.
    this.setShowActions(newShowActions,false);
  }
  
  /**
   * Open/Close the actions figures container
   * 
   * @param newShowActions
   * @param force
   */
  private void setShowActions(boolean newShowActions, boolean force) 
  {
    if ((newShowActions != this.showActions) || force)
    {
      this.showActions = newShowActions;
      
      // Assumes the toggle's content is a Label. Its icon shows toggle_close while the panel is
      // open and toggle_open while it is closed.
      Label child = (Label) this.actionsToggle.getChildren().get(0);
      child.setIcon(this.showActions ? HatsPlugin.getImage("images/toggle_close.gif") : HatsPlugin.getImage("images/toggle_open.gif")); //$NON-NLS-1$ //$NON-NLS-2$
      
      if (this.showActions)
      {
        // A null preferred size lets the panel compute its own size again, while 0 by 0 in the
        // else branch collapses it inside the vertical layout.
        this.actionsPanel.setPreferredSize(null);
      }
      else
      {
        this.actionsPanel.setPreferredSize(0,0);
      }
    }
  }
  
  public boolean getShowActions()
  {
    return this.showActions;
  }
  
  public Toggle getShowActionsToggle()
  {
    return this.actionsToggle;
  }
  
  public IFigure getActionsFigure()
  {
    return this.actionsPanel;
  }
  
  public Dimension getPreferredSize(int wHint, int hHint)
  {
    Dimension d = super.getPreferredSize(wHint,hHint);
    // hard-coded minimum width
    if (d.width < 175)
    {
      // For example, a natural width of 120 becomes 175 with the same height, while 200 is
      // returned unchanged.
      return new Dimension(175,d.height);
    }

    return d;
  }
  
  /**
   * Horizontal layout for the header panel that turns the leftover width into the spacing between
   * its children.
   */
  private static class HeaderLayout extends ToolbarLayout
  {
    public HeaderLayout()
    {
      super(true);
      setStretchMinorAxis(true);
    }
    
    public void layout(IFigure parent)
    {
      // force the sum of all header children widths to take up the entire width (so the last 
      // child will be fully-right justified)
      Rectangle clientArea = parent.getParent().getClientArea();
      int width = 0;
      List children = parent.getChildren();
      for (int i=0; i<children.size(); i++)
      {
        IFigure child = (IFigure) children.get(i);
        Dimension d = child.getPreferredSize(-1,-1);
        width += d.width;
      }
      // With a client width of 200 and children 150 and 20 wide, spacing becomes 30 and the toggle
      // ends at the right edge. If the children are wider than the area, the spacing is clamped to
      // 0.
      setSpacing(Math.max(0,clientArea.width-width));
      super.layout(parent);
    }
  }
}
