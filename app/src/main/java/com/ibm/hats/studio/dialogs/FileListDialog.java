/*
 * Lets the user pick one file directly inside a folder from a single-selection table. The dialog
 * is its own content provider and label provider. getElements lists the folder's existing file
 * members (subfolders are excluded and not descended into), and each row is labelled with the file
 * name and a common icon. OK starts disabled and is enabled by the first selection, which records
 * the chosen file's name (name only, no path) for getSelectedFilename.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class FileListDialog extends Dialog implements
		ILabelProvider, ISelectionChangedListener, IStructuredContentProvider
{

	private static final String Copyright = "© Copyright Acme Tools Ltd. 2007, 2013."; //$NON-NLS-1$

	TableViewer fileList;
	
	Button okBtn;
	Button cancelBtn;
	
	/**
	 * Bare name of the last selected file; null until a row is selected.
	 */
	String selectedFilename;
	
	IFolder folder;
	public FileListDialog(Shell parent)
	{
		super(parent);
	}
	public FileListDialog(Shell parent, IFolder folder)
	{
		super(parent);
		this.folder = folder;
	}
	/**
	 * May be called before or after the dialog area exists. The viewer is refreshed only once it
	 * has been created, and otherwise createDialogArea picks up the folder.
	 */
	public void setFolder(IFolder folder)
	{
		this.folder = folder;
		if (fileList!=null)
		{
			fileList.setInput(folder);
		}
		
	}
	
	public void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("File_list_dialog_title"));		 //$NON-NLS-1$
	}
	
	public Control createDialogArea(Composite parent)
	{

		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 15;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
				
		Label label = new Label (composite, SWT.LEFT);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText(HatsPlugin.getString("Select_a_file")); //$NON-NLS-1$
		
		fileList = new TableViewer(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE );
		fileList.setLabelProvider(this);
		fileList.setContentProvider(this);
		// The folder becomes the viewer input, and getElements below turns it into rows. A null
		// folder gives an empty table.
		fileList.setInput(folder);	
		fileList.addSelectionChangedListener(this);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 300;
		gridData.heightHint = 160;
		fileList.getControl().setLayoutData(gridData);

		return composite;
		
	}
	protected void createButtonsForButtonBar(Composite parent) {

		okBtn = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		cancelBtn = createButton(parent, CANCEL,
				IDialogConstants.CANCEL_LABEL, false);	
		
		// OK stays disabled until selectionChanged sees a row picked, so okPressed cannot run
		// without a file chosen.
		okBtn.setEnabled(false);
	}
	public void selectionChanged(SelectionChangedEvent event) 
	{
		if (event.getSource().equals(fileList))
		{
			// Rows are only IFile objects from getElements, so the first selected element is cast
			// straight to IFile.
			IFile file = (IFile) (((IStructuredSelection)event.getSelection()).getFirstElement());
			selectedFilename = file.getName();
			okBtn.setEnabled(true);
		}
	}
	public String getSelectedFilename()
	{
		return selectedFilename;
	}
	/**
	 * Collects members of a container that exist and have type FILE. For example, a folder holding
	 * a.txt and sub/ gives just [a.txt]. Null input, non-container input or a CoreException from
	 * members() gives an empty array.
	 */
	public Object[] getElements(Object input) {
		
		Vector v = new Vector();

		if ((input!=null) && (input instanceof IContainer))
		{
			IResource res[];
			try 
			{
				res = ((IContainer)input).members();
				for (int i=0; i<res.length; i++)
				{
					if (res[i].exists())
					{
						if (res[i].getType() == IResource.FILE)
						{
								v.add(res[i]);	
						}	
					}	
				}
				return v.toArray();
			} 
			catch (CoreException e) 
			{
				e.printStackTrace();
				return new Object[]{};
			}
		}
		return new Object[]{};
	}
	public void inputChanged(Viewer viewer, Object oldObj, Object newObj) 
	{
	}
	public Image getImage(Object element) {
		// Every row uses the same image, whatever the file.
		return HatsPlugin.getImage("images/template.gif"); //$NON-NLS-1$
	}
	
	public String getText(Object element) {
		// A null element is labelled as an empty string rather than being cast.
		if (element == null) {
			return ""; //$NON-NLS-1$
		}
		IFile file = (IFile) element;
		return file.getName();
	}
	public void dispose() {
	}
	public void addListener(ILabelProviderListener provider) {
	}
	public void removeListener(ILabelProviderListener provider) {
	}
	/**
	 * Returning true tells the viewer that any property change may affect a label, so labels are
	 * refreshed on every update.
	 */
	public boolean isLabelProperty(Object element, String text) {
		return true;
	}
	
}
