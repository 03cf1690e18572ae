package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.dba.DbaOptions;

import java.util.Locale;
import java.util.Properties;

/**
 * PC - Host Bidi Processing Class
 * <p>
 * Bidi character processing converter for AS400 Databases
 */
public class converterBIDI
{

   private boolean  bPCLeftToRight,		        //true if PC is Left to Right
		    bPCFileTypeVisual,			//true if PC File Type is Visual
		    bHostLeftToRight,		        //true if Host is Left to Right
		    bHostFileTypeVisual,		//true if Host File Type is Visual
		    bLamAlefExpandOn,	                //true if Expansion Required	
   		    bLamAlefCompressOn,		        //True if Compression is Required
		    bSymmSwapOn ,			//true if Symmetric Swap required
		    bRoundTrip,			        //true if Round-Trip operation required
		    bToolboxJDBC;		        // true if using Toolbox JDBC driver
   	
   private String   bNumeralShape;			//can be NOMINAL, NATIONAL or CONTEXTUAL
	
   private boolean  InLeftToRight,			//Input Flow
		    OutLeftToRight,			//Output Flow
		    InFileType,				//If Input is Visual
		    OutFileType;			//If Output is Visual
					
   private HODbidiAttribute inAttr,outAttr;              //Bidi Attributes for Input and Output text
	
   // Alef Table which holds the various Alef values
   int AlefTable[] = { 0x622,		//ALEF with Madda above
		       0x623,		//ALEF with HAMZA above
		       0x625,		//ALEF with HAMZA below
		       0x627 };		//No MADDA and no HAMZA
                       
   //Matching LAM ALEF Ligature Table
   int LamAlefTable[] = { 0xFEF5,
		          0xFEF7,
			  0xFEF9,
			  0xFEFB };


   /**
    * Constructs an object of converterBIDI
    */
   public converterBIDI() {
      bPCLeftToRight 		= true; 
      bPCFileTypeVisual 	= false;
      bHostLeftToRight 		= true;
      bHostFileTypeVisual 	= false; 
      bLamAlefExpandOn 		= true;
      bLamAlefCompressOn 	= true;
      bSymmSwapOn 		= true;
      bRoundTrip 		= true;
      bNumeralShape = new String("NOMINAL");
      bToolboxJDBC = true;
   }

   /**
    * Constructs a converterBIDI object with whether the Connection is using
    * the Toolbox JDBC driver.
    *
    * @param useDdaDriver True to indicate that the Toolbox JDBC driver is in use.
    */
   public converterBIDI(boolean useDdaDriver)
   {
     // Every other flag and bNumeralShape take the defaults of the no-argument constructor.
     this();
     bToolboxJDBC = useDdaDriver;
   }
   
    
	
   /**
    * Constructs an object of converterBIDI with DbaOptions
    *
    * @param dbaOpts  Options
    * @param driver   JDBC driver (null means use options default driver)
    */
   public converterBIDI(DbaOptions dbaOpts, String driver) 
   {
     if (driver != null)
       driver = driver.toLowerCase(Locale.US);
     else
       driver = dbaOpts.getDefaultDriver().toLowerCase(Locale.US);
     
     // Any driver name containing "as400", in any letter case, selects Toolbox mode.
     if (driver.indexOf("as400") >= 0)
       bToolboxJDBC = true;
     else
       bToolboxJDBC = false;
      
      bPCLeftToRight 		= dbaOpts.isPCOrientationLTR();
      bPCFileTypeVisual 	= dbaOpts.isPCVisual();
      bHostLeftToRight 		= dbaOpts.isHostOrientationLTR();
      bHostFileTypeVisual 	= dbaOpts.isHostVisual();
      bLamAlefExpandOn 		= dbaOpts.isLamAlefExpandOn(); 
      bLamAlefCompressOn 	= dbaOpts.isLamAlefCompressOn();
      bSymmSwapOn 		= dbaOpts.isSymmetricSwap();
      bRoundTrip 		= dbaOpts.isRoundTrip();
 
      bNumeralShape =  dbaOpts.getNumeralShape();
   }

