/*
 * Turns a JDBC result set into XML text. The output is either a DTD-described document of ROW and
 * COLUMN elements or a spreadsheet XML workbook, chosen by the static XMLType. doConvert
 * dispatches to doDTD or doExcel, and each walks resultSet_ row by row, formats every column by
 * its JDBC type, and passes text to enqueue in pieces: a header when the first row arrives, one
 * piece per row tagged with its row number, and a closing footer only if a row was seen.
 * startDocument and endDocument bracket the work; an SQLException is reported to listener_ as a
 * ConversionError before abort. The static helpers map an encoding name to the spelling the
 * running JVM accepts, which the constructor uses for outWriter.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Vector;

/**
 * 
 * This class does a conversion between the Result set and a XML representation
 *   Class extends ResultSetToByteArrayConverter - does conversions regardless 
 *   of the destination.
 *
 * @see ResultSetToByteArrayConverter
 * @see ConversionListener
 * 
 */

public class XMLConverter extends ResultSetToByteArrayConverter {

	/**
	 * Decimal separator of the default locale as a one-character string, used to build zero values
	 * for null numeric columns; it is static, so each constructor call overwrites it for all
	 * instances.
	 */
	private static String decimalString;

	/**
	 * Looked up in encodings when a converter is constructed to create outWriter, and read again
	 * by getXMLHeader at conversion time for the XML declaration.
	 */
	public static String encoding = "UTF-8";
	/**
	 * Format switch read by doConvert: 1 selects doDTD, 2 or any other value selects doExcel.
	 */
	public static int XMLType = 2;

	/**
	 * Created in doDTD or doExcel only when options is non-null and BIDIoption.isBIDISystem() is
	 * true, and every use is guarded by that same test.
	 */
	private converterBIDI	convBIDI;
	
	/**
	 * Indentation strings, indexed by nesting level
	 */
	public static final String indent[] = {"", "   ", "      ", "         "};
	
	/**
	 * Document, query and row wrapper tags for doDTD, each prefixed with the indentation of its
	 * nesting level; COLUMN entries get indent[3] in getColumnTag.
	 */
	public static final String XML_DOD_START = indent[0]+"<DatabaseOnDemand>";
	public static final String XML_QUERY_START = indent[1]+"<QUERY>";
	public static final String XML_ROW_START = indent[2]+"<ROW>";
	public static final String XML_ROW_END = indent[2]+"</ROW>";
	public static final String XML_QUERY_END = indent[1]+"</QUERY>";
	public static final String XML_DOD_END = indent[0]+"</DatabaseOnDemand>";

	/**
	 * JVM kinds returned by getJvm; each value is also the column of encodings that holds the
	 * encoding spelling for that JVM.
	 */
	public static final int JVM_Java2 = 1;
	public static final int JVM_NS_Java1 = 2;
	public static final int JVM_IE_Java1 = 3;
	/**
	 * Each row maps the name in column 0 to the spelling for each JVM kind in columns 1 to 3; for
	 * example EUC-KR under JVM_IE_Java1 becomes ksc_5601.
	 */
	public static final String encodings[][] = {
		{ "UTF-8",      "UTF-8",      "UTF8",   "UTF8" },
		{ "Shift_JIS",  "Shift_JIS",  "Shift_JIS", "Shift_JIS" },
		{ "GB2312",     "GB2312",     "GB2312", "GB2312" },
		{ "Big5",       "Big5",       "Big5",   "Big5" },
		{ "EUC-KR",     "EUC-KR",    "ksc_5601","ksc_5601" }
	};

	/**
	 * Row wrappers for doExcel; the attribute turns off automatic row height for each row.
	 */
	private static final String EXCEL_ROW_START = "      <Row ss:AutoFitHeight=\"0\">";
	private static final String EXCEL_ROW_END = "      </Row>";

	/**
	 * Constructor
	 * @param env the environment
	 */
	public XMLConverter(Environment env) {
		super(env);

		try {
			// getJvmEncoding returns an empty string when encoding matches no row of encodings.
			outWriter = new OutputStreamWriter(outBytes, getJvmEncoding(encoding));
		} catch(UnsupportedEncodingException e) {

		}
		Trace.log("ResultSetToByteArrayConverter", "getConverter", "Converter encoding = " + outWriter.getEncoding());

		// Only the separator character is kept; under a locale that writes decimals with a comma,
		// decimalString becomes ",".
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		char decimalSeparator = dfs.getDecimalSeparator();
		StringBuffer str = new StringBuffer();
		str.append(decimalSeparator);
		decimalString = new String(str);
	}//EOC

	protected void doConvert() throws ConversionAbortedException {

		switch(XMLType) {
		case 1:
			doDTD();
			break;
		case 2:
		default:
			doExcel();
			break;
		}
	}

