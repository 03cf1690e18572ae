package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Class loader for integration objects. Classes are looked up in this order:
 * 1. the class folder of the current HATS project
 * 2. the class folders of the required EJB projects
 * 3. the jars in the lib folder of the HATS project
 * 4. the runtime classpath of the Java project connected to the current HATS project
 */
public class HpIOClassLoader extends ClassLoader implements StudioConstants {
    public static final String Copyright = "© Copyright Acme Software 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.melvoVio.HpIOClassLoader";

    private Vector jarFiles;

    private IProject project;

    private Vector dirs;

    private static char fileSeparator;

    private ClassLoader javaProjectClassLoader;

    /**
     * Constructor.
     * @param project
     * @param parent
     */
    public HpIOClassLoader(IProject project, ClassLoader parent) {
        super(parent);

        this.project = project;

        // The separator is static, so every instance shares it; both constructors set it.
        if (StudioFunctions.isLinux()) {
            fileSeparator = '/';
        } else {
            fileSeparator = '\\';
        }

        initJarList();
        initDirs();
        initJavaProjectClassLoader();
    }

    /**
     * Constructor.
     * @param project
     */
    public HpIOClassLoader(IProject project) {
        // No parent is passed, so the system class loader becomes the parent and no Java project
        // loader is created.
        this.project = project;
        if (StudioFunctions.isLinux()) {
            fileSeparator = '/';
        } else {
            fileSeparator = '\\';
        }
        initJarList();
        initDirs();
    }

    /**
     * Add a jar file to list.
     * @param jarFile
     */
    public void addJar(File jarFile) {
        jarFiles.addElement(jarFile);
    }

    /**
     * Remove a jar file from list.
     * @param jarFile
     */
    public void removeJar(File jarFile) {
        jarFiles.removeElement(jarFile);
    }