   /**
    * Constructs an object of converterBIDI with
    * properties.
    *
    * @param prop Properties
    */
   public converterBIDI(Properties prop) 
   {
      bToolboxJDBC               = Boolean.valueOf(prop.getProperty("isAS400Toolbox", "true")).booleanValue();
      bPCLeftToRight 		 = Boolean.valueOf(prop.getProperty("PCOrientationLTR", "true")).booleanValue(); 
      bPCFileTypeVisual 	 = Boolean.valueOf(prop.getProperty("PCVisual", "false")).booleanValue();
      bHostLeftToRight 		 = Boolean.valueOf(prop.getProperty("HostOrientationLTR", "true")).booleanValue();
      // The host default is visual here, while the no-argument constructor defaults it to logical.
      bHostFileTypeVisual 	 = Boolean.valueOf(prop.getProperty("HostVisual", "true")).booleanValue(); 
      bLamAlefExpandOn 		 = Boolean.valueOf(prop.getProperty("LamAlefExpandOn","true")).booleanValue(); 
      bLamAlefCompressOn 	 = Boolean.valueOf(prop.getProperty("LamAlefCompressOn","true")).booleanValue();
      bSymmSwapOn 		 = Boolean.valueOf(prop.getProperty("SymmetricSwap", "true")).booleanValue();
      bRoundTrip 		 = Boolean.valueOf(prop.getProperty("roundtrip", "true")).booleanValue();  
      bNumeralShape 	         = prop.getProperty("NumeralShape", "NOMINAL");
   }
   
   /**
    * Constructs an object of converterBIDI with
    * properties and driver.
    *
    * @param prop Properties
    * @param driver JDBC driver
    */
   public converterBIDI(Properties prop, String driver) 
   {
      this(prop);
      // A null driver keeps the isAS400Toolbox property value that this(prop) read.
      if (driver != null)
      {
        driver = driver.toLowerCase(Locale.US);
        if (driver.indexOf("as400") >= 0)
          bToolboxJDBC = true;
        else
          bToolboxJDBC = false;
      }
   }

   /**
    * Performs bidi processing for a String that is sent from the PC to the database
    *
    * @param UniString String with PC layout
    *
    * @return String that is prepared with the layout of the HOST
    */
   public String convert_LayoutP2H(String UniString)
   {	   
           if (UniString == null)
           {
              return UniString;
           }
        
           /*************** This is PC --> HOST conversion scenario********************/	
				//Set All the values depending on whether the Bidi Objects are 
				//Host based or PC based
       
           InLeftToRight	= bPCLeftToRight;			//PC Layout is based on default session option, which is defaulted to LTR   
	   // The Toolbox driver always gets logical LTR text, whatever the host options say.
	   OutLeftToRight       = (bToolboxJDBC ? true : bHostLeftToRight);		//by default set it to host layout, unless ToolBox is used
           InFileType	        = bPCFileTypeVisual;    //set this value depending on the default session encoding of File	
           OutFileType	        = (bToolboxJDBC ? false : bHostFileTypeVisual);	   //be consistent, if toolbox, then its always logical
           /************   required for PC --> Host conversion *******************/
           if (bToolboxJDBC) {
               // This changes the field for the life of the object, so a later H2P call on the
               // same instance also sees compression turned off.
               bLamAlefCompressOn = false;	//we never compress ligatures
           }
             
           Trace.log("converterBIDI", "convert_LayoutP2H()", "source string read from PC :  " + UniString);
  
           /*************** Here again use Java Char type as used by Driver*************/  
           char[] UniArray = new char[UniString.length()];
           UniString.getChars(0, UniString.length(), UniArray, 0);

           /***************** ordering and shaping of text (char array)***************/
           char[] UniBuff = performBIDIProcessing(UniArray, true);
           /*************** We now convert the Java Char[] back to a String********************/
           String newUniString = new String(UniBuff);

           Trace.log("converterBIDI", "convert_LayoutP2H()",  "source string sent to Driver :  " + newUniString);  
 
           return newUniString;
   }
     

