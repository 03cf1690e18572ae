package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.Spec;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * Configuration of a credential mapper or network security plugin,
 * read from and written to a <code>&lt;plugin&gt;</code> XML element.
 * 
 * @see com.ibm.hats.common.connmgr.Spec
 */
public class CmPluginSpec extends Spec implements Serializable, Cloneable {

    private static final String CLASSNAME = "com.ibm.hats.common.wel.CmPluginSpec";
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 2003.";

    public CmPluginSpec() {
    }

    // Builds a spec from the plugin's own parameter list, keeping each
    // parameter that is required or has a default value.
    public CmPluginSpec(CMInterface intf, int pluginType) {
        if (intf != null) {
            setPluginType(pluginType);
            setPluginClassname(intf.getClass().getName());
            Properties pluginProps = new Properties();
            String[] parmNameList = intf.getParameters();
            if (parmNameList != null) {
                for (int i = 0; i < parmNameList.length; i++) {
                    String parmName = parmNameList[i];
                    Properties parmInfo = intf.getParameterInfo(parmName);
                    if (parmInfo != null) {
                        String parmReqd = parmInfo.getProperty("cmiRequired", "false");
                        String parmDefault = parmInfo.getProperty("cmiDefaultValue", "");
                        // Keep a parameter if it is required (stored with an empty value when it
                        // has no default) or if it has a non-empty default. The trace level of
                        // CMNPINull is kept as "0".
                        if (parmReqd.equals("true") || !parmDefault.equals("")) {
                            pluginProps.put(parmName, parmDefault);
                        }
                    }
                }
            }
            setParameters(pluginProps);
        }
    }

    public CmPluginSpec(Document doc, Element tag, Properties modifiers, int pluginType) {
        setPluginType(pluginType);
        setFromDocument(doc, tag, modifiers);
        if (Ras.anyTracing) {
            Ras.traceCreate(CLASSNAME, "CmPluginSpec", this);
        }
    }

    // The name of the class implementing CMInterface.
    // This parameter loaded as a text attribute as
    // <plugin ... class="...">
    public String getPluginClassname() {
    	return pluginClassname;
    }

    public void setPluginClassname(String name) {
    	pluginClassname = name;
    }
    private String pluginClassname = "";
        
    // The pluginType is the type of plugin being defined: 2 for credential
    // mapper plugins (the default), 1 for network security plugins.
    // Other values are ignored.
    public int getPluginType() {
    	return pluginType;
    }

    public void setPluginType(int pType) {
    	// Any other value leaves the current type, 2 by default, unchanged.
    	if ((pType == 2) || (pType == 1)) {
			pluginType = pType;
    	}
    }
    private int pluginType = 2;

    // The authentication type of the plugin.
	// This parameter loaded as a text attribute through
    // <plugin ... authenticationtype="...">
    // It is only read and written for plugin type 2.
    public String getAuthenticationType() {
    	return authenticationType;
    }

    public void setAuthenticationType(String atype) {
    	authenticationType = atype;
    }
    private String authenticationType = "";

    // The mask of hosts the plugin applies to.
    // This parameter loaded as a text attribute through
	// <plugin ... hostmask="...">
    // It is only read and written for plugin type 2.
    public String getHostMask() {
    	return hostMask;
    }

    public void setHostMask(String hmask) {
    	hostMask = hmask;
    }
    private String hostMask = "";

    // The plugin's parameters by name.
    // Parameters loaded as a set of param tags under the plugin tag as
	//   <param name="..." value="..."/>
    public Properties getParameters() {
    	return parameters;
    }

    public void setParameters(Properties props) {
    	parameters = props;
    }   
    private Properties parameters = new Properties();

