/*
 * Drives the client side of an SSL 3.0 / TLS 1.0 handshake. install creates a session and sends
 * the ClientHello. handshake then takes each server message and dispatches it by type, but only
 * when handshake_state holds a bit that message is allowed under. Each handler checks its message,
 * records it with reg and sets handshake_state to the messages it will accept next;
 * serverHelloDone sends the client's own flight. Handlers return 0 on success or a TLS alert code
 * (10 unexpected message, 40 handshake failure, 47 illegal parameter), and keep any caught
 * exception in the exception field.
 */
package com.ibm.hod5sslight;

import java.io.IOException;
import java.math.BigInteger;

class SSLClient extends SSLConnection
{
  /**
   * Bits of handshake_state. In the low bits, 2 admits a ServerHello, 4 a Certificate, 8 a
   * ServerKeyExchange and 0x10 a Finished; HELLO_REQ (64) marks a finished handshake that may be
   * renegotiated.
   */
  static final int CERT_REQ    = 0x20,
                   HELLO_REQ   = 0x40,
                   HELLO_DONE  = 0x80;


  /**
   * Port passed with peer whenever a session is allocated or created, both in install and when
   * resumption fails in serverHello.
   */
  private int server_port;

  /**
   * Set once the server asked for a client certificate; serverHelloDone then answers with a
   * certificate, an empty certificate message or a no_certificate alert.
   */
  private boolean auth = false;


  /**
   * Restarts the handshake. With a new context it proceeds only when the connection is ready
   * (HELLO_REQ), so a running handshake is not cut into; it then switches context and uninstalls
   * the old session. With null it keeps the current context. Returns 0 when refused, else the
   * result of sending the ClientHello.
   */
  synchronized int install (final SSLContext context)
  {
    if (context != null && handshake_state != HELLO_REQ)
    {
      return 0;
    }

    // Reset connection.
    state = 0;
    // Only a ServerHello is accepted next.
    handshake_state = 2;
    if (context != null)
    {
      this.context = context;
      SSLSession.uninstall(session, this, true);
    }

    // Create a new session and start handshake.
    session = SSLSession.allocate(this.context, peer, server_port, this.context.timeout[1]);
    return sendClientHello();
  }


  /**
   * Any alert from the server is answered with 40, handshake failure, whatever its level and code.
   */
  int alert (final int level, final int code)
  {
    if (context.debug) System.out.println(">> alert.");
    return 40;
  }


  /**
   * off points at the 4-byte message header and len includes it; the handlers read the body from
   * off+4. tls only affects the debug print. Example: after a Certificate for a suite needing a
   * key exchange, the state is 40 (0x28), so a ServerKeyExchange (mask 9 gives 8) or
   * CertificateRequest (0x20) passes, while a ServerHelloDone (0x80) falls through to 10.
   */
  int handshake (final byte[] bytes, final byte type, final int off, final int len, final int tls)
  {
    if (context.debug) System.out.println(">> handshakeV" + (tls == 0 ? 2 : 3) + " type = " + type);

    switch (type)
    {
      case 2:
      if ((handshake_state & 2) != 0) return serverHello(bytes, off, len);
      break;

      case 11:
      // Mask 5 admits the state 4 that serverHello sets for suites with an authentication
      // algorithm.
      if ((handshake_state & 5) != 0) return serverCertificate(bytes, off, len);
      break;

      case 12:
      // Mask 9 admits the state 8 set for anonymous suites or after a certificate.
      if ((handshake_state & 9) != 0) return serverKeyExchange(bytes, off, len);
      break;

      case 20:
      if ((handshake_state & 0x10) != 0)
      {
        final int ret = finished(bytes, off, len);
        if (ret == 0)
        {
          // Handshake complete: state 64 readies the connection for renegotiation, and the session
          // is installed with SSLSession.
          reset();

          // Set type of connection to ready.
          handshake_state = 64;
          SSLSession.install(session, this);
          return 0;
        }
        else return ret;
      }
      break;

      case 0:
      if (context.debug) System.out.println(">> helloRequest.");
      // A HelloRequest starts a renegotiation only when the connection is ready. During a
      // handshake it is ignored, and failures of renegotiate are swallowed, so the answer is
      // always 0.
      if ((handshake_state & HELLO_REQ) != 0)
      {
        try
        {
          in.renegotiate(null);
        }
        catch (final Exception exception) {}
      }
      return 0;

      case 13:
      if ((handshake_state & CERT_REQ) != 0) return serverCertificateRequest(bytes, off, len);
      break;

      case 14:
      if ((handshake_state & HELLO_DONE) != 0) return serverHelloDone(bytes, off, len);
      break;
    }

    // Unknown type, or a type not allowed in the current state: 10, unexpected message.
    return 10;
  }


