package com.ibm.hats.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarException;
import java.util.jar.JarInputStream;


/**
 * This class is used as a wrapper around the JAR tool. By calling one of the methods in this
 * class, you can create, extract, list and update jar files.
 */
public class JarTool {
  @SuppressWarnings({"unused"})
  private final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";

  static HatsMsgs msgs = new HatsMsgs("ras");

  /**
   * Private constructor.
   */
  private JarTool() {
    super();
  }

  /**
   * This creates a new Jar file (JarFile) that includes the files inside the directory and its
   * subdirectories. The Jar file will not be compressed and no manifest file is created.
   * 
   * @param directory Directory to be jarred.
   * @param jarFile resulting jar.
   */
  public static void jar(String directory, String jarFile) throws JarException {
    jar(directory, jarFile, false, false);
  }

  /**
   * Creates a new jar file, named JarFile, from a directory.
   * 
   * @param directory directory to be jarred.
   * @param jarFile result jar file.
   * @param compress if the resulting jar is compressed.
   * @param manifest should a manifest file be created?
   */
  public static void jar(String directory, String jarFile, boolean compress, boolean manifest)
      throws JarException {
    String directoryPath = directory;
    if (!directoryPath.endsWith(File.separator))
      directoryPath += File.separator;

    File test = new File(directoryPath);
    if (!test.exists())
      throw new JarException(getMessage("DIR_NOT_FOUND", directoryPath));

    File test1 = new File(jarFile);
    File test2 = test1.getParentFile();
    // Creates any missing parent directories of the output jar, since the jar tool does not create
    // them.
    if (test2 != null && !test2.exists())
      test2.mkdirs();

    // The options build up as c, f, then M to suppress the manifest and 0 to store without
    // compression; for example, compress=false and manifest=false gives "cfM0".
    String options = "cf";
    if (!manifest)
      options += "M";
    if (!compress)
      options += "0";

    // "-C dir ." makes the jar tool change into the directory first, so entry paths are relative
    // to it and never contain the directory prefix.
    String[] args = new String[] {options, jarFile, "-C", directoryPath, "."};
    Main jartool = new Main(System.out, System.err, "jar");
    boolean ok = jartool.run(args);
    if (!ok)
      throw new JarException(getMessage("HPJT_JAR_FAIL", jarFile));
  }

  /**
   * This creates a new Jar file (JarFile) that includes a list of files. The Jar file will not be
   * compressed and no manifest file is created.
   * 
   * @param files files to be jarred.
   * @param jarFile resulting jar.
   */
  public static void jar(Vector files, String parentDir, String jarFile) throws JarException {
    jar(files, parentDir, jarFile, false, false);
  }

  /**
   * Created a new jar file, named JarFile, from a list of files.
   */
  public static void jar(Vector files, String jarFile) throws JarException {
    jar(files, (String) null, jarFile, false, false);
  }

  /**
   * Creates a new Jar file (JarFile) with all the files specified.
   */
  public static void jar(Vector files, String jarFile, boolean compress, boolean manifest)
      throws JarException {
    jar(files, (String) null, jarFile, compress, manifest);
  }

  /**
   * Creates a new Jar file (JarFile) with all the files specified.
   */
  public static void jar(Vector files, String parentDir, String jarFile, boolean compress,
      boolean manifest) throws JarException {
    // Every element of the Vector must be a String, otherwise the cast below throws
    // ClassCastException.
    String[] temp = new String[files.size()];
    Enumeration enumFiles = files.elements();
    int i = 0;
    while (enumFiles.hasMoreElements())
      temp[i++] = (String) enumFiles.nextElement();
    jar(temp, parentDir, jarFile, compress, manifest);
  }

  /**
   * This creates a new jar file, named JarFile, which contains all the files included in the files
   * array. The resulting JAR file will not be compressed and no manifest will be created.
   */
  public static void jar(String[] files, String parentDir, String jarFile) throws JarException {
    jar(files, parentDir, jarFile, false, false);
  }

  /**
   * This creates a new jar file, named JarFile, which contains all the files included in the files
   * array. The resulting JAR file will not be compressed and no manifest will be created.
   */
  public static void jar(String[] files, String jarFile) throws JarException {
    jar(files, (String) null, jarFile, false, false);
  }

  /**
   * Create a new jar file, named JarFile, which contains all the files included inside the files
   * array.
   */
  public static void jar(String[] files, String jarFile, boolean compress, boolean manifest)
      throws JarException {
    jar(files, (String) null, jarFile, compress, manifest);
  }

