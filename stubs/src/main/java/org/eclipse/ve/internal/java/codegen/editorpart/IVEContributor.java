// Stand-in for org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.editorpart;

public interface IVEContributor {
    /** Adds palette categories (containers) to the list the editor shows; true if it changed. */
    boolean contributePalleteCats(java.util.List currentContainers, org.eclipse.emf.ecore.resource.ResourceSet rset);
}
