package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;

/**
 * A modal yes/no question, with a "yes to all" button and a cancel button when asked for, and
 * a help button that asks the environment for the help of the help context. The message may
 * name the object confirmed (setConfirmName), which fills the message's first insert.
 */
public class HODConfirmDialog extends HDialog implements ActionListener {
    private final BaseEnvironment env;
    private final String bundle;
    private final String messageKey;
    private final MultiLineLabel message;
    private final HButton yes, no;
    private HButton all, cancel, help;
    private int helpContext = -1;
    private boolean ok, removeAll, canceled;

    public HODConfirmDialog(BaseEnvironment env, Frame parent, String bundle, String titleKey, String messageKey,
                            boolean showAll, boolean showCancel) {
        this(env, parent, bundle, titleKey, messageKey, showAll, showCancel, true, false);
    }

    /**
     * @param showAll show a "yes to all" button
     * @param showCancel show a cancel button
     * @param showHelp show a help button
     * @param defaultNo make "no" the button that has the focus first
     */
    public HODConfirmDialog(BaseEnvironment env, Frame parent, String bundle, String titleKey, String messageKey,
                            boolean showAll, boolean showCancel, boolean showHelp, boolean defaultNo) {
        super(parent, env.getMessage(bundle, titleKey), true);
        this.env = env;
        this.bundle = bundle;
        this.messageKey = messageKey;
        getContentPane().setLayout(new BorderLayout(5, 5));
        message = new MultiLineLabel(env.getMessage(bundle, messageKey), 300);
        HPanel top = new HPanel(new BorderLayout());
        top.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        top.add(message, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.CENTER);
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER, 8, 5));
        yes = button(buttons, env.nls("KEY_YES"));
        if (showAll)
            all = button(buttons, env.nls("KEY_YES_TO_ALL"));
        no = button(buttons, env.nls("KEY_NO"));
        if (showCancel)
            cancel = button(buttons, env.nls("KEY_CANCEL"));
        if (showHelp)
            help = button(buttons, env.nls("KEY_HELP"));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(defaultNo ? no : yes);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                canceled = true;
                ok = false;
                setVisible(false);
            }
        });
    }

    private HButton button(HPanel p, String label) {
        HButton b = new HButton(label);
        b.addActionListener(this);
        p.add(b);
        return b;
    }

    /** The help shown by the help button. */
    public void setHelpContext(int context) {
        helpContext = context;
    }

    /** Puts the name of the object confirmed in the message. */
    public void setConfirmName(String name) {
        message.setText(env.getMessage(bundle, messageKey, name));
    }

    public boolean isOK() {
        return ok;
    }

    public boolean isRemoveAll() {
        return removeAll;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void actionPerformed(ActionEvent e) {
        Object s = e.getSource();
        if (s == help) {
            env.helpRequest(new HelpEvent(this, helpContext));
            return;
        }
        ok = (s == yes || s == all);
        removeAll = (s == all);
        canceled = (s == cancel);
        setVisible(false);
    }
}
