/*
 * Keeps the application's screen recognition event list and the dependency graph in step with
 * .evnt files. An add event registers an enabled placeholder recognize event with the file's name
 * and type, unless one with both already exists. Remove and move events find the first event with
 * the old name and drop or rename it, then save the application back through the resource loader.
 * Dependency building parses the file into an event and links it to the macros, connections, host
 * simulations, templates and transformations its actions name. A full build walks the event folder
 * recursively, building, link-checking and validating each screen recognition file; validation
 * marks play actions in start events.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.PseudoScreenRecognizeEvent;
import com.ibm.hats.common.events.StartEvent;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ScreenRecFileNode;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

public class EventBuilder extends ResourceSpecificBuilder
{
  private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  /**
   * Shared dependency graph. The no-argument constructor leaves it null, and buildDependencies and
   * buildAllEvents dereference it.
   */
  private HatsDependencies deps;
  public EventBuilder()
  {
    this(null);
  }
  public EventBuilder(HatsDependencies dependencies)
  {
    deps = dependencies;
  }
  
  public boolean isType(IResource resource)
  {
    if (!super.isType(resource))
      return false;
    // Matches only the exact lower-case evnt extension.
    return resource.getFileExtension().equals("evnt");
  }
  
  public void added(IResource res)
  {
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    try
    {
      // Any load failure ends the event quietly, without touching the event list or the change
      // file.
      app = loader.getApplication(res.getProject().getName(), false, true);
    }
    catch (Exception e)
    {
        return;
    }
    HEventList eventList = app.getScreenRecognizeEventList();
    boolean present = false;
    // Name and type are both read from the file so they can be matched against existing entries.
    String eventName = StudioFunctions.getEventName((IFile)res, false);
    String type = StudioFunctions.getScreenRecognitonEventType((IFile)res);
    
    // See whether the event exists by iterating through the list
    // and checking by name and type
    for (int i=0; i<eventList.size(); i++)
    {
      HScreenRecognizeEvent event = (HScreenRecognizeEvent)eventList.elementAt(i);
      // A match needs both name and type to be equal, so an event with the same name but a
      // different type still gets a new entry.
      if (event.getName().equals(eventName) && event.getType().equals(type))
      {
        present = true;
        break;
      }
    }
    if (!present)
    {
      // Create one
      HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
      // New entries are enabled placeholder events of the pseudo type that carry the file's type.
      event.setName(eventName);
      event.setEnabled(true);
      ((PseudoScreenRecognizeEvent)event).setType(type);
      
      eventList.add(event);
    }
    // The application is saved and the change file is updated even when the event was already
    // present.
    loader.putApplication(res.getProject().getName(), app);
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }
  
  public void removed(IResource res)
  {
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    try
    {
      app = loader.getApplication(res.getProject().getName(), false, true);
    }
    catch (Exception e)
    {
        return;
    }
    // Search the event list to see if the event is still there
    // If so, delete it
    HEventList eventList = app.getScreenRecognizeEventList();
    String eventName = StudioFunctions.getEventName((IFile)res, false);
    for (int i=0; i<eventList.size(); i++)
    {
      HScreenRecognizeEvent event = (HScreenRecognizeEvent)eventList.elementAt(i);
      // Removal matches by name only and stops at the first hit, so at most one entry is dropped
      // per event.
      if (event.getName().equals(eventName))
      {
        // Breaking right after removing at index i avoids walking over the shifted elements.
        eventList.remove(i);
        break;
      }
    }
    loader.putApplication(res.getProject().getName(), app);
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }
    
  public void changed(IResource res)
  {
    StudioFunctions.updateResourceChangeFile(res.getProject());
  }
  
  public void moved(IResource oldres, IResource res)
  {
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    Application app = null;
    try
    {
      app = loader.getApplication(res.getProject().getName(), false, true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    // Check the list
    HEventList eventList = app.getScreenRecognizeEventList();
    String oldEventName = StudioFunctions.getEventName((IFile)oldres, false);
    String eventName = StudioFunctions.getEventName((IFile)res, false);
    
    // Loop through event list and rename
    for (int i=0; i<eventList.size(); i++)
    {
      HScreenRecognizeEvent event = (HScreenRecognizeEvent)eventList.elementAt(i);
      // Only the first event with the old name is renamed; its type and other settings are kept.
      if (event.getName().equals(oldEventName))
      {
        event.setName(eventName);
        break;
      }
    }
    // Unlike added and removed, no change-file update follows this save.
    loader.putApplication(res.getProject().getName(), app);
  }
    
    
  public void buildDependencies(IResource res)
  {
    // Outgoing links are cleared first, so actions removed from the file do not keep their links.
    deps.clearDependees(res);
    
    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    HEvent event = null;

    // Get the event object
    
    Document doc = null;

    // If the file is missing or cannot be read, doc stays null and is still passed to
    // createInstance.
    if (res != null && res.exists())
    {
      try
      {
        InputStream inputStream = ((IFile) res).getContents();

        if (inputStream != null)
        {
          loader.getProvider();
          doc = ResourceProvider.getDocumentFromStream(inputStream);
        }
        inputStream.close();
      }
      catch (CoreException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        System.out.println("Get resource: " + e);
      }
    }
    event = HEvent.createInstance(doc);
    
    if (event.getType().equals("unmatchedScreen"))
    {
    }
    else if (event.getType().equals("screenRecognize"))
    {
    }
    else if (event.getType().equals("screenCombination"))
    {
    }

    // Look for actions that reference other resources
    HActionList actions = event.getActionList();
    // Each action type maps to the resources it names, and links are added without checking that
    // the targets exist.
    for (int i = 0; i < actions.size(); i++)
    {
      HAction a = (HAction) actions.elementAt(i);
      if (a.getType().equals("play"))
      {
        // A play action links to its macro property plus .hma in the macro folder; for a macro
        // named logon, that is logon.hma.
        String macroName = a.getProperty("macro") + "." +
        "hma";
        IResource target = res.getProject().getFolder(PathFinder.getMacroFolder(res.getProject())).getFile(macroName);
        deps.addDependency(res, target);
      }
      else if (a.getType().equals("perform"))
      {
        // A perform action links three targets: its macro (.hma), its connection (.hco) and its
        // host simulation (.hhs), each formed from its property plus the extension in its own
        // folder.
        String macroName = a.getProperty("macro") + "." +
        "hma";
        IResource target = res.getProject().getFolder(PathFinder.getMacroFolder(res.getProject())).getFile(macroName);
        deps.addDependency(res, target);
        String connName = a.getProperty("connection") + "." +
        "hco";
        IResource targetConn = res.getProject().getFolder(PathFinder.getConnectionFolder(res.getProject())).getFile(connName);
        deps.addDependency(res,targetConn);
        String hostSimName = a.getProperty("hostsim") + "." +
        "hhs";
        IResource targetHostSim = res.getProject().getFolder(PathFinder.getHostSimulationFolder(res.getProject())).getFile(hostSimName);
        deps.addDependency(res,targetHostSim);
      }
      else if (a.getType().equals("apply"))
      {
        String template = a.getProperty("template");
        // A blank or missing template name is skipped, but the transformation link below is added
        // in every case.
        if (template != null && !template.trim().equals(""))
        {
          IResource target = PathFinder.getTemplateFile(res.getProject(), template);
          deps.addDependency(res,target);	          
        }
        String transform = a.getProperty("transformation");
        // Template and transformation files are resolved by PathFinder instead of being built here
        // from a folder and an extension.
        IResource target = PathFinder.getTransformationFile(res.getProject(), transform);
        deps.addDependency(res,target);
      }
      else if (a.getType().equals("execute"))
      {
        a.getProperty("class");
        a.getProperty("package");
      }

    }

  }
   
  /**
   * Folders are descended into. Each existing file that passes the screen recognition test is
   * built, link-checked and validated, in that order.
   */
  private void buildAllEvents(IFolder eventFolder)
  {
    if (!eventFolder.exists())
      return;
    try
    {
      IResource[] children = eventFolder.members();

      // Recurse into subfolders and build each screen recognition event file
      for (int i = 0; i < children.length; i++)
      {
        if (children[i].getType() == IResource.FOLDER)
        {
          buildAllEvents((IFolder) children[i]);

        }
        else
        {
          if (children[i].exists() && ScreenRecFileNode.isScreenRecFile((IFile)children[i]))
          {
            buildDependencies(children[i]);

            HatsBuilder.checkForBrokenLinks(children[i], deps);
            validate(children[i]);
          }

        }
      }
    }
    catch (Exception e)
    {
      // Each recursive call has its own handler, so a failure ends the walk of this folder only;
      // files already processed keep their results.
      e.printStackTrace();
    }
  }

  public void fullBuild(IProject project)
  {
    IFolder eventFolder = project.getFolder(PathFinder.getEventFolder(project));
    // The walk starts at the project's event folder; a missing folder builds nothing.
    buildAllEvents(eventFolder);
  }

  public void validate(IResource res)
  {
    try
    {
      // Old markers are removed first, so an event that no longer breaks a rule ends up with none.
      HatsBuilder.deleteValidationMarkers(res);
      
      ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
      HEvent event = null;

      // Get the event object
      
      Document doc = null;

      // The file is parsed the same way as in buildDependencies; only events of type start have a
      // rule to check.
      if (res != null && res.exists())
      {
        try
        {
          InputStream inputStream = ((IFile) res).getContents();

          if (inputStream != null)
          {
            loader.getProvider();
            doc = ResourceProvider.getDocumentFromStream(inputStream);
          }
          inputStream.close();
        }
        catch (CoreException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          System.out.println("Get resource: " + e);
        }
      }
      event = HEvent.createInstance(doc);

      if (event.getType().equals("start"))
      {
        validateStartEvent((StartEvent) event, res);
      }
    }
    catch (CoreException e)
    {
      e.printStackTrace();
    }
  }

  private void validateStartEvent(StartEvent e, IResource res) throws CoreException
  {

    HActionList list = e.getActionList();
    // Each play action in a start event gets its own marker naming the action type and the event
    // type, so two play actions give two markers.
    for (int i = 0; i < list.size(); i++)
    {
      HAction a = list.getAction(i);
      if (a.getType().equals("play"))
      {
        HatsBuilder.createValidationMarker(res, HatsPlugin.getString("Validate_event_action_not_allowed", a.getType(), e.getType()));
      }
    }
  }
  
}
