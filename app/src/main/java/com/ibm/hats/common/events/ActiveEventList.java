package com.ibm.hats.common.events;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class subclasses the Vector class. Additional methods
 * are for convenience. This is an extension of the HEventList class
 * which also encompassed the enabled state of the events.
 * This list is used in events files to indicate the list
 * of events and whether they are enabled or disabled.
 */
public class ActiveEventList extends HEventList  {
    
    private static final String Copyright =
    "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * Maps each event name to its Boolean enabled state. Names are the keys here and in
     * correlatorList, so two events sharing a name share one entry.
     */
    Hashtable enabledList = new Hashtable();
    /**
     * Maps each event name to its event object, so getEvent and getEventIndex can look up by name
     * without scanning the list.
     */
    Hashtable correlatorList = new Hashtable();
    
    /**
     * This method is used to indicate whether the list contains events.
     * It just checks the first item to determine if it is an event, as 
     * the Java vector API allows items of any type to be contained in any list.
     * 
     * @return True if the list contains events, false otherwise.
     */    
    public boolean containsEvents() {
        boolean ret = false;
        // An empty list counts as containing events, so this returns false only when the first
        // item is something other than an HEvent.
        if (size() == 0) {
            ret = true;
        }
        else if (get(0) instanceof HEvent) {
            ret = true;
        }
        return ret;
    }
    
    /**
     * Returns whether a particular event is enabled.
     * 
     * @param event
     * @return
     */
    public boolean isEnabled(HEvent event)
    {
        if (event == null) return false ;
        if (event.getName() == null) return false ;
        String name = event.getName() ;
        return isEnabled(name) ;
    }

    /**
     * Returns whether a particular event is enabled.
     * 
     * @param name
     * @return
     */
    public boolean isEnabled(String name)
    {
        if (name == null) return false ;
        Object o = enabledList.get(name) ;
        // A name that was never added reads as disabled rather than enabled.
        if (o == null) return false ;
        if (o instanceof Boolean) {
            return ((Boolean)o).booleanValue() ;
        } else {
            return false;
        }
    }

    /**
     * Returns whether a particular event is enabled.
     * 
     * @param index
     * @return
     */
    public boolean isEnabled(int index)
    {
        if (index >= size()) return false ;
        if (index < 0) return false ;
        // The cast throws ClassCastException if a non-HEvent item sits at this index.
        HEvent event = (HEvent)get(index) ;
        String name = event.getName() ;
        return isEnabled(name) ;
    }
 
    /**
     * Sets whether an event is enabled.
     * 
     * @param name  the event name
     * @param newEnabled
     */
    public void setEnabled(String name, boolean newEnabled)
    {
        if (name == null) return ;
        // Only names already in the list can be changed; an unknown name is ignored, so this never
        // creates an entry.
        if (!enabledList.containsKey(name)) return ;
        enabledList.remove(name) ;
        enabledList.put(name, new Boolean(newEnabled)) ;
    }
    
    /**
     * Sets whether an event is enabled.
     * 
     * @param name  the event name
     * @param newEnabled  true, false or empty string
     */
    public void setEnabled(String name, String newEnabled)
    {
        boolean eventEnabled = true;
        // A null or empty string means enabled. Any other text is enabled only if it equals "true"
        // ignoring case, so "yes" gives false.
        if (newEnabled == null || "".equals(newEnabled)) {
            eventEnabled = true;
        }
        else {
            eventEnabled =  new Boolean(newEnabled).booleanValue();
        }
        setEnabled(name, eventEnabled);
    }

    /**
     * Sets whether an event is enabled.
     * 
     * @param event
     * @param newEnabled
     */
    public void setEnabled(HEvent event, boolean newEnabled)
    {
        if (event == null) return ;
        if (event.getName() == null) return ;
        String name = event.getName() ;
        setEnabled(name, newEnabled) ;
    }
 
    /**
     * Sets whether an event is enabled.
     * 
     * @param e
     * @param newEnabled can be true, false or null
     */
    public void setEnabled(HEvent e, String newEnabled)
    {   
        boolean eventEnabled = true;
        if (newEnabled == null || "".equals(newEnabled)) {
            eventEnabled = true;
        }
        else {
            eventEnabled =  new Boolean(newEnabled).booleanValue();
        }
        setEnabled(e, eventEnabled);
    }
   
