/*
 * Converts a BMS map source file into one XML screen document per map, doing all the work in the
 * constructor. The file is parsed into a resource, BMSHelper walks its mapsets and maps, and each
 * map's fields are written as XML elements carrying colors, highlighting, DBCS shift arrays,
 * attributes and initial values, followed by display, session and origin blocks. Each document is
 * stored with its mapset and map name in three parallel vectors that share one index. Callers
 * check getErrorCode after construction, then read entries 0 to size()-1; getErrorMessage turns
 * the recorded status into a localized message.
 */
package com.ibm.hats.studio.misc;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.etools.bms.BMSFile;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.BMSMapset;
import com.ibm.etools.bms.BMSPSType;
import com.ibm.etools.bms.common.BMSHelper;
import com.ibm.etools.bms.impl.BMSFieldImpl;
import com.ibm.etools.bms.importer.BMSParser;
import com.ibm.etools.bms.importer.ParseException;
import com.ibm.etools.bms.importer.TokenMgrError;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreenDocHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.util.Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.ecore.resource.Resource;

public class BMSConversion {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.BMSConversion";

	/**
	 * Indexed by the resolved model color (0..7) to get the code written to colorarray and
	 * foreground; for example model 2 gives 4 and model 3 gives 2.
	 */
	private static final int[] colorTranslationArray = { 2, 1, 4, 2, 5, 3, 14, 7 };

	/**
	 * Entry i of mapSetName, mapName and dataVector belongs to the same map; all three are
	 * appended together at the end of each map.
	 */
	private Vector mapSetName = new Vector();
	private Vector mapName = new Vector();
	private Vector dataVector = new Vector();
	/**
	 * Rebuilt from scratch at the start of each map, so it only ever holds the map being rendered.
	 */
	private StringBuffer sb = null;
	/**
	 * Holds one of the STATUS_* codes; it starts at STATUS_OK and is never reset, so once set,
	 * later occurrence loops write no further field elements.
	 */
	private int lastStatus;
	private String errorToken = "";
	/**
	 * Parse diagnostics filled by the constructor's catch blocks and read by getErrorMessage.
	 */
	private String errorTokenExpected = "";
	private String errorTokenFound = "";
	private int errorLine = 0;
	private String sourceFileName = "";

	/**
	 * Codes returned by getErrorCode; getErrorMessage picks its message by these, and any code it
	 * does not list, STATUS_OK included, gets the unknown-error text.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_FILE_NOT_FOUND = 1;
	public static final int STATUS_PARSE_ERROR = 2;
	public static final int STATUS_DATA_ERROR = 3;
	public static final int STATUS_ENCODING = 4;

	public static final int STATUS_DBCS_CODEPAGE_CONFLICT = 5;

	public static final int STATUS_UNKNOWN = 6;
	public static final int STATUS_TOKEN_ERROR = 7;
	
	
	/**
	 * Passed to CodePage and copied into the session codepage element.
	 */
	public static final int DEFAULT_EBCDIC_US_CODEPAGE = 37;
	/**
	 * Charset name for reading the BMS source, handed to the parser as its ENCODING option.
	 */
	public static final String DEFAULT_FILE_CODEPAGE = "cp1252";
	
	/**
	 * Built from the EBCDIC code page number; decides the BIDI and DBCS handling and decodes hex
	 * initial values.
	 */
	private CodePage codepage;

	/**
	 * Uses EBCDIC code page 37, cp1252 source text, visual (non-logical) BIDI text, left-to-right,
	 * and no numeric or symmetric swapping.
	 */
	public BMSConversion(String inputBMSFileName) {
		this(inputBMSFileName, DEFAULT_EBCDIC_US_CODEPAGE, DEFAULT_FILE_CODEPAGE);
	}

	public BMSConversion(String inputBMSFileName, int originalEBCDICcodepage,
			String fileLocalCodePage) {
		this(inputBMSFileName, originalEBCDICcodepage, fileLocalCodePage,
				false, true, false, false);

	}
	
