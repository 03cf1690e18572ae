// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import java.util.Iterator;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

/** Reads the annotations and app-info of schema components. */
public class MXSDAppInfoHelper {
	public MXSDAppInfoHelper() {
	}

	/** The annotation of a component, created (for components that can hold one) when asked. */
	public XSDAnnotation getAnnotation(XSDConcreteComponent component, boolean create) {
		XSDAnnotation annotation = null;
		if (component instanceof XSDElementDeclaration) annotation = ((XSDElementDeclaration) component).getAnnotation();
		else if (component instanceof XSDTypeDefinition) annotation = ((XSDTypeDefinition) component).getAnnotation();
		else if (component instanceof XSDModelGroupDefinition) annotation = ((XSDModelGroupDefinition) component).getAnnotation();
		else if (component instanceof XSDAttributeDeclaration) annotation = ((XSDAttributeDeclaration) component).getAnnotation();
		else if (component instanceof XSDAttributeGroupDefinition) annotation = ((XSDAttributeGroupDefinition) component).getAnnotation();
		else if (component instanceof XSDSchema) {
			Iterator i = ((XSDSchema) component).getAnnotations().iterator();
			annotation = i.hasNext() ? (XSDAnnotation) i.next() : null;
		}
		if (annotation == null && create) {
			annotation = XSDFactory.eINSTANCE.createXSDAnnotation();
			if (component instanceof XSDElementDeclaration) ((XSDElementDeclaration) component).setAnnotation(annotation);
			else if (component instanceof XSDTypeDefinition) ((XSDTypeDefinition) component).setAnnotation(annotation);
			else if (component instanceof XSDModelGroupDefinition) ((XSDModelGroupDefinition) component).setAnnotation(annotation);
			else if (component instanceof XSDAttributeDeclaration) ((XSDAttributeDeclaration) component).setAnnotation(annotation);
			else if (component instanceof XSDAttributeGroupDefinition) ((XSDAttributeGroupDefinition) component).setAnnotation(annotation);
			else if (component instanceof XSDSchema) ((XSDSchema) component).getContents().add(0, annotation);
			else annotation = null;
		}
		return annotation;
	}

	/** The first app-info element of an annotation, or null. */
	public Element getAppInfo(XSDAnnotation annotation) {
		if (annotation == null || annotation.getApplicationInformation().isEmpty()) return null;
		return annotation.getApplicationInformation().get(0);
	}
}
