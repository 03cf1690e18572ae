package com.ibm.hats.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/** 
 * Base functionality for HATS JSP tags 
 */
public class HatsBaseTag extends BodyTagSupport implements com.ibm.hats.common.CommonConstants{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// Comment in constants
	public static final String COMMENT_IN = "in";
	public static final String COMMENT_OUT = "out";
	public static final String COMMENT_ABOVE = "-->";
	/**
	 * Printed around the tag body to comment it in or out. With dir "in", start prints "-->" and
	 * end prints "<!--", wrapping the body text outside a comment.
	 */
	public static final String COMMENT_BELOW = "<!--";
	// *******************

	protected String formID = "HATSForm";

	public int doStartTag() throws JspException
    {
		return start();
    }
 	
    /**
     * Method for doing final clean-up work.
     * @return - whether to continue evaluation of JSP page.
     */

	public int doEndTag() throws JspException
    {
		return end();
    }

    /**
     * Writes the opening comment marker, if enabled, before the skip decision. Subclasses that
     * force skipbody still emit it.
     */
    public int start() throws JspException
    {		
		// A portlet id in the request replaces the default form name, so forms are named per
		// portlet.
		if (pageContext.getRequest().getAttribute("hatsportletid")!=null){
			formID = (String)pageContext.getRequest().getAttribute("hatsportletid");
		}
		// Get the JspWriter object from PageContext.
		JspWriter out = pageContext.getOut();

		// Handle Comment
		String printval = COMMENT_BELOW;
		if (dir_in) printval = COMMENT_ABOVE;

		if (comment)
		{
			try {
				out.print(printval);
			}
			catch (Exception e)
			{
				throw new JspException(e.getMessage());
			}
		}

		// Handle SKIP_BODY
		if (skipbody) return Tag.SKIP_BODY;
			
		return Tag.EVAL_BODY_INCLUDE;
    }


    /**
     * Prints the marker that closes what start() opened. The order is reversed so the pair always
     * balances.
     */
    public int end() throws JspException
    {

		JspWriter out = pageContext.getOut();

		/* Just finish stuff off and write out to the jsp */
		String printval = COMMENT_ABOVE;
		if (dir_in) printval = COMMENT_BELOW;

		if (comment)
		{
			try {
				out.print(printval);
			}
			catch (Exception e)
			{
				throw new JspException(e.getMessage());
			}

		}
		return Tag.EVAL_PAGE;
	}

	// Comment in/out
	boolean comment = false;
	public void setComment(boolean val){comment = val;}
	public boolean getComment() { return comment; }

    //Skip body;
    boolean skipbody = false; 
	public boolean skipbodyset = false;
	/**
	 * skipbodyset records that the page set the value explicitly.
	 */
	public void setSkipBody(boolean val){skipbody=val;skipbodyset=true;}
	public boolean getSkipBody(){return skipbody;}


	// Comment text at the location of the tag.
	
	boolean dir_in = true;
	public void setDir(String val)
	{
		val = val.toLowerCase();
		// Any value containing "in" counts as in, so "inside" also sets dir_in.
		if (val.indexOf("in") != -1) dir_in = true;
		else dir_in = false;
	}
	public String getDir()
	{
		if (dir_in) return COMMENT_IN;
		return COMMENT_OUT;
	}

    
    /** Set user-agent request attribute to one of:
     *
     *    ie5up
     *    ns4up
     *    ns6up
     *    other
     *
     *  or to the lower-cased User-Agent header when none of these match.
     */
    public static void userSet(HttpServletRequest req) {

        // Computed once per request and cached in the "user" attribute. Unmatched agents keep
        // their lower-cased header string, and a missing header gives "other".
        if (req.getAttribute("user") == null) {
            String ua = req.getHeader("User-Agent");
        
            if (ua != null) {
                ua = ua.toLowerCase();
                // Checked in order: "msie", then "netscape6", then "mozilla", because many agents
                // include "mozilla".
                if (ua.indexOf("msie") != -1)
                    ua = "ie5up";
                else if (ua.indexOf("netscape6") != -1)
                    ua = "ns6up";
                else if (ua.indexOf("mozilla") != -1) 
                    ua = "ns4up";
            }
            else
                ua = "other";

            req.setAttribute("user",ua);
        
        }

    }

    /** Returns user-agent request attribute: ie5up, ns4up, etc. */
    public static String userType(HttpServletRequest req) {

        if (req.getAttribute("user") == null) 
            userSet(req);

        return (String)req.getAttribute("user");
    }	

    /**
     * Sets the name of the form.
     */
    public void setFormID(String formName) {
        this.formID = formName;
    }
    
    public String getFormID() {
        return formID;
    }
}
