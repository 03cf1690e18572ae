// Stand-in for org.eclipse.ve.internal.cde.commands.CommandBuilder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.commands;

public class CommandBuilder {
    public java.lang.Object append(Object a0) { return null; }
    public java.lang.Object applyAttributeSetting(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance a0, org.eclipse.emf.ecore.EStructuralFeature a1, org.eclipse.jem.internal.instantiation.base.IJavaInstance a2) { return null; }
    public org.eclipse.gef.commands.Command getCommand() { return null; }
}
