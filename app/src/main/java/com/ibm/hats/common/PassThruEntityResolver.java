package com.ibm.hats.common;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Entity resolver for the settings parsers: external entities (DTDs named in a DOCTYPE) are
 * passed over as empty input, so parsing never reaches out to a file or the network.
 */
public class PassThruEntityResolver implements EntityResolver {

	public InputSource resolveEntity(String publicId, String systemId) {
		// An empty stream means the external DTD adds no declarations, so defaults and entities
		// declared in it do not apply.
		InputSource source = new InputSource(new StringReader(""));
		// The ids are kept so that the parser still knows which entity the (empty) input stands
		// for.
		source.setPublicId(publicId);
		source.setSystemId(systemId);
		return source;
	}
}
