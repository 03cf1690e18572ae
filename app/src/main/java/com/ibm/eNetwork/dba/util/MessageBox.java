package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

/**********************************************************************************************************************/
/***                                                                                                                ***/
/***  This class displays a message with a chosen set of buttons.                                                   ***/
/***                                                                                                                ***/
/**********************************************************************************************************************/

public class MessageBox extends HDialog implements ActionListener,
                                                   WindowListener,
                                                   KeyListener {

   /********************************************************************************/
   /*                                                                              */
   /* C O N S T A N T S                                                            */
   /*                                                                              */
   /********************************************************************************/

   public static final int NOBUTTONS           = 0x0000;   // No buttons
   /**
    * Type codes are distinct values for the switch, not flags. OK|CANCEL happens to equal
    * OK_CANCEL, but 4 to 7 are not combinations (RETRY_CANCEL is 5 = 4|1).
    */
   public static final int OK                  = 0x0001;   // Put up the OK button
   public static final int CANCEL              = 0x0002;   // Put up the Cancel button
   public static final int OK_CANCEL           = 0x0003;   // Put up the OK button and Cancel button
   public static final int ABORT_RETRY_IGNORE  = 0x0004;   // Put up the Abort, Retry, and Ignore buttons
   public static final int RETRY_CANCEL        = 0x0005;   // Put up the Retry and Cancel buttons
   public static final int YES_NO              = 0x0006;   // Put up the Yes and No buttons
   public static final int YES_NO_CANCEL       = 0x0007;   // Put up the Yes, No, and Cancel buttons

   /**
    * Action codes reuse the same numbers as type codes, for example RETRY_PRESSED and YES_NO are
    * both 6, so the two sets must not be mixed.
    */
   public static final int NONE_PRESSED        = 0x0000;   // None of the buttons was pressed
   public static final int OK_PRESSED          = 0x0001;   // OK button pressed
   public static final int CANCEL_PRESSED      = 0x0002;   // Cancel button pressed
   public static final int YES_PRESSED         = 0x0003;   // Yes button pressed
   public static final int NO_PRESSED          = 0x0004;   // No button pressed
   public static final int ABORT_PRESSED       = 0x0005;   // Abort button pressed
   public static final int RETRY_PRESSED       = 0x0006;   // Retry button pressed
   public static final int IGNORE_PRESSED      = 0x0007;   // Ignore button pressed

   /********************************************************************************/
   /*                                                                              */
   /* M E M B E R   V A R I A B L E S                                              */
   /*                                                                              */
   /********************************************************************************/

   protected HButton okButton;                  // The OK button
   protected HButton cancelButton;              // The Cancel button
   protected HButton abortButton;               // The Abort button
   protected HButton retryButton;               // The Retry button
   protected HButton ignoreButton;              // The Ignore button
   protected HButton yesButton;                 // The Yes button
   protected HButton noButton;                  // The No button
   /**
    * Stays NONE_PRESSED if the dialog goes away without a button or an allowed window close.
    */
   protected int     buttonAction = NONE_PRESSED; // nothing been pressed yet

   private boolean   allowClose    = false;        // close not allowed by default
   private int       closeDefault  = CANCEL_PRESSED;  // value set when dialog closed by the window
   /**
    * Null until NlsEnvironment.setEnvironment() is called; the constructor then falls back to a
    * new Environment.
    */
   private Environment    env            = NlsEnvironment.getEnvironment(); // Nationalized text                                                

   private int type_;

   /********************************************************************************/
   /*                                                                              */
   /* C O N S T R U C T O R S                                                      */
   /*                                                                              */
   /********************************************************************************/

   // Create a dialog
   public MessageBox(Frame parent_, String title_, String message_, int type_, boolean modal_) {

      super(parent_, modal_);
      // Field initializers run after super(), so env is already read from NlsEnvironment at this
      // point.
      if (env == null) {
         env = Environment.createEnvironment();
      }
      this.type_ = type_;

      setTitle(title_);

      setLayout( new BorderLayout(10, 10) );

      Container lay = new HPanel();

      // A type value not listed below leaves the button panel empty and allowClose false, so such
      // a dialog has no way to close itself.
      switch (type_) {
         case MessageBox.NOBUTTONS:
            {
               // A single empty label keeps the button row's height. The window close is the only
               // way out, and it gives CANCEL_PRESSED.
               lay.setLayout( new GridLayout(1, 1) );
               lay.add(new HLabel());

               allowClose   = true;
               closeDefault = CANCEL_PRESSED;
            }
         break;
         // The button display is from left to right, so we try to use GridLayouts as much as possible
         // Spaces between the buttons will give us an interesting scale. Hitting the
         // top-right x button will execute the action of the most likely button to be pressed or -- in
         // the case of something like an abort retry ignore dialog, nothing.
         case MessageBox.OK:
            {
               // Three cells, label, button and label, keep the single button centered.
               lay.setLayout( new GridLayout(1, 3) );
               okButton = new HButton(env.getMessage("dba", "OK"));
               okButton.setAccessDesc(env.getMessage("dba", "OK_DESC"));
               
// Spaces between the buttons will give us an interesting scale.
// The middle one will always have the OK button.
               lay.add( new HLabel());
               lay.add(okButton);
               lay.add( new HLabel());
               okButton.addActionListener(this);
               okButton.addKeyListener(this);
               allowClose   = true;
               closeDefault = OK_PRESSED;
            }
         break;
         case MessageBox.CANCEL:
            {
               lay.setLayout( new GridLayout(1, 3) );
               cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
               cancelButton.setAccessDesc(env.getMessage("dba", "CANCEL_DESC"));
               
// Spaces between the buttons will give us an interesting scale.
// The middle one will always have the Cancel button.
               lay.add( new HLabel());
               lay.add(cancelButton);
               lay.add( new HLabel());
               cancelButton.addActionListener(this);
               cancelButton.addKeyListener(this);
               allowClose   = true;
               closeDefault = CANCEL_PRESSED;
            }
         break;
         case MessageBox.OK_CANCEL:
            {
               // Five cells with 10 pixel horizontal and 5 pixel vertical gaps: blank, OK, blank,
               // Cancel, blank.
               lay.setLayout( new GridLayout(1, 5, 10, 5) );
               okButton = new HButton(env.getMessage("dba", "OK"));
               okButton.setAccessDesc(env.getMessage("dba", "OK_DESC"));
               cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
               cancelButton.setAccessDesc(env.getMessage("dba", "CANCEL_DESC"));

// Spaces between the buttons will give us an interesting scale.
               lay.add( new HLabel());
               lay.add(okButton);
               lay.add( new HLabel());
               lay.add(cancelButton);
               lay.add( new HLabel());
               okButton.addActionListener(this);
               cancelButton.addActionListener(this);
               okButton.addKeyListener(this);
               cancelButton.addKeyListener(this);
               allowClose   = true;
               closeDefault = CANCEL_PRESSED;
            }
         break;
         case MessageBox.ABORT_RETRY_IGNORE:
            {
               // Seven cells put a blank on each side of every button.
               lay.setLayout( new GridLayout(1, 7, 10, 5) );               
               abortButton = new HButton(env.getMessage("dba", "ABORT"));
               abortButton.setAccessDesc(env.getMessage("dba", "ABORT_DESC"));
               retryButton = new HButton(env.getMessage("dba", "RETRY"));
               retryButton.setAccessDesc(env.getMessage("dba", "RETRY_DESC"));
               ignoreButton = new HButton(env.getMessage("dba", "IGNORE"));
               ignoreButton.setAccessDesc(env.getMessage("dba", "IGNORE_DESC"));

// Spaces between the buttons will give us an interesting scale.
// The middle one will always have the Retry button.
               lay.add( new HLabel());
               lay.add(abortButton);
               lay.add( new HLabel());
               lay.add(retryButton);
               lay.add( new HLabel());
               lay.add(ignoreButton);
               lay.add( new HLabel());
               abortButton.addActionListener(this);
               retryButton.addActionListener(this);
               ignoreButton.addActionListener(this);
               abortButton.addKeyListener(this);
               retryButton.addKeyListener(this);
               ignoreButton.addKeyListener(this);
               // Closing the window is ignored, so the caller always gets Abort, Retry or Ignore.
               allowClose = false;
            }
         break;
         case MessageBox.RETRY_CANCEL:
            {
               lay.setLayout( new GridLayout(1, 5, 10, 5) );
               retryButton = new HButton(env.getMessage("dba", "RETRY"));
               retryButton.setAccessDesc(env.getMessage("dba", "RETRY_DESC"));
               cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
               cancelButton.setAccessDesc(env.getMessage("dba", "CANCEL_DESC"));

// Spaces between the buttons will give us an interesting scale.
               lay.add( new HLabel());
               lay.add(retryButton);
               lay.add( new HLabel());
               lay.add(cancelButton);
               lay.add( new HLabel());
               retryButton.addActionListener(this);
               cancelButton.addActionListener(this);
               retryButton.addKeyListener(this);
               cancelButton.addKeyListener(this);
               allowClose   = true;
               closeDefault = CANCEL_PRESSED;
            }
         break;
         case MessageBox.YES_NO:
            {
               lay.setLayout( new GridLayout(1, 5, 10, 5) );
               yesButton = new HButton(env.getMessage("dba", "YES"));
               yesButton.setAccessDesc(env.getMessage("dba", "YES_DESC"));
               noButton = new HButton(env.getMessage("dba", "NO"));
               noButton.setAccessDesc(env.getMessage("dba", "NO_DESC"));

// Spaces between the buttons will give us an interesting scale.
               lay.add( new HLabel());
               lay.add(yesButton);
               lay.add( new HLabel());
               lay.add(noButton);
               lay.add( new HLabel());
               yesButton.addActionListener(this);
               noButton.addActionListener(this);
               yesButton.addKeyListener(this);
               noButton.addKeyListener(this);
               // Closing the window is ignored, so the caller always gets Yes or No.
               allowClose = false;
            }
         break;
         case MessageBox.YES_NO_CANCEL:
            {
               lay.setLayout( new GridLayout(1, 7, 10, 5) );
               yesButton = new HButton(env.getMessage("dba", "YES"));
               yesButton.setAccessDesc(env.getMessage("dba", "YES_DESC"));
               noButton = new HButton(env.getMessage("dba", "NO"));
               noButton.setAccessDesc(env.getMessage("dba", "NO_DESC"));
               cancelButton = new HButton(env.getMessage("dba", "CANCEL"));
               cancelButton.setAccessDesc(env.getMessage("dba", "CANCEL_DESC"));

// Spaces between the buttons will give us an interesting scale.
               lay.add( new HLabel());
               lay.add(yesButton);
               lay.add( new HLabel());
               lay.add(noButton);
               lay.add( new HLabel());
               lay.add(cancelButton);
               lay.add( new HLabel());
               yesButton.addActionListener(this);
               noButton.addActionListener(this);
               cancelButton.addActionListener(this);
               yesButton.addKeyListener(this);
               noButton.addKeyListener(this);
               cancelButton.addKeyListener(this);
               allowClose   = true;
               closeDefault = CANCEL_PRESSED;
            }
         break;
      }

      // One label per line of the message.
      StringTokenizer st = new StringTokenizer(message_, "\n");
      Container cont = new HPanel();
      // Consecutive newlines produce no empty tokens, so "a\n\nb" gives two rows. An empty message
      // gives 0 rows, which GridLayout accepts since there is one column.
      cont.setLayout( new GridLayout(st.countTokens(), 1));
      HLabel lab;
      int y = 0;

      while (st.hasMoreTokens()) {
         lab = new HLabel(st.nextToken());
         lab.setAccessDesc(lab.getText());
         cont.add(lab);
         y++;
      }

// Empty labels pad the sides.
      add("North", new HLabel(""));
      add("West", new HLabel(""));
      add("Center", cont);
      add("East", new HLabel(""));

      // The button row, with margins, goes below the message.
      Container panelBoss = new HPanel();
      panelBoss.setLayout( new BorderLayout() );
      panelBoss.add("Center", lay);
      panelBoss.add( "East", new HLabel(""));                // right margin
      panelBoss.add( "West", new HLabel(""));                // left margin
      panelBoss.add( "South", new HLabel(""));               // bottom margin
      add( "South", panelBoss);

      setBackground(HSystemColor.control);
      setForeground(HSystemColor.controlText);

      // pack() fixes the dialog size that show() needs to center it.
      pack();
      addWindowListener(this);
   }

   /********************************************************************************/
   /*                                                                              */
   /* M E T H O D S                                                                */
   /*                                                                              */
   /********************************************************************************/

   public void
   addNotify() {
      // Focus can be requested only once the peer exists, hence after super.addNotify(). Enter on
      // the focused button then triggers it at once, which for ABORT_RETRY_IGNORE is Abort.
      // NOBUTTONS has no case because it has no button to focus.
      super.addNotify();
// Give the focus to the button that you assume will be pressed.
      switch (type_) {
         case MessageBox.OK:
            okButton.requestFocus();
         break;
         case MessageBox.CANCEL:
            cancelButton.requestFocus();
         break;
         case MessageBox.OK_CANCEL:
            okButton.requestFocus();
         break;
         case MessageBox.ABORT_RETRY_IGNORE:
            abortButton.requestFocus();
         break;
         case MessageBox.RETRY_CANCEL:
            retryButton.requestFocus();
         break;
         case MessageBox.YES_NO:
            yesButton.requestFocus();
         break;
         case MessageBox.YES_NO_CANCEL:
            yesButton.requestFocus();
         break;
      }
   }

   // Center ourselves then show
   public void
   show() {

// Instead of picking a default rectangle, let's get our parent's position and size
// and adjust our position to center ourselves with it.
      Rectangle rectBig_ = getParent().getBounds();
      Rectangle rectSm_ = getBounds();

      // Example: parent at x=100, width 800, dialog width 300, gives 100 + (800-300)/2 = 350.
      int rectX = rectBig_.x + (rectBig_.width - rectSm_.width) / 2;
      int rectY = rectBig_.y + (rectBig_.height - rectSm_.height) / 2;

      // A negative position can only come from a parent near the screen edge with a larger dialog;
      // the dialog is then aligned to the parent's edge instead.
      if (rectX < 0) {
         rectX = rectBig_.x;
      }
      if (rectY < 0) {
         rectY = rectBig_.y;
      }

      setLocation(rectX, rectY);
      // For a modal dialog this returns only after dispose(), so the caller can read getAction()
      // right after show().
      super.show();
   }

   /********************************************************************************/
   /*                                                                              */
   /* A C T I O N   L I S T E N E R   R O U T I N E S                              */
   /*                                                                              */
   /********************************************************************************/

   /****************************************************************************
   setButtonAction: flag which button was pressed

   Set the action variable for the given button so that getAction()
   can return it.
   ****************************************************************************/
   private void
   setButtonAction(HButton button_) {
      // Compared by identity; buttons not created for this type are null and never match the event
      // source. An unmatched source leaves the previous action.
      if (button_ == okButton) {
         buttonAction = OK_PRESSED;
      }
      else if (button_ == cancelButton) {
         buttonAction = CANCEL_PRESSED;
      }
      else if (button_ == yesButton) {
         buttonAction = YES_PRESSED;
      }
      else if (button_ == noButton) {
         buttonAction = NO_PRESSED;
      }
      else if (button_ == abortButton) {
         buttonAction = ABORT_PRESSED;
      }
      else if (button_ == retryButton) {
         buttonAction = RETRY_PRESSED;
      }
      else if (button_ == ignoreButton) {
         buttonAction = IGNORE_PRESSED;
      }
   }

   public void
   actionPerformed(ActionEvent evt_) {
      setButtonAction((HButton)evt_.getSource());
      // Disposing ends the modal show() and hands control back to the caller.
      dispose();
   }

   public int getAction() {
      return buttonAction;
   }

   /********************************************************************************/
   /*                                                                              */
   /* W I N D O W   A D A P T E R   R O U T I N E S                                */
   /*                                                                              */
   /********************************************************************************/

   /****************************************************************************
   windowOpened: Window has been opened.
   ****************************************************************************/
   public void
   windowOpened(WindowEvent evt_) {
   }

   /****************************************************************************
   windowClosing: Window is closing.
   Get rid of ourselves and return the default action.
   ****************************************************************************/
   public void
   windowClosing(WindowEvent evt_) {
      // When closing is not allowed the dialog simply stays open.
      if (allowClose) {
         buttonAction = closeDefault;
         dispose();
      }
   }

   /****************************************************************************
   windowClosed: Window has been closed.
   ****************************************************************************/
   public void
   windowClosed(WindowEvent evt_) {
   }

   /****************************************************************************
   windowIconified: Window has been iconified.
   ****************************************************************************/
   public void
   windowIconified(WindowEvent evt_) {
   }

   /****************************************************************************
   windowDeiconified: Window has been de-iconified.
   ****************************************************************************/
   public void
   windowDeiconified(WindowEvent evt_) {
   }

   /****************************************************************************
   windowActivated: Window has been activated.
   ****************************************************************************/
   public void
   windowActivated(WindowEvent evt_) {
   }

   /****************************************************************************
   windowDeactivated: Window has been de-activated.
   ****************************************************************************/
   public void
   windowDeactivated(WindowEvent evt_) {
   }

   /********************************************************************************/
   /*                                                                              */
   /* K E Y   L I S T E N E R   R O U T I N E S                                    */
   /*                                                                              */
   /********************************************************************************/

   /****************************************************************************
   KeyPressed: Which key has been pressed.
   Pressing Enter on a button acts like clicking it.
   ****************************************************************************/
   public void
   keyPressed(KeyEvent evt_) {
      if (evt_.getKeyCode() == KeyEvent.VK_ENTER) {
         // The cast holds because this listener is registered only on the dialog's buttons.
         setButtonAction((HButton)evt_.getSource());
         dispose();
      }

   }

   /****************************************************************************
   keyReleased: Which key has been released.
   ****************************************************************************/
   public void
   keyReleased(KeyEvent evt_) {
   }

   /****************************************************************************
   keyTyped: Which key has been typed.
   ****************************************************************************/
   public void
   keyTyped(KeyEvent evt_) {
   }
}
