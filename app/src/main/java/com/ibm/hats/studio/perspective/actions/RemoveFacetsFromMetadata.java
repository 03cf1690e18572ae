/*
 * Deletes the installed entries of chosen facets from a project's facet metadata file, treating
 * the file as plain text. Callers queue names with addRemovedFacet, then call execute. Execute
 * reads the file through parse, strips each queued facet in order with removeFacet, and writes the
 * result back as UTF-8 with save. Read and write failures are rethrown unchecked.
 */
package com.ibm.hats.studio.perspective.actions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

class RemoveFacetsFromMetadata {

	private static final String FACETS_METADATA_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml";

	private static final String COMPONENTS_METADATA_FILE = ".settings/org.eclipse.wst.common.component";

	private IFile settingFacetFile;

	private IFile settingComponentFile;

	/**
	 * Queued facet names, kept in insertion order; a duplicate name removes a second matching
	 * entry if one remains.
	 */
	private List facets;

	private List components;

	public RemoveFacetsFromMetadata(IProject project) {
		settingFacetFile = project.getFile(FACETS_METADATA_FILE);
		settingComponentFile = project.getFile(COMPONENTS_METADATA_FILE);
		facets = new ArrayList();
		components = new ArrayList();
	}

	public void addRemovedFacet(String facet) {
		facets.add(facet);
	}

	private String parse(IFile file) {
		String content = "";
		InputStream inputStream = null;
		try {
			inputStream = file.getContents();
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			// Reads only what available() reports in one call, so a stream reporting less yields
			// truncated content; a failure is rethrown unchecked.
			int num = bis.available();
			byte[] buf = new byte[num];
			bis.read(buf);

			// Decodes with the platform default charset, while save encodes as UTF-8.
			content = new String(buf);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}
		return content;
	}

	public void execute(IProgressMonitor monitor) {
		// perform facet file
		{
			// A failed read is rethrown before the save, so the facet file is kept.
			String content = parse(settingFacetFile);

			Iterator iterator = facets.iterator();
			while (iterator.hasNext()) {
				content = removeFacet(content, iterator.next().toString());
			}
			save(settingFacetFile, content, monitor);
		}
	}

	private void save(IFile file, String content, IProgressMonitor monitor) {
		InputStream inputStream = null;
		try {
			byte[] bytes = content.getBytes("UTF-8");
			inputStream = new ByteArrayInputStream(bytes);
			// Force is true, so the write goes ahead even if the workspace is out of sync with
			// disk; keepHistory is false, so no local history entry is kept.
			file.setContents(inputStream, true, false, monitor);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}
	}

	private String removeFacet(String content, String facet) {
		String searchingString = new StringBuffer().append("facet=\"").append(
				facet).append("\"").toString();

		// The closing quote in the pattern stops facet x from matching facet="xy"; only the first
		// match is removed on each call.
		int facetIndex = content.indexOf(searchingString);
		if (facetIndex == -1) {
			return content;
		}

		// get startTag and endTag
		int startTag = content.lastIndexOf("<installed", facetIndex);
		if (startTag == -1) {
			return content;
		}
		int endTag = content.indexOf("/>", facetIndex);
		if (endTag == -1) {
			return content;
		}

		StringBuffer buffer = new StringBuffer();
		// Example: for a<installed facet="x" version="1"/>b, startTag is at <installed and endTag
		// at />, so the result is ab, with the two-character terminator dropped too.
		buffer.append(content.substring(0, startTag)).append(
				content.substring(endTag + 2));

		return buffer.toString();
	}

}
