package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/*
    Title: GroupBox
    Description: A panel drawn with an etched frame around its components and,
                 when it has one, its title in the frame.
*/
public class GroupBox extends HPanel
{
    private String title;

    public GroupBox()
    {
        this("");
    }

    public GroupBox(String title)
    {
        super();
        setTitle(title);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        // Null is stored as an empty title, so getTitle never returns null.
        this.title = (title == null) ? "" : title;
        // A new border is built each time so that the frame shows the new title.
        TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), this.title);
        setBorder(border);
        repaint();
    }
}
