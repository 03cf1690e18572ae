// Stand-in for org.eclipse.jst.javaee.core.EnvEntryType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class EnvEntryType {
    public static final int JAVA_LANG_STRING_LITERAL = 0;
}