   /**
    * Performs bidi processing for a String that is read from database 
    * This should be applied for a String that is read from column that is mapped to 
    * the UCS2 or UTF16 or UCS4 and is hidden from calling application but stored with layout HOST
    * @param UniString String read from column that is mapped to  UCS2 or UTF16 or UCS4 
    * @return String that is prepared for being re-displayed by calling application
    */
    public String convert_LayoutH2P(String UniString)
    {
		boolean IsArabicEnv = false;	//true if Default Locale is Arabic

        
            //check whether the environment is Arabic
	    String language = (Locale.getDefault()).getLanguage();
	    // Any language code containing "ar" counts as Arabic.
	    if(-1 != language.indexOf("ar"))
                IsArabicEnv = true;

            if(UniString == null)
                return UniString;
	    
	    /***************************Going from HOST ---> PC*******************************/
	    //Set All the values depending on whether the Bidi Objects are Host based or PC based
	    InLeftToRight = (bToolboxJDBC ? true : bHostLeftToRight);		    //source: layout itself
	    OutLeftToRight = bPCLeftToRight;														// target: must be the PC value 
	    InFileType = (bToolboxJDBC ? false : bHostFileTypeVisual);	  //source: if Host is Visual or not
	    OutFileType = bPCFileTypeVisual; 
     
	    Trace.log("converterBIDI", "convert_LayoutH2P()",  "source string read from Host :  " + UniString);
	    //the zero width space is replaced with a blank before bidi processing
        UniString = UniString.replace('\u200b', ' ');
 	    /*******************Always use Java Char Type Array *********************/
	    char[] UniArray = new char[UniString.length()];
	    UniString.getChars(0, UniString.length(), UniArray, 0);

	    /**************Order and Shaping of Text (Char Array) ***********************/

        char[] UniBuff = performBIDIProcessing(UniArray, false);
	    if(IsArabicEnv)
	      {
			HODbidiOrder bidiOrder = new HODbidiOrder(); //added to handle Lam_Alef ligature
			//Ligature Expansion code should be first, and then followed by Numeral Swap
			if(bLamAlefExpandOn) //Take action only if ligature expansion is on
			  {
	        		      // This is true only for LTR visual output, which is the case where
	        		      // ExpandLamAlef puts the Alef before the Lam.
	        		      boolean isReversedVisual = (OutFileType && OutLeftToRight) ? true : false;
                              char[] tmpUniBuff = ExpandLamAlef(UniBuff, UniBuff.length, isReversedVisual, false);
				      UniBuff = new char[ tmpUniBuff.length ];
				      System.arraycopy(tmpUniBuff,0,UniBuff,0,UniBuff.length);	
			    }//end of if(bLamAlefExpandOn)
				// Presentation forms are converted back to base Arabic letters after expansion,
				// which works on the 0xFEF5..0xFEFC ligature range.
				bidiOrder.ConvertFEto06(UniBuff);
				NumeralSwap( UniBuff );		//do the numeral swapping in Arabic environment
	      }//end of if(IsArabicEnv)

	   String newUniString = new String(UniBuff);  
         
           Trace.log("converterBIDI", "convert_LayoutH2P()",  "source string sent to PC :  " + newUniString );
           return newUniString;
    }

/*******************Bidi preparation routine Input buffer --> character or UniStr[] *********************************/

