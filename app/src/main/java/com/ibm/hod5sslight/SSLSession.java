package com.ibm.hod5sslight;

import java.net.InetAddress;

/**  A list of active and passive session keys are maintained.  These
* are used to resume SSL sessions.
*
* - An active session is one that is being used by an SSL
*   connection
* - A passive session is one that is not being used by an SSL
*   connection.  If a session has a zero reference count and it is
*   considered cacheable (is_resumable field) it is a passive session.
* - A non cacheable session may become active, but does not attain a
*   passive state when it is uninstalled.  They are immediately
*   removed.
* - This behavior is enforced by the uninstall method.
*/

public class SSLSession
{
  /** Wraps the session for the client role */

  public final static int CLIENT = 0;

  /** Wraps the session for the server role */

  public final static int SERVER = 1;

  /** SSL v2.0 */

  public final static int SSL_V_20 = 0x0200;

  /** SSL v3.0 */

  public final static int SSL_V_30 = 0x0300;

  /** TLS v1.0 (SSL v3.1) */

  public final static int SSL_V_31 = 0x0301;

  int context_id;
  short cipher_suite;
  byte[] session_id;
  InetAddress peer;
  SSLCert peer_cert;
  SSLCert site_cert;
  int version;

  byte[] master_secret;

  // Links of the doubly linked session cache

  private SSLSession next;
  private SSLSession priv;

  // Expiry time of this session, in milliseconds

  private long time;

  // The number of sessions currently cached for each role

  private static int[] sessions = new int[2];

  // The maximum number of passive sessions kept for each role

  private static int[] cache = {100, 100};

  // The client session cache (links doubly from first[CLIENT])
  // The server session cache (links doubly from first[SERVER])

  private static SSLSession[] first = new SSLSession[2];

  // The number of passive sessions for each role

  private static int[] passive = new int[2];

  // An active session is resumable (default true), unless this property
  // is cleared or a close() is performed

  boolean is_resumable = true;

  // Set while the session is in the cache

  private boolean cached;

  // Number of connections that are using this session

  private int ref;

  // The role of this peer object

  private int role;

  // The peer port of a client session

  private int ip_port;

  // Fields used to generate server session ids

  private static long id_time;
  private static int  id_number;

  // Removes a session from the cache and marks it as not resumable

  static void remove(SSLSession session)
  {
    // A session is never resumable again after removal, even while connections still use it.
    session.is_resumable = false;

    if(session.cached) 
    {
      // Reduce the number of cached and passive sessions

      sessions[session.role]--;

      // A cached session with no users was counted as passive.
      if(session.ref <= 0)
        passive[session.role]--;

      // Remove the session from the session list

      if(session.priv != null)
        session.priv.next = session.next;
      else
        first[session.role] = session.next;

      if(session.next != null)
        session.next.priv = session.priv;

      session.cached = false;
    }
  }

  // Installs a resumable session into the cache, otherwise removes it

  static synchronized void install(SSLSession session, SSLConnection target)
  {
    // Only sessions with an id can be cached; clients get one only after the handshake.
    if(session.session_id != null && session.is_resumable)
    {
      int role = session.role;

      if(session.cached)   
      {
        // A cached session at ref 0 was passive; reusing it makes it active again.
        if(session.ref++ == 0)
          passive[role]--;
      }
      else
      {
        // Cache the session

        if(first[role] != null)
          first[role].priv = session;

        session.next = first[role];
        first[role] = session;
        session.priv = null;
        session.cached = true;
        session.ref = 1;

        // Track the session statistics

        sessions[role]++;
      }

      // Mark the connection as referencing the session

      target.session_ref = true;
    }
    else
      remove(session);
  }

  // Releases a connection's reference to a session.  The session stays
  // cached only if it is resumable, use_more is set and it has not
  // expired; otherwise it is removed

  static synchronized boolean uninstall(SSLSession session, SSLConnection target, boolean use_more)
  {
    // Check the reference
    if(target.session_ref)
    {
      target.session_ref = false;

      int role;

      // Check if the session is still valid.

       if(session.is_resumable && use_more && session.cached && cache[role = session.role] > 0)
       {
         if(System.currentTimeMillis() < session.time)
         {
           // Place the session in the passive set if it is no longer used

           if(--session.ref == 0 && ++passive[role] > cache[role])
             setCacheSize(role, cache[role]);
             
           return session.is_resumable;
         }
       }
     }

    remove(session);
    return false;
  }

  // Returns a new session id for the server role.  Uses the time of the
  // first call in seconds and a running counter

  static synchronized byte[] newSessionId()
  {
    // Return a 16 byte id: four zero bytes, the 64 bit time value and
    // the counter

    byte[] id = new byte[16];

    // The time is fixed at the first call; the counter alone keeps ids apart after that.
    if(id_time == 0)
      id_time = System.currentTimeMillis() / 1000;

    CL.msbf4((int)(id_time >>> 32), id, 4);
    CL.msbf4((int)id_time, id, 8);
    CL.msbf4(id_number++, id, 12);

    return id;
  }

  // Creates a server role session.  This method initializes a new 
  // session, with a generated session identifying key and a proposed
  // cipher suite.  The 'site' certificate is left null until optionally
  // set after creation

  SSLSession(int context_id, byte compressionOffered, short cipherOfferedL, 
             InetAddress peer, int maxTime)
  {
    time = System.currentTimeMillis() + maxTime;
    session_id = newSessionId();
    cipher_suite = cipherOfferedL;
    this.context_id = context_id;
    this.peer = peer;
    role = SERVER;
  }

  // Returns a new client session

