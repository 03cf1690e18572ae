// Stand-in for org.eclipse.jem.internal.proxy.core.IConfigurationContributor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.core;

public interface IConfigurationContributor {
}
