/*
 * Rasterizes a filled polygon of one or more closed contours into an ARGB pixel buffer the size of
 * its bounding box, using an even-odd scanline fill. The constructor finds the bounds, allocates
 * the buffer and builds a sorted table of non-horizontal edges, shifting the caller's coordinate
 * arrays so the box's top-left becomes 0,0. The setters for pattern, OR mode or source buffer go
 * before scanConvert, which fills the buffer; getImage then wraps it as an AWT image.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

public class FillArea
{
  int numEdges;
  
  Edge[] globalET;
    
  // bounding box
  int ymin, ymax, xmin, xmax, width, height;
    
  boolean solidFill = true;
   
  boolean fillModeOR = false;
    
  int fillColor = -1;  // opaque white
    
  int[] pixelPattern;
    
  int patternWidth=8;
  int patternHeight=8;

  int[] memImage;
    
  public FillArea(int[] xPoints, int[] yPoints, int[] nconts, int ncont, Color c)
  {
    fillColor = c.getRGB();
    int totalPoints = calculateBounds(xPoints, yPoints, nconts, ncont);
    // Each point starts at most one edge, counting each contour's closing edge, so this leaves
    // room for every edge.
    globalET = new Edge[totalPoints+ncont];
    memImage = new int [width * height];
    initializeGlobalEdgeTable(xPoints, yPoints, nconts, ncont);
  }

  public void dispose()
  {
    pixelPattern = null;
    globalET = null;
    memImage = null;
  }
   
  public Rectangle getBounds()
  {
    return new Rectangle(xmin, ymin, width, height);
  }

  public void setFillModeOR()
  {
    fillModeOR = true;
  }

  public void setSourceImage(int[] imagemem)
  {
    memImage = imagemem;
  }
    
  public Image getImage()
  {
    Image img;
    MemoryImageSource src = new MemoryImageSource(width, height, memImage, 0, width);
    src.setAnimated(false);
    img = Toolkit.getDefaultToolkit().createImage(src);
    return img;
  }

  public void set8x8Pattern( byte[] pat)
  {
    solidFill = false;
    patternHeight = 8;
    patternWidth = 8;
    pixelPattern = new int [patternWidth * patternHeight];
    for(int i=0; i<patternWidth;i++)
      {
	for(int j=0; j<patternHeight;j++)
	  {
	    // Bit 7-i of byte j sets column i of row j, so the high bit is the leftmost pixel; a clear
	    // bit gives 0, a fully transparent ARGB value.
	    pixelPattern[i + (j*patternHeight)] = (((pat[j]>>(7-i)) & 01) == 1) ? fillColor : 0;
	  }
      }
  }

  public void setRGBPattern(int[] pixels, int w, int h)
  {
    // A zero dimension leaves the fill solid and the pattern unchanged, which also keeps the
    // modulo in scanConvert from dividing by zero.
    if((w == 0)||(h == 0))
      return;
    solidFill = false;
    patternWidth = w;
    patternHeight = h;
    pixelPattern = pixels;
  }

  private int calculateBounds(int[] xPoints, int[] yPoints, int[] nconts, int ncont)
  {
    int currHolePosition = 0;
    ymin = yPoints[0];
    ymax = yPoints[0];
    xmin = xPoints[0];
    xmax = xPoints[0];

    for(int i =0; i<ncont; i++)
      {
	for(int j=0; j<nconts[i]; j++)
	  {
	    ymin = Math.min(ymin,yPoints[currHolePosition]);
	    ymax = Math.max(ymax,yPoints[currHolePosition]);

	    xmax = Math.max(xmax,xPoints[currHolePosition]);
	    xmin = Math.min(xmin,xPoints[currHolePosition++]);
	  }
      }
    // Bounds are inclusive: x values 3 through 7 give width 5.
    width = xmax-xmin+1;
    height = ymax-ymin+1;
    return currHolePosition;
  }

  private void initializeGlobalEdgeTable(int[] xPoints, int[] yPoints, int[] nconts, int ncont)
  {
    int offset = 0;
    int p;
    numEdges = 0;

    for(int i=0; i<ncont;i++)
      {
	for(int j=0; j<nconts[i]; j++)
	  {
	    // Shift x,y so that origin is 0,0; the following point is not shifted yet
	    p = offset+j;
	    // This writes into the caller's arrays, so after construction they hold box-relative
	    // coordinates.
	    xPoints[p] -= xmin;
	    yPoints[p] -= ymin;
	    // Populate global edge table for the polygon
	    if(j == (nconts[i]-1))
	      {
		// Closing edge back to the contour's first point, which is already shifted; like the
		// others it is skipped when horizontal.
		if(((xPoints[p] != xPoints[offset])||(yPoints[p] != yPoints[offset]))&&
		   (yPoints[p] != yPoints[offset]))
		  globalET[numEdges++] = new Edge(xPoints[p],yPoints[p],xPoints[offset],yPoints[offset]);
	      }
	    else
	      {
		// Point p+1 is not shifted yet, hence the explicit subtraction; an edge with equal y at
		// both ends crosses no scanline and is left out.
		if(yPoints[p] != yPoints[p+1]-ymin)
		  {
		    globalET[numEdges++] = new Edge(xPoints[p],yPoints[p],xPoints[p+1]-xmin,yPoints[p+1]-ymin);
		  }
	      }
	  }
	offset += nconts[i];
      }
    Edge.quicksort(globalET,numEdges);
  }

  public void scanConvert()
  {
    int eCount, patternRow;
    int currentPos;
    boolean parity;
    
    Edge[] currentET = new Edge[numEdges];
    
    for (int y=0; y<height; y++)
      {
	eCount = 0;
	// Start of this row in the pattern, so the pattern tiles from the box's top-left corner.
	patternRow = (y%patternHeight)*patternWidth;
	for(int i=0; i<numEdges; i++)
	  {
	    // Half-open range: an edge is active from its ymin up to but not including its ymax.
	    if((y >= globalET[i].ymin)&&(y < globalET[i].ymax))
	      currentET[eCount++] = globalET[i];
	  }
	if(eCount != 0)
	  {
	    Edge.quicksort(currentET, eCount);
	    parity = false;
	    // Even-odd rule: after sorting, edges pair up and the span from the first to the second
	    // edge of each pair is filled, both ends inclusive.
	    for (int i=0; i < (eCount-1); i++)
	      { 
		parity = !parity;
		if (parity)
		  {
		    currentPos = (y*width)+currentET[i].xi;
		    if (fillModeOR) {
		      if (solidFill)
			{
			  for (int j=currentET[i].xi; j<=currentET[i+1].xi; j++)
			    memImage[currentPos++] |= fillColor;
			} else {
			  for (int j=currentET[i].xi; j<=currentET[i+1].xi; j++)
			    memImage[currentPos++] |= pixelPattern[(j%patternWidth) + patternRow];
			}
		    } else {
		      if (solidFill)
			{
			  for (int j=currentET[i].xi; j<=currentET[i+1].xi; j++)
			    memImage[currentPos++] = fillColor;
			} else {
			  for (int j=currentET[i].xi; j<=currentET[i+1].xi; j++)
			    memImage[currentPos++] = pixelPattern[(j%patternWidth) + patternRow];
			}
		    }
		  }
	      }
	    // Each active edge gets edgeScan once the row is filled, before the next row's active
	    // edges are gathered.
	    for (int i=0; i<eCount; i++)
	      currentET[i].edgeScan();
	  }
      }
  }
}
