/*
 * Serializes a WSDL operation's Documentation model into a DOM element tree and attaches it to the
 * operation. invokeWSDLGenerator creates an instance and goes through handleOperation to
 * serializeExtraInfo, which builds a fresh DOM document and a root element, then calls
 * serializeEObject on the documentation's appinfo. serializeEObject walks the object's EClass
 * recursively: it writes attributes as XML attributes and nests containment references as child
 * elements. A single non-containment reference becomes an XML attribute, and a multi-valued one
 * becomes a child element carrying a ref attribute. The shared WSDLFilter singleton decides which
 * attributes, references and packages are skipped.
 */
package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDCompositor;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDGenerator;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDNamingService;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility class that serializes model EObjects into DOM elements used as WSDL operation
 * documentation.
 * 
 */
public class WSDLGenerator implements IWSDLModelListener {

	public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Registered under the MXSDGenerator class and the WBIMessageModel group; most methods use it
	 * for entry, exit and error tracing.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDGenerator.class, "WBIMessageModel");

	private Definition definition;

	// Object allowing filtering of References, Attributes and Packages
	private WSDLFilter filter = WSDLFilter.getInstance();

	// Utility class for Naming issues
	private MXSDNamingService namingService = MXSDNamingService.getInstance();
	
	// The composition Engine
	private MXSDCompositor compositor = MXSDCompositor.getInstance();

	private MRMsgCollection msgCollection;

	private Set objectsUsedInGeneration = new HashSet();

	// Objects for which AppInfo was generated so far.
	private Map appInfoObjectsGenerated = new HashMap();

	/**
	 * When true, serializeEObject asks the filter before writing each attribute. Reference and
	 * package filtering runs whatever this flag holds.
	 */
	private boolean filterAttributes = true;

	/**
	 * When true, each serialized element is passed through MXSDCompositor.compose before being
	 * appended, and a null result means nothing is appended. Both constructors leave this true.
	 */
	private boolean compositorEnabled = true;

	/**
	 * private constructor
	 */
	private WSDLGenerator(Definition def) {
		definition = def;
		filterAttributes = true;

		compositorEnabled = true;
	}

	/**
	 * Unlike the private constructor, this leaves definition null and keeps compositorEnabled at
	 * its initial true.
	 */
	public WSDLGenerator(boolean filterAttributes) {
		this.filterAttributes = filterAttributes;
		tc.entry("WSDLGenerator", new Object[] { new Boolean(filterAttributes) });
		tc.exit("WSDLGenerator");
	}

	/**
	 * Creates an Element for a given EObject
	 * 
	 * @param objEvent the EObject whose default name forms the tag name
	 * @param parentElement element whose owner document creates the new element
	 * @param extraTagPart optional suffix appended to the tag name after an underscore
	 */
	public Element createElementForEObject(EObject objEvent, Element parentElement,
		String extraTagPart) {

		// The tag is built before name mapping. If the default name were Screen and extraTagPart
		// were actions, the unmapped tag would be Screen_actions. A null or empty extraTagPart
		// leaves the default name alone.
		String tag = namingService.getDefaultName(objEvent);
		if (extraTagPart != null && extraTagPart.length() != 0)
			tag = tag + "_" + extraTagPart;
		tag = namingService.getMappedNameForward(tag);

		Element root = null;
		// createElement can reject a tag that is not a legal XML name; the exception is traced and
		// null is returned instead of being rethrown.
		try {
			root = parentElement.getOwnerDocument().createElement(tag);
		} catch (Exception e) {
			tc.error("createElementForEObject, Unable to create an Element from the EObject: ",
				new Object[] { objEvent.toString() });
		}
		return root;
	}

	/**
	 * Serializes a Reference to an XML-Attribute (non-Composited Reference)
	 */

	public void serializeReference(EReference reference, EObject referenced, Element parentElement) {
		tc.entry("serializedReference", new Object[] { reference, referenced, parentElement });

		// Any null argument ends the call after tracing, so parentElement is left unchanged.
		if ((reference == null) || (referenced == null) || (parentElement == null)) {
			tc.error("serializeReference(..), NULL object will not be serialized", new Object[] {
				reference, referenced, parentElement });
			tc.exit("serializedReference");
			return;
		}

		String attribute = namingService.getDefaultName(reference);

		// UUID referencing for MacroScreens, URI fragment otherwise
		String value = null;
		// MacroScreens are identified by UUID; any other object by the fragment of its EMF URI.
		// For example, a URI of res.xml#//@a.0 yields //@a.0. If there is no '#', indexOf returns
		// -1 and substring(0) keeps the whole URI.
		if (referenced instanceof MacroScreen) {
			value = ((MacroScreen) referenced).getUuid();
		} else {
			value = EcoreUtil.getURI(referenced).toString();
			// keep only the part after the '#'
			value = value.substring(value.indexOf("#") + 1);
		}

		parentElement.setAttribute(attribute, value);
		tc.exit("serializedReference");
	}

	/**
	 * Recursion is not handled here; always returns null.
	 * 
	 * @param recursionAnalysis
	 * @return Object
	 */
	@Override
	public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
		// No recursion handling is done here; callers receive null.
		tc.entry("handleRecursion", new Object[] { recursionAnalysis });

		tc.exit("handleRecursion", null);
		return null;
	}

	/**
	 * Invokes the WSDL Generator including the filter for generating the wsdl
	 * 
	 * @param def the WSDL definition
	 * @param op the operation that receives the documentation element
	 * @param eobject the documentation to serialize
	 */
	public static void invokeWSDLGenerator(Definition def, Operation op, Documentation eobject) {
		tc.entry("invokeWSDLGenerator", new Object[] { def, op, eobject });

		// Create an instance for referencing the generate instance methods
		WSDLGenerator gen = new WSDLGenerator(def);

		// The result of handleOperation is ignored; it always returns null.
		gen.handleOperation(op, eobject);

		tc.exit("invokeWSDLGenerator");
	}

	public Object handleOperation(Operation op, Documentation eobject) {

		serializeExtraInfo(op, eobject);

		return null;
	}

	/**
	 * Serializes the documentation's appinfo and sets it as the documentation element of the
	 * operation
	 * 
	 * @param op
	 * @param eObject
	 */
	public void serializeExtraInfo(Operation op, Documentation eObject) {
		tc.entry("serializeExtraInfo", new Object[] { op, eObject });

		if (eObject == null || op == null) {
			tc.error("serializeExtraInfo(..), NULL object will not be serialized", new Object[] { op,
				eObject });
			tc.exit("serializeExtraInfo");
			return;
		}

		try {

			Document doc = null;
			try {
				// The Xerces factory is created directly. If configuration fails, doc stays null,
				// and the NullPointerException on the next statement is caught by the outer
				// RuntimeException handler, which leaves the operation without a documentation
				// element.
				DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
				DocumentBuilder builder = factory.newDocumentBuilder();
				doc = builder.newDocument();

			} catch (ParserConfigurationException exception) {
			}

			// The root is named from the Documentation object itself, while its appinfo is
			// serialized as a child of this root.
			Element eoElement = doc.createElement(namingService.getMappedNameForward(eObject));

			serializeEObject(eObject.getAppinfo(), eoElement, null);

			// This is reached only after the whole appinfo tree has been built, so a runtime
			// failure part-way leaves the operation untouched.
			op.setDocumentationElement(eoElement);
		} catch (RuntimeException e) {
			tc.error("serializeExtraInfo(..), NULL object will not be serialized", new Object[] { op,
				eObject });
			tc.exit("serializeExtraInfo");
		}

		tc.exit("serializeExtraInfo");

	}

	/**
	 * Serialize an EObject with owned/referenced EObjects
	 */
	public void serializeEObject(EObject object, Element parent, String nameofeobject) {
		tc.entry("serializeEObject", new Object[] { object, parent, nameofeobject });

		if ((object == null) || (parent == null)) {
			tc.error("serializeEObject(..), NULL object will not be serialized", new Object[] {
				object, parent });
			tc.exit("serializeEObject");
			return;
		}

		EClass ec = object.eClass();

		if (ec instanceof EClass) {

			// Taken before any element is created: this unmapped default name is the source key
			// used for the attribute and reference filter lookups below.
			String originalParentName = namingService.getDefaultName(object);

			Element newElement = createElementForEObject(object, parent, nameofeobject);

			// getEAllAttributes includes inherited attributes, so superclass features are
			// serialized too.
			EList attributes = ec.getEAllAttributes();

			for (Iterator i = attributes.iterator(); i.hasNext(); ) {
				EAttribute attribute = (EAttribute) i.next();

				if (filterAttributes) {
					// The filter is keyed by unmapped names. An entry of * for a source would drop
					// all of its attributes.
					if (filter.filterAttribute(originalParentName, namingService.getDefaultName(attribute))) {
						continue;
					}
				}

				serializeAttribute(attribute, object, newElement);
			}

			EList references = ec.getEAllReferences();

			for (Iterator i = references.iterator(); i.hasNext(); ) {
				EReference reference = (EReference) i.next();
				String refName = namingService.getDefaultName(reference);

				// References declared by classes in a filtered package (the Ecore namespace) are
				// skipped, as are volatile references, before their values are read.
				if (filter.filterPackage(((EClass) reference.eContainer()).getEPackage()
					.getNsURI())
					|| reference.isVolatile()) {
					continue;
				}

				Object value = object.eGet(reference);

				// There are four branches: multi-valued or single, containment or not. Containment
				// nests full elements, while non-containment writes only identifiers.
				if (reference.isContainment()) {
					if (reference.isMany()) {
						if (value != null && value instanceof Collection) {
							for (Iterator o = ((Collection) value).iterator(); o.hasNext(); ) {

								Object element = o.next();

								if (element instanceof EObject) {
									EObject eValue = (EObject) element;

									// The filter is checked for each element. With the default
									// filter, a MacroScreen child of a MacroScreen is skipped.
									if (WSDLFilter.getInstance().filterReference(
										originalParentName,
										namingService.getDefaultName(eValue))) {
										continue;
									}

									serializeEObject(eValue, newElement, refName);
								}
							}
						}
					} else if (value instanceof EObject) {
						// The reference name is passed as the tag suffix, so the child is tagged
						// with its own default name plus an underscore and the reference name.
						serializeEObject((EObject) value, newElement, refName);
					}
				} else {
					if (reference.isMany()) {
						if (value != null && value instanceof Collection) {
							for (Iterator o = ((Collection) value).iterator(); o.hasNext(); ) {
								Object element = o.next();

								if (element instanceof EObject) {
									EObject eValue = (EObject) element;

									if (WSDLFilter.getInstance().filterReference(
										namingService.getDefaultName(object),
										namingService.getDefaultName(eValue))) {
										continue;
									}

									// Each referenced object becomes its own child element with a
									// ref attribute, because a single XML attribute could hold
									// only one value.
									serializeCompositeReference(reference, eValue, newElement);
								}
							}
						}
					} else if (value instanceof EObject) {
						EObject eValue = (EObject) value;

						if (WSDLFilter.getInstance().filterReference(
							originalParentName,
							namingService.getDefaultName(eValue))) {
							continue;
						}

						// A single non-containment reference needs only one value, so it is
						// written as an attribute named after the reference.
						serializeReference(reference, eValue, newElement);
					}
				}
			}

			if (compositorEnabled) {
				// The parent receives the composed element, not newElement, so later changes to
				// newElement do not reach the output.
				Element composedElement = MXSDCompositor.getInstance().compose(newElement);
				if (composedElement != null)
					parent.appendChild(composedElement);
			} else {
				parent.appendChild(newElement);
			}

		}
		tc.exit("serializeEObject");

	}

	/**
	 * Serialization of a Composite-Reference. The referenced EObject is serialized as an
	 * XML-Element carrying a ref attribute instead of an XML-Attribute
	 */
	public void serializeCompositeReference(EReference reference, EObject object, Element parent) {
		tc.entry("serializeCompositeReference", new Object[] { reference, object, parent });

		if ((reference == null) || (object == null) || (parent == null)) {
			tc.error("serializeCompositeReference(..), NULL object will not be serialized",
				new Object[] { reference, object, parent });
			tc.exit("serializeCompositeReference");
			return;
		}

		String referenceName = namingService.getDefaultName(reference);
		// The value is computed for every object, but for MacroScreens it is replaced by the UUID
		// below.
		String value = EcoreUtil.getURI(object).toString();

		// keep only the part after the '#'
		value = value.substring(value.indexOf("#") + 1);

		// This will generate an element name of the form Originalname_referencename
		Element newElement = createElementForEObject(
			object,
			parent,
			referenceName);
		if (object instanceof MacroScreen) {
			MacroScreen scrn = (MacroScreen) object;
			newElement.setAttribute("ref", scrn.getUuid());
		} else {
			newElement.setAttribute("ref", value);
		}
		parent.appendChild(newElement);

		tc.exit("serializeCompositeReference");
	}

	/**
	 * Serialisation of a simple attribute
	 */
	public void serializeAttribute(EAttribute attribute, EObject eobject, Element parent) {

		tc.entry("serializeAttribute", new Object[] { attribute, eobject, parent });

		if ((eobject == null) || (attribute == null) || (parent == null)) {
			tc.error("serializeAttribute(..), NULL object will not be serialized", new Object[] {
				eobject, attribute, parent });
			tc.exit("serializeAttribute");
			return;
		}

		String attributeNameOriginal = namingService.getDefaultName(attribute);
		String attributeName = namingService.getMappedNameForward(attributeNameOriginal);
		// Multi-valued attributes are traced as errors and left out of the element.
		if (attribute.isMany()) {
			tc.error("serializeAttribute(..), Cannot handle multi valued attributes",
				new Object[] { attribute });
			tc.exit("serializeAttribute");
			return;
		}

		// Only attributes that are explicitly set are written, so unset defaults are omitted. The
		// value is written as its toString() form.
		if (eobject.eIsSet(attribute)) {
			Object value = eobject.eGet(attribute);
			parent.setAttribute(attributeName, value.toString());
		}

		tc.exit("serializeAttribute");
	}
}
