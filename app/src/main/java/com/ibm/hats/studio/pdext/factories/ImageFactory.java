package com.ibm.hats.studio.pdext.factories;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * This simple factory creates images
 */
public class ImageFactory extends TagsFactory {
    /**
     * A constant for copyright statement
     */
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    /**
     * Class name
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.ImageFactory";

    /**
     * The list of sources for the images
     */
    protected List srcList = new ArrayList();

    /**
     * Create an Image with the source given
     * 
     * @param src the source of the image
     */
    public ImageFactory(String src) {

        this(new String[] { src });
    }

    /**
     * Create a list of images, one for each source
     * 
     * @param src the sources of the images
     */
    public ImageFactory(String[] src) {

        // A null array throws here; a null element is still added and later becomes a null src
        // attribute.
        int sz = src.length;
        for (int i = 0; i < sz; i++) {
            srcList.add(src[i]);
        }
    }

    /**
     * Create a list of images with the sources
     * 
     * @param list a list of Strings as sources
     */
    public ImageFactory(List list) {

        // Entries are copied into this factory's own list, so later changes to the caller's list
        // do not affect it.
        srcList.addAll(list);
    }

    /**
     * A new node cannot be added to an already existing image; use only to
     * create new images
     */
    @Override
    public Range modifyNode(Node node, Range range) {
        return null;
    }

    /**
     * A new node cannot be added to an already existing image; use only to
     * create new images
     */
    @Override
    public boolean canModifyNode(Node node) {
        return false;
    }

    /**
     * Create the image (or images) specified by the sources
     */
    @Override
    public ArrayList createNodes(Document document, Range range) {

        ArrayList nodes = new ArrayList();
        String src;
        Element img;
        Element firstImg = null;

        int sz = srcList.size();
        for (int i = 0; i < sz; i++) {
            // Entries are cast to String, so a list passed to the List constructor holding other
            // types fails here with a ClassCastException.
            src = (String) srcList.get(i);
            img = document.createElement("img");
            img.setAttribute("src", src);
            nodes.add(img);
            // Only the first created image is kept for positioning the range.
            if (i == 0) {
                firstImg = img;
            }
        }
        // With an empty source list no image exists, so the range is left untouched; otherwise the
        // caret collapses to the start of the first image.
        if (firstImg != null && range != null) {
            range.setStart(firstImg, 0);
            range.collapse(true);
        }
        return nodes;
    }

    /**
     * This factory supports createNodes
     */
    @Override
    public boolean canCreateNodes(Document document) {
        return true;
    }
}
