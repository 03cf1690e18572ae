/*
 * Frames, protects and moves SSL/TLS records for one direction of a connection. An instance built
 * with an input stream reads records and checks their MACs; one built with an output stream
 * buffers records, protects them and sends them. Both use one byte buffer, with the 5-byte record
 * header at HEAD, the body at DATA, and the bytes before HEAD reused as the MAC pseudo-header.
 * update installs keys, write and flush send records through computeMac and bulkCipher, and
 * receiveRecord is driven either by the run thread, which hands records to read through data_len
 * and wait/notifyAll, or directly by read and available in sync mode.
 */
package com.ibm.hod5sslight;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;

class SSLRecordLayer implements Runnable {

  static final int HEAD = 72;
  static final int DATA = 77;
  /**
   * Largest body write collects before it must send a record; with a 20-byte MAC and up to 8
   * padding bytes it still fits the initial 10 KB buffer.
   */
  static final int DATA_OUT_L = 8 * 1024;
  private int dataL;
  /**
   * Bytes 64 to 76 hold the pseudo-header computeMac hashes, HEAD to HEAD+4 the record header, and
   * the body starts at DATA.
   */
  private byte[] data;
  private byte[] idata;
  private byte[] mac;
  private int[] macOuter;
  private int[] macInner;
  SSLConnection conn;
  private int hash;
  private int cipher;
  private int cipherMode;
  private byte[] rc4Key;
  private byte[] iv;
  private int[] blockKey;
  private int role;
  /**
   * On the sending side the count of body bytes buffered at DATA; on the receiving side the end
   * offset in idata of unread application data, 0 meaning none.
   */
  private int data_len;
  private long seq;
  InputStream in;
  private SSLInputStream ssl_in;
  private boolean sync;
  private boolean header_done;
  private int data_start = DATA;
  /**
   * Negative result kept from receiveRecord: -2 ends the stream, -3 marks a read timeout, and any
   * other value makes read and available throw.
   */
  private int data_error;
  private boolean term;
  private boolean enabled;
  private boolean reopen;
  private Thread thread;
  private SSLContext cont;
  /**
   * Deadline in milliseconds for a renegotiation set by enable; 0 makes receiveRecord renegotiate
   * at the next record boundary.
   */
  private long time;
  boolean closing;
  boolean plain;

  OutputStream out;
  private SSLOutputStream ssl_out;
  private int data_type;
  /**
   * Bytes of the current receive request already read, kept so a later call resumes a partial
   * read.
   */
  private int data_read;

  SSLRecordLayer(SSLConnection conn, OutputStream out, InputStream in, 
    boolean sync) throws IOException {

    this.conn = conn;

    dataL = 10 * 1024;
    data = new byte[DATA + dataL];
    idata = data;
    mac = new byte[64 + 20];

    if (in != null) {
      this.in = in;
      ssl_in = new SSLInputStream(this);
      this.sync = sync;
      // Without sync a daemon thread runs run; with sync, read and available call receiveRecord
      // themselves.
      if (!sync) {
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
      }
    }
    else {
      // Role 1 marks the sending side, which makes bulkCipher pad before encrypting and update
      // pass true when building block keys.
      role = 1;
      this.out = out;
      ssl_out = new SSLOutputStream(this);
    }
  }

