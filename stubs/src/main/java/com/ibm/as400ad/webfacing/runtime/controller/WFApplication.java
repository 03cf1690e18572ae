// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WFApplication, a deployed WebFacing application and its J2EE level.
package com.ibm.as400ad.webfacing.runtime.controller;

public class WFApplication {
    private final J2eeLevel j2eeLevel;

    public WFApplication(int j2eeLevelNumeric) {
        this.j2eeLevel = new J2eeLevel(j2eeLevelNumeric);
    }

    public J2eeLevel getJ2eeLevel() { return j2eeLevel; }

    /** A J2EE level as a number (120, 130, 140 ...). */
    public static final class J2eeLevel {
        private final int numeric;

        public J2eeLevel(int numeric) { this.numeric = numeric; }

        public int getJ2EELevelNumeric() { return numeric; }
    }
}
