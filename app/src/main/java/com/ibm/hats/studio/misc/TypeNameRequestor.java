/*
 * Filters a JDT type-name search into a caller-supplied collection: each reported class is
 * resolved from its workspace file path and added only if it extends the given superclass;
 * interfaces are dropped.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Collection;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.ITypeNameRequestor;

class TypeNameRequestor implements ITypeNameRequestor 
{
	/**
	 * Read once at class load and shared by every instance; turns search result paths into
	 * workspace files.
	 */
	private static IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
	private Collection results;
	private String superClass;

	public TypeNameRequestor(Collection results, String superClass){
		this.results = results;
		this.superClass = superClass;
	}
	
	public void acceptClass(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
		IType type = JavaUtils.getType(root.getFile(new Path(path)), new String(simpleTypeName));
		if (type != null && JavaUtils.isExtendingClass(type, superClass)) {
			results.add(type);
		}
	}

	public void acceptInterface(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
		// We do not care about interfaces.
	}

}
