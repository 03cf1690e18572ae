package com.ibm.hats.common;

import com.ibm.hats.rest.RestServiceInterface;
import com.ibm.hats.util.Ras;

import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class handles parsing of xml documents and
 * loading all RESTful service mappings into
 * the HATS environment
 */
public class RestMappingHandler {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.common.RestMappingHandler";
	
	/**
	 * Plain record for one mapping, with public fields; when parsing finds no usable desc element,
	 * desc is "".
	 */
	public class Service {
		public String name = null;
		public String uri = null;
		public String httpMethod = null;
		public String desc = null;
	}
	/**
	 * Each map is keyed by the lower-cased URI and holds the loaded service object; only setMap
	 * with initClasses true fills them.
	 */
	public HashMap restMapGet = new HashMap();
	public HashMap restMapPut = new HashMap();
	public HashMap restMapPost = new HashMap();
	public HashMap restMapDelete = new HashMap();
	/**
	 * Services in the order they were parsed or added; row numbers passed to checkDataType,
	 * editServiceNode and removeServiceNode index into this list.
	 */
	private Vector restMap = new Vector();
	
	public static final String SERVICES_TAG = "services";
	public static final String SERVICE_TAG = "service";
	public static final String NAME_TAG = "name";
	public static final String URI_TAG = "uri";
	public static final String HTTP_METHOD_TAG = "httpMethod";
	public static final String DESC_TAG = "desc";
	
    public RestMappingHandler() {
    	
    }
    
    /**
     * Loads the service classes as well as parsing, the same as passing initClasses as true.
     */
    public RestMappingHandler(Document doc) {
    	this(doc, true);
    }
    
	public RestMappingHandler(Document doc, boolean initClasses) {
		setMap(doc, initClasses);
	}
	
    /**
     * getElementsByTagName searches the whole document, so service elements are found at any
     * depth, not only under a services root.
     */
    private void setMap(Document doc, boolean initClasses) {
    	System.out.println("Initializing REST Mapping");
    	// Normalizing merges adjacent text nodes, so item(0) of an element's children holds its
    	// full text rather than a fragment.
    	doc.getDocumentElement ().normalize ();
    	NodeList listOfServices = doc.getElementsByTagName(SERVICE_TAG);
    	
    	for (int i = 0; i < listOfServices.getLength(); i++ ){
    		Service s = new Service();
    		
    		Node firstServiceNode = listOfServices.item(i);
    		if(firstServiceNode.getNodeType() == Node.ELEMENT_NODE){
	
    			Element firstServiceElement = (Element)firstServiceNode;
	
    			// A missing or empty name, uri or httpMethod element makes item(0) null, and the
    			// exception skips the service entirely; for example,
    			// <service><name>Foo</name></service> is added neither to restMap nor to any map.
    			try {
    				NodeList nameList = firstServiceElement.getElementsByTagName(NAME_TAG);
    				Element firstNameElement = (Element)nameList.item(0);
	
    				NodeList names = firstNameElement.getChildNodes();
    				s.name = names.item(0).getNodeValue().trim();
	
    				NodeList uriList = firstServiceElement.getElementsByTagName(URI_TAG);
    				Element firstUriElement = (Element)uriList.item(0);
	
    				NodeList uris = firstUriElement.getChildNodes();
    				// Only the URI is lower-cased, so " /Orders " is stored as "/orders", while
    				// name and httpMethod keep their case.
    				s.uri = uris.item(0).getNodeValue().trim().toLowerCase();
	
    				NodeList httpMethodList = firstServiceElement.getElementsByTagName(HTTP_METHOD_TAG);
    				Element firstHttpMethodElement = (Element)httpMethodList.item(0);
	
    				NodeList httpMethods = firstHttpMethodElement.getChildNodes();
    				s.httpMethod = httpMethods.item(0).getNodeValue().trim();
    			} catch (Exception e) {
					// something went wrong - does not match schema, so ignore
					continue;
				}
				// desc is optional, so a failure here only leaves it as "" instead of skipping the
				// service.
				try {
					NodeList nameList = firstServiceElement.getElementsByTagName(DESC_TAG);
					Element firstDescElement = (Element)nameList.item(0);
		
					NodeList descs = firstDescElement.getChildNodes();
					s.desc = descs.item(0).getNodeValue().trim(); 
				
				} catch (Exception e){
					s.desc = "";
				}			
				
				//create appropriate data types per mapping
				restMap.add(s);
				if (initClasses) {
					Object serviceNode = null;
					RestServiceInterface serviceInstance = null;
					// instantiate the mapped class
					try {
						// The class name is the fixed package prefix plus the name text; for
						// example, "OrderService" becomes "restfulserviceclasses.OrderService",
						// which newInstance needs to have a public no-argument constructor.
						Class cls = Class.forName("restfulserviceclasses." + s.name);
						serviceNode = cls.newInstance();
						if (!(serviceNode instanceof RestServiceInterface)) {
				    		System.out.println("Wrapper doesn't implement RestServiceInterface. Skip");
				    		// Leaves this service out of every map and goes on to the next one.
				    		continue;
						}
						serviceInstance = (RestServiceInterface)serviceNode;

					} catch(Throwable ex) {
						 System.err.println(ex);
					 	}
					//map service to uri/method combination
					if (s.httpMethod.toUpperCase().equals("GET")){
						// The first mapping for a URI under a method wins; later duplicates are
						// only reported.
						if (restMapGet.containsKey(s.uri)) {
							System.out.println("Mapping with URI "+s.uri+" already exists with HTTP method " +s.httpMethod); 
						}
						else
						{
							restMapGet.put(s.uri, serviceInstance);
						}
					}
					else if (s.httpMethod.toUpperCase().equals("PUT")){
						if (restMapPut.containsKey(s.uri)) {
							System.out.println("Mapping with URI "+s.uri+" already exists with HTTP method " +s.httpMethod); 
						}
						else
						{
							restMapPut.put(s.uri, serviceInstance);
						}
					}
					else if (s.httpMethod.toUpperCase().equals("POST")){
						if (restMapPost.containsKey(s.uri)) {
							System.out.println("Mapping with URI "+s.uri+" already exists with HTTP method " +s.httpMethod); 
						}
						else
						{
							restMapPost.put(s.uri, serviceInstance);
						}
					}
					else if (s.httpMethod.toUpperCase().equals("DELETE")){
						if (restMapDelete.containsKey(s.uri)) {
							System.out.println("Mapping with URI "+s.uri+" already exists with HTTP method " +s.httpMethod); 
						}
						else
						{
							restMapDelete.put(s.uri, serviceInstance);
						}
					}
					else {
						// An unknown method is reported and gets no map entry, but the service
						// stays in restMap.
						System.out.println("HTTP method "+ s.httpMethod + " not valid for mapping with uri " + s.uri);
						System.out.println("Supported HTTP methods are GET, PUT, POST and DELETE");
					}
				}
    		}
		}
	}
    
