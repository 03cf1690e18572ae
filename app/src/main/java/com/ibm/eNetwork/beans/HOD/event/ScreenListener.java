package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when a box is selected or unselected on a screen, or a URL on it is chosen.
 */
public interface ScreenListener extends EventListener {
    public void boxSelected(ScreenEvent event);

    public void boxUnSelected(ScreenEvent event);

    /**
     * Called for a URL chosen on the screen, separately from the box selection calls.
     */
    public void URLSelected(ScreenEvent event);
}
