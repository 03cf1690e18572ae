/*
 * Splits a string on each occurrence of a delimiter string and hands out the pieces left to right;
 * an empty input yields no tokens.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * A simple tokenizer that splits a string on a delimiter string.
 *
 ********************************************************************************
 */
public class HODStringTokenizer
{
    private String original;
    private String current;
    private String delim;
    /**
     * Starts as the input length but only serves as a done flag, set to zero once the last piece
     * is returned.
     */
    private int len;

    public HODStringTokenizer(String str, String delimeter)
    {
    	original = str;
    	len = original.length();
    	current = str;
    	delim = delimeter;
    }

    public String nextToken()
    {
    	int index = 0;
    	String str = null;
    	if (len == 0)
			return null;
    	else if ((index = current.indexOf(delim)) == -1)
		{
			// For example, "a,b," with "," yields "a", then "b", then "" from the empty remainder,
			// then null.
			len = 0;
			str = current;
		}
		else
		{
			str = current.substring(0, index);
			current = current.substring(index + delim.length());
		}
    	return str;
    }

    public boolean hasMoreTokens()
    {
    	return len == 0 ? false : true;
    }
}
