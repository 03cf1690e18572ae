package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.FTStatusIntf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

/**
 * Progress frame for one file transfer; it listens to the transfer object only while sendFile or
 * receiveFile is running.
 */
public class FileTransferStatus
  extends HFrame
  implements WindowListener, ActionListener, Runnable, ECLXferListener, FTStatusIntf
{
  private HLabel fromLabel, toLabel, bytes;
  private ProgressBar pBar;
  private HButton cancel;
  private Environment env;
  private ECLXfer xfer;
  private HPanel comboPanel;
  private CardLayout cardLayout;
  /**
   * Set by the first event of each transfer: true when the total size is known, false when only a
   * running byte count can be shown.
   */
  private boolean progressBarShowing = false;
  private boolean showProgressBar = true;
  /**
   * Holds the options actually passed on, with the PROGRESS/NOPROGRESS keywords removed; it is
   * overwritten on every transfer.
   */
  String newOptions = "";
  /**
   * Pending dismiss thread, or null; run() clears it so the next completed transfer can start a
   * new one.
   */
  private Thread thread;
 
  public static final String SET_TIMEOUT = "SetTimeout";
  public static final String SET_PC_CODE_PAGE = "SetPCCodePage";
  public static final String SET_HOST_FILE_ORIENTATION = "SetHostFileOrientation";
  public static final String SET_PC_FILE_ORIENTATION = "SetPCFileOrientation";
  public static final String SET_PC_FILE_TYPE = "SetPCFileType";
  public static final String SET_LAM_ALEF_EXPANSION = "SetLam_AlefExpansion";
  public static final String SET_LAM_ALEF_COMPRESSION = "SetLam_AlefCompression";
  public static final String SET_SYM_SWAP = "SetSym_Swap";
  public static final String SET_NUMERALS = "SetNumerals";
  public static final String SET_ROUND_TRIP = "SetRound_Trip";
  public static final String SEND_FILE = "SendFile";
  public static final String RECEIVE_FILE = "ReceiveFile";
  public static final String SET_CLEAR = "SetClear";
  public static final String SET_MTU_SIZE = "SetMTUSize";
  public static final String PAUSE = "pause";
 
  public FileTransferStatus(ECLSession session)
  {
    // have to register ourselves for window closing
    addWindowListener(this);
    // get the xfer object
    xfer = session.GetXfer();
    // get messages
    env = Environment.createEnvironment();
    // set title
    setTitle(env.getMessage("hod", "KEY_FILE_TRANSFER"));
    // source
    fromLabel = new HLabel();
    // to
    toLabel = new HLabel();
    // layout
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    // panels
    Container p1 = new HPanel();
    p1.setLayout(gbl);
    // first layout the label panel
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    HLabel h = new HLabel(env.getMessage("filex", "KEY_FROM"));
    gbl.setConstraints(h, gbc);
    p1.add(h);
    gbc.gridy++;
    h = new HLabel(env.getMessage("filex", "KEY_TO"));
    gbl.setConstraints(h, gbc);
    p1.add(h);
    // next the panel for the fromLabel and toLabel
    Container p2 = new HPanel(new GridLayout(2, 1));
    p2.add(fromLabel);
    p2.add(toLabel);
    // cancel button
    cancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    cancel.addActionListener(this);
    // progress bar 
    pBar = new ProgressBar();
    // progress bar panel with a border
    Container progressBarPanel = new BorderPanel(1);
    progressBarPanel.setLayout(new BorderLayout());
    progressBarPanel.add("Center", pBar);
    // bytes transferred information
    bytes = new HLabel();
    Container bytesPanel = new HPanel(new BorderLayout(5, 0));
    bytesPanel.add("West", new HLabel(env.getMessage("filex", "KEY_BYTES_TRANSFERED") + 
      ": "));
    bytesPanel.add("Center", bytes);
    // create a combo panel to hold the progressBarPanel and the bytesPanel
    cardLayout = new CardLayout();
    comboPanel = new HPanel(cardLayout);
    comboPanel.add("progressBarPanel", progressBarPanel);
    comboPanel.add("bytesPanel", bytesPanel);
    // The progress card is the default; XferNotifyEvent switches cards per transfer.
    cardLayout.show(comboPanel, "progressBarPanel");
    // next the panel for progress and cancel button
    Container p3 = new HPanel(new BorderLayout(10, 0));
    p3.add("Center", comboPanel);
    p3.add("East", cancel);
    // manage layout
    Component hr = new HCanvas();
    // This 400x1 canvas is the top rule and also sets a minimum width when the frame is packed.
    hr.setSize(400, 1);
    setBackground(HSystemColor.control);
    setLayout(new BorderLayout(5, 5));
    add("North", hr);
    add("West", p1);
    add("Center", p2);
    add("South", p3);
  }
 
  // overridden to size and center the frame
  public void addNotify()
  {
    super.addNotify();
    // Pack after super.addNotify so the peers exist and preferred sizes are valid.
    pack();
    AWTUtil.center(this);
  }
 
  // SetHostFileOrientation(String orientation)
  public void setHostFileOrientation(String orientation)
    throws ECLErr
  {
    // The BIDI setters do nothing, with no error, when the transfer has no BIDI services.
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetHostFileOrientation(orientation);
    }
  }
 
  // SetPCFileOrientation(String orientation)
  public void setPCFileOrientation(String orientation)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetPCFileOrientation(orientation);
    }
  }
  
  // SetPCFileType(String pcFileType)
  public void setPCFileType(String pcFileType)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetPCFileType(pcFileType);
    }
  }
  
  // SetLam_AlefExpansion(String lae)
  public void setLam_AlefExpansion(String lae)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetLam_AlefExpansion(lae);
    }
  }
  
  // SetLam_AlefCompression(String lac)
  public void setLam_AlefCompression(String lac)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetLam_AlefCompression(lac);
    }
  }
  
  // SetSym_Swap(String swap)
  public void setSym_Swap(String swap)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetSym_Swap(swap);
    }
  }

  // SetNumerals(String numerals)
  public void setNumerals(String numerals)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetNumerals(numerals);
    }
  }
  
  // SetRound_Trip(String roundTrip)
  public void setRound_Trip(String roundTrip)
    throws ECLErr
  {
    if(xfer.GetECLXferBIDIServices() != null)
    {
      xfer.GetECLXferBIDIServices().SetRound_Trip(roundTrip);
    }
  }
  
  // setPCCodePage(String CP)
  public void setPCCodePage(String CP)
  {
    xfer.SetPCCodePage(CP);
  }

 // setTimeout(int timeout)
 public void setTimeout(int time)
  {
    xfer.SetTimeout(time);
  }
  
  // SetMTUSize(int MTUsize)
  public void setMTUSize(int size)
  {
    xfer.SetMTUSize(size);
  }

  // SetClear(boolean clear)
  public void setClear(boolean doClear)
  {
    xfer.SetClear(doClear);
  }

  // SendFile(String source, String target, String options)
  public String sendFile(String source, String target, String options) throws ECLErr
  {
    // set showProgressBar to true
    showProgressBar = true;
    // start from an empty option string for this transfer
    newOptions = "";
    // check if the PROGRESS or NOPROGRESS keywords are there 
    StringTokenizer st = new StringTokenizer(options);
    String aToken = "";
    while (st.hasMoreTokens())
    {
       aToken = st.nextToken();
       // The "(" that opens the option list is kept while the keyword is dropped, e.g. "ASCII
       // (NOPROGRESS CRLF" becomes "ASCII ( CRLF". Keywords are matched case-insensitively, and
       // the last one wins.
       if(aToken.equalsIgnoreCase("(NOPROGRESS"))
       {
          newOptions = newOptions.concat("( ");
          showProgressBar = false;
       }
       else if(aToken.equalsIgnoreCase("(PROGRESS"))
       {
          newOptions = newOptions.concat("( ");
          showProgressBar = true;
       }
       else if(aToken.equalsIgnoreCase("NOPROGRESS"))
       {
          showProgressBar = false;
       }
       else if(aToken.equalsIgnoreCase("PROGRESS"))
       {
          showProgressBar = true;
       }
       else
       {
          newOptions = newOptions.concat(aToken.concat(" "));
       }
    }
    // trim newOptions
    newOptions = newOptions.trim();
    // start
    start(source, target);
    // The listener is removed as soon as SendFile returns, so only events raised during the call
    // are seen.
    xfer.RegisterXferEvent(this);
    try
    {
      // ask the server to send the file
      xfer.SendFile(source, target, newOptions);
    } catch (ECLErr e)
    {
      // On failure the window comes forward with focus on Cancel, and the listener is removed
      // before the error is rethrown.
      toFront();
      cancel.requestFocus();
      xfer.UnregisterXferEvent(this);
      throw e;
    }
    xfer.UnregisterXferEvent(this);
    // Always returns null; failures are reported only through ECLErr.
    return null;
  }
  
  // ReceiveFile(String source, String target, String options)
  public String receiveFile(String source, String target, String options) throws ECLErr
  {
    // set showProgressBar to true
    showProgressBar = true;
    // start from an empty option string for this transfer
    newOptions = "";
    // check if the PROGRESS or NOPROGRESS keywords are there 
    StringTokenizer st = new StringTokenizer(options);
    String aToken = "";
    while (st.hasMoreTokens())
    {
       aToken = st.nextToken();
       if(aToken.equalsIgnoreCase("(NOPROGRESS"))
       {
          newOptions = newOptions.concat("( ");
          showProgressBar = false;
       }
       else if(aToken.equalsIgnoreCase("(PROGRESS"))
       {
          newOptions = newOptions.concat("( ");
          showProgressBar = true;
       }
       else if(aToken.equalsIgnoreCase("NOPROGRESS"))
       {
          showProgressBar = false;
       }
       else if(aToken.equalsIgnoreCase("PROGRESS"))
       {
          showProgressBar = true;
       }
       else
       {
          newOptions = newOptions.concat(aToken.concat(" "));
       }
    }
    // trim newOptions
    newOptions = newOptions.trim();
    // start
    start(source, target);
    xfer.RegisterXferEvent(this);
    try
    {
      // ask the server for the file
      xfer.ReceiveFile(source, target, newOptions);
    } catch (ECLErr e)
    {
      toFront();
      cancel.requestFocus();
      xfer.UnregisterXferEvent(this);
      throw e;
    }
    xfer.UnregisterXferEvent(this);
    return null;
  }

  /*
   * Show the progress dialog box
   */
  private void start(String source, String target)
  {
    // interrupt a pending dismiss of the previous transfer
    if (thread != null && thread.isAlive())
      thread.interrupt();
    // reset the pBar
    pBar.reset();
    // set from and to
    fromLabel.setText(source);
    toLabel.setText(target);
    // show ourselves if we aint already showing and if showProgressBar == true
    if (!isVisible() && showProgressBar)
    {
      show();
      // set default size
      if (getSize().width < 400 || getSize().height < 50)
        setSize(400, 100);
    }
  }
 
  /*
   * Sleep for a while and then dismiss
   */
  public void run()
  {
    try
    {
      // Keeps the final state visible for 3 seconds before hiding.
      Thread.sleep(3000);
      setVisible(false);
    } catch (Exception e)
    {}
    // Cleared even after an interrupt, so a later completion can start a new dismiss thread.
    thread = null;
  }
 
  // handle the action for cancel button
  public void actionPerformed(ActionEvent e)
  {
    // get the source of the event
    Object source = e.getSource();
    // cancel
    if (source == cancel)
    {
      // Cancel only asks the transfer to stop; the result arrives through the events or the
      // exception from SendFile.
      xfer.Cancel();
      return;
    }
  }
 
  // keep track of the progress
  public synchronized void XferNotifyEvent(ECLXferEvent e)
  {
    // reset the status
    if (e.GetBytesSent() == 0)
    {
      // fresh start
      start(e.GetSourceFile(), e.GetTargetFile());
      // A total of -1 means the size is unknown, so the running byte count is shown instead of a
      // bar.
      if (e.GetBytesToSend() == -1)
      {
        progressBarShowing = false;
        cardLayout.show(comboPanel, "bytesPanel");
      } else
      {
        progressBarShowing = true;
        cardLayout.show(comboPanel, "progressBarPanel");
      }
      return;
    }
    // update progress
    if (progressBarShowing)
    {
      // A ratio from 0 to 1, e.g. 512 of 2048 bytes gives 0.25. The total is never -1 here, and a
      // total of 0 has already returned above.
      double percent =
        (double) e.GetBytesSent() / (double) e.GetBytesToSend();
      pBar.setPercent(percent);
    } else
    // we don't know how many bytes are there to send
    {
      bytes.setText(String.valueOf(e.GetBytesSent()));
      // Repack so the label can widen as the count gains digits.
      pack();
    }
    // if we done :-) get out
    if (e.GetBytesSent() == e.GetBytesToSend() && thread == null)
    {
      thread = new Thread(this);
      thread.start();
    }
  }
 
  // stopped
  public synchronized void XferNotifyStop(ECLXfer x, int why)
  {}
  // error occured
  public synchronized void XferNotifyError(ECLXfer x, ECLErr err)
  {
    setVisible(false);
  }
 
  // handle window events
  public void windowOpened(WindowEvent e) {}
  /**
   * Closing the window also cancels the running transfer.
   */
  public void windowClosing(WindowEvent e)
  {
    ((Window) e.getSource()).setVisible(false);
    // you can cancel the file transfer operation by just quitting :-)
    xfer.Cancel();
  }
  public void windowClosed(WindowEvent e)
  {
    ((Window) e.getSource()).setVisible(false);
  }
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}
}