  /**
   * Create a new jar file, named JarFile, which contains all the files included inside the files
   * array.
   */
  public static void jar(String[] files, String parentDir, String jarFile, boolean compress,
      boolean manifest) throws JarException {
    Vector tempArgs = new Vector();
    String options = "cf";
    if (!manifest)
      options += "M";
    if (!compress)
      options += "0";

    tempArgs.add(options);

    File test1 = new File(jarFile);
    File test2 = test1.getParentFile();
    if (test2 != null && !test2.exists())
      test2.mkdirs();

    tempArgs.add(jarFile);
    String parentTemp = new String("");
    if (parentDir != null) {
      parentTemp += parentDir;
      if (!parentTemp.endsWith(File.separator))
        parentTemp += File.separator;
    }

    for (int i = 0; i < files.length; i++) {
      // This substring covers the whole length, so the leading separator is not removed and the
      // name is left as it was.
      if (files[i].startsWith(File.separator))
        files[i] = files[i].substring(0, files[i].length());
      // Checks the file exists
      String temp = parentTemp + files[i];
      File fd = new File(temp);
      // The whole operation is aborted on the first missing file, before the jar tool runs, so no
      // partial jar is written.
      if (!fd.exists())
        throw new JarException(getMessage("FILE_NOT_FOUND", temp));

      // When parentDir is set, a "-C parentDir" pair is added before each file, so every entry is
      // stored relative to parentDir.
      if (parentTemp.length() != 0) {
        tempArgs.add("-C");
        tempArgs.add(parentTemp);
      }

      tempArgs.add(files[i]);
    }

    String[] args = new String[tempArgs.size()];
    Enumeration enumArgs = tempArgs.elements();
    int i = 0;
    while (enumArgs.hasMoreElements())
      args[i++] = (String) enumArgs.nextElement();
    Main jartool = new Main(System.out, System.err, "jar");
    boolean ok = jartool.run(args);
    if (!ok)
      throw new JarException(getMessage("HPJT_JAR_FAIL", jarFile));
  }

  /**
   * This extracts all the files out of jarFile in the current directory.
   * 
   * @param jarFile The jarFile to be extracted.
   */
  public static void unjar(String jarFile) throws JarException {
    unjar(jarFile, (String) null);
  }

  /**
   * 
   * @param rootDir The root directory of the resulting files (the jar's content will be moved into
   *        that directory).
   */
  public static void unjar(String jarFile, String rootDir) throws JarException {
    unjar(jarFile, rootDir, (String[]) null);
  }

  /**
   * 
   * @param filenames List of files to be extracted from the jar.
   */
  public static void unjar(String jarFile, Vector filenames) throws JarException {
    unjar(jarFile, (String) null, filenames);
  }

  /**
   * Extract a list of files from the jarFile into rootDir.
   */
  public static void unjar(String jarFile, String rootDir, Vector filenames) throws JarException {
    if (filenames == null)
    {
      unjar(jarFile, rootDir);
      return;
    }
    // An empty list is turned into a single "" filter, which isInTheList compares against every
    // entry path, so in effect nothing is extracted; a null list extracts everything.
    if (filenames.size() == 0)
    {
      unjar(jarFile, rootDir, "");
      return;
    }
    int size = filenames.size();
    String temp[] = new String[size];
    for (int i = 0; i < size; i++)
    {
      temp[i] = (String) filenames.elementAt(i);
    }
    unjar(jarFile, rootDir, temp);
  }

  /**
   * Extract one file from the jarFile into the rootDir.
   * 
   * @param filename The name of the file to be extracted from the jar.
   * @param rootDir The root directory of the resulting file.
   */
  public static void unjar(String jarFile, String rootDir, String filename) throws JarException {
    String[] temp = new String[] {filename};
    unjar(jarFile, rootDir, temp);
  }

  /**
   * Extract a list of files from jarFile.
   * 
   * @param filenames List of files to be extracted from jarFile.
   */
  public static void unjar(String jarFile, String[] filenames) throws JarException {
    unjar(jarFile, (String) null, filenames);
  }

