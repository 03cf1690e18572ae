/*
 * Shows the result of an SQL statement in a dialog. A SELECT result is shown as a multi-column
 * listbox of the given titles and data, with Save Results and Copy to Clipboard buttons. An
 * INSERT, UPDATE or DELETE result is shown as a text area that buildNonSelectResults later fills
 * with the affected-row message. The two public building constructors chain to the base
 * constructor, create the Close button, build the centre component and then pick a button panel by
 * mode: macro or other. Copy to Clipboard turns the selected rows, or all rows when none are
 * selected, into blank-separated text on the system clipboard.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.dba.SaveResultListener;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SQLResultDialog extends HDialog
                             implements ActionListener, ClipboardOwner {
    private Environment env;
    /**
     * Copy of the modal flag; initMacroPanel uses it to choose Continue plus Close-Continue over a
     * lone Close button.
     */
    private boolean hold;
    private HODDatabaseObject dbConnection;
    
    private MultiColumnListbox multiColumnListbox = null;
    private HPanel	pnlButtons = null;
    private String [] title;
    private String [] titleWidth;
    private String [][] data;
    /**
     * Public so callers can attach their own listeners; this class listens only to btnClose and
     * btnCopyToClipboard.
     */
    public HButton btnSaveResults;
    public HButton btnContinue;
    public HButton btnCloseContinue;
    public HButton btnClose;
    public HButton btnCopyToClipboard;
	
    /**
     * Mode values that the constructors compare MODE against; any mode other than FROM_MACRO gets
     * the non-macro button panel.
     */
    public static int FROM_MACRO  = 0;
	public static int FROM_OTHERS = 1;
	private int MODE = FROM_MACRO;

    /**
     * Pad widths per column for clipboard text. initTable replaces this with a zero-filled array
     * sized to the column count, and buildResults sets only entry 0, so only the first column is
     * padded. With 250 rows, entry 0 becomes 3.
     */
    private int[] colLen = { -1 };

	private boolean isSelectStatement; //if this dialog is used by select or others
	
	private HTextArea textArea;

	/**
	 * Statement type codes; buildNonSelectResults chooses its message by them and
	 * SQLResultProcessing tests for SELECT.
	 */
	public final static int SELECT = 1;
	public final static int INSERT = 2;
	public final static int DELETE = 3;
	public final static int UPDATE = 4;

	/**
	 * Non-SELECT dialog: the select-only buttons stay null, which works because both panel
	 * builders add them only when isSelectStatement is true.
	 */
	public SQLResultDialog(HFrame owner,
				   			 boolean modal,
							 Environment env,
						     int mode,
							 HODDatabaseObject dbConnection) {
	//this one is used for non-select statements

		this(owner, env, modal, mode, dbConnection, false);

		commonInit();

		initTextArea();

		if (MODE == FROM_MACRO ) {
			initMacroPanel();
		} else {
			initOtherPanel();
		}
	}

    /**
     * Stores the settings and sets the localized title but builds no components; the other
     * constructors add them after chaining here.
     */
    public SQLResultDialog(HFrame owner,
    					   Environment env,
    					   boolean modal,
                           int mode,
                           HODDatabaseObject dbConnection,
                           boolean isSelectStatement) {

        super(owner, env.getMessage("dba", "QUERY_RESULTS"), modal);
        this.env = env;
        this.hold = modal;
        this.MODE = mode;
        this.isSelectStatement = isSelectStatement;
        this.dbConnection = dbConnection;
    }

	/**
	 * SELECT dialog; the title, data and width arrays go to the listbox as they are.
	 */
	public SQLResultDialog(HFrame owner,
						 String [] title,
						 String [][] data,
						 String [] titleWidth,
						 boolean modal,
						 Environment env,
						 int mode,
						 HODDatabaseObject dbConnection) {

		//this one is used by select stmt only
		this(owner, env, modal, mode, dbConnection, true);

		this.title = title;
		this.data = data;
		this.titleWidth = titleWidth;

		commonInit();

		initTable();
		
		btnSaveResults = new HButton( env.getMessage("dba", "SAVE_RESULT_BUTTON") );
		btnSaveResults.setAccessDesc( env.getMessage("dba", "DB_SAVE_RESULTS"));
		// Saving is handled entirely by SaveResultListener over a query object that wraps this
		// dialog's connection and owner.
		btnSaveResults.addActionListener( new SaveResultListener( new HODSQLQueryImpl( dbConnection, owner),  env));

		btnCopyToClipboard = new HButton(env.getMessage("dba", "COPY_TO_CLIPBOARD"));
		btnCopyToClipboard.setAccessDesc( env.getMessage("dba", "CopyToClipboard_Button_DESC"));
		btnCopyToClipboard.addActionListener(this);

    	// Both buttons must already exist here, because the panel builders add them to the button
    	// panel.
    	if (MODE == FROM_MACRO ) {
    	//the macro panel gets the 'Continue' and 'CloseContinue' buttons
    	//when the dialog holds

			initMacroPanel();
       	} else {
        //the requestor is not a macro;
        //we need to display 'Save Results' buttons

			initOtherPanel();
		}
	}

	public void init() {}

	private void commonInit() {
		btnClose = new HButton(env.getMessage("dba", "CLOSE"));
	    btnClose.setAccessDesc(env.getMessage("dba", "CLOSE"));
		btnClose.addActionListener(this);
	}

	/**
	 * Listbox fills the centre; colLen is sized after the data is set because only then is the
	 * column count known.
	 */
	private void initTable() {
		setSize(520, 380);
		setResizable(true);
		setLayout(new BorderLayout());

		multiColumnListbox = new MultiColumnListbox();
		multiColumnListbox.setContinuousDrag(true);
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

		multiColumnListbox.setTitleDataAndWidths(title, data, titleWidth);

		this.colLen = new int[multiColumnListbox.getColumnCount()];

		add(multiColumnListbox, "Center");
	}

	/**
	 * Fills the text area only for a dialog built with the non-SELECT constructor; for a SELECT
	 * dialog textArea is null and nothing happens.
	 */
	public void buildNonSelectResults(int type) {
	//build up the result string for insert, update and delete operations

		if (textArea != null) {
			try {
				int rowCount;
				// Takes the update count of the connection's current statement; JDBC returns -1
				// when there is no update count, which is shown as 0.
				rowCount = this.dbConnection.getStatement().getUpdateCount();
				if (rowCount < 0) {
					rowCount = 0;
				}
				String keyStr ="";
				if (type == INSERT ) {
					keyStr = "SQL_RESULTS_NROW_INSERTED_MSG";
				} else if (type == UPDATE ) {
					keyStr = "SQL_RESULTS_NROW_UPDATED_MSG";
				} else { //DELETE
					keyStr = "SQL_RESULTS_NROW_DELETED_MSG";
				}

				textArea.setText(env.getMessage("hod", keyStr, new String[] {rowCount+""}));
			} catch (Exception ee){
				// On failure the stack trace is printed and the text area keeps its previous text.
				ee.printStackTrace();
			}
		}
	}

	private void initTextArea() {
		setSize(520, 380);
		setResizable(true);
		setLayout(new BorderLayout());

		textArea = new HTextArea("", 5, 10);
		add(textArea, BorderLayout.CENTER);
	}

	/**
	 * Non-SELECT dialogs are packed and then forced to 525x350; SELECT dialogs keep their packed
	 * size, which replaces the 520x380 set in initTable.
	 */
	public void pack() {
		if (!isSelectStatement) {
			//non-select results get a fixed size after packing

			super.pack();
			setSize(525, 350);
		} else {
			super.pack();
		}
	}

	private void initMacroPanel() {
		btnContinue = new HButton(env.getMessage("hod", "KEY_CONTINUE"));
		btnContinue.setAccessDesc(env.getMessage("hod", "KEY_CONTINUE"));

		btnCloseContinue = new HButton(env.getMessage("dba", "CLOSE_CONTINUE"));
		btnCloseContinue.setAccessDesc(env.getMessage("dba", "CLOSE_CONTINUE"));

		pnlButtons = new HPanel(new FlowLayout());

		if( isSelectStatement ) {
			pnlButtons.add(btnSaveResults);
			pnlButtons.add(btnCopyToClipboard);
		}

		if (hold) {
			pnlButtons.add(btnContinue);
			pnlButtons.add(btnCloseContinue);
		} else {
			pnlButtons.add(btnClose);
		}

		add(pnlButtons, "South");
	}

	private void initOtherPanel() {
		pnlButtons = new HPanel(new FlowLayout());

		if (isSelectStatement) {
			pnlButtons.add(btnSaveResults);
			pnlButtons.add(btnCopyToClipboard);
		}

		pnlButtons.add(btnClose);
		add(pnlButtons, BorderLayout.SOUTH);
	}

	/**
	 * Rebuilds the button panel so that Close replaces Continue and Close-Continue, keeping the
	 * select buttons; it does nothing before a panel exists.
	 */
	public void set2ButtonsForMacroMode(){
		if (pnlButtons == null ) return;

		pnlButtons.removeAll();

		if (isSelectStatement) {
			pnlButtons.add(btnSaveResults);
			pnlButtons.add(btnCopyToClipboard);
		}

		pnlButtons.add(btnClose);
	}

	/**
	 * actionPerformed calls this hook for the Close button; its body here is empty.
	 */
	public void close() {
	}

	public HODDatabaseObject getHODDatabaseConnection(){
		return dbConnection;
	}

    /**
     * Other buttons never reach this listener unless a caller registers it on them.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == btnClose) {
            close();
        } else if (source == btnCopyToClipboard) {
            //make use system clipboard
            processCopyToClipboardButton();
        }
    }

    private void processCopyToClipboardButton()
    {
        String results = buildResults();
        copyToClipboard(results);
    }

    //build up the results as a string to be put onto the system clipboard
    private String buildResults()
    {
        // A non-SELECT dialog has no listbox; copyToClipboard turns the null result into an empty
        // string.
        if (multiColumnListbox == null)
            return null;

        // Selecting all rows also changes the visible selection, which stays after the copy.
        if (multiColumnListbox.getSelectedRows().length == 0)
            multiColumnListbox.selectAllRows();

        Object[][] result = multiColumnListbox.getSelectedRows();

        if ((result == null) || (result.length == 0))
            return null;

        //columns are separated by a blank, the title too;
        //the first column is padded to the width of the row count

        colLen[0] = (multiColumnListbox.getRowCount() + "").length();

        //first, build up the title
        String strReturn = "";

        // Title line: each column name is padded to its colLen width and followed by a blank. With
        // 250 rows and a first column named "ID", it starts "ID  ".
        for (int i = 0; i < multiColumnListbox.getColumnCount(); i++) {
           strReturn = strReturn + buildString(multiColumnListbox.getColumnName(i), colLen[i]) + " ";
        }

        strReturn += "\n";

        //now build up the rows
        for (int i = 0; i < result.length; i++) {
           Object[] oneRow = result[i];
           for (int j = 0; j < oneRow.length; j++ ) {
              // Cells come from the String[][] data passed in, so the cast holds.
              String str = (String)oneRow[j];
              strReturn = strReturn + buildString(str, colLen[j]) + " ";
           }
           strReturn += "\n";
        }

        return strReturn;
    }

    /**
     * Returns str unchanged when it is null or already long enough. A null cell is then
     * concatenated as "null". Example: ("7", 3) gives "7  ".
     */
    private static String buildString(String str, int colLen) {
    //pad the string with blanks up to colLen characters
        if ((str != null) && (str.length() < colLen)) {
            int i = colLen - str.length();
            for (int j = 0; j < i; j++)
                str += " ";
            return str;
        } else
            return str;
    }

    /**
     * Passes this dialog as clipboard owner, so lostOwnership is called when another owner
     * replaces the text.
     */
    private void copyToClipboard(String text)
    {
        //first, let's put some data on the clipboard!
        String someText = (text == null) ? "" : text;

        Toolkit kit = getToolkit();
        Clipboard clipboard = kit.getSystemClipboard();
        StringSelection ss = new StringSelection( someText );
        clipboard.setContents( ss, this );
    }

    /**
     * Nothing to release, because the StringSelection itself holds the copied text.
     */
    public void lostOwnership(Clipboard aClipboard,
                              Transferable aContents)
    {}
}
