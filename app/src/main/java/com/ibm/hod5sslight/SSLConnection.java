/*
 * Runs one SSL 3.0 or TLS 1.0 connection (version 768 or 769) over an SSLSocket, with the subclass
 * supplying the handshake messages through install, handshake and alert. install builds the input
 * and output record layers, starts the handshake and then blocks. In sync mode it pulls records
 * itself; otherwise it waits on this monitor until finished or terminate wakes it. Incoming
 * records arrive through handleData, handleHandshakeV2 and handleException. These rebuild whole
 * messages and dispatch them, and every handshake byte is kept in one buffer that feeds the
 * running MD5 and SHA-1 transcript hashes. prf, update and handshakeHash turn the master secret
 * and both randoms into per-direction MAC secrets, keys and IVs, and close runs the close_notify
 * exchange.
 */
package com.ibm.hod5sslight;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.net.InetAddress;

abstract class SSLConnection {

	// Local constants.

	static final byte[][] prf_str = new byte[7][];

	static {
		String[] ps = { "client finished", "server finished",
				"client write key", "server write key", "master secret",
				"key expansion", "IV block" };
		for (int i = 0; i < 7; ++i) {
			try {
				prf_str[i] = ps[i].getBytes("ISO8859_1");
			} catch (Throwable t) {
				prf_str[i] = ps[i].getBytes();
			}
		}
	}

	/**
	 * Inner and outer pad bytes. prf XORs the HMAC key into all 64 bytes of each pad, and the SSL
	 * 3.0 Finished hash uses only the first 48 bytes.
	 */
	static final byte[] Pad1 = new byte[64];
	static final byte[] Pad2 = new byte[64];

	static {
		for (int i = 0; i < 64; ++i) {
			Pad1[i] = 0x36;
			Pad2[i] = 0x5C;
		}
	}

	/**
	 * Four-byte sender labels indexed by role, appended to the transcript for the SSL 3.0 Finished
	 * hash.
	 */
	static final byte[][] senderMagic = { { 0x43, 0x4C, 0x4E, 0x54 },
			{ 0x53, 0x52, 0x56, 0x52 } };

	/**
	 * Packed suite descriptors read by update. The low nibble picks the MAC size, the 0xF0 bits
	 * pick the cipher key class, 0x6000 marks export, and 0x2000 and 0x4000 choose the shortened
	 * export key length.
	 */
	static final int[] cipherSuite = { 0, // 0
			-0x7D7EFEFF, // 1
			-0x7D7EFEFE, // 2
			-0x7D7ECEEF, // 3
			-0x7D7EFEEF, // 4
			-0x7D7EFEEE, // 5
			-0x7D7ECEDF, // 6
			-0x7D7EFEBE, // 7
			-0x7D7ECECE, // 8
			-0x7D7EFECE, // 9
			-0x7D7EFEAE, // 10
			0x43232, // 11
			0x40232, // 12
			0x40252, // 13
			0x33232, // 14
			0x30232, // 15
			0x30252, // 16
			0x23332, // 17
			0x20332, // 18
			0x20352, // 19
			0x13332, // 20
			0x10332, // 21
			0x10352, // 22
			0x3311, // 23
			0x311, // 24
			0x3332, // 25
			0x332, // 26
			0x352, // 27
			-0x7D7EBECE, // 28
			0x24332, // 29
			-0x7D7EBEEE, // 30
			0x24312, // 31
			0x20312 // 32
	};

	// Constants for connection state.

	static final int OPENING = 0;
	/**
	 * state runs from OPENING to OPEN to CLOSING to CLOSED, and terminate is the only place that
	 * sets CLOSED.
	 */
	static final int OPEN = 1;
	static final int CLOSING = 2;
	static final int CLOSED = 3;

	/**
	 * A state that install also accepts as success; the output layer is then switched to plain
	 * mode.
	 */
	static final int PLAIN = 4;

	/**
	 * Bit flags held in handshake_state. An incoming change cipher spec is accepted only while the
	 * CHANGE_CS bit is set.
	 */
	static final int CHANGE_CS = 1;
	static final int HELLO = 2;
	static final int CERT = 4;
	static final int KEY_EXCHANGE = 8;
	static final int FINISHED = 16;

	/**
	 * Maps a suite code to a cipherSuite index. Only the low byte counts, and codes from 0x62 up
	 * are moved down to follow the first block, so 0x62 becomes index 28 and 0x66 becomes 32, the
	 * last entry.
	 */
	static int getCS(int i) {
		if ((i &= 0xFF) >= 0x62)
			i -= 0x46;
		return cipherSuite[i];
	}

	// Members concerning the protocol.

	SSLSocket sock;
	InetAddress peer;
	SSLContext context;
	/**
	 * In sync mode the calling thread reads records itself. Otherwise another thread delivers
	 * records, and wait/notifyAll on this object hand control back and forth.
	 */
	boolean sync_mode, session_ref;

	/**
	 * validSession is set only after the peer's Finished checks out and the context accepts the
	 * connection.
	 */
	SSLSession session, validSession;
	SSLRecordLayer in, out;
	/**
	 * waiting is true while install is parked in wait(), so finished knows there is a thread to
	 * wake.
	 */
	boolean keep_sock, waiting;
	Object corr;
	BigInteger[] key_exchange;

	/**
	 * error is set to 1 by an unresumable terminate, and close sets it to -1 once a clean close
	 * has been reported.
	 */
	int state, error, c_version, version;
	Exception exception;
	/**
	 * Index of this side in random, mac, key and iv; role ^ 1 indexes the peer.
	 */
	private int role;