  /**
   * This extracts a list of files from the jarFile.
   * 
   * @param rootDir The root directory of the resulting files such that the resulting files will have
   *        this prefix in their path.
   * @param filenames The list of file names that needs to be extracted from the jar file.
   */
  public static void unjar(String jarFile, String rootDir, String[] filenames) throws JarException {
    if (jarFile == null || jarFile.length() == 0)
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    File jarFileObject = new File(jarFile);
    if (!jarFileObject.exists())
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    // A missing rootDir defaults to the process working directory taken from user.dir.
    if ((rootDir == null) || (rootDir.length() == 0))
      rootDir = System.getProperty("user.dir");

    File rootDirObject = new File(rootDir);

    if (!(rootDirObject.exists()) || (!(rootDirObject.isDirectory())))
    {
      throw new JarException(getMessage("DIR_NOT_FOUND", rootDir));
    }

    if (!rootDir.endsWith(File.separator))
      rootDir += File.separator;

    try {
      // The canonical root, ending in a separator, is the prefix against which every output path
      // is checked below.
      String rootCanonical = rootDirObject.getCanonicalPath();
      if (!rootCanonical.endsWith(File.separator))
        rootCanonical += File.separator;

      // Reads the entries of the jar file
      JarInputStream jis = new JarInputStream(new FileInputStream(jarFileObject));
      JarEntry je;
      while ((je = jis.getNextJarEntry()) != null)
        if (!je.isDirectory()) {
          if (isInTheList(filenames, je.getName())) {
            File fd = new File(rootDir + je.getName());
            // Skips entries that would be written outside rootDir
            if (!fd.getCanonicalPath().startsWith(rootCanonical))
              continue;
            File pfd = fd.getParentFile();
            // Entries may arrive before, or without, entries for their directories, so parents are
            // created on demand.
            if (pfd != null && !pfd.exists())
              pfd.mkdirs();

            // Writes this file into the output stream..
            OutputStream os = new FileOutputStream(fd);
            byte[] buffer = new byte[4096];
            int byteRead;
            // Reads only the current entry; read returns -1 at the end of that entry, not at the
            // end of the jar.
            while ((byteRead = jis.read(buffer, 0, 4096)) != -1)
              os.write(buffer, 0, byteRead);
            os.close();
          }
        }
      jis.closeEntry();
      jis.close();
    }
    catch (IOException e) {
      // Any I/O failure, including one partway through, is reported only by jar name; files
      // already written stay on disk.
      throw new JarException(getMessage("HPJT_UNJAR_FAIL", jarFile));
    }
  }

  /**
   * Retrieves the list of files contained into the jar given as JarFile. The order of the names
   * might be different from the internal one. The return value is an array of string. The error
   * condition message is a File not found.
   * 
   * @param jarFile The jarFile to be analyzed.
   * @return The list of files (and their path) contained in the jar file.
   */
  public static String[] getJarContents(String jarFile) throws JarException {
    if (jarFile == null)
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    File test = new File(jarFile);
    if (!test.exists())
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    OutputStream out = new ByteArrayOutputStream();
    PrintStream psOut = new PrintStream(out);

    String[] args = new String[] {"tf", jarFile};
      Main jartool = new Main(psOut, System.err, "jar");
      boolean ok = jartool.run(args);
      if (!ok)
        throw new JarException(getMessage("HPJT_GETJARCONTENT_FAIL", jarFile));
      
      // Splitting on both CR and LF handles either line ending, and empty lines are skipped; for
      // example, "a\r\nb\r\n" gives {"a", "b"}.
      StringTokenizer st = new StringTokenizer(out.toString(), "\r\n");
      String[] files = new String[st.countTokens()];
      int i = 0;
      while (st.hasMoreTokens())
        files[i++] = st.nextToken();
      
      return files;
  }

  /**
   * Adds an attribute (attrName/attrValue) to the JAR manifest file (MANIFEST.MF).
   */
  public static void addToManifest(String jarFile, String attrName, String attrValue)
      throws JarException {
    // Checks the input file.
    File fd = new File(jarFile);
    if (!fd.exists() || !fd.isFile())
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    // Creates a temporary file for the modified manifest.
      File tempManifest;
      try {
          // The temporary manifest holds just the one "name: value" line plus a newline; the
          // trailing newline is needed because the jar tool's manifest parser ignores a last line
          // that has no end of line.
          tempManifest = File.createTempFile("HPM", null, null);
          BufferedWriter bw = new BufferedWriter(new FileWriter(tempManifest));
          bw.write(attrName + ": " + attrValue);
          bw.newLine();
          bw.flush();
          bw.close();
      } catch (IOException e) {
      throw new JarException(getMessage("HPJT_MODIFYMANIFEST_FAIL", jarFile));
    }
      
      // "umf" updates the jar and merges the given manifest file into it.
      String[] args = new String[] {"umf", tempManifest.getAbsolutePath(), jarFile};
      Main jartool = new Main(System.out, System.err, "jar");
      boolean ok = jartool.run(args);
      // Removes the temporary file.
      tempManifest.delete();
      
      if (!ok)
        throw new JarException(getMessage("HPJT_MODIFYMANIFEST_FAIL", jarFile));
  }

