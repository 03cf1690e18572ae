package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.MacroExtractInfoDialog;
import com.ibm.hats.studio.dialogs.MacroPromptInfoDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.misc.MacroActionUtils;

import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MacroHandlersComposite extends Composite implements SelectionListener {

    private final static String Copyright = "© Copyright Sample Vendor 2007, 2013.";
	
	// The macro that this composite currently represents.
	private HMacro macro;
	
	// The project that the macro is a part of
	private IProject project;
	
	// The main table
	private Table table;
	
	// The rightmost button on the composite.
	private Button changeHandlerButton;

	// Value of the macro's usevars attribute
	private boolean usevars;
	
	/**
	 * Constant defining the property name for the handler property. 
	 */
	public static final String PROP_CHANGE = "change";

	// A list of objects that have been registered as property change listeners of this composite
	private ListenerList propChangeListeners;
	
	/**
	 * Creates a new composite listing the prompt and extract handlers of a macro.
	 * 
	 * @param parent The parent composite.
	 */
	public MacroHandlersComposite(Composite parent) {
		this(parent, null);
	}

	/**
	 * Creates a new composite listing the prompt and extract handlers of a macro.
	 * 
	 * @param parent The parent composite.
	 * @param project The project containing the Macro.
	 */
	public MacroHandlersComposite(Composite parent, IProject project) {
		super(parent, SWT.NONE);

		propChangeListeners = new ListenerList();
		this.project = project;
		
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createTable(this);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		data.heightHint = 200;
		data.widthHint = 500;
		table.setLayoutData(data);
		table.addSelectionListener(this);
		
		// A flat button is used when the composite is inside an editor.
		changeHandlerButton = new Button(this, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		changeHandlerButton.setText(HatsPlugin.getString("MACRO_HANDLERS_EDIT"));
		changeHandlerButton.addSelectionListener(this);
		changeHandlerButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		InfopopUtil.setHelp(changeHandlerButton, "com.ibm.hats.doc.hats0522");
		
		// Called last so that the override can also color any Label children created above.
		setBackground(parent.getBackground());
	}
	
	/**
	 * Indicates which macro is currently being edited by this composite. 
	 * 
	 * @return The HMacro currently being edited by this composite.
	 */
	public HMacro getMacro() {
		return macro;
	}
	
	/**
	 * Indicates to the composite which macro will be viewed/edited
	 * @param newMacro The macro to be viewed/edited
	 */
	public void setMacro(HMacro newMacro) {
		
		// The field is assigned before the null check, so a null argument still replaces the
		// current macro before the exception is thrown.
		macro = newMacro;
		if (macro == null) {
			throw new NullPointerException();
		}
		
		// The table is rebuilt from scratch on every call; rows hold their info object as item
		// data, and edits rely on that data, not on row position.
		table.removeAll();
		
		@SuppressWarnings("unchecked")
        OrderedHashtable prompts = (OrderedHashtable) macro.getPromptsInfo();
		
		// Get a representation of the HOD macro
		String hodMacro = macro.getMacro();
		NodeList promptElements = null;
		
		// Get the prompt elements from the HOD macro
		usevars = false; // stays false unless the macro sets it below
		try {
			Document haScriptDoc = ResourceLoader.convertStringToDocument(hodMacro);
	    	Element root = haScriptDoc.getDocumentElement();

	    	// Read the macro's usevars attribute; when set, prompt values are quoted.
			usevars = Boolean.parseBoolean(root.getAttribute("usevars"));
			
			promptElements = root.getElementsByTagName("prompt");
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}

		Enumeration<String> promptKeys = prompts.keys();
		while (promptKeys.hasMoreElements()) {
			MacroPromptInfo pInfo = (MacroPromptInfo) prompts.get(promptKeys.nextElement());
			
			// Compare the prompt info from HMacro to prompt info from hod macro.
			for (int i = 0; promptElements != null && i < promptElements.getLength(); i++) {
				Element promptElement;
				promptElement = (Element)promptElements.item(i);
				String name = promptElement.getAttribute("name");
				// With usevars the HOD prompt names are stored in macro-string form, so the HMacro
				// name is formatted the same way before comparing; a plain compare would never
				// match and the default would not be synced.
				if (name.equals(usevars ? MacroActionUtils.formatMacroString(pInfo.getName()) : pInfo.getName())) {
					String hodDefaultValue = promptElement.getAttribute("default");
					// Under usevars the default is stored quoted, e.g. 'abc'; one leading and one
					// trailing quote are removed so the dialog shows abc. Each end is checked
					// separately, so a value with a quote on only one side loses just that quote.
					if (usevars) {
						if (hodDefaultValue.startsWith("'")) {
							hodDefaultValue = hodDefaultValue.substring(1, hodDefaultValue.length());
						}
						if (hodDefaultValue.endsWith("'")) {
							hodDefaultValue = hodDefaultValue.substring(0, hodDefaultValue.length() - 1);
						}
					}
					pInfo.setDefaultValue(hodDefaultValue);
				}
			}
			
			// Prompt rows are added before extract rows, each group in the iteration order of its
			// OrderedHashtable.
			TableItem item = new TableItem(table, SWT.NONE);
			if (StudioFunctions.isBidiLocale()) {
				// This runs on a brand-new item whose third column is still empty; updateTableRow
				// sets and processes the real text right after.
				item.setText(2, TextProcessor.process(item.getText(2), StudioFunctions.PATH_DELIMITERS));
				}
            updateTableRow(item, pInfo);
		}
		
		@SuppressWarnings("unchecked")
        OrderedHashtable extracts = (OrderedHashtable) macro.getExtractsInfo();
		Enumeration<String> extractKeys = extracts.keys();
		while (extractKeys.hasMoreElements()) {
			MacroExtractInfo eInfo = (MacroExtractInfo) extracts.get(extractKeys.nextElement());
			TableItem item = new TableItem(table, SWT.NONE);
			if (StudioFunctions.isBidiLocale()) {
				item.setText(2, TextProcessor.process(item.getText(2), StudioFunctions.PATH_DELIMITERS));
				}
            updateTableRow(item, eInfo);
		}
		
        setButtonState();
	}
	
	private void createTable(Composite parent) {
		table = new Table(parent, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
    
		TableLayout layout = new TableLayout();
    
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin.getString("MACRO_HANDLERS_NAME_COLUMN")); 
		// The name and type columns weigh the same as the action column but start at 100 pixels,
		// the action column at 300; all three are resizable.
		ColumnLayoutData cLayout = new ColumnWeightData(1, 100, true);
		layout.addColumnData(cLayout);

		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(HatsPlugin.getString("MACRO_HANDLERS_TYPE_COLUMN")); 
		cLayout = new ColumnWeightData(1, 100, true);
		layout.addColumnData(cLayout);
    
		TableColumn column3 = new TableColumn(table, SWT.NONE);
		column3.setText(HatsPlugin.getString("MACRO_HANDLERS_ACTION_COLUMN")); 
		cLayout = new ColumnWeightData(1, 300, true);
		layout.addColumnData(cLayout);
    
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayout(layout);
	}

    /**
     * @see org.eclipse.swt.events.SelectionListener.widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        if (event.getSource() == changeHandlerButton) {
            changePressed();
        } else if (event.getSource()==table) {
        	setButtonState();
        }
    }
	
	/**
	 * Handle a click in the "Edit" button.
	 */
	private void changePressed() {
		// With no selection the Edit action does nothing, which guards the double-click path as
		// well as the button.
		if (table.getSelectionIndex()==-1) {
			return;
		}
		
		TableItem item = table.getItem(table.getSelectionIndex());
		if (StudioFunctions.isBidiLocale()) {
			
			}
      // The item's data decides which dialog opens, so updateTableRow must keep setting it for
      // every row type.
      if (item.getData() instanceof MacroPromptInfo) {
                MacroPromptInfo pInfo = (MacroPromptInfo) item.getData();
                
                String connectionName = macro.getDefaultConnection();
                // The connection file is resolved from the macro's default connection as
                // <name>.hco in the project's connection folder, so project must be set before
                // Edit is pressed.
                IFile connectionFile = (project.getFolder(PathFinder.getConnectionFolder(project))).getFile(connectionName + "." + "hco"); 
                MacroPromptInfoDialog dialog = new MacroPromptInfoDialog(this.getShell(), pInfo, project, connectionFile);
                                

              if (dialog.open()==Window.OK) {
              	pInfo = dialog.getMacroPromptInfo();
                updateTableRow(item, pInfo);
                // Listeners are notified before the HOD macro text is updated, so a listener
                // reading the macro at this point still sees the old prompt default.
                firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_CHANGE, null, pInfo));
                
                // Update the default value for this prompt on the HOD Macro.
                Macro m = macro.getHODMacro();
                MacroScreens ms = m.getParsedMacro();
                

                // Every prompt action with this name on every screen gets the new default, not
                // only the first match.
                for (int i=0; i<ms.size(); i++) {
                	MacroScreen aScreen = ms.get(i);
                	MacroActions actions = aScreen.getActions();
                	for (int j=0; j<actions.size(); j++) {
                		MacroAction ama = actions.get(j);
                		if (ama instanceof MacroActionPrompt) {
                			MacroActionPrompt aPrompt = (MacroActionPrompt)ama;

                			// Here the HOD prompt name is compared to the unformatted prompt name,
                			// unlike the formatted comparison used under usevars in setMacro.
                			if ((aPrompt.getName()).equals(pInfo.getName())) {
                						// Format the value as a macro string when usevars is set.
										aPrompt.setDefault(usevars ? MacroActionUtils.formatMacroString(pInfo.getDefaultValue()) : pInfo.getDefaultValue());
									}
						}
					}
				}
				try {
					// The edited screens are written back into the HOD macro and its text copied
					// into the HMacro; on failure the HMacro keeps its old text while the table
					// row already shows the new value.
					m.setParsedMacro(ms);
					macro.setMacro(m.getMacro());
				} catch (Exception e) {
					e.printStackTrace();
				}

				
			}
        } else if (item.getData() instanceof MacroExtractInfo) {
              MacroExtractInfo eInfo = (MacroExtractInfo) item.getData();
              MacroExtractInfoDialog dialog = new MacroExtractInfoDialog(this.getShell(), eInfo, project);
              if (dialog.open()==Window.OK) {
              	eInfo = dialog.getMacroExtractInfo();
                updateTableRow(item, eInfo);
              	firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_CHANGE, null, eInfo));
              }
        }
    }
    
    /**
     * @see org.eclipse.swt.events.SelectionListener.widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        if (event.getSource()==table) {
        	setButtonState();
        	// A double-click on a row opens the same edit dialog as the Edit button.
        	changePressed();
        }
    }
    
    
   
   /**
    * Creates a new Label.
	*
    * @param parent Parent composite
    * @param text Text on Label
    * @return The newly created Label.
    */
    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        return label;
    }
    
    
    /**
    * Sets the background color.
    *
    * @param c New background color.
    */
    @Override
    public void setBackground(Color c) {
        super.setBackground(c);
        Control[] children = getChildren();
        for (int i=0; i<children.length; i++) {
            // Only Label children take the new color; the table and button keep their own
            // backgrounds.
            if (children[i] instanceof Label) {
                children[i].setBackground(c);
            }
        }
    }
    
   /**
    * Sets the new project that this composite should work with. 
    * 
    * @param newProject The new project
    */
    public void setProject(IProject newProject) {
        project = newProject;
    }
    
    /**
     * Adds a property change listener.  
     *  
     *  @param l A class implementing the <code>IPropertyChangeListener</code> interface.
     */
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.add(l);
    }
    
    /**
     * Removes a property change listener.  
     *  
     *  @param l The listener to remove.
     */
    public void removePropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.remove(l);
    }
    
    /*
     * Notifies all property change listeners that an event has occurred.
     */
    private void firePropertyChangeEvent(PropertyChangeEvent e) {
        // Listeners are read from a snapshot array, so one that removes itself during notification
        // does not disturb the loop.
        Object[] array = propChangeListeners.getListeners();
        for (int i=0; i< array.length; i++) {
            ((IPropertyChangeListener)array[i]).propertyChange(e);
        }
    }
    
    /*
     * Set the enablement of the "Edit" button.
     */
    private void setButtonState() {
        // Edit is enabled only when a row is selected; the item-count check also covers an empty
        // table.
        changeHandlerButton.setEnabled(table.getItemCount() > 0 && 
        		table.getSelectionIndex() != -1);
    }
    
    private void updateTableRow(TableItem item, Object info) {
    	if (item == null) {
    			throw new NullPointerException();
    	}
    	
        // Any info that is neither a prompt nor an extract leaves the row unchanged.
        if (info instanceof MacroPromptInfo) {
            MacroPromptInfo pInfo = (MacroPromptInfo) info;
            String[] vals = new String[] { pInfo.getName(), 
            							   HatsPlugin.getString("MACRO_HANDLERS_TYPE_PROMPT"),
                                           buildPromptDescription(pInfo) 
                                        };
			if (StudioFunctions.isBidiLocale()) {
				// Under a bidi locale the description text is processed with the path delimiters
				// so paths and names keep their order when shown.
				vals[2] = TextProcessor.process(vals[2], StudioFunctions.PATH_DELIMITERS);
				}
			item.setText(vals);
			item.setData(info);
            
        } else if (info instanceof MacroExtractInfo) {
             MacroExtractInfo eInfo = (MacroExtractInfo) info;
            String[] vals = new String[] { eInfo.getName(), 
            							   HatsPlugin.getString("MACRO_HANDLERS_TYPE_EXTRACT"),
                                           buildExtractDescription(eInfo) 
                                        };
			if (StudioFunctions.isBidiLocale()) {
				vals[2] = TextProcessor.process(vals[2], StudioFunctions.PATH_DELIMITERS);
				}
			item.setText(vals);
			item.setData(eInfo);
        }
    }
    
    /*
     * Build up the handler description string for prompts.
     */
    private static String buildPromptDescription(MacroPromptInfo pInfo) {

        // The first true option wins, in this order: JSP handler, string, variable, user list,
        // WEL; if none is set the description is empty.
        String desc = "";
        if (pInfo.getHandleWithJSP()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_HANDLE_ACTION",
                                           pInfo.getHandler());
        } else if (pInfo.getInsertFromString()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_SET_FROM_STRING_ACTION",
                                           pInfo.getStringValue());
        } else if (pInfo.getInsertFromVariable()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_SET_FROM_VARIABLE_ACTION",
                                           pInfo.getVariableName()); 
        } else if (pInfo.getInsertFromUserList()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_SET_FROM_USER_LIST");
        } else if (pInfo.getInsertFromWEL()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_SET_FROM_WEL");
        }
        return desc;
    }

    /*
     * Build up the handler description string for extracts
     */
    private static String buildExtractDescription(MacroExtractInfo eInfo) {
        // An extract can be both handled and saved; both parts are joined with ", ", and if
        // neither is set the description is empty.
        String desc = "";
        if (eInfo.getHandleWithJSP()) {
                desc = HatsPlugin.getString("MACRO_HANDLERS_HANDLE_ACTION",
                                           eInfo.getHandler());
        }
        if (eInfo.getSaveAsVariable()) {
            if (!desc.equals("")) {
                desc = desc + ", ";
            }
            desc = desc + HatsPlugin.getString("MACRO_HANDLERS_SAVE_TO_VARIABLE_ACTION",
                                             eInfo.getVariableName());
        }        
        return desc;
    }
}
