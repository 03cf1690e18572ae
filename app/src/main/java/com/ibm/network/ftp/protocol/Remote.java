/*
 * Runs one FTP client command per call of run, on the caller's thread, against a server reached
 * over a single control socket. Every command goes out through sendCommand, and readReply gathers
 * each reply, reports it line by line and returns it as a Response. connect_tail opens and, when
 * asked, secures the control connection, and login_tail must follow it before most commands
 * succeed. The field state moves from disconnected to connected to logged on, and closeControl
 * sends it back. Each listing or transfer opens its own data socket through openData, reads or
 * writes it, and then closes it in endData, which reads the server's final reply. abort may be
 * called from another thread: it sets the volatile flag and closes the published data socket so
 * that a blocked read ends.
 */
package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.beans.HOD.FTPSessionProxyIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The host side of an FTP session: the control connection to the FTP server and the data
 * connections for listings and transfers (RFC 959, with RFC 2428 extended passive mode and
 * RFC 4217 FTP over TLS). A Remote carries out one command at a time on its own thread (run);
 * FTPProtocol hands it the command. Server replies and progress go back to FTPProtocol as status
 * messages, each starting with its reply code so that the session's state machine can follow
 * them; errors of the client itself use the codes -101 (connection), -202 (local file) and -303
 * (transfer). Subclasses (RemoteSftp) replace the protocol through the protected hooks
 * (setupControlSocket, connect_tail, login_tail, getFile_tail, putFile_tail, ...).
 */
public class Remote implements Runnable
{
  /** Not connected, connected, logged on. */
  protected static final int STATE_DISCONNECTED = 0;
  protected static final int STATE_CONNECTED = 1;
  protected static final int STATE_LOGGED_ON = 2;

  /**
   * Used when the port string is not a number.
   */
  private static final int DEFAULT_PORT = 21;

  protected FTPProtocol parent;
  protected CommandEvent command;
  /**
   * Written by abort on another thread and read by the transfer loops; run clears it at the start
   * of every command.
   */
  protected volatile boolean aborted = false;
  protected Socket controlConnectionSocket;
  /**
   * Set by changeDir and cdup and read by run for "changeDir&list", so a listing follows only a
   * successful change.
   */
  protected boolean dirChangeSuccess = false;
  protected String hostName = "";
  protected String portString = "";
  /**
   * Updated only when a PWD reply yields a quoted path; otherwise it keeps its previous value.
   */
  protected String remoteCurrentDir = "";
  /**
   * Replaced by every readListing; remoteSize takes file sizes from it, so sizes come from the
   * most recent listing.
   */
  protected Vector remoteFileList = new Vector();
  /**
   * One of UNIX, WINDOWS, MVS or OS/400, set by setSystem; when serverOSOverride is true, neither
   * setSystem nor disconnect changes it.
   */
  protected String serverOS = "UNIX";
  protected boolean serverOSOverride = false;
  protected int state = STATE_DISCONNECTED;

  /** The session, for proxy settings and communication status. */
  public FTPSessionProxyIntf ftpSession;
  /** The kind of proxy (a SESSION_PROXY_... value); null or the browser default for none. */
  public String proxyType;

  protected String user;
  protected String password;

  /**
   * Both stay null while no control connection is open; sendCommand treats a null controlOut as
   * "not connected".
   */
  private BufferedReader controlIn;
  private Writer controlOut;
  /**
   * Used by the control streams and to decode listings; a change takes effect only when
   * openControlStreams runs again.
   */
  private String controlEncoding = "ISO-8859-1";
  /**
   * Always "A" or "I".
   */
  private String transferType = "I";
  private HODSSLSessionIntf sslSession;
  private String securityProtocol;
  /**
   * True when data sockets must be wrapped in TLS: set for implicit SSL, and after explicit AUTH
   * it follows whether PROT P was accepted.
   */
  private boolean protectData = false;
  /**
   * The data socket abort closes; openData publishes it and endData clears it, and the catch
   * blocks compare against it to tell whether endData already ran.
   */
  private Socket currentDataSocket;
  /**
   * The offset the server accepted in the last openData, or 0 when no REST was sent or REST was
   * refused.
   */
  private long dataRestartAt;

  public Remote(FTPProtocol parent)
  {
    this.parent = parent;
  }

  public FTPProtocol getParent()
  {
    return parent;
  }

  public int getTraceLevel()
  {
    return parent.getFTPTraceLevel();
  }

  protected void setUser(String user)
  {
    this.user = user;
  }

  protected void setPassword(String password)
  {
    this.password = password;
  }

  void setCommand(CommandEvent command)
  {
    this.command = command;
  }

  void setSession(FTPSessionProxyIntf session)
  {
    this.ftpSession = session;
    // When the session has no properties, proxyType keeps its earlier value.
    Properties p = (session != null) ? session.getProperties() : null;
    if (p != null)
      proxyType = p.getProperty("proxyType");
  }

  void setSecurity(String protocol, HODSSLSessionIntf session)
  {
    this.securityProtocol = protocol;
    this.sslSession = session;
  }

