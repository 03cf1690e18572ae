/*
 * Properties dialog for a selected application. The shell title is built from the name of the
 * selected RcpApplication. The page tree is sorted so that the node whose id equals the
 * ApplicationInfoPage class name comes first, and other pages keep the sorter's default order. The
 * class is loaded through classForName on first use and cached in a static field.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.RcpUiPlugin;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.dialogs.PropertyDialog;

/**
 * <p>
 * This class implements the Properties dialog for an application. It inherits
 * functionality from PropertyDialog.
 * </p>
 */

public class ApplicationPropertyDialog extends PropertyDialog {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
	/**
	 * Puts the application info page ahead of every other node and defers to ViewerSorter for all
	 * other pairs.
	 */
	private static class InfoFirstViewerSorter extends ViewerSorter {
    static Class applicationInfoPageClass;

    public int compare(Viewer viewer, Object e1, Object e2) {
      // e1 is checked first, so if both nodes had the info-page id, e1 would still sort first with
      // -1.
      if ((e1 instanceof IPreferenceNode) && ((IPreferenceNode) e1).getId().equals(( applicationInfoPageClass == null ? ( applicationInfoPageClass = classForName( "com.ibm.hats.rcp.ui.properties.ApplicationInfoPage" ) ) : applicationInfoPageClass).getName()))
        return -1;
      if ((e2 instanceof IPreferenceNode) && ((IPreferenceNode) e2).getId().equals(( applicationInfoPageClass == null ? ( applicationInfoPageClass = classForName( "com.ibm.hats.rcp.ui.properties.ApplicationInfoPage" ) ) : applicationInfoPageClass).getName()))
        return 1;

      // Pairs that do not involve the info page use ViewerSorter's default comparison.
      return super.compare(viewer, e1, e2);
    }
  }


	/**
	 * Constructor
	 * 
	 */
	public ApplicationPropertyDialog(Shell parentShell, PreferenceManager mng,
			ISelection selection) {
		super(parentShell, mng, selection);
	} // ApplicationPropertyDialog

	/**
	 * Set the name of the application in the title of the dialog
	 * 
	 * @param newShell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		// appName stays null unless the selection is structured and its first element is an
		// RcpApplication.
		String appName = null;
		if (getSelection() instanceof IStructuredSelection) {
			Object obj = ((IStructuredSelection) getSelection()).getFirstElement();
			if (obj instanceof RcpApplication) {
				appName = ((RcpApplication)obj).getName();
			}
		}

		// set dialog title
		newShell.setText(RcpUiPlugin.getString("DIALOG_TITLE", appName)); //$NON-NLS-1$

	} // configureShell
	
	 protected TreeViewer createTreeViewer(Composite parent) {
		    TreeViewer treeViewer = super.createTreeViewer(parent);
		    /*
		     * Sort ApplicationInfoPage ahead of the other pages.
		     */
		    treeViewer.setSorter(new InfoFirstViewerSorter());
		    return treeViewer;
		  }

	  /**
	   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	   * the original as its cause, so it can be used inside expressions.
	   */
	  static Class classForName( String s ) {
		    try {
		      return Class.forName(s);
		    } catch (ClassNotFoundException e) {
		      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		    }
		  }
} // ApplicationPropertyDialog
