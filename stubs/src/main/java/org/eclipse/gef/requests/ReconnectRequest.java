// Stand-in for org.eclipse.gef.requests.ReconnectRequest (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.requests;

public class ReconnectRequest extends org.eclipse.gef.Request {
    public org.eclipse.gef.ConnectionEditPart getConnectionEditPart() { return null; }
    public com.ibm.etools.webedit.common.editdomain.HTMLEditDomain getTarget() { return null; }
}
