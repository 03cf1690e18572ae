// Stand-in for org.eclipse.jst.servlet.ui.internal.wizard.WebComponentExportWizard (Eclipse WTP Java EE tools, not on
// Maven Central), the WAR export wizard: the selected web project (jst.web) to a .war file, its web content with the
// compiled classes (J2EEArtifactExportWizard).
package org.eclipse.jst.servlet.ui.internal.wizard;

import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.wizard.J2EEArtifactExportWizard;

public class WebComponentExportWizard extends J2EEArtifactExportWizard {
    public WebComponentExportWizard() {
        super("WAR Export", "jst.web", "Web module", ".war");
    }

    protected void export(IProject project, ZipOutputStream zip) throws Exception {
        writeModule(project, "WEB-INF/classes/", zip);
    }
}