    private char[] performBIDIProcessing(char[] UniBuff, boolean isKeyboard)		
    {
	  Trace.log("converterBIDI", "performBIDIProcessing(char []UniBuff)",  "source string  :  " + new String(UniBuff));  
	  Trace.log("converterBIDI", "performBIDIProcessing(char []UniBuff)",  "In File Type Visual  :  " + new Boolean( InFileType));  
	  Trace.log("converterBIDI", "performBIDIProcessing(char []UniBuff)",  "Out File Type Visual  :  " + new Boolean( OutFileType));  
	  Trace.log("converterBIDI", "performBIDIProcessing(char []UniBuff)",  "In File LTR  :  " + new Boolean( InLeftToRight));
	  Trace.log("converterBIDI", "performBIDIProcessing(char []UniBuff)",  "Out File LTR  :  " + new Boolean( OutLeftToRight));

	  // Here we introduce code that handle layout issues
		if((!InFileType) && (!OutFileType)) {
			// Only logical-to-logical conversion with opposite directions takes the two-pass
			// route; with the same direction on both sides the buffer is returned unchanged.
			if(!(  ( InLeftToRight && OutLeftToRight) || (!InLeftToRight && (!OutLeftToRight)) ) ) {
				//Both layouts are logical with different directions: convert in two passes
				//through a visual LTR intermediate layout
				bLamAlefExpandOn = true;
				bLamAlefCompressOn = true;
				//save the value of bSymmSwapOn for later use
				boolean ssOn = bSymmSwapOn;
				boolean OriginalOutLeftToRight = OutLeftToRight;
				boolean OriginalInLeftToRight = InLeftToRight;

				//Set the Target as LTR visual
				OutLeftToRight = true;
				OutFileType = true;
				// Symmetric swapping is turned off for the first pass so that brackets are swapped
				// once, in the second pass, and not twice.
				bSymmSwapOn = false;
				UniBuff = performBIDIProcessingWork(UniBuff, false); //flip to visual	
				//Required for second call
				InFileType = true;
				InLeftToRight = true;	
				//bSymmSwap is required for the second processing task
				bSymmSwapOn = ssOn;
				//Required for the second call
				OutLeftToRight = OriginalOutLeftToRight;
				// InFileType and InLeftToRight are restored after the second pass, but OutFileType
				// stays false and OutLeftToRight keeps its original value, which is also what this
				// branch started with.
				OutFileType = false;
				UniBuff = performBIDIProcessingWork(UniBuff, false); // Convert to target
				//Revert back to old values
				InFileType = false;
				InLeftToRight = OriginalInLeftToRight;
			}
		}else {
				 //Perform BIDI work
                 UniBuff 	= performBIDIProcessingWork(UniBuff,isKeyboard); 
		}
	return  UniBuff;
  }

/*******************Bidi utility routine Input buffer --> character or UniStr[] ***************************/
private char[] performBIDIProcessingWork(char[] UniBuff, boolean isKeyboard)		//added keyboard information as a parameter
{
//Initialization Start here
    boolean IsArabicEnv = false;	//true if Default Locale is Arabic

    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "source string  :  " + new String(UniBuff));  
    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "In File Type Visual  :  " + new Boolean( InFileType));  
    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "Out File Type Visual  :  " + new Boolean( OutFileType));  
    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "In File LTR  :  " + new Boolean( InLeftToRight));
    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "Out File LTR  :  " + new Boolean( OutLeftToRight));   

    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bididOrder = new HODbidiOrder();

    //check whether the environment is Arabic
    String language = (Locale.getDefault()).getLanguage();
    if(-1 != language.indexOf("ar"))
            IsArabicEnv = true;

    Trace.log("converterBIDI", "performBIDIProcessingWork(char []UniBuff)",  "Is Arabic Env : " + new Boolean( IsArabicEnv));
/**************************************************************************************************************/
    //Set Bidi Attributes for Both Source and Target
    setBidiAttributes(IsArabicEnv, isKeyboard);

