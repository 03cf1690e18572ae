/*
 * Represents one session icon on the panel as a component. It draws an image and a name of up to
 * three wrapped rows, and turns focus, mouse, keyboard and popup-menu input into numbered actions
 * that it sends to registered IconListener objects. All per-icon settings live in the Config
 * object, mostly in its "Icon" section. Type-specific behaviour is handed to an IconInterface
 * implementation, created by reflection from the "interface" property and cached once per class
 * name for all icons. Two statics are shared by every icon: the focused icon, and the interface
 * cache.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.icons.FTPIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An Icon inside the HOD panel.
 *
 *
 */
public class Icon extends HCanvas implements Cloneable,
  FocusListener,
  MouseListener,
  KeyListener,
  ActionListener
{
    /**
     * Fully qualified class names stored in the "interface" property; getInterface loads these
     * classes, and getSessionName uses them to choose the config section that holds the session
     * name.
     */
    public static final String ICON_3270_DISPLAY = "com.ibm.eNetwork.HOD.icons.Icon3270";
    public static final String ICON_5250_DISPLAY = "com.ibm.eNetwork.HOD.icons.Icon5250";
    public static final String ICON_VT_DISPLAY = "com.ibm.eNetwork.HOD.icons.IconVT";
    public static final String ICON_CICS_DISPLAY = "com.ibm.eNetwork.HOD.icons.IconCICS";
    public static final String ICON_3270_HOSTPRINT = "com.ibm.eNetwork.HOD.icons.HostPrintIcon";
    public static final String ICON_5250_HOSTPRINT = "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250";
    public static final String ICON_BATCH_MODE = "com.ibm.eNetwork.HOD.icons.MultipleSession";
    public static final String ICON_FTP_DISPLAY = "com.ibm.eNetwork.HOD.icons.FTPIcon";

    public static final String NAME = "name", NAMEADMIN = "nameAdmin";
    public static final String UID = "uid";
    public static final String CHANGE_NAME = "changeName";
    public static final String INTERFACE = "interface",
        UNSELECTED_IMAGE = "unselectedImage",
        SELECTED_IMAGE = "selectedImage";
    public static final String BOOKMARKED = "bookmarked";
    public static final String EMBEDDED = "Embedded";
    public static final String AUTO_LAUNCH = "autoLaunch",
                      NEW = "New",
                      NEW_DEFAULT = "NewDefault",
                      REQUESTED_ID = "RequestedID";
    public static final String START_IPMONITOR = "StartIPMonitor";
    public static final String POPUP_MENU = "iconPopupMenuEnabled";
    public static final String ADMIN = "admin";
    public static final String USER = "user";

    /**
     * Pixel width used for line wrapping in useToken and fillRow, and also the preferred size
     * reported to layout managers.
     */
    public static final int WIDTH = 80;
    public static final int HEIGHT = 100;

    static public Icon        clipboardIcon        = null;

    /**
     * Cache keyed by interface class name, holding one IconInterface instance per class that every
     * Icon shares; it is filled lazily by getInterface(String).
     */
    static private Hashtable interfaces = new Hashtable();
    /**
     * The icon that currently has keyboard focus, shared by all icons; myPaint compares against it
     * to pick the selected or unselected image.
     */
    static protected Icon          focusIcon;

    private Image         noFocusImage,
        focusImage;

    private HODPopupMenu         menu;

    /**
     * Wrapping state filled by parseName: rows is the number of text rows used (1 to 3), textRow
     * holds their text and center says whether each row is centred.
     */
    private int                  rows;
    /**
     * Starts true so that the first paint wraps the name; setName sets it again, and myPaint
     * clears it once the name has been re-wrapped.
     */
    private boolean              nameChanged = true;
    private boolean              fStartIPMonitor;
    private int                  ipmonMatchStatus;
    private boolean              center[] ;
    private String               textRow[] ;
    private Vector               listeners;

    private Config               config;

    private Environment          env;
    private String               iconContext;
    private AWTEventProxy        proxy;

    private boolean              fInstanceAppearsOnDefaultIconsPanel;

    private boolean	fIsLinux;
    // Vars used to detect double clicks.
    private int prevMRClickCount;
    /**
     * Time and click count of the previous mouse release, used only on Linux to join two single
     * clicks into a double click.
     */
    private long prevMRWhen;
    /**
     * Click count of the last mouse press, used off Linux to treat a release with count 1 that
     * follows a press with count 2 as a double click.
     */
    private int  prevMPClickCount;
    private boolean mouseEventsEnabled = true;


    public Icon(Config cfg, HODPopupMenu hodPopupMenu,
            Environment env)
    {
        // config, menu and env must be assigned before getTheImages and initIPMon run, because
        // both read from them.
        this.config = cfg;
        this.menu = hodPopupMenu;
        this.env = env;

        // Listener events reach this icon through the proxy, which is passed this object and is
        // also registered on the popup menu in handlePopup.
        proxy = new AWTEventProxy(this);
        addFocusListener(proxy);
        addMouseListener(proxy);
        addKeyListener(proxy);

        setIconContext(USER);
        getTheImages();

        listeners = new Vector();
        initIPMon();

        // Record if this is Linux or not
        if (isLinux()) fIsLinux = true;

	// Check for the new node, and set the locks appropriately.
	if (getConfig().getProperty("Icon", Icon.NEW)!= null) {
	    // An icon whose "Icon" section has the "New" property is fully locked when running as
	    // administrator or when not local; forcePut true overwrites any existing Admin flags.
	    if (env.isHODAdmin() || !env.isLocal()) {
		setDefaultLocks(true);
	    }
	}

	this.setBackground(HSystemColor.window);
    }

    /**
     * Prepares the menu's IPMon parameters and stores the match status for this icon's session
     * name and type; handlePopup reads that status.
     */
    private void initIPMon()
    {
        menu.initIPMonParam2(env);

        String sessionName = getSessionName();
        ipmonMatchStatus = menu.setIPMonMatchStatus(sessionName, getType());
    }

    /**
     * Writes "<element>Admin"="true" for each listed element into the sections that suit the icon
     * type. With forcePut false, only flags that are absent are added, so existing values are
     * kept. If the interface cannot be loaded, nothing is written.
     */
    public void setDefaultLocks(boolean forcePut)
    {
        Object obj = null;
	IconInterface ii;

	// Get the Interface
	try {
	    // The interface instance decides the icon type; the instanceof checks below choose which
	    // sections get locked.
	    ii = getInterface();
	} catch (Exception e){
	    e.printStackTrace();
            return;
	}

	String  terminalNodeElements[] = {
	    "host",
	    "port",
            "hostBackup1",
            "portBackup1",
            "LUNameBackup1",
            "hostBackup2",
            "portBackup2",
            "LUNameBackup2",
	    "SLPEnabled",
	    "TNEnhanced",
	    "LUName",
	    "codePage",
	    "SLPScope",
	    "SLPThisScopeOnly",
	    "SLPMaxWaitTime",
	    "SSL",
            "SSLTelnetNegotiated",
            "SSLServerAuthentication",
            "SSLBrowserKeyringAdded",
            "SSLCertificateProvided",
            "SSLCertificateSource",
            "SSLCertificateURL",
            "SSLCertificateName",
            "SSLCertificatePromptHowOften",
            "SSLCertificatePromptBeforeConnect",
	    "CICSServerName",
	    "CICSGWCodePage",
	    "SecurityProtocol",
	    "userID",
            "userPassword",
            "useSSHPublicKeyAuthentication",
            "keyStoreFilePath",
            "keyStorePassword",
            "SSHPublicKeyAlias",
            "SSHPublicKeyAliasPassword",
	    };

	String ftpNodeElements[] = {
	    "host",
	    "port",
            "anonymousLogin",
         	"timeout",
	    "delay",
	    "retries",
	    "pasv",
	    "SSL",
         	"SecurityProtocol",
            "SSLServerAuthentication",
            "SSLBrowserKeyringAdded",
            "SSLCertificateProvided",
            "SSLCertificateSource",
            "SSLCertificateURL",
            "SSLCertificateName",
            "SSLCertificatePromptHowOften",
            "SSLCertificatePromptBeforeConnect",
            "useSSHPublicKeyAuthentication",
            "keyStoreFilePath",
            "keyStorePassword",
            "SSHPublicKeyAlias",
            "SSHPublicKeyAliasPassword",

	    };
	String progressDialogElements[] = {
	    "hostType",
	    "OS400ProxyServerEnabled",
	    "OS400ProxyServerDstAddr",
	    "OS400ProxyServerDstPort"
	    };

	Config cfg = getConfig();

	// Terminal icons lock the Terminal, FileTransfer and FTPTerminal sections, host print icons
	// lock HostPrintTerminal and FileTransfer, and FTP icons lock only FTPTerminal; any other
	// interface type writes nothing.
	if ((ii instanceof TerminalIcon)){

	     for(int i=0;i <terminalNodeElements.length;i++) {
                 // Example: with forcePut false, if "hostAdmin" already holds "false" it stays
                 // "false", while a missing "portAdmin" becomes "true".
                 if (forcePut || cfg.getProperty("Terminal", terminalNodeElements[i] + "Admin")== null) {
		    cfg.putProperty("Terminal", terminalNodeElements[i] + "Admin", "true");
		 }
	     }

            for(int i=0;i<progressDialogElements.length;i++) {
                if (forcePut || cfg.getProperty("FileTransfer", progressDialogElements[i] + "Admin")== null) {
		    cfg.putProperty("FileTransfer", progressDialogElements[i] + "Admin", "true");
		}
	    }

            for(int i=0;i<ftpNodeElements.length;i++) {
		if (forcePut || cfg.getProperty("FTPTerminal", ftpNodeElements[i] + "Admin")== null) {
		    cfg.putProperty("FTPTerminal", ftpNodeElements[i] + "Admin", "true");
		}
	    }

	} else if ((ii instanceof HostPrintIcon)){

             for(int i=0;i<terminalNodeElements.length;i++) {
		if (forcePut || cfg.getProperty("HostPrintTerminal", terminalNodeElements[i] + "Admin")== null) {
		    cfg.putProperty("HostPrintTerminal", terminalNodeElements[i] + "Admin", "true");
		}
	    }

            for(int i=0;i<progressDialogElements.length;i++) {
		if (forcePut || cfg.getProperty("FileTransfer", progressDialogElements[i] + "Admin")== null) {
		    cfg.putProperty("FileTransfer", progressDialogElements[i] + "Admin", "true");
		}
	    }

	} else if ((ii instanceof FTPIcon)){

            for(int i=0;i<ftpNodeElements.length;i++) {
		if (forcePut || cfg.getProperty("FTPTerminal", ftpNodeElements[i] + "Admin")== null) {
		    cfg.putProperty("FTPTerminal", ftpNodeElements[i] + "Admin", "true");
		}
	    }
	}
    }

    /**
     * Adjust locks depending on settings in file.
     * e.g. If No Host or IP address present then ensure user can enter those fields.
     */
    public void adjustLocks() {

	String sectionName = null;

	// Find the first session section present
	if (config.getNoCreate("Terminal") != null) {
	    sectionName = "Terminal";
	} else if (config.getNoCreate("HostPrintTerminal") != null) {
	    sectionName ="HostPrintTerminal";
	} else if (config.getNoCreate("FTPTerminal") != null) {
	    sectionName = "FTPTerminal";
	}

	//  is sectionName == null, ie no usable node, if so return
	if (sectionName == null) {
	    return;
	}
	// We are only interested in Host and SLP fields
	String host = config.getProperty(sectionName, "host");
	String slpEnabled = config.getProperty(sectionName, "SLPEnabled");

	// If Host is null and SLP is off, then allow the user to edit.
	if (((host == null || host.trim().equals("")) && (slpEnabled == null || slpEnabled.equalsIgnoreCase("false")))){
	    config.putProperty(sectionName, "hostAdmin", "false");
	    config.putProperty(sectionName, "portAdmin", "false");
	}
    }

    /**
     * Maps the icon's interface class to the section holding "sessionName": host print classes use
     * HostPrintTerminal, FTP uses FTPTerminal, batch uses Batch, and anything else uses Terminal.
     */
    private String getSessionName()
    {
        String iconType = config.getProperty("Icon", INTERFACE);

        //Must be a TerminalIcon
        String section = "Terminal";
        if (iconType.equals(ICON_3270_HOSTPRINT) ||
            iconType.equals(ICON_5250_HOSTPRINT))
            section = "HostPrintTerminal";
        else if (iconType.equals(ICON_FTP_DISPLAY))
            section = "FTPTerminal";
        else if (iconType.equals(ICON_BATCH_MODE))
            section = "Batch";

        return config.getProperty(section, "sessionName");
    }


    private void getTheImages()
    {
        // Both image names come from the "Icon" section; env turns each name into an Image for
        // myPaint.
        noFocusImage = env.getImage(config.getProperty("Icon", UNSELECTED_IMAGE));
        focusImage = env.getImage(config.getProperty("Icon", SELECTED_IMAGE));
    }

    /**
     * Add an IconListener to the Icon
     *
     * @param listener IconListener to be added
     * @see com.ibm.eNetwork.HOD.IconListener
     */
    public void addIconListener(IconListener listener)
    {
        listeners.addElement(listener);
    }

    /**
     * Remove an IconListener from a Icon
     *
     * @param listener IconListener to be removed
     */
    public void removeIconListener(IconListener listener)
    {
        listeners.removeElement(listener);
    }

    /**
     * Get the icon implementation for this type of icon.
     *
     * @param className interface class name
     * @return an icon interface
     * @see com.ibm.eNetwork.HOD.IconInterface
     * @exception java.lang.Exception
     */
    public static IconInterface getInterface(String className) throws Exception
    {
        // Returns the cached instance if there is one, otherwise creates one with the no-argument
        // constructor and caches it only if it implements IconInterface.
        try {
            IconInterface ii = (IconInterface)interfaces.get(className);

            if (ii != null) {
                return ii;
            }
            Object obj = (Class.forName(className)).newInstance();
            if (obj instanceof IconInterface) {
                interfaces.put(className, obj);
                return (IconInterface)obj;
            }
        }
        catch (Exception e) {
            // Any failure (class not found, instantiation error, or a null name, which Hashtable
            // rejects) is printed, and control falls through to the generic exception below.
            e.printStackTrace();
        }

        // Also reached when the loaded class does not implement IconInterface, so callers see a
        // plain Exception for every kind of failure.
        throw new Exception();
    }

    /**
     * Get the icon implementation for this type of icon.
     *
     * @return an icon interface
     * @see com.ibm.eNetwork.HOD.IconInterface
     * @exception java.lang.Exception
     */
    public IconInterface getInterface() throws Exception {
        return getInterface(config.getProperty("Icon", INTERFACE));
    }

    /**
     * Get the HOD Popup Menu.
     *
     * @return the HOD Popup Menu
     * @see com.ibm.eNetwork.HOD.HODPopupMenu
     */
    public HODPopupMenu getMenu() {
        return menu;
    }

    void setMenu(HODPopupMenu menu) {
        this.menu = menu;
    }

    /**
    * Set the name of the icon.
    * Also updates the access name of the icon.
    *
    * @param name The name of the icon.
    */
    public void setName(String name)
    {

        // Setting the flag makes the next myPaint re-wrap the new name into rows.
        nameChanged = true;
        config.putProperty("Icon", NAME, name);
        this.setAccessName(name);
        try {
            // The interface is notified of the rename; a failure here is ignored so that the
            // repaint and the IPMon refresh still happen.
            getInterface().nameChange(this);
        } catch (Exception e) {
        }
        repaint();
        // The IPMon match status is recomputed from the config after the name change.
        initIPMon();

    }

    /**
    * Get the name of the icon
    *
    * @return The name of the icon.
    */
    public String getName()
    {
        return config.getProperty("Icon", NAME);
    }

    /**
    * Set the icon context, e.g. Admin or user
    *
    *@param context - Admin/Modeller or user
    */
    public void setIconContext(String context) {
        iconContext = context;
    }

    /**
    * Get the icon context
    *
    *@return Admin/Modeller or user
    */
    public String getIconContext() {
        return iconContext;
    }

    public Object configDialogOpen(ConfigDialogIntf intf)
    {
        try {
            // Returns null when the interface cannot be loaded or its call throws.
            return getInterface().configDialogOpen(intf, config, env);
        } catch (Exception e) {
            return null;
        }
    }

    public void configDialogUpdate(ConfigDialogIntf intf)
    {
        try {
            getInterface().configDialogUpdate(intf, config);
        } catch (Exception e) {
        }
    }

    public void setDestination(String s)
    {
        try {
            getInterface().setDestination(config, s);
        } catch (Exception e) {
        }
    }

    public String getDestination()
    {
        try {
            return getInterface().getDestination(config);
        } catch (Exception e) {
            // When the interface is unavailable, the icon's name stands in for the destination.
            return getName();
        }
    }

    public String getID()
    {
        return config.getProperty("Icon", Icon.REQUESTED_ID);
    }

    public String getUID()
    {
        return config.getProperty("Icon", UID);
    }

    public void setUID(String uid)
    {
        config.putProperty("Icon", UID, uid);
    }

    public String getType()
    {
        try
        {
          // A display name from the interface is preferred; if that fails, the raw interface class
          // name from the config is returned.
          return getInterface().getDefaultIconName( env ) ;
        }
        catch (Exception e)
        {
            return config.getProperty("Icon", INTERFACE);
        }
    }

    /**
     * Splits the name into at most three rows that each fit WIDTH pixels, resetting all rows to
     * empty and centred before appending tokens through useToken.
     */
    private void parseName(String s, FontMetrics fm)
    {

        center = new boolean[3];
        textRow = new String[3];
        for (int i = 0; i < 3; i++) {
            center[i] = true;
            textRow[i] = "";
        }

        rows = 1;

        // Parse the line using set delimiters.
        StringTokenizer st = new StringTokenizer(s, " -?!:;.,\n\r\t"+ //whitespace and punctuation
                "\u3001\u3002\u2027\u2026\u2025\u2014\uFF0C\uFF0E\uFF1B\uFF1A\uFF1F\uFF01", true); //preferred line break characters of Chinese, Korean and Japanese languages
        while (st.hasMoreTokens()) {
            String s1 = st.nextToken();
            // Tab, newline and carriage-return tokens are dropped, so a name never forces a line
            // break itself.
            if (("\t\n\r").indexOf(s1) != -1)
                continue;

            useToken(s1, fm);
        }

        // useToken raises rows to 4 when the third row overflows, so it is clamped back to the
        // number of arrays that can be drawn.
        if (rows > 3)
            rows = 3;

        // Trimming removes the spaces left at row edges where a break fell on a space token.
        for (int i = 0; i < 3; i++)
            textRow[i] = textRow[i].trim();
    }

    /**
     * Appends a token to the current row; the cases fall through on purpose, so a token that does
     * not fit moves on to the next row.
     */
    private void useToken(String s, FontMetrics fm)
    {
        switch (rows) {
            case 1:
                // Check if we can append the token to the current row.
                if (fm.stringWidth(textRow[0] + s) <= WIDTH) {
                    if (fm.stringWidth(textRow[0] + s) <= WIDTH) {
                        textRow[0] += s;
                    } else {
                        textRow[0] += s;
                    }
                    return;
                }

                // A token too wide for any row on its own is split by fillRow: as much as fits
                // goes into the current row, and the remainder moves on to the next case.
                if (fm.stringWidth(s) > WIDTH) {
                    s = fillRow(1, s, fm);
                }
                rows++;

            case 2:
                if (fm.stringWidth(textRow[1] + s) <= WIDTH) {
                    if (fm.stringWidth(textRow[1] + s) <= WIDTH) {
                        textRow[1] += s;
                    } else {
                        textRow[1] += s;
                    }
                    return;
                }

                if (fm.stringWidth(s) > WIDTH) {
                    s = fillRow(2, s, fm);
                }
                rows++;

            case 3:
                if (fm.stringWidth(textRow[2] + s) <= WIDTH) {
                    if (fm.stringWidth(textRow[2] + s) <= WIDTH) {
                        textRow[2] += s;
                    } else {
                        textRow[2] += s;
                    }
                    return;
                }

                // The name overflows the third row: rows becomes 4, so later tokens hit the
                // default case and are dropped.
                rows++;

                // Add the string, and drop it back one char at a time until we fit.
                String t = textRow[2] += s;
                int len = textRow[2].length();
                while( fm.stringWidth( textRow[2] ) > WIDTH )
                {
                    len-- ;
                    textRow[2] = t.substring( 0, len ) + "..." ;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills row 1 or 2 with the longest prefix of row text plus token that fits WIDTH, and returns
     * the leftover characters for the next row.
     */
    private String fillRow(int row, String s, FontMetrics fm)
    {
        String   root = "";
        switch (row) {
            case 1:
                root = textRow[0];
                break;

            case 2:
                root = textRow[1];
                break;

            default:
                break;
        }

        String remain = "";
        String newLine = root + s;

        // On the first pass the substring keeps the full length; each later pass removes one more
        // character and puts it in remain. Example: "abcdef" fits only as "abcd", so the row gets
        // "abcd" and "ef" is returned.
        int len = newLine.length();
        while (true) {
            // Shorten the line one char at a time until it fits; the rest is returned.
            if (fm.stringWidth(newLine) > WIDTH) {
                newLine = newLine.substring(0, len);
                remain = (root + s).substring(len, (root + s).length());
            }
            else {
                switch (row) {
                    case 1:
                        textRow[0] = newLine;
                        // When text wraps mid-token, the following row is drawn left-aligned
                        // instead of centred, so it reads as a continuation.
                        if (remain != "")
                            center[1] = false;
                        break;

                    case 2:
                        textRow[1] = newLine;
                        if (remain != "")
                            center[2] = false;
                        break;

                    default:
                        break;
                }
                break;

            }

            len--;
        }

        return remain;
    }

    public void setConfig(Config cfg)
    {
        config = cfg;
    }

    public Config getConfig()
    {
        return config;
    }

    public void setInstanceAppearsOnDefaultIconsPanel(boolean fInstanceAppearsOnDefaultIconsPanel)
    {
        this.fInstanceAppearsOnDefaultIconsPanel = fInstanceAppearsOnDefaultIconsPanel;
    }

    public boolean getInstanceAppearsOnDefaultIconsPanel()
    {
        return fInstanceAppearsOnDefaultIconsPanel;
    }

    /**
     * Draws the image that matches the focus state, then the three text rows under it, first
     * re-wrapping the name if it has changed.
     */
    protected void myPaint(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics();
        int heightStep = fm.getHeight();

        Locale loc = Locale.getDefault();

        // big height for Chinese, Japanese and Korean languages.
        if ((loc.equals(Locale.TAIWAN)) ||
            (loc.equals(Locale.CHINA)) ||
            (loc.equals(Locale.KOREA)) ||
            (loc.equals(Locale.JAPAN))) {

            // Hardcode the height of the text rows.
            if( heightStep > 16 )
                heightStep = 16 ;
        }

        if (nameChanged)
            parseName(config.getProperty("Icon", NAME), fm);

        if (focusIcon == this) {
            g.drawImage(focusImage, 0, 0, this);
            g.setColor(HSystemColor.textHighlight);
        }
        else {
            g.setColor(HSystemColor.textText);
            g.drawImage(noFocusImage, 0, 0, this);
        }

        // Text rows start below the icon image.
        int drawHeight = 50 + fm.getAscent();
        int drawWidth = 0;
        for (int i = 0; i < 3; i++) {

            if (center[i]) {
                // Centred rows start at half the component width minus half the text width; other
                // rows start at x 0, because drawWidth is reset after each row.
                drawWidth = (getSize().width / 2) - (fm.stringWidth(textRow[i]) / 2);
            }

            g.drawString(textRow[i], drawWidth, drawHeight);
            drawHeight += heightStep;
            drawWidth = 0;
        }

        nameChanged = false;
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(WIDTH, HEIGHT);
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public String toString()
    {
        return "[" + config.getProperty("Icon", Icon.NAME) + "-" + super.toString();

    }

    /**
     * Sends a numbered action to every listener. Apart from 20 and 21, each action is delivered
     * only while the popup menu item with the same number is enabled, and that is checked again
     * for each listener.
     */
    public void fireEvent(int action)
    {
        if (fInstanceAppearsOnDefaultIconsPanel) {
            // On the default icons panel, a start action (20) turns into action 22, which is then
            // sent as a copy event.
            if (action == 20)
                action = 22;
        }

        for (int i = 0; i < listeners.size(); i++) {
            switch (action) {
                case 20:
                    startSession((IconListener)listeners.elementAt(i));
                    break;

                case 21:
                    // The flag is true only while startEvent runs, so a listener can tell this
                    // start came from action 21 through getCheckForStartIPMonitor.
                    this.setCheckForStartIPMonitor(true);
                    ((IconListener)listeners.elementAt(i)).startEvent(this);
                    this.setCheckForStartIPMonitor(false);
                    break;

                case 22:
                    if (menu.getHItem(22).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).copyEvent(this);
                    }
                    break;

                case 24:
                    if (menu.getHItem(24).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).deleteEvent(this);
                    }
                    break;

                case 25:
                    if (menu.getHItem(25).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).bookMarkEvent(this);
                    }
                    break;

                case 26:
                    if (menu.getHItem(26).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).exportEvent(this);
                    }
                    break;

                case 27:
                    if (menu.getHItem(27).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).propertiesEvent(this);
                    }
                    break;

                case 43:
                    if (menu.getHItem(43).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).duplicateEvent(this);
                    }
                    break;

                case 45:
                    if (menu.getHItem(45).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).arrangeEvent(45);
                    }
                    break;

                case 46:
                    if (menu.getHItem(46).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).arrangeEvent(46);
                    }
                    break;

                case 47:
                    if (menu.getHItem(47).isEnabled()) {
                        ((IconListener)listeners.elementAt(i)).arrangeEvent(47);
                    }
                    break;
            }
        }
    }

    public int getIPMonMatchStatus()
    {
        return ipmonMatchStatus;
    }

    public void setCheckForStartIPMonitor(boolean ipmonCheck)
    {
        fStartIPMonitor = ipmonCheck;
    }

    public boolean getCheckForStartIPMonitor()
    {
        return fStartIPMonitor;
    }

    // Check if this is Linux
    private boolean isLinux()
    {
        boolean retVal = false;
        String os_name = null;
        try {
            os_name = System.getProperty("os.name");
        }catch(SecurityException exc){
            return false;
        }
        // Matches any OS name starting with "Linux"; a SecurityException when reading the property
        // counts as not Linux.
        if(os_name.startsWith("Linux")) {retVal = true;}
        return retVal;
    }

    public Object clone()
    {
        // The copy is built through the constructor, so it gets its own proxy, images, IPMon
        // status and default locks, and shares the menu and env with this icon.
        Icon i = new Icon((Config)config.clone(), menu, env);
        // The copy's config loses the "bookmarked" property.
        i.config.removeProperty("Icon", BOOKMARKED);
        return i;
    }

    /**
     * Makes this the shared focus icon and repaints the previous focus icon, so only one icon
     * shows the selected image.
     */
    public void focusGained(FocusEvent e)
    {
        // Get the current focus object.
        Component o = focusIcon;
        focusIcon = this;

        // Repaint the icon that had the focus before.
        if (o instanceof Icon) {
            o.repaint();
        }
        repaint();
    }

    public void focusLost(FocusEvent e)
    {
        focusIcon = null;
        repaint();
    }

    /**
     * Shows the popup menu at (x, y) unless it is disabled. In admin context it is never disabled.
     * Otherwise the icon's own property wins, and the environment parameter is used only when the
     * icon property is absent or is neither "true" nor "false".
     */
    private void handlePopup(int x, int y){

	String s1 = config.getProperty("Icon", Icon.POPUP_MENU);
	String s2 = env.getParameter (Icon.POPUP_MENU);

	boolean disable = false;
	// Example: icon property missing and environment parameter "false" disables the menu; icon
	// property "true" enables it whatever the environment parameter says.
	if (!iconContext.equalsIgnoreCase(Icon.ADMIN)) {
	    if (s1 != null && (s1.equalsIgnoreCase("false"))) {
		disable = true;
	    } else if (s1 != null && (s1.equalsIgnoreCase("true"))) {
		disable = false;
	    } else if (s2 != null && (s2.equalsIgnoreCase("false"))) {
		disable = true;
	    }
	}

        // The menu is attached and the proxy registered even when the menu is then not shown.
        add(menu);
        menu.addActionListener(proxy);
	if (!disable) {

            boolean ipmon = false;
            if (menu.getHODMainGUIUse() == 2) {
                // add the menu item to start with IPMon depending on the IPMon match status
                if ((ipmonMatchStatus <= 202) ||
                    ((ipmonMatchStatus == 302) &&
                     (!menu.isAnyMatchOnIPMonSessionName())) ) {

                    ipmon = true;
                    // gray the startWithIPMon item for this match status
                    menu.getStartWithIPMonItem().setEnabled(ipmonMatchStatus != 201);
                }
            }

            // if already added and not showing anymore
            boolean ipmonAdded = menu.getIsIPMonAddedToMenu();
            if (ipmon) {
                if (!ipmonAdded) {
                    menu.insert(menu.getStartWithIPMonItem(), 1);
                    menu.setIsIPMonAddedToMenu(true);
                }
            } else if (ipmonAdded) {
                menu.remove(1);
                menu.setIsIPMonAddedToMenu(false);
            }

            menu.show(this, x, y);
	}
    }

    public void mouseClicked(MouseEvent evt)
    {
    }

    public void mouseEntered(MouseEvent evt)
    {
    }

    public void mouseExited(MouseEvent evt)
    {
    }

    public void mousePressed(MouseEvent evt)
    {

        if (!mouseEventsEnabled) return;

        // A popup trigger on press is handled like a release, so the menu opens on platforms that
        // signal the trigger at press time; any other press takes focus.
        if (evt.isPopupTrigger()) {
            mouseReleased(evt);
        }
        else {
            requestFocus();
        }
        // Remember the click count
        prevMPClickCount = evt.getClickCount();
    }

    public void mouseReleased(MouseEvent evt)
    {
        if (!mouseEventsEnabled) return;

        if (evt.isPopupTrigger()){
            handlePopup(evt.getX(), evt.getY());
        } else {
            int eventClickCount = evt.getClickCount();
            if (fIsLinux){
                long eventWhen = evt.getWhen();
                // Consider a double-click any of the following combinations
                // 2 with only 1 mouseReleased or
                // 1 then 1 within 500 ms
                if ((eventClickCount == 2)
                    || ((eventClickCount == 1)
                    &&(prevMRClickCount == 1)
                    &&((eventWhen - prevMRWhen) <= 500))){
                    // A double click opens properties (27) for an administrator and starts the
                    // session (20) for everyone else; fireEvent may still change 20 or skip the
                    // action.
                    if (env.isHODAdmin()) {
                        fireEvent(27);
                    }
                    else{
		        fireEvent(20);
                    }
                }
                // Reset the previous fields.
                prevMRWhen = eventWhen;
                prevMRClickCount = eventClickCount;
            } else {
                // A release with count 1 that follows a press with count 2 also counts as a double
                // click here; prevMPClickCount is set in mousePressed.
                if ((evt.getClickCount() == 2) ||
                    ((evt.getClickCount() == 1) && (prevMPClickCount == 2)))
                {
                    if (env.isHODAdmin()) {
                        fireEvent(27);
                    }
                    else {
	                fireEvent(20);
                    }
                }
            }
        }
    }

    public void keyTyped(KeyEvent evt)
    {
    }

    public void keyPressed(KeyEvent evt)
    {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F10:        // popup menu
                if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK) {

                }
                evt.consume();
                // A synthetic release with popupTrigger true opens the popup menu at (20, 10)
                // inside the icon, just as a right click would.
                mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED,
                                0l, 0, 20, 10, 1, true));
                break;

            case KeyEvent.VK_ENTER:
                fireEvent(20);
                break;

            case KeyEvent.VK_DELETE:
                fireEvent(24);
                break;

            case KeyEvent.VK_SPACE:
                evt.consume();
                mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED,
                                0l, 0, 20, 10, 1, true));
                break;
        }
    }

    public void keyReleased(KeyEvent evt)
    {
    }

    public void actionPerformed(ActionEvent evt)
    {
        // The menu's action command must be the item number as text, such as "27"; it is parsed
        // into the action that fireEvent uses.
        fireEvent((new Integer(evt.getActionCommand()).intValue()));
    }

   /**
    * Starts a session.
    * Starts only when the start menu item is enabled, otherwise opens the properties when enabled.
    *
    * @param iconListener
    * @return always true
    */
    protected boolean startSession( IconListener iconListener ) {

        // Item 20 being enabled allows a start; otherwise the properties event is sent if item 27
        // is enabled, and if neither is enabled nothing happens.
        if( menu.getHItem(20).isEnabled() ) {
            iconListener.startEvent( this ) ;
        } else if( menu.getHItem(27).isEnabled() ) {
            iconListener.propertiesEvent( this ) ;
        }
        return true;
    }


     /**
      * Disable or enable mouse Handling
      * @param b indicating enable or disable state.
      */
    public void enableMouseEvents(boolean b) {
        // When disabled, mousePressed and mouseReleased return at once; the keyboard paths that
        // call mouseReleased are stopped by this flag too.
        mouseEventsEnabled = b;
    }


}
