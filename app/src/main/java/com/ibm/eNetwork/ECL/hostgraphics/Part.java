package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A light part drawn into a component (for example a wallpaper behind the
 * screen): it has bounds inside the component and is painted by paintView.
 */
public class Part
{
	/** Bounds of the part in its component. */
	protected int x, y, width, height;

	private Component parent = null;

	public Part()
	{
	}

	public void setBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Dimension getSize()
	{
		return new Dimension(width, height);
	}

	/** The component the part is drawn into, null before it was painted. */
	public Component getParent()
	{
		return parent;
	}

	public void setParent(Component parent)
	{
		this.parent = parent;
	}

	/** The insets of the component when it is a container, none otherwise. */
	public Insets getInsets()
	{
		// A part not yet painted, or painted into a plain component, reports zero insets.
		if (parent instanceof Container)
			return ((Container)parent).getInsets();
		return new Insets(0, 0, 0, 0);
	}

	/**
	 * Paints the part into comp at the given bounds.
	 */
	public void paint(Component comp, Graphics g, int x, int y, int width, int height)
	{
		// The parent is updated on every paint, so getParent and getInsets refer to the component
		// painted into last.
		parent = comp;
		// A copy of g is used so the clip does not leak to the caller. It is disposed even when
		// paintView throws.
		Graphics clipped = g.create();
		try
		{
			// clipRect intersects with the clip g already has; it never widens it.
			clipped.clipRect(x, y, width, height);
			paintView(clipped);
		}
		finally
		{
			clipped.dispose();
		}
	}

	/** Draws the content; the subclasses draw what they show. */
	protected void paintView(Graphics g)
	{
	}
}
