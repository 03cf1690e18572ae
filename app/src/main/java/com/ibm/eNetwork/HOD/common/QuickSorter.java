package com.ibm.eNetwork.HOD.common;

/** The QuickSorter class sorts Object arrays, using the quicksort algorithm.
 */

public class QuickSorter extends Sorter
{
    /**
     * Gets rearranged in place while sorting; sort() keeps a reference to the caller's array, so
     * the caller's array comes back sorted too.
     */
    private Object[] data;   //!< Objects to be sorted.
    private int[] indices;   //!< indices to Objects in the input Object[].
 
    /** sorts the data and returns the sorted array of indices.
     */
    public int[] sort(Object[] data)
    {
	this.data = data;
	// On an empty array this is length zero, sortRange(0, -1) returns at once, and an empty index
	// array is returned.
	indices = new int[data.length];

        int i;
	for (i = 0; i < data.length; ++i)
	    indices[i] = i;

	// Recursion depth can reach n for input that is already sorted, because the last element is
	// always the pivot.
	sortRange(0, data.length - 1);
	return(indices);
    }

    private void sortRange(int p, int r)
    {
	if (p >= r)
	    return;

	int q = partition(p, r);
	sortRange(p, q - 1);
	sortRange(q + 1, r);
    }

    private int partition(int p, int r)
    {
	// Lomuto-style pivot: the last element of the range is the pivot and is moved to its final
	// slot when the scan pointers meet.
	Object x = data[r];
	int i = p - 1;
	int j = r;
	boolean flag;

	while (true)
        {
	    ++i;
            // i stops at r at most, so the left scan never reads past the pivot slot.
            if (i < r)
            {
	        if (getSortOrder() == Sorter.ASCENDING)
                    flag = (getComparator().compare(data[i], x) < 0);
                else
                    flag = (getComparator().compare(data[i], x) > 0);
            }
            else
                flag = false;

	    while (flag)
            {
	        ++i;
                if (i < r)
                {
	            if (getSortOrder() == Sorter.ASCENDING)
                        flag = (getComparator().compare(data[i], x) < 0);
                    else
                        flag = (getComparator().compare(data[i], x) > 0);
                }
                else
                    flag = false;
            }

	    --j;
	    // j must stay above i, which keeps the two scans from crossing and stops the right scan at
	    // p.
	    if (j > i)
            {
	        if (getSortOrder() == Sorter.ASCENDING)
                    flag = (getComparator().compare(data[j], x) > 0);
                else
                    flag = (getComparator().compare(data[j], x) < 0);
            }
            else
                flag = false;

	    while (flag)
            {
	        --j;
                if (j > i)
                {
	            if (getSortOrder() == Sorter.ASCENDING)
                        flag = (getComparator().compare(data[j], x) > 0);
                    else
                        flag = (getComparator().compare(data[j], x) < 0);
                }
	        else
                    flag = false;
            }

	    // Once the pointers meet, i is the first element not before the pivot, so swapping with r
	    // places the pivot at i.
	    if (i >= j)
            {
	        exchange(i, r);
	        return(i);
	    }

	    // Swaps in data and indices stay paired, so indices[k] always names where data[k] started.
	    exchange(i, j);
	} // end of while
    }

    /** subroutine swaps the contents of two elements of data and indices.
     * @param i the first index.
     * @param j the second index.
     */
    public void exchange(int i, int j)
    {
        try
        {
	    Object tm1 = data[i];
	    data[i] = data[j];
	    data[j] = tm1;
	    int    tm2 = indices[i];
	    indices[i] = indices[j];
	    indices[j] = tm2;
        }
        catch (Exception e)
        {
            System.out.println("Exception :"+e);
        }
    }
}
