/*
 * Presents the decrypted data of an SSL record layer as a FileInputStream, passing reads and
 * available to the layer. Once close detaches the layer, both throw IOException.
 */
package com.ibm.hod5sslight;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

final class SSLInputStream extends FileInputStream {

	private SSLRecordLayer rl;
	private byte one_byte[];

	/**
	 * The superclass requires a descriptor, so a file stream's descriptor is reused and an empty
	 * one is made otherwise.
	 */
	SSLInputStream(SSLRecordLayer rl) throws IOException {
		super(rl.in instanceof FileInputStream ?
			((FileInputStream) rl.in).getFD() : new FileDescriptor());
		this.rl = rl;
		one_byte = new byte[1];
	}

	public void close() throws IOException {
		SSLRecordLayer rl = this.rl;

		if (rl != null) {
			if (rl.plain) {
				rl.in.close();} else {
				rl.conn.close();
			}

			this.rl = null;
		}
	}

	public int read(byte[] b) throws IOException {

		return read(b, 0, b.length);
	}

	public synchronized int read() throws IOException {

		if (read(one_byte, 0, 1) == -1) {
			return -1;} else {
			return (0xff & one_byte[0]);
		}
	}

	public synchronized int read(byte[] b, int off, int len)
		throws IOException {

		if (rl == null) {
			throw new IOException();} else {
			return rl.read(b, off, len);
		}
	}

	public int available() throws IOException {
		if (rl == null) {
			throw new IOException();}
		return rl.available();
	}

	/**
	 * Reads byte by byte, stopping at end of stream.
	 */
	public long skip(long n) throws IOException {
		long i;

		for (i = 0L; i < n; i++) {
			if (read() < 0) {
				break;
			}
		}

		return i;
	}

	protected void finalize() {
	}
}
