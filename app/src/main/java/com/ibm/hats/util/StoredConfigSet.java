package com.ibm.hats.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

public class StoredConfigSet extends ConfigSet implements HatsConstants {

  private static final String className = "com.ibm.hats.util.StoredConfigSet";

  private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

  /**
   * Name of file to be read or written
   */
  private String filename;

  /**
   * Constructor. This should not be called!
   */
  private StoredConfigSet() {
    this(null, null, null, false, null, null);
  }

  /**
   * Constructor
   * 
   * @param filename -
   *          name of the property file to read
   */
  public StoredConfigSet(String filename, String writeFilename,
      String configDirectory, boolean required, String shortName,
      String comment) {
    super(shortName, comment);
    this.filename = filename;
    if (filename != null) {
      this.configDirectory = configDirectory;
      this.required = required;
      this.writeFilename = writeFilename;
    }
    init();
  } // StoredConfigSet

  /**
   * Returns the name of the property file associated with this instance.
   * 
   * @return name of property file
   */
  public synchronized String getFilename() {
    // the file may not be read until the first call to getFilename()
    if (!init()) {
      return null;
    }
    return filename;
  } // getFilename

  /**
   * Indicates whether this config set is persistent.
   */
  public boolean isPersistent() {
    return true;
  }

  /**
   * Indicates whether this config set is temporary.
   * 
   * @return true for temporary property instances
   */
  public boolean isTemporary() {
    return false;
  }

  /**
   * Flag to indicate whether this property file is required
   */
  private boolean required = false;

  public boolean isRequired() {
    return required;
  }

  /**
   * Directory where the property file can be found.
   */
  private String configDirectory = null;

  /**
   * Fully qualified name of the property file.
   */
  private String fqFilename;

  /**
   * Name of the file that save() writes to.
   */
  private String writeFilename;

  /**
   * Directory where the property file can be found.
   * 
   * @return directory string
   */
  public String getConfigDirectory() {
    return configDirectory;
  }

  /**
   * get Fully qualified name of the property file.
   * 
   * @return fully qualified filename
   */
  public String getFqFilename() {
    return fqFilename;
  }

  /**
   * Timestamp of last time we loaded from the file
   */
  private long fileLastModified = 0;

  /**
   * Flag indicating whether the file was found
   */
  private boolean wasFound = false;

  public boolean wasFileFound() {
    return wasFound;
  }

  private boolean inRas = false;

  protected boolean init() {
    // Reloads only when hasBeenUpdated() reports a change, so a missing, unreadable or unchanged
    // file does not re-read on every call. When the file cannot be read, the set still ends up
    // initialized with default properties.
    File f = null;
    boolean reset = hasBeenUpdated();
    if (reset) {
      // set up fqFilename if needed
      if (fqFilename == null) {
        try {
          f = new File(getConfigDirectory(), filename);
          fqFilename = f.getAbsolutePath();
        } catch (Exception e) {
          // An exception while building the path leaves fqFilename null and returns the current
          // state without marking the set initialized.
          return isInitialized();
        }
      }

      // f is still null here when fqFilename was already set on an earlier call, so the file
      // object is rebuilt from the stored absolute path.
      if (f == null) {
        f = new File(fqFilename);
      }
      if (!f.exists()) {
        // The inRas flag keeps a logging call that comes back into this object from logging again
        // in a loop.
        if (isRequired() && (!inRas)) {
          inRas = true;
          Ras.logMessage(2L, className, "init", 1,
              "MSG_FILE_NOT_FOUND", fqFilename);
          inRas = false;
        }
      } else {
        wasFound = true;
        try {
          readProperties(); // get list of settings from the file
          // The timestamp is stored after a successful read; a failed read stores it below, so it
          // is retried only once the file changes.
          fileLastModified = f.lastModified();
          setInitialized(true);
          // A null old and new value is fired so listeners are told that the whole set was
          // reloaded, keyed by its short name.
          listeners.firePropertyChange(getShortName(), (Object) null,
              (Object) null);
          return isInitialized();
        } catch (IOException ioe) {
          if (!inRas) {
            inRas = true;
            Ras.traceException(className, "init", 2, ioe);
            Ras
                .logMessage(4L, className, "init", 3,
                    "MSG_ERROR_READING_FILE", fqFilename);
            inRas = false;
          }
        }
      }
      // This is reached both when the file is missing and when reading it failed, so callers
      // always see a properties object after init.
      configSetProps = createDefaultProperties();
      fileLastModified = f.lastModified();
      setInitialized(true);
    }
    return isInitialized();
  } // init

