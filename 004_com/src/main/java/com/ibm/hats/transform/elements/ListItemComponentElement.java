/*
 * Holds one selectable list entry: an item code, its description, and a full caption used as
 * preview text, plus optional select actions and flags for default and reordering.
 * doTextReplacement rewrites all three strings. The nested ListItemComparator orders such entries
 * by item, description or full caption. It sorts numerically when both items are integers,
 * otherwise by the default-locale Collator, and flips the result for descending sorts.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class ListItemComponentElement extends ComponentElement {

private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private String item;
    private String description;
    private String fullCaption;
    /**
     * Stays null until setOnSelectActions is called, because the constructor does not create a
     * list.
     */
    private List onSelectActions;
    private boolean isDefault = false;
    /**
     * Defaults to true, so reordering stays disabled unless setDisableReordering(false) is called.
     */
    private boolean isDisableReordering = true;
    
    public ListItemComponentElement(String item, 
                                    String description, 
                                    String fullCaption) {
        super();
        this.item = item;
        this.description = description;
        this.fullCaption = fullCaption;
    }
    
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * @return Returns the item.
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
     * @return Returns the fullCaption.
     */
    public String getFullCaption() {
        return fullCaption;
    }
    
    /**
     * @param newFullCaption The fullCaption to set.
     */
    public void setFullCaption(String newFullCaption) {
        this.fullCaption = newFullCaption;
    }
    
    /**
     * @param item The item to set.
     */
    public void setItem(String item) {
        this.item = item;
    }
    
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
	 * @return Returns the isDefault.
	 */
	public boolean isDefault() {
		return isDefault;
	}
	/**
	 * @param isDefault The isDefault to set.
	 */
	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.elements.ComponentElement#doTextReplacement(com.ibm.hats.common.TextReplacementPair, java.util.Hashtable)
	 */
	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		item = TextReplacementEngine.replaceText(item, eachFilter, false, contextAttributes);
		description = TextReplacementEngine.replaceText(description, eachFilter, false, contextAttributes);
		fullCaption = TextReplacementEngine.replaceText(fullCaption, eachFilter, false, contextAttributes);
	}

	public int getType() {
		return ComponentElement.LIST_ITEM;
	}

    /**
     * @param isDisableReordering The isDisableReordering to set.
     */
    public void setDisableReordering(boolean isDisableReordering) {
        this.isDisableReordering = isDisableReordering;
    }
    /**
     * @return Returns the isDisableReordering.
     */
    public boolean isDisableReordering() {
        return isDisableReordering;
    }
    
	/**
	 * Sort order for ListItemComponentElement objects. compareBy picks the field to compare, and
	 * any value other than the three constants falls through to item comparison.
	 */
	public static class ListItemComparator implements Comparator {
	    public final static int COMPARE_BY_ITEM            = 0;
	    public final static int COMPARE_BY_DESCRIPTION     = 1;
	    public final static int COMPARE_BY_FULL_CAPTION    = 2;
		private Collator collator;
		private int compareBy;
		private boolean sortAscending;
		
		public ListItemComparator(int compareBy, boolean sortAscending) {
			this.compareBy = compareBy;
			this.sortAscending = sortAscending;
			// The collator is obtained once, so it uses the default locale in effect when the
			// comparator is built.
			collator = Collator.getInstance();
		}

		public int compare(Object obj1, Object obj2) {
			// Any pair where either object is not a list item compares as equal (0).
			if (obj1 instanceof ListItemComponentElement && obj2 instanceof ListItemComponentElement) {
				ListItemComponentElement lice1 = (ListItemComponentElement)obj1;
				ListItemComponentElement lice2 = (ListItemComponentElement)obj2;
				String str1 = null;
				String str2 = null;
                if (compareBy == COMPARE_BY_DESCRIPTION) {
                    str1 = lice1.getDescription();
                    str2 = lice2.getDescription();
                } else if (compareBy == COMPARE_BY_FULL_CAPTION) {
                    str1 = lice1.getFullCaption();
                    str2 = lice2.getFullCaption();
                } else { // compareBy == COMPARE_BY_ITEM
                    // give it a special treatment if both items are numbers
                    str1 = lice1.getItem();
                    str2 = lice2.getItem();
                    // Both items must parse as int to get numeric order: "2" versus "10" gives -1
                    // ascending, where plain string order would put "10" first. If either parse
                    // fails, the exception is swallowed and the collator below decides.
                    try {
                        int i1 = Integer.parseInt(str1);
                        int i2 = Integer.parseInt(str2);
                        // The int comparison's sign is multiplied by -1 when sortAscending is
                        // false, so 5 against 3 gives 1 ascending and -1 descending.
                        return ((i1 < i2) ? -1 : ((i1 == i2) ? 0 : 1)) * (sortAscending ? 1 : -1);                        
                    } catch (Exception e) {
                        // not number, continue
                    }
                }
				// For descending sorts the collator's result is negated, so a positive result
				// becomes negative.
				return collator.compare(str1, str2) * (sortAscending ? 1 : -1);
			}
			return 0;
		}
	}	    
}
