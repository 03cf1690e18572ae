package com.ibm.hod5sslight;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

// Supports the server side of the SSL and TLS protocol

class SSLServer extends SSLConnection
{
  static BigInteger[] RSAKey64;
  static BigInteger[] RSAKey128;

  /**
   * Ephemeral RSA keys are made once per size and shared by every server connection; synchronized
   * so that only one key pair per size is ever generated.
   */
  private static synchronized BigInteger[] getEphemeralRSAKey(int keyL)
  {
    // Any size other than 64 falls through to the 128 key.
    if(keyL == 64)
    {
      if(RSAKey64 == null)
        RSAKey64 = CL.rsaKey(64, true, true);

      return RSAKey64;
    }

    if(RSAKey128 == null)
      RSAKey128 = CL.rsaKey(128, true, true);

    return RSAKey128;
  }

  // Resets the handshake state.  Given a context, the connection switches
  // to it and requests a new handshake; this only happens between
  // handshakes.  A null context resets the state only.

  synchronized int install(SSLContext context)
  {
    // A new context is taken only when handshake_state is 2, so a context offered in the middle of
    // a handshake is ignored and 0 is returned.
    if(context == null || handshake_state == 2)
    {
      state = 0;
      handshake_state = 2;

      if(context != null)
      {
        if(session != null)
        {
          // The old session is released without use_more, so it is removed from the cache rather
          // than kept for resumption.
          SSLSession.uninstall(session, this, false);
          session = null;
        }

        this.context = context;
        return sendHelloRequest();
      }
    }

    return 0;
  }

  // Handles 'warning' and 'fatal' SSL alerts

  int alert(int level, int code)
  {
    if(context.debug)
      System.out.println("SSLServer: alert.");

    try
    {
      // Accept the 'no client certificate' alert from the client

      if(code == 41 && (handshake_state & 4) != 0)
        if(context.handleNoPeerAuthentication(corr))
        {
          // With no certificate, the next expected message is the client key exchange (state 8),
          // skipping certificate verify.
          handshake_state = 8;
          return 0;
        }
    }
    catch(Exception e)
    {
      exception = e;
    }

    // Any other alert, or a failure in the no-certificate handler, yields code 40.
    return 40;
  }

  // Processes incoming handshake messages

  int handshake(byte[] b, byte code, int off, int len, int verMaj)
  {
    if(context.debug)
      System.out.println(">> handshakeV" +
                         (verMaj == 0 ? 2 : 3) + " type = " + code);

    // Each message is accepted only when its bit is set in handshake_state; an unexpected message
    // falls through to return 10.
    switch(code)
    {
    case 1: // 'client hello'
      if((handshake_state & 2) != 0)
        return clientHello(b, off, len, verMaj);

      break;

    case 11: // 'client certificate'
      if((handshake_state & 4) != 0)
        return clientCertificate(b, off, len);

      break;

    case 16: // 'client key exchange'
      if((handshake_state & 8) != 0)
        return clientKeyExchange(b, off, len);

      break;

    case 15: // 'certificate verify'
      if((handshake_state & 32) != 0)
        return clientCertificateVerify(b, off, len);

      break;

    case 20: // 'finished'
      if((handshake_state & 16) != 0)
      {
        // Install the session and clear the handshake hash state

        int res;

        if((res = finished(b, off, len)) == 0)
        {
          // The session is cached and the handshake hash cleared only after the finished message
          // checks out; state 2 then allows renegotiation.
          SSLSession.install(session, this);
          reset();
          handshake_state = 2;
          return 0;
        }

        return res;
      }

      break;
    }

    return 10;
  }

  // Verifies the certificate verify message sent by the client

  static final int CERT_VERIFY = 32;

