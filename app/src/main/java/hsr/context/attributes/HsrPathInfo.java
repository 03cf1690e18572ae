package hsr.context.attributes;

import com.ibm.hats.transform.IPathInfo;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class HsrPathInfo extends IPathInfo {
  private File clientFolderPath = null;
  private File resourceFolderPath = null;
  private String clientFolderLink = "";
  private String resourceFolderLink = "";
  private final static String REQ_IN_PORTAL = "inPortal";
  private HttpServletRequest pathRequest;
  private HttpServletResponse pathResponse;
  private HttpSession pathSession;
  private ServletContext pathServletContext;

  /**
   * Constructor for PathInfo.
   * @param request javax.servlet.http.HttpServletRequest
   * @param response javax.servlet.http.HttpServletResponse
   * @param servletContext javax.servlet.ServletContext
   * @param httpSession HttpSession
   */
  public HsrPathInfo(
    HttpServletRequest request,
    HttpServletResponse response,
    ServletContext servletContext,
    HttpSession httpSession) {
    super();
    pathRequest = request;
    pathResponse = response;
    pathServletContext = servletContext;
    pathSession = httpSession;

    // Paths are computed once, at construction; later changes to the session or request are not
    // reflected.
    extractPaths();

  }

  /**
   * Client links go through the response's URL encoding, which keeps the session when the
   * browser takes no cookies.
   */
  public String encodeClientLink(String url) {
    return pathResponse != null ? pathResponse.encodeURL(url) : url;
  }

  /**
   * Method getClientFolderLink. Client folder link is / + context name + client folder name
   * 
   * @return a String representing the Client side temp folder path from the server relative root
   */
  public String getClientFolderLink() {
    return clientFolderLink;
  }

  /**
   * Method getClientFolderPath. Client folder path is local context root path + client folder
   * name
   * 
   * @return a File object representing the Client (locale) temp folder path
   */
  public File getClientFolderPath() {
    return clientFolderPath;
  }

  /**
   * Method getResourceFolderPath. Resource folder path is the local context root path
   * 
   * @return a File object representing the Resource folder path
   */
  public File getResourceFolderPath() {
    return resourceFolderPath;
  }

  /**
   * Method getResourceFolderLink. Resource folder link is / + context name
   * 
   * @return a String representing the Resource side folder path from the server relative root
   */
  public String getResourceFolderLink() {
    return resourceFolderLink;
  }

  /**
   * Method extractPaths.
   */
  private void extractPaths() {
    // Extract paths only if running
    // in the expected context

    if ((pathRequest != null)
      && (pathResponse != null)
      && (pathServletContext != null)
      && (pathSession != null)) { // then the context is correct
      // When any of the four servlet objects is null, all paths stay null and both links stay
      // empty.
      clientFolderPath = null;
      clientFolderLink = "";

      // Create Client Folder paths
      // Path relative to context server
      String clientFolderName = new StringBuffer("temp").append(File.separator).append(pathSession.getId()).toString();
      // Path relative to file system
      String contextRoot = pathServletContext.getRealPath("/");

      try {
        // String.valueOf turns a null getRealPath result into the text "null" rather than
        // throwing; the directory is then created relative to that name.
        clientFolderPath =
          new File(new StringBuffer(String.valueOf(contextRoot)).append(File.separator).append(clientFolderName).toString());
        // The mkdirs result is not checked, so the folder path is kept even if creation failed.
        clientFolderPath.mkdirs();

        HttpServletRequest request = pathRequest;
        HttpServletResponse response = pathResponse;

        // The inPortal request attribute switches to an encoded link without the context name.
        if ((request != null) && (response != null) && (request.getAttribute(REQ_IN_PORTAL) != null)) {
          // In a portal; client folder link must be encoded
          clientFolderLink = response.encodeURL(new StringBuffer("/").append(clientFolderName).toString());
        } else { // path won't be used in a portal
          clientFolderLink =
            new StringBuffer(pathRequest.getContextPath()).append("/").append(clientFolderName).toString();
        }
      } catch (SecurityException se) {
        // A SecurityException leaves both values at their not-available state instead of
        // propagating.
        clientFolderPath = null;
        clientFolderLink = "";
      }

      try {
        // A trailing separator is appended; the folder is kept only if it exists as a directory.
        resourceFolderPath = new File(new StringBuffer(String.valueOf(contextRoot)).append(File.separator).toString());

        if ((resourceFolderPath.exists()) && (resourceFolderPath.isDirectory())) {
          resourceFolderLink = new StringBuffer(pathRequest.getContextPath()).toString();
        } else {
          resourceFolderPath = null;
          resourceFolderLink = "";
        }
      } catch (SecurityException se) {
        resourceFolderPath = null;
        resourceFolderLink = "";
      }
    }
  }
}
