/*
 * Builds, for a named IO bean, the lists of input and output properties offered when generating
 * web service or RESTful service files. The static factory initBeanProperties may first load
 * previously generated support classes through a project class loader, to recover earlier
 * selections and aliases. It then instantiates the IO bean, detects EJB style and chaining, reads
 * the bean's macro variables to classify prompts and extracts, and introspects its bean
 * properties. Each candidate goes through getWSProperty, where earlier-generated values override
 * the default selection, and fixed connection entries are appended before both lists are sorted
 * and wrapped in an instance.
 */
package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.studio.StudioFunctions;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class WebServiceSupportFileProperties
{
  /**
   * Getter names invoked reflectively on the IO bean; an InvocationTargetException from any of
   * them is read as "no value".
   */
  private static final String BEAN_METHOD_START_CHAIN_NAME = "getHPubStartChainName";
  private static final String BEAN_METHOD_END_CHAIN_NAME = "getHPubEndChainName";
  private static final String BEAN_METHOD_IO_NAME = "getHPubIOName";

  /**
   * Public field names read reflectively: the bean's Vector of macro variables and, on each
   * element, its prompt, extract and variable names.
   */
  private static final String BEAN_MACRO_VARIABLES = "vHAOVariables";
  private static final String BEAN_MACRO_PROMPT_NAME = "stringPromptName";
  private static final String BEAN_MACRO_EXTRACT_NAME = "stringExtractName";
  private static final String BEAN_MACRO_VARIABLE_NAME = "stringVariableName";

  /**
   * Bean properties skipped during introspection; styleSheet and xmlData are added back as fixed
   * entries for web service creation only.
   */
  private static final String BEAN_PROPERTY_ERROR_EXCEPTION = "hPubErrorException";
  private static final String BEAN_PROPERTY_SAVE_CONN_ON_ERROR = "hPubSaveConnOnError";
  private static final String BEAN_PROPERTY_TEMPLATE_STYLE_SHEET = "styleSheet";
  private static final String BEAN_PROPERTY_TEMPLATE_XML_DATA = "xmlData";

  /**
   * Output properties preselected when the bean is chained (access handle only when it is also EJB
   * style).
   */
  private static final String DEFAULT_SELECTION_IO_CHAINED = "hPubLinkKey";
  private static final String DEFAULT_SELECTION_EJB_CHAINED = "hPubAccessHandle";

  private static final String BEAN_PROPERTY_CONNECTION_OVERRIDES = "hPubConnectionOverrides";
  private static final String BEAN_PROPERTY_START_POOL_NAME = "hPubStartPoolName";
  private static final String BEAN_PROPERTY_LINK_KEY = "hPubLinkKey";
  private static final String BEAN_PROPERTY_ACCESS_HANDLE = "hPubAccessHandle";

  // IO_Bean full path
  private static final String BEAN_PATH_IO = "MelvoVio.";
  /**
   * Package prefixes for the previously generated classes; the web service prefix takes a name
   * built by getDefaultName, the RESTful prefix takes updateModeClassName as is.
   */
  private static final String BEAN_PATH_WEB_SERVICE = "webserviceclasses.";
  private static final String BEAN_PATH_RESTFUL_SERVICE = "restfulserviceclasses.";
  private static final String BEAN_METHOD_GET_INPUT_PROPERTIES = "getInputProperties";
  private static final String BEAN_METHOD_GET_OUTPUT_PROPERTIES = "getOutputProperties";
  private static final String BEAN_METHOD_GET_OUTPUT_PROMPT_PROPERTIES = "getOutputPrompts";

  /**
   * Values for the creationType argument of initBeanProperties.
   */
  public static final int CREATION_TYPE_WEB_SERVICE_SUPPORT_FILES = 0;
  public static final int CREATION_TYPE_RESTFUL_SERVICE_FILES = 1;

  /**
   * Lists of WSProperty entries, stored and returned by reference with no copy.
   */
  private String beanName;
  private ArrayList inputProperties;
  private ArrayList outputProperties;

  public WebServiceSupportFileProperties(String name, ArrayList inputProperties, ArrayList outputProperties)
  {
    beanName = name;
    this.inputProperties = inputProperties;
    this.outputProperties = outputProperties;
  }

  /**
   * Returns null only when the IO class cannot be resolved; any other exception is printed and the
   * result still holds whatever was collected plus the fixed entries.
   */
  public static WebServiceSupportFileProperties initBeanProperties(String ioName, IProject project, ClassLoader classLoader, int creationType, String updateModeClassName)
  {
    String ioPath = BEAN_PATH_IO + ioName;
    boolean isEJB = false;
    boolean isChained = false;

    ArrayList inputPropertiesList = new ArrayList();
    ArrayList outputPropertiesList = new ArrayList();

    Properties defaultInputProperties = null;
    Properties defaultOutputProperties = null;
    // Earlier defaults are looked up only in update mode, meaning a non-empty updateModeClassName;
    // otherwise both default sets stay null and callers' selections stand.
    if (creationType == CREATION_TYPE_WEB_SERVICE_SUPPORT_FILES && updateModeClassName != null && !updateModeClassName.equals(""))
    {
      try
      {
        // Example: ioName "Foo" and updateModeClassName "Bar" give
        // "webserviceclasses.Bar_Foo_Input_Properties".
        String webServiceInputClass = BEAN_PATH_WEB_SERVICE + WebServiceSupportFileProperties.getDefaultName("_Input_Properties", ioName, updateModeClassName);
        Class inputClass = Class.forName(webServiceInputClass, true, StudioFunctions.createProjectClassLoader(project, classLoader));
        if (inputClass != null)
        {
          Object inputObj = inputClass.newInstance();
          Method method = inputClass.getMethod(BEAN_METHOD_GET_INPUT_PROPERTIES);
          if (method != null)
          {
            String temp[] = (String[]) method.invoke(inputObj);
            defaultInputProperties = new Properties();
            // The array is read as alternating key/value pairs; an odd length leaves the
            // Properties empty but non-null, so getWSProperty then deselects every input entry.
            if (temp != null && (temp.length % 2 == 0))
            {
              for (int i = 0; i < temp.length; i++)
              {
                // temp[++i] advances i past the value, so each iteration consumes two elements:
                // {"a","x","b","y"} gives a=x and b=y.
                defaultInputProperties.put(temp[i], temp[++i]);
              }
            }
          }
        }

        // If the input class loaded but this lookup fails, the catch keeps the input defaults and
        // the output defaults stay null.
        webServiceInputClass = BEAN_PATH_WEB_SERVICE + WebServiceSupportFileProperties.getDefaultName("_Output_Properties", ioName, updateModeClassName);
        Class outputClass = Class.forName(webServiceInputClass, true, StudioFunctions.createProjectClassLoader(project, classLoader));
        if (outputClass != null)
        {
          Object outputObj = outputClass.newInstance();
          Method method = outputClass.getMethod(BEAN_METHOD_GET_OUTPUT_PROPERTIES);
          if (method != null)
          {
            String temp[] = (String[]) method.invoke(outputObj);
            defaultOutputProperties = new Properties();
            if (temp != null && (temp.length % 2 == 0))
            {
              for (int i = 0; i < temp.length; i++)
              {
                defaultOutputProperties.put(temp[i], temp[++i]);
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        //Nothing Retreived
      }

    }
    if (creationType == CREATION_TYPE_RESTFUL_SERVICE_FILES && updateModeClassName != null && !updateModeClassName.equals(""))
    {
      try
      {
        // The RESTful class returns Properties directly rather than key/value arrays.
        String restfulService = BEAN_PATH_RESTFUL_SERVICE + updateModeClassName;
        Class restfulServiceClass = Class.forName(restfulService, true, StudioFunctions.createProjectClassLoader(project, classLoader));
        if (restfulServiceClass != null)
        {
          Object restfulObj = restfulServiceClass.newInstance();
          Method inputMethod = restfulServiceClass.getMethod(BEAN_METHOD_GET_INPUT_PROPERTIES);
          if (inputMethod != null)
          {
            defaultInputProperties = (Properties) inputMethod.invoke(restfulObj);
          }
          Method outputMethod = restfulServiceClass.getMethod(BEAN_METHOD_GET_OUTPUT_PROPERTIES);
          if (outputMethod != null)
          {
            defaultOutputProperties = (Properties) outputMethod.invoke(restfulObj);
          }
          Method outputPromptMethod = restfulServiceClass.getMethod(BEAN_METHOD_GET_OUTPUT_PROMPT_PROPERTIES);
          Properties outputPromptProperties = new Properties();
          if (outputPromptMethod != null)
          {
            outputPromptProperties = (Properties) outputPromptMethod.invoke(restfulObj);
          }
          // Prompt names are merged into the output defaults so their earlier selections and
          // aliases also apply to output entries.
          defaultOutputProperties.putAll(outputPromptProperties);
        }
      }
      catch (Exception e)
      {
        //Nothing Retreived
      }

    }

    try
    {
      // The only null return of this method.
      Class ioClass = IOUtil.getIOClass(ioPath, project, classLoader);
      if (ioClass == null)
        return null;
      Object bean = ioClass.newInstance();

      Class[] interfaces = bean.getClass().getInterfaces();
      //check ejb or not
      if (interfaces.length > 0 && interfaces[0] == java.lang.Runnable.class)
      {
        isEJB = true;
      }
      Method startChainMethod = ioClass.getMethod(BEAN_METHOD_START_CHAIN_NAME);
      Object startChainName = null;
      // A missing getter throws NoSuchMethodException to the outer catch, which skips variables
      // and introspection and goes straight to the fixed entries.
      try
      {
        startChainName = startChainMethod.invoke(bean);
      }
      catch (InvocationTargetException e)
      {
        startChainName = null;
      }
      Method endChainMethod = ioClass.getMethod(BEAN_METHOD_END_CHAIN_NAME);
      Object endChainName = null;
      try
      {
        endChainName = endChainMethod.invoke(bean);
      }
      catch (InvocationTargetException e)
      {
        endChainName = null;
      }
      //check if chained or not
      if (startChainName != null || endChainName != null)
      {
        isChained = true;
      }
      if (isEJB)
      {
        Method ioNameMethod = ioClass.getMethod(BEAN_METHOD_IO_NAME);
        Object ioBeanName = null;
        try
        {
          ioBeanName = ioNameMethod.invoke(bean);
        }
        catch (InvocationTargetException e)
        {
          ioBeanName = null;
        }
        //get the real IO class
        if (ioBeanName != null)
        {
          // The bean named by getHPubIOName replaces both ioClass and bean, so variable reading
          // and introspection below use that class while isEJB stays true.
          ioClass = IOUtil.getIOClass((String) ioBeanName, project, classLoader);
          bean = ioClass.newInstance();
        }
      }
      ArrayList promptPropertiesList = new ArrayList();
      ArrayList extractPropertiesList = new ArrayList();

      // get the prompt & extract properties
      Field varsField = bean.getClass().getField(BEAN_MACRO_VARIABLES);
      Vector vars = (Vector) varsField.get(bean);
      for (int i = 0; i < vars.size(); i++)
      {
        Object varObj = vars.elementAt(i);
        Class varClass = varObj.getClass();
        String stringPromptName = (String) varObj.getClass().getField(BEAN_MACRO_PROMPT_NAME).get(varObj);
        String stringExtractName = (String) varObj.getClass().getField(BEAN_MACRO_EXTRACT_NAME).get(varObj);
        String stringVariableName = (String) varObj.getClass().getField(BEAN_MACRO_VARIABLE_NAME).get(varObj);
        // check prompt
        if (!stringPromptName.equals("null") && !stringPromptName.equals(""))
        {
          promptPropertiesList.add(stringVariableName);
        }
        if (!stringExtractName.equals("null") && !stringExtractName.equals(""))
        {
          extractPropertiesList.add(stringVariableName);
        }
      }
      Object prompts[] = promptPropertiesList.toArray();
      Object extracts[] = extractPropertiesList.toArray();
      // Each prompt becomes an input entry of type 0, selected by default unless earlier defaults
      // say otherwise.
      for (int i = 0; i < prompts.length; i++)
      {
        // property type 0: prompt
        inputPropertiesList.add(getWSProperty((String) prompts[i], true, true, defaultInputProperties, 0));
      }
      WSProperty wsp = new WSProperty("", true, true);
      PropertyDescriptor[] properties = null;
      BeanInfo beanInfo = null;
      try
      {
        // Introspection covers the IO class (the replaced one for EJB style), so its readable
        // properties become output candidates.
        beanInfo = Introspector.getBeanInfo(ioClass);
        properties = beanInfo.getPropertyDescriptors();
        for (int i = 0; i < properties.length; i++)
        {
          PropertyDescriptor property;
          property = properties[i];
          String propertyName = property.getName();
          boolean defaultSelection = false;
          if (propertyName.equals(BEAN_PROPERTY_ERROR_EXCEPTION))
            continue;
          if (propertyName.equals(BEAN_PROPERTY_SAVE_CONN_ON_ERROR))
            continue;
          if (propertyName.equals(BEAN_PROPERTY_TEMPLATE_STYLE_SHEET))
            continue;
          if (propertyName.equals(BEAN_PROPERTY_TEMPLATE_XML_DATA))
            continue;
          // Bidi properties go to the input list preselected, and still fall through to be
          // classified for the output list.
          if (WSProperty.isBidiProperty(propertyName))
          {
            defaultSelection = true;
            inputPropertiesList.add(getWSProperty(propertyName, defaultSelection, defaultSelection, defaultInputProperties));
          }
          // property type: 0 prompt, 1 extract, 2 otherwise
          int propertyType = 2;
          // Matching is case-insensitive; the extract check runs second, so a name that is both
          // prompt and extract ends as type 1.
          for (int j = 0; j < prompts.length; j++)
          {
            if (propertyName.equalsIgnoreCase((String) prompts[j]))
            {
              propertyType = 0;
              break;
            }
          }
          boolean isExtract = false;
          for (int j = 0; j < extracts.length; j++)
          {
            if (propertyName.equalsIgnoreCase((String) extracts[j]))
            {
              isExtract = true;
              propertyType = 1;
              break;
            }
          }
          // Output entries are preselected for extracts and for the chained link key or, with EJB
          // style, the access handle.
          if (isExtract || (isChained && propertyName.equalsIgnoreCase(DEFAULT_SELECTION_IO_CHAINED)) || (isChained && isEJB && propertyName.equalsIgnoreCase(DEFAULT_SELECTION_EJB_CHAINED)))
          {
            defaultSelection = true;
          }
          outputPropertiesList.add(getWSProperty(propertyName, defaultSelection, defaultSelection, defaultOutputProperties, propertyType));
        }
      }
      catch (Exception e)
      {
        System.out.println("Exception e = " + e.toString());
        e.printStackTrace();
      }
    }
    catch (Exception e)
    {
      System.out.println("Exception e = " + e.toString());
      e.printStackTrace();
    }
    // Fixed input entries are appended even when the reflection steps above failed, so the result
    // is never empty when the IO class exists.
    inputPropertiesList.add(getWSProperty(BEAN_PROPERTY_ACCESS_HANDLE, isEJB && isChained, isEJB && isChained, defaultInputProperties));
    inputPropertiesList.add(getWSProperty(BEAN_PROPERTY_LINK_KEY, isChained, isChained, defaultInputProperties));
    inputPropertiesList.add(getWSProperty(BEAN_PROPERTY_CONNECTION_OVERRIDES, false, false, defaultInputProperties));
    inputPropertiesList.add(getWSProperty(BEAN_PROPERTY_START_POOL_NAME, false, false, defaultInputProperties));
    // RESTful creation gets no style sheet or XML data entries.
    if (creationType != CREATION_TYPE_RESTFUL_SERVICE_FILES)
    {
      inputPropertiesList.add(getWSProperty(BEAN_PROPERTY_TEMPLATE_STYLE_SHEET, false, false, defaultInputProperties));
      outputPropertiesList.add(getWSProperty(BEAN_PROPERTY_TEMPLATE_STYLE_SHEET, false, false, defaultOutputProperties));
      outputPropertiesList.add(getWSProperty(BEAN_PROPERTY_TEMPLATE_XML_DATA, false, false, defaultOutputProperties));
    }
    // Order follows WSProperty's natural ordering, so insertion order above does not reach
    // callers.
    Collections.sort(inputPropertiesList);
    Collections.sort(outputPropertiesList);
    WebServiceSupportFileProperties wssfp = new WebServiceSupportFileProperties(ioName, inputPropertiesList, outputPropertiesList);
    return wssfp;
  }

  /**
   * Uses property type 2, the "otherwise" category.
   */
  private static WSProperty getWSProperty(String name, boolean selection, boolean isDefault, Properties lastGeneratedProperties)
  {
    return getWSProperty(name, selection, isDefault, lastGeneratedProperties, 2);
  }

  /**
   * With earlier-generated properties present, a name's presence decides selection and its value
   * becomes the alias, overriding the passed selection; isDefault is kept either way, and with
   * null the passed selection stands.
   */
  private static WSProperty getWSProperty(String name, boolean selection, boolean isDefault, Properties lastGeneratedProperties, int propertyType)
  {
    WSProperty wsp = new WSProperty(name, selection, isDefault, "", propertyType);
    if (lastGeneratedProperties != null)
    {
      String lastGeneratedProperty = lastGeneratedProperties.getProperty(name);
      if (lastGeneratedProperty != null)
      {
        wsp.setSelection(true);
        wsp.setAlias(lastGeneratedProperty);
      }
      else
      {
        wsp.setSelection(false);
      }
    }
    return wsp;
  }

  /**
   * Joins the dot-separated tokens of fullyQualifiedName, prefixing the last with
   * updateModeClassName and "_" and appending name: "a.b.C", "_Output_Properties", "U" gives
   * "a.b.U_C_Output_Properties", or "a.b.C_Output_Properties" when updateModeClassName is null.
   */
  private static String getDefaultName(String name, String fullyQualifiedName, String updateModeClassName)
  {
    String[] tokens = tokenizeClassName(fullyQualifiedName);
    StringBuffer defaultName = new StringBuffer();
    for (int i = 0; i < tokens.length; i++)
    {
      String suffix = (i < tokens.length - 1) ? "." : name; //$NON-NLS-1$
      if (updateModeClassName != null && suffix.equals(name))
      {
        defaultName.append(updateModeClassName + "_" + tokens[i] + suffix); //$NON-NLS-1$
      }
      else
      {
        defaultName.append(tokens[i] + suffix); 
      }
    }
    return defaultName.toString();
  }

  /**
   * StringTokenizer drops empty tokens, so "a..b" yields two elements and the array size from
   * countTokens matches the loop.
   */
  private static String[] tokenizeClassName(String className)
  {
    StringTokenizer st = new StringTokenizer(className, "."); //$NON-NLS-1$
    String[] pathInfo = new String[st.countTokens()];
    int i = 0;
    while (st.hasMoreTokens())
    {
      pathInfo[i] = st.nextToken();
      ++i;
    }
    return pathInfo;
  }

  /**
   * @return the beanName
   */
  public String getBeanName()
  {
    return beanName;
  }

  /**
   * @return the inputProperties
   */
  public ArrayList getInputProperties()
  {
    return inputProperties;
  }

  /**
   * @return the outputProperties
   */
  public ArrayList getOutputProperties()
  {
    return outputProperties;
  }

  /**
   * Replaces the list by reference; later changes to the passed list show through
   * getInputProperties.
   */
  public void setInputProperties(ArrayList prop)
  {
    this.inputProperties = prop;
  }

  /**
   * Replaces the list by reference, as the input setter does.
   */
  public void setOutputProperties(ArrayList prop)
  {
    this.outputProperties = prop;
  }

}