  private int clientCertificateVerify(byte[] b, int off, int len)
  {
    if(context.debug)
      System.out.println(">> clientCertificateVerify.");

    int size, k, pos;
    SSLCert C;

    C = session.peer_cert;
    // Skips the 4-byte handshake header (type and 24-bit length).
    pos = off + 4;

    if((size = len - 4) > 2)
    {
      // Expected signature length: the key length for algorithm 1; otherwise the whole body if it
      // opens with an ASN.1 SEQUENCE byte 0x30, else the body less a 2-byte length prefix.
      k = C.alg == 1 ? C.keyL : b[pos] == (byte)0x30 ? size : size - 2;

      // The length prefix is read only when one was assumed, and must then match the remaining
      // body.
      if(k == size - 2)
      {
        size = CL.msbf2(b, pos);
        pos += 2;
      }

      if(size == k)
      {
        byte[] label =
          handshakeHash(null, null, 0, C.alg == 1);

        try
        {
          // The flag passed is 0 only for algorithm 0 with a signature that is not 40 bytes;
          // otherwise 0x1000000.
          if(C.verifySignature(label, 0, label.length,
                               C.alg == 0 && size != 40 ? 0 : 0x1000000,
                               b, pos, size))
          {
            reg(b, off, len);
            handshake_state = 1;
            update();
            return 0;
          }
        }
        catch(Exception e)
        {
          exception = e;
        }

        // TLS 1.0 (0x301) gets the newer alert numbers; SSL 3.0 gets the older ones.
        return version == 0x301 ? 51 : 40;
      }
    }

    return version == 0x301 ? 50 : 47;
  }  

  // Handles a client certificate chain message

  private int clientCertificate(byte[] b, int off, int len)
  {
    if(context.debug)
      System.out.println(">> clientCertificate.");

    int ret;

    if((ret = certificate(b, off, len)) != 0)
      return ret;

    // Unless RSA key transport is used, the client and server
    // certificates must use the same key algorithm

    if((SSLConnection.getCS(session.cipher_suite) &
        0x00000f00) != 256 &&
       session.peer_cert != null &&
       ((session.site_cert.alg == 1) ^
        (session.peer_cert.alg == 1)))
      return 40;

    reg(b, off, len);

    handshake_state = 8;
    return 0;
  }

  // Processes incoming client key exchange messages

  private int clientKeyExchange(byte[] b, int off, int len)
  {
    if(context.debug)
      System.out.println(">> clientKeyExchange.");

    byte[] key;
    int k, size, pos;

    key = null;
    pos = off + 4;
    k = SSLConnection.getCS(session.cipher_suite) & 0x00000f00;

    if(k == 256)
    {
      // The encrypted premaster length equals the modulus length in bytes of the ephemeral key,
      // e.g. a 512-bit modulus gives (512+7)/8 = 64; otherwise the certificate key length.
      k = key_exchange != null ? (key_exchange[0].bitLength() + 7) / 8 :
        session.site_cert.keyL;

      // A body longer than the key means a 2-byte length prefix is present.
      if((size = len - 4) > k)
      {
        size = CL.msbf2(b, pos);
        pos += 2;
      }

      if(size == k)
      {
        try
        {
          key = key_exchange != null ?
            CL.rsa(false, 2, key_exchange, b, pos, k) :
            session.site_cert.decrypt(b, pos, k);
        }
        catch(Exception e)
        {
          exception = e;
          return 40;
        }

        // Guard against known pre-master key attacks by fabricating
        // a random value in the event of an overflow or format error

        if(key == null || key.length != 48 || key[0] != 3)
        {
          key = new byte[48];
          new SecureRandom().nextBytes(key);
        }
      }
    }

    // The ephemeral key is dropped after one use, whatever the outcome.
    key_exchange = null;

    if(key != null)
    {
      // The 48-byte master secret comes from the premaster and both randoms (client random[0],
      // server random[1]).
      session.master_secret =
        prf(key, 4, random[0], random[1], 48, 0);

      reg(b, off, len);

      // If the client has sent a certificate chain, a signature
      // of the handshake message hash is required

      if(session.peer_cert != null)
      {
        handshake_state = CERT_VERIFY;
        return 0;
      }

      handshake_state = 1;
      update();

      return 0;
    }

    // Reached when the cipher suite is not RSA or the length did not match.
    return 47;
  }