	private void doDTD() throws ConversionAbortedException {
		// columnIndex holds the zero-based index of the column being read and rowCount the
		// one-based number of the row being built; both go into the ConversionError if an
		// SQLException is thrown.
		int		columnIndex = 1;

		int		columnCount = 0;
		
		long	rowCount = 1;
		
		try {
			startDocument(null);

			// find the number of columns in the result
			columnCount = metaData_.getColumnCount();

			String tType = null;

			if(Trace.isTraceOn()) Trace.log("XMLConverter", "doConvert - Column count",
				Integer.toString(columnCount));

			// The BIDI converter exists only under this condition, which is why the text, date and
			// timestamp branches repeat the same test before calling it.
			if(options!=null && BIDIoption.isBIDISystem()) {
				convBIDI = new converterBIDI(options, server);
			}

			// Lower the priority of the converting thread
			Thread thread = Thread.currentThread();
			// Drops the calling thread's priority by one, so threads of higher priority are
			// scheduled ahead of the conversion loop.
			thread.setPriority(thread.getPriority() - 1);

			boolean	firstRow = true;

			// The XML declaration, DTD and opening tags are sent only when the first row is read,
			// so an empty result set yields no XML between startDocument and endDocument.
			while (resultSet_.next()) {
				StringBuffer line = new StringBuffer();

				if (firstRow) {
					String tName = metaData_.getTableName(1);

					line.append(getXMLHeader()).append(crlfString);
					line.append(getDTD()).append(crlfString);
					line.append(XML_DOD_START).append(crlfString);
					line.append(XML_QUERY_START).append(crlfString);

					// The header goes out as its own piece without a row number; row pieces that
					// follow carry rowCount.
					enqueue(line.toString());
					line = new StringBuffer();
					firstRow = false;

				}
				
				line.append(XML_ROW_START).append(crlfString);


				for (int i = 0; i < columnCount; ++i) {
					String symbolToWrite = "";
					int decimalIdx;

					columnIndex = i;
					int type = metaData_.getColumnType(i + 1);
					String tmpColumnName = metaData_.getColumnName(i + 1);

					switch (type) {
					// numeric data, padded to the display size
					case Types.TINYINT:
					case Types.BIGINT:
					case Types.NUMERIC:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.FLOAT:
					case Types.REAL:
					case Types.DOUBLE: {
						// A null value becomes zero with as many fraction digits as the scale:
						// with decimalString "." and scale 2 the loop turns ".0" into ".00"; with
						// scale 0 it is "0".
						int int2scale = metaData_.getScale(i + 1);
						String int2ValDbl = resultSet_.getString(i + 1);
						if (int2ValDbl == null)
						{
							if (int2scale > 0)
							{
								int2ValDbl = new String(decimalString).concat("0");
								for (int z = 1; z < int2scale; ++z)
								{
									int2ValDbl = int2ValDbl.concat("0");
						        }
							}
							else
							{
								int2ValDbl = new String("0");
							}
						}
						StringBuffer int2Val = new StringBuffer(int2ValDbl);

						decimalIdx = -1;
						if (int2scale > 0)
						{
							decimalIdx = 1;
						}
						// The value is right-aligned by inserting spaces in front up to the
						// display size, so "42" with display size 6 gets four leading spaces; a
						// value as long as the display size or longer gets none, since the count
						// is then zero or negative.
						int champCarInt2 = metaData_.getColumnDisplaySize(i + 1) - int2ValDbl.length();
						for (int idx = 0; idx < champCarInt2; idx++)
							int2Val = int2Val.insert(0, " ");

						symbolToWrite = int2Val.toString();
				    	break;
					}

					//  LONGBINARY
					case Types.LONGVARBINARY:
					//  Binary
					case Types.BINARY:
					case Types.VARBINARY: {
						byte[]    binString = resultSet_.getBytes(i + 1);
						int       numLength = 0;
						// The buffer holds two hex characters per display position, and each byte
						// of binString fills one pair.
						int       stringLength1 = metaData_.getColumnDisplaySize(i + 1);
						stringLength1 *= 2;
						byte[]    symbolToWriteChar = new byte[stringLength1];
						int strLength = 0;
						int idx = 0;
						if (binString != null)
						{
							// write each byte as two hex digits
							for (idx = 0; idx < binString.length; idx++)
							{
								// The byte is promoted to int with sign extension before the
								// shift, so the mask with 0x0F is what keeps only the high nibble:
								// 0xAB gives 0x0A and writes 'A', then the low nibble 0x0B writes
								// 'B'.
								byte nibble = (byte)((byte)(binString[idx] >>> 4)&((byte)0x0F));
								if (nibble < 0x0A)
									symbolToWriteChar[idx * 2] = (byte)(nibble + '0');
								else
									symbolToWriteChar[idx * 2] = (byte)(nibble - 0x0A + 'A');
								nibble = (byte)(binString[idx]&((byte)0x0F));
								if (nibble < 0x0A)
									symbolToWriteChar[idx * 2 + 1] = (byte)(nibble + '0');
								else
									symbolToWriteChar[idx * 2 + 1] = (byte)(nibble - 0x0A + 'A');
							}
							// strLength marks where the hex text ends; the loop below fills every
							// remaining pair with "4" and "0", so display size 3 with the single
							// byte 0x1F yields "1F4040", and a null value yields only "40" pairs.
							strLength = binString.length * 2;
						}
						
						// fill the rest of the field with "40"
						for (idx = strLength; idx < stringLength1 - 1; idx += 2)
						{
							symbolToWriteChar[idx] = (byte)'4';
							symbolToWriteChar[idx + 1] = (byte)'0';
						}
						
						// new String(byte[]) decodes with the default charset; each slot holds an
						// ASCII hex digit or a fill character.
						symbolToWrite = new String(symbolToWriteChar);
						break;
					}

						//  character data
					case Types.LONGVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
					case Types.TIME: {
						// TIME is handled as text; a null becomes a single blank, and the value is
						// padded with blanks up to the column precision, counting from its length
						// before any BIDI conversion.
						int precision = metaData_.getPrecision(i + 1);
						symbolToWrite = resultSet_.getString(i + 1);
						if (symbolToWrite == null) symbolToWrite = new String(" ");
						int stringLength = symbolToWrite.length();

						if(options!=null && BIDIoption.isBIDISystem()) {
							symbolToWrite = new String(convBIDI.convert_LayoutH2P(symbolToWrite));
						}
						// pad with blanks so it stays aligned, counting from the length of the data

						for(int p=stringLength;p<precision;++p)
							symbolToWrite = symbolToWrite.concat(" ");
						break;
					}

						//  decimal data
					case Types.DECIMAL: {
						int scale = metaData_.getScale(i + 1);
						String colValDbl = resultSet_.getString(i + 1);
						// A null decimal becomes zero with scale fraction digits, built the same
						// way as in the numeric branch.
						if (colValDbl == null)
						{
							if (scale > 0)
							{
								colValDbl = new String(decimalString).concat("0");
								for (int z = 1; z < scale; ++z)
								{
									colValDbl = colValDbl.concat("0");
								}
							}
							else
							{
								colValDbl = new String("0");
							}
						}	
							
						StringBuffer dval = new StringBuffer(colValDbl);

						// one extra position for the decimal point
						decimalIdx = 0;
						if (scale > 0)
						{
							decimalIdx = 1;
						}
						// field width derived from the precision
						int precision = metaData_.getPrecision(i + 1);
						// Width is precision plus one when precision is odd or plus two when even,
						// plus one more when scale > 0: precision 5 with scale 2 gives 7, so
						// "123.45" gets one leading blank; precision 6 with scale 0 gives 8.
						int fieldWidth;
						if ((precision & 1) == 1)
							fieldWidth = precision + 1 + decimalIdx;
						else
							fieldWidth = precision + 2 + decimalIdx;
						int endCol = fieldWidth - colValDbl.length();
						for (int idx = 0; idx < endCol; idx++)
							dval = dval.insert(0, " ");

						symbolToWrite = dval.toString();
						break;
					}

					// DATE
					case Types.DATE:
						// A non-null date is used exactly as getString returns it; a null one
						// becomes precision blanks, passing the empty buffer through the BIDI
						// converter first when that is active.
						symbolToWrite = resultSet_.getString(i + 1);
						if (symbolToWrite == null) {
							//  DATE is null
							StringBuffer champDebCar = new StringBuffer(10);
							int champCar = metaData_.getPrecision(i + 1);
							if(options!=null && BIDIoption.isBIDISystem()) {
								symbolToWrite = new String(convBIDI.convert_LayoutH2P(champDebCar.toString()));
								champDebCar = new StringBuffer(symbolToWrite);
							}

							for (int idx = 0; idx < champCar; idx++)
								champDebCar = champDebCar.insert(0, " ");

							symbolToWrite = champDebCar.toString();
						}
						break;

					//  TIMESTAMP
					case Types.TIMESTAMP: {
						// Spaces become '-' and colons '.', so a time part "hh:mm:ss" is written
						// as "hh.mm.ss"; the break inside the test skips the null handling below.
						symbolToWrite = resultSet_.getString(i + 1);
						if (symbolToWrite != null) {
							symbolToWrite = symbolToWrite.replace(' ', '-');
							symbolToWrite = symbolToWrite.replace(':', '.');
							break;
						}

						//  TIMESTAMP is null
						StringBuffer champDebCar = new StringBuffer(10);
						int champCar = metaData_.getPrecision(i + 1);
						if(options!=null && BIDIoption.isBIDISystem()) {
							symbolToWrite = new String(convBIDI.convert_LayoutH2P(champDebCar.toString()));
							champDebCar = new StringBuffer(symbolToWrite);
						}

						for (int idx = 0; idx < champCar; idx++)
							champDebCar = champDebCar.insert(0, " ");

						symbolToWrite = champDebCar.toString();
						break;
					}

					// Unlisted types leave symbolToWrite as the empty string, so the column is
					// still written, with an empty VALUE.
					default:
						if(Trace.isTraceOn()) Trace.log("XMLConverter", "doConvert - Invalid type found",
							Integer.toString(type));

						break;
					}//EOS switch

					// Escape the XML special characters (<, >, ', " and &)
					symbolToWrite = XMLReader.transXMLRef2Entity(symbolToWrite);
					// Each column becomes one self-closing COLUMN element on its own line inside
					// the row piece.
					line.append(getColumnTag(tmpColumnName, symbolToWrite)).append(crlfString);
				}//EOF for i loop (columns per row)

				line.append(XML_ROW_END);
				line.append(crlfString);

				char charblank;
				// Trailing blanks of the row buffer are dropped by scanning back from the last
				// character; if every character were a blank, charAt(-1) throws and the catch sets
				// the length to zero.
				int length = line.length() - 1;

				if(Trace.isTraceOn()) Trace.log("XMLConverter", "doConvert - Trim spaces from length",
					Integer.toString(length));

				boolean trimmed = true;

				try {
					while (trimmed == true) {
						charblank = line.charAt(length);
						if (charblank == ' ') {
							length = length - 1;
						} else {
							trimmed = false;
						}
					}
					length = length + 1;
				} catch	(StringIndexOutOfBoundsException e) {
					length = 0;
				}

				if(Trace.isTraceOn()) Trace.log("XMLConverter", "doConvert - Trim spaces trimmed length",
					Integer.toString(length));

				line.setLength(length);
				// Each row is queued with its one-based number, which then advances for the next
				// row.
				enqueue(line.toString(), rowCount);

				++rowCount;
			}

			// Closing tags are written only when the opening ones were, that is, when at least one
			// row was read.
			if (!firstRow) {
				// Finish XML close
				StringBuffer line = new StringBuffer();
				line.append(XML_QUERY_END);
				line.append(crlfString);
				
				line.append(XML_DOD_END);
				line.append(crlfString);

				enqueue(line.toString());
			}

			if(Trace.isTraceOn()) Trace.log("XMLConverter", "doConvert - Conversion completed, rows=",
				Long.toString(rowCount));

			// endDocument and endConversion run only when the loop finishes; the SQLException path
			// ends with abort instead.
			endDocument();
			endConversion();

		} catch(SQLException e) {
			Trace.logError("XMLConverter", "doConvert", e);

			Trace.log("XMLConverter", "doConvert - SQLException caught",
				new String("SQLException at row: ").concat(Long.toString(rowCount)).concat(" column: ").concat(
					Integer.toString(columnIndex)));

			// The error record carries the row number and zero-based column index current when the
			// exception was thrown, and the listener is told before abort is called.
			ConversionError ce = new ConversionError();
			ce.setError(2);
			ce.setRow(rowCount);
			ce.setColumn(columnIndex);
			ce.setSQLException(e);

			listener_.unrecoverableConversionError(ce);
			abort();
		}

	}

