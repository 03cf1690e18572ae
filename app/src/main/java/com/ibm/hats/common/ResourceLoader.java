package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.events.ActiveEventList;
import com.ibm.hats.common.events.BlankScreenEvent;
import com.ibm.hats.common.events.DefaultEvent;
import com.ibm.hats.common.events.ConnectEvent;
import com.ibm.hats.common.events.DisconnectEvent;
import com.ibm.hats.common.events.ErrorEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.common.events.StartEvent;
import com.ibm.hats.common.events.StopEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Given a Provider provide access to the hats resources
 *
 */
public class ResourceLoader implements CommonConstants, HatsConstants
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

  private final static String CLASSNAME = "com.ibm.hats.common.ResourceLoader";



	/**
	 * Each get and put delegates to this provider, so a null provider fails with a
	 * NullPointerException on the first access rather than here.
	 */
	private ResourceProvider provider = null;
	
	public ResourceLoader(ResourceProvider provider)
	{
	  setProvider(provider);
	}

	public ResourceProvider getProvider()
	{
	  return provider;
	}

	public void setProvider(ResourceProvider provider) 
	{
	  this.provider = provider;
	}
	
	/**
	 * Per the provider contract this returns null when the resource does not exist; callers below
	 * test for null rather than catching an exception.
	 */
	private Document getResource(String applicationName, String resource) 
	{
    return this.provider.getResource(applicationName, resource);
	}
	
	private int putResource(String applicationName, String resourceName, Document doc) 
	{
    return this.provider.putResource(applicationName, resourceName, doc);
	}
  
	public Application getApplication(String applicationName)
	{
	  // Loads events and connections and keeps disabled events, always into a new Application.
	  return getApplication(applicationName, true, true);
	}
	
	public Application getApplication(String applicationName, boolean loadEvents, boolean includeDisabledEvents)
	{
	  return getApplication(applicationName, null, loadEvents, includeDisabledEvents);
	}

	public Application getApplication(String applicationName, Application app, boolean loadEvents, boolean includeDisabledEvents) 
	{
	  return getApplication(applicationName, app, loadEvents, true, includeDisabledEvents);
	}
  	
	/**
	 * When app is null a new Application is built; otherwise the given instance is refilled in
	 * place. The flags select event merging, connection loading and whether events with no enabled
	 * actions survive.
	 */
	public Application getApplication(String applicationName, Application app, boolean loadEvents, boolean loadConnections, boolean includeDisabledEvents) 
	{
	  String resource = "application.hap";
	  
    Document doc = getResource(applicationName, resource);

    Application application = app;
    
	  Application migratedApp = null;

    
    if (doc != null) {
    	//1st element is application
    	doc.getDocumentElement();
    	// Any session element marks the older application format, which is migrated here before
    	// the Application is built.
    	NodeList sessions = doc.getElementsByTagName("session");
        if(sessions != null && sessions.getLength() != 0) {
			if (Ras.anyTracing) {
			  Ras.trace(524288L, CLASSNAME, "getApplication", "Migrating HATS v4 Application");
			}
            
        PoolSpec pspec = null;
        try {
            // getConnection itself falls back to converting the .hap when no .hco exists, so a
            // successful call here yields the migrated main connection.
            pspec = getConnection(applicationName, "main");
        }
        catch (Exception except) {
            if (Ras.anyTracing) {
              Ras.traceException(CLASSNAME, "getApplication", except);
            }
            pspec = null;          
        }
        //if main conn present, write to the HCO format
        if(null != pspec){
        	// Saving it as connections/main.hco means later loads find the .hco directly instead
        	// of converting again.
        	putConnection(applicationName, pspec);
        }
        
            
        	migratedApp = Application.updateV4HapToV5(doc, this, applicationName);
        	// The document is replaced by the migrated form so that a caller-supplied Application,
        	// refilled at the setFromDocument call below, reads the converted structure and not
        	// the old one.
        	doc = migratedApp.toDocument();
			if (Ras.anyTracing) {
			  Ras.trace(524288L, CLASSNAME, "getApplication", "Migrated HATS v4 Application :\n{0}", convertDocumentToString(doc));
			}
        }
    } 

		if (application == null)
		{
		  // The migrated Application is reused as is when the caller gave none, so the document is
		  // not parsed a second time.
		  if (migratedApp != null)
		  {
		    application = migratedApp;
		  }
		  else
		  {
		    application = new Application(doc, applicationName, this, includeDisabledEvents);
		  }
		}
		else
		{
		  // loadConnections is passed on here as well as controlling the connection loop further
		  // down.
		  application.setFromDocument(doc, includeDisabledEvents, loadConnections);
		}
		
		if (application != null)
		{
		  // A nameless or empty-named application takes the name it was loaded under.
		  if ((application.getName() == null) || ("".equals(application.getName())))
		  {
		    application.setName(applicationName);
		  }
		  
		  // merge in the APPLICATION scope events
  	  if (loadEvents)
  	  {
  		  // Each application event comes from events/application/<type>.evnt; a missing file
  		  // passes null to the setter.
  		  application.setStartEvent((StartEvent) getApplicationEvent(applicationName, "start"));
  		  application.setStopEvent((StopEvent) getApplicationEvent(applicationName, "stop"));
  		  application.setErrorEvent((ErrorEvent) getApplicationEvent(applicationName, "error"));
  	  
  		  // merge in the per-session events
		  application.setConnectEvent((ConnectEvent) getSessionEvent(applicationName, application.getDefaultHostConnectionName(), "connect"));
	      application.setDisconnectEvent((DisconnectEvent) getSessionEvent(applicationName, application.getDefaultHostConnectionName(), "disconnect"));
		  application.setUnmatchedScreenEvent((UnmatchedScreenEvent) getSessionEvent(applicationName, application.getDefaultHostConnectionName(), "unmatchedScreen"));
		  application.setBlankScreenEvent((BlankScreenEvent) getSessionEvent(applicationName, application.getDefaultHostConnectionName(), "blankScreen"));
		  application.setDefaultEvent((DefaultEvent) getSessionEvent(applicationName, application.getDefaultHostConnectionName(), "default"));
		  
		  // The list starts as named placeholders from the .hap; each is swapped for the full
		  // event read from its own file.
		  HEventList eventList = application.getScreenRecognizeEventList();
		  ListIterator it = eventList.listIterator();
		  while (it.hasNext())
		  {
		    ScreenRecognizeEvent event = (ScreenRecognizeEvent) it.next();
		    event = getScreenRecognizeEvent(applicationName, event.getName());
  		  if (event != null)
  		  {
  		    // Example: list [A, B] where B's file has no enabled actions and includeDisabledEvents
  		    // is false gives [A]. An event whose file is missing returns null and keeps its
  		    // placeholder.
  		    if ((event.getActionList().getEnabledActionsCount() > 0) || (includeDisabledEvents))
  		    {
  		      it.set(event);
  		    }
  		    else
  		    {
  		      it.remove();
  		    }		    
  		  }
		  }
		  // The runtime's screen recognition answers with the identifier of the matched event and
		  // loads the event by that index, so each event carries its position in the list; next
		  // events, read as named placeholders, become the loaded events of those names.
		  for (int i = 0; i < eventList.size(); i++)
		    ((HScreenRecognizeEvent) eventList.get(i)).setIdentifier(i);
		  // Runs after the identifier loop, so every next-event reference points at the final,
		  // numbered event objects.
		  for (int i = 0; i < eventList.size(); i++)
		  {
		    ActiveEventList next = ((HScreenRecognizeEvent) eventList.get(i)).getNextEvents();
		    // Walking backwards lets removeElementAt drop an entry without shifting the indexes
		    // not yet visited. Example: next [X, A] with list [A, B] becomes [A], with A the
		    // loaded object.
		    for (int j = next.size() - 1; j >= 0; j--)
		    {
		      HEvent loaded = null;
		      // A linear search by name; with duplicate names the first event in the list is used.
		      for (int k = 0; k < eventList.size() && loaded == null; k++)
		        if (((HEvent) eventList.get(k)).getName().equals(((HEvent) next.get(j)).getName()))
		          loaded = (HEvent) eventList.get(k);
		      if (loaded != null)
		        next.set(j, loaded);
		      else
		        next.removeElementAt(j);
		    }
		  }
  	    
  	  }
      if (loadConnections)
      {
	      // Each connection named by the application is read through getConnection; only a null
	      // result, which that method gives when even its fallback fails, is skipped.
	      Enumeration e2 = application.enumConnectionsNames();
	      
		  while (e2.hasMoreElements())
		  {
		    String connectionName = (String) e2.nextElement();
		    
		    PoolSpec spec = getConnection(applicationName, connectionName);
		    if (spec != null)
		    {
		      application.addConnection(spec);
		    }
		  }
      }
		}
    
		return application;
	}

	public int putApplication(String applicationName, Application app)
	{
		// Stays -1 when the application yields no document; otherwise it is the provider's result
		// code.
		int rc = -1;
		Document doc = app.toDocument();
		if (doc != null)
		{
			rc = putResource(applicationName, "application.hap", doc);
		}
		return rc;
	}
	
	public HEvent getApplicationEvent(String applicationName, String eventType)
	{
		HEvent event = null;
		// Example: eventType "start" reads events/application/start.evnt.
		String resource = "events/application/" + eventType + "." + "evnt";
		Document doc = getResource(applicationName, resource);

		if(doc != null) 
		{
			event = HEvent.createInstance(eventType, doc);

			if(event != null) {
				//Events without names are named after their type
				if(event.getName() == null) event.setName(eventType);
			}
		}	
		return event;
	}
	
	public int putApplicationEvent(String applicationName, HEvent event)
	{
		int rc = -1;
		
		// The path is built from the event's type, so a saved event is read back by
		// getApplicationEvent with the same type.
		String resource = "events/application/" + event.getType() + "." + "evnt";
		
		rc = provider.putResource(applicationName, resource, event.toDocument());

		return rc;
	}

	public HEvent getSessionEvent(String applicationName, String sessionName, String eventType)
	{
		HEvent event = null;
		// The path depends only on eventType, so sessionName does not change which file is read
		// and session events share the application event files.
		String resource = "events/application/" + eventType + "." + "evnt";
		
		Document doc = getResource(applicationName, resource);

		if(doc != null) 
		{
			event = HEvent.createInstance(eventType, doc);

			if(event != null) {
                //Events without names are named after their type
                if(event.getName() == null) event.setName(eventType);
            }
		}	
		return event;
	}
	
	public int putSessionEvent(String applicationName, String sessionName, HEvent event)
	{
		int rc = -1;
		
		// As in getSessionEvent, sessionName takes no part in the path.
		String resource = "events/application/" + event.getType() + "." + "evnt";

		rc = provider.putResource(applicationName, resource, event.toDocument());

		return rc;
	}	
	
	public ScreenRecognizeEvent getScreenRecognizeEvent(String applicationName, String eventName)
	{
		ScreenRecognizeEvent event = null;
		
		//Strip off .evnt if present.
        if(eventName.endsWith("evnt")) {
            // Example: "login.evnt" has length 10, minus 4 and the dot gives 5, leaving "login".
            eventName = eventName.substring(0, eventName.length() - "evnt".length() - 1);
        }
		
		String resource = "events/screencustomizations/" + eventName + "." + "evnt";

		Document doc = getResource(applicationName, resource);
		
		if(doc != null) 
		{
			// The document is always built as a screenRecognize event regardless of the type
			// recorded in the file.
			event = (ScreenRecognizeEvent)HEvent.createInstance("screenRecognize", doc);

			if(event != null) {
				//Events without names are named after their file
				if(event.getName() == null) event.setName(eventName);
			}
		}
		return event;
	}
	
	/**
	 * Reads a screen combination event; these are kept with the screen customizations.
	 * @return the event, or null if there is none of that name or it is not a screen combination
	 */
	public HScreenCombinationEvent getScreenCombinationEvent(String applicationName, String eventName)
	{
		//Strip off .evnt if present.
		if(eventName.endsWith("evnt")) {
			eventName = eventName.substring(0, eventName.length() - "evnt".length() - 1);
		}
		Document doc = getResource(applicationName, "events/screencustomizations/" + eventName + "." + "evnt");
		// Screen combination and screen recognize events share the screencustomizations folder, so
		// the root element's type attribute tells them apart; any other type returns null.
		if (doc == null || !ScreenCombinationEvent.EVENT_TYPE.equals(doc.getDocumentElement().getAttribute(HEvent.TYPE_ATTR)))
			return null;
		ScreenCombinationEvent event = new ScreenCombinationEvent(doc);
		//Events without names are named after their file
		if (event.getName() == null) event.setName(eventName);
		return event;
	}

	public int putScreenRecognizeEvent(String applicationName, HEvent event)
	{
		int rc = -1;
		
		// The file is named after the event's name, matching the path getScreenRecognizeEvent
		// builds for that name.
		String resource = "events/screencustomizations/" + event.getName() + "." + "evnt";
		
		rc = provider.putResource(applicationName, resource, event.toDocument());

		return rc;
	}

	
	public HMacro getMacro(String applicationName, String macroName) throws Exception
	{
		// Reading is left wholly to the provider, while putMacro writes macros/<name>.hma through
		// putResource.
		return provider.getMacro(applicationName, macroName) ;
	}

	public int putMacro(String applicationName, HMacro macro)
	{
		int rc = -1;
		String resource = "macros/" + macro.getName() + "." + "hma";
		rc = provider.putResource(applicationName, resource, macro.toDocument());
		return rc;
	}

	public String getCheckinScreenAsString(String applicationName, String desc) throws Exception
	{
		// Returns null when the screen description does not exist; otherwise it returns the
		// document as indented UTF-8 XML text.
		Document doc = getResource(applicationName, "ScreenDescriptions/" + desc + "." + "screen");
		if(doc == null) {
			return null;
		} else {
			return ResourceLoader.convertDocumentToString(doc);
		}
	}
	
	
	/** Reads hostsimulations/name.hhs of the application; null when it is absent or unreadable. */
	public HHostSimulator getHostSimulation(String applicationName, String simulationName) {
		// A null or empty name returns null before the provider is asked.
		if (simulationName == null || simulationName.length() == 0) return null;
		Document doc = getResource(applicationName, "hostsimulations/" + simulationName + ".hhs");
		if (doc == null) return null;
		try {
			return new HHostSimulator(doc);
		} catch (Exception e) {
			// Construction failures are traced and turned into null, so callers see a bad file the
			// same way as a missing one.
			Ras.traceException(CLASSNAME, "getHostSimulation", e);
			return null;
		}
	}

	/** Saves a host simulation (a finished recording) as hostsimulations/name.hhs. */
	public int putHostSimulation(String applicationName, HHostSimulator hostsim) {
		// The file name comes from the simulator's own name, so getHostSimulation with that name
		// reads it back.
		return provider.putResource(applicationName, "hostsimulations/" + hostsim.getName() + ".hhs", hostsim.toDocument());
	}

	/**
	 * Reads restMapping.xml of the application, the REST services by HTTP method and URI, with
	 * their service classes loaded; without the file the mapping is empty.
	 */
	public RestMappingHandler getRestMapping(String applicationName) {
		Document doc = getResource(applicationName, "restMapping.xml");
		return (doc == null) ? new RestMappingHandler() : new RestMappingHandler(doc);
	}

	public PoolSpec getConnection(String applicationName, String connectionName)
	{
		// The .hco document is tried first; the .hap fallback below runs only when it is absent.
		Document doc = getResource(applicationName, "connections/" + connectionName + "." + "hco");
		
		//Migration of V4 HATS HAP connections
		if(null == doc) {
			String resource = "application.hap";
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, "getConnection", "V5 connection not available: retrieve resource("+applicationName+","+resource+")");
			}
			Document docapp = getResource(applicationName, resource);
			if (docapp != null){
				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME, "getConnection", "App resource found");
				}
				
				//1st element is application
				docapp.getDocumentElement();
				NodeList sessions = docapp.getElementsByTagName("session");
		        if(sessions != null && sessions.getLength() != 0) {
		        	// Conversion happens only when the .hap still has session elements; otherwise
		        	// doc stays null and the dummy path below is taken.
		        	doc = HodPoolSpec.updateV4HapToV5Hco(docapp, applicationName);
		        	if (Ras.anyTracing) {
		        		Ras.trace(1048576L, CLASSNAME, "getConnection", "Migrated V4 hap doc to V5 hco doc in ResourceLoader.getConnection:\n" + convertDocumentToString(doc));
					}                
		        }
			}
		 }
		
		PoolSpec poolSpec = null;
			
		if(null != doc) {			
			Properties props = new Properties();
	        // The spec gets the unqualified connection name and the application name as
	        // properties.
	        props.put("name", connectionName);
	        props.put("application", applicationName);
            try {
                poolSpec = PoolSpec.create(doc, props);
                // Marks the spec as loaded from a document, as opposed to the unloaded dummy built
                // below.
                poolSpec.setLoaded(true);
            }
            catch (Exception e) {
                System.out.println("poolspec creation failed: " + connectionName);
                System.out.println(e.getMessage());
                poolSpec = null;
            }
		}
        else {
            System.out.println("file not found for: " + connectionName);
        }
		// A missing file or a failed parse both produce an unloaded HodPoolSpec named by the
		// qualified name, so the result is null only when that construction throws.
		if(null == poolSpec){
			try {
			    System.out.println("RASME load failed, creating dummy for: " + connectionName);
				poolSpec = new HodPoolSpec(Util.qualifyName(applicationName, connectionName));
                poolSpec.setLoaded(false);
			} catch (Exception e) {
				poolSpec = null;
			}		
		}
				
		return poolSpec;
	}
	
    public static final String SPEC_QUALIFIED_NAME_SEPARATOR = "/";
	/**
	 * Example: ("app", "main") gives "app/main".
	 */
	public static final String qualifiedName(String applicationName, String specName) {
      return applicationName + SPEC_QUALIFIED_NAME_SEPARATOR + specName;
    }
    public static final String specNameFromQualifiedName(String qualifiedName) {
      // Splits at the first separator: "app/main" gives "main" and "a/b/c" gives "b/c". With no
      // separator, or one at index 0 as in "/main", the input is returned unchanged.
      int in  = qualifiedName.indexOf(SPEC_QUALIFIED_NAME_SEPARATOR);
      if(in > 0) {
        int out = qualifiedName.length();
        return qualifiedName.substring(in+1, out);
      } else return qualifiedName;
    }
    public static final String applicationNameFromQualifiedName(String qualifiedName) {
        // Example: "app/main" gives "app"; a name without a separator after index 0 is returned
        // whole.
        int in  = qualifiedName.indexOf(SPEC_QUALIFIED_NAME_SEPARATOR);
        if(in > 0) {
          return qualifiedName.substring(0, in);
        } else return qualifiedName;
    }

    
	
	public int putConnection(String applicationName, PoolSpec poolSpec)
	{
		// The file name is the pool name passed through Util.unqualifyName, so a qualified pool
		// name is saved under the application's connections folder.
		String resource = "connections/" + Util.unqualifyName(poolSpec.getPoolName()) + "." + "hco";
		return provider.putResource(applicationName, resource, poolSpec.toDocument());
	}
	
	public String[] listConnections(String applicationName)
	{
		// Returns whatever the provider lists for the connections prefix and .hco suffix, which
		// its contract allows to be null or empty.
		return provider.listResources(applicationName, "connections", ".hco");
	}
	
	public static String convertDocumentToString(Document doc){
    	String ret  = "";
		try {
			// Indented UTF-8 output; on an IOException the trace is printed and the empty string
			// is returned.
			OutputFormat  oft = new OutputFormat ("XML", "UTF-8", true);
			ByteArrayOutputStream  baos  = new ByteArrayOutputStream ();
			XMLSerializer s = new XMLSerializer( baos, oft);
			s.serialize(doc);
			ret = baos.toString("UTF-8");
			
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
		return ret ;
    }
	public static String convertElementToString(org.w3c.dom.Element e){
    	// Same serialization as convertDocumentToString, applied to a single element and its
    	// subtree.
    	String ret  = "";
		try {
			OutputFormat  oft = new OutputFormat ("XML", "UTF-8", true);
			ByteArrayOutputStream  baos  = new ByteArrayOutputStream ();
			XMLSerializer s = new XMLSerializer( baos, oft);
			s.serialize(e);
			ret = baos.toString("UTF-8");
			
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
		return ret ;
    }
	
	public static Document convertStringToDocument(String xmlString) throws Exception
	{
		Document doc = null;
		
		// The string is encoded as UTF-8 before parsing; parse errors propagate to the caller.
		ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or load external DTDs
		try {
			// External entities and external DTD loading are switched off where the parser
			// supports it; a parser that rejects these features is used without them.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException pce) {
			// parser does not support these features
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		doc = builder.parse(bais);
		
		return doc;
	}
	


    public static Element getElement(String name, Node parentNode) {
      // Existing children of a found element are kept.
      return getElement(name, parentNode, false);
    }




/** get (or create) an element with the specified name that is a child of the node
* the element is unique for the node, if absent, it is created
* and added to the parent.
* @param tagName the name of the element
* @param parentNode the containing node
* @param removeChildren whether to remove the child elements of an existing element
* @return the found or created <Code>Element</Code>, or null if the node has no owner document
*/
public static Element getElement(String tagName, Node parentNode, boolean removeChildren) {

  Document doc = parentNode.getOwnerDocument();
  // A Document has no owner document, so it is taken as its own document here.
  if(parentNode instanceof Document) {
    doc = (Document)parentNode;
  }
  
  if(doc == null) {
    return null;
  }

  // The search covers the whole document and keeps only direct children of parentNode; the first
  // in document order wins.
  NodeList   list = doc.getElementsByTagName(tagName);
  for (int i=0; i<list.getLength(); i++) {
    Element e = (Element)list.item(i);
    if(e.getParentNode() == parentNode) {
      if (removeChildren){
      	NodeList children = e.getChildNodes();                
      	// The list is live, so removal runs from the end; only child elements are removed, and
      	// text and attributes stay.
      	for(int j=children.getLength()-1;j>=0;j--){
      		if(children.item(j) instanceof Element)                		
      			e.removeChild(children.item(j));
      	}                
      }
      return e;
    }
  }
  
  // With no matching child, a new empty element is created and appended as the last child of
  // parentNode.
  Element e = doc.createElement(tagName);
  parentNode.appendChild(e);
  
  return e;
}
	
}
