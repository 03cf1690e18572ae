/*
 * Opens a socket to a configured HTTP proxy and tunnels it to a final host and port with an HTTP
 * CONNECT request, so the caller gets a socket the proxy already relays to the destination. The
 * constructor connects to the proxy through the superclass, loads credentials and the
 * authentication flag from the session, and caches the socket streams. It then sends the request
 * and reads the response headers. Failures close the socket and surface as an ECLErr whose message
 * number tells an unreachable proxy, rejected credentials and other refusals apart.
 */
package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.PasswordCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;


public class HODHTTPProxySocket extends Socket implements HODSocketIntf {

  private String proxyVersion;
  private String socksIPVersion;
  private String socksAuthMethod;
  private boolean authenticationSupported = false;
  private Socket httpProxy;
  private InputStream httpInputStream;
  private OutputStream httpOutputStream;
  private String finalDestinationHost;
  private int finalDestinationPort;
  private String configuredHTTPProxyHost;
  private String configuredHTTPProxyPort;
  private Properties configProps;
  private HODSocksAuthProtocolIntf authorizationObject;
  private static final String CONNECT = "CONNECT";
  private String lineSperator;
  private int SUCCESSFULCONNECTIONCODE = 200;
  private int PROXYAUTHENTICATIONREQUIRED = 407;
  private String HTTPVersion = "1.1";
  private String userid;
  private String userpw;
  /**
   * When true, the CONNECT request carries a Basic Proxy-Authorization line, and a 407 reply is
   * reported as ECL0312 rather than ECL0311.
   */
  private boolean authenticate = false;

  public HODHTTPProxySocket(HODProxyIntf eclSession,
      String finalDestinationHostStr,
      int finalDestinationPortInt,
      String configuredHTTPProxyHostStr,
      String configuredHTTPProxyPortStr)
      throws ECLErr, UnknownHostException,
      IOException {
    // The superclass constructor opens the TCP connection to the proxy itself, not to the
    // destination; a non-numeric port string fails here with NumberFormatException before any
    // field is set.
    super(configuredHTTPProxyHostStr,
        (Integer.valueOf(configuredHTTPProxyPortStr)).intValue());
    this.configuredHTTPProxyHost = configuredHTTPProxyHostStr;
    this.configuredHTTPProxyPort = configuredHTTPProxyPortStr;
    userid = eclSession.getProxyUserID();
    userpw = eclSession.getProxyUserPassword();
    // The stored password is passed through PasswordCipher.decrypt before it is used to build the
    // Basic credentials.
    userpw = PasswordCipher.decrypt(userpw);
    // Any method other than SESSION_PROXY_AUTHEN_NONE turns on Basic authentication; the
    // comparison is exact, so case matters.
    authenticate = !eclSession.getProxyAuthenMethod().equals("SESSION_PROXY_AUTHEN_NONE");
    try {
      this.httpInputStream = getInputStream();
      this.httpOutputStream = getOutputStream();
    } catch (IOException e) {
      // Close failures are ignored so that the caller sees the ECL0311 error naming the proxy host
      // and port.
      try {
        close();
      } catch (IOException io) {
      }
      throw new ECLErr(getClass().getName() + ":HODHTTPProxySocket():1",
          "ECL0311",
          configuredHTTPProxyHostStr, configuredHTTPProxyPortStr
      );
    }
    finalDestinationHost = finalDestinationHostStr;
    finalDestinationPort = finalDestinationPortInt;
    // setupHTTPProxySocket returns true unconditionally, so the CONNECT exchange always runs. The
    // destination fields must be set before this call because the request line is built from them.
    boolean proxyConnectionSetUp = setupHTTPProxySocket(configuredHTTPProxyHostStr, configuredHTTPProxyPortStr);
    if (proxyConnectionSetUp) {
      connectToFinalDestination(httpInputStream, httpOutputStream);
    }
  }

  private boolean setupHTTPProxySocket(String configuredHTTPProxyHost,
      String configuredHTTPProxyPort)
      throws ECLErr {
    return true;
  }

