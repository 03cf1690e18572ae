/*
 * JMenu whose label may mark its mnemonic with '&', which is removed from the shown text and kept,
 * lowercased, for getMnemonic.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import javax.swing.JMenu;

public class HMenu
    extends JMenu
{
    private int mnemonic;
    public HMenu()
    {
        super();
    }

    public HMenu(String label)
    {
        this(label, false);
    }

    /**
     * Only the first '&' counts and it must not be last: "Save &As" shows "Save As" with mnemonic
     * 'a', set on the button except on Mac, while "Edit&" keeps its text and mnemonic 0.
     */
    public HMenu(String label, boolean tearOff)
    {
        super("", tearOff);
        int p = label.indexOf('&');
        this.mnemonic = 0;

        if ((p != -1) && (p != (label.length() - 1)))
        {
            if (!BaseEnvironment.isMac())
            {
                super.setMnemonic(label.charAt(p + 1));
            }
            this.mnemonic = (int)java.lang.Character.toLowerCase(label.charAt(p + 1));

            // strip the '&' marker from the label
            String tempLabel = "";
            if (p > 0)
            {
                tempLabel = label.substring(0, p);
            }
            label = tempLabel.concat(label.substring(p + 1));
        }

        super.setText(label);
    }

    /**
     * Returns the lowercase char code even on Mac, where no Swing mnemonic was set; 0 when the
     * label had none.
     */
    public int getMnemonic()
    {
        return this.mnemonic;
    }

    public void setAccessDesc(String desc)
    {
        super.getAccessibleContext().setAccessibleDescription(desc);
    }
}
