/*
 * Connects a terminal session's transport to an SSH2 implementation that is loaded by reflection
 * and talks back through this adapter. The constructor sizes the transport buffer, builds the SSH
 * object with this instance as its argument, and reads the session properties. Session output goes
 * through send to the SSH object. The SSH layer calls in() to pass bytes to the inherited
 * Transport send, and calls out() or err() to feed bytes into the data stream. The SSH layer reads
 * credentials, terminal id, screen size and modes through the getters, and reports its progress
 * through setState. setState shows an encryption marker and turns certain states into
 * communication errors. open() reads the properties again before connecting, so settings changed
 * since construction take effect.
 */
package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.intf.SSHAdapterIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

public class SSHVT extends Transport implements SSHAdapterIntf
{
    /**
     * Kept so that open() can read the owner's properties again.
     */
    private ECLSession eclsession;
    /**
     * Loaded by name in the constructor. If the class cannot be found or built, a message is
     * printed and construction carries on without an SSH object.
     */
    private static final String SSH2_CLASS = "com.ibm.eNetwork.security.ssh.SSH2";

    // TODO: 0 or -1?
    private static final int WIDTH = 0; // Default for no width-in-characters
    private static final int HEIGHT = 0; // Default for no height-in-rows
    /**
     * setModeString walks this table in steps of five and looks only at the first byte of each
     * step. Edits must keep that grouping, or the CS7 and CS8 entries will not be found.
     */
    private static final byte[] MODES = new byte[] { 1, 0, 0, 0, 3, 2, 0, 0, 0, 28, 3, 0, 0, 0, 127, 4, 0, 0, 0, 21, 5, 0, 0, 0, (byte)0x04, 6, 0, 0, 0, (byte)0xff, 7, 0, 0, 0, (byte)0xff, 8, 0, 0, 0, 0x11, 9, 0, 0, 0, 0x13, 10, 0, 0, 0, 0x1a, 11, 0, 0, 0, 0x19, 12, 0, 0, 0, 0x12, 13, 0, 0, 0, 0x17, 14, 0, 0, 0, 0x16, 15, 0, 0, 0, (byte)0xff, 16, 0, 0, 0, (byte)0xff, 17, 0, 0, 0, 0x14, 18, 0, 0, 0, 0x0f, 30, 0, 0, 0, 0, 31, 0, 0, 0, 0, 32, 0, 0, 0, 0, 33, 0, 0, 0, 0, 34, 0, 0, 0, 0, 35, 0, 0, 0, 0, 
                36, 0, 0, 0, 0x01, 37, 0, 0, 0, 0, 38, 0, 0, 0, 0x01, 39, 0, 0, 0, 0x01, 40, 0, 0, 0, 0, 
                41, 0, 0, 0, 0x01, 50, 0, 0, 0, 0x01, 51, 0, 0, 0, 0x01, 52, 0, 0, 0, 0, 53, 0, 0, 0, 0x01, 
                54, 0, 0, 0, 0x01, 55, 0, 0, 0, 0x01, 56, 0, 0, 0, 0, 57, 0, 0, 0, 0, 58, 0, 0, 0, 0, 
                59, 0, 0, 0, 0x01, 60, 0, 0, 0, 0x01, 61, 0, 0, 0, 0x01, 62, 0, 0, 0, 0, 70, 0, 0, 0, 
                0x01, 71, 0, 0, 0, 0, 72, 0, 0, 0, 0x01, 73, 0, 0, 0, 0, 74, 0, 0, 0, 0, 
                75, 0, 0, 0, 0, 90, 0, 0, 0, 0x01, 91, 0, 0, 0, 0, 92, 0, 0, 0, 0, 
                93, 0, 0, 0, 0, -127, 0, 0, 0x25, (byte)0x80, (byte)0x80, 0, 0, 0x25, (byte)0x80, 0 };

    /**
     * Group opcodes that setModeString searches for when it adjusts the value byte for terminal
     * type "2".
     */
    private static final byte CS7 = (byte)90;
    private static final byte CS8 = (byte)91;

    /**
     * Used when no user-defined size is set. Through transportBuffer.length, it also becomes the
     * maximum packet size reported to the SSH layer.
     */
    public static final int BUFSIZE_SSH = 16384;

