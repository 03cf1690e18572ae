package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a single file or a whole directory tree into one archive at maximum compression.
 */
public class HatsZipTool {
    private static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013.";

    String source = null;

    String zipFileName = null;

    ZipOutputStream zipOutputStream = null;

    int zipEntryNameStart = 0;

    public HatsZipTool(String theSource, String theZipFile) {
        source = theSource;
        zipFileName = theZipFile;
    }

    /**
     * Zip all files in the directory of source into an archive specified in
     * zipFileName.
     * 
     * @throws Exception
     *             if error occurs
     */
    public void zip() throws Exception {
        File cpFile = new File(source);
        if (!cpFile.isFile() && !cpFile.isDirectory())
            throw new Exception(HatsPlugin.getString("errorZipSourceInvalid"));

        // For a directory the cut point keeps the directory's own name as the first entry segment.
        // Example: absolute path "/a/b/proj" gives 9 - 4 = 5, so "/a/b/proj/x.txt" becomes
        // "proj/x.txt". For a single file the offset stays 0 and the full absolute path is used.
        if (cpFile.isDirectory())
            zipEntryNameStart = cpFile.getAbsolutePath().length() - cpFile.getName().length();

        zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFileName));
        zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);

        zipFiles(cpFile);

        // Without finish() the central directory is not written and the archive cannot be read.
        zipOutputStream.finish();
        zipOutputStream.close();
    }

    /*
     * Recursively process directories
     */
    private void zipFiles(File cpFile) throws Exception {

        // If it's a directory, process the subdirectories and files under it
        // recursively.
        if (cpFile.isDirectory()) {
            // Empty directories produce no entries because only files are added.
            File[] fileList = cpFile.listFiles();
            for (int i = 0; i < fileList.length; i++)
                zipFiles(fileList[i]);
            return;
        }

        // If it's a file, zip it ...
        // The zip entry name is the absolute path with the first
        // zipEntryNameStart characters cut off.
        FileInputStream theInputStream = null;
        try {
            String absolutePath = cpFile.getAbsolutePath();
            String zipEntryName = absolutePath.substring(zipEntryNameStart);
            // read & zip entry
            byte[] b = new byte[(int) cpFile.length()];
            theInputStream = new FileInputStream(cpFile);
            theInputStream.read(b, 0, (int) cpFile.length());
            ZipEntry theZipEntry = new ZipEntry(zipEntryName);
            zipOutputStream.putNextEntry(theZipEntry);
            zipOutputStream.write(b, 0, (int) cpFile.length());
            zipOutputStream.closeEntry();
        } catch (Exception e) {
            // The stream is closed on both paths; the caught exception is rethrown so zip() fails
            // as a whole.
            if (theInputStream != null)
                theInputStream.close();
            throw e;
        }
        if (theInputStream != null)
            theInputStream.close();
    }

    /**
     * main routine
     * 
     * @param args
     *            - directory or file to be zipped and zip file name
     */
    public static void main(String[] args) {
        // Needs two arguments, the source and the archive name; extra arguments are ignored.
        if (args == null || args.length < 2) {
            System.out.println("Usage: java HatsZipTool <directory or file to be zipped> <zip file name>");
            return;
        }
        HatsZipTool zipTool = new HatsZipTool(args[0], args[1]);
        try {
            zipTool.zip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
