// Stand-in for org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.java;

public interface IEventDecoderHelper {
}
