/*
 * Rounds the corners of a polyline: consecutive duplicate points are dropped, the first and last
 * points are kept, and each interior corner becomes a quarter of an ellipse tangent to both its
 * segments. The arcs reuse the inherited Ellipse octant table and coefficient fields, overwritten
 * for each corner.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

/**
 * This class computes rounded (fillet) points along a polyline.
 */

class FilletPts extends Ellipse
{

  public FilletPts()
  {
    super(0,0,0,0);
  }

  public int getPointsRequired(int polygonPoints)
  {
    // A fixed budget of 20 output points per input point, for sizing the output arrays.
    int fillet_points = 20 * polygonPoints;
    return fillet_points;
  }

  public int getFilletPoints(int[] ix, int[] iy, int n, int[] ox, int[] oy)
  {
    int xc,yc;
    int p=0;
    int q=0;
    int i,j;

    boolean duplicatePoint = false;
    for (i=0, j=1; j<n; ++i,++j)
    {
      if (ix[j] == ix[i] && iy[j] == iy[i])
      {
        duplicatePoint = true;
      }
    }
    // Repeats are collapsed into new arrays, so the caller's arrays stay untouched; for example
    // (1,1),(1,1),(2,3) becomes two points.
    if (duplicatePoint)
    {
      int[] ix1 = new int [n];
      int[] iy1 = new int [n];
      q=0;
      ix1[q] = ix[q];
      iy1[q] = iy[q];
      for (j=1; j<n; ++j)
      {
         if (ix[j] != ix1[q] || iy[j] != iy1[q])
         {
           ++q;
           ix1[q] = ix[j];
           iy1[q] = iy[j];
         }
      }
      n = ++q;
      ix = ix1;
      iy = iy1;
    }

    xc = ox[p] = ix[0];
    yc = oy[p] = iy[0];
    ++p;

    // A single point is written twice, giving a zero-length segment; two points pass through
    // unchanged.
    if (n == 1)
    {
      ox[p] = ox[0]; oy[p] = oy[0]; ++p;
      return p;
    }
    else if (n == 2)
    {
      ox[p] = ix[1]; oy[p] = iy[1]; ++p;
      return p;
    }
    int[] xt = new int [3];
    int[] yt = new int [3];

    q=0;
    xt[0] = ix[q]; yt[0] = iy[q]; ++q;
    --n;

    xt[1] = ix[q]; yt[1] = iy[q]; ++q;
    --n;

    while (true)
    {
      if (n == 0)
      {
        ox[p] = xt[1]; oy[p] = yt[1]; ++p;
        return p;
      }
      xt[2] = ix[q]; yt[2] = iy[q];
      // Except at the final point, the arc ends at the midpoint of the outgoing segment, where the
      // next corner's arc starts.
      if (n != 1) { xt[2] = (xt[2]+xt[1])/2; yt[2] = (yt[2]+yt[1])/2; }
      --n;

      // Center is the fourth corner of the parallelogram on start, corner and end; P,S point from
      // it to the start and R,Q to the end, so angle 0 maps to the start and 90 degrees to the
      // end. Example: start (0,10), corner (0,0), end (10,0) give center (10,10), P=Q=-10, R=S=0,
      // radius 10.
      centerX = xt[0]+xt[2]-xt[1];
      centerY = yt[0]+yt[2]-yt[1];
      coefP = xt[0]-centerX; coefQ = yt[2]-centerY;
      coefR = xt[2]-centerX; coefS = yt[0]-centerY;
   
      int sP = (int)coefP;
      int sQ = (int)coefQ;
      int sR = (int)coefR;
      int sS = (int)coefS;
   
      radius = Math.max(Math.abs(sP)+Math.abs(sS), Math.abs(sR)+Math.abs(sQ));
    
      if (radius == 0) return p;
    
      int m=bres(radius);
      for (j=0; j<=m; ++j)
      {
        filletSegment2(ox, oy, p, quadrantX[j], quadrantY[j]);
        if (xc != ox[p] || yc != oy[p])
          { xc = ox[p]; yc = oy[p]; ++p; }
      }
      for (j=m; j>=0; --j)
      {
        filletSegment2(ox, oy, p, quadrantY[j], quadrantX[j]);
        if (xc != ox[p] || yc != oy[p])
          { xc = ox[p]; yc = oy[p]; ++p; }
      }

      // The table's angles stop at 88 degrees, so the end point is added here unless rounding
      // already produced it.
      if (xc != xt[2] || yc != yt[2])
      {
          ox[p] = xt[2]; oy[p] = yt[2]; ++p;
      }

      if (n == 0) return p;

      xc = ox[p-1]; 
      yc = oy[p-1]; 

      // The arc's end becomes the next start, and the point that supplied the midpoint becomes the
      // next corner.
      xt[0] = xt[2]; yt[0] = yt[2];
      xt[1] = ix[q]; yt[1] = iy[q]; ++q;
    }
  }

}
