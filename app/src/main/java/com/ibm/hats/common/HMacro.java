package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.HODBean;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.util.Ras;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds a host macro together with its prompt and extract settings and the connections it may run
 * on, and converts all of these to and from one XML document.
 */
public class HMacro
{ 
	private static final String CLASSNAME = "com.ibm.hats.common.HMacro";
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String DEFAULT_HANDLER = "default.jsp";
	// Properties
	private String name;
	private Macro macro;
	private Vector associatedConnections; //of String (connection names)
	private String defaultConnection;
	private Hashtable promptsInfo; //of MacroPromptInfo
	private Hashtable extractsInfo; //of MacroExtractInfo
	private MacroScreens parsedHODMacro = null;

	// XML Document Tags
	public static final String MACRO_TAG = "macro";
	public static final String EXTRACTS_TAG = "extracts";
	public static final String EXTRACT_TAG = "extract";
	public static final String PROMPTS_TAG = "prompts";
	public static final String PROMPT_TAG = "prompt";
	public static final String INPUT_TAG = "input";
	public static final String HASCRIPT_TAG = "HAScript";
	public static final String ASSOCIATED_CONNECTION_TAG = "associatedConnections";
	public static final String CONNECTION_TAG = "connection";

	// XML Document Attributes
	public static final String DEFAULT_ATTR = "default";
	public static final String NAME_ATTR = "name";
	
	/**
	 * Constructor
	 */
	public HMacro()
	{	
		// A new macro is tied to the "main" connection, which is also its default; name stays null
		// until set.
		macro = new Macro();
		associatedConnections = new Vector();
		associatedConnections.add("main");
		defaultConnection = "main";
		this.setPromptsInfo(null);
		this.setExtractsInfo(null);
	}

	/**
	 * Construct HMacro from XML Document.
	 * @param doc the XML document containing the macro description
	 * @exception Exception
	 */
	public HMacro(Document doc) throws Exception
	{
		//************************************************************************************
		// Initialize the macro itself
		//************************************************************************************
		Element e = (Element)doc.getElementsByTagName(HMacro.HASCRIPT_TAG).item(0);
		// With no HAScript element the macro field stays null, and getMacro or getDescription will
		// then fail.
		if (e != null)
		{
			setMacro(ResourceLoader.convertElementToString(e));
		}

		//************************************************************************************
		// Initialize the Extracts
		//************************************************************************************
		extractsInfo = new OrderedHashtable();
		e = (Element)doc.getElementsByTagName(HMacro.EXTRACTS_TAG).item(0);
		if (e != null)
		{
			NodeList list = e.getElementsByTagName(HMacro.EXTRACT_TAG);
			for (int i=0; i<list.getLength(); i++)
			{
				MacroExtractInfo info = new MacroExtractInfo((Element)list.item(i));
				// A constructor never returns null, so this check is always true. An info with the
				// same name as an earlier one replaces it.
				if (info != null)
				{
					extractsInfo.put(info.getName(), info);
				}
			}
		}

		//************************************************************************************
		// Initialize the Prompts
		//************************************************************************************
		promptsInfo = new OrderedHashtable();
		e = (Element)doc.getElementsByTagName(HMacro.PROMPTS_TAG).item(0);
		if (e != null)
		{
			NodeList list = e.getElementsByTagName(HMacro.PROMPT_TAG);
			for (int i=0; i<list.getLength(); i++)
			{
				MacroPromptInfo info = new MacroPromptInfo((Element)list.item(i));
				if (info != null)
				{
					promptsInfo.put(info.getName(), info);
				}
			}
		}

		//************************************************************************************
		// Initialize the associated connections and the default connection 
		//************************************************************************************
		associatedConnections = new Vector();
		e = (Element)doc.getElementsByTagName(HMacro.ASSOCIATED_CONNECTION_TAG).item(0);
		if (e != null)
		{
			NodeList cList = e.getElementsByTagName(HMacro.CONNECTION_TAG);
			int len = cList.getLength();
			for (int i=0; i<len; i++)
			{
				Element ce = (Element)cList.item(i);	
				// getAttribute returns "" rather than null for a missing attribute, so a
				// connection element with no name adds "" to the list.
				String cName = ce.getAttribute(NAME_ATTR);
				if (cName != null)
				{
					associatedConnections.add(cName);
				}
			}
			// For the same reason this branch is taken even when the attribute is absent, so the
			// default becomes "" and the fallbacks below are not reached when the element exists.
			String str = e.getAttribute(DEFAULT_ATTR);
			if (str != null)
			{
				defaultConnection = str;
			}
			else if (associatedConnections.size() > 0)
			{
				defaultConnection = (String)associatedConnections.elementAt(0);
			}
			else
			{
				associatedConnections.add("main");
				defaultConnection = "main";
			}			
		}
		else
		{
			// With no associatedConnections element, the macro falls back to the single connection
			// "main".
			associatedConnections.add("main");
			defaultConnection = "main";
		}
		
	}

