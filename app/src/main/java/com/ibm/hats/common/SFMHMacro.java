package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.Macro;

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
 * This object represents a HATS macro.
 */
public class SFMHMacro
{
  private static final String CLASSNAME = "com.ibm.hats.common.SFMHMacro";
  private static final String Copyright = "(C) Copyright Example Corp. 2003.";


  /**
   * The default transformation file used to handle this macro in the resulting unit.
   */
  public static final String DEFAULT_HANDLER = "default.jsp";

  // Object information
  private String name;
  
  private Macro macro;

  // For associatedMacros
  private Vector associatedConnections;
  private String defaultConnection;

  private Hashtable promptsInfo;
  private Hashtable extractsInfo;

  // Parsed form of the HOD macro
  private com.ibm.eNetwork.beans.HOD.MacroScreens parsedHODMacro = null;
  
  // Constants for serializing the macro
  public static final String MACRO_TAG = "macro";
  
  public static final String EXTRACTS_TAG = "extracts";
  public static final String EXTRACT_TAG = "extract";
  public static final String PROMPTS_TAG = "prompts";
  public static final String PROMPT_TAG = "prompt";
  public static final String INPUT_TAG = "input";
  public static final String HASCRIPT_TAG = "HAScript";

  public static final String ASSOCIATED_CONNECTION_TAG = "associatedConnections";
  public static final String CONNECTION_TAG = "connection";
  public static final String DEFAULT_ATTR = "default";
  public static final String NAME_ATTR = "name";

  /**
   * Default Constructor
   * This constructor builds a blank HATS macro.
   */
  public SFMHMacro()
  {
    macro = new Macro();
    // Provide default connection for unassociated macros
    associatedConnections = new Vector();
    associatedConnections.add("main");
    defaultConnection = "main";
    
    setPromptsInfo(null);
    setExtractsInfo(null);
  }

  /**
   * Constructor.
   * This constructor builds the hats macro corresponding to the config XML document passed as a parameter.
   * @param configDoc the XML document corresponding to the hats macro configuration file.
   */
  public SFMHMacro (Document configDoc)
    throws Exception
  {
    // For backward compatibility, macros without associated connections are associated with the main connection
    
    Element macroNode = (Element) configDoc.getElementsByTagName(HASCRIPT_TAG).item(0);
    if (macroNode != null) {
      setMacro(SFMResourceLoader.convertElementToString(macroNode));
    }

    extractsInfo = new Hashtable();
    // Extract and prompt settings are keyed by name. If a name repeats in the file, the later
    // element replaces the earlier one.
    Element parentNode = (Element) configDoc.getElementsByTagName(EXTRACTS_TAG).item(0);
    if (parentNode != null) {
      NodeList xmlExtracts = parentNode.getElementsByTagName(EXTRACT_TAG);
      for (int i = 0; i < xmlExtracts.getLength(); i++) {
        SFMMacroExtractInfo extract = new SFMMacroExtractInfo((Element) xmlExtracts.item(i));
        if (extract != null) {
          extractsInfo.put(extract.getName(), extract);
        }
      }
    }
    
    promptsInfo = new Hashtable();
    parentNode = (Element) configDoc.getElementsByTagName(PROMPTS_TAG).item(0);
    if (parentNode != null) {
      NodeList xmlPrompts = parentNode.getElementsByTagName(PROMPT_TAG);
      for (int i = 0; i < xmlPrompts.getLength(); i++) {
        SFMMacroPromptInfo prompt = new SFMMacroPromptInfo((Element) xmlPrompts.item(i));
        if (prompt != null) {
          promptsInfo.put(prompt.getName(), prompt);
        }
      }
    }
    
    associatedConnections = new Vector();
    Element associatedConnectionElement = (Element) configDoc.getElementsByTagName(ASSOCIATED_CONNECTION_TAG).item(0);
    // Without an associatedConnections element, the macro is tied to "main" alone.
    if (associatedConnectionElement == null) {
      associatedConnections.add("main");
      defaultConnection = "main";
    } else {
      NodeList connectionList = associatedConnectionElement.getElementsByTagName(CONNECTION_TAG);
      int listLength = connectionList.getLength();
      
      for (int i = 0; i < listLength; i++) {
        Element currentConnection = (Element) connectionList.item(i);
        String connection = currentConnection.getAttribute(NAME_ATTR);
        if (connection != null) {
          associatedConnections.add(connection);
        }
      }
      
      // The default attribute is taken as given. It is not required to appear in the connection
      // list read above.
      String defaultAttr = associatedConnectionElement.getAttribute(DEFAULT_ATTR);
      if (defaultAttr != null) {
        defaultConnection = defaultAttr;
      } else if (associatedConnections.size() > 0) {
        defaultConnection = (String) associatedConnections.elementAt(0);
      } else {
        associatedConnections.add("main");
        defaultConnection = "main";
      }
    }
  }