    // State
    private int state;
    /**
     * Holds whether the marker at OIA position 69 shows "+". setState uses it so the OIA is
     * updated only when the state crosses 200.
     */
    private boolean encrypt;
    private Environment env;
    private Properties config; // Host properties
    private String user;
    /**
     * Always held in decrypted form. Both retrieveProperties and setPassword run
     * PasswordCipher.decrypt before storing it.
     */
    private String password;
	private boolean isUsePublicKeyAuthentication;
    private String vtID;
    private String terminalType;
    private int rows;
    private int columns;
    /**
     * Either the shared static MODES array or a copy adjusted for terminal type "2". See
     * setModeString.
     */
    private byte[] modes;
    private String keyStoreFilePath;
    private String keyAlias;
    private String keyStorePassword;
    private String keyAliasPassword;

    /**
     * The buffer is allocated before the SSH object is built, so getMaximumPacketSize already has
     * a length to report. Reflection failures are only printed.
     */
    public SSHVT(String id, ECLSession owner, ECLPS ops, DataStream ds)
    {
        super (owner, ops, ds);        

        if(isUsingUserDefinedBuffSize())
        	transportBuffer = new byte[RECV_BUFSIZE];
        else
        	transportBuffer = new byte[BUFSIZE_SSH];
        env = Environment.createEnvironment();

        try {
        	// SSH2
            Constructor constructor = Class.forName(SSH2_CLASS).getConstructors()[0];
            ssh = (SSHIntf)constructor.newInstance(new Object[] { this });
        }
        catch (ClassNotFoundException e) {
            System.out.println(SSH2_CLASS + " is not found. " + e);
        }
        catch (InvocationTargetException e) {
            System.out.println(e);
        }
        catch (IllegalAccessException e) {
            System.out.println(e);
        }
        catch (InstantiationException e) {
            System.out.println(e);
        }

        // Properties are read here so that the getters return values even before open() is called.
        retrieveProperties(owner);
        state = 0;
        encrypt = false;
        eclsession = owner;
    }

    /**
     * A socket I/O failure closes the transport, and close() also resets the SSH object.
     */
    protected void workAtSocketIOException()
    {
        close();
    }

    public void open()
    {    	
        // Must run before super.open() so the connection uses the latest user, password, size and
        // modes.
        retrieveProperties(eclsession);
    	super.open();
    }

    /**
     * The flush flag is ignored. The bytes are always passed to the SSH layer starting at index 0.
     */
    public void send(byte[] b, int len, boolean flush)
    {
        ssh.send(b, 0, len);
    }

    public void receive(byte[] b, int len)
    {
        ssh.receive(b, 0, len);
    }

    /**
     * The SSH layer calls this with bytes to hand to the inherited send, which takes no offset.
     * When the offset is not zero, the range is copied first. For example, offset 5 and len 10
     * give a new 10-byte array holding b[5] to b[14].
     */
    public void in(byte[] b, int offset, int len)
    {
        byte[] buf;
        if (offset == 0) {
            buf = b;
        }
        else {
            buf = new byte[len];
            System.arraycopy(b, offset, buf, 0, len);
        }
        super.send(buf, len, true);
    }

    /**
     * Bytes are widened to unsigned shorts, so 0xFF becomes 255 and not -1. The data stream is
     * given offset 0, since buf itself starts at index 0.
     */
    public void out(byte[] b, int offset, int len)
    {
        short[] buf = new short[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (short)(b[offset+i] & 0xff);
        }
        aDS.receive(buf, 0, len);
    }

    /**
     * Bytes on the error path are shown the same way as normal output.
     */
    public void err(byte[] b, int offset, int len)
    {
        out(b, offset, len);
    }

    /**
     * End of input from the SSH layer triggers no action here.
     */
    public void eof()
    {
    }

    /**
     * The SSH object is reset before the transport itself closes.
     */
    public void close()
    {
        ssh.reset();
        super.close();
    }

    // SSHPropertyIntf

    public String getUser()
    {
        return user;
    }

