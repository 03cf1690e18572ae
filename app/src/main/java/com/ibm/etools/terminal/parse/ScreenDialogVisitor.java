/*
 * Builds a WSDL definition and its embedded XML Schema for one screen dialog. visit takes a
 * ScreenDialog and derives the port type, binding, service and port names from the dialog's name.
 * It then loads or creates the definition and the port type, builds the dialog's union type and
 * its operation, and hands each macro screen to a ScreenVisitor that is given this object. Most
 * helpers look an element up by name, and by namespace where that applies, and build and attach a
 * new one only when none is found, so running over an existing document updates it in place. The
 * helpers share state through fields: visit and createXSDSchema must set the definition, port type
 * and schema before createXSDType, createXSDUnionType or createOperation run.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * One instance holds a single generation run; visiting another dialog overwrites the dialog, name,
 * definition and port type fields, while fieldXSDTypes and the schema carry over.
 */
public class ScreenDialogVisitor{
	public static final String	copyright				= "Licensed Materials - Property of Example Vendor "
																+ "5724-B75 AIMCSFM00 5724T07 "
																+ "(C) Copyright Example Vendor 2001, 2007 All Rights Reserved. "
																+ "US Government Users Restricted Rights - Use, duplication or disclosure "
																+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	/**
	 * Identifier passed to Ras.trace when createUnion enumerates macro screens with debug tracing
	 * on.
	 */
	private static final int	TRACE					= 772;

	/*
	 * constants
	 */
	public static final String	XSD_NAMESPACE		= "http://www.w3.org/2001/XMLSchema";
	public static final String	NS_URI_FORMAT			= "http://schemas.xmlsoap.org/wsdl/formatbinding/";
	/**
	 * Name given to the part that carries a screen's XSD type, both in getOrCreateScreenPart and
	 * in createScreenMessage.
	 */
	public static final String	SCREEN_PART				= "Screen";
	public static final String	PFKEY_PART				= "PFKey";
	public static final String	CURSOR_PART				= "Cursor";

	/*
	 * object representations of the interface, binding and implementation
	 */
	private Resource			fieldWSDLResource;
	/**
	 * Compared by identity in createXSDSchema with the WSDL and impl resources to pick the
	 * definition whose types section receives the schema.
	 */
	private Resource			fieldXSDResource;
	/**
	 * Falls back to the WSDL resource in the constructor; when both are the same object, visit
	 * makes the impl definition the same object as the interface definition.
	 */
	private Resource			fieldImplResource;

	private Definition			fieldDefinition;
	/**
	 * Either fieldDefinition itself or the definition loaded from a separate impl resource, as
	 * chosen in visit.
	 */
	private Definition			fieldImplDefinition;

	/**
	 * Set once by createXSDSchema and reused by every later call; stays null when the XSD resource
	 * matches neither definition's resource.
	 */
	private XSDSchema			fieldXSDSchema;

	/*
	 * the service portion of the WSDL document
	 */
	private String				fieldServiceName;
	private Service				fieldService;
	/*
	 * the port portion of the WSDL document
	 */
	private String				fieldPortName;
	private Port				fieldPort;

	/*
	 * the binding part of the WSDL document
	 */
	private Binding				fieldBinding;

	/*
	 * the interface portion of the WSDL document
	 */
	private String				fieldInterfaceName;
	/**
	 * Found or created in visit; getOrCreateUnionOperation and createOperation add their
	 * operations to it, so visit must set it before createUnion runs.
	 */
	private PortType			fieldPortType;

	/*
	 * type related member
	 */
	private Map					descTypes;
	/**
	 * Keyed by macro screen name or dialog name, not by XSD type name; getXSDType reads entries
	 * back by screen name, and the map is never cleared between visits.
	 */
	private Map					fieldXSDTypes;
	private Map					fieldUnionTypes;
	private boolean				fieldUsingBeanInfo;
	/**
	 * Types section found or created by createXSDSchema; at the end of visit the schema is added
	 * to its schema list, and that step is skipped while this stays null.
	 */
	private Types				types;
	/*
	 * user inputs
	 */
	private String				fieldInterfaceNamespace;
	private String				fieldBindingNamespace;
	/**
	 * Read by createXSDSchema; when still null there it gets a default derived from the base name,
	 * so setTypesNamespace must be called before visit to override it.
	 */
	private String				fieldTypesNamespace;

	private String				fieldBindingName;
	/**
	 * Copied from the dialog name in visit; createXSDSchema uses it for the default types
	 * namespace, so it must be set first.
	 */
	private String				fieldBaseName;

	private Set					fieldMethods;
	private Map					fieldTypeMappings;

	/**
	 * Dialog being visited; its screen map resolves UUIDs to TerminalScreenDesc objects in
	 * createXSDType and createUnion.
	 */
	private ScreenDialog		fieldDialog;

	/**
	 * Gives the union type its name and, lowercased, the union operation and message names.
	 */
	private String				fieldDialogName;

	/**
	 * Union type and its model group as left by the most recent createXSDUnionType call.
	 */
	private XSDComplexTypeDefinition	union	= null;
	private XSDModelGroup				unionGroup	= null;

	/**
	 * A null impl resource means the implementation shares the interface WSDL resource.
	 */
	public ScreenDialogVisitor(Resource wsdlResource, Resource implResource, Resource xsdResource) {

		fieldWSDLResource = wsdlResource;
		if (implResource != null) {
			fieldImplResource = implResource;
		} else {
			fieldImplResource = wsdlResource;
		}
		fieldXSDResource = xsdResource;

		fieldXSDTypes = new HashMap();
	}

