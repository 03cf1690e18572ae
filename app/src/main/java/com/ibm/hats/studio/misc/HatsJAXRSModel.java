package com.ibm.hats.studio.misc;

import com.ibm.hats.rest.HATSMelvoVio;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Properties;

import javax.ws.rs.Consumes;
import javax.ws.rs.CookieParam;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.MatrixParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.apache.wink.common.annotations.Scope;
import org.apache.wink.common.annotations.Workspace;

/**
 * 
 *   Integration Object JAX-RS Model - creates a model from HATS integration object reference
 *        classes that describe the JAX-RS resource
 *       
 */

public class HatsJAXRSModel extends JAXRSModel
{
    private static final String RESOURCE_CLASS_PACKAGE = "restfulserviceclasses.";
    private static final String RESOURCE_GET_IO_NAME_METHOD = "getIO_name";
    private static final String GET_INPUT_PROPERTIES_METHOD = "getInputProperties";
    private static final String GET_OUTPUT_PROPERTIES_METHOD = "getOutputProperties";
    private static final String DEFAULT_INPUT_PROPERTIES_PARAM_NAME = "inputProperties";
    private static final String DEFAULT_PARAM_NAME = "param";
           
    /*
     * static public HatsJAXRSModel getModel(ClassLoader classLoader, String resourceClassName) throws Exception, Error
     * <p>
     * Get model for the HATS REST Service with the given resource class name
     * <p>
     * @param classLoader The classLoader that contains the resource class name
     * @param resourceClassName The name (eg. restsample.MySample) of the resource for which to create a model
     * @return HatsJAXRSModel for the resource class name, or null if no model could be created
     **/
    static public HatsJAXRSModel getModel(ClassLoader classLoader, String resourceClassName) throws Exception, Error
    {
    	return getModel(classLoader, resourceClassName, RESOURCE_CLASS_PACKAGE.substring(0, RESOURCE_CLASS_PACKAGE.length() - 1));
    }

