/*
 * Renders component elements by running a JSP fragment for each one and collecting its output.
 * drawHTML reads the page context and request from the context attributes and the fragment path
 * from the settings. Each drawItem puts the element, or a pattern match element's dynamic region,
 * on the request under a fixed attribute name, includes the fragment into a pushed body, and
 * appends the captured text. Without a fragment, page context or request, drawHTML writes a plain
 * text line per element instead.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

public class JspFragmentWidget
  extends Widget
  implements HTMLRenderer
{
  private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
  public final static String PROPERTY_FRAGMENT_FILE = "fragmentFile";
  
  public JspFragmentWidget(ComponentElement[] componentElements, Properties settings)
  {
    super(componentElements, settings);
  }


  public StringBuffer drawHTML()
  {
    StringBuffer buf = new StringBuffer();
    PageContext pageContext =
      (PageContext)getContextAttribute("pageContext");
    HttpServletRequest request =
      (HttpServletRequest)getContextAttribute("httpRequest");
    String fragmentFile = settings.getProperty(PROPERTY_FRAGMENT_FILE, "");
    
    // In this fallback each element is written as a plain "Rendering: ..." text naming the element
    // and the fragment, with no HTML and no separator between entries.
    if (fragmentFile==null || fragmentFile.trim().equals("") || pageContext==null || request==null) 
    {
    	for (int i=0;i<getComponentElements().length;i++)
        buf.append("Rendering: "+getComponentElements()[i].toString()+" with fragment "+fragmentFile);
      return buf;      
    }
    
    for (int i=0;i<getComponentElements().length;i++)
    {
    	ComponentElement ce = getComponentElements()[i];
    	if (ce.getType() == ComponentElement.PATTERN_MATCH)
    		drawItem((PatternMatchComponentElement)ce, pageContext, request, fragmentFile, buf);
    	else
    		drawItem(ce, pageContext, request, fragmentFile, buf);
    }
    	
 
    
    return buf;
  }
  
  public void drawItem(PatternMatchComponentElement grce, PageContext pageContext, HttpServletRequest request, String fragmentFile, StringBuffer buf)
  {
    // pushBody redirects the page output into a fresh BodyContent, so the included fragment writes
    // there and not to the page. popBody restores the previous writer, and tmp.getString() then
    // yields the fragment's text. If the include throws, the stack trace is printed and any output
    // written so far is still appended.
    BodyContent tmp = pageContext.pushBody();
    request.setAttribute("com.ibm.hats.transform.regions.ScreenRegion", grce.getDynamicRegion());
      
    try
    {
      pageContext.include(fragmentFile);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    pageContext.popBody();
    buf.append(tmp.getString());
  }
  
  /**
   * Follows the same capture sequence as the pattern match overload, but exposes the whole element
   * under the ComponentElement attribute name. The attribute stays on the request afterwards, and
   * the next element overwrites it.
   */
  public void drawItem(ComponentElement ce, PageContext pageContext, HttpServletRequest request, String fragmentFile, StringBuffer buf)
  {
    BodyContent tmp = pageContext.pushBody();
    request.setAttribute("com.ibm.hats.transform.elements.ComponentElement", ce);
      
    try
    {
      pageContext.include(fragmentFile);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    pageContext.popBody();
    buf.append(tmp.getString());
  }


  /**
   * @see com.ibm.hats.transform.widgets.Widget#getPropertyPageCount()
   */
  public int getPropertyPageCount()
  {
    return 1;
  }

   public Vector getCustomProperties(int iPageNumber, Properties properties,
                                         ResourceBundle bundle)
  {
    Vector v = new Vector();
    // The property page has one string property, the fragment location, with an empty default.
    HCustomProperty c = HCustomProperty.new_String(PROPERTY_FRAGMENT_FILE, "Fragment Location", true, null, "", null, null);
    v.add(c);
    return v;
  }

}
