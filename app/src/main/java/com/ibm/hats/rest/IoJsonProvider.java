/*
 * Reads an application/json request body into a new instance of the target bean class for JAX-RS.
 * isReadable accepts types that expose a public no-argument getInputProperties method. readFrom
 * parses the body, creates an instance of the type and takes the key-to-alias Properties from its
 * getInputProperties. For each key it copies the matching string from the body's input object into
 * the bean through that bean's set<Key>(String) method. Any failure along the way is reported as
 * 400 Bad Request.
 */
package com.ibm.hats.rest;

import com.ibm.hats.util.Ras;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Properties;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

import org.apache.wink.common.utils.ProviderUtils;

@Provider
@Consumes(ContentHandler.CONTENT_TYPE_JSON)
public class IoJsonProvider implements MessageBodyReader<Serializable> {

	public static final String CLASSNAME = "com.ibm.hats.rest.IoJsonProvider";
	
	private final static String METHOD_NAME_GET_INPUT_PROPERTIES = "getInputProperties";
	private final static String KEY_INPUT = "input";
	private final static String KEY_$ = "$";
	
	//capitalizes only the first character, used to build setter names
	public static String capitalize(String s) {
        if (s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType) {
		try {
			if (Ras.anyTracing) Ras.traceEntry("com.ibm.hats.rest.IoJsonProvider","isReadable",type.toString()+"isReadable="+(type instanceof Serializable && type.getMethod(METHOD_NAME_GET_INPUT_PROPERTIES,null) != null));
			// getMethod throws NoSuchMethodException when the method is absent, and the catch
			// below turns that into false.
			if (type instanceof Serializable && type.getMethod(METHOD_NAME_GET_INPUT_PROPERTIES,null)!=null){
				return true;
			}
			return false;
		} catch (SecurityException e) {
			Ras.traceException("com.ibm.hats.rest.IoJsonProvider","isReadable",1,e);
			return false;
		} catch (NoSuchMethodException e) {
			Ras.traceException("com.ibm.hats.rest.IoJsonProvider","isReadable",1,e);
			return false;
		}
	}

	public Serializable readFrom(Class<Serializable> type, Type genericType,
			Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
			throws IOException, WebApplicationException {
		try {
			if (Ras.anyTracing) Ras.traceEntry("com.ibm.hats.rest.IoJsonProvider","readFrom","reading content and parse to JSON");
			
			// The charset comes from the parameters of the media type, through Wink's
			// ProviderUtils.
			Charset charset = Charset.forName(ProviderUtils.getCharset(mediaType));
			Reader reader = new InputStreamReader(entityStream, charset);
			JSONObject json = JSONObject.parse(reader);
			if (Ras.anyTracing) Ras.trace("com.ibm.hats.rest.IoJsonProvider","readFrom","json: " + json);
			
			// newInstance needs an accessible no-argument constructor; if there is none, the
			// exception ends in a 400.
			Serializable descriptor = (type.newInstance());

			Method m = descriptor.getClass().getMethod(METHOD_NAME_GET_INPUT_PROPERTIES,null);
			Properties prop = (Properties)m.invoke(descriptor, null);
			if (Ras.anyTracing) Ras.trace("com.ibm.hats.rest.IoJsonProvider","readFrom","getProperties:" + prop);
			
			Iterator i = prop.keySet().iterator();
			while (i.hasNext()) {
				String key = i.next().toString();
				String alias = prop.getProperty(key);
				// A body without an input object leaves this null, and the lookup on the next line
				// then fails into the 400 response.
				JSONObject input = (JSONObject)json.get(KEY_INPUT);
				
				String value = "";
				// A non-empty alias names the JSON key, otherwise the property key is used; a
				// missing or null entry leaves the value empty, while an entry that is not a
				// string fails the cast.
				if(input.containsKey((!"".equals(alias))?(alias):(key)) && input.get((!"".equals(alias))?(alias):(key)) != null){
					value = (String) input.get((!"".equals(alias))?(alias):(key));
				}
				Method setter = descriptor.getClass().getMethod("set" + capitalize(key), new Class[] { String.class });
				setter.invoke(descriptor,value);
				if (Ras.anyTracing) Ras.traceExit("com.ibm.hats.rest.IoJsonProvider","readFrom","key:alias:value" +key+":"+alias+":"+value);

			}
			return descriptor;
		} catch (Exception e){
			// Wraps every checked or runtime failure, including reflection and parse errors, as a
			// Bad Request.
			throw new WebApplicationException(e, Response.Status.BAD_REQUEST);
	}
		
	}
}