	final byte[][] random = new byte[2][];
	private final byte[][] mac = new byte[2][], key = new byte[2][], iv = new byte[2][];

	/**
	 * A handshake, alert or change-cipher-spec message split across records is collected here,
	 * with message_done bytes filled out of message_length.
	 */
	private byte[] message;
	private int message_length, message_done;
	/**
	 * Two-byte scratch buffer holding an outgoing alert or change cipher spec.
	 */
	private byte[] control = new byte[2];

	// State members concerning the handshake protocol.

	int handshake_state;
	/**
	 * Every handshake message sent or received so far sits in handshake[0, handshake_off). The
	 * first handshake_done bytes are already folded into h_md5 and h_sha.
	 */
	byte[] handshake;
	int handshake_off, handshake_done;
	/**
	 * Set once this side has sent Finished, so that finished() does not send it a second time.
	 */
	private boolean finished_done;
	int[] w1, w2, h_md5, h_sha;

	// Members performing the protocol.

	synchronized void install(SSLSocket sock, boolean keep_sock, int role,
			SSLContext context, boolean sync_mode) throws IOException,
			SSLException {
		// Binds the connection to the socket, then starts the handshake and blocks until it
		// completes, fails or times out. It returns normally only in state OPEN or PLAIN;
		// otherwise it throws the stored exception or a new SSLException.
		if (context.debug)
			System.out.println("SSLConnection: install <" + this + ">");
		this.context = context;
		this.sock = sock;
		this.corr = sock.corr;
		this.keep_sock = keep_sock;
		this.role = role;
		this.sync_mode = sync_mode;

		// Both record layers must exist before install(null), because the subclass sends its first
		// message from there.
		peer = sock.getInetAddress();
		out = new SSLRecordLayer(this, sock.getRawOutputStream(), null,
				sync_mode);
		in = new SSLRecordLayer(this, null, sock.getRawInputStream(), sync_mode);

		// A nonzero result from the subclass skips the wait and goes straight to throwing.
		if (install(null) == 0) {
			// Handshake timeout in milliseconds; 0 waits without limit in async mode.
			int timeout = context.timeout[2];
			try {
				if (!sync_mode) {
					// finished clears waiting, calls notifyAll and then waits itself. Finding
					// waiting false here means finished is parked, and notifyAll releases it.
					waiting = true;
					if (timeout == 0) {
						wait();
					} else {
						wait(timeout);
					}
					if (!waiting) {
						notifyAll();
					}
				} else {
					// Reads records on this thread until receiveRecord returns nonzero or a
					// handler moves the state out of OPENING.
					while (in.receiveRecord(timeout) == 0 && state == OPENING) {
					}
				}
			} catch (InterruptedException ex) {
			}
			// On success the socket's own read timeout replaces the one used during the handshake.
			if (state == OPEN || state == PLAIN) {
				if (state != OPEN)
					out.plain = true;
				this.sock.setSoTimeout(this.sock.timeout);
				return;
			}
			// Still OPENING means the wait timed out or was interrupted, so the connection is
			// closed without keeping the socket.
			if (state == OPENING) {
				this.keep_sock = false;
				close();
			}
		}
		SSLException ex;
		// A stored IOException or RuntimeException is rethrown unchanged. Reason 4 marks an
		// unresumable termination (error 1), and reason 3 covers any other failure without a
		// stored exception.
		if (exception != null && !(exception instanceof SSLException)) {
			if (exception instanceof RuntimeException)
				throw (RuntimeException) exception;
			throw (IOException) exception;
		} else if ((ex = (SSLException) exception) == null) {
			ex = new SSLException(error == 1 ? 4 : 3, 0, null);
		}
		ex.peer = peer;
		ex.correlator = corr;
		throw ex;
	}

	synchronized SSLSession getSession() {
		return validSession;
	}

	/**
	 * Releases the session as resumable or not and closes output. It then marks the connection
	 * CLOSED and returns the socket, asking to keep it only when keep_sock is set and nothing
	 * failed.
	 */
	private void terminate(boolean resumable) {
		if (context.debug)
			System.out.println("SSLConnection: terminate - "
					+ (resumable ? "RESUMABLE <" : "UNRESUMABLE <") + this
					+ ">");
		if (session != null) {
			SSLSession.uninstall(session, this, resumable);
		}
		out.close();

		if (!resumable) {
			error = 1;
		}
		state = CLOSED;

		// sock is nulled after uninstall, so a second terminate does not release the socket again.
		if (sock != null) {
			try {
				sock.uninstall(keep_sock && error == 0
						&& exception == null);
				sock = null;
			} catch (IOException ex) {
			}
		}

		// Wakes install or close if either is waiting on this monitor.
		if (!sync_mode) {
			notifyAll();
		}
	}