//Create Attributes for source bidi attributes
    HODbidiAttribute		inAttr      = new HODbidiAttribute();
    HODbidiAttribute		outAttr     = new HODbidiAttribute();

    // The local objects created just above are replaced by the attributes that setBidiAttributes
    // built, so any setAttribute calls below change the instance fields as well.
    inAttr = this.inAttr;
    outAttr = this.outAttr;
			   
    boolean symmetricSwap = (bSymmSwapOn ? false : true);
    /***************(inVisual && OutVisual)*************************************/
    boolean InOutLeftToRight = ((OutLeftToRight && !InLeftToRight) || (!OutLeftToRight && InLeftToRight)) ?true : false;
    if(InFileType && OutFileType)		//Both Visual
    {
	// Brackets are swapped before reversing when the direction changes, so the mirrored pairs
	// come out correct after the flip.
	if(bSymmSwapOn && InOutLeftToRight) 
	{
	    symSwapping(UniBuff);
	}
	if(InOutLeftToRight)		//RTL Visual <---> LTR Visual
	{
		reverseBuffer(UniBuff);	
	}
    }
    /***************End(  InVisual &&  OutVisual)*********************************/
    else    //either or neither, two files are Visual
    {
	if(InFileType)	  //InVisual
	{
	    if(InOutLeftToRight)		//Reverse only if either/or
	    {
		reverseBuffer( UniBuff);
		//0x30000 selects the direction pattern bits
		if(!InLeftToRight)
		{
		    // After the buffer is reversed, the input is described as LTR or RTL to match the new
		    // order; 0x30000 selects the direction bits.
		    inAttr.setAttribute(0x30000L, 0L);
		}
		else
		{
		    inAttr.setAttribute(0x30000L, 0x10000L);
		}
	    }
	}
	if( (!InFileType) && (OutFileType) )
	{
	    if(InLeftToRight && InOutLeftToRight ) 
	    {
		// The target is first described as LTR for the ordering step; after ordering, the buffer
		// is reversed by hand and the direction is set back to RTL.
		outAttr.setAttribute(0x30000L, 0L);
	    }
	}

        bididOrder.order(inAttr, outAttr, UniBuff);

        // Swapping after ordering is done only in an Arabic locale, and only when a visual side is
        // RTL.
        if(IsArabicEnv && bSymmSwapOn && ( (InFileType && !InLeftToRight) || (OutFileType && !OutLeftToRight)) )
        { 
	     symSwapping(UniBuff);
        }
	if( (!InFileType) && (OutFileType) && InLeftToRight && InOutLeftToRight ) 
	{
	    reverseBuffer(  UniBuff);
	    outAttr.setAttribute(0x30000L, 0x10000L);
	}
    }		

	


/**********************************Shaping Starts****************************/
    if(IsArabicEnv && isKeyboard && OutFileType)		//only if target is visual
    {
		if(bLamAlefCompressOn ) //Take action only if ligature compression is on
		{
		// This holds only for LTR visual output, the reversed-visual case, where the Alef comes
		// before the Lam in the buffer.
		boolean isReversedVisual = (OutFileType && OutLeftToRight) ? true : false ;
		char[] tmpUniBuff = CompressLamAlef( UniBuff, UniBuff.length , isReversedVisual, true);
        
			UniBuff= new char[ tmpUniBuff.length ];
			System.arraycopy(tmpUniBuff,0,UniBuff,0,UniBuff.length);
		}
        
	    // Shaping uses the attributes built for this pass, including any direction changes that
	    // were made above.
	    bidiShape.shape(inAttr, outAttr,UniBuff);
    }
	else if(IsArabicEnv && (!OutFileType ) && (isKeyboard))
	{
		bididOrder.ConvertFEto06(UniBuff);
	}
	return  UniBuff;
    }
