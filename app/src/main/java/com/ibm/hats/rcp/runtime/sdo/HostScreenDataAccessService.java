package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.core.sdo.SDOConstants;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.sdo.EDataObject;

/**
 * This module contains a set of utility APIs to allow
 * access to host screen data model content. This can effectively act as
 * a facade for the APIs on the DataObjects.
 * 
 * Note that a data access service when asked to perform
 * a get method, the data access service cannot
 * load content.. i.e it assumes that the data graph
 * already has it's content. It is not the duty of the
 * data access service to load content, but that is
 * the duty of some other component.
 */
public class HostScreenDataAccessService
	extends
		AbstractDataAccessService
	implements
		IHostScreenDataAccessService,
		SDOConstants
{
	/**
	 * Facade over the host-screen data graph; getters assume the graph is already loaded.
	 */
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";
	private boolean isDBCSOnlyField = false;
	private boolean showUnprotectedSosiSpace = false;

	public HostScreenDataAccessService()
	{
	}

	public HostScreenDataAccessService(DataGraph dataGraph)
	{
		super(dataGraph);
	}
	
	public final int getDataServiceType()
	{
		return 0;
	}

	/**
	 * For -1, prefers the form's defaultScreenName; otherwise, or when that name is absent, the id
	 * is generated from the number.
	 */
	public String getScreenId(int screenId)
	{
		if (screenId == -1 && dataGraph != null) 
		{
			DataObject form = dataGraph.getRootObject();
			if (form != null) {
				String defaultscreen = form.getString("defaultScreenName");
				if (defaultscreen != null) return defaultscreen;
			}
		}
		return HostScreenDMS.generateScreenId(screenId);
	}

	/**
	 * Sets the cursor position on the first screen
	 * in the model..
	 * 
	 * @param int cursorPos
	 */
	public void setCursorPosition(int cursorPos)
	{
		// A null screen id selects the first screen in the list, which may differ from the default
		// screen that -1 resolves to.
		setCursorPosition(null, cursorPos);
	}

	/**
	 * Sets the cursor position of a particular screen model
	 * 
	 * @param int screenId
	 * @param int cursorPos
	 */
	public void setCursorPosition(int screenId, int cursorPos)
	{
		setCursorPosition(getScreenId(screenId), cursorPos);
	}

	/**
	 * Sets the cursor position of a particular screen model
	 * 
	 * @param String screenId
	 * @param int cursorPos
	 */
	public void setCursorPosition(String screenId, int cursorPos)
	{
		DataObject screen = getScreen(screenId);
		if (screen == null)
		{
			return;
		}

		screen.setInt("CURSORPOSITION", cursorPos);
	}

	/**
	 * Returns the cursor position on the first screen
	 * in the model..
	 * 
	 * @return int - position
	 */
	public int getCursorPosition()
	{
		return getCursorPosition(null);
	}

	/**
	 * Returns the cursor position on a particular screen
	 * on the model
	 * 
	 * @param int screenId
	 * @return int - position of the cursor
	 */
	public int getCursorPosition(int screenId)
	{
		return getCursorPosition(getScreenId(screenId));
	}

	/**
	 * Returns the cursor position on a particular screen
	 * on the model
	 * 
	 * @param String screenId
	 * @return int - position of the cursor
	 */
	public int getCursorPosition(String screenId)
	{
		DataObject screen = getScreen(screenId);
		if (screen == null)
		{
			// -1 when the screen is missing.
			return -1;
		}

		return screen.getInt("CURSORPOSITION");
	}

	/**
	 * Sets the value of a field at a particular location
	 * in the first screen in the model. The value might
	 * be truncated if it exceeds the length of the field
	 * 
	 * @param int startPos
	 * @param int offset
	 * @param int length
	 * @param String newValue
	 */
	public void setFieldValue(int startPos, int offset, int length, String value)
	{
		setFieldValue(null, startPos, offset, length, value);
	}

	/**
	 * Sets the value of a field at a particular location
	 * in a particular screen in the model. The value might
	 * be truncated if it exceeds the length of the field
	 * 
	 * @param int screenId
	 * @param int startPos
	 * @param int offset
	 * @param int length
	 * @param String newValue
	 */
	public void setFieldValue(int screenId, int startPos, int offset, int length, String value)
	{
		setFieldValue(getScreenId(screenId), startPos, offset, length, value);
	}

	/**
	 * Sets the value of a field at a particular location
	 * in a particular screen in the model. The value might
	 * be truncated if it exceeds the length of the field
	 * 
	 * @param String screenId
	 * @param int startPos
	 * @param int offset
	 * @param int length
	 * @param String newValue
	 */
	public void setFieldValue(
			String screenId,
			int startPos,
			int offset,
			int length,
			String value)
	{
		// The field is looked up by containment, so startPos may be any position inside it, not
		// just its start.
		DataObject fieldData = getFieldAt(screenId, startPos, length);
		if (fieldData == null)
		{
			return;
		}

		String fieldValue = fieldData.getString("fieldValue");
		int fieldLength = fieldData.getInt("fieldLength");

		// ignore the setting when the offset is at or beyond
		// the end of the field.
		if (offset >= fieldLength)
			return;

		// a negative length uses the whole value; -1 replaces
		// the entire field value
		int valueLength = length < 0 ? value.length() : length;
		String newValue = SDOUtils.validateValue(fieldLength, offset, valueLength, value);
		if (length == -1)
		{
			fieldData.setString("fieldValue", newValue);
		}
		else
		{
			String newFieldValue = SDOUtils.replaceSubstring(
					fieldValue,
					offset,
					valueLength,
					newValue);
			fieldData.setString("fieldValue", newFieldValue);
		}
	}

	public String getFieldValue(int position, int offset, int length)
	{
		return getFieldValue(null, position, offset, length);
	}

	public String getFieldValue(int screenId, int position, int offset, int length)
	{
		return getFieldValue(getScreenId(screenId), position, offset, length);
	}

	public String getFieldValue(
			String screenId,
			int position,
			int offset,
			int length)
	{
		// Returns null when no field covers the position; otherwise returns only the requested
		// slice.
		DataObject fieldData = getFieldAt(screenId, position, length);
		if (fieldData == null)
		{
			return null;
		}

		String fieldValue = fieldData.getString("fieldValue");
		int fieldLength = fieldData.getInt("fieldLength");
		return SDOUtils.getSubstring(fieldValue, offset, length);
	}

	public EDataObject getFieldAt(int pos, int length)
	{
		return getFieldAt(null, pos, length);
	}

	public EDataObject getFieldAt(int screenId, int startPos, int length)
	{
		return getFieldAt(getScreenId(screenId), startPos, length);
	}

	public EDataObject getFieldAt(String screenId, int pos, int length)
	{
		List list = getFields(screenId);
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			EDataObject fieldData = (EDataObject) iterator.next();
			if (isPositionInField(fieldData, pos, length))
				return fieldData;
		}

		return null;
	}

	public EDataObject getFieldStartAt(int startPos, int length)
	{
		return getFieldStartAt(null, startPos, length);
	}

	public EDataObject getFieldStartAt(int screenId, int startPos, int length)
	{
		return getFieldStartAt(getScreenId(screenId), startPos, length);
	}

	/**
	 * Matches a field starting exactly at startPos; a non-negative length must also match exactly.
	 */
	public EDataObject getFieldStartAt(String screenId, int startPos, int length)
	{
		List list = getFields(screenId);
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			EDataObject fieldData = (EDataObject) iterator.next();
			if (isSameStartPos(fieldData, startPos)
					&& (length < 0 || isSameLength(fieldData, length)))
				return fieldData;
		}

		return null;
	}

	/**
	 * Gets the number of fields in a specific screen model.
	 * 
	 * @return int - the number of fields in the screen
	 */
	public int getNumberOfFields()
	{
		return getNumberOfFields((String) null);
	}

	/**
	 * Gets the number of fields in a specific screen
	 * model.
	 * 
	 * @param screenId
	 *            - Id of the screen.
	 * @return int - the number of fields in the screen
	 */
	public int getNumberOfFields(int screenId)
	{
		return getFields(getScreenId(screenId)).size();
	}

	/**
	 * Gets the number of fields in a specific screen
	 * model.
	 * 
	 * @param screenId
	 *            - Id of the screen.
	 * 
	 * @return int - the number of fields in the screen
	 */
	public int getNumberOfFields(String screenId)
	{
		return getFields(screenId).size();
	}

	/**
	 * Throws if no data graph is loaded; check hasData first.
	 */
	protected DataObject getForm()
	{
		return dataGraph.getRootObject();
	}

	/**
	 * Gets the screen model as an EDataObject representation
	 * 
	 * @param screenId
	 *            - the generated id of the screen. This id will
	 *            be of the format screen<n> where <n> is basically
	 *            the screens position in the flow of screens.
	 * @return HostScreen - A screen model.. null will be returned
	 *         if the screen model cannot be found.
	 */
	public EDataObject getScreen(int screenId)
	{
		return getScreen(getScreenId(screenId));
	}

	/**
	 * Gets the screen model as an EDataObject representation. This
	 * returns the default screen in the model.
	 * 
	 * @return HostScreen - A screen model.. null will be returned
	 *         if the screen model cannot be found.
	 */
	public EDataObject getScreen()
	{
		return getScreen(-1);
	}

	/**
	 * Gets the screen model as an EDataObject representation
	 * 
	 * @param screenId
	 *            - the id of the screen model. Null
	 *            will indicate the first screen.
	 * 
	 * @return HostScreen - A screen model.. null will be returned
	 *         if the screen model cannot be found.
	 */
	public EDataObject getScreen(String screenId)
	{
		// Returns null for a missing id or when there are no screens; a screen without an Id fails
		// here.
		List screens = getForm().getList("screens");
		if (screens.size() == 0)
		{
			return null;
		}

		// return the first screen
		if (screenId == null)
		{
			return (EDataObject) screens.get(0);
		}

		Iterator iterator = screens.iterator();
		while (iterator.hasNext())
		{
			EDataObject screen = (EDataObject) iterator.next();
			if (screen.getString("Id").equals(screenId))
			{
				return screen;
			}
		}
		return null;
	}

	public List getAllScreens()
	{
		return getForm().getList("screens");
	}

	/**
	 * This unit returns a list of fields (as EDataObject(s)) for a
	 * specific screen model.
	 * 
	 * @param int
	 *            screenId - the id of the screen model.
	 * @return List - all the fields in the particular screen.
	 */
	protected List getFields(int screenId)
	{
		return getFields(getScreenId(screenId));
	}

	/**
	 * This unit returns a list of fields (as EDataObject(s)) for a
	 * specific screen model.
	 * 
	 * If the screen cannot be found or if the model does not have any screens,
	 * then this method returns an empty list.
	 * 
	 * @param String screenId - the id of the screen model. Null
	 *            will indicate the first screen.
	 * @return List - all the fields in the particular screen.
	 */
	protected List getFields(String screenId)
	{
		DataObject screenData = getScreen(screenId);
		if (screenData == null)
			return Collections.EMPTY_LIST;

		// The list returned is the live list from the model.
		return screenData.getList("fields");
	}

	private boolean isSameStartPos(DataObject dataObj, int pos)
	{
		int position = dataObj.getInt("fieldPosition");
		return position == pos;
	}

	private boolean isSameLength(DataObject dataObj, int length)
	{
		int fieldLength = dataObj.getInt("fieldLength");
		return fieldLength == length;
	}

	/**
	 * True when [offset, offset+length) lies within the field; a negative length is treated as 0.
	 * Example: a field at 10 with length 5 holds offset 12 for length 3, but not for length 4.
	 */
	public boolean isPositionInField(DataObject dataObject, int offset, int length)
	{
		int fieldPosition = dataObject.getInt("fieldPosition");
		int fieldLength = dataObject.getInt("fieldLength");

		int tempLength = (length < 0 ? 0 : length);
		return (fieldPosition <= offset && offset + tempLength <= fieldPosition + fieldLength);
	}

	/**
	 * Sets the caret position for the first screen in the
	 * model.
	 * 
	 * @param caretPos - cursor position within the field where the caret will be
	 */
	public void setCaretPosition(int caretPos)
	{
		setCaretPosition(null, caretPos);
	}

	/**
	 * Sets the caret position within the field
	 * 
	 * @param int screenId
	 * @param caretPos - cursor position within the field where the caret will be
	 */
	public void setCaretPosition(int screenId, int caretPos)
	{
		setCaretPosition(getScreenId(screenId), caretPos);
	}

	/**
	 * Sets the caret position within the field
	 * 
	 * @param String screenId
	 * @param caretPos - cursor position within the field where the caret will be
	 */
	public void setCaretPosition(String screenId, int caretPos)
	{
		DataObject screen = getScreen(screenId);
		if (screen == null)
		{
			return;
		}

		screen.setInt("CARETPOS", caretPos);
	}

	/**
	 * Returns the caret position for the first screen in the
	 * model.
	 * 
	 * @return int - cursor position within the buffer which indicates where
	 *         the caret will be
	 */
	public int getCaretPosition()
	{
		return getCaretPosition(null);
	}

	/**
	 * Returns the caret position for a specified screen in the
	 * model.
	 * 
	 * @param int screenID
	 * @return int - cursor position within the buffer which indicates where
	 *         the caret will be
	 */
	public int getCaretPosition(int screenId)
	{
		return getCaretPosition(getScreenId(screenId));
	}

	/**
	 * Returns the caret position for a specified screen in the
	 * model.
	 * 
	 * @param String screenId
	 * @return int - cursor position within the buffer which indicates where
	 *         the caret will be
	 */
	public int getCaretPosition(String screenId)
	{
		DataObject screen = getScreen(screenId);
		if (screen == null)
		{
			// -1 when the screen is missing.
			return -1;
		}

		return screen.getInt("CARETPOS");
	}

	public void debug()
	{
		System.out.print(this.toString());
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("-------------------------------------------------------\n");

		List screens = getForm().getList("screens");
		Iterator iterator = screens.iterator();
		while (iterator.hasNext())
		{
			EDataObject screen = (EDataObject) iterator.next();
			buffer.append(this.toString(screen.getString("Id")));
		}

		buffer.append("-------------------------------------------------------\n");
		return buffer.toString();
	}

	public String toString(String screenId)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(screenId).append(
				"   ****************************************************\n");
		buffer.append("     Cursor Position : ").append(getCursorPosition(screenId)).append(
				" , ").append(getCaretPosition(screenId)).append("\n");
		buffer.append("     Number of Fields : ").append(getNumberOfFields(screenId)).append(
				"\n");

		List list = getFields(screenId);
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			DataObject fieldData = (DataObject) iterator.next();
			String fieldId = fieldData.getString("Id");
			String fieldValue = fieldData.getString("fieldValue");
			int fieldLength = fieldData.getInt("fieldLength");
			// Spaces are shown as '$' so padding is visible.
			buffer.append("    ").append(fieldId).append("(").append(fieldLength).append(
					") = [").append(fieldValue.replace(' ', '$')).append("]\n");
		}

		buffer.append("    ****************************************************\n");

		return buffer.toString();
	}

	public void setDBCSOnlyField(boolean flag) {
		isDBCSOnlyField = flag;
	}
	public void setShowUnprotectedSosiSpace(boolean flag) {
		showUnprotectedSosiSpace = flag;
	}

	public boolean getDBCSOnlyField() {
		return isDBCSOnlyField;
	}	
	public boolean getShowUnprotectedSosiSpace() {
		return showUnprotectedSosiSpace;
	}
}
