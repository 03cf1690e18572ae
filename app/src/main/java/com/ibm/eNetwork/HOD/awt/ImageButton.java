/*
 * Draws a tool bar button from an image and an optional text, and turns mouse and key input into
 * action events. Positions are computed lazily: setters, image arrival and size changes set
 * calcRequired, and myPaint calls calcPositions before drawing whenever it is set. A mouse press
 * marks the button pressed and, with REPEAT, starts a daemon thread that fires events while it
 * stays pressed, inside and enabled; the release clears that thread reference and fires one click
 * only if the pointer is still inside. Sticky buttons flip stickyDown on each click and keep
 * pressed equal to it.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.util.Locale;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HImageButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A tool bar button that shows an image and, when asked, a text under it. The style bits say
 * how it looks: FLAT (1) no 3D border, SHOW_TEXT (8) the text is drawn, BORDER_ON_HOVER (2) the
 * border shows only under the mouse, REPEAT (128) the action repeats while the button is held.
 * A sticky button stays down once pressed until setStickyState(1). Clicking it, or pressing
 * space or enter while it has the focus, sends an action event with its action command.
 */
public class ImageButton extends HCanvas implements MouseListener, KeyListener, FocusListener {
    public static final int FLAT = 1;
    public static final int BORDER_ON_HOVER = 2;
    public static final int SHOW_TEXT = 8;
    public static final int REPEAT = 128;

    /**
     * Padding added on each side of the content by getPreferredSize.
     */
    private static final int MARGIN = 4;

    protected Image image;
    /**
     * The disabled versions of the image, built by myPaint the first time it paints a disabled
     * button; loadImage resets both to null so that a new image gets new versions.
     */
    protected Image imageGray;
    protected Image imageWhite;
    protected String buttonText;
    protected String disabledText;
    protected String helpText;
    protected Font font;
    protected int style;
    protected boolean adjustableBorders;
    /**
     * pressed drives the one-pixel shift of the content and the sunken border; stickyDown is the
     * toggle state of a sticky button; sticky is set only by setStickyState and is never cleared.
     */
    protected boolean pressed;
    protected boolean stickyDown;
    protected boolean sticky;
    protected boolean mouseInside;
    protected boolean haveFocus;
    protected boolean isFocusTraversable;
    /**
     * True once the image has all its bits or a frame; myPaint skips the image until then.
     */
    protected boolean imgBitsReady;
    protected boolean calcRequired = true;
    protected int imageX, imageY, textX, textY;
    protected String actionCommand;
    protected int themeID = -1;
    /**
     * Guarded by this object's lock; fireActionEvent works on a copy.
     */
    private final Vector actionListeners = new Vector();
    /**
     * The running repeat thread, or null; that thread stops once this field no longer refers to
     * it.
     */
    private Thread repeater;

    public ImageButton(Image image, String text, String disabledText, String helpText, Font font, int style) {
        this(image, text, disabledText, helpText, font, style, false);
    }

    /**
     * @param image the image on the button face (may be null)
     * @param text the text shown with the image
     * @param disabledText the text shown while the button is disabled (null: the text)
     * @param helpText the description of the button (its tool tip and accessible description)
     * @param font the font of the text (null: the component font)
     * @param style the style bits
     * @param adjustableBorders whether the border may grow with the text
     */
    public ImageButton(Image image, String text, String disabledText, String helpText, Font font, int style,
                       boolean adjustableBorders) {
        super();
        this.image = image;
        this.buttonText = (text == null) ? "" : text;
        this.disabledText = disabledText;
        this.helpText = helpText;
        this.font = font;
        this.style = style;
        this.adjustableBorders = adjustableBorders;
        // May be null, in which case getActionCommand falls back to buttonText.
        this.actionCommand = text;
        if (font != null)
            setFont(font);
        if (helpText != null && helpText.length() > 0) {
            setToolTipText(helpText);
            getAccessibleContext().setAccessibleDescription(helpText);
        }
        if (text != null)
            getAccessibleContext().setAccessibleName(text);
        setOpaque(true);
        addMouseListener(this);
        addKeyListener(this);
        addFocusListener(this);
        // Buttons start out of the focus cycle, so key clicks and the focus box need
        // setFocusTraversable(true).
        setFocusTraversable(false);
        loadImage();
    }

