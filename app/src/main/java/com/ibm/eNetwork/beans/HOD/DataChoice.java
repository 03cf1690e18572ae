package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ChoiceSelector;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.gui.HChoice;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
  * The DataChoice class is used for Choice data
  *
  *@see com.ibm.eNetwork.HOD.common.gui.HChoice
  */
public class DataChoice extends Data implements ItemListener {
	/**
	 * On UNIX this selector wraps the choice and is the component handed out by getDataField, so
	 * both must be built together in init.
	 */
	private ChoiceSelector choiceSelector;
	private HChoice choice;
	private Vector values;
	private Vector nlsStrings;
	private String previousValue;
	private String previousKeyValue;
	/**
	 * Set once two items share a value; from then on the key is saved and restored too, because
	 * the value alone cannot tell the items apart.
	 */
	private boolean hasRepeatedValues;
	private boolean sort;
	private boolean showValue;
	private boolean translate;
	private boolean isUnix;
	private String MRIFile;

	/**
	  * Constructs the DataChoice using the given key, property name, and
	  * Enumeration. Default action will sort the element once, for values use an
	  * enumeration of Strings. For example, use a list of screen codepage
	  * strings.
	  *@param key the key from the property file
	  *@param propertyName the property name with which to save and retrieve this data
	  *@param enumeration a list of elements, will display nlsStrings if sort is true
	  *@param sort if true sorts by nlsStrings if false does not sort elements
	  *@param env the environment from which to read the MRI properties
	  */
	public DataChoice(String key, String propertyName,
			  Enumeration enumeration,
			  boolean sort, Environment env)
	{
		super(key, propertyName, env);
		// The choice must exist before loadList runs, since loadList clears and fills it.
		init(sort, false, false, "hod");
		loadList(enumeration);
		previousValue = "";
		previousKeyValue = "";
	}

	/**
	  * Constructs the DataChoice using the given key, property name, and
	  * Properties. Default action will sort the element once, for values use an
	  * emueration of Strings. For example, use a list of screen codepage
	  * strings.
	  *@param key the key from the property file
	  *@param propertyName the property name with which to save and retrieve
	  *       this data
	  *@param properties a list of properties
	  *@param sort if true sorts by nlsStrings if false does not sort elements
	  *@param showValue if true will display the value then the NLS string
	  *@param env the environment from which to read the MRI properties
	  */
	public DataChoice(String key, String propertyName,
			  Properties properties, boolean sort,
			  boolean showValue, Environment env)
	{
		this(key, propertyName, properties, sort, showValue, true, env);
	}

	/**
	  * Constructs the DataChoice using the given key, property name,
	  * and Properties. Default action will sort the element once, for
	  * values use an emueration of Strings. For example, use a list of
	  * screen codepage strings.
	  * @param key the key from the property file
	  * @param propertyName the property name with which to save and retrieve
	  *        this data
	  * @param properties a list of properties
	  * @param sort if true sorts by nlsStrings if false does not sort elements
	  * @param showValue if true will display the value then the NLS string
	  * @param translate if true will translate the NLS string
	  * @param env the environment from which to read the MRI properties
	  */
	public DataChoice(String key, String propertyName,
			  Properties properties, boolean sort,
			  boolean showValue, boolean translate,
			  Environment env)
	{
		this(key, propertyName, properties, sort, showValue, translate, env, "hod");
	}

	/**
	  * Constructs the DataChoice using the given key, property name,
	  * alternate mri file, and
	  * Properties. Default action will sort the element once, for
	  * values use an emueration of Strings. For example, use a list of
	  * screen codepage strings.
	  * @param key the key from the property file
	  * @param propertyName the property name with which to save and retrieve
	  *        this data
	  * @param properties a list of properties
	  * @param sort if true sorts by nlsStrings if false does not sort elements
	  * @param showValue if true will display the value then the NLS string
	  * @param translate if true will translate the NLS string
	  * @param env the environment from which to read the MRI properties
	  * @param file the name of the MRI message file
	  */
	public DataChoice(String key, String propertyName,
			  Properties properties, boolean sort,
			  boolean showValue, boolean translate,
			  Environment env, String file)
	{
		super(key, propertyName, env, file);
		init(sort, showValue, translate, file);
		loadList(properties);
		previousValue = "";
		previousKeyValue = "";
	}

