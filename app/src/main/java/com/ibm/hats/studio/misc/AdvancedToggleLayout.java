/*
 * Arranges up to two children side by side: a base control at its preferred size and, only while
 * showAdvanced is set, an advanced control to its right. computeSize and layout both read the same
 * public fields, so a caller toggles the advanced part by changing those fields and then laying
 * out the parent again.
 */
package com.ibm.hats.studio.misc;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class AdvancedToggleLayout
                        extends Layout {
    
    public int marginWidth = 5;
    public int marginHeight = 0;
    public int horSpacing = 10;
    
    public Control  baseControl;
    public Control  advancedControl;
    public boolean  showAdvanced;
    /**
     * While showAdvanced is true, layout passes this flag to setVisible, so false keeps the
     * advanced control hidden even though it still gets bounds.
     */
    public boolean  setVisibleWhenAdvanced = true;
    
    /**
     * Width adds the advanced width plus horSpacing only when it is shown, height is the taller
     * child, and margins are added on both sides; for example, base 100x20 and advanced 50x30 give
     * 100+50+10+2*5 = 170 by 30.
     */
    protected Point computeSize(Composite composite, int wHint, int hHint,
                    boolean flushCache) {
        int width  = 0;
        int height = 0;
        
        if (baseControl != null) {
            Point size = baseControl.computeSize(wHint, hHint, false);
            width  = size.x;
            height = size.y;
        }
        
        if (showAdvanced && advancedControl != null) {
            Point size = advancedControl.computeSize(wHint, hHint, false);
            width += size.x + horSpacing;
            if (size.y > height) {
                height = size.y;
            }
        }
        
        Point size = new Point(width + 2*marginWidth, height + 2*marginHeight);
        
        return size;
    }
    
    protected void layout (Composite composite, boolean flushCache) {
        Rectangle rect = composite.getClientArea();
        rect.x += marginWidth;
        rect.y += marginHeight;
        rect.width  -= 2*marginWidth;
        rect.height -= 2*marginHeight;
        
        if (baseControl != null) {
            // Each child gets its own unconstrained preferred size, not the client-area width or
            // height that is left after the margins.
            Point baseControlSize = baseControl.computeSize(-1, -1, false);
            rect.width = baseControlSize.x;
            rect.height = baseControlSize.y;
            baseControl.setBounds(rect);
        }
        
        if (advancedControl != null) {
            if (showAdvanced) {
                // Show advanced control
                rect.x += rect.width + horSpacing;
                
                Point advancedControlSize = advancedControl.computeSize(-1, -1, false);
                rect.width = advancedControlSize.x;
                rect.height = advancedControlSize.y;
                advancedControl.setBounds(rect);
                
                // advanced control may be hidden by default and should be made visible
                advancedControl.setVisible(setVisibleWhenAdvanced);
            }
            else {
                // Hide advanced control
                advancedControl.setVisible(false);
            }
        }
    }
}
