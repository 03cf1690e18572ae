/*
 * Keeps one socket, plain or SSL, to a DCAS server, sends passticket requests over it and hands
 * each request its response on a background receive thread. The constructor opens the socket and
 * streams and starts that thread. Each request is registered under its correlator together with a
 * timer. A request is finished by exactly one of three events: a matching response read by
 * processResponse, a timer pop, or close failing it. All three remove the request from the shared
 * table while holding the object's lock, so whichever removes it first is the one that responds.
 */
package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.Ras;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.security.cert.X509Certificate;

/** 
 * Connects to the DCAS server and implements the listening thread that 
 * reports responses and timeouts to callers.
 * 
 */
public class DCASConnection implements DCASConstants, TimerEventListener, Runnable {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    // Class name
    private static final String className = "com.ibm.eNetwork.security.sso.cms.DCASConnection";

    // Port value that selects the default DCAS port.
    private static final int USE_DEFAULT_PORT = 0;


    // Connection information
    private InetAddress serverAddress;

    /**
     * Set through setServerPort, which turns 0 into 8990, so a request that carries port 0
     * connects to that port.
     */
    private int serverPort;

    /**
     * Read by getSocket to choose between createSecureSocket and a plain Socket.
     */
    private boolean usingSSL;

    /**
     * Told through connectionClosed at the end of every failAllRequests call, so also on every
     * close.
     */
    private DCASEventListener listener;

    /**
     * Shared TimerService; each timer started here carries the request's correlator as an Integer
     * and this object as listener, so pops return to timerPop.
     */
    private TimerService timer;

    // Physical connection
    private Socket socket;

    /**
     * Buffered over the socket output; request.send writes to it while the object's lock is held.
     */
    private DataOutputStream toHost;

    /**
     * Buffered over the socket input; only the receive thread reads it, except for selfTest's
     * available() probe.
     */
    private DataInputStream fromHost;

    /**
     * Runs run(); it is created in the caller's thread group and exits once connectionActive turns
     * false.
     */
    private Thread receiveThread;

    // Status information
    private int correlator = 0;

    /**
     * Maps an Integer correlator to its pending DCASPassticketRequest. Every put and remove
     * happens under the object's lock; run only reads size() outside it.
     */
    private Hashtable requests = new Hashtable();

    /**
     * Set true only after both streams exist and false in close; run loops while it is true.
     */
    private boolean connectionActive = false;

    //Stats
    private int requestsReceived = 0;
    /**
     * requestsReceived is counted before send and requestsSent after it, so a send that throws
     * leaves requestsSent behind. The close trace reports the pair as "sent of received".
     */
    private int requestsSent = 0;
    private int responsesReceived = 0;
    /**
     * Counts only matched responses with rc 0, while responsesReceived counts every matched
     * response whatever its rc.
     */
    private int passticketsReceived = 0;
    private int responseTimeouts = 0;

    /**
     * Built lazily by initContext only when a custom truststore stream is available; while null,
     * createSecureSocket falls back to the default SSLSocketFactory.
     */
    private SSLContext sslContext;

    private boolean serverTrusted = false;

    private boolean validCertificate = false;

    public void setServerAddress(InetAddress serverAddress) {
        this.serverAddress = serverAddress;
    }

    public InetAddress getServerAddress() {
        return serverAddress;
    }

    /**
     * Port 0 (USE_DEFAULT_PORT) is replaced by 8990 and any other value is kept, so
     * setServerPort(0) followed by getServerPort() gives 8990.
     */
    public void setServerPort(int serverPort) {
        this.serverPort = (serverPort == USE_DEFAULT_PORT) ? 8990 : serverPort;
    }

    public int getServerPort() {
        return serverPort;
    }

    /**
     * Builds "host:port" as the parameter for every logged error. InetAddress.getHostName may do a
     * reverse lookup when the address was created from a literal.
     */
    private String getHostAndPort() {
        StringBuffer logHost = new StringBuffer();
        logHost.append(getServerAddress().getHostName());
        logHost.append(":");
        logHost.append(getServerPort());
        return logHost.toString();
    }

    /**
     * Only the host name part; createSecureSocket resolves it to compare with the certificate's
     * common name.
     */
    private String getHostName() {
        StringBuffer logHost = new StringBuffer();
        logHost.append(getServerAddress().getHostName());
        return logHost.toString();
    }

    public void setUsingSSL(boolean usingSSL) {
        this.usingSSL = usingSSL;
    }

    public boolean isUsingSSL() {
        return usingSSL;
    }

    public void setListener(DCASEventListener listener) {
        this.listener = listener;
    }

    public DCASEventListener getListener() {
        return listener;
    }