  /**
   * Add a file to an existing jar. By default, the added file is not compressed.
   * File path inside the jar will be filename too.
   */
  public static void addToJar(String filename, String jarFile) throws JarException {
    addToJar(filename, jarFile, false);
  }

  /**
   * Add a file to an existing jar. If compress is equal to true, the added file is compressed. File
   * path inside the jar will be filename too.
   */
  public static void addToJar(String filename, String jarFile, boolean compress)
      throws JarException {
    addToJar(filename, (String) null, jarFile, compress);
  }

  /**
   * Add a file to an existing JAR. By default, the added file is not compressed. The file is read
   * from (parentDir + filename); its path inside the jar will be filename.
   * 
   */
  public static void addToJar(String filename, String parentDir, String jarFile)
      throws JarException {
    addToJar(filename, parentDir, jarFile, false);
  }

  /**
   * Adds a file to an existing JAR. If compress is equal to true, the added file is compressed. The
   * file is read from (parentDir + filename); its path inside the jar will be filename.
   */
  public static void addToJar(String filename, String parentDir, String jarFile, boolean compress)
      throws JarException {
    File fd = new File(jarFile);
    if (!fd.exists() || !fd.isFile())
      throw new JarException(getMessage("FILE_NOT_FOUND", jarFile));

    String parentTemp = new String("");
    if (parentDir != null) {
      parentTemp += parentDir;
      if (!parentTemp.endsWith(File.separator))
        parentTemp += File.separator;
    }

    String testFile = parentTemp + filename;
    fd = new File(testFile);
    if (!fd.exists() || !fd.isFile()) {
      System.err.println("ERror : " + testFile);
      throw new JarException(getMessage("FILE_NOT_FOUND", testFile));
    }
    String options = "uf";
    if (!compress)
      options += "0";

    Vector tempArgs = new Vector();
    tempArgs.add(options);
    tempArgs.add(jarFile);

    // With parentDir, "-C" makes the entry name equal to filename rather than parentDir +
    // filename.
    if (parentTemp.length() != 0) {
      tempArgs.add("-C");
      tempArgs.add(parentTemp);
    }

    tempArgs.add(filename);

    String[] args = new String[tempArgs.size()];

    Enumeration enumArgs = tempArgs.elements();
    int i = 0;

    while (enumArgs.hasMoreElements())
      args[i++] = (String) enumArgs.nextElement();

      Main jartool = new Main(System.out, System.err, "jar");
      boolean ok = jartool.run(args);
      
      if (!ok)
        throw new JarException(getMessage("HPJT_MODIFYJAR_FAIL", jarFile));
  }

  /**
   * Returns true if the file is inside list, else false.
   */
  private static boolean isInTheList(String[] list, String file) {
    File fileTest = new File(file);
    File next = null;

    // no filter specified, then it must be true
    if (list == null)
      return true;

    int size = list.length;
    for (int i = 0; i < size; i++) {
      next = new File(list[i]);
      // Matches on normalized paths ignoring case, so "A/b.txt" selects the entry "a/B.txt".
      if (next.getPath().equalsIgnoreCase(fileTest.getPath()))
        return true;
    }
    return false;
  }

  private static String getMessage(String id) {
    return msgs.get(id);
  }

  private static String getMessage(String id, Object rep1) {
    // A single replacement value is wrapped in an array for the message lookup.
    Object objs[] = {rep1};

    return getMessage_callback(id, objs);
  }

  private static String getMessage_callback(String id, Object[] replacement) {
    if (replacement == null)
      return msgs.get(id);

    return msgs.get(id, replacement);
  }

  /** The JDK's jar tool, reached through java.util.spi.ToolProvider as sun.tools.jar is not exported. */
  private static class Main {
    private final PrintStream out;
    private final PrintStream err;

    Main(PrintStream out, PrintStream err, String program) {
      this.out = out;
      this.err = err;
    }

    boolean run(String[] args) {
      return java.util.spi.ToolProvider.findFirst("jar")
          .map(t -> t.run(out, err, args) == 0).orElse(false);
    }
  }
}
