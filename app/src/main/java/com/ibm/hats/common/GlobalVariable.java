package com.ibm.hats.common;

import com.ibm.hats.util.Ras;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * This class provides basic capabilities to store global variables used within Host
 * Access Transformation Services (HATS) applications. It allows broad latitude
 * in the use, format, number, and layout of global variables.
 * 
 */
public class GlobalVariable implements IGlobalVariable {
	
	private static final String		Copyright				= "(C) Copyright IBM Corp. 2003.";		//$NON-NLS-1$

	private final static String		C						= "(C) Copyright IBM Corp. 2002.";				//$NON-NLS-1$
	
	private final static String CLASSNAME = GlobalVariable.class.getName();
	
	// Values used by GlobalVariable
	private final static int		INITIAL_GLOBAL_VARIABLE_CAPACITY	= 25;		// initial capacity of lists of global
																				// variables

	
	protected List list = new ArrayList(INITIAL_GLOBAL_VARIABLE_CAPACITY);
	
	private String myName;
	
	public synchronized void setName(String name) {
	    myName = name;
	}
	
	public synchronized String getName() {
	    return myName;
	}

	/**
	 * Constructs an empty global variable.
	 */
	public GlobalVariable(String name) {
		myName = name;
	}

	/**
	 * Constructs a global variable initialized to the specified value.
	 * 
	 * @param obj
	 *            The initial element.
	 */
	public GlobalVariable(String name, Object obj) {
		this (name);
		this.add(obj);
	}

	/**
	 * Constructs a global variable.
	 * 
	 * @param strings
	 *            The initial array of strings.
	 */
	public GlobalVariable(String name, String[] strings) {
		this (name);	
		this.add(strings);
	}



	// ************GlobalVariable Public Methods *******************

	public synchronized void add(String[] strings) {
		list.addAll(Arrays.asList(strings));
	}

	/**
	 * Inserts the specified String elements at the specified index. Shifts the element currently at that index (if any)
	 * and any subsequent elements to the right (adds one to their indices).
	 * 
	 * @param index -
	 *            index at which to start insertion of array, must be 0 through size (size is the size of the Vector
	 *            before starting the addAll)
	 * @param strings -
	 *            array of string elements to be added
	 * @throws IndexOutOfBoundsException -
	 *             passed index is not between 0 and size or is greater than size
	 */
	public synchronized void add(int index, String[] strings) throws IndexOutOfBoundsException {
		
		list.addAll(index, Arrays.asList(strings));

	}

	public synchronized void add(Object obj) {
		list.add(obj);
	}

	/**
	 * Inserts the specified Object at the specified index. Shifts the element currently at that index (if any) and any
	 * subsequent elements to the right (adds one to their indices).
	 * 
	 * @param index -
	 *            index at which to start insertion of array, must be 0 through size
	 * @param obj -
	 *            element to be added
	 * @throws IndexOutOfBoundsException -
	 *             passed index is not between 0 and size or is greater than size
	 */
	public synchronized void add(int index, Object obj) throws IndexOutOfBoundsException {
		list.add(index, obj);
	}

	/**
	 * Clears first, so passing this same variable leaves it empty.
	 */
	public synchronized void set(IGlobalVariable gv) { 
		clear();
		list.addAll(gv.getAll());
	}
	
	public synchronized void set(String[] strings) {		
		// Replaces the list object instead of clearing it, so a collection returned earlier by
		// getAll no longer reflects this variable.
		list = new ArrayList(Arrays.asList(strings));
	}
	
	public synchronized void set(Object obj) {
		this.clear();
		list.add(obj);
	}

	/**
	 * Writes the strings one by one from index onward. Each write may append at the end, so the
	 * list can grow; an index beyond size throws partway through, leaving the earlier writes in
	 * place.
	 */
	public synchronized void set(int index, String[] strings) throws IndexOutOfBoundsException {
		int numStrings = strings.length;
		for (int j = 0; j < numStrings; j++) {
			this.set(index + j, strings[j]);
		}
	}

	public synchronized void set(int index, Object obj) throws IndexOutOfBoundsException {
		// An index equal to the size appends instead of throwing.
		if (index == list.size())
			list.add(obj);
		else
			list.set(index, obj);
	}
	
