package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class AbstractDataModelOperation extends
		org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public AbstractDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * This method is final. Override performExecute method instead.
	 * @see #performExecute(IProgressMonitor)
	 */
	public final IStatus execute(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
		IStatus status;
		try { 
			status = performExecute(monitor);
		} catch (CoreException ce) {
			throw new ExecutionException(ce.getMessage(), ce);
        } catch (InvocationTargetException ite) {
			// Uses the wrapped target as the cause so the real failure shows in the chain.
			throw new ExecutionException(ite.getMessage(), ite.getTargetException());
		} catch (ExecutionException ee) {
			throw ee;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ExecutionException(e.getMessage(), e);
		} finally {
			dispose();
		}
		return status;
	}	

	/**
	 * This method is final. AbstractDataModelOperation does not do anything with redo
	 */
	public final IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Returns success without doing anything, so redo and undo are no-ops for every subclass.
		return OK_STATUS;
	}

	/**
	 * This method is final. AbstractDataModelOperation does not do anything with undo
	 */
	public final IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return OK_STATUS;
	}
	
	/**
	 * Sub classes implement this method. The exception handling should be similar to
	 * that of org.eclipse.core.commands.operations.AbstractOperation#execute method
	 * signature.
	 * 
	 * @param monitor
	 * @return
	 * @throws ExecutionException
	 */
	protected abstract IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException;
	
	/**
	 * May be overridden by subclasses. Put clean-up code here that should always be run
	 * at the end of execute().
	 */
	public void dispose() {
		super.dispose();
	}

}