	/**
	 * Runs the whole conversion: parse, then render every map of every mapset. isLogical and isLtr
	 * control BIDI conversion of initial values, and isLtr, isnumswap and issymswap are echoed
	 * into the session block of BIDI sessions.
	 */
	public BMSConversion(String inputBMSFileName, int originalEBCDICcodepage,
			String fileLocalCodePage, boolean isLogical, boolean isLtr,
			boolean isnumswap, boolean issymswap) {

		sourceFileName = inputBMSFileName;
		codepage = new CodePage(originalEBCDICcodepage, 1);

		String extAndDir = "xmi";

		FileReader filereader;
		BMSHelper helper = null;
		Resource resource = null;
		BMSMapset currentMapSet = null;

		lastStatus = STATUS_OK;

		filereader = null;
		try {
			filereader = new FileReader(inputBMSFileName);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}

		try {
			BMSParser parser = new BMSParser(filereader);

			// Drops the last four characters, assuming an extension such as ".bms": "maps/a.bms"
			// gives "maps/a" and then "maps/a.xmi". A name shorter than four characters throws
			// here and ends as STATUS_UNKNOWN.
			String bmsFileName = inputBMSFileName.substring(0,
					inputBMSFileName.length() - 4);
			String xmiFileName = bmsFileName + "." + extAndDir;

			Map options = new HashMap();
			options.put("ENCODING", fileLocalCodePage);

			// The source text is read through its own FileInputStream, with the options map
			// carrying the file's charset.
			resource = parser.loadBMS(xmiFileName, new FileInputStream(
					inputBMSFileName), options);

			helper = new BMSHelper();
			helper.setFileName(xmiFileName);
			// visit must run before listMapsetNames, setMapset and getMapNames below, which read
			// what it collects.
			helper.visit(resource);

			// The first mapset of the file supplies the mapset-level color and highlighting
			// fallback for every map rendered below.
			currentMapSet = (BMSMapset) ((BMSFile) (resource.getContents().get(
					0))).getBMSMapset().get(0);

		} catch (FileNotFoundException e) {
			// No return here, but the map loop below runs only when the status is still STATUS_OK.
			lastStatus = STATUS_FILE_NOT_FOUND;

		} catch (TokenMgrError e) {
			lastStatus = STATUS_TOKEN_ERROR;
			errorLine = e.getLineNumber();
			errorTokenFound = e.getStringBeforeError();
			return;

		} catch (ParseException e) {
			// The expected list joins the first token of each expected sequence with ",\n"; two
			// sequences give "A,\nB".
			lastStatus = STATUS_PARSE_ERROR;
			if (null != e.expectedTokenSequences) {
				errorTokenFound = e.currentToken.next.image;
			}
			for (int t = 0; t < e.expectedTokenSequences.length; t++) {
				errorTokenExpected += e.tokenImage[e.expectedTokenSequences[t][0]]
						+ (t < e.expectedTokenSequences.length - 1 ? ",\n"
								: "");
			}
			errorLine = e.currentToken.beginLine;
			return;

		} catch (UnsupportedEncodingException e) {
			lastStatus = STATUS_ENCODING;
			return;
		} catch (Exception e) {
			lastStatus = STATUS_UNKNOWN;
			return;
		} finally {
			// Runs on every path, including the early returns, so the reader is always closed if
			// it was opened.
			if (filereader != null) {
				try {
					filereader.close();
				} catch (Exception ex) {

				}
			}
		}

		//
		// iterate through maps
		//

		if (lastStatus == STATUS_OK) {

			String[] mapsetNames = helper.listMapsetNames();

			for (int iMapset = 0; iMapset < mapsetNames.length; iMapset++) {
				// Selecting the mapset first is required: getMapNames and getMapTable answer for
				// the selected mapset.
				helper.setMapset(mapsetNames[iMapset]);

				String[] mapnames = helper.getMapNames();
				Hashtable maptable = helper.getMapTable();

				for (int iMap = 0; iMap < mapnames.length; iMap++) {

					BMSMap currentMap = (BMSMap) maptable.get(mapnames[iMap]);

					// Track the largest field line and column, relative to the map, to choose the
					// terminal size in the session block.
					int maxRow = 0;
					int maxColumn = 0;
					// Fixed at 80; every linear offset below and the width element use it.
					int screenWidth = 80;
					boolean explicitlyColoredFields = false;
					// Stays 1 unless a field has the cursor attribute; if several do, the last in
					// position order wins.
					int cursorLocation = 1;

					//
					// retrieve the map's starting column and line (1 origin)
					//

					int mapStartColumn = currentMap.getColumn() == null ? 1
							: currentMap.getColumn().getNumber();
					int mapStartLine = currentMap.getLine() == null ? 1
							: currentMap.getLine().getNumber();

					int offsetOfFirstCharacter = mapStartColumn
							+ (mapStartLine - 1) * screenWidth;

					//
					// prepare BIDI initial values, find the cursor position
					// and check for explicitly colored fields
					//

					Vector ft = helper.getFieldsByPosition(mapnames[iMap], false);

					Enumeration fieldEnum = ft.elements();
					while (fieldEnum.hasMoreElements()) {

						BMSFieldImpl fieldDesc = (BMSFieldImpl) fieldEnum
								.nextElement();

						// logical BIDI initial values are converted to visual
						if (codepage != null && codepage.IsBIDIsession()) {

							// Only logical text is converted; visual initial values are left
							// untouched.
							if (isLogical) {
								HatsBIDIServices hatsBidi = new HatsBIDIServices();
								if (fieldDesc.getInitialValue() != null) {
									String val = fieldDesc.getInitialValue();
									val = hatsBidi.convertLogicalToVisual(val,
											isLtr, isLtr, false);
									val = hatsBidi.removeMarkers(val);
									fieldDesc.setInitialValue(val);
								}

							}
						}

						if (fieldDesc.getAttributes().isCursor()) {

							cursorLocation = offsetOfFirstCharacter
									+ fieldDesc.getPosition().getColumn()
									+ (fieldDesc.getPosition().getLine() - 1)
									* screenWidth;
						}
						// Any explicit field color changes the defaults chosen in
						// evaluateFieldColor for every field of this map.
						if (null != fieldDesc.getColor()) {

							explicitlyColoredFields = true;
						}
					}

					//
					// render the fields
					//

					sb = new StringBuffer(
							"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xml_app_data>\n");

					sb.append("<screen cursor=\"" + cursorLocation + "\">\n");
					sb.append("\t<interaction />\n");

					sb.append("\t<content>\n");

					// Counts emitted field elements, one per occurrence; it feeds the index
					// attribute and fieldcount.
					int fieldIndex = 0;
					// Only the first field of a run of same-group fields renders the group; an
					// ungrouped field clears this, so group members are expected to be adjacent in
					// position order.
					String currentGroup = "";

					Enumeration renderEnum = ft.elements();
					while (renderEnum.hasMoreElements()) {

						BMSFieldImpl fieldDesc = (BMSFieldImpl) renderEnum
								.nextElement();

						BMSPSType psType = fieldDesc.getProgrammedSymbol();
						// A programmed symbol suffix of "8" marks a G (double-byte) field.
						boolean isGField = (null != psType
								&& null != psType.getSuffix() && psType
								.getSuffix().equals("8"));
						// get the terminator and set the initial value for
						// this field
						String closeval;
						// Terminator for the array attributes: a length below 2 yields
						// colorarray="7 " and any other length yields colorarray="7; ".
						if (fieldDesc.getLength() < 2) {
							closeval = " \" "; // single space
						} else {
							closeval = "; \" "; // semicolon
						}

						// initial value

						int fieldLength;
						StringBuffer fieldInitialValue;

						if (null != fieldDesc.getGroup()) {

							//
							// Field is part of a group
							//

							// only do this for the first field in the group

							if (fieldDesc.getGroup().equalsIgnoreCase(
									currentGroup)) {
								continue; // continue with next one
							}
							currentGroup = fieldDesc.getGroup();

							// Linear offset of the group's first field; the whole group renders as
							// one field starting here.
							int fieldStart = offsetOfFirstCharacter
									+ fieldDesc.getPosition().getColumn()
									+ (fieldDesc.getPosition().getLine() - 1)
									* screenWidth;

							// if the lengths aren't specified for the
							// group then nothing is put in this
							// field

							// initialize the entire field with spaces

							// find the end and work with that
							fieldLength = 0;
							// First pass: the group length is the furthest end of any
							// nonzero-length member minus fieldStart; a first member at 100 and
							// another at 110 with length 5 give 15.
							Enumeration groupEnum = ft.elements(); // get field
																	// width of
																	// group
							while (groupEnum.hasMoreElements()) {

								BMSFieldImpl subfieldDesc = (BMSFieldImpl) groupEnum
										.nextElement();
								if (subfieldDesc.getLength() != 0
										&& null != subfieldDesc.getGroup()
										&& subfieldDesc.getGroup()
												.equalsIgnoreCase(currentGroup)) {
									int subfieldStart = offsetOfFirstCharacter
											+ subfieldDesc.getPosition()
													.getColumn()
											+ (subfieldDesc.getPosition()
													.getLine() - 1)
											* screenWidth;
									fieldLength = Math.max(fieldLength,
											subfieldStart
													+ subfieldDesc.getLength()
													- fieldStart);
								}
							}

							// created the field with the right number of spaces

							fieldInitialValue = new StringBuffer(fieldLength);
							for (int spaceIndex = 0; spaceIndex < fieldLength; spaceIndex++) {
								fieldInitialValue.append(" ");
							}

							// map the contributory fields into the spaces

							groupEnum = ft.elements(); // place in field value
														// of group
							while (groupEnum.hasMoreElements()) {

								// Second pass: each member's initial value is laid over the blank
								// span at its offset from fieldStart.
								BMSFieldImpl subfieldDesc = (BMSFieldImpl) groupEnum
										.nextElement();
								if (subfieldDesc.getLength() != 0
										&& null != subfieldDesc.getGroup()
										&& subfieldDesc.getGroup()
												.equalsIgnoreCase(currentGroup)) {

									String value = subfieldDesc
											.getInitialValue();
									if (null != value) {

										// This row stride uses screenWidth, the same as
										// fieldStart.
										int subfieldStart = offsetOfFirstCharacter
												+ subfieldDesc.getPosition()
														.getColumn()
												+ (subfieldDesc.getPosition()
														.getLine() - 1)
												* screenWidth;

										// relative to start of field
										int subfieldOffsetWithField = subfieldStart
												- fieldStart;

										// The end passed to StringBuffer.replace is start + length,
										// so the whole span is replaced. If the value
										// is longer than the span it replaces, the buffer grows
										// instead of keeping fieldLength.
										fieldInitialValue = fieldInitialValue
												.replace(
														subfieldOffsetWithField,
														subfieldOffsetWithField
																+ subfieldDesc
																		.getLength(), value);
									}
								}
							}
						} else {

							//
							// unique field
							//

							currentGroup = "";

							//
							// arrive at the initial value
							//

							fieldLength = fieldDesc.getLength();

							// use pattern for numerics with length = 0
							if (0 == fieldLength && null != fieldDesc.getPictureInput()) {
								// A zero-length field takes its length from the input picture,
								// else from the output picture.
								fieldLength = fieldDesc.getPictureInput().length();
							
							} else if (0 == fieldLength && null != fieldDesc.getPictureOutput()) {
								fieldLength = fieldDesc.getPictureOutput().length();
							}
							
							// Initial value source, in order of preference: hex XINIT, then
							// INITIAL, then GINIT, else empty.
							if (null != fieldDesc.getXinitialValue()) {
								// Each two hex digits become one char holding the raw byte value,
								// so "C1F0" gives chars 0xC1 and 0xF0; a bad pair or a trailing
								// single digit sets STATUS_DATA_ERROR and stops the loop.
								String hexString = fieldDesc.getXinitialValue();
								fieldInitialValue = new StringBuffer("");
								for (int hexIndex = 0; hexIndex < hexString.length()
										&& lastStatus != STATUS_DATA_ERROR; hexIndex += 2) {
									try {
										fieldInitialValue
												.append((char) Integer
														.parseInt(
																hexString
																		.substring(
																				hexIndex,
																				hexIndex + 2),
																16));
									} catch (Exception pexcep) {
										lastStatus = STATUS_DATA_ERROR;
									}
								}
							} else if (null != fieldDesc.getInitialValue()) {

								fieldInitialValue = new StringBuffer(
										fieldDesc.getInitialValue());
							} else if (null != fieldDesc.getGinitialValue()) {

								fieldInitialValue = new StringBuffer(fieldDesc
										.getGinitialValue());
							} else {

								fieldInitialValue = new StringBuffer("");
							}

						}

						// clean up embedded SOSI stuff
						StringBuffer initValSB = new StringBuffer(
								fieldInitialValue.toString());
						// In a DBCS session, values longer than one char lose every 0x1E and 0x1F
						// char before the shift arrays are built.
						if (codepage.IsDBCSsession() && initValSB.length() > 1) {

							int p;
							for (p = initValSB.indexOf("\u001e"); p > -1; p = initValSB
									.indexOf("\u001e")) {
								initValSB.delete(p, p + 1);
							}
							for (p = initValSB.indexOf("\u001f"); p > -1; p = initValSB
									.indexOf("\u001f")) {
								initValSB.delete(p, p + 1);
							}

							fieldInitialValue = initValSB;
						}

						//
						// occurs
						//

						int occurs = Math.max(1, fieldDesc.getOccurs());

						// Built once per field and repeated for each occurrence: 0 marks a
						// single-byte position, 0x20 a shift-out, 0x10 a shift-in, and 0xC0 and
						// 0x80 the first and second byte of a double-byte pair.
						StringBuffer dbscArraySb = new StringBuffer("");
						if (codepage.IsDBCSsession()
								&& fieldInitialValue.length() > 1) {

							short[] fieldChars = null;

							if (null != fieldDesc.getXinitialValue()) {

								// process X-value

								fieldChars = new short[fieldInitialValue
										.length()];
								// A G field begins already shifted out, with the next byte the
								// first of a pair.
								boolean shiftin = isGField;
								boolean firstoftwo = isGField;
								for (int ci = 0; ci < fieldInitialValue
										.length()
										&& lastStatus != STATUS_DATA_ERROR; ci++) {

									short fieldChar = (short) fieldInitialValue
											.charAt(ci);
									// set the value of the array element based
									// on current state
									if (fieldChar == 0xe) {
										// if really is a shift-out ignore it,
										// set shift to true, initial to true
										shiftin = true;
										// A shift-out byte becomes a 0x20 position; bytes 0E C1 C2
										// C3 C4 0F map to 20 C0 80 C0 80 10.
										fieldChar = 0x20;
										firstoftwo = true;
									} else if (fieldChar == 0xf) {
										// if really is a shift-in ignore it,
										// set shift to false, initial to false
										shiftin = false;
										fieldChar = 0x10;
										firstoftwo = false;
									} else if (shiftin) {

										fieldChar = (short) (firstoftwo ? 0xC0
												: 0x80);
										// while shifted out the first byte of
										// each pair is C0, the second 80
										firstoftwo = !firstoftwo;
									} else {

										fieldChar = 0;
									}
									fieldChars[ci] = fieldChar;
								}

							} else if (isGField
									&& null != fieldDesc.getGinitialValue()) {

								// process G-value

								fieldChars = new short[fieldInitialValue
										.length() * 2];
								char[] chr = fieldInitialValue.toString()
										.toCharArray();
								for (int ci = 0; ci < chr.length; ci++) {

									fieldChars[2 * ci] = 0xc0;
									fieldChars[2 * ci + 1] = 0x80;
								}

							} else {

								// process regular initial value

								// set the dbcsarray from the initial value,
								// marking each shift-out and shift-in
								// transition

								char[] chr = fieldInitialValue.toString()
										.toCharArray();
								// Three slots per char is the most one char can use (a pair plus a
								// transition marker); the array is trimmed to index below.
								fieldChars = new short[chr.length * 3];
								int index = 0;
								if (chr.length > 0) {

									boolean shiftin = false;

									// A leading double-byte char needs a shift-out position before
									// it.
									if (Util.isDBCSChar(chr[0],
											codepage.getCodePage(), false,
											false)) {

										fieldChars[0] = 0x20;
										shiftin = true;
										index++;
									}

									// Every char but the last writes its own slots, then a marker
									// if the next char switches class; "aB" with B double-byte
									// yields 0 20 C0 80 10.
									for (int ci = 0; ci < chr.length - 1; ci++) {

										if (!shiftin) {

											fieldChars[index] = 0;
											index++;
										} else {

											fieldChars[index] = (short) 0xC0;
											index++;
											fieldChars[index] = (short) 0x80;
											index++;
										}

										if (!Util.isDBCSChar(chr[ci],
												codepage.getCodePage(), false,
												false)
												&& Util.isDBCSChar(
														chr[ci + 1],
														codepage.getCodePage(),
														false, false)) {

											// shift out
											fieldChars[index] = 0x20;
											shiftin = true;
											index++;
										} else if (Util.isDBCSChar(
												chr[ci],
												codepage.getCodePage(), false,
												false)
												&& !Util.isDBCSChar(
														chr[ci + 1],
														codepage.getCodePage(),
														false, false)) {

											fieldChars[index] = 0x10;
											// shift in
											shiftin = false;
											index++;
										}
									}

									// last character

									if (!shiftin)
									{

										fieldChars[index] = 0;
										index++;
									} else // double-byte: add its pair and a
											// closing shift-in
									{

										fieldChars[index] = (short) 0xC0;
										index++;

										fieldChars[index] = (short) 0x80;
										index++;
										fieldChars[index] = 0x10;
										index++;
										shiftin = false;
									}
								}

								// Trim to the slots actually written so the compressed array
								// matches the rendered text.
								short[] tmp = new short[index];
								System.arraycopy(fieldChars, 0, tmp, 0, index);
								fieldChars = tmp;
							}

							String fieldValue = HostScreenDocHandler
									.valueArrayCompress(fieldChars);
							dbscArraySb.append("dbcsarray=\"" + fieldValue
									+ "\" ");
						} else {

							// single-byte session or value too short
							dbscArraySb.append("dbcsarray=\"0" + closeval);
						}

						//
						// loop around occurrences now
						//

						for (int occur = 0; occur < occurs
								&& lastStatus == STATUS_OK; occur++) {

							// occurs is at least 1, so each field emits one element per
							// occurrence; the loop stops once the status leaves STATUS_OK.
							int clr = evaluateFieldColor(currentMapSet,
									currentMap, fieldDesc,
									explicitlyColoredFields);

							String fieldName = fieldDesc.getLabel();
							if (null == fieldName) {
								fieldName = "";
							}

							// <position>
							int position = offsetOfFirstCharacter
									+ fieldDesc.getPosition().getColumn()
									+ (fieldDesc.getPosition().getLine() - 1)
									* screenWidth
									+ (1 + fieldLength) * occur;

							maxRow = Math.max(maxRow, fieldDesc.getPosition()
									.getLine());
							maxColumn = Math.max(maxColumn, fieldDesc
									.getPosition().getColumn());

							sb.append("\t\t<field ");
							// A name is written only when the label is non-empty and does not
							// start with a space; it is padded or cut to eight chars, so "ACCT"
							// becomes "ACCT    ".
							if (' ' != ((fieldName + " ").charAt(0))) {
								sb.append("name=\""
										+ ((fieldName + "        ").substring(
												0, 8)) + "\" ");
							}

						

							//								 colorarray="17; "
							sb.append(
									"colorarray=\"" + clr + closeval);
						

							//								 extarray="64; "
							sb.append("extarray=\""
									+ evaluateHighlighting(currentMapSet,
											currentMap, fieldDesc) + closeval);
						

							//						     fieldarray="0; "
							sb.append("fieldarray=\"0" + closeval);

							//								 dbcsarray="20; c0 80 e0; "			
							sb.append(dbscArraySb.toString());

							//								 foreground="17; "
							sb.append("foreground=\""
									+ clr + closeval);
						

							// attributes
							if (fieldDesc.getAttributes().getWriteable()
									.getValue() == 3) {
								// A writeable value of 3 marks numeric input; values 0 and 1 count
								// as protected below, matching evaluateFieldColor.
								sb.append("numeric=\"true\" ");
							}
							if (fieldDesc.getAttributes().isModified()) {
								sb.append("modified=\"true\" ");
							}
							// A displayable value of 2 sets hidden, and 1 sets highintensity
							// further on.
							if (fieldDesc.getAttributes().getDisplayable()
									.getValue() == 2) {
								sb.append("hidden=\"true\" ");
							}

							// Always 0, so gridarray never carries an outline.
							int outline = 0;

							sb.append("gridarray=\"" + outline + closeval);

							if (fieldDesc.getAttributes().getDisplayable()
									.getValue() == 1) {
								sb.append("highintensity=\"true\" ");
							}
							sb.append("index=\""
									+ Integer.toString(fieldIndex++) + "\" ");
							sb.append("length=\"" + Integer.toString(fieldLength)
									+ "\" ");
							sb.append("position=\"" + position + "\" ");
							// Written as "true" or "false" from the writeable value, 0 or 1 giving
							// true.
							sb.append("protected=\""
									+ (fieldDesc.getAttributes().getWriteable()
											.getValue() == 1 || fieldDesc
											.getAttributes().getWriteable()
											.getValue() == 0)
									+ "\"");
							sb.append(">");

							// fieldvalue
							String fieldValue = fieldInitialValue.toString();
							if (null != fieldValue
									&& lastStatus == STATUS_OK) {

								// A G field needs a DBCS code page; break ends this field's
								// occurrences, and because later loops require STATUS_OK no more
								// fields are written, though the document is still completed and
								// stored.
								if (isGField && !codepage.IsDBCSsession()) {
									lastStatus = STATUS_DBCS_CODEPAGE_CONFLICT;
									break;

								} else if (null != fieldDesc
										.getXinitialValue()) {

									// Hex values hold raw EBCDIC bytes and are decoded through the
									// code page.
									String str = ebcdic2unicode(fieldValue,
											codepage, isGField);
									sb.append(str);

								} else if (isGField
										&& null != fieldDesc.getGinitialValue()) {

									// GINIT text is copied char by char with XML escaping only.
									char[] chr = fieldValue.toCharArray();
									for (int ci = 0; ci < chr.length; ci++) {
										sb.append(xmlChar(chr[ci]));
									}

								} else if (codepage.IsDBCSsession()) {

									// A space goes at every shift-out and shift-in position,
									// mirroring the 0x20 and 0x10 markers in dbcsarray so the text
									// keeps its host positions.
									char[] chr = fieldValue.toCharArray();
									if (chr.length > 0) {

										if (Util.isDBCSChar(chr[0],
												codepage.getCodePage(), false,
												false)) {
											sb.append(' ');
										} // we're in a shift out

										for (int ci = 0; ci < chr.length - 1; ci++) {

											sb.append(xmlChar(chr[ci]));

											if (!Util.isDBCSChar(chr[ci],
													codepage.getCodePage(),
													false, false)
													&& Util.isDBCSChar(
															chr[ci + 1],
															codepage.getCodePage(),
															false, false)) {
												sb.append(' ');
											} else if (Util.isDBCSChar(
													chr[ci],
													codepage.getCodePage(),
													false, false)
													&& !Util.isDBCSChar(
															chr[ci + 1],
															codepage.getCodePage(),
															false, false)) {
												sb.append(' ');
											}
										}

										sb.append(xmlChar(chr[chr.length - 1]));

										// a trailing double-byte character
										// needs a closing shift-in position
										if (Util.isDBCSChar(
												chr[chr.length - 1],
												codepage.getCodePage(), false,
												false)) {
											sb.append(' ');
										}
									}

								} else {

									char[] chr = fieldValue.toCharArray();
									for (int ci = 0; ci < chr.length; ci++) {
										sb.append(xmlChar(chr[ci]));
									}
								}
							}
							sb.append("</field>\n");

						}

					}

					sb.append("\t</content>\n");

					sb.append("\t<display>\n");
					sb.append("\t\t<background>0</background>\n");
					sb.append("\t\t<foreground>0</foreground>\n");
					sb.append("\t\t<highlight>true</highlight>\n");
					// Depth comes from the helper, while width is the fixed 80.
					sb.append("\t\t<depth>" + Integer.toString(helper.getRows())
							+ "</depth>\n");
					sb.append("\t\t<width>" + Integer.toString(screenWidth)
							+ "</width>\n");
					sb.append("\t\t<fieldcount>" + fieldIndex
							+ "</fieldcount>\n");
					sb.append("\t</display>\n");

					sb.append("</screen>\n");

					//
					// calculate session information based on screen dimensions
					//

					sb.append("<session>\n");

					// Chosen from the extent of the field positions: any column above 80 gives
					// "5", rows above 32 give "4", above 24 give "3", else "2"; a largest row of
					// 27 gives "3".
					String termType = "2";
					if (maxColumn > 80) {
						termType = "5";
					} else if (maxRow > 32) {
						termType = "4";
					} else if (maxRow > 24) {
						termType = "3";
					}

					sb.append("\t<size>" + termType + "</size>\n");
					sb.append("\t<type>"
							+ 1
							+ "</type>\n");
					sb
							.append("\t<isvtscreenreversed>false</isvtscreenreversed>\n");

					boolean isrtl = !isLtr;
					// Only BIDI sessions write the direction and swapping flags; other sessions
					// are always written as left-to-right.
					if (codepage != null && codepage.IsBIDIsession()) {

						sb
								.append("\t<isrtlscreen>" + isrtl
										+ "</isrtlscreen>\n");
						sb
								.append("\t<symmetricSwappingEnabled>"
										+ issymswap
										+ "</symmetricSwappingEnabled>\n");
						sb
								.append("\t<numericSwappingEnabled>"
										+ isnumswap
										+ "</numericSwappingEnabled>\n");
					} else {
						sb.append("\t<isrtlscreen>false</isrtlscreen>\n");

					}

					sb.append("\t<tnenhanced>true</tnenhanced>\n");

					sb.append("\t<port>23</port>\n");
					sb.append("\t<host>NoHost</host>\n");

					sb.append("\t<sessionname>A</sessionname>\n");
					sb.append("\t<luname>NONE</luname>\n");
					// ebcdic code page is set based on the input options
					sb
							.append("\t<codepage>"
									+ Integer.toString(originalEBCDICcodepage)
									+ "</codepage>\n");

					sb.append("\t<sessionnumber>0</sessionnumber>\n");

					sb.append("</session>\n"); // Ending Session tag
					sb.append("<origin>\n");
					sb.append("\t<source");
					// Names are written as the helper returns them; the getters lowercase only the
					// stored copies.
					sb.append(" mapset=\"" + mapsetNames[iMapset] + "\"");
					sb.append(" map=\"" + mapnames[iMap] + "\" type=\"bms\"");
					sb.append(" />\n");

					sb.append("</origin>\n");
					sb.append("</xml_app_data>\n");

					// Added together so one index addresses the document and both of its names.
					dataVector.add(sb.toString());
					mapSetName.add(mapsetNames[iMapset]);
					mapName.add(mapnames[iMap]);
				}
			}
		}
	}