  // Processes incoming client hello messages

  private int clientHello(byte[] b, int off, int len, int verMaj)
  {
    if(context.debug)
      System.out.println(">> clientHello: SSLv" +
                         (verMaj == 0 ? 2 : 3) + ".");

    int bo, cso, comL, comO, cidL, kl, lim, k, ct, res;
    short cid;
    byte comC;
    SSLSession sess;
    SSLCert cert;
    byte[] hello;

    bo = 39;
    comL = comO = 0;

    // Register the handshake message

    reg(b, off, len);
    hello = handshake;

    // Parse the message

    if(verMaj != 0)
    {
      // SSLv3 hello layout: version at 4, random at 6..37, session-id length at 38, cipher list
      // length at 39+cidL, then compression count and methods. Cipher suites are 2 bytes each, so
      // kl must be even.
      if(len < 42 ||
         (cidL = hello[38] & 255) > 32 ||
         len < 41 + cidL ||
         (kl = CL.msbf2(hello, 39 + cidL)) <= 0 || kl % 2 != 0 ||
         (lim = len - (42 + cidL + kl)) <= 0 ||
         (comL = hello[(cso = 41 + cidL) + kl] & 255) > lim)
        return 47;

      comO = cso + kl + 1;

      context.handlePeerTime(corr,
                             (CL.msbf(hello, 6, 4) & 0xFFFFFFFFL) * 1000L);
      peerRandom(hello, 6, 32);
    }
    else
    {
      // Get the cipher spec, session id and challenge lengths

      if(len < 9 ||
         len !=
         9 + (kl = CL.msbf2(hello, 3)) +
         (cidL = CL.msbf2(hello, 5)) +
         (off = CL.msbf2(hello, 7)) ||
         kl % 3 != 0 ||
         (cidL != 0 && cidL != 16) || off < 16)
        return 47;

      cso = 9;
      peerRandom(hello, (bo = 9 + kl) + cidL, off);
    }

    // Compare protocol versions - reconcile old and new protocols

    c_version = CL.msbf2(hello, verMaj + 1);

    // On renegotiation the client must repeat the version already agreed.
    if(version != 0)
    {
      if(c_version != version)
        return 40;
    }
    else
    {
      if(c_version < SSLSession.SSL_V_30)
        return 47;

      // A client below the context version is allowed only if SSL 3.0 is enabled.
      if(c_version < (version = context.getProtocolVersion()))
      {
        if(context.SSLv30)
          version = c_version;
        else
          return 70;
      }
    }

    if(context.debug)
    {
      System.out.println("SSL client version: " +
                         (c_version >>> 8) + "." + (byte)c_version);

      for(off = cso; off < cso + kl; off += 2)
        if(verMaj != 0 || hello[off++] == 0)
          System.out.println(SSLContext.getCipherSuite((short)
                                                       CL.msbf2(hello, off)));
    }

    try
    {
      // Find any referenced session

      sess = null;
      // SSLv2 hellos have no compression list, so comL stays 0 and the method counts as null (0).
      comC = comL == 0 ? (byte)0 : hello[comO];
      cid = 0;

      if(cidL != 0)
      {
        // On resumption, the old session is released with use_more set so it can stay cached.
        if((sess = SSLSession.resume(context.context_id, version, hello, bo,
                                     cidL, cso, kl, verMaj, comO,
                                     comL)) != null)
        {
          if(session != null && session != sess)
            SSLSession.uninstall(session, this, true);

          session = sess;
          cid = session.cipher_suite;
          comC = 0;
        }
      }
      else if(session != null)
      {
        SSLSession.uninstall(session, this, false);
        session = null;
      }

      // Initialize a new session

      if(session == null)
      {
        // Require the null compression method

        for(lim = comO + comL; comC != 0; comC = hello[comO])
          if(++comO >= lim)
          {
            exception = new SSLRuntimeException(21);
            return 40;
          }

        // Select the first client cipher suite that is enabled here

        lim = cso + kl;

        do
        {
          // SSLv2 cipher specs are 3 bytes; only those whose first byte is 0 map to SSLv3 suites,
          // read from the next two bytes.
          if(verMaj != 0 || hello[cso++] == 0)
          {
            cid = (short)CL.msbf2(hello, cso);

            for(k = 0; k < context.cs_list.length; ++k)
              if(cid == context.cs_list[k])
                break;

            if(k < context.cs_list.length)
            {
              // Select a certificate by the key types of the cipher suite

              cert = null;

              // The high bytes of the suite descriptor list acceptable certificate key types,
              // tried one byte at a time; bit 0x1000 marks an export suite.
              if((ct = (off = SSLConnection.getCS(cid)) >>> 16) != 0)
              {
                do
                  if((cert = context.getPrivateCertificate(corr, null, 0, 0,
                                                           (ct & 0x7f) == 1 ? 1 : 0,
                                                           (off & 0x1000) != 0)) != null)
                    break;
                while((ct >>>= 8) != 0);

                if(cert == null)
                {
                  exception = new SSLRuntimeException(22);
                  return 40;
                }
              }

              session = new SSLSession(context.context_id, comC, cid, peer,
                                       context.timeout[1]);
              session.version = version;
              session.site_cert = cert;

              if(!context.handleSession(corr, session))
                return 40;

              break;
            }
          }

          cso += 2;
        }
        while(cso < lim);

        if(session == null)
        {
          exception = new SSLRuntimeException(20);
          return 40;
        }
      }

      if((res = sendServerHello(comC, cid)) != 0)
        return res;

      // A resumed session skips the certificate and key exchange and sends finished at once.
      if(sess != null)
      {
        update();
        handshake_state = 1;

        return sendFinished(true);
      }

      if(session.site_cert != null && (res = sendCertificate()) != 0)
        return res;

      // Use an ephemeral RSA key if the certificate cannot decrypt or its
      // key is too long for the cipher suite

      k = (off & 0x1000) != 0 ? 64 : 128;

      if((off & 0x00000f00) == 256 &&
         (!session.site_cert.decryptionCapability() ||
          k == 64 && session.site_cert.keyL > 64))
        key_exchange = getEphemeralRSAKey(k);

      if(key_exchange != null && (res = sendServerKeyExchange()) != 0)
        return res;

      handshake_state = 8;

      // Request a client certificate if client authentication is enabled

      if(session.site_cert != null && context.clientAuthentication)
      {
        if((res = sendCertificateRequest()) != 0)
          return res;

        handshake_state = 4;
      }

      return sendServerHelloDone();
    }
    catch(Exception e)
    {
      if(context.debug)
        e.printStackTrace();

      exception = e;
    }

    return 40;
  }

