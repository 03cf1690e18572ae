/*
 * Static helpers for the editor: they build paths to an application's application.hap file, read a
 * HostScreen from a screen capture file, read the current project path from a one-line file in the
 * temp directory, pick a default screen capture from that project's screens folder, and append
 * formatted debug entries to a log file. Every debugLog overload funnels into the one taking a
 * StackTraceElement array, which does the writing.
 */
package com.ibm.hats.rcp.ui.jve;

import com.ibm.hats.common.HostScreen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Date;

public class JveEditingUtil
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    public static File getApplicationFile(String workspace, String project)
    {
        // The result is workspace, project, "profiles", "application.hap" joined with the platform
        // separator; the next overload starts from the project folder itself.
        return new File(new StringBuffer().append(workspace).append(File.separator).append(project).append(File.separator).append("profiles").append(File.separator).append("application.hap").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static File getApplicationFile(String projectPath)
    {
        return new File(new StringBuffer().append(projectPath).append(File.separator).append("profiles").append(File.separator).append("application.hap").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static HostScreen getHostScreenFromFile(File screenCaptureFile)
    {
        try
        {
            FileInputStream fis = new FileInputStream(screenCaptureFile);
            // Any failure opening or parsing the file yields null rather than an exception, and
            // ResourceCache.getHostScreen does not cache a null.
            return new HostScreen(JveEditingResourceProvider.getDocumentFromStream(fis));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String JVE_EDITING_INFO = new StringBuffer().append(System.getProperty("java.io.tmpdir")).append(File.separator).append("hatsJveEditing.inf").toString();  // $NON-NLS-1$ //$NON-NLS-2$
    
    public static String getProjectPath()
    {
        try
        {
            // Only the first line is read; an empty file gives null from readLine, while a missing
            // file gives "".
            BufferedReader br = new BufferedReader(new FileReader(JVE_EDITING_INFO));
            String projectPath = br.readLine();
            br.close();
            return projectPath;
        }
        catch (Exception e)
        {
            return ""; //$NON-NLS-1$
        }
    }

    public static String getDefaultScreenCapture()
    {
        String screenCapture = null;
        String capturedScreenFolderPath = new StringBuffer().append(getProjectPath()).append(File.separator).append("screens").toString(); //$NON-NLS-1$
        File capturedScreenFolder = new File(capturedScreenFolderPath);
        
        if (capturedScreenFolder.isDirectory())
        {
            String[] files = capturedScreenFolder.list();
            
            if (files != null && files.length > 0)
            {
                // Sorting by String natural order makes the choice the lexicographically first
                // name, whatever the file times.
                Arrays.sort(files);

                screenCapture = files[0];
                // Strip the capture file extension
                int index = screenCapture.indexOf("hsc"); //$NON-NLS-1$
                
                // Example: for "main.hsc" the index is 5, so substring(0, 4) gives "main",
                // dropping the dot as well; a name with no "hsc" past position 1 is kept whole.
                if (index > 1)
                {
                    screenCapture = screenCapture.substring(0, index - 1);
                }
            }
        }
        
        // Null when the screens folder is missing, is not a directory, or is empty.
        return screenCapture;
    }

    private static String LOG_FILE = new StringBuffer().append(System.getProperty("java.io.tmpdir")).append("\\hatsJveEditing.log").toString(); // $NON-NLS-1$ //$NON-NLS-2$
    private static String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$

    public static void debugLog(String message)
    {
        debugLog(null, message);
    }

    public static void debugLog(String method, StackTraceElement[] stackTrace)
    {
        debugLog(method, null, stackTrace);
    }

    public static void debugLog(String method, String message, StackTraceElement[] stackTrace)
    {
        try
        {
            // Opens in append mode so entries accumulate across calls; a write failure is
            // swallowed below so the caller is not interrupted.
            BufferedWriter bw = new BufferedWriter(new FileWriter(LOG_FILE, true));
            bw.write(formatDebugString(method, message, stackTrace));
            bw.newLine();
            bw.close();
        }
        catch (Exception e) {}
    }

    public static void debugLog(String method, String message)
    {
        // The cast selects the Exception overload, since a bare null would be ambiguous between it
        // and the StackTraceElement array overload.
        debugLog(method, message, (Exception)null);
    }

    public static void debugLog(String method, Exception exception)
    {
        debugLog(method, null, exception);
    }

    public static void debugLog(String method, String message, Exception exception)
    {
        if (exception == null)
        {
            debugLog(method, message, (StackTraceElement[])null);
        }
        else
        {
            debugLog(method, message, exception.getStackTrace());
        }
    }

    private static String formatDebugString(String method, String message, StackTraceElement[] stackTrace)
    {
        StringBuffer buffer = new StringBuffer();
        // Each entry is a divider line, the current date, then "method : message", using a
        // placeholder when the method is null and nothing after the colon when the message is
        // null.
        buffer.append("|-------------------------------|--------------------------------------|").append(lineSeparator); //$NON-NLS-1$
        buffer.append(new Date()).append(lineSeparator);
        if (method == null)
        {
            buffer.append("UNKWOWN METHOD");
        }
        else
        {
            buffer.append(method);
        }
        buffer.append(" : "); //$NON-NLS-1$
        if (message != null)
        {
            buffer.append(message);
        }
        buffer.append(lineSeparator);
        if (stackTrace != null)
        {
            for (int i = 0; i < stackTrace.length; i++)
            {
                // Each frame becomes an indented line such as "    pkg.Cls::run : 42"; the number
                // comes from getLineNumber, which can be negative when unavailable.
                buffer.append(new StringBuffer().append("    ").append(formatStackTrace(stackTrace[i])).toString()).append(lineSeparator);  // $NON-NLS-1$
            }
        }
        return buffer.toString();
    }

    private static String formatStackTrace(StackTraceElement stackTrace)
    {
        return new StringBuffer().append(stackTrace.getClassName()).append("::").append(stackTrace.getMethodName()).append(" : ").append(stackTrace.getLineNumber()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
