// Stand-in for org.eclipse.ve.internal.propertysheet.INeedData (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.propertysheet;

public interface INeedData {
    default void setData(java.lang.Object a0) { }
}
