// Stand-in for org.eclipse.wst.sse.ui.internal.reconcile.ReconcileAnnotationKey (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.ui.internal.reconcile;

public class ReconcileAnnotationKey {
    public ReconcileAnnotationKey(Object a0, java.lang.String a1, int a2) { }
}
