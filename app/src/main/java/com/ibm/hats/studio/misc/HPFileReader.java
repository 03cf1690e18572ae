package com.ibm.hats.studio.misc;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * @hide
 * 
 * HPFileReader provides a BufferedReader for a file or stream and the
 * getFileEncoding() method, taking the file encoding into account.
 */

public class HPFileReader
{
    /**
	 * Copyright for class
	 */
    private static final String Copyright =
        "\u00A9 Copyright IBM Corp. 2007, 2008.";

    /**
     * While this stays null, messages are just their ids, since getMessage_callback returns the
     * id.
     */
    static ResourceBundle res = null;

    File file = null;

    // for reading from any InputStream
    String encoding;

    /**
     * Starts as the default encoding and is reset by getBufferedReader to the one its reader
     * actually uses.
     */
    String encodingActuallyUse;

    // for creating inputstream
    InputStream inputS;

    /**
	 * FileReader with a given encoding
     */
    public HPFileReader(String filename, String enc) throws
        FileNotFoundException, UnsupportedEncodingException
    {
        this(new File(filename), enc);
    }

    /**
	 * FileReader with a given encoding
     */
    public HPFileReader(File fileObject, String enc) throws
        FileNotFoundException, UnsupportedEncodingException
    {
        this(fileObject);
        setEncoding(enc);
    }

    /**
	 * FileReader using the default file encoding
     */
    public HPFileReader(String filename) throws FileNotFoundException
    {
        this(new File(filename));
    }

    /**
	 * FileReader using the default file encoding
     */
    public HPFileReader(File fileObject) throws FileNotFoundException
    {
		  // for creating inputstream
		  try {
			file = fileObject;
            inputS = new FileInputStream(fileObject);
			encoding = System.getProperty("file.encoding");
			encodingActuallyUse = encoding;
		  }
		  catch (FileNotFoundException fnfe) {
			throw new FileNotFoundException(getMessage("FILE_NOT_FOUND",fileObject.getPath()));
		  }
    }

    /**
	 * Reader for an arbitrary input stream
     */
    public HPFileReader(InputStream is) throws FileNotFoundException
    {
		  inputS = is;
		  encoding = System.getProperty("file.encoding");
		  encodingActuallyUse = encoding;
    }
  
    /**
	 * Reader for an arbitrary input stream with a given encoding
     */
    public HPFileReader(InputStream is, String enc) throws
        FileNotFoundException, UnsupportedEncodingException
    {
		  this (is);
		  setEncoding(enc);
    }

    /**
     * Set the encoding. If invalid, throw exception.
	 *
     * @param enc Encoding
	 * @throws UnsupportedEncodingException if the encoding is not supported
     */
    public void setEncoding(String enc) throws UnsupportedEncodingException
    {
        // Decoding a sample string is used only to reject unknown encoding names before storing
        // one.
        try
        {
            String tempString = new String("Testing") ;
            new String(tempString.getBytes(), enc);
        }
        catch (java.io.UnsupportedEncodingException e)
        {
			System.err.println("HPFileReader::setEncoding : "+e.toString());
			throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING",enc));
        }
        encoding = enc;
    }

	/**
	 * Get BufferReader which has already set encoding setting.
	 * It includes a mechanism to check if a byte order mark exists.
	 * 
	 * @return BufferedReader
	 * @throws UnsupportedEncodingException if no reader can be created
	 */

	public BufferedReader getBufferedReader() throws UnsupportedEncodingException
	{
		BufferedReader bufR = null ;
 		int length = 0;
		// get length of file/inputstream
		try {
			length = inputS.available();
		}
		catch (IOException ioe) {}
  		if (length <= 0) { 
			// Mark and test read use this size; with a length of 0 or unknown, 1024 is assumed.
			length=1024;	// no information, then we assume a longest line only have 1024 bytes.
		}
		
		// case 1 - UTF8 with BOM or no BOM 
		try  { 
			if (!inputS.markSupported()) {
				inputS = new BufferedInputStream(inputS);
			}
			inputS.mark(Integer.MAX_VALUE); // allow a rewind if UTF8 does not fit
  			bufR = new BufferedReader (
	  			new InputStreamReader(inputS, Charset.forName("UTF8").newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)));

			bufR.mark(length);

			// start testing
			char []testBuffer = new char[length];
			bufR.read(testBuffer, 0, length) ;
			boolean byteOrderMarkUsed = false;
			// A leading U+FEFF byte order mark is skipped after reset, so callers never see it.
			if (testBuffer[0] == (char)0xfeff) { byteOrderMarkUsed=true; }
			bufR.reset();

			encodingActuallyUse = "UTF8";
			if(byteOrderMarkUsed) {
				// read BOM 1
				bufR.read(testBuffer, 0, 1);
			}
			return bufR;
		}
		catch (Throwable t1) {}

		// case 2 - Default file encoding with BOM or no BOM 
		try {
		  // Case 2 rewinds the stream to the mark set before case 1, so it reads from the start.
		  inputS.reset();
		  bufR = new BufferedReader (
			new InputStreamReader(inputS, encoding));

		  encodingActuallyUse = encoding;

		  // start testing
		  bufR.mark(length);
		  char []testBuffer = new char[length];
		  bufR.read(testBuffer, 0, length) ;
		  bufR.reset();
		  return bufR;
		}
		catch (Throwable t2) {}

		// case 3- Default encoding without BOM, we'll do more work here
		// we read filesize bytes and decode it with default encoding
		// note: it only works when reading from a file
		if (file == null) {
			throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING",encoding));
		}

		String tempBuffer = new String();
		try {
		  bufR.close();
			byte [] ss = new byte[(int)file.length()];
			FileInputStream fis = new FileInputStream(file);
			DataInput f1=new DataInputStream(fis);
			f1.readFully(ss);
			fis.close();
			// The bytes are decoded with the platform default charset, not the encoding that was
			// set, and encodingActuallyUse is not updated.
			tempBuffer = new String(ss);
			bufR = new BufferedReader(new StringReader(tempBuffer));
		}
		catch (Throwable t3) {
			throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING",encoding));
		}

		return bufR;
	}

	/**
	 * Get the encoding of file user opened.
	 *
	 * @return String:encoding which is actually used when reading file.
	 */
	public String getFileEncoding()
	{
		return encodingActuallyUse;
	}

    private String getMessage(String id, Object rep1)
    {
        Object [] objs = {rep1};
        return getMessage_callback(id, objs);
    }

    private String getMessage(String id, Object rep1, Object rep2)
    {
        Object [] objs = {rep1,rep2};
        return getMessage_callback(id, objs);
    }

    private String getMessage(String id, Object rep1, Object rep2, Object rep3)
    {
        Object [] objs = {rep1,rep2,rep3};
        return getMessage_callback(id, objs);
    }

    private String getMessage_callback(String id, Object [] replacement)
    {
        if (res == null)
        {
            return id;
        }
        else
        {
            MessageFormat text = new MessageFormat(res.getString(id));
            String temp = text.format(replacement);
            return temp;
        }
    }
}
