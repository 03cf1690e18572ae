/*
 * Copies the security roles declared in each HATS web module's deployment descriptor into the
 * enclosing EAR's application descriptor. performExecute opens the EAR's application model for
 * writing, reads each module's WebApp roles through getSecurityRoles, copies them into a new
 * Vector with addSecurityRolesToList, and appends that Vector to the application's role list
 * before saving and disposing the edit. The "IProjectDataModelProperties.project" property must
 * hold the EAR IProject before execution. addSecurityRoles instead edits META-INF/application.xml
 * as a DOM, adding three fixed role names.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.j2ee.web.XmlUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.common.SecurityRole;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GatherSecurityRoleDataModelOperation extends AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008.";  //$NON-NLS-1$
	
	public GatherSecurityRoleDataModelOperation(IDataModel model) 
	{
		super(model);
	}
	
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException 
	{
		// This write edit must stay open until the loop ends, then be saved and disposed; the same
		// property is read again below as the EAR whose modules are searched.
		ArtifactEdit artifactEdit = ArtifactEdit.getArtifactEditForWrite((org.eclipse.core.resources.IProject) getDataModel().getProperty("IProjectDataModelProperties.project")); //$NON-NLS-1$
		Application application = (Application)artifactEdit.getContentModelRoot();
		IProject earProject = (IProject)getDataModel().getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
		IProject[] hatsProjects = J2eeUtils.getHatsModulesInEar(earProject);
		List securitRolesInWeb, resultArray;
		// This is the Application model's own role list, so appending to it changes the descriptor
		// that saveIfNecessary writes out.
		resultArray = application.getSecurityRoles();
		
		//iterate over each project to get the security roles
		for (int i=0; i<hatsProjects.length; i++)
		{
			securitRolesInWeb = getSecurityRoles(hatsProjects[i]);
			// Roles are appended in module order: with two modules declaring one role each, the
			// application list grows by two.
			Vector v = addSecurityRolesToList(securitRolesInWeb, resultArray);
			resultArray.addAll(v);
		}
		artifactEdit.saveIfNecessary(monitor);
		artifactEdit.dispose();
		return OK_STATUS;
	}
	
	/**
	 * Each element is cast to SecurityRole, so a non-role entry throws ClassCastException; the
	 * Vector keeps input order and is empty when the module declares no roles.
	 */
	private Vector addSecurityRolesToList(final List securityRolesList, final List result)
	{
		Vector tempVector = new Vector();
		for (int j=0; j<securityRolesList.size(); j++)
		{
			SecurityRole role = (SecurityRole)securityRolesList.get(j);
			tempVector.add(role);
		}
		return tempVector;
	}
	
	/**
	 * Opens a read edit on the project's virtual component and treats its content root as a
	 * WebApp, returning that WebApp's role list.
	 */
	private List getSecurityRoles(IProject project) 
	{
		IVirtualComponent component = ComponentCore.createComponent(project);
		ArtifactEdit ae = ComponentUtilities.getArtifactEditForRead(component);
		return ((WebApp)ae.getContentModelRoot()).getSecurityRoles();
	}
	
	// Appends the HATS security roles to the EAR's application.xml; currently unused
	private void addSecurityRoles(IProject earProject)
	{
		IFile applicationFile = earProject.getFile("/META-INF/application.xml");  //$NON-NLS-1$
		Document doc = null;
		Element rootAppElement  = null;
		try
		{
			// A read or parse failure is only printed, and execution continues.
			doc = ResourceProvider.getDocumentFromStream(applicationFile.getContents());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		NodeList nl = doc.getElementsByTagName("application");  //$NON-NLS-1$
		// Only the first application element is used; if there is none, rootAppElement stays null.
		if (nl != null && nl.getLength() > 0)
			rootAppElement = (Element)nl.item(0);
		
		Element securityRole = XmlUtil.appendElement(rootAppElement, doc, "security-role", null, null);  //$NON-NLS-1$
		XmlUtil.appendElement(securityRole, doc, "role-name", "HATSAdministrator", null);  //$NON-NLS-1$  //$NON-NLS-2$
		
		securityRole = XmlUtil.appendElement(rootAppElement, doc, "security-role", null, null);  //$NON-NLS-1$
		XmlUtil.appendElement(securityRole, doc, "role-name", "HATSOperator", null);  //$NON-NLS-1$  //$NON-NLS-2$
		
		securityRole = XmlUtil.appendElement(rootAppElement, doc, "security-role", null, null);  //$NON-NLS-1$
		XmlUtil.appendElement(securityRole, doc, "role-name", "HATSMonitor", null);  //$NON-NLS-1$  //$NON-NLS-2$
		
		try {
			// Writes the document back with force and keep-history both true and no progress
			// monitor.
			applicationFile.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, null);
		}
		catch (CoreException ce)
		{
			ce.printStackTrace();
		}
	}
}
