package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.WindowConstants;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.sqlassist.common.ExitEvent;
import com.ibm.sqlassist.common.ExitListener;
import com.ibm.sqlassist.view.ButtonArea;

/**
 * A top-level window holding an {@link SQLAssistPanel}.  The OK button
 * ends SQL Assist with a finished statement, Cancel (or closing the
 * window) ends it without one.  Registered {@link ExitListener}s are told
 * before the window closes ({@code exiting}) and after it is disposed
 * ({@code exited}); the event source is this frame.
 */
public class SQLAssistFrame extends HFrame implements ActionListener
{
  private SQLAssistPanel resource;
  private Vector exitListeners = new Vector();
  private boolean closing = false;

  public SQLAssistFrame(SQLAssistPanel resource, JApplet applet)
  {
    super(resource.getTitleText());
    this.resource = resource;
    resource.setFrame(this);
    if (applet != null)
      resource.setApplet(applet);
    // The panel is built only if it has no components yet, so a panel built earlier is reused.
    if (resource.getComponentCount() == 0)
      resource.build();

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(resource, BorderLayout.CENTER);

    listenTo(ButtonArea.OK_ID);
    listenTo(ButtonArea.CANCEL_ID);

    // Closing does nothing on its own and goes through exit(false), so listeners are notified.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        exit(false);
      }
    });

    pack();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    // The size is at least 640x480 but no larger than the screen. For example, a packed 500x700 on
    // a 1024x600 screen becomes 640x600, centred at (192, 0).
    size.width = Math.max(size.width, 640);
    size.height = Math.max(size.height, 480);
    size.width = Math.min(size.width, screen.width);
    size.height = Math.min(size.height, screen.height);
    setSize(size);
    setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    setVisible(true);
  }

  private void listenTo(String id)
  {
    // Without a button area, OK and Cancel are not wired, and only closing the window ends SQL
    // Assist.
    if (resource.getButtonArea() == null)
      return;
    AbstractButton b = resource.getButtonArea().getButton(id);
    if (b != null)
      b.addActionListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    ButtonArea area = resource.getButtonArea();
    Object src = e.getSource();
    if (area != null && src == area.getButton(ButtonArea.OK_ID))
      exit(true);
    else if (area != null && src == area.getButton(ButtonArea.CANCEL_ID))
      exit(false);
  }

  /**
   * Ends SQL Assist: notifies the listeners, disposes the window and, if
   * the options ask for it, ends the Java VM.
   *
   * @param finished true if the statement was completed (OK)
   */
  public synchronized void exit(boolean finished)
  {
    // exit runs only once. A later OK, Cancel or close, including one from a listener, is ignored.
    if (closing)
      return;
    closing = true;
    ExitEvent event = new ExitEvent(this, finished);
    // The copy lets listeners add or remove themselves while being notified.
    Vector targets = (Vector) exitListeners.clone();
    for (int i = 0; i < targets.size(); i++)
      ((ExitListener) targets.elementAt(i)).exiting(event);
    setVisible(false);
    dispose();
    for (int i = 0; i < targets.size(); i++)
      ((ExitListener) targets.elementAt(i)).exited(event);
    // The VM is ended only after every exited listener has run.
    if (resource.getOptions() != null && resource.getOptions().getSystemExit())
      System.exit(0);
  }

  public synchronized void addExitListener(ExitListener listener)
  {
    if (listener != null && !exitListeners.contains(listener))
      exitListeners.addElement(listener);
  }

  public synchronized void removeExitListener(ExitListener listener)
  {
    exitListeners.removeElement(listener);
  }

  /** @return the SQL Assist panel shown in this frame. */
  public SQLAssistPanel getResource()
  {
    return resource;
  }
}
