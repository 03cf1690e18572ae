package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class IOPropertyWidgetTreeLabelProvider extends LabelProvider {

    public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASSNAME = IOPropertyWidgetTreeLabelProvider.class.getName();

  	
	private static final String IMG_TEXT_FIELD 	= "images/cwImages/textField.gif";
	private static final String IMG_RADIO_BUTTON 	= "images/cwImages/radioButton.gif";
	private static final String IMG_CHECK_BOX 	= "images/cwImages/checkBox.gif";
	private static final String IMG_LIST_BOX 		= "images/cwImages/list.gif";
	private static final String IMG_TABLE 	 		= "images/cwImages/table.gif";
	
	private static final String IMG_DOJO_TEXT_BOX 	= "images/cwImages/dojoTextBox.gif";
	private static final String IMG_DOJO_RADIO_BUTTON 		= "images/cwImages/dojoRadioButton.gif";
	private static final String IMG_DOJO_CHECK_BOX 			= "images/cwImages/dojoCheckBox.gif";
	private static final String IMG_DOJO_COMBO_BOX 			= "images/cwImages/dojoComboBox.gif";
	private static final String IMG_DOJO_GRID 	 			= "images/cwImages/dojoxGrid.gif";
	
	private static final String IMG_FROM_GV 		= "images/insertGlobalVariable.gif";
	
	private static final String IMG_NORMAL_TEXT 	= "images/cwImages/label.gif";
	private static final String IMG_DO_NOT_RENDER 	= "images/cwImages/doNotRender.gif";
	
	private static final String IMG_HTML_FOLDER		= "images/cwImages/htmlFolder.gif";
	private static final String IMG_DOJO_FOLDER		= "images/cwImages/dojoFolder.gif";
	private static final String IMG_OPEN_FOLDER		= "images/cwImages/openFolder.gif";
	
	
	/**
	 * Caches one SWT image per descriptor so each icon is created once; the images belong to this
	 * provider and are released only in dispose().
	 */
	private Map imageCache;
	
	
	public IOPropertyWidgetTreeLabelProvider() {
		imageCache = new HashMap(16);
	}

   
    /**
     * Returns the image for the label of the given element.
     *
     * @param element the element for which to provide the label image
     * @return the image used to label the element, or <code>null</code>
     *   if there is no image for the given object
     */
    public Image getImage(Object element) {
    	Image image 		= null;
    	String imageName 	= null;
    	ImageDescriptor descriptor = null;
    	
    	if (element instanceof IOPropertyWidgetCategory) {
    		int categoryType = ((IOPropertyWidgetCategory)element).getType();
    		if (categoryType == IOPropertyWidgetCategory.TYPE_HTML) {
    			imageName = IMG_HTML_FOLDER;
    		} else if (categoryType == IOPropertyWidgetCategory.TYPE_DOJO) {
    			imageName = IMG_DOJO_FOLDER;
    		} else if (categoryType == IOPropertyWidgetCategory.TYPE_OTHER) {
    			imageName = IMG_OPEN_FOLDER;
    		}
    	} else if (element instanceof IOPropertyWidget) {
	    	int widgetType = ((IOPropertyWidget)element).getType();
	    	// A widget counts as Dojo when it declares any requirement at all; this picks the Dojo
	    	// icon for text, radio and check box types.
	    	boolean isDojo = ((IOPropertyWidget)element).getRequires() != null;
	    	switch (widgetType) {
		    	
		    	case -1: // do not render
		    		imageName = IMG_DO_NOT_RENDER;
		    		break;

		    	// Types 0 and 4 both show the text field icon.
		    	case 0:
		    	case 4: // text fields
		    		if (isDojo) {
		    			imageName = IMG_DOJO_TEXT_BOX;
		    		} else {
		    			imageName = IMG_TEXT_FIELD;
		    		}
		    		break;

		    	case 1: // radio button
		    		if (isDojo) {
		    			imageName = IMG_DOJO_RADIO_BUTTON;
		    		} else {
		    			imageName = IMG_RADIO_BUTTON;
		    		}
		    		break;

		    	// List, table, normal text, combo box and grid icons do not depend on the Dojo
		    	// flag.
		    	case 3: // list
		    		imageName = IMG_LIST_BOX;
		    		break;

		    	case 2: // check box
		    		if (isDojo) {
		    			imageName = IMG_DOJO_CHECK_BOX;
		    		} else {
		    			imageName = IMG_CHECK_BOX;
		    		}
		    		break;

		    	case 5: // table
		    		imageName = IMG_TABLE;
		    		break;
		    	 case 6: // normal text
		    		imageName = IMG_NORMAL_TEXT;
		    		break;
		    	 case 7: // combo box
		    		imageName = IMG_DOJO_COMBO_BOX;
		    		break;
		    	 case 8: // grid
		    		imageName = IMG_DOJO_GRID;
		    		break;
		    		
		    	 // Last case, so leaving out the break changes nothing; an unknown type leaves
		    	 // imageName null and the element gets no image.
		    	 case 9: // global variable
		    		imageName = IMG_FROM_GV;
		    	    		
	    	}	
	    }
    	if (imageName != null) {
    		descriptor = HatsPlugin.getImageDescriptor(imageName);
    	}
    	// A null descriptor, from an unmatched type or a missing image path, gives a null image
    	// rather than an error.
    	if (descriptor != null) {
	    	image = (Image) imageCache.get(descriptor);
	    	if (image == null) {
	        	// The created image is stored before returning, so later calls for the same
	        	// descriptor reuse it instead of allocating another OS resource.
	        	image = descriptor.createImage();
	        	imageCache.put(descriptor, image);
	    	}
    	}
    	return image;
    }
    
    /**
     * Returns the text for the label of the given element.
     *
     * @param element the element for which to provide the label text
     * @return the text string used to label the element, or <code>null</code>
     *   if there is no text label for the given object
     */
    public String getText(Object element) {
    	// Elements of other types get an empty label, not null.
    	String text = "";
    	if (element instanceof IOPropertyWidgetCategory) {
    		text = ((IOPropertyWidgetCategory)element).getName();
    	} else if (element instanceof IOPropertyWidget) {
    		text = ((IOPropertyWidget)element).getName();
    	}
    	return text;
    }
    
    
    /**
     * Disposes any created images.
     * 
     */
    public void dispose() {
		// dispose of any created images
		for (Iterator i = imageCache.values().iterator(); i.hasNext();)
			((Image) i.next()).dispose();
		// Clearing after disposal keeps a later getImage from returning an already disposed image;
		// it creates a fresh one instead.
		imageCache.clear();
	}

}
