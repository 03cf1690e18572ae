/*
 * Compiles one SWT source file with the Eclipse batch compiler into a class directory, by default
 * swtClasses under the system temp directory, then instantiates the compiled class as a Composite.
 * compile() checks the source exists, makes sure the output directory exists and reads the package
 * declaration to form the class name. It skips compiling when the class file is at least as new as
 * the source, and returns that name, or null on failure. generateComposite loads the class through
 * a loader over the output directory and calls its one-Composite-argument constructor with the
 * given parent. The compiler classpath is any additional classpath plus the location this class
 * was loaded from.
 */
package com.ibm.hats.studio.misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.jdt.internal.compiler.batch.Main;
import org.eclipse.swt.widgets.Composite;

public class SwtCompositeGenerator {

	protected File javaFile;
	protected File outputDir;
	/**
	 * Defaults to true, letting validateOutputDir create the directory.
	 */
	protected boolean createOutputDirIfNotExist;
	protected String additionalClasspath; // File.pathSeparator separated String
	protected String hatsClasspath; // File.pathSeparator separated String
	
	/**
	 * 
	 * @param javaFile fully qualified swt java source
	 */
	public SwtCompositeGenerator(File javaFile) {
		this.javaFile = javaFile;
		outputDir = new File(new StringBuffer().append(System.getProperty("java.io.tmpdir")).append(File.separator).append("swtClasses").toString());
		createOutputDirIfNotExist = true;
		// The folder or jar this generator's own classes were loaded from.
		URL location = SwtCompositeGenerator.class.getProtectionDomain().getCodeSource().getLocation();
		try {
			hatsClasspath = new File(location.toURI()).getPath();
		} catch (Exception e) {
			// A plug-in's location may hold characters a URI does not allow, such as spaces.
			hatsClasspath = location.getPath();
		}
	}
	
	public String compile() {
		if (javaFile == null || !javaFile.exists()) {
			return null;
		}
		if (!validateOutputDir()) {
			return null;
		}
		String fullyQualifiedClassname = getFullyQualifiedClassname();
		// An up-to-date class file means the name is returned without compiling.
		if (!isNeedToCompile(fullyQualifiedClassname)) {
			return fullyQualifiedClassname;
		}
		return internalCompile() ? fullyQualifiedClassname : null;
	}
	
	/**
	 * Add extra classpaths
	 * @param additionalClasspath
	 */
	public void setAdditionalClasspath(String additionalClasspath) {
		this.additionalClasspath = additionalClasspath;
	}
	
	protected boolean isNeedToCompile(String fullyQualifiedClassname) {
		// e.g. a.b.Foo maps to outputDir/a/b/Foo.class; compiling happens only when that file is
		// missing or older than the source.
		String temp = new StringBuffer().append(fullyQualifiedClassname.replace('.',File.separatorChar)).append(".class").toString();
		File classfile = new File(outputDir,temp);
		
		if (!classfile.exists()) {
			return true;
		}
		return classfile.lastModified()<javaFile.lastModified();
	}
	
	protected String getFullyQualifiedClassname() {
		String packageKeyword = "package ";
		// The class name is the file name up to its first dot, so Foo.java gives Foo.
		String classname = javaFile.getName().substring(0, javaFile.getName().indexOf("."));
		try {
			BufferedReader br = new BufferedReader(new FileReader(javaFile));
			String line = br.readLine();
			while (line != null) {
				// Scans until a line containing "package "; an import seen first ends the scan as
				// the default package; e.g. "package a.b;" in Foo.java gives "a.b.Foo".
				if (line.indexOf(packageKeyword)!=-1) {
					break;
				} else if (line.indexOf("import ")!=-1) {
					line = null;
					break;
				}
				line = br.readLine();
			}
			if (line != null) {
				int sIndex = line.indexOf(packageKeyword) + packageKeyword.length();
				int eIndex = line.indexOf(";");
				String temp = line.substring(sIndex, eIndex).trim();
				return new StringBuffer().append(temp).append(".").append(classname).toString();
			}
			return classname;
		} catch (Exception e) {
		}
		// A read error, or a package line without ";" where substring throws, falls back to the
		// bare class name.
		return classname;
	}
	
	protected ClassLoader getClassLoader() {
		ClassLoader parentLoader = getClass().getClassLoader();
		try {			
			// A new loader is made on each call, so classes compiled since the last call are
			// found; if the directory URL cannot be formed, only this class's own loader is used.
			URL[] urls = { outputDir.toURL() };
			return new URLClassLoader(urls, parentLoader);
		} catch (Exception e) {
		}
		return parentLoader;
	}

	final protected boolean internalCompile() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\"").append(javaFile.getAbsolutePath()).append("\" ");
		buffer.append("-d \"").append(outputDir.getAbsolutePath()).append("\" ");
		// The paths are quoted so that paths containing spaces stay one argument.
		buffer.append("-cp \"").append(getClasspathForCompile()).append("\"");
		
		// Main.compile takes the whole command line as one string and returns whether compilation
		// succeeded.
		return Main.compile(buffer.toString());
	}
		
	protected String getClasspathForCompile() {
		StringBuffer buffer = new StringBuffer();
		if (additionalClasspath!=null) {
			buffer.append(additionalClasspath);
		}
		// Entries are joined with File.pathSeparator. A null additional classpath leaves a leading one.
		buffer.append(File.pathSeparator).append(hatsClasspath);
		return buffer.toString();
	}
	
	protected boolean validateOutputDir() {
		if (outputDir == null) {
			return false;
		}
		if (outputDir.exists()) {
			return true;
		}
		if (!createOutputDirIfNotExist) {
			return false;
		}
		// mkdirs also creates missing parents and returns false if creation fails.
		return outputDir.mkdirs();
	}
	
	public Composite generateComposite(String fullyQualifiedClassname,
			Composite parent) {
		try {
			ClassLoader classLoader = getClassLoader();
			Class c = classLoader.loadClass(fullyQualifiedClassname);
			// The Class for Composite is looked up once and cached in the static field; the loaded
			// class needs a public constructor taking exactly one Composite.
			Constructor constructor = c
					.getConstructor(compositeClass == null ? compositeClass = classForName("org.eclipse.swt.widgets.Composite")
							: compositeClass);

			Composite composite = (Composite) constructor.newInstance(parent);
			return composite;
		} catch (Exception e) {
			// Any failure, such as a missing class, no matching constructor or a throwing
			// constructor, is printed and reported as null.
			e.printStackTrace();
		}
		return null;
	}
	
	static Class compositeClass;
	static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException cnfe){
			NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
			// Turns a missing class into an unchecked NoClassDefFoundError that carries the
			// original exception as its cause.
			throw ((NoClassDefFoundError) noClassDefFoundError.initCause(cnfe));
		}
	}
	
}
