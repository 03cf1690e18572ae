/*
 * Resolves the component elements for one screen region and evaluates its body once for each
 * element. Nested tags such as the JSON and render-id tags read the current element from it.
 * doStartTag uses the request's TransformInfo, the class-level and tag-level component settings
 * and the row and column bounds. It resolves the elements, applies text replacement, copies them
 * into ceArray and points currentCE at the first one. doAfterBody then moves ceCounter and
 * currentCE forward until the list ends. When the list ends, both reset, so the state is only
 * meaningful while the body runs.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.HatsMsgs;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

public class HATSRenderComponentTag extends AbstractHATSComponentTag
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011." ;

	@Override
	public int doStartTag() throws JspException
	{
		if (pageContext.getRequest().getAttribute("Redirection") != null)
		{
			return SKIP_BODY;
		}
		this.skipbody = false;

		int resp = EVAL_BODY_INCLUDE;
		// Inside a portlet, the portlet id replaces formID, so the page and render ids built from
		// getPageId are scoped to that portlet.
		if (pageContext.getRequest().getAttribute("hatsportletid") != null)
		{
			this.formID = (String) pageContext.getRequest().getAttribute("hatsportletid");
		}
		
		setupComponentTagPageCounter();
		
		try
		{
			out = pageContext.getOut();
			session = pageContext.getSession();
			request = (HttpServletRequest) pageContext.getRequest();
			response = (HttpServletResponse) pageContext.getResponse();

			TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo");
			// tInfo is not null-checked; without the TransformInfo attribute this throws, the
			// exception is printed and the body is skipped.
			TextReplacementList textReplacements = tInfo.getTextReplacement();

			// On first use the locale comes from the default message bundle and is kept in
			// clientLocale for later requests.
			if (clientLocale == null)
			{
				msg = new HatsMsgs("runtime");
				clientLocale = msg.getLocale();
			}
			else
			{
				msg = new HatsMsgs("runtime", clientLocale);
			}
			
			// If a combined screen is registered under this component identifier, its component
			// type overrides the tag's type attribute.
			if (this.getComponentIdentifier() != null)
			{
				ScreenAggregate sa = tInfo.getCombinedScreen(this.getComponentIdentifier());
				if ((sa != null) && (null != sa.getComponentType()))
				{
					String type_sa = sa.getComponentType();
					this.setType(type_sa);
				}
			}

			ComponentElement[] cea = null;
			// This is null when the TransformInfo has no class properties; text replacement then
			// receives null settings.
			Properties transformSettings = (tInfo.getClassProperties() != null) ? (Properties) tInfo.getClassProperties().get("com.ibm.hats.transform") : null;
			ContextAttributes contextAttributes = this.createContextAttributes(tInfo);
			// The component settings start empty and get the class-level settings for the resolved
			// type merged in. The tag's own settings string is then parsed into the same object.
			Properties componentSettings = new Properties();
			if(tInfo.getClassProperties() != null)
			{
				componentSettings = CommonFunctions.combineProperties( componentSettings, (Properties) tInfo.getClassProperties().get(this.getType()));
			}

			CommonFunctions.stringToProperties((this.getComponentSettings() != null) ? this.getComponentSettings() : "", componentSettings);

			BlockScreenRegion bsr = new BlockScreenRegion(this.getRow(), this.getCol(), this.getErow(), this.getEcol());

			cea = resolveComponentElement(tInfo,bsr,this.getComponentIdentifier(),this.getType(),this.getClass().getClassLoader(),componentSettings,contextAttributes);
			
			processAllTextReplacementList(cea,this.getApplyTextReplacement(),textReplacements,this.getTextReplacement(),transformSettings,contextAttributes);

			if(cea!=null)
			{
				if(cea.length>0)
				{
					// A new list is made on each successful start, so elements from an earlier use
					// of a pooled tag instance are not carried over.
					ceArray = new java.util.ArrayList();
					for(int i = 0; i< cea.length ; i++ )
					{
						ceArray.add(cea[i]);
					}
					ceCounter=0;
					currentCE = cea[ceCounter];
					resp = EVAL_BODY_INCLUDE;
				}
				else
				{
					// A null or empty result skips the body, so nested tags never run for a region
					// with no elements.
					resp = SKIP_BODY;
				}
			}
			else
			{
				resp = SKIP_BODY;
			}
									
		}
		catch (Throwable t)
		{
				t.printStackTrace();
				resp = SKIP_BODY;
		}
		return resp;
	}

	public void doInitBody() throws JspException
	{
		// This moves back to the first element before the body is evaluated, the same position
		// doStartTag set.
		if(this.ceArray!=null)
		{
			if(this.ceArray.size()>0)
			{
				Object temp = this.ceArray.get(0);
				if(temp!=null)
				{
					this.ceCounter=0;
					currentCE = (ComponentElement) temp;
				}
			}
		}
	}

	public int doAfterBody() throws JspException
	{
    	if(ceArray!=null)
    	{
    		// Example: with 3 elements, after the body for element 0 the next index is 1 < 3, so
    		// element 1 becomes current and the body runs again. After element 2 the next index is
    		// 3, which is not < 3, so the state resets and the body stops. A null entry also stops
    		// iteration early.
    		int tempCounter = ceCounter + 1;
    		
    		if((tempCounter>=0) && (this.ceArray.size()>tempCounter))
    		{
    			Object temp = this.ceArray.get(tempCounter);
    			if(temp!=null)
    			{
    				ceCounter = tempCounter;
    				currentCE = (ComponentElement) temp;
    				return EVAL_BODY_AGAIN;
    			}
    		}
    	}
    	ceCounter=-1;
    	currentCE =null;
        return SKIP_BODY;		
	}

	public int doEndTag() throws JspException
	{
		int resp = super.doEndTag();
		return resp;
	}

	/**
	 * This holds the elements for the current tag use. Read through getComponentElement and
	 * getComponentElementArray.
	 */
	protected ArrayList ceArray = new java.util.ArrayList();

	protected ComponentElement currentCE = null;
	private int ceCounter = -1;

	public int getCurrentElementNumber()
	{
		return ceCounter;
	}	
	/**
	 * Returns null for a negative index, a missing list or an index past the end.
	 */
	public ComponentElement getComponentElement(int num)
	{
		if(0>num)
		{
			return null;
		}
		
		if(ceArray==null)
		{
			return null;			
		}

		if(ceArray.size()<=num)
		{
			return null;
		}
		return (ComponentElement) ceArray.get(num);
	}

	public ComponentElement[] getComponentElementArray()
	{
		if(ceArray==null)
		{
			return null;			
		}

		// An empty list yields null rather than an empty array.
		if(ceArray.size() == 0)
		{
			return null;
		}
		
		return (ComponentElement[])ceArray.toArray(new ComponentElement[ceArray.size()]);
	}

	public ComponentElement getCurrentComponentElement()
	{
		return currentCE;
	}
	
	public String getPageId()
	{
		return formID;
	}
	/**
	 * Example: page id "f1" and render tag count 2 give "f1_rtag2".
	 */
	public String getCurrentRenderId()
	{
		String temp = getPageId()+"_rtag"+getPageRenderTagCount();
		return temp;
	}	
		
	public int getPageRenderTagCount()
	{
		return getComponentTagInstanceNumber();
	}	
}
