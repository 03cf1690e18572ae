package com.ibm.hats.runtime.filters;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * HATS filter that compresses an HTTP response if this is needed and possible.
 */
public class CompressionFilter implements Filter
{

    /**
     * Filter that gzips responses when compression is enabled in the application's runtime
     * settings, the client accepts gzip, the content type is not blacklisted, the body is at least
     * the minimum size, and gzip actually makes it smaller.
     */
    private static final String CLASSNAME = CompressionFilter.class.getName();
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    private static final String CONTENT_TYPES_INIT_PARAM = "content-type-blacklist";
    private static final String MIN_SIZE_PARAM = "minimum-response-size";

    private boolean filterIsEnabled;

    private int minimumResponseSize;
    /**
     * Holds compiled Patterns built from the comma-separated "content-type-blacklist" init
     * parameter. It is shared, read-only, with every request's wrapper.
     */
    private final Set contentTypeAntiPatterns;

    public CompressionFilter()
    {
        super();
        // The default minimum of 1 byte means only an empty body skips compression, unless the
        // init parameter raises it.
        minimumResponseSize = 1;
        contentTypeAntiPatterns = new HashSet();
    }

    /**
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy()
    {
        // Nothing to destroy.
    }

    /**
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        ServletContext sc = filterConfig.getServletContext();
        String scName = sc.getServletContextName();
        AppManager am = AppManager.getInstance();
        IContext iCtx = new WebContext(sc);
        Application app = am.getApplication(scName, iCtx);
        Properties props = app
                .getDefaultSettings(RuntimeSettings.CLASS_NAME);
        // Compression is off unless "enableCompression" is set, so the init parameters are parsed
        // only when it is on.
        filterIsEnabled = CommonFunctions.getSettingProperty_boolean(
        		props, "enableCompression", false);
              
        if (filterIsEnabled) {
        	if (Ras.anyTracing) {
        		Ras.traceEntry(CLASSNAME, "init");
        	} //end if trace
        	
        	// Set/compile the contentType:
        	String contentTypesInitParam = filterConfig
        			.getInitParameter(CONTENT_TYPES_INIT_PARAM);
        	String[] split;
        	if (contentTypesInitParam != null) {
        		split = contentTypesInitParam.split(",");
        	} else {
        		// A missing blacklist means no content type is excluded.
        		split = new String[0];
        	}
        	try {
        		for (int i = 0; i < split.length; i++) {
        			String contentTypeRegExp = split[i].trim();
        			// Blank entries, such as "a,,b" or a trailing comma, are ignored.
        			if (contentTypeRegExp.length() > 0) {
        				if (Ras.anyTracing) {
        					Ras
        					.trace(
        							CLASSNAME,
        							"init",
        							"Registering content type regexp for Compression filter: \"" + contentTypeRegExp + "\"");
        				} //end if trace
        				Pattern contentTypeAntiPattern = Pattern
        						.compile(contentTypeRegExp);
        				contentTypeAntiPatterns.add(contentTypeAntiPattern);
        			}
        		}
        	} catch (PatternSyntaxException e) {
        		// A bad regular expression makes init fail, so the filter is never put into
        		// service with a partial blacklist.
        		throw new ServletException(
        				"Error compiling Compression Filter content type: "
        				+ e.getMessage(), e);
        	}
        	
        	// Set minimum response size:
        	String minRespSizeParam = filterConfig.getInitParameter(MIN_SIZE_PARAM);
        	try {
        		// A missing or empty parameter keeps the default of 1. A non-numeric value or a
        		// value below 1 fails init.
        		if (minRespSizeParam != null && minRespSizeParam.length() > 0) {
        			minimumResponseSize = Integer.parseInt(minRespSizeParam);
        			if (minimumResponseSize < 1) {
        				throw new IllegalArgumentException("minimum-response-size must be greater than zero.");
        			}
        		}
        	} catch (Throwable t) {
                ServletException e = new ServletException("Error setting Compression Filter minimum response size: "
                        + t.getMessage(), t);
                Ras.logExceptionMessage(CLASSNAME, "init",
                                        1, e);
                throw e;
        	}
        	
        	if (Ras.anyTracing) {
        		Ras.traceExit(CLASSNAME, "init", 
                        "Compression Filter configured: \n"
        	            + contentTypeAntiPatterns.size() + " blacklisted contentType pattern(s),\n"
        	            + "minimumResponseSize " + minimumResponseSize + " byte(s)."); 
        	}
        } else {
        	if (Ras.anyTracing) {
        		Ras.trace(CLASSNAME, "init", "Compression Filter is disabled");
        	}
        }
    }

    /**
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
     *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws java.io.IOException, ServletException
    {
		// Non-HTTP requests and the disabled filter pass through untouched.
		if (!filterIsEnabled || !(request instanceof HttpServletRequest)) {
			chain.doFilter(request, response);
		} else {
			HttpServletRequest req = (HttpServletRequest) request;
			HttpServletResponse res = (HttpServletResponse) response;

			// The client id is only filled in when tracing. Otherwise it stays null and appears as
			// "null" in no message.
			String clientID = null;
			if (Ras.anyTracing) {
				clientID = req.getRequestedSessionId();
				if (clientID == null)
					clientID = "*NewClient*";
				StringBuffer url = req.getRequestURL();
				String query = req.getQueryString();
				if (query != null)
					url.append("?").append(query);
				Ras.traceEntry(CLASSNAME, "doFilter", clientID, url);
			}

			// A plain substring test: any Accept-Encoding value containing "gzip" counts as
			// support. Quality values such as "gzip;q=0" are not parsed.
			if (!isClientGzipEnabled(req)) {
				chain.doFilter(request, response);
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, "doFilter", "Client " + clientID
							+ " does not support gzip. Skipped.");
				}
				return;
			}					

			CachingResponseWrapper wrapper = new CachingResponseWrapper(res,
					contentTypeAntiPatterns);
			// The whole body is buffered in memory until the chain returns, so compression can be
			// decided from the final size.
			chain.doFilter(request, wrapper);
			// Pushes any characters still held by the wrapper's PrintWriter into the cache before
			// reading it.
			wrapper.flushBuffer();

			// If the content type matched the blacklist, the output has already gone straight to
			// the real response, so nothing is left to send here.
			if (wrapper.isCaching()) {
				byte[] cachedContent = wrapper.getCachedContent();
				if (cachedContent.length >= minimumResponseSize) {
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					GZIPOutputStream zipOut = new GZIPOutputStream(byteStream);
					zipOut.write(cachedContent, 0, cachedContent.length);
					zipOut.close();
					int bsSize = byteStream.size();
					int ccSize = cachedContent.length;

					// The compressed body is sent only if it is strictly smaller. For example, 5
					// cached bytes usually grow to about 25 once the gzip header and trailer are
					// added, so they are sent uncompressed.
					if (bsSize < ccSize) {
						// The headers must be set before the first byte is written to the real
						// stream, or the container may already have committed the response.
						res.addHeader("Content-Encoding", "gzip");
						res.setContentLength(byteStream.size());
						if (Ras.anyTracing) {
							Ras
									.trace(CLASSNAME, "doFilter",
											"Response to client " + clientID
													+ " compressed from "
													+ ccSize + " down to "
													+ bsSize + " bytes.");
						}
						ServletOutputStream out = res.getOutputStream();
						try {
							byteStream.writeTo(out);
						} catch (Throwable t) {
							Ras.logExceptionMessage(CLASSNAME, "doFilter", 1, t);
						}
					} else {
						// The buffer is reused to send the original bytes uncompressed, without a
						// Content-Encoding header.
						byteStream.reset();
						try {
							ServletOutputStream out = res.getOutputStream();
							byteStream.write(cachedContent);
							byteStream.writeTo(out);
						} catch (Throwable t) {
							Ras.logExceptionMessage(CLASSNAME, "doFilter", 3, t);
						}
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "doFilter",
									"Response to client " + clientID
											+ " with contentType \"" + res.getContentType() + 
											"\" grew with compression from "
											+ ccSize + " up to " + bsSize
											+ " bytes! Consider blacklisting this contentType.");
							// This reports the uncompressed size actually sent, because the buffer
							// was refilled with the original bytes.
							Ras.trace(CLASSNAME, "doFilter", byteStream.size()
									+ "-byte response sent to client " + clientID + '.');
						}
					}
				} else {
					// Bodies below the minimum size are copied out as they are.
					ServletOutputStream out = res.getOutputStream();

					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					try {
						byteStream.write(cachedContent);
						byteStream.writeTo(out);
					} catch (Throwable t) {
						Ras.logExceptionMessage(CLASSNAME, "doFilter", 2, t);
					}
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "doFilter",
								cachedContent.length
										+ "-byte Response to client " + clientID
										+ " too small. Skipped.");
					}
				}
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, "doFilter", clientID);
				}
			} else {
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, "doFilter", "Response to client "
							+ clientID + " returned unchanged.");
				}
			}
		}
    }
    
	private boolean isClientGzipEnabled(HttpServletRequest req) {
		String clientEncoding = req.getHeader("Accept-Encoding");
		return clientEncoding != null && clientEncoding.indexOf("gzip") != -1;
	}

    /**
     * Wrapper that holds the body in memory until doFilter decides whether to compress it. Once a
     * blacklisted content type is set, it writes through to the real response instead.
     */
    private static class CachingResponseWrapper extends HttpServletResponseWrapper
    {

