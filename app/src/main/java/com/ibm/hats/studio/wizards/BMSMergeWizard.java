/*
 * Imports the selected files as host screen captures, either saving one capture per input or
 * merging the fields of all inputs into a single capture. performFinish reads the options from the
 * wizard page created in addPages, saves two of them as preferences, and runs mergeHostScreens on
 * a worker thread inside a workspace operation. Each input is parsed into a HostScreen by
 * getHostScreen. inferFillerFields (which calls sortFields) orders the field table and adds filler
 * fields for the gaps. saveHostScreenToFile then writes the result, asking on the UI thread before
 * replacing an existing capture. A cancel at that prompt sets a shared flag that decides
 * performFinish's return value.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.SelectorField;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.BMSMergeWizardPage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class BMSMergeWizard extends HWizard implements IImportWizard
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.BMSMergeWizard";

    /**
     * Created in addPages, so performFinish and saveHostScreenToFile rely on addPages having run
     * first; its overwrite checkbox is read again during each save.
     */
    private BMSMergeWizardPage importPage;
    /**
     * Written by the UI-thread runnable in saveHostScreenToFile and read back on the worker thread
     * once syncExec returns; 1 means go ahead with the save, 0 means the user declined.
     */
    private int response;
    private final IPreferenceStore pstore = HatsPlugin.getDefault()
        .getPreferenceStore();
    /**
     * Reset at the start of each performFinish and set by any declined overwrite prompt, so one
     * refusal among several saves keeps the wizard open.
     */
    private boolean userPressedCancelOnConfirmation;
    /**
     * Handed to the page in addPages so that the page can start with this file selected.
     */
    private IFile passedSelection;

    /**
     * Constructor without a preselected file.
     */
    public BMSMergeWizard()
    {
        this(null);
    }

    /**
     * Constructor.
     * 
     * @param selObj
     *            The first preselected object
     */
    public BMSMergeWizard(IFile selObj)
    {
        setWindowTitle(HatsPlugin.getString("BMS_MERGE_TITLE")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
            .createImageDescriptor("images/bms_wiz.gif")); //$NON-NLS-1$
        // Needed so that getContainer().run in performFinish can show progress and offer cancel
        // for the long-running import.
        setNeedsProgressMonitor(true);
        passedSelection = selObj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.hats.studio.wizards.HWizard#addPages()
     */
    public void addPages()
    {
        super.addPages();

        importPage = new BMSMergeWizardPage("hats.wizards.bmsMerge", //$NON-NLS-1$
            passedSelection);
        importPage.setTitle(HatsPlugin.getString("BMS_MERGE_TITLE2")); //$NON-NLS-1$
        importPage.setDescription(HatsPlugin.getString("BMS_MERGE_SELECT_FILES")); //$NON-NLS-1$
        addPage(importPage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish()
    {
        final IFile[] files = importPage.getSourceFiles();
        final String userSpecifiedFileName = importPage
            .getDestinationFileName();
        final boolean separateScreenCaptures = importPage
            .getCreateSeparateCaptures();
        boolean separateRTLScreenCaptures = false;
        final boolean overwrite = importPage.getOverwrite();
        // The merge preference holds the inverse of the "separate captures" option, so true means
        // all inputs become one capture.
        pstore.setValue("BMS_MERGE_MERGE", !separateScreenCaptures); //$NON-NLS-1$
        pstore.setValue("BMS_MERGE_OVERWRITE", overwrite); //$NON-NLS-1$
        userPressedCancelOnConfirmation = false;

        try
        {
            // Forked and cancelable; the WorkspaceModifyOperation groups the capture files written
            // by mergeHostScreens into one workspace change.
            getContainer().run(true, true,
                new WorkspaceModifyOperation()
                {
                    public void execute(IProgressMonitor monitor)
                    {
                        mergeHostScreens(files, overwrite,
                            separateScreenCaptures, userSpecifiedFileName,
                            monitor);
                    }
                });
        } catch (InvocationTargetException e)
        {
            // The container wraps anything thrown by the operation, including the RuntimeException
            // from getHostScreen, in this exception; returning false keeps the wizard open.
            e.printStackTrace();
            return false;
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Reached after success or interruption; a declined overwrite prompt returns false so the
        // dialog stays open for another try.
        return !userPressedCancelOnConfirmation;
    }

    private InputStream getDataStream(String text)
    {
        return new ByteArrayInputStream(text.getBytes());
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        // Intentionally left blank - nothing to do here.
    }

    private void mergeHostScreens(IFile[] files, boolean overwrite, boolean separateScreenCaptures, String userSpecifiedFileName, IProgressMonitor monitor)
    {
        // Delegates with the right-to-left capture flag set to false.
        mergeHostScreens(files, overwrite, separateScreenCaptures,
            userSpecifiedFileName, monitor, false);
    }

    private void mergeHostScreens(IFile[] files, boolean overwrite, boolean separateScreenCaptures, String userSpecifiedFileName, IProgressMonitor monitor,
            boolean separateRTLScreenCaptures)
    {
        HostScreen outputHostScreen;
        HostScreenFieldList hsfl;
        HostScreenField hsf;

        // The per-file branch runs when there are no files or separate captures were requested;
        // otherwise all inputs are merged into one screen.
        if (!(files.length > 0 && !separateScreenCaptures))
        {
            for (int filenum = 0; filenum < files.length; filenum++)
            {
                HostScreen hs = getHostScreen(files, filenum);
                HatsBIDIServices currentScreenBidi = null;
                if (hs != null)
                {
                    // Get the bidi services off the screen if available
                    currentScreenBidi = (HatsBIDIServices) (hs.getHsrBidiServices());
                    if (currentScreenBidi == null)
                    {
                        // Otherwise create a new HatsBIDIServices object and
                        // attach it to the screen
                        currentScreenBidi = new HatsBIDIServices(hs);
                        hs.setHsrBidiServices(currentScreenBidi);
                    }
                } else
                {
                    // Create a bidi services object with the default values -
                    // that is we pass in no "hints"
                    currentScreenBidi = new HatsBIDIServices();
                }

                String filename = userSpecifiedFileName;
                // With several inputs saved separately, a single user name would make every save
                // target the same file, so the name is cleared and derived per screen instead.
                if (files.length > 1 && separateScreenCaptures)
                {
                    filename = "";
                }
                // A null name from the page reaches trim().
                if (filename.trim().equals(""))
                {
                    // A derived name joins the first origin mapset and map with an underscore,
                    // lower-cased; for example mapset ACCTSET and map MENU1 give acctset_menu1,
                    // and a missing part becomes default.
                    filename = (hs.getOriginMapSet(0) == null ? "default" //$NON-NLS-1$
                        : hs.getOriginMapSet(0));
                    filename += "_"; //$NON-NLS-1$
                    filename += (hs.getOriginMap(0) == null ? "default" //$NON-NLS-1$
                        : hs.getOriginMap(0));
                    filename = filename.toLowerCase();
                }
                // Each standalone screen gets the same sorting and gap filling as a merged one
                // before it is saved to its source file's project.
                inferFillerFields(hs);
                saveHostScreenToFile(files[filenum].getProject(), filename, hs);
            }
        } else
        {
            // collect the fields of all source screens
            ArrayList fieldStart = new ArrayList();
            ArrayList fieldLength = new ArrayList();
            ArrayList fieldAttr = new ArrayList();
            ArrayList fieldName = new ArrayList();
            HatsBIDIServices outputScreenBidi = null;
            HatsBIDIServices currentScreenBidi = null;

            monitor.beginTask("", files.length + 1); // 1 extra step for inferFiller //$NON-NLS-1$
            outputHostScreen = getHostScreen(files, 0);
            if (outputHostScreen != null)
            {
                // Get the bidi services off the screen if available
                outputScreenBidi = (HatsBIDIServices) (outputHostScreen.getHsrBidiServices());
                if (outputScreenBidi == null)
                {
                    // Otherwise create a new HatsBIDIServices object and attach
                    // it to the screen
                    outputScreenBidi = new HatsBIDIServices(outputHostScreen);
                    outputHostScreen.setHsrBidiServices(outputScreenBidi);
                }
            } else
            {
                // Create a bidi services object with the default values - that
                // is we pass in no "hints"
                outputScreenBidi = new HatsBIDIServices();
            }

            int index = 0; // total index of all fields on all screens

            for (int sourceFileNumber = 0; sourceFileNumber < files.length; sourceFileNumber++)
            {
                monitor.worked(1);
                HostScreen hs = getHostScreen(files, sourceFileNumber);
                hsfl = hs.GetFieldList();
                // Get the bidi services off the screen if available
                currentScreenBidi = (HatsBIDIServices) (hs.getHsrBidiServices());
                if (currentScreenBidi == null)
                {
                    // Otherwise create a new HatsBIDIServices object
                    currentScreenBidi = new HatsBIDIServices(hs);
                }
                // Each screen, including the first, is read again from its file, so the first
                // file's fields are collected like the others.
                int fieldCount = hs.getFieldCount(); // number of fields on this screen
                for (int fieldNumber = 0; fieldNumber < fieldCount; fieldNumber++)
                {
                    hsf = hsfl.getField(fieldNumber);
                    if (null != hsf)
                    {
                        hsf.GetStart();
                        fieldStart.add(new Integer(hsf.GetStart()));
                        fieldLength.add(new Integer(hsf.GetLength()));
                        // The attribute comes from column 2 of the source screen's own field
                        // table, looked up by the field's index.
                        fieldAttr
                        .add(new Integer(hs.fieldlist[hsf.getIndex()][2]));
                        fieldName.add(hsf.getFieldName());
                        // Field positions are 1-based while plane arrays are 0-based, so a field
                        // starting at 81 with end 90 copies indexes 80 to 89. Inputs processed
                        // later overwrite earlier ones where fields overlap.
                        for (int p = hsf.GetStart() - 1; p < hsf.GetEnd(); p++)
                        {
                            // The visible text plane feeds both text planes of the output, so the
                            // merged screen shows the text as displayed in each source.
                            outputHostScreen.plane[HostScreen.TEXT_PLANE][p] = hs.plane[HostScreen.VISIBLE_TEXT_PLANE][p];
                            outputHostScreen.plane[HostScreen.VISIBLE_TEXT_PLANE][p] = hs.plane[HostScreen.VISIBLE_TEXT_PLANE][p];
                            outputHostScreen.plane[HostScreen.PROTECTED_TEXT_PLANE][p] = hs.plane[HostScreen.PROTECTED_TEXT_PLANE][p];
                            outputHostScreen.plane[HostScreen.FIELD_PLANE][p] = hs.plane[HostScreen.FIELD_PLANE][p];
                            outputHostScreen.plane[HostScreen.EXTFIELD_PLANE][p] = hs.plane[HostScreen.EXTFIELD_PLANE][p];
                            outputHostScreen.plane[HostScreen.COLOR_PLANE][p] = hs.plane[HostScreen.COLOR_PLANE][p];
                            outputHostScreen.plane[HostScreen.DBCS_PLANE][p] = hs.plane[HostScreen.DBCS_PLANE][p];
                            outputHostScreen.plane[HostScreen.GRID_PLANE][p] = hs.plane[HostScreen.GRID_PLANE][p];
                        }
                        index++;
                    }
                }
                // Appends every input's origins to the output, so the merged capture records the
                // mapsets and maps of all its sources.
                for (int i = 0; i < hs.getOriginCount(); i++)
                {
                    outputHostScreen.addOrigin(hs.getOriginMapSet(i), hs
                        .getOriginMap(i));
                }
            }
            monitor.worked(1); // extra step for inferFiller
            // add the fields to the newly created screen
            // convert arraylist to a 2-d array.
            int[][] fields = new int[index][5];
            String[] fieldnames = new String[index];
            for (int i = 0; i < index; i++)
            {
                fieldnames[i] = (String) fieldName.get(i);
                fields[i][0] = ((Integer) fieldStart.get(i)).intValue();
                fields[i][1] = ((Integer) fieldLength.get(i)).intValue();
                fields[i][2] = ((Integer) fieldAttr.get(i)).intValue();
                fields[i][3] = 0;
                fields[i][4] = 0;
            }
            // Field rows and names stay parallel by index; inferFillerFields keeps that pairing
            // when it sorts.
            outputHostScreen.fieldlist = fields;
            outputHostScreen.fieldname = fieldnames;
            // sort fields and fill the gaps through inferFillerFields
            inferFillerFields(outputHostScreen);
            // The merged capture takes the name the user typed and goes into the first file's
            // project.
            saveHostScreenToFile(files[0].getProject(), userSpecifiedFileName,
                outputHostScreen);
            monitor.done();
        }
    }

    /**
     * Parses one selected file's contents into a HostScreen; any failure is rethrown unchecked,
     * which aborts the running operation.
     */
    private HostScreen getHostScreen(IFile[] sourceFiles, int index)
    {
        HostScreen hs = null;
        try
        {
            hs = new HostScreen(ResourceProvider
                .getDocumentFromStream(sourceFiles[index].getContents()));
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return hs;
    }

    private void saveHostScreenToFile(IProject project, String userSpecifiedFileName, HostScreen outputHostScreen)
    {
        // A copy is held in a final local because the anonymous Runnable below must capture a
        // final variable.
        final String name = userSpecifiedFileName;
        // The existence check looks at name.hsc inside the project's captured screen folder.
        final IFile dest = project.getFolder(
            PathFinder.getCapturedScreenFolder()).getFile(
            userSpecifiedFileName + "." + "hsc"); //$NON-NLS-1$ //$NON-NLS-2$

        // Cannot open a dialog box in a non-UI thread
        response = 1;
        // syncExec blocks this worker thread until the dialog is closed, so response holds the
        // user's answer when it is tested below.
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                if (dest.exists() && !importPage.getOverwrite())
                {
                    if (!MessageDialog.openConfirm(getShell(),
                        HatsPlugin.getString("BMS_CAPTURE_OVERWRITE_CONFIRM"), //$NON-NLS-1$
                        HatsPlugin.getString("BMS_CAPTURE_OVERWRITE_MESSAGE", //$NON-NLS-1$
                        name)))
                    {
                        response = 0;
                    }
                }
            }
        });

        // Declining skips only this save; in the per-file branch the remaining screens are still
        // processed and may prompt again.
        if (response == 0)
        {
            // user declined to overwrite the existing capture
            userPressedCancelOnConfirmation = true;
            return;
        }

        try
        {
            StudioFunctions.saveScreenCapture(project, userSpecifiedFileName,
                outputHostScreen);
        } catch (CoreException e)
        {
            // Save failures are only printed, so the wizard still finishes and reports success.
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the field rows by start position (column 0) by swapping whole rows in place, keeping
     * fieldname aligned. For each i, it swaps row i with each earlier row that starts later.
     * Starts 50, 10, 30 become 10, 50, 30 at i=1 and 10, 30, 50 at i=2. pentype entries are not
     * moved.
     */
    public static void sortFields(HostScreen outputHostScreen)
    {
        int arraySize = outputHostScreen.fieldlist.length;
        int[] tempRow = new int[3]; // temp storage for swapping
        for (int i = 0; i < arraySize; i++)
        {
            for (int j = 0; j < i; j++)
            {
                if (outputHostScreen.fieldlist[i][0] < outputHostScreen.fieldlist[j][0])
                {
                    // swap rows
                    tempRow = outputHostScreen.fieldlist[i];
                    outputHostScreen.fieldlist[i] = outputHostScreen.fieldlist[j];
                    outputHostScreen.fieldlist[j] = tempRow;

                    // swap names of fields
                    String tempName = outputHostScreen.fieldname[i];
                    outputHostScreen.fieldname[i] = outputHostScreen.fieldname[j];
                    outputHostScreen.fieldname[j] = tempName;
                }
            }
        }

    }

    /**
     * Expects at least one field, since it reads fieldlist[0]. It sorts first, so the gap checks
     * below compare each field with the one that actually follows it on the screen.
     */
    public static void inferFillerFields(HostScreen outputHostScreen)
    {
        // inferFillerFields will look for spaces between fields.
        // create new fields to fill the gaps on the screen.
        ArrayList newfieldsStart = new ArrayList();
        ArrayList newfieldsLength = new ArrayList();
        // sort fields first
        sortFields(outputHostScreen);
        // start of first field
        if (2 < outputHostScreen.fieldlist[0][0])
        {
            newfieldsStart.add(new Integer(2));
            newfieldsLength
            .add(new Integer(outputHostScreen.fieldlist[0][0] - 3));

        }

        int c;
        for (c = 0; c < outputHostScreen.fieldlist.length; c++)
        {
            // attribute bit 0x20 marks a protected field
            int protectedBit = outputHostScreen.fieldlist[c][2] & 0x20;
            // protected fields are just fillers, more or less
            if (0x20 == protectedBit)
            {
                // IF before end, THEN test field length against next field
                if (c < outputHostScreen.fieldlist.length - 1)
                {
                    // if the gap up to the next field is longer than this field
                    if (outputHostScreen.fieldlist[c][1] > 0)
                    {
                        // A protected field is stretched instead of getting a separate filler;
                        // start 100, length 5 and next start 120 give length 19, ending at
                        // position 119.
                        if ((outputHostScreen.fieldlist[c + 1][0] - outputHostScreen.fieldlist[c][0] - 1) > (outputHostScreen.fieldlist[c][1]))
                        {
                            // extend this field up to the next field
                            outputHostScreen.fieldlist[c][1] = (outputHostScreen.fieldlist[c + 1][0]
                                - outputHostScreen.fieldlist[c][0] - 1);
                        }
                    }
                } else
                {
                    // End of screen
                    outputHostScreen.fieldlist[c][1] = outputHostScreen.getSize()
                        + 1 - outputHostScreen.fieldlist[c][0];
                }
            } else
            {
                // fill in gap between visible fields
                if ((c < (outputHostScreen.fieldlist.length - 1))
                    && ((outputHostScreen.fieldlist[c][0] + outputHostScreen.fieldlist[c][1]) < (outputHostScreen.fieldlist[c + 1][0] - 1)))
                {
                    // end of field+ 1 --> start of center
                    newfieldsStart
                    .add(new Integer(outputHostScreen.fieldlist[c][0]
                                            + outputHostScreen.fieldlist[c][1] + 1));
                    // distance between end of field and start of next field-2
                    // --> length of center
                    newfieldsLength
                    .add(new Integer(outputHostScreen.fieldlist[c + 1][0]
                                                 - (outputHostScreen.fieldlist[c][0] + outputHostScreen.fieldlist[c][1]) - 2));

                }
            }
        }
        // New rows are added only when fillers were found; if there are none, the sorted table is
        // left as it is.
        if (newfieldsStart.size() > 0)
        {
            // expand fields array for new fieldnames and attributes
            // to hold newfieldsx
            int index = newfieldsStart.size()
                + outputHostScreen.fieldlist.length;
            // Rows are sized to match the existing table's width, with 5 columns as the fallback.
            int acct = 5;
            if (outputHostScreen.fieldlist.length > 0)
            {
                acct = outputHostScreen.fieldlist[0].length;
            }
            int[][] fields = new int[index][acct];
            String[] fieldnames = new String[index];
            SelectorField[] pentype = new SelectorField[index];
            int i;
            for (i = 0; i < outputHostScreen.fieldlist.length; i++)
            {
                fieldnames[i] = outputHostScreen.fieldname[i];
                // Existing rows are reused by reference rather than copied, so they stay shared
                // with the old table.
                fields[i] = outputHostScreen.fieldlist[i];
                // Rows beyond the end of the pentype array get null pentype entries.
                pentype[i] = i < outputHostScreen.pentype.length ? outputHostScreen.pentype[i]
                    : null;
            }
            int arrayIndex = 0;
            for (i = outputHostScreen.fieldlist.length; i < index; i++)
            {
                // Fillers have empty names and zeroed trailing columns; they are appended after
                // the real fields, and the final sort moves them into place.
                fieldnames[i] = new String("");
                fields[i][0] = ((Integer) newfieldsStart.get(arrayIndex))
                .intValue();
                fields[i][1] = ((Integer) newfieldsLength.get(arrayIndex))
                .intValue();
                // 224 is 0xE0, which includes the 0x20 bit tested above, so a filler counts as
                // protected if this method runs again.
                fields[i][2] = 224;
                arrayIndex++;
            }
            outputHostScreen.fieldlist = fields;
            outputHostScreen.fieldname = fieldnames;
            outputHostScreen.pentype = pentype;
            // The table is sorted again so the appended fillers sit between the fields they
            // separate.
            sortFields(outputHostScreen);
        }
    }
}
