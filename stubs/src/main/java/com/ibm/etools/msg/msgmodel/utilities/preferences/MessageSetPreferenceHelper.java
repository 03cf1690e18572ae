// Stand-in for the message-set preferences of the message-set tooling (com.ibm.etools.msg.msgmodel.utilities.preferences), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.msgmodel.utilities.preferences;

/** The message set preferences; the version tag comes from the system property com.ibm.etools.msg.msetVersionTag. */
public class MessageSetPreferenceHelper {
	private static final MessageSetPreferenceHelper INSTANCE = new MessageSetPreferenceHelper();

	public static MessageSetPreferenceHelper getInstance() {
		return INSTANCE;
	}

	/** The version tag written into new message sets (empty by default). */
	public String getMSetVersionTag() {
		return System.getProperty("com.ibm.etools.msg.msetVersionTag", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
