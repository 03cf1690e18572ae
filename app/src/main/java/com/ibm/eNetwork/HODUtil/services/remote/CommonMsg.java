package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One message of the remote object protocol: an action word (with flag bits above the low
 * byte), an object id (rid), and up to two name/arguments pairs (a class or method name and its
 * parameters, or a return value). On the stream it is the two ints, then the two names and the
 * two argument arrays as serialized objects.
 */
public class CommonMsg {

	private int i1;
	private int i2;
	private String s1;
	private Object[] objs1;
	private String s2;
	private Object[] objs2;

	public CommonMsg(int i1, int i2, String s1, Object[] objs1) {
		this(i1, i2, s1, objs1, null, null);
	}

	public CommonMsg(int i1, int i2, String s1, Object[] objs1, String s2, Object[] objs2) {
		this.i1 = i1;
		this.i2 = i2;
		this.s1 = s1;
		this.objs1 = objs1;
		this.s2 = s2;
		this.objs2 = objs2;
	}

	/** Writes the message and flushes the stream. */
	public void send(ObjectOutputStream out) throws IOException {
		// receive reads in exactly this order: the two ints, then s1, objs1, s2, objs2. A change
		// here must be made there too.
		out.writeInt(i1);
		out.writeInt(i2);
		out.writeObject(s1);
		out.writeObject(objs1);
		out.writeObject(s2);
		out.writeObject(objs2);
		// Without this flush the message could sit in the buffer while the sender waits for the
		// reply.
		out.flush();
	}

	/** Reads the next message. */
	public static CommonMsg receive(ObjectInputStream in) throws IOException {
		int i1 = in.readInt();
		int i2 = in.readInt();
		try {
			String s1 = (String) in.readObject();
			Object[] objs1 = (Object[]) in.readObject();
			String s2 = (String) in.readObject();
			Object[] objs2 = (Object[]) in.readObject();
			return new CommonMsg(i1, i2, s1, objs1, s2, objs2);
		} catch (ClassNotFoundException e) {
			throw new InvalidObjectException("Unknown class in remote message: " + e.getMessage());
		} catch (ClassCastException e) {
			throw new InvalidObjectException("Malformed remote message");
		}
	}

	/** The action and its flags. */
	public int getI1() {
		return i1;
	}

	/** The object id the message is about. */
	public int getI2() {
		return i2;
	}

	public String getS1() {
		return s1;
	}

	/** Arguments of the first name, or the return value; never null. */
	public Object[] getObjs1() {
		// A null array goes over the wire as null. Readers get an empty array instead, so "no
		// arguments" and "empty arguments" look the same.
		return objs1 == null ? new Object[0] : objs1;
	}

	public String getS2() {
		return s2;
	}

	/** Arguments of the second name; never null. */
	public Object[] getObjs2() {
		return objs2 == null ? new Object[0] : objs2;
	}

	public String toString() {
		// The action is the low byte and the flags are the rest: i1 = 0x103 prints action=3,
		// flags=0x100.
		return "CommonMsg[action=" + (i1 & 0xff) + ", flags=0x" + Integer.toHexString(i1 & ~0xff) + ", rid=" + i2
			+ ", s1=" + s1 + ", s2=" + s2 + "]";
	}
}