  /**
   * Reads the server's temporary key as unsigned big integers, each preceded by a two-byte size.
   * Suites whose key-exchange kind (bits 0x0F00) is 0x0100 send two, others three. They are kept
   * in key_exchange for sendClientKeyExchange. The remaining bytes are the signature, checked
   * against the peer certificate; without a certificate no bytes may remain.
   */
  private int serverKeyExchange (final byte[] msg, final int off0, final int len0)
  {
    if (context.debug) System.out.println(">> serverKeyExchange.");

    int len = len0-4;
    int off = off0+4;

    key_exchange = new BigInteger[3];
    int cnt = 0, size;
    final int max = (getCS(session.cipher_suite) & 0x0F00) == 0x0100 ? 2 : 3;

    // A zero size ends the list early, which then fails the count check. Example: two values of
    // 128 and 3 bytes take 2+128+2+3 = 135 bytes.
    while (len >= 3 && (size = CL.msbf2(msg, off)) != 0)
    {
      // size must fit in the bytes after its own two prefix bytes.
      if (size > len-2) return 47;

      final byte[] tmp = new byte[size];
      System.arraycopy(msg, off+2, tmp, 0, size);
      key_exchange[cnt] = new BigInteger(1, tmp);

      size += 2;
      off += size;
      len -= size;

      if (++cnt >= max) break;
    }
    if (cnt != max) return 47;


    // Length of the signed parameters.
    size = len0-4-len;
    int b = -3;
    SSLCert cert = session.peer_cert;

    if (cert == null) b = 0;
    else
    if (len > 2)
    {
      // Expected signature length b is keyL for cert alg 1. Otherwise a rest starting with 0x30 is
      // taken as unprefixed, and any other rest as two prefix bytes plus signature. b stays -3
      // when two or fewer bytes remain, and -3 never equals len, so that is rejected.
      b = cert.alg == 1 ? cert.keyL : msg[off] == 0x30 ? len : len-2;
    }


    // Skip the length prefix of the signature.
    if (b == len-2)
    {
      // Example: keyL 128 with 130 bytes left gives b == len-2, so the value read at off becomes
      // len and must be 128. With exactly 128 left, nothing is read and b == len holds directly.
      len = CL.msbf2(msg, off);
      off += 2;
    }

    // Signature length better be equal to the expected length!
    if (b != len) return 47;

    // Export cipher suites allow at most 512 bit keys.
    if ((getCS(session.cipher_suite) & 0x1000) != 0 && key_exchange[0].bitLength() > 512) return 40;

    if (cert != null)
    {
      int ret = -1;

      try
      {
        // Compute hash over signed data.
        final byte[] hash = paramHash(msg, off0+4, size, null, 0, cert.alg == 1);

        ret = cert.verifySignature(hash, 0, hash.length, cert.alg == 0 ? 0 : 0x1000000, msg, off, len) ? 0 : -1;
      }
      catch (final Exception exception)
      {
        this.exception = exception;
      }

      // A verified signature clears cert so the branch below completes. A failed check or an
      // exception keeps cert and leads to 40.
      if (ret == 0) cert = null;
    }

    if (cert == null)
    {
      reg(msg, off0, len0);
      // CERT_REQ survives if the certificate step allowed it, so a CertificateRequest may still
      // come; ServerHelloDone is now accepted.
      handshake_state = (handshake_state & CERT_REQ)|HELLO_DONE;
      return 0;
    }
    else return 40;
  }


  /**
   * Sends the client flight in a fixed order: certificate if requested, ClientKeyExchange, then
   * CertificateVerify only with a client certificate, since it signs the hash of the messages so
   * far; update and Finished follow.
   */
  private int serverHelloDone (final byte[] msg, final int off, final int len)
  {
    if (context.debug) System.out.println(">> serverHelloDone.");

    // Keep HELLO DONE handshake message.
    reg(msg, off, len);

    // Generate client certificate and certificate verify messages.
    int ret;

    if (auth)
    {
      if (session.site_cert == null)
      {
        // Under TLS 1.0 the answer is a Certificate message whose 3-byte body (reg reserves 4
        // header bytes plus 3) has no certificate copied in. SSL 3.0 sends a warning-level (1)
        // no_certificate (41) alert instead.
        if (version == 0x0301)
        {
          final int offset = reg(null, 0, 7);
          ret = sendHandshake(11, handshake, offset, 3, false);
          if (ret != 0) return -1;
        }
        else
        if ((ret=sendAlert(1, 41)) != 0) return -1;
      }
      else
      if ((ret=sendCertificate()) != 0) return ret;
    }

    // Generate key exchange message.
    if ((ret=sendClientKeyExchange()) != 0) return ret;


    // Generate certificate verify if necessary.
    if (session.site_cert != null) if ((ret=sendCertificateVerify()) != 0) return ret;

    // Update the handshake hash and send change cipher spec and finished messages.
    update();

    handshake_state = 1;
    return sendFinished(true);
  }