	/**
	 * Binds the screen's prefix to its namespace URI on the WSDL definition; fieldDefinition must
	 * already be set by visit.
	 */
	public void addNamespace(TerminalScreenDesc next, boolean addImport) {
		xmlScreen screen = next.getScreen();
		fieldDefinition.addNamespace(screen.getNamespace(), screen.getNamespaceURI());
	}

	/**
	 * Binds a screen's namespace in the schema and, when asked, imports its schema from the
	 * screen's platform location.
	 */
	public void addXSDNamespace(TerminalScreenDesc next, boolean addImport) {
		xmlScreen screen = next.getScreen();
		String prefix = screen.getNamespace();
		String namespaceURI = screen.getNamespaceURI();
		fieldXSDSchema.getElement();
		Map namespaces = fieldXSDSchema.getQNamePrefixToNamespaceMap();
		// A URI already bound under any prefix ends the call here, so no second import is added
		// for it either.
		if (namespaces.containsValue(namespaceURI))
			return;
		if (addImport) {
			XSDImport xsdImport = XSDPackage.eINSTANCE.getXSDFactory().createXSDImport();
			xsdImport.setNamespace(namespaceURI);
			xsdImport.setSchemaLocation(next.getPlatformLocation());
			// Inserted at index 0 because XML Schema requires imports to come before the other
			// top-level components.
			fieldXSDSchema.getContents().add(0, xsdImport);
		}
		String existingNamespace = (String) namespaces.get(prefix);
		// If the prefix is already bound to a different URI, the URI stays unbound, although the
		// import above was still added.
		if (existingNamespace == null) {
			namespaces.put(prefix, namespaceURI);
			return;
		}
	}

	/**
	 * Same binding rules as the other overload, without adding an import.
	 */
	public void addXSDNamespace(String prefix, String namespaceURI, boolean addImport) {

		fieldXSDSchema.getElement();
		Map namespaces = fieldXSDSchema.getQNamePrefixToNamespaceMap();
		if (namespaces.containsValue(namespaceURI))
			return;

		String existingNamespace = (String) namespaces.get(prefix);
		if (existingNamespace == null) {
			namespaces.put(prefix, namespaceURI);
			return;
		}

	}

	/**
	 * Records the type for getXSDType, then puts it into the schema, replacing any type of the
	 * same namespace and name.
	 */
	public void addXSDType(String name, XSDTypeDefinition xsdType) {

		fieldXSDTypes.put(name, xsdType);

		XSDTypeDefinition existingType = fieldXSDSchema.resolveTypeDefinition(xsdType.getTargetNamespace(), xsdType.getName());
		if (existingType != null) {
			// replace the existing
			int i = fieldXSDSchema.getContents().indexOf(existingType);
			// Setting at the found index keeps the replaced type's position in the schema
			// contents; when the resolved type is not a direct member, the new one is appended
			// instead.
			if (i != -1) {
				fieldXSDSchema.getContents().set(i, xsdType);
			} else
				fieldXSDSchema.getContents().add(xsdType);

		} else {
			fieldXSDSchema.getContents().add(xsdType);
		}
	}

