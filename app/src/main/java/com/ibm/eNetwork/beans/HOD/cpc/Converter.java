package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;
import com.ibm.eNetwork.beans.HOD.HODBean;
import com.ibm.eNetwork.beans.HOD.event.ConvertEvent;
import com.ibm.eNetwork.beans.HOD.event.ConvertListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

/**
 * The class performs conversion of codepage of the file.
 */

public class Converter extends HODBean implements ConvertListener
{
  private static final int MAX_STRING_LEN = 3000;
  
  public static final String UNIX = "unix";
  public static final String WIN = "win";
  public static final String OS2 = "os2";
  public static final String OS390 = "OS390";
  public static final String OS400 = "OS400";
  public static final String SingleLine = "SingleLine";

  int FixedRecordLength = 80;
  boolean bMainframe = false;

  transient HODbidiAttribute inAttr;
  transient HODbidiAttribute outAttr;
  transient HODByteToCharConverter usedByteToCharConverter;
  transient HODCharToByteConverter usedCharToByteConverter;
  transient FileInputStream input;
  transient FileOutputStream output;
  transient HODbidiOrder bidiOrder;
  transient HODbidiShape bidiShape;

  transient byte[] iBuffer = new byte[MAX_STRING_LEN];
  transient int iEnd = 0;
	
  private Vector ActionListeners=new Vector(1,1);

  byte iD = 0;
  byte iA = 0;

  public Converter()
  {
    super();

    beanInit();
  }

  // inputTextType property methods
  /**
   * Set inputTextType property which controls the type of input text.
   * Possible values are LOGICAL and VISUAL.
   * @param inputTextType text type
   */
  public void setInputTextType(String inputTextType)
  {
    try
    {
      setProperty("inputTextType", inputTextType);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set TextType");
    }

  }  // setInputTextType()

  /**
   * Retrieve inputTextType property values. Possible values are LOGICAL and VISUAL.
   * @return String containing text type
   */
  public String getInputTextType()
  {
    return getProperty("inputTextType");
  } // getInputTextType()


  // outputTextType property methods
  /**
   * Set outputTextType property which controls the type of output text.
   * Possible values are LOGICAL and VISUAL.
   * @param outputTextType text type
   */
  public void setOutputTextType(String outputTextType)
  {
    try {
      setProperty("outputTextType", outputTextType);
    } catch (Exception e)
    {
      System.out.println("Cannot set TextType");
    }

  }  // setOutputTextType()

  /**
   * Retrieve outputTextType property values. Possible values are LOGICAL and VISUAL.
   * @return String containing text type
   */
  public String getOutputTextType()
  {
    return getProperty("outputTextType");
  } // getOutputTextType()

  // inputTextOrientation property methods
  /**
   * Set inputTextOrientation property which controls the orientation of input text.
   * Possible values are LEFTTORIGHT and RIGHTTOLEFT .
   * @param inputTextOrientation text orientation
   */
  public void setInputTextOrientation(String inputTextOrientation)
  {
    try
    {
      setProperty("inputTextOrientation",inputTextOrientation);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set TextOrientation");
    }
  } // setInputTextOrientation()

  /**
   * Retrieve inputTextOrientation property values. Possible values are LEFTTORIGHT and RIGHTTOLEFT.
   * @return String containing text orientation
   */
  public String getInputTextOrientation()
  {
    return getProperty("inputTextOrientation");
  } // getInputTextOrientation()

  // outputTextOrientation property methods
  /**
   * Set outputTextOrientation property which controls the orientation of output text.
   * Possible values are LEFTTORIGHT and RIGHTTOLEFT.
   * @param outputTextOrientation text orientation
   */
  public void setOutputTextOrientation(String outputTextOrientation)
  {
    try
    {
      setProperty("outputTextOrientation", outputTextOrientation);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set TextOrientation");
    }
  } // setOutputTextOrientation()

  /**
   * Retrieve outputTextOrientation property values. Possible values are LEFTTORIGHT and RIGHTTOLEFT.
   * @return String containing text orientation
   */
  public String getOutputTextOrientation()
  {
    return getProperty("outputTextOrientation");
  } // getOutputTextOrientation()

  // inputFileName property methods
  /**
   * Set inputFileName property which controls the name of input file.
   * @param inputFileName file name
   */
  public void setInputFileName(String inputFileName)
  {
    try
    {
      setProperty("inputFileName", inputFileName);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set inputFileName");
    }

  }  // setInputFileName()

  /**
   * Retrieve inputFileName property values.
   * @return String containing file name
   */
  public String getInputFileName()
  {
    return getProperty("inputFileName");
  } // getInputFileName()

  // outputFileName property methods
  /**
   * Set outputFileName property which controls the name of output file.
   * @param outputFileName file name
   */
  public void setOutputFileName(String outputFileName)
  {
    try {
      setProperty("outputFileName", outputFileName);
    } catch (Exception e)
    {
      System.out.println("Cannot set outputFileName");
    }

  }  // setOutputFileName()

  /**
   * Retrieve outputFileName property values.
   * @return String containing file name
   */
  public String getOutputFileName()
  {
    return getProperty("outputFileName");
  } // getOutputFileName()


  // inputCodepage property methods
  /**
   * Specifies input code page, e.g. Cp424 or Cp1255.
   * @param inputCodepage code page of the input file
   */
  public void setInputCodepage(String inputCodepage)
  {
    try
    {
      setProperty("inputCodepage", inputCodepage);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set inputCodepage");
    }

  }  // setInputCodepage()

