// Stand-in for org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.frameworks.datamodel;

public abstract class AbstractDataModelOperation extends org.eclipse.core.commands.operations.AbstractOperation implements org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation {
    protected static final org.eclipse.core.runtime.IStatus OK_STATUS = org.eclipse.core.runtime.Status.OK_STATUS;
    protected IDataModel model;
    public AbstractDataModelOperation() { super(""); }
    public AbstractDataModelOperation(IDataModel model) { super(""); this.model = model; }
    public IDataModel getDataModel() { return model; }
    public void setDataModel(IDataModel model) { this.model = model; }
    public org.eclipse.core.runtime.IStatus redo(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info) throws org.eclipse.core.commands.ExecutionException { return execute(monitor, info); }
    public org.eclipse.core.runtime.IStatus undo(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info) throws org.eclipse.core.commands.ExecutionException { return org.eclipse.core.runtime.Status.OK_STATUS; }
}
