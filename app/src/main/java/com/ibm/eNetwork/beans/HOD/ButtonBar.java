/*
 * Lays out a horizontal row of buttons and other components inside a clipped viewport panel, and
 * adds left and right scroll buttons whenever the row is wider than the bar. Each item's
 * component, integer key, label, help text, name, macro parameter, macro location and image path
 * are kept in eight parallel Vectors that share one index per item. Clicks, Enter and Space on
 * item buttons set a pending action key, which mouseReleased or keyReleased turns into an
 * ActionEvent sent to every registered listener. Focus changes and scroll clicks move the item row
 * by changing scrollPos and calling setviewport, which owns the scroll-button state.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.ButtonBarMgr;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The bar registers itself as action, focus, mouse and key listener on its own scroll buttons and
 * item components, so every interaction passes through the handlers below.
 */
public class ButtonBar extends HPanel implements ComponentListener,
ActionListener,
FocusListener,
MouseListener,
KeyListener
{

   /**
    * Uses a null layout, so itemBar keeps whatever location setviewport or adjustViewport gives
    * it, and anything outside the viewport's bounds is clipped.
    */
   private ViewPortPanel viewPort;
   /**
    * Panel that holds the items in one GridBagLayout row; it is sized to its preferred size and
    * slid left with a non-positive x offset to scroll.
    */
   private HPanel itemBar;
   private ImageButton leftScroll;
   private ImageButton rightScroll;

   private GridBagLayout itemGrid = new GridBagLayout ();
   /**
    * One shared constraints object, copied into the layout for each item by setConstraints after
    * only gridx and insets are changed.
    */
   private GridBagConstraints gbc;

   /**
    * When true, getMinimumSize reports a width of 1 so a parent layout may shrink the bar below
    * its content width.
    */
   private boolean packSmall = false;
   private boolean stripesOn = false;
   private boolean showText = false;
   private boolean addSpacer = false;
   private static Insets spacerInsets = new Insets (0, 7, 0, 0);
   private static Insets defaultInsets = new Insets (0, 0, 0, 0);

   /**
    * Last state applied by setEnabled(boolean, int[]), used to skip repeated calls with the same
    * value.
    */
   private boolean enabled = true;
   /**
    * True while leftScroll and rightScroll are added to the bar; setviewport adds and removes them
    * only when this flag changes.
    */
   private boolean scrollBars = false;
   /**
    * Horizontal offset of itemBar inside the viewport; it stays at 0 or below, and -100 means the
    * first 100 pixels of the row are scrolled out of view on the left.
    */
   private int scrollPos = 0;
   /**
    * Change of scrollPos caused by the most recent adjustViewport call; nonzero means a focus
    * change just scrolled the bar, which mouseReleased and moveItem both check.
    */
   private int scrollPosAdjusted = 0;
   /**
    * Set in mousePressed so mouseReleased can tell whether the press lasted under 1000 ms.
    */
   private long mousePressedTime = 0;
   /**
    * Next grid column for an added item; removals never lower it, so new items go after the
    * highest column used until resetGridMaxCol is called.
    */
   private int gridMaxCol = 0;

   /**
    * Parallel lists: entry i of each list describes the same item, so every add and remove touches
    * all eight at the same index.
    */
   private Vector compList;
   private Vector keyList;
   private Vector textList;
   private Vector descripList;
   private Vector nameList;
   private Vector paramList;
   private Vector macLocList;
   private Vector imageList;
   /**
    * Key of the button that last fired actionPerformed, taken from its action command; it is reset
    * to 0 after it is forwarded through createEvent.
    */
   private int actionKey;
   /**
    * Listeners for the bar's own ActionEvents, whose id carries the item key; FireAction walks a
    * copy of this list.
    */
   private Vector actionListeners = new Vector (1);
   private Environment env;

   private Component currComp;
   private ButtonBarMgr barMgr;
   private boolean popupTriggered;

   private HODTheme theme;

   /**
    * Stores the x position of the button that adjustViewport last scrolled to.
    */
   private int buttonPrevPositionX = 0;

   /**
    * Builds the viewport, item row and the two scroll buttons; the scroll buttons are created here
    * but only added to the bar by setviewport when the row overflows.
    */
   public ButtonBar (Environment e) {
      compList = new Vector (20);
      keyList = new Vector (20);
      textList = new Vector (20);
      descripList = new Vector (20);
      nameList = new Vector (20);
      paramList = new Vector (20);
      macLocList = new Vector (20);
      imageList = new Vector (20);

      env = e;
      setBackground (HSystemColor.control);

      // Items fill their cell vertically and sit at the west edge; weightx of 0 keeps each column
      // at its preferred width.
      gbc = new GridBagConstraints ();
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.weightx = 0.0;
      gbc.weighty = 100;
      gbc.anchor = GridBagConstraints.WEST;

      // Viewport goes in CENTER so that scroll buttons in WEST and EAST, and stripes in NORTH and
      // SOUTH, surround it.
      setLayout (new BorderLayout ());

      viewPort = new ViewPortPanel (this);
      viewPort.setLayout (null);
      add (viewPort, BorderLayout.CENTER);

      itemBar = new HPanel ();
      itemBar.setLayout (itemGrid);
      viewPort.add (itemBar);

      // Listening to its own resizes lets componentResized rerun setviewport whenever the bar
      // width changes.
      addComponentListener (this);

      // Both scroll buttons use images from the environment; the trailing 130 is passed to the
      // ImageButton constructor as given.
      leftScroll = new ImageButton(env.getImage("heleft.gif"),
                      null, null, null,
                      null, 130);

      rightScroll = new ImageButton(env.getImage("heright.gif"),
                       null, null, null,
                       null, 130);

      // Scroll clicks arrive in actionPerformed, which compares the event source against these two
      // buttons.
      leftScroll.addActionListener (this);
      rightScroll.addActionListener (this);

      leftScroll.addFocusListener(this);
      rightScroll.addFocusListener(this);

      // Focus on the bar itself is forwarded to its parent in focusGained.
      addFocusListener(this);
   }

   //------------------------------------------------------------------------
   // Layout Methods
   //------------------------------------------------------------------------
   public Dimension getMinimumSize () {
      // Keeps the height from the superclass and overrides only the width when packSmall is set.
      Dimension d = super.getMinimumSize ();
      if (packSmall)
         d.width = 1;
      return d;
   }

   /**
    * Preferred size equals the minimum size, so packSmall also shrinks what the bar asks for.
    */
   public Dimension getPreferredSize () {
      return getMinimumSize ();
   }

   /**
    * Takes effect at the next layout of the parent; nothing is revalidated here.
    */
   public void setPackSmall (boolean b) {
      packSmall = b;
   } 

   /**
    * Ignores calls that do not change the state, because the removal branch assumes the stripes
    * exist at child indexes 0 and 1.
    */
   public void setStripes (boolean b) {
      if (stripesOn == b)
         return;

      stripesOn = b;
      if (stripesOn) {
         // Inserted at child positions 0 and 1 so the removal branch can find them by index, ahead
         // of the viewport and any scroll buttons.
         add (new Stripe (this, 0), BorderLayout.NORTH, 0);
         add (new Stripe (this, 1), BorderLayout.SOUTH, 1);
      }
      else {
         // Removes index 1 before index 0; removing index 0 first would shift the south stripe
         // down to index 0 and leave a different child at index 1.
         remove (1);
         remove (0);
      }
   }

   /**
    * Recomputes scrolling, then makes the parent lay the bar out again so a changed preferred size
    * is honoured.
    */
   public void updateSize () {
      setviewport ();
      invalidate ();

      if (getParent () != null)
         getParent().validate();
   }

   /**
    * Compares the bar width with the row's preferred width to show or hide the scroll buttons,
    * then places the row at scrollPos and enables each scroll button only if content lies beyond
    * that side.
    */
   final private void setviewport () {
      // conditionally add scroll bars
      Dimension me = getSize ();
      Dimension i = itemBar.getPreferredSize ();

      // With a 200-pixel bar and a 500-pixel row the scroll buttons are added once; the flag stops
      // repeated adds on later calls.
      if ((me.width < i.width) && !scrollBars) {
         // show scroll bars
         add (leftScroll, BorderLayout.WEST);
         add (rightScroll, BorderLayout.EAST);
         scrollBars = true;
      }
      else if ((me.width >= i.width) && scrollBars) {
         // hide scroll bars
         remove (leftScroll);
         remove (rightScroll);
         // Once everything fits, the row is returned to its start so no part is left scrolled off
         // to the left.
         scrollPos = 0;
         scrollBars = false;
      }

      // itemBar sits in a null-layout panel, so its size must be set here from its preferred size.
      itemBar.setSize (i);
      // If the row shrank, for example to 350 pixels with a 180-pixel viewport and scrollPos -300,
      // only 50 pixels would remain visible, so scrollPos is pulled back to -170 so the row's
      // right edge meets the viewport's right edge.
      if (scrollPos < 0
            && i.width + scrollPos < viewPort.getSize ().width)
         scrollPos = Math.min (0, -(i.width - viewPort.getSize ().width));
      itemBar.setLocation (scrollPos, 0);

      // Lays out the bar so a viewport narrowed by newly added scroll buttons has its real width
      // before the enable checks below.
      doLayout();

      // Right scroll is enabled while the row extends past the viewport's right edge: with a
      // 300-pixel viewport, scrollPos -100 and a 500-pixel row, 400 is less than 500, so it stays
      // enabled.
      if (scrollBars) {
         leftScroll.setEnabled (scrollPos < 0);
         rightScroll.setEnabled (viewPort.getSize ().width - scrollPos < i.width);
      }
   }

   /**
    * Scrolls just enough to bring a focused button into view, then records how far it scrolled in
    * scrollPosAdjusted so a click that caused the focus change can be told apart.
    */
   public void adjustViewport (ImageButton imgBtn)
   {
      int save = scrollPos;

      // A button at x 0 is the first item, so the row is returned fully to its start.
      if (scrollBars && (imgBtn.getLocation ().x == 0)) {
         scrollPos = 0;
         itemBar.setLocation (scrollPos, 0);
         doLayout();
      } else if (scrollBars
            && (imgBtn.getLocation ().x > 0)
            && ((imgBtn.getLocation ().x - -scrollPos) < 0)) {
         // Button lies left of the visible area (x plus scrollPos is negative), so its left edge
         // is aligned with the viewport's left edge; x 120 gives scrollPos -120.
         scrollPos = -imgBtn.getLocation ().x ;

         // Guards against a positive offset, which would leave a gap before the first item.
         if (scrollPos > 0)
            scrollPos = 0;

         itemBar.setLocation (scrollPos, 0);

         doLayout();
      } else if ((scrollBars)
            && ((viewPort.getSize ().width - scrollPos
                  - imgBtn.getLocation ().x) < (imgBtn
                  .getSize ().width * 2))
                  && (imgBtn.getLocation ().x > viewPort.getSize ().width
                        - scrollPos - imgBtn.getSize ().width)) {
         // Button's right edge is past the viewport: with width 300, scrollPos 0, x 280 and button
         // width 40, the visible room 20 is under 80 and 280 exceeds 260, so scrollPos becomes 300
         // - 280 - 40 = -20, aligning the button's right edge.
         scrollPos = viewPort.getSize ().width - imgBtn.getLocation ().x
         - imgBtn.getSize ().width;

         itemBar.setLocation (scrollPos, 0);

         doLayout();
      }

      // Scroll buttons are re-enabled here even when none of the cases applied, using the row's
      // preferred width.
      leftScroll.setEnabled (scrollPos < 0);
      rightScroll.setEnabled (viewPort.getSize ().width - scrollPos
            < itemBar.getPreferredSize ().width);

      // Saving the previous position and the scroll adjustment
      buttonPrevPositionX = imgBtn.getLocation ().x;
      // Zero when the focused button was already visible; mouseReleased and moveItem check this
      // value.
      scrollPosAdjusted =  scrollPos - save;
   }

   /**
    * Returns a fixed marker string instead of the given text when it matches the current theme's
    * default label or help text for this key, so stored values can show that the default was kept;
    * otherwise it returns the text itself.
    */
   private String checkDefault(String text, int key, boolean isLabel)
   {
      String themeStr;

      try
      {
         // a missing theme or theme item throws NullPointerException
         if ((isLabel && text.equals(theme.getThemeItem((short)key).label)) ||
             (!isLabel && text.equals(theme.getThemeItem((short)key).help)))
         {
            // The marker replaces the text itself, so callers reading textList or descripList see
            // the marker, not the label.
            themeStr = "_HOD_DEFAULT_TEXT&DESCRIPTION";
         } else {
            themeStr = text;
         }

      }
      catch (NullPointerException e)
      {
            themeStr = text;
      }                      

      return(themeStr);
   }

   /**
    * Adds an item with an empty name and an empty image path.
    */
   public synchronized void addComponent(Component c, int key)
   {
      addComponent(c, key, "", "");
   }

   //------------------------------------------------------------------------
   // Container Methods
   //------------------------------------------------------------------------
   public synchronized void addComponent(Component c, int key, String name, String path) {
      // Each item takes the next grid column, so items appear in the order they are added.
      setConstraints(c, gridMaxCol);
      gridMaxCol++;
      itemBar.add(c);
      keyList.addElement( new Integer(key) );
      compList.addElement(c);

      // The action command holds the key as text; actionPerformed parses it back into actionKey.
      if (c instanceof HButton)
      {
         ((HButton)c).setActionCommand(Integer.toString(key));
         ((HButton)c).addActionListener(this);
         ((HButton)c).addFocusListener(this);
      }

      // Image buttons also get mouse and key listeners so mouseReleased and keyReleased can fire
      // the bar's event, and they follow the bar's current showText setting.
      if (c instanceof ImageButton) {
         ((ImageButton)c).setActionCommand(Integer.toString(key));
         ((ImageButton)c).addActionListener (this);
         ((ImageButton)c).addMouseListener (this);
         ((ImageButton)c).addKeyListener(this);
         ((ImageButton)c).showText (showText);
         ((ImageButton)c).addFocusListener(this);
         // Only image buttons supply label and help text; other components store empty strings so
         // the parallel lists stay aligned.
         textList.addElement(checkDefault(((ImageButton)c).getLabel(), key, true));
         descripList.addElement(checkDefault(((ImageButton)c).getHelpText(), key, false));

      } else {
         textList.addElement(""); 
         descripList.addElement(""); 
      }

      nameList.addElement(name);
      paramList.addElement("");
      // A macro location of "-1" is stored when no location is given; moveItem later parses it
      // back to an int.
      macLocList.addElement("-1");
      imageList.addElement(path);


      // Recomputes scrolling because the row just grew.
      setviewport ();
   }

   /*********************************************************************/
      public synchronized void addComponent(Component c, int key, String name, String macParam, String path) 
   {
      // Same steps as the four-argument addComponent, except the macro parameter is stored in
      // paramList instead of an empty string.
      setConstraints(c, gridMaxCol);
      gridMaxCol++;
      itemBar.add(c);
      keyList.addElement( new Integer(key) );
      compList.addElement(c);

      if (c instanceof HButton)
      {
         ((HButton)c).setActionCommand(Integer.toString(key));
         ((HButton)c).addActionListener(this);
         ((HButton)c).addFocusListener(this);
      }

      if (c instanceof ImageButton) {
         ((ImageButton)c).setActionCommand(Integer.toString(key));
         ((ImageButton)c).addActionListener (this);
         ((ImageButton)c).addMouseListener (this);
         ((ImageButton)c).addKeyListener(this);
         ((ImageButton)c).showText (showText);
         ((ImageButton)c).addFocusListener(this);
         textList.addElement(checkDefault(((ImageButton)c).getLabel(), key, true));
         descripList.addElement(checkDefault(((ImageButton)c).getHelpText(), key, false));

      } else {
         textList.addElement(""); 
         descripList.addElement(""); 
      }

      nameList.addElement(name);
      paramList.addElement(macParam);
      macLocList.addElement("-1");
      imageList.addElement(path);


      setviewport ();
   }
   /******************************************************************/

   //****************************************************************************
   public synchronized void addComponent( Component c, int key, String name, String MacParam, int macLoc, String path)  
   {
      // Same as the other overloads but also records the macro location, stored as its decimal
      // string.
      setConstraints(c, gridMaxCol);
      gridMaxCol++;
      itemBar.add(c);
      keyList.addElement( new Integer(key) );
      compList.addElement(c);

      if (c instanceof HButton)
      {
         ((HButton)c).setActionCommand(Integer.toString(key));
         ((HButton)c).addActionListener(this);
         ((HButton)c).addFocusListener(this);
      }

      if (c instanceof ImageButton) {
         ((ImageButton)c).setActionCommand(Integer.toString(key));
         ((ImageButton)c).addActionListener (this);
         ((ImageButton)c).addMouseListener (this);
         ((ImageButton)c).addKeyListener(this);
         ((ImageButton)c).showText (showText);
         ((ImageButton)c).addFocusListener(this);
         textList.addElement(checkDefault(((ImageButton)c).getLabel(), key, true));
         descripList.addElement(checkDefault(((ImageButton)c).getHelpText(), key, false));

      } else {
         textList.addElement(""); 
         descripList.addElement(""); 
      }

      nameList.addElement(name);
      paramList.addElement(MacParam);
      macLocList.addElement(String.valueOf(macLoc));
      imageList.addElement(path);

      setviewport ();
   }

   //**********************************************************************
   public synchronized void addComponent(Component c)
   {
      // Adds a plain item with key 0 and empty metadata; it gets no action listener, so it
      // produces events only through mouseReleased and keyReleased.
      setConstraints(c, gridMaxCol);
      gridMaxCol++;
      // Marks the row invalid before adding so updateSize picks up the new preferred width.
      itemBar.invalidate ();
      itemBar.add(c);
      keyList.addElement( new Integer(0) );
      compList.addElement(c);
      nameList.addElement("");
      paramList.addElement(""); 
      macLocList.addElement("-1"); 
      textList.addElement(""); 
      descripList.addElement(""); 
      imageList.addElement(""); 

      // Unlike the keyed overloads, mouse and key listeners are attached to any component type,
      // not only image buttons.
      c.addMouseListener (this);
      c.addKeyListener(this);
      if (c instanceof ImageButton)
         ((ImageButton)c).showText (showText);

      // updateSize also revalidates the parent, which the keyed overloads do not do.
      updateSize();
   }

   /**
    * Finds the component by identity and removes the same index from every parallel list; only the
    * first match is removed, and an unknown component changes nothing.
    */
   public synchronized void removeComponent (Component c) 
   {

      for( int i = 0; i < compList.size(); i++ )
         if( c == ((Component)compList.elementAt( i )) )
         {
            keyList.removeElementAt( i );
            compList.removeElementAt( i );
            textList.removeElementAt( i );
            descripList.removeElementAt( i );
            nameList.removeElementAt( i );
            paramList.removeElementAt( i );
            macLocList.removeElementAt( i );
            imageList.removeElementAt( i );
            // gridMaxCol is not lowered, so the removed item's column stays empty.
            itemBar.remove (c);
            setviewport ();
            updateSize();
            break;
         }
   }

   /**
    * Clears every item and list and restarts the grid at column 0, so following adds begin a fresh
    * row.
    */
   public synchronized void removeAll () {
      Component c;

      for( int i = 0; i < compList.size(); i++ ) {
         c = (Component)compList.elementAt( i );
         itemBar.remove(c);
      }

      keyList.removeAllElements();
      compList.removeAllElements();
      textList.removeAllElements();
      descripList.removeAllElements();
      nameList.removeAllElements();
      paramList.removeAllElements();
      macLocList.removeAllElements();
      imageList.removeAllElements();

      resetGridMaxCol();
      setviewport ();
      updateSize();
   }

   /**
    * Only sets a flag; nothing shown here reads it.
    */
   public synchronized void addSpacer () {
      addSpacer = true;
   }

   /**
    * Applies the setting to every image button already present, and addComponent applies it to
    * later ones.
    */
   public synchronized void showText (boolean show) {
      showText = show;
      Enumeration e = compList.elements();
      while (e.hasMoreElements()) {
         Component c = (Component)e.nextElement();
         if (c instanceof ImageButton)
            ((ImageButton)c).showText (showText);
      }

      updateSize();
   }

   /**
    * The y argument is used as the grid column, since the row is laid out horizontally.
    */
   private final void setConstraints (Component c, int y) {
      gbc.gridx = y;
      gbc.insets = defaultInsets;
      itemGrid.setConstraints(c, gbc);
   } 

   /**
    * Removes only the first item with this key; if none matches, c stays null and the method
    * returns with nothing changed.
    */
   public final synchronized void removeComponent (int key) {
      Integer i = new Integer(key);
      int idx = 0;
      Component c = null;

      // Finds the index through keyList, which is why all lists must stay the same length and
      // order.
      idx = getComponentIndexById  (new Integer(key));

      // Removing the Component from all its list
      if (idx != -1)  //do not remove if not found
      {
         keyList.removeElementAt (idx);
         c = (Component) compList.elementAt( idx);
         compList.removeElementAt (idx);
         textList.removeElementAt (idx);
         descripList.removeElementAt (idx);
         nameList.removeElementAt (idx);
         paramList.removeElementAt (idx);
         macLocList.removeElementAt (idx);
         imageList.removeElementAt (idx);
      }

      if (c == null )
         return;

      itemBar.remove (c);

      // The row is resized and laid out directly before setviewport checks whether scroll buttons
      // are still needed.
      itemBar.setSize (itemBar.getPreferredSize ());

      itemBar.doLayout();
      setviewport ();

   }

   /**
    * Returns the first item with the key, or null when none matches.
    */
   public final synchronized Component getComponentById (int key) {
      int idx = 0;

      Integer i = new Integer(key);

      idx = getComponentIndexById (i);      
      if (idx != -1)         
         return  (Component) compList.elementAt (idx);

      return null;    

   }

   // returns an array holding every component whose key matches; unused slots stay null
   public final synchronized Component[] getComponentArrayById(int key)
   {
      // With five items of which keys 3 and 7 match 7, the array has length 5 holding the two
      // matches at 0 and 1 and null at 2 to 4.
      Component c[];
      c = new Component[compList.size()];



      int i = 0;
      int idx = 0;

      for( Enumeration e = keyList.elements(); e.hasMoreElements(); )
      {
         Integer num = (Integer)e.nextElement();
         if (num.intValue() == key) {
            c[i] = (Component)compList.elementAt( idx);
            i++;
         }

         idx++;
      }      
      return  c;
   }

   /**
    * Linear search by Integer equality; returns the first matching index or -1.
    */
   protected synchronized int getComponentIndexById  (Integer k) {
      int idx = -1;;

      for (int i = 0; i < keyList.size();i++) {
         if (k.equals((Integer)keyList.elementAt(i))) {
            idx = i;
            break;
         }

      }
      return idx;
   }

   /**
    * Compares by identity and has no break, so if a component appears twice it returns the last
    * index; -1 when absent.
    */
   public synchronized int getIndexByComp(Component comp)
   {
        int iRet=-1;

         for(int i=0; i<compList.size();i++)
         {
               if (comp == (Component)compList.elementAt(i))
                  iRet = i;
         }
         return(iRet);
   }

   public HPanel getViewPort () {
      return viewPort;
   }

   public HPanel getItemBar () {
      return itemBar;
   }

   /**
    * Sets the state of every item sharing the key, skipping the unused null slots of the array.
    */
   public final void enableComponent(int key, boolean flag)
   {

      Component c[] = getComponentArrayById(key);

      for (int i =0; i< c.length; i++)
      {
         if (c[i] != null)
            c[i].setEnabled(flag);
      }
   }

   /**
    * Same as the two-argument form with no keys excluded.
    */
   public synchronized void setEnabled (boolean b) {
      setEnabled (b, null);
   }

   /**
    * Sets all items to b, then sets items with the listed keys to the opposite state; calling with
    * false and keys {5} disables every item except those keyed 5.
    */
   public synchronized void setEnabled (boolean b, int[] arrkey)
   {
      // Repeated calls with the same value return at once, so a later call with the same b but a
      // different key list has no effect.
      if (enabled == b)
         return;

      for (Enumeration e = compList.elements();
      e.hasMoreElements(); )
         ((Component)e.nextElement()).setEnabled (b);

      if (arrkey != null)
      {
         for (int i =0; i< arrkey.length; i++)
         {
            enableComponent(arrkey[i], !b);
         } 
      }
      enabled = b;
   }

   /**
    * Lets the next add start again at column 0; removeAll calls it.
    */
   public void resetGridMaxCol()
   {
      gridMaxCol = 0;
   }

   public void resetGridMaxCol(int value)
   {
      gridMaxCol = value;
   }

   /**
    * Copies the components into a new array in list order, so callers can iterate without holding
    * the lock.
    */
   public final synchronized Component[] getComponentList()
   {
      Component e[];
      e = new Component[ compList.size() ];
      int i = 0;

      for( Enumeration b = compList.elements(); b.hasMoreElements(); )
      {
         e[i] = (Component)b.nextElement();
         i++;
      }
      return e;
   }

   /**
    * Returns the first image button in list order, or null when the bar holds none.
    */
   public final synchronized Component getFirstImageButton()
   {

      for( Enumeration b = compList.elements(); b.hasMoreElements(); )
      {
         Component c = (Component)b.nextElement();

         if( c instanceof ImageButton)
            return c;
      }
      return null;
   }

   // accessor functions
   public final synchronized Vector getKeyList() {
      // These return the list objects themselves, so changes made by callers alter the bar's state
      // directly.
      return keyList;
   }

   public final synchronized Vector getTextList() {
      return textList;
   }

   public final synchronized Vector getDescripList() {
      return descripList;
   }

   public final synchronized Vector getNameList() {
      return nameList;
   }

   public final synchronized Vector getParamList() {
      return paramList;
   }

   public final synchronized Vector getMacroLocationList() {
      return macLocList;
   }

   public final synchronized Vector getImageList() {
      return imageList;
   }

   /**
    * Throws ArrayIndexOutOfBoundsException for an index outside the lists, like the other index
    * getters.
    */
   public final synchronized Integer getKey(int index) {
      return ((Integer)keyList.elementAt(index));
   }

   public final synchronized String getText(int index) {
      return ((String)textList.elementAt(index));
   }

   public final synchronized String getDescrip(int index) {
      return ((String)descripList.elementAt(index));
   }

   public final synchronized String getName(int index) {
      return ((String)nameList.elementAt(index));
   }

   public final synchronized String getParam(int index) {
      return ((String)paramList.elementAt(index));
   }

   public final synchronized String getMacroLocation(int index) {
      return ((String)macLocList.elementAt(index));
   }

   public final synchronized String getImagePath(int index) {
      return ((String)imageList.elementAt(index));
   }

   /**
    * Rewrites one item's metadata in place, resetting the macro parameter to empty and the
    * location to "-1"; a component not in the bar gives index -1, which makes getKey throw.
    */
   public final synchronized void setButtonInfo (Component comp, String txt,
         String desc,
         String n, String img) {
      int idx = compList.indexOf(comp);
      // The key is narrowed to short because that is what checkDefault passes to the theme lookup.
      short key = (short)getKey(idx).intValue();
      textList.setElementAt(checkDefault(txt, key, true), idx); 
      descripList.setElementAt(checkDefault(desc, key, false), idx); 
      nameList.setElementAt(n, idx);
      paramList.setElementAt("", idx);
      macLocList.setElementAt("-1", idx);
      imageList.setElementAt(img, idx);
   }

   /**
    * Same as the five-argument form but stores the given macro parameter.
    */
   public final synchronized void setButtonInfo (Component comp, String txt,
         String desc,
         String n,
         String macparam,
         String img) {
      int idx = compList.indexOf(comp);
      short key = (short)getKey(idx).intValue();
      textList.setElementAt(checkDefault(txt, key, true), idx); 
      descripList.setElementAt(checkDefault(desc, key, false), idx); 
      nameList.setElementAt(n, idx);
      paramList.setElementAt(macparam, idx);
      macLocList.setElementAt("-1", idx);
      imageList.setElementAt(img, idx);
   }

   /**
    * Same as the six-argument form and also stores the macro location as a string.
    */
   public final synchronized void setButtonInfo (Component comp, String txt, String desc,
         String n, int macroLocation, String macparam, String img) {
      int idx = compList.indexOf(comp);
      short key = (short)getKey(idx).intValue();
      textList.setElementAt(checkDefault(txt, key, true), idx); 
      descripList.setElementAt(checkDefault(desc, key, false), idx); 
      nameList.setElementAt(n, idx);
      macLocList.setElementAt(String.valueOf(macroLocation), idx);
      paramList.setElementAt(macparam, idx);
      imageList.setElementAt(img, idx);
   }

   /**
    * Inserts metadata at a position in the seven metadata lists only; compList and itemBar are not
    * touched here.
    */
   public synchronized void insertItem(short key, String txt,
         String desc, String n, String img, int where) {
      keyList.insertElementAt(new Integer(key), where);
      textList.insertElementAt(checkDefault(txt, key, true), where); 
      descripList.insertElementAt(checkDefault(desc, key, false), where); 
      nameList.insertElementAt(n, where); 
      paramList.insertElementAt("", where);
      macLocList.insertElementAt("-1", where);
      imageList.insertElementAt(img, where);
   }

   /**
    * As above, with both macro parameter and location given.
    */
   public synchronized void insertItem(short key, String txt, String desc,
         String n, int macroL, String macParam, String img, int where) {
      keyList.insertElementAt(new Integer(key), where);
      textList.insertElementAt(checkDefault(txt, key, true), where); 
      descripList.insertElementAt(checkDefault(desc, key, false), where); 
      nameList.insertElementAt(n, where);
      paramList.insertElementAt(macParam, where);
      macLocList.insertElementAt(String.valueOf(macroL), where);
      imageList.insertElementAt(img, where);
   }

   /**
    * As above, with a macro parameter and the default location "-1".
    */
   public synchronized void insertItem(short key, String txt,
         String desc, String n,
         String macParam,
         String img, int where) {
      keyList.insertElementAt(new Integer(key), where);
      textList.insertElementAt(checkDefault(txt, key, true), where); 
      descripList.insertElementAt(checkDefault(desc, key, false), where); 
      nameList.insertElementAt(n, where);
      paramList.insertElementAt(macParam, where);
      macLocList.insertElementAt("-1", where);
      imageList.insertElementAt(img, where);
   }


   /**
    * Same data as the overload taking location before parameter, with the arguments in the other
    * order; moveItem calls this one.
    */
   public synchronized void insertItem(short key, String txt,
         String desc, String n, 
         String macParam,
         int macroL,
         String img, int where) {
      keyList.insertElementAt(new Integer(key), where);
      textList.insertElementAt(checkDefault(txt, key, true), where); 
      descripList.insertElementAt(checkDefault(desc, key, false), where); 
      nameList.insertElementAt(n, where);
      paramList.insertElementAt(macParam, where);
      macLocList.insertElementAt(String.valueOf(macroL), where);
      imageList.insertElementAt(img, where);
   }

   /**
    * Moves an item's metadata to the position of another component, or to the end; it does nothing
    * while a focus scroll is pending, so a click that caused scrolling does not also move an item.
    */
   public void moveItem(Component c, Component index) 
   {
      int idx;
      short key2;
      String txt, desc, n, img , par, macroL;

      //directly return when moving the button to desired location and the scrollPosAdjusted is still not applied. 
      if (scrollPosAdjusted != 0)
         return;

      // The item's values are read before removeComponent discards them from every list.
      idx = getIndexByComp(c);

      key2 = ((Integer)keyList.elementAt(idx)).shortValue();
      txt =  (String)textList.elementAt(idx);
      desc =  (String)descripList.elementAt(idx);
      n =  (String)nameList.elementAt(idx);
      par =  (String)paramList.elementAt(idx);
      macroL =  (String)macLocList.elementAt(idx);
      img =  (String)imageList.elementAt(idx);

      // Removes the component from the row and from all eight lists, so the indexes below are
      // taken after the removal.
      removeComponent(c);

      // Only image buttons and labels count as drop targets; any other component appends the item
      // at the end.
      if ((index instanceof ImageButton) || (index instanceof HLabel)) {
         idx = getIndexByComp(index);
         // macroL is stored as text, so it is parsed back to an int for insertItem; "-1" becomes
         // -1.
         insertItem(key2, txt, desc, n, par, new Integer(macroL).intValue(), img, idx);
      }
      else
      {
         // Appends to the seven metadata lists only, as in insertItem.
         keyList.addElement(new Integer(key2));
         textList.addElement(txt); 
         descripList.addElement(desc); 
         nameList.addElement(n);
         paramList.addElement(par);
         macLocList.addElement(macroL);
         imageList.addElement(img);
      }

   }

   /**
    * A listener added twice is kept twice and called twice.
    */
   public final synchronized void addActionListener( ActionListener l )
   {
      actionListeners.addElement (l);
   }

   /**
    * Copies the list under the lock so listeners can add or remove listeners while being called,
    * then calls them without holding the lock.
    */
   private final void FireAction(ActionEvent e) {
      Vector l;
      synchronized (this) {
         l = (Vector)actionListeners.clone();
      }

      // Listeners are called from last added to first.
      for(int i=l.size()-1;i>=0;--i) {
         ((ActionListener)l.elementAt(i)).actionPerformed(e);
      }
   }

   //------------------------------------------------------------------------
   //ActionListener
   //-------------------------------------------------------------------------           
   public void actionPerformed (ActionEvent evt) {
      // Scroll buttons move the row; any other source is an item whose action command holds its
      // key.
      Object o = evt.getSource ();
      if (o == leftScroll) {
         // Scrolls one third of the viewport toward the start; with a 300-pixel viewport and
         // scrollPos -250, it becomes -150, and it never goes above 0.
         scrollPos = Math.min (0, scrollPos + viewPort.getSize().width/3);
         setviewport ();
      }
      else if (o == rightScroll) {
         // Scrolls a third to the right but not past the row's end: a 900-pixel row in a 300-pixel
         // viewport stops at -600.
         scrollPos = Math.max (-(itemBar.getSize().width - viewPort.getSize().width),
               scrollPos - viewPort.getSize().width/3);
         setviewport ();
      }
      else
         actionKey = Integer.parseInt(evt.getActionCommand());
   }

   //------------------------------------------------------------------------
   //ComponentListener methods
   //------------------------------------------------------------------------
   public void componentMoved(ComponentEvent e) {}
   public void componentShown(ComponentEvent e) {}
   public void componentHidden(ComponentEvent e) {}
   /**
    * A size change can make the row fit or overflow, so scrolling is recomputed.
    */
   public void componentResized(ComponentEvent e) {
      setviewport ();
   }

   public void focusLost (FocusEvent e) {
   }

   /**
    * Focus on an item scrolls it into view; focus on the bar or a scroll button is passed to the
    * parent.
    */
   public void focusGained (FocusEvent e) {
      if (e.getSource() instanceof  ImageButton)
         adjustViewport((ImageButton)e.getSource ());
      else
         if (getParent() != null)
            getParent().requestFocus ();
   }

   /**
    * Wall-clock time in milliseconds, used to time a press.
    */
   private long getCurrentTime() {

      return  new Date().getTime();
   }

   //----------------------------------------------------------
   // MouseListener methods pass thru to external listeners
   //---------------------------------------------------------------

   private MouseListener mouseListeners; 
   /**
    * Overrides the component's own registration, so these listeners receive the mouse events of
    * the item buttons the bar listens to, not events of the panel itself.
    */
   public void addMouseListener (MouseListener mouse) {
      mouseListeners = AWTEventMulticaster.add(mouseListeners, mouse);
   }
   public void removeMouseListener (MouseListener mouse) {
      mouseListeners = AWTEventMulticaster.remove(mouseListeners, mouse);
   }
   /**
    * Each handler forwards to the listeners only when at least one is registered.
    */
   public void mouseClicked(MouseEvent evt){
      if(mouseListeners != null)
         mouseListeners.mouseClicked(evt);
   }
   public void mouseEntered(MouseEvent evt){
      if(mouseListeners != null)
         mouseListeners.mouseEntered(evt);
   }
   public void mouseExited(MouseEvent evt){
      if(mouseListeners != null)
         mouseListeners.mouseExited(evt);

   }
   public void mousePressed(MouseEvent evt){
      // The press time is recorded before the listeners run, for the 1000 ms check in
      // mouseReleased.
      mousePressedTime = getCurrentTime ();

      if (mouseListeners != null)
         mouseListeners.mousePressed(evt);

      // Remembers whether the press opened a popup, so the release does not also fire the button's
      // action.
      popupTriggered = evt.isPopupTrigger()? true : false ;

   }
   public void mouseReleased(MouseEvent evt){
      // a quick click that scrolled the bar takes the action key from the button itself
      if( evt.getSource() instanceof HButton) {
         // If a focus scroll happened and the press lasted under 1000 ms, the key is read from the
         // released button itself, because the button's own action may not have fired after it
         // moved under the pointer.
         if ((scrollPosAdjusted == 0) || ((getCurrentTime() - mousePressedTime) >= 1000)) {
         }
         else {
            actionKey = (new Integer(((HButton)evt.getSource()).getActionCommand())).intValue();
         }
      }
      else if( evt.getSource() instanceof ImageButton) {
         if ((scrollPosAdjusted == 0) || ((getCurrentTime() - mousePressedTime) >= 1000)) {
         }
         else {
            actionKey = (new Integer(((ImageButton)evt.getSource()).getActionCommand())).intValue();
         }
      }

      // Forwarded before the bar's event is fired, so a registered manager sees the release first.
      if(mouseListeners != null)
         mouseListeners.mouseReleased(evt);



      // create event after calling ButtonBarMgr for mouseReleased 
      if( (!evt.isPopupTrigger() && !popupTriggered) &&
            ((evt.getSource() instanceof HButton) || (evt.getSource() instanceof ImageButton)) )
      {

         // Disabled buttons fire nothing, and actionKey keeps its value in that case.
         if( evt.getSource() instanceof HButton && !((HButton)evt.getSource()).isEnabled() )
            return;

         if( evt.getSource() instanceof ImageButton && !((ImageButton)evt.getSource()).isEnabled() )
            return;

         // Sends the key from actionPerformed or from the quick-click case above, then clears it
         // so a later release without an action sends 0.
         createEvent(actionKey);

         // Clearing here means only one event is sent per action.
         actionKey = 0;
      }
      else if( evt.isPopupTrigger() || popupTriggered) 
         actionKey = 0;

      // For that major version only, focus goes to the grandparent when it is a session panel, so
      // keys typed next go to the session.
      if (com.ibm.eNetwork.HOD.HODJVMProperties.getMajorVersion() == 13)
      {
         Component parentC = getParent();
         if (parentC != null)   {
            parentC = parentC.getParent();
            if ((parentC != null) && Tools.isInstanceOf(parentC, "com.ibm.eNetwork.HOD.SessionPanel"))
               parentC.requestFocus();
         }

      }

   }
   //-------------------------------------------------------------------------
   // KeyListener Methods
   //---------------------------------------------------------------------------------------
   private KeyListener keyListeners; 
   /**
    * As with mouse listeners, these receive key events from the item buttons rather than from the
    * panel itself.
    */
   public void addKeyListener (KeyListener keyl) {
      keyListeners = AWTEventMulticaster.add(keyListeners, keyl);
   }
   public void removeKeyListener (KeyListener keyl) {
      keyListeners = AWTEventMulticaster.remove(keyListeners, keyl);
   }
   public void keyTyped (KeyEvent evt){
   }
   /**
    * Shift+F10 on an image button sends the manager a press marked as popup trigger at (12, 12),
    * giving keyboard access to the button's popup menu.
    */
   public void keyPressed (KeyEvent evt){
      if ((evt.getSource() instanceof ImageButton) &&
            (barMgr != null) && (evt.getKeyCode() == KeyEvent.VK_F10) && 
            (evt.isShiftDown()))  {
         barMgr.mousePressed(new MouseEvent((ImageButton)evt.getSource(), MouseEvent.MOUSE_PRESSED, 0, 0, 12, 12, 1, true));
         evt.consume();
      }

      // Space and Enter record a press time through mousePressed; since the built event is not a
      // popup trigger, this also clears popupTriggered.
      if ((evt.getKeyCode() == KeyEvent.VK_SPACE) || (evt.getKeyCode() == KeyEvent.VK_ENTER)) {
         mousePressed( new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false) );
      }
   }
   /**
    * Space hands a release to the manager; Enter fires the bar's event with the current actionKey
    * if the button is enabled.
    */
   public void keyReleased (KeyEvent evt){
      if((evt.getKeyCode() == KeyEvent.VK_SPACE || evt.getKeyCode()== KeyEvent.VK_ENTER)  &&
         evt.getSource() instanceof ImageButton) {

         if (barMgr != null) {
            // The manager is told which button the key came from before it gets the synthetic
            // release.
            barMgr.setCurrComp((Component)evt.getSource());
            if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
               barMgr.mouseReleased( new MouseEvent((ImageButton)evt.getSource(), MouseEvent.MOUSE_RELEASED, 0, 0, 12, 12, 1, true) );
            }
         }
         // Enter fires directly, with no 1000 ms or popup checks.
         if( evt.getKeyCode() == KeyEvent.VK_ENTER )   {
            if( ((ImageButton)evt.getSource()).isEnabled() )  {
               createEvent(actionKey);
               actionKey = 0;
            }
         }
      }


      // Left and right arrow keys scroll the bar while the scroll buttons are shown
      if ((evt.getKeyCode() == KeyEvent.VK_LEFT) && leftScroll.isShowing())
         actionPerformed( new ActionEvent(leftScroll, ActionEvent.ACTION_PERFORMED, leftScroll.getActionCommand()) );
      // Arrow keys act like clicks on the scroll buttons, but only while those buttons are on
      // screen.
      if ((evt.getKeyCode() == KeyEvent.VK_RIGHT) && rightScroll.isShowing())
         actionPerformed( new ActionEvent(rightScroll, ActionEvent.ACTION_PERFORMED, rightScroll.getActionCommand()) );

   }

   /**
    * Without a manager, Shift+F10 and Space releases are not forwarded.
    */
   public void setMgr(ButtonBarMgr mgr)  {
      barMgr = mgr;
   }

   /**
    * checkDefault reads this theme; while it is null, checkDefault returns the text it was given.
    */
   public void setTheme(HODTheme ht)  {
      theme = ht;
   }

   /**
    * Number of items, which every parallel list matches.
    */
   public int getListSize()  {
      return compList.size()   ;
   }

   private void createEvent(int key) {
      // The key travels in the event's modifiers field with an empty command; the source is the
      // bar, not the button.
      FireAction(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "", key ));
   }

   //------------------------------------------------------------------------
   // INTERNAL CLASS DEFINTIONS
   //------------------------------------------------------------------------
   private static class ViewPortPanel extends HPanel {
      private final ButtonBar buttonBar;

      public ViewPortPanel (ButtonBar bar) {
         super ();
         buttonBar = bar;
      }

      /**
       * Sized from the item row's layout, so the bar's minimum width and height follow the items.
       */
      public Dimension getMinimumSize () {
         return buttonBar.itemBar.getLayout().minimumLayoutSize(buttonBar.itemBar);
      }
      public Dimension getPreferredSize () {
         return getMinimumSize ();
      }
   }

   /**
    * A 4-pixel-high edge line placed above or below the item row when stripes are on.
    */
   private static class Stripe extends Component {
      private int Orient; // 0 = north, 1 = south

      private final ButtonBar buttonBar;

      public Stripe (ButtonBar bar, int mode) {
         super ();
         buttonBar = bar;
         // The red background is only seen where paint draws no line.
         setBackground (Color.red);
         Orient = mode;
      }

      /**
       * Zero width lets BorderLayout stretch the stripe across the bar.
       */
      public Dimension getMinimumSize () {
         return new Dimension (0,4);
      }

      public Dimension getPreferredSize () {
         return getMinimumSize ();
      }

      /**
       * North draws a gray line with a white line below it along the top; south draws one gray
       * line along the bottom.
       */
      public void paint (Graphics g) {
         if (Orient == 0) { /* North */
            g.setColor(Color.gray);
            g.drawLine(0, 0, getSize().width - 1, 0);
            g.setColor(Color.white);
            g.drawLine(0, 1, getSize().width - 1, 1);
         }
         else { /* South */
            g.setColor(Color.gray);
            g.drawLine(0, getSize().height - 1,
                  getSize().width - 1, getSize().height - 1);
         }
      }
   }
}
