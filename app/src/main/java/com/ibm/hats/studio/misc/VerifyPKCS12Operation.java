/*
 * Runs StudioFunctions.canVerifyPassword on a file name and password as a JFace runnable with
 * progress, keeping the int it returns for getResult.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class VerifyPKCS12Operation implements IRunnableWithProgress {
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    private static final String CLASS_NAME = "com.ibm.hats.studio.misc.VerifyPKCS12Operation"; //$NON-NLS-1$

    private int result;
    private String fqFileName;
    private String password;

    public VerifyPKCS12Operation(String fileName, String pwd) {
        fqFileName = fileName;
        password = pwd;
    }

    public void run(IProgressMonitor monitor) {
        // Passes the caller's progress monitor through and stores the returned status.
        result = StudioFunctions.canVerifyPassword(fqFileName, password, monitor);
    }

    /**
     * Returns 0 until run has completed.
     */
    public int getResult() {
        return result;
    }
}