    /**
     * The SSH layer is notified unless the state last recorded by setState is 260.
     */
    public void setUser(String user)
    {
        this.user = user;
        if (state != 260)
            ssh.notifyUserAction();
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * The value is decrypted before it is stored, and the SSH layer is always notified, whatever
     * the state.
     */
    public void setPassword(String password)
    {
        this.password = PasswordCipher.decrypt(password);
        ssh.notifyUserAction();
    }

	public boolean isUsePublicKeyAuthentication()
	{
		return isUsePublicKeyAuthentication;
	}

	public String getKeyStoreFilePath()
	{
		return keyStoreFilePath;
	}

    public String getKeyStorePassword()
    {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String password)
    {
        this.keyStorePassword = PasswordCipher.decrypt(password);
        ssh.notifyUserAction();
    }

    public String getKeyAlias()
    {
        return keyAlias;
    }

	public String getKeyAliasPassword()
	{
		return keyAliasPassword;
	}

    public void setKeyAliasPassword(String password)
    {
        this.keyAliasPassword = PasswordCipher.decrypt(password);
        ssh.notifyUserAction();
    }    
    
    /**
     * Returns the VT id (default "VT420"), not terminalType.
     */
    public String getTerm() {
        return vtID;
    }
    
    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Always 0, as is getHeight. The size is given in rows and columns instead.
     */
    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    /**
     * Encoded SSH terminal modes, as opcode followed by a four byte value.
     * 
     * The values for CS7 and CS8 are reported based on the terminal type.
     */
    public byte[] getModes()
    {
        return modes;
    }

    public int getMaximumPacketSize()
    {
        return transportBuffer.length;
    }

    /**
     * First updates the OIA marker when the state crosses 200, then reacts to specific states,
     * then records the new state. For example, going from 150 to 250 sets "+" at position 69 and
     * raises error SSH0500. State 50 reports SSH0508, marks the session as not restartable and
     * closes it. State 700 sets comm status 5 instead of reporting an error.
     */
    public void setState(int newState) {
        if (encrypt == false && newState >= 200) {
            encrypt = true;
            oia.setReadyConnect(69, "+");
        }
        else if (encrypt == true && newState < 200) {
            encrypt = false;
            oia.setReadyConnect(69, " ");
        }

        switch(newState) {
            case 50:
                setCommError(508);
                isRestartable = false;
                close();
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
            case 404:
                setCommError(509);
                break;
            case 410:
                setCommError(501);
                break;
            case 460:
                setCommError(504);
                break;
            case 700:
                session.SetCommStatus(5, true);
                break;
            default:
                break;
        }

        // The state is recorded after it has been handled. Later setUser calls compare against
        // this value.
        state = newState;
    }

    /**
     * Builds the error key from the id, so 500 becomes "SSH0500".
     */
    private void setCommError(int id) {
        ECLErr err = new ECLErr("SSHVT", "SSH0" + Integer.toString(id));
        session.SetCommError(err);
    }

    /**
     * Order matters here: setModeString reads the terminalType loaded above. The stored password
     * fields are decrypted right after they are read, so the getters return plain values.
     */
    private void retrieveProperties(ECLSession owner) {
        config = owner.getProperties();

        isUsePublicKeyAuthentication = Boolean.valueOf(
                retrieveProperty("useSSHPublicKeyAuthentication", 
                		ECLSession.SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION_DEFAULT)).booleanValue();
        user = retrieveProperty("userID", "");
        password = retrieveProperty("userPassword", "");
        password = PasswordCipher.decrypt(password);
        // vt type
		vtID = retrieveProperty("SESSION_VT_ID", "VT420");
		terminalType = retrieveProperty("SESSION_VT_TERMINAL_TYPE", "1");
        keyStoreFilePath = retrieveProperty("keyStoreFilePath", "");
        keyStorePassword = retrieveProperty("keyStorePassword", "");
        keyStorePassword = PasswordCipher.decrypt(keyStorePassword);
        keyAlias = retrieveProperty("SSHPublicKeyAlias", "mykey");
        keyAliasPassword = retrieveProperty("SSHPublicKeyAliasPassword", "");
        keyAliasPassword = PasswordCipher.decrypt(keyAliasPassword);

        // Setting the screen size
        setScreenSize();
        
        // Setting the modes
        setModeString();
    }
    
    /**
     * Returns null when there is no config or no key, and the default when the key is absent. For
     * example, a missing "userID" gives "".
     */
    private String retrieveProperty(String key, String defaultValue) {
        if (config == null || key == null) {
            return null;
        }
        String value = config.getProperty(key);
        return (value != null)? value : defaultValue;
    }
    
    /**
     * Maps the SESSION_PS_SIZE code to rows and columns. For example, "5" gives 27 rows by 132
     * columns. A missing or unknown code falls back to 24 by 80.
     */
    private void setScreenSize() {
        String size = config.getProperty("SESSION_PS_SIZE");
        if (size == null) {
            size = "2";
        }

        if (size.equals("2")) {
            setScreenSize(24, 80);
        }
        else if (size.equals("15")) {
            setScreenSize(25, 80);
        }
        else if (size.equals("3")) {
            setScreenSize(32, 80);
        }
        else if (size.equals("4")) {
            setScreenSize(43, 80);
        }
        else if (size.equals("5")) {
            setScreenSize(27, 132);
        }
        else if (size.equals("6")) {
            setScreenSize(24, 132);
        }
        else if (size.equals("16")) {
            setScreenSize(25, 132);
        }
        else if (size.equals("7")) {
            setScreenSize(36, 80);
        }
        else if (size.equals("8")) {
            setScreenSize(36, 132);
        }
        else if (size.equals("9")) {
            setScreenSize(48, 80);
        }
        else if (size.equals("10")) {
            setScreenSize(48, 132);
        }
        else if (size.equals("11")) {
            setScreenSize(72, 80);
        }
        else if (size.equals("12")) {
            setScreenSize(72, 132);
        }
        else if (size.equals("13")) {
            setScreenSize(144, 80);
        }
        else if (size.equals("14")) {
            setScreenSize(144, 132);
        }
        else {
            setScreenSize(24, 80);
        }
    }
    
    /**
     * Only for terminal type "2" is a private copy made, so the shared MODES array stays
     * unchanged. Every other type gets MODES itself, so no caller may write into the array
     * returned by getModes.
     */
    private void setModeString() {
        if ("2".equals(terminalType)) {
            int size = MODES.length;
            modes = new byte[size];
            System.arraycopy(MODES, 0, modes, 0, size);
            // In MODES, the CS7 group holds value 1 and the CS8 group holds 0. For type "2" this
            // loop sets them to 0 and 1.
            for(int i=0; i<size; i+=5) {
                if (modes[i] == CS7) {
                	modes[i+4] = 0x00;
                }
                else if (modes[i] == CS8) {
                	modes[i+4] = 0x01;
                }
            }
        }
        else {
            modes = MODES;
        }
    }

    private void setScreenSize(int l, int c) {
        rows = l;
        columns = c;
    }

    // Log related ------------------------------------------------------------

    @Override
    public boolean getTraceEnabled() {
        return trace;
    }

    /**
     * This method and the other trace and log methods forward to logRASObj when one exists, and
     * otherwise drop the call.
     */
    @Override
    public void traceEntry(String object, String method, String data)
    {
        if (logRASObj != null)
            logRASObj.traceEntry(object, method, data);
    }

    @Override
    public void traceEntry(String object, String method, Object d1)
    {
        if (logRASObj != null)
            logRASObj.traceEntry(object, method, d1);
    }
    @Override
    public void traceEntry(String object, String method, Object d1, Object d2)
    {
        if (logRASObj != null)
            logRASObj.traceEntry(object, method, d1, d2);
    }
    @Override
    public void traceEntry(String object, String method, Object d1, Object d2, Object d3)
    {
        if (logRASObj != null)
            logRASObj.traceEntry(object, method, d1, d2, d3);
    }
    @Override
    public void traceEntry(String object, String method, Object d1, Object d2, Object d3, Object d4)
    {
        if (logRASObj != null)
            logRASObj.traceEntry(object, method, d1, d2, d3, d4);
    }

    @Override
    public void traceExit(String object, String method, String data)
    {
        if (logRASObj != null)
            logRASObj.traceExit(object, method, data);
    }

    /**
     * Returns true whether or not a logger was present. The other message and log methods behave
     * the same way.
     */
    @Override
    public boolean traceMessage(String message)
    {
        if (logRASObj != null)
            logRASObj.traceMessage(message);

        return true;
    }

    @Override
    public boolean traceMessage(String method, String message)
    {
        if (logRASObj != null)
            logRASObj.traceMessage(method, message);

        return true;
    }

    @Override
    public boolean logMessage(String method, int level, String message) {
        if (logRASObj != null)
            logRASObj.logMessage(method, level, message);

        return true;
    }

    @Override
    public boolean logException(String method, Exception e)
    {
        if (logRASObj != null)
            logRASObj.logException(method, e);

        return true;
    }

    @Override
    public int traceLevel()
    {
        return traceLevel;
    }
}
