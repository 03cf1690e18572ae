/*
 * A WizardDialog in which registered ButtonListeners can veto any button press. It can hide the
 * Cancel button and ignore shell close requests, and it passes Next presses to HWizard subclasses
 * before the page changes. As a TraverseListener, it blocks tabbing away from a widget that was
 * registered together with an error message, and shows that message instead.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.events.ButtonListener;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class HWizardDialog
    extends WizardDialog
    implements TraverseListener {

    public static final String Copyright =
        "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME =
        "com.ibm.hats.studio.wizards.HWizardDialog"; //$NON-NLS-1$

    private static final int BUTTON_VERTICAL_INDENT = 10;

    /**
     * Set together by setErrorMessage and compared by identity in keyTraversed; this only has an
     * effect on widgets that have this dialog added as their TraverseListener.
     */
    String errorMessage;

    Widget errorWidget;

    /**
     * Consulted in insertion order by buttonPressed; a listener added twice is consulted twice,
     * and remove drops one entry.
     */
    private ArrayList buttonListeners =
        new ArrayList(2);

    private boolean showCancelKey;

    public HWizardDialog(Shell parentShell, IWizard newWizard) {
        this(parentShell, newWizard, true);
    }

    /**
     * Creates a wizard dialog for the given wizard.
     * 
     * @param parentShell
     *            the parent shell, or null to create a top-level shell
     * @param newWizard
     *            the wizard this dialog is working on
     */
    public HWizardDialog(Shell parentShell, IWizard newWizard,
        boolean _showCancelKey) {
        super(parentShell, newWizard);
        showCancelKey = _showCancelKey;
        // Be sure that the cancel/close button is hidden when necessary.
        if (!showCancelKey) {
            // Clearing SWT.CLOSE removes the title-bar close button. It has to happen in the
            // constructor because the shell style is applied when the shell is created.
            setShellStyle(getShellStyle() & (~SWT.CLOSE)); // removes close
            // decoration.
        }
    }

    public void setMessage(String newMessage, int newType) {
        super.setMessage(newMessage, newType);
    }

    public void setErrorMessage(String newMessage, Widget w) {
        errorMessage = newMessage;
        errorWidget = w;
    }

    public void keyTraversed(TraverseEvent te) {
        // Only Tab and Shift-Tab are blocked; other traversals such as Enter or Escape pass
        // through. Setting doit to false keeps the focus on the widget. Calling setErrorMessage
        // with a null widget turns the check off.
        if ((te.detail == SWT.TRAVERSE_TAB_NEXT || te.detail == SWT.TRAVERSE_TAB_PREVIOUS)
            && te.widget == errorWidget) {
            te.doit = false;
            MessageDialog.openError(getShell(),
                HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), //$NON-NLS-1$
                errorMessage);
        }

    }

    /*
     * (non-Javadoc) Method declared in Dialog.
     */
    protected void buttonPressed(int buttonId) {
        int length = buttonListeners.size();
        for (int i = 0; i < length; i++) {
            // The first listener that returns false ends the loop, so later listeners are not
            // asked and the default handling for Next, Back, Finish or Cancel is skipped.
            if (!((ButtonListener) buttonListeners.get(i))
                .buttonPressed(buttonId)) {
                // cancel the event
                return;
            }
        }
        super.buttonPressed(buttonId);

    }

    public void pressButton(int buttonId) {
        // Sends a press programmatically through the same listener veto chain that real clicks
        // use.
        buttonPressed(buttonId);
    }

    public void addButtonListener(ButtonListener buttonListener) {
        buttonListeners.add(buttonListener);
    }

    public void removeButtonListener(ButtonListener buttonListener) {
        buttonListeners.remove(buttonListener);
    }

    public void nextPressedExternal() {
        // Calls nextPressed directly, so the button listeners are not consulted.
        nextPressed();
    }

    protected void nextPressed() {
        // The wizard hook runs while the current page is still showing, before super.nextPressed
        // moves to the next page.
        if (getWizard() instanceof HWizard) {
            ((HWizard) getWizard()).nextPressed(getCurrentPage());
        }
        super.nextPressed();
    }

    public void setupShell() {
        // Builds the shell and its controls and sizes the shell to fit the display, without
        // opening it.
        super.create();
        super.constrainShellSize();
    }

    /*
     * Utility to change button's vertical indent
     */
    private void adjustButtonVerticalIndent(int buttonId, int indent) {
        // getButton returns null for a button that was never created; the layout data is assumed
        // to be GridData.
        Button b = getButton(buttonId);

        if (b != null) {
            GridData gridData = (GridData) b.getLayoutData();
            gridData.verticalIndent = indent;
        }
    }

    /*
     * Getters for the dialog's buttons
     */
    public Button getCancelBtn() {
        return getButton(IDialogConstants.CANCEL_ID);
    }

    public Button getFinishBtn() {
        return getButton(IDialogConstants.FINISH_ID);
    }

    public Button getBackBtn() {
        return getButton(IDialogConstants.BACK_ID);

    }

    public Button getNextBtn() {
        return getButton(IDialogConstants.NEXT_ID);
    }

    /*
     * Overridden in order to hide the Cancel button and wizard's bottom line
     * (non-Javadoc) Method declared in Dialog.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);

        // The Cancel button is hidden by setting its height to zero and making it invisible. The
        // button bar loses one column so no empty slot remains, and the removed margin height is
        // replaced by a 10-pixel top indent on each remaining button.
        if (!showCancelKey) {
            // Hide the cancel button.
            Button cancelButton = getButton(IDialogConstants.CANCEL_ID);
            GridData gridData = (GridData) cancelButton.getLayoutData();
            gridData.heightHint = 0;
            gridData.verticalSpan = 0;
            cancelButton.setVisible(false);
            // adjust spans in the button areas
            GridLayout layout = (GridLayout) parent.getLayout();
            layout.numColumns--;
            layout.marginHeight = 0;
            adjustButtonVerticalIndent(IDialogConstants.FINISH_ID,
                BUTTON_VERTICAL_INDENT);
            adjustButtonVerticalIndent(IDialogConstants.BACK_ID,
                BUTTON_VERTICAL_INDENT);
            adjustButtonVerticalIndent(IDialogConstants.NEXT_ID,
                BUTTON_VERTICAL_INDENT);
            adjustButtonVerticalIndent(IDialogConstants.HELP_ID,
                BUTTON_VERTICAL_INDENT);
        }
    }

    /**
     * Closing the shell is ignored when the cancel key is hidden.
     */
    protected void handleShellCloseEvent() {
        // Without the cancel key, every shell close request is ignored, so the user can leave only
        // through the remaining buttons.
        if (showCancelKey) {
            super.handleShellCloseEvent();
        }
    }
}
