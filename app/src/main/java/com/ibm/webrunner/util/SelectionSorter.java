package com.ibm.webrunner.util;

/**
 * Selection sort is a simple sorting algorithm.
 * <p>
 * This sort principles: To simplify, the method finds the largest (or smallest
 * depending on sorting criteria) element of the input array and exchanges it
 * with element in the first position. Then find the largest (or smallest)
 * element of the remaining elements and exchange it with the element in the
 * second position. Continues this process until all elements in the array have
 * been sorted.
 *
 * The running time is 0(n^2).
 */
public class SelectionSorter extends Sorter {

	/**
	 * Construct the selection sorter.
	 */
	public SelectionSorter() {
		super();
	}

	/**
	 * Sorts elements in place and returns, for each sorted position, the element's original index.
	 * For ["b","a","c"] ascending, the elements become ["a","b","c"] and the result is {1,0,2}.
	 */
	public int[] sort(Object[] elements) {

		// use current sort order and comparator.
		Comparator comparator = getComparator();

		// keep track of original index.
		int indices[] = new int[elements.length];
		for (int i = 0; i < elements.length; i++) {
			indices[i] = i;
		}

		// sort array.
		for (int outer = 0; outer < (elements.length - 1); outer++) {
			int indexOfLargest = outer;
			int sortOrder = getSortOrder();

			for (int inner = outer + 1;inner < elements.length;inner++) {
				// In ascending order this picks the smallest remaining element, despite the
				// variable name.
				int result = comparator.compare(elements[inner], elements[indexOfLargest]);
				// Descending is 1, so flipping the sign makes the pass select the largest element.
				if (sortOrder ==  1) {
					result *= -1;
				}
				// Only a strictly better element replaces the pick, so ties keep the earlier
				// position for this pass; the swaps still do not keep equal elements in order.
				if (result < 0) {
					indexOfLargest = inner;
				}
			}

			if (indexOfLargest != outer) {
				Object mover = elements[outer];
				elements[outer] = elements[indexOfLargest];
				elements[indexOfLargest] = mover;

				// Indices are swapped together with the elements to keep the original-position map
				// aligned.
				int indexval = indices[outer];
				indices[outer] = indices[indexOfLargest];
				indices[indexOfLargest] = indexval;
			}
		}

		return indices;
	}
}
