/*
 * Builds an SWT form that edits one page of a supplier's custom properties. The constructor gets a
 * list of HCustomProperty objects from the supplier and lays out one label and one input control
 * for each allowed property. Child properties are placed inside their parent's group and indented,
 * and their child-to-parent names are recorded in the parents table. Edits from the controls are
 * reported as PropertyChangeEvents keyed by property name; widgetSelected and focusLost also write
 * the new value into the shared Properties. setEnableStates walks the parents table to enable
 * children from their ancestors' checkbox, radio or combo state, and validateValues collects error
 * messages for the current values.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.rcp.transform.widgets.AbstractSwtSubfileWidget;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.misc.ColorButton;
import com.ibm.hats.studio.misc.FloatVerifier;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.transform.components.SubfileComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.widgets.AbstractTableWidget;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.transform.widgets.dojo.DateTextBoxWidget;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;

/**
 * The composite is the listener for every control it creates, so each handler tells the controls
 * apart through the inherited getKey and getValue lookups rather than keeping one listener per
 * control.
 */
public class DynamicPropertiesComposite
    extends BasePropertiesComposite
    implements ModifyListener, SelectionListener, FocusListener, IPropertyChangeListener, VerifyListener
{
	public static final String Copyright =
	"\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.DynamicPropertiesComposite";

    /**
     * Data key under which default-case Text controls store their property's
     * ICustomPropertyValidator, so verifyText can find it from the event source alone.
     */
    public static final String VALIDATOR_KEY = "VALIDATOR_KEY";

    /**
     * When both this and the context attributes are non-null, isPropertyAllowed filters which
     * properties are built and which are validated; otherwise every property is used.
     */
    protected IContextDependent supplierExtension;
    /**
     * HCustomProperty list for this page, in display order; null or empty produces only a single
     * "no items" label.
     */
    protected Vector customProperties;
    protected int pageNumber;
    /**
     * Maps a child property name to its parent property name, with entries only for properties
     * that have a parent; setProperties skips enablement while this is still null, before the
     * constructor assigns it.
     */
    private Hashtable parents;
    
    /**
     * Created lazily from the first bold heading's font and reused for every later bold heading on
     * this composite.
     */
    private Font boldFont = null;

    /**
     * Uses one logical column, no supplier extension and no context attributes.
     */
    public DynamicPropertiesComposite(Composite parent, ICustomPropertySupplier supplierIn, Properties propertiesIn,
                                      int pageNumberIn)
    {
        this(parent, supplierIn, propertiesIn, pageNumberIn, 1);
    }
    
    /**
     * Each logical column takes two grid columns, one for the label and one for the control.
     */
    public DynamicPropertiesComposite(Composite parent, ICustomPropertySupplier supplierIn, Properties propertiesIn,
    		int pageNumberIn, int numColumns)
    {
    	this(parent, supplierIn, propertiesIn, pageNumberIn, numColumns, null, null);
    }
    
    /**
     * Fields are assigned before the property list is fetched because the codepage lookup and the
     * screen-combination test read contextAttributes and properties.
     */
    public DynamicPropertiesComposite(Composite parent, ICustomPropertySupplier supplierIn, Properties propertiesIn,
    	int pageNumberIn, int numColumns, IContextDependent supplierExtensionIn, ContextAttributes contextAttributesIn)
    {
        super(parent, SWT.NONE);

        supplier = supplierIn;
        properties = propertiesIn;
        pageNumber = pageNumberIn;
        supplierExtension = supplierExtensionIn;
        contextAttributes = contextAttributesIn;

        // Passed to the supplier so it can resolve property labels; validateValues loads the same
        // bundle again for error messages.
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");

        // inEditor decides whether browse buttons are drawn flat; a ProjectEditor parent also
        // supplies the project used by DBCSSettings and file import.
        IEditorPart part = StudioFunctions.getParentEditor(this);
        boolean inEditor = (part != null);
        if (part instanceof ProjectEditor) {
            setProject(((ProjectEditor)part).getProject());
        }

        // Relies on the project set just above, so a composite outside a ProjectEditor passes
        // whatever project the base class already holds.
        if (supplier instanceof DBCSSettings) {
        	((DBCSSettings) supplier).setRcpProject(StudioFunctions.isHatsPluginProject(project));
        }
        
        // True only when the context attribute is present and holds Boolean true.
        boolean isInScreenCombination = contextAttributes != null && 
        								contextAttributes.containsKey("inScreenCombination") &&
        								((Boolean)contextAttributes.get("inScreenCombination")).toString().equals("true");
        
        /*
         *  Screen combination table
         */
        if (isInScreenCombination && 
    		supplier instanceof AbstractTableWidget && 
    		!(supplier instanceof AbstractSwtSubfileWidget)) {
        	// In a screen combination, table widgets other than subfile widgets use the variant
        	// that receives the combination flag.
        	customProperties = ((AbstractTableWidget)supplier).getCustomProperties(pageNumber, properties, bundle, isInScreenCombination);
        }else {
    	   // Default is "37"; a context's codepage takes precedence over the "codepage" entry in
    	   // properties, and a missing entry yields null, which matches none of the three codes
    	   // below.
    	   String codepage = "37";
	       if (contextAttributes != null) {
	    	   codepage = contextAttributes.getCodePage() + "";
	       } else if (properties != null) {
	    	   codepage = properties.getProperty("codepage");
	       }
        
	       // Codepages 420, 424 and 803 switch to getCustomPropertiesBiDi, but only when the
	       // supplier is a Widget; other suppliers get the ordinary list.
	       if (("420".equals(codepage) || "424".equals(codepage) || "803".equals(codepage)) && (supplier instanceof Widget)) {
	           customProperties = ((Widget)supplier).getCustomPropertiesBiDi(pageNumber, properties, bundle);
	       } else {
	           customProperties = supplier.getCustomProperties(pageNumber, properties, bundle);
	       }
        }
       
        // Filled during the build loop below; calcIndentLevel and getParentComposite read it while
        // later properties are still being created.
        parents = new Hashtable();

        // For example numColumns 2 gives a four-column grid, and every full-width control below
        // spans numColumns * 2 cells.
        GridLayout layout = new GridLayout();
        layout.numColumns = (numColumns * 2);
        layout.makeColumnsEqualWidth = false;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        this.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
        this.setLayoutData(data);

        // The message label spans the whole row so it is not squeezed into the label column.
        if (customProperties == null || customProperties.size() == 0) {
            Label l = createLabel(this, HatsPlugin.getString("DYNAMIC_PROPS_NO_ITEMS"));
            GridData d = new GridData();
            d.horizontalSpan = (numColumns * 2);
            l.setLayoutData(d);
        }
        else {
            // These two flags suppress a separator at the start and after another separator; for
            // separator, text, separator, separator, text only one line is drawn, before the
            // second text.
            boolean lastPropertyWasSeparator = false;
            boolean firstDisplayedProperty = true;
            int propSize = customProperties.size();
            for (int i = 0; i < propSize; i++) {
                HCustomProperty property = (HCustomProperty)customProperties.get(i);
                // Properties rejected by the extension get no label, control, indent or parents
                // entry.
                if (supplierExtension == null || super.contextAttributes == null ||
                    supplierExtension.isPropertyAllowed(property.getName(), super.contextAttributes))
                {
                    // A property with a parent is placed inside the nearest ancestor that is a
                    // composite, and its name is recorded in parents before calcIndentLevel, which
                    // looks the name up there.
                    Composite pComposite = this;
                    int indentLevel = 0;
                    if (property.getParent() != null) {
                        pComposite = getParentComposite(property);
                        parents.put(property.getName(), property.getParent());
                        // With isIndentUnderParent the level is counted from the property itself,
                        // which includes its parent; otherwise it is counted from the parent,
                        // which gives one level less when the parent indents.
                        if (property.isIndentUnderParent()) {
                            indentLevel = calcIndentLevel(property.getName());
                        }
                        else {
                            indentLevel = calcIndentLevel(property.getParent());
                        }
                    }

                    // Falls back to the property name when no label is given; trimming keeps stray
                    // spaces out of the caption.
                    String caption = property.getLabel();
                    if (caption == null) caption = property.getName();
                    if (caption != null) caption = caption.trim();

                    int type = property.getType();
                    Label propertyLabel = null;
                    // Font properties get a top-aligned label with a hot-key-checked caption, so
                    // the label stays at the top beside the taller font composite.
                    if (type == 20) {
                        propertyLabel = new Label(pComposite, SWT.HORIZONTAL);
                        caption = super.hotKeyValidator.validateHotKey(caption);
                        propertyLabel.setText(caption);
                        propertyLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
                        propertyLabel.setData(property.getName());
                    }
                    // types that supply their own caption get no separate label
                    else if (type != 3 && type != 10 &&
                             type != 11 && type != 13 &&
                             type != 12 && type != 14 &&
                             type != 15 && type != 21)
                    {
                        // Tagged with the property name so the label can be found again for
                        // indenting and enabling.
                        propertyLabel = createLabel(pComposite, caption);
                        propertyLabel.setData(property.getName());
                    }

                    // A missing help ID is written back into the property itself, so later reads
                    // of getHelpID see the default.
                    String defaultValue = property.getDefaultValue();
                    if (property.getHelpID() == null) property.setHelpID("com.ibm.hats.doc.hats0000");

                    // Stays null for separators, which therefore get no HCustomProperty data tag.
                    Control newControl = null;
                    switch (type) {
                        // integer fields
                        case 1:
                        case 8:
                        case 9:
                        {
                            // Types 1, 8 and 9 share one Text and differ only in the
                            // IntegerVerifier arguments.
                            Text intText = createText(pComposite, property.getName(), defaultValue);
                            if (type == 1) {
                                intText.addVerifyListener(new IntegerVerifier(true));
                            }
                            else if (type == 8) {
                                intText.addVerifyListener(new IntegerVerifier(false, false));
                            }
                            else if (type == 9) {
                                intText.addVerifyListener(new IntegerVerifier(false, true));
                            }
                            // The cast relies on createText having given the Text a GridData; the
                            // width is narrowed to 60 pixels for short numbers.
                            data = (GridData)intText.getLayoutData();
                            data.widthHint = 60;
                            // Modify events fire a change right away, and the focus listener
                            // selects all text on entry and stores the value on exit.
                            intText.addModifyListener(this);
                            intText.addFocusListener(this);
                            InfopopUtil.setHelp(intText, property.getHelpID());
                            newControl = intText;
                            break;
                        }
                        // float field
                        case 2:
                        {
                            // FloatVerifier screens each edit before the modify listener reports
                            // it.
                            Text floatText = createText(pComposite, property.getName(), defaultValue);
                            floatText.addVerifyListener(new FloatVerifier());
                            floatText.addModifyListener(this);
                            floatText.addFocusListener(this);
                            InfopopUtil.setHelp(floatText, property.getHelpID());
                            newControl = floatText;
                            break;
                        }
                        // check box
                        case 3:
                        {
                            // The checkbox carries its own caption, so it spans both columns in
                            // place of a label and a control.
                            Button booleanButton = createCheck(pComposite, caption, property.getName(), defaultValue);
                            data = new GridData();
                            data.horizontalSpan = 2;
                            booleanButton.setLayoutData(data);
                            booleanButton.addSelectionListener(this);
                            InfopopUtil.setHelp(booleanButton, property.getHelpID());
                            newControl = booleanButton;
                            break;
                        }
                        // read-only combo
                        case 4:
                        {
                            // The final false makes the combo read-only; its changes arrive in
                            // widgetSelected, which stores the value and refreshes child
                            // enablement.
                            Combo cEnum = createCombo(pComposite, property.getName(), property.getPrefilledValues(),
                                                      property.getPrefilledCodes(), defaultValue, false);
                            cEnum.addSelectionListener(this);
                            InfopopUtil.setHelp(cEnum, property.getHelpID());
                            newControl = cEnum;
                            break;
                        }
                        // password field
                        case 5:
                        {
                            // Echoes '*' for each character; the value is still stored and
                            // reported as plain text.
                            Text pText = createText(pComposite, property.getName(), defaultValue);
                            pText.setEchoChar('*');
                            pText.addModifyListener(this);
                            pText.addFocusListener(this);
                            InfopopUtil.setHelp(pText, property.getHelpID());
                            newControl = pText;
                            break;
                        }
                        // file field with browse button
                        case 6:
                        {
                            // A two-column inner composite holds the path field and the browse
                            // button, so they share the single control cell.
                            Composite temp = new Composite(pComposite, 0);
                            GridLayout tlayout = new GridLayout();
                            tlayout.numColumns = 2;
                            tlayout.marginHeight = 0;
                            tlayout.marginWidth = 1;
                            temp.setLayout(tlayout);
    						
                            Text fileText = createText(temp, property.getName(), defaultValue);    						
                            data = new GridData();
                            data.widthHint = 180;
                            fileText.setLayoutData(data);
                            fileText.addModifyListener(this);
                            fileText.addFocusListener(this);
                            InfopopUtil.setHelp(fileText, property.getHelpID());

                            // The button data holds the Text to fill and the prefilled values,
                            // which widgetSelected uses as file dialog filter extensions.
                            Button fileButton = new Button(temp, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
                            fileButton.setData(new Object[]{fileText, property.getPrefilledValues()});
                            fileButton.setText(HatsPlugin.getString("DYNAMIC_PROPS_BROWSE_BUTTON"));
                            fileButton.addSelectionListener(this);
                            fileButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
                            InfopopUtil.setHelp(fileButton, property.getHelpID());
                            // The Text, not the wrapper, becomes the control, so the property data
                            // tag and the value lookups attach to the path field.
                            newControl = fileText;
                            break;
                        }
                        // color button
                        case 7:
                        {
                            // The color choice arrives in propertyChange, which reads the key from
                            // the name stored in the data array.
                            ColorButton button = new ColorButton(pComposite);
                            button.setData(new Object[]{property.getName()});
                            button.setRGBString(defaultValue);
                            button.addPropertyChangeListener(this);
                            InfopopUtil.setHelp(button, property.getHelpID());
                            newControl = button;
                            break;
                        }
                        // separator line
                        case 10:
                        {
                            // Only draws a line when something is already shown and the previous
                            // property was not a separator.
                            if (!lastPropertyWasSeparator && !firstDisplayedProperty) {
                                Label l = new Label(pComposite, SWT.SEPARATOR|SWT.HORIZONTAL);
                                GridData d = new GridData(GridData.FILL_HORIZONTAL);
                                d.horizontalSpan = (numColumns * 2);
                                l.setLayoutData(d);
                                l.setData(new Object[]{property.getName()});
                            }
                            // Set even when nothing was drawn, so a run of separators yields at
                            // most one line.
                            lastPropertyWasSeparator = true;
                            break;
                        }
                        // group
                        case 11:
                        {
                            // The group's title is the raw label rather than the trimmed caption;
                            // child properties are later placed inside it by getParentComposite.
                            Group g = createGroup(pComposite, property.getName(), property.getLabel(), numColumns);
                            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                            gd.horizontalSpan = (numColumns * 2);
                            g.setLayoutData(gd);
                            newControl = g;
                            break;
                        }
                        // exclusive option
                        case 12:
                        {
                            // Like a checkbox, the option holds its own caption and spans both
                            // columns.
                            Button eButton = createExclusiveOption(pComposite, property.getName(), caption, defaultValue);
                            data = new GridData();
                            data.horizontalSpan = 2;
                            eButton.setLayoutData(data);
                            eButton.addSelectionListener(this);
                            InfopopUtil.setHelp(eButton, property.getHelpID());
                            newControl = eButton;
                            break;
                        }
                        // exclusive group
                        case 13:
                        {
                            // The exclusive group spans the full row and, being a composite,
                            // becomes the container for its child properties.
                            Composite eg = createExclusiveGroup(pComposite, property.getName(), numColumns);
                            GridData egd = new GridData(GridData.FILL_HORIZONTAL);
                            egd.horizontalSpan = (numColumns * 2);
                            eg.setLayoutData(egd);
                            newControl = eg;
                            break;
                        }
                        // reverse option
                        case 14:
                        {
                            // setEnableStates inverts a checkbox when its data array holds Integer
                            // 14 in slot 1, so children of this option are enabled while it is
                            // cleared.
                            Button reverseButton = createReverseOption(pComposite, property.getName(), caption, defaultValue);
                            data = new GridData();
                            data.horizontalSpan = 2;
                            reverseButton.setLayoutData(data);
                            reverseButton.addSelectionListener(this);
                            InfopopUtil.setHelp(reverseButton, property.getHelpID());
                            newControl = reverseButton;
                            break;
                        }
                        // heading text
                        case 15:
                        {
                            // Headings wrap and span the whole row; a bold heading reuses the
                            // shared boldFont.
                            Label l = new Label(pComposite, SWT.WRAP);
                            caption = super.hotKeyValidator.validateHotKey(caption);
                            l.setText(caption);
                            if (property.isBold()) {
                                if (boldFont == null) {
                                    FontData fontData = l.getFont().getFontData()[0];
                                    boldFont = FontManager.getInstance(getDisplay()).getFont(fontData.getName(), fontData.getHeight(), SWT.BOLD);
                                }
                                l.setFont(boldFont);
                            }
                            if (property.getImageName() != null) {
                                try {
                                    // The image is loaded from the images folder of the install
                                    // directory; on failure the trace is printed and the heading
                                    // keeps only its text.
                                    l.setImage(new Image(getDisplay(), new File(HatsPlugin.getInstallLocalDir() + File.separator + "images"
                                                                        + File.separator + property.getImageName()).toString()));
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            GridData d = new GridData();
                            d.horizontalSpan = (numColumns * 2);
                            // Caps the width at 240 pixels so long headings wrap: a natural width
                            // of 400 becomes 240, while 150 stays 150.
                            d.widthHint = Math.min(240, l.computeSize(-1, -1).x);
                            l.setLayoutData(d);
                            l.setData(new Object[]{property.getName()});
                            newControl = l;
                            break;
                        }
                        // CSS style
                        case 17:
                        {
                            // Edits to the inner style field are reported through modifyText.
                            CSSStyleComposite sComp = new CSSStyleComposite(pComposite, property.getName(), defaultValue);
                            sComp.setData(new Object[]{property.getName()});
                            sComp.style.addModifyListener(this);
                            InfopopUtil.setHelp(sComp, property.getHelpID());
                            newControl = sComp;
                            break;
                        }
                        // font
                        case 20:
                        {
                            // The font value is set from its string form, and later changes arrive
                            // in propertyChange.
                            FontComposite fComp = new FontComposite(pComposite);
                            fComp.setData(new Object[]{property.getName()});
                            fComp.setToString(defaultValue);
                            fComp.addPropertyChangeListener(this);
                            newControl = fComp;
                            break;
                        }
                        // action button
                        case 21:
                        {
                            // Create an empty label for the left column
                            createLabel(pComposite, "");
                            
                            // then create a button for the right column
                            Button actionButton = createButton(pComposite, caption);
                            // The caption sits on the button, and the empty label created above
                            // fills the label column.
                            data = new GridData();
                            actionButton.setLayoutData(data);
                            actionButton.addSelectionListener(this);
                            // widgetSelected treats a push button whose first data item is not a
                            // Text as an action, reporting its key as both key and value.
                            actionButton.setData(new Object[]{property.getName()});
                            InfopopUtil.setHelp(actionButton, property.getHelpID());
                            newControl = actionButton;
                        	break;
                        }
                        // image selector
                        case 22:
                        {
                        	// Events from the selector are forwarded unchanged to this composite's
                        	// listeners instead of going through propertyChange.
                        	ImageSelectorComposite iComp = createImageSelectorComposite(pComposite);
                            iComp.setData(new Object[] { property.getName() } );
                            final DynamicPropertiesComposite tempComp = this;
                            iComp.addPropertyChangeListener(new IPropertyChangeListener() 
                            {
								public void propertyChange(PropertyChangeEvent event) {
									tempComp.firePropertyChangeEvent(event);
								}
                            });
                        	// Help is attached only for a non-empty help ID and only while the
                        	// image combo exists and is not disposed.
                        	if (property.getHelpID() != null && !property.getHelpID().equals("")) {
                        		Combo c = iComp.getImageCombo();
                        		// add the context-sensitive help only if the widget is not disposed.
                        		if (c != null && !c.isDisposed()) {                        		
                        			InfopopUtil.setHelp(iComp.getImageCombo(), property.getHelpID());
                        			InfopopUtil.setHelp(iComp.getImportButton(), property.getHelpID());
                        		}
                        	}
                            newControl = iComp;
                            
                            // Align the property label with the top of the selector.
                        	if (propertyLabel != null) {
	                        	GridData gridData = (GridData) propertyLabel.getLayoutData();
	                        	if (gridData == null) {
	                        		gridData = new GridData();
                            		propertyLabel.setLayoutData(gridData);
	                        	}
	                        	gridData.verticalAlignment = GridData.BEGINNING;
                        	}
                            break;
                        }
                        default:
                        {
                            // Prefilled values give an editable combo, the final true, reported by
                            // modify events; otherwise a plain Text is checked keystroke by
                            // keystroke through verifyText.
                            if (property.getPrefilledValues() != null) {
                                Combo cPrefilled = createCombo(pComposite, property.getName(), property.getPrefilledValues(),
                                                               property.getPrefilledCodes(), defaultValue, true);
                                cPrefilled.addModifyListener(this);
                                InfopopUtil.setHelp(cPrefilled, property.getHelpID());
                                newControl = cPrefilled;
                            }
                            else {
                                Text t = createText(pComposite, property.getName(), defaultValue);
                                t.addModifyListener(this);
                                t.addFocusListener(this);
                                t.addVerifyListener(this);
                                t.setData(VALIDATOR_KEY, property.getValidator());
                                InfopopUtil.setHelp(t, property.getHelpID());
                                newControl = t;
                            }
                        }
                    }

                    // Separators leave both flags unchanged so the separator rules above see only
                    // displayed content.
                    if (property.getType() != 10) {
                        lastPropertyWasSeparator = false;
                        firstDisplayedProperty = false;
                    }
                    // Runs after the controls exist because setIndent finds them by property name.
                    setIndent(property.getName(), indentLevel);
                    // Tags the control with its property so calcIndentLevel and setEnableStates
                    // can read indent flags and enablement values.
                    if (newControl != null) newControl.setData(HCustomProperty.class.getName(), property);
                }
            }
            // Scrolling is prepared and the tab order is built only after every control exists,
            // because buildTabList walks the finished tree.
            StudioFunctions.prepareForScrolling(this);
            buildTabList(this);
        }
        // Goes through the overriding setBackground, which also recolors the labels, buttons and
        // nested composites.
        this.setBackground(parent.getBackground());
    }

    /**
     * Called for each edit of a default-case Text with only the inserted text and null key and
     * properties; a validator answering false rejects the edit, while controls without a validator
     * accept all edits.
     */
    public void verifyText(VerifyEvent event)
    {
        ICustomPropertyValidator validator = (ICustomPropertyValidator)((Control)event.getSource()).getData(VALIDATOR_KEY);
        if (validator != null) {
            event.doit = validator.validateValue(null, event.text, null);
        }
    }

    /**
     * Changes are reported only when the control yields both a key and a value, and this handler
     * does not write into properties; focusLost does that for Text controls.
     */
    public void modifyText(ModifyEvent event)
    {
        Control control = (Control)event.getSource();
        String key = getKey(control);
        String val = getValue(control);
        if (key != null && val != null) {
        	if (control instanceof Text) {
        		String text = ((Text) control).getText();
        		if (text.length() > 0) {
        			// Double quotes are turned into single quotes with the caret kept in place, so
        			// typing a"b leaves a'b; the setText call re-enters this handler, where no
        			// quote remains.
        			if (text.indexOf('"') != -1) {
        				Point curPos = ((Text) control).getSelection();
        				text = text.replace('\"', '\'');
        				((Text) control).setText(text);
        				((Text) control).setSelection(curPos);
        			} 
        			// Matches the exact DateTextBoxWidget class only. A non-empty pattern has D,
        			// Y, m and e mapped to d, y, M and E, so "DD/mm/YYYY" becomes "dd/MM/yyyy".
        			if (supplier.getClass().equals(DateTextBoxWidget.class)) {
        				if(key.equals("pattern") && !val.equals("")){
        					Point curPos = ((Text) control).getSelection();
        					StringBuffer patternBuffer = new StringBuffer(text);
        					if((text.indexOf('D') != -1) || (text.indexOf('Y') != -1) || (text.indexOf('m') != -1) || (text.indexOf('e') != -1)){
        						for(int i = 0; i < patternBuffer.length(); i++){
        							if(patternBuffer.charAt(i) == 'D'){
        								patternBuffer.setCharAt(i,'d');
        							}else if(patternBuffer.charAt(i) == 'Y'){
        								patternBuffer.setCharAt(i,'y');
        							}else if(patternBuffer.charAt(i) == 'm'){
        								patternBuffer.setCharAt(i,'M');
        							}else if(patternBuffer.charAt(i) == 'e'){
        								patternBuffer.setCharAt(i,'E');
        							}
        						}
        						((Text) control).setText(patternBuffer.toString());
        						((Text) control).setSelection(curPos);
        					}
        				}
        			}
				}	
        	}
            // keep is inherited; while it is set, edits are not reported.
            if (! keep) {
                firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, val));
            }
        }
    }

    /**
     * Colors this composite, then pushes the color down its tree.
     */
    public void setBackground(Color c) {
    	super.setBackground(c);
    	setBackground(this, c);
    }
    
    /**
     * Recolors nested composites that have children, and labels and buttons; text fields, combos
     * and empty composites keep their own background.
     */
    protected void setBackground(Composite target, Color c) {
    	Control[] controls = target.getChildren();
        for (int i = 0; i < controls.length; i++) {
        	// controls[i] instanceof Group actually extends Composite, so we
        	// only need to deal with Composite here
        	if ((controls[i] instanceof Composite) 
                    && ((Composite)controls[i]).getChildren().length > 0) {
                ((Composite)controls[i]).setBackground(c);
                setBackground((Composite)controls[i], c);
        	} else if ((controls[i] instanceof Label) || (controls[i] instanceof Button)) {
                controls[i].setBackground(c);
            }
        }
    }

    /**
     * Returns one message per failed check, or an empty array when there are no properties;
     * properties rejected by the extension are skipped.
     */
    public String[] validateValues() {
        if (customProperties != null) {
            Vector msgs = new Vector();
            ResourceBundle bundle = null;
            try {
                // On failure the bundle stays null and is still passed to getErrorMessage.
                bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
            }
            catch (Exception e) { /* IGNORE */ }
            int propSize = customProperties.size();
            // Kept across iterations so rangeStart and rangeEnd are compared once both are seen,
            // in either order.
            Date minDate = null, maxDate = null;
            for (int i = 0; i < propSize; i++) {
                HCustomProperty property = (HCustomProperty)customProperties.get(i);
                if (supplierExtension == null || super.contextAttributes == null ||
                    supplierExtension.isPropertyAllowed(property.getName(), super.contextAttributes))
                {
                    String key = property.getName();
                    String value = getValue(key);
                    // For the exact SubfileComponent class, a pass that uses its default stops the
                    // loop, so no later property is checked.
                    if (supplier.getClass().equals(SubfileComponent.class)) {
                    	if ((key.equals("subfilePass1UseDefault")||key.equals("subfilePass2UseDefault")) && value.equals("true")) {
                    		// Stop validating the remaining properties once a default pass is used.
                    		break;
                    	}
                    }
                    
                    ICustomPropertyValidator validator = property.getValidator();
                    // A missing required value gives the VALUE_REQUIRED message, and then the
                    // validator is not run for that property.
                    if (property.isRequired() && (value == null || value.equals(""))) {
                        msgs.add(HatsPlugin.getString("VALUE_REQUIRED", key));
                    }
                    else if (validator != null && !validator.validateValue(key, value, getProperties())) {
                        String msg = validator.getErrorMessage(key, value, bundle);
                        if (msg != null) msgs.add(msg);
                    }
                    
                    // Range dates are parsed as MM/dd/yyyy; a start later than the end adds one
                    // message and clears both dates, and a parse failure clears them without a
                    // message.
                    if (supplier.getClass().equals(CalendarWidget.class)) {
                    	try {
                    		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    		if(key.equals("rangeStart") && !value.equals("")){
                    			minDate = sdf.parse(value);                    			
                    		}
                    		if(key.equals("rangeEnd") && !value.equals("")){
                    			maxDate = sdf.parse(value);
                    		}                    		
                    		if((minDate != null) && (maxDate != null)){
                    			if(minDate.compareTo(maxDate) > 0){
                    				String err = MessageFormat.format(bundle.getString("CALENDAR_EARLIEST_AFTER_LATEST"), new Object [] {});
                    				msgs.add(err);
                    				minDate = null;
                    				maxDate = null;
                    			}
                    		}                    		
                    	}catch(Exception ex){
                    		minDate = null;
                    		maxDate = null;
                    	}                    	 
                    }
                    
                    // The same range check for the exact DateTextBoxWidget class, sharing the
                    // minDate and maxDate carried across the loop.
                    if (supplier.getClass().equals(DateTextBoxWidget.class)) {
                    	try {
                    		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    		if(key.equals("rangeStart") && !value.equals("")){
                    			minDate = sdf.parse(value);
                    		}
                    		if(key.equals("rangeEnd") && !value.equals("")){
                    			maxDate = sdf.parse(value);
                    		}
                    		if((minDate != null) && (maxDate != null)){
                    			if(minDate.compareTo(maxDate) > 0){
                    				String err = MessageFormat.format(bundle.getString("CALENDAR_EARLIEST_AFTER_LATEST"), new Object [] {});  
                    				msgs.add(err);
                    				minDate = null;
                    				maxDate = null;
                    			}
                    		}
									
                    	}catch(Exception ex1){
                    		minDate = null;
                    		maxDate = null;
                    	}
                    }
                    
                }
            }
            // Copies the messages, in property order, into the returned array.
            String[] ret = new String[msgs.size()];
            int msgsSize = msgs.size();
            for (int i = 0; i < msgsSize; i++)
                ret[i] = (String)msgs.get(i);
            return ret;
        }
        else {
            return new String[0];
        }
    }

    /**
     * Push buttons are handled as browse or action buttons; checkboxes, radios and read-only
     * combos read their value from the control.
     */
    public void widgetSelected(SelectionEvent event)
    {
        Control control = (Control)event.getSource();
        String key = getKey(control);
        String value = null;
        if (control instanceof Button && (control.getStyle() & SWT.PUSH) == SWT.PUSH) {
        	Object[] obj = (Object[]) control.getData();
            if (obj!=null) {
            	if (obj[0] instanceof Text) {
            		Text fileText = (Text)obj[0];
	                key = getKey(fileText);
	                
	                // The dialog's filter extensions come from the property's prefilled values,
	                // and a chosen file is written to the path field and imported into the
	                // project.
	                FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
	                dialog.setFilterExtensions((String[]) obj[1]);
	                String file = dialog.open();
	                if (file != null) {
	                    ((Text) obj[0]).setText(file);
	                    StudioFunctions.importImageFile(new File(file), getProject());
	                }
	                // A cancelled dialog returns null, so nothing is stored or reported.
	                value = file;
            	} else {
            		value = key;
            	}
            }
        }
        else {
            // Checkbox, radio and combo changes can flip child enablement, so every child's state
            // is recomputed.
            value = getValue(control);
            if (isCheckBoxControl(control) || isRadioControl(control) || isComboControl(control)) {
                setEnableStates();
            }
        }
        // Stores the value in properties before firing, so listeners see the new value.
        if (key != null && value != null) {
            super.properties.put(key, value);
            firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
        }
    }

    public void widgetDefaultSelected(SelectionEvent event)
    {
        // ignore
    }

    /**
     * Gives focus to the first control, or the second when the first is a label.
     */
    public boolean setFocus() {
        // Focus the first control, skipping a leading label

        Control[] children = this.getChildren();
        if (children == null || children.length == 0) {
            return false;
        }
        else {
            if (children[0] instanceof Label && children.length > 1)
                return children[1].setFocus();
            else
                return children[0].setFocus();
        }
    }

    /**
     * buildTabList adds this listener to every control, so focus on any control scrolls it into
     * view and selects all of a Text's contents.
     */
    public void focusGained(FocusEvent e) {
        if (e.getSource() instanceof Text)
            ((Text)e.getSource()).selectAll();
        StudioFunctions.ensureVisible((Control)e.getSource());
    }

    /**
     * Stores and reports a Text value only when it differs from the stored one, with a missing key
     * read as "", so leaving an untouched empty field does nothing.
     */
    public void focusLost(FocusEvent event) {
        if (event.getSource() instanceof Text) {
            Control control = (Control)event.getSource();
            String key = getKey(control);
            String value = getValue(control);
            if (key != null && value != null && !super.properties.getProperty(key, "").equals(value)) {
                super.properties.put(key, value);
                firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
            }
        }
    }

    /**
     * All three branches forward a change from a color button, font composite or style composite
     * as a keyed PropertyChangeEvent; other sources are ignored.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() instanceof ColorButton) {
            Control control = (Control)event.getSource();
            String key = getKey(control);
            String val = getValue(control);
            if (key != null && val != null) {
                firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, val));
            }
        }
        else if (event.getSource() instanceof FontComposite) {
            Control control = (Control)event.getSource();
            String key = getKey(control);
            String val = getValue(control);
            if (key != null && val != null) {
                firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, val));
            }
        }
        else if (event.getSource() instanceof CSSStyleComposite) {
            Control control = (Control)event.getSource();
            String key = getKey(control);
            String value = getValue(control);
            if (key != null && value != null) {
                firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
            }
        }
    }
    
    /**
     * Climbs the ancestor chain, adding one level per ancestor and taking one back for each
     * ancestor whose own property is not indentUnderParent. For a key whose indenting parent has
     * no parent the result is 1, or 0 if that parent does not indent. The climb stops after the
     * first ancestor with several controls whose first is a composite.
     */
    private int calcIndentLevel(String key) {
        int level = 0;
        String parent = (String)parents.get(key);
        boolean checked = false;
        while (parent != null && !checked) {
            Control[] controls = getControl(parent);
            level++;
            if (controls != null && controls.length > 1 && controls[0] instanceof Composite && !checked) {
                checked = true;
            }
            if (controls != null && controls.length > 0) {
                HCustomProperty parentProperty = (HCustomProperty)controls[0].getData(HCustomProperty.class.getName());
                if (parentProperty != null && !parentProperty.isIndentUnderParent()) {
                    level--;
                }
            }
            parent = (String)parents.get(parent);
        }
        return level;
    }

    /**
     * Indents 18 pixels per level, so level 2 gives 36; checkboxes, radios and labels use their
     * own layout data, other controls the property label's, and a composite its own when it has no
     * label.
     */
    private void setIndent(String key, int indentLevel) {
        if (indentLevel == 0) return;
        GridData data = null;
        Control[] controls = getControl(key);
        if (controls != null) {
            for (int i = 0; i < controls.length; i++) {
                Control c = controls[i];
                if (isCheckBoxControl(c) || isRadioControl(c))
                    data = (GridData)c.getLayoutData();
                if (c instanceof Label)
                    data = (GridData)c.getLayoutData();
                if (data == null) {
                    Label l = getPropertyLabel(key);
                    if (l != null)
                        data = (GridData)l.getLayoutData();
                    else if (c instanceof Composite)
                        data = (GridData)c.getLayoutData();
                }
                if (data != null) data.horizontalIndent = indentLevel * 18;
            }
        }
    }
    
    /**
     * Recomputes enablement for every child in parents by climbing its ancestors; checkbox states
     * are ANDed, a reverse option counts when cleared, and the climb stops once the chain is
     * disabled. Radio and combo ancestors record their current value, and a child is then enabled
     * only when the chain is enabled and one of its child enablement values matches, so values "a"
     * and "b" enable it for "b". Labels follow their control, and any exception is printed and
     * ends the pass.
     */
    protected void setEnableStates() {
        // update enablement of all controls
        try {
            Set set = parents.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                Map.Entry m = (Map.Entry)i.next();
                String parent = (String)m.getValue();
                String child = (String)m.getKey();
                boolean parentTreeEnabled = true;
                boolean parentIsRadio = false;
                String parentRadioValue = null;
                boolean parentIsCombo = false;
                String parentComboValue = null;
                while (parent != null && parentTreeEnabled) {
                    Control[] controls = getControl(parent);
                    if (controls != null) {
                        for (int j = 0; j < controls.length; j++) {
                            Control c = controls[j];
                            if (isCheckBoxControl(c)) {
                                Button b = (Button)c;
                                if (b.getData() instanceof Object[]) {
                                    Object obj[] = (Object[])b.getData();
                                    // a reverse option enables its children when cleared
                                    if (obj.length > 1 && obj[1] instanceof Integer && ((Integer)obj[1]).intValue() == 14) {
                                        parentTreeEnabled = parentTreeEnabled && !b.getSelection();
                                    }
                                    else {
                                        parentTreeEnabled = parentTreeEnabled && b.getSelection();
                                    }
                                }
                                else {
                                    parentTreeEnabled = parentTreeEnabled && b.getSelection();
                                }
                            }
                            else if (isRadioControl(c)) {
                                Button b = (Button)c;
                                parentIsRadio = true;
                                if (b.getSelection()) {
                                    parentRadioValue = (String)((Object[])b.getData())[1];
                                }
                            }
                            else if (isComboControl(c)) {
                                parentIsCombo = true;
                                parentComboValue = getValue(c);
                            }
                        }
                    }
                    parent = (String)parents.get(parent);
                }
                Control[] childControls = getControl(child);
                if (childControls != null) {
                    for (int j = 0; j < childControls.length; j++) {
                        if (parentIsRadio) {
                            HCustomProperty hcp = (HCustomProperty)childControls[j].getData(HCustomProperty.class.getName());
                            boolean enabled = false;
                            int valuesLength = hcp.getChildEnablementValues().length;
                            int k = 0;
                            while (k < valuesLength && !enabled) {
                                enabled = (parentTreeEnabled && hcp.getChildEnablementValues()[k] != null &&
                                		hcp.getChildEnablementValues()[k].equals(parentRadioValue));
                                k++;
                            }
                            childControls[j].setEnabled(enabled);
                        }
                        else if (parentIsCombo) {
                            HCustomProperty hcp = (HCustomProperty)childControls[j].getData(HCustomProperty.class.getName());
                            boolean enabled = false;
                            int valuesLength = hcp.getChildEnablementValues().length;
                            int k = 0;
                            while (k < valuesLength && !enabled) {
                                enabled = (parentTreeEnabled && hcp.getChildEnablementValues()[k] != null &&
                                		hcp.getChildEnablementValues()[k].equals(parentComboValue));
                                k++;
                            }
                            childControls[j].setEnabled(enabled);
                        }
                        else {
                            childControls[j].setEnabled(parentTreeEnabled);
                        }
                        
                        Label l = getPropertyLabel(child);
                        if (l != null) {
                           l.setEnabled(childControls[j].getEnabled());
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing in this class.
     */
    protected void checkExclusiveStates(Control c) {
    }

    /**
     * Recomputes enablement once the base class has applied the new properties; parents is null
     * while the constructor is still running, so the call is skipped then.
     */
    public void setProperties(Properties p)
    {
        super.setProperties(p);
        if (parents != null)
            setEnableStates();
    }

    /**
     * Null-safe style tests; a Button counts as a checkbox or radio only through its SWT style
     * bits.
     */
    private static boolean isCheckBoxControl(Control c) {
        return (c != null && c instanceof Button && (c.getStyle() & SWT.CHECK) == SWT.CHECK);
    }

    private static boolean isRadioControl(Control c) {
        return (c != null && c instanceof Button && (c.getStyle() & SWT.RADIO) == SWT.RADIO);
    }

    private static boolean isComboControl(Control c) {
        return (c != null && c instanceof Combo);
    }

    /**
     * Climbs the ancestor chain to the first ancestor whose first control is a composite other
     * than a combo, so a child of a checkbox inside a group lands in the group. It falls back to
     * this composite when no such ancestor exists or an ancestor has no controls yet.
     */
    protected Composite getParentComposite(HCustomProperty property) {
		Composite parentComposite = this;
		String parent = property.getParent();
		while (parent != null) {
		    Control[] temp = getControl(parent);
		    if (temp != null && temp.length > 0) {
		        Control parentControl = temp[0];
		        if (parentControl instanceof Composite && !(parentControl instanceof Combo)) {
		            parentComposite = (Composite)parentControl;
		            break;
		        }
		        else {
		            parent = (String)parents.get(parent);
		        }
		    }
		    else {
		        break;
		    }
		}
		return parentComposite;
	}

    /**
     * Depth first, sets each composite's tab order to its creation order and adds this as a focus
     * listener to every control, including labels and nested composites.
     */
    private void buildTabList(Composite c) {
        Control[] children = c.getChildren();
        List items = new ArrayList(children.length);
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Composite) buildTabList((Composite)children[i]);
            items.add(children[i]);
            children[i].addFocusListener(this);
        }
        Control[] arr = new Control[items.size()];
        items.toArray(arr);
        c.setTabList(arr);
    }
	
}
