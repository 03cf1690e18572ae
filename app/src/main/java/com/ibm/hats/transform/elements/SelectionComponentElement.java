package com.ibm.hats.transform.elements;

import java.util.Collections;

/**
 * Selection elements represent selection lists. 
 */
public class SelectionComponentElement extends ComponentElementList {

    private InputComponentElement field;
    
    public SelectionComponentElement (InputComponentElement field) {
        // The cast picks the list-taking constructor. Without it, a bare null would be ambiguous
        // only if more overloads were added.
        this(field, (ComponentElementList) null);
    }
    
    public SelectionComponentElement (InputComponentElement field, ComponentElementList listItems) {
        setField(field);
        setListItems(listItems);
    }
    
    public InputComponentElement getField() {
        return field;
    }
    
    public ComponentElementList getListItems() {
        // The selection itself is the list. Items are copied into it, so getListItems never
        // returns the list that was passed in.
        return this;
    }

    public void setField(InputComponentElement field) {
        this.field = field;
    }

    public void setListItems(ComponentElementList listItems) {
        // A null list adds nothing. Each call appends, so calling it twice duplicates the items
        // rather than replacing them.
        if(listItems != null){
            //add each item to this component element
            for(int i=0; i<listItems.getElementCount(); i++){
                this.addElement(listItems.getElement(i));
            }
        }
    }

    /**
     * Sorts the list items, as the selection list component does: by item ("ITEM") or else by
     * description, ascending ("ASCENDING") or else descending.
     */
    public void sort(String sortOrder, String sortBy) {
        Collections.sort(getElements(), new ListItemComponentElement.ListItemComparator(
                "ITEM".equals(sortBy) ? 0 : 1, "ASCENDING".equals(sortOrder)));
    }

    /**
     * @see com.ibm.hats.transform.elements.ComponentElement#getType()
     */
    public int getType() {
        return SELECTION;
    }
	
	public String getPreviewText() 
	{
		// This needs a field. A selection built with a null field throws NullPointerException when
		// previewed.
		return super.getPreviewText()+"\n"+getField().getPreviewText();
	}
}
