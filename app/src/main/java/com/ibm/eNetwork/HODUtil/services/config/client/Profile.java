package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The session configurations of a user, or of a group, on the configuration server, for the
 * emulator product ("HOD") unless another product is named. It is the ProfileInterface the
 * environment reads and writes when configurations are kept on the server.
 */
public class Profile implements ProfileInterface, ProfileContextIntf
{
  /** Product id the configurations are stored under. */
  public static final String PRODUCT_ID = "HOD";

  /**
   * Every method forwards to this one context; Profile itself only chooses the product and the
   * user or group.
   */
  private final ProfileContext context;

  public Profile(String host, int port, User user, Applet applet)
  {
    context = new ProfileContext(host, port, user, PRODUCT_ID, applet);
  }

  /** The configurations of a user for another product (e.g. "DBX", database access). */
  public Profile(String host, int port, User user, String productId, Applet applet)
  {
    context = new ProfileContext(host, port, user, productId, applet);
  }

  /**
   * A group profile also takes the environment, and it is always stored under "HOD".
   */
  public Profile(String host, int port, Group group, Applet applet, Environment env)
  {
    context = new ProfileContext(host, port, group, PRODUCT_ID, applet, env);
  }

  /**
   * Returns the context's code unchanged; ProfileInterface treats a negative code as a failed
   * load.
   */
  public int getProfile() { return context.getProfile(); }
  /** Loads the profile of another user or group (administrators only); "" for the current one. */
  public int getProfile(String itemId) { return context.getProfile(itemId); }
  public Vector read() { return context.read(); }
  public Vector readDefaults() { return context.readDefaults(); }
  public int write(Vector configs) { return context.write(configs); }
  public String getDescription() { return context.getDescription(); }
  public boolean okToSave() { return context.okToSave(); }
  public boolean setIdAndType(String itemId, String idType) { return context.setIdAndType(itemId, idType); }

  /**
   * Part of neither interface, so callers need the Profile type to reach it.
   */
  public User getUser() { return context.getUser(); }
}
