/*
 * Converts character-cell coordinates to pixels by the ratio of the current area to the default
 * character size. resize recomputes both factors. Each calculate overload scales the fields of its
 * argument in place, rounds by adding 0.5 and truncating, and returns the same object.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Point;
import java.awt.Rectangle;

public class Transform  {

    private double transx;
    private double transy;

    private int _defaultCharWidth;
    private int _defaultCharHeight;

    public Transform(int w, int h, int defaultCharWidth, int defaultCharHeight){
 			_defaultCharWidth = defaultCharWidth;
	 		_defaultCharHeight = defaultCharHeight;

         // resize runs only after both default sizes are stored, because it divides by them.
         resize(w,h);
    }

    public void resize(int width, int height) {
    double width_ = width;
    double height_ = height;

    // For width 100 and char width 8, transx is 12.5.
    transx = width_ / (double)_defaultCharWidth;
    transy = height_ / (double)_defaultCharHeight;
  }

  public Point calculate(Point pt) {
    // With transx 12.5, x 3 becomes (int)(37.5 + 0.5) = 38. The cast truncates toward zero, so
    // this rounds to the nearest value only for non-negative results.
    pt.x = (int) ((pt.x * transx) + 0.5);
    pt.y = (int) ((pt.y * transy) + 0.5);
    return pt;
  }


    public Rectangle calculate(Rectangle rect) {

	rect.x = (int) (rect.x * transx + 0.5);
	rect.y = (int) (rect.y * transy + 0.5);
	// Width and height are rounded on their own, so the scaled x + width can differ by one from a
	// separately scaled right edge.
	rect.width = (int) (rect.width * transx + 0.5);
	rect.height = (int) (rect.height * transy + 0.5);

	return rect;
    }


    public Bounds calculate(Bounds bounds){

      bounds.setUpperLeftX((int)((bounds.getUpperLeftX()*transx)+0.5));
      bounds.setUpperLeftY((int)((bounds.getUpperLeftY()*transy)+0.5));
      bounds.setLowerRightX((int)((bounds.getLowerRightX()*transx)+0.5));
      bounds.setLowerRightY((int)((bounds.getLowerRightY()*transy)+0.5));

      return bounds;
    }

    public double getXTrans() {
	return transx;
    }

    public double getYTrans() {
	return transy;
    }

}
