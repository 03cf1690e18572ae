package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.IPropertyValueSupplier;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.studio.misc.BidiTextField;
import com.ibm.hats.studio.misc.ColorButton;
import com.ibm.hats.studio.misc.CustomPropertiesControl;
import com.ibm.hats.studio.misc.HotKeyUniquenessValidator;
import com.ibm.hats.studio.misc.MultipleCheckPropertyComposite;
import com.ibm.hats.studio.misc.VisualText;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.widgets.dojo.ADojoWidget;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the base class that other component-property composites are based on.
 * It provides generic get/set methods to store and retrieve properties.  It also
 * provides methods to easily construct and place labels/field entry controls on
 * the properties composite.
 */
public abstract class BasePropertiesComposite extends Composite implements IPropertyValueSupplier, ModifyListener {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.composite.BasePropertiesComposite"; //$NON-NLS-1$

    /**
     * Internal array of all properties.
     */
    protected Properties properties;

    /**
     * Listener objects that are notified of any property modifications.
     */
    private ListenerList propChangeListeners = new ListenerList();

    /**
     * Ensures HotKey labels are unique among all component labels.
     */
    protected HotKeyUniquenessValidator hotKeyValidator = new HotKeyUniquenessValidator();

    /**
     * Default width for fields that do not specify the width.
     */
    public static final int DEFAULT_CONTROL_WIDTH = 120;

    /**
     * Default width for fields that store integer values.
     */
    public static final int DEFAULT_INTEGER_CONTROL_WIDTH = 60;
    
    /**
     * The project so far. This can be null.
     */
    protected IProject project;
    
	/**
	 * Page context attributes to drive the text bidi enablement
	 */
	protected ContextAttributes contextAttributes;
    
    /**
     * Indicates if we are in the middle of setting properties into this composite. We keep track
     * of this flag so that any of the events from the controls will not be processed.
     */
    protected boolean keep = false;
    
    /**
     * Custom property supplier
     */
    protected ICustomPropertySupplier supplier = null;
    
    /**
     * Constructor for BasePropertiesComposite.
     * 
     * @param parent the parent composite
     * @param style the composite SWT style
     */
    public BasePropertiesComposite(Composite parent, int style) {
        super(parent, style);
        this.properties = new Properties();
    }

    /**
     * Create a property group. This will create a group with the specified caption and 
     * assign the specified ID to this group. This ID provides unique identifier of the
     * group.
     * 
     * @param parent parent composite
     * @param key property caption and ID
     * @param caption group caption
     * @param numColumns number of columns of controls contained within this group. Note: 
     * number of columns passed here directly translates to number of columns for the group's
     * layout. In other words, the user does not need to account for the columns taken 
     * by the caption row.
     * @return the newly created group
     */
    protected Group createGroup(Composite parent, String key, String caption, int numColumns) {
        Group group = new Group(parent, SWT.NONE);
        group.setData(new Object[] { key });
        group.setText(caption);

        GridLayout layout = new GridLayout();
        // Each caller column takes two grid cells, one for a label and one for its control, so 3
        // columns of pairs gives a 6-column layout.
        layout.numColumns = (numColumns * 2);
        layout.makeColumnsEqualWidth = false;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        group.setLayout(layout);
        return group;
    }

    /**
     * Create a property exclusive group. This will mimic a group container, but the 
     * group won't display any caption. If a caption is desired, use a label that represents
     * the caption of this group.
     * 
     * @param parent parent composite
     * @param key property caption and ID
     * @param numColumns number of columns of controls contained within this group. Note: 
     * number of columns passed here directly translates to number of columns for the group's
     * layout. In other words, if there are 3 columns of label/widget to add to this exclusive 
     * group, this number should be 3. 
     * @return the newly created exclusive group
     */
    protected Composite createExclusiveGroup(Composite parent, String key, int numColumns) {
        Composite group = new Composite(parent, SWT.NONE);
        // The key goes in slot 0 of an Object[] so getKey can read it, just as it does for leaf
        // controls.
        group.setData(new Object[] { key });
        
        GridLayout layout = new GridLayout();
        // Doubled for the same reason as in createGroup: every column is a label plus its field.
        layout.numColumns = (numColumns * 2);
        layout.makeColumnsEqualWidth = false;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        group.setLayout(layout);
        return group;
    }
    
