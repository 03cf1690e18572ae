package com.ibm.hats.transform.html;

import java.util.ArrayList;

/**
 * Special Popup select object rendered as a DIV containing a table of option
 * links.
 * <p>
 * This allows the developer to specify the Div layout and to have that
 * duplicated for every popup.
 *  
 */
public class PopupElement extends HTMLElement
{
    /**
     * Not written by render. It is only held for callers.
     */
    private InputElement field;
	/**
	 * Not written by render. Callers output the launcher themselves.
	 */
	private HTMLElement popupLauncher;
	private HTMLElement popupCloser;
	private HTMLElement popupTable;
	private HTMLElement popupTR;
	private HTMLElement popupTD;
	private HTMLElement popupTH;
	
    /**
     * Every member must be a LinkElement, because render casts each one.
     */
    private ArrayList options;

    /**
     * Constructor.
     *  
     */
    public PopupElement()
    {
        super();
        setTagName("DIV");
        options = new ArrayList(5);
    }

    /**
     * Render the appropriate HTML version of this popup selection into a string
     * buffer.<br>
     * 
     * @param tagBuffer the StringBuffer to render this select object into.
     */
    public void render(StringBuffer tagBuffer)
    {
        // popupTable, popupTR, popupTH, popupTD and popupCloser must all be set before rendering.
        // Any that is null makes render throw.
        super.render(tagBuffer);
        
        // Render table first:
        popupTable.render(tagBuffer);
        // The header row holds only the closer link and is written before the option rows.
        popupTR.render(tagBuffer);
        popupTH.render(tagBuffer);
        popupCloser.render(tagBuffer);
        popupCloser.renderEndTag(tagBuffer);
        popupTH.renderEndTag(tagBuffer);
        popupTR.renderEndTag(tagBuffer);

        // Each option gets its own row and cell, reusing the same TR and TD elements, so their
        // attributes repeat on every row.
        for (int count = 0; count < options.size(); count++)
        {
            popupTR.render(tagBuffer);
            popupTD.render(tagBuffer);
            // NOTE: Using a LinkElement as we can pass content to render.
            LinkElement optionLink = (LinkElement) options.get(count);
            // The link writes its own content, and its end tag closes it before the cell closes.
            optionLink.render(tagBuffer);
            optionLink.renderEndTag(tagBuffer);
            popupTD.renderEndTag(tagBuffer);
            popupTR.renderEndTag(tagBuffer);            
        }
        // This closes the table only. The DIV itself is closed by renderEndTag, like other
        // elements.
        popupTable.renderEndTag(tagBuffer);
    }

    /**
     * Get the field to be filled by any selection in this popup.
     * @return The field to be filled.
     */
    public InputElement getField()
    {
        return field;
    }

    /**
     * Get any options associated w/ this select popup. <br>
     * This is NOT a clone, thus any changes made to the list or its members
     * will change the options of this popup.
     * 
     * @return The list of options.
     */
    public ArrayList getOptions()
    {
        // This returns the live list, so changes to it appear in the next render.
        return options;
    }

    /**
     * Get the value for the link in the field that will launch this menu.
     * @return the link.
     */
    public HTMLElement getPopupLauncher()
    {
        return popupLauncher;
    }

    /**
     * Set the field that is to be updated or filled w/ any selected item.
     * 
     * @param field The target for any selection.
     */
    public void setField(InputElement field)
    {
        this.field = field;
    }

    /**
     * Set the options for this select object. The object passed will not be
     * cloned. To clear the contents of options pass an empty ArrayList.
     * 
     * @param options the options for this select.
     */
    public void setOptions( ArrayList options )
    {
        // The list is kept as passed. A null list makes render throw.
        this.options = options;
    }

    /**
     * Set the link that will bring up the menu.
     * 
     * @param popupLauncher The HTMLElement for the link to display the popup.
     */
    public void setPopupLauncher(HTMLElement popupLauncher)
    {
        this.popupLauncher = popupLauncher;
    }
    
    /**
     * Get the popup closer link.
     * @return The popup link.
     */
    public HTMLElement getPopupCloser()
    {
        return popupCloser;
    }

    /**
     * Set the closer for the popup.
     * @param popupCloser The popup closer link.
     */
    public void setPopupCloser(HTMLElement popupCloser)
    {
        this.popupCloser = popupCloser;
    }
    
    /**
     * Get the value of the table tag.
     * 
     * @return the value.
     */
    public HTMLElement getPopupTable()
    {
        return popupTable;
    }

    /**
     * Get the value of the table data element.
     * 
     * @return the value.
     */
    public HTMLElement getPopupTD()
    {
        return popupTD;
    }

    /**
     * Get the value of the table header element.
     * 
     * @return the value.
     */
    public HTMLElement getPopupTH()
    {
        return popupTH;
    }

    /**
     * Get the value of the table row tag.
     * 
     * @return the value.
     */
    public HTMLElement getPopupTR()
    {
        return popupTR;
    }

    /**
     * Set the table structure for this popup.
     * 
     * @param popupTable associated w/ this popup.
     */
    public void setPopupTable(HTMLElement popupTable)
    {
        this.popupTable = popupTable;
    }

    /**
     * Set the popup Table Data to be displayed in this select.
     * 
     * @param popupTD Table structure associated w/ this popup.
     */
    public void setPopupTD(HTMLElement popupTD)
    {
        this.popupTD = popupTD;
    }

    /**
     * Set the popup Table Header to be used in this select.
     * 
     * @param popupTH Table structure in front of this popup.
     */    
    public void setPopupTH(HTMLElement popupTH)
    {
        this.popupTH = popupTH;
    }

    /**
     * Set the table row structure to be used in this popup.
     * 
     * @param popupTR Table structure to be used w/ this popup.
     */    
    public void setPopupTR(HTMLElement popupTR)
    {
        this.popupTR = popupTR;
    }
}
