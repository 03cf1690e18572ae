package com.ibm.hats.studio.codegen;

import com.ibm.hats.studio.misc.OverwriteQuery;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Expands a template line by line: a line whose first word is a known macro name repeats its body,
 * up to %End, once for each matching macro in the input.
 */
public class WiggerMerger extends Merger {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	// vector of strings -- all Macro names in the Input to scan for
	Vector straryMacroNames;

	/**
	 * With a non-Wigger input there are no macro names, so every %-word line is treated as unknown
	 * and its section is skipped.
	 */
	public WiggerMerger(MIO mio) {
		super(mio);
		if (mio.getInput() instanceof WiggerInput)
			straryMacroNames = ((WiggerInput) mio.getInput()).getAllMacroNames();
		else
			straryMacroNames = new Vector();
	}

	public WiggerMerger(Vector mios, WiggerInput sharedInput) {
		super(mios, sharedInput);
		straryMacroNames = sharedInput.getAllMacroNames();
	}

	public boolean runSilently() {
		return false;
	}

	protected void additionalValidation() throws Exception {
	}

	protected void preMerge() throws Exception {
		return;
	}

	// the key method: produce the final output
	protected void doMerging(MIO mio, IProgressMonitor monitor)
			throws Exception {

		// With a shared input, the shared WiggerInput is used instead of the one held by this MIO.
		WiggerInput wi = mio.getInput() instanceof WiggerInput ? (WiggerInput) mio.getInput() : null;
		if (mio.isSharedInput()) {
			wi = (WiggerInput) sharedInput;
		}


		String stringFirstWordTemplate = null; // First word in current Template
												// line
		String stringNextLineTemplate; // whole template line

		// Output itself: contain lines for the output file
		StringWriter swOutput = new StringWriter();
		BufferedWriter bwOutput = new BufferedWriter(swOutput);

		// buffered template file with current line: Strings
		BufferedReader brSource = new BufferedReader(
				new InputStreamReader(mio.getTemplate().getInputStream(),
						"UTF8")); // $NON-NLS-1$
		StringWriter swTemplate = new StringWriter();
		String stringSourceLine;
		while ((stringSourceLine = brSource.readLine()) != null) {
			swTemplate.write(stringSourceLine);
			swTemplate.write('\n');
		}
		String stringTemplateText = swTemplate.toString();
		BufferedReader brTemplate = new BufferedReader(new StringReader(stringTemplateText));

		// repeat until reach End of Template file
		// go through all lines
		while ((stringNextLineTemplate = brTemplate.readLine()) != null) {

			// Macro being analyzed in this iteration if not -1 => Macro
			int intFoundMacroIndex;

			// name of the Macro
			stringFirstWordTemplate = getWord(stringNextLineTemplate, 1);

			// whether write next line out
			boolean booleanWriteThisLine = true;

			// either it starts with % Or does not contain any % (special case)
			intFoundMacroIndex = -1;
			// Only a first word containing % can be a macro; any other line is copied through
			// unchanged.
			if (stringFirstWordTemplate.indexOf("%") != -1) { //$NON-NLS-1$
				intFoundMacroIndex = isStringAMacro(stringFirstWordTemplate);
			}

			// The lookup returns 0..n for a known name, -2 for an unknown %-word to skip up to
			// %End, and -1 for anything else, including words starting with "%>", which are
			// written as plain lines.
			if (intFoundMacroIndex != -1) { // a normal macro// or a %Macro
				// used in a Property definition
				if (intFoundMacroIndex == -2) { // if unknown Macro Name -- skip
					// to End
					booleanWriteThisLine = false;
					// Reads up to and including the %End line, so the outer loop continues after
					// the whole unknown section.
					skipMacroInTemplate(brTemplate);
				} else {// if
					// good
					// macro
					booleanWriteThisLine = false;

					// mark the beginning of this Macro line in the Template
					// for possible multiple occurrences
					brTemplate.mark(stringTemplateText.length() + 1);

					// For the give Macro Name get all macros (identified by
					// "parameters") from the Input (Runtime)
					Vector allFoundMacros = wi
							.getAllMacros((String) straryMacroNames.elementAt(intFoundMacroIndex));
					// Iterate through all matching macros
					for (int i = 0; i < allFoundMacros.size(); i++) {
						// get one macro: parameters in it
						WiggerMacroObject wio = (WiggerMacroObject) allFoundMacros
								.elementAt(i);

						// The parameters are numbered from 1 in the template; %3% reads element 2
						// of this vector.
						Vector straryReplace = wio.getParams();
						// number of parameters in this macro
						int intReplaceTotalCount = straryReplace.size();

						// go back to beginning of all template
						brTemplate.reset();
						// The reset to the mark makes each matching macro walk the same body; the
						// mark limit covers the whole template text.
						while ((stringNextLineTemplate = brTemplate
								.readLine()) != null) {

							// find word
							stringFirstWordTemplate = getWord(
									stringNextLineTemplate, 1);
							// The inner loop ends on %End or at end of input. A null last line
							// means the outer loop ends too.
							booleanWriteThisLine = true;

							// if Macro Definition ended: end of the section
							if (stringFirstWordTemplate.equals("%End")) { //$NON-NLS-1$
								// After this break the outer check sees "%End" in the line and
								// does not write it.
								break;
							}
							// The %If line has the form "%If (n) x value": word 2 gives the
							// parameter number, brackets stripped, and word 4 is compared with it.
							// Word 3 is not read.
							if (stringFirstWordTemplate.equals("%If")) { //$NON-NLS-1$
								booleanWriteThisLine = false;
								// get Macro variable number as string - need
								// conversion
								String stringFirstValue = new String(
										getWord(stringNextLineTemplate, 2));

								// get inner bracket value in it using as Var
								// number
								stringFirstValue = stringFirstValue.substring(
										1, stringFirstValue.length() - 1);
								// A non-numeric number ends this macro's body and leaves the rest
								// of the section unwritten for it.
								int intReplace;
								// macro variable in this line => string to
								// substitute for
								// convert string to integer: variable number
								try {
									Integer integerReplace = new Integer(
											stringFirstValue);
									// decrement for Vector access:
									// java-> 0..n, user other scheme -> 1... n
									intReplace = integerReplace.intValue() - 1;
								} catch (NumberFormatException e) {
									e.printStackTrace();
									break;
								}

								// did variable number come out out of bounds
								if ((intReplace < 0)
										|| (intReplace >= intReplaceTotalCount)) {
									// A warning is printed and the clause is skipped as for a
									// missing value.
									System.err
											.println("Warning: %IF% out-of-range Macro variable number in template: "); //$NON-NLS-1$
									stringFirstValue = null;
								} else {

								// get String value from the variables for this
								// number
								// blank means
								// nothing should be done -- value is not there
								stringFirstValue = (String) straryReplace
										.elementAt(intReplace);
								}
								// A null parameter skips lines up to %Endif. If %Endif is missing,
								// a null line from readLine is passed to getWord and the next
								// equals call throws.
								if (stringFirstValue == null) {
									while (!stringFirstWordTemplate
											.equals("%Endif")) { //$NON-NLS-1$
										stringNextLineTemplate = brTemplate
												.readLine();
										stringFirstWordTemplate = getWord(
												stringNextLineTemplate, 1);
									}
									continue;

								}
								// same as replace String from the user
								String stringSecondValue = getWord(
										stringNextLineTemplate, 4);
								// if they are different - then set up to end
								// the clause
								if (!stringFirstValue.equals(stringSecondValue)) {
									// On a mismatch the clause is skipped up to %Endif. On a match
									// the clause lines are expanded by the following iterations,
									// and the %Endif line itself is never written.
									while (!stringFirstWordTemplate
											.equals("%Endif")) { //$NON-NLS-1$
										stringNextLineTemplate = brTemplate
												.readLine();
										stringFirstWordTemplate = getWord(
												stringNextLineTemplate, 1);
									}
								}
								// if values are the same - proceed next through
								// iteration
								continue;
							}

							// Substitutes each %n% pair in the line, e.g. "a%1%b" with parameters
							// ["X"] gives "aXb".
							if (!stringFirstWordTemplate.equals("%Endif")) { //$NON-NLS-1$
								StringBuffer stringbufferNextLineOut = new StringBuffer();

								int intCurrentIndex = 0;
								// to determine end of current line
								int intLength = stringNextLineTemplate.length();

								// Looking for macro: % receiving value from
								// Macro Object
								int intPercentStartIndex = stringNextLineTemplate
										.indexOf("%", intCurrentIndex); //$NON-NLS-1$
								// Each pass appends the text before the opening %, then either the
								// value or nothing, and then resumes after the closing %.
								while (intPercentStartIndex != -1) {
									// was an earlier % => get up to previous %
									// = 0
									stringbufferNextLineOut
											.append(stringNextLineTemplate
													.substring(
															intCurrentIndex,
															intPercentStartIndex));
									// find the closing % after the opening one
									int intPercentEndIndex = stringNextLineTemplate
											.indexOf("%", //$NON-NLS-1$
													intPercentStartIndex + 1);
									// An unpaired % stops substitution; the text from that % to
									// the end of the line is copied as it stands.
									if (intPercentEndIndex == -1) { // did not
										// find end
										// of
										// macro
										// -- ignore
										System.err
												.println("Warning: found macro % without closing %"); //$NON-NLS-1$
										// From here to the break, the tail copy below also covers
										// the cases in which substitution stops early.
										intCurrentIndex = intPercentStartIndex;
										break;
									}
									// get strings between out 2 vars
									String stringToBeInt = stringNextLineTemplate
											.substring(
													intPercentStartIndex + 1,
													intPercentEndIndex);
									int intReplace;
									// macro variable in this line => string to
									// substitute for
									// convert string to integer: variable
									// number
									try {
										// Text between two % that is not a number, such as "100%
										// and 50%", stops substitution, and the rest of the line
										// is copied as it stands.
										Integer integerReplace = new Integer(
												stringToBeInt);
										// decrement for Vector access:
										// java-> 0..n, user other scheme ->
										// 1... n
										intReplace = integerReplace.intValue() - 1;
									} catch (NumberFormatException e) {
										e.printStackTrace();
										intCurrentIndex = intPercentStartIndex;
										break;
									}
									// did variable number come out out of
									// bounds
									if (intReplace < 0) {
										// indicates missing parameter!
										intCurrentIndex = intPercentStartIndex;
										break;
									}
									// This index is set again right after the if, so an index
									// at or above the size skips the %n%.
									if (intReplace >= intReplaceTotalCount) {
										// Macro variable was larger than total
										// # -- should signal somehow
										intCurrentIndex = intPercentStartIndex;
									} else {
										// get String value from the variables
										// for this number
										// blank means nothing should be done --
										// value is not there
										String stringReplace = (String) straryReplace
												.elementAt(intReplace);
										// A null parameter drops the %n% token and puts nothing in
										// its place.
										if (stringReplace != null) {
											stringbufferNextLineOut
													.append(stringReplace);
										}
									}
									// move to the next start of macro var by
									// skipping the last %
									intCurrentIndex = intPercentEndIndex + 1;
									intPercentStartIndex = stringNextLineTemplate
											.indexOf("%", intCurrentIndex); //$NON-NLS-1$
								}

								// did not reach all line
								if (intCurrentIndex < intLength) {
									// Copies the text after the last handled % and the trailing
									// text left when substitution stopped early.
									stringbufferNextLineOut
											.append(stringNextLineTemplate
													.substring(
															intCurrentIndex,
															intLength));
								}
								// write out line and newLine
								bwOutput.write(stringbufferNextLineOut
										.toString(), 0, stringbufferNextLineOut
										.length());
								bwOutput.newLine();
							}
						}
					}
				}
			}
			// output: append the line and a newLine unless it ends a section
			if (stringNextLineTemplate != null
					&& stringNextLineTemplate.indexOf("%End") == -1 //$NON-NLS-1$
					&& stringNextLineTemplate.indexOf("$End") == -1 //$NON-NLS-1$
					&& booleanWriteThisLine
			) {

				// Any line whose text contains "%End" or "$End" anywhere is dropped, not only the
				// section terminator.
				bwOutput.write(stringNextLineTemplate, 0, stringNextLineTemplate
						.length());

				bwOutput.newLine();
			}
		}
		// Flushing before the string is taken ensures all buffered lines are in swOutput.
		bwOutput.flush();

		monitor.worked(2);
		// The output is encoded with the workspace default encoding, although the template is read
		// as UTF-8.
		output((FileOutput) mio.getOutput(), new ByteArrayInputStream(swOutput.toString().getBytes(ResourcesPlugin.getEncoding())), monitor);

		bwOutput.close();
	}
	
	
	/**
	 * An existing file is overwritten only if the user agrees. Otherwise the save runs with the
	 * overwrite flag left as it was.
	 */
	private boolean output(FileOutput output, InputStream is, IProgressMonitor monitor) {
	    boolean exist = output.isFileExist();
	    
	    if (exist && OverwriteQuery.promptOverwrite(output.getFilePath().toOSString(), shell)) {
	        output.setOverwrite(true);
	    }
	        
	    return output.save(is, monitor);
	}

