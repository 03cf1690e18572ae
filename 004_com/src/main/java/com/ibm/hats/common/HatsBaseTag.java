package com.ibm.hats.common;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/* **************************************************************
 * This is the root of the tag hierarchy, and implements the
 * generic features of tags.
 *
 ****************************************************************/
public class HatsBaseTag extends BodyTagSupport implements CommonConstants
{
	private final static String Copyright =
		"(C) Copyright Example Corp. 2003.";

	public final static String COMMENT_IN = "in";
	public final static String COMMENT_OUT = "out";

	public final static String COMMENT_ABOVE = "-->";
	public final static String COMMENT_BELOW = "<!--";

	protected String formID = "HATSForm";

	/**
	 * Called by JSP engine to start the body of the tag.
	 */
	public int doStartTag()
	throws JspException
	{
		return start();
	}

	/**
	 * Called by JSP engine to end the body of the tag.
	 */
	public int doEndTag()
	throws JspException
	{
		return end();
	}

	/* *****************************************************************
	 * start()
	 *
	 * Initializes the tag.
	 *
	 *******************************************************************/
	public int start()
	throws JspException
	{

		// Inside a portlet the form id is taken from the request, so each portlet gets its own
		// form name instead of the default.
		if ( pageContext.getRequest().getAttribute( "hatsportletid" ) != null )
		{
			formID = (String) pageContext.getRequest().getAttribute( "hatsportletid" );
		}

		JspWriter out = pageContext.getOut();
		// With dir "in" the tag opens with "-->" and closes with "<!--", so the body sits outside
		// an enclosing HTML comment; with "out" it opens "<!--" and closes "-->", commenting the
		// body out.
		String printval = dir_in ? COMMENT_ABOVE : COMMENT_BELOW;

		if (comment)
		{
			try
			{
				out.print( printval );
			}
			catch( Exception e )
			{
				throw new JspException( e.getMessage() );
			}
		}
		if (skipbody)
			return SKIP_BODY;
		else
			return EVAL_BODY_INCLUDE;
	}

	public int end()
	throws JspException
	{
		JspWriter out = pageContext.getOut();
		String printval = dir_in ? COMMENT_BELOW : COMMENT_ABOVE;

		if (comment)
		{
			try
			{
				out.print( printval );
			}
			catch( Exception e )
			{
				throw new JspException( e.getMessage() );
			}
		}
		return EVAL_PAGE;
	}

	boolean comment = false;
	/**
	 * The setter for the comment attribute.
	 */
	public void setComment( boolean on )
	{
		comment = on;
	}

	/**
	 * The getter for the comment attribute.
	 */
	public boolean getComment()
	{
		return comment;
	}

	boolean skipbody = false;
	public boolean skipbodyset = false;

	/**
	 * The setter for the skipbody attribute.
	 */
	public void setSkipBody( boolean on )
	{
		skipbody = on;
		// Records that skipbody was set explicitly, as distinct from the default false.
		skipbodyset = true;
	}

	/**
	 * The getter for the skipbody attribute.
	 */
	public boolean getSkipBody()
	{
		return skipbody;
	}

	boolean dir_in = true;
	/**
	 * The setter for the dir attribute.
	 */
	public void setDir( String dir )
	{
		dir = dir.toLowerCase();
		// Any value containing "in" after lowercasing counts as in, so "inside" is in and "OUT" is
		// out; a null dir throws NullPointerException.
		if (dir.indexOf( COMMENT_IN ) != -1)
		{
			dir_in = true;
		}
		else
		{
			dir_in = false;
		}
	}

	/**
	 * The getter for the dir attribute.
	 */
	public String getDir()
	{
		if (dir_in)
			return COMMENT_IN;
		else
			return COMMENT_OUT;
	}

	public static void userSet( HttpServletRequest request )
	{
		// set user type (ie5up, ns6up, ns4up, "other" without a User-Agent,
		// otherwise the lowercased User-Agent itself)
		// put value in request under tag "user"
		if (request.getAttribute( "user" ) == null)
		{
			String user = request.getHeader( "User-Agent" );
			if (user != null)
			{
				user = user.toLowerCase();
				// Order matters: "msie" is checked before "mozilla" because IE user agents also
				// contain "mozilla". An unmatched agent is stored lowercased as is.
				if (user.indexOf( "msie" ) != -1)
					user = "ie5up";
				else if (user.indexOf( "netscape6" ) != -1)
					user = "ns6up";
				else if (user.indexOf( "mozilla" ) != -1)
					user = "ns4up";
			}
			else
				user = "other";

			request.setAttribute( "user", user );
		}
	} // userSet()

	public static String userType( HttpServletRequest request )
	{
		if (request.getAttribute( "user" ) == null)
			userSet( request );

		return (String) request.getAttribute( "user" );
	} // userType

} // class HatsBaseTag
