package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Helpers of the graphics images.
 */
public class Util
{
	private Util()
	{
	}

	/**
	 * A bit of a 1 bit per pixel image row: the row starts at byte lineIndex, bit 0 of the row
	 * is the high bit of its first byte.
	 */
	public static boolean GetBit(byte[] data, int lineIndex, int col)
	{
		int index = lineIndex + (col >> 3);
		if (index < 0 || index >= data.length)
			return false;
		return (data[index] & (0x80 >> (col & 7))) != 0;
	}

	/** Waits until the image is produced for the component (or failed). */
	public static void waitForImage(Image image, Component component)
	{
		if (image == null || component == null)
			return;
		MediaTracker mt = new MediaTracker(component);
		mt.addImage(image, 0);
		try
		{
			mt.waitForID(0);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
