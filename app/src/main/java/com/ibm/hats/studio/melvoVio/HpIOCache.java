/*
 * Keeps one shared static map from workspace Java files to their HpIOInfo. Adding the same file
 * again replaces its entry, and a lookup for an absent file returns null.
 */
package com.ibm.hats.studio.melvoVio;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;

public final class HpIOCache {

	private static final String Copyright = "© Copyright Acme Software 2007, 2013.";

	private static Hashtable ioHash;    
	
	static {
		ioHash = new Hashtable();
	}
	
	protected HpIOCache() {
		super();
	}
	
	public static void resetCache() {
		ioHash = new Hashtable();
	}	
	
	public static void add(IFile javaFile, HpIOInfo ioInfo) {
		// Hashtable rejects null keys and values, so a null file or info throws
		// NullPointerException.
		ioHash.put(javaFile, ioInfo);
	}
	
	public static void remove(IFile javaFile) {
		ioHash.remove(javaFile);
	}
	
	public static HpIOInfo getIOInfo(IFile javaFile) {
		return (HpIOInfo) ioHash.get(javaFile);
	}
}
