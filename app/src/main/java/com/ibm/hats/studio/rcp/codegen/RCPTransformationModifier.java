package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.transform.RenderingItem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

/**
 * Changes the component renderings of a rich client transformation (a Java class) in place: the
 * class is parsed into a syntax tree that records its modifications, the renderings are found
 * by one of their settings (for example their component identifier) and their setter calls
 * rewritten from a rendering item, and runSave writes the changed source back to the file,
 * keeping the rest of the text as it was.
 */
public class RCPTransformationModifier {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private IFile file;
	private IDocument document;
	private CompilationUnit compilationUnit;
	private String charset;

	/**
	 * Reads and parses the transformation.
	 *
	 * @exception CoreException when the file cannot be read
	 */
	public RCPTransformationModifier(IFile file) throws CoreException {
		this.file = file;
		// The charset is kept so that runSave writes the file back in the encoding it was read
		// with.
		this.charset = file.getCharset();
		String source = readFile(file, charset);
		// The document holds the original source; runSave computes the edits against it.
		document = new Document(source);
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(source.toCharArray());
		parser.setCompilerOptions(JavaCore.getOptions());
		compilationUnit = (CompilationUnit) parser.createAST(new NullProgressMonitor());
		// This must come before any change to the tree, because rewrite uses only the
		// modifications recorded from here on.
		compilationUnit.recordModifications();
	}

	/**
	 * Rewrites every component rendering whose setter of the property is called with the value
	 * (for example componentIdentifier = "id1"), from the rendering item: component, widget,
	 * settings, region and text replacements. Returns how many renderings were changed.
	 */
	public int changeComponentRenders(String property, String value, RenderingItem item) {
		FindComponentRenderName finder = new FindComponentRenderName(compilationUnit);
		ArrayList names = finder.getComponentRenderingsBySetting(property, value);
		// No matching rendering means nothing is changed and 0 is returned.
		if (names == null || names.isEmpty()) {
			return 0;
		}
		ChangeComponentRender changer = new ChangeComponentRender(compilationUnit);
		changer.changeComponentRender((String[]) names.toArray(new String[names.size()]), item);
		// Counts the names found; all of them go to a single change call.
		return names.size();
	}

	/** The parsed transformation, with the changes made so far. */
	public CompilationUnit getCompilationUnit() {
		return compilationUnit;
	}

	/**
	 * Writes the changed source back to the file (nothing is written when nothing changed).
	 *
	 * @exception CoreException when the file cannot be written
	 */
	public void runSave() throws CoreException {
		String before = document.get();
		try {
			TextEdit edits = compilationUnit.rewrite(document, JavaCore.getOptions());
			edits.apply(document);
		} catch (MalformedTreeException e) {
			// Edit errors become unchecked; the file has not been written at this point.
			throw new IllegalStateException(e.getMessage());
		} catch (BadLocationException e) {
			throw new IllegalStateException(e.getMessage());
		}
		String after = document.get();
		// Unchanged text is not written, so the file and its local history stay untouched.
		if (after.equals(before)) {
			return;
		}
		try {
			// force true writes even when the resource is out of sync with the file system;
			// keepHistory true keeps the old contents in local history.
			file.setContents(new ByteArrayInputStream(after.getBytes(charset)), true, true, new NullProgressMonitor());
		} catch (java.io.UnsupportedEncodingException e) {
			// An unsupported charset falls back to the platform's default encoding.
			file.setContents(new ByteArrayInputStream(after.getBytes()), true, true, new NullProgressMonitor());
		}
	}

	private static String readFile(IFile file, String charset) throws CoreException {
		java.io.InputStream in = file.getContents(true);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// A null charset decodes with the platform's default encoding.
			return charset != null ? out.toString(charset) : out.toString();
		} catch (java.io.IOException e) {
			throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
					"com.ibm.hats.studio", e.getMessage(), e)); //$NON-NLS-1$
		} finally {
			try {
				// A failure to close is ignored once the contents have been read.
				in.close();
			} catch (java.io.IOException e) {
			}
		}
	}
}