/********************************Shaping Ends here******************************************/
    private void reverseBuffer(char[] UniBuff)
    {
	// The middle element of an odd-length array stays in place; an empty array gives length -1 and
	// the loop does not run.
	int length = UniBuff.length -1;
	// Example: for length 5, length is 4 and m runs 1,0, swapping 1<->3 and 0<->4.
	for(int m =(length-1)>> 1; m>=0;m--)
	{
	    char temp = UniBuff[m];
	    UniBuff[m] = UniBuff[length - m];
	    UniBuff[length - m] = temp;
	}
    }
    private void symSwapping( char[] UniBuff)
    {
	for (int i = 0; i < UniBuff.length; i++)
        {	  
	  switch (UniBuff[i]) 
	    {
             case '}':
               UniBuff[i] = '{';
		break;
	     case '{':
               UniBuff[i] = '}';
		break;
             case ')':
               UniBuff[i] = '(';
		break;
             case '(':
               UniBuff[i] = ')';
		break;
             case '[':
               UniBuff[i] = ']';
		break;
             case ']':
               UniBuff[i] = '[';
		break;
             case '>':
               UniBuff[i] = '<';
		break;
             case '<':
               UniBuff[i] = '>';
		break;
	     default:		
		break;
	    }
        }
    }
    private void setBidiAttributes(boolean IsArabicEnv, boolean isKeyboard)
    {
      long   iSourceCCSID 	= 0;
      long   TargetCCSIDMask 	= 0;	//MASK for Numeral Shaping
      /**********************************Shaping and ordering of Import**********************************/
	if(IsArabicEnv)			//apply Numeral shaping for Arabic
	{
	  if(bNumeralShape.equals("NATIONAL"))
	  {
	     TargetCCSIDMask |= 0x2000L;
	  }
	  else if(bNumeralShape.equals("CONTEXTUAL"))
	  {
	     TargetCCSIDMask |= 0x3000L;
	  }
	  else						//NOMINAL is default
	  {
	     TargetCCSIDMask |= 0L;
	  }
	}

	long iSourceLayout;
	if(InFileType)							//input is visual
	{
	    if(!isKeyboard && IsArabicEnv)
	    {
		// Numeral shaping is applied to the source only for visual host data being read in an
		// Arabic locale; keyboard input gets it on the target side.
		iSourceLayout = iSourceCCSID | (0x1000000L | TargetCCSIDMask);	//apply Numeral Shaping for Arabic
	    }
	    else
	    {
		iSourceLayout = iSourceCCSID | 0x1000000L;
	    }
	}
	else
	{
	    iSourceLayout = iSourceCCSID | 0x1000000L;
	}

	/**********************************Setting import layout************************************/
	long baseDirection;
	if(InLeftToRight)
	  baseDirection = iSourceLayout | 0L;
	else 
	  baseDirection = iSourceLayout | 0x10000L;		//right to left

	//18035711 is the mask of all attributes that are set here
	inAttr = new HODbidiAttribute(18035711L, baseDirection | 0L | 0L | 0x10L | 0x100000L);
	/**********************************End Setting import layout************************************/

	/**********************************Setting export layout******************************************/
	long   iTargetCCSID 	= 0;
	long iTargetLayout;
	if(OutFileType)                    //output layout is visual
	{
		if(isKeyboard && IsArabicEnv)		//If Arabic and Keyboard Input
		{
		    iTargetLayout = iTargetCCSID | (0x1000000L | TargetCCSIDMask);	//apply Numeral Shaping for Arabic
		}
		else
		{
		    iTargetLayout = iTargetCCSID | 0x1000000L;
		}
	}
	else
	{
		// The extra 0x10 bit is set only for a logical target.
		iTargetLayout = iTargetCCSID | 0x1000010L;
	}
	if(OutLeftToRight)
	  baseDirection = iTargetLayout | 0L;
	else 
	  baseDirection = iTargetLayout | 0x10000L;		//right to left

       long pattern_stream = 0L, charset = 0L, sym_swap_implicitlybasedonpv, round_trip;
       // The swap bit is set in any Arabic locale, even when bSymmSwapOn is false.
       if(!bSymmSwapOn && !IsArabicEnv)
         sym_swap_implicitlybasedonpv = 0L;
       else
         sym_swap_implicitlybasedonpv = 256L;
       // The bit 1048576 (0x100000) is set only when round-trip is off.
       if(bRoundTrip)
         round_trip = 0L;
       else
         round_trip = 1048576L;

       outAttr = new HODbidiAttribute(18035711L,
                                      baseDirection            |
                                      sym_swap_implicitlybasedonpv    |
                                      0L            |
                                      0L             |
                                      round_trip);
	/**********************************End Setting export layout*************************************/
    }
