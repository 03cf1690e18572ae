/*
 * Draws uncommitted input-method composition text over a VT terminal screen that holds double-byte
 * characters, and draws character runs so that double-width and box-drawing characters get the
 * right width and font. inputMethodTextChanged sends committed characters to the Screen as key
 * events and keeps the rest in textInConversion, then calls repaint. paint draws the normal
 * screen, lays the pending text out from the cursor cell with LineBreakMeasurer, and records rect,
 * which getTextLocation returns so the input method can place its candidate window. HODDrawChars
 * cuts a run into pieces, hands each to the superclass and advances x by the width of each piece.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextHitInfo;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.im.InputMethodHighlight;
import java.awt.im.InputMethodRequests;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ScreenTextVTDBCSJava2 extends ScreenTextVTDBCS implements InputMethodListener, InputMethodRequests
{
  /**
   * Pending composition text; null means nothing is being composed, and paint then draws no
   * overlay.
   */
  AttributedCharacterIterator textInConversion;

  /**
   * Screen-coordinate anchor for the candidate window, set by each paint that has composition text
   * and defaulted lazily by getTextLocation.
   */
  Rectangle rect;

  Dimension dim;

  Screen screen;

  boolean filterEnabled = false;

  Locale locale;

  private boolean isWindows;

  private boolean isOS2;

  private boolean isUnix;

  private boolean isMac;

  /**
   * Recomputed on every HODDrawChars call: it is false only on Windows when the current font is
   * not Courier New, which is the case where box-drawing characters are switched to Courier New.
   */
  boolean bChangeFontNeeded = false;
  
  Font orginalFont = null;

  public ScreenTextVTDBCSJava2(Screen s, Component c)
  {
    super(s, c);
    screen = s;
    init();
  }

  public ScreenTextVTDBCSJava2(Screen s, Component c, ColorRemapModel crm, BlinkRemapModel brm)
  {
    super(s, c, crm, brm);
    screen = s;
    init();
  }

  private void init()
  {
    isWindows = BaseEnvironment.isWindows();
    isOS2 = BaseEnvironment.isOS2();
    isUnix = BaseEnvironment.isUnix();
    isMac = BaseEnvironment.isMac();
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    dim = toolkit.getScreenSize();
    locale = Locale.getDefault();
    // Pairs with getInputMethodRequests returning this, so composition events and location queries
    // both come to this object.
    addInputMethodListener(this);
  }

  public void paint(Graphics g)
  {
    super.paint(g);

    // Cleared on every paint, so the flag is set only while composition text exists on a Mac.
    screen.setMacOnTheSpotFlag(false);
    if (textInConversion == null)
      return;
    if (isMac)
      screen.setMacOnTheSpotFlag(true);

    Graphics2D g2 = (Graphics2D) g;
    PSVT p = (PSVT) ps;

    Hashtable h = new Hashtable();
    h.put(TextAttribute.FONT, font);


    AttributedString val = null;
    StringBuffer sb = new StringBuffer();
    char ch = textInConversion.first();
    while (ch != CharacterIterator.DONE)
    {
      sb.append(ch);
      ch = textInConversion.next();
    }

    AttributedString as = null;
    // Off the Mac, the whole string carries the screen font so that its layout widths match the
    // cells; on the Mac no font attribute is set.
    if (!isMac)
      as = new AttributedString(new String(sb), h);
    else
      as = new AttributedString(new String(sb));

    int offset = 0;
    int i = 0;

    // Column offset of the first selected segment; used to place the candidate window
    int macCursor = -1;

    ps.getCodePage();

    ch = textInConversion.first();
    while (ch != CharacterIterator.DONE)
    {
      Map map = textInConversion.getAttributes();
      if (map != null)
      {
        Set k = map.keySet();
        for (Object key : k)
        {
          if (key == TextAttribute.INPUT_METHOD_HIGHLIGHT)
          {
            // Handle the case which the attribute is selected raw text or
            // converted text
            InputMethodHighlight imh = (InputMethodHighlight) map.get(key);

            if ((imh == InputMethodHighlight.SELECTED_CONVERTED_TEXT_HIGHLIGHT
                || imh == InputMethodHighlight.SELECTED_RAW_TEXT_HIGHLIGHT)
                && macCursor == -1)
              macCursor = offset;
          }
          // When the run of this key starts at the current index, all attributes at this position
          // are copied over the run; for a highlight run covering 0..3, this happens at i=0 and is
          // skipped for i=1 and i=2.
          int begin = textInConversion.getRunStart((AttributedCharacterIterator.Attribute) key);
          int nextBegin = begin;
          if (begin == i)
          {
            val = as;
            nextBegin = textInConversion.getRunLimit((AttributedCharacterIterator.Attribute) key);
            val.addAttributes(textInConversion.getAttributes(), begin, nextBegin);
          }
        }

      }
      // offset counts screen cells rather than characters: a double-byte character followed by
      // "ab" gives offsets 0, 2 and 3.
      if (p.IsDBCSChar(ch))
        offset += 2;
      else
        offset += 1;
      i++;

      ch = textInConversion.next();
    }

    val = as;

    AttributedCharacterIterator paragraph = val.getIterator();

    LineBreakMeasurer lbm = new LineBreakMeasurer(paragraph, new FontRenderContext(null, false, false));

    // Converts the 1-based cursor row and column to the pixel corner of the cell, then moves down
    // to the baseline.
    Point2D.Float pen = new Point2D.Float((cursorCol - 1) * sx, (cursorRow - 1) * sy);

    pen.y += ascent;
    Point pt = new Point();
    Point pt1 = getLocationOnScreen();

    // Wraps the pixel position of the first selected segment at the component width, and tmpColumn
    // counts the wraps; with width 800, sx 10, pen.x 780 and macCursor 4, pt.x is 20 and tmpColumn
    // is 1.
    pt.x = ((int) (pen.x) + macCursor * sx) % getSize().width;
    int tmpColumn = ((int) (pen.x) + macCursor * sx) / getSize().width;

    // Moves down one line height per wrap, and back up by the component height if that passes the
    // bottom.
    if ((pen.y - ascent + (ascent + descent - leading) * tmpColumn) < getSize().height)
    {
      pt.y = (int) (pen.y) - ascent + (ascent + descent - leading) * tmpColumn;
    }
    else
    {

      pt.y = (int) (pen.y) - ascent + (ascent + descent - leading) * tmpColumn - getSize().height;

    }

    // Zero width and one cell tall, shifted into screen coordinates by the component's location.
    rect = new Rectangle(pt1.x + pt.x, pt1.y + pt.y, 0, sy);

    int start = 0;
    TextLayout layout = null;
    // Each pass lays out and draws one line of the text that fits the remaining width.
    while (lbm.getPosition() < paragraph.getEndIndex())
    {
      // The first line starts at the cursor unless the cursor is in the last column; in that case,
      // and for every later line, drawing starts at the left edge.
      if (cursorCol == numberOfColumns || start != 0)
      {
        pen.x = 0;

      }

      if (cursorCol == numberOfColumns && start == 0)
      {
        pen.y += ascent + descent + leading;
      }
      // Text that runs past the bottom continues on the first row's baseline.
      if (pen.y > getSize().height)
        pen.y = ascent;

        layout = lbm.nextLayout(getSize().width - pen.x);

      g2.setColor(getForeground());

      // Inverse video: a box 90% of a cell high is filled in the foreground colour, and the text
      // is drawn over it in the background colour.
      g.fillRect((int) pen.x, (int) (pen.y - ascent), (int) layout.getAdvance(), (int) (sy * 0.9));
      g2.setColor(getBackground());

      layout.draw(g2, pen.x, pen.y);
      pen.y += ascent + descent + leading;
      start++;
    }

  }

  public InputMethodRequests getInputMethodRequests()
  {
    return this;
  }

  // InputMethodListener
  public void inputMethodTextChanged(InputMethodEvent event)
  {
    AttributedCharacterIterator text = event.getText();
    if (text != null)
    {
      screen.rollBackScreen();
      int committedCharacterCount = event.getCommittedCharacterCount();
      char current = text.first();
        // Committed characters are sent one at a time after rollBackScreen; only the part after
        // committedCharacterCount stays in composition.
        for (int i = committedCharacterCount; i > 0; i--)
        {
          screen.sendKeys(new SendKeyEvent(this, new String(new char[]{current}), null));
          current = text.next();
        }

      int beginIndex = text.getBeginIndex();
      int endIndex = text.getEndIndex();
      // Null when every character was committed, so the overlay disappears on the next paint.
      textInConversion = (beginIndex + committedCharacterCount >= endIndex) ? null : new AttributedString(text, beginIndex + committedCharacterCount, endIndex).getIterator();
    }
    else
    {
      textInConversion = null;
    }
    event.consume();
    repaint();
  }

  public void caretPositionChanged(InputMethodEvent event)
  {
  }

  // InputMethodRequests
  public Rectangle getTextLocation(TextHitInfo aDummy)
  {
    if (rect == null)
    {
      Point loc = getLocationOnScreen();
      rect = new Rectangle(loc.x, loc.y, 0, sy);
    }
    return rect;
  }

  /**
   * No hit-testing is done: every point maps to the leading edge of the first character.
   */
  public TextHitInfo getLocationOffset(int x, int y)
  {
    return TextHitInfo.leading(0);
  }

  public int getInsertPositionOffset()
  {
    return 0;
  }

  /**
   * No committed-text access is offered; these queries return null or zero.
   */
  public AttributedCharacterIterator getCommittedText(int beginIndex, int endIndex, AttributedCharacterIterator.Attribute[] attributes)
  {
    return (AttributedCharacterIterator) null;
  }

  public int getCommittedTextLength()
  {
    return 0;
  }

  public AttributedCharacterIterator cancelLatestCommittedText(AttributedCharacterIterator.Attribute[] attributes)
  {
    return (AttributedCharacterIterator) null;
  }

  public AttributedCharacterIterator getSelectedText(AttributedCharacterIterator.Attribute[] attributes)
  {
    return (AttributedCharacterIterator) null;
  }
  
  /**
   * Breaks c[off..off+len) into pieces and draws each with the superclass overload that takes a
   * trailing true flag: one flagged double-width character, one box-drawing character in Courier
   * New, or a run of other characters.
   */
  public void HODDrawChars(Graphics g, char[] c, int off, int len, int x,
      int y, Color fg, Color bg, boolean standard, int adjSize, int underline,
      int adjSpacing, boolean bNoFont, boolean bDrawBackground, boolean outlineOnly)
  {

    int totalLength = len;
    int cnt = off;
    char[] dbcsValue = c;
    boolean contain_dbcs = false;
    boolean bSpecialChars = false;
    char[] normalstr = null;
    String k = "";

    orginalFont = g.getFont();
    if (isWindows && orginalFont != null)
    {
      bChangeFontNeeded = orginalFont.getFontName().equals("Courier New");
    }
    else
    {
      bChangeFontNeeded = true;
    }
    
    while (cnt < (off + totalLength))
    {
      // A cell flagged 192 in changedDBCS is drawn as one character, but the index skips two cells
      // because that character fills both.
      if (changedDBCS[cnt] == 192)
      {

        k = k + dbcsValue[cnt];
        cnt++;
        cnt++;
        contain_dbcs = true;
      }
      // Box-drawing characters are drawn with Courier New on Windows
      else if(isWindows && !bChangeFontNeeded && IsSpecialDrawingsChars(dbcsValue[cnt]))
      {
        Font fnt = new Font("Courier New", font_style, font_size);
        g.setFont(fnt);
        k = k + dbcsValue[cnt++];
        bSpecialChars = true;
      }
      else
      {
        // Collects single-width characters up to the next flagged cell or, when Courier New must
        // be substituted, up to the next box-drawing character.
        while ((cnt < (off + totalLength) && (bChangeFontNeeded || !IsSpecialDrawingsChars(dbcsValue[cnt]) ) && changedDBCS[cnt] != 192))
        {
          k = k + dbcsValue[cnt++];
        }
        contain_dbcs = false;
      }
      normalstr = k.toCharArray();
      int tempColumns = normalstr.length;
      super.HODDrawChars(g, normalstr, 0, tempColumns, x, y, fg, bg, standard, adjSize, underline, adjSpacing, bNoFont,
          bDrawBackground, outlineOnly, true);
      if(isWindows && bSpecialChars && !bChangeFontNeeded)
      {
        // Restores the caller's font so that the next pieces use the screen font again.
        g.setFont(orginalFont);
      }
      // A flagged character advances two cells and a run advances one cell per character; with
      // adjSize 8 and three characters that is 24, or 12 when outlineOnly halves the width.
      if (outlineOnly)
        x = (contain_dbcs) ? (x + adjSize) : (x + adjSize / 2 * tempColumns);
      else
        x = (contain_dbcs) ? (x + (adjSize * 2)) : (x + (adjSize * tempColumns));
      k = "";
      bSpecialChars = false;
      contain_dbcs = false;
    }
  }
  
  // True for box-drawing characters (U+2500..U+256C)
  private boolean IsSpecialDrawingsChars(char ch)
  {
    boolean bRet = false;
    // Box-drawing range U+2500 to U+256C inclusive.
    if (ch >= 0x2500 && ch <= 0x256c)
      bRet = true;
    return bRet;
  } 
}
