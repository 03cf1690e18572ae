package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.StringRecoComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>com.ibm.hats.studio.dialogs.StringRecoDialog</code> is responsible for
 * finalizing string recognition.  It accepts the state variables of 
 * that window and either edits the passed ECLScreenDescriptor or adds
 * a new one to the ECLScreenDesc.
 */
public class StringRecoDialog extends Dialog {

	/**
	 * Builds or edits one string-recognition descriptor for a screen description. Depending on how
	 * many lines the user enters, it is stored as an ECLSDString for a single line or an
	 * ECLSDBlock for several.
	 */
	public static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.StringRecoDialog";
	
	/**Mode constant for an EDIT operation*/
    public static int EDIT = 0;
    /**Mode constant for an ADD operation*/
    public static int ADD = 1;
    
    /**Integer giving the mode of the current operation.*/
    private int iMode = EDIT;
    /**
     * The ECLScreenDescriptor being edited, if any.
     */
    private ECLScreenDescriptor myScreenDescriptor = null;
    /**
     * The desc object for this action
     */
    private ECLScreenDesc myScreenDesc = null;
    /**
     * The host screen this action is operating on
     */
    private HostScreen myHostScreen;
    /**
     * The panel containing the data.
     */
    private StringRecoComposite myComposite = null;

    
    /**
     * Title value for the this dialog
     */
    private String title;
    
    /**
     * Constructs a new <code>StringRecoDialog</code>.
     * 
     * @param parentShell The Shell that will be parent to this dialog.
     * @param title The title to give this dialog
     * @param myScreenDesc The myScreenDesc object for this dialog.
     * @param myHostScreen The <code>HostScreen</code> this dialogs action is operating on.
     */
    public StringRecoDialog(final Shell parentShell, final String title, final ECLScreenDesc myScreenDesc, final HostScreen myHostScreen)
    {
        this(parentShell, title, myScreenDesc, myHostScreen, null);
    } 
    
    /**
     * Constructs a new <code>StringRecoDialog</code>.
     * 
     * @param parentShell The Shell that will be parent to this dialog.
     * @param title The title to give this dialog
     * @param myScreenDesc The myScreenDesc object for this dialog.
     * @param myHostScreen The <code>HostScreen</code> this dialogs action is operating on.
     * @param myScreenDescriptor The ECLScreenDescriptor object for this dialog.
     */
	public StringRecoDialog(final Shell parentShell, final String title, final ECLScreenDesc myScreenDesc, final HostScreen myHostScreen, final ECLScreenDescriptor myScreenDescriptor)
    {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.title = title;
        this.myScreenDesc = myScreenDesc;
    	this.myHostScreen = myHostScreen;
    	this.myScreenDescriptor = myScreenDescriptor;
    }
    
    /**
     * set the mode for this dialog, either Edit or Add
     * @param i one of the mode constants, EDIT or ADD
     */
    public void setMode(final int i)
    {
        // Any value other than EDIT, including an unknown one, selects ADD.
        if ( i == EDIT )
            iMode = EDIT;
        else if ( i == ADD )
            iMode = ADD;
        else
            iMode = ADD;
    }
    
    /**
     * Returns the operational mode of the dialog, will be either <br>
     * EDIT, or ADD.
     * @return Returns an <code>int</code>, will be equal to <br>
     * EDIT, or ADD.
     */
    public int getMode() { return iMode; }
                                    
    /**
     * @see org.eclipse.jface.window.Window#configureShell(Shell)
     */
    public void configureShell(final Shell shell)
    {
        super.configureShell(shell);
        shell.setText(title);
    }
    
    /**
     * Creates all the ui elements we will need when being displayed
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
    */
    public Control createDialogArea(final Composite parent)
    {   
        Composite composite = (Composite)super.createDialogArea(parent);      
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.numColumns = 1;
        layout.horizontalSpacing =0;
        layout.verticalSpacing = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // code page 37 is used when there is no host screen
        this.myComposite = new StringRecoComposite(composite, SWT.NONE, this.myHostScreen != null ? this.myHostScreen.GetCodePage() : 37);
        this.myComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        this.myComposite.setHostScreen(this.myHostScreen);
        this.myComposite.setScreenDescriptor(this.myScreenDescriptor);
        
        return composite;
    }
        
