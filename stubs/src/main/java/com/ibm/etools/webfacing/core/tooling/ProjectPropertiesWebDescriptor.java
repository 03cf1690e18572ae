// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: ProjectPropertiesWebDescriptor, the web settings of a WebFacing project handed to property
// pages (no page here reads any of them).
package com.ibm.etools.webfacing.core.tooling;

public class ProjectPropertiesWebDescriptor {
}