  void setControlEncoding(String encoding)
  {
    controlEncoding = encoding;
  }

  protected Vector getRemoteFileList()
  {
    return remoteFileList;
  }

  protected void setBusy(boolean busy)
  {
    parent.setBusy(busy);
  }

  private void traceRemote(String message)
  {
    if (getTraceLevel() > 0)
      System.out.println("Remote: " + message);
  }

  // ------------------------------------------------------------------ messages

  private static String format(String text, String a1, String a2)
  {
    // Only the first occurrence of each placeholder is filled, and a null argument leaves its
    // placeholder in place; e.g. "Could not rename %1 to %2." with "a" and "b" gives "Could not
    // rename a to b.".
    if (text == null)
      return "";
    if (a1 != null)
      text = replace(text, "%1", a1);
    if (a2 != null)
      text = replace(text, "%2", a2);
    return text;
  }

  private static String replace(String s, String what, String with)
  {
    // For example, replace("x%1y%1", "%1", "Z") gives "xZy%1".
    int i = s.indexOf(what);
    return (i < 0) ? s : s.substring(0, i) + with + s.substring(i + what.length());
  }

  /** Reports a message: key names it for translation, text is the default (with %1, %2). */
  public void printText(String key, String text)
  {
    // The arguments go along separately as well, so the receiver can look up key and fill in its
    // own translation.
    parent.sendStatus(key, format(text, null, null), null, null);
  }

  public void printText(String key, String text, String arg1)
  {
    parent.sendStatus(key, format(text, arg1, null), arg1, null);
  }

  public void printText(String key, String text, String arg1, String arg2)
  {
    parent.sendStatus(key, format(text, arg1, arg2), arg1, arg2);
  }

  /** Reports the progress of a transfer; transferred is -1 when it ended early. */
  protected void printFileProgress(String srcPath, String dstPath, long transferred, long total, boolean download)
  {
    parent.sendProgress(srcPath, dstPath, transferred, total, download);
  }

  // ------------------------------------------------------------------ command loop

  public void run()
  {
    // Without a command, cmd is null and the call ends in the "Unrecognized command" branch with
    // the text "null".
    String cmd = (command != null) ? command.getCommand() : null;
    Vector p = (command != null) ? command.getParameters() : new Vector();
    // Cleared here so that an abort of the previous command does not stop this one.
    aborted = false;
    try
    {
      if ("connect&login".equals(cmd))
      {
        // Parameters are host and port, then an optional user and password; when they are absent
        // the user is "anonymous" and the password is empty.
        connect_tail(p.elementAt(0).toString(), p.elementAt(1).toString());
        // connect_tail reports failure through aborted or a disconnected state, and login is
        // skipped then.
        if (!aborted && state != STATE_DISCONNECTED)
        {
          login_tail(p.size() > 2 ? (String) p.elementAt(2) : "anonymous", p.size() > 3 ? (String) p.elementAt(3) : "");
          // RemoteSftp marks a logged-on session with STATE_CONNECTED (its login opens the channel)
          if (state == STATE_LOGGED_ON || (state == STATE_CONNECTED && this instanceof RemoteSftp))
          {
            // SYST is sent only after a successful login.
            setSystem();
            if (parent.getLoadRemoteHomeOnStartupFlag())
              list();
          }
        }
      }
      else if ("setType".equals(cmd))
        setType(p.elementAt(0).toString());
      else if ("getFile&list".equals(cmd) || "lGetFile".equals(cmd))
      {
        // The loop stops at an abort, but the local listing is refreshed either way.
        for (int i = 0; i < p.size() && !aborted; i++)
        {
          String src = p.elementAt(i).toString();
          getFile_tail(src, baseName(src));
        }
        parent.listLocal();
      }
      else if ("putFile&list".equals(cmd) || "rPutFile".equals(cmd))
      {
        // As with downloads, later files are skipped after an abort, and the remote folder is
        // listed again afterwards.
        for (int i = 0; i < p.size() && !aborted; i++)
        {
          String src = p.elementAt(i).toString();
          putFile_tail(src, baseName(src));
        }
        list();
      }
      else if ("disconnect".equals(cmd))
        disconnect(true);
      else if ("removeDir".equals(cmd))
      {
        // Each RMD failure is reported on its own, and the loop goes on to the next folder.
        for (int i = 0; i < p.size(); i++)
          deleteDir(p.elementAt(i).toString());
        list();
      }
      else if ("setProperties".equals(cmd))
        ; // the plain FTP connection takes its settings from the protocol bean
      else if ("changeDir&list".equals(cmd))
      {
        changeDir(p.elementAt(0).toString());
        if (dirChangeSuccess)
          list();
      }
      else if ("makeDir&list".equals(cmd))
      {
        makeDir(p.elementAt(0).toString());
        list();
      }
      else if ("rename&list".equals(cmd))
      {
        renameFile(p.elementAt(0).toString(), p.elementAt(1).toString());
        list();
      }
      else if ("deleteFile&list".equals(cmd))
      {
        for (int i = 0; i < p.size(); i++)
          deleteFile(p.elementAt(i).toString());
        list();
      }
      else if ("list".equals(cmd))
        list();
      else if ("cdup".equals(cmd))
      {
        cdup();
        list();
      }
      else if ("quote".equals(cmd))
        sendCommand(p.elementAt(0).toString());
      else if ("site".equals(cmd))
        sendCommand("SITE " + p.elementAt(0));
      else if ("status".equals(cmd))
        sendCommand("STAT");
      else if ("system".equals(cmd))
        sendCommand("SYST");
      else
        printText("RMTE_UNKNOWN_CMD_1", "ERROR: Unrecognized command %1", String.valueOf(cmd));
    }
    catch (IOException e)
    {
      // Only IOExceptions that the called methods let through reach here, e.g. from sendCommand
      // for quote, site, status and system; closing the control connection puts the session back
      // in the disconnected state.
      traceRemote("run(): " + e);
      printText("RMTE_CONNECTION_LOST", "-101 ERROR: The connection to the FTP server was lost.\r\n");
      closeControl();
    }
    // Reached after normal completion and after an IOException, so the busy flag is also cleared
    // when the connection is lost.
    setBusy(false);
  }