	// ************ End GlobalVariable Public Methods *******************

	
	
	// ************ IGlobalVariable Interface required Methods *****************
	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 */
	public synchronized void clear() {
		list.clear();
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized boolean equals(Object obj) {
		// Compares the backing list with obj directly, so a GlobalVariable is never equal to
		// another GlobalVariable, only to a List with the same elements.
		return list.equals(obj);
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized int size() {
		return list.size();
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized String getString() {
		// An empty variable returns null rather than an empty string.
		if (size() == 0)
			return null;
		return getString("\n"); //$NON-NLS-1$
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized String getString(String separator) {
		if (size() == 0)
			return null;
		StringBuffer retBuffer = new StringBuffer(getString(0));
		for (int i = 1; i < size(); i++)
			retBuffer.append(separator + getString(i));
		return retBuffer.toString();
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized String getString(int index) throws IndexOutOfBoundsException {

		return list.get(index).toString(); 

	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized Object get() {
		if (size() == 0)
			return null;
		return list.get(0);
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized Object get(int index) throws IndexOutOfBoundsException {
		return list.get(index);
	}

	/**
	 * See the description of this public method declared in the IGlobalVariable interface.
	 * 
	 * 
	 */
	public synchronized Collection getAll() {
		// Returns the live backing list without copying it; changes made through it bypass this
		// object's synchronization.
		return list;
	}

	/**
	 * Operator codes: 0 = copy, 1 = addition, 2 = subtraction, 3 = multiplication,
	 * 4 = division, 5 = concatenation, 6 = modulus.
	 */
	public synchronized IGlobalVariable calculate(int gvOperator, int myIndex, IGlobalVariable otherVariable,
			int otherIndex, int decimalRounding) throws NumberFormatException, IllegalArgumentException {
		
		// An index at or beyond the size of a variable means the whole
		// variable is used; a negative index means its first element.

		boolean myOperandIndexed = false; // true = operate on all elements
		boolean otherOperandIndexed = false; // true = operate on all elements
		
		// Using the whole variable replaces the index with the element count. That count is then
		// used as the loop bound and result size.
		if (myIndex >= list.size()) {
			myOperandIndexed = true;
			myIndex = list.size();
		} else if (myIndex < 0) {
			myIndex = 0;
		}

		if (otherIndex >= otherVariable.getAll().size()) {
			otherOperandIndexed = true;
			otherIndex = otherVariable.getAll().size();
		} else if (otherIndex < 0) {
			otherIndex = 0;
		}
		
		GlobalVariable gvResult = new GlobalVariable("temp_result");
		String[] results = null;
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, "calculate", "Starting operation");
		}
		switch (gvOperator) {
		case 0: // used to force a copy of the variable
			gvResult.set(this);
			// The empty result array adds nothing, so the copy made by set is the whole result.
			results = new String[0];
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 6:
			
			NumberFormat nf = NumberFormat.getNumberInstance();
			ParsePosition start = new ParsePosition(0);
			float oprnd1, oprnd2, mathResult;
			int resultsSize;
			Number oprndN1, oprndN2;
			boolean useOp1, useOp2;
			
			/*  
			 * 	 1. If one operand is single array element, it is used 
			 * 	    repeatedly with each of the elements 
			 * 	    of a full array. 
			 * 	 2. If both operands are single array elements, 
			 * 	    the result is placed into a 
			 * 	    single element array. 
			 * 	 3. If both operands are full arrays, the result has the
			 * 	    size of the larger one; past the end of the shorter
			 * 	    array the other element is used alone.
			 */
			if (decimalRounding != -1) {
				nf.setMaximumFractionDigits(decimalRounding);
			}
			nf.setGroupingUsed(false);

			// Example: with whole operands of sizes 3 and 1, there are 3 results. Elements 1 and 2
			// take the first operand's value alone.
			if ((myOperandIndexed == false) && (otherOperandIndexed == false)) {
				resultsSize = 1;
			} else {
				if (!otherOperandIndexed || (myOperandIndexed && myIndex >= otherIndex)) {
					resultsSize = myIndex;
				} else {
					resultsSize = otherIndex;
				}
			}
			
			results = new String[resultsSize];
			for (int i = 0; i < resultsSize; i++) {				
				// The parse position is reset before each parse. Text that does not parse leaves
				// the number null, and that operand counts as 0.
				start.setIndex(0);
				oprndN1 = null;
				useOp1 = true;
				if (myOperandIndexed) {
					if (i < myIndex) {
						oprndN1 = nf.parse(getString(i), start);
					} else {
						useOp1 = false;
					}
				} else {
					oprndN1 = nf.parse(getString(myIndex), start);
				}
				
				start.setIndex(0);				
				oprndN2 = null;
				useOp2 = true;
				if (otherOperandIndexed) {
					if (i < otherIndex) {
						oprndN2 = nf.parse(otherVariable.getString(i), start);
					} else {
						useOp2 = false;
					}					
				} else {
					oprndN2 = nf.parse(otherVariable.getString(otherIndex), start);					
				}
				
				mathResult = 0;
				oprnd1 = 0;
				oprnd2 = 0;

				if (oprndN1 != null) {
					oprnd1 = oprndN1.floatValue();
				}
				if (oprndN2 != null) {
					oprnd2 = oprndN2.floatValue();
				}
				if (useOp1 && useOp2) {				
					switch (gvOperator) {
					case 1:
						mathResult = oprnd1 + oprnd2;
						break;
					case 2:
						mathResult = oprnd1 - oprnd2;
						break;
					case 3:
						mathResult = oprnd1 * oprnd2;
						break;
					case 4:
						// Float arithmetic: dividing by zero gives Infinity or NaN instead of an
						// exception, and modulus by zero gives NaN.
						mathResult = oprnd1 / oprnd2;
						break;
					case 6:
						mathResult = oprnd1 % oprnd2;
						break;
					}					
				} else {
					if (useOp1) {
						mathResult = oprnd1;
					} else if (useOp2) {
						mathResult = oprnd2;
					} 
				}
				
				// A rounding of -1 keeps the plain Float text, for example "2.5"; otherwise
				// NumberFormat limits the fraction digits and no grouping separators are used.
				if (decimalRounding != -1) {
					results[i] = nf.format(mathResult);
				} else {
					results[i] = Float.toString(mathResult);
				}
		
			}

			break;

		case 5:
			int concatResultsSize = 0;
			int arrayJoinIndex;
			
			
			// The concatenation result holds the first operand's elements followed by the
			// second's. A single element counts as one. For example, whole sizes 2 and 3 give 5
			// elements.
			if (myOperandIndexed) {
				concatResultsSize += myIndex;
			} else {
				concatResultsSize += 1;
			}
			arrayJoinIndex = concatResultsSize;

			if (otherOperandIndexed) {
				concatResultsSize += otherIndex;
			} else {
				concatResultsSize += 1;
			}

			if ((myOperandIndexed == false) && (otherOperandIndexed == false)) {
				results = new String[1];
				results[0] = getString(myIndex) + otherVariable.getString(otherIndex);
			} else {
				int resultsIndex = 0;
				results = new String[concatResultsSize];
				if (myOperandIndexed) {
					for (int i = 0; i < myIndex; i++) {
						results[i] = getString(i);
						resultsIndex++;
					}
				} else {
					results[0] = getString(myIndex);
					resultsIndex++;
				}

				if (otherOperandIndexed) {
					for (int i = 0; i < otherIndex; i++) {
						results[resultsIndex] = otherVariable.getString(i);
						resultsIndex++;
					}
				} else {
					results[resultsIndex] = otherVariable.getString(otherIndex);

				}
			}
			break;

		default:
			throw new IllegalArgumentException("Bad operator");			
		}
		gvResult.add(results);
		return gvResult;
	}

	public synchronized String toString() {
		return "GlobalVariable(" + this.myName + ')' + '=' + list.toString();
	}

	/**
	 * Makes the items of the given list the values of this variable, one index each (an indexed
	 * variable from a list, such as a portlet event's value).
	 */
	public synchronized void setList(List values) {
		list = new ArrayList(values);
	}
	
}