    /**
     * Create an option that is exclusive to other options in the same group. This
     * option will be selectable via radio button. The default value is false (i.e. diselected).
     * 
     * @param parent parent of the option
     * @param key property unique key and caption
     * @param caption caption to display
     * @param value option value
     * @return button the newly created option
     */
    protected Button createExclusiveOption(Composite parent, String key, String caption, String value) {
        Button button = new Button(parent, SWT.RADIO);
        // Slot 1 holds the value this radio contributes; getValue(String) and setValue(String,
        // String) compare against data[1], so it must stay at index 1.
        button.setData(new Object[] { key, value, new Integer(12) });
        caption = hotKeyValidator.validateHotKey(caption);
        button.setText(caption);        
        return button;
    }

    /**
     * Create an option that is reverse of of another option. For instance, if <em>a</em> is usebold, 
     * <em>b</em> is notusebold and <em>a</em> is <code>true</code>, it makes sense to have
     * <em>b</em> to be <code>false</code>.  This relationship is established here.
     * 
     * @param parent parent composite
     * @param key property key
     * @param caption property caption
     * @param defaultValue property default value
     * @return newly created reverse option
     */
    protected Button createReverseOption(Composite parent, String key, String caption, String defaultValue) {
        boolean b = false;
        try {
            // Boolean parsing is case-insensitive and yields false for null or any text other than
            // "true".
            b = (new Boolean(defaultValue)).booleanValue();
        } catch (Exception ex) {
            // No-op
        }
        return createReverseOption(parent, key, caption, b);
    }

