package com.ibm.hats.common.actions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

public class InsertAction extends HAction {

	/**
	 * Constants
	 */
	private static final String CLASSNAME = InsertAction.class.getName();
	private final static String COPYRIGHT = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	public final static String ACTION_TYPE = "insert"; //$NON-NLS-1$
	public final static String PROPERTY_SOURCE = "source"; //$NON-NLS-1$
	public final static String PROPERTY_VALUE = "value"; //$NON-NLS-1$
	public final static String PROPERTY_ROW = "row"; //$NON-NLS-1$
	public final static String PROPERTY_COL = "col"; //$NON-NLS-1$
	public final static String PROPERTY_FILL = "fill"; //$NON-NLS-1$
	public final static String PROPERTY_INDEX = "index"; //$NON-NLS-1$
	public final static String SOURCE_VARIABLE = "variable"; //$NON-NLS-1$
	public final static String PROPERTY_SHARED = "shared"; //$NON-NLS-1$
	public final static String SOURCE_STRING = "string"; //$NON-NLS-1$
	public final static String FILL_CONCAT = "concatenate"; //$NON-NLS-1$
	public final static String FILL_RECTANGLE = "rectangular"; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public InsertAction() {
		super();
	}

	/**
	 * Constructs a new InsertAction with the specified Properties
	 * 
	 * @param properties Properties
	 */
	public InsertAction(Properties properties) {		
		super(properties);
	}

