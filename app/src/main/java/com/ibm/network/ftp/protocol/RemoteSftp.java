/*
 * Connects the FTP client's remote side to an SFTP server through an SSH2Sftp engine, created by
 * reflection, that shares this object's socket streams. Connection, login, transfer, disconnect
 * and removeDir commands go through the base class's run, which calls back into the *_tail and
 * other overridden methods here; directory commands are handled directly in run.
 * setupControlSocket stores the socket and calls initSftp, and login_tail then pumps server bytes
 * into the engine until the handshake completes. The engine calls back through the adapter methods
 * for credentials, outgoing bytes and login-state changes, while listings are rebuilt by refresh
 * and sent to the parent.
 */
package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.intf.SftpAdapterIntf;
import com.ibm.eNetwork.security.ssh.SSH2Sftp;
import com.ibm.eNetwork.security.ssh.SftpFile;
import com.ibm.eNetwork.security.ssh.SftpTrace;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

public class RemoteSftp extends Remote implements SftpAdapterIntf, HODConstants
{
  private static final String SFTP_CLASS = "com.ibm.eNetwork.security.ssh.SSH2Sftp";
  /**
   * Size of the buffer that socket reads fill before the bytes are handed to the engine.
   */
  private static final int BUFFER_SIZE = 400000;
  /**
   * Chunk size for each readFile and writeFile call during transfers.
   */
  private static final int TEMP_BUF_SIZE = 1024;
  private java.io.InputStream in;
  private java.io.OutputStream out;
  private byte[] buffer;
  private SSH2Sftp sftp;
  private String user;
  private String password;
  /**
   * The most recent listing built by list(path); each listing replaces it with a new Vector.
   */
  private Vector fileInfos;
  /**
   * Settings read by retrieveProperties; this must be set by changeProperties before
   * setupControlSocket runs, because initSftp reads it.
   */
  private Properties config;
  private Socket socket;
  private boolean isUsePublicKeyAuthentication;
  private String keyStoreFilePath;
  private String keyAlias;
  private String keyStorePassword;
  private String keyAliasPassword;
  /**
   * Tracks whether the last state passed to setState was 200 or higher.
   */
  private boolean encrypt;
  private SftpTrace sTrace = null;

  /**
   * initRas runs first so that sTrace exists before any later trace call.
   */
  public RemoteSftp(FTPProtocol protocol) {
    super(protocol);
    initRas();    
    this.encrypt = false;
  }

  /**
   * Called from setupControlSocket once the socket is stored, so the engine and streams exist
   * before login_tail runs connectChanel.
   */
  private void initSftp() {
    trace("initSftp()");
    retrieveProperties();

    buffer = new byte[BUFFER_SIZE];

    try
    {
      // The first public constructor is called with this adapter as its only argument, and the
      // engine uses it for callbacks. If this fails, sftp stays null and only a message is
      // printed.
      sftp = (SSH2Sftp) Class.forName(SFTP_CLASS).getConstructors()[0].newInstance(new Object[] { this });
    } catch (Exception e1) {
      trace("ssh load class error: " + e1);
      System.out.println("ssh load class error: " + e1);
    }
    try {
      in = socket.getInputStream();
      out = socket.getOutputStream();
    } catch (Exception e) {
      trace("socket get input/output stream error: " + e);
      System.out.println("socket get input/output stream error: " + e);
    }
  }

  /**
   * Reads the authentication settings from config. The three passwords are decrypted with
   * PasswordCipher when they are read, so the getters return plain values. A missing
   * useSSHPublicKeyAuthentication key gives false.
   */
  private void retrieveProperties()
  {
    trace("retrieveProperties()");
    isUsePublicKeyAuthentication = Boolean
      .valueOf(this.config.getProperty("useSSHPublicKeyAuthentication"))
      .booleanValue();
    keyStoreFilePath = this.config.getProperty("keyStoreFilePath");
    keyStorePassword = this.config.getProperty("keyStorePassword");
    keyStorePassword = PasswordCipher.decrypt(keyStorePassword);
    keyAlias = this.config.getProperty("SSHPublicKeyAlias");
    keyAliasPassword = this.config.getProperty("SSHPublicKeyAliasPassword");
    keyAliasPassword = PasswordCipher.decrypt(keyAliasPassword);
    password = this.config.getProperty("password");
    password = PasswordCipher.decrypt(password);
    user = this.config.getProperty("userid");
  }

