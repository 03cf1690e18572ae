/*
 * Keeps an ordered list of ReceiveProperty entries and converts it to and from XML. The element
 * constructor collects receiveProperty elements and keeps only those with a name and a variable
 * name, while toElement writes the entries back in list order under a receiveProperties element.
 * Entries can be looked up by position or by name.
 */
package com.ibm.hats.portlet.pb;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *	Array list of Receive properties
 *
 */

public class ReceivePropertySet extends ArrayList {
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public final static String TAG_RECEIVEPROPERTIES = "receiveProperties";

    public ReceivePropertySet() {
    }
    
    public ReceivePropertySet(Element set) 
    {
        // getElementsByTagName matches descendants at any depth, so nested receiveProperty
        // elements are collected as well.
        NodeList receivePropertyList = set.getElementsByTagName(ReceiveProperty.TAG_RECEIVEPROPERTY);
    
        for (int j=0; j<receivePropertyList.getLength(); j++) {
            Element item = (Element)receivePropertyList.item(j);
            ReceiveProperty property = new ReceiveProperty(item);
            // Entries missing a name or variable name are dropped, so the list can be shorter than
            // the node list.
            if (property.isPropertyValid())
                add(property);
        }
    }

    public Element toElement(Document doc) {
        Element set = doc.createElement(TAG_RECEIVEPROPERTIES);
        for (Iterator iterator=iterator(); iterator.hasNext(); ) {
            ReceiveProperty property = (ReceiveProperty)iterator.next();
            set.appendChild(property.toElement(doc));
        }   
        return set;
    }

    //-----------------------------------------------------------------
    //
    // Utility methods
    //

    /**
     * Get the property at the given index
     * 
     */
    public ReceiveProperty getProperty(int index) {
        return (ReceiveProperty)get(index);
    }
    
    /* 
     * Get the property with the given name
     */
    public ReceiveProperty getProperty(String propertyName) {
        if (propertyName==null) return null;
        
        for (Iterator iterator=iterator(); iterator.hasNext();) {
            ReceiveProperty property = (ReceiveProperty)iterator.next();
            // The first entry with a matching name wins, so later duplicates are never returned.
            if (propertyName.equals(property.getName())) 
                return property;
        }
        return null;
    }

}
