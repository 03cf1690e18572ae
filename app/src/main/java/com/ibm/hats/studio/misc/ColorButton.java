package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combination of a button and a combo which allows custom or default RGB colors to be selected.
 * 
 * 
 */
public class ColorButton extends Composite implements SelectionListener, DisposeListener, FocusListener {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2010."; //$NON-NLS-1$

	private Button button;
	private Combo colorCombo;
	/**
	 * The keys are localized color names, so lookups from the combo text depend on the same
	 * strings HatsPlugin returns for these keys.
	 */
	private Hashtable basicRGB = new Hashtable(13);
	private Properties basicRGBNames = new Properties();
	private String[] basicRGBKeys;
	public static final RGB defaultRGB = new RGB(255, 255, 255);
	private ListenerList listeners = new ListenerList();

	public static final String PROP_COLOR = "color"; //$NON-NLS-1$

	private RGB rgb;

	public ColorButton(Composite parent) {
		this(parent, (RGB) null);
	}

	/**
	 * Create a ColorButton in the passed parent, with the passed label initially.
	 * 
	 * @param parent ,
	 * 
	 * @param text
	 */
	public ColorButton(Composite parent, String text) {
		this(parent, (RGB) null);
		button.setText(text);
	}

	/**
	 * Create a ColorButton in the passed parent, with the passed RGB color initially.
	 * 
	 * @param parent
	 * @param rgb
	 */
	public ColorButton(Composite parent, RGB rgb) {
		super(parent, SWT.NONE);

		// Set up the hashtable of the basic colors with string keys
		setupBasicRGB();

		// Use a default grid layout
		GridLayout layout = new GridLayout(2, false);
		// Squish it
		layout.marginWidth = 1;
		layout.marginHeight = 0;

		setLayout(layout);

		// Set up the grid layout data to limit the width
		GridData buttonData = new GridData(GridData.FILL_VERTICAL);
		buttonData.widthHint = 40;
		GridData colorComboData = new GridData();
		colorComboData.widthHint = 60;

		// Create the button with a fixed size
		button = new Button(this, SWT.PUSH);
		button.setLayoutData(buttonData);
		button.addSelectionListener(this);
		button.addDisposeListener(this);

		// Create the list of basic colors
		colorCombo = new Combo(this, SWT.DROP_DOWN);
		colorCombo.setLayoutData(colorComboData);
		colorCombo.addSelectionListener(this);
		colorCombo.addFocusListener(this);
		colorCombo.setItems(basicRGBKeys);

		setRGB(rgb);
	}

