package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
    This subclass of the Windows look and feel overrides the current font
    for certain fonts on Japanese, Chinese and Korean Windows.  This is
    because the font that the Windows look and feel normally uses does not
    render these languages correctly.

    This look and feel also overrides most icons so that the Sun-provided
    icons will be used instead.

    This class also defines static methods to obtain certain system
    properties from the operating system like commonly used fonts and colors.

 */
public class HODWinLookAndFeel extends WindowsLookAndFeel
{
    private Toolkit toolkit;
  /**
   * This stays null when the no-argument constructor is used, until initComponentDefaults creates
   * one.
   */
  protected Environment env;  // Environment object that this look and feel is associated with

   /**
    * Shared by all instances. Nothing shown here assigns it, so getCommonBackground returns
    * whatever other code stored.
    */
   protected static Color bg;  // current background color for all "common" elements
   protected static Color shadow2; // current shadow color for all "common" elements

   /**
    * Minimum point size used for Traditional Chinese text.
    */
   private static final int THIRTEEN = 13;  // Used to minimize literals

   /**
    * Minimum point size used for Simplified Chinese text that keeps its own font.
    */
   private static final int TWELVE = 12;

   private static final String TAHOMA = "Tahoma"; // Used to minimize
                                                  // literals

   private static final String LUCIDA_SANS_UNICODE = "Lucida Sans Unicode";
                                                    // Used to minimize
                                                    // literals

   private static final String MICROSOFT_SANS_SERIF = "Microsoft Sans Serif";
                                                    // Used to minimize
                                                    // literals

   private static final String MS_UI_GOTHIC = "MS UI Gothic";  // Used to
                                                               // minimize
                                                               // literals

   private static final String SIMSUN = "SimSun";  // Used to minimize
                                                   // literals
   private static final String GULIM = "gulim";  // Used to minimize
                                                 // literals


   private static final String PMINGLIU = "PMingLiu";  // Used to
                                                       // minimize
                                                       // literals

   private static final String CHINA_COUNTRY_CODE =
                                         Locale.CHINA.getCountry();

   /**
    * Simplified Chinese font rules also apply to this country code.
    */
   private static final String SINGAPORE_COUNTRY_CODE = "SG"; // Used
                                                              // to
                                                              // minimize
                                                              // literals

   private static Hashtable fonts;

  /**
      Saves the passed in Environment object for future use.
   */
   public HODWinLookAndFeel( Environment env)
   {
      this.env = env;
   }

   public HODWinLookAndFeel()
   {
   }

