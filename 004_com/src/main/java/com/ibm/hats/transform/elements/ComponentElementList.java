package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The ComponentElementList Class represents a transformation element
 * type that contains other ComponentElements.  For example, a list
 * component element contains a list item component element.  The list
 * item component element contains another component element that represents
 * the list item.
 * <p>
 * ComponentElementList is a class designed to provide basic functionality
 * for containing component elements.  ComponentElementList is intended
 * to simplify the use of component elements.  ComponentElementList provides
 * an interface to add, remove, and retrieve contained component elements.
 * ComponentElementList also provides a List that contains the contained
 * component elements.  ComponentElementList is also responsible
 * for computing its consumed region by compounding ComponentElements in the
 * list.
 * <p>
 * The getPreviewText method of ComponentElementList is also implemented by
 * ComponentElementList.  This method builds the preview text by recursively
 * calling getPreviewText on all contained component elements.
 * <p>
 * All methods must be thread safe
 * @see ComponentElement
 * @see ScreenRegion
 */
public class ComponentElementList extends ComponentElement
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	/**
	 * Contains the elements that comprise the list component element
     */
	protected List elements;
	
	/**
	 * Constructor
	 *    
	 */
	public ComponentElementList()
	{
		// ArrayList is not synchronized, so the class comment's thread-safety rule must be kept by
		// the callers.
		elements = new ArrayList();
	}

	public ComponentElementList(ComponentElement[] e) {
        this();
    	// A null array gives an empty list. Null entries inside the array are added as they are.
    	if (e != null) {
        	for (int i=0; i<e.length; i++) {
        		elements.add(e[i]);
        	}
        }
    }

	public void addElement(ComponentElement e) {
		elements.add(e);
    }

	public void removeElement(ComponentElement e) {
		elements.remove(e);
    }

	public void removeElement(int index) {
		elements.remove(index);
    }

	public ListIterator getIterator() {
		// Changes made through this iterator change the list itself.
		return elements.listIterator();
	}

	public int getElementCount() {
		return elements.size();
	}

	public ComponentElement getElement(int index) {
		return (ComponentElement) elements.get(index);
	}

	/**
	 * The region is recomputed from the children on every call and overwrites any value set
	 * before. This means setConsumedRegion has no lasting effect on a list.
	 */
	public ScreenRegion getConsumedRegion()
	{
		setConsumedRegion(computeConsumedRegion(elements));
		return consumedRegion ;
	}

    /**
     * Compute the consumed region from the component elements 
     */
	public static ScreenRegion computeConsumedRegion(List elems)
    {
    	// A child that has no region puts a null into the array passed to compound.
    	ScreenRegion[] regions = new ScreenRegion[elems.size()];
    	for (int i=0; i<elems.size(); i++) {
    		ComponentElement ce = (ComponentElement) elems.get(i);
    		regions[i] = ce.getConsumedRegion();
		}
    	ScreenRegion region = BlockScreenRegion.compound(regions);
    	return region ;
    }
    /**
     * This method returns the preview text for the component element.  This
     * method merely calls getPreviewText("\n").  Implicitly, this adds a new line
     * line after each contained component element.
     * @see #getPreviewText(String)
     */
	public String getPreviewText()
	{
		return getPreviewText("\n");
	}	

	/**
	 * Calculates the preview text for the component element.  The preview text
	 * includes the preview text of all component elements in the list.  This
	 * implementation calls getPreviewText on all component elements and added
	 * to a string buffer separated by the separator parameter.
	 * 
	 * @return		String representing the preview text of the component element.
	 */
	public String getPreviewText(String separator)
	{
		StringBuffer sb = new StringBuffer(256);
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
            ComponentElement componentElement = (ComponentElement) i.next();
			sb.append(componentElement.getPreviewText());
	        if (i.hasNext()) {
	            sb.append(separator);
	        }
        }
		return sb.toString();
	}	

	/**
	 * With RTLScreen set, each child's text is reversed character by character. With RTL_flag set,
	 * the pieces are put in front of the buffer, so the child order is reversed. Example: children
	 * "ab" and "cd" with both flags and separator "|" give "dc|ba".
	 */
	public String getPreviewText(String separator, boolean RTL_flag, boolean RTLScreen)
	{
		StringBuffer sb = new StringBuffer(256);
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
            ComponentElement componentElement = (ComponentElement) i.next();
            StringBuffer str = new StringBuffer(componentElement.getPreviewText());
            if(RTLScreen){
            	str = str.reverse();
            }
            if(RTL_flag){
                sb.insert(0,str.toString());                 
            }else{
            	sb.append(str.toString());
            }
            if (i.hasNext()) {
            	if(RTL_flag){
	            sb.insert(0,separator);
            	}else{
            		sb.append(separator);
            	}
	        }
        }
		return sb.toString();
	}	

	public void doTextReplacement(TextReplacementPair textreplacementResolver, Hashtable contextAttributes) {
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			ComponentElement componentElement = (ComponentElement) i.next();
			// Null entries are skipped here, but getPreviewText would fail on them.
			if (componentElement != null)
				componentElement.doTextReplacement(textreplacementResolver, contextAttributes);
		}
	}

    public List getElements() {
        // Returns the live list, not a copy.
        return elements;
    }
	
	public int getType() {
		return ComponentElement.LIST;
	}
}
