/*
 * Renders a configurable HTML table of host connections inside a JSP page, or forwards the browser
 * to the entry URL when no list should be shown. doEndTag checks the application's state, reads
 * this tag's settings and lets the base template tag run; only if that returns SKIP_BODY does it
 * write the intro table and then the connection table. drawTable turns comma-separated settings
 * into ordered lists (titles, connection order, link and button titles, header substitutions),
 * resolves header labels, and hands them to a horizontal or vertical writer, which emit cells
 * through the small createTable* helpers. The remaining static methods edit comma-separated order
 * strings and decide whether a connection may override a default setting.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsIncludeTemplateTag;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The base doEndTag runs before any list output, and its SKIP_PAGE or SKIP_BODY result decides
 * whether the list is drawn at all.
 */
public class HATSConnectionsTag extends HatsIncludeTemplateTag 
{
	/**
	 * Key under which the application's default settings for this tag are read, both in doEndTag
	 * and in permitConnectionToOverride.
	 */
	public static final String CLASS_NAME= "com.ibm.hats.hatsle.HATSConnectionsTag"; 
	public static final String LIST_TITLES = "listTitles";// the connection attributes shown in the list
	public static final String CONN_ORDER = "ordering";// the order in which the connections are listed
	public static final String ORIENTATION_HORIZONTAL = "orientationHorizontal";//boolean values, true = one row per attribute, false = one row per connection
	public static final String LIST_LINKS = "listLink" ;//anything in the list becomes a link
	public static final String LIST_BUTTONS = "listButton" ;//anything in the list becomes a button
	/**
	 * createProperties keeps only keys ending with exactly this text, so tableClass, trClass,
	 * trHeaderClass, tdClass, tdHeaderClass, linkClass and buttonClass all pass.
	 */
	public static final String STYLE_FILTER = "Class";//suffix of the style class settings
	/**
	 * Comma-separated titles whose headers are replaced, paired by position with
	 * LIST_SUBSTITUTION_VALUES in createHeaderNamingMap; a title with no value at the same
	 * position raises an index error there.
	 */
	public static final String LIST_SUBSTITUTIONS = "listSubstitutions";
	public static final String LIST_SUBSTITUTION_VALUES ="listSubstitutionValues";
	public static final String INTRO_TEXT = "introText";//Commentary to be displayed above each list

/**
 * Forwards to entry and skips the page when the application is unknown, inactive or unconfigured,
 * when the session id is already held by ClientContainer, or when makeList is present but not
 * true; otherwise draws the list after the base tag.
 */
public int doEndTag()
    {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        JspWriter out = pageContext.getOut();
		String appName = request.getContextPath();
        // The context path is the key used to find the running application.
        Application app = AppManager.getInstance().getApplication(appName);
        if(app == null)
        {
             // getSession() here creates a session if none exists, so the flag is always stored
             // before forwarding.
             request.getSession().setAttribute("initAppOnly", "true");
            try{AppProcessingEngine.forwardBrowserToURL(new WebRequest(request), new WebResponse(response), "entry");}catch(Exception ee){ee.printStackTrace();}
            return TagSupport.SKIP_PAGE;
        }

        if(!app.isActive() || !app.isConfigured())
        {
             request.getSession().setAttribute("initAppOnly", "true");
        	try{AppProcessingEngine.forwardBrowserToURL(new WebRequest(request), new WebResponse(response), "entry");}catch(Exception ee){ee.printStackTrace();}
            return TagSupport.SKIP_PAGE;
        }
        // getSession(false) lets the client check run without creating a session.
        HttpSession httpSession = request.getSession(false);
        if(httpSession != null)
        {
            if(ClientContainer.getInstance().containsKey(httpSession.getId()))
            {
            	try{AppProcessingEngine.forwardBrowserToURL(new WebRequest(request), new WebResponse(response), "entry");}catch(Exception ee){ee.printStackTrace();}
                return TagSupport.SKIP_PAGE;
            }
        }
		app = app.getResourceLoader().getApplication(appName);
		// Both settings objects are cloned, so the reads below work on copies of what the
		// application holds.
		Properties classProperties = (Properties)app.getDefaultSettings(CLASS_NAME).clone();
		Properties defaultOverrides = (Properties)app.getDefaultSettings("com.ibm.hats.common.DefaultConnectionOverrides").clone();		
		// A missing makeList key lets the list proceed; new Boolean is true only for "true" in any
		// case, so values such as yes or 1 also stop it.
		if(classProperties.containsKey("makeList"))
		{
			if(!(new Boolean(classProperties.getProperty("makeList")).booleanValue()))
			{
            	try{AppProcessingEngine.forwardBrowserToURL(new WebRequest(request), new WebResponse(response), "entry");}catch(Exception ee){ee.printStackTrace();}
                return TagSupport.SKIP_PAGE;			
			}
		}
		// SKIP_PAGE from the base tag is passed straight back; any result other than SKIP_BODY
		// draws nothing, yet SKIP_BODY is still returned.
		int result = super.doEndTag();
		if(result == TagSupport.SKIP_PAGE)
			return result;
		if (result == TagSupport.SKIP_BODY) 
		{
              Properties connProperties = app.getDefaultHostConnection().getHODProperties();
			HashMap overrides = createConnectionOverrideHashMap(app);
			// Any failure while drawing is printed and swallowed, so the page continues with
			// whatever markup was already written.
			try { 
			drawCommentary(classProperties, out);
			drawTable(classProperties,overrides,out, defaultOverrides,connProperties,request); }catch(Throwable t){t.printStackTrace();}
		} 

            return TagSupport.SKIP_BODY;
    }
    
/**
 * Combines this tag's override settings with the default host connection's properties for one
 * named connection; the result may be null, which createConnectionOverrideHashMap checks.
 */
public static ConnectionsListOverrides createConnectionOverride(Application app, String connectionName)
{
		Properties classOverrideProps = app.getDefaultSettings("com.ibm.hats.hatsle.ConnectionsListOverrides");
		Properties connProps = app.getDefaultHostConnection().getHODProperties();
		return ConnectionsListOverrides.createConnectionOverride(classOverrideProps, connProps, connectionName);
}

/**
 * Maps each key of the override settings to the object built for it, skipping nulls; with no
 * settings the map is empty. Only names that are keys here can appear in the drawn table.
 */
public static HashMap createConnectionOverrideHashMap(Application app)
{
	HashMap hm = new HashMap();
	Properties classOverrideProps = app.getDefaultSettings("com.ibm.hats.hatsle.ConnectionsListOverrides");
	if(classOverrideProps != null)
	{
		Enumeration names = classOverrideProps.keys();
		while(names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			ConnectionsListOverrides clo = createConnectionOverride(app,name);
			if(clo != null && name != null)
			{
				hm.put(name,clo);
			}			
		}
		return hm;
	}
	else
	{
		return hm;
	}
}

/**
 * Splits on commas and drops empty tokens: "a,,b," gives [a, b], while null or "" gives an empty
 * list.
 */
public static ArrayList createOrderedList(String s)
{
	ArrayList list = new ArrayList();
	if(s != null)
	{
		StringTokenizer st = new StringTokenizer(s,",");
		while(st.hasMoreTokens())
		{
			list.add(st.nextToken());
		}
		// Reached only when s is made of commas alone, such as ",,", so that string itself becomes
		// the single entry.
		if(list.size() == 0 && !s.equals(""))
		{
			list.add(s);
		}
		return list;
	}
	else
		return list;
}

/**
 * Copies entries whose key ends with filter, or every entry when filter is null; with "Class",
 * tdClass is kept and introText is not.
 */
public static Properties createProperties(Properties p, String filter)
{
	Properties hm= new Properties();
	if(p != null)
	{		
		Enumeration e = p.keys();
		while(e.hasMoreElements())
		{
			String setName = (String)e.nextElement();
			if(filter != null)
			if(setName.endsWith(filter))
				hm.setProperty(setName,p.getProperty(setName));
			else{}
			else
				hm.setProperty(setName,p.getProperty(setName));
		}
		return hm;
	}
	else
		return hm;
}

