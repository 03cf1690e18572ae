/*
 * Imports a file-system object at a given path into a workspace destination through an import
 * operation, and reports success as a boolean.
 */
package com.ibm.etools.iseries.util;

import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;


public class ImportUtils
{

    final static String copyRight = new String(" (C) Copyright Sample Software Ltd. 2003. All rights reserved." );
    
  public static boolean importObjectToProject(IProgressMonitor monitor, String sourcePath, IPath destinationPath)
  {
    boolean result = true;
    // The last constructor argument is null.
    FileSystemImportOperation op = new FileSystemImportOperation(destinationPath, new File(sourcePath),FileSystemStructureProvider.INSTANCE, null);
    
    // Both options are set before run so that the operation uses them.
    op.setCreateContainerStructure(false);
    op.setOverwriteResources(true);
    try {
      op.run(monitor);
    } catch (Exception e) {
      // Any exception thrown by the run is discarded and shows up only as a false result.
      result = false;
    }
    return result;
  }
}
