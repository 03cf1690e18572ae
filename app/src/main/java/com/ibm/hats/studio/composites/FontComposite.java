/*
 * Builds a row of three combo boxes for choosing a font family, style and size, and keeps the
 * choice in the name, style and size fields. The constructor seeds those fields from an SWT Font
 * or from the static defaults, then setupGUI fills the combos and selects the matching items.
 * Selections and typed names update the fields and notify registered IPropertyChangeListeners with
 * a "font" event that carries no values, so listeners must read the getters. Index 0 of every
 * combo is the translated default label. Choosing it stores the untranslated "(default)" marker
 * for the name, or -1 for style and size, and getAsString and setToString convert this state to
 * and from name-style-size text.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.awt.GraphicsEnvironment;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class FontComposite extends Composite implements SelectionListener,
        ModifyListener {
    final static public String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public final static String CLASS_NAME = FontComposite.class.getName();

    public static String DEFAULT_NAME = "SansSerif";

    /**
     * java.awt.Font.PLAIN is 0, the same value as SWT.NORMAL, so the default style maps to the
     * plain label in convertStyle2String.
     */
    public static int DEFAULT_STYLE = java.awt.Font.PLAIN;

    public static int DEFAULT_SIZE = 12;

    /**
     * Untranslated marker stored in name when the default entry is chosen, and written into
     * getAsString output; the combos show DEFAULT_INDICATOR_translated instead.
     */
    private static final String DEFAULT_INDICATOR = "(default)";

    private String DEFAULT_INDICATOR_translated = HatsPlugin
            .getString("Default_template_label");

    protected Combo nameField;

    protected Label styleLabel;

    protected Combo styleField;

    protected Label sizeLabel;

    protected Combo sizeField;

    /**
     * Current selection: name may hold the "(default)" marker, while style and size use -1 for the
     * default entry or for text that could not be converted.
     */
    protected String name;

    protected int style;

    protected int size;

    /**
     * IPropertyChangeListeners notified by firePropertyChangeEvent after each user change.
     */
    private ListenerList listeners = new ListenerList();

    public FontComposite(Composite parent) {
        this(parent, null);
    }

    public FontComposite(Composite parent, Font font) {
        super (parent, SWT.NONE);
        validateInputFont(font);
        setupGUI();
    }

    /**
     * Only the first FontData entry is read, and its height in points becomes size; with a null
     * font the static defaults apply, for example SansSerif, plain, 12.
     */
    private void validateInputFont(Font font) {
        if (font == null) {
            name = DEFAULT_NAME;
            style = DEFAULT_STYLE;
            size = DEFAULT_SIZE;
        } else {
            FontData fontData = font.getFontData()[0];
            name = fontData.getName();
            style = fontData.getStyle();
            size = fontData.getHeight();
        }
    }

    /**
     * Returns the localized label shown in styleField; any other value, such as -1 or SWT.BOLD |
     * SWT.ITALIC, yields an empty string, which highLightItem cannot match, so it selects the
     * default entry at index 0.
     */
    private String convertStyle2String(int style) {
        String styleAsString = "";
        switch (style) {
        case SWT.BOLD:
            styleAsString = HatsPlugin.getString("FONT_STYLE_BOLD");
            break;
        case SWT.ITALIC:
            styleAsString = HatsPlugin.getString("FONT_STYLE_ITALIC");
            break;
        case SWT.NORMAL:
            styleAsString = HatsPlugin.getString("FONT_STYLE_PLAIN");
            break;
        }
        return styleAsString;
    }

    /**
     * Accepts either the localized label or the English word written by getAsString, ignoring
     * case; anything else, including the translated default label or "(default)", yields -1.
     */
    private int convertStyle2Int(String style) {
        int styleAsInt = -1;
        if (style.equalsIgnoreCase(HatsPlugin.getString("FONT_STYLE_BOLD"))
                || style.equalsIgnoreCase("BOLD")) {
            styleAsInt = SWT.BOLD;
        } else if (style.equalsIgnoreCase(HatsPlugin
                .getString("FONT_STYLE_ITALIC"))
                || style.equalsIgnoreCase("ITALIC")) {
            styleAsInt = SWT.ITALIC;
        } else if (style.equalsIgnoreCase(HatsPlugin
                .getString("FONT_STYLE_PLAIN"))
                || style.equalsIgnoreCase("PLAIN")) {
            styleAsInt = SWT.NORMAL;
        }
        return styleAsInt;
    }

    private void setupGUI() {
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        layout.marginHeight = 0;
        layout.marginWidth = 1;
        setLayout(layout);
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        setLayoutData(gridData);
        nameField = new Combo(this, SWT.DROP_DOWN);
        gridData = new GridData();
        gridData.horizontalSpan = 4;
        nameField.setLayoutData(gridData);
        // Index 0 is the translated default entry, followed by the AWT font families.
        nameField.setItems(getAvailableNames());
        // The untranslated marker never appears among the items, so it is mapped to index 0
        // explicitly.
        if (DEFAULT_INDICATOR.equals(name))
            nameField.select(0);
        else
            highLightItem(nameField, name);
        nameField.addSelectionListener(this);
        nameField.addModifyListener(this);

        styleLabel = new Label(this, SWT.HORIZONTAL);
        styleLabel.setText(HatsPlugin.getString("FONT_STYLE_FIELD"));

        styleField = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData();
        styleField.setLayoutData(gridData);
        styleField.setItems(getAvailableStyles());
        // If style is not BOLD, ITALIC or NORMAL its label is empty and the default entry stays
        // selected.
        highLightItem(styleField, convertStyle2String(style));
        styleField.addSelectionListener(this);

        sizeLabel = new Label(this, SWT.HORIZONTAL);
        sizeLabel.setText(HatsPlugin.getString("FONT_SIZE_FIELD"));

        sizeField = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData();
        sizeField.setLayoutData(gridData);
        sizeField.setItems(getAvailableSizes());
        // A size missing from the fixed list, for example 13, leaves the default entry selected.
        highLightItem(sizeField, String.valueOf(size));
        sizeField.addSelectionListener(this);

        InfopopUtil.setHelp(this, "com.ibm.hats.doc.hats4792");
        InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats4792");
        InfopopUtil.setHelp(styleField, "com.ibm.hats.doc.hats4792");
        InfopopUtil.setHelp(sizeField, "com.ibm.hats.doc.hats4792");
    }

    /**
     * Family names come from the AWT local graphics environment and are shifted one slot right so
     * the default label occupies index 0.
     */
    private String[] getAvailableNames() {
        GraphicsEnvironment ge = GraphicsEnvironment
                .getLocalGraphicsEnvironment();

        String[] fontNames = ge.getAvailableFontFamilyNames();
        String[] tempFontNames = new String[fontNames.length + 1];
        System.arraycopy(fontNames, 0, tempFontNames, 1, fontNames.length);
        tempFontNames[0] = DEFAULT_INDICATOR_translated;
        return tempFontNames;
    }

    private String[] getAvailableStyles() {
        return new String[] { DEFAULT_INDICATOR_translated,
                HatsPlugin.getString("FONT_STYLE_BOLD"),
                HatsPlugin.getString("FONT_STYLE_PLAIN"),
                HatsPlugin.getString("FONT_STYLE_ITALIC") };
    }

    private String[] getAvailableSizes() {
        return new String[] { DEFAULT_INDICATOR_translated, "6", "7", "8", "9",
                "10", "11", "12", "14", "16", "18", "20", "22", "24", "26",
                "28", "36", "48", "72" };
    }

    // Selects the item equal to name, or the first item if none matches
    private void highLightItem(Combo combo, String name) {
        String[] items = combo.getItems();
        if (items.length == 0)
            return;

        for (int i = 0; i < items.length; i++) {
            // Comparison is exact and case-sensitive, so a name that differs only in case falls
            // back to index 0.
            if (items[i].equals(name)) {
                combo.select(i);
                return;
            }
        }
        combo.select(0);
    }

    // SelectionListener implementation
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * For each combo index 0 means default: the style default label fails convertStyle2Int and
     * gives -1, and the size default label fails Integer.parseInt and gives -1. The event fires
     * even when the value is unchanged.
     */
    public void widgetSelected(SelectionEvent event) {
        if (event.widget == nameField) {
            int index = nameField.getSelectionIndex();
            if (index == 0)
                name = DEFAULT_INDICATOR;
            else
                name = nameField.getItem(nameField.getSelectionIndex());
        } else if (event.widget == styleField) {
            String item = styleField.getItem(styleField.getSelectionIndex());
            try {
                style = convertStyle2Int(item);
            } catch (Exception ex) {
                style = -1;
            }
        } else if (event.widget == sizeField) {
            String item = sizeField.getItem(sizeField.getSelectionIndex());
            try {
                size = Integer.parseInt(item);
            } catch (Exception ex) {
                size = -1;
            }
        }
        firePropertyChangeEvent(new PropertyChangeEvent(this,
                "font", null, null));
    }

    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        listeners.remove(listener);
    }

    protected void firePropertyChangeEvent(PropertyChangeEvent event) {
        // ListenerList hands out a snapshot array, so a listener that adds or removes listeners
        // during propagation does not disturb this loop.
        Object[] array = listeners.getListeners();
        for (int i = 0; i < array.length; i++)
            ((IPropertyChangeListener) array[i]).propertyChange(event);
    }

    public String getFontName() {
        return name;
    }

    public int getFontStyle() {
        return style;
    }

    public int getFontSize() {
        return size;
    }

    /**
     * Convert to a string of the form name-style-size.
     * 
     * @return the font as a string
     */
    public String getAsString() {
        // Example: Arial, SWT.BOLD, 12 gives "Arial-BOLD-12"; with style and size at -1 it gives
        // "Arial-(default)-(default)", and a default name gives a leading "(default)".
        StringBuffer buffer = new StringBuffer(name);
        buffer.append("-");
        if (style == SWT.BOLD) {
            buffer.append("BOLD");
        } else if (style == SWT.ITALIC) {
            buffer.append("ITALIC");
        } else if (style == SWT.NORMAL) {
            buffer.append("PLAIN");
        } else {
            buffer.append(DEFAULT_INDICATOR);
        }
        buffer.append("-");
        if (size >= 0) {
            buffer.append(size);
        }
        else {
            buffer.append(DEFAULT_INDICATOR);
        }
        return buffer.toString();
    }

    /**
     * Initialize from a string of the form name-style-size.
     * 
     * @param fontData
     */
    public void setToString(String fontData) {
        // State is reset first, so null or malformed input leaves every combo on its default
        // entry.
        name = DEFAULT_INDICATOR;
        style = -1;
        size = -1;
        try {
            if (fontData != null) {
                // String.split drops trailing empty parts, so "Arial-BOLD-" yields two parts and
                // is treated as malformed.
                String[] strs = fontData.split("-");
                if (strs.length > 3) {
                    // Font family name may contain hyphen "-" that needs to be
                    // handled specially
                    String tmpFontStr = "";
                    // Example: "Times-New-Roman-BOLD-12" splits into five parts; the loop rejoins
                    // parts 0 to 2 as "Times-New-Roman", leaving "BOLD" and "12" as style and
                    // size.
                    for (int i = 0; i < strs.length - 2; i++)
                        tmpFontStr = tmpFontStr + strs[i]
                                + (i == strs.length - 3 ? "" : "-");
                    strs = new String[] { tmpFontStr, strs[strs.length - 2],
                            strs[strs.length - 1] };
                }
                if (strs.length == 3) {
                    name = strs[0];
                    style = convertStyle2Int(strs[1]);
                    try {
                        size = Integer.parseInt(strs[2]);
                    } catch (NumberFormatException e) {
                        size = -1;
                    }
                }
            }
        } catch (Exception ex) {
        }

        // This method fires no property change event; it only re-selects the combos to show the
        // parsed state.
        if (DEFAULT_INDICATOR.equals(name))
            nameField.select(0);
        else
            highLightItem(nameField, name);
        highLightItem(styleField, convertStyle2String(style));
        highLightItem(sizeField, String.valueOf(size));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // nameField is null until setupGUI runs, and the other controls are created in the same
        // method, so this one check covers all of them.
        if (nameField != null && !nameField.isDisposed()) {
            nameField.setEnabled(enabled);
            sizeLabel.setEnabled(enabled);
            sizeField.setEnabled(enabled);
            styleLabel.setEnabled(enabled);
            styleField.setEnabled(enabled);
        }
    }

    /**
     * nameField is editable, so typed text becomes the name even if it matches no installed
     * family; the default entry still stores the marker.
     */
    public void modifyText(ModifyEvent event) {
        if (event.widget == nameField) {
            if (nameField.getSelectionIndex() == 0)
                name = DEFAULT_INDICATOR;
            else
                name = nameField.getText();
            firePropertyChangeEvent(new PropertyChangeEvent(this,
                    "font", null, null));
        }
    }

    public Combo getNameField() {
        return nameField;
    }

    public Combo getSizeField() {
        return sizeField;
    }

    public Combo getStyleField() {
        return styleField;
    }
}
