package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.common.IOChainingInfo;
import com.ibm.hats.studio.PathFinder;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class provides some utilities for handling Hats I/O classes.
 * 
 */

public class IOUtil {
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.melvoVio.IOUtil"; //$NON-NLS-1$
    public static int FILE_NONE = 0;
    public static int FILE_APPEND = 1;
    public static int FILE_OVERWRITE = 2;

    /**
     * generate the control label according to the variable name
     * 
     * @param ioVarName the variable name of the IO object
     * @return the control label
     */
    public static String generateControlLabel(String ioVarName) {

        // A null or empty name gives an empty label with no " : " suffix.
        if (ioVarName == null || ioVarName.length() == 0)
            return ""; //$NON-NLS-1$

        int length = ioVarName.length();
        char prev = ioVarName.charAt(0);
        char ch;
        StringBuffer sbuf = new StringBuffer();
        sbuf.append(Character.toUpperCase(prev));

        // A space is inserted at each change between letter and non-letter, at the start of a
        // digit run, and before an uppercase letter that follows a non-uppercase one. A run of
        // underscores becomes a single space. For example "accountNo2" gives "Account No 2 : ".
        for (int i = 1; i < length; i++) {
            ch = ioVarName.charAt(i);
            if (Character.isLetter(ch) && !Character.isLetter(prev)) {
                sbuf.append(' ');
                sbuf.append(ch);
                prev = ch;
            } else if (Character.isDigit(ch) && !Character.isDigit(prev)) {
                sbuf.append(' ');
                sbuf.append(ch);
                prev = ch;
            } else if (Character.isUpperCase(ch) && !Character.isUpperCase(prev)) {
                sbuf.append(' ');
                sbuf.append(ch);
                prev = ch;
            } else if (ch =='_' && prev != '_') {
                sbuf.append(' ');
                prev = ch;
            } else {
                prev = ch;
                sbuf.append(ch);
            }
        }

        sbuf.append(" : "); //$NON-NLS-1$
        return sbuf.toString();
    }

    /**
     * get the class object of an IO class.
     * 
     * @param classname The name of the IO class
     * @param parentClassLoader The parent class loader
     * @return The class if the class is found; null otherwise
     */
    public static Class getIOClass(String classname, ClassLoader parentClassLoader) {
        // A missing dependency (NoClassDefFoundError) gives null silently. Other exceptions are
        // printed and also give null. Errors other than NoClassDefFoundError still propagate.
        Class ioClass = null;
        try {
            ioClass = Class.forName(classname, true, parentClassLoader);
        } catch (NoClassDefFoundError e) {
        } catch (Exception e) { 
            e.printStackTrace();
        }
        return ioClass;
    }

    /**
     * get the class object of an IO class.
     * 
     * @param classname the name of the IO class
     * @param project the web project object
     * @param parentClassLoader the parent class loader
     * @return the class if class is found; null otherwise
     */
    public static Class getIOClass(String classname, IProject project, ClassLoader parentClassLoader) {
        HpIOClassLoader mycl = new HpIOClassLoader(project, parentClassLoader);
        return getIOClass(classname, mycl);
    }

    /**
     * get the property descriptors that are defined in an IO class.
     * 
     * @param classname the name of the IO class
     * @param project the web project object
     * @param parent the parent classloader
     * @return An array of property descriptors
     */
    public static PropertyDescriptor[] getBeanProperties(String classname, IProject project, ClassLoader parent) {
        // If the class is not found, c is null and getBeanInfo throws, so the caller gets an empty
        // array instead of null.
        try {
            Class c = getIOClass(classname, project, parent);
            BeanInfo bi = Introspector.getBeanInfo(c);
            PropertyDescriptor[] desc = bi.getPropertyDescriptors();
            return desc;

        } catch (Exception e) {
            e.printStackTrace();
            return new PropertyDescriptor[0];
        }
    }

    public static String convertPath2Package(String path) {
        String tempPath = path;
        // Cuts at the first ".class" anywhere in the path, e.g. "a/b/C.class" gives "a.b.C".
        int index = path.indexOf(".class"); //$NON-NLS-1$
        if (index != -1)
            tempPath = path.substring(0, index);
        
        tempPath = tempPath.replace('/', '.');
        return tempPath;
    }
    
    /**
	 * 
	 * Obtains the relative path to Web content or Webroot
	 * 
	 * @param file
	 *            The file to check
	 * @return The relative path from the file to Web content or Webroot
	 */
	public static String getRelPath2WebContent(IFile file) {
		IPath webContentPath;
		webContentPath = file.getProject().getFolder(
				PathFinder.getWebContentFolder()).getFullPath();

		IPath filePath = file.getFullPath();

		// When the file is not under the web content folder, its full workspace path is returned
		// unchanged.
		int count = filePath.matchingFirstSegments(webContentPath);
		if (count == 0)
			return filePath.toString();
		else
			return filePath.removeFirstSegments(count).toString();
	}
	
	/**
	 * <p>
	 * returns a string representing the reverse path to be applied to a file so
	 * it can go back to /WebContent/, followed by templates/
	 * </p>
	 * 
	 * @param jspPath
	 *            path of the jsp
	 * @return string representing the reverse path from the jsp to /WebContent/templates/
	 */
	public static String getTemplateRelativePath(String jspPath) {
		// Adds one "../" for every segment after the first, e.g. "a/b/x.jsp" gives
		// "../../templates/".
		IPath path = new Path(jspPath);
		int count = path.segmentCount();
		StringBuffer buf = new StringBuffer();
		while (count > 1) {
			buf.append("../");
			count--;
		}
		buf.append("templates/");
		return buf.toString();
	}
	/**
	 * <p>
	 * returns a string representing the reverse path to be applied to a file so
	 * it can go back to /WebContent/
	 * </p>
	 * 
	 * @param jspPath
	 *            path of the jsp
	 * @return string representing the reverse path from the jsp to /WebContent/
	 */
	public static String getRelativePath(String jspPath) {
		IPath path = new Path(jspPath);
		int count = path.segmentCount();
		StringBuffer buf = new StringBuffer();
		while (count > 1) {
			buf.append("../");
			count--;
		}
		return buf.toString();		
	}
	
	
    public static IOChainingInfo retrieveChainingInfo(String ioClassname, IProject project) {
        HpIOInfo ioInfo = new HpIOInfo(ioClassname, project);
        
        // The constructor never returns null, so this check never triggers. A failed load shows up
        // only as null chain names.
        if (ioInfo == null)
            return null;
        
        IOChainingInfo chainedInfo = new IOChainingInfo();
        String startLabel = ioInfo.getStartChainName(); 
        String stopLabel = ioInfo.getEndChainName();
        
        if (startLabel == null && stopLabel == null)
            return null;
        
       
        chainedInfo.startLabel = startLabel;
        chainedInfo.stopLabel = stopLabel;
        // Position 0 means end-only, 2 means start-only and 1 means both (a middle link).
        if (startLabel == null)
            chainedInfo.position = 0;
        else if (stopLabel == null)
            chainedInfo.position = 2;
        else
            chainedInfo.position = 1;
        
        return chainedInfo;
            
    }

}
