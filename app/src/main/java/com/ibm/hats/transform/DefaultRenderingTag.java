package com.ibm.hats.transform;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.util.HsrLogExtension;
import com.ibm.hats.util.Ras;
import com.ibm.hats.common.HatsBaseTag;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.internal.timekeeper.TimeKeeper;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DefaultRenderingTag extends HatsBaseTag
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	public static final String TAG_NAME = "DefaultRendering";
	public static final String ATTR_START_ROW = "row";
	public static final String ATTR_START_COL = "col";
	public static final String ATTR_END_ROW = "erow";
	public static final String ATTR_END_COL = "ecol";

	public static final String ATTR_RENDERING_SET = "renderingSet";
	public static final String ATTR_APPLY_GLOBAL_RULES = "applyGlobalRules";
	public static final String ATTR_APPLY_TEXT_REPLACEMENT = "applyTextReplacement";
	// settings for each component
	public static final String ATTR_SETTINGS = "settings";

	// the default rendering set to use
	private String renderingSet = "main";
	private int startRow = 1;
	private int startCol = 1;
	// -1 => entire screen
	private int endRow = -1;
	private int endCol = -1;
	private boolean applyGlobalRules = true;
	// whether to apply text replacement
	private boolean applyTextReplacement = true;

	// this component's settings
	private String settings;

	public DefaultRenderingTag()
	{
	}

	/**
	 * doEndTag
	 */
	public int doEndTag()
	{
		try
		{
			// Started inside the try but stopped after the catch, so stop runs even when rendering
			// fails, except on the invalid set early return.
			TimeKeeperHelper.start(TimeKeeper.DefaultRenderingTag_doEngTag);

			HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) this.pageContext.getResponse();
			this.pageContext.getSession();

			// The TransformInfo request attribute must be present; if it is missing the
			// NullPointerException is caught and printed and nothing is rendered.
			TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo");
			HostScreen curScreen = tInfo.getHostScreen();

			// initialize rendering engine settings
			Hashtable settings = tInfo.getClassProperties();

			tInfo.getSessionNumber();
			// put text replacements into context atttributes so rules can
			// access them
			TextReplacementList textReplacements = tInfo.getTextReplacement();
			Hashtable globalVariables = tInfo.getGlobalVariables();

			// a Hashtable of default rendering sets
			Hashtable defaultRendering = tInfo.getDefaultRendering();

			Hashtable contextAttributes = new ContextAttributes();
			// the logger the widgets and components trace through, handed on as the context builder does
			ContextAttributes.anyLogging = Ras.anyTracing;
			if (Ras.anyTracing)
				contextAttributes.put(ContextAttributes.ATTR_HSR_LOGGER, new HsrLogExtension(getClass().getName(), null));
			// the engine the apply action left in the request, read by the widgets through the context
			((ContextAttributes) contextAttributes).setRenderingRulesEngine(RenderingRulesEngine.getRenderingRulesEngine(request));
			contextAttributes.put("inDefaultRendering", new Boolean(true));
			// regular global variables (current requests only)
			contextAttributes.put("globalVariables", globalVariables);
			// shared global variables (all requests)
			contextAttributes.put("sharedGlobalVariables", tInfo.getSharedGlobalVariables());
			// put httpRequest and httpResponse into the context
			// attributes
			contextAttributes.put("httpRequest", request);
			contextAttributes.put("httpResponse", response);
			// page and servlet context
			contextAttributes.put("pageContext", this.pageContext);
			contextAttributes.put("servletContext", this.pageContext.getServletContext());

			// add in transform info to context attributes
			contextAttributes.put("transformInfo", tInfo);

			// form id
			contextAttributes.put("formID", this.formID);

			// each component accesses its own properties from Hashtable
			contextAttributes.put("classSettings", settings);

			// Leaving out the key is what disables replacement, since the engine only reads
			// textReplacements when the key exists.
			if (applyTextReplacement)
				contextAttributes.put("textReplacements", textReplacements);

			// apply logic generator tags in general
			RenderingRulesEngine.setApplyRenderingRules(this.getApplyGlobalRules(), contextAttributes);

			// BIDI support
			contextAttributes.put("codepage", new Integer(curScreen.GetCodePage()));

			// BIDI support
			if (curScreen.isBIDISession())
			{
				contextAttributes.put("screen_orientation", new String((curScreen.isRTLScreen() == true) ? "rtl" : "ltr"));
				contextAttributes.put("symmetricSwapping", new Boolean(curScreen.isSymmetricSwapping()));
				contextAttributes.put("numericSwapping", new Boolean(curScreen.isNumericSwapping()));
				if (curScreen.getArabicOrientation() != null)
					contextAttributes.put("arabicOrientation", curScreen.getArabicOrientation());
				if (tInfo.getScreenOrientation() != null)
					contextAttributes.put("runtimeRTL", new String(tInfo.getScreenOrientation()));
			}

			// check if body (contents of tag) contains another defaultRendering
			// object
			if (this.body != null)
			{
				try
				{
					System.out.println("dr:\n" + defaultRendering.toString());

					Document docrs = ResourceLoader.convertStringToDocument(this.body);
					// Cleared straight away so a reused tag instance does not parse the same body
					// again.
					this.body = null;
					Element defaultRenderingElement = (docrs).getDocumentElement();
					if (defaultRenderingElement != null)
					{
						// make this a new set so not to pollute the current
						// defaultRendering object
						defaultRendering = (Hashtable) defaultRendering.clone();

						// check for multiple renderingSets
						NodeList defaultRenderingSetElements = defaultRenderingElement.getElementsByTagName("renderingSet");
						int length = defaultRenderingSetElements.getLength();
						// A body holding several renderingSet elements adds each; with none, the
						// root element is taken as the only set. A later set with the same name
						// replaces an earlier one.
						if (length > 0)
						{
							for (int i = 0; i < length; i++)
							{
								Element e = (Element) defaultRenderingSetElements.item(i);
								RenderingSet rs = new RenderingSet(e);
								// add it to the defaultRendering, overwriting
								// any previous set of the same name
								System.out.println("rs:\n" + rs.toString());
								defaultRendering.put(rs.getName(), rs);
							}
						}
						else
						{
							// this assumes that there is just 1 renderingSet
							// passed in here XML

							RenderingSet rs = new RenderingSet(defaultRenderingElement);
							// add it to the defaultRendering, overwriting
							// any previous set of the same name
							defaultRendering.put(rs.getName(), rs);
						}
					}
				}
				catch (Exception bodydoc_err)
				{
				}
			}

			// An end before the start or a value of -1 means the region runs to the screen edge,
			// so on a 24 row screen erow -1 becomes 24.
			int startRow = this.startRow, startCol = this.startCol, endRow = this.endRow, endCol = this.endCol;
			if (endRow < startRow || endRow <= -1)
			{
				endRow = curScreen.getSizeRows();
			}
			if (endCol < startCol || endCol <= -1)
			{
				endCol = curScreen.getSizeCols();
			}
			// just in case one of the coords < 1
			if (startRow <= -1)
			{
				startRow = 1;
			}
			if (startCol <= -1)
			{
				startCol = 1;
			}

			RenderingSet renderingSet = (RenderingSet) defaultRendering.get(getRenderingSet());
			// An unknown set name falls back to "main"; when that is missing too, nothing is
			// rendered and the page continues.
			if (renderingSet == null)
			{
				renderingSet = (RenderingSet) defaultRendering.get("main");
				if (renderingSet == null)
				{
					System.out.println("invalid set name specified");
					return Tag.EVAL_PAGE;
				}
			}

			// Bounds are resolved into locals, so a reused tag keeps its attribute values rather
			// than the resolved screen size.
			BlockScreenRegion bsr = new BlockScreenRegion(startRow, startCol, endRow, endCol);
			DefaultRenderingEngine engine = new DefaultRenderingEngine(renderingSet, curScreen, bsr, this.applyGlobalRules, (ContextAttributes) contextAttributes, tInfo.getClassProperties());

			// renderHTML
			JspWriter out = this.pageContext.getOut();

			engine.renderHTML(out);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		TimeKeeperHelper.stop(TimeKeeper.DefaultRenderingTag_doEngTag);
		return Tag.EVAL_PAGE;
	}

	/**
	 * setRenderingSet - sets the name of the renderingSet to be used
	 * 
	 * @param renderingSet name of the renderingSet to be used
	 */
	public void setRenderingSet(String renderingSet)
	{
		this.renderingSet = renderingSet;
	}

	/**
	 * getRenderingSet - gets the name of the rendering set to be used
	 * 
	 * @return String the name of the rendering set to be used when rendering
	 *         this host screen
	 */
	public String getRenderingSet()
	{
		return this.renderingSet;
	}

	public String body = null;

	/**
	 * Keeps the buffered body and clears it from the output so its XML never reaches the page;
	 * skipping stops further passes.
	 */
	public int doAfterBody()
	{
		System.out.println("after body");
		BodyContent bc = this.getBodyContent();
		if (bc != null)
		{
			String bc_str = bc.getString();
			System.out.println(bc_str);
			bc.clearBody();
			this.body = bc_str;
		}
		else
		{
			System.out.println("bc=null");
		}
		return BodyTag.SKIP_BODY;
	}

	/**
	 * doStartTag
	 */
	public int doStartTag()
	{
		// store the portlet id as the form id if present
		if (this.pageContext.getRequest().getAttribute("hatsportletid") != null)
		{
			this.formID = (String) this.pageContext.getRequest().getAttribute("hatsportletid");
		}

		if (super.skipbodyset && this.getSkipBody())
		{
			return IterationTag.SKIP_BODY;
		}

		// Buffering is asked for so doAfterBody can read the body as a string.
		return BodyTag.EVAL_BODY_BUFFERED;
	}

	/**
	 * setRow - sets the row of where this region begins
	 * 
	 * @param startRow row where this region begins
	 */
	public void setRow(String startRow)
	{
		try
		{
			// Unparseable text falls back to row 1, not to the last value that was set.
			this.setRow(Integer.parseInt(startRow));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// defaults to the first row
			this.startRow = 1;
		}
	}

	/**
	 * setRow - sets the row of where this region begins
	 * 
	 * @param startRow row where this region begins
	 */
	public void setRow(int startRow)
	{
		this.startRow = startRow;
	}

	/**
	 * getRow - gets the row of where this region begins
	 * 
	 * @return int row where this region begins
	 */
	public int getRow()
	{
		return this.startRow;
	}

	/**
	 * setCol - sets the column of where this region begins
	 * 
	 * @param startCol column where this region begins
	 */
	public void setCol(String startCol)
	{
		try
		{
			this.setCol(Integer.parseInt(startCol));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// defaults to the first column
			this.startCol = 1;
		}
	}

	/**
	 * setCol - sets the column of where this region begins
	 * 
	 * @param startCol column where this region begins
	 */
	public void setCol(int startCol)
	{
		this.startCol = startCol;
	}

	/**
	 * getCol - gets the column of where this region begins
	 * 
	 * @return int col where this region begins
	 */
	public int getCol()
	{
		return this.startCol;
	}

	/**
	 * setErow - sets the ending row of where this region end
	 * 
	 * @param endRow ending row of where this region end
	 */
	public void setErow(String endRow)
	{
		try
		{
			// Unparseable text falls back to -1, which doEndTag widens to the last row.
			this.setErow(Integer.parseInt(endRow));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// -1 defaults to the last row of the screen
			this.endRow = -1;
		}
	}

	/**
	 * setErow - sets the ending row of where this region end
	 * 
	 * @param endRow ending row of where this region end
	 */
	public void setErow(int endRow)
	{
		this.endRow = endRow;
	}

	/**
	 * getErow - gets the ending row of where this region end
	 * 
	 * @return int ending row of where this region end
	 */
	public int getErow()
	{
		return this.endRow;
	}

	/**
	 * setEcol - sets the ending column of where this region end
	 * 
	 * @param endCol ending column of where this region end
	 */
	public void setEcol(String endCol)
	{
		try
		{
			this.setEcol(Integer.parseInt(endCol));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// -1 defaults to the last column of the screen
			this.endCol = -1;
		}
	}

	/**
	 * setEcol - sets the ending column of where this region end
	 * 
	 * @param endCol ending column of where this region end
	 */
	public void setEcol(int endCol)
	{
		this.endCol = endCol;
	}

	/**
	 * getEcol - gets the ending column of where this region end
	 * 
	 * @return int ending column of where this region end
	 */
	public int getEcol()
	{
		return this.endCol;
	}

	/**
	 * setApplyGlobalRules - sets the string representation of the boolean flag
	 * whether to apply global rules or not
	 * 
	 * @param applyGlobalRules "true" or "false" depending on if the global
	 *            rules should be applied
	 */
	public void setApplyGlobalRules(String applyGlobalRules)
	{
		try
		{
			// A Boolean built from a string is true only for "true" in any case, so any other
			// text, null included, sets false; the catch does not fire for these.
			this.setApplyGlobalRules((new Boolean(applyGlobalRules)).booleanValue());
		}
		catch (Exception e)
		{
			this.applyGlobalRules = true;
		}
	}

	/**
	 * setApplyGlobalRules - sets the boolean flag whether to apply global rules
	 * or not
	 * 
	 * @param applyGlobalRules true or false depending on if to apply global
	 *            rules
	 */
	public void setApplyGlobalRules(boolean applyGlobalRules)
	{
		this.applyGlobalRules = applyGlobalRules;
	}

	/**
	 * getApplyGlobalRules - gets the boolean flag whether to apply global rules
	 * or not
	 * 
	 * @return boolean true or false depending on if to apply global rules
	 */
	public boolean getApplyGlobalRules()
	{
		return this.applyGlobalRules;
	}

	/**
	 * getApplyTextReplacement()
	 * 
	 * This tells whether or not to apply the text substitution associated with
	 * this asset
	 * 
	 * @return boolean - value of tag's "applyTextReplacement" attribute
	 */
	public boolean getApplyTextReplacement()
	{
		return this.applyTextReplacement;
	}

	/**
	 * setApplyTextReplacement(boolean)
	 * 
	 * This set's whether or not to apply the text substitution associated with
	 * this asset
	 * 
	 * @param b - value of tag's "applyTextReplacement" attribute
	 */
	public void setApplyTextReplacement(boolean b)
	{
		this.applyTextReplacement = b;
	}

	/**
	 * setSettings()
	 * 
	 * This is the string representation of the Properties used by the component
	 * 
	 * @param str - property string
	 */
	public void setSettings(String str)
	{
		this.settings = str;
	}

	/**
	 * getSettings()
	 * 
	 * This is the string representation of the Properties used by the component
	 * 
	 * @return str - property string
	 */
	public String getSettings()
	{
		return this.settings;
	}

	/**
	 * getSettingsAsProperties()
	 * 
	 * This is the Properties used by the component
	 * 
	 * @return Properties - properties of the component
	 */
	public Properties getSettingsAsProperties()
	{
		return CommonFunctions.stringToProperties(this.settings);
	}
}
