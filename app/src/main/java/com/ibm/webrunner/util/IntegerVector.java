package com.ibm.webrunner.util;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * An IntegerVector is like a container of <code>int</code>s, but it
 * has methods to insert, remove, and access integers by an integer. In
 * addition, the size of this container is automatically changed if the
 * number of integers added or removed is larger than the current capacity.
 * Each IntegerVector object maintains a capacity and a increment values.
 * <p>
 * The size is the actual number of integers stored in the vector. The
 * capacity is the length of the storage to store integers. The
 * capacity increment value is used to control how the capacity grows.
 * It specified the storage increment each time when the vector is auto
 * re-sized. A naive implement of a vector can achieve all the methods
 * below, but then it will be way too slow on operations. In this
 * implement, performance has been improved whenever possible.
 *
 */
public class IntegerVector implements Cloneable, Serializable {

    /**
     * <p><code>DEFAULT_CAPACITY</code> is the default capacity of an
     * IntegerVector object.</p>
     *
     */
    public static final int DEFAULT_CAPACITY = 100;

    /**
     * <p><code>DEFAULT_INCREMENT</code> is the default capacity increment value
     * of an IntegerVector object in case the increment value is not
     * specified.</p>
     *
     */
    public static final int DEFAULT_INCREMENT = 50;

    // the hidden data.
    private int fData[];                // storage

