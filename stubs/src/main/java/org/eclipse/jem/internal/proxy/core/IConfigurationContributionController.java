// Stand-in for org.eclipse.jem.internal.proxy.core.IConfigurationContributionController (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.proxy.core;

public interface IConfigurationContributionController {
    default java.lang.Object contributeClasspath(Object a0, java.lang.String a1, int a2, boolean a3) { return null; }
}
