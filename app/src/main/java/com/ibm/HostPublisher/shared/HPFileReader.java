package com.ibm.HostPublisher.shared;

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
 * Host Publisher File consumer Class.
 * This class take file name and encoding, provide BufferedReader.
 */

public class HPFileReader
{
    static ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.shared.HPFileReaderTool_res");
    String encoding;
    String encodingActuallyUse;
    File file = null;
    InputStream inputS;
    /**
     * Constructor: HPFileReader(String filename, String encoding)
     *  @param filename The name of input file
     *  @param encoding Indicate the file encoding for further trans-code
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     *  @exception UnsupportedEncodingException Throw this exception when encoding isn't supported
     */
    public HPFileReader(String filename, String encoding) throws FileNotFoundException, UnsupportedEncodingException
    {
	this(new File(filename), encoding);
    }
    /**
     * Constructor: HPFileReader(File fileObject, String encoding)
     *  @param fileObject input file
     *  @param encoding Indicate the file encoding for further trans-code
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     *  @exception UnsupportedEncodingException Throw this exception when encoding isn't supported
     */
    public HPFileReader(File fileObject, String encoding) throws FileNotFoundException, UnsupportedEncodingException
    {
	this (fileObject); // call the other constructor
	setEncoding(encoding); // setup the encoding
    }
    /**
     * Constructor: HPFileReader(String filename)
     *  @param filename The name of input file
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     */
    public HPFileReader(String filename) throws FileNotFoundException
    {
	this(new File(filename));
    }
    /**
     * Constructor: HPFileReader(File fileObject)
     *  @param fileObject input file
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     */
    public HPFileReader(File fileObject) throws FileNotFoundException
    {
	try
	{
	    file = fileObject;
	   inputS = new FileInputStream(fileObject);
	   // file.encoding is the default until setEncoding replaces it; encodingActuallyUse starts
	   // equal and changes only in getBufferedReader.
	   encoding = System.getProperty("file.encoding"); // default reference
	   encodingActuallyUse = encoding;
	}
	catch (FileNotFoundException fnfe)
	{
	   // Rethrown with a localized message naming the path; the original exception detail is
	   // dropped.
	   throw new FileNotFoundException(getMessage("FILE_NOT_FOUND", fileObject.getPath()));
	}
    }
    /**
     * Constructor: HPFileReader(InputStream is)
     *  @param is The InputStream for input file
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     */
    public HPFileReader(InputStream is) throws FileNotFoundException
    {
	// file stays null for stream input, which disables the reread fallback in getBufferedReader.
	inputS = is;
	encoding = System.getProperty("file.encoding"); // default reference
	encodingActuallyUse = encoding;
    }    
    /**
     * Constructor: HPFileReader(InputStream is, String encoding)
     *  @param is The InputStream for input file
     *  @param encoding Indicate the file encoding for further trans-code
     *  @exception FileNotFoundException Throw this exception when filename isn't found
     *  @exception UnsupportedEncodingException Throw this exception when encoding isn't supported
     */
    public HPFileReader(InputStream is, String encoding) throws FileNotFoundException, UnsupportedEncodingException
    {
	this(is); // call the other constructor
	setEncoding(encoding); // setup the encoding
    }
    /**
     * setEncoding
     *  @param enc Indicate the encoding of input file
     *  @exception UnsupportedEncodingException Throw this exception when encoding isn't supported
     */
    public void setEncoding(String enc) throws UnsupportedEncodingException
    {
	try
	{
	    // Decoding a sample with enc only checks that the charset name is known; the file content
	    // itself is not tested here.
	    new String((new String("Testing")).getBytes(), enc); // test the encoding is valid or not
	}
	catch (UnsupportedEncodingException e)
	{
	    System.err.println("HPFileReader::setEncoding : " + e.toString());	    
	    throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING", enc));
	}
	// Reached only when enc is supported, so a rejected name leaves the previous encoding in
	// place.
	encoding = enc;
    }
    /**
     * getBufferedReader
     * Get the BufferedReader after finish reading the file
     * If the encoding is not correct will throw UnsupportedEncodingException
     *  @exception UnsupportedEncodingException Throw this exception when encoding isn't supported
     */
    public BufferedReader getBufferedReader() throws UnsupportedEncodingException
    {
	BufferedReader bufR = null;
	int length = 0;
	try
	{
	    // available() is only an estimate of the readable bytes, used here as the read-ahead size;
	    // a failure leaves it at 0, which the next check replaces.
	    length = inputS.available();  // get the file length here
	}
	catch (IOException e) {} // ignore the exception

	// An empty stream or an unknown size still gets a 1024-char probe, so mark and the test buffer
	// are never zero-sized.
	if (length <= 0)
	{
	    length = 1024;
	}

	try // Try UTF-8 :
	{
	    // UTF-8 is tried before the configured encoding; if decoding the read-ahead throws, the
	    // catch below falls back to the encoding field, then to a platform-default reread of the
	    // file.
	    if (!inputS.markSupported())
	    {
		inputS = new BufferedInputStream(inputS);
	    }
	    inputS.mark(Integer.MAX_VALUE); // allow a rewind if UTF8 does not fit
	    bufR = new BufferedReader(new InputStreamReader(inputS, Charset.forName("UTF8").newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT))); // Try UTF8 first
	    // The mark limit equals the read-ahead size, so the reset after reading up to length chars
	    // can still return to the start of the stream.
	    bufR.mark(length);
	    char[] testBuffer = new char[length];
	    bufR.read(testBuffer, 0, length); 
	    boolean byteOrderMarkUsed = false;
	    // U+FEFF as the first decoded char means the UTF-8 data starts with a byte order mark; it
	    // is noted now and skipped only after reset.
	    if (testBuffer[0] == (char)0xFEFF) // The character is Byte Order Mask
	    {
		byteOrderMarkUsed = true;
	    }
	    bufR.reset(); // Finish Try the UTF8 encoding in file

	//Assume the file encoding is UTF8 from here:
	    encodingActuallyUse = "UTF8";
	// if the BOM is used in the file, then skip the BOM in the file
	    if (byteOrderMarkUsed == true)
	    {
		// Consumes exactly one char, the mark, so readers of the returned stream start at the real
		// text.
		bufR.read(testBuffer, 0, 1); // skipped the BOM in UTF8 file
	    }
	}
	catch (Throwable e)
	{
	    // The file encoding is not UTF8, try the other encoding
	    try // try user setup and file.encoding property
            {
                // This rewinds inputS to the mark set before the UTF-8 attempt, so the new reader
                // starts from the beginning of the data.
                inputS.reset(); // rewind for the next reader
                bufR = new BufferedReader(new InputStreamReader(inputS, encoding));
                encodingActuallyUse = encoding;
                bufR.mark(length); // set the mark to the buffered reader
                // read ahead to provoke an exception if the encoding does not fit
                char[] testBuffer = new char[length];
                bufR.read(testBuffer, 0, length);
                bufR.reset(); // Finish Try the other encoding in file
            } // if the encoding is not the user setup one or the system default encoding then use String method to parse and convert the text
            catch (Throwable fallbackEx)
            {
                // Only a File-backed reader can be reopened; a bare InputStream has no way to
                // start over, so decoding failure is reported as an unsupported encoding.
                if (file == null)
                {
		    throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING", encoding));
                }
                else // the input comes from a file, so read it again
                {
                    try
                    {
                        bufR.close(); // close the previous one 
                        String tempBuffer = new String();
                        // The whole file is loaded into memory; the int cast limits this path to
                        // files under 2 GB.
                        byte[] bytes = new byte[ (int) file.length()];
                        FileInputStream fis = new FileInputStream(file);
                        DataInput dataIn = new DataInputStream(fis);
                        dataIn.readFully(bytes);
                        fis.close();
                        // Decodes with the platform default charset, not the encoding field, so
                        // the reported encoding may differ from what was used here.
                        tempBuffer = new String(bytes);
                        bufR = new BufferedReader(new StringReader(tempBuffer)); // only support the platform encoding
                    }
                    catch (Throwable lastEx)
                    {
			throw new UnsupportedEncodingException(getMessage("NOT_SUPPORTED_ENCODING", encoding));
                    }
                }
            }
        }
	return bufR;
    }

    /**
     * Meaningful after getBufferedReader; before that it returns the default file.encoding, not
     * any value passed to setEncoding.
     */
    public String getFileEncoding()
    {
	return encodingActuallyUse;
    }
    private String getMessage(String id, Object rep1)
    {
	Object [] objs = { rep1 };
	return getMessage_callback(id, objs);
    }
    private String getMessage(String id, Object rep1, Object rep2)
    {
	Object [] objs = { rep1, rep2 };
	return getMessage_callback(id, objs);
    }
    private String getMessage(String id, Object rep1, Object rep2, Object rep3)
    {
	Object [] objs = { rep1, rep2, rep3 };
	return getMessage_callback(id, objs);
    }
    /**
     * The resource id must exist in the bundle; {0}, {1}... in the pattern take the replacement
     * values in order.
     */
    private String getMessage_callback(String id, Object[] replacement)
    {
	MessageFormat text = new MessageFormat(res.getString(id));
	String temp = text.format(replacement);    
	return temp;
    }

}