  /**
   * It fills the pseudo-header in front of the body and hashes it with macInner into mac, then
   * runs macOuter over that result into out at off. Because it overwrites the bytes at HEAD, write
   * must build the real header afterwards.
   */
  void computeMac(int l, byte[] out, int off, int type) {

    CL.msbf2(l, data, DATA - 2);
    // With version 769 the hashed bytes start at 64: an 8-byte sequence number, type, version 3.1
    // and length, so 13 plus l bytes.
    if (conn.version == 769) {
      data[HEAD + 1] = 3;
      data[HEAD + 2] = 1;
      data[HEAD] = (byte)type;
      CL.msbf4((int)(seq >>> 32), data, 64);
      CL.msbf4((int)seq, data, 68);
      if (hash == 16) {
        CL.md5(macInner, data, 64, l + 13, mac, 64);
        CL.md5(macOuter, mac, 64, 16, out, off);
      }
      else {
        CL.sha(macInner, data, 64, l + 13, mac, 64);
        CL.sha(macOuter, mac, 64, 20, out, off);
      }
    }
    else {
      // Otherwise the sequence number sits at 66 to 73, the type at 74 and the length at 75 and
      // 76, so 11 plus l bytes, with no version.
      data[HEAD + 2] = (byte)type;
      CL.msbf4((int)(seq >>> 32), data, 66);
      CL.msbf4((int)seq, data, 70);
      if (hash == 16) {
        CL.md5(macInner, data, 66, l + 11, mac, 64);
        CL.md5(macOuter, mac, 64, 16, out, off);
      }
      else {
        // The inner state from update already covers 64 bytes: the secret, 40 pad bytes and four
        // zeros for the upper half of the sequence number, so hashing resumes at 70. The result
        // lands at mac[60..79], and the outer call hashes mac[0..79]: secret, 40 outer pad bytes
        // and that result.
        CL.sha(macInner, data, 70, l + 7, mac, 60);
        CL.sha(macOuter, mac, 0, 80, out, off);
      }
    }
    // Each MAC uses one sequence number, so both peers must process records in the same order.
    ++seq;
  }

  /**
   * Works in place on DATA to DATA+l and returns the new length: unchanged for cipher 16, padded
   * on the sending side, and with the padding removed on the receiving side.
   */
  private int bulkCipher(int l) {

    if (cipher == 16) {
      CL.rc4(rc4Key, data, DATA, l, data, DATA);
    }
    else {
      int p = DATA + l;
      if (role != 0) {
        // pad up to the next multiple of the block size
        int n = (l + 8) & ~7;
        byte b = (byte)(n - l - 1);
        do {
          data[DATA + l] = b;
        }
        while (++l < n);
      }
      if (cipher == 48 || cipher == 80) {
        CL.des(role != 0, blockKey, iv, data, DATA, l, data, DATA);
      }
      else if (cipher == 32) {
        CL.rc2(role != 0, blockKey, iv, data, DATA, l, data, DATA);
      }
      // The last decrypted byte gives the pad count, which is dropped plus one: 24 bytes ending in
      // 2 leave 21. A bad count can give a negative length, which receiveRecord reports as error
      // 10.
      if (role == 0) {
        l -= (data[p - 1] & 0xff) + 1;
      }
    }
    return l;
  }

/**
 * Initializes current state (for one direction of traffic)
 * 
 * @param secret MAC secret
 * @param key cipher key
 * @param iv initialization for block ciphers
 */

  void update(byte[] secret, byte[] key, byte[] iv) {

    // The high bits of the suite code choose the cipher (16 for CL.rc4key, 48 and 80 for
    // CL.desKey, 32 for CL.rc2key), and a low nibble of 1 selects a 16-byte MAC, any other value
    // 20 bytes.
    int cs = SSLConnection.getCS(conn.session.cipher_suite);

    if ((cipher = cs & 0xf0) == 16) {
      rc4Key = CL.rc4key(key, 0, key.length);
    }
    else if (cipher == 48 || cipher == 80) {
      blockKey = CL.desKey(role != 0, key, 0, key.length);
    }
    else if (cipher == 32) {
      blockKey = CL.rc2key(role != 0, key, 0, key.length, key.length * 8);
    }
    this.iv = iv;
    hash = (cs & 0xf) == 1 ? 16 : 20;
    boolean tls = conn.version == 769;

// compute Inner and Outer

    int i = 0;
    // The first hash bytes of data and mac receive the secret, XORed with 0x36 and 0x5c under
    // version 769, and the following 48 bytes receive Pad1 and Pad2.
    System.arraycopy(SSLConnection.Pad1, 0, data, hash, 48);
    System.arraycopy(SSLConnection.Pad2, 0, mac, hash, 48);
    do {
      data[i] = (byte)(tls ? secret[i] ^ 0x36 : secret[i]);
      mac[i] = (byte)(tls ? secret[i] ^ 0x5c : secret[i]);
    }
    while (++i < hash);

    if (hash == 16) {
      CL.md5(CL.md5Init(macInner = new int[21]), data, 0, 64, null, 0);
      CL.md5(CL.md5Init(macOuter = new int[21]), mac, 0, 64, null, 0);
    }
    else {
      macOuter = new int[22 + 64];
      CL.shaInit(macOuter);
      // For SSL 3 with SHA the outer state is only initialised, because computeMac hashes
      // mac[0..79] on every record; bytes 60 to 63 are zeroed to stand for the upper half of the
      // sequence number.
      if (!tls) {
        CL.msbf4(0, data, 60); 
      }
      else {
        CL.sha(macOuter, mac, 0, 64, null, 0);
      }
      CL.sha(CL.shaInit(macInner = new int[22 + 64]), data, 0, 64, null, 0);
    }
    seq = 0;
  }

