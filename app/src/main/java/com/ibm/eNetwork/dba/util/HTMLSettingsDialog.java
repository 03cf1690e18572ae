/*
 * Builds the settings form from the last confirmed HTMLTableTag (or a fresh one) and wires its
 * checkboxes and buttons to this dialog. OK copies every field into a new HTMLTableTag through
 * getResults and stores it in the static lastTableTag, which all instances share. Cancel and the
 * window's close box only dispose the dialog, so getTableTag then returns the settings the dialog
 * opened with. Help requests go to the single registered HelpListener, the Environment passed in.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Modal dialog for the layout of the HTML table a query result is written to: border, cell
 * spacing and padding, table width (percent of the window or pixels), table alignment, the
 * number of rows per document, and a caption. The caller reads getTableTag after the dialog is
 * closed. The settings confirmed with OK are kept for the next time the dialog is opened; Cancel
 * leaves them unchanged.
 */
public class HTMLSettingsDialog extends HDialog implements ActionListener, ItemListener, HelpSource
{
    /** The settings last confirmed with OK. */
    private static HTMLTableTag lastTableTag;

    /**
     * Order matters: the index chosen in alignmentChoice is used directly as an index into this
     * array in getResults.
     */
    private static final String[] ALIGNMENTS = { "LEFT", "CENTER", "RIGHT" };

    private Environment env;
    private HTMLTableTag tableTag;
    private HelpListener listener_;

    private HCheckbox borderCheckbox;
    private NumericTextField borderField;
    private NumericTextField spacingField;
    private NumericTextField paddingField;
    private NumericTextField widthField;
    private HChoice widthUnitChoice;
    private HChoice alignmentChoice;
    private NumericTextField maxRowsField;
    private HCheckbox captionCheckbox;
    private HTextField captionField;

    private HButton okButton;
    private HButton cancelButton;
    private HButton helpButton;

    public HTMLSettingsDialog(JFrame parent, Environment env)
    {
        super(parent, env.getMessage("dba", "TABLE_SETTING"), true);
        this.env = env;
        addHelpListener(env);

        // This is the same object as lastTableTag, not a copy; it is never modified, because
        // getResults always builds a new tag.
        tableTag = (lastTableTag != null) ? lastTableTag : new HTMLTableTag(env);

        borderCheckbox = new HCheckbox(env.getMessage("dba", "INCLUDE_BORDER"));
        borderCheckbox.setSelected(tableTag.getBorderWidth() > 0);
        borderCheckbox.addItemListener(this);
        // A table without a border has width 0, but the field still shows at least 1, so ticking
        // the checkbox later starts from a usable width.
        borderField = new NumericTextField(Integer.toString(Math.max(1, tableTag.getBorderWidth())), 4, 3);
        borderField.setEnabled(borderCheckbox.isSelected());

        spacingField = new NumericTextField(Integer.toString(tableTag.getCellSpacing()), 4, 3);
        paddingField = new NumericTextField(Integer.toString(tableTag.getCellPadding()), 4, 3);

        // A width of 0 or less shows as an empty field, and getResults turns an empty field back
        // into 0.
        widthField = new NumericTextField(tableTag.getTableWidth() > 0 ? Integer.toString(tableTag.getTableWidth()) : "", 5, 5);
        widthUnitChoice = new HChoice();
        widthUnitChoice.add(env.getMessage("dba", "PERCENT_WINDOW"));
        widthUnitChoice.add(env.getMessage("dba", "PIXELS"));
        // Index 0 means percent and 1 means pixels; getResults relies on this order when it tests
        // for index 0.
        widthUnitChoice.select(tableTag.isTableWidthInPercent() ? 0 : 1);

        alignmentChoice = new HChoice();
        int selected = 0;
        for (int i = 0; i < ALIGNMENTS.length; i++)
        {
            alignmentChoice.add(env.getMessage("dba", ALIGNMENTS[i]));
            // getResults stores the alignment in lower case, so the match ignores case; an unknown
            // value leaves LEFT selected.
            if (ALIGNMENTS[i].equalsIgnoreCase(tableTag.getTableAlignment()))
                selected = i;
        }
        alignmentChoice.select(selected);

        // A maximum of 0 or less (no limit) shows as an empty field; getResults stores a blank or
        // non-positive entry as -1.
        maxRowsField = new NumericTextField(tableTag.getMaximumTableSize() > 0 ? Integer.toString(tableTag.getMaximumTableSize()) : "", 6, 6);

        captionCheckbox = new HCheckbox(env.getMessage("dba", "INCLUDE_CAPTION"));
        captionCheckbox.setSelected(tableTag.getCaptionText() != null && tableTag.getCaptionText().length() > 0);
        captionCheckbox.addItemListener(this);
        captionField = new HTextField(tableTag.getCaptionText() != null ? tableTag.getCaptionText() : "", 30);
        captionField.setEnabled(captionCheckbox.isSelected());

        // Zero rows means any number of rows with two columns, so components must be added in
        // label and value pairs; one extra component would shift every later pair.
        Container settings = new HPanel(new GridLayout(0, 2, 10, 5));
        settings.add(borderCheckbox);
        settings.add(row(borderField, new HLabel(env.getMessage("dba", "PIXELS"))));
        settings.add(new HLabel(env.getMessage("dba", "CELL_SPACING")));
        settings.add(row(spacingField, new HLabel(env.getMessage("dba", "PIXELS"))));
        settings.add(new HLabel(env.getMessage("dba", "CELL_PADDING")));
        settings.add(row(paddingField, new HLabel(env.getMessage("dba", "PIXELS"))));
        settings.add(new HLabel(env.getMessage("dba", "TABLE_WIDTH")));
        settings.add(row(widthField, widthUnitChoice));
        settings.add(new HLabel(env.getMessage("dba", "TABLE_ALIGNMENT")));
        settings.add(alignmentChoice);
        settings.add(new HLabel(env.getMessage("dba", "MAX_TABLE_SIZE")));
        settings.add(maxRowsField);
        settings.add(captionCheckbox);
        settings.add(captionField);

        okButton = new HButton(env.getMessage("dba", "OK"));
        cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
        helpButton = new HButton(env.getMessage("dba", "HELP"));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // The empty labels in the first and last of the five cells keep the three buttons away
        // from the edges.
        Container buttons = new HPanel(new GridLayout(1, 5, 10, 10));
        buttons.add(new HLabel());
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);
        buttons.add(new HLabel());

