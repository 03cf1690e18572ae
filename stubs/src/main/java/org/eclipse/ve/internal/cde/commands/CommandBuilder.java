// Stand-in for org.eclipse.ve.internal.cde.commands.CommandBuilder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.commands;

public class CommandBuilder {
    private final org.eclipse.gef.commands.CompoundCommand commands = new org.eclipse.gef.commands.CompoundCommand();
    public java.lang.Object append(Object a0) { commands.add((org.eclipse.gef.commands.Command) a0); return null; }
    /** Appends the command that sets feature {@code a1} of bean {@code a0} to {@code a2} (undo puts the old value back). */
    public java.lang.Object applyAttributeSetting(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance a0, org.eclipse.emf.ecore.EStructuralFeature a1, org.eclipse.jem.internal.instantiation.base.IJavaInstance a2) {
        append(new org.eclipse.gef.commands.Command() {
            private Object old;
            public void execute() { old = a0.eGet(a1); a0.eSet(a1, a2); }
            public void undo() { a0.eSet(a1, old); }
        });
        return null;
    }
    /** The appended commands as one, or null when none was appended. */
    public org.eclipse.gef.commands.Command getCommand() { return commands.isEmpty() ? null : commands.unwrap(); }
}
