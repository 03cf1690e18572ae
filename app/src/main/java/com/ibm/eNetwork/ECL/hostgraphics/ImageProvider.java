/*
 * Declares a single callback that draws an image character onto a Graphics.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Graphics;

public interface ImageProvider {

  public void drawImageCharacter(Graphics g, int sx, int sy, int cx, int cy, int gcsid, int font, int color) throws EmulusDataStreamException;
}