        Container container = new HPanel(new BorderLayout(10, 10));
        container.add("Center", settings);
        container.add("South", buttons);

        // Empty labels in the four outer positions leave a margin around the form.
        add("North", new HLabel(""));
        add("Center", container);
        add("South", new HLabel(""));
        add("East", new HLabel(""));
        add("West", new HLabel(""));

        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
        pack();
        setResizable(true);
        // Closing the window does not call getResults, so it behaves like Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                dispose();
            }
        });
    }

    private static Container row(java.awt.Component a, java.awt.Component b)
    {
        Container p = new HPanel(new GridLayout(1, 2, 5, 0));
        p.add(a);
        p.add(b);
        return p;
    }

    /**
     * Trims the text and falls back to dflt when it is not an integer, e.g. "" or "abc" with dflt
     * 1 gives 1, and " 12 " gives 12.
     */
    private static int number(String text, int dflt)
    {
        try
        {
            return Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            return dflt;
        }
    }

    /** Copies the fields into a new table tag and keeps it for next time. */
    private void getResults()
    {
        HTMLTableTag t = new HTMLTableTag(env);
        // With the border unticked the width is 0 whatever the field holds; ticked with a blank
        // field it becomes 1.
        t.setBorderWidth(borderCheckbox.isSelected() ? number(borderField.getText(), 1) : 0);
        t.setCellSpacing(number(spacingField.getText(), 1));
        t.setCellPadding(number(paddingField.getText(), 1));
        t.setTableWidth(number(widthField.getText(), 0));
        t.setTableWidthInPercent(widthUnitChoice.getSelectedIndex() == 0);
        // Math.max guards against getSelectedIndex returning -1 when nothing is selected, which
        // falls back to LEFT.
        t.setTableAlignment(ALIGNMENTS[Math.max(0, alignmentChoice.getSelectedIndex())].toLowerCase());
        int maxRows = number(maxRowsField.getText(), -1);
        // "0" and "" both end as -1, e.g. "" parses to the default -1 and "50" is kept as 50.
        t.setMaximumTableSize(maxRows > 0 ? maxRows : -1);
        t.setCaptionText(captionCheckbox.isSelected() ? captionField.getText() : null);
        tableTag = t;
        // Saved statically only here, so only OK carries the settings over to the next dialog.
        lastTableTag = t;
    }

    /** The table settings: those confirmed with OK, or the earlier ones after Cancel. */
    public HTMLTableTag getTableTag()
    {
        return tableTag;
    }

    public void show()
    {
        // Centres the dialog over its parent, clamped at 0, e.g. a parent at (100, 100) of 800 x
        // 600 and a 400 x 300 dialog give (300, 250).
        Rectangle parentRect = getParent().getBounds();
        Rectangle thisRect = getBounds();
        int x = Math.max(0, parentRect.x + (parentRect.width - thisRect.width) / 2);
        int y = Math.max(0, parentRect.y + (parentRect.height - thisRect.height) / 2);
        setLocation(x, y);
        super.show();
    }

    public void itemStateChanged(ItemEvent ie)
    {
        // Each checkbox enables only its own field; a disabled field keeps its text, which
        // getResults ignores.
        if (ie.getSource() == borderCheckbox)
            borderField.setEnabled(borderCheckbox.isSelected());
        else if (ie.getSource() == captionCheckbox)
            captionField.setEnabled(captionCheckbox.isSelected());
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == okButton)
        {
            // getResults runs before dispose, so the new settings are in place by the time the
            // modal show call returns to the caller.
            getResults();
            dispose();
        }
        else if (ae.getSource() == cancelButton)
        {
            dispose();
        }
        else if (ae.getSource() == helpButton)
        {
            fireHelpEvent();
        }
    }

    public void addHelpListener(HelpListener new_listener)
    {
        // Only one listener is held; adding another replaces the Environment registered by the
        // constructor.
        listener_ = new_listener;
    }

    public void removeHelpListener(HelpListener listener)
    {
        // The listener is cleared only if it is the same instance that was registered.
        if (listener_ == listener)
            listener_ = null;
    }

    public void fireHelpEvent()
    {
        if (listener_ != null)
            listener_.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    public int getHelpContext()
    {
        // Every help request from this dialog carries context 0.
        return 0;
    }
}
