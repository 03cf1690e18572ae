// Stand-in for org.eclipse.draw2d.MidpointLocator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class MidpointLocator {
    public MidpointLocator(Object a0, int a1) { }
}
