package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.FileReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The UserPool. A UserPool contains the login information (userid/password) 
  * to log into a host, the application to the user. 
  * <p>
  * It also contains the schema of the UserPool.
  * If no schema is set, it is built from the properties of all users.
  * <p>
  * <B>INTERNAL USE ONLY</B>
  */

public class UserPoolRef
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    private static final String ClassName = "com.ibm.hats.common.connmgr.UserPool";
    
	// internal is a Hashtable of <user_id, Properties>
    private Hashtable internal = new Hashtable();
    
    /**
     * Returns null when the user is unknown and "" when the user exists but lacks the property, so
     * callers can tell the two cases apart.
     */
    public String getValue(String user, String property)
    {
        Properties p = getUserProperties(user);
        if (p == null)
        	return null;
        	
        if (p.containsKey(property))
        	return p.getProperty(property);
        else
        	return "";
    }

    public void setValue(String user, String property, String value)
    {
    	// A null value is ignored rather than stored, since Properties cannot hold null values.
    	if (value == null)
    		return;
        Properties p = getUserProperties(user);
        // Unknown users are not created here; the call does nothing unless addUser ran first.
        if (p == null)
        	return;
    	if (p.containsKey(property))
    		p.remove(property);
    	p.put(property, value);
    }
    
    public void setProperties(String user, Properties p)
    {
    	setUserProperties(user, p);
    }
    
    public void setUserProperties(String user, Properties p)
    {
    	Properties prev = getUserProperties(user);
    	if (prev != null)
    		internal.remove(user);
    	// Stores the caller's Properties object itself, so later changes the caller makes to it
    	// show up in the pool.
    	internal.put(user, p);
    }
    
    public void setProperties(Properties p)
    {
    	setUserProperties(p);
    }

    public void setUserProperties(Properties p)
    {
        // The user is taken from the "$key_key" property; a Properties without it is silently
        // ignored.
        String user = p.getProperty("$key_key");
    	if (user != null)
    		setUserProperties(user, p);
    }

    public Properties getProperties(String user)
    {
    	return getUserProperties(user);
    }
    
    public Properties getUserProperties(String user)
    {
        Properties p = null;
        if (internal.containsKey(user))
        	p = (Properties) internal.get(user);
       	return p;
    }

    /**
     * A new user starts with "$key_key" and "_userid" both set to the user name; an existing user
     * is left unchanged.
     */
    public void addUser(String user)
    {
    	if (!internal.containsKey(user)) {
    		Properties p = new Properties();
            p.put("$key_key", user);
    		p.put("_userid", user);
    		internal.put(user, p);
    	}
    }

    /**
     * The entry from addUser is replaced by p, so p must carry its own "$key_key" or updateUserXML
     * writes no key for it.
     */
    public void addUser(String user, Properties p)
    {
    	addUser(user);
    	setUserProperties(user, p);
    }
    
    /**
     * Never returns null: an unknown user yields an empty Properties.
     */
    public Properties removeUser(String user)
    {
    	if (internal.containsKey(user))
    		return (Properties) internal.remove(user);
    	else
    		return new Properties();
    }
    

    // ----------------------------------------------------------------------
    //
    // Constructors
    //
    // ----------------------------------------------------------------------
     
    public UserPoolRef(Document doc)
    {
    	setFromDocument(doc, new Properties());
    }
    
    // ----------------------------------------------------------------------
    //
    // Initialization from XML
    //
    // ----------------------------------------------------------------------

    /**
     * Initialize from XML.
     * This routine can be used to initialize all of the properties from
     * an XML doc.
     * @param doc the doc to pull the data from
     * @param modifiers additional properties such as 'digest'
     */
    public void setFromDocument(Document doc, Properties modifiers)
    {      	
		if (Ras.anyTracing)
			Ras.traceEntry(ClassName, "setFromDocument", doc);
			
        String temp;
            
        if (doc == null) {
            System.out.println("doc is null");
            return;
        }
        if (modifiers == null)
        	modifiers = new Properties();
        
        // Only the first userconfig and localuserpool elements are used.
        
        Element upXML = Spec.getFirstElementByTagName(doc, "userconfig"); //$NON-NLS-1$
        if (upXML == null) {
            System.out.println("no userconfig");
            return;
        }
        	
        Element lupXML = Spec.getFirstElementByTagName(doc, "localuserpool"); //$NON-NLS-1$
        if (lupXML == null) {
            System.out.println("no localuserpool");
            return;
        }
        
    // ---- First, setup the schema
    
        NodeList nlSchema = upXML.getElementsByTagName("schema");
        if (nlSchema.getLength() == 0) {
            System.out.println("no schema");
            return;
        }
        Element schemaXML = (Element) nlSchema.item(0);
                
        NodeList nlSchemaProps = schemaXML.getElementsByTagName("defineproperty");
        for (int i = 0; i < nlSchemaProps.getLength(); i++) {
        
        	Element propertyXML = (Element) nlSchemaProps.item(i);
            NamedNodeMap attributes = propertyXML.getAttributes();
                
        	Properties p = new Properties();
        	// Schema entries are appended, not replaced, so loading twice into one object
        	// duplicates the schema.
        	schema.addElement(p);
   
            for (int j = 0; j < attributes.getLength(); j++) {
        		p.put(attributes.item(j).getNodeName(),
        			attributes.item(j).getNodeValue());
            }
        }

        String sessData = null;

        // sessData is read but not used further in this method.
        if ((temp = Spec.getStringElementAttribute(lupXML, "session")) != null) {
        	
            sessData = temp;
        }
        
        // next get the user entries

        NodeList nlEntries = lupXML.getElementsByTagName("entry");
        if (nlEntries.getLength() == 0) {
            System.out.println("no entry");
            return;
        }
        
        for (int i = 0; i < nlEntries.getLength(); i++) {
        		
            Element entryXML = (Element) nlEntries.item(i);
            Properties currentUser = new Properties();
           
            String entryName = null;
            String entryValue = null;

 		    String key = entryXML.getAttribute("key");
            // An entry without a key ends the whole load, so later entries are skipped too.
            if (null == key || "".equals(key)) {
                 System.out.println("missing attr: key"); //$NON-NLS-1$
                 return;
            }
            currentUser.put("$key_key", key);
   			// currentUser is stored before its properties are filled in; the puts below still
   			// reach the pool because the same object is held.
   			addUser(key, currentUser);

            NodeList nlEntryProps = entryXML.getElementsByTagName("property");
            for (int j = 0; j < nlEntryProps.getLength(); j++) {
        	    Element propertyXML = (Element) nlEntryProps.item(j);
        	     
                entryName = propertyXML.getAttribute("name");
                entryValue = propertyXML.getAttribute("value");

                if (entryName == null || "".equals(entryName)) {
                    System.out.println("missing prop entryname");
                    return;
                }
                // A missing value attribute also ends the load; an empty value is stored as is.
                if (entryValue == null || !propertyXML.hasAttribute("value")) {
                    System.out.println("missing prop entryvalue");
                    return;
                }
                currentUser.put(entryName, entryValue);
            }
        }
        
        
        
        byte[] digest = null;
        if (modifiers.containsKey("digest")) { //$NON-NLS-1$
        	digest = (byte[]) modifiers.get("digest");
        	System.out.println("setFromDocument: digest is " +
        		Util.byteArrayToString(digest));
        }

        if (Ras.anyTracing)
			Ras.traceExit(ClassName, "setFromDocument");
    }
    
    /**
     * Unlike setFromDocument, this replaces the schema outright and keys users by their "_userid"
     * attribute, not "key"; entries without "_userid" are all stored under "".
     */
    public void setFromDocument2(Document doc, Properties modifiers)
    {      	
		if (Ras.anyTracing)
			Ras.traceEntry(ClassName, "setFromDocument", doc);
		
		Element schemaXML = (Element) doc.getElementsByTagName("schema").item(0);
		if (schemaXML != null) 
		{
			Vector scheme = new Vector();
			NodeList schemaPropsXML = schemaXML.getChildNodes();
			for (int i = 0; i < schemaPropsXML.getLength(); i++)
			{
				// Non-element children such as whitespace text are skipped.
				if (!(schemaPropsXML.item(i) instanceof Element))
					continue;
				Element propXML = (Element) schemaPropsXML.item(i);
				if (propXML.getTagName().equals("defineproperty")) 
				{
					Properties schemaProps = new Properties();				
					NamedNodeMap schemaPropAttrs = propXML.getAttributes();
					for (int j = 0; j < schemaPropAttrs.getLength(); j++)
						schemaProps.put(schemaPropAttrs.item(j).getNodeName(), schemaPropAttrs.item(j).getNodeValue());
					scheme.addElement(schemaProps);
				}
			}
			schema = scheme;
		}
				
		Element lupXML = (Element) doc.getElementsByTagName("localuserpool").item(0);
		if (lupXML != null)
		{
			NodeList entriesXML = lupXML.getChildNodes();
			for(int i=0; i < entriesXML.getLength(); i++) 
			{
				if (!(entriesXML.item(i) instanceof Element))
					continue;
				Element entry = (Element) entriesXML.item(i);
				if (entry.getTagName().equals("entry")) 
				{
					String keyValue = null;
					
					NamedNodeMap entryAttrs = entry.getAttributes();	
					Node keyAttr = entryAttrs.getNamedItem("key");
					if (keyAttr != null) keyValue = keyAttr.getNodeValue();
					if ("".equals(keyValue)) {}
					
					// users are keyed by their _userid attribute
					Properties userProps = new Properties();		
					String k = "";
					NamedNodeMap userPropAttrs = entry.getAttributes();			
					for(int j=0; j < userPropAttrs.getLength(); j++ ) 
					{
						String upname = userPropAttrs.item(j).getNodeName();
						String upvalue = userPropAttrs.item(j).getNodeValue();
						
						if (upname.equals("_userid"))
						{
							k = upvalue;							
						}
						userProps.put(upname,upvalue);
					}
					internal.put(k, userProps);
				}
			}
		}
		else return;
    }    

    /**
     * Builds one schema row per distinct property name across all users, each marked with encrypt
     * "0". For example, users with {_userid, _password} and {_userid} yield two rows.
     */
    public Vector createSchemaFromUsers()
    {
    	Vector v = new Vector();
    	
    	Properties val = new Properties();
    	
		//iterate through each user to see what properties they have
		Enumeration enumeration = internal.elements();
		while (enumeration.hasMoreElements())
		{
			Properties p = (Properties) enumeration.nextElement(); //get this user
			Enumeration en = p.keys();
			while (en.hasMoreElements()) //iterate through each property for this user
			{
				String id = (String) en.nextElement();
				// The Properties is used as a set, so a name shared by several users appears once.
				val.put(id,id);
			}
		}
		Enumeration e = val.keys();
		while (e.hasMoreElements())
		{
			Properties temp = new Properties();
			temp.put("name",(String) e.nextElement());
			temp.put("encrypt", String.valueOf(0));
			v.addElement(temp);
		}
    	return v;
    }
    
    //schema is the attributes and encrypt parameter
    
    Vector schema = new Vector(); 
    
    public void setSchema (Vector v)
    {
    	schema = v;
    }
    
    /**
     * Update the XML with the modified user information.
     * @param doc The XML doc
     * @param parentElement The parent element into which to put the connector's 
     * parameters
     */
    public void updateXML(Document doc, Element parentElement)
    {
		if (internal == null && (schema == null || schema.size() < 1)) return;
		
		// Nothing is written when there are no users and no schema.
		if (internal.size() < 1 && (schema == null || schema.size() < 1)) return;

        Element userpoolSettings =
                ResourceLoader.getElement(
                    "userconfig", parentElement, true);
                    
        		//If there is no schema at this point, we will search through each user and look for properties
        		if (schema == null)
        			schema = createSchemaFromUsers();
        		
        		if (schema.size() < 1) 
        		{
        			schema = createSchemaFromUsers();
        		}
        		
                Element schemaSettings = 
                	ResourceLoader.getElement("schema", userpoolSettings, true); //$NON-NLS-1$
                	
                Enumeration enumeration = schema.elements();
                while (enumeration.hasMoreElements())
                {
                	Properties p = (Properties) enumeration.nextElement();
                	Element elem = doc.createElement("defineproperty");
                	
                	Enumeration propEnum = p.propertyNames();
                	while (propEnum.hasMoreElements())
                	{
                		String propName = (String) propEnum.nextElement();
                		String propValue = p.getProperty(propName);
                		elem.setAttribute(propName, propValue);
                	}
                	schemaSettings.appendChild(elem);                			
                }

                	
        Element lupSettings =
                ResourceLoader.getElement("localuserpool", userpoolSettings);
                
        Enumeration e = getUsers();
        while (e.hasMoreElements())
        {
        	String u = (String) e.nextElement();
        	Properties p = (Properties) internal.get(u);
        	updateUserXML(doc, lupSettings, p);
        }
    }
  
  	public Enumeration getUsers()
  	{
  		return internal.keys();
  	}
    /**
     * Update the XML with the modified connection information.
     * @param doc The XML doc
     * @param parentElement The parent element into which to put the connector's 
     * parameters
     */
    public void updateUserXML(Document doc, Element parentElement, Properties myProperties)
    {
		// Entries are matched by the "key" attribute equal to "$key_key", so an existing entry is
		// reused and its old properties replaced.
		String keyval = myProperties.getProperty("$key_key");
    	Element userSettings = getElement("entry", "key", keyval, parentElement, true);
    	  	
    	String propName = null;
		String propValue = null;
		        
		Enumeration propNames = myProperties.propertyNames();
		while (propNames.hasMoreElements()) //loop through all keys
		{
			propName = (String)propNames.nextElement();
			// $key_key is written as the key attribute, not as a property.
			if (!propName.equals("$key_key")) //$key_key is the entry's key attribute, not a property
			{
				Element elem = doc.createElement("property"); //$NON-NLS-1$
				propValue = myProperties.getProperty(propName);
				elem.setAttribute("name", propName);
				elem.setAttribute("value", propValue);
				userSettings.appendChild(elem);
			}			
		}
    }

	/**
	 * Main method for unit testing.
	 * Prints to the standard output.
	 * @param args input arguments
	 */
		public static void main (String args[])
		{
			// With no file argument, prints usage and stops.
			if (args.length < 1 ) {
				System.out.println("Application demo program\n\nUSAGE: To migrate a v4 hap to a v5 hco");
				return;
			}

			try {
				String filename = args[0];
				FileReader fr = new FileReader(filename);
				StringWriter sw = new StringWriter();
				int c = 0;
				while ((c=fr.read()) != -1)
					sw.write(c);
				String strsrc = sw.toString();
				Document doc = ResourceLoader.convertStringToDocument(strsrc);

				String strv = ResourceLoader.convertDocumentToString(doc);
				System.out.println("\n\n*** First try  ***\n" + strv);

				// extract UserPool object

				UserPoolRef app = null;
				try {
					app = new UserPoolRef(doc);
				} catch (Exception e) {
					System.out.println("could not create new userpoolref");
	        		return;
				}

		    	System.out.println("\n\n*** Internal userpoolref format ***\n" + app.toString());
		    	
		    	System.out.println("original:" + app.getUserProperties("user1"));

		    	//creation of new user
		    	
		    	String newuser = "Marta";
		    	Properties g = new Properties();
		    	g.put("$key_key", newuser);
		    	g.put("$key_description", "it works");
		    	g.put("_password", "hats");
		    	g.put("_userid", newuser);
		    	app.addUser(newuser, g);
		    	
		    	System.out.println("new:" + app.getUserProperties("user1"));		    	
		    	System.out.println("new:" + app.getUserProperties(newuser));

	    		Element eparent = doc.getDocumentElement();
	    		app.updateXML(doc, eparent);
	    		String str =
                    ResourceLoader.convertDocumentToString(doc);
	
				System.out.println("\n\n*** Return value ***\n"+str);


				doc = ResourceLoader.convertStringToDocument(str);				
				UserPoolRef app2 = null;

				try {
					app2 = new UserPoolRef(doc);
				} catch (Exception e) {
					System.out.println("could not create new userpoolref pass#2");
	        		return;
				}

		    	eparent = doc.getDocumentElement();
	    		// Writes the first object back again, which checks that a second updateXML over an
	    		// existing document replaces entries rather than duplicating them.
	    		app.updateXML(doc, eparent);
	    		String str2 =
                    ResourceLoader.convertDocumentToString(doc);
	
				System.out.println("\n\n*** Return value Pass #2 ***\n"+str2);

			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
		}

	/**
	 * Convenience method for accessing a child element with a given
	 * attribute name and value. The element is created if not found.
	 * @param tagName element tag name.
	 * @param attribName element attribute name
	 * @param attribValue element attribute value associated with attribName.
	 * @param parentNode the root node from which to search
	 * @param removeChildren if true then all child elements are removed
	 */
	public static Element getElement(
		String tagName,
		String attribName,
		String attribValue,
		Node parentNode,
		boolean removeChildren) {

		Document doc = parentNode.getOwnerDocument();
		// A Document has no owner document, so it is used as its own.
		if (parentNode instanceof Document)
			doc = (Document) parentNode;

		if (doc != null) {
			NodeList list = doc.getElementsByTagName(tagName);
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				// Only direct children of parentNode match, though the search runs over the whole
				// document.
				if ((e.getParentNode() == parentNode) && e.hasAttribute(attribName)) {
					if (e.getAttribute(attribName).equals(attribValue)) {
						if (removeChildren) {

							// walk backwards, the child list shrinks on each removal
							NodeList children = e.getChildNodes();
							for (int j = children.getLength() - 1; j >= 0; j--) {
								if (children.item(j) instanceof Element)
									e.removeChild(children.item(j));
							}
						}
						return e;
					}
				}
			}
		} else {
			return null;
		}
		// not found, create a new element, set the attribute, and return it.
		Element e = doc.createElement(tagName);
		// The new element's attribute is passed through Util.quoteXmlMetachars, while matching
		// compares the raw value, so a value with metacharacters may not match its own element
		// later and a duplicate gets created.
		e.setAttribute(attribName, Util.quoteXmlMetachars(attribValue));
		parentNode.appendChild(e);
		return e;
	}
	     
}
