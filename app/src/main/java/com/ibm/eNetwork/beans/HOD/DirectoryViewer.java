package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiColumnListWithObjects;
import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericQuickSorter;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Sortable;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

public class DirectoryViewer
    extends LabelPanel
    implements ActionListener, ItemListener, MouseListener, MouseMotionListener, 
        KeyListener, Sortable, ImageObserver{
    public final static int     STYLE_ICON = 0;
    public final static int     STYLE_LIST = 1;

        private static final int    NAME_COLUMN       = 0;
        private static final int    SIZE_COLUMN       = 1;
        private static final int    DATE_COLUMN       = 2;
        private static final int    ATTR_COLUMN       = 3;

        private static final int    DV_MCL_DEFAULT_WIDTH = 300;
        private static final int    DV_MCL_DEFAULT_HEIGHT= 320;

    /**
     * This is a tag used to signal to listeners that
     * the user has indicated that they want viewing
     * to go one level up in the directory structure.
     */
    public final static String  CD_UP           = "CD_UP";

    /**
     * This is a tag used to signal to listeners that
     * a directory has been selected.
     */
    public final static String  DIR_SELECTED    = "DIR_SELECTED";

    /**
     * This is a tag used to signal to listeners that
     * new text has been entered for the pathname
     * of the current local directory.
     */
    public final static String  DIR_ENTERED     = "DIR_ENTERED";

    /**
     * This is a tag used to signal to listeners that
     * a file has been selected.
     */
    public final static String  FILE_SELECTED   = "FILE_SELECTED";

    /**
     * This is a tag used to signal to listeners that
     * the mouse  has been  released .
     */
    public final static String  MOUSERELEASED   = "MOUSERELEASED";

    /**
     * This is a tag used to signal to listeners that
     * the mouse has been pressed.
     */
    public final static String  MOUSEPRESSED    = "MOUSEPRESSED";

    /**
     * This is a tag used to signal to listeners that
     * the spacebar has been pressed.
     */
    public final static String  SPACEPRESSED    = "SPACEPRESSED";

    public final static String  DELETEPRESSED    = "DELETEPRESSED";

    /**
     * This is a tag used to signal to listeners that
     * a directory is to be made with a name specified by the
     * user.
     */
    public final static String  MKDIR           = "MAKE_DIRECTORY";

    /**
     * The name of the gif for file images
     */
    public final static String  FILE_GIF        = "ftpfile16.gif";

    /**
     * The name of the gif for directory images
     */
    public final static String  DIR_GIF         = "ftpfolderc16.gif";

    public final static String  SEPARATOR       = "/";

// for internal debugging
    private static boolean debugEnabled = false;

    private int     style;
    private HLabel  viewerLabel;

    private HTextField  currentDirectory;
    private Color       activeTextFieldColor;
    private ImageButton parentDirectory;
    private ImageButton makeDirectory;
    private MultiColumnListWithObjects   fileList;

    private Vector              actionListeners;
    private GridBagConstraints  constraints;

    private String[]       titleList;	/* The titles for the columns in the list */
    private String[]       widthList;	/* The widths for the columns in the list */
    private Image[]		   images;		/* The icons for the entries in the list */

    private HPopupMenu     popupMenu  = null;

    private Environment env;

    private int[]       sortDirection;	/* One int per column */
    private int         sortColumn  = NAME_COLUMN;
    private Image       fileImage;
    private Image       dirImage;

    private String[][]   dataList;

    private ViewerEntryInterface[] ve_array;

	private boolean[] selected;     /* Answers the question is something selected? */
	private boolean preserveSelections = false;

	private boolean mouseDragged = false;

	private boolean popupTriggered = false;

	private FTPScreen ftpScreen = null;

	int rowJustClicked = 0;

    private boolean popupAlreadyShown = false;

    private boolean fileListIsSet = false;

    /**
     * Constructs a viewer which initially has no entries. 
     */
    public DirectoryViewer(Environment env, String title, int style, boolean active) {
        super(env.getMessage("ftp", title), true, 0, active);
        this.style = style;
        this.env = env;
        buildGUI(title);
        // The text field's default foreground is saved before setActive() may grey it, so it can
        // be restored when the viewer is made active.
        activeTextFieldColor = currentDirectory.getForeground();
        setActive(active);
    }

    public DirectoryViewer(Environment env, String title) {
        this(env, title, STYLE_LIST, true);
    }

   /**
    * Sets the current directory.
    * @param pathToDirectory The name of the current directory in the viewer.
    */
     public void setDirectory(String pathToDirectory) {
    if (debugEnabled)
            System.out.println("setDirectory("+pathToDirectory+")");
        // change the backslashes to forward slashes.
      currentDirectory.setText(pathToDirectory.replace('\\', SEPARATOR.charAt(0)));
    }

   /**
    * Moves the current directory one level down.
    * @param newDir The name of the subdirectory to append to the current directory.
    */
     private void setDirectoryDown(String newDir) {
         String currentDirectory = getDirectory();

         // A separator is added only when missing, so "/" plus "docs" gives "/docs" rather than
         // "//docs".
         if (!currentDirectory.endsWith(SEPARATOR)) {
             currentDirectory = currentDirectory + SEPARATOR;
         }
         setDirectory( currentDirectory + newDir );
    }


    /**
     * Returns the path of the current directory listed in the viewer.
     * @return pathToDirectory The name of the current directory in the viewer.
     */
     public String getDirectory() {
         return currentDirectory.getText();
    }

   /**
    * Sets the popup to be displayed on mouse events in the file list.
    * @param menu The popup to be displayed on mouse events in the file list.
    */
    public void setPopupMenu(HPopupMenu menu) {
        // The previous menu is detached from the list before the new one is attached.
        if(popupMenu != null) {
            fileList.remove(popupMenu);
        }
        popupMenu = menu;
        if(popupMenu != null) {
            fileList.add(popupMenu);
        }
    }

    /**
     * Returns the currently registered popup.
     *
     * @return the currently registered popup.
     */
    public HPopupMenu getPopupMenu() {
        return popupMenu;
    }


    /**
     * Returns a vector of ViewerEntry objects correlating to
     * the entries in the GUI list for this viewer.
     *
     * @return a vector of viewer entries for this viewer 
     * currently displayed in the list.
     */
    public Vector getViewerEntries() {
        if(debugEnabled) {
            System.out.println("getViewerEntries()");
        }

        int rowCount = fileList.getRowCount();
        Vector entries = new Vector(fileList.getRowCount());

        for(int i = 0; i < rowCount; i++) {
            entries.addElement(fileList.getObjectAt(i));
        }
        return entries;
    }

    /**
     * Returns a vector of <a href="ViewerEntryInterface.html">ViewerEntryInterface</a> objects
     * representing the entries selected in the GUI list for this viewer.
     *
     * @return a vector of viewer entries for this viewer
     * currently selected in the list.
     */
    public Vector getSelectedViewerEntries() {
        if(debugEnabled) {
            System.out.println("getSelectedViewerEntries()");
        }

        int[] indexes = fileList.getSelectedIndexes();
        Vector selected = new Vector(indexes.length);
        for (int i = 0; i < indexes.length; i++) selected.addElement(new Integer(indexes[i]));
        Vector entries = new Vector(selected.size());

        for(Enumeration e = selected.elements(); e.hasMoreElements();) {
            Integer row = (Integer)e.nextElement();
            entries.addElement(fileList.getObjectAt(row.intValue()));
        }
        return entries;
    }

    /**
     * Returns a <a href="ViewerEntryInterface.html">ViewerEntryInterface</a> object
     * representing the entry at the focus row of the list of this viewer,
     * which is the last entry that the user did something to.
     *
     * @return the most recent clicked/double clicked view entry.
     */
    public ViewerEntryInterface getMostRecentClickedViewerEntry() {
        if(debugEnabled) {
            System.out.println("Focus row="+fileList.getFocusRowIndex());
        }

        // With no focus row the index passed on is whatever getFocusRowIndex() reports.
        return (ViewerEntryInterface)fileList.getObjectAt(fileList.getFocusRowIndex());
    }

   /**
    * Removes an entry from the file list.
    * @param viewerEntry The ViewerEntry to remove
    */
    public void removeViewerEntry(ViewerEntryInterface viewerEntry) {
        if(debugEnabled) {
            System.out.println("removeViewerEntry("+viewerEntry+")");
        }
        // A row is matched by name and size only, so the last row that agrees on both is removed;
        // if none matches, indexOf returns -1, which is passed on to removeRowAt.
        fileList.removeRowAt(indexOf(viewerEntry));
        synch(getViewerEntries());
    }


    /**
     * Sets the set of entries for the viewer list.
     * This expects an input vector of <a href="ViewerEntryInterface.html">ViewerEntryInterface</a> objects.
     * .
     * The following information should be included for each entry:
     * <ul>
     * <li> Filename
     * <li> Size of file
     * <li> Date of last modification
     * <li> File attributes (such as size, permissions, etc.)
     * </ul>
     */
     public void setViewerEntries(Vector newEntries) {
        if(debugEnabled) {
            System.out.println("setViewerEntries(...)");
        }

        // A clone is passed so that later changes to the caller's vector do not affect the arrays
        // built by synch().
        synch((Vector)newEntries.clone());
        // A new set of entries does not carry selections over from the previous listing.
        preserveSelections = false;
        if (newEntries.size() >= 0) {
          sortUpdateFileList();
        }
    }


   /**
    * Checks if there are any entries
    * @return boolean True if there are any files in the Directory Viewers,
    * false otherwise.
    */
    public boolean hasEntries() {
        if (fileList != null && fileList.getRowCount() > 0) {
            return true;
        }
        return false;
    }

    public void setFTPScreen(FTPScreen ftp) {
        ftpScreen = ftp;
    }

    //-------------- Mouse events. ---------------

    public void mouseMoved(MouseEvent event) {}

	public void mouseDragged(MouseEvent event) {
		mouseDragged = true;
	}

    public void mouseClicked(MouseEvent event) {}

    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mousePressed(MouseEvent event) {

		mouseDragged = false;

		int row = fileList.getMouseEventRow(event);
		// On a popup trigger the clicked row is added to the selection; if it was not selected,
		// the existing selection is cleared first so the menu acts on that row alone.
		if (event.isPopupTrigger() && row > -1) {
			if(!fileList.isSelected(row)) {
				fileList.deselectAll();
			}
			fileList.select(row);		
		}

		fireAction(new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
                                    MOUSEPRESSED));

        popupTriggered = event.isPopupTrigger();
    }

        /**
         * Shows the popup if this or the preceding press was a popup
         * trigger; a plain click on the title row sorts by that column.
         */
	public void mouseReleased(MouseEvent event) {

		int row = fileList.getMouseEventRow(event);
		if (event.isPopupTrigger() && row > -1) {
			if(!fileList.isSelected(row)) {
				fileList.deselectAll();
			}
			fileList.select(row);		
		}

		fireAction(new ActionEvent( this,
                                    ActionEvent.ACTION_PERFORMED,
                                    MOUSERELEASED));

      if (event.getSource() == fileList) 
      {

          // popupTriggered covers platforms that report the popup trigger on press and not on
          // release.
          if(event.isPopupTrigger() || popupTriggered) {
             if(debugEnabled) {
                 System.out.println("popup event.");
             }
             if(fileList.getMouseEventRow(event) > -1) {
                 if(debugEnabled) {
                     System.out.println("Click outside of title.");
                 }

                 handlePopup(event.getX(), event.getY());
             }
          } else if (fileList.getMouseEventRow(event) < 0) 
          {
            // A click on the title row sorts only if the press was not dragged and no other
            // listener consumed it, so a column resize drag does not resort the list.
            if (!event.isConsumed() && !mouseDragged) {
				int column = fileList.getMouseEventColumn(event);
				if (sortColumn == column) {
					// Clicking the column that is already the sort column flips its direction
					// between 0 and 1; clicking another column keeps that column's last direction.
					sortDirection[column] = (sortDirection[column] == 0) ? 1 : 0;
				}
					sortColumn = column;
					preserveSelections = true;
					sortUpdateFileList();
            }
          }
        }
        // The flags are reset after every release so the next press starts a fresh gesture.
        popupAlreadyShown = false;
		mouseDragged = false;
    }

    private void handlePopup(int x, int y) {
        if (popupMenu != null) {
            if (debugEnabled) System.out.println("Showing popup.");
            // popupAlreadyShown is only ever reset to false, in mouseReleased, so this return does
            // not fire from the code shown.
            if (popupAlreadyShown) return;

        // On NetBSD the FTP screen rebuilds its popup menus before each show.
        if (ftpScreen != null &&
                System.getProperty("os.name").equals("NetBSD"))
            ftpScreen.makePopupMenus();
    popupMenu.show(fileList, x, y);
        } else {
            if(debugEnabled) {
                System.out.println("processMouseClicked: No menus active.");
            }
        }
    }
    
    //-------------- Key events. ---------------

    public void keyPressed(KeyEvent e) {

        int key = e.getKeyCode();

        if (key == e.VK_SPACE || key == e.VK_TAB) {
            fireAction(new ActionEvent( this,
                                        ActionEvent.ACTION_PERFORMED,
                                        SPACEPRESSED));
        }

        // Shift+F10 opens the popup menu for the selected row, as a keyboard substitute for the
        // right mouse button.
        if (key == e.VK_F10 && ((e.getModifiers() & e.SHIFT_MASK) == e.SHIFT_MASK)) {

            int index = fileList.getSelectedIndex();

            // With no selected row the key is not consumed and no popup is shown.
            if (index != -1) {
                e.consume();

                // Show the popup menu for the selected row.

                if (HODJVMProperties.getMajorVersion() >= 14) {	

                   fireAction(new ActionEvent( this,
                                            ActionEvent.ACTION_PERFORMED,
                                            MOUSERELEASED) );

                   // viewPrtY stays 0 if the reflective lookup fails, so the popup then lands at
                   // the row's unscrolled position.
                   int viewPrtY = 0;
		    
                   // Look up the scroll position of the list's viewport by reflection.
                   try {
                      Class javaxSwingClass = null,
                      javaxSwingViewportClass = null;
                      Method  getViewportMethod = null,
                      getViewPositionMethod = null;
		    
                      Object[] aoNoArgs = new Object[0];
                      Class[]  acNoTypes = new Class[0];
		    
                      // Reflection keeps this class free of compile-time references to Swing; it
                      // runs only on a JVM with major version 14 or higher.
                      javaxSwingClass = fileList.getClass();
                      getViewportMethod = javaxSwingClass.getMethod( "getViewport", acNoTypes);
		    
                      if(getViewportMethod != null)
                     {
                        Object obj = getViewportMethod.invoke( fileList, aoNoArgs);

                           javaxSwingViewportClass = obj.getClass();
			    
                           getViewPositionMethod = javaxSwingViewportClass.getMethod( "getViewPosition", acNoTypes);
			    
                            if(getViewPositionMethod != null)
                            {
                               Object pt = getViewPositionMethod.invoke(obj, aoNoArgs);

				if (pt != null) {
				    viewPrtY = ((Point)pt).y;
				}
			    }
		     }
                } catch (Exception e2) {e2.printStackTrace();}

                  // The popup goes to the left edge of the selected row in viewport coordinates;
                  // for example row 10 with a row height of 16 and a scroll offset of 64 gives y =
                  // 160 - 64 = 96.
                  handlePopup(0, (index*fileList.getRowHeight())-viewPrtY);
                }

            }
        }

        if (key == e.VK_DELETE)  {
            fireAction(new ActionEvent( this,
                                        ActionEvent.ACTION_PERFORMED,
                                        DELETEPRESSED));
        }

        if(key == e.VK_ENTER) {
            int index = fileList.getSelectedIndex();
            if(index == -1) {
                return;
            }

            // Enter only acts on directories; Enter on a file does nothing here.
            if (!isFile(index)) {
                setDirectoryDown(((ViewerEntryInterface) fileList.getObjectAt(index)).getName());
                fireAction( new ActionEvent(this, 
                                    ActionEvent.ACTION_PERFORMED, DIR_SELECTED));

                // After moving down a directory the first row is selected, so focus stays in the
                // list for further keyboard use.
                fileList.select(0);
            }
        }
    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}

    /**
     * Adds an ActionListener for this DirectoryViewer.<br>
     *<ul>
     *<li>getActionCommand() for these events will be one of the following:
     *  <ul>
     *  <li>CD_UP :			the user clicked up navigation button
     *  <li>DIR_ENTERED :	the user typed into the path window and hit ENTER
     *  <li>DIR_SELECTED :	the user clicked an entry in the File list
     *  <li>FILE_SELECTED :	the user clicked a file entry in the Viewer Entry list
     *  <li>MOUSERELEASED : the user released the mouse
     *	<li>MOUSEPRESSED :  the user pressed the mouse button
     *  <li>SPACEPRESSED :  the user pressed the spacebar or TAB key
     *  <li>DELETEPRESSED : the user pressed the DELETE key
	 *	<li>MAKE_DIRECTORY: the user pressed the "make new directory" button
     *  </ul>
     *</ul>
    */

    public void addActionListener(ActionListener listener) {
        if(debugEnabled) {
            System.out.println("addActionListener("+listener+")");
        }
        actionListeners.addElement(listener);
    }


    public void removeActionListener(ActionListener listener) {
        if(debugEnabled) {
            System.out.println("removeActionListener("+listener+")");
        }
        actionListeners.removeElement(listener);
    }

   /**
    * Called when an item in the List is selected. Stores the item index
    * into the rowJustClicked variable.
    * @param Item Listener event
    */
	public void itemStateChanged(ItemEvent event ) {
		if(debugEnabled) {
			System.out.println("itemStateChanged("+event+")");
		}
		rowJustClicked = ((Integer)event.getItem()).intValue();
	}

   /**
    * Handles actions from the buttons, the path field and the file list.
    * @param Action Listener event
    */
    public void actionPerformed(ActionEvent event) {
        if(debugEnabled) {
            System.out.println("actionPerformed = "+event);
        }

        if (event.getSource() == parentDirectory) {
            fireAction(new ActionEvent( this,
                                        ActionEvent.ACTION_PERFORMED,
                                        CD_UP));
        } else if (event.getSource() == currentDirectory) {
            fireAction(new ActionEvent( this,
                                        ActionEvent.ACTION_PERFORMED,
                                        DIR_ENTERED));
        } else if (event.getSource() == fileList) {
			// The action command holds the row number.
			String s_actionCommand = event.getActionCommand();
			boolean isInt = false;
			int row = -1;
			try {
				// Action commands from the list that are not row numbers are ignored.
				row = Integer.parseInt(s_actionCommand);				
				isInt = true;
			}
			catch (NumberFormatException nfe)
			{
				// just continue
			}

            if (isInt == true) {
              if (isFile(row)) {
                fireAction(new ActionEvent( this,
                                            ActionEvent.ACTION_PERFORMED,
                                            FILE_SELECTED));
              } else {
                // Double-click uses getNameV() while the Enter key path uses getName().
                setDirectoryDown(((ViewerEntryInterface) fileList.getObjectAt(row)).getNameV());
                fireAction(new ActionEvent( this,
                                            ActionEvent.ACTION_PERFORMED,
                                            DIR_SELECTED));
              }
            }
        } else if (event.getSource() == makeDirectory) {
            fireAction(new ActionEvent( this,
                                        ActionEvent.ACTION_PERFORMED,
                                        MKDIR));

        }
    }

    /**
     * Implementation for Sortable.
     * Exchanges the specified entries.
	 */
	public void exchange(int left, int right) {
		// The four arrays are swapped in step so that row i of each always describes the same
		// entry.
		String[] tmp = dataList[left];
		dataList[left] = dataList[right];
		dataList[right] = tmp;
		
    ViewerEntryInterface tmpVE = ve_array[left];
		ve_array[left] = ve_array[right];
		ve_array[right] = tmpVE;

		Image tmpImage = images[left];
		images[left] = images[right];
		images[right] = tmpImage;

		// selected is only swapped when preserving; otherwise it may be null or sized for an
		// earlier list.
		if(preserveSelections) {

			boolean tmpBoolean = selected[left];
			selected[left] = selected[right];
			selected[right] = tmpBoolean;
		}
	}
    /**
     * Called to remove the filelist and the various listners
     * associated with it.
     * @return void
     */
	public void dispose() {
		if (debugEnabled) System.out.println("dispose()");
		// After dispose() methods that use fileList will throw NullPointerException; only
		// fireAction checks for null.
		fileList = null;
		actionListeners = null;
        popupMenu = null;
	}
    /**
     * Called to check it the selected item is a file or a directory
     * @param index of selected item
     * @return boolean True if selected item is a file, false if its a directory
     */
    private boolean isFile(int i) {
        boolean isFile = false;

        // An index outside the list counts as a directory, not a file.
        if((i >= 0) && (i < fileList.getRowCount())) {
            isFile = (((ViewerEntryInterface)fileList.getObjectAt(i)).getType() == 1);
        }

        return isFile;
    }


    /** 
     * Builds the GUI for this panel.
     */
    private void buildGUI(String title) {

		if (debugEnabled) System.out.println("buildGUI("+title+")");

      if (style == STYLE_ICON) {
        System.out.println("Icon view not yet supported. Using list view.");
      }
        actionListeners     = new Vector();
        // Each column starts with sort direction 0.
        sortDirection = new int[4];
        for (int i = sortDirection.length - 1; i >= 0; i--){
          sortDirection[i] = 0;
        }

//--- Defaults for data view displays
        titleList = new String[4];
        titleList[NAME_COLUMN] = new String(env.getMessage("ftp", "DIRVIEW_Name"));
        titleList[SIZE_COLUMN] = new String(env.getMessage("ftp", "DIRVIEW_Size"));
        titleList[DATE_COLUMN] = new String(env.getMessage("ftp", "DIRVIEW_Date"));
        titleList[ATTR_COLUMN] = new String(env.getMessage("ftp", "DIRVIEW_Attributes"));

        fileImage = env.getImage(FILE_GIF);
        dirImage  = env.getImage(DIR_GIF);

        widthList = new String[4];
        // Column widths are given as sample strings; the list sizes each column to fit its string.
        widthList[NAME_COLUMN]    = "MMMMMMMMMMMMMMM";
        widthList[SIZE_COLUMN]    = "MMMMMM";
        widthList[DATE_COLUMN]    = "MMMM/MM/MM";
        widthList[ATTR_COLUMN]    = "MMMMMMMMMMM";
//---
        
        // Number of visible rows, optionally taken from the bean parameter.
        int numberOfRows = 0;

        // An absent or unparseable NumberOfRows parameter leaves the row count at 0.
        if(env.getParameter("NumberOfRows") != null) {
            try {
                numberOfRows = Integer.parseInt(env.getParameter("NumberOfRows"));
            } catch(Exception e) {}
        }

        fileList = new MultiColumnListWithObjects(numberOfRows);
        fileList.setTitleAndWidths(titleList, widthList);
        fileList.setMultipleMode(true);
	    fileList.addActionListener(this);
	    fileList.addItemListener(this);

	if (HODJVMProperties.getMajorVersion() >= 14) {	

	   // Make the scroll bars non-focusable, calling setFocusable by reflection.
	   try {
	       Class    javaAWTComponent = null;
	       Method   viewportSetFocusMethod = null;
	       Class[]  acClassTypes = new Class[1];
	       Object[] setFocusArgs = new Object[1];
			
	       // setFocusable is looked up on this panel's class and then invoked on the scroll bars,
	       // which relies on both inheriting it from java.awt.Component.
	       javaAWTComponent = this.getClass();
			
	       acClassTypes[0] = Boolean.TYPE;
	       setFocusArgs[0] = new Boolean(false);
			
	       viewportSetFocusMethod = javaAWTComponent.getMethod( "setFocusable", acClassTypes);
			
	       if(viewportSetFocusMethod != null) {
		    viewportSetFocusMethod.invoke(fileList.getHorizontalScrollBar(), setFocusArgs);
		    viewportSetFocusMethod.invoke(fileList.getVerticalScrollBar(), setFocusArgs);
	        }
	   } catch (Exception e2) {e2.printStackTrace();}
		
        }	

        fileList.addMouseListener(this, true);
        fileList.addKeyListener(this);
        fileList.setPreferredSize(new Dimension( DV_MCL_DEFAULT_WIDTH,
                                    DV_MCL_DEFAULT_HEIGHT ));
		// Mode 0 turns off automatic column resizing, so columns keep the widths set above.
		fileList.setAutoResizeMode(0);
        
        super.addMouseListener(this);

        viewerLabel = new HLabel(env.getMessage("ftp", "DIRVIEW_DirTraverse"));
        viewerLabel.setAccessDesc(env.getMessage("ftp", "DIRVIEW_DirTraverse_DESC"));
        viewerLabel.setBackground(HSystemColor.control);
        viewerLabel.addMouseListener(this);

        currentDirectory = new HTextField();
        viewerLabel.createAssociation(currentDirectory);
        currentDirectory.addActionListener(this);
        currentDirectory.addMouseListener(this);

        Image img = env.getImage("ftpuplevel16.gif");
        parentDirectory = new ImageButton(img,env.getMessage("ftp", "DIRVIEW_up"),"UP",
                                          env.getMessage("ftp", "DIRVIEW_up_help"),
                                          null, 0, true);
        parentDirectory.setFocusTraversable(true);

        // Make directory image button.
        img = env.getImage("ftpnewfldr16.gif");
        makeDirectory = new ImageButton(img,env.getMessage("ftp", "DIRVIEW_mkdir"),"UP",
                                        env.getMessage("ftp", "DIRVIEW_mkdir_help"),
                                        null, 0, true);
        makeDirectory.setFocusTraversable(true);

        parentDirectory.addActionListener(this);
        parentDirectory.addMouseListener(this);

        makeDirectory.addActionListener(this);
        makeDirectory.addMouseListener(this);

        setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();

        constraints.ipadx = 5;
        constraints.ipady = 5;

        buildConstraints(constraints, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 0);
        add(viewerLabel, constraints);

        buildConstraints(constraints, 1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
        add(currentDirectory, constraints);

        buildConstraints(constraints, 2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, 0);
        add(parentDirectory, constraints);

        // The make-directory button is placed in the layout only when capability 128 is supported;
        // it is created and wired either way.
        if (PkgCapability.hasSupport(128)) {
             buildConstraints(constraints, 3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, 0);
             add(makeDirectory, constraints);
        }
        
        // The file list spans all four columns of the second row and takes all the extra space.
        buildConstraints(constraints, 0, 1, 4, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);

        add(fileList, constraints);
        
    }

    /**
     * This helper method sets the components constraints
     */

    private void buildConstraints( GridBagConstraints constraints,
                                   int x, int y, int w, int h,
                                   int weightx, int weighty,
                                   int gbConstant,
                                   int fillConstant) {
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = w;
        constraints.gridheight = h;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        constraints.anchor = gbConstant;
        constraints.fill = fillConstant;
    }

    /**
     * The viewer entry interface object e (consisting of Filesize, Date,
     * and Attributes in the List and the Filename is the title portion of
     * the list) is converted into a String array s, which the List class
     * can read.
     * @param ViewerEntryInterface object
     * @return String[] string list containing the entry information
     */
    private String[] viewerEntryToStringArray(ViewerEntryInterface e) {
        String[] s = new String[4];

        s[NAME_COLUMN] = e.getName();
        s[SIZE_COLUMN] = e.getSize();
        s[DATE_COLUMN] = e.getDate();
        s[ATTR_COLUMN] = e.getAttributes();

        return s;
    }

    /**
     * Finds the index in the MultiColumnList of the corresponding entry.
     * If the element isn't found, we return -1.
     *
     * @param Viewer Entry
     * @return int index number (position of a viewer entry in the list)
     */
    private int indexOf(ViewerEntryInterface v) {
        int index = fileList.getRowCount();
        while(--index >= 0  && !stringArraysEqual(viewerEntryToStringArray(v), fileList.getRow(index)));
        return index;
    }


    /**
     * Compares two string arrays by filename and size.
     *
     * @return a boolean - true if the filenames and sizes are the same,
     * false otherwise. The case of the filenames is significant.
     */
    private boolean stringArraysEqual(String[] s, String[] t) {
        // The date and attribute columns are not compared, so two entries with the same name and
        // size are treated as equal.
        return (s[NAME_COLUMN].equals(t[NAME_COLUMN]) && s[SIZE_COLUMN].equals(t[SIZE_COLUMN]));
    }


    /**
     * Gets the number of ViewerEntries contained in this DirectoryViewer.
     */
    public int numViewerEntries() {
        return fileList.getRowCount();
    }


    /**
     * Gets the number of ViewerEntries currently selected in this DirectoryViewer.
     */
    public int numSelected() {
        return fileList.getNumSelected();
    }


   /**
    * With this function we update the File List display from the associated
    * array. The vector objects should be of type ViewerEntry.
    * @param Vector newDataSet is a vector of the entries to be displayed
    */

    private void synch(Vector newDataSet) {
		if(debugEnabled)System.out.println("synch()");
        int cnt = newDataSet.size();
        dataList = new String[cnt][4];
        // The array is created with the ViewerEntry element type, so storing any other
        // ViewerEntryInterface implementation into it throws ArrayStoreException.
        ve_array = new ViewerEntry[cnt];
		images = new Image[cnt];

        // Filled from the end; an element that is not a ViewerEntryInterface leaves its row of
        // dataList, ve_array and images null, and sortUpdateFileList() later calls getType() on
        // ve_array entries.
        while(--cnt >= 0) {
			try {
            ViewerEntryInterface ve       = (ViewerEntryInterface) newDataSet.elementAt(cnt);
            dataList[cnt][NAME_COLUMN]    = ve.getName();
            dataList[cnt][SIZE_COLUMN]    = ve.getSize();
            dataList[cnt][DATE_COLUMN]    = ve.getDate();
            dataList[cnt][ATTR_COLUMN]    = ve.getAttributes();
            ve_array[cnt] = ve;
				// Type 1 is a file, as in isFile(); every other type gets the directory icon.
				if(ve.getType() == 1) {
					images[cnt] = fileImage;
				} else {
					images[cnt] = dirImage;
				}
			} catch(ClassCastException e) {
				System.out.println("Class cast exception while adding viewer entries to list.");
			}
		}
    }

    /**
     * Toggles the sort order of the name column and sorts by it.
     */
    public void sortListByName() {
        sortLocalFileList(NAME_COLUMN);
    }

    /**
     * Toggles the sort order of the size column and sorts by it.
     */
    public void sortListBySize() {
        sortLocalFileList(SIZE_COLUMN);
    }

    /**
     * Toggles the sort order of the date column and sorts by it.
     */
    public void sortListByDate() {
        sortLocalFileList(DATE_COLUMN);
    }

    /**
     * Toggles the sort order of the attributes column and sorts by it.
     */
    public void sortListByAttributes() {
        sortLocalFileList(ATTR_COLUMN);
    }

    private void sortLocalFileList(int sortColumnIndex) {
        sortDirection[sortColumnIndex] = (sortDirection[sortColumnIndex] == 0) ? 1 : 0;
		sortColumn = sortColumnIndex;
		preserveSelections = true;
        sortUpdateFileList();
    }

    /**
     * Sorts the entries by the current sort column and direction and
     * reloads them into the file list.
     */
    private void sortUpdateFileList() {
        setBusyCursor(true);

        int length = (dataList == null ? 0 : dataList.length);

        String[] tmp = new String[length];
        
		if (preserveSelections) {
			selected = new boolean[length];
		}

        for(int i = length - 1; i >= 0; i--) {
			// Entries of type 0 get a prefix so that they stay grouped at the top.
			if (ve_array[i].getType() == 0) {
              // A type 0 entry sorted by size uses its name as the key, so these entries fall into
              // name order among themselves instead of by their size text.
              if (sortColumn == SIZE_COLUMN) {
                  tmp[i] = dataList[i][NAME_COLUMN];
              } else {
                  tmp[i] = dataList[i][sortColumn];
              }
              if (sortDirection[sortColumn] == 0) {
                  tmp[i] = '!' + tmp[i];
              } else {
                  tmp[i] = '{' + tmp[i];
              }
            } else {
                tmp[i] = dataList[i][sortColumn];
            }
            // upper cases the sort key when sorting by name.
            if (sortColumn == NAME_COLUMN)
                tmp[i] = tmp[i].toUpperCase();


			 if (preserveSelections) {
				 selected[i] = fileList.isSelected(i);
				 debug("Preserving selection "+i+" = "+selected[i]);
			 }
        }

        Comparator comp;
        // Sizes compare as integers so that, for example, "900" sorts before "1200"; compared as
        // strings "1200" would come first.
        if ( sortColumn == SIZE_COLUMN ) {
        	comp = new IntegerComparator(); // compare ints
        } else {        	
            comp = new StringComparator();
			((StringComparator)comp).setIgnoreCase(false);
        }
        GenericQuickSorter sorter = new GenericQuickSorter();
        sorter.setComparator(comp);
        sorter.setSortOrder(sortDirection[sortColumn]);

        // The sorter reorders tmp and calls exchange() on this viewer for each swap, which keeps
        // dataList, ve_array, images and, when preserving, selected in the same order as the keys.
        sorter.sort(this, tmp);
		// Selection is cleared before the rows are replaced, because the old selection indexes
		// would point at rows that have moved.
		fileList.deselectAll();

        // The flag is cleared while the list is rebuilt so that imageUpdate() skips repaints while
        // the rows are being replaced.
        fileListIsSet = false;
		// This viewer is passed as the image observer, so icon loading calls back into
		// imageUpdate().
		fileList.setTitleDataAndWidths( titleList, dataList, widthList, ve_array, images, this );
        fileListIsSet = true;
		if (preserveSelections) {
			for(int i = 0; i < selected.length; i++) {
				debug("Restoring selection "+i+" = "+selected[i]);
				if(selected[i]) {
					fileList.select(i);
				}
			}
		}
        fileList.repaint();

		setBusyCursor(false);
		if(debugEnabled)System.out.println("synch() exit");
    }

	private final static void debug(String s) {
	}

    /**
     * Posts the given action event to all registered action listeners.
     *
     * @param ActionEvent containing the current event
     * @return void
     */
    private void fireAction(ActionEvent e) {
	    // After dispose() the listener vector is null and events are dropped.
	    if (actionListeners != null) {
		    Vector targets;
			// Listeners are copied under the lock so a listener can add or remove listeners during
			// dispatch without disturbing this loop.
			synchronized(this) {
		    targets = (Vector)actionListeners.clone();
			}
		    // Listeners are called in reverse order of registration.
		    int i = targets.size() - 1;
		    while(i >= 0) {
			    ((ActionListener)targets.elementAt(i)).actionPerformed(e);
		    i--;
		    }
	    }
    }

    /**
     * Removes all of the entries from the viewer.
     */
    public void clear() {
        currentDirectory.setText("");
        setViewerEntries( new Vector() );
    }


    /**
     * Set the colors based on active state.
     */
    public void setActive(boolean b) {
        if(b) {
            viewerLabel.setForeground(HSystemColor.textText);
            parentDirectory.setForeground(HSystemColor.textText);
            currentDirectory.setForeground(activeTextFieldColor);
        } else {
            viewerLabel.setForeground(HSystemColor.textInactiveText);
            parentDirectory.setForeground(HSystemColor.textInactiveText);
            currentDirectory.setForeground(HSystemColor.textInactiveText);
        }
        fileList.setActive(b);
        super.setActive(b);
    }


    /**
     * Enables debugging.
     */
     public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }
    
    /**
     * Checks to see if debugging is enabled.
     */
    public static boolean getDebugEnabled() {
        return debugEnabled;
    }
    
    /**
     * Selects all of the entries in the file list.
     */
    public void selectAll() {
        fileList.selectAll();
    }


    /**
     * Deselects all of the entries in the file list.
     */
    public void deselectAll() {
        fileList.deselectAll();
    }


    public boolean imageUpdate(Image img, int infoflags,
                             int x, int y, int width, int height) {
        // Repaints only once the list holds the current rows; returning true asks for further
        // image updates.
        if(fileListIsSet) {
            fileList.repaint();
        }
        return true;
    }


    /**
    * Sets or clears the busy cursor on this panel, the up button, the
    * directory field and the file list.
    * @param boolean true to set busy cursor, false to restore ready cursor
    */
    public void setBusyCursor(boolean whether) {
        if (whether) {
            AWTUtil.setWaitCursor(this);
            AWTUtil.setWaitCursor(parentDirectory);
            AWTUtil.setWaitCursor(currentDirectory);
        } else {
            AWTUtil.setReadyCursor(this);
            AWTUtil.setReadyCursor(parentDirectory);
            // The directory field gets a text cursor back, not the default ready cursor.
            currentDirectory.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        }
        fileList.setBusyCursor(whether);
    }


	Point getCenterPoint() {
		Point p;
		// getLocationOnScreen() throws when the panel is not showing; the method then returns
		// null.
		try {
			Dimension d = this.getSize();
			Point p2 = this.getLocationOnScreen();
			p = new Point(d.width / 2 + p2.x, d.height / 2 + p2.y);
		} catch (Exception e) {
			p = null;
		}
		return p;
	}
    /**
    * Sets the Font of the directory viewer's List
    * component
    * @param nls String the new name of the font for this component
    */
    public void setNLSFont(String nls) {
        fileList.setNLSFont(nls);
    }
    

     public void requestFocus() {
        currentDirectory.requestFocus();
    }

    protected void processFocusEvent(FocusEvent e) {
        // Focus arriving at the panel is passed on to the directory field.
        if (e.getID() == FocusEvent.FOCUS_GAINED) requestFocus();
    }

    /**
     * Shows the popup at a fixed point when run, for example when queued to run later on the event
     * thread.
     */
    private class ShowPopupMenu implements Runnable {
        private int x;
        private int y;

        ShowPopupMenu(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public void run() {
            popupMenu.show(fileList, x, y);
        }
    }
}
