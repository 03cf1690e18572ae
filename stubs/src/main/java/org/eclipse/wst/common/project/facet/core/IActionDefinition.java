// Stand-in for org.eclipse.wst.common.project.facet.core.IActionDefinition (Eclipse WTP faceted projects, not on
// Maven Central): an install/uninstall/version-change action of a facet version, named by id.
package org.eclipse.wst.common.project.facet.core;

public interface IActionDefinition {
    String getId();
}
