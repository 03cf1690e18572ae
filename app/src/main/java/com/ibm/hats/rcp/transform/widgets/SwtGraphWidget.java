/*
 * Turns a graph into an SWT label that shows the graph as an image. drawSwt asks the subclass's
 * createGraph for a Graph, has it paint a JPG file, and wraps that file in a Label whose dispose
 * listener frees the loaded Image. getBGImageFile resolves the "backgroundImage" setting by first
 * looking under the resource folder's src/images directory. If the file is not there, it extracts
 * the matching "images/" entry from library.jar into the client folder through unzip, copyStream
 * and concatenatePaths, and stores the result in the inherited bgImageFile field. Every logging
 * call is guarded by ContextAttributes.anyLogging, and any failure while logging is swallowed.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.widgets.GraphWidget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class SwtGraphWidget extends GraphWidget implements
		SwtRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
	/**
	 * Used both as the size of each buffered stream and as the size of the read array in
	 * copyStream.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Constructor for SwtGraphWidget.
	 * 
	 * @param componentElements
	 * @param settings
	 */
	public SwtGraphWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	/**
	 * Returns null when the setting is absent, when the image is in neither location, or when
	 * extraction yields no existing file.
	 */
	public File getBGImageFile() {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
						.entering("com.ibm.hats.transform.widgets.GraphWidget",
								"getBGImageFile");
			} catch (Exception e) {
				;
			}
		}
		// Cleared first so that a value left over from an earlier call is never returned.
		bgImageFile = null;
		boolean foundImage = false;

		// The default is null, so without a "backgroundImage" setting the whole lookup is skipped.
		String baseImageName = CommonScreenFunctions.getSettingProperty_String(
				settings, "backgroundImage", null, false);

		if (baseImageName != null) {

			// checking workspace
			String path = contextAttributes.getPathInfo()
					.getResourceFolderPath().getAbsolutePath();
			// For example, resource folder /r and image bar.png give /r/src/images/bar.png on a
			// system whose separator is '/'.
			path = path + File.separator + "src" + File.separator + "images";

			bgImageFile = new File(path, baseImageName);
			if (bgImageFile.exists())
				foundImage = true;

			// checking host application
			if (!foundImage) {
				// Zip entry names use '/', so with bar.png this matches the entry
				// "images/bar.png".
				final String bgImageName = "images/" + baseImageName;

				path = contextAttributes.getPathInfo().getResourceFolderPath()
						.getAbsolutePath();
				// Accepts only the exact entry name, so unzip copies at most that one entry.
				ImageFileCheck imageFileCheck = new ImageFileCheck() {

					public boolean allowCopy(String name) {
						if (name.equals(bgImageName)) {
							return true;
						} else {
							return false;
						}
					}

				};

				try {
					File destination = contextAttributes.getPathInfo()
							.getClientFolderPath();
					// The extracted copy is placed under the client folder and keeps its images/
					// subfolder.
					String imagePath = unzip(path + "\\library.jar", destination.toString(),
							imageFileCheck);
					bgImageFile = (imagePath != null) ? new File(imagePath) : null;
					// unzip returns null when no entry matched or when it caught an error, and a
					// returned path whose file does not exist is also turned into null.
					if (bgImageFile != null && !bgImageFile.exists()) {
						bgImageFile = null;
					}
				} catch (IOException exc) {
					if (ContextAttributes.anyLogging) {
						try {
							((Logger) contextAttributes.get("hsrLogger"))
									.logp(Level.WARNING,
											"com.ibm.hats.transform.widgets.GraphWidget",
											"getBGImageFile",
											"Could not get background image.",
											exc);
						} catch (Exception e) {
							;
						}
					}
				}
			}
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.GraphWidget",
						"getBGImageFile");
			} catch (Exception e) {
				;
			}
		}
		return bgImageFile;
	}
	
	/**
	 * Walks the archive's entries in order and copies the first non-directory entry that the check
	 * accepts, or the first one of all when the check is null. It returns that copy's path, or
	 * null if no entry was accepted. Because exceptions are caught and logged here, thePath may
	 * already be set when a copy fails, and the caller's exists() check decides the outcome.
	 */
	private String unzip(String source, String destination,
			ImageFileCheck imageFileCheck) throws IOException {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.GraphWidget", "unzip",
						new Object[] { source, destination });
			} catch (Exception e) {
				;
			}
		}

		String thePath = null;

		try {
			ZipFile zip = new ZipFile(source);
			// get a list of entries in the zip
			@SuppressWarnings("unchecked")
			Enumeration e = zip.entries();
			// The destination directory is created lazily, once, and only if some entry is
			// accepted.
			boolean destinationChecked = false;
			
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (!entry.isDirectory()) {
					String name = entry.getName();
					if (imageFileCheck == null || imageFileCheck.allowCopy(name)) {
						if (!destinationChecked) {
							File dir = new File(destination);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							destinationChecked = true;
						}
						// ensure target directory exists (needs to be done
						// separately as zip supports paths and can therefore
						// have folders in it.
						int n = name.lastIndexOf('/');
						// For example, "images/bar.png" gives n=6 and creates destination/images.
						// A root entry such as "bar.png" (n=-1) needs no subfolder.
						if ( n > 0) {
							File dir = new File(concatenatePaths(destination,
									name.substring(0, n)));
							if (!dir.exists()) {
								dir.mkdirs();
							}
						}
						// unzip to target directory
						thePath = concatenatePaths(destination, name);
						copyStream(zip.getInputStream(entry),
								new FileOutputStream(thePath));
						// Stops after the first accepted entry.
						break;
					}
				}
			}
		} catch (Exception exc) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).logp(
							Level.WARNING,
							"com.ibm.hats.transform.widgets.GraphWidget",
							"unzip",
							"Could not unzip library jar and create bg image",
							exc);
				} catch (Exception e) {
					;
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.GraphWidget", "unzip");
			} catch (Exception e) {
				;
			}
		}
		return thePath;
	}
	
	/**
	 * Copies data from the specified input stream to the specified output stream.
	 * 
	 * @param in InputStream to read data from.
	 * @param out OutputStream to write data to.
	 * 
	 * @exception IOException if IO error occurs.
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {

		// Reads up to BUFFER_SIZE bytes per pass until read returns -1. The finally block closes
		// the input, then flushes and closes the output, and closing the buffered wrappers also
		// closes the streams passed in.
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(in, BUFFER_SIZE);
			bos = new BufferedOutputStream(out, BUFFER_SIZE);
			int n;
			byte[] data = new byte[BUFFER_SIZE];
			while ((n = bis.read(data, 0, BUFFER_SIZE)) != -1) {
				bos.write(data, 0, n);
			}
		} catch (IOException e) {
			// Rethrown so that the caller sees the failure; the finally block still closes both
			// streams.
			throw e;
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		}
	}
	
	/**
	 * Concatenates two paths with File.separator.
	 */
	private static String concatenatePaths(String path1, String path2) {
		// Null is treated as empty, and an empty side returns the other side unchanged. For
		// example, ("/c", "images/x.png") gives "/c/images/x.png" when the separator is '/'.
		if (path1 == null) {
			path1 = "";
		}

		if (path2 == null) {
			path2 = "";
		}

		return (path1.length() == 0) ? path2
				: (path2.length() == 0) ? path1 : (path1 + File.separator + path2);
	}

	/**
	 * Draw a SWT graph.
	 */

	public Control[] drawSwt(Composite parent) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.GraphWidget",
						"drawSwt");
			} catch (Exception e) {
				;
			}
		}
		// With no component elements nothing is drawn and null is returned instead of a control
		// array.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger"))
							.exiting(
									"com.ibm.hats.transform.widgets.GraphWidget",
									"drawSwt", new StringBuffer());
				} catch (Exception e) {
					;
				}
			}
			return null;
		}

		Graph graph = createGraph();
		// The painted file is handed straight to the label; nothing here checks it for null.
		File imageFile = graph.paintJPG("hatsgraph");

		// create Control and add drawing of the graph
		String alternateText = getAlternateText();
		// The alternate text becomes the label's tooltip.
		Control control = createImageLabel(parent, imageFile, alternateText);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.GraphWidget",
						"drawSwt", imageFile);
			} catch (Exception e) {
				;
			}
		}

		return new Control[] { control };
	}

	/**
	 * The label is always created. It gets an image only when the file exists and loads without an
	 * exception, so imageFilePath itself must not be null.
	 */
	protected Control createImageLabel(Composite parent, File imageFilePath,
			String tooltipText) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		if (tooltipText != null) {
			label.setToolTipText(tooltipText);
		}
		if (imageFilePath.exists()) {
			try {
				final Image image = new Image(parent.getDisplay(),
						imageFilePath.getAbsolutePath());
				label.setImage(image);

				// An SWT Image holds an operating-system resource that the label does not free, so
				// this listener disposes of it together with the label.
				label.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent event) {
						try {
							if (!image.isDisposed())
								image.dispose();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			} catch (Exception ex) {
				// A load failure is printed, and the label is still returned without an image.
				ex.printStackTrace();
			}
		}
		return label;
	}

	/**
	 * Called once per drawSwt; each subclass decides which kind of graph is painted.
	 */
	protected abstract Graph createGraph();

	/**
	 * The filter unzip uses to decide which archive entry to extract.
	 */
	interface ImageFileCheck {
		public boolean allowCopy(String name);
	}
}
