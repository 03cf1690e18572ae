package com.ibm.hats.hatsle;

import com.ibm.hats.common.ICustomPropertyValidator;

import java.util.Properties;
import java.util.ResourceBundle;

public class SimpleInputValidator implements ICustomPropertyValidator
{
	/**
	 * These codes pick the check in validateValue; any other code accepts every value and gets an
	 * empty error message.
	 */
	public static final int INTEGER = 0;
	public static final int NON_NEGATIVE_INTEGER = 1;
	public static final int GREATER_THAN_ZERO_INTEGER = 2;
	public static final int DOUBLE = 3;
	public static final int NON_NEGATIVE_DOUBLE = 4;
	public static final int LETTER = 5;
	public static final int LETTER_STRING = 6;
	public static final int CUSTOM = 7;
	public static final int CUSTOM_NOT = 8;

	private String characters;
	private int type;
	
	/** 
	 *  Constructor for SimpleInputValidator 
	 *
	 *  All simple validators take a field of a certain integer type
	 */
    public SimpleInputValidator( int t ) { super(); type = t; }

	/** 
	 *  The validateValue method takes the field that you are trying to validate and ensure that is of
	 *  a given type.
	 *
	 *  @param  String key (name of the field to be updated)
	 *  @param  String value (the value contained in the field)
	 *  @param  Properties settings (the properties in use by the config tool)
	 *  @return boolean (true if okay, false if not)
	 */
	public boolean validateValue(String key, String value, Properties settings)
	{
		switch( type )
		{
		case INTEGER:
		{
			try
	        {
	            // Integer.parseInt rejects null, empty text, and values beyond the int range, for
	            // example "2147483648".
	            int test = Integer.parseInt( value );
	            return true;
	        } catch ( NumberFormatException e )
	        {
	            return false;
	        }
		}

		case NON_NEGATIVE_INTEGER:
		{
			try
		    {
		        int test = Integer.parseInt( value );
		        if ( test >= 0 )
		            return true;
		        else
		            return false;
		    } catch ( NumberFormatException e )
		    {
		        return false;
		    }
		}

		case GREATER_THAN_ZERO_INTEGER:
		{
			try
		    {
		        int test = Integer.parseInt( value );
		        if ( test > 0 )
		            return true;
		        else
		            return false;
		    } catch ( NumberFormatException e )
		    {
		        return false;
		    }
		}

		case DOUBLE:
		{
			try
		    {
		        double test = Double.parseDouble( value );
		        return true;
		    } catch ( NumberFormatException e )
		    {
		        return false;
		    }
		}

		case NON_NEGATIVE_DOUBLE:
		{
			try
		    {
		        double test = Double.parseDouble( value );
		        if ( test >= 0 )
		            return true;
		        else
		            return false;
		    } catch ( NumberFormatException e )
		    {
		        return false;
		    }
		}

		case CUSTOM:
		{
			// CUSTOM and CUSTOM_NOT read characters, which no code here assigns, so it must be set
			// before these types are used; an empty value always passes both.
			char[] chars = value.toCharArray();
			for ( int i = 0; i < chars.length; ++i )
			{
				if ( characters.indexOf( chars[i] ) == -1 )
					return false;
			}
			return true;
		}

		case CUSTOM_NOT:
		{
			char[] chars = value.toCharArray();
			for ( int i = 0; i < chars.length; ++i )
			{
				if ( characters.indexOf( chars[i] ) != -1 )
					return false;
			}
			return true;
		}

		case LETTER_STRING:
		{
			char[] letters = value.toCharArray();
			if ( letters.length==0 )
				return false;
			for ( int i = 0; i < letters.length; ++i )
			{
				// The range 'A' to 'z' also admits the six ASCII symbols between 'Z' and 'a', such
				// as '[' and '_'.
				if ( letters[i] < 'A' || letters[i] > 'z' )
					return false;
			}
			
			return true;
		}

		case LETTER:
		{
			// Exactly one character is required; "" and "ab" both fail.
			if ( value.length()==0 || value.length() > 1 )
				return false;

			char letter = value.charAt(0);
			if ( letter < 'A' || letter > 'z' )
				return false;

			return true;
		}

		default:
			return true;
		}
	}
	
	/** 
	 *  The getErrorMessage method returns the error message so that the GUI tool knows what to display if
	 *  the field is not the correct type.
	 *
	 *  @param  String key (name of the field to be validated)
	 *  @param  String value (the value contained in the field)
	 *	@param	ResourceBundle bundle (the resource bundle from the tools resource bundle package that is being used)
	 */	
	public String getErrorMessage(String key, String value, ResourceBundle bundle)
	{
		switch( type )
		{
		case INTEGER:
			return "You must enter an integer value.";

		case NON_NEGATIVE_INTEGER:
			return "You must enter a non-negative integer value.";

		case GREATER_THAN_ZERO_INTEGER:
			return "You must enter an integer value greater than zero.";

		case DOUBLE:
			return "You must enter a numerical value.";

		case NON_NEGATIVE_DOUBLE:
			return "You must enter a positive numerical value.";

		case LETTER:
			return "You must enter a letter.";

		case LETTER_STRING:
			return "You must enter only letters";

		case CUSTOM:
			return "You must enter only characters in this set: {"+characters+"}";

		case CUSTOM_NOT:
			return "You cannot enter characters in this set: {"+characters+"}";

		default:
		}
		return "";
	}
}
