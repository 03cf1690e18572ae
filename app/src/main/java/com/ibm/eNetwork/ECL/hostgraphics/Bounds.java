/*
 * Holds a rectangle as inclusive upper-left and lower-right corners, with a stored width and
 * height that set and the single-coordinate setters recompute. Corner coordinates are kept as
 * given, with no ordering enforced, so isValid is how callers learn whether the corners describe a
 * non-empty area; toRectangle converts to AWT form using the stored sizes.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

public class Bounds
{

   private int ulx;
   private int uly;
   private int lrx;
   private int lry;
   private int width;
   private int height;

   /**
    *
    * Set the upper left and lower right x,y values
    *
    * @param ux upper left x value
    * @param uy upper left y value
    * @param lx lower right x value
    * @param ly lower right y value
    *
    */

   public void set(
                        int	ux	,
                        int	uy	,
                        int	lx	,
                        int	ly	)
   {
       ulx = ux;
       uly = uy;
       lrx = lx;
       lry = ly;
       // Both sizes depend on the corners, so both are recomputed only after all four corners are
       // assigned.
       reCalc();
   }

   public int 	getUpperLeftX()
   {
      return ulx;
   }

   public void 	setUpperLeftX(int ix)
   {
      ulx = ix;
      // Only the width depends on ulx, so the height is left as it was.
      calcWidth();
   }

   public int 	getUpperLeftY()
   {
      return uly;
   }

   public void 	setUpperLeftY(int iy)
   {
      uly = iy;
      calcHeight();
   }

   public int 	getLowerRightX()
   {
      return lrx;
   }

   public void 	setLowerRightX(int ix)
   {
      lrx = ix;
      calcWidth();
   }

   public int 	getLowerRightY()
   {
      return lry;
   }

   public void 	setLowerRightY(int iy)
   {
      lry = iy;
      calcHeight();
   }

   public void setUpperLeft(java.awt.Point p)
   {
   	ulx = p.x;
   	uly = p.y;
   }

   public void setLowerRight(java.awt.Point p)
   {
   	lrx = p.x;
   	lry = p.y;
   }

   public java.awt.Point getUpperLeft()
   {
   	return new java.awt.Point(ulx, uly);
   }

   public java.awt.Point getLowerRight()
   {
   	return new java.awt.Point(lrx, lry);
   }

   public int getWidth()
   {
   	return width;
   }

   public int getHeight()
   {
   	return height;
   }

   public java.awt.Rectangle toRectangle()
   {
   	return new java.awt.Rectangle(ulx, uly, width, height);
   }

   public boolean isValid()
   {
   	return (width > 0 && height > 0);
   }

   private void	reCalc()
   {
   	calcWidth();
   	calcHeight();
   }

   private	void	calcWidth()
   {
   	// Inclusive: ulx 2 and lrx 5 give width 4; equal coordinates give 1, and lrx below ulx gives 0
   	// or less, which isValid rejects.
   	width = lrx - ulx + 1;
   }

   private	void	calcHeight()
   {
   	height = lry - uly + 1;
   }

    public String toString()
    {
	return ("" + ulx + uly + lrx + lry);
    }
}
