/*
 * Gives the global-variable tree its text and icons: GV items show a shared-variable image and
 * their name, marked when shared, and references show an icon picked by their type code along with
 * their name. Only the shared-variable image is created here, in the constructor, and dispose
 * releases it.
 */
package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.GVRef;
import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class GVLabelProvider implements ILabelProvider {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final static String CLASS_NAME = "com.ibm.hats.studio.views.gv.GVLabelProvider"; //$NON-NLS-1$
	
	/**
	 * Created once per provider and returned for every GV item; it is released only through
	 * dispose.
	 */
	protected Image sharedGVImage;
	

	public GVLabelProvider() {
		super();
		ImageDescriptor id = HatsPlugin.createImageDescriptor("images/sharedGV.gif"); //$NON-NLS-1$
		sharedGVImage = id.createImage();
	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof GVItem) {
			return sharedGVImage;
		} 
		else if (element instanceof GVRef) {
		    GVRef ref = (GVRef) element;
		    // reference types: 0 event, 1 macro, 2 project settings
		    if (ref.getType() == 0) {
		        return HatsPlugin.getImage("images/screenRecoFile.gif"); //$NON-NLS-1$
		    }
		    else if (ref.getType() == 1) {
		        return HatsPlugin.getImage("images/macro.gif");		    //$NON-NLS-1$
		    }
		    else if (ref.getType() == 2) {
		        return HatsPlugin.getImage("images/application.gif"); //$NON-NLS-1$
		    }
		} 
		// Elements that are neither items nor references, and references with any other type code,
		// get no image.
		return null;
	}

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof GVItem) {
			if (((GVItem) element).isShared()) {
			    // For a shared variable named total, the text is total followed by a space and the
			    // localized shared label in parentheses.
			    return (((GVItem) element).getName()).concat(" (").concat(HatsPlugin.getString("GV_OVERRIDE_HEADER_SHARED")).concat(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else {
			    return ((GVItem) element).getName();
			}
		} 
		else if (element instanceof GVRef) {
			return ((GVRef) element).getName();
		}
		// Any other element is shown by its toString.
		return element.toString();
	}

	/**
	 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		if (sharedGVImage != null) {
			sharedGVImage.dispose();
		}
	}

	/**
	 * @see IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Always false, so no property change makes the viewer relabel an element.
		return false;
	}

	/**
	 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

}
