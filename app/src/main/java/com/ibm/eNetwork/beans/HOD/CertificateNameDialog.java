/*
 * Collects up to four certificate subject fields in a dialog and turns them into one name string.
 * The constructor lays out four label and text-field rows above an OK/Cancel button row. It then
 * registers the dialog as action listener on both buttons and as its own window listener. show
 * centers the dialog on its parent before displaying it. OK builds a comma-separated list of
 * quoted KEY="value" pairs from the non-empty fields and stores it in the DataText given to the
 * constructor; Cancel and closing the window only hide the dialog and leave that DataText
 * untouched.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CertificateNameDialog extends HDialog
  implements WindowListener, ActionListener, KeyListener
{
  private static final String MSG_FILE = "hod";

  // GUI related...
  private HPanel panel1;  // for the labels and text fields
  private HPanel panel2;  // for two buttons
  private HTextField txfCommonName, txfEmail, txfOrganizationalUnit, txfOrganization;
  private HLabel labCommonName, labEmail, labOrganizationalUnit, labOrganization;
  private HButton buttonOK;
  private HButton buttonCancel;
  private HFrame frame;
  private Environment env;
  /**
   * Output holder supplied by the caller; buttonOK_Action is the only code in this class that
   * writes to it.
   */
  private DataText certName;

  public CertificateNameDialog (HFrame f, Environment e, DataText dt)
  {
    super (f, true);
    frame = f;
    env = e;
    certName = dt;

    setVisible (false);
    setTitle (env.getMessage(MSG_FILE, "KEY_SSL_CHOOSE_CLIENT_CERTIFICATE"));
    setSize (512, 256);
    setLayout (new BorderLayout (10, 10));

    // Create the overall panel layout in the window
    panel1 = new HPanel();
    // The input rows fill the center of the BorderLayout and the button row sits below it,
    // separated by the 10-pixel gaps set above.
    add ("Center", panel1);
    panel2 = new HPanel();
    add ("South", panel2);

    // Set up panel configuration for the top layout (input fields)
    GridBagLayout gbl = new GridBagLayout ();
    panel1.setLayout (gbl);
    panel1.setSize (575, 816);

    // Label for common name
    labCommonName = new HLabel ();
    labCommonName.setText (env.getMessage(MSG_FILE, "KEY_SSL_CN") + " = ");
    // Each row puts its label in column 0, right-aligned against its field, and its text field in
    // column 1, spanning two columns and filling its cell. Rows 0 to 3 hold common name, email,
    // organizational unit and organization, in that order.
    GridBagConstraints c1 = new GridBagConstraints ();
    c1.gridx = 0;
    c1.gridy = 0;
    c1.anchor = GridBagConstraints.EAST;
    gbl.setConstraints (labCommonName, c1);
    panel1.add (labCommonName);
    // Text field for common name
    txfCommonName = new HTextField(28);
    GridBagConstraints c2 = new GridBagConstraints ();
    c2.gridx = 1;
    c2.gridy = 0;
    c2.gridwidth = 2;
    c2.fill = GridBagConstraints.BOTH;
    gbl.setConstraints (txfCommonName, c2);
    panel1.add (txfCommonName);

    // Label for Email
    labEmail = new HLabel ();
    labEmail.setText (env.getMessage(MSG_FILE, "KEY_SSL_EMAIL") + " = ");
    GridBagConstraints c3 = new GridBagConstraints ();
    c3.gridx = 0;
    c3.gridy = 1;
    c3.anchor = GridBagConstraints.EAST;
    gbl.setConstraints (labEmail, c3);
    panel1.add (labEmail);
    // Text field for Email
    txfEmail = new HTextField(28);
    GridBagConstraints c4 = new GridBagConstraints ();
    c4.gridx = 1;
    c4.gridy = 1;
    c4.gridwidth = 2;
    c4.fill = GridBagConstraints.BOTH;
    gbl.setConstraints (txfEmail, c4);
    panel1.add (txfEmail);

    // Label for OrganizationalUnit
    labOrganizationalUnit = new HLabel ();
    labOrganizationalUnit.setText (env.getMessage(MSG_FILE, "KEY_SSL_OU") + " = ");
    GridBagConstraints c5 = new GridBagConstraints ();
    c5.gridx = 0;
    c5.gridy = 2;
    c5.anchor = GridBagConstraints.EAST;
    gbl.setConstraints (labOrganizationalUnit, c5);
    panel1.add (labOrganizationalUnit);
    // Text field for OrganizationalUnit
    txfOrganizationalUnit = new HTextField(28);
    GridBagConstraints c6 = new GridBagConstraints ();
    c6.gridx = 1;
    c6.gridy = 2;
    c6.gridwidth = 2;
    c6.fill = GridBagConstraints.BOTH;
    gbl.setConstraints (txfOrganizationalUnit, c6);
    panel1.add (txfOrganizationalUnit);

    // Label for Organization
    labOrganization = new HLabel ();
    labOrganization.setText (env.getMessage(MSG_FILE, "KEY_SSL_O") + " = ");
    GridBagConstraints c7 = new GridBagConstraints ();
    c7.gridx = 0;
    c7.gridy = 3;
    c7.anchor = GridBagConstraints.EAST;
    gbl.setConstraints (labOrganization, c7);
    panel1.add (labOrganization);
    // Text field for Organization
    txfOrganization = new HTextField(28);
    GridBagConstraints c8 = new GridBagConstraints ();
    c8.gridx = 1;
    c8.gridy = 3;
    c8.gridwidth = 2;
    c8.fill = GridBagConstraints.BOTH;
    gbl.setConstraints (txfOrganization, c8);
    panel1.add (txfOrganization);

    // Set up panel configuration for the lower panel with both buttons
    panel2.setLayout (new FlowLayout (FlowLayout.CENTER, 10, 10));
    buttonOK = new HButton (env.getMessage(MSG_FILE, "KEY_OK"));
    panel2.add (buttonOK);
    buttonCancel = new HButton (env.getMessage(MSG_FILE, "KEY_CANCEL"));
    panel2.add (buttonCancel);

    // pack sizes the window from the components' preferred sizes, so the final size follows the
    // four rows and the buttons rather than the fixed size set earlier.
    pack ();
    setSize (getPreferredSize ());

    // Add listeners to different componentes
    buttonOK.addActionListener (this);
    buttonCancel.addActionListener (this);
    addWindowListener (this);
  }

  /**
   * Centers the dialog over its parent's bounds and clamps each coordinate at 0. Example: a parent
   * at (100, 50) sized 800x600 and a 400x200 dialog give x = 100 + 200 = 300 and y = 50 + 200 =
   * 250. A dialog wider than a parent at x = 0 would get a negative x, which becomes 0.
   */
  public void show ()
  {
    // Place the window in the center of the frame
    Rectangle rframe = getParent ().getBounds ();
    Dimension dlg = getSize ();
    int x = rframe.x + (rframe.width - dlg.width) / 2;
    int y = rframe.y + (rframe.height - dlg.height) / 2;

    if (x < 0)
      x = 0;
    if (y < 0)
      y = 0;

    setLocation (x, y);

    super.show ();
  }

  /**
   * Dispatches by event source: the OK button, the Cancel button, or any other source, which is
   * handled like OK. keyPressed relies on that last branch when it synthesizes an event from the
   * component that had the key.
   */
  public void actionPerformed (ActionEvent e)
  {
    Object o = e.getSource ();

    if (o == buttonOK)
      buttonOK_Action ();
    else if (o == buttonCancel)
      buttonCancel_Action ();
    else
      buttonOK_Action (); // an action event caused by carriage return.
  }

  /**
   * Builds the name from the four fields in a fixed order and skips null or empty ones. justFirst
   * records whether a pair has been written yet. The first pair after CN gets a leading space,
   * later pairs get a comma and space, and trim removes the stray leading space. Example: with CN
   * empty, OU "abc" and O "xyz" the result is OU="abc", O="xyz". With all fields empty, an empty
   * string is stored.
   */
  private void buttonOK_Action ()
  {
    String cn = "";
    boolean justFirst = true;

    String commonName = txfCommonName.getText ();
    if ( (commonName != null) && (!commonName.equals("")) )
    {
      cn = cn + "CN=\"" + commonName + "\"";
      justFirst = false;
    }
    
    String email = txfEmail.getText ();
    if ( (email != null) && (!email.equals("")) )
    {
      if (justFirst)
      {
        cn = cn + " EMAIL=\"" + email + "\"";
        justFirst = false;
      }
      else
      {
        cn = cn + ", EMAIL=\"" + email + "\"";
      }
    }

    String organizationalUnit = txfOrganizationalUnit.getText ();
    if ( (organizationalUnit != null) && (!organizationalUnit.equals("")) )
    {
      if (justFirst)
      {
        cn = cn + " OU=\"" + organizationalUnit + "\"";
        justFirst = false;
      }
      else
      {
        cn = cn + ", OU=\"" + organizationalUnit + "\"";
      }
    }

    String organization = txfOrganization.getText ();
    if ( (organization != null) && (!organization.equals("")) )
    {
      if (justFirst)
      {
        cn = cn + " O=\"" + organization + "\"";
        justFirst = false;
      }
      else
      {
        cn = cn + ", O=\"" + organization + "\"";
      }
    }

    certName.setValue (cn.trim ());
    setVisible (false);
  }

  /**
   * Hides the dialog without touching certName, so the holder keeps the value it had before.
   */
  private void buttonCancel_Action ()
  {
    setVisible (false);
  }

  public void windowOpened (WindowEvent evt)
  {
  }

  public void windowClosing (WindowEvent evt)
  {
    buttonCancel_Action ();
  }

  public void windowClosed (WindowEvent evt)
  {
  }

  public void windowIconified (WindowEvent evt)
  {
  }

  public void windowDeiconified (WindowEvent evt)
  {
  }

  public void windowActivated (WindowEvent evt)
  {
  }

  public void windowDeactivated (WindowEvent evt)
  {
  }

  public void keyTyped (KeyEvent evt)
  {
  }

  /**
   * Turns an Enter press into an ACTION_PERFORMED event that carries the key event's source. Since
   * that source is neither button, actionPerformed takes its fallback OK branch. Other keys are
   * ignored.
   */
  public void keyPressed (KeyEvent evt)
  {
    if (evt.getKeyCode () == KeyEvent.VK_ENTER)
    {
      ActionEvent s = new ActionEvent (evt.getSource (), ActionEvent.ACTION_PERFORMED, "");
      actionPerformed (s);
    }
  }

  public void keyReleased (KeyEvent evt)
  {
  }
} // end of class CertificateNameDialog