	/**
	 * Constructor
	 */
	public HMacro(String name, String macro) throws Exception
	{
		// These constructors run setMacro, which throws on a null macro string.
		this(name, macro, "main", null, null);
	}
	
	/**
	 * Constructor
	 */
	public HMacro(String name, String macro, String connName) throws Exception
	{
		this(name, macro, connName, null, null);
	}
	
	/**
	 * Constructor
	 */
	public HMacro(String name, String macro, String connName, Hashtable promptsInfo, Hashtable extractsInfo) throws Exception
	{
		setName(name);
		setMacro(macro);
		associatedConnections = new Vector();
		associatedConnections.add(connName);
		defaultConnection = connName;
		this.setPromptsInfo(promptsInfo);
		this.setExtractsInfo(extractsInfo);
	}


	/////////////////////////////////////////////////////////////////////////////////////////
	//	Methods to allow access to private properties
	/////////////////////////////////////////////////////////////////////////////////////////
	
	public String getName()
    	{ return name; }
	public void setName(String newName)
    	{ name = newName; }

	public String getDescription()
    	{ return macro.getMacroDescription(); }
	public void setDescription(String newDescription)
    	{  
		try {
			macro.setMacroDescription(newDescription); 
	       	}  catch (Exception e)
	       	{  System.out.println("Exception on macro set description"); }
	}
  
	public Macro getHODMacro()
    	{ return macro; }
	
	public String getMacro()
	{ return macro.getMacro(); } 
	
	public MacroScreens getHODParsedMacro()
	{
	    return parsedHODMacro;
	}

	public void setHODParsedMacro(MacroScreens mScreens)
	{
	    parsedHODMacro = mScreens;
	}

	public void setMacro(String newMacro) throws Exception
	{
      	// A fresh Macro is created on each call, so the description and trace listener from any
      	// earlier macro are dropped.
      	macro = new Macro();
      	final String METHOD = "setMacro";
      	if (Ras.anyTracing) Ras.traceEntry (CLASSNAME, METHOD, newMacro);
      	HODWatcher hodWatcher = new HODWatcher(this, "app" , "macroname");
      	if (Ras.anyTracing) Ras.trace (1048576L, CLASSNAME, METHOD, "set macro trace level to 3");

      	macro.setTraceLevel(3);
      	// Set up a trace listener to allow tracing messages from HOD
      	((HODBean)macro).addTraceListener(
      		new TraceListener()
      		{  
      		   	public void traceEvent(TraceEvent e)
				{
					Ras.trace(1048576L, "HMacro", "setMacro", "Trace received from HOD: " + e.getTraceString());
		       } /* traceEvent */
			 });

      // Any encoding="UTF8" declaration is removed once, at its first place, before parsing; other
      // spellings such as "UTF-8" are left alone.
      String str = "encoding=\"UTF8\"";
      int index = newMacro.indexOf( str );
      if (index != -1)
         newMacro = newMacro.substring(0, index) + newMacro.substring(index + str.length());

      // The watcher is disposed in finally, so it is released even when parsing throws. When
      // parsing fails the new empty Macro is kept, and the parsed screens keep their old value.
      try
	  { 
         macro.setMacro(newMacro); 
         // The parsed form is only stored when the macro allows it; otherwise the parsed form from
         // an earlier call remains.
         if (macro.canUseSetParsedMacro()) setHODParsedMacro(macro.getParsedMacro());
	  }
	  finally 
	  {  hodWatcher.dispose(); 
      }
      if (Ras.anyTracing) Ras.traceExit ( CLASSNAME, METHOD, macro);
	}


