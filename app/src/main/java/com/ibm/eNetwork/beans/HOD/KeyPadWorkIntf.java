package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Font;
import java.beans.PropertyChangeListener;

/**
 * The operations of the key pad implementation (com.ibm.eNetwork.beans.HOD.keypad.KeyPadWork)
 * that the KeyPad bean, which loads it by name, hands its properties and events to.
 */
public interface KeyPadWorkIntf extends PropertyChangeListener {

  /** The session type changed; the key labels follow it. */
  void setSessionType(String sessionType);

  /** The code page changed. */
  void setCodePage(String codePage);

  /** The shape changed ("2x11" or "11x2"). */
  void setShape(String shape);

  /** The pad shown changed ("1" or "2"). */
  void setPad(String pad);

  /** Removes the named keys from the pad. */
  void removeButtons(String[] keys);

  /** Rebuilds the fonts of the keys from the current font. */
  void resetFont();

  /**
   * Shows or hides the pad's radio buttons.
   */
  void setRadioButtonsVisible(boolean visible);

  /** Fits the font of the keys to a new size of the pad. */
  void setFont(int width, int height);

  /** Takes the font of the pad. */
  void setFont(Font font);

  /** Sizes the pad to the font of its keys. */
  void sizeToFont();

  /**
   * Listeners hear the keys of the pad as SendKeyEvents.
   */
  void addSendKeyListener(SendKeyListener listener);

  void removeSendKeyListener(SendKeyListener listener);

  /** The height the pad needs at the given width. */
  int getPreferredHeight(int width);

  /**
   * The large font the keys can take.
   */
  Font getLargeFont();

  /**
   * The medium font the keys can take.
   */
  Font getMediumFont();
}
