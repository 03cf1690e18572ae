/*
 * Wraps a JList backed by a DefaultListModel in a scroll pane and offers an awt.List-style API of
 * string items, indexes and selection. Mouse and key events from the inner list arrive here:
 * double clicks and Enter become ActionEvents whose command is the row index, and mouse events are
 * re-sent to this component's own mouse listeners with the HList as source. Selection changes
 * reach item listeners through the inner adapter, gated by the shared fire flag, which select,
 * deselect, remove, removeAll and setEnabled clear around their work so those changes raise no
 * item events. In an Arabic or Hebrew default locale, strings holding Arabic or Hebrew characters
 * are stored with the BIDILRM prefix, and the read methods strip it again.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// HList is the Swing version of java.awt.List and can be used
// as a direct replacement for the awt.List control.

// JList reports selection changes as an index range. HList fires one
// itemStateChanged per change: for the first selected index in the range,
// or for the last index of the range when nothing in it is selected.


public class HList extends JScrollPane implements ItemSelectable, MouseListener, KeyListener
{
    /**
     * The inner list; every model access casts to DefaultListModel and selection calls cast to
     * DefaultListSelectionModel, so a model replaced through getListObject must keep those types.
     */
    JList list;
    HItemListenerAdapter adapter;
    /**
     * Listeners are called in registration order; Vector allows duplicates, so a listener added
     * twice is called twice and one removal leaves one copy.
     */
    private Vector actionListeners = new Vector();
    private Vector mouseListeners = new Vector();
    private Vector keyListeners = new Vector();
    /**
     * Read by the item adapter: false while the constructor wires things up and during the
     * programmatic changes that suppress item events, and set back to true right after each of
     * them.
     */
    boolean fire = false;
    /**
     * Created for the default locale on the first findIndex call and reused afterwards.
     */
    Collator collator = null;
    /**
     * Fetched from the pane on the first panLeft or panRight call and cached.
     */
    private JScrollBar hScrollBar = null;

    // For Arabic support
    private boolean useBIDILRM = false;
    /**
     * Prepended to stored strings that hold Arabic or Hebrew characters; stripping compares only
     * its first char.
     */
    private static final String BIDILRM = "\u200E";

    public static final boolean RUNMAIN = false;

    /**
     * A double click (or any higher click count) first tells action listeners the row nearest the
     * pointer, then forwards the click like the other mouse methods; on an empty model
     * locationToIndex gives -1, so the command is "-1".
     */
    public void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() >= 2)
        {
            // convert the mouse locaton to index location
            int indx = list.locationToIndex(e.getPoint());
            ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(indx));
            for (int i = 0; i < actionListeners.size(); i++)
                ((ActionListener)actionListeners.elementAt(i)).actionPerformed(ae);

        }
        // Rebuilt with this HList as source; x and y are copied unchanged, so they stay relative
        // to the inner JList, not to the scroll pane.
        MouseEvent me = new MouseEvent(this,
                                       e.getID(),
                                       e.getWhen(),
                                       e.getModifiers(),
                                       e.getX(),
                                       e.getY(),
                                       e.getClickCount(),
                                       e.isPopupTrigger());

        for (int i = 0; i < mouseListeners.size(); i++)
            ((MouseListener)mouseListeners.elementAt(i)).mouseClicked(me);
    }

    public void mouseEntered(MouseEvent e)
    {
        MouseEvent me = new MouseEvent(this,
                                       e.getID(),
                                       e.getWhen(),
                                       e.getModifiers(),
                                       e.getX(),
                                       e.getY(),
                                       e.getClickCount(),
                                       e.isPopupTrigger());

        for (int i = 0; i < mouseListeners.size(); i++)
            ((MouseListener)mouseListeners.elementAt(i)).mouseEntered(me);
    }

    public void mouseExited(MouseEvent e)
    {
        MouseEvent me = new MouseEvent(this,
                                       e.getID(),
                                       e.getWhen(),
                                       e.getModifiers(),
                                       e.getX(),
                                       e.getY(),
                                       e.getClickCount(),
                                       e.isPopupTrigger());

        for (int i = 0; i < mouseListeners.size(); i++)
            ((MouseListener)mouseListeners.elementAt(i)).mouseExited(me);
    }

    public void mousePressed(MouseEvent e)
    {
        MouseEvent me = new MouseEvent(this,
                                       e.getID(),
                                       e.getWhen(),
                                       e.getModifiers(),
                                       e.getX(),
                                       e.getY(),
                                       e.getClickCount(),
                                       e.isPopupTrigger());

        for (int i = 0; i < mouseListeners.size(); i++)
            ((MouseListener)mouseListeners.elementAt(i)).mousePressed(me);
    }

    public void mouseReleased(MouseEvent e)
    {
        MouseEvent me = new MouseEvent(this,
                                       e.getID(),
                                       e.getWhen(),
                                       e.getModifiers(),
                                       e.getX(),
                                       e.getY(),
                                       e.getClickCount(),
                                       e.isPopupTrigger());

        for (int i = 0; i < mouseListeners.size(); i++)
            ((MouseListener)mouseListeners.elementAt(i)).mouseReleased(me);

    }

    /**
     * Pressed and typed keys do nothing here; only keyReleased acts.
     */
    public void keyTyped(KeyEvent e)
    {

    }

    public void keyPressed(KeyEvent e)
    {

    }

    /**
     * Enter sends the selected index to action listeners, "-1" when nothing is selected, and
     * consumes the event; the arrow-key branch selects through select, so it notifies no item
     * listener.
     */
    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(getSelectedIndex()));
            for (int i = 0; i < actionListeners.size(); i++)
                ((ActionListener)actionListeners.elementAt(i)).actionPerformed(ae);

            e.consume();
        }

        // if this item only has one item in the list, select it, no questions asked.
        else if ((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) &&
                 list != null &&
                 ((DefaultListModel)list.getModel()).getSize() == 1 &&
                 getSelectedIndex() == -1)
            select(0);
    }

    /**
     * Defaults to four visible rows in single-selection mode.
     */
    public HList()
    {
        this(4, false);
    }

    public HList(int n)
    {
        this(n, false);
    }

    /**
     * A positive n sets the visible row count, otherwise JList's default stays; b chooses multiple
     * selection.
     */
    public HList(int n, boolean b)
    {
        list = new JList(new DefaultListModel());
        if (n > 0)
            list.setVisibleRowCount(n);

        super.getViewport().setView(list);

        setMultipleMode(b);

        super.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        super.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // The adapter registers itself on the list in its own constructor, so it must be created
        // after list is assigned.
        adapter = new HItemListenerAdapter();

        list.addMouseListener(this);
        list.addKeyListener(this);
        // From here on, selection changes reach item listeners.
        fire = true;

        // Do we want to use BIDILRM
        // (check to see if we are running in an Arabic or Hebrew locale)
        String lang = Locale.getDefault().getLanguage();
        // Substring test on the default language code; the result decides whether add, replaceItem
        // and remove insert the marker and whether the getters strip it.
        useBIDILRM = (-1 != lang.indexOf("ar" )) ||
                     (-1 != lang.indexOf("iw" )) ||
                     (-1 != lang.indexOf("he" ));

    }

    // Arabic related methods:
    // "addItem(String,int)" and "add(String,int)" inserts
    // the BIDILRM in front of the add string if the add string
    // contains at least one Heb or Arabic char.
    // add is for backward compatible with awt.List, addItem is for
    // compatible with ComboBox.
    public void add(String newstr)
    {
        if (useBIDILRM && isRTLString(newstr ))
            newstr = new StringBuffer().append(BIDILRM).append(newstr ).toString();
        ((DefaultListModel)list.getModel()).addElement(newstr);
    }

    /**
     * Positions 0 through the current size insert and push later items down; anything else
     * appends. With three items, n = 3 inserts at the end, and n = 5 or n = -1 append as well.
     */
    public void add(String newstr,int n)
    {
        if (useBIDILRM && isRTLString(newstr ))
            newstr = new StringBuffer().append(BIDILRM).append(newstr ).toString();
        if((n>=0)&&(n<=((DefaultListModel)list.getModel()).getSize()))
            ((DefaultListModel)list.getModel()).add(n,newstr);
        else
            ((DefaultListModel)list.getModel()).addElement(newstr);
    }

    // For compatible with ComboBox
    public void addItem(String newstr)
    {
        this.add(newstr);
    }

    public void addItem(String newstr,int n)
    {
        add(newstr,n);
    }

    // Inserts into list, maintaining alphabetical order
    public void addAlpha(String newstr)
    {
        // Assumes the items are already in collator order; a string equal to an existing item
        // under the collator is not added.
        int ncompare = findIndex(newstr);
        if(ncompare != -1)
        {
            add(newstr,ncompare);
        }
    }

    /**
     * Linear scan for the first item that sorts after newstr: returns its index, the item count
     * when none does, or -1 when an equal item exists. With items apple and cherry, banana is
     * greater than apple and less than cherry, giving 1; zebra runs off the end, giving 2.
     */
    private int findIndex(String newstr)
    {
        int loop=0;
        int size=0;
        if (useBIDILRM && isRTLString(newstr ))
            newstr = new StringBuffer().append(BIDILRM).append(newstr ).toString();
        if (collator == null)
            collator = Collator.getInstance();

        size=getItemCount();
        for(loop=0;loop<size;loop++)
        {
            String listItem = getItem(loop);
            int comparison = collator.compare(newstr,listItem);
            if(comparison==0)
                return -1;
            if(comparison<0)
                break;
        }

        return loop;
    }


    /**
     * Unlike remove(int), fire stays true, so a selection change caused by the removal can reach
     * item listeners.
     */
    public void delItem(int n)
    {
        ((DefaultListModel)list.getModel()).remove(n);
    }

    // For Arabic support.
    // "replaceItem(String,int)" inserts the BIDILRM in front of the replace string
    // if the replace string contains at least one Heb or Arabic char.
    public void replaceItem(String newstr,int n)
    {
        // The marker is added as in add; setElementAt throws for an index outside 0 to size-1.
        if (useBIDILRM && isRTLString(newstr ))
            newstr = new StringBuffer().append(BIDILRM).append(newstr).toString();
        ((DefaultListModel)list.getModel()).setElementAt(newstr,n);
    }


    /**
     * In single-selection mode the selection model treats the added interval as a replacement, so
     * the previous selection is cleared; in multiple mode it is extended. Item listeners are not
     * told either way.
     */
    public void select(int n)
    {
        if (!((DefaultListModel)list.getModel()).isEmpty())
        {
            fire = false;
            ((DefaultListSelectionModel)list.getSelectionModel()).addSelectionInterval(n, n);
            fire = true;
        }
    }

    /**
     * Selects by the stored object rather than by index and scrolls it into view; fire stays true,
     * so item listeners are notified, and with equal items JList selects the first match.
     */
    public void setSelectedValue(int n)
    {
        list.setSelectedValue(getObject(n), true);
    }

    public void deselect(int n)
    {
        if (!((DefaultListModel)list.getModel()).isEmpty())
        {
            fire = false;
            ((DefaultListSelectionModel)list.getSelectionModel()).removeSelectionInterval(n, n);
            fire = true;
        }
    }

    /**
     * Only the inner list changes state; the scroll pane keeps its own enabled flag, and item
     * events the change may cause are suppressed.
     */
    public void setEnabled(boolean b)
    {
        fire = false;
        list.setEnabled(b);
        fire = true;
    }


    // For Arabic support.
    // If the selected item in the list contains the BIDILRM chars, strip it off.
    // ie: strip the first char if it is the BIDILRM char.
    public String getSelectedItem()
    {
        // Returns null for an empty model or no selection; in multiple mode it is the item at the
        // lowest selected index. A string made of the marker alone is returned as is, since
        // stripping needs a length above one.
        if (!((DefaultListModel)list.getModel()).isEmpty())
        {
            String str = (String)list.getSelectedValue();
            if (useBIDILRM && null != str && str.length() > 1 &&
                    str.charAt(0) == BIDILRM.charAt(0))
                str = str.substring(1);
            return str;
        }
        else
            return null;
    }

    public String[] getSelectedItems()
    {
        // Every element is cast to String, so a non-String put into the model through
        // getListObject makes this throw.
        Object[] obj = list.getSelectedValues();
        String[] str = new String[obj.length];
        for (int i = 0; i < obj.length; i++)
            str[i] = (String) obj[i];

        // For Arabic support
        if(useBIDILRM)
        {
            for (int i = 0; i < obj.length; i++)
            {
                if (null != str[i] && str[i].length() > 1 &&
                        str[i].charAt( 0) == BIDILRM.charAt(0))
                    str[i] = str[i].substring(1);
            }
        }
        return str;
    }

    public int getSelectedIndex()
    {
        return list.getSelectedIndex();
    }

    public int[] getSelectedIndexes()
    {
        return list.getSelectedIndices();
    }

    public int getItemCount()
    {
        return ((DefaultListModel)list.getModel()).getSize();
    }

    // For Arabic support.
    // If one entry in the list contains the BIDILRM chars, strip it off.
    // ie: strip the first char if it is the BIDILRM char.
    public String getItem(int n)
    {
        String item = (String)((DefaultListModel)list.getModel()).elementAt(n);
        if (useBIDILRM && null != item && item.length() > 1 &&
                item.charAt(0 ) == BIDILRM.charAt( 0))
            item = item.substring(1);
        return item;
    }

    /**
     * Returns the stored form, marker included, unlike getItem.
     */
    public Object getObject(int n)
    {
        return ((DefaultListModel)list.getModel()).elementAt(n);
    }

    // For Arabic support.
    // For all entries with the BIDILRM chars, strip the first char if it is the BIDILRM char.
    public String[] getItems()
    {
        DefaultListModel dlm = (DefaultListModel)list.getModel();
        String[] strArr = new String[dlm.getSize() ];
        Enumeration e = dlm.elements();
        for (int i=0; i < strArr.length; i++)
        {
            strArr[i] = (String)e.nextElement();
            if (useBIDILRM && null != strArr[i] && strArr[i].length() > 1 &&
                    strArr[i].charAt( 0) == BIDILRM.charAt( 0))
                strArr[i] = strArr[i].substring(1);
        }
        return strArr;
    }

    public void removeAll()
    {
        fire = false;
        ((DefaultListModel)list.getModel()).removeAllElements();
        fire = true;
    }

    // For Arabic support. Inserts the BIDILRM in front of the remove string
    // if the remove string contains at least one Heb or Arabic char.
    public void remove(String str)
    {
        // The marker is added first so the search matches the stored form; removeElement drops
        // only the first equal item and does nothing when none matches.
        if (useBIDILRM && isRTLString(str ))
            str = new StringBuffer().append(BIDILRM).append(str).toString();
        fire = false;
        ((DefaultListModel)list.getModel()).removeElement(str);
        fire = true;
    }

    public void remove(int n)
    {
        fire = false;
        ((DefaultListModel)list.getModel()).removeElementAt(n);
        fire = true;
    }

    public void addItemListener(ItemListener il)
    {
        adapter.addItemListener(il);
    }

    public void removeItemListener(ItemListener il)
    {
        adapter.removeItemListener(il);
    }

    public Object[] getSelectedObjects()
    {
        return list.getSelectedValues();
    }

    public void setMultipleMode(boolean b)
    {
        if (b)
            list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void addActionListener(ActionListener al)
    {
        actionListeners.addElement(al);
    }

    public void removeActionListener(ActionListener al)
    {
        actionListeners.removeElement(al);

    }

    /**
     * Key listeners go straight onto the inner list, so their events carry the JList as source,
     * unlike the rebuilt mouse events.
     */
    public void addKeyListener(KeyListener kl)
    {
        list.addKeyListener(kl);
        keyListeners.addElement(kl);
    }

    public void removeKeyListener(KeyListener kl)
    {
        list.removeKeyListener(kl);
        keyListeners.removeElement(kl);
    }

    /**
     * Not registered with the component itself; these listeners hear only the events the mouse
     * methods above forward from the inner list.
     */
    public void addMouseListener(MouseListener ml)
    {
        mouseListeners.addElement(ml);
    }

    public void removeMouseListener(MouseListener ml)
    {
        mouseListeners.removeElement(ml);
    }

    public boolean isIndexSelected(int indx)
    {
        return list.isSelectedIndex(indx);
    }

    /**
     * Any mode other than SINGLE_SELECTION counts as multiple, including SINGLE_INTERVAL_SELECTION
     * set through getListObject.
     */
    public boolean isMultipleMode()
    {
        if (list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
            return false;
        return true;
    }

    public void processActionEvent(ActionEvent e)
    {}

    public void processItemEvent(ItemEvent e)
    {}

    public void setAccessName(String str)
    {
        list.getAccessibleContext().setAccessibleName(str);
    }

    public void setAccessDesc(String str)
    {
        list.getAccessibleContext().setAccessibleDescription(str);
    }

    public void makeVisible(int indx)
    {

    }

    public static void main(String args[])
    {}

    public void requestFocus()
    {
        if (list != null)
            list.requestFocus();
    }

    public void addFocusListener(FocusListener fl)
    {
        if (list != null)
            list.addFocusListener(fl);
    }

    public void removeFocusListener(FocusListener fl)
    {
        if (list != null)
            list.removeFocusListener(fl);
    }

    /**
     * Pane and inner list get the same next component, so focus traversal from either leads there.
     */
    public void setNextFocusableComponent(Component comp)
    {
        super.setNextFocusableComponent(comp);
        if (list != null)
            list.setNextFocusableComponent(comp);
    }

    public JList getListObject()
    {
        return list;
    }

    /**
     * Returns the current scroll offset of the list within the viewport.
     */
    public Point getLastPaintPosition()
    {
        return getViewport().getViewPosition();
    }

    /**
     * Only the list gets the font; the null check covers any call made before list is assigned,
     * such as one made during the superclass constructor.
     */
    public void setFont(Font f)
    {
        if (list != null)
            list.setFont(f);

    }

    /**
     * setValue keeps the bar inside its range, so with value 10, panLeft(25) stops at the minimum
     * instead of reaching -15; panRight is clamped the same way at the top.
     */
    public void panLeft(int amount)
    {
        if (hScrollBar == null)
            hScrollBar = getHorizontalScrollBar();
        hScrollBar.setValue(hScrollBar.getValue() - amount);
    }

    public void panRight(int amount)
    {
        if (hScrollBar == null)
            hScrollBar = getHorizontalScrollBar();
        hScrollBar.setValue(hScrollBar.getValue() + amount);
    }


    // Methods for Arabic/Hebrew support for RTL components.
    public void setUseBIDILRM(boolean b)
    {
        // Affects only later calls: items already stored keep or lack the marker as they were
        // added, and with the flag off a stored marker is no longer stripped.
        useBIDILRM = b;
    }

    public boolean isUseBIDILRM()
    {
        return useBIDILRM;
    }

    // Check if a string contains Arabic or Hebrew chars
    private boolean isRTLString(String curStr )
    {
        // True when any character lies in one of three ranges: the start of the Arabic block, the
        // Arabic presentation forms B block, or the Hebrew block; null gives false.
        if (null == curStr ) return false;
        char[] curChar = new char[curStr .length()];
        curStr .getChars(0, curStr .length(), curChar , 0);
        for ( int i = 0; i < curChar .length; i++)
        {
            if (( curChar [i] >= 0x0600 && curChar [i] <= 0x067F ) ||
                    ( curChar [i] >= 0xFE70 && curChar [i] <= 0xFEFF ) ||
                    ( curChar [i] >= 0x0590 && curChar [i] <= 0x05FF ))
                return true;
        }
        return false;
    }

    /**
     * Turns JList selection events into awt ItemEvents for the item listeners it holds.
     */
    class HItemListenerAdapter implements ListSelectionListener
    {
        Vector itemListeners = new Vector();

        HItemListenerAdapter()
        {
            list.addListSelectionListener(this);
        }

        public void valueChanged(ListSelectionEvent lse)
        {
            // Intermediate events during a drag are skipped; only the final event of an adjustment
            // is reported.
            if (lse.getValueIsAdjusting())
                return;

            if (!fire)
                return;

            // Fire the event for the first selected index in the range,
            // otherwise for the last index of the range.
            int tst = lse.getFirstIndex();

            int ken = lse.getLastIndex();
            int tmpSel = -1;
            // sz becomes the ItemEvent state: 1 (SELECTED) when a selected index is found in the
            // range, otherwise 2 (DESELECTED).
            int sz = 2;

            for (int i = tst; i <= ken; i++)
            {
                if (list.getSelectionModel().isSelectedIndex(i))
                {
                    tmpSel = i;
                    sz = 1;
                    break;
                }
            }
            if (tmpSel == -1)
            {
                if (list.getSelectionModel().isSelectedIndex(tst))
                    tmpSel = ken;
                else
                    tmpSel = ken;
            }
            // The item is the chosen index as an Integer. Moving the single selection from row 5
            // to row 2 gives the range 2 to 5, so listeners get item 2 as SELECTED; ctrl-clicking
            // row 3 off gives 3 to 3 with nothing selected, so they get item 3 as DESELECTED.
            ItemEvent ie = new ItemEvent(HList.this,
                                         ItemEvent.ITEM_STATE_CHANGED, new Integer(tmpSel),
                                         sz);
            for (int i = 0; i < itemListeners.size(); i++)
                ((ItemListener)itemListeners.elementAt(i)).itemStateChanged(ie);
        }

        public void addItemListener(ItemListener il)
        {
            itemListeners.addElement(il);
        }

        public void removeItemListener(ItemListener il)
        {
            itemListeners.removeElement(il);
        }

    }
}
