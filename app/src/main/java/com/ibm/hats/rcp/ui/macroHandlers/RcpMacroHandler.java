/*
 * Builds an SWT form for a paused macro: each extract becomes a label or part of a table, and each
 * prompt becomes a label plus a text field, followed by an OK button. Callers fill the extract,
 * table-info, prompt, prompt-info, resource-bundle, session and context fields through the
 * setters, then call render(). Extract and table-info entries are matched by index, and so are
 * prompts and prompt-info entries. With an RcpContextAttributes context, each prompt field is
 * bound to a data model manager. okPressed later reads the changed prompt values from that model
 * and sends them with a ret_macro command; OK and Enter in a prompt field both lead there.
 */
package com.ibm.hats.rcp.ui.macroHandlers;

import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPrompt;
import com.ibm.hats.common.MacroPromptContainer;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.VectorHashtable;
import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.IModelAdapter;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDMS;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptModelAdapterFactory;
import com.ibm.hats.rcp.transform.IRenderable;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.sdo.TextAdapter;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Declared abstract but has no abstract methods; the protected create methods are the points a
 * subclass can override to change how extracts, prompts and buttons look.
 */
public abstract class RcpMacroHandler extends Composite implements IRenderable, SelectionListener
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";

	protected VectorHashtable macroExtracts;
	/**
	 * Holds one entry per extract at the same index as macroExtracts; an entry with a non-empty
	 * column list turns that extract into table rows.
	 */
	protected VectorHashtable macroTableExtractInfo;
	protected MacroPromptContainer macroPrompts;
	/**
	 * Matched by index with macroPrompts; only the screen orientation of each entry is read.
	 */
	protected MacroPromptContainer macroPromptsInfo;

	protected ResourceBundle resourceBundle=null;
	protected ISessionService sessionService;
	protected IControlStyleProvider controlStyleProvider;

	protected Composite buttonArea;
	protected Button okButton;
	/**
	 * Created on the first prompt field and appended to each time a prompt field is built, in
	 * creation order.
	 */
	protected List promptControls;
	protected ContextAttributes contextAttributes;
	/**
	 * Shared between createMacroPrompts, which sets it before each prompt's text field, and
	 * createTextForPrompt, which reads it.
	 */
	protected boolean isRTLPromptScreenOrientation = false;

	public RcpMacroHandler (Composite parent, int style)
	{
		super(parent, style);
		// A plain ContextAttributes is not an RcpContextAttributes, so no prompt binding or
		// changed-value lookup happens until setContextAttributes supplies one.
		contextAttributes = new ContextAttributes();
	}

	public boolean getAutoRender()
	{
		// Auto-render is never on and setAutoRender ignores its argument, so render() must be
		// called explicitly after the setters.
		return false;
	}

	public void setAutoRender(boolean newAutoRender)
	{
	}

	public void render()
	{
		// set layout for this control's composite
		GridLayout layout = new GridLayout(1, false);
		setLayout(layout);

		// create a special composite to hold our extracts and prompts
		Composite container = new Composite(this, SWT.NONE);
		// Two columns let a prompt label and its text field share a row; extracts span both
		// columns through createMacroExtracts.
		layout = new GridLayout(2, false);
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
	
		// Extracts are rendered first, followed by any prompts, so one handler can show both.
		if (macroExtracts != null && !macroExtracts.isEmpty())
		{
			createMacroExtracts(container);
		}
		if (macroPrompts != null && !macroPrompts.isEmpty())
		{
			createMacroPrompts(container);
		}

        // create an area to hold buttons, and then create buttons.
        createButtonArea();
        createButtons(buttonArea);
		return;
	}

	// create labels and tables for the extracts; consecutive table extracts with the same name share one table
	protected void createMacroExtracts(Composite parent)
	{
		int totalTableRows = 1;
		Table table = null; 
		
		if (macroExtracts != null && !macroExtracts.isEmpty())
		{
			// A table stays open across iterations in the local variable table until an extract
			// marks the end of its run.
			for (int extractIndex = 0; extractIndex < macroExtracts.size(); extractIndex++)
			{
				MacroExtractEvent meEv = (MacroExtractEvent) macroExtracts.getbyInt(extractIndex);
				boolean isTableFormat = false;
				boolean displayColumnHeadings = true;
				boolean endTable = true;
				MacroExtractInfo tableInfo=null; 
				Vector columns=null; 

				if (macroTableExtractInfo != null && !macroTableExtractInfo.isEmpty())
				{
					MacroExtractInfo prevTableInfo = null;
					String prevExtractName= null; 
					MacroExtractInfo nextTableInfo = null;
					String nextExtractName= null; 					

					// Neighbour names decide grouping. For names A, A, B, all with columns: index
					// 0 shows headings and keeps the table open, index 1 hides headings and closes
					// it, and index 2 starts a new table.
					if ( extractIndex > 0 ) {
						prevTableInfo = (MacroExtractInfo) macroTableExtractInfo.getbyInt(extractIndex - 1);
						prevExtractName = prevTableInfo.getName();
					}	
					if ( extractIndex < macroExtracts.size()-1) {
						nextTableInfo = (MacroExtractInfo) macroTableExtractInfo.getbyInt(extractIndex + 1);
						nextExtractName = nextTableInfo.getName();
					}	
					tableInfo = (MacroExtractInfo) macroTableExtractInfo.getbyInt(extractIndex);
					
					if ( tableInfo != null) {
						columns = tableInfo.getColumnList();
						// A null or empty column list means the extract is shown as a label, not
						// as table rows.
						isTableFormat = (columns != null) && (columns.size() != 0);
					
						if ( isTableFormat )
						{
							if ( prevExtractName != null &&  prevExtractName.equals(tableInfo.getName()))
								displayColumnHeadings = false;
							else 
								totalTableRows = 1 ;
							
							if ( nextExtractName != null && nextExtractName.equals(tableInfo.getName()))
								endTable = false;
						}
					}
				}
				if (meEv != null) {
					meEv.getExtractName();
					String[] rows = meEv.getData();
					
					Control newControl = null;
					if (!isTableFormat) 
					{
						StringBuffer extractData = new StringBuffer();
						for (int i=0; i < rows.length; i++)
						{
								// For bidi extracts, stopReorder is applied to each row in the
								// screen's direction before the rows are joined.
								if (tableInfo != null && tableInfo.getIsBIDI())
									extractData.append(SwtBiDiFactory.stopReorder(rows[i], tableInfo.getIsRTLScreen() ? "rtl" : "ltr"));
								else
									extractData.append(rows[i]);
								 
							// Each row, the last included, ends with a newline, so a label shows
							// one extract row per line.
							extractData.append("\n");  //necessary to end a line
						}			
						 
						newControl = createLabelForExtract(parent, extractData.toString());
					}
					else 
					{  
						// Only the first extract of a same-name run creates the table, so its
						// column list defines the columns for every later extract in the run.
						if ( table == null) {
							ColumnExtractInfo[] columnArr = (ColumnExtractInfo[]) columns.toArray(new ColumnExtractInfo[columns.size()]);
							table = (Table)createTableForExtract(parent, columnArr, displayColumnHeadings);
						}									
						for ( int row = 0; row < rows.length; row++ )
						{
							// one table item per extracted row
							TableItem tableItem = new TableItem(table, SWT.NONE);
	
							for (int col = 0; col < columns.size(); col++)
							{
								ColumnExtractInfo colInfo = (ColumnExtractInfo)columns.elementAt(col);
								
								// Columns are cut from the DBCS-doubled row and then shrunk back.
								// With x=5 and dx=10, characters 5 to 14 of the doubled row are
								// taken; a doubled row shorter than x+dx makes substring throw
								// StringIndexOutOfBoundsException.
								String cellText = Util.getDBCSShrunkString(Util.getDBCSDoubledString(rows[row]).substring(colInfo.x, colInfo.x + colInfo.dx));
								cellText = TransformationFunctions.rightTrimString(cellText);
								 
								if (tableInfo != null && tableInfo.getIsBIDI())
									cellText = SwtBiDiFactory.stopReorder(cellText, tableInfo.getIsRTLScreen() ? "rtl" : "ltr");								
								tableItem.setText(col, cellText);
							}
						}
						newControl = table;
						
						// Sizing waits until the last extract of the run, so widths account for
						// every row. Column widths of 60 and 90 give a total of 150 and a
						// widthHint of 187.
						if ( endTable )	// finish off the table
						{
							int totalWidth = 0;
							for (int col = 0; col < table.getColumnCount(); col++)
							{
								int width = calculateColumnWidth(table, col);
								// A width of -1, returned for a table with no items, leaves the
								// column at its initial 100 and out of the total.
								if ( width > 0 ){
									table.getColumn(col).setWidth(width);
									totalWidth += width;
								}
							}
							GridData gridData = (GridData)table.getLayoutData();
							gridData.widthHint = (int)(totalWidth*1.25);
							// Clearing the table means the next table-format extract starts a new
							// Table.
							table = null;
						}
					}	 
					
					if (newControl != null) {
						// Reusing the table's own GridData keeps its height and width hints while
						// adding the span; labels get a fresh GridData.
						GridData gridData = (newControl.getLayoutData() instanceof GridData)?(GridData)newControl.getLayoutData():new GridData();
						gridData.horizontalSpan = ((GridLayout)parent.getLayout()).numColumns;
						newControl.setLayoutData(gridData);
					}

				}

			}
		}
	}

	protected Control createLabelForExtract(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}

	// create labels and text fields for each prompts
	protected void createMacroPrompts(Composite parent)
	{
		for (int i = 0; i < macroPrompts.size(); i++)
		{
			MacroPrompt prompt = macroPrompts.getPrompt(i);
			createLabelForPrompt(parent, prompt.getName());
			String value = "";
			// A set value wins over the default; when both are null the field starts empty.
			if (prompt.getValue() == null && prompt.getDefaultValue() != null) 
			{
				value = prompt.getDefaultValue();
			}
			else if ( prompt.getValue() != null )
			{
				value = prompt.getValue();
			}
			MacroPromptInfo promptInfo = macroPromptsInfo.getPromptInfo(i);
			// A missing info entry or orientation counts as left-to-right; the flag is reset for
			// each prompt so one RTL prompt does not carry over.
			if (promptInfo !=null && promptInfo.getScreenOrientation() != null && promptInfo.getScreenOrientation().equalsIgnoreCase("rtl")) {
				setRTLPromptScreenOrientation(true);
			}else {
				setRTLPromptScreenOrientation(false);
			}
			createTextForPrompt(parent, prompt.getName(), value, 10, prompt.getIsPromptPassword());
		}
	}

	protected Control createLabelForPrompt(Composite parent, String caption)
	{
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}

	protected Control createTextForPrompt(Composite parent, String fieldName, String value, int size, boolean isPassword)
	{
		Text text = new Text(parent, SWT.BORDER);		
		GridData gridData = new GridData();
		gridData.widthHint = 150;
		text.setLayoutData(gridData);
		// Tags the field with its prompt name.
		text.setData(fieldName);
		if ( contextAttributes instanceof RcpContextAttributes )			
        {
            RcpContextAttributes rcpCA = (RcpContextAttributes) contextAttributes;				
        	MacroPromptDataModelManager mpdmm = rcpCA.getMacroPromptDataModelManager();
        	
            if(mpdmm != null) {
            	// The adapter is looked up by prompt name, and binding it to a TextAdapter ties
            	// edits in this field to the model that okPressed later reads.
            	MacroPromptModelAdapterFactory adapterFactory  = (MacroPromptModelAdapterFactory)(Object)mpdmm.getModelAdapterFactory();        		    
            	IModelAdapter macroPromptAdapter = adapterFactory.getMacroPromptAdapter(fieldName);
            						
            	TextAdapter textAdapter = new TextAdapter(text, mpdmm);
		        
		        mpdmm.bindControlToModel(textAdapter, macroPromptAdapter);
            }
        }    
		
		// Relies on createMacroPrompts having set the flag for this prompt just before the call.
		if (isRTLPromptScreenOrientation())
		{
			text.setOrientation(SWT.RIGHT_TO_LEFT);
		}
		// set to "*" when password property is set
		if (isPassword) {
			text.setEchoChar('*');			
		}
		if (value != null)
		{
			
			text.setText(value);
		}
		text.addSelectionListener(this);  // Enter in the field triggers widgetDefaultSelected
		if (promptControls == null)
			promptControls = new ArrayList();
		
		promptControls.add(text);
		return text;
	}

	protected Control createTableForExtract(Composite parent, ColumnExtractInfo[] columns, boolean headerVisible)	{
		
		// create a new table control with a column for each ColumnExtractInfo
		Table table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);	 
		table.setHeaderVisible(headerVisible);		
		// Grid lines are drawn only when the table has more than one column.
		if (columns.length > 1)	{
			table.setLinesVisible(true);			
		}

		for (int i = 0; i < columns.length; i++)
		{
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText((columns[i]).name);
 			column.setWidth(100);  //will be adjusted as we add rows	
		}			
		GridData gridData = new GridData(); 
		// Every extract table gets a fixed height hint of 300; its widthHint is set later, when
		// the run ends.
		gridData.heightHint = 300;
		table.setLayoutData(gridData);
		return table;
	}

    
	protected Composite createButtonArea()
	{
        buttonArea = new Composite(this, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        buttonArea.setLayout(layout);
        buttonArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        return buttonArea;
	}

	protected void createButtons(Composite buttonArea)
	{
		// Extra style bits from the provider are OR-ed with SWT.PUSH; without a provider only
		// SWT.PUSH is used.
		int controlClassStyle = (controlStyleProvider != null) ? controlStyleProvider.getControlClassStyle(Button.class) : 0;


		okButton = new Button(buttonArea, SWT.PUSH | controlClassStyle);
    	// resourceBundle must be set before render(), because the OK label is read from it under
    	// the key BUTTON_OK.
    	okButton.setText(resourceBundle.getString("BUTTON_OK"));
    	okButton.setLayoutData(new GridData());
	
    	okButton.addSelectionListener(this);
	}

    protected void okPressed()
    {		
		Properties parameters = null;
		
		if ( contextAttributes instanceof RcpContextAttributes )			
        {
            RcpContextAttributes rcpCA = (RcpContextAttributes) contextAttributes;				
            MacroPromptDataModelManager mpdmm = rcpCA.getMacroPromptDataModelManager();
            
            if(mpdmm != null) {
            	IMacroPromptDataAccessService macroPromptDAS = (IMacroPromptDataAccessService)mpdmm.getDataAccessService();
            	// Without an RcpContextAttributes context or a data model manager, parameters stay
            	// null and the command is sent with null parameters.
            	parameters = MacroPromptDMS.INSTANCE.getChangedMacroPrompts(macroPromptDAS.getDataGraph(), parameters);
            }
        }
		
		// send the macro return command with the changed prompt values
		SendCommandAction sca = new SendCommandAction("", "ret_macro", parameters, sessionService);   
		// Runs synchronously on the calling UI thread, using whatever sessionService was set,
		// possibly null.
		sca.run();

    }
    
	public VectorHashtable getMacroExtracts()
	{
		return macroExtracts;
	}

	public void setMacroExtracts(VectorHashtable macroExtracts)
	{
		this.macroExtracts = macroExtracts;
	}

	public MacroPromptContainer getMacroPrompts()
	{
		return macroPrompts;
	}

	public void setMacroPrompts(MacroPromptContainer macroPrompts)
	{
		this.macroPrompts = macroPrompts;
	}

	public VectorHashtable getMacroTableExtractInfo()
	{
		return macroTableExtractInfo;
	}

	public void setMacroTableExtractInfo(VectorHashtable macroTableExtractInfo)
	{
		this.macroTableExtractInfo = macroTableExtractInfo;
	}
	
	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}

	public void setResourceBundle(ResourceBundle resourceBundle)
	{
		this.resourceBundle = resourceBundle;
	}

	/**
	 * Default selection from the OK button is ignored here; only Enter in a Text leads to
	 * okPressed.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// if we received a selection event from a Text control, they pressed the Enter key, so simulate OK
		if (e.getSource() instanceof Text)
		{
			okPressed();
		}
	}

	public void widgetSelected(SelectionEvent e)
	{
		// if we received a selection event from the ok button, simulate okButtonPressed
		if (e.getSource() == okButton)
		{
			okPressed();
		}
	}
	
    public void setSessionService(ISessionService sessionService)
    {
        this.sessionService = sessionService;
    }

    protected int calculateColumnWidth(Table table, int index)
    {
        int width = -1;

        // A null or disposed table, or an out-of-range index, yields -1 because longestWidth stays
        // -1 and -1 × 1.5 truncates to -1.
        if ((table != null) && (table.isDisposed() == false))
        {
            String longestString = "";
            int longestWidth = -1;
            
            // The GC allocates a native graphics resource, which is released by the dispose call
            // below.
            GC gc = new GC(table);
            gc.setFont(table.getFont());
            
            if ((index >= 0) && (index < table.getColumnCount()))
            {
                // The header text starts as the longest string but is only measured inside the row
                // loop, so a table with no items returns -1.
                longestString = table.getColumn(index).getText();
                
                for (int row = 1; row <= table.getItemCount(); row++)
                {
                    TableItem item = table.getItem(row - 1);
                    String temp = item.getText(index);
                    
                    // The longest text is chosen by character count, not pixel width, and ties
                    // keep the earlier string.
                    longestString = (temp.length() > longestString.length()) ? temp : longestString;   
                    // Spaces are measured as X so that padded or blank text still gets a usable
                    // width.
                    longestWidth = gc.stringExtent(longestString.replace(' ', 'X')).x;
                }
            }
            
            gc.dispose();
            
            // Adds 50% padding. A longest string measured at 40 pixels gives a column width of 60.
            width = (int)(longestWidth * 1.5);
        }
        return width;
    }

	public ContextAttributes getContextAttributes()
	{
		return contextAttributes;
	}

	public void setContextAttributes(ContextAttributes contextAttributes)
	{
		this.contextAttributes = contextAttributes;
	}

	public boolean isRTLPromptScreenOrientation() {
		return isRTLPromptScreenOrientation;
	}

	public void setRTLPromptScreenOrientation(boolean isRTLPromptScreenOrientation) {
		this.isRTLPromptScreenOrientation = isRTLPromptScreenOrientation;
	}

	public MacroPromptContainer getMacroPromptsInfo() {
		return macroPromptsInfo;
	}

	public void setMacroPromptsInfo(MacroPromptContainer macroPromptsInfo) {
		this.macroPromptsInfo = macroPromptsInfo;
	}
}
