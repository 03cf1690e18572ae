/*
 * Builds a modal dialog whose two radio buttons start from the context's file name: the session
 * when there is none, otherwise the file. All buttons and both radio buttons report to
 * actionPerformed, which enables the file field, runs the file browser, checks OK or closes.
 * Because the constructor ends with setVisible(true) on a modal dialog, it returns only after the
 * dialog is disposed, so callers read isExitOK and getFile straight after constructing it.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Asks where settings (the toolbar's) are to be opened from or saved to: the session, or a file
 * whose path is typed or browsed for. It opens modal with the current choice of the context
 * selected; isExitOK tells whether the user chose (OK), getFile gives the file (null for the
 * session).
 */
public class FileOptionsDialog extends HDialog implements ActionListener {

    /**
     * Mode values; the mode only decides whether Browse opens a save or a load file dialog.
     */
    public static final int OPEN = 0;
    public static final int SAVE_AS = 1;

    private final Environment env;
    private final int mode;
    private final HRadioButton sessionOption;
    private final HRadioButton fileOption;
    private final HTextField fileField;
    private final HButton browseButton, okButton, cancelButton, helpButton;
    /**
     * Set only by OK with a usable choice; Cancel and closing the window leave it false.
     */
    private boolean exitOK = false;
    /**
     * Stays null after Cancel or window close, and is reset to null when OK is pressed with the
     * session option.
     */
    private String file;

    /**
     * @param owner the frame the dialog belongs to
     * @param parent the frame it is centred over
     * @param context the settings' current context (its file is preselected)
     * @param mode OPEN or SAVE_AS
     * @param helpContext the help context the Help button asks for
     */
    public FileOptionsDialog(Frame owner, Frame parent, Environment env, CurrentContext context, int mode,
                             int helpContext) {
        super(owner, env.getMessage("hod", "KEY_TOOLBAR_FILE_OPTIONS"), true);
        this.env = env;
        this.mode = mode;
        // A null context counts as having no file, so the session option starts selected.
        String current = (context == null) ? null : context.getFileName();

        HCheckboxGroup group = new HCheckboxGroup();
        // Both buttons share one group and take opposite initial states from current, so exactly
        // one starts selected.
        sessionOption = new HRadioButton(env.getMessage("hod", "KEY_TOOLBAR_CONFIG_OPTION_DESC"), current == null, group);
        fileOption = new HRadioButton(env.getMessage("hod", "KEY_TOOLBAR_FILE_OPTION_DESC"), current != null, group);
        fileField = new HTextField((current == null) ? "" : current, 30);
        fileField.setAccessDesc(env.getMessage("hod", "KEY_CONFIG_OBJECT_FILE"));
        browseButton = new HButton(env.getMessage("hod", "KEY_BROWSE"));
        okButton = new HButton(env.getMessage("hod", "KEY_OK"));
        cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
        helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
        sessionOption.addActionListener(this);
        fileOption.addActionListener(this);
        browseButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // A final copy lets the anonymous listener use the help context.
        final int help = helpContext;
        // actionPerformed has no branch for the Help button, so this listener alone sends the help
        // request.
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileOptionsDialog.this.env.helpRequest(new HelpEvent(FileOptionsDialog.this, help));
            }
        });

        HPanel options = new HPanel(new GridLayout(0, 1));
        options.add(new HLabel(env.getMessage("hod", "KEY_TOOLBAR_FILE_OPTIONS_NOTE")));
        options.add(sessionOption);
        options.add(fileOption);
        HPanel filePanel = new HPanel(new FlowLayout(FlowLayout.LEFT));
        filePanel.add(new HLabel(env.getMessage("hod", "KEY_CONFIG_OBJECT_FILE")));
        filePanel.add(fileField);
        filePanel.add(browseButton);
        options.add(filePanel);
        HPanel buttons = new HPanel(new FlowLayout());
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(options, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window disposes it the same way Cancel does, with exitOK left false.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        // Runs before the dialog is shown so that the field and Browse start disabled when the
        // session option is selected.
        enableFile();
        pack();
        if (parent != null)
            AWTUtil.center(this, parent);
        // Blocks here until dispose is called from one of the handlers.
        setVisible(true);
    }

    private void enableFile() {
        boolean on = fileOption.getState();
        fileField.setEnabled(on);
        browseButton.setEnabled(on);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == sessionOption || source == fileOption) {
            enableFile();
        } else if (source == browseButton) {
            Frame frame = AWTUtil.findParentFrame(this);
            // Seeds the browser from the typed path; for example, "cfg/tb.ini" opens in directory
            // cfg with tb.ini as the file name. For an empty field getParent is null, so no
            // directory is set and the file name is empty.
            HFileDialog dialog = new HFileDialog(frame, getTitle(),
                (mode == SAVE_AS) ? FileDialog.SAVE : FileDialog.LOAD);
            File f = new File(fileField.getText());
            if (f.getParent() != null)
                dialog.setDirectory(f.getParent());
            dialog.setFile(f.getName());
            dialog.setVisible(true);
            // A null file means the browser was cancelled, so the typed path stays as it was.
            if (dialog.getFile() != null)
                fileField.setText(new File(dialog.getDirectory(), dialog.getFile()).getPath());
        } else if (source == okButton) {
            if (fileOption.getState()) {
                // A blank or whitespace-only name keeps the dialog open and moves focus to the
                // field instead of closing.
                String name = fileField.getText().trim();
                if (name.length() == 0) {
                    fileField.requestFocus();
                    return;
                }
                file = name;
            } else {
                file = null;
            }
            exitOK = true;
            dispose();
        } else if (source == cancelButton) {
            dispose();
        }
    }

    /** Whether the dialog was left with OK. */
    public boolean isExitOK() {
        return exitOK;
    }

    /** The file chosen, or null for the session. */
    public String getFile() {
        return file;
    }
}
