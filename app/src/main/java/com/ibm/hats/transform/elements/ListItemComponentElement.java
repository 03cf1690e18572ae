package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

/**
 * Menu/Selection/Supply List Item
 * 
 * <br>
 * This class represents a data item for a menu, selection list, or supply list element
 */
public class ListItemComponentElement extends ComponentElement{

	private String item;
	private String description;
	private String fullCaption;
	private List onSelectActions;
	
	private boolean isDefault = false;
	/**
	 * Reordering starts disabled, so callers must turn it off explicitly before sorting.
	 */
	private boolean isDisableReordering = true;
	/** The input field the item is written into when it is selected */
	private InputComponentElement target;
	/** The key sent to the host after the item is written, e.g. "[enter]" */
	private String mnemonic;
	/** Marks a subfile action of a right-to-left subfile in a bidi session */
	private boolean isBidiSubFileRtlAction = false;
	
	/**
	 * Construct an element based on input parameters
	 * @param item      the item role		  
 	 * @param desc  	the item description
 	 * @param fullCaption 	the full caption
	 */
	public ListItemComponentElement(String item, String desc, String fullCaption){
		this.item = item;
		this.description = desc;
		this.fullCaption = fullCaption;
	}

	/**
	 * @return Returns the String description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Returns the item role
	 */
	public String getItem() {
		return item;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get the full caption
	 * @return String the full caption (e.g. "1=Run File Transfer Support", "7 Goodbye ", etc.)
	 */
	public String getFullCaption(){
		return fullCaption;
	}

	/**
	 *  Set the full caption
	 */
	public void setFullCaption(String fullCaption){
		this.fullCaption = fullCaption;
	}
	
	/**
	 * @param item The item to set.
	 */
	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
	 */
	public String getPreviewText() {
		return fullCaption;
	}
	
    /**
     * @return Returns the onSelectActions.
     */
    public List getOnSelectActions() {
        return onSelectActions;
    }
    /**
     * @param onSelectActions The onSelectActions to set.
     */
    public void setOnSelectActions(List onSelectActions) {
        this.onSelectActions = onSelectActions;
    }

    /**
     * Are we the default selected item?
     * @return boolean default?
     */
    public boolean isDefault(){
    	return isDefault;    	
    }
    
    /**
     * Set the default field
     * @param is_Default
     */
    public void setIsDefault(boolean is_Default){
    	isDefault = is_Default;
    }

	public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
		item        = TextReplacementEngine.replaceText(item, replacementPair, false,contextAttributes);
		description = TextReplacementEngine.replaceText(description, replacementPair, false,contextAttributes);
		fullCaption = TextReplacementEngine.replaceText(fullCaption, replacementPair, false,contextAttributes);
	}
	
	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType() {
		return LIST_ITEM;
	}
	
	public void setDisableReordering(boolean isDisableReordering) {
		this.isDisableReordering = isDisableReordering;
	}
	public boolean isDisableReordering() {
		return isDisableReordering;
	}
	
	public InputComponentElement getTarget() {
		return target;
	}
	public void setTarget(InputComponentElement target) {
		this.target = target;
	}
	public String getMnemonic() {
		return mnemonic;
	}
	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}
	public boolean isBidiSubFileRtlAction() {
		return isBidiSubFileRtlAction;
	}
	public void setBidiSubFileRtlAction(boolean isBidiSubFileRtlAction) {
		this.isBidiSubFileRtlAction = isBidiSubFileRtlAction;
	}

	/**
	 * Comparator for a ListItemComponentElement object.
	 * It compares a list item component element either by 
	 * the item, the description or the full caption in an ascending or descending order
	 * (whichever is specified when construcing this comparator).  
	 * It returns 0 if either of two objects to compare is not a 
	 * ListItemComponentElement object
	 */
	public static class ListItemComparator implements Comparator {

		private Collator collator;
		private int compareBy;
		private boolean sortAscending;
		
		public static final int COMPARE_BY_ITEM = 0;
		public static final int COMPARE_BY_DESCRIPTION = 1;
		public static final int COMPARE_BY_FULL_CAPTION = 2;
		
		/**
		 * Construct a comparator.
		 * Possible compareBy values: COMPARE_BY_ITEM, COMPARE_BY_DESCRIPTION or COMPARE_BY_FULL_CAPTION 
		 * Possible sortAscending values: true (sort ascending) or false (sort descending)
		 */
		public ListItemComparator(int compareBy, boolean sortAscending){
			this.compareBy = compareBy;
			this.sortAscending=sortAscending;
			// The collator uses the default locale at the time of construction, so the string
			// order depends on that locale.
			collator = Collator.getInstance();
		}
		
		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(T, T)
		 */
		public int compare(Object o1, Object o2) {
			// If either argument is not a list item, the pair counts as equal. In a mixed list
			// this can break the transitivity that sorting needs.
			if(o1 instanceof ListItemComponentElement && o2 instanceof ListItemComponentElement) {
			    ListItemComponentElement le1 = (ListItemComponentElement)o1;
			    ListItemComponentElement le2 = (ListItemComponentElement)o2;
			    
				String str1 = null;
				String str2 = null;
				
				//first get strings to be compared based on the given compare option
				if(compareBy == COMPARE_BY_DESCRIPTION) {
				    str1 = le1.getDescription();
				    str2 = le2.getDescription();
				    
				    // A null description or full caption reaches Collator.compare, which does not
				    // accept null.
				    return (collator.compare(str1, str2)) * (sortAscending ? 1 : -1);  
				    
				} else if (compareBy == COMPARE_BY_FULL_CAPTION) {
					str1 = le1.getFullCaption();
				    str2 = le2.getFullCaption();
				    
				    return (collator.compare(str1, str2)) * (sortAscending ? 1 : -1);  
				} else {
				    str1 = le1.getItem();
				    str2 = le2.getItem();
				    
				    //if the item is not a number, then we do not use an integer to do comparison
				    try {
				        // Items are compared as numbers only when both parse. For example "2"
				        // sorts before "10", while "2a" and "10" fall back to the collator, which
				        // puts "10" first.
				        int itemInt1 = Integer.parseInt(str1);
				        int itemInt2 = Integer.parseInt(str2);
				        
				        return   (itemInt1 < itemInt2 ? -1 : (itemInt1 == itemInt2 ? 0 : 1)) * (sortAscending ? 1 : -1);
				    } catch (Exception e){}
				}
				//otherwise, (if item is not an integer), we use a collator to compare the strings
				return (collator.compare(str1, str2)) * (sortAscending ? 1 : -1);
			}
			// A non-list-item argument compares as equal whatever the sort direction is.
			return 0;
		}		
	}
}