    /**
     * Create an option that is reverse of of another option. For instance, if <em>a</em> is usebold, 
     * <em>b</em> is notusebold and <em>a</em> is <code>true</code>, it makes sense to have
     * <em>b</em> to be <code>false</code>.  This relationship is established here.
     * 
     * @param parent parent composite
     * @param key property key
     * @param caption property caption
     * @param defaultValue property default value
     * @return newly created reverse option
     */
    protected Button createReverseOption(Composite parent, String key, String caption, boolean defaultValue) {
        Button button = new Button(parent, SWT.CHECK);
        // The key stays in slot 0; getKey only reads that slot, so the extra Integer does not
        // change lookups.
        button.setData(new Object[] { key, new Integer(14) });
        caption = hotKeyValidator.validateHotKey(caption);
        button.setText(caption);
        button.setSelection(defaultValue);
        return button;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.hats.common.IPropertyValueSupplier#validateValues()
     */
    public String[] validateValues() {        
        return new String[0];
    }
    
    /**
     * Create a generic text field of fixed size (i.e. DEFAULT_CONTROL_WIDTH) with
     * a predefined key.
     * 
     * @param parent parent 2 column composite
     * @param key field key
     * @return Text the newly created text field.
     */
    protected Text createText(Composite parent, String key) {
        return createText(parent, key, "");  //$NON-NLS-1$
    }

    /**
     * Create a field with an initial value
     * @param key key of the property
     * @param defaultValue property default value
     * @return the newly created text field.
     */
    protected Text createText(Composite parent, String key, String defaultValue) {
    	Text text = null;
    	if (contextAttributes != null) {
    		int codePage = contextAttributes.getCodePage();
    		// Only the "stringListItems" field under code pages 424, 420 or 803 gets a bidi-aware
    		// field; every other key gets a plain bordered Text.
    		if 		(("stringListItems".equals(key)) && //$NON-NLS-1$ 
    					((codePage == 424) || (codePage == 420) || (codePage == 803))) {
    			// The field type depends on the supplier: an ADojoWidget supplier gets a
    			// VisualText, anything else a BidiTextField.
    			if (supplier instanceof ADojoWidget) {
    				text = new VisualText(parent, SWT.BORDER | SWT.LEFT_TO_RIGHT);
    				((VisualText)text).setCodePage(codePage);
    				// Shaping is switched on only for code page 420 on the GTK platform.
    				if ((codePage == 420) && SWT.getPlatform().equalsIgnoreCase("gtk"))
						((VisualText)text).setShapeNeeded(true);
    			}
    			else {
    				text = new BidiTextField(parent, SWT.SINGLE | SWT.BORDER | SWT.LEFT_TO_RIGHT);	
    				((BidiTextField)text).setCodePage(codePage);
    			}
    		} else
                text = new Text(parent, SWT.BORDER);
    	} else {
            text = new Text(parent, SWT.BORDER);
    	}

    	// The key must be set before the field is placed, since getProperties and getControl find
    	// fields only through getKey.
    	text.setData(new Object[] { key });


        if (defaultValue != null) {
            text.setText(defaultValue);
        }

        GridData data = new GridData();
        data.widthHint = DEFAULT_CONTROL_WIDTH;
        text.setLayoutData(data);
        return text;
    }

    /**
     * Create a new <code>Combo</code> with the specific set of values.
     * 
     * @param parent composite the control will be added to
     * @param key  property ID and caption
     * @param prefilledValues values to pre-populate the combo with
     * @param defaultValue default selection
     * @return the newly created combo
     */
    protected Combo createCombo(Composite parent, String key, String[] prefilledValues, 
            String[] prefilledCodes, String defaultValue, boolean isEditable) {
        Combo combo = new Combo(parent, SWT.SINGLE | SWT.DROP_DOWN | (!isEditable ? SWT.READ_ONLY : SWT.NONE));
        // Codes are kept only for read-only combos; for those, getValue returns the code at the
        // selected index instead of the shown text.
        combo.setData(new Object[] { key, (!isEditable ? prefilledCodes : null) });
        if (prefilledValues != null) {
            combo.setItems(prefilledValues);
        }
   
        if (defaultValue != null) {
            boolean alreadyExists = false;
            for (int i = 0; i < combo.getItemCount(); i++) {

                if (!isEditable) {
                    // The default is matched against codes, not shown items; a codes array shorter
                    // than the items leaves the extra items unmatchable.
                    if (prefilledCodes != null && i < prefilledCodes.length && defaultValue.equals(prefilledCodes[i])) {
                        alreadyExists = true;
                        combo.select(i);
                        break;
                    }
                } else {
                    if (combo.getItem(i).equals(defaultValue)) {
                        alreadyExists = true;
                        combo.select(i);
                        break;
                    }
                }
            }
            
            // An editable combo whose default is not in the list gets it inserted at index 0 and
            // selected. A read-only combo with no match is left unselected.
            if (!alreadyExists && isEditable) {
                combo.add(defaultValue, 0);
                combo.select(0);
            }
        }

        GridData data = new GridData();
        if (isEditable) {
            data.widthHint = DEFAULT_CONTROL_WIDTH;
        } else {
            // A read-only combo is sized to fit its longest item, but never narrower than
            // DEFAULT_CONTROL_WIDTH.
            Point p = combo.computeSize(SWT.DEFAULT, SWT.DEFAULT);
            data.widthHint = Math.max(p.x, DEFAULT_CONTROL_WIDTH);
        }
        combo.setLayoutData(data);
        return combo;
    }
    
    /**
     *  Create a field's caption / label
     */
    protected Label createLabel(Composite parent, String caption) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        caption = hotKeyValidator.validateHotKey(caption);
        label.setText(caption);
        label.setLayoutData(new GridData());
        return label;
    }

    /**
     * Create a ImageSelectorComposite
     */
    protected ImageSelectorComposite createImageSelectorComposite(Composite parent) {
        ImageSelectorComposite c = new ImageSelectorComposite(parent, SWT.NONE, getProject());
        return c;
    }
    
    /**
     * Create a push button with the given caption
     */
    protected Button createButton(Composite parent, String caption) {
        Button button = new Button(parent, SWT.PUSH | SWT.CENTER);
        caption = hotKeyValidator.validateHotKey(caption);
        button.setText(caption);
        return button;
    }


