// Stand-in for org.eclipse.ve.internal.java.core.JavaVEPlugin (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class JavaVEPlugin extends org.eclipse.ui.plugin.AbstractUIPlugin {
    public static org.eclipse.ve.internal.java.core.JavaVEPlugin getPlugin() { return null; }
}
