/*
 * Converts a zipped version 4 project into the version 5 web layout. v4letov5le checks the file,
 * traces a listing of its entries, runs the ZipFile pass, and on any Throwable falls back to the
 * ZipInputStream pass. Each pass routes entries by lowercase suffix or path words to the
 * unzipAndConvert handlers. Hap entries are parsed and converted into a connection document and an
 * application document written under /WEB-INF/profiles. Templates, stylesheets and images are
 * copied with _v4le inserted before the extension, and certificates keep their names. The
 * certificates vector is shared state: each pass clears it, the certificate handler fills it, and
 * generateCertificateJarFile reads it after the archive is closed.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrates a compressed V4 LE project into a V5 LE project: the hap file is
 * converted into an application.hap and a main.hco, and templates,
 * stylesheets, images and certificates are extracted into the web content.
 */
public class MigrateV4LEtoV5LE {

	public static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Class name passed to every trace and log call of this class.
	 */
	public static final String CLASSNAME = "com.ibm.hats.hatsle.MigrateV4LEtoV5LE";

	/**
	 * Supplies the stored application and a provider that must be a RuntimeResourceProvider,
	 * because the conversion and name-mapping methods cast it to reach the servlet context and map
	 * web paths to disk paths.
	 */
	ResourceLoader resourceloader;
	/**
	 * Only handed on to HapMigrator when the hap conversion runs.
	 */
	ClassLoader classloader;

	/**
	 * Disk paths of the certificate files written during the current unzip pass; each pass clears
	 * it first, so entries kept from a pass that failed partway are not carried into the fallback
	 * pass.
	 */
	private Vector certificates = new Vector();

	public MigrateV4LEtoV5LE(ResourceLoader resourceloader,
			ClassLoader classloader) {
		super();
		this.resourceloader = resourceloader;
		this.classloader = classloader;

	}

	// Run the migration program for the hap files
	public Document updateV4LEtoV5LE_hap(Document v4le) {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "updateV4LEtoV5LE_hap");

		// convert the old HAP (now v4le) to a Version 5 application
		Application app = Application.updateV4HapToV5(v4le, resourceloader,
				"/HATSLE");

		// change the default settings for the v5 app to include the v4le
		// defaults as well
		Hashtable classSettings = app.getDefaultSettings();
		// Template settings under the common class key are moved to the LE class key, keeping the
		// same Properties object; when the key is absent nothing is added, and an entry already
		// under the LE key is replaced.
		if (classSettings.containsKey("com.ibm.hats.common.TemplateSettings")) {
			Properties templateSettings = (Properties) classSettings
					.get("com.ibm.hats.common.TemplateSettings");
			classSettings.remove("com.ibm.hats.common.TemplateSettings");

			classSettings.put("com.ibm.hats.hatsle.TemplateSettings",
					templateSettings);

		}

		// URL overrides become the default connection overrides
		if (classSettings.containsKey("com.ibm.hats.common.URLOverride")) {
			// The moved entry is the one updateV4HapToV5LE later reads and adds allowAll and
			// connection to, so this step must run before that call.
			Properties urlSettings = (Properties) classSettings
					.get("com.ibm.hats.common.URLOverride");
			classSettings.remove("com.ibm.hats.common.URLOverride");
			classSettings.put("com.ibm.hats.common.DefaultConnectionOverrides",
					urlSettings);

		}

		// Now migrate the transformation extensions
		// that are in the ActiveApp
		HapMigrator migrate = new HapMigrator(classloader);

		// Copy over the hap_defaults to the right files for 50LE migration
		Document copy = resourceloader.getProvider().getResource("/HATSLE",
				"application.hap_defaults");

		// put this document to the application.hap
		resourceloader.getProvider().putResource("/HATSLE", "application.hap",
				copy);
		// Loaded only after the defaults document has been stored as application.hap; moving this
		// above the put would ask for the application before the copy is in place.
		Application currentapp = resourceloader.getApplication("/HATSLE");

		migrate.migrateAppTransformations(app, currentapp);

		// call updatev4hap5le - that updates mostly the defaults
		updateV4HapToV5LE(v4le, app);

