/*
 * Provides a text cell for a status bar: it holds a string, reports a size equal to that string's
 * rendered width and font height, and paints it vertically centred and cut to fit the width. Once
 * setStatusBar attaches an owning StatusBar, each text change notifies it so the bar can lay
 * itself out again. The createInstance factory builds a bidirectional subclass by reflection for
 * one locale, vendor and OS combination, and builds this class otherwise.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.lang.reflect.Constructor;
import java.util.Locale;

public class StatusBarText extends HCanvas {
    
  /**
   * Null until setStatusBar is called; text changes made before that notify nobody.
   */
  private StatusBar statusBar;
  
  protected String text;
    
  protected StatusBarText() {
    this(null);
  }
    
  protected StatusBarText(String str) {
    setText(str);
  }
  
  protected void setStatusBar(StatusBar sb) {
    statusBar = sb;
  }
  
  /**
   * A null argument is ignored, so the previous text stays; a cell built with null keeps text null
   * and sizes itself to 0 by 0.
   */
  protected void setText(String str) {
    if (str == null)
      return;
    text = str;
    if (statusBar != null)
      statusBar.componentChanged(this);
  }
  
  protected void myPaint(Graphics g) {
    if (text == null)
      return;
    FontMetrics fm = getFontMetrics(getFont());
    int textHeight = fm.getAscent() + fm.getDescent();
    Dimension size = getSize();
    // Baseline for vertical centring: with height 20, ascent 10 and descent 3, y = 10 - 6 + 10 =
    // 14.
    int y = (size.height / 2) - (textHeight / 2) + fm.getAscent();
    g.drawString(AWTUtil.getChoppedString(text, fm, size.width), 0, y);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
  
  public Dimension getPreferredSize() {
    if (text == null)
      return new Dimension(0, 0);    
    FontMetrics fm = getFontMetrics(getFont());
    int textHeight = fm.getAscent() + fm.getDescent();
    int textWidth = fm.stringWidth(text);
    return new Dimension(textWidth, textHeight);
  }

  public static StatusBarText createInstance(String str, Locale locale) {
    String vendor = System.getProperty("java.vendor").toLowerCase();
    String osName = System.getProperty("os.name").toLowerCase();
    boolean isBidi = false;
    boolean isNS = false;
    boolean is9598 = false;

    // Vendor and OS names are lowercased, so their matching ignores case; all three tests must
    // hold, for example locale ar_SA, a vendor containing netscape, and Windows 98.
    if (locale.toString().indexOf("ar") != -1)
      isBidi = true;
    if (vendor.indexOf("netscape") != -1) 
      isNS = true;
    if (osName.indexOf("windows 95") != -1 || osName.indexOf("windows 98") != -1) 
      is9598 = true;
    if (isBidi == true && is9598 == true && isNS == true) {
      // create a StatusBarTextBIDI object.
      final Object[] params = { str };
      final Class[] argTypes = { stringClass ==  null ? (stringClass = loadClass("java.lang.String")) : stringClass };
      String className = "com.ibm.eNetwork.HOD.awt.statusbar.bidi.StatusBarTextBIDI"; 
      try {
        Class cl = Class.forName(className);
        Constructor con = cl.getConstructor(argTypes);
        return (StatusBarText)con.newInstance(params);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // create a regular (non-bidi) StatusBarText object.
    return new StatusBarText(str);
  }

  /**
   * Lazily filled cache for the String class, used as the constructor signature above.
   */
  static Class stringClass;
    
  /**
   * Turns a checked ClassNotFoundException into the unchecked NoClassDefFoundError.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    
}
