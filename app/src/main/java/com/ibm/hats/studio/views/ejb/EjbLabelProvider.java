/*
 * Chooses the icon and the text for each node of the EJB tree. Icons depend on the node class,
 * checked from the special folder and project nodes down to general containers and files. Text for
 * files follows a preference that hides extensions; it is read at construction and again whenever
 * reset is called.
 */
package com.ibm.hats.studio.views.ejb;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.LabelProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.EjbConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.EjbHostSimulationFolderNode;
import com.ibm.hats.studio.views.nodes.EjbMacroFileNode;
import com.ibm.hats.studio.views.nodes.EjbMacroFolderNode;
import com.ibm.hats.studio.views.nodes.EjbProjectNode;
import com.ibm.hats.studio.views.nodes.FileNode;

import org.eclipse.swt.graphics.Image;

public class EjbLabelProvider extends LabelProvider
		implements StudioConstants {
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	/**
	 * Cached preference value; a change to the preference shows in labels only after reset is
	 * called.
	 */
	boolean hideFileExt;

	/**
	 * Constructor for EjbLabelProvider.
	 */
	public EjbLabelProvider() {
		super();
		reset();
	}

	/**
	 * Re-reads the preference for hiding file extensions.
	 */
	public void reset() {
		hideFileExt = HatsPlugin
				.getBooleanPreference("HIDE_FILE_EXT_PREF");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		try {
			if (element instanceof EjbConnectionFolderNode) {
				return (HatsPlugin.getImage("images/connectionsFolder.gif"));
			} else if (element instanceof EjbHostSimulationFolderNode) {
				return (HatsPlugin.getImage("images/hostsimFolder.gif"));
			} else if (element instanceof EjbMacroFolderNode) {
				return (HatsPlugin.getImage("images/macroFolder.gif"));
			} else if (element instanceof EjbMacroFileNode) {
				return (HatsPlugin.getImage("images/macro.gif"));
			} else if (element instanceof EjbProjectNode) {
				return (HatsPlugin.getImage("images/projectFolder.gif"));
			} else if (element instanceof ContainerNode) {
				return (HatsPlugin.getImage("images/folder.gif"));
			} else if (element instanceof FileNode) {
				// Ordinary files get an icon chosen for the file itself.
				return (HatsPlugin
						.getImage4File(((FileNode) element).getFile()));
			} else {
				return (null);
			}
		} catch (Exception e) {
			// Any failure is printed, and the element is shown without an image.
			e.printStackTrace();
			return (null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		try {
			if (element instanceof FileNode) {
				if (hideFileExt) {
					return (((FileNode) element).getNameNoExt());
				} else {
					return (((FileNode) element).getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nodes that are not files, and any failure above, fall back to the element's toString.
		return (element.toString());
	}
}