  SSLSession(int context_id, InetAddress peer, int port, int maxTime)
  {
    time = System.currentTimeMillis() + maxTime;
    ip_port = port;
    this.context_id = context_id;
    this.peer = peer;
    role = CLIENT;
  }

  // Finds a client session that could be resumed by this connection.
  // If none were found a new SSLSession object is returned

  static synchronized SSLSession allocate(SSLContext context, 
                                          InetAddress peer, int ip_port,
                                          int multiple)
  {
    int k, c = context.cs_list.length;
    SSLSession session;

    long now = System.currentTimeMillis();

    // Scan the cached client sessions for a matching session

    for(session = first[CLIENT]; session != null; session = session.next)
    {
      // Eliminate timed out sessions 

      if(now >= session.time)
        remove(session);
      else
      // Port, peer, context and protocol version match

      if((session.ip_port == ip_port || session.ip_port == 0 ||
          ip_port == 0) && session.peer.equals(peer) &&
          context.context_id == session.context_id &&
          ((session.version == SSLSession.SSL_V_30 && context.SSLv30) ||
           (session.version == SSLSession.SSL_V_31 && context.SSLv31)))
        // Acceptable cipher suite

        for(k = 0; k < c; ++k)
          if(context.cs_list[k] == session.cipher_suite)
            return session;
    }

    return new SSLSession(context.context_id, peer, ip_port, multiple);
  }

  // Returns the server session whose Id was passed as an argument, or
  // null if it cannot be resumed

  static synchronized SSLSession resume(int ctx_id, int ver, byte[] h, int ho, int hl, 
                                        int cho, int chl, int shift, int comOffset, int comLen)
  {
    SSLSession session;
    int k, chlimit = cho + chl;

    long now = System.currentTimeMillis();

    // Find the session with a matching Id and cipher suite, and 
    // the null compression method

    for(session = first[SERVER]; session != null; session = session.next)
    {
      // Release timed-out sessions as they are encountered

      if(now >= session.time)
        remove(session);
      else

      // Session id matches

      if(session.session_id.length == hl &&
         CL.cmp(session.session_id, 0, h, ho, hl))
      {
        // Context matches and the protocol version is not older

        if(ctx_id == session.context_id && ver >= session.version)
        {
          // Acceptable cipher suite (network order)

          k = cho;

          do
          {
            // For SSLv2 hellos (shift 0), 3-byte specs are accepted only when the first byte is 0.
            if((shift != 0 || h[k++] == 0) &&
               (short)CL.msbf2(h, k) == session.cipher_suite)
            {
              // Only the null compression method is supported

              if(comLen != 0)
              {
                for(k = comOffset; k != comOffset + comLen; ++k)
                  if(h[k] == 0)
                    return session;

                return null;
              }

              return session;
            }

            k += 2;
          }
          while(k < chlimit);
        }

        // The ids are unique, so a matching id that fails the checks ends the search.
        return null;
      }
    }

    return null;
  }

  // Invalidates the session

  public synchronized void close()
  {
    synchronized(SSLSession.class)
    {
      remove(this);
    }
  }

  public boolean resumable()
  {
    return is_resumable;
  }

  public byte[] getSessionId()
  {
    return session_id == null ? null : session_id.clone();
  }

  public String getCipherSuite()
  {
    return SSLContext.getCipherSuite(cipher_suite);
  }

  public String getCompressionMethod()
  {
    return "NULL";
  }

  public InetAddress getPeer()
  {
    return peer;
  }

  public SSLCert getPeerCertificate()
  {
    return peer_cert;
  }

  public SSLCert getCertificate()
  {
    return site_cert;
  }

  public byte[] getMasterSecret(SSLContext context)
  {
    if(context.context_id != context_id)
      throw new SSLRuntimeException(1);

    return master_secret.clone();
  }

  // Alters the cache size.  If the size is reduced, passive sessions
  // are removed to free the unused space

  public static synchronized void setCacheSize(int role, int size)
  {
    SSLSession session, prev;

    if((role != CLIENT && role != SERVER) || size < 0)
      throw new SSLRuntimeException(1);

    if(passive[role] > size)
    {
      int k = 0;
      long now = System.currentTimeMillis();

      // Count passive sessions, releasing expired ones
      
      for(prev = null, session = first[role]; session != null; 
          session = session.next)
      {
        // Release timed-out sessions as they are encountered

        if(now >= session.time)
          remove(session);
        else

        if(session.ref <= 0)
          ++k;

        // New sessions go in at the head, so prev ends at the oldest; trimming walks back toward
        // newer ones.
        prev = session;
      }

      // Release the older, unused sessions.

      for(; k > size && prev != null; prev = prev.priv)
        if(prev.ref <= 0)
        {
          remove(prev);
          --k;
        }

      // The count is recomputed here, since remove lowered passive for expired sessions too.
      if(passive[role] != k)
        passive[role] = k;
    }

    cache[role] = size;
  }

  public static synchronized int getCacheSize(int role)
  {
    if(role != CLIENT && role != SERVER)
      throw new SSLRuntimeException(1);

    return cache[role];
  }

  // Returns the number of unused sessions.  (Sessions held in the cache,
  // not currently in use by the server, or client for that matter)

  public static synchronized int getCached(int role)
  {
    if(role != CLIENT && role != SERVER)
      throw new SSLRuntimeException(1);

    return passive[role];
  }

  // Returns the number of cached sessions for the role, whether in use
  // or not

  public static synchronized int getSessions(int role)
  {
    if(role != CLIENT && role != SERVER)
      throw new SSLRuntimeException(1);

    return sessions[role];
  }

  public int getProtocolVersion()
  {
    return version;
  }
}
