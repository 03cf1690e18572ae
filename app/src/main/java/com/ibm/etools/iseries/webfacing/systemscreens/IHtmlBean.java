package com.ibm.etools.iseries.webfacing.systemscreens;

/**
 * Contract for a bean that carries the rendered HTML of a system display.
 */
public interface IHtmlBean
{

    /**
     * @return Returns the htmlString.
     */
    public abstract String toString();

    /**
     * @return the page id
     */
    public int getPageId();

    /**
     * @return char the UTF8CheckChar
     */
    public char getUTF8CheckChar();

    /**
     * @return Returns the uniqueId.
     */
    public abstract String getUniqueId();

    /**
     * Called after the screen has been built.
     */
    public void postScreenBuild();

}