	// Auxillary Functions ---------------------------------------------------

	// returns by index in line 1..n with "whitespce" delimeters
	private String getWord(String stringToBeExaminedInput, int intDesiredWordIndex) {
		// Words are counted from 1 and split on single spaces after trimming; a tab does not
		// separate words. "%If (1) x y" at index 2 gives "(1)".
		int intCurrentWordIndex = 1;
		String stringNewString = null;

		// Null input returns null; callers that call equals on the result then throw.
		if (stringToBeExaminedInput == null)
			return stringNewString;

		String stringToBeExamined = new String(stringToBeExaminedInput.trim());

		int intWordEndIndex;
		for (intCurrentWordIndex = 1; intCurrentWordIndex < intDesiredWordIndex; intCurrentWordIndex++) {
			// Get first " " + spaces, return string AFTER the space-> then skip
			// the space(s) too
			intWordEndIndex = stringToBeExamined.indexOf(" "); //$NON-NLS-1$
			// When there are too few words, the counter stays below the requested index and the
			// method returns null.
			if (intWordEndIndex == -1) // no space -> not enough words -> EXIT
				break;

			// truncate line
			stringToBeExamined = stringToBeExamined
					.substring(intWordEndIndex);
			// get the next word
			stringToBeExamined = stringToBeExamined.trim();
		}

		if (intCurrentWordIndex == intDesiredWordIndex) {
			intWordEndIndex = stringToBeExamined.indexOf(" "); //$NON-NLS-1$
			// The last word has no trailing space, so it runs to the end of the trimmed text.
			if (intWordEndIndex == -1) { // maybe 1-word line, with no space at
				// the end (like "%If%")
				intWordEndIndex = stringToBeExamined.length();
			}

			stringNewString = stringToBeExamined.substring(0, intWordEndIndex);
		}

		// null if no such word in the String
		return stringNewString;
	}

	/**
	 * returns integer index of in the array of existing macro names
	 */
	private int isStringAMacro(String stringToCheck) {
		stringToCheck = stringToCheck.trim(); // could not track down single case
		// -- but still

		int index = straryMacroNames.indexOf(stringToCheck);
		if (index != -1)
			return index;

		// Unknown words that start with % but not %> are reported as -2, meaning skip. Words with
		// % elsewhere are reported as -1, meaning write the line.
		if (stringToCheck.startsWith("%") //$NON-NLS-1$
				&& stringToCheck.startsWith("%>")//$NON-NLS-1$
						== false)
			return -2;
		else
			return -1;
	}

	/**
	 * Reads and drops lines through the %End line. A missing %End reaches a null line and throws,
	 * which is caught and printed here.
	 */
	private void skipMacroInTemplate(BufferedReader brTemplate) {
		try {
			String stringNextLineTemplate = brTemplate.readLine();
			String stringFirstWordTemplate = getWord(stringNextLineTemplate, 1);

			while (!stringFirstWordTemplate.equals("%End")) { //$NON-NLS-1$
				stringNextLineTemplate = brTemplate.readLine();
				stringFirstWordTemplate = getWord(stringNextLineTemplate, 1);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
