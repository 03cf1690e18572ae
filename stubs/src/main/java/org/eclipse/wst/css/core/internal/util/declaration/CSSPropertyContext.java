// Stand-in for org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.util.declaration;

public class CSSPropertyContext {
}