        private Set blacklistedContentTypes;
        private boolean cacheContent;
        private DeferredCachingOutputStream outputStream;
        private PrintWriter writer;

        /**
         * 
         * @param response -
         *                the HttpServletResponse being wrapped
         * @param contentTypeAntiPatterns -
         *                the blacklisted content type patterns
         */
        public CachingResponseWrapper(HttpServletResponse response,
                Set contentTypeAntiPatterns)
        {
            super(response);
            this.blacklistedContentTypes = contentTypeAntiPatterns;
            this.cacheContent = true;
        }

        /**
         * Determines if this response should be cached.
         * 
         * @return true if and only if the response should be cached.
         */
        public boolean isCaching()
        {
            return cacheContent;
        }

        /**
         * Gets the currently cached content.
         * 
         * @return byte[] the content from the cache.
         */
        public byte[] getCachedContent()
        {
            if (null == outputStream)
            {
                // No output stream means nothing was written, so the body is empty.
                return new byte[0];
            }
            return outputStream.getCachedContent();
        }

        /**
         * Override of the default method that stops caching when the content type is blacklisted.
         * 
         * @see javax.servlet.ServletResponseWrapper#setContentType(java.lang.String)
         */
        public void setContentType(String contentType)
        {
            // See which pattern matches content type:
            Iterator it = blacklistedContentTypes.iterator();
            while (it.hasNext())
            {
                Pattern p = (Pattern) it.next();
                Matcher matcher = p.matcher(contentType);
                if (matcher.matches())
                {
                    if (cacheContent && writer != null)
                    {
                        writer.flush();
                    }
                    cacheContent = false;
                    Ras.trace(CLASSNAME, "setContentType", contentType + " matches blacklist. Won't cache response.");
                    break;
                }
            }
            // If no pattern matches we can compress, so cache until we know
            // size.
            super.setContentType(contentType);
            // Bytes cached before caching stopped are sent to the real stream first.
            if (!cacheContent && outputStream != null && outputStream.cache != null)
            {
                byte[] pending = outputStream.getCachedContent();
                outputStream.cache = null;
                try
                {
                    outputStream.write(pending);
                }
                catch (IOException e)
                {
                    Ras.logExceptionMessage(CLASSNAME, "setContentType", 1, e);
                }
            }
        }

