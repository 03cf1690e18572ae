/*
 * Copies each JSP stored in an HpEarFile into the project's web content folder, editing its text
 * along the way. For each entry, migrate checks that the target stays inside the web content
 * directory and asks before overwriting. It then reads the whole file into one buffer, applies the
 * edits selected by bits of migrateOption, and saves the buffer. The edits share that buffer and
 * run in a fixed order: the error-page import change for DefaultErrorPage.jsp only, then the
 * import and EJB pool name edits for every other page. The pool name edit does nothing unless
 * setEjbIOList and setEjbProjName were called first. A problem with one page becomes a warning and
 * the loop moves on.
 */
package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HpIOInfoList;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.studio.pdext.vct.HatsTagParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

public class JspMigrator implements MigrationConstants {

    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.hpMigration.JspMigrator";

    HpEarFile hpEarFile;
    IProject project;
    Shell shell;
    MigrationStatusReport migrationReport;

    /**
     * Its class names plus "Access1" identify which useBean tags get their pool name prefixed.
     */
    HpIOInfoList ejbIOList;
    /**
     * Inserted, followed by "/", in front of each matched pool name.
     */
    String ejbProjName;

    public JspMigrator(HpEarFile hpEarFile, IProject project, Shell shell) {
        this.hpEarFile = hpEarFile;
        this.project = project;
        this.shell = shell;
    }

    public void setMigrationReport(MigrationStatusReport report) {
        migrationReport = report;
    }

    public void setEjbIOList(HpIOInfoList list) {
        ejbIOList = list;
    }

    public void setEjbProjName(String ejbProjName) {
        this.ejbProjName = ejbProjName;
    }

    public void migrate(int migrateOption, IProgressMonitor monitor) throws HpMigrationException, InterruptedException {
        if ((hpEarFile == null) || (project == null))
            throw new HpMigrationException("hpEarFile is null or project is null");

        // Bit 8 selects the error page edit, bit 4 pool names and bit 2 imports; bit 1 is not
        // read. For example, option 10 (8|2) migrates the error page and imports but leaves pool
        // names alone.
        boolean migrateErrorPage = (migrateOption & 8) == 8;
        boolean migrateEjbPoolname = (migrateOption & 4) == 4;
        boolean migrateImport = (migrateOption & 2) == 2;
        // Retrieve a list of jsp files stored in the EAR
        IFolder webContentFolder = project.getFolder(PathFinder.getWebContentFolder());
        // The trailing separator lets entry names be appended directly.
        String webContentLocalDir = webContentFolder.getLocation().toOSString() + File.separator;

        Vector v = hpEarFile.getJspFiles();
        Enumeration enumJspFiles = v.elements();
        while (enumJspFiles.hasMoreElements()) {
            String next = (String) enumJspFiles.nextElement();
            InputStream is = hpEarFile.getInputStream(next);
            // Entries with no stream are skipped without a report.
            if (is == null)
                continue;

            File file = new File(webContentLocalDir + next);
            // Canonical resolution catches names such as "../x.jsp" that would land outside the
            // folder; those entries get a warning and are not written.
            if (!isInsideDirectory(new File(webContentLocalDir), file)) {
                MigrationStatus status = new MigrationStatus(IStatus.WARNING, project.getName(), HatsPlugin
                        .getString("Migrate_jsp_failed", next));
                MigrationUtil.addMigrationStatus(migrationReport, status);
                continue;
            }
            // A declined overwrite skips the entry silently: no save and no report.
            if ((file.exists()) && !OverwriteQuery.promptOverwrite(file, shell))
                continue;
            // Compares only the last path component, so DefaultErrorPage.jsp in any subfolder
            // counts.
            boolean isDefaultErrorPage = file.getName().equals("DefaultErrorPage.jsp");
            StringBuffer buffer = getContent(is);
            // Follow the order to migrate error pages, import, ejbPoolname
            if (isDefaultErrorPage && migrateErrorPage) {
                // 1.migrate error pages, if it is DefaultErrorPage.jsp
                try {
                    migrateErrorPages(buffer, monitor);
                } catch (Exception e) {
                    MigrationStatus status = new MigrationStatus(IStatus.WARNING, project.getName(), HatsPlugin
                            .getString("Error_migrate_default_error_page"));
                    MigrationUtil.addMigrationStatus(migrationReport, status);
                }
            }
            if (!isDefaultErrorPage && migrateImport) {
                // 2.migrate import, if it is not DefaultErrorPage.jsp
                try {
                    migrateImport(buffer, monitor);
                } catch (Exception e) {
                    MigrationStatus status = new MigrationStatus(IStatus.WARNING, project.getName(), HatsPlugin
                            .getString("Migrate_jsp_failed", next), e);
                    MigrationUtil.addMigrationStatus(migrationReport, status);
                }
            }
            if (!isDefaultErrorPage && migrateEjbPoolname) {
                // 3.migrate poolname, if it is not DefaultErrorPage.jsp
                try {
                    // Prepend EJB project name to the poolname for EJB IOs generated in the EJB project
                    migrateEjbPoolname(buffer, monitor);
                } catch (Exception e) {
                    MigrationStatus status = new MigrationStatus(IStatus.WARNING, project.getName(), HatsPlugin
                            .getString("Migrate_jsp_failed", next), e);
                    MigrationUtil.addMigrationStatus(migrationReport, status);
                }
            }

            // Save to file
            if (!MigrationUtil.saveBufferToFile(file, buffer, "UTF8")) {
                MigrationStatus status = new MigrationStatus(IStatus.WARNING, next, HatsPlugin.getString(
                        "Saving_file_failed", next, project.getName()));
                MigrationUtil.addMigrationStatus(migrationReport, status);
            }

        }
        // Refresh folder and subtree
        try {
            // One refresh after all entries covers every file written through java.io.
            webContentFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        } catch (CoreException e) {
            throw new HpMigrationException("Internal Error");
        }
    }