	/**
	 * Field highlighting wins over the map's, and the map's over the mapset's. The model value
	 * then maps 1 to 64, 2 to 128 and 3 to 192; 0 and any other value are returned unchanged.
	 */
	private int evaluateHighlighting(BMSMapset currentMapSet,
			BMSMap currentMap, BMSFieldImpl fieldDesc) {

		// field setting wins over map setting, map over mapset; the model
		// value is then translated into an extended attribute code

		int highlightingFromModel = 0;

		if (null != fieldDesc.getHighlighting()) {
			highlightingFromModel = fieldDesc.getHighlighting().getValue();
		} else if (currentMap.getHighlighting() != null) {
			highlightingFromModel = currentMap.getHighlighting().getValue();
		} else if (currentMapSet.getHighlighting() != null) {
			highlightingFromModel = currentMapSet.getHighlighting().getValue();
		}

		switch (highlightingFromModel) {

		case 1:

			highlightingFromModel = 64;
			break;
		case 2:

			highlightingFromModel = 128;
			break;
		case 3:

			highlightingFromModel = 192;
			break;
		default:
			break;
		}

		return highlightingFromModel;
	}

	/**
	 * Uses the same field, map, mapset precedence as the other resolvers and returns true when the
	 * resolved value is 0, including when none of the three sets it.
	 */
	private boolean evaluateSOSI(BMSMapset currentMapSet, BMSMap currentMap,
			BMSFieldImpl fieldDesc) {

		int sosiFromModel = 0;

		if (null != fieldDesc.getShiftOutShiftIn()) {
			sosiFromModel = fieldDesc.getShiftOutShiftIn().getValue();
		} else if (currentMap.getShiftOutShiftIn() != null) {
			sosiFromModel = currentMap.getShiftOutShiftIn().getValue();
		} else if (currentMapSet.getShiftOutShiftIn() != null) {
			sosiFromModel = currentMapSet.getShiftOutShiftIn().getValue();
		}

		return sosiFromModel == 0;
	}

