// Stand-in for org.eclipse.jst.j2ee.internal.wizard.J2EEArtifactExportWizard (Eclipse WTP Java EE tools, not on Maven
// Central), the base of the module export wizards: init takes the module project from the selection; the one page shows
// the module and takes the archive file to write (Browse... opens a save dialog on the typed folder); Finish writes the
// subclass's archive there, making its folder as needed, and shows an error on the page. A module's archive
// (writeModule) holds the files of the module's root folder (ComponentCore; Java sources left out) and the files of the
// Java project's output folders that lie outside it, under the classes path given (a web module's WEB-INF/classes/).
package org.eclipse.jst.j2ee.internal.wizard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public abstract class J2EEArtifactExportWizard extends Wizard implements IExportWizard {
    private final String facet, kind, extension;
    private IProject project;
    private final WizardPage page;
    private Text destination;

    /** The wizard for modules of the facet (kind: what the page calls them), written to files of the extension. */
    protected J2EEArtifactExportWizard(String title, String facet, String kind, String extension) {
        this.facet = facet;
        this.kind = kind;
        this.extension = extension;
        setWindowTitle("Export");
        page = new WizardPage("exportPage", title, null) {
            public void createControl(Composite parent) {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(3, false));
                new Label(c, SWT.NONE).setText(kind + ":");
                Text module = new Text(c, SWT.BORDER | SWT.READ_ONLY);
                module.setText(project == null ? "" : project.getName());
                module.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
                new Label(c, SWT.NONE).setText("Destination:");
                destination = new Text(c, SWT.BORDER);
                destination.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                destination.addModifyListener(e -> validate());
                Button browse = new Button(c, SWT.PUSH);
                browse.setText("Browse...");
                browse.addListener(SWT.Selection, e -> {
                    FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
                    dialog.setFilterExtensions(new String[] {"*" + extension});
                    File typed = new File(destination.getText().trim());
                    dialog.setFilterPath(typed.isDirectory() ? typed.getPath() : typed.getParent());
                    dialog.setFileName(project == null ? "" : project.getName() + extension);
                    String chosen = dialog.open();
                    if (chosen != null) destination.setText(chosen);
                });
                setDescription("Export the " + kind.toLowerCase() + " to an archive file.");
                setControl(c);
                validate();
            }
        };
    }

    public void init(IWorkbench workbench, IStructuredSelection selection) {
        Object selected = selection == null ? null : selection.getFirstElement();
        project = selected instanceof IResource ? ((IResource) selected).getProject() : null;
    }

    public void addPages() { addPage(page); }

    private void validate() {
        String to = destination.getText().trim();
        String error = null;
        try {
            IFacetedProject fp = project == null ? null : ProjectFacetsManager.create(project);
            if (fp == null || !fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet(facet)))
                error = (project == null ? "The selection" : project.getName()) + " is not "
                    + (kind.matches("(?i)[aeiou].*") ? "an " : "a ") + kind.toLowerCase() + ".";
        } catch (CoreException e) {
            error = e.getMessage();
        }
        if (error == null && new File(to).isDirectory()) error = to + " is a folder: enter the name of the " + extension + " file.";
        page.setErrorMessage(error);
        page.setPageComplete(error == null && !to.isEmpty());
    }

    /** Writes the archive into the destination file; a failure is shown on the page and leaves no file. */
    public boolean performFinish() {
        File file = new File(destination.getText().trim()).getAbsoluteFile();
        try {
            project.refreshLocal(IResource.DEPTH_INFINITE, null);
            file.getParentFile().mkdirs();
            // An existing file is always overwritten here; WTP's page has an overwrite option.
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                export(project, zip);
            }
            return true;
        } catch (Exception e) {
            if (file.isFile()) file.delete();
            page.setErrorMessage("Cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Writes the project's archive. */
    protected abstract void export(IProject project, ZipOutputStream zip) throws Exception;

    /** Writes the module's files (see above) into the archive. */
    protected static void writeModule(IProject module, String classes, ZipOutputStream zip) throws Exception {
        IContainer root = ComponentCore.createComponent(module).getRootFolder().getUnderlyingFolder();
        Set<String> written = new HashSet<>();
        write(root, "", zip, written);
        if (!module.hasNature(JavaCore.NATURE_ID)) return;
        IJavaProject java = JavaCore.create(module);
        Set<IPath> outputs = new HashSet<>();
        outputs.add(java.getOutputLocation());
        for (IClasspathEntry entry : java.getRawClasspath())
            if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getOutputLocation() != null) outputs.add(entry.getOutputLocation());
        for (IPath output : outputs) {
            IResource folder = module.getWorkspace().getRoot().findMember(output);
            if (folder instanceof IContainer && !root.getFullPath().isPrefixOf(output)) write((IContainer) folder, classes, zip, written);
        }
    }

    /** Writes the files under the folder into the archive under the prefix. */
    protected static void write(IContainer folder, String prefix, ZipOutputStream zip, Set<String> written) throws Exception {
        for (IResource member : folder.members()) {
            String name = prefix + member.getName();
            if (member instanceof IContainer) write((IContainer) member, name + "/", zip, written);
            else if (!name.endsWith(".java") && written.add(name)) {
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream in = ((IFile) member).getContents(true)) {
                    in.transferTo(zip);
                }
                zip.closeEntry();
            }
        }
    }
}
