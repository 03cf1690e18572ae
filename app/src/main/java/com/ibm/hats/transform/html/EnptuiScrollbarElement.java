package com.ibm.hats.transform.html;

import com.ibm.hats.util.Ras;

/**
 * Renders a table-based scroll bar whose up or left arrow, blank areas, slider and down or right
 * arrow are the TD elements supplied by the caller. The vertical layout stacks them in separate
 * rows, while the horizontal layout puts them all in one row.
 */
public class EnptuiScrollbarElement extends HTMLElement {
  
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
	
	private static final String CLASS_NAME = "com.ibm.hats.transform.html.EnptuiScrollbarElement";
	
  // Member variables
  //
  // The following member variables are set by the caller:
  //
  //  scrollbarTR - TR object containing scroll bar controls
  //  scrollbarTD - TD object containing scroll bar controls
  //
  //  upButton, pageUpArea, pageDownArea, downButton,
  //  sliderButton - TD objects representing scroll bar areas
  //
  //
  // The following values decide what is put inside TD tags:
  // 
  //  size - # of cols/rows in scrollbar
  //  total - # of cols/rows in scrollable area
  //  scrollPos - number of cols/rows above the first visible col/row
  //
  private HTMLElement scrollbarTR, scrollbarTD;
  private HTMLElement upButton, pageUpArea, pageDownArea, downButton, sliderButton;

  private boolean vertical;

  private String encodedPath;

  private boolean buttonArrowsWhite; 

  private int size, total, scrollPos;
  private int lineUpPos, lineDownPos;
  private int pageUpPos, pageDownPos;
  private int screenpos;
  private String formID;
  