	/**
	 * Use this method to get information about a prompt in a macro.
	 * If there is no information specified in the prompts 
	 * available for the given promptName, a default one will be created and returned. 
	 */
	public MacroPromptInfo getPromptInfo(String promptName)
	{
		return getPromptInfo(promptName, true);
	}

	/**
	 * Use this method to get information about a prompt in a macro.
	 * Will return null if no info exists for the given promptName
	 * and createIfNotFound is false.  Otherwise, if createIfNotFound is true
	 * and no info exists in prompts, a default one will be created and returned. 
	 */
	public MacroPromptInfo getPromptInfo(String promptName, boolean createIfNotFound)
	{
		MacroPromptInfo i = (MacroPromptInfo) promptsInfo.get(promptName);
		if (i == null && createIfNotFound)
		{
			// The default info is not added to promptsInfo, so each missing name returns a new
			// object, and changes to it are not kept.
			return MacroPromptInfo.buildDefault();
		}
		return i;
	}

	/**
	 * Use this method to get information about a extract in a macro.
	 * If there is no information specified in the extracts 
	 * available for the given extractName, a default one will be created and returned. 
	 */
	public MacroExtractInfo getExtractInfo(String extractName)
	{
		return getExtractInfo(extractName, true);
	}

	/**
	 * Use this method to get information about a extract in a macro.
	 * Will return null if no info exists for the given extractName
	 * and createIfNotFound is false.  Otherwise, if createIfNotFound is true
	 * and no info exists in extracts, a default one will be created and returned. 
	 */
	public MacroExtractInfo getExtractInfo(String extractName, boolean createIfNotFound)
	{
		MacroExtractInfo i = (MacroExtractInfo) extractsInfo.get(extractName);
		if (i == null && createIfNotFound)
		{
			// The default info is not added to extractsInfo; changes to it are not kept.
			return MacroExtractInfo.buildDefault();
		}
		return i;	
	}

	public Hashtable getPromptsInfo()
	{
		if (promptsInfo==null) promptsInfo=new OrderedHashtable(); 
		return promptsInfo;
	}

	public void setPromptsInfo(Hashtable newPromptsInfo)
	{	promptsInfo = newPromptsInfo;
		if (promptsInfo==null) promptsInfo=new OrderedHashtable(); 
	}

	public Hashtable getExtractsInfo()
	{
		if (extractsInfo==null) extractsInfo=new OrderedHashtable(); 
		return extractsInfo;
	}

	public void setExtractsInfo(Hashtable newExtractsInfo)
	{	extractsInfo = newExtractsInfo;
		if (extractsInfo==null) extractsInfo=new OrderedHashtable(); 
    }

	/**
	 * Adds variable names from extracts saved as variables and from prompts filled from variables
	 * into returnVector, skipping names already there, then sorts the whole vector, including the
	 * caller's own entries. returnVector must not be null.
	 */
	public Vector getAllGlobalVariables(Vector returnVector)
	{
		Enumeration e = getExtractsInfo().elements();
		
		while (e.hasMoreElements()){
			MacroExtractInfo tempInfo = (MacroExtractInfo)e.nextElement();
			if ((tempInfo!= null) && (tempInfo.getSaveAsVariable())){
				String sTemp = tempInfo.getVariableName();
				if ((sTemp != null) && (returnVector.indexOf(sTemp)==-1))
					returnVector.addElement(sTemp);
			}
		}
		e = getPromptsInfo().elements();
		while (e.hasMoreElements()){
			MacroPromptInfo tempInfo = (MacroPromptInfo)e.nextElement();
			if ((tempInfo!= null) && (tempInfo.getInsertFromVariable())){
				String sTemp = tempInfo.getVariableName();
				if ((sTemp != null) && (returnVector.indexOf(sTemp)==-1))
					returnVector.addElement(sTemp);
			}
		}
		Collections.sort(returnVector);
		return returnVector;
	}

