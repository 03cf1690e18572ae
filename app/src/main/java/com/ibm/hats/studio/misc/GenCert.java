package com.ibm.hats.studio.misc;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.JarTool;

import java.io.File;
import java.util.Vector;

/**
 * Command line tool that turns a binary certificate into a class through KeyRing and packs it into
 * a jar.
 */
public class GenCert implements HatsConstants
{
  private final static String Copyright =
    "\u00A9 Copyright IBM Corp. 2007, 2008.";

  public static final String HODSSL_REQUIRED_CERT_CLASSNAME = "CustomizedCAs";
  public static final String HODSSL_REQUIRED_CERT_CLASSFILENAME = HODSSL_REQUIRED_CERT_CLASSNAME + ".class";
  public static final String HATS_DEFAULT_CERT_JARNAME = HODSSL_REQUIRED_CERT_CLASSNAME + ".jar";
  
  private GenCert()
  {
  }

  public static void main(String[] args)
  {
    try
    {
      // Two arguments use the default class and jar names; four give both names; any other count
      // prints usage.
      switch (args.length)
      {
        case 2 :
          makeCertificateJar(args[0], args[1]);
          break;
        case 4 :
          makeCertificateJar(args[0], args[1], args[2], args[3]);
          break;
        default :
          System.out.println("GenCert certDer outDir [certClass certJar]");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Generates a customized certificate.
   * 
   * @param binaryCertificateFilename input is the binary certificate filename
   * @param outputDirectory output is where the certificate jar is created
   * @throws Exception if an error occurs
   */
  public static void makeCertificateJar(String binaryCertificateFilename, String outputDirectory)
    throws Exception
  {
    makeCertificateJar(binaryCertificateFilename, outputDirectory,
        HODSSL_REQUIRED_CERT_CLASSNAME, HATS_DEFAULT_CERT_JARNAME);
  }

  /**
   * Generates a customized certificate.
   * 
   * @param binaryCertificateFilename input is the binary certificate filename
   * @param outputDirectory output is where the certificate jar is created
   * @param certificateClassName certificate class name will be the same as the
   *        class file name of the customized certificate.
   * @param certificateJarFilename name of the jar containing the customized
   *        certificate.
   * @throws Exception if an error occurs
   */
  public static void makeCertificateJar(String binaryCertificateFilename,
      String outputDirectory, String certificateClassName, String certificateJarFilename)
    throws Exception
  {
    File binaryCertFile = new File(binaryCertificateFilename);
    if (!binaryCertFile.exists()) {
      throw new Exception ("Certificate file " + binaryCertificateFilename + " not found.");
    }
    // convert the certificate file to a class file
    String [] keyrngArgs = {certificateClassName, "add",
        "--ca", binaryCertificateFilename};
    // A nonzero result means the class was not made, so jarring stops here.
    int rc = KeyRing.keyrng(keyrngArgs);
    if (rc != 0) {
      throw new Exception ("Cannot convert certificate to a class file.");
    }
    Vector v = new Vector();
    v.add(certificateClassName + ".class");
    // The class file is named relative to the current directory, so the tool must run where
    // KeyRing writes its output.
    JarTool.jar(v, outputDirectory + File.separator + certificateJarFilename, true, true);
  }
}