  synchronized void close() {

    if (conn.context.debug) {
      System.out.println("SSLOutputRecordLayer: close <"+conn+">");
    }
    ssl_out = null;
  }

  synchronized void renegotiate(SSLContext cont) throws IOException {

    // A repeated request without a context is ignored, as is any request on a plain connection.
    if (reopen && cont == null || plain) {
      return;
    }
    reopen = true;
    time = 0;
    this.cont = cont;
    // With a context, read is pumped with length 0 until application data is buffered or
    // conn.state leaves 0.
    if (cont != null) { // called from (synchronized) getInputStream
      while (data_len == 0) {
        read(null, 0, 0);
        if (conn.state != 0) {
          break;
        }
      }
    }
  }

  synchronized SSLOutputStream getSSLOutputStream() throws IOException {

    if (ssl_out == null) {
      throw new IOException("Socket is closed");
    }
    return ssl_out;
  }

  /**
   * Lets type 23 records be accepted; a nonzero timeout schedules a renegotiation once that many
   * milliseconds pass.
   */
  synchronized void enable(long timeout) {

    enabled = true;
    if (timeout != 0) {
      reopen = true;
      time = timeout+System.currentTimeMillis();
    }
  }

/**
 * Sends record with indicated body
 * 
 * @param type record type
 * @param body record body
 * @param off body offset
 * @param l body length
 * @param mode 0=defer while the buffer is not full, 1=write record, 
 * 2=write record and flush
 */

  synchronized void write(int type, byte[] body, int off, int l, int mode)
    throws IOException {

    if (type == 23 && conn.context.debug &&
        conn.context.trace > 0) {
      System.out.println("SSLOutputRecordLayer: write <"+conn+
          ">: len = "+l);
    }
    if (ssl_out == null) {
      throw new IOException("Socket is closed");
    }
    for (;;) {
      // Pending bytes are sent as one record when the type changes. flush passes type 0, which
      // matches no pending type, and after the first pass type is reset to 0, so each later chunk
      // is sent too.
      if (data_len != 0 && data_type != type) {
        int len = data_len;
        data_len = 0;
        if (hash != 0) {
          // The MAC goes right after the body, and the header is written only after the MAC
          // because computeMac overwrites the bytes at HEAD.
          computeMac(len, data, HEAD + 5 + len, data_type);
          len += hash;
          if (cipher != 0) {
            len = bulkCipher(len);
          }
        }
        data[HEAD] = (byte)data_type;
        CL.msbf2(conn.version, data, HEAD + 1);
        CL.msbf2(len, data, HEAD + 3);
        out.write(data, HEAD, len + 5);
      }
      if (l <= 0) {
        break;
      }
      if (type != 0) {
        data_type = type;
        type = 0;
      }
      int len = l;
      // Example: with 8000 bytes pending and l = 500, 192 bytes fill the buffer to 8192 and a
      // record is sent; in mode 0 the other 308 stay buffered.
      if (l > DATA_OUT_L - data_len) {
        len = DATA_OUT_L - data_len;
        l -= len;
      }
      else {
        l = 0;
      }
      System.arraycopy(body, off, idata, DATA + data_len, len);
      data_len += len;
      if (data_len >= DATA_OUT_L || mode != 0) {
        off += len;
      }
      else {
        break;
      }
    }
    if (mode == 2) {
      out.flush();
    }
  }

  synchronized void flush() throws IOException {

    if (ssl_out == null) {
      throw new IOException("Socket is closed");
    }
    write(0, null, 0, 0, 2);
  }