  // "setters" and "getters"
  /**
   * @return Returns the scrollbarTR.
   */
  public HTMLElement getScrollbarTR() {
    return scrollbarTR;
  }
  /**
   * @param scrollbarTR The scrollbarTR to set.
   */
  public void setScrollbarTR(HTMLElement scrollbarTR) {
    this.scrollbarTR = scrollbarTR;
  }
  /**
   * @return Returns the scrollbarTD.
   */
  public HTMLElement getScrollbarTD() {
    return scrollbarTD;
  }
  /**
   * @param scrollbarTD The scrollbarTD to set.
   */
  public void setScrollbarTD(HTMLElement scrollbarTD) {
    this.scrollbarTD = scrollbarTD;
  }
  /**
   * @return Returns the upButton.
   */
  public HTMLElement getUpButton() {
    return upButton;
  }
  /**
   * @param upButton The upButton to set.
   */
  public void setUpButton(HTMLElement upButton) {
    this.upButton = upButton;
  }
  /**
   * @return Returns the pageUpArea.
   */
  public HTMLElement getPageUpArea() {
    return pageUpArea;
  }
  /**
   * @param pageUpArea The pageUpArea to set.
   */
  public void setPageUpArea(HTMLElement pageUpArea) {
    this.pageUpArea = pageUpArea;
  }
  /**
   * @return Returns the pageDownArea.
   */
  public HTMLElement getPageDownArea() {
    return pageDownArea;
  }
  /**
   * @param pageDownArea The pageDownArea to set.
   */
  public void setPageDownArea(HTMLElement pageDownArea) {
    this.pageDownArea = pageDownArea;
  }
  /**
   * @return Returns the downButton.
   */
  public HTMLElement getDownButton() {
    return downButton;
  }
  /**
   * @param downButton The downButton to set.
   */
  public void setDownButton(HTMLElement downButton) {
    this.downButton = downButton;
  }
  /**
   * @return Returns the sliderButton.
   */
  public HTMLElement getSliderButton() {
    return sliderButton;
  }
  /**
   * @param sliderButton The sliderButton to set.
   */
  public void setSliderButton(HTMLElement sliderButton) {
    this.sliderButton = sliderButton;
  }
  /**
   * @return Returns the vertical.
   */
  public boolean isVertical() {
    return vertical;
  }
  /**
   * @param _v The vertical to set.
   */
  public void setVertical(boolean _v) {
    this.vertical = _v;
  }
  /**
   * @return Returns the encodedPath.
   */
  public String getEncodedPath() {
    return encodedPath;
  }
  /**
   * @param _p The encodedPath to set.
   */
  public void setEncodedPath(String _p) {
    this.encodedPath = _p;
  }
  /**
   * @return Returns the buttonArrowsWhite.
   */
  public boolean isButtonArrowsWhite() {
    return buttonArrowsWhite;
  }
  /**
   * @param _b The buttonArrowsWhite to set.
   */
  public void setButtonArrowsWhite(boolean _b) {
    this.buttonArrowsWhite = _b;
  }
  /**
   * @return Returns the size.
   */
  public int getSize() {
    return size;
  }
  /**
   * @param _s The size to set.
   */
  public void setSize(int _s) {
    this.size = _s;
  }
  /**
   * @return Returns the total.
   */
  public int getTotal() {
    return total;
  }
  /**
   * @param _t The total to set.
   */
  public void setTotal(int _t) {
    this.total = _t;
  }
  /**
   * @return Returns the scrollPos.
   */
  public int getScrollPos() {
    return scrollPos;
  }
  /**
   * @param _p The scrollPos to set.
   */
  public void setScrollPos(int _p) {
    this.scrollPos = _p;
  }
  /**
   * @return Returns the lineUpPos.
   */
  public int getLineUpPos() {
    return lineUpPos;
  }
  /**
   * @param _p The lineUpPos to set.
   */
  public void setLineUpPos(int _p) {
    this.lineUpPos = _p;
  }
  /**
   * @return Returns the lineDownPos.
   */
  public int getLineDownPos() {
    return lineDownPos;
  }
  /**
   * @param _p The lineDownPos to set.
   */
  public void setLineDownPos(int _p) {
    this.lineDownPos = _p;
  }
  /**
   * @return Returns the pageUpPos.
   */
  public int getPageUpPos() {
    return pageUpPos;
  }
  /**
   * @param _p The pageUpPos to set.
   */
  public void setPageUpPos(int _p) {
    this.pageUpPos = _p;
  }
  /**
   * @return Returns the pageDownPos.
   */
  public int getPageDownPos() {
    return pageDownPos;
  }
  /**
   * @param _p The pageDownPos to set.
   */
  public void setPageDownPos(int _p) {
    this.pageDownPos = _p;
  }
  /**
   * @return Returns the screenpos.
   */
  public int getScreenPos() {
    return screenpos;
  }
  /**
   * @param _s The screenpos to set.
   */
  public void setScreenPos(int _s) {
    this.screenpos = _s;
  }
  /**
   * @return Returns the formID.
   */
  public String getFormID() {
    return formID;
  }
  /**
   * @param _f The formID to set.
   */
  public void setFormID(String _f) {
    this.formID = _f;
  }
  
  /**
   * @return Returns the scripting.
   */
  public boolean isScripting() {
    return scripting;
  }
  /**
   * @param _b The scripting to set.
   */
  public void setScripting(boolean _b) {
    this.scripting = _b;
  }

  /**
   * Defaults to true, so the scrollbarInit script is emitted unless the caller turns it off.
   */
  private boolean scripting = true;
  
  // functional consts

