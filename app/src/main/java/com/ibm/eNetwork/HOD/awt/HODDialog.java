package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * A modal message box: the message over a row of buttons. Each button added may carry an exit
 * code; pressing it closes the box, and getExitCode then gives the code of the button pressed
 * (-1 for a button without a code, or when the box was closed from its window).
 */
public class HODDialog extends HDialog implements ActionListener {
    public static final int NO_CODE = -1;

    private final HPanel buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    private final Hashtable codes = new Hashtable();
    private MultiLineLabel messageLabel;
    private int exitCode = NO_CODE;
    private Object action;
    private HButton firstButton;

    public HODDialog(String message, Frame parent) {
        super(parent, true);
        init(message);
    }

    public HODDialog(String message, Frame parent, boolean modal) {
        super(parent, modal);
        init(message);
    }

    public HODDialog(String message, Dialog parent) {
        super(parent, true);
        init(message);
    }

    public HODDialog(String message, Component parent) {
        super(AWTUtil.findParentFrame(parent), true);
        init(message);
    }

    private void init(String message) {
        getContentPane().setLayout(new BorderLayout(5, 5));
        messageLabel = new MultiLineLabel(message == null ? "" : message, 0);
        HPanel top = new HPanel(new BorderLayout());
        top.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        top.add(messageLabel, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitCode = NO_CODE;
                action = null;
                setVisible(false);
            }

            public void windowOpened(WindowEvent e) {
                if (firstButton != null)
                    firstButton.requestFocus();
            }
        });
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    /** Adds a button without an exit code. */
    public void addButton(HButton b) {
        addButton(b, NO_CODE);
    }

    /** Adds a button; pressing it closes the box with the exit code. */
    public void addButton(HButton b, int code) {
        codes.put(b, new Integer(code));
        b.addActionListener(this);
        b.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getSource() instanceof HButton)
                    ((HButton) e.getSource()).doClick();
                else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    exitCode = NO_CODE;
                    setVisible(false);
                }
            }
        });
        if (firstButton == null)
            firstButton = b;
        buttonPanel.add(b);
    }

    public void actionPerformed(ActionEvent e) {
        Integer code = (Integer) codes.get(e.getSource());
        if (code != null) {
            exitCode = code.intValue();
            action = e.getSource();
            setVisible(false);
        }
    }

    /** The exit code of the button that closed the box. */
    public int getExitCode() {
        return exitCode;
    }

    /** The button that closed the box, or null. */
    public Object getAction() {
        return action;
    }
}