  /**
   * Creates a hats macro object.
   * This constructor builds the hats macro object with the properties that are passed as parameters. 
   * The macro is associated with the main connection.
   * @param name the macro name.
   * @param macro the macro text.
   * @exception Exception thrown while inserting the macro into the HOD macro object.
   */
  public SFMHMacro(String name, String macro)
    throws Exception
  {
    this(name, macro, "main");
  }

  /**
   * Creates a hats macro object.
   * This constructor builds the hats macro object with the properties that are passed as parameters. 
   * @param name the macro name.
   * @param macro the macro text.
   * @param defaultConnection the name of the project connection to associate with.
   * @exception Exception thrown while inserting the macro into the HOD macro object.
   */
  public SFMHMacro (String name, String macro, String defaultConnection)
    throws Exception
  {
    this(name, macro, defaultConnection, null, null);
  }

  /**
   * Creates a hats macro object. This constructor builds the hats macro
   * object with the properties that are passed as parameters.
   * @param name the macro name.
   * @param macro the macro text.
   * @param defaultConnection the name of the project connection to associate with.
   * @param promptsInfo prompt information contained in this macro.
   * @param extractsInfo extract information contained in this macro.
   * @exception Exception thrown while inserting the macro into the HOD macro object.
   */
  public SFMHMacro(String name, String macro, String defaultConnection, Hashtable promptsInfo, Hashtable extractsInfo)
    throws Exception
  {
    this.setName(name);
    this.setMacro(macro);

    // Associate the macro with a connection after creation
    associatedConnections = new Vector();
    associatedConnections.add(defaultConnection);
    this.defaultConnection = defaultConnection;
    
    this.setPromptsInfo(promptsInfo);
    this.setExtractsInfo(extractsInfo);
  }

  /**
   * Returns the macro name
   * @return the macro name.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Sets the macro name.
   * @param name the macro name.
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Returns the macro description
   * @return the macro description.
   */
  public String getDescription() {
    return macro.getMacroDescription();
  }

  /**
   * Sets the macro description.
   * @param description the macro description.
   */
  public void setDescription(String description)
  {
    try {
      macro.setMacroDescription(description);
    } catch (Exception ex) {
      System.out.println("Exception on macro set description");
    }
  }

  public com.ibm.eNetwork.beans.HOD.Macro getHODMacro() {
    return macro;
  }

  /**
   * Returns the macro.
   * @return the macro as text.
   */
  public String getMacro()
  {
    return macro.getMacro();
  }

  /**
   * Returns the parsed macro.
   * @return the parsed macro.
   */
  public com.ibm.eNetwork.beans.HOD.MacroScreens getHODParsedMacro() {
    return parsedHODMacro;
  }
  
  /**
   * Sets the parsed macro.
   * @param parsedHODMacro the parsed macro.
   */
  public void setHODParsedMacro(com.ibm.eNetwork.beans.HOD.MacroScreens parsedHODMacro) {
    this.parsedHODMacro = parsedHODMacro;
  }

  public void setMacro(String macro)
    throws Exception
  {
    // A fresh bean is built on every call, so no state from the previous macro text carries over.
    this.macro = new Macro();
    this.macro.setTraceLevel(3);
	
    // Discard trace messages
    this.macro.addTraceListener(
      new com.ibm.eNetwork.beans.HOD.trace.TraceListener()
      {
        public void traceEvent(com.ibm.eNetwork.beans.HOD.trace.TraceEvent e)
        {
          return;
        }
      }
    );
    
    // Remove encoding="UTF8" if it had been set
    String encodingToRemove = "encoding=\"UTF8\"";
    int position = macro.indexOf(encodingToRemove);
    if (position != -1) {
      macro = macro.substring(0, position) + macro.substring(position + encodingToRemove.length());
    }
    
    try {
      this.macro.setMacro(macro);
      // Playmacro text is not parsed here. The previously stored parsed macro is left unchanged.
      if (macro.indexOf("<playmacro") == -1) {
        setHODParsedMacro(this.macro.getParsedMacro());
      }
    } catch (Throwable t) {
      throw t;
    }
  }
  
