// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): Guid, makes globally unique event ids.
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public final class Guid {
    private Guid() {}

    /** A new unique id: "CE" and 32 upper-case hex digits. */
    public static String generate() {
        return "CE" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