	/**
	 * Get the XML Header line
	 */
	private String getXMLHeader() {
		// Reads the static encoding at call time, so the declaration shows the table name even
		// when outWriter uses a JVM-specific spelling such as UTF8.
		return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>";
	}

	/**
	 * Get the DTD tag for the File
	 */
	private String getDTD() {
		// Builds an internal DTD in which QUERY needs at least one ROW and each COLUMN must carry
		// NAME and VALUE attributes; the closing "]>" has no line break because doDTD appends one.
		StringBuffer dtd = new StringBuffer();

		dtd.append("<!DOCTYPE DatabaseOnDemand [");
		dtd.append(crlfString);

		dtd.append("<!ELEMENT DatabaseOnDemand (QUERY)>");
		dtd.append(crlfString);

		dtd.append("<!ELEMENT QUERY (ROW+)>");
		dtd.append(crlfString);

		dtd.append("<!ELEMENT ROW (COLUMN+)>");
		dtd.append(crlfString);

		dtd.append("<!ELEMENT COLUMN (#PCDATA)>");
		dtd.append(crlfString);

		dtd.append("<!ATTLIST COLUMN NAME CDATA #REQUIRED>");
		dtd.append(crlfString);

		dtd.append("<!ATTLIST COLUMN VALUE CDATA #REQUIRED>");
		dtd.append(crlfString);
		
		dtd.append("]>");

		return dtd.toString();
	}