  /**
   * After certificate stores the parsed certificate in session.peer_cert, its key type must fit
   * one of the suite's authentication algorithms, packed one per byte from bit 16 up. Example: alg
   * 0x0201 tests 0x01 first, then 0x02. Value 1 needs cert alg 1, value 2 needs cert alg 0.
   */
  private int serverCertificate (final byte[] msg, final int off, final int len)
  {
    if (context.debug) System.out.println(">> serverCertificate.");

    final int ret = certificate(msg, off, len);
    if (ret != 0) return ret;

    final SSLCert cert = session.peer_cert;
    final int cs = getCS(session.cipher_suite);
    int alg = cs >>> 16;
    int mask, set = 0;

    do
    {
      // Mask off the high bit of the algorithm byte.
      mask = alg & 0x7F;

      if (mask == 0x01 && cert.alg == 1)
      {
        // It becomes 2, with the key exchange optional, for RSA key exchange (0x0100) when the
        // suite is not export (0x1000) or the certificate's keyL is at most 64.
        set = 1;

        // RSA key exchange may skip the server key exchange message.
        if ((cs & 0x0F00) == 0x0100 && ((cs & 0x1000) == 0 || cert.keyL <= 64)) set = 2;

        break;
      }
      else
      if (mask == 0x02 && cert.alg == 0)
      {
        set = 1;
        break;
      }

    } while ((alg >>>= 8) != 0);

    if (set != 0)
    {
      // 40 is CERT_REQ|8, so a ServerKeyExchange or CertificateRequest must come before HelloDone;
      // 168 is HELLO_DONE|CERT_REQ|8 and lets ServerHelloDone follow at once.
      handshake_state = set == 1 ? 40 : 168;
      reg(msg, off, len);
      return 0;
    }
    else return 47;
  }


  /**
   * Body: a count byte at offn+4, that many certificate-type bytes, a two-byte CA list length at
   * off and the list. listLen is len less 4 header, 1 count, the type bytes and 2 length bytes.
   * Example: len 20 with 2 types gives listLen 11, which the length at off must equal.
   */
  private int serverCertificateRequest (final byte[] msg, final int offn, final int len)
  {
    if (context.debug) System.out.println(">> serverCertificateRequest.");

    // An anonymous server (no peer certificate) may not ask for one: 40.
    if (session.peer_cert == null) return 40;

    final int cs = getCS(session.cipher_suite);
    final int types = msg[offn+4] & 0xFF, off = offn+types+5;

    // Check certificate types.
    if (types > 0)
    {
      final int listLen = len-types-7;

      if (listLen >= 0)
      {
        // Skip certificate authority list for now.
        if (CL.msbf2(msg, off) == listLen)
        {
          int index = 0;

          while (true)
          {
            final byte type = msg[offn+5+index];

            // Only types 1 and 2 pass. Key exchange 0x0100 takes either; 0x0300 takes only the
            // type matching the server certificate's alg. The first unfit type rejects the whole
            // message with 47.
            if (!((cs & 0x0F00) == 0x0100 && (type == 1 || type == 2) ||
                  (cs & 0x0F00) == 0x0300 && (session.peer_cert.alg == 1 && type == 1 || session.peer_cert.alg == 0 && type == 2))) return 47;
            try
            {
              // Types are tried in the server's order, and a null result moves to the next. If the
              // last also gives null, auth is still set with site_cert null, so serverHelloDone
              // answers without a certificate.
              if ((session.site_cert=context.getPrivateCertificate(corr, msg, off+2, listLen, type == 1 ? 1 : 0, (cs & 0x1000) != 0)) == null && ++index < types) continue;
            }
            catch (final Exception exception)
            {
              this.exception = exception;
              return 40;
            }

            // Continue hello processing.
            auth = true;
            // Only ServerHelloDone may follow, so no ServerKeyExchange is accepted after a
            // request.
            handshake_state = HELLO_DONE;
            reg(msg, offn, len);
            return 0;
          }
        }
      }
    }
    return 47;
  }


