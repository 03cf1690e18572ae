// Stand-in for org.eclipse.ve.internal.java.core.JavaVEPlugin (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.core;

public class JavaVEPlugin extends org.eclipse.ui.plugin.AbstractUIPlugin {
    public static org.eclipse.ve.internal.java.core.JavaVEPlugin getPlugin() { return null; }
}
