/*
 * Eclipse view with record, play and stop toolbar buttons above a single-selection table of script
 * files. The view serves as its own label provider, content provider, selection listener and play
 * listener. The table lists the file names in the directory given as an IPath input and shows each
 * one without its extension. Record opens a dialog and starts the recorder on the chosen
 * transformation view's content; stop saves any recording through ScriptManager and selects the
 * saved file. enableToolbarState runs after each button action, each table selection change and
 * each play finish.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.rcp.ui.composites.TestTransformationComposite;
import com.ibm.hats.rcp.ui.dialogs.NewScriptDialog;
import com.ibm.hats.rcp.ui.script.IScriptPlayListener;
import com.ibm.hats.rcp.ui.script.Script;
import com.ibm.hats.rcp.ui.script.ScriptManager;
import com.ibm.hats.rcp.ui.script.ScriptPlayer;
import com.ibm.hats.rcp.ui.script.ScriptRecorder;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.part.ViewPart;

/**
 * Scripts view shows a list of recorded scripts that can be played back.
 */
public class ScriptsView extends ViewPart 
						 implements SelectionListener,
									ILabelProvider,
									IStructuredContentProvider,
									ISelectionChangedListener,
									IScriptPlayListener {

	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	private TableViewer table;
	private ScriptRecorder recorder;
	private ScriptPlayer player;
	
	private ToolItem recordItem;
	private ToolItem stopItem;
	private ToolItem playItem;
	
	
	/**
	 * Constructor for this view
	 */
	public ScriptsView() {
		super();
		// The recorder and player live as long as the view; the view registers as play listener
		// here and unregisters in dispose.
		recorder = new ScriptRecorder();
		player = new ScriptPlayer();
		player.addScriptPlayListener(this);		
	}	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		// Create a grid layout object so the toolbar and table
        // are laid out the way we want.
		GridLayout layout = new GridLayout (1, false);
		// Zero margins and spacing keep the toolbar flush against the table.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;		
		parent.setLayout (layout);		
		parent.setLayoutData(new GridData (GridData.FILL_BOTH));
		
		final ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.BORDER);		
		toolBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		recordItem = new ToolItem(toolBar, SWT.PUSH);
		recordItem.setToolTipText("record");//$NON-NLS-1$
		recordItem.addSelectionListener(this);
		
		playItem = new ToolItem(toolBar, SWT.PUSH);
		playItem.setToolTipText("play");//$NON-NLS-1$
		playItem.addSelectionListener(this);
		
		stopItem = new ToolItem(toolBar, SWT.PUSH);
		stopItem.setToolTipText("stop");//$NON-NLS-1$
		stopItem.addSelectionListener(this);
		
		// SINGLE allows one selected script, which is why getSelectedScriptName reads only the
		// first element.
		table = new TableViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FLAT);
		// The view supplies both labels and elements for the table.
		table.setLabelProvider(this);		
		table.setContentProvider (this);
		table.addSelectionChangedListener(this);		

		GridData gridData = new GridData(GridData.FILL_BOTH);		
		table.getControl().setLayoutData(gridData);


		IPath path = null;
		table.setInput(path);	
		
		// Sets the first button state; it uses the tool items, so it cannot run before they are
		// created.
		enableToolbarState();
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
	}
	
	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == stopItem) {
			// Saving happens only while a recording is in progress. Recorder and player are both
			// stopped either way, because one stop button serves both.
			if (recorder.isRecording()) {
				ScriptManager sMan = new ScriptManager();
				Script script = recorder.getScript();
				String scriptName = script.getId();
				// A recording with a null or empty id is not saved.
				if (scriptName != null && scriptName.length() > 0) {
					sMan.saveScript (scriptName, script);
					// Refreshing first makes the new file a table element; it is then selected and
					// revealed by its file name, the id plus '.script'.
					table.refresh();
					table.setSelection(new StructuredSelection(scriptName + ".script"), true); //$NON-NLS-1$
				}
			}
			recorder.stop();
			player.stop();
		} else if (e.widget == recordItem) {
			NewScriptDialog dialog = new NewScriptDialog(getViewSite().getShell());
			// Recording starts only on OK, using the name from the dialog and the content area of
			// the chosen view, cast to TestTransformationComposite.
			if (dialog.open() == Window.OK) {
				String scriptName = dialog.getScriptName(); 
				TransformationView tview = dialog.getTransformationView();
				recorder.start((TestTransformationComposite)tview.getContentArea(), scriptName);
			}
		} else if (e.widget == playItem) {
			IViewReference[] viewRef = null;
			if (viewRef.length == 0)
				return;
			Script script = getSelectedScript();
			if (script == null) {
				return;
			}
			// play the script in the latest active test transformation view
			TransformationView view = (TransformationView)viewRef[viewRef.length-1].getView(true);
			player.start((TestTransformationComposite)view.getContentArea(), script);
		}	
		// Runs after every button, so the buttons match the new recorder and player state.
		enableToolbarState();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	protected void enableToolbarState() {
		// While recording or playing, only stop is enabled; when idle, play also needs a selected
		// script.
		if (recorder.isRecording() || player.isPlaying()) {
			recordItem.setEnabled(false);
			playItem.setEnabled(false);
			stopItem.setEnabled(true);
		} else {
			recordItem.setEnabled(true);
			stopItem.setEnabled(false);
			playItem.setEnabled(getSelectedScriptName() != null);
		}
	}
	
	private String getSelectedScriptName() {
		// Selection elements are the file-name strings from getElements, so toString yields a file
		// name such as 'login.script'.
		IStructuredSelection selection = (IStructuredSelection)  table.getSelection();
		if (selection.isEmpty())
			return null;
		return selection.getFirstElement().toString(); 
	}
	
	
	private Script getSelectedScript() {
		String scriptName = getSelectedScriptName();
		if (scriptName == null)
			return null;
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */	
	public String getText(Object element) {
		// The label is the text before the first dot, or the whole text if there is none; for
		// example, 'login.script' shows as 'login' and 'a.b.script' as 'a'.
		int index = element.toString().indexOf("."); //$NON-NLS-1$
		if (index == -1)
			index = element.toString().length();
		return element.toString().substring(0, index); 
	}
	  /* (non-Javadoc)
	   * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	   */	
	public void addListener(ILabelProviderListener listener) {}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
			// Reports every property as affecting labels, so any element update relabels it.
			return true;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {}

	 /* (non-Javadoc)
	   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	   */
	public void selectionChanged(SelectionChangedEvent event) {
		// Only the table's selection changes update the toolbar.
		if (event.getSource().equals(table)) {
			enableToolbarState();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// For input that is not an IPath, null is returned.
		if (!(inputElement instanceof IPath))
			return null;
		IPath path = (IPath) inputElement;
		File dir = path.toFile();
		// Creates a missing directory together with its parents, so a new, empty scripts directory
		// lists as an empty array. File.list gives the raw names in no guaranteed order.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.list();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */		
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}


	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.ui.script.IScriptPlayListener#finish()
	 */
	public void finish() {
		// Posts the toolbar update to the display thread with asyncExec, because the player's
		// notification need not arrive on that thread and the widgets may be touched only there.
		getViewSite().getShell().getDisplay().asyncExec(new Runnable(){public void run() {enableToolbarState();}});
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Unregistering before disposal stops the player from calling back into a disposed view.
		player.removeScriptPlayListener(this);
		super.dispose();
	}

}
