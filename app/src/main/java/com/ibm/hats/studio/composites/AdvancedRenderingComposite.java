/*
 * Builds an SWT panel for choosing an alternate rendering set, optionally recognizing reversed
 * BIDI components and optionally closing table tags, and keeps the inherited properties object in
 * step with those controls. setProperties pushes stored values into the checks and the combo, and
 * widgetSelected pushes user choices back into the same properties object and fires a property
 * change event for listeners. The combo is filled from the list given to setRenderingSetList, and
 * it is enabled only while the default-rendering check is selected. The close-tags and BIDI checks
 * are created only when the parent is an HScrolledComposite or the BIDI flag is set, so code that
 * touches them must allow for null.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingSet;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class AdvancedRenderingComposite extends BasePropertiesComposite
        implements
        SelectionListener {

    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME =
            "com.ibm.hats.studio.composites.AdvancedRenderingComposite";

    private Button useDefaultRenderingBtn;
    private Combo renderingSetCombo;
    /**
     * Rendering sets supplied through setRenderingSetList and read by fillSetCombo; if it is still
     * null when a DEFAULT value reaches setProperties, the resulting exception is caught and
     * printed, and the combo stays empty.
     */
    ArrayList renderingSets;
    /**
     * Name of the chosen set, or an empty string when the default-rendering check is clear;
     * getAlternateRenderingSet returns it as is.
     */
    private String alternateRenderingSet;

    private Button bidiOppositeRecoBtn;
    private Label setLabel;
    /**
     * isBIDI decides whether bidiOppositeRecoBtn is created; displayCloseTags is true only when
     * the parent is an HScrolledComposite, which is also the only case in which closeTableTagsBtn
     * exists.
     */
    private boolean isBIDI = false;
    private boolean recognizeReversedComponents = false;
    private boolean displayCloseTags = false;

    private Button closeTableTagsBtn;

    // --------------------------------------------------------------------------------------------
    // NLS
    // --------------------------------------------------------------------------------------------

    private static String useDefaultRenderingBtnString = HatsPlugin
            .getString("ALTERNATE_RENDERING_DEFAULT");
    private static String setLabelString = HatsPlugin
            .getString("ALTERNATE_RENDERING_SET");
    private static String closeTableTagsBtnString = HatsPlugin
            .getString("ADVANCED_RENDERING_CLOSE_TAGS");
    private static String bidiOppositeRecoBtnString = HatsPlugin
            .getString("Recognize_component_opposite");

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public AdvancedRenderingComposite(Composite parent,
            int style,
            boolean displayInstructions) {
        // Delegates with isBIDI false, so no BIDI check is created.
        this(parent, style, displayInstructions, false);
    }

    public AdvancedRenderingComposite(Composite parent,
            int style,
            boolean displayInstructions,
            boolean isBIDI) {
        // The superclass always gets SWT.NONE; the style argument is not used.
        super(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.verticalSpacing = 10;
        this.setLayout(layout);

        this.isBIDI = isBIDI;

        // group1
        Group group1 = new Group(this, SWT.NONE);
        group1.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL));
        GridLayout groupLayout1 = new GridLayout();
        groupLayout1.horizontalSpacing = 20;
        groupLayout1.verticalSpacing = 10;
        group1.setLayout(groupLayout1);
        group1.setBackground(parent.getBackground());
        group1.setText(HatsPlugin.getString("ADVANCED_RENDERING_GROUP1"));

        // instructions
        Label label;
        if (displayInstructions) {
            label = new Label(group1, SWT.WRAP | SWT.HORIZONTAL);
            label.setText(HatsPlugin.getString("ALTERNATE_RENDERING_CONFIGURE"));
            GridData data = new GridData();
            data.widthHint = 500;
            data.heightHint = 30;
            label.setLayoutData(data);

            // This empty label is added to the composite itself rather than to group1, so it sits
            // below the group as a spacer.
            label = new Label(this, SWT.NONE);
            label.setText("");
        }

        // Default rendering set button
        useDefaultRenderingBtn = createCheck(group1,
                useDefaultRenderingBtnString,
                "alternate");
        useDefaultRenderingBtn.addSelectionListener(this);
        GridData data = new GridData();
        useDefaultRenderingBtn.setLayoutData(data);
        InfopopUtil.setHelp(useDefaultRenderingBtn, "com.ibm.hats.doc.hats2722");
        // Label for the rendering set combo
        setLabel = new Label(group1, SWT.HORIZONTAL);
        data = new GridData();
        data.horizontalIndent = 18;        
        setLabel.setLayoutData(data);
        setLabel.setText(setLabelString);
        // Rendering set combo
        renderingSetCombo = new Combo(group1, SWT.DROP_DOWN | SWT.READ_ONLY);
        renderingSetCombo.addSelectionListener(this);
        data = new GridData();
        // Math.max(100, 120) always yields a width hint of 120.
        data.widthHint = Math.max(100, 120);
        data.horizontalIndent = 18;
        renderingSetCombo.setLayoutData(data);
        InfopopUtil.setHelp(renderingSetCombo, "com.ibm.hats.doc.hats2723");
        // The combo starts disabled; setProperties, widgetSelected and setRenderingSetList enable
        // it only while the default-rendering check is selected.
        renderingSetCombo.setEnabled(false);

        if (isBIDI) {
            bidiOppositeRecoBtn = createCheck(group1,
                    bidiOppositeRecoBtnString,
                    "BIDIOpposite");
            bidiOppositeRecoBtn.addSelectionListener(this);
            bidiOppositeRecoBtn.setEnabled(true);
            bidiOppositeRecoBtn.setVisible(true);
            // Reads the inherited properties object at construction time; here any letter case of
            // "true" counts, whereas setProperties matches only the exact lowercase value.
            if ("true".equalsIgnoreCase(properties.getProperty("BIDIOpposite"))) {
                bidiOppositeRecoBtn.setSelection(true);
                recognizeReversedComponents = true;
            }
        }

        // group2
        if (parent instanceof HScrolledComposite) {
            // Records that the close-tags option exists; setProperties checks this flag before it
            // touches closeTableTagsBtn.
            displayCloseTags = true;
            Group group2 = new Group(this, SWT.NONE);
            group2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                    | GridData.HORIZONTAL_ALIGN_FILL
                    | GridData.GRAB_HORIZONTAL
                    | GridData.GRAB_VERTICAL));
            GridLayout groupLayout2 = new GridLayout();
            groupLayout2.horizontalSpacing = 10;
            groupLayout2.verticalSpacing = 10;
            group2.setLayout(groupLayout2);
            group2.setBackground(parent.getBackground());
            group2.setText(HatsPlugin.getString("ADVANCED_RENDERING_GROUP2"));
            // closeTags button
            closeTableTagsBtn = createCheck(group2,
                    closeTableTagsBtnString,
                    "alternate");
            closeTableTagsBtn.addSelectionListener(this);
            data = new GridData();
            closeTableTagsBtn.setLayoutData(data);
            InfopopUtil.setHelp(closeTableTagsBtn, "com.ibm.hats.doc.hats4765");
        }

        // The call goes through this class's setBackground override, so direct Label and Button
        // children get the list background as well.
        setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));

        // Scrolled parents start without mnemonics, and setFocus restores them.
        if (parent instanceof HScrolledComposite)
            disableMnemonics();
    }

    public Properties getProperties() {
        // Returns the live object that setProperties installs and widgetSelected edits, not a
        // copy.
        return properties;
    }

    public void setCloseTag(boolean value) {
        // closeTableTagsBtn exists only when the parent was an HScrolledComposite; with any other
        // parent this call meets a null field.
        closeTableTagsBtn.setSelection(value);
    }

    public void setProperties(Properties newProperties) {
        // Keeps a reference to the caller's object, so later edits in widgetSelected and
        // fillSetCombo change that same object; a null argument is replaced by an empty one.
        properties = newProperties;
        String bidiOpposite = "";
        if (properties == null) {
            properties = new Properties();
        }
        // retrieve the closeTags property when the close tags option is shown
        String value = properties.getProperty("closeTags");
        if (displayCloseTags) {
            if (value != null && value.equalsIgnoreCase("true")) {
                closeTableTagsBtn.setSelection(true);
            } else {
                closeTableTagsBtn.setSelection(false);
            }
            // Once closeTags is shown in the check it is taken out of properties, and from then on
            // its value travels only through the check state and the closeTags change event.
            properties.remove("closeTags");
        }

        value = properties.getProperty("alternate");
        if (isBIDI) {
            bidiOpposite = properties.getProperty("BIDIOpposite");
        }

        // Only the exact value DEFAULT enables the combo; any other value, including an empty or
        // missing one, clears the check and the chosen name.
        if (value != null && value.equals("DEFAULT")) {
            useDefaultRenderingBtn.setSelection(true);
            String setName = properties.getProperty("alternateRenderingSet");
            // fillSetCombo also writes the combo's current text back as alternateRenderingSet, so
            // afterwards that property may differ from the stored name if the name is not in the
            // list.
            fillSetCombo(setName);
            renderingSetCombo.setEnabled(true);
            alternateRenderingSet = renderingSetCombo.getText();
        }
        else {
            useDefaultRenderingBtn.setSelection(false);
            renderingSetCombo.setEnabled(false);
            alternateRenderingSet = "";
        }

        if (isBIDI) {
            // If BIDIOpposite is absent, the check and flag are cleared.
            if (bidiOpposite != null && bidiOpposite.equals("true")) {
                bidiOppositeRecoBtn.setSelection(true);
                recognizeReversedComponents = true;
            }
            else if (bidiOppositeRecoBtn != null) {
                bidiOppositeRecoBtn.setSelection(false);
                recognizeReversedComponents = false;
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Event Handling Methods
    // --------------------------------------------------------------------------------------------

    public void widgetSelected(SelectionEvent event) {

        // Each branch matches the event source; when isBIDI is false the BIDI button is null, and
        // equals with a null argument is false, so that branch is then never taken.
        if (event.getSource().equals(bidiOppositeRecoBtn)) {
            if (isBIDI && bidiOppositeRecoBtn != null) {
                if (bidiOppositeRecoBtn.getSelection()) {
                    recognizeReversedComponents = true;
                    // BIDIOpposite is stored as "true" when the box is checked, and removed rather
                    // than set to false when it is cleared.
                    properties.setProperty("BIDIOpposite", "true");
                }
                else {
                    properties.remove("BIDIOpposite");
                    recognizeReversedComponents = false;
                }
                firePropertyChangeEvent(new PropertyChangeEvent(this, "BIDIOpposite", null, null));
            }

        }
        else if (event.getSource().equals(useDefaultRenderingBtn)) {
            // The combo's enabled state follows the check; when the box is checked, the combo's
            // current text becomes the stored set name.
            renderingSetCombo.setEnabled(useDefaultRenderingBtn.getSelection());
            if (useDefaultRenderingBtn.getSelection()) {
                alternateRenderingSet = renderingSetCombo.getText();
                properties.setProperty("alternate", "DEFAULT");
                properties.setProperty("alternateRenderingSet",
                        alternateRenderingSet);
            }
            else {
                alternateRenderingSet = "";
                // alternate is set to empty rather than removed, which setProperties treats the
                // same as a missing value.
                properties.setProperty("alternate", "");
                properties.remove("alternateRenderingSet");
            }
            firePropertyChangeEvent(new PropertyChangeEvent(this,
                    "alternateRenderingSet",
                    null,
                    null));
        }
        else if (event.getSource().equals(renderingSetCombo)) {
            alternateRenderingSet = renderingSetCombo.getText();
            // Picking a set always records alternate as DEFAULT, because the combo is enabled only
            // while the default check is selected.
            properties.setProperty("alternate", "DEFAULT");
            properties.setProperty("alternateRenderingSet",
                    alternateRenderingSet);
            firePropertyChangeEvent(new PropertyChangeEvent(this,
                    "alternateRenderingSet",
                    null,
                    null));
        }
        else if (event.getSource().equals(closeTableTagsBtn)) {
            // closeTags is not written into properties; listeners read the new value from the
            // event, and the old value is taken as the opposite of the current selection. For
            // example, checking the box sends "false" and then "true".
            firePropertyChangeEvent(new PropertyChangeEvent(this,
                    "closeTags",
                    Boolean.toString(!closeTableTagsBtn.getSelection()),
                    Boolean.toString(closeTableTagsBtn.getSelection())));
        }

    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    // --------------------------------------------------------------------------------------------
    // Public Methods
    // --------------------------------------------------------------------------------------------

    /**
     * Returns the alternate rendering set selected.
     * 
     * @return The name of the alternate set or an empty String if none is
     *         selected
     */
    public String getAlternateRenderingSet() {
        return alternateRenderingSet;
    }

    /**
     * Sets the alternate rendering set as specified by its name
     * 
     * @param name
     */
    public void setAlternateRenderingSet(String name) {
        // Only updates the field; the combo and properties are left alone, so a later selection or
        // fillSetCombo call overwrites it.
        alternateRenderingSet = name;
    }

    public void setBackground(Color c) {
        super.setBackground(c);

        // Only direct children of this composite are recolored; the controls inside group1 and
        // group2 are not reached by this loop.
        Control[] controls = this.getChildren();
        int i;
        for (i = 0; i < controls.length; i++) {
            if (controls[i] instanceof Label || controls[i] instanceof Button) {
                controls[i].setBackground(c);
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Private Methods
    // --------------------------------------------------------------------------------------------

    /**
     * Fills the rendering set combo with the list of available rendering sets.
     */
    private void fillSetCombo(String defaultSet) {
        // Order of preference: the stored set name when alternate is DEFAULT, otherwise the
        // combo's current text; then defaultSet; then the first item.
        String currentSelection = renderingSetCombo.getText();
        if (properties != null) {
            String value = properties.getProperty("alternate");
            if (value != null && value.equals("DEFAULT")) {
                currentSelection =
                        properties.getProperty("alternateRenderingSet");
            }
        }

        try {
            // Rebuilds the list from renderingSets, skipping null entries; any exception, such as
            // a null renderingSets, is printed and leaves the combo as far as it got.
            renderingSetCombo.removeAll();
            if (renderingSetCombo != null) {
                for (int i = 0; i < renderingSets.size(); i++) {
                    RenderingSet set = (RenderingSet) renderingSets.get(i);
                    if (set != null) {
                        renderingSetCombo.add(set.getName());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        int index = -1;
        if (currentSelection != null && !currentSelection.equals("")) {
            index = renderingSetCombo.indexOf(currentSelection);
            if (index != -1) {
                renderingSetCombo.setText(currentSelection);
            }
        }
        // Example: with sets A, B and C, a stored name Z and a defaultSet of C, Z is not found, so
        // C is shown; with an empty stored name and a null defaultSet, A is selected. A non-empty
        // defaultSet that is not in the list selects nothing.
        if (index == -1) {
            if (defaultSet != null && !defaultSet.equals("")) {
                index = renderingSetCombo.indexOf(defaultSet);
                if (index != -1) {
                    renderingSetCombo.setText(defaultSet);
                }
            }
            else {
                renderingSetCombo.select(0);
            }
        }

        // top off the properties set
        alternateRenderingSet = renderingSetCombo.getText();
        // This writes the set name even when alternate is not DEFAULT, and it requires properties
        // to be non-null.
        properties.setProperty("alternateRenderingSet",
                renderingSetCombo.getText());
    }

    public void setRenderingSetList(ArrayList renderingList,
            String defaultRenderingSetName) {
        // Keeps the caller's list; the combo is then enabled only if the default-rendering check
        // is already selected.
        this.renderingSets = renderingList;
        fillSetCombo(defaultRenderingSetName);
        renderingSetCombo.setEnabled(useDefaultRenderingBtn.getSelection());
    }

    // disable the mnemonic key to support accessibility
    public void disableMnemonics() {
        // The null checks are needed because the close-tags and BIDI checks exist only in some
        // configurations.
        useDefaultRenderingBtn.setText(AccessibilityHandler
                .disableMnemonic(useDefaultRenderingBtnString));
        setLabel.setText(AccessibilityHandler.disableMnemonic(setLabelString));
        if (closeTableTagsBtn != null) {
            closeTableTagsBtn.setText(AccessibilityHandler
                    .disableMnemonic(closeTableTagsBtnString));
        }
        if (bidiOppositeRecoBtn != null) {
            bidiOppositeRecoBtn.setText(AccessibilityHandler
                    .disableMnemonic(bidiOppositeRecoBtnString));
        }
    }

    // enable the mnemonic key back
    public boolean setFocus() {
        // Restores the original label texts, with their mnemonics, that disableMnemonics stripped.
        useDefaultRenderingBtn.setText(useDefaultRenderingBtnString);
        setLabel.setText(setLabelString);
        if (closeTableTagsBtn != null) {
            closeTableTagsBtn.setText(closeTableTagsBtnString);
        }
        if (bidiOppositeRecoBtn != null) {
            bidiOppositeRecoBtn.setText(bidiOppositeRecoBtnString);
        }
        return super.setFocus();
    }

    public boolean isRecognizeReversedComponents() {
        // Reflects the BIDI check; setRecognizeReversedComponents changes only this flag, not the
        // check or properties.
        return recognizeReversedComponents;
    }

    public void setRecognizeReversedComponents(boolean recognizeReversedComponents) {
        this.recognizeReversedComponents = recognizeReversedComponents;
    }

}
