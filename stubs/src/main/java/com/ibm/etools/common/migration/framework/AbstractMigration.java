// Stand-in for com.ibm.etools.common.migration.framework.AbstractMigration (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.common.migration.framework;

public class AbstractMigration {
    public com.ibm.etools.common.migration.framework.IMigrationStatus migrate(org.eclipse.core.resources.IProject a0, org.eclipse.core.runtime.NullProgressMonitor a1) { return null; }
}
