/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IOSImage;

/** A z/OS host system. */
public interface ZOSSystemImage extends IOSImage {
}
