/*
 * Splits text into plain-text pieces and images, and shows them side by side in one borderless
 * row. createStringImageArray parses embedded tags: text segments stay as strings, and each "<img"
 * tag becomes the Image that ImageManager resolves. setParts then builds the widgets, one column
 * per part. Each string goes into a control from the IControlCreator, which defaults to a
 * LabelCreator, and each Image goes into a Label.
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

    /**
	 * Constructor
	 * @param parent
	 * @param parts
	 */
    public LabelImageComposite(Composite parent, Object[] parts) {
        this(parent, parts, null);
    }
    
    /**
	 * Constructor
	 * @param parent
	 * @param parts
	 * @param cc
	 */
    public LabelImageComposite(Composite parent, Object[] parts, IControlCreator cc) {
        // The constructor sets controlCreator before calling setParts, because setParts uses it to
        // build every string part.
        super(parent, SWT.NONE);
        if (cc == null)
            cc = new LabelCreator();
        controlCreator = cc;
        setParts(parts);
    }
    
    /**
     * parts must not be null, since its length sets the grid's column count. Calling this again
     * replaces the row: every old child is disposed before the new ones are built.
     */
    public void setParts(Object[] parts) {
        Control[] children = getChildren();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (!children[i].isDisposed())
                    children[i].dispose();
            }
        }
        
        GridLayout layout = new GridLayout(parts.length, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        
        // A part that is neither a String nor an Image still takes a column but gets no control,
        // so that cell stays empty.
        for (int i = 0; i < parts.length; i++) {
            Control newControl = null;
            if (parts[i] instanceof String) {
                newControl = controlCreator.createControl(this);
                // The creator decides the control type, and only Text, Label or Hyperlink controls
                // receive the string. Any other control is added with no text.
                if (newControl instanceof Text) {
                    ((Text) newControl).setText((String)parts[i]);
                } else if (newControl instanceof Label) {
                    ((Label) newControl).setText((String)parts[i]);
                } else if (newControl instanceof Hyperlink) {
                    ((Hyperlink) newControl).setText((String)parts[i]);
                }
            } else if (parts[i] instanceof Image) {
                Label label = new Label(this, 256);
                label.setImage((Image)parts[i]);
                newControl = label;
            }
            if (newControl != null)
                newControl.setLayoutData(new GridData(4));
        }
        
        // The array is stored only after the widgets are built, and getParts returns this same
        // array.
        this.parts = parts;
    }
    
    public Object[] getParts() {
        return parts;
    }
    
    public static Object[] createStringImageArray(String text, Display display, String projectPath) {
        return createStringImageArray(text, display, projectPath, null);
    }
    
    /**
     * Returns null for null text. Text with no tags comes back whole as a one-element String
     * array.
     */
    public static Object[] createStringImageArray(String text, Display display, String projectPath, ClassLoader loader) {
        if (text == null) return null;
        
        EmbeddedTagParser parser = new EmbeddedTagParser(text);
        
        if (parser.containsTag()) {
            
            Image image = null;
            String[] segments = parser.getSegments();
            List parts = new ArrayList(segments.length);
            
            for (int i = 0; i < segments.length; i++) {
                // Tags that do not start with "<img" (in any letter case) are dropped. Images that
                // ImageManager does not find are also skipped, so the result can hold fewer
                // entries than segments.
                if (parser.isTagSegment(i)) {
                    if (segments[i].toLowerCase().startsWith("<img")) {//$NON-NLS-1$
                        // the image name is the first quoted value inside the tag
                        int index = segments[i].indexOf('"');
                        // Requiring a character after the first quote keeps substring inside the
                        // segment; for a tag like <IMG src="a.gif"> the name between the first two
                        // quotes is "a.gif".
                        if (index != -1 && index != segments[i].length() - 1) {
                            String imageName = segments[i].substring(index + 1, segments[i].indexOf('"', index + 1));
                            if (imageName != null) {
                                image = ImageManager.getInstance(display).getImage(imageName, projectPath, loader);
                                if (image != null)
                                    parts.add(image);
                            }
                        }
                    }
                } else {
                    parts.add(segments[i]);
                }
            }
            return parts.toArray(new Object[parts.size()]);
        }
        
        return new String[]{text};
    }
    
    private Object[] parts;
    private IControlCreator controlCreator;
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}
