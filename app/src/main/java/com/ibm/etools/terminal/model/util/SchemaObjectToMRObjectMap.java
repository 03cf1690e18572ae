/*
 * Maps each XSD schema component to the MR object built from it, using the component returned by
 * getSchemaObject as the key. addXSDToMRMapperObjects fills the map by passing each MR object of a
 * message collection to add, remove drops an entry by the same key, and dumpMap writes every pair
 * to the trace. Each public method writes entry and exit records through the shared tc component.
 */
package com.ibm.etools.terminal.model.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDComponent;

public class SchemaObjectToMRObjectMap extends HashMap {
  public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * One trace component shared by all instances, registered when the class loads so that the
   * constructors can already trace through it.
   */
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(SchemaObjectToMRObjectMap.class, "WBIMessageModel");

  public SchemaObjectToMRObjectMap(int initialCapacity, float loadFactor)
  {
      super(initialCapacity, loadFactor);

      tc.entry("SchemaObjectToMRObjectMap", new Object[] {new Integer(initialCapacity), new Float(loadFactor)});
      tc.exit("SchemaObjectToMRObjectMap");
  }
  public SchemaObjectToMRObjectMap(int initialCapacity)
  {
      super(initialCapacity);

      tc.entry("SchemaObjectToMRObjectMap", new Object[] {new Integer(initialCapacity)});
      tc.exit("SchemaObjectToMRObjectMap");
  }
  public SchemaObjectToMRObjectMap()
  {
      super();

      tc.entry("SchemaObjectToMRObjectMap", new Object[] {});
      tc.exit("SchemaObjectToMRObjectMap");
  }

  public SchemaObjectToMRObjectMap(Map map)
  {
      super(map);
      tc.entry("SchemaObjectToMRObjectMap", new Object[] {map});
      tc.exit("SchemaObjectToMRObjectMap");
  }

  public void addXSDToMRMapperObjects(MRMsgCollection msgCollection)
  {
      tc.entry("addXSDToMRMaperObjects", new Object[] {msgCollection});

	  // Each element is cast to MRBase, so an element of another type throws ClassCastException
	  // and stops the loop partway, with the earlier objects already mapped.
	  Iterator iter = msgCollection.getMrObject().iterator();

	  while (iter.hasNext())
	  {
	  	MRBase mrObject = (MRBase)iter.next();

	  	add(mrObject);
	  }
      tc.exit("addXSDToMRMaperObjects");
  }
   /**
    *
    * @param mrObject MRBase object
    * @return 'true' if the object was successfully added to the map, else
    *         returns 'false'
    */
  public boolean add(MRBase mrObject)
  {
      tc.entry("add", new Object[] {mrObject});
      // A null object, or one with no schema object, is not mapped and gives false. A second
      // object with the same schema object replaces the first, as HashMap.put does.
      XSDComponent xsdObject = mrObject != null ? mrObject.getSchemaObject() : null;
      if (xsdObject != null && mrObject != null)
      {
          put(xsdObject, mrObject);
          tc.exit("add", Boolean.TRUE);
          return true;
      }

      tc.exit("add", Boolean.FALSE);
      return false;
  }
  public Object remove(MRBase mrObject)
  {
      tc.entry("remove", new Object[] {mrObject});
      Object ret = null;
      // Unlike add, a null argument throws NullPointerException here. An object with no schema
      // object removes nothing and returns null.
      XSDComponent xsdObject = mrObject.getSchemaObject();
      if (xsdObject != null)
          ret = remove(xsdObject);

      tc.exit("remove", ret);
      return ret;
  }

  public void dumpMap()
  {
      tc.entry("dumpMap", new Object[] {});
      tc.info("Dump Schema To MR Base Map.  Size = ", new Object[] {new Integer(size())});

      Iterator iter = keySet().iterator();

      while (iter.hasNext())
      {
          // Keys are cast to XSDComponent, so the map must hold only schema components as keys,
          // which add keeps to.
          XSDComponent component = (XSDComponent)iter.next();
          MRBase mrObject = (MRBase)get(component);
          if (component != null && mrObject != null)
              tc.info("Schema Object , MR Object = ", new Object[] {component, mrObject});

      }
      tc.exit("dumpMap");
  }
}