	/**
	 * Adds to returnList (of GVItem) the global variables of the extracts saved as variables and
	 * of the prompts filled from variables, each with a reference to this macro (name and path).
	 */
	public void getAllGVItems(String appName, String filePath, java.util.List returnList)
	{
		GVRefInMacro ref = new GVRefInMacro(getName(), filePath);
		for (Enumeration e = getExtractsInfo().elements(); e.hasMoreElements();) {
			MacroExtractInfo info = (MacroExtractInfo)e.nextElement();
			if (info != null && info.getSaveAsVariable())
				CommonFunctions.addGVItem(info.getVariableName(), info.isShared(), appName, ref, returnList);
		}
		for (Enumeration e = getPromptsInfo().elements(); e.hasMoreElements();) {
			MacroPromptInfo info = (MacroPromptInfo)e.nextElement();
			if (info != null && info.getInsertFromVariable())
				CommonFunctions.addGVItem(info.getVariableName(), info.isShared(), appName, ref, returnList);
		}
	}

	/**
	 * Renames a global variable (shared or private, as isShared says) in the extracts saved as
	 * variables and the prompts filled from variables.
	 * @return true if any extract or prompt was changed
	 */
	public boolean renameGlobalVariable(String oldName, String newName, boolean isShared)
	{
		boolean changed = false;
		for (Enumeration e = getExtractsInfo().elements(); e.hasMoreElements();) {
			MacroExtractInfo info = (MacroExtractInfo)e.nextElement();
			if (info != null && info.getSaveAsVariable() && oldName.equals(info.getVariableName()) && info.isShared() == isShared) {
				info.setVariableName(newName);
				changed = true;
			}
		}
		for (Enumeration e = getPromptsInfo().elements(); e.hasMoreElements();) {
			MacroPromptInfo info = (MacroPromptInfo)e.nextElement();
			if (info != null && info.getInsertFromVariable() && oldName.equals(info.getVariableName()) && info.isShared() == isShared) {
				info.setVariableName(newName);
				changed = true;
			}
		}
		return changed;
	}

	public void setDefaultConnection(String cName)
	{
		defaultConnection = cName;
		// The default is also added to the list, so it is always one of the associated
		// connections.
		if (associatedConnections.indexOf(defaultConnection)==-1) associatedConnections.add(defaultConnection);
	}
	
	/**
	 * The names of the connections the macro may run on (a live Vector of String).
	 */
	public Vector getAssociatedConnections()
	{
		return associatedConnections;
	}

	public String getDefaultConnection()
	{
		return defaultConnection;
	}

	public void addConnection(String conn)
	{
		// The first connection added to an empty list becomes the default. Duplicates are not
		// checked here.
		if (associatedConnections.size()==0)
		{
			defaultConnection = conn;
		}
		associatedConnections.add(conn);
	}
	
	public void removeConnection(String conn)
	{
		// Removing the default leaves it as "" rather than moving it to another connection; conn
		// must not be null.
		if (conn.equals(defaultConnection))
		{
			defaultConnection = "";
		}
		associatedConnections.remove(conn);
	}


	/////////////////////////////////////////////////////////////////////////////////////////
	//	Methods that deal with XML
	/////////////////////////////////////////////////////////////////////////////////////////
	public Document toDocument()
	{
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}

		// If builder creation failed, doc is null and this line throws.
		Element root = doc.createElement(MACRO_TAG);
		doc.appendChild(root);