  // Sends the server key exchange

  private int sendServerKeyExchange()
  {
    if(context.debug)
      System.out.println("<< sendServerKeyExchange.");

    BigInteger[] K;
    byte[] out;
    int size, off, pos, k, ks;

    K = key_exchange;
    size = SSLConnection.getCS(session.cipher_suite) & 0x00000f00;

    // Register a handshake message

    off = reg(null, 0, 4) + 4;

    // Write the key parameters, skipping the second one for RSA

    for(k = 0; k < 3; ++k)
    {
      if(size == 256 && k == 1)
        continue;

      out = K[k].toByteArray();

      pos = reg(null, 0, 2);
      // toByteArray may add a leading zero sign byte; it is left out of the sent value and its
      // length.
      CL.msbf2(out.length - (ks = out[0] == 0 ? 1 : 0), handshake, pos);
      reg(out, ks, out.length - ks);
    }

    // Now sign the ephemeral key parameters

    if(session.site_cert != null)
    {
      // The signature covers the parameters just written, from off up to handshake_off.
      byte[] label = paramHash(handshake, off,
                               handshake_off - off,
                               null, 0, session.site_cert.alg == 1);

      try
      {
        out = session.site_cert.generateSignature(label, 0, label.length,
                                                  session.site_cert.alg == 0 ?
                                                  0 : 0x1000000);

        pos = reg(null, 0, out.length + 2);
        CL.msbf2(out.length, handshake, pos);
        System.arraycopy(out, 0, handshake, pos + 2, out.length);
      }
      catch(Exception e)
      {
        exception = e;
        return 40;
      }
    }

    // off-4 points at the 4-byte header reserved first; the length excludes it.
    return sendHandshake(12, handshake, off - 4, handshake_off - off,
                         false);
  }

