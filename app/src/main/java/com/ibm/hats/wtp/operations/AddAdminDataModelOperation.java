/*
 * Adds administration console support to a project in a fixed order. It first copies the
 * hatsadmin.tld tag library and the hatsadmin folder from the plugin's predefined new-project
 * template into Web Content, each only when it is absent. It then runs a chain of data-model
 * operations through J2eeUtils.runOperation for the login config, admin servlet, security
 * constraint, welcome file, MANIFEST class path and Java build path. The project comes from the
 * IProjectDataModelProperties.project property. An exception from any step stops the remaining
 * steps and reaches the caller as an ExecutionException through the base class's execute.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Add support for the Administration Console web application to a Hats project.
 */
public class AddAdminDataModelOperation extends AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Constructor.
     *
     * @param model IDataModel
     */
    public AddAdminDataModelOperation(IDataModel model) {
        super(model);
    }
    
    /*
	 * (non-Javadoc)
	 * @see AbstractDataModelOperation#performExecute(IProgressMonitor)
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InvocationTargetException {
    	
        IDataModel dataModel = super.getDataModel();        
        IProject project =
            (IProject) dataModel.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
       
        /*
         * Add Hats administration Web support to the project.
         */
        
        // Add a hatsadmin tld file
        String hatsTldFileName = File.separator+"hatsadmin.tld"; //$NON-NLS-1$
        // Relative folder path Web Content/WEB-INF/tld built with the platform separator; it
        // serves both as a path inside the project and, appended to the project location, as the
        // file-system target of the copy.
        String hatsTldFileRelativePathOnly = "Web Content"+ //$NON-NLS-1$
            File.separator + "WEB-INF" + File.separator+"tld"; //$NON-NLS-1$ //$NON-NLS-2$
        // hatsTldFileName already starts with a separator, so on Unix this joins to Web
        // Content/WEB-INF/tld/hatsadmin.tld.
        String hatsTldFileRelativePathPlusFile = hatsTldFileRelativePathOnly 
        	+ hatsTldFileName;
        IFile tldFile = project.getFile(new Path(hatsTldFileRelativePathPlusFile));
        // The copy runs only when the tld is absent, so an existing file in the project is kept
        // and a second run does not overwrite it.
        if (!tldFile.exists()) {
            String src = HatsPlugin.getInstallLocalDir()+
                File.separator+"predefined/projects/new" //$NON-NLS-1$
                + File.separator+"Web Content" + File.separator + "WEB-INF" + File.separator+"tld" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + hatsTldFileName;
            // The copy writes to disk under the project's location through java.io rather than the
            // workspace API, which is why a refresh follows.
            String destPath = project.getLocation().toOSString()
               	+ File.separator+ hatsTldFileRelativePathOnly;
            File filePath = new File(destPath);
        	if (!filePath.exists()) {
        		// mkdir creates only the final tld directory, so this step relies on Web
        		// Content/WEB-INF already being present.
        		filePath.mkdir();
        	}
            String destPathPlusFile =  destPath + hatsTldFileName;
        	CommonFunctions.copyFile(src, destPathPlusFile);
            IFolder folder = project.getFolder(
                    "Web Content" + File.separator + "WEB-INF"); //$NON-NLS-1$ //$NON-NLS-2$
            if (folder.exists()) {
                // Refreshing WEB-INF to infinite depth makes the workspace pick up the tld folder
                // and file written directly to disk; without it the resource tree would be out of
                // sync with the file system.
                folder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
            }
        }
        
        // Add hatsadmin jsp files
        IFolder adminFolder = project.getFolder(new Path("/Web Content/hatsadmin")); //$NON-NLS-1$
        // The whole template folder is copied only when hatsadmin does not exist yet, so files in
        // an existing hatsadmin folder are left as they are and missing ones are not added.
        if (adminFolder == null || !adminFolder.exists()) {
	        // The folder is created through the workspace first, so the copy below has an existing
	        // destination directory.
	        StudioFunctions.createFolder(adminFolder, monitor);
	        String src = HatsPlugin.getInstallLocalDir() +
				File.separator+ "predefined/projects/new" //$NON-NLS-1$
				+ File.separator + "Web Content" + File.separator + "hatsadmin";	            //$NON-NLS-1$ //$NON-NLS-2$
	        String dest = adminFolder.getLocation().toOSString();
	        J2eeUtils.copyFolder(src, dest);
	        if (adminFolder.exists()) {
	            // Refresh so the files written to disk by copyFolder show up as workspace
	            // resources.
	            adminFolder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
	        }
        }
        
        // Add admin login config, servlets and security constraint to web.xml
        DefaultDataModelProviderFactory dmProviderFactory = new DefaultDataModelProviderFactory(project);
        IDataModel loginConfigDM = dmProviderFactory.getAdminLoginConfigDataModel();
        // The three deployment-descriptor steps run one after another in this order, each
        // finishing before the next starts.
        J2eeUtils.runOperation(loginConfigDM, monitor);      
        IDataModel adminServletDM = dmProviderFactory.getAdminServletDataModel();       
        J2eeUtils.runOperation(adminServletDM, monitor);        
        IDataModel securityConstraintDM = dmProviderFactory.getSecurityConstraintDataModel();       
        J2eeUtils.runOperation(securityConstraintDM, monitor);
        
        // Add admin page to web.xml welcome file list.
        IDataModel welcomeFileDM = (new AddWelcomeFileDataModelProvider()).createDataModel();
        // Unlike the factory-built models, the welcome-file model is created and filled here: the
        // project, plus the path hatsadmin/admin.jsp that points into the folder copied above.
        welcomeFileDM.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        welcomeFileDM.setStringProperty("AddWelcomeFileDataModelProvider.welcome_file_name", "hatsadmin/admin.jsp"); //$NON-NLS-1$ //$NON-NLS-2$
        J2eeUtils.runOperation(welcomeFileDM, monitor);

        // Add additional class loaders to the MANIFEST file.
        IDataModel manifestPathDM = dmProviderFactory.getManifestPathDataModel();
        J2eeUtils.runOperation(manifestPathDM, monitor);
        
        // Add additional classpaths to project's Java build path.
        IDataModel classpathDM = dmProviderFactory.getClasspathDataModel();
        J2eeUtils.runOperation(classpathDM, monitor);	
        // OK_STATUS is reached only when every step finished without throwing; nothing returned by
        // runOperation is read here.
        return OK_STATUS;
    } 
}
