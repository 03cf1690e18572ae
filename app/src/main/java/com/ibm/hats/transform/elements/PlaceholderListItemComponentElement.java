package com.ibm.hats.transform.elements;

/**
 * The position of an editable field in the list
 */
public class PlaceholderListItemComponentElement extends ListItemComponentElement {
  
    public PlaceholderListItemComponentElement() {
        //zero length strings is appropriate for a placeholder ListItem
        super("","","");
    } 

	public int getType()
	{
		return PLACEHOLDER_LIST_ITEM;
	}
    
}