  public SFMMacroPromptInfo getPromptInfo(String name) {
    return(getPromptInfo(name, true));
  }
  
  /**
   * With useDefault true, a missing name yields a newly built default. That object is not stored,
   * so changes to it are lost.
   */
  public SFMMacroPromptInfo getPromptInfo(String name, boolean useDefault) {
    SFMMacroPromptInfo result = (SFMMacroPromptInfo) promptsInfo.get(name);
    if ((result == null) && useDefault) {
      result = SFMMacroPromptInfo.buildDefault();
    }
    return(result);
  }
  
  public SFMMacroExtractInfo getExtractInfo(String name) {
    return(getExtractInfo(name, true));
  }
  
  public SFMMacroExtractInfo getExtractInfo(String name, boolean useDefault) {
    SFMMacroExtractInfo result = (SFMMacroExtractInfo) extractsInfo.get(name);
    if ((result == null) && useDefault) {
      result = SFMMacroExtractInfo.buildDefault();
    }
    return(result);
  }

  /**
   * Returns the live table, not a copy. Callers that modify it change this macro.
   */
  public Hashtable getPromptsInfo() {
    if (promptsInfo == null) {
      promptsInfo = new Hashtable();
    }
    return promptsInfo;
  }

  /**
   * Null is replaced by an empty table, so lookups never see a null map.
   */
  public void setPromptsInfo(Hashtable promptsInfo) {
    this.promptsInfo = promptsInfo;
    if (this.promptsInfo == null) {
      this.promptsInfo = new Hashtable();
    }
  }

  public Hashtable getExtractsInfo() {
    if (extractsInfo == null) {
      extractsInfo = new Hashtable();
    }
    return extractsInfo;
  }

  public void setExtractsInfo(Hashtable extractsInfo) {
    this.extractsInfo = extractsInfo;
    if (this.extractsInfo == null) {
      this.extractsInfo = new Hashtable();
    }
  }

  /**
   * Get all variables from all extracts and prompts
   * @param variables ascending ordered list of existing variables.
   * @return ascending ordered list of variables including variables extracted from this macro.
   */
  public Vector getAllGlobalVariables(Vector variables) {
	Enumeration e = getExtractsInfo().elements();
	while (e.hasMoreElements()) {
	  SFMMacroExtractInfo extractInfo = (SFMMacroExtractInfo)e.nextElement();
	  if (extractInfo != null && extractInfo.getSaveAsVariable()) {
	    String variableName = extractInfo.getVariableName();
		if ((variableName != null) && (variables.indexOf(variableName) == -1)) {
		  variables.addElement(variableName);
        }
	  }
	}
    
    Enumeration e1 = getPromptsInfo().elements();
	while (e1.hasMoreElements()) {
	  SFMMacroPromptInfo promptInfo = (SFMMacroPromptInfo)e1.nextElement();
	  if (promptInfo != null && promptInfo.getInsertFromVariable()) {
	    String variableName = promptInfo.getVariableName();
		if ((variableName != null) && (variables.indexOf(variableName) == -1)) {
		  variables.addElement(variableName);
        }
	  }
	}
    
	Collections.sort(variables);
	return(variables);
  }

  /**
   * Setting a default also adds it to the list if it is not there yet.
   */
  public void setDefaultConnection(String defaultConnection) {
    this.defaultConnection = defaultConnection;
    if (associatedConnections.indexOf(this.defaultConnection) == -1) {
      associatedConnections.add(this.defaultConnection);
    }
  }

  public String getDefaultConnection() {
    return defaultConnection;
  }

  /**
   * The first connection added to an empty list becomes the default. Adding a name twice stores it
   * twice.
   */
  public void addConnection(String connection) {
    if (associatedConnections.size() == 0) {
      defaultConnection = connection;
    }
    associatedConnections.add(connection);
  }

  public void removeConnection(String connection) {
    if (connection.equals(defaultConnection)) {
      defaultConnection = "";
    }
    associatedConnections.remove(connection);
  }

  public Vector getAssociatedConnections() {
    return associatedConnections;
  }