    /**
     * Builds a new document with a services root and one service element per restMap entry, in
     * list order, each always carrying name, uri, httpMethod and desc children.
     */
    public Document toDocument() {
    	Document doc = null;

    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    	try {
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		doc = builder.newDocument();
    	} catch(ParserConfigurationException pce) {
    		Ras.traceException(CLASSNAME, "toDocument", 1, pce);
    	}

    	Element root = doc.createElement(SERVICES_TAG);

    	for (int i=0; i<restMap.size(); i++){
    		Service s = (Service) restMap.get(i);
		
    		Element serviceElement = doc.createElement(SERVICE_TAG);
		
    		Element nameElement = doc.createElement(NAME_TAG);
    		nameElement.appendChild(doc.createTextNode(s.name));
    		serviceElement.appendChild(nameElement);
		
    		Element uriElement = doc.createElement(URI_TAG);
    		uriElement.appendChild(doc.createTextNode(s.uri));
    		serviceElement.appendChild(uriElement);
		
    		Element httpMethodElement = doc.createElement(HTTP_METHOD_TAG);
    		httpMethodElement.appendChild(doc.createTextNode(s.httpMethod));
    		serviceElement.appendChild(httpMethodElement);		
		
    		Element descElement = doc.createElement(DESC_TAG);
    		descElement.appendChild(doc.createTextNode(s.desc));
    		serviceElement.appendChild(descElement);
		
    		root.appendChild(serviceElement);
    	}
    	doc.appendChild(root);
    	return doc;
    }
    
	public String toXMLString() {
		// Serializing to text is left to ResourceLoader.
		return ResourceLoader.convertDocumentToString(this.toDocument());
	}
	
	public Vector getRestMap(){
		// Returns the live Vector itself, so changes made by a caller change this handler's list.
		return restMap;
	}
	
    /**
     * Returns true when no listed service has exactly this uri and method; the comparison is
     * case-sensitive, so "GET" does not match a stored "get".
     */
    public boolean checkDataType(String uri, String httpMethod) {
    	for (int i = 0; i < restMap.size(); i++) {
    		Service s = (Service) restMap.get(i);
    		if (uri.equals(s.uri) && httpMethod.equals(s.httpMethod)){
    			return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Checks only the entry at row and returns false just when it holds this exact pair;
     * Vector.get throws if row is out of range.
     */
    public boolean checkDataType(int row, String uri, String httpMethod) {
    	Service s = (Service) restMap.get(row);	
		if (uri.equals(s.uri) && httpMethod.equals(s.httpMethod)){
			return false;
		}
    	return true;
    }    
    
	/**
	 * Appends as given, with no lower-casing of the URI and no duplicate check.
	 */
	public void addServiceNode(String name, String uri, String httpMethod, String desc){
		Service s = new Service();
		s.name = name;
		s.uri = uri;
		s.httpMethod = httpMethod;
		s.desc = desc;		
		restMap.add(s);
	}
	
	public void editServiceNode(int row, String name, String uri, String httpMethod, String desc){
		Service s = new Service();
		s.name = name;
		s.uri = uri;
		s.httpMethod = httpMethod;
		s.desc = desc;		
		// Swaps in a new Service object, so a Service taken from the list earlier keeps its old
		// values.
		restMap.set(row, s);
	}
	
	public void removeServiceNode(int row){
		// Entries after row move down by one, so row numbers held by callers shift too.
		restMap.remove(row);
	}
}