  public void abort()
  {
    aborted = true;
    // A local copy is taken because endData may set the field to null at the same time; closing
    // the socket makes a blocked transfer read throw, and the catch path then sees aborted and
    // does not retry.
    Socket s = currentDataSocket;
    if (s != null)
    {
      try
      {
        s.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  // ------------------------------------------------------------------ control connection

  /**
   * Opens the control connection, through the session's proxy when one is set. With implicit
   * security (SSL) the socket is secured right away.
   */
  protected synchronized void setupControlSocket(String host, String port, boolean isSSL)
    throws IOException, UnknownHostException
  {
    // e.g. " 2121 " gives 2121, while "" or "ftp" falls back to 21; SecureConnection still
    // receives the raw string.
    int p = DEFAULT_PORT;
    try
    {
      p = Integer.parseInt(port.trim());
    }
    catch (NumberFormatException e)
    {
    }
    // A null socket leaves controlConnectionSocket null, and connect_tail treats that as a failed
    // connect.
    Socket s = new ProxyConnection(this).createSocket(host, p);
    if (s != null && isSSL)
    {
      SecureConnection sc = new SecureConnection(this, sslSession);
      sc.setHostAndPort(host, port);
      s = sc.secureSocket(s);
    }
    controlConnectionSocket = s;
    if (s != null)
    {
      // With a timeout set, a silent server makes readLine throw instead of blocking for ever.
      if (parent.getTimeout() > 0)
        s.setSoTimeout(parent.getTimeout());
      openControlStreams();
    }
  }

  private void openControlStreams() throws IOException
  {
    // Called again after the socket is secured and after the switch to UTF-8, so later commands
    // use the new socket and encoding.
    controlIn = new BufferedReader(new InputStreamReader(controlConnectionSocket.getInputStream(), controlEncoding));
    controlOut = new OutputStreamWriter(new BufferedOutputStream(controlConnectionSocket.getOutputStream()), controlEncoding);
  }

  private void closeControl()
  {
    try
    {
      if (controlConnectionSocket != null)
        controlConnectionSocket.close();
    }
    catch (IOException e)
    {
    }
    // Clearing the streams makes any later sendCommand report "not connected" without touching the
    // network.
    controlConnectionSocket = null;
    controlIn = null;
    controlOut = null;
    state = STATE_DISCONNECTED;
  }

  /** Reads one reply (all lines of a multi-line reply) and reports every line. */
  protected Response readReply() throws IOException
  {
    // The first three characters are the code and the text starts after the fourth; e.g. "230
    // Login ok" gives code 230 and text "Login ok".
    String line = controlIn.readLine();
    // End of stream means the server closed the connection, and this becomes an IOException so
    // that callers treat it as a lost connection.
    if (line == null)
      throw new IOException("control connection closed");
    parent.sendMessage(null, line);
    int code = replyCode(line);
    Response r = new Response(code, line.length() > 4 ? line.substring(4) : "");
    // A '-' after the code opens a multi-line reply, which ends at the line that starts with the
    // same code and a space; e.g. "220-Welcome", "hello", "220 Ready" adds the lines "hello" and
    // "Ready".
    if (line.length() > 3 && line.charAt(3) == '-')
    {
      String end = line.substring(0, 3) + " ";
      while (true)
      {
        line = controlIn.readLine();
        if (line == null)
          throw new IOException("control connection closed");
        parent.sendMessage(null, line);
        if (line.startsWith(end))
        {
          r.addLine(line.substring(4));
          break;
        }
        r.addLine(line);
      }
    }
    // The status is reported once, with the code of the whole reply.
    parent.setStatus(String.valueOf(r.getCode()));
    return r;
  }

  private static int replyCode(String line)
  {
    try
    {
      // A short or non-numeric line gives 0; e.g. both "abc" and "12" give 0.
      return Integer.parseInt(line.substring(0, 3));
    }
    catch (RuntimeException e)
    {
      return 0;
    }
  }

  /** Sends one command and returns the final reply (preliminary 1yz replies are skipped). */
  protected Response sendCommand(String cmd) throws IOException
  {
    // Without a connection, a 421 reply is made up locally so that callers can test it like any
    // other reply.
    if (controlOut == null)
    {
      printText("RMTE_NO_FTP_SVR", "-101 Not connected to any FTP server \r\n");
      return new Response(421, "Not connected");
    }
    // The password is masked in the trace.
    traceRemote(">>> " + (cmd.startsWith("PASS ") ? "PASS ****" : cmd));
    controlOut.write(cmd + "\r\n");
    controlOut.flush();
    Response r = readReply();
    // Preliminary 1yz replies are skipped here, which is why openData writes transfer commands
    // itself: it needs to see the preliminary reply.
    while (r.isPreliminary())
      r = readReply();
    return r;
  }

  protected void connect_tail(String host, String port)
  {
    hostName = host;
    portString = port;
    // Implicit SSL needs both the SSL protocol name and a session; any other protocol with a
    // session leads to explicit AUTH after the greeting.
    boolean implicitSSL = "SESSION_PROTOCOL_SSL".equals(securityProtocol) && sslSession != null;
    try
    {
      setupControlSocket(host, port, implicitSSL);
      if (controlConnectionSocket == null)
      {
        aborted = true;
        state = STATE_DISCONNECTED;
        return;
      }
      // The server's greeting, with any preliminary 120 replies skipped.
      Response r = readReply();
      while (r.isPreliminary())
        r = readReply();
      if (!r.isOK())
      {
        closeControl();
        aborted = true;
        return;
      }
      state = STATE_CONNECTED;
      protectData = implicitSSL;

      if (!implicitSSL && sslSession != null && securityProtocol != null)
      {
        // Explicit security: AUTH TLS, then secure the control connection, then protect data.
        Response auth = sendCommand("AUTH TLS");
        // AUTH SSL is tried when AUTH TLS is refused.
        if (!auth.isOK())
          auth = sendCommand("AUTH SSL");
        if (!auth.isOK())
        {
          printText("RMTE_SSL_NOT_SUPPORTED_1", "-101 ERROR: Server %1 does not support secure connections.\r\n", host);
          closeControl();
          aborted = true;
          return;
        }
        SecureConnection sc = new SecureConnection(this, sslSession);
        sc.setHostAndPort(host, port);
        // The existing plain socket is wrapped and the streams are rebuilt, so every command after
        // this one goes over TLS.
        controlConnectionSocket = sc.secureSocket(controlConnectionSocket);
        openControlStreams();
        protectData = true;
      }
      if (protectData)
      {
        // PBSZ 0 comes before PROT P; if PROT P is refused, the control connection stays secured
        // but data sockets are not wrapped.
        sendCommand("PBSZ 0");
        protectData = sendCommand("PROT P").isOK();
      }
    }
    catch (UnknownHostException e)
    {
      // UnknownHostException is a subclass of IOException, so it has to be caught first to get its
      // own message.
      printText("RMTE_UNKNOWN_HOST_1", "-101 ERROR Unknown host: " + host + "\r\n", host);
      aborted = true;
    }
    catch (IOException e)
    {
      printText("RMTE_NO_IO_4HOST_1", "-101 ERROR Could not connect to host: " + host + "\r\n", host);
      closeControl();
      aborted = true;
    }
  }

  protected void login_tail(String userName, String userPassword)
  {
    setUser(userName);
    setPassword(userPassword);
    try
    {
      // USER either completes the login itself or asks for a password with an intermediate reply,
      // and PASS is sent only then; a null password is sent as an empty one.
      Response r = sendCommand("USER " + userName);
      if (r.isIntermediate())
        r = sendCommand("PASS " + (userPassword == null ? "" : userPassword));
      if (r.isOK())
      {
        state = STATE_LOGGED_ON;
        // Switches to UTF-8 only when a language is configured and the server accepts OPTS UTF8
        // ON.
        if (parent.getRemoteUTF8Language() != null)
        {
          if (sendCommand("OPTS UTF8 ON").isOK())
          {
            controlEncoding = "UTF-8";
            openControlStreams();
          }
        }
        remoteCurrentDir = getCurrentDir();
      }
    }
    catch (IOException e)
    {
      printText("RMTE_CONNECTION_LOST", "-101 ERROR: The connection to the FTP server was lost.\r\n");
      closeControl();
      aborted = true;
    }
  }

  public void disconnect(boolean echo)
  {
    try
    {
      // QUIT is sent only when connected, and its failure is ignored so that the local cleanup
      // below always runs.
      if (controlOut != null)
        sendCommand("QUIT");
    }
    catch (IOException e)
    {
    }
    closeControl();
    remoteCurrentDir = "";
    remoteFileList.removeAllElements();
    if (!serverOSOverride)
      serverOS = "UNIX";
    if (echo)
      parent.sendMessage(null, "221 disconnected");
  }

  /** Asks the server for its system type, unless the session names it. */
  protected void setSystem()
  {
    if (serverOSOverride)
      return;
    try
    {
      // Matched without regard to case; e.g. "Windows_NT" gives WINDOWS, "MVS is the operating
      // system" gives MVS, and anything else, or a failed SYST, gives UNIX.
      Response r = sendCommand("SYST");
      String t = r.getText().toUpperCase();
      if (t.indexOf("WINDOWS") >= 0)
        serverOS = "WINDOWS";
      else if (t.indexOf("MVS") >= 0 || t.indexOf("Z/OS") >= 0)
        serverOS = "MVS";
      else if (t.indexOf("OS/400") >= 0)
        serverOS = "OS/400";
      else
        serverOS = "UNIX";
    }
    catch (IOException e)
    {
      serverOS = "UNIX";
    }
  }

  /** The transfer type: "A" or "ASCII" for text, anything else for binary. */
  protected Response setType(String type)
  {
    // e.g. "ascii" gives "A", while "E" or null gives "I"; the field changes even if the server
    // refuses the TYPE.
    transferType = (type != null && (type.equalsIgnoreCase("A") || type.equalsIgnoreCase("ASCII"))) ? "A" : "I";
    try
    {
      return sendCommand("TYPE " + transferType);
    }
    catch (IOException e)
    {
      // A failure comes back as a 421 reply instead of an exception.
      return new Response(421, e.getMessage());
    }
  }

  String getTransferType()
  {
    return transferType;
  }

  // ------------------------------------------------------------------ directories

  protected String getCurrentDir()
  {
    try
    {
      // The path lies between the first and the last quote, with doubled quotes undone; e.g. 257
      // "/a ""b""" gives /a "b".
      Response r = sendCommand("PWD");
      String t = r.getText();
      int a = t.indexOf('"');
      int b = t.lastIndexOf('"');
      if (r.isOK() && a >= 0 && b > a)
        remoteCurrentDir = t.substring(a + 1, b).replace("\"\"", "\"");
    }
    catch (IOException e)
    {
    }
    return remoteCurrentDir;
  }

  protected void changeDir(String path)
  {
    dirChangeSuccess = false;
    try
    {
      // ".." is sent as CDUP, which sets dirChangeSuccess itself.
      if ("..".equals(path))
      {
        cdup();
        return;
      }
      Response r = sendCommand("CWD " + path);
      dirChangeSuccess = r.isOK();
      if (dirChangeSuccess)
        getCurrentDir();
      else
        printText("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path);
    }
    catch (IOException e)
    {
      printText("RMTE_CONNECTION_LOST", "-101 ERROR: The connection to the FTP server was lost.\r\n");
    }
  }

  protected int cdup()
  {
    try
    {
      // Returns the reply code, or 421 when the connection fails.
      Response r = sendCommand("CDUP");
      dirChangeSuccess = r.isOK();
      if (dirChangeSuccess)
        getCurrentDir();
      return r.getCode();
    }
    catch (IOException e)
    {
      return 421;
    }
  }

  protected void makeDir(String path)
  {
    try
    {
      if (!sendCommand("MKD " + path).isOK())
        printText("LCLE_MKD_FAILED_1", "ERROR: Could not create folder %1. Check access permissions.", path);
    }
    catch (IOException e)
    {
    }
  }

  protected void deleteDir(String path)
  {
    try
    {
      if (!sendCommand("RMD " + path).isOK())
        printText("RMTE_RMD_FAILED_1", "ERROR: Could not remove folder %1.", path);
    }
    catch (IOException e)
    {
    }
  }

  protected void deleteFile(String path)
  {
    try
    {
      if (!sendCommand("DELE " + path).isOK())
        printText("RMTE_DELE_FAILED_1", "ERROR: Could not delete %1.", path);
    }
    catch (IOException e)
    {
    }
  }

  /** Deletes a folder with everything in it. */
  protected void deleteDirectoryRecursively(String path)
  {
    // readListing replaces remoteFileList, so the current folder's list is saved and restored for
    // remoteSize; nested calls each do the same.
    Vector saved = remoteFileList;
    try
    {
      Vector entries = readListing(path);
      for (int i = 0; i < entries.size(); i++)
      {
        FileInfo fi = (FileInfo) entries.elementAt(i);
        String name = fi.getNameV();
        // Skipping "." and ".." keeps the recursion from going back into the same or a parent
        // folder.
        if (name.equals(".") || name.equals(".."))
          continue;
        // e.g. "a" with "b" gives "a/b", and "a/" with "b" also gives "a/b".
        String full = path.endsWith("/") ? path + name : path + "/" + name;
        if (fi.isFile())
          deleteFile(full);
        else
          deleteDirectoryRecursively(full);
      }
    }
    catch (IOException e)
    {
    }
    remoteFileList = saved;
    // RMD is attempted after the contents are removed, and also when the listing failed.
    deleteDir(path);
  }

  private void renameFile(String oldName, String newName)
  {
    try
    {
      // RNTO is sent only after the intermediate reply to RNFR; otherwise the RNFR reply decides
      // the outcome.
      Response r = sendCommand("RNFR " + oldName);
      if (r.isIntermediate())
        r = sendCommand("RNTO " + newName);
      if (!r.isOK())
        printText("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename %1 to %2.\r\n", oldName, newName);
    }
    catch (IOException e)
    {
    }
  }

  // ------------------------------------------------------------------ data connections

  /** Opens the data connection for cmd and returns it once the server has accepted cmd. */
  private Socket openData(String cmd, long restartAt) throws IOException
  {
    // "active" goes straight to PORT/EPRT, "passive" uses only PASV, "epassive" uses only EPSV,
    // and "automatic" tries EPSV, then PASV, then falls back to active; any other value tries EPSV
    // and PASV and throws if both fail.
    String mode = parent.getPassiveMode();
    Socket data = null;
    ServerSocket listener = null;

    if (!"active".equals(mode))
    {
      if (!"passive".equals(mode))
      {
        Response r = sendCommand("EPSV");
        if (r.getCode() == 229)
        {
          String t = r.getText();
          // e.g. "Entering Extended Passive Mode (|||6446|)" gives port 6446 on the control host's
          // address.
          int a = t.indexOf("|||");
          int b = (a >= 0) ? t.indexOf('|', a + 3) : -1;
          if (b > a)
            data = dataSocket(hostAddress(), Integer.parseInt(t.substring(a + 3, b)));
        }
      }
      if (data == null && !"epassive".equals(mode))
      {
        Response r = sendCommand("PASV");
        if (r.getCode() == 227)
        {
          String t = r.getText();
          int a = t.indexOf('(');
          int b = t.indexOf(')', a + 1);
          // The six numbers are taken from inside the parentheses, or, without them, from the text
          // stripped to digits and commas; any missing fields stay 0.
          StringTokenizer st = new StringTokenizer(a >= 0 && b > a ? t.substring(a + 1, b) : t.replaceAll("[^0-9,]", ""), ",");
          int[] n = new int[6];
          for (int i = 0; i < 6 && st.hasMoreTokens(); i++)
            n[i] = Integer.parseInt(st.nextToken().trim());
          String h = n[0] + "." + n[1] + "." + n[2] + "." + n[3];
          // A server behind NAT may announce a private address; the control host is used then.
          if (h.equals("0.0.0.0") || h.startsWith("10.") || h.startsWith("192.168."))
            h = hostAddress();
          data = dataSocket(h, n[4] * 256 + n[5]);
        }
      }
      if (data == null && !"automatic".equals(mode))
        throw new IOException("passive mode refused by the server");
    }
    if (data == null)
    {
      // Port 0 lets the system pick a free port, and the backlog of 1 fits a single data
      // connection; for IPv4, PORT sends the address bytes masked to 0..255 and the port as high
      // and low bytes, e.g. 5001 as "19,137".
      listener = new ServerSocket(0, 1, controlConnectionSocket.getLocalAddress());
      InetAddress a = controlConnectionSocket.getLocalAddress();
      byte[] b = a.getAddress();
      Response r;
      if (b.length == 4)
        r = sendCommand("PORT " + (b[0] & 0xFF) + "," + (b[1] & 0xFF) + "," + (b[2] & 0xFF) + "," + (b[3] & 0xFF) + ","
                        + (listener.getLocalPort() >> 8) + "," + (listener.getLocalPort() & 0xFF));
      else
        r = sendCommand("EPRT |2|" + a.getHostAddress() + "|" + listener.getLocalPort() + "|");
      if (!r.isOK())
      {
        listener.close();
        throw new IOException("PORT refused: " + r);
      }
    }

    // REST must be answered with an intermediate reply (350); otherwise the offset drops to 0 and
    // the whole file is sent from its start.
    if (restartAt > 0 && !sendCommand("REST " + restartAt).isIntermediate())
      restartAt = 0;
    dataRestartAt = restartAt;

    // The final reply (e.g. 226) is read by endData after the data socket is closed.
    controlOut.write(cmd + "\r\n");
    controlOut.flush();
    Response r = readReply();
    // Anything but a preliminary reply means the server refused the command, so the sockets are
    // closed and the reply becomes the exception message.
    if (!r.isPreliminary())
    {
      if (data != null)
        data.close();
      if (listener != null)
        listener.close();
      throw new IOException(r.toString());
    }
    if (data == null)
    {
      if (parent.getTimeout() > 0)
        listener.setSoTimeout(parent.getTimeout());
      // In active mode the connection is accepted only after the server has answered the command,
      // with the timeout applied to accept.
      data = listener.accept();
      listener.close();
    }
    if (protectData)
    {
      // Data sockets are secured with the control connection's host and port.
      SecureConnection sc = new SecureConnection(this, sslSession);
      sc.setHostAndPort(hostName, portString);
      data = sc.secureSocket(data);
    }
    if (parent.getTimeout() > 0)
      data.setSoTimeout(parent.getTimeout());
    // Published only here, after every step that can fail, so that abort can close it.
    currentDataSocket = data;
    return data;
  }

  private String hostAddress()
  {
    return controlConnectionSocket.getInetAddress().getHostAddress();
  }

  private Socket dataSocket(String host, int port) throws IOException
  {
    return new ProxyConnection(this).createSocket(host, port);
  }

  /** Reads the final reply of a transfer after its data connection has been closed. */
  private Response endData(Socket data) throws IOException
  {
    // Cleared before closing so that the catch blocks' currentDataSocket == data test fails
    // afterwards and no second reply is read.
    currentDataSocket = null;
    try
    {
      data.close();
    }
    catch (IOException e)
    {
    }
    return readReply();
  }

  // ------------------------------------------------------------------ listings

  /** Reads the listing of path ("" for the current directory) into FileInfo entries. */
  private Vector readListing(String path) throws IOException
  {
    Socket data = openData(path == null || path.length() == 0 ? "LIST" : "LIST " + path, 0);
    Vector lines = new Vector();
    BufferedReader in = new BufferedReader(new InputStreamReader(data.getInputStream(), controlEncoding));
    String line;
    while ((line = in.readLine()) != null)
      lines.addElement(line);
    // The final reply is read to keep the control connection in step, but its code is not checked.
    endData(data);
    Vector infos = new Vector();
    for (int i = 0; i < lines.size(); i++)
    {
      FileInfo fi = parseListLine((String) lines.elementAt(i));
      if (fi != null)
        infos.addElement(fi);
    }
    remoteFileList = infos;
    return infos;
  }

  /** One line of a listing, in the form of the server's system, or null for a line that is none. */
  protected FileInfo parseListLine(String line)
  {
    // Blank lines and a "total N" header are not entries.
    if (line == null || line.trim().length() == 0 || line.startsWith("total "))
      return null;
    FileInfo fi = new FileInfo();
    // The UNIX form is tried first.
    if (fi.setRemoteDescriptionUNIX(line, false))
      return fi;
    // Windows / IIS: "01-31-24  12:00PM       <DIR>          name"
    StringTokenizer st = new StringTokenizer(line);
    if (st.countTokens() >= 4)
    {
      String date = st.nextToken();
      String time = st.nextToken();
      String sizeOrDir = st.nextToken();
      // Needs a date with a '-' after its first character and a time ending in AM or PM or holding
      // a ':'.
      if (date.indexOf('-') > 0 && (time.endsWith("AM") || time.endsWith("PM") || time.indexOf(':') > 0))
      {
        // The name is the rest of the line after the size or <DIR> field, so embedded spaces
        // survive; e.g. "01-31-24  12:00PM  <DIR>  my dir" gives directory "my dir" with size "0".
        String rest = line.substring(line.indexOf(sizeOrDir, line.indexOf(time, line.indexOf(date) + date.length()) + time.length()) + sizeOrDir.length()).trim();
        fi.setDate(date);
        fi.setTime(time);
        fi.setFile(!sizeOrDir.equalsIgnoreCase("<DIR>"));
        fi.setSize(fi.isFile() ? sizeOrDir : "0");
        fi.setAttributes(fi.isFile() ? "" : "<DIR>");
        fi.setName(rest);
        return fi;
      }
    }
    // Any other system: the whole line names a file.
    fi.setName(line.trim());
    return fi;
  }

  /** Lists the current remote directory and reports it. */
  protected void list()
  {
    try
    {
      Vector lines = new Vector();
      // Each listed line is the toString of its FileInfo, not the server's raw line.
      Vector infos = readListing("");
      for (int i = 0; i < infos.size(); i++)
        lines.addElement(infos.elementAt(i).toString());
      parent.sendRemoteList(infos, remoteCurrentDir, lines);
    }
    catch (IOException e)
    {
      printText("RMTE_CANT_LIST", "-303 ERROR: Could not list the remote folder.\r\n");
    }
  }

  // ------------------------------------------------------------------ transfers

  private static String baseName(String path)
  {
    // e.g. "a/b\\c.txt" gives "c.txt", and a path with neither separator is returned whole.
    int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    return (i >= 0) ? path.substring(i + 1) : path;
  }

  /**
   * Matches the exact name as it appears in the last listing, and returns -1 when the name is not
   * listed or its size is not a number.
   */
  private long remoteSize(String name)
  {
    for (int i = 0; i < remoteFileList.size(); i++)
    {
      FileInfo fi = (FileInfo) remoteFileList.elementAt(i);
      if (fi.getNameV().equals(name))
      {
        try
        {
          return Long.parseLong(fi.getSize());
        }
        catch (NumberFormatException e)
        {
          return -1;
        }
      }
    }
    return -1;
  }

  /**
   * Downloads remote file srcFileName to dstFileName in the local folder (or to the protocol's
   * output stream when it is streamed). A broken transfer is resumed where it stopped, as often
   * as the restart count allows, when the server supports restart.
   */
  protected void getFile_tail(String srcFileName, String dstFileName)
  {
    String local = parent.localPath(dstFileName);
    long total = remoteSize(srcFileName);
    long done = 0;
    int tries = 0;
    printFileProgress(srcFileName, local, 0, total, true);
    while (true)
    {
      Socket data = null;
      OutputStream out = null;
      try
      {
        // The first attempt asks for offset 0, and each retry asks for the bytes already written.
        data = openData("RETR " + srcFileName, done);
        // Falls back to 0 when the server refused REST, so the file is then written again from its
        // start.
        done = dataRestartAt;
        InputStream in = new BufferedInputStream(data.getInputStream());
        if (parent.isStreamedOutput())
          out = parent.getOutStream();
        else
        {
          // The file is cut to the restart offset and written from there: a first attempt empties
          // an existing file, and a resume at 4096 keeps the first 4096 bytes.
          RandomAccessFile f = new RandomAccessFile(local, "rw");
          f.setLength(done);
          f.seek(done);
          out = new BufferedOutputStream(new FileOutputStream(f.getFD()));
        }
        byte[] buf = new byte[Math.max(1024, parent.getBufferSize())];
        int n;
        // Ends at end of stream or when abort sets the flag.
        while (!aborted && (n = in.read(buf)) > 0)
        {
          out.write(buf, 0, n);
          done += n;
          parent.addBytesRead(n);
          printFileProgress(srcFileName, local, done, total, true);
        }
        out.flush();
        // A streamed output stream belongs to the protocol and is left open.
        if (!parent.isStreamedOutput())
          out.close();
        Response r = endData(data);
        // An aborted download reports progress -1 with no error message.
        if (aborted)
        {
          printFileProgress(srcFileName, local, -1, total, true);
          return;
        }
        if (!r.isOK())
          printText("RMTE_CANT_DOWNLOAD", "-303 ERROR: while trying to download file.\n");
        return;
      }
      catch (IOException e)
      {
        try
        {
          if (out != null && !parent.isStreamedOutput())
            out.close();
        }
        catch (IOException e2)
        {
        }
        try
        {
          // endData runs only when openData published this socket, endData has not run for it yet,
          // and the control connection is still open.
          if (data != null && currentDataSocket == data && controlOut != null)
            endData(data);
        }
        catch (IOException e3)
        {
        }
        // With a restart count of 3, failures 1 to 3 retry and the 4th gives up, so there are at
        // most 4 attempts.
        if (aborted || !parent.getRestartable() || ++tries > parent.getRestartCount() || controlOut == null)
        {
          printFileProgress(srcFileName, local, -1, total, true);
          printText("RMTE_CANT_DOWNLOAD", "-303 ERROR: while trying to download file.\n");
          return;
        }
        parent.setRestartCounter(tries);
      }
    }
  }

  /**
   * Uploads local file srcFileName (or the protocol's input stream when it is streamed) to
   * dstFileName in the current remote folder.
   */
  protected void putFile_tail(String srcFileName, String dstFileName)
  {
    String local = parent.localPath(srcFileName);
    InputStream in = null;
    long total = -1;
    try
    {
      if (parent.isStreamedInput())
        in = parent.getInpStream();
      else
      {
        File f = new File(local);
        // Lengths are known only for local files; streamed input reports -1 as its total.
        total = f.length();
        in = new BufferedInputStream(new FileInputStream(f));
      }
    }
    catch (IOException e)
    {
      printText("RMTE_LOCAL_FILE_DNE_1", "-202 ERROR: File %1 not found on local machine\r\n", local);
      return;
    }
    printFileProgress(local, dstFileName, 0, total, false);
    Socket data = null;
    try
    {
      // Uploads always start at offset 0, and no REST is sent.
      data = openData("STOR " + dstFileName, 0);
      OutputStream out = new BufferedOutputStream(data.getOutputStream());
      byte[] buf = new byte[Math.max(1024, parent.getBufferSize())];
      long done = 0;
      int n;
      while (!aborted && (n = in.read(buf)) > 0)
      {
        out.write(buf, 0, n);
        done += n;
        parent.addBytesWrite(n);
        printFileProgress(local, dstFileName, done, total, false);
      }
      out.flush();
      // Closing the data socket ends the upload, and the server then sends its final reply.
      Response r = endData(data);
      if (aborted)
        printFileProgress(local, dstFileName, -1, total, false);
      else if (!r.isOK())
        printText("RMTE_CANT_UPLOAD", "-303 ERROR: while trying to upload file.\n");
    }
    catch (IOException e)
    {
      try
      {
        if (data != null && currentDataSocket == data && controlOut != null)
          endData(data);
      }
      catch (IOException e2)
      {
      }
      printFileProgress(local, dstFileName, -1, total, false);
      printText("RMTE_CANT_UPLOAD", "-303 ERROR: while trying to upload file.\n");
    }
    finally
    {
      // A streamed input stream belongs to the protocol and is not closed here.
      if (!parent.isStreamedInput())
      {
        try
        {
          in.close();
        }
        catch (IOException e)
        {
        }
      }
    }
  }
}
