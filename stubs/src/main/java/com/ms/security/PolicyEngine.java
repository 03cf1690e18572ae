// Stand-in for the Microsoft JVM permission API (com.ms.security): PolicyEngine. There is no
// such policy on a current JVM, so an assertion always succeeds; the engine only keeps, per
// thread, which permissions are asserted so that revertPermission undoes assertPermission.
package com.ms.security;

import java.util.HashMap;
import java.util.Map;

public final class PolicyEngine {
    private static final ThreadLocal<Map<PermissionID, Integer>> ASSERTED =
        ThreadLocal.withInitial(HashMap::new);

    private PolicyEngine() {}

    /** Asserts that the calling code may use the permission (always granted here). */
    public static void assertPermission(PermissionID id) {
        if (id == null) throw new NullPointerException("permission");
        ASSERTED.get().merge(id, 1, Integer::sum);
    }

    /** Undoes the last assertPermission of the permission on this thread. */
    public static void revertPermission(PermissionID id) {
        Map<PermissionID, Integer> m = ASSERTED.get();
        Integer n = m.get(id);
        if (n == null) return;
        if (n <= 1) m.remove(id); else m.put(id, n - 1);
    }
}
