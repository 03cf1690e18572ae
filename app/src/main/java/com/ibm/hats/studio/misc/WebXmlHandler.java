package com.ibm.hats.studio.misc;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.StudioConstants;

import java.util.Random;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses and updates a web project's WEB-INF/web.xml and WEB-INF/ibm-web-bnd.xmi files.
 */
public class WebXmlHandler implements StudioConstants {
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008.";//$NON-NLS-1$
    
    public final static String CLASS_NAME = "com.ibm.hats.studio.misc.WebXmlHandler"; //$NON-NLS-1$
    
    private static final String ENV_ENTRY = "env-entry"; //$NON-NLS-1$
    private static final String ENV_ENTRY_NAME = "env-entry-name"; //$NON-NLS-1$
    private static final String ENV_ENTRY_TYPE = "env-entry-type"; //$NON-NLS-1$
    private static final String ENV_ENTRY_VALUE = "env-entry-value"; //$NON-NLS-1$

    private static final String EJB_REF = "ejb-ref"; //$NON-NLS-1$
    private static final String EJB_REF_NAME = "ejb-ref-name"; //$NON-NLS-1$
    private static final String EJB_REF_TYPE = "ejb-ref-type"; //$NON-NLS-1$
    private static final String EJB_LINK = "ejb-link"; //$NON-NLS-1$
    private static final String HOME = "home"; //$NON-NLS-1$
    private static final String REMOTE = "remote"; //$NON-NLS-1$
    private static final String ID_ATTR = "id"; //$NON-NLS-1$

    private static final String EJB_REF_BINDINGS = "ejbRefBindings"; //$NON-NLS-1$
    private static final String BINDING_EJB_REF = "bindingEjbRef"; //$NON-NLS-1$
    private static final String HREF_ATTR = "href"; //$NON-NLS-1$
    private static final String XMI_ID_ATTR = "xmi:id"; //$NON-NLS-1$
    private static final String JNDI_NAME_ATTR = "jndiName"; //$NON-NLS-1$

    private static final Random random = new Random();
    
    IFile file;
    IFile xmiFile;
    Document doc;
    Document xmiDoc;
    String ejb_env_var;


