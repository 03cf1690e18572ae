/*
 * Removes Struts from a web project as a workspace-modifying operation. If the project has the
 * web.struts facet, the facet is uninstalled and struts-config.xml under WEB-INF is deleted. Any
 * failure in that branch is printed and rethrown as InvocationTargetException. After that, each
 * listed Struts jar is deleted if present, whether or not the facet was found.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This Operation uninstalls the struts facet and deletes the associated struts jars.
 */
public class RemoveStrutsFacetOperation extends WorkspaceModifyOperation
{

    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * The paths are project-relative and name the web content folder directly, whereas
     * struts-config.xml is located through PathFinder.
     */
    private String[] STRUTS_JAR_FILES = new String[] { "Web Content/WEB-INF/lib/commons-beanutils.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/commons-collections.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/commons-digester.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/commons-lang.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/commons-logging.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/commons-validator.jar", //$NON-NLS-1$
        "Web Content/WEB-INF/lib/struts.jar" }; //$NON-NLS-1$

    private IProject project;

    public RemoveStrutsFacetOperation(IProject project)
    {
        this.project = project;
    }

    protected void execute(IProgressMonitor pm) throws CoreException, InvocationTargetException, InterruptedException
    {
        // The 17 work units break down as 8 for the facet uninstall, 1 for struts-config.xml, and
        // 1 for each of the 7 jars: 8 + 1 + 7 + 1 = 17.
        pm.beginTask("", 17); //$NON-NLS-1$

        // Uninstall the struts facet
        if (J2eeUtils.hasFacet(this.project, "web.struts")) //$NON-NLS-1$
        {
            try
            {
                J2eeUtils.uninstallFacet(this.project, "web.struts", new SubProgressMonitor(pm, 8)); //$NON-NLS-1$

                // Delete struts-config.xml file
                IFile strutsConfig =
                    project.getFile(PathFinder.getWebInfFolder() + File.separator + "struts-config.xml"); //$NON-NLS-1$
                if (strutsConfig.exists())
                {
                    strutsConfig.delete(true, new SubProgressMonitor(pm, 1));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The original exception stays as the cause; throwing here also skips the jar
                // deletion loop below.
                throw new InvocationTargetException(e);
            }
        }
        // Delete the struts jar files
        for (int i = 0; i < STRUTS_JAR_FILES.length; i++)
        {
            String filePath = STRUTS_JAR_FILES[i];
            IFile file = this.project.getFile(filePath);
            if (file.exists())
            {
                // Each jar uses its unit only when it exists, so pm.done below completes any units
                // left over. force true ignores out-of-sync state, and no local history is kept.
                file.delete(true, false, new SubProgressMonitor(pm, 1));
            }
        }
        pm.done();
    }
}
