// Stand-in for org.eclipse.jst.j2ee.internal.EAR13Nature (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal;

public class EAR13Nature {
}