    /**
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    public void okPressed()
    {   
    	// Invalid input leaves the dialog open with nothing changed. OK is set and the dialog
    	// closed by hand instead of through super.okPressed.
    	if (this.myComposite.isInputValid()) {
	        if (iMode == EDIT ) {
	            this.finalizeEdit();
	        } else if ( iMode == ADD ) {
	            this.finalizeAdd();
	        }
	        
	        setReturnCode(OK);
	        
	        close();
    	}

    }
            
    /**
     * <code>finalizeEdit</code> is responsible for taking the current
     * state of the composite and either editing <br>
     * <code>this.myScreenDescriptor</code> or replacing it in
     * <code>this.myScreenDesc</code> with a new ECLScreenDescriptor.
     */
    private void finalizeEdit()
    {
        String[] sText;
        // The composite returns one array entry per line; the single-line branches below read
        // sText[0], so the array must hold at least one element.
        sText = this.myComposite.getString();

        // When the line count changes the descriptor type, the old descriptor is removed and a new
        // one of the other type is added, because an ECLSDBlock cannot hold a single string and an
        // ECLSDString cannot hold several lines.
        if ( myScreenDescriptor instanceof ECLSDBlock )
        {
            if ( sText.length > 1 )
            {
            	// On a right-to-left screen that is not logical, each line is reversed before it
            	// is stored. Example: "ABC" is stored as "CBA".
            	if (this.myHostScreen != null && this.myHostScreen.getHsrBidiServices().isRTLScreen() && !this.myHostScreen.isVTLogical()) {
            		for (int i = 0; i < sText.length; i++) {
            			StringBuffer buff = new StringBuffer(sText[i]);
            			buff = buff.reverse();
            			sText[i] = buff.toString();
            		}
            		
            	}
				// On a logical right-to-left bidi screen, each line goes through a
				// logical-to-visual and back to logical conversion instead of a reversal. This
				// conversion and the reversal above never both apply, because they need opposite
				// isVTLogical values.
				if (this.myHostScreen != null && this.myHostScreen.isBidi() && this.myHostScreen.getHsrBidiServices().isRTLScreen() && this.myHostScreen.isVTLogical()) {
					for (int i = 0; i < sText.length; i++) {
						sText[i] =  this.myHostScreen.getHsrBidiServices().convertLogicalToVisual(sText[i],false, true);
						sText[i] =  this.myHostScreen.getHsrBidiServices().convertVisualToLogical(sText[i],true, true);
					}
					
            	}
                editECLSDBlock(sText);
            }
            else
            {
	              // addECLSDString does the reversal and the logical round trip itself.
	              myScreenDesc.RemoveDescriptor( myScreenDescriptor );

                addECLSDString(sText[0]);
            } 
        }
        else if ( myScreenDescriptor instanceof ECLSDString )
        {
            if ( sText.length <= 1 )
            {
            	if (this.myHostScreen != null && this.myHostScreen.getHsrBidiServices().isRTLScreen() && !this.myHostScreen.isVTLogical()) {
            		StringBuffer buff = new StringBuffer(sText[0]);
            		buff = buff.reverse();
            		sText[0] = buff.toString();
            	}
				if (this.myHostScreen != null && this.myHostScreen.isBidi() && this.myHostScreen.getHsrBidiServices().isRTLScreen() && this.myHostScreen.isVTLogical()) {
					sText[0] =  this.myHostScreen.getHsrBidiServices().convertLogicalToVisual(sText[0],false, true);
					sText[0] =  this.myHostScreen.getHsrBidiServices().convertVisualToLogical(sText[0],true, true);
            	}
                editECLSDString(sText[0]);
            }
            else
            {
                // addECLSDBlock does the reversal of every line and the logical round trip itself.
                myScreenDesc.RemoveDescriptor( myScreenDescriptor );
                addECLSDBlock(sText);
            }
        }
    }
    
