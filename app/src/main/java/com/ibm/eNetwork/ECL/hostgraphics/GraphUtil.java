/*
 * Draws lines for the host graphics code: thick lines built from parallel one-pixel lines, and
 * patterned lines plotted pixel by pixel from run-length dash tables. getLinePatternIndex turns a
 * host line-style code into a linePatterns index, or -1 for solid, in the form drawLine accepts.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Graphics;

/**
 * This class contains useful functions for drawing polygons, lines, and other shapes.
 */
public class GraphUtil implements DS3179G
{
  /**
   * Run lengths in pixels: even entries are painted, odd entries are gaps, and the row repeats.
   */
  static final byte[][] linePatterns = new byte[][]
  {
    {1,1},  // "."
    {4,3},  // "___  "
    {4,1,2,1},  // "__._"
    {2,1,2,3},  // ".__"
    {8,6},  // "______  "
    {6,2,2,2,2,2},  // "______..."
    {0,0}  // blank line does not paint
  };

  public static int getLinePatternIndex(int emulusLinePattern)
  {
    // Codes 0, 7 and any unlisted code give -1, a solid line; 8 selects the empty pattern.
    int patternIndex = -1;  // default is solid line
    switch (emulusLinePattern)
    {
      case 0:
      case 7:
        patternIndex = -1;
        break;

      case 1:
        patternIndex = 0;
        break;

      case 2:
        patternIndex = 1;
        break;

      case 3:
        patternIndex = 2;
        break;

      case 4:
        patternIndex = 3;
        break;

      case 5:
        patternIndex = 4;
        break;

      case 6:
        patternIndex = 5;
        break;

      case 8:
        patternIndex = 6;
        break;
    }
    return patternIndex;
  }

  public static void drawDottedLine(Graphics g, int x1, int y1, int x2, int y2, int pattern)
  {
    drawDottedLine(g, x1, y1, x2, y2, pattern, 0);
  }

  public static int drawDottedLine(Graphics g, int x1, int y1, int x2, int y2, int pattern, int ret)
  {
    // The empty pattern draws nothing and returns a fresh state.
    if (pattern == 6) return 0;

    // ret carries dash state across calls: the low byte is the current run entry, the higher bits
    // the pixels already used in it; 0 starts fresh.
    int patternType = ret & 0x00ff;
    int currPosition = ret >> 8;

    byte[] linePattern = linePatterns[pattern];
    int dotSize = 1;
    float fx = x2-x1;
    float fy = y2-y1;

    int width;
    if (fx > 0) width = (int)fx; else width = (int)-fx;
    int height;
    if (fy > 0) height = (int)fy; else height = (int)-fy;

    // Lines wider than tall step along x; otherwise along y, where height is at least width, so fy
    // is nonzero; a zero-width line takes the vertical branch.
    if (width > 0)
    {
      if (width > height)
      {
        // Pixels run from the smaller coordinate upward, so the dash phase starts at that end
        // whatever the argument order.
        int mi = Math.min(x1,x2);
        int ma = Math.max(x1,x2);

        float slope = fy/fx;

        int px, py;
        for (int i=mi; i<=ma; ++i)
        {
          // even pattern entries are painted, odd ones are gaps
          if (patternType%2 == 0)
          {
            py = (int)(y1+slope*(i-x1));
            g.drawLine(i,py,i,py);
          }
          ++currPosition;
          if (currPosition == linePattern[patternType])
          {
            currPosition = 0;
            ++patternType;
            if (patternType == linePattern.length)
            {
              patternType = 0;
              currPosition = 0;
            }
          }
        }
      }
      else
      {
        int mi = Math.min(y1,y2);
        int ma = Math.max(y1,y2);

        float slope = fx/fy;

        int px, py;
        for (int i=mi; i<=ma; ++i)
        {
          if (patternType%2 == 0)
          {
            px = (int)(x1+slope*(i-y1));
            g.drawLine(px,i,px,i);
          }
          ++currPosition;
          if (currPosition == linePattern[patternType])
          {
            currPosition = 0;
            ++patternType;
            if (patternType == linePattern.length)
            {
              patternType = 0;
              currPosition = 0;
            }
          }
        }
      }
    }
    else
    {
      int i, px = x1;
      int mi = Math.min(y1,y2);
      int ma = Math.max(y1,y2);

      for (i=mi; i<=ma; ++i)
      {
        if (patternType%2 == 0)
        {
          g.drawLine(px,i,px,i);
        }
        ++currPosition;
        if (currPosition == linePattern[patternType])
        {
          currPosition = 0;
          ++patternType;
          if (patternType == linePattern.length)
          {
            patternType = 0;
            currPosition = 0;
          }
        }
      }
    }
    // Example with pattern 1, runs {4,3}, from ret 0: after five pixels the state is entry 1 with
    // one gap pixel used, returned as (1<<8)|1 = 257.
    return (currPosition<<8|patternType);
  }

  public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int w, int pattern)
  {
     double theta;
     double width = (double)w;
     double hf = width/2.0;
     double sf = x2 - x1;
     double cf = y2 - y1;

     // theta is the normal to the line; a vertical line uses pi, whose cosine is -1, so the passes
     // move along x.
     if (x1 == x2)
       theta = Math.PI;
     else
       theta = Math.atan(cf/sf) + Math.PI/2.0;
     double cosT = Math.cos(theta);
     double sinT = Math.sin(theta);

     // Start half the width back along the normal: for (0,5) to (10,5) with w 3, xOff is 0 and
     // yOff is 1, so passes land on y 4, 5 and 6.
     int xOff = (int)(hf*cosT);
     int xo1 = x1 - xOff;
     int xo2 = x2 - xOff;

     int yOff = (int)(hf*sinT);
     int yo1 = y1 - yOff;
     int yo2 = y2 - yOff;

     double t;
     for (int i=0; i<w; ++i)
     {
       t = (double)i;
       // Each dotted pass restarts the dash pattern from its beginning.
       if (pattern == -1)
         g.drawLine(xo1+(int)(t*cosT), yo1+(int)(t*sinT), xo2+(int)(t*cosT), yo2+(int)(t*sinT));
       else
         drawDottedLine(g, xo1+(int)(t*cosT), yo1+(int)(t*sinT), xo2+(int)(t*cosT), yo2+(int)(t*sinT), pattern);
       // For a slanted line, every pass but the last adds a copy one pixel to the right.
       if (i+1 < w && xo1 != xo2 && yo1 != yo2)
       {
          if (i+1 < w) 
          {
            if (pattern == -1)
              g.drawLine(xo1+1+(int)(t*cosT), yo1+(int)(t*sinT), xo2+1+(int)(t*cosT), yo2+(int)(t*sinT));
            else
              drawDottedLine(g, xo1+1+(int)(t*cosT), yo1+(int)(t*sinT), xo2+1+(int)(t*cosT), yo2+(int)(t*sinT), pattern);
          }
       }
     }
  }

  /**
   * Calculates the polygon points of an ellipse with parameters iP, iQ, iR, iS for the (xc,yc)
   * center and return them in px and py.
   * 
   * @param iP coef P
   * @param iQ coef Q
   * @param iR coef R
   * @param iS coef S
   * @param px array of x points
   * @param py array of y points
   * @param xc center x point
   * @param yc center y point
   */
  public static int getEllipse(double iP, double iQ, double iR, double iS,
                               int[] px, int[] py, int xc, int yc)
  {
    // A new Ellipse per call, since getPoints stores radius, center and octant points in instance
    // fields.
    return (new Ellipse(iP,iQ,iR,iS)).getPoints(px, py, xc, yc);
  }

}