	/**
	 * Create the Column Tag for <COLUMN>
	 */
	private String getColumnTag(String name, String value) {
		// The value is trimmed, which removes the padding doDTD added to numeric, text and null
		// values; doDTD escapes the value before this call, while the name is appended as given.
		StringBuffer	entry = new StringBuffer();
		
		entry.append(indent[3]);
		entry.append("<COLUMN");
		entry.append(" NAME=\"");
		entry.append(name);
		entry.append("\"");

		entry.append(" VALUE=\"");
		entry.append(value.trim());
		entry.append("\"");

		entry.append(" />");

		return entry.toString();
	}

	/**
	 * Get the Excel Info line
	 */
	private String getExcelInfo() {

		// Produces the workbook preamble up to an opened Table element, which doExcel closes in
		// its footer. The style IDs s22 (text), s23 (whole number) and s24 (two decimals) are the
		// ones doExcel assigns to Column elements; Created holds the current time in Date.toString
		// form.
		StringBuffer ex = new StringBuffer();

		ex.append("<?mso-application progid=\"Excel.Sheet\"?>");
		ex.append(crlfString);

		ex.append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:x=\"urn:schemas-microsoft-com:office:excel\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:html=\"http://www.w3.org/TR/REC-html40\" xmlns:x2=\"http://schemas.microsoft.com/office/excel/2003/xml\" xmlns:udc=\"http://schemas.microsoft.com/data/udc\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:udcxf=\"http://schemas.microsoft.com/data/udc/xmlfile\">");
		ex.append(crlfString);

		ex.append("  <DocumentProperties xmlns=\"urn:schemas-microsoft-com:office:office\">");
		ex.append(crlfString);

		ex.append("    <LastAuthor>IBM Host On-Demand</LastAuthor>");
		ex.append(crlfString);

		ex.append("    <Created>" + new Date() + "</Created>");
		ex.append(crlfString);

		ex.append("  </DocumentProperties>");
		ex.append(crlfString);

		ex.append("  <Styles>");
		ex.append(crlfString);

		// String Type
		ex.append("    <Style ss:ID=\"s22\"><NumberFormat ss:Format=\"@\"/></Style><!-- String Type -->");
		ex.append(crlfString);

