/*
 * Walks a WSDL definition rather than a message set schema, and keeps its own list of WSDL model
 * listeners. Listeners are added through register(IWSDLModelListener) and removed through
 * deRegister, while the inherited register for MXSD listeners stores nothing. walk() runs over the
 * registered listeners and then over the operations of the first port type in the definition.
 * Every schema-level walk step of the base walker is overridden with an empty body, so those steps
 * visit nothing here.
 */
package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionException;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.PortType;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class WSDLShallowModelWalker extends MXSDModelWalker {

	public static final String copyright =
	"Licensed Materials - Property of Example Corp "
		+ "5724-E115724-E26AIMCSFM00 "
		+ "5724T07 "
		+ "(C) Copyright Example Corp. 2002, 2008"
		+ " All Rights Reserved."
		+ " US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final MsgModelTraceComponent tc =
			MsgModelTraceComponentFactory.register(MXSDShallowModelWalker.class, "WBIMessageModel");

	/**
	 * Listeners in registration order; add does not check for duplicates, and remove drops only
	 * the first equal entry.
	 */
	private List fListeners = new ArrayList();
	
	/**
	 * Read by walkOperations, so it must be set through the constructor before walking.
	 */
	private Definition definition;

	
	public WSDLShallowModelWalker(Definition inDefinition){
		tc.entry("WSDLShallowModelListener",new Object[]{definition});
		definition = inDefinition;
		tc.exit("WSDLShallowModelListener");
	}

	
	/**
	 * Leaves MXSD listeners out, so fListeners holds only listeners passed through the WSDL
	 * overload below.
	 */
	@Override
	public void register(IMXSDModelListener listener){
		// do nothing
	}

	/**
	 * Register a new listener.
	 * @param listener - new listener to listen to the model walker.
	 */
	public void register(IWSDLModelListener listener) {
		tc.entry("register",new Object[]{listener});
		fListeners.add(listener);
		tc.exit("register");	
	}


	/**
	 * De register a listener
	 * @param listener - to de register
	 */
	public void deRegister(IMXSDModelListener listener) {
		// Removal goes by equals on the shared list, so a listener added through
		// register(IWSDLModelListener) can be removed here.
		tc.entry("deRegister",new Object[]{listener});
		fListeners.remove(listener);
		tc.exit("deRegister");	
	}


	private MRMapperHelper getMRMapperHelper(XSDSchema schema) {
		tc.entry("getMRMapperHelper",new Object[]{schema});
		// The mapper helper comes from the message collection adapter bound to the schema.
		MRMapperHelper ret =  MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMapperHelper(); 
		tc.exit("getMRMapperHelper",ret);
		return ret;
	}
	
	@Override
	public void walk() {
		tc.entry("walk",new Object[]{});
		
		Iterator i = fListeners.iterator();
		while (i.hasNext()){
			IWSDLModelListener listener = (IWSDLModelListener) i.next();
		}

		// Runs after the listener pass, so every listener already registered is in place before
		// operations are read.
		walkOperations();
		tc.exit("walk");
	}
	
	/**
	 * Walk the operations of the first port type in the definition.
	 */	
	public void walkOperations() {

		// Starts empty, so a definition with no port types leaves nothing for the loop below.
		List operations = new ArrayList();
		Iterator p = definition.getPortTypes().values().iterator();
		PortType port;
		while (p.hasNext()) {
			port = (PortType) p.next();
			// Keeps the operations of only the first port type the map's values iterator gives,
			// because of the break after it.
			operations = port.getOperations();
			break;
		}
		
		for(int x = 0; x < operations.size(); x++){
			// Each entry is cast to the WST Operation type.
			Operation operation = (Operation)operations.get(x);
			
			Iterator i = fListeners.iterator();
			while(i.hasNext()){
				IWSDLModelListener listener = (IWSDLModelListener) i.next();
			}
		}
	}

	/**
	 * Returns a shallow copy of the given list.
	 * @param originalList
	 * @return the copy.
	 */
	private List cloneList(List originalList) {
		tc.entry("cloneList",new Object[]{originalList});
		// Shallow copy: the elements are shared, but adding to or removing from either list leaves
		// the other unchanged.
		List clone = new ArrayList();
        clone.addAll(originalList);
        tc.exit("cloneList",clone);
        return clone;
	}


	/**
	 * Passes the recursion analysis on to every listener.
	 * @param analysis
	 */
	private void notifyListenersOfRecursionException(RecursionException analysis){
		tc.entry("notifyListenersOfRecursionException",new Object[]{analysis});
		Iterator iter = fListeners.iterator();
		while (iter.hasNext()){
			IMXSDModelListener l = (IMXSDModelListener) iter.next();
			// Each listener gets the analysis held inside the exception, in registration order.
			l.handleRecursion(analysis.getRecursionAnalysis());
		}			
		tc.exit("notifyListenersOfRecursionException");
		}


	/**
	 * The attribute, group, element, type, message and wildcard steps that follow are all empty,
	 * so a walk through this class reaches no schema content.
	 */
	@Override
	public void walkAttribute(XSDAttributeDeclaration attribute) {
		
	}

	@Override
	public void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
		
	}

	@Override
	public void walkAttributeGroupContents(XSDAttributeGroupContent content) {
		
	}

	@Override
	public void walkElement(XSDElementDeclaration element) {
		
	}

	@Override
	public void walkGlobalAttributeGroups() {
		
	}

	@Override
	public void walkGlobalAttributes() {
		
	}

	@Override
	public void walkGlobalComplexTypes() {
		
	}

	@Override
	public void walkGlobalElements() {
		
	}

	@Override
	public void walkGlobalGroups() {
		
	}

	@Override
	public void walkGlobalSimpleTypes() {
		
		
	}

	@Override
	public void walkGroup(XSDModelGroupDefinition group) {
		
	}

	@Override
	public void walkMessage(MRMessage message) {
		
		
	}

	@Override
	public void walkMessages() {
		
	}

	@Override
	public void walkModelGroup(XSDModelGroup group) {
		
	}

	@Override
	public void walkParticle(XSDParticle particle) {
		
	}

	@Override
	public void walkSchemaDirectives() {
		
	}

	@Override
	public void walkType(XSDTypeDefinition type) {
		
	}

	@Override
	public void walkWildCardAttribute(XSDWildcard wildCardAttribute) {
		
	}

	@Override
	public void walkWildCardElement(XSDWildcard wildCardElement) {
		
		
	}
}
