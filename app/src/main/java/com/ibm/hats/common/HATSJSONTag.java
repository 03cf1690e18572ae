/*
 * Writes the component data of the enclosing render-component tag as JSON into the page. It can
 * wrap that JSON in a script element and assign it to a script variable. doStartTag first runs
 * start() from the base tag and builds the request's context attributes. It then asks the nearest
 * enclosing HATSRenderComponentTag for its current element, or for all of its elements, and prints
 * the pieces in a fixed order. The variable name is made by the request's id manager from the
 * render tag's page id, render id and element number, so the tag only works as intended inside a
 * render-component tag.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.context.WebContextAttributeBuilder;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.json.CEs2JSONUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class HATSJSONTag extends HatsBaseTag
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011." ;
	
	protected HttpSession session;
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected JspWriter out;

	protected boolean createVariable = false;
	protected boolean createScriptTag = false;
	/**
	 * By default this is false, so only the current component element
	 * of the enclosing render tag is written as JSON. When true, all
	 * component elements of the enclosing render tag are written as one
	 * JSON object.
	 */
	protected boolean createOneJSONObject = false;

	/**
	 * With the constant below, the default name is "HATSJSON_" + "$" = "HATSJSON_$". It is a
	 * compile-time constant, so its later declaration does not matter.
	 */
	protected String variableName = PREFIX_JSON_VARIABLE + "$";

	/**
	 * Set in doStartTag before createJSONVariableName runs; that method reads the id manager from
	 * it.
	 */
	protected WebContextAttributes contextAttributes;
	
	protected String createJSONVariableName()
	{
		String fullVarName = "";
		// The class is resolved once and cached in the static field, and later calls reuse it.
		Class jsonClass = renderComponentTagClass != null ? renderComponentTagClass :  (renderComponentTagClass = classForName("com.ibm.hats.common.HATSRenderComponentTag"));
		HATSRenderComponentTag hrct = (HATSRenderComponentTag) findAncestorWithClass(this, jsonClass);

		// Without an enclosing render tag the name stays the empty string.
		if(hrct!=null)
		{
			String formId = hrct.getPageId();
			// This is the render tag's 0-based counter for the element now being iterated; it is
			// -1 once that tag's iteration has ended.
			String componentElementId = hrct.getCurrentElementNumber()+"";
			String renderId = hrct.getCurrentRenderId()+"";
	
			HTMLUniqueIDManager huidman = contextAttributes.getRequestIDManager();
			fullVarName = huidman.makeFullIdForJSONVariable(formId, renderId, componentElementId, getVariableName());
		}
		return fullVarName;
	}
	
	protected String generateCEasJSON()
	{
		Class jsonClass = renderComponentTagClass != null ? renderComponentTagClass :  (renderComponentTagClass = classForName("com.ibm.hats.common.HATSRenderComponentTag"));
		HATSRenderComponentTag hrct = (HATSRenderComponentTag) findAncestorWithClass(this, jsonClass);		
		if(hrct!=null)
		{
			// True joins every element into one JSON object; false converts only the element the
			// render tag's body is currently on.
			if(createOneJSONObject)
			{
				ComponentElement[] cea = hrct.getComponentElementArray(); 
				return CEs2JSONUtil.toJSON(cea);
			}
			else
			{
				ComponentElement ce = hrct.getCurrentComponentElement(); 				
				return ce.toJSON();
			}
		}
		// This literal is returned only when no enclosing render tag is found.
		return "{{}}";
	}
	
	protected final static String makeScriptStartTag()
	{
		return "<script>";
	}

	protected final static String makeScriptEndTag()
	{
		return "</script>";
	}
	

	public HATSJSONTag()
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

		// The tag's return value comes from start(); if start() throws, it falls back to
		// SKIP_BODY. Writing the output below does not change it.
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
			WebContextAttributeBuilder wcBuilder = new WebContextAttributeBuilder(request, response);
			contextAttributes = (WebContextAttributes) wcBuilder.buildContextAttributes();

			// A fresh WebContextAttributes keeps createJSONVariableName from calling
			// getRequestIDManager on null.
			if (contextAttributes == null)
			{
				contextAttributes = new WebContextAttributes();
			}
									
			// The JSON is built before anything is printed, so if building it throws, none of this
			// tag's pieces reach the page; the throwable is only printed.
			String json = generateCEasJSON();
			if(isCreateScriptTag()) out.print(makeScriptStartTag());

			if(isCreateVariable())
			{
				String fullVarName = createJSONVariableName();
				// With both flags set, the output is "<script>var NAME = {...};</script>", where
				// NAME comes from createJSONVariableName.
				out.print("var "+ fullVarName + " = ");
			}
			out.print(json);	
			
			if(isCreateVariable()) out.print(";");
			if(isCreateScriptTag()) out.print(makeScriptEndTag());
		}
		catch (Throwable t)
		{
				t.printStackTrace();
		}

		return resp;
	}


	public boolean isCreateVariable()
	{
		return createVariable;
	}


	public void setCreateVariable(boolean createVariable)
	{
		this.createVariable = createVariable;
	}


	public boolean isCreateScriptTag()
	{
		return createScriptTag;
	}


	public void setCreateScriptTag(boolean createScriptTag)
	{
		this.createScriptTag = createScriptTag;
	}


	public boolean isCreateOneJSONObject()
	{
		return createOneJSONObject;
	}


	public void setCreateOneJSONObject(boolean createOneJSONObject)
	{
		this.createOneJSONObject = createOneJSONObject;
	}


	public String getVariableName()
	{
		return variableName;
	}


	public void setVariableName(String variableName)
	{
		this.variableName = variableName;
	}

	/**
	 * Prefix of the generated JSON variable names.
	 */
	public static final String PREFIX_JSON_VARIABLE = "HATSJSON_";

	/**
	 * Shared by all instances of this class and filled in on first use.
	 */
	static Class renderComponentTagClass;
	
	// Wraps a ClassNotFoundException in a NoClassDefFoundError
	static Class classForName(String className) {
	     try {
	        return Class.forName(className);
	     } catch(ClassNotFoundException e) {
	         // This is rethrown as an Error, so callers need no checked-exception handling;
	         // initCause returns Throwable, hence the cast.
	         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	     }
	}
}
