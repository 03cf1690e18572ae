package com.ibm.hats.vme.dnd;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Clipboard transfer of macro screens between macro editors of the same workbench. The screen
 * models stay in this class; the clipboard holds a token that identifies them, so contents from
 * an earlier copy (or from another workbench) are not mistaken for the current ones.
 */
public class MacroScreenTransfer extends ByteArrayTransfer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private static final String TYPE_NAME = "com.ibm.hats.vme.macroScreenTransfer"; //$NON-NLS-1$

	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final MacroScreenTransfer INSTANCE = new MacroScreenTransfer();

	/** The screens of the last copy and the token written for them. */
	private MacroScreenModel[] screens;
	private long token;

	private MacroScreenTransfer() {
	}

	public static MacroScreenTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected boolean validate(Object object) {
		return object instanceof MacroScreenModel[];
	}

	/** Keeps the screens and puts their token on the clipboard. */
	protected void javaToNative(Object object, TransferData transferData) {
		if (!validate(object) || !isSupportedType(transferData)) {
			return;
		}
		synchronized (this) {
			screens = (MacroScreenModel[]) object;
			token = System.currentTimeMillis() ^ System.identityHashCode(object);
			super.javaToNative(toBytes(token), transferData);
		}
	}

	/** Returns the screens whose token is on the clipboard, or null. */
	protected Object nativeToJava(TransferData transferData) {
		if (!isSupportedType(transferData)) {
			return null;
		}
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null || bytes.length != 8) {
			return null;
		}
		synchronized (this) {
			return fromBytes(bytes) == token ? screens : null;
		}
	}

	private static byte[] toBytes(long v) {
		byte[] b = new byte[8];
		for (int i = 7; i >= 0; i--) {
			b[i] = (byte) v;
			v >>>= 8;
		}
		return b;
	}

	private static long fromBytes(byte[] b) {
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (b[i] & 0xff);
		}
		return v;
	}
}
