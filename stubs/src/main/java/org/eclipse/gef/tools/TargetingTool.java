// Stand-in for org.eclipse.gef.tools.TargetingTool (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.tools;

public class TargetingTool extends org.eclipse.gef.tools.AbstractTool {
}
