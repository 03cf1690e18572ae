/*
 * A component element that keeps other component elements in an ordered list and delegates to
 * them. Its consumed region is recomputed from the children's regions on each request, its preview
 * text joins the children's text, and text replacement is passed to each non-null child. clone
 * alone shares the child list with the original, while cloneList copies the children as well.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ComponentElementList extends ComponentElement 
{
	
	/**
	 * getElements and getIterator hand out this live list, so changes made through them alter this
	 * element.
	 */
	protected List elements = new ArrayList();

	public ComponentElementList() 
    {
	}

	/**
	 * A null array gives an empty list; null entries in the array are kept as they are.
	 */
	public ComponentElementList(ComponentElement[] elements) 
    {
		this();
		if (elements != null) 
        {
			for (int i = 0; i < elements.length; i++) 
            {
				this.elements.add(elements[i]);
			}
		}
	}

	public void addElement(ComponentElement e) 
    {
		elements.add(e);
	}

	public void removeElement(ComponentElement e) 
    {
		elements.remove(e);
	}

	public void removeElement(int index) 
    {
		elements.remove(index);
	}

	public ListIterator getIterator() 
    {
		return elements.listIterator();
	}
	
	public int getElementCount() 
    {
		return elements.size();
	}
	
	public ComponentElement getElement( int index )
	{
		return (ComponentElement)elements.get(index);
	}

	/**
	 * The region is recomputed on every call and overwrites any value stored earlier through
	 * setConsumedRegion.
	 */
	public ScreenRegion getConsumedRegion () 
	{
        setConsumedRegion( computeConsumedRegion(elements) ); 
		return consumedRegion;		
	}
 
    /**
     * Each child's region goes into the array in list order; a null child throws
     * NullPointerException. An empty list passes a zero-length array to compound.
     */
    public static ScreenRegion computeConsumedRegion( List _elements )
    {
        ScreenRegion[] consumedRegions = new ScreenRegion[_elements.size()];
        for (int i = 0; i < _elements.size(); i++) 
        {
            ComponentElement element = (ComponentElement) _elements.get(i);
            consumedRegions[i] = element.getConsumedRegion();
        }
        return BlockScreenRegion.compound( consumedRegions ); 
    }

    public String getPreviewText() 
    {
		return getPreviewText( "\n" );
	}

    public String getPreviewText(String delimiter) 
    {
        StringBuffer text = new StringBuffer(256);
        Iterator itor = elements.iterator();
        while (itor.hasNext()) 
        {
            ComponentElement element = (ComponentElement) itor.next();
            text.append(element.getPreviewText());

            // The delimiter goes only between children: "A", "B" and "C" joined with "," give
            // "A,B,C".
            if (itor.hasNext())
                text.append(delimiter);
        }
        return text.toString();
    }

    /**
     * Trace with children "ab" and "cd" and delimiter "-". With prepend and reverse, "ba" gives
     * "ba", then "-ba", then "dc-ba". With reverse alone, the result is "ba-dc".
     */
    public String getPreviewText(String delimiter, boolean prepend, boolean reverse) 
    {
        StringBuffer text = new StringBuffer(256);
			
        Iterator itor = elements.iterator();
        while (itor.hasNext()) 
        {
            ComponentElement element = (ComponentElement) itor.next();

			StringBuffer elementText = new StringBuffer(element.getPreviewText());
			if (reverse) {
				elementText.reverse();
			}			

			if ( prepend )
				text.insert(0, elementText.toString());
			else
				text.append(elementText.toString());				

            if (itor.hasNext()) 
            {
				if (prepend)
	                text.insert(0, delimiter);
				else
	                text.append(delimiter);
			}
        }
        return text.toString();
    }
	public void doTextReplacement(TextReplacementPair replacementPair, ContextAttributes attribs) 
    {
		Iterator itor = elements.iterator();
		while (itor.hasNext()) 
        {
			ComponentElement element = (ComponentElement)itor.next();
			// Null children are skipped rather than failing the whole replacement.
			if (element != null) 
            {
				element.doTextReplacement(replacementPair, attribs);
			}
		}
	}
	
	public List getElements() 
    {
		return elements;
	}	
	
	public int getType() 
    {
		return ComponentElement.LIST;
	}

	/**
	 * Returns a copy of this list that has its own list of copies of the elements, so elements
	 * can be added to or removed from either list, or changed, without touching the other.
	 */
	public Object cloneList()
	{
		// The shallow clone shares the original's list, so it is replaced here with a new list of
		// cloned children; null entries stay null.
		ComponentElementList copy = (ComponentElementList) clone();
		copy.elements = new ArrayList(elements.size());
		for (int i = 0; i < elements.size(); i++) {
			ComponentElement e = (ComponentElement) elements.get(i);
			copy.elements.add(e == null ? null : e.clone());
		}
		return copy;
	}
}
