package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements SOCKS v5 username/password subnegotiation. The request is version 1, user length,
 * user, password length, password. The reply is two bytes, and status 0 means success.
 */
public class HODSocksPlainTextAuthProtocol implements HODSocksAuthProtocolIntf {

  String socksUserID;
  String socksPassword;
  Environment thisSessionsEnv;

  public HODSocksPlainTextAuthProtocol(String userID, String password) {
    socksUserID = userID;
    // The password arrives ciphered and is decrypted here.
    socksPassword = PasswordCipher.decrypt(password);
  }

  public boolean authenticateWithSocksServer(InputStream socksInputStream, OutputStream socksOutputStream)
      throws IOException {
    byte[] readBuffer = new byte[2];
    HODProxySocketFactory.writeLogEntry("Authorizing with Socks host.");

    if ((socksUserID == null)
        || (socksPassword == null)) {
      // improper info in proxy properties
      return false;
    }

    socksOutputStream.write((int) 1);
    int userIDLen = socksUserID.length();
    // write(int) sends only the low 8 bits of the length. The length is a char count, while the
    // bytes that follow use the platform default charset.
    socksOutputStream.write((int) userIDLen);
    socksOutputStream.write(socksUserID.getBytes());

    if (socksPassword != null) {
      int passwordLen = socksPassword.length();
      socksOutputStream.write((int) passwordLen);
      socksOutputStream.write(socksPassword.getBytes());
    } else {
      socksOutputStream.write((int) 0);
    }

    socksOutputStream.flush();
    // A single read is used. Fewer than 2 bytes, or any nonzero status byte, counts as failure.
    if (socksInputStream.read(readBuffer) != 2 || readBuffer[1] != (byte) 0) {
      HODProxySocketFactory.writeLogEntry("Authorization with Socks host failed.");
      return false;
    }
    return true;
  }

}
