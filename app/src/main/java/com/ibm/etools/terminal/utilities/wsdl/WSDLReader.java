package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDCompositor;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDNamingService;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDPackageRegistry;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDReader;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.util.EMFUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Operation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Revives terminal model objects from the documentation held in a WSDL operation.
 */
public class WSDLReader implements IWSDLModelListener {

	
	/**
	 * Legal notice string; it has no effect on behaviour.
	 */
	public static final String copyright ="Licensed Materials - Property of Example Corp "+
		"5724-E115724-E26AIMCSFM00 "+
		"5724T07 "+
		"(C) Copyright Example Corp. 2002, 2008" +
		" All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	// Debugging.
	private final static MsgModelTraceComponent tc  =
			MsgModelTraceComponentFactory.register(MXSDReader.class, "WBIMessageModel");
	
	private WSDLFilter filter = WSDLFilter.getInstance();
	
	private MXSDNamingService namingService = MXSDNamingService.getInstance();
	
	private MXSDCompositor compositor = MXSDCompositor.getInstance();
	
	// Current model being worked on.
	private MRMsgCollection fMSGCollection;
	private MXSDAppInfoHelper mxsdAppInfoHelper;
		
	// Disables the de-compositing (used when the calling code has already done it.)
	private boolean compositorEnabled = true;
	
	// List of delayed references (these need to be set after the model is set up)
	private List fDelayedReferences;
	
	private Definition definition;
	
	// List of delayed references (these need to be inverted
	// after the model is set up)
	private List delayedReferences;

	
	/**
	 * Create a new reader for the specified WSDL definition.
	 * @param inDefinition - the WSDL definition.
	 */
	private WSDLReader(Definition inDefinition) {
		
		definition = inDefinition;
		compositorEnabled = true;
		delayedReferences = new ArrayList();
	}	
	
	/**
	 * Create a new reader for the specified WSDL definition.
	 * @param inDefinition - the WSDL definition.
	 * @param enableCompositor - should this reader should de-compose names according to their EReferenceName
	 */
	private WSDLReader(Definition inDefinition, boolean enableCompositor) {
		definition = inDefinition;
		compositorEnabled = enableCompositor;
		delayedReferences = new ArrayList();
	}	
	
