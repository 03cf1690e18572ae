/*
 * Upgrades a stored color-remap property set to CURRENT_VERSION in one call to migrate. migrate
 * first stamps BEAN_VERSION and drops sessionType, then parses mappedType. createMigrator picks a
 * session-specific ColorRemapMigratorImpl by reflection. That helper rewrites the mapping
 * properties for the given mappedType code, old mappings are purged, and mappedType is replaced by
 * one of two long codes. It returns false only when the version is already current; every other
 * path that returns has already changed props.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.Migrator;

import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * Migrates stored color remapping properties to the current version,
 * using mappedType to determine which format to use to parse the data.
 **/
public class ColorRemapMigrator implements Migrator
{
     public static final int CURRENT_VERSION = 1;

     public boolean migrate(Properties props)
     {
          // A missing BEAN_VERSION reads as -1; a non-numeric one makes parseInt throw out of
          // migrate.
          int curLevel = getVersion(props);
          // The version is written before any conversion, so even the early returns below leave
          // props marked current.
          if (curLevel == CURRENT_VERSION)
               return false;
          else
               setVersion(props);

          // defaults
          int mappedType = 0;

          ColorRemapMigratorImpl migrator = null;
          String sessionType = (String) props.get("sessionType");
          // sessionType is removed whatever happens later; it only selects the helper class.
          props.remove("sessionType");

          String temp = (String) props.get("mappedType");
          try
               {
                    // A null or non-numeric mappedType makes parseInt throw. The catch then
                    // returns true with the version already stamped and sessionType removed,
                    // leaving mappedType untouched.
                    mappedType = Integer.parseInt(temp);
               }
          catch (Exception nfe)
               {
                    // missing or malformed mappedType
                    return true;
               }
          if ( (migrator = createMigrator(sessionType)) == null)
               // in case we can't find class
               return true;


          // Each known code calls the matching helper with the old version level. An unknown code
          // returns before old mappings are removed and before mappedType is rewritten.
          switch( mappedType )
          {
          case -218103808: // cancel color changes
               migrator.mapCancelColor(curLevel, props);
               break;
          case -251658240: // mapped colors
               migrator.mapMappedColor(curLevel, props);
               break;
          case -268435456: // default colors: nothing to map
               break;
          case -234881024: // scheme colors
               migrator.mapSchemeColor(curLevel, props);
               break;
          default:
               return true;
          }

          // Make sure any old remapping information is purged.
          migrator.removeOldMappings( props );

          // Cancel and default colors get this code; mapped and scheme colors get the one below.
          long newMappedType = -1152921504606846976L;
          if (mappedType == -251658240 || mappedType == -234881024)
               newMappedType = -1080863910568919040L;

          props.remove("mappedType");
          props.put("mappedType", Long.toString(newMappedType));
          return true;
     }

     private ColorRemapMigratorImpl createMigrator( String sessionType )
     {
          String className = null;
          // null, "1", "4" and "5" select the 3270 helper, "2" and "6" the 5250 helper, and "3"
          // the VT helper. Any other value leaves className null, so Class.forName throws and the
          // catch returns null.
          if (sessionType == null || sessionType.equals("1") || sessionType.equals("4") || sessionType.equals("5"))
               className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator3270";
          else if (sessionType.equals("2") || sessionType.equals("6"))
               className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator5250";
          else if (sessionType.equals("3"))
               className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigratorVT";


          Class aClass = null;
          ColorRemapMigratorImpl cc = null;
          Object objParamsConstructor[] = null;


          // Create a zero length parameter array of Class objects to
          // indicate we have no parameters
          Class parmsClasses[] = new Class[0];

          try
               {
                    aClass = Class.forName(className);
                    // Requires a public no-argument constructor, and a null argument array is
                    // accepted for zero parameters. A class that is not a ColorRemapMigratorImpl
                    // fails the cast, which is caught as well.
                    Constructor constructor = aClass.getConstructor(parmsClasses);

                    // Create new instance with no parameters
                    Object obj = constructor.newInstance(objParamsConstructor);
                    cc = (ColorRemapMigratorImpl)obj;
               }
          catch(Exception e)
               {
                    System.out.println("ColorRemapMigrator.createMigrator - Exception while creating " + className);
                    cc = null;
               }

          return cc;
     }

     public int getVersion(Properties props)
     {
          String tmp = (String)props.get("BEAN_VERSION");
          if (tmp != null)
               return Integer.parseInt(tmp);
          else
               return -1;
     }

     void setVersion(Properties props)
     {
          try
               {
                    props.put("BEAN_VERSION", Integer.toString(CURRENT_VERSION));
               }
          catch(Exception e)
               {
                    System.out.println ("ColorRemapMigrator.setVersion exception: "+e);
               }
     }

}
