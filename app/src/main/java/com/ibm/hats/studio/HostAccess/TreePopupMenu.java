/*
 * An empty SWT composite made inside the given parent with no style bits; it adds no children or
 * behaviour of its own.
 */
package com.ibm.hats.studio.HostAccess;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>Title: TreePopupMenu</p>
 */

public class TreePopupMenu extends Composite {

             private final static String Copyright = "© Copyright Example Software 2007, 2008.";
             public TreePopupMenu(Composite parent) {
                 super(parent, SWT.NONE);

             }
}
