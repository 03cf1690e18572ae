/*
 * Supplies JavaBeans introspection data for the Converter bean: the bean class, fifteen
 * properties, one exposed method and an icon name. getPropertyDescriptors binds each property name
 * to explicitly named accessor methods and attaches editor classes for file names, code pages,
 * text types, host types, orientation, numeral shaping and record length. Every class lookup goes
 * through classForName and is stored in a static cache field, so each class is loaded on first use
 * and reused by all instances afterwards. A lookup that cannot find its class raises
 * NoClassDefFoundError rather than a checked exception.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.beans.HOD.HODBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class ConverterBeanInfo extends HODBeanInfo
{

  public ConverterBeanInfo()
  {
    // Fills converterClassCache on the first construction and reuses it afterwards; a null
    // customizer class is passed to the superclass here.
    super(converterClassCache != null ? converterClassCache : (ConverterBeanInfo.converterClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.cpc.Converter")), (Class)null);
  }

  public ConverterBeanInfo(Class beanClass, Class customizerClass)
  {
    super(beanClass, customizerClass);
  } // ConverterBeanInfo(Class, Class)

  public BeanDescriptor getBeanDescriptor()
  {
    // Reads this class's private beanClass field, which instance initialization has already set by
    // the time any method runs; no customizer is attached to the descriptor.
    java.beans.BeanDescriptor bd = new BeanDescriptor(beanClass);
    return bd;
  } // getBeanDescriptor()

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // Each descriptor names its getter and setter explicitly, so PropertyDescriptor checks at
      // construction that both exist on beanClass and throws IntrospectionException if either is
      // missing; lamAlef, SymSwap and BinMode use is-prefixed getters.
      PropertyDescriptor inputTextType      = new PropertyDescriptor("inputTextType", beanClass, "getInputTextType", "setInputTextType");
      PropertyDescriptor outputTextType     = new PropertyDescriptor("outputTextType", beanClass, "getOutputTextType", "setOutputTextType");
      PropertyDescriptor inputTextOrient    = new PropertyDescriptor("inputTextOrientation", beanClass, "getInputTextOrientation", "setInputTextOrientation");
      PropertyDescriptor outputTextOrient   = new PropertyDescriptor("outputTextOrientation", beanClass, "getOutputTextOrientation", "setOutputTextOrientation");
      PropertyDescriptor inputFileName      = new PropertyDescriptor("inputFileName", beanClass, "getInputFileName", "setInputFileName");
      PropertyDescriptor outputFileName     = new PropertyDescriptor("outputFileName", beanClass, "getOutputFileName", "setOutputFileName");
      PropertyDescriptor inputCodepage      = new PropertyDescriptor("inputCodepage", beanClass, "getInputCodepage", "setInputCodepage");
      PropertyDescriptor outputCodepage     = new PropertyDescriptor("outputCodepage", beanClass, "getOutputCodepage", "setOutputCodepage");
      PropertyDescriptor inputHostType      = new PropertyDescriptor("inputHostType", beanClass, "getInputHostType", "setInputHostType");
      PropertyDescriptor outputHostType     = new PropertyDescriptor("outputHostType", beanClass, "getOutputHostType", "setOutputHostType");
      PropertyDescriptor numeralShape       = new PropertyDescriptor("numeralShaping", beanClass, "getNumeralShaping", "setNumeralShaping");
      PropertyDescriptor lamAlef            = new PropertyDescriptor("lamAlef", beanClass, "isLamAlef", "setLamAlef");
      PropertyDescriptor symSwap            = new PropertyDescriptor("SymSwap", beanClass, "isSymSwap", "setSymSwap");
      PropertyDescriptor binMode            = new PropertyDescriptor("BinMode", beanClass, "isBinMode", "setBinMode");
      PropertyDescriptor recordLength      = new PropertyDescriptor("recordLength", beanClass, "getRecordLength", "setRecordLength");

      // Each editor class is looked up once and kept in its static cache, so an input/output pair
      // shares one Class; a failed lookup throws NoClassDefFoundError, which the
      // IntrospectionException handler below does not catch.
      inputFileName.setPropertyEditorClass(fileNamePropertyEditorClassCache!= null ? fileNamePropertyEditorClassCache:(ConverterBeanInfo.fileNamePropertyEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.FileNamePropertyEditor")));
      outputFileName.setPropertyEditorClass(fileNamePropertyEditorClassCache!= null ? fileNamePropertyEditorClassCache:(ConverterBeanInfo.fileNamePropertyEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.FileNamePropertyEditor")));
      inputCodepage.setPropertyEditorClass(codePageWSEditorClassCache!= null ?codePageWSEditorClassCache:(ConverterBeanInfo.codePageWSEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.CodePageWSEditor")));
      outputCodepage.setPropertyEditorClass(codePageWSEditorClassCache!= null?codePageWSEditorClassCache:(ConverterBeanInfo.codePageWSEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.CodePageWSEditor")));

      inputTextType.setPropertyEditorClass(textTypeEditorClassCache!= null?textTypeEditorClassCache:(ConverterBeanInfo.textTypeEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.TextTypeEditor")));
      outputTextType.setPropertyEditorClass(textTypeEditorClassCache!= null?textTypeEditorClassCache:(ConverterBeanInfo.textTypeEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.TextTypeEditor")));

      inputHostType.setPropertyEditorClass(hostTypeCPCEditorClassCache!= null?hostTypeCPCEditorClassCache:(ConverterBeanInfo.hostTypeCPCEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.HostTypeCPCEditor")));
      outputHostType.setPropertyEditorClass(hostTypeCPCEditorClassCache!= null?hostTypeCPCEditorClassCache:(ConverterBeanInfo.hostTypeCPCEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.HostTypeCPCEditor")));	

      inputTextOrient.setPropertyEditorClass(textOrientationEditorClassCache!= null?textOrientationEditorClassCache:(ConverterBeanInfo.textOrientationEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor")));
      outputTextOrient.setPropertyEditorClass(textOrientationEditorClassCache!= null?textOrientationEditorClassCache:(ConverterBeanInfo.textOrientationEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor")));

      numeralShape.setPropertyEditorClass(numeralShapeEditorClassCache!= null ?numeralShapeEditorClassCache:(ConverterBeanInfo.numeralShapeEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.NumeralShapeEditor")));
      recordLength.setPropertyEditorClass(integerPropertyEditorClassCache!= null ?integerPropertyEditorClassCache:(ConverterBeanInfo.integerPropertyEditorClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")));

      // lamAlef, symSwap and binMode are the only entries with no editor class set above.
      PropertyDescriptor[] props = new PropertyDescriptor[]
      {
        inputTextType, outputTextType, inputTextOrient, outputTextOrient,
        inputFileName, outputFileName, inputCodepage, outputCodepage,
        inputHostType, outputHostType, numeralShape, lamAlef, symSwap, binMode, recordLength
      } ; // props array

      return props;
    } // try
    catch (IntrospectionException e)
    {
      // Wraps the checked exception in an unchecked Error carrying only its string form, so the
      // method keeps the superclass signature.
      throw new Error(e.toString());
    }
  } // getPropertyDescriptors()

  public MethodDescriptor[] getMethodDescriptors()
  {
    MethodDescriptor[] md;
    try
    {
      // Exposes only processConversion; any exception while building it falls through to the
      // superclass's method descriptors.
      md = new MethodDescriptor[]
      {
        method("processConversion", env.getMessage("bean", ""))
      } ;
    }
    catch(Exception e)
    {
      // The failure is only printed, and the caller still receives a usable array from the
      // superclass.
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      e.printStackTrace();
      md = super.getMethodDescriptors();
    }

    return md;
  } // getMethodDescriptors()

  public String getImage16()
  {
    // The same image name serves both the 16- and 32-pixel icon.
    return "Converter.gif";
  } // getImage16

  public String getImage32()
  {
    return "Converter.gif";
  } // getImage32

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, keeping its message, so lookups can
   * sit inside field initializers and ternary expressions without checked-exception handling.
   */
  static Class classForName(String className)
  {
    Class cls;
    try
    {
      cls = Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
    return cls;
  }

  /**
   * Instance initializers run after the superclass constructor returns, so this field is set after
   * super(...) has already received the same cached class.
   */
  private final Class beanClass = converterClassCache != null ? converterClassCache : (ConverterBeanInfo.converterClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.cpc.Converter"));
  /**
   * Resolved whenever an instance is created, so construction fails with NoClassDefFoundError if
   * the customizer class cannot be loaded.
   */
  private final Class customizerClass = converterCustomizerClassCache != null ? converterCustomizerClassCache : (ConverterBeanInfo.converterCustomizerClassCache = ConverterBeanInfo.classForName("com.ibm.eNetwork.beans.HOD.cpc.ConverterCustomizer"));
  /**
   * Static caches shared by all instances; each stays null until its first lookup and is then
   * reused for the life of the class.
   */
  static Class converterClassCache;
  static Class fileNamePropertyEditorClassCache;
  static Class codePageWSEditorClassCache;
  static Class textTypeEditorClassCache;
  static Class hostTypeCPCEditorClassCache;
  static Class textOrientationEditorClassCache;
  static Class numeralShapeEditorClassCache;
  static Class integerPropertyEditorClassCache;
  static Class converterCustomizerClassCache;
} // ConverterBeanInfo class