	/**
	  * Return the Vector of values
	  * @return the vector of values
	  */
	public Vector getValues() {
		// Created on demand so callers never get null before a list has been loaded.
		if (values == null) {
			values = new Vector();
		}
		return values;
	}

	protected Vector getNLSStrings() {
		if (nlsStrings == null) {
			nlsStrings = new Vector();
		}
		return nlsStrings;
	}

	/**
	 * set the flag indicating whether this choicebox is on UNIX
	 **/
	public void setUnix(boolean flag) {
		isUnix = flag;
	}

	/**
	  * Fills the DataChoice with list of NLS items from the given Properties.
	  *@param list contains NLS items
	  */
	public void loadList(Properties list) {
		// Selecting item 0 before removeAll fires a change event for the current selection; on an
		// empty choice this does nothing.
		if (BaseEnvironment.isUnix()) {
			selectItem(0);
		}
		choice.removeAll();
		// The old vectors are replaced, not cleared, so a Vector got earlier from getValues keeps
		// the old contents.
		values = new Vector();
		nlsStrings = new Vector();
		// When sorting, keys and values are only gathered here; sort() adds them to the choice in
		// order.
		if (sort) {
			String key;
			Enumeration keys = list.propertyNames();
			while (keys.hasMoreElements()) {
				key = (String)keys.nextElement();
				nlsStrings.addElement(key);
				values.addElement(list.getProperty(key));
			}
			sort();
		} else {
			String key;
			Enumeration keys = list.propertyNames();
			while (keys.hasMoreElements()) {
				key = (String)keys.nextElement();
				addItem(key, list.getProperty(key), showValue, translate);
			}
		}
		// Selecting item 0 fires a property change, so listeners see the new list's first value at
		// once.
		selectItem(0);
	}

	/**
	  * Fills the DataChoice with list of NLS items from the given Properties
	  * and selects the given value.
	  *@param list contains NLS items
	  *@param value is the value to select
	  */
	public void loadList(Properties list, String value) {
		if (BaseEnvironment.isUnix()) {
			selectItem(0);
		}
		choice.removeAll();
		values = new Vector();
		nlsStrings = new Vector();
		if (sort) {
			String key;
			Enumeration keys = list.propertyNames();
			while (keys.hasMoreElements()) {
				key = (String)keys.nextElement();
				nlsStrings.addElement(key);
				values.addElement(list.getProperty(key));
			}
			sort();
		} else {
			String key;
			Enumeration keys = list.propertyNames();
			while (keys.hasMoreElements()) {
				key = (String)keys.nextElement();
				addItem(key, list.getProperty(key), showValue, translate);
			}
		}
		// An unknown or null value falls back to item 0 inside setValue.
		setValue(value);
	}

	/**
	  * Fills the DataChoice with list of items from the given Enumeration.
	  *@param list contains items
	  */	
	public void loadList(Enumeration list) {
		if (BaseEnvironment.isUnix()) {
			selectItem(0);
		}
		choice.removeAll();
		values = new Vector();
		nlsStrings = new Vector();
		if (sort) {
			String key;
			while (list.hasMoreElements()) {
				key = (String)list.nextElement();
				nlsStrings.addElement(key);
				values.addElement(key);
			}
			sort();
		} else {
			String key;
			while (list.hasMoreElements()) {
				key = (String)list.nextElement();
				// An Enumeration has no separate values, so each string is both key and value and
				// is shown untranslated.
				addItem(key, key, false, false);
			}
		}
		selectItem(0);
	}

	private void init(boolean sort, boolean showValue,
				  boolean translate, String file)
	{
		this.sort = sort;
		this.showValue = showValue;
		this.translate = translate;
		MRIFile = file;
		choice = new HChoice();
		choiceSelector = new ChoiceSelector(this, choice);
		// The choice reports its own selection changes to this object, which updates the previous
		// value and key.
		choice.addItemListener(this);
		previousValue = "";
		previousKeyValue = "";
	}

	/**
	  * Sets the preferred size of the Choice.
	  *@param size the size desired
	  */
	public void setPreferredSize(Dimension size) {
		choice.setPreferredSize(size);
	}