   /**
   Registers the preferred UI component defaults on top of those
   of the base class.

   @param defaults the defaults table to fill
    */
   protected void initComponentDefaults(UIDefaults defaults)
   {
       super.initComponentDefaults(defaults);

       Integer size = new Integer(12);
       Integer buttonSize = new Integer(8);
       Integer tabSize = new Integer(10);
       Integer plain = new Integer(0);
       Integer bold = new Integer(1);
       // ProxyLazyValue builds the FontUIResource only when the key is first looked up in the
       // defaults table.
       UIDefaults.ProxyLazyValue f = new UIDefaults.ProxyLazyValue(
         "javax.swing.plaf.FontUIResource", null,
         new Object[] { "Dialog", plain, size } );
       UIDefaults.ProxyLazyValue sf = new UIDefaults.ProxyLazyValue(
         "javax.swing.plaf.FontUIResource", null,
         new Object[] { "Serif", plain, size } );
       UIDefaults.ProxyLazyValue ssf = new UIDefaults.ProxyLazyValue(
         "javax.swing.plaf.FontUIResource", null,
         new Object[] { "SansSerif", plain, size } );
       UIDefaults.ProxyLazyValue mspf = new UIDefaults.ProxyLazyValue(
         "javax.swing.plaf.FontUIResource", null,
         new Object[] { "MonoSpaced", plain, size } );
       // The menu font is used for both the button and caption values, and the message-box font
       // for both the dialog and message-box values.
       Font button = getSystemFont("win.menu.font", f);
       Font caption = getSystemFont("win.menu.font", f);
       Font dialog = getSystemFont("win.messagebox.font", f);
       Font messageBox = getSystemFont("win.messagebox.font", f);
       Font tooltip = getSystemFont("win.tooltip.font", ssf);
       Color window_text_color = getSystemColor("win.frame.textColor");
       Color window_bg_color = getSystemColor("win.frame.backgroundColor");
       Color face_lt_color = getSystemColor("win.3d.backgroundColor");
       Color shadow_lt_color = getSystemColor("win.3d.shadowColor");
       Color shadow_dk_color = getSystemColor("win.3d.darkShadowColor");
       Color hilight_lt_color = getSystemColor("win.3d.highlightColor");
       Color selected_color = getSystemColor("win.item.highlightColor");
       Color selected_text_color = getSystemColor("win.item.highlightTextColor");
       Color grey_text_color = getSystemColor("win.text.grayedTextColor");
       // Menu item specific colors
       Color menu_bg_color = getSystemColor("win.menu.backgroundColor");
       Color menu_text_color = getSystemColor("win.menu.textColor");
       // Button related colors
       Color button_text_color = getSystemColor("win.button.textColor");
       Color button_face_lt_color = getSystemColor("win.3d.lightColor");

	Object[] table =
	 { "Button.font", messageBox, "CheckBox.font", messageBox,
	   "CheckBoxMenuItem.font", button, "ComboBox.font", messageBox,
	   "ComboBox.foreground", window_text_color,
	   "ComboBox.background", window_bg_color,
	   "ComboBox.buttonBackground", face_lt_color,
	   "ComboBox.buttonShadow", shadow_lt_color,
	   "ComboBox.buttonDarkShadow", shadow_dk_color,
	   "ComboBox.buttonHighlight", hilight_lt_color,
	   "ComboBox.selectionBackground", selected_color,
	   "ComboBox.selectionForeground", selected_text_color,
	   "ComboBox.disabledBackground", face_lt_color,
	   "ComboBox.disabledForeground", grey_text_color,
	   "EditorPane.foreground", window_text_color,
	   "EditorPane.caretForeground", window_text_color,
	   "EditorPane.font", sf,
	   "FileChooser.homeFolderIcon",
	     makeIcon(getClass().getSuperclass(), "icons/HomeFolder.gif"),
	   "FileChooser.listViewIcon",
	     makeIcon(getClass().getSuperclass(), "icons/ListView.gif"),
	   "FileChooser.detailsViewIcon",
	     makeIcon(getClass().getSuperclass(), "icons/DetailsView.gif"),
	   "FileChooser.upFolderIcon",
	     makeIcon(getClass().getSuperclass(), "icons/UpFolder.gif"),
	   "FileChooser.newFolderIcon",
	     makeIcon(getClass().getSuperclass(), "icons/NewFolder.gif"),
	   "FileView.directoryIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Directory.gif"),

	   "FileView.fileIcon",
	     makeIcon(getClass().getSuperclass(), "icons/File.gif"),
	   "FileView.computerIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Computer.gif"),
	   "FileView.hardDriveIcon",
	     makeIcon(getClass().getSuperclass(), "icons/HardDrive.gif"),
	   "FileView.floppyDriveIcon",
	     makeIcon(getClass().getSuperclass(), "icons/FloppyDrive.gif"),
	   "InternalFrame.icon",
	     makeIcon(getClass().getSuperclass(), "icons/JavaCup.gif"),
	   "Label.font", messageBox,
	   "List.foreground", window_text_color,
	   "List.font", messageBox,
	   "Menu.foreground", menu_text_color,
	   "Menu.background",   menu_bg_color,
	   "Menu.selectionForeground", selected_text_color,
	   "Menu.selectionBackground", selected_color,
	   "Menu.acceleratorForeground", menu_text_color,
	   "Menu.acceleratorSelectionForeground", selected_text_color,
	   "Menu.font",  button,
	   "MenuBar.background", menu_bg_color,
	   "MenuBar.foreground", menu_text_color,
	   "MenuBar.shadow", shadow_lt_color,
	   "MenuBar.highlight", hilight_lt_color,
	   "MenuBar.font", button,
	   "MenuItem.foreground", menu_text_color,
	   "MenuItem.background", menu_bg_color,
	   "MenuItem.selectionForeground", selected_text_color,
	   "MenuItem.selectionBackground", selected_color,
	   "MenuItem.disabledForeground", grey_text_color,
	   "MenuItem.acceleratorForeground", menu_text_color,
	   "MenuItem.acceleratorSelectionForeground", selected_text_color,
	   "MenuItem.font", button,
	   "OptionPane.errorIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Error.gif"),
	   "OptionPane.informationIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Inform.gif"),
	   "OptionPane.warningIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Warn.gif"),
	   "OptionPane.questionIcon",
	     makeIcon(getClass().getSuperclass(), "icons/Question.gif"),
	   "OptionPane.font", messageBox,
	   "PasswordField.foreground", window_text_color,
	   "PasswordField.caretForeground", window_text_color,
	   "Panel.foreground", window_text_color,
	   "Panel.font", messageBox,
	   "PasswordField.font", mspf,
	   "PopupMenu.background", menu_bg_color,
	   "PopupMenu.foreground", menu_text_color,
	   "PopupMenu.font", button,
	   "ProgressBar.font", f,
	   "RadioButton.interiorBackground", window_bg_color,
	   "RadioButton.background", face_lt_color,
	   "RadioButton.foreground", button_text_color,
	   "RadioButton.shadow", shadow_lt_color,
	   "RadioButton.darkShadow", shadow_dk_color,
	   "RadioButton.light", button_face_lt_color,
	   "RadioButton.highlight", hilight_lt_color,
	   "RadioButton.font", messageBox,
	   "RadioButtonMenuItem.foreground", menu_text_color,
	   "RadioButtonMenuItem.background", menu_bg_color,
	   "RadioButtonMenuItem.selectionForeground", selected_text_color,
	   "RadioButtonMenuItem.selectionBackground", selected_color,
	   "RadioButtonMenuItem.disabledForeground", grey_text_color,
	   "RadioButtonMenuItem.acceleratorForeground", menu_text_color,
	   "RadioButtonMenuItem.acceleratorSelectionForeground", selected_text_color,
	   "RadioButtonMenuItem.font", button,
	   "ScrollPane.font", messageBox,
	   "TabbedPane.font", messageBox,
	   "Table.font", messageBox,
	   "TableHeader.font", caption,
	   "TableHeader.foreground", menu_text_color,
	   "TextArea.foreground", window_text_color,
	   "TextArea.caretForeground", window_text_color,
	   "TextArea.font", messageBox,
	   "TextField.foreground", window_text_color,
	   "TextField.caretForeground",  window_text_color,
	   "TextField.font", dialog,
	   "TextPane.foreground", window_text_color,
	   "TextPane.caretForeground", window_text_color,
	   "TextPane.font", messageBox,
	   "TitledBorder.font", messageBox,
	   "ToggleButton.font",caption,
	   "ToolBar.font", caption,
	   "ToolTip.font", tooltip,
	   "Tree.openIcon",
	       makeIcon(getClass().getSuperclass(), "icons/TreeOpen.gif"),
	   "Tree.closedIcon",
	       makeIcon(getClass().getSuperclass(), "icons/TreeClosed.gif"),
	   "Tree.leafIcon",
	     makeIcon(getClass().getSuperclass(), "icons/TreeLeaf.gif"),
	   "Tree.foreground", window_text_color,
	   "Tree.textForeground", window_text_color,
	   "Tree.font", messageBox,
	   "Viewport.foreground", window_text_color,
	   "Viewport.font", messageBox

	 };
       // Adding these after the superclass defaults makes these fonts, colors and icons replace
       // the Windows ones for the same keys.
       defaults.putDefaults(table);
       		// When the no-argument constructor was used, env is still null here. An Environment is
       		// created at this point, because the file chooser messages below need one.
       		if (env== null)
		{
			env = Environment.createEnvironment(); // get an Env object
		}
      // These entries are added after the main table, so any key they share with it takes the
      // value put here.
      defaults.putDefaults(HODCommonLookAndFeel.getBasicFileChooserMsgs(env));

   } //~initComponentDefaults

   /**
    * Read HOD colors from Toolkit properties
    * @param propertyName name of the Toolkit.desktopProperty containing RGB value
    * @return The HOD color corresponding to the passed in property name
    */
   public static Color getSystemColor(String propertyName) {
	   // Returns null when the toolkit has no value for the property name.
	   return (Color)Toolkit.getDefaultToolkit().getDesktopProperty(propertyName);
   }

  /**
      Get the font to use in fenced UI components for the current environment.
      The font specified by the JDK desktop property is replaced by a suitable
      alternative for the current locale where needed.  If the desktop
      property gives no font, the fallback font is returned.

      @param propertyName the name of the JDK desktop property specifying the
                          system font
      @param javaFallbackFont the font to return if no system font is found
      @return The system font to use in fenced UI components
   */
  public static Font getSystemFont( String propertyName, Object javaFallbackFont )
  {
    boolean hasJavaFallback = false;
    Font f;
    Toolkit tk = Toolkit.getDefaultToolkit();
    if (javaFallbackFont instanceof UIDefaults.LazyValue)
      hasJavaFallback = true;

    f = substituteSystemFont((Font)tk.getDesktopProperty(propertyName));
    if( f != null )
      return f;
    else
      if( hasJavaFallback ) {
          Object fontFallback = ((UIDefaults.LazyValue)javaFallbackFont).createValue(null);
          return (Font)fontFallback;
      }
    return (Font)javaFallbackFont;
  }

  private static Font getFont( String name, int style, int size )
  {
    Font f;

    // The cache is created on first use and is static, so all look-and-feel instances share it.
    if( fonts == null )
      fonts = new Hashtable();

    // The cache key joins name, style and size, as in "SimSun+0+13". Each distinct combination
    // creates one Font, which is shared by every later caller and kept for the life of the class.
    String key = name + "+" + style + "+" + size;

    f = (Font)fonts.get( key );

    if( f == null )
    {
      f = new Font( name, style, size );
      fonts.put( key, f );
    }

    return f;
  } //~getFont

    public static Color getFocusIndicationColor()
    {

	 // Returns whatever the current UIManager holds for activeCaption, which may be null.
	 Color color = (Color)UIManager.get("activeCaption");
	 return color;

    }

    public static Color getCommonBackground()
    {
	 return bg;
    }

    public static Color getShadow2()
    {
	 return shadow2;
    }

  private static Font substituteSystemFont( Font f )
  {
    // A missing desktop font property yields null, which lets getSystemFont fall back.
    if( f == null )
      return null;

    String langKey = ( HODLocaleInfo.getCurrentLocale() ).getLanguage();
    String countryKey = (HODLocaleInfo.getCurrentLocale() ).getCountry();
    String name = f.getName();
    int style = f.getStyle();
    int size = f.getSize();
    // Every font the desktop reports is made one point larger before any locale substitution. For
    // example, 8-point Tahoma on Japanese Windows becomes 9-point MS UI Gothic.
    size++;

    if( Locale.JAPANESE.getLanguage().equals( langKey ) )
    {
      // -----------------------------------------------------------
      // Use Japanese Windows font for all of cases below to work
      // around incorrect rendering of text
      // -----------------------------------------------------------
      if( LUCIDA_SANS_UNICODE.equals( name ) ||
          MICROSOFT_SANS_SERIF.equals( name ) ||
          TAHOMA.equals( name ) )
        return getFont( MS_UI_GOTHIC, style, size );
    }
    else if( Locale.SIMPLIFIED_CHINESE.getLanguage().equals( langKey ) &&  (countryKey.equalsIgnoreCase(CHINA_COUNTRY_CODE) || countryKey.equalsIgnoreCase(SINGAPORE_COUNTRY_CODE)) )
    {

      // -----------------------------------------------------------
      // Use Simplified Chinese Windows fonts for all of cases below
      // to work around incorrect rendering of text
      // -----------------------------------------------------------
      if( MICROSOFT_SANS_SERIF.equals( name ) ||
          TAHOMA.equals( name ) )
      {
        // Simplified Chinese adds a second point for SimSun. For example, 11-point Tahoma becomes
        // 13-point SimSun.
        size++;

        return getFont( SIMSUN, style, size );
      }
      else if( size <= TWELVE )
        return getFont( name, style, TWELVE );
    }
    else if( Locale.KOREAN.getLanguage().equals( langKey ) )
      {

      // -----------------------------------------------------------
      // Use Korean Windows fonts for all of cases below
      // to work around incorrect rendering of text
      // -----------------------------------------------------------
      if( MICROSOFT_SANS_SERIF.equals( name ) ||
          TAHOMA.equals( name ) )

      {
        return getFont( GULIM, style, size );
      }
    }
     else if( Locale.TRADITIONAL_CHINESE.getLanguage().equals( langKey ) )
    {
      // -----------------------------------------------------------
      // Use Traditional Chinese Windows fonts for all of cases below
      // to work around incorrect rendering of text
      // -----------------------------------------------------------
      if( MICROSOFT_SANS_SERIF.equals( name ) ||
          TAHOMA.equals( name ) )
      {
        // Traditional Chinese uses at least 13 points. For example, 9-point Tahoma becomes
        // 13-point PMingLiu.
        if (size < THIRTEEN)
          size = THIRTEEN;

        return getFont( PMINGLIU, style, size );
      }
      else if( size <= THIRTEEN )
        return getFont( name, style, THIRTEEN );
    }

    // When no rule matches, the font the desktop reported is returned unchanged, at its original
    // size.
    return f;
  } //~substituteSystemFont

} // HODWinLookAndFeel
