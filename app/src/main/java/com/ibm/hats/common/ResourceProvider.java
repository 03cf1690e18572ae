package com.ibm.hats.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * All Providers must extend this class
 *
 * In general it is presumed that given a 'resourceName' that is a summary
 * of the artifacts relationship and name, that the implementation can
 * attempt to map the resource to the underlying data source.
 * (e.g. file/dir/name, RDBMS/id/name/data, etc.)
 *
 */
public abstract class ResourceProvider {

  private static final String Copyright = "(C) Copyright Example Software Co. 2003.";
  private final static String CLASSNAME = "com.ibm.hats.common.ResourceProvider";


  public ResourceProvider() {}

  /**
   * Loading a macro is left entirely to the provider, unlike other resources which go through
   * getResource.
   */
  public abstract HMacro         getMacro(
           String applicationName,
           String macroName
           ) throws Exception;
/**
 * Get the identified resource as a DOM document.
 * @pre applicationName != null
 * @pre resourceName != null
 * @param applicationName Name of the application
 * @param resourceName full path of the underlying resource
 * @return Document XML Document of the underlying resource, <code> Document </code> or null if non existent.
 **/
  public abstract Document         getResource(
           String applicationName,
           String resourceName 
           );

/**
 * Get the identified resource as a String.
 * @pre applicationName != null
 * @pre resourceName != null
 * @param applicationName Name of the application
 * @param resourceName full path of the underlying resource
 * @return String containing the contents of the underlying resource, or null if non existent.
 **/
  public abstract String         getResourceAsString(
           String applicationName,
           String resourceName);  
/**
 * List identified resource collections based on prefix and suffix information
 * @pre applicationName != null
 * @param applicationName
 * @return List of matching <code>String</code> objects, or null or empty.
*/
  public abstract String[] listResources(
           String applicationName,
           String resourcePrefix,
           String resourceSuffix
           );

/**
 * Put the identified resource as a DOM document.
 * @pre applicationName != null
 * @pre resoureName != null
 * @pre resoureDoc != null
 * @param applicationName Name of the application
 * @param resoureName full path of the underlying resource
 * @param resoureDoc Document representation of the underlying resource
 * @return integer result code
 **/
  public abstract int    putResource(
           String       applicationName,
           String       resoureName,
           Document     resoureDoc
           );


/**
 * Utility method to promote standard parsing.
 * @param stream
 * @return Document document representation of the resource
 * @throws Exception Maybe ParserConfigurationException, IOException or SAXException or Nothing
 */
public static Document getDocumentFromStream( InputStream stream ) throws Exception {

    Document doc = null;

    // Validation is off and entities go through PassThruEntityResolver, so parsing depends on that
    // resolver rather than on external DTDs.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(false);

    DocumentBuilder builder = factory.newDocumentBuilder();
    builder.setEntityResolver( new PassThruEntityResolver() );

    doc      = builder.parse( stream );
    
    return doc;
}

/**
   * Utility method to promote standardized output streams.
   * Compatible with Document.
   * @param doc
   * @return InputStream of doc serialized using the <code>XMLSerializer</code> using UTF-8 and as indented
   */
public static InputStream getStreamFromDocument( Document doc ) {
      return getStreamFromDocument(doc, true);
    }

/**
 * Returns null if serialization fails; the error is only printed, so callers must check for null.
 */
public static InputStream getStreamFromDocument( Document doc, boolean indentOutput ) {

      InputStream   stream   = null;

      try {
        // Output is always UTF-8; indentOutput only controls pretty-printing.
        OutputFormat oft = new OutputFormat("XML", "UTF-8", indentOutput);
        
        ByteArrayOutputStream output  = new ByteArrayOutputStream();
        XMLSerializer         xs      = new XMLSerializer(output, oft);
        xs.serialize(    doc    );
        stream = new ByteArrayInputStream(    output.toByteArray()    );
      }
      catch (Exception e)
                {
        System.out.println("Exception in getDocument: " + e);
      }
      
      return stream;
}

}
