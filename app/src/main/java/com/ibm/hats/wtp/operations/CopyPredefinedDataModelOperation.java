/*
 * Fills a new project's folder from predefined template folders under the plug-in install
 * directory, then saves the application and its main connection. performExecute reads the
 * properties declared by CopyPredefinedDataModelProvider and builds an Application from them,
 * loading one from the predefined application.hap when none is supplied. It then copies, in order,
 * the base project files, the English templates, the templates for the default locale, and the
 * folders chosen by code page or locale. Saving comes after copying, and the workspace refresh
 * comes last.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.wizards.model.NewProjectModel;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;

public class CopyPredefinedDataModelOperation extends AbstractDataModelOperation {
	
	protected static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public CopyPredefinedDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * The project property is required: without it the operation fails at once with an
	 * InvocationTargetException wrapping a NullPointerException, before anything is copied.
	 */
	protected IStatus performExecute(IProgressMonitor monitor) 
		throws ExecutionException, CoreException, InvocationTargetException {
		IDataModel model = getDataModel();
		IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
		if (project== null) {
			throw new InvocationTargetException(new NullPointerException());
		}
		//ToDo validate project description
		String projectDescription = model.getStringProperty("ICopyPredefinedDataModelProperties.projectDescription"); //$NON-NLS-1$
		HodPoolSpec mainConnection = (HodPoolSpec)model.getProperty("ICopyPredefinedDataModelProperties.mainConnection"); //$NON-NLS-1$
		boolean isCreateDefaultMainConnection = model.getBooleanProperty("ICopyPredefinedDataModelProperties.isCreateMainConnection"); //$NON-NLS-1$
		Application application = (Application)model.getProperty("ICopyPredefinedDataModelProperties.application"); //$NON-NLS-1$
		// After this step application is never null, since getDefaultApplication falls back to an
		// empty Application when loading fails.
		if (application == null) {
			application = getDefaultApplication();
		}
		// The "main" connection is dropped only when no HodPoolSpec was given and default creation
		// is off; the same test at the copy step keeps main.hco out of the project.
		if (mainConnection == null && !isCreateDefaultMainConnection) {
			// Remove the main connection so that the new application has none
			application.removeConnection("main"); //$NON-NLS-1$
		}
		// MAIN CONNECTION IS NOW CONFIGURED
		
		application.setName(project.getName());
		application.setDescription(projectDescription);

		//Copy folder and files
		String src = ""; //$NON-NLS-1$
		String dest = project.getLocation().toOSString();
		Vector <String>excludingFiles = new Vector<String>();
		if (mainConnection == null && !isCreateDefaultMainConnection) {
			excludingFiles.add("main.hco"); //$NON-NLS-1$
		}
		// "pagecode" is excluded from the base copy in every case.
		excludingFiles.add("pagecode"); //$NON-NLS-1$
		
		// Admin support off keeps "hatsadmin" out of both the base copy and the template copies
		// below.
		if (!model.getBooleanProperty("ICopyPredefinedDataModelProperties.isAdminSupport")) { //$NON-NLS-1$
			excludingFiles.add("hatsadmin"); //$NON-NLS-1$
		}
		// Copy basic project files
		src = HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects/new"; //$NON-NLS-1$
		J2eeUtils.copyFolder(src, dest, excludingFiles);

		Vector <String>excludingTemplates = new Vector<String>();
		// Mobile-incompatible templates are excluded from the English and default-locale template
		// copies only, not from the base copy.
		if (model.getBooleanProperty("ICopyPredefinedDataModelProperties.isMobileSupport")) { //$NON-NLS-1$
			for (int i=0;i<NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES.length;i++) {
				excludingTemplates.add(NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES[i]);
			}
		}

		if (!model.getBooleanProperty("ICopyPredefinedDataModelProperties.isAdminSupport")) { //$NON-NLS-1$
			excludingTemplates.add("hatsadmin"); //$NON-NLS-1$
		}
		// Copy English templates
		src = HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects"+File.separator+"en"+File.separator+"new"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		J2eeUtils.copyFolder(src, dest, excludingTemplates);
		
		//NLS copy
		HatsLocale hl = HatsLocale.getInstance();
		// The default locale is first mapped to a fully supported one; for example, if that gives
		// "de", predefined/projects/de/new is copied over dest, but only when that folder exists.
		Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
		String supportedLocale = clientLocale.toString();
		if (!supportedLocale.equals("en")) { //$NON-NLS-1$
			src = HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects"+File.separator+supportedLocale+File.separator+"new"; //$NON-NLS-1$ //$NON-NLS-2$
			if (new File(src).exists()) {
				J2eeUtils.copyFolder(src, dest, excludingTemplates);
			}
		}
		// RTL copy
		String codepage = getMainConnectionCodePage(mainConnection,application).trim();
		// The locale test is a substring match on the whole locale string, so any locale string
		// containing "ar" qualifies. This block and the next can both run, and neither applies the
		// admin or mobile exclusions.
		if (codepage.equals("420") || Locale.getDefault().toString().indexOf("ar") != -1) { //$NON-NLS-1$ //$NON-NLS-2$
			src = HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects"+File.separator+"ar"+File.separator+"new"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			J2eeUtils.copyFolder(src, dest, new Vector<String>());
		}
		if (codepage.equals("424") || codepage.equals("803") || Locale.getDefault().toString().indexOf("iw") != -1) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			src = HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects"+File.separator+"he"+File.separator+"new"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			J2eeUtils.copyFolder(src, dest, new Vector<String>());
		}
		/* Save application file will also save main connection */
		saveApplication(application, project, projectDescription, mainConnection, isCreateDefaultMainConnection);
		// The copies go through the file system, so the refresh is what makes the new files
		// visible as workspace resources.
		project.refreshLocal( IResource.DEPTH_INFINITE, monitor );
		return OK_STATUS;
	}
	
	/**
	 * Returns a default application without main connection
	 * @return Application instance
	 */
	private static Application getDefaultApplication(){
		try {
			File file = new File (HatsPlugin.getInstallLocalDir()+File.separator+"predefined/projects/new"+File.separator+PathFinder.getWebProfileFolder()+File.separator+"application.hap"); //$NON-NLS-1$ //$NON-NLS-2$
			FileInputStream stream = new FileInputStream(file);
			Document doc = ResourceProvider.getDocumentFromStream(stream); 
			Application app = new Application(doc,"",HatsPlugin.getDefault().getResourceLoader(),false); //$NON-NLS-1$ 
			return app;
		}
		catch (Exception e) {
			return new Application();
		}
	}
	
	/**
	 * Returns the code page of the main connection, or of the application's
	 * default host connection, falling back to 037
	 * @param mainConnection
	 * @param application
	 * @return a string containing the codepage
	 */
	private final String getMainConnectionCodePage(HodPoolSpec mainConnection, Application application) {
		String ccsid = null;
		if (mainConnection != null ) {
			ccsid = mainConnection.getCodePage();
		}
		else  {
			if (application != null) {
				String hpSpecName = application.getDefaultHostConnectionName();
				try {
					HodPoolSpec hpSpec = (HodPoolSpec)application.getResourceLoader().getConnection(application.getName(), hpSpecName);
					if ( hpSpec == null)
					{
						ccsid = "037"; //$NON-NLS-1$
					} else 
					{
						ccsid = hpSpec.getCodePage();
					}
				} catch (Exception e2){
					e2.printStackTrace();
					ccsid =  "037"; //$NON-NLS-1$
				}
			} else {
				ccsid =  "037"; //$NON-NLS-1$
			}
		}
		return ccsid;
	}

	/**
	 * Persists app and optional main connection
	 * @param application
	 * @param project
	 * @param projectDescription
	 * @param mainConnection
	 * @param isCreateDefaultMainConnection
	 */
	protected void saveApplication(Application application, IProject project, 
			String projectDescription, HodPoolSpec mainConnection, boolean isCreateDefaultMainConnection)
	{
		J2eeUtils.saveNewApp_MainConn(application, project, projectDescription, mainConnection, isCreateDefaultMainConnection);
	}
}
