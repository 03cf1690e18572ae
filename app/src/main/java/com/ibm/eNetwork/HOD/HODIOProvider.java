/*
 * Lets a user save, open and delete named file transfer lists for a FileTransfer bean through a
 * list selector dialog. A list lives either in Config under a key made of ext plus its name, or
 * outside Config, where the dialog's file methods read and write it. setHODAttrs records the
 * transfer direction and parent frame, and the next put or get rebuilds the dialog when that frame
 * has changed. A rebuild also scans Config, upgrading entries that lack a "version" property.
 * saveListIndex carries the last opened list's index into the next dialog, and is reset to -1
 * after a save or delete.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.IOProvider;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class HODIOProvider
  implements IOProvider, WindowListener, ActionListener, KeyListener, PropertyChangeListener
{
  /**
   * Display names from the last Config scan, handed to the dialog on each rebuild.
   */
  private Vector configNames = null;
  /**
   * Where the selected list lives: 0 means in Config under ext plus its name; any other value
   * means the dialog's file methods handle it.
   */
  private int currentListLoc;
  private int currentListIndex;
  /**
   * Index of the last list opened by get, passed to the next dialog; -1 when there is none.
   */
  private int saveListIndex = -1;
  private String currentListName;
  private boolean sendToHost;
  private HFrame parentFrame;
  /**
   * Frame the current dialog was built for; put and get rebuild the dialog whenever parentFrame
   * differs from it.
   */
  private HFrame saveParentFrame;
  private Config config;
  /**
   * Prefix that marks this provider's lists among the Config keys, and that is stripped off to
   * form the names the user sees.
   */
  private String ext;
  private FileTransferListSelector dlgFTL;
  private Environment env;
  private HODDialog splitAListDialog;
  private HButton okButtonSplitAList;
  /**
   * Held as Object and cast to FileTransfer at every use, for tracing and for converting lists.
   */
  private Object fileTransfer;
  /**
   * File extensions handed to the dialog, the send one when sendToHost is set, otherwise the
   * receive one.
   */
  private static final String EXT_SEND = ".sftl";
  private static final String EXT_RECV = ".rftl";

  public HODIOProvider(Config config, Environment env, Object ft, String ext)
  {
    this.config = config;
    this.env = env;
    this.fileTransfer = ft;
    this.ext = ext;

    if (env.isDebug(32768L))
      System.out.println("HODIOProvider initializing");
  }

  /**
   * Before the first call, setHODAttrs must have supplied a frame different from the last one, or
   * no dialog exists yet. On cancel, selectList leaves currentListName untouched, so the returned
   * name is that of the previous selection, or null.
   */
  public String put(Properties props)
  {
    if (this.parentFrame != this.saveParentFrame) {
      initDialog();
    }

    // The text line lets the user type a new name; a positive result means the dialog ended in
    // state 1 or 2.
    if (selectList(true, env.getMessage("filex", "KEY_SAVE_LIST_TITLE")) > 0) {
      this.saveListIndex = -1;
      writeCurrentList(this.currentListName, props);
    }

    if (((FileTransfer)this.fileTransfer).getFTTraceLevel() >= 3) {
      ((FileTransfer)this.fileTransfer).traceMessageFT(new StringBuffer().append("HODIOP_01::put newName=").append(this.currentListName).toString());
    }

    return this.currentListName;
  }

  /**
   * Replaces an entry only if it already exists: when remove finds no entry it returns null, and
   * nothing is added.
   */
  private boolean change(String lname, Properties props)
  {
    if (this.config.remove(new StringBuffer().append(this.ext).append(lname).toString()) == null) {
      return false;
    }
    this.config.put(new StringBuffer().append(this.ext).append(lname).toString(), props);
    return true;
  }

  public String getCurrentListName()
  {
    return this.currentListName;
  }

  /**
   * props must not be null. A "deleteAList" entry with any value turns the call into a delete,
   * which always returns null, whether or not a list was removed.
   */
  public Properties get(Properties props)
  {
    if (this.parentFrame != this.saveParentFrame) {
      initDialog();
    }

    if (props.get("deleteAList") != null) {
      remove();
      return null;
    }

    int retcode = selectList(false, env.getMessage("filex", "KEY_OPEN_LIST_TITLE"));

    if (((FileTransfer)this.fileTransfer).getFTTraceLevel() >= 3) {
      ((FileTransfer)this.fileTransfer).traceMessageFT(new StringBuffer().append("HODIOP_02::get chosenName=").append(this.currentListName).toString());
    }

    if (retcode == 0) {
      return null;
    }
    // Remembered so that the next dialog receives this list's index.
    this.saveListIndex = this.currentListIndex;
    return getCurrentList();
  }

  /**
   * The dialog deletes its own entry first; the Config key is removed only when the list lives in
   * Config.
   */
  private boolean remove()
  {
    boolean retcode = false;

    if (selectList(false, env.getMessage("filex", "KEY_DELETE_LIST_TITLE"), true) > 0) {
      this.dlgFTL.deleteCurrentFTL();

      if (this.currentListLoc == 0) {
        this.config.remove(this, new StringBuffer().append(this.ext).append(this.currentListName).toString());
      }

      this.saveListIndex = -1;
      retcode = true;
    }

    if (((FileTransfer)this.fileTransfer).getFTTraceLevel() >= 3) {
      ((FileTransfer)this.fileTransfer).traceMessageFT(new StringBuffer().append("HODIOP_03::remove chosenName=").append(this.currentListName).toString());
    }

    return retcode;
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  public void windowOpened(WindowEvent e)
  {
  }

  /**
   * The migration notice built in getConfigFTLNames is disposed, because each scan creates a new
   * one; any other window is only hidden.
   */
  public void windowClosing(WindowEvent e)
  {
    if (e.getSource() == this.splitAListDialog)
      ((Window)e.getSource()).dispose();
    else
      ((Window)e.getSource()).setVisible(false);
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
  }

  public void windowDeactivated(WindowEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void propertyChange(PropertyChangeEvent e)
  {
  }

  private int selectList(boolean showTextLine, String title)
  {
    return selectList(showTextLine, title, false);
  }

  /**
   * Only dialog states 1 and 2 count as a selection and update the current location, index and
   * name; any other state returns 0 and keeps the previous selection.
   */
  private int selectList(boolean showTextLine, String title, boolean deleteAllowed)
  {
    if (this.env.isDebug(32768L)) {
      System.out.println(new StringBuffer().append("HODIOProvider, selectList() entered, showTextLine: ").append(showTextLine).append(", ").append("title: ").append(title).toString());
    }

    int retcode = 0;

    this.dlgFTL.setTitle(title);
    this.dlgFTL.showText(showTextLine, this.saveListIndex, deleteAllowed);
    this.dlgFTL.pack();

    if (showTextLine) {
      this.dlgFTL.setFocus();
    }

    // Centred over the frame the dialog was built with, not over a frame that setHODAttrs set
    // later.
    AWTUtil.center(this.dlgFTL, this.saveParentFrame);
    this.dlgFTL.setVisible(true);

    // The state is read once setVisible(true) has returned.
    retcode = this.dlgFTL.getState();

    if ((retcode != 2) && (retcode != 1))
    {
      retcode = 0;
    }
    else
    {
      this.currentListLoc = this.dlgFTL.getSelectedLoc();
      this.currentListIndex = this.dlgFTL.getSelectedIndex();
      this.currentListName = this.dlgFTL.getSelectedFTLName();

      if (this.env.isDebug(32768L)) {
        System.out.println("...user selected a file transfer list:");
        System.out.println(new StringBuffer().append("......currentListLoc: ").append(this.currentListLoc).toString());
        System.out.println(new StringBuffer().append("......currentListIndex: ").append(this.currentListIndex).toString());
        System.out.println(new StringBuffer().append("......currentListName: ").append(this.currentListName).toString());
      }

    }

    return retcode;
  }

  /**
   * For a Config list this returns whatever Config holds under ext plus the name, which may be
   * null.
   */
  private Properties getCurrentList()
  {
    Properties props = null;

    if (this.currentListLoc == 0) {
      props = this.config.get(new StringBuffer().append(this.ext).append(this.currentListName).toString());
    } else {
      props = this.dlgFTL.getFileFTLProps(this.currentListName);
    }

    return props;
  }

  /**
   * Walks every Config key that starts with ext. Entries with a "version" property are listed as
   * they are. Older entries go through extractList: direction 0 is dropped from the list; 1 or 2
   * is rebuilt in place with version "400" and a direction; 3 is split into separate send and
   * receive lists. For example, a two-way "Daily" becomes "Daily" plus the send suffix and "Daily"
   * plus the receive suffix, and the "Daily" key is removed.
   */
  private Vector getConfigFTLNames()
  {
    Vector list = new Vector();
    boolean found = false;
    boolean mixedList = false;

    Properties props = null;
    int curBiDir = 0;
    for (Enumeration k = this.config.keys(); k.hasMoreElements(); ) {
      String listname = (String)k.nextElement();
      if (listname.startsWith(this.ext)) {
        props = this.config.get(listname);
        if (props != null)
        {
          String name = listname.substring(this.ext.length(), listname.length());

          if (((FileTransfer)this.fileTransfer).getFTTraceLevel() >= 3) {
            ((FileTransfer)this.fileTransfer).traceMessageFT(new StringBuffer().append("HODIOP_04::chooseFromList next listname=").append(listname).toString());
          }

          if (props.getProperty("version") == null)
          {
            Vector biDirInfo = new Vector();
            int dir = 0;

            dir = ((FileTransfer)this.fileTransfer).extractList(props, biDirInfo);

            if (dir == 0)
            {
              if (((FileTransfer)this.fileTransfer).getFTTraceLevel() >= 3) {
                ((FileTransfer)this.fileTransfer).traceMessageFT(new StringBuffer().append("HODIOP_05::chooseFromList no FT info in list=").append(props).toString());
              }
              continue;
            }
            else if (dir == 3)
            {
              Vector oneDirInfo = null;
              Properties oneDirProps = null;
              oneDirInfo = new Vector();

              // Arguments 1 and 2 select the send and receive halves, matching the "SEND" and
              // "RECV" directions stored with each.
              oneDirInfo = ((FileTransfer)this.fileTransfer).extractOneDirection(biDirInfo, 1);
              oneDirProps = ((FileTransfer)this.fileTransfer).createTransferList(oneDirInfo);
              oneDirProps.put("version", "400");
              oneDirProps.put("direction", "SEND");
              String oneDirName = new StringBuffer().append(name).append(this.env.getMessage("filex", "KEY_SEND_SUFFIX")).toString();

              this.config.put(this, new StringBuffer().append(this.ext).append(oneDirName).toString(), oneDirProps);
              curBiDir += 1;
              found = true;
              list.addElement(oneDirName);

              oneDirInfo = ((FileTransfer)this.fileTransfer).extractOneDirection(biDirInfo, 2);
              oneDirProps = ((FileTransfer)this.fileTransfer).createTransferList(oneDirInfo);
              oneDirProps.put("version", "400");
              oneDirProps.put("direction", "RECV");
              oneDirName = new StringBuffer().append(name).append(this.env.getMessage("filex", "KEY_RECV_SUFFIX")).toString();

              this.config.put(this, new StringBuffer().append(this.ext).append(oneDirName).toString(), oneDirProps);
              curBiDir += 1;
              found = true;
              list.addElement(oneDirName);

              // The combined entry goes away, so only the two split lists stay visible.
              this.config.remove(new StringBuffer().append(this.ext).append(name).toString());
              mixedList = true;
              continue;
            }
            if (dir == 1)
            {
              Properties xProps = ((FileTransfer)this.fileTransfer).createTransferList(biDirInfo);

              // If rebuilding fails, the entry is left unchanged and does not appear in the list.
              if (xProps == null) {
                continue;
              }
              xProps.put("version", "400");
              xProps.put("direction", "SEND");
              change(name, xProps);
            }if (dir == 2) {
              Properties xProps = ((FileTransfer)this.fileTransfer).createTransferList(biDirInfo);

              if (xProps == null) {
                continue;
              }
              xProps.put("version", "400");
              xProps.put("direction", "RECV");
              change(name, xProps);
            }
          }

          // Reached for entries that already had a version and for single-direction entries that
          // were rewritten.
          found = true;
          list.addElement(name);
        }
      }
    }
    // After the scan, a single notice is shown if at least one list was split, however many were.
    if (mixedList) {
      HFrame parent = new HFrame();
      this.splitAListDialog = new HODDialog(this.env.getMessage("filex", "KEY_MIXEDLIST_MIGRATION"), parent);
      this.splitAListDialog.addWindowListener(this);

      this.splitAListDialog.setTitle(this.env.getMessage("filex", "KEY_FILE_TRANSFER"));

      this.okButtonSplitAList = new HButton(this.env.nls("KEY_OK"));
      this.splitAListDialog.addButton(this.okButtonSplitAList);

      this.okButtonSplitAList.addKeyListener(this);

      this.splitAListDialog.pack();
      AWTUtil.center(this.splitAListDialog);

      this.splitAListDialog.show();
    }

    return list;
  }

  /**
   * For a Config list the name argument forms the key. Otherwise the dialog stores newList under
   * currentListName, and the argument is not used.
   */
  private void writeCurrentList(String name, Properties newList)
  {
    if (this.currentListLoc == 0) {
      this.config.put(this, new StringBuffer().append(this.ext).append(name).toString(), newList);
    } else {
      String oldName = this.currentListName;
      this.dlgFTL.putFileFTLProps(newList, oldName);
    }
  }

  /**
   * Only records the values. A changed frame makes the next put or get rebuild the dialog; a
   * changed direction with the same frame does not reach the dialog's file extension.
   */
  public void setHODAttrs(boolean send, HFrame hodFrame)
  {
    if (this.env.isDebug(32768L)) {
      System.out.println(new StringBuffer().append("HODIOProvider, setHODAttrs, send: ").append(send).append(" , frame: ").append(hodFrame).toString());
    }

    this.sendToHost = send;
    this.parentFrame = hodFrame;
  }

  private void initDialog()
  {
    // Updated first, so later calls with the same frame reuse this dialog.
    this.saveParentFrame = this.parentFrame;

    this.dlgFTL = new FileTransferListSelector(this.env, this.config, this.parentFrame);

    this.configNames = getConfigFTLNames();

    if (this.configNames != null) {
      this.dlgFTL.setConfigFTLs(this.configNames);
    }

    if (this.sendToHost)
      this.dlgFTL.setFileExt(".sftl");
    else
      this.dlgFTL.setFileExt(".rftl");
  }
}