    /**
     * Constructor 
     * 
     *  @param project - The Web Project
     */
    public WebXmlHandler(IProject project) throws Exception  {
        if ((project==null) || (!project.exists())){
            throw new NullPointerException(project.getName());
        }
        
        // web.xml file
        file = project.getFile("/Web Content/WEB-INF/web.xml"); //$NON-NLS-1$
        if ((file==null) || (!file.exists())){
            throw new NullPointerException(file.getName());
        }

        // ibm-web-bnd.xmi file
        xmiFile = project.getFile("/Web Content/WEB-INF/ibm-web-bnd.xmi"); //$NON-NLS-1$
        
        // Both descriptors are parsed once, here, and every later add or remove works on these
        // Document objects.
        doc = ResourceProvider.getDocumentFromStream(file.getContents());
        if (xmiFile != null && xmiFile.exists()) {
            xmiDoc = ResourceProvider.getDocumentFromStream(xmiFile.getContents());
        }
        
        // Stays null until addHpEnvEntry sets it; addEnvEntry reads it as the env-entry-name, so
        // call that method first.
        ejb_env_var = null;
    }

    
    /**
     * Add environment entry to the web project's web.xml 
     * For example,
         <env-entry>
             <env-entry-name>HPubEJB2_Reference</env-entry-name>
             <env-entry-value>ejb/HPubEJB</env-entry-value>
             <env-entry-type>java.lang.String</env-entry-type>
         </env-entry>
     *  
     *  @param ejbProjName the name of the EJB project 
     *  @param generateUnique whether to generate a unique env-entry-name
     *  @param j2ee13 whether this EJB target is a j2ee 1.3 target
     *  @return the env-entry-name that refers to the EJB
     */
    public String addHpEnvEntry(String ejbProjName, boolean generateUnique, boolean j2ee13) {
        // The name is set before addEnvEntry runs because that method both writes it and may
        // replace it with the name of a matching entry that already exists.
        ejb_env_var = "HPubEJB2_Reference"; //$NON-NLS-1$
        if (generateUnique) {
        	// nextInt can be negative, so a name such as "HPubEJB2_Reference-1234" is possible.
        	int randomId = random.nextInt();
        	ejb_env_var += randomId;
        }
    	String value = "ejb/" + ejbProjName; //$NON-NLS-1$
        String type = "java.lang.String"; //$NON-NLS-1$

        addEnvEntry(value, type, j2ee13);
        
        // This can differ from the name built above when doesEnvEntryExist adopted an existing
        // entry's name.
        return ejb_env_var;
    }
    
    
    /**
     *  Add environment entry to WebApp_ID/WEB-INF/web.xml 
     *  
     *  @param value: "ejb/" + HostPublisher EJB target name 
     *  @param type: java.lang.String 
     *  @param j2ee13 whether this EJB target is a j2ee 1.3 target
     */
    public void addEnvEntry(String value, String type, boolean j2ee13) {
        NodeList nl = doc.getElementsByTagName("web-app"); //$NON-NLS-1$
        Element e = (Element) nl.item(0);
        
        if (doesEnvEntryExist(e, value)) {
            return;
        }

        Element envEntry = doc.createElement(ENV_ENTRY);
        Element nameE = doc.createElement(ENV_ENTRY_NAME);
        Node textNode = doc.createTextNode(ejb_env_var);
        nameE.appendChild(textNode);
        envEntry.appendChild(nameE);
        // The two branches write the same elements in a different order: value before type for a
        // j2ee 1.3 descriptor, type before value otherwise.
        if (j2ee13) {
	        Element valueE = doc.createElement(ENV_ENTRY_VALUE);
	        textNode = doc.createTextNode(value);
	        valueE.appendChild(textNode);
	        envEntry.appendChild(valueE);
	        Element typeE = doc.createElement(ENV_ENTRY_TYPE);
	        textNode = doc.createTextNode(type);
	        typeE.appendChild(textNode);
	        envEntry.appendChild(typeE);
        } else {
        	Element typeE = doc.createElement(ENV_ENTRY_TYPE);
        	textNode = doc.createTextNode(type);
        	typeE.appendChild(textNode);
        	envEntry.appendChild(typeE);
        	Element valueE = doc.createElement(ENV_ENTRY_VALUE);
        	textNode = doc.createTextNode(value);
        	valueE.appendChild(textNode);
        	envEntry.appendChild(valueE);
        }
        
        // insert the new env-entry before the first env-entry
        // and if not found, insert before the first ejb-ref
        // and if not found, then append to the end
        Element insertBeforeThisElement = getInsertedPosForNewEnvEntry(e);
        if (insertBeforeThisElement == null){
            e.appendChild(envEntry);
        } 
        else {
            // insertBefore needs the found element to be a direct child of web-app.
            e.insertBefore(envEntry, insertBeforeThisElement);
        }
    }

    
    /**
     * If exists, return the first env-entry tag element
     * Else  If exists, return the first ejb-ref tag element
     * Else return null
     * 
     * @param webAppElement the web-app element to search
     * @return the element to insert the new env-entry before, or null
     */
    protected Element getInsertedPosForNewEnvEntry(Element webAppElement){
        // getElementsByTagName searches all descendants in document order, not only direct
        // children.
        NodeList eeList = webAppElement.getElementsByTagName(WebXmlHandler.ENV_ENTRY);
        if (eeList.getLength() > 0 ){
            return (Element)(eeList.item(0));
        }
                
        NodeList erList = webAppElement.getElementsByTagName(WebXmlHandler.EJB_REF);
        
        if (erList.getLength() > 0 ){
            return (Element)(erList.item(0));
        }
        
        return null;
    }