    /** As getModel(ClassLoader, String), for a resource class of the given package. */
    static public HatsJAXRSModel getModel(ClassLoader classLoader, String resourceClassName, String packageName) throws Exception, Error
    {
    	try {
    		
    		Class resourceClass = null;
    		// The class is looked up inside the given package, so a resourceClassName of
    		// "MySample" in "restfulserviceclasses" loads "restfulserviceclasses.MySample"; the
    		// loader is asked to initialize it.
    		resourceClass = Class.forName(packageName + "." + resourceClassName,true, classLoader);   
	        if (resourceClass != null) {
	        // The instance is discarded; the call only proves the class can be instantiated, and
	        // any failure drops to the outer catch and yields null.
	        resourceClass.newInstance();
	        
	        HatsJAXRSModel model = new HatsJAXRSModel();
	    	model.setResourceName(resourceClassName);
	    	model.setPackageName(packageName);
	    
	    	// Only @Path, Wink @Scope and @Workspace on the class are read; any other class
	    	// annotation is ignored.
	    	Annotation[] annotations = resourceClass.getAnnotations();
	    	for (int i = 0; i < annotations.length; i++) {
	    		Annotation annotation = annotations[i];
	    		if (annotation.annotationType() == Path.class) {
	    			Path path = (Path)annotation;	
	    			model.setURISuffix(path.value());
	    		}
	    		else {
	    			if (annotation.annotationType() == Scope.class) {
	    				Scope scope = (Scope)annotation;
	    				model.setScope(scope.value().toString());
	    			}
	    			else {
	    				if (annotation.annotationType() == Workspace.class) {
	    					Workspace workspace = (Workspace)annotation;
	    					model.setWorkspaceTitle(workspace.workspaceTitle());
	    					model.setCollectionTitle(workspace.collectionTitle());
	    				}
	    			}
	    		}
	    	}
	    	
		    // Only methods declared on the class itself are examined, inherited methods are not.
		    Method[] methods = resourceClass.getDeclaredMethods();
		    ArrayList<HatsJAXRSMethod> methodsToDo = new ArrayList<HatsJAXRSMethod>();

		    for (int i = 0; i < methods.length; i++) { 		    	 
		    	Method method = methods[i];
		    	
		    	HatsJAXRSMethod jaxMethod = null;

		    	// note each of the annotated methods and whether they are using the
		    	// HATSMelvoVio annotation
		    	Annotation[] methodAnnotations = method.getAnnotations();

		    	// A method with no annotations at all is left out of the model entirely.
		    	if (methodAnnotations.length != 0) {
			    	Type returnType = method.getReturnType();
		            Type[] types = method.getParameterTypes();	
		            
		            // Return and parameter types are captured before any annotation is read, so
		            // parameter k below always lines up with types[k].
		            jaxMethod = new HatsJAXRSMethod();

                    // Use the Java method name as the method name in the model
                    jaxMethod.setName(method.getName());
                    
                    // Strip away the "class " portion of the type name
                    jaxMethod.setReturnType(returnType.toString().replaceAll("class ",""));
                    
                    // Use the Model-level URI as the initial method URI
                    jaxMethod.setURI(model.getURISuffix());
                            
                    // This flag is cleared only once a HATSMelvoVio annotation has been
                    // processed without error.
                    jaxMethod.setIsCustomMethod(true);     // assume method is custom method.  if annotated later, then make not custom
                    
                    // Set the defaults so that values are not null
                    jaxMethod.setIOName("");
                    // Empty strings rather than null so that methods without a
                    // HATSMelvoVio annotation still carry usable values.
                    jaxMethod.setInputClassName("");
                    jaxMethod.setOutputClassName("");
                    
		            // If more than one HTTP method annotation is present, the last one seen wins.
		            for (int j = 0; j < methodAnnotations.length; j++) {
			    		Annotation annotation = methodAnnotations[j];
	                
                        if (annotation.annotationType() == Path.class) {
                            Path path = (Path)annotation;
                            jaxMethod.setURISuffix(path.value());
                        } else if (annotation.annotationType() == GET.class) {
                            jaxMethod.setHttpMethod("GET");
                        } else if (annotation.annotationType() == POST.class) {
                            jaxMethod.setHttpMethod("POST");
                        } else if (annotation.annotationType() == PUT.class) {
                            jaxMethod.setHttpMethod("PUT");
                        } else if (annotation.annotationType() == DELETE.class) {
                            jaxMethod.setHttpMethod("DELETE");
                        } else if (annotation.annotationType() == Consumes.class) {
                            Consumes consumes = (Consumes)annotation;
                            String[] consumesTypes = consumes.value();
                            jaxMethod.setConsumes(consumesTypes);
                        } else if (annotation.annotationType() == Produces.class) {
                            Produces produces = (Produces)annotation;
                            String[] producesTypes = produces.value();
                            jaxMethod.setProduces(producesTypes);
                        } else if (annotation.annotationType() == HATSMelvoVio.class) {
                            // found method with HATSMelvoVio annotation, meaning this is an integration object in HATS,
                            // so process it

                            try {
                                // Any failure while loading or invoking the input or output
                                // classes aborts the whole model, not just this method.
                                HATSMelvoVio hatsAnnotation = (HATSMelvoVio)annotation;
                                // we need to get the input and output class properties from the HATS integration object
                                
                                String ioName = hatsAnnotation.name();
                                String inputClass = hatsAnnotation.inputClass();
                                String outputClass = hatsAnnotation.outputClass();
                                jaxMethod.setIOName(ioName);
                                jaxMethod.setInputClassName(inputClass);
                                jaxMethod.setOutputClassName(outputClass);
                                
                                // get the input properties information
                                Class inputPropertiesClass = Class.forName(inputClass, true, classLoader);                                    
                                // A class with no public no-argument getInputProperties method
                                // throws here and ends the model via the catch below.
                                if (inputPropertiesClass != null) {
                                    Object inputPropertiesObj = inputPropertiesClass.newInstance();
                                    Method inputPropertiesMethod = inputPropertiesClass.getMethod(GET_INPUT_PROPERTIES_METHOD);
                                    Properties inputProperties = null;
                                    try {
                                        // Only an exception thrown inside getInputProperties is
                                        // tolerated; the method then gets null input properties.
                                        inputProperties = (Properties)inputPropertiesMethod.invoke(inputPropertiesObj);
                                    } 
                                    catch (InvocationTargetException e) {
                                        // ignored: the input properties are left unset
                                        inputProperties = null;
                                    }
                                    jaxMethod.setInputProperties(inputProperties);
                                }
                                
                                // get the output properties information
                                Class outputPropertiesClass = Class.forName(outputClass, true, classLoader);                                                                      
                                if (outputPropertiesClass != null) {
                                    Object outputPropertiesObj = outputPropertiesClass.newInstance();  
                                    Method outputPropertiesMethod = outputPropertiesClass.getMethod(GET_OUTPUT_PROPERTIES_METHOD);
                                    Properties outputProperties = null;
                                    try {
                                        // As for input, an exception thrown inside
                                        // getOutputProperties leaves the output properties null
                                        // instead of failing.
                                        outputProperties = (Properties)outputPropertiesMethod.invoke(outputPropertiesObj);
                                    } 
                                    catch (InvocationTargetException e) {
                                        // ignored: the output properties are left unset
                                        outputProperties = null;
                                    }
                                    jaxMethod.setOutputProperties(outputProperties);
                                }

                                // Reached only after both property classes were processed, so a
                                // method is non-custom only when its IO classes load.
                                jaxMethod.setIsCustomMethod(false);
                            }                            
                            catch (Exception e) {
                            	return null;
                            }
                        }
                    }

                    // find out if this methods has any @QueryParam, @PathParam, @FormParam, and @DefaultValue type fields	                    
                    // get the parameters annotations for the method
                    Annotation[][] methodParamAnnotations = method.getParameterAnnotations();
                    // A parameter with no recognised annotation stays an "Entity" parameter with
                    // an empty name and default.
                    for (int k = 0; k < methodParamAnnotations.length; k++) {
                        String parameterType = "Entity";
                        String parameterName = "";  
                        String defaultValue = "";
                        
                        // For example "class java.lang.String" becomes "java.lang.String";
                        // primitive types print without the prefix and pass through.
                        String type = types[k].toString().replaceAll("class ","");
                       
                        Annotation[] paramAnnotations = methodParamAnnotations[k];
                        for (int l = 0; l < paramAnnotations.length; l++) {
                            Annotation paramAnnotation = paramAnnotations[l];
                                                    
                            // If a parameter carries several source annotations, the last one seen
                            // sets both type and name.
                            if (paramAnnotation.annotationType() == DefaultValue.class) {
                                DefaultValue dv = (DefaultValue)paramAnnotation;
                                defaultValue = dv.value();
                            } else if (paramAnnotation.annotationType() == javax.ws.rs.QueryParam.class) {
                                parameterType = "QueryParam";
                                QueryParam queryParam = (QueryParam)paramAnnotation;
                                parameterName = queryParam.value();
                            }  else if (paramAnnotation.annotationType() == PathParam.class) {
                                parameterType = "PathParam";
                                PathParam pathParam = (PathParam)paramAnnotation;
                                parameterName = pathParam.value();
                            } else if (paramAnnotation.annotationType() == FormParam.class) {
                                parameterType = "FormParam";
                                FormParam formParam = (FormParam)paramAnnotation;
                                parameterName = formParam.value();
                            } else if (paramAnnotation.annotationType() == CookieParam.class) {
                                parameterType = "CookieParam";
                                CookieParam cookieParam = (CookieParam)paramAnnotation;
                                parameterName = cookieParam.value();                                
                            } else if (paramAnnotation.annotationType() == HeaderParam.class) {
                                parameterType = "HeaderParam";
                                HeaderParam headerParam = (HeaderParam)paramAnnotation;
                                parameterName = headerParam.value();
                            }  else if (paramAnnotation.annotationType() == MatrixParam.class) {
                                parameterType = "MatrixParam";
                                MatrixParam matrixParam = (MatrixParam)paramAnnotation;
                                parameterName = matrixParam.value();
                            } else if (paramAnnotation.annotationType() == Context.class) {
                                parameterType = "Context";
                            }                            
                        }
                        
                        String name = "";
                        // This compares references; it holds because parameterType only ever holds
                        // one of the string literals above.
                        if (parameterType == "Entity") {
                            // when it is an Entity parameter, set the parameterName to "inputProperties" so that 
                            // the UI recognizes that the inputProperties will be set on the Entity object
                            name = DEFAULT_INPUT_PROPERTIES_PARAM_NAME;
                        } else {
                            // when the QueryParam/PathParam parameter annotation does not specify a name
                            // then specify it as "param" followed by the position number of the parameter
                            name = parameterName.trim().equals("") ? DEFAULT_PARAM_NAME + k : parameterName;
                        }
                        jaxMethod.addMethodParameter(parameterType, parameterName, defaultValue, type, name);
                    }

                    model.addMethod(jaxMethod);                                        
		    	}
		    }
		    return model;	
	        }
	        return null;
    	} catch (Exception e) {
    		// Any failure while building the model is printed and reported to the caller as null.
    		System.out.println(e);
    	}
    	return null;
    }
}