    /**
     * This method writes the plugin configuration as a <code>&lt;plugin&gt;</code>
     * element and appends it to thisElem.  If doc is null, a new Document is 
     * created and thisElem is replaced by its 'networksecurity' element for 
     * plugin type 1 or its 'cmplugins' element otherwise.
     * 
     * @param doc The Document used to create the plugin element
     * @param thisElem The Document element to append the plugin element to
     * @param pluginType
     */
    public void updateXML( Document doc, Element thisElem, int pluginType)
    {
        // Without a document a new one is built; if the parser cannot be set up, doc stays null
        // and createElement below throws NullPointerException.
        if( doc == null )
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try
            {
                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.newDocument();

                //  Now that we have a new document, grab the base element,
                //  either 'networksecurity' or 'cmplugins'
                thisElem =
                    ResourceLoader.getElement( 
                          pluginType == 1
                        ? "networksecurity" 
                        : "cmplugins",
                        doc );
            } 
            catch (ParserConfigurationException pce)
            {
                pce.printStackTrace();
            }
        }
        
        // Each plugin is written as a plugin tag under the base element
        Element pluginSettings = doc.createElement( "plugin" );
        pluginSettings.setAttribute( "class", getPluginClassname() );

        //  Plugins of type 2 also have these values defined in the XML 
        //   although the values may be empty strings ("")
        if( pluginType == 2 )
        {
            pluginSettings.setAttribute( "authenticationtype", getAuthenticationType() );
            pluginSettings.setAttribute( "hostmask", getHostMask() );
        }

        //  The parameters are written as param children of the
        //  plugin tag, sorted by name
        TreeSet paramSet = new TreeSet( Collator.getInstance() );
        Enumeration e = getParameters().keys();
        while( e.hasMoreElements() )
        {
            paramSet.add( e.nextElement().toString() );
        }
        Iterator i = paramSet.iterator();
        while( i.hasNext() )
        {
            String param = (String)i.next();
            Element parameter = doc.createElement( "param" );

            parameter.setAttribute( "name", param);
            // A null value here throws NullPointerException; Properties cannot hold null, but
            // setParameters accepts any object.
            parameter.setAttribute( "value", getParameters().get( param ).toString() );
            pluginSettings.appendChild( parameter );
        }
        
        //  And now that we have the entire <plugin> element defined,
        //  it is added to the base element
        thisElem.appendChild( pluginSettings );
    }

    /**
     * Loads the plugin settings from the provided XML 
     * representation/Document.
     * @param doc
     * @param cpElem
     * @param modifiers
     */
    public void setFromDocument( Document doc, Element cpElem, Properties modifiers )
    {
    	if( doc == null )
    	{
    		// Both the document and the element are required; missing modifiers fall back to an
    		// empty set, and nothing below reads them.
    		throw new NullPointerException();
    	}
    	
    	if( cpElem == null )
    	{
    		throw new NullPointerException();
    	}
    	
    	if( modifiers == null )
    	{
    		modifiers = new Properties();
    	}
        // setPluginType must run first, since the type decides whether the type-2 attributes are
        // read.
        setPluginClassname( getStringElementAttributeWithDefault( cpElem, "class", "" ) );

        //  Only plugins of type 2 have these settings.
        if (getPluginType() == 2)
        {
	        setAuthenticationType(getStringElementAttributeWithDefault(cpElem, "authenticationtype", ""));
	        setHostMask(getStringElementAttributeWithDefault(cpElem, "hostmask", ""));
        }
        
        //  The parameters are found as param children of the
        //  plugin tag
        Properties props = new Properties();
        // getElementsByTagName searches all descendants, not just direct children, so nested param
        // tags are collected too.
        NodeList paramsXML = cpElem.getElementsByTagName( "param" );
        String propName, propValue;
        if( paramsXML.getLength() > 0 )
        {
            for( int i = 0; i < paramsXML.getLength(); i++ )
            {
                Element propertyXML = (Element)paramsXML.item( i );
                propName = propertyXML.getAttribute( "name" );
                propValue = propertyXML.getAttribute( "value" );
                // A repeated name keeps the last value; a param with no attributes maps "" to "".
                props.put( propName, propValue );
            }
        }

        setParameters(props);
    }
}
