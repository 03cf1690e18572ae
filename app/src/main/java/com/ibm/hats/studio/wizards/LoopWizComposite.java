package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.wizards.pages.LoopCancelPage;
import com.ibm.hats.studio.wizards.pages.LoopComp1;
import com.ibm.hats.studio.wizards.pages.LoopComp2;
import com.ibm.hats.studio.wizards.pages.LoopComp3;
import com.ibm.hats.studio.wizards.pages.LoopComp4;
import com.ibm.hats.studio.wizards.pages.LoopComp5;
import com.ibm.hats.studio.wizards.pages.LoopComp6;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A hand-built wizard frame for recording macro loops: a StackLayout shows one page at a time and
 * iPageNo drives the Back, Next and Finish handling.
 */
public class LoopWizComposite extends Composite implements SelectionListener
{
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
    TerminalSupport tSupport;
    private Composite pageContainer;			// holds the controls for the actual pages
    private StackLayout stackLayout;			// StackLayout for controlling display of pages
    // One page holding composite for each page in Wizard.  Each instantiates a new page.  These
    // are the controls that get displayed in the StackLayout.  This keeps the 'Wizard' similar
    // in style to other Wizards used in Hats.
    private LoopComp1 loopPg1;
    private LoopComp2 loopPg2;
    private LoopComp3 loopPg3;
    private LoopComp4 loopPg4;
    private LoopComp5 loopPg5;
    private LoopComp6 loopPg6;
    private LoopCancelPage loopCancelPg;
    //	Keep track of what page we're on
    private int iPageNo = 1;
    //	If we find extraction definitions while processing the loop, we have to ask the user about
    //	managing these.  Keep track of this.
    private boolean bHasExtract = false;

    Composite buttonBar;
    Button backButton;
    Button nextButton;
    Button finishButton;
    Button cancelButton;
    
    // Some 'Utility' methods taken from 'Dialog'.  We don't extend Dialog for this so I took
    // these methods so that we can get the pixel sizes in a consistent manner
    private static final int HORIZONTAL_DIALOG_UNIT_PER_CHAR= 4;
	private static final int VERTICAL_DIALOG_UNITS_PER_CHAR= 8;
	private FontMetrics fontMetrics;

    private int pageWidth;
    private int pageHeight;

    public LoopWizComposite( Composite parent, TerminalSupport support )
    {
        super( parent, SWT.BORDER );
        tSupport = support;
        // Page size is taken from the parent's size at construction, so the parent must already be
        // laid out or the height hints come out negative.
        Point ps = parent.getSize();
        pageWidth = ps.x;
        pageHeight = ps.y;
        GridLayout gLayout = new GridLayout();
 
        setLayout( gLayout );
        GridData layoutData = new GridData( GridData.FILL_BOTH );
        // 50 pixels are left for the button bar below the pages.
        layoutData.heightHint = pageHeight-50;
        this.setLayoutData( layoutData );
        setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
        
        // Page Holder
        pageContainer = new Composite( this, SWT.NULL );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        pageContainer.setLayoutData( layoutData );
        stackLayout = new StackLayout();
        pageContainer.setLayout( stackLayout );
        
        // Page 1
        loopPg1 = new LoopComp1( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg1.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg1.setLayout(gLayout);
        loopPg1.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );

        // Page 2
        loopPg2 = new LoopComp2( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg2.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg2.setLayout(gLayout);
        loopPg2.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
        
        // Page 3
        loopPg3 = new LoopComp3( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg3.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg3.setLayout(gLayout);
        loopPg3.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );

        // Page 4
        loopPg4 = new LoopComp4( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg4.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg4.setLayout(gLayout);
        loopPg4.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );
        
        // Page 5
        loopPg5 = new LoopComp5( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg5.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg5.setLayout(gLayout);
        loopPg5.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );

        // Page 6
        loopPg6 = new LoopComp6( pageContainer, tSupport );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopPg6.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopPg6.setLayout(gLayout);
        loopPg6.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );

        // Cancel page
        loopCancelPg = new LoopCancelPage( pageContainer );
        layoutData = new GridData( GridData.FILL_HORIZONTAL );
        layoutData.heightHint = pageHeight-50;
        loopCancelPg.setLayoutData( layoutData );
        gLayout = new GridLayout();
        loopCancelPg.setLayout(gLayout);
        loopCancelPg.setBackground( Display.getDefault().getSystemColor( SWT.COLOR_WHITE ) );

        // Packing with every page added lets the container size to the largest page before one is
        // put on top.
        pageContainer.pack();
        pageContainer.layout();

        // Create the buttons
        buttonBar  = createButtonBar( this );
        createButtons();
        // Initialize which displays wizComposite page 1
        initPage1();
        layout(true);
    }

