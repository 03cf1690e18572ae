package com.ibm.hod5sslight;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

final class SSLOutputStream extends FileOutputStream {
	private SSLRecordLayer rl;
	private byte[] one_byte = new byte[1];

	SSLOutputStream(SSLRecordLayer rl) throws IOException {
		// Reuses the descriptor of a file stream beneath; otherwise the base stream gets an unattached
		// descriptor and all writing goes through the overrides.
		super(rl.out instanceof FileOutputStream ? ((FileOutputStream) rl.out).getFD() : new FileDescriptor());
		this.rl = rl;
	}
	public void close() throws IOException {
		if (rl == null)
			return;
		// In plain mode close and flush pass straight to the underlying stream without clearing
		// rl.
		if (rl.plain) {
			rl.out.close();
			return;
		}
		rl.conn.close();
		rl = null;
	}
	public synchronized void flush() throws IOException {
		if (rl == null)
			throw new IOException();
		if (rl.plain) {
			rl.out.flush();
			return;
		}
		rl.flush();
	}
	public synchronized void write(int b) throws IOException {
		one_byte[0] = (byte) b;
		write(one_byte, 0, 1);
	}    
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		if (rl == null)
			throw new IOException();
		if (rl.plain) {
			rl.out.write(b, off, len);
			return;
		}
		/* 23: application data record */
		rl.write(23, b, off, len, 1); 
	}
	/**
	 * Empty so that finalization never closes the shared descriptor.
	 */
	protected void finalize() { }
}
