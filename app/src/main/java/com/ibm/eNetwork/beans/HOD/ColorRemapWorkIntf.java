/*
 * Declares what a color-remap editing panel offers: swapping in a model, reading an element's
 * value by category and attribute index, building the panel, the accept, cancel, reset and undo
 * actions, listener registration and conflict checking.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.Frame;

public interface ColorRemapWorkIntf {
  void changeModel(ColorRemapModel model);

  void setFrame(Frame frame);

  long getElementValue(int catIndex, int attrIndex);

  long getMappedType();

  void mouseEvent(ScreenMouseEvent evt);

  void addColorRemapListener(ColorRemapListener listener);

  void removeColorRemapListener(ColorRemapListener listener);

  void myInit();

  void buildPanel();

  void accept();

  void cancel();

  void reset();

  void undo();

  boolean isModified();

  // Focus management
  void resetFocus();

  int checkColorConflict();

  void setDialog(HDialog colormanager);
}