  /**
   * Retrieve inputCodepage property values.
   * @return String containing value of the inputCodepage property
   */
  public String getInputCodepage()
  {
    return getProperty("inputCodepage");
  } // getInputCodepage()


  // outputCodepage property methods
  /**
   * This property specifies output code page, e.g. Cp424 or Cp1255.
   * @param outputCodepage code page of the output file
   */
  public void setOutputCodepage(String outputCodepage)
  {
    try
    {
      setProperty("outputCodepage", outputCodepage);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set outputCodepage");
    }

  }  // setOutputCodepage()

  /**
   * Retrieve outputCodepage property values.
   * @return String containing value of the outputCodepage property
   */
  public String getOutputCodepage()
  {
    return getProperty("outputCodepage");
  } // getOutputCodepage()


  // inputHostType property methods
  /**
   * Set inputHostType property which controls whether processing is on the main frame or a LAN.
   * Possible values are unix, win, os2, OS390, OS400 and SingleLine.
   * @param inputHostType host type
   */
  public void setInputHostType(String inputHostType)
  {
    try
    {
      setProperty("inputHostType", inputHostType);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set inputHostType");
    }

  }  // setInputHostType()

  /**
   * Retrieve inputHostType property values.
   * @return String containing host type
   */
  public String getInputHostType()
  {
    return getProperty("inputHostType");
  } // getInputHostType()

  // outputHostType property methods
  /**
   * Set outputHostType property which controls whether processing is on a main frame or a LAN.
   * Possible values are unix, win, os2, OS390, OS400 and SingleLine.
   * @param outputHostType host type
   */
  public void setOutputHostType(String outputHostType)
  {
    try
    {
      setProperty("outputHostType", outputHostType);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set outputHostType");
    }

  }  // setOutputHostType()

  /**
   * Retrieve outputHostType property values.
   * @return String containing host type
   */
  public String getOutputHostType()
  {
    return getProperty("outputHostType");
  } // getOutputHostType()

  // numeralShaping property methods
  /**
   * Set numeralShaping property which controls shaping of digits using Arabic and Hebrew text.
   * Possible values are CONTEXTUAL, NATIONAL, and NOMINAL.
   * @param numeralShaping numeral shaping mode
   */
  public void setNumeralShaping(String numeralShaping)
  {
    try
    {
      setProperty("numeralShaping", numeralShaping);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set numeralShaping");
    }
  } // setNumeralShaping()

  /**
   * Retrieve numeralShaping property values.
   * @return String containing numeral shaping mode
   */
  public String getNumeralShaping()
  {
    return getProperty("numeralShaping");
  } // getNumeralShaping()

  // lamAlef property methods
  /**
   * Set lamAlef property which controls shaping of LAM_ALEF.
   * Possible values are TRUE and FALSE.
   * @param lamAlef shaping flag
   */
  public void setLamAlef(boolean lamAlef)
  {
    try
    {
    	if (lamAlef)
            setProperty("lamAlef", "TRUE");
    	  else
            setProperty("lamAlef", "FALSE");
   }
    catch (Exception e)
    {
      System.out.println("Cannot set lamAlef");
    }
  } // setLamAlef()

  /**
   * Retrieve lamAlef property values.
   * @return true if LAM_ALEF shaping is on
   */
  public boolean isLamAlef()
  {
	  return getProperty("lamAlef").equals("TRUE");
  } // isLamAlef()

   // symSwap property methods
  /**
   * Set symSwap property which controls swapping of symmetric characters.
   * Possible values are TRUE and FALSE.
   * @param symSwap swapping flag
   */
  public void setSymSwap(boolean symSwap)
  {
    try
    {
    	if (symSwap)
            setProperty("SymSwap", "TRUE");
    	  else
            setProperty("SymSwap", "FALSE");
   }
    catch (Exception e)
    {
      System.out.println("Cannot set SymSwap");
    }
  } // setSymSwap()

  /**
   * Retrieve symSwap property values.
   * @return true if symmetric swapping is on
   */
  public boolean isSymSwap()
  {
    return getProperty("SymSwap").equals("TRUE");
  } // isSymSwap()

  // binMode property methods
  /**
   * Set binMode property which controls binary (record oriented) processing.
   * Possible values are TRUE and FALSE.
   * @param binMode binary mode flag
   */
  public void setBinMode(boolean binMode)
  {
    try
    {
        if (binMode)
            setProperty("BinMode", "TRUE");
          else
            setProperty("BinMode", "FALSE");
    }
    catch (Exception e)
    {
      System.out.println("Cannot set BinMode");
    }
  } // setBinMode()

  /**
   * Retrieve binMode property values.
   * @return true if binary mode is on
   */
  public boolean isBinMode()
  {
    return getProperty("BinMode").equals("TRUE");
  } // isBinMode()

  // recordLength property methods
  /**
   * Sets record length
   * @param recordLength record length
   */
  public void setRecordLength(int recordLength)
  {
    try
    {
      setIntegerProperty("recordLength", recordLength);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set recordLength");
    }
  } // setRecordLength()

  /**
   * Retrieve recordLength property values.
   * @return Integer containing current recordLength value
   */
  public int getRecordLength()
  {
    return getIntegerProperty("recordLength");
  } // getRecordLength()

