/*
 * Lets the user pick a captured host screen and, when region selection is on, a rectangular block
 * of it, keeping four row/column text fields and the screen composite's selection in step. Callers
 * set the project, captured-screen file and host screen before opening, because createDialogArea
 * reads them once to fill the composite and to decide whether to show two orientation checkboxes.
 * Selection changes in the composite reach the fields through selectionChanged, and typed edits go
 * back to the composite through modifyText. Each side detaches its listener while it writes to the
 * other, so an update does not bounce back. After OK, callers read the chosen screen, region, file
 * and orientation strings through the getters.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog to choose a host screen capture.
 */
public class SelectScreenCaptureDialog extends Dialog implements SelectionListener, HostScreenListener,
        ModifyListener, FocusListener {

    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.SelectScreenCaptureDialog"; //$NON-NLS-1$

    private String title;
    /**
     * Host screen supplied by the caller before opening; okPressed replaces it with the screen
     * selected in the composite.
     */
    private HostScreen hostScreen;
    private IFile csFile;
    // Captured Screen Selection composite.
    private CapturedScreenSelectionComposite csComposite;
    // The project in the current workspace.
    private IProject project;

    /**
     * The orientation checkboxes exist only when the host screen was bidirectional when the dialog
     * opened; otherwise both stay null and the two strings below stay empty.
     */
    private Button widgetOrient = null;
    private Button textOrient = null;
    private String widgetOrientString = "";
    private String textOrientString = "";

    // The region preselected as well as the resulting region
    private BlockScreenRegion region = null;
    /**
     * The coordinate fields exist only when region selection is enabled; selectionChanged and
     * validatePageComplete read them directly.
     */
    private Text sRow, sCol;
    private Text eRow, eCol;

    /**
     * Decides whether the coordinate fields are built, and is passed on to the composite.
     */
    private boolean bRegionSelection = true;

    /**
     * Result of the last validatePageComplete run; modifyText reads it to either apply or clear
     * the composite's selection.
     */
    private boolean pageComplete = true;

    /**
     * Defaults to region selection with start 1,1 and end -1,-1; the -1 ends pass
     * validatePageComplete's range check.
     */
    public SelectScreenCaptureDialog(Shell parentShell, String title) {
        super(parentShell);
        this.title = title;
        region = new BlockScreenRegion(1, 1, -1, -1);
    }

    public SelectScreenCaptureDialog(Shell parentShell, String title, boolean bRegionSelection,
            BlockScreenRegion region) {
        super(parentShell);
        this.title = title;
        // Copies the caller's region, so later in-place edits by validatePageComplete leave the
        // caller's object untouched.
        this.region = new BlockScreenRegion(region.startRow, region.startCol, region.endRow, region.endCol);
        this.bRegionSelection = bRegionSelection;
    }

    public SelectScreenCaptureDialog(Shell parentShell, String title, boolean bRegionSelection) {
        super(parentShell);
        this.title = title;
        // With region selection off the region stays null, so createDialogArea skips the initial
        // setSelection and getSelectedRegion returns null until selectionCommitted sets one.
        if (bRegionSelection)
            region = new BlockScreenRegion(1, 1, -1, -1);
        this.bRegionSelection = bRegionSelection;
    }

    /**
     * @see Dialog.configureShell
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }

    /**
     * @see Dialog.createDialogArea
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Captured screen selection composite
        csComposite = new CapturedScreenSelectionComposite(composite, bRegionSelection, SWT.READ_ONLY, false, false,
                true);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 1;
        csComposite.setLayoutData(data);
        // The composite is given the file, the screen and the list of captured screens only when
        // setProject was called before the dialog opened; without a project it starts empty.
        if (project != null) {
            csComposite.setSelectedFile(csFile);
            csComposite.setCurrentHostScreen(hostScreen);
            csComposite.updateCapturedScreenList(project);
        }
        // Registered after the initial setup, so setting the file and screen above does not call
        // back into this dialog's selection handlers.
        csComposite.addHostScreenListener(this);
        // The two orientation checkboxes appear only for a bidirectional host screen known at open
        // time; widgetSelected turns their state into strings.
        if (hostScreen != null && hostScreen.isBidi()) {
            Composite compositeBidi = new Composite(composite, SWT.NONE);
            layout = new GridLayout();
            layout.numColumns = 2;
            compositeBidi.setLayout(layout);
            data = new GridData();
            data.horizontalAlignment = GridData.FILL;
            compositeBidi.setLayoutData(data);
            textOrient = new Button(compositeBidi, SWT.CHECK);
            textOrient.setText(HatsPlugin.getString("Widget's_text_reversed")); //$NON-NLS-1$
            textOrient.addSelectionListener(this);
            InfopopUtil.setHelp(textOrient, "com.ibm.hats.doc.hats1552");
            widgetOrient = new Button(compositeBidi, SWT.CHECK);
            widgetOrient.addSelectionListener(this);
            widgetOrient.setText(HatsPlugin.getString("Widget_oriented_opposite")); //$NON-NLS-1$
            InfopopUtil.setHelp(widgetOrient, "com.ibm.hats.doc.hats1551");

        }

        // Selection coordinates area
        if (bRegionSelection) {
            // Built before the initial setSelection below, so any selectionChanged callback it
            // triggers finds the coordinate fields already created.
            createRegionTextEntry(composite);
        }

        // Initialize region
        if (region != null) {
            // Shows the preset or default region on the captured screen; for the default 1,1,-1,-1
            // the composite receives the -1 ends as given.
            csComposite.setSelection(region.startRow, region.startCol, region.endRow, region.endCol);
        }

        // Empty spacer label
        createLabel(composite, "");

        return composite;
    }

    /**
     * Builds a two-column container holding an empty single-column composite and the coordinate
     * group; the group is added to the outer container, not the inner one.
     */
    private void createRegionTextEntry(Composite composite) {
        Composite contentArea = new Composite(composite, SWT.NONE);
        contentArea.setBackground(composite.getBackground());
        GridData data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 2;
        contentArea.setLayoutData(data);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        contentArea.setLayout(layout);

        Composite contentArea2 = new Composite(contentArea, SWT.NONE);
        contentArea2.setBackground(composite.getBackground());
        GridData data2 = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 2;
        contentArea2.setLayoutData(data2);
        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 1;
        layout2.verticalSpacing = 10;
        layout2.horizontalSpacing = 10;
        contentArea2.setLayout(layout2);

        createRegionSection(contentArea);
    }

    /**
     * Field creation must come first, because initCoordinateField writes into the four Text
     * widgets and adds listeners to them.
     */
    private void createRegionSection(Composite contentArea) {
        createCoordinateField(contentArea);
        initCoordinateField(region);
    }

    /**
     * @see Dialog.okPressed
     */
    public void okPressed() {

        // The selected screen is read from the composite only here, so getHostScreen reflects the
        // user's choice only after OK; on cancel it keeps the value passed to setHostScreen.
        hostScreen = csComposite.getSelectedHostScreen();
        setReturnCode(OK);
        close();
    }

    public IProject getProject() {
        return project;
    }

    /**
     * Must be called before the dialog opens for the composite to list captured screens.
     */
    public void setProject(IProject project) {
        this.project = project;
    }

    public HostScreen getHostScreen() {
        return this.hostScreen;
    }

    /**
     * Affects the composite and the orientation checkboxes only when set before the dialog opens.
     */
    public void setHostScreen(HostScreen hostScreen) {
        this.hostScreen = hostScreen;
    }

    public IFile getCapturedScreenFile() {
        return this.csFile;
    }

    /**
     * Passed to the composite only when set before opening and only if a project is set too;
     * afterwards getSelectedFile gives the user's choice.
     */
    public void setCapturedScreenFile(IFile csFile) {
        this.csFile = csFile;
    }

    /**
     * Returns "dirText:1|" while the text-reversed box is checked and "" otherwise, including when
     * no checkbox was shown.
     */
    public String getDirText() {
        return textOrientString;
    }

    public String getDirWidget() {
        return widgetOrientString;
    }

    /**
     * @see SelectionListener.widgetDefaultSelected
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * @see SelectionListener.widgetSelected
     */
    public void widgetSelected(SelectionEvent event) {
        // Each checkbox drives its own string: checked gives a fragment ending in '|', unchecked
        // gives an empty string, so callers can append both.
        Widget w = event.widget;
        if (w == widgetOrient) {
            widgetOrientString = widgetOrient.getSelection() ? "dirWidget:1|" : "";
        } else if (w == textOrient) {
            textOrientString = textOrient.getSelection() ? "dirText:1|" : "";
        }
    }

    /**
     * @see HostScreenListener.mouseMoved
     */
    public void mouseMoved(HostScreenMouseEvent event) {
        // Nothing for the moment
    }

    /**
     * @see HostScreenListener.selectionChanged
     */
    public void selectionChanged(HostScreenSelectionEvent event) {
        // Modify listeners are detached while the fields are rewritten; otherwise each setText
        // would run modifyText and push a partial region back into the composite mid-update.
        sRow.removeModifyListener(this);
        sCol.removeModifyListener(this);
        eRow.removeModifyListener(this);
        eCol.removeModifyListener(this);
        // A null event means the composite has no selection; the fields are cleared only when all
        // four hold text, so a partly filled set is left as typed.
        if (event == null) {
            if ((sRow.getText().length() > 0) && (sCol.getText().length() > 0) &&
                    (eRow.getText().length() > 0) && (eCol.getText().length() > 0)) {
                sRow.setText("");
                sCol.setText("");
                eRow.setText("");
                eCol.setText("");
            }
        } else {
            sRow.setText(String.valueOf(event.startRow));
            sCol.setText(String.valueOf(event.startCol));
            eRow.setText(String.valueOf(event.endRow));
            eCol.setText(String.valueOf(event.endCol));
        }
        sRow.addModifyListener(this);
        sCol.addModifyListener(this);
        eRow.addModifyListener(this);
        eCol.addModifyListener(this);
        // Runs with the listeners back in place, so pageComplete and region reflect the values
        // just written.
        validatePageComplete();
    }

    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.LEFT);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        label.setText(text);
        return label;
    }

    /**
     * Replaces region with a new object built from the committed coordinates, so a reference
     * obtained earlier from getSelectedRegion no longer tracks later changes.
     */
    public void selectionCommitted(HostScreenSelectionEvent event) {
        int srow = event.startRow;
        int scol = event.startCol;
        int erow = event.endRow;
        int ecol = event.endCol;
        region = new BlockScreenRegion(srow, scol, erow, ecol);
    }

    /**
     * Returns the dialog's own region object, which validatePageComplete changes in place while
     * the fields are edited.
     */
    public BlockScreenRegion getSelectedRegion() {
        return region;
    }

    /**
     * A four-column grid places the label/field pairs two per row: start row and start column on
     * the first row, end row and end column on the second.
     */
    private Group createCoordinateField(Composite parent) {
        Group group = new Group(parent, SWT.NULL);
        group.setText(HatsPlugin.getString("Selection_region_group")); //$NON-NLS-1$
        group.setBackground(parent.getBackground());
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        layout.makeColumnsEqualWidth = false;
        layout.horizontalSpacing = 10;
        group.setLayout(layout);
        GridData gridData = new GridData();
        group.setLayoutData(gridData);

        createLabel(group, HatsPlugin.getString("Row_start")).setBackground(parent.getBackground()); //$NON-NLS-1$
        int TEXT_WIDTH = 40;
        sRow = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sRow.setLayoutData(gridData);
        // Start fields get IntegerVerifier(false, false) and end fields IntegerVerifier(true,
        // false); the modify and focus listeners tie each field to modifyText and focusGained.
        sRow.addVerifyListener(new IntegerVerifier(false, false));
        sRow.addModifyListener(this);
        // Three characters cap each field at 999, so the parses in the getters and in
        // validatePageComplete cannot overflow.
        sRow.setTextLimit(3);
        sRow.addFocusListener(this);

        createLabel(group, HatsPlugin.getString("Column_start")).setBackground(parent.getBackground()); //$NON-NLS-1$
        sCol = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sCol.setLayoutData(gridData);
        sCol.addVerifyListener(new IntegerVerifier(false, false));
        sCol.addModifyListener(this);
        sCol.setTextLimit(3);
        sCol.addFocusListener(this);

        createLabel(group, HatsPlugin.getString("End_row")).setBackground(parent.getBackground()); //$NON-NLS-1$
        eRow = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        eRow.setLayoutData(gridData);
        eRow.addVerifyListener(new IntegerVerifier(true, false));
        eRow.addModifyListener(this);
        eRow.setTextLimit(3);
        eRow.addFocusListener(this);

        createLabel(group, HatsPlugin.getString("End_column")).setBackground(parent.getBackground()); //$NON-NLS-1$
        eCol = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        eCol.setLayoutData(gridData);
        eCol.addVerifyListener(new IntegerVerifier(true, false));
        eCol.addModifyListener(this);
        eCol.setTextLimit(3);
        eCol.addFocusListener(this);

        // Infopop information
        InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats1502");
        InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats1502");
        InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats1502");
        InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats1502");

        return group;
    }

    /**
     * Any -2 coordinate leaves both fields and composite untouched. Otherwise, with a selected
     * screen, -1 start values become 1 and a -1 end row becomes the screen's row count, for
     * example 24 on a 24x80 screen, before the fields are filled; the composite gets the resulting
     * values either way.
     */
    private void initCoordinateField() {
        int r = region.startRow;
        int c = region.startCol;
        int er = region.endRow;
        int ec = region.endCol;
        if ((r == -2) || (c == -2) || (er == -2)
                || (ec == -2))
            return;

        // Get the selected captured screen and initialize fields with
        // default values
        HostScreen hs = csComposite.getSelectedHostScreen();
        if (hs != null) {
            if (r == -1)
                r = 1;
            if (c == -1)
                c = 1;
            if (er == -1) {
                er = hs.getSizeRows();
            }
            if (ec == -1) {
                er = hs.getSizeCols();
            }
            sRow.setText(String.valueOf(r));
            sCol.setText(String.valueOf(c));
            eRow.setText(String.valueOf(er));
            eCol.setText(String.valueOf(ec));
        }
        // Make the selection displayed correctly
        csComposite.setSelection(r, c, er, ec);
    }

    /**
     * Writes the region's four values into the fields unless any of them is -2; in that case the
     * fields keep their empty initial text and no listeners are added here.
     */
    private void initCoordinateField(BlockScreenRegion region) {
        int r = region.startRow;
        int c = region.startCol;
        int er = region.endRow;
        int ec = region.endCol;
        if ((r == -2) || (c == -2) || (er == -2)
                || (ec == -2))
            return;

        // Each setText runs modifyText through the listeners added in createCoordinateField, so
        // region and pageComplete are updated as each field is filled.
        sRow.setText(String.valueOf(r));
        sCol.setText(String.valueOf(c));
        eRow.setText(String.valueOf(er));
        eCol.setText(String.valueOf(ec));
        // These verifiers and focus listeners are added on top of the ones from
        // createCoordinateField, so every field now holds two of each. The modify listener is
        // removed before it is added, so every field keeps only one.
        sRow.addVerifyListener(new IntegerVerifier(false, false));
        sRow.removeModifyListener(this);
        sRow.addModifyListener(this);
        sRow.addFocusListener(this);

        sCol.addVerifyListener(new IntegerVerifier(false, false));
        sCol.removeModifyListener(this);
        sCol.addModifyListener(this);
        sCol.addFocusListener(this);

        eRow.addVerifyListener(new IntegerVerifier(false, false));
        eRow.removeModifyListener(this);
        eRow.addModifyListener(this);
        eRow.addFocusListener(this);

        eCol.addVerifyListener(new IntegerVerifier(false, false));
        eCol.removeModifyListener(this);
        eCol.addModifyListener(this);
        eCol.addFocusListener(this);
    }

    /**
     * @see ModifyListener.modifyText
     */
    public void modifyText(ModifyEvent event) {
        // Validation runs first because it also copies valid field values into region; an invalid
        // or incomplete entry clears the composite's selection instead.
        validatePageComplete();
        if (pageComplete) {
            // Example: fields 2, 3, 10 and 40 on a 24x80 screen are all in range, so a region
            // 2,3,10,40 is built and compared with the current one.
            BlockScreenRegion bsr = new BlockScreenRegion(getStartRow(), getStartCol(), getEndRow(), getEndCol());
            if (!bsr.equals(region)) {
                region = bsr;

                // Update captured screen composite
                csComposite.removeHostScreenListener(this);
                csComposite.setSelection(region.startRow, region.startCol, region.endRow, region.endCol);
                csComposite.addHostScreenListener(this);
            }
        } else {
            // Update captured screen composite
            csComposite.removeHostScreenListener(this);
            csComposite.clearSelection();
            csComposite.addHostScreenListener(this);
        }
    }

    /**
     * Empty or non-numeric text yields 0; the other three getters behave the same way.
     */
    public int getStartRow() {
        try {
            return Integer.parseInt(sRow.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getStartCol() {
        try {
            return Integer.parseInt(sCol.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getEndRow() {
        try {
            return Integer.parseInt(eRow.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getEndCol() {
        try {
            return Integer.parseInt(eCol.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public IFile getSelectedFile() {
        return csComposite.getSelectedFile();
    }

    /**
     * @see FocusListener.focusGained
     */
    public void focusGained(FocusEvent event) {
        // Selecting all text on focus lets a typed value replace the old number instead of being
        // appended to it within the three-character limit.
        if (event.getSource() instanceof Text) {
            ((Text) event.getSource()).selectAll();
        }
    }

    /**
     * @see FocusListener.focusLost
     */
    public void focusLost(FocusEvent event) {
    }

    private void validatePageComplete() {
        // The page is incomplete when the composite has neither a captured-screen file nor the
        // terminal screen selected.
        if ((csComposite.getSelectedFile() == null) && (!csComposite.isTerminalScreenSelected())) {
            pageComplete = false;
            return;
        }

        // Get currently selected screen
        HostScreen hs = csComposite.getSelectedHostScreen();

        // If there is no selection, page is not complete
        if (hs == null) {
            pageComplete = false;
            return;
        }

        // Any empty or non-numeric field throws NumberFormatException and marks the page
        // incomplete.
        try {
            int sr = Integer.parseInt(sRow.getText());
            int sc = Integer.parseInt(sCol.getText());
            int er = Integer.parseInt(eRow.getText());
            int ec = Integer.parseInt(eCol.getText());
            int screenRows = hs.getSizeRows();
            int screenCols = hs.getSizeCols();

            // Start values must lie in 0..size and end values in -1..size. Example: on a 24x80
            // screen, a start row of 25 or an end column of -2 fails, while an end row of -1
            // passes.
            if ((sr < 0) || (sr > screenRows) || (sc < 0) || (sc > screenCols) || (er < -1)
                    || (er > screenRows) || (ec < -1) || (ec > screenCols)) {
                pageComplete = false;
                return;
            }

            // Store the current field values in the region
            region.startRow = sr;
            region.startCol = sc;
            region.endRow = er;
            region.endCol = ec;

            pageComplete = true;
            return;
        } catch (NumberFormatException e) {
            pageComplete = false;
            return;
        }
    }

}