	/**
	 * Executes the action, inserting the given value. If the source is a string, the value is
	 * inserted directly; if the source is a variable, the named Global Variable is inserted
	 * according to the fill mode. Any other source is rejected.
	 * 
	 * @param runTimeObjects
	 * @return the completion status for this action
	 */
	public int execute(Hashtable runTimeObjects) {
		String source = getSourceProperty();
		String value = getValueProperty();
		int row = getRowProperty();
		int col = getColumnProperty();
		String fill = getFillProperty();
		int index = getPropertyAsInt(PROPERTY_INDEX);
		boolean shared = getSharedProperty();
		// Status starts at 1 and each later stage runs only while it is still 1, so the first
		// failure's code (4 for bad input or a protected field, 3 for a dead host or an exception)
		// is the one returned.
		int rc = 1;
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo) runTimeObjects
				.get("ApplicationSpecificInfo"); //$NON-NLS-1$

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "execute", this);

		try {
			// Check arguments
			if ((source == null) || (value == null) || (fill == null) || (row == -1)
					|| (col == -1)) {
				Ras.logMessage(4L, CLASSNAME, "execute", 1, "MSG_BAD_ACTION_ARG", this //$NON-NLS-1$ //$NON-NLS-2$
						.toString());
				asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString()));
				rc = 4;
			}

			/*
			 * If not connected to the HOST, then return bad state.
			 */
			if (!asi.isCommReady()) {
				Ras.logMessage(4L, CLASSNAME, "execute", 7, "MSG_ERROR_HOST_DOWN"); //$NON-NLS-1$ //$NON-NLS-2$
				asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
				rc = 3;
			}

			/*
			 * If the insert is performed on a field, it must not be protected
			 */
			if (rc == 1) {
				HostScreen theHostScreen = asi.getHostScreen();
				HostScreenFieldList fieldList = theHostScreen.getFieldList();
				HostScreenField theField = fieldList.findField(row, col);

				if ((theField != null) && theField.isProtected()) {
					Ras.logMessage(4L, CLASSNAME, "execute", 3, "MSG_BAD_ACTION_ARG", //$NON-NLS-1$ //$NON-NLS-2$
							this.toString(), "row,col"); //$NON-NLS-1$
					Object[] parms = { this.toString(), "row,col" }; //$NON-NLS-1$ 
					asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", parms));
					rc = 4;
				}
			}

			/*
			 * Just in case, check source of insertion
			 */
			if (rc == 1) {
				if (SOURCE_VARIABLE.equals(source))
					rc = executeVariable(asi, shared, value, row, col, fill, index);
				else if (SOURCE_STRING.equals(source)) {
					HostScreen hs = asi.getHostScreen();
					// A literal string on a BIDI session is converted from visual to logical order
					// before insertion. Variable contents skip this step and are handled only by
					// the reversal inside executeString.
					if (hs.isBIDISession()) {
						value = hs.ConvertVisualToLogical(value, true, true, true);
					}
					rc = executeString(asi, asi.getHostScreen(), value, row, col);
				} else {
					Ras.logMessage(4L, CLASSNAME, "execute", 2, "MSG_BAD_ACTION_ARG", this
							.toString());
					asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString()));
					rc = 4;
				}

				// The presentation space is refreshed from the host screen only after a successful
				// insert, so a failed or rejected insert leaves it untouched.
				if (rc == 1)
					asi.updatePSFromHostScreen();
			}
		} catch (Throwable t) {
			Ras.traceException(CLASSNAME, "execute", 6, t);
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", this.toString()));
			asi.addMessage(t);
			rc = 3;
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "execute", HAction.getStatusAsString(rc));

		return rc;
	}

	/**
	 * Inserts the Global Variable contents on the given location, honoring the fill mode.
	 * 
	 * @param asi
	 * @param shared <code>true</code> for shared Global Variables, <code>false</code> for private
	 *            ones
	 * @param variableName name of the Global Variable to be inserted
	 * @param row row/line where the string must be inserted
	 * @param col column/position where the string must be inserted
	 * @param fillMode fill mode to be used
	 * @param index index of the Global Variable children to be inserted
	 * @return one of the Action completion codes
	 */
	public int executeVariable(ApplicationSpecificInfo asi, boolean shared, String variableName,
			int row, int col, String fillMode, int index) {
		Hashtable variables = asi.getGlobalVariables(shared);
		String strValue;
		HostScreen hs = asi.getHostScreen();

		// Validate
		if (!variables.containsKey(variableName)) {
			Ras.logMessage(4L, CLASSNAME, "executeVariable", 7, "MSG_GLOBAL_VARIABLE_MISSING", //$NON-NLS-1$ //$NON-NLS-2$
					variableName);
			asi.addMessage(asi.getLocalizedMessage("MSG_GLOBAL_VARIABLE_MISSING", variableName));
			return 4;
		}

		// Get global variable
		IGlobalVariable var = (IGlobalVariable) variables.get(variableName);

		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "executeVariable", //$NON-NLS-1$
					"Inserting {0}", var); //$NON-NLS-1$
		}

		// An explicit index takes priority over the fill mode, so index 2 inserts only element 2
		// even when fill is "rectangular". Without an index, "concatenate" asks the variable for
		// one string built with an empty separator.
		if ((index != -1) || FILL_CONCAT.equals(fillMode)) {
			if (index == -1) {
				strValue = var.getString(""); //$NON-NLS-1$
			} else {
				strValue = var.getString(index);
			}
			return executeString(asi, hs, strValue, row, col);
		} else if (FILL_RECTANGLE.equals(fillMode)) {
			int rc = 1;
			// A variable with no elements skips the loop and returns 1 without writing anything.
			int len = var.size();

			// one element per row, starting at the given position
			for (int i = 0; (rc == 1) && (i < len); i++, row++) {
				strValue = var.getString(i);
				rc = executeString(asi, hs, strValue, row, col);
			}

			return rc;
		} else {
			Ras.logMessage(4L, CLASSNAME, "executeVariable", 3, "MSG_BAD_ACTION_ARG", this //$NON-NLS-1$ //$NON-NLS-2$
					.toString());
			asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString()));
			return 4;
		}
	}

	/**
	 * Inserts the given string on the given location.
	 * 
	 * @param asi
	 * @param hs
	 * @param value
	 * @param row row/line where the string must be inserted
	 * @param col column/position where the string must be inserted
	 * @return one of the Action completion codes
	 */
	public int executeString(ApplicationSpecificInfo asi, HostScreen hs, String value, int row,
			int col) {
		// Validate
		if (value == null) {
			Ras.logMessage(4L, CLASSNAME, "executeString", 4, "MSG_CANNOT_INSERT_NULL", //$NON-NLS-1$ //$NON-NLS-2$
					new Integer(row), new Integer(col));
			asi.addMessage(asi.getLocalizedMessage("MSG_CANNOT_INSERT_NULL", new Object[] {
					new Integer(row), new Integer(col) }));
			// A null value returns 3 instead of 4, so it is reported like a runtime error rather
			// than a bad argument.
			return 3;
		}

		// Validate size (string.length() + pos <= screensize)
		int len = value.length();
		int pos = hs.ConvertRowColToPos(row, col);

		if ((pos + len) > hs.GetSize()) {
			Ras.logMessage(4L, CLASSNAME, "executeString", 5, //$NON-NLS-1$
					"MSG_CANNOT_INSERT_PAST_SCREEN", new Object[] { value, new Integer(row), //$NON-NLS-1$ 
							new Integer(col), new Integer(hs.GetSize()) });
			asi.addMessage(asi.getLocalizedMessage("MSG_CANNOT_INSERT_PAST_SCREEN", new Object[] {
					value, new Integer(row), new Integer(col), new Integer(hs.GetSize()) }));
			return 4;
		}

		// For a right-to-left runtime on a BIDI session, characters are swapped according to the
		// session's symmetric and numeric settings and then the whole string is reversed. The
		// length checked above does not change, because reversal keeps the length.
		if (hs.isBIDISession() && hs.getRuntimertl()) {
			value = hs.HandleGVBIDISwap(value, hs.isSymmetricSwapping(), hs.isNumericSwapping());
			StringBuffer mybuffer = new StringBuffer(value);
			//reverse string when inserting such that they appear in proper visual order.
			value = mybuffer.reverse().toString();
		}

		// Insert string on the given coordinates
		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "executeString", //$NON-NLS-1$
					"Inserting [{0}] at position {1} [r{2},c{3}]", new Object[] { value, //$NON-NLS-1$
							new Integer(pos), new Integer(row), new Integer(col) });
		}

		hs.SetString(value, pos);

		return 1;
	}

	/**
	 * Returns the Action element type.
	 * 
	 * @return Returning the following string : InsertAction.ACTION_TYPE ( = 'insert' )
	 */
	public String getType() {
		return ACTION_TYPE;
	}

	/**
	 * Gets the 'source' property of this Action.
	 * 
	 * @return Returns the source
	 */
	public String getSourceProperty() {
		return getProperty(PROPERTY_SOURCE);
	}

	/**
	 * Sets the 'source' property of this Action.
	 * 
	 * @param source The source to set.
	 */
	public void setSourceProperty(String source) {
		setProperty(PROPERTY_SOURCE, source);
	}

	/**
	 * Gets the 'value' property of this Action.
	 * 
	 * @return Returns the value
	 */
	public String getValueProperty() {
		return getProperty(PROPERTY_VALUE);
	}

	/**
	 * Sets the 'value' property of this Action.
	 * 
	 * @param value The value to set.
	 */
	public void setValueProperty(String value) {
		setProperty(PROPERTY_VALUE, value);
	}

	/**
	 * Gets the 'rowProperty' property of this Action.
	 * 
	 * @return Returns the rowProperty
	 */
	public int getRowProperty() {
		return getPropertyAsInt(PROPERTY_ROW);
	}

	/**
	 * Sets the 'rowProperty' property value of this Action.
	 * 
	 * @param row The rowProperty to set.
	 */
	public void setRowProperty(int row) {
		setProperty(PROPERTY_ROW, row);
	}

	/**
	 * Gets the 'columnProperty' property value of this Action.
	 * 
	 * @return Returns the columnProperty
	 */
	public int getColumnProperty() {
		return getPropertyAsInt(PROPERTY_COL);
	}

	/**
	 * Sets the 'columnProperty' property value of this Action.
	 * 
	 * @param col The columnProperty to set.
	 */
	public void setColumnProperty(int col) {
		setProperty(PROPERTY_COL, col);
	}

	/**
	 * Gets the 'fillProperty' property value of this Action.
	 * 
	 * @return Returns the fillProperty
	 */
	public String getFillProperty() {
		return getProperty(PROPERTY_FILL);
	}

	/**
	 * Sets the 'fillProperty' property value of this Action.
	 * 
	 * @param fill The fillProperty to set.
	 */
	public void setFillProperty(String fill) {
		setProperty(PROPERTY_FILL, fill);
	}

	/**
	 * Gets the 'indexProperty' property value of this Action.
	 * 
	 * @return Returns the indexProperty
	 */
	public String getIndexProperty() {
		// The index is read and written here as a string, but execute reads it through
		// getPropertyAsInt.
		return getProperty(PROPERTY_INDEX);
	}

	/**
	 * Sets the 'indexProperty' property value of this Action.
	 * 
	 * @param index The indexProperty to set.
	 */
	public void setIndexProperty(String index) {
		setProperty(PROPERTY_INDEX, index);
	}

	/**
	 * Gets the 'sharedProperty' property value of this Action.
	 * 
	 * @return Returns the sharedProperty
	 */
	public boolean getSharedProperty() {
		return getPropertyAsBoolean(PROPERTY_SHARED);
	}

	/**
	 * Sets the 'sharedProperty' property value of this Action.
	 * 
	 * @param shared The sharedProperty to set.
	 */
	public void setSharedProperty(boolean shared) {
		setProperty(PROPERTY_SHARED, shared);
	}

	/**
	 * @see com.ibm.hats.common.actions.HAction#isScreenRequired()
	 */
	public boolean isScreenRequired() {
		return true;
	}
}