  /**
   * Reads exactly l bytes into b at off and returns l, 0 when the read is left partial, or -1 at
   * end of stream. Progress is kept in data_read, so the caller must repeat the same request after
   * a 0 or an exception.
   */
  final int receive(byte[] b, int off, int l, int timeout) 
      throws InterruptedException, IOException {

    long time = timeout > 0 ? timeout+System.currentTimeMillis() : 0;
    int i = data_read;
    data_read = 0;

    // A negative timeout polls: only what in.available reports is read, so an empty stream never
    // blocks.
    if (timeout < 0) {
      int len = in.available();
      if (len != 0) {
        if (len > l - i) {
          len = l - i;
        }
        len = in.read(b, off + i, len);
        if (len < 0) {
          return -1;
        }
        if ((i += len) == l) {
          return l;
        }
      }
      data_read = i;
      return 0;
    }
    while (!term) {
      try {
        int len = in.read(b, i + off, l - i);
        if (len > 0) {
          if ((i += len) == l) {
            return l;
          }
        }
        else {
          if (len < 0) {
            return -1;
          }
        }
      }
      catch (InterruptedIOException e) { 
        // Socket timeouts are retried until the deadline passes, and forever when there is no
        // deadline; while closing, the partial read is returned as 0 instead.
        if (timeout <= 0 || time > System.currentTimeMillis()) {
          if (closing) {
            data_read = i;
            return 0;
          }
          continue;
        }
        data_read = i;
        throw e;
      }
      catch (SocketException e) {
        if (!e.getMessage().startsWith("Interrupted system call")) {
          data_read = i;
          throw e;
        }
      }    
    }
    data_read = i;
    throw new InterruptedException();
  }

/**
 * This is entry point for the receive thread. Executes until the input side 
 * is terminated or fails. Reads records and hands application data to the 
 * reader.
 */

  public void run() {

    if (conn.context.debug) {
      System.out.println("RECEIVE THREAD START: <"+conn+">");
    }
    int l;
    try {
      // Each pass blocks in receiveRecord. Under the lock it wakes readers, then publishes an
      // application-data end offset in data_len and waits until read drains it to 0 or terminate
      // sets term.
      for (;;) {
        l = receiveRecord(0);
        synchronized (this) {
          if (term) {
            break;
          }
          notifyAll();
          if (l < 0) {
            data_error = l;
            break;
          }
          if (ssl_in != null) {
            data_len= l;
            for (;;) {
              if (data_len <= 0) {
                break;
              }
              wait();
              if (term) {
                break;
              }
            }
          }
        }
      }
    }
    catch (InterruptedException e) {
    }
    if (conn.context.debug) {
      System.out.println("RECEIVE THREAD END: <"+conn+">");
    }
  }

/**
 * Receives record 
 * 
 * @return end offset of the received application data, 0 if no complete 
 * record is available yet, otherwise the result of the handshake or error 
 * handling
 */