  /**
   * Runs the SSH handshake by feeding raw socket bytes to the engine until getRcType reports 2.
   * The result becomes state 1 or 0 in login_tail.
   */
  public boolean connectChanel() {
    trace("connectChanel()");
    setBusy(false); 
    sendOK("RMTI_SFTP_CONNECTING", "Connecting...");
    boolean connected = true;

    int i = 0;
    try { while (this.sftp.getRcType() != 2) {
        i = this.in.read(this.buffer);
        // A read of -1 means the server closed the stream before the handshake finished, so the
        // login counts as failed.
        if (i == -1) {
          connected = false;
          break;
        }
        this.sftp.receive(this.buffer, 0, i);
      }
      trace("connectChanel() - loop exit");
    }
    catch (Exception e) {
      connected = false;
      trace("RemoteSftp.connectChanel: i=" + i + " e=" + e);
      System.out.println("RemoteSftp.connectChanel: i=" + i + " e=" + e);
    }
    if (connected) {
      trace("connectChanel() - success");
      // Sends an FTP-style 230 reply so the parent treats the session as logged on.
      fireMessage("230 logon");
    } else {
      trace("connectChanel() - failure");
      sendError("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
    }
    return connected;
  }

  public Object getSftpBase() {
    trace("getSftpBase()");
    return this.sftp;
  }

  public void run()
  {
    String cmd = this.command.getCommand();
    if (cmd != null)
      trace("run():cmd=" + cmd);
    // Reset for each command, so an abort only affects the operation that is running.
    this.aborted = false;
    if ((cmd == "connect&login") || (cmd == "setType") || 
      (cmd == "getFile&list") || (cmd == "lGetFile") || 
      (cmd == "putFile&list") || (cmd == "rPutFile") || 
      (cmd == "disconnect") || 
      (cmd == "removeDir")) {
      // Connection and transfer commands are handled by the base class
      super.run();
      // Returns without the setBusy(false) below, so busy handling for these commands is left to
      // the base class.
      return;
    } else if (cmd == "setProperties") {
      Properties properties = (Properties)this.command.getParameters().elementAt(0);
      changeProperties(properties);
    } else if (cmd == "changeDir&list") {
      changeDir(this.command.getParameters().elementAt(0).toString());
    } else if (cmd == "makeDir&list") {
      makeDir(this.command.getParameters().elementAt(0).toString());
    } else if (cmd == "rename&list") {
      rename(this.command.getParameters().elementAt(0).toString(), 
        this.command.getParameters().elementAt(1).toString());
    } else if (cmd == "deleteFile&list")
    {
      // Each parameter is one file name. The listing is refreshed once after all deletions, not
      // after each one.
      for (int i = 0; i < this.command.getParameters().size(); i++) {
        deleteFile(this.command.getParameters().elementAt(i).toString());
      }

      refresh();
    } else if (this.command.getCommand() == "list") {
      refresh();
    } else {
      trace("Remote: Unrecognized command: " + this.command.getCommand());
      System.out.println("Remote: Unrecognized command: " + this.command.getCommand());
    }

    // Clears the busy flag for every command handled in this method, including unrecognized ones.
    setBusy(false);
  }

  /**
   * Only sets the flag; the transfer loops check it after each chunk and stop with a -1 progress
   * report.
   */
  public void abort()
  {
    trace("abort()");
    this.aborted = true;
  }

  /**
   * State 1 marks an open control socket and state 0 marks none. Host and port errors produce
   * localized messages and set aborted instead of throwing.
   */
  protected void connect_tail(String host, String port)
  {
    trace("connect_tail():hostName=" + host + "; port=" + port);
    try
    {
      this.hostName = new String(host);
      this.portString = new String(port);

      setupControlSocket(host, port, false);

      if (this.controlConnectionSocket == null) {
        this.aborted = true;
        this.state = 0;
        trace("setupControlSocket(): Could not secure the Control Connection to host " + host);
        return;
      }

      this.state = 1;
    } catch (UnknownHostException e) {
      trace("UnknownHOstException:" + e);
      printText("RMTE_UNKNOWN_HOST_1", 
        "ERROR Unknown host: " + host + "\r\n", 
        host);

      this.aborted = true;
    } catch (IOException e) {
      trace("IOException:" + e);
      printText("RMTE_NO_IO_4HOST_1", 
        "ERROR Could not connect to host: " + host + "\r\n", 
        host);

      this.aborted = true;
    }
  }

  protected synchronized void setupControlSocket(String host, String port, boolean isSSL) 
    throws IOException, UnknownHostException {
    trace("setupControlSocket():host=" + host + "; port=" + port + "; isSSL=" + isSSL);
    super.setupControlSocket(host, port, isSSL);

    // The base class opened the socket; storing it here lets initSftp take its streams.
    this.socket = this.controlConnectionSocket;
    initSftp();
  }

  protected void login_tail(String userName, String userPassword)
  {
    trace("login_tail(): user=" + userName);
    // The credentials are stored before connectChanel so that getUser and getPassword return them
    // while the handshake runs.
    setUser(userName);
    setPassword(userPassword);

    this.state = (connectChanel() ? 1 : 0);
  }

  public void disconnectMessage() {
    sendError("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
  }

  /**
   * Resets the engine, closes the streams and socket, then puts the directory, listing and server
   * OS fields back to their starting values. If any close throws, the remaining steps are skipped
   * and the exception is only traced.
   */
  public void disconnect(boolean echo)
  {
    trace("disconnect(): echo=" + echo);
    try {
      if (this.sftp != null) {
        this.sftp.reset();
      }
      this.in.close();
      this.out.close();
      this.socket.close();

      this.state = 0;
      this.remoteCurrentDir = new String("");

      if ((this.remoteFileList != null) && (!this.remoteFileList.isEmpty())) {
        this.remoteFileList.removeAllElements();
      }

      // Listings are parsed as UNIX long names in list(path), matching this default.
      this.serverOS = "UNIX";
      this.serverOSOverride = false;
      fireMessage("221 disconnected");
    } catch (IOException e) {
      trace("disconnect():IOException=" + e);
    }
  }

  /**
   * Downloads in 1024-byte requests at increasing offsets until readFile returns nothing. The
   * expected length comes from the cached remote listing and is -1 if the name is not there.
   */
  protected void getFile_tail(String srcFileName, String dstFileName)
  {
    trace("getFile_tail(): srcFile=" + srcFileName + "; dstFile" + dstFileName);
    long remoteFileLength = getRemoteFileLength(srcFileName);

    String srcFileFullPath = fullRemotePath(srcFileName);
    String dstFileFullPath = fullLocalPath(dstFileName);

    trace("getFile_tail(): srcFileFullPath=" + srcFileFullPath + "; dstFileFullPath" + dstFileFullPath);

    // false opens the remote file for reading; any nonzero status ends the download with an error.
    if (this.sftp.openFile(srcFileFullPath, false) != 0) {
      trace("openFile() fail");

      sendError("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");

      return;
    }

    try { FileOutputStream outputStream = new FileOutputStream(dstFileFullPath);
      long offset = 0L;

      fileProgress(dstFileFullPath, srcFileFullPath, 0L, remoteFileLength, true);
      byte[] data;
      while (true) {
        data = 
          this.sftp.readFile(offset, TEMP_BUF_SIZE);
        if ((data == null) || (data.length == 0)) {
          // Error code 1 is taken as the normal end of file. The final progress call then reports
          // offset of offset as complete; for example, a 2500-byte file read as 1024, 1024 and 452
          // bytes reports 2500 of 2500. Any other code reports -1 as a failure.
          if (this.sftp.getRcErrorCode() != 1) {
            trace("readFile() fail");
            sendError("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");

            fileProgress(dstFileFullPath, srcFileFullPath, -1L, remoteFileLength, true);
          } else {
            fileProgress(dstFileFullPath, srcFileFullPath, offset, offset, true);
          }
          outputStream.close();
          break;
        }
        outputStream.write(data, 0, data.length);
        offset += data.length;

        fileProgress(dstFileFullPath, srcFileFullPath, offset, remoteFileLength, true);
        if (this.aborted) {
          fileProgress(dstFileFullPath, srcFileFullPath, -1L, remoteFileLength, true);
          outputStream.close();
          break;
        }
      }
    }
    catch (Exception e)
    {
      trace("getFile_tail() - exception=" + e);
      sendError("RMTE_WRIT_FILE", "-202 Error writing file.");
    }

    // Closes the engine's file handle after success, failure or abort.
    this.sftp.close();
  }

  /**
   * Uploads the local file in 1024-byte chunks written at increasing remote offsets. The local
   * length comes from the parent's local listing.
   */
  protected void putFile_tail(String srcFileName, String dstFileName)
  {
    trace("putFile_tail:srcFile=" + srcFileName + "; dstFile=" + dstFileName);

    long localFileLength = getLocalFileLength(srcFileName);

    String srcFileFullPath = fullLocalPath(srcFileName);
    String dstFileFullPath = fullRemotePath(dstFileName);

    trace("putFile_tail:srcFileFullPath=" + srcFileFullPath + "; dstFileFullPath=" + dstFileFullPath);
    // true opens the remote file for writing.
    if (this.sftp.openFile(dstFileFullPath, true) != 0) {
      trace("openFile() fail");

      sendError("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");

      return;
    }

    try { FileInputStream inputStream = new FileInputStream(srcFileFullPath);

      byte[] readBuffer = new byte[TEMP_BUF_SIZE];
      long offset = 0L;

      fileProgress(srcFileFullPath, dstFileFullPath, 0L, localFileLength, false);
      int bytesRead;
      while (true) {
        bytesRead = inputStream.read(readBuffer, 0, 
          TEMP_BUF_SIZE);
        if (bytesRead <= 0) {
          fileProgress(srcFileFullPath, dstFileFullPath, offset, offset, false);

          inputStream.close();
          break; }
        byte[] chunk;
        // writeFile takes no length, so a short final read is copied into an array of exactly that
        // size. For a 2500-byte file the third chunk is a new 452-byte array, and full chunks
        // reuse readBuffer.
        if (bytesRead < TEMP_BUF_SIZE) {
          chunk = new byte[bytesRead];
          System.arraycopy(readBuffer, 0, chunk, 0, bytesRead);
        }
        else {
          chunk = readBuffer;
        }

        if (this.sftp.writeFile(chunk, offset) != 0) {
          trace("writeFile Error");
          sendError("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");

          // A failed write sets aborted, so the check below ends the loop with a -1 progress
          // report.
          this.aborted = true;
        }
        // The offset advances by the bytes read, so the next chunk is written immediately after
        // this one.
        offset += bytesRead;

        fileProgress(srcFileFullPath, dstFileFullPath, offset, localFileLength, false);
        if (this.aborted) {
          fileProgress(srcFileFullPath, dstFileFullPath, -1L, localFileLength, false);
          inputStream.close();
          break;
        }
      }
    }
    catch (FileNotFoundException e)
    {
      trace("putFile_tail(): FileNotException=" + e);
      sendError("RMTE_LOCAL_FILE_DNE_1", 
        "ERROR: File " + srcFileFullPath + 
        " not found on local machine" + "\r\n", 
        srcFileFullPath);
    } catch (Exception e) {
      trace("putFile_tail(): Exception=" + e);
      sendError("RMTE_GENERIC_1", "ERROR " + e.getMessage() + "\r\n", 
        e.getMessage());
    }
    this.sftp.close();
  }

  /**
   * Resolves the target on the server and, on success, makes it the current remote directory and
   * lists it. An empty path means ".", and relative paths are joined to the engine's current
   * directory first.
   */
  protected void changeDir(String path) {
    trace("changeDir():path=" + path);
    String requestedPath = path;
    String workPath;
    if (path.length() == 0)
      workPath = ".";
    else {
      workPath = fullRemotePath(path);
    }
    trace("workpath=" + workPath);
    String resolvedPath = realPath(workPath);

    trace("realpath=" + resolvedPath);
    // An empty resolved path means realPath failed. The error is not reported for "..", so a
    // failed cdup is silent.
    if (resolvedPath.length() == 0) {
      if (!path.equals("..")) {
        sendError("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path);
      }

      return;
    }
    this.remoteCurrentDir = resolvedPath;

    // If listing the new directory fails, refresh lists the engine's current directory instead.
    if (!list(this.remoteCurrentDir)) {
      refresh();
    }
    // Set only on this success path; deleteDirectoryRecursively clears it beforehand and checks it
    // afterwards.
    this.dirChangeSuccess = true;
  }

  /**
   * Returns the server's resolved form of path, or "" when the engine reports a nonzero status;
   * callers treat "" as failure.
   */
  private String realPath(String path)
  {
    trace("realPath():path=" + path);
    String result = "";
    if (this.sftp.realPath(path) != 0) {
      result = "";
    } else {
      result = this.sftp.getRealPath();
    }
    return result;
  }

  protected void makeDir(String path) {
    trace("makeDir(): path=" + path);
    if (path.length() == 0) {
      return;
    }
    if (this.sftp.mkdir(fullRemotePath(path)) != 0) {
      sendError("LCLE_MKD_FAILED_1", 
        "ERROR: Could not create folder " + path + ". Check access permissions.", 
        path);

      return;
    }
    sendOK("LCLI_MKD_OK_1", "Created directory %1", path);

    refresh();
  }

  protected String getCurrentDir()
  {
    return this.sftp.getCurrentDirectory();
  }

  /**
   * Refreshes first, so the returned Vector is the listing of the current remote directory at the
   * time of the call.
   */
  public Vector fileList() {
    refresh();
    return this.fileInfos;
  }

  protected int cdup() {
    trace("cdup()");
    changeDir("..");
    // Always returns 0; any failure is reported only through changeDir's messages.
    return 0;
  }

  protected void setSystem()
  {
    trace("setSystem()");
  }

  /**
   * Nothing is sent to the server for a type change; an empty Response is returned.
   */
  protected Response setType(String type) {
    Object response = null;
    return new Response();
  }

  /**
   * Tries rmdir first. Status 4 is handled by looking up the name in the parent's remote listing:
   * a file is deleted, "." and ".." forms are skipped, and a directory is emptied recursively and
   * then removed.
   */
  protected void deleteDir(String path)
  {
    trace("deleteDir:path=" + path);
    if (path.length() == 0) {
      return;
    }
    int result = this.sftp.rmdir(fullRemotePath(path));
    Vector remoteFiles;
    int j;
    if (result == 4) {
      remoteFiles = this.parent.getRemoteFileList();
      for (j = 0; j < remoteFiles.size(); j++) {
        if (path.equals(((FileInfo)remoteFiles.elementAt(j)).getNameV())) {
          if ((((FileInfo)remoteFiles.elementAt(j)).isFile()) || (path.equals(".")) || (path.equals("..")) || (path.equals("./")) || (path.equals("../"))) {
            if (!path.equals(".")) if (!path.equals("..")) if (!path.equals("./")) if (!path.equals("../")) deleteFile(path);
          }
          else
            deleteDirectoryRecursively(path);
        }
      }
    }
    else if (result != 0)
    {
      sendError("ERR_DELETE_FOLDER", "ERROR: Could not delete folder. Check permissions and ensure folder is empty.");
    } else {
      sendOK("LCLI_DELE_DIR_OK_1", "deleted file %1", path);

      refresh();
    }
  }

  /**
   * Does not refresh; callers that delete several files refresh once afterwards.
   */
  protected void deleteFile(String path)
  {
    trace("deleteFile:path=" + path);
    if (path.length() == 0) {
      return;
    }
    if (this.sftp.removeFile(fullRemotePath(path)) != 0) {
      sendError("LCLE_DELE_FILE_FAILED_1", 
        "ERROR: Could not delete file " + path + ". Check permissions.", 
        path);

      return;
    }
    sendOK("LCLI_DELE_DIR_OK_1", "deleted file %1", path);
  }

  /**
   * Depth-first removal: enter path, delete its files, recurse into its subdirectories, return
   * with "..", then rmdir path. For a/b/f this deletes f, removes b, then removes a.
   */
  protected void deleteDirectoryRecursively(String path) {
    this.parent.getRemoteDir();
    // Cleared first so that a failed changeDir stops the descent before anything is deleted.
    this.dirChangeSuccess = false;
    changeDir(path);
    if (!this.dirChangeSuccess) {
      return;
    }
    // files keeps this level's listing, even though nested calls replace fileInfos with new
    // Vectors.
    Vector files = fileList();
    int i = 0; for (int j = files.size(); i < j; i++) {
      String name = ((FileInfo)files.elementAt(i)).getName();
      if ((((FileInfo)files.elementAt(i)).isFile()) || (name.equals(".")) || (name.equals("..")) || (name.equals("./")) || (name.equals("../"))) {
        if (!name.equals(".")) if (!name.equals("..")) if (!name.equals("./")) if (!name.equals("../")) deleteFile(name);
      }
      else {
        deleteDirectoryRecursively(name);
      }
    }
    changeDir("..");
    // Called after returning to the parent directory, so a relative path is resolved against the
    // parent.
    this.sftp.rmdir(fullRemotePath(path));
  }

  /**
   * Replaces the whole configuration and reads it again.
   */
  private void changeProperties(Properties properties) {
    trace("changeProperties()");
    this.config = properties;

    retrieveProperties();

    // These are the states that setState reports as login errors, so new settings that arrive
    // while in one of them are passed on to the engine.
    if ((this.state == 250) || (this.state == 260) || 
      (this.state == 410) || (this.state == 460) || 
      (this.state == 350) || (this.state == 360))
      this.sftp.notifyUserAction();
  }

  private void rename(String oldPath, String newPath)
  {
    trace("rename():oldpath=" + oldPath + "; newPath=" + newPath);

    // Both paths are passed as given, without fullRemotePath.
    if (this.sftp.rename(oldPath, newPath) != 0) {
      sendError("LCLE_RNFR_TO_FAILED_2", 
        "ERROR: Could not rename " + oldPath + 
        " to " + newPath + ".\r\n", oldPath, 
        newPath);

      return;
    }
    sendOK("LCLI_RNFR_TO_OK_2", "Renamed  %1 to %2", oldPath, 
      newPath);
    refresh();
  }

  /** The listing the base class asks for after a transfer, read over SFTP. */
  protected void list()
  {
    refresh();
  }

  /**
   * Falls back to the server's resolution of "." when the engine has no current directory.
   */
  private void refresh()
  {
    trace("refresh()");
    String currentDirectory = this.sftp.getCurrentDirectory();
    if ((currentDirectory == null) || (currentDirectory.length() == 0))
    {
      currentDirectory = realPath(".");
    }
    list(currentDirectory);
  }

  /**
   * Reads all entries of path, builds a FileInfo from each UNIX-style long name, stores the
   * listing here, and sends it with the raw long names to the parent. Returns false, after an
   * error message, if the directory cannot be opened.
   */
  private boolean list(String path)
  {
    trace("list(): path=" + path);

    if (this.sftp.openDir(path) != 0) {
      sendError("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path);

      return false;
    }
    Vector entries = this.sftp.readDir();
    this.fileInfos = new Vector();
    Vector longNames = new Vector();

    int i = 0; for (int j = entries.size(); i < j; i++) {
      SftpFile sftpFile = (SftpFile)entries.elementAt(i);
      longNames.add(sftpFile.getLongFileName());
      FileInfo fileInfo = new FileInfo();
      fileInfo.setRemoteDescriptionUNIX(sftpFile.getLongFileName(), false);
      this.fileInfos.add(fileInfo);
    }
    setRemoteFileList(this.fileInfos);
    this.parent.sendRemoteList(this.fileInfos, path, longNames);

    this.sftp.close();
    return true;
  }

  private void setRemoteFileList(Vector remoteFileList) {
    this.remoteFileList = remoteFileList;
  }

  private String fullLocalPath(String fileName) { return fullLocalPath(this.parent.getCurrentDir(false), 
      fileName);
  }

  /**
   * Adds a separator only when dir lacks a trailing one; for example, "/tmp" and "a.txt" give
   * "/tmp/a.txt", and "/tmp/" gives the same result.
   */
  private String fullLocalPath(String dir, String fileName) {
    String separator = File.separator;
    String fullPath;
    if (dir.endsWith(separator))
      fullPath = dir + fileName;
    else {
      fullPath = dir + separator + fileName;
    }
    return fullPath;
  }

  /**
   * Absolute paths are returned unchanged. Relative ones are joined to the engine's current
   * directory with "/"; for example, "/home/u" and "x" give "/home/u/x".
   */
  public String fullRemotePath(String path) {
    String empty = "";
    String fullPath;
    if (!path.startsWith("/"))
      fullPath = this.sftp.getCurrentDirectory() + "/" + path;
    else {
      fullPath = path;
    }
    return fullPath;
  }

  private long getRemoteFileLength(String fileName)
  {
    return getFileLength(fileName, true);
  }

  private long getLocalFileLength(String fileName)
  {
    return getFileLength(fileName, false);
  }

  /**
   * Looks up the first entry with this name and parses its size. A missing name leaves size as "",
   * which fails to parse, and that failure, like any other exception here, gives -1.
   */
  private long getFileLength(String fileName, boolean remote) {
    long length = -1L;
    String size = "";
    Vector files = remote ? getRemoteFileList() : this.parent.getLocalFileList();
    try
    {
      for (int i = 0; i < files.size(); i++) {
        if (((FileInfo)files.elementAt(i)).getName().equals(fileName)) {
          size = ((FileInfo)files.elementAt(i)).getSize();
          break;
        }
      }
      length = Long.parseLong(size);
    }
    catch (Exception e) {
    }
    return length;
  }

  /**
   * Errors and successes both go through printText; the two method families differ only in name.
   */
  private void sendError(String key, String text)
  {
    printText(key, text);
  }

  private void sendError(String key, String text, String arg1)
  {
    printText(key, text, arg1);
  }

  private void sendError(String key, String text, String arg1, String arg2)
  {
    printText(key, text, arg1, arg2);
  }

  private void sendOK(String key, String text)
  {
    printText(key, text);
  }

  private void sendOK(String key, String text, String arg1)
  {
    printText(key, text, arg1);
  }

  private void sendOK(String key, String text, String arg1, String arg2)
  {
    printText(key, text, arg1, arg2);
  }

  /**
   * A transferred value of -1 signals failure or abort, and transferred equal to total signals
   * completion.
   */
  private void fileProgress(String srcPath, String dstPath, long transferred, long total, boolean download)
  {
    printFileProgress(srcPath, dstPath, transferred, total, download);
  }

  /**
   * Sends an FTP-style numeric reply line to the parent, with a null first argument.
   */
  private void fireMessage(String message) { this.parent.sendMessage(null, message); }

  /**
   * Clears the busy flag and reports an SSHLOGIN message with the numeric error code as its
   * argument.
   */
  private void setCommError(int errorCode)
  {
    setBusy(false);

    printText("SSHLOGIN", "SSHERROR login", Integer.toString(errorCode));
  }

  /**
   * Blocks for one socket read and hands whatever arrives to the engine.
   */
  public void receive()
    throws IOException
  {
    int offset = 0;
    int bytesRead = this.in.read(this.buffer);
    this.sftp.receive(this.buffer, 0, bytesRead);
  }

  /**
   * Callback for the engine's outgoing bytes, which are written straight to the socket. Write
   * failures are only printed.
   */
  public void in(byte[] data, int offset, int length)
  {
    try
    {
      this.out.write(data, offset, length);
    } catch (Exception e) {
      System.out.println("RemoveSSH.in: " + e);
    }
  }

  /**
   * Decodes the bytes as ISO-8859-1, one character per byte, and prints them to the console.
   */
  public void out(byte[] data, int offset, int length)
  {
    try
    {
      String text = new String(data, offset, length, "ISO8859_1");
      System.out.println(text);
    } catch (Exception e) {
      System.out.println("RemoteSSH.out: " + e);
    }
  }

  public void err(byte[] data, int offset, int length)
  {
    out(data, offset, length);
  }

  public void eof()
  {
  }

  /**
   * Closing the channel ends the session and stops the current operation.
   */
  public void close()
  {
    this.aborted = true;
    // State 0 is the same not-connected value that connect_tail and disconnect use.
    this.state = 0;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getUser() {
    return this.user;
  }

  public String getPassword() {
    return this.password;
  }

  public boolean isUsePublicKeyAuthentication()
  {
    return this.isUsePublicKeyAuthentication;
  }

  public String getKeyStoreFilePath() {
    return this.keyStoreFilePath;
  }

  public String getKeyStorePassword() {
    return this.keyStorePassword;
  }

  public String getKeyAlias() {
    return this.keyAlias;
  }

  public String getKeyAliasPassword() {
    return this.keyAliasPassword;
  }

  /**
   * The key settings can be overwritten through these setters, but the next retrieveProperties
   * call replaces them with the values from config.
   */
  public void setUsePublicKeyAuthentication(boolean isUsePublicKeyAuthentication)
  {
    this.isUsePublicKeyAuthentication = isUsePublicKeyAuthentication;
  }

  public void setKeyStoreFilePath(String keyStoreFilePath) {
    this.keyStoreFilePath = keyStoreFilePath;
  }

  public void setKeyStorePassword(String keyStorePassword) {
    this.keyStorePassword = keyStorePassword;
  }

  public void setKeyAlias(String keyAlias) {
    this.keyAlias = keyAlias;
  }

  public void setKeyAliasPassword(String keyAliasPassword) {
    this.keyAliasPassword = keyAliasPassword;
  }

  /**
   * There is no terminal for SFTP, so the terminal queries return an empty type, zero sizes and
   * null modes.
   */
  public String getTerm() {
    return "";
  }

  public int getRows() {
    return 0;
  }

  public int getColumns() {
    return 0;
  }

  public int getWidth() {
    return 0;
  }

  public int getHeight() {
    return 0;
  }

  public byte[] getModes() {
    return null;
  }

  /**
   * Largest packet size, in bytes, that this adapter reports to the engine.
   */
  public int getMaximumPacketSize() {
    return 16384;
  }

  public void setState(int state)
  {
    // encrypt only changes when state crosses 200 in either direction.
    if ((!this.encrypt) && (state >= 200))
      this.encrypt = true;
    else if ((this.encrypt) && (state < 200)) {
      this.encrypt = false;
    }
    // Report login failures for the states that need them
    switch (state) {
    case 50:
      // Each login failure state maps to its own code. State 50 also resets the engine and aborts
      // the running operation.
      setCommError(508);
      this.sftp.reset();
      this.aborted = true;
      break;
    case 250:
      setCommError(500);
      break;
    case 260:
      setCommError(503);
      break;
    case 350:
      setCommError(505);
      break;
    case 360:
      setCommError(507);
      break;
    case 410:
      setCommError(501);
      break;
    case 460:
      setCommError(504);
      break;
    case 404:
      setCommError(509);
      break;
    }

    // Stored after the switch, so changeProperties sees the last failure state.
    this.state = state;
  }

  /**
   * True only when a trace object exists and its level is above 0.
   */
  public boolean getTraceEnabled() {
    if ((this.sTrace != null) && (this.sTrace.getTraceLevel() > 0)) return true;
    return false;
  }

  public void traceEntry(String className, String method, String parms) {
    traceBase("traceEntry: className=" + className + ";method=" + method + ";parms" + parms);
  }

  /**
   * These overloads record only the class and method names; the argument objects are not traced.
   */
  public void traceEntry(String className, String method, Object arg1) {
    traceBase("traceEntry: className=" + className + ";method=" + method);
  }

  public void traceEntry(String className, String method, Object arg1, Object arg2) {
    traceBase("traceEntry: className=" + className + ";method=" + method);
  }

  public void traceEntry(String className, String method, Object arg1, Object arg2, Object arg3) {
    traceBase("traceEntry: className=" + className + ";method=" + method);
  }

  public void traceEntry(String className, String method, Object arg1, Object arg2, Object arg3, Object arg4) {
    traceBase("traceEntry: className=" + className + ";method=" + method);
  }

  public void traceExit(String className, String method, String returnValue) {
    traceBase("traceExit: className=" + className + ";method=" + method + ";returnVal=" + returnValue);
  }

  public boolean traceMessage(String message) {
    traceBase(message);

    return true;
  }

  public boolean traceMessage(String message1, String message2) {
    traceBase(message1);
    traceBase(message2);

    return true;
  }

  /**
   * Log and exception calls are sent to the trace, and true is always returned.
   */
  public boolean logMessage(String originator, int msgType, String message) {
    traceBase("logMessage:originator=" + originator + ";msgType" + msgType + ";msg=" + message);

    return true;
  }

  public boolean logException(String originator, Exception exception) {
    traceBase("logException:originator=" + originator + ";e=" + exception);

    return true;
  }

  /**
   * 0 when no trace object was created.
   */
  public int traceLevel() {
    return this.sTrace == null ? 0 : this.sTrace.getTraceLevel();
  }

  private void initRas()
  {
    this.sTrace = SftpTrace.createRemoteSftpTrace();
  }

  private void trace(String message)
  {
    // The "RemoteSftp:" prefix marks messages from this adapter, and traceBase uses "SSHBase:" for
    // messages the engine sends through the callbacks.
    if (this.sTrace != null)
      this.sTrace.traceMessage(2, this, "RemoteSftp:" + message); 
  }

  private void traceBase(String message) {
    if (this.sTrace != null)
      this.sTrace.traceMessage(2, this, "SSHBase:" + message);
  }
}
