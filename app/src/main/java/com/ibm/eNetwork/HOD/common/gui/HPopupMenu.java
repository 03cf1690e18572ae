/*
 * Popup menu that gathers the actions of its items into one set of ActionListeners, re-sending
 * each event with the popup as source, and gives focus back to the component it was shown on when
 * it closes. Items are hooked when passed through add(JMenuItem), add(String) or insert with a
 * button; show records the invoker, and the popup listener callbacks consume it.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.HODJVMProperties;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The HPopupMenu class is a wrapper for the JPopupMenu class.
 */
public class HPopupMenu
    extends JPopupMenu
    implements PopupMenuListener
{
    Component sourceObject = null;
    ActionListenerAdapter actionListenerAdapter = new ActionListenerAdapter();

    /* constructors */
    public HPopupMenu()
    {
        this("");
    }

    public HPopupMenu(String lbl)
    {
        super(lbl);
        super.addPopupMenuListener(this);
    }

    /**
     * Registering the adapter before adding lets the item's actions reach this popup's listeners.
     */
    public JMenuItem add(JMenuItem mi)
    {
        // add actionListener to menuItem being added...
        mi.addActionListener(actionListenerAdapter);
        return super.add(mi);
    }

    public JMenuItem add(String lbl)
    {
        return this.add(new HMenuItem(lbl));
    }

    /**
     * Counts only the entries getSubElements returns, which getItem indexes too; those indexes can
     * differ from the component indexes insert uses when other components sit in the menu.
     */
    public int getItemCount()
    {
        return super.getSubElements().length;
    }

    public HMenuItem getItem(int index)
    {
        // Throws ClassCastException if the entry is not an HMenuItem.
        return (HMenuItem) super.getSubElements()[index];
    }

    public void addActionListener(ActionListener al)
    {
        actionListenerAdapter.addActionListener(al);
    }

    public void removeActionListener(ActionListener al)
    {
        actionListenerAdapter.removeActionListener(al);
    }

    /**
     * The component is kept so focus can go back to it when the popup closes.
     */
    public void show(Component c, int x, int y)
    {
        sourceObject = c;
        super.show(c, x, y);

        // on JVMs below major version 14 the popup may not get focus,
        // so request it explicitly.
        if (HODJVMProperties.getMajorVersion() < 14)
        {
            this.requestFocus();
        }
    }

    /**
     * Clearing sourceObject makes the focus return happen once, whichever of cancel and
     * become-invisible arrives first.
     */
    public void popupMenuCanceled(PopupMenuEvent e)
    {
        if (sourceObject == null)
            return;

        sourceObject.requestFocus();
        sourceObject = null;
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        if (sourceObject == null)
            return;

        sourceObject.requestFocus();
        sourceObject = null;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {

    }

    public void insert(Component com, int ind)
    {
        // Only buttons report actions, so other components are inserted without the adapter.
        if (com instanceof AbstractButton)
            ((AbstractButton) com).addActionListener(actionListenerAdapter);
        super.insert(com, ind);
    }

    class ActionListenerAdapter implements ActionListener
    {
        Vector listeners = new Vector();

        public void actionPerformed(ActionEvent e)
        {
            // Keeps the item's id, command and modifiers but replaces the source with the popup;
            // listeners run in registration order.
            ActionEvent ae = new ActionEvent(HPopupMenu.this, e.getID(), e.getActionCommand(), e.getModifiers());

            for (int i = 0; i < listeners.size(); i++)
                ((ActionListener)listeners.elementAt(i)).actionPerformed(ae);
        }

        void addActionListener(ActionListener al)
        {
            listeners.addElement(al);
        }

        void removeActionListener(ActionListener al)
        {
            listeners.removeElement(al);
        }
    }
}