	/**
	 * Returns at once once a schema exists, so only the first call builds and configures it.
	 */
	public void createXSDSchema() {

		if (fieldXSDSchema != null)
			return;

		Definition typesDef = null;

		// Identity comparison: the schema goes into whichever definition owns the XSD resource.
		if (fieldXSDResource == fieldWSDLResource)
			typesDef = fieldDefinition;
		else if (fieldXSDResource == fieldImplResource)
			typesDef = fieldImplDefinition;
		// Precondition: the XSD resource must be the WSDL or the impl resource, since the
		// namespace step after this block reads the schema and fails while it is null.
		if (typesDef != null) {
			types = (Types) getOrCreateTypes(typesDef);
			XSDSchemaExtensibilityElement wsdlSchema = getOrCreateXSDSchemaExtensibilityElement(types);
			fieldXSDSchema = getOrCreateXSDSchema(wsdlSchema);
			// set the formDefaults
			fieldXSDSchema.setElementFormDefault(XSDForm.get(0));
			fieldXSDSchema.setAttributeFormDefault(XSDForm.get(0));
			fieldXSDSchema.setSchemaForSchemaQNamePrefix("xsd");
			// The default places the lowercased base name in the host part and the base name
			// followed by Service at the end; for base name Logon these become logon and
			// LogonService.
			if (fieldTypesNamespace == null) {
				// create default targetNamespace
				fieldTypesNamespace = "http://terminal." + fieldBaseName.toLowerCase() + ".com/schemas/" + fieldBaseName + "Service"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			fieldXSDSchema.setTargetNamespace(fieldTypesNamespace);

			// Binds the xsd prefix to the XML Schema namespace and xsd1 to the target namespace;
			// each binding is skipped when its URI is already bound.
			addXSDNamespace(fieldXSDSchema.getSchemaForSchemaQNamePrefix(), XSD_NAMESPACE, false);
			addXSDNamespace("xsd1", fieldXSDSchema.getTargetNamespace(), false);
			// Pushes the configured model into the schema's DOM element.
			fieldXSDSchema.updateElement();
		}

		// Mirrors the xsd1 binding on the WSDL definition.
		fieldDefinition.addNamespace("xsd1", fieldXSDSchema.getTargetNamespace());

	}

	/**
	 * Returns the definition's types section, creating and attaching an empty one when it has
	 * none.
	 */
	private javax.wsdl.Types getOrCreateTypes(Definition fieldDefinition) {
		javax.wsdl.Types types = null;
		types = fieldDefinition.getTypes();
		if (types == null) {
			types = WSDLPackage.eINSTANCE.getWSDLFactory().createTypes();
			fieldDefinition.setTypes(types);

		}
		return types;
	}

	/**
	 * Reuses the first schema extensibility element in the types section and ignores any later
	 * ones; appends a new element only when none exists.
	 */
	private XSDSchemaExtensibilityElement getOrCreateXSDSchemaExtensibilityElement(javax.wsdl.Types t) {
		XSDSchemaExtensibilityElement wsdlSchema = null;
		List elements = t.getExtensibilityElements();
		for (int i = 0; i < elements.size(); i++) {
			Object element = elements.get(i);
			if (element instanceof XSDSchemaExtensibilityElement) {
				wsdlSchema = (XSDSchemaExtensibilityElement) element;
				break;
			}
		}
		if (wsdlSchema == null) {
			wsdlSchema = WSDLPackage.eINSTANCE.getWSDLFactory().createXSDSchemaExtensibilityElement();
			t.getExtensibilityElements().add(wsdlSchema);
		}
		return wsdlSchema;
	}

	private org.eclipse.xsd.XSDSchema getOrCreateXSDSchema(XSDSchemaExtensibilityElement wsdlSchema) {
		XSDSchema schema = null;
		// The schema already held by the extensibility element is reused; a new one is created
		// and set only when it holds none.
		schema = wsdlSchema.getSchema();
		if (schema == null) {
			schema = XSDPackage.eINSTANCE.getXSDFactory().createXSDSchema();
			wsdlSchema.setSchema(schema);
		}

		return schema;
	}

	/**
	 * Creates or updates the complex type of a screen, holding an element for
	 * each of its next screens.
	 */
	public XSDTypeDefinition createXSDType(MacroScreen macroScreen, TerminalScreenDesc desc) throws CoreException {
		String screenName = desc.GetName();
		// Example: prefix scr and screen Menu give scr_Menu; a complex type of that name already
		// in the schema is reused and extended rather than duplicated.
		String typeName = desc.getScreen().getNamespace() + "_" + screenName;

		List typeDefs = fieldXSDSchema.getTypeDefinitions();
		XSDComplexTypeDefinition complexType = null;
		for (int i = 0; i < typeDefs.size(); i++) {
			Object o = typeDefs.get(i);
			if (o instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition t = (XSDComplexTypeDefinition) o;
				if (t.getName().equals(typeName)) {
					complexType = t;
					break;
				}
			}
		}
		if (complexType == null) {
			complexType = XSDPackage.eINSTANCE.getXSDFactory().createXSDComplexTypeDefinition();
			complexType.setName(typeName);
		}
		complexType.setTargetNamespace(fieldXSDSchema.getTargetNamespace());
		// Imports the screen's own schema namespace before the type is registered.
		addXSDNamespace(desc, true);
		// Registered under the macro screen name, which is the key getXSDType uses, while the
		// schema knows it by typeName.
		addXSDType(macroScreen.getName(), complexType);

		XSDParticle particle = null;
		XSDModelGroup modelGroup = null;
		XSDComplexTypeContent content = complexType.getContent();

		if (content != null && content instanceof XSDParticle) {
			particle = (XSDParticle) content;
			XSDParticleContent partContent = particle.getContent();
			if (partContent != null && partContent instanceof XSDModelGroup)
				modelGroup = (XSDModelGroup) partContent;
		}
		// When the content is not a particle wrapping a model group, a new particle and group
		// replace it; same logic as getOrCreateXSDModelGroup.
		if (modelGroup == null) {
			particle = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
			modelGroup = XSDPackage.eINSTANCE.getXSDFactory().createXSDModelGroup();
			modelGroup.setCompositor(XSDCompositor.get(1));
			particle.setContent(modelGroup);
			complexType.setContent(particle);

		}
		// Element declarations already in the group are collected so that a rerun adds no next
		// screen twice.
		Vector elementDeclarationsInGroup = new Vector();

		List groupContents = modelGroup.getContents();
		for (int i = 0; i < groupContents.size(); i++) {
			Object o = groupContents.get(i);
			if (o instanceof XSDParticle) {
				XSDParticleContent cont = ((XSDParticle) o).getContent();
				if (cont != null && cont instanceof XSDElementDeclaration)
					elementDeclarationsInGroup.add(cont);
			}

		}

		List nextScreens = macroScreen.getNextScreen();
		for (int i = 0; i < nextScreens.size(); i++) {
			MacroScreen nextScreen = (MacroScreen) nextScreens.get(i);

			// search for the desc type from the type table
			TerminalScreenDesc next = (TerminalScreenDesc) fieldDialog.getAllscreens().get(
					nextScreen.getUuid());
			// The next screen's UUID must be in the dialog's screen map; a missing entry leaves
			// next null and this call fails.
			XSDComplexTypeDefinition complexDef = next.getType();
			XSDElementDeclaration refElement = next.getMessage();

			boolean found = false;
			for (int j = 0; j < elementDeclarationsInGroup.size(); j++) {
				XSDElementDeclaration el = (XSDElementDeclaration) elementDeclarationsInGroup.get(j);
				XSDElementDeclaration resolved = el.getResolvedElementDeclaration();
				// A next screen counts as present when an existing declaration resolves to an
				// element with the same name and target namespace as its message element.
				if (refElement.getName().equals(resolved.getName())
						&& refElement.getTargetNamespace().equals(resolved.getTargetNamespace())) {
					found = true;
					break;
				}
			}
			if (!found) {
				XSDElementDeclaration element = XSDPackage.eINSTANCE.getXSDFactory()
						.createXSDElementDeclaration();
				// The new local element takes the next screen's name, refers to its message
				// element and uses its complex type.
				element.setName(next.GetName());
				element.setResolvedElementDeclaration(refElement);
				element.setTypeDefinition(complexDef);
				XSDParticle part = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
				part.setContent(element);
				modelGroup.getContents().add(part);
			}

		}

		return complexType;
	}

	/**
	 * Adds the message element of the screen with the given type to the
	 * dialog's union type.
	 */
	public void createXSDUnionType(XSDTypeDefinition type) {

		// Each call repeats the union type lookup, which also refreshes the union operation and
		// its fault part.
		union = getOrCreateUnionType(fieldXSDSchema);
		unionGroup = getOrCreateXSDModelGroup(union);

		Vector elementDeclarationsInGroup = new Vector();

		List groupContents = unionGroup.getContents();
		for (int i = 0; i < groupContents.size(); i++) {
			Object o = groupContents.get(i);
			if (o instanceof XSDParticle) {
				XSDParticleContent content = ((XSDParticle) o).getContent();
				if (content != null && content instanceof XSDElementDeclaration)
					elementDeclarationsInGroup.add(content);
			}

		}

		// type must be a key of descTypes; createUnion guarantees this by passing only types taken
		// from that map's values.
		XSDElementDeclaration refElement = ((TerminalScreenDesc) descTypes.get(type.getName())).getMessage();
		boolean found = false;
		// Same name and namespace test as in createXSDType, so a message element already
		// referenced by the union is not added again.
		for (int j = 0; j < elementDeclarationsInGroup.size(); j++) {
			XSDElementDeclaration el = (XSDElementDeclaration) elementDeclarationsInGroup.get(j);
			XSDElementDeclaration resolved = el.getResolvedElementDeclaration();
			if (refElement.getName().equals(resolved.getName())
					&& refElement.getTargetNamespace().equals(resolved.getTargetNamespace())) {
				found = true;
				break;
			}
		}

		if (!found) {
			XSDElementDeclaration elementDef = XSDPackage.eINSTANCE.getXSDFactory()
					.createXSDElementDeclaration();
			// The particle holds only a reference to the screen's message element, with no name or
			// type of its own.
			elementDef.setResolvedElementDeclaration(((TerminalScreenDesc) descTypes.get(type.getName()))
					.getMessage());
			XSDParticle part = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
			part.setContent(elementDef);

			unionGroup.getContents().add(part);
		}

	}

	/**
	 * Finds the complex type named after the dialog, or creates it in the schema's target
	 * namespace and registers it under the dialog name.
	 */
	private XSDComplexTypeDefinition getOrCreateUnionType(XSDSchema schema) {
		XSDComplexTypeDefinition unionType = null;
		String name = fieldDialogName;
		List typeDefinitions = schema.getTypeDefinitions();

		for (int i = 0; i < typeDefinitions.size(); i++) {
			Object o = typeDefinitions.get(i);
			if (o instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition def = (XSDComplexTypeDefinition) o;
				if (def.getName().equals(name)) {
					unionType = def;
					break;
				}
			}
		}

		if (unionType == null) {
			unionType = XSDPackage.eINSTANCE.getXSDFactory().createXSDComplexTypeDefinition();
			unionType.setName(name);
			unionType.setTargetNamespace(schema.getTargetNamespace());
			addXSDType(name, unionType);

		}
		// Called on every lookup, not only on creation, so the operation and its messages exist
		// whenever the union type does.
		getOrCreateUnionOperation(unionType);

		return unionType;

	}

	/**
	 * Returns the type's model group, replacing any other content with a new particle and group
	 * when no group is found.
	 */
	private XSDModelGroup getOrCreateXSDModelGroup(XSDComplexTypeDefinition type) {
		XSDModelGroup group = null;
		XSDParticle particle = null;
		XSDComplexTypeContent content = type.getContent();

		if (content != null && content instanceof XSDParticle) {
			particle = (XSDParticle) content;
			XSDParticleContent partContent = particle.getContent();
			if (partContent != null && partContent instanceof XSDModelGroup)
				group = (XSDModelGroup) partContent;
		}
		if (group == null) {
			particle = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
			group = XSDPackage.eINSTANCE.getXSDFactory().createXSDModelGroup();
			group.setCompositor(XSDCompositor.get(1));
			particle.setContent(group);
			type.setContent(particle);

		}
		return group;
	}

	/**
	 * Finds or builds the dialog's output operation and its request, response and fault messages,
	 * wiring them together so that reruns update rather than duplicate them.
	 */
	private Operation getOrCreateUnionOperation(XSDTypeDefinition type) {

		Operation operation = null;
		Message inMessage = null;
		Message outMessage = null;
		Message faultMessage = null;

		// Example: dialog Logon gives logonOutputs; the message names below lowercase it again,
		// giving logonoutputsRequest, logonoutputsResponse and logonoutputsFaults.
		String operationName = fieldDialogName.toLowerCase() + "Outputs";

		// part 1
		// Input and output messages
		Map messageMap = getDefinition().getMessages();

		String inMessageName = operationName.toLowerCase() + "Request";

		Iterator inKeys = messageMap.keySet().iterator();
		while (inKeys.hasNext()) {
			QName qn = (QName) inKeys.next();
			// A message matches only when both its namespace equals the definition's target
			// namespace and its local part equals the expected name.
			if (qn.getNamespaceURI().equals(getDefinition().getTargetNamespace())
					&& qn.getLocalPart().equals(inMessageName)) {
				inMessage = (Message) messageMap.get(qn);
				break;
			}
		}
		if (inMessage == null) {
			inMessage = getDefinition().createMessage();
			inMessage.setQName(new QName(getDefinition().getTargetNamespace(), inMessageName));
			inMessage.setUndefined(false);
			getDefinition().addMessage(inMessage);
		}

		String outMessageName = operationName.toLowerCase() + "Response";
		Iterator outKeys = messageMap.keySet().iterator();
		while (outKeys.hasNext()) {
			QName qn = (QName) outKeys.next();
			if (qn.getNamespaceURI().equals(getDefinition().getTargetNamespace())
					&& qn.getLocalPart().equals(outMessageName)) {
				outMessage = (Message) messageMap.get(qn);
				break;
			}
		}
		if (outMessage == null) {
			outMessage = getDefinition().createMessage();
			outMessage.setQName(new QName(getDefinition().getTargetNamespace(), outMessageName));
			outMessage.setUndefined(false);
			getDefinition().addMessage(outMessage);
		}

		String faultMessageName = operationName.toLowerCase() + "Faults";
		Iterator faultKeys = messageMap.keySet().iterator();
		while (faultKeys.hasNext()) {
			QName qn = (QName) faultKeys.next();
			if (qn.getNamespaceURI().equals(getDefinition().getTargetNamespace())
					&& qn.getLocalPart().equals(faultMessageName)) {
				faultMessage = (Message) messageMap.get(qn);
				break;
			}
		}
		if (faultMessage == null) {
			faultMessage = getDefinition().createMessage();
			faultMessage.setQName(new QName(getDefinition().getTargetNamespace(), faultMessageName));
			faultMessage.setUndefined(false);
			getDefinition().addMessage(faultMessage);
		}

		// Only the fault message gets a Screen part, typed with the union type; the request and
		// response messages get no parts here.
		getOrCreateScreenPart(faultMessage, type);

		// part 2
		// operation

		// PortType
		List operations = getPortType().getOperations();
		for (int opIndex = 0; opIndex < operations.size(); opIndex++) {
			Operation op = (Operation) operations.get(opIndex);
			// Operations are matched by name alone within the port type.
			if (op.getName().equals(operationName)) {
				operation = op;
				break;
			}
		}
		if (operation == null) {
			operation = getDefinition().createOperation();
			operation.setName(operationName);
			operation.setUndefined(false);
			getPortType().getOperations().add(operation);
		}
		// Input
		Input input = null;
		input = operation.getInput();
		if (input == null) {
			input = getDefinition().createInput();
			operation.setInput(input);
		}
		Message inputMessage = input.getMessage();
		// The message and name are rebound only when the input points to a different message, so
		// an unchanged input is left as is.
		if (!inMessage.equals(inputMessage)) {
			input.setMessage(inMessage);
			input.setName(inMessage.getQName().getLocalPart());
		}
		// Output
		Output output = null;
		output = operation.getOutput();
		if (output == null) {
			output = getDefinition().createOutput();
			operation.setOutput(output);
		}
		Message outputMessage = output.getMessage();
		if (!outMessage.equals(outputMessage)) {
			output.setMessage(outMessage);
			output.setName(outMessage.getQName().getLocalPart());
		}

		// Fault
		Fault fault = null;
		// The fault is looked up by the fault message's local name, which is also the name given
		// to it below.
		fault = operation.getFault(faultMessage.getQName().getLocalPart());
		if (fault == null) {
			fault = getDefinition().createFault();
			operation.addFault(fault);
		}
		Message faultMsg = fault.getMessage();
		if (!faultMessage.equals(faultMsg)) {
			fault.setMessage(faultMessage);
			fault.setName(faultMessage.getQName().getLocalPart());
		}
		operation.setInput(input);
		operation.setOutput(output);
		operation.addFault(fault);

		// The style follows from which messages are present: input and output give
		// request-response, input alone gives one-way, otherwise notification.
		if (operation.getInput() != null) {
			if (operation.getOutput() != null)
				operation.setStyle(OperationType.REQUEST_RESPONSE);
			else
				operation.setStyle(OperationType.ONE_WAY);
		} else {
			operation.setStyle(OperationType.NOTIFICATION);
		}

		return operation;

	}

	/**
	 * Ensures the message has a Screen part and, for a non-null type, that the part uses that
	 * type; a null type leaves an existing part's type untouched.
	 */
	private Part getOrCreateScreenPart(Message message, XSDTypeDefinition type) {

		Part part = null;
		String partName = SCREEN_PART;

		part = message.getPart(partName);
		if (part == null) {
			part = getDefinition().createPart();
			part.setName(SCREEN_PART);
			message.addPart(part);
		}
		if (type != null) {
			// Cast to PartImpl because the type definition accessor belongs to the Eclipse WSDL
			// model implementation.
			XSDTypeDefinition td = ((PartImpl) part).getTypeDefinition();
			if (!type.equals(td)) {
				((PartImpl) part).setTypeDefinition(type);
			}
		}
		return part;
	}

	/**
	 * make the new operation from the complexType
	 */
	public void createOperation(XSDTypeDefinition type) {

		// part 1
		// get the messages
		String operationName = fieldDialogName.toLowerCase() + "Outputs";

		// Unlike getOrCreateUnionOperation, this builds every message and the operation anew
		// without looking for existing ones, and each call appends another operation to the port
		// type.
		Input input = getDefinition().createInput();
		Message fieldInputMessage = getDefinition().createMessage();
		fieldInputMessage.setUndefined(false);
		String inMessageName = operationName.toLowerCase() + "Request";
		fieldInputMessage.setQName(new QName(getDefinition().getTargetNamespace(), inMessageName));
		getDefinition().addMessage(fieldInputMessage);
		input.setName(inMessageName);
		input.setMessage(fieldInputMessage);

		Message fieldOutputMessage = getDefinition().createMessage();
		Output output = getDefinition().createOutput();

		String outMessageName = operationName.toLowerCase() + "Response";
		fieldOutputMessage.setQName(new QName(getDefinition().getTargetNamespace(), outMessageName));
		getDefinition().addMessage(fieldOutputMessage);
		output.setName(outMessageName);
		output.setMessage(fieldOutputMessage);

		Fault fault = getDefinition().createFault();

		// With a null type no fault message is built, and a fault with no message or name is still
		// added to the operation.
		if (type != null) {
			String faultMessageName = operationName.toLowerCase() + "Faults";

			// createScreenMessage already adds the message to the definition before the next line
			// adds it again.
			Message fieldFaultMessage = createScreenMessage(faultMessageName, type);
			getDefinition().addMessage(fieldFaultMessage);
			fault.setName(faultMessageName);
			fault.setMessage(fieldFaultMessage);

		}
		Operation fieldOperation = getDefinition().createOperation();
		fieldOperation.setName(operationName);
		fieldOperation.setUndefined(false);

		fieldOperation.setInput(input);
		fieldOperation.setOutput(output);
		fieldOperation.addFault(fault);

		if (fieldOperation.getInput() != null) {
			if (fieldOperation.getOutput() != null)
				fieldOperation.setStyle(OperationType.REQUEST_RESPONSE);
			else
				fieldOperation.setStyle(OperationType.ONE_WAY);
		} else {
			fieldOperation.setStyle(OperationType.NOTIFICATION);
		}

		getPortType().getOperations().add(fieldOperation);

	}

	/**
	 * Creates a message in the definition's target namespace and adds it to the definition; a null
	 * type yields a message with no parts.
	 */
	public Message createScreenMessage(String name, XSDTypeDefinition type) {
		Message fieldMessage = getDefinition().createMessage();
		fieldMessage.setUndefined(false);
		fieldMessage.setQName(new QName(getDefinition().getTargetNamespace(), name));
		getDefinition().addMessage(fieldMessage);
		if (type != null) {

			Part outPart = getDefinition().createPart();
			((PartImpl) outPart).setTypeDefinition(type);
			outPart.setName(SCREEN_PART);
			fieldMessage.addPart(outPart);
		}
		return fieldMessage;
	}

	/**
	 * Return the fieldBinding.
	 * 
	 * @return Binding
	 */
	public Binding getBinding() {
		return fieldBinding;
	}

	/**
	 * Return the fieldBindingNamespace.
	 * 
	 * @return String
	 */
	public String getBindingNamespace() {
		return fieldBindingNamespace;
	}

	/**
	 * Return the fieldDialog.
	 * 
	 * @return ScreenDialog
	 */
	public ScreenDialog getDialog() {
		return fieldDialog;
	}

	/**
	 * Return the fieldDefinition.
	 * 
	 * @return Definition
	 */
	public Definition getDefinition() {
		return fieldDefinition;
	}

	/**
	 * The resource must be a WSDLResourceImpl; when it holds no definition, a new one is created
	 * and stored in the resource contents.
	 */
	private Definition getOrCreateDefinition(Resource wsdlResource) {
		Definition def = null;
		def = ((WSDLResourceImpl) wsdlResource).getDefinition();

		if (def == null) {
			def = WSDLPackage.eINSTANCE.getWSDLFactory().createDefinition();
			wsdlResource.getContents().add((DefinitionImpl) def);
		}

		return def;
	}

	/**
	 * Return the fieldImplDefinition.
	 * 
	 * @return Definition
	 */
	public Definition getImplDefinition() {
		return fieldImplDefinition;
	}

	/**
	 * Return the fieldInterfaceName.
	 * 
	 * @return String
	 */
	public String getInterfaceName() {
		return fieldInterfaceName;
	}

	/**
	 * Return the fieldInterfaceNamespace.
	 * 
	 * @return String
	 */
	public String getInterfaceNamespace() {
		return fieldInterfaceNamespace;
	}

	/**
	 * Return the fieldPortName.
	 * 
	 * @return String
	 */
	public String getPortName() {
		return fieldPortName;
	}

	/**
	 * Return the fieldPortType.
	 * 
	 * @return PortType
	 */
	public PortType getPortType() {
		return fieldPortType;
	}

	/**
	 * Matches port type keys on both namespace and local part, skips keys that are not QNames, and
	 * creates and adds a port type only when none matches.
	 */
	private PortType getOrCreatePortType(Definition def, QName qName) {

		PortType portType = null;
		Map portTypes = def.getPortTypes();
		if (!portTypes.isEmpty()) {
			Iterator keys = portTypes.keySet().iterator();
			while (keys.hasNext()) {
				Object o = keys.next();
				if (o instanceof QName) {
					QName q = (QName) o;
					if (q.getNamespaceURI().equals(qName.getNamespaceURI())
							&& q.getLocalPart().equals(qName.getLocalPart())) {
						portType = (PortType) portTypes.get(o);
						break;
					}
				}
			}
		}

		if (portType == null) {
			portType = def.createPortType();
			portType.setQName(qName);
			portType.setUndefined(false);
			def.addPortType(portType);
		}

		return portType;
	}

	/**
	 * Return the fieldServiceName.
	 * 
	 * @return String
	 */
	public String getServiceName() {
		return fieldServiceName;
	}

	/**
	 * Return the fieldTypeMappings.
	 * 
	 * @return Map
	 */
	public Map getTypeMappings() {
		return fieldTypeMappings;
	}

	/**
	 * Return the fieldTypesNamespace.
	 * 
	 * @return String
	 */
	public String getTypesNamespace() {
		return fieldTypesNamespace;
	}

	/**
	 * Return the fieldXSDSchema.
	 * 
	 * @return XSDSchema
	 */
	public XSDSchema getXSDSchema() {
		return fieldXSDSchema;
	}

	/**
	 * Return the XSD type registered under the screen's name.
	 * 
	 * @param type
	 *            the screen to look up
	 * @return XSDTypeDefinition
	 */
	public XSDTypeDefinition getXSDType(MacroScreen type) {
		// Returns null for a screen never registered through addXSDType.
		XSDTypeDefinition xsdType = (XSDTypeDefinition) fieldXSDTypes.get(type.getName());
		return xsdType;
	}

	/**
	 * Return the fieldUsingBeanInfo.
	 * 
	 * @return boolean
	 */
	public boolean isUsingBeanInfo() {
		return fieldUsingBeanInfo;
	}

	/**
	 * Set the fieldBindingNamespace.
	 * 
	 * @param newBindingNamespace
	 *            The fieldBindingNamespace to set
	 */
	public void setBindingNamespace(String newBindingNamespace) {
		fieldBindingNamespace = newBindingNamespace;
	}

	/**
	 * Set the fieldInterfaceName.
	 * 
	 * @param newInterfaceName
	 *            The fieldInterfaceName to set
	 */
	public void setInterfaceName(String newInterfaceName) {
		fieldInterfaceName = newInterfaceName;
	}

	/**
	 * Set the fieldInterfaceNamespace.
	 * 
	 * @param newInterfaceNamespace
	 *            The fieldInterfaceNamespace to set
	 */
	public void setInterfaceNamespace(String newInterfaceNamespace) {
		fieldInterfaceNamespace = newInterfaceNamespace;
	}

	/**
	 * Set the fieldMethods.
	 * 
	 * @param newMethods
	 *            The fieldMethods to set
	 */
	public void setMethods(Set newMethods) {
		fieldMethods = newMethods;
	}

	/**
	 * Set the fieldPortName.
	 * 
	 * @param newPortName
	 *            The fieldPortName to set
	 */
	public void setPortName(String newPortName) {
		fieldPortName = newPortName;
	}

	/**
	 * Set the fieldServiceName.
	 * 
	 * @param newServiceName
	 *            The fieldServiceName to set
	 */
	public void setServiceName(String newServiceName) {
		fieldServiceName = newServiceName;
	}

	/**
	 * Set the fieldTypeMappings.
	 * 
	 * @param newTypeMappings
	 *            The fieldTypeMappings to set
	 */
	public void setTypeMappings(Map newTypeMappings) {
		fieldTypeMappings = newTypeMappings;
	}

	/**
	 * Set the fieldTypesNamespace.
	 * 
	 * @param newTypesNamespace
	 *            The fieldTypesNamespace to set
	 */
	public void setTypesNamespace(String newTypesNamespace) {
		fieldTypesNamespace = newTypesNamespace;
	}

	/**
	 * Set the fieldUsingBeanInfo.
	 * 
	 * @param newUsingBeanInfo
	 *            The fieldUsingBeanInfo to set
	 */
	public void setUsingBeanInfo(boolean newUsingBeanInfo) {
		fieldUsingBeanInfo = newUsingBeanInfo;
	}

	/**
	 * item must be a ScreenDialog; any other object fails the cast.
	 */
	public boolean visit(Object item) throws CoreException {

		ScreenDialog dialog = (ScreenDialog) item;

		fieldDialog = dialog;
		fieldDialogName = dialog.getName();
		// Example: dialog Logon gives LogonPortType, LogonBinding, LogonService and LogonPort.
		fieldBaseName = fieldDialogName;
		fieldInterfaceName = fieldBaseName + "PortType";
		fieldBindingName = fieldBaseName + "Binding";
		fieldServiceName = fieldBaseName + "Service";
		fieldPortName = fieldBaseName + "Port";

		fieldDefinition = getOrCreateDefinition(fieldWSDLResource);
		// Overwritten on every visit and used as the definition's target namespace, so a value
		// from setBindingNamespace before visit does not survive; the lowercased base name forms
		// its host part.
		fieldBindingNamespace = "http://terminal." + fieldBaseName.toLowerCase() + ".com/definitions/";

		fieldDefinition.setTargetNamespace(fieldBindingNamespace);
		// The definition's local name is the base name followed by Service, in the binding
		// namespace.
		fieldDefinition.setQName(new QName(fieldDefinition.getTargetNamespace(), fieldBaseName + "Service"));

		fieldDefinition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		fieldDefinition.addNamespace("tns", fieldDefinition.getTargetNamespace());
		fieldDefinition.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");

		// When the two resources differ, the impl definition is loaded from the impl resource.
		if (fieldImplResource == fieldWSDLResource) {
			// The impl definition is the interface definition itself when both live in one
			// resource.
			fieldImplDefinition = fieldDefinition;
		} else {
			fieldImplDefinition = getOrCreateDefinition(fieldImplResource);
		}

		// port type
		fieldPortType = getOrCreatePortType(fieldDefinition, new QName(fieldDefinition.getTargetNamespace(),
				fieldInterfaceName));

		// Must follow the definition and port type setup, since createXSDSchema reads the
		// definition and base name and the union operation is added to the port type.
		createUnion();

		// The screens are visited with the schema, union type and port type already built.
		ScreenVisitor screenVisitor = new ScreenVisitor(this);

		if (!dialog.getMacroScreens().isEmpty()) {
			Enumeration e = dialog.getMacroScreens().elements();
			while (e.hasMoreElements()) {
				screenVisitor.visit(e.nextElement());
			}
		}

		// make sure to add the possible types
		if (types != null)
			types.getSchemas().add(fieldXSDSchema);

		// Reports true for every dialog that gets this far.
		return true;
	}

	/**
	 * Rebuilds descTypes from the macro screens and their direct next screens, keeping the first
	 * desc seen for each type name and skipping descs with a null type.
	 */
	private void createUnion() {

		descTypes = new HashMap();
		XSDTypeDefinition type = null;
		TerminalScreenDesc desc = null;
		// get the @union type.
		if (!fieldDialog.getMacroScreens().isEmpty()) {

			Enumeration e = fieldDialog.getMacroScreens().elements();
			while (e.hasMoreElements()) {
				MacroScreen screen = (MacroScreen) e.nextElement();
				if (Ras.debug)
					Ras.trace(TRACE, "ScreenDialogVisitor", "createUnion", "enumerating MacroScreen " + screen.getName() + ","
							+ screen.getUuid());

				// Each macro screen's UUID must resolve in the dialog's screen map, or desc is
				// null and the call fails.
				desc = (TerminalScreenDesc) fieldDialog.getAllscreens().get(screen.getUuid());
				type = desc.getType();
				if (type != null && descTypes.get(type.getName()) == null) {
					descTypes.put(type.getName(), desc);
				}
				if (screen.getNextScreen().size() > 0) {
					EList en = screen.getNextScreen();

					for (int i = 0; i < en.size(); i++) {
						MacroScreen screenNext = (MacroScreen) en.get(i);
						desc = (TerminalScreenDesc) fieldDialog.getAllscreens().get(screenNext.getUuid());
						type = desc.getType();
						if (type != null && descTypes.get(type.getName()) == null) {
							descTypes.put(type.getName(), desc);
						}
					}
				}

			}
		}

		// The schema must exist before namespaces and imports are added to it below.
		this.createXSDSchema();

		// All namespaces and imports are added before any union element is created, so every
		// referenced message element's namespace is already imported.
		Iterator itor = descTypes.values().iterator();

		while (itor.hasNext()) {
			desc = (TerminalScreenDesc) itor.next();
			addNamespace(desc, true);
			addXSDNamespace(desc, true);

		}

		// HashMap iteration order is unspecified, so the union's element order need not follow the
		// screen order.
		Iterator itor1 = descTypes.values().iterator();
		while (itor1.hasNext()) {
			desc = (TerminalScreenDesc) itor1.next();
			this.createXSDUnionType(desc.getType());
		}

	}

	/**
	 * Same collection and union steps as createUnion, but walks the dialog's screen descriptions
	 * and their next-screen enumerations; the emptiness check still tests the macro screen list.
	 */
	private void creatUnionFromDesc() {

		descTypes = new HashMap();
		XSDTypeDefinition type = null;
		TerminalScreenDesc desc = null;
		// get the @union type.
		if (!fieldDialog.getMacroScreens().isEmpty()) {

			Enumeration e = fieldDialog.getScreens().screens();
			while (e.hasMoreElements()) {
				ScreenDescription screen = (ScreenDescription) e.nextElement();

				// Each screen description must carry a TerminalScreenDesc, or the cast fails.
				desc = (TerminalScreenDesc) screen.getDescription();
				type = desc.getType();
				if (type != null && descTypes.get(type.getName()) == null) {
					descTypes.put(type.getName(), desc);
				}
				if (screen.getNextScreens().size() > 0) {
					Enumeration en = screen.getNextScreens().nextScreens();

					while (en.hasMoreElements()) {
						ScreenDescription screenNext = (ScreenDescription) en.nextElement();
						desc = (TerminalScreenDesc) screenNext.getDescription();
						type = desc.getType();
						if (type != null && descTypes.get(type.getName()) == null) {
							descTypes.put(type.getName(), desc);
						}
					}

				}

			}
		}

		this.createXSDSchema();

		Iterator itor = descTypes.values().iterator();

		while (itor.hasNext()) {
			desc = (TerminalScreenDesc) itor.next();
			addNamespace(desc, true);
			addXSDNamespace(desc, true);

		}

		Iterator itor1 = descTypes.values().iterator();
		while (itor1.hasNext()) {
			desc = (TerminalScreenDesc) itor1.next();
			this.createXSDUnionType(desc.getType());
		}

	}

}