    /**
     * Add an EJB reference to the client web project's web.xml which refers to the server side 
     * HostPublisher EJB project
     *  For example,
     *    <ejb-ref id="EjbRef_1234567890">
		     <ejb-ref-name>ejb/HPubEJB</ejb-ref-name>
		     <ejb-ref-type>Session</ejb-ref-type>
		     <home>com.ibm.HostPublisher.EJB.HPubEJB2Home</home>
		     <remote>com.ibm.HostPublisher.EJB.HPubEJB2</remote>
		     <ejb-link>HPubEJB.jar#HPubEJB</ejb-link>
	     </ejb-ref>
     *   
     *   If it was added, also add the following entry to the client side ibm-web-bnd.xmi file
         <ejbRefBindings xmi:id="EjbRefBinding_1234567890" jndiName="com/ibm/HostPublisher/EJB/HPubEJB">
            <bindingEjbRef href="WEB-INF/web.xml#EjbRef_1234567890"/>
         </ejbRefBindings>
     * 
     * 
     *  @param ejbProjName The name of the EJB project 
     */
	public void addHpEjbRef(String ejbProjName) {
		// The same random number goes into the ejb-ref id and the binding's xmi:id, so the href
		// resolves. For example, 42 gives EjbRef_42, EjbRefBinding_42 and
		// WEB-INF/web.xml#EjbRef_42.
		int randomId = random.nextInt();
        String id = "EjbRef_"+randomId; //$NON-NLS-1$
        String name = "ejb/" + ejbProjName; //$NON-NLS-1$
    	String type = "Session"; //$NON-NLS-1$
    	String home = "com.ibm.HostPublisher.EJB.HPubEJB2Home"; //$NON-NLS-1$
    	String remote = "com.ibm.HostPublisher.EJB.HPubEJB2"; //$NON-NLS-1$
        String link = ejbProjName+".jar#"+ejbProjName; //$NON-NLS-1$

        String xmiId = "EjbRefBinding_"+randomId; //$NON-NLS-1$
        String jndiName = "com/ibm/HostPublisher/EJB/"+ejbProjName; //$NON-NLS-1$
        String href = "WEB-INF/web.xml#"+id; //$NON-NLS-1$
        
        boolean newEJBRefAdded = addEjbRef(id, name, type, home, remote, link);
        // No binding is written for a reference that already existed, so its existing binding is
        // left untouched.
        if (newEJBRefAdded){
        	addEjbRefBinding(xmiId, jndiName, href);
        }
	}

    /**
     * Add an ejb-ref sub element to the web.xml file
     * @return Whether a new ejb-ref was added -- false denotes that it was already there 
     */
	public boolean addEjbRef(String id, String name, String type, String home, String remote, String link){
        NodeList nl = doc.getElementsByTagName("web-app"); //$NON-NLS-1$
        Element e = (Element) nl.item(0);
        
        // A duplicate is detected by ejb-ref-name alone; the id and the other fields are not
        // compared.
        if (isEjbRefExisted(e, name)) {
            return false;
        }

        Element ejbRef = doc.createElement(EJB_REF);
        ejbRef.setAttribute(ID_ATTR, id);
        Element nameE = doc.createElement(EJB_REF_NAME);
        Node textNode = doc.createTextNode(name);
        nameE.appendChild(textNode);
        ejbRef.appendChild(nameE);
        
        Element typeE = doc.createElement(EJB_REF_TYPE);
        textNode = doc.createTextNode(type);
        typeE.appendChild(textNode);
        ejbRef.appendChild(typeE);
        
        Element homeE = doc.createElement(HOME);
        textNode = doc.createTextNode(home);
        homeE.appendChild(textNode);
        ejbRef.appendChild(homeE);
        
        Element remoteE = doc.createElement(REMOTE);
        textNode = doc.createTextNode(remote);
        remoteE.appendChild(textNode);
        ejbRef.appendChild(remoteE);
        
        Element ejbLinkE = doc.createElement(EJB_LINK);
        textNode = doc.createTextNode(link);
        ejbLinkE.appendChild(textNode);
        ejbRef.appendChild(ejbLinkE);
        
        // Unlike env-entry, a new ejb-ref is always appended at the end of web-app.
        e.appendChild(ejbRef);
        return true;
	}
	
