// Stand-in for org.eclipse.ve.internal.jcm.EventInvocation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.jcm;

public class EventInvocation extends org.eclipse.ve.internal.jcm.AbstractEventInvocation {
}
