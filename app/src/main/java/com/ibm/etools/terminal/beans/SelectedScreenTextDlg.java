/*
 * Shows the given text in a resizable dialog, in a read-only, scrollable text area with a Courier
 * New font at the text area's default height, with all of the text selected and only an OK button.
 * The dialog creates the font in createDialogArea and disposes of it in close once the dialog has
 * really closed.
 */
package com.ibm.etools.terminal.beans;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the text selected on a terminal screen in a read-only, monospaced text area, so that it
 * can be read (for example by a screen reader) or partly selected and copied.
 */
public class SelectedScreenTextDlg extends Dialog {

    private final String title;
    private final String text;
    private Font font;

    public SelectedScreenTextDlg(Shell parentShell, String title, String text) {
        super(parentShell);
        this.title = title;
        // A null text becomes empty, so that setText and split in createDialogArea need no null
        // check.
        this.text = (text == null) ? "" : text;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        if (title != null)
            shell.setText(title);
    }

    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Text textArea = new Text(area, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        FontData[] fd = textArea.getFont().getFontData();
        // Uses 10 points when the default font reports no font data.
        int height = (fd.length > 0) ? fd[0].getHeight() : 10;
        font = new Font(parent.getDisplay(), "Courier New", height, SWT.NORMAL);
        textArea.setFont(font);
        textArea.setText(text);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = convertWidthInCharsToPixels(82);
        // With a limit of -1, split keeps trailing empty lines, so "a\nb\n" gives 3 lines, plus 1
        // is 4 rows; the result is clamped to between 3 and 26 rows.
        gd.heightHint = convertHeightInCharsToPixels(Math.max(3, Math.min(text.split("\n", -1).length + 1, 26)));
        textArea.setLayoutData(gd);
        textArea.selectAll();
        return area;
    }

    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    public boolean close() {
        boolean closed = super.close();
        // Disposes of the font only when super.close succeeded. Setting the field to null keeps a
        // second close from disposing of it again.
        if (closed && font != null) {
            font.dispose();
            font = null;
        }
        return closed;
    }
}
