package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.UIDefaults;

import netscape.javascript.JSObject;

/**
 *This class creates the Look and Feel of the Portal SmartViewer
 */
public class HODPortalLookAndFeel extends HODWinLookAndFeel
{

	private static final String TOKEN = " |#";

	private static final int HEXADECIMAL = 16;

	/**
	 * Evaluated in the page that holds the applet, so that page must define this function.
	 */
	private static final String JAVA_SCRIPT_FUNCTION_RETRIEVE_STYLES = "retrieveStyles()";

	private static final int DEFAULT_BACKGROUND_RGB = 0xffffff;
	private static final int DEFAULT_MENU_BACKGROUND_RGB = 0xeeeeee;
	private static final int DEFAULT_MENU_FOREGROUND_RGB = 0x333333;
	private static final int DEFAULT_MENU_SELECTION_BACKGROUND_RGB = 0xaaaaaa;
	private static final int DEFAULT_MENU_SELECTION_FOREGROUND_RGB = 0x333333;

	private Color background;
	private Color menuBackground;
	private Color menuForeground;
	private Color menuSelectionBackground;
	private Color menuSelectionForeground;

	static Class windowsLookAndFeelClass;

	public HODPortalLookAndFeel ( Environment env )
	{
		super(env);
	}

	protected void initSystemColorDefaults(UIDefaults table)
	{
		super.initSystemColorDefaults (table);
	}

	protected void loadSystemColors ( UIDefaults table, String[] systemColors,
			boolean useNative )
	{
		super.loadSystemColors ( table, systemColors, useNative );
	}