/************************************************************************************************************/    

   /**
    * Performs processing on a char[] array and expands Lam-Alef 
    * lignatures to its two constituent parts
    *
    * @param char[] UniBuff char Array
    * @param int length length of the array. Set it to UniBuff.length if you want to expand the entire array
    * @param boolean true if logical right to left mode or inverse visual left to right mode (WINDOWS)
    * @param boolean true if a space must be inserted between the Lam and Alef
    *
    * @return Array that is prepared for being re-displayed by calling application
    */
    public char[] ExpandLamAlef (char[] UniBuff, int length, boolean reverseVisual, boolean InsertSpace)
   {
	//Alef forms that replace the Alef part of an expanded ligature
	final short ExpansionTable[] = {
		(short)0xFE81 , (short)0xFE82 ,      //Alef with Madda on top (Isolated) Final
		(short)0xFE83 , (short)0xFE84 ,      //Alef with HAMZA on top (Isolated) Final
		(short)0xFE87 , (short)0xFE88 ,      //Alef with HAMZA below  (Isolated) Final
		(short)0xFE8D , (short)0xFE8E ,      //Alef with NOTHING      (Isolated) Final
	   };

	char[] tmpUniBuff;
        
	int 	i;					//counter	
	int	ExpandLigatureCount	= 0;			//counts the number of ligatures that have been expanded
	boolean LigatureFound		= false;
	int	LamAlefIndex;
	int	iStart =0,iEnd = 0;
	for(i=0;i<length;i++)
	{
		if(UniBuff[i]>=0xfef5 && UniBuff[i]<=0xfefc)	//if found a ligature
		{
		LigatureFound=true;
		if(InsertSpace)  ExpandLigatureCount++;
		}
	}
	if(!LigatureFound)	return UniBuff;
	// Ligatures are counted only when InsertSpace is set, because without it each ligature expands
	// into an existing blank and the length is unchanged.
	tmpUniBuff = new char[length + ExpandLigatureCount];

	// iEnd can move ahead of iStart when InsertSpace adds a slot, and iStart can skip ahead when a
	// following blank is absorbed, so the two indices are tracked separately.
	for(i=0,iStart=iEnd=0;iStart<length;iStart++,iEnd++)
	 {	
	  if(UniBuff[iStart]>=0xfef5 && UniBuff[iStart]<=0xfefc)
	  {
		// The offset into 0xFEF5..0xFEFC is used directly as an index into the eight-entry
		// ExpansionTable, so each table pair matches the pair of ligature codes at that offset.
		LamAlefIndex = UniBuff[iStart] - 0xfef5;
		if(reverseVisual)	//logical layout, WINDOWS or AIX Reverse VISUAL Left to Right
		{
		    if(InsertSpace)	tmpUniBuff[iEnd++] = (char)ExpansionTable[LamAlefIndex];
		    else { //take corrective action only if a character has been found there in known location
			// The check uses iStart-1 > 0, so a blank at index 0 is never overwritten; the Alef
			// form replaces the blank already copied at iEnd-1.
			if((iStart-1 > 0) && (UniBuff[iStart-1] == ' '))
			 tmpUniBuff[iEnd-1] = (char)ExpansionTable[LamAlefIndex];
		    }
			 tmpUniBuff[iEnd] = (char)0xfedd;
		}else {
			/*LTR logical*/	   
		    /* Lam_ and Leading to Terminal Alef char*/
			 tmpUniBuff[iEnd] = (char)0xfedd;
		    if(InsertSpace)	tmpUniBuff[++iEnd] = (char)ExpansionTable[LamAlefIndex];
		    else {//overwrite the following character only if it is a blank
		     // Without a blank after the ligature only the Lam is written and the Alef part is
		     // dropped.
		     if((iStart+1 < length) && (UniBuff[iStart+1] == ' ')) {
			     tmpUniBuff[++iEnd] = (char)ExpansionTable[LamAlefIndex];
			     // The blank that was replaced is skipped so that the output keeps the same length
			     // as the input.
			     iStart++; //skip the blank that has been replaced
		     	}
		    }
		}
	  }
	  else tmpUniBuff[iEnd] = UniBuff[iStart];
	}
	return tmpUniBuff;
   }
  /**
   * Gets the compressed array of Lam and Alef structure  
   *
   * @param char[] UniBuff char Array
   * @param int length The length to which it may be compressed (Set to UniBuff.length if complete array must be compressed)
   * @param boolean true if logical right to left mode or inverse visual left to right mode (WINDOWS)
   * @param boolean true if a space must be inserted next to each Lam-Alef ligature
   *
   * @return Array that is prepared for being re-displayed by calling application
   */
    
   public char[] CompressLamAlef ( char[] UniBuff, int length, boolean Visual, boolean InsertSpace )
   {
	// The buffer holds length characters, which can overflow when InsertSpace adds a blank for
	// each ligature; a full ligature pair still fills exactly two slots.
	char[] tmpBuff 					=  new char[length];
	int	CompressLigatureCount 		= 0;			//counts the number of ligatures that have been compressed
	int	i,iCur;
	final char LAM_ALEF_CHAR		= 0X644 ;   //Hex value of LAM character

	// The scan stops one character before the end so that UniBuff[i+1] is always in range; a pair
	// can never start at the last character.
	for(iCur = 0, i=0;  i<length - 1; i++)
	 {
	     if(Visual && (isAlef( UniBuff[i]) ) &&   //in visual order the ALEF comes before the LAM
			(UniBuff[i+1] == LAM_ALEF_CHAR))
	      {
		if(InsertSpace)  tmpBuff[iCur++] = 0x20;//assign the first seen value
		// In visual order UniBuff[i] is the Alef, and in logical order UniBuff[i+1] is the Alef,
		// so the Alef is always what LamAlef is given.
		tmpBuff[iCur++] = LamAlef( Visual?UniBuff[i]:UniBuff[i+1] ); //assign the Ligature value
		i++;//read 2 places
	      }
		
		else if( !Visual && (isAlef(UniBuff[i+1]) ) &&   //otherwise the LAM comes before the ALEF
			(UniBuff[i] == LAM_ALEF_CHAR)) 
	      {
		tmpBuff[iCur++] = LamAlef( Visual?UniBuff[i]:UniBuff[i+1] ); //assign the Ligature value
		i++; //read 2 places
		if(InsertSpace) tmpBuff[iCur++] = 0x20;//assign the second seen value		
	      }
	     else tmpBuff[iCur++] = UniBuff[i]; 
	 }
	   // When the loop did not consume the last character as part of a pair, that character is
	   // copied here; after a pair ends at length-1, i equals length and nothing is added.
	   if(i<length)	tmpBuff[iCur++] = UniBuff[i];
           // Only the iCur characters that were filled are returned, so the result can be shorter
           // than the input.
           char GeneratedStr[] = new char[iCur];
           System.arraycopy(tmpBuff,0,GeneratedStr,0,iCur);
	   return GeneratedStr;
   }

   /**
    * Converts the ALEF UNICODE to the equivalent Ligature Value Unicode
    *@param charUni - Alef UNICODE Value
    *@return the Equivalent Ligature UNICODE value, 0 if it is not an Alef
    */

  private char LamAlef(char charUni)
   {
	int i;
	char temp = 0;

	/**************************get the four Alefs Values**************************************/
	for(i=0;i < AlefTable.length;i++)
    {
	if(AlefTable[i]	== (int)charUni)
	    {
		// AlefTable and LamAlefTable are parallel arrays, so both must keep the same order and the
		// same length.
		temp = (char) LamAlefTable[i];
		break;	//found the value, so no need of scanning
	    }
    }
    return temp;
   }
/**
 * To check if the unicode character is Alef or not
 */
   private boolean isAlef(char charUni)
   {
         for(int i=0;i < AlefTable.length;i++)
         {
		 if(AlefTable[i]==charUni) return true; //found the value, so no need of scanning
	 }
	 return false; 
   }
/**
 * Changes the Arabic-Indic digits of an array of UNICODE characters
 * to the ASCII digits
 */
   private void NumeralSwap(char []GeneratedStr)
   {
          for(int i=0;i<GeneratedStr.length;i++)
	      if( GeneratedStr[i] >= 0x0660 && GeneratedStr[i] <= 0x0669 )
		  GeneratedStr[i] -= 1584;  
   }
}
