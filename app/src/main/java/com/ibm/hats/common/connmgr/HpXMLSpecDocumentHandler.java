/*
 * Builds a flat Hashtable from a connection-manager spec document as SAX events arrive.
 * startElement sorts each tag through fixed name lists and stores a typed value (String, Boolean,
 * Integer, Properties or file contents) under the tag name; endElement finishes text-bodied tags
 * and closes user entries. Entry and property elements build a vector of per-user Properties, and
 * schema with defineproperty builds a vector of property definitions. Missing or malformed
 * attributes and unknown tags throw SAXException, which ends the parse; getHash returns what was
 * gathered.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpEjbJarFile;
import com.ibm.hats.common.HpiFile;
import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the handler for the XML document. Its job is to build
 * a hashtable with all the appropriate information from the xml
 * file.
 */
public class HpXMLSpecDocumentHandler
 extends DefaultHandler
 implements     HatsConstants
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
 //Different tuples that need to be configured
 private static final String rootTags [] = {"hodpoolspec", "dbpoolspec", "localuserpool", "hodlogonspec", "hodconnspec", "dbconnspec"};
 /**
  * startElement checks these lists in the order betweenTags, rootTags, stringTags, booleanTags,
  * integerTags, fileTags, ignoreTags; a name found in none of them is an error.
  */
 private static final String stringTags [] = {"drivername", "urlname", "dcasservername"};
 private static final String booleanTags [] = {"overflowallowed", "poolingenabled", "singlelogon", "connectsession", "getuidfrombean", "elfenabled"};
 private static final String integerTags [] = {"maxidletime", "minconnections", "maxconnections", "connecttimeout", "disconnecttimeout", "maxbusytime", "dcasserverport"};
 private static final String propertyTags [] = {};
 private static final String fileTags [] = {"logonmacro", "logoffmacro", "altlogonmacro", "checkinscreendesc"};
 private static final String betweenTags [] = {"sessionprops"};
 private static final String ignoreTags [] = {"poolconfig", "connconfig", "logonconfig", "userconfig", "expresslogon"};



 /**
  * Name of the open element whose character data is being gathered into inTagValue; null while no
  * text is being collected.
  */
 String 					   inTag = null;
 StringBuffer                   inTagValue = null;
 Hashtable hash = new Hashtable();
 /**
  * ids holds one Properties per entry element and is put into hash under "ids" when first needed;
  * schema holds one Properties per defineproperty element.
  */
 Vector ids;
 Vector schema;
 /**
  * Properties of the entry currently open; property elements write into it, and it is set back to
  * null when the entry ends.
  */
 Properties currentUser;
 String sourceFile;
 Object beanRef;
 
 private IHpCommonFile hpCommonFile;

 public Hashtable getHash()
 {
  return hash;
 }

 /**
  * Creates a handler without a bean reference or common file.
  */
 public HpXMLSpecDocumentHandler(String sourceFile)
 {
  // This constructor leaves hpCommonFile null, so file tags record only their file name, since no
  // instanceof branch matches null.
  this.sourceFile = sourceFile;
  this.beanRef = null;
 }


 /**
  * The constructor
  * @param beanRef The bean reference kept by this handler
  * @param sourceFile The name of the source file, used in error messages
  * @param hpCommonFile The file that referenced macro and screen files are read from
  */
 public HpXMLSpecDocumentHandler(Object beanRef, String sourceFile, IHpCommonFile hpCommonFile)
 {

  this.hpCommonFile = hpCommonFile;
  this.sourceFile = sourceFile;
  this.beanRef = beanRef;

 }

 /**
  * SAX may deliver one element's text in several chunks, so they are appended until the element
  * closes.
  */
 public void characters(char[] ch, int start, int length)
  throws SAXException
 {
  if (inTag != null)
	  inTagValue.append(ch, start, length);
 }

 public void endElement(String namespaceURI, String localName, String name)
  throws SAXException
 {
  if(name.equals("entry"))
  {
   currentUser = null;
   return;
  }

  // Only the element that started collection finishes it; names ending in props are parsed as
  // name=value lines, others are stored as raw text.
  if (inTag != null && inTag.equals(name))
  {
   String value = inTagValue.toString();
   if (name.endsWith("props"))
   {
	Properties prop = new Properties();
	prop = HpXMLSpecDocumentHandler.convertToProperties(value);
	hash.put(name, prop);
   }
   else
   {
    hash.put(name, value);
   }
   inTagValue = null;
   inTag = null;
  }

 }

 public void startElement(String namespaceURI, String localName, String name, Attributes attributes)
  throws SAXException
 {
  Ras.traceEntry(this, "startElement", name, attributes);

  // Each entry starts a new Properties whose key attribute is stored under "$key_key"; a missing
  // key attribute aborts the parse.
  if(name.equals("entry"))
  {
   if(null == ids)
   {
    ids = new Vector();
    hash.put("ids", ids);
   }
   currentUser = new Properties();
   String key = attributes.getValue("key");
   if(null == key)
   {
    throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "key"));
   }
   currentUser.put("$key_key", key);
   ids.addElement(currentUser);
  }
  else if(name.equals("schema"))
  {
   schema = new Vector();
   hash.put("schema", schema);
  }
  else if(name.equals("defineproperty"))
  {
   // Every attribute of a defineproperty becomes a pair in a new Properties appended to the vector
   // from the latest schema element.
   Properties p = new Properties();
   schema.addElement(p);
   for(int i = 0; i < attributes.getLength(); i++)
   {
    p.put(attributes.getLocalName(i), attributes.getValue(i));
   }
   return;
  }
  else if(name.equals("property"))
  {
   // A property outside an entry is rejected as an unexpected error.
   if(currentUser != null)
   {
    String key = attributes.getValue("name");
    if(key == null)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "name"));
    }
    String value = attributes.getValue("value");
    if(value == null)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "value"));
    }
    currentUser.put(key, value);
    Ras.traceExit(this, "startElement");
    return;
   }
   else
   {
    throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("UNEXPECTED_ERROR", this.getClass().getName()+".startElement()", "1"));
   }
  }
  else
  {
  for (int i = 0; i < betweenTags.length; ++i)
  {
   if (betweenTags[i].equals(name))
   {
	// Text collection starts here and is finished by endElement.
	inTag = name;
	inTagValue = new StringBuffer();
	Ras.traceExit(this, "startElement");
	return;
   }
  }

  for (int i = 0; i < rootTags.length; ++i)
  {
   if (rootTags[i].equals(name))
   {
    // A name attribute marks the document's own spec, stored as "name" with the tag as "type"; a
    // refname attribute instead records a reference under the tag itself, e.g. hodconnspec with
    // refname c1 puts hodconnspec=c1. Having neither is an error.
    if(null != attributes.getValue("name"))
    {
     hash.put("name", attributes.getValue("name"));
     hash.put("type", name);
    }
    else if(null != attributes.getValue("refname"))
    {
     hash.put(name, attributes.getValue("refname"));
    }
    else
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ONE_OF_TWO_ATTRIBUTES", name, "name", "refname"));
    }
	if(name.equals("localuserpool"))
	{
	 String session = attributes.getValue("session");
	 // An empty session attribute is treated as absent.
	 if(null != session && 0 != session.length())
	 {
	  hash.put("sessdata", session);
	 }
	}
	Ras.traceExit(this, "startElement");
	return;
   }
  }

  for (int i = 0; i < stringTags.length; ++i)
  {
   if (stringTags[i].equals(name))
   {
    String value = attributes.getValue("value");
    if(null==value)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "value"));
    }
	hash.put(name, value);
	Ras.traceExit(this, "startElement");
	return;
   }
  }
  for (int i = 0; i < booleanTags.length; ++i)
  {
   if (booleanTags[i].equals(name))
   {
    String value = attributes.getValue("value");
    if(null==value)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "value"));
    }
    // Matching is exact and case-sensitive, so "True" is rejected as a bad value.
    if(value.equals("true"))
    {
     hash.put(name, Boolean.TRUE);
    }
    else if(value.equals("false"))
    {
     hash.put(name, Boolean.FALSE);
    }
    else
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("BAD_ATTRIBUTE_VALUE", value, "value", name));
    }
	Ras.traceExit(this, "startElement");
	return;
   }
  }

  for (int i = 0; i < integerTags.length; ++i)
  {
   if (integerTags[i].equals(name))
   {
    String value = attributes.getValue("value");
    if(null==value)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "value"));
    }
    // The value must parse as a decimal int: "30" stores Integer 30, while "abc" or "3000000000",
    // beyond the int range, is reported as a bad value.
    try
    {
     new Integer(value);
     hash.put(name, new Integer(value));
     Ras.traceExit(this, "startElement");
     return;
    }
    catch (NumberFormatException nfe)
    {
     throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("BAD_ATTRIBUTE_VALUE", value, "value", name));
    }
   }
  }

  for (int i = 0; i < fileTags.length; ++i)

  {
   if (fileTags[i].equals(name))
   {
	String filename = attributes.getValue("filename");
	if(null==filename)
	{
	 throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("MISSING_ATTRIBUTE", name, "filename"));
	}
	System.out.println("name="+name);
	// The path goes under the tag name plus "filename", e.g. logonmacro gives logonmacrofilename,
	// while the file contents, when read, go under the tag name itself.
	hash.put(name+"filename", Util.fixFileSeparators(filename));
	try
	{
	 String file = null;
	 	String filenameInEar = null;
	 	// Where the file is read from depends on the container: a web archive reads under
	 	// WEB-INF/classes, an HpiFile reads its pool file path and ignores the attribute, and an
	 	// EJB jar reads the name as given. Any other container stores no contents for the tag.
	 	if (hpCommonFile instanceof HpEarFile) {
				filenameInEar = "WEB-INF/classes/" + filename;
				file = hpCommonFile.getFileContents(filenameInEar);
			}
			else if (hpCommonFile instanceof HpiFile) {
				String filePath = ((HpiFile)hpCommonFile).getPoolFilePath();
				filenameInEar = filePath;
				file = hpCommonFile.getFileContents(filenameInEar);
			}
			else if (hpCommonFile instanceof HpEjbJarFile) {
				filenameInEar = filename;
				file = hpCommonFile.getFileContents(filenameInEar);
			}
	 // A null contents result leaves only the filename key; any failure while reading is wrapped
	 // and stops the parse.
	 if (file != null)
	  hash.put(name, file);
	}
	catch (Exception e)
	{
	 throw new SAXException(e);
	}
	Ras.traceExit(this, "startElement");
	return;
   }
  }

  for (int i = 0; i < ignoreTags.length; ++i)
  {
   if(ignoreTags[i].equals(name))
   {
	Ras.traceExit(this, "startElement");
	return;
   }
  }


  // A name outside every list aborts the parse, naming the source file in the message.
  throw new SAXException(((ProductMsgs)Spec.getMsgs()).get("UNKNOWN_ELEMENT", name, sourceFile));
  }
  Ras.traceExit(this, "startElement");
 }

 /**
  * Converts the value stored in @param inputString into name/value pairs
  * in a java.util.Properties object and return it as the return parameter.
  *
  * @param inputString is a string containing multiple name/value pairs
  *  delimited with either new line or the carriage return character,
  *  EX: "name1=value1/nname2=value2".
  */
 public static Properties convertToProperties(String inputString)
 {
  // Lines split on any run of CR or LF, so blank lines vanish. For "a=1\nb\n#c=2\nd=x=y", a gets
  // 1, b gets an empty value, #c is skipped and d gets x, because text after a second equals sign
  // is dropped. Runs of separators also merge, so a line "=v" yields name v with an empty value.
  Properties p = new Properties();
  StringTokenizer st = new StringTokenizer(inputString, "\n\r");
  while (st.hasMoreTokens())
  {
   String line = st.nextToken();
   StringTokenizer nv = new StringTokenizer(line, "=");
   if (nv.hasMoreTokens())
   {
	String name = nv.nextToken();
	if (name.startsWith("#")) // comment line in Properties format
	 continue;
	if(nv.hasMoreTokens())
	 p.setProperty(name, nv.nextToken());
	else
	 p.setProperty(name, "");
   }
  }
  return p;
 }

}
