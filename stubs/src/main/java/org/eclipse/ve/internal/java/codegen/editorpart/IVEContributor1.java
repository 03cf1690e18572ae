// Stand-in for org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor1 (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.editorpart;

public interface IVEContributor1 {
}
