package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Graphics;
import java.util.Vector;

/**
 * A page of the database access options (general, login, table, BIDI, driver registration).
 * A page tells its UpdateListeners through fireUpdateEvent when the user changes a setting on it.
 * On every paint the page's myPaint is called, so a page can bring the state of its fields up to
 * date with the other pages.
 */
public class OptionsPanel extends HPanel
{
    private Vector updateListeners = new Vector();

    public OptionsPanel()
    {
        super();
    }

    public synchronized void addUpdateListener(UpdateListener listener)
    {
        // Null and duplicate listeners are ignored.
        if (listener != null && !updateListeners.contains(listener))
            updateListeners.addElement(listener);
    }

    public synchronized void removeUpdateListener(UpdateListener listener)
    {
        updateListeners.removeElement(listener);
    }

    /** Sends the event to every listener registered now. */
    protected void fireUpdateEvent(UpdateEvent event)
    {
        Vector listeners;
        synchronized (this)
        {
            // The copy is taken under the lock, so listeners are called without holding it and may
            // add or remove listeners while the event goes out.
            listeners = (Vector) updateListeners.clone();
        }
        for (int i = 0; i < listeners.size(); i++)
            ((UpdateListener) listeners.elementAt(i)).pageChanged(event);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        // myPaint runs after the page's own painting, on every repaint.
        myPaint(g);
    }

    /** Called after every paint of the page; the pages override it. */
    protected void myPaint(Graphics g)
    {
    }
}
