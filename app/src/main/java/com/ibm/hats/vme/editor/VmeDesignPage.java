package com.ibm.hats.vme.editor;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.MacroExtractResultsDialog;
import com.ibm.hats.studio.dialogs.MacroPromptDialog;
import com.ibm.hats.studio.terminal.TerminalEvent;
import com.ibm.hats.studio.terminal.TerminalListener;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.actions.CopyAsImageAction;
import com.ibm.hats.vme.actions.CopyScreenAction;
import com.ibm.hats.vme.actions.CutScreenAction;
import com.ibm.hats.vme.actions.DeleteAction;
import com.ibm.hats.vme.actions.MacroActionEditAction;
import com.ibm.hats.vme.actions.MacroActionMoveDownAction;
import com.ibm.hats.vme.actions.MacroActionMoveUpAction;
import com.ibm.hats.vme.actions.MacroActionRemoveAction;
import com.ibm.hats.vme.actions.PasteScreenAction;
import com.ibm.hats.vme.actions.RenameAction;
import com.ibm.hats.vme.actions.ReorderAction;
import com.ibm.hats.vme.actions.ResetLayoutAction;
import com.ibm.hats.vme.actions.ShowPropertiesAction;
import com.ibm.hats.vme.commands.AddMacroScreenCommand;
import com.ibm.hats.vme.dnd.FileTransferDropTargetListener;
import com.ibm.hats.vme.editparts.MacroActionEditPart;
import com.ibm.hats.vme.editparts.MacroEditPartFactory;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.editparts.VmeEditPart;
import com.ibm.hats.vme.misc.ScreenRelationshipReference;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.GenericMessageModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.palette.VmePaletteFactory;
import com.ibm.hats.vme.terminal.IHighlightHandler;
import com.ibm.hats.vme.terminal.VmeTerminalSupport;
import com.ibm.hats.vme.wizards.AddScreenFromTerminalWizard;
import com.ibm.hats.vme.wizards.AddScreenWizardDialog;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ShortestPathConnectionRouter;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackEvent;
import org.eclipse.gef.commands.CommandStackEventListener;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The editor page for design and editing the graph of a macro.
 * 
 */