	/**
	 * Set up the hashtable with keys and values
	 */
	protected void setupBasicRGB() {
		// The thirteen slots fix the combo order; each orderNum passed to insertBasicRGB must be
		// unique and within 0..12.
		basicRGBKeys = new String[13];
		insertBasicRGB("WHITE", new RGB(255, 255, 255), "#FFFFFF", 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("LIGHT_GREY", new RGB(192, 192, 192), "#C0C0C0", 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("DARK_GREY", new RGB(128, 128, 128), "#808080", 2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("BLACK", new RGB(0, 0, 0), "#000000", 3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		insertBasicRGB("RED", new RGB(255, 0, 0), "#FF0000", 4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("ORANGE", new RGB(255, 128, 64), "#FF8040", 5); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("YELLOW", new RGB(255, 255, 0), "#FFFF00", 6); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("GREEN", new RGB(0, 255, 0), "#00FF00", 7); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		insertBasicRGB("CYAN", new RGB(0, 255, 255), "#00FFFF", 8); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("BLUE", new RGB(0, 0, 255), "#0000FF", 9); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("VIOLET", new RGB(128, 0, 255), "#8000FF", 10); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("PINK", new RGB(255, 128, 255), "#FF80FF", 11); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertBasicRGB("MAGENTA", new RGB(255, 0, 255), "#FF00FF", 12); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Insert an entry in the list of base colors
	 * @param color
	 * @param rgb
	 * @param hexValue
	 * @param orderNum
	 */
	protected void insertBasicRGB(String color, RGB rgb, String hexValue, int orderNum) {
		// The localized name is used as both the combo item and the map key, so two colors with
		// the same translation would overwrite each other.
		String realColorName = HatsPlugin.getString(color);
		basicRGB.put(realColorName, rgb);
		// Names are looked up by upper-case hex string such as "#FF8040", which is the form
		// getRGBString produces once it is upper-cased.
		basicRGBNames.setProperty(hexValue, realColorName);
		basicRGBKeys[orderNum] = realColorName;
	}

	/**
	 * Set the color of the button.
	 * 
	 * @param newrgb
	 *            , The color to change to.
	 */
	public void setRGB(RGB newrgb) {
		this.rgb = newrgb;

		// Each new swatch replaces the previous image, so the old one is disposed first to avoid
		// leaking it.
		if (button.getImage() != null) {
			button.getImage().dispose();
		}

		int imageWidth = 20;
		int imageHeight = 8;
		Image image = null;
		// A null color leaves the button with no image, and the tooltip and combo text fall back
		// to an empty string.
		if (rgb != null) {
			image = new Image(getDisplay(), imageWidth, imageHeight);
			GC gc = new GC(image);
			Color c = new Color(getDisplay(), rgb);
			gc.setBackground(c);
			gc.fillRectangle(0, 0, imageWidth, imageHeight);
			gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			// The outline uses width and height minus one, so a 20 by 8 image gets a border at
			// 0..19 and 0..7 that stays inside the bitmap.
			gc.drawRectangle(0, 0, imageWidth - 1, imageHeight - 1);
			gc.dispose();
			c.dispose();
		}

		button.setImage(image);

		// attempt to look up the name of this color
		String rgbString = getRGBString().toUpperCase().trim();
		String realString = basicRGBNames.getProperty(rgbString);
		if (realString == null) {
			realString = rgbString;
		}
		button.setToolTipText(realString);
		colorCombo.setText(realString);
	}

	public RGB getRGB() {
		return rgb;
	}

	public String getRGBString() {
		if (rgb != null) {
			// Each channel is padded to two hex digits, so RGB(255,128,0) becomes "#ff8000".
			return "#" + formatInt(Integer.toHexString(rgb.red)) + formatInt(Integer.toHexString(rgb.green)) + formatInt(Integer.toHexString(rgb.blue)); //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	public void setRGBString(String rgbString) {
		RGB temp = StudioFunctions.convertHTMLColorToRGB(rgbString, null);
		// When the text cannot be converted and no color was set, nothing happens; when a color
		// was set, it is cleared and a change event is fired.
		if (temp == null && rgb == null) {
			// No color before and none now, nothing to change
			return;
		}

		// Listeners are notified only when the color really changes.
		if (rgb == null || !rgb.equals(temp)) {
			setRGB(temp);
			PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_COLOR, "", getRGBString()); //$NON-NLS-1$
			firePropertyChangeEvent(e);
		}
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == button) {
			ColorDialog dialog = new ColorDialog(getShell());
			dialog.setRGB(rgb);
			RGB tRGB = dialog.open();
			if (tRGB != null) {
				setRGB(tRGB);
				PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_COLOR, "", getRGBString()); //$NON-NLS-1$
				firePropertyChangeEvent(e);
			}
		} else if (event.getSource() == colorCombo) {
			// With no selection getSelectionIndex returns -1, getItem throws, and the exception is
			// ignored.
			try {
				String colorKey = colorCombo.getItem(colorCombo.getSelectionIndex());
				RGB rgbValue = (RGB) basicRGB.get(colorKey);
				setRGB(rgbValue);
				PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_COLOR, "", getRGBString()); //$NON-NLS-1$
				firePropertyChangeEvent(e);
			} catch (Exception e) {
				// If nothing is selected, or anything unexpected happens, just move on
			}
		}
	}

	public void focusGained(FocusEvent event) {
		// We don't need this event
	}

	/**
	 * We respond to focus lost and check the current text and try to set the color
	 * appropriately.
	 */
	public void focusLost(FocusEvent event) {
		if (event.getSource() == colorCombo) {
			// Typed text is matched against the basic names without regard to case, so "red"
			// selects the red entry.
			String colorKey = colorCombo.getText().toUpperCase();
			String[] basicColors = colorCombo.getItems();
			for (int i = 0; i < basicColors.length; i++) {
				if (basicColors[i].toUpperCase().equals(colorKey)) {
					RGB rgbValue = (RGB) basicRGB.get(basicColors[i]);
					if (rgb == null || !rgb.equals(rgbValue)) {
						setRGB(rgbValue);
						PropertyChangeEvent e = new PropertyChangeEvent(this, PROP_COLOR, "", getRGBString()); //$NON-NLS-1$
						firePropertyChangeEvent(e);
					}
					// If we find the color(at this point we will set it, but if it already is set, it will get bypassed), just exit
					return;
				}
			}

			// We didn't find a basic color, treat it at the string value
			setRGBString(colorCombo.getText());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// We don't need this event
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	protected void firePropertyChangeEvent(PropertyChangeEvent event) {
		// The listeners are copied to an array first, so a listener may add or remove listeners
		// while the event is being sent.
		Object[] array = listeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(event);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#computeSize(int, int, boolean)
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point p = super.computeSize(wHint, hHint, changed);

		Point colorDims = colorCombo.computeSize(SWT.DEFAULT, SWT.DEFAULT, changed);
		Point buttonDims = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, changed);

		// The width is the sum of both child widths and the height is the combo's height; the
		// wHint and hHint values are not honored.
		p.x = colorDims.x + buttonDims.x;
		p.y = colorDims.y;

		return p;
	}

	/**
	 * Format a hex integer string to be 2 digits.
	 * 
	 * @param hexStr
	 *            , The hex value
	 * 
	 * @return The 2 digit hex value
	 */
	private static String formatInt(String hexStr) {
		if (hexStr.length() < 2) {
			hexStr = "0" + hexStr; //$NON-NLS-1$
		}

		return hexStr;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// enable/disable both the button and combo box
		button.setEnabled(enabled);
		colorCombo.setEnabled(enabled);
	}

	public void widgetDisposed(DisposeEvent e) {
		// make sure the image is disposed
		if (e.getSource() == button && !button.isDisposed() && button.getImage() != null && !button.getImage().isDisposed()) {
			button.getImage().dispose();
		}

	}
}
