/*
 * Shows one status section: an image at the west and text in the center, inside a bordered panel.
 * Text and image changes go to those two children. Each child also gets the owning status bar, so
 * it can ask the bar to revalidate when its size changes. The item highlights itself while it has
 * focus and can enforce a minimum preferred width.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.BorderPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

public class StatusBarItem extends BorderPanel {

    private StatusBarText sbt;
    private StatusBarImage sbi;
    /**
     * Null means no minimum was set, so the preferred size is left as it is.
     */
    private Integer minWidth;

    public StatusBarItem() {
	this( "", null );
    }

    public StatusBarItem( String text ) {
	this( text, null );
    }
    public StatusBarItem( Image image ) {
	this( null, image );
    }

    public StatusBarItem( String text, Image image ) {
	super( 1 );

	// The text child is made through a factory that takes the default locale, so its behaviour can
	// depend on that locale.
	sbt = StatusBarText.createInstance(text, Locale.getDefault());
	sbi = new StatusBarImage( image );

	setLayout( new BorderLayout(0, 0) );
	add( "West", sbi );
	add( "Center", sbt );
    }

    public void setStatusBar( StatusBar s ) {
	sbt.setStatusBar( s );
	sbi.setStatusBar( s );
    }

    public void setText( String text ) {
	sbt.setText( text );
    }

    public void setImage( Image image ) {
	sbi.setImage( image );
    }

    /**
     * Colours both children together so the whole item reads as selected or normal.
     */
    public void highlightStatusBarItem( boolean highlight ) {
	if (highlight) {
	    sbt.setBackground( SystemColor.textHighlight );
	    sbt.setForeground( SystemColor.textHighlightText );

	    sbi.setBackground( SystemColor.textHighlight );
	    sbi.setForeground( SystemColor.textHighlightText );
	} else {
	    sbt.setBackground( SystemColor.control );
	    sbt.setForeground( SystemColor.controlText );

	    sbi.setBackground( SystemColor.control );
	    sbi.setForeground( SystemColor.controlText );
	}
    }

    public void setMinWidth( int minWidth ) {
	this.minWidth = new Integer( minWidth );
    }

    /**
     * Only the width is widened, never narrowed. For example, a minimum of 150 turns a preferred
     * width of 80 into 150 and leaves a width of 200 as it is; the height is untouched.
     */
    public Dimension getPreferredSize() {
	// min width not set so just do normal super process
	if ( minWidth == null )
	    return super.getPreferredSize();

	// find if we are less than the minWidth, if so update the pref size
	Dimension pref = super.getPreferredSize();
	if ( minWidth.intValue() > pref.width )
	    pref.width = minWidth.intValue();

	return pref;
    }

    /**
     * The listener is also attached to both children, because a click on the text or image goes to
     * that child and not to this panel.
     */
    public void addMouseListener(MouseListener l) {
	super.addMouseListener(l);
	sbi.addMouseListener(l);
	sbt.addMouseListener(l);
    }

    public void removeMouseListener(MouseListener l) {
	super.removeMouseListener(l);
	sbi.removeMouseListener(l);
	sbt.removeMouseListener(l);
    }

    /**
     * Highlighting follows focus, so keyboard users can see when the item has focus.
     */
    protected void processFocusEvent(FocusEvent e) {
	if (e.getID() == FocusEvent.FOCUS_GAINED) {
	    highlightStatusBarItem(true);
	    super.processFocusEvent(e);
	} else if (e.getID() == FocusEvent.FOCUS_LOST) {
	    highlightStatusBarItem(false);
	    super.processFocusEvent(e);
	}
    }
}
