/*
 * Shows a set of host keys as a wrapping row of push buttons or hyperlinks, rebuilt whenever
 * update receives display information that differs from the last one. Each control carries a
 * SendCommandAction built from the key's caption, mnemonic and the session service, stored as the
 * control's data. The selection and hyperlink listeners fetch that action back and run it. A dirty
 * flag records whether the last update redrew the keys until resetDirty clears it, and a hidden
 * keypad reports a zero size so its parent's layout can collapse it.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.misc.IHostKeypad;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.KeypadKey;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class HostKeypadComposite extends Composite implements SelectionListener, IHostKeypad, IHyperlinkListener{

    private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    protected ResourceBundle resourceBundle;
    protected ISessionService sessionService;
    /**
     * Last display information passed to update; while it is null, drawControls only removes old
     * controls and draws nothing.
     */
    protected IHostKeypadDisplayInfo displayInfo;
    /**
     * True when the last update redrew the controls; cleared by the next unchanged update or by
     * resetDirty.
     */
    protected boolean dirty;

    public HostKeypadComposite(Composite parent, ResourceBundle resourceBundle, ISessionService sessionService) {
        super(parent, SWT.NONE);
        this.sessionService = sessionService;
        this.resourceBundle = resourceBundle;
        // The layout is set here, but no keys appear until update supplies display information.
        createControl();
    }

    protected void createControl() {
        setLayout(createLayout());
    }

    protected Layout createLayout() {
        RowLayout layout = new RowLayout();
        // Wrapping with packing lets keys flow onto more rows and keep their preferred or fixed
        // sizes instead of being stretched to one size.
        layout.wrap = true;
        layout.pack = true;
        layout.justify = false;
        layout.type = SWT.HORIZONTAL;
        return layout;
    }

    protected void drawControls() {
        // Every earlier key control is disposed first, so each redraw starts from an empty
        // composite even when the new info has no keys.
        Control[] children = getChildren();
        for (int i=0; i<children.length; i++) {
            children[i].dispose();
        }
        if (displayInfo == null){
            return;
        }
        KeypadKey keys[] = displayInfo.getKeysToDisplay();
        if (keys == null || keys.length == 0){
            return;
        }

        // display type 0 shows the keys as buttons, anything else as hyperlinks
        boolean displayAsButtons = displayInfo.getDisplayType() == 0;

        // The form toolkit and colors are only needed for hyperlinks; they copy this composite's
        // background and foreground so the links blend in.
        FormToolkit formToolkit = null;
        FormColors formColors = null;
        if (!displayAsButtons){
            formColors = new FormColors(getDisplay());
            formColors.setBackground(getBackground());
            formColors.setForeground(getForeground());
            formToolkit = new FormToolkit(formColors);
        }
        // One Point shared by every fixed-width key, measured from the first such control and
        // reused for the rest.
        Point functionKeySize = null;
        for (int i=0; i<keys.length; i++){
            Control newControl = null;
            SendCommandAction action = new SendCommandAction(keys[i].getCaption(),
                                                             keys[i].getMnemonic(),
                                                             sessionService);
            if (displayAsButtons){
                Button b = new Button(this, SWT.PUSH);
                b.setText(action.getText());
                b.addSelectionListener(this);
                newControl = b;
            } else {
                newControl = formToolkit.createHyperlink(this, action.getText(), SWT.HORIZONTAL);
                ((Hyperlink)newControl).addHyperlinkListener(this);
            }
            if (newControl != null) {
                // Keys whose mnemonic is null or starts with "[pf" get a fixed width, and any
                // other mnemonic keeps the control's natural size. The width is four characters of
                // at least 8 pixels: a 7-pixel font gives max(7, 8) * 4 = 32 pixels and a 10-pixel
                // font gives 40, with the height left to SWT.DEFAULT.
                if (!isExtraSpaceRequired(keys[i].getMnemonic())) {
                    if (functionKeySize == null) {
                        int charWidth = Math.max(RcpUiUtils.getFontDimensions(newControl).x, 8);
                        functionKeySize = new Point(charWidth * 4, SWT.DEFAULT);
                    }
                    RowData layoutData = new RowData(functionKeySize);
                    newControl.setLayoutData(layoutData);
                }
                // save action as control data, to be used when control is selected
                newControl.setData(action);
            }
        }
        // Pack and lay out only after all children exist, so the composite resizes to the new set
        // of keys.
        pack(true);
        layout(true);
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        // we don't do anything here
    }

    /**
     * Runs the action attached to the pressed button in drawControls; a control without an IAction
     * as data is ignored.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() instanceof Control){
            Control control = (Control)e.getSource();
            if (control.getData() instanceof IAction){
                IAction action = (IAction)control.getData();
                action.run();
            }
        }
    }

    private boolean isExtraSpaceRequired(String mnemonic) {
        // True only for a non-null mnemonic that does not start with "[pf"; the check is
        // case-sensitive.
        return (mnemonic != null && !mnemonic.startsWith("[pf") ? true : false);
    }

    /**
     * Redraws only when there was no earlier info or equals reports a difference. Either way the
     * new info is stored, and the returned value is the new dirty state.
     */
    public boolean update(IHostKeypadDisplayInfo newDisplayInfo){
        if (displayInfo == null || !displayInfo.equals(newDisplayInfo)){
            displayInfo = newDisplayInfo;
            drawControls();
            dirty = true;
        } else {
            displayInfo = newDisplayInfo;
            dirty = false;
        }
        return dirty;
    }

    public void setVisible(boolean visible) {
        // Skipping an unchanged state avoids a needless pack; after a real change, pack recomputes
        // the size, which computeSize makes zero while hidden.
        if (getVisible() != visible){
            super.setVisible(visible);
            pack();
        }
    }

    public Point computeSize(int wHint, int hHint, boolean changed) {
        // Returning 0 x 0 while hidden lets a parent layout give the keypad no space.
        if (getVisible()) {
            return super.computeSize(wHint, hHint, changed);
        } else {
            return new Point(0,0);
        }
    }

    public boolean isDirty(){
        return dirty;
    }

    public void resetDirty() {
        dirty = false;
    }

    /**
     * Hyperlink counterpart of widgetSelected, running the action stored on the activated link.
     */
    public void linkActivated(HyperlinkEvent e) {
        if (e.getSource() instanceof Control){
            Control control = (Control)e.getSource();
            if (control.getData() instanceof IAction){
                IAction action = (IAction)control.getData();
                action.run();
            }
        }
    }

    public void linkEntered(HyperlinkEvent e) {
        // we do not do anything here
    }

    public void linkExited(HyperlinkEvent e) {
        // we do not do anything here
    }
}
