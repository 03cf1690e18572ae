// Stand-in for com.ibm.etools.portal.model.app20.JSRPortlet20Factory (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app20;

public class JSRPortlet20Factory {
    public static final com.ibm.etools.portal.model.app20.JSRPortlet20Factory eINSTANCE = new JSRPortlet20Factory();
    public com.ibm.etools.portal.model.app20.EventDefinitionReferenceType createEventDefinitionReferenceType() { return new com.ibm.etools.portal.model.app20.EventDefinitionReferenceType(); }
    public com.ibm.etools.portal.model.app20.EventDefinitionType createEventDefinitionType() { return new com.ibm.etools.portal.model.app20.EventDefinitionType(); }
}
