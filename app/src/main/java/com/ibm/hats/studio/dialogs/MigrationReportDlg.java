/*
 * Reports the outcome of a migration: a success or failure icon, a bold status line and the report
 * message, then a bar with the error and warning counts, a Show/Hide details toggle and an OK
 * button. The class is its own table label provider, content provider and listener, so the details
 * table reads its rows straight from the MigrationStatusReport passed to the constructor. Toggling
 * details creates or disposes a composite holding the table and a description label, and grows or
 * shrinks the shell by the change in preferred height. Selecting a row copies its message into the
 * description label.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISharedImages;

public class MigrationReportDlg extends Dialog implements StudioConstants
, ITableLabelProvider,IStructuredContentProvider,SelectionListener,ISelectionChangedListener {
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/*
	 * Controls
	 */
	Button    showDetailsBtn;
	Button	  okBtn;
	/**
	 * Exists only while details are shown; a new viewer is built each time the details composite
	 * is created.
	 */
	TableViewer   detailView;
	Label  descArea;

	/**
	 * Created on each Show details and disposed on Hide details; detailDisplayed records which of
	 * the two states is current.
	 */
	Composite detailComposite;

	/*
	 * Parameters
	 */
	MigrationStatusReport  statusReport;
	
	/*
	 * Decorative elements
	 */
	Image   statusImage;
	/**
	 * Taken from the workbench's shared images rather than created here, so close disposes only
	 * statusImage.
	 */
	Image   errorImage;
	Image	warningImage;
	String  msgStatus = "";
	String	detailedMsgStatus = "";
	String  numErrorString = "";
	
	/* 
	 * arguments that decide how to display the dialog
	 */
	boolean detailDisplayed = false;
	
	
	public MigrationReportDlg(Shell parent, MigrationStatusReport mReport){
		super(parent);
		// Resize, maximize and minimize are allowed because showing the details makes the dialog
		// taller.
		setShellStyle(SWT.RESIZE | SWT.CLOSE | SWT.MAX | SWT.MIN | SWT.TITLE);
		statusReport = mReport;
	}
		
	public void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Migration_report_title"));
	}
	
	// Center the dialog on the active workbench window
	private void centerDialog() {
		Shell aShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();

		Rectangle r = aShell.getBounds();
		// Centers on the workbench window, e.g. a window at x 100 with width 1000 and a 400-wide
		// dialog gives x = 500 - 200 + 100 = 400; y is worked out the same way from the heights.
		getShell().setLocation(r.width / 2 - getShell().getSize().x / 2 + r.x, r.height / 2 - getShell().getSize().y / 2 + r.y);
	}

	public Control createDialogArea(Composite parent) {
        Composite composite = (Composite)super.createDialogArea(parent);
    	GridLayout layout = new GridLayout();
    	composite.setLayout(layout);
    	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
		errorImage = HatsPlugin.getPluginWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		warningImage = HatsPlugin.getPluginWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
		
        // Determine if Migration was successful or not
        ImageDescriptor imageDesc = null;
        if (statusReport.isSuccess()) {
        	imageDesc = HatsPlugin.createImageDescriptor("images/migrationSuccess.gif");
        	msgStatus = HatsPlugin.getString("MIGRATION_SUCCESS");
        } else {
        	imageDesc = HatsPlugin.createImageDescriptor("images/migrationFailed.gif");
        	msgStatus = HatsPlugin.getString("MIGRATION_FAILED");
        }
        // Passing true makes JFace return a default image when the file cannot be loaded; close
        // disposes whichever image results.
        statusImage = imageDesc.createImage(true);        
		detailedMsgStatus = statusReport.getMessage();
		
		// Build the error/warning message to display in the dialog
		int numError = statusReport.getNumErrors();
		int numWarning = statusReport.getNumWarnings();
		// For example, 2 errors and 1 warning give 2, the localized word for errors, a dash, then
		// 1 and the localized word for warnings.
		numErrorString = numError + " " + HatsPlugin.getString("Errors") + " - " + numWarning + " " + HatsPlugin.getString("Warnings");

		// Only the summary is built here; the details table is created on demand by the toggle
		// button, and centering afterwards uses the shell size at that point.
		createBasicComposite(composite);

		// Determine the location of the dialog
		centerDialog();
				
		return composite;
	}	
	
	private void createBasicComposite(Composite parent){
		
		Composite basicComposite = new Composite(parent, SWT.NONE);
		GridLayout bLayout = new GridLayout();
		
		bLayout.numColumns = 2;
		basicComposite.setLayout(bLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		basicComposite.setLayoutData(gridData);
		
		Label label = new Label(basicComposite, SWT.LEFT);
		label.setImage(statusImage);
		gridData = new GridData();
		// Reserves a 50 by 50 cell for the status icon.
		gridData.widthHint = 50;
		gridData.heightHint = 50;
		label.setLayoutData(gridData);
		
		Composite msgComp = new Composite(basicComposite, SWT.NONE);
		msgComp.setLayout(new GridLayout());
		gridData = new GridData();
		msgComp.setLayoutData(gridData);
		Label msg1 = new Label(msgComp, SWT.LEFT);
		msg1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// A bold variant of the label's current font, fetched from FontManager by font name and
		// height.
		FontData fontData = msg1.getFont().getFontData()[0];
		msg1.setFont(FontManager.getInstance(msgComp.getDisplay()).getFont(fontData.getName(), fontData.getHeight(), SWT.BOLD));
		msg1.setText(msgStatus);
	
		Label msg2 = new Label(msgComp, SWT.WRAP | SWT.LEFT);
		msg2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		msg2.setText(statusReport.getMessage());
		
		// Spans both columns so the separator runs under the icon and the message.
		Label separator = new Label(basicComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		separator.setLayoutData(gridData);
	
	}
	
	private Composite createDetailComposite(Composite parent){
			
		detailComposite = new Composite(parent, SWT.NONE);
			
    	GridLayout layout = new GridLayout();
    	layout.verticalSpacing = 20;
    	detailComposite.setLayout(layout);
		
    	detailComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The three columns are icon, message and target resource, matching the indexes handled by
		// getColumnImage and getColumnText.
		Table table = new Table(detailComposite, SWT.MULTI|SWT.FULL_SELECTION);
    	table.setHeaderVisible(true);
    	table.setLinesVisible(true);
    	
    	GridData gridData = new GridData(GridData.FILL_BOTH);
    	gridData.heightHint = 100;
    	table.setLayoutData(gridData);
    	
		TableColumn col1 = new TableColumn(table,SWT.LEFT);
		col1.setResizable(true);
		col1.setWidth(20);
		TableColumn col2 = new TableColumn(table,SWT.LEFT);
		col2.setText(HatsPlugin.getString("Description"));
		col2.setResizable(true);
		col2.setWidth(260);
		TableColumn col3 = new TableColumn(table,SWT.LEFT);
		col3.setText(HatsPlugin.getString("Resource"));
		col3.setResizable(true);
		col3.setWidth(90);
		
		detailView = new TableViewer(table);
		detailView.setLabelProvider(this);
		detailView.setContentProvider(this);
		// Rows come from getElements: all errors first, then all warnings.
		detailView.setInput(statusReport);
		
		detailView.addSelectionChangedListener(this);

		descArea = new Label(detailComposite, SWT.WRAP | SWT.LEFT);
		descArea.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
        descArea.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		descArea.setLayoutData(gridData);
		
		// Selecting in code does not fire selectionChanged, so the first row's message is copied
		// here directly; an empty report leaves the description blank.
		if (detailView.getTable().getItemCount() > 0){
			detailView.getTable().select(0);
			descArea.setText(((MigrationStatus)detailView.getElementAt(0)).getMessage());
		}

		Label label = new Label(detailComposite, SWT.NULL);

		return detailComposite;
	}
	
	/**
	 * Replaces the standard button bar with a three-column row holding the counts label, the
	 * details toggle and OK; createButtonsForButtonBar is empty, so no standard buttons are added.
	 */
	protected Control createButtonBar(Composite parent){
		 
		Composite subComp = new Composite(parent, SWT.NONE);
		GridLayout scLayout = new GridLayout();
		scLayout.numColumns = 3;
		subComp.setLayout(scLayout);
		 GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		subComp.setLayoutData(gridData);
	
		Label numErrors = new Label(subComp, SWT.LEFT);
		gridData = new GridData();
		numErrors.setLayoutData(gridData);
		numErrors.setText(numErrorString);
		
		showDetailsBtn = new Button(subComp, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = true;
		showDetailsBtn.setLayoutData(gridData);
		String[] possibleText = { HatsPlugin.getString("Show_details"),HatsPlugin.getString("Hide_details")};
		// Measured before the final caption is set, so the toggle keeps the width of its longer
		// caption and does not resize when switching between Show and Hide.
		Point buttonSize = getButtonSize(showDetailsBtn,possibleText);
		showDetailsBtn.setText(HatsPlugin.getString("Show_details"));
		showDetailsBtn.addSelectionListener(this);	
		gridData.widthHint = buttonSize.x;
		
		okBtn = new Button(subComp, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 60;
		okBtn.setLayoutData(gridData);
		okBtn.setText(HatsPlugin.getString("OK_button"));
		okBtn.addSelectionListener(this);	
	
		Label label = new Label(subComp, SWT.NULL);
		
		return subComp;
		}
	
		/**
		 * Measures the button's preferred size with each caption in turn, starting from its
		 * current text, and keeps a size when it is wider or taller than the one held, e.g. 80x25
		 * then 95x25 gives 95x25. The button is left showing the last caption.
		 */
		public static Point getButtonSize(Button button, String[] text) {
				
			// Determine the longest text and its corresponding dimension
			Point maxSize = button.computeSize(-1, -1);
		
			for (int i = 0; i < text.length; i++) {
				button.setText(text[i]);
				Point p = button.computeSize(-1, -1);
				if (maxSize==null) {
					maxSize = p;	
				} else if (((p.x > maxSize.x) || (p.y > maxSize.y))) {
					maxSize = p;
				}
			}
				
			return maxSize;
		}
	
	protected void createButtonsForButtonBar(Composite parent){
	}

	/**
	 * Disposes the status image created in createDialogArea before the normal close; the shared
	 * error and warning images are left untouched.
	 */
	public boolean close(){
		statusImage.dispose();
		return super.close();
	}
	
	protected void okPressed(){
		super.okPressed();
	}
	
	// Part of ITableLabelProvider

	public Image getColumnImage(Object element, int index){
		// Only the first column has an icon: severity 4 gives the error image, 2 the warning
		// image, and any other severity gives none.
		if(index != 0)
			return null;
		
		MigrationStatus status = (MigrationStatus)element;
		if( status.getSeverity() == 4 ){
			return errorImage; 
		}
		if( status.getSeverity() == 2 ){
			return warningImage;
		}
		return null;
	}

	public String getColumnText(Object element, int index){
		// Column 1 shows the status message and column 2 the target resource; column 0 has empty
		// text beside its icon.
		if( index == 1)
			return ((MigrationStatus)element).getMessage();
		if(index == 2 )
			return ((MigrationStatus)element).getTargetResource();
		return "";
	}
	
	public void dispose() {
		}
	public void addListener(ILabelProviderListener listener) {
	}
	public void removeListener(ILabelProviderListener listener) {
	}
	public boolean isLabelProperty(Object element, String property) {
		// Returning true tells the viewer that any property change may affect the labels.
		return true;
	}


	// Part of IStructuredContentProvider
	public Object[] getElements(Object inputElement) {
		MigrationStatusReport report = (MigrationStatusReport)inputElement;
		// Cloned so that adding the warnings does not grow the report's own error vector.
		Vector v = (Vector)report.getErrors().clone();
		v.addAll(report.getWarnings());
		return v.toArray();
	}
	public void inputChanged(Viewer viewer, Object oldObj, Object newObj) {
		;
	}

	// Part of SelectionListener;
	public void widgetDefaultSelected(SelectionEvent event){
			;
		}
	
	public void widgetSelected(SelectionEvent event){
			Widget w = event.widget;
				
			if (w==showDetailsBtn) {
				// Keeps the current width and changes the height by the difference in preferred
				// height, e.g. a 500x300 shell whose preferred height goes from 250 to 400 becomes
				// 500x450; hiding the details shrinks it by the same amount.
				Point windowSize = getShell().getSize();
				Point oldSize = getShell().computeSize(-1,-1);
				
				if(detailDisplayed){
					detailComposite.dispose();
					showDetailsBtn.setText(HatsPlugin.getString("Show_details"));
					detailDisplayed = false;
				}
				else{
					// The details composite becomes the last child of the dialog's contents, so it
					// is laid out below the button bar.
					detailComposite = createDetailComposite((Composite)getContents());
					showDetailsBtn.setText(HatsPlugin.getString("Hide_details"));
					detailDisplayed = true;
				}
				Point newSize = getShell().computeSize(-1,-1);
				
				getShell().setSize(new Point(windowSize.x, windowSize.y + (newSize.y - oldSize.y)));

			} else if (w==okBtn) {
				// The custom OK button goes through okPressed, which sets the OK return code and
				// closes the dialog.
				okPressed(); 
			}
		}
	
	public void selectionChanged(SelectionChangedEvent event){
		IStructuredSelection sel = (IStructuredSelection)detailView.getSelection();
		// An empty selection, such as after the only selected row is deselected, leaves the
		// description unchanged.
		if( sel == null || sel.isEmpty() )
			return;
		
		// When several rows are selected, only the first one's message is shown.
		MigrationStatus status = (MigrationStatus)sel.getFirstElement();
		descArea.setText(status.getMessage() );
	}
}
