package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.MigrationReportDlg;
import com.ibm.hats.studio.dialogs.PromptAutoGenIODlg;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;

public class MigrationUtil {

   
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.hpMigration.MigrationUtil"; 
    
    /**
     * Returns null when the archive cannot be opened; the exception is printed only.
     */
    public static ZipFile getZipFile(File file) {
        try {
            ZipFile zipFile = new ZipFile(file);
            return zipFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getDocumentContent(Document doc) {
        String ret = null;
        try {
            ret = Util.convertNodeToString(doc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    
    public static void addDependencies(IProject project, String jarFile, IProgressMonitor monitor) {
    }
    
    
    /**
     * A null report makes status reporting a silent no-op, so migrators may run without a report.
     */
    public static void addMigrationStatus(MigrationStatusReport report, MigrationStatus status) {
        if ( report==null ) return;
        report.add(status);
    }
    
    /**
     * This function will prompt for the automatic generation of IO during the
     * migration, unless the prompt was turned off in the dialog settings or
     * automatic generation is already enabled. If the user does not want to
     * see the prompt again, this is saved in the dialog settings.
     * 
     * @param shell
     */
    public static void promptAutoGenIO(Shell shell) {
        IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
        IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
        // The prompt shows only when it was not turned off and auto generation is off; the answer
        // replaces AUTO_GENERATE_IO either way.
        if (!settings.getBoolean("DO_NOT_SHOW_AUTO_GEN_IO")
            && !store.getBoolean("AUTO_GENERATE_IO")) {
            PromptAutoGenIODlg dlg = new PromptAutoGenIODlg(shell);
            if (dlg.open() == Window.OK) {
                store.setValue("AUTO_GENERATE_IO", true);
            } else {
                store.setValue("AUTO_GENERATE_IO", false);
            }
            if (dlg.isDoNotShow())
                settings.put("DO_NOT_SHOW_AUTO_GEN_IO", true);
        }

    }
    
    
    /**
     * Show the migration status using MigrationReportDlg
     *
     */
    public static void showMigrationStatus(MigrationStatusReport report, Shell shell) {
        MigrationReportDlg dlg = new MigrationReportDlg(shell,report);
        dlg.open();
    }

    
    /**
     * Saves a StringBuffer into a a file
     * 
     * @param file
     *            The file to save into
     * @param buffer
     *            The StringBuffer to read the data for saving
     * @return true if data was saved without exceptions being thrown, false
     *         otherwise
     */
    public static boolean saveBufferToFile(File file, StringBuffer buffer) {
        return saveBufferToFile(file, buffer, null);
    }

    /**
     * Saves a StringBuffer into a a file
     * 
     * @param file
     *            The file to save into
     * @param buffer
     *            The StringBuffer to read the data for saving
     * @param encoding
     *            The encoding to use, or null for the default encoding
     * @return true if data was saved without exceptions being thrown, false
     *         otherwise
     */
    public static boolean saveBufferToFile(File file, StringBuffer buffer,
            String encoding) {
        // Missing parent directories are created first; if that fails, false is returned before
        // any file is opened.
        File parentDir = file.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return false;
            }
        }
        OutputStreamWriter osw;
        try {
            if (encoding == null) {
                // With no encoding the platform default charset is used, so the output bytes
                // depend on the host.
                osw = new OutputStreamWriter(new FileOutputStream(file));
            } else {
                osw = new OutputStreamWriter(new FileOutputStream(file),
                        encoding);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return saveBufferToStream(buffer, osw);
    }
    
    /**
     * Saves a StringBuffer into a Writer
     * 
     * @param buffer
     *            The StringBuffer to read the data for saving
     * @param writer
     *            The Writer to save data into
     * @return true if data was saved without exceptions being thrown, false
     *         otherwise
     */
    public static boolean saveBufferToStream(StringBuffer buffer, Writer writer) {
    
        BufferedWriter bw;
        try {
            // Closing the BufferedWriter also closes the given writer, so the caller's stream is
            // always finished after this call.
            bw = new BufferedWriter(writer);
            bw.write(buffer.toString());
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    public static void copyFiles2LocalDir( IHpCommonFile hpCommonFile, Vector filePaths,String directory, Shell shell )
    {
        String nextFile;
        InputStream is = null;

        Enumeration enumPaths = filePaths.elements();
        while( enumPaths.hasMoreElements() )
        {

            nextFile = (String) enumPaths.nextElement();

            is = hpCommonFile.getInputStream(nextFile);

            //  sanity check...
            if( is == null ) continue;
            // Paths are joined by plain string concatenation, so the directory must end with a
            // separator, or the entry must start with one.
            File file = new File(directory + nextFile);
            // only write entries that resolve to a location inside the directory
            if (!isInsideDirectory(directory, file)) continue;
            // ask before overwriting an existing file
            if (!file.exists() || OverwriteQuery.promptOverwrite(file,shell))
            {
	       // The stream taken above is only handed over here; entries skipped by the directory
	       // check or the overwrite prompt leave it unused.
	       StudioFunctions.save2File(directory + nextFile, is);
	   
            }
        }
    }

    private static boolean isInsideDirectory(String directory, File file) {
        try {
            // Canonical paths resolve ".." and links, so an entry such as "../x" that points
            // outside is refused; an empty directory means the current directory.
            String base = new File(directory.length() == 0 ? "." : directory).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling like "/out2" from passing as inside "/out".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    
}
