/*
 * Renders host-screen selection elements as SWT radio-button groups and describes the widget's
 * editable settings. drawSwt looks at the type of the first element and routes the elements to the
 * static createSelection: screen selection lists one by one, function-key and selector-attention
 * elements together as one list, and single-select ENPTUI selections one by one. createSelection
 * builds the nested composites, the optional caption label, the buttons and an optional submit
 * button. Settings are read from the instance properties, usually falling back to the shared
 * static defaults table, which the constructor completes with a localized submit caption.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.EnptuiSelectionFieldComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.SLRadioButtonWidget;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Widget to render a list of TN 3270 screen selection_lists as a group of
 * radio_buttons
 * 
 */
public class SwtSLRadioButtonWidget extends Widget implements SwtRenderer, IContextDependent {
  /**
   * Shared by every instance; the static block fills it, the constructor adds submitButtonCaption,
   * and getDefaultValues returns this same object, so any change a caller makes to it is seen by
   * all instances.
   */
  protected static Properties defaults = new Properties();

  /**
   * Replaced on every drawSwt call; createSelection is static and builds its own local factory
   * instead of using this field.
   */
  protected SwtElementFactory elementFactory;

  static {
    defaults.put("autoSubmitOnSelect", "true");
    defaults.put("autoSubmitKey", "[enter]");
    defaults.put("showSubmitButton", "false");
    defaults.put("captionType", "BOTH");
    defaults.put("columnsPerRow", "1");
    defaults.put("captionSource", "VALUE");
    defaults.put("caption", ""); // $NON-NLS-1$
    defaults.put("trimCaptions", "true");
    defaults.put("inputSpacing", "3");
    defaults.put("overrideFont", "false");
    defaults.put("font", "(default)-(default)-(default)");
  }

  /**
   * Constructor
   * 
   * @param componentElements
   *          selection_list in a field or group
   * @param settings
   *          property container
   */
  public SwtSLRadioButtonWidget(ComponentElement[] componentElements, Properties settings) {
    super(componentElements, settings);
    // The submit button caption is looked up here so that it is localized
    String caption = defaults.getProperty("submitButtonCaption");
    // Only the first construction finds the key missing and does the lookup; later instances reuse
    // the stored caption. getBundle throws MissingResourceException if the bundle cannot be found.
    if (caption == null) {
      ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
      defaults.put("submitButtonCaption", bundle.getString("SUBMIT_BUTTON"));
    }
  }

