/*
 * Shows the rows of a JDBC result set in a multi-column listbox inside an SQL Assist tab, with
 * buttons to copy the rows to the clipboard, save the SQL statement and save the rows to a file.
 * processResultSet fills the listbox behind a leading row-number column and records a padding
 * width per column in colLen. buildResults later reads those widths to turn the selected rows, or
 * all rows when none are selected, into space-padded text for both the copy and the save-results
 * actions. Button enablement follows the listbox row count and table selection, through refresh,
 * reset, clearResults and the end of processResultSet.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.eNetwork.dba.util.converterBIDI;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistUtils;
import com.ibm.webrunner.util.SelectionSorter;
import com.ibm.webrunner.widget.ListboxColumn;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Locale;

public class ResultTab extends SQLAssistTabPanel implements ActionListener
{
	private MultiColumnListbox multiColumnListbox = null;
	private HButton saveSQLButton = null;
	private HButton saveResultsButton = null;
	private HButton copyToClipboardButton = null;
	/**
	 * Padding width per listbox column, slot 0 being the row-number column; it starts with one
	 * entry so buildResults can write slot 0 before any result set is loaded, and processResultSet
	 * replaces it with one entry per column.
	 */
	private int[] colLen = {-1};
	private int type;
	/**
	 * Listeners currently attached to the save-results and save-SQL buttons; they start as this
	 * tab so the setters know which listener to detach.
	 */
	private ActionListener resultListener;
	private ActionListener saveListener;
	private DbaOptions options=null;
	private String server=null;

	 public ResultTab(SQLAssistPanel parent,Environment e,String statusBarTitle,int[] scrollMode)
    {
    	super(parent, e, null, statusBarTitle, scrollMode);

		//Begin Results Panel 
		Container results = new HPanel();
		results.setLayout(new BorderLayout(10,10));

		multiColumnListbox = new MultiColumnListbox();
		multiColumnListbox.setContinuousDrag(true);
		multiColumnListbox.noScrollbarsFocus();

        multiColumnListbox.setHorizontalScrollbarVisible(true);
        multiColumnListbox.setHorizontalSeparatorVisible(false);
        multiColumnListbox.setVerticalScrollbarVisible(true);
        multiColumnListbox.setVerticalSeparatorVisible(true);
        multiColumnListbox.setCaptionBarBackground(HSystemColor.control);
        multiColumnListbox.setCaptionBarForeground(HSystemColor.controlText);
        multiColumnListbox.setSeparatorColor(HSystemColor.textText);
        multiColumnListbox.setSelectionBackground(HSystemColor.textHighlight);
        multiColumnListbox.setSelectionForeground(HSystemColor.textHighlightText);
        multiColumnListbox.setBackground(HSystemColor.window);
        multiColumnListbox.setForeground(HSystemColor.windowText);

		multiColumnListbox.setMultipleSelections(true);

		HLabel resultListbox = new HLabel(statusBarTitle);
		multiColumnListbox.createAssociation(resultListbox);

		results.add("Center", multiColumnListbox);

		saveSQLButton = new HButton(
                env.getMessage("dba",
				"SAVE_SQL_BUTTON"));
		saveSQLButton.setAccessDesc(env.getMessage("dba","SaveSQL_Button_DESC"));
		saveResultsButton = new HButton(
                env.getMessage("dba",
				"SAVE_RESULT_BUTTON"));
		copyToClipboardButton = new HButton(
                env.getMessage("dba",
				"COPY_TO_CLIPBOARD"));
		copyToClipboardButton.setAccessDesc(env.getMessage("dba","CopyToClipboard_Button_DESC"));
		saveSQLButton.setEnabled(false);
		saveResultsButton.setAccessDesc(env.getMessage("dba","SAVE_RESULT_BUTTON_DESC"));
		saveResultsButton.setEnabled(false);
		copyToClipboardButton.setEnabled(false);
		
		Container p = new HPanel();
		// Each button joins the bottom row only when its option in resource.getOptions() is on
		// (save results also checks type); buttons left out are still kept in fields, so the
		// enable and disable calls elsewhere act on them either way.
		if(resource.getOptions().getSupportResultsCopyToClipboard())
			p.add(copyToClipboardButton);
		if(resource.getOptions().getSupportSaveSQL())
			p.add(saveSQLButton);
		if(resource.getOptions().getSupportSaveResults() && (type==0 || type==1))
			p.add(saveResultsButton);
		results.add("South", p);

		Container contentPanel = new HPanel();
		contentPanel.setLayout(new BorderLayout(10,10));
		contentPanel.add("North",SQLAssistUtils.spacer(1));
		contentPanel.add("South",SQLAssistUtils.spacer(1));
		contentPanel.add("East",SQLAssistUtils.spacer(1));
		contentPanel.add("West",SQLAssistUtils.spacer(1));
		contentPanel.add("Center", results);
		
		setLayout(new BorderLayout(10,10));
		add("North",SQLAssistUtils.spacer(1));
		add("South",buildStatusbarPanel());
		add("East",SQLAssistUtils.spacer(1));
		add("West",SQLAssistUtils.spacer(1));
		add("Center", contentPanel);
		//End Results Panel
		
		copyToClipboardButton.addActionListener(this);
		saveSQLButton.addActionListener(this);
		saveListener = this;
		saveResultsButton.addActionListener(this);
		resultListener = this;
    }
    
	/**
	 * Replaces this tab's own save-SQL handling, or the listener set before, with the given one,
	 * so actionPerformed stops reaching processSaveSQLButton unless the new listener is this tab.
	 */
	public void setSaveSQLListener (ActionListener saveListener) 
	{
		saveSQLButton.removeActionListener(this.saveListener);
		saveSQLButton.addActionListener(saveListener);
		this.saveListener = saveListener;
    }
    
	/**
	 * Same swap as setSaveSQLListener, for the save-results button.
	 */
	public void setSaveResultListener (ActionListener resultListener) 
	{
		saveResultsButton.removeActionListener(this.resultListener);
		saveResultsButton.addActionListener(resultListener);
		this.resultListener = resultListener;
    }

	/**
	 * Dispatches by comparing the event source with the three button fields by identity.
	 */
	public void actionPerformed(ActionEvent e) 
	{ 
		if (e.getSource() == saveSQLButton)
		{
			processSaveSQLButton();
        }
        else if (e.getSource() == saveResultsButton)
		{
			processSaveResultsButton();
        }
        else if (e.getSource() == copyToClipboardButton)
		{
			processCopyToClipboardButton();
		}
	}

	private void processSaveSQLButton() 
	{
		resource.getNotebook().getSQL().processSaveSQLButton();
	}

	/**
	 * Builds one header line of column names and one line per selected row, each cell padded to
	 * its colLen width and followed by a space; returns null when there is nothing to write.
	 */
	private String buildResults()
	{
		if(multiColumnListbox==null)
			return null;
		
		// Selects every row as a side effect, so after copying or saving the whole table shows as
		// selected.
		if(multiColumnListbox.getSelectedRows().length==0)
			multiColumnListbox.selectAllRows();

		Object[][] rows = multiColumnListbox.getSelectedRows();
		if (rows == null || rows.length == 0)
            return null;

		String content = "";
		int outer;
		int inner;
		String cellContent = "";

		// Width of the row-number column is the digit count of the row count, e.g. 123 rows gives
		// 3.
		colLen[0] = (""+multiColumnListbox.getRowCount()).length();
		content=""; 
		for (outer = 0; outer < multiColumnListbox.getColumnCount(); outer++) 
		{
			content = content + buildString(multiColumnListbox.getColumnName(outer),colLen[outer]) + " ";
		}
		content = content + "\n";
		for (outer=0; outer<rows.length; outer++) 
		{
			Object[] cols = rows[outer];
			for (inner=0; inner<cols.length; inner++) 
			{
				// The cast holds because processResultSet stores only Strings or null in each row;
				// a null cell comes back null from buildString and string concatenation writes it
				// as the text null.
				cellContent = (String)(cols[inner]);
				content = content + buildString(cellContent,colLen[inner]) + " ";
			}                     
			content = content + "\n";
		}
		return content;
	}
	private void processSaveResultsButton() 
	{
		String content = buildResults();
		
		// A null result means no listbox or no rows, so no save dialog is shown.
		if(content==null)
			return;
		try
		{
			SQLAssistUtils.saveToFile(resource.getFrame(), env.getMessage("dba","SaveStatement_Title"), content, "");
		}
		catch (Exception ex) 
		{
			resource.handleException(ex);
		} 
	}
	
	/**
	 * Pads on the right with spaces up to len and never cuts longer text, e.g. "ab" with len 5
	 * gives "ab   "; a len of 0 or less leaves the text as is.
	 */
	private  String buildString(String cellContent, int len)
	{
		if(cellContent==null)
			return cellContent;
		String ret = cellContent;
		if(cellContent.length()<len)
		{
			int ext = len - cellContent.length();
			for(int i = 0; i<ext; i++)
				ret+=" ";
		}
		return ret;
	}
	
	private void processCopyToClipboardButton() 
	{
		resource.copyToClipboard(buildResults());
    }
	
	/**
	 * Unlike clearResults, also disables the save-SQL button.
	 */
	public void reset()
	{
		clearResults();
		saveSQLButton.setEnabled(false);
		saveResultsButton.setEnabled(false);
		copyToClipboardButton.setEnabled(false);
	}
	
	/**
	 * Save SQL depends only on a table being chosen in the query, while copy and save results
	 * depend only on the listbox holding rows.
	 */
	public void refresh()
	{
		// enable Save SQL button only if a table is selected 
		if (isTableSelected())
		{
			saveSQLButton.setEnabled(true);
        }
        else
		{
			saveSQLButton.setEnabled(false);
        }
		if(multiColumnListbox.getRowCount()>0)
		{
			saveResultsButton.setEnabled(true);
			copyToClipboardButton.setEnabled(true);
		}
		else
		{
			saveResultsButton.setEnabled(false);
			copyToClipboardButton.setEnabled(false);
		}
    }

	public boolean isTableSelected()
	{
		// check if there are any tables selected
		String [] tablesName = resource.getQuery().getSelectedDatabaseTables();
	
		 if (tablesName != null && tablesName.length > 0)
		 {
			return true;
		}
		return false;
	}


	public void clearResults()
	{
		multiColumnListbox.removeAllRows();
		multiColumnListbox.removeAllColumns();
		// disable save results and copy buttons
		saveResultsButton.setEnabled(false);
		copyToClipboardButton.setEnabled(false);
	}
	
	/**
	 * Synchronized so two result sets loaded at once cannot mix their columns, rows and colLen
	 * widths.
	 */
	public synchronized void processResultSet(ResultSet rs)
	{
		try
		{
			converterBIDI bidi=null;
			// A converter is built only when setDbaOptions has supplied options and the system is
			// bidirectional; the row loop repeats this test before using it.
			if (options!=null && BIDIoption.isBIDISystem()){
				bidi=new converterBIDI(options,server);
			}
			
			Trace.log("ResultTab","processResultSet()"," BIDI options to:  "+bidi);

			ResultSetMetaData rsmd = rs.getMetaData();
			int columnNumber = rsmd.getColumnCount();
			// One extra column for the row number; JDBC columns are numbered from 1, so listbox
			// column i holds result set column i.
			columnNumber++;

			clearResults();
			String [] title = new String [columnNumber];
			colLen = new int [columnNumber];
			for (int i=0; i<columnNumber; i++)
			{
				if (i==0)
				{ 
					// first column is row number not in result set meta data
					title[i]=" ";
					colLen[i] = -1;
				}
				else
				{
					try
					{
						title[i] = rsmd.getColumnLabel(i);
					}
					catch (SQLException ex)
					{
						title[i] = rsmd.getColumnName(i);
					}
					// Width is the larger of the display size and the label length, e.g. display
					// size 4 with label CUSTOMER_ID gives 11.
					colLen[i] = rsmd.getColumnDisplaySize(i);
					if(colLen[i]<title[i].length())
						colLen[i] = title[i].length();
				}
			}
			multiColumnListbox.setTitle(title);
			// set col widths
			for (int i=0; i<title.length; i++)
			{
				ListboxColumn col = multiColumnListbox.getColumnInfo(i);
				if(i==0)
				{
					// These starting widths are overridden by autoSizeColumn once all rows are
					// added; only data columns get a sorter.
					multiColumnListbox.setWidth(i, 25);
				}
				else
				{
					multiColumnListbox.setWidth(i, 50);
					col.setSorter(new SelectionSorter());
				}
			}
			int row=0;
			while(rs.next())
			{
				row++;
				Object[] data = new Object[columnNumber];
				// Row numbers are stored as text starting at 1, which buildResults relies on when
				// it casts cells to String.
				data[0] = row+"";
				for (int i=1; i<columnNumber; i++)
				{
					String tmp = rs.getString(i);
					data[i] = tmp;
				}
				if (options != null && BIDIoption.isBIDISystem()) 
				{
					for (int k=1;k<columnNumber;k++)
					{
				    	// Reads each column again from the current row and replaces the plain
				    	// value with the converted one.
				    	String pdata=bidi.convert_LayoutH2P(rs.getString(k));
				    	data[k]=pdata;
					}
				}
								
				String lang = Locale.getDefault().getLanguage();				
				// Under a Japanese default locale, each U+2016 double vertical line in a data cell
				// becomes U+2225; null cells are skipped.
				if (lang.equals("ja")) {
					for(int j=1; j<columnNumber; j++){
						if (data[j] != null)
							data[j] = ((String)(data[j])).replace('\u2016','\u2225');
					}
				}				
				multiColumnListbox.addRow(data);
			}
			// close the result set
			rs.close();
			
			// Sized only after every row is in, so widths fit the loaded data.
			for (int i=0; i<columnNumber; i++)
			{
				multiColumnListbox.autoSizeColumn(i);
			}
		} catch (Exception ex)
		{
			// When no database is chosen the method returns here, so the button updates below do
			// not run.
			if(resource.getQuery().getDatabase()==null)
			{
				// suppress the error when no database is selected
				return;
			}
			else
			{
				resource.handleException(ex);
			}
		}
		// Copy and save results are only enabled here, never disabled, because clearResults
		// disabled them before any row was added.
		saveSQLButton.setEnabled(true);
		if(multiColumnListbox.getRowCount()>0)
		{
			saveResultsButton.setEnabled(true);
			copyToClipboardButton.setEnabled(true);
		}
	}
	
	//....................................... GETTERS and SETTERS
	public HButton getSaveSQLButton()
	{
	    return saveSQLButton;
	}

	/**
	 * Replaces only the field; the button placed in the panel keeps its listeners, while later
	 * enable calls and actionPerformed use the new object.
	 */
	public void setSaveSQLButton(HButton saveSQLButton)
	{
	    this.saveSQLButton = saveSQLButton;
	}

	public HButton getSaveResultsButton()
	{
	    return saveResultsButton;
	}

	public void setSaveResultsButton(HButton saveResultsButton)
	{
	    this.saveResultsButton = saveResultsButton;
	}

	public HButton getCopyToClipboardButton()
	{
	    return copyToClipboardButton;
	}

	public void setCopyToClipboardButton(HButton copyToClipboardButton)
	{
	    this.copyToClipboardButton = copyToClipboardButton;
	}
	
	/**
	 * Takes effect on the next processResultSet; a null options value turns bidirectional
	 * conversion off.
	 */
	public void setDbaOptions(DbaOptions options,String server){
		this.options = options;
		this.server = server;
	}
	
}
