/*
 * An empty list entry whose item, description and full caption are empty strings and whose type is
 * PLACEHOLDER_LIST_ITEM.
 */
package com.ibm.hats.transform.elements;

public class PlaceholderListItemComponentElement extends ListItemComponentElement {

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public PlaceholderListItemComponentElement() {
        super("","","");
    }
	
	public int getType() {
		return ComponentElement.PLACEHOLDER_LIST_ITEM;
	}
}
