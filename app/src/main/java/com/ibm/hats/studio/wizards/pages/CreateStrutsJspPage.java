/*
 * Builds a wizard page that collects an input JSP name, an output JSP name and a destination
 * folder, checks them on every edit, and hands them to the wizard through getters. createControl
 * must run first because it reads the wizard's project and bean name, then builds three layout
 * groups and preselects a tree node. Text edits, button clicks and tree selections all end in
 * validatePage, which sets the error message and whether the page is complete. When a named file
 * already exists, the append and overwrite radio buttons are enabled, and the chosen mode is
 * stored in option for the wizard to read. In bidi locales the fields show processed text, which
 * is deprocessed on focus and whenever a value is read.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.FileListDialog;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.StrutsFolderNode;
import com.ibm.hats.studio.wizards.CreateStrutsPagesWizard;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.TextProcessor;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Registers itself as the listener for its own buttons, the folder tree and the text fields, so
 * one instance handles every UI event on the page.
 */
public class CreateStrutsJspPage extends HWizardPage implements
                SelectionListener, ISelectionChangedListener, ModifyListener {

        private static final String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

        /**
         * These widgets are only created in createControl, so every method that reads them assumes
         * that call has already happened.
         */
        Text inputNameField;
        Text outputNameField;
        Button inputNameBrowse;
        Button outputNameBrowse;
        Text destinationField;

        /**
         * destinationFolder is changed only by the initial setup and by tree selection; typing
         * into destinationField changes what is validated but not the folder used for existence
         * checks or returned by getDestinationFolder.
         */
        TreeViewer folderViewer;
        CreateStrutsPagesWizard wizard;
        IFolder destinationFolder;
                
        /**
         * option holds one of IOUtil.FILE_NONE, FILE_APPEND or FILE_OVERWRITE and is reset to
         * FILE_NONE whenever the radio buttons are disabled.
         */
        Button appendOptionBtn;
        Button overwriteOptionBtn;
        int option;
                
        /**
         * The page name passed to the superclass is empty; the title and description come from the
         * plugin's string table.
         */
        public CreateStrutsJspPage() {
                super("");
                setTitle(HatsPlugin.getString("Pages_name_title"));
                setDescription(HatsPlugin.getString("Pages_name_desc"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(Composite parent) {
                // The wizard and the default destination must be set before the groups are built,
                // because createTopGroup uses both to generate unique default file names.
                wizard = (CreateStrutsPagesWizard) getWizard();
                destinationFolder = getIntendedFolder(wizard.getProject());

                Composite composite = new Composite(parent, SWT.NULL);
                GridLayout layout = new GridLayout();
                layout.numColumns = 3;
                composite.setLayout(layout);
                GridData layoutData = new GridData(GridData.FILL_BOTH);
                composite.setLayoutData(layoutData);

                // Order matters: the destination text's modify listener calls validatePage, which
                // reads the name fields, and validatePage can call enableOptionBtns, so the top
                // group must exist first and the option buttons must exist before the tree
                // selection below fires.
                createTopGroup(composite);
                createBottomGroup(composite);
                createOptionsGroup(composite);

                // Setting the selection fires selectionChanged, which replaces destinationFolder
                // and the destination text if the selected node is a ContainerNode; that setText
                // in turn triggers modifyText and a validation.
                HatsProjectNode projNode = new HatsProjectNode(wizard.getProject());
                folderViewer
                        .setSelection(new StructuredSelection(new StrutsFolderNode(projNode.getWebContentNode())), false);

                // A final validation sets the correct page-complete state for the default values.
                validatePage();
                setErrorMessage(null); // a little trick to avoid the red error
                                                                                                // bar which comes up by default.
                setControl(composite);
        }

        /**
         * Lays out one row per name in the three-column grid: label, text field, then a Browse
         * button aligned to the end.
         */
        protected void createTopGroup(Composite composite) {

                Label inputNameLabel = new Label(composite, SWT.LEFT);
                inputNameLabel.setText(HatsPlugin.getString("Io_input_page_name"));
                GridData gridData = new GridData();
                inputNameLabel.setLayoutData(gridData);

                // The 200-pixel width hint only sets a preferred width; FILL_HORIZONTAL still lets
                // the field grow with the dialog.
                inputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.widthHint = 200;
                inputNameField.setLayoutData(gridData);
                // The default name is the bean name plus "Input", made unique in the destination
                // folder and then given ".jsp"; for a bean "Acct" the base passed in is
                // "AcctInput", and the result ends in ".jsp".
                String testName = wizard.getBeanName() + "Input"; //$NON-NLS-1$
                // In bidi locales the stored text is processed for display, and the focus listener
                // deprocesses it while the user edits and reprocesses it with the path delimiters
                // when focus leaves.
                if (StudioFunctions.isBidiLocale()) {
                        inputNameField.setText(TextProcessor.process(StudioFunctions
                                        .generateUniqueFilename(testName, "jsp", destinationFolder)
                                        + ".jsp")); //$NON-NLS-1$ //$NON-NLS-2$

                        // Each setText in these focus handlers fires the modify listener, so the
                        // page is revalidated on every focus change in bidi locales.
                        inputNameField.addFocusListener(new FocusListener() {
                                public void focusGained(FocusEvent e) {
                                        if (e.getSource() == inputNameField
                                                        && StudioFunctions.isBidiLocale()) {
                                                inputNameField.setText(TextProcessor
                                                                .deprocess(inputNameField.getText()));
                                        }
                                }

                                public void focusLost(FocusEvent e) {
                                        if (e.getSource() == inputNameField
                                                        && StudioFunctions.isBidiLocale()) {
                                                inputNameField.setText(TextProcessor.process(
                                                                inputNameField.getText(),
                                                                StudioFunctions.PATH_DELIMITERS));
                                        }
                                }
                        });
                } else {
                        inputNameField.setText(StudioFunctions.generateUniqueFilename(
                                        testName, "jsp", destinationFolder)
                                        + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // The modify listener is added after the default text is set, so filling in the
                // default does not trigger a validation before the other widgets exist.
                inputNameField.addModifyListener(this);
                InfopopUtil.setHelp(inputNameField,
                                "com.ibm.hats.doc.hats3501"); //$NON-NLS-1$

                // The Browse button opens a file list for the current destinationFolder; see
                // widgetSelected.
                inputNameBrowse = new Button(composite, SWT.PUSH);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalAlignment = GridData.END;
                inputNameBrowse.setLayoutData(gridData);
                inputNameBrowse.setText(HatsPlugin
                                .getString("Execute_action_browse_button")); //$NON-NLS-1$
                inputNameBrowse.addSelectionListener(this);
                InfopopUtil.setHelp(inputNameBrowse,
                                "com.ibm.hats.doc.hats3501"); //$NON-NLS-1$

                Label outputNameLabel = new Label(composite, SWT.LEFT);
                outputNameLabel.setText(HatsPlugin.getString("Io_output_page_name"));
                gridData = new GridData();
                outputNameLabel.setLayoutData(gridData);

                outputNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.widthHint = 200;
                outputNameField.setLayoutData(gridData);
                // The same naming scheme as the input field, with "Output" as the suffix, for
                // example "AcctOutput" for a bean "Acct".
                testName = wizard.getBeanName() + "Output"; //$NON-NLS-1$
                if (StudioFunctions.isBidiLocale()) {
                        outputNameField.setText(TextProcessor.process(StudioFunctions
                                        .generateUniqueFilename(testName, "jsp", destinationFolder)
                                        + ".jsp")); //$NON-NLS-1$ //$NON-NLS-2$
                        // The same bidi focus handling as the input field, so the user edits raw
                        // text and sees processed text otherwise.
                        outputNameField.addFocusListener(new FocusListener() {

                                public void focusGained(FocusEvent e) {
                                        if (e.getSource() == outputNameField
                                                        && StudioFunctions.isBidiLocale()) {
                                                outputNameField.setText(TextProcessor
                                                                .deprocess(outputNameField.getText()));
                                        }
                                }

                                public void focusLost(FocusEvent e) {
                                        if (e.getSource() == outputNameField
                                                        && StudioFunctions.isBidiLocale()) {
                                                outputNameField.setText(TextProcessor.process(
                                                                outputNameField.getText(),
                                                                StudioFunctions.PATH_DELIMITERS));
                                        }
                                }
                        });
                } else {
                        outputNameField.setText(StudioFunctions.generateUniqueFilename(
                                        testName, "jsp", destinationFolder)
                                        + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // As with the input field, the listener comes after the initial setText so that
                // the default value does not trigger validation.
                outputNameField.addModifyListener(this);
                InfopopUtil.setHelp(outputNameField,
                                "com.ibm.hats.doc.hats3502"); //$NON-NLS-1$

                outputNameBrowse = new Button(composite, SWT.PUSH);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalAlignment = GridData.END;
                outputNameBrowse.setLayoutData(gridData);
                outputNameBrowse.setText(HatsPlugin
                                .getString("Migration_browse_button")); //$NON-NLS-1$
                outputNameBrowse.addSelectionListener(this);
                InfopopUtil.setHelp(outputNameBrowse,
                                "com.ibm.hats.doc.hats3502"); //$NON-NLS-1$
        }

        /**
         * Builds the destination row and the folder tree below it; horizontal spans of 2 keep both
         * aligned with the name fields in the three-column grid.
         */
        protected void createBottomGroup(Composite composite) {
                Label destinationLabel = new Label(composite, SWT.LEFT);
                destinationLabel
                                .setText(HatsPlugin.getString("New_resource_destination"));

                destinationField = new Text(composite, SWT.SINGLE | SWT.BORDER);
                GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 2;
                destinationField.setLayoutData(gridData);
                // The full workspace path of the folder is shown, processed with path delimiters
                // in bidi locales so that separators display in the correct order.
                if (StudioFunctions.isBidiLocale()) {
                        destinationField.setText(TextProcessor.process(destinationFolder
                                        .getFullPath().toString(),
                                        StudioFunctions.PATH_DELIMITERS));

                        destinationField.addFocusListener(new FocusListener() {
                                public void focusGained(FocusEvent e) {
                                        if (e.getSource() == destinationField
                                                        && StudioFunctions.isBidiLocale()) {
                                                destinationField.setText(TextProcessor
                                                                .deprocess(destinationField.getText()));
                                        }
                                }

                                public void focusLost(FocusEvent e) {
                                        if (e.getSource() == destinationField
                                                        && StudioFunctions.isBidiLocale()) {
                                                destinationField.setText(TextProcessor.process(
                                                                destinationField.getText(),
                                                                StudioFunctions.PATH_DELIMITERS));
                                        }
                                }
                        });
                } else {
                        destinationField
                                        .setText(destinationFolder.getFullPath().toString());
                }
                // This listener is added after the initial text is set; later changes from
                // selectionChanged or typing both trigger validatePage.
                destinationField.addModifyListener(this);
                InfopopUtil.setHelp(destinationField,
                                "com.ibm.hats.doc.hats3403"); //$NON-NLS-1$

                // placeholder cell so the tree lines up under the destination field
                new Label(composite, SWT.LEFT);

                // SWT.SINGLE allows one folder at a time, which matches selectionChanged reading
                // only the first element.
                Tree tree = new Tree(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
                folderViewer = new TreeViewer(tree);
                folderViewer.setContentProvider(new HatsContentProvider(6));
                folderViewer.setLabelProvider(new HatsLabelProvider());

                folderViewer.addSelectionChangedListener(this);
                // The workspace root is the tree input, so the content provider decides which
                // projects and folders appear.
                folderViewer.setInput(HatsPlugin.getWorkspace().getRoot());

                gridData = new GridData(GridData.FILL_HORIZONTAL);
                // The tree is sized to six rows of its own item height, so it scales with the
                // platform font.
                int height = 6 * tree.getItemHeight();
                gridData.heightHint = height;
                gridData.horizontalSpan = 2;
                tree.setLayoutData(gridData);
                InfopopUtil.setHelp(tree,
                                "com.ibm.hats.doc.hats3403"); //$NON-NLS-1$
        }

        /**
         * Builds the radio group for handling existing files; both buttons start disabled and
         * unselected and are enabled only by isInputDataValid.
         */
        protected void createOptionsGroup(Composite composite) {

                Group group = new Group(composite, SWT.NULL);
                group.setLayout(new GridLayout());
                GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 3;
                gridData.grabExcessHorizontalSpace = true;
                group.setLayoutData(gridData);
                group.setText(HatsPlugin.getString("Page_creation_options")); //$NON-NLS-1$
                // Starting at FILE_NONE means an existing file blocks completion until the user
                // picks append or overwrite.
                option = IOUtil.FILE_NONE;
                appendOptionBtn = new Button(group, SWT.RADIO);
                appendOptionBtn.setText(HatsPlugin.getString("Append_option")); //$NON-NLS-1$
                appendOptionBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                appendOptionBtn.setEnabled(false);
                appendOptionBtn.addSelectionListener(this);
                InfopopUtil.setHelp(appendOptionBtn, "com.ibm.hats.doc.hats3404"); //$NON-NLS-1$
                overwriteOptionBtn = new Button(group, SWT.RADIO);
                overwriteOptionBtn.setText(HatsPlugin.getString("Overwrite_option")); //$NON-NLS-1$
                overwriteOptionBtn
                                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                overwriteOptionBtn.setEnabled(false);
                overwriteOptionBtn.addSelectionListener(this);
                InfopopUtil.setHelp(overwriteOptionBtn, "com.ibm.hats.doc.hats3404"); //$NON-NLS-1$
        }

        /**
         * Maps a project to its struts folder as given by PathFinder; the handle is returned
         * whether or not the folder exists.
         */
        private IFolder getIntendedFolder(IProject project) {
                IFolder folder = project.getFolder(PathFinder.getStrutsFolder());
                return folder;
        }

        /**
         * Disabling also clears both selections and resets option, so a stale append or overwrite
         * choice cannot carry over to a new pair of names.
         */
        private void enableOptionBtns(boolean value) {
                if (value) {
                        appendOptionBtn.setEnabled(true);
                        overwriteOptionBtn.setEnabled(true);
                } else {
                        appendOptionBtn.setEnabled(false);
                        overwriteOptionBtn.setEnabled(false);
                        appendOptionBtn.setSelection(false);
                        overwriteOptionBtn.setSelection(false);
                        option = IOUtil.FILE_NONE;
                }
        }

        // =========== ISelectionChangedListener Methods ===========

        /*
         * (non-Javadoc) Handle a change to the selection in the dialog.
         * 
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
                // Ignores selections that are empty or not container nodes, so clicking such a
                // node leaves the current destination unchanged.
                IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                if (sel == null) {
                        return;
                }
                Object element = sel.getFirstElement();
                if (!(element instanceof ContainerNode)) {
                        return;
                }

                ContainerNode aNode = (ContainerNode) element;
                // Choosing a project redirects to that project's struts folder; any other
                // container node must wrap an IFolder, or this cast fails.
                if (aNode instanceof HatsProjectNode) {
                        destinationFolder = getIntendedFolder((IProject) aNode
                                        .getResource());
                } else {
                        destinationFolder = (IFolder) aNode.getResource();
                }

                // Setting the destination text fires modifyText, which is how a tree selection
                // leads to a new validation.
                String path = destinationFolder.getFullPath().toString();
                if (StudioFunctions.isBidiLocale()) {
                        destinationField.setText(TextProcessor.process(path,
                                        StudioFunctions.PATH_DELIMITERS));
                } else {
                        destinationField.setText(path);
                }
        }

        // =========== SelectionListener Methods ===========

        public void widgetDefaultSelected(SelectionEvent event) {
        }

        /**
         * One handler serves all four buttons, told apart by widget identity; every branch falls
         * through to a validation so that the option change or new name takes effect at once.
         */
        public void widgetSelected(SelectionEvent event) {
                if (event.widget == appendOptionBtn) {
                        option = IOUtil.FILE_APPEND;
                } else if (event.widget == overwriteOptionBtn) {
                        option = IOUtil.FILE_OVERWRITE;
                } else if (event.widget == inputNameBrowse) {
                        FileListDialog dlg = new FileListDialog(getShell(),
                                        destinationFolder);
                        // A return of 0 from open is taken as confirmation; any other result
                        // leaves the field unchanged.
                        if (dlg.open() == 0) {
                                inputNameField.setText(dlg.getSelectedFilename());
                        }
                } else if (event.widget == outputNameBrowse) {
                        FileListDialog dlg = new FileListDialog(getShell(),
                                        destinationFolder);
                        if (dlg.open() == 0) {
                                outputNameField.setText(dlg.getSelectedFilename());
                        }
                }
                validatePage();
        }

        // =========== ModifyListener Methods ===========

        public void modifyText(ModifyEvent event) {
                // Every keystroke in any of the three text fields revalidates the page.
                validatePage();
        }

        /**
         * The result of the checks drives the wizard's Next and Finish state, and isInputDataValid
         * sets the error message as a side effect.
         */
        private void validatePage() {
                setPageComplete(isInputDataValid());
        }

        /**
         * Checks run in a fixed order, and the first failure sets its message and returns false:
         * empty input name, empty output name, empty or unaccepted destination, invalid file-name
         * characters, then existing files.
         */
        private boolean isInputDataValid() {
                if (inputNameField != null) {
                        if (inputNameField.getText().length() == 0) {
                                setErrorMessage(HatsPlugin.getString("Invalid_input_jsp"));
                                return false;
                        }
                }
                if (outputNameField.getText().length() == 0) {
                        setErrorMessage(HatsPlugin.getString("Invalid_output_jsp"));
                        return false;
                }
                // The destination is checked as raw text, deprocessed in bidi locales so the path
                // comparisons see the real separators.
                String destinationFieldText = destinationField.getText();
                if (StudioFunctions.isBidiLocale()) {
                        destinationFieldText = TextProcessor
                                        .deprocess(destinationFieldText);
                }
                if (destinationFieldText.length() == 0) {
                        setErrorMessage(HatsPlugin.getString("Destination_invalid"));
                        return false;
                } else {
                        // The destination passes only if isContainingPath accepts it against the
                        // struts folder path, or isSamePath matches it to the web content folder
                        // path.
                        if ((!(StudioFunctions.isContainingPath(destinationFieldText,
                                        PathFinder.getStrutsFolder())))
                                        && (!(StudioFunctions.isSamePath(destinationFieldText,
                                                        PathFinder.getWebContentFolder())))) {
                                setErrorMessage(HatsPlugin.getString("Destination_invalid"));
                                return false;
                        }
                }

                // Names are deprocessed before validation, because the processed display form may
                // carry bidi control characters.
                String ipNameField = inputNameField.getText();
                String opNameField = outputNameField.getText();
                if (StudioFunctions.isBidiLocale()) {
                        ipNameField = TextProcessor.deprocess(ipNameField);
                        opNameField = TextProcessor.deprocess(opNameField);
                }
                if ((!StudioFunctions.validateMacroFilenameForIOs(ipNameField))
                                || (!StudioFunctions.validateMacroFilenameForIOs(opNameField))) {
                        setErrorMessage(HatsPlugin
                                        .getString("Filename_invalid_char1_text"));
                        return false;
                } else {
                        // Existence is tested in destinationFolder, the folder last chosen in the
                        // tree, and not in the text of destinationField.
                        boolean inputExist = destinationFolder.getFile(ipNameField)
                                        .exists();
                        boolean outputExist = destinationFolder.getFile(opNameField)
                                        .exists();
                        // An existing file blocks the page only while no mode is chosen. For
                        // example, if AcctInput.jsp exists, the page shows the input error and
                        // enables the radios; choosing Overwrite sets FILE_OVERWRITE, and the next
                        // validation passes.
                        if (option == IOUtil.FILE_NONE) {
                                if (inputExist) {
                                        setErrorMessage(HatsPlugin
                                                        .getString("Existing_input_jsp")); //$NON-NLS-1$
                                        enableOptionBtns(true);
                                        return false;
                                } else if (outputExist && (option == IOUtil.FILE_NONE)) {
                                        setErrorMessage(HatsPlugin
                                                        .getString("Existing_output_jsp")); //$NON-NLS-1$
                                        enableOptionBtns(true);
                                        return false;
                                }
                        }
                        // Once neither file exists, the radios are disabled and option returns to
                        // FILE_NONE; if only one exists and a mode is chosen, the mode is kept.
                        if (!inputExist && !outputExist) {
                                enableOptionBtns(false);
                        }
                }

                // if we get to here then it is valid. Reset the error to null
                setErrorMessage(null);
                return true;
        }

        /**
         * Returns the name the wizard should create, with bidi display processing removed.
         */
        public String getInputFilename() {
                return StudioFunctions.isBidiLocale() ? TextProcessor
                                .deprocess(inputNameField.getText()) : inputNameField
                                .getText();
        }

        /**
         * The output counterpart of getInputFilename, deprocessed in the same way.
         */
        public String getOutputFilename() {
                return StudioFunctions.isBidiLocale() ? TextProcessor
                                .deprocess(outputNameField.getText()) : outputNameField
                                .getText();
        }

        /**
         * Returns the folder from the tree selection or the initial struts folder, not a path
         * parsed from the destination text.
         */
        public IFolder getDestinationFolder() {
                return this.destinationFolder;
        }
                
        /**
         * Returns FILE_NONE unless the user chose append or overwrite while a named file existed.
         */
        public int getFileGeneratedOption() {
                return option;
        }
        
        

}
