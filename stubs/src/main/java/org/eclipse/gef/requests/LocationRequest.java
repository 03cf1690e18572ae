// Stand-in for org.eclipse.gef.requests.LocationRequest (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.requests;

public class LocationRequest extends org.eclipse.gef.Request {
}
