/*
 * A property page that edits a macro screen's name, its entry, exit and transient flags, and the
 * captured host screen linked to it. createContents builds the widgets and then init copies the
 * model's current values into them. The chosen capture is held in selectedScreenCapture and shown
 * by loadScreenCapturePreview, which flips a stacked panel between a rendered screen and an empty
 * placeholder. Nothing is written to the model directly: createUpdateCommand compares the widgets
 * with the model and bundles only the differences into one compound command. The name field is
 * checked on each edit, and the page is marked invalid while the name matches another screen in
 * the macro.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ChangeAssociatedScreenCommand;
import com.ibm.hats.vme.commands.ChangeScreenPropertiesCommand;
import com.ibm.hats.vme.composites.NoAssociatedScreenComposite;
import com.ibm.hats.vme.dialog.ScreenSelectionDialog;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.HostScreenPreviewHandler;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

/**
 * Macro screen general properties page.
 */
public class GeneralScreenPropertiesPage extends AbstractVmePropertiesPage
        implements SelectionListener, MouseListener, ModifyListener {

    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    // controls
    private Text nameText;

    /**
     * Uses a StackLayout, so exactly one of its two children (the screen preview or the
     * placeholder) is visible at a time.
     */
    private Composite screenAssociationComposite;

    private NoAssociatedScreenComposite noScreenAssociatedComposite;

    private HostScreenComposite screenCaptureComposite;

    private Button selectScreenCaptureButton;

    private Button useCurrentScreenButton;

    private Button clearScreenCaptureButton;

    private Button entryScreenCheckbox;

    private Button exitScreenCheckbox;

    private Button transientScreenCheckbox;

    /**
     * Relative name of the capture the user has picked in this page, or null for none; it only
     * reaches the model through createUpdateCommand.
     */
    private String selectedScreenCapture;

    private MenuItem previewMenuItem;

    public GeneralScreenPropertiesPage() {
        // The page has no Defaults or Apply buttons; changes are collected as a command by
        // createUpdateCommand instead.
        noDefaultAndApplyButton();
    }

    protected Control createContents(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 10;
        c.setLayout(layout);

        // screen name
        nameText = createField(c,
                Messages.getString("GeneralScreenPropertiesPage.name_field"), false, -1); //$NON-NLS-1$
        nameText.addModifyListener(this);
        // Vetoes the whole insertion, typed or pasted, if it contains any of & < > " or ';
        // deletions carry empty text and always pass.
        nameText.addVerifyListener(new VerifyListener() {
            public void verifyText(VerifyEvent e) {
                String value = e.text;

                if (value.indexOf("&") != -1 || value.indexOf("<") != -1 //$NON-NLS-1$ //$NON-NLS-2$
                        || value.indexOf(">") != -1 //$NON-NLS-1$
                        || value.indexOf("\"") != -1 || value.indexOf("'") != -1) //$NON-NLS-1$ //$NON-NLS-2$
                    e.doit = false;
            }
        });
        InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0565"); //$NON-NLS-1$

        // associated screen capture
        Label label = new Label(c, SWT.NONE);
        label.setText(Messages
                .getString("GeneralScreenPropertiesPage.associated_screen_field")); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        // Fixed size hints keep the dialog from resizing to the dimensions of whichever screen is
        // shown.
        screenAssociationComposite = new Composite(c, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.widthHint = 500;
        gridData.heightHint = 300;
        screenAssociationComposite.setLayoutData(gridData);

        // The preview, its right-click Preview menu and the placeholder below all route events
        // back to this page's listener methods.
        screenCaptureComposite = new HostScreenComposite(screenAssociationComposite, null,
                false, -1, false, false);
        gridData = new GridData(GridData.FILL_BOTH);
        screenCaptureComposite.setLayoutData(gridData);
        screenCaptureComposite.addMouseListener(this);
        Menu menu = new Menu(c);
        previewMenuItem = new MenuItem(menu, SWT.NONE);
        previewMenuItem
                .setText(Messages.getString("ThumbnailsComposite.preview_caption")); //$NON-NLS-1$
        previewMenuItem.setImage(HatsPlugin.getDefault().getImageRegistry().get(
                "images/preview.gif")); //$NON-NLS-1$
        screenCaptureComposite.setMenu(menu);
        previewMenuItem.addSelectionListener(this);
        InfopopUtil.setHelp(screenCaptureComposite, "com.ibm.hats.doc.hats0566"); //$NON-NLS-1$

        noScreenAssociatedComposite = new NoAssociatedScreenComposite(
                screenAssociationComposite, SWT.NONE);
        noScreenAssociatedComposite.addMouseListener(this);

        // The layout is set after both children exist; topControl stays unset until init calls
        // setNoAssociatedScreenCapture.
        StackLayout stackLayout = new StackLayout();
        screenAssociationComposite.setLayout(stackLayout);

        // Empty label fills the first column of the two-column grid so the buttons line up under
        // the screen panel.
        label = new Label(c, SWT.NONE);

        Composite buttonComposite = new Composite(c, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        buttonComposite.setLayout(layout);

        selectScreenCaptureButton = new Button(buttonComposite, SWT.PUSH);
        selectScreenCaptureButton
                .setText(Messages.getString("GeneralScreenPropertiesPage.browse")); //$NON-NLS-1$
        selectScreenCaptureButton.addSelectionListener(this);
        selectScreenCaptureButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        InfopopUtil.setHelp(selectScreenCaptureButton, "com.ibm.hats.doc.hats5460"); //$NON-NLS-1$

        clearScreenCaptureButton = new Button(buttonComposite, SWT.PUSH);
        clearScreenCaptureButton
                .setText(Messages.getString("GeneralScreenPropertiesPage.clear")); //$NON-NLS-1$
        clearScreenCaptureButton.addSelectionListener(this);
        clearScreenCaptureButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        InfopopUtil.setHelp(clearScreenCaptureButton, "com.ibm.hats.doc.hats5461"); //$NON-NLS-1$

        createSeparator(c);

        // entry
        entryScreenCheckbox = createCheckbox(c, Messages
                .getString("GeneralScreenPropertiesPage.entry_screen")); //$NON-NLS-1$
        InfopopUtil.setHelp(entryScreenCheckbox, "com.ibm.hats.doc.hats0567"); //$NON-NLS-1$

        // exit
        exitScreenCheckbox = createCheckbox(c, Messages
                .getString("GeneralScreenPropertiesPage.exit_screen")); //$NON-NLS-1$
        InfopopUtil.setHelp(exitScreenCheckbox, "com.ibm.hats.doc.hats0568"); //$NON-NLS-1$

        // transient
        transientScreenCheckbox = createCheckbox(c, Messages
                .getString("GeneralScreenPropertiesPage.transient_screen")); //$NON-NLS-1$
        InfopopUtil.setHelp(transientScreenCheckbox, "com.ibm.hats.doc.hats0569"); //$NON-NLS-1$

        // Must run last, because init writes into every widget created above.
        init();
        return c;
    }

    protected MacroScreenModel getMacroScreenModel() {
        // Precondition: the page's element is a MacroScreenEditPart; any other element throws
        // ClassCastException here.
        MacroScreenEditPart msep = (MacroScreenEditPart) getElement();
        return (MacroScreenModel) msep.getModel();
    }

    /**
     * Copies model state into the widgets; setting the name text fires modifyText, which finds the
     * name unchanged and leaves the page valid.
     */
    protected void init() {
        MacroScreenModel model = getMacroScreenModel();

        // screen name
        nameText.setText(model.getName());

        entryScreenCheckbox.setSelection(model.isEntry());
        exitScreenCheckbox.setSelection(model.isExit());
        transientScreenCheckbox.setSelection(model.isTransient());

        selectedScreenCapture = model.getAssociatedScreenName();
        loadScreenCapturePreview(selectedScreenCapture);
    }

    // ////////////////////////////////////////
    // Listener callbacks
    // ////////////////////////////////////////

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * One handler serves the browse and clear buttons and the preview menu item, told apart by
     * event source.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == nameText) {
            setMessage(Messages.getString("ScreenRecoPropertiesPage.needs_screen_capture"), //$NON-NLS-1$
                    IMessageProvider.WARNING);
        }
        if (e.getSource() == selectScreenCaptureButton) {
            changeScreenCapturePressed();
        } else if (e.getSource() == previewMenuItem) {

            // Opens a larger view of whatever host screen the preview composite currently holds.
            HostScreenPreviewHandler.PreviewDialog dialog = new HostScreenPreviewHandler.PreviewDialog(
                    getShell(), screenCaptureComposite.getHostScreen());
            dialog.open();
        } else if (e.getSource() == clearScreenCaptureButton) {
            // Clearing only changes the pending selection and shows the placeholder; the model is
            // updated later by createUpdateCommand.
            selectedScreenCapture = null;
            loadScreenCapturePreview(selectedScreenCapture);
        }
    }

    /**
     * Passing true shows the placeholder, false shows the rendered screen.
     */
    private void setNoAssociatedScreenCapture(boolean b) {
        StackLayout layout = (StackLayout) screenAssociationComposite.getLayout();
        Control oldControl = layout.topControl;
        if (b) {
            layout.topControl = noScreenAssociatedComposite;
        } else {
            layout.topControl = screenCaptureComposite;
        }
        // Relayout is only forced when the visible child actually changes, avoiding needless
        // redraws on repeated loads.
        if (layout.topControl != oldControl) {
            screenAssociationComposite.layout(true);
        }
    }

    /**
     * Resolves the name to a file in the project's captured-screen folder, loads it through the
     * resource cache, and reports whether a screen was found.
     */
    private boolean loadScreenCapturePreview(String associatedScreenCapture) {
        HostScreen hostScreen = null;

        if (associatedScreenCapture != null) {
            try {
                // Forward slashes in the stored name are turned into backslashes before the file
                // lookup.
                IFile screenFile = getProject().getFolder(
                        PathFinder.getCapturedScreenFolder()).getFile(
                        associatedScreenCapture.replace('/', '\\'));

                // A missing file, a null cached screen or any exception leaves hostScreen null, so
                // the placeholder is shown.
                if (screenFile != null && screenFile.exists()) {
                    hostScreen = HatsResourceCache.getHostScreen(screenFile);
                    if (hostScreen != null) {
                        screenCaptureComposite.setHostScreen(hostScreen);
                    }
                }
            } catch (Exception ex) {
            }
        }
        ((VmeScreenPropertyDialog) getContainer()).setHostScreen(hostScreen);
        // The containing dialog must be a VmeScreenPropertyDialog; it is told the new screen, null
        // included, before the visible panel is switched.
        setNoAssociatedScreenCapture((hostScreen == null));

        return (hostScreen != null);
    }

    // ///////////////////////////////////
    // MouseListener
    // ///////////////////////////////////

    public void mouseDoubleClick(MouseEvent e) {
        // Double-clicking either the preview or the placeholder opens the same selection dialog as
        // the browse button.
        changeScreenCapturePressed();
    }

    public void mouseDown(MouseEvent e) {
    }

    public void mouseUp(MouseEvent e) {
    }

    // ////////////////////////////////////////
    // Action
    // ////////////////////////////////////////

    protected void changeScreenCapturePressed() {
        // The dialog opens with the current selection, which may be null.
        ScreenSelectionDialog dialog = new ScreenSelectionDialog(getShell(),
                getProject(), selectedScreenCapture);

        // Cancelling leaves both the selection and the preview unchanged.
        if (dialog.open() == Window.OK) {
            selectedScreenCapture = dialog.getSelection();
            loadScreenCapturePreview(selectedScreenCapture);
        }
    }

    // ////////////////////////////////////////
    // update
    // ////////////////////////////////////////

    protected Command createUpdateCommand() {
        // Every change made on the page is grouped under one label, so it is undone as a single
        // step.
        CompoundCommand commands = new CompoundCommand(Messages
                .getString("GeneralScreenPropertiesDialog.command_label")); //$NON-NLS-1$

        // Null and empty names are treated alike: old null and new null give "" and "", so no
        // command is added, while old "a" and new null adds a command that sets null.
        String oldScreenName = (getMacroScreenModel().getAssociatedScreenName() == null) ? ""
                : getMacroScreenModel().getAssociatedScreenName(); //$NON-NLS-1$
        String newScreenName = (selectedScreenCapture == null) ? "" : selectedScreenCapture; //$NON-NLS-1$
        if (!oldScreenName.equals(newScreenName)) {
            // The raw selection is passed on, so a cleared capture reaches the command as null,
            // not "".
            ChangeAssociatedScreenCommand cmd = new ChangeAssociatedScreenCommand(
                    getMacroScreenModel(), selectedScreenCapture);

            commands.add(cmd);
        }

        // Each changed property becomes one event holding the old and the new value; unchanged
        // ones are left out.
        List properties = new ArrayList();

        // The model name is assumed non-null here, since equals is called on it.
        if (!getMacroScreenModel().getName().equals(nameText.getText())) {
            properties.add(new PropertyChangeEvent(this, "name", getMacroScreenModel() //$NON-NLS-1$
                    .getName(), nameText.getText()));
        }

        // Booleans are boxed because PropertyChangeEvent takes objects for its old and new values.
        if (getMacroScreenModel().isEntry() != entryScreenCheckbox.getSelection()) {
            properties.add(new PropertyChangeEvent(this,
                    "entry", new Boolean(getMacroScreenModel().isEntry()), new Boolean( //$NON-NLS-1$
                            entryScreenCheckbox.getSelection())));
        }

        if (getMacroScreenModel().isExit() != exitScreenCheckbox.getSelection()) {
            properties.add(new PropertyChangeEvent(this, "exit", new Boolean(
                    getMacroScreenModel().isExit()), new Boolean(exitScreenCheckbox
                    .getSelection())));
        }

        if (getMacroScreenModel().isTransient() != transientScreenCheckbox.getSelection()) {
            properties.add(new PropertyChangeEvent(this, "transient", new Boolean( //$NON-NLS-1$
                    getMacroScreenModel().isTransient()),
                    new Boolean(transientScreenCheckbox.getSelection())));
        }

        // A properties command is only added when at least one field differs from the model.
        if (properties.size() > 0) {
            ChangeScreenPropertiesCommand cmd = new ChangeScreenPropertiesCommand(
                    getMacroScreenModel(), (PropertyChangeEvent[]) properties
                            .toArray(new PropertyChangeEvent[properties.size()]));
            commands.add(cmd);
        }

        // Returns null rather than an empty compound when nothing changed, so the caller has
        // nothing to execute.
        if (commands.size() > 0) {
            return commands;
        }
        return null;
    }

    // ////////////////////////////////////////
    // Modify listener
    // ////////////////////////////////////////

    public void modifyText(ModifyEvent e) {
        // Runs on every edit of the name field, including the one init causes.
        if (e.getSource() == nameText) {
            final String value = nameText.getText();

            // Keeping the model's own current name is always valid; only a different name is
            // checked for a clash.
            if (!getMacroScreenModel().getName().equals(value)) {
                // A match on any other screen in the same macro marks the name as a duplicate.
                if (getMacroScreenModel().getMacroModel()
                        .getScreenModel(nameText.getText()) != null) {
                    setMessage(Messages
                            .getString("SelectScreenWizardPage.screen_already_exists"), //$NON-NLS-1$
                            IMessageProvider.ERROR);
                    // Invalid state stays until the text changes to a free name or back to the
                    // original one.
                    setValid(false);
                } else {
                    setMessage(""); //$NON-NLS-1$
                    setValid(true);
                }
            } else {
                setMessage(""); //$NON-NLS-1$
                setValid(true);
            }
        }
    }
}