	/**
	 * Resolves a color by field, map, then mapset. When none is set, the defaults depend on
	 * intensity, protection and whether any field in the map is explicitly colored: a
	 * displayable-1 protected field gets 7, which translates to 7, and a normal unprotected field
	 * gets 3, which translates to 2. The resolved value is an index, so it must lie within 0..7.
	 */
	private int evaluateFieldColor(BMSMapset currentMapSet, BMSMap currentMap,
			BMSFieldImpl fieldDesc, boolean explicits) {

		int colorFromModel = 0;

		// field color wins over map color, map color over mapset color

		if (null != fieldDesc.getColor()) {
			colorFromModel = fieldDesc.getColor().getValue();
		} else if (currentMap.getColor() != null) {
			colorFromModel = currentMap.getColor().getValue();
		} else if (currentMapSet.getColor() != null) {
			colorFromModel = currentMapSet.getColor().getValue();
		}
		boolean fieldProtected = fieldDesc.getAttributes().getWriteable()
				.getValue() == 1
				|| fieldDesc.getAttributes().getWriteable().getValue() == 0;

		if (colorFromModel == 0) {
			if (fieldDesc.getAttributes().getDisplayable().getValue() == 1) {
				if (fieldProtected) {
					colorFromModel = 7;
				} else {
					colorFromModel = explicits ? 7 : 2;
				}
			} else {
				if (fieldProtected) {
					colorFromModel = explicits ? 3 : 5;
				} else {
					colorFromModel = 3;
				}
			}
		}

		int clr = colorTranslationArray[colorFromModel];
		return clr;
	}