    // hidden mumbers.
    private int fCount = 0;             // number of valid entries.
    /**
     * Must be positive: ensureCapacity divides by it and grows by multiples of it.
     */
    private int fIncrement;             // capacity increment value

/**
 * Constructs an IntegerVector object of DEFAULT_CAPACITY and
 * DEFAULT_INCREMENT increment value.
 *
 */
public IntegerVector() {
    this(DEFAULT_CAPACITY, DEFAULT_INCREMENT);
}

/**
 * Constructs an IntegerVector object of a capacity. Its increment
 * value will be the DEFAULT_INCREMENT.
 *
 * @param initCapacity The initial capacity of this integer vector.
 */
public IntegerVector(int initCapacity) {
    this(initCapacity, DEFAULT_INCREMENT);
}

/**
 * Constructs an IntegerVector object of a capacity and increment
 * values.
 *
 * @param initCapacity The initial capacity of this integer vector.
 * @param increment The increment value of this integer vector.
 *
 */
public IntegerVector(int initCapacity, int increment) {
    fIncrement = increment;
    fData = new int [initCapacity];
}

/**
 * Constructs an IntegerVector object with a copy of another
 * IntegerVector object.
 */
public IntegerVector(IntegerVector another) {
    // The copy keeps the source capacity, not just its size.
    fCount = another.fCount;
    fIncrement = another.fIncrement;
    fData = new int [another.fData.length];
    System.arraycopy(another.fData, 0, fData, 0, fData.length);
}

/**
 * Appends an integer to the end of this vector, the size of this vector
 * is incremented by one. If the vector capacity is full before this
 * operation, more storage is allocated.
 *
 * @param integer The integer number to add.
 *
 */
public synchronized void addElement(int integer) {

    // Grows storage before the write so fData[fCount] is in range.
    this.ensureCapacity(fCount+1);
    fData[fCount++] = integer;

}

/**
 * Returns the current capacity of the storage that stores all the
 * integers.
 *
 * @return The current capacity of the storage.
 *
 */
public synchronized int capacity() {

    return (fData.length);

}

/**
 * Creates a copy of this Object. For example, calling the clone method
 * on Object x returns an Object whose values are identical to x. It need
 * not be the case that x==x.clone().
 *
 * @return A copy of this Object.
 *
 */
public Object clone() {
    return new IntegerVector(this);
}

/**
 * Checks if this vector contains an integer
 *
 * @return 'true' if this vector conatins the integer, otherwise, return
 *         'false'.
 *
 */
public synchronized boolean contains(int element) {

    for (int i = 0; i < fCount; i++)
        if (fData[i] == element)
            return true;

    return false;

}

/**
 * Copies the vector to the destination array. It can be optimized by
 * array copying, instead of using loops.
 * <P>
 *
 * @param dst An array used to hold the integers in this vector.
 *
 */
public synchronized void copyInto(int[] dst) {
    int size;
    // A null or short destination gets only as many values as fit; a null one with an empty vector
    // copies nothing.
    if (dst == null)
        size = 0;
    else if (dst.length < fCount)
        size = dst.length;
    else
        size = fCount;
    System.arraycopy(fData, 0, dst, 0, size);
}

/**
 * Returns the integer at the index position.
 *
 * @param index The index of the integer to return.
 *
 * @return The integer at the index position.
 *
 * @exception ArrayIndexOutOfBoundsException If the index is less than 0
 *            or not less than the vector size.
 *
 */
public int elementAt(int index) {
    // A negative index passes this check and fails on the array access, which is rethrown with its
    // own message.
    if (index >= fCount)
        throw new ArrayIndexOutOfBoundsException(index + " >= " + fCount);
    try {
        return (fData[index]);
    } catch (ArrayIndexOutOfBoundsException e) {
        throw new ArrayIndexOutOfBoundsException(index + " < 0");
    }
}

/**
 * Iterates over and returns the integers in this vector.
 *
 * @return An <code>Enumeration</code> object.
 *
 */
public Enumeration elements() {
    return new Enumeration() {
        // The enumeration walks a snapshot, so later changes to this vector do not show in it.
        private IntegerVector fCopy = new IntegerVector(IntegerVector.this);
        private int fPlace = 0;       // 0-based
        public Object nextElement() {
            return new Integer(fCopy.elementAt(fPlace++));
        }
        public boolean hasMoreElements() {
            return (fPlace < fCopy.size());
        }
    };
}

/**
 * Ensures that this vector can hold at least the number of integers as
 * specified by the minimum capacity argument.
 *
 * If the current capacity of this vector is less than the specified
 * minimum capacity, then the storage is increased so that it can hold at
 * least minCapacity number of integer elements.
 *
 * @param minCapacity The desired minimum capacity.
 *
 */
public synchronized void ensureCapacity(int minCapacity) {
    if (fData.length < minCapacity) {
      // Capacity grows in whole increments. With length 100, increment 50 and minCapacity 101:
      // (1/50)+1 = 1 block, so the new length is 150.
      int blocks = (minCapacity-fData.length)/fIncrement+1;
      int[] newStorage = new int[fData.length+blocks*fIncrement];
      // Only the fCount live values are copied; slots past it hold zeros.
      System.arraycopy(fData, 0, newStorage, 0, fCount);
      fData = newStorage;
    }
}

/**
 * Returns the first integer in this vector.
 *
 * @return The first integer in this vector, or -1 if the vector is empty.
 *
 */
public synchronized int firstElement() {
    if (fCount > 0) {
        return fData[0];
    }
    // -1 is also a storable value, so callers cannot tell an empty vector from a first element of
    // -1.
    return -1;
}

/**
 * Returns the index of the integer in this vector, searching forward
 * from the 0 index.
 *
 * @param element The integer in this vector to search.
 *
 * @return The index of the integer in this vector, or -1 if the integer
 *         is not in this vector.
 *
 * @see #indexOf(int,int)
 *
 */
public int indexOf(int element) {

    // Searches from index 0, the lowest index.
    return indexOf(element,0);

}

/**
 * Returns the index of the integer in this vector, searching forward
 * from the beginning index
 *
 * @param element The integer in this vector to search.
 * @param beginning The index to start searching.
 *
 * @return The index of the integer in this vector, or -1 if the integer
 *         is not in this vector.
 *
 */
public synchronized int indexOf(int element, int beginning) {

    // A negative beginning throws when the array is read.
    for (int i = beginning; i < fCount; i++)
        if (fData[i] == element)
            return i;

    return -1;

}

/**
 * Inserts an integer to this vector at a certain index. This vector is
 * automatically re-sized if necessary. Then the integers at the index
 * and any subsequent integers are shifted to the right.
 *
 * @param element The integer to insert.
 * @param index The index to insert.
 *
 */
public synchronized void insertElementAt(int element, int index) {

    this.ensureCapacity(fCount+1);
    // Elements from index on shift right by one; the temporary copy keeps the overlapping move
    // from reading slots it has already written.
    int bytes = fCount - index;
    int copy[] = new int[bytes];
    System.arraycopy(fData, index, copy, 0, bytes);
    System.arraycopy(copy, 0, fData, index+1, bytes);
    fData[index] = element;
    fCount++;

}

/**
 * Returns whether or not this vector is empty.
 *
 * @return <code>true</code> if this vector is empty; otherwise,
 *     <code>false</code>
 *
 */
public boolean isEmpty() {
    return (fCount == 0);
}

/**
 * Returns the last integer in this vector.
 *
 * @return The last integer in this vector, or -1 if the vector is empty.
 *
 */
public synchronized int lastElement() {
    if (fCount > 0) {
        return fData[fCount-1];
    }
    return -1;
}

/**
 * Returns the index of the integer in this vector, searching backward
 * from the end down to the 0 index.
 *
 * @param element The integer in this vector to search.
 *
 * @return The index of the integer in this vector, or -1 if the integer
 *         is not in this vector.
 *
 */
public int lastIndexOf(int element) {

    // Passing 0 makes the backward search cover the whole vector.
    return lastIndexOf(element, 0);

}

/**
 * Returns the index of the integer in this vector, searching backward
 * from the end down to the beginning index.
 *
 * @param element The integer in this vector to search.
 * @param beginning The lowest index to search.
 *
 * @return The index of the integer in this vector, or -1 if the integer
 *         is not in this vector.
 *
 */
public synchronized int lastIndexOf(int element, int beginning) {

    for (int i = fCount-1; i >= beginning; i--)
        if (fData[i] == element)
            return i;

    return -1;

}

/**
 * Removes all the integers from this vector. After the operation, the
 * vector will contain zero elements.
 *
 */
public synchronized void removeAllElements() {

    // Storage and old values stay in place; only the count is reset.
    fCount = 0;

}

/**
 * Removes the first instance of an integer that equals the object
 * from this vector. Only one integer is removed even if there are more
 * than one integers in this vector matches elem.
 *
 * @param element The integer Object to remove.
 *
 */
public synchronized void removeElement(int element) {

    // Only the first match is removed.
    int index = indexOf(element);
    if (index == -1)
        return;
    removeElementAt(index);

}

/**
 * Removes an integer from the index position. The integers after the
 * index is shifted to the left. The vector size is then decreased by 1.
 * <P><FONT color="#990000">Throw: ArrayIndexOutOfBoundsException</FONT> -
 *     If the index is less than 0 or not less than the size of this
 *     vector. If this exception is thrown, this vector's contents are
 *     not affected.
 * <P>
 *
 * @param indx The index of the integer to remove.
 *
 */
public synchronized void removeElementAt(int indx) {

    // An index outside 0..fCount-1 gives a bad count or offset, and arraycopy throws before fCount
    // changes.
    int count = fCount-indx-1;
    System.arraycopy(fData, indx+1, fData, indx, count);

    fCount--;

}

/**
 * Replaces the element at the position index of this vector.
 *
 * @param integer Then integer element to be stored at the specified index.
 * @param indx The index of the element to set.
 *
 */
public synchronized void setElementAt(int integer, int indx) {
    // An out-of-range index is ignored without an exception.
    if (indx < 0 || indx >= fCount)
        return;
    fData[indx] = integer;
}

/**
 * Sets the size of this vector, if the size decreases, components
 * beyond the size will not be accessed and the storage is trimmed.
 * If the size is greater than the current capacity of this vector,
 * the capacity is increased; the size itself is left unchanged.
 *
 * @param newSize The new size of this vector.
 *
 */
public synchronized void setSize(int newSize) {
    // Growing only raises capacity; fCount never increases here.
    ensureCapacity(newSize);    // ensure capacity.
    if (newSize < fCount) {     // contract.
        fCount = newSize;
        // Shrinking also cuts capacity to exactly newSize.
        trimToSize();
    }

}

/**
 * Returns the size of this vector.
 *
 * @return The size of this vector.
 *
 */
public int size() {

    return fCount;

}

/**
 * Decreases the capacity of this vector to be equal to its size. So
 * the storage is reduced to hold just the useful bytes.
 *
 */
public synchronized void trimToSize() {

    // After this the capacity equals the size, so the next add always reallocates.
    int dst[] = new int[fCount];
    System.arraycopy(fData, 0, dst, 0, fCount);
    fData = dst;

}

/**
 * Returns the string representation of this object.
 *
 */
public synchronized String toString() {

    StringBuffer buffer = new StringBuffer(this.getClass().getName());

    buffer.append('[');

    buffer.append("count="+fCount);
    buffer.append(",capacity="+fData.length);
    buffer.append(",increment="+fIncrement);

    buffer.append(",data={");
    for (int i = 0; i < fCount; i++) {
        buffer.append(fData[i]);
        if (i != fCount-1)
            buffer.append(',');
    }
    buffer.append('}');

    buffer.append(']');

    return buffer.toString();
}

}