  // Begins the server handshake process

  private int sendHelloRequest()
  {
    if(context.debug)
      System.out.println("<< sendHelloRequest.");

    return sendHandshake(0, new byte[4], 0, 0, true);
  }

  // Sends the server hello message

  private int sendServerHello(byte comC, short cid)
  {
    if(context.debug)
    {
      System.out.println("<< sendServerHello.");
      System.out.println("SSL version: " +
                         (version >>> 8) + "." + (byte)version);
      System.out.println(SSLContext.getCipherSuite(cid));
    }

    // Generate the server random

    helloRandom();

    // Generate the hello message

    int off, idL, len;

    len = 38 + (idL = session.session_id != null ?
                session.session_id.length : 0);
    off = reg(null, 0, len + 4);

    // Create the main part

    CL.msbf2(version, handshake, off + 4);
    System.arraycopy(random[1], 0, handshake, off + 6, 32);

    handshake[off + 38] = (byte)idL;

    if(idL != 0)
      System.arraycopy(session.session_id, 0, handshake, off + 39, idL);
    
    CL.msbf2(cid, handshake, off + 39 + idL);

    return sendHandshake(2, handshake, off, len, false);
  }

  // Sends the server hello done message

  private int sendServerHelloDone()
  {
    if(context.debug)
      System.out.println("<< sendServerHelloDone.");

    int off;
    
    off = reg(null, 0, 4);
    return sendHandshake(14, handshake, off, 0, true); 
  }

  // Sends the server certificate request message

  private int sendCertificateRequest()
  {
    if(context.debug)
      System.out.println("<< sendCertificateRequest.");

    SSLCert C;
    byte[] m;
    int off, pos, len;

    len = 0;
    // Reserves the 4-byte header, 2 bytes for the certificate types and a 2-byte list length,
    // filled in later.
    off = reg(null, 0, 8);

    // Add certificate types

    CL.msbf2(0x101, handshake, off + 4);

    // Add certificate authorities

    for(int k = 0; k < context.nTokens; ++k)
      if((m = context.tokens[k].getAcceptedIssuers()) != null)
      {
        len += m.length;
        reg(m, 0, m.length);
      }

    // If none, add the issuers of the server certificate chain

    if(len == 0)
      for(C = session.site_cert;;)
      {
        pos = this.handshake_off;
        // Each issuer name is copied along with the 2 bytes before it, which are then overwritten
        // with its length; the walk stops at a self-signed or last certificate.
        reg(C.x509, C.iss - 2, C.issL + 2);
        CL.msbf2(C.issL, handshake, pos);
        len += C.issL + 2;

        if(C == C.signer || (C = C.signer) == null)
          break;
      }

    // Backfills the authorities list length just before the list.
    CL.msbf2(len, handshake, handshake_off - len - 2);

    return sendHandshake(13, handshake, off, handshake_off - off - 4, false);
  }

  SSLServer(SSLSocket socket, boolean sp3, SSLContext context, boolean perm)
    throws IOException, SSLException
  {
    install(socket, sp3, 1, context, perm);
  }
}