	/**
	 * The chars hold byte values. 0x0E shifts into pairs and 0x0F shifts back, and each shift byte
	 * becomes a space so positions are kept; a G field starts shifted. A shift-out under a
	 * non-DBCS code page sets STATUS_DBCS_CODEPAGE_CONFLICT and returns "".
	 */
	private String ebcdic2unicode(String ebcdicStr, CodePage codePage,
			boolean isGField) {
		boolean isDBCS = isGField;
		char[] chars = ebcdicStr.toCharArray();
		StringBuffer sb = new StringBuffer();

		for (int j = 0; j < chars.length; j++) {
			char c = chars[j];
			if (c == 0xe) { // SO

				if (!codePage.IsDBCSsession()) {
					lastStatus = STATUS_DBCS_CODEPAGE_CONFLICT;
					return "";
				}

				isDBCS = true;
				sb.append(' ');

			} else if (c == 0xf) {
				isDBCS = false;
				sb.append(' ');
			} else if (isDBCS) {

				// Two input chars form one double-byte code, and j++ skips the second of the pair.
				byte[] dbcsBytes = new byte[] { (byte) c, (byte) chars[j + 1] };

				char dbcsChar = (char) codePage.db2uni(dbcsBytes);
				sb.append(dbcsChar);

				j++;
			} else {

				char sbcsChar = (char) codePage.sb2uni((short) c);
				sb.append(xmlChar(sbcsChar));
			}
		}

		return sb.toString();
	}

