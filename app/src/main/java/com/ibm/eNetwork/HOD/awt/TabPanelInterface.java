package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyListener;

/**
 * A notebook of cards, each under a tab; implemented on Swing (TabPanel) and on plain AWT
 * (TabPanelJ1).
 */
public interface TabPanelInterface {
    public void addCard(Tab tab, Component component);

    /**
     * Cards are removed by name, not by their Tab.
     */
    public void removeCard(String name);

    public Tab getSelectedTab();

    public void setTabFocus(Tab tab);

    public void setBackgroundImage(Image image);

    /**
     * These have the same signatures as on Component, so an AWT component implementing this
     * interface already has them.
     */
    public void addKeyListener(KeyListener listener);

    public void removeKeyListener(KeyListener listener);
}