  /*
   * Sends a CONNECT request to the http proxy, with username and password if necessary, and checks
   * the response.
   */
  private void connectToFinalDestination(InputStream proxyInputStream, OutputStream proxyOutputStream)
      throws ECLErr {
    String eol = "\r\n";
    // First Line in Connect
    String speratorBlank = " ";
    String httpStr = "HTTP/";
    String httpVersion = speratorBlank + httpStr + HTTPVersion;
    // For destination h and port 23, the first line is CONNECT h:23 HTTP/1.1 followed by CRLF.
    String connectFirstLine = CONNECT
        + speratorBlank
        + finalDestinationHost
        + ":"
        + Integer.toString(finalDestinationPort)
        + httpVersion
        + eol;
    // Host Header in Connect
    String hostTitle = "Host: ";
    // The Host header names the configured proxy host and port, trimmed of surrounding whitespace,
    // not the destination.
    String hostVal = configuredHTTPProxyHost.trim()
        + ":"
        + configuredHTTPProxyPort.trim();
    String connecLine2 = hostTitle
        + hostVal
        + eol;
    String connectHeaderLines = connectFirstLine + connecLine2;
    // Proxy Authentication Header
    if (authenticate) {
      String proxyAuthorizationStr = "Proxy-Authorization:Basic ";
      String usernameAndPassword = userid
          + ":"
          + userpw;
      String usernameAndPasswordBase64;
      // getBytes() uses the platform default charset; for user u and password p the line becomes
      // Proxy-Authorization:Basic dTpw.
      usernameAndPasswordBase64 = java.util.Base64.getEncoder().encodeToString(usernameAndPassword.getBytes());
      String connecLine3 = proxyAuthorizationStr + usernameAndPasswordBase64;
      connectHeaderLines = connectHeaderLines + connecLine3 + eol;
    }
    // Now just add last mandatory end of line
    String connectMessage = connectHeaderLines + eol;
    //
    // Then read connect response header to see if it was successful
    //
    byte[] connectResponse = new byte[2048];
    StringBuffer connectResponseLines = new StringBuffer();
    int responseCode = 0;
    String thisLine;
    try {
      byte[] myMessage;
      try {
        // If the ASCII7 charset name is unsupported, the code falls back to ASCII and then to the
        // platform default, so building the request bytes cannot fail on encoding.
        myMessage = (connectMessage + eol).getBytes("ASCII7");
      } catch (UnsupportedEncodingException u) {
        try {
          myMessage = (connectMessage + eol).getBytes("ASCII");
        } catch (UnsupportedEncodingException uu) {
          myMessage = (connectMessage + eol).getBytes();
        }
      }
      proxyOutputStream.write(myMessage);
      // Lines are collected until an empty line ends the headers or the stream ends. Each line is
      // stored with a trailing newline so the tokenizer below can split them again.
      while (((thisLine = readHeaderLine(proxyInputStream)) != null) && (thisLine.length() != 0)) {
        connectResponseLines = connectResponseLines.append(thisLine + "\n");
      }
      StringTokenizer responseLineTokenizer = new StringTokenizer(new String(connectResponseLines), "\n");
      // At least the status line is required; no response counts as a
      // failure.
      if (responseLineTokenizer.countTokens() > 0) {
        StringTokenizer firstResponseLineTokenizer = new StringTokenizer(responseLineTokenizer.nextToken(),
            " ");
        // Disgard Protocol in response
        firstResponseLineTokenizer.nextToken();
        // For the status line HTTP/1.1 407 Proxy Authentication Required, the code token is 407,
        // and the loop below rebuilds the message as Proxy Authentication Required with a trailing
        // space.
        String responseCodeStr = firstResponseLineTokenizer.nextToken();
        String responseMessage = "";
        try {
          responseCode = Integer.parseInt(responseCodeStr);
        } catch (NumberFormatException e) {
          // killHTTPProxyConnection always throws, so a non-numeric status code never reaches the
          // comparison below.
          killHTTPProxyConnection();
        }
        if (responseCode != SUCCESSFULCONNECTIONCODE) {
          while (firstResponseLineTokenizer.hasMoreTokens()) {
            responseMessage = responseMessage + firstResponseLineTokenizer.nextToken() + " ";
          }
          // A 407 when no credentials were sent is logged and reported as ECL0311. A 407 after
          // credentials were sent means they were rejected, and it gives ECL0312 without logging.
          if (responseCode == PROXYAUTHENTICATIONREQUIRED) {
            if (!authenticate) {
              HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:");
              HODProxySocketFactory.writeLogEntry("     status code: " + responseCodeStr);
              HODProxySocketFactory.writeLogEntry("     status message: " + responseMessage);
              throw new ECLErr(getClass().getName() + ":connectToFinalDestination():3",
                  "ECL0311",
                  configuredHTTPProxyHost, configuredHTTPProxyPort
              );
            } else {
              throw new ECLErr(getClass().getName() + ":connectToFinalDestination():1",
                  "ECL0312",
                  configuredHTTPProxyHost, configuredHTTPProxyPort
              );
            }
          } else {
            HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:");
            HODProxySocketFactory.writeLogEntry("     status code: " + responseCodeStr);
            HODProxySocketFactory.writeLogEntry("     status message: " + responseMessage);
            // Any other status besides 200 closes the socket and throws ECL0313.
            killHTTPProxyConnection();
          }
        }
      } else {
        // An empty response, where the stream ended before any header line, is treated as a
        // refusal.
        HODProxySocketFactory.writeLogEntry("Connection to final destination host via HTTP Proxy unsuccessful");
        killHTTPProxyConnection();
      }
    } // End Try read from proxy and send connect request to proxy
    catch (IOException ex) {
      // An I/O failure while writing the request or reading headers closes the socket and maps to
      // ECL0311 naming the proxy.
      ex.printStackTrace();
      try {
        close();
      } catch (IOException io) {
      }
      throw new ECLErr(getClass().getName() + ":connectToFinalDestination:2",
          "ECL0311",
          configuredHTTPProxyHost, configuredHTTPProxyPort
      );
    }

  }

  /*
   * Reads one header line a byte at a time so no bytes after the header are consumed.
   */
  private String readHeaderLine(InputStream is) throws IOException {
    StringBuffer line = new StringBuffer();
    int c;
    // Each byte is cast straight to a char. CR bytes are dropped and LF ends the line, so HTTP/1.1
    // 200 OK plus CRLF yields HTTP/1.1 200 OK.
    while ((c = is.read()) != -1) {
      if (c == '\n') {
        return line.toString();
      }
      if (c != '\r') {
        line.append((char) c);
      }
    }
    // At end of stream a partial line is still returned, while null signals that nothing was left
    // to read.
    return line.length() == 0 ? null : line.toString();
  }

  // HODSocketIntf
  public String getProxyVersion() {
    return proxyVersion;
  }

  /**
   * Closes the socket, ignoring close errors, and always throws ECL0313 with the proxy host, so
   * any call ends the connection attempt.
   */
  private void killHTTPProxyConnection()
      throws ECLErr {
    try {
      close();
    } catch (IOException io) {
    }
    throw new ECLErr(getClass().getName() + ":connectToFinalDestination:1",
        "ECL0313",
        configuredHTTPProxyHost
    );
  }

} // End Class HODHTTPProxySocket
