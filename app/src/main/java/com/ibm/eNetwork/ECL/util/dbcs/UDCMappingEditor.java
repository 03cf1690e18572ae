package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The editor of user-defined character (UDC) tables: it maps the UDC codes of a host DBCS code
 * page to Unicode private use characters. The host code page is chosen at start
 * (CodepageSelectDialog); the UDC area is shown as a table of 16 columns (ScrollCanvas), each
 * cell a host code and the Unicode value it is mapped to. A cell is changed by double click
 * (or Enter); a value already used by another host code is moved after confirmation
 * (ConfirmDialog). Tables are read and written as lines "host=unicode" in hex, the format
 * CodePage.applyUDC reads, in the "udctransl" folder (UDCDirectory).
 */
public class UDCMappingEditor extends HFrame implements ActionListener
{
    static Environment env = Environment.createEnvironment();
    static NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

    /** The UDC area of the chosen code page. */
    UDCDbcs udc_dbcs = new UDCJapan();

    /**
     * 930 matches the initial Japanese area; a code page choice that cannot be parsed also falls
     * back to 930.
     */
    private int codePage = 930;
    /** host code (Integer) -> Unicode value (Integer). */
    private Hashtable hostToPC = new Hashtable();
    /** Unicode value (Integer) -> host code (Integer). */
    private Hashtable pcToHost = new Hashtable();
    private File tableFile = null;
    /**
     * Every edit sets this, and load and save clear it; while it is set, exit asks whether to
     * save.
     */
    private boolean changed = false;
    private ScrollCanvas canvas;
    private UDCMappingEditorHelp helpDialog;

    private JMenuItem openItem, saveItem, saveAsItem, exitItem, helpItem;

