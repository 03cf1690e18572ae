// Stand-in for the IDE's web project nature utilities (com.ibm.itp.wt.nature):
// WebNatureRuntimeUtilities, tells the J2EE level of a web project. Outside that IDE no project
// records a level, so every project is taken to be at J2EE 1.4 (version 14).
package com.ibm.itp.wt.nature;

public final class WebNatureRuntimeUtilities {
    private WebNatureRuntimeUtilities() {}

    /** The J2EE runtime of a web project. */
    public interface J2EERuntime {
        /** The J2EE level as a number: 12, 13, 14. */
        int getJ2EEVersion();
    }

    public static J2EERuntime getJ2EERuntime(Object project) {
        return () -> 14;
    }
}
