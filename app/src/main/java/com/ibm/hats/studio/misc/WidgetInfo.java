/*
 * Holds what is known about one widget: its class name, display name, image, legacy and custom
 * flags and help ID. Identity rests on the class name alone, since equals and hashCode both use
 * it, so instances behave as keys by class name in sets and maps. toElement writes a subset of the
 * fields out as a "widget" XML element.
 */
package com.ibm.hats.studio.misc;

import org.w3c.dom.Element;

/**
 * 
 * Model object that represents information known about a widget.
 * 
 */
public class WidgetInfo implements Cloneable
{
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008."; //$NON-NLS-1$

    private String className;

    private String displayName;

    private String image;

    private boolean isLegacy;

    private boolean isCustom;

    private String helpID;

    public WidgetInfo(String className, String displayName, String image,
            boolean isLegacy, boolean isCustom, String helpID)
    {

        this.className = className;
        this.displayName = displayName;
        this.image = image;
        this.isLegacy = isLegacy;
        this.isCustom = isCustom;
        this.helpID = helpID;
    }

    /**
     * Two WidgetInfo objects are equal when their class names match. A plain String also counts as
     * equal when it matches className, so a widget can be looked up by its class name directly.
     */
    public boolean equals(Object o)
    {
        if(o instanceof WidgetInfo && o != null)
        {
            WidgetInfo w = (WidgetInfo) o;
            if(w.getClassName() != null && w.getClassName().equals(className))
            {
                return true;
            }
        }
        else if(o instanceof String)
        {
            return className.equals((String) o);
        }
        return false;
    }

    /**
     * Uses only className, as equals does, so equal widgets hash alike; a null className hashes to
     * 0.
     */
    public int hashCode()
    {
        return className == null ? 0 : className.hashCode();
    }

    /**
     * Returns the display name, so the widget shows under that label wherever it is rendered as
     * text.
     */
    public String toString()
    {
        return displayName;
    }

    public String getClassName()
    {
        return className;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public boolean isLegacy()
    {
        return isLegacy;
    }

    public void setIsLegacy(boolean isLegacy)
    {
        this.isLegacy = isLegacy;
    }
    
    public void setClassName(String className)
    {
        this.className = className;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * The new element is created by the parent's owner document and appended to the parent before
     * its attributes are set. Only the class name, the display name and a non-null image are
     * written; the flags and help ID are not.
     */
    public Element toElement(Element parent)
    {
        Element e = parent.getOwnerDocument().createElement("widget"); //$NON-NLS-1$
        parent.appendChild(e);

        e.setAttribute("className", className); //$NON-NLS-1$
        e.setAttribute("displayName", displayName); //$NON-NLS-1$
        if(image != null)
            e.setAttribute("image", image); //$NON-NLS-1$
        return e;
    }

    public boolean isCustom()
    {
        return isCustom;
    }

    public void setIsCustom(boolean b)
    {
        isCustom = b;
    }

    public String getHelpID()
    {
        return helpID;
    }

    public void setHelpID(String string)
    {
        helpID = string;
    }

}
