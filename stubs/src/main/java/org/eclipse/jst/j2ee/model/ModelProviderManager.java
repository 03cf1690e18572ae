// Stand-in for org.eclipse.jst.j2ee.model.ModelProviderManager (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.model;

public class ModelProviderManager {
    public static org.eclipse.jst.j2ee.model.IModelProvider getModelProvider(org.eclipse.core.resources.IProject a0) { return null; }
}
