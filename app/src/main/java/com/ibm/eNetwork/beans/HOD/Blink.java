package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

/**
 * The blink clock shared by the screens: about twice a second it switches between the "on"
 * and "off" phase and tells each registered screen text, which redraws its blinking fields and
 * its cursor.
 */
public class Blink extends Thread {
    /** The time of one phase, in milliseconds. */
    public static final int PERIOD = 500;

    private final Vector texts = new Vector();
    private boolean on = true;

    public Blink() {
        super("HOD blink");
        setDaemon(true);
        // The thread starts at construction. As a daemon it does not keep the JVM alive.
        start();
    }

    public void registerScreenText(ScreenText text) {
        synchronized (texts) {
            if (!texts.contains(text))
                texts.addElement(text);
        }
    }

    public void deRegisterScreenText(ScreenText text) {
        synchronized (texts) {
            texts.removeElement(text);
        }
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                // An interrupt stops the clock for good.
                return;
            }
            // Only this thread changes on, so the first tick after start passes false.
            on = !on;
            Vector v;
            synchronized (texts) {
                // Screens are called on a copy, so they can register or deregister during a
                // callback. A screen removed meanwhile may still get this tick.
                v = (Vector) texts.clone();
            }
            for (int i = 0; i < v.size(); i++) {
                ScreenText t = (ScreenText) v.elementAt(i);
                try {
                    t.blink(on);
                    t.blinkCursor(on);
                } catch (RuntimeException e) {
                    // a screen being torn down must not stop the clock for the others
                }
            }
        }
    }
}
