// Stand-in for org.eclipse.ve.internal.java.vce.VCEPreferences (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.vce;

public class VCEPreferences {
    public static boolean askForRename() { return false; }
}