  int receiveRecord(int timeout) {

    int expected = 0; // record type required next by the handshake
    byte type;
    int l, error;
    try {
      for (;;) {
        // header_done lets a call that returned 0 during the body resume there instead of reading
        // a new header.
        if (!header_done) {
          // Renegotiation starts only between records and never while polling; without a context
          // it waits until time is 0 or has passed.
          if (reopen && timeout >= 0) {
            if (cont == null) {
              if (time == 0 || time < System.currentTimeMillis()) {
                cont = conn.context;
                if (cont.debug) {
                  System.out.println((time == 0 ? 
                    "RENEGOTIATION REQUEST: <" : 
                    "CONNECTION TIMEOUT EXPIRED: <")+conn+">");
                }
              }
            }
            else {
              if (cont.debug) {
                System.out.println("CONTEXT CHANGED: <"+conn+">");
              }
            }
            if (cont != null) {
              if (cont.debug) {
                System.out.println("RENEGOTIATIATION: <"+conn+">");
              }
              reopen = false;
              if ((l = conn.install(cont)) != 0) {
                return l;
              }
              cont=null;
            }
          }
          l = receive(data, HEAD, 5, timeout);
          if (l < 0) {
            error = -2;
            break;
          }
          if (l == 0) {
            return 0;
          }
          header_done = true;
        }
        type = data[HEAD];
        if (expected != 0 && expected != type) {
          error = 10;
          break;
        }
        // Type 23 records are accepted only after enable, types 20 to 22 always, and the first
        // version byte must be 3.
        if (type == 23 && enabled || type >= 20 && type <= 22) {
          l = CL.msbf2(data, HEAD + 3);
          if (data[HEAD + 1] != 3) {
            error = 10;
            break;
          }
          // Longer bodies grow the buffer once to 18432 bytes, copying the area before DATA;
          // anything longer fails with 22 under version 769 and 10 otherwise.
          if (l > dataL) {
            if (l > 16 * 1024 + 2048) {
              error = conn.version == 769 ? 22 : 10;
              break;
            }
            byte[] aux = data; 
            dataL = 16 * 1024 + 2048;
            idata = new byte[DATA + dataL];
            data = idata;
            System.arraycopy(aux, 0, data, 0, DATA);
          }
          l = receive(data, DATA, l, 0);
          if (l < 0) {
            error = -2;
            break;
          }
          if (l == 0) {
            return 0;
          }
          header_done = false;
          if (cipher != 0) {
            if ((l = bulkCipher(l)) < 0) {
              error = 10;
              break;
            }
          }
          // The last hash bytes of the decrypted body are the received MAC; it is recomputed into
          // mac at 64 and compared.
          if (hash != 0) {
            l -= hash;
            computeMac(l, mac, 64, type);
            if (!CL.cmp(data, DATA + l, mac, 64, hash)) {
              error = 20;
              break;
            }
          }
          // Example: a 100-byte plaintext returns 177, which read drains from data_start.
          if (type == 23) {
            return DATA + l;
          }
          // conn.handleData returns the next expected record type, or 0 or a negative value that
          // is passed back unchanged.
          if ((expected = conn.handleData(type, idata, DATA, l)) <= 0) {
            return expected;
          }
        }
        else if (((type & 0x80) != 0) && 
                 (l = CL.msbf2(data, HEAD) & 0x7fff) > 5) {
          // SSL 2.0 format record
          if (l > dataL) {
            byte[] aux = data; 
            dataL = 32 * 1024 + 1024;
            idata = new byte[dataL];
            data = idata;
            System.arraycopy(aux, 0, data, 0, DATA);
          }
          // The 15-bit length counts the bytes after the 2-byte header, and three of them were
          // already read into 74 to 76. A length of 46 reads 43 more, and handleHandshakeV2 gets
          // the record from offset 74.
          l = receive(data, DATA, l - 3, timeout);
          if (l < 0) {
            error = -2;
            break;
          }
          if (l == 0) {
            return 0;
          }
          header_done = false;
          return conn.handleHandshakeV2(data, DATA - 3, CL.msbf2(data, HEAD) & 0x7fff);
        }
        else {
          // Before enable, a stream that does not start with a record may be accepted as plain
          // text: its five bytes are moved to DATA so read returns them first.
          if (!enabled && conn.context.plainConnections && 
              conn.context.handlePlainConnection(conn.corr)) {
            data_len = DATA + 5;
            System.arraycopy(data, HEAD, data, DATA, 5); 
            conn.state = 4;
            plain = true;
            return -1;
          }
          error = 10;
          break;
        }
      }
    }
    catch (InterruptedException e) {
      // An interruption maps to 0, a socket timeout to -3, and any other failure to
      // conn.handleException.
      return 0;
    }
    catch (InterruptedIOException e) {
      return -3;
    }
    catch (Exception e) {
      return conn.handleException(-1, e);
    }
    return conn.handleException(error, null);
  }

  synchronized SSLInputStream getSSLInputStream() throws IOException {

    if (ssl_in == null || data_error == -1) {
      throw new IOException("Socket is closed");
    }
    return ssl_in;
  }

  /**
   * notifyAll requires the caller to hold this object's lock, or it throws
   * IllegalMonitorStateException; term stops the receive thread and a null ssl_in makes read
   * throw.
   */
  void terminate() {

    if (conn.context.debug) {
      System.out.println("SSLInputRecordLayer: terminate <"+conn+">");
    }
    term = true;
    ssl_in = null;
    if (data_error == 0 || !sync) {
      notifyAll(); // for thread
    }
  }

/**
 * Reads up to l bytes of application data, waiting for a record when none is 
 * buffered.
 */

