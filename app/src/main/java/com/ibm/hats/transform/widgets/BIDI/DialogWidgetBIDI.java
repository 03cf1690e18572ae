package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.DialogWidget;
import com.ibm.hats.transform.widgets.FieldWidget;

import java.util.Properties;

/**
This class is the HTML Dialog built by the transform, with its fields
created as FieldWidgetBIDI.
*
*/

public class DialogWidgetBIDI extends DialogWidget {
  
  private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.DialogWidgetBIDI";//$NON-NLS-1$
  
  /**
   * @param element
   * @param properties
   */
  public DialogWidgetBIDI(ComponentElement[] element,
                          Properties properties)
  {
    super(element, properties);
  }
  
  /**
   * Each field of the dialog is built as a FieldWidgetBIDI that shares this dialog's settings, so
   * the dirText and dirWidget flags apply to every field.
   */
  protected FieldWidget createFieldWidget(ComponentElement[] element) {
    return new FieldWidgetBIDI(element, settings);
  }
}
