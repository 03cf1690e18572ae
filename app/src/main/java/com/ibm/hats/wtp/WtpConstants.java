package com.ibm.hats.wtp;

/**
 * A collection of constants that are used to access data about various WTP
 * facets. In particular, this has the WTP IDs for the various facets that
 * we care about.
 */
public interface WtpConstants
{
  /**
   * Unlike the other constants, this one is not a facet or feature identifier.
   */
  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

  // These constants are the internal WTP identifiers for the various facets
  // that Hats wizards deal with. They allow fetching attributes of the facet
  // using WTP APIs.

  /** the ID of the JSTL facet */
  public static final String JSTL_FACET_ID = "web.jstl";

  /** the ID of base the JSF library facet */
  public static final String JSF_BASE_FACET_ID = "jsf.base";

  /** the ID of the JSF Core library facet */
  public static final String JSF_FACET_ID = "jst.jsf";

  /** the ID of the JSF advanced library facet */
  public static final String JSF_ADVANCED_FACET_ID = "jsf.ibm";

  /**
   * the ID of the Struts library facet
   */
  public static final String STRUTS_FACET_ID = "web.struts";

  /**
   * the ID of Struts Portlet library facet
   */
  public static final String STRUTS_PORTLET_FACET_ID = "ibmportlet.struts";;

  /** the ID of the core Hats facet */
  public static final String HATS_FACET_ID = "web.hats";
  
  /*
   * the ID of the core Hats Mobile facet
   */
  public static final String HATS_MOBILE_FACET_ID = "web.hats.mobile";

  /**
   * the ID of the Web module facet (identifies a project as dynamic web
   * project)
   */
  public static final String WEB_FACET_ID = "jst.web";

  /**
   * The id of the dojo facet.
   */
  public static final String DOJO_FACET_ID = "rad.dojo";

  /**
   * The id of the Web 2.0 libraries feature.
   */
  public static final String WEB2_FEATURE_PACK = "web2featurepack";

  /**
   * The WebSphere coexistence and extended Web facets are installed for every target that is not
   * Geronimo, WebLogic or Liberty.
   */
  public static final String WEB_COEXISTENCE_FACET_ID = "com.ibm.websphere.coexistence.web";
  public static final String WEB_EXTENDED_FACET_ID = "com.ibm.websphere.extended.web";

  /**
   * the ID of the EJB module facet
   */
  public static final String EJB_FACET_ID = "jst.ejb";

  /**
   * The EAR and EJB counterparts of the WebSphere facets use the same naming scheme with ear or
   * ejb as the last segment.
   */
  public static final String EAR_COEXISTENCE_FACET_ID = "com.ibm.websphere.coexistence.ear";
  public static final String EAR_EXTENDED_FACET_ID = "com.ibm.websphere.extended.ear";

  public static final String WEBSPHERE_EJB_EXTENDED = "com.ibm.websphere.extended.ejb";

  /**
   * the ID of the legacy Portlet library facet
   */
  public static final String LEGACY_PORTLET_FACET_ID = "ibmportlet.base";

  /**
   * the ID of the JSR Portlet library facet
   */
  public static final String JSR_PORTLET_FACET_ID = "jsr.base";

  /**
   * the Version of the unknown Facet.
   */
  public static final String UNKNOWN_VERSION = "unknown.version";

  /**
   * the ID of the JAX-RS facet
   */
  public static final String JAXRS_FACET_ID = "jst.jaxrs";

}
