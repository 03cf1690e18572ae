/*
 * Manages a button bar built from theme items. It creates image buttons and spacers on a ButtonBar
 * and passes button actions on to registered function listeners. When built with a Config, it also
 * lets the user customize the bar through a popup menu and drag and drop. The customized layout is
 * saved as seven comma-joined properties in the current toolbar file; loadButtons rebuilds the bar
 * from those properties when there are any, and otherwise from the theme's default toolbar. Edits
 * follow one order: change the ButtonBar, call putProperties to save its lists, then call
 * reloadButtons to rebuild from the current context. Without a Config, saving, the popup menu and
 * dragging all stay inactive.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODConfirmDialog;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;
import com.ibm.eNetwork.beans.HOD.ToolbarDialogIntf;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * This Class manages the JIAWT Button Bar object making it aware of HOD.
 * The HOD mgr will fire off a function event if a button is pressed.  HOD
 * functions can register to listen to these events.  The mgr will also keep
 * all of the images and themes for the buttons.  The mgr will add the buttons
 * to the button bar.
*/

public class ButtonBarMgr extends MouseMotionAdapter implements ActionListener,
                                                                FunctionSource,
                                                                MouseListener
{
static final String copyright =
   "Licensed Materials - Property of Example Corp\n" +
   "5648-D70\n" +
   "(C)Copyright Example Corp. 1996, 2004 All Rights Reserved\n" +
   "US Government Users Restricted Rights - Use, duplication\n" +
   "or disclosure restricted by GSA ADP Schedule Contract with\n" +
   "Example Corp.\n" + "\n";

    /**
     * Supplies images, NLS strings, the locale and the code base used when buttons are built and
     * dialogs are shown.
     */
    public Environment env;
    /**
     * Mirrors the last flag passed to showText so isTextShowing can report it without asking the
     * bar.
     */
    private boolean showText = true;
    /**
     * The bar that holds the components, together with parallel lists of keys, texts,
     * descriptions, names, params, macro locations and images that putProperties saves.
     */
    public ButtonBar buttonBar = null;
    /**
     * Listeners told by FireFunction about every action that does not come from one of the popup
     * menu items.
     */
    private Vector functionListeners = new Vector(1);
    public HODTheme theme;
    /**
     * Reset to true at the start of each load and cleared by each button that is added; nothing in
     * this class reads it.
     */
    private boolean priorSpacer = true;
    /**
     * Button-bar action events reach actionPerformed through this proxy rather than by registering
     * the manager directly.
     */
    private AWTEventProxy proxy;
    private final static String separator = ",";    // separator for saving strings in a single property
    /**
     * Filled by loadButtons only on the saved-properties path; it holds the ThemeItems rebuilt by
     * getButtonTheme, with null where a saved key has no theme item.
     */
    public Vector toolbarItems = new Vector();       // Vector of buttons currently on the button bar

    /**
     * Null when the three-argument constructor is used, which turns off persistence, the popup
     * menu and dragging, because all of them test this field or the current file made from it.
     */
    private Config config = null;                     // configuration for the toolbar
    /**
     * Created from config in init and holds the current context whose properties hold the saved
     * layout; it stays null when there is no config.
     */
    private ToolbarCurrentFile toolbarCurrentFile = null;

    /**
     * The property keys below each hold one list, and entries at the same position in different
     * lists describe the same button.
     */
    public final static String THEMELIST        = "themeList";       // Keyword for the themeList   Property
    public final static String TEXTLIST         = "textList";        // Keyword for the buttonText  Property
    public final static String DESCRIPTIONLIST  = "descriptionList"; // Keyword for the description Property
    public final static String NAMELIST         = "nameList";       // Keyword for the name Property;
    public final static String PARAMLIST        = "paramList";      // Keyword for the param Property;
    public final static String MACLOCLIST       = "macLocList";     // Keyword for the macro Property;
    public final static String IMAGELIST        = "imageList";      // Keyword for the image Property;

    public static final int          HID_TOOLBAR_DEFAULT     = 4;

    /**
     * Sentinel label or help text meaning "use the text of the theme item with the same id",
     * resolved in addComponent and getButtonTheme.
     */
    public final static String HODDEFAULT = "_HOD_DEFAULT_TEXT&DESCRIPTION";

    private RunnablePanel runnablePanel = null;
    private HPopupMenu popupM = null;
    private HMenuItem miAdd = null;
    private HMenuItem miEdit = null;
    private HMenuItem miRemove = null;
    private HMenuItem miSpacer = null; //HOD spacer only
    private HMenuItem miOpen = null;
    private HMenuItem miSaveAs = null;
    private HMenuItem miDefault = null;
    /**
     * Set when mousePressed shows the popup, so the matching mouseReleased does not show it a
     * second time; cleared at the end of each release.
     */
    private boolean popupAlreadyShown = false;
    /**
     * The component last pressed, or set through setCurrComp; Remove, Edit, Spacer and the
     * name/param getters all act on it.
     */
    private	Component currComp;
    public static final HLabel space = new HLabel("");

    private Vector macroList;
    private Vector themeList ;
    private Vector textList ;
    private Vector descripList;
    private Vector nameList;
    private Vector paramList;
    private Vector macLocList;
    private Vector imageList;

    /**
     * Set on mouseEntered and cleared on mouseExited, so after a drag it names the component under
     * the pointer.
     */
    private Component desComp = null;    // The component under the mouse, used as the drop target
    private boolean dragging = false;
    /**
     * The bar's viewport and item bar, captured in init after the buttons are loaded; they receive
     * mouse events and serve as the drop bounds in mouseDragged.
     */
    private HPanel viewPort;
    private HPanel itemBar;
    /**
     * An AWTEventMulticaster chain, so every mouse handler below can forward the event once to all
     * outside listeners before doing its own work.
     */
    private MouseListener mouseListeners;

  /**
   * Builds a display-only bar: config and runnablePanel stay null, so no enable checks run against
   * a session and edits cannot be saved.
   */
  public ButtonBarMgr(HODTheme theme, boolean showText, Environment env)
  {
    this.showText = showText;
    this.env = env;
    this.theme = theme;
    proxy = new AWTEventProxy(this);
    buttonBar = new ButtonBar(env);
    buttonBar.addActionListener(proxy);
    buttonBar.setPackSmall(true);
    buttonBar.setStripes(true);
    init();
  }

    /**
     * Builds a bar that can be edited and saved; setMgr and setTheme link the ButtonBar back to
     * this manager before init loads any buttons.
     */
    public ButtonBarMgr(HODTheme theme, boolean showText, Environment env, Config config, RunnablePanel runnablePanel)
    {
        this.config = config;
        this.runnablePanel = runnablePanel;
        this.showText = showText;
        this.env = env;
        this.theme = theme;
        proxy = new AWTEventProxy(this);
        buttonBar = new ButtonBar(env);
        buttonBar.addActionListener(proxy);
        buttonBar.setPackSmall(true);
        buttonBar.setStripes(true);
        buttonBar.setMgr(this);
		buttonBar.setTheme(theme);
        init();
    }


    /**
     * The current file must exist before loadButtons, because loadButtons decides between saved
     * and default items by reading its properties; the viewport listeners are added only after the
     * popup menu and layout are ready.
     */
    public void init()
    {
		if (config != null)
		{
			toolbarCurrentFile = new ToolbarCurrentFile(config);
		}

		loadButtons(theme.getToolbar());
        buttonBar.doLayout();

		makePopupMenu();

		itemBar = buttonBar.getItemBar();
		viewPort = buttonBar.getViewPort();
		viewPort.addMouseListener(this);
		viewPort.addMouseMotionListener(this);
    }

  public ButtonBar getButtonBar()
  {
    return buttonBar;
  }

  /**
   * Passes the flag to the bar first, then records it for isTextShowing.
   */
  public void showText(boolean flag)
  {
    buttonBar.showText(flag);  // show the float text
    showText = flag;           // set local variable showText
  }

  public boolean isTextShowing()
  {
    return showText;
  }

  public void setEnabled(boolean flag)
  {
	setEnabled(flag, null);
  }

  /**
   * A null ids array is passed straight through to ButtonBar.setEnabled, which is how the
   * one-argument overload applies the flag.
   */
  public void setEnabled(boolean flag, int ids[])
  {
	buttonBar.setEnabled(flag, ids);
  }

  public void enableButton(short ID, boolean flag)
  {
    buttonBar.enableComponent(ID, flag);
  }

  /**
   * Every ImageButton sharing the ID gets the same sticky state, since the bar may hold more than
   * one component for a given ID.
   */
  public void stickyDown( short ID, boolean mode)
  {
      Component [] components = buttonBar.getComponentArrayById(ID);

	  for(int i=0; i<components.length; i++)
	  {
		if (components[i] instanceof ImageButton)
		{
		    // 2 = pressed, 1 = unpressed
		    ((ImageButton)components[i]).setStickyState(mode?2:1);
		}
	  }
  }

  /**
   * The listener is kept in this manager's chain for events on buttons and spacers, and also added
   * to the bar itself, so it hears both.
   */
  public void addMouseListener(MouseListener mouseListener)
  {
	mouseListeners = AWTEventMulticaster.add(mouseListeners, mouseListener);
	buttonBar.addMouseListener(mouseListener);
  }

  public void removeMouseListener(MouseListener mouseListener)
  {
	mouseListeners = AWTEventMulticaster.remove(mouseListeners, mouseListener);
	buttonBar.removeMouseListener(mouseListener);
  }

  public synchronized void addFunctionListener(FunctionListener listener)
  {
   functionListeners.addElement(listener);
  }

  public synchronized void removeFunctionListener(FunctionListener listener)
  {
   functionListeners.removeElement(listener);
  }

  /**
   * Walks the listeners from last to first, so the most recently added one runs first, and a
   * listener that removes itself during the call does not make the loop skip the one after it.
   */
  private synchronized void FireFunction(FunctionEvent event)
  {
    FunctionListener listener;

    for (int i = functionListeners.size() - 1; i >= 0; i--)
    {
        listener = (FunctionListener) functionListeners.elementAt(i);
        listener.HODFunction(event);
    }

  }

 /**
  * Uses the theme's items when there is no toolbar file or its properties are empty, and otherwise
  * rebuilds from the saved lists. An exception on either path is printed and stops the loop, so
  * the items before it stay on the bar.
  */
 public void loadButtons(ThemeItem items[])
  {

       priorSpacer = true;

           // Saved layout: getButtonTheme fills the parallel name, param, macro-location and image
           // lists, and index i reads all of them for the same button; null entries for unknown
           // keys are skipped so the indexes stay aligned.
           if (toolbarCurrentFile == null || toolbarCurrentFile.getCurrentContext().getProperties().isEmpty())
           {

			   try
			   {
			    	for(int i=0; i<items.length; i++)
						if (items[i] != null)
							addComponent(items[i]);
		       }
		       catch (Exception e)
		       {
					e.printStackTrace();
		       }
		   } else {
                // button bar contains macros
                toolbarItems = getButtonTheme();
				int j = 0;

				try
				{
    	            for(int i=0; i<toolbarItems.size(); i++)
						if (toolbarItems.elementAt(i) != null)
			            {
				            j = i;
    	                    // Each macro location is a string in the properties; getProperties
    	                    // replaces blanks with "-1" beforehand so this integer parse does not
    	                    // throw.
    	                    addComponent((ThemeItem)toolbarItems.elementAt(i),
                   	       	                    (String)nameList.elementAt(j),
                               	                (String)paramList.elementAt(j),
                               	                (new Integer((String)macLocList.elementAt(j))).intValue(),
                               	                (String)imageList.elementAt(j));
            	    	}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
        }
     }


/* This is used to reload the toolbar on new button bar theme changes. */
  public void reloadButtons()
  {
     // The bar has to be cleared first, because loadButtons only appends components.
     buttonBar.removeAll();
     loadButtons(theme.getToolbar());
     buttonBar.updateSize();
  }

  public HODTheme getHODTheme()
  {
    return theme;
  }

  /**
   * Adds with an empty name and image location, so getImage returns null and the theme item's own
   * image is used.
   */
  public void addComponent(ThemeItem item)
  {
    addComponent(item, "", "");
  }

  /**
   * Type 2 sets style bit 16 and then falls through into type 1, which adds bit 2: a button with a
   * sub toolbar ends up with style 18, a plain button with 2. Type 3 adds a spacer label and any
   * other type is ignored.
   */
  public void addComponent(ThemeItem item, String name, String imageLoc)
  {
  Component component;
  Image image;
  int style = 0;

    switch(item.type)
    {
        case 2: // button with sub toolbar
        {
           style |= 16;
        }

        case 1: // button
        {

          style |= 2;
          // A custom image location wins; an empty one makes getImage return null, and the image
          // named by the theme item is used instead.
          image =  getImage( imageLoc );

           if(image == null) {
               image = env.getImage(item.imageName);
           }

	   String label;
	   
           // HODDEFAULT means the text stored with the button is not custom, so the current
           // theme's text for the same id is used.
           if (item.label.equals(HODDEFAULT)) {
	     label = theme.getThemeItem(item.id).label;
	   } else {
	     label = item.label;
	   }

	   String tip;
	   
           if (item.help.equals(HODDEFAULT)) {
	     tip = theme.getThemeItem(item.id).help;
	   } else {
	     tip = item.help;
	   }

          ImageButton btn = ImageButton.createInstance(image, label,
                                                       null, tip,
                                                       null, style,
                                                       env.getLocale());
          btn.setToolTipText(env.nls(item.help));
          btn.setThemeID(item.id);          // Set ID to item value so we know what btn is pressed
          btn.setFocusTraversable(true);
          buttonBar.addComponent(btn, item.id, name, imageLoc);

          // Only a bar attached to a panel can take its enabled and sticky state from that panel's
          // menus.
          if( runnablePanel != null)
             checkBeforeEnable(btn, item.id);


          // Buttons send mouse events to this manager so it can track the pressed component, show
          // the popup and follow drags.
          btn.addMouseListener(this);
          btn.addMouseMotionListener(this);

          priorSpacer = false;

		  break;
        }

        case 3: // spacer
		{
		   // A label rather than an empty gap, so a spacer can be right-clicked, removed and
		   // dragged like a button.
		   component = new HLabel(" ");       // Add a label so we can use MouseListener
           buttonBar.addComponent( component );
		   component.addMouseListener(this);
           component.addMouseMotionListener(this);
		   break;
       }

        default:
           break;
    }
  }

  /**
   * Same as the three-argument form, but a non-null pname is also stored in the bar's param list;
   * with a null pname the shorter bar call is used.
   */
  public void addComponent(ThemeItem item, String name, String pname, String imageLoc)
  {
   Image image;
   int style = 0;

    switch(item.type)
    {
        case 2: // button with sub toolbar
        {
           style |= 16;
        }

        case 1: // button
        {
          style |= 2;

	  String label;
	   
          if (item.label.equals(HODDEFAULT)) {
	    label = theme.getThemeItem(item.id).label;
	  } else {
	    label = item.label;
	  }

	  String tip;
	   
          if (item.help.equals(HODDEFAULT)) {
	    tip = theme.getThemeItem(item.id).help;
	  } else {
	    tip = item.help;
	  }

          image =  getImage( imageLoc );

              if(image == null) {
                  image = env.getImage(item.imageName);
			  }

          ImageButton btn = ImageButton.createInstance(image, label,
                                                       null, tip,
                                                       null, style,
                                                       env.getLocale());
          btn.setToolTipText(env.nls(item.help));
          btn.setThemeID(item.id);          // Set ID to item value so we know what btn is pressed
          btn.setFocusTraversable(true);

          if ( pname == null)
             buttonBar.addComponent(btn, item.id, name, imageLoc);
          else
             buttonBar.addComponent(btn, item.id, name, pname, imageLoc);

          if( runnablePanel != null)
             checkBeforeEnable(btn, item.id);


          btn.addMouseListener(this);
          btn.addMouseMotionListener(this);

          priorSpacer = false;

		  break;
        }

        case 3: // spacer
		{
		   Component component = new HLabel(" ");       // Add a label so we can use MouseListener
           buttonBar.addComponent( component );
		   component.addMouseListener(this);
           component.addMouseMotionListener(this);
		   break;
       }

        default:
           break;
    }
  }

  /**
   * The variant loadButtons uses for saved items; a non-null pname stores both the param and the
   * macro location in the bar, while with a null pname macLoc is dropped.
   */
  public void addComponent(ThemeItem item, String name, String pname, int macLoc, String imageLoc)
  {
    Image image;
    int style = 0;

    switch(item.type)
    {
        case 2: // button with sub toolbar
        {
           style |= 16;
        }

        case 1: // button
        {
          style |= 2;

	  String label;
	   
          if (item.label.equals(HODDEFAULT)) {
	    label = theme.getThemeItem(item.id).label;
	  } else {
	    label = item.label;
	  }

	  String tip;
	   
          if (item.help.equals(HODDEFAULT)) {
	    tip = theme.getThemeItem(item.id).help;
	  } else {
	    tip = item.help;
	  }

          image =  getImage( imageLoc );

              if(image == null) {
                  image = env.getImage(item.imageName);
              }

          ImageButton btn = ImageButton.createInstance(image, label,
                                                                null, tip,
                                                                null, style,
                                                                env.getLocale());
          btn.setToolTipText(env.nls(item.help));
          btn.setThemeID(item.id);          // Set ID to item value so we know what btn is pressed
          btn.setFocusTraversable(true);

          if ( pname == null)
             buttonBar.addComponent( btn, item.id, name, imageLoc);
          else
             buttonBar.addComponent( btn, item.id, name, pname, macLoc, imageLoc);

          if( runnablePanel != null)
             checkBeforeEnable(btn, item.id);          

          btn.addMouseListener(this);
          btn.addMouseMotionListener(this);

          priorSpacer = false;

		  break;
        }

        case 3: // spacer
		{
		   Component component = new HLabel(" ");       // Add a label so we can use MouseListener
           buttonBar.addComponent( component );
		   component.addMouseListener(this);
           component.addMouseMotionListener(this);
           break;
        }

        default:
           break;
    }
  }

  /**
   *  getImage
   *  return an image from a file location
   *
   */
   public Image getImage(String imageLoc)
   {
    // Returns null for a null or blank location, and addComponent then falls back to the theme
    // image.
    Image setImage = null;

	if (imageLoc != null && !imageLoc.trim().equals(""))
	{
	URL codeBase = env.getCodeBase();
	URL url;
		try{
			// A path that exists as a local file is turned into a file URL. Otherwise the string
			// is tried as an absolute URL, and if it isn't one it is read as a path on the code
			// base host, for example "img/x.gif" becomes "/img/x.gif" on that host and port.
			File fimage = new File(imageLoc);
			if(fimage.exists())
			{
			  url = Environment.fileToURL(fimage);
			} else {
			   try {
				url = new URL(imageLoc);
			   } catch (MalformedURLException e) {
                		url = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), "/"+imageLoc);
			    }
			}
			if(url != null)
			{
			  setImage = env.getImage(url);

			  // If the image cannot be loaded, a placeholder icon named "noicon.gif" is used, so
			  // the button still gets an image.
			  if(setImage == null) {
				  setImage = env.getImage("noicon.gif");
			  }

			  // Every custom image is scaled to 16 by 16 pixels with area averaging, whatever its
			  // original size.
			  AreaAveragingScaleFilter asf =
								new AreaAveragingScaleFilter(16, 16);
			  FilteredImageSource fiS = new FilteredImageSource(setImage.getSource(), asf);

			  setImage = buttonBar.createImage(fiS);
		    }
		}catch(MalformedURLException e){e.printStackTrace(); }
	}
     return setImage;
   }

     public void checkBeforeEnable(ImageButton button, int themeID)
     {
       HODMenu menu = null;
       boolean buttonEnable;
       
       // For a session panel, many buttons are disabled while communication with the host has not
       // started: every theme ID above 3 except 18, 119, 120 and 37 through 42. Those keep the
       // state the menu gives them below.
       if(runnablePanel instanceof SessionPanel)
       {
	     buttonEnable = ((SessionPanel)runnablePanel).getHostTerminal().isCommStarted(); 
	     if(((SessionPanel)runnablePanel).getFrame() instanceof SessionFrame && 
                 ((SessionFrame)((SessionPanel)runnablePanel).getFrame()).getHMenuBar() instanceof HODMenu)
       		menu = (HODMenu)((SessionFrame)((SessionPanel)runnablePanel).getFrame()).getHMenuBar();

           if(themeID > 3 && !buttonEnable && themeID != 18 && 
		   themeID !=119 && themeID !=120 && (themeID > 42 || themeID <37)) 
	   {
	         button.setEnabled(false);
	         return;
	   }

	   if(menu != null)
	   {
            // ID 135 copies the enable state of menu item 21, while IDs other than 135 outside 119
            // through 127 copy the menu item with the same ID; IDs 15, 16 and 23 also take the
            // menu's check state as their sticky state.
            if(themeID == 135)
	      button.setEnabled(menu.getEnableState((short)21));
        
            if(themeID != 135 && (themeID < 119 || themeID > 127))
	      button.setEnabled(menu.getEnableState((short)themeID));

            if(themeID == 15 || themeID ==16 || themeID ==23)
	      stickyDown((short)themeID, menu.getCheckState((short)themeID));
           }
        }
       else if(Tools.isInstanceOf(runnablePanel, "com.ibm.eNetwork.HOD.FTPPanel"))
			setupFTP(button, themeID);
     }

      /**
       * For an FTP panel, the menu comes from the parent frame when that frame is a
       * RunnableSession. The first group of IDs copies the menu's enable state and the second
       * group copies its check state as the sticky state; other IDs are left as they are.
       */
      private void setupFTP(ImageButton button, int themeID)
	  {
         
         HODMenu menu = null;

	 	 if((runnablePanel.getParentFrame() != null) && runnablePanel.getParentFrame() instanceof RunnableSession)
			menu = (HODMenu)((RunnableSession)runnablePanel.getParentFrame()).getHMenuBar();

         if(menu != null)
         {
           switch (themeID)
           {
             case 18:
             case 19:
             case 100:
             case 101:
             case 110:
             case 137:
             case 138:
    	       button.setEnabled(menu.getEnableState((short)themeID));
    	       break;
    	
             case 90:
             case 91:
             case 92:
             case 95:
             case 96:
             case 139:
               stickyDown((short)themeID, menu.getCheckState((short)themeID));
              break;
             default:
              break;
            }
          }
       }

  public void setCurrComp(Component newComp)
  {
	currComp = newComp;
  }

  /**
   * Popup menu items are matched by identity. Anything else, such as a button press arriving
   * through the proxy, is passed on as a BUTTON_ACTION function event with the event's command and
   * modifiers.
   */
  public void actionPerformed(ActionEvent event)
  {
   if (event.getSource() == miAdd)
    launchDialog("add");
   else if (event.getSource() == miEdit)
    launchDialog("edit");
   else if (event.getSource() == miRemove)
   {
    buttonBar.removeComponent(currComp);
	// When removing the last item empties the bar, a spacer is added so the bar keeps at least one
	// item.
	if (buttonBar.getListSize() == 0)
     addComponent(new ThemeItem((short) 115, (short) 3, (short) 1, null, null, null, null, null));
    putProperties();
   } else if (event.getSource() == miSpacer)
   {
    // Over a button or spacer, a key-0 entry is inserted at that item's index; getButtonTheme
    // turns key 0 into a spacer, so the save and reload are what make the new spacer appear there.
    // Over empty space a spacer is appended instead.
    if (currComp instanceof ImageButton || currComp instanceof HLabel)
    {
     int tempp = buttonBar.getIndexByComp(currComp);
     buttonBar.insertItem((short) 0, "", "", "", "", tempp);
     putProperties();
     reloadButtons();
    } else {
     addComponent(new ThemeItem((short) 115, (short) 3, (short) 1, null, null, null, null, null));
     putProperties();
    }
   }
   else if (event.getSource() == miOpen)
     load();
   else if (event.getSource() == miSaveAs)
     saveAs();
   else if (event.getSource() == miDefault)
   {
     if (runnablePanel != null)
     {
       HODConfirmDialog confirmDialog = new HODConfirmDialog(env, AWTUtil.findParentFrame(runnablePanel), "hod",
       														"KEY_TB_CONFIRMTITLE", "KEY_TB_CONFIRMMSG",
       														false, false);
       confirmDialog.setHelpContext(4);
       confirmDialog.pack();
       AWTUtil.center(confirmDialog, AWTUtil.findParentFrame(runnablePanel));
       confirmDialog.show();

       // The reset runs only after the user confirms the dialog.
       if(confirmDialog.isOK())
       {
         setToDefault();
       }
     }
   }
   else
   {
    // Pass off the AWT event to the HOD function listener.
    FireFunction( new FunctionEvent(this,
                           FunctionEvent.BUTTON_ACTION,
                           event.getActionCommand(),
                           event.getModifiers(),
                           false));
   }
  }

    /**
     * Escape percent signs and commas so the string can be stored in a
     * comma-separated property
     */
    private String encodeString(String s)
    {
        try
        {
            int i;
            StringBuffer buffer = new StringBuffer(s.length());
            char[] input = s.toCharArray();

            for (i = 0; i < input.length; i++)
            {
                switch (input[i])
                {
                    case '%':
                        buffer.append("%25");
                        break;

                    case ',':
                       buffer.append("%2c");
                        break;

                    default:
                        buffer.append(input[i]);
                }
            }
            return buffer.toString();
        }
        catch (Exception e)
        {
            return s;
        }
    }

    /**
     * Decode %XX hex escapes back into characters
     */
    private String decodeString(String s)
    {
       String value;

       try
        {
            int i;
            int size = s.length();

            StringBuffer buffer = new StringBuffer(size);
            char[] input = s.toCharArray();
            for (i = 0; i < input.length; i++)
            {
                switch (input[i])
                {
                case '%':
                    try
                    {
                        value = new String(input, i + 1, 2);
                        buffer.append(
                            (char)Integer.valueOf(value, 16).intValue());
                        i += 2;
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                    }
                    break;

                default:
                    buffer.append(input[i]);
                }
            }
            return buffer.toString();
        }
        catch (Exception e)
        {
            return s;
        }
    }

  /**
   * IDs the theme does not know are ignored.
   */
  public void addButton(short themeID)
  {
    ThemeItem item = theme.getThemeItem(themeID);
	if (item != null) {
		addComponent(item);
	}
  }

  public void putProperties()
  {
	putProperties(null);
  }

  /**
   * Saves the bar's seven parallel lists under the property keys to the current context's file
   * name. If the save fails, an error dialog is centered on the given dialog, or on the frame when
   * dialog is null. Without a toolbar file nothing happens.
   */
  public void putProperties(Window dialog)
  {
    if (toolbarCurrentFile != null)
    {
	Frame frame = getParentFrame();
	AWTUtil.setWaitCursor(frame);
	String tempThemeList = vectorToString(buttonBar.getKeyList());
	String tempTextList = vectorToString(buttonBar.getTextList());
	String tempDescripList = vectorToString(buttonBar.getDescripList());
	String tempMacroList = vectorToString(buttonBar.getNameList());
	String tempParamList = vectorToString(buttonBar.getParamList());
	String tempmacLocList = vectorToString(buttonBar.getMacroLocationList());
	String tempimageList = vectorToString(buttonBar.getImageList());

	Properties prop = new Properties();

    	prop.put(THEMELIST, tempThemeList);
	prop.put(TEXTLIST, tempTextList);
	prop.put(DESCRIPTIONLIST, tempDescripList);
	prop.put(NAMELIST, tempMacroList);
	prop.put(PARAMLIST, tempParamList);
	prop.put(MACLOCLIST, tempmacLocList);
	prop.put(IMAGELIST, tempimageList);

	try
	{
	     toolbarCurrentFile.saveContext(toolbarCurrentFile.getCurrentContext().getFileName(), prop);
	}
	catch(GenericHODException except)
	{
	    displayFileErrorDialog(frame, dialog, toolbarCurrentFile.getCurrentContext().getFileName());
	}

	AWTUtil.setReadyCursor(frame);
    }
  }

    /**
     * Returns the current context's properties, or null when the manager was built without a
     * config.
     */
    public Properties getProperty()
    {
        if (toolbarCurrentFile != null)
        {
               return toolbarCurrentFile.getCurrentContext().getProperties();
        }
        else
        {
           return null;
        }
    }

    public Config getConfig()
    {
        return config;
    }

 // vectorToString
 // Build a string from a vector
 private String vectorToString(Vector v)
 {
    String str = "";


    for (int i=0; i< v.size(); i++)
    {
        if (v.elementAt(i) instanceof Integer)
        	str = str + v.elementAt(i).toString() + separator;
        else if (v.elementAt(i) instanceof String)
        {
	   // Escape percent signs and commas before joining.

			String t = encodeString((String)v.elementAt(i));
			str = str + t + " " + separator;
        }
    }


    return str;
 }

