package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * 
 * Input panel for the file transfer file names, transfer mode and bidi options.
 *
 */
public
class DataPanelTransfer
extends DataPanel
{
	/**
	 * String to get pc file name data field.
	 */
	public static final String PC_FILE_NAME =
		"PCfileName";
	
	/**
	 * String to get host file name data field.
	 */
	public static final String HOST_FILE_NAME =
		"hostFileName";
	
	/**
	 * String to get options button.
	 */
	public static final String OPTIONS_BUTTON =
		"optionsButton";
	
	/**
	 * String to get transfer mode data field.
	 */
	public static final String MODE =
		"mode";
	
	/**
	 * property value for text transfer mode.
	 */
	public static final String TEXT_MODE_VALUE =
		"text";
	
	/**
	 * property value for binary transfer mode.
	 */
	public static final String BINARY_MODE_VALUE =
		"binary";
	
	/**
	 * property value for automatic transfer mode.
	 */
	public static final String AUTOMATIC_MODE_VALUE =
		"automatic";
	
	/**
	 * Bidi data field hostOrientation
	 */
	private DataBoolean hostOrientation;
	
	/**
	 * Bidi data field pcOrientation
	 */
	private DataBoolean pcOrientation;
	
	/**
	 * Bidi data field PCFileType 
	 */
	private DataBoolean pcFileType;
	
	/**
	 * Bidi data field Lam_AlefExpansion 
	 */
	private DataBoolean lam_AlefExpansion;
	
	/**
	 * Bidi data field Lam_AlefCompression 
	 */
	private DataBoolean lam_AlefCompression;
	
	/**
	 * Bidi data field Sym_Swap 
	 */
	private DataBoolean sym_Swap;
	
	/**
	 * Bidi data field Round_Trip 
	 */
	private DataBoolean round_Trip;
	
	/**
	 * Bidi data field Numerals 
	 */
	private DataChoice numerals;
	
	/**
	 * general data field pc file name.
	 */
	private DataText pcFileName;
	
	/**
	 * general data field host file name.
	 */
	private DataText hostFileName;
	
	/**
	 * general data field transfer mode.
	 */
	private DataChoice transferMode;
	
	/**
	 * general data field options button.
	 */
	private DataButton optionsButton;
	
	/**
	 * Needed for getting clear value.
	 */
	private FileTransfer fileTransfer;

	/**
	 * Type of bidi support.
	 */
	private int bidiType;
	
	/**
	 * mapping choices for transfer mode.
	 */
	private Properties modeChoices;

    /**
     * Constructor
     * @param e Environment
     * @param type bidi type
     * @param pcFileNameFirst pc file name before host file name
     */
    public
    DataPanelTransfer(
    Environment e,
    int type,
    boolean pcFileNameFirst)
    {
        // The base constructor must run first; it sets env and the layout, which the next lines
        // cast to DataPanelLayout.
        super(e);
		// save bidi type
		bidiType = type;
		// set maximum width of data on the panel
		((DataPanelLayout)getLayout()).setMaxDataWidth(300);
        
        pcFileName = new DataText(
        			"KEY_PC_FILE_NAME",
        			PC_FILE_NAME,
        			false,
        			true,
					e,
        			"filex",
					true);
		hostFileName = new DataText(
						"KEY_HOST_FILE_NAME",
						HOST_FILE_NAME,
						false,
						true,
						e,
						"filex",
						true);
						
		optionsButton = new DataButton(
						e.getMessage("filex", "KEY_OPTIONS_DIALOG"),
						OPTIONS_BUTTON,
						e);
        
		// Fields appear in the order they are added, so this flag decides whether the PC or the
		// host file name is shown first.
		if (pcFileNameFirst)
		{
	        addData(pcFileName);
	        addData(hostFileName);
		}
		else
		{
	        addData(hostFileName);
	        addData(pcFileName);
		}
		
		// Maps message keys to stored values. Only text and binary are offered here;
		// AUTOMATIC_MODE_VALUE is not among the choices.
		modeChoices = new Properties();
		modeChoices.put("KEY_TEXT", TEXT_MODE_VALUE);
		modeChoices.put("KEY_BINARY", BINARY_MODE_VALUE);
        
        transferMode = new DataChoice(
        	"KEY_TRANSFER_MODE",
        	MODE,
        	modeChoices,
        	true,
        	false,
        	true,
					e,
        	"filex");
	    // The panel listens for changes to the transfer mode.
	    transferMode.addPropertyChangeListener(this);
        addData(transferMode);
        
        addData(optionsButton);

        // Bidi file transfer fields are created regardless of bidiType
		hostOrientation = new DataBoolean(
							"KEY_HOST_FILE_ORIENTATION",
							"hostFileOrientation",
							"KEY_LEFT_TO_RIGHT",
							"LEFTTORIGHT",
							"KEY_RIGHT_TO_LEFT",
							"RIGHTTOLEFT",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_HOST_LTR_DESC"),
							e.getMessage("filex", "KEY_HOST_RTL_DESC")
							);
		
		pcOrientation = new DataBoolean(
							"KEY_PC_FILE_ORIENTATION",
							"PCFileOrientation",
							"KEY_LEFT_TO_RIGHT",
							"LEFTTORIGHT",
							"KEY_RIGHT_TO_LEFT",
							"RIGHTTOLEFT",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_PC_LTR_DESC"),
							e.getMessage("filex", "KEY_PC_RTL_DESC")
							);
		
		pcFileType = new DataBoolean (
						"KEY_PC_FILE_TYPE",
						"PCFileType",
						"KEY_VISUAL",
						"VISUAL",
						"KEY_IMPLICIT",
						"IMPLICIT",
						true,
						e,"filex",
						e.getMessage("filex", "KEY_PC_VISUAL_DESC"),
						e.getMessage("filex", "KEY_PC_IMPLICIT_DESC")
						);
		
		lam_AlefExpansion = new DataBoolean (
							"KEY_LAM_ALEF_EXPANSION",
							"Lam_AlefExpansion",
							"KEY_LAM_ALEF_EXPANSION_ON",
							"Lam_AlefExpansionOn",
							"KEY_LAM_ALEF_EXPANSION_OFF",
							"Lam_AlefExpansionOff",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_LAMALEF_EXP_ON_DESC"),
							e.getMessage("filex", "KEY_LAMALEF_EXP_OFF_DESC")
							);
		
		lam_AlefCompression = new DataBoolean (
							"KEY_LAM_ALEF_COMPRESSION",
							"Lam_AlefCompression",
							"KEY_LAM_ALEF_COMPRESSION_ON",
							"Lam_AlefCompressionOn",
							"KEY_LAM_ALEF_COMPRESSION_OFF",
							"Lam_AlefCompressionOff",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_LAMALEF_COMP_ON_DESC"),
							e.getMessage("filex", "KEY_LAMALEF_COMP_OFF_DESC")
							);
		
		
		sym_Swap = new DataBoolean (
							"KEY_SYM_SWAP",
							"Sym_Swap",
							"KEY_SYM_SWAP_ON",
							"Sym_SwapOn",
							"KEY_SYM_SWAP_OFF",
							"Sym_SwapOff",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_SWAP_ON_DESC"),
							e.getMessage("filex", "KEY_SWAP_OFF_DESC")
							);
						
						
		round_Trip = new DataBoolean (
							"KEY_ROUND_TRIP",
							"Round_Trip",
							"KEY_ROUND_TRIP_ON",
							"Round_TripOn",
							"KEY_ROUND_TRIP_OFF",
							"Round_TripOff",
							true,
							e,"filex",
							e.getMessage("filex", "KEY_RT_ON_DESC"),
							e.getMessage("filex", "KEY_RT_OFF_DESC")
							);
	
					
		// The numeral choices come from FileTransfer.NumeralsMap().
		numerals = new DataChoice (
						"KEY_NUMERALS",
						"Numerals",
						FileTransfer.NumeralsMap(),
						false,
						false,
						true,
						e,
						"filex");
		
		// Bidi type 1 or 2 shows host orientation. Type 2 also adds the lam-alef, swap, round-trip
		// and numeral fields; type 1 adds only swap and round trip; any other type adds no bidi
		// fields.
		if (bidiType == 2 || bidiType == 1)
		{
			addData(hostOrientation);
			// PCommMode only settable in pc application
			String pcommMode = e.getParameter("PCommMode");
			// The PC orientation and PC file type fields are shown only when PCommMode is unset or
			// exactly "false".
			if (pcommMode == null || pcommMode.equals("false"))
			{
				addData(pcOrientation);
				addData(pcFileType);
			}
		}
		
		if (bidiType == 2)
		{
			addData(lam_AlefExpansion);
			addData(lam_AlefCompression);
			addData(sym_Swap);
			addData(round_Trip);
			addData(numerals);
			addData(numerals,e.getMessage("filex", "KEY_NUMERALS_DESC")); 
			
		}
		
		if (bidiType == 1)
		{
			addData(sym_Swap);
			addData(round_Trip);
		}
    }

	/**
	 * Returns properties for this set of data fields.
	 *
	 * @return properties for this set of data fields.
	 */
    public
    Properties getProperties()
    {
		// fileTransfer is set only by setObject, so setObject must be called before this method.
		Properties p = super.getProperties();
		
		// now replace client clear value with the value that is valid
		// for the current host type
		p.put("SetClear", String.valueOf(fileTransfer.getClearValue(fileTransfer.getHostType())));
		
		// These removals mirror the constructor's conditions, so keys for fields hidden for this
		// bidi type are not returned.
		if (bidiType == 0)
		{
			p.remove("hostFileOrientation");
			// PCommMode only settable in pc application
			String pcommMode = env.getParameter("PCommMode");
			if (pcommMode == null || pcommMode.equals("false"))
			{
				p.remove("PCFileOrientation");
				p.remove("PCFileType");
			}
			p.remove("Sym_Swap");
			p.remove("Round_Trip");

		}
		// The lam-alef and numeral keys belong to type 2 only, so types 0 and 1 drop them.
		if (bidiType != 2)
		{
			p.remove("Lam_AlefExpansion");
			p.remove("Lam_AlefCompression");
			p.remove("Numerals");
		}
		return p;
    }
    
	/**
	 * FileTransfer to retrieve more transfer information
	 */
	public void
	setObject(Object o)
	{
		// Assigned before super.setObject so fileTransfer is already set for anything that runs
		// during that call; a non-FileTransfer argument throws ClassCastException.
		fileTransfer = (FileTransfer)o;
		super.setObject(o);
	}
}
