/*
 * Provides an abstract multi-page editor whose main page works on a document loaded as UTF-8
 * through its own file document provider, with an optional source page hosted by a structured text
 * editor. init connects the provider and listeners, and dispose undoes them in reverse. Provider
 * callbacks keep the editor's own dirty flag in step with the file. They also snapshot and restore
 * unsaved text when the file is replaced, and rebind both documents when the file is moved. Text
 * is copied between the main and source documents on save, on reload and on move, depending on
 * which page is active.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IElementStateListener;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public abstract class HMultiPageEditor extends MultiPageEditorPart implements IElementStateListener, IDocumentListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HMultiPageEditor";
	
	private boolean isDirty;			// editor-controlled dirty state
	private boolean invalidData = false; // when set, the source page listens for edits
	/**
	 * Set only while the source document is overwritten from the main document, so that
	 * documentChanged does not treat the copy as a user edit.
	 */
	private boolean ignoreSrcChange = false;
	
	/**
	 * True only while elementMoved rebinds the editor, so the elementContentReplaced call it makes
	 * skips the reload question.
	 */
	private boolean inMove;
	
	private Color backgroundColor;
	private Vector supportedActions;
	
	protected IDocumentProvider docProvider; 
	protected IDocumentProvider sourceDocProvider;	
	
	/**
	 * No page has index -5, so until createSourcePage assigns the real index every comparison with
	 * getActivePage fails and the source page counts as inactive.
	 */
	protected int sourcePageIndex = -5;	
	private StructuredTextEditor sourceEditor;
	/**
	 * Snapshot taken by elementContentAboutToBeReplaced when the editor is dirty; it is written
	 * back into the main document if the user declines the reload.
	 */
	private String oldContents;

	public HMultiPageEditor() {
		super();
		
	}
	
	public void setActivePage(int i) {
		super.setActivePage(i);
	}
	
	public Composite getContainer() {
		return super.getContainer();
	}
	
	/**
	 * The colour is fetched lazily because the site's shell is needed; system colours belong to
	 * the display and are not disposed here.
	 */
	public Color getBackground() {
		if (backgroundColor == null) {
			backgroundColor = getSite().getShell().getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		}
		return backgroundColor;
	}
	
	public void setBackground(Color color) {
		backgroundColor = color;
	}
	
	/**
	 * HEditorPage controls are packed after being added so their content is laid out at its
	 * preferred size; other controls are added unchanged.
	 */
	public int addPage(Control page) {
		int ret = super.addPage(page);
		if (page instanceof HEditorPage) {
			page.pack();
			((HEditorPage)page).packContent();
		}
		return ret;
	}
	
	/**
	 * Every non-source page control is cast to HEditorPage, so a page of any other type added by a
	 * subclass would throw a ClassCastException here.
	 */
	public HEditorPage getCurrentPage() {
		if (getActivePage() != sourcePageIndex) {
			return (HEditorPage)getControl(getActivePage());
		}
		else{
			return null;
		}
	}
	
	public boolean isSourcePageActive() {
		return (getActivePage() == sourcePageIndex);
	}
	
	public TextEditor getSourcePage() {
		if (isSourcePageActive()) {
			return (TextEditor)getEditor(getActivePage());
		}
		else {
			return null;
		}
	}
	
	/**
	 * Built once and cached; later calls return the same Vector of copy, cut, paste and select-all
	 * actions bound to this editor.
	 */
	public Vector getSupportedActions() {
		if (supportedActions == null) {
			supportedActions = new Vector();
			supportedActions.add(new HGlobalEditorAction(ActionFactory.COPY.getId(), this));
			supportedActions.add(new HGlobalEditorAction(ActionFactory.CUT.getId(), this));
			supportedActions.add(new HGlobalEditorAction(ActionFactory.PASTE.getId(), this));
			supportedActions.add(new HGlobalEditorAction(ActionFactory.SELECT_ALL.getId(), this));
		
		}
		return supportedActions;
	}

	/**
	 * The provider reports UTF-8 for every element, matching the encoding property init sets on
	 * the file.
	 */
	class inFileDocumentProvider extends FileDocumentProvider {
	    public String getEncoding(Object element) {        
	        // Always report UTF-8
	        return "UTF-8";
	    }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {

		
		try {
			// The encoding property is set before super.init so the file is read as UTF-8. A
			// non-file input shows an error and fails init with a PartInitException.
			QualifiedName encodingName = new QualifiedName("org.eclipse.ui.editors", "encoding");
			IFile file = null;

			if (input instanceof IFileEditorInput) {
				file = ((IFileEditorInput)input).getFile();
			} else {
				Display display = Display.getDefault();
				Shell shell = display.getActiveShell();
				MessageDialog.openError(shell,
						HatsPlugin.getString("File_open_error"),
						HatsPlugin.getString("Invalid_file_context"));
				// This PartInitException is rethrown by the first catch below; any other
				// exception, such as a failure setting the property, is only printed and init
				// continues.
				throw new PartInitException(HatsPlugin.getString("Invalid_file_context"));
			}
	         
	        file.setPersistentProperty(encodingName, "UTF-8");

	    }
	    catch(PartInitException e){
	    	throw e;
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }

		
		
		// Must run before the provider is used, because getDocument looks up the document by
		// getEditorInput.
		super.init(site,input);

		// docProvider is only created for file inputs; other inputs have already failed above.
		if(input instanceof IFileEditorInput) {
			docProvider = new inFileDocumentProvider();
		}

		// A failed connect is only printed, and init goes on to register listeners on the
		// provider.
		try {
			docProvider.connect(input);
		} catch (CoreException e) {
			System.out.println("could not connect provider to input");
			e.printStackTrace();
		}
		docProvider.addElementStateListener(this);
		// The annotation model is connected to the main document so its annotations follow edits;
		// dispose and elementMoved disconnect it.
		IAnnotationModel amodel = docProvider.getAnnotationModel(input);
		if (amodel != null) {
			amodel.connect(getDocument());
		}
		getDocument().addDocumentListener(this);
	}

	/**
	 * Teardown runs in reverse order of init: listeners are removed and the annotation model
	 * disconnected while the provider is still connected, then the provider is disconnected.
	 */
	public void dispose() {
		getDocument().removeDocumentListener(this);
		if (getSourceDocument() != null) {
			getSourceDocument().removeDocumentListener(this);
		}
		IEditorInput input = getEditorInput();
		IAnnotationModel amodel = docProvider.getAnnotationModel(input);
		if (amodel != null) {
			amodel.disconnect(docProvider.getDocument(input));
		}
		docProvider.disconnect(getEditorInput());
		docProvider.removeElementStateListener(this);
		super.dispose();
	}


	/**
	 * asyncExec defers the close until the current event finishes, so a provider callback such as
	 * elementDeleted can return before the editor is disposed.
	 */
	public void close(final boolean save) {
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(HMultiPageEditor.this, save);
			}
		});
	}

	/**
	 * When dirty and not moving, the user chooses: declining writes oldContents back into the main
	 * document, while accepting clears the dirty flag. If the source page is active, the main text
	 * is then copied into the source document under ignoreSrcChange so the copy does not mark the
	 * editor dirty.
	 */
	public void elementContentReplaced(Object element) {
		if (isDirty()) {
			if ( ! inMove) {
				if (! MessageDialog.openQuestion(getSite().getShell(),
						HatsPlugin.getString("Reload_dialog_title"),
						HatsPlugin.getString("Reload_dialog_question"))) {
					// set back to old contents
					getDocument().set(oldContents);
				} else {
					setIsDirty(false);
				}
			}
		}
		if (getActivePage() == sourcePageIndex) {
			ignoreSrcChange = true;
			getSourceDocument().set(getDocument().get());
			ignoreSrcChange = false;
		}
	}

	public void elementDeleted(Object element) {
		// A deleted file closes the editor with save set to true.
		close(true);
	}

	public void elementDirtyStateChanged(Object element, boolean dirty) {
		setIsDirty(dirty);
	}

	/**
	 * The snapshot is taken from whichever document the user is editing: the source document when
	 * the source page is active, otherwise the main one.
	 */
	public void elementContentAboutToBeReplaced(Object element) {
		if (isDirty()) {
			if (getActivePage() == sourcePageIndex) {
				oldContents = getSourceDocument().get();
			} else {
				oldContents = getDocument().get();
			}
		}
	}

	/**
	 * The order matters: unsaved text is captured first, then listeners and the annotation model
	 * are detached, and the provider is disconnected from the old input before both editors switch
	 * to the new input and reconnect. The captured text is then restored and listeners are
	 * reattached. The cast requires the new element to be an IFileEditorInput whenever a source
	 * editor exists.
	 */
	public void elementMoved(Object from, Object to) {
		inMove = true;
		String content = null;
		
		if (isDirty()) {
			if (getActivePage() == sourcePageIndex) {
				content = getSourceDocument().get();
			} else {
				content = getDocument().get();
			}
		}
		getDocument().removeDocumentListener(this);
		if (getSourceDocument() != null) {
			getSourceDocument().removeDocumentListener(this);
		}
		IEditorInput input = getEditorInput();
		IAnnotationModel amodel = docProvider.getAnnotationModel(input);
		if (amodel != null) {
			amodel.disconnect(docProvider.getDocument(input));
		}
		docProvider.disconnect(getEditorInput());
		
		setInput((IEditorInput)to);
		
		if (sourceEditor != null) {
			sourceEditor.setInput((IFileEditorInput)to);
		}
		
		input = getEditorInput();
		try {
			docProvider.connect(input);
		} catch (CoreException e) {
			System.out.println("could not connect provider to input");
			e.printStackTrace();
		}
		IAnnotationModel amodel2 = docProvider.getAnnotationModel(input);
		if (amodel2 != null) {
			amodel2.connect(getDocument());
		}
		// if we had unsaved changes, then show them again
		if ( isDirty() ) {
			getDocument().set(content);
		}
		getDocument().addDocumentListener(this);
		// Called with inMove still true, so no reload question appears; this only resyncs the
		// source document when the source page is active.
		elementContentReplaced(to);
		if (getActivePage() == sourcePageIndex) {
			getSourceDocument().addDocumentListener(this);
		}
		inMove = false;
	}
	
	public void documentAboutToBeChanged(DocumentEvent e) {
	}

	/**
	 * Only edits to the source document set the dirty flag; events from the main document reach
	 * this method but are ignored.
	 */
	public void documentChanged(DocumentEvent e) { 
		if (e.getDocument() == getSourceDocument()) {
			if ( ! ignoreSrcChange ) {
				setIsDirty(true);
			}
		}
	}

	public IDocumentProvider getDocumentProvider() {
		return docProvider;
	}
	public IDocument getDocument() {
		return getDocumentProvider().getDocument(getEditorInput());
	}

	/**
	 * The active page decides the copy direction: the source text replaces the main document, or
	 * the main text is copied into the source document with the listener removed so the copy does
	 * not dirty the editor. The main document is then saved through a workspace operation with
	 * overwrite set to true, bracketed by aboutToChange and changed.
	 */
	public void doSave(IProgressMonitor monitor) {
		final IEditorInput input = getEditorInput();
		if (getActivePage() == sourcePageIndex) {
			// extract text from source tab
			String text = getSourceDocument().get();
			// set it into document
			getDocument().set(text);
		} else if (getSourceDocument() != null) {
			getSourceDocument().removeDocumentListener(this);
			getSourceDocument().set(getDocument().get());
			getSourceDocument().addDocumentListener(this);
		}
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException {
				getDocumentProvider().saveDocument(
						monitor,
						input, 
						getDocumentProvider().getDocument(input),
						true);
			}
		};

		try {
			getDocumentProvider().aboutToChange(input);
			op.run(monitor);
			getDocumentProvider().changed(input);
		} catch (Exception x) {
			System.out.println("Error saving document");
			// InvocationTargetException is unwrapped so the dialog shows the underlying cause's
			// message.
			if ( x instanceof InvocationTargetException ) {
				StudioMsgDlg.error(
						getSite().getShell(),
						((InvocationTargetException)x).getTargetException().getLocalizedMessage()
				);
			} else {
				StudioMsgDlg.error(
						getSite().getShell(),
						x.getLocalizedMessage()
				);
			}
			x.printStackTrace();
		}
	}

	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * The property change fires on every call, even when the value is unchanged, so the workbench
	 * refreshes its save state.
	 */
	public void setIsDirty(boolean isDirty) {
		this.isDirty = isDirty;
		firePropertyChange(PROP_DIRTY);
	}

	/**
	 * Subclasses call this to add the source page. setInvalidData must already be true for source
	 * edits to be tracked, because the listener is only added here.
	 */
	public void createSourcePage() {
		sourceEditor = new SourceEditor();
		try {
			sourcePageIndex = addPage(sourceEditor, getEditorInput());
			setPageText(sourcePageIndex, HatsPlugin.getString("Source_tab_title"));

			// track source edits when the data can only be edited as source
			if ( isInvalidData() ) {
				getSourceDocument().addDocumentListener(this);
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		} 
	}
	
	public IDocumentProvider getSourceProvider() {
		if ( sourceEditor == null ) {
			return null;
		}
		return sourceEditor.getDocumentProvider();
	}
	
	/**
	 * Returns null until createSourcePage has created the source editor.
	 */
	public IDocument getSourceDocument() {
		if ( getSourceProvider() == null) {
			return null;
		}
		return getSourceProvider().getDocument(getEditorInput());
	}
	
	private class SourceEditor extends StructuredTextEditor {
		/* (non-Javadoc)
		 * Method declared on AbstractTextEditor
		 */
		protected void sanityCheckState(IEditorInput input) {
			updateState(getEditorInput());
			updateStatusField("ElementState");
		}
	}
	
	public boolean isInvalidData() {
		return invalidData;
	}
	
	public void setInvalidData(boolean invalidData) {
		this.invalidData = invalidData;
	}
	
	/**
	 * In bidirectional locales the title is processed with the path delimiters so file paths keep
	 * their left-to-right segment order.
	 */
	protected void setTitle(String title) {
		if (StudioFunctions.isBidiLocale()){
			title = TextProcessor.process(title, StudioFunctions.PATH_DELIMITERS);
		}
		super.setTitle(title);
	}
	
	/**
	 * Returns the bubble text to show for this editor
	 * 
	 * @return the bubble text to show for this editor
	 */
	public String getTitleToolTip() {
		String titleToolTip = super.getTitleToolTip();
		if (StudioFunctions.isBidiLocale()){
			titleToolTip = TextProcessor.process(titleToolTip, StudioFunctions.PATH_DELIMITERS);
		}
		return titleToolTip;
	}
	
	/**
	 * Each HEditorPage is told to show its focused control; other page controls are left
	 * unchanged.
	 */
	protected void configurePagesForScrolling(){
		Control page;
		for(int i=0; i<getPageCount(); i++){
			page = getControl(i);
			if(page instanceof HEditorPage){
				((HEditorPage)page).setShowFocusedControl(true);
			}
		}		
	}


}
