/*
 * Extends FileInfo with an icon and an integer type so file listings can be shown in a viewer. The
 * copy constructor and promote_FI_to_VE turn plain FileInfo entries into viewer entries, the
 * latter in place inside a Vector. A class-wide debug flag, off by default, makes several methods
 * print trace lines to standard output.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Icon;
import com.ibm.network.ftp.FileInfo;

import java.util.Vector;

public class ViewerEntry extends FileInfo implements ViewerEntryInterface {
	
	private String  attributes= "";
	private Icon icon = null;

	private static boolean debugEnabled = false;
	
	public ViewerEntry() {
		super();
	}

	/**
	 * A null argument gives an empty entry, the same as the no-arg constructor.
	 */
	public ViewerEntry(FileInfo fileInfo) {
		super();
		if (fileInfo != null) {
			if(debugEnabled)System.out.println("Creating viewer entry for '"+fileInfo.getName()+"'");
			setName(fileInfo.getName());
			setSize(fileInfo.getSize());
			setTime(fileInfo.getTime());
			setDate(fileInfo.getDate());
			setFile(fileInfo.isFile());
			setAttributes(fileInfo.getAttributes());
		}
	}

	public void setIcon(Icon icon) {
		if(debugEnabled)System.out.println("setIcon("+icon+")");
		this.icon = icon;
	}

	public Icon getIcon() {
		if(debugEnabled)System.out.println("getIcon()->"+icon);
		return icon;
	}

	// type 1 is a file, anything else a directory
	public void setType(int type) {
		setFile((type == 1));
	}

	/**
	 * Inverse of setType: 1 for a file and 0 otherwise, so any type other than 1 reads back as 0.
	 */
	public int getType() {
		return (isFile()) ? 1 : 0; 
	}

	/**
	 * Replaces each element in place, from the last index down, and returns the same Vector. Every
	 * element must be a FileInfo or the cast throws ClassCastException; a null Vector is returned
	 * as is.
	 */
	public static Vector promote_FI_to_VE(Vector files) {
		if(debugEnabled)System.out.println("promote_FI_to_VE()");
		if (files != null) {
			for(int i = files.size(); --i >= 0;) {
				files.setElementAt(new ViewerEntry((FileInfo)(files.elementAt(i))), i);
			}
			return files;
		}
		return files;
	}

	public String toString() {
		return ((isFile() ? "FILE" : "DIR") +
				" " + attributes +
				" " + getName() +
				" " + getSize() +
				" " + getDate() );
	}

	public static void setDebugEnabled(boolean enable) {
		debugEnabled = enable;
	}

	public static boolean getDebugEnabled() {
		return debugEnabled;
	}
}
