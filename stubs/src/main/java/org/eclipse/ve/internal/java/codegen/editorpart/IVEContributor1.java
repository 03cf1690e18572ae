// Stand-in for org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor1 (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.editorpart;

public interface IVEContributor1 extends IVEContributor {
    /** Modifies the palette categories (containers) the editor shows; true if it changed. */
    boolean modifyPaletteCatsList(java.util.List currentContainers);
}