    /**
     * Writes the intro text alone in a one-cell table with no class attributes; as in every cell
     * writer here, the cell is ended only by the following </tr>.
     */
    public void drawCommentary(Properties classProps,Writer out) throws IOException
    {
    	String introText = classProps.getProperty(INTRO_TEXT);
    	if(introText == null)
    		introText = "";
		createTable(out, new Properties());
		createTableRow(out, new Properties());
		createTableData(out, new Properties());
		out.write(introText);    	
		createTableRowEnd(out);
		createTableEnd(out);	    
    }
    
/**
 * Reads each comma-separated list from the settings, resolves header labels once, then writes a
 * single table whose layout follows orientationHorizontal.
 */
public void drawTable(Properties classProps, 
						HashMap items, 
						Writer out, 
						Properties defaultOverrides,
						Properties standard,
						HttpServletRequest request
						) throws IOException
{
		String listTitles = classProps.getProperty(LIST_TITLES);
		ArrayList titles = createOrderedList(listTitles);
		String ordering = classProps.getProperty(CONN_ORDER);
		ArrayList order = createOrderedList(ordering);
		String listLinks =classProps.getProperty(LIST_LINKS); 
		ArrayList link = createOrderedList(listLinks);
		String listButtons =classProps.getProperty(LIST_BUTTONS); 
		ArrayList button = createOrderedList(listButtons);
		String listSubstitutions =	classProps.getProperty(LIST_SUBSTITUTIONS); 
		ArrayList subs = createOrderedList(listSubstitutions);
		String listSubstitutionsValues =	classProps.getProperty(LIST_SUBSTITUTION_VALUES); 
		ArrayList subVals =	createOrderedList(listSubstitutionsValues);
		// Headers are substituted or translated here, before either layout runs, so both layouts
		// show the same labels.
		Properties headerlist = createHeaderNamingMap(titles, subs, subVals,request);
		
		// The same style object, holding only the *Class settings, styles the table, rows, cells,
		// links and buttons.
		Properties style = createProperties(classProps,STYLE_FILTER);
		HatsMsgs msgs = getMessages(request);
		String orientationHorizontal = classProps.getProperty(ORIENTATION_HORIZONTAL);
		createTable(out,style);
		
		// A missing or non-true value selects the vertical layout.
		if(new Boolean(orientationHorizontal).booleanValue())
			orientHorizontal(titles,order, link,button,style, items, out,defaultOverrides,standard,headerlist,msgs);
		else
			orientVertical(titles,order, link,button,style, items, out,defaultOverrides,standard,headerlist,msgs);
		createTableEnd(out);

	}