	protected void initComponentDefaults ( UIDefaults table )
	{
		super.initComponentDefaults(table);

		// a readonly default for loading icons
		Class c;
		// The class is resolved once and cached in a static field. The icons below are loaded
		// relative to it, so their GIF paths must exist beside that class.
		if ( windowsLookAndFeelClass == null )
		{
			windowsLookAndFeelClass = classForName (
			"com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
			c = windowsLookAndFeelClass;
		}
		else
			c = windowsLookAndFeelClass;

		// This must run before the defaults array is built, because the array captures the current
		// field values and not references to the fields.
		retrievePortalDefaults();

		// Use custom colors obtained using
		// retrievePortalDefaults(), keep the previous fonts
		Object[] defaults =
		{

				"Button.background", background, "CheckBox.background",
				background, "CheckBoxMenuItem.background", menuBackground,
				"CheckBoxMenuItem.foreground", menuForeground,
				"CheckBoxMenuItem.selectionBackground",
				menuSelectionBackground,
				"CheckBoxMenuItem.selectionForeground",
				menuSelectionForeground, "ColorChooser.background", background,
				"ComboBox.background", background, "Desktop.background",
				background, "DesktopIcon.background", background,
				"EditorPane.background", background, "Menu.background",
				menuBackground, "Menu.foreground", menuForeground,
				"Menu.selectionBackground", menuSelectionBackground,
				"Menu.selectionForeground", menuSelectionForeground,
				"MenuBar.background", menuBackground, "MenuBar.foreground",
				menuForeground,

				"MenuItem.background", menuBackground, "MenuItem.foreground",
				menuForeground, "MenuItem.selectionBackground",
				menuSelectionBackground, "MenuItem.selectionForeground",
				menuSelectionForeground, "OptionPane.background", background,
				"Panel.background", background, "PopupMenu.background",
				background, "ProgressBar.background", background,
				"RadioButton.background", background,
				"RadioButtonMenuItem.background", background,
				"ScrollBar.background", background, "ScrollPane.background",
				background, "TabbedPane.background", background,
				"Table.background", background, "Table.focusCellBackground",
				background, "TableHeader.background", background,
				"TextPane.background", background, "ToggleButton.background",
				background, "ToolBar.background", background, "ToolTip.background",
				background, "Tree.background", background, "Tree.textBackground",
				background, "Viewport.background", background,

				"control", background, "menu", menuBackground, "menuText",
				menuForeground,

				"FileChooser.homeFolderIcon", makeIcon ( c,
				"icons/HomeFolder.gif" ), "FileChooser.listViewIcon", makeIcon (
				c, "icons/ListView.gif" ), "FileChooser.detailsViewIcon",
				makeIcon ( c, "icons/DetailsView.gif" ),

				"FileChooser.upFolderIcon",
				makeIcon ( c, "icons/UpFolder.gif" ),
				"FileChooser.newFolderIcon", makeIcon ( c,
				"icons/NewFolder.gif" ), "FileView.directoryIcon", makeIcon (
				c, "icons/Directory.gif" ), "FileView.fileIcon",
				makeIcon ( c, "icons/File.gif" ), "FileView.computerIcon",
				makeIcon ( c, "icons/Computer.gif" ), "FileView.hardDriveIcon",
				makeIcon ( c, "icons/HardDrive.gif" ),
				"FileView.floppyDriveIcon", makeIcon ( c,
				"icons/FloppyDrive.gif" ),
				"InternalFrame.icon", makeIcon ( c, "icons/JavaCup.gif" ),
				"OptionPane.errorIcon", makeIcon ( c, "icons/Error.gif" ),
				"OptionPane.informationIcon", makeIcon ( c, "icons/Inform.gif" ),
				"OptionPane.warningIcon", makeIcon ( c, "icons/Warn.gif" ),
				"OptionPane.questionIcon", makeIcon ( c, "icons/Question.gif" ),
				"Tree.openIcon", makeIcon ( c, "icons/TreeOpen.gif" ),
				"Tree.closedIcon", makeIcon ( c, "icons/TreeClosed.gif" ),
				"Tree.leafIcon", makeIcon ( c, "icons/TreeLeaf.gif" )

		};

		// This runs after the superclass defaults are set, so these colors and icons override the
		// same keys written there, while fonts the superclass set are kept.
		table.putDefaults ( defaults );

	}

	/**
	 * Returns the defaults and passes them on to HSystemColor.
	 */
	public UIDefaults getDefaults()
	{
		UIDefaults table = super.getDefaults();
		// Colors are handed to HSystemColor only after the full table is built, so it sees the
		// portal overrides.
		HSystemColor.retrieveColorsFromUIDefaults ( table );
		return table;
	}

	/**
	 * Return true if the receiver is native host OS's look and feel, false
	 * otherwise. For example, return true if the receiver is Windows' look and
	 * feel and the current native host OS is Windows.
	 */
	public boolean isNativeLookAndFeel()
	{
		// Always reports native, whatever the host operating system is.
		return true;
	}

	/**
	 * Creates a java.awt.Color from a hexadecimal string in HTML format.
	 * 
	 * @param colorString
	 *            the hexadecimal string in HTML format (RRGGBB)
	 * @return the new Color
	 */
	private Color getColorFromHexString ( String colorString )
	{
		// Parses base 16, so "eeeeee" becomes 15658734 (0xEEEEEE). A token that is not hexadecimal
		// throws NumberFormatException, which the caller catches. Color(int) keeps only the low 24
		// bits as RGB, with alpha fixed at opaque.
		return new Color ( Integer.valueOf ( colorString, HEXADECIMAL )
		.intValue() );
	}

	/**
	 * Retrieves some default colors based on the Style objects read in by JS.
	 */
	private void retrievePortalDefaults()
	{
		try
		{
			// Get the Netscape window object so we can do evals
			// (JSObject.getWindow comes from the browser's Java plug-in; the JSObject of this Java
			// no longer has it, so it is looked up; without it the defaults below apply.)
			JSObject win = ( JSObject ) JSObject.class.getMethod ( "getWindow", new Class[] { java.applet.Applet.class } )
			.invoke ( null, new Object[] { super.env.getApplet() } );

			// The page's retrieveStyles() returns five hexadecimal colors
			// separated by blanks, '|' or '#'
			String colorsInfo = ( String ) win
			.eval ( JAVA_SCRIPT_FUNCTION_RETRIEVE_STYLES );

			// The delimiter set is blank, '|' and '#', so a value such as "#ffffff|#eeeeee" yields
			// the bare tokens "ffffff" and "eeeeee". Runs of delimiters produce no empty tokens.
			StringTokenizer colors = new StringTokenizer ( colorsInfo, TOKEN );

			// The five colors are read strictly in this order. Fewer than five tokens throws
			// NoSuchElementException, which the catch below handles, and any extra tokens are
			// ignored.
			background = getColorFromHexString ( colors.nextToken() );
			menuBackground = getColorFromHexString ( colors.nextToken() );
			menuForeground = getColorFromHexString ( colors.nextToken() );
			menuSelectionBackground = getColorFromHexString ( colors
			.nextToken() );
			menuSelectionForeground = getColorFromHexString ( colors
			.nextToken() );

		}
		catch ( Exception exc )
		{
			// Use standard defaults if some exception occurred
			background = new Color ( DEFAULT_BACKGROUND_RGB );
			// A failure at any point in the try block resets all five colors here, so fields
			// assigned before the failure are never left mixed with defaults.
			menuBackground = new Color ( DEFAULT_MENU_BACKGROUND_RGB );
			menuForeground = new Color ( DEFAULT_MENU_FOREGROUND_RGB );
			menuSelectionBackground = new Color (
					DEFAULT_MENU_SELECTION_BACKGROUND_RGB );
			menuSelectionForeground = new Color (
					DEFAULT_MENU_SELECTION_FOREGROUND_RGB );
		}
	}

	static Class classForName(String name)
	{
		try
		{
			return Class.forName (name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Turns the checked lookup failure into an Error, so callers need no throws clause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

} // HODPortalLookAndFeel