    /**
   * Initialize a new connection.
   *
   * @param		request		DCAS request to initialize this connection from.
   * @exception		DCASException		Passticket exceptions returned here.
   */
    public DCASConnection(DCASPassticketRequest request, boolean usingSSL, DCASEventListener eventListener, ThreadGroup threadGroup) throws DCASException {
        // The order matters: the settings must be in place before getSocket, the streams before
        // connectionActive, and connectionActive before the thread starts, or run would leave its
        // loop at once.
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "<init>", request);
        }

        this.timer = TimerService.getInstance();
        this.setListener(eventListener);
        this.setServerAddress(request.getServerAddress());
        this.setServerPort(request.getServerPort());
        this.setUsingSSL(usingSSL);

        // getSocket throws DCASException straight to the caller with nothing open, so no close is
        // needed on that path.
        socket = this.getSocket();
        try {
            this.toHost = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            this.fromHost = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            this.connectionActive = true;
            // The thread runs run() on this object. It starts with an empty request table and
            // waits until request() notifies it.
            this.receiveThread = new Thread(threadGroup, this);
            this.receiveThread.start();
        } catch (IOException ex) {
            // close fails any pending requests (none yet), notifies the listener and closes the
            // socket before the exception is raised.
            this.close();
            Ras.logMessage(2, className, "(init)", "DCAS_IO_ERROR", getHostAndPort());
            throw new DCASException("I/O exception opening DCAS connection streams", ex, "DCAS_IO_ERROR", new String[] { getHostAndPort()
            });
        }
        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "<init>");
        }
    }

    /**
   * Implements the health test of this connection.
   * 
   * @return		DCASConnection
   */
    public DCASConnection selfTest() {
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "selfTest");
        }
        // Returns this when the input stream still answers, or null after closing the connection.
        // A caller can therefore write conn = conn.selfTest() and test for null.
        DCASConnection status = this;
        try {
            // available() reads nothing and is only a probe: an IOException means the stream or
            // socket is no longer usable.
            fromHost.available();
        } catch (IOException ex) {
            if (DCASClient.traceLevel >= 2) {
                Ras.traceException(ex, className, "selfTest");
            }
            this.close();
            status = null;
        }
        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "selfTest", status);
        }
        return status;
    }

    /**
   * Send a request out to the server.
   * 
   * @param	request		DCASPassticketRequest  The request to send
   * @exception			DCASException  The Passticket exceptions.
   */
    public void request(DCASPassticketRequest request) throws DCASException {
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "request", request);
        }
        // Sending and registering under one lock means a fast response waits in processResponse's
        // synchronized remove until the request is in the table. Otherwise the response would find
        // no entry and be dropped.
        synchronized (this) {
            requestsReceived++;
            // If send throws DCASException, no timer is started and nothing is registered, so the
            // request gets no callback from this object.
            request.send(toHost);
            requestsSent++;
            // Start a timer for this request
            request.setTimer(timer.startTimer(request.getTimeout(), new Integer(request.getCorrelator()), this));
            requests.put(new Integer(request.getCorrelator()), request);

            // Wakes the receive thread if it is parked in wait() with an empty table, so it goes
            // back to reading responses.
            notify();
        }
        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "request");
        }
    }

    /**
   * Create a socket to connect to the DCAS 
   * 
   * @returns		A socket to connect to the DCAS
   * @exception		DCASException		Passticket exceptions returned here.
   */
    private Socket getSocket() throws DCASException {
        // Creates the socket once and caches it in the field; later calls return the same socket.
        if (socket == null) {

            if (DCASClient.traceLevel >= 2) {
                Ras.traceEntry(className, "getSocket");
            }
            // open up a socket. How you do this depends on whether SSL is in use.
            if (isUsingSSL()) {

                socket = this.createSecureSocket();

            } else {
                try {
                    // Resolution and connect failures both arrive as IOException, and both become
                    // DCAS_IO_ERROR.
                    socket = new Socket(serverAddress, serverPort);
                } catch (IOException ex) {
                    Ras.logMessage(2, className, "getSocket", "DCAS_IO_ERROR", getHostAndPort());
                    throw new DCASException("Cannot get non-secure socket", ex, "DCAS_IO_ERROR", new String[] { getHostAndPort()
                    });
                }
            }

            // Create a diagnostic message
            StringBuffer status = new StringBuffer("Opened " + socket);
            // The cast holds because the SSL branch assigns the SSLSocket returned by
            // createSecureSocket.
            if (isUsingSSL()) {
                // Add useful SSL information
                status.append(" \n\tusing cipher suite " + ((SSLSocket) socket).getSession().getCipherSuite());
            }
            if (DCASClient.traceLevel >= 2) {
                Ras.traceExit(className, "getSocket", status.toString());
            }
        }
        return socket;
    }

    /**
   * This method waits for DCAS responses and alerts any listeners.
   */
    public void run() {
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "run");
        }
        // Any failure, such as the DCASException raised when a read fails after the socket is
        // closed, ends in close(). That fails pending requests and notifies the listener instead
        // of letting the thread die silently.
        try {
            while (connectionActive) {
                // Process responses as long as there are requests on which to wait.
                while (requests.size() > 0) {
                    // Each call blocks in a read until one whole response arrives, then loops
                    // while requests are still pending.
                    processResponse();
                }

                // Wait for a request.  Catch the case of the Timer Pops managing
                // to clear our requests while we're not synchronized.
                synchronized (this) {
                    // The table may have emptied, or close may have run, between the
                    // unsynchronized size check and taking the lock. Testing again here avoids
                    // waiting with work pending or after close already notified.
                    if (requests.size() == 0 && connectionActive) {
                        if (DCASClient.traceLevel >= 2) {
                            Ras.logMessage(0, className, "run", "DCAS_RECEIVE_THREAD_WAITING");
                        }
                        try {
                            // Woken by notify in request() or close(); the outer loop then tests
                            // connectionActive and the table again.
                            wait();
                        } catch (InterruptedException e) {
                            // don't care
                        }
                    }
                }
            }
        } catch (Throwable t) {
            //ok This could happen for a variety of reasons. Just let 
            // the Connection spin down as if nothing happened
            this.close();
        }

        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "run");
        }
    }

    /**
     * Reads one response, removes the request with the same correlator and stops its timer under
     * the lock, then calls respond outside the lock. A response whose correlator is no longer in
     * the table, for example after a timeout, is read and discarded.
     */
    void processResponse() throws DCASException {
        DCASPassticketResponse response = null;
        DCASPassticketRequest request = null;
        try {
            if (DCASClient.traceLevel >= 2) {
                Ras.traceEntry(className, "processResponse", new Object[] { this, new Integer(fromHost.available()) });
            }
            // Blocks the receive thread; an IOException here, including one caused by close
            // shutting the socket, becomes DCAS_IO_RECEIVE_ERROR.
            response = DCASPassticketResponse.read(fromHost);

            if (DCASClient.traceLevel >= 4) {
                Ras.trace(className, "processResponse", "Response correlator [" + response.getCorrelator() + "]");
            }

            synchronized (this) {
                // Removing under the lock makes this path and timerPop mutually exclusive: only
                // one of them can get the request, so it is answered once.
                request = (DCASPassticketRequest) requests.remove(new Integer(response.getCorrelator()));
                if (request != null) {
                    // Stopped while the lock is still held, so the timer is cancelled before
                    // timerPop could look for this correlator again.
                    timer.stopTimer(request.getTimer());
                }
            }

            if (request != null) {
                if (DCASClient.traceLevel >= 4) {
                    Ras.trace(className, "processResponse", "Request correlator [" + request.getCorrelator() + "], " + "Response correlator["
                            + response.getCorrelator() + "]");
                }
                // A nonzero rc is logged through logDCASError before the caller gets the response;
                // the response is delivered either way.
                if (response.getRc() != 0)
                    logDCASError(response);
                request.respond(response);
                responsesReceived++;
                if (response.getRc() == 0)
                    passticketsReceived++;
            }
        } catch (IOException ex) {
            Ras.logMessage(2, className, "processResponse", "DCAS_IO_RECEIVE_ERROR", getHostAndPort());
            throw new DCASException("I/O Error receiving data from DCAS", ex, "DCAS_IO_RECEIVE_ERROR", new String[] { getHostAndPort()
            });
        }
        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "processResponse");
        }
    }

    /**
     * Fails every pending request with rc -1 and then tells the listener the connection closed. It
     * stops the timers and empties the table under the lock, but responds only after releasing it,
     * so slow handlers don't block request() or timerPop.
     */
    void failAllRequests() {
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "failAllRequests");
        }
        // Holds the removed requests so they can be answered after the lock is released.
        Vector failedRequests = new Vector();

        synchronized (this) {
            for (Enumeration e = requests.elements(); e.hasMoreElements();) {
                DCASPassticketRequest request = (DCASPassticketRequest) e.nextElement();

                // Stop these timers.  Otherwise, they will pop later and we'll
                // respond twice to "lost" requests.
                timer.stopTimer(request.getTimer());

                // Accumulate failed requests to alert with them outside of this synchronize block
                // so that we don't hold the lock while we process lots of handlers.  And so
                // that we don't respond to a failed request *and* a later response.
                failedRequests.addElement(request);
            }

            // Clear 'em all.
            requests.clear();
        }

        if (DCASClient.traceLevel >= 4) {
            Ras.trace(className, "failAllRequests", "Alert the " + failedRequests.size() + " failed requests.");
        }
        if (!failedRequests.isEmpty()) {
            // Alert all of the failed requests
            for (Enumeration e = failedRequests.elements(); e.hasMoreElements();) {
                DCASPassticketRequest request = (DCASPassticketRequest) e.nextElement();

                if (DCASClient.traceLevel >= 4) {
                    Ras.trace(className, "failAllRequests", "Alert failed request with correlator[" + request.getCorrelator() + "]");
                }

                // rc -1 marks a request lost because the connection closed, unlike -2, which
                // timerPop uses for timeouts.
                request.respond(new DCASPassticketResponse(-1, request.getCorrelator()));
            }
            // get rid of the vector
            failedRequests.removeAllElements();
        }

        if (DCASClient.traceLevel >= 4) {
            Ras.trace(className, "failAllRequests", "All outstanding requests have been failed.");
        }
        // Alert the listener that this connection has been closed
        getListener().connectionClosed(this);

        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "failAllRequests");
        }
    }

    /**
     * Marks the connection inactive, wakes the receive thread, fails all pending requests, then
     * closes the socket. close can run from a caller, from the constructor, from selfTest and from
     * the receive thread's error path, so it may run more than once.
     */
    public void close() {
        if (DCASClient.traceLevel >= 1) {
            Ras.traceEntry(className, "close");
        }
        // Cleared before the notify, so the woken thread sees false and leaves its loop instead of
        // waiting again.
        this.connectionActive = false;
        synchronized (this) {
            notify();
        }
        // Runs before the socket closes, so pending requests are answered with rc -1 before the
        // blocked read fails.
        failAllRequests();
        if (socket != null) {
            try {
                // Closing the socket makes the receive thread's blocked read throw, which is how
                // that thread gets out of a read when requests were pending.
                socket.close();
            } catch (IOException ignore) {
            }
        }
        if (DCASClient.traceLevel >= 1) {
            Ras.traceExit(className, "close", "Closed " + socket + "\n\tStatistics: " + requestsSent + " of " + requestsReceived + " sent; got "
                    + passticketsReceived + " of " + responsesReceived + " tickets; " + responseTimeouts + " timeouts.");
        }
    }

    /**
   * This method is invoked when a timer pops.
   * 
   * @param	element
   */
    public void timerPop(TimerElement element) {
        // Called by TimerService when a request's timer expires. If the request is still pending,
        // it is removed and answered with rc -2. If a response or failAllRequests already took it,
        // nothing happens.
        DCASPassticketResponse timeoutResponse = null;
        DCASPassticketRequest request = null;
        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "timerPop");
        }

        synchronized (this) {
            // element.getObject() is the correlator Integer given to startTimer in request(), so
            // it matches the table key.
            request = (DCASPassticketRequest) requests.remove(element.getObject());
        }

        if (request != null) {
            timeoutResponse = new DCASPassticketResponse(-2, request.getCorrelator());
            // Alert
            request.respond(timeoutResponse);
            // Updated outside the lock, unlike the table access above.
            responseTimeouts++;
        }
        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "timerPop");
        }
    }

    /**
     * Builds the context on first use; trace level 1 or higher turns on the success message
     * printed to stdout. While sslContext stays null (default truststore), initContext runs again
     * on each call.
     */
    private SSLContext getSSLContext() throws DCASException {
        if (sslContext == null) {
            boolean verbose = false;
            if (DCASClient.traceLevel >= 1)
                verbose = true;
            initContext(verbose);
        }
        return sslContext;

    }

    /**
     * Optionally installs FIPS providers, then builds an SSLContext from a custom truststore if
     * getCustomizedCAs returns one. With no stream it logs that the default truststore is used and
     * leaves sslContext null. The same key store and password serve as both key material and trust
     * anchors.
     */
    void initContext(boolean verbose) throws DCASException {
        InputStream keyStoreStream = null;
        DCASPassticketManager manager = DCASPassticketManager.getInstance();

        // Skipped when the manager's noFIPS setting is on. The providers are inserted at position
        // 1 so they take precedence over those already registered, which affects the whole JVM.
        if (!manager.getNoFIPS()) {
            // Install the IBM FIPS providers when running on an IBM JVM
            try {
                String vendor = System.getProperty("java.vendor");
                String version = System.getProperty("java.version");
                if (vendor != null && vendor.startsWith("IBM")) {
                    if (version.startsWith("1.4")) {
                        Class.forName("com.ibm.fips.jsse.JSSESocketFactory");
                        Security.insertProviderAt((Provider) Class.forName("com.ibm.fips.jsse.IBMJSSEFIPSProvider").newInstance(), 1);
                        Security.setProperty("ssl.SocketFactory.provider", "com.ibm.fips.jsse.JSSESocketFactory");
                    } else {
                        Security.insertProviderAt((Provider) Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS").newInstance(), 1);
                        System.setProperty("com.ibm.jsse2.JSSEFIPS", "true");
                    }
                }
            } catch (Throwable throwable) {
                // Any failure, such as missing classes on another runtime, is only traced, and
                // setup continues with whatever providers exist.
                if (DCASClient.traceLevel >= 1)
                    Ras.traceException(throwable, className, "initContext");
            }
        }

        keyStoreStream = null;
        try {
            // Any Throwable from getCustomizedCAs is swallowed here, so a failure at this step
            // counts as using the default truststore.
            keyStoreStream = getCustomizedCAs();
        } catch (Throwable throwable) {
            // Nobody cares.
        }
        // A null stream means sslContext is not built and createSecureSocket uses
        // SSLSocketFactory.getDefault().
        if (keyStoreStream == null) {
            if (DCASClient.traceLevel >= 2)
                Ras.logMessage(0, className, "initContext", "DCASI006 Using default truststore.");

        } else {
            if (DCASClient.traceLevel >= 2)
                Ras.logMessage(0, className, "initContext", "DCASI007 Using truststore " + manager.getTrustStoreName() + ".");

            try {

                KeyStore keyStore = null;
                TrustManagerFactory trustManagerFactory = null;

                KeyManagerFactory keyManagerFactory = null;
                TrustManager trustManagers[] = null;

                //Load the key store
                keyStore = KeyStore.getInstance(manager.getTrustStoreType());

                // The manager's password string is converted to a char array for load and again
                // for the key manager.
                keyStore.load(keyStoreStream, new String(manager.getTrustStorePassword()).toCharArray());

                String providerClass = Security.getProperty("ssl.SocketFactory.provider");
                if (DCASClient.traceLevel >= 2)
                    Ras.logMessage(0, className, "initContext", "ProviderClass: " + providerClass);
                if (DCASClient.traceLevel >= 2)
                    Ras.logMessage(0, className, "initContext", "com.ibm.jsse2.JSSEFIPS: " + System.getProperty("com.ibm.jsse2.JSSEFIPS"));

                // FIPS mode counts as active if either setting from the provider step is present.
                // Without it, the platform default key and trust manager algorithms and an "SSL"
                // context are used.
                if (!"com.ibm.fips.jsse.JSSESocketFactory".equals(providerClass)
                        && !"true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))) {
                    keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

                    keyManagerFactory.init(keyStore, new String(manager.getTrustStorePassword()).toCharArray());

                    trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

                    trustManagerFactory.init(keyStore);

                    //Initialize the SSL Context.

                    sslContext = SSLContext.getInstance("SSL");
                } else {
                    // FIPS mode uses the IBM key and trust managers with TLS
                    keyManagerFactory = KeyManagerFactory.getInstance("IbmX509");

                    keyManagerFactory.init(keyStore, new String(manager.getTrustStorePassword()).toCharArray());

                    trustManagerFactory = TrustManagerFactory.getInstance("IbmX509");

                    trustManagerFactory.init(keyStore);

                    // With the JSSEFIPS property, "TLS" comes from the provider chosen by priority
                    // order. Otherwise it is requested from the IBMJSSEFIPS provider by name.
                    if ("true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))) {
                        sslContext = SSLContext.getInstance("TLS");
                    } else {
                        sslContext = SSLContext.getInstance("TLS", "IBMJSSEFIPS");
                    }
                }

                trustManagers = trustManagerFactory.getTrustManagers();

                // A null SecureRandom lets the context use its default source of randomness.
                sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);

                if (verbose)
                    System.out.println("SSL Context successfully initialized");
            } catch (Exception exception) {

                // Any failure in loading or initializing is printed, logged and rethrown as
                // DCASException with the CMPIE018 text, so createSecureSocket fails before
                // connecting.
                exception.printStackTrace();

                Ras.logException(exception, className, "initContext");

                Ras.logMessage(2, className, "initContext",
                        "CMPIE018 An exception occurred while initializing the SSL context.");

                throw new DCASException("An exception occurred while initializing the SSL context", exception,
                        "CMPIE018 An exception occurred while initializing the SSL context.");

            } finally {
                // This method owns the stream from getCustomizedCAs and closes it here on both
                // success and failure.
                if (keyStoreStream != null) {
                    try {
                        keyStoreStream.close();
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                }

            }

        }

    }

    /**
   * @return truststore stream or null if the default truststore is sufficient.
   * @throws Exception pass errors on up.
   */
    private InputStream getCustomizedCAs() throws Exception {
        // Returns the customized truststore stream if either a truststore
        // has been configured, or the well-known truststore is used.
        // Otherwise returns null, meaning to use the default truststore
        DCASPassticketManager manager = DCASPassticketManager.getInstance();

        //-----------------------------------------------------------------------
        // If the default trust is used, no custom trust store is needed.
        //-----------------------------------------------------------------------
        if (manager.getUsingDefaultTrust()) {
            // When default trust is selected, no store is opened, even if a truststore name is
            // configured.
            return null;
        }

        //-----------------------------------------------------------------------
        // If we are using the well-known CA truststore, we need to know information
        // about the truststore -- a location, type and password.
        //-----------------------------------------------------------------------
        if (manager.isUsingDefaultKeys()) {
            // This changes the shared manager's truststore name, type and password, so later calls
            // on any connection see these values.
            manager.setTrustStoreName("WellKnownTrustedCAs.p12");
            manager.setTrustStoreType("pkcs12");

            String wktCAPassword = manager.getWellKnownTrustedCAsPassword();
            // A blank or null configured password falls back to a built-in value.
            if (wktCAPassword == null || wktCAPassword.trim().equals(""))
                wktCAPassword = "hod";

            manager.setTrustStorePassword(wktCAPassword);

        }

        // A blank name, password or type each gives null, which means the default truststore
        // instead of an error.
        String trustStoreName = manager.getTrustStoreName();
        //-----------------------------------------------------------------------
        // Let's make sure we have everything
        //-----------------------------------------------------------------------
        if (trustStoreName == null || trustStoreName.trim().equals(""))
            return null;

        if (manager.getTrustStorePassword() == null || manager.getTrustStorePassword().trim().equals(""))
            return null;

        if (manager.getTrustStoreType() == null || manager.getTrustStoreType().trim().equals(""))
            return null;

        //-----------------------------------------------------------------------
        // Ok, open the file.
        //-----------------------------------------------------------------------
        try {
            // A relative name is resolved against the process working directory. The stream
            // returned here is closed by initContext.
            File trustStoreFile = new File(trustStoreName);
            InputStream stream = null;
            stream = new FileInputStream(trustStoreFile);
            return (stream);
        } catch (Exception exception) {
            exception.printStackTrace();
            Ras.logException(exception, className, "getCustomizedCAs");
            // If the file can't be opened, the error is logged and null is returned, which falls
            // back to the default truststore instead of failing.
            return null;
        }

    }

    /**
   * @see java.lang.Object#toString()
   */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Shows the address, port and correlator field.
        buffer.append("DCASConnection[ To(" + serverAddress + ":" + serverPort + ") Corr(" + correlator + ")]");
        return buffer.toString();
    }

    public void setServerTrusted(boolean serverTrusted) {
        this.serverTrusted = serverTrusted;
    }

    public boolean isServerTrusted() {
        return serverTrusted;
    }

    public void setValidCertificate(boolean validCertificate) {
        this.validCertificate = validCertificate;
    }

    public boolean hasValidCertificate() {
        return validCertificate;
    }

    /**
     * Opens a plain TCP socket, wraps it in an SSLSocket from the custom context or from the
     * default factory, and forces the handshake. If the manager asks for server authentication, it
     * then checks that the certificate's CN and the connected host name resolve to at least one
     * common address. Every failed check closes the socket and throws a DCASException with its own
     * message key.
     */
    public Socket createSecureSocket() throws DCASException {

        Socket baseSocket = null;

        SSLSocket ssl = null;

        if (DCASClient.traceLevel >= 2) {
            Ras.traceEntry(className, "createSecureSocket");
        }

        try {
            //get the context
            this.getSSLContext();
            // The TCP connection is opened before the SSL layer, so connect errors surface as
            // IOException or UnknownHostException below.
            baseSocket = new Socket(getServerAddress(), getServerPort());
            // and attempt a handshake
            if (this.sslContext != null) {
                // With autoClose true, closing the SSLSocket also closes baseSocket, so the
                // ssl.close() calls below release both.
                ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(baseSocket, getServerAddress().toString(), getServerPort(), true);
                // The explicit handshake makes certificate and protocol failures appear here as
                // SSLException, not on the first write.
                ssl.startHandshake();
            } else {
                SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                ssl = (SSLSocket) factory.createSocket(baseSocket, getServerAddress().toString(), getServerPort(), true);
                ssl.startHandshake();

            }

        } catch (SSLException ex) {
            // SSLException and UnknownHostException are both IOException subclasses, so they must
            // be caught before the general IOException handler to get their own message keys.
            Ras.logMessage(2, className, "createSecureSocket", "DCAS_CANNOT_TALK_TO_DCAS", getHostAndPort());
            throw new DCASException("Cannot create socket to the passticket server", ex, "DCAS_CANNOT_TALK_TO_DCAS", new String[] { getHostAndPort()
            }).log(className, "createSecureSocket");
        } catch (UnknownHostException ex) {
            Ras.logMessage(2, className, "createSecureSocket", "DCAS_UNKNOWN_DCAS_SERVER", getHostAndPort());
            throw new DCASException("Passticket server host is unknown", ex, "DCAS_UNKNOWN_DCAS_SERVER", new String[] { getHostAndPort()
            });
        } catch (IOException ex) {
            Ras.logMessage(2, className, "createSecureSocket", "DCAS_IO_ERROR", getHostAndPort());
            throw new DCASException("I/O error opening socket to passticket server", ex, "DCAS_IO_ERROR", new String[] { getHostAndPort()
            });
        }

        // Without server authentication, the handshake result is accepted as is and ssl is
        // returned.
        if (DCASPassticketManager.getInstance().doServerAuthentication()) {
            boolean goodPeer = false;
            SSLSession session = ssl.getSession();

            // Verify the peer. On any failure, log the error, close the
            // socket and throw.
            X509Certificate[] peerCerts = null;
            try {
                // An unverified peer is only logged here. The chain stays null and the check below
                // rejects it.
                peerCerts = session.getPeerCertificateChain();
            } catch (SSLPeerUnverifiedException ex) {
                Ras.logException(ex, className, "createSecureSocket");
            }
            // The certificate chain must have at least one entry, because element 0 is taken as
            // the server certificate.
            if ((peerCerts == null) || (peerCerts.length == 0)) {
                try {
                    ssl.close();
                } catch (IOException e) {
                    // don't care
                }
                Ras.logMessage(2, className, "createSecureSocket", "DCAS_PEER_MISSING_CERT_CHAIN", getHostAndPort());
                throw new DCASException("Missing server certificate chain", "DCAS_PEER_MISSING_CERT_CHAIN", new String[] { getHostAndPort()
                });
            }
            // peerCerts[0] is the server cert
            // grab the CN from the DN
            String serverCN = null;
            // Takes the text after the first "CN=" up to the next comma, or to the end. For
            // example, "CN=dcashost, OU=x" gives cnIndex 0 and endIndex 12, so serverCN is
            // "dcashost". A DN without "CN=" leaves it null.
            String peersDN = peerCerts[0].getSubjectDN().getName();
            int cnIndex = peersDN.indexOf("CN=");
            if (-1 != cnIndex) {
                int endIndex = peersDN.indexOf(",", cnIndex);
                if (-1 == endIndex)
                    serverCN = peersDN.substring(cnIndex + 3).trim();
                else
                    serverCN = peersDN.substring(cnIndex + 3, endIndex).trim();
            }
            if (null == serverCN) {
                try {
                    ssl.close();
                } catch (IOException ex) {
                    // don't care
                }
                Ras.logMessage(2, className, "createSecureSocket", "DCAS_PEER_COMMON_NAME_NULL", getHostAndPort());
                throw new DCASException("Server common name is null", "DCAS_PEER_COMMON_NAME_NULL", new String[] { getHostAndPort()
                });
            }
            /* resolve the server common name to compare its addresses
             * with the addresses of the connected host name
             */
            InetAddress[] cname_addresses = null;
            try {
                // The CN is resolved to all its addresses, so a host name with several addresses
                // can match any of them.
                cname_addresses = InetAddress.getAllByName(serverCN);
            } catch (UnknownHostException e) {
                try {
                    ssl.close();
                } catch (IOException ex) {
                    //  don't care
                }
                Ras.logMessage(2, className, "createSecureSocket", "DCAS_PEER_NO_ADDRESS", getHostAndPort());
                throw new DCASException("Server common name has no address", e, "DCAS_PEER_NO_ADDRESS", new String[] { getHostAndPort()
                });
            }
            InetAddress[] socketAddresses;
            try {
                // Resolves the host name of the connected address, not the raw address, so both
                // sides go through name resolution.
                socketAddresses = InetAddress.getAllByName(getHostName());
            } catch (UnknownHostException e) {
                try {
                    ssl.close();
                } catch (IOException ex) {
                    // don't care
                }
                Ras.logMessage(2, className, "createSecureSocket", "DCAS_PEER_SOCKET_NO_ADDRESS", getHostAndPort());
                throw new DCASException("Server socket has no address", e, "DCAS_PEER_SOCKET_NO_ADDRESS", new String[] { getHostAndPort()
                });
            }

            // Accepts the peer if any CN address equals any host address. For example, CN
            // addresses {A, B} and host addresses {B} match on i=1, j=0.
            for (int i = 0; i < cname_addresses.length && !goodPeer; i++) {
                for (int j = 0; j < socketAddresses.length && !goodPeer; j++) {
                    if (socketAddresses[j].equals(cname_addresses[i]) == true) {
                        goodPeer = true;
                        // break leaves only the inner loop; the outer loop stops because its
                        // condition tests goodPeer.
                        break;
                    }
                }
            }
            if (!goodPeer) {
                try {
                    ssl.close();
                } catch (IOException ex) {
                    //  don't care
                }
                Ras.logMessage(2, className, "createSecureSocket", "DCAS_PEER_SOCKET_MISMATCH", getHostAndPort());
                throw new DCASException("Server socket address does not match peer common name", "DCAS_PEER_SOCKET_MISMATCH", new String[] { getHostAndPort()
                });
            }
        }

        if (DCASClient.traceLevel >= 2) {
            Ras.traceExit(className, "createSecureSocket");
        }
        return ssl;
    }

    /**
     * Turns the response's DCAS return codes into a message key and logs it with the four codes.
     * For 252, 254 and 255, the detailed RC3 keys apply only when RC1 and RC2 are both 8;
     * otherwise a per-code key is used. Unknown codes get the general request-error key. For
     * example, RC 254 with 8/8/16 gives DCAS_USERID_NOT_DEFINED, and 254 with 8/8/12 gives
     * DCAS_FE_CLIENT_AUTH2_FAILED.
     */
    public void logDCASError(DCASPassticketResponse response) {
        //----------------------------------------------------------
        // Translate certain errors to DCAS-specific messages
        //----------------------------------------------------------
        String messageKey = null;
        String[] parms = null;
        switch (response.getDcasRC()) {
        case 251:
            messageKey = "DCAS_FB_PASSTICKET_GEN_FAILED";
            break;

        case 253:
            messageKey = "DCAS_FD_INVALID_INPUT";
            break;

        case 250:
            messageKey = "DCAS_FA_INTERNAL_ERROR";
            break;

        case 252:
        case 254:
        case 255:
            // An RC3 value with no case here leaves messageKey null, so the per-code fallback
            // below applies.
            if (response.getDcasRC1() == 8 && response.getDcasRC2() == 8) {
                switch (response.getDcasRC3()) {
                case 4:
                    messageKey = "DCAS_PARAMETER_LIST_ERROR";
                    break;

                case 8:
                    messageKey = "DCAS_INTERNAL_RACF_ERROR";
                    break;

                case 16:
                    messageKey = "DCAS_USERID_NOT_DEFINED";
                    break;

                case 20:
                    messageKey = "DCAS_PASSTICKET_NOT_VALID";
                    break;

                case 24:
                    messageKey = "DCAS_PASSWORD_EXPIRED";
                    break;

                case 28:
                    messageKey = "DCAS_USERID_REVOKED";
                    break;

                case 32:
                    messageKey = "DCAS_USER_UNAUTHORIZED";
                    break;

                case 36:
                    messageKey = "DCAS_CERTIFICATE_NOT_VALID";
                    break;

                case 40:
                    messageKey = "DCAS_NOTRUST_USERID";
                    break;
                }
            }

            // Reached when the RC1/RC2 pair is not 8/8, or RC3 had no case of its own.
            if (messageKey == null) {
                switch (response.getDcasRC()) {
                case 252:
                    messageKey = "DCAS_FC_CERTIFICATE_CHECK";
                    break;

                case 255:
                    messageKey = "DCAS_FF_CLIENT_AUTH1_FAILED";
                    break;

                case 254:
                    messageKey = "DCAS_FE_CLIENT_AUTH2_FAILED";
                    break;
                }
            }
            break;

        }
        // Covers any RC outside 250–255, such as 0 or 100, and gives the generic key.
        if (messageKey == null)
            messageKey = "DCAS_PASSTICKET_REQUEST_ERROR";

        // The parameters are RC, RC1, RC2 and RC3 in that order as decimal strings. The message is
        // logged only when trace level is 1 or higher, so at level 0 this method logs nothing.
        parms = new String[] { String.valueOf(response.getDcasRC()), String.valueOf(response.getDcasRC1()), String.valueOf(response.getDcasRC2()),
                String.valueOf(response.getDcasRC3()) };
        //------------------------------------------
        // Log the message
        //------------------------------------------
        if (DCASClient.traceLevel >= 1)
            Ras.logMessage(2, className, "logDCASError", messageKey, parms);
    }

} // end of DCASConnection