  /**
   * Write failures are ignored here, so callers cannot tell whether anything was saved.
   */
  protected void trySave() {
    try {
      save();
    } catch (IOException ioe) {
    }
  }

  /**
   * Save all settings to the file using the given name.
   * 
   * @return false if unable to open file.
   * @exception IOException
   *              if unable to write the settings to the file.
   */
  public synchronized boolean persistSettings() throws IOException {
    // This always writes to fqFilename, even when a separate writeFilename is set.
    if (init() && isPersistent()) {
      writeProperties(true);
      File f = new File(fqFilename);
      if (f.exists()) {
        // Taking the new timestamp after the write keeps hasBeenUpdated() from treating this
        // object's own write as an outside change that needs a reload.
        fileLastModified = f.lastModified();
      }
      return true;
    }
    return false;
  } // persistSettings

  /**
   * Save all settings to the file using the given name.
   * 
   * @return false if unable to open file.
   * @exception IOException
   *              if unable to write the settings to the file.
   */
  public synchronized boolean save() throws IOException {
    if (init() && isPersistent()) {
      // With a writeFilename set, this writes to that file in the config directory, so the file
      // init() reads stays as it was.
      writeProperties(false);
      File f = new File(fqFilename);
      if (f.exists()) {
        fileLastModified = f.lastModified();
      }
      return true;
    }
    return false;
  } // save

  /**
   * Indicates whether the backing file has changed
   * 
   * @return true if the timestamp of the file has changed
   */
  public boolean hasBeenUpdated() {
    // This stays true until init has succeeded and the timestamp on disk equals the one recorded.
    // A missing file reports 0, so that case counts as unchanged only if 0 was recorded.
    boolean rc = true;
    // compare in-memory timestamp to on-disk one to see if we need to reload
    if (isInitialized()
        && (fileLastModified == (new File(fqFilename)).lastModified())) {
      rc = false;
    }
    return rc;
  }

  /**
   * Writes the properties out to the named stored configuration file. The first
   * line of the file is a comment line.
   */
  private void writeProperties(boolean persistSettings) throws IOException {
    if ((!inRas) && Ras.anyTracing) {
      inRas = true;
      Ras.traceEntry(className, "writeProperties");
      inRas = false;
    }
    FileOutputStream fos = null;
    if (writeFilename != null) {
      if (persistSettings) {
        fos = new FileOutputStream(new File(fqFilename));
      } else {
        fos = new FileOutputStream(new File(getConfigDirectory(), writeFilename));
      }
    } else {
      fos = new FileOutputStream(new File(fqFilename));
    }
    // The comment line is flushed through the writer before Properties.store writes to the same
    // stream, so the comment comes first in the file.
    OutputStreamWriter osw = new OutputStreamWriter(fos);
    osw.write(getComment());
    osw.write("\n");
    osw.flush();
    configSetProps.store(fos, "");
    fos.close();
  }

  /**
   * Reads the properties into the properties object
   */
  private void readProperties() throws IOException {
    if ((!inRas) && Ras.anyTracing) {
      inRas = true;
      Ras.traceEntry(className, "readProperties");
      inRas = false;
    }
    Properties p = new Properties();
    FileInputStream fis = new FileInputStream(new File(fqFilename));
    p.load(fis);
    fis.close();
    configSetProps = p;
    if ((!inRas) && Ras.anyTracing) {
      inRas = true;
      Ras.traceExit(className, "readProperties", p);
      inRas = false;
    }
    return;
  } // readProperties

  public static void main(String[] args) {
    System.out.println("StoredConfigSet.main()");
  }

  public String toString() {
    if (init()) {
      return new String("StoredConfigSet:"+("\t")+getShortName()
          + ("\n\tfilename:"+("\t"))+filename
          + ("\n\tFQfilename:"+("\t"))+ fqFilename
          + ("\n\twriteFilename:"+("\t"))+writeFilename
          +("\n\tconfigDirectory:"+("\t"))+configDirectory
          + ("\n\trequired:"+("\t"))+required
          + ("\n\tentries:"+("\t"))+configSetProps.size());
    }
    return super.toString();
  }
} // class StoredConfigSet
