/*
 * Forwards AWT events of seven listener kinds from one object to a wrapped target. Each callback
 * checks with instanceof whether the target implements the matching listener interface and, if so,
 * calls the same method with the same event; otherwise the event is dropped without notice. The
 * target is fixed at construction and is the proxy's only state, so one proxy can be added to a
 * component for every kind at once, while the target decides which events it receives by the
 * interfaces it implements.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Registered as the listener in place of its target: passes each event on to the target when
 * the target listens for that kind of event. The target need not be public or itself be added
 * to the components.
 */
public class AWTEventProxy implements ActionListener, FocusListener, ItemListener, KeyListener,
    MouseListener, MouseMotionListener, WindowListener {
    /**
     * A null target makes every callback do nothing, because instanceof is false for null.
     */
    private final Object target;

    public AWTEventProxy(Object target) {
        this.target = target;
    }

    /**
     * Gives back the constructor's argument; equals is not overridden, so removing the listener
     * from a component needs this same proxy instance, not a new proxy for the same target.
     */
    public Object getTarget() {
        return target;
    }

    /**
     * Only an ActionListener target gets the event, unchanged; for any other target the action is
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (target instanceof ActionListener) ((ActionListener) target).actionPerformed(e);
    }

    public void focusGained(FocusEvent e) {
        if (target instanceof FocusListener) ((FocusListener) target).focusGained(e);
    }

    public void focusLost(FocusEvent e) {
        if (target instanceof FocusListener) ((FocusListener) target).focusLost(e);
    }

    public void itemStateChanged(ItemEvent e) {
        if (target instanceof ItemListener) ((ItemListener) target).itemStateChanged(e);
    }

    /**
     * All three key callbacks go to a KeyListener target only, so a target that is, for example,
     * only a FocusListener never sees key events.
     */
    public void keyTyped(KeyEvent e) {
        if (target instanceof KeyListener) ((KeyListener) target).keyTyped(e);
    }

    public void keyPressed(KeyEvent e) {
        if (target instanceof KeyListener) ((KeyListener) target).keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        if (target instanceof KeyListener) ((KeyListener) target).keyReleased(e);
    }

    /**
     * Button and enter/exit events need MouseListener, while motion has its own
     * MouseMotionListener check below, so a target may take one group without the other.
     */
    public void mouseClicked(MouseEvent e) {
        if (target instanceof MouseListener) ((MouseListener) target).mouseClicked(e);
    }

    public void mousePressed(MouseEvent e) {
        if (target instanceof MouseListener) ((MouseListener) target).mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
        if (target instanceof MouseListener) ((MouseListener) target).mouseReleased(e);
    }

    public void mouseEntered(MouseEvent e) {
        if (target instanceof MouseListener) ((MouseListener) target).mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        if (target instanceof MouseListener) ((MouseListener) target).mouseExited(e);
    }

    public void mouseDragged(MouseEvent e) {
        if (target instanceof MouseMotionListener) ((MouseMotionListener) target).mouseDragged(e);
    }

    public void mouseMoved(MouseEvent e) {
        if (target instanceof MouseMotionListener) ((MouseMotionListener) target).mouseMoved(e);
    }

    /**
     * The seven window callbacks share one WindowListener check.
     */
    public void windowOpened(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowOpened(e);
    }

    /**
     * The proxy only passes closing on; whether the window then closes depends on the window
     * itself.
     */
    public void windowClosing(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowClosing(e);
    }

    public void windowClosed(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowClosed(e);
    }

    public void windowIconified(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowIconified(e);
    }

    public void windowDeiconified(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowDeiconified(e);
    }

    public void windowActivated(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowActivated(e);
    }

    public void windowDeactivated(WindowEvent e) {
        if (target instanceof WindowListener) ((WindowListener) target).windowDeactivated(e);
    }
}