	/**
	 * Core function that reads the description held within an appInfoElement into an EObject.
	 * @param xsdComponent The components whose annotations and app info we should read.
	 * @param eObject the object (this sets the ECLass).
	 */
	public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdComponent){
		tc.entry("reviveExtraInfo",new Object[]{eObject,xsdComponent});
		if (eObject == null || xsdComponent == null){
			tc.error("reviveExtraInfo(..), NULL object cannot be revived.", 
				new Object[]{eObject,xsdComponent});
			tc.exit("reviveExtraInfo");
			return;		
		}
		// Any runtime failure in reading the app info is logged, and the object keeps whatever was
		// revived before the failure.
		try{
			XSDAnnotation annotation = mxsdAppInfoHelper.getAnnotation(xsdComponent,false);
			if(annotation == null){
				tc.exit("reviveExtraInfo");
				return;		
			}
			Element appInfo = mxsdAppInfoHelper.getAppInfo(annotation);
			if (appInfo != null){
				// The tag name is first mapped forward to match the naming used in the stored app
				// info. The compositor is then undone for that top object before its children are
				// revived.
				if (compositorEnabled){
					// COMPOSITE THE APP INFO
					String tagName = namingService.getDefaultName(eObject);
					tagName = MXSDNamingService.getInstance().getMappedNameForward(tagName);
					appInfo = compositor.handleTopMRObjectCASEBWD(appInfo,tagName);					
				}
			    NodeList list = appInfo.getChildNodes();
				for (int i = 0;i<list.getLength();i++){
					Node node = list.item(i);
					if (node instanceof Element){
						// Revive a child.
						reviveEObject(eObject,(Element)node);
					}
				}
			}
		}catch (RuntimeException e){
			tc.error("reviveExtraInfo(..), Unable to read object.",new Object[]{eObject,e});
		}			
		tc.exit("reviveExtraInfo");
	}
	
	/**
	 * Core function that updates an EObject with information held in an elemet.
	 * @param object - object to update (set the EClass).
	 * @param element - the element containing the information (e.g. name, type etc).
	 */
	public void reviveEObject(EObject object,Element element){	
		tc.entry("reviveEObject",new Object[]{object,element});
		if (object == null || element == null){
			tc.error("reviveEObject(..), NULL object cannot be revived.", 
				new Object[]{object,element});
			tc.exit("reviveEObject");
			return;		
		}
		// Decomposition runs before any attribute or child is read. Without it, composed names
		// would not match the EClass features.
		if(compositorEnabled){
			// COMPOSITE THE ELEMENT
			element = MXSDCompositor.decompose(element);
		}
		// ATTRIBUTES.
		reviveAttributes(object,element);
		// CONTAINTED REFERENCES
		// Filter class from the top view
		if(!WSDLFilter.getInstance().filterReference(namingService.getDefaultName(object),namingService.getMappedNameBackward(element.getNodeName()))){
			reviveContainedReferences(object,element);
		}
		tc.exit("reviveEObject");
	}
	
	/**
	 * Revive the attributes for an EObject against an element.
	 * @param eObject - object to update, sets EClass.
	 * @param element contains the attribute values to revive.
	 */
	public void reviveAttributes(EObject eObject, Element element){
		tc.entry("reviveAttributes",new Object[]{eObject,element});
		NamedNodeMap attrs = element.getAttributes();
		for(int j = 0;j<attrs.getLength();j++){
			Node attr_node = attrs.item(j);
			if (attr_node instanceof Attr){
				Attr attribute = (Attr) attr_node;
				// MUST MAP BACKWARD
				String attrNameOriginal= attribute.getName();				
				String attrName = namingService.getMappedNameBackward(attrNameOriginal);				
				String attrStringValue = attribute.getValue();
				// An attribute with no matching feature is ignored. An EAttribute is converted
				// from its string form, and an EReference is handed to updateReference.
				EStructuralFeature feature = eObject.eClass().getEStructuralFeature(attrName);
				if (feature instanceof EAttribute){
					updateAttribute(eObject,(EAttribute)feature,attrStringValue);
				}else if (feature instanceof EReference){
					updateReference(eObject,(EReference)feature,attrStringValue);
				}				
			}
		}
		tc.exit("reviveAttributes");
	}
	
	/**
	 * Revives the contained referenced objects for an EObject, against an element.
	 * @param eObject - object to update, sets EClass.
	 * @param element contains the attribute values to revive.
	 */
	public void reviveContainedReferences(EObject eObject, Element element){		
		tc.entry("reviveContainedReferences",new Object[]{eObject,element});
		NodeList list = element.getChildNodes();
		for (int i = 0; i < list.getLength();i++){
				Node node = list.item(i);
				if (node instanceof Element){
					Element child = (Element) node;
					// MUST MAP BACKWARD
					String fullName = child.getNodeName();
					fullName = namingService.getMappedNameBackward(fullName);
					String typeName = null;
					String refName = null;
					// Split the name into type and reference parts at the first underscore.
					if ( fullName.indexOf("_")  > 0 ){
						typeName = fullName.substring(0,fullName.indexOf("_"));
						refName = fullName.substring(fullName.indexOf("_") + 1);
					}
					else{
						typeName = fullName;
						refName = fullName;
					}
					if(!WSDLFilter.getInstance().filterReference(namingService.getDefaultName(eObject),refName)){
						// Find out if it is a non-composite feature.
						EStructuralFeature nonCompositefeature = eObject.eClass().getEStructuralFeature(refName);
						// A non-containment, many-valued reference is not built from the child
						// element. Its "ref" attribute is read instead and passed on as a
						// reference value. Every other feature, including a missing one, falls
						// through to building a new object.
						if (nonCompositefeature instanceof EReference && 
								!((EReference)nonCompositefeature).isContainment() && 
									((EReference)nonCompositefeature).isMany()){
							EReference ref   = (EReference)nonCompositefeature;
							String refValue = child.getAttribute("ref");
							if(refValue != null){
								// We use a uuid to looks up the reference in the model.
								updateReference(eObject,ref,refValue);
							}else{
								tc.error("updateReference(..), Cannot revive the reference: "+(refName));
							}
						} else {
							// The new object is resolved in order: the core message model package
							// first, then each registered reader extension, then each registered
							// resource package. The first lookup that gives a non-null object
							// wins. The extensions are only asked when the core package gives
							// no object.
							Object newObject = null;									
							// The cast assumes that any classifier found under this type name is
							// an EClass. A data type with the same name would throw
							// ClassCastException here.
							EClass eClass = (EClass) EMFUtilBase.getMSGCoreModelPackage().getEClassifier(typeName);
							
							if (eClass != null){
								newObject = EMFUtilBase.getMSGCoreModelFactory().create(eClass);
							}
							// Try to revive a newObject.
							List exts = getReviveModelObjectsExtension();
							Iterator it = exts.iterator();
							while (newObject == null && it.hasNext()){
								IMXSDReaderExtension ext = (IMXSDReaderExtension) it.next();
								// An extension returns null when it does not recognise the type
								// name. Later extensions are then asked in registration order.
								newObject = ext.reviveContainedReference(typeName);
								if (newObject != null) break;
							}
							if (newObject == null ){
								List mxsdResourcePackageUris = MXSDPackageRegistry.getInstance().getMXSDResourcePackageUris();
								Iterator iter = mxsdResourcePackageUris.iterator();
								while (iter.hasNext()) {
									String packageUri = (String) iter.next();
									EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(packageUri);
									if (ePackage != null) {
										eClass = (EClass) ePackage.getEClassifier(typeName);
										if(eClass != null) {
											newObject = ePackage.getEFactoryInstance().create(eClass);
											if (newObject != null) break;
										}
									}
								}
							}							
							if (newObject instanceof EObject){
								EObject newEObject = (EObject) newObject;
								EStructuralFeature feature = eObject.eClass().getEStructuralFeature(refName);
								if (feature instanceof EReference){
									EReference reference = (EReference) feature;
									// For a many-valued reference, the attributes and children are
									// revived into the new object before it is added. A
									// single-valued reference is revived first and then set, so
									// the owner never points at a half-filled object.
									if (reference.isMany()){
										Object value = eObject.eGet(reference);
										if(value == null){
											value = new ArrayList();
										}
										if (value instanceof Collection){									
											reviveAttributes(newEObject,child);
											reviveEObject(newEObject,child);
											((Collection)value).add(newEObject);
										}
									}else{
										reviveEObject(newEObject,child);										
										eObject.eSet(reference,newEObject);
									}
								}else{
									tc.error("updateReference(..), Cannot revive the reference: "+(refName));					
								}
							}else{
								tc.error("updateReference(..), Cannot revive the reference: "+(fullName));					
							}
						}
					}
				}
		}
		tc.exit("reviveContainedReferences");		
	}

	
	/**
	 * Utility that takes a deserialised string value and initialises the 
	 * EReference value of an EObject.
	 * This can be overriden for table handlers.
	 * @param object - the object to update with the value.
	 * @param reference - the reference to update.
	 * @param newValue - the new value.
	 */
	public void updateReference(EObject object, EReference reference, String newValue){
		tc.entry("updateReference",new Object[]{object,reference,newValue});
		updateReference(object,reference,newValue,true);
		tc.exit("updateReference");		
	}
	
	/**
	 * Utility that takes a deserialised string value and initialises the 
	 * EReference value of an EObject.
	 * This can be overriden for table handlers.
	 * @param object - the object to update with the value.
	 * @param reference - the reference to update.
	 * @param newValue - the new value.
	 * @param delay - boolean.
	 */
	public void updateReference(EObject object, EReference reference, String newValue,boolean delay){
		tc.entry("updateReference",new Object[]{object,reference,newValue,new Boolean(delay)});
		// Only macro actions are handled: the value is the uuid of the next screen.
		if (object instanceof MacroActions){
		MacroActions mobject = (MacroActions) object;
		MacroScreen scrn = EMFUtil.getTerminalModelFactory().createMacroScreen();
		scrn.setUuid(newValue);
		mobject.setNextScreen(scrn);
		}
		tc.exit("updateReference");		
	}
	
	
	/**
	 * Utility that takes a deserialised string value and initialised the 
	 * EAttribute value of an EObject.
	 * This can be overriden for table handlers.
	 * @param object - the object to update with the value.
	 * @param attribute - the attribute to update.
	 * @param newValue - the new value.
	 */
	public void updateAttribute(EObject object, EAttribute attribute,String newValue){
		tc.entry("updateAttribute",new Object[]{object,attribute,newValue});
		EClassifier eType = attribute.getEType();
		if (eType instanceof EDataType){
			// The value is converted with the data type's own string conversion. A null result
			// leaves the attribute at its current value rather than clearing it.
			Object valueObject = EcoreUtil.createFromString((EDataType)eType,newValue);
			if(valueObject != null){
				object.eSet(attribute,valueObject);
			}
		}
		tc.exit("updateAttribute");		
	}
	
	/**
	 * Deal with EReference recursion.
	 * @param analysis - the recursion information.
	 * @return <code>null</code> 
	 */
	@Override
	public Object handleRecursion(RecursionAnalysis analysis) {
		tc.entry("handleRecursion",new Object[]{analysis});
		// Do nothing.
		tc.exit("handleRecursion",null);
		return null;
	}
	
	/**
	 * Adds a new reference to the delay list.
	 * @param object
	 * @param reference
	 * @param newValue
	 */
	private void addReferenceToDelayedList(EObject object,EReference reference,String newValue) {
		tc.entry("addReferenceToDalayedList",new Object[]{object,reference,newValue});
		// Each delayed entry is a three-slot array in fixed order: object, reference, string
		// value. reviveDelayedReferences relies on this order when casting.
		Object referenceObjects[] = new Object[3];
		referenceObjects[0] = object;
		referenceObjects[1] = reference;
		referenceObjects[2] = newValue;
		fDelayedReferences.add(referenceObjects);
		tc.exit("addReferenceToDalayedList");		
	}
	
	/**
	 * Revives any delayed reference that are stored in our reference list.
	 */
	private void reviveDelayedReferences() {
		tc.entry("reviveDelayedReferences",new Object[]{});
		Iterator iter = fDelayedReferences.iterator();
		while (iter.hasNext()) {
			Object[] referenceObject = (Object[]) iter.next();
			// Passing false for the delay flag keeps a delayed reference from being queued again
			// while the list is being replayed.
			updateReference(
						(EObject)referenceObject[0],
						(EReference)referenceObject[1],
						(String)referenceObject[2],false);
		}
		tc.exit("reviveDelayedReferences");		
	}

	
	/**
	 * Revives the documentation of an operation of the given definition.
	 * @param definition - the WSDL definition.
	 * @param operation - the operation whose documentation is read.
	 * @return the revived documentation, or <code>null</code> if there is none.
	 */	
	public static Documentation invokeWSDLReader(Definition definition, Operation operation) {
		//Revive the Input.
		WSDLReader reader = new WSDLReader(definition);
		return (Documentation)reader.reviveOperation(operation);
	}
	
	/**
	 * Revive Model object extand point.
	 * @return the registered reader extensions.
	 */
	public static List getReviveModelObjectsExtension(){
		List result = new ArrayList();
		try{
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// Reader extensions are found by extension point id and element name. Each matching
			// element is created through its "class" attribute, so a class not implementing
			// IMXSDReaderExtension fails with ClassCastException.
			// Outside the platform, or without the plug-in that declares the point, there are no extensions.
			IExtensionPoint point = registry == null ? null : registry.getExtensionPoint("com.ibm.etools.sfm.msg.coremodel", "reviveModelObjects");
			if (point == null) return result;
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++){
				IExtension extension = extensions[i];
				IConfigurationElement[] elements = extension.getConfigurationElements();
				for (int j = 0; j < elements.length; j++){
					IConfigurationElement element = elements[j];
					if ("reviveModelObjects".equals(element.getName())){
						IMXSDReaderExtension validator = (IMXSDReaderExtension) element.createExecutableExtension("class");
						result.add(validator);
					}
				}
			} 
		}catch(CoreException e){
			Ras.writeMsg(4, e.getMessage(), e);
		}
		return result;
	}

	public EObject reviveOperation(Operation operation) {
		tc.entry("reviveOperation",new Object[]{operation});
		if (operation == null){
			tc.error("reviveOperation",new Object[]{operation});
			return null;
		}
		Documentation eObject = EMFUtil.getTerminalModelFactory().createDocumentation();
		try{
			Element documentation = operation.getDocumentationElement();
			
			// An operation without a documentation element gives null rather than an empty
			// Documentation.
			if (documentation == null)
				return null;
			if (documentation != null){
				// Revive a child.
				reviveEObject(eObject,documentation);
			}
		}catch (RuntimeException e){
			tc.error("reviveExtraInfo(..)",new Object[]{operation, e.toString()});
			tc.exit("reviveOperation");
		}			
		tc.exit("reviveOperation");
		return eObject;
	}
}