    protected Composite createButtonBar( Composite parent )
    {
		Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout();
        layout.numColumns= 4;
        layout.makeColumnsEqualWidth= true;
        // fontMetrics is never assigned in this class, so every margin and spacing here converts
        // to 0 pixels.
        layout.marginWidth= convertHorizontalDLUsToPixels( 7 );
        layout.marginHeight= convertVerticalDLUsToPixels( 7 );
        layout.horizontalSpacing = convertHorizontalDLUsToPixels( 4 );
        layout.verticalSpacing = convertVerticalDLUsToPixels( 4 );
        composite.setLayout( layout );
        GridData data = new GridData( GridData.HORIZONTAL_ALIGN_END
                | GridData.VERTICAL_ALIGN_CENTER );
        composite.setLayoutData( data );
        composite.setFont( parent.getFont() );
        return composite;
    }

	/**
	 * Converts horizontal dialog units to pixels; 0 when no font metrics are set.
	 */
    protected int convertHorizontalDLUsToPixels( int dlus )
    {
        if (fontMetrics == null)
            return 0;
        return convertHorizontalDLUsToPixels( fontMetrics, dlus );
    }

	/**
	 * Converts vertical dialog units to pixels; 0 when no font metrics are set.
	 */
    protected int convertVerticalDLUsToPixels( int dlus )
    {
        if (fontMetrics == null)
            return 0;
        return convertVerticalDLUsToPixels( fontMetrics, dlus );
    }

    public static int convertHorizontalDLUsToPixels( FontMetrics fontMetrics,
            												  int dlus )
    {
        // Adding half the divisor rounds to the nearest pixel; with an average char width of 7 and
        // 7 DLUs, (49 + 2) / 4 = 12 pixels.
        return (fontMetrics.getAverageCharWidth() * dlus + HORIZONTAL_DIALOG_UNIT_PER_CHAR / 2)
                / HORIZONTAL_DIALOG_UNIT_PER_CHAR;
    }

	//---- static helpers -------------------------------------------------------------
	
	public static int convertVerticalDLUsToPixels( FontMetrics fontMetrics,
														    int dlus )
	{
		// Same rounding on the font height: with height 16 and 7 DLUs, (112 + 4) / 8 = 14 pixels.
		return (fontMetrics.getHeight() * dlus + VERTICAL_DIALOG_UNITS_PER_CHAR / 2) / VERTICAL_DIALOG_UNITS_PER_CHAR;
	}


 
    /**
     * Creates the buttons control.
     */
    private void createButtons()
    {
        // Create the 'Back' button - disabled to start
        backButton = new Button( buttonBar, SWT.PUSH );
        backButton.setText( HatsPlugin.getString( "Back_button" ) );
        backButton.addSelectionListener( this );
        GridData data = new GridData( GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL );
        backButton.setLayoutData( data );

        // Create the 'Next' button - enabled on first page
        nextButton = new Button( buttonBar, SWT.PUSH );
        nextButton.setText( HatsPlugin.getString( "Next_button" ) );
        nextButton.addSelectionListener( this );
        data = new GridData( GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL );
        nextButton.setLayoutData( data );

        // Create the 'Finish' button - disabled to start
        finishButton = new Button( buttonBar, SWT.PUSH );
        finishButton.setText( HatsPlugin.getString( "Finish_button" ) );
        finishButton.addSelectionListener( this );
        data = new GridData( GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL );
        finishButton.setLayoutData( data );

        // Create the 'Cancel' button - enabled on all pages
        cancelButton = new Button( buttonBar, SWT.PUSH );
        cancelButton.setText( HatsPlugin.getString( "Cancel_button" ) );
        cancelButton.addSelectionListener( this );
        data = new GridData( GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_FILL );
        cancelButton.setLayoutData( data );
    }

