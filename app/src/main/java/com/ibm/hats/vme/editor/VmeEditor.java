package com.ibm.hats.vme.editor;

import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.builders.MacroBuilder;
import com.ibm.hats.studio.misc.HMacroWrapper;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.actions.ResetLayoutAction;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.io.InputStream;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IElementStateListener;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * Multi-page macro editor with a design page and a source page.
 * 
 *  
 */
public class VmeEditor extends MultiPageEditorPart implements
		IPartListener, IDocumentListener, StudioConstants,
		IElementStateListener {

	/**
	 * Design page
	 */
	private VmeDesignPage designPage;

	/**
	 * contains the index of the design page in the multi-page editor
	 */
	private int designPageIndex = 0;

	/**
	 * Source page
	 */
	private VmeSourcePage sourcePage;

	/**
	 * contains the index of the source page in the multi-page editor
	 */
	private int sourcePageIndex = 1;

	/**
	 * macro model object
	 */
	private MacroModel macroModel;
	
	/**
	 * set to true when a document should be ignored
	 */
	private boolean ignoreDocumentChangeEvent = false;

	/**
	 * create the pages
	 */
	protected void createPages() {
		// Both pages are added with the same editor input, so the source page's document provider
		// and the design page share one file.
		try {
			designPage = this.createDesignPage();
			designPageIndex = addPage(designPage, getEditorInput());
			setPageText(designPageIndex, Messages.getString("design_tab")); //$NON-NLS-1$
			
			sourcePage = this.createSourcePage();
			sourcePageIndex = addPage(sourcePage, getEditorInput());
			setPageText(sourcePageIndex, Messages.getString("source_tab")); //$NON-NLS-1$
			// The editor listens to the source document to track source edits; the design page
			// keeps its own command stack.
			sourcePage.getDocumentProvider().getDocument(getEditorInput()).addDocumentListener(this);
			sourcePage.getDocumentProvider().addElementStateListener(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * create the design page
	 */
	protected VmeDesignPage createDesignPage() {
		this.designPage = new VmeDesignPage(this);
		return this.designPage;
	}

	/**
	 * create the source page
	 */
	protected VmeSourcePage createSourcePage() {
		sourcePage = new VmeSourcePage(this);
		return sourcePage;
	}

	/**
	 * do save that saves both the design and source page
	 */
	public void doSave(IProgressMonitor monitor) {
		// Old macro error markers are cleared first so a save never leaves stale annotations
		// behind.
		HatsBuilder.deleteMacroErrorAnnotations(this.getSourceProvider().getAnnotationModel(getEditorInput()));
		boolean generateIO = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_IO");
		// Plugin projects never get IO generation, whatever the preference says.
		if (StudioFunctions.isPluginProject(getProject())) {
			generateIO = false;
		}
		boolean generateEJBAccessBean = false;
		if (StudioFunctions.isEjbProject(getProject())) {
			generateEJBAccessBean = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_EJB_ACCESS");
		}
		
		// One tick for the source save, one more for IO generation and four more for the EJB
		// access bean, e.g. all enabled gives 6.
		int ticks = 1;
		if (generateIO) {
			ticks++;
		}
		if (generateEJBAccessBean) {
			ticks += 4;
		}
		monitor.beginTask("", ticks);

		// Only when the design page is active and its model is valid is the source rebuilt from
		// the model; an invalid model leaves the source text as it is.
		if (isDesignPageActive()) {
			if (designPage.isMacroModelValid()) {
				HMacro hatsMacro = macroModel.getHatsMacro();
				try {
					hatsMacro.getHODMacro().setParsedMacro(
							macroModel.getHodMacroScreens());
					getSourceDocument().set(hatsMacro.toXMLString());
					/**
					 * The previous command will cause the source page to be
					 * populated with the design page's macro.
					 */
				} catch (Exception ex) {
					ex.printStackTrace();
					monitor.setCanceled(true);
					monitor.done();
					return;
				}
			}
		}
		
		/**
		 * Saving the source page also calls handleSourcePageSaved(), which
		 * flushes the command stack of the design page.
		 */
		sourcePage.doSave(new SubProgressMonitor(monitor, 1));
		
		// trigger IO generation if the AUTO_GENERATE_IO property is set
		if (generateIO) {
			// The cast assumes the input is a file editor input, as init already does.
			MacroBuilder.generateIO(monitor, ((IFileEditorInput) getEditorInput()).getFile(), getEditorSite().getShell(), 
			                        null, generateEJBAccessBean);
		}
		monitor.done();
		// Pages are told about the save only after the source is written and any generation has
		// finished.
		IVmeEditorPage[] pages = getEditorPages();
		for (int i = 0; i < pages.length; i++)
			pages[i].handleEditorSaved();
	}
	
	public void handleSourcePageSaved() {
		// Once the source is saved, design-page undo history no longer matches the file, so it is
		// discarded.
		designPage.getCommandStack().flush();
	}
	
	/**
	 * do save as
	 */
	public void doSaveAs() {
	}

	/**
	 * is save as allowed
	 */
	public boolean isSaveAsAllowed() {
		// Save As is never offered, so doSaveAs can stay empty.
		return false;
	}

	/**
	 * Get called when the editor is initialized
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
		// The cast means this editor only accepts file-backed input; any other input fails here
		// with a ClassCastException.
		setPartName(((IFileEditorInput) input).getFile().getName());
		initMacroModel();
		getSite().getPage().addPartListener(this);
	}

	/**
	 * initialize the macro model
	 */
	protected void initMacroModel() {
		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		try {
			InputStream inputStream = file.getContents();
			Document doc = null;
			// A missing stream or an unparsable file both end up in the catch, leaving macroModel
			// null.
			if (inputStream != null) {
				doc = StudioResourceProvider.getDocumentFromStream(inputStream);
			}
			if (doc == null) {
				throw new NullPointerException();
			}

			HMacro macro = new HMacro(doc);
			this.macroModel = MacroModelFactory.getInstance()
					.createMacroModel(macro);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * send page change event
	 */
	protected void pageChange(int newPageIndex) {
		/*
		 * get info about the current page and update the other page before
		 * switching calling this helps us switch between design and source
		 * page.
		 */
		if (newPageIndex == sourcePageIndex) {
			// The source is regenerated only if the design page changed since the last switch.
			if (designPage.hasPageChanged()) {
				HMacro hatsMacro = macroModel.getHatsMacro();
				try {
					hatsMacro.getHODMacro().setParsedMacro(
							macroModel.getHodMacroScreens());
					// Suppresses the listener so this programmatic rewrite is not recorded as a
					// user edit of the source page.
					ignoreDocumentChangeEvent = true;
					IDocument doc = this.getSourceDocument();
					doc.set(hatsMacro.toXMLString());
					ignoreDocumentChangeEvent = false;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			try {
				// The first selected screen decides where the source caret goes; a location of -1
				// means it was not found and nothing is selected.
				MacroScreenModel[] models = designPage.getSelectedScreens();
				if (models != null && models.length > 0) {
					int location = VmeUtils.findScreenWithinSource(models[0],
							this.getSourceDocument().get());
					if (location != -1) {
						sourcePage.selectAndReveal(location, 0);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (newPageIndex == designPageIndex) {
			// Runs before rebuilding the model so parse errors show as annotations even when the
			// model cannot be built.
			validateSourcePage();
			if (sourcePage.hasPageChanged()) {
				MacroModel newMacroModel = null;
				try {
					IDocument sourceDoc = this.getSourceDocument();
					Document doc = ResourceLoader.convertStringToDocument(sourceDoc.get());
					HMacro macro = new HMacro(doc);
					newMacroModel = MacroModelFactory.getInstance()
							.createMacroModel(macro);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// On a parse failure newMacroModel stays null and is still installed; the design
				// page is then expected to report an invalid model.
				setMacroModel(newMacroModel);
                // A freshly built model invalidates every command recorded against the old one.
                designPage.getCommandStack().flush();
			}
			if (designPage.isMacroModelValid()) {
				ITextViewer vw = sourcePage.getTextViewer();
				int start = vw.getSelectedRange().x;
				// A caret at offset 0 is treated as no position, so no screen is selected.
				if (start > 0) {
					String name = VmeUtils.findClosestScreenInSource(
							getSourceDocument().get(), start);
					MacroScreenModel screenModel = getMacroModel()
							.getScreenModel(name);
					if (screenModel != null) {
						GraphicalViewer viewer = designPage.getGraphicalViewer();
						Object o = viewer.getEditPartRegistry()
								.get(screenModel);
						if (o != null && o instanceof EditPart) {
							viewer.setSelection(new StructuredSelection(o));
							viewer.reveal((EditPart) o);
						}
					}
				}
			}
		}
		// Both pages are synchronized before the superclass switches pages.
		super.pageChange(newPageIndex);
		updateGlobalActionHandlers(this.getEditorSite().getActionBars());
		IVmeEditorPage[] pages = getEditorPages();
		for (int i = 0; i < pages.length; i++) {
			// Change flags are reset after every switch, so the next switch only syncs edits made
			// since this one.
			pages[i].setPageChanged(false);
		}
	}

	/**
	 * get document provider for the source tab of the editor
	 * 
	 * @return <code>IDocumentProvider</code> document provider.
	 *         <code>null</code> if it is unavailable
	 */
	public IDocumentProvider getSourceProvider() {
		// Returns null before createPages has built the source page.
		if (sourcePage == null) {
			return null;
		}
		return sourcePage.getDocumentProvider();
	}

	/**
	 * get the source document
	 * 
	 * @return <code>IDocument</code> document
	 */
	public IDocument getSourceDocument() {
		if (this.getSourceProvider() == null) {
			return null;
		}
		return this.getSourceProvider().getDocument(getEditorInput());
	}

	/**
	 * check if the design page is the active page
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isDesignPageActive() {
		return getActivePage() == designPageIndex;
	}

	/**
	 * check if the source page is the active page
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isSourcePageActive() {
		return getActivePage() == sourcePageIndex;
	}

	/**
	 * get the design page
	 */
	public VmeDesignPage getDesignPage() {
		return designPage;
	}

	/**
	 * get the adapter of the current active page
	 */
	public Object getAdapter(Class adapter) {
		// Assumes one of the two pages is active; getActiveEditorPage returns null otherwise and
		// this call would throw.
		Object ret = getActiveEditorPage().getAdapter(adapter);
		if (ret == null) {
			ret = super.getAdapter(adapter);
		}
		return ret;
	}

	/**
	 * Updates the global actions in the action bars.
	 * 
	 * @param actionBars
	 *            the workbench action bars.
	 */
	public void updateGlobalActionHandlers(IActionBars actionBars) {
		if (actionBars != null) {
			actionBars.updateActionBars();
		}
	}

	/**
	 * get the macro model object
	 * 
	 * @return <code>MacroModel</code> macro model.
	 */
	public MacroModel getMacroModel() {
		return macroModel;
	}

	/**
	 * set the macro model
	 * 
	 * @param macroModel
	 *            macro model
	 */
	public void setMacroModel(MacroModel macroModel) {
		this.macroModel = macroModel;
		if (designPage != null) {
			// Re-initializes the design page so it shows the new model, including a null one.
			designPage.init();
		}
	}

	/**
	 * get the array of editor pages
	 */
	public IVmeEditorPage[] getEditorPages() {
		// Design first, source second, matching the order the pages are added.
		return new IVmeEditorPage[] { designPage, sourcePage };
	}

	/**
	 * get the active editor page
	 */
	public IVmeEditorPage getActiveEditorPage() {
		if (isDesignPageActive())
			return this.designPage;
		if (isSourcePageActive())
			return this.sourcePage;
		return null;
	}

	/**
	 * activate the source page
	 */
	public void activateSourcePage() {
		setActivePage(this.sourcePageIndex);
	}

	/**
	 * activate the design page
	 */
	public void activateDesignPage() {
		setActivePage(this.designPageIndex);
	}

	/**
	 * Determine if the source and design pages are dirty, and return true if
	 * they are.
	 */
	public boolean isDirty() {
		// Dirtiness is whatever the multi-page superclass reports for the nested editors.
		return super.isDirty();
	}

	/**
	 * ensure that source page does not contain any errors
	 * 
	 * @return <code>boolean</code> true if no errors in source page, false
	 *         otherwise
	 */
	protected boolean validateSourcePage() {
		boolean ret = false;
		IDocument document = getSourceDocument();
		try {
			// have to check if the macro validation fails, since a user could
			// have corrupted the macro and switched to the design page.
			String text = document.get();
			// Any XML parse failure falls to the catch blocks and reports false without creating
			// annotations.
			Document tempdoc = ResourceLoader.convertStringToDocument(text);
			// Old annotations are removed only after the text parses as XML.
			HatsBuilder.deleteMacroErrorAnnotations(this.getSourceProvider()
					.getAnnotationModel(getEditorInput()));
			HMacroWrapper macro = new HMacroWrapper(tempdoc);
			Enumeration parseStats = macro.getParseStats();
			if (parseStats != null) {
				// offset means where the screen section starts
				int line = -1;
				// Parser line numbers are relative to the script element, so the line of the first
				// "HAScript" is added as a base.
				int offset = document.get().indexOf("HAScript"); //$NON-NLS-1$
				try {
					line = document.getLineOfOffset(offset);
				} catch (BadLocationException e2) {
					e2.printStackTrace();
				}
				while (parseStats.hasMoreElements()) {
					MacroParseStat mps = (MacroParseStat) parseStats
							.nextElement();
					String txt = mps.getLineText();
					// Strips the 8-character "ERROR --" prefix from the message.
					if (txt.startsWith("ERROR --"))//$NON-NLS-1$
						txt = txt.substring(8);

					// these are macro logic error, closure omitted, the parser
					// would mark the line num to be previous Screen section
					// thus we need to have this local offset
					HatsBuilder.createMacroErrorAnnotation(this
							.getSourceProvider().getAnnotationModel(
									getEditorInput()), txt, getSourceDocument()
							.getLineOffset(mps.getLineNum() + line - 1));
				}
				// Any non-null parse statistics enumeration counts as failure, even an empty one.
				ret = false; // errors exist
			} else
				ret = true;
		} catch (SAXParseException e) {
			ret = false;
		} catch (Exception e) {
			ret = false;
		}

		return ret;
	}

	public void partActivated(IWorkbenchPart part) {
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * if no screen has a stored position, lay out all screens automatically.
	 */
	public void partOpened(IWorkbenchPart part) {
		if (part == this) {
			if (this.getMacroModel() != null
					&& this.getMacroModel().getScreenModels().size() > 0) {
				if (VmeUtils.getNumScreensWithAutomaticPosition(this
						.getMacroModel()) == this.getMacroModel()
						.getScreenModels().size()) {
					// Repeats the size check already made above.
					if (this.getMacroModel().getScreenModels().size() > 0) {
						// Auto layout runs only when every screen still has an automatic position,
						// so no stored layout is overwritten.
						ResetLayoutAction action = new ResetLayoutAction(
								getDesignPage(), false, false, false);
						action.run();
					}
				}
			}
		}
	}

	public void dispose() {
		getSite().getPage().removePartListener(this);
		// Assumes the source page exists; getSourceProvider returns null otherwise.
		this.getSourceProvider().removeElementStateListener(this);
		super.dispose();
	}

	public IProject getProject() {
		// Null for inputs that are not FileEditorInput.
		return this.getEditorInput() instanceof FileEditorInput ? ((FileEditorInput) this
				.getEditorInput()).getFile().getProject()
				: null;
	}
	
	public IFile getMacroFile() {
		return this.getEditorInput() instanceof FileEditorInput ? ((FileEditorInput) this
				.getEditorInput()).getFile()
				: null;
	}

	public void documentAboutToBeChanged(DocumentEvent event) {
		if (!ignoreDocumentChangeEvent) {
				if (this.isDesignPageActive()) {
				} else if (this.isSourcePageActive()) {
					// While the source page is active, the page counts as changed only when the
					// source editor is dirty.
					sourcePage.setPageChanged(sourcePage.isDirty());
				}
			}
		}
	
	public void documentChanged(DocumentEvent event) {
		if (this.isDesignPageActive()) {
		} else if (this.isSourcePageActive()) {
		}
		if (!ignoreDocumentChangeEvent) {
				if (this.isDesignPageActive()) {
				} else if (this.isSourcePageActive()) {
					sourcePage.setPageChanged(sourcePage.isDirty());
				}
			}
	}

	public void elementContentAboutToBeReplaced(Object element) {
	}

	public void elementContentReplaced(Object element) {
	}

	public void elementDeleted(Object element) {
		if (element != null && element.equals(this.getEditorInput())) {
			// Closing is deferred to the UI thread instead of closing inside the provider
			// callback.
			this.getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					getSite().getPage().closeEditor(VmeEditor.this, true);
				}
			});
		}
	}

	public void elementDirtyStateChanged(Object element, boolean dirty) {
	}

	public void elementMoved(Object originalElement, Object movedElement) {
	}
}
