package com.ibm.extend.awt;

import com.ibm.extend.util.Item;

import java.awt.Point;
import java.awt.Rectangle;

/*
    Title: HotSpot
    Description: A region of a DataContainer that reacts to the mouse: its
                 rectangle, what it stands for (an item, or a column number) and
                 its type. Hot spots are kept as a list of siblings; getTarget
                 finds the spot of the list under a point. Calling remove on the
                 first spot of a list detaches the rest.
*/
public class HotSpot extends Item
{
    private Rectangle area;
    private int type;

    public HotSpot(Rectangle area, Object data, int type)
    {
        // A spot has no description; data holds what it stands for.
        super(null, data);
        this.area = area;
        this.type = type;
    }

    public Rectangle getArea()
    {
        return area;
    }

    public int getType()
    {
        return type;
    }

    public boolean contains(Point p)
    {
        // A null area or point never matches.
        return area != null && p != null && area.contains(p);
    }

    /** The first spot of this list that contains p, or null. */
    public HotSpot getTarget(Point p)
    {
        // The search starts from the first sibling, so any spot of the list can be asked.
        for (Item i = getFirst(); i != null; i = i.getNext())
        {
            // Spots are tested in list order, so where areas overlap the earlier spot wins.
            if (((HotSpot) i).contains(p))
                return (HotSpot) i;
        }
        return null;
    }
}
