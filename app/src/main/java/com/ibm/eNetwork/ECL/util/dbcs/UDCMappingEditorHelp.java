/*
 * Shows the UDC mapping editor's help as a dialog with a read-only, word-wrapped text area and an
 * OK button below it. The help text and the default title come from the "UDC" message loader, with
 * built-in English used when no translation is found. Both OK and closing the window only hide the
 * dialog, so the same instance can be shown again.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The help window of the UDC mapping editor: how to choose a code page, change a mapping and
 * save a table.
 */
public class UDCMappingEditorHelp extends HDialog
{
    private static NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

    private static final String DEFAULT_HELP =
        "The UDC Mapping Editor maps the user-defined characters (UDC) of a host DBCS code page\n"
      + "to Unicode private use characters (E000 to F8FF).\n\n"
      + "1. Choose the host code page.\n"
      + "2. Open a table (File > Open) or start a new one.\n"
      + "3. Double-click a cell (or press Enter or Space) and type the Unicode value in hex;\n"
      + "   an empty value removes the mapping. A value used by another host code is moved\n"
      + "   to this one after you confirm.\n"
      + "4. Save the table (File > Save). Tables are kept in the folder \"udctransl\" as\n"
      + "   <code page>_<name>.gtt files and can then be chosen in the session properties.";

    public UDCMappingEditorHelp(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        String help = msgLoader.get("UDC_HELP_TEXT");
        // A null result, or the key itself coming back, counts as no translation, so the built-in
        // English text is used.
        if (help == null || help.equals("UDC_HELP_TEXT"))
            help = DEFAULT_HELP;
        String t = msgLoader.get("UDC_HELP");
        // A null or empty title falls back to the translated UDC_HELP text, or to "Help" when the
        // loader returns the key unchanged.
        setTitle((title == null || title.length() == 0) ? (t.equals("UDC_HELP") ? "Help" : t) : title);

        JTextArea area = new JTextArea(help, 14, 70);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Hides the dialog rather than disposing it, so it can be reopened with
                // setVisible(true).
                setVisible(false);
            }
        });
        JPanel p = new JPanel();
        p.add(ok);
        getContentPane().add(p, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                setVisible(false);
            }
        });
        // Sizes the dialog to fit a 14-row by 70-column text area plus the button row.
        pack();
    }
}