    /**
     * Create a checkbox with the given caption and property key.  The default initial
     * value of this check box is false (i.e. not checked).
     * 
     * @param parent parent 2 column composite
     * @param caption property caption
     * @param key property key
     * @return the newly created checkbox
     */
    protected Button createCheck(Composite parent, String caption, String key) {
        return createCheck(parent, caption, key, false);
    }

    /**
     * Create a checkbox with the given caption and property key and default value.
     * 
     * @param parent parent 2 column composite
     * @param caption property caption
     * @param key property key
     * @param defaultValue default 'check' value
     * @return the newly created checkbox
     */
    protected Button createCheck(Composite parent, String caption, String key, String defaultValue) {
        boolean b = false;
        try {
            b = (new Boolean(defaultValue)).booleanValue();
        } catch (Exception ex) {
            // No-op
        }
        return createCheck(parent, caption, key, b);
    }

    /**
     * Create a checkbox with the given caption and property key and default value.
     * 
     * @param parent parent 2 column composite
     * @param caption property caption
     * @param key property key
     * @param defaultValue default 'check' value
     * @return the newly created checkbox
     */
    protected Button createCheck(Composite parent, String caption, String key, boolean defaultValue) {
        Button button = new Button(parent, SWT.CHECK);
        button.setData(new Object[] { key });
        caption = hotKeyValidator.validateHotKey(caption);
        button.setText(caption);
        button.setSelection(defaultValue);
        return button;
    }