	/**
	  * Returns the preferred size of the Choice.
	  *@return the Choice's preferred size
	  */
	public Dimension getPreferredSize() {
		return choice.getPreferredSize();
	}

	/**
	  * Returns Component that is the data field for this particular data classification.
	  *@return the DataChoice's data field
	  */
	public Component getDataField() {
		// isUnix is set only by setUnix, which is separate from the BaseEnvironment.isUnix check
		// used in loadList.
		if (isUnix) {
			return choiceSelector;
		} else {
			return choice;
		}
	}

	/**
	  * Returns the Choice associated  with this DataChoice
	  *@return the DataChoice's data field
	  */
	public HChoice getChoice() {
		if (isUnix) {
			return choiceSelector.getChoice();
		} else {
			return choice;
		}
	}

	/**
	  * Toggles the enable state of the DataChoice's data field.
	  *@param enabled if true will make the field editable
	  */
	public void setDataFieldEnabled(boolean enabled) {
		if (isUnix) {
			choiceSelector.setEnabled(enabled);
		} else {
			choice.setEnabled(enabled);
		}
	}

	/**
	  * Adds a keyboard listener to the Choice.
	  *@param k the keyboard listener to add
	  */
	public void addKeyListener(KeyListener k) {
		super.addKeyListener(k);
		choice.addKeyListener(k);
	}

	/**
	  * Removes a keyboard Listener associated with the DataChoice.
	  *@param k the keyboard listener to remove
	  */
	public void removeKeyListener(KeyListener k) {
		super.removeKeyListener(k);
		choice.removeKeyListener(k);
	}

	/**
	  * Adds an ItemListener to the HChoice.
	  *@param l the ItemListener to add
	  */
	public void addItemListener(ItemListener l) {
		if (isUnix) {
			choiceSelector.getChoice().addItemListener(l);
		} else {
			choice.addItemListener(l);
		}
	}

	private void addItem(String key, String value, boolean showValue, boolean translate) {
		nlsStrings.addElement(key);
		// Checked before the value is added, so only a second copy of a value sets the flag; the
		// flag is never cleared again.
		if (!hasRepeatedValues && (values.indexOf(value) != -1)) {
			hasRepeatedValues = true;
		}
		values.addElement(value);
		String strippedString;
		if (translate) {
			// With translate on, the key is a message id in MRIFile, and the shown text is its
			// translation.
			strippedString = env.getMessage(MRIFile, key);
		} else {
			strippedString = key;
		}
		if (showValue) {
			// Shown as the value, a space, then the text, e.g. "037 text".
			choice.addItem((value + " " + strippedString));
		} else {
			choice.addItem(strippedString);
		}
	}

	/**
	  * Fills the object using the property classification to retrieve from properties.
	  *@param env the properties to read from
	  */
	public void setProperties(Properties env) {
		if (env.getProperty(getPropertyName()) != null) {
			// With repeated values the saved "<name>Key" entry picks the exact item; a missing key
			// falls back to matching the value alone.
			if (hasRepeatedValues) {
				setValue(env.getProperty(getPropertyName()),
					   env.getProperty(getPropertyName() + "Key"));
			} else {
				setValue(env.getProperty(getPropertyName()));
			}
		}
		super.setProperties(env);
	}

	/**
	  * Saves the object to properties using the property name classification.
	  *@return the properties that were saved to
	  */
	public Properties getProperties() {
		// getValue and getKeyValue read the selected index, which becomes 0 when nothing is
		// selected, so an empty list throws here.
		properties.put(getPropertyName(), getValue());
		if (hasRepeatedValues) {
			properties.put(getPropertyName() + "Key", getKeyValue());
		}
		return super.getProperties();
	}

	/**
	  * Set the given  value to the Choice if the value exists.
	  * @param value the string to be set
	  */
	public void setValue(String value) {
		// The first item with an equal value wins; no match or null selects item 0.
		if (value != null) {
			for (int i = 0; i < values.size(); i++) {
				if (value.equals((String)values.elementAt(i))) {
					selectItem(i);
					previousValue = value;
					// The key is cleared because matching by value alone does not identify one
					// key.
					previousKeyValue = "";
					return;
				}
			}
		}
		selectItem(0);
	}

