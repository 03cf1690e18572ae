/*
 * Holds the configuration for a credential mapper and converts it to and from an XML DOM. The
 * configuration is a mapper class name, an optional network-security plugin spec and an ordered
 * list of credential-mapping plugin specs. The XML has a credentialmapper root with
 * networksecurity and cmplugins sections. Each CmPluginSpec writes its own plugin element through
 * updateXML and is rebuilt from one through its constructor, with PLUGIN_TYPE_NS or PLUGIN_TYPE_CM
 * telling it which section it belongs to. main builds a sample, prints its XML, parses that text
 * back and prints it again to show the round trip.
 */
package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.Spec;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CredMapperSpec 
		extends Spec
		implements Serializable, Cloneable {

	private static final String COPYRIGHT = "(C) Copyright Example Corp. 2003.";
	private static final String CLASSNAME = "com.ibm.hats.common.wel.CredMapperSpec";

	private String credMapperClassname = null;
	public String getCredMapperClassname() { return credMapperClassname; }
	public void setCredMapperClassname(String v) { credMapperClassname = v; }
	private CmPluginSpec nsPluginSpec = null;
	public CmPluginSpec getNsPluginSpec() { return nsPluginSpec; }
	public void setNsPluginSpec(CmPluginSpec v) { nsPluginSpec = v; }
	/**
	 * Every element must be a CmPluginSpec, because updateDocument casts each one. The getter
	 * returns this live list, so callers such as main add plugins straight into it.
	 */
	private List cmPluginSpecs = new ArrayList();
	public List getCmPluginSpecs() { return cmPluginSpecs; }
	public void setCmPluginSpecs(List v) { cmPluginSpecs = v; }
	
	/* root tag; carries the credential mapper class as attribute */
	public static final String KEY_CREDMAPPER_TAG = "credentialmapper";
	public static final String KEY_CLASS_ATTR = "class";
	
	/* occurs under credentialmapper */
	public static final String KEY_NETWORKSEC_TAG = "networksecurity";
	
	/* occurs under credentialmapper */
	public static final String KEY_CMPLUGINS_TAG = "cmplugins";
	
	/* occurs under networksecurity or cmplugins */
	public static final String KEY_PLUGIN_TAG = "plugin";
	public static final String KEY_PARAM_TAG = "param";
	
	public static final String KEY_NAME_ATTR = "name";
	public static final String KEY_VALUE_ATTR = "value";
	
	public static final String KEY_AUTHTYPE_ATTR = "authenticationtype";
	public static final String KEY_HOSTMASK_ATTR = "hostmask";
	
	/* plugin types */
	public static final int PLUGIN_TYPE_NS = 1;
	/**
	 * These values are passed to CmPluginSpec.updateXML and its constructor so that each plugin
	 * knows whether it is written under networksecurity or under cmplugins.
	 */
	public static final int PLUGIN_TYPE_CM = 2;
	
	public static final String DEFAULT_CREDMAPPER_CLASSNAME = 
		"com.ibm.eNetwork.security.sso.cms.CredMapper"; 

	/**
	 * Only the class name gets a value here; nsPluginSpec stays null and the plugin list starts
	 * empty.
	 */
	public CredMapperSpec() {
		setCredMapperClassname(DEFAULT_CREDMAPPER_CLASSNAME);
	}
	
	/**
	 * props is handed on to every CmPluginSpec built while the document is read.
	 */
	public CredMapperSpec(Document doc, Properties props) {
		if(Ras.anyTracing) Ras.traceCreate(CLASSNAME,"CredMapperSpec",this);
		setFromDocument(doc,props);
	}

	public String toXMLString() {
		return ResourceLoader.convertDocumentToString(toDocument());
	}
	
	public Document toDocument() {
		return updateDocument(null);
	}
	
	/* writes this spec into the given document, creating a new one if null */
	public Document updateDocument(Document doc) {
		if (doc==null) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			try {
				db = dbf.newDocumentBuilder();
				doc = db.newDocument();
			} catch (ParserConfigurationException pce) {
				pce.printStackTrace();
			}
		}

		Element cmapperSettings =
			ResourceLoader.getElement(KEY_CREDMAPPER_TAG,doc);
		cmapperSettings.setAttribute(
			KEY_CLASS_ATTR, getCredMapperClassname());
		// The networksecurity section is looked up even when no network-security plugin is set, so
		// it can appear in the output with nothing written into it here.
		Element nsPluginSettings =
			ResourceLoader.getElement(KEY_NETWORKSEC_TAG,cmapperSettings,true);
		if (getNsPluginSpec() != null) {
			getNsPluginSpec().updateXML(doc, nsPluginSettings, PLUGIN_TYPE_NS);
		}
		Element cmPluginSettings =
			ResourceLoader.getElement(KEY_CMPLUGINS_TAG, cmapperSettings,true);
		// Plugins are written in list order, so reading the document back with setFromDocument
		// gives the same order.
		for (Iterator i=getCmPluginSpecs().iterator(); i.hasNext(); ) {
			CmPluginSpec pluginSpec = (CmPluginSpec)i.next();
			pluginSpec.updateXML(doc, cmPluginSettings, PLUGIN_TYPE_CM);
		}
		return doc;
	}
	
	public void setFromDocument(Document doc, Properties props) {
		// A null document is rejected at once, while a null props is replaced with an empty
		// Properties so the plugin constructors always get a non-null object.
		if (doc==null) { throw new NullPointerException(); }
		if (props==null) { props = new Properties(); }
		Element cmapperSettings =
			Spec.getFirstElementByTagName(doc,KEY_CREDMAPPER_TAG);
		// If the class attribute is absent, DEFAULT_CREDMAPPER_CLASSNAME is passed as the fallback
		// value.
		setCredMapperClassname(
			Spec.getStringElementAttributeWithDefault(
				cmapperSettings,KEY_CLASS_ATTR, DEFAULT_CREDMAPPER_CLASSNAME));
		Element nsTag =
			Spec.getFirstElementByTagName(cmapperSettings,KEY_NETWORKSEC_TAG);
		// When the networksecurity section or its plugin element is missing, only a message is
		// printed and nsPluginSpec is not reset, so a reused instance keeps its earlier value.
		if (nsTag != null) {
			Element nsPluginTag =
				Spec.getFirstElementByTagName(nsTag,KEY_PLUGIN_TAG);
			if (nsPluginTag != null) {
				setNsPluginSpec(
					new CmPluginSpec(doc,nsPluginTag,props,PLUGIN_TYPE_NS));
			} else {
				System.out.println("no ns cmplugin tag");
			}
		} else {
			System.out.println("no ns tag");
		}
		Element cmTag = 
			Spec.getFirstElementByTagName(cmapperSettings,KEY_CMPLUGINS_TAG);
		// A new list is always built and installed at the end, so a document with no cmplugins
		// section leaves the spec with an empty list rather than the old one.
		List cmPluginSpecs = new ArrayList();
		if (cmTag != null) {
			// The DOM method getElementsByTagName returns every descendant plugin element in
			// document order, not only direct children.
			NodeList cmPluginTags = cmTag.getElementsByTagName(KEY_PLUGIN_TAG);
			if (cmPluginTags.getLength() > 0) {
				for (int i = 0; i < cmPluginTags.getLength(); i++) {
					cmPluginSpecs.add(
						new CmPluginSpec(doc,
								(Element)cmPluginTags.item(i),
								props,
								PLUGIN_TYPE_CM));
				}
			}
		}
		setCmPluginSpecs(cmPluginSpecs);
	}
	
	/**
	 * Builds a spec from a document, wrapping the constructor in entry and exit tracing.
	 */
	public static CredMapperSpec create(Document doc, Properties props) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"create",doc,props);
		}
		CredMapperSpec spec = new CredMapperSpec(doc,props);
		Ras.traceExit(CLASSNAME,"create");
		return spec;
	}
	
	/**
	 * Each call returns a new, modifiable list of built-in network-security plugin class names;
	 * the choices for credential-mapping plugins follow below.
	 */
	public static List getNSBuiltInChoices() {
		List retList = new ArrayList(3);
		retList.add("com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager");
		return retList;
	}
	
	public static List getCMBuiltInChoices() {
		List retList = new ArrayList(3);
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCAS");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIVault");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCASELF");
		retList.add("com.ibm.hats.common.wel.CMPIHardCode");
		return retList;
	}
	
	/**
	 * With no arguments it prints a message and stops; any argument starts the demo, and the
	 * argument's content is not read.
	 */
	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("demo program ");
			return;
		}
		try {
			CredMapperSpec spec = new CredMapperSpec();
			
			spec.setCredMapperClassname("com.ibm.eNetwork.security.sso.cms.CredMapper");
						
			Properties props = new Properties();
			props.setProperty("param1.1","value1");
			CmPluginSpec nsPlugin = new CmPluginSpec();
			nsPlugin.setPluginClassname("com.ibm.hats.networksecurityplugin");
			nsPlugin.setPluginType(PLUGIN_TYPE_NS);
			nsPlugin.setParameters(props);
			spec.setNsPluginSpec(nsPlugin);
			
			/* simple properties model */
			props = new Properties();
			props.setProperty("param2.1","value1");
			props.setProperty("param2.2","value2");
			CmPluginSpec cmPlugin = new CmPluginSpec();
			cmPlugin.setPluginClassname("com.ibm.hats.credmapperplugin2");
			cmPlugin.setPluginType(PLUGIN_TYPE_CM);
			cmPlugin.setAuthenticationType("authtype2");
			cmPlugin.setHostMask("*.site1.corp.example");
			cmPlugin.setParameters(props);
			spec.getCmPluginSpecs().add(cmPlugin);
			
			// These plugin specs are built from instances loaded by reflection. If any class
			// cannot be loaded or cast, the catch at the end prints the stack trace and the rest
			// of the demo is skipped.
			cmPlugin = new CmPluginSpec(
				(CMInterface)Class.forName("com.ibm.eNetwork.security.sso.cms.CMPIDCAS").newInstance(),
				PLUGIN_TYPE_CM);
			cmPlugin.setAuthenticationType("authtype3");
			cmPlugin.setHostMask("site1*.corp.example");
			spec.getCmPluginSpecs().add(cmPlugin);

			cmPlugin = new CmPluginSpec(
				(CMInterface)Class.forName("com.ibm.eNetwork.security.sso.cms.CMPIVault").newInstance(),
				PLUGIN_TYPE_CM);
			cmPlugin.setAuthenticationType("authtype4");
			cmPlugin.setHostMask("site2*.corp.example");
			spec.getCmPluginSpecs().add(cmPlugin);

			cmPlugin = new CmPluginSpec(
				(CMInterface)Class.forName("com.ibm.eNetwork.security.sso.cms.CMPINetEcho").newInstance(),
				PLUGIN_TYPE_CM);
			cmPlugin.setAuthenticationType("authtype5");
			cmPlugin.setHostMask("site1*");
			spec.getCmPluginSpecs().add(cmPlugin);
			
			cmPlugin = new CmPluginSpec(
				(CMInterface)Class.forName("com.ibm.hats.common.wel.CMPIHardCode").newInstance(),
				PLUGIN_TYPE_CM);
			cmPlugin.setAuthenticationType("authtype6");
			cmPlugin.setHostMask("site1*");
			spec.getCmPluginSpecs().add(cmPlugin);
			
			String str;
			// The XML text is kept in str so that the same text can be parsed back below.
			System.out.println("\n\n*** Credential Mapper XML ***\n"+(str=spec.toXMLString()));
			Document doc2 = ResourceLoader.convertStringToDocument(str);
			Properties props2 = new Properties();
			// The second pass reads the printed XML through create with empty properties, so the
			// two printouts can be compared to check the round trip.
			spec = create(doc2,props2);
			System.out.println("\n\n*** Credential Mapper XML: Pass #2 ***\n"+spec.toXMLString());
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}
}
