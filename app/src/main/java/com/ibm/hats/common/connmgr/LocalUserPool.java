package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A user pool whose users and schema are held locally. User properties can be
 * left in clear, weakly encrypted (XOR) or strongly encrypted (DES), as given by
 * the pool's schema.
 */

public class LocalUserPool extends UserPool implements Serializable {
  private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";private static final String ClassName = "com.ibm.hats.common.connmgr.LocalUserPool";

  public static final String KEY_USERPOOL_IDS = "ids";
  public static final String KEY_USERPOOL_SCHEMA = "schema";
  public static final String KEY_USERPOOL_DIGEST = "digest";
  public static final String KEY_SCHEMA_NAME = "name";
  public static final String KEY_SCHEMA_ENCLEVEL = "encrypt";

  public static final String KEY_ORIGINAL_FILENAME = "original_filename";

  public static void main(String[] args) {
    try {
      boolean useSchema = false;
      int theEncryptionLevel = LocalUserPool.CRYPT_NONE;
      String thePassPhrase = "MYPASSWORD";
      String theXmlFile = null;
      String theUserPoolName = "My Test Pool";

      String theXmlRepresentation = null;

      for (int i = 0; i < args.length; i++) {
        if (args[i].equalsIgnoreCase("schema")) {
          useSchema = true;
        } else if (args[i].equalsIgnoreCase("weak")) {
          theEncryptionLevel = LocalUserPool.CRYPT_WEAK;
        } else if (args[i].equalsIgnoreCase("strong")) {
          theEncryptionLevel = LocalUserPool.CRYPT_STRONG;
        } else if (args[i].equalsIgnoreCase("fromxmlfile")) {
          theXmlFile = args[i + 1];
        } else if (args[i].equalsIgnoreCase("poolname")) {
          theUserPoolName = args[i + 1];
        } else if (args[i].startsWith("password=")) {
          thePassPhrase = args[i].substring(args[i].indexOf("=") + 1);
        }
      }

      LocalUserPool lup = null;

      if (null != theXmlFile) {
        lup = fromXMLFile(theXmlFile, Util.digest(thePassPhrase), false);
        if (null == lup) {
          throw new HatsException(getMsgs().get("XML_EXCEPTION", theXmlFile, ""));
        }
      } else {

        // ////////////////////////////////////////////////////////////////////////////////////
        //
        // Test the LocalUserPool() ctor.

        java.util.Vector testSchema = null;

        java.util.Vector users = new java.util.Vector();

        // build the user pool:
        boolean addAUser = true;
        int i = 0;
        while (addAUser) {
          String theUserID = new String(new StringBuffer().append("UserName").append((++i)).toString());
          String theUserPwd = new String(new StringBuffer().append("UserPass").append(i).toString());

          java.util.Properties userTable = new java.util.Properties();

          // Include the $key_key property:
          if ((1 == i) || (3 == i)) {
            userTable.put("$key_key", "");
            userTable.put("_password", "");
          } else {
            userTable.put("$key_key", theUserID);
            userTable.put("_password", theUserPwd);
          }

          userTable.put("", "");
          userTable.put("", new StringBuffer().append("Guess").append(i).toString());

          users.addElement(userTable);

          addAUser = (i < 5);
        }

        if (useSchema) {
          testSchema = buildSchemaFromUserProperties((java.util.Properties) users.elementAt(0), theEncryptionLevel);

          // Set up various encryption levels on all of the schema entries,
          // excluding the "_userid" property,
          // which must be encrypt=0 or we can't log in.
          int propNum = 0;
          java.util.Properties p = null;
          java.util.Enumeration e = testSchema.elements();
          while (e.hasMoreElements()) {
            p = (java.util.Properties) e.nextElement();
            String pName = p.getProperty(LocalUserPool.KEY_SCHEMA_NAME);
            if (pName.intern() != "_userid") {
              p.put(LocalUserPool.KEY_SCHEMA_ENCLEVEL, String.valueOf(propNum++ % 3));
            }
          }
          System.out.println(new StringBuffer().append("\nTest schema is: ").append(testSchema.toString()).append("\n").toString());
        }

        // Finally, create the user pool:
        if (useSchema) {
          if (!passwordNeeded(testSchema)) {
            thePassPhrase = null;
          }
          lup = new LocalUserPool(theUserPoolName, testSchema, users, Util.digest(thePassPhrase), null);
        } else {
          if (theEncryptionLevel != LocalUserPool.CRYPT_STRONG) {
            thePassPhrase = null;
          }
          lup = new LocalUserPool(theUserPoolName, users, theEncryptionLevel, Util.digest(thePassPhrase), null);
        }

      }

      // Output the properties as XML:
      theXmlRepresentation = lup.toXml();
      System.out.println(theXmlRepresentation);

      // Output the properties from toString()
      System.out.println(lup.toString());
      System.out.println(new StringBuffer().append("Schema is ").append(lup.getSchema().toString()).toString());
      main01(lup);

      String[] uNames = lup.getUserNames();

      // ///////////////////////////////////////////////////////////////////////////////////////////
      //
      // Remove a user:
      lup.removeUser(uNames[0]);

      // ///////////////////////////////////////////////////////////////////////////////////////////
      //
      // changePassword() for each surviving user
      //
      // Change the passwords on the pool.
      uNames = lup.getUserNames();
      byte[] tPPD = Util.digest(thePassPhrase);
      for (int i = 0; i < uNames.length; i++) {
        lup.changePassword(uNames[i], "A CHANGED PASSWORD", tPPD);
      }

      // ////////////////////////////////////////////////////////////////////////////////////////////
      //
      // addUser()
      //
      // Add a new user back into the mix:
      java.util.Properties oneLastUser = new java.util.Properties();
      if (uNames.length > 0) {
        oneLastUser.put("$key_key", new StringBuffer().append("Replacement for ").append(uNames[0]).toString());
      } else {
        oneLastUser.put("$key_key", "Replacement for some user");
      }
      oneLastUser.put("_password", "One Last Password");
      // Use the pool's property names:
      java.util.Enumeration e = lup.encryptionLevels.keys();
      while (e.hasMoreElements()) {
        String propName = (String) e.nextElement();
        if (propName.equals("_userid") || propName.equals("$key_key") || propName.equals("_password")) {
          continue;
        }
        oneLastUser.put(propName, new StringBuffer().append("New Value for ").append(propName).toString());
      }

      // Add it to the pool:
      lup.addUser(oneLastUser);

      theXmlRepresentation = lup.toXml();

      // Output the properties as XML:
      System.out.println(theXmlRepresentation);

      // Output the properties from toString()
      System.out.println(lup.toString());

      System.out.println(new StringBuffer().append("Schema is ").append(lup.getSchema().toString()).toString());
      main01(lup);

      // //////////////////////////////////////////////////////////////////////////////////////
      //
      // resetSchema()
      //
      // Set up the schema so that each property except "_userid"
      // is encryption level strong.
      java.util.Vector testSchema = null;
      testSchema = lup.getSchema();
      int propNum = 0;
      java.util.Properties p = null;
      java.util.Enumeration e1 = testSchema.elements();
      while (e1.hasMoreElements()) {
        p = (java.util.Properties) e1.nextElement();
        String pName = p.getProperty(LocalUserPool.KEY_SCHEMA_NAME);
        if (pName.intern() != "_userid") {
          p.put(LocalUserPool.KEY_SCHEMA_ENCLEVEL, "2");
        }
      }
      System.out.println(new StringBuffer().append("\nReset Schema is: ").append(testSchema.toString()).append("\n").toString());

      byte[] newDigest = null;
      if (passwordNeeded(testSchema) || lup.passwordNeeded()) {
        if (null == thePassPhrase) {
          newDigest = Util.digest("MYPASSWORD");
        } else {
          newDigest = Util.digest(thePassPhrase);
        }
      }
      lup.resetSchema(testSchema, newDigest);

      theXmlRepresentation = lup.toXml();

      // Output the properties as XML:
      System.out.println(theXmlRepresentation);

      // Output the properties from toString()
      System.out.println(lup.toString());

      System.out.println(new StringBuffer().append("Schema is ").append(lup.getSchema().toString()).toString());

      main01(lup);

      try {
        lup.persist("persistent.xxx");
      } catch (IOException ioe) {
        throw new UsrException(Util.getStackTrace(ioe));
      }

      shutdown();
      lup = null;

    } catch (HatsException rtee) {
      System.out.println("Exception in main:");
      rtee.printStackTrace();
    }
  }

  private static void main01(LocalUserPool lup) throws HatsException {
    System.out.println();

    // Test iteration through the user pool's users, their encryption levels, and the decryptProp() function:
    User u = null;
    java.util.Enumeration e = lup.getUsers();
    while (e.hasMoreElements()) {
      u = (User) e.nextElement();

      System.out.println(new StringBuffer().append("u.getName() <").append(u.getName()).append(">").append(" \t").append("u.getPassword() <").append(u.getPassword()).append(">").toString());

      java.util.Enumeration p = lup.encryptionLevels.keys();
      while (p.hasMoreElements()) {
        String propName = (String) p.nextElement();

        System.out.println(new StringBuffer().append("u.getValue(").append(propName).append(") <").append(u.getValue(propName)).append(">").append(" \t").append("decryptProp(").append(propName).append(") <").append(LocalUserPool.decryptProp(propName, u, lup))
                .append(">").toString());
      }
      System.out.println();
    }
    if (null != u) {
      System.out.println(new StringBuffer().append("u.getValue(NOTHERE): <").append(u.getValue("NOTHERE")).append("> \tdecryptProp(NOTHERE, u, lup) <").append(decryptProp("NOTHERE", u, lup)).append(">\n").toString());
    }
  }

