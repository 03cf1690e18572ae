package com.ibm.hats.transform;

import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A ConsumableFieldList represents a list of HsrScreenFields from an
 * HsrScreen.
 * 
 */
public class ConsumableFieldList {

	// Associated host screen
	private HsrScreen hostScreen;

	// The list of ConsumableFields
	private List fieldList;

	/**
	 * Construct a new ConsumableFieldList from an HsrScreen.
	 * 
	 * @param hostScreen <code>HsrScreen</code> to get field list from.
	 * @param useUnprotectedFields <code>boolean</code> indicating if
	 * unprotected fields from <code>hostScreen</code> should be included in
	 * ConsumableFieldList.
	 * @param useProtectedFields <code>boolean</code> indicating if protected
	 * fields from <code>hostScreen</code> should be included in
	 * ConsumableFieldList.
	 */
	public ConsumableFieldList(HsrScreen hostScreen,
			boolean useUnprotectedFields, boolean useProtectedFields) {
		this.hostScreen = hostScreen;
		// With a null screen fieldList stays null. size() then throws, getFieldIndex throws, and
		// getConsumedCount returns -1.
		if (hostScreen == null)
			return;
		fieldList = new ArrayList(hostScreen.getFieldList().getFieldCount());
		IScreenFieldList screenList = hostScreen.getFieldList();
		HsrScreenField tmpField;
		// fill internal list with fields
		// that have the user's desired protection value.
		for (int i = 0; i < screenList.getFieldCount(); i++) {
			tmpField = screenList.getField(i);
			// Passing both flags as false gives an empty list. Field attributes are assumed to be
			// non-null.
			if ((!tmpField.getFieldAttributes().isProtected()
					&& useUnprotectedFields) ||
					(tmpField.getFieldAttributes().isProtected()
					&& useProtectedFields)) {
				// Fields keep their screen order; indexes in this class refer to this filtered
				// list, not to the screen's list.
				fieldList.add(new ConsumableField(tmpField));
			}
		}
	}

	/**
	 * Returns the field at the specified position in this list.
	 * 
	 * @param index <code>int</code> specifying index in list of field to
	 * return.
	 * @return A <code>HsrScreenField</code> residing at <code>index</code> in
	 * the field list. If <code>index</code> is out of range, <code>null</code>
	 * is returned.
	 */
	public HsrScreenField getField(int index) {
		if (fieldList != null && index >= 0 && index < fieldList.size()) {
			return ((ConsumableField) fieldList.get(index)).field;
		} else {
			return null;
		}
	}

	/**
	 * Return the index of <code>field</code> in the field list. If
	 * <code>field</code> is not in the field list, -1 is returned.
	 * 
	 * @param field targeted <code>HsrScreenField</code> whose index is to be
	 * returned.
	 * @return the index in the field list for <code>field</code>, or -1 if the
	 * targeted <code>HsrScreenField</code> is not in the field list.
	 */
	public int getFieldIndex(HsrScreenField field) {
		// The list holds ConsumableField wrappers, so compare the wrapped fields
		for (int i = 0; i < fieldList.size(); i++) {
			HsrScreenField listField = ((ConsumableField) fieldList.get(i)).field;
			if (field == null ? listField == null : field.equals(listField)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Indicates whether the field at the specified position in the list is
	 * consumed.
	 * 
	 * @param index <code>int</code> specifying index in list of field to query.
	 * @return A <code>boolean</code>. Returns true if the field at index
	 * <code>index</code> has been consumed.
	 */
	public boolean isFieldConsumed(int index) {
		if (fieldList != null && index >= 0 && index < fieldList.size()) {
			return ((ConsumableField) fieldList.get(index)).consumed;
		} else {
			return false;
		}
	}

	/**
	 * Sets whether the field at the specified position in the field list
	 * is consumed.
	 * 
	 * @param index <code>int</code> specifying index in list of field to set
	 * consumption on.
	 * @param consumed <code>boolean</code> indicating new consumption value to
	 * set on <code>HsrScreenField</code> in list at index <code>index</code>.
	 */
	public void setIsFieldConsumed(int index, boolean consumed) {
		// An index out of range is ignored without an error.
		if (fieldList != null && index >= 0 && index < fieldList.size()) {
			((ConsumableField) fieldList.get(index)).consumed = consumed;
		} else {
			return;
		}
	}

	/**
	 * Returns the number of fields in this list.
	 * 
	 * @return <code>int</code> representing the number of fields in the field
	 * list.
	 */
	public int size() throws NullPointerException {
		return fieldList.size();
	}

	/**
	 * Returns the number of fields that are consumed in this list.
	 * 
	 * @return <code>int</code> representing the number of consumed fields in
	 * the field list, or -1 if the field list is <code>null</code>.
	 */
	public int getConsumedCount() {
		if (fieldList == null) {
			return -1;
		}

		int count = 0;
		for (Iterator i = fieldList.iterator(); i.hasNext(); ) {
			if (((ConsumableField) i.next()).consumed) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Private helper class for tracking field consumption status.
	 */
	private class ConsumableField {
		public HsrScreenField field;

		public boolean consumed = false;

		public ConsumableField(HsrScreenField field) {
			this.field = field;
		}
	}
}
