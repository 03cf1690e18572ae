// Stand-in for org.eclipse.jst.j2ee.application.internal.operations.RemoveComponentFromEnterpriseApplicationOperation (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.application.internal.operations;

public class RemoveComponentFromEnterpriseApplicationOperation {
    public RemoveComponentFromEnterpriseApplicationOperation(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0) { }
    /**
     * Does nothing and answers null here; the WTP operation removes the modules from the
     * application.
     */
    public java.lang.Object execute(org.eclipse.core.runtime.IProgressMonitor a0, Object a1) { return null; }
}