  /**
   * Transforms the selection_list to a set of radio_Buttons
   * 
   * @param parent
   *          the parent container
   * @return the converted radio_buttons
   */
  public Control[] drawSwt(Composite parent) {
    // With no elements, no composite is created and the caller gets an empty array.
    if (componentElements == null || componentElements.length == 0)
      return new Control[0];

    // Instantiate the element factory
    elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());
    // The vertical row layout stacks each selection group created below; the whole stack is
    // returned as one control.
    Composite mainC = new Composite(parent, SWT.NONE);
    RowLayout mainL = new RowLayout(SWT.VERTICAL);
    mainC.setLayout(mainL);
    String captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource")); //$NON-NLS-1$ //$NON-NLS-2$
    // Only the first element's type picks the branch, so the elements are expected to share one
    // type; a mismatched element fails its cast. If no branch matches, mainC is returned empty.
    if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
      // Screen selection_list
      for (int i = 0; i < componentElements.length; i++) {
        SelectionComponentElement sel = (SelectionComponentElement) componentElements[i];
        // Read again for each element; the default is empty, so no label is drawn unless a caption
        // is set or captionSource is COMPONENT.
        String caption = settings.getProperty("caption", defaults.getProperty("caption")); //$NON-NLS-1$ //$NON-NLS-2$
        if (captionSource.equals("COMPONENT")) { //$NON-NLS-1$
          caption = elementFactory.handleAmpersands(sel.getField().getCaption());
        }
        createSelection(mainC, sel, caption, settings, contextAttributes);
      }
    } else if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement")
        || componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")
        || componentElements[0].type() == ComponentElement
            .type("com.ibm.hats.transform.elements.SelectorAttentionComponentElement")) {
      // Function keys and selector attention elements rendered as a single list
      ComponentElementList cel = new ComponentElementList(componentElements);
      // A null caption makes createSelection skip the label entirely.
      createSelection(mainC, cel, null, settings, contextAttributes);
    } else if (componentElements[0].type() == ComponentElement
        .type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement")) {
      for (int i = 0; i < componentElements.length; i++) {
        EnptuiSelectionComponentElement esce = (EnptuiSelectionComponentElement) componentElements[i];
        if (TransformationFunctions.isInDefaultRendering(contextAttributes)) {
          // This writes into the widget's own settings object, so the value stays for later
          // elements and later calls. For example, an element reporting 3 columns makes
          // columnsPerRow "3" before createSelection reads it.
          settings.put("columnsPerRow", String.valueOf(esce.getColumnsPerRow())); //$NON-NLS-1$
        }

        // Multi-select fields are not rendered as radio buttons
        if (!EnptuiSelectionFieldComponent.isMultiSelectFieldType(esce.getSelectionFieldType())) {
          // The empty caption means no label is drawn for ENPTUI selections.
          createSelection(mainC, esce, "", settings, contextAttributes);
        }
      }
    }
    return new Control[] { mainC };
  }

  /**
   * Transforms a set of selections into a set of radio_buttons
   * 
   * @param parent
   *          the parent container
   * @param cel
   *          the list of selections
   * @param caption
   *          the caption
   * @param settings
   *          the properties
   * @param contextAttributes
   *          the contextAttributes
   */
  public static void createSelection(Composite parent, ComponentElementList cel, String caption, Properties settings,
      ContextAttributes contextAttributes) {
    if (cel == null)
      return;
    boolean sList = cel.type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement");

    boolean isEnptui = cel.type() == ComponentElement
        .type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement");

    String captionType = settings.getProperty("captionType", defaults.getProperty("captionType"));
    // Falls back to 1 column, matching the defaults table.
    int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
    boolean autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "autoSubmitOnSelect", true);
    boolean showSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "showSubmitButton", false);
    String autoSubmitKey = CommonScreenFunctions.getSettingProperty_String(settings, "autoSubmitKey", defaults.getProperty("autoSubmitKey"));
    SwtElementFactory elementFactory = SwtElementFactory.newInstance(contextAttributes, settings, parent.getDisplay());
    Composite selectionParent = parent;
    // The extra tight vertical composite exists only to put the submit button under the radio
    // group; other element types attach directly to the given parent.
    if (showSubmit && sList) { // avoid creating a new parent composite in case we are rendering an ENPTUI selection
      selectionParent = new Composite(parent, SWT.NONE);
      RowLayout slLayout = new RowLayout(SWT.VERTICAL);
      slLayout.fill = false;
      slLayout.justify = false;
      slLayout.marginBottom = 0;
      slLayout.marginLeft = 0;
      slLayout.marginRight = 0;
      slLayout.marginTop = 0;
      slLayout.spacing = 0;
      slLayout.wrap = false;
      selectionParent.setLayout(slLayout);
    }
    Composite inner = new Composite(selectionParent, SWT.NONE);
    // Two columns hold the caption label and the button composite side by side. Which column gets
    // the label depends on creation order: before the buttons for left-to-right, after them for
    // right-to-left.
    GridLayout innerL = new GridLayout(2, false);
    innerL.horizontalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, "inputSpacing", 0);
    innerL.verticalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, "inputSpacing", 0);
    innerL.marginHeight = 0;
    innerL.marginWidth = 0;
    inner.setLayout(innerL);

    boolean renderCaption = (caption != null && !caption.equals("")); //$NON-NLS-1$
    int codepage = contextAttributes.getCodePage();
    int style = SWT.NONE;
    boolean isRtl = false;
    // Direction is computed only for these three code pages; for any other code page the style
    // stays NONE and the caption goes first.
    if ((codepage == 420) || (codepage == 424) || (codepage == 803)) {
      String screenOrientation = contextAttributes.getRuntimeTextOrientation();
      isRtl = "rtl".equals(screenOrientation);
      // If exactly one of dir and dirWidget is present, the runtime orientation is flipped; with
      // both or neither it is kept. Example: runtime "rtl" and only "dir" set gives isRtl false.
      if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { // Check if XOR then invert
        // direction
        isRtl = !isRtl;
      }
      // The direction style applies only to the button composite, not to the caption label.
      style = isRtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
    }

    if (renderCaption && !isRtl) {
      Control label = elementFactory.createLabel(inner, new FieldComponentElement(caption, -1, caption.length(), false,
          true), false);
      GridData labelD = new GridData();
      labelD.verticalAlignment = GridData.CENTER;
      labelD.horizontalAlignment = GridData.CENTER;
      label.setLayoutData(labelD);
    }
    Composite buttonC = new Composite(inner, style);
    // Buttons fill the grid row by row, so 5 options with columnsPerRow 2 give 3 rows, the last
    // holding one button.
    GridLayout buttonL = new GridLayout(columnsPerRow, false);
    buttonL.horizontalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, "inputSpacing", 0);
    buttonL.verticalSpacing = CommonScreenFunctions.getSettingProperty_int(settings, "inputSpacing", 0);
    buttonL.marginHeight = 0;
    buttonL.marginWidth = 0;
    buttonC.setLayout(buttonL);
    GridData buttonD = new GridData();
    buttonD.verticalAlignment = GridData.CENTER;
    buttonD.horizontalAlignment = GridData.CENTER;
    buttonC.setLayoutData(buttonD);

    // The returned list may hold controls other than Buttons; only Buttons get image replacement
    // and caption trimming.
    ArrayList options = elementFactory.createRadioButtons(buttonC, cel, captionType, autoSubmit);
    for (int i = 0; i < options.size(); i++) {
      if (options.get(i) instanceof Button) {
        Button option = (Button) options.get(i);
        elementFactory.handleImageReplacement(option);
        // Only the value "true", in any case, trims; any other value keeps the caption text as
        // created.
        if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true")) {
          option.setText(HTMLWidgetUtilities.trimAllSpace(option.getText()));
        }
      }
    }

    // Created after the button composite, so the label takes the second grid column for
    // right-to-left screens.
    if (renderCaption && isRtl) {
      Control label = elementFactory.createLabel(inner, new FieldComponentElement(caption, -1, caption.length(), false,
          true), false);
      GridData labelD = new GridData();
      labelD.verticalAlignment = GridData.CENTER;
      labelD.horizontalAlignment = GridData.CENTER;
      label.setLayoutData(labelD);
    }
    // Function-key and ENPTUI lists never get a submit button, even when showSubmitButton is true.
    if (showSubmit && sList) { // support for showSubmitButton in the case of selection lists only
      FieldComponentElement submit = new FieldComponentElement();
      String buttonCaption = settings.getProperty("submitButtonCaption", defaults.getProperty("submitButtonCaption"));
      // An empty or missing caption leaves the element's default text in place.
      if (buttonCaption != null && !buttonCaption.equals(""))
        submit.setText(buttonCaption);
      // The button sends autoSubmitKey, which defaults to "[enter]".
      submit.setActionKey(autoSubmitKey);
      elementFactory.createSubmitButton(selectionParent, submit);
    }
  }

  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
    // Logging failures are swallowed so the property list is still built.
    if (ContextAttributes.anyLogging) {
      try {
        Logger log = (Logger) contextAttributes.get("hsrLogger");
        log.entering("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", new Object[] {
            Integer.valueOf(iPageNumber), properties, bundle });
      } catch (Exception e) {
      }
    }

    Vector v = new Vector();

    // The order of additions is the order of the properties in the settings editor, with
    // separators splitting them into groups.
    v.add(new HCustomProperty("captionType", 4, bundle.getString("CAPTION_TYPE"), true, //$NON-NLS-1$ //$NON-NLS-2$
        new String[] { bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"),
            bundle.getString("CAPTION_SHOW_BOTH") }, new String[] { "TOKEN", "DESCRIPTION", "BOTH" }, defaults
            .getProperty("captionType"), null, "com.ibm.hats.doc.hats2791")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    v.add(HCustomProperty.new_Boolean("trimCaptions", bundle.getString("Trim_caption"), true, null, //$NON-NLS-1$ //$NON-NLS-2$
        "com.ibm.hats.doc.hats1377"));
    v
        .add(new HCustomProperty("columnsPerRow", 8, bundle.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null, "com.ibm.hats.doc.hats1271")); //$NON-NLS-1$ //$NON-NLS-2$

    v.add(HCustomProperty.new_Separator());

    // showSubmitButton is linked to this property as its parent, and submitButtonCaption in turn
    // to showSubmitButton, giving a chain of dependent settings.
    HCustomProperty c = HCustomProperty.new_ReverseParentBoolean("autoSubmitOnSelect", //$NON-NLS-1$
        bundle.getString("AUTO_SUBMIT_ON_SELECT"), true, null, "com.ibm.hats.doc.hats1358"); //$NON-NLS-1$ //$NON-NLS-2$
    v.add(c);
    c = HCustomProperty.new_Boolean("showSubmitButton", bundle.getString("SHOW_SUBMIT_BUTTON"), false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        null, "com.ibm.hats.doc.hats1359");
    c.setParent("autoSubmitOnSelect");
    c.setIndentUnderParent(false);
    v.add(c);
    // The default comes from the shared table, so it is null until some instance has been
    // constructed.
    c = HCustomProperty.new_String("submitButtonCaption", bundle.getString("SUBMIT_BUTTON_CAPTION"), false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        new String[] { bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON") }, //$NON-NLS-1$ //$NON-NLS-2$
        defaults.getProperty("submitButtonCaption"), null, "com.ibm.hats.doc.hats1243");
    c.setParent("showSubmitButton");
    v.add(c);

    v.add(HCustomProperty.new_Separator());

    v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null,
        "com.ibm.hats.doc.hats4744"));
    c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), false, null, null,
        defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
    // The font picker is tied to overrideFont, whose default is false.
    c.setParent("overrideFont");
    v.add(c);

    if (ContextAttributes.anyLogging) {
      try {
        Logger log = (Logger) contextAttributes.get("hsrLogger");
        log.exiting("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v);
      } catch (Exception e) {
      }
    }

    return v;
  }

  /**
   * The page number is ignored; the single page reported by getPropertyPageCount always gets the
   * shared defaults table.
   */
  public Properties getDefaultValues(int iPageNumber) {
    return defaults;
  }

  public int getPropertyPageCount() {
    return 1;
  }

  public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
    // Delegates to the non-SWT radio button widget, built with null elements and settings just to
    // reach its property check, so both widgets give the same answer.
    SLRadioButtonWidget slRbWidget = new SLRadioButtonWidget(null, null);
    return slRbWidget.isPropertyAllowed(name, contextAttributes);
  }

  public boolean isAllowed(ContextAttributes contextAttributes) {
    // The widget is allowed in every context.
    return true;
  }
}
