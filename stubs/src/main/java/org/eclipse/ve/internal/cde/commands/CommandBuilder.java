// Stand-in for org.eclipse.ve.internal.cde.commands.CommandBuilder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.commands;

public class CommandBuilder {
    private final org.eclipse.gef.commands.CompoundCommand commands = new org.eclipse.gef.commands.CompoundCommand();
    public java.lang.Object append(Object command) { commands.add((org.eclipse.gef.commands.Command) command); return null; }
    /** Appends the command that sets feature {@code feature} of bean {@code bean} to {@code value} (undo puts the old value back). */
    public java.lang.Object applyAttributeSetting(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance bean, org.eclipse.emf.ecore.EStructuralFeature feature, org.eclipse.jem.internal.instantiation.base.IJavaInstance value) {
        append(new org.eclipse.gef.commands.Command() {
            private Object old;
            public void execute() { old = bean.eGet(feature); bean.eSet(feature, value); }
            public void undo() { bean.eSet(feature, old); }
        });
        return null;
    }
    /** The appended commands as one, or null when none was appended. */
    public org.eclipse.gef.commands.Command getCommand() { return commands.isEmpty() ? null : commands.unwrap(); }
}