		// add the associated connections and the default connection 

		Element acE = doc.createElement(ASSOCIATED_CONNECTION_TAG);
		// A default of "" is still written, and reading it back gives "" again.
		if (defaultConnection != null)
		{
			acE.setAttribute(DEFAULT_ATTR, defaultConnection);
		}
		for (int i=0; i<associatedConnections.size(); i++)
		{
			Element cE = doc.createElement(CONNECTION_TAG);
			cE.setAttribute(NAME_ATTR, (String)associatedConnections.elementAt(i));
			acE.appendChild(cE);
		}
		root.appendChild(acE);

		// add the extracts
		Element extractsElement = doc.createElement(EXTRACTS_TAG);
		if (extractsInfo != null)
		{
			// The tables keep their order, so extracts and prompts are written in the order they
			// were read or added.
			Enumeration e = extractsInfo.keys();
			while (e.hasMoreElements())
			{
				MacroExtractInfo info = (MacroExtractInfo) extractsInfo.get((String)e.nextElement());
				Document d = info.toDocument();
				Element a = d.getDocumentElement();
				Element b = (Element)doc.importNode(a, true);
				extractsElement.appendChild(b);
			}
		}
		root.appendChild(extractsElement);
		
		// add the prompts
		Element promptsElement = doc.createElement(PROMPTS_TAG);
		if (promptsInfo != null)
		{
			Enumeration e = promptsInfo.keys();
			while (e.hasMoreElements())
			{
				MacroPromptInfo info = (MacroPromptInfo) promptsInfo.get((String)e.nextElement());
				Document d = info.toDocument();
				Element a = d.getDocumentElement();
				Element b = (Element)doc.importNode(a, true);
				promptsElement.appendChild(b);
			}
		}
		root.appendChild(promptsElement);

		if (macro != null)
		{	try {
				Document haScriptDoc = ResourceLoader.convertStringToDocument(macro.getMacro());
				Element a = haScriptDoc.getDocumentElement();
				Element b = (Element)doc.importNode(a, true);
				root.appendChild(b);
			} catch (Exception e) {}
		}
		else
		{ // no macro was set; write an empty one carrying only the name
			try {
				Macro m = new Macro();
				m.setMacroName(name);
				root.appendChild(ResourceLoader.convertStringToDocument(m.getMacro()).getDocumentElement());
			} catch (Exception e) {}
		}

		return doc;
	}
	
	public String toXMLString()
	{
		return ResourceLoader.convertDocumentToString(toDocument());
	}

	public static Vector scanMacroForPrompts(String macro)
	{
		// we'll just look for prompt keywords 
		Vector v = new Vector();
		try 
		{
			Document doc = ResourceLoader.convertStringToDocument(macro);
			Element root = (Element) doc.getElementsByTagName(HMacro.HASCRIPT_TAG).item(0);
			NodeList promptElements = root.getElementsByTagName(HMacro.PROMPT_TAG);
			for (int i=0; i<promptElements.getLength(); i++)
			{
				Element promptElement = (Element) promptElements.item(i);
				String name = promptElement.getAttribute(HMacro.NAME_ATTR);
				v.add(name);
			}
			return v;
		} catch (Exception e)
		{
		}
		
		return v;
	}

	public static Vector scanMacroForExtracts(String macro)
	{
		// we'll just look for extract keywords 
		Vector v = new Vector();
		try 
		{
			Document doc = ResourceLoader.convertStringToDocument(macro);
			Element root = (Element) doc.getElementsByTagName(HMacro.HASCRIPT_TAG).item(0);
			NodeList promptElements = root.getElementsByTagName(HMacro.EXTRACT_TAG);
			for (int i=0; i<promptElements.getLength(); i++)
			{
				Element promptElement = (Element) promptElements.item(i);
				String name = promptElement.getAttribute(HMacro.NAME_ATTR);
				v.add(name);
			}
			return v;
		} catch (Exception e)
		{
		}
		
		return v;
	}
}