	/**
	  * Gets the VALUE of the item selected in the Choice.
	  *@return the currently selected Choice item
	  */
	public String getValue() {
		return (String)values.elementAt(getSelectedIndex());
	}

	/**
	  * Retrieves the previous VALUE of this data.
	  *@return the previous data value
	  */
	public String getPreviousValue() {
		return previousValue;
	}

	/**
	  * Retrieves the previous KEY value of this data.
	  *@return the previous data value
	  */
	public String getPreviousKeyValue() {
		return previousKeyValue;
	}

	/**
	  * Set the given string as the value of the Choice if both value and key exist.
	  * @param value the string to be set
	  * @param key the key of string to be set
	  */
	public void setValue(String value, String key) {
		if ((value != null) && (key != null)) {
			for (int i = 0; i < nlsStrings.size(); i++) {
				if ((key.equals((String)nlsStrings.elementAt(i)))&&
					(value.equals((String)values.elementAt(i)))) {
					selectItem(i);
					previousValue = value;
					previousKeyValue = key;
					return;
				}
			}
		}
		// If no item matches both key and value, fall back to matching by value only.
		setValue(value);
	}

	/**
	 * Sorts by value, not by display text. If every value parses as an Integer the order is
	 * numeric, e.g. "9" before "10"; else the default comparator is used.
	 */
	private void sort() {
		int size = values.size();
		String[] list = new String[size];
		QuickSorter sorter;
		int[] indexes;
		// The values are copied out before the vectors are replaced, because addItem rebuilds both
		// vectors.
		values.copyInto(list);
		Vector nlsStringsCopy = nlsStrings;
		values = new Vector(size);
		nlsStrings = new Vector(size);
		boolean isInteger = true;
		try {
			for (int i = 0; i < size; i++) {
				Integer.valueOf(list[i]);
			}
		} catch (NumberFormatException nfe) {
			isInteger = false;
		}
		sorter = new QuickSorter();
		if (isInteger) {
			sorter.setComparator(new IntegerComparator());
		}
		// indexes[i] is the original position of the i-th sorted value, so each key stays with its
		// value.
		indexes = sorter.sort(list);
		for (int i = 0; i < size; i++) {
			addItem((String)nlsStringsCopy.elementAt(indexes[i]),
					list[i], showValue, translate);
		}
	}

	/**
	  * Returns the KEY value that has been selected.
	  *@return the KEY value that has been selected
	  */	
	public String getKeyValue() {
		return (String)nlsStrings.elementAt(getSelectedIndex());
	}

	/**
	  * Selects the item in the DataChoice at the given position.
	  *@param position the position to select the item
	  */
	public void selectItem(int position) {
		// Out-of-range positions, including any position on an empty choice, are ignored without
		// firing an event.
		if (choice.getItemCount() > position && position >= 0) {
			choice.select(position);
			itemStateChanged(new ItemEvent(choice,ItemEvent.ITEM_STATE_CHANGED, values.elementAt(position), ItemEvent.SELECTED));
		}
	}

	/**
	  * Returns the selected index of the DataChoice.
	  *@return the selected index.
	  */
	public int getSelectedIndex() {
		// With no selection this returns 0, so getValue and getKeyValue return the first item.
		int value = choice.getSelectedIndex();
		if (value == -1) {
			value = 0;
		}
		return value;
	}

	/**
	  * This code executes when the ItemListener is invoked
	  *@param e the event object invoked
	  */
	public void itemStateChanged(ItemEvent e) {
		// Fired before previousValue is updated, so listeners get the old and new value.
		changes.firePropertyChange( getPropertyName(), previousValue, getValue() );
		previousValue = getValue();
		previousKeyValue = getKeyValue();
	}

	/**
	 * Sets the AccessibleDescription for the properties.
	 * @param s the property to associate with the field
	 */
	public void setAccessDesc(String s) {
		if (choice != null) {
			choice.setAccessDesc(s);
		}
		if (choiceSelector != null) {
			choiceSelector.setAccessDesc(s);
		}
	}

	/**
	 * Sets the AccessibleName for the properties.
	 * @param s the property to associate with the field
	 */
	public void setAccessName(String s) {
		if (choice != null) {
			choice.setAccessName(s);
		}
		if (choiceSelector != null) {
			choiceSelector.setAccessibleName(s);
		}
	}


}
