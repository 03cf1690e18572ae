// Stand-in for org.eclipse.ve.internal.java.codegen.java.IEventDecoder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.java;

public interface IEventDecoder {
}
