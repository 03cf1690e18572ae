package com.ibm.hats.util;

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
 * Reads a file or stream, trying UTF8 first and falling back to a
 * configurable encoding (the system default encoding unless set).
 */
public class HPFileReader {

  private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2011.";

  /**
   * The bundle is never assigned here, so getMessage returns just the key unless res is set
   * elsewhere in the package.
   */
  static ResourceBundle res = null;

  /**
   * encoding is only the fallback. encodingActuallyUse records what getBufferedReader ended up
   * using.
   */
  String encoding; // use this only in case UTF8 fails
  String encodingActuallyUse;

  File file = null;
  InputStream inputS;

  public HPFileReader(String filename, String encoding)
    throws FileNotFoundException, UnsupportedEncodingException {
    this(new File(filename), encoding);
  }

  public HPFileReader(File fileObject, String encoding)
    throws FileNotFoundException, UnsupportedEncodingException {
    this(fileObject);
    setEncoding(encoding);
  }

  public HPFileReader(String filename) throws FileNotFoundException {
    this(new File(filename));
  }

  public HPFileReader(File fileObject) throws FileNotFoundException {
    try {
      file = fileObject;
      inputS = new FileInputStream(fileObject);

      encoding = System.getProperty("file.encoding");
      encodingActuallyUse = encoding;
    } catch (FileNotFoundException fnfe) {

      throw new FileNotFoundException(
                                      getMessage(
                                                 "FILE_NOT_FOUND",
                                                 fileObject.getPath()));

    }

  }

  public HPFileReader(InputStream is) throws FileNotFoundException {
    inputS = is;
    encoding = System.getProperty("file.encoding");
    encodingActuallyUse = encoding;
  }

  public HPFileReader(InputStream is, String encoding)
    throws FileNotFoundException, UnsupportedEncodingException {
    this(is);
    setEncoding(encoding);
  }

  public void setEncoding(String enc) throws UnsupportedEncodingException {

    // Check that the encoding is supported
    try {
      // A round trip on a sample string makes an unknown charset fail here, before it is stored.
      new String(new String("Testing").getBytes(), enc);
    } catch (UnsupportedEncodingException e) {
      System.err.println("HPFileReader::setEncoding : " + e.toString());
      throw new UnsupportedEncodingException(
                                             getMessage(
                                                        "NOT_SUPPORTED_ENCODING",
                                                        enc));
    }

    encoding = enc;
  }

  /*
   * Tries UTF8 first (skipping a byte order mark), then the configured
   * encoding, and finally, for files, the platform default.
   */
  public BufferedReader getBufferedReader()
    throws UnsupportedEncodingException {

    BufferedReader bufR = null;

    int length = 0;
    try {
      // available() sizes the probe and the mark limit. For example, if it reports 0 or fails,
      // 1024 characters are used.
      length = inputS.available();
    } catch (IOException e) {
      // ignored; a default length is used below
    }
    if (length <= 0) {
      length = 1024;
    }

    try {

      // Check for UTF8
      if (!inputS.markSupported()) {
        inputS = new BufferedInputStream(inputS);
      }
      inputS.mark(Integer.MAX_VALUE); // allow a rewind if UTF8 does not fit
      bufR = new BufferedReader(new InputStreamReader(inputS, Charset.forName("UTF8").newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)));

      // The mark lets the probe read be undone so the caller receives the stream from its first
      // character.
      bufR.mark(length);
      char testBuffer[] = new char[length];
      bufR.read(testBuffer, 0, length);
      boolean byteOrderMarkUsed = false;
      // A leading U+FEFF is treated as a byte order mark. It is consumed after reset so callers
      // never see it.
      if (testBuffer[0] == '\ufeff') {
        byteOrderMarkUsed = true;
      }
      bufR.reset();

      encodingActuallyUse = "UTF8";
      if (byteOrderMarkUsed) {
        bufR.read(testBuffer, 0, 1); // remove it
      }

    } catch (Throwable e) {
      // OR check the default encoding

      try {

        // inputS is rewound to the mark set before the UTF8 attempt, so the new reader starts
        // from the beginning of the data.
        inputS.reset();
        bufR = new BufferedReader(new InputStreamReader(inputS, encoding));
        encodingActuallyUse = encoding;

        bufR.mark(length);
        char testBuffer[] = new char[length];
        bufR.read(testBuffer, 0, length);
        bufR.reset();

      } catch (Throwable e1) {

        // OR finally give up
        if (file == null) {
          throw new UnsupportedEncodingException(
                                                 getMessage(
                                                            "NOT_SUPPORTED_ENCODING",
                                                            encoding));
        }

        try {

          bufR.close();
          // First, read the contents of the file into a string (with default
          // encoding)
          String tempBuffer = new String();
          byte fileBytes[];
          // The whole file is read with the platform default charset, ignoring encoding. The file
          // size must fit in an int.
          fileBytes = new byte[(int) file.length()];
          FileInputStream fis = new FileInputStream(file);
          DataInput dataInput = new DataInputStream(fis);
          dataInput.readFully(fileBytes);
          fis.close();
          tempBuffer = new String(fileBytes);
          // Second, put the string into a Character Stream reader
          bufR = new BufferedReader(new StringReader(tempBuffer));

        } catch (Throwable e2) {

          throw new UnsupportedEncodingException(
                                                 getMessage(
                                                            "NOT_SUPPORTED_ENCODING",
                                                            encoding));

        }

      }

    }

    return bufR;
  }

  public String getFileEncoding() {
    return encodingActuallyUse;
  }

  private String getMessage(String id, Object rep1) {
    Object objs[] = {rep1};
    return getMessage_callback(id, objs);
  }

  private String getMessage(String id, Object rep1, Object rep2) {
    Object objs[] = {rep1, rep2};
    return getMessage_callback(id, objs);
  }

  private String
    getMessage(String id, Object rep1, Object rep2, Object rep3) {
    Object objs[] = {rep1, rep2, rep3};
    return getMessage_callback(id, objs);
  }

  private String getMessage_callback(String id, Object replacement[]) {

    if (res == null) {
      // no resource bundle, just return the message key
      return id;
    }

    MessageFormat text = new MessageFormat(res.getString(id));
    String temp = text.format(replacement);
    return temp;
  }
}
