/*
 * Converts between XML request and response bodies and property maps for a REST call. parseInput
 * reads the request body, parses it with DOCTYPE declarations rejected, and maps each requested
 * inputProperty element to the text of its first child. generateOutput sets an XML content type,
 * builds the document through generateOutputString and its generatePropertiesSet sections, and
 * writes it to the response. Values and names pass through escapeXml before they are placed in the
 * output.
 */
package com.ibm.hats.rest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLContentHandler implements ContentHandler
{
	public final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public final static String CLASSNAME = "com.ibm.hats.rest.XMLContentHandler";
	public final static String PROPERTIES_LOC = "com.ibm.HostPublisher.MelvoVio.properties";

	public final static String XML_VALUE_TAG = "value";
	public final static String XML_TYPE_ATTRIBUTE = "type";
	public final static String XML_MULTIVALUE = "multivalue";
	public final static String XML_SINGLEVALUE = "singlevalue";
	public final static String INPUT_PROPERTY_TAG = "inputProperty";
	public final static String OUTPUT_PROPERTY_TAG = "outputProperty";

	public final static String INPUT_PROPERTY_TAG_PL = "inputProperties";
	public final static String OUTPUT_PROPERTY_TAG_PL = "outputProperties";
  

	/**
	 * Follows first children down until a text node is reached, so <value>abc</value> gives abc; a
	 * node with no children gives an empty string, and later siblings are never read.
	 */
	public static String getTextContent( Node aNode)
	{
		String textContent="";
		Node child = aNode.getFirstChild(); 
	    if (child!= null)
	    {
	      if (child.getNodeType() == Node.TEXT_NODE) 
	    	  textContent = child.getNodeValue();
	      else
	    	  textContent = getTextContent(child);
	    }
	      
	    return textContent;
	}

	  
	@Override
	public Map parseInput(HttpServletRequest req, String[] aInputNames)
	{
		Map properties = new HashMap(); 
		// Used only as a set of the requested names; its empty string values are never read.
		Map tempInputNames = new HashMap(); 		
		String body = new String();
		for (int i=0; i < aInputNames.length; i++)
			tempInputNames.put(aInputNames[i], "");

		try
		{
			BufferedReader r = req.getReader();	    
	    	StringBuffer sb = new StringBuffer();
	    	String line = null;
	    	while ((line = r.readLine()) != null)
	    	{
	    		// Each line is trimmed and joined with no separator, which drops whitespace
	    		// between tags; a value split as a and b over two lines comes out as ab.
	    		sb.append(line.trim());
	    	}

	    	body = sb.toString();

	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    	// Reject DOCTYPE declarations so request bodies cannot pull in external entities
	    	dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder db = dbf.newDocumentBuilder();
	    	InputSource is = new InputSource();
	    	is.setCharacterStream(new StringReader(body));
	    	
	    	Document doc = db.parse(is); 
	    	NodeList nodes = doc.getElementsByTagName(INPUT_PROPERTY_TAG);
	    	
	    	// iterate the input property elements
	    	for (int i = 0; i < nodes.getLength(); i++) 
	    	{ 
	    		Element element = (Element) nodes.item(i); 
	      
	    		String name = element.getAttribute("name"); 
	    		// Elements with unrequested names are ignored, and a repeated name overwrites the
	    		// earlier value.
	    		if ( tempInputNames.containsKey(name) )           
	    		{        
	    			NodeList childElements = element.getChildNodes();   
	    			// Uses the first child node. Because lines were trimmed this is normally the
	    			// value element; an inputProperty with no children gives "".
	    			Node firstChild = childElements.item(0);
	    			properties.put(name, firstChild == null ? "" : getTextContent(firstChild));          
	    		}       
	    	}
		}
		catch (IOException e) 
		{
			// On a read or parse failure the trace is printed and the map is returned with
			// whatever was collected before it; requested names never found are simply absent.
			e.printStackTrace();
		} 
		catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		}

		for (int i=0; i < aInputNames.length; i++)
			System.out.println( "NAME = " + aInputNames[i] );
	      
		return properties;	
	}

  private static String escapeXml( String aText )
  {
    // A null text comes back as null, which the callers' string concatenation writes as the word
    // null.
    if (aText == null)
      return aText;
    StringBuffer sb = new StringBuffer(aText.length());
    for (int i = 0; i < aText.length(); i++)
    {
      char c = aText.charAt(i);
      // Replaces the five XML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
      // &quot;c&quot;.
      switch (c)
      {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  protected String generateNameValueJson( String aName, String aValue )
  {
    String s = "<value>" + escapeXml(aValue) + "</" + XML_VALUE_TAG + ">";
    return s;
  }

  protected String generateNameValueJson( String aName, String[] aValues )
  {
    StringBuffer sb = new StringBuffer();

    // Writes one value element per array entry in order; an empty array yields an empty string.
    for (int i = 0; i < aValues.length; i++)
    {
      sb.append( "<value>"+escapeXml(aValues[i]) + "</" + XML_VALUE_TAG + ">" );
    }

    return sb.toString();
  }  
  
    
  protected String generatePropertiesSet ( String[] aPropertyNames, Map PropertiesMap, String aTag )
  {
    StringBuffer sb = new StringBuffer();
    
    for (int i = 0; i < aPropertyNames.length; )
    {
      // Names absent from the map, or mapped to anything other than a String or String[], produce
      // no element.
      Object value = PropertiesMap.get( aPropertyNames[i]);
      if (value != null) 
      {
        if (value instanceof String) 
        {
          // When called with the OUTPUT_PROPERTY_TAG constant, as generateOutputString does, the
          // element gets type singlevalue, so x mapped to 1 becomes <outputProperty name="x"
          // type="singlevalue"><value>1</value></outputProperty>.
          sb.append( "<" + aTag + " " + "name" + "=\"" + escapeXml(aPropertyNames[i]) + "\"" + 
        		  (aTag == OUTPUT_PROPERTY_TAG ? " type=\"singlevalue\"" : "") +  
            	  ">");

          sb.append(generateNameValueJson(aPropertyNames[i], (String) value));

          sb.append("</" + aTag + ">");
        }
        else if (value instanceof String[]) 
        {
          // Same shape as the String case, but typed multivalue and holding one value element per
          // entry.
          sb.append( "<" + aTag + " " + "name" + "=\"" + escapeXml(aPropertyNames[i]) + "\"" +
	        		  (aTag == OUTPUT_PROPERTY_TAG ? " type=\"multivalue\"" : "") + 
	            	  ">");

          sb.append(generateNameValueJson(aPropertyNames[i], (String[]) value));

          sb.append("</" + aTag + ">");
        }
      } 
      i++;      
    }
    
    return sb.toString(); 
  }
  
  public String generateOutputString( Map PropertiesMap, String[] aInputNames, String[] aOutputNames )
  {
    StringBuffer sb = new StringBuffer();
    
    // The root element is named by PROPERTIES_LOC; a null name array omits its section, while an
    // empty array still writes an empty wrapper element.
    sb.append("<" + PROPERTIES_LOC + ">");
    
    if (aInputNames != null)
    {
      sb.append("<" + INPUT_PROPERTY_TAG_PL + ">"); 
      sb.append(generatePropertiesSet(aInputNames, PropertiesMap, INPUT_PROPERTY_TAG));  
      sb.append("</" + INPUT_PROPERTY_TAG_PL + ">");

    }
    
    if (aOutputNames != null)
    {
      sb.append("<" + OUTPUT_PROPERTY_TAG_PL + ">"); 
      sb.append(generatePropertiesSet(aOutputNames, PropertiesMap, OUTPUT_PROPERTY_TAG));  
      sb.append("</" + OUTPUT_PROPERTY_TAG_PL + ">");
    }
    
    sb.append("</" + PROPERTIES_LOC + ">");

    return sb.toString();
  }
	
	
	// Received RTE properties map, generate REST response
	@Override
	public void generateOutput( Map aPropertiesMap, String[] aInputNames, String[] aOutputNames, HttpServletResponse res)
	{
		// The content type is set before getWriter is called, since changes made after that no
		// longer affect the writer's character encoding.
		res.setContentType("text/xml");
		String outputString = generateOutputString(aPropertiesMap, aInputNames, aOutputNames);
		
	  try 
	  {
	    Writer w = res.getWriter();
	    w.write(outputString);
	    w.flush();
	    w.close();
	  } 
	  catch (IOException e) 
		{
	    // A write failure is printed and not rethrown.
	    e.printStackTrace();
	  }
	}
  
}
