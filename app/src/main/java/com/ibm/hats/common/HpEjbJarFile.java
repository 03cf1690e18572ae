package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HpXML;
import com.ibm.hats.util.HPFileReader;
import com.ibm.hats.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;

/**
 * <p>
 * This class opens an ejb jar file. Use this class if you want to perform some operations on ejb jar file.<br>
 * Example:
 * <br>
 * <code><samp>
 * public void fileAction(HpMainFrame mainFrame, String filename, InputStream is) {
 * 	try {
 * 		HpEjbJarFile ejb = new HpEjbJarFile(filename, is);
 * 		Vector poolFiles = ejb.getPoolFiles();
 * 	} catch (Exception ex) {
 * 		// some default actions
 * 	}
 * }
 * </samp> </code>
 * @ibm-api
 */

public class HpEjbJarFile implements IHpCommonFile {
    
    private final static String Copyright =
        "(C) Copyright Acme Software 2003.";
    
    /**
    * name of the ejbJar.
    * @ibm-sl
    */    
    String name;
    /**
    * temporary copy of the ejb jar on disk.
    * @ibm-sl
    */    
    File ejbFile;
    /**
    * ejb file itself in zipfile format.
    * @ibm-sl
    */    
    ZipFile ejbZipFile;
    /**
    * list of the files unrelated to HostPublisher
    * @ibm-sl
    */    
    Vector miscFiles;
    /**
    * list of the imported classes in the ejb.
    * @ibm-sl
    */    
    Vector importedClasses;
    /**
    * list of the pool files in the ejb.
    * @ibm-sl
    */    
    Vector poolFiles;
    /**
    * list of the macro files in the ejb.
    * @ibm-sl
    */    
    Vector macroFiles;
    /**
    * list of the ioClass names in the ejb.
    * @ibm-sl
    */    
    Vector ioClassNames;
    
    /**
    * list of the file names that should be excluded when this class is constructed.
    */    
    private static Vector excludingFiles = new Vector();
    
    static {
        // These bean classes and descriptors are left out of every list, so they count as neither
        // imported classes nor misc files. Names are compared as exact entry paths.
        excludingFiles.add("com/ibm/HostPublisher/EJB/HPubEJB2.class");
        excludingFiles.add("com/ibm/HostPublisher/EJB/HPubEJB2Bean.class");
        excludingFiles.add("com/ibm/HostPublisher/EJB/HPubEJB2Exception.class");
        excludingFiles.add("com/ibm/HostPublisher/EJB/HPubEJB2Home.class");
        excludingFiles.add("META-INF/ejb-jar.xml");
        excludingFiles.add("META-INF/ibm-ejb-jar-bnd.xmi");
        excludingFiles.add("META-INF/MANIFEST.MF");
    }


    
    /**
     * This method creates an instance of the HpEjbJarFile class.
     * @ibm-api
     */            
    public HpEjbJarFile(String name, InputStream is) {
        this.name = name;
        // init swallows every failure, so a bad stream leaves ejbZipFile and all the lists null,
        // and the getters then return null.
        init(is);
    }
    
    /**
     * This method cleans up the ejb jar file object.
     * @ibm-api
     */    
    public void dispose() {
        try {
            if(ejbFile != null && ejbFile.exists())
                ejbFile.delete();
            if(ejbZipFile != null)
                ejbZipFile.close();
        } catch(IOException e) {
        }
    }
    