  /**
   * Sets the language characteristic used by the conversion.
   * Possible values are:
   *          empty string there is no language characteristic
   *          Ar Arabic languages group
   *          He Hebrew languages group
   *          ar Arabic specific
   *          he Hebrew specific
   * @param language language characteristic
   */
  public void setLanguage(String language)
  {
    try
    {
      setProperty("cpcLanguage", language);
    }
    catch (Exception e)
    {
      System.out.println("Cannot set language");
    }
  } // setLanguage

  /**
   * Retrieve language property
   * @return String containing the language characteristic
   */
  public String getLanguage()
  {
      return getProperty("cpcLanguage");
  } // getLanguage

  /**
   * Performs conversion of input file from one codepage to another
   * with setting of orientation, text type and other flags.
   */
  public void processConversion()
  {
	// Return if no input code page is defined
	if (getInputCodepage() == null)
	  return;

	// Use the input code page if no output code page is defined
	if (getOutputCodepage() == null)
	  setOutputCodepage(getInputCodepage());

	// Return if no input file name is defined
	if (getInputFileName() == null)
	  return;

	// Add extention to the output file if it doesn't exist
	// or the same as input file
	if (getOutputFileName() == null ||
	    getOutputFileName().equals(getInputFileName()))
		setOutputFileName(getInputFileName() + ".converted");

    try
    {
      // Internet Explorer file permission is handled in its own path. Netscape file access is
      // enabled by reflection, so the class does not need that library at load time.
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        // handle Internet Explorer in a separate method without trying
        // any of the other security manager types
        processConversion_IE();
        return;
      } // if

      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {                    
		  Class pc = (Class.forName("netscape.security.PrivilegeManager"));
          Method em = pc.getMethod("enablePrivilege", new Class[] {"".getClass()});
          em.invoke(pc, new Object[] {"UniversalFileAccess"});
      } // if
    }
    catch (Throwable e)
    {
      System.out.println("Converter. Caught Exception: " +e);
      e.printStackTrace();
    } // try
    
