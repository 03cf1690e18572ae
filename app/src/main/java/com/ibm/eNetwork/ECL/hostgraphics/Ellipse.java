package com.ibm.eNetwork.ECL.hostgraphics;

/**
 * This class calculates the polygon points of an ellipse given by the coefficients P, Q, R and S.
 */

class Ellipse
{

  // cosine of 0 to 45 degrees in steps of one degree
  protected static final double cosTable [] = new double [] { 1.000000000,
    0.999847695,
    0.999390827,
    0.998629534,
    0.997564050,
    0.996194698,
    0.994521895,
    0.992546151,
    0.990268068,
    0.98768834,
    0.984807753,
    0.981627183,
    0.9781476,
    0.974370064,
    0.970295726,
    0.965925826,
    0.961261695,
    0.956304756,
    0.951056516,
    0.945518575,
    0.939692620,
    0.933580426,
    0.927183854,
    0.920504853,
    0.913545457,
    0.906307787,
    0.898794046,
    0.891006524,
    0.882947592,
    0.874619707,
    0.866025403,
    0.8571673,
    0.848048096,
    0.838670567,
    0.829037572,
    0.819152044,
    0.809016994,
    0.798635510,
    0.788010753,
    0.777145961,
    0.766044443,
    0.754709580,
    0.743144825,
    0.731353701,
    0.7193398,
    0.707106781 };

  // sine of 0 to 45 degrees in steps of one degree
  protected static final double sinTable [] = new double [] { 0.000000000,
    0.017452406,
    0.034899496,
    0.052335956,
    0.069756473,
    0.087155742,
    0.104528463,
    0.121869343,
    0.139173101,
    0.156434465,
    0.173648177,
    0.190808995,
    0.20791169,
    0.224951054,
    0.241921895,
    0.258819045,
    0.275637355,
    0.292371704,
    0.309016994,
    0.325568154,
    0.342020143,
    0.358367949,
    0.374606593,
    0.390731128,
    0.406736643,
    0.422618261,
    0.438371146,
    0.453990499,
    0.469471562,
    0.484809620,
    0.500000000,
    0.515038074,
    0.529919264,
    0.544639035,
    0.559192903,
    0.573576436,
    0.587785252,
    0.601815023,
    0.615661475,
    0.629320391,
    0.642787609,
    0.656059029,
    0.669130606,
    0.681998360,
    0.694658370,
    0.707106781 };

  /**
   * Unrounded coefficients, used by filletSegment to place each point.
   */
  protected double coefP, coefQ, coefR, coefS;

  protected int roundedCoefP, roundedCoefQ, roundedCoefR, roundedCoefS;

  protected double radius, centerX, centerY;

  /**
   * Nine sample points of one octant, filled by bres and mirrored by getPoints into all eight
   * octants.
   */
  protected double quadrantX [] = new double [9];

  protected double quadrantY [] = new double [9];

  /**
   * constructor for Ellipse with the specified coefficients.
   */
  public Ellipse(double P, double Q, double R, double S)
  {
    coefP = P; coefQ = Q; coefR = R; coefS = S;
    roundedCoefP = (int) Math.round(P);
    roundedCoefQ = (int) Math.round(Q);
    roundedCoefR = (int) Math.round(R);
    roundedCoefS = (int) Math.round(S);
  }

  /**
   * Calculates the polygon points of an ellipse with the rounded coefficients P, Q, R, S for the (xc,yc)
   * center and return them in px and py.
   * 
   * @param px array of x points
   * @param py array of y points
   * @param xc center x point
   * @param yc center y point
   * @return number of points
   */
  public int getPoints(int[] px, int[] py, int xc, int yc)
  {
    int p=0;
    // Radius bounds both conjugate half-axes, so each sample divided by it stays within the unit
    // circle before scaling by the coefficients.
    radius = Math.max(Math.abs(roundedCoefP)+Math.abs(roundedCoefS), Math.abs(roundedCoefR)+Math.abs(roundedCoefQ));
   
    centerX = xc;
    centerY = yc;

    // bres always returns 8, so each octant loop visits indices 0..8.
    int m = bres(radius);

    // Seed with the point at angle zero (P, S offset by the center) so a first point that equals
    // it is skipped.
    int x = roundedCoefP + xc;
    int y = roundedCoefS + yc;
    for (int j=0; j<=m; ++j)
    {
      filletSegment(px, py, p, quadrantX[j], quadrantY[j]);
      // Only advance when the rounded point differs from the last one kept, so consecutive
      // duplicates are dropped.
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    // Swapping x and y and walking j backwards mirrors the first octant about 45 degrees, keeping
    // the traversal in one direction.
    for (int j=m; j>=0; --j)
    {
      filletSegment(px, py, p, quadrantY[j], quadrantX[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=0; j<=m; ++j)
    {
      filletSegment(px, py, p, -quadrantY[j], quadrantX[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=m; j>=0; --j)
    {
      filletSegment(px, py, p, -quadrantX[j], quadrantY[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=0; j<=m; ++j)
    {
      filletSegment(px, py, p, -quadrantX[j], -quadrantY[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=m; j>=0; --j)
    {
      filletSegment(px, py, p, -quadrantY[j], -quadrantX[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=0; j<=m; ++j)
    {
      filletSegment(px, py, p, quadrantY[j], -quadrantX[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    for (int j=m; j>=0; --j)
    {
      filletSegment(px, py, p, quadrantX[j], -quadrantY[j]);
      if (x != px[p] || y != py[p])
        { x = px[p]; y = py[p]; ++p; }
    }

    // Close the polygon by repeating the first point; callers must size px and py for up to 8*9+1
    // points.
    px[p] = px[0]; py[p] = py[0]; ++p;
    return p;
  }

  /**
   * Calculates 9 points of the first octant, scaled by the radius, and returns the last index.
   */
  protected int bres(double radius)
  {
    // Sampling starts at 2 degrees in steps of 5, so index 8 reads entry 42, the last one used;
    // index k must stay below 46.
    for (int j=0, k=2; j<9; ++j, k+=5)
    {
      quadrantX[j] = radius*cosTable[k];
      quadrantY[j] = radius*sinTable[k];
    }
    return 8;
  }

  protected void filletSegment(int[] ptsX, int[] ptsY, int p, double nx, double ny)
  {
    ptsX[p] = (int)Math.round((coefP * nx)/radius+(coefR*ny)/radius+centerX);
    // Y is negated because screen y grows downwards while the ellipse is defined with y up.
    ptsY[p] = (int)Math.round((-((coefS * nx)/radius+(coefQ*ny)/radius))+centerY);
  }

  /**
   * Same as filletSegment but without the y flip, used when the points are already in screen
   * coordinates.
   */
  protected void filletSegment2(int[] ptsX, int[] ptsY, int p, double nx, double ny)
  {
    ptsX[p] = (int)Math.round((coefP * nx)/radius+(coefR*ny)/radius+centerX);
    ptsY[p] = (int)Math.round((((coefS * nx)/radius+(coefQ*ny)/radius))+centerY);
  }

}
