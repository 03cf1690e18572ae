/*
 * Applies color remap events to this screen's text component. Each qualifying event installs the
 * event's remap model on the text, then applies or restores graphics colors, then repaints. The
 * graphicsColorsWereSet field is shared between events so that a restore happens only once after
 * graphics colors were applied.
 */
package com.ibm.etools.host.connect.beans;

import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapMapping;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.etools.terminal.beans.Screen;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

public class HostConnectScreen extends Screen {

    /**
     * Set only when a category-2 mapping actually applied graphics colors; cleared when they are
     * restored.
     */
    private boolean graphicsColorsWereSet = false;

    public HostConnectScreen(Composite parent,Object rootModel,
                             Properties details) {
        super(parent,rootModel,details);
    }

    public void remapColor(ColorRemapEvent evt) {

        Object src_obj = evt.getSource();

        // The cast throws ClassCastException if the inherited screen text is some other ScreenText
        // type.
        HostConnectScreenText screenText =  (HostConnectScreenText) getScreenText();
        


        ColorRemapModel colorRemapModel = null;

        // Events from other sources, or with the excluded mapped type, are ignored and cause no
        // repaint.
        if (src_obj instanceof ColorRemapModel &&
            (evt.getColorRemapData() == null ||
             evt.getColorRemapData().getMappedType() != -864691128455135232L)) {

            ColorRemapData data = evt.getColorRemapData();

            if (data != null) {
            	colorRemapModel = data.getModel();
                screenText.setScreenTextColorRemapModel(colorRemapModel);
            }

            if (colorRemapModel != null &&
                colorRemapModel instanceof ColorRemapModel3270) {
            	
                // data is non-null here, because colorRemapModel is only ever assigned from it.
                if (data.getMappedType() != -1152921504606846976L) {
                    Vector<?> v = data.getMappings();
                    int i = 0;

                    for(i = 0; i < v.size(); i++) {
                        ColorRemapMapping m = (ColorRemapMapping) v.elementAt(i);
                        // Graphics colors may be applied once per matching mapping; one successful
                        // apply is enough to set the flag.
                        if (m.getCategory() == 2) {
                            if (screenText.setScreenTextGraphicsColors())
                                graphicsColorsWereSet = true;
                        }
                    }
                }
                else if (graphicsColorsWereSet) {
                    // Clearing the flag first means a repeated event of this type does not restore
                    // again.
                    graphicsColorsWereSet = false;
                    screenText.setHostConnectGraphicsColors();
                }
            }
            // Runs even when the event carried no data and no model was installed.
            screenText.refreshHostConnectScreen();
            
        }
    }
}