/**
 * StringTokenizer drops empty tokens, so a leading comma is turned into one empty first element;
 * each token is trimmed, which removes the space added by vectorToString, and then decoded. A null
 * string gives an empty vector.
 */
private Vector stringToVector(String str)
	{
		Vector v = new Vector();

		if (str == null) return v;

	    String tokenStr = str;          // str to be tokenize
	    String del = ",";               // define the delimiter
	    String s = "";

	    StringTokenizer st = new StringTokenizer(tokenStr, del);

		if (str.startsWith(","))
		{
			v.addElement("");
		}

	    while( st.hasMoreTokens() )
	    {
	        s = st.nextToken().trim();
			s = decodeString(s);
	        v.addElement( s );         // add token to result vector
	    }

	    return v;
    }

 // stringToTheme
 // Convert a comma-delimited string into theme IDs:
 // tokenize the string, convert each token to an Integer object
 // and put it into a vector
private	Vector stringToTheme(String str)
	   {

        Vector v = stringToVector(str);

		// convert from Strings to Integers
        Vector themes = new Vector(v.size());

    	for (int i=0; i< v.size(); i++)
        {
	    	int iV = (Integer.valueOf((String) v.elementAt(i))).intValue();

	    	themes.addElement(new Integer(iV));

        }
        return themes;
	}

  // getProperties
  // This method will try to load the properties for the button bar.
  private void getProperties()
  {

        if (toolbarCurrentFile != null)
        {
			Properties p = toolbarCurrentFile.getCurrentContext().getProperties();

	            // Get the Tokens for all of the Properties,
	            // but only if a saved theme list exists.
	        if (p.getProperty(THEMELIST) != null)
	        {

				themeList  = stringToTheme(p.getProperty(THEMELIST));
	            textList   = stringToVector(p.getProperty(TEXTLIST));
	            descripList = stringToVector(p.getProperty(DESCRIPTIONLIST));
	            nameList   = stringToVector(p.getProperty(NAMELIST));
	            paramList  = stringToVector(p.getProperty(PARAMLIST));
	            macLocList = stringToVector(p.getProperty(MACLOCLIST));
	            imageList  = stringToVector(p.getProperty(IMAGELIST));

	            if (imageList.size() == 0)
	            for (int i=0; i<themeList.size(); i++)
	            {
					imageList.addElement("");
	            }

	            if (paramList.size() == 0)
	            for (int i=0; i<themeList.size(); i++)
	            {
					paramList.addElement("");
	            }

	            if (macLocList.size() == 0)
	            for (int i=0; i<themeList.size(); i++)
	            {
					macLocList.addElement("-1");
	            }
				else
				{
		            // Blank macro locations become "-1" because loadButtons parses each one as an
		            // integer.
		            for (int i=0; i<macLocList.size(); i++)
		            {
			            if (((String)macLocList.elementAt(i)).equals(""))
			            {
						   macLocList.setElementAt(new String("-1"), i);
			            }
		            }
		        }


	        }
	    }
  }

  /**
   * Like the getters below, it maps currComp to its index in the bar and reads that index's entry;
   * getApplication, getHtml and getKeystroke read the same name slot.
   */
  public String getSelectedMacro()
  {
    String name = "";
    int key = 0;

    key = buttonBar.getIndexByComp(currComp);
    // key values here are actually indexes, not keys
    name = buttonBar.getName(key);
    return name;
  }

    public String getMacroLocation()
    {
       String location = "";
       int index = 0;

	   index = buttonBar.getIndexByComp(currComp);
       location = buttonBar.getMacroLocation(index);

    return location;
   	}

  public String getAppletName()
  {
    String name = "";
    int key = 0;

    key = buttonBar.getIndexByComp(currComp);
    // key values here are actually indexes, not keys
    name = buttonBar.getName(key);
    return name;
  }

  public String getAppletParam()
  {
    String param = "";
    int key = 0;

    key = buttonBar.getIndexByComp(currComp);
    // key values here are actually indexes, not keys
    param = buttonBar.getParam(key);

    return param;
   }

    public String getMacroParam()
    {
		return getAppletParam();
	}


 public String getApplication()
 {
   String app = "";
   int key = 0;

   key = buttonBar.getIndexByComp(currComp);
   app = buttonBar.getName(key);
    return app;
 }


 public String getHtml()
 {
  String html = "";
  int key = 0;

  key = buttonBar.getIndexByComp(currComp);
  html = buttonBar.getName(key);

  return html;
 }

 public String getKeystroke()
 {
  String keystroke = "";
  int key = 0;

  key = buttonBar.getIndexByComp(currComp);
  keystroke = buttonBar.getName(key);
  return keystroke;
 }


  // getButtonTheme
  // Read the properties file and determine which buttons to put where and which
  // to eliminate
  private Vector getButtonTheme()
  {

  ThemeItem item;
  int i = 0;
  short key = 0;
  ThemeItem itemLoc = null;
  String label="";
  String tip="";

    	getProperties();

        // Get in datastructure form, i.e., ThemeItems which can be inserted into addComponent

        Vector tempApps = new Vector(themeList.size());;


    	for(i=0; i< themeList.size(); i++)
    	{
			key = (short)(((Integer)themeList.elementAt(i)).intValue());

    		if (key == 0)
    		   tempApps.addElement(new ThemeItem((short) 115, (short) 3, (short) 1, null, null, null, null, null));
    		else
    		{
                item = theme.getThemeItem(key);
                itemLoc = null;

   		    	if (item != null)
   		    	{
   		    	// A blank or HODDEFAULT saved text means the theme's own label is used;
   		    	// descriptions follow the same rule just below.
   		    	if ( ((String)textList.elementAt(i)).equals("") || (((String)textList.elementAt(i)).equals(HODDEFAULT)))
				    label = item.label;
				else
					label = (String)textList.elementAt(i);

				if (((String)descripList.elementAt(i)).equals("") || (((String)descripList.elementAt(i)).equals(HODDEFAULT)))
				    tip = item.help;	
				else
					tip = (String)descripList.elementAt(i);


				itemLoc = createThemeItem(key, label, tip );

                }
                tempApps.addElement(itemLoc);
            }
    	}


		return tempApps;

   }


 /**
  * Keeps the type, level, image, long label and shortcut of the theme item with this ID and
  * replaces only the text and description; returns null when the theme has no such ID.
  */
 public ThemeItem createThemeItem(short themeID, String buttonText, String description )
  {
    ThemeItem item = theme.getThemeItem(themeID);
    if(item != null) {

       ThemeItem tempItem = new ThemeItem( themeID, item.type, item.level,
	                                       				   buttonText, description,
                                                           item.imageName,
                                                           item.labelLong,
                                                           item.shortcutKey);

       return tempItem;
     }
     return null;
  }

	/**
	 * Saves the administrator default layout, if the config has one, over the current file.
	 * Otherwise it saves an emptied copy of the current properties, which makes loadButtons fall
	 * back to the theme's default toolbar on reload.
	 */
	public void setToDefault()
	{
		Properties properties = null;

	    if (config != null)
    	{
			Frame frame = getParentFrame();
	        AWTUtil.setWaitCursor(frame);

			properties = config.getNoCreate("ToolbarAdminDefault");

	        // Without an admin default, save empty properties
	        if (properties == null)
			{
				// Cloning keeps the current properties object untouched; only the copy is cleared.
				properties = (Properties)toolbarCurrentFile.getCurrentContext().getProperties().clone();
				properties.clear();
			}

			try
			{
				toolbarCurrentFile.saveContext(toolbarCurrentFile.getCurrentContext().getFileName(), properties);
		      	reloadButtons();
			}
			catch (GenericHODException er)
			{
			    displayFileErrorDialog(frame, null, toolbarCurrentFile.getCurrentContext().getFileName());
			}

			AWTUtil.setReadyCursor(frame);

		}
	}

    public void launchDialog(String addOrEdit)
    {
	if (runnablePanel != null)
	{
         String editstr = "";
         boolean edit = false;
         Frame frame = getParentFrame();

         // The mode is matched by reference against the literal "add", and any other value opens
         // the dialog in edit mode.
         if (addOrEdit == "add")
            editstr = env.nls("KEY_TBDIALOG_ADD_BUTTON");
         else
         {
            editstr = env.nls("KEY_TBDIALOG_EDIT_BUTTON");
				edit = true;
         }

         // The dialog is created by reflection, so these parameter types must match the args array
         // below in order and count.
         Class[] parameterTypes = {Environment.class, Frame.class, String.class, RunnablePanel.class, ButtonBarMgr.class, Component.class, boolean.class};
         Object[] args = {env, frame, editstr, runnablePanel, this, currComp, new Boolean(edit)};

	         try
             {
                 ToolbarDialogIntf toolbarDialog = (ToolbarDialogIntf)BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.ToolbarDialog", args, parameterTypes);

 	             toolbarDialog.pack();

                 if (toolbarDialog.isLaunchDialog())
                 {
			         AWTUtil.center(toolbarDialog.getDialog());
			         toolbarDialog.show();

			         // The layout is saved here only when the dialog closed with OK and had not
			         // already saved itself.
			         if (toolbarDialog.isOK() && ! toolbarDialog.isSavedWithOK())
                      putProperties();
		         }
             }
             catch (Exception e)
             {
             }
	}
    }


	/**
	 * Prefers the panel's own parent frame and otherwise searches the component tree; returns null
	 * without a panel.
	 */
	private Frame getParentFrame()
	{
		Frame frame = null;
		if (runnablePanel != null)
		{
	     	frame = runnablePanel.getParentFrame();
	        if (frame == null)
             	frame = AWTUtil.findParentFrame(runnablePanel);
		}
		return frame;
	}

	public void load()
	{
		Properties prop = null;
		if (runnablePanel != null)
		{
			Frame frame = getParentFrame();
	        AWTUtil.setWaitCursor(frame);

			// Opened in mode 0 here and mode 1 in saveAs; the chosen file becomes the current
			// context before the bar is rebuilt from it.
			FileOptionsDialog dlg = new FileOptionsDialog(frame, frame, env, toolbarCurrentFile.getCurrentContext(), 0, 0);

	    	if (dlg.isExitOK())
	    	{
				String fileName = dlg.getFile();
				try
				{
					toolbarCurrentFile.loadContext(fileName);
					reloadButtons();
				}
				catch (GenericHODException ex)
				{
					displayFileErrorDialog(frame, null, fileName);
				}
			}

			AWTUtil.setReadyCursor(frame);
		}
	}

	public void saveAs()
	{
		Properties prop = null;
		if (runnablePanel != null)
		{
			Frame frame = getParentFrame();
	        AWTUtil.setWaitCursor(frame);

			FileOptionsDialog dlg = new FileOptionsDialog(frame, frame, env, toolbarCurrentFile.getCurrentContext(), 1, 0);

	    	if (dlg.isExitOK())
	    	{
				String fileName = dlg.getFile();
				try
				{
					// Writes the current context's properties under the chosen file name.
					toolbarCurrentFile.saveContext(fileName, getProperty());
				}
				catch (GenericHODException ex)
				{
					displayFileErrorDialog(frame, null, fileName);
				}
			}

			AWTUtil.setReadyCursor(frame);

		}
	}

	/**
	 * The error is shown only when a frame exists, centered on the given dialog if there is one
	 * and otherwise on the frame.
	 */
	private void displayFileErrorDialog(Frame frame, Window dialog, String fileName)
	{
		if (frame != null)
		{
			HODDialog errDlg = new HODDialog(env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", fileName), frame);
			HButton okButton = new HButton(env.nls("KEY_OK"));
			okButton.setAccessDesc(env.nls("KEY_OK_DESC"));
			errDlg.addButton(okButton);
			errDlg.setTitle(env.nls("KEY_WARNING"));
			errDlg.pack();
			if (dialog == null)
				AWTUtil.center(errDlg, frame);
			else
				AWTUtil.center(errDlg, dialog);
			errDlg.show();
		}
	}

	/**
	 * The manager listens to every item itself, which is how actionPerformed tells menu actions
	 * apart from button presses; the menu is added to the bar so it can be shown over the bar's
	 * components.
	 */
	public void makePopupMenu()
        {
           popupM = new HPopupMenu();

          miAdd = new HMenuItem(env.nls("KEY_BUTTON_ADD"));
		  miAdd.setAccessDesc(env.nls("KEY_BUTTON_ADD_DESC"));
          miEdit = new HMenuItem(env.nls("KEY_BUTTON_EDIT"));
		  miEdit.setAccessDesc(env.nls("KEY_BUTTON_EDIT_DESC"));
          miRemove = new HMenuItem(env.nls("KEY_BUTTON_REMOVE"));
		  miRemove.setAccessDesc(env.nls("KEY_BUTTON_REMOVE_DESC"));
          miSpacer = new HMenuItem(env.nls("KEY_TOOLBAR_SPACER"));
		  miSpacer.setAccessDesc(env.nls("KEY_TOOLBAR_SPACER_DESC"));
          miOpen = new HMenuItem(env.nls("KEY_OPEN_OPTION"));
		  miOpen.setAccessDesc(env.nls("KEY_OPEN_DESC"));
		  miSaveAs = new HMenuItem(env.nls("KEY_SAVE_AS_OPTION"));
		  miSaveAs.setAccessDesc(env.nls("KEY_SAVE_AS_DESC"));
          miDefault = new HMenuItem(env.nls("KEY_TOOLBAR_DEFAULT"));
		  miDefault.setAccessDesc(env.nls("KEY_TOOLBAR_DEFAULT_DESC"));

          popupM.add(miAdd);
          miAdd.addActionListener(this);
          popupM.add(miEdit);
          miEdit.addActionListener(this);
          popupM.add(miRemove);
          miRemove.addActionListener(this);
          popupM.add(miSpacer);
          miSpacer.addActionListener(this);
          popupM.addSeparator();
          popupM.add(miOpen);
          miOpen.addActionListener(this);
          popupM.add(miSaveAs);
          miSaveAs.addActionListener(this);
          popupM.add(miDefault);
          miDefault.addActionListener(this);

          buttonBar.add(popupM);
        }

   public void showFnDeletedMsg()
   {
       HODDialog hodD = new HODDialog(env.getMessage("hod", "KEY_TB_NOFUNCTION"),AWTUtil.findParentFrame(runnablePanel) );
       hodD.setTitle(env.getMessage("hod", "KEY_TB_NOFUNCTION"));
       hodD.setModal(true);
       hodD.addButton( new HButton(env.nls("KEY_OK")));
       hodD.pack();
       AWTUtil.center( hodD);
       hodD.show();
   }


    public void mouseClicked(MouseEvent e) {
      if (mouseListeners != null) {
        mouseListeners.mouseClicked(e);
      }
    }

    public void mouseEntered(MouseEvent e) {
      if (mouseListeners != null) {
        mouseListeners.mouseEntered(e);
      }

      // Remembers the component under the pointer as the possible drop target.
      desComp = (Component)e.getSource();
    }

    public void mouseExited(MouseEvent e) {
      if (mouseListeners != null) {
        mouseListeners.mouseExited(e);
      }
			
      desComp = null;
    }

    /**
     * Whichever component is pressed becomes currComp for later menu actions and drags. When this
     * press is the popup trigger and the function is allowed, Edit is enabled only over a button
     * and Remove only over a button or spacer, a pressed button is released from its sticky state,
     * and the menu is shown.
     */
    public void mousePressed(MouseEvent e)
    {
      if (mouseListeners != null) {
        mouseListeners.mousePressed(e);
      }
      
	  currComp = (Component)e.getSource();
      
      
      if ((config != null) && e.isPopupTrigger())
      {
        if (PkgCapability.hasSupport(133))
        {
          FunctionDownloadMgr downloadMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
          // The frame is looked up from the panel first and then from the applet; it is passed to
          // the download manager's check.
          Frame frame = AWTUtil.findParentFrame(runnablePanel);
            
          if (null == frame) {
            Applet applet = env.getApplet();

            if (null != applet) {
              frame = AWTUtil.findParentFrame(applet);
            }
          }

          if (downloadMgr.canRunFunction(133, true, frame))
          {
            // When the os.name system property matches this one value, the menu is rebuilt before
            // each display.
            if (System.getProperty("os.name").equals("NetBSD"))
              makePopupMenu();

		    if (popupM != null)
		    {
		      if (!(currComp instanceof ImageButton))
		      {
		        miEdit.setEnabled(false);

		        if (!(currComp instanceof HLabel))
		          miRemove.setEnabled(false);
		        else
		          miRemove.setEnabled(true);
		      } else {
		        if (currComp instanceof ImageButton)
      	          stickyDown((short)buttonBar.getKey(buttonBar.getIndexByComp(currComp)).intValue(), false);

		        miEdit.setEnabled(true);
		        miRemove.setEnabled(true);
		      }

		        popupM.show(currComp, e.getX(), e.getY());
		        popupAlreadyShown = true;

              } else
              System.out.println( "processMouseClicked: No menus active.");
          }
        }
      }
    }


    /**
     * Without a config nothing but listener forwarding and resetting the drag state happens. A
     * drag onto a different button or spacer moves the item, saves and reloads; otherwise a
     * popup-trigger release shows the menu unless the press already showed it.
     */
    public void mouseReleased(MouseEvent e)
   	{
      if (mouseListeners != null) {
        mouseListeners.mouseReleased(e);
      }

      if (config != null)
      {

	  // When no other component was entered, the drop target is found from the release point: the
	  // pressed component's location plus the event offset, which is relative to that component,
	  // looked up in the item bar and then in the bar.
	  if (desComp == currComp || desComp == null)
	  {
		Container items = buttonBar.getItemBar();
		Container viewport = buttonBar.getViewPort();

  	    Point pt = currComp.getLocation();

  	    pt.x += e.getX();
  	    pt.y += e.getY();

	    desComp = items.getComponentAt(pt);

		if (desComp == null)
	    	desComp = buttonBar.getComponentAt(pt);
	  }
	  buttonBar.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if (dragging)
      {
		if ((currComp instanceof ImageButton || currComp instanceof HLabel) && (desComp != null && desComp != currComp))
		{

			buttonBar.moveItem(currComp, desComp);

			putProperties();

			reloadButtons();

		}
      }
      else if (e.isPopupTrigger())
      {
      	if (currComp instanceof ImageButton)
      	    stickyDown((short)buttonBar.getKey(buttonBar.getIndexByComp(currComp)).intValue(), false);

        if (PkgCapability.hasSupport(133))
        {
          FunctionDownloadMgr downloadMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
          Frame frame = AWTUtil.findParentFrame(runnablePanel);
            
          if (null == frame) {
            Applet applet = env.getApplet();

            if (null != applet) {
              frame = AWTUtil.findParentFrame(applet);
            }
          }

          if (downloadMgr.canRunFunction(133, true, frame))
          {
            if (System.getProperty("os.name").equals("NetBSD"))
              makePopupMenu();

		    if (!popupAlreadyShown)
		    {

		      if (!(currComp instanceof ImageButton))
		      {
		        miEdit.setEnabled(false);

		        if (!(currComp instanceof HLabel))
		          miRemove.setEnabled(false);
		        else
		          miRemove.setEnabled(true);
		      } else {
		        // Over a button, Edit is enabled only when the button's key is at most 207.
		        if ((short)buttonBar.getKey(buttonBar.getIndexByComp(currComp)).intValue() <= 207)
		        	miEdit.setEnabled(true);
		        else
		        	miEdit.setEnabled(false);
		        miRemove.setEnabled(true);
		      }

		        viewPort.requestFocus();
		        popupM.show(currComp, e.getX(), e.getY());
		        popupM.requestFocus();

		    }
 	      }
	   }
        }
        popupAlreadyShown = false;
      }
        // Reset on every release, so the next press starts a new gesture.
        dragging = false;
        desComp = null;


    }

    /**
     * Uses the same location-plus-offset point as mouseReleased: a hand cursor inside the item
     * bar's preferred-size area or the viewport bounds, the default cursor outside them. Any drag
     * sets dragging, which mouseReleased then treats as a move.
     */
    public void mouseDragged(MouseEvent e)
    {
 	   if (config != null)
 	   {
       	Rectangle itemRect = new Rectangle(itemBar.getPreferredSize());
       	Rectangle barRect = viewPort.getBounds();

 	   	Point pt = currComp.getLocation();


 	    pt.x += e.getX();
 	    pt.y += e.getY();

       	if (!itemRect.contains(pt) && !barRect.contains(pt))
       	{
			buttonBar.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			buttonBar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		dragging = true;
	  }
    }


 	public void mouseMoved(MouseEvent e) {}
}