    /**
     *   Add an ejbRefBindings element to the client side ibm-web-bnd.xmi file
     *   For example,
         <ejbRefBindings xmi:id="EjbRefBinding_1234567890" jndiName="com/ibm/HostPublisher/EJB/HPubEJB">
            <bindingEjbRef href="WEB-INF/web.xml#EjbRef_1234567890"/>
         </ejbRefBindings>
		
     */
	private void addEjbRefBinding(String xmiId, String jndiName, String href){
		// The tag name is matched literally, prefix included, and the binding goes under the first
		// match.
		NodeList nl = xmiDoc.getElementsByTagName("webappbnd:WebAppBinding"); //$NON-NLS-1$
		Element e = (Element) nl.item(0);		
		Element bindingsE = xmiDoc.createElement(EJB_REF_BINDINGS);
		bindingsE.setAttribute(XMI_ID_ATTR,xmiId);
		bindingsE.setAttribute(JNDI_NAME_ATTR,jndiName);

		Element bindingE = xmiDoc.createElement(BINDING_EJB_REF);
		bindingE.setAttribute(HREF_ATTR,href);
		bindingsE.appendChild(bindingE);		
		e.appendChild(bindingsE);
	}

	/**
	 * check whether the given ejbRefName already exists in the web.xml file
	 * @param webAppE the webApp element
	 * @return a boolean value to indicate whether ejbRefName already exists
	 */
    private static boolean isEjbRefExisted(Element webAppE, String ejbRefName) {
        NodeList nl = webAppE.getElementsByTagName(EJB_REF);
        int len = nl.getLength();
        if (len == 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            Element e = (Element) nl.item(i);
            
            // This expects every ejb-ref to have an ejb-ref-name with a text child.
            if((e.getElementsByTagName(EJB_REF_NAME))
                .item(0).getFirstChild().getNodeValue()
                 .equals(ejbRefName))
                return true;
        }
        return false;
    }

    /**
     * check whether the EJB environment entry already exists in the web.xml file;
     * if an entry with another name has the given value, its name is taken over
     * @param webAppE - the webApp element
     * @param value - the value of EJB environment entry
     * @return a boolean value to indicate whether EJB environment entry already exists
     */
    private boolean doesEnvEntryExist(Element webAppE, String value) {
        NodeList nl = webAppE.getElementsByTagName(WebXmlHandler.ENV_ENTRY);
        int len = nl.getLength();
        if (len == 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            Element e = (Element) nl.item(i);
            
            // Each env-entry is expected to have a name and a value, each with a text child.
            if((e.getElementsByTagName(WebXmlHandler.ENV_ENTRY_NAME))
                .item(0).getFirstChild().getNodeValue()
                 .equals(ejb_env_var)) {
                // An entry with the same name but a different value is not a match, and the loop
                // goes on.
                if((e.getElementsByTagName(WebXmlHandler.ENV_ENTRY_VALUE))
                        .item(0).getFirstChild().getNodeValue()
                         .equals(value)) {
                    return true;
                 }
            }
            else{
                if((e.getElementsByTagName(WebXmlHandler.ENV_ENTRY_VALUE))
                        .item(0).getFirstChild().getNodeValue()
                         .equals(value)) {                    
                    // Here another entry already holds this value, so its name is taken over and
                    // no second entry is added for the same EJB.
                    ejb_env_var = (e.getElementsByTagName(WebXmlHandler.ENV_ENTRY_NAME))
                    .item(0).getFirstChild().getNodeValue(); 
                   return true;
                 }                
            }
        }
        return false;
    }    

    public boolean save(IProgressMonitor monitor) {
        try {
            // Each file advances the monitor by one unit, so the caller should allot two. If
            // writing web.xml throws, the xmi file is not written and false is returned.
            file.setContents(ResourceProvider.getStreamFromDocument(doc), true,                         true, 
                    new SubProgressMonitor(monitor, 1));
            if (xmiDoc != null) {
                xmiFile.setContents(ResourceProvider.getStreamFromDocument(xmiDoc), true,                         true, 
                        new SubProgressMonitor(monitor, 1));
            }
        } 
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Remove the login-config element enclosed by the "web-app" element.
     */
    public void removeLoginConfig() {
        Node webAppNode = doc.getElementsByTagName("web-app").item(0); //$NON-NLS-1$
        // This takes the first login-config anywhere in the document; removeChild needs it to be a
        // direct child of web-app.
        Node loginConfigNode = doc.getElementsByTagName("login-config").item(0); //$NON-NLS-1$
        if (loginConfigNode != null) {
            webAppNode.removeChild(loginConfigNode);
        }
    }
}
