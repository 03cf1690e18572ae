// Stand-in for org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.propertysheet.common.commands;

public class CommandWrapper extends org.eclipse.gef.commands.Command {
}