    /**
     * A hook with no effect here; the buffer is passed through unchanged unless a subclass
     * overrides it.
     */
    protected void migrateImport(StringBuffer buffer, IProgressMonitor monitor) throws HpMigrationException,
            InterruptedException {
        // Nothing to migrate here
    }

    protected void migrateEjbPoolname(StringBuffer buffer, IProgressMonitor monitor) throws HpMigrationException,
            InterruptedException {
        // Without both values there is nothing to match or prefix, so the method is a no-op.
        if ((ejbProjName == null) || (ejbIOList == null))
            return;
        // Check the poolname tag for EJB IOs and prepend the EJB project name
        Vector ios = ejbIOList.getIOInfoList();
        int size = ios.size();
        Vector accessBeans = new Vector();
        for (int i = 0; i < size; i++) {
            // A class "a.Inq" gives the access bean name "a.InqAccess1".
            accessBeans.add(((HpIOInfo) ios.elementAt(i)).getClassName() + "Access1"); // add EJB access bean names
        }
        // Check for the setHPubStartPoolname method associated with these jsp:useBean tag ids
        int useBeanStartIndex, useBeanEndIndex, srcIndex, pos;
        String temp, beanClass, beanId;
        temp = buffer.toString();
        useBeanStartIndex = temp.indexOf("<jsp:useBean");
        while (useBeanStartIndex != -1) {
            // The tag is taken to end at the first ">" after its start.
            useBeanEndIndex = temp.indexOf(">", useBeanStartIndex);
            if (useBeanEndIndex == -1)
                break;
            // Check each useBean tag for a matching EJB IO classname
            HatsTagParser parser = new HatsTagParser(temp.substring(useBeanStartIndex, useBeanEndIndex + 1));
            beanClass = parser.getKeywordValue("class");
            if ((beanClass != null) && accessBeans.contains(beanClass)) {
                // The class name matches, get useBean id
                beanId = parser.getKeywordValue("id");
                if (beanId != null) {
                    // search for the setHPubStartPoolname method
                    String srcStr = beanId + ".setHPubStartPoolName(\"";
                    // Searches only after the tag, and only the first matching call is edited.
                    // With id "inq" and ejbProjName "E", inq.setHPubStartPoolName("p1") becomes
                    // inq.setHPubStartPoolName("E/p1").
                    srcIndex = temp.indexOf(srcStr, useBeanEndIndex);
                    if (srcIndex != -1) {
                        // poolname tag found, prepend the EJB project name
                        pos = srcIndex+srcStr.length();
                        buffer.insert(pos, ejbProjName+"/");
                    }
                }
            }
            
            // next useBean tag
            temp = buffer.toString();
            useBeanStartIndex = temp.indexOf("<jsp:useBean", useBeanEndIndex);
        }
    }

    // migrate default error page to Studio special DefaultErrorPage.jsp
    protected void migrateErrorPages(StringBuffer buffer, IProgressMonitor monitor) throws HpMigrationException,
            InterruptedException {
        // There is only one difference between Studio defaultErrorPage.jsp and old one
        // Old: Import java.io.StringWriter; New: Import java.io.*
        String temp = buffer.toString();
        // Only the first occurrence changes, so "import java.io.StringWriter" becomes "import
        // java.io.*".
        final int length = "java.io.StringWriter".length();
        int index = temp.indexOf("java.io.StringWriter");
        if (index != -1) {
            buffer.replace(index, index + length, "java.io.*");
        }

    }

    /**
     * Canonical paths resolve "." and ".." parts. The separator is appended so that "/web" does
     * not match "/web2/a.jsp". An IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator))
                base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Every line, including the last, ends with "\n", so "\r\n" endings become "\n". On a read
     * error the method prints the trace and returns the text read so far.
     */
    private static StringBuffer getContent(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8")); //$NON-NLS-1$
            String line = in.readLine();
            while (line != null) {
                buffer.append(line).append("\n");
                line = in.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

}
