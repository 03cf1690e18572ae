/*
 * Provides the icons and text for tree nodes. Icons are looked up by each node's image file name,
 * with a fallback to the file-type icon for files. Text is the file name, with or without its
 * extension depending on a preference, or otherwise the element's toString. When the product runs
 * mirrored, the text also gets brace handling and the LRE, RLE and PDF marks.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.swt.graphics.Image;

/**
 * Label Provider
 * 
 */
public class HatsLabelProvider extends LabelProvider implements StudioConstants {
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsLabelProvider";

    /**
     * It is read only by the constructor and by reset(), so reset() must be called again for a
     * preference change to take effect.
     */
    protected boolean hideFileExt;

    public HatsLabelProvider() {
        super();
        reset();
    }
    
    public void reset() {
        hideFileExt = HatsPlugin.getBooleanPreference("HIDE_FILE_EXT_PREF");
    }

    public Image getImage(Object element) {
        try {
            // An element that is not an ITreeNode throws a ClassCastException here; the catch
            // prints it and the method returns null.
            Image image = HatsPlugin.getImage(((ITreeNode) element).getImageFileName());
            if (image == null && element instanceof FileNode)
                image = HatsPlugin.getImage4File(((ResourceNode)element).getResource());
            return image;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String getText (Object element) {
    	Character LRE = new Character((char)0x202a);
    	Character RLE = new Character((char)0x202b);
    	Character PDF = new Character((char)0x202c);
        try {

            // A null element stays null, so the method returns null rather than empty text.
            String str = null;
            if (element instanceof FileNode) {
            	if (hideFileExt)
                    str = new String (((FileNode) element).getNameNoExt());
                else
                    str = new String(((FileNode) element).getName());
            } else if (element != null)
                str = new String(element.toString());
            if (str != null && StudioFunctions.isMirroredHATS()) {
                // With extensions shown, brace handling covers only the part before the first dot.
                // For example, "a(b).txt" becomes handleBraces("a(b)") + ".txt".
                if (element instanceof FileNode && !hideFileExt &&
                		str.indexOf('.') != -1)
                    str = StudioFunctions.handleBraces(str.substring(0, str.indexOf('.')))+str.substring(str.indexOf('.'));
                else
                    str = StudioFunctions.handleBraces(str);
               if (element instanceof FileNode && !hideFileExt) {
                	StringBuffer sb = new StringBuffer(str.length() + 3);
                	// The LRE and RLE marks go in front of the name, and a PDF mark goes before
                	// the last dot. For example, "name.ext" becomes LRE RLE "name" PDF ".ext".
                	sb.insert(0,LRE);
                	sb.insert(1,RLE);
                	sb.append(str);
                	if (sb.lastIndexOf(".") != -1)
                			sb.insert(sb.lastIndexOf("."), PDF);
                	str = sb.toString(); 
                }
            }
             return str;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the text gives an empty label instead of passing the
            // exception on to the viewer.
            return ""; //$NON-NLS-1$
        }
    }
}
