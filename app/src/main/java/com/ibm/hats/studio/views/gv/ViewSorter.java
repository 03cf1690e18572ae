package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVRefInEvent;
import com.ibm.hats.common.GVRefInMacro;
import com.ibm.hats.common.GVRefInProjectSettings;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Viewer sorter for global variable tree viewer.
 *
 */
public class ViewSorter extends ViewerSorter {

    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.gv.ViewSorter";
    
    /**
     * The ViewSorter constructor.
     */
    public ViewSorter() {
        super();
    }
    
    /*
     * @see ViewerSorter#category
     */
    public int category(Object element) {
        // Categories order the children: project settings references first (1), then event (2),
        // then macro (3); names and other elements (0) come before all of them. Within a category
        // the superclass compares label text.
        if (element instanceof GVRefInProjectSettings) {
            return 1;
        } else if (element instanceof GVRefInEvent) {
            return 2;
        } else if (element instanceof GVRefInMacro) {
            return 3;
        } else {
            return 0;
        }
    }
    
    /** Compares two objects for sorting the tree viewer.
     *
     *  @param viewer org.eclipse.jface.viewers.Viewer
     *  @param ob1 java.lang.Object The first object to compare.
     *  @param ob2 java.lang.Object The second object to compare.
     */
    public int compare(Viewer viewer, Object ob1, Object ob2) {
        return super.compare(viewer, ob1, ob2);
    }
 
}
