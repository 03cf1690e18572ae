package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.LayeredProperties;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyboardRemapEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
 * The keyboard remap bean. Keys typed into it (or handed to keyPressed/keyTyped/keyReleased by a
 * terminal) go through the keyboard remap of the session type and code page: host functions and
 * characters come out as SendKeyEvents, every mapped function (a macro, say) also as an
 * ActionEvent whose command is the function. The bean's panel is the editor of the key
 * assignments and key repetition. Changes stay pending until apply() (or at once when autoApply
 * is set); cancel() drops them, reset() rebuilds the defaults. The key table as it stood when the
 * bean was set up (the administrator's configuration) is kept as the default a key can be reset
 * to.
 */
public class KeyRemap extends HODPanelBean implements KeyListener, Observer {

  static final long serialVersionUID = 4462183910258847120L;

  private static final String TRACE_NAME = "KeyRemap";

  public static final String SESSION_TYPE = "sessionType";
  public static final String CODE_PAGE = "codePage";
  public static final String AUTO_APPLY = "autoApply";

  // Set up in init(), which the HODPanelBean constructor calls before this class's field
  // initializers would run, so these fields have none.
  private BaseEnvironment env;
  private DefaultKeyboardRemap remap;
  private KeyboardRemapEditor editor;
  private Data adminDefault;

  public KeyRemap() {
    super();
  }

  /** Constructor used by the save/restore service. */
  public KeyRemap(Properties props) throws PropertyVetoException {
    super(props);
    // Copied again once super(props) has returned, so the administrator default also holds
    // whatever the restore changed in the key table after init() took its first copy.
    adminDefault = copyData(remap.data);
  }

  protected Properties initDefaults() {
    Properties p = new Properties();
    p.put(SESSION_TYPE, "1");
    p.put(CODE_PAGE, "037");
    p.put(AUTO_APPLY, "false");
    return p;
  }

  protected void init() {
    env = Environment.createEnvironment();
    remap = new DefaultKeyboardRemap(env, this);
    remap.setSessionType(getProperty(SESSION_TYPE));
    remap.setCodePage(getProperty(CODE_PAGE));
    remap.rebuild();
    // A copy, so that later edits and applies on remap.data leave the default as it stood here. It
    // is taken before the observer and the editor are attached.
    adminDefault = copyData(remap.data);
    // From here on every notifyChanged on the table reaches update(), which is what makes
    // autoApply work.
    remap.data.addObserver(this);
    editor = new KeyboardRemapEditor(env, remap.data, null);
    editor.setKeyRemap(this);
    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
    addKeyListener(this);
  }

  public String getTraceName() {
    return TRACE_NAME;
  }

  // ---------------------------------------------------------------- properties

  public void setSessionType(String sessionType) throws PropertyVetoException {
    setProperty(SESSION_TYPE, sessionType);
    // The property is stored first so getSessionType() already returns the new value. rebuild() is
    // what makes the remap use the new session type.
    remap.setSessionType(sessionType);
    remap.rebuild();
  }

  public String getSessionType() {
    return getProperty(SESSION_TYPE);
  }

  public void setCodePage(String codePage) throws PropertyVetoException {
    setProperty(CODE_PAGE, codePage);
    remap.setCodePage(codePage);
    remap.rebuild();
  }

  public String getCodePage() {
    return getProperty(CODE_PAGE);
  }

  public void setAutoApply(boolean autoApply) throws PropertyVetoException {
    setBooleanProperty(AUTO_APPLY, autoApply);
  }

  public boolean isAutoApply() {
    return getBooleanProperty(AUTO_APPLY);
  }

  /** A session bean tells of its session type and code page. */
  public void propertyChange(PropertyChangeEvent pce) {
    super.propertyChange(pce);
    String name = pce.getPropertyName();
    Object value = pce.getNewValue();
    // Only String values are acted on; a null or any other value is ignored.
    if (!(value instanceof String))
      return;
    try {
      // The equality checks skip the setter, and its rebuild, when the session reports the value
      // the bean already has.
      if (name.equals(SESSION_TYPE) && !value.equals(getSessionType()))
        setSessionType((String) value);
      else if (name.equals(CODE_PAGE) && !value.equals(getCodePage()))
        setCodePage((String) value);
    } catch (PropertyVetoException e) {
      logException("propertyChange", e);
    }
  }

  // ---------------------------------------------------------------- the key table

  /** The key table the remap works on (and the editor edits). */
  public Data getData() {
    return remap.data;
  }

  /** The key table as it stood when the bean was set up, or null. */
  public Data getAdminDefaultData() {
    return adminDefault;
  }

  /**
   * Adds a function of a group (a macro, say) that keys can be mapped to; with save it is part of
   * the applied state at once, otherwise a pending change.
   */
  public void addFunction(String function, String features, String group, String mriKey, boolean save) {
    remap.data.addFunction(function, features, group, mriKey, save ? LayeredProperties.SAVE : LayeredProperties.WORK);
    // Passing this as the source means update() does not auto-apply it, so a WORK function stays
    // pending even with autoApply set.
    remap.data.notifyChanged(this);
  }

  /**
   * Removes a function and the keys mapped to it from every layer (a pending or saved removal
   * would leave the function in the layer below).
   */
  public void removeFunction(String function) {
    Data data = remap.data;
    // The mappings to the function are removed before the function itself. Only the mapped keys
    // are touched; the other keys keep their assignments.
    for (Enumeration e = data.keys(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      if (function.equals(data.getMapping(key)))
        data.removeMapping(key, LayeredProperties.DEFAULT);
    }
    data.removeFunction(function, LayeredProperties.DEFAULT);
    data.notifyChanged(this);
  }

  /** Makes the pending changes the key table in use. */
  public void apply() {
    remap.data.apply();
    // The source is this so that update() does not apply a second time; the notice lets the editor
    // redraw.
    remap.data.notifyChanged(this);
  }

  /** Drops the pending changes. */
  public void cancel() {
    remap.data.cancel();
    remap.data.notifyChanged(this);
  }

  /** Back to the defaults of the session type and code page. */
  public void reset() {
    // Unlike apply() and cancel(), this sends no notifyChanged from here.
    remap.rebuild();
  }

  /** Changes made in the editor become the key table at once when autoApply is set. */
  public void update(Observable o, Object source) {
    // Only changes notified by another source (the editor) are applied here. The bean's own
    // methods apply or keep pending explicitly.
    if (source != this && isAutoApply())
      remap.data.apply();
  }

  /** 0 while the key assignment page shows, 1 for key repetition (see HODHelp). */
  public int getHelpContext() {
    return editor.getHelpContext();
  }

  /**
   * Everything goes into the DEFAULT layer, so the copy has no pending or saved changes of its
   * own. Function features are not copied (null), and keys with no mapping are left out.
   */
  private Data copyData(Data src) {
    Data d = new Data(env);
    d.setSessionType(src.getSessionType());
    d.setCodePage(src.getCodePage());
    for (Enumeration e = src.functions(); e.hasMoreElements();) {
      String f = (String) e.nextElement();
      d.addFunction(f, null, src.getGroup(f), src.getFunctionMRIKey(f), LayeredProperties.DEFAULT);
    }
    for (Enumeration e = src.keys(); e.hasMoreElements();) {
      String k = (String) e.nextElement();
      String f = src.getMapping(k);
      if (f != null)
        d.addMapping(k, f, LayeredProperties.DEFAULT);
    }
    for (Enumeration e = src.nonTypematicKeys(); e.hasMoreElements();)
      d.addNonTypematicKey((String) e.nextElement(), LayeredProperties.DEFAULT);
    return d;
  }

  // ---------------------------------------------------------------- events

  public void addActionListener(ActionListener l) {
    remap.addActionListener(l);
  }

  public void removeActionListener(ActionListener l) {
    remap.removeActionListener(l);
  }

  public void addSendKeyListener(SendKeyListener l) {
    remap.addSendKeyListener(l);
  }

  public void removeSendKeyListener(SendKeyListener l) {
    remap.removeSendKeyListener(l);
  }

  public void keyPressed(KeyEvent e) {
    remap.keyPressed(e);
  }

  public void keyTyped(KeyEvent e) {
    remap.keyTyped(e);
  }

  public void keyReleased(KeyEvent e) {
    remap.keyReleased(e);
  }

  public void setTraceLevel(int level) throws PropertyVetoException {
    super.setTraceLevel(level);
    // Guards the case where the trace level is set before init() has created the remap.
    if (remap != null)
      remap.setTraceLevel(level);
  }

  public void dispose() {
    remap.dispose();
    super.dispose();
  }
}
