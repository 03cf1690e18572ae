package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.beans.TextOIA;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.model.ActionNode;
import com.ibm.hats.studio.HostAccess.model.MacroTreeNode;
import com.ibm.hats.studio.HostAccess.model.ScreenNode;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;

import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;

/**
 * This class provides the piece that actually manipulates a Terminal.
 */
public class TerminalSupport implements CommListener, PSListener, GUIListener, CommonConstants, MacroRuntimeListener,
		ScreenListener, SendKeyListener, HHostSimulator.HostSimulatorListener
{

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASSNAME = "com.ibm.hats.studio.terminal.TerminalSupport"; //$NON-NLS-1$

	protected IFile connectionFile;

	protected Macro hodMacro;

	protected HMacro hatsMacro;

	private IFolder macroFolder;

	private IFolder hostsimFolder;

	protected Vector listeners;

	protected Terminal terminal;

	private KeyPad keypad;

	private TextOIA textOIA;

	private String sessionName;

	private TerminalWindow terminalWindow;

	private static Hashtable registeredSupporters = new Hashtable();

	private Hashtable vmeHostScreens = null;

	private int vmeHostScreensSerialNumber = 0;

	protected boolean isRecording = false;

	protected boolean isPlaying = false;

	protected boolean isPlayingDebug = false;

	protected boolean atMacroEnd;

	protected boolean isMacroChanged = false;

	private String screenOrientation;

	public boolean isMacroChanged()
	{
		return isMacroChanged;
	}

	public void setMacroChanged(boolean b)
	{
		isMacroChanged = b;
	}

	protected boolean bConnected = false;

	protected boolean bClosing = false;

	protected boolean bCancelRecording = false;

	protected MacroRecord macRec = null;

	protected MacroPlay macPlay = null;

	private HHostSimulator hostSim;

	// Constants that define the various debug play types
	public static final int PLAY_ALL = 0;

	public static final int START_PLAY_HERE = 1;

	public static final int STOP_PLAY_HERE = 2;

	public static final int STEP_INTO = 3;

	public static final int STEP_OVER = 4;

	public static final int STEP_RETURN = 5;

	public static final int STEP_RESUME = 6;

	protected boolean getMacroPrompts = true;

	protected boolean promptAll = true;

	protected HashMap savedMacroPrompts = new HashMap();

	private HatsBIDIServices hatsBidi = null;

	/**
	 * Register this support as the provider for the connection file.
	 * 
	 * @param connectionFile
	 *            Connection definition.
	 * @param support
	 *            Provider for the connection.
	 */
	private static void registerSupporter(IFile connectionFile, TerminalSupport support)
	{
		registeredSupporters.put(connectionFile, support);
	}

	/**
	 * Unregister a support for a connection file.
	 * 
	 * @param connectionFile
	 *            Connection.
	 */
	public static void unregisterSupporter(IFile connectionFile)
	{
		registeredSupporters.remove(connectionFile);
	}

	/**
	 * Return the registered Supporter for the connection file.
	 * 
	 * @param connectionFile
	 *            Connection definition.
	 * @return An instance of TerminalSupport if one is registered for the
	 *         connection, null otherwise.
	 */
	public static TerminalSupport getSupporter(IFile connectionFile)
	{
		return (TerminalSupport) registeredSupporters.get(connectionFile);
	}

	/**
	 * @return the registeredSupporters
	 */
	public static Hashtable getRegisteredSupporters()
	{
		return registeredSupporters;
	}

	/*
	 * Constructor
	 */
	public TerminalSupport()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param connectionFile
	 *            Connection file providing the properties for the terminal.
	 */
	public TerminalSupport(IFile connectionFile)
	{
		this.setConnectionFile(connectionFile);
	}

	/**
	 * Constructor
	 * 
	 * @param window
	 *            Terminal window associated with this support.
	 */
	public TerminalSupport(TerminalWindow window)
	{
		this.setTerminalWindow(window);
	}

	/**
	 * Add a listener to listen for changes to the virtual terminal beanbehavior.
	 * 
	 * @param listener
	 *            the event listener.
	 */
	public void addTerminalListener(TerminalListener listener)
	{
		if (listeners == null)
		{
			listeners = new Vector();
		}

		listeners.add(listener);
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener
	 *            A current listener
	 */
	public void removeTerminalListener(TerminalListener listener)
	{
		if (listeners == null)
		{
			return;
		}

		listeners.remove(listener);
	}

	/**
	 * Return the connection file associated with this support.
	 * 
	 * @return a connection file object.
	 */
	public IFile getConnectionFile()
	{
		return connectionFile;
	}

	/**
	 * Return the project associated with this support.
	 * 
	 * @return a project object.
	 */
	public IProject getProject()
	{
		return connectionFile.getProject();
	}

	public Insets getSelectedBox()
	{
		Insets insets = terminal.getSelected(false);

		return insets;
	}

	public String[] getSelecionTextAsArray()
	{
		Insets region = this.getSelectedBox();

		return this.getTextFromRegion(region);
	}

	/**
	 * Returns one string per row of the region, top through bottom inclusive. For example, top=2
	 * and bottom=4 gives 3 rows. An empty region, or any error while reading, gives an empty
	 * array.
	 */
	public String[] getTextFromRegion(Insets region)
	{
		if (isEmptyRegion(region))
			return new String[0];

		String[] ret = new String[region.bottom - region.top + 1];
		char[] buffer = new char[region.right - region.left + 1];

		HostScreen hostScreen = getCurrentHostScreen();

		if (hostScreen != null)
		{
			hatsBidi = (HatsBIDIServices) hostScreen.getHsrBidiServices();
            if (hatsBidi == null) 
            {
                hatsBidi = new HatsBIDIServices(hostScreen);
            }
		} else
		{
			hatsBidi = new HatsBIDIServices();
		}

		for (int i = region.top; i <= region.bottom; i++)
		{
			int selectionLength;
			try
			{
				selectionLength = this.getCurrentPS().GetScreenRect(buffer, buffer.length, i, region.left,
						i, region.right, 1);

				// hostScreen can be null here when there is no session; getCurrentPS would then
				// also be null and the catch below returns an empty array.
				if (hostScreen.isBidi() && hostScreen.isVT())
				{
					// For logical VT bidi screens the row is read again with GetString into a
					// buffer one char wider than the region, then copied to region width before
					// the logical-to-visual conversion.
					if (hostScreen.isVTLogical())
					{
						buffer = new char[region.right - region.left + 1];
						char[] buffer2 = new char[region.right - region.left + 2];

						getCurrentPS().GetString(buffer2, buffer2.length, i, region.left, buffer.length);
						System.arraycopy(buffer2, 0, buffer, 0, buffer.length);
						buffer = hatsBidi.convertLogicalToVisual(new String(buffer),
								!hatsBidi.isRTLScreen(), !hatsBidi.isRTLScreen(), false).toCharArray();
						if (hatsBidi.isRTLScreen())
						{
							buffer = symSwap(new String(buffer)).toCharArray();
						}
					} else
					{
						// The row is reversed only when the saved and current cursor directions
						// differ, so text is always returned in the saved direction.
						if (hostScreen.isRTLCursorDirectionSaved()
								^ hostScreen.isRTLCursorDirection())
						{
							StringBuffer strBuff = new StringBuffer(new String(buffer));
							strBuff = strBuff.reverse();
							buffer = strBuff.toString().toCharArray();
						}

						if (hostScreen.isRTLCursorDirectionSaved())
						{
							buffer = symSwap(new String(buffer)).toCharArray();
						}
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();

				return new String[0];
			}

			// Control characters below a space are replaced with spaces so the returned text holds
			// only printable cells.
			for (int j = 0; j < buffer.length; j++)
			{
				if (buffer[j] < ' ')
					buffer[j] = ' ';
			}

			// Only the first selectionLength chars reported by GetScreenRect are kept. This
			// assumes the count never exceeds the buffer width, or arraycopy throws.
			char[] tempbuffer = new char[selectionLength];
			System.arraycopy(buffer, 0, tempbuffer, 0, selectionLength);
			ret[i - region.top] = new String(tempbuffer);
		}

		return ret;
	}

	/**
	 * Checks if the selected box of the terminal is empty
	 * 
	 * @param inset
	 *            The Insets object whose attributes determine the box. If the
	 *            box that it defines is between one point, the box should be
	 *            considered empty.
	 * 
	 * @return true if the box is considered empty, false otherwise
	 */
	public static boolean isEmptyRegion(Insets inset)
	{
		// An empty region is one whose corners coincide; a single-row or single-column selection
		// with any extent is not empty.
		if ((inset.top == inset.bottom) && (inset.left == inset.right))
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Sets the mode that the HostSimulator should be in
	 * 
	 * @param mode
	 */
	public void setHostSimMode(int mode)
	{
		hostSim.setMode(mode);
	}

	/**
	 * Set the connection file with this support.
	 * 
	 * @param newConnectionFile
	 *            New connection file to be associated with this terminal support.
	 */
	public void setConnectionFile(IFile newConnectionFile)
	{
		setConnectionFile(newConnectionFile, true);
	}

	/**
	 * Set the connection file with this support.
	 * 
	 * @param newConnectionFile
	 *            New connection file to be associated with this terminal support.
	 * @param shared
	 *            true to register this support for the connection file.
	 */
	public void setConnectionFile(IFile newConnectionFile, boolean shared)
	{
		// The old file's registration is dropped first so the registry never maps two files to
		// this support. With shared=false the registry is left untouched.
		if (shared && connectionFile != null)
			TerminalSupport.unregisterSupporter(connectionFile);

		connectionFile = newConnectionFile;

		if (shared)
			TerminalSupport.registerSupporter(connectionFile, this);

		// Changing the connection disposes the current HOD macro, but the field still refers to
		// it.
		if (hodMacro != null)
			hodMacro.dispose();
	}

	/**
	 * Return the session associated with the terminal.
	 * 
	 * @return a Session object.
	 */
	public Session getSession()
	{
		return terminal != null ? terminal.getSession() : null;
	}

	/**
	 * Return the terminal associated with this support.
	 * 
	 * @return the associated terminal.
	 */
	public Terminal getTerminal()
	{
		return terminal;
	}

	/**
	 * Construct the Terminal from the connection file.
	 * 
	 * @param parent
	 *            Parent of the terminal.
	 * @return the terminal.
	 */
	public Terminal getTerminal(Composite parent)
	{
		return getTerminal(parent, -1);
	}

	public Terminal getTerminal(Composite parent, int style)
	{
		boolean useFixedFonts = false;

		try
		{

			HodPoolSpec hps = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader()
					.getConnection(
							getProject().getName(),
							CommonFunctions.removeFileExtension(connectionFile.getName()));
			Properties p = this.getHODProperties(hps);
			// The properties are cloned so the overrides below do not change the ones held by the
			// pool spec.
			Properties myProperties = (Properties) p.clone();

			sessionName = hps.getName();

			// Auto-connect is turned off so the session starts only when doConnect is called.
			myProperties.put("autoConnect", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			myProperties.put("3D", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			myProperties.put("centered", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			myProperties.put("autoReconnect", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			myProperties.put("sessionName", sessionName); //$NON-NLS-1$

			// The host simulator may replace the connection parameters, for example to point the
			// session at the local playback port.
			if (hostSim != null)
			{
				hostSim.overrideHostSimulatorConnectionParameters(myProperties);
			}

			// check if to use UDC
			// if yes, check if to use a given UDC mapping file
            if (myProperties.containsKey("UDC_SETTING") //$NON-NLS-1$
					&& myProperties.get("UDC_SETTING").equals( //$NON-NLS-1$
							"UDC_ON") //$NON-NLS-1$
					&& myProperties.containsKey("UDC_TABLE_SELECTION")) //$NON-NLS-1$

            {
				String udcPath = (String) myProperties
						.get("UDC_TABLE_SELECTION"); //$NON-NLS-1$
				// A leading separator is added so the relative table path can be joined straight
				// onto the project location.
				if (!udcPath.startsWith("/") && !udcPath.startsWith("\\"))
				{
					udcPath = "/" + udcPath; 
				}
				IProject project = getProject();
                // The UDC table is looked up under the RCP extension project, the portlet
                // web-content folder, or the EAR project, depending on the project kind.
                if (StudioFunctions.isPluginProject(project))
                {
                    IProject extensionProject = project.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");
                    udcPath = extensionProject.getLocation().toOSString() + udcPath;
                }
                else if (StudioFunctions.isPortletProject(project))
                {
                    IFolder portletFolder = project.getFolder(PathFinder.getWebContentFolder());
                    udcPath = portletFolder.getLocation().toOSString() + udcPath; 
                }
                else
                {
                    IProject earProject = StudioFunctions.getEarProject(project);
                    udcPath = earProject.getLocation().toOSString() + udcPath;
                }
				File udcMappingFile = new File(udcPath);
				if (udcMappingFile.exists())
				{
					myProperties.put("UDC_TABLE_SELECTION", //$NON-NLS-1$
							udcPath);
				} else
				{
					System.out.println("UDC settings error: A UDC mapping table file " //$NON-NLS-1$
							+ udcPath + " was not found."); //$NON-NLS-1$
					myProperties.put("UDC_SETTING", //$NON-NLS-1$
							"UDC_OFF"); //$NON-NLS-1$
                    MessageDialog.openWarning(this.terminalWindow.getShell(), 
                            HatsPlugin.getString("ECLSD_CompareRegToVal_warning_title"),  //$NON-NLS-1$
                            HatsPlugin.getString("error_file_not_found",udcMappingFile.toString()));  //$NON-NLS-1$
				}
			}

			// Check if a custom table is used
			if (myProperties.containsKey("CustomTable")) //$NON-NLS-1$
			{
				String customtablePath = (String) myProperties.get("CustomTable"); //$NON-NLS-1$
				// An empty CustomTable value is left unchanged but is still prefixed with the
				// project location; if no such file exists, only a console message is printed.
				if (customtablePath != null && !"".equals(customtablePath))
				{
                    customtablePath = customtablePath.replace('\\', '/');
					customtablePath = "/" + "customtables" + "/" + customtablePath; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
                IProject project = getProject();
                if (StudioFunctions.isPluginProject(project))
                {
                    IProject extensionProject = project.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");
                    customtablePath = extensionProject.getLocation().toOSString() + customtablePath;
                }
                else if (StudioFunctions.isPortletProject(project))
                {
                    IFolder portletFolder = project.getFolder(PathFinder.getWebContentFolder());
                    customtablePath = portletFolder.getLocation().toOSString() + customtablePath; 
                }
                else
                {
                    IProject earProject = StudioFunctions.getEarProject(project);
                    customtablePath = earProject.getLocation().toOSString() + customtablePath;
                }
				File cutomTableFile = new File(customtablePath);
				if (cutomTableFile.exists())
				{
					myProperties.put("CustomTable", customtablePath); //$NON-NLS-1$
				} else
				{
					System.out.println("CustomTable settings error: A custom table " //$NON-NLS-1$
							+ customtablePath + " was not found."); //$NON-NLS-1$
				}
			}

			// Use the fixed font size
			if (HatsPlugin.getBooleanPreference("TERMINAL_FIXED_FONT_PREF")) //$NON-NLS-1$
			{
				useFixedFonts = true;
				myProperties.put("autoFontSize", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				myProperties.put("fixedFontSize", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				String fontSizeStr = HatsPlugin
						.getStringPreference("TERMINAL_FIXED_FONT_SIZE_PREF"); //$NON-NLS-1$
				// The preference value is an index into the font size list for code page 037; a
				// non-numeric value throws before this point and skips the rest of the setup. An
				// index out of range falls back to the first size.
				int fontSizeInt = Integer.valueOf(fontSizeStr).intValue();
				String[] fontSizeArray = Screen.listFontSizes("037"); //$NON-NLS-1$
				try
				{
					fontSizeStr = fontSizeArray[fontSizeInt];
				} catch (Exception e)
				{
					fontSizeStr = fontSizeArray[0];
				}
				myProperties.put("fontSize", fontSizeStr); //$NON-NLS-1$
			}

			// The terminal is created once and the listeners are attached once. Later calls only
			// reapply the properties, and not at all on a bidi screen.
			if (terminal == null)
			{
				if (style != -1)
				{
					terminal = new Terminal(parent, myProperties, style);
				} else
				{
					terminal = new Terminal(parent, myProperties);
				}
				terminal.addPSListener(this);
				terminal.addCommListener(this);
				terminal.addGUIListener(this);
				terminal.addScreenListener(this);
				terminal.enableSelectedTextDialog(HatsPlugin.getString("Selected_screen_text")); //$NON-NLS-1$
			} else if (this.getCurrentHostScreen() == null
					|| !this.getCurrentHostScreen().isBidi())
			{
				terminal.setProperties(myProperties);
			}

			// The OIA and keypad are also created only once; the keypad drives both the terminal
			// and this support, which moves focus back to the window after each key.
			if (textOIA == null)
			{
				textOIA = TextOIA.createInstance(parent,
						myProperties.getProperty("sessionType"), //$NON-NLS-1$
						myProperties.getProperty("codePage"), ""); //$NON-NLS-1$
				terminal.addOIAListener(textOIA);
                terminal.addPSListener(textOIA);
			}
			if (keypad == null)
			{
				keypad = new KeyPad(parent, myProperties);
                keypad.addSendKeyListener(terminal);
                keypad.addSendKeyListener(this);
				terminal.addPropertyChangeListener(keypad);
			}
			// Session type "1" and "2" are treated as 3270/5250 and "3" as VT; this choice selects
			// the font rules below.
			boolean is3270or5250 = (terminal.getSessionType().equals("1") || terminal.getSessionType().equals("2")); //$NON-NLS-1$ //$NON-NLS-2$
			boolean isvt = (terminal.getSessionType().equals("3")); //$NON-NLS-1$

			keypad.setVisible(HatsPlugin
					.getBooleanPreference("TERMINAL_KEYPAD_VISIBLE_PREF")); //$NON-NLS-1$
			textOIA.setVisible(HatsPlugin
					.getBooleanPreference("TERMINAL_TEXTOIA_VISIBLE_PREF")); //$NON-NLS-1$

			// set font name according to the code page
			int codepage = terminal.getSession().getECLSession().GetCodePage();
			// Fixed-font mode keeps the user's font, except for these Thai code pages, which
			// always get a Thai font name.
			if ((codepage == 838) || (codepage == 1160))
			{
				if (!useFixedFonts && is3270or5250)
				{
					terminal.setFontName("THA3270"); //$NON-NLS-1$
				} else
				{
					terminal.setFontName("Courier Thai"); // default //$NON-NLS-1$
				}
			} else if (!useFixedFonts && (codepage == 420) && is3270or5250)
			{
				terminal.setFontName("ARB3270"); //$NON-NLS-1$
			} else if (!useFixedFonts && (is3270or5250 || isvt)
					&& ((codepage == 424) || (codepage == 803) || (codepage == 1134)
							|| (codepage == 916) || (codepage == 1349)))
			{
				terminal.setFontName("HEB3270"); //$NON-NLS-1$
			} else if (!useFixedFonts && ((codepage == 1089) || (codepage == 449)))
			{
				terminal.setFontName("AVT3270"); //$NON-NLS-1$
			}

			// set default symmetric and/or numeric swap state for Hosts
			// appropriately
			if ((codepage == 420) && (terminal.getSessionType().equals("1"))) //$NON-NLS-1$
			{
				String symswapenable = myProperties.getProperty("symmetricSwapEnabled"); //$NON-NLS-1$
				String numswapenable = myProperties.getProperty("numericSwapEnabled"); //$NON-NLS-1$
				if (symswapenable == null)
				{
					// the lack of the property means default is "true"
					terminal.setSymmetricSwapEnabled(true);
				} else if (symswapenable.equals("false")) //$NON-NLS-1$
				{
					terminal.setSymmetricSwapEnabled(false);
				}

				if (numswapenable == null)
				{
					// the lack of the property means default is "true"
					terminal.setNumericSwapEnabled(true);
				} else if (numswapenable.equals("false")) //$NON-NLS-1$
				{
					terminal.setNumericSwapEnabled(false);
				}
			}
		} catch (PropertyVetoException pve)
		{
			// A vetoed property is reported to listeners as event type 4; the terminal is still
			// returned, possibly null.
			fireEvent(4, pve);
		} catch (Exception e)
		{
			System.out.println("Exception in setProject: " + e); //$NON-NLS-1$
			e.printStackTrace();
		}
		return terminal;
	}
    
    private Properties getHODProperties(HodPoolSpec hps)
    {
        Properties p = hps.getHODProperties(false);
        
        // check if p12 file is from the relative path, if so, convert it to be an absolute path
        // so that HOD can use it.
        String p12Filepath = null;
        String temp = p.getProperty("SSLP12FilePath"); //$NON-NLS-1$
        if (temp != null)
            p12Filepath = temp.trim();
        if (p12Filepath!= null && !"".equals(p12Filepath)) {
            // A relative P12 path is resolved against the project so that HOD receives an absolute
            // file location.
            if (!new File(p12Filepath).isAbsolute())
            {
                IFile p12File = StudioFunctions.getProjectFile(this.getProject(), p12Filepath);
                p12Filepath = p12File.getLocation().toString();
            }
            p.setProperty("SSLP12FilePath", p12Filepath); //$NON-NLS-1$
        }

        // check if password is provided for SSLP12File
        String p12Password = p.getProperty("SSLP12Password"); //$NON-NLS-1$

        // SSL parameters are checked only when a non-empty password is set; the path may still be
        // null at this point.
        if (p12Password != null && !"".equals(p12Password))
        { 
            hps.getHodConnSpec().verifySSLParams(p12Filepath, p12Password);
        }
        return p;       
        
    }

	/**
	 * Return the KeyPad object associated with this terminal.
	 * 
	 * @return the KeyPad object associated with this terminal.
	 */
	KeyPad getKeypad()
	{
		return keypad;
	}

	/**
	 * Return the TextOIA object associated with this terminal.
	 * 
	 * @return the TextOIA object associated with this terminal.
	 */
	TextOIA getTextOIA()
	{
		return textOIA;
	}

	/**
	 * Return the name of the macro defined by the IFile argument.
	 * 
	 * @param file
	 *            The location of a Macro within the project.
	 * @return a string
	 */
	public static String getMacroName(IFile file)
	{
		Path p = new Path(PathFinder.getMacroFolder(file.getProject()));

		return file.getProjectRelativePath().removeFirstSegments(p.segmentCount()).removeFileExtension()
				.toString();
	}

	/**
	 * Toggle between showing / hiding the keypad.
	 */
	void toggleKeypad()
	{
		boolean oldValue = keypad.getVisible();
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		store.setValue("TERMINAL_KEYPAD_VISIBLE_PREF", !oldValue); //$NON-NLS-1$
		keypad.setVisible(!oldValue);
	}

	/**
	 * Toggle between showing / hiding the text OIA.
	 */
	void toggleTextOIA()
	{
		boolean oldValue = textOIA.getVisible();
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		store.setValue("TERMINAL_TEXTOIA_VISIBLE_PREF", !oldValue); //$NON-NLS-1$
		textOIA.setVisible(!oldValue);
	}

	/**
	 * Implement the CommListener interface. The TerminalSupport will take care of
	 * processing the CommEvent, firing TerminalEvents for its own listeners.
	 * 
	 * @param event
	 *            The comm event to be processed.
	 */
	public void CommEvent(CommEvent event)
	{
		// Any comm event that is not "ready" counts as a disconnect. It stops the current macro so
		// no further input records are created, and event type 2 is fired.
		if (event.isCommReady())
		{
			// The session has been connected.
			bConnected = true;
			fireEvent(1, event);
		} else
		{
			// Stop the macro in order to prevent further input records being created.
			boolean bWasRecording = isRecording;
			bConnected = false;
			this.stopMacro();
			if (bWasRecording)
			{
				// The macro was being recorded, so ask whether to save it.
				// This must be processed in the UI thread.
				Display.getDefault().syncExec(new Runnable()
				{
					public void run()
					{
						try
						{
							terminalWindow.promptForSave(false);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
			}
			fireEvent(2, event);
		}

	}

	public void hostSimulatorEvent(HHostSimulator.HostSimulatorEvent event)
	{

		// Only simulator event type 1 is forwarded, and it is reported as a disconnect (type 2) to
		// terminal listeners.
		if (event.getType() == 1)
		{
			fireEvent(2, event);
		}

	}

	/**
	 * Implement the PSListener interface. The TerminalSupport will take care of
	 * processing the PSEvent, firing TerminalEvents for its own listeners.
	 * 
	 * @param event
	 *            The presentation space event to be processed.
	 */
	public void PSEvent(PSEvent event)
	{
		// On PS event type 1 while recording with "capture all screens", the current screen is
		// stored against the recorder's current macro screen; asyncExec defers this to the UI
		// thread.
		if (event.type == 1)
		{
			if ((isRecording) && (getTerminalWindow().isCaptureAllScreens()))
			{
				Display.getDefault().asyncExec(new Runnable()
				{
					public void run()
					{
						TerminalSupport.this.addCurrentHostScreen((MacroScreen) macRec.currMacScrn
								.getData());
					}
				});
			}
		}
	}

	public void GUIEvent(GUIEvent event)
	{
	}

	/**
	 * Returns whether the associated terminal can be connected.
	 * 
	 * @return a boolean
	 */
	public boolean canConnect()
	{
		return (terminal != null && (terminal.getSession() != null)
				&& !terminal.getSession().isCommReady());
	}

	public boolean isConnected()
	{
		return (terminal != null && (terminal.getSession() != null) && terminal.getSession()
				.isCommReady());
	}

	/**
	 * Connect the associated terminal if possible.
	 */
	public void doConnect()
	{
		// Without a P12 file, SSL sessions load custom CA certificates through a class loader for
		// the project's classes.
		if (terminal.isSSL() && !terminal.getProperties().containsKey("SSLP12FilePath"))
		{
			ECLSession ecls = terminal.getSession().getECLSession();
			ClassLoader cl = StudioFunctions.createProjectClassLoader(getProject(),
					this.getClass().getClassLoader());
			ecls.SetCustomizedCAsClassLoader(cl);
		}

		// Start the terminal session...
		if (canConnect())
		{
			terminal.startCommunication();
			int commStatus = terminal.getCommStatus();
			// A status of 0 right after starting, for a non-SSL session, or a status of 2, is
			// treated as a settings error and shown to the user.
			if ((commStatus == 0 && !terminal.isSSL()) || commStatus == 2)
			{
				MessageDialog.openError(getShell(), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_TITLE"), //$NON-NLS-1$
						HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_MESSAGE")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * disconnect the associated terminal if possible.
	 */
	public void doDisconnect()
	{
		if (terminal != null)
			terminal.stopCommunication();
	}

	/**
	 * dispose of the terminal and cleanup the macro players now.
	 */
	public void disposeTerminal()
	{
		// Players are cleaned up before the terminal is disposed. The fields are then nulled so
		// canConnect and isConnected report false.
		if(macPlay != null){
			this.macPlay.cleanUp();
		}
		if (this.terminal != null)
			this.terminal.dispose();
		if (this.keypad != null)
			this.keypad.dispose();
		if (this.textOIA != null)
			this.textOIA.dispose();
		this.terminal = null;
		this.keypad = null;
		this.textOIA = null;
	}

	/**
	 * Show the current macro in the macro tree.
	 */
	public void showMacro()
	{
		if (hodMacro != null)
		{
			terminalWindow.getMacroTree().setMacroToView(hodMacro);
			terminalWindow.getMacroTree().setMacroTitle("");
		}
	}

	/**
	 * Save the given host screen in the folder indicated.
	 * 
	 * @param folder
	 *            The folder to save the screen capture in.
	 * @param screenName
	 *            The name of the screen capture.
	 * @param hostScreen
	 *            The host screen to save.
	 */
	public void saveScreenCapture(IFolder folder, String screenName, HostScreen hostScreen)
	{
		try
		{
			ScreenSaveOperation op = new ScreenSaveOperation(hostScreen, folder, screenName);
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(this.getShell());
			dialog.run(false, false, op);
		} catch (Exception e)
		{
			System.out.println("Exception in captureScreen: " + e); //$NON-NLS-1$
			e.printStackTrace();
		}
	}

	/**
	 * Play the macro.
	 */
	public void playMacro()
	{
		if (hodMacro != null)
		{
			terminalWindow.getMacroTree().setMacroToView(hodMacro);
			terminalWindow.getMacroTree().setMacroTitle(HatsPlugin.getString("Macro_Playing"));
			isPlaying = true;

			if (macPlay == null)
				macPlay = new MacroPlay(this);

			macPlay.play(hodMacro);
		}
	}

	/**
	 * Play the macro starting at the indicated macro tree node.
	 */
	public void playStartingAt(MacroTreeNode startNode)
	{
		playDebug(startNode, START_PLAY_HERE);
	}

	/**
	 * Play the macro stopping before the indicated macro tree node.
	 */
	public void playStoppingAt(MacroTreeNode stopNode)
	{
		playDebug(stopNode, STOP_PLAY_HERE);
	}

	
	/**
	 * Return from the current subflow (if any) to the caller and stop at the
	 * next action.
	 */
	public void stepReturn(MacroTreeNode selNode)
	{
		playDebug(selNode, STEP_RETURN);
	}

	/**
	 * Step into the indicated action.
	 */
	public void stepInto(MacroTreeNode selNode)
	{
		playDebug(selNode, STEP_INTO);
	}

	/**
	 * Step over the indicated action.
	 */
	public void stepOver(MacroTreeNode selNode)
	{
		playDebug(selNode, STEP_OVER);
	}

	/**
	 * Resume the macro after stepping
	 */
	public void stepResume(MacroTreeNode selNode)
	{
		playDebug(selNode, STEP_RESUME);
	}

	public boolean atMacroEnd()
	{
		return atMacroEnd;
	}

	public void setAtMacroEnd(boolean atEnd)
	{
		atMacroEnd = atEnd;
	}

	public boolean isPlayingDebug()
	{
		return isPlayingDebug;
	}

	public void setPlayingDebug(boolean value)
	{
		isPlayingDebug = value;
	}

	/**
	 * Play the macro in debug mode relative to the indicated macro tree node,
	 * according to the play type.
	 */
	public void playDebug(MacroTreeNode selNode, int playType)
	{
		// Debug play needs a live session; without one, only an information dialog is shown and
		// nothing plays.
		if (!bConnected)
		{
			MessageDialog.openInformation(this.getShell(), HatsPlugin
					.getString("Terminal_Not_Connected_Title"), //$NON-NLS-1$
					HatsPlugin.getString("Terminal_Not_Connected_Message")); //$NON-NLS-1$
			return;
		}

		MacroAction ma_sel = null;
		String selectedMacroAction = null;
		if (selNode == null)
			return;

		String selectedScreen;
		int selectedAction;
		if (selNode instanceof ScreenNode)
		{
			selectedScreen = selNode.getText();
			selectedAction = 0;
		} else if (selNode instanceof ActionNode)
		{
			selectedScreen = selNode.getParentItem().getText();
			selectedAction = ((ScreenNode) selNode.getParentItem()).getActionIndex(selNode);
			// An action node that its parent screen does not list gives -1, and nothing is played.
			if (selectedAction == -1)
				return;
			// Stepping over an action is treated as stepping into it; STEP_OVER is passed on only
			// when a whole screen node is selected, and then without an action index.
			if (playType == STEP_OVER)
				playType = STEP_INTO;
		} else
		{
			return;
		}

		if (macPlay == null)
			macPlay = new MacroPlay(this);
		// The "paused" title is set only when entering debug mode, not again on each later step.
		if (!isPlayingDebug)
			terminalWindow.getMacroTree().setMacroTitle(HatsPlugin.getString("Macro_Playing_Paused"));
		isPlaying = true;
		isPlayingDebug = true;
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		promptAll = store.getBoolean("MACRO_PROMPT_ALL_PREF"); //$NON-NLS-1$
		switch (playType)
		{
		case START_PLAY_HERE:
			// Start-here and resume run to completion, so they leave debug mode at once; the other
			// play types stay paused in debug mode.
			isPlayingDebug = false;
			macPlay.playStartingAt(hodMacro, selectedScreen, selectedAction);
			break;
		case STOP_PLAY_HERE:
			macPlay.playStoppingAt(hodMacro, selectedScreen, selectedAction);
			break;
		case STEP_INTO:
			macPlay.stepInto(hodMacro, selectedScreen, selectedAction);
			break;
		case STEP_OVER:
			macPlay.stepOver(hodMacro, selectedScreen);
			break;
		case STEP_RETURN:
			macPlay.stepReturn(hodMacro, selectedScreen, selectedAction);
			break;
		case STEP_RESUME:
			isPlayingDebug = false;
			macPlay.stepResume(hodMacro, selectedScreen, selectedAction);
			break;
		}
	}

	/**
	 * Record a new macro.
	 */
	public void recordMacro(IFolder folder, String macroName, String macroDescription)
	{
		try
		{

			macroFolder = folder;

			Properties macroProperties = new Properties();
			macroProperties.put("macroName", macroName); //$NON-NLS-1$
			if (macroDescription != null)
			{
				macroProperties.put("macroDescription", macroDescription); //$NON-NLS-1$
			}
			// setHodMacro is called right after the macro is created; it needs the terminal and
			// the window, which must already be set.
			hodMacro = new Macro(macroProperties);
			setHodMacro();

			if (macroDescription != null)
			{
				hodMacro.setMacroDescription(macroDescription);
			}
			hatsMacro = new HMacro();
			hatsMacro.setName(macroName);
			hatsMacro.setDescription(macroDescription);
			// The default connection of the new HMacro is replaced with this session's name when
			// they differ.
			String testDuplicateConn = hatsMacro.getDefaultConnection();
			if (!testDuplicateConn.equals(sessionName))
			{
				hatsMacro.removeConnection(testDuplicateConn);
				hatsMacro.setDefaultConnection(sessionName);
			}
			terminalWindow.getMacroTree().setMacroToView(hodMacro);
			macRec = new MacroRecord(hodMacro, terminal, keypad, this, false, "", -1); //$NON-NLS-1$
			isRecording = true;
			this.setMacroChanged(true);
			terminalWindow.getMacroTree().setMacroTitle(HatsPlugin.getString("Macro_Recording"));

			MacroStateEvent mse = new MacroStateEvent(hodMacro, 3);

			macroStateEvent(mse);
			
			// wait for screen definition to be complete (either stop key pressed or screen name entered)
			boolean bFinished = false;
			int rc = -1;

			// This loops until the first screen is defined. Each non-zero result from
			// screenDefRequired asks the user again, and Cancel drops the recording without asking
			// to save.
			while (!bFinished)
			{
				rc = getTerminalWindow().screenDefRequired(5);
				
				if (rc != 0)
				{
					// display info message dialog and prevent user from returning to host until this dialog is dismissed
					String[] sButtons = { HatsPlugin.getString("OK_button"), HatsPlugin.getString("Cancel_button") };
					MessageDialog msgDlg = new MessageDialog(getShell(), HatsPlugin
							.getString("Screen_def_required_title"), //$NON-NLS-1$
							 
							null, HatsPlugin.getString("First_screen_msg"), //$NON-NLS-1$
							MessageDialog.QUESTION, sButtons, 0);
					
					int iBut = msgDlg.open();
					
					if (iBut == 1)	// user canceled macro recording
					{
						bCancelRecording = true;
						this.stopMacro();
						bFinished = true;
						this.isMacroChanged = false;	// don't ask to save macro!
						
						// Close the window
						terminalWindow.slamMacroTreeWindowShut();
					}
				}
				else
				{
					bFinished = true;
				}
			}
		} catch (Exception e)
		{
			System.out.println("Exception in recordMacro: " + e); //$NON-NLS-1$
		}
	}
	
	public HHostSimulator getHostSimulator(IFile connectionFile){
		
		HHostSimulator hostsim = null; 
		if (connectionFile != null){
			
			PoolSpec poolSpec = HatsPlugin.getDefault().getResourceLoader()
			.getConnection(
					connectionFile.getProject().getName(),
					CommonFunctions.removeFileExtension(connectionFile.getName()));
			
			// This branch does nothing, so a non-HOD pool spec fails the cast below with an
			// exception.
			if(!(poolSpec instanceof HodPoolSpec)){
				
			}
			HodConnSpec hcp = ((HodPoolSpec) poolSpec).getHodConnSpec();
			boolean useHostSimulation = hcp.useHostSimulationTrace();
			if(useHostSimulation){
				String hostsimName = hcp.getHostSimulationName();
				try
				{
					IFile resource = connectionFile.getProject()
							.getFolder(PathFinder.getHostSimulationFolder(
									connectionFile.getProject()))
							.getFile(hostsimName + "." + "hhs"); //$NON-NLS-1$ //$NON-NLS-2$
					// A missing simulation file shows an error, but the read below still runs and
					// normally ends in the "not valid" error as well.
					if(!resource.exists()){
	                    StudioMsgDlg.error(HatsPlugin.getString("Simulation_file_not_exist",hostsimName));
					}
					String text = StudioFunctions.getContentFromFile(resource);
					Document doc = null;
					doc = ResourceLoader.convertStringToDocument(text);
					hostsim = new HHostSimulator(doc);
				} catch (Exception e)
				{
                    StudioMsgDlg.error(HatsPlugin.getString("Simulation_file_not_valid",hostsimName));
				} 
			}
		}
		return hostsim;
	}
	public HHostSimulator getHostSimulator(){
		return hostSim;
	}
	public void setConnectionSettings(IFile connectionFile){
		this.setConnectionFile(connectionFile);
		HHostSimulator hostsim = this.getHostSimulator(connectionFile);	
		if(hostsim != null){
			this.setHostSimulation(hostsim, connectionFile);
		}else{
			hostSim = null;
		}
		
	}
	public void setHostSimulation(HHostSimulator hs, IFile connFile){
		 	
		 this.connectionFile = connFile;
		 IFile hostsimFile;
		 // register this support for the simulation file when in playback mode
		 if(this.connectionFile != null && hs.getMode() == 2){
			 hostsimFile = this.connectionFile.getProject()
								.getFolder(PathFinder.getHostSimulationFolder(
								this.connectionFile.getProject()))
							.getFile(hs.getName() + "." + "hhs"); //$NON-NLS-1$ //$NON-NLS-2$
			 TerminalSupport.registerSupporter(hostsimFile, this);
		 }
		
		 this.hostSim = hs;
	}
	public IFile saveSimulation(){

		IFile file = null;
		try
		{
			if (hostsimFolder == null){
				hostsimFolder = connectionFile.getProject().getFolder(PathFinder.getHostSimulationFolder(connectionFile.getProject()));
			}
			file = hostsimFolder.getFile(hostSim.getName()+"." + "hhs"); //$NON-NLS-1$ //$NON-NLS-2$
			HostSimulationSaveOperation op = new HostSimulationSaveOperation(hostSim, file, terminalWindow, bClosing);
			
			final ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
			// With no window, the save operation is built but never run, and only the target file
			// is returned.
			if (terminalWindow == null)
			{
				return file;
			}
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					try
					{				
						dialog.run(true, true, op);	
						terminalWindow.setFocus();
					} catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});	
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return file;
	}

	public int getSimulatorState(){
		int state = 0;
		if(hostSim != null){
			state = hostSim.getState();
		}
		return state;
	}
	
	public void stopSimulationPlayback(){
		hostSim.removeHostSimulatorListener(this);
		hostSim.stopHostSimulator();
		hostSim.setState(0);
	}
	public void stopSimulationRecording(){
		hostSim.removeHostSimulatorListener(this);
		hostSim.stopSimulationRecord();
		hostSim.setState(0);
	}
	public void stopHostSimulator(){
		hostSim.removeHostSimulatorListener(this);
		hostSim.stopHostSimulator();
		hostSim.setState(0);
	}
	public void restartSimulationRecording(){
	
			hostSim.stopSimulationRecord();
			hostSim.stopHostSimulator();
			hostSim.startSimulationRecord();
			hostSim.setState(1);

	}
	public boolean startSimulationPlayback(HHostSimulator hostsim){
		hostSim = hostsim;
		// A port of -1 means no port is free; state 3 is then set and playback does not start.
		int port = hostSim.getUsablePort();
		// -1 means no usable port is available
		if(port == -1){
			 hostsim.setState(3);
			 return false;
		}
		hostSim.setPlaybackPort(port);
		hostSim.addHostSimulatorListener(this);
		hostSim.startSimulationPlayback(true);
		hostSim.setState(2);
		
		return true;
	}
	
	public boolean startSimulationRecording(IFile outputFile, Composite parent){
		
		
		HodPoolSpec hps = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader()
				.getConnection(getProject().getName(), CommonFunctions.removeFileExtension(connectionFile.getName()));
		Properties p = getHODProperties(hps);
		boolean canConnect = true;
    
		try
		{
			String hostAddress = ""; //$NON-NLS-1$
			int port = 23;
			boolean verbose = false;
			hostAddress = p.getProperty("host"); //$NON-NLS-1$
			// A non-numeric port throws NumberFormatException, which is an
			// IllegalArgumentException. It is shown as a settings error and reported as a
			// disconnect, and true is still returned.
			port = Integer.parseInt(p.getProperty("port")); //$NON-NLS-1$
			
			int startPort = HatsPlugin.getDefault().getPreferenceStore()
			.getInt("HOSTSIM_PREF_PORT_RANGE_START"); //$NON-NLS-1$
			int endPort = HatsPlugin.getDefault().getPreferenceStore()
			.getInt("HOSTSIM_PREF_PORT_RANGE_END"); //$NON-NLS-1$
			int delayType = HatsPlugin.getDefault().getPreferenceStore()
				.getInt("HOSTSIM_PREF_TIME_DELAY"); //$NON-NLS-1$
			int randomDelayMin = HatsPlugin.getDefault().getPreferenceStore()
			.getInt("HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN"); //$NON-NLS-1$
			int randomDelayMax = HatsPlugin.getDefault().getPreferenceStore()
			.getInt("HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX"); //$NON-NLS-1$
			hostSim.setStartPort(startPort);
			hostSim.setEndPort(endPort);
			hostSim.setTimeDelay(delayType);
			hostSim.setMinTimeDelay(randomDelayMin);
			hostSim.setMaxTimeDelay(randomDelayMax);
			
			// The simulator's own free port replaces the connection port; it becomes the local
			// recording port and the real host port comes from the pool spec.
			port = hostSim.getUsablePort();
			// -1 means no usable port is available
			if (port == -1){
				hostSim.setState(3);
				return false;				
			}
			hostSim.setAssociatedConnectionName(connectionFile.getName());
			hostSim.setOutputFile(outputFile.getLocation().toOSString());
			hostSim.setHostAddress(hostAddress);
			hostSim.setRecordPort(port);
			hostSim.setHostPort(hps.getPort());
			hostSim.setVerbose(verbose);
			Document connDoc = HatsPlugin.getDefault().getResourceLoader()
				.getProvider().getResource(connectionFile.getProject().getName(),"connections/"+connectionFile.getName()); //$NON-NLS-1$
			hostSim.setConnectionParameters(connDoc);
		
			hostSim.addHostSimulatorListener(this);
		
			hostSim.startSimulationRecord();
			hostSim.setState(1);

		} catch (IllegalArgumentException e)
		{
			MessageDialog.openError(this.getShell(), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_TITLE"), //$NON-NLS-1$
					HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_MESSAGE")); //$NON-NLS-1$
			fireEvent(2, e);

		} catch (Exception e)
		{
			System.out.println("Exception in recordHostSimulation: " + e); //$NON-NLS-1$
		}
		return canConnect;
	}

	/**
	 * Record a new set of interactions for an existing macro.
	 */
	public void recordAppendNoScreens()
	{
		// The macro is cloned before appending so a cancelled recording can restore the macro as
		// it was.
		Macro tempMacro = (Macro) hodMacro.clone();

		macRec = new MacroRecord(hodMacro, terminal, keypad, this, false, "", -1); //$NON-NLS-1$
		isRecording = true;
		terminalWindow.getMacroTree().setMacroTitle(HatsPlugin.getString("Macro_Recording"));

		MacroStateEvent mse = new MacroStateEvent(hodMacro, 3);

		macroStateEvent(mse);
		
		// wait for screen definition to be complete (either stop key pressed or screen name entered)
		boolean bFinished = false;
		int rc = -1;

		while (!bFinished)
		{
			rc = getTerminalWindow().screenDefRequired(5);
			
			if (rc != 0)
			{
				// display info message dialog and prevent user from returning to host until this dialog is dismissed
				String[] sButtons = { HatsPlugin.getString("OK_button"), HatsPlugin.getString("Cancel_button") };
				MessageDialog msgDlg = new MessageDialog(getShell(), HatsPlugin
						.getString("Screen_def_required_title"), //$NON-NLS-1$ 
						null, HatsPlugin.getString("First_screen_msg"),
						MessageDialog.QUESTION, sButtons, 0);
				
				int iBut = msgDlg.open();
				
				if (iBut == 1)	// user canceled macro recording
				{
					// On cancel the copy is restored and the macro is not marked as changed.
					this.stopMacro();
					bFinished = true;
					hodMacro = tempMacro;
					this.showMacro();
					return;
				}
			}
			else
			{
				bFinished = true;
			}
		}
		this.setMacroChanged(true);

	}

	/**
	 * Record a new set of interactions for an existing macro.
	 */
	public void recordAppend(String screenName, int iAction)
	{
		macRec = new MacroRecord(hodMacro, terminal, keypad, this, true, screenName, iAction);
		isRecording = true;
		this.setMacroChanged(true);
		terminalWindow.getMacroTree().setMacroTitle(HatsPlugin.getString("Macro_Recording"));

		MacroStateEvent mse = new MacroStateEvent(hodMacro, 3);

		macroStateEvent(mse);

	}

	/**
	 * Clear the recording macro flag so that recording can be resumed.
	 */
	public void clearRecordingMacroFlag()
	{
		isRecording = false;
	}

	/**
	 * Return whether the macro is currently in recording mode.
	 * 
	 * @return a boolean set to true if the macro is being recorded.
	 */
	public boolean isRecordingMacro()
	{
		return (hodMacro != null && isRecording);
	}

	/**
	 * Set the recording macro flag to reflect the value provided in the function.
	 * 
	 * @param value
	 *            true if the macro is being recorded.
	 */
	public void setRecordingMacro(boolean value)
	{
		isRecording = value;
	}

	/**
	 * Return whether the macro is currently in playing mode.
	 * 
	 * @return a boolean set to true if the macro is being played.
	 */
	public boolean isPlayingMacro()
	{
		return (hodMacro != null && isPlaying);
	}

	/**
	 * Set the playing macro flag to reflect the value provided in the function.
	 * 
	 * @param value
	 *            true if the macro is being played.
	 */
	public void setPlayingMacro(boolean value)
	{
		isPlaying = value;
	}

	/**
	 * Stop the macro currently being recorded or played. Follow the stop with an
	 * appropriate macro state event.
	 */
	public void stopMacro()
	{
		stopMacro(false);
	}

	public void stopMacro(boolean stopClicked)
	{
		if (hodMacro == null)
		{
			return;
		}

		// In debug play, stopping at a pause keeps the debug state and title; only an explicit
		// stop click or reaching the macro end resets them.
		if (isPlayingDebug)
		{
			if (stopClicked || atMacroEnd)
			{
				resetMacroTitle();
				isPlayingDebug = false;
				getMacroPrompts = true;
			}
		} else
		{
			resetMacroTitle();
		}

		// Recording stops on the UI thread later, but isRecording is cleared and the state event
		// is fired right away, so stopRecording may run after callers already see recording as
		// stopped.
		if (isRecording)
		{
			Display curDisplay = Display.getDefault();
			if (curDisplay == null)
			{
				return;
			}

			curDisplay.asyncExec(new Runnable()
			{
				public void run()
				{
					macRec.stopRecording(bConnected, bClosing);
					// The final screen definition dialog is shown only while still connected, when
					// the current screen is a stop screen, and when the user did not cancel; the
					// cancel flag is reset afterwards for the next recording.
					if (bConnected && macRec.getCurrentScreen().isStopScreen() && !bCancelRecording)
					{
						getTerminalWindow().screenDefRequired(8);
					}
					bCancelRecording = false;
				}
			});
			isRecording = false;
			MacroStateEvent mse = new MacroStateEvent(hodMacro, 1);

			macroStateEvent(mse);
		} else if (isPlaying)
		{
			if (macPlay != null)
				macPlay.stopPlay();

			// In debug play the playing flag stays set after a pause so the next step can continue
			// from the same state.
			if (!isPlayingDebug)
			{
				isPlaying = false;
				MacroStateEvent mse = new MacroStateEvent(hodMacro, 1);

				macroStateEvent(mse);
			}
		}
	}

	/**
	 * The title reset is skipped while closing, because the window may already be disposed when
	 * the posted runnable would run.
	 */
	private void resetMacroTitle()
	{
		if (!bClosing && getTerminalWindow() != null)
		{
			Display curDisplay = getTerminalWindow().getDisplay();
			if(curDisplay == null)
			{
				return;
			}
			curDisplay.asyncExec(new Runnable()
			{
				public void run()
				{
					terminalWindow.getMacroTree().setMacroTitle("");
				}
			});
		}
	}

	/**
	 * Save the macro to the macro folder of the project.
	 */
	public void saveMacro()
	{
		try
		{
			// Check to see if there are screens captured during the macro
			// recording
			if (vmeHostScreens != null)
			{
				// Captured screens must be saved before getMacro, because saving rewrites each
				// screen's comment to point at its capture file.
				saveAllScreenCaptures();
			}

			
			// For bidi screens with workspace-sourced prompt input, screenorientation values are
			// quoted before saving; the live HOD macro is left unchanged and a temporary copy is
			// used instead.
			if(this.getCurrentHostScreen().isBidi()){
				
				if(this.isInsertFromWEL()){
					
					// if user insert from workspace enabled extract before saving
					String str = hodMacro.getMacro();
					if(str.indexOf("screenorientation=\"rtl\"") != -1 || str.indexOf("screenorientation=\"ltr\"") != -1){  //$NON-NLS-1$ //$NON-NLS-2$	
						str = str.replaceAll("screenorientation=\"rtl\"", "screenorientation=\"'rtl'\""); //$NON-NLS-1$ //$NON-NLS-2$
						str = str.replaceAll("screenorientation=\"ltr\"", "screenorientation=\"'ltr'\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				
					Macro tempHodMacro = new Macro(hodMacro.getProperties());
					tempHodMacro.setMacro(str);
					hatsMacro.setMacro(tempHodMacro.getMacro());	
				}else{	
					hatsMacro.setMacro(hodMacro.getMacro());
				}
			}else{
				
				hatsMacro.setMacro(hodMacro.getMacro());
			}

			if (this.macroFolder == null)
			{
				this.macroFolder = connectionFile.getProject().getFolder(
						PathFinder.getMacroFolder(connectionFile.getProject()));
			}
			IFile file = this.macroFolder.getFile(hodMacro.getMacroName() + "." //$NON-NLS-1$
					+ "hma"); //$NON-NLS-1$
			MacroSaveOperation op = new MacroSaveOperation(hatsMacro, file, terminalWindow, bClosing);
			final ProgressMonitorDialog dialog = new ProgressMonitorDialog(this.getShell());
			// Without a window, nothing is written and the changed flag stays set.
			if (terminalWindow == null)
			{
				return;
			}
			final boolean[] saved = { false };
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					try
					{
						dialog.run(false, false, op);
						saved[0] = true;
						terminalWindow.setFocus();
					} catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});
			// Save-complete event type 21 is fired only if the save operation succeeded inside the
			// runnable.
			Event tEv = new Event();

			if (saved[0])
			{
				setMacroChanged(false);
				fireEvent(21, tEv);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Save all screen captures associated with screens to the last macro. This
	 * would need to come before hodMacro.getMacro()
	 */
	private void saveAllScreenCaptures()
	{
		MacroScreens mScreens = terminalWindow.getMacroTree().getMacroNode().getMacroScreens();
		if (!vmeHostScreens.isEmpty() && !mScreens.isEmpty())
		{
			String macroName = hodMacro.getMacroName();
			IFolder mFolder = this.getProject().getFolder(
					PathFinder.getCapturedScreenFolder() + "/" + macroName); //$NON-NLS-1$

			if (mFolder == null || (!mFolder.exists()))
			{
				// try creating the folder if it is not available
				StudioFunctions.createFolder(mFolder, null);
				if (mFolder == null)
				{
					mFolder = this.getProject().getFolder(PathFinder.getCapturedScreenFolder());
				}
			}
			Enumeration eScreens = mScreens.screens();
			while (eScreens.hasMoreElements())
			{
				MacroScreen ms = (MacroScreen) (eScreens.nextElement());
				// A screen's comment holds the key of its captured host screen. Entries are
				// removed as they are saved, and any left over are cleared at the end.
				String vmeHostScreenKey = ms.getComment();
				if (vmeHostScreenKey != null)
				{
					HostScreen hs = (HostScreen) (vmeHostScreens.remove(vmeHostScreenKey));
					if (hs != null)
					{
						String tentativeName = ms.getName();
						String fileName = generateDefaultScreenCaptureName(mFolder.getName(),
								"hsc", tentativeName); //$NON-NLS-1$
						try
						{
							StudioFunctions.saveScreenCapture(mFolder, fileName, hs);

						} catch (Exception e)
						{
							e.printStackTrace();
						}

						ms.setComment(generateAssociatedScreenNameComment(mFolder.getName() + '\\'
								+ fileName));
					}
				}
			}
			vmeHostScreens.clear();
		}
		return;
	}

	/**
	 * Save a macro. The argument defines if save should occur.
	 * 
	 * @param bSave
	 *            true = save the macro file.
	 */
	public void saveMacroOnClose(boolean bSave)
	{
		bClosing = true;
		if (bSave)
			saveMacro();
	}

	/**
	 * Insert a macro prompt into the macro based on the information provided in
	 * the first argument.
	 * 
	 * @param pInfo
	 *            Information describing the prompt.
	 */
	public void insertMacroPrompt(MacroPromptInfo pInfo, MacroActionPrompt action)
	{

		int iFieldLen = 0;
		if (isRecording && macRec != null)
		{
			try
			{
				// Find the corresponding field on the map
				ECLFieldList fieldList = this.getCurrentPS().GetFieldList();
				// FindField may return null when no field is at that position; the length then
				// stays 0.
				ECLField cursorField = fieldList.FindField(pInfo.getRow(), pInfo.getColumn());
				if (cursorField != null)
					iFieldLen = cursorField.getLength();
			} catch (ECLErr ecle)
			{
				System.out.println("TerminalSupport::insertMacroPrompt ECLErr: " + ecle); //$NON-NLS-1$
			}
			if(this.getCurrentHostScreen().isBidi()){
				macRec.setFromUserList(pInfo.getInsertFromUserList());
				macRec.setPromptLTRImplicitOrient(pInfo.getIsLTRImplicitOrient());
			}
			if(pInfo.getInsertFromWEL()){
				String strAppID = null;
				// The WEL application ID is passed only for session type "1"; other sessions pass
				// null.
				if (terminal.getSessionType().equals("1")) //$NON-NLS-1$
				{
					strAppID = pInfo.getWelAppIDValue(); 
				}
				action.setClearField(false);
				action.setMoveCursor(true);
				action.setTranslateHostKeys(true);
				action.setLength(iFieldLen);
				macRec.insertWELInput(action,strAppID);
			}else{
				action.setClearField(false);
				action.setMoveCursor(true);
				action.setTranslateHostKeys(true);
				action.setLength(iFieldLen);
				macRec.insertPrompt(action);
			}
			
			hatsMacro.getPromptsInfo().put(pInfo.getName(), pInfo);
		}
	}

	/**
	 * Insert a macro extract into the macro based on the information provided in
	 * the first argument.
	 * 
	 * @param eInfo
	 *            Information describing the extract.
	 */
	public void insertMacroExtract(MacroExtractInfo eInfo, boolean continuous)
	{
		if (eInfo == null)
			System.out.println("TerminalSupport.insertMacroExtract() - eInfo is null"); //$NON-NLS-1$

		if (isRecording && macRec != null)
		{
			try
			{
				macRec.setScreenOrientation(eInfo.getScreenOrientation());
				macRec.insertDataExtract(eInfo.getName(), eInfo.getStartRow(), eInfo
						.getStartColumn(), eInfo.getEndRow(), eInfo.getEndColumn(), continuous);
				hatsMacro.getExtractsInfo().put(eInfo.getName(), eInfo);
			} catch (Exception e)
			{
				System.out.println("Exception in insert extract: " + e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Allow clients to fire a MACRO_CHANGE Event.
	 */
	public void fireMacroChangeEvent()
	{
		Object event = new Object();
		fireEvent(18, event);
	}

	/**
	 * Allow clients to fire various Macro Play Events.
	 * 
	 * @param type
	 *            type of the event to fire.
	 * @param sourceEvent
	 *            the source event.
	 */
	public void fireMacroPlayEvent(int type, Object sourceEvent)
	{
		fireEvent(type, sourceEvent);
	}

	/**
	 * Fire a generic event.
	 * 
	 * @param type
	 *            the event type
	 * @param sourceEvent
	 *            the source event.
	 */
	public void fireGenericEvent(int type, Object sourceEvent)
	{
		fireEvent(type, sourceEvent);
	}

	/**
	 * Fire a TerminalEvent at all registered listeners.
	 * 
	 * @param type
	 *            the event type
	 * @param sourceEvent
	 *            the source event.
	 */
	private void fireEvent(int type, Object sourceEvent)
	{
		if (listeners == null)
			return;
		
		// macro playback complete
		if (type == 12)
		{
			// While stepping in debug mode, a "playback complete" event that is not at the macro
			// end is swallowed so listeners do not treat a pause as the end of the run.
			if(isPlayingDebug && !atMacroEnd){
				return;
			}
			else{
				// A real end of playback re-arms prompting so the next run asks the user again.
				getMacroPrompts = true;
			}
		}
		 
		// macro prompts requested
		if(type == 13) {
			// After the first prompt round of a debug run with promptAll set, later prompt
			// requests are answered from savedMacroPrompts and no listener is asked again; a name
			// with no saved value receives null.
			if(!getMacroPrompts){ // use the prompts from the first call to macroPrompts
				try{
					MacroPromptEvent e = (MacroPromptEvent)sourceEvent;
					MacroPrompts mp = e.getPrompts();
					for(int i = 0; i < mp.size(); i++){
						MacroActionPrompt map = mp.get(i);
						String promptName = map.getName();
						mp.setPromptValue(promptName, (String)savedMacroPrompts.get(promptName));
					}
				}catch(Exception ex) {
					System.out.println("MACRO_PROMPT_EXCEPTION: "+ex); //$NON-NLS-1$
					ex.printStackTrace();
				}
				return;
			}else if(getMacroPrompts && isPlayingDebug && promptAll){
				getMacroPrompts = false;
			}
		}
		// Each fired event refreshes the window's right-to-left flag from the current screen, so
		// direction changes on the host show up with the next event.
		HostScreen hs = getCurrentHostScreen();
		if (hs != null)
		{
			
			this.hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
            if (hatsBidi == null) {
                hatsBidi = new HatsBIDIServices(hs);                
            }			
			if (this.terminalWindow != null)
			{
				this.terminalWindow.setRTLScreenDirection(this.hatsBidi.isRTLScreen());
			}
		}
		// Fire to all listeners in reverse order. Prompt requests are delivered
		// synchronously, all other events asynchronously.
		Vector l;
		synchronized (this)
		{
			l = (Vector) listeners.clone();
		}

		// Listeners are called newest first, so the most recently added listener sees each event
		// before older ones.
		for (int i = l.size() - 1; i >= 0; i--)
		{
			final TerminalListener tl = (TerminalListener) l.elementAt(i);
			final TerminalEvent event = new TerminalEvent(type, sourceEvent);
			try
			{
				// Prompt requests are delivered with syncExec so the prompt values are filled in
				// before the macro runtime reads them back; every other event type is posted with
				// asyncExec and this method returns at once.
				if (type == 13)
				{
					Display.getDefault().syncExec(new Runnable()
					{
						public void run()
						{
							tl.terminalEvent(event);
						}
					});
				} else
				{
					Display.getDefault().asyncExec(new Runnable()
					{
						public void run()
						{
							tl.terminalEvent(event);
						}
					});
				}
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Capture the macro state event and fire the matching terminal event to all
	 * registered listeners.
	 */
	public void macroStateEvent(MacroStateEvent e)
	{
		int state = e.getState();

		switch (state)
		{
		case 1:
			fireEvent(12, e);
			break;
		case 2:
			fireEvent(10, e);
			break;
		case 3:
			fireEvent(11, e);
			break;
		}
	}

	/**
	 * Capture the Macro Prompt Event and fire it to all registered listeners.
	 */
	public void macroPromptEvent(MacroPromptEvent e)
	{
		fireEvent(13, e);
	}

	/**
	 * Capture the Macro Extract Event and fire it to all registered listeners.
	 */
	public void macroExtractEvent(MacroExtractEvent e)
	{
		fireEvent(14, e);
	}

	/**
	 * Macro message events are ignored.
	 */
	public void macroMessageEvent(MacroMessageEvent e)
	{
	}

	/**
	 * Macro trace events are ignored.
	 */
	public void macroTraceEvent(MacroTraceEvent e)
	{
	}

	/**
	 * Macro error events are ignored.
	 */
	public void macroErrorEvent(MacroErrorEvent e)
	{
	}
	
	public void setPrompts(MacroPrompts macroPrompts){
		
		// Prompt values are kept only for debug play with promptAll; the saved map is cleared
		// first so values from an earlier run never leak into this one.
		if(isPlayingDebug && promptAll){
			// clear saved prompts
			savedMacroPrompts.clear();

			for(int i = 0; i < macroPrompts.size(); i++){
				MacroActionPrompt map = macroPrompts.get(i);
				savedMacroPrompts.put(map.getName(), map.getValue());
			}
		}
	}
	
	public void addScreenDesc(ECLScreenDesc eclSD)
	{
		macRec.addScreenDesc(eclSD);
	}
	
	public void renameCurrentScreen(String sName)
	{
		if (macRec == null)
		{
			return;
		}
		macRec.renameCurrentScreen(sName);
	}
	
	public void setTransient(boolean b)
	{
		macRec.setTransient(b);
	}
	
	public int getCurrentRow (){		
		return this.getSession().getECLSession().GetPS().GetCursorRow();		
	}

	public int getCurrentCol (){		
		return this.getSession().getECLSession().GetPS().GetCursorCol();		
	}
	
	/**
	 * Type the text in the current terminal session using the row and column provided
	 */
	public void setString(String text, int row, int col){
		if (this.getSession() != null){
			try
			{                		
				ECLPS ps = this.getSession().getECLSession().GetPS();
				HostScreen hs = this.getCurrentHostScreen();
				if(hs != null && hs.isBidi()){
					
					hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
		            if (hatsBidi == null) {
		                hatsBidi = new HatsBIDIServices(hs);                
		            }							
					if(!hs.isVT()){
						ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
						String oldTextType = null;
		                int colPos = ps.GetCursorCol();
		                int rowPos = ps.GetCursorRow();
		                
		                // save original value
		            	
		            	if(psBIDI != null){
		            		oldTextType = psBIDI.GetTextType();
		            		
		            		// switch to logical mode
		            		
		            		psBIDI.SetTextType("LOGICAL");  //$NON-NLS-1$
							psBIDI.SetTextOrientation("LEFTTORIGHT"); //$NON-NLS-1$
							psBIDI.SetRoundTrip("ON");  //$NON-NLS-1$
							psBIDI.noticeRTLScreen(true);	
		            	}	            
					
						text = this.processBidiText(text, hatsBidi);
						if(ps.getSessionType() == 1 && hatsBidi.isSymmetricSwap() && hatsBidi.isRTLScreen()){
							text = this.symSwap(text);
						}
						// write the text, then set the old textType back
						if(psBIDI != null){
							psBIDI.SetText(text, rowPos, colPos, true);	            		
						}else{
							ps.SetText(text, rowPos, colPos);	
						}
						
						if(psBIDI != null){
		            		psBIDI.SetTextType(oldTextType);	            		
		            	}						
						
						if(this.getSession().getSessionType().equals("2")){	 //$NON-NLS-1$					
							if(hatsBidi.isRTLScreen()){
								text = this.symSwap(text);
							}
						}
					}else{
						if(!hs.isVTLogical()){
							text = hatsBidi.convertLogicalToVisual(text, true, !hatsBidi.isRTLScreen(), true);
						}else{
							if(hatsBidi.isRTLScreen()){
								text = this.symSwap(text);
							}
						}	
					}	
		
					ps.SetString(text, row, col);
						
				}else
				{
					// Non-bidi sessions type the text through SendKeys; bidi sessions write it
					// with SetString after conversion.
					ps.SendKeys(text, row, col);
				}		
			} catch (Exception e)
			{
				System.out.println("Exception in setString: " + e); //$NON-NLS-1$
			}			
		}
	}
	
	public HostScreen getCurrentHostScreen()
	{
		HostScreen hs = null;
		if (this.getSession() != null)
			hs = new HostScreen(this.getSession().getECLSession().GetPS());
		
		return hs;
	}
	
	public ECLPS getCurrentPS()
	{
		if (this.getSession() != null)
			return this.getSession().getECLSession().GetPS();

		return null;
	}
	
	/**
	 * Return the hatsmacro object for this connection
	 */
	public HMacro getHMacro(){
		return hatsMacro;
	}

	/**
	 * Return the hodmacro object for this connection
	 */
	public Macro getMacro(){
		return hodMacro;
	}

	/**
	 * Return the macro recorder.
	 */
	public MacroRecord getMacRec()
	{
		return macRec;
	}
	public MacroScreen getCurrentScreen()
	{
		return macRec.getCurrentScreen();
	}
	
	public String getCurrentScreenName()
	{
		if (macRec == null)
		{
			System.out.println("must be recording to get current screen name"); //$NON-NLS-1$
			return "";
		}
		return macRec.getCurrentScreenName();
	}
	
	public boolean verifyScreenName(String sName)
	{
		MacroScreens mScreens = hodMacro.getParsedMacro();
		Enumeration eScreens = mScreens.screens();
		while (eScreens.hasMoreElements())
		{
			MacroScreen ms = (MacroScreen) (eScreens.nextElement());
			if (ms.getName().equals(sName))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Set the new hatsMacro object for this session
	 */
	public void setHatsMacro(HMacro hmac){
		hatsMacro = hmac;
	}

	public void setHodMacro(Macro newMacro){
		hodMacro = newMacro;
		setHodMacro();
	}
	private void setHodMacro()
	{
		if (hodMacro != null)
		{
			terminal.removeCommListener(hodMacro);
			terminal.removeSendKeyListener(hodMacro);
		}

		if (hodMacro != null)
		{

			try
			{
				this.getProject().getWorkspace().addResourceChangeListener(
						terminalWindow);
				hodMacro.addMacroRuntimeListener(this);
				terminal.addCommListener(hodMacro);
				terminal.addSendKeyListener(hodMacro);
			} catch (Exception e)
			{
				System.out.println("exception in set macro: " + e); //$NON-NLS-1$
			}
		}

	}

	/**
	 * Return a default name for the macro, based on the current screen name. If
	 * no screen name is found, use the default macro name from the resources.
	 * 
	 * @return a macro name.
	 */
	public String generateDefaultMacroName()
	{
		HostScreen hostScreen = getCurrentHostScreen();
		String name = CommonFunctions.getScreenName(hostScreen);

		boolean appendNumberToFirst = false;
		if (name == null)
		{
			name = HatsPlugin.getString("TERMINAL_DEFAULT_MACRO_FILE_PREFIX");
			appendNumberToFirst = true;
		}

		String macroFolderPath = PathFinder.getMacroFolder(getProject());
		macroFolder = getProject().getFolder(macroFolderPath);
		if (!macroFolder.exists())
		{
			try
			{
				macroFolder.create(false, true, null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		String suggestedName = StudioFunctions.generateUniqueFilename(name,
				"hma", macroFolder); //$NON-NLS-1$
		return validateScreenName(suggestedName);
	}

	/**
	 * Return a default name for the capture screen, based on the current screen
	 * name. If no screen name is found, use the default screen capture name
	 * from the resources.
	 * 
	 * @return a screen capture name.
	 */
	public String generateDefaultScreenCaptureName(String destFolder, String fileExt)
	{

		HostScreen hostScreen = getCurrentHostScreen();
		String name = CommonFunctions.getScreenName(hostScreen);
		return generateDefaultScreenCaptureName(destFolder, fileExt, name);
	}

	/**
	 * Return a default name for the capture screen, based on the given screen
	 * name. If no screen name is given, just use the default screen
	 * capture name from the resources.
	 * 
	 * @return a screen capture name.
	 */
	public String generateDefaultScreenCaptureName(String destFolder, String fileExt, String name)
	{

		boolean appendNumberToFirst = false;
		if (name == null)
		{
			name = HatsPlugin.getString("TERMINAL_DEFAULT_CAPTURE_FILE_PREFIX");
			appendNumberToFirst = true;
		}

		String suggestedName = StudioFunctions.generateUniqueFilename(name, fileExt, getProject()
				.getFolder(destFolder));
		return validateScreenName(suggestedName);
	}

	/**
	 * Find any unsafe characters and substitute underscore characters for them.
	 * DBCS characters are kept.
	 */
	public String validateScreenName(String temp)
	{
		char[] arrayChars = temp.toCharArray();
		StringBuffer s = new StringBuffer(temp);

		temp = "";
		Character underscore = new Character('_');
		boolean bErrorFound = false;
		// Every character is kept or replaced, one for one. For example, "Log on!" becomes
		// "Log_on_", while DBCS characters pass through unchanged.
		for (int i = 0; i < s.length() && !bErrorFound; i++)
		{
			if (StudioFunctions.isDBCSChar(arrayChars[i], Display.getCurrent()))
			{
				temp = temp + arrayChars[i];
			} else
			{
				Character character1 = new Character(arrayChars[i]);
				if (!Character.isLetterOrDigit(arrayChars[i]) && !character1.equals(underscore))
					temp = temp + underscore;
				else
					temp = temp + arrayChars[i];
			}
		}
		return temp;
	}

	/**
	 * The screen event for a selected box is received from the terminal. Process
	 * appropriately.
	 */
	public void boxSelected(ScreenEvent event)
	{
		fireEvent(15, event);
	}

	/**
	 * An unselected box is noticed by the terminal. Process appropriately.
	 */
	public void boxUnSelected(ScreenEvent event)
	{
		fireEvent(16, event);
	}

	public void URLSelected(ScreenEvent event)
	{
		fireEvent(17, event);
	}

	/**
	 * Return the terminal window associated with this support.
	 * 
	 * @return the terminal window
	 */
	public TerminalWindow getTerminalWindow()
	{
		return terminalWindow;
	}

	/**
	 * Set the terminal window associated with this support.
	 */
	public void setTerminalWindow(TerminalWindow newTerminalWindow)
	{
		terminalWindow = newTerminalWindow;
	}
	
    public void sendKeys(SendKeyEvent event)
    {
		final TerminalWindow t = this.getTerminalWindow();
        if (t == null) return;
        t.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    t.setFocus();
                }
            });                    
    }
    
	public String symSwap(String str)
	{
		// Mirrors the paired bracket characters, round, angle, square and curly, by swapping each
		// opening and closing form; all other characters are unchanged.
		char[] buffer = str.toCharArray();
		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] == (char) 0x29)
				buffer[i] = (char) 0x28;
			else if (buffer[i] == (char) 0x28)
				buffer[i] = (char) 0x29;

			else if (buffer[i] == (char) 0x3E)
				buffer[i] = (char) 0x3C;
			else if (buffer[i] == (char) 0x3C)
				buffer[i] = (char) 0x3E;

			else if (buffer[i] == (char) 0x5B)
				buffer[i] = (char) 0x5D;
			else if (buffer[i] == (char) 0x5D)
				buffer[i] = (char) 0x5B;

			else if (buffer[i] == (char) 0x7D)
				buffer[i] = (char) 0x7B;
			else if (buffer[i] == (char) 0x7B)
				buffer[i] = (char) 0x7D;
		}

		return new String(buffer);
	}
	
	public String numSwap(String str)
	{
		char[] buffer = str.toCharArray();
		for (int i = 0; i < buffer.length; i++)
		{
			// Maps ASCII digits to Arabic-Indic digits and back. For example, '3' (0x33) becomes
			// 0x663, and 0x663 becomes '3'.
			if (buffer[i] >= (char) 0x30 && buffer[i] <= (char) 0x39)
				buffer[i] = (char) (buffer[i] + (char) 0x660-(char) 0x30);
			else if (buffer[i] >= (char) 0x660 && buffer[i] <= (char) 0x669)
				buffer[i] = (char) (buffer[i] - (char) 0x660+(char) 0x30);

		}

		return new String(buffer);
	}
	
	public boolean IsRTLField5250(final int cursorPos, final boolean bUsingSentPos)
	{
		ECLPS ps = this.getCurrentPS();
		if (ps.getSessionType() != 2)
		{
			return false;
		}
		try
		{
			int index = 0;
			if (bUsingSentPos)
				index = cursorPos;
			else
				index = ps.GetCursorPos(); // use the current cursor position
			ECLFieldList f1 = ps.GetFieldList();
			String text = null;
			ECLField f = f1.FindField(index);
			if (f == null)
			{
				return false;
			}
			// The field is treated as right-to-left when attribute bits 0x0E equal 0x08. For
			// example, an attribute of 0x28 gives 0x08 and returns true, while 0x2C gives 0x0C and
			// returns false.
			if ((0x0E & f.GetAttribute()) != 0x08)
			{
				return false;
			}
			return true;
		} catch (Exception e)
		{
		}
		return false;
	}
	
	public void addCurrentHostScreen(final MacroScreen screen)
	{
		if (screen == null)
			return;
		if (vmeHostScreens == null)
		{
			vmeHostScreens = new Hashtable();
		}
		String hostScreenKey = null;
		if ((screen.getComment() != null) && (!screen.getComment().trim().equals("")))
		{ //$NON-NLS-1$
			// An existing comment must be a number; it is normalized through parseInt, so for
			// example " 7" would fail, while "07" becomes "7". Otherwise a new serial number is
			// assigned and stored as the comment.
			hostScreenKey = Integer.parseInt(screen.getComment()) + ""; //$NON-NLS-1$
		} else
		{
			vmeHostScreensSerialNumber++;
			hostScreenKey = vmeHostScreensSerialNumber + ""; //$NON-NLS-1$
			screen.setComment(hostScreenKey);
		}
		vmeHostScreens.put(hostScreenKey, getCurrentHostScreen());
	}
	
	public void removeHostScreen(MacroScreen ms)
	{
		if (vmeHostScreens != null)
			vmeHostScreens.remove(ms.getComment());
	}
	
	private String generateAssociatedScreenNameComment(String associatedScreenName)
	{
		// Create a properties object with the associated screen name as the
		// property
		// value.
		String VME_PROP_ASSOCIATED_SCREEN_NAME = "associatedScreenName"; //$NON-NLS-1$
		Properties props = new Properties();
		if (associatedScreenName != null)
		{
			associatedScreenName += "." + "hsc"; //$NON-NLS-1$ //$NON-NLS-2$
			props.put(VME_PROP_ASSOCIATED_SCREEN_NAME, associatedScreenName);
		}
		return generateString(props);
	}
	/**
	 * The output has the form "!visualinfo:key=value;...!". Null props give null, and empty props
	 * give "!visualinfo:!".
	 */
	public static String generateString(Properties props)
	{

		// Properties for the information in the comment field of the MacroScreen
		String START_INDICATOR = "!visualinfo:"; //$NON-NLS-1$
		String END_INDICATOR = "!"; //$NON-NLS-1$
		String ATTRIBUTE_SEPARTOR = ";"; //$NON-NLS-1$

		if (props == null)
		{
			return null;
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(START_INDICATOR);
		Iterator it = props.keySet().iterator();
		while (it.hasNext())
		{
			String key = (String) it.next();
			String value = props.getProperty(key, ""); //$NON-NLS-1$
			buffer.append(key + "=" + value + ATTRIBUTE_SEPARTOR); //$NON-NLS-1$
		}
		buffer.append(END_INDICATOR);
		return buffer.toString();
	}
	
	public Shell getShell()
	{
		return terminalWindow != null ? terminalWindow.getShell() : null;
	}
	
    /**
     * Process Bidi text from roundtrip mode to apply the correct Bidi script shaping
     * method.
     * @param text String to be processed
     * @param hatsBidi Bidi services of the current screen
     * @return String after appropriate Bidi script shaping is performed
     */
    public String processBidiText(String text, HatsBIDIServices hatsBidi)
    {
        // The screen orientation must be set before this is called, or a NullPointerException
        // follows. For an LTR orientation on an RTL screen, the shaped text is also reversed.
        if (this.getScreenOrientation().equalsIgnoreCase("rtl"))  //$NON-NLS-1$
        {
            if (hatsBidi.isRTLScreen())
            {
                text = hatsBidi.convertLogicalToVisual(text, false, true);             
            } else
            {
                text = hatsBidi.convertLogicalToVisual(text, false, true);               
            }
        } else
        {
            if (hatsBidi.isRTLScreen())
            {

            	text = hatsBidi.convertLogicalToVisual(text, true, true);            	
            	text = new StringBuffer(text).reverse().toString();
            } else
            {
            	text = hatsBidi.convertLogicalToVisual(text, true, true);  
            }
        }
        	return text;     
    }
    
    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }    
    
    public boolean isInsertFromWEL(){
    	// Returns true if any recorded prompt takes its input from the workspace; hatsMacro must
    	// be set.
    	Enumeration e = hatsMacro.getPromptsInfo().elements();
    	while(e.hasMoreElements()){
    		MacroPromptInfo tempInfo = (MacroPromptInfo)e.nextElement();
    		if(tempInfo != null){
    			if(tempInfo.getInsertFromWEL()){
    				return true;
    			}
    		}
    	}
    	return false;
    }
}
