package com.ibm.hats.common;

import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * 
 *  HATS customTag allowing users to specify a selector for a component element by alphanumeric ID
 *  or number reference and insert the equivalent unique identifier used by Transform into
 *  the web page HTML.
 *  
 * 
 */
public class HATSComponentElementIdTag extends HatsBaseTag
{

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
    
    protected HttpSession session;

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected JspWriter out;
	// default element id reference
	protected String elementId = "%_ce#";
	protected String iterationCounter;
	protected String renderId;

    /**
     * Get the desc id reference of the component element as a String
     * 
     * @return String component element desc id reference
     */

	public String getElementId()
	{
		return elementId;
	}
	
	/**
	 * Set the desc id reference of the component element
	 * 
	 * @param elementId desc id value of component element specified by the JSP author
	 */
	public void setElementId(String elementId)
	{
		this.elementId = elementId;
	}

	/**
	 * Writes the unique component element id name for the enclosing render or component tag.
	 * 
	 * @return to continue processing or to skip pass the body content
	 */
	public int doStartTag()
	{
        // When the request is marked for redirection, nothing is written and the body is skipped.
        if (pageContext.getRequest().getAttribute("Redirection") != null)
        {
        	return SKIP_BODY;
        }
        skipbody = true;
		int resp = SKIP_BODY;
		
		// If start fails, the body is skipped but the id is still written below.
		try {
			resp = start();

		} catch (Exception e) {
			resp = SKIP_BODY;
		}
		
		try {
			out = pageContext.getOut();
			session = pageContext.getSession();
			request = (HttpServletRequest) pageContext.getRequest();
			response = (HttpServletResponse) pageContext.getResponse();

			TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo");

			//search for HATSRenderComponentTag ancestor
			HATSRenderComponentTag hrct = (HATSRenderComponentTag) findAncestorWithClass(this, HATSRenderComponentTag.class);
			// if not direct child of HATSRenderComponent, get nearest HATSComponent
			if (hrct != null)
			{
				// Inside a render tag the id uses that tag's current element number and render id,
				// so each iteration gets its own name.
				iterationCounter = ""+hrct.getCurrentElementNumber();
				renderId = ""+hrct.getCurrentRenderId();
			}
			else
			{
				// Outside a render tag there is no iteration, so the counter is fixed at 0 and the
				// id comes from the enclosing component tag.
				iterationCounter = "0";
				HATSComponentTag hct = (HATSComponentTag) findAncestorWithClass(this, HATSComponentTag.class);
				// checks for portlet form id and takes precedence over id determined by tag order
				if (pageContext.getRequest().getAttribute("hatsportletid") != null)
				{
					// A portlet id on the request replaces the form id, keeping ids distinct
					// across portlets on one page.
					formID = (String) pageContext.getRequest().getAttribute("hatsportletid");
				}
				int instanceNum = hct.getComponentTagInstanceNumber(); 
				renderId = formID+"_tag"+instanceNum;
			}
			// get unique id and put it out
			out.print(HTMLUniqueIDManager.createComponentElementIdName(getElementId(), iterationCounter, renderId));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return resp;

	}

}
