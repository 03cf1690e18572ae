package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Abstract base class for ECLScreenDescriptor objects.
 */
public abstract class ECLScreenDescriptor implements Serializable,
   HODConstants
{
/**
 * Sentinel value returned where a string is not a recognised keyword.
 */
protected static final int NOT_KEYWORD = -9999;
protected MacroEvaluableIntf optional = null;
protected boolean match;
protected MacroEvaluableIntf invert = null;
protected static NCoDMsgLoader nls=null;
protected Vector mCS;
protected MacroVariables macVars;
protected Vector chainedVars;
protected Vector smartVars;
// mHostid can be dynamic
protected MacroEvaluableIntf mHostid;
protected MacroComments macComments = null;
protected boolean multiSessionDescriptor = false;

private int mFormat;


protected ECLScreenDescriptor()
{
	nls=new NCoDMsgLoader("hod");
	macVars = new MacroVariables();
	optional = new MacroValueBoolean(false);
	match = false;
	invert = new MacroValueBoolean(false);
	mHostid = new MacroValueString("");
	multiSessionDescriptor = false;

	return;
};
protected ECLScreenDescriptor(boolean b)
{
	nls=new NCoDMsgLoader("hod");
	macVars = new MacroVariables();
	optional = new MacroValueBoolean(b);
	match = false;
	invert = new MacroValueBoolean(false);
	mHostid = new MacroValueString("");
	multiSessionDescriptor = false;
	return;
};
protected ECLScreenDescriptor( String str )
{
	nls=new NCoDMsgLoader("hod");
	macVars = new MacroVariables();
	// Optional is parsed with expression type 3, the same type used for invertmatch; hostid uses
	// type 0.
	optional = createEvaluable( str, 3 );
	match = false;
	invert = new MacroValueBoolean(false);
	mHostid = new MacroValueString("");
	multiSessionDescriptor = false;
	return;
};
/**
 * Create a tag, possibly formatted according to the specified style.
 *
 * @param	format		Style for formatting.
 * @param forceOptionals -- For output of optional attributes at defaults.
 * @param	tag		The tag text built so far.
 *
 *		@return	String
 */
protected String Format( int format, boolean forceOptionals, String tag )
{

	// Optional and invertmatch are written only when they differ from "false" or when forced. For
	// example, a plain optional true gives optional="true" />.
	if ( !optional.toRawString().equals("false") || forceOptionals )
	   tag = tag + "optional=\"" + optional.toRawString() + "\" ";

	if ( !invert.toRawString().equals("false") || forceOptionals )
	   tag = tag + "invertmatch=\"" + invert.toRawString() + "\" ";

	// Hostid is tested on its evaluated value but written as its raw expression, and only for
	// multi-session descriptors.
	if ( multiSessionDescriptor && mHostid != null &&
	     mHostid.toStr().length() != 0 )
	   tag = tag + "hostid=\"" + mHostid.toRawString() + "\" ";

	return tag + "/>";
}
public void convertForVariables(){};

/**
* Create a tag, possibly formatted according to the specified style.
*
* @param	format	Style for formatting.
* @param forceOptionals -- For output of optional attributes at defaults.
*
* @return	String
*/
public String Format( int format, boolean forceOptionals )
{
	return "";
}



/** Create a tag and possibly format according to specified style.
*
*/
public Vector Create( Hashtable params )
{
	// Parse errors are appended to mCS rather than thrown. mCS stays null when no error has ever
	// been recorded, and it is never cleared, so errors build up across calls.
	String param="";

	param=(String)params.get("optional");
	if (param!=null)
	{
		try
		{
			optional=createEvaluable(param,3);
			// Dynamic expressions cannot be checked here; only literal values must be true or
			// false, in any case.
			if (!optional.isDynamic()) {
				String temp = optional.toStr();
				if (!(temp.equalsIgnoreCase("true") || temp.equalsIgnoreCase("false")))
					SetError(nls.get("KEY_ERROR") +
						 " -- " +
						 nls.get("KEY_INVALID_PARM") +
						 ": <description> -> " +
						 "<descriptor> -> optional -> " +
						 nls.get("KEY_MP_HOD_TFE"));
			}
		}
		catch (VariableException ve)
		{
			SetError(nls.get("KEY_ERROR") +
				 " -- " +
				 nls.get("MACRO_VAR_INVALID_EXPRESSION") +
				 ": <description> -> " +
				 "<descriptor> -> optional -> " +
				 ve.getMessage());
		}
	}

	param=(String)params.get("invertmatch");
	if (param!=null)
	{
		try
		{
			invert=createEvaluable(param,3);
			if (!invert.isDynamic()) {
				String temp = invert.toStr();
				if (!(temp.equalsIgnoreCase("true") || temp.equalsIgnoreCase("false")))
					SetError(nls.get("KEY_ERROR") +
						 " -- " +
						 nls.get("KEY_INVALID_PARM") +
						 ": <description> -> " +
						 "<descriptor> -> invertmatch -> " +
						 nls.get("KEY_MP_HOD_TFE"));
			}
		}
		catch (VariableException ve)
		{
			SetError(nls.get("KEY_ERROR") +
				 " -- " +
				 nls.get("MACRO_VAR_INVALID_EXPRESSION") +
				 ": <description> -> " +
				 "<descriptor> -> invertmatch -> " +
				 ve.getMessage());
		}
	}

	param=(String)params.get("hostid");
	if (param!=null)
	{
		try
		{
			mHostid=createEvaluable(param,0);
		}
		catch (VariableException ve)
		{
			SetError(nls.get("KEY_ERROR") +
				 " -- " +
				 nls.get("MACRO_VAR_INVALID_EXPRESSION") +
				 ": <description> -> " +
				 "<descriptor> -> hostid -> " +
				 ve.getMessage());
		}
	}
	else
		mHostid=new MacroValueString("");

	return mCS;
}

// Return the evaluated value of the optional attribute.
public boolean IsOptional()
{
    // Evaluates the expression on every call, so a dynamic value can change between calls.
    return optional.toBoolean();
}
/**
 * Return the boolean expression or value for the optional attribute;
 *
 * @return	String
 */
public String IsOptionalRaw()
{
    return optional.toRawString();
}
public void SetOptional( boolean enabled )
{
	optional = new MacroValueBoolean(enabled);
}
/**
 * Set the "optional" attribute for the tag.
 *
 * @param	enabled	String representation of the value.
 *
 * @return	void
 */
public void SetOptional( String enabled )
{
    optional = createEvaluable(enabled,3);
}
/**
 * Set the "optional" attribute for the tag.
 *
 * @param	enabled		Expression.
 *
 * @return	void
 */
protected void SetOptional( MacroEvaluableIntf enabled )
{
	optional = enabled;
}
public boolean IsMatch()
{
	return match;
}
public void SetMatch( boolean enabled )
{
	match = enabled;
}
public boolean IsInvertMatch()
{
	return invert.toBoolean();
}
public String IsInvertMatchRaw()
{
	return invert.toRawString();
}
public void SetInvertMatch( boolean enabled )
{
	invert = new MacroValueBoolean(enabled);
}
public void SetInvertMatch( String enabled )
{
    invert = createEvaluable(enabled,3);
}
/**
 * Set the "InvertMatch" property.
 *
 * @param	enabled    		New evaluable for property.
 *
 * @return	void
 */
protected void SetInvertMatch( MacroEvaluableIntf enabled )
{
	invert = enabled;
}
public boolean IsMultiSessionDescriptor()
{
	return multiSessionDescriptor;
}
public String GetHostid()
{
        return mHostid.toStr();
}
public String GetHostidRaw()
{
        return mHostid.toRawString();
}
// return the macroEvaluableIntf for Hostid
public MacroEvaluableIntf GetHostidEval()
{
        return mHostid;
}
public void SetHostid( String hid )
{
    mHostid = createEvaluable(hid,0);
}
public void SetHostid( MacroEvaluableIntf hid )
{
	mHostid = hid;
}
protected void SetError( String message )
{
	if (message == null)
		return;
	// The error list is created lazily on the first error; null messages are dropped.
	if ( mCS == null )
		mCS = new Vector(0);
	mCS.addElement(message);
	return;
}
/**
 * Set the format of the underlying tag.
 *
 * @param	f		The parse format.
 *
 * @return void
 */
public void SetParseFormat( int f )
{
	mFormat = f;
}
/**
 * Return the original format of the underlying tag.
 *
 * @return int the parse format
 */
public int GetParseFormat()
{
	return mFormat;
}
/**
 * Associate the specified <code>MacroComments</code> as the comments.
 *
 * @param	comments	The <code>MacroComments</code> object containing the comments.
 *
 * @return	void
 */
public void SetComments( MacroComments comments )
{
	macComments = comments;
}
/**
 * Return whether the receiver has comments.
 *
 */
public boolean HasComments()
{
	return (macComments == null ? false : true);
}
/**
 * Return the <code>MacroComments</code> associated with the receiver.
 *
 * @return	<code>MacroComments</code>
 */
public MacroComments GetComments()
{
	return macComments;
}
public void AddComments( MacroComments newcomments )
{
	if ( macComments == null )
		macComments = newcomments;
	else
		macComments.addComments( newcomments );
}

/**
 * Format the comments of the receiver into the specified style.
 *
 * @param	format		Style for formatting.
 * @param	force		Passed on to the comments formatter.
 *
 * @return	String, or null if there are no comments
 */
public String FormatComments( int format, String force )
{
	String tag = "";

	if ( macComments == null )
		return null;
	tag    = macComments.format( format, force );
	return tag;
}

public void SetVariables( MacroVariables variables )
{
	SetVariables( variables, null);
}

/**
 * Set the variables for this <code>ECLScreenDescriptor</code>,.
 *
 * @param	variables	The variables from which to resolve macro expression
 * @param	aVars	    Chained variables, may be null
 */
public void SetVariables( MacroVariables variables, Vector aVars )
{
	macVars = variables;
	chainedVars = aVars;
}

protected MacroEvaluableIntf createEvaluable( String value, int type )
{
	// Null, empty or a quoted empty literal ('') becomes an empty string value without parsing.
	if ((value == null) || (value.equals("")) || (value.trim().equals("''"))) {
		return new MacroValueString("");
	}
	// When variables are in use, the parser resolves against macVars and chainedVars, and any
	// smart variables it finds are recorded so they can be rebound later.
	if (macVars.isUseVars() ) {
		MacroExpressionParser parser = new MacroExpressionParser(macVars,value,type,chainedVars);
		MacroEvaluableIntf evalIntf = parser.createEvaluable();
		updateSmartVars(parser.getSmartVars());
		return evalIntf;
	}
	else {
		return MacroExpressionParser.createValue(value,type);
	}
}

/**
 * An integer attribute of a descriptor tag: a literal must be a number, while a variable or
 * expression is checked when it is evaluated. The errors name the tag and the attribute; on an
 * invalid expression old is returned.
 */
protected MacroEvaluableIntf createInteger( String tag, String name, String value, MacroEvaluableIntf old )
{
	try
	{
		MacroEvaluableIntf res = createEvaluable(value, 1);
		if (!res.isDynamic())
		{
			try
			{
				res.toInteger();
			}
			catch (NumberFormatException nfe)
			{
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <" + tag + "> -> " + name + " -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}
		return res;
	}
	catch (VariableException ve)
	{
		SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <" + tag + "> -> " + name + " -> " + ve.getMessage());
		return old;
	}
}



protected void updateSmartVars( Vector addedSmartVars ) 
{
	if (addedSmartVars == null)
		return;
	if (smartVars == null) {
		smartVars = new Vector();
	}
	for (int i = 0; i < addedSmartVars.size(); i++) {
		Object o = addedSmartVars.elementAt(i);
		
		// Duplicates, judged by equals, are added only once.
		if (!smartVars.contains(o)) {
			smartVars.addElement(o);
		}
	}
}

/**
 * Associate the contained variable instances with the appropriate instances in the variables collection.
 *
 * @param	aVars	<CODE>MacroVariables</CODE>
 *
 * @return	void
 */
public void associateWithMacro( MacroVariables aVars )
{

	// Rebinding happens only for a different collection that has user variables. Smart variables
	// are re-associated when expressions were parsed with variables; otherwise subclasses
	// re-create their attributes.
	if ( macVars != aVars && aVars.hasUserVariables() ) {
		if (macVars.isUseVars()) {
			macVars = aVars;
			if (smartVars != null) {
				for (int i = 0; i < smartVars.size(); i++) {
					((SmartMacroVariable)smartVars.elementAt(i)).associate(macVars);
				}
			}
		}
		else {
			macVars = aVars;
			associateAttributes();
		}
	}
}
/**
 * Re-associate the attributes with the current variables; does nothing by default.
 *
 * @return	void
 */
public void associateAttributes()
{
    return;
}



public String escapeChars( String s )
{
	String sRet = null;
	String sBuf = s;

	if (s == null)
		return s;

	sRet = "";

	// Ampersand is replaced first, so the entities added by later steps are not escaped again. For
	// example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
	int iAmpersand = s.indexOf( "&" );
	int iLessThan = s.indexOf( "<" );
	int iGreaterThan = s.indexOf( ">" );
	int iDoubleQuote = s.indexOf( "\"" );
	int iSingleQuote = s.indexOf( "'" );

	// Returns the same instance when there is nothing to escape.
	if ( (iAmpersand == -1) && (iLessThan == -1) && (iGreaterThan == -1) &&
			(iDoubleQuote == -1) && (iSingleQuote == -1) )
		return s;

	// replace standard illegal characters
	if ( iAmpersand > -1 )
	{
		sBuf = substituteToken( sBuf, "&", "&amp;" );
	}
	if ( iLessThan > -1 )
	{
		sBuf = substituteToken( sBuf, "<", "&lt;" );
	}
	if ( iGreaterThan > -1 )
	{
		sBuf = substituteToken( sBuf, ">", "&gt;" );
	}
	if ( iDoubleQuote > -1 )
	{
		sBuf = substituteToken( sBuf, "\"", "&quot;" );
	}
	if ( iSingleQuote > -1 )
	{
		sBuf = substituteToken( sBuf, "'", "&apos;" );
	}

	sRet = sBuf;

	return sRet;
}
/**
 * Return a string in which each occurrence of the token is replaced
 * with the replacement string.
 *
 * @param theString String -- the string within which substitutions are performed.
 * @param theWithout String -- the token to be replaced.
 * @param theWith String -- the text substituted for each token.
 *
 * @return String
 *
 */
public static String substituteToken( String theString, String theWithout, String theWith )
{
	// Each character of theWithout is a delimiter and is returned as its own token. Only a
	// single-character theWithout is ever replaced; a longer one leaves the string unchanged. An
	// empty theString gives "".
	StringTokenizer stk = new StringTokenizer( theString, theWithout, true );
	StringBuffer sBuf = new StringBuffer();
	while( stk.hasMoreElements() )
	{
		String temp = (String)stk.nextElement();
		if ( temp.equals(theWithout) )
			sBuf = sBuf.append( theWith );
		else
			sBuf = sBuf.append( temp );
	}
	return sBuf.toString();
}
/**
 * The base class returns null; subclasses are expected to supply real copies.
 */
public Object clone(){return null;};
public Object mClone(MacroVariables variables, Vector aVars){return null;};
};
