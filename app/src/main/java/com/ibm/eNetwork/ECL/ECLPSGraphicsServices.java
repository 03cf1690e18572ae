package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;

import java.awt.Color;
import java.awt.Component;

/**
 * The host graphics services of a presentation space (ECLPS.GetPSGraphicsServices; null when
 * the session has no host graphics).
 */
public interface ECLPSGraphicsServices
{
    /** Sets the component the graphics are drawn for. */
    public void setVisualComponent(Component component);

    /** Sets the colors of the graphics, indexed by host color. */
    public void setGraphicColor(Color[] colors);

    /** Sets the colors of the graphics; the flag redraws the graphics at once. */
    public void setGraphicColor(Color[] colors, boolean redraw);

    /**
     * Adds a listener for the graphics events of this presentation space.
     */
    public void addGraphicsListener(ECLPSGraphicsListener listener);

    /**
     * Removes a listener that was added with addGraphicsListener.
     */
    public void removeGraphicsListener(ECLPSGraphicsListener listener);
}