    /**
     * <code>finalizeAdd</code> is responsible for taking the current
     * state of the composite and converting that state into an
     * <code>ECLScreenDescriptor</code> and adding it to<br>
     * <code>this.myScreenDesc</code>.
     *
     */
    private void finalizeAdd()
    {
        String[] sText;
        sText = this.myComposite.getString();

        // A single line is stored as an ECLSDString and more lines as an ECLSDBlock. An empty
        // array would fail on sText[0].
        if ( sText.length <= 1 ) {
            addECLSDString(sText[0]);
        } else {
            addECLSDBlock(sText);
        }
    }
    
    /**
     * <code>editECLSDString</code> will take in the string to represent
     * and edit the current ECLSDString descriptor.
     * @param sString The string to represent
     */
    private void editECLSDString(final String sString)
    {
    	// If the text holds variables SetString rejects, it is stored again with
    	// MacroVariables.doConvertForVars applied. A second VariableException is not caught.
    	try {
    		((ECLSDString)myScreenDescriptor).SetString( sString );    		
    	}
    	catch (VariableException ex) {    		    		    		
    		// set String to the one without any variables
     		((ECLSDString)myScreenDescriptor).SetString( MacroVariables.doConvertForVars(sString) );
    	}
    	
    	// String type 1 matches at one position. Type 2 matches inside a rectangle, and a
    	// rectangle of 1,1 to -1,-1 is used when neither position nor rectangle is chosen.
    	if ( this.myComposite.isStringAtPos() )
        {
            ((ECLSDString) myScreenDescriptor).SetSRow( this.myComposite.getRow() );
            ((ECLSDString) myScreenDescriptor).SetSCol( this.myComposite.getCol() );
            ((ECLSDString) myScreenDescriptor).SetStringType( 1 );
        }
        else
        {
            if ( this.myComposite.isStringInRect() )
            {
                ((ECLSDString) myScreenDescriptor).SetSRow( this.myComposite.getSRow() );
                ((ECLSDString) myScreenDescriptor).SetSCol( this.myComposite.getSCol() );
                ((ECLSDString) myScreenDescriptor).SetERow( this.myComposite.getERow() );
                ((ECLSDString) myScreenDescriptor).SetECol( this.myComposite.getECol() );
                ((ECLSDString) myScreenDescriptor).SetStringType( 2 );
            }
            else
            {
                ((ECLSDString) myScreenDescriptor).SetSRow( 1 );
                ((ECLSDString) myScreenDescriptor).SetSCol( 1 );
                ((ECLSDString) myScreenDescriptor).SetERow( -1 );
                ((ECLSDString) myScreenDescriptor).SetECol( -1 );
                ((ECLSDString) myScreenDescriptor).SetStringType( 2 );
            }
        }
        
        ((ECLSDString) myScreenDescriptor).SetCaseSense( this.myComposite.isCase() );
        ((ECLSDString) myScreenDescriptor).SetInvertMatch( this.myComposite.isInvert() );
        ((ECLSDString) myScreenDescriptor).SetOptional( this.myComposite.isOptional() );
    }
    