  /** <b>create</b>
   * 
   * @param table
   *            the pool table to be turned into a UserPool
   * @param register
   *            if false, the pool is unregistered after it is created
   * 
   * @return UserPool Instance
   */
  public synchronized static UserPool create(Hashtable table, boolean register) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "create", table, String.valueOf(register));
    }
    if (Ras.anyTracing) {
      System.out.println(ClassName+"create  "+table + String.valueOf(register));
    }
    final String method = "create";

    // The UserPool.synchCreate object is synched on by all of the UserPool subclasses.
    synchronized (UserPool.synchCreate) {
      Hashtable ht = (Hashtable) table.clone();
      java.util.Vector userVector = null;

      String poolName = null;
      String sessData = null;
      byte[] digest = null;
      java.util.Vector schema = null;

      // Error-check the presence of the userpool's type:
      if (ht.containsKey("type")) {
        String type = (String) ht.get("type");
        if (!type.equals("localuserpool")) {
          logThrow(new UsrException(getMsgs().get("USERPOOL_CREATE_TYPE_ERR", type)), method, "10", 4L);
        }
        ht.remove("type");
      }
      // Error-check the presence of the userpool's name:
      if (!ht.containsKey("name")) {
        logThrow(new UsrException(getMsgs().get("USERPOOL_CREATE_NAME_ERR", "(null)")), method, "20", 4L);
      }
      poolName = (String) ht.get("name");

      if (!ht.containsKey(KEY_USERPOOL_SCHEMA)) {
        logThrow(new UsrException(getMsgs().get("MISSING_MANDATORY_ATTRIBUTE", KEY_USERPOOL_SCHEMA, poolName)), method, "30", 4L);
      }
      schema = (Vector) ht.get(KEY_USERPOOL_SCHEMA);

      ht.remove("name");

      // The pool must have users:
      if (ht.containsKey(KEY_USERPOOL_IDS)) {
        userVector = (Vector) ht.get(KEY_USERPOOL_IDS);
      }
      else {
        logThrow(new UsrException(getMsgs().get("OBJ_EMPTY", poolName)), method, "50", 4L);
      }
      if (0 == userVector.size()) {
        logThrow(new UsrException(getMsgs().get("OBJ_EMPTY", poolName)), method, "60", 4L);
      }

      if (ht.containsKey("sessdata")) {
        sessData = (String) ht.get("sessdata");
      }
      if (ht.containsKey(KEY_USERPOOL_DIGEST)) {
        digest = (byte[]) ht.get(KEY_USERPOOL_DIGEST);
      }

      // Validate the session data against the digest:
      sessionToKeyBuffer(sessData, poolName, digest);

      LocalUserPool lup = null;

      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "calling LocalUserPool() ctor...");
      }
      lup = new LocalUserPool(poolName, schema, userVector, digest, sessData);
      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "back from LocalUserPool() ctor.", lup);
      }

      if (ht.containsKey(LocalUserPool.KEY_ORIGINAL_FILENAME)) {
        lup.setFilename((String) ht.get(LocalUserPool.KEY_ORIGINAL_FILENAME));
      }

      // If some property is encryption level weak or strong, reset the schema as if it were not.
      if (lup.getEncryptionLevel() != LocalUserPool.CRYPT_NONE) {
        java.util.Vector newSchema = new java.util.Vector();
        for (int i = 0; i < schema.size(); i++) {
          java.util.Properties p = (java.util.Properties) ((java.util.Properties) schema.elementAt(i)).clone();
          p.put(KEY_SCHEMA_ENCLEVEL, String.valueOf(CRYPT_NONE));
          newSchema.addElement(p);
        }
        lup.resetSchema(newSchema, digest);
      }

      // The constructor registers the pool; undo that when not registering.
      if (false == register) {
        UserPool.register(poolName, null);
      }

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, method, lup);
      }
      return lup;
    }
  }

  /**
   * Creates a LocalUserPool from the passed-in XML document's <code>userconfig</code> and <code>localuserpool</code> elements. The UserPool is returned.
   * @param doc the XML document.
   * @param modifiers Additional properties. Only the <em>digest</em> key is currently recognized, and if it exists, its value is a byte array.
   * @param name the unqualified pool name.
   * @return the UserPool.
   * @throws Exception
   */
  public static UserPool create (Document doc, Properties modifiers, String name) throws Exception {
    LocalUserPool lup = null;
    if (doc == null) {
      throw new NullPointerException();
    }
    if (modifiers == null) {
      modifiers = new Properties();
    }
    Element upXML = Spec.getFirstElementByTagName(doc, "userconfig");
    Element lupXML = Spec.getFirstElementByTagName(doc, "localuserpool");

    NodeList nlSchema = upXML.getElementsByTagName("schema");
    if (nlSchema.getLength() == 0) {
    }
    Element schemaXML = (Element) nlSchema.item(0);
    Vector schema = new Vector();
    NodeList nlSchemaProps = schemaXML.getElementsByTagName("defineproperty");
    for (int i=0; i < nlSchemaProps.getLength(); i++) {
      Element propertyXML = (Element) nlSchemaProps.item(i);
      NamedNodeMap attributes = propertyXML.getAttributes();
      Properties p = new Properties();
      schema.addElement(p);
      for (int j=0; j < attributes.getLength(); j++) {
        p.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
      }
    }

    // In the local pool, session blob and digest are optional:
    String sessData = null;
    String temp;
    if ((temp = Spec.getStringElementAttribute(lupXML, "session")) != null) {
      sessData = temp;
    }

    NodeList nlEntries = lupXML.getElementsByTagName("entry");
    if (nlEntries.getLength() == 0) {
    }

    Vector ids = new Vector(); // will be passed to the constructor.
    for (int i=0; i < nlEntries.getLength(); i++) {
      Element entryXML = (Element) nlEntries.item(i);
      Properties currentUser = new Properties();
      String key = entryXML.getAttribute("key");
      if (null == key || "".equals(key)) {
        throw new Exception(Spec.getMsgs().get("MISSING_ATTRIBUTE", name, "key"));
      }
      currentUser.put("$key_key", key);
      // Duplicate keys are not checked here.
      ids.addElement(currentUser);
      NodeList nlEntryProps = entryXML.getElementsByTagName("property");
      for (int j=0; j < nlEntryProps.getLength(); j++) {
        Element propertyXML = (Element) nlEntryProps.item(j);
        String entryName = propertyXML.getAttribute("name");
        String entryValue = propertyXML.getAttribute("value");
        if (entryName == null || "".equals(entryName)) {
          throw new Exception(Spec.getMsgs().get("MISSING_ATTRIBUTE", "property", "name"));
        }
        if (entryValue == null || "".equals(entryValue)) {
          throw new Exception(Spec.getMsgs().get("MISSING_ATTRIBUTE", "property", "value"));
        }
        currentUser.put(entryName, entryValue);
      }
    }

    byte[] digest = null;
    if (modifiers.containsKey(LocalUserPool.KEY_USERPOOL_DIGEST)) {
      digest = (byte[]) modifiers.get(KEY_USERPOOL_DIGEST);
    }
    
    // Qualify the pool name with the local admin server's short name.
    String decoratedName = new StringBuffer().append(AdminUtil.getLocalAdminServerShortName(true)).append('|').append(name).toString();
    final String method = "create";
    if (Ras.anyTracing) {
      Ras.trace(ClassName, method, "calling LocalUserPool() ctor...");
    }
    lup = new LocalUserPool(decoratedName, schema, ids, digest, sessData);
    if (Ras.anyTracing) {
      Ras.trace(ClassName, method, "back from LocalUserPool() ctor.");
    }
    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, method, lup);
    }
    return lup;
  }

  public synchronized static UserPool create(Hashtable table) throws HatsException {
    return create(table, true);
  }

  /**
   * Build a schema from the properties of a User, appending "_userid" as the User's id property if it is missing.
   * 
   * @param userProps User properties
   * @param encLevel Encryption level for every property except "_userid"
   * @return Security schema (a vector of defineproperty properties objects)
   */
  public static java.util.Vector buildSchemaFromUserProperties(java.util.Properties userProps, int encLevel) {
    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "buildSchemaFromUserProperties");
    }

    java.util.Vector schema = new java.util.Vector(userProps.size());
    String encLevelString = String.valueOf(encLevel);

    // Set when the user properties already hold "_userid":
    boolean hasName = false;

    java.util.Properties p = null;

    // Interned so the names can be compared by identity.
    final String uKeyKey = "$key_key".intern();
    final String uKeyName = "_userid".intern();

    java.util.Enumeration e = userProps.propertyNames();
    while (e.hasMoreElements()) {
      String propValue = ((String) e.nextElement()).intern();

      // Don't put $key_key in the schema:
      if (propValue == uKeyKey) {
        continue;
      }
      p = new java.util.Properties();
      p.put(KEY_SCHEMA_NAME, propValue);
      if (propValue == uKeyName) {
        // Note the flag and set the encryption level to "none" on _userid:
        p.put(KEY_SCHEMA_ENCLEVEL, String.valueOf(CRYPT_NONE));
        hasName = true;
      } else {
        p.put(KEY_SCHEMA_ENCLEVEL, encLevelString);
      }
      schema.addElement(p);
    }
    if (!hasName) {
      // Manufacture a "_userid" property:
      p = new java.util.Properties();
      p.put(KEY_SCHEMA_NAME, "_userid");
      p.put(KEY_SCHEMA_ENCLEVEL, String.valueOf(CRYPT_NONE));
      schema.addElement(p);
    }
    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "buildSchemaFromUserProperties", schema);
    }
    return schema;
  }

  public static java.util.Hashtable buildHashtableFromSchema(String poolName, java.util.Vector sv) throws HatsException {
    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "buildHashtableFromSchema", poolName, sv.toString());
    }
    java.util.Hashtable ht = new java.util.Hashtable(sv.size());
    java.util.Properties p = null;
    Integer eLevel = null;
    for (int i = 0; i < sv.size(); i++) {
      p = (java.util.Properties) sv.elementAt(i);
      eLevel = Integer.valueOf(p.getProperty(KEY_SCHEMA_ENCLEVEL), 10);
      ht.put(p.getProperty(KEY_SCHEMA_NAME), eLevel);
    }

    // Require that the "_userid" key must be encrypt="0"
    // so that we can log in.
    if ((null == ht.get("_userid")) || (((Integer) ht.get("_userid")).intValue() != LocalUserPool.CRYPT_NONE)) {
      logThrow(new UsrException(getMsgs().get("SECURITY_SCHEMA_INVALID", poolName, "_userid", new StringBuffer().append("").append(LocalUserPool.KEY_SCHEMA_ENCLEVEL).append("=\"0\"").toString())), "buildHashtableFromSchema", "10",
          4L);
    }

    return ht;
  }

  /**
   * Creates a LocalUserPool from a pool table read from the named XML file.
   * No pool table is currently read, so null is returned.
   * @param filename the full path to the file.
   * @param digest the password digest, needed when the pool requires a password
   * @param register if false, the created pool is unregistered
   */
  public static LocalUserPool fromXMLFile(String filename, byte[] digest, boolean register) throws HatsException {
    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "fromXMLFile", filename, digest, String.valueOf(register));
    }

    Hashtable h = null;

    LocalUserPool lup = null;
    if (h != null) {
      if (passwordNeeded(h)) {
        if (null == digest) {
          logThrow(new UsrException(getMsgs().get("RTE_NEED_PASSWORD_FOR_POOL", (String) h.get("name"))), "fromXMLFile", "10", 4L);
        }
        h.put(LocalUserPool.KEY_USERPOOL_DIGEST, digest);
      }
      lup = (LocalUserPool) create(h, register);
    }

    Ras.traceExit(ClassName, "fromXMLFile", lup);
    return lup;
  }
  
  
  /**
   * Reads the schema and entries of a user pool from a DOM Document into a pool table.
   * No pool is created, so null is returned.
   * @param doc the XML document.
   * @param digest the password digest
   * @param register whether the pool would be registered
   */
  public static LocalUserPool fromXMLDoc(Document doc, byte[] digest, boolean register) throws HatsException {
    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "fromXMLDoc", doc, digest, String.valueOf(register));
    }

    LocalUserPool lup = null;

    Hashtable ht = new Hashtable();
    Element schemaXML = null;

    try {
      schemaXML = (Element) doc.getElementsByTagName("schema").item(0);
      if (schemaXML != null) {
        Vector schema = new Vector();
        NodeList schemaPropsXML = schemaXML.getChildNodes();
        for (int i=0 ; i < schemaPropsXML.getLength() ; i++) {
          if (schemaPropsXML.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
          Element propXML = (Element) schemaPropsXML.item(i);
          if (propXML.getTagName().equals("defineproperty")) {
            Properties schemaProps = new Properties();
            NamedNodeMap schemaPropAttrs = propXML.getAttributes();
            for (int j=0; j < schemaPropAttrs.getLength() ; j++) {
              schemaProps.put(schemaPropAttrs.item(j).getNodeName(), schemaPropAttrs.item(j).getNodeValue());
            }
            schema.addElement(schemaProps);
          }
        }
        ht.put(LocalUserPool.KEY_USERPOOL_SCHEMA, schema);
      }
      Element lupXML = (Element) doc.getElementsByTagName("localuserpool").item(0);
      if (lupXML != null) {
        Vector ids = new Vector();
        // The pool name is taken from the element's "_userid" attribute, when not blank.
        String poolName = lupXML.getAttribute("_userid");
        if (!"".equals(poolName)) {
          ht.put("name", poolName);
        }
        NodeList entriesXML = lupXML.getChildNodes();
        for (int i=0 ; i < entriesXML.getLength() ; i++) {
          if (entriesXML.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
          Element entry = (Element) entriesXML.item(i);
          if (entry.getTagName().equals("entry")) {
            String keyValue = null;
            NamedNodeMap entryAttrs = entry.getAttributes();
            Node keyAttr = entryAttrs.getNamedItem("key");
            if (keyAttr != null) {
              keyValue = keyAttr.getNodeValue();
            }
            if ("".equals(keyValue)) {
            }
            Properties userProps = new Properties();
            NamedNodeMap userPropAttrs = entry.getAttributes();
            for (int j=0 ; j < userPropAttrs.getLength() ; j++) {
              userProps.put(userPropAttrs.item(j).getNodeName(), userPropAttrs.item(j).getNodeValue());
            }
            ids.addElement(userProps);
          }
        }
        ht.put(LocalUserPool.KEY_USERPOOL_IDS, ids);
      }

      // This method does not create the pool; lup is always null.
      return lup;
    } catch (Exception e) {
      e.printStackTrace();
      throw new HatsException(e.getMessage());
    }
  }

  //////////////////////// Members (Basic Information) ////////////////////////

  private transient java.util.Vector schema = null;
  // Maps each schema property name (String) to its encryption level (Integer).
  private transient java.util.Hashtable encryptionLevels = null;

  private transient java.util.Vector idleUsers = null;
  private transient java.util.Vector busyUsers = null;

  private transient java.util.Vector allUsers = null;

  // The 20-byte SHA-1 digest of the pool's password.
  // It is only kept when the pool is crypt=strong.
  private transient byte[] digest = null;

  // The obfuscated key buffer holding the pool's random encryption key.
  // It is not persisted directly; it is carried inside sessData.
  private transient byte[] keyBuffer = null;

  // The Base64-encoded session data: a version byte, a level byte, and the
  // digest|keyBuffer bytes, DES-encrypted with the password digest for crypt=strong.
  private transient java.lang.String sessData = null;

  // The name of the file from which this user pool came.
  private transient java.lang.String xmlFilename = null;

  // Incremented every time getAnyUser() is called.
  private transient long getCounter = 0;
  // Incremented every time getAnyUser() tries, but an exception is thrown.
  private transient long exceptionCounter = 0;

  // Incremented every time freeUser() is called.
  public transient long freeCounter = 0;

  //////////////////////// Encryption API constants ////////////////////////

  //
  // These values are stored as-is in sessData. If you change the values,
  // previously written session data is invalid. Do not change them.
  //
  public static final int CRYPT_NONE = 0; // no encryption at all
  public static final int CRYPT_WEAK = 1; // XOR with a derived key
  public static final int CRYPT_STRONG = 2; // DES


  /**
   * Creates a user pool from a vector of properties, each of which must contain the $key_key property. The first Properties object's keys are used as the schema fields (and if "_userid" doesn't exist among them, an entry of "_userid" is added). The schema security levels will be the same as for the passed-in integer encLevel&mdash;but the username (aka "_userid") field is always encryption level 0, that is, not encrypted.
   * 
   * @param name
   *      name of the User pool
   * @param users
   *      a vector of Properties objects, each of which must represent a User and contain a "$key_key" property whose value is unique.
   * @param encLevel
   *      one of CRYPT_NONE, CRYPT_WEAK, or CRYPT_STRONG, above
   * @param passDigest
   *      if encLevel is CRYPT_STRONG, this should be the 20-byte SHA-1 digest representing the pool's password.
   * @param sessString
   *      a session blob coming from a persistent version of this pool
   */

  public LocalUserPool(final String name, final java.util.Vector users, final int encLevel, final byte[] passDigest, final String sessString) throws HatsException {
    super(name);
    if (Ras.anyTracing) {
      Object[] o = new Object[5];
      o[0] = name;
      o[1] = users;
      o[2] = String.valueOf(encLevel);
      o[3] = passDigest;
      o[4] = sessString;
      Ras.traceEntry(ClassName, "LocalUserPool", o);
    }
    final String method = "LocalUserPool";

    ctorHelper01(name, users, encLevel, passDigest, sessString);

    schema = buildSchemaFromUserProperties((java.util.Properties) users.elementAt(0), encLevel);
    encryptionLevels = buildHashtableFromSchema(name, schema);
    boolean cryptSome = false;
    java.util.Enumeration e = encryptionLevels.elements();
    while (e.hasMoreElements()) {
      Integer i = (Integer) e.nextElement();
      if (i.intValue() != LocalUserPool.CRYPT_NONE) {
        cryptSome = true;
        break;
      }
    }

    // Verify that all of the constructor's user properties
    // work with the user pool's schema:

    java.util.Properties p = null;
    for (int i = 0; i < users.size(); i++) {
      p = (java.util.Properties) users.elementAt(i);
      verifyPropertiesVsSchema(p);
    }

    // If there is no session blob passed to this ctor,
    // generate everything that needs to be generated.
    if (null == sessString) {
      setupKeys(name, encLevel, passDigest);
    } else {
      sessData = sessString;
      digest = passDigest;

      // Recover the key buffer from the session data.
      keyBuffer = sessionToKeyBuffer(sessString, name, passDigest);
    }

    idleUsers = new java.util.Vector(users.size());
    busyUsers = new java.util.Vector(users.size());

    allUsers = new java.util.Vector(users.size());

    // If there is no session blob passed to this ctor and the pool is encrypted,
    // encrypt all of the users' properties before making User objects of them.
    java.util.Vector cryptUsers = null;
    if ((null == sessString) && (LocalUserPool.CRYPT_NONE != encLevel)) {
      cryptUsers = new java.util.Vector(users.size());
      p = null;
      for (int i = users.size(); i > 0;) {
        p = cryptProps((java.util.Properties) users.elementAt(--i), encLevel, digest, getKeyBuffer(), encryptionLevels);
        cryptUsers.addElement(p);
      }
    }

    User u = null;
    java.util.Properties personProps = null;
    String encKeyBuff = null;

    // Whether or not encrypted, each Properties will become a User object:
    java.util.Enumeration e1 = null;
    if (null != cryptUsers) {
      e1 = cryptUsers.elements();
    } else {
      e1 = users.elements();
      // Users built from stored session data carry the key buffer.
      if (null != sessString) {
        encKeyBuff = Base64.valueOf(getKeyBuffer());
      }
    }

    // Make a User with the already-encrypted (if applicable) user properties.
    while (e1.hasMoreElements()) {
      personProps = (java.util.Properties) e1.nextElement();
      if (null != sessString) {
        personProps.put("$key_digest", encKeyBuff);
      }

      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "calling User() ctor...");
      }
      u = new User(personProps, encryptionLevels);
      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "back from User() ctor.");
      }
      u.setIsPooled(true);
      try {
        u.setState(0);
      } catch (WrongUserStateException wuse) {
        Ras.logMessage(2L, ClassName, method, "UNEXPECTED_EXCEPTION", Util.getStackTrace(wuse));
      }
      idleUsers.addElement(u);
      allUsers.addElement(u);
      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, new StringBuffer().append("added user ").append((Object) u).append(" to pool.").toString());
      }
    }

    userPoolInfo = new UserPoolInfo(getPoolName(), passwordNeeded(), getUserNames(), this, AdminUtil.getLocalAdminServer());

    // Register the pool under its name.
    UserPool.register(getPoolName(), this);

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, method, toString());
    }
  }


  /**
   * Creates a pool with one unencrypted entry ("user" as user name and "password" as password).
   * @param name name of the pool.
   */
  public LocalUserPool(final String name) throws HatsException {
    this(name, getDummyUsers(), CRYPT_NONE, null, null);
  }

  /**
   * Returns a vector containing a single Properties, whose $key_key is "user", and whose password is "password".
   * Provided especially for the default (no-arg) constructor.
   */
  public static Vector getDummyUsers() {
    Vector users = new Vector();
    java.util.Properties userTable = new java.util.Properties();
    userTable.put("$key_key", "user");
    userTable.put("_password", "password");
    users.addElement(userTable);
    return users;
  }

  /**
   * Default (no-arg) constructor creates a LocalUserPool named "NONAME".
   */
  public LocalUserPool() throws HatsException {
    this("NONAME");
  }

  /**
   * Creates a user pool from a schema and a vector of user properties. The pool's encryption level is the highest level found in the schema.
   * 
   * @param name
   *            name of the User pool
   * @param schemaVec
   *            a vector of Properties objects, each of which represents a schema field, and each of which has two keys: KEY_SCHEMA_NAME and KEY_SCHEMA_ENCLEVEL, the former being the property name, the latter its encryption level (0-2)
   * @param users
   *            a vector of Properties objects, each of which must represent a User and contain a "$key_key" property whose value is unique
   * @param passDigest
   *            if the schema has a strong property, this should be the 20-byte SHA-1 digest representing the pool's password
   * @param sessString
   *            a session blob coming from a persistent version of this pool
   */
  public LocalUserPool(String name, java.util.Vector schemaVec, java.util.Vector users, byte[] passDigest, String sessString) throws HatsException {

    super(name);
    if (Ras.anyTracing) {
      Object[] o = new Object[5];
      o[0] = name;
      o[1] = schemaVec;
      o[2] = users;
      o[3] = passDigest;
      o[4] = sessString;
      Ras.traceEntry(ClassName, "LocalUserPool", o);
    }
    final String method = "LocalUserPool";

    if (null == schemaVec) {
      logThrow(new UsrException(getMsgs().get("MISSING_MANDATORY_ATTRIBUTE", "schema", name)), "LocalUserPool", "10", 4L);
    }
    schema = schemaVec;

    encryptionLevels = buildHashtableFromSchema(name, schema);

    // The pool's level is NONE, WEAK, or STRONG based on the values found in encryptionLevels.
    int encLevel = LocalUserPool.CRYPT_NONE;

    boolean cryptSome = false;
    boolean cryptStrong = false;
    boolean cryptWeak = false;
    java.util.Enumeration e = encryptionLevels.elements();
    while (e.hasMoreElements()) {
      int i = ((Integer) e.nextElement()).intValue();
      if (LocalUserPool.CRYPT_STRONG == i) {
        cryptStrong = true;
      } else if (LocalUserPool.CRYPT_WEAK == i) {
        cryptWeak = true;
      }
    }
    if (cryptStrong) {
      encLevel = LocalUserPool.CRYPT_STRONG;
    } else if (cryptWeak) {
      encLevel = LocalUserPool.CRYPT_WEAK;
    }
    cryptSome = (cryptWeak || cryptStrong);

    if (LocalUserPool.CRYPT_STRONG != encLevel) {
      passDigest = null;
    }

    ctorHelper01(name, users, encLevel, passDigest, sessString);

    java.util.Properties p = null;
    for (int i = 0; i < users.size(); i++) {
      p = (java.util.Properties) users.elementAt(i);
      verifyPropertiesVsSchema(p);
    }

    // If there is no session blob passed to this ctor,
    // generate everything that needs to be generated.
    if (null == sessString) {
      setupKeys(name, encLevel, passDigest);
    } else {
      sessData = sessString;
      digest = passDigest;

      // Recover the key buffer from the session data.
      keyBuffer = sessionToKeyBuffer(sessString, name, passDigest);
    }

    idleUsers = new java.util.Vector(users.size());
    busyUsers = new java.util.Vector(users.size());

    allUsers = new java.util.Vector(users.size());

    // If there is no session blob passed to this ctor and the pool is encrypted,
    // encrypt all of the users' properties before making User objects of them.
    java.util.Vector cryptUsers = null;
    if ((null == sessString) && (LocalUserPool.CRYPT_NONE != encLevel)) {
      cryptUsers = new java.util.Vector(users.size());
      p = null;
      for (int i = users.size(); i > 0;) {
        p = cryptProps((java.util.Properties) users.elementAt(--i), encLevel, digest, getKeyBuffer(), encryptionLevels);
        cryptUsers.addElement(p);
      }
    }

    User u = null;
    java.util.Properties personProps = null;
    String encKeyBuff = null;

    // Whether or not encrypted, each Properties will become a User object:
    java.util.Enumeration e1 = null;
    if (null != cryptUsers) {
      e1 = cryptUsers.elements();
    } else {
      e1 = users.elements();
      // Users built from stored session data carry the key buffer.
      if (null != sessString) {
        encKeyBuff = Base64.valueOf(getKeyBuffer());
      }
    }

    // Make a User with the already-encrypted (if applicable) user properties.
    while (e1.hasMoreElements()) {
      personProps = (java.util.Properties) e1.nextElement();
      if (null != sessString) {
        personProps.put("$key_digest", encKeyBuff);
      }

      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "calling User() ctor...");
      }
      u = new User(personProps, encryptionLevels);
      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, "back from User() ctor.");
      }
      u.setIsPooled(true);
      try {
        u.setState(0);
      } catch (WrongUserStateException wuse) {
        Ras.logMessage(2L, ClassName, method, "UNEXPECTED_EXCEPTION", Util.getStackTrace(wuse));
      }
      idleUsers.addElement(u);
      allUsers.addElement(u);
      if (Ras.anyTracing) {
        Ras.trace(ClassName, method, new StringBuffer().append("added user ").append((Object) u).append(" to pool.").toString());
      }

    }

    userPoolInfo = new UserPoolInfo(getPoolName(), passwordNeeded(), getUserNames(), this, AdminUtil.getLocalAdminServer());

    // Register the pool under its name.
    UserPool.register(getPoolName(), this);

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, method, toString());
    }
  }

  private void ctorHelper01(String name, java.util.Vector users, int encLevel, byte[] passDigest, String sessString) throws HatsException {
    final String method = "ctorHelper01";

    if (null == users || 0 == users.size()) {
      logThrow(new UsrException(getMsgs().get("OBJ_EMPTY", name)), "ctorHelper01", "10", 4L);
    }
    if ((LocalUserPool.CRYPT_NONE != encLevel) && (LocalUserPool.CRYPT_WEAK != encLevel) && (LocalUserPool.CRYPT_STRONG != encLevel)) {
      logThrow(new EncryptionException(), "ctorHelper01", "20", 4L);
    }
    if ((LocalUserPool.CRYPT_NONE == encLevel) && ((null != sessString) || (null != passDigest))) {
      logThrow(new EncryptionException(), "ctorHelper01", "30", 4L);
    }
    if ((LocalUserPool.CRYPT_WEAK == encLevel) && (null != passDigest)) {
      logThrow(new EncryptionKeyIncorrect(name), "ctorHelper01", "40", 4L);
    }
    if ((LocalUserPool.CRYPT_STRONG == encLevel) && (null == passDigest)) {
      logThrow(new EncryptionKeyMissing(name), "ctorHelper01", "50", 4L);
    }
  }

  private static void log(HatsException e, String method, String which, long severity) {
    Ras.logMessage(severity, ClassName, method, "UNEXPECTED_ERROR", which, Util.getStackTrace(e));
  }

  private static void logThrow(HatsException e, String method, String which, long severity) throws HatsException {
    log(e, method, which, severity);
    throw e;
  }

  private void verifyPropertiesVsSchema(java.util.Properties p) throws HatsException {
    java.util.Enumeration e = encryptionLevels.keys();
    while (e.hasMoreElements()) {
      String pName = (String) e.nextElement();
      if (!(p.containsKey(pName)) && (pName.intern() != "_userid")) {
        logThrow(new UsrException(getMsgs().get("SECURITY_USER_SCHEMA", getPoolName(), pName, "")), "verifyPropertiesVsSchema", "10", 4L);
      }
    }

    java.util.Enumeration e1 = p.propertyNames();
    while (e1.hasMoreElements()) {
      String pName = (String) e1.nextElement();
      if ((!encryptionLevels.containsKey(pName)) && pName.intern() != "$key_key") {
        logThrow(new UsrException(getMsgs().get("SECURITY_USER_SCHEMA", getPoolName(), pName, "")), "verifyPropertiesVsSchema", "20", 4L);
      }
    }
  }

  /**
   * <b>shutdownPool</b> Unregisters the pool and clears its users, digest and schema.
   * 
   */
  public void shutdownPool() {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "shutdownPool");
    }

    UserPool.register(getPoolName(), null);

    idleUsers.removeAllElements();
    busyUsers.removeAllElements();
    allUsers.removeAllElements();

    if (null != digest) {
      for (int i = 0; i < digest.length; i++) {
        digest[i] = 0;
      }
      digest = null;
    }

    if (null != schema) {
      schema = null;
    }
    if (null != encryptionLevels) {
      encryptionLevels.clear();
      encryptionLevels = null;
    }

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "shutdownPool");
    }
  }

  /**
   * <b>addUser</b>
   *
   * @param userTable userTable Properties that must include an entry for the
   * key name of the pool and a unique
   * entry for every rule defined in the
   * pool properties.
   */
  public void addUser(java.util.Properties userTable) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "addUser");
    }

    // Must have key_key as a field else there is no
    // way to build the user object:
    if (!userTable.containsKey("$key_key")) {
      logThrow(new UsrException(getMsgs().get("OBJ_NOT_DEFINED", "User", "User.KEY_KEY")), "addUser", "10", 4L);
    }

    // Check for duplicate user ids:

    String[] names = getUserNames();
    String uName = userTable.getProperty("$key_key").intern();
    for (int i = 0; i < names.length; i++) {
      if (uName == names[i].intern()) {
        logThrow(new UsrException(getMsgs().get("OBJ_ALREADY_DEFINED", uName)), "addUser", "20", 4L);
      }
    }

    verifyPropertiesVsSchema(userTable);

    User u = null;

    // If the pool is encrypted (it has a key buffer), encrypt the user's
    // properties first; otherwise use them as they are.
    byte[] okb = getKeyBuffer();
    if (null != okb) {
      int encLevel = LocalUserPool.levelFromBuffer(okb);
      java.util.Properties cryptUser = cryptProps(userTable, encLevel, digest, okb, encryptionLevels);
      u = new User(cryptUser, encryptionLevels);
    } else {
      u = new User(userTable, encryptionLevels);
    }

    if (null != u) {
      u.setIsPooled(true);
      try {
        u.setState(0);
      } catch (WrongUserStateException e) {
        Ras.logMessage(2L, ClassName, "LocalUserPool", "UNEXPECTED_EXCEPTION", e.toString());
      }
      idleUsers.addElement(u);
      allUsers.addElement(u);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "addUser");
    }
  }

  /**
   * <b>removeUser</b>
   *
   * @param userKey key of the user to remove
   */
  public void removeUser(String userKey) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "removeUser", userKey);
    }

    User u = null;
    String key = "";

    //
    // Loop over the list of Users in the pool to locate
    // the key_key matching the userKey argument.
    //
    Enumeration e = getUsers();
    while (e.hasMoreElements()) {
      u = (User) (e.nextElement());
      key = u.getValue("$key_key");
      if (key.intern() == userKey.intern()) {
        synchronized (allUsers) {
          try {
            u.setState(1);
          } catch (WrongUserStateException exc) {
            logThrow(new UsrException(getMsgs().get("UNEXPECTED_EXCEPTION", exc.toString())), "removeUser", "10", 4L);
          }

          // Remove it from all three lists.
          allUsers.removeElement(u);
          idleUsers.removeElement(u);
          busyUsers.removeElement(u);
        }

        if (Ras.anyTracing) {
          Ras.traceExit(ClassName, "removeUser");
        }
        return;
      }
    }
    logThrow(new UsrException(getMsgs().get("USERPOOL_NO_SUCH", userKey, getPoolName())), "removeUser", "20", 2L);
    return;
  }

  /**
   * <b>changePassword</b>
   *
   * @param userKey key of the user whose password changes
   * @param newPassword the new password in clear
   * @param passDigest the pool's password digest, required when the pool needs a password
   */
  public void changePassword(String userKey, String newPassword, byte[] passDigest) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "changePassword", userKey);
    }

    User u = null;
    boolean found = false;
    String internKey = userKey.intern();
    int encLevel = getEncryptionLevel("_password");

    if (passwordNeeded()) {
      if (null == passDigest) {
        logThrow(new EncryptionKeyMissing(getPoolName()), "changePassword", "10", 4L);
      } else {
        try {
          areEqual(digest, passDigest, "digest passDigest");
        } catch (RuntimeException r) {
          if (Ras.anyTracing) {
            Ras.trace(ClassName, "changePassword", "The given digest does not match the expected digest.");
          }
          logThrow(new EncryptionKeyIncorrect(getPoolName()), "changePassword", "15", 4L);
        }
      }
    }

    // find the user (userKey) requested:
    Enumeration e = getUsers();
    while (e.hasMoreElements()) {

      u = (User) (e.nextElement());

      if (u.getValue("$key_key").intern() == internKey) {
        found = true;
        break;
      }
    }

    // If user's name not found, throw exception:
    if (!found) {
      logThrow(new UsrException(), "changePassword", "20", 4L);
    }

    // Encrypt newPassword to make it consistent with the
    // rest of the user's properties:
    if (LocalUserPool.CRYPT_NONE != encLevel) {
      java.util.Properties inP = new java.util.Properties();
      inP.put("$key_key", userKey);
      inP.put("_password", newPassword);

      java.util.Properties outP = cryptProps(inP, encLevel, passDigest, getKeyBuffer(), null);

      u.resetPassword(outP.getProperty("_password"));
    } else {
      u.resetPassword(newPassword);

    }
    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "changePassword");
    }
    return;
  }

  /**
   * <b>resetSchema</b>
   *
   * @param schemaVec a vector of Properties objects, one for each
   * field in the pool's schema.
   * @param passDigest the pool's password digest, 20 bytes.
   */
  public synchronized void resetSchema(java.util.Vector schemaVec, byte[] passDigest) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "resetSchema", schemaVec, passDigest);
    }

    if ((null == schemaVec) || (schemaVec.size() != schema.size())) {
      logThrow(new UsrException(), "resetSchema", "10", 4L);
    }

    if (passwordNeeded()) {
      try {
        areEqual(digest, passDigest, "digest passDigest");
      } catch (RuntimeException r) {
        logThrow(new EncryptionKeyIncorrect(getPoolName()), "resetSchema", "20", 4L);
      }
    }

    if (passwordNeeded(schemaVec) && (null == passDigest)) {
      logThrow(new EncryptionKeyMissing(getPoolName()), "resetSchema", "30", 4L);
    }

    java.util.Hashtable ht = buildHashtableFromSchema(getPoolName(), schemaVec);

    // Create two hash tables, one holding the entries whose
    // encryption level changes, the other holding the entries
    // that keep their level:
    java.util.Hashtable redo = new java.util.Hashtable(ht.size());
    java.util.Hashtable copy = new java.util.Hashtable(ht.size());
    String pName = null;
    Integer oldI = null;
    Integer newI = null;
    java.util.Enumeration e = encryptionLevels.keys();
    while (e.hasMoreElements()) {
      pName = (String) e.nextElement();
      oldI = (Integer) encryptionLevels.get(pName);
      newI = (Integer) ht.get(pName);
      if ((null != newI) && !oldI.equals(newI)) {
        // put this one in the to-be-redone list:
        redo.put(pName, newI);
      } else {
        // otherwise, keep it in the copy list:
        copy.put(pName, oldI);
      }
    }

    if (0 == redo.size()) {
      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "resetSchema", "No changes required.");
      }
      return;
    }

    int currLevel = getEncryptionLevel();
    int newLevel = LocalUserPool.CRYPT_NONE;
    e = ht.elements();
    while (e.hasMoreElements()) {
      int i = ((Integer) e.nextElement()).intValue();
      if (i > newLevel) {
        newLevel = i;
      }
    }

    if (newLevel != currLevel) {

      // The pool's level changes, so the users have to be decrypted
      // completely and the keys rebuilt.
      java.util.Hashtable users = new java.util.Hashtable(allUsers.size());
      User u = null;
      String pValue = null;
      java.util.Enumeration eU = getUsers();
      while (eU.hasMoreElements()) {
        u = (User) eU.nextElement();
        java.util.Properties inP = new java.util.Properties();
        java.util.Enumeration eP = redo.keys();
        while (eP.hasMoreElements()) {
          pName = (String) eP.nextElement();
          pValue = LocalUserPool.decryptProp(pName, u, this);
          inP.put(pName, pValue);
        }
        java.util.Enumeration eP1 = copy.keys();
        while (eP1.hasMoreElements()) {
          pName = (String) eP1.nextElement();
          pValue = LocalUserPool.decryptProp(pName, u, this);
          inP.put(pName, LocalUserPool.decryptProp(pName, u, this));
        }
        inP.put("$key_key", u.getValue("$key_key"));

        users.put(u, inP);
      }

      // Regenerate the pool's keys for the new encryption level:
      setupKeys(getPoolName(), newLevel, passDigest);

      java.util.Properties outP = null;
      java.util.Enumeration e2 = users.keys();
      while (e2.hasMoreElements()) {
        u = (User) e2.nextElement();
        java.util.Properties inP = (java.util.Properties) users.get(u);
        outP = cryptProps(inP, LocalUserPool.CRYPT_NONE, passDigest, getKeyBuffer(), ht);

        // Every property has been re-encrypted, so the user gets
        // the levels of both tables.
        redo.putAll(copy);

        u.resetProperties(outP, redo);
      }
    } else {
      // Just need to recrypt the changed properties. None of the
      // keys have to change:
      User u = null;
      String pValue = null;
      java.util.Enumeration eU = getUsers();
      while (eU.hasMoreElements()) {
        u = (User) eU.nextElement();

        java.util.Properties inP = new java.util.Properties();
        java.util.Enumeration eP = redo.keys();
        while (eP.hasMoreElements()) {
          pName = (String) eP.nextElement();
          pValue = LocalUserPool.decryptProp(pName, u, this);
          inP.put(pName, LocalUserPool.decryptProp(pName, u, this));
        }
        // The key is needed to derive the user's keys:
        inP.put("$key_key", u.getValue("$key_key"));
        java.util.Properties outP = cryptProps(inP, LocalUserPool.CRYPT_NONE, passDigest, getKeyBuffer(), redo);
        u.resetProperties(outP, redo);
      }
    }

    schema = schemaVec;
    encryptionLevels = ht;

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "resetSchema", schema);
    }
  }

  /**
   * <b>persist</b> User pool information is saved.
   *
   * @param filename the name of the file in which to persist the pool
   * @exception IOException found while saving the file
   */
  public void persist(String filename) throws IOException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "persist", filename);
    }

    String fname;

    // Fall back to the pool's original file name:
    if (null == filename) {
      fname = getFilename();
    } else {
      fname = filename;
    }

    // No file name available:
    if (null == fname) {
      IOException ioe = new IOException(getMsgs().get("FILE_NOT_FOUND", fname));
      Ras.logMessage(4L, ClassName, "persist", "UNEXPECTED_ERROR", "10", ioe.toString());
      throw ioe;
    }

    File fileObj = new File(fname);
    FileOutputStream oStream = new FileOutputStream(fileObj);
    OutputStreamWriter oWriter = new OutputStreamWriter(oStream, "UTF8");
    String xmlBuffer = toXml();
    oWriter.write(xmlBuffer, 0, xmlBuffer.length());
    oWriter.close();

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "persist");
    }
  } // persist()

  /**
   * <b>getUsers</b>
   *
   * @return a Enumeration object listing all of the Users currently in the pool.
   */
  public Enumeration getUsers() {
    return allUsers.elements();
  }


  /** <b>getUserNames</b>
   *
   * @return a array of string user identity names of all of the
   * Users currently added to the pool.
   */
  public String[] getUserNames() {
    //
    // Allocate node info array based on the size of
    // the users array.
    //
    String[] names = new String[allUsers.size()];

    int i = 0;
    Enumeration e = allUsers.elements();
    while (e.hasMoreElements()) {
      names[i++] = ((User) (e.nextElement())).getName();
    }
    return names;
  }


  /** <b>getUserState</b>
   *
   * @return an integer user state (defined in User)
   * for the specified user name, or -1 if there is no such user.
   */
  public int getUserState(String userName) {

    User theUser = null;

    //
    // Loop over the list of Users in the pool to locate
    // the name and return its state value.
    //
    Enumeration e = allUsers.elements();
    while (e.hasMoreElements()) {
      theUser = (User) (e.nextElement());
      if (userName.equals(theUser.getName())) {
        return theUser.getState();
      }
    }
    return -1;
  }

  /** <b>getAnyUser</b>
   *
   * @param exclusiveUse if true, only a free user is returned and it is moved to the busy list;
   * otherwise a user in state 2 is preferred, then a free one.
   * @param maxWaitTime how long to wait for an idle user, in milliseconds
   *
   * @return a user object, set to state 2
   */
  public User getAnyUser(boolean exclusiveUse, long maxWaitTime) throws NoFreeUserException, UsrException {

    long stopTime = System.currentTimeMillis() + maxWaitTime;

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "getAnyUser", String.valueOf(exclusiveUse), String.valueOf(maxWaitTime));
    }

    if (!(RuntimeUtil.RteIsRunning())) {
      exceptionCounter++;
      UsrException r = new UsrException(getMsgs().get("RTE_NOT_RUNNING"));
      if (Ras.anyTracing) {
        Ras.trace(ClassName, "getAnyUser", r.toString());
      }
      throw r;
    }

    long timeRemaining = 0;
    synchronized (idleUsers) {
      getCounter++;
      // If the vector of idle users is empty, wait until
      // someone makes a call to freeUser(), adding the
      // newly-freed object to the idleUsers Vector.
      timeRemaining = stopTime - System.currentTimeMillis();
      while (idleUsers.isEmpty() && (timeRemaining > 0)) {
        try {
          idleUsers.wait(timeRemaining);
        } catch (InterruptedException ie) {
        }
        timeRemaining = stopTime - System.currentTimeMillis();
      } // end while

      if (!(RuntimeUtil.RteIsRunning())) {
        exceptionCounter++;
        UsrException r = new UsrException(getMsgs().get("RTE_NOT_RUNNING"));
        if (Ras.anyTracing) {
          Ras.trace(ClassName, "getAnyUser", r.toString());
        }
        throw r;
      }
      if (idleUsers.isEmpty()) {
        exceptionCounter++;
        NoFreeUserException nfue = new NoFreeUserException(getMsgs().get("USERPOOL_GET_ERR", getPoolName()));
        if (Ras.anyTracing) {
          Ras.trace(ClassName, "getAnyUser", nfue.toString());
        }
        throw nfue;
      }

      //
      // Search from the last idle user backwards.
      //
      User u = null;
      int i = idleUsers.size() - 1;
      if (!exclusiveUse) {
        // Not interested in exclusive access:
        int lastFreeUser = -1;
        for (; i >= 0; i--) {
          u = (User) idleUsers.elementAt(i);
          int state = u.getState();
          if (2 == state) {
            // Prefer a user that is already in state 2:
            break;
          }
          if ((lastFreeUser == -1) && (0 == state)) {
            lastFreeUser = i;
          }
        }
        // No user in state 2? Then take the last free one, if any:
        if ((i < 0) && (lastFreeUser != -1)) {
          i = lastFreeUser;
          u = (User) idleUsers.elementAt(i);
        }
      } else {
        for (; i >= 0; i--) {
          u = (User) idleUsers.elementAt(i);
          int state = u.getState();
          if (0 == state) {
            break;
          }
        }
      }
      if (i < 0) {
        exceptionCounter++;
        NoFreeUserException nfue = new NoFreeUserException(getMsgs().get("USERPOOL_GET_ERR", getPoolName()));
        if (Ras.anyTracing) {
          Ras.trace(ClassName, "getAnyUser", nfue.toString());
        }
        throw nfue;
      }

      try {
        u.incrementUsageCounter();
        u.setState(2);
      } catch (WrongUserStateException e) {
        Ras.logMessage(2L, ClassName, "getAnyUser", "UNEXPECTED_EXCEPTION", Util.getStackTrace(e));
      }

      //
      // For exclusive use, move the user from the idle
      // to the busy list.
      //
      if (exclusiveUse) {
        idleUsers.removeElementAt(i);
        busyUsers.addElement(u);
      }

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "getAnyUser", u);
      }
      return u;
    } // synchronized(idleUsers)
  }

  /** <b>freeUser</b>
   * Return the specified User object to the free
   * list of objects, and notify any waiters.
   *
   * @param theUser Specifies the user to be freed.
   */
  public void freeUser(User theUser) {
    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "freeUser", theUser);
    }

    synchronized (idleUsers) {
      freeCounter++;

      if (3 == theUser.getState()) {
        // A user in state 3 is not returned to the idle list;
        // just fix the usage count and get out.
        try {
          theUser.decrementUsageCounter();
          if (0 == theUser.getUsageCounter()) {
            theUser.setState(1);
          }
        } catch (WrongUserStateException e) {
          Ras.logMessage(2L, ClassName, "freeUser", "UNEXPECTED_EXCEPTION", e.toString());
        }
        if (Ras.anyTracing) {
          Ras.traceExit(ClassName, "freeUser");
        }
        return;
      }

      if (busyUsers.removeElement(theUser)) {
        try {
          theUser.decrementUsageCounter();
          if (0 == theUser.getUsageCounter()) {
            theUser.setState(0);
          }
        } catch (WrongUserStateException e) {
          Ras.logMessage(2L, ClassName, "freeUser", "UNEXPECTED_EXCEPTION", e.toString());
        }
        idleUsers.addElement(theUser);
        idleUsers.notify();
      } else {
        try {
          theUser.decrementUsageCounter();
          if (0 == theUser.getUsageCounter()) {
            theUser.setState(0);
          }
        } catch (WrongUserStateException e) {
          Ras.logMessage(2L, ClassName, "freeUser", "UNEXPECTED_EXCEPTION", e.toString());
        }
      }
    }
  }

  public void resetGetCounter() {
    getCounter = 0;
  }

  public long getGetCounter() {
    return getCounter;
  }

  public void resetFreeCounter() {
    freeCounter = 0;
  }

  public long getFreeCounter() {
    return freeCounter;
  }

  public void resetExceptionCounter() {
    exceptionCounter = 0;
  }

  public long getExceptionCounter() {
    return exceptionCounter;
  }

  /**
   * Returns the pool's file name.
   * @return the name of the file this pool came from, or null.
   */
  public java.lang.String getFilename() {
    return xmlFilename;
  }

  /**
   * Sets the pool's file name.
   */
  public void setFilename(java.lang.String f) {
    xmlFilename = f;
  }

  /** <b>toString</b>
   *
   * @return a String version of the User Pool Information
   */
  public String toString() {
    StringBuffer bfr = new StringBuffer(ClassName);

    bfr.append(new StringBuffer().append(" '").append(getPoolName()).append("'").toString());

    bfr.append(" session=[");
    if (null != sessData) {
      byte[] b = Base64.decode(sessData);
      bfr.append(Util.byteArrayToString(b));
    }
    bfr.append("]");

    bfr.append(new StringBuffer().append(" Idle=").append(idleUsers.toString()).toString());

    bfr.append(new StringBuffer().append(" Busy=").append(busyUsers.toString()).toString());

    return bfr.toString();
  }

  /** <b>toXml</b>
   *
   * @return This user pool and its property schema, if one exists, formatted as XML.
   */
  public String toXml() {

    StringBuffer bfr = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    bfr.append("<!DOCTYPE userconfig SYSTEM \"userconfig.dtd\">\n\n");
    bfr.append("<userconfig>\n");
    bfr.append(getMsgs().get("XML_METACHAR_WARNING"));

    if (null != schema) {
      bfr.append(xmlSchema());
    }

    bfr.append(xmlLocalPoolEntry(getPoolName()));

    // Build the entries for all of the users.
    bfr.append(xmlLocalUserEntries());

    bfr.append("</localuserpool>\n");

    bfr.append("</userconfig>\n");

    return bfr.toString();
  }

  public void updateXML(Document doc, Element parentElement) {
    if (schema == null || allUsers == null || allUsers.isEmpty()) {
      return;
    }
    Element userpoolSettings = ResourceLoader.getElement("userconfig", parentElement, true);
    // update schema
    if (schema != null) {
      Element elem;
      Element schemaSettings = ResourceLoader.getElement("schema", userpoolSettings, true );
      Enumeration enumSchema, enum2;
      Properties p;
      enumSchema = schema.elements();
      while (enumSchema.hasMoreElements()) {
        p = (Properties) enumSchema.nextElement();
        elem = doc.createElement("defineproperty");
        enum2 = p.propertyNames();
        String propName, propValue;
        while (enum2.hasMoreElements()) {
          propName = (String) enum2.nextElement();
          propValue = p.getProperty(propName);
          elem.setAttribute(propName, propValue);
        }
        schemaSettings.appendChild(elem);
      }
    }


    if (allUsers != null) {
      Element lupSettings = ResourceLoader.getElement("localuserpool", userpoolSettings);
      lupSettings.setAttribute("name", getPoolName());
      if (sessData != null) {
        lupSettings.setAttribute("session", sessData);
      }
      User u;
      Enumeration e = getUsers();
      while (e.hasMoreElements()) {
        u = (User) e.nextElement();
        u.updateXML(doc, lupSettings);
      }
    }
  }


  private StringBuffer xmlSchema() {
    if ((null == schema) || (0 == schema.size())) {
      return null;
    }
    StringBuffer bfr = new StringBuffer("<schema>\n");
    java.util.Enumeration e = schema.elements();
    java.util.Properties p = null;
    java.util.Enumeration f = null;

    while (e.hasMoreElements()) {
      p = (java.util.Properties) e.nextElement();
      bfr.append("  <defineproperty");
      f = p.propertyNames();
      while (f.hasMoreElements()) {
        String propName = (String) f.nextElement();
        String propValue = p.getProperty(propName);
        bfr.append(new StringBuffer().append(" ").append(propName).append("=\"").append(Util.quoteXmlMetachars(propValue)).append("\"").toString());
      }
      bfr.append("/>\n");
    }
    bfr.append("</schema>\n");
    return bfr;
  }

  private StringBuffer xmlLocalPoolEntry(String poolName) {
    StringBuffer bfr = new StringBuffer(new StringBuffer().append("<localuserpool name=\"").append(Util.quoteXmlMetachars(poolName)).append("\"").toString());
    if (null != sessData) {
      bfr.append(new StringBuffer().append(" session=\"").append(sessData).append("\"").toString());
    }
    bfr.append(">\n");
    return bfr;
  }

  private StringBuffer xmlLocalUserEntries() {
    StringBuffer bfr = new StringBuffer();
    java.util.Enumeration e = allUsers.elements();
    User u = null;
    while (e.hasMoreElements()) {
      u = (User) e.nextElement();
      bfr.append(u.toXml());
    }
    return bfr;
  }

  ////////////////////////// Implementation section: //////////////////////////


  private static transient java.util.Random sr = new java.util.Random();

  public int getEncryptionLevel() {
    byte[] okb = getKeyBuffer();
    if (null == okb) {
      return CRYPT_NONE;
    }
    int level = levelFromBuffer(okb);
    return level;
  }

  /**
   * Returns the security level (CRYPT_NONE, CRYPT_WEAK, or CRYPT_STRONG) associated with a given property (column) in this pool's user schema.
   */
  public int getEncryptionLevel(String propName) {
    if ((null != encryptionLevels) && encryptionLevels.containsKey(propName)) {
      Integer i = (Integer) encryptionLevels.get(propName);
      return i.intValue();
    } else {
      return getEncryptionLevel();
    }
  }

  /** <b>getSchema</b>
   *
   * @return a copy of this UserPool object's security schema, represented by a java.util.Vector of Properties objects
   */
  public java.util.Vector getSchema() {
    java.util.Vector retVect = null;
    if (null != schema) {
      retVect = new java.util.Vector(schema.size());
      for (int i = schema.size(); i > 0;) {
        retVect.addElement(((java.util.Properties) schema.elementAt(--i)).clone());
      }
    }
    return retVect;
  }

  /** <i>static passwordNeeded</i>
   *
   * @return true if any fields in a vector of defineproperty Properties objects is labeled encrypt="2",
   * otherwise false.
   */
  public static boolean passwordNeeded(java.util.Vector schemaVector) {
    java.util.Properties p = null;
    Integer eLevel = null;
    for (int i = 0; i < schemaVector.size(); i++) {
      p = (java.util.Properties) schemaVector.elementAt(i);
      eLevel = Integer.valueOf(p.getProperty(KEY_SCHEMA_ENCLEVEL), 10);
      if (LocalUserPool.CRYPT_STRONG == eLevel.intValue()) {
        return true;
      }
    }
    return false;
  }

  /** <i>static passwordNeeded</i>
   *
   * @return true if the session data of a Hashtable representing a user pool
   * has the strong level, otherwise false.
   */
  public static boolean passwordNeeded(java.util.Hashtable poolTable) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "passwordNeeded");
    }

    if (poolTable.containsKey("sessdata")) {
      String sessionData = (String) poolTable.get("sessdata");
      byte[] b = Base64.decode(sessionData);
      if (b[0] == (byte) 0) {
        if (b[1] == (byte) LocalUserPool.CRYPT_STRONG) {
          if (Ras.anyTracing) {
            Ras.traceExit(ClassName, "passwordNeeded", "true");
          }
          return true;
        }
      } else {
        logThrow(new UsrException(getMsgs().get("SECURITY_CORRUPT_DATA", (String) poolTable.get("name"), "session", new StringBuffer().append("version [").append(Util.byteArrayToString(b, 0, 1)).toString()) + "]"), "passwordNeeded", "10",
            4L);
      }
    }

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "passwordNeeded", "false");
    }

    return false;
  }

  /**
   * <i>static passwordCorrect</i>
   *
   * @param poolTable a Hashtable representing a local user pool
   * @param passDigest a 20-byte SHA-1 digest representing the password.
   * @return true if the session data exists and can be decoded with passDigest, otherwise false.
   */
  public static boolean passwordCorrect(java.util.Hashtable poolTable, byte[] passDigest) {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "passwordCorrect");
    }
    if (!poolTable.containsKey("sessdata")) {

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "passwordCorrect", "false");
      }

      return false;
    }

    // Try this digest out:
    try {
      LocalUserPool.sessionToKeyBuffer((String) poolTable.get("sessdata"), (String) poolTable.get("name"), passDigest);
    } catch (HatsException rtee) {

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "passwordCorrect", "false");
      }

      return false;
    }

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "passwordCorrect", "true");
    }

    return true;
  }

  /**
   * Returns true if the pool's encryption level is strong, i.e. 2.
   */
  public boolean passwordNeeded() {
    byte[] theBuff = getKeyBuffer();
    if (null != theBuff) {
      return (LocalUserPool.CRYPT_STRONG == LocalUserPool.levelFromBuffer(theBuff));
    }
    return false;
  }

  /**
   * Returns an integer value between lower and upper, inclusive.
   */
  private static final int rnd(int lower, int upper) {
    long rge = ((long) upper) - lower;
    int answer;
    do {
      answer = sr.nextInt();
      if ((lower >= 0) && answer < 0) {
        answer = -answer;
      }
      answer = (int) (((answer % (rge + 1)) + lower));
    } while ((answer < lower) || (answer > upper));
    return answer;
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////////
  //
  // Layout of an obfuscated buffer (see obfuscateBuffer()):
  //
  //   The whole buffer starts out as random bytes.
  //   The flag byte is at index 2 + (buffer[1] & 7). Its bits are:
  //     0x80 and 0x01: always set
  //     0x08:          set for the strong level
  //     bits 4-6:      the extra length (0-7)
  //     bits 1-2:      the mask number (0-3)
  //   The original bytes start at index 11 + extra length, XOR-ed with the mask,
  //   and are followed by extra length more random bytes.

  private static final int levelFromBuffer(byte[] b) {
    if (null == b) {
      return CRYPT_NONE;
    }
    if (b.length < 12) {
      return CRYPT_NONE;
    }
    int flags = b[2 + (b[1] & 7)] & 0x89;
    if (0x89 == flags) {
      return CRYPT_STRONG;
    } else if (0x81 == flags) {
      return CRYPT_WEAK;
    } else {
      return CRYPT_NONE;
    }
  }

  private static final int extraLength(byte[] b) {
    int extra = (b[2 + (b[1] & 7)] >> 4) & 7;
    return extra;
  }

  private static final int maskNumber(byte[] b) {
    int maskNo = (b[2 + (b[1] & 7)] & 6) >> 1;
    return maskNo;
  }

  /**
   * Obfuscation masks, one per mask number.
   */
  private static final int[][] masks = {};

  private final byte[] obfuscateBuffer(byte[] inBuff, int strength) {
    if ((null == inBuff) || (!((LocalUserPool.CRYPT_WEAK == strength) || (LocalUserPool.CRYPT_STRONG == strength)))) {
      return null;
    }

    if (inBuff.length < 1) {
      return null;
    }

    // Pick a mask number between 0 and 3:
    int maskNo = rnd(0, 3);

    // Pick an addition to the length:
    int xtra = rnd(0, 7);

    // outBuff will hold the complete buffer:
    int len = 11 + inBuff.length + xtra + xtra;
    byte[] outBuff = new byte[len];

    // Fill the entire thing with random numbers up-front:
    sr.nextBytes(outBuff);

    // The low bits of byte 1 give the position of the flag byte:
    int off = ((int) (outBuff[1]) & 0x07);

    // Flag byte from the level, xtra (range 7) and maskNo (range 3):
    byte algo = (LocalUserPool.CRYPT_STRONG == strength) ? (byte) 0x89 : (byte) 0x81;
    byte xtraByte = (byte) xtra;
    byte maskByte = (byte) maskNo;
    outBuff[2 + off] = (byte) ((algo | (xtraByte << 4) | (maskByte << 1)));

    // Move the original buffer to index 11 + xtra of outBuff:
    System.arraycopy(inBuff, 0, outBuff, 11 + xtra, inBuff.length);

    // Apply the chosen mask, indexed by i % mask length during both the encoding and the decoding:
    int[] iarray = masks[maskNo];
    int iarrayLen = iarray.length;
    for (int i = 11 + xtra; i < len; i++) {
      outBuff[i] ^= (byte) iarray[i % iarrayLen];
    }

    return outBuff;
  }

  /**
   * Zeroes any existing key buffer and stores an obfuscated copy of keyBuff
   * when strength is weak or strong.
   */
  private final void setKeyBuffer(byte[] keyBuff, int strength) {

    if (null != this.keyBuffer) {
      for (int i = this.keyBuffer.length; i > 0; this.keyBuffer[--i] = (byte) 0) {

        ;

      }

      keyBuffer = null;

    }

    if ((null == keyBuff) || (!((LocalUserPool.CRYPT_WEAK == strength) || (LocalUserPool.CRYPT_STRONG == strength)))) {
      return;
    }

    if (keyBuff.length < 1) {
      return;
    }

    keyBuffer = obfuscateBuffer(keyBuff, strength);
  }


  /** <b>getSecDigest</b>
   *
   * this pool's digest protected by the obfuscation scheme
   *
   * @return byte[] digest value of this user pool digest.
   * returns null if not present.
   */
  public final byte[] getSecDigest() {
    if (null == digest) {
      return null;
    }
    byte[] retBuff = obfuscateBuffer(digest, LocalUserPool.CRYPT_STRONG);

    return retBuff;
  }

  /** <b>getKeyBuffer</b>
   *
   * this pool's key buffer protected by the obfuscation scheme
   *
   * @return byte[] copy of this user pool key buffer.
   * returns null if not present.
   */
  public final byte[] getKeyBuffer() {
    if (null == keyBuffer) {
      return null;
    }

    byte[] retBuff = new byte[keyBuffer.length];
    System.arraycopy(keyBuffer, 0, retBuff, 0, keyBuffer.length);

    return retBuff;
  }

  /**
   * Returns the raw key from an obfuscated buffer, or null if the buffer is not valid.
   */
  private static final byte[] getKeyFromBuffer(byte[] b) {
    if (null == b) {
      return null;
    }

    int len = b.length;
    if (len < 12) {
      return null;
    }

    int extra = LocalUserPool.extraLength(b);
    int maskNo = LocalUserPool.maskNumber(b);
    len -= extra + extra + 11;

    if (len < 1) {
      return null;
    }
    if ((extra < 0) || (extra > 7)) {
      return null;
    }
    if ((maskNo < 0) || (maskNo > 3)) {
      return null;
    }

    byte[] key = new byte[len];
    System.arraycopy(b, 11 + extra, key, 0, len);

    int[] iarray = masks[maskNo];
    int iarrayLen = iarray.length;

    for (int i = 11 + extra, j = 0, i1; i < len + 11 + extra; i++) {
      i1 = j;
      // unmask.
      j = j + 1;
      key[i1] ^= (byte) iarray[i % iarrayLen];
    }
    return key;
  }

  private static final void crypt(byte[] partA, int lenA, byte[] partB, int lenB, byte[] data, boolean enc, int level) {

    // Only the weak and strong levels transform anything.
    if ((LocalUserPool.CRYPT_STRONG != level) && (LocalUserPool.CRYPT_WEAK != level)) {
      return;
    }
    if ((null == data) || (0 != (data.length % 8)) || (0 == lenA)) {
      return;
    }

    byte[] rawKey = new byte[lenA + lenB];

    System.arraycopy(partA, 0, rawKey, 0, lenA);
    if (lenB > 0) {
      System.arraycopy(partB, 0, rawKey, lenA, lenB);
    }

    if (LocalUserPool.CRYPT_STRONG == level) {
      // DES works on 8-byte blocks, in place.
      int[] desKey = LocalUserPool.desKey(enc, rawKey, 0 /*off*/, rawKey.length /*len*/);
      LocalUserPool.des(enc, desKey, null /*iv*/, data, 0 /*off*/, data.length /*len*/, data /*to*/, 0 /*pos*/);

      for (int i = desKey.length; i > 0;) {
        desKey[--i] = 0;
      }
      desKey = null;
    }
    // let's XOR.
    else {
      int rkLen = rawKey.length;
      for (int i = data.length; i > 0;) {
        --i;
        data[i] ^= rawKey[i % rkLen];
      }
    }

    // Zero the raw key:
    for (int i = rawKey.length; i > 0;) {
      --i;
      rawKey[i] = 0;
    }
    rawKey = null;

    return;
  }

  /**
   * Decodes a session string into the pool's obfuscated key buffer and checks its digest.
   * Returns null when the session string is null or shorter than 24 characters.
   */
  private static final byte[] sessionToKeyBuffer(String s, String poolName, byte[] d) throws HatsException {

    final String method = "sessionToKeyBuffer";
    if ((null == s) || (s.length() < 24)) {
      return null;
    }

    poolName = Util.unqualifyName(poolName);
    byte[] SDbytes = Base64.decode(s);
    int SDlen = SDbytes.length;

    // The version must be 0 and the crypt level must be CRYPT_WEAK or CRYPT_STRONG:
    if (   (0 != SDbytes[0]) || !( (LocalUserPool.CRYPT_WEAK == SDbytes[1]) || (LocalUserPool.CRYPT_STRONG == SDbytes[1])   )   ) {
      logThrow(new EncryptionException(getMsgs().get("SECURITY_CORRUPT_DATA", poolName, "session", "(version/level)")), "sessionToKeyBuffer", "30", 4L);
    }

    byte[] savedDig = new byte[20];
    byte[] data = new byte[SDlen - 2];
    System.arraycopy(SDbytes, 2, data, 0, SDlen - 2);

    if (SDbytes[1] == LocalUserPool.CRYPT_STRONG) {
      // The strong blob is DES-encrypted with the password digest and
      // the digest of the pool name.
      if ((null == d) || (d.length < 20)) {
        logThrow(new EncryptionKeyMissing(poolName, getMsgs().get("RTE_NEED_PASSWORD_FOR_POOL", poolName)), "sessionToKeyBuffer", "20", 4L);
      }

      crypt(d, 20, Util.digest(poolName), 4, data, false, LocalUserPool.CRYPT_STRONG);

      byte[] tmpData = null;

      try {
        tmpData = Util.unpadPKCS5(data);
      } catch (UsrException rtee) {
        throw new EncryptionKeyIncorrect(poolName, getMsgs().get("SECURITY_CORRUPT_DATA", poolName, "session", ""));
      }

      System.arraycopy(tmpData, 0, savedDig, 0, 20);
      data = new byte[tmpData.length - 20];
      System.arraycopy(tmpData, 20, data, 0, data.length);
    } else {
      // Weak blob:
      System.arraycopy(SDbytes, 2, savedDig, 0, 20);
      data = new byte[SDlen - 2 - 20];
      System.arraycopy(SDbytes, 22, data, 0, data.length);
    }

    byte[] calcdDig = null;

    // The saved digest must match a digest recalculated from the key buffer.
    calcdDig = Util.digest(data);

    try {
      areEqual(calcdDig, savedDig, "session digest");
    } catch (RuntimeException re) {
      if (SDbytes[1] == LocalUserPool.CRYPT_STRONG) {
        logThrow(new EncryptionKeyIncorrect(poolName, getMsgs().get("SECURITY_CORRUPT_DATA", poolName, "session", re.toString())), "sessionToKeyBuffer", "50", 4L);
      } else {
        logThrow(new EncryptionException(getMsgs().get("SECURITY_CORRUPT_DATA", poolName, "session", re.toString())), "sessionToKeyBuffer", "40", 4L);
      }
    }

    return data;
  }

  static void areEqual(byte[] a, byte[] b, String msg) throws RuntimeException {
    if ((null == a) && (null == b)) {
      return;
    }
    if (null == a) {
      throw new RuntimeException(new StringBuffer().append(msg).append(": a is null").toString());
    } else if (null == b) {
      throw new RuntimeException(new StringBuffer().append(msg).append(": b is null").toString());
    }
    if (a.length != b.length) {
      throw new RuntimeException(new StringBuffer().append(msg).append(": a.length != b.length\na=[").append(Util.byteArrayToString(a)).append("").append(Util.byteArrayToString(b)).append("]").toString());
    }
    for (int i = a.length - 1; i >= 0; i--) {
      if (a[i] != b[i]) {
        throw new RuntimeException(new StringBuffer().append(msg).append("").append(i).append("").append(i).append("").append(Util.byteArrayToString(a)).append("").append(Util.byteArrayToString(b)).append("]").toString());
      }
    }
    return;
  }

  /**
   * Generates a new random key buffer for the given level and builds the session data from it.
   */
  private final void setupKeys(String name, int level, byte[] digestPhrase) throws HatsException {

    digest = null;
    sessData = null;
    setKeyBuffer(null, LocalUserPool.CRYPT_NONE);

    if (LocalUserPool.CRYPT_NONE == level) {
      return;
    }

    if ((LocalUserPool.CRYPT_WEAK != level) && (LocalUserPool.CRYPT_STRONG != level)) {
      logThrow(new UsrException(), "setupKeys", "10", 4L);
    }

    if ((LocalUserPool.CRYPT_STRONG == level) && ((null == digestPhrase) || (digestPhrase.length != 20))) {
      logThrow(new EncryptionKeyMissing(name, getMsgs().get("RTE_NEED_PASSWORD_FOR_POOL", name)), "setupKeys", "20", 4L);
    }

    final int keyLength = 24;
    final int digestLength = 20;

    // set up this.keyBuffer:
    java.security.SecureRandom tmpSR = new java.security.SecureRandom();
    byte[] keyBytes = new byte[keyLength];
    tmpSR.nextBytes(keyBytes);
    // This calls obfuscateBuffer() on the key bytes:
    setKeyBuffer(keyBytes, level);
    for (int i = keyBytes.length; i > 0;) {
      keyBytes[--i] = (byte) 0;

    }
    keyBytes = null;
    tmpSR = null;

    // The session data holds the digest of the obfuscated key buffer
    // followed by the buffer itself.
    byte[] okb = getKeyBuffer();

    byte[] digestOKB = Util.digest(okb);

    byte[] dataBuff = null;
    dataBuff = new byte[digestLength + okb.length];
    System.arraycopy(digestOKB, 0, dataBuff, 0, digestLength);
    System.arraycopy(okb, 0, dataBuff, digestLength, okb.length);

    byte[] encBuff = null;
    if (LocalUserPool.CRYPT_STRONG == level) {
      // Encrypt with the password digest and the digest of the pool name:
      byte[] digestPName = Util.digest(Util.unqualifyName(name));
      byte[] rawKey = new byte[24];
      System.arraycopy(digestPhrase, 0, rawKey, 0, 20);
      System.arraycopy(digestPName, 0, rawKey, 20, 4);

      int[] desKey = desKey(true, rawKey, 0, rawKey.length);
      encBuff = Util.padPKCS5(dataBuff);
      des(true, desKey, null /*iv*/, encBuff, 0 /*off*/, encBuff.length /*len*/, encBuff /*to*/, 0 /*pos*/);

      // Clear out the raw key and the DES key.
      for (int i = rawKey.length; i > 0;) {
        rawKey[--i] = 0;

      }

      for (int i = desKey.length; i > 0;) {
        desKey[--i] = 0;

      }

      rawKey = null;
      desKey = null;

      digest = digestPhrase;

    } else {
      encBuff = dataBuff;
      digest = null;
    }

    byte[] byteSD = new byte[2 + encBuff.length];

    // Version byte, level byte, then the data:
    byteSD[0] = (byte) 0;
    byteSD[1] = (byte) level;
    System.arraycopy(encBuff, 0, byteSD, 2, encBuff.length);

    sessData = Base64.valueOf(byteSD);

    return;
  }

  private final java.util.Properties cryptProps(final java.util.Properties inProp, final int level, final byte[] secDigest, final byte[] okb, final java.util.Hashtable levelTable) {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "cryptProps");
    }
    if (null == okb) {
      // Just return a clone if the pool isn't encrypted.
      java.util.Properties outProp = (java.util.Properties) inProp.clone();
      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "cryptProps");
      }
      return outProp;
    }

    byte[] rndKey = LocalUserPool.getKeyFromBuffer(okb);

    // /////////////////////////////////////////////////////////////////////
    // Generate the keys.

    // Hash of the user's key; all zeros when it can't be computed:
    final String userKey = inProp.getProperty("$key_key");
    byte[] userHash = Util.digest(userKey);
    if (null == userHash) {
      userHash = new byte[20];
      for (int i = 0; i < userHash.length; i++) {
        userHash[i] = (byte) 0;
      }
    }
    int[] desKey = null;
    byte[] hashA = null;

    // The DES key comes from the pool's random key, the password digest and the user hash:
    byte[][] d = { rndKey, secDigest };
    byte[] rawKey = new byte[24];
    hashA = Util.digest(d);
    System.arraycopy(hashA, 0, rawKey, 0, 20);
    System.arraycopy(userHash, 0, rawKey, 20, 4);
    desKey = LocalUserPool.desKey(true, rawKey, 0 /*off*/, 24 /*len*/);

    // The XOR key comes from the pool's random key and the user hash:
    byte[] rawKey1 = new byte[24];
    byte[] hashA1 = null;
    byte[][] d1 = { rndKey, userHash };
    hashA1 = Util.digest(d1);
    System.arraycopy(hashA1, 0, rawKey1, 0, 20);
    System.arraycopy(userHash, 0, rawKey1, 20, 4);

    // ///////////////////////////////////////////////////////////////////////////
    // Now, do each property:
    final java.util.Properties outProp = new java.util.Properties();
    java.util.Enumeration propNames = inProp.propertyNames();
    String propName = "";
    String propValue = "";
    byte[] paddedData = null;
    final String uKeyKey = "$key_key".intern();
    while (propNames.hasMoreElements()) {
      Integer schemaLevel = null;
      propName = ((String) propNames.nextElement()).intern();
      if (null != levelTable) {
        schemaLevel = (Integer) levelTable.get(propName);
      }
      if (null == schemaLevel) {
        // No level given for this property: use the level passed into this method.
        schemaLevel = new Integer(level);
      }
      if (propName == uKeyKey) {
        // The key is stored in clear.
        outProp.put("$key_key", userKey);
        continue;
      }
      if (LocalUserPool.CRYPT_NONE == schemaLevel.intValue()) {
        outProp.put(propName, inProp.getProperty(propName));
        continue;
      }

      propValue = inProp.getProperty(propName);

      try {
        paddedData = Util.padPKCS5(propValue.getBytes("UTF8"));
      } catch (UnsupportedEncodingException uee) {
        Ras.logMessage(2L, ClassName, "cryptProps", "UNEXPECTED_EXCEPTION", Util.getStackTrace(uee));
        paddedData = Util.padPKCS5(propValue.getBytes());
      }
      if (LocalUserPool.CRYPT_STRONG == schemaLevel.intValue()) {
        des(true, desKey, null /*iv*/, paddedData, 0 /*off*/, paddedData.length /*len*/, paddedData /*to*/, 0 /*pos*/);
      } else {
        for (int i = paddedData.length; i > 0;) {
          --i;
          paddedData[i] ^= rawKey1[i % 24];
        }
      }
      outProp.put(propName, Base64.valueOf(paddedData));

    }
    outProp.put("$key_digest", Base64.valueOf(okb));

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "cryptProps");
    }
    return outProp;
  }

  /**
   * Reads len bits starting at bit pos from a string holding 7 bits per character.
   */
  static byte getBits(String s, int pos, int len) {
    int index = pos / 7;
    int bit = pos % 7;
    byte value = (byte) s.charAt(index);
    value &= 127 >>> bit;
    int rest = len - (7 - bit);
    if (rest > 0) {
      return (byte) ((value << rest) | (((byte) s.charAt(index + 1)) >>> (7 - rest)));
    }
    if (rest < 0) {
      return (byte) (value >>> -rest);
    }
    return value;
  }

  static int lsbf(byte[] data, int i, int n) {
    int v = 0;
    do {
      n--;
      v |= (data[i + n] & 0xff) << (n * 8);
    } while (n > 0);
    return v;
  }

  static int lsbf4(byte[] data, int i) {
    return (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8) | ((data[i + 2] & 0xff) << 16) | (data[i + 3] << 24);
  }

  static void lsbf4(int v, byte[] data, int i) {
    data[i] = (byte) v;
    data[i + 1] = (byte) (v >>> 8);
    data[i + 2] = (byte) (v >>> 16);
    data[i + 3] = (byte) (v >>> 24);
  }

  static int msbf2(byte[] data, int i) {
    return ((data[i] & 0xff) << 8) | (data[i + 1] & 0xff);
  }

  static void msbf2(int v, byte[] data, int i) {
    data[i] = (byte) (v >>> 8);
    data[i + 1] = (byte) v;
  }

  // DES key schedule table and combined S-box/permutation tables.
  private static final int[] PC = new int[512];
  private static final int[] SP0;
  private static final int[] SP1;

  static {
    String cd = "";
    int n = 0;
    int o = 0;
    // Build the key schedule table from its packed form:
    for (int c = 0; c < 56; c++) {
      int l = getBits("", c * 6, 6);
      if (l != 32) {
        for (int i = 0; i < 64; i++) {
          if (((1 << n) & i) != 0) {
            PC[o + i] |= 1 << l;
          }
        }
        n = (n + 1) % 6;
        if (n == 0) {
          o += 64;
        }
      }
    }

    SP0 = new int[256];
    SP1 = new int[256];
    String sp = "";
    String sp1 = "";
    // Unpack SP0, then SP1; each packed byte gives a fill value,
    // 0 skips 64 entries and 255 repeats the next bit mask twice more.
    int[] st = SP0;
    while (true) {
      int bitPos = 0;
      int bit = 63;
      int repeat = 0;
      int fill = 0;
      long bits = 0L;
      int shift = 3;
      do {
        int i = 0;
        do {
          if (bits == 0L) {
            fill = getBits(sp, bitPos, 8) & 0xff;
            bitPos += 8;
            if (fill == 0) {
              i += 64;
              continue;
            }
            if (fill == 255) {
              repeat = 2;
              continue;
            }
            bits = 0L;
            for (int t = 0; t < 8; t++) {
              bits <<= 8;
              bits |= (long) (getBits(sp, bitPos, 8) & 0xff);
              bitPos += 8;
            }
          }
          if ((bits & (1L << bit)) != 0L) {
            st[i] |= fill << (shift * 8);
          }
          i++;
          if (--bit < 0) {
            bit = 63;
            bits = 0L;
            if (repeat > 0) {
              repeat--;
              i -= 64;
            }
          }
        } while (i < 256);
      } while (--shift >= 0);
      if (st != SP0) {
        break;
      }
      st = SP1;
      sp = "";
    }
  }

  /**
   * Builds the DES key schedule for each 8-byte part of rawKey, alternating
   * direction between parts (as for triple DES).
   */
  static int[] desKey(boolean encrypt, byte[] rawKey, int off, int len) {
    int[] pc = PC;
    int[] key = new int[len * 4];
    int n = 0;
    boolean forward = encrypt;
    do {
      int c = lsbf4(rawKey, off + n);
      int d = lsbf4(rawKey, off + n + 4);
      int t;
      // Permuted choice 1:
      t = ((d >>> 4) ^ c) & 0x0f0f0f0f;
      c ^= t;
      d ^= t << 4;
      t = ((c << 18) ^ c) & 0xcccc0000;
      c ^= t ^ (t >>> 18);
      t = ((d << 18) ^ d) & 0xcccc0000;
      d ^= t ^ (t >>> 18);
      t = ((d >>> 1) ^ c) & 0x55555555;
      c ^= t;
      d ^= t << 1;
      t = ((c >>> 8) ^ d) & 0x00ff00ff;
      d ^= t;
      c ^= t << 8;
      t = ((d >>> 1) ^ c) & 0x55555555;
      c ^= t;
      d ^= t << 1;
      d = ((d << 16) & 0xff0000) | (d & 0xff00) | ((d >> 16) & 0xff) | ((c >> 4) & 0xf000000);
      c &= 0xfffffff;
      for (int i = 0; i < 16; i++) {
        // Rotate by one or two bits, as given by the bit mask 32508:
        int shift = (((32508 >> i) & 1) == 1) ? 2 : 1;
        c = ((c >>> shift) | (c << (28 - shift))) & 0xfffffff;
        d = ((d >>> shift) | (d << (28 - shift))) & 0xfffffff;
        int s = pc[c & 0x3f] | pc[0x40 | ((c >> 6) & 3) | ((c >> 7) & 0x3c)]
            | pc[0x80 | ((c >> 13) & 0xf) | ((c >> 14) & 0x30)]
            | pc[0xc0 | ((c >> 20) & 1) | ((c >> 21) & 6) | ((c >> 22) & 0x38)];
        t = pc[0x100 | (d & 0x3f)] | pc[0x140 | ((d >> 7) & 3) | ((d >> 8) & 0x3c)]
            | pc[0x180 | ((d >> 15) & 0x3f)]
            | pc[0x1c0 | ((d >> 21) & 0xf) | ((d >> 22) & 0x30)];
        int j = (encrypt ? n : len - n - 8) * 4 + (forward ? i : 15 - i) * 2;
        key[j] = (t << 16) | (s & 0xffff);
        s = (s >>> 16) | (t & ~0xffff);
        key[j + 1] = (s << 4) | (s >>> 28);
      }
      forward = !forward;
      n += 8;
    } while (n < len);
    return key;
  }

  /**
   * Runs DES over len bytes of data starting at off, writing to "to" at pos.
   * With an iv, CBC mode is used and the iv is updated.
   */
  static void des(boolean encrypt, int[] key, byte[] iv, byte[] data, int off, int len, byte[] to, int pos) {
    int[] sp0 = SP0;
    int[] sp1 = SP1;
    int il = 0;
    int ir = 0;
    int al = 0;
    int ar = 0;
    int keyLen = key.length;
    if (iv != null) {
      il = lsbf4(iv, 0);
      ir = lsbf4(iv, 4);
    }
    len += off;
    while (off < len) {
      int l = lsbf4(data, off);
      int r = lsbf4(data, off + 4);
      off += 8;
      if (iv != null) {
        if (encrypt) {
          l ^= il;
          r ^= ir;
        } else {
          al = l;
          ar = r;
        }
      }
      int t;
      // Initial permutation:
      t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
      l ^= t;
      r ^= t << 4;
      t = ((l >>> 16) ^ r) & 0xffff;
      r ^= t;
      l ^= t << 16;
      t = ((r >>> 2) ^ l) & 0x33333333;
      l ^= t;
      r ^= t << 2;
      t = ((l >>> 8) ^ r) & 0x00ff00ff;
      r ^= t;
      l ^= t << 8;
      t = ((r >>> 1) ^ l) & 0x55555555;
      l ^= t;
      r ^= t << 1;
      int u = (r << 1) | (r >>> 31);
      r = (l << 1) | (l >>> 31);
      int k = 32;
      while (true) {
        l = u;
        int i = k - 32;
        do {
          u = r ^ key[i + 1];
          t = (u >>> 4) | (u << 28) | 0xc040c040;
          u = (r ^ key[i]) | 0x80008000;
          l ^= sp0[t & 0x7f] | sp0[(t >>> 8) & 0xff] | sp1[(t >>> 16) & 0x7f] | sp1[t >>> 24]
              | sp0[u & 0x3f] | sp0[(u >>> 8) & 0xbf] | sp1[(u >>> 16) & 0x3f] | sp1[(u >>> 24) & 0xbf];
          u = l ^ key[i + 3];
          t = (u >>> 4) | (u << 28) | 0xc040c040;
          u = (l ^ key[i + 2]) | 0x80008000;
          r ^= sp0[t & 0x7f] | sp0[(t >>> 8) & 0xff] | sp1[(t >>> 16) & 0x7f] | sp1[t >>> 24]
              | sp0[u & 0x3f] | sp0[(u >>> 8) & 0xbf] | sp1[(u >>> 16) & 0x3f] | sp1[(u >>> 24) & 0xbf];
          i += 4;
        } while (i < k);
        k += 32;
        if (k > keyLen) {
          // Final permutation:
          l = (l >>> 1) | (l << 31);
          r = (r >>> 1) | (r << 31);
          t = ((r >>> 1) ^ l) & 0x55555555;
          l ^= t;
          r ^= t << 1;
          t = ((l >>> 8) ^ r) & 0x00ff00ff;
          r ^= t;
          l ^= t << 8;
          t = ((r >>> 2) ^ l) & 0x33333333;
          l ^= t;
          r ^= t << 2;
          t = ((l >>> 16) ^ r) & 0xffff;
          r ^= t;
          l ^= t << 16;
          t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
          l ^= t;
          r ^= t << 4;
          if (iv != null) {
            if (encrypt) {
              il = l;
              ir = r;
            } else {
              l ^= il;
              r ^= ir;
              il = al;
              ir = ar;
            }
          }
          if (to != null) {
            lsbf4(l, to, pos);
            lsbf4(r, to, pos + 4);
            pos += 8;
          }
          break;
        }
        u = r;
        r = l;
      }
    }
    if (iv != null) {
      lsbf4(il, iv, 0);
      lsbf4(ir, iv, 4);
    }
  }

  /**
   * Returns the value of a user's property, decrypting it when its level is strong.
   * Returns null if any argument is null, the property is missing, or the pool has no keys.
   */
  private final static String decryptProp(String propName, User theUser, LocalUserPool thePool) throws HatsException {

    if (Ras.anyTracing) {
      Ras.traceEntry(ClassName, "decryptProp", propName, theUser.toString(), thePool.getPoolName());
    }

    if ((null == propName) || (null == theUser) || (null == thePool)) {
      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "decryptProp", null);
      }

      return null;
    }

    String inProp = null;
    byte[] outData = null;
    byte[] cipherBytes = null;
    String outProp = null;

    inProp = theUser.getValue(propName);

    if (null == inProp) {
      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "decryptProp", null);
      }

      return null;
    }

    int level = theUser.getEncLevel(propName);
    if ((LocalUserPool.CRYPT_NONE == level) || (LocalUserPool.CRYPT_WEAK == level) 
               || (propName.equals("_userid")) || (propName.equals("$key_key"))) {
      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "decryptProp", new StringBuffer().append("value of ").append(propName).toString());
      }

      return inProp;
    } else if (LocalUserPool.CRYPT_STRONG != level) {

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "decryptProp", new StringBuffer().append("value of ").append(propName).toString());
      }

      return inProp;
    }
    ////////////////////////////////////////////////////////////
    //
    // The strong level must be the case here.
    //
    byte[] osd = thePool.getSecDigest();
    byte[] okb = thePool.getKeyBuffer();
    byte[][] parts = null;

    if ((null == osd) || (null == okb)) {

      if (Ras.anyTracing) {
        Ras.traceExit(ClassName, "decryptProp", null);
      }

      return null;
    }

    String userKey = theUser.getValue("$key_key");

    byte[] rndKey = getKeyFromBuffer(okb);
    byte[] secDigest = getKeyFromBuffer(osd);

    // Rebuild the key used by cryptProps():
    byte[] hashA1 = null;
    parts = new byte[2][];
    parts[0] = rndKey;
    parts[1] = secDigest;
    hashA1 = Util.digest(parts);
    byte[] hashB1 = Util.digest(userKey);

    cipherBytes = Base64.decode(inProp);

    if (null == hashB1) {
      hashB1 = new byte[20];
      for (int i = 0; i < hashB1.length; i++) {
        hashB1[i] = (byte) 0;
      }
    }

    crypt(hashA1, 20, hashB1, 4, cipherBytes, false, level);

    try {
      outData = Util.unpadPKCS5(cipherBytes);
    } catch (HatsException rtee) {
      logThrow(new UsrException(getMsgs().get("SECURITY_CORRUPT_DATA", thePool.getPoolName(), propName, "")), "decryptProp", "10", 4L);
    }

    try {
      outProp = new String(outData, "UTF8");
    } catch (UnsupportedEncodingException uee) {
      logThrow(new UsrException(uee.toString()), "decryptProp", "20", 4L);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(ClassName, "decryptProp", new StringBuffer().append("value of ").append(propName).toString());
    }

    return outProp;
  }
}
