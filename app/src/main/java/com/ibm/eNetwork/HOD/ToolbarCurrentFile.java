package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Where the toolbar of a session keeps its settings: in the session's configuration (the
 * Toolbar section) or in a file of its own, whose name the section then holds. The current
 * context carries the settings loaded last and the file they came from (null: the session).
 */
public class ToolbarCurrentFile {

    public static final String SECTION = "Toolbar";
    /**
     * Settings kept in the session section carry this prefix so they stay apart from the section's
     * other keys. For example, the setting "Size" is stored as "Setting.Size".
     */
    private static final String SETTINGS_PREFIX = "Setting.";

    private final Config config;
    private final ToolbarContext context;

    public ToolbarCurrentFile(Config config) {
        this.config = config;
        context = new ToolbarContext(config, new CurrentContextKeys(SECTION));
        // The file name the session remembered, if any.
        String fileName = config.getNoCreateProperty(SECTION, CurrentContext.FILE_NAME_PROPERTY);
        try {
            loadContext(fileName);
        } catch (GenericHODException e) {
            // an unreadable file leaves the toolbar to its defaults
            context.setFileName(fileName);
            context.setProperties(new Properties());
        }
    }

    public CurrentContext getCurrentContext() {
        return context;
    }

    private static boolean isSession(String fileName) {
        // A blank or whitespace-only name also means the session.
        return fileName == null || fileName.trim().length() == 0;
    }

    /** Loads the settings from the file (from the session when fileName is null or empty). */
    public void loadContext(String fileName) throws GenericHODException {
        Properties p = new Properties();
        if (isSession(fileName)) {
            Properties section = config.getNoCreate(SECTION);
            if (section != null) {
                for (java.util.Enumeration e = section.propertyNames(); e.hasMoreElements();) {
                    String key = (String) e.nextElement();
                    // Only prefixed keys are settings, and the prefix is stripped, so
                    // "Setting.Size" loads as "Size". With no section, the settings stay empty.
                    if (key.startsWith(SETTINGS_PREFIX))
                        p.put(key.substring(SETTINGS_PREFIX.length()), section.getProperty(key));
                }
            }
            // A blank name becomes null, which saveFileName takes as "settings in the session".
            fileName = null;
        } else {
            InputStream in = null;
            try {
                File f = new File(fileName);
                // A directory is rejected with its own message rather than as an I/O failure.
                if (f.isDirectory())
                    throw new GenericHODException(GenericHODException.ERROR, "KEY_NOT_VALID_FILE", fileName);
                in = new FileInputStream(f);
                p.load(in);
            } catch (GenericHODException e) {
                // Rethrown as is, so the directory message is not replaced by the general file
                // error.
                throw e;
            } catch (IOException e) {
                throw new GenericHODException(GenericHODException.ERROR, "KEY_FILE_ERROR_MESSAGE", fileName);
            } finally {
                close(in);
            }
        }
        // Reached only after a successful load; a failure throws first and leaves the context as
        // it was.
        context.setFileName(fileName);
        context.setProperties(p);
        context.saveFileName();
    }

    /** Saves the settings in the file (in the session when fileName is null or empty). */
    public void saveContext(String fileName, Properties settings) throws GenericHODException {
        // Null settings save as empty: the old prefixed keys are still removed, or an empty file
        // is written.
        if (settings == null)
            settings = new Properties();
        if (isSession(fileName)) {
            Properties section = config.get(SECTION);
            // Iterates over a clone because keys are removed from the section inside the loop.
            for (java.util.Enumeration e = ((Properties) section.clone()).propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.startsWith(SETTINGS_PREFIX))
                    section.remove(key);
            }
            // All old settings were removed first, so a key left out of the new settings does not
            // survive.
            for (java.util.Enumeration e = settings.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                section.put(SETTINGS_PREFIX + key, settings.getProperty(key));
            }
            fileName = null;
        } else {
            OutputStream out = null;
            try {
                // FileOutputStream truncates the file, so the file holds exactly these settings.
                out = new FileOutputStream(fileName);
                // SECTION becomes the comment line at the top of the file.
                settings.store(out, SECTION);
            } catch (IOException e) {
                throw new GenericHODException(GenericHODException.ERROR, "KEY_CANNOT_WRITE_FILE_ALERT_MESSAGE", fileName);
            } finally {
                close(out);
            }
        }
        // As with loading, the context changes only after the save succeeded.
        context.setFileName(fileName);
        context.setProperties(settings);
        context.saveFileName();
    }

    /**
     * Null does nothing, and close failures are ignored.
     */
    private static void close(Object stream) {
        try {
            if (stream instanceof InputStream)
                ((InputStream) stream).close();
            else if (stream instanceof OutputStream)
                ((OutputStream) stream).close();
        } catch (IOException e) {
        }
    }

    /** The toolbar's current settings and their file. */
    private class ToolbarContext extends CurrentContext {

        ToolbarContext(Config config, CurrentContextKeys keys) {
            super(config, keys);
        }

        public void save() throws GenericHODException {
            // Writes back to the file the settings came from, or to the session when there is
            // none.
            saveContext(getFileName(), getProperties());
        }

        /** Without a file chosen by the user the settings go where they came from. */
        public void saveAs() throws GenericHODException {
            saveContext(getFileName(), getProperties());
        }

        /** The session remembers the file (none: the settings are in the session). */
        public void saveFileName() {
            String key = currentContextKeys.getFileNameKey();
            // Null means the settings live in the session, so the file name key is removed rather
            // than stored as empty.
            if (fileName == null)
                config.removeProperty(currentContextKeys.getSection(), key);
            else
                config.putProperty(currentContextKeys.getSection(), key, fileName);
        }
    }
}
