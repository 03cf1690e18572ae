// Stand-in for org.eclipse.gef.requests.CreateRequest (GEF classic, not on Maven Central): asks a container to add a new object, made (once) by the
// request's factory, at a location.
package org.eclipse.gef.requests;

public class CreateRequest extends LocationRequest {
    private CreationFactory factory;
    private Object newObject;
    public CreateRequest() { setType(org.eclipse.gef.RequestConstants.REQ_CREATE); }
    public CreateRequest(Object type) { setType(type); }
    public void setFactory(CreationFactory factory) { this.factory = factory; }
    public Object getNewObject() { if (newObject == null && factory != null) newObject = factory.getNewObject(); return newObject; }
    public Object getNewObjectType() { return factory == null ? null : factory.getObjectType(); }
}
