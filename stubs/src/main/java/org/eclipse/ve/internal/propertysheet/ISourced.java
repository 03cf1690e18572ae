// Stand-in for org.eclipse.ve.internal.propertysheet.ISourced (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.propertysheet;

public interface ISourced {
}
