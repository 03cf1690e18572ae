package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HpXML;
import com.ibm.hats.util.HPFileReader;
import com.ibm.hats.util.Util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * This class opens an ear file. Once you create an instance of this class, there are other methods available to manage the contents of the ear file.
 * Use this class if you want to perform some operations on ear file.
 * <br>
 * Examples: 
 * <br>
 * <code> <samp>
 * public void fileAction(HpMainFrame mainFrame, File file) {
 * 	try {
 * 		HpEarFile ear = new HpEarFile(file);
 * 		String sessionName = ear.getMainSessionName();
 * 	} catch (Exception ex) {
 * 		// some default actions
 * 	}
 * }
 * </samp> </code>
 * @ibm-api
 */

public class HpEarFile implements IHpCommonFile {
    
    private final static String Copyright =
        "(C) Copyright Acme Software 2003.";

    /**
     * This is the ear file object that is contained in this class.
     * @ibm-sl
     */
    File earFile;
    /**
     * This is a ZipFile object of the ear file.
     * @ibm-sl
     */
    ZipFile earZipFile;
    /**
     * This is a file object of the war file extracted from the ear file.
     * @ibm-sl
     */
    File warFile;
    /**
     * This is a ZipFile object of the war file.
     * @ibm-sl
     */
    ZipFile warZipFile;
    /**
     * This is a ejbjar file object included in the ear file.
     * @ibm-sl
     */
    HpEjbJarFile ejbJar;
    
    /**
     * This is a list of the unknown files defined in this ear file.
     * @ibm-sl
     */
    Vector unknownFiles;
    /**
     * This is a list of the macro files defined in this ear file.
     * @ibm-sl
     */
    Vector macroFiles;
    /**
     * This is a list of the pool files defined in this ear file.
     * @ibm-sl
     */
    Vector poolFiles;
    /**
     * This is a list of the jar files in WEB-INF/lib of this ear file.
     * @ibm-sl
     */
    Vector ioJarFiles;
    /**
     * This is a list of the imported classes defined in this ear file.
     * @ibm-sl
     */
    Vector importedClasses;
    /**
     * This is a list of the jsp files defined in this ear file.
     * @ibm-sl
     */
    Vector jspFiles;
    /**
     * This boolean indicates if the files in this ear file include any RIO classes.
     * @ibm-sl
     */
    boolean hasRIOFiles = false;
    /**
     * This boolean indicates if the files in this ear file include the EJB 1 session binding listener class.
     * @ibm-sl
     */
    boolean hasEJB1Files = false;
    /**
     * This boolean indicates if the ear file contains pool files.
     * @ibm-sl
     */
    boolean isHPGeneratedEarFile = false;
    
    
    /**
     * This method creates an instance of the HpEarFile class.
     * @ibm-api
     */
    public HpEarFile(File file) throws Exception{
        // Each constructor step depends on the one before: the war and ejb names come from
        // application.xml, the file lists are built from the extracted war, and the pool check
        // reads those lists.
        earFile = file;
        earZipFile = Util.getZipFile(earFile);
        
        // A null Document ends construction with an exception, so an instance always has a parsed
        // application.xml behind it.
        Document doc = getApplicationXMLDoc();
        
        // A null name from a missing web-uri tag skips extraction and leaves warFile and
        // warZipFile null.
        extractWarFile(getWarFilename(doc));
        extractEjbJarFile(getEjbFilename(doc));
        // The lists are created here even when no war was extracted, so the list getters return
        // empty Vectors and never null after construction.
        initFiles();
        // This must run after initFiles and extractEjbJarFile, because it reads poolFiles and
        // ejbJar.
        determineIfHPEar();
    }
    
    /**
     * This method gets the XML Document class that represents the application.xml in the META-INF directory.
     * @ibm-api
     */
    private Document getApplicationXMLDoc() throws Exception {
        ZipEntry entry = earZipFile.getEntry("META-INF/application.xml");
        // getEntry returns null when META-INF/application.xml is absent, and that null is passed
        // straight to getInputStream.
        InputStream is = earZipFile.getInputStream(entry);
        Document doc = ResourceProvider.getDocumentFromStream(is);
        if (doc == null)
        	throw new Exception("EAR file is invalid");
        return doc;
    }
    
