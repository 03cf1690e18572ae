package com.ibm.hats.studio.jve;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ve.internal.cde.palette.Container;
import org.eclipse.ve.internal.cde.palette.EMFCreationToolEntry;
import org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry;
import org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor1;

/**
 * JVE Contributor
 * 
 */

public class HatsVisualEditorContributor implements IVEContributor1 {

	/**
	 * This string holds the prefix for anything from AWT so that we can find
	 * palette containers supplied by AWT.
	 * 
	 */
	private static final String JAVA_AWT = "java:/java.awt"; //$NON-NLS-1$

	/**
	 * This string holds the prefix for anything from SWING so that we can find
	 * palette containers supplied by Swing.
	 * 
	 */
	private static final String JAVAX_SWING = "java:/javax.swing"; //$NON-NLS-1$

	/**
	 * This string holds a selector classname marker so that we can find
	 * container supplied by swing.
	 * 
	 */
	private static final String COLON_SWING = ":swing"; //$NON-NLS-1$

	/**
	 * 
	 * @see org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor#contributePalleteCats(List,
	 *      ResourceSet)
	 */
	public boolean contributePalleteCats(List currentContainers, ResourceSet rset) {
		// Nothing is contributed here; Swing/AWT palette containers are
		// removed in modifyPaletteCatsList instead.
		return false;
	}	
	
	/**
	 * Returns true as soon as one child entry points at AWT or Swing; a container with no
	 * children, or a null child list, is kept.
	 */
	private boolean isSwingOrAWTContainer(Container container) {
		/*
		 * Use the following technique for expressly removing containers supplied by AWT 
		 * or Swing.
		 */

		EList children = container.getChildren();
		
					
		if (children != null) {
			int size = children.size();
			
			for (int i=0; i<size; i++) {
				Object child = children.get(i);
				
				// There are two things we are looking for.  If either of them
				// associated with the container is detected, it will be removed.
				//
				if (child instanceof EMFCreationToolEntry) {
					// One is the creation class reports
					// back that it is an AWT or SWING class entry
					EMFCreationToolEntry entry = (EMFCreationToolEntry)child;
					
					String creationClassURI = entry.getCreationClassURI();
					
					// Prefix match on the creation class URI, so any class under java.awt or
					// javax.swing counts, subpackages included.
					if (creationClassURI != null 
							&& (creationClassURI.startsWith(JAVA_AWT)
									|| creationClassURI.startsWith(JAVAX_SWING))) {
						return true;
					} 
				}
				else if (child instanceof SelectionCreationToolEntry){
					// Two is the selector classname reports that it is a swing
					// entry.
					//
					// Look for the classname to have the string ":swing"
					// in the class name.
					SelectionCreationToolEntry entry = (SelectionCreationToolEntry)child;
					
					String selectorClassName = entry.getSelectorClassName();
					
					if (selectorClassName != null) {
						// The marker can't be at the beginning of a classname,
						// so only matches past position 0 count.
						int index = selectorClassName.indexOf(COLON_SWING);
						
						// Only matches past position 0 count; a selector name that starts with
						// ":swing" is not treated as a Swing entry.
						if (index > 0) {	
							return true;
						}
					}
				}		
			}
		}
		
		return false;
	}

	/**
	 * Removes every palette container that isSwingOrAWTContainer flags and reports whether the
	 * list changed; a null list is left alone and reports false.
	 */
	public boolean modifyPaletteCatsList(List currentContainers) {
		
		if (currentContainers == null) return false;
		
		boolean modified = false;
		// Iterating over a snapshot lets entries be removed from the live list without disturbing
		// the loop index.
		Object[] objs = currentContainers.toArray();

		if (objs != null) {
			for (int i=0; i<objs.length; i++) {
				// Every element is assumed to be a palette Container; any other type throws
				// ClassCastException here.
				Container container = (Container)objs[i];
				
				if (isSwingOrAWTContainer(container)) {
					currentContainers.remove(container);
					modified = true;
				}
			}
		}	
		
		return modified;	
	}
}
