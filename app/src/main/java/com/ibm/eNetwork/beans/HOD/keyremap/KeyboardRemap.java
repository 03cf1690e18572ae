/*
 * Sends key events through an ordered chain of key filters and fans out the action events that the
 * key map raises. The constructor fills the filter vector with five filters in a fixed order and
 * links each filter to the next one. The last filter feeds the terminal keyListeners filter, which
 * passes events on to outside key listeners. keyPressed, keyTyped and keyReleased enter the chain
 * at firstFilter. Action events come back from keyMap into actionPerformed, which calls the global
 * listeners and then the listeners for the command's group. insertFilter and removeFilter unlink
 * the whole chain, change the vector and link it again.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class KeyboardRemap implements ActionListener, KeyListener
{
	public Data data;
	protected KeyMap keyMap;
	/**
	 * Ordered filter chain. The element at index 0 receives events first, and each element
	 * forwards to the one after it.
	 */
	protected Vector filters;
	private KeyFilter firstFilter;
	/**
	 * Terminal filter at the end of the chain. It forwards to every listener registered through
	 * addKeyListener.
	 */
	private KeyFilter keyListeners;

	/**
	 * Maps a group name to an AWTEventMulticaster chain of that group's action listeners.
	 */
	private Hashtable groupListenersTable;
	private ActionListener allListeners;

	private MenuFilter menuFilter;

	public KeyboardRemap(Data data, Object owner)
	{
		super();

		this.data = data;

		keyListeners = new KeyFilter();
		groupListenersTable = new Hashtable();

		keyMap = new KeyMap(data, owner);
		// Registers this object with the key map so that mapped actions reach actionPerformed.
		keyMap.addActionListener(this);

		filters = new Vector();
		menuFilter = new MenuFilter(data);

		filters.addElement(new ModifierFixFilter());
		filters.addElement(new KeyConsumer(data));
		filters.addElement(new TypematicFilter(data));
		filters.addElement(keyMap);
		filters.addElement(menuFilter);

		// Must run after the vector is filled, because it sets firstFilter and wires each
		// neighbouring pair.
		linkFilters();
	}

	public void addKeyListener(KeyListener l)
	{
		keyListeners.addKeyListener(l);
	}

	public void removeKeyListener(KeyListener l)
	{
		keyListeners.removeKeyListener(l);
	}

	public void addActionListener(ActionListener l)
	{
		allListeners = AWTEventMulticaster.add(allListeners, l);
	}

	/**
	 * Removes l from the global chain and from every group chain. A group left with no listeners
	 * is dropped from the table.
	 */
	public void removeActionListener(ActionListener l)
	{
		allListeners = AWTEventMulticaster.remove(allListeners, l);

		ActionListener tmp;
		String group;
		Enumeration enum1 = groupListenersTable.keys();
		while (enum1.hasMoreElements())
		{
			group = (String)enum1.nextElement();
	
			tmp = AWTEventMulticaster.remove((ActionListener)groupListenersTable.get(group), l);
			if (tmp != null)
			{
				groupListenersTable.put(group, tmp);
			}
			else
			{
				// table does not permit null vals.
				groupListenersTable.remove(group);
			}
		}
	}

	public void addActionListener(String group, ActionListener l)
	{
		// AWTEventMulticaster.add returns l itself when the group has no chain yet, so a group's
		// first listener is stored directly.
		ActionListener tmp = AWTEventMulticaster.add((ActionListener)groupListenersTable.get(group), l);
		if (tmp != null)
		{
			groupListenersTable.put(group, tmp);
		}
	}

	public synchronized void insertFilter(KeyFilter f, int pos)
	{
		// Unlinks using the old positions before the vector changes; otherwise the old neighbour
		// links would stay and events would reach filters twice.
		unlinkFilters();
		filters.insertElementAt(f, pos);
		linkFilters();
	}

	public synchronized void removeFilter(KeyFilter f)
	{
		unlinkFilters();
		filters.removeElement(f);
		linkFilters();
	}

	public synchronized void linkFilters()
	{
		int max = filters.size();

		// Requires at least one filter, since both index 0 and index max-1 are read.
		firstFilter = (KeyFilter)filters.elementAt(0);
		for (int i = 1; i < max; i++)
		{
			((KeyFilter)filters.elementAt(i - 1)).addKeyListener((KeyFilter)filters.elementAt(i));
		}

		((KeyFilter)filters.elementAt(max - 1)).addKeyListener(keyListeners);
	}

	public synchronized void unlinkFilters()
	{
		int max = filters.size();

		for (int i = 1; i < max; i++)
		{
			((KeyFilter)filters.elementAt(i - 1)).removeKeyListener((KeyFilter)filters.elementAt(i));
		}

		((KeyFilter)filters.elementAt(max - 1)).removeKeyListener(keyListeners);
	}

	/**
	 * KeyListener Interface Implementation
	 */

	public void keyPressed(KeyEvent e)
	{
		firstFilter.keyPressed(e);
	}

	public void keyTyped(KeyEvent e)
	{
		firstFilter.keyTyped(e);
	}

	public void keyReleased(KeyEvent e)
	{
		firstFilter.keyReleased(e);
	}

	/**
	 * Action Listener Interface Implementation 
	 * Many Listeners -> One Action Command -> One Group
	 */

	public void actionPerformed(ActionEvent ev)
	{
		if (allListeners != null)
		{
			allListeners.actionPerformed(ev);
		}
		
		// data.getGroup maps the action command to its group. Only the listeners of that one group
		// receive the event, after the global listeners have run.
		ActionListener tmp = (ActionListener)groupListenersTable.get(data.getGroup(ev.getActionCommand()));
		if (tmp != null)
		{
			tmp.actionPerformed(ev);
		}
	}
}
