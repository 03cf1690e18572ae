// Stand-in for org.eclipse.jst.javaee.core.EnvEntryType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class EnvEntryType {
    public static final int JAVA_LANG_STRING_LITERAL = 0;
}
