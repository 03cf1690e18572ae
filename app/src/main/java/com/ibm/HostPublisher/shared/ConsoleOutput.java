package com.ibm.HostPublisher.shared;

import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Writes text to the console using an encoding suited to the platform.
 */
public class ConsoleOutput
{
  static OutputStreamWriter systemOut;
  static OutputStreamWriter systemErr;

  /**
   * Both writers are static, so each new instance replaces the encoding used by all instances. An
   * unsupported encoding name makes the constructor throw.
   */
  public ConsoleOutput() throws Exception {
	try {
	  // Any OS whose name does not start with "Windows" writes in the JVM file.encoding. Windows
	  // instead uses a console code page chosen from the default locale's country.
	  if (! (System.getProperty("os.name")).startsWith("Windows") )
	  {
		// encode system println output in the default encoding
		systemOut = new OutputStreamWriter(System.out, System.getProperty("file.encoding"));
		systemErr = new OutputStreamWriter(System.err, System.getProperty("file.encoding"));
	  }
	  else
	  {
		// encode system println output in an assumed Windows cmd prompt encoding,
		// based on country/region
		Hashtable countryToCodePage = new Hashtable();
		countryToCodePage.put("BR","Cp850");
		countryToCodePage.put("CN","Cp1381");
		countryToCodePage.put("CZ","Cp852");
		countryToCodePage.put("DE","Cp850");
		countryToCodePage.put("DK","Cp850");
		countryToCodePage.put("ES","Cp850");
		countryToCodePage.put("FI","Cp850");
		countryToCodePage.put("FR","Cp850");
		countryToCodePage.put("HU","Cp852");
		countryToCodePage.put("IT","Cp850");
		countryToCodePage.put("JP","SJIS");
		countryToCodePage.put("KR","KSC5601");
		countryToCodePage.put("NL","Cp850");
		countryToCodePage.put("NO","Cp850");
		countryToCodePage.put("PL","Cp852");
		countryToCodePage.put("RU","Cp866");
		countryToCodePage.put("SE","Cp850");
		countryToCodePage.put("SI","Cp852");
		countryToCodePage.put("TR","Cp857");
		countryToCodePage.put("GR","Cp737");
		countryToCodePage.put("TW","Cp950");
		countryToCodePage.put("US","Cp437");

		// A country missing from the table, including an empty country code, falls back to Cp850.
		String country = Locale.getDefault().getCountry();
		String consoleEncoding = (String) countryToCodePage.get(country);
		if (consoleEncoding == null)
		{
		  consoleEncoding = "Cp850";
	    }
		systemOut = new OutputStreamWriter(System.out, consoleEncoding); 
		systemErr = new OutputStreamWriter(System.err, consoleEncoding);
	  }
	} catch (Exception ex) {
	  throw ex;
	}
  }
  
  /**
   * Write a string followed by a line separator to an existing console device
   * (System.out = output version, anything else = error version).
   * 
   * @param   printStream     PrintStream to write to (eg System.out or System.err) 
   * @param   string          String to write to console
   */
  public void println (PrintStream printStream, String string) 
  {
	// If line.separator is unset, the literal text "null" is appended.
	print(printStream, string + System.getProperties().getProperty ("line.separator", null));
  }

  /**
   * Write a string to an existing console device
   * (System.out = output version, anything else = error version).
   * Write errors are ignored.
   * 
   * @param   printStream     PrintStream to write to (eg System.out or System.err) 
   * @param   string          String to write to console
   */
  public void print (PrintStream printStream, String string) 
  {
	// Each write is flushed right away so text is not held back in the writer buffer. Errors are
	// ignored, and calling this before any instance has been constructed writes nothing.
	try {
	  // Only the System.out reference itself goes to the output writer. Every other stream,
	  // including a wrapped System.out, goes to the error writer.
	  if (printStream == System.out)
	  { 
		systemOut.write(string);
		systemOut.flush();
	  }
	  else
	  {
		systemErr.write(string);
		systemErr.flush();
	  }
	} catch (Exception e) {
	}
  }

}