	/**
	 * Argument written into goConnect('...') by link and button cells; a connection named main
	 * gives connection=main.
	 */
	protected String createConnectionOverrideLink(ConnectionsListOverrides clo)
	{
		return "connection="+clo.getName();
	}
	
	/*
	One row per title: the title header, then the value of each connection
	*/
	private void orientHorizontal(ArrayList titles, 
						ArrayList order, 
						ArrayList link, 
						ArrayList button, Properties style, 
						HashMap items, 
						Writer out, 
						Properties defaultOverrides,
						Properties standard,
						Properties headerlist,
						HatsMsgs msgs) throws IOException
	{
		// Connections are visited in ordering sequence; an ordered name with no entry in items is
		// skipped, so a row can hold fewer cells than ordered names, and items not in ordering
		// never appear.
		for(int t = 0; t < titles.size(); t++)
		{
			createTableRow(out,style);						
			String currentTitle = (String)titles.get(t);
			createTableDataAsHeader(out,headerNLS(headerlist,currentTitle),style);
				for(int o = 0; o < order.size();o++)
				{
					String itemInOrder = (String)order.get(o);
					if(items.containsKey(itemInOrder))
					{
						ConnectionsListOverrides cl = (ConnectionsListOverrides)items.get(itemInOrder);
						Properties p = cl.getProperties();
						String titledProperty = titledPropertyNamedItem(currentTitle,p,msgs);
						// A title listed for both links and buttons becomes a link, because link
						// is tested first.
						if(link.contains(currentTitle))
						{
							createTableDataAsLink(out, titledProperty, createConnectionOverrideLink(cl),style);
						}
						else if (button.contains(currentTitle))
						{
							createTableDataAsButton(out, titledProperty,createConnectionOverrideLink(cl),style);
						}
						else
							createTableData(out, titledProperty,style);
					}
				}
			createTableRowEnd(out);			
		}

	}

