/*
 * Forms the base for SSH connection classes. It stores the host adapter and a tracer built from
 * it, routes the short sendData, send and receive overloads to their three-argument forms, and
 * offers static helpers for the protocol's big-endian ints, length-prefixed strings and one-byte
 * booleans. Subclasses supply send, receive and the status and authentication hooks, while
 * sendData goes straight to the adapter's in().
 */
package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.security.intf.SSHAdapterIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.Security;
import java.util.Properties;

public abstract class SSH implements SSHIntf
{
	/**
	 * These arrays are shared by every caller: getSSHString returns the empty-string encoding and
	 * getSSHBoolean returns the flag arrays, so callers must not write into what they get back.
	 */
	private static final byte SSH_NULL_STRING[] = { 0, 0, 0, 0 };
	private static final byte SSH_TRUE[] = { 1 };
	private static final byte SSH_FALSE[] = { 0 };

	private static final String UTF8 = "UTF8";

	private static final String IBMJCEFIPS_CLASS = "";

    protected static final int LENGTH_BYTES_LENGTH = 4;

	SSHAdapterIntf sshIntf;
	SSHTrace sshTrace;
    byte antiSpoofingCookie[];

    static {
	try {
		Provider p = (Provider)Class.forName(IBMJCEFIPS_CLASS).newInstance();
		Security.insertProviderAt (p, 1);
	} catch (Throwable t) {
	}
    }

	public SSH(SSHAdapterIntf sshIntf) {
		this.sshIntf = sshIntf;
		this.sshTrace = new SSHTrace(sshIntf);
	}

    public void sendData(byte data[])
    {
	sendData(data, 0, data.length);
    }

    public void sendData(byte data[], int offset)
    {
	// The length is data.length - offset, so a 10-byte array with offset 4 passes 6 bytes.
	sendData(data, offset, data.length - offset);
    }

    public void sendData(byte data[], int offset, int len)
    {
		sshIntf.in(data, offset, len);
    }

    public void send(byte data[])
    {
	send(data, 0, data.length);
    }

    public void send(byte data[], int offset)
    {
	send(data, offset, data.length - offset);
    }

    public abstract void send(byte data[], int offset, int len);

    public void receive(byte data[])
    {
	receive(data, 0, data.length);
    }

    public void receive(byte data[], int offset)
    {
	receive(data, offset, data.length - offset);
    }

    public abstract void receive(byte data[], int offset, int len);

	/*
	UTILITY METHODs
	*/
	static byte[] getIntBytes(int x)
	{
		// Produces big-endian bytes, so 258 becomes {0, 0, 1, 2}.
		byte arr[] = new byte[] { (byte)(x >>> 24), (byte)(x >>> 16), (byte)(x >>> 8), (byte)x };

		return arr;
	}

	static int getInt(byte arr[], int off)
	{
		// Reverses getIntBytes. Masking each byte with 0xff stops sign extension from leaking into
		// the higher bits, and four bytes must be readable from off.
		return 	(( arr[0+off] & 0xff ) << 24) |
				(( arr[1+off] & 0xff ) << 16) |
				(( arr[2+off] & 0xff ) << 8) |
				(( arr[3+off] & 0xff ) << 0);
	}

    static byte[] getBytesFromString(String str)
    {
		if (str == null)
			return null;

		// Keeps only the low 8 bits of each char, giving exactly one byte per char, unlike the
		// UTF-8 path in getSSHString(String).
		byte res[] = new byte[str.length()];
		for (int i =0; i < str.length(); i++)
			res[i] = (byte)str.charAt(i);

		return res;
    }

	static byte[] getSSHString(byte str[], int offset, int len)
	{
		if (str == null || len == 0)
			return SSH_NULL_STRING;

		int lenByteLength = getIntBytes(len).length;
		// A null or zero-length input has already returned the four zero bytes. Otherwise the
		// layout is a 4-byte length followed by the data, so len 3 gives 7 bytes:
		// {0,0,0,3,b0,b1,b2}.
		byte result[] = new byte[lenByteLength + len];

		System.arraycopy(getIntBytes(len), 0, result, 0, lenByteLength);
		System.arraycopy(str, offset, result, lenByteLength, len);

		return result;
	}

	static byte[] getSSHString(byte str[])
	{
		return  str == null ? SSH_NULL_STRING : getSSHString(str, 0, str.length);
	}

	static byte[] getSSHString(String str)
	{
		return  str == null ? SSH_NULL_STRING : getSSHString(str.getBytes(StandardCharsets.UTF_8), 0, str.getBytes(StandardCharsets.UTF_8).length);
	}

	static String getStringFromSSHString(byte arr[])
	{
		String result = null;

		if (arr != null && arr.length >= LENGTH_BYTES_LENGTH) {
			try {
				// Skips the 4 length bytes without reading them and decodes the remaining bytes as
				// UTF-8. A 4-byte array yields an empty string, and null or shorter input yields
				// null.
				result = new String(arr, LENGTH_BYTES_LENGTH, arr.length - LENGTH_BYTES_LENGTH, UTF8);
			} catch(UnsupportedEncodingException uee) {
			}
		}

		return result;
	}

	static byte[] getSSHBoolean(boolean val)
	{
		return val ? SSH_TRUE : SSH_FALSE;
	}

	static boolean getBoolean(byte arr[], int off)
	{
		// Only a byte equal to 1 reads as true; 0, 2 or an offset past the end all give false.
		if (arr == null || arr.length <= off)
			return false;
		else
			return (arr[off] == SSH_TRUE[0]) ? true : false;
	}

	public abstract void setUserauthInfoResponse(String response[]);

	public abstract Object[] getUserauthInfoRequest();

	public abstract void notifyUserAction();

	public abstract Properties getConnectionStatus();

	public abstract void reset();
}