	/**
	 * Valid indexes run from 0 to size()-1, and the same index addresses this and both name
	 * getters.
	 */
	public String getXMLrepresentation(int m) {
		return (String) dataVector.elementAt(m);
	}

	public String getBMSMapName(int m) {
		return ((String) mapName.elementAt(m)).toLowerCase();
	}

	public int size() {
		return dataVector.size();
	}

	public String getBMSMapSetName(int m) {
		return ((String) mapSetName.elementAt(m)).toLowerCase();
	}

	public int getErrorCode() {
		return lastStatus;
	}

	public int getErrorLine() {
		return errorLine;
	}

	public String getErrorToken() {
		return errorToken;
	}

	public String getErrorTokenExpected() {

		return errorTokenExpected;
	}

	public String getErrorTokenFound() {

		return errorTokenFound;
	}

	/**
	 * Escapes <, >, ' and & for element text; every other char is returned as is.
	 */
	private String xmlChar(char chr) {

		if (chr == '<') {
			return "&lt;";
		}

		if (chr == '>') {
			return "&gt;";
		}

		if (chr == '\'') {
			return "&apos;";
		}

		if (chr == '&') {
			return "&amp;";
		}

		return "" + chr;
	}

	/**
	 * Maps the status to a localized message naming the source file. Token errors show at most 80
	 * chars of the text before the error; a parse error with no expected-token list gets the
	 * shorter message without a line.
	 */
	public String getErrorMessage() {

		String tokenFound = getErrorTokenFound();
		String tokenExpected = getErrorTokenExpected();
		String errorFilename = sourceFileName;
		int linenum = getErrorLine();

		String errmsg = "";
		switch (getErrorCode()) {

		case STATUS_TOKEN_ERROR:
			errmsg = HatsPlugin.getString("BMS_IMPORT_TOKEN_ERROR_WITH_LINE",
					errorFilename, Integer.toString(linenum),
					tokenFound.substring(0, Math.min(80, tokenFound.length())));
			break;
		case STATUS_PARSE_ERROR:

			if (tokenExpected.equals("")) {
				errmsg = HatsPlugin.getString("BMS_IMPORT_PARSE_ERROR",
						errorFilename);
			} else {

				errmsg = HatsPlugin.getString(
						"BMS_IMPORT_PARSE_ERROR_WITH_LINE", errorFilename,
						Integer.toString(linenum), tokenFound, tokenExpected);
			}

			break;
		case STATUS_FILE_NOT_FOUND:
			errmsg = HatsPlugin.getString("BMS_IMPORT_FILE_NOT_FOUND",
					errorFilename);
			break;
		case STATUS_DATA_ERROR:
			errmsg = HatsPlugin.getString("BMS_IMPORT_DATA_ERROR",
					errorFilename);
			break;
		case STATUS_ENCODING:
			errmsg = HatsPlugin.getString("BMS_IMPORT_ENCODE_ERROR",
					errorFilename);
			break;
		case STATUS_DBCS_CODEPAGE_CONFLICT:
			errmsg = HatsPlugin.getString("BMS_DBCS_CODEPAGE_CONFLICT",
					errorFilename);
			break;

		default:

			errmsg = HatsPlugin.getString("BMS_IMPORT_UNKNOWN_ERROR",
					errorFilename);
			break;
		}

		return errmsg;

	}

}
