/*
 * Hands out one-letter session IDs, where the letter minus 65 ('A' is 0, 'C' is 2) indexes a slot
 * in a shared static vector holding the owning object. sessionCount counts slots taken by
 * getNextID and not yet freed by returnID. getNextID enforces the limit, may intersect the free
 * local slots with an ID map from an HLLBridge class loaded by name, and otherwise takes the
 * requested slot or the first free one. All methods are synchronized on the class, so the vector
 * and the count change together.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.SessionInUseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class SessionManager
{
	private static Vector sessions = new Vector();
	private static int sessionCount = 0;
	private static int maxSessions = PkgCapability.getMaxSessions();

	static
	{
		// Every slot starts null, and a null slot counts as free.
		sessions.setSize(PkgCapability.getMaxSessions());
	}

	/**
	 * The shorter overloads fill in, in turn, a new placeholder object, the letter 'A', no bridge
	 * lookup, and overlap allowed.
	 */
	public synchronized static String getNextID()
			throws MaximumSessionsException, SessionInUseException
	{
		return getNextID(new Object());
	}

	public synchronized static String getNextID(Object sessionObject)
			throws MaximumSessionsException, SessionInUseException
	{
		return getNextID(sessionObject, 'A');
	}

	public synchronized static String getNextID(Object sessionObject,
			char sessionID) throws MaximumSessionsException,
			SessionInUseException
	{
		return getNextID(sessionObject, sessionID, false, true);
	}

	public synchronized static String getNextID(Object sessionObject,
			char sessionID, boolean allowInOperator, boolean allowOverlap)
			throws MaximumSessionsException, SessionInUseException
	{
		boolean maximumSessionsFlag = false;
		boolean sessionInUseFlag = false;
		String returnValue = null;
		// Checked before any search, so a full count fails even when the requested slot is empty.
		if (sessionCount >= maxSessions)
		{
			throw new MaximumSessionsException();
		}

		int firstID = 65;
		int activeSession = 0;
		int bit = 0;
		int lastID = 26;
		boolean defaultFlag = true;
		int intSessionID = sessionID - firstID;

		try
		{
			Class classHLLB = null;

			if (allowInOperator)
			{
				classHLLB = Class.forName("com.ibm.eNetwork.hllbridge.HLLBridge");
			}

			if (classHLLB != null)
			{
				// mark every free local slot
				for (int i = 0; i < lastID; i++)
				{
					// Bit i is set for each empty slot among the first 26; if the vector is
					// shorter, the read throws into the outer Throwable handler and the local path
					// below decides.
					if (sessions.elementAt(i) == null)
					{
						bit = (bit | (1 << i));
					}
				}
				returnValue = String.valueOf(sessionID);
				Method methodInOperator = null;
				methodInOperator = classHLLB.getMethod(
						"GetAvailableSessionIDMap", null);

				if (methodInOperator != null)
				{
					try
					{
						// A bit stays set only if the letter is free both here and in the bridge
						// map: local 0b111 and bridge 0b110 give 0b110, so a request for 'A' is
						// refused and, with overlap allowed, the scan picks 'B'.
						activeSession = bit & (Integer)methodInOperator.invoke(
								null, null);
						// Cleared only after the bridge call succeeds, so any failure up to here
						// falls back to the local-only choice below.
						defaultFlag = false;
						// now check if the user passed session is available
						bit = ((activeSession >> intSessionID) & 1);
						if (bit != 1)
						{
							if (allowOverlap)
							{
								// use the first available slot
								for (intSessionID = 0; intSessionID < 26; intSessionID++)
								{
									bit = ((activeSession >> intSessionID) & 1);
									if (bit == 1)
									{
										// then id is not in use
										break;
									}
								}
							} else
							{
								// requested ID is taken and overlap is not allowed
								sessionInUseFlag = true;
							}

							// Reaching 26 means no letter is free on both sides; sessionID is
							// still computed, but the exception is thrown before anything is
							// stored.
							if (intSessionID == 26)
							{
								// no sessions are available
								maximumSessionsFlag = true;
							}
						}

						// get the slot ID
						sessionID = (char)(firstID + intSessionID);
						returnValue = String.valueOf(sessionID);

					} catch (IllegalAccessException e)
					{
						System.out.println("SessionManager: "
								+ e.toString());
					} catch (IllegalArgumentException e)
					{
						System.out.println("SessionManager: "
								+ e.toString());
					} catch (InvocationTargetException e)
					{
						System.out.println("SessionManager: "
								+ e.toString());
					} catch (Throwable t)
					{
						System.out.println("SessionManager: "
								+ t.toString());
					}
				} else
				{
					System.out.println("SessionManager: mGetAvailableSessionIDMap "
							+ "is NOT Available");
				}
			}
		} catch (ClassNotFoundException e)
		{
			System.out.println("SessionManager: ClassNotFoundException ERROR");
		} catch (NoSuchMethodException e)
		{
			System.out.println("SessionManager: NoSuchMethodException ERROR");
		} catch (UnsatisfiedLinkError ule)
		{
			System.out.println("SessionManager: UnsatisfiedLinkError ERROR");
		} catch (Throwable T)
		{
			System.out.println("SessionManager: " + T.toString());
		}

		// The flags are thrown only here, after the handlers that print and swallow other
		// failures.
		if (sessionInUseFlag)
		{
			throw new SessionInUseException();
		}

		if (maximumSessionsFlag)
		{
			throw new MaximumSessionsException();
		}

		if (defaultFlag)
		{
			// Local path: if the requested slot is taken and overlap is allowed, the first empty
			// slot from 'A' is used, so with A and B taken a request for 'A' returns "C".
			if (sessions.elementAt(intSessionID) != null)
			{
				if (allowOverlap)
				{
					intSessionID = 0;
					while (sessions.elementAt(intSessionID) != null)
					{
						intSessionID++;
					}
					sessionID = (char)(firstID + intSessionID);
					returnValue = String.valueOf(sessionID);
				} else
				{
					throw new SessionInUseException();
				}
			} else
			{
				returnValue = String.valueOf(sessionID);
			}
		}

		// By now intSessionID names the chosen slot, which takes the object and counts toward the
		// limit.
		sessions.setElementAt(sessionObject, intSessionID);
		sessionCount++;
		return returnValue;
	}

	/**
	 * Store the session object under the specified ID.
	 */
	public synchronized static void setIDObject(String sessionID,
			Object sessionObject)
	{
		// A null ID is ignored; otherwise the slot's object is replaced without touching
		// sessionCount, so returnID must later get this new object to free the slot.
		if (sessionID == null)
		{
			return;
		}
		int intSessionID = sessionID.charAt(0) - 65;
		sessions.setElementAt(sessionObject, intSessionID);
	}

	public synchronized static void returnID(Object sessionObject)
	{
		char c = (char)(65 + sessions.indexOf(sessionObject));
		// indexOf takes the first slot whose object is equal; an object in no slot leaves the
		// vector and count unchanged.
		int index = sessions.indexOf(sessionObject);
		if (index != -1)
		{
			sessions.setElementAt(null, index);
			sessionCount--;
		}
	}

	public synchronized static Object getNextSession(String ID)
	{
		return getNextSession(getSession(ID));
	}

	public synchronized static Object getNextSession(Object sessionObject)
	{
		// Walks forward to the next occupied slot, wrapping after slot maxSessions-1 to slot 0:
		// with A and C taken, A yields C and C yields A. A lone session yields itself, and an
		// unknown object starts the walk at slot 0.
		int index = sessions.indexOf(sessionObject);

		if (index == maxSessions - 1)
			index = -1;

		while (sessions.elementAt(index + 1) == null)
		{
			index++;
			if (index == maxSessions - 1)
				index = -1;
		}

		index++;
		return sessions.elementAt(index);
	}

	public synchronized static Object getSession(String sessionID)
	{
		int intSessionID = 0;
		intSessionID = sessionID.charAt(0) - 65;
		// Returns null when the letter's slot is free.
		return sessions.elementAt(intSessionID);
	}

	public synchronized static int getNumberOfSessions()
	{
		return sessionCount;
	}

	public synchronized static void setMaxSessions(int newMax)
	{
		// Only values below the package maximum are accepted, so the limit can move among lower
		// values but never back up to the package maximum.
		if (newMax < PkgCapability.getMaxSessions())
		{
			maxSessions = newMax;
		}
	}

	public synchronized static int getMaxSessions()
	{
		return maxSessions;
	}
}
