package com.ibm.eNetwork.ECL.print;

/**
 * Waits for a resource locked through ResourceCtrl (for example a printer
 * shared by sessions): ResourceCtrl.lock queues the listener when the resource
 * is taken, and tells it when the resource is unlocked.
 */
public interface ResourceListener
{
	/** The resource was unlocked and may be locked again. */
	public static final int RESOURCE_UNLOCKED = 2;

	/**
	 * @param resourceName the resource
	 * @param event RESOURCE_UNLOCKED
	 * @return true to go on listening, false to be taken off the list
	 */
	public boolean resourceEvent(String resourceName, int event);
}