    /**
     * Sets whether an event is enabled.
     * 
     * @param index
     * @param newEnabled
     */
    public void setEnabled(int index, boolean newEnabled)
    {
        if (index >= size()) return ;
        if (index < 0) return ;
        HEvent event = (HEvent)get(index) ;
        // Unlike setEnabled(String, boolean), this stores the value even when the name had no
        // entry yet.
        enabledList.remove(event.getName()) ;
        enabledList.put(event.getName(), new Boolean(newEnabled)) ;
    }

    /**
     * Sets whether an event is enabled.
     * 
     * @param index
     * @param newEnabled can be true, false or null
     */
    public void setEnabled(int index, String newEnabled)
    {
        boolean eventEnabled = true;
        if (newEnabled == null || "".equals(newEnabled)) {
            eventEnabled = true;
        }
        else {
            eventEnabled =  new Boolean(newEnabled).booleanValue();
        }
        setEnabled(index, eventEnabled);
    }
   
    /**
     * Returns the HEvent with the passed-in event name.
     * 
     * @param eventName
     * @return
     */
    public HEvent getEvent(String eventName) {
        if ((eventName != null) && (!"".equals(eventName)) &&
                (correlatorList.containsKey(eventName))) {
            return (HEvent) correlatorList.get(eventName);
        }
        return null;
    }

    /**
     * Exchanges the two objects at the specified indices.
     * 
     * @param index1
     * @param index2
     */
    public void exchangeIndices(int index1, int index2) {
        // Negative indices are not checked here and reach Vector, which throws for them.
        if (index1 < size() && index2 < size()) {
          Object item1 = get(index1);
          // Vector.set returns the old item at index2, which then goes into index1 to complete the
          // swap. Name maps stay valid because neither event leaves the list.
          Object item2 = super.set(index2, item1);
          super.set(index1, item2);
        }
    }
    
    /**
     * Returns the index for 'event' with the given name.
     * 
     * @param eventName
     * @return
     */
    public int getEventIndex(String eventName) {
        if ((eventName != null) && (!"".equals(eventName)) &&
            (correlatorList.containsKey(eventName))) {
            // This is an identity and equals search, so it returns -1 if the mapped object was
            // replaced in the list without updating correlatorList.
            return indexOf(correlatorList.get(eventName));
        }
        return -1;
    }

    /**
     * Add the given event at the end of the list with the given enabled state.
     * 
     * @param e
     */
    public void addEvent(HEvent e, boolean newEnabled)
    {   
        if (e == null)
        {
            return;
        }
        if (e.getName() == null)
        {
            return ;
        }
        // Events without a name are dropped silently, because every event must have a key in both
        // maps.
        super.add(e);
        correlatorList.put(e.getName(), e);
        enabledList.put(e.getName(), new Boolean(newEnabled)) ;
    }
  
    /**
     * Add the given event at the end of the list with the given enabled state.
     * 
     * @param e
     * @param newEnabled can be true, false or null
     */
    public void addEvent(HEvent e, String newEnabled)
    {   
        if (e == null)
        {
            return;
        }
        if (e.getName() == null)
        {
            return ;
        }
        
        boolean eventEnabled = true;
        if (newEnabled == null || "".equals(newEnabled)) {
            eventEnabled = true;
        }
        else {
            eventEnabled =  new Boolean(newEnabled).booleanValue();
        }
        addEvent(e, eventEnabled);
    }
  
    /**
     * Add the given event at the end of the list.
     * 
     * @param e
     */
    public void addElement(HEvent e)
    {   
        add(e);
    }

    /**
     * Add the given event at the end of the list.
     * 
     * @param e
     */
    public void add(HEvent e)
    {
        if (e == null)
        {
            return;
        }
        if (e.getName() == null)
        {
            return ;
        }
        super.add(e);
        // A second event with the same name overwrites the map entries, but both events stay in
        // the list.
        correlatorList.put(e.getName(), e);
        enabledList.put(e.getName(), Boolean.TRUE) ;
    }


    /**
     * Add the given event at the given index position.
     * 
     * @param index
     * @param e
     */
    public void add(int index, HEvent e)
    {
        if (e == null)
        {
            return;
        }
        if (e.getName() == null)
        {
            return ;
        }
        super.add(index, e);
        correlatorList.put(e.getName(), e);
        enabledList.put(e.getName(), Boolean.TRUE) ;
    }
  
    /**
     * Add an event at the index specified.
     * 
     * @param e
     * @param index
     */
    public void insertElementAt(HEvent e, int index)
    {   
        add(index, e);
    }
  
