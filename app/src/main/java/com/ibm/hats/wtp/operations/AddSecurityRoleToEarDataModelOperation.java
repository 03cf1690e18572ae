/*
 * Adds three fixed security roles (administrator, monitor and operator) to the enterprise
 * application deployment descriptor of the project stored in the data model. The edit runs inside
 * the model provider's modify call. It handles both the Java EE application model and the older
 * J2EE one, choosing by the runtime type of the model object. In either model the administrator
 * role is the marker: if it is already present nothing is added, so running again after a
 * successful run leaves the roles as they are. containsSecurityRole serves only the Java EE
 * branch, because the J2EE application type has its own lookup.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.SecurityRole;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddSecurityRoleToEarDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public AddSecurityRoleToEarDataModelOperation(IDataModel model) {
		super(model);
	}

	protected IStatus performExecute(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InvocationTargetException {
		
		final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");

		IModelProvider webModel = ModelProviderManager.getModelProvider(project);

		// The changes are made inside the runnable passed to modify, not on the provider fetched
		// above. The runnable asks the manager for the provider again and edits that provider's
		// model object.
		webModel.modify(new Runnable() {
			public void run() {

				IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				if (modelObject instanceof Application) {
					Application application = (Application) modelObject;
	
					// All three roles are created from JavaeeFactory and added in one pass, but
					// only when the administrator role is absent.
					if (application != null && !containsSecurityRole(application, "HATSAdministrator")) { //$NON-NLS-1$
						SecurityRole securityRole = JavaeeFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSAdministrator"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
	
						securityRole = JavaeeFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSMonitor"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
	
						securityRole = JavaeeFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSOperator"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
					}
				} else {
					// Any model object that is not a Java EE Application is cast to the J2EE type.
					// When the provider returns no model object, the cast yields null and the
					// guard below adds nothing.
					org.eclipse.jst.j2ee.application.Application application = (org.eclipse.jst.j2ee.application.Application) modelObject;
	
					if (application != null && !application.containsSecurityRole("HATSAdministrator")) { //$NON-NLS-1$
						org.eclipse.jst.j2ee.common.SecurityRole securityRole = CommonFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSAdministrator"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
	
						securityRole = CommonFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSMonitor"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
	
						securityRole = CommonFactory.eINSTANCE.createSecurityRole();
						securityRole.setRoleName("HATSOperator"); //$NON-NLS-1$
						application.getSecurityRoles().add(securityRole);
					}
				}
			}
		},
		null);

		// OK status is returned whether or not any roles were added.
		return OK_STATUS;
	}

	/**
	 * Does a linear, case-sensitive scan by role name. Because the comparison is
	 * roleName.equals(name), a role whose stored name is null never matches.
	 */
	private boolean containsSecurityRole(Application application, String roleName) {
		List roles = application.getSecurityRoles();
		for (int i = 0; i < roles.size(); i++) {
			SecurityRole securityRole = (SecurityRole)roles.get(i);
			String name = securityRole.getRoleName();
			if (roleName.equals(name)) {
				return true;
			}
		}

		return false;
	}
	
}
