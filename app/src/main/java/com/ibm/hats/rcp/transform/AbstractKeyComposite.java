/*
 * Wraps a single SWT control inside a fill-layout composite so that the control takes up the whole
 * area. The control is a Link when bit 31 of the constructor style is set and a Button otherwise.
 * Most accessors forward to whichever child exists and fall back to the composite itself when
 * neither does, as after dispose. Background, foreground and data are written to both the
 * composite and the child; colours are read back from the composite, data from the child.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

public abstract class AbstractKeyComposite extends Composite implements SwtTransformationConstants
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/**
	 * Raw style passed by the caller, high bit included. The composite itself is always built with
	 * SWT.NONE, and getStyle returns this value instead of the composite's own style.
	 */
	private int style;
	private Button button;
	private Link link;

	public AbstractKeyComposite(Composite parent, int style)
	{
		super(parent, SWT.NONE);
		this.style = style;
		initialize();
	}

	private void initialize()
	{
		setLayout(new FillLayout());
		
		// the high bit of the style selects a link instead of a button
		if ((style & 0x80000000) != 0) {
			link = new Link(this, SWT.NONE | (style & 0x7fffffff));
		} else {
			// Bit 31 is already clear on this branch; the mask also clears bit 30 before the style
			// reaches the Button.
			button = new Button(this, SWT.NONE | (style & 0xbfffffff));
		}
	}
	
	public int getStyle() {
		return style;
	}

	/**
	 * Disposes the child first and nulls its field, so later forwarding calls take the composite's
	 * own branch.
	 */
	public void dispose() {
		if (button != null) {
			button.dispose();
			button = null;
		} else if (link != null) {
			link.dispose();
			link = null;
		}
		super.dispose();
	}
	
	public Accessible getAccessible() {
		return (button != null) ? button.getAccessible() :
			(link != null) ? link.getAccessible() : 
			super.getAccessible();
	}

	public boolean setFocus() {
		return (button != null) ? button.setFocus() :
			(link != null) ? link.setFocus() : 
			super.setFocus();
	}
	
	/**
	 * Only the child fires selection events; with no child the listener is dropped, and
	 * removeSelectionListener likewise does nothing.
	 */
	public void addSelectionListener(SelectionListener listener) {
		if (button != null) {
			button.addSelectionListener(listener);
		} else if (link != null) {
			link.addSelectionListener(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		if (button != null) {
			button.removeSelectionListener(listener);
		} else if (link != null) {
			link.removeSelectionListener(listener);
		}
	}

	public void setText(String text) {
		if (button != null) {
			button.setText(text);
		} else if (link != null) {
			link.setText(text);
		}
	}
	
	public String getText() {
		return (button != null) ? button.getText() :
			(link != null) ? link.getText() : 
			null;
	}
	
	public void setToolTipText(String text) {
		if (button != null) {
			button.setToolTipText(text);
		} else if (link != null) {
			link.setToolTipText(text);
		} else {
			super.setToolTipText(text);
		}
	}
	
	public String getToolTipText() {
		return (button != null) ? button.getToolTipText() :
			(link != null) ? link.getToolTipText() :
			super.getToolTipText();
	}

	/**
	 * Stored on both the composite and the child, while getData reads from the child, so data set
	 * directly on the child is what callers see.
	 */
	public void setData(Object data) {
		super.setData(data);
		if (button != null) {
			button.setData(data);
		} else if (link != null) {
			link.setData(data);
		}
	}

	public void setData(String key, Object value) {
		super.setData(key, value);
		if (button != null) {
			button.setData(key, value);
		} else if (link != null) {
			link.setData(key, value);
		}
	}

	public Object getData() {
		return (button != null) ? button.getData() :
			(link != null) ? link.getData() : 
			super.getData();
	}
	
	public Object getData(String key) {
		return (button != null) ? button.getData(key) :
			(link != null) ? link.getData(key) : 
			super.getData(key);
	}
	
	public void setBackground(Color color) {
		super.setBackground(color);
		if (button != null) {
			button.setBackground(color);
		} else if (link != null) {
			link.setBackground(color);
		}
	}
	
	/**
	 * Every branch returns the composite's own colour, which setBackground keeps in step with the
	 * child; getForeground behaves the same way.
	 */
	public Color getBackground() {
		return (button != null) ? super.getBackground() :
			(link != null) ? super.getBackground() :
			super.getBackground();
	}
	
	public void setBackgroundImage(Image image) {
		if (button != null) {
			button.setBackgroundImage(image);
		} else if (link != null) {
			link.setBackgroundImage(image);
		} else {
			super.setBackgroundImage(image);
		}
	}
	
	public Image getBackgroundImage() {
		return (button != null) ? button.getBackgroundImage() :
			(link != null) ? link.getBackgroundImage() :
			super.getBackgroundImage();
	}
	
	public void setFont(Font font) {
		if (button != null) {
			button.setFont(font);
		} else if (link != null) {
			link.setFont(font);
		} else {
			super.setFont(font);
		}
	}
	
	public Font getFont() {
		return (button != null) ? button.getFont() :
			(link != null) ? link.getFont() :
			super.getFont();
	}
	
	public void setForeground(Color color) {
		super.setForeground(color);
		if (button != null) {
			button.setForeground(color);
		} else if (link != null) {
			link.setForeground(color);
		}
	}
	
	public Color getForeground() {
		return (button != null) ? super.getForeground() :
			(link != null) ? super.getForeground() :
			super.getForeground();
	}
	
	/**
	 * Only the Button takes an image, so for a Link this does nothing and getImage returns null.
	 */
	public void setImage(Image image) {
		if (button != null) {
			button.setImage(image);
		}
	}
	
	public Image getImage() {
		return (button != null) ? button.getImage() : null;
	}
	
	/**
	 * Exposes the wrapped child, or null once it has been disposed, for callers that need the real
	 * SWT control.
	 */
	public Control getControl() {
		return (button != null) ? button :
			(link != null) ? link :
			null; 
	}
}
