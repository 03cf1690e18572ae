package com.ibm.eNetwork.ECL.print;

import java.util.Hashtable;
import java.util.Vector;

//  ResourceCtrl
// -------------------------------------------------------------------------------------
// This class implements a resource control mechanism.  By locking a resource the caller 
// will be assured that it can do a needed operation (such as printing to a locally defined 
// port like COM1 or LPT1) without the conflict of another session using the same resource.  
// This class needs to be environment independent so it works in Applet and Application mode.    
//
public class ResourceCtrl
{
	private static Hashtable resourceCtrls = new Hashtable();
	private String name;
	private Vector listeners;
	private boolean locked;
	
	// Private constructor for singleton access in order to allow synchronization of resource specific locking
	private ResourceCtrl(String resName)
	{
		name = resName;
		resourceCtrls.put(resName, this);
		listeners = new Vector();
		locked = false;
	}
		
	// Requester's globally synchronized method
	private static synchronized ResourceCtrl getResourceCtrl(String resName)
	{
		ResourceCtrl ret;

		// Controls are never removed, so each distinct name keeps one shared object for the life
		// of the class.
		ret = (ResourceCtrl)resourceCtrls.get(resName);
		if (ret == null) {
			ret = new ResourceCtrl(resName);
		}
		return ret;
	}

	public static boolean lock(String resourceName, com.ibm.eNetwork.ECL.print.ResourceListener l)
	{
		ResourceCtrl ir = getResourceCtrl(resourceName);
		synchronized (ir)
		{
			if (ir.locked)
			{
				if (l != null)
					ir.listeners.addElement(l);
				return false;
			}
			// Only the first caller gets true; later callers are queued as listeners and must
			// retry after the unlock event.
			ir.locked = true;
		}

		return true;
	}
	
	public static void unlock(String resourceName)
	{
		ResourceCtrl ir  = null;
		Vector v;
		int i;
		ir = getResourceCtrl(resourceName);
		synchronized (ir)
		{
			// Unlocking a free resource does nothing and notifies no one.
			if (!ir.locked)
				return;
			ir.locked = false;
			// Listeners are called on a copy outside the lock, so a listener may call lock again
			// without deadlock.
			v = (Vector)ir.listeners.clone();
		}
			
		for (i = 0; i < v.size(); i++)
		{
			ResourceListener rl = (ResourceListener)v.elementAt(i);
			// event code 2 announces the unlock
			if (!rl.resourceEvent(resourceName, 2))
				ir.listeners.removeElement(rl);
		}
	}
}