    /**
     * Add all of the events in the collection.
     * 
     * @param c
     * @return
     */
    public boolean addAll(Collection c)
    {
        if (c == null) return false ;
        boolean b = false ;
        for (Iterator i = c.iterator(); i.hasNext();) {
            Object o = i.next() ;
            // Items that are not HEvents are skipped. The result is true if at least one event was
            // added.
            if (o instanceof HEvent) {
                HEvent e = (HEvent)o ;
                add(e) ;
                b = true ;
            }
        }
        return b ;
    }
    
    /**
     * Add all of the events in the collection, at the index specified.
     * @param index
     * @param c
     * @return
     */
    public boolean addAll(int index, Collection c)
    {
        if (c == null) return false ;
        // An index equal to size() is rejected, so this cannot append at the end; use
        // addAll(Collection) for that.
        if (index >= size()) return false ;
        if (index < 0) return false ;
        boolean b = super.addAll(index, c) ;
        if (b) {
            for (Iterator i = c.iterator(); i.hasNext();) {
                // Every item is cast to HEvent, so a non-event in the collection throws after it
                // has already been inserted into the list.
                HEvent e = (HEvent)i.next() ;
                correlatorList.put(e.getName(), e);
                enabledList.put(e.getName(), Boolean.TRUE) ;
            }
        }
        return b ;
    }
 
    /**
     * Remove an event.
     * 
     * @param e
     * @return
     */
    public boolean removeElement(HEvent e)
    {
        return remove(e);
    }

    /**
     * Remove an event.
     * 
     * @param e
     * @return
     */
    public boolean remove(HEvent e)
    {
        if (e == null) return false ;
        if (e.getName() == null) return false ;
        // The name entries are removed only if the event was actually in the list.
        boolean b = super.remove(e);
        if (b) {
            correlatorList.remove(e.getName()) ;
            enabledList.remove(e.getName()) ;
        }
        return b ;
    }
  
    /**
     * Remove an event at the given index.
     * 
     * @param index
     */
    public void removeElementAt(int index)
    {   
        remove(index);
    }

    /**
     * Remove an event at the given index.
     * 
     * @param index
     * @return
     */
    public Object remove(int index){
        if (index < size() && index >= 0) {
            Object o = super.remove(index);
            // The instanceof check already excludes null, so the null test is redundant.
            if (o != null && o instanceof HEvent) {
                HEvent e = (HEvent)o ;
                correlatorList.remove(e.getName());
                enabledList.remove(e.getName()) ;
            }
            return o ;
        }
        return null; 
    }
    
    /**
     * Remove the given collection of events from the active list.
     * 
     * @param c
     * @return
     */
    public boolean removeAll(Collection c)
    {
        if (c == null) return false ;
        // The name entries are dropped for every HEvent in c, even when only some of them were in
        // the list.
        boolean b = super.removeAll(c) ;
        if (b) {
            for (Iterator i = c.iterator(); i.hasNext();) {
                Object o = i.next() ;
                if (o instanceof HEvent) {
                    HEvent e = (HEvent)o ;
                    correlatorList.remove(e.getName()) ;
                    enabledList.remove(e.getName()) ;                }
            }
        }
        return b ;
    }
    
     /**
     * Remove all of the items in the active list.
     */
    public void removeAllElements()
    {
        clear();
    }
  
    /**
     * Remove all the items from the active list.
     *
     */
    public void clear()
    {
        super.removeAllElements();
        correlatorList.clear();
        enabledList.clear();        
    }
 
    /**
     * Retain all of the events within the given collection. 
     * So other HEvents are removed from the list.
     * 
     * @param c
     * @return
     */
    public boolean retainAll(Collection c)
    {
        if (c == null) return false ;
        // Only the list is trimmed; enabledList and correlatorList keep entries for removed
        // events.
        boolean b = super.retainAll(c) ;
        return b ;
    }
    
    /**
     * Remove all events within the given index range.
     * 
     * @param fromIndex
     * @param toIndex
     */
    public void removeRange(int fromIndex, int toIndex){
        if (fromIndex < 0 || toIndex < 0) return;
        // toIndex is exclusive, so rejecting toIndex equal to size() means the last element can
        // never be removed this way.
        if (fromIndex >= size() || toIndex >= size()) return;
        super.removeRange(fromIndex, toIndex) ;
    }
 
