/*
 * Local folder operations run at once on the caller's thread, while host operations are queued as
 * CommandEvents and run one at a time by a single worker thread. A public method or
 * commandPerformed calls execute, which appends to pending; work takes events in order and perform
 * hands each to the Remote through setCommand and run, then sends COMMAND_COMPLETE. The pending
 * vector is both the queue and the lock that starts and ends the worker. loginWaits is set by an
 * SSHLOGIN status from any thread and cleared by the worker after each operation. Each local
 * command ends by re-reading and reporting the local folder.
 */
package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.beans.HOD.FTPSessionProxyIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.CommandListener;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.LocalFileListListener;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The FTP protocol bean behind an FTP session: it keeps the local folder and carries out the
 * file operations there itself, and hands the operations on the host to a Remote (FTP, or SFTP
 * when made with ssh set), which runs them one at a time on its own thread. What happens is
 * reported to the listeners: status messages (server replies, progress, errors), the local and
 * remote file lists, and the BUSY property, which is true while a host operation runs.
 */
public class FTPProtocol implements CommandListener
{
  /**
   * Fires BUSY changes; PropertyChangeSupport fires nothing when the old and new values are equal,
   * so repeated setBusy(false) calls reach listeners once.
   */
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  /**
   * Each notifier loops over a clone of its vector, so a listener that adds or removes listeners
   * during a callback does not disturb the loop.
   */
  private final Vector statusListeners = new Vector();
  private final Vector remoteListListeners = new Vector();
  private final Vector localListListeners = new Vector();

  /**
   * Fixed at construction: it picks the Remote kind and decides whether setProperties becomes a
   * host operation.
   */
  private final boolean ssh;
  private Remote remote;
  /**
   * FIFO queue of host CommandEvents; also the monitor that guards worker.
   */
  private final Vector pending = new Vector();
  /**
   * Null when no worker runs; set by execute and cleared by work, both under the pending lock.
   */
  private Thread worker;
  /**
   * Written from the worker thread through setBusy and read without locking by isBusy.
   */
  private boolean busy = false;
  /** An SFTP login of the worker waits for the user's answer. */
  private volatile boolean loginWaits = false;

  private String name = "FTPProtocol";
  /**
   * Starts at the JVM working directory; only a local changeDir moves it, and it is then stored as
   * an absolute path.
   */
  private String localDir = System.getProperty("user.dir");
  /**
   * Replaced as a whole by each listLocal; sendRemoteList replaces remoteFileInfo the same way.
   */
  private Vector localFileList = new Vector();
  private String remoteDir = "";
  private Vector remoteFileInfo = new Vector();

  /**
   * setBufferSize ignores zero and negative sizes, so this stays positive.
   */
  private int bufferSize = 8192;
  private long bytesRead = 0;
  private long bytesWrite = 0;
  private int timeout = 0;
  private int traceLevel = 0;
  /**
   * Always "ASCII" or "BINARY"; setType maps anything else to BINARY.
   */
  private String type = "BINARY";
  /**
   * Kept in lower case by setPassive; null resets it to "automatic".
   */
  private String passiveMode = "automatic";
  private boolean streamedInput = false;
  private boolean streamedOutput = false;
  private InputStream inpStream;
  private OutputStream outStream;
  /**
   * restartCount is the allowed number of resumes; restartCounter counts those used for the
   * current download.
   */
  private int restartCount = 0;
  private int restartCounter = 0;
  private boolean restartable = true;
  private String socksProxyHost;
  private String socksProxyPort;
  private String remoteOS;
  private String utf8Language;
  private boolean bidiTransfer = false;
  private boolean loadRemoteHomeOnStartup = true;
  private String status = "";
  /**
   * Never null: setProperties replaces null with an empty set.
   */
  private Properties properties = new Properties();

  public FTPProtocol()
  {
    // The no-argument bean talks plain FTP.
    this(false);
  }

  /** ssh: talk SFTP over SSH instead of FTP. */
  public FTPProtocol(boolean ssh)
  {
    this.ssh = ssh;
    // The Remote is chosen once here; every host operation of this bean goes through it.
    remote = ssh ? sftpRemote(this) : new Remote(this);
  }

  /**
   * Also compared with the remote's class name in getObject to tell a real SFTP remote from the
   * fallback.
   */
  private static final String SFTP_REMOTE = "com.ibm.network.ftp.protocol.RemoteSftp";