  /**
   * Checks the version, keeps the server random and session ID, and chooses between resuming the
   * cached session and starting a new one with the chosen suite. server_cs stays -1 for a short or
   * malformed message, giving 47.
   */
  private int serverHello (final byte[] msg, final int off0, final int len)
  {
    if (context.debug) System.out.println(">> serverHello.");

    int off = 0, length = 0, compression = 0;

    short server_cs = (short) -1;

    // 39 bytes: 4 header, 2 version, 32 random, 1 session ID length.
    if (len >= 32+7)
    {
      final int server_version = CL.msbf2(msg, off0+4);

      // Check version and accept the server's.
      if (c_version == 0)
      {
        // First handshake: c_version keeps the offered version. The server may pick that or lower,
        // not below SSL 3.0 (0x0300), and SSL 3.0 only if context.SSLv30 allows it. On
        // renegotiation it must repeat the current version.
        c_version = version;
        if (server_version > version || server_version < 0x0300) return 47;
        if (!context.SSLv30 && server_version == 0x0300) return 40;
        version = server_version;
      }
      else
      if (c_version != server_version) return 40;

      // The first four random bytes are read as unsigned seconds and passed on as milliseconds.
      context.handlePeerTime(corr, (CL.msbf(msg, off0+6, 4) & 0xFFFFFFFFL)*1000L);

      // Keep server random.
      peerRandom(msg, off0+6, 32);

      off = off0+39;
      length = msg[off-1];

      // 42 is 39 plus 2 suite bytes and 1 compression byte, so nothing may follow. Example: a
      // 32-byte ID needs len 74. The length byte is signed, so >= 0 rejects values above 127.
      if (length >= 0 && length <= 32 && len - 42 == length)
      {
        server_cs = (short) CL.msbf2(msg, off+length);
        compression = msg[off+length+2];
      }
    }

    if (server_cs == -1) return 47;

    if (context.debug)
    {
      System.out.println("SSL version: " + (version >>> 8) + "." + ((byte) version));

      System.out.println(SSLContext.getCipherSuite(server_cs));
    }

    // Keep HELLO handshake message.
    reg(msg, off0, len);

    final int cs = getCS(server_cs);

    try
    {
      // Check for session resumption, if there is a server SID.
      if (session.session_id != null)
      {
        // Check if they are identical.
        if (session.session_id.length == length && CL.cmp(msg, off, session.session_id, 0, length))
        {
          // Same cipher suite and compression.
          if (server_cs == session.cipher_suite && compression == 0) if ((cs & 0xFFFF0000) != 0 || context.handleNoPeerAuthentication(corr))
          {
            update();

            // Set type of connection.
            handshake_state = 1;
            return 0;
          }
          // The ID match alone decides resumption: a matching ID with another suite, non-zero
          // compression or a refused unauthenticated suite is answered with 40 rather than a new
          // session.
          return 40;
        }

        // Session can't be resumed.
        SSLSession.uninstall(session, this, false);
        // A different ID: the old session is uninstalled and replaced by a new one for the same
        // peer and port.
        session = new SSLSession(context.context_id, peer, server_port, context.timeout[1]);
      }

      // Set new session ID.
      session.session_id = new byte[length];
      System.arraycopy(msg, off, session.session_id, 0, length);

      // Use lowest of client and server version.
      session.version = version;

      // Check if the server uses one of our proposed cipher-suites.
      final short[] cs_list = context.cs_list;
      int index = 0;
      while (index < cs_list.length && cs_list[index] != server_cs) index++;
      // The server's suite must be one this client offered in cs_list; context.handleSession can
      // still refuse the session.
      if (index != cs_list.length)
      {
        // Check proposed session.
        session.cipher_suite = server_cs;
        if (compression == 0) if (context.handleSession(corr, session))
        {
          if ((cs & 0xFFFF0000) != 0 || context.handleNoPeerAuthentication(corr))
          {
            // Suites with authentication algorithms (high 16 bits) expect a Certificate next (4),
            // anonymous ones a ServerKeyExchange (8).
            handshake_state = (cs & 0xFFFF0000) != 0 ? 4 : 8;
            return 0;
          }
        }
      }
    }
    catch (final Exception exception)
    {
      this.exception = exception;
    }

    // Reached for an unoffered suite, non-zero compression, a refusal or an exception.
    return 40;
  }


