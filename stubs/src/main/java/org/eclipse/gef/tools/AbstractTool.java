// Stand-in for org.eclipse.gef.tools.AbstractTool (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.tools;

public class AbstractTool {
}
