package com.ibm.eNetwork.HOD.common;

public class GenericQuickSorter extends QuickSorter {	
	Sortable sortable;
	
    public int[] sort(Sortable sortable, Object[] objects){
    	this.sortable=sortable;
    	return super.sort(objects);
    	}
    
public void exchange(int first, int second){
	// The sortable is swapped in the same step as the array so its data stays aligned with the
	// sorted order; it must be set by sort first.
	super.exchange(first,second);

	// keep the sortable's own data in step with the sorted array
	sortable.exchange(first,second);

    }
}