  /**
   * Writes connections, then extracts, then prompts, then the HAScript element under a "macro"
   * root. The Document constructor finds each part by tag name, so this order is for readability
   * only. Extracts and prompts follow Hashtable order, which is not stable between runs.
   */
  public Document toDocument() {
    Document document = null;
    
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
    try {  
      DocumentBuilder namebsp = factory.newDocumentBuilder();  
      document = namebsp.newDocument();   
    } catch (ParserConfigurationException pce) {    
      pce.printStackTrace();    
    }   
 
    Element rootElement = document.createElement(MACRO_TAG);
    document.appendChild(rootElement);

    Element associatedConnectionsElement = document.createElement(ASSOCIATED_CONNECTION_TAG);
    if (defaultConnection != null) {
      associatedConnectionsElement.setAttribute(DEFAULT_ATTR, defaultConnection);
    }

    for (int i = 0; i < associatedConnections.size(); i++) {
      Element temp = document.createElement(CONNECTION_TAG);
      temp.setAttribute(NAME_ATTR, (String) associatedConnections.elementAt(i));
      associatedConnectionsElement.appendChild(temp);
    }
    rootElement.appendChild(associatedConnectionsElement);
    
    Element extractsParentNode = document.createElement(EXTRACTS_TAG);
    if (extractsInfo != null) {
      Enumeration e = extractsInfo.keys();
      while (e.hasMoreElements()) {
        extractsParentNode.appendChild((Element) document.importNode(((SFMMacroExtractInfo) extractsInfo.get((String) e.nextElement()))
          .toDocument().getDocumentElement(), true));
      }
    }
    rootElement.appendChild(extractsParentNode);
    
    Element promptsParentNode = document.createElement(PROMPTS_TAG);
    if (promptsInfo != null) {
      Enumeration e = promptsInfo.keys();
      while (e.hasMoreElements()) {
        promptsParentNode.appendChild((Element) document.importNode(((SFMMacroPromptInfo) promptsInfo.get((String) e.nextElement()))
          .toDocument().getDocumentElement(), true));
      }
    }
    rootElement.appendChild(promptsParentNode);
    
    // A script that fails to serialize is silently left out, giving a document with no HAScript
    // element.
    if (macro != null) {
      try {
        rootElement.appendChild((Element) document.importNode(SFMResourceLoader.convertStringToDocument(macro.getMacro()).getDocumentElement(), true));
      } catch (Exception ex) {}
    } else {
      // With no bean, a blank HOD macro carrying only the name is written instead.
      try {
        Macro hodMacro = new Macro();
        hodMacro.setMacroName(name);
        rootElement.appendChild(
          SFMResourceLoader.convertStringToDocument(hodMacro.getMacro()).getDocumentElement()
        );
      } catch (Exception ex) {}
    }
    
    return document;
  }

  public String toXMLString()
  {
    return SFMResourceLoader.convertDocumentToString(toDocument());
  }

  /**
   * Returns a list of prompts contained in the macro.
   * @returns a list of prompts contained in the macro.
   */
  public static Vector scanMacroForPrompts(String macro) {
    Vector prompts = new Vector();
    try {
      Document macroDocument = SFMResourceLoader.convertStringToDocument(macro);
      Element hascriptNode = (Element) macroDocument.getElementsByTagName(HASCRIPT_TAG).item(0);
      NodeList promptsNodes = hascriptNode.getElementsByTagName(PROMPT_TAG);
      for (int i = 0; i < promptsNodes.getLength(); i++) {
        Element currentNode = (Element) promptsNodes.item(i);
        prompts.add(currentNode.getAttribute("name"));
      }
    } catch (Exception e) {
    }
    
    return prompts;
  }

  /**
   * Returns a list of extracts contained in the macro.
   * @returns a list of extracts contained in the macro.
   */
  public static Vector scanMacroForExtracts(String macro) {
    Vector extracts = new Vector();
    try {
      Document macroDocument = SFMResourceLoader.convertStringToDocument(macro);
      Element hascriptNode = (Element) macroDocument.getElementsByTagName(HASCRIPT_TAG).item(0);
      NodeList extractsNodes = hascriptNode.getElementsByTagName(EXTRACT_TAG);
      for (int i = 0; i < extractsNodes.getLength(); i++) {
        Element currentNode = (Element) extractsNodes.item(i);
        extracts.add(currentNode.getAttribute("name"));
      }
    } catch (Exception e) {
    }
    
    return extracts;
  }
}
