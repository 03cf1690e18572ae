package com.ibm.hats.hatsle;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.JarTool;

import java.io.File;
import java.util.Vector;

/**
 * Turns binary certificate files into a certificate class with KeyRing.keyrng, then packs that
 * class into a jar.
 */
public class GenCert implements HatsConstants
{
	public final static String Copyright = "(C) Copyright Example Corp. 2003.";
	public static final String CLASSNAME =
			"com.ibm.hats.hatsle.GenCert";

	public static final String HODSSL_REQUIRED_CERT_CLASSNAME = "CustomizedCAs";
        public static final String HODSSL_REQUIRED_CERT_CLASSFILENAME =
            HODSSL_REQUIRED_CERT_CLASSNAME + ".class";
        public static final String HATS_DEFAULT_CERT_JARNAME =
            HODSSL_REQUIRED_CERT_CLASSNAME + ".jar";

    private GenCert()
    {
    }

    /**
     * Two arguments give the default class and jar names; four arguments name both. Any other
     * count only prints usage.
     */
    public static void main(String arg[])
    {
        try
        {
            switch(arg.length)
            {
            case 2:
                GenCert.makeCertificateJar(arg[0], arg[1]);
                break;
            case 4:
                GenCert.makeCertificateJar(arg[0], arg[1], arg[2],
                  arg[3]);
                break;
            default:
                System.out.println("GenCert certDer outDir [certClass certJar]");
                break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Produce the CustomizedCAs.jar file from a provided certificate (.der) file.
     * It will name the class "CustomizedCAs" and the jar file
     * "CustomizedCAs.jar" into the output directory.
     * 
     * @param binaryCertificateFilename The name of the binary certificate file
     *        to be used to create the CustomizedCAs.jar file.
     * @param outputDirectory The directory to place the CustomizedCAs.jar file in. 
     */
    public static void makeCertificateJar(
        String binaryCertificateFilename, String outputDirectory)
        throws Exception
    {
        makeCertificateJar(binaryCertificateFilename, outputDirectory,
            HODSSL_REQUIRED_CERT_CLASSNAME, HATS_DEFAULT_CERT_JARNAME);
    }

    /**
     * Produce a jar file into the output directory.
     * 
     * @param binaryCertificateFilename The name of the binary certificate file
     *        to be used to create the certificate jar file.
     * @param outputDirectory The directory to place the certificate file in. 
     * @param certificateClassName The name of the certificate class.
     * @param certificateJarFilename The name of the certificate jar.
     */
    public static void makeCertificateJar(
        String binaryCertificateFilename, String outputDirectory,
        String certificateClassName, String certificateJarFilename)
        throws Exception
    {
        // Check if the necessary file can be found.
        File binaryCertFile = new File(binaryCertificateFilename);
        if (!binaryCertFile.exists()) {
            throw new Exception("Certificate file " + binaryCertificateFilename + " not found.");
        }
        
        String[] keyrngArgs = new String[4];
        keyrngArgs[0] = certificateClassName;
        keyrngArgs[1] = "add";
        keyrngArgs[2] = "--ca";
        keyrngArgs[3] = binaryCertificateFilename;
        
        // Any nonzero return code is treated as failure and no jar is written.
        int rc = KeyRing.keyrng(keyrngArgs);
        
        if (rc != 0) {
            throw new Exception("Cannot convert certificate to a class file.");
        }
        
        Vector jarEntries = new Vector();
        // The class is added by bare file name, so it must be found where JarTool resolves
        // relative names.
        jarEntries.add(certificateClassName + ".class");
        
        // The jar path is outputDirectory plus the separator and jar name, so outputDirectory
        // should not end in a separator.
        JarTool.jar(jarEntries, outputDirectory + File.separator + 
                       certificateJarFilename, true, true);        
    }

    /**
     * Produce the CustomizedCAs.jar file from a provided certificate (.der) file.
     * It will name the class "CustomizedCAs" and the jar file
     * "CustomizedCAs.jar" into the output directory.
     * 
     * @param certificates The vector of filenames of binary certificates
     *        to be used to create the CustomizedCAs.jar file.
     * @param outputDirectory The directory to place the CustomizedCAs.jar file in. 
     */
    public static void makeCertificateJar(
        Vector certificates, String outputDirectory)
        throws Exception
    {
        makeCertificateJar(certificates, outputDirectory,
            HODSSL_REQUIRED_CERT_CLASSNAME, HATS_DEFAULT_CERT_JARNAME);
    }

    /**
     * Produce a jar file into the output directory.
     * 
     * @param certificates The vector of filenames of binary certificates
     *        to be used to create the certificate jar file.
     * @param outputDirectory The directory to place the certificate file in. 
     * @param certificateClassName The name of the certificate class.
     * @param certificateJarFilename The name of the certificate jar.
     */
    public static void makeCertificateJar(
        Vector certificates, String outputDirectory,
        String certificateClassName, String certificateJarFilename)
        throws Exception
    {
        Vector arguments = new Vector();
        arguments.addElement(certificateClassName);
        arguments.addElement("add");

        // for each in the vector of filenames, check if the file exists
        // if it does, add it to the arguments
        for (int i=0; i<certificates.size(); ++i) {
            File binaryCertFile = new File((String) certificates.elementAt(i));

            if (binaryCertFile.exists()) {
                arguments.addElement("--ca");
                // Each existing certificate adds a "--ca" and filename pair after the class name
                // and "add".
                arguments.addElement(certificates.elementAt(i));
            }
        }
        
        // actually do it
        String[] keyrngArgs = (String[]) arguments.toArray(new String[0]);
        
        int rc = KeyRing.keyrng(keyrngArgs);
        
        if (rc != 0) {
            throw new Exception("Cannot convert certificate to a class file.");
        }
        
        Vector jarEntries = new Vector();
        jarEntries.add(certificateClassName + ".class");
        
        JarTool.jar(jarEntries, outputDirectory + File.separator + 
                       certificateJarFilename, true, true);        
    }
    
    /**
     * Produce a class file into the output directory.
     * 
     * @param binaryCertificateFilename The name of the binary certificate file
     *        to be used to create the CustomizedCAs.jar file.
     * @param outputDirectory The directory to place the CustomizedCAs.jar file
     *        in.
     * @return String The full name of the certificate class file created.
     */
    public static String makeCertificateClass(
        String binaryCertificateFilename, String outputDirectory)
        throws Exception
    {
        // Check if the necessary file can be found.
        File binaryCertFile = new File(binaryCertificateFilename);
        if (!binaryCertFile.exists()) {
            throw new Exception("Certificate file " + binaryCertificateFilename + " not found.");
        }
        
        String[] keyrngArgs = new String[4];
        // Always uses the default class name, whatever outputDirectory is.
        keyrngArgs[0] = HODSSL_REQUIRED_CERT_CLASSNAME;
        keyrngArgs[1] = "add";
        keyrngArgs[2] = "--ca";
        keyrngArgs[3] = binaryCertificateFilename;
        
        int rc = KeyRing.keyrng(keyrngArgs);
        
        if (rc != 0) {
            throw new Exception("Cannot convert certificate to a class file.");
        }
        
        // keyrng is given no output directory, so the class it writes to the working
        // directory is moved into outputDirectory.
        File producedClass = new File(HODSSL_REQUIRED_CERT_CLASSNAME + ".class");
        File targetClass = new File(outputDirectory, HODSSL_REQUIRED_CERT_CLASSNAME + ".class");
        if (!producedClass.getCanonicalFile().equals(targetClass.getCanonicalFile())) {
            targetClass.delete();
            if (!producedClass.renameTo(targetClass)) {
                throw new Exception("Cannot move certificate class file to " + outputDirectory + ".");
            }
        }
        return (outputDirectory + File.separator + 
                       HODSSL_REQUIRED_CERT_CLASSNAME + ".class");
    }
   
}
