/*
 * Shows a modal, resizable dialog that embeds a live host terminal screen for the terminal session
 * tied to a given file. createDialogArea fetches that file's terminal support, builds a Screen on
 * its session, wires listeners both ways, and caches the session's presentation space, which
 * getHostScreen then reads.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * A class used to show a dialog window containing the host terminal screen.
 * 
 */
public class HostTerminalDialog extends Dialog {
  private   IFile file;
  private TerminalSupport termSupport = null;
  private ECLPS ps = null;

  /**
   * Before createDialogArea runs this returns null; once only the support is set it asks the
   * support, and after the presentation space is cached it wraps that space in a new HostScreen on
   * each call.
   */
  public HostScreen getHostScreen() {
    if (ps == null) {
      if (termSupport == null) {
        return null;
      }
      return termSupport.getCurrentHostScreen();
    }
    return new HostScreen(ps);
  }
  
  public HostTerminalDialog(Shell parentShell, IFile file) {
    super(parentShell);
    this.file = file;
    setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);

  }

  /**
   * Sets the layout and contents of the dialog.
   */
  protected Control createDialogArea(Composite parent) {
    GridLayout layout = new GridLayout();
    parent.setLayout(layout);
    parent.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    termSupport = TerminalSupport.getSupporter(file);
    Terminal term = termSupport.getTerminal();
    Screen screen = new Screen(parent, term, term.getSession().getProperties());
    Session session = term.getSession();
    GridData d = new GridData(GridData.FILL_BOTH);
    screen.setLayoutData(d);

    // Session events drive the screen, and keys sent from the screen go back to the session.
    session.addPropertyChangeListener(screen);
    screen.addSendKeyListener(session);
    session.addOIAListener(screen);
    session.addPSListener(screen);
    session.addGUIListener(screen);

    ps = session.getECLSession().GetPS();
    // Re-apply the current cursor position.
    try {
      int cp = ps.GetCursorPos();
      ps.SetCursorPos(cp);
    } catch (Throwable t) {
      t.printStackTrace();
    }

    return screen;
  }
  
  public int open() {
    int result = super.open();
    Screen screen = (Screen) getDialogArea();
    return result;
  }
}
