package com.ibm.hats.hatsle;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsMsgs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UploadServlet extends HttpServlet {
	
	private ServletConfig config;
	
	public static String PAGE_UPLOAD      = "/config/upload.jsp";
	public static String PARAM_DIRECTORY  = "directory";
	public static String PARAM_PROPERTY_NAME  = "propertyName";
	public static String ATTR_FILE_NAME = "fileNameAttr";
	public static String ATTR_PROPERTY_NAME = "propertyNameAttr";
	public static final String ZIPRENAME4LE = ".v4le";

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		this.config=config;
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
	}
	
	private boolean isWithinWebRoot(String dir) throws IOException {
		String root = getServletContext().getRealPath("/");
		if (root == null) {
			return false;
		}
		String rootPath = new File(root).getCanonicalPath();
		String dirPath = new File(dir).getCanonicalPath();
		String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
		return dirPath.equals(rootPath) || dirPath.startsWith(rootPrefix);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		PrintWriter pw;
		ServletInputStream sis = request.getInputStream();
		UploadProcessor up = new UploadProcessor(sis, request.getContentLength());
		String fileName = null;
		String directory = null;
		Hashtable parameters = new Hashtable();
		HatsMsgs messages = ConfigServlet.getMessages(request);

		try {
			fileName = up.parse(parameters);
			up.closeAll();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
		  pw = response.getWriter();
		  response.setContentType("text/html");
		  pw.println("<html>");
		  pw.println("<body onload=\"init()\">");
		  pw.println("<script>");
		  pw.println("   function init() { ");
		  if (fileName != null)
		  {
			  request.getSession().setAttribute(ATTR_FILE_NAME, fileName);
			  request.getSession().setAttribute(ATTR_PROPERTY_NAME, parameters.get(PARAM_PROPERTY_NAME));
			  pw.println("     window.opener.refreshFiles();");
			  pw.println("     window.close(); opener.focus();");
		  }
		  pw.println("   }");
		  pw.println("</script>");
		  if (fileName == null)
		  {
			  RuntimeFunctions.sendErrorPage(request,
				  response,
				  messages.get("UPLOAD_FAILED"),
				  messages.get("UPLOAD_FAILED_EXPLANATION"),
				  PAGE_UPLOAD+"?"+PARAM_DIRECTORY+"="+parameters.get(PARAM_DIRECTORY)+"&"+
				  PARAM_PROPERTY_NAME+"="+parameters.get(PARAM_PROPERTY_NAME));
		  }
		  pw.println("</body></html>");
		  pw.flush();
		  pw.close();
		} catch(Exception e) {
			   e.printStackTrace();
		}
		
	}
	
	private class UploadProcessor {
		private ServletInputStream in = null;
		private int length = 0;
		
		private final String BOUNDARY="-----------------------------";
		private final String NAME="name=\"";
		private final String FILE_NAME="filename=\"";
		private final String CONTENT_TYPE="Content-Type: ";

		public UploadProcessor(ServletInputStream in, int length) {
			this.in = in;
			this.length = length;
		}
		
		public String parse(Hashtable parameters) throws IOException {
			String output_file_name = null;
			String name_value = null;
	        int index = 0;
			int boundary_length = 0;
			int line_length = 0;
			BufferedOutputStream file_out = null;
			File output_file = null;
			String directory = null;

			byte[] line = new byte[512];
            
			// This decodes multi part using the boundary marker
			
			// Each time around reads a line. Stops when all lines are read.
			// Starts off by reading a line and assuming that it's the boundary marker:
			// If it doesn't have three or more bytes, there's a problem
			boundary_length = in.readLine(line, 0, line.length);
			line_length = boundary_length;
			if (line_length < 3) {
				return null;
			}
			while (true)
			{
				String lineS = new String(line, 0, line_length);
				// If line is bounding marker plus two (because you always add two)
				if (line_length == boundary_length + 2 && lineS.startsWith(BOUNDARY)) {
					// If current output file isn't null, the stream needs to be flushed and closed
					if (output_file != null) {
						file_out.flush();
						file_out.close();
					}
					break; // Done!
				}
				// Else, if line is just the bounding marker...
				else if (line_length == boundary_length && lineS.startsWith(BOUNDARY)) {
					// If current output stream isn't null, flush and close it
					if (output_file != null) {
						file_out.flush();
						file_out.close();
					}
					// Read the next line, and look for the name or file name
					line_length = in.readLine(line,0,line.length);
					lineS = new String(line, 0, line_length);
					if (line == null)
						break;
					index = lineS.indexOf(FILE_NAME);
					if (index == -1) {
						int start, end;
						index = lineS.indexOf(NAME);
						start = index + (NAME.length());
						end = lineS.indexOf('"', start);
						name_value = lineS.substring(start, end);
						// Get past the next two lines, and then the data
						line_length = in.readLine(line, 0, line.length); // blank line
						line_length = in.readLine(line, 0, line.length); // value
						lineS = new String(line, 0, line_length);
						lineS = lineS.trim();
						parameters.put(name_value, lineS);
						
						if (name_value.equals(PARAM_DIRECTORY))
						{
							//use File.separator since this is a filename and not for a URL
							directory = getServletContext().getRealPath(lineS);
							if (!directory.endsWith("/") && !directory.endsWith("\\"))
							{
								directory += File.separator;
							}
							if (!isWithinWebRoot(directory))
							{
								return null;
							}
						    File dummyFile = new File(directory);
						    dummyFile.mkdirs();
						}
						line_length = in.readLine(line, 0, line.length); // boundary_length.
						continue;
					}
					else {
						int slashIndex = -1;
						int quoteIndex = -1;
						
						// Try to figure out whether MS-DOS or Unix separators are used
						slashIndex = lineS.lastIndexOf('\\');
						if (lineS.lastIndexOf('/') > slashIndex) //if no dos separator, or a unix one after it
							slashIndex = lineS.lastIndexOf('/');
						quoteIndex = lineS.lastIndexOf('"');
						
						if (slashIndex != -1) 
							index = slashIndex;
						else 
							index = index + FILE_NAME.length() - 1;
						if (index + 1 < quoteIndex)
							output_file_name = lineS.substring(index + 1, quoteIndex);
						else
							output_file_name="";	
						in.readLine(line, 0, line.length); // Skip the next line.
						in.readLine(line, 0, line.length); // Blank line. Skip it.
						if (!output_file_name.equals("")) {
							// Only the types the uploads are for are stored: images, style sheets,
							// certificates and zip files to import; others, such as pages the
							// server would run, are refused
							if (!output_file_name.toLowerCase().endsWith(".zip")
									&& !new ImageFilenameFilter().accept(null, output_file_name)
									&& !new StyleSheetFilenameFilter().accept(null, output_file_name)
									&& !new CertificateFilenameFilter().accept(null, output_file_name))
								return null;
							// Here is where we need to figure out where to output the file
							if (output_file_name.toLowerCase().endsWith(".zip"))
							{
								int lastPeriodLocation = output_file_name.lastIndexOf('.');
								String baseName = null;
								String extension = null;
								if (lastPeriodLocation != -1) {
									baseName = output_file_name.substring(0, lastPeriodLocation);
									extension = output_file_name.substring(lastPeriodLocation + 1);
								}
								else {
									baseName = output_file_name;
									extension = "";
								}
								output_file_name = baseName + ZIPRENAME4LE;
							}
							if (directory == null)
								return null;
							output_file = new File(directory+output_file_name);
							File f = new File(directory);
							
							//if file already exists
							if (output_file.exists())
							{
								//construct a unique file name
								int sepLoc = output_file_name.lastIndexOf('.');
								String baseName = null;
								String extension = null;
								if (sepLoc != -1) {
									baseName = output_file_name.substring(0, sepLoc);
									extension = output_file_name.substring(sepLoc + 1);
								}
								else {
									baseName = output_file_name;
									extension = "";
								}
								String newName = CommonFunctions.generateNumberedFileName(new File(directory), baseName, false);
								output_file = new File(directory+newName + '.' + extension);
							}	
							file_out = new BufferedOutputStream(new FileOutputStream(output_file));
						}
						else
							output_file = null;
					}
				}
				// Write what we were reading in
				else if (file_out != null)
					file_out.write(line, 0, line_length);
				line_length = in.readLine(line, 0, line.length);
				if (line_length == -1)
					break;
			}
			// Make sure the streams are closed.
			if (file_out != null) {
				try { file_out.flush(); file_out.close(); } catch (Throwable e) { }
			}
			if (output_file == null)
				return null;
			else
				return output_file.getName();
		}
		
		public void closeAll() {
			if (in != null) {
				try {in.close();} catch (Throwable e) { }
			}
		}
	}
}
