/*
 * Forwards the 7.1 migration. migrate adds new registry references and then runs the shared part,
 * which here only delegates to v75Migration. v71Migration is the entry point that the version 6
 * migrator calls.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.runtime.IProgressMonitor;

public class V71TransformationMigrator extends V75TransformationMigrator{

    public static final String COPYRIGHT = "© Copyright Sample Works 2007, 2013.";
    
    public V71TransformationMigrator (HatsProject hatsProject) {
        super(hatsProject);
    }
    
    public boolean v71Migration (IProgressMonitor monitor) {
        boolean rc = commonMigrationTasks (monitor);

        return rc;
    }
    
    public boolean migrate(IProgressMonitor monitor) {
        boolean rc = addNewReferencesToRegistry (monitor);
		rc |= commonMigrationTasks (monitor);
        return rc;
    }
    
    private boolean commonMigrationTasks (IProgressMonitor monitor) {
        boolean rc = v75Migration (monitor);

        return rc;
    }
}
