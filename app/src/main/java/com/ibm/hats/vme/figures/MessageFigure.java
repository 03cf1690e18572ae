/*
 * Shows a single message as a left-aligned label with the workbench's shared error icon, inside an
 * unoutlined rectangle filled with the system widget background. A null message becomes an empty
 * label. The label sits in a vertical layout stretched to the figure's width, with 2 pixels of
 * padding inside the label and 3 around the figure. getDefaultFont offers an 8-point normal font
 * through the font manager.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.vme.misc.FontManager;
import com.ibm.hats.vme.misc.VmeFigureUtils;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class MessageFigure extends RectangleFigure
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
 
  private Label messageLabel;
  
  public MessageFigure(String message, int type)
  {
    super();
    ToolbarLayout layout = new ToolbarLayout(false);
    layout.setStretchMinorAxis(true);
    layout.setSpacing(0);
    layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
    this.setLayoutManager(layout);
    this.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
  
    // the message
    this.messageLabel = new Label(message != null ? message : ""); //$NON-NLS-1$
    this.messageLabel.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));    
    this.messageLabel.setBorder(new MarginBorder(new Insets(2,2,2,2)));
        
    ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
    this.messageLabel.setIcon(sharedImages.getImage(ISharedImages.IMG_OBJS_ERROR_TSK));
    
    this.messageLabel.setLabelAlignment(PositionConstants.LEFT);
    this.messageLabel.setTextAlignment(PositionConstants.LEFT);
    this.add(this.messageLabel);
    
    this.setOutline(false);
    this.setBorder(new MarginBorder(3));
  }
  
  /**
   * Returns the live label, so callers can change its text or icon after construction.
   */
  public Label getMessageLabel()
  {
    return messageLabel;
  }
  
  public static Font getDefaultFont()
  {
    // The font manager is asked by name, size and style on each call.
    return FontManager.getInstance().getFont(VmeFigureUtils.DEFAULT_FONT_NAME, 8, SWT.NORMAL);
  }  
}
