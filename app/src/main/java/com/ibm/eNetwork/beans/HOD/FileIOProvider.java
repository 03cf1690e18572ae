/*
 * Lets the user save a Properties object to a file, or load one from a file, chosen in a file
 * dialog that lists only names ending with the configured extension. put and get first raise
 * browser privileges according to BaseEnvironment.getUseSecurityManager(): "IE" asserts a
 * PolicyEngine permission, "NS" calls enablePrivilege by reflection, and any other value skips
 * this step. They then open the dialog. When the dialog goes away, fileDialogClosed records the
 * chosen name and directory and calls saveData or loadData, which raise privileges again and do
 * the file I/O. The name, directory and properties travel between these steps in the fields
 * currentFilename, systemDirectory and currentMacro.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;

public class FileIOProvider implements IOProvider, FilenameFilter, ComponentListener, WindowListener {

    private HFileDialog fileDialog;
    private Frame parentFrame;
    /**
     * Extension compared by plain suffix, both when filtering names and when deciding whether to
     * append one on save.
     */
    private String ext;
    private String currentFilename;
    /**
     * Start directory for the dialog, with a trailing separator. It is filled lazily from user.dir
     * and then replaced by each directory the user picks.
     */
    private String systemDirectory;
    /**
     * Properties to write on save, or the result of the last load; put and get exchange data with
     * the dialog through this field.
     */
    private Properties currentMacro;

    /**
     * Notified after the dialog closes and after each read or write attempt.
     */
    private Object synchronizationObject;

    public FileIOProvider(String fileExtension) {
        ext = fileExtension;
        synchronizationObject = new Object();
    }
    public void setParentFrame(Frame f) {
        parentFrame=f;
    }

    public void setHODAttrs(boolean useLNF, HFrame parentFrame) {
        // do nothing
    }

    /**
     * Resolves the directory only once: every failure path stores an empty string rather than
     * null, so later calls return "" and file names become relative paths.
     */
    private String directory() {
        if (systemDirectory == null) {
            if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
                directory_IE();
            } else {
                directory_other();
            }
        }

        return systemDirectory;
    }

    private void directory_IE() {
        try {
            // If this assertion throws, the catch stores "" without reading user.dir.
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.PROPERTY);

            directory_work();
        } catch (Exception e) {
            systemDirectory = "";
        }
    }

    private void directory_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {

                // enable privileges
                Class instance = Class.forName("netscape.security.PrivilegeManager");
                // The method is looked up reflectively, so the class only needs to exist at run
                // time in that browser. Here it requests property-read rights before user.dir is
                // read.
                java.lang.reflect.Method meth = instance.getMethod("enablePrivilege", new Class[]{"".getClass()});
                Object[] args = { "UniversalPropertyRead" };
                meth.invoke ( instance, args );
            }

            directory_work();
        } catch (Exception e) {
            systemDirectory = "";
        }
    }

    private void directory_work() {
        try {
            String userDir  = System.getProperty("user.dir");
            systemDirectory = addSeparator(userDir);
        } catch (Exception e) {
            systemDirectory = "";
        }
    }

    /**
     * Appends File.separator unless the string already ends with it, so on Unix "/home/u" becomes
     * "/home/u/" while "/home/u/" is returned unchanged.
     */
    private String addSeparator(String str) {
        String separator = File.separator;

        if (str.endsWith(separator)) {
            return str;
        }

        return str+separator;
    }

    /**
     * Runs from openFileDialog after show returns and also from the windowClosing, windowClosed
     * and componentHidden callbacks. Checking fileDialog for null, then clearing it, means only
     * the first call per dialog does the save or load.
     */
    private void fileDialogClosed() {
        if (fileDialog != null) {
            // A null file or directory means the dialog was dismissed, so no I/O happens and
            // currentFilename keeps its previous value.
            if ((fileDialog.getFile() == null) || (fileDialog.getDirectory() == null)) {
                // user canceled the dialog. get out of here...
            } else {
                // user selected a file
                currentFilename = fileDialog.getFile();
                systemDirectory = addSeparator(fileDialog.getDirectory());

                // The dialog's own mode decides the action, so the same close handler serves both
                // put and get.
                if (fileDialog.getMode() == FileDialog.SAVE) {
                    saveData();
                } else {
                    loadData();
                }
            }

            fileDialog = null;
            
            synchronized (synchronizationObject) {
                synchronizationObject.notifyAll();
            }
        }
    }

    /**
     * Seeds the dialog with fileName only when it is non-null. It always starts in directory(),
     * which is either the last chosen directory or user.dir.
     */
    private void openFileDialog(int mode, String fileName) {
        fileDialog = new HFileDialog(parentFrame);
        fileDialog.addWindowListener(this);
        fileDialog.addComponentListener(this);
        fileDialog.setMode   (mode    );
        if (fileName != null)
          fileDialog.setFile   (fileName);
        fileDialog.setDirectory(directory());
        fileDialog.setFilenameFilter(this);
        fileDialog.pack();
        fileDialog.show();
        // Handles the result directly in case no window or component event reaches this listener.
        fileDialogClosed();
    }

    private void saveData() {
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            saveData_IE();
        } else {
            saveData_other();
        }
    }

    private void saveData_IE() {
        // check permission
        try {
            // A failed assertion is only printed, and the write is still attempted.
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
        } catch (Exception e) {
             e.printStackTrace();
        }

        saveData_work();
    }

    private void saveData_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {

                // enable privileges
                Class instance = Class.forName("netscape.security.PrivilegeManager");
                java.lang.reflect.Method meth = instance.getMethod("enablePrivilege", new Class[]{"".getClass()});
                Object[] args = { "UniversalFileAccess" };
                meth.invoke ( instance, args );
            }
        } catch (Exception e) {
             e.printStackTrace();
        }


        saveData_work();
    }

    /**
     * Adds the extension with a dot when the name lacks it, so with ext "mac" the name "test" is
     * written as "test.mac". The bare name is used as the header comment passed to
     * Properties.save.
     */
    private void saveData_work() {
        try {
            String fname = directory()+currentFilename;

            if (!fname.endsWith(ext)) {
                fname = fname+"."+ext;
            }

            File newFile = new File(fname);
            FileOutputStream fos = new FileOutputStream(newFile);

            currentMacro.save(fos, currentFilename);

            fos.close();
        } catch (IOException e) {
            // user canceled, bad filename...
            currentFilename = null;
        } catch (Throwable t) {
            System.out.println("FileIOProvider Caught exception. "+t);
            Thread.dumpStack();
        }

        synchronized (synchronizationObject) {
            synchronizationObject.notifyAll();
        }
    }

    private void loadData() {
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            loadData_IE();
        } else {
            loadData_other();
        }
    }

    private void loadData_IE() {
        // check permission
        try {
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
        } catch (Exception e) {
             e.printStackTrace();
        }

        loadData_work();
    }

    private void loadData_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {

                // enable privileges
                Class instance = Class.forName("netscape.security.PrivilegeManager");
                java.lang.reflect.Method meth = instance.getMethod("enablePrivilege", new Class[]{"".getClass()});
                Object[] args = { "UniversalFileAccess" };
                meth.invoke ( instance, args );
            }
        } catch (Exception e) {
             e.printStackTrace();
        }

        loadData_work();
    }

    /**
     * No extension is appended here, because the dialog filter already showed only names ending
     * with ext.
     */
    private void loadData_work() {
        try {
            String fname = directory()+currentFilename;
            File newFile = new File(fname);
            FileInputStream fis = new FileInputStream(newFile);

            // must create new props to load into
            currentMacro = new Properties();
            currentMacro.load(fis);

            fis.close();
        } catch (IOException e) {
            // user canceled, bad filename...
        } catch (Throwable t) {
            System.out.println("FileIOProvider Caught exception. "+t);
            Thread.dumpStack();
        }

        synchronized (synchronizationObject) {
            synchronizationObject.notifyAll();
        }
    }

    /**
     * Returns the bare name the user chose, or null when the dialog was cancelled, the write
     * failed or the privilege step threw.
     */
    public String put(Properties props) {
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            return put_IE(props);
        } else {
            return put_other(props);
        }
    }

    private String put_IE(Properties props) {
        // save the given properties to a file chosen by the user
        try {
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);

            // Unlike saveData_IE, a failed assertion here skips the dialog entirely and put
            // returns null.
            return put_work(props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String put_other(Properties props) {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {

                // enable privileges
                Class instance = Class.forName("netscape.security.PrivilegeManager");
                java.lang.reflect.Method meth = instance.getMethod("enablePrivilege", new Class[]{"".getClass()});
                Object[] args = { "UniversalFileAccess" };
                meth.invoke ( instance, args );
            }

            return put_work(props);
        } catch (Exception e) {
             e.printStackTrace();
        }

        return null;
    }

    private String put_work(Properties props) {
        try {
            // Cleared first so a cancelled dialog leaves null to return; the SAVE dialog opens
            // with an empty name.
            currentFilename = null;
            currentMacro = props;
            openFileDialog(FileDialog.SAVE, "");
            return currentFilename;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The props argument is ignored; the result is whatever loadData_work left in currentMacro,
     * which after a cancel is the value from an earlier put or get.
     */
    public Properties get(Properties props) {
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            return get_IE();
        } else {
            return get_other();
        }
    }

    private Properties get_IE() {
        // load properties from a file chosen by the user
        try {
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);

            return get_work();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private Properties get_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {

                // enable privileges
                Class instance = Class.forName("netscape.security.PrivilegeManager");
                java.lang.reflect.Method meth = instance.getMethod("enablePrivilege", new Class[]{"".getClass()});
                Object[] args = { "UniversalFileAccess" };
                meth.invoke ( instance, args );
            }

            return get_work();
        } catch (Exception e) {
             e.printStackTrace();
        }

        return null;
    }

    private Properties get_work() {
        try {
            // Pre-fills the last name used by put or get, so reopening goes straight to the same
            // file.
            if (currentFilename != null) {
                openFileDialog(FileDialog.LOAD, currentFilename);
            } else {
                openFileDialog(FileDialog.LOAD, "");
            }

            return currentMacro;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Always the empty string, whatever has been saved or loaded.
     */
    public String getCurrentListName() {
        return "";
    }

    /*
     * WINDOW LISTENER METHODS
     */

    public void windowOpened(WindowEvent e)      { }
    public void windowClosing(WindowEvent e)     { fileDialogClosed(); }
    public void windowClosed(WindowEvent e)      { fileDialogClosed(); }
    public void windowIconified(WindowEvent e)   { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowActivated(WindowEvent e)   { }
    public void windowDeactivated(WindowEvent e) { }

    /*
     * COMPONENT LISTENER METHODS
     */

    public void componentResized(ComponentEvent e) { }
    public void componentMoved(ComponentEvent e)   { }
    public void componentShown(ComponentEvent e)   { }
    public void componentHidden(ComponentEvent e)  { fileDialogClosed(); }

    /*
     * FILENAME FILTER METHODS
     */

    public boolean accept(File dir, String name) {
        if (name.endsWith(ext)) {
            return true;
        }

        return false;
    }
}