  /**
   * The SFTP remote is loaded by name, as it (and the SSH-2 transport under it) may be left out.
   * Without it every host operation ends with a connection error.
   */
  private static Remote sftpRemote(FTPProtocol parent)
  {
    try
    {
      // Looks up a constructor taking this FTPProtocol; any Throwable, such as a missing class, a
      // linkage error or a failing constructor, leads to the fallback below.
      return (Remote) Class.forName(SFTP_REMOTE).getConstructor(new Class[] { FTPProtocol.class })
        .newInstance(new Object[] { parent });
    }
    catch (Throwable t)
    {
      // The fallback turns every host operation into a connection error that carries the caught
      // throwable's text; perform still sends COMMAND_COMPLETE after it.
      return new Remote(parent) {
        public void run()
        {
          printText("RMTE_NO_IO_4HOST_1", "-101 ERROR Could not connect to host: %1 (SFTP is not available)\r\n",
                    String.valueOf(t));
          // perform set BUSY to true and clears it only on an exception, so this run must clear it
          // itself.
          setBusy(false);
        }
      };
    }
  }

  // ------------------------------------------------------------------ listeners

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }
  public void addStatusListener(StatusListener l) { statusListeners.addElement(l); }
  public void removeStatusListener(StatusListener l) { statusListeners.removeElement(l); }
  public void addRemoteFileListListener(RemoteFileListListener l) { remoteListListeners.addElement(l); }
  public void removeRemoteFileListListener(RemoteFileListListener l) { remoteListListeners.removeElement(l); }
  public void addLocalFileListListener(LocalFileListListener l) { localListListeners.addElement(l); }
  public void removeLocalFileListListener(LocalFileListListener l) { localListListeners.removeElement(l); }

  private void fireStatus(StatusEvent e)
  {
    // Clone taken so listeners may register or unregister while a status is being delivered.
    Vector v = (Vector) statusListeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((StatusListener) v.elementAt(i)).statusReceived(e);
  }

  /** A message with a key (for translation) and inserts. */
  void sendStatus(String key, String text, String arg1, String arg2)
  {
    // Marks that an SFTP login waits for the user, so a later setProperties or disconnect bypasses
    // the queue in execute.
    if ("SSHLOGIN".equals(key))
      loginWaits = true;
    fireStatus(new StatusEvent(this, key, text, arg1, arg2, null));
  }

  /** A message as the server or the connection gave it. */
  public void sendMessage(String key, String message)
  {
    fireStatus(new StatusEvent(this, key, message));
  }

  /** Progress of a transfer: the message is empty; the arguments are source, target and "done/total". */
  void sendProgress(String src, String dst, long transferred, long total, boolean download)
  {
    // For example, 4096 of 10000 bytes gives the third argument "4096/10000".
    fireStatus(new StatusEvent(this, download ? "FILE_PROGRESS_DOWNLOAD" : "FILE_PROGRESS_UPLOAD", "",
                               src, dst, transferred + "/" + total));
  }

  /** Reports the listing of the remote folder path. */
  public void sendRemoteList(Vector fileInfos, String path, Vector lines)
  {
    // A null or empty path keeps the previous remoteDir. Each listener gets its own clone of
    // fileInfos, but they all share the lines vector.
    remoteFileInfo = fileInfos;
    if (path != null && path.length() > 0)
      remoteDir = path;
    Vector v = (Vector) remoteListListeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((RemoteFileListListener) v.elementAt(i)).remoteFileListReceived(
        new RemoteFileListEvent(this, (Vector) fileInfos.clone(), remoteDir, lines));
  }

  /** Reads the local folder and reports it. */
  void listLocal()
  {
    // A ".." entry comes first when the folder has a parent; at a file system root there is none.
    Vector infos = new Vector();
    File dir = new File(localDir);
    File parent = dir.getAbsoluteFile().getParentFile();
    if (parent != null)
    {
      FileInfo up = new FileInfo(parent);
      up.setName("..");
      infos.addElement(up);
    }
    // File.list returns null when localDir is not a readable directory; the list then holds only
    // the ".." entry.
    String[] names = dir.list();
    if (names != null)
    {
      // Natural String order, which is case-sensitive: "Zeta" sorts before "alpha".
      java.util.Arrays.sort(names);
      for (int i = 0; i < names.length; i++)
        infos.addElement(new FileInfo(new File(dir, names[i])));
    }
    localFileList = infos;
    Vector v = (Vector) localListListeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((LocalFileListListener) v.elementAt(i)).localFileListReceived(
        new LocalFileListEvent(this, (Vector) infos.clone(), localDir));
  }

  // ------------------------------------------------------------------ host operations

  void setBusy(boolean b)
  {
    // The old value is read first so the BUSY event carries the true transition.
    boolean old = busy;
    busy = b;
    changes.firePropertyChange("BUSY", Boolean.valueOf(old), Boolean.valueOf(b));
  }

  public boolean isBusy()
  {
    return busy;
  }

  /**
   * Queues a host operation; they run one after the other on the worker thread. While an SFTP
   * login waits for the user (its SSHLOGIN error), new properties (the user's answer) or a
   * disconnect (the end of the attempt) run at once on a thread of their own: queued, they would
   * wait behind the login.
   */
  private void execute(String command, Vector parameters)
  {
    // Every host operation is marked remote, whatever the caller passed.
    final CommandEvent event = new CommandEvent(this, command, parameters, true);
    // Queueing and the worker check happen under the same lock as the empty check in work, so no
    // event is left in the queue without a live worker.
    synchronized (pending)
    {
      // Only these two commands bypass the queue; a "list" issued during the wait still queues
      // behind the login. The bypass thread calls perform on the same remote that the waiting
      // worker uses.
      if (loginWaits && ("setProperties".equals(command) || "disconnect".equals(command)))
      {
        Thread answer = new Thread(new Runnable() {
          public void run() {
            perform(event);
          }
        }, "FTPProtocol " + name + " " + command);
        answer.setDaemon(true);
        answer.start();
        return;
      }
      pending.addElement(event);
      // The isAlive check also replaces a worker that died from an Error without clearing the
      // field.
      if (worker == null || !worker.isAlive())
      {
        worker = new Thread(new Runnable() {
          public void run() {
            work();
          }
        }, "FTPProtocol " + name);
        worker.setDaemon(true);
        worker.start();
      }
      pending.notifyAll();
    }
  }

  private void work()
  {
    while (true)
    {
      CommandEvent next;
      synchronized (pending)
      {
        // Clearing worker inside the lock lets the next execute see null and start a new thread.
        if (pending.isEmpty())
        {
          worker = null;
          return;
        }
        next = (CommandEvent) pending.elementAt(0);
        pending.removeElementAt(0);
      }
      perform(next);
      // Cleared after each operation, so later setProperties or disconnect calls queue normally
      // once the login attempt ends.
      loginWaits = false;
    }
  }

  private void perform(CommandEvent next)
  {
    // Only the exception path below clears BUSY; on a normal return BUSY stays as run left it.
    setBusy(true);
    // The command must be set before run, since run takes no arguments.
    remote.setCommand(next);
    try
    {
      remote.run();
    }
    catch (RuntimeException e)
    {
      // A RuntimeException from the remote becomes a -303 status with its text, and the worker
      // goes on with the next event.
      sendStatus("RMTE_GENERIC_1", "-303 ERROR: %1", String.valueOf(e), null);
      setBusy(false);
    }
    // the session's state machines take this as the end of the operation
    sendMessage("COMMAND_COMPLETE", "");
  }

  /**
   * Builds the parameter vectors for the queued commands.
   */
  private static Vector vector(Object o)
  {
    Vector v = new Vector();
    v.addElement(o);
    return v;
  }

  private static Vector vector(Object a, Object b)
  {
    Vector v = vector(a);
    v.addElement(b);
    return v;
  }

  /**
   * Remote commands are queued and return at once; local ones finish, including the relisting,
   * before this returns.
   */
  public void commandPerformed(CommandEvent event)
  {
    if (event.isRemote())
      execute(event.getCommand(), event.getParameters());
    else
      local(event.getCommand(), event.getParameters());
  }

  public void connectLogin(String host, String port, String login, String password, FTPSessionProxyIntf proxy)
  {
    // Set at once on the caller's thread, not when the queued connect runs.
    remote.setSession(proxy);
    // Clears any SSL settings left by an earlier secureConnectLogin.
    remote.setSecurity(null, null);
    // Parameter order read by the remote: host, port, login, password.
    Vector v = vector(host, port);
    v.addElement(login);
    v.addElement(password);
    execute("connect&login", v);
  }

  /** As connectLogin, over SSL/TLS (proto SESSION_PROTOCOL_SSL for implicit, else explicit AUTH TLS). */
  public void secureConnectLogin(String host, String port, String login, String password, String proto,
                                 Object sslIntf, FTPSessionProxyIntf proxy)
  {
    remote.setSession(proxy);
    // A null proto means explicit TLS; sslIntf must be an HODSSLSessionIntf or the cast throws
    // ClassCastException.
    remote.setSecurity(proto == null ? "SESSION_PROTOCOL_TLS" : proto, (HODSSLSessionIntf) sslIntf);
    Vector v = vector(host, port);
    v.addElement(login);
    v.addElement(password);
    execute("connect&login", v);
  }

  /**
   * During an SFTP login wait, this runs at once instead of queueing.
   */
  public void disconnect() { execute("disconnect", new Vector()); }

  /**
   * Not queued: it calls the remote directly on the caller's thread, so it can reach an operation
   * the worker is running.
   */
  public void abort() { remote.abort(); }

  public void setType(String data)
  {
    // For example, "a" or "ascii" gives ASCII and sends "A"; null or "E" gives BINARY and sends
    // "I".
    type = (data != null && (data.equalsIgnoreCase("ASCII") || data.equalsIgnoreCase("A"))) ? "ASCII" : "BINARY";
    execute("setType", vector(type.equals("ASCII") ? "A" : "I"));
  }

  public void getFile(String fileName) { execute("getFile&list", vector(fileName)); }
  /**
   * The vector forms clone their argument, so later changes by the caller do not alter the queued
   * operation.
   */
  public void getFile(Vector fileNames) { execute("getFile&list", (Vector) fileNames.clone()); }
  public void getFileList(String path) { execute("lGetFile", vector(path)); }
  public void getFileList(Vector pathsAndFileNames) { execute("lGetFile", (Vector) pathsAndFileNames.clone()); }
  public void putFile(String fileName) { execute("putFile&list", vector(fileName)); }
  public void putFile(Vector fileNames) { execute("putFile&list", (Vector) fileNames.clone()); }
  public void putFileList(String path) { execute("rPutFile", vector(path)); }
  public void putFileList(Vector paths) { execute("rPutFile", (Vector) paths.clone()); }

  public void quote(String command) { execute("quote", vector(command)); }
  public void site(String param) { execute("site", vector(param)); }
  public void status() { execute("status", new Vector()); }
  public void system() { execute("system", new Vector()); }

  /** Uses passive data connections from now on. */
  public void passiveServer() { setPassive("passive"); }

  // ------------------------------------------------------------------ operations on either side

  public void changeDir(String path, boolean remoteSide) { changeDirList(path, remoteSide); }

  /**
   * changeDir delegates here, so both names behave the same way.
   */
  public void changeDirList(String path, boolean remoteSide)
  {
    if (remoteSide)
      execute("changeDir&list", vector(path));
    else
      local("changeDir&list", vector(path));
  }

  public void makeDir(String name, boolean remoteSide) { makeDirList(name, remoteSide); }

  public void makeDirList(String name, boolean remoteSide)
  {
    if (remoteSide)
      execute("makeDir&list", vector(name));
    else
      local("makeDir&list", vector(name));
  }

  public void rename(String oldName, String newName, boolean remoteSide) { renameList(oldName, newName, remoteSide); }

  public void renameList(String oldName, String newName, boolean remoteSide)
  {
    if (remoteSide)
      execute("rename&list", vector(oldName, newName));
    else
      local("rename&list", vector(oldName, newName));
  }

  /**
   * The single-name forms wrap the name in a one-element vector.
   */
  public void deleteFile(String fileName, boolean remoteSide) { deleteFileList(vector(fileName), remoteSide); }
  public void deleteFile(Vector fileNames, boolean remoteSide) { deleteFileList(fileNames, remoteSide); }
  public void deleteFileList(String path, boolean remoteSide) { deleteFileList(vector(path), remoteSide); }

  public void deleteFileList(Vector paths, boolean remoteSide)
  {
    // Only the queued path needs a clone; the local path finishes before returning.
    if (remoteSide)
      execute("deleteFile&list", (Vector) paths.clone());
    else
      local("deleteFile&list", paths);
  }

  public void removeDir(String path, boolean remoteSide) { removeList(vector(path), remoteSide); }
  public void removeList(String path, boolean remoteSide) { removeList(vector(path), remoteSide); }

  /**
   * Locally, removeDir uses File.delete, which removes only an empty directory.
   */
  public void removeList(Vector paths, boolean remoteSide)
  {
    if (remoteSide)
      execute("removeDir", (Vector) paths.clone());
    else
      local("removeDir", paths);
  }

  public void fileList(boolean remoteSide) { list(remoteSide); }

  /**
   * Local listing reads the folder directly and skips the command dispatch.
   */
  public void list(boolean remoteSide)
  {
    if (remoteSide)
      execute("list", new Vector());
    else
      listLocal();
  }

  /** The local file of name: name itself when absolute, else in the local folder. */
  String localPath(String name)
  {
    // For example, with localDir "/home/u", "a.txt" gives "/home/u/a.txt", while "/tmp/x" stays as
    // it is.
    File f = new File(name);
    return f.isAbsolute() ? f.getPath() : new File(localDir, name).getPath();
  }

  private void local(String command, Vector p)
  {
    if ("changeDir&list".equals(command))
    {
      // ".." goes to the parent of the absolute folder; at a root that parent is null, which is
      // reported as an invalid name.
      String path = p.elementAt(0).toString();
      File f = path.equals("..") ? new File(localDir).getAbsoluteFile().getParentFile() : new File(localPath(path));
      if (f != null && f.isDirectory())
        localDir = f.getAbsolutePath();
      else
        sendStatus("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path, null);
    }
    else if ("makeDir&list".equals(command))
    {
      String path = p.elementAt(0).toString();
      // mkdir creates only the last level; it fails when the name exists or its parent is missing.
      if (!new File(localPath(path)).mkdir())
        sendStatus("LCLE_MKD_FAILED_1", "ERROR: Could not create folder " + path + ". Check access permissions.", path, null);
      else
        sendStatus("LCLI_MKD_OK_1", "Created directory " + path, path, null);
    }
    else if ("rename&list".equals(command))
    {
      String from = p.elementAt(0).toString();
      String to = p.elementAt(1).toString();
      // File.renameTo returns false rather than throwing on failure, and what it can move depends
      // on the platform.
      if (!new File(localPath(from)).renameTo(new File(localPath(to))))
        sendStatus("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename " + from + " to " + to + ".\r\n", from, to);
      else
        sendStatus("LCLI_RNFR_TO_OK_2", "Renamed " + from + " to " + to, from, to);
    }
    else if ("deleteFile&list".equals(command) || "removeDir".equals(command))
    {
      // Every path is tried; each failure is reported on its own and does not stop the rest.
      for (int i = 0; i < p.size(); i++)
      {
        String path = p.elementAt(i).toString();
        if (!new File(localPath(path)).delete())
          sendStatus("LCLE_DELE_FAILED_1", "ERROR: Could not delete " + path + ".", path, null);
      }
    }
    else if (!"list".equals(command))
    {
      // "list" falls through to the relisting without error; any other unknown command is reported
      // first.
      sendStatus("LCLE_UNKNOWN_CMD_1", "ERROR: Unrecognized command " + command, command, null);
    }
    // Runs after every local command, failures included, so listeners always see the folder's
    // current state.
    listLocal();
  }

  // ------------------------------------------------------------------ properties

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  public String getCurrentDir(boolean remoteSide) { return remoteSide ? getRemoteDir() : getLocalDir(); }
  public String getLocalDir() { return localDir; }
  public Vector getLocalFileList() { return localFileList; }
  public String getRemoteDir() { return remoteDir; }
  public Vector getRemoteFileList() { return remoteFileInfo; }

  public int getBufferSize() { return bufferSize; }
  public void setBufferSize(int size) { if (size > 0) bufferSize = size; }

  public long getBytesRead() { return bytesRead; }
  public long getBytesWrite() { return bytesWrite; }
  /**
   * Synchronized so counts added from more than one thread are not lost; the getters read without
   * the lock.
   */
  synchronized void addBytesRead(long n) { bytesRead += n; }
  synchronized void addBytesWrite(long n) { bytesWrite += n; }

  /** Socket timeout in milliseconds; 0 waits for ever. */
  public int getTimeout() { return timeout; }
  /**
   * Negative values are clamped to 0, which means no timeout.
   */
  public void setTimeout(int timeout) { this.timeout = Math.max(0, timeout); }

  public int getFTPTraceLevel() { return traceLevel; }
  public void setFTPTraceLevel(int level) { traceLevel = level; }

  /** "ASCII" or "BINARY". */
  public String getType() { return type; }

  /** Data connection mode: "active", "passive", "epassive" or "automatic". */
  public void setPassive(String mode) { passiveMode = (mode == null) ? "automatic" : mode.toLowerCase(); }
  String getPassiveMode() { return passiveMode; }

  public boolean isStreamedInput() { return streamedInput; }
  public void setStreamedInput(boolean b) { streamedInput = b; }
  public boolean isStreamedOutput() { return streamedOutput; }
  public void setStreamedOutput(boolean b) { streamedOutput = b; }
  public InputStream getInpStream() { return inpStream; }
  public void setInpStream(InputStream in) { inpStream = in; }
  public OutputStream getOutStream() { return outStream; }
  public void setOutStream(OutputStream out) { outStream = out; }

  /** How often a broken download is resumed. */
  public int getRestartCount() { return restartCount; }
  /**
   * Negative counts are clamped to 0.
   */
  public void setRestartCount(int c) { restartCount = Math.max(0, c); }
  /** How often the current download has been resumed. */
  public int getRestartCounter() { return restartCounter; }
  void setRestartCounter(int c) { restartCounter = c; }
  public boolean getRestartable() { return restartable; }

  public String getSocksProxyHost() { return socksProxyHost; }
  public void setSocksProxyHost(String host) { socksProxyHost = host; }
  public String getSocksProxyPort() { return socksProxyPort; }
  public void setSocksProxyPort(String port) { socksProxyPort = port; }

  /** Uses a SOCKS proxy for the connections to the host. */
  public void configureSocks(String server, String port)
  {
    setSocksProxyHost(server);
    setSocksProxyPort(port);
    // The fields are always stored, but the JVM-wide socksProxyHost and socksProxyPort properties
    // are set only for a non-empty server; an empty one leaves earlier values in place.
    if (server != null && server.length() > 0)
    {
      System.setProperty("socksProxyHost", server);
      if (port != null && port.length() > 0)
        System.setProperty("socksProxyPort", port);
    }
  }

  /**
   * A name set through setRemoteOperatingSystem wins over the one the remote holds.
   */
  public String getRemoteOperatingSystem() { return remoteOS != null ? remoteOS : remote.serverOS; }

  /** Names the host's system ("UNIX", "MVS", ...) instead of asking the server. */
  public void setRemoteOperatingSystem(String os)
  {
    remoteOS = os;
    // Null or empty turns the override off but leaves remote.serverOS as it was.
    if (os != null && os.length() > 0)
    {
      remote.serverOS = os;
      remote.serverOSOverride = true;
    }
    else
      remote.serverOSOverride = false;
  }

  public void setRemoteUTF8Language(String language)
  {
    // An empty language is stored as null, the same as none.
    utf8Language = (language == null || language.length() == 0) ? null : language;
  }

  String getRemoteUTF8Language() { return utf8Language; }

  /** true: file names are exchanged in the bidirectional (visual) order of the host. */
  public void setTransferType(boolean bidi) { bidiTransfer = bidi; }
  public boolean getTransferType() { return bidiTransfer; }

  public void setLoadRemoteHomeOnStartupFlag(boolean b) { loadRemoteHomeOnStartup = b; }
  boolean getLoadRemoteHomeOnStartupFlag() { return loadRemoteHomeOnStartup; }

  /** The code of the last reply of the server. */
  public String getStatus() { return status; }
  void setStatus(String s) { status = s; }

  public void setProperties(Properties props)
  {
    // Plain FTP only stores the properties; SFTP also hands them to the remote, at once while a
    // login waits, else in queue order.
    properties = (props == null) ? new Properties() : props;
    if (ssh)
      execute("setProperties", vector(properties));
  }

  public Properties getProperties() { return properties; }

  /** "SSHBase": the SSH connection of an SFTP session; null otherwise. */
  public Object getObject(String what)
  {
    // The exact class-name check returns null for the fallback remote; getSftpBase is called
    // reflectively, and any failure gives null.
    if ("SSHBase".equals(what) && remote.getClass().getName().equals(SFTP_REMOTE))
    {
      try
      {
        return remote.getClass().getMethod("getSftpBase", new Class[0]).invoke(remote, new Object[0]);
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return null;
  }
}
