package com.ibm.hats.studio.fixutility;

/**
 * Class loader for key ring classes: a key ring kept as a compiled class (an SSLightKeyRing
 * implementation holding the key ring data) is defined from its class file bytes, with the
 * classes it refers to taken from the parent loader.
 */
public class KeyRingLoader extends ClassLoader {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public KeyRingLoader(ClassLoader parent) {
		super(parent);
	}

	/**
	 * Defines the class of the class file bytes (its name is read from the bytes) and links it.
	 *
	 * @exception ClassFormatError when the bytes are not a valid class file
	 */
	public Class loadKeyRingClass(byte[] classBytes) {
		// A null name lets defineClass read the name from the bytes. Defining a second class of
		// the same name through this loader throws LinkageError.
		Class clazz = defineClass(null, classBytes, 0, classBytes.length);
		resolveClass(clazz);
		return clazz;
	}
}