		// mark the application as not active
		app.setActive(false);
		// Serialised last, so the default settings, the template rename and the inactive flag set
		// above all appear in the returned document.
		Document v5lehap = app.toDocument();

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "updateV4LEtoV5LE_hap");

		return v5lehap;

	}

	// Run the migration program for the hco files
	public Document updateV4LEtoV5LE_hco(Document v4le) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "updateV4LEtoV5LE_hco");

		// call the normal converter
		Document v4hco = HodPoolSpec.updateV4HapToV5Hco(v4le, "/HATSLE");

		// The converted connection element always gets singlelogon set to false, whatever the
		// source held; the document is changed in place and the same object is returned.
		Element connSettings = ResourceLoader.getElement("hodconnection", v4hco);
		connSettings.setAttribute("singlelogon", "false");

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "updateV4LEtoV5LE_hco", ResourceLoader
					.convertDocumentToString(v4hco));

		return v4hco;

	}

	// Run the migration program for the v4LE files
	public boolean v4letov5le(File f) throws Throwable {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "v4letov5le", f.toString());

		// A missing or unreadable file is logged and reported as false before any archive is
		// opened.
		if (!f.exists() || !f.canRead()) {
			Ras.logPreformattedMessage(
					4L,
					CLASSNAME,
					"v4letov5le",
					0,
					new StringBuffer().append(f.toString()).append(
							": file does not exist or is not readable")
							.toString());
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "v4letov5le", false);
			return false;
		}

		// prints zip content info
		printZipData(f);

		// printZipData runs before this block and outside it, so an exception while listing
		// entries leaves the method as a thrown Throwable rather than a false result.
		try {
			// call ZipFile defined methods
			uncompress_ZipFileMethod(f);
		} catch (Throwable e1) {
			// Any Throwable from the ZipFile pass, including one raised by a handler partway
			// through, restarts the work with the stream reader over the whole archive. Files the
			// first pass already wrote are written again, and the certificate list is cleared.
			try {
				// fall back to the ZipInputStream defined methods
				uncompress_ZipInputStreamMethod(f);
			} catch (Throwable e2) {
				// Only the fallback's exception is logged and the first one is dropped; false
				// means both passes failed.
				Ras.logExceptionMessage(CLASSNAME, "v4letov5le", 1,
						e2);
				if (Ras.anyTracing)
					Ras.traceExit(CLASSNAME, "v4letov5le", false);
				return false;
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "v4letov5le", true);
		return true;
	}

	// Main method
	public static void main(String[] args) {

		if (args == null || args.length < 1) {
			System.out
					.println("Usage: java MigrateV4LEtoV5LE <directory and file of zip>");
			return;
		}

		try {
			// Runs outside a server with a provider built over a plain Object; the boolean result
			// of v4letov5le is ignored, so only thrown Throwables are printed here.
			MigrateV4LEtoV5LE mig = new MigrateV4LEtoV5LE(new ResourceLoader(
					new com.ibm.hats.runtime.RuntimeResourceProvider(
							new Object())), (new Object()).getClass()
					.getClassLoader());
			mig.v4letov5le(new File(args[0]));
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	/**
	 * This method creates the connection overrides string, the properties
	 * written as key=value pairs separated by "&".
	 */
	public static String createConnectionOverrides(Properties override) {

		String ret = "";

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "createConnectionOverrides");

		try {
			StringWriter out = new StringWriter();
			// Keys come out in the Properties hash order, not the order they were set, so
			// {name=main, port=23} may yield either name=main&port=23 or port=23&name=main.
			Enumeration keys = override.keys();
			int i = 0;
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String overrideValue = override.getProperty(key);
				// The counter puts & only between pairs, so there is no leading or trailing
				// separator, and an empty Properties gives an empty string.
				if (i > 0) {
					out.write("&");
				}
				// Keys and values are written unescaped, so a value holding & or = is copied into
				// the string as is.
				out.write(new StringBuffer().append(key).append("=").append(
						overrideValue).toString());
				i++;
			}
			ret = out.toString();
		} catch (Throwable t) {
			// Any Throwable, such as a NullPointerException for a null argument or a
			// ClassCastException for a non-String key, yields an empty string after logging.
			Ras.logExceptionMessage(CLASSNAME, "createConnectionOverrides",
					0, t);
			ret = "";
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "createConnectionOverrides", ret);

		return ret;
	}

	/**
	 * Moves the settings of the first V4 session into the V5 LE connection
	 * list, connections tag and default connection overrides, and points the
	 * application at the migrated template.
	 */
	public void updateV4HapToV5LE(Document docV4, Application newapp) {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "updateV4HapToV5LE");

		Properties p = new Properties();

		docV4.getDocumentElement();
		// Only the first session element is used and later sessions are ignored; with no session,
		// item(0) is null and the first attribute check throws a NullPointerException.
		NodeList sessions = docV4.getElementsByTagName("session");
		Element session = (Element) sessions.item(0);
		if (session.hasAttribute("description")) {
			p.setProperty("description", session.getAttribute("description"));
		}
		if (session.hasAttribute("name")) {
			p.setProperty("name", session.getAttribute("name"));
		}
		if (session.hasAttribute("port")) {
			p.setProperty("port", session.getAttribute("port"));
		}
		if (session.hasAttribute("codePage")) {
			p.setProperty("codePage", session.getAttribute("codePage"));
		}
		if (session.hasAttribute("codePageKey")) {
			p.setProperty("codePageKey", session.getAttribute("codePageKey"));
		}
		if (session.hasAttribute("enableScrRev")) {
			p.setProperty("enableScrRev", session
					.getAttribute("enableScrRev"));
		}
		if (session.hasAttribute("disableFldShp")) {
			p.setProperty("disableFldShp", session
					.getAttribute("disableFldShp"));
		}
		// The source attribute enableSSL is stored under the key SSL; every other copied attribute
		// keeps its name.
		if (session.hasAttribute("enableSSL")) {
			p.setProperty("SSL", session.getAttribute("enableSSL"));
		}
		if (session.hasAttribute("certificateFile")) {
			p.setProperty("certificateFile", session
					.getAttribute("certificateFile"));
		}
		if (session.hasAttribute("workstationID")) {
			p.setProperty("workstationID", session
					.getAttribute("workstationID"));
		}
		if (session.hasAttribute("workstationIDSource")) {
			p.setProperty("workstationIDSource", session
					.getAttribute("workstationIDSource"));
		}

		// A session without a name attribute is listed as main, the same name as the fixed
		// main.hco file written by unzipAndConvertHap.
		if (!p.containsKey("name")) {
			p.setProperty("name", "main");
		}

		// session name becomes the name
		String name = p.getProperty("name");
		// Grab existing connections list overrides so you can add to it
		Hashtable ht = newapp.getDefaultSettings();

		Properties connlist = (Properties) ht
				.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
		// The new Properties is put into the settings table before it is filled, so the
		// setProperty below changes the object the table holds.
		if (connlist == null) {
			connlist = new Properties();
			ht.put("com.ibm.hats.hatsle.ConnectionsListOverrides", connlist);
		}

		// Get the actual connection overrides - These are the origin dependent
		// settings
		String override = createConnectionOverrides(p);

		// Now check to make sure that both override and name are not null
		override = (override == null) ? "" : override;
		name = (name == null) ? "main" : name;

		// Maps the connection name to its override string, for example main to name=main&port=23;
		// an existing entry with the same name is replaced.
		connlist.setProperty(name, override);

		// Grab existing HATSConnections tag so you can add to it
		Properties conntag = (Properties) ht
				.get("com.ibm.hats.hatsle.HATSConnectionsTag");

		// Defaults are filled only when no tag exists yet; an existing tag is left as it is, so
		// its default and ordering do not gain this connection's name.
		if (conntag == null) {

			// Now make sure everything in there is set by default
			conntag = new Properties();
			conntag.setProperty("buttonClass", "HATSTABLECELL");
			conntag.setProperty("default", name);
			conntag.setProperty("introText", "");
			conntag.setProperty("linkClass", "HATSTABLECELL");
			conntag.setProperty("listButton", "");
			conntag.setProperty("listLink", "name,");
			conntag.setProperty("listSubstitutionValues", "");
			conntag.setProperty("listSubstitution", "");
			conntag.setProperty("listTitles", "name,description,");
			conntag.setProperty("makeList", "false");
			// The ordering list ends with a comma, so a session named main gives main, here.
			conntag.setProperty("ordering", name + ",");
			conntag.setProperty("orientationHorizontal", "false");
			conntag.setProperty("overrideDefaultPermitted", "true");
			conntag.setProperty("tableClass", "HATSTABLE");
			conntag.setProperty("tdClass", "HATSTABLECELL");
			conntag.setProperty("tdHeaderClass", "HATSTABLEHEADER");
			conntag.setProperty("textClass", "HATSTABLECELL");
			conntag.setProperty("trClass", "HATSTABLECELL");
			conntag.setProperty("trHeaderClass", "HATSTABLEHEADER");

			ht.put("com.ibm.hats.hatsle.HATSConnectionsTag", conntag);
		}

		// grab existing url tag overrides so you can add to this
		Properties urltag = (Properties) ht
				.get("com.ibm.hats.common.DefaultConnectionOverrides");
		if (urltag == null) {
			// otherwise create
			urltag = new Properties();
			ht.put("com.ibm.hats.common.DefaultConnectionOverrides", urltag);
		}
		// only set allowAll when it is not already present
		if (!urltag.containsKey("allowAll")) {
			urltag.setProperty("allowAll", "false");
		}
		// connection is always set to true, while an allowAll value already present is kept.
		urltag.setProperty("connection", "true");

		// special set property here for templates
		// We need to set the name of the template
		String template = newapp.getTemplate();
		// Inserts _v4le before the last .jsp, so main.jsp becomes main_v4le.jsp, the same name
		// unzipAndConvertTemplate gives the extracted template; a template without .jsp gives -1
		// and insert throws StringIndexOutOfBoundsException.
		int ind = template.lastIndexOf(".jsp");
		StringBuffer sb = new StringBuffer(template);
		sb.insert(ind, "_v4le");
		template = sb.toString();
		newapp.setTemplate(template);

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "updateV4HapToV5LE");
	}

	/**
	 * Reads the whole stream into memory and writes it to the disk path name, creating missing
	 * parent folders; the caller keeps the stream and closes it.
	 */
	public void fileDecomp(String name, InputStream is) throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "fileDecomp", name);

		boolean madeDirs = true;

		// make directory for new file
		String ofiledirname = name.substring(0, name
				.lastIndexOf(File.separatorChar));

		File ofiledir = new File(ofiledirname);

		if (!ofiledir.exists()) {
			madeDirs = ofiledir.mkdirs();
		}

		byte[] buf = new byte[1024];
		int read = 0;
		int fulllen = 0;
		byte[] total = new byte[1];

		// Each chunk makes a new array and copies everything read so far, so three 1024-byte reads
		// build arrays of 1024, 2048 and 3072 bytes; the loop ends when read returns 0 or -1.
		while ((read = is.read(buf)) > 0) {
			byte[] temp = new byte[fulllen + read];

			// copy what was read so far
			for (int i = 0; i < fulllen; i++) {
				temp[i] = total[i];
			}

			// add the new read
			for (int j = 0; j < read; j++) {
				temp[fulllen + j] = buf[j];
			}
			total = temp;
			fulllen = fulllen + read;
		}

		// Content of 0 or 1 byte is not written, so such an entry creates no file even though its
		// folders may already have been made.
		if (fulllen > 1) {
			FileOutputStream fos = new FileOutputStream(name);
			// The buffer is sized to the whole content so the bytes go out in one write.
			BufferedOutputStream bos = new BufferedOutputStream(fos, fulllen);
			bos.write(total, 0, fulllen);
			bos.flush();
			bos.close();
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "fileDecomp");

	}

	/**
	 * Uses random access through ZipFile; any exception, whether from opening the archive or from
	 * a handler, leaves this method, and v4letov5le then falls back to the stream reader.
	 */
	public void uncompress_ZipFileMethod(File f) throws Throwable {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "uncompress_ZipFileMethod", f
					.toString());

		ZipFile zip = new ZipFile(f);
		Enumeration e = zip.entries();

		// clear certificate list
		clearCertificateList();

		// Unzip all the data directly
		while (e.hasMoreElements()) {

			ZipEntry zfile = (ZipEntry) e.nextElement();

			// Entries are routed by lowercase suffix in the order hap, css, jsp, gif, then
			// certificate path words, and the first match wins, so
			// profiles/certificates/source/a.css goes to the stylesheet handler; unmatched entries
			// are skipped.
			if (zfile.getName().toLowerCase().endsWith(".hap")) {
				InputStream inputStream = zip.getInputStream(zfile);
				if (inputStream != null) {
					unzipAndConvertHap(inputStream, zfile.getName());
					inputStream.close();
				}
				continue;
			}

			if (zfile.getName().toLowerCase().endsWith(".css")) {
				InputStream inputStream = zip.getInputStream(zfile);
				if (inputStream != null) {
					unzipAndConvertStylesheet(inputStream, zfile.getName());
					inputStream.close();
				}
				continue;
			}

			if (zfile.getName().toLowerCase().endsWith(".jsp")) {
				InputStream inputStream = zip.getInputStream(zfile);
				if (inputStream != null) {
					unzipAndConvertTemplate(inputStream, zfile.getName());
					inputStream.close();
				}
				continue;
			}

			if (zfile.getName().toLowerCase().endsWith(".gif")) {
				InputStream inputStream = zip.getInputStream(zfile);
				if (inputStream != null) {
					unzipAndConvertGif(inputStream, zfile.getName());
					inputStream.close();
				}
				continue;
			}

			// A certificate entry must contain all three words certificates, source and profiles
			// somewhere in its lowercase path.
			if (zfile.getName().toLowerCase().indexOf("certificates") != -1
					&& zfile.getName().toLowerCase().indexOf("source") != -1
					&& zfile.getName().toLowerCase().indexOf("profiles") != -1) {
				InputStream inputStream = zip.getInputStream(zfile);
				if (inputStream != null) {
					unzipAndConvertCertificates(inputStream, zfile.getName());
					inputStream.close();
				}
				continue;
			}
		}
		// The archive is closed before the jar is built from the certificates collected above.
		zip.close();

		// Generate certificate jar file
		generateCertificateJarFile();

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "uncompress_ZipFileMethod");
	}

	/**
	 * Reads each entry into memory with testEntry before handing it on, so an unreadable entry is
	 * recorded and skipped instead of ending the pass; directory entries are skipped as well.
	 */
	public void uncompress_ZipInputStreamMethod(File f) throws Throwable {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "uncompress_ZipInputStreamMethod", f
					.toString());

		// Collects one newline-prefixed line per skipped entry, logged once after the whole
		// archive has been read.
		StringBuffer failures = new StringBuffer();
		FileInputStream fis = new FileInputStream(f);
		BufferedInputStream bis = new BufferedInputStream(fis);
		ZipInputStream zis = new ZipInputStream(bis);
		ZipEntry ze = null;

		// clear certificate list
		clearCertificateList();

		// Unzip all the data directly
		while ((ze = zis.getNextEntry()) != null) {

			// Suffix tests come before the certificate path test, as in the ZipFile pass, so a
			// certificate-folder entry ending in a handled suffix goes to that suffix's handler.
			if (ze.getName().toLowerCase().endsWith(".hap")) {
				if (!ze.isDirectory()) {
					// testEntry consumes the rest of the current entry, which leaves the stream
					// ready for getNextEntry; null means the read failed.
					ByteArrayInputStream bais = testEntry(zis);
					if (bais != null) {
						unzipAndConvertHap(bais, ze.getName());
						bais.close();
					} else {
						Ras.trace(4L, CLASSNAME,
								"uncompress_ZipInputStreamMethod",
								new StringBuffer().append(ze.getName()).append(
										": zip failure. Entry skipped")
										.toString());
						failures.append(new StringBuffer().append("\n").append(
								ze.getName())
								.append(": zip failure. Entry skipped")
								.toString());
					}
				}
				continue;
			}

			if (ze.getName().toLowerCase().endsWith(".gif")) {
				if (!ze.isDirectory()) {
					ByteArrayInputStream bais = testEntry(zis);
					if (bais != null) {
						unzipAndConvertGif(bais, ze.getName());
						bais.close();
					} else {
						Ras.trace(4L, CLASSNAME,
								"uncompress_ZipInputStreamMethod",
								new StringBuffer().append(ze.getName()).append(
										": zip failure. Entry skipped")
										.toString());
						failures.append(new StringBuffer().append("\n").append(
								ze.getName())
								.append(": zip failure. Entry skipped")
								.toString());
					}
				}
				continue;
			}

			if (ze.getName().toLowerCase().endsWith(".jsp")) {
				if (!ze.isDirectory()) {
					ByteArrayInputStream bais = testEntry(zis);
					if (bais != null) {
						unzipAndConvertTemplate(bais, ze.getName());
						bais.close();
					} else {
						Ras.trace(4L, CLASSNAME,
								"uncompress_ZipInputStreamMethod",
								new StringBuffer().append(ze.getName()).append(
										": zip failure. Entry skipped")
										.toString());
						failures.append(new StringBuffer().append("\n").append(
								ze.getName())
								.append(": zip failure. Entry skipped")
								.toString());
					}
				}
				continue;
			}

			if (ze.getName().toLowerCase().endsWith(".css")) {
				if (!ze.isDirectory()) {
					ByteArrayInputStream bais = testEntry(zis);
					if (bais != null) {
						unzipAndConvertStylesheet(bais, ze.getName());
						bais.close();
					} else {
						Ras.trace(4L, CLASSNAME,
								"uncompress_ZipInputStreamMethod",
								new StringBuffer().append(ze.getName()).append(
										": zip failure. Entry skipped")
										.toString());
						failures.append(new StringBuffer().append("\n").append(
								ze.getName())
								.append(": zip failure. Entry skipped")
								.toString());
					}
				}
				continue;
			}

			if (ze.getName().toLowerCase().indexOf("certificates") != -1
					&& ze.getName().toLowerCase().indexOf("source") != -1
					&& ze.getName().toLowerCase().indexOf("profiles") != -1) {
				if (!ze.isDirectory()) {
					ByteArrayInputStream bais = testEntry(zis);
					if (bais != null) {
						unzipAndConvertCertificates(bais, ze.getName());
						bais.close();
					} else {
						Ras.trace(4L, CLASSNAME,
								"uncompress_ZipInputStreamMethod",
								new StringBuffer().append(ze.getName()).append(
										": zip failure. Entry skipped")
										.toString());
						failures.append(new StringBuffer().append("\n").append(
								ze.getName())
								.append(": zip failure. Entry skipped")
								.toString());
					}
				}
				continue;
			}

		}
		zis.close();
		bis.close();
		fis.close();

		// Generate certificate jar file
		generateCertificateJarFile();

		// Failures are logged together only after the jar step, and the method still returns
		// normally, so v4letov5le reports success.
		if (failures.length() > 0) {
			Ras.logMessage(4L, CLASSNAME,
					"uncompress_ZipInputStreamMethod", "UNEXPECTED_ERROR",
					failures);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "uncompress_ZipInputStreamMethod");
	}

	/**
	 * Hands the ZipInputStream itself to each handler. This works because its read returns -1 at
	 * the end of the current entry, so a handler sees only that entry's bytes, but any failure
	 * ends the whole pass with no per-entry skip.
	 */
	public void uncompress_ZipInputStreamMethod_Faster(File f)
			throws Throwable {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME,
					"uncompress_ZipInputStreamMethod_Faster", f
							.toString());

		FileInputStream fis = new FileInputStream(f);
		BufferedInputStream bis = new BufferedInputStream(fis);
		ZipInputStream zis = new ZipInputStream(bis);
		ZipEntry ze = null;

		// clear certificate list
		clearCertificateList();

		// Unzip all the data directly
		while ((ze = zis.getNextEntry()) != null) {
			if (!ze.isDirectory()) {
				String name = ze.getName();
				String lower = name.toLowerCase();
				if (lower.endsWith(".hap")) {
					unzipAndConvertHap(zis, name);
					continue;
				}
				if (lower.endsWith(".gif")) {
					unzipAndConvertGif(zis, name);
					continue;
				}
				if (lower.endsWith(".jsp")) {
					unzipAndConvertTemplate(zis, name);
					continue;
				}
				if (lower.endsWith(".css")) {
					unzipAndConvertStylesheet(zis, name);
					continue;
				}
				// Last test in the loop, so no continue is needed after it.
				if (lower.indexOf("certificates") != -1
						&& lower.indexOf("source") != -1
						&& lower.indexOf("profiles") != -1) {
					unzipAndConvertCertificates(zis, name);
				}
			}
		}
		zis.close();

		// Generate certificate jar file
		generateCertificateJarFile();

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME,
					"uncompress_ZipInputStreamMethod_Faster");
	}

	/**
	 * Lists every entry through a separate stream of its own, so the unzip pass that follows opens
	 * the file again; the text is built even when tracing is off but is only emitted when it is
	 * on.
	 */
	public void printZipData(File f) throws Throwable {

		StringBuffer buff = new StringBuffer(100);

		FileInputStream fis = new FileInputStream(f);

		buff
				.append(new StringBuffer().append("fis.available()=").append(
						fis.available()).toString());
		buff.append(new StringBuffer().append(" fis.getFD().valid()=").append(
				fis.getFD().valid()).toString());

		BufferedInputStream bis = new BufferedInputStream(fis);
		ZipInputStream zis = new ZipInputStream(bis);

		buff.append(new StringBuffer().append(" zis.available()=").append(
				zis.available()).toString());

		ZipEntry ze = null;
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT);

		// get header data
		buff
				.append("\nName, CompressedSize, Size, isDirectory, Method, Time, Comment, Crc");

		// list every entry
		while ((ze = zis.getNextEntry()) != null) {

			buff.append(new StringBuffer().append("\n").append(ze.getName())
					.toString());
			// Sizes come from the entry header as read so far and can be -1 for entries whose
			// sizes follow their data.
			buff.append(new StringBuffer().append(", ").append(
					ze.getCompressedSize()).toString());
			buff.append(new StringBuffer().append(", ").append(ze.getSize())
					.toString());
			buff.append(new StringBuffer().append(", ").append(
					ze.isDirectory()).toString());
			buff.append(new StringBuffer().append(", ").append(ze.getMethod())
					.toString());
			buff
					.append(new StringBuffer().append(", ").append(
							df.format(new Date(ze.getTime()))).toString());
			buff.append(new StringBuffer().append(", ").append(ze.getComment())
					.toString());
			buff.append(new StringBuffer().append(", ").append(ze.getCrc())
					.toString());
			// closeEntry skips the rest of the entry data so getNextEntry can read the next
			// header.
			zis.closeEntry();
		}

		zis.close();
		bis.close();
		fis.close();

		if (Ras.anyTracing)
			Ras.trace(1L, CLASSNAME, "printZipData", buff.toString());
	}

	/**
	 * Copies the rest of the current entry into a byte array and wraps it, so the handler reads
	 * from memory and the zip stream stays free for getNextEntry.
	 */
	public ByteArrayInputStream testEntry(ZipInputStream input) {
		try {
			byte[] buf = new byte[512];
			int fulllen = 0;
			// total starts as a one-byte array, so an empty entry yields a stream holding one zero
			// byte, which fileDecomp then treats as too short to write.
			byte[] total = new byte[1];
			int read;

			// Grows the array chunk by chunk in the same way as fileDecomp, with 512-byte reads.
			while ((read = input.read(buf)) > 0) {
				byte[] temp = new byte[fulllen + read];
				// copy what was read so far
				for (int i = 0; i < fulllen; i++) {
					temp[i] = total[i];
				}
				// add the new read
				for (int j = 0; j < read; j++) {
					temp[fulllen + j] = buf[j];
				}
				total = temp;
				fulllen = fulllen + read;
			}

			ByteArrayInputStream bais = new ByteArrayInputStream(total);
			if (bais != null) {
				return bais;
			}
		} catch (Throwable e) {
			// Any failure while reading is traced and turned into null, which the caller records
			// as a skipped entry.
			Ras.traceException(CLASSNAME, "testEntry", 0, e);
		}
		return null;
	}

	/**
	 * Parses the hap entry and writes the converted connection and application documents to fixed
	 * paths, so a second hap in the archive overwrites the files of the first.
	 */
	public void unzipAndConvertHap(InputStream inputStream, String name)
			throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "unzipAndConvertHap");

		if (inputStream != null) {

			// read in the application and session definitions
			Document hatsv4lehap = null;

			resourceloader.getProvider();
			hatsv4lehap = ResourceProvider.getDocumentFromStream(inputStream);

			// The connection document is converted before the application document, and both come
			// from the one parsed document; the application conversion also stores the defaults as
			// the application.hap resource.
			Document v5hco = updateV4LEtoV5LE_hco(hatsv4lehap);
			Document v5hap = updateV4LEtoV5LE_hap(hatsv4lehap);

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "unzipAndConvertHap",
						ResourceLoader.convertDocumentToString(v5hco));
				Ras.trace(CLASSNAME, "unzipAndConvertHap",
						ResourceLoader.convertDocumentToString(v5hap));
			}

			// place files appropriately
			String className = "/WEB-INF/profiles/";

			// The connection file is always main.hco, whatever name the session had.
			String ofilename = ((RuntimeResourceProvider) resourceloader
					.getProvider()).getServletContext().getRealPath(
					new StringBuffer().append(className)
							.append("connections").append("/main.hco")
							.toString());

			File ofile = new File(ofilename);

			HapMigrator.writeFile(ofile, new StringBuffer(
					ResourceLoader.convertDocumentToString(v5hco)));

			// Written after the connection file, replacing any application.hap already at that
			// path.
			ofilename = ((RuntimeResourceProvider) resourceloader
					.getProvider()).getServletContext().getRealPath(
					new StringBuffer().append(className)
							.append("application.hap").toString());
			ofile = new File(ofilename);

			HapMigrator.writeFile(ofile, new StringBuffer(
					ResourceLoader.convertDocumentToString(v5hap)));

		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "unzipAndConvertHap");
		return;
	}

	/**
	 * Keeps only the base name after the last / or \, inserts attach before the last occurrence of
	 * extension, and maps contentfolder plus that name to a disk path; for example v4\tpl\Main.JSP
	 * with .jsp, /templates/ and _v4le gives the real path of /templates/Main_v4le.JSP.
	 */
	public String convertZipNameToRealName(String origname, String extension,
			String contentfolder, String attach) throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "convertZipNameToRealName", origname);

		// Backslashes are turned into slashes first, so names stored with either separator lose
		// their folders the same way.
		String name = origname.replace('\\', '/');
		int slashIndex = name.lastIndexOf('/');
		name = name.substring(slashIndex + 1);
		// The extension is matched case-insensitively here, as the callers choose the handler
		// case-insensitively. The extension must appear in the base name.
		int ind = name.toLowerCase().lastIndexOf(extension.toLowerCase());
		StringBuffer sb = new StringBuffer(name);
		sb.insert(ind, attach);
		name = sb.toString();
		name = ((RuntimeResourceProvider) resourceloader.getProvider())
				.getServletContext().getRealPath(
						new StringBuffer().append(contentfolder).append(name)
								.toString());

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "convertZipNameToRealName", name);
		return name;
	}

	/**
	 * The stylesheet references are added by disk path after fileDecomp has written the file, so
	 * the two calls must stay in this order.
	 */
	public void unzipAndConvertTemplate(InputStream inputStream, String name)
			throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "unzipAndConvertTemplate", name);

		if (inputStream != null) {

			// Template names get _v4le before .jsp, matching the template name updateV4HapToV5LE
			// sets on the application.
			name = convertZipNameToRealName(name, ".jsp", "/templates/", "_v4le");

			// create and write template
			fileDecomp(name, inputStream);

			// add the stylesheet references to the template
			HapMigrator.addNewV4StylesheetReferences(name);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "unzipAndConvertTemplate", name);
		return;
	}

	public void unzipAndConvertStylesheet(InputStream inputStream, String name)
			throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "unzipAndConvertStylesheet", name);

		if (inputStream != null) {

			// Stylesheets keep their base name with _v4le before .css and go under the common
			// stylesheets folder.
			name = convertZipNameToRealName(name, ".css",
					"/common/stylesheets/", "_v4le");

			// create and write stylesheet
			fileDecomp(name, inputStream);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "unzipAndConvertStylesheet", name);
		return;
	}

	public void unzipAndConvertGif(InputStream inputStream, String name)
			throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "unzipAndConvertGif", name);

		if (inputStream != null) {

			// Images follow the same rule under the common images folder, for example logo.gif
			// becomes logo_v4le.gif.
			name = convertZipNameToRealName(name, ".gif",
					"/common/images/", "_v4le");

			// create and write image
			fileDecomp(name, inputStream);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "unzipAndConvertGif", name);
		return;
	}

	public void unzipAndConvertCertificates(InputStream inputStream, String name)
			throws Throwable {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "unzipAndConvertCertificates", name);

		if (inputStream != null) {
			// The type is the suffix from the last dot, so profiles/certificates/source/ca.p12
			// gives .p12 and, with nothing attached, is written as ca.p12 in the classes
			// certificates folder; a name without a dot makes substring throw.
			int typeIndex = name.lastIndexOf(".");
			String type = name.substring(typeIndex, name.length());

			name = convertZipNameToRealName(name, type,
					"/WEB-INF/classes/profiles/certificates/", "");

			// The disk path is listed before the file is written, and generateCertificateJarFile
			// uses the list after the pass.
			addCertificateToList(name);

			// create and write certificate
			fileDecomp(name, inputStream);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "unzipAndConvertCertificates", name);
		return;
	}

	private void clearCertificateList() {
		certificates.clear();
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "clearCertificateList");
	}

	private void addCertificateToList(String name) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "addCertificateToList", name);
		certificates.addElement(name);
	}

	private boolean isCertificateListEmpty() {
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "isCertificateListEmpty",
					certificates.isEmpty());
		return certificates.isEmpty();
	}

	/**
	 * Builds one jar from all certificates of the pass, in the folder ConfigServlet gives for the
	 * underlying servlet context reached through the WebContext wrapper; with an empty list it
	 * does nothing.
	 */
	private void generateCertificateJarFile() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "generateCertificateJarFile");

		// if certificate list is not empty
		if (!isCertificateListEmpty()) {
			// Any Exception, including a ClassCastException from the casts, is logged and the
			// migration carries on without the jar; Errors are not caught here.
			try {
				Ras.traceAPIEntry(CLASSNAME, "generateCertificateJarFile",
						"GenCert", "makeCertificateJar");

				// generate certificate jar file
				GenCert.makeCertificateJar(
						certificates,
						ConfigServlet.getCertificateJarFolder(
								((WebContext) ((RuntimeResourceProvider) resourceloader
										.getProvider()).getServletContext()).getServletContext())
								.toString());

				Ras.traceAPIExit(CLASSNAME, "generateCertificateJarFile",
						"GenCert", "makeCertificateJar");
			} catch (Exception e) {
				// log the error and continue
				Ras.logExceptionMessage(CLASSNAME,
						"generateCertificateJarFile", 0, e);
			}
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "generateCertificateJarFile");
	}

}
