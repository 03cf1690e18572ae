package com.ibm.hats.transform;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stores a list of rendering items.
 * Not screen-specific - no pattern matching or context.
 * 
 */
public class RenderingSet extends ArrayList implements Cloneable{

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public final static String DEFAULT_RENDERING_SET_NAME = "main";
	
	public final static String TAG_RENDERING_SET = "renderingSet";

	public final static String ATTR_NAME = "name";
	
	/**
	 * Sets without a name, or with an empty name attribute, are named "main".
	 */
	private String name = DEFAULT_RENDERING_SET_NAME;

	public RenderingSet() {
	}
	
	public RenderingSet(String name) {
	    setName(name);
	}

	/**
	 * Read from the XML file to populate the rendering list.
	 * The name of the rendering set needs to be read first and then passed into the construtor.
	 * @param set
	 * @param name
	 */
	public RenderingSet(Element set, String name) {
		setName(name);
		// Items are collected from every descendant renderingItem element, in document order.
		NodeList renderingItemList = set.getElementsByTagName("renderingItem");
		for (int j = 0; j < renderingItemList.getLength(); j++) {
			Element item = (Element) renderingItemList.item(j);
			add(new RenderingItem(item));
		}
	}

	/**
	 * Read from the XML file to populate the rendering list.
	 * This constructor for the reader to read what it finds.
	 * vs. EXPECTING a name to be passed.
	 * @param set
	 */
	public RenderingSet(Element set) {
		
		String elem_name = set.getAttribute(ATTR_NAME);
		// An empty name attribute, which DOM returns when the attribute is absent, keeps the
		// default name.
		if (elem_name != null && !"".equals(elem_name)){
			setName(elem_name); 			
		}

		NodeList renderingItemList = set.getElementsByTagName("renderingItem");
		for (int j = 0; j < renderingItemList.getLength(); j++) {
			Element item = (Element) renderingItemList.item(j);
			add(new RenderingItem(item));
		}
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("RenderingSet: " + this.name);
		Iterator lister = iterator();
		while (lister.hasNext()) {
			buffer.append(
				"\n").append(
				lister.next());
		}
		return buffer.toString();
	}

	/**
	 * Return an XML element used to represent this object.
	 * @param doc
	 * @return the element
	 */
	public Element toElement(Document doc) {
		Element set = doc.createElement(TAG_RENDERING_SET);
		set.setAttribute(ATTR_NAME,name);
		Iterator lister = iterator();
		while (lister.hasNext()) {
			RenderingItem next = (RenderingItem) lister.next();
			set.appendChild(next.toElement(doc));
		}
		return set;
	}
    
	/**
	 * Same as clone, typed as a RenderingSet.
	 */
	public RenderingSet replicate(){
		
		return (RenderingSet) clone();

	}
    
    public Object clone(){
    	// Each item is cloned, so changing the copy's items leaves this set alone. The name is not
    	// carried over, so the copy is always named "main".
    	RenderingSet copy = new RenderingSet();
    	int size = size();
    	for (int i =0; i < size; i++){
    		RenderingItem next = (RenderingItem) get(i);
    		RenderingItem RICopy = (RenderingItem) next.clone();
    		copy.add(RICopy);
    	}
    	return copy;
    }
    
}
