/*
 * Pairs an input field with its list items by being the element list itself. The items are copied
 * into this ComponentElementList, and getListItems returns this object. Preview text is the list
 * preview, then a newline, then the field's preview.
 */
package com.ibm.hats.transform.elements;

/**
 * A selection field together with its list items.
 */
public class SelectionComponentElement extends ComponentElementList {
    
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private InputComponentElement field;
    
    
    public SelectionComponentElement(InputComponentElement field) {
        this(field, null);
    }
    
    public SelectionComponentElement(InputComponentElement field,
            ComponentElementList listItems) {
        setField(field);
        setListItems(listItems);
    }

    /**
     * @return Returns the field.
     */
    public InputComponentElement getField() {
        return field;
    }

    /**
     * @return Returns the listItems.
     */
    public ComponentElementList getListItems() {
        return this;
    }

    public void setField(InputComponentElement newField) {
        field = newField;
    }

    /**
     * Appends each element of the given list in order without clearing existing ones, so a second
     * call adds to the first. A null list is ignored.
     */
    public void setListItems(ComponentElementList listItems) {
        if(listItems != null) {
          for(int i = 0; i < listItems.getElementCount(); i++) {
            this.addElement(listItems.getElement(i));
          }
        }
    }

    public int getType() {
        return ComponentElement.SELECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
     */
    public String getPreviewText() {
        return super.getPreviewText() + "\n" + getField().getPreviewText();
    }
    		
        
}
