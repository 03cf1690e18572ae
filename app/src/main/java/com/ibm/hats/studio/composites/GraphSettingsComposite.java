/*
 * Builds the settings panel for a graph: a preview pane on the left, a scrolling form of graph
 * properties on the right, and a button that opens a data-set dialog. One Properties map is shared
 * by the three paths that change settings. The form's values are merged into it, modifyText writes
 * default per-data-set keys into it, and the dialog can replace it. setData draws the preview by
 * recognizing the component on a host screen and adding a numbered header row and column to the
 * recognized table. It then draws that table with the table widget and loads the generated file
 * into the preview pane. The two extract checkboxes control whether their index fields are
 * enabled, and the extract source sets which index is captioned row and which column.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.GraphDataSetDialog;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class contains UI widgets that allow the user
 * to set graph and component properties when adding a
 * graph on an HATS component
 *
 */

public class GraphSettingsComposite
        extends BasePropertiesComposite
        implements SelectionListener, ModifyListener {

    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.GraphSettingsComposite";

    /**
     * These are values of the extractSource property. Only SOURCE_ROW is compared in
     * setLabelCaptions, so any other value, SOURCE_COL included, gets the column-first captions.
     */
    public static final String SOURCE_ROW = "row";
    public static final String SOURCE_COL = "col";

    /**
     * Returns num in lowercase hex, left-padded to two digits, so 12 gives "0c" and 255 gives
     * "ff". A value above 255 would give more than two digits, but the color table never holds
     * one.
     */
    private static String formatInt(int num) {
        String ret = Integer.toHexString(num);
        if (ret.length() < 2) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Twelve RGB triples, read three entries at a time by getRandomColor. The number of triples is
     * derived from the array length, so adding a triple needs no other change.
     */
    private static final int[] dataSetColors = {
        0, 0, 0xFF,
        0, 0xFF, 0,
        0xFF, 0, 0,
        0xFF, 0xFF, 0,
        0xFF, 0, 0xFF,
        0, 0xFF, 0xFF,
        0xC0, 0, 0,
        0, 0xC0, 0,
        0, 0, 0xC0,
        0xC0, 0xC0, 0,
        0xC0, 0, 0xC0,
        0, 0xC0, 0xC0
    };

    /**
     * Maps a 1-based data-set number onto the color table cyclically and builds a "#rrggbb"
     * string. Numbers below 1 are treated as 1. For example, 1 gives 1 % 12 - 1 = 0, which is
     * index 0. 12 gives 12 % 12 - 1 = -1, so the negative branch picks index 33, the last triple.
     * 13 wraps back to index 0.
     */
    public static String getRandomColor(final int dataSetNumber) {
        int actualDataSetNumber = dataSetNumber;
        if (actualDataSetNumber < 1) {
            actualDataSetNumber = 1;
        }
        int i = (actualDataSetNumber % (dataSetColors.length / 3) - 1) * 3;
        if (i < 0) {
            i = (dataSetColors.length / 3 - 1) * 3;
        }
        int r = dataSetColors[i + 0];
        int g = dataSetColors[i + 1];
        int b = dataSetColors[i + 2];
        return "#" + formatInt(r) + formatInt(g) + formatInt(b);
    }

    /**
     * Pane that setData points at the generated table preview file.
     */
    private PreviewComposite previewComposite;

    /**
     * Form of property controls; the widget fields below are looked up from it by property key.
     */
    private DynamicPropertiesComposite propertiesComposite;

    private Button dataSetButton;
    /**
     * Kept so the data-set dialog receives the same supplier as the form.
     */
    private ICustomPropertySupplier supplier;

    private Text dataSetCountField;
    private Combo extractSourceCombo;
    private Label labelIndexLabel;
    private Label dataSetLabelIndexLabel;

    private Button extractLabelsButton;
    private Button extractDataSetLabelsButton;

    /**
     * Upper bounds for the verifiers on the width and height fields; the lower bound for both is
     * 1.
     */
    private static final int MAX_GRAPH_WIDTH = 2048;
    private static final int MAX_GRAPH_HEIGHT = 1536;

    /**
     * Supplies the row and column captions used by setLabelCaptions.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");

    /**
     *
     * This constructor handles initialization of the UI.
     *
     */
    public GraphSettingsComposite(Composite parent, ICustomPropertySupplier supplier, Properties properties) {

        super(parent, SWT.NONE);

        this.supplier = supplier;
        this.properties = properties;

        // Two-column grid. The preview spans both rows of the first column, and the property
        // container and the data-set button fill the second column, top and bottom, in the order
        // they are created.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        layout.horizontalSpacing = 10;
        setLayout(layout);

        previewComposite = new com.ibm.hats.studio.composites.PreviewComposite(this, SWT.BORDER);

        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        previewComposite.setLayout(layout);

        GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_VERTICAL);
        data.verticalSpan = 2;

        // The preview gets a narrower width hint of 250 on displays under 1280 pixels wide, and
        // 400 otherwise.
        Rectangle screenBoundaries = this.getDisplay().getBounds();
        if (screenBoundaries.width < 1280) {
            data.widthHint = 250;
        }
        else {
            data.widthHint = 400;
        }

        previewComposite.setLayoutData(data);

        HScrolledComposite propertyContainer = new HScrolledComposite(this, SWT.V_SCROLL);

        GridLayout propertyContainerLayout = new GridLayout();
        propertyContainer.setLayout(propertyContainerLayout);

        data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 340;
        propertyContainer.setLayoutData(data);

        propertiesComposite =
            new DynamicPropertiesComposite(propertyContainer, supplier, properties, 3);
        // The form is sized to its preferred size before it becomes the scrolled content, so the
        // scroller knows the full height it has to scroll.
        propertiesComposite.setSize(propertiesComposite.computeSize(-1, -1));

        // These casts assume the supplier defines these keys with a Text, Combo or Button as the
        // first control. A missing key or a different control type fails here.
        dataSetCountField = (Text)propertiesComposite.getControl("dataSetNumber")[0];
        extractSourceCombo = (Combo)propertiesComposite.getControl("extractSource")[0];

        extractLabelsButton = (Button)propertiesComposite.getControl("extractLabels")[0];
        labelIndexLabel = propertiesComposite.getPropertyLabel("labelIndex");

        extractDataSetLabelsButton =
            (Button)propertiesComposite.getControl("extractDataSetLabels")[0];
        dataSetLabelIndexLabel = propertiesComposite.getPropertyLabel("dataSetLabelIndex");

        propertyContainer.setContent(propertiesComposite);

        StudioFunctions.prepareForScrolling(propertyContainer);

        // The listeners must be attached after the lookups above, because they work on those
        // fields.
        addVerifyListeners();
        addModifyListeners();
        addSelectionListeners();

        // Created after the property container, so the grid puts it in the second column, under
        // the form and aligned to the end.
        dataSetButton = new Button(this, SWT.PUSH);
        dataSetButton.setText(HatsPlugin.getString("GRAPH_SETTINGS_DATA_SETS"));
        data = new GridData(GridData.HORIZONTAL_ALIGN_END);
        dataSetButton.setLayoutData(data);
        dataSetButton.addSelectionListener(this);

        InfopopUtil.setHelp(dataSetButton, "com.ibm.hats.doc.hats1541");

        indentControls();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // Current form values are first merged into properties, so the dialog edits up-to-date
        // settings. On Cancel the merged map is kept and only the dialog's changes are dropped.
        if (event.getSource() == dataSetButton) {
            properties = getProperties();
            GraphDataSetDialog dialog = new GraphDataSetDialog(getShell(), supplier, properties);
            if (dialog.open() == Dialog.OK) {
                properties = dialog.getProperties();
            }
        }
        else if (event.getSource() == extractLabelsButton) {
            // Either checkbox updates only the index label and field tied to it. The panel's own
            // enabled state is passed in, so a disabled panel stays disabled.
            setEnableStates(getEnabled());
        }
        else if (event.getSource() == extractDataSetLabelsButton) {
            setEnableStates(getEnabled());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent
     * )
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.composites.BasePropertiesComposite#getProperties()
     */
    public Properties getProperties() {
        // Merges the stored map with the current form values and keeps the result. This keeps
        // data-set keys written by modifyText or the dialog alongside the form's own keys.
        properties = CommonFunctions.combineProperties(properties, propertiesComposite
                .getProperties());
        return properties;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.composites.BasePropertiesComposite#setProperties(java.util.Properties)
     */
    public void setProperties(Properties newProperties) {
        // The widgets are filled before captions and enable states are set, because both steps
        // read their inputs (extractSource and the checkbox selections) back from the widgets.
        properties = newProperties;
        propertiesComposite.setProperties(properties);
        setLabelCaptions();
        setEnableStates(getEnabled());
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Widget#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        previewComposite.setEnabled(enabled);
        propertiesComposite.setEnabled(enabled);
        dataSetButton.setEnabled(enabled);
        // Applied last, so the index fields follow their checkboxes rather than the blanket
        // enabled value set above.
        setEnableStates(enabled);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Widget#setData(java.lang.Object)
     */
    public void setData(Object obj) {
        super.setData(obj);

        // Expects an array with the rendering item at index 2 and the host screen at index 3. Any
        // other object only reaches super.setData, and no preview is drawn.
        if (obj instanceof Object[]) {
            Object[] arr = (Object[])obj;

            RenderingItem item = (RenderingItem)arr[2];
            HostScreen hostScreen = (HostScreen)arr[3];

            if (item == null || hostScreen == null) {
                return;
            }

            // Checks that the component class can be loaded before recognition runs. If it cannot,
            // the stack trace is printed and the preview is left as it was.
            try {
                Class.forName(item.getComponentClassName());
            }
            catch (ClassNotFoundException e) {

                e.printStackTrace(System.out);
                return;

            }

            String tablePreview = null;

            // Sets the item to the table widget with one header row and one header column,
            // matching the numbered row and column built below. These settings are written into
            // the passed item itself.
            item.setWidgetClassName("com.ibm.hats.transform.widgets.TableWidget");
            item.getWidgetSettings().put("headerRows", "1");
            item.getWidgetSettings().put("headerColumns", "1");

            StudioContextAttributeBuilder scBuilder =
                new StudioContextAttributeBuilder(project, hostScreen);
            ContextAttributes contextAttributes = scBuilder.buildContextAttributes();

            // If the builder returns null, empty studio attributes are used, so recognition and
            // drawing still get a context.
            if (contextAttributes == null) {
                contextAttributes = new StudioContextAttributes();
            }

            ComponentElement[] ce =
                TransformationFunctions.doComponentRecognition(item.getComponentClassName(), this
                        .getClass().getClassLoader(), hostScreen, item.getRegion(), item
                        .getComponentSettings(), contextAttributes);
            // Only a first element that is a table gets a preview. An empty result or a different
            // element type leaves the pane unchanged.
            if (ce == null || ce.length == 0) {
                return;
            }

            if (!(ce[0] instanceof TableComponentElement)) {
                return;
            }

            TableComponentElement smallTable = (TableComponentElement)ce[0];
            TableCellComponentElement[][] smallTableCells = smallTable.getCells();

            // Only the lengths of these two strings are used, in the cell lengths below: 14 - 12
            // adds 2 to each length.
            final String HTML_TABLE_CELL = "<center><b> ";
            final String HTML_END_TABLE_CELL = " </b></center>";

            String headerHTMLStart =
                "<DIV style=\"color:#FFFFFF;background-color:#000000;text-align:center;\"><B> ";
            String headerHTMLEnd = " </B></DIV>";

            String dataHTMLStart =
                "<DIV style=\"background-color:#EEEEEE;text-align:center;\"> ";
            String dataHTMLEnd = " </DIV>";

            // One extra row and column hold the numbered headers, so a recognized 3x4 table
            // becomes a 4x5 grid.
            TableCellComponentElement[][] bigTableCells =
                new TableCellComponentElement[smallTableCells.length + 1][smallTableCells[0].length + 1];
            int bigTableHeight = bigTableCells.length;
            int bigTableWidth = bigTableCells[0].length;

            // For bidirectional screens the context is set so the widget does not reorder text,
            // and each recognized cell's text is prefixed with a direction marker chosen by
            // screen_orientation.
            if (hostScreen.isBidi()) {
                contextAttributes.setIsLinuxOS(true);
                contextAttributes.put("disableReordering", "true");

                String screenOrientation = (String)contextAttributes.get("screen_orientation");
                // directional override marker prepended to each cell text
                String marker;
                if (screenOrientation.equals("rtl")) {
                    marker = "\u202e";
                }
                else {
                    marker = "\u202d";
                }

                // With rtl orientation, the header and data wrappers are swapped for their
                // mirrored forms.
                if (screenOrientation.equals("rtl")) {
                    headerHTMLStart =
                        ">DIV style=\"color:#FFFFFF;background-color:#000000;text-align:center;\"<>B< ";
                    headerHTMLEnd = " >/B<>/DIV<";

                    dataHTMLStart =
                        ">DIV style=\"background-color:#EEEEEE;text-align:center;\"< ";
                    dataHTMLEnd = " >/DIV<";
                }

                // dirText is removed from the widget settings before drawing this preview.
                if (item.getWidgetSettings().containsKey("dirText")) {
                    item.getWidgetSettings().remove("dirText");
                }

                // The bounds are the recognized table's dimensions, so each recognized cell is
                // prefixed exactly once. This must happen before the copy loop below reads the
                // texts.
                for (int i = 0; i < bigTableHeight - 1; i++) {
                    for (int j = 0; j < bigTableWidth - 1; j++) {
                        String text = smallTableCells[i][j].getText();
                        smallTableCells[i][j].setText(marker + text);
                    }
                }
            }

            // Cell (0,0) is an empty corner. The rest of row 0 is numbered by column and the rest
            // of column 0 by row. For example, header 12 gets length 2 digits + 14 - 12 = 4.
            for (int i = 0; i < bigTableHeight; i++) {
                for (int j = 0; j < bigTableWidth; j++) {
                    if (i == 0 && j == 0) {
                        bigTableCells[i][j] =
                            new TableCellComponentElement("", 0, 0, true, true);
                    }
                    else if (i == 0) {
                        bigTableCells[i][j] =
                            new TableCellComponentElement(headerHTMLStart
                                    + String.valueOf(j) + headerHTMLEnd, 0, String.valueOf(j)
                                    .length()
                                    + HTML_END_TABLE_CELL.length()
                                    - HTML_TABLE_CELL.length(), true, false);
                    }
                    else if (j == 0) {
                        bigTableCells[i][j] =
                            new TableCellComponentElement(headerHTMLStart
                                    + String.valueOf(i) + headerHTMLEnd, 0, String.valueOf(i)
                                    .length()
                                    + HTML_END_TABLE_CELL.length()
                                    - HTML_TABLE_CELL.length(), true, false);
                    }
                    else {
                        // Each data cell wraps the recognized cell one row up and one column left.
                        // It keeps that cell's start position, and its length is the recognized
                        // length plus 2.
                        bigTableCells[i][j] =
                            new TableCellComponentElement(dataHTMLStart
                                    + smallTableCells[i - 1][j - 1].getText()
                                    + dataHTMLEnd,
                                    smallTableCells[i - 1][j - 1].getStartPos(), smallTableCells[i - 1][j - 1]
                                            .getLength()
                                            + HTML_END_TABLE_CELL.length()
                                            - HTML_TABLE_CELL.length(), true, false);

                    }
                }
            }

            TableComponentElement bigTable = new TableComponentElement(bigTableCells);
            tablePreview =
                TransformationFunctions.drawWidget(item.getWidgetClassName(), this
                        .getClass().getClassLoader(), new ComponentElement[]
                { bigTable }, item.getWidgetSettings(), contextAttributes);

            // A null result from drawing leaves the preview unchanged.
            if (tablePreview == null) {
                return;
            }

            // The HTML is written to a preview file in the project, and the pane then navigates to
            // it.
            URL url = PreviewUtilities.generateWidgetPreviewFile(project, tablePreview);
            previewComposite.navigate(url);
        }
    }

    private void addVerifyListeners() {
        // Each verifier is built with the bounds for its field: 1 to the maximum size for width
        // and height, and 1 to 64 for the data-set count and both label indexes.
        Text text = (Text)propertiesComposite.getControl("width")[0];
        text.addVerifyListener(new IntegerVerifier(1, MAX_GRAPH_WIDTH));
        text = (Text)propertiesComposite.getControl("height")[0];
        text.addVerifyListener(new IntegerVerifier(1, MAX_GRAPH_HEIGHT));
        text = (Text)propertiesComposite.getControl("dataSetNumber")[0];
        text.addVerifyListener(new IntegerVerifier(1, 64));
        text = (Text)propertiesComposite.getControl("labelIndex")[0];
        text.addVerifyListener(new IntegerVerifier(1, 64));
        text = (Text)propertiesComposite.getControl("dataSetLabelIndex")[0];
        text.addVerifyListener(new IntegerVerifier(1, 64));
    }

    private void addModifyListeners() {
        dataSetCountField.addModifyListener(this);
        extractSourceCombo.addModifyListener(this);
    }

    private void addSelectionListeners() {
        extractLabelsButton.addSelectionListener(this);
        extractDataSetLabelsButton.addSelectionListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {

        // Keeps dataSetNumber and the per-data-set keys in step with the count field while it is
        // edited. Empty or non-numeric text throws at parseInt and leaves properties untouched.
        if (event.getSource() == dataSetCountField) {
            try {
                int count = Integer.parseInt(dataSetCountField.getText());
                properties.put("dataSetNumber", count + "");

                int prevSource = 0;

                // Each missing dataSource key gets the source after the previous one, a cyclic
                // color and an empty legend. An existing entry keeps its values and resets the
                // running source. For example, a count of 3 with only dataSource1 = "5" adds
                // dataSource2 = "6" and dataSource3 = "7".
                for (int i = 1; i <= count; i++) {
                    String[] num = new String[] { i + "" };
                    String key = MessageFormat.format("dataSource{0}", num);

                    if (!properties.containsKey(key)) {
                        // Caps the new source at 64: any previous value of 63 or more yields 64.
                        if (prevSource > 63) {
                            prevSource = 63;
                        }
                        properties.put(key, prevSource + 1 + "");
                        properties.put(MessageFormat.format("dataSource{0}Color", num),
                                       getRandomColor(i));
                        properties.put(MessageFormat.format("dataSource{0}Legend", num), "");
                        prevSource++;
                    }
                    else {
                        // A stored value that is not an integer throws here and ends the loop;
                        // entries written before that key are kept.
                        prevSource = Integer.parseInt((String)properties.get(key));
                    }
                }
            }
            catch (Exception e) {
                // ignore anything without an integer value in the text field
            }
        }
        else if (event.getSource() == extractSourceCombo) {
            // Switching the extract source swaps which index is captioned row and which column.
            setLabelCaptions();

        }
    }

    /*
     * Set captions for the index labels depending on the extract source
     */
    private void setLabelCaptions() {
        // With "row", the label index is captioned row and the data-set label index column. Any
        // other value, null included, swaps them. The layout is redone afterwards because the
        // caption widths change.
        String source = propertiesComposite.getValue("extractSource");
        if (SOURCE_ROW.equals(source)) {
            labelIndexLabel.setText(bundle.getString("GRAPH_WIDGET_ROW"));
            dataSetLabelIndexLabel.setText(bundle.getString("GRAPH_WIDGET_COLUMN"));
        }
        else {
            labelIndexLabel.setText(bundle.getString("GRAPH_WIDGET_COLUMN"));
            dataSetLabelIndexLabel.setText(bundle.getString("GRAPH_WIDGET_ROW"));
        }
        propertiesComposite.layout();
    }

    /**
     * Validates the values entered in the properties composite.
     * 
     * @return An array of String objects that represent the error message(s).
     */
    public String[] validateValues() {

        // Validation is left to the form, which owns every property control.
        return propertiesComposite.validateValues();

    }

    /*
     * This method sets the "enabled" state for certain controls depending on the value of the
     * checkbuttons
     */
    private void setEnableStates(boolean enabled) {
        // Each index label and its field are enabled only when its checkbox is selected and
        // enabled is true.
        labelIndexLabel.setEnabled(extractLabelsButton.getSelection() && enabled);
        propertiesComposite.getControl("labelIndex")[0].setEnabled(extractLabelsButton
                .getSelection()
                && enabled);
        dataSetLabelIndexLabel.setEnabled(extractDataSetLabelsButton.getSelection()
                && enabled);
        propertiesComposite.getControl("dataSetLabelIndex")[0].setEnabled(extractDataSetLabelsButton
                .getSelection()
                && enabled);
    }

    private void indentControls() {
        Label l = propertiesComposite.getPropertyLabel("labelIndex");
        indentLabel(l);
        l = propertiesComposite.getPropertyLabel("dataSetLabelIndex");
        indentLabel(l);

        // The form is laid out again so the new indents take effect.
        propertiesComposite.layout();
    }

    /**
     * Reuses the label's GridData when it has one, so its other layout settings are kept;
     * otherwise a new one is attached. A null label is skipped.
     */
    private void indentLabel(Label l) {
        if (l == null) {
            return;
        }

        GridData data;
        if (l.getLayoutData() instanceof GridData) {
            data = (GridData)l.getLayoutData();
        }
        else {
            data = new GridData();
            l.setLayoutData(data);
        }

        data.horizontalIndent = 18;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.hats.studio.composites.BasePropertiesComposite#setProject(org.eclipse.core.resources
     * .IProject)
     */
    public void setProject(IProject project) {
        super.setProject(project);
        // Guards against propertiesComposite not yet being set. The project is forwarded so the
        // form's controls use the same project as this panel.
        if (propertiesComposite != null) {
            propertiesComposite.setProject(project);
        }
    }
}