    processConversion_tail();      
  }  // processConversion

  private void processConversion_IE()
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.FILEIO);
    }
    catch (Throwable e)
    {
      System.out.println("Converter. Caught Exception: " +e);
      e.printStackTrace();
    } // try

    processConversion_tail();
  }

  private void processConversion_tail()
  {              
    boolean bCont = true;

    String localInputCodePage = CodePage.getCodepagePackage(getInputCodepage());
    String localOutputCodePage = CodePage.getCodepagePackage(getOutputCodepage());
    String IHostType = getInputHostType();
    String OHostType = getOutputHostType();

    FixedRecordLength = getRecordLength();

    // Mainframe mode applies only to binary input from OS390 or OS400. In that mode
    // deleteEndOfLine leaves the record bytes untouched.
    bMainframe = (isBinMode() && (IHostType.equals(OS390) || IHostType.equals(OS400)));

    String language = getLanguage();
    // With no language set, conversion is allowed only within one codepage package, and the
    // package name then stands in as the language.
    if (language == null || language.length() == 0)
    {
      if (!localOutputCodePage.equals(localInputCodePage))
      {
          System.out.println("Cannot convert between different languages!");
          return;
      }
      else
      {
        language = localOutputCodePage;
      }
    } // if

    try
    {
      usedByteToCharConverter =
          HODByteToCharConverter.getConverter(getInputCodepage());
      usedCharToByteConverter =
          HODCharToByteConverter.getConverter(getOutputCodepage());
    }
    catch (Exception e)
    {
      System.out.println("Cannot create converters!");
      return;
    }

    try
    {
      if ( !IHostType.equals(SingleLine) )
        input = new FileInputStream(getInputFileName());

      if ( !OHostType.equals(SingleLine) )
        output = new FileOutputStream(getOutputFileName());
    }
    catch (FileNotFoundException e)
    {
      // If opening the output file fails, the input stream that was already opened is closed
      // before returning.
      try { if (input != null) input.close(); } catch (Exception ee) { }
      System.out.println("FileNotFoundException");
      System.out.println("Cannot open " + getInputFileName() + " and " + getOutputFileName());
      return;
    }
    catch (Exception e)
    {
      try { if (input != null) input.close(); } catch (Exception ee) { }
      System.out.println("Cannot open " + getInputFileName() + " and " + getOutputFileName());
      return;
    }

    bidiOrder = new HODbidiOrder();
    bidiShape = new HODbidiShape();
    iEnd = 0;

    try
    {
      while(bCont)
      {
    	// In SingleLine input, the input file name itself is the text: it is put in the buffer in
    	// the input code page and converted below like a line read from a file. This branch clears
    	// bCont, so the loop ends after one pass.
    	if ( IHostType.equals(SingleLine) )
    	{
    	   int iLen = getInputFileName().length();
      	   char[] tempBuffer = new char[iLen];
      	   tempBuffer = getInputFileName().toCharArray();
      	   HODCharToByteConverter inputConverter = HODCharToByteConverter.getConverter(getInputCodepage());
      	   iEnd = inputConverter.convert(tempBuffer, 0, iLen, iBuffer, 0, MAX_STRING_LEN);
      	   iEnd += inputConverter.flush(iBuffer, iEnd, MAX_STRING_LEN);
    	   bCont = false;     // Process only one line single line
    	}
    	else
    	{
          // copy the line to the buffer
          int iByte = input.read();
          // The byte is stored before it is checked for -1. On end of input, iEnd is decremented
          // to drop the stored -1, and if nothing is left, the loop ends without writing.
          iBuffer[iEnd++] = (byte)iByte;
          if (iByte == -1)
          {
              bCont = false;
              iEnd--;
              if (iEnd == 0)
                  break;
          }
        } // else

          // A line is flushed at end of line, at 2700 bytes, or at end of input. Stopping at 2700
          // keeps headroom in the MAX_STRING_LEN (3000) buffer for the end-of-line or pad bytes
          // added later.
          if ((isEndOfLineFound()) || (iEnd == 2700) || (bCont == false))
          {
            deleteEndOfLine();		// delete endOfLine characters if in formatted mode;do nothing otherwise
            if (iEnd > 0)
            {
              // convert from input codepage to output codepage
              char[] tempBuffer = new char[iEnd];

              // The converted char count ichar can be less than iEnd, so the buffer is cut to
              // ichar chars before BIDI processing and before its length is used as iLen.
              int ichar = usedByteToCharConverter.convert(iBuffer, 0, iEnd, tempBuffer, 0, iEnd);
              if (ichar < tempBuffer.length)
              {
                char[] trimmedBuffer = new char[ichar];
                System.arraycopy(tempBuffer, 0, trimmedBuffer, 0, ichar);
                tempBuffer = trimmedBuffer;
              }

              boolean bArabic = (language.startsWith("Ar") || language.startsWith("ar"));

              if ((localOutputCodePage.equals("he"))  ||
                  (localOutputCodePage.equals("ar"))  ||
                  (language.startsWith("He"))   ||
                  (language.startsWith("Ar")))
                  {
                   tempBuffer = performBIDIProcessing(tempBuffer, ichar, bArabic);
                  }

              int iLen = tempBuffer.length;

              // In SingleLine output, the converted text is stored in outputFileName instead of
              // being written to a file.
              if ( OHostType.equals(SingleLine) )
              {
                String outfore = new String(tempBuffer);
                setOutputFileName(outfore);
              }
              else
              {
            	// check if the lenght of the line is less than the fixedlength and finish with ea
            	char[] newtempBuffer = new char [FixedRecordLength];

            	if ( isBinMode() && (OHostType.equals(OS390) || OHostType.equals(OS400)) )
            	{
                  int k = 0;

                  // For OS390 and OS400 binary output, every record is exactly FixedRecordLength
                  // chars. Short lines are padded with spaces, and longer ones are cut to that
                  // length.
                  if (iLen <= FixedRecordLength)
                  {
                    while (k < FixedRecordLength)
                    {
                      newtempBuffer[k] = ' ';
                      k++;
                    }
                    System.arraycopy(tempBuffer, 0, newtempBuffer, 0,  iLen);
                    tempBuffer = newtempBuffer;
                    iLen = FixedRecordLength;
                  }
                  else
                  {
                    iLen = FixedRecordLength;
                  }
                }
                // convert from output codepage to bytes
                iEnd = usedCharToByteConverter.convert(tempBuffer, 0, iLen, iBuffer, 0, MAX_STRING_LEN);
                // close a double-byte run still open at the end of the line (shift-in)
                iEnd += usedCharToByteConverter.flush(iBuffer, iEnd, MAX_STRING_LEN);
              } // else
            } // if iEnd > 0

            // add the endOfLine chars if in formatted mode; add pad characters if in mainframe mode
            addEndOfLine();
            output.write(iBuffer, 0, iEnd);
            iEnd = 0;
          } // if isEndOfLineFound()
      } // while
    }
    catch (HODCharConversionException e)
    {
      System.out.println("Cannot convert");
    }
    catch (IOException e)
    {
      System.out.println("Cannot read or write");
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      System.out.println("Cannot convert - ArrayIndexOutOfBoundsException occured");
      e.printStackTrace();
    }
    catch (IndexOutOfBoundsException e)
    {
      System.out.println("Cannot convert - IndexOutOfBoundsException occured");
      e.printStackTrace();
    }
    catch (Exception e)
    {
      System.out.println("Cannot general error on converting");
    }

    // The streams are closed even when conversion stopped with an error. Each close is tried
    // separately.
    try
    {
      if (input != null)input.close();
    }
    catch (IOException e)
    {
      System.out.println("Cannot close input file");
    }

    try
    {
      if (output != null)output.close();
    }
    catch (IOException e)
    {
      System.out.println("Cannot close output file");
    }

  } // processConversion_tail()


  /**
   * The method reverses the source buffer
   * @param srcTempBuffer source buffer
   * @param iLen number of characters to reverse
   */
  private void reverseBuffer(char [] srcTempBuffer, int iLen )
  {
      char tmp;
      // n is (iLen-2)>>1, so only indexes 0..n are swapped with their mirror positions. Example:
      // iLen 5 gives n=1, which swaps 0<->4 and 1<->3 and leaves 2 in place. With iLen 1, n is -1
      // and the loop does not run.
      for ( int i=0, n=(iLen-1-1)>>1; i<=n; i++ )
      {
        tmp=srcTempBuffer[i];
        srcTempBuffer[i]=srcTempBuffer[iLen-1-i];
        srcTempBuffer[iLen-1-i]=tmp;
      }
  } // reverseBuffer()

  /**
   * The method swaps symmetric characters
   * @param srcTempBuffer source buffer
   * @param iLen number of characters to process
   */
  private void symSwapping(char [] srcTempBuffer, int iLen )
  {
      for (int i = 0; i < iLen; i++)
      {
       switch (srcTempBuffer[i])
       {
	    case 0x0028 :  // (,)
		srcTempBuffer[i] = 0x0029;
		break;
			case 0x0029 :
		srcTempBuffer[i] = 0x0028;
		break;
			case 0x003c :  // <,>
		srcTempBuffer[i] = 0x003e;
		break;
			case 0x003e :
		srcTempBuffer[i] = 0x003c;
		break;
			case 0x005b :  //  [,]
		srcTempBuffer[i] = 0x005d;
		break;
			case 0x005d :
		srcTempBuffer[i] = 0x005b;
		break;
			case 0x007b :  //  {,}
		srcTempBuffer[i] = 0x007d;
		break;
			case 0x007d :
		srcTempBuffer[i] = 0x007b;
		break;
        }
      } // for
  } // symSwapping()


  public static void main(String [] args)
  {
	Converter bidi = new Converter();

    bidi.init();

    bidi.setRecordLength(20);
    bidi.setBinMode(true);
    bidi.setSymSwap(true);

  // Convert from logical nominal Hebrew to visual nominal Hebrew Cp424
  bidi.setInputTextOrientation("LEFTTORIGHT");
  bidi.setOutputTextOrientation("LEFTTORIGHT");
  bidi.setInputHostType("win");
  bidi.setOutputHostType("OS390");

  bidi.setInputFileName("in.txt");
  bidi.setOutputFileName("visLTR.424");
  bidi.setInputTextType("LOGICAL");
  bidi.setOutputTextType("VISUAL");
  bidi.setInputCodepage("Cp1255");
  bidi.setOutputCodepage("Cp424");

  bidi.processConversion();

  // Convert from visual nominal Hebrew Cp424 to logical nominal Hebrew
  bidi.setInputFileName("visLTR.424");
  bidi.setOutputFileName("out.txt");

  bidi.setInputCodepage("Cp424");
  // The second pass reads the Cp424 file written by the first pass, so the two calls must stay in
  // this order.
  bidi.setOutputCodepage("Cp1255");
  bidi.setInputTextType("VISUAL");
  bidi.setOutputTextType("LOGICAL");

  bidi.setInputHostType("OS390");
  bidi.setOutputHostType("win");

  bidi.processConversion();
// Convert from visual nominal Hebrew Cp1255 to logical nominal Hebrew

  bidi.setInputFileName("in.txt");
  bidi.setOutputFileName("out1.txt");

  bidi.setInputCodepage("Cp1255");
  bidi.setOutputCodepage("Cp1255");
  bidi.setInputTextType("VISUAL");
  bidi.setOutputTextType("LOGICAL");

  bidi.setInputHostType("win");
  bidi.setOutputHostType("win");

  bidi.processConversion();

  }// main

	private void setBidiAttributes(boolean bArabic)
	{
	  // attribute mask used for both the input and the output attributes
	  long iInMask = 0x010333FFL;

	  long iOutMask = 0x010333FFL;


	  long iInFlags = 0;
	  long iOutFlags = 0;

	  // input text type: logical unless visual
	  if (!getInputTextType().equals("VISUAL"))
	      iInFlags |= 0x01000000L;

      // input component orientation of logical characters
      if (getInputTextOrientation().equals("RIGHTTOLEFT"))
	    iInFlags |= 0x00010000L;

      iInFlags |= 0x00000010L;

      inAttr = new HODbidiAttribute(iInMask, iInFlags);

  	  // output text type: logical unless visual
  	  if (!getOutputTextType().equals("VISUAL"))
  	      iOutFlags |= 0x01000010L;

      // output component orientation of logical characters
      if (getOutputTextOrientation().equals("RIGHTTOLEFT"))
    	iOutFlags |= 0x00010000L;

      // Shape numerals
      if (getNumeralShaping().equals("NATIONAL"))
          iOutFlags |= 0x00002000L;
      else if (getNumeralShaping().equals("CONTEXTUAL"))
          iOutFlags |= 0x00003000L;

      // symSwap
      if (isSymSwap())
    	     iOutFlags |= 0x00000100L;

      // For Arabic text, the 0x100 bit is also set whenever either side is LOGICAL, even if
      // symSwap is off.
      if (bArabic)
      {
        if (getOutputTextType().equals("LOGICAL") || getInputTextType().equals("LOGICAL"))
    	     iOutFlags |= 0x00000100L;
      } // if (bArabic)

      outAttr = new HODbidiAttribute(iOutMask, iOutFlags);

	} // setBidiAttributes()

  private void orderBuffer(HODbidiOrder bidiOrder, HODbidiAttribute inputAttribute, HODbidiAttribute outAttribute, char[] data)
  {
    // Orders the whole array, using its full length as the end.
    orderBuffer(bidiOrder, inputAttribute, outAttribute, data,data.length);
  }


  // Orders each line ('\n' separated segment) of the buffer separately
  private void orderBuffer(HODbidiOrder bidiOrder,
                HODbidiAttribute inputAttribute,
                HODbidiAttribute outputAttribute,
                char[] data, int n )
  {
    int a = 0;
    int i = 0;
    boolean bEnd = false;
    char[] data1;

    do
    {
      // A segment is ordered at each '\n' and at the end. Empty segments (i == a) are skipped, and
      // the '\n' itself is never passed to order().
      bEnd = (i == n);

      if ((bEnd || (data[i] == '\n')) && (i > a) )
      {
        data1 = new char[i - a];
        System.arraycopy(data, a, data1, 0, (i - a));

        bidiOrder.order(inputAttribute, outputAttribute, data1);

        System.arraycopy(data1, 0, data, a, (i - a));
        a = i + 1;
      } // if

      i++;
    } while (!bEnd);
 }  // orderBuffer()

  /**
   * Processes ConvertEvent -- thread sync is provided.
   */
   public synchronized void execute(ConvertEvent ce)
   {
	   // ActionListeners are notified after the conversion, with the output file name as the
	   // command.
	   execute(ce.getActInfo());
       fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
    		                       getOutputFileName()));
   }

  public synchronized void execute(ActInfo actInfo)
  {
	  if (actInfo != null)
	  {
         setInputFileName(actInfo.getInputPathName());
         setOutputFileName(actInfo.getOutputPathName());
         setInputCodepage(actInfo.getInputCodepage());
         setOutputCodepage(actInfo.getOutputCodepage());
         setLanguage(actInfo.getLanguage());
         // A true text type flag means LOGICAL; a true orientation flag means RIGHTTOLEFT.
         if (actInfo.getInputTextType())
	         setInputTextType("LOGICAL");
         else
	         setInputTextType("VISUAL");

         if (actInfo.getOutputTextType())
	         setOutputTextType("LOGICAL");
         else
	         setOutputTextType("VISUAL");

         if (actInfo.getInputTextOrient())
	         setInputTextOrientation("RIGHTTOLEFT");
         else
	         setInputTextOrientation("LEFTTORIGHT");

	     if (actInfo.getOutputTextOrient())
	         setOutputTextOrientation("RIGHTTOLEFT");
	     else
	         setOutputTextOrientation("LEFTTORIGHT");

	     setLamAlef(actInfo.getLamAlef());
	     setNumeralShaping(actInfo.getNumeralShaping());
	     setInputHostType(actInfo.getInputHostType());
	     setOutputHostType(actInfo.getOutputHostType());
	     setSymSwap(actInfo.getSymSwap());
	     setBinMode(actInfo.getBinMode());
	     setRecordLength(actInfo.getRecordLength());
	  } // if (actInfo != null)

	  processConversion();
  }

  public void init()
  {
    properties = initDefaults();
  }

  protected Properties initDefaults()
  {
    Properties props = new Properties();
   	// The default lowercase "false" differs from "TRUE", so isLamAlef, isSymSwap and isBinMode
   	// read it as false.
   	props.put("lamAlef", "false");
    props.put("SymSwap", "false");
    props.put("BinMode", "false");
    props.put("inputCodepage", "Cp1255");
    props.put("outputCodepage", "Cp1255");
    props.put("inputHostType", "win");
    props.put("outputHostType", "win");
    props.put("inputTextType", "VISUAL");
    props.put("outputTextType", "VISUAL");
    props.put("inputTextOrientation", "LEFTTORIGHT");
    props.put("outputTextOrientation", "LEFTTORIGHT");
    props.put("inputFileName", "in.txt");
    props.put("outputFileName", "out.txt");
    props.put("numeralShaping", "NOMINAL");
    props.put("recordLength", "80");

    return props;
  }

  /**
   * identifies this object in traces
   * @return the trace name of this object (used in tracing)
   */
   public String getTraceName()
   {
     return "codepage converter";
   }

  /**
   * gets the diagnostic trace level for this object
   * @return the trace level.  Not used by Converter.
   */
  public int getTraceLevel()
  {
    return 0;
  }

  /**
   * sets the diagnostic trace level for this object
   * @param h trace level
   * @exception PropertyVetoException not thrown by Converter
   */
  public void setTraceLevel(int h) throws PropertyVetoException
  {
  }

  /**
   * retrieves the properties of this bean
   */
  public Properties getProperties()
  {
    return super.getProperties();
  }

  public void propertyChange(final PropertyChangeEvent pce)
  {
  }

  public void addActionListener(ActionListener a)
    {
        ActionListeners.addElement(a);
    }
    public void removeActionListener(ActionListener a)
    {
        ActionListeners.removeElement(a);
    }
    private void fireAction(ActionEvent event)
    {

           Vector targets;

           if (ActionListeners != null)
           {

               synchronized(this)
               {

                   // Listeners are copied under the lock so they can be added or removed while
                   // events are being fired. They are then called in reverse order of
                   // registration.
                   targets = (Vector) ActionListeners.clone();

               }

               for (int w = targets.size()-1; w >= 0; w--)
               {
                   ActionListener target = null;
                   target = (ActionListener) targets.elementAt(w);
                   target.actionPerformed(event);
               }
           }
    }

	public void dispose()
	{
         super.dispose();
		 ActionListeners.removeAllElements();
	}

   /**
     * If there is endOfLine characters(from the current input codepage) at the
     * end of buffer and the mode is formatted mode then stores them
     * and delete them from the buffer; (iEnd decreased correspondently).
     */
   void deleteEndOfLine()
   {
    if ( bMainframe )
       return;    // do nothing;

    iD = 0;
    iA = 0;

    // Assumes iEnd >= 1; the caller only reaches here after a byte was stored or after the
    // empty-file case has already broken out. A trailing LF is stripped first and then a CR before
    // it, so both CR LF and lone LF endings are remembered in iD and iA.
    if (iBuffer[iEnd-1] == 0x0A)
    {
      iA = 0x0A;
      iEnd--;
    }

    if (iEnd > 0 && iBuffer[iEnd-1] == 0x0D)
    {
      iD = 0x0D;
      iEnd--;
    }
  } // deleteEndOfLine

  /**
   * Adds endOfLine characters to the buffer;iEnd increased correspondently,
   * or adds pad characters ( char 040 ) to fill the buffer in the mainframe mode
   */
  void addEndOfLine()
  {
    if ( isBinMode() )
    {
      String target = getOutputHostType();

      if ( target.equals(UNIX) )
        iBuffer[iEnd++] = 0x0A;
      else if ( target.equals(WIN) || target.equals(OS2) )
      {
        iBuffer[iEnd++] = 0x0D;
        iBuffer[iEnd++] = 0x0A;
      }
      else if ( target.equals(OS390) || target.equals(OS400) )
      {
        // Pads the record with byte 64 up to FixedRecordLength. If iEnd is already at or past the
        // record length, nothing is added.
        while ( iEnd < FixedRecordLength )
        iBuffer[iEnd++]= 64;
      }
    }
    else       // in formatted mode
    {
      // check the D on ASCII or EBCDIC
      if (iD == 0x0D)
      {
        iBuffer[iEnd] = iD;
        iEnd++;
      }
      if (iA == 0x0A)
      {
        iBuffer[iEnd] = iA;
        iEnd++;
      }
    }

  } // addEndOfLine()

  boolean isEndOfLineFound()
  {
    if (isBinMode())
    {
      String inputHostType = getInputHostType();

      // WIN and OS2 are matched here, so a lone 0x0A ends the line for them. The branch below that
      // looks for a CR LF pair is never reached for those hosts.
      if ((inputHostType.equals(UNIX)) || (inputHostType.equals(WIN)) || (inputHostType.equals(OS2)))
        return (iBuffer[iEnd-1] == 0x0a);
      else if (inputHostType.equals(WIN) || inputHostType.equals(OS2))
      {
        if (iEnd >= 2)
           return (iBuffer[iEnd-1] == 0x0a && iBuffer[iEnd-2] == 0x0d);
        else
           return false;
      }
      else if (inputHostType.equals(OS390) || inputHostType.equals(OS400))
      {
        return iEnd == FixedRecordLength;
      }
      else
        return false;
    }
    // In formatted (non-binary) mode, only a trailing LF ends a line.
    return iBuffer[iEnd-1] == 0x0a;
  } // isEndOfLineFound()

  private char[] performBIDIProcessing(char [] tempBuffer, int ichar, boolean bArabic)
  {
    // Logical to logical with different orientations runs in two passes: first logical to visual
    // LTR with symmetric swapping off, then visual LTR to logical in the requested orientation.
    // The lamAlef property is left set to TRUE afterward.
    if (  getInputTextType().equals("LOGICAL") &&
          getOutputTextType().equals("LOGICAL")
          )
     {
        // logical to logical with the same orientation needs no processing
        if (getInputTextOrientation().equals(getOutputTextOrientation()))
          return tempBuffer;

        char [] logicalToVisualTempBuffer;
        char [] visualToLogicalTempBuffer;
        boolean oldSymSwap;
        String outputTextOrientationSaved;
        String inputTextOrientationSaved;

        // 1. Logical->Visual
        setLamAlef(true);
        // The orientations are copied so they can be restored after the two passes below change
        // the properties.
        outputTextOrientationSaved = new String(getOutputTextOrientation());
        inputTextOrientationSaved =  new String(getInputTextOrientation());
        setOutputTextOrientation("LEFTTORIGHT");
        setOutputTextType("VISUAL");
        oldSymSwap = isSymSwap();
        setSymSwap(false);

        logicalToVisualTempBuffer = performBIDIProcessingWork(tempBuffer, ichar, bArabic);

        ichar = logicalToVisualTempBuffer.length;

        // 2. Visual->Logical
        setInputTextType("VISUAL");
        setInputTextOrientation("LEFTTORIGHT");
        setSymSwap(oldSymSwap);
        setOutputTextOrientation(outputTextOrientationSaved);
        setOutputTextType("LOGICAL");
        visualToLogicalTempBuffer =  performBIDIProcessingWork(logicalToVisualTempBuffer, ichar, bArabic);

        // 3. restore the input settings
        setInputTextType("LOGICAL");
        setInputTextOrientation(inputTextOrientationSaved);

        return visualToLogicalTempBuffer;
    }
    else
     return performBIDIProcessingWork(tempBuffer, ichar, bArabic);

  } // performBIDIProcessing()

  private char[] performBIDIProcessingWork(char[] tempBuffer, int ichar, boolean bArabic )
  {
      // set base attributes
      setBidiAttributes(bArabic);

      HODbidiAttribute myInAttribute = new HODbidiAttribute();
      HODbidiAttribute myOutAttribute = new HODbidiAttribute();

      HODbidiAttribute usedInAttr = inAttr;
      HODbidiAttribute usedOutAttr = outAttr;

      String inputTextType = getInputTextType();
      String outputTextType = getOutputTextType();
      String inputTextOrientation = getInputTextOrientation();
      String outputTextOrientation = getOutputTextOrientation();

      boolean bOrientationReversed = !inputTextOrientation.equals(getOutputTextOrientation());
      boolean bSkipSymSwaping = !isSymSwap();

      boolean bBinMode = isBinMode();
      String nShaping = getNumeralShaping();
      String iHostType = getInputHostType();
      String oHostType = getOutputHostType();

      if ( isLamAlef() && bArabic)
      {
        // logical to visual: compress the LAM_ALEF-s
        if (!inputTextType.equals("VISUAL") && outputTextType.equals("VISUAL"))
        {
           char[] newTempBuffer;
           // CompressLamAlef can return a different length, so ichar follows the new buffer.
           newTempBuffer  = bidiShape.CompressLamAlef(tempBuffer,ichar) ;

           int l = newTempBuffer.length;

           tempBuffer = new char[l];
           System.arraycopy(newTempBuffer,0,tempBuffer,0,l);

           ichar = l;
        }
      }

      if(inputTextType.equals(outputTextType))
      {
        if (inputTextType.equals("VISUAL"))
        {
          // input and output are visual presentations;
          if (isSymSwap() &&
             (getInputTextOrientation().equals("RIGHTTOLEFT") ||
              (bArabic && getOutputTextOrientation().equals("RIGHTTOLEFT"))
             )
            )
            symSwapping(tempBuffer,ichar );

          if (bOrientationReversed)
             reverseBuffer(tempBuffer, ichar);
        }
      }
      else  // IT != OT
      {
          // 1. input visual && output orientation is reversed
          if (inputTextType.equals("VISUAL") && bOrientationReversed)
          {
            // swap the attributes and set the output orientation opposite to the input one
            myInAttribute = outAttr;
            myOutAttribute = inAttr;

            if(inputTextOrientation.equals("RIGHTTOLEFT"))
               myOutAttribute.setAttribute(0x30000L, 0L);
            else
               myOutAttribute.setAttribute(0x30000L, 0x10000L);

             usedInAttr = myInAttribute;
             usedOutAttr = myOutAttribute;
             reverseBuffer(tempBuffer, ichar);
          }
          else if (inputTextOrientation.equals("RIGHTTOLEFT") && getOutputTextType().equals("VISUAL") && (getInputTextType().equals("LOGICAL") && bArabic) ||
                   bOrientationReversed && inputTextOrientation.equals("LEFTTORIGHT")
                  )
                {
                 // output orientation is set to LEFTTORIGHT
                 myOutAttribute = outAttr;
                 // Changes outAttr itself, not a copy.
                 myOutAttribute.setAttribute(0x30000L, 0L);
                 usedOutAttr = myOutAttribute;
                } // else if

          // 2. if input visual & output logical and lam_alef is on -> request expandLamAlef
          if (inputTextType.equals("VISUAL") && outputTextType.equals("LOGICAL") && isLamAlef() && bArabic)
          {
             char [] newTempBuffer1;

             if(outputTextOrientation.equals("LEFTTORIGHT"))
                  newTempBuffer1 = bidiShape.ExpandLamAlef(tempBuffer,ichar, true, true );
             else
                  newTempBuffer1 = bidiShape.ExpandLamAlef(tempBuffer,ichar, false, true );

             int l = newTempBuffer1.length;
             tempBuffer = new char[l];
             System.arraycopy(newTempBuffer1,0,tempBuffer,0,l);
             ichar = l;
          }


         // orderBuffer works on the whole array length, not on ichar.
         orderBuffer( bidiOrder, usedInAttr, usedOutAttr, tempBuffer);

         if (bArabic)
         {
          // reset the input orientation attribute before shaping
          if (inputTextType.equals("LOGICAL") &&  outputTextType.equals("VISUAL") &&
                outputTextOrientation.equals("RIGHTTOLEFT"))
          {
            myInAttribute = inAttr;
            myInAttribute.setAttribute(0x30000L, 0L);
            usedInAttr = myInAttribute;
          } // if IT==LOGICAL

          // Shaping always uses inAttr and outAttr. The orientation reset just above changes
          // inAttr in place, and that is the only way it reaches this call.
          if (outputTextType.equals("VISUAL"))
            bidiShape.shape(inAttr,outAttr,tempBuffer);

          if (isSymSwap() && getInputTextType().equals("VISUAL") &&
                             getInputTextOrientation().equals("RIGHTTOLEFT") &&
                             getOutputTextType().equals("LOGICAL")  )
          {
                symSwapping(tempBuffer,ichar );
          }

          if (isSymSwap() && getInputTextType().equals("LOGICAL")  &&
                             getOutputTextType().equals("VISUAL")  &&
                             getOutputTextOrientation().equals("RIGHTTOLEFT")
             )
          {
                symSwapping(tempBuffer,ichar );
          } // symSwap

         } // if bArabic

        if (inputTextType.equals("LOGICAL") && outputTextType.equals("VISUAL") &&
             ((outputTextOrientation.equals("RIGHTTOLEFT") && bArabic)
             || (inputTextOrientation.equals("LEFTTORIGHT") && bOrientationReversed)))

           reverseBuffer( tempBuffer, ichar );
       } // else inputTextType!=outputTextType

       return tempBuffer;

  } // performBIDIProcessingWork()

} // class Converter
