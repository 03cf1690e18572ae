package com.ibm.hats.core.sdo;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * Access to the host screen data model: a Form holding one or more Screens, each holding the
 * input Fields of a host screen with their values, and the cursor and caret positions. A screen
 * is named by its string id, by its number, or left out to mean the first screen.
 */
public interface IHostScreenDataAccessService extends IDataAccessService {

	/**
	 * Translates a screen number into the string id that the String overloads below take.
	 */
	public String getScreenId(int screenId);

	public void setCursorPosition(int cursorPos);

	public void setCursorPosition(int screenId, int cursorPos);

	public void setCursorPosition(String screenId, int cursorPos);

	public int getCursorPosition();

	public int getCursorPosition(int screenId);

	public int getCursorPosition(String screenId);

	/**
	 * Each operation comes in three forms: first screen, screen by number, and screen by id. The
	 * arguments after the screen are the same in all three, so a new overload should keep that
	 * order.
	 */
	public void setFieldValue(int startPos, int offset, int length, String value);

	public void setFieldValue(int screenId, int startPos, int offset, int length, String value);

	public void setFieldValue(String screenId, int startPos, int offset, int length, String value);

	public String getFieldValue(int position, int offset, int length);

	public String getFieldValue(int screenId, int position, int offset, int length);

	public String getFieldValue(String screenId, int position, int offset, int length);

	public DataObject getFieldAt(int pos, int length);

	public DataObject getFieldAt(int screenId, int startPos, int length);

	public DataObject getFieldAt(String screenId, int pos, int length);

	public DataObject getFieldStartAt(int startPos, int length);

	public DataObject getFieldStartAt(int screenId, int startPos, int length);

	public DataObject getFieldStartAt(String screenId, int startPos, int length);

	public int getNumberOfFields();

	public int getNumberOfFields(int screenId);

	public int getNumberOfFields(String screenId);

	public DataObject getScreen();

	public DataObject getScreen(int screenId);

	public DataObject getScreen(String screenId);

	/**
	 * This is a raw List. Per the class comment, a Form holds the Screens, so its elements are
	 * Screen data objects.
	 */
	public List getAllScreens();

	public boolean isPositionInField(DataObject dataObject, int offset, int length);

	/**
	 * The caret and the cursor are separate values in the model, stored under the distinct
	 * CARETPOS and CURSORPOSITION properties of SDOConstants, so setting one leaves the other
	 * unchanged.
	 */
	public void setCaretPosition(int caretPos);

	public void setCaretPosition(int screenId, int caretPos);

	public void setCaretPosition(String screenId, int caretPos);

	public int getCaretPosition();

	public int getCaretPosition(int screenId);

	public int getCaretPosition(String screenId);

	public void setDBCSOnlyField(boolean flag);

	public boolean getDBCSOnlyField();

	public void setShowUnprotectedSosiSpace(boolean flag);

	public boolean getShowUnprotectedSosiSpace();
}
