package com.ibm.hod5sslight;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
  * Java 1.1 Transport Layer Security socket.
 *<br><br>
 * Represents a socket for a valide SSL handshake. The SSLSocketimplements
 * the SSL handshake and encryption of communications over a stream type socket interface. <p>
 *
 * The following code fragment shows sample code for establishing an SSLsocket
 * and sending/receiving data over the socket:  <p>
 *
 * <pre>
 * SSLSocket ssl_sock = new SSLSocket ( "mail.host.example", 443, 
 * 					new SSLClientContext ( ), SSLSocket.CLIENT, null);
 * OutputStream s_out = ssl_sock.getOutputStream();
 * InputStream s_in = ssl_sock.getInputStream();
 *
 * // . . .
 * s_out.write(data);     	// send data to the host site
 * n = s_in.read(data);   	// read data from the host
 * //. . .
 *
 * </pre>
 */
																				   
public class SSLSocket extends Socket 
		{

	private Socket sock;		// Raw-socket (underlying TCP socket)

	private SSLConnection conn;	// Socket outbound/inboud connection state

	private boolean role;		// SERVER= true / CLIENT= false

	private boolean async;		// Asynchronous connection mode

	/* Socket correlator object
	 */
	Object corr;				// Socket correlator object

	/* Socket debug enabled from context
	 */
	boolean debug;				// Context debug is set ON

	/* SO_TIMEOUT/TCP timeout applicability
	 */
	int timeout;				// Last SO_TIMEOUT interval requested
	int sock_timeout;			// Original socket TCP timeout interval

	/**
	 * Role initiator, server/client, constants
	 */
	public static final boolean SERVER = true;
	/**
	 * Role initiator, server/client, constants
	 */
	public static final boolean CLIENT = false;

												  
	/**
	 * Shared set-up for every constructor. s is this socket itself when the constructor opened the
	 * TCP connection, or a caller's socket that this object wraps. Rejects a null context before
	 * any field is set.
	 */
	private void install ( Socket s, boolean append,
    					   SSLContext ctx, boolean side, int port,
    					   Object corr )
	 		   throws IOException, SSLRuntimeException
	 		  			
		{
		if ( ctx == null)
			throw new SSLRuntimeException (1);

		role	= side;			// Server/client role initiator
		sock	= s;
		this.corr	= corr;		// Application correlator

		// Assignment, not comparison: the context debug flag is copied into this socket and then
		// tested.
		if (debug= ctx.debug)
			System.out.println ( "SSLSocket: using raw socket <port="+getPort()+",localport="+getLocalPort()+">" );

		async	= ctx.asyncConnections;  // Asynchronous socket
		sock_timeout	= this.getSoTimeout ();	// TCP_READ timeout
		// The 500 ms read timeout is applied only after the original value is saved, so that
		// uninstall(true) can put it back; the timeout field still reports the original interval.
		this.setSoTimeout ( 500 );		   		// Speed TCP_READ timeouts
		timeout	= sock_timeout;   		// Socket SO_TIMEOUT or TCP_READ

		// A client gets SSLClient and a server gets SSLServer; the last argument is true when the
		// context does not ask for asynchronous connections.
		conn = !side ?						 // Client
     					(SSLConnection) new SSLClient (this, append, ctx, port, !async) :
     					(SSLConnection) new SSLServer (this, append, ctx, !async);
		}


	/* Uninstall: Restore previous raw socket to previous state, release
	 * socket to application.
	 */
	final void uninstall ( boolean restore)	throws IOException
		{
		// Restore raw socket properties
		if ( restore)						 
			{
			// Restoring only puts back the saved TCP timeout and leaves the raw socket open for
			// the application.
			this.setSoTimeout ( sock_timeout );	// Original current socket timeout
			return;
			}

		// Close raw socket
		if ( conn != null &&  conn.context.debug || debug)
			System.out.println ( "SSLSocket: closing raw socket <port="+getPort()+",localport="+getLocalPort()+">" );

		// When this object wraps another socket, the wrapped socket is closed and this one is
		// never connected itself.
		if ( this == sock)					   
			super.close ();
		else
			sock.close ();
		}


	/**
	 * get TCP output-stream for raw connection data to remote host.
     * @return raw socket output stream.
     * @exception java.lang.IOException incase of IO error.
     */
	final OutputStream getRawOutputStream ()	   
    			throws IOException
    	{
    	// Raw streams bypass the SSL layer and are meant for the record layer, not the
    	// application.
    	return	( this == sock) ?  
    				super.getOutputStream () :
    				sock.getOutputStream ();
    	}

	/**
	 * get TCP input-stream for raw connection from remote host.
     * @return raw socket input stream.
     * @exception java.lang.IOException incase of IO error.
     */
	final InputStream getRawInputStream ()	   
    			throws IOException
    	{
    	return	( this == sock) ?  
    				super.getInputStream () :
    				sock.getInputStream ();
    	}

	/**
	 * Create SSLSocket.  Use the host's host_name DNS address and port for
	 * an SSL handshake over TCP, given SSL context during the handshake.
	 * @param host host-name for remote TCP connection to SSL handshake with.
	 * @param port host-port for TCP connection and SSL handshake with.
	 * @param ctx current context for SSL handshake.
	 * @param side handshake role, SSLSocket.CLIENT or SSLSocket.SERVER.
	 * @param corr correlator given to caller of accept/connect, used for connection
	 * identification during SSL handshake and other callbacks from connection.
	 * @exception java.net.UnknownHostException incase of host resolution problems.
	 * @exception java.io.IOException incase of IO error during TCP connection
	 * to remote SSL host.
	 * @exception SSLException incase of SSL handshake error.
	 * @see SSLClientContext
	 */
	public SSLSocket ( String host, int port, SSLContext ctx, boolean side,
					   Object corr)
				throws UnknownHostException, IOException, SSLException
		{
		super ( host, port );
		install (this, false, ctx, side, port, corr);
		}
		

	/**
	 * Create SSLSocket.  Use the host's host_name IP address and port for
	 * an SSL handshake over TCP, given SSL context during the handshake.
	 * @param host host IP-address for remote TCP connection to SSL handshake with.
	 * @param port host-port for TCP connection and SSL handshake with.
	 * @param ctx current context for SSL handshake.
	 * @param side handshake role, SSLSocket.CLIENT or SSLSocket.SERVER.
	 * @param corr correlator given to caller of accept/connect, used for connection
	 * identification during SSL handshake and other callbacks from connection.
	 * @exception java.net.UnknownHostException incase of host resolution problems.
	 * @exception java.io.IOException incase of IO error during TCP connection
	 * to remote SSL host.
	 * @exception SSLException incase of SSL handshake error.
	 * @see SSLClientContext
	 */
	public SSLSocket ( InetAddress host, int port, SSLContext ctx, boolean side,
					   Object corr)
				throws  IOException, UnknownHostException, SSLException
		{
		super ( host, port ); 
		install (this, false, ctx, side, port, corr);
		}
		
		
	/**
	 * Create SSLSocket.  Use the host's host_name DNS address and port for
	 * an SSL handshake over TCP, given SSL context during the handshake.
	 * Bind to a local DNS address and port. Specifies the local inetAddress and local
	 * port to use for creating a socket through which to establish an SSL connection
	 * with the specified host at the specified port number.
	 * @param host host-name for remote TCP connection to SSL handshake with.
	 * @param port host-port for TCP connection and SSL handshake with.
	 * @param localAddr local address the socket is bound to.
	 * @param localPort local port the socket is bound to.
	 * @param ctx current context for SSL handshake.
	 * @param side handshake role, SSLSocket.CLIENT or SSLSocket.SERVER.
	 * @param corr correlator given to caller of accept/connect, used for connection
	 * identification during SSL handshake and other callbacks from connection.
	 * @exception java.net.UnknownHostException incase of host resolution problems.
	 * @exception java.io.IOException incase of IO error during TCP connection
	 * to remote SSL host.
	 * @exception SSLException incase of SSL handshake error.
	 * @see SSLClientContext
	 */
	public SSLSocket ( String host, int port, InetAddress localAddr, int localPort,
					SSLContext ctx, boolean side, Object corr)
				throws IOException, UnknownHostException, SSLException
		{
		super ( host, port, localAddr, localPort ); 
		install (this, false, ctx, side, port, corr);
		}
		

	/**
	 * Create SSLSocket.  Use the host's host_name IP address and port for
	 * an SSL handshake over TCP, given SSL context during the handshake.
	 * Using the local inetAddress and local port to use for creating a socket through
	 * which to establish an SSL connection with the specified host at the specified
	 * port number.
	 * @param host host IP-address for remote TCP connection to SSL handshake with.
	 * @param port host-port for TCP connection and SSL handshake with.
	 * @param localAddr local address the socket is bound to.
	 * @param localPort local port the socket is bound to.
	 * @param ctx current context for SSL handshake.
	 * @param side handshake role, SSLSocket.CLIENT or SSLSocket.SERVER.
	 * @param corr correlator given to caller of accept/connect, used for connection
	 * identification during SSL handshake and other callbacks from connection.
	 * @exception java.net.UnknownHostException incase of host resolution problems.
	 * @exception java.io.IOException incase of IO error during TCP connection
	 * @exception SSLException incase of SSL handshake error.
	 * @see SSLClientContext
	 */
	public SSLSocket ( InetAddress host, int port, InetAddress localAddr, int localPort,
						SSLContext ctx, boolean side, Object corr)
				throws IOException, UnknownHostException, SSLException
		{
		super ( host, port, localAddr, localPort ); 
		install (this, false, ctx, side, port, corr);
		}

	/**
	 * Create SSLSocket.  Convert an existing socket
	 * to a SSL socket for SSL handshake over TCP connection, given SSL context during
	 * the handshake.
	 * @param s the underlying connected socket.
	 * @param append flag passed on to the client/server connection.
	 * @param ctx current context for SSL handshake.
	 * @param side handshake role, SSLSocket.CLIENT or SSLSocket.SERVER.
	 * @param corr correlator given to caller of accept/connect, used for connection
	 * identification during SSL handshake and other callbacks from connection.
	 * @exception java.io.IOException incase of IO error during TCP connection
	 * to remote SSL host.
	 * @exception SSLException incase of SSL handshake error.
	 * @see SSLClientContext
	 */
	public SSLSocket ( Socket s, boolean append, SSLContext ctx, boolean side,
					   Object corr)
					throws IOException, SSLException
		{
		// The wrapped socket's remote port is passed on, since this object has no connection of
		// its own.
		install (s, append, ctx, side, s.getPort(), corr);
		}

	/**
	 * setContext changes current user SSLContext by renegotiating the
	 * connection on the new context.
	 * @param ctx User new client/server SSLContext.
	 * @exception java.io.IOException TCP/SSL exception during handshake.
	 */
	public void setContext ( SSLContext ctx)
					throws IOException
		{
		if ( ctx == null)
			throw new SSLRuntimeException (1);

		// Renegotiation runs through the connection's input stream, so conn must already exist; a
		// null context is rejected before that.
		conn.in.	// SSLInputStream
			renegotiate ( ctx);
		}


	/** 
	  * Close the socket and it's streams.
	  * @exception java.io.IOException incase of IO error during TCP connection
	  */
	public void close ( )
			throws IOException
		{
		// Connection terminated
		if ( conn == null) return;

		// Connection already closing: close the raw socket directly
		if ( conn.state == 4)
			if ( sock == this)					 
				super.close ();
			else
				sock.close ();
		else
			conn.close ( );
		}

	/** 
	  * Get the socket's SSL output stream.
	  * @return socket output stream.
	  * @exception java.io.IOException incase of IO error
	  */
	public OutputStream getOutputStream ( )
					throws IOException
		{
		// The application streams come from the SSL connection; the raw TCP streams are reached
		// only through getRawOutputStream and getRawInputStream.
		return conn.getOutputStream ();
		}

	/** 
	  * Get the socket's SSL input stream.
	  * @return socket input stream.
	  * @exception java.io.IOException incase of IO error
	  */
	public InputStream getInputStream ()
					throws IOException
		{
    	return conn.getInputStream ();
    	}

	/**
	 * getRole returns the SSL connection role server/client by initial connection handshake.
	 * @return SSLSocket.SERVER = true, SSLSocket.CLIENT = false.
	 * @see SSLSocket
	 * @see SSLClient
	 * @see SSLServer
	 */
	public boolean getRole ()
		{
		return role;
		}
	  
	/** 
	  * Return the IP address to which the socket is connected.
	  * @return remote socket IPAddress or null.
	  */
	public InetAddress getInetAddress ()
		{
		// Every socket query below goes to the wrapped socket when there is one, because this
		// object is not connected in that case.
		return ( sock == this) ? super.getInetAddress():sock.getInetAddress();
		}

	/** 
	  * Gets the local address to which the socket is bound.
	  * @return local bound socket IPAddress or null.
	  */
	public InetAddress getLocalAddress ()
		{
		return ( sock == this) ? super.getLocalAddress():sock.getLocalAddress();
		}

	/** 
	  * the remote port to which this socket is connected.
	  * @return remote socket port number.
	  * zero return value indicates that the socket is not connected.
	  */
	public int getPort ()
		{
		return ( sock == this) ? super.getPort():sock.getPort();
		}

	/** 
	  * Return the local port to which this socket is bound.
	  * @return local socket port number or -1.
	  */
	public int getLocalPort ()
		{
		return ( sock == this) ? super.getLocalPort():sock.getLocalPort();
		}

	 /**
	  * Enable/disable SO_TIMEOUT with the specified timeout, in milliseconds,
	  * on the underlying TCP socket.
	  * @param to timeout value or zero for infinite.
	  * @exception  SocketException there is an error in the underlying
	  *               protocol, such as a TCP error.
	  */
	public synchronized void setSoTimeout(int to) throws SocketException {
	    // The timeout field records the last requested value, so the 500 ms set in install also
	    // passes through here.
	    if ( sock == this)					 
			super.setSoTimeout ( to);		// TCP layer timeout
		else
			sock.setSoTimeout ( to);	
	    timeout= to;				// SO_TIMEOUT
	}

    /**
	  * Retrieve the SO_TIMEOUT value of the underlying TCP socket.
	 */
	public synchronized int getSoTimeout() throws SocketException {
		return ( sock == this) ? super.getSoTimeout ():sock.getSoTimeout ();
	}

	/** 
	  * Set SO_LINGER.
	  * <p> This option disables/enables immediate return from a close() of a TCP socket.
	  * Enabling SO_LINGER with a non-zero timeout (in seconds) causes a close()
	  * to block until the timeout expires or all the data is sent. Disabling SO_LINGER - 
	  * the default - causes any pending data to be transmitted after close() has returned.
	  * @param on set enable/disable the option specified by the socket option.
	  * @param timeout set the socket option.
	  * @exception SocketException there is an error in the underlying protocol, such as a
	  * TCP error.
	  */
	public void setSoLinger ( boolean on, int timeout)
				throws SocketException
	    {
		if ( sock == this)					 
			super.setSoLinger ( on, timeout);
		else
			sock.setSoLinger ( on, timeout);
		}

	/** 
	  * Get SO_LINGER.
	  * <p> Returns setting for SO_LINGER linger. Disabled returns -1.
	  * @exception SocketException there is an error in the underlying protocol, such as a
	  * TCP error.
	  */
	public int getSoLinger ( )
				throws SocketException
		{
		return ( sock == this) ? super.getSoLinger ():sock.getSoLinger ();
		}

	/**
	  * Set TCP_NODELAY.
	  * Disable/Enable TCP_NODYELY - turn off Nagle's algorithm.
	  * Setting TCP_NODELAY disables Nagle's algorithm.
	  * @param on set enable/disable the option specified by the socket option.
	  * @exception SocketException there is an error in the underlying protocol, such as a
	  * TCP error.
	  */
	public void setTcpNoDelay ( boolean on)
				throws SocketException
	    {
		if ( sock == this)					 
			super.setTcpNoDelay ( on);
		else
			sock.setTcpNoDelay ( on);
		}

	/** 
	  * Get TCP_NODELAY.
	  * <p> Returns setting for TCP_NODELAY - Nagle's algorithm off(true) OFF(false).
	  * @exception SocketException there is an error in the underlying protocol, such as a
	  * TCP error.
	  */
	public boolean getTcpNoDelay ( )
				throws SocketException
	    {
		return ( sock == this) ? super.getTcpNoDelay ():sock.getTcpNoDelay ();
		}

	/**
	 * Convert the socket to a printable String.
	 */
	public String toString ()
		{
		StringBuffer buf= new StringBuffer ( "SSLSocket[" );
		buf.append (( sock == this) ? super.toString ():sock.toString ());
		buf.append ( ']');
		return buf.toString ();
		}

	/** 
	  * Get SSL session attributes created/used during SSL handshake.
	  * The return value may be null if handshake fails, no session presence.
	  * @return SSL handshake session or null.
	  * @see SSLSessionContext
	  */
	public SSLSession getSession ()
		{
		return conn.getSession ();
		}

	/** 
	  * Get the cipher suite negotiated during handshake.
	  * Returns SSL_NULL_WITH_NULL_NULL once the connection is closing.
	  * @return cipher-suite negotiated during handshake.
	  */
	public String getCipherSuite ()
		{
		// State 4 marks a closing connection, when no session cipher suite is reported.
		return conn.state == 4 ?
				"SSL_NULL_WITH_NULL_NULL" :	// Connection closing
				SSLContext.getCipherSuite (conn.getSession ().cipher_suite
										  );
		}

	/** 
	  * Get the compression method negotiated during handshake.
	  * @return always "NULL", no compression is supported.
	  */
	public String getCompressionMethod ()
		{
		return "NULL";									// No support
		}

    /**
	 * Get the local-site SSLCert during the handshake protocol exhange.
	 * @return local-site SSLCert.
	 */
	public SSLCert getCertificate ( )
		{
		return conn.getSession ( ).site_cert;
		}

	/**
	 * Get the peer-site SSLCert during the handshake protocol exhange and authentication.
	 * @return remote peer-site SSLCert from peer-site during handshake protocol,
	 * or null once the connection is closing.
	 */
	public SSLCert getPeerCertificate ( )
		{
		// Once the connection is closing (state 4) no peer certificate is returned, even if the
		// session held one.
		return ( conn.state == 4) ? 
						null : conn.getSession ( ).peer_cert;
		}

	/**
	 * Get the correlator object by application to this socket connection.
	 */
	public Object getCorrelator ()
		{
		return corr;
		}
	}		// end of SSLSocket
