/*
 * Builds the placeholder content of an empty editor: a welcome title with the editor icon, a usage
 * line, and two bold headings, each followed by indented hints with icons. All content is created
 * once in the constructor as labels stacked in nested vertical toolbar layouts. The outer figure
 * draws no fill and no outline and relies on its border for framing. The text strings come from
 * the message bundle by key.
 */
package com.ibm.hats.vme.figures;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.ColorManager;
import com.ibm.hats.vme.misc.VmeFigureUtils;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class WelcomeFigure extends RectangleFigure
{
  private static final String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
    public WelcomeFigure()
    {
    	setFont(JFaceResources.getDefaultFont());
        // Gray foreground for this figure. The inner panel sets a darker one that its labels
        // inherit, because they set no color of their own.
        setForegroundColor(ColorManager.getInstance().getColor(90, 90, 90));
    	setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
    	setOpaque(false);
        setOutline(false);
        setFill(false);                        
        this.setXOR(true);
        setBorder(new ShadowBorder());
        // Outer column that centers the content panel horizontally.
        ToolbarLayout t2=new ToolbarLayout(false);
        t2.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
        setLayoutManager(t2);
        
        Panel panel=new Panel();
        panel.setOpaque(false);
        ToolbarLayout tl=new ToolbarLayout(false);
        tl.setSpacing(10);
        tl.setStretchMinorAxis(true);
        tl.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
        panel.setLayoutManager(tl);
        // A 10-pixel margin on every side keeps the text off the figure's edge.
        panel.setBorder(new MarginBorder(10,10,10,10));
        panel.setForegroundColor(ColorManager.getInstance().getColor(30, 30, 30));
        add(panel);
        
        Panel p1=new Panel();
        p1.setOpaque(false);
        tl=new ToolbarLayout(false);
        tl.setStretchMinorAxis(true);
        p1.setLayoutManager(tl);
        // Spacing is set after the layout is installed; this works because p1 holds the same
        // layout object.
        tl.setSpacing(7);
        tl.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
        panel.add(p1);
        
        Font boldFont = VmeFigureUtils.getScreenNameBoldFont();
        Label label=new Label(Messages.getString("WelcomeFigure.welcomeToVME"), //$NON-NLS-1$
                HatsPlugin.imageDescriptorFromPlugin("com.ibm.hats", "images/vme_editor.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$
        label.setFont(boldFont);
        label.setLabelAlignment(PositionConstants.LEFT);
        p1.add(label);
        
        label=new Label(Messages.getString("WelcomeFigure.vmeUsage")); //$NON-NLS-1$
        label.setLabelAlignment(PositionConstants.LEFT);
        // Indents of 18 pixels mark the top-level lines, and 36 pixels the hints under each
        // heading.
        label.setBorder(new MarginBorder(0,18,0,0));
        p1.add(label);
        
        // An empty label acts as a blank row between the usage text and the first heading.
        label=new Label(""); //$NON-NLS-1$
        label.setLabelAlignment(PositionConstants.LEFT);
        p1.add(label);
        
        label=new Label(Messages.getString("WelcomeFigure.addScreenOptions")); //$NON-NLS-1$
        label.setFont(boldFont);
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setBorder(new MarginBorder(0,18,0,0));
        p1.add(label);
        
        label=new Label(Messages.getString("WelcomeFigure.dragAndDrop")); //$NON-NLS-1$
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setBorder(new MarginBorder(0,36,0,0));
        p1.add(label);
        
        label=new Label(Messages.getString("WelcomeFigure.usePalette"),HatsPlugin.getImage("images/add_screen.gif")); //$NON-NLS-1$ //$NON-NLS-2$
        // WEST puts the text to the left of the icon, so the palette icon follows the hint.
        label.setTextPlacement(PositionConstants.WEST);
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setBorder(new MarginBorder(0,36,0,0));
        p1.add(label);

        label=new Label(Messages.getString("WelcomeFigure.toStartTerminal")); //$NON-NLS-1$
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setFont(boldFont);
        label.setBorder(new MarginBorder(0,18,0,0));
        p1.add(label);
        
        // Same arrangement as the palette hint, with the connect icon after the text.
        label=new Label(Messages.getString("WelcomeFigure.useConnectButton"),HatsPlugin.getImage("images/connect.gif")); //$NON-NLS-1$ //$NON-NLS-2$
        label.setTextPlacement(PositionConstants.WEST);
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setBorder(new MarginBorder(0,36,0,0));
        p1.add(label);
    }
    
    private static Image backimage=null;
    
    protected void fillShape(Graphics graphics)
    {
       super.fillShape(graphics);
       if(backimage==null){
       }
    }
    
    protected void paintClientArea(Graphics graphics)
    {
      super.paintClientArea(graphics);
    }
    
    public void paintFigure(Graphics graphics)
    {
      super.paintFigure(graphics);
    }
    
    protected void paintChildren(Graphics graphics)
    {
      super.paintChildren(graphics);
    }
}
