// Stand-in for org.eclipse.ve.internal.propertysheet.command.ICommandPropertyDescriptor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.propertysheet.command;

public interface ICommandPropertyDescriptor {
}
