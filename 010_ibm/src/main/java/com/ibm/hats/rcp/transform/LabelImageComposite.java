/*
 * Lays out a mixed sequence of strings and images in a single row, with one control per part.
 * setParts rebuilds the children from an Object array. Each string gets a control from a pluggable
 * IControlCreator (a LabelCreator by default), and each Image gets an image label.
 * createStringImageArray builds such an array from text with embedded tags, turning img tags into
 * images through ImageManager.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.rcp.ui.misc.ImageManager;
import com.ibm.hats.util.EmbeddedTagParser;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class LabelImageComposite extends Composite {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	private Object[] parts;
	private IControlCreator controlCreator;
	
	public LabelImageComposite(Composite parent, Object[] parts) {
		this(parent, parts, null);
	}
	
	public LabelImageComposite(Composite parent, Object[] parts, IControlCreator controlCreator) {
		super(parent, SWT.NONE);

		if(controlCreator == null) {
			controlCreator = new LabelCreator();
		}
		
		this.controlCreator = controlCreator;
		setParts(parts);
	}
	
	/**
	 * Disposes all current children first, so a second call replaces the row rather than adding to
	 * it.
	 */
	public void setParts(Object[] parts) {
		Control[] children = getChildren();
		if(children != null) {
			for(int i=0; i<children.length; i++) {
				if(!children[i].isDisposed()) {
					children[i].dispose();
				}
			}
		}

		// One grid column per part keeps every part in one row. Parts of other types create no
		// control but still count as a column.
		GridLayout layout = new GridLayout(parts.length, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		for(int i=0; i<parts.length; i++) {
			Control newControl = null;
			if(parts[i] instanceof String) {
				newControl = controlCreator.createControl(this);
				
				// Only Text, Label and Hyperlink controls receive the string. Any other control
				// from the creator is added without text.
				if(newControl instanceof Text) {
					((Text)newControl).setText((String)parts[i]);
				} else if (newControl instanceof Label) {
					((Label)newControl).setText((String)parts[i]);
				} else if(newControl instanceof Hyperlink) {
					((Hyperlink)newControl).setText((String)parts[i]);
				}
			} else if(parts[i] instanceof Image) {
				Label label = new Label(this, 256);
				label.setImage((Image)parts[i]);
				newControl = label;
			}
			if(newControl != null) {
				newControl.setLayoutData(new GridData(4));
			}
		}

		this.parts = parts;
	}
	
	public Object[] getParts() {
		return parts;
	}
	
	public static Object[] createStringImageArray(final String text, final Display display, final String baseImagePath) {
		return createStringImageArray(text, display, baseImagePath, null);
	}
	
	/**
	 * Returns null for null text, and a one-element String array when no tag is present. With
	 * tags, plain segments are kept as strings, and an img tag yields the image named between its
	 * first pair of double quotes, e.g. <img src="logo.gif"> gives "logo.gif". Other tags, and
	 * images ImageManager cannot find, are dropped.
	 */
	public static Object[] createStringImageArray(final String text, final Display display, final String baseImagePath,
			final ClassLoader classLoader) {
		if(text == null) {
			return null;
		}
		
		EmbeddedTagParser parser = new EmbeddedTagParser(text);
		if(parser.containsTag()) {
			String[] segments = parser.getSegments();
			List parts = new ArrayList(segments.length);
			for(int i=0; i<segments.length; i++) {
				if(parser.isTagSegment(i)) {
					if(segments[i].toLowerCase().startsWith("<img")) {
						int index = segments[i].indexOf('"');
						// Requires a quote that is not the last character, so that at least one
						// character can follow it.
						if(index != -1 && index != (segments[i].length() - 1)) {
							String imageName = segments[i].substring(index+1, segments[i].indexOf('"', index+1));
							if(imageName != null) {
								Image image = ImageManager.getInstance(display).getImage(imageName, baseImagePath, classLoader);
								if(image != null) {
									parts.add(image);
								}
							}
						}
					}
				} else {
					parts.add(segments[i]);
				}
			}
			
			return parts.toArray(new Object[parts.size()]);
		} else {
			return new String[] {text};
		}
	}
}
