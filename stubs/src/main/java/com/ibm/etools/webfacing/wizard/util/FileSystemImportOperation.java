// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: FileSystemImportOperation, imports files into the workspace: the platform's ImportOperation.
package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class FileSystemImportOperation extends ImportOperation {
    public FileSystemImportOperation(IPath containerPath, Object source, IImportStructureProvider provider,
        IOverwriteQuery overwriteImplementor) {
        super(containerPath, source, provider, overwriteImplementor);
    }
}
