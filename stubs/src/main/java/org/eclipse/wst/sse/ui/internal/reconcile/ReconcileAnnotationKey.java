// Stand-in for org.eclipse.wst.sse.ui.internal.reconcile.ReconcileAnnotationKey (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.ui.internal.reconcile;

public class ReconcileAnnotationKey {
    /**
     * Arguments are dropped here; WST's key keeps them.
     */
    public ReconcileAnnotationKey(Object a0, java.lang.String a1, int a2) { }
}
