// Stand-in for com.ibm.etools.portal.model.app20.JSRPortlet20Factory (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class JSRPortlet20Factory {
    public static final com.ibm.etools.portal.model.app20.JSRPortlet20Factory eINSTANCE = new JSRPortlet20Factory();
    public com.ibm.etools.portal.model.app20.EventDefinitionReferenceType createEventDefinitionReferenceType() { return new com.ibm.etools.portal.model.app20.EventDefinitionReferenceType(); }
    public com.ibm.etools.portal.model.app20.EventDefinitionType createEventDefinitionType() { return new com.ibm.etools.portal.model.app20.EventDefinitionType(); }
}
