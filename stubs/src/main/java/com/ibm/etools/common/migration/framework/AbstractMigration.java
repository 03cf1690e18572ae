// Stand-in for com.ibm.etools.common.migration.framework.AbstractMigration (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.common.migration.framework;

public class AbstractMigration {
    public com.ibm.etools.common.migration.framework.IMigrationStatus migrate(org.eclipse.core.resources.IProject a0, org.eclipse.core.runtime.NullProgressMonitor a1) { return null; }
}