    /**
     * This method initialize ejb jar file.
     * @ibm-api
     */    
    private void init(InputStream is) {
        ejbFile = createTempFile();
        
        try {
            FileOutputStream fos = new FileOutputStream(ejbFile);
            byte[] buffer = new byte[1024];
            // The given stream is fully consumed and closed here. On an exception it stays open,
            // and so does fos.
            for(int i = is.read(buffer); i != -1; i = is.read(buffer))
                fos.write(buffer, 0, i);
            is.close();
            fos.close();
            ejbZipFile = Util.getZipFile(ejbFile);
            initFiles();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * This method categorize files under this ejb jar file.
     * @ibm-api
     */    
    private void initFiles() {
        miscFiles = new Vector();
        importedClasses = new Vector();
        poolFiles = new Vector();
        macroFiles = new Vector();
        ioClassNames = new Vector();
        
        Enumeration enumeration = ejbZipFile.entries();
        while(enumeration.hasMoreElements()) {
            ZipEntry nextEntry = (ZipEntry)enumeration.nextElement();
            String name = nextEntry.getName();
            
            if (nextEntry.isDirectory())
                continue;
            
            if (isExcludingFile(name))
                continue;
            
            // Every MelvoVio/ entry counts as an imported class, even a non-class file.
            // Only entries not ending in Properties, Helper or BeanInfo .class are also listed as
            // IO classes.
            if (name.startsWith("MelvoVio/")) {
                if (!name.endsWith("Properties.class") &&
                    !name.endsWith("Helper.class") &&
                    !name.endsWith("BeanInfo.class")) {
                    ioClassNames.add(name);
                }
                
                importedClasses.add(name);
                
                continue;
            }

            // Unlike the war, class names here keep their full path, since the jar has no
            // WEB-INF/classes prefix.
            if (name.endsWith(".class")) {
                importedClasses.add(name);
                
                continue;
            }
            
            if (name.endsWith(".macro")) {
                macroFiles.add(name);
                
                continue;
            }

            if (name.endsWith(".poolspec") ||
                name.endsWith(".connspec") ||
                name.endsWith("checkin.screen") ||
		name.endsWith(".logonspec"))
                poolFiles.add(name);
            else
                miscFiles.add(name);            
        }
    }
    
    /**
     * This method creates a temporary ejb jar file in the operating system's temporary folder.
     * @ibm-api
     */    
    private File createTempFile() {
        String tempDir = System.getProperty("java.io.tmpdir");
        // The file is created under a new, unused name, so an existing file is never reused.
        try {
            File file = File.createTempFile("hej", ".zip", new File(tempDir));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * This method indicates if the file is in the excluding files list.
     * @ibm-api
     */    
    private boolean isExcludingFile(String name) {
        if (excludingFiles.indexOf(name) == -1)
            return false;
        else
            return true;
    }
    
    /**
     * This method returns a name of this ejb jar file.
     * @ibm-api
     */        
    public String getName() {
        return name;
    }
    
    /**
     * This method returns an inputstream of the given file name.
     * @ibm-api
     */        
    public InputStream getInputStream(String filename) {
        if (ejbZipFile == null)
            return null;
        
        try {
            ZipEntry zipEntry = ejbZipFile.getEntry(filename);
            
            if (zipEntry == null)
                return null;
            
            return ejbZipFile.getInputStream(zipEntry);
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * This method returns a list of files unrelated to HostPublisher.
     * @ibm-api
     */        
    public Vector getMiscFiles() {
        return miscFiles;
    }
    
    /**
     * This method returns a list of pool files.
     * @ibm-api
     */        
    public Vector getPoolFiles() {
        return poolFiles;
    }
    
    /**
     * This method returns a list of macro files.
     * @ibm-api
     */        
    public Vector getMacroFiles() {
        return macroFiles;
    }
    
    /**
     * This method returns a list of ioClass names.
     * @ibm-api
     */        
    public Vector getIOClassNames() {
        return ioClassNames;
    }
    
    /**
     * This method returns a list of imported class files.
     * @ibm-api
     */        
    public Vector getImportedClasses() {
        return importedClasses;
    }
    
    /**
     * This method does not read the given file and always returns null.
     * @ibm-api
     */        
    public Document getXMLDocument(String filename) throws Exception {
        return null;
    }
    
    /**
     * This method gets a file contents of the given file in this ejb jar file in string format.
     * @ibm-api
     */        
    public String getFileContents(String filename) throws Exception {
        InputStream is = null;
        BufferedReader br = null;
        StringWriter strW = null;
 	try {
            is = getInputStream(filename);
            // A missing entry makes is null. Any exception passes up after the finally block
            // closes what was opened.
            br = new HPFileReader(is).getBufferedReader();
            strW = new StringWriter();
            int read;
            while (-1 != (read = br.read())) {
		strW.write(read);
            }
        } finally {
            // If is.close throws, the reader and writer are left unclosed and the new exception
            // replaces any earlier one.
            if (is != null)
                is.close();
            if (br != null)
                br.close();
            if (strW != null) {
                strW.flush();
                strW.close();
            }
        }
	return strW.toString();

    }
    
    /**
     * This method returns a hash table created by parsing the given file in this ejb jar file.
     * @ibm-api
     */        
    public Hashtable getXMLHash(String filename) throws Exception {
        Hashtable hash = HpXML.parseXMLInputStream(filename, this);
        return hash;
    }
}
