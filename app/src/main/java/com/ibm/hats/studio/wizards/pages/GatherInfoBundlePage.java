/*
 * Provides a wizard page where the user checks projects in a checkbox table and chooses a
 * destination zip path, and it keeps the page's completion state in step with those inputs.
 * createControl builds the project table with its select-all and deselect-all buttons, then the
 * destination field, then loads the table's rows, then validates. Every button press, check change
 * and text edit goes back to validatePage. That marks the page complete only when the path is not
 * blank and at least one project is checked. The wizard reads the results through getZipFileName
 * and getSelectedProjects once the controls exist.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * InfoBundlePage - Defines the page for the Collect Info Bundle wizard.
 *
 */
public class GatherInfoBundlePage extends HWizardPage implements SelectionListener,
                                                                ICheckStateListener,
                                                                ModifyListener
{
	/****************************************************************************/
  /*                 Constants                                                */
  /****************************************************************************/
	public static final String Copyright =
	 "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public static final String CLASS_NAME =
	  "com.ibm.hats.studio.wizards.pages.GatherInfoBundlePage";

  protected Text destinationDir;
  protected CheckboxTableViewer projectListField;
  protected Button selectBtn;
  protected Button deselectBtn;
  protected Button browseBtn;

  protected IProject preSelectedProj;

  public GatherInfoBundlePage() {
    super("");
    setTitle(HatsPlugin.getString("Gather_infobundle_wizard_title"));
    setDescription(HatsPlugin.getString("Gather_infobundle_wizard_desc"));
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    composite.setLayout(layout);
    GridData layoutData = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(layoutData);

    createTopGroup(composite);
    createMiddleGroup(composite);
    // The order matters: projectListField only exists after createTopGroup, and validatePage reads
    // both the viewer and destinationDir, so neither call can move above the two create methods.
    fillProjectList();
    setControl(composite);
    validatePage();
  }


  /**
   * Build the list of projects
   *
   * @param parent
   */
  protected void createTopGroup(Composite parent) {
	  Composite composite = new Composite(parent, SWT.NONE);
	  GridLayout layout = new GridLayout();
	  layout.marginHeight = 0;
	  layout.marginWidth = 0;
	  layout.numColumns = 2;
	  composite.setLayout(layout);
	  composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	  // The project table fills the left column of the two-column grid, and the button stack sits
	  // in the right column, aligned to the top.
	  createProjectListControl(composite);

	  // create selection buttons
	  Composite rightComposite = new Composite(composite, SWT.NULL);
	  layout = new GridLayout();
	  layout.marginHeight = 0;
	  layout.marginWidth = 0;
	  rightComposite.setLayout(layout);
	  rightComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

	  selectBtn = new Button(rightComposite, SWT.PUSH);
	  selectBtn.setText(HatsPlugin.getString("Select_all_button"));
	  selectBtn.addSelectionListener(this);
	  selectBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	  InfopopUtil.setHelp(selectBtn, "com.ibm.hats.doc.hats4102");

	  deselectBtn = new Button(rightComposite, SWT.PUSH);
	  deselectBtn.setText(HatsPlugin.getString("Deselect_all_button"));
	  deselectBtn.addSelectionListener(this);
	  deselectBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	  InfopopUtil.setHelp(deselectBtn, "com.ibm.hats.doc.hats4102");
  }

  /**
   * Build the output directory modifier
   *
   * @param parent
   */
  protected void createMiddleGroup(Composite parent) {
  	Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginWidth = 0;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    createLabel(composite, HatsPlugin.getString("Destination_zip_file"), 2);
    destinationDir = new Text(composite, SWT.BORDER);

    // The default destination is the temp directory, made to end with a separator, plus a
    // timestamped file name. The pattern gives an eight-digit date, an underscore and a six-digit
    // time. Because "kk" counts hours 1 to 24, the midnight hour prints as 24 rather than 00.
    String tmpDir = System.getProperty("java.io.tmpdir");

    if (!tmpDir.endsWith(java.io.File.separator))
      tmpDir = tmpDir + java.io.File.separator;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_kkmmss");

    destinationDir.setText(tmpDir + "HATSInfoBundle_" + sdf.format(new Date()) + ".zip");

    destinationDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The listener is added after the initial setText, so filling in the default path does not
    // fire modifyText.
    destinationDir.addModifyListener(this);
    InfopopUtil.setHelp(destinationDir, "com.ibm.hats.doc.hats4103");

    browseBtn = new Button(composite, SWT.PUSH);
    browseBtn.setText(HatsPlugin.getString("Browse_button"));
    browseBtn.addSelectionListener(this);
    InfopopUtil.setHelp(browseBtn, "com.ibm.hats.doc.hats4103");
  }

  /**
   * Construct the project list and the associated label provider and content
   * provider
   *
   * @param parent
   *          the parent composite
   */
  private void createProjectListControl(Composite parent) {
	  Table table = new Table(parent, SWT.BORDER | SWT.CHECK);

      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      int itemHeight = table.getItemHeight();
      // The hint makes the table ten rows tall, whatever the font's row height is.
      gridData.heightHint = itemHeight * 10;
      table.setLayoutData(gridData);
      table.addSelectionListener(this);
      InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats4101");
      TableColumn column = new TableColumn(table, SWT.LEFT);
      // The single column is 300 pixels wide, and the label provider supplies each row's text.
      column.setWidth(300);

      projectListField = new CheckboxTableViewer(table);
	  projectListField.setContentProvider(new ProjectListContentProvider());
	  projectListField.setLabelProvider(new ProjectListLabelProvider());
	  projectListField.addCheckStateListener(this);
  }

  /**
   * Creates an empty horizontal separator
   *
   * @param parent
   *          the parent composite
   */
  protected void createSeparator(Composite parent) {
    Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  }

  /**
   * Creates a label
   *
   * @param text
   * @return Label
   */
  protected Label createLabel(Composite parent, String text, int horSpan) {
  	// align left upper corner no matter what the action button alignment is
    Label label = new Label(parent, SWT.LEFT);
    label.setText(text);
    GridData gridData = new GridData();
    gridData.horizontalSpan = horSpan;
    label.setLayoutData(gridData);
    return label;
  }
  protected void fillProjectList() {
	  // Setting an input makes the viewer ask ProjectListContentProvider for the rows to show.
	  projectListField.setInput("");
  }

  // -----------Events handlers-----------


  /**
   * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent event) {
  }

  public void widgetSelected(SelectionEvent event) {
     Widget widget = event.widget;

     if (widget == browseBtn) {
       FileDialog dlg = new FileDialog(getShell(), SWT.SAVE);
       // The dialog opens at the current field text.
       dlg.setFilterPath(destinationDir.getText());

       dlg.setFilterExtensions(new String[] {"*.zip" });

       String path = dlg.open();

       // A cancelled dialog returns null, and the method returns without changing the field or
       // revalidating.
       if (path == null)
         return;

       // The suffix check ignores case. For example, "bundle" becomes "bundle.zip", while "B.ZIP"
       // is kept as typed. setText also fires modifyText, so validation runs from there as well.
       if (!path.toLowerCase().endsWith(".zip"))
         destinationDir.setText(path + ".zip");
       else
         destinationDir.setText(path);
     }
     else if (widget == selectBtn)
     	projectListField.setAllChecked(true);
     else if (widget == deselectBtn)
     	projectListField.setAllChecked(false);

     validatePage();
  }
  /**
   * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
   */

  public void checkStateChanged(CheckStateChangedEvent event) {
    validatePage();
  }

  public void modifyText(ModifyEvent event) {
    validatePage();
  }

  private void validatePage() {
    setPageComplete(isInputValid());
  }

  private boolean isInputValid() {
	// A path made only of whitespace counts as empty.
	if (destinationDir.getText().trim().equals(""))
	  return false;

	if (projectListField.getCheckedElements().length == 0)
	  return false;

	return true;
  }

  /**
   * Returns the trimmed field text, adding the platform file separator when the text does not
   * already end with one.
   */
  public String getZipFileName() {
  	String dir = destinationDir.getText().trim();

	if (!dir.endsWith(java.io.File.separator))
	  dir = dir + java.io.File.separator;

	return dir;
  }

	/**
	 * @return String[] of selected projects, empty if no
	 *         checkbox is checked.
	 */
	public String[] getSelectedProjects() {
		// Each checked element is cast to String, so the content provider's elements must be
		// Strings. Any other type throws ClassCastException here. When nothing is checked, the
		// result is an empty array.
		Object[] checkedElements = projectListField.getCheckedElements();
		String[] checkedElementsString = new String[checkedElements.length];

		for (int i=0; i < checkedElements.length; i++)
			checkedElementsString[i] = (String)checkedElements[i];

		return checkedElementsString;
	}

	/**
	 * Sets the pre selected project.
	 *
	 * @param project
	 *            The project that should be pre selected.
	 */
	public void setPreSelectedProject(IProject project) {
		preSelectedProj = project;
	}
}
