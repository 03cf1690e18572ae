package com.ibm.eNetwork.ECL.hostgraphics;

/*
 *
 * This class is used to sort the points for area-fill purposes
 *
 */

class Edge
{
    // X ENDPOINT
    public int xi;

    // Y ENDPOINT: ymin is associated with xi
    // and ymax is associated with the opposite endpoint.  This allows
    // for sorting on xi while still knowing which points are the
    // max and min y values.
    public int ymin;
    public int ymax;

    // INCREMENTOR TO NEXT PIXEL
    public int si;

    // DELTA Y VALUE
    public int dy;

    //****************************************************************************

    // DECISION VARIABLES

    public int r;                          // DECISION VARIABLE
    public int inc;                        // UPDATE INCREMENT FOR 'PELS'
    public int dec;                        // UPDATE DECREMENT FOR 'PELS'

    //****************************************************************************

    /*
    *   Constructor builds the edge between two points, ordered so that y0 <= y1
    */

    public Edge(int x0, int y0, int x1, int y1)
    {
        int dx; // X EXPANSE AND DIRECTION

        // Make sure that y0 is the smaller y value.
        if (y0 > y1) 
        {
            // If not switch them and their x's so that y0 < y1
            int tmp = y1;

            y1 = y0;
            y0 = tmp;

            tmp = x0;
            x0 = x1;
            x1 = tmp;
        }

        dx = x1 - x0;
        dy = y1 - y0;

        ymin = y0;
        ymax = y1;

        // DETERMINE IF THE EXPANSE IS ZERO
        if (dy != 0)
        {
            // GET THE SHIFT DIRECTION Y
            si = floor_div(dx,dy);
            // TAKE INTO ACCOUNT LOSS OF PRECISION
            xi = x0;
            r = dx - (si * dy);
            inc = r;
            dec = r - dy;          
            r = 2 * r - dy;  
        }
    }

    public String toString()
    {
      return ("" + xi + " ymin=" + ymin + "" + ymax);
    }

    // get the next value
    int edgeScan()
    {
        int value = xi;
        if (r >= 0)
        {
            xi += si + 1;
            r += dec;
        }
        else
        {
            xi += si;
            r += inc;
        }
        return value;
    }

    /*
     * perform correct floor divide for this system
     */
    int floor_div(int dx, int dy)
    {
      if (dx >= 0)
	return( dx / dy ); 	
      else
	return( (dx / dy) + ((dx % dy == 0) ? 0 : -1));
    }

    /*****************************************************************************/

    /*
     * Sort by x order by implementing the quicksort algorithm
     */

    public static void quicksort(Edge edges[], int size)
    {
        quicksort(edges, 0, size-1);
    }

    private static void swap(Edge edges[], int i, int j)
    {
        Edge t = edges[i];
        edges[i] = edges[j];
        edges[j] = t;
    }

    private static void quicksort(Edge edges[], int l, int r)
    {
        int m;
        int i;

        if (l >= r) {
            return;
        }

        swap(edges, l, (l+r)/2);
        m = l;
        for (i = l+1; i <= r; i++)
        {
            if (edges[i].xi < edges[l].xi)
            {
                m++;
                swap(edges, m, i);
            }
        }
        swap(edges, l, m);
        quicksort(edges, l, m-1);
        quicksort(edges, m+1, r);
    }
}
