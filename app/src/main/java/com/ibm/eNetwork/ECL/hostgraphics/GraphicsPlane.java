/*
 * Renders host graphics orders into an off-screen image created by the terminal's visual
 * component, mapping coordinates through the terminal's Transform whenever one is set. Callers
 * first set drawing state (color, mix mode, line type and width, fill symbol and pattern flags),
 * then issue strings, lines, fills, arcs, bitmaps or block copies, all of which draw into graphG.
 * Each drawing call also reports its extent to updateBounds, which widens the terminal's update
 * bounds to whole character cells. resize must run before any drawing, because it creates the
 * image and its Graphics.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.PixelGrabber;

public class GraphicsPlane {

  TerminalInterface terminal;
  Component visualComponent;
  /**
   * graphG is the current drawing target and realGraphics is the image's own Graphics; they differ
   * only between setTemporaryGraphics and restoreGraphics.
   */
  Graphics graphG, realGraphics;
  Image memImage;
  Image tImage;

  Dimension dim = new Dimension(0,0);
  Dimension charSize;
  Color currentColor;

  /**
   * -1 selects a solid line in drawLines; other values come from GraphUtil.getLinePatternIndex.
   */
  int linePatternIndex = -1;
  int lineWidth = 1;
  int currentColorIndex;
  int fillSymbol;
  int fillSymbolSet;
  /**
   * Values with special handling: 4 means XOR against the background, 5 suppresses drawing, and 1
   * makes fillArea OR its fill over the existing pixels.
   */
  int mixMode;

  boolean fillSolid;
  boolean fillPattern;
  /**
   * When set, drawLines, fillArea, drawImage, drawArc and fillArc return without drawing or
   * updating bounds.
   */
  boolean dont_draw = false;
  boolean xor_mixing = false;
  
  // 8x8 fill patterns indexed by fill symbol, one byte per pixel row
  static final byte[][] patterndata=
  {
    {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 
     (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff},

    {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xee, 
     (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xee},

    {(byte) 0xff, (byte) 0xbb, (byte) 0xff, (byte) 0xee, 
     (byte) 0xff, (byte) 0xbb, (byte) 0xff, (byte) 0xee},

    {(byte) 0x77, (byte) 0xdd, (byte) 0xbb, (byte) 0xee, 
     (byte) 0x77, (byte) 0xdd, (byte) 0xbb, (byte) 0xee},

    {(byte) 0xbb, (byte) 0xcc, (byte) 0x33, (byte) 0xee, 
     (byte) 0xbb, (byte) 0xcc, (byte) 0x33, (byte) 0xee},

    {(byte) 0x55, (byte) 0xaa, (byte) 0x55, (byte) 0xaa, 
     (byte) 0x55, (byte) 0xaa, (byte) 0x55, (byte) 0xaa},

    {(byte) 0x44, (byte) 0x33, (byte) 0xcc, (byte) 0x11, 
     (byte) 0x44, (byte) 0x33, (byte) 0xcc, (byte) 0x11},

    {(byte) 0x88, (byte) 0x22, (byte) 0x44, (byte) 0x11, 
     (byte) 0x88, (byte) 0x22, (byte) 0x44, (byte) 0x11},

    {(byte) 0x00, (byte) 0x44, (byte) 0x00, (byte) 0x11, 
     (byte) 0x00, (byte) 0x44, (byte) 0x00, (byte) 0x11},

    {(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 
     (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80},

    {(byte) 0xff, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
     (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00},
    
    {(byte) 0x01, (byte) 0x02, (byte) 0x04, (byte) 0x08, 
     (byte) 0x10, (byte) 0x20, (byte) 0x40, (byte) 0x80},
    
    {(byte) 0x03, (byte) 0x0c, (byte) 0x30, (byte) 0xc0, 
     (byte) 0x03, (byte) 0x0c, (byte) 0x30, (byte) 0xc0},

    {(byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10,
     (byte) 0x08, (byte) 0x04, (byte) 0x02, (byte) 0x01},
     
    {(byte) 0xc0, (byte) 0x30, (byte) 0x0c, (byte) 0x03,
     (byte) 0xc0, (byte) 0x30, (byte) 0x0c, (byte) 0x03},
     
    // no fill (all 0's)
    {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
     (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00},
     
    {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
     (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff},
     
  };
  
  public GraphicsPlane(TerminalInterface terminal) {
    super();

    this.terminal = terminal;
    visualComponent = terminal.getVisualComponent();
  }

  public void resize(Dimension newsize) {
    resize(newsize, false);
  }

  /**
   * Each call builds a new image and disposes the previous Graphics, so any temporary Graphics is
   * dropped and graphG points at the new image. The stored color index is applied again to the new
   * Graphics. With copyOld the old contents are stretched to the new size; otherwise the plane is
   * cleared.
   */
  public void resize(Dimension newsize, boolean copyOld) {
    Image oldImage = memImage;
    dim.width = newsize.width;
    dim.height = newsize.height;

    memImage = visualComponent.createImage(dim.width,dim.height);

    if (realGraphics != null)
      realGraphics.dispose();

    graphG = memImage.getGraphics();
    realGraphics = graphG;
    graphG.setClip(0,0,dim.width,dim.height);

    charSize = terminal.getCharSize();
    setGraphColor(currentColorIndex);

    if (copyOld) {
      if (oldImage != null) {
        Image tmpImage = oldImage.getScaledInstance(dim.width, dim.height, Image.SCALE_FAST);
        graphG.drawImage(tmpImage,0,0,visualComponent);
      }
    } else {
      clear();
    }
  }
  
  public Component getVisualComponent() { return visualComponent; }
  
  public Transform getTransform() { return terminal.getTransform(); }

  /**
   * Paint mode is forced so the background fill replaces pixels instead of XORing them, and XOR
   * mode is restored afterwards if it was active. The fill covers the terminal's screen extent
   * rather than dim.
   */
  public void clear() {
    graphG.setPaintMode();
    graphG.setColor(visualComponent.getBackground());

    Dimension d = terminal.getScreenExtent();
    graphG.fillRect(0,0,d.width, d.height);
    graphG.setColor(currentColor);
    if (xor_mixing)
      graphG.setXORMode(visualComponent.getBackground());
  }

  public Image getImage() { return memImage; }

  public Graphics getGraphics() { return realGraphics; }

  /**
   * Drawing calls go to g until restoreGraphics, while getGraphics still returns the image's
   * Graphics.
   */
  public void setTemporaryGraphics(Graphics g) {
    graphG = g;
  }

  public void restoreGraphics() {
    graphG = realGraphics;
  }
  
  /**
   * -2 and -1 select palette entries 8 and 7. Index 0 fetches palette color 0 but stores 4 as the
   * current index, which drawString and bitmaps then use. dont_draw is recomputed because XOR with
   * a color equal to the XOR background leaves pixels unchanged.
   */
  public void setGraphColor(int index) {
    Color c;
    switch(index) {
      case -2:
        c = terminal.getGraphicsColor(8);
        currentColorIndex = 8;
        break;
	
      case -1:
        c = terminal.getGraphicsColor(7);
        currentColorIndex = 7;
        break;
	
      default:
        c = terminal.getGraphicsColor(index);
        currentColorIndex = (index == 0) ? 4 :index;
        break;
    }
    graphG.setColor(c);
    currentColor = c;
    dont_draw = ((c.equals(visualComponent.getBackground())) && xor_mixing)
                || (mixMode == 5);
  }
  
  /**
   * A null color is ignored. Unlike the index overload, this leaves currentColorIndex and the
   * mix-5 check untouched.
   */
  public void setGraphColor(Color color) {
    if (color != null) {
      graphG.setColor(color);
      
      currentColor = color;
      dont_draw = (color.equals(visualComponent.getBackground())) && xor_mixing;
    }
  }
  
  public void setLineType(int type) {
    linePatternIndex = GraphUtil.getLinePatternIndex(type);
  }

  public void setLineWidth(int width) {
    lineWidth = width;
  }

  public void setPatternSym(int sym, int ss) {
    fillSymbol = sym;
    fillSymbolSet = ss;
  }

  /**
   * Mode 4 relies on currentColor, so a color must already be set (resize sets one). Any mode
   * other than 4 clears XOR and returns to paint mode.
   */
  public void setForegroundMix(int mix) {
    xor_mixing = false;
    mixMode = mix;

    if (mix != 4) {
      graphG.setPaintMode();
      dont_draw = (mix == 5);
	}
    else {
      graphG.setXORMode(visualComponent.getBackground());
      xor_mixing = true;
      dont_draw = (currentColor.equals(visualComponent.getBackground()));
    }
  }
  
  /**
   * Directions 0 and 1 with no box draw the whole run in one call along the baseline. Other cases
   * step one symbol, symset chars wide, at a time. Both paths modify the caller's Point p in
   * place.
   */
  public void drawString(char[] d, int offs, int len,
			 Point p, Dimension b, int direction,
			 Point shear, int symset) {

    if (((direction == 0) ||
	 (direction == 1)) 
	&& (b == null)) {

      // draw along the baseline

      Transform xform = terminal.getTransform();
      if (xform != null)
        xform.calculate(p);

      terminal.drawChars(graphG, d, offs, len, p, currentColorIndex, symset);
      updateBounds(p.x, p.y - charSize.height);
      updateBounds(p.x + (len * charSize.width), p.y);
      return;
    } else {
 
      // The symbol cell is the box width, or the character width, multiplied by symset. For
      // example, an 8-pixel character with symset 2 gives a 16-pixel cell.
      Dimension canvas = new Dimension(charSize.width, charSize.height);
      if (b != null) {
	canvas.width = b.width * symset;
	canvas.height = b.height;
      } else {
	canvas.width *= symset;
      }

      // Directions 2 and 3 move the start back by one cell before the first symbol is drawn.
      switch (direction) {
	case 2:
	    p.y += canvas.height;
	    break;

	case 3:
	    p.x -= canvas.width;
	    break;
	}

      Transform xform = terminal.getTransform();
      if (xform != null) {
	Rectangle stringCanvas = new Rectangle(p.x, p.y, canvas.width, canvas.height);
	xform.calculate(stringCanvas);
	p.x = stringCanvas.x;
	p.y = stringCanvas.y;
	canvas.width = stringCanvas.width;
	canvas.height = stringCanvas.height;
      }

      // The cell is widened by the shear ratio. For example, shear (1,2) turns a width of 10 into
      // 10 + 10*1/2 = 15.
      if (shear.y != 0)
	canvas.width = (int)(canvas.width + (double)canvas.width * ((double)shear.x / shear.y));

      if (shear.x != 0)
	canvas.height = (int)(canvas.height + (double)canvas.height * ((double)shear.y / shear.x));
        
      int incr = 0;
      while (incr < len) { // one symbol of symset chars per step

	terminal.drawChars(graphG, d, offs + incr, symset, p, currentColorIndex, symset);
	updateBounds(p.x, p.y - canvas.height);
	updateBounds(p.x + canvas.width, p.y);

	switch (direction) {
	  case 0:
	  case 1:
	    p.x += canvas.width;
	    break;

	  case 2:
	    p.y += canvas.height;
	    break;

	  case 3:
	    p.x -= canvas.width;
	    break;

	  case 4:
	    p.y -= canvas.height;
	    break;
	  }

	incr += symset;
      }
    }
  }

  /**
   * Wraps two points as a two-vertex polyline so it shares drawLines' transform, bounds and
   * dont_draw handling.
   */
  public void drawLine(Point start, Point end) {
    int x[] = new int[2];
    int y[] = new int[2];

    x[0] = start.x;
    x[1] = end.x;
    y[0] = start.y;
    y[1] = end.y;
    drawLines(x, y, 2);
  }
  
  /**
   * The caller's x and y arrays are overwritten with transformed coordinates. The dirty region is
   * taken from the bounding box of the transformed points.
   */
  public void drawLines(int x[], int y[], int num) {
    int i;

    if (dont_draw)
      return;

    Point tp = new Point(0,0); 

    // transform all the points
    for (i=0; i < num; i++) {
      Transform xform = terminal.getTransform();
      if (xform != null) {
        tp.x = x[i];
        tp.y = y[i];
        xform.calculate(tp);
        x[i] = tp.x;
        y[i] = tp.y;
      }
    }

    Polygon poly = new Polygon(x, y, num);
    Rectangle bbox = poly.getBounds();
    
    updateBounds(bbox.x, bbox.y);
    updateBounds(bbox.x + bbox.width, bbox.y + bbox.height);
    
    // Thin patterned lines are drawn segment by segment as dotted lines, and thin solid lines as
    // one polyline.
    if ((lineWidth < 2) && (linePatternIndex != -1)) {
      for (i=0; i < num-1; i++)
        GraphUtil.drawDottedLine(graphG, x[i], y[i], x[i+1], y[i+1], linePatternIndex);
    } else {
      if ((lineWidth < 2) && (linePatternIndex == -1)) {
        graphG.drawPolyline(x, y, num);
      } else {
        // Only widths of 2 or more reach this point; each segment goes through GraphUtil.drawLine
        // with 2 and the pattern index.
        if (num == 2) { // trivial case to make the drawing code easier
            if (lineWidth > 1)
              GraphUtil.drawLine(graphG, x[0], y[0], x[1], y[1], 2, linePatternIndex);
            else // draw a solid line because lineWidth < 2
                if (linePatternIndex == -1)
                    graphG.drawLine(x[0], y[0], x[1], y[1]);              
                else
                    GraphUtil.drawDottedLine(graphG, x[0], y[0], x[1], y[1], linePatternIndex);                 
        } else
            for (i=0; i < num-1; i++)
                if (lineWidth > 1)
                    GraphUtil.drawLine(graphG, x[i], y[i], x[i+1], y[i+1], 2, linePatternIndex);
                else
                    if (linePatternIndex == -1)
                        graphG.drawLine(x[i], y[i], x[i+1], y[i+1]);
                    else
                        GraphUtil.drawDottedLine(graphG, x[i], y[i], x[i+1], y[i+1], linePatternIndex);
      }
    }
  }

  public void drawRectangle(Rectangle r) {
    drawRectangle(r.x, r.y, r.width, r.height);
  }

  /**
   * The right and bottom edges are inclusive. For x=10 and w=5 the outline runs from 10 to 14, and
   * point 4 repeats point 0 to close it.
   */
  public void drawRectangle(int x, int y, int w, int h) {
    int xpts[] = new int[5]; // closed outline, 5th point repeats the first
    int ypts[] = new int[5];
    xpts[4] = xpts[3] = xpts[0] = x;
    xpts[1] = xpts[2] = (x + w) - 1;
    ypts[4] = ypts[1] = ypts[0] = y;
    ypts[2] = ypts[3] = (y + h) - 1;
    drawLines(xpts, ypts, 5);
  }

  /**
   * Symbol 15 turns off both filling and patterning. Symbols 0 and 16 give a solid fill, and any
   * other symbol gives a patterned, non-solid fill.
   */
  public void setPatternON() {

    if (fillSymbol == 0xf) { // no fill
      fillPattern = false;
      fillSolid = false;
    }
    else if (fillSymbol == 0) {
      fillSolid = true;
      fillPattern = true;
    }
    else if (fillSymbol == 16) {
      fillSolid = true;
      fillPattern = true;
    }
    else {
      fillSolid = false;
      fillPattern = true;
    }
  }

  public void setPatternOFF() {
    fillSolid = true;
    fillPattern = true;
  }

  /**
   * Transforms the caller's point arrays in place and adds each point to the update bounds. A
   * plain solid polygon fill is used only when fillSolid is set, fillMode is 1 and the mix is not
   * 1. With fillMode 1 and no pattern, only the outline is drawn. Every other case scan-converts
   * through FillArea into an image.
   */
  public void fillArea(int x[], int y[], int n, int fillRule[], int fillMode) throws EmulusDataStreamException {
    if (dont_draw)
      return;
      
    Polygon poly;
    Point tp = new Point(0,0);     

    for (int i=0; i < n; i++) {
      Transform xform = terminal.getTransform();
      if (xform != null) {
        tp.x = x[i];
        tp.y = y[i];
        xform.calculate(tp);
        x[i] = tp.x;
        y[i] = tp.y;
      }
      updateBounds(x[i], y[i]);
    }

    if ((fillSolid) && (mixMode != 1) && (fillMode == 1)) {    
      poly = new Polygon(x, y, n);
      graphG.fillPolygon(poly);
    } else {
      if ((!fillPattern) && (fillMode == 1)) {
        System.out.println("blah");
        poly = new Polygon(x, y, n);
        graphG.drawPolygon(poly);
      } else {
        FillArea fa = new FillArea(x, y, fillRule, fillMode, currentColor);

        if (fillPattern) {
          // Symbols 0 to 16 use the built-in 8x8 rows. Other symbols use a bitmap from the program
          // symbol manager, colored with currentColorIndex. A lookup failure is printed and the
          // fill goes ahead without that pattern.
          if ((fillSymbol >= 0) && (fillSymbol <= 16))   // is 8x8 symbol
            fa.set8x8Pattern(patterndata[fillSymbol]);
          else {
            try {
              BitImage bits = terminal.getProgramSymbolManager().getBitImage(fillSymbolSet, fillSymbol);
              if (bits != null)
                fa.setRGBPattern(bits.getImageData(currentColorIndex),
				 bits.getSize().width, bits.getSize().height);
            } catch (Exception ss) {
              System.out.println("Invalid fill symbol: " + ss.getMessage());
            }
          }
        }

      Rectangle fillBounds = fa.getBounds();
      // OR mixing grabs the existing pixels under the fill from memImage so FillArea can combine
      // with them. This is done only for regions at least 5x5 with an area of 100 or more, so 5x20
      // qualifies and 8x8 (area 64) does not.
      if ((mixMode == 1) 
	  && (fillBounds.width >= 5 && fillBounds.height >= 5) // check image size
	  && (fillBounds.width * fillBounds.height >= 100)) {

        int pixels[] = new int[fillBounds.width * fillBounds.height];
        PixelGrabber grabber = new PixelGrabber(memImage, fillBounds.x, fillBounds.y,
              						fillBounds.width, fillBounds.height,
							pixels, 0, fillBounds.width);
        try {
	  grabber.grabPixels();
	} catch (InterruptedException ignore) {}

        fa.setSourceImage(pixels);
        fa.setFillModeOR();
      }

      fa.scanConvert();

      // The scan-converted image must be fully loaded before it is drawn at the fill bounds'
      // origin.
      Util.waitForImage(fa.getImage(), visualComponent);

      graphG.drawImage(fa.getImage(), fillBounds.x, fillBounds.y, visualComponent);
    }
    }
  }

  /**
   * Checks only the first four segments of a five-point path: a segment with equal x counts as
   * vertical, otherwise one with equal y counts as horizontal. The output of drawRectangle gives
   * two of each and returns true; closure is not checked.
   */
  public boolean isRectangle(int x[], int y[], int n) {
    boolean retval = false;
    
    if (n == 5) {
      
      // retval = true if two sides are vertical and two horizontal
      int nVert = 0, nHor = 0;

      for (int i=0; i<4; i++) {
	if (x[i] == x[i+1])        nVert++; // line is vertical
	else if (y[i] == y[i+1])   nHor++;  // line is horizontal
      }

      retval = ((nVert == 2) && (nHor == 2));
    }
    return retval;
  }
  
  /**
   * The bitmap is rendered at the transformed size in the current color index.
   */
  public void drawImage(BitImage bits, int x, int y, int w, int h) {
    if (dont_draw)
      return;
    
    Transform xform = terminal.getTransform();
    if (xform != null) {
      Rectangle cell = new Rectangle(x, y, w, h);
      xform.calculate(cell);
      x = cell.x;
      y = cell.y;
      w = cell.width;
      h = cell.height;
    }
    
    Image tImage = bits.getImage(w, h, currentColorIndex);

    updateBounds(x, y);
    updateBounds(x + w, y + h);

    graphG.drawImage(tImage, x, y, visualComponent);
  }
  
  /**
   * e is an end angle, so the sweep is e - s. For example, s=30 and e=120 draws a 90-degree arc.
   */
  public void drawArc(int x, int y, int w, int h, int s, int e) {
    if (dont_draw)
      return;
       
    Transform xform = terminal.getTransform();
    if (xform != null) {
      Rectangle cell = new Rectangle(x, y, w, h);
      xform.calculate(cell);
      x = cell.x;
      y = cell.y;
      w = cell.width;
      h = cell.height;
    }
    
    updateBounds(x, y);
    updateBounds(x + w, y + h);
    graphG.drawArc(x, y, w, h, s, e - s);
  }
  
  public void fillArc(int x, int y, int w, int h, int s, int e) {

    if (dont_draw)
      return;
          
    Transform xform = terminal.getTransform();
    if (xform != null) {
      Rectangle cell = new Rectangle(x, y, w, h);
      xform.calculate(cell);
      x = cell.x;
      y = cell.y;
      w = cell.width;
      h = cell.height;
     }

    updateBounds(x, y);
    updateBounds(x + w, y + h);
    graphG.fillArc(x, y, w, h, s, e - s);
  }
  
  /**
   * The source origin and the destination rectangle are transformed separately, and the
   * transformed w and h are used for both extents, so the copy is 1:1. The copy goes to g, not
   * graphG.
   */
  public void pixelBLT(Image img, int sx, int sy, Graphics g, int dx, int dy, int w, int h) {

    Transform xform = terminal.getTransform();
    if (xform != null) {
      Point point = new Point(sx, sy);
      xform.calculate(point);

      sx = point.x;
      sy = point.y;
 
      Rectangle cell = new Rectangle(dx, dy, w, h);
      xform.calculate(cell);
      
      dx = cell.x;
      dy = cell.y;
      w = cell.width;
      h = cell.height;
    }
    
    g.drawImage(img, dx, dy, dx + w,dy +h, sx, sy, sx + w, sy + h, visualComponent);
    
    updateBounds(dx, dy);
    updateBounds(dx + w, dy + h);
  }
   
  /**
   * Snaps the point to its character cell and widens the terminal's shared bounds to cover that
   * whole cell. The lower-right corner is inclusive, hence the -1. Invalid bounds are first set to
   * exactly that one cell.
   */
  public void updateBounds(int x, int y) {
    
    Bounds bounds = terminal.getUpdateBounds();
     
    int row = terminal.yToRow(y);
    int rowY = terminal.rowToY(row);
    
    int column = terminal.xToColumn(x);
    int columnX = terminal.columnToX(column);
    
    if (!bounds.isValid()) {
      bounds.set(columnX, rowY, columnX + charSize.width - 1, rowY + charSize.height - 1);
    } else {
      bounds.setUpperLeftY(Math.min(bounds.getUpperLeftY(), rowY));
      bounds.setLowerRightY(Math.max(bounds.getLowerRightY(), rowY + charSize.height - 1));
      
      bounds.setUpperLeftX(Math.min(bounds.getUpperLeftX(), columnX));
      bounds.setLowerRightX(Math.max(bounds.getLowerRightX(), columnX + charSize.width - 1));
    }
  }
}