    /**
     * This method gets the name of the war file from the web-uri tag.
     * @ibm-api
     */
    private String getWarFilename(Document doc) {
        NodeList nl = doc.getElementsByTagName("web-uri");
        if (nl.getLength() == 0)
            return null;
        // Only the first web-uri element is used, and its first child must be a text node holding
        // the file name.
        return nl.item(0).getFirstChild().getNodeValue();
    }
    
    /**
     * This method gets the name of the ejbJar file from the ejb tag.
     * @ibm-api
     */
    private String getEjbFilename(Document doc) {
        NodeList nl = doc.getElementsByTagName("ejb");
        if (nl.getLength() == 0)
            return null;
        // The name is the text of the first child of the first ejb element.
        return nl.item(0).getFirstChild().getNodeValue();
    }
    
    /**
     * This method checks if the ear file is generated by HostPublisher, that is, if it contains pool files.
     * @ibm-api
     */    
    private void determineIfHPEar() {
	// When an ejb jar is present only its pool files decide the flag, and the war's pool files are
	// ignored.
	if (ejbJar != null) {
	        if (ejbJar.getPoolFiles().size() > 0) {
			isHPGeneratedEarFile = true;
	        }
	} else {
	        if (getPoolFiles().size() > 0) {
			isHPGeneratedEarFile = true;
	        } else {
			isHPGeneratedEarFile = false;
		}
	}
    }
    
    /**
     * This method categorizes files in the war file.
     * @ibm-api
     */
    private void initFiles() {
        unknownFiles = new Vector();
        macroFiles = new Vector();
        poolFiles = new Vector();
        ioJarFiles = new Vector();
	importedClasses = new Vector();
	jspFiles = new Vector();
	
	// A missing war leaves every list empty and both RIO and EJB1 flags false.
	if(warZipFile == null) {
	    return;
	}
	
        Enumeration enumeration = warZipFile.entries();
        while(enumeration.hasMoreElements()) {
            ZipEntry nextEntry = (ZipEntry)enumeration.nextElement();
            String name = nextEntry.getName();
            
            // The checks below run in order and each match continues the loop, so an entry is put
            // in at most one list. A .jsp under WEB-INF/classes, for example, goes to jspFiles and
            // never to the class checks.
            if (nextEntry.isDirectory())
                continue;

            if (name.endsWith(".jsp")) {
                jspFiles.add(name);
                continue;
            }
            
            // Every file under WEB-INF/lib is collected here, including non-jar files.
            if (name.startsWith("WEB-INF/lib/")) {
                // collect all JAR file names in lib directory
                ioJarFiles.add(name);
                continue;
            }
            
            // RIO and EJB1 marker files only set a flag and are not added to any list.
            if (name.equals("rio.dtd") ||
                name.startsWith("WEB-INF/classes/com/ibm/HostPublisher/RIO/RIO")) {
                hasRIOFiles = true;
                continue;
            }
            
            if (name.equals("WEB-INF/classes/com/ibm/HostPublisher/EJB/HPubEJBHttpSessionBindingListener.class")) {
                hasEJB1Files = true;
                continue;
            }
            
            // Files under WEB-INF/classes that are not macro, pool or class files are skipped, so
            // they never reach unknownFiles.
            if (name.startsWith("WEB-INF/classes/")) {
                
                if (name.endsWith(".macro")) {
                    macroFiles.add(name);
                    continue;
                    
                }
                if (name.endsWith(".poolspec") ||
                    name.endsWith(".connspec") ||
                    name.endsWith("checkin.screen") ||
		    name.endsWith(".logonspec")) {
                    poolFiles.add(name);
                    continue;
                }
                
                if (name.endsWith(".class")) {
                    // Class names are stored without the WEB-INF/classes/ prefix. For example
                    // "WEB-INF/classes/a/B.class" becomes "a/B.class", and getInputStream adds the
                    // prefix back on lookup.
                    importedClasses.add(removeWebInfDir(name));
                    continue;
                }
                
                continue;
            }
            
            // Only entries outside META-INF/ and WEB-INF/ count as unknown.
            if (!name.startsWith("META-INF/") && !name.startsWith("WEB-INF/"))
                unknownFiles.add(name);
        }
    }

    
    /**
     * This method cleans up the ear file object.
     * @ibm-api
     */    
    public void dispose() {
        // The temp war is deleted before warZipFile is closed. Any IOException from closing is
        // swallowed, so an ejbJar that follows a failing close is not disposed.
        try {
            if(warFile != null && warFile.exists())
                warFile.delete();
            if(earZipFile != null)
                earZipFile.close();
            if(warZipFile != null)
                warZipFile.close();
            if(ejbJar != null)
                ejbJar.dispose();
        } catch(IOException e) {
        }
    }
    