  /**
   * On the first handshake version is the context's highest protocol version, or the cached
   * session's version when an ID is offered; -1 if that is 0. On renegotiation the current version
   * goes to c_version for serverHello to check.
   */
  private int sendClientHello ()
  {
    if (context.debug) System.out.println("<< sendClientHello.");

    final short[] client_cs = context.cs_list;
    final int sid_len = session.session_id == null ? 0 : session.session_id.length;


    if (version == 0)
    {
      // Set max version.
      version = (sid_len == 0 ? context.getProtocolVersion() : session.version);
      if (version == 0) return -1;
    }
    else
    {
      // Renegotiation: remember the current version.
      c_version = version;
    }

    if (context.debug)
    {
      System.out.println("SSL client version: " + (version >>> 8) + "." + ((byte) version));

      for (int index = 0; index < client_cs.length; index++)
      {
        System.out.println(SSLContext.getCipherSuite(client_cs[index]));
      }
    }

    // Sending version 3 client hello.
    if (context.debug) System.out.println("<< V3 client hello.");

    helloRandom();

    // Session ID + ciphers + compression.
    reg(null, 0, 43+sid_len+client_cs.length*2);

    // reg reserved 43 + sid_len + 2 per suite: 4 header, 2 version, 32 random, 1 ID length, 2
    // suite list length, 1 compression count and 1 method. Example: no ID and 5 suites gives 53.
    final byte[] msg = handshake;
    CL.msbf2(version, msg, 4);
    System.arraycopy(random[0], 0, msg, 6, 32);

    msg[38] = (byte) sid_len;
    if (sid_len != 0) System.arraycopy(session.session_id, 0, msg, 39, sid_len);

    // Write cipher suite.
    int index = 39+sid_len;
    CL.msbf2(2*client_cs.length, msg, index);

    int cnt = 0;
    // Suites start two bytes after the list length, at 41 + sid_len. The do loop writes one before
    // testing, so cs_list must hold at least one suite.
    do CL.msbf2(client_cs[cnt++], msg, index += 2); while (cnt < client_cs.length);

    // Written one compression method.
    msg[index+2] = 1;

    // Send the client hello message.
    return sendHandshake(1, msg, 0, handshake_off-4, true);
  }


  /**
   * Signs the handshake hash so far with the client's private certificate, laid out after the
   * 4-byte header as a two-byte signature length then the signature, hence a body of sig.length +
   * 2.
   */
  private int sendCertificateVerify ()
  {
    if (context.debug) System.out.println("<< sendCertificateVerify.");

    final byte[] hash = handshakeHash(null, null, 0, session.site_cert.alg == 1);

    try
    {
      final byte[] sig = session.site_cert.generateSignature(hash, 0, hash.length, 0);
      final int offset = reg(null, 0, sig.length+6);
      CL.msbf2(sig.length, handshake, offset+4);
      System.arraycopy(sig, 0, handshake, offset+6, sig.length);

      return sendHandshake(15, handshake, offset, sig.length+2, false);
    }
    catch (final Exception exception)
    {
      this.exception = exception;
      return 40;
    }
  }


  /**
   * For key exchange 0x0100, clear is a 48-byte secret whose first two bytes take version and
   * whose other 46 come from CL.random. It goes through CL.rsa with the server's temporary key
   * when a ServerKeyExchange supplied one, else with the certificate's public key. TLS 1.0 (L = 2)
   * puts a two-byte length before the result; SSL 3.0 sends it bare.
   */
  private int sendClientKeyExchange ()
  {
    if (context.debug) System.out.println("<< sendClientKeyExchange.");

    byte[] clear = null, cipher = null;
    int L = 0;


    if ((getCS(session.cipher_suite) & 0x0F00) == 0x0100)
    {
      clear = new byte[48];
      CL.msbf2(version, clear, 0);
      CL.random(clear, 2, 46);

      cipher = CL.rsa(true, 2, key_exchange == null ? session.peer_cert.pubKey : key_exchange, clear, 0, 48);

      if (version == 0x0301) L = 2;
    }

    final int index = reg(null, 0, cipher.length+4+L);
    int pos = index+4;
    if (L != 0)
    {
      CL.msbf2(cipher.length, handshake, pos);
      pos += 2;
    }

    System.arraycopy(cipher, 0, handshake, pos, cipher.length);


    // Discard second saved key.
    key_exchange = null;

    // Send the client key exchange message.
    if (sendHandshake(16, handshake, index, cipher.length+L, L > 2) != 0) return -1;

    // The 48-byte master secret is derived from clear and both randoms only after the message was
    // sent; a failed send returns -1 and leaves it unset.
    session.master_secret = prf(clear, 4, random[0], random[1], 48, 0);
    return 0;
  }


  /**
   * Stores the server port for session allocation, then hands setup to the inherited five-argument
   * install.
   */
  SSLClient (final SSLSocket peer, final boolean sync, final SSLContext context, final int server_port, final boolean strict)
  throws IOException,SSLException
  {
    this.server_port = server_port;
    install(peer, sync, 0, context, strict);
  }
}