    /**
     * Add an IPropertyChangeListener to this properties composite.
     * 
     * @param l IPropertyChangeListener to notify of property changes
     */
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        this.propChangeListeners.add(l);
    }

    /**
     * Remove the given IPropertyChangeListener from this properties composite.
     * 
     * @param l IPropertyChangeListener to remove.
     */
    public void removePropertyChangeListener(IPropertyChangeListener l) {
        this.propChangeListeners.remove(l);
    }

    /**
     * Inform all listeners of a property change.
     * 
     * @param e the PrpertyChangeEvent representing the change that occurred.
     */
    public void firePropertyChangeEvent(PropertyChangeEvent e) {
        Object[] array = this.propChangeListeners.getListeners();
        for (int i = 0; i < array.length; i++) {
            ((IPropertyChangeListener) array[i]).propertyChange(e);
        }
    }

    /**
     * Returns the Properties representing all properties that this composite holds.
     * 
     * @return properties encapsulated in a Properties instance.
     */
    public Properties getProperties() {
        if (this.properties == null) {
            this.properties = new Properties();
        }
        // Values read from the controls are merged into the existing map, so keys with no matching
        // control keep their earlier values.
        return getProperties(this);
    }

    /**
     * Recursively process the static property controls
     * @param target target composite to process
     * @return new property set
     */
    protected Properties getProperties(Composite target) {
        Control[] controls = target.getChildren();
        for (int i = 0; i < controls.length; i++) {
            // These composite types each hold a single value and are read as one leaf control
            // rather than searched recursively. Empty composites are also treated as leaves.
            if (controls[i] instanceof Composite && 
                    !(controls[i] instanceof ColorButton) &&
                    !isCSSComposite(controls[i]) &&
                    !(controls[i] instanceof FontComposite) &&
                    !(controls[i] instanceof MultipleCheckPropertyComposite) &&
                    !(controls[i] instanceof ImageSelectorComposite) &&
                    ((Composite) controls[i]).getChildren().length > 0) {
                Properties tempProperties = getProperties((Composite) controls[i]);
                Enumeration e = tempProperties.keys();
                while (e.hasMoreElements()) {
                    String tKey = (String) e.nextElement();
                    // Child results are copied into this.properties, but the recursion already
                    // writes to that same map, so this copy only rewrites what is there.
                    this.properties.put(tKey, tempProperties.getProperty(tKey));
                }
            } else {
                if (controls[i].getData() instanceof Object[]) {
                    String key = getKey(controls[i]);
                    if (key != null) {
                        String value = getValue(key);
                        // A null value, from an unknown control type or a radio group with nothing
                        // selected, leaves any earlier value for that key untouched.
                        if (value != null) {
                            this.properties.put(key, value);
                        }
                    }
                }
            }
        }
        return this.properties;
    }
    
    /**
     * Retrieves the value for the given property key.
     * 
     * @param key the property key.
     * @return the property's value.
     */
    public String getValue(String key) {
        Control[] controls = getControl(key);
        String val = null;
        if (controls != null && controls.length > 0) {
            // For a radio group the value is data[1] of the selected button. If none is selected
            // the result is null.
            if (controls[0] instanceof Button && (controls[0].getStyle() & SWT.RADIO) == SWT.RADIO) {
                // Radio button group, find which one is selected
                for (int i = 0; i < controls.length; i++) {
                    Button b = (Button) controls[i];
                    if (b.getSelection()) {
                        val = ((Object[]) b.getData())[1].toString();
                    }
                }
            } else {
                val = getValue(controls[0]);
            }
        }
        return val;
    }

    /**
     * Retrieve the value of the given field.
     * 
     * @param control the field
     * @return string form of the value
     */
    protected String getValue(Control control) {
        if (control instanceof ColorButton) {
            return ((ColorButton)control).getRGBString();
        } else if (control instanceof FontComposite) {
            return ((FontComposite)control).getAsString();
        } else if (control instanceof CSSStyleComposite) {
            return ((CSSStyleComposite)control).getCSSStyle();
        } else if (control instanceof Button && (control.getStyle() & SWT.RADIO) == SWT.RADIO) {
            // A radio button cannot report its group's value alone, so this looks up its whole
            // group by key.
            return getValue(getKey(control));
        } else if (control instanceof Button) {
            return ((Button) control).getSelection() + "" ; //$NON-NLS-1$
        } else if (control instanceof Text) {
            return ((Text) control).getText();
        } else if (control instanceof Combo) {
            Combo c = ((Combo) control);
            Object[] data = (Object[]) c.getData();
            // A combo with codes returns the code at the selected index. With no selection, or an
            // index past the codes, it falls back to the shown text.
            if (data.length > 1 && data[1] != null) {
                if (c.getSelectionIndex() >= 0 && c.getSelectionIndex() < ((String[]) data[1]).length) {
                    return ((String[]) data[1])[c.getSelectionIndex()];
                } else {
                    return c.getText();
                }
            } else {
                return c.getText();
            }
        } else if (control instanceof CustomPropertiesControl) {
            return ((CustomPropertiesControl) control).getValue();
        } else if (control instanceof ImageSelectorComposite) {
            return ((ImageSelectorComposite) control).getValue();
        }
        return null;
    }

    /**
     * Format of valid name/value pairs is NAME=VALUE.
     * 
     * @param newProperties the values to use to initialize fields in this composite.
     */
    public void setProperties(Properties newProperties) {
        // The given Properties object is kept as is, not copied, so later reads from the controls
        // write into the caller's object.
        this.properties = newProperties;
        if (this.properties == null) {
            this.properties = new Properties();
        }
        
        // Propagate value to the GUI controls
        if (!keep) {
            keep = true;
            Enumeration e = this.properties.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                setValue(key, (String) this.properties.get(key));
            }

            keep = false;
        }
    }

    /**
     * Set the control's value for the given key.
     * 
     * @param key the control's property key.
     * @param value the value to set
     */
    public void setValue(String key, String value) {
        Control[] controls = getControl(key);
        if (controls != null) {
            // Several controls share a key only for a radio group; other kinds with more than one
            // match are left unchanged.
            if (controls.length > 1) {
                // Item is a radio button group, need to iterate all items to select the one
                if (controls[0] instanceof Button && (controls[0].getStyle() & SWT.RADIO) == SWT.RADIO) {
                    for (int i = 0; i < controls.length; i++) {
                        Button b = (Button) controls[i];
                        Object[] data = (Object[]) b.getData();
                        // Exactly the radio whose stored value equals value is selected; if none
                        // match, all are cleared.
                        b.setSelection(data[1].equals(value));
                    }
                }
            } else {
                setValue(controls[0], value);
            }
        }
    }

    /**
     * Set the given field to the specified value.
     * 
     * @param control the field
     * @param value value to set
     */
    protected void setValue(Control control, String value) {
        // A null value becomes "", so Text fields are cleared and check buttons end up unchecked.
        if (value == null) {
            value = "";
        } 

        if (control instanceof ColorButton) {
            ((ColorButton)control).setRGBString(value);
        } else if (control instanceof FontComposite) {
            ((FontComposite)control).setToString(value);
        } else if (control instanceof CSSStyleComposite) {
            ((CSSStyleComposite)control).setCSSStyle(value);
        } else if (control instanceof Button) {
            ((Button) control).setSelection(new Boolean(value).booleanValue());
        } else if (control instanceof Text) {
            ((Text) control).setText(value);
        } else if (control instanceof Combo) {
            Combo c = ((Combo) control);
            Object[] data = (Object[]) c.getData();
            if (data.length > 1 && data[1] != null) {
                c.deselectAll();
                String[] codes = (String[]) data[1];
                for (int i = 0; i < codes.length; i++) {
                    // If no code matches, the combo stays deselected and no new entry is added.
                    if (codes[i].equals(value) && i < c.getItemCount()) {
                        c.select(i);
                        break;
                    }
                }
            } else {
                boolean isItemInTheList = false;

                c.deselectAll();
                for (int i = 0; i < c.getItemCount(); i++) {
                    if (c.getItem(i).equals(value)) {
                        c.select(i);
                        isItemInTheList = true;
                        break;
                    }
                }
                // An editable combo with an unknown value gets it appended at the end and
                // selected, so every value set here can be shown.
                if (!isItemInTheList) {
                    c.add(value);
                    c.select(c.getItemCount() - 1);
                }
            }

        } else if (control instanceof CustomPropertiesControl) {
            ((CustomPropertiesControl) control).setValue(value);
        } else if (control instanceof ImageSelectorComposite) {
            ((ImageSelectorComposite) control).setValue(value);
        }
    }

    /**
     * Returns an array of fields that stores the value for the given key.  NOTE: multiple fields
     * could store the same key.  In such cases, this returns an array of size > 1.
     * 
     * @param key field key. For widget controls, this is returned by <em>getKey(Control)</em>
     * @return array of field IDs matching the given key.
     */
    public Control[] getControl(String key) {
        return getControl(this, key);
    }

    /**
     * Returns an array of fields that stores the value for the given key.
     */
    protected Control[] getControl(Composite parent, String key) {
        List ret = new ArrayList();
        Control[] controls = parent.getChildren();
        for (int i = 0; i < controls.length; i++) {
            try {
                // The first child composite with any match wins and is returned at once, so a key
                // repeated in two containers only finds the first one.
                if (controls[i] instanceof Composite && 
                    ((Composite) controls[i]).getChildren().length > 0 && 
                    !(controls[i] instanceof ColorButton) && 
                    !(controls[i] instanceof FontComposite) &&
                    !(controls[i] instanceof MultipleCheckPropertyComposite)) {
                    Control[] c = getControl((Composite) controls[i], key);
                    if (c != null) {
                        return c;
                    }
                }
                String controlKey = getKey(controls[i]);
                if (controlKey != null && controlKey.equals(key)) {
                    ret.add(controls[i]);
                }
            } catch (Exception e) {
                // Errors from one child are printed and skipped so the search goes on through the
                // other children.
                e.printStackTrace();
            }
        }

        if (ret.size() > 0) {
            return (Control[]) ret.toArray(new Control[ret.size()]);
        }
        return null;
    }
    
    /**
     * Get the control key. 
     * @param c the control to query for a key
     * @return String the control key
     */
    public String getKey(Control c) {
        if (c.getData() instanceof Object[]) {
                Object[] obj = (Object[]) c.getData();
                // Slot 0 must be a String; labels and push buttons without this data have no key.
                if (obj[0] instanceof String) {
                    return (String) obj[0];
                }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        setEnabled(this, enabled);
    }

    /**
     * super.setEnabled always applies to this composite, whatever target is passed.
     */
    protected void setEnabled(Composite target, boolean enabled) {
        super.setEnabled(enabled);

        // Propagate value to the GUI controls
        Control[] controls = target.getChildren();
        for (int i = 0; i < controls.length; i++) {
            // Set the enable/disable on the controls in the paint list
            controls[i].setEnabled(enabled);          
            if (controls[i] instanceof Composite && ((Composite) controls[i]).getChildren().length > 0) {
                setEnabled((Composite) controls[i], enabled);
            }
        }
        // When we want to enable all controls, we must call setEnableStates()
        // to ensure controls are set correctly.
        if(enabled) {            
            // Runs once at every level of the recursion, so a subclass's setEnableStates must give
            // the same result when called again.
            setEnableStates();
        }
    }

    /**
     * Some composites might contain controls that depend on one another. Derived
     * classes can override this method to handle such cases as they will all have
     * a dedicated method to initialize the states. Base class method is a no-op.
     */
    protected void setEnableStates() {}
    
    /**
     * Returns the Label widget with the given key.
     * 
     * @param key key to search by
     * @return Label instance or <code>null</code> if not found.
     */
    public Label getPropertyLabel(String key) {
        return getPropertyLabel(this, key);
    }

    /**
     * Returns the Label widget with the given key.
     */
    protected Label getPropertyLabel(Composite target, String key) {
        Control[] children = target.getChildren();
        for (int i = 0; i < children.length; i++) {
            // Here the data is compared with the key itself, not through an Object[] the way
            // getKey does, so only labels whose data is the plain key string are found.
            if (children[i] instanceof Label && children[i].getData() != null && children[i].getData().equals(key)) {
                return (Label) children[i];
            } else if (children[i] instanceof Composite && ((Composite) children[i]).getChildren().length > 0) {
                Label l = getPropertyLabel((Composite) children[i], key);
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    
    public void setProject(IProject project) {
        this.project = project;

        // Image selectors created before the project was known are brought up to date here.
        List controls = RcpUiUtils.getAllDescendentsByType(this, ImageSelectorComposite.class);
        if (controls != null && controls.size() > 0) {
            Iterator it = controls.iterator();
            while (it.hasNext()) {
                ImageSelectorComposite c = (ImageSelectorComposite) it.next();
                if (c != null && !c.isDisposed()) {
                    c.setProject(project);
                }
            }
        }    
    }

    public IProject getProject() {
        return this.project;
    }
    
    /**
	 * Store the context attributes that are used to drive the text bidi enablement
	 * @param contextAttributes context attributes
	 */
	public void setContextAttributes(ContextAttributes contextAttributes) {
		this.contextAttributes = contextAttributes;
	}
	
	/**
	 * Get the context attributes
	 * @return ContextAttributes context attributes 
	 */
	public ContextAttributes getContextAttributes () {
		return this.contextAttributes;
	}
    
    protected boolean isCSSComposite(Control control) {
    	return control instanceof CSSStyleComposite;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        Object source = e.getSource();
        String text = ((Text)source).getText();
        // Empty text fires no event. When it does fire, the event source is the text itself and
        // the property name is an empty string.
        if (text.length() > 0)
            firePropertyChangeEvent(new PropertyChangeEvent(text, "", null, ""));
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        setBackground(this, c);
    }

    protected void setBackground(Composite target, Color c) {
        Control[] controls = target.getChildren();
        for (int i = 0; i < controls.length; i++) {
            // Only composites, labels and buttons are recolored; Text and Combo fields keep their
            // own background.
            if (controls[i] instanceof Composite && ((Composite) controls[i]).getChildren().length > 0) {
                ((Composite) controls[i]).setBackground(c);
                setBackground((Composite) controls[i], c);
            } else if(controls[i] instanceof Label) {                
                controls[i].setBackground(c);
            } else if(controls[i] instanceof Button) {
                controls[i].setBackground(c);
            }
        }
    }
}
