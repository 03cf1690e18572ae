// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSSelector {
    default java.lang.String getString() { return null; }
}