        /**
         * <p>
         * When caching, flushes pending writer output into the cache. Otherwise flushes the wrapped response.
         * </p>
         * 
         * @exception IOException
         *                    if an input/output error occurs
         * 
         */
        public void flushBuffer() throws IOException
        {
            // While caching there is no real stream to flush. Flushing the real response here
            // would commit it before the compression headers can be set.
            if (cacheContent)
            {
                if (writer != null)
                {
                    writer.flush();
                }
                if (outputStream != null)
                {
                    outputStream.flush();
                }
            }
            else
            {
                // If not caching, flush out the wrapped response
                super.flushBuffer();
            }
        }

        /**
         * DeferredCachingOutputStream acts exactly the same as ByteArrayOutputStream with the exception that it does no
         * allocation (caching) unless the CachingResponseWrapper says to do so.
         * 
         * If it says to not cache the data it writes directly to the wrapped ServletOutputStream. Otherwise caches it.
         */
        private class DeferredCachingOutputStream extends ServletOutputStream
        {
            // The wrapped stream is initialized only if the data should not be
            // cached.
            private ServletOutputStream wrapperedStream;
            // The cached data.
            private ByteArrayOutputStream cache;

            /**
             * Writes the specified byte to this output stream.
             * 
             * @param b -
             *            the byte to be written.
             * @exception java.io.IOException
             *                    if an I/O error occurs.
             */
            public void write(int b) throws IOException
            {
                // Checked on every byte, so bytes written before a blacklisted content type is set
                // are cached, and bytes written after it go to the real stream.
                if (isCaching())
                {
                    // Cache the data.
                    if (cache == null)
                    {
                        cache = new ByteArrayOutputStream();
                    }
                    cache.write(b);
                }
                else
                {
                    // Just write to the output stream.
                    if (wrapperedStream == null)
                    {
                        // The real stream is opened lazily, only once the first uncached byte
                        // arrives.
                        wrapperedStream = getOutputStreamInternal();
                    }
                    wrapperedStream.write(b);
                }

            }

