/*
 * Prints an HTML id for use inside a render-component tag. It looks up the nearest enclosing
 * HATSRenderComponentTag. If the renderId attribute is exactly "_tag#", it prints that tag's
 * render id as is. Otherwise the request's HTMLUniqueIDManager builds the id from the form id, an
 * iteration counter and renderId. The counter is the enclosing tag's instance number, or "0" with
 * no enclosing tag. The return value comes from start(), as in the JSON tag.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.context.WebContextAttributeBuilder;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class HATSRenderIdTag extends HatsBaseTag
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011." ;
	
	protected HttpSession session;
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected JspWriter out;

	/**
	 * The default "#" is passed to the id manager unchanged if no renderId attribute is given.
	 */
	protected String renderId = "#";
	protected String iterationCounter;



	public String getRenderId()
	{
		return renderId;
	}



	public void setRenderId(String renderId)
	{
		this.renderId = renderId;
	}



	public HATSRenderIdTag()
	{
		super();
	}

	public int doStartTag()
	{
		if (pageContext.getRequest().getAttribute("Redirection") != null)
		{
			return SKIP_BODY;
		}
		skipbody = true;

		int resp = SKIP_BODY;

		try
		{			
			resp = start();
		}
		catch (Exception e)
		{
			resp = SKIP_BODY;
		}

		try
		{			
			out = pageContext.getOut();
			session = pageContext.getSession();
			request = (HttpServletRequest) pageContext.getRequest();
			response = (HttpServletResponse) pageContext.getResponse();

			TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo");

			Class renderComponent = renderComponentTagClass != null ? renderComponentTagClass :  (renderComponentTagClass = classForName("com.ibm.hats.common.HATSRenderComponentTag"));
			HATSRenderComponentTag hrct = (HATSRenderComponentTag) findAncestorWithClass(this, renderComponent);

			if(hrct!=null)
			{
				// The "_tag#" check applies only inside a render tag; outside one, "_tag#" goes to
				// the id manager like any other value.
				if ("_tag#".equals(getRenderId())) { //$NON-NLS-1$
					out.print(hrct.getCurrentRenderId());
					// This returns before the context attributes are built, so no id manager is
					// used for this case.
					return resp;
				}
				
				// This uses the render tag's instance number, not the number of the element it is
				// currently on.
				iterationCounter = hrct.getComponentTagInstanceNumber()+"";
			}
			else
			{
				// Without an enclosing render tag the counter defaults to 0 and the form id is this
				// tag's own (start() set it, the portlet's id inside a portlet).
				iterationCounter = "0";//default is 0
			}

			String formId = hrct != null ? hrct.getPageId() : formID;

			WebContextAttributeBuilder wcBuilder = new WebContextAttributeBuilder(request, response);
			WebContextAttributes  contextAttributes = (WebContextAttributes) wcBuilder.buildContextAttributes();

			if (contextAttributes == null)
			{
				contextAttributes = new WebContextAttributes();
			}
									

			HTMLUniqueIDManager idGen = contextAttributes.getRequestIDManager();
			

			// A new id manager is used when the context attributes carry none, so an id is still
			// printed.
			if(idGen==null)
			{
				idGen = new HTMLUniqueIDManager();				
			}
			out.print(idGen.makeFullIdForRenderId(formId, iterationCounter, getRenderId()));
		}
		catch (Throwable t)
		{
				t.printStackTrace();
		}

		return resp;
	}

	/**
	 * This is a separate cache from the one in HATSJSONTag; both are filled on first use.
	 */
	static Class renderComponentTagClass;

	// Wraps a ClassNotFoundException in a NoClassDefFoundError
	static Class classForName(String className) {
	     try {
	        return Class.forName(className);
	     } catch(ClassNotFoundException e) {
	         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	     }
	}
}
