/*
 * Connects the DBCS terminal screen text to the Java input method framework and handles font
 * sizing for the character grid. The component is its own InputMethodListener and
 * InputMethodRequests. Committed input method characters go to the screen as key strings.
 * Uncommitted composition text is kept and drawn over the cursor cell in paint. Cursor moves call
 * isDBCS2ndChar, which classifies the cell and calls setIME; on OS/2 the call is deferred from
 * setCursor to the next paint. setIME picks a per-locale routine that sets character subsets and
 * composition state from the 3270 or 5250 field under the cursor.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextHitInfo;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.im.InputContext;
import java.awt.im.InputMethodHighlight;
import java.awt.im.InputMethodRequests;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class ScreenTextDBCSJava2 extends ScreenTextDBCS implements InputMethodListener,InputMethodRequests 
{
  /**
   * Fetched again on each setIME call and then read by the setIMEFor routines and
   * setCompositionEnabled; it stays null until setIME first runs.
   */
  transient InputContext inputContext;
  /**
   * Composition text that follows the committed prefix, set by inputMethodTextChanged; null means
   * paint draws no overlay.
   */
  AttributedCharacterIterator text_in_conversion;
  /**
   * Screen-coordinate caret rectangle given to the input method by getTextLocation; paint rebuilds
   * it whenever composition text is drawn.
   */
  Rectangle the_rectangle;
  /**
   * Last 5250 field seen, compared by reference, so a character subset is applied once on entering
   * a field rather than on every cursor move in it.
   */
  Field5250 fld = null;
  Field5250 newFld;
  /**
   * Field position of the last 3270 field seen; it plays the same role as fld for 3270 sessions.
   */
  int oldPos = 0;
  int newPos;

  /**
   * Screen size, read once in init; used to move the Japanese candidate window when the caret sits
   * in the lower half of the screen.
   */
  Dimension d; 
  /**
   * True while fil is inserted in the default keyboard remap, so the filter is inserted at most
   * once and removed only if present.
   */
  boolean is_filter = false;
  ImeFilter fil;
  Locale locale;
  /**
   * Set by isDBCS2ndChar; isDBCS_CA is updated only for 3270 sessions and only when isDBCS is
   * true, but the setIMEFor routines read it only in that case.
   */
  boolean isDBCS = false;
  boolean isDBCS_CA = false;
  private boolean isOS2;
  private boolean isUnix;
  private boolean isMac;
  /**
   * Set by setCursor on OS/2 so the IME setup runs at the start of the next paint.
   */
  private boolean imePCurrent;
  

  public ScreenTextDBCSJava2(Screen scrn, Component pe) {
    super(scrn,pe);  
    init();
  }
  
  public ScreenTextDBCSJava2(Screen scrn, Component pe, ColorRemapModel crModel, BlinkRemapModel blModel) {
    super(scrn,pe,crModel,blModel);
    init();    
  }
  
  /**
   * The locale is captured once here, so later changes to the default locale do not change which
   * per-locale IME routine runs.
   */
  private void init() {
    isOS2 = BaseEnvironment.isOS2();
    isUnix = BaseEnvironment.isUnix();
    isMac=BaseEnvironment.isMac();
    imePCurrent=false;
    d = Toolkit.getDefaultToolkit().getScreenSize();
    fil = new ImeFilter(this);
    locale=Locale.getDefault();
    addInputMethodListener(this); 
  }

  /**
   * When this returns true, cell metrics and font size tables come from MigrateHODScreen instead
   * of the font's own metrics.
   */
  protected boolean checkGetModifyHODSctreen()
  {
    return MigrateHODScreen.getModifyHODSctreen();
  }

  protected void setCursor(int row, int col) {
    super.setCursor(row, col);
    // On OS/2 the IME is not set here; the flag makes paint call setIME. Other platforms reach
    // setIME through isDBCS2ndChar.
    if (getInputContext() != null && screen.isIMEAutoStart() && isOS2){ // IME is set on the next paint
      imePCurrent=true;
    }
  }

  /**
   * Does nothing on Mac or when IME auto-start is off. Otherwise it selects the input method for
   * the locale and runs one routine on an exact locale match. Japanese accepts both the
   * language-only and the country locale. Any locale not tested here gets only selectInputMethod.
   */
  private void setIME(){
    //if IME auto-start is on, set the IME according to the locale
    if (!isMac && screen.isIMEAutoStart()){    
      inputContext = getInputContext();
      inputContext.selectInputMethod(locale);
        if (inputContext != null && screen.isIMEAutoStart()) {
          if (locale.equals(Locale.JAPANESE) || locale.equals(Locale.JAPAN))  //if locale is ja_JP
            setIMEForJapan();
          else{
            if (locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA))  //if locale is ko_KR
              setIMEForKorea();
            else{
              if (locale.equals(Locale.TRADITIONAL_CHINESE))  //if locale is zh_TW 
                setIMEForTaiwan();
              else{
                if (locale.equals(Locale.SIMPLIFIED_CHINESE))  //if locale is zh_CN
                  setIMEForPRC();
              }
            }
          }
        }	//inputcontext		
    }
  }

    /**
     * Exceptions are swallowed, so an input method that cannot toggle composition (for example one
     * throwing UnsupportedOperationException) does not disturb cursor handling. On Unix and Mac
     * the state is always set; elsewhere it is set only when it differs from the current state.
     */
    private void setCompositionEnabled(boolean enable){
	    try{
        if (inputContext != null && screen.isIMEAutoStart()){
          if (isUnix || isMac) {
            inputContext.setCompositionEnabled(enable);
          }
          else{
            if (enable != inputContext.isCompositionEnabled())
		      	  inputContext.setCompositionEnabled(enable);
		      }
	      }
      }
      catch(Exception ime){
      }
    }

  /**
   * Reads the current cursor cell. && binds tighter than ||, so the result is true when the cell
   * holds the second half of a DBCS character or when the preceding cell is an SI character. Any
   * exception, such as a non-numeric session type, reports false. It also runs setIME as a side
   * effect outside OS/2 and the blink routine.
   */
  protected boolean isDBCS2ndChar(int row, int col)
  {
  	try{
		  int pos = ps.ConvertRowColToPos(cursorRow, cursorCol);
      isDBCS = ps.IsDBCSChar(pos) && ps.IsDBCS2ndChar(pos) || ps.IsSIChar(pos - 1);
      // Session type 1 is treated as a 3270 presentation space, and type 2 is cast to PS5250
      // throughout.
      if (isDBCS && (Integer.parseInt(screen.getSessionType()) == 1)) 
        isDBCS_CA = ((PS3270)ps).isDBCSCA(pos);
			if (!isOS2 & !isBlinkRoutine) { // only do here for win32 or UNIX or mac
     	  setIME();
      }
	  }catch(Exception ex){
			isDBCS = false;
    }
    return isDBCS;
  }


  /**
   * Outside a DBCS cell, or on a 3270 CA cell, there are four cases. A 5250 SBCS Kana field gets
   * half-width katakana with composition on. A 5250 open, either or Unicode field, or a 3270 mix
   * field, gets the Kanji subset only when a new field is entered, with composition off. Any other
   * field gets composition off. A DBCS cell always gets Kanji with composition on.
   */
  private void setIMEForJapan(){
    //for Non DBCS field or MB CA field - SBCS status
    if (!isDBCS || isDBCS_CA) { 
      if (Integer.parseInt(screen.getSessionType()) == 2 && ((PS5250)ps).isSBCSKanaField()){
        //for MB 5250 - SBCS Kana field
        inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.HALFWIDTH_KATAKANA});
        setCompositionEnabled(true);	
        // Recording the field here means a later move into a different 5250 field is seen as a
        // field change.
        fld = ((PS5250)ps).getField();
      }
      else {
        if (Integer.parseInt(screen.getSessionType()) == 2 && (((PS5250)ps).isDBCSOpenField() ||
        ((PS5250)ps).isDBCSEitherField() || ((PS5250)ps).isUnicodeField())){
          //for 5250 - DBCS Open field 
          if ( fld != (newFld = ((PS5250)ps).getField())){
            inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.KANJI});
            fld = newFld;
          }
          setCompositionEnabled(false);
        }
        else {
          if (Integer.parseInt(screen.getSessionType()) == 1 && ((PS3270)ps).isDBCSMixField() ){
            //for 3270 - DBCS Mix field 
            if ( oldPos != (newPos = ((PS3270)ps).getFieldPosition())){
              inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.KANJI});
              oldPos = newPos;
            }
            setCompositionEnabled(false);
          }
          else {
            setCompositionEnabled(false);
            // Tracks the field even when nothing is applied, so entering a DBCS field afterwards
            // counts as a change and sets its subset.
            if (Integer.parseInt(screen.getSessionType()) == 2 && fld != (newFld = ((PS5250)ps).getField())) {
              fld = newFld;
            }
            else {
              if (Integer.parseInt(screen.getSessionType()) == 1 && oldPos != (newPos = ((PS3270)ps).getFieldPosition())) 
                oldPos = newPos;
            }
          }
        }  
      } 
    }
    else {	//MB DBCS field 
      inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.KANJI});
      setCompositionEnabled(true);
    }
  }

  /**
   * On Windows only the subsets change: null, which clears any restriction, outside DBCS cells,
   * and Hanja in DBCS cells; composition state is left as the user set it. Other platforms follow
   * the same pattern as Taiwan and PRC, using Hanja.
   */
  private void setIMEForKorea(){
    if (BaseEnvironment.isWindows()){
      if (!isDBCS || isDBCS_CA) {   //    Non DBCS field or MB CA field - SBCS status
        if (Integer.parseInt(screen.getSessionType()) == 2 && (((PS5250)ps).isDBCSOpenField() ||
        ((PS5250)ps).isDBCSEitherField() || ((PS5250)ps).isUnicodeField())){  //5250 DBCS Open field 
          if ( fld != (newFld = ((PS5250)ps).getField())){
            fld = newFld;
          }
          // Subsets are cleared on every call here, not only when the field changes; the fld
          // update merely keeps tracking in step with the other locales.
          inputContext.setCharacterSubsets(null);
        }
        else{   //for 3270 DBCS field
          if (Integer.parseInt(screen.getSessionType()) == 1 && ((PS3270)ps).isDBCSMixField()){
            if ( oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
              oldPos = newPos;
            inputContext.setCharacterSubsets(null);
          }
          else {
            inputContext.setCharacterSubsets(null);
            if (Integer.parseInt(screen.getSessionType()) == 2 && fld != (newFld = ((PS5250)ps).getField())) 
              fld = newFld;
            else {
              if (Integer.parseInt(screen.getSessionType()) == 1 && oldPos != (newPos = ((PS3270)ps).getFieldPosition()))  
                oldPos = newPos;
            }
          }
        }
      }
      else {  //MB DBCS field 
        inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.HANJA});
      }
    }  
    else{
      if (!isDBCS || isDBCS_CA) {   //    Non DBCS field or MB CA field - SBCS status
        if (Integer.parseInt(screen.getSessionType()) == 2 && (((PS5250)ps).isDBCSOpenField() ||
        ((PS5250)ps).isDBCSEitherField() || ((PS5250)ps).isUnicodeField())){  //5250 DBCS Open field - input status
          if ( fld != (newFld = ((PS5250)ps).getField())){
            inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.HANJA});
            fld = newFld;
          }
          setCompositionEnabled(false);
        }
        else{   //for 3270 DBCS field
          if (Integer.parseInt(screen.getSessionType()) == 1 && ((PS3270)ps).isDBCSMixField()){
            if ( oldPos != (newPos = ((PS3270)ps).getFieldPosition())){
              inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.HANJA});
              oldPos = newPos;
            }
            setCompositionEnabled(false);
          }
          else {
            setCompositionEnabled(false);  //for Non DBCS fields
            if (Integer.parseInt(screen.getSessionType()) == 2 && fld != (newFld = ((PS5250)ps).getField())) 
              fld = newFld;
            else {
              if (Integer.parseInt(screen.getSessionType()) == 1 && oldPos != (newPos = ((PS3270)ps).getFieldPosition()))  
                oldPos = newPos;
            }
          }
        }
      }
      else {  //MB DBCS field 
        inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.HANJA});
        setCompositionEnabled(true);
      }
    }  
  } 

  /**
   * Same decision tree as setIMEForPRC with the traditional Hanzi subset. DBCS fields get the
   * subset on field entry with composition off, and DBCS cells get it with composition on.
   */
  private void setIMEForTaiwan(){
    if (!isDBCS || isDBCS_CA) { 
      if (Integer.parseInt(screen.getSessionType()) == 2 && (((PS5250)ps).isDBCSOpenField() ||
      ((PS5250)ps).isDBCSEitherField() || ((PS5250)ps).isUnicodeField())){
        if ( fld != (newFld = ((PS5250)ps).getField())){
          inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.TRADITIONAL_HANZI});
          fld = newFld;
        }
        setCompositionEnabled(false);
      }
      else {
        if (Integer.parseInt(screen.getSessionType()) == 1 && ((PS3270)ps).isDBCSMixField()){
          if ( oldPos != (newPos = ((PS3270)ps).getFieldPosition())){
            inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.TRADITIONAL_HANZI});
            oldPos = newPos;
          }
          setCompositionEnabled(false);
        }
        else {
          setCompositionEnabled(false);
          if (Integer.parseInt(screen.getSessionType()) == 2 && fld != (newFld = ((PS5250)ps).getField())) 
            fld = newFld;
          else {
            if (Integer.parseInt(screen.getSessionType()) == 1 && oldPos != (newPos = ((PS3270)ps).getFieldPosition()))  
              oldPos = newPos;
          }
        }
      }  
    }
    else {	
      inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.TRADITIONAL_HANZI});
      setCompositionEnabled(true);
    }
  }

  /**
   * Mirrors setIMEForTaiwan with the simplified Hanzi subset; fld and oldPos are shared, so a
   * field already seen by either routine is not treated as new.
   */
  private void setIMEForPRC(){
    if (!isDBCS || isDBCS_CA) { 
      if (Integer.parseInt(screen.getSessionType()) == 2 && (((PS5250)ps).isDBCSOpenField() ||
      ((PS5250)ps).isDBCSEitherField() || ((PS5250)ps).isUnicodeField())){
        if ( fld != (newFld = ((PS5250)ps).getField())){
          inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.SIMPLIFIED_HANZI});
          fld = newFld;
        }
        setCompositionEnabled(false);
      }
      else {
        if (Integer.parseInt(screen.getSessionType()) == 1 && ((PS3270)ps).isDBCSMixField()){
          if ( oldPos != (newPos = ((PS3270)ps).getFieldPosition())){
            inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.SIMPLIFIED_HANZI});
            oldPos = newPos;
          }
          setCompositionEnabled(false);
        }
        else {
          setCompositionEnabled(false);
          if (Integer.parseInt(screen.getSessionType()) == 2 && fld != (newFld = ((PS5250)ps).getField())) 
            fld = newFld;
          else {
            if (Integer.parseInt(screen.getSessionType()) == 1 && oldPos != (newPos = ((PS3270)ps).getFieldPosition()))  
              oldPos = newPos;
          }
        }
      }  
    }
    else {	
      inputContext.setCharacterSubsets(new InputSubset[]{InputSubset.SIMPLIFIED_HANZI});
      setCompositionEnabled(true);
    }
  }
 
  public void paint(Graphics g)
  {
    // Runs before super.paint so the IME state matches the cursor cell before composition text is
    // drawn.
    if (imePCurrent){ // IME setting deferred from setCursor
      setIME();
      imePCurrent=false;
    }

    super.paint(g);
    
    // The Mac on-the-spot flag is cleared on every paint and set again only while composition text
    // exists.
    screen.setMacOnTheSpotFlag(false);
	
    if (text_in_conversion == null) return;
    
    if (isMac) {
      screen.setMacOnTheSpotFlag(true);
    }

      Graphics2D g2 = (Graphics2D) g;

    // On Mac the font attribute is left off, so the string carries only the input method's own
    // attributes.
    Hashtable map = new Hashtable();   // create map for AttributedString
      map.put(TextAttribute.FONT, font);
    AttributedString attrString;
    char chr = (char) 0;
	String tmp = "";
    for (chr = text_in_conversion.first(); chr != CharacterIterator.DONE; chr = text_in_conversion.next())
			tmp += chr;
	if (isMac)
	  attrString = new AttributedString(tmp);
	else
	  attrString = new AttributedString(tmp, map);
    int i,j;
    int charWidth = 0, start = -1;
	ps.getCodePage();
	
	// Copies each attribute run into attrString once, at its run start (j == i); this works
	// because i counts from 0 like the iterator index. charWidth counts cells, 2 per DBCS
	// character and 1 otherwise. start keeps the cell offset of the first selected character; with
	// two DBCS characters before the selection, start is 4. With no selection, start stays -1.
	for ( i=0,chr = text_in_conversion.first(); chr != CharacterIterator.DONE; chr = text_in_conversion.next()) {
      AttributedCharacterIterator.Attribute key;
      Map m = text_in_conversion.getAttributes();
      if (m != null) {
        for (Iterator it = m.keySet().iterator(); it.hasNext(); ) {
          key = (AttributedCharacterIterator.Attribute) it.next();
          if (key == TextAttribute.INPUT_METHOD_HIGHLIGHT) {
            InputMethodHighlight h = (InputMethodHighlight) m.get(key);
            if (h == InputMethodHighlight.SELECTED_CONVERTED_TEXT_HIGHLIGHT ||
              h == InputMethodHighlight.SELECTED_RAW_TEXT_HIGHLIGHT) {
						 if (start == -1) start = charWidth;
                      }
          }
          if ((j = text_in_conversion.getRunStart(key)) == i)
            attrString.addAttributes(text_in_conversion.getAttributes(),j,
              text_in_conversion.getRunLimit(key));
        }
      }
			if (CodePage.IsDBCSChar(chr))
               charWidth += 2;
            else charWidth += 1;
	    i++;
    }
    
    AttributedCharacterIterator iter = attrString.getIterator();
    LineBreakMeasurer measurer = new LineBreakMeasurer(iter,
      new FontRenderContext(null,false,false));
    // Converts the 1-based cursor row and column to pixels, then moves y down to the text
    // baseline.
    Point2D.Float pen = new Point2D.Float((cursorCol - 1)*sx,(cursorRow - 1)*sy);
    pen.y += ascent;
    Point loc = new Point();
    Point parent = getLocationOnScreen();
		// Wraps the caret point by the component width. With width 800, sx 10, pen.x 780 and start
		// 4, the sum 820 gives loc.x 20 and w 1 wrapped line.
		loc.x = ((int)pen.x + sx*start)%getSize().width; 
    int w = ((int) pen.x + sx*start)/getSize().width;
    // Moves down w text lines; if that passes the bottom, one component height is subtracted so
    // the point wraps to the top.
    if (pen.y-ascent+(ascent+descent-leading)*w < getSize().height) loc.y = (int) pen.y - ascent + (ascent + descent - leading)*w;
    else loc.y = (int) pen.y - ascent + (ascent + descent - leading)*w - getSize().height;
    // Zero-width rectangle one cell high, in screen coordinates, returned to the input method for
    // placing its candidate window.
    the_rectangle=new Rectangle(parent.x+loc.x,parent.y+loc.y,0,sy);
    // For the Japanese locale on Windows, a caret in the lower half of the screen moves the
    // rectangle up by a third of the screen height.
    if ((locale.equals(Locale.JAPANESE) || locale.equals(Locale.JAPAN)) && BaseEnvironment.isWindows() && the_rectangle.y>(d.height/2)) {
      the_rectangle.y -= d.height/3;
	}

    // Each pass lays out as much text as fits in the rest of the row. The first line starts at the
    // cursor, unless the cursor is in the last column, in which case it starts at column 0 of the
    // next row. Later lines start at x 0, and a baseline below the component restarts at the top
    // row.
    for( int line = 0;measurer.getPosition() < iter.getEndIndex();){
      if (cursorCol == numberOfColumns || line != 0) pen.x = 0;
      if (cursorCol == numberOfColumns && line == 0) pen.y+= (ascent + descent + leading);
      if (pen.y > getSize().height) pen.y = ascent;
      TextLayout layout = measurer.nextLayout(getSize().width - pen.x);

        // The fill uses the foreground and the text the background colour, so composition text
        // shows in reverse video.
        g2.setColor(getForeground());
        g.fillRect((int) pen.x, (int) (pen.y-ascent), (int) layout.getAdvance(),
          (int) (sy*0.9));
        g2.setColor(getBackground());
      layout.draw(g2,pen.x,pen.y);
      pen.y += (ascent + descent + leading);
      line++;
    }
  }

  /**
   * Returning this routes on-the-spot input method requests to the methods below.
   */
  public InputMethodRequests getInputMethodRequests(){
    return this;
  } 

  /**
   * Committed characters, the first getCommittedCharacterCount of the event text, are sent to the
   * screen one at a time as key strings. The rest becomes text_in_conversion. On Mac a character
   * is skipped when the current key event has a keyboard remap mapping, and '[' or ']' is sent
   * doubled.
   */
  public void inputMethodTextChanged(InputMethodEvent e) {
    AttributedCharacterIterator text_did_committed = e.getText();
    if (text_did_committed != null) {   //confirmed(committed) characters
      int commitedCount = e.getCommittedCharacterCount();
      char next_char = text_did_committed.first();

      for (int remaining = commitedCount; remaining > 0; remaining--) {
        if (isMac){
          if (!(screen.ke!=null && screen.getData().getMapping(Data.hashKey(screen.ke)) != null)) {
            	if ((next_char=='[') || (next_char==']')) {
					String full_char=new String(new char[]{next_char,next_char});
               		screen.sendKeys (new SendKeyEvent(this, full_char, null));
				} else
               		screen.sendKeys (new SendKeyEvent(this, new String(new char[]{next_char}), null));
             }
           }
        else {
          screen.sendKeys (new SendKeyEvent(this, new String(new char[]{next_char}), null));
        }
	next_char = text_did_committed.next();

      }

      AttributedString as = null;
      int begin_text_did_committed = text_did_committed.getBeginIndex();
      int end_text_did_committed = text_did_committed.getEndIndex();
      // With event text "abc" starting at 0 and 1 committed, "bc" is kept as composition text;
      // with 3 committed nothing is kept.
      if ((begin_text_did_committed + commitedCount)  >= end_text_did_committed)
        text_in_conversion = null;
        else {
          as = new AttributedString(text_did_committed,begin_text_did_committed + commitedCount , end_text_did_committed);
          text_in_conversion = as.getIterator();
        }
         
        // The filter goes in at index 0, ahead of other filters, only when composition text
        // remains; it is removed only when an event arrives with null text.
        if (text_in_conversion != null && !is_filter) {
          (screen.getDefaultKeyboardRemap()).insertFilter(fil,0); 
          is_filter = true;
		}  
    }
    else{ //composing string changed
      text_in_conversion = null;
      if (is_filter) {
        (screen.getDefaultKeyboardRemap()).removeFilter(fil);  
        is_filter = false;
      }
    }
    // Consuming the event stops further handling of it, and repaint redraws or clears the
    // composition overlay.
    e.consume();
    repaint();
  }	

  public void caretPositionChanged (InputMethodEvent e){
  }

  /**
   * The offset is ignored. Before any composition has been painted, the caret is reported at the
   * component's top-left corner with one cell height.
   */
  public java.awt.Rectangle getTextLocation(TextHitInfo offset) {
    if (the_rectangle == null) {
	  Point pt = getLocationOnScreen();
      the_rectangle = new Rectangle(pt.x,pt.y,0,sy);
    }
    return the_rectangle;
  }

  /**
   * This and the methods below report no committed text, no selection and offset 0, so input
   * methods get no text from the screen for reconversion.
   */
  public TextHitInfo getLocationOffset(int x, int y) {
    return TextHitInfo.leading(0);
  }

  public int getInsertPositionOffset() {
    return 0;
  }

  public AttributedCharacterIterator getCommittedText(int beginIndex, int endIndex, AttributedCharacterIterator.Attribute[] attributes) {
	return (AttributedCharacterIterator) null;
  }

  public int getCommittedTextLength(){
	return 0;
  }

  public AttributedCharacterIterator cancelLatestCommittedText(AttributedCharacterIterator.Attribute[] attributes) {
    return (AttributedCharacterIterator) null;
  }

  public AttributedCharacterIterator getSelectedText(AttributedCharacterIterator.Attribute[] attributes) {
    return (AttributedCharacterIterator) null;
  }


	/**
	 * Key filter placed first in the default keyboard remap while composition text is pending. Its
	 * keyPressed and keyReleased overrides take the place of KeyFilter's own handling for every
	 * key.
	 */
	private static class ImeFilter extends KeyFilter 
	{ 
	  private final ScreenTextDBCSJava2 owner;
	  
	  private ImeFilter (ScreenTextDBCSJava2 o) 
	  {
	    owner = o;
	  }
	  
		public void keyPressed(KeyEvent event) 
		{ 		  
		  switch (event.getKeyCode()) { 
		    case KeyEvent.VK_F1:
		    case KeyEvent.VK_F2:
		    case KeyEvent.VK_F3:
		    case KeyEvent.VK_F4:
		    case KeyEvent.VK_F5:
		    case KeyEvent.VK_F6:
		    case KeyEvent.VK_F7:
		    case KeyEvent.VK_F8:
		    case KeyEvent.VK_F9:
		    case KeyEvent.VK_F10:
		    case KeyEvent.VK_F11:
		    case KeyEvent.VK_F12:
		    case KeyEvent.VK_F13:
		    case KeyEvent.VK_F14:
		    case KeyEvent.VK_F15:
		    case KeyEvent.VK_F16:
		    case KeyEvent.VK_F17:
		    case KeyEvent.VK_F18:
		    case KeyEvent.VK_F19:
		    case KeyEvent.VK_F20:
		    case KeyEvent.VK_F21:
		    case KeyEvent.VK_F22:
		    case KeyEvent.VK_F23:
		    case KeyEvent.VK_F24:
			return;
	  	  }
		} 

		public void keyReleased(KeyEvent event) 
		{ 		  
		  switch (event.getKeyCode()) { 
	  	    case KeyEvent.VK_CONTROL:
			return;
		  }			    			
		} 	
	} 

  /**
   * A reset is skipped when a font is already set (sx nonzero), reloadFont is false and name,
   * style and size all match. Otherwise there are three sources of cell size: an AVA raster font,
   * a built-in raster font whose 7-character name ends in "3270", or a Java font measured through
   * FontMetrics.
   */
  protected void setCurrentFont(String fontName, int style, int size, Font currFont) 
  {   
    String oldFontName = font_name;   
    if (screen.traceLevel >= 1) {
      screen.traceMessage("setCurrentFont: Font=" + fontName + ", Style=" + style + ", Size=" + size + ", Font = " + currFont);
    }

    // if not forced font reset ....
    if (sx != 0) {
      //only the same font, style and size can skip the reset
      if (!reloadFont && style == this.font_style && fontName.equals(this.font_name) && size == this.font_size) {
        if (screen.traceLevel >= 1) {
          screen.traceMessage("setCurrentFont: Same font");
        }
        return;
      } 
    }

    // if we get here we are really resetting the font
    reloadFont = false;
    font_style = style;
	
    if (isSetRasterFont()) {
      rasterFont = true;
      font_size = size;
      sx = rfEx.getWidth();
      sy = rfEx.getHeight();
      ascent = rfEx.getAscent();
      descent = 0;
      leading  = 0; 
      dy = 0;
      font = new Font("Courier", font_style, 10);
    }
    else {

    //check for fixed (raster) AVA fonts
    if (fontName.length() == 7 && fontName.substring(3, 7).equals("3270")) {

      rasterFont = true;
      rasterFont3270 = true;
      // Size tables hold pairs of values, so point size 3 reads entry index 4. An index past the
      // end is clamped to the last pair.
      int i = (size - 1) * 2;
      updateFontSizes(fontName);

      // destroy old font
      if (rf != null)
        rf.dispose();

      if (i >= fontWidths.length) i = fontWidths.length -2;

      rf = RasterFont.createRasterFont(fontName, fontWidths[i], fontHeights[i],
                                       codePageString, this);

      if (rf != null) {
        font_size = size;
        sx = rf.getWidth();
        sy = rf.getHeight();
        ascent = rf.getAscent();
        descent = 0;
        leading = 0;
        dy = 0;
        font = new Font("Courier", font_style, 10);
      }
      else {
        //should indicate error somehow here

        //lets try using the default font
        rasterFont = false;
        // If the raster font cannot be created, rasterFont becomes false and the Java branch below
        // runs with Monospaced for Hindi code pages or Courier otherwise.
        if (CodePage.isHindiCodePage(screen.getCodePage()))
          fontName = "Monospaced";
        else
          fontName = "Courier";
        updateFontSizes(fontName);
      }          
    }
    else { 
      rasterFont = false;
      }

    //not fixed (raster) must be java -- calculate sizes
    if (rasterFont == false) {
      rasterFont3270 = false;
      font_size = size;

      if (currFont == null)
        font = new Font(fontName, style, font_size);
      else
        font = currFont;
       
      if (rf != null)
        rf.dispose();
      rf = null;

	  metrics = getFontMetrics(font);

	  if(checkGetModifyHODSctreen()) {
 	    int[] sinfo=MigrateHODScreen.getModifyHODScreenFonts(font.getSize());
		sx=sinfo[0];
		sy=sinfo[1];
		ascent=sinfo[2];
		descent=sinfo[3];
		leading=sinfo[4];
	  } else {
	    // The cell width is the width of 'W', the widest common glyph, so a monospaced font lines
	    // up with the grid.
	    sx = metrics.charWidth('W');
          sy = metrics.getHeight();
          ascent = metrics.getAscent();
          descent = metrics.getDescent();
          leading = metrics.getLeading();
	  }

    // Forces ascent + descent + leading to equal sy; with sy 17, descent 4 and leading 1, ascent
    // becomes 12.
    dy = descent + leading;
    if ( sy != (ascent + dy) ) 
      ascent = sy - dy;
     } 

  } // end process else
  
  font_name = fontName; 
  if (!font_name.equals(oldFontName))
    updateFontSizes(font_name); 
  // The component is sized to exactly the grid of rows and columns at the new cell size.
  setSize(numberOfColumns*sx, (numberOfRows*sy));
  screenWidth = numberOfColumns*sx;
  screenHeight = numberOfRows*sy;
  resized = true;
              
  // 3270 and 5250 - set the raster font for apl
  int type = Integer.parseInt(screen.getSessionType());
    if ((type == 1 || type == 2) &&
      PkgCapability.hasSupport(18))   {		
    // The APL raster font is chosen as the nearest table entry for the new cell size, and the old
    // one is disposed first.
    int index = getRasterFontindex(sx, sy);
    // destroy old font
    if (rfapl != null)
      rfapl.dispose();

      rfapl = RasterFont.createRasterFont("APL3270", RasterfontWidths[(index)*2], RasterfontHeights[(index)*2],
                                          codePageString, this);
  }

  if (screen.traceLevel >= 1) {
    screen.traceMessage("setCurrentFont: point = " + size + ", ascent = " + ascent + ", descent = " 
                + descent + ", leading = " + leading + ", sx = " + sx +", sy =" + sy);
    screen.traceMessage("setCurrentFont: width = " + screenWidth + ", height =" + screenHeight);
  }
  // set cursor up now that we know where session thinks we are so we don't go through the table twice during the reset
  setCursorType(currentCursor);

  // perform any background clean up operations that need to be done
  if (++fontReset > 20) {
    fontReset = 0;
    System.gc();
  }
  }  
   
   /* updates the arrays of font width and height for supported point sizes for the newly
        selected font*/
  
  protected void updateFontSizes(String fontName)
  {
    int i;
    int lastWidth = 0;
    int lastHeight = 0;
    
    // if we're already processing this font name don't do anything
    if (fontName.equals(fontArrayName))
      return;
    fontArrayName = fontName;
    
    // now check for AVA
    if (isSetRasterFont()) {
      if (rfEx.getFileName().compareTo(fontName) == 0)
        return;
    }
    
    fontWidths = new int[maxPoints*2];
    fontHeights = new int[maxPoints*2];
    if (screen.traceLevel >= 1) {
      screen.traceMessage("updateFontSizes() : " + fontName);
    }
    
    //check for FCA font
    if (fontName.length() == 7 && fontName.substring(3, 7).equals("3270")) {
      fontWidths = RasterfontWidths;
      fontHeights = RasterfontHeights;
    }
    else {
      int j = 0;
      int fx = 0;
      int fy = 0;

      // check to see if the font is monospaced by checking the widths of an 'i' and a 'W'
      FontMetrics fm = getFontMetrics(new Font(fontName, font_style, 12));

      // A font counts as monospaced when 'i' and 'W' have the same width at 12 points.
      if (fm.charWidth('i') == fm.charWidth('W')) {
        //will have to check out AVA implications later

	    if(!checkGetModifyHODSctreen()) {
          // Stores width/point and height/point pairs for points 4 up to maxPoints-1. j advances
          // only when the metrics differ from the previous size, so equal sizes share one slot
          // holding the largest point. If points 9 and 10 both measure 7x15, the slot holds 10.
          for (i = 4;i < maxPoints;i++) {
            fm = getFontMetrics(new Font(fontName, font_style, i));
            fx = fm.charWidth('W');
            fy = fm.getHeight();
            fontWidths[j] = fx;
            fontWidths[j+1] = i;
            fontHeights[j] = fy;
            fontHeights[j+1] = i;
            if (screen.traceLevel >= 1) {
              screen.traceMessage("updateFontSizes() : --> " + i + " font w = " + fontWidths[j] +
                                  ", h =" + fontHeights[j]);
            }
    	      if ((fx != lastWidth) || (fy != lastHeight))
              j += 2;
        
    	      lastWidth = fx;
    	      lastHeight = fy;
          }
        } else {
	  fontWidths=MigrateHODScreen.getModifyHODScreenWidth();
	  fontHeights=MigrateHODScreen.getModifyHODScreenHeight();
	}
      }
      else {
        if (screen.traceLevel >= 1) {
          screen.traceMessage("updateFontSizes() : " + fontName + " is not monospaced");
        }
      }
    }
  }

  /**
   * Scans the raster table in order and stops at the first entry wider than w, returning the last
   * entry narrower than w or of equal width with a smaller height. An entry matching both width
   * and height is returned directly. With equal width and greater height the earlier best is
   * returned. If no entry is wider, the last index is returned.
   */
  protected int getRasterFontindex(int w, int h) {
    int ind = 0;
    int m;

    for (m = 0;m < RasterfontArray; m++) {
      if (w > RasterfontWidths[m*2])
        ind = m;
      else if (w == RasterfontWidths[m*2]) {
        if (h <= RasterfontHeights[m*2]) {
          if (h == RasterfontHeights[m*2])
          return m;
          return ind;
        }
        ind = m;
      }
      else
        return ind;
    }

    return (RasterfontArray - 1);
  }
}