    /**
     * <code>editECLSDBlock</code> will take the strings and
     * edit the current ECLSDBlock descriptor.
     * @param sStrings The string[] to represent.
     */
    private void editECLSDBlock(final String[] sStrings)
    {
    	// On VariableException the caller's array is converted in place and set again.
    	try {
    		((ECLSDBlock)myScreenDescriptor).SetStrings( sStrings );    		
    	}
    	catch (VariableException ex) {
    		// remove the variables before setting the strings again
    		for (int j=0; j<sStrings.length; j++) {
    			// This overwrites the array the caller passed in, so the caller sees the converted
    			// strings.
    			sStrings[j] = MacroVariables.doConvertForVars(sStrings[j]);
    		}
    		((ECLSDBlock)myScreenDescriptor).SetStrings( sStrings ); 
    	}
    	
        // Uses the same block type and rectangle rules as editECLSDString: type 1 for a position,
        // type 2 for a rectangle, with 1,1,-1,-1 when neither is chosen.
        if ( this.myComposite.isStringAtPos() )
        {
            ((ECLSDBlock) myScreenDescriptor).SetSRow( this.myComposite.getRow() );
            ((ECLSDBlock) myScreenDescriptor).SetSCol( this.myComposite.getCol() );
            ((ECLSDBlock) myScreenDescriptor).SetBlockType( 1 );
        }
        else
        {
            if ( this.myComposite.isStringInRect() )
            {
                ((ECLSDBlock) myScreenDescriptor).SetSRow( this.myComposite.getSRow() );
                ((ECLSDBlock) myScreenDescriptor).SetSCol( this.myComposite.getSCol() );
                ((ECLSDBlock) myScreenDescriptor).SetERow( this.myComposite.getERow() );
                ((ECLSDBlock) myScreenDescriptor).SetECol( this.myComposite.getECol() );
                ((ECLSDBlock) myScreenDescriptor).SetBlockType( 2 );
            }
            else
            {
                ((ECLSDBlock) myScreenDescriptor).SetSRow( 1 );
                ((ECLSDBlock) myScreenDescriptor).SetSCol( 1 );
                ((ECLSDBlock) myScreenDescriptor).SetERow( -1 );
                ((ECLSDBlock) myScreenDescriptor).SetECol( -1 );
                ((ECLSDBlock) myScreenDescriptor).SetBlockType( 2 );
            }
        }
        
        ((ECLSDBlock) myScreenDescriptor).SetCaseSense( this.myComposite.isCase() );
        ((ECLSDBlock) myScreenDescriptor).SetInvertMatch( this.myComposite.isInvert() );
        ((ECLSDBlock) myScreenDescriptor).SetOptional( this.myComposite.isOptional() );
    }
    
    /**
     * <code>addECLSDString</code> will accept the given string, and add
     * an ECLSDString descriptor to the screen description.
     * @param sString The string to represent.
     */
    private void addECLSDString(final String sString)
    {
        ECLSDString eclSDString;
        // fix for rtl
        String stringToAdd = sString;
        // Works on a copy in stringToAdd, so the sString argument is left as it was.
        if (this.myHostScreen != null && this.myHostScreen.getHsrBidiServices().isRTLScreen() && !this.myHostScreen.isVTLogical()) {
        	StringBuffer str = new StringBuffer(sString);
        	stringToAdd = str.reverse().toString();
        	
        }
		if (this.myHostScreen != null && this.myHostScreen.isBidi() && this.myHostScreen.getHsrBidiServices().isRTLScreen() && this.myHostScreen.isVTLogical()) {
			stringToAdd =  this.myHostScreen.getHsrBidiServices().convertLogicalToVisual(stringToAdd,false, true);
			stringToAdd =  this.myHostScreen.getHsrBidiServices().convertVisualToLogical(stringToAdd,true, true);
    	}

        if ( this.myComposite.isStringAtPos() )
        {
            // The constructors used here take no invert flag, so it is set separately below for
            // all three cases.
            eclSDString = new ECLSDString( stringToAdd,
                                                this.myComposite.getRow(),
                                                this.myComposite.getCol(),
                                                this.myComposite.isCase(),
                                                this.myComposite.isOptional() );
            eclSDString.SetStringType( 1 );
        }
        else
        {
            if ( this.myComposite.isStringInRect() )
            {
                eclSDString = new ECLSDString(stringToAdd,
                                                    this.myComposite.getSRow(),
                                                    this.myComposite.getSCol(),
                                                    this.myComposite.getERow(),
                                                    this.myComposite.getECol(),
                                                    this.myComposite.isCase(),
                                                    this.myComposite.isOptional() );
                eclSDString.SetStringType( 2 );
            }
            else
            {
                eclSDString = new ECLSDString( stringToAdd,
                                                    1, 1, -1, -1,
                                                    this.myComposite.isCase(),
                                                    this.myComposite.isOptional() );
                eclSDString.SetStringType( 2 );
            }
        }
        
        eclSDString.SetInvertMatch( this.myComposite.isInvert() );
        
        // If AddDescriptor rejects the variables, the string is replaced with its converted form
        // and adding is tried once more.
        try {
        	myScreenDesc.AddDescriptor( eclSDString );
        }
        catch (VariableException ex) {
    		// variable is not valid so remove it
        	eclSDString.SetString( MacroVariables.doConvertForVars(stringToAdd) );
        	myScreenDesc.AddDescriptor( eclSDString );
        }

    }
    
