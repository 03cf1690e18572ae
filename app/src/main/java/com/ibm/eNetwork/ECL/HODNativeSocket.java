package com.ibm.eNetwork.ECL;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The socket of a transport that runs under a native thread manager
 * (ThreadManagerNative, on z/OS with com.ibm.hod.usenative).  It is connected
 * when it is made, and it has a socket descriptor: the thread manager keeps
 * its jobs in a table indexed by that descriptor and waits on the selector the
 * socket is registered with (setSelector).
 */
public class HODNativeSocket extends Socket
{
	/** Size of the job table of the native thread managers: descriptors stay below it. */
	private static final int MAX_DESCRIPTORS = 66000;

	/** Descriptors in use; a closed socket gives its descriptor back. */
	private static final boolean[] inUse = new boolean[MAX_DESCRIPTORS];
	/**
	 * Descriptors 0 to 2 are never handed out, because the counter wraps back to 3.
	 */
	private static int nextDescriptor = 3;	// 0, 1 and 2 are the standard streams

	private final Transport transport;
	private int descriptor = -1;
	private int selector = -1;

	/**
	 * Connects to host:port for transport.
	 * @throws UnknownHostException when the host name cannot be resolved
	 * @throws IOException when the connection fails
	 */
	public HODNativeSocket(Transport transport, String host, int port)
		throws UnknownHostException, IOException
	{
		super();
		this.transport = transport;
		// The socket connects before a descriptor is taken, so a failed connect uses up no table
		// slot.
		connect(new InetSocketAddress(host, port));
		descriptor = allocateDescriptor();
	}

	private static synchronized int allocateDescriptor() throws IOException
	{
		// The loop runs up to MAX_DESCRIPTORS times from the rolling start. That is more than the
		// 65997 usable slots, so it throws only when every one is taken.
		for (int n = 0; n < MAX_DESCRIPTORS; n++)
		{
			int d = nextDescriptor;
			nextDescriptor++;
			if (nextDescriptor >= MAX_DESCRIPTORS)
				nextDescriptor = 3;
			if (!inUse[d])
			{
				inUse[d] = true;
				return d;
			}
		}
		throw new IOException("no free socket descriptor");
	}

	private static synchronized void freeDescriptor(int d)
	{
		// Out-of-range values, and -1 in particular, are ignored.
		if (d >= 0 && d < MAX_DESCRIPTORS)
			inUse[d] = false;
	}

	/** The descriptor the native thread manager files the transport under. */
	public int getSocketDescriptor()
	{
		return descriptor;
	}

	/** Registers the socket with the selector of a native thread manager. */
	public void setSelector(int selector)
	{
		this.selector = selector;
	}

	/** The selector the socket is registered with, -1 for none. */
	public int getSelector()
	{
		return selector;
	}

	/** The transport the socket belongs to. */
	public Transport getTransport()
	{
		return transport;
	}

	public synchronized void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			// Setting the descriptor to -1 after freeing it means a second close cannot free a
			// slot that another socket has reused. The finally block frees the slot even when
			// super.close throws.
			if (descriptor != -1)
			{
				freeDescriptor(descriptor);
				descriptor = -1;
			}
			selector = -1;
		}
	}
}