    /** A button for the locale: right-to-left locales get one that draws its text in visual order. */
    public static ImageButton createInstance(Image image, String text, String disabledText, String helpText,
                                             Font font, int style, Locale locale) {
        String lang = (locale == null) ? "" : locale.getLanguage();
        // "iw" and "he" are the old and new ISO codes for Hebrew, so both are checked.
        if ("ar".equals(lang) || "iw".equals(lang) || "he".equals(lang)) {
            try {
                // The subclass is looked up by name with a six-argument constructor and the style
                // boxed as an Integer; any exception from the lookup, the construction or the cast
                // falls through to the plain button below.
                return (ImageButton) Class.forName("com.ibm.eNetwork.HOD.awt.bidi.ImageButtonBIDI")
                    .getConstructor(new Class[] { Image.class, String.class, String.class, String.class, Font.class, Integer.TYPE })
                    .newInstance(new Object[] { image, text, disabledText, helpText, font, new Integer(style) });
            } catch (Exception e) {
                // fall back to the plain button
            }
        }
        return new ImageButton(image, text, disabledText, helpText, font, style);
    }

    private void loadImage() {
        imageGray = null;
        imageWhite = null;
        if (image == null) {
            imgBitsReady = false;
            return;
        }
        // checkImage does not start loading; when neither bit is set, prepareImage starts it and
        // reports to imageUpdate with this as the observer.
        imgBitsReady = (checkImage(image, this) & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0;
        if (!imgBitsReady)
            prepareImage(image, this);
    }

    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        // Once the bits arrive the image size is known (getWidth and getHeight report -1 before),
        // so positions and preferred size are recomputed.
        if ((flags & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0) {
            imgBitsReady = true;
            calcRequired = true;
            invalidate();
            repaint();
        }
        // The superclass's return value tells the image producer whether more updates are wanted.
        return super.imageUpdate(img, flags, x, y, w, h);
    }

    //------------------------------------------------------------------ properties

    public void setImage(Image image) {
        this.image = image;
        calcRequired = true;
        loadImage();
        invalidate();
        repaint();
    }

    public Image getImage() {
        return image;
    }

    public String getLabel() {
        return buttonText;
    }

    public void setLabel(String text) {
        buttonText = (text == null) ? "" : text;
        getAccessibleContext().setAccessibleName(buttonText);
        calcRequired = true;
        invalidate();
        repaint();
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String help) {
        helpText = help;
        setToolTipText(help);
    }

    public void setActionCommand(String command) {
        actionCommand = command;
    }

    public String getActionCommand() {
        return actionCommand != null ? actionCommand : buttonText;
    }

    /** The theme item this button stands for. */
    public void setThemeID(int id) {
        themeID = id;
    }

    public int getThemeID() {
        return themeID;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        calcRequired = true;
        invalidate();
        repaint();
    }

    /** Shows or hides the text. */
    public void showText(boolean show) {
        // Other bits are kept: with style 9 (FLAT | SHOW_TEXT), showText(false) gives 9 & ~8 = 1.
        setStyle(show ? (style | SHOW_TEXT) : (style & ~SHOW_TEXT));
    }

    public boolean isTextShown() {
        return (style & SHOW_TEXT) != 0;
    }

    /** Whether the button takes the focus with the tab key. */
    public void setFocusTraversable(boolean traversable) {
        isFocusTraversable = traversable;
        // myPaint reads this field, not the AWT focusable flag, to decide whether to draw the
        // focus box.
        setFocusable(traversable);
    }

    public boolean isFocusTraversable() {
        return isFocusTraversable;
    }

    /** Makes the button sticky: 2 down, 1 up. */
    public void setStickyState(int state) {
        sticky = true;
        // Any state other than 2 means up; the button stays sticky afterwards.
        stickyDown = (state == 2);
        pressed = stickyDown;
        repaint();
    }

    public int getStickyState() {
        return stickyDown ? 2 : 1;
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A sticky button keeps its down look while disabled; others lose it.
        if (!enabled && !sticky)
            pressed = false;
        repaint();
    }

    //------------------------------------------------------------------ sizes and painting

    protected int getImageWidth() {
        // Clamps the -1 reported while the size is unknown to 0.
        return (image == null) ? 0 : Math.max(0, image.getWidth(this));
    }

    protected int getImageHeight() {
        return (image == null) ? 0 : Math.max(0, image.getHeight(this));
    }

    private FontMetrics metrics() {
        Font f = (font != null) ? font : getFont();
        return (f == null) ? null : getFontMetrics(f);
    }

    private String shownText() {
        if (!isEnabled() && disabledText != null)
            return disabledText;
        return buttonText;
    }

    /** Places the image over the text, both centered. */
    protected void calcPositions() {
        Dimension d = getSize();
        FontMetrics fm = metrics();
        int iw = getImageWidth(), ih = getImageHeight();
        // Example: size 40x40, image 16x16, text width 20, height 14, ascent 11; total = 16 + 2 +
        // 14 = 32, top = 4, imageX = 12, imageY = 4, textX = 10, textY = 4 + 16 + 2 + 11 = 33, the
        // text baseline.
        boolean text = isTextShown() && fm != null && shownText().length() > 0;
        int th = text ? fm.getHeight() : 0;
        int tw = text ? fm.stringWidth(shownText()) : 0;
        int total = ih + (text && ih > 0 ? 2 : 0) + th;
        // Content taller than the button starts at the top; horizontal positions are not clamped
        // and may be negative.
        int top = Math.max(0, (d.height - total) / 2);
        imageX = (d.width - iw) / 2;
        imageY = top;
        textX = (d.width - tw) / 2;
        textY = top + ih + (ih > 0 ? 2 : 0) + (text ? fm.getAscent() : 0);
        calcRequired = false;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = metrics();
        int iw = getImageWidth(), ih = getImageHeight();
        int w = iw, h = ih;
        // Measures buttonText, not the disabled text, so the size does not change with the enabled
        // state. Example: image 16x16, text width 30, height 14 gives w = 30, h = 32, so 38x40
        // with the margins; each side is at least 8 before the margins.
        if (isTextShown() && fm != null && buttonText.length() > 0) {
            w = Math.max(w, fm.stringWidth(buttonText));
            h += fm.getHeight() + (ih > 0 ? 2 : 0);
        }
        return new Dimension(Math.max(w, 8) + 2 * MARGIN, Math.max(h, 8) + 2 * MARGIN);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        // Positions depend on the size, so any move or resize marks them stale.
        calcRequired = true;
    }

    protected void paintComponent(Graphics g) {
        myPaint(g);
    }

    /** Paints the face, the border, the text and the image. */
    protected void myPaint(Graphics g) {
        if (calcRequired)
            calcPositions();
        Dimension d = getSize();
        // Pressed content is drawn one pixel right and down.
        int off = pressed ? 1 : 0;
        g.setColor(HSystemColor.control);
        g.fillRect(0, 0, d.width, d.height);
        // No border for FLAT; with BORDER_ON_HOVER only while the mouse is inside or the button is
        // pressed.
        boolean border = (style & FLAT) == 0 && ((style & BORDER_ON_HOVER) == 0 || mouseInside || pressed);
        if (border) {
            if (pressed && stickyDown) {
                g.setColor(HSystemColor.controlLtHighlight);
                g.fillRect(0, 0, d.width, d.height);
            }
            // A two-pixel bevel, outer and inner lines: light top-left and dark bottom-right when
            // raised, the colors swapped when pressed.
            Color tl1 = pressed ? HSystemColor.controlDkShadow : HSystemColor.controlLtHighlight;
            Color tl2 = pressed ? HSystemColor.controlShadow : HSystemColor.controlHighlight;
            Color br2 = pressed ? HSystemColor.controlHighlight : HSystemColor.controlShadow;
            Color br1 = pressed ? HSystemColor.controlLtHighlight : HSystemColor.controlDkShadow;
            g.setColor(tl1);
            g.drawLine(0, 0, 0, d.height - 1);
            g.drawLine(0, 0, d.width - 1, 0);
            g.setColor(tl2);
            g.drawLine(1, 1, 1, d.height - 2);
            g.drawLine(1, 1, d.width - 2, 1);
            g.setColor(br2);
            g.drawLine(1, d.height - 2, d.width - 2, d.height - 2);
            g.drawLine(d.width - 2, d.height - 2, d.width - 2, 1);
            g.setColor(br1);
            g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
            g.drawLine(d.width - 1, d.height - 1, d.width - 1, 0);
        }
        if (isTextShown()) {
            Font f = (font != null) ? font : getFont();
            if (f != null)
                g.setFont(f);
            String s = shownText();
            if (isEnabled()) {
                g.setColor(getForeground() != null ? getForeground() : HSystemColor.controlText);
                g.drawString(s, textX + off, textY + off);
            } else {
                g.setColor(HSystemColor.controlLtHighlight);
                g.drawString(s, textX + 1 + off, textY + 1 + off);
                g.setColor(HSystemColor.controlShadow);
                g.drawString(s, textX + off, textY + off);
            }
        }
        if (image != null && imgBitsReady) {
            if (isEnabled()) {
                g.drawImage(image, imageX + off, imageY + off, getImageWidth(), getImageHeight(), this);
            } else {
                if (imageGray == null) {
                    imageGray = createImage(new FilteredImageSource(image.getSource(), new HImageButton.GrayImageFilter(this)));
                    imageWhite = createImage(new FilteredImageSource(image.getSource(), new HImageButton.WhiteImageFilter(this)));
                }
                g.drawImage(imageWhite, imageX + 1 + off, imageY + 1 + off, getImageWidth(), getImageHeight(), this);
                g.drawImage(imageGray, imageX + off, imageY + off, getImageWidth(), getImageHeight(), this);
            }
        }
        // The dotted focus box is inset 2 pixels and drawn only for a focus-traversable button
        // that has the focus.
        if (isFocusTraversable && haveFocus) {
            g.setColor(Color.black);
            BorderPanel.drawDottedBox(g, new Rectangle(2, 2, d.width - 6, d.height - 6));
        }
    }

    //------------------------------------------------------------------ actions

    public synchronized void addActionListener(ActionListener l) {
        // Adding a listener twice has no effect.
        if (!actionListeners.contains(l))
            actionListeners.addElement(l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListeners.removeElement(l);
    }

    protected void fireActionEvent() {
        Vector v;
        synchronized (this) {
            // Listeners run on a copy outside the lock, so they may add or remove listeners
            // without changing this dispatch; for REPEAT buttons this also runs on the repeat
            // thread.
            v = (Vector) actionListeners.clone();
        }
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
        for (int i = 0; i < v.size(); i++)
            ((ActionListener) v.elementAt(i)).actionPerformed(e);
    }

    private void click() {
        if (!isEnabled())
            return;
        // The sticky state flips before the event so listeners read the new getStickyState.
        if (sticky) {
            stickyDown = !stickyDown;
            pressed = stickyDown;
            repaint();
        }
        fireActionEvent();
    }

    private synchronized void startRepeat() {
        // At most one repeat thread at a time, and none without REPEAT.
        if ((style & REPEAT) == 0 || repeater != null)
            return;
        repeater = new Thread("ImageButton repeat") {
            public void run() {
                try {
                    // First repeat after 400 ms, then every 80 ms: a 1-second hold fires at 400,
                    // 480 … 960 ms, eight events, plus the click on release.
                    Thread.sleep(400);
                    while (pressed && mouseInside && isEnabled() && repeater == this) {
                        fireActionEvent();
                        Thread.sleep(80);
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        };
        repeater.setDaemon(true);
        repeater.start();
    }

    private synchronized void stopRepeat() {
        // The thread is not interrupted; it ends at its next loop check, after its current sleep.
        repeater = null;
    }

    public void mousePressed(MouseEvent e) {
        if (!isEnabled())
            return;
        // Only focus-traversable buttons take the focus on a click.
        if (isFocusTraversable)
            requestFocus();
        pressed = true;
        repaint();
        startRepeat();
    }

    public void mouseReleased(MouseEvent e) {
        // Stops repeating first, even for a button disabled while held.
        stopRepeat();
        if (!isEnabled())
            return;
        boolean inside = contains(e.getPoint());
        // Releasing restores the sticky-down look or raises the button; dragging out before
        // release cancels the click.
        pressed = sticky && stickyDown;
        repaint();
        if (inside)
            click();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        mouseInside = true;
        if ((style & BORDER_ON_HOVER) != 0)
            repaint();
    }

    public void mouseExited(MouseEvent e) {
        mouseInside = false;
        // Non-sticky buttons lose the pressed look when the pointer leaves; sticky ones keep it.
        if (!sticky)
            pressed = false;
        repaint();
    }

    public void keyPressed(KeyEvent e) {
        int k = e.getKeyCode();
        // Fires on key press, so each keyPressed event, including key auto-repeat, clicks again.
        if ((k == KeyEvent.VK_SPACE || k == KeyEvent.VK_ENTER) && isEnabled()) {
            click();
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
        haveFocus = true;
        repaint();
    }

    public void focusLost(FocusEvent e) {
        haveFocus = false;
        repaint();
    }

    public String toString() {
        return getClass().getName() + "[" + buttonText + "]";
    }
}