	/**
	 * A connection dropped while still open is closed without keeping its socket.
	 */
	protected void finalize() {
		if (state != CLOSED) {
			try {
				keep_sock = false;
				close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Starts the handshake and returns 0 when install should go on to wait for it.
	 */
	abstract int install(SSLContext context);

	/**
	 * Returns 0 to keep going, a positive alert code to send as fatal, or a negative value to end
	 * silently. handleData returns that negative value to its caller, while handleHandshakeV2
	 * always returns -1.
	 */
	abstract int handshake(byte[] b, byte f, int off, int len, int mac_length);

	/**
	 * Handles a warning alert the caller has not consumed; a nonzero result ends the connection
	 * the same way as handshake.
	 */
	abstract int alert(int level, int desc);

	// Handshake utilities.

	final int reg(byte[] b, int off, int len) {
		// Appends len bytes to the transcript and returns the offset where they start. When the
		// buffer is short it grows by len + 4096 bytes, for example 4196 bytes for a first
		// 100-byte message. With b null the space is only reserved, so the caller can write in
		// place.
		int l = (handshake == null) ? 0 : handshake.length, i = handshake_off;
		if (l - i < len) {
			byte[] c = new byte[l + len + 4096];
			if (l != 0) {
				System.arraycopy(handshake, 0, c, 0, i);
			}
			handshake = c;
		}
		if (b != null) {
			System.arraycopy(b, off, handshake, i, len);
		}
		handshake_off += len;
		return i;
	}

	/**
	 * Returns the transcript hash: MD5 at off when digest is true, then SHA-1 after it, in buffer
	 * or in a new array of that size.
	 */
	final byte[] handshakeHash(byte[] magic, byte[] buffer, int off,
			boolean digest) {
		// f is where the SHA-1 result goes, 16 bytes past off when MD5 comes first.
		int f = off + (digest ? 16 : 0), count;
		byte[] temp, target = null;

		if (buffer == null) {
			buffer = new byte[f + 20];
		}

		// The running contexts are created on first use and dropped by reset().
		if (h_md5 == null) {
			h_md5 = new int[21];
			CL.md5Init(h_md5);
			h_sha = new int[86];
			CL.shaInit(h_sha);
		}

		for (;;) {
			// Whole 64-byte blocks go into the running contexts and are counted in handshake_done.
			// For TLS with 150 unhashed bytes, 128 are absorbed on the first pass. The remaining
			// 22 are then hashed into buffer without advancing handshake_done, so they are hashed
			// again next time.
			if ((count = handshake_off - handshake_done) / 64 > 0) {
				// hash whole blocks; finish at once if nothing remains
				if (version != 768 && count % 64 == 0) {
					target = buffer;
				}
				count &= 0x7FFFFFC0;
			} else if (version == 768) {
				temp = new byte[112];
				System.arraycopy(session.master_secret, 0, temp, 0, 48);
				System.arraycopy(Pad2, 0, temp, 48, 48);
				int old_handshake_off = handshake_off;
				if (magic != null) {
					reg(magic, 0, 4);
				}
				reg(session.master_secret, 0, 48);
				reg(Pad1, 0, 48);
				if (w1 == null) {
					w1 = new int[86];
				}
				if (digest) {
					CL.md5(h_md5, handshake, handshake_done, handshake_off
							- handshake_done, temp, 96);
					CL.md5(CL.md5Init(w1), temp, 0, 112, buffer, off);
				}
				CL.sha(h_sha, handshake, handshake_done, handshake_off
						- handshake_done - 8, temp, 88);
				CL.sha(CL.shaInit(w1), temp, 0, 108, buffer, f);

				// Taking back the appended bytes leaves the transcript as before, so a later
				// message overwrites them.
				handshake_off = old_handshake_off;
				return buffer;
			} else {
				target = buffer;
			}
			// On the plain SHA-only path, MD5 still takes in the whole blocks so the running MD5
			// state keeps up with the transcript.
			if (digest || target == null) {
				CL.md5(h_md5, handshake, handshake_done, count, target, off);
			}
			CL.sha(h_sha, handshake, handshake_done, count, target, f);
			if (target != null) {
				return buffer;
			}
			handshake_done += count;
		}
	}

	/**
	 * Clears every per-handshake value so a new handshake starts from an empty transcript and
	 * fresh randoms.
	 */
	final void reset() {
		random[0] = mac[0] = key[0] = iv[0] = random[1] = mac[1] = key[1] = iv[1] = null;
		handshake = null;
		handshake_off = handshake_done = 0;
		h_md5 = h_sha = w1 = w2 = null;
		finished_done = false;
	}

	/**
	 * Own random: 4 bytes of Unix seconds, most significant byte first, then 28 random bytes.
	 */
	final void helloRandom() {
		CL.msbf4((int) (System.currentTimeMillis() / 1000), random[role] = new byte[32], 0);
		CL.random(random[role], 4, 28);
		if (context.debug) {
			CL.printBytes("HelloRandom", random[role], 0, 32);
		}
	}

	/**
	 * Stores the peer random as exactly 32 bytes. A longer value keeps its last 32 bytes, and a
	 * shorter one is right-aligned after leading zeros, so 16 bytes land at 16..31.
	 */
	final void peerRandom(byte[] message, int off, int length) {
		if (length > 32) {
			off += length - 32;
			length = 32;
		}
		System.arraycopy(message, off,
				random[role ^ 1] = new byte[32], 32 - length, length);
	}

	/**
	 * Returns an array of off + len bytes with the result at off; the first off bytes stay zero as
	 * room for a message header.
	 */
	final byte[] prf(byte[] data, int i, byte[] seed1, byte[] seed2, int len,
			int off) {
		int m = off + len, l, k, k2, p, j, q, q2, sec1, sec2;
		byte[] ret = new byte[m], d1, d2, d3;

		if (w1 == null) {
			w1 = new int[86];
		}
		if (w2 == null) {
			w2 = new int[86];
		}

		// SSL 3.0 key derivation. Block l is the MD5 of the secret followed by the SHA-1 of an l +
		// 1 letter prefix, the secret and both 32-byte seeds. p = ceil(m / 16) leaves enough
		// prefix room in d1; for m = 48, p = 3 and three blocks are made.
		if (version == 768) {
			p = (m + 15) / 16;
			q = data.length;
			d2 = new byte[q + 20];
			d1 = new byte[q2 = p + q + 64];

			System.arraycopy(data, 0, d1, p, q);
			System.arraycopy(data, 0, d2, 0, q);

			System.arraycopy(seed1, 0, d1, p + q, 32);
			System.arraycopy(seed2, 0, d1, p + q + 32, 32);

			CL.shaInit(w1);
			CL.md5Init(w2);

			l = 0;
			do {
				// prefix the input with l + 1 copies of the letter 'A' + l
				k = 0;
				do {
					d1[p - 1 - k] = (byte) (0x41 + l);
				} while (++k <= l);
				k2 = p - 1 - l;
				CL.sha(w1, d1, k2, q2 - k2, d2, q);
				// MD5 writes its 16-byte result back over d2[q..], and those bytes are copied out
				// below.
				CL.md5(w2, d2, 0, q + 20, d2, q);

				k = 0;
				do {
					ret[off] = d2[q + k];
					if (++off == m) {
						return ret;
					}
				} while (++k < 16);
				++l;
			} while (true);
		}

		// TLS 1.0 PRF, an MD5 stream XORed with a SHA-1 stream. The first pass keys HMAC-MD5 with
		// the first sec1 = ceil(n / 2) secret bytes. The second keys HMAC-SHA-1 from offset n -
		// sec1, so a 5-byte secret uses bytes 0..2 and 2..4.
		if (data == null) {
			sec1 = -1;
		} else {
			sec1 = (data.length + 1) / 2;
		}
		p = off;

		d1 = prf_str[i];
		i = d1.length;
		// d2 holds the key pad in 0..63, then the label and seed, then 20 spare bytes for the
		// shift made in the first round. With no seeds, the 36-byte transcript hash serves as the
		// seed, giving 64 + 36 + 20 = 120 bytes.
		d2 = new byte[i + (seed1 != null ? seed1.length + seed2.length + 84 : 120)];
		d3 = new byte[84];
		q = d2.length - 84; // length of label and seed
		System.arraycopy(d1, 0, d2, 64, i);
		i += 64; // HMAC_BLOCK_SIZE
		if (seed1 != null) {
			System.arraycopy(seed1, 0, d2, i, seed1.length);
			System.arraycopy(seed2, 0, d2, i + seed1.length, seed2.length);
		} else {
			// With no seeds, MD5 and SHA-1 of the transcript follow the label, which is the
			// Finished seed.
			handshakeHash(null, d2, i, true);
		}

		// first half of the secret with MD5, then second half with SHA
		sec2 = 0;
		outer: do {
			// Pads are refilled each pass, so key bytes past sec1 act as zeros; with a null secret
			// the key is empty.
			System.arraycopy(Pad1, 0, d2, 0, 64);
			System.arraycopy(Pad2, 0, d3, 0, 64);

			if (data != null) {
				j = 0;
				do {
					d2[j] = (byte) (0x36 ^ data[j + sec2]);
					d3[j] = (byte) (0x5C ^ data[j + sec2]);
				} while (++j < sec1);
			}

			// sec2 is nonzero on the second pass, and -1 with a null secret, so that pass still
			// takes the SHA-1 branch.
			if (sec2 != 0) {
				CL.sha(CL.shaInit(w1), d2, 0, 64, null, 0);
				CL.sha(CL.shaInit(w2), d3, 0, 64, null, 0);
			} else {
				CL.md5(CL.md5Init(w1), d2, 0, 64, null, 0);
				CL.md5(CL.md5Init(w2), d3, 0, 64, null, 0);
			}

			q2 = q;
			do {
				if (sec2 != 0) {
					CL.sha(w1, d2, 64, q2, d3, 64);
					// The first round hashes label and seed to get A(1), then shifts the seed
					// right by the digest size so that A(i) sits before it. From then on q2 is the
					// digest size, so each A(i+1) is computed from A(i) alone.
					if (p == off) {
						System.arraycopy(d2, 64, d2, 64 + 20, q);
						q2 = 20;
					}
					CL.sha(w2, d3, 64, 20, d2, 64);
					CL.sha(w1, d2, 64, q + 20, d3, 64);
					CL.sha(w2, d3, 64, 20, d3, 64);

					k2 = 0;
					do {
						// The SHA-1 pass XORs over the bytes the MD5 pass wrote, and the result is
						// final once m is reached.
						ret[p] ^= d3[64 + k2];
						if (++p == m) {
							return ret;
						}
					} while (++k2 < 20);
				} else {
					CL.md5(w1, d2, 64, q2, d3, 64);
					if (p == off) {
						System.arraycopy(d2, 64, d2, 64 + 16, q);
						q2 = 16;
					}
					CL.md5(w2, d3, 64, 16, d2, 64);
					CL.md5(w1, d2, 64, q + 16, d3, 64);
					CL.md5(w2, d3, 64, 16, d3, 64);

					k2 = 0;
					do {
						// The MD5 pass stores its output directly. When full it restarts at off
						// and moves the seed back to d2[64] for the SHA-1 pass.
						ret[p] = d3[64 + k2];
						if (++p == m) {
							p = off;
							sec2 = data != null ? data.length - sec1 : -1;
							System.arraycopy(d2, 64 + 16, d2, 64, q);
							continue outer;
						}
					} while (++k2 < 16);
				}
			} while (true);
		} while (true);
	}

	/**
	 * Writes MD5 (when md5 is true) and then SHA-1 of random[0], random[1] and the len given bytes
	 * into store at o. A null store gets a new array, 36 bytes for o = 0 with MD5.
	 */
	final byte[] paramHash(byte[] b, int off, int len, byte[] store, int o,
			boolean md5) {
		int i;
		byte[] data;
		if (store == null) {
			store = new byte[o + (md5 ? 16 : 0) + 20];
		}

		i = 32 + 32 + len;
		System.arraycopy(random[0], 0, data = new byte[i], 0, 32);
		System.arraycopy(random[1], 0, data, 32, 32);
		System.arraycopy(b, off, data, 64, len);

		if (w1 == null) {
			w1 = new int[86];
		}
		if (md5) {
			CL.md5(CL.md5Init(w1), data, 0, data.length, store, o);
			o += 16;
		}
		CL.sha(CL.shaInit(w1), data, 0, data.length, store, o);
		return store;
	}

	/**
	 * Builds the key block with the PRF and cuts it into both MAC secrets, then both keys, then
	 * both IVs, index 0 first in each pair. A non-export descriptor with low nibble 2 and class
	 * 0x20 gives 20, 16 and 8 bytes. That makes 2 * 36 + 16 = 88 bytes: MACs at 0..39, keys at
	 * 40..71 and IVs at 72..87.
	 */
	final void update() {
		byte[] ka, kb, iv_src;
		int off = 0, iv_off, i, m_m, m_k, m_iv, cs = getCS(session.cipher_suite), k;
		boolean cs_export = (cs & 0x6000) != 0;
		m_m = (cs & 0x0F) == 1 ? 16 : 20;
		// k is the key length the cipher needs and m_k the bytes taken from the key block. Class 0
		// has no key and no IV; classes above 0x10 use an 8-byte IV.
		if ((i = cs & 0xF0) == 0x50) {
			k = 24;
			m_k = 24;
		} else if (i == 0x30) {
			// cs_des_cbc:
			k = 8;
			m_k = (cs & 0x2000) != 0 ? 5 : 8;
		} else if (i == 0) {
			k = 0;
			m_k = 0;
		} else {
			k = 16;
			m_k = cs_export ? ((cs & 0x4000) == 0 ? 5 : 7) : 16;
		}
		m_iv = i > 0x10 ? 8 : 0;
		iv_off = 2 * (m_m + m_k);

		ka = prf(session.master_secret, 5, random[1], random[0], iv_off + 2
				* m_iv, 0); // key
		iv_src = ka;
		for (i = 0; i < 2; ++i) {
			System.arraycopy(ka, off, mac[i] = new byte[m_m], 0, m_m);
			off += m_m;
		}

		if (m_k != 0) { // other key material
			// Export keys are stretched from m_k bytes to k bytes. TLS uses the write-key PRF
			// labels; SSL 3.0 takes the MD5 of the short key and both randoms, own direction
			// first. For SSL 3.0, kb has 64 extra bytes to hold the randoms.
			kb = cs_export ? new byte[m_k + (version == 769 ? 0 : 64)] : null;
			for (i = 0;; i++) {
				key[i] = new byte[k];
				System.arraycopy(ka, off, cs_export ? kb : key[i], 0, m_k);

				off += m_k;

				if (cs_export) { // export cipher, determine key
					if (version == 769) {
						key[i] = prf(kb, i + 2, random[0], random[1], k, 0);
					} else {
						System.arraycopy(random[i], 0, kb, m_k, 32);
						System.arraycopy(random[i ^ 1], 0, kb, m_k + 32, 32);
						CL.md5(CL.md5Init(w1), kb, 0, kb.length, ka, 0);
						System.arraycopy(ka, 0, key[i], 0, k);
					}
				}

				if (m_iv != 0) {
					if (cs_export) { // export cipher, determine IV
						if (version == 769) {
							// In TLS both export IVs come from one IV-block PRF call with an empty
							// secret: index 0 takes the first m_iv bytes and index 1 the next.
							if (i == 0) { // both Initial Vectors
								iv_src = prf(null, 6, random[0], random[1], 2 * m_iv, 0);
								iv_off = 0;
							}
						} else {
							// The SSL 3.0 export IV is the MD5 of the two randoms already in kb,
							// written to the start of ka, whose early bytes were already copied
							// out.
							CL.md5(CL.md5Init(w1), kb, m_k, 64, iv_src, 0);
							iv_off = 0;
						}
					}
					System.arraycopy(iv_src, iv_off, iv[i] = new byte[m_iv], 0, m_iv);
					iv_off += m_iv;
				}
				if (i == 1) {
					break;
				}
			}
		}
	}

	// Methods invoked by the SSLSocket to handover data.

	final synchronized int handleHandshakeV2(byte[] buffer, int off, int len) {
		// Handles an old-format hello record. Only a connection with nonzero role that is still
		// OPENING passes it to handshake; in any other case, or on a throwable, alert 10 or 47 is
		// sent and the connection ends unresumably.
		if (context.debug) {
			System.out.println(">> handleHandshakeV2 <" + this + ">");
		}
		if (state == CLOSED) {
			return -1;
		}
		int f = 10;
		try {
			if (role != 0 && state == OPENING) {
				if ((f = handshake(buffer, buffer[off], off, len, 0)) == 0) {
					return 0;
				}
			}
		} catch (Throwable t) {
			f = 47;
		}
		if (f > 0) {
			sendAlert(2, f);
		}
		terminate(false);
		return -1;
	}

	/**
	 * Splits a record payload into messages and handles each in turn. Returns 0 when all is
	 * consumed, the record type when a partial message is buffered, -2 after a close_notify, and
	 * -1 or a negative handshake result after termination.
	 */
	final synchronized int handleData(int type, byte[] buffer, int off, int len) {
		if (context.debug)
			System.out.println(">> handleData <" + this + ">");
		int l, f = -1, off0, level, desc;
		byte[] pdu;
		try {
			while (true) {
				if (len <= 0) {
					return 0;
				}
				// Message sizes: 1 byte for type 20, 2 for 21, and for 22 a 4-byte header plus the
				// 3-byte length at offset 1.
				if (message == null) {
					off0 = off;
					message = buffer;
					if (type == 20) {
						message_length = 1;
					} else if (type == 21) {
						message_length = 2;
					} else if (type == 22) {
						message_length = 4;
						// With under 4 header bytes present the length stays 4. The header is
						// finished later, and only then is the body length added.
						if (len >= 4) {
							message_length += CL.msbf(buffer, off + 1, 3);
						}
					}

					// An incomplete message is copied out, since the caller's buffer will be
					// reused.
					if (message_length > len) {
						message = new byte[message_length];
						System.arraycopy(buffer, off, message, 0, len);
						message_done = len;
						return type;
					}
					off += message_length;
					len -= message_length;
				} else {
					// Completing a header: if 2 header bytes came before, 2 more are taken now,
					// the length is read, and message is regrown to full size before the body is
					// copied.
					if (type == 22 && message_done < 4) {
						if ((l = 4 - message_done) > len) {
							l = len;
						}
						System.arraycopy(buffer, off, message, message_done, l);
						if ((message_done += l) < 4) {
							return type;
						}

						len -= l;
						off += l;

						message_length += CL.msbf(message, 1, 3);
						System.arraycopy(message, 0,
								message = new byte[message_length], 0,
								message_done);
					}

					// possibly append sent buffer to MESSAGE
					if ((l = message_length - message_done) > len) {
						l = len;
					}
					System.arraycopy(buffer, off, message, message_done, l);
					if ((message_done += l) < message_length) {
						return type;
					}

					len -= l;
					off += l;
					// A reassembled message starts at index 0 of its own array instead of at the
					// record offset.
					off0 = 0;
				}

				pdu = message;
				message = null;

				// A handler may have closed the connection while earlier messages of this record
				// were processed.
				if (state == CLOSED) {
					return -1;
				}

				// pdu now contains a complete message.
				if (type == 22) {
					if (context.debug)
						System.out.println(">> handleHandshake <" + this + ">");
					if (state != CLOSING) {
						if ((f = handshake(pdu, pdu[off0], off0,
								message_length, 3)) != 0) {
							break;
						}
					} else {
						break;
					}
				} else if (type == 20) {
					if (context.debug)
						System.out.println(">> handleChangeCipherSpec <"
								+ this + ">");
					if (state != CLOSING) {
						if (pdu[off0] != 1) {
							f = 47;
							break;
						}
						// Peer keys (index role ^ 1) take effect on input only when the handshake
						// state allows it; FINISHED then expects the peer's Finished.
						if ((CHANGE_CS & handshake_state) != 0) {
							in.update(mac[l = role ^ 1], key[l],
									iv[l]);
							handshake_state = FINISHED;
						} else {
							f = 10;
							break;
						}
					} else {
						break;
					}
				} else if (type == 21) {
					if (context.debug)
						System.out.println(">> handleAlert <" + this + ">");
					if (context.debug)
						printAlert(pdu[off0], pdu[off0 + 1]);
					// Only levels 1 (warning) and 2 (fatal) are valid; anything else ends with
					// alert 47.
					if ((level = pdu[off0]) != 1 && level != 2) {
						f = 47;
						break;
					}
					// A close_notify is answered with one unless already closing, and ends the
					// connection resumably.
					if ((desc = pdu[off0 + 1]) == 0) {
						if (level == 1 && state != CLOSING) {
							sendAlert(1, 0);
						}
						terminate(true);
						return -2;
					} else if (state != CLOSING) {
						if (level == 1) {
							if (version == 769) {
								// TLS warning 90 is ignored and reading goes on; warning 100
								// returns 40 to the caller without terminating.
								if (desc == 90) {
									continue;
								}
								if (desc == 100) {
									return 40;
								}
							}
							// Other warnings must be in 42..46, except that SSL 3.0 with role 1
							// also accepts 41.
							if (desc < (42 - (version == 768 ? role
									: 0))
									|| desc > 46) {
								f = 47;
								break;
							}
							if ((f = alert(level, desc)) != 0) {
								break;
							}
						} else {
							// A fatal alert from the peer is kept as an SSLException, and the loop
							// ends unresumably with no alert sent back.
							if (exception == null) {
								exception = new SSLException(2, desc, null);
							}
							break;
						}
					} else {
						break;
					}
				} else {
					// An unknown record type ends the connection without an alert and returns -1.
					break;
				}
			}
		} catch (Throwable t) {
			// Any throwable while handling a message turns into fatal alert 47.
			f = 47;
		}
		if (f > 0) { // fatal alert detected
			sendAlert(2, f);
			f = -1;
		}
		terminate(false);
		return f;
	}

	/**
	 * -2 reports end of stream, which ends an open connection resumably and returns -2. Any other
	 * code ends the connection unresumably, first sending fatal alert i when i is positive and the
	 * state is not CLOSING. Only the first exception is kept.
	 */
	final synchronized int handleException(int i, Exception e) {
		if (context.debug) {
			System.out.println(">> handleException <" + this + ">");
			printException(i);
		}
		if (state == CLOSED) {
			return -1;
		}
		if (state != CLOSING) {
			if (i == -2) { // end of stream detected
				if (state == OPEN) {
					terminate(true);
					return -2;
				}
			} else if (i > 0) {
				sendAlert(2, i);
			}
		}

		if (exception == null) {
			exception = e;
		}
		terminate(false);
		return -1;
	}

	// Methods sending the handshake messages.

	final int certificate(byte[] b, int off, int len) {
		// Checks a Certificate message: header, a 3-byte list length equal to len - 7, then
		// 3-byte-length entries. One 500-byte certificate gives len 510 and l 503. After the entry
		// header and body l reaches 0, and the chain is verified. Returns 0 or an alert code.
		int mlen, l = len - 7;
		byte[] cert_bytes;
		if (l >= 0 && CL.msbf(b, off + 4, 3) == l) {
			// An empty TLS list for a nonzero role is accepted only if the context allows no peer
			// authentication; otherwise it gets 40.
			if (l == 0 && version == 769 && role != 0) {
				try {
					if (context.handleNoPeerAuthentication(corr))
						return 0;
				}
				catch (Exception ex) {
					exception = ex;
				}
				return 40;
			}

			SSLCert site_cert = null, old_site_cert = null, first_cert = null;

			off += 7;
			try {
				do {
					// An empty list outside that case, a zero-length entry or a short entry all
					// get 47.
					if (l >= 3) {
						mlen = CL.msbf(b, off, 3);
						off += 3;

						if (mlen > 0) {
							if ((l -= 3) >= mlen) {
								System.arraycopy(b, off,
										cert_bytes = new byte[mlen], 0, mlen);
								site_cert = new SSLCert(cert_bytes, null);
								if (first_cert == null) {
									first_cert = site_cert;
								} else {
									// Each later certificate is asked to validate the one before
									// it, so the chain is walked first to last.
									site_cert.validates(old_site_cert, true);
								}
								old_site_cert = site_cert;

								off += mlen;
								if ((l -= mlen) == 0) {
									// Only the first certificate goes to the context for
									// verification, and it becomes the session's peer certificate.
									if (context.verify(corr, first_cert, role != 0)) {
										session.peer_cert = first_cert;
										return 0;
									}
									return version == 769 ? 48 : 46;
								}
							} else {
								return 47;
							}
						} else {
							return 47;
						}
					} else {
						return 47;
					}
				} while (true);
			} catch (SSLRuntimeException ex) {
				// Certificate failures map to 45, 44 or 43 by reason, and any other failure to 42.
				exception = ex;
				if (ex.reason == 12 || ex.reason == 13) {
					return 45;
				} else if (ex.reason == 25) {
					return 44;
				} else if (ex.reason == 11) {
					return 43;
				}
			}
			catch (Exception ex2) {
				exception = ex2;
			}
			return 42;
		}
		return 47;
	}

	final int finished(byte[] b, int off, int len) {
		if (context.debug)
			System.out.println(">> finished.");
		byte[] self = null;

		// len is now the body size, without the 4-byte header.
		len -= 4;
		if (version == 769) {
			if (len != 12)
				return 50;
			// The expected value uses the peer's label or sender (role ^ 1) and is computed before
			// this message joins the transcript, which is how the peer computed it.
			self = prf(session.master_secret, role ^ 1, null, null, 12, 0);
		} else {
			if (len != 36)
				return 47;
			self = handshakeHash(senderMagic[role ^ 1], null, 0, true);
		}

		if (CL.cmp(b, off + 4, self, 0, len)) {
			// If the peer's Finished came first, it joins the transcript before ours is sent,
			// since our hash must cover it.
			if (!finished_done) {
				reg(b, off, len + 4);
				if (sendFinished(false) != 0) {
					return -1;
				}
			}

			try {
				if (!context.handleConnection(corr,
					validSession = session, session.master_secret)) {
					return 40;
				}
			}
			catch (Exception ex) {
				exception = ex;
				return 40;
			}
			// Both layers are turned on, input with the context's read timeout in timeout[0].
			state = OPEN;
			out.enable(0);
			in.enable(context.timeout[0]);
			// Hands control to the blocked install thread and waits until it has seen the new
			// state.
			if (!sync_mode && waiting) {
				notifyAll();
				waiting = false;
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
			return 0;
		}
		return version == 769 ? 51 : 40;
	}

	final int sendAlert(int level, int desc) {
		if (context.debug) {
			System.out.println("<< sendAlert.");
			printAlert(level, desc);
		}
		// A fatal alert wraps any stored non-SSL exception in an SSLException that keeps it as the
		// cause.
		if ((control[0] = (byte) level) == 2
				&& !(exception instanceof SSLException)) {
			exception = new SSLException(1, desc, exception);
		}
		control[1] = (byte) desc;
		try {
			out.write(21, control, 0, 2, 2);
		} catch (Exception ex) {
			// A failed write matters only for a non-zero description; a close_notify that cannot
			// be sent is ignored.
			if (desc != 0) {
				if (exception == null) {
					exception = ex;
				}
				return -1;
			}
		}
		return level == 2 ? -1 : 0;
	}

	final int sendHandshake(int hand_type, byte[] payload, int off, int len,
			boolean sync) {
		// Fills the 4-byte header at off with type and 3-byte length, so callers leave those bytes
		// free before the body.
		payload[off] = (byte) hand_type;
		CL.msbf(len, payload, off + 1, 3);

		// An interrupted write is tried again without limit; other I/O errors are stored and give
		// -1.
		for (;;) {
			try {
				out.write(22, payload, off, len + 4, sync ? 2 : 0);
				break;
			} catch (InterruptedIOException ex) {
				// try again
			} catch (IOException ex) {
				if (exception == null) {
					exception = ex;
				}
				return -1;
			}
		}

		return 0;
	}

	final int sendFinished(boolean store) {
		byte[] finished;
		int len;

		if (context.debug)
			System.out.println("<< sendChangeCipherSpec.");
		// The change cipher spec must go out before the output layer switches to this side's keys,
		// and Finished after the switch.
		control[0] = 1;
		try {
			out.write(20, control, 0, 1, 2);
		} catch (Exception ex) {
			if (exception == null) {
				exception = ex;
			}
			return -1;
		}
		
		out.update(mac[role], key[role], iv[role]);

		if (context.debug)
			System.out.println("<< sendFinished.");
		// prf with off 4 or handshakeHash at 4 leaves room for the header: 12 or 36 body bytes.
		if (version == 769) {
			finished = prf(session.master_secret, role, null, null, 12, 4);
			len = 12;
		} else { // SSL3.0
			finished = handshakeHash(senderMagic[role], null, 4, true);
			len = 36;
		}

		if (sendHandshake(20, finished, 0, len, true) != 0) {
			return -1;
		}
		// Adding our Finished to the transcript lets the peer's later Finished be checked against
		// it.
		if (store) {
			reg(finished, 0, finished.length);
		}
		finished_done = true;
		return 0;
	}

	final int sendCertificate() {
		byte[] cert;
		int len, c;
		if (context.debug)
			System.out.println("<< sendCertificate.");
		// Builds the Certificate message inside the transcript buffer, so it is registered and
		// sent from one copy.
		SSLCert site_cert = session.site_cert;

		try {
			len = site_cert.chainLength();
			// The reserved space holds the 4-byte header, the 3-byte list length and the chain.
			c = reg(null, 0, len + 7);
			int i = c + 4, j, k;
			cert = handshake;
			CL.msbf(len, cert, i, 3);
			i += 3;
			j = i + len;
			// Each certificate is written with its 3-byte length, following signer links until
			// chainLength bytes are filled.
			do {
				CL.msbf(k = site_cert.x509.length, cert, i, 3);
				System.arraycopy(site_cert.x509, 0, cert, i + 3, k);
				site_cert = site_cert.signer;
				i += (k + 3);
			} while (i < j);

			return sendHandshake(11, cert, c, len + 3, false);
		} catch (Throwable t) {
			return -1;
		}
	}

	void close() throws IOException {
		boolean resumable;

		// OPEN sends close_notify and stays resumable. OPENING sends a fatal alert with
		// description 0 and is not resumable. CLOSED just records a clean close, and CLOSING stays
		// resumable.
		if (context.debug) {
			System.out.println("SSLConnection: close <" + this + ">");
		}

		// Send a close notify, if necessary.
		synchronized (this) {
			if (state == OPEN) { // open, normal close requested
				sendAlert(1, 0);
				resumable = true;
			} else if (state == OPENING) { // open, erroneous close requested
				sendAlert(2, 0);
				resumable = false;
			} else if (state == CLOSED) {
				if (error == 0 && exception == null) {
					error = -1;
				}
				return;
			} else {
				resumable = true;
			}

			// Only the first close request flips the state, wakes waiters, flags the input layer
			// and closes output.
			if (state != CLOSING) { // first close request made
				state = CLOSING;
				if (!sync_mode) {
					notifyAll();
				}
				in.closing = true;
				if (context.debug) {
					System.out.println("SSLInputRecordLayer: close <" + this
							+ ">");
				}
				out.close();
			}
		}

		synchronized (in) {
			synchronized (this) {
				// Wait for an incoming close_notify alert.
				in.closing = false;
				// The peer's close_notify is awaited only when the socket is to be kept. Sync mode
				// reads records with a 3-second timeout, where -2 means it came; async mode waits
				// while another thread delivers it.
				while (state == CLOSING && keep_sock && error == 0) {
					try {
						if (sync_mode) {
							sock.setSoTimeout(3000);
							error = in.receiveRecord(3000);
							if (error == -2) {
								error = 0;
								break;
							}
						} else {
							wait(3000);
						}
					} catch (InterruptedException ex) {
						break;
					}
				}
				in.terminate();

				if (state != CLOSED) {
					terminate(resumable);
				}
				// A read error during the close exchange throws after the connection has been shut
				// down.
				if (error != 0) { // error occurred
					throw new IOException();
				}
				error = -1; // only tip caller once
			}
		}
	}

	synchronized SSLOutputStream getOutputStream() throws IOException {
		// Streams are refused once the connection is CLOSED.
		if (state == CLOSED) {
			throw new IOException();
		}

		return out.getSSLOutputStream();
	}

	synchronized SSLInputStream getInputStream() throws IOException {
		if (state == CLOSED) {
			throw new IOException();
		}

		return in.getSSLInputStream();
	}

	// Debug methods.

	static final void printAlert(int level, int description) {
		// Alert code n is printed from alertCodes[n - 1]; code 0 becomes -1 and prints as close
		// notify.
		System.out.println((level == 2 ? "Alert: fatal, "
				: "Alert: warning, ")
				+ ((--description < SSLException.alertCodes.length)
				&& (description >= 0)
				&& SSLException.alertCodes[description] != null ? SSLException.alertCodes[description]
				: (description == -1 ? "close notify" : "<UNKNOWN>")));
	}

	static final void printException(int code) {
		String s = null;
		// -2 and -1 are the codes handleException uses for end of stream and I/O failure; positive
		// codes index alertCodes at code - 1.
		if (code == -2) {
			s = "EOF";
		} else if (code == -1) {
			s = "IO Exception";
		} else {
			s = SSLException.alertCodes[code - 1];
		}
		System.out.println("Exception: " + s);
	}

}