    public void widgetSelected( SelectionEvent event )
    {
        // NEXT button
        if( event.getSource() == nextButton )
        {
            int rc;
            switch( iPageNo )
            {
            case 1: // Move to Page 2 if we have a good screen def
                if( loopPg1.isPageComplete() )
                {
                    // A nonzero return means the current screen has no definition yet, so the page
                    // does not advance.
                    rc = tSupport.getTerminalWindow().screenDefRequired( 3 );
                    if( rc != 0 )
                        MessageDialog.openError( this.getShell(), HatsPlugin.getString( "Screen_def_required_title" ),
                                                 HatsPlugin.getString( "Screen_def_required_msg" ) );
                    else
                    {
                        stackLayout.topControl = loopPg2;
                        iPageNo = 2;
                        backButton.setEnabled( true );
                        pageContainer.layout();
                        tSupport.getTerminal().setFocus();
                    }
                }
                break;
            case 2: // Move to Page 3
                if( loopPg2.isPageComplete() )
                {
                    // Whether page 2 recorded extracts is kept so page 4 can offer to save them
                    // later.
                    bHasExtract = loopPg2.hasExtract();
                    stackLayout.topControl = loopPg3;
                    iPageNo = 3;
                    backButton.setEnabled( false );      // ToDo - we don't let the user back out of loop now
                    pageContainer.layout();
                }
                else
                    tSupport.getTerminal().setFocus();
                break;
            case 3: // Page 3 is different - either we move forward, we don't do anything, or
                    //	we have to do some special processing since this loop is at the end
                    //	of the screen.
                if( loopPg3.isEndOnScreen() )
                {
                    backButton.setEnabled( false );
                    loopPg4.setExtractEnabled( bHasExtract ); // Say whether save of extracts is
                                                              // enabled or not
                    stackLayout.topControl = loopPg4;
                    iPageNo = 4;
                    pageContainer.layout();
                    tSupport.getTerminal().setFocus();
                }
                else
                {
                    // Until the user gives a count the click does nothing and the wizard stays on
                    // page 3.
                    int iCount = loopPg3.getIterationCount(); // A -1 will be returned if user has
                                                              // not clicked continue button yet
                    if( iCount != -1 )      // User has given us a count
                    {
                        backButton.setEnabled( true );
                        nextButton.setEnabled( false );
                        finishButton.setEnabled( true );
                        loopPg6.setIterationCount( iCount );
                        stackLayout.topControl = loopPg6;
                        iPageNo = 6;
                        backButton.setEnabled(true);       // Enable back to Page 3
                        finishButton.setEnabled( true );
                        nextButton.setEnabled( false );
                        pageContainer.layout();
                        tSupport.getTerminal().setFocus();
                    }
                }
                break;
            case 4: // Move to Page 5
                loopPg4.completePage();
                rc = tSupport.getTerminalWindow().screenDefRequired( 4 );
                if( rc != 0 )
                    MessageDialog.openError( this.getShell(), HatsPlugin.getString( "Screen_def_required_title" ),
                                             HatsPlugin.getString( "Screen_def_required_msg" ) );
                else
                {
                    stackLayout.topControl = loopPg5;
                    nextButton.setEnabled( false );
                    finishButton.setEnabled( true );
                    iPageNo = 5;
                    pageContainer.layout();
                }
                break;
            // Page 7 is the cancel page; Next from there restarts the loop from page 1 and resumes
            // macro recording.
            case 7: // On cancel - user made a mistake and we are doing it all over again
                this.initPage1();
                tSupport.getMacRec().resumeRecord();
                tSupport.getTerminal().setFocus();
                // The same event 19 is fired after a finish, so listeners see the restart and the
                // finish alike.
                tSupport.fireGenericEvent( 19, event );
                break;
            }
        }

        // CANCEL
        else if( event.getSource() == cancelButton )
        {
            Shell pShell = tSupport.getTerminalWindow().getShell();
            boolean bStop = MessageDialog.openQuestion( pShell, HatsPlugin.getString( "LOOP_CANCEL_TITLE" ),
                                                        HatsPlugin.getString( "LOOP_CANCEL_QUESTION" ) );
            if( !bStop )
                return;
            // Page 7 disables every button but Next, so restarting through Next is the only way
            // out of a cancel.
            tSupport.getMacRec().loopCancel();      // Pause macro recording we are STILL in middle of building it
            // Disable back button, finish, and cancel button
            iPageNo = 7;
            stackLayout.topControl = loopCancelPg;
            pageContainer.layout();
            backButton.setEnabled( false );
            finishButton.setEnabled( false );
            cancelButton.setEnabled( false );
            nextButton.setEnabled( true );
        }

        // FINISH button
        else if( event.getSource() == finishButton )
        {
            // Only pages 5 and 6 turn Finish on; from any other page the click is just logged.
            if( iPageNo == 5 || iPageNo == 6 ) // Finished with Page 5 or Page 6 - didn't back out
            {
                if( iPageNo == 5 )
                    loopPg5.completePage();
                else
                    loopPg6.completePage();
                initPage1();
                tSupport.getTerminal().setFocus(); // Move focus back to terminal
                tSupport.fireGenericEvent( 19, event );
            }
            else
                System.out.println( "LoopWizComposite got unexpected finish button from page " + iPageNo );

        }

        // BACK button
        else if( event.getSource() == backButton )
        {
            // Back from page 2 cancels the loop being built, not just the page change.
            if( iPageNo == 2 ) // From page 2 we always give them cancel  OUT for now.  Do we really want them canceling to CHANGE the type of loop they are doing?
            {
                 tSupport.getMacRec().loopCancel();
                 this.initPage1();               // Back to the initial state
            }
            else if( iPageNo == 6 ) // From page 6 we takes us to page 3 - Iteration Count
            {
                stackLayout.topControl = loopPg3;
                iPageNo = 3;
                backButton.setEnabled( false );
                nextButton.setEnabled( true );
                finishButton.setEnabled( false );
                pageContainer.layout();
            }

            else
                System.out.println( "LoopWizcomposite got unexpected back button from page " + iPageNo );
        }
    }

    public void widgetDefaultSelected( SelectionEvent event )
    {
    }
    /**
     * Sets the Wizard frame to its initial state.
     */
    private void initPage1()
    {
        iPageNo = 1;
        stackLayout.topControl = loopPg1;
        pageContainer.layout();
        backButton.setEnabled( false );
        finishButton.setEnabled( false );
        nextButton.setEnabled( true );
        cancelButton.setEnabled( true );
    }

}