public class VmeDesignPage extends GraphicalEditorWithFlyoutPalette implements IVmeEditorPage,
		CommandStackEventListener {

	static private final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/* The editor this page is part of */
	private VmeEditor vmeEditor;
	
	/**
	 * Viewer property holding this design page.
	 */
	public static final String PROP_VME_DESIGN_PAGE = "vmedesignpage"; //$NON-NLS-1$
	
	/* property set in the viewer */
	public static final String PROP_PROJECT = "project"; //$NON-NLS-1$
	/* property set in the viewer */
	public static final String PROP_MACRO_NAME = "macroname"; //$NON-NLS-1$

	/* changed to true if there are any pending changes */
	private boolean pageChanged = false;
	
	/* edit domain of this page */
	private DefaultEditDomain editDomain;
	
	/* palette root object */
	private PaletteRoot root;	
	
	/* Sash form to hold terminal and design area */
	private SashForm terminalAreaSash;
	
	/* Composite containing the macro terminal */
	private TerminalComposite terminalComposite;
	
	/* save the height of the design area */
	public static final QualifiedName DESIGN_AREA_HEIGHT =
		new QualifiedName(HatsPlugin.getDefault().getBundle().getSymbolicName(), "designAreaHeight"); //$NON-NLS-1$
	/* save the height of the terminal area */
	public static final QualifiedName TERMINAL_AREA_HEIGHT =
		new QualifiedName(HatsPlugin.getDefault().getBundle().getSymbolicName(), "terminalAreaHeight"); //$NON-NLS-1$	
	/* save the state of the terminal area */
	public static final QualifiedName TERMINAL_AREA_STATE =
		new QualifiedName(HatsPlugin.getDefault().getBundle().getSymbolicName(), "terminalAreaState"); //$NON-NLS-1$		
	/* whether the terminal connects automatically */
	public static final QualifiedName AUTO_CONNECT_TERMINAL =
		new QualifiedName(HatsPlugin.getDefault().getBundle().getSymbolicName(), "autoConnectTerminal"); //$NON-NLS-1$		
	
	/**
	 * Constructor
	 * @param vmeEditor The vme editor this page is part of.
	 */
	public VmeDesignPage(VmeEditor vmeEditor) {
		this.vmeEditor = vmeEditor;
		// The edit domain must be set before the command stack is read on the next line, because
		// getCommandStack goes through getEditDomain.
		setEditDomain(new DefaultEditDomain(this));
		// Registered so stackChanged can mark the page changed after each executed, undone or
		// redone command.
		getCommandStack().addCommandStackEventListener(this);
	}
		
	public void doSave(IProgressMonitor monitor) {
		vmeEditor.doSave(monitor);
	}

	public void handleEditorSaved() {
		// Flushing empties undo and redo, so the save point becomes the new clean state and the
		// dirty flag is cleared.
		getCommandStack().flush();
		saveDesignAreaHeight();
	}
	
	/**
	 * This method is overridden in order to build a custom editor with
	 * a terminal display area and design area.
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		terminalAreaSash = new SashForm(parent, SWT.VERTICAL | SWT.SMOOTH);
		// The design viewer is built first and the terminal second, so the design area is the
		// sash's first child and takes the first weight in every setWeights call.
		super.createPartControl(terminalAreaSash);
		terminalComposite = new TerminalComposite(terminalAreaSash);		
		initDesignAreaHeight();
        // Have to do this after the terminal comp is created
        parent.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent event) {
                // The sash is laid out before the minimized weights are recomputed, so the new
                // sizes come from the resized parent.
                terminalAreaSash.getParent().layout(true);
                // A minimized terminal keeps fixed weights based on the old total height, so after
                // every resize the weights are worked out again from the new height.
                if (terminalComposite.isMinimized()) {
                    terminalComposite.minimize();
                }
            }
        });
	}
	
	/**
	 * Calculates and sets the designAreaHeight % of the design area when the editor
	 * page is opened.
	 */
	protected void initDesignAreaHeight() {		
		try {
			String designAreaHeightStr = getVmeEditor().getMacroFile().getPersistentProperty(DESIGN_AREA_HEIGHT);
			String terminalAreaHeightStr = getVmeEditor().getMacroFile().getPersistentProperty(TERMINAL_AREA_HEIGHT);
			String terminalAreaStateStr = getVmeEditor().getMacroFile().getPersistentProperty(TERMINAL_AREA_STATE);
			// If either height is missing, both fall back to 50, so a single stored value is never
			// paired with a default and the two always come as a pair.
			if (designAreaHeightStr == null || designAreaHeightStr.trim().equals("") 
					|| terminalAreaHeightStr == null || terminalAreaHeightStr.trim().equals("")) {
				// if we have no values for these properties, default to 50 (%)
				designAreaHeightStr = "50"; //$NON-NLS-1$
				terminalAreaHeightStr = "50"; //$NON-NLS-1$
			}
			// The state value is defaulted but not read again below; the minimized state comes
			// only from the auto-connect setting.
			if (terminalAreaStateStr == null || terminalAreaStateStr.trim().equals("")) { //$NON-NLS-1$
				terminalAreaStateStr = "-1"; //$NON-NLS-1$
			}
			// A stored value that is not a number throws here; the catch below then skips the
			// weights and the auto-connect step, leaving the sash at its default split and the
			// terminal neither connected nor minimized.
			int height1 = Integer.parseInt(designAreaHeightStr);
			int height2 = Integer.parseInt(terminalAreaHeightStr);		
			// The first weight is the design area and the second the terminal, matching the order
			// of the sash's children.
			terminalAreaSash.setWeights(new int[] {height1, height2});
			// now check if we should connect or not
			if (VmeUtils.isAutoConnect(getVmeEditor().getMacroFile())) {
				terminalComposite.connectClicked();
			} else {
				terminalComposite.minimize();
			}
		} catch (Exception e) {
		}		
	}
	
	/**
	 * Called after the editor is saved; currently does nothing.
	 */
	protected void saveDesignAreaHeight() {
	}
	
	/**
	 * overridden to add a file drop target and a key handler to the viewer
	 */
    protected void createGraphicalViewer(Composite parent) {
        super.createGraphicalViewer(parent);
        // Files dropped on the viewer are passed to a listener that also holds the owning editor.
        getGraphicalViewer().addDropTargetListener(new FileTransferDropTargetListener( 
                        getGraphicalViewer(), FileTransfer.getInstance(), vmeEditor));
        // set a normal key handler, not the one provided by EditorPart
        getGraphicalViewer().setKeyHandler(new GraphicalViewerKeyHandler(getGraphicalViewer()));
    }
    
	/**
	 * overridden in order to add our own edit part factory
	 */
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setEditPartFactory(new MacroEditPartFactory());

		ContextMenuProvider provider = new VmeDesignPageContextMenuProvider(this);
		getGraphicalViewer().setContextMenu(provider);

		// set the project property
		IFileEditorInput fei = (IFileEditorInput) getEditorInput();
		// Project and macro name are set only for file inputs; the design page property on the
		// next lines is always set.
		if (fei != null) {
			viewer.setProperty(PROP_PROJECT, fei.getFile().getProject());
			// The macro name is the file name without its extension, e.g. "logon.macro" gives
			// "logon"; a name with no dot makes lastIndexOf return -1 and substring throws.
			viewer.setProperty(PROP_MACRO_NAME, fei.getFile().getName().substring(0,fei.getFile().getName().lastIndexOf(".")));			 //$NON-NLS-1$
		}
		viewer.setProperty(PROP_VME_DESIGN_PAGE, this);
	}

	/**
	 * Overridden to set the contents of this editor
	 */
	protected void initializeGraphicalViewer() {
		init();
	}

	/**
	 * Get the edit domain for this editor.
	 * @return The edit domain.
	 */
	protected DefaultEditDomain getEditDomain() {
		// Created lazily because the superclass can ask for the domain before the constructor body
		// has stored one.
		if (editDomain == null) {
		    editDomain = new DefaultEditDomain(this);
		}
		return editDomain;
	}	
    
	/**
	 * inform the vme editor if the command stack has changed
	 */
	public void commandStackChanged(EventObject event) {
		// The dirty property is fired so the editor that owns this page re-reads its dirty state
		// and updates its title.
		firePropertyChange(IEditorPart.PROP_DIRTY);
		super.commandStackChanged(event);
	}
	
	/**
	 * @see CommandStackEventListener#stackChanged(CommandStackEvent)
	 */
	public void stackChanged(CommandStackEvent event) {
		// Only the post phase counts, so a command that fails before running does not mark the
		// page changed.
		if ((event.getDetail() & CommandStack.POST_MASK) != 0) {
			pageChanged = true;
		}
	}	
    
	/**
	 * Return the objects to display in the palette.
	 * @return The palette root object.
	 */
	protected PaletteRoot getPaletteRoot() {
		if (root == null) {
			root = VmePaletteFactory.createPalette();
		}
		return root;
	}
	
	/**
	 * Send selection changes to all proper viewers
	 * 
	 * @see IWorkbenchPart#selectionChanged(IWorkbenchPart, ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		 // update the global action handler if the selection is for this editor
		if (getSite().getPage().getActiveEditor()  ==  vmeEditor) {
			if (vmeEditor.isDesignPageActive()) updateActions(getSelectionActions());
		}
	}

	public VmeEditor getVmeEditor() {
		return vmeEditor;
	}

	/**
	 * Returns the terminal support associated with this page.
	 * 
	 * @return The terminal support object.
	 */
	public TerminalSupport getTerminalSupport() {
		return terminalComposite.getTerminalSupport();
	}

	public boolean isTerminalInFocus() {
		return terminalComposite.isFocusControl() 
			|| terminalComposite.getTerminalSupport().getTerminal().isFocusControl();
	}
	
	public boolean isGraphicalViewerInFocus() {
		return getGraphicalControl().isFocusControl();
	}
	
	public CommandStack getCommandStack() {
		return getEditDomain().getCommandStack();
	}
	
    protected void createActions() {
        super.createActions();

        SaveAction saveAction = new SaveAction(getVmeEditor());
        getActionRegistry().registerAction(saveAction);
        
        CopyScreenAction copyAction = new CopyScreenAction(this);
        getActionRegistry().registerAction(copyAction);
        getSelectionActions().add(copyAction.getId());

        CutScreenAction cutAction = new CutScreenAction(this);
        getActionRegistry().registerAction(cutAction);
        getSelectionActions().add(cutAction.getId());
        
        PasteScreenAction pasteAction = new PasteScreenAction(this);
        getActionRegistry().registerAction(pasteAction);
        getSelectionActions().add(pasteAction.getId());
        
        DeleteAction deleteAction = new DeleteAction(this);
        getActionRegistry().registerAction(deleteAction);
        getSelectionActions().add(deleteAction.getId());   
        
        ShowPropertiesAction propertiesAction = new ShowPropertiesAction(this);
        getActionRegistry().registerAction(propertiesAction);
        getSelectionActions().add(propertiesAction.getId());          
        
        RenameAction renameAction = new RenameAction(this);
        getActionRegistry().registerAction(renameAction);
        getSelectionActions().add(renameAction.getId());
        
        ReorderAction reorderAction = new ReorderAction(this);
        getActionRegistry().registerAction(reorderAction);
        getSelectionActions().add(reorderAction.getId());

        ResetLayoutAction resetLayoutAction = new ResetLayoutAction(this);
        getActionRegistry().registerAction(resetLayoutAction);
        getSelectionActions().add(resetLayoutAction.getId());
        
        CopyAsImageAction copyAsImageAction = new CopyAsImageAction(this);
        // Copy-as-image is not added to the selection actions, so selection changes do not update
        // its enabled state.
        getActionRegistry().registerAction(copyAsImageAction);
        
        // printing not supported
        IAction printAction = getActionRegistry().getAction(ActionFactory.PRINT.getId());
        // Printing is turned off by removing the action the superclass registers, if there is one.
        if (printAction != null) getActionRegistry().removeAction(printAction);
        
        MacroActionEditAction editMacroAction = new MacroActionEditAction(this);
        getActionRegistry().registerAction(editMacroAction);
        getSelectionActions().add(editMacroAction.getId());        
        
        MacroActionRemoveAction removeMacroActionAction = new MacroActionRemoveAction(this);
        getActionRegistry().registerAction(removeMacroActionAction);
        getSelectionActions().add(removeMacroActionAction.getId());
        
        MacroActionMoveUpAction moveUpAction = new MacroActionMoveUpAction(this);
        getActionRegistry().registerAction(moveUpAction);
        getSelectionActions().add(moveUpAction.getId());
        
        MacroActionMoveDownAction moveDownAction = new MacroActionMoveDownAction(this);
        getActionRegistry().registerAction(moveDownAction);
        getSelectionActions().add(moveDownAction.getId());        
    }
    
    public void updateSelectionActions() {
		updateActions(getSelectionActions());
		// Undo is registered again with the key binding service so its shortcut stays bound to
		// this page's command stack.
		getEditorSite().getKeyBindingService().registerAction(getActionRegistry().getAction(ActionFactory.UNDO.getId()));
    }
	
	/* 
	 * @return	boolean true if this page has some pending changes
	 */
	public boolean hasPageChanged() {
		return pageChanged;
	}
	
	/* 
	 * Tell this page whether it has changes to save or not
	 */
	public void setPageChanged(boolean b) {
		pageChanged = b;
	}	

	/**
	 * Releases the screen images held by the macro screen edit parts.
	 */
	public void dispose() {
		// The superclass is disposed first and the screen images after; the viewer's contents are
		// still read here to reach the edit parts.
		super.dispose();
		GraphicalEditPart contents = (GraphicalEditPart)getGraphicalViewer().getContents();
		List parts = contents.getChildren();
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i) instanceof MacroScreenEditPart) {
				((MacroScreenEditPart) parts.get(i)).disposeScreenImage();				
			}
		}
	}
	
	/***
	 * Inititalize this page before it is activated
	 */
	public void init() {
		GraphicalViewer graphicalViewer = getGraphicalViewer();
		if (isMacroModelValid()) {		
			// clear up the old screen references in the edit part registry
			// before setting contents
			List partsToRemove = new ArrayList();
			// Edit parts from the previous contents are taken out of the registry before new
			// contents are set. Otherwise a lookup by model, as in addScreenClicked, could return
			// a stale part.
			for (Iterator it = graphicalViewer.getEditPartRegistry().keySet().iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof VmeEditPart) {
					partsToRemove.add(o);
				}
			}

			for (Iterator it = partsToRemove.iterator(); it.hasNext();) {
				graphicalViewer.getEditPartRegistry().remove(it.next());
			}		
			
			graphicalViewer.setContents(vmeEditor.getMacroModel());
					
			// this is needed to ensure the connections display
			ScalableRootEditPart rootEditPart = (ScalableRootEditPart) graphicalViewer
					.getRootEditPart();
			ConnectionLayer connectionLayer = (ConnectionLayer) rootEditPart
					.getLayer(LayerConstants.CONNECTION_LAYER);
			GraphicalEditPart contents = (GraphicalEditPart) graphicalViewer.getContents();
			connectionLayer.setConnectionRouter(new ShortestPathConnectionRouter(contents
					.getFigure()));
		} else {
			// With no macro model the viewer shows a cannot-load message instead of the graph.
			graphicalViewer.setContents(new GenericMessageModel(Messages.getString("cannot_load"), 0)); //$NON-NLS-1$
		}
	}

	public boolean isMacroModelValid() {
		return vmeEditor.getMacroModel() != null;
	}
	
	/**
	 * Get the macro screens selected.
	 * @return Macro screen model objects, or null if none are selected.
	 */
	public MacroScreenModel[] getSelectedScreens() {
		// Returns null, never an empty array, when no screens are selected.
		List ret = null;
		java.util.List editParts = getGraphicalViewer().getSelectedEditParts();		
		if (editParts!=null) {
			ret = new ArrayList();
	        for (Iterator it = editParts.iterator(); it.hasNext();) {
	            Object o = it.next();
	            if (o instanceof MacroScreenEditPart) {
	                ret.add(((MacroScreenEditPart)o).getModel());
	            } else if (o instanceof MacroActionEditPart) {
	            	// A selected action counts as its owning screen, so one screen can appear
	            	// twice if it and one of its actions are both selected.
	            	ret.add(((MacroActionEditPart)o).getActionModel().getScreenModel());
	            }
	        }
		}
		if (ret != null && ret.size() > 0) 
			return (MacroScreenModel[]) ret.toArray(new MacroScreenModel[ret.size()]);
		else
			return null;
	}
	
	/**
	 * Overridden to make the graphical viewer publicly accessible.
	 */
	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}
	
	/**
	 * Class that handles terminal activity for a macro file.
	 */
	private class TerminalComposite extends Composite
		implements SelectionListener, TerminalListener, MouseListener {

		/* terminal support */
		private VmeTerminalSupport support;
		
		/* main toolbar */
		private ToolBar mainToolbar;
		private ToolItem itemConnect;
		private ToolItem itemDisconnect;
		private ToolItem itemCaptureScreen;
		private ToolItem itemMacroPlay;
		private ToolItem itemMacroStop;
		private ToolItem itemSendKey;
		private Menu sendKeyMenu;
		
		/* toolbar for state */
		private ToolBar stateToolbar;
		private ToolItem itemMinimize;
		private ToolItem itemMaximize;
				
		private int terminalState = 0;
		
		/* macro play back results dialog */
		private MacroExtractResultsDialog resultsDialog;

	    /**
	     * Default constructor.
	     * @param parent Parent composite of this composite. 
	     */
	    public TerminalComposite(Composite parent) {
	        super(parent, SWT.NONE);
	        // Two columns: the main toolbar on the left and the state toolbar at the right end,
	        // with the terminal spanning both below.
	        GridLayout layout = new GridLayout(2, false);
	        layout.marginWidth = 0;
	        layout.marginHeight = 0;
	        layout.verticalSpacing = 3;
	        setLayout(layout);
	        setLayoutData(new GridData(GridData.FILL_BOTH));
	        addMouseListener(this);
	        createMainToolbar(this);
	        createMainToolbarItems();
	        createStateToolbar(this);
	        createStateToolbarItems();	        
	        
	        /* Create the parent for the terminal */
	        final Composite terminalContainer = new Composite(this, SWT.NONE);
	        // No layout is used; the terminal is placed at 0,0 and sized by hand in the resize
	        // listener below.
	        terminalContainer.setLayout(null);
	        GridData data = new GridData(GridData.FILL_BOTH);
	        data.horizontalSpan = 2;
	        terminalContainer.setLayoutData(data);
	        createTerminal(terminalContainer);
	        getTerminal().setLocation(0, 0);
	        // The send key menu reads the session type, so it can only be built after
	        // createTerminal has made the support.
	        createSendKeyMenu(mainToolbar);
	        
	        /* Resize the terminal when this composite resizes */
	        terminalContainer.addControlListener(new ControlAdapter() {
	           public void controlResized(ControlEvent event) {
	               getTerminal().setSize(terminalContainer.getBounds().width,
	                       terminalContainer.getBounds().height);
	           }		    
		    });
	        
	    }
	    
	    /**
	     * Create the toolbar for this composite.
	     * @param parent The parent composite.
	     */
	    protected void createMainToolbar(Composite parent) {
	        mainToolbar = new ToolBar(parent, SWT.FLAT);

	    }

	    protected void createStateToolbar(Composite parent) {
	        stateToolbar = new ToolBar(parent, SWT.FLAT);
	        stateToolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
	    }
		
	    /**
	     * Create toolbar items.
	     */
	    protected void createMainToolbarItems() {
	        itemConnect = new ToolItem(mainToolbar, SWT.NONE);
	        itemConnect.setImage(HatsPlugin.getImage("images/connect.gif")); //$NON-NLS-1$
			itemConnect.setToolTipText(HatsPlugin.getString("TERMINAL_CONNECT")); //$NON-NLS-1$
	        itemConnect.addSelectionListener(this);

	        itemDisconnect = new ToolItem(mainToolbar, SWT.NONE);
	        itemDisconnect.setImage(HatsPlugin.getImage("images/disconnect.gif")); //$NON-NLS-1$
			itemDisconnect.setToolTipText(HatsPlugin.getString("TERMINAL_DISCONNECT")); //$NON-NLS-1$
	        itemDisconnect.addSelectionListener(this);
			itemDisconnect.setEnabled(false);

	        new ToolItem(mainToolbar, SWT.SEPARATOR);
	        
	        itemCaptureScreen = new ToolItem(mainToolbar, SWT.NONE);
	        itemCaptureScreen.setImage(HatsPlugin.getImage("images/add_screen.gif")); //$NON-NLS-1$
	        itemCaptureScreen.setToolTipText(Messages.getString("VmeDesignPage.addScreenToolTip")); //$NON-NLS-1$
	        itemCaptureScreen.addSelectionListener(this);
			itemCaptureScreen.setEnabled(false);
	        
	        new ToolItem(mainToolbar, SWT.SEPARATOR);
	        
	        itemMacroPlay = new ToolItem(mainToolbar, SWT.NONE);
	        itemMacroPlay.setImage(HatsPlugin.getImage("images/vmeMacroPlay.gif")); //$NON-NLS-1$
			itemMacroPlay.setToolTipText(HatsPlugin.getString("TERMINAL_PLAY_MACRO")); //$NON-NLS-1$
			itemMacroPlay.addSelectionListener(this);
			itemMacroPlay.setEnabled(false);

	        itemMacroStop = new ToolItem(mainToolbar, SWT.PUSH);
	        itemMacroStop.setImage(HatsPlugin.getImage("images/vmeMacroStop.gif")); //$NON-NLS-1$
			itemMacroStop.setToolTipText(HatsPlugin.getString("TERMINAL_STOP_MACRO")); //$NON-NLS-1$
			itemMacroStop.addSelectionListener(this);
			itemMacroStop.setEnabled(false);
			
			new ToolItem(mainToolbar, SWT.SEPARATOR);
			itemSendKey = new ToolItem(mainToolbar, SWT.DROP_DOWN);
			itemSendKey.setImage(HatsPlugin.getImage("images/keypad.gif")); //$NON-NLS-1$
			itemSendKey.addSelectionListener(this);
			itemSendKey.setEnabled(false);			
	    }

	    /**
	     * Create toolbar items.
	     */
	    protected void createStateToolbarItems() {
	        itemMinimize = new ToolItem(stateToolbar, SWT.NONE);
	        itemMinimize.setImage(HatsPlugin.getImage("images/thin_min_view.gif")); //$NON-NLS-1$
			itemMinimize.addSelectionListener(this);
			
	        itemMaximize = new ToolItem(stateToolbar, SWT.NONE);
	        itemMaximize.setImage(HatsPlugin.getImage("images/thin_max_view.gif")); //$NON-NLS-1$
			itemMaximize.addSelectionListener(this);
	    }
	    
	    /**
	     * Create the terminal.
	     * @param parent
	     */
	    protected void createTerminal(Composite parent) {
	        
	        support = new VmeTerminalSupport();
			// The connection comes from the file linked to the macro in the project;
			// connectClicked reads it again because it can change later.
			support.setConnectionSettings(VmeUtils.getAssociatedConnectionFile(VmeDesignPage.this.getVmeEditor().getMacroModel(), VmeDesignPage.this.getVmeEditor().getProject()));

			// A host simulator gets mode 2, which is playback.
			if (support.getHostSimulator() != null) {
				// playback mode of the host simulator
				support.setHostSimMode(2);
				support.startSimulationPlayback(support.getHostSimulator());
			}
	        
	        support.setHighlightHandler(new HighlightHandler());
	        
	        // a mirrored HATS gets a different terminal style
	        if (StudioFunctions.isMirroredHATS()) {
	        	// On mirrored HATS the terminal is forced left-to-right, so host screens do not
	        	// come out reversed.
	        	support.getTerminal(parent, (SWT.LEFT_TO_RIGHT | SWT.FLAT | SWT.H_SCROLL | SWT.V_SCROLL));
	        }
	        else {
	        	support.getTerminal(parent, (SWT.FLAT | SWT.H_SCROLL | SWT.V_SCROLL));
	        }
	        // Added last, so button states only respond to terminal events once the terminal
	        // exists.
	        support.addTerminalListener(this);
	    }
		
		protected void createSendKeyMenu(Composite parent) {
			sendKeyMenu = new Menu(parent);
			
			// create the list of commands
			ArrayList t = new ArrayList();
			t.add("[reset]"); //$NON-NLS-1$
			t.add("[clear]"); //$NON-NLS-1$
			t.add("[enter]"); //$NON-NLS-1$
			t.add("[home]"); //$NON-NLS-1$
			t.add("[insert]"); //$NON-NLS-1$
			// An empty string becomes a menu separator, not a key.
			t.add(""); //$NON-NLS-1$
			boolean is3270 = false;
			boolean is5250 = false;
			boolean isVT = false;
			String type = support.getSession().getSessionType();
			// session type "1" is 3270, "2" is 5250, anything else is VT
			if (type.equals("1")) { //$NON-NLS-1$
				is3270 = true;
			} else if (type.equals("2")) { //$NON-NLS-1$
				is5250 = true;
			} else {	
				isVT = true;
			}
			// Sessions of 3270 and 5250 get PF1 to PF24; VT gets PF1 to PF20 after its four vt-pf
			// keys.
			int NumPFKeys = 24;
			if (isVT) {
				t.add("[vt-pf1]"); //$NON-NLS-1$
				t.add("[vt-pf2]"); //$NON-NLS-1$
				t.add("[vt-pf3]"); //$NON-NLS-1$
				t.add("[vt-pf4]"); //$NON-NLS-1$
				t.add(""); //$NON-NLS-1$
				NumPFKeys = 20;
			}
			for (int i = 1; i <= NumPFKeys; i++) {
				t.add("[pf" + i + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			t.add(""); //$NON-NLS-1$
			if (isVT) {
				for (int i = 0; i <= 9; i++) {
					t.add("[keypad" + i + "]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				t.add("[keypad,]"); //$NON-NLS-1$
				t.add("[keypad.]"); //$NON-NLS-1$
				t.add("[keypadenter]"); //$NON-NLS-1$
				t.add("[keypad-]"); //$NON-NLS-1$
				t.add(""); //$NON-NLS-1$				
			}
			if (!isVT) {
				t.add("[altcsr]"); //$NON-NLS-1$
				t.add("[altview]"); //$NON-NLS-1$
				t.add("[attn]"); //$NON-NLS-1$
				t.add("[eraseeof]"); //$NON-NLS-1$
				t.add("[erasefld]"); //$NON-NLS-1$
				t.add("[newline]"); //$NON-NLS-1$
				t.add("[pa1]"); //$NON-NLS-1$
				t.add("[pa2]"); //$NON-NLS-1$
				t.add("[pa3]"); //$NON-NLS-1$
				t.add("[sysreq]"); //$NON-NLS-1$
			}
			if (is5250) {
				t.add("[fldext]"); //$NON-NLS-1$
				t.add("[field+]"); //$NON-NLS-1$
				t.add("[field-]"); //$NON-NLS-1$
				t.add("[help]"); //$NON-NLS-1$
			}
			t.add("[pagedn]"); //$NON-NLS-1$
			t.add("[pageup]"); //$NON-NLS-1$
			t.add("[printhost]"); //$NON-NLS-1$
			if (is3270) {
				t.add("[selfld]"); //$NON-NLS-1$
				t.add("[deselfld]"); //$NON-NLS-1$
			}
			String[] commands = (String[])t.toArray(new String[t.size()]);
			
			// create the menu items for the commands
			for (int i=0; i<commands.length; i++) {
				// The key string is kept as item data and sent to the presentation space as is
				// when the item is chosen.
				MenuItem item = new MenuItem(sendKeyMenu, commands[i].equals("")? SWT.SEPARATOR : SWT.NONE); //$NON-NLS-1$
				item.setText(commands[i]);
				item.setData(commands[i]);	
				item.addSelectionListener(this);
			}

			// create the menu for the toolbar button
			parent.setMenu(sendKeyMenu);
		}
		
		/**
		 * Get the terminal displayed by this composite.
		 * @return The terminal.
		 */
		public Terminal getTerminal() {
		    return (support!=null)?support.getTerminal():null;
		}
		
		/**
		 * Get the terminal support.
		 * @return The terminal support.
		 */
		public TerminalSupport getTerminalSupport() {
			return support;
		}
		
		/**
		 * Handle a terminal event.
		 * @see com.ibm.hats.studio.terminal.TerminalListener#terminalEvent(com.ibm.hats.studio.terminal.TerminalEvent)
		 */
		public void terminalEvent(TerminalEvent event) {
		    // Terminal events can arrive after the page is disposed; the toolbar is checked first
		    // so disposed items are never touched.
		    if (itemConnect.isDisposed()) return;
		    // event types: 1 connected, 2 disconnected, 10 playback started,
		    // 12 playback stopped, 13 macro prompt, 14 macro extract
			if (event.getType()  ==  1 
					&& !support.isPlayingMacro()
					&& !support.isRecordingMacro()
					&& !support.isPlayingDebug()) {
				itemConnect.setEnabled(false);
				itemDisconnect.setEnabled(true);
				itemCaptureScreen.setEnabled(true);
				itemMacroPlay.setEnabled(true);
				itemMacroStop.setEnabled(false);
				itemSendKey.setEnabled(true);				
			} else if (event.getType()  ==  2) {
				itemConnect.setEnabled(true);
				itemDisconnect.setEnabled(false);
				itemCaptureScreen.setEnabled(false);
				itemMacroPlay.setEnabled(false);
				itemMacroStop.setEnabled(false);
				itemSendKey.setEnabled(false);
			} else if (event.getType()  ==  10) {
				itemMacroPlay.setEnabled(false);
				itemMacroStop.setEnabled(true);
			} else if (event.getType()  ==  12) {
				// When playback stops in debug mode, stop stays enabled, because the debug run is
				// still going.
				if (support.isPlayingDebug()) {
					itemMacroPlay.setEnabled(false);
					itemMacroStop.setEnabled(true);
				} else {
					itemMacroPlay.setEnabled(true);
					itemMacroStop.setEnabled(false);
				}
			}else if (event.getType()  ==  13) {
				MacroPromptEvent e = (MacroPromptEvent) event.getSourceEvent();
				MacroPromptInfo[] prompts = new MacroPromptInfo[e.getPrompts().size()];
				int iInsertFromString = 0;
				for (int i=0; i<prompts.length; i++) {
					MacroPromptInfo hatsPrompt = support.getHMacro().getPromptInfo(e.getPrompts().getPromptName(i));
					prompts[i] = hatsPrompt;
					if (hatsPrompt.getInsertFromString()) {
						iInsertFromString++;
					}
				}
				// The dialog opens only if at least one prompt takes user input; when every prompt
				// is filled from a string, the macro goes on without asking.
				if (iInsertFromString != e.getPrompts().size()) {
					MacroPromptDialog dialog = new MacroPromptDialog(getShell(), prompts, e.getPrompts());
					if (dialog.open()  ==  Window.OK) {
						try {
							e.setCancel(false);
							// get the updated prompts
							MacroPrompts mp = dialog.getMacroPrompts();
							int ii = mp.size();
							ECLPS ps = support.getCurrentPS();
							HostScreen hs = new HostScreen(ps);
							
							HatsBIDIServices hatsBidi = null;
							if (hs != null) {
								hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
								if (hatsBidi == null) {
									hatsBidi =  new HatsBIDIServices(hs);
								}
							} else {
								hatsBidi =  new HatsBIDIServices();
							}									
							
							// iterate through each prompt
							for (int jj = 0; jj < ii; jj++) {
								String val = null;
								MacroActionPrompt map = mp.get(jj);
								// do this if we're using BiDi and if we're not using the user list.
								if(hs != null) {
									if (hs.isBidi() && (!prompts[jj].getInsertFromUserList())) {							
										// Get the ECLPSBIDIServices object for this session and set the options
										ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
										// BiDi text options are set only for session type 2, that
										// is 5250.
										if (psBIDI != null && ps.getSessionType() == 2) {
											psBIDI.SetTextType("LOGICAL"); //$NON-NLS-1$
											psBIDI.SetTextOrientation("LEFTTORIGHT"); //$NON-NLS-1$
											psBIDI.SetRoundTrip("ON"); //$NON-NLS-1$
											psBIDI.noticeRTLScreen(true);
										}
									    // adjust the start column for a right-to-left field
										if (prompts[jj].getIsRTLField()) {
											// In a right-to-left field the given column is the
											// rightmost one, so the start moves left by the value
											// length; e.g. column 40 with a 5-character value
											// starts at 36.
											int colIndex = map.getColumn();
											int valueLen = map.getValue().length();
											map.setColumn(colIndex - valueLen + 1);
										}
										if (hs.isVT()) {
											val = map.getValue();
											if (hs.isVTLogical()) {
												// need to swap arabic parens, etc to make this work
												if (! prompts[jj].getIsLTRImplicitOrient() || prompts[jj].getIsRTLScreen()) {
													val = support.symSwap(val);
												}
												// The logical-visual round trip runs only when
												// screen direction and implicit orientation
												// disagree.
												if (!prompts[jj].getIsRTLScreen() != prompts[jj].getIsLTRImplicitOrient()) {
													val = hatsBidi.convertLogicalToVisual(val, !prompts[jj].getIsRTLScreen(), true);
													val = hatsBidi.convertVisualToLogical(val, true, prompts[jj].getIsLTRImplicitOrient());
													// replace zero width spaces with blanks
													char[] uniBuff = val.toCharArray();
													for (int i = 0; i < uniBuff.length ; i++) {
														if (uniBuff[i] == '\u200b') {
															uniBuff[i] = ' ';
														}
													}
													val = new String(uniBuff);
												
												}
												map.setValue(val);
											} else {
												val = hatsBidi.convertLogicalToVisual(val, true, !prompts[jj].getIsRTLScreen());
												map.setValue(val);
											}							
										} else {
											// On a BiDi screen that is not VT, the prompt value is
											// sent without translating host keys.
											map.setTranslateHostKeys(false);
										}
										mp.set(map, jj);
									}
								}
							}// for loop
							e.setPrompts(dialog.getMacroPrompts());
							// The updated prompts go to both the event and the terminal support,
							// so the running macro and the support see the same values.
							support.setPrompts(dialog.getMacroPrompts());
							
						} catch (Exception ex) {
							System.out.println("macro prompt exception: "+ex); //$NON-NLS-1$
						}
					} else {
						e.setCancel(true);
					}
				} else {
					e.setCancel(false);
				}
				setFocus();
			} else if (event.getType()  ==  14) {
				// One results dialog is reused for the whole run and opened again only after the
				// user closes it.
				if (resultsDialog ==null || resultsDialog.getShell() == null) {
					resultsDialog = new MacroExtractResultsDialog(getShell());
					resultsDialog.open();
				}				
				MacroExtractEvent e = (MacroExtractEvent) event.getSourceEvent();
				String[] dataArray = e.getData();
				String data = ""; //$NON-NLS-1$
				HostScreen hostScreen = support.getCurrentHostScreen();
				HatsBIDIServices hatsBidi = null;
				if (dataArray != null) {
					if (hostScreen != null) {
						hatsBidi = (HatsBIDIServices) hostScreen.getHsrBidiServices();
						if (hatsBidi == null) {
							hatsBidi = new HatsBIDIServices(hostScreen);
						}
					} else {
						hatsBidi = new HatsBIDIServices();
					}
					// extract values are shown as they are, one per line
					for (int i=0; i < dataArray.length; i++) {
						// Each extracted value gets its own line, with a newline after the last
						// one too.
						data += dataArray[i]+"\n"; //$NON-NLS-1$
					}
				}
				MacroExtractInfo eInfo = support.getHMacro().getExtractInfo(e.getExtractName());
				resultsDialog.addExtractData(e.getExtractName(), eInfo, data, e);
            }
		}
		
		/* 
		 * ignored
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent event) {
		}
		
		/**
		 * Handle widget selection events.
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent event) {
			if (event.getSource() == itemConnect) {
				connectClicked();
			} else if (event.getSource() == itemDisconnect) {
				disconnectClicked();
			} else if (event.getSource() == itemCaptureScreen) {
			    addScreenClicked();
			} else if (event.getSource() == itemMaximize) {
				maximizeClicked();
			} else if (event.getSource() == itemMinimize) {
				minimizeClicked();
			} else if (event.getSource() == itemMacroPlay) {
				macroPlayClicked();
			} else if (event.getSource() == itemMacroStop) {
				macroStopClicked();
			} else if (event.getSource() == itemSendKey) {
				sendKeyMenu.setVisible(true);
			} else if (event.getSource() instanceof MenuItem) {
				MenuItem item = (MenuItem)event.getSource();
				if (item.getData() != null && item.getData() instanceof String) {
					try {
						support.getSession().getECLSession().GetPS().SendKeys(item.getData().toString());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		
		/**
		 * Handle mouse double click events.
		 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent event) {
			if (!isMaximized()) {
				maximize();
			} else {
				restore();
			}
		}
		
		/**
		 * ignored
		 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDown(MouseEvent event) {
		}
		
		/**
		 * ignored
		 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseUp(MouseEvent event) {
		}
		
		/**
		 * Connect the terminal support.
		 */
		protected void connectClicked() {
			if (isMinimized()) {
				// A minimized terminal is restored to 50/50 first, so the user can watch the
				// session connect.
				restore(true);
			}
			// update host session info since they could have been updated since this terminal was created.
			support.setConnectionSettings(VmeUtils.getAssociatedConnectionFile(VmeDesignPage.this.getVmeEditor().getMacroModel(), VmeDesignPage.this.getVmeEditor().getProject()));
			if (support.getHostSimulator() != null) {
				// playback mode of the host simulator
				support.setHostSimMode(2);
				support.startSimulationPlayback(support.getHostSimulator());
			}
			support.getTerminal(getTerminal().getParent());
			getTerminal().setFocus();
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask(Messages.getString("VmeDesignPage.connectingToMessage") + support.getSession().getHost() + "...", IProgressMonitor.UNKNOWN); //$NON-NLS-1$ //$NON-NLS-2$
					support.doConnect();
				}
			};
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
			try {
				// The connect runs in a cancellable thread outside the UI thread; cancelling
				// throws InterruptedException, and the half-open session is then disconnected.
				dialog.run(true, true, op);
			} catch (InterruptedException ex) {
				support.doDisconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	    /**
	     * Disconnect the terminal support.
	     */
	    protected void disconnectClicked() {
	        support.doDisconnect();
			minimize();
			getTerminal().setFocus();
		}
		
	    /**
	     * Capture a screen.
	     */
	    protected void addScreenClicked() {
	        HostScreen hostScreen = getTerminalSupport().getCurrentHostScreen();
	        String screenName = CommonFunctions.getScreenName(hostScreen);
	        if (screenName  ==  null) {
	        	screenName = Messages.getString("VmeDesignPage.defaultScreenName"); //$NON-NLS-1$
	        }
	        // A screen with no recognised name gets a default name, then is made valid and unique
	        // in the macro before the wizard opens.
	        screenName = VmeDesignPage.this.getVmeEditor().getMacroModel().calcUniqueScreenName(getTerminalSupport().validateScreenName(screenName));
	        AddScreenFromTerminalWizard wiz = new AddScreenFromTerminalWizard(VmeDesignPage.this.getVmeEditor(), hostScreen, screenName);
	        AddScreenWizardDialog dialog = new AddScreenWizardDialog(getTerminal().getShell(), wiz);
	        if (dialog.open()  ==  Window.OK) {
	            MacroScreenModel screenModel = wiz.getMacroScreenModel();
	            CompoundCommand commands = new CompoundCommand();
	            // The new screen and its relationships run as one compound command, so one undo
	            // takes all of them back.
	            commands.add(new AddMacroScreenCommand(VmeDesignPage.this.getVmeEditor().getMacroModel(), screenModel));
	            ScreenRelationshipReference[] refs = wiz.getScreenRelationshipReferences();
	            if (refs != null && refs.length > 0) {
	                CompoundCommand c = VmeUtils.createAddScreenRelationshipCommand(refs, VmeDesignPage.this.getVmeEditor().getMacroModel(), screenModel);
	                if (c!= null && !c.isEmpty()) {
	                    commands.add(c);
	                }
	            }
	            VmeDesignPage.this.getEditDomain().getCommandStack().execute(commands);
	            if (wiz.getResetLayout()) {
	                new ResetLayoutAction(VmeDesignPage.this.getVmeEditor().getDesignPage(), false, true, true).run();
	            }
	            // select and reveal the newly added part
				MacroScreenEditPart msep = (MacroScreenEditPart)VmeDesignPage.this.getGraphicalViewer().getEditPartRegistry().get(screenModel); 
				if (msep != null) {
					VmeDesignPage.this.getGraphicalViewer().setSelection(new StructuredSelection(msep));
					VmeDesignPage.this.getGraphicalViewer().reveal(msep);
					// A maximized terminal would hide the revealed screen, so it is restored.
					if (isMaximized()) {
						restore();
					}
				}
	        }
			getTerminal().setFocus();
		}
		
	    /**
	     * Play a macro.
	     */
	    protected void macroPlayClicked() {
			
			try {
				// get copy of the macro as defined by the user						
				MacroScreens screens = (MacroScreens)  VmeDesignPage.this.getVmeEditor().getMacroModel().getHodMacroScreens().clone();
				HMacro hatsMacro =  VmeDesignPage.this.getVmeEditor().getMacroModel().getHatsMacro();
				hatsMacro.setHODParsedMacro(screens);
				Macro hodMacro = new Macro();
				hodMacro.setParsedMacro(screens);
				support.setHatsMacro(hatsMacro);
				support.setHodMacro(hodMacro);

				// Everything is deselected so the highlight handler's appended selection shows
				// only the screens reached during playback.
				VmeDesignPage.this.getGraphicalViewer().deselectAll();
				support.playMacro();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	    /**
	     * Stop macro playback.
	     */
	    protected void macroStopClicked() {
			support.stopMacro(true);
		}
		
	    /**
	     * Toggle the maximized state of the terminal composite.
	     */
	    protected void maximizeClicked() {
			// Maximize is a toggle and undoes itself if the terminal is already maximized.
			if (terminalAreaSash.getMaximizedControl() == this) {
				restore();
			} else {
				maximize();
			}
		}
		
	    /**
	     * Toggle the minimized state of the terminal composite.
	     */
	    protected void minimizeClicked() {
			if (terminalState ==  -1) {
				restore();
			} else {
				minimize();
			}
		}
		
	    /**
	     * Minimize the terminal to show just the tool bar.
	     */
	    protected void minimize() {
			terminalAreaSash.setMaximizedControl(null);
			// The toolbar height is computed, not read from the current bounds, so minimizing
			// before the first layout still gets a usable size.
			int minHeight = mainToolbar.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
			int totalHeight = terminalAreaSash.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
			// Weights are relative, so giving the terminal the toolbar's height out of the
			// parent's total shrinks it to about one toolbar row; e.g. a 600 px parent and a 24 px
			// toolbar give weights {576, 24}.
			terminalAreaSash.setWeights(new int[] {totalHeight - minHeight, minHeight});
			itemMinimize.setImage(HatsPlugin.getImage("images/thin_restore_view.gif")); //$NON-NLS-1$
			itemMaximize.setImage(HatsPlugin.getImage("images/thin_max_view.gif")); //$NON-NLS-1$
			terminalState = -1;
		}
		
	    /**
	     * Change the terminal to the restored state.
	     */
	    protected void restore() {
			restore(true);
		}
		
	    /**
	     * Restore from minimized state. 
	     * @param updateHeight True to set the size of the terminal composite. 
	     */
	    protected void restore(boolean updateHeight) {
			terminalAreaSash.setMaximizedControl(null);
			// Restoring with updateHeight always resets the split to 50/50, not to the stored
			// heights.
			if (updateHeight) terminalAreaSash.setWeights(new int[] {50, 50});
			itemMinimize.setImage(HatsPlugin.getImage("images/thin_min_view.gif")); //$NON-NLS-1$
			itemMaximize.setImage(HatsPlugin.getImage("images/thin_max_view.gif")); //$NON-NLS-1$
			terminalState = 0;
		}
		
	    /**
	     * Maximize the terminal composite to cover the entire editor.
	     */
	    protected void maximize() {
			terminalAreaSash.setMaximizedControl(this);
			itemMaximize.setImage(HatsPlugin.getImage("images/thin_restore_view.gif")); //$NON-NLS-1$
			itemMinimize.setImage(HatsPlugin.getImage("images/thin_min_view.gif")); //$NON-NLS-1$
			terminalState = 1;
		}
		
	    /**
	     * Check for the maximized state of the terminal composite.
	     * @return True if the terminal is currently maximized. 
	     */
	    public boolean isMaximized() {
			return terminalState  >  0;
		}
		
	    /**
	     * Check for the minimized state of the terminal composite.
	     * @return True if the terminal is currently minimized. 
	     */
	    public boolean isMinimized() {
			return terminalState  <  0;
		}
	}

	/**
	 * Selects and reveals the design screen whose name the terminal reports during playback.
	 */
	public class HighlightHandler implements IHighlightHandler{
		
		/** {@inheritDoc}
		 * 
		 */
		public void highlight(String string) {
			final MacroScreenModel model = VmeDesignPage.this.getVmeEditor().getMacroModel().getScreenModel(string);
			if (model != null) {
				final MacroScreenEditPart msep = (MacroScreenEditPart)VmeDesignPage.this.getGraphicalViewer().getEditPartRegistry().get(model); 
				// The selection is changed on the UI thread, because the call can come from the
				// playback thread.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
				 		VmeDesignPage.this.getGraphicalViewer().appendSelection(msep);
				 		VmeDesignPage.this.getGraphicalViewer().reveal(msep);
					}
				});
			}

		}
		
	}
}