    /**
     * This method gets the war file as a separate file from the ear file.
     * @ibm-api
     */   
    private void extractWarFile(String name) {
        if (name == null)
            return;
        
        // Each instance extracts to its own uniquely named temp file, so several open EARs do
        // not share a war.
        warFile = createTempWarFile();
        ZipEntry zipEntry = earZipFile.getEntry(name);
        // An entry named in web-uri but absent from the ear leaves warFile set while warZipFile
        // stays null.
        if (zipEntry == null)
            return;
        
        try {
            InputStream is = earZipFile.getInputStream(zipEntry);
            FileOutputStream fos = new FileOutputStream(warFile);
            
            byte[] buffer = new byte[1024];
            try {
                for(int i = is.read(buffer); i != -1; i = is.read(buffer))
                    fos.write(buffer, 0, i);
                is.close();
                fos.close();
                // The zip is opened only after the copy is complete and both streams are closed. A
                // failure at any point before this leaves warZipFile null.
                warZipFile = Util.getZipFile(warFile);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * This method gets the ejbjar file as a separate file from the ear file.
     * @ibm-api
     */       
    private void extractEjbJarFile(String name) {
        if (name == null)
            return;
        
        ZipEntry zipEntry = earZipFile.getEntry(name);
        if (zipEntry == null)
            return;
        
        try {
            InputStream is = earZipFile.getInputStream(zipEntry);
            // The ejb name is the text before the first dot. For example "MyEjb.jar" gives
            // "MyEjb", and "a.b.jar" gives "a".
            String ejbName = name.substring(0, name.indexOf(".") == -1 ? name.length() : name.indexOf("."));
            ejbJar = new HpEjbJarFile(ejbName, is);
        } catch(Exception e) {
            // A failure leaves ejbJar null, which makes the ear count as a non-EJB application.
            ejbJar = null;
            e.printStackTrace();
        }
    }
    
    /**
     * This method creates a war file in the temporary folder provided by the operating system.
     * @ibm-api
     */    
    private File createTempWarFile() {
        String tempDir = System.getProperty("java.io.tmpdir");
        File file;
        try {
            file = File.createTempFile("hpTempWar", ".zip", new File(tempDir));
        } catch(IOException e) {
            e.printStackTrace();
            file = new File(tempDir, "hpTempWar.zip");
        }
        return file;
    }
    
    /**
     * This method removes WEB-INF/classes in front of the entry.
     * @ibm-api
     */    
    private String removeWebInfDir(String name) {
        // The caller must pass a name that starts with "WEB-INF/classes/"; initFiles only calls
        // this after checking that prefix.
        return name.substring("WEB-INF/classes/".length());
    }
    
    /**
     * This method gets an input stream for an entry in the war file.
     * @ibm-api
     */    
    public InputStream getInputStream(String filename) {
        if (warZipFile == null)
            return null;
        
        try {
            ZipEntry zipEntry = warZipFile.getEntry(filename);
            if(zipEntry == null) {
                // Class names are also looked up relative to WEB-INF/classes, matching the
                // stripped names in importedClasses.
                if (filename.endsWith(".class"))
                    zipEntry = warZipFile.getEntry("WEB-INF/classes/" + filename);
                else
                    return null;
            }
            
            if (zipEntry == null)
                return null;
            
            return warZipFile.getInputStream(zipEntry);
            
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * This method does not read the given file and always returns null.
     * @ibm-api
     */   
    public Document getXMLDocument(String filename) throws Exception {
        InputStream is = null;
        Document doc = null;
        try {
            if (is != null)
                is.close();
        } catch (Exception ex) {}
        return doc;    
    }
    
    /**
     * This method gets the contents that is contained in the given file as string.
     * @ibm-api
     */   
    public String getFileContents(String filename) throws Exception {
        InputStream is = null;
        BufferedReader br = null;
        StringWriter strW = null;
        try {
	    is = getInputStream(filename);
	    // A missing entry gives a null stream here, and the resulting failure is rethrown to the
	    // caller.
	    br = new HPFileReader(is).getBufferedReader();
	    strW = new StringWriter();
            int read;
            while (-1 != (read = br.read())) {
		strW.write(read);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (Exception ex) {}
            try {
                if (br != null)
                    br.close();
            } catch (Exception ex) {}
            try {
                // The if applies only to flush. close runs unguarded, but the catch block hides a
                // NullPointerException there.
                if (strW != null)
                    strW.flush();
                    strW.close();
            } catch (Exception ex) {}
        }
	// This is reached only when the read succeeded, so strW is not null at this point.
	return strW.toString();
    }
    
    /**
     * This method gets a Hashtable object of the given file from the war file.
     * @ibm-api
     */   
    public Hashtable getXMLHash(String filename) throws Exception {
        try {
            Hashtable hash = HpXML.parseXMLInputStream(filename, this);
            return hash;
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    /**
     * This method gets the context root of the war file.
     * @ibm-api
     */   
    public String getContextRoot() {
        InputStream is = getInputStream("WEB-INF/web.xml");
        if(is == null)
            return "";
        try {
            byte[] buffer = new byte[1024];
            StringBuffer buf = new StringBuffer();
            int num = -1;
            while((num = is.read(buffer)) != -1)
                buf.append(new String(buffer, 0, num));
            
            String temp = buf.toString();
            int sIndex = temp.indexOf("<display-name>");
            if(sIndex == -1)
                return "";
            
            int eIndex = temp.indexOf("</display-name>", sIndex);
            // The offset 14 is the length of "<display-name>". A missing closing tag makes eIndex
            // -1, and the exception is caught and turned into "".
            String root = temp.substring(sIndex + 14, eIndex);
            return root.trim();
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
        
    /**
     * This method gets the session properties of the pool specified in the first pool spec file
     * defined in the war file.
     * @ibm-api
     */   
    public Properties getMainSessionProperties() {
        return getSessionProperties(getFirstPoolspecFilePath());
    }
    
    /**
     * This method gets the session name of the pool specified in the first pool spec file
     * defined in the war file.
     * @ibm-api
     */   
    public String getMainSessionName() {
	String path = getFirstPoolspecFilePath();
	if (path == null)
		return null;
        // This takes the file name between the last slash and the first dot after it. For example
        // "WEB-INF/classes/pools/Main.poolspec" gives "Main".
        int index = path.lastIndexOf("/") + 1;
        int index1 = path.indexOf(".", index);
        if(index1 == -1)
            index1 = path.length();
	return path.substring(index, index1);
    }
    
    /**
     * This method gets session properties of a poolspec file and its associated connspec file in the war file.
     * @ibm-api
     */   
    public Properties getSessionProperties(String poolspecFile) {
        if(poolspecFile != null) {
            InputStream is = getInputStream(poolspecFile);
            // A missing poolspec gives a null stream. The parse then fails, is caught, and yields
            // a null connspec, so empty Properties are returned.
            String connspecFile = getAssociatedConnspec(is);
            if(connspecFile != null) {
                InputStream is1 = getInputStream(connspecFile);
                return getSessionProperties(is1);
            }
        }
        return new Properties();
    }
    
    /**
     * This method gets first poolspec file found in the war file.
     * @ibm-api
     */   
    private String getFirstPoolspecFilePath() {
        String firstConn = null;
        // "First" means the first in the war's zip entry order; the ejb jar's pool files are not
        // searched.
        Enumeration enumeration = poolFiles.elements();
        while(enumeration.hasMoreElements()) {
            String nextFile = (String)enumeration.nextElement();
            if (nextFile.endsWith(".poolspec")) {
                firstConn = nextFile;
                break;
            }
        }
        return firstConn;
    }
    
    /**
     * This method gets a connspec file associated with a poolspec file in the war file.
     * @ibm-api
     */   
    private String getAssociatedConnspec(InputStream is) {
        try {
            Document doc = ResourceProvider.getDocumentFromStream(is);
            Element element = (Element)doc.getElementsByTagName("hodconnspec").item(0);
            // The connspec is matched by suffix, so refname "X" matches any pool file ending in
            // "X.connspec", including "AX.connspec"; the first match in entry order wins.
            String connspecFile = element.getAttribute("refname") + ".connspec";
            Enumeration enumeration = poolFiles.elements();
            while(enumeration.hasMoreElements()) {
                String nextFile = (String)enumeration.nextElement();
                if(nextFile.endsWith(connspecFile))
                    return nextFile;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * This method gets a properties object that represents the contents of the sessionprops tag in the xml file.
     * @ibm-api
     */   
    private Properties getSessionProperties(InputStream is) {
        Properties props = new Properties();
        try {
            Document doc = ResourceProvider.getDocumentFromStream(is);
            Element element = (Element)doc.getElementsByTagName("sessionprops").item(0);
            String value = element.getFirstChild().getNodeValue();
            // The sessionprops text is read in Properties format, using the platform default
            // charset. Any failure leaves the properties empty, or partly loaded if the error
            // happens during load.
            props.load(new ByteArrayInputStream(value.getBytes()));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return props;
    }
    
    /**
     * This method gets a list of unknown files in the war file.
     * @ibm-api
     */   
    public Vector getUnknownFiles() {
        return unknownFiles;
    }
    
    /**
     * This method gets a list of macro files in the war file.
     * @ibm-api
     */   
    public Vector getMacroFiles() {
        return macroFiles;
    }
    
    /**
     * This method gets a list of pool files in the war file.
     * @ibm-api
     */     
    public Vector getPoolFiles() {
        return poolFiles;
    }
    
    /**
     * This method gets a list of jar files in WEB-INF/lib of the war file.
     * @ibm-api
     */     
    public Vector getIOJarFiles() {
        return ioJarFiles;
    }
    
    /**
     * This method gets a list of jsp files in the war file.
     * @ibm-api
     */     
    public Vector getJspFiles() {
        return jspFiles;
    }
    
    /**
     * This method gets a list of imported classes in the war file.
     * @ibm-api
     */     
    public Vector getImportedClasses() {
        return importedClasses;
    }
    
    /**
     * This method return a name of the ear file being processed.
     * @ibm-api
     */     
    public String getName() {
        return earFile.getName();
    }
    
    /**
     * This method return the ear file being processed.
     * @ibm-api
     */     
    public File getFile() {
        return earFile;
    }
    
    /**
     * This method returns a name of the war file extracted from the ear file.
     * @ibm-api
     */     
    public String getWarName() {
        // This throws NullPointerException when application.xml had no web-uri, because warFile is
        // never set.
        return warFile.getName();
    }
    
    /**
     * This method returns the extracted war file.
     * @ibm-api
     */     
    public File getWarFile() {
        return warFile;
    }
    
    /**
     * This method indicates if the ejb application exists.
     * @ibm-api
     */     
    public boolean isEjbApplication() {
        return ejbJar != null;
    }
    
    /**
     * This method returns the ejb jar file.
     * @ibm-api
     */     
    public HpEjbJarFile getEjbJar() {
        return ejbJar;
    }
    
    /**
     * This method indicates if the rio supported files exist.
     * @ibm-api
     */     
    public boolean hasRIOSupportedFiles() {
        return hasRIOFiles;
    }
    
    /**
     * This method indicates if the ejb supported files exist.
     * @ibm-api
     */     
    public boolean hasEJB1SupportedFiles() {
        return hasEJB1Files;
    }
    
    /**
     * This method indicates if the ear file contains pool files.
     * @ibm-api
     */     
    public boolean isHPGeneratedEarFile() {
        return isHPGeneratedEarFile;
    }
}