    /**
     * Set the size of this list.
     * 
     * @param newSize
     */
    public void setSize(int newSize)
    {
        if (newSize < 0) return ;
        // Growing pads the list with nulls, and shrinking leaves the name maps unchanged.
        super.setSize(newSize) ;
    }
    
    /**
     * Set the event at the index specified.
     * 
     * @param index
     * @param e
     */
    public void set(int index, HEvent e){
        if (index < 0 || index >= size()) return;
        if (e == null) return;
        if (e.getName() == null) return;
        
        // Keep the enabled value already stored for this name, if any
        Boolean enabledValue = Boolean.TRUE;
        // The enabled state is read before the old element is removed, because that removal may
        // delete this same name's entry.
        if (enabledList.containsKey(e.getName())) {
            enabledValue = (Boolean) enabledList.get(e.getName());
        }

        Object o = super.set(index, e) ;
        if (o != null && o instanceof HEvent) {
            HEvent eo = (HEvent)o ;
            correlatorList.remove(eo.getName());
            enabledList.remove(eo.getName()) ;
        }

        correlatorList.put(e.getName(), e);
        enabledList.put(e.getName(), enabledValue) ;
    }

    /**
     * Sets the event at the given index.
     * 
     * @param e
     * @param index
     */
    public void setElementAt(HEvent e, int index){   
        set(index, e);
    }

    /**
     * Removes the given event from the list and then inserts it
     * at the given index, keeping its enabled state.
     * 
     * @param e
     * @param index
     */
    public void move(HEvent e, int index){   
        // Read before remove, which also clears the enabled state.
        boolean enabled = isEnabled(e);
        // After the removal every later index shifts down by one, so index refers to the shortened
        // list.
        remove(e);		
        add(index, e);
        setEnabled(e, enabled);
    }

    /**
     * Creates a new instance from the HEventList given. 
     * This used to transform between HEventList and ActiveEventList.
     * 
     * @param list
     * @return
     */
    public static ActiveEventList createFromHEventList(HEventList list) {
    	// Non-HEvent items in list are skipped, and every event starts enabled.
    	ActiveEventList ael = new ActiveEventList();
    	ael.addAll(list);
    	return ael;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(1024) ;
        for (int i = 0; i < size(); i++) {
            Object o = get(i) ;
            if (o instanceof HEvent) {
                String name = ((HEvent)o).getName();
                buffer.append("name:"+name+" enabled:"+isEnabled(name)+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else {
                buffer.append(o+"\n") ; //$NON-NLS-1$
            }
        }
        return buffer.toString() ;
    }

    /**
     * Tests if a next screen exists
     * 
     * @param name
     * 
     * @return
     */
    public boolean containsNextScreen(String name) {
        // The name maps hold every event type, so this is true for any event with that name, not
        // only screen events.
        return correlatorList.containsKey(name);
    }
    
    /**
     *
     * Rename the next screen event.
     * 
     * @param oldName
     * @param newName
     *
     * @return whether or not the scheme is "dirty" (was modified)
     */
    public boolean renameNextScreen(String oldName, String newName) {
      boolean dirty = false;
      for (Enumeration e = elements(); e.hasMoreElements();) {
        // The list is modified during the enumeration: remove followed by addEvent moves the event
        // to the end. It can therefore be visited again, and the element after it is skipped.
        HEvent temp = (HEvent) e.nextElement();
        if ((temp == null) || (!(temp instanceof ScreenRecognizeEvent)))
           continue;
            String sTemp = ((ScreenRecognizeEvent)temp).getName();
            if ((sTemp != null) && (sTemp.equals(oldName))) {
               // The enabled state is read before remove, because remove deletes it.
               boolean enabledState =  isEnabled(oldName);
        	   getEventIndex(oldName);
        	   remove(temp);
               ((ScreenRecognizeEvent)temp).setName(newName);
               addEvent(temp, enabledState);
               dirty = true;
            }  
      }
      return dirty;
    }
    
    /**
     * Delete a next screen from the list.
     * 
     * @param eventName
     * 
     * @return whether or not the scheme is "dirty" (was modified)
     */
    public boolean deleteNextScreen(String eventName) {
        boolean dirty = false;
        for (int i = 0; i < size(); ++i) {
          HEvent e = (HEvent) elementAt(i);
          // This throws NullPointerException on an unnamed event or a non-HEvent item. Only the
          // first match is removed.
          if (e.getName().equals(eventName)) {
                removeElementAt(i);
                dirty = true;
                break;
            }
        }
        return dirty;
    }
}
