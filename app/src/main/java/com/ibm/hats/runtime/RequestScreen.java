package com.ibm.hats.runtime;

import com.ibm.hats.common.RequestScreenField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This class holds information about Screens
 * including the screen fields and the cursor location
 * 
 */
public class RequestScreen
{
	/**
	 * Copyright
	 */
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	/**
	 * The cursor position
	 */
	private int cursor = 0;

	/**
	 * The fields
	 */
	private Vector fieldVector;
	/**
	 * The command
	 */
	private String command = "";

	/**
	 * The Hashtable to be used for holding values
	 */
	private Hashtable ht;

	private Vector commands;

	/**
	 * Create a RequestScreen using defaults
	 */
	public RequestScreen()
	{
		ht = new Hashtable();
		cursor = 0;
		command = " ";
		fieldVector = new Vector();
	}


	/**
	 * Create the RequestScreen by parsing the HTML
	 * input element headers
	 * @param _request
	 */
	public RequestScreen(HttpServletRequest _request)
	{
		// Reads the screen input fields, cursor, command, session number and keyboard toggle from
		// the posted parameters.
		ht = new Hashtable();
		cursor = 0;
		command = " ";
		fieldVector = new Vector();

		String stringHeader = "";
		String stringParam = "";
		String token = "";
		int count = 0;
		int start = 0;
		int length = 0;
		int fieldindex = 0;
		Enumeration oEnum = _request.getParameterNames();
		// Input fields are posted as parameters named in<fieldindex>_<start>_<length>
		if (oEnum == null)
		{
			return;
		}
		while (oEnum.hasMoreElements())
		{
			try
			{
				stringHeader = (String)oEnum.nextElement();
				if (stringHeader.startsWith("in") && stringHeader.indexOf("_") != -1)
				{
					stringParam = _request.getParameter(stringHeader);
					StringTokenizer stheader = new StringTokenizer(stringHeader, "_");
					// skip the in<fieldindex> token, then read the start position and length;
					// a length of 0 skips this parameter
					if (stheader.hasMoreElements())
					{
						stheader.nextElement();
					}
					
					if (stheader.hasMoreElements())
					{
						token = (String)stheader.nextElement();
						// A non-numeric token throws, and the catch below skips this parameter.
						start = Integer.parseInt(token);
					}
					if (stheader.hasMoreElements())
					{
						token = (String)stheader.nextElement();
						length = Integer.parseInt(token);
					}
					// A length of 0, or a name with no length token at all, skips this parameter
					// only; length keeps its value from the
					// previous parameter.
					if (length == 0)
					{
						continue;
					}
					if (stringParam == null)
					{
						stringParam = new String();
					}
					
					int paramlen = stringParam.length();
					// The length stored is the text's own length, not the length from the
					// parameter name.
					addField(start, paramlen, stringParam);
				}
			}
			catch (Exception e)
			{
				// print the error and go on with the next parameter
				e.printStackTrace();					
			}
			// safety valve: stop after 3840 (80 * 48) parameters
			if (++count > 3840)
			{
				break;
			}

		}
		
		// CURSORPOSITION
		String cp = _request.getParameter("CURSORPOSITION");
		// A missing or non-numeric CURSORPOSITION leaves the cursor at 1.
		int curp = 1;
		try
		{
			curp = Integer.parseInt(cp);
		}
		catch (Exception e)
		{}
		
		setCursorPosition(curp);
		// Command ?
		setCommand(_request.getParameter("COMMAND"));
		// Session
		setSessionNumber(_request.getParameter("SESSIONNUMBER"));
		// Keyboard toggle
		setKeyboardToggle(_request.getParameter("KeyboardToggle"));

	}

	/**
	 * Add the field to the list of fields for this
	 * RequestScreen object
	 * @param field
	 */
	public void addField(RequestScreenField field)
	{
		fieldVector.add(field);
	}

	/**
	 * Add a field to this RequestScreen using its parameters
	 * @param startpos
	 * @param length
	 * @param text
	 */
	public void addField(int startpos, int length, String text)
	{
		fieldVector.add(new RequestScreenField(startpos, length, text));
	}

	/**
	 * Add a field to this RequestScreen using its parameters
	 * @param fieldindex The field index field of the specified field to be added.
	 * @param text The text-value field of the specified RequestScreenField to be added.
	 */
	public void addField(int fieldindex, String text)
	{
		fieldVector.add(new RequestScreenField(fieldindex, text));
	}

	/**
	 * Gets the current fields
	 * @return The vector of request screen managed field objects.
	 */
	public Vector getFieldVector()
	{
		return fieldVector;
	}

	/**
	 * Gets the current cursor position
	 * @return The cursor position integer
	 */
	public int getCursorPosition()
	{
		return cursor;
	}

	/**
	 * Sets the current cursor position
	 * @param curpos The new cursor position integer
	 */
	public void setCursorPosition(int curpos)
	{
		cursor = curpos;
	}

	/**
	 * Get the command
	 * @return The command string
	 */
	public String getCommand()
	{
		return command;
	}

	/**
	 * Set the command
	 * @param _command The command string
	 */
	public void setCommand(String _command)
	{
		command = _command;
	}

	/**
	 * Set the value with the specified key to the provided text value.
	 * @param ref
	 * @param value
	 */
	public void setValue(String ref, String value)
	{
		ht.put(ref, value);
	}

	/**
	 * 
	 * Get the value for the specified key
	 * @param ref The key of the value to return.
	 * @return The stored value, or an empty string if none is stored
	 */
	public String getValue(String ref)
	{
		// A missing key gives "" instead of null.
		if (ht.containsKey(ref))
		{
			return (String)ht.get(ref);
		}
		else
		{
			return "";
		}
	}
	String sessionnumber = "";
	/**
	 * Set the session object value with the provided number/name value.
	 */
	public void setSessionNumber(String sessionNumber)
	{
		sessionnumber = sessionNumber;
	}

	/**
	 * Get the specified host session number/name.
	 * @return A <code>String</code> object with the host session number/name value.
	 */
	public String getSessionNumber()
	{
		return sessionnumber;
	}

	String keyboardtoggle = "";

	public void setKeyboardToggle(String keyboardToggle)
	{
		keyboardtoggle = keyboardToggle;
	}

	public String getKeyboardToggle()
	{
		return keyboardtoggle;
	}

}
