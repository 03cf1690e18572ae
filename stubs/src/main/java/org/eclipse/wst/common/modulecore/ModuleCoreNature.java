// Stand-in for org.eclipse.wst.common.modulecore.ModuleCoreNature (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.modulecore;

public class ModuleCoreNature {
}
