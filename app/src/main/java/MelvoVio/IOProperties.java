package MelvoVio;

import java.io.Serializable;

/**
 * Base of the properties classes of Integration Objects (the XYZ_Properties class made for the
 * Integration Object XYZ): the serializable set of an Integration Object's input and output
 * properties that a client sends to the Integration Object EJB and gets back from it. Besides
 * the generated properties it carries what the EJB needs to run the object: the name of its
 * helper class (XYZ_Helper), whether this is the first call of a chain, and the key and end
 * of the chain the object belongs to.
 */
public class IOProperties implements Serializable {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2001, 2013."; //$NON-NLS-1$

	/**
	 * Both ends of the EJB call must agree on this value; changing it makes objects sent by the
	 * other side fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** Suffix of a properties class name. */
	public static final String PROPERTIES_SUFFIX = "_Properties"; //$NON-NLS-1$

	/** Suffix of a helper class name. */
	public static final String HELPER_SUFFIX = "_Helper"; //$NON-NLS-1$

	private String helperName;
	/**
	 * A properties object that nobody set up counts as the first call of a chain.
	 */
	private boolean initialCall = true;
	private String hPubLinkKey;
	private String hPubEndChainName;

	public IOProperties() {
	}

	/**
	 * The fully qualified name of the helper class that runs the Integration Object: the one
	 * set, or else the name of this class with "_Properties" replaced by "_Helper".
	 */
	public String getHelperName() {
		// A name set explicitly wins; setting null brings back the derived name.
		if (helperName != null) {
			return helperName;
		}
		// getClass gives the runtime class, so each generated subclass derives its own helper,
		// e.g. "a.b.XYZ_Properties" gives "a.b.XYZ_Helper".
		String name = getClass().getName();
		if (name.endsWith(PROPERTIES_SUFFIX)) {
			return name.substring(0, name.length() - PROPERTIES_SUFFIX.length()) + HELPER_SUFFIX;
		}
		// A class without the suffix just gets it appended, e.g. "a.b.Foo" gives "a.b.Foo_Helper".
		return name + HELPER_SUFFIX;
	}

	public void setHelperName(String helperName) {
		this.helperName = helperName;
	}

	/** Whether this is the first call of a chain of Integration Objects (or of a single one). */
	public boolean isInitialCall() {
		return initialCall;
	}

	public void setInitialCall(boolean initialCall) {
		this.initialCall = initialCall;
	}

	/** The key that links the calls of one chain to the same host connection; null outside a chain. */
	public String getHPubLinkKey() {
		return hPubLinkKey;
	}

	public void setHPubLinkKey(String hPubLinkKey) {
		this.hPubLinkKey = hPubLinkKey;
	}

	/** The name of the Integration Object that ends the chain; null outside a chain. */
	public String getHPubEndChainName() {
		return hPubEndChainName;
	}

	public void setHPubEndChainName(String hPubEndChainName) {
		this.hPubEndChainName = hPubEndChainName;
	}
}
