/*
 * Draws status-bar text for right-to-left scripts: on each paint it reorders and shapes the stored
 * logical string into visual order, then draws it with the same centring and width cut as the
 * parent class. Text storage and the preferred size are left to the parent, so size is measured on
 * the logical string.
 */
package com.ibm.eNetwork.HOD.awt.statusbar.bidi;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.statusbar.StatusBarText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class StatusBarTextBIDI extends StatusBarText {
    
  public StatusBarTextBIDI(String str) {
    super(str);
  }
  
  /**
   * order and shape both rewrite the same char array in place, so shaping works on characters
   * already reordered; each call gets freshly built attribute objects.
   */
  String convertImplicitToVisual(String str) {
    HODbidiOrder    order = new HODbidiOrder();
    HODbidiShape    shape = new HODbidiShape();  
    HODbidiAttribute attrImp = new HODbidiAttribute();
    HODbidiAttribute attrVis = new HODbidiAttribute();
    char [] ImplicitStr = str.toCharArray();
    // Order
    order.order(attrImp, attrVis, ImplicitStr);
    shape.shape(attrImp, attrVis, ImplicitStr);
    String VisualStr = new String(ImplicitStr);
    return VisualStr;
  }
  
  protected void myPaint(Graphics g) {
    if (text == null)
      return;
    String implicitText = text;
    // Conversion runs on every paint, and the stored text stays in logical order.
    String visualText = convertImplicitToVisual(text);
    FontMetrics fm = getFontMetrics(getFont());
    int textHeight = fm.getAscent() + fm.getDescent();
    Dimension size = getSize();
    int y = (size.height / 2) - (textHeight / 2) + fm.getAscent();
    g.drawString(AWTUtil.getChoppedString(visualText, fm, size.width), 0, y);
  }

}