		// Number Type
		ex.append("    <Style ss:ID=\"s23\"><NumberFormat ss:Format=\"0_ \"/></Style><!-- Number Type -->");
		ex.append(crlfString);


		// Float Type
		ex.append("    <Style ss:ID=\"s24\"><NumberFormat ss:Format=\"0.00_ \"/></Style><!-- Float Type -->");
		ex.append(crlfString);

		ex.append("  </Styles>");
		ex.append(crlfString);

		ex.append("  <Worksheet ss:Name=\"Sheet1\">");
		ex.append(crlfString);

		ex.append("    <!-- Data Block: Start -->");
		ex.append(crlfString);
		ex.append("    <Table>");
		return ex.toString();
	}
	
	/**
	 * Get the Excel specific cell data
	 */
	private String getExcelCellData(String entry, String type) {
		// Wraps one value in a Cell with the given ss:Type; entry is inserted unchanged and the
		// result ends without a line break, which the caller adds.
		StringBuffer ce = new StringBuffer();

		ce.append("        <Cell>");
		ce.append(crlfString);
		ce.append("          <Data ss:Type=\"" + type + "\">" + entry + "</Data>");
		ce.append(crlfString);
		ce.append("          <NamedCell ss:Name=\"_FilterDatabase\"/>");
		ce.append(crlfString);
		ce.append("        </Cell>");
		return ce.toString();
	}
	
	/**
	 * Get the Excel Map Info Schema output
	 */
	private String getExcelSchema(String schema) {
		// Nests the per-column element lines from schema inside the DatabaseOnDemand/QUERY/ROW
		// sequence; doExcel supplies them with a line break after each, so the closing tags start
		// on fresh lines.
		StringBuffer in = new StringBuffer();

		in.append("    <!-- Begin of x2:Schema -->");
		in.append(crlfString);
		in.append("    <x2:Schema x2:ID=\"Schema1\" x2:Namespace=\"\">");
		in.append(crlfString);
		in.append("      <xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		in.append(crlfString);
		in.append("        <xsd:element nillable=\"true\" name=\"DatabaseOnDemand\">");
		in.append(crlfString);
		in.append("          <xsd:complexType>");
		in.append(crlfString);
		in.append("            <xsd:sequence minOccurs=\"0\">");
		in.append(crlfString);
		in.append("              <xsd:element minOccurs=\"0\" nillable=\"true\" name=\"QUERY\" form=\"unqualified\">");
		in.append(crlfString);
		in.append("                <xsd:complexType>");
		in.append(crlfString);
		in.append("                  <xsd:sequence minOccurs=\"0\">");
		in.append(crlfString);
		in.append("                    <xsd:element minOccurs=\"0\" maxOccurs=\"unbounded\" nillable=\"true\" name=\"ROW\" form=\"unqualified\">");
		in.append(crlfString);
		in.append("                      <xsd:complexType>");
		in.append(crlfString);
		in.append("                        <xsd:sequence minOccurs=\"0\">");
		in.append(crlfString);
		in.append(schema);
		in.append("                        </xsd:sequence>");
		in.append(crlfString);
		in.append("                      </xsd:complexType>");
		in.append(crlfString);
		in.append("                    </xsd:element>");
		in.append(crlfString);
		in.append("                  </xsd:sequence>");
		in.append(crlfString);
		in.append("                </xsd:complexType>");
		in.append(crlfString);
		in.append("              </xsd:element>");
		in.append(crlfString);
		in.append("            </xsd:sequence>");
		in.append(crlfString);
		in.append("          </xsd:complexType>");
		in.append(crlfString);
		in.append("        </xsd:element>");
		in.append(crlfString);
		in.append("      </xsd:schema>");
		in.append(crlfString);
		in.append("    </x2:Schema>");
		in.append(crlfString);
		in.append("    <!-- End of x2:Schema -->");

		return in.toString();
	}
	
	/**
	 * Get the Excel Field Schema output for each column
	 */
	private String getExcelFieldSchema(String name) {
		// Declares one column as an optional, nillable string element named after the column.
		StringBuffer schema = new StringBuffer();

		schema.append("                          <xsd:element minOccurs=\"0\" nillable=\"true\" type=\"xsd:string\" name=\"" + name + "\" form=\"unqualified\"></xsd:element>");
		return schema.toString();
	}
	
	/**
	 * Get the Excel Map Info Map output
	 */
	private String getExcelMap(String mapField, int rowCount, int columnCount) {
		// The mapped range starts at row 2 because row 1 holds the column names, and ends at
		// rowCount + 1: with 3 data rows and 4 columns it is Sheet1!R2C1:R4C4.
		StringBuffer in = new StringBuffer();

		in.append("    <!-- Begin of x2:Map -->");
		in.append(crlfString);
		in.append("    <x2:Map x2:ID=\"DatabaseOnDemand_Map\" x2:SchemaID=\"Schema1\" x2:RootElement=\"DatabaseOnDemand\">");
		in.append(crlfString);
		in.append("      <x2:Entry x2:Type=\"table\" x2:ID=\"9\" x2:ShowTotals=\"false\">");
		in.append(crlfString);
		in.append("        <x2:Range>Sheet1!R2C1:R" + (rowCount + 1) + "C" + columnCount + "</x2:Range>");
		in.append(crlfString);
		in.append("        <x2:HeaderRange>R1C1</x2:HeaderRange>");
		in.append(crlfString);
		in.append("        <x:FilterOn>True</x:FilterOn>");
		in.append(crlfString);
		in.append("        <x2:XPath>/DatabaseOnDemand/QUERY/ROW</x2:XPath>");
		in.append(crlfString);
		in.append(mapField);
		in.append("      </x2:Entry>");
		in.append(crlfString);
		in.append("    </x2:Map>");
		in.append(crlfString);
		in.append("    <!-- End of x2:Map -->");

		return in.toString();
	}
	
	/**
	 * Get the Excel Map Field output for each column
	 */
	private String getExcelMapField(String name, int pos) {
		// pos is the zero-based column index, written as the relative column offset in RC[pos].
		StringBuffer in = new StringBuffer();

		in.append("        <x2:Field x2:ID=\"" + name + "\">");
		in.append(crlfString);
		in.append("          <x2:Range>RC[" + pos + "]</x2:Range>");
		in.append(crlfString);
		in.append("          <x2:XPath>" + name + "</x2:XPath>");
		in.append(crlfString);
		in.append("          <x2:XSDType>string</x2:XSDType>");
		in.append(crlfString);
		in.append("          <ss:Cell></ss:Cell>");
		in.append(crlfString);
		in.append("          <x2:Aggregate>None</x2:Aggregate>");
		in.append(crlfString);
		in.append("        </x2:Field>");
		in.append(crlfString);

		return in.toString();
	}
	
	/**
	 * Handles the conversion to an Excel File for viewing in MS Excel
	 * or other spreadsheet application that supports the Excel XML import
	 */
	private void doExcel() throws ConversionAbortedException {

		int		columnIndex = 1;

		int		columnCount = 0;
		
		long	rowCount = 1;
		// cellType lives outside both loops, so a column that reaches the default branch keeps the
		// type set by the column before it, or String for the first.
		String	cellType = "String";
		
		try {
			startDocument(null);

			// find the number of columns in the result
			columnCount = metaData_.getColumnCount();

			String tType = null;

			if(Trace.isTraceOn()) Trace.log("XMLConverter", "doExcel - Column count",
				Integer.toString(columnCount));

			// rows counts data rows only and feeds the map range, whereas rowCount starts at 1 and
			// numbers queued pieces.
			int rows = 0;

			// Lower the priority of the converting thread
			Thread thread = Thread.currentThread();
			thread.setPriority(thread.getPriority() - 1);

			boolean	firstRow = true;
			// schema and field collect per-column fragments during the header pass; the footer
			// consumes them after the last row.
			StringBuffer schema = new StringBuffer();
			StringBuffer field = new StringBuffer();
			if(options!=null && BIDIoption.isBIDISystem()) {
				convBIDI = new converterBIDI(options, server);
			}

			while (resultSet_.next()) {
				int displaySize = 200;
				String colStyle = "s22";
				StringBuffer line = new StringBuffer();

				if (firstRow) {
					String tName = metaData_.getTableName(1);

					line.append(getXMLHeader()).append(crlfString);
					line.append(getExcelInfo()).append(crlfString);

					for (int col = 0; col < columnCount; col++) {
						int tType1 = metaData_.getColumnType(col + 1);
						// Widths are 200 for text and unlisted types, 50 for integer-like, REAL
						// and DECIMAL columns, 60 for FLOAT and DOUBLE, and 100 for date and time,
						// each paired with the matching style ID.
						switch (tType1) {
						// String Types
						case Types.CHAR:
						case Types.VARCHAR:
						case Types.LONGVARCHAR:
							displaySize = 200;
							colStyle = "s22";
							break;
						// Number Types
						case Types.NUMERIC:
						case Types.DECIMAL:
						case Types.INTEGER:
						case Types.TINYINT:
						case Types.SMALLINT:
						case Types.REAL:
							displaySize = 50;
							colStyle = "s23";
							break;
						case Types.BIGINT:
							displaySize = 50;
							colStyle = "s23";
							break;
						// Float Types
						case Types.FLOAT:
						case Types.DOUBLE:
							displaySize = 60;
							colStyle = "s24";
							break;
						// Date and time types
						case Types.DATE:
						case Types.TIME:
						case Types.TIMESTAMP:
							displaySize = 100;
							colStyle = "s22";
							break;
						default:
							displaySize = 200;
							colStyle = "s22";
							break;
						}
						line.append("      <Column ss:StyleID=\"" + colStyle + "\" ss:Width=\"" + displaySize + "\"/>");
						line.append(crlfString);
					}

					line.append(EXCEL_ROW_START);
					line.append(crlfString);

					// Header row, schema and map entries for each column

					for (int i = 0; i < columnCount; ++i) {
						String tmpColumnName = metaData_.getColumnName(i + 1);
						line.append(getExcelCellData(tmpColumnName, "String"));
						line.append(crlfString);

						schema.append(getExcelFieldSchema(tmpColumnName));
						field.append(getExcelMapField(tmpColumnName, i));
						schema.append(crlfString);
					}

					line.append(EXCEL_ROW_END);
					line.append(crlfString);

					enqueue(line.toString());
					line = new StringBuffer();
					firstRow = false;
				}

				line.append(EXCEL_ROW_START);
				line.append(crlfString);

				for (int i = 0; i < columnCount; ++i) {
					String symbolToWrite = "";
					int decimalIdx;

					columnIndex = i;
					int type = metaData_.getColumnType(i + 1);
					String tmpColumnName = metaData_.getColumnName(i + 1);

					switch (type) {
					// numeric data, padded to the display size
					case Types.TINYINT:
					case Types.BIGINT:
					case Types.NUMERIC:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.FLOAT:
					case Types.REAL:
					case Types.DOUBLE: {
						int int2scale = metaData_.getScale(i + 1);
						// Numbers get the same zero-for-null and leading padding as in doDTD; the
						// trim before the cell is written removes the padding.
						cellType = "Number";
						String int2ValDbl = resultSet_.getString(i + 1);
						if (int2ValDbl == null)
						{
							if (int2scale > 0)
							{
								int2ValDbl = new String(decimalString).concat("0");
							for (int z = 1; z < int2scale; ++z)
								{
									int2ValDbl = int2ValDbl.concat("0");
						        }
							}
							else
							{
								int2ValDbl = new String("0");
							}
						}
						StringBuffer int2Val = new StringBuffer(int2ValDbl);

						decimalIdx = -1;
						if (int2scale > 0)
						{
							decimalIdx = 1;
						}
						int champCarInt2 = metaData_.getColumnDisplaySize(i + 1) - int2ValDbl.length();
						for (int idx = 0; idx < champCarInt2; idx++)
							int2Val = int2Val.insert(0, " ");

						symbolToWrite = int2Val.toString();
				    	break;
					}

					//  LONGBINARY
					case Types.LONGVARBINARY:
					//  Binary
					case Types.BINARY:
					case Types.VARBINARY: {
						int strLength = 0;
						int numLength = 0;
						// Binary columns are written as String cells holding the hex text built
						// below.
						cellType = "String";
						byte[]    binString = resultSet_.getBytes(i + 1);
						int       stringLength1 = metaData_.getColumnDisplaySize(i + 1);
						stringLength1 *= 2;
						byte[]    symbolToWriteChar = new byte[stringLength1];
						int idx = 0;
						if (binString != null)
						{
							// write each byte as two hex digits
							for (idx = 0; idx < binString.length; idx++)
							{
								byte nibble = (byte)((byte)(binString[idx] >>> 4)&((byte)0x0F));
								if (nibble < 0x0A)
									symbolToWriteChar[idx * 2] = (byte)(nibble + '0');
								else
									symbolToWriteChar[idx * 2] = (byte)(nibble - 0x0A + 'A');
								nibble = (byte)(binString[idx]&((byte)0x0F));
								if (nibble < 0x0A)
									symbolToWriteChar[idx * 2 + 1] = (byte)(nibble + '0');
								else
									symbolToWriteChar[idx * 2 + 1] = (byte)(nibble - 0x0A + 'A');
							}
							strLength = binString.length * 2;
						}

						// fill the rest of the field with "40"
						for (idx = strLength; idx < stringLength1 - 1; idx += 2)
						{
							symbolToWriteChar[idx] = (byte)'4';
							symbolToWriteChar[idx + 1] = (byte)'0';
						}

						symbolToWrite = new String(symbolToWriteChar);
						break;
					}

						//  character data
					case Types.LONGVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
					case Types.TIME:
						// Text is not padded here; a null still becomes a single blank, which the
						// later trim turns into an empty cell.
						symbolToWrite = resultSet_.getString(i + 1);
						cellType = "String";
						if (symbolToWrite == null) symbolToWrite = new String(" ");

						if(options!=null && BIDIoption.isBIDISystem()) {
							symbolToWrite = new String(convBIDI.convert_LayoutH2P(symbolToWrite));
						}
						break;

						//  decimal data
					case Types.DECIMAL: {
						int scale = metaData_.getScale(i + 1);
						cellType = "Number";
						String colValDbl = resultSet_.getString(i + 1);
						if (colValDbl == null)
						{
							if (scale > 0)
							{
								String decString = new String(decimalString).concat("0");
								for (int z = 1; z < scale; ++z)
								{
									decString = decString.concat("0");
								}
							}
							else
							{
								new String("0");
							}
							// Whatever the scale, a null decimal is written as "0".
							colValDbl = new String("0");
						}	
							
						StringBuffer dval = new StringBuffer(colValDbl);

						// one extra position for the decimal point
						decimalIdx = 0;
						if (scale > 0)
						{
							decimalIdx = 1;
						}
						// field width derived from the precision
						int precision = metaData_.getPrecision(i + 1);
						int fieldWidth;
						if ((precision & 1) == 1)
							fieldWidth = precision + 1 + decimalIdx;
						else
							fieldWidth = precision + 2 + decimalIdx;
						// Width follows the same odd/even precision rule as doDTD, and the padding
						// is again removed by the trim before output.
						int endCol = fieldWidth - colValDbl.length();
						for (int idx = 0; idx < endCol; idx++)
							dval = dval.insert(0, " ");

						symbolToWrite = dval.toString();
						break;
					}

					// DATE
					case Types.DATE:
						symbolToWrite = resultSet_.getString(i + 1);
						cellType = "String";
						// Here the BIDI conversion is applied to a non-null date before the null
						// check; a null date becomes precision blanks, which the trim empties.
						if (symbolToWrite != null && options!=null && BIDIoption.isBIDISystem()) {
							symbolToWrite = new String(convBIDI.convert_LayoutH2P(symbolToWrite));
						}
						if (symbolToWrite == null) {
							//  DATE is null
							StringBuffer champDebCar = new StringBuffer(10);
							int champCar = metaData_.getPrecision(i + 1);

							for (int idx = 0; idx < champCar; idx++)
								champDebCar = champDebCar.insert(0, " ");

							symbolToWrite = champDebCar.toString();
						}
						break;

					//  TIMESTAMP
					case Types.TIMESTAMP: {
						symbolToWrite = resultSet_.getString(i + 1);
						cellType = "String";
						if (symbolToWrite != null) {
							// Same replacement as doDTD, followed by BIDI conversion when it is
							// active; a null timestamp becomes precision blanks plus one more, and
							// the trim empties it.
							symbolToWrite = symbolToWrite.replace(' ', '-');
							symbolToWrite = symbolToWrite.replace(':', '.');
							if(options!=null && BIDIoption.isBIDISystem()) {
								symbolToWrite = new String(convBIDI.convert_LayoutH2P(symbolToWrite));
							}
							break;
						}

						//  TIMESTAMP is null
						StringBuffer champDebCar = new StringBuffer(10);
						int champCar = metaData_.getPrecision(i + 1);

						for (int idx = 0; idx < champCar; idx++)
							champDebCar = champDebCar.insert(0, " ");

						symbolToWrite = champDebCar.toString();
						symbolToWrite = symbolToWrite.concat(" ");
						break;
					}

					default:
						if(Trace.isTraceOn()) Trace.log("XMLConverter", "doExcel - Invalid type found",
							Integer.toString(type));

						break;
					}

					// Escape the XML special characters (<, >, ', " and &)
					symbolToWrite = XMLReader.transXMLRef2Entity(symbolToWrite);
					// Values are trimmed before going into the cell, so no padding from the type
					// branches reaches the workbook.
					line.append(getExcelCellData(symbolToWrite.trim(), cellType));
					line.append(crlfString);
				}//EOF for i loop (columns per row)

				line.append(EXCEL_ROW_END);
				line.append(crlfString);

				enqueue(line.toString(), rowCount);

				++rowCount;
				++rows;
			}

			// The footer closes Table and Worksheet, then appends MapInfo built from the collected
			// fragments, with rows as the data row count.
			if (!firstRow) {
				// Finish XML close
				StringBuffer line = new StringBuffer();
				line.append("    </Table>");
				line.append(crlfString);
				line.append("    <!-- Data Block: End -->");
				line.append(crlfString);
				line.append("  </Worksheet>");
				line.append(crlfString);
				line.append("  <x2:MapInfo x2:HideInactiveListBorder=\"false\">");
				line.append(crlfString);
				line.append(getExcelSchema(schema.toString()));
				line.append(crlfString);
				line.append(getExcelMap(field.toString(), rows, columnCount));
				line.append(crlfString);
				line.append("  </x2:MapInfo>");
				line.append(crlfString);
				line.append("</Workbook>");

				enqueue(line.toString());
			}

			if(Trace.isTraceOn()) Trace.log("XMLConverter", "doExcel - Conversion completed, rows=",
				Long.toString(rowCount));

			endDocument();
			endConversion();

		} catch(SQLException e) {
			Trace.logError("XMLConverter", "doExcel", e);

			Trace.log("XMLConverter", "doExcel - SQLException caught",
				new String("SQLException at row: ").concat(Long.toString(rowCount)).concat(" column: ").concat(
					Integer.toString(columnIndex)));

			ConversionError ce = new ConversionError();
			ce.setError(2);
			ce.setRow(rowCount);
			ce.setColumn(columnIndex);
			ce.setSQLException(e);

			listener_.unrecoverableConversionError(ce);
			abort();
		}

	}
	
	/**
	 * Compares against column 0 ignoring case and returns the spelling for the running JVM;
	 * "utf-8" under JVM_IE_Java1 gives "UTF8". With no match the result is an empty string, and
	 * because the loop does not stop, a later matching row would win.
	 */
	public static String getJvmEncoding(String s) {
		String ret = "";
		int jvm = getJvm();
		for(int i=0;i<encodings.length;++i) {
			if(encodings[i][0].equalsIgnoreCase(s)) {
				ret = encodings[i][jvm];
			}
		}
		return ret;
	}

	/**
	 * Lists the column-0 names whose entry for the running JVM is not blank, in table order; with
	 * the current table that is all five rows.
	 */
	public static String[] getJvmEncodings() {
		Vector v = new Vector();
		int jvm = getJvm();
		for(int i=0;i<encodings.length;++i) {
			if(!encodings[i][jvm].trim().equals("")) {
				v.addElement(encodings[i][0]);
			}
		}
		String[] s = new String[v.size()];
		for(int i=0;i<v.size();++i) {
			s[i] = (String)v.elementAt(i);
		}
		return s;
	}

	/**
	 * Defaults to JVM_Java2; a java.vendor value starting with NETSCAPE gives JVM_NS_Java1, and
	 * one whose text from the third character on begins with CROSOFT gives JVM_IE_Java1, which
	 * wins when both tests match.
	 */
	public static int getJvm() {
		int jvm = 1;
		String vendor = System.getProperty("java.vendor").toUpperCase();
		// Did we run under Netscape
		if( vendor.startsWith("NETSCAPE") ) {
			jvm = 2;
		}
		if(vendor.substring(2).startsWith("CROSOFT")) {
			jvm = 3;
		}
		return jvm;
	}
}
