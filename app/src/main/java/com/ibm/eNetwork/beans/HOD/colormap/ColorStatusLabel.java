package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * 
 * A colored label drawn on a canvas.
 *
 */
public class ColorStatusLabel extends HCanvas {
    /**
     * Label text, drawn centered unless textEnabled is false.
     */
    private String    statText;
    private Color	  fgColor;
    private Color     bgColor;
    private boolean   textEnabled = true;
    
    /**
     * No foreground or background is set here, so myPaint draws with null colors until
     * repaint(Color, Color) supplies them.
     */
    public ColorStatusLabel(String text) {
        statText = text;
        setBackground(Color.black);
        setSize(175, 30);
    }

    public ColorStatusLabel(String text, Color fgColor, Color bgColor) {
        statText = text;
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        setBackground(bgColor);
        setSize(175, 30);
    }

    public void setTextEnabled(boolean text) {
        textEnabled = text;
    }

    public Dimension getPreferredSize() {
        return new Dimension(175, 30);  
    }

    /**
     * Paints into an off-screen image first and copies it in one drawImage call, so the fill and
     * the text appear together.
     */
    protected void myPaint(Graphics g) {
        Dimension dim = getSize();
        Image img = createImage( dim.width, dim.height );
        Graphics offScreen = img.getGraphics();
        
        offScreen.setColor(bgColor);
        offScreen.fillRect(0,0,dim.width,dim.height);
        
        // Find the center of the ColorStatusLabel and adjust
        // the x and y coordinates of the string accordingly
        if(textEnabled){
      	  offScreen.setColor(fgColor);
            // Measures with the on-screen Graphics font while drawing with offScreen, so both need
            // the same font for correct centering.
            Point p = labelLocation(g, statText);
            offScreen.drawString(statText, p.x, p.y);
        }
        g.drawImage( img, 0, 0, null);
    }

    /**
     * Overridden so repaints draw straight through myPaint without AWT's background clear.
     */
    public void update(Graphics g) {
        myPaint(g);
    }
    
    /**
     * Stores the new pair, then schedules a paint that uses it.
     */
    public void repaint(Color fgColor, Color bgColor) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        super.repaint();
    }
    
   /**
    * Calculates the spot that centers the string in the
    * ColorStatusLabel and returns the x and y coordinates
    * @param g - is the Graphics element
    * @param text - is the String that is needed to be centered
    */
   private Point labelLocation(Graphics g, String text){
      // Centers within the fixed 175x30 preferred size, not the current size. For a 60-pixel-wide
      // string with ascent 12 this gives x=58, y=21.
      Dimension d = getPreferredSize();
      FontMetrics fm = g.getFontMetrics();
      int x = (d.width / 2) - (fm.stringWidth(text) / 2);
      int y = (d.height / 2) + (fm.getAscent() / 2);
      return new Point(x, y);
   }
}
