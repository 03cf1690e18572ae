// Stand-in for org.eclipse.jst.j2ee.common.EnvEntryType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class EnvEntryType {
    public static final int STRING_LITERAL = 0;
}