  private static String     RENDER_ARROW_IMG          = "<img src=\"";
  private static String     RENDER_UP_ARROW           = "sbarupblk.gif";
  private static String     RENDER_DOWN_ARROW         = "sbardownblk.gif";
  private static String     RENDER_LEFT_ARROW         = "sbarleftblk.gif";
  private static String     RENDER_RIGHT_ARROW        = "sbarrightblk.gif";
  private static String     RENDER_UP_ARROW_W         = "sbarupwht.gif";
  private static String     RENDER_DOWN_ARROW_W       = "sbardownwht.gif";
  private static String     RENDER_LEFT_ARROW_W       = "sbarleftwht.gif";
  private static String     RENDER_RIGHT_ARROW_W      = "sbarrightwht.gif";
  private static String     RENDER_ARROW_ENDIMG       = "\">";
  private static String     RENDER_EMPTY_BAR_SPACE    = "&nbsp;";
  
  
  // ---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public EnptuiScrollbarElement() {
    // The whole scroll bar is a table, and render closes it with renderEndTag before any script is
    // appended.
    this.setTagName("table");
    this.setAttribute("cellspacing","0");
  }


  // ---------------------------------------------------------------------------
  /**
   * Returns a string representation of this EnptuiScrollbarElement. The string
   * representation contains this EnptuiScrollbarElement's fields
   * and is primarily used for debugging.
   * @return a string representation of EnptuiScrollbarElement.
   */
  public String toString() {
    StringBuffer logstring = new StringBuffer("EnptuiScrollbarElement");
    logstring.append("[tag(").append(getTagName()).append(")");
    logstring.append(", class=(").append(getClassName()).append(")");
    logstring.append(", isVertical(").append(isVertical()).append(")").
    append(", size(").append(getSize()).append(")");
    logstring.append(", total(").append(getTotal()).append(")");
    logstring.append(", pos(").append(getScrollPos()).append(")");
    logstring.append("]");

    return logstring.toString();
  }

  public void setClassName(String value) {
    super.setClassName( value );
  }

  /**
   * Renders this scrollbar element in html.
   *
   * @param buffer The StringBuffer containing the HTML rendering.
   */
  public void render(StringBuffer buffer) {
    // This writes the opening table tag, and every row and cell drawn below nests inside it.
    super.render(buffer);
    boolean trace = Ras.anyTracing;
    if (trace) {
      Ras.traceEntry(CLASS_NAME, "render", this);
    }

    // initialize local variables

    int totalSize = getTotal();
    // For example, with a vertical bar, size 20, total 60 and scrollPos 20, actualSize is 18 and
    // sliderSize is 20*18/60 = 6. sliderPos is 20*18/60 = 6, which becomes 7 after the increment.
    // That leaves aboveBar 6 and belowBar 18-6-6 = 6. total is a divisor below, so a total of 0
    // throws ArithmeticException.
    int rowsAbove = getScrollPos();
    int barSize = getSize();
    int actualSize = barSize;
    // This stays 0, so the slider size below is effectively barSize * actualSize / total.
    int diff = 0;

    // take two areas off for the 2 arrow buttons

    if (isVertical()) {
      // only chop off 2 if there's more than the 2 buttons worth of scrollbar
      if (barSize > 4) actualSize -= 2;
    }
    else {
      // always show the arrows in horizontal
      actualSize -= 2;
    }

    // compute the size of the slider button
    
    int sliderSize = ((barSize - diff) * actualSize) / totalSize;
    // Integer division can round a small ratio down to 0, but the slider is always at least one
    // cell.
    if (sliderSize ==0)
      sliderSize = 1;

    // compute the position of the start of the slider button
    
    int sliderPos;
    // Only a scroll position of exactly 0 puts the slider at the top. Any nonzero position that
    // rounds to 0 is moved to 1 so the bar shows that it is not at the top.
    if (rowsAbove == 0) sliderPos = 0;
    else {
      sliderPos = (rowsAbove * actualSize) / totalSize;
      // For example, rowsAbove 1, actualSize 18 and total 60 gives 18/60 = 0, which this raises to
      // 1.
      if (sliderPos == 0) sliderPos = 1;
    }

    // slider button element position is one greater than what we just calculated (array diffs)
    
    sliderPos++;
    
    // if the visible area reaches the end of the total area, the slider fills the rest of the bar
    
    if (isVertical() && (barSize + rowsAbove) == totalSize) 
    		sliderSize = actualSize - sliderPos + 1;
    
    // if the sliderPos + slider size is outside of the bar size and 
    // rows above + barsize 
    // is less than the total size then decrement sliderPos  
    // (this is the case where not all of the delta between screens is represented in the
    // scrollbar size)
    
    if ( (sliderPos + sliderSize) > (actualSize) 
    		&& (rowsAbove + barSize) < totalSize) 
    	sliderPos--; 
    
    // from slider button position, we can compute the size of the scroll-up blank area
    // slider button position is one greater than index since we inserted the up button

    int aboveBarSize = sliderPos - 1;  // but the slider loc is kept 1-offset
    
    // and from the scrollup blank size and the slider size, we can arrive at the size of the scroll-down
    int belowBarSize = actualSize - sliderSize - aboveBarSize;

    // 1048576L is the trace level passed to Ras for this detail line.
    if (trace) {
      Ras.trace(1048576L, CLASS_NAME,"render",
          "ScrollbarElement: actualSize="+actualSize+
          " sliderSize="+sliderSize+
          " sliderPos="+sliderPos+
          " aboveBar="+aboveBarSize+
          " belowBar="+belowBarSize);
    }

    // start attribute-ized rendering
    // render based on type of orientation
    
    if (isVertical()) {
      // The call order matters because the arrow and area methods open and close the TR elements
      // in sequence. The size passed to each arrow tells it whether there is space left to scroll
      // toward that end.
      drawArrow(buffer, true, aboveBarSize);
      drawVerticalArea(buffer, true, aboveBarSize);
      drawSliderButton(buffer, sliderSize);
      drawVerticalArea(buffer, false, belowBarSize);
      drawArrow(buffer, false, belowBarSize);
    }
    else {
      // In the horizontal layout the left arrow opens the single shared row and the right arrow
      // closes it. Reordering these calls would leave the row tags unbalanced.
      drawArrow(buffer, true, aboveBarSize);
      drawHorizontalArea(buffer, true, aboveBarSize);
      drawSliderButton(buffer, sliderSize);
      drawHorizontalArea(buffer, false, belowBarSize);
      drawArrow(buffer, false, belowBarSize);
    }
    
    // The table is closed before the script, so the script follows the table rather than sitting
    // inside it.
    renderEndTag( buffer );

    // This expects a scrollbarInit function to be available on the page. sliderPos is passed in
    // its 1-offset form, counting the up arrow cell.
    if ( isScripting() ) {

      buffer.append( "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">" );
      
	     // The form ID is wrapped in single quotes. The orientation is passed as a double-quoted
	     // "V" or "H".
	     buffer.append( "scrollbarInit(" + 
	  	  (isVertical() ? "\"V\"," : "\"H\",") +     // orientation
	  	         this.getScreenPos() + "," +  // screen position
	  	  barSize + "," +         // bar size
	  	  sliderPos + "," +       // relative pos
	  	  sliderSize + "," +      // slider size
	  	  "'" + this.getFormID() + "'" +                          // form ID
	  	  ")" );
	  	
	 buffer.append( "</SCRIPT>" );
    }

  } // render method

  /**
   * remainingSize is the blank space between this arrow and the slider. When it is 0, the bar is
   * already at that end.
   */
  private void drawArrow( StringBuffer buffer, boolean isUp, int remainingSize ) {

    HTMLElement tr = this.getScrollbarTR();
    HTMLElement td = ( isUp ? this.getUpButton() : this.getDownButton() );

    // This removes the click handler and shows a default cursor, because scrolling further that
    // way is not possible. The change is made on the caller's TD element itself.
    if ( remainingSize == 0 ) {

      td.setAttribute( "onClick", null );
      td.appendStyle( "cursor:default" );
    }

    // This tag pairing only balances when the up arrow is drawn before the down arrow. In vertical
    // mode each arrow gets its own row, while in horizontal mode the up arrow opens the row that
    // the down arrow later closes.
    if ( vertical || isUp ) {           // vertical always wraps in TR; horizontal doesn't wrap the down button
      tr.render( buffer );
    }

    td.render( buffer );

    buffer.append( RENDER_ARROW_IMG );

    buffer.append( this.getEncodedPath() + "/common/images/" );
    
    buffer.append(
      ( vertical
        ? ( isUp
            ? ( buttonArrowsWhite ?
                RENDER_UP_ARROW_W : 
                  RENDER_UP_ARROW )
            : ( buttonArrowsWhite ?
                RENDER_DOWN_ARROW_W : 
                  RENDER_DOWN_ARROW ) )
        : ( isUp
            ? ( buttonArrowsWhite ?
                RENDER_LEFT_ARROW_W :
                  RENDER_LEFT_ARROW )
            : ( buttonArrowsWhite ?
                RENDER_RIGHT_ARROW_W : 
                  RENDER_RIGHT_ARROW ) ) )
      + RENDER_ARROW_ENDIMG );
    td.renderEndTag( buffer );

    // This is the closing half of the pairing above. The horizontal up arrow leaves the shared row
    // open.
    if ( vertical || !isUp ) {
      tr.renderEndTag( buffer );
    }
  }




  /**
   * Draws one blank page-up or page-down row. Nothing is drawn when blankSize is 0 or less.
   */
  private void drawVerticalArea( StringBuffer buffer, boolean isUp, int blankSize ) {

    if ( blankSize > 0 ) {

      HTMLElement tr = this.getScrollbarTR();
      HTMLElement td = ( isUp ? this.getPageUpArea() : this.getPageDownArea() );

      // Appending "00" turns the cell count into a percentage, so blankSize 3 gives "height:300%".
      td.appendStyle( "height:" + blankSize + "00%" );
      td.appendStyle( "cursor:default" );

      tr.render( buffer );
      td.render( buffer );

      // There is one non-breaking space and line break per cell, which gives the cell a real
      // height to match its share of the bar.
      for ( int j = 0; j < blankSize; j++ ) {

        buffer.append( RENDER_EMPTY_BAR_SPACE + "<br>" );
      }

      td.renderEndTag( buffer );
      tr.renderEndTag( buffer );
    }
  }




  /**
   * This draws a single cell spanning blankSize columns inside the row opened by the left arrow.
   * It opens no TR of its own.
   */
  private void drawHorizontalArea( StringBuffer buffer, boolean isLeft, int blankSize ) {

    if ( blankSize > 0 ) {
    
      HTMLElement td = ( isLeft ? this.getPageUpArea() : this.getPageDownArea() );

      // The colspan and the width in ex both equal the cell count, so a blankSize of 4 spans 4
      // columns and is about 4 characters wide.
      td.setAttribute( "colspan", String.valueOf( blankSize ) );
      td.appendStyle( "width:" + blankSize + "ex" );        // width in chars
      td.appendStyle( "cursor:default" );
      
      td.render( buffer );
      buffer.append( RENDER_EMPTY_BAR_SPACE );
      td.renderEndTag( buffer );
    }
  }



  /**
   * Here barSize is the slider length in cells, not the field of the same name. The vertical
   * layout wraps the slider in its own row, and the horizontal layout adds a spanning cell to the
   * shared row.
   */
  private void drawSliderButton( StringBuffer buffer, int barSize ) {

    HTMLElement tr = this.getScrollbarTR();
    HTMLElement tdSliderButton = this.getSliderButton();

    if ( this.isVertical() ) {
      // A slider of 2 cells gives "height:200%", using the same digit-append scheme as the blank
      // areas.
      tdSliderButton.appendStyle( "height:" + barSize + "00%" );
      tdSliderButton.appendStyle( "cursor:default" );
      tr.render( buffer );
    }
    else {
      tdSliderButton.setAttribute( "colspan", String.valueOf( barSize ) );
      tdSliderButton.appendStyle( "width:" + barSize + "ex" );        // width in chars
      tdSliderButton.appendStyle( "cursor:default" );
    }
    
    tdSliderButton.render( buffer );
    
    // Vertical cells stack their spaces with line breaks, while horizontal cells run them together
    // along the row.
    String sliderSpace = RENDER_EMPTY_BAR_SPACE + ( this.isVertical() ? "<br>" : "" );

    for ( int j = 0; j < barSize; j++ ) {
      
      buffer.append( sliderSpace );
    }

    tdSliderButton.renderEndTag( buffer );

    // Only the vertical layout opened a row for the slider, so only the vertical layout closes one
    // here.
    if ( this.isVertical() ) {
      tr.renderEndTag( buffer );
    }
  }

}
