// Stand-in for com.ibm.etools.common.internal.migration.framework.MigrationFrameworkRegistry (IDE tooling plug-in, not
// on Maven Central): the registry of workspace migrators; it answers the migrators registered with it.
package com.ibm.etools.common.internal.migration.framework;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.common.migration.framework.AbstractMigration;

public class MigrationFrameworkRegistry {
    public static final MigrationFrameworkRegistry INSTANCE = new MigrationFrameworkRegistry();

    private final List<AbstractMigration> migrators = new ArrayList<>();

    public synchronized void register(AbstractMigration migrator) { migrators.add(migrator); }

    /** The registered migrators, in registration order, to run on the given project. */
    public synchronized List getMigratorsForProject(IProject project) { return new ArrayList<>(migrators); }
}