	/*
	A header row of titles, then one row per connection
	*/		
	private void orientVertical(ArrayList titles, 
					ArrayList order, 
					ArrayList link, 
					ArrayList button, Properties style, 
					HashMap items, 
					Writer out, 
					Properties defaultOverrides,
					Properties standard,
					Properties headerlist,
					HatsMsgs msgs) throws IOException
	{
		// The header row uses trHeaderClass when set, otherwise ordinary row styling.
		createTableRowAsHeader(out,style);
		for(int t = 0; t < titles.size(); t++)
		{
			String currentTitle = (String)titles.get(t);
			createTableDataAsHeader(out,headerNLS(headerlist,currentTitle),style);
		}
		createTableRowEnd(out);
		for(int o = 0; o < order.size();o++)
		{
			// The row is opened before the lookup, so an ordered name with no entry produces an
			// empty row.
			createTableRow(out,style);					
			String itemInOrder = (String)order.get(o);
			if(items.containsKey(itemInOrder))
			{
				ConnectionsListOverrides cl = (ConnectionsListOverrides)items.get(itemInOrder);
				Properties p = cl.getProperties();
				for(int t = 0; t < titles.size(); t++)
				{
					String currentTitle = (String)titles.get(t);
					String titledProperty = titledPropertyNamedItem(currentTitle,p,msgs);
						// A null value skips the cell entirely, which shifts the later cells of
						// this row one column left.
						if(link != null && button != null && titledProperty != null && currentTitle != null)
						{
						if(link.contains(currentTitle))
						{
							createTableDataAsLink(out, titledProperty, createConnectionOverrideLink(cl),style);
						}
						else if (button.contains(currentTitle))
						{
							createTableDataAsButton(out, titledProperty,createConnectionOverrideLink(cl),style);	
						}
						else
							createTableData(out, titledProperty,style);
					}
				}
			}
			createTableRowEnd(out);			
		}
	}

	/**
	 * Each element writer adds a class attribute only when its *Class key is present in style.
	 */
	void createTable(Writer out, Properties style) throws IOException
	{
		String tableclass = style.getProperty("tableClass");
		if(tableclass != null)
			out.write("<table class=\""+tableclass+"\">");
		else
			out.write("<table>");
	}

	void createTableEnd(Writer out) throws IOException
	{
		out.write("</table>");
	}


	void createTableRow(Writer out,Properties style) throws IOException
	{
		String trclass = style.getProperty("trClass");
		if(trclass != null)
			out.write("<tr class=\""+trclass+"\">");
		else
			out.write("<tr>");
	}

	/**
	 * Falls back to createTableRow, so trClass applies when trHeaderClass is absent.
	 */
	void createTableRowAsHeader(Writer out,Properties style) throws IOException
	{
		String trheaderclass = style.getProperty("trHeaderClass");
		if(trheaderclass != null)
			out.write("<tr class=\""+trheaderclass+"\">");
		else
			createTableRow(out,style);
	}


	void createTableRowEnd(Writer out) throws IOException
	{
		out.write("</tr>");
	}	
	
