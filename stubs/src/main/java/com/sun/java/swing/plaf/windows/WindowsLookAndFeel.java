// Stand-in for the JDK's Windows look and feel (com.sun.java.swing.plaf.windows), which JDKs for
// other systems do not carry: a cross-platform (Metal) look and feel under the Windows name, so
// that subclasses can adjust its defaults on any system.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
    private static final long serialVersionUID = 1L;

    public String getName() { return "Windows"; }

    public String getID() { return "Windows"; }

    public String getDescription() { return "The Windows look and feel (Metal stand-in)"; }

    /**
     * The JDK class is native and supported only on Windows; this one is never native and always
     * supported.
     */
    public boolean isNativeLookAndFeel() { return false; }

    public boolean isSupportedLookAndFeel() { return true; }
}
