/*
 * Expands a line-based text template, read as UTF-8, into generated source. generateContent copies
 * each line and replaces $name$ tokens with values from the JavaVariableProvider. Lines starting
 * with %if go to processIfStatement, which keeps only the chosen branch up to %endif. saveToFile
 * writes the result into a new workspace file, creating the parent folder first when it is
 * missing. The constructor derives the hasPackage and hasClassDescription flags so that templates
 * can test them.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

public class JavaContentGenerator {
	
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private JavaVariableProvider varProvider;
	
	public JavaContentGenerator(
			JavaVariableProvider varProvider) {
		
		if (varProvider == null) {
			varProvider = new JavaVariableProvider();
		}
		this.varProvider = varProvider;
		
		// Each flag is true when its string value is non-empty, so package "a.b" sets hasPackage;
		// a template tests it with %if $hasPackage$.
		varProvider.setValue("hasPackage",!(varProvider.getStringValue("package")).equals(""));
		varProvider.setValue("hasClassDescription",!(varProvider.getStringValue("classDescription")).equals(""));
	}
	
	public String generateContent(File templateFile) throws Exception {
		return generateContent(new FileInputStream(templateFile));
	}

	public String generateContent(InputStream inputStream) throws Exception {
		StringBuffer buffer = new StringBuffer();	
		String nextLine;
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream,"UTF8")); //$NON-NLS-1$
		// iterate through the template lines; an if statement
		// consumes all lines up to and including its endif
		while ((nextLine = br.readLine()) != null) {
			// Only the trimmed, lower-cased copy is tested, so "  %IF" also opens a block; the
			// original line is what gets tokenized.
			String searchable = nextLine.trim().toLowerCase();
			if (searchable.startsWith("%if")) { //$NON-NLS-1$
				// process the if statement 
				processIfStatement(br, nextLine, buffer);
			} else {
				// replace any variables with their values
				buffer.append(processLine(nextLine));
			}
		}		
		return buffer.toString();
		
	}

	
	public boolean saveToFile(File templateFile, IFile destinationFile, IProgressMonitor monitor)  {
		try {
		return saveToFile(new FileInputStream(templateFile), destinationFile, monitor);
		} catch (Exception e) {
		return false;
		}
	}

	/**
	 * Returns false without writing when the destination exists, so existing files are never
	 * overwritten. Text is encoded in the project's default charset, and any exception is printed
	 * and reported as false.
	 */
	public boolean saveToFile(InputStream inputStream, IFile destinationFile, IProgressMonitor monitor)  {
		try {
			if (destinationFile.exists()) {
				return false;
			}
			String content = generateContent(inputStream);
			InputStream is = new ByteArrayInputStream(content
					.getBytes(destinationFile.getProject().getDefaultCharset()));
			if (is == null) {
				return false;
			}
			if (!destinationFile.getParent().exists()) {
				if (!StudioFunctions.createFolder(
					(IFolder) destinationFile.getParent(), monitor))
					return false;
			}
			destinationFile.create(is, true, monitor);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Process the passed in line, translating any variables by
	 * their values.
	 */
	private String processLine(String line) {
		// Copies the text between variables unchanged and adds each value, so "class $name$ {"
		// with name Foo gives "class Foo {". A newline ends every output line.
		int currentIndex = 0;
		StringBuffer buffer = new StringBuffer();
		
		VariablePosition varPos;
		while ((varPos = findVariable(line, currentIndex)) != VariablePosition.INVALID) {
			buffer.append(line.substring(currentIndex, varPos.beginIndex));
			
			String var = getVariable(line.substring(varPos.beginIndex, varPos.endIndex+1));
			buffer.append(var);
			currentIndex = varPos.endIndex + 1;
		}
		
		// add in any leftovers
		if (currentIndex < line.length()) {
			buffer.append(line.substring(currentIndex));
		}
		
		buffer.append("\n");
		
		return buffer.toString();
	}
	
	/**
	 * Starts after the %if line has been read. If the condition is true, lines are written until
	 * %else or %endif, then the rest is skipped to %endif. If it is false, lines are skipped to
	 * %else, or the method returns at %endif, and the rest is written up to %endif. An inner %if
	 * goes only through processLine, so it is written as text.
	 */
	private void processIfStatement(
		BufferedReader br,
		String currentLine, 
		StringBuffer buffer) throws Exception 
	{
		String nextLine;
		// evaluate the if statement
		StringTokenizer st = new StringTokenizer(
				currentLine);
		boolean exprValue = evalIfExpression(st);
		
		// navigate file appropriately
		if (exprValue) { 
			// if the expression returns true
			while ((nextLine = br.readLine()) != null) {	
				String searchable = nextLine.trim().toLowerCase();
				if (searchable.equals("%else")) {
					// skip the else part up to the endif
					while ((nextLine = br.readLine()) != null) {
						if (nextLine.trim().toLowerCase().equals("%endif")) {
							return;
						}
					}
					return;
				}
				if (searchable.equals("%endif")) {
					return;
				}
				// replace any variables with their values
				buffer.append(processLine(nextLine));
			}
		} else {
			// if the expression returns false
			while ((nextLine = br.readLine()) != null) {	
				String searchable = nextLine.trim().toLowerCase();
				if (searchable.equals("%else")) {
					break;
				}
				if (searchable.equals("%endif")) {
					return;
				}
			}
			while ((nextLine = br.readLine()) != null) {	
				String searchable = nextLine.trim().toLowerCase();
				if (searchable.equals("%endif")) {
					return;
				}
				// replace any variables with their values
				buffer.append(processLine(nextLine));
			}			
		}		
	}
	
	/**
	 * Finds a variable, if it exists, in the given line.
	 */
	private VariablePosition findVariable(String line, int offset) {
		// Pairs the next two $ signs; when the span between them is not a variable, the search
		// resumes after the closing $.
		int bIndex = line.indexOf("$", offset);
		if (bIndex == -1) {
			return VariablePosition.INVALID;
		}
		
		int eIndex = line.indexOf("$", bIndex+1);
		if (eIndex == -1) {
			return VariablePosition.INVALID;
		}
		
		boolean isVariable = isVariable(line.substring(bIndex, eIndex+1));
		if (isVariable) {
			return new VariablePosition(bIndex, eIndex);
		} else {
			return findVariable(line, eIndex + 1);
		}
	}

	// tokenize the if expression for evaluation
	private boolean evalIfExpression(StringTokenizer st) throws Exception {
		//eat the initial %if
		st.nextToken();
		// Tokens split on whitespace, so "%if $a$ == yes" leaves three tokens and "%if $flag$"
		// leaves one.
		int count = st.countTokens();
		// if expression does not return true or false by itself 
		// should only have 3 tokens
		if (count != 1 && count != 3) 
			throw new Exception(
				"Invalid Expression");
		if (count == 1) {
			// a variable returning true/false
			String expression = st.nextToken();
			if (isVariable(expression)) {
				expression = getVariable(expression);
			}
			// An unknown variable stays "$name$" and so throws.
			if (expression.equalsIgnoreCase("true"))
				return true;
			else if (expression.equalsIgnoreCase("false"))
				return false;
			else
				throw new Exception(
						"Expression must be true or false");
		}
		String leftOperand = st.nextToken();
		String operator = st.nextToken();
		String rightOperand = st.nextToken();
		if (isVariable(leftOperand)) {
			leftOperand = getVariable(leftOperand);
		} 
		if (isVariable(rightOperand)) {
			rightOperand = getVariable(rightOperand);
		}		
		if (operator.equals("=="))
			return leftOperand.equals(rightOperand);
		
		if (operator.equals("!="))
			return !leftOperand.equals(rightOperand);
		throw new Exception(
				"Invalid Operator. Must be == or !=");		
	}
	
	/**
	 * Needs a character between the $ signs and no space, so "$$" and "$a b$" are rejected.
	 */
	private boolean isVariable(String value) {
		if (	value.length() > 2 && 
				value.startsWith("$") && 
				value.endsWith("$") &&
				value.indexOf(" ") == -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the token itself, with its delimiters, when the provider has no value for it.
	 */
	private String getVariable(String name) {
		Object var = varProvider.getValue(
				trimVariableDelimeter(name));
		if (var == null) {
			return name;
		} else {
			return var.toString();
		}
	}
	
	private String trimVariableDelimeter(String name) {
		return name.substring(1,name.length()-1);
	}
}