  synchronized int read(byte[] b, int off, int l) throws IOException {

    // The buffered bytes go out first and the buffer is released once drained; the rest comes
    // straight from in. With 5 buffered and l = 100, it returns 5 plus what in delivers, or 5 at
    // end of stream.
    if (plain) {
      if (conn.context.debug && conn.context.trace > 0) {
        System.out.println("SSLInputRecordLayer: PLAIN read <"+conn+">: len = "+
            l+"; available = "+
            (data_len == 0 ? 0 : data_len - data_start));
      }
      int i = 0;
      int len = data_len;
      if (len != 0) {
        len = data_len - data_start;
        if (l < len) {
          len = l;
        }
        System.arraycopy(data, data_start, b, off, len);
        data_start += len;
        if (data_start == data_len) {
          data_len = 0;
          idata = null;
          data = null;
        }
        off += len;
        if ((l -= len) == 0) {
          return len;
        }
        i = len;
      }
      len = in.read(b, off, l);
      if (len < 0) {
        return i > 0 ? i : len;
      }
      return i + len;
    }
    if (conn.context.debug && conn.context.trace > 0) {
      System.out.println("SSLInputRecordLayer: read <"+conn+">: len = "+
          l+"; available = "+
          (data_len == 0 ? 0 : data_len - data_start));
    }
    for (;;) {
      if (ssl_in == null) {
        throw new IOException("Socket is closed");
      }
      // data_len is an end offset, so data_len - data_start bytes are left and l is capped to
      // them.
      if (data_len > 0) {
        if (l > data_len - data_start) {
          l = data_len - data_start;
        }
        if (l > 0) {
          System.arraycopy(idata, data_start, b, off, l);
        }
        data_start += l;
        if (data_start == data_len) {
          data_len = 0;
          data_start = DATA;
          // Draining to 0 releases the receive thread waiting in run.
          if (!sync) {
            notifyAll(); // for thread, which waits for buffer to be read
          }
        }
        break;
      }

      // -3 is cleared before throwing so a later read can retry, -2 reports end of stream, and any
      // other value rethrows the connection's exception.
      if (data_error != 0) {
        if (data_error == -3) {
          data_error = 0;
          throw new InterruptedIOException("Read timed out");
        }
        if (data_error == -2) {
          return -1; // end of stream
        }
        throw (conn.exception instanceof IOException ?
          (IOException) conn.exception : new IOException("SSL failure"));
      }
      int t = conn.sock.timeout;
      try {
        // With sync the record is read here under the socket timeout; with l == 0, one record is
        // processed and 0 returned, as renegotiate expects.
        if (sync && !closing) { // sync means no thread
          if ((data_len = receiveRecord(t)) < 0) {
            data_error = data_len;
            data_len = 0;
            continue;
          }
          if (l == 0) { // only renegotiation requested
            return 0;
          }
          continue;
        }
        // t is recomputed from a fixed deadline so early wakeups do not extend the wait; expiry
        // sets -3.
        if (t != 0) {
          long time = t+System.currentTimeMillis();
          for (;;) {
            wait(t);
            if (data_len > 0 || data_error != 0) {
              break; // continue from beginning
            }
            t = (int)(time - System.currentTimeMillis());
            if (t  <= 0) {
              data_error = -3;
              break;
            }
          }
        }
        else {
          wait();
        }
      }
      catch (InterruptedException e) {
        throw new IOException("Interrupted read");
      }
    }
    return l;
  }

/**
 * @return number of bytes available for reading.
 */

  synchronized int available() throws IOException {

    if (plain) {
      if (conn.context.debug && conn.context.trace > 0) {
        System.out.println("SSLInputRecordLayer: PLAIN available <"+conn+">");
      }
      return (data_len == 0 ? 0 : data_len - data_start)+in.available();
    }

    if (conn.context.debug && conn.context.trace > 0) {
      System.out.println("SSLInputRecordLayer: available <"+conn+">");
    }
    if (ssl_in == null) {
      throw new IOException("Socket is closed");
    }
    // With sync, one record is polled without blocking, because timeout -1 makes receive use
    // in.available and skips renegotiation.
    if (sync && data_len == 0 && data_error == 0) {
      if ((data_len = receiveRecord(-1)) < 0) {
        data_error = data_len;
        data_len = 0;
      }
    }
    if (data_error != 0) {
      if (data_error == -2) {
        return -1;  // -1 at EOF
      }
      throw (conn.exception instanceof IOException ?
        (IOException) conn.exception : new IOException("SSL failure"));
    }
    if (data_len > 0) {
      return data_len - data_start;
    }
    return 0;
  }
}