    /**
     * Initialize the list of jars loaded in project.
     */
    private void initJarList() {
        jarFiles = new Vector();

        File projLibDir = project.getFolder("Web Content").getFolder("WEB-INF").getFolder("lib").getLocation().toFile();
        
        // get all the jars under the lib folder and add it to the jarFiles list
        File[] jars = projLibDir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".jar");
            }
        });
        // listFiles returns null when the lib folder is missing or unreadable, which leaves the
        // jar list empty.
        if (jars == null) return;
        for (int i=0; i<jars.length; i++) {
            jarFiles.add(jars[i]);
        }
    }

    /**
     * Initialize the classloader of the Java Project connected to current HATS Project
     */
    private void initJavaProjectClassLoader() {
        javaProjectClassLoader = null;
        IJavaProject javaProject = JavaCore.create(project);
        if (javaProject != null) {
            try {
                String[] classPaths = JavaRuntime.computeDefaultRuntimeClassPath(javaProject);
                URL[] urls = new URL[classPaths.length];
                for (int i=0; i<classPaths.length; i++) {
                    // Directory entries get a trailing slash, because URLClassLoader treats a URL
                    // without one as a jar file.
                    urls[i] = new URL("file:///"+concatSeparatorForDirectory(classPaths[i]));
                }
                javaProjectClassLoader = new URLClassLoader(urls);
            } catch (Exception e) {
            }
        }
    }
    
    private String concatSeparatorForDirectory(String classpath) {
        if (!classpath.endsWith("/")) {
            File file = new File(classpath);
            if (file.exists() && file.isDirectory()) {
                classpath = classpath.concat("/");
            }
        }
        return classpath;
    }

    /**
     * Initialize the directories to load classes from.
     */
    private void initDirs() {
        dirs = new Vector();

        // An EJB project searches only its own module, imported-class and build/classes folders,
        // not other required projects.
        if (StudioFunctions.isEjbProject(project)) {
            // loading from ejb project 
            dirs.add(StudioFunctions.getProjectFolder(project)+File.separator+PathFinder.getEjbModuleFolder());
            dirs.add(StudioFunctions.getProjectFolder(project)+File.separator+PathFinder.getEjbImportedClassFolder());
            dirs.add(StudioFunctions.getProjectFolder(project)+File.separator+"build"+File.separator+"classes");
        } else {
            // loading from hats project 
            dirs.add(StudioFunctions.getProjectFolder(project)+File.separator+PathFinder.getClassFolder());

            // search all required ejb projects dirs for classes.
            IJavaProject jProj = JavaCore.create(project);
            try {
                String[] reqProjs = jProj.getRequiredProjectNames();
                IWorkspaceRoot root = project.getWorkspace().getRoot();

                for (int i=0; i<reqProjs.length; i++) {
                    IProject testProj = root.getProject(reqProjs[i]);
                    
                    // Required project names come from the build path and may refer to projects
                    // that are not present in the workspace.
                    if ((testProj != null) &&
                            (testProj.exists())) {
                        if (StudioFunctions.isEjbProject(testProj)) {
                            // find classes here
                            dirs.add(StudioFunctions.getProjectFolder(testProj)+File.separator+PathFinder.getEjbModuleFolder());
                            dirs.add(StudioFunctions.getProjectFolder(testProj)+File.separator+PathFinder.getEjbImportedClassFolder());
                            dirs.add(StudioFunctions.getProjectFolder(testProj)+File.separator+"build"+File.separator+"classes"+File.separator);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Class findClass(String name) throws ClassNotFoundException {
        
        // Names containing "HPub_Resources" return null instead of throwing
        // ClassNotFoundException, so loadClass callers get null back for these.
        if (name.indexOf("HPub_Resources") != -1) return null;

        int i = 0;
        Class newClass = null;

        // first look in project dir
        
        String ioName = name.replace('.', fileSeparator)+".class";
        
        // The directories are tried in the order initDirs added them, and the first one holding
        // the class file wins.
        for (; i < dirs.size() && newClass == null; i++) {
            newClass = loadFromDir((String) dirs.elementAt(i)+File.separator+ioName);
        }
        if (newClass == null) {
            newClass = loadFromLibFolder(name);            
        }
        
        // Only the (project, parent) constructor creates this loader; with the one-argument
        // constructor it stays null and this step is skipped.
        if (newClass == null && javaProjectClassLoader != null) {
            // Unlike the earlier steps, this one throws ClassNotFoundException when the class is
            // missing instead of returning null.
            newClass = javaProjectClassLoader.loadClass(name);
        }
        
        return newClass;
    }

    /**
     * Find class in project classpath.
     * @param name
     * @return the class
     */
    private Class loadFromClassFolder(String name) {
        Class newClass = null;
        try {
            String namePath = (PathFinder.getClassFolder() + File.separator + name.replace('.',
                    fileSeparator) + ".class");

            if (StudioFunctions.isEjbProject(project)) {
                namePath = (PathFinder.getEjbModuleFolder() + File.separator + name.replace('.',
                        fileSeparator) + ".class");
            }

            String absolutePathFile = StudioFunctions.getProjectFolder(project) + File.separator + namePath;
            
            File file = new File(absolutePathFile);
            if (!file.exists()) return null;
            FileInputStream fis = new FileInputStream(file);
            // available() is treated as the full file length, and a single read() fills the
            // buffer.
            int length = fis.available();
            byte buf[] = new byte[length];

            fis.read(buf);
            fis.close();

            // A null name lets defineClass take the class name from the bytes themselves.
            newClass = defineClass(null, buf, 0, buf.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newClass;
    }

    /**
     * Load the class stored in the given class file
     * @param filePath
     * @return the class
     */
    private Class loadFromDir(String filePath) {
        Class newClass = null;
        try {

            File file = new File(filePath);
            if (!file.exists()) return null;
            FileInputStream fis = new FileInputStream(file);
            int length = fis.available();
            byte buf[] = new byte[length];
            
            fis.read(buf);
            fis.close();

            newClass = defineClass(null, buf, 0, buf.length);
        } catch (Throwable e) {
            System.out.println("filePath=" + filePath);
            e.printStackTrace();
        }
        return newClass;
    }

    /**
     * Find class in the library folder (.jar) of the hats project.
     * @param classname
     * @return the class
     */
    private Class loadFromLibFolder(String classname) {
        // Zip entry names always use '/', whatever the platform separator is.
        String name = classname.replace('.', '/')+".class";

        Class newClass = null;
        try {
            int i = 0;
            for (; i < jarFiles.size() && newClass == null; i++) {
                newClass = loadFromJar((File) jarFiles.elementAt(i), name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newClass;
    }

    /**
     * Load given Class from the given jar.
     * @param jarFile
     * @param name
     * @return the class
     */
    private Class loadFromJar(File jarFile, String name) {
        Class newClass = null;
        try {
            // loop through zip file to find class to load.
            FileInputStream fileIn = new FileInputStream(jarFile);

            // if something went wrong, return null
            if (fileIn == null) {
                return null;
            }

            ZipInputStream in = new ZipInputStream(fileIn);
            ZipEntry entry;
            // The jar is scanned one entry at a time; reading stops at the first entry whose name
            // matches exactly.
            for (entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {

                if (entry.getName().equals(name)) {
                    break;
                }
                in.closeEntry();
            }

            if (entry != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Transfer bytes from the ZIP entry to the byte buffer
                int data;

                while ((data = in.read()) >= 0) {
                    baos.write(data);
                }

                byte[] buf = baos.toByteArray();

                // Close the streams
                in.close();
                baos.close();

                newClass = defineClass(null, buf, 0, buf.length);

            }
            
            // When no entry matches, only the file stream is closed here, which also ends the zip
            // read.
            fileIn.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newClass;
    }
}
