/*
 * Holds the fully qualified class names of the widget classes as string constants, one per widget,
 * so other code can name a widget by constant rather than by a literal. Fields of an interface are
 * implicitly public, static and final, so these are shared compile-time constants.
 */
package com.ibm.hats.transform.widgets;

public interface HsrWidgetConstants
{

    /**
     * Each value must stay equal to the full name of its class, since the compiler does not check
     * a string: renaming or moving a widget class leaves its constant pointing at the old name.
     */
    final static String BUTTON_TABLE =
        "com.ibm.hats.transform.widgets.ButtonTableWidget";

    final static String BUTTON =
        "com.ibm.hats.transform.widgets.ButtonWidget";

    final static String CALENDAR =
        "com.ibm.hats.transform.widgets.CalenderWidget";

    final static String DIALOG =
        "com.ibm.hats.transform.widgets.DialogWidget";

    final static String DROPDOWN =
        "com.ibm.hats.transform.widgets.DropdownWidget";

    final static String FIELD =
        "com.ibm.hats.transform.widgets.FieldWidget";

    /**
     * Names the class that HorizontalBarGraphWidget extends.
     */
    final static String GRAPH =
        "com.ibm.hats.transform.widgets.GraphWidget";

    /**
     * Names the widget that renders its graph as an img tag.
     */
    final static String HORIZONTAL_BAR_GRAPH =
        "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";

    final static String INPUT =
        "com.ibm.hats.transform.widgets.InputWidget";

    final static String IS_RADIO_BUTTON =
        "com.ibm.hats.transform.widgets.ISRadioButtonWidget";

    final static String ITEM_SELECTION_LINK =
        "com.ibm.hats.transform.widgets.ItemSelectionLinkWidget";

    final static String LABEL =
        "com.ibm.hats.transform.widgets.LabelWidget";

    final static String LINE_GRAPH =
        "com.ibm.hats.transform.widgets.LineGraphWidget";

    final static String LINK =
        "com.ibm.hats.transform.widgets.LinkWidget";

    final static String POPUP =
        "com.ibm.hats.transform.widgets.PopupWidget";

    final static String RADIO_BUTTON =
        "com.ibm.hats.transform.widgets.RadioButtonWidget";

    final static String SL_DROPDOWN =
        "com.ibm.hats.transform.widgets.SLDropdownWidget";

    final static String SL_RADIO_BUTTON =
        "com.ibm.hats.transform.widgets.SLRadioButtonWidget";

    final static String SUBFILE =
        "com.ibm.hats.transform.widgets.SubfileWidget";

    final static String SUBFILE_V6 =
        "com.ibm.hats.transform.widgets.SubfileWidgetV6";

    final static String VERTICAL_BAR_GRAPH =
        "com.ibm.hats.transform.widgets.VerticalBarGraphWidget";

}