            /**
             * Get the contents of this output stream as a byte array.
             * 
             * @return byte[] the contents of the output stream.
             */
            public byte[] getCachedContent()
            {
                if (null == cache)
                {
                    return new byte[0];
                }
                return cache.toByteArray();
            }

            /**
             * If not caching, then calls flush on the wrapped ServletOutputStream.
             * 
             * @exception IOException
             */
            public void flush() throws IOException
            {
                if (wrapperedStream != null)
                {
                    wrapperedStream.flush();
                }
            }

            /**
             * Writes block until done, so the stream is always ready.
             */
            public boolean isReady()
            {
                return true;
            }

            /**
             * Non-blocking output is not offered: the filter works on requests that are not
             * asynchronous.
             */
            public void setWriteListener(WriteListener writeListener)
            {
                throw new IllegalStateException("non-blocking output is not supported");
            }
        }

        /**
         * 
         * @see javax.servlet.ServletResponseWrapper#getOutputStream()
         */
        public ServletOutputStream getOutputStream() throws IOException
        {
            // As the servlet API requires, the output stream and the writer are mutually exclusive
            // for one response.
            if (outputStream == null)
            {
                if (writer != null)
                {
                    throw new IllegalStateException("called getOutputStream() after getWriter()");
                }
                outputStream = new DeferredCachingOutputStream();
            }
            return outputStream;
        }

        /**
         * Gets the output stream of the wrapped response.
         * 
         * @throws IOException
         */
        private ServletOutputStream getOutputStreamInternal() throws IOException
        {
            return super.getOutputStream();
        }

        /**
         * 
         * @see javax.servlet.ServletResponseWrapper#getWriter()
         */
        public PrintWriter getWriter() throws IOException
        {
            if (writer == null)
            {
                if (outputStream != null)
                {
                    throw new IllegalStateException("called getWriter() after getOutputStream()");
                }
                // This choice is fixed on the first call. A content type set afterwards does not
                // change where the writer goes.
                if (cacheContent) {
                    // Wrap the OutputStream so we can catch and compress its output:
                    String charEnc = super.getCharacterEncoding();
                    writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), charEnc));
                } else {
                    // Don't bother wrapping wrapper if we won't cache 
                    // and compress content anyway.
                    writer = super.getWriter();
                }
            }
            return writer;
        }

    }

}
