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

    byte[] userIDBytes = socksUserID.getBytes();
    byte[] passwordBytes = socksPassword.getBytes();
    if (userIDBytes.length > 255 || passwordBytes.length > 255) {
      // each length must fit in a single byte
      return false;
    }

    socksOutputStream.write(1);
    int userIDLen = userIDBytes.length;
    // write(int) sends only the low 8 bits of the length. The length is the byte count of the
    // platform default charset encoding that follows.
    socksOutputStream.write(userIDLen);
    socksOutputStream.write(userIDBytes);

    if (socksPassword != null) {
      int passwordLen = passwordBytes.length;
      socksOutputStream.write(passwordLen);
      socksOutputStream.write(passwordBytes);
    } else {
      socksOutputStream.write(0);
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
