// Stand-in for org.eclipse.wst.validation.internal.operations.ValidatorManager (Eclipse WTP, not on Maven Central): the
// one manager that records which projects (or all) have validation suspended.
package org.eclipse.wst.validation.internal.operations;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class ValidatorManager {
    private static final ValidatorManager MANAGER = new ValidatorManager();
    private final Set<IProject> suspended = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean allSuspended;

    public static ValidatorManager getManager() { return MANAGER; }
    public boolean isSuspended(IProject project) { return allSuspended || suspended.contains(project); }
    public void suspendAllValidation(boolean suspend) { allSuspended = suspend; }
    public void suspendValidation(IProject project, boolean suspend) {
        if (suspend) suspended.add(project); else suspended.remove(project);
    }
}