	void createTableData(Writer out,Properties style) throws IOException
	{
		String tdclass = style.getProperty("tdClass");
		if(tdclass != null)
			out.write("<td class=\""+tdclass+"\">");
		else
			out.write("<td>");
	}


	/**
	 * A null or empty value becomes &nbsp; so the cell keeps its height; other values are written
	 * without escaping.
	 */
	void createTableData(Writer out, String value, Properties style) throws IOException
	{
		if(value == null)
			value = "";
		if(value.equals(""))
			value = "&nbsp;";
		createTableData(out,style);
		out.write(value);
	}
	
	/**
	 * Header cells use tdHeaderClass when set, otherwise tdClass through createTableData.
	 */
	void createTableDataAsHeader(Writer out, String value, Properties style) throws IOException
	{
		if(value == null)
			value = "";
		if(value.equals(""))
			value = "&nbsp;";					
		String tdheaderclass = style.getProperty("tdHeaderClass");
		if(tdheaderclass != null)
			out.write("<td class=\""+tdheaderclass+"\">");
		else
			createTableData(out,style);
		out.write(value);
	}

	
	
	/**
	 * With value Main and link connection=main, writes <A
	 * href="javascript:goConnect('connection=main')">Main</A>, adding linkClass when set.
	 */
	void createTableDataAsLink(Writer out, String value,String link, Properties style) throws IOException
	{
		if(value == null)
			value = "";
		if(value.equals(""))
			value = "&nbsp;";			
		createTableData(out,style);
		out.write("<A href=\"javascript:goConnect('");
		out.write(link+"')\"");	
		String linkclass = style.getProperty("linkClass");
		if(linkclass != null)
		{
			out.write(" class=\""+linkclass+"\"");
		}
		out.write(">"+value+"</A>");		
	}
	
	
	void createTableDataAsButton(Writer out, String value, String link, Properties style) throws IOException
	{
		if(value == null)
			value = "";
		// Buttons get a single space instead of &nbsp; because the value ends up inside name and
		// value attributes.
		if(value.equals(""))
			value = " ";			
		createTableData(out,style);
		// The same value serves as both the name and the visible label of the input.
		out.write("<input name=\""+value+"\" type=\"button\" onClick=\"goConnect('");
		out.write(link+"')\"");
		String linkclass = style.getProperty("buttonClass");
		if(linkclass != null)
		{
			out.write(" class=\""+linkclass+"\"");
		}
		out.write(" value =\""+value+"\"/>");		
	}

/**
 * Returns the connection's value for the title, or "" when absent. workstationIDSource instead
 * becomes a translated description: automatic and unknown values map to server-assigned, prompt to
 * prompt-user, and session or value embed workstationID; for example, value with WS1 gives the
 * WS_ID_FROM_VALUE message for WS1. msgs must be a ProductMsgs, or the cast throws.
 */
public static String titledPropertyNamedItem(String title, Properties p, HatsMsgs msgs)
{
	String name = p.getProperty(title);
	if(name == null)
	{
		name = "";
	}
	if(title == null)
	{
		title = "";
	}
	if(title.equals("workstationIDSource"))
	{
		if(name.equals("automatic"))
			return ((ProductMsgs)msgs).get("WS_ID_SERVER_ASSIGNED");
		else if(name.equals("prompt"))
			return ((ProductMsgs)msgs).get("WS_ID_PROMPT_USER");
		else
		{
			String wsID = p.getProperty("workstationID");
			if(name.equals("session"))
			{
					return ((ProductMsgs)msgs).get("WS_ID_FROM_SESSION_VAR", wsID);
			}
			else if(name.equals("value"))
				return ((ProductMsgs)msgs).get("WS_ID_FROM_VALUE",wsID);
			else
				return ((ProductMsgs)msgs).get("WS_ID_SERVER_ASSIGNED");	
		}
	}
	return name;
		
}
					
					
/**
 * Returns the mapped label, or the name itself when there is none.
 */
public static String headerNLS(Properties headers, String name)
{
	if(headers.containsKey(name))
		return headers.getProperty(name);
	return name;
}

/**
 * A leading % marks a message key, so %HELP looks up HELP; other strings come back unchanged and
 * null stays null.
 */
public static String getTranslatedString(String possibleKey, HatsMsgs msgs)
{
	if(possibleKey == null)
		return null;
	if(possibleKey.startsWith("%"))
	{
		return ((ProductMsgs)msgs).get(possibleKey.substring(1,possibleKey.length()));
	}
	return possibleKey;
}

/**
 * Maps known connection attribute names to translated field labels; workstationIDSource shares the
 * workstation ID label, codePageKey shares the code page label, and unknown names are returned as
 * they are.
 */
public static String getTranslatedHodPoolSpecAttr(String item,HatsMsgs msgs)
{
	if("name".equals(item))
		return ((ProductMsgs)msgs).get("CONNECTION_NAME_FIELD_LABEL");
	else if("description".equals(item))
		return ((ProductMsgs)msgs).get("CONNECTION_DESCRIPTION_FIELD_LABEL");
	else if("host".equals(item))
		return ((ProductMsgs)msgs).get("HOST_NAME_FIELD_LABEL");
	else if("port".equals(item))
		return ((ProductMsgs)msgs).get("PORT_FIELD_LABEL");
	else if("codePage".equals(item))
		return ((ProductMsgs)msgs).get("CODE_PAGE_FIELD_LABEL");
	else if("workstationID".equals(item))
		return ((ProductMsgs)msgs).get("WORKSTATION_ID_FIELD_LABEL");
	else if("workstationIDSource".equals(item))
		return ((ProductMsgs)msgs).get("WORKSTATION_ID_FIELD_LABEL");		
	else if("codePageKey".equals(item))
		return ((ProductMsgs)msgs).get("CODE_PAGE_FIELD_LABEL");
	else if("SSL".equals(item))
		return ((ProductMsgs)msgs).get("SECURITY_FIELD_LABEL");		
	else 
		return item;
}
		

/**
 * Takes the user locale from the session, giving RuntimeFunctions the request's locale as well,
 * and builds messages for the config set.
 */
public static HatsMsgs getMessages(HttpServletRequest request)
{
	return getMessages(RuntimeFunctions.getUserLocaleFromSession(request.getSession(), ((ServletRequest)request).getLocale()));
	
}
public static HatsMsgs getMessages(Locale locale)
{
	return new HatsMsgs("config",locale);

}

/**
 * Each title maps to its substitution value when listed in subs, else to its translated label;
 * titles [name, host] with subs [host] and values [Server] give name the connection-name label and
 * host Server. A title repeated in subs uses its first position.
 */
public static Properties createHeaderNamingMap(ArrayList titles, ArrayList subs, ArrayList subVals, HttpServletRequest request)
{
	HatsMsgs msgs = getMessages(request);
	Properties p = new Properties();
	int lne = titles.size();
	for(int i = 0; i < lne; i++)
	{
		String title = titles.get(i).toString();
		String value = title;
		if(subs.contains(title))
		{
			value = subVals.get(subs.indexOf(title)).toString();
		}
		else
		{
			value = getTranslatedHodPoolSpecAttr(title,msgs);
		}
		p.setProperty(title,value);
	}

	return p;
}


/**
 * An explicit setting for item decides: true permits and any other value forbids. Only without one
 * does allowAll apply, and it defaults to false; allowAll=true with port=false forbids port but
 * permits host.
 */
public static boolean allowOverride(Properties defaults, String item)
{
	boolean allowAll = false;
	boolean isKey = false;
	boolean keyValue = false;
	if(defaults.containsKey("allowAll"))
		allowAll = Boolean.valueOf(defaults.getProperty("allowAll")).booleanValue();
	if(defaults.containsKey(item))
	{
		isKey = true;
		if(Boolean.valueOf(defaults.getProperty(item)).booleanValue())
		{
			keyValue = true;
		}
	}
	
	if(keyValue)
		return true;
	else if(isKey)
		return false;
	else
	if(allowAll)
		return true;
	else
		return false;
}

/**
 * Overrides are permitted unless overrideDefaultPermitted is present and not true; in that case
 * the DefaultConnectionOverrides settings decide each item through allowOverride.
 */
public static boolean permitConnectionToOverride(Application app, String item)
{
	Properties classProperties = app.getDefaultSettings(CLASS_NAME);
	if(classProperties.containsKey("overrideDefaultPermitted"))
	{
		boolean permittoOverride= (new Boolean(classProperties.getProperty("overrideDefaultPermitted"))).booleanValue();
		if(!permittoOverride)
		{
			Properties defaultProps = app.getDefaultSettings("com.ibm.hats.common.DefaultConnectionOverrides");
			return allowOverride(defaultProps, item);
		}
	}
	return true;
}

/**
 * Adds a comma after every element, so [a, b] gives "a,b," and an empty list gives "";
 * createOrderedList reads the trailing comma back without an empty entry.
 */
public static String listToString(ArrayList g)
{
	StringBuffer nList = new StringBuffer();
	for(int i = 0; i < g.size();i++)
	{
		nList.append(g.get(i)).append(",");	
	}
	return nList.toString();
}
/**
 * Each match of selConn is inserted before the last element added so far, swapping it with its
 * predecessor: "a,b,c" with c gives "a,c,b,". A match at the head stays where it is.
 */
public static String moveUpInList(String selConn, String listing)
{
	ArrayList g = new ArrayList();
	StringTokenizer st = new StringTokenizer(listing,",");
	while(st.hasMoreTokens())
	{
		String d = st.nextToken();
		if(d.equals(selConn) && g.size() > 0)
		{
			g.add(g.size()-1,d);
		}
		else
			g.add(d);
	}
	return listToString(g);
}

/**
 * Only the first match moves: it is removed and put back one place later, or appended when it was
 * second-to-last or last. "a,b,c" with a gives "b,a,c,", and with c the order is unchanged.
 */
public static String moveDownInList(String selConn, String listing)
{
	ArrayList g = new ArrayList();
	StringTokenizer st = new StringTokenizer(listing,",");
	while(st.hasMoreTokens())
	{
		String d = st.nextToken();
		g.add(d);
	}
	int k = 0;
	while(k < g.size())
	{
		String h = (String)g.get(k);
		if(h.equals(selConn))
		{
			g.remove(k);
			if(g.size() > k+1)
			{
				g.add(k+1,h);
			}
			else
				g.add(h);
			break;
		}
		k++;	
	}
	return listToString(g);
}

/**
 * Appends selConn even when it is already present; a null selConn leaves the entries as they are
 * but still returns them with a trailing comma.
 */
public static String appendToList(String selConn, String listing)
{
	ArrayList g = createOrderedList(listing);
	if(selConn != null)
		g.add(selConn);
	return listToString(g);
}

/**
 * Every occurrence of selConn is replaced by newConn, keeping its position.
 */
public static String replaceInList(String selConn, String newConn, String listing)
{
	ArrayList g = new ArrayList();
	StringTokenizer st = new StringTokenizer(listing,",");
	while(st.hasMoreTokens())
	{
		String d = st.nextToken();
		if(d.equals(selConn))
		{
			g.add(newConn);
		}
		else
			g.add(d);
	}
	return listToString(g);
}

/**
 * Drops every occurrence of selConn and keeps the rest in order.
 */
public static String removeFromList(String selConn, String listing)
{
	ArrayList g = new ArrayList();
	StringTokenizer st = new StringTokenizer(listing,",");
	while(st.hasMoreTokens())
	{
		String d = st.nextToken();
		if(!d.equals(selConn))
		{
			g.add(d);
		}
	}
	return listToString(g);
}

}