    /**
     * <code>addECLSDBlock</code> will take in the given strings,
     *  and add an ECLSDBlock descriptor to the screen description.
     * @param sStrings The string to represent.
     */
    private void addECLSDBlock(final String[] sStrings)
    {
        ECLSDBlock eclSDBlock;
        // fix for rtl

        String[] stringsToAdd = sStrings;
        // Unlike addECLSDString, stringsToAdd is the same array as sStrings, so the reversal and
        // the conversion change the caller's array.
        if (this.myHostScreen != null && this.myHostScreen.getHsrBidiServices().isRTLScreen() && !this.myHostScreen.isVTLogical()) {
        	
        	for (int i = 0; i < stringsToAdd.length; i++) {
        		StringBuffer str = new StringBuffer(stringsToAdd[i]);
        		stringsToAdd[i] = str.reverse().toString(); 
        	}
        }
        
		if (this.myHostScreen != null && this.myHostScreen.isBidi() && this.myHostScreen.getHsrBidiServices().isRTLScreen() && this.myHostScreen.isVTLogical()) {
			for (int i = 0; i < stringsToAdd.length; i++) {
				stringsToAdd[i] =  this.myHostScreen.getHsrBidiServices().convertLogicalToVisual(stringsToAdd[i],false, true);
				stringsToAdd[i] =  this.myHostScreen.getHsrBidiServices().convertVisualToLogical(stringsToAdd[i],true, true);
			}

    	}
        
        
        if ( this.myComposite.isStringAtPos() )
        {
            eclSDBlock = new ECLSDBlock( this.myComposite.getRow(),
                                                this.myComposite.getCol(),
                                                this.myComposite.isCase(),
                                                this.myComposite.isOptional() );
            eclSDBlock.SetBlockType( 1 );
        }
        else
        {
            if ( this.myComposite.isStringInRect() )
            {
                eclSDBlock = new ECLSDBlock(this.myComposite.getSRow(),
                                                        this.myComposite.getSCol(),
                                                        this.myComposite.getERow(),
                                                        this.myComposite.getECol(),
                                                        this.myComposite.isCase(),
                                                        this.myComposite.isOptional() );
                eclSDBlock.SetBlockType( 2 );
            }
            else
            {
                eclSDBlock = new ECLSDBlock(1, 1, -1, -1,
                                                    this.myComposite.isCase(),
                                                    this.myComposite.isOptional() );
                eclSDBlock.SetBlockType( 2 );
            }
        }
        
        eclSDBlock.SetInvertMatch( this.myComposite.isInvert() );
        // Both SetStrings and AddDescriptor may throw. The fallback builds a fresh converted
        // array, leaving stringsToAdd as it was, and sets the strings again before adding.
        try {
            eclSDBlock.SetStrings( stringsToAdd );
        	myScreenDesc.AddDescriptor( eclSDBlock );        	
        	
        }
        catch (VariableException ex) {          		
    		// set the string again without the variable	
    		String[] newString = new String[stringsToAdd.length];
    		for (int i=0; i<newString.length; i++) {
    			newString[i] = MacroVariables.doConvertForVars(stringsToAdd[i]);
    		}
    		eclSDBlock.SetStrings( newString ); 
        	myScreenDesc.AddDescriptor( eclSDBlock );     	
        }
        

    }
   
}