    public UDCMappingEditor()
    {
        super(text("UDC_EDITOR_TITLE", "UDC Mapping Editor"));
        getContentPane().setLayout(new BorderLayout());

        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu(text("UDC_MENU_FILE", "File"));
        openItem = item(file, text("UDC_MENU_OPEN", "Open..."));
        saveItem = item(file, text("UDC_MENU_SAVE", "Save"));
        saveAsItem = item(file, text("UDC_MENU_SAVEAS", "Save As..."));
        file.addSeparator();
        exitItem = item(file, text("UDC_MENU_EXIT", "Exit"));
        bar.add(file);
        JMenu help = new JMenu(text("UDC_HELP", "Help"));
        // The menu and its item use the same key, UDC_HELP, so both get the same label.
        helpItem = item(help, text("UDC_HELP", "Help"));
        bar.add(help);
        setJMenuBar(bar);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                exit();
            }
        });
    }

    private JMenuItem item(JMenu menu, String label)
    {
        JMenuItem i = new JMenuItem(label);
        i.addActionListener(this);
        menu.add(i);
        return i;
    }

    private static String text(String key, String dflt)
    {
        String s = msgLoader.get(key);
        // When the loader returns null or the key itself, there is no translation and the English
        // default is used.
        return (s == null || s.equals(key)) ? dflt : s;
    }

    public static void main(String[] args)
    {
        UDCMappingEditor editor = new UDCMappingEditor();
        new CodepageSelectDialog(editor, text("UDC_SELECT_CODEPAGE", "Host Code Page")).setVisible(true);
    }

    /**
     * Called by CodepageSelectDialog with the chosen item ("930 ...") and the table of its
     * code pages: sets up the editor for the code page and shows it.
     */
    void processCodePageID(String item, Properties codePages)
    {
        // Only the number before the first space counts; e.g. "935 ..." gives 935.
        String s = (item == null) ? "" : item.trim();
        int sp = s.indexOf(' ');
        if (sp > 0)
            s = s.substring(0, sp);
        try
        {
            codePage = Integer.parseInt(s);
        }
        catch (NumberFormatException e)
        {
            codePage = 930;
        }
        // Choosing a code page drops the mappings and the table file, because their host codes
        // belong to the old area.
        udc_dbcs = areaOf(codePage);
        hostToPC.clear();
        pcToHost.clear();
        tableFile = null;
        changed = false;

        // The new canvas replaces the old one, so the content pane holds only one.
        if (canvas != null)
            getContentPane().remove(canvas);
        canvas = new ScrollCanvas(this);
        getContentPane().add(canvas, BorderLayout.CENTER);
        setTitle(text("UDC_EDITOR_TITLE", "UDC Mapping Editor") + " - " + codePage);
        pack();
        setVisible(true);
    }

    /** Returns the UDC area of a host code page. */
    static UDCDbcs areaOf(int codePage)
    {
        // Code pages not listed here, including 930, 939, 1390 and 1399, get the Japanese area.
        switch (codePage)
        {
            case 933: case 1364:
                return new UDCKorea();
            case 935: case 1388:
                return new UDCChina();
            case 937: case 1371:
                return new UDCTaiwan();
            default:
                return new UDCJapan();
        }
    }

    /** Returns the label of a table row (the host code of its first cell). */
    String getUDCTableIndexS(int row)
    {
        return udc_dbcs.getRowLabel(row);
    }

    /** Returns the Unicode value of a cell in hex, or "" when the cell is not mapped. */
    String getUDCValueByIndexS(int row, int col)
    {
        int host = udc_dbcs.getHostCode(row, col);
        // Cells X'40' and X'FF' of each lead byte have a host code but can hold no mapping, so
        // they show empty.
        if (!udc_dbcs.isValidHostCode(host))
            return "";
        Integer pc = (Integer) hostToPC.get(new Integer(host));
        return (pc == null) ? "" : hex(pc.intValue());
    }

    private static String hex(int v)
    {
        String s = Integer.toHexString(v).toUpperCase();
        while (s.length() < 4)
            s = "0" + s;
        return s;
    }

    /**
     * Asks for the Unicode value of a cell. An empty answer removes the mapping; a value used by
     * another host code is moved after confirmation.
     */
    void popChangeDialog(int row, int col)
    {
        // A negative row or column does nothing.
        if (row < 0 || col < 0)
            return;
        int host = udc_dbcs.getHostCode(row, col);
        if (!udc_dbcs.isValidHostCode(host))
        {
            new NotifyDialog(this, "", hex(host) + ": " + text("UDC_NOT_UDC", "not a user-defined character"),
                             NotifyDialog.STYLE_OK).setVisible(true);
            return;
        }
        String current = getUDCValueByIndexS(row, col);
        String answer = JOptionPane.showInputDialog(this, hex(host) + " ->", current);
        // Cancel leaves the mapping as it is.
        if (answer == null)
            return;
        answer = answer.trim();
        if (answer.length() == 0)
        {
            // An empty answer unmaps the cell and counts as a change, even if the cell was not
            // mapped.
            removeMapping(host);
            changed = true;
            canvas.repaint();
            return;
        }
        int pc;
        try
        {
            pc = Integer.parseInt(answer, 16);
        }
        catch (NumberFormatException e)
        {
            // An answer that cannot be parsed becomes -1, which fails the private use test below
            // and gets the same notice.
            pc = -1;
        }
        if (!udc_dbcs.isValidPCCode(pc))
        {
            new NotifyDialog(this, "", answer + ": " + text("UDC_NOT_PUA", "not in the private use area (E000-F8FF)"),
                             NotifyDialog.STYLE_OK).setVisible(true);
            return;
        }
        Integer other = (Integer) pcToHost.get(new Integer(pc));
        // When another host code already holds the value, ConfirmDialog gets both host codes and
        // this method maps nothing.
        if (other != null && other.intValue() != host)
        {
            ConfirmDialog d = new ConfirmDialog(this, "", host, pc, other.intValue(), 0);
            d.setVisible(true);
            return;
        }
        // -1 means there is no other host code to unmap.
        confirmChange(host, pc, -1);
    }

    /**
     * Maps the host code to the Unicode value, and unmaps mapValue (the host code that had the
     * value), if any.
     */
    void confirmChange(int currentValue, int changeValue, int mapValue)
    {
        // The old holder of the value is unmapped first, so no Unicode value points back to two
        // host codes.
        if (mapValue >= 0)
            removeMapping(mapValue);
        // This host code's previous value is dropped, so pcToHost keeps no stale entry.
        removeMapping(currentValue);
        hostToPC.put(new Integer(currentValue), new Integer(changeValue));
        pcToHost.put(new Integer(changeValue), new Integer(currentValue));
        changed = true;
        if (canvas != null)
        {
            int row = udc_dbcs.getRow(currentValue);
            canvas.repaint();
            // setStart is called only for codes that have a row.
            if (row >= 0)
                canvas.setStart(row, udc_dbcs.getColumn(currentValue));
        }
    }

    /**
     * Removes the entry from both tables together, so hostToPC and pcToHost stay inverses.
     */
    private void removeMapping(int host)
    {
        Integer pc = (Integer) hostToPC.remove(new Integer(host));
        if (pc != null)
            pcToHost.remove(pc);
    }

    /** Reads a table: lines "host=unicode" in hex; lines starting with # are comments. */
    void load(File f) throws IOException
    {
        // The file is read into new tables, which are swapped in only after the whole file is
        // read; an IOException leaves the current mappings untouched.
        Hashtable newHostToPC = new Hashtable();
        Hashtable newPcToHost = new Hashtable();
        // ISO-8859-1 reads every byte as one char, so no byte fails to decode.
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
        try
        {
            String line;
            while ((line = r.readLine()) != null)
            {
                line = line.trim();
                // Lines starting with ";" are skipped as comments too.
                if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
                    continue;
                int eq = line.indexOf('=');
                if (eq < 0)
                    continue;
                try
                {
                    // A line whose parts are not hex is skipped by the catch below.
                    int host = Integer.parseInt(line.substring(0, eq).trim(), 16);
                    int pc = Integer.parseInt(line.substring(eq + 1).trim(), 16);
                    // Only host codes of the chosen area are kept; e.g. a table of D4xx codes
                    // opened for 930 loads nothing.
                    if (udc_dbcs.isValidHostCode(host))
                    {
                        newHostToPC.put(new Integer(host), new Integer(pc));
                        newPcToHost.put(new Integer(pc), new Integer(host));
                    }
                }
                catch (NumberFormatException e)
                {
                }
            }
        }
        finally
        {
            r.close();
        }
        hostToPC = newHostToPC;
        pcToHost = newPcToHost;
        tableFile = f;
        changed = false;
        if (canvas != null)
            canvas.repaint();
    }

    /** Writes the table, sorted by host code. */
    void save(File f) throws IOException
    {
        Vector hosts = new Vector();
        for (Enumeration e = hostToPC.keys(); e.hasMoreElements();)
            hosts.addElement(e.nextElement());
        Integer[] sorted = new Integer[hosts.size()];
        hosts.copyInto(sorted);
        // Sorting lists the host codes in ascending order, whatever the hash order is.
        java.util.Arrays.sort(sorted);

        File dir = f.getParentFile();
        // Parent folders are created first, so the write does not fail on a missing folder.
        if (dir != null)
            dir.mkdirs();
        // Written in ISO-8859-1 to match load.
        PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), "ISO-8859-1"));
        try
        {
            w.println("# UDC table for host code page " + codePage);
            for (int i = 0; i < sorted.length; i++)
                w.println(hex(sorted[i].intValue()) + "=" + hex(((Integer) hostToPC.get(sorted[i])).intValue()));
        }
        finally
        {
            // Closing in finally releases the file even when a write throws.
            w.close();
        }
        tableFile = f;
        changed = false;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();
        try
        {
            if (src == openItem)
            {
                // Open starts in the table folder but does not create it.
                JFileChooser fc = new JFileChooser(UDCDirectory.createUDCDirectory(false, "").getTableFolder());
                if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                    load(fc.getSelectedFile());
            }
            else if (src == saveItem && tableFile != null)
                save(tableFile);
            else if (src == saveAsItem || src == saveItem)
            {
                // Save As, and Save with no file yet, both come here; the editable directory
                // creates the table folder first.
                JFileChooser fc = new JFileChooser(UDCDirectory.createUDCDirectory(true, "").getTableFolder());
                if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
                {
                    File f = fc.getSelectedFile();
                    // A name without .gtt gets the code page prefix and the extension, e.g. "mine"
                    // becomes "930_mine.gtt". A name ending in .gtt is kept as typed.
                    if (!f.getName().toLowerCase().endsWith(UDCDirectory.TABLE_EXTENSION))
                        f = new File(f.getParentFile(), codePage + "_" + f.getName() + UDCDirectory.TABLE_EXTENSION);
                    save(f);
                }
            }
            else if (src == exitItem)
                exit();
            else if (src == helpItem)
            {
                // The help window is made once and reused.
                if (helpDialog == null)
                    helpDialog = new UDCMappingEditorHelp(this, "", true);
                helpDialog.setVisible(true);
            }
        }
        catch (IOException ex)
        {
            // IO errors are shown in a notice instead of leaving the event handler.
            new NotifyDialog(this, "", ex.getMessage(), NotifyDialog.STYLE_OK).setVisible(true);
        }
    }

    private void exit()
    {
        if (changed)
        {
            // The dialog offers Yes, No and Cancel; No exits without saving.
            int r = JOptionPane.showConfirmDialog(this, text("UDC_SAVE_CHANGES", "Save the changes?"));
            if (r == JOptionPane.CANCEL_OPTION || r == JOptionPane.CLOSED_OPTION)
                return;
            if (r == JOptionPane.YES_OPTION)
                actionPerformed(new ActionEvent(saveItem, ActionEvent.ACTION_PERFORMED, ""));
            // If changed is still set after Yes, the save was cancelled or failed, and the editor
            // stays open.
            if (r == JOptionPane.YES_OPTION && changed)
                return;
        }
        dispose();
        // Ends the whole VM; main starts the editor as its own program.
        System.exit(0);
    }
}
