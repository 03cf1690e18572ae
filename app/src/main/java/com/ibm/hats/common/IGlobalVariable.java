package com.ibm.hats.common;

import java.util.Collection;

/**
 * IGlobalVariable is the interface by which global variables are made
 * accessible.
 * 
 */
public interface IGlobalVariable
{
	/**
	 * Operator codes for calculate. OPERATOR_ERROR is -1 and sits outside the valid range of 0 to
	 * 6.
	 */
	static final int OPERATOR_ERROR = -1;
	static final int OPERATOR_NOP = 0;
	static final int OPERATOR_PLUS = 1;
	static final int OPERATOR_MINUS = 2;
	static final int OPERATOR_MULTIPLY = 3;
	static final int OPERATOR_DIVIDE = 4;
	static final int OPERATOR_CONCAT = 5;
	static final int OPERATOR_MODULUS = 6;
	
	// Name of the variable
	public String getName();
	/**
	 * Setting the name does not change the stored values.
	 */
	public void setName(String name);

	// Set new value(s) - this version will overwrite any existing values and only accepts a String type
	public void set(String[] value);

	//--------------------------------------------------------------
	// Add new value(s) - this version will append any existing values and only accepts a String type
	public void add(String[] value);
		
	// Add a single new value - this version will append any existing values (if the variable
	// being accessed is a scalar type) or insert at the specified index (if the variable
	// being accessed is an array type)
	public void add(int index, String[] value) throws IndexOutOfBoundsException;
	
	// This version of the set method allows the caller to populate each of the categories of data
	// managed by this global variable
	public void set(IGlobalVariable value);
	
	// Get all the entries managed by this object. If the object is scalar type (single entry)
	// or if performing some aggregate operation (add, minus, etc), this method
	// will return only the first entry.
	public String getString();

	//--------------------------------------------------------------
	// Set new value(s) - this version will overwrite any existing values and accepts 
	// any type (which must match the underlying type of the variable)
	public void set(Object value);

	// Add a single new value - this version will append any existing values (if the variable
	// being accessed is a scalar type) or insert at the specified index (if the variable
	// being accessed is an array type) and accepts any type (which must match the underlying
	// type of the variable)	
	public void add(Object value);
	
	// Add a single new value - this version will append any existing values (if the variable
	// being accessed is a scalar type) or insert at the specified index (if the variable
	// being accessed is an array type)and accepts any type (which must match the underlying
	// type of the variable)	
	public void add(int index, Object value) throws IndexOutOfBoundsException;

	// Set a single new value - this version will overwrite any existing values and accepts 
	// any type (which must match the underlying type of the variable) at an index. 
	public void set(int index, String[] value) throws IndexOutOfBoundsException;
	/**
	 * The index selects the entry to overwrite. An index outside the stored range throws
	 * IndexOutOfBoundsException.
	 */
	public void set(int index, Object value) throws IndexOutOfBoundsException;
	
	//--------------------------------------------------------------
	// This version of the toString method allows the caller to obtain the entry
	//   using the given delimiter to display multiple values
	public String getString(String delimiter); 	

	// This version of the toString method allows the caller to obtain the entry
	//   at the specified index.
	public String getString(int index)
		throws IndexOutOfBoundsException;

	//--------------------------------------------------------------
	// Clear all values managed by this object 
	public void clear();
	
	// Check whether another global variable object has the same values 
	public boolean equals(Object obj);
	
	// Determine whether there are any values managed by this object
	public boolean isEmpty();
	
	// Return number of underlying elements (or 1 if scalar or aggregate type).
	// For example, if the object contains a collection of items {"item1", "item2", "item3"}, then
	// this method will return 3.
	public int size();
	
	//--------------------------------------------------------------
	// Get the list of values managed by this object. If the object is scalar type (single entry)
	// or if performing some aggregate operation (add, minus, etc), this method
	// will return only the first entry. Returns an Object and requires
	// some specialized processing to handle.
	public Object get();
	
	// Return all the values associated with this object
	public Collection /*Object*/ getAll();

	// Get the list of values managed by this object. If the object is scalar type (single entry)
	// or if performing some aggregate operation (add, minus, etc), this method
	// will return only the first entry. Returns an Object and requires
	// some specialized processing to handle. This allows the caller to specify which
	// of the entries to get when the object handles array types
	public Object get(int index)
		throws IndexOutOfBoundsException;
	
	//--------------------------------------------------------------
	// Perform an aggregate operation (add, minus, etc). For the calculate method, every operation, except
	// for the OPERATOR_NOP, will perform an element-wise operation 
	// (for example, calculate "{1,2,3} add {2,3,4}" will result in "{3,5,7}" and
	// calculate "{1,2,3} minus {1,1,1}" will result in "{0,1,2}")
	public IGlobalVariable calculate(int operator, int position, IGlobalVariable rightVariable, int start, int length)
		throws IndexOutOfBoundsException,
		NumberFormatException,
		IllegalArgumentException;
}
