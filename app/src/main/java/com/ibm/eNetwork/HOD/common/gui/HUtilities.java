/*
 * Helpers for running work on the Swing event thread where possible, and for finding screen bounds
 * across several monitors. A static initializer decides once, at class load, whether invoke queues
 * work with invokeLater or runs it in place. The geometry methods walk every configuration of
 * every local screen device.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.HODJVMProperties;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class HUtilities {
    static boolean useInvokeLater;

    static {
        int platform = HODJVMProperties.getPlatform();
        // On platform codes 2 and 3, invoke always runs the work directly, whatever graphics
        // support is present.
        useInvokeLater = (platform != 2 && platform != 3);
        if (useInvokeLater) {
            // If no local graphics environment can be obtained,
            // call run() directly instead of invokeLater().
            try {
                // Any failure, including one thrown as an Error, while obtaining the environment
                // makes invoke fall back to direct calls.
                useInvokeLater = (GraphicsEnvironment.getLocalGraphicsEnvironment() != null);
            } catch(Throwable e) {
                useInvokeLater = false;
            }
        }
    }

    /**
     * When queued, this returns at once and the work runs later on the event dispatch thread.
     * Otherwise the work runs synchronously on the caller's thread, and any exception it throws
     * reaches the caller.
     */
    public static void invoke(Runnable aRunnable) {
        if (useInvokeLater) {
            SwingUtilities.invokeLater(aRunnable);
        } else {
            aRunnable.run();
        }
    }

    // getVirtualBounds() -- Returns the union of the bounds of all the devices
    //
    // @return the union of the bounds of all the devices;
    public static Rectangle getVirtualBounds() {
        int i;
        // The starting rectangle sits at 0,0 with zero size, so the union also covers that point.
        Rectangle aRect = new Rectangle();
        
        GraphicsEnvironment ge = 
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gs = ge.getScreenDevices();
        for (i = 0; i < gs.length; i++) {
            GraphicsConfiguration[] gc =
                    gs[i].getConfigurations();
            for (int j = 0; j < gc.length; j++) {
                aRect=aRect.union(gc[j].getBounds());
            }
        }
        return aRect;
    }


    public static Dimension getScreenSize(Window w){
	   return getScreenBounds(w).getSize();
    }

    /**
     * Returns the bounds of the screen configuration that overlaps the window's area the most. For
     * example, a window overlapping screen A by 50x100 (5000) and screen B by 150x100 (15000) gets
     * B's bounds. Because the comparison is strict, the first configuration found wins a tie. A
     * null window, or a window that touches no screen, gets the bounds of a new Frame's default
     * configuration.
     */
    public static Rectangle getScreenBounds(Window w) {
	if(w == null) {
	    return new Frame().getGraphicsConfiguration().getBounds();
	}
	Rectangle rect = null;
	double maxArea = -1d;
	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	GraphicsDevice[] gs = ge.getScreenDevices();
	for (int i=0; i<gs.length; i++) { 
	    GraphicsDevice gd = gs[i];
	    GraphicsConfiguration[] gc = gd.getConfigurations();
	    for (int j=0; j < gc.length; j++) {
		if(gc[j].getBounds().intersects(w.getBounds())) {
		    Rectangle intersection = ((gc[j].getBounds()).intersection(w.getBounds()));
		    if((intersection.getHeight()*intersection.getWidth()) > maxArea) {
			rect = gc[j].getBounds();
			maxArea = (intersection.getHeight()*intersection.getWidth());
		    };
		}
	    }; 
	};
	if (rect == null) {
	    return new Frame().getGraphicsConfiguration().getBounds();
	}
	return rect;
	
    };

}
