// Stand-in for the small XML parser com.ibm.xml.b2b.hod: B2BNanoParserBase, the base of an
// event parser. parse(String) runs a JAXP SAX parser over the document and calls startElement
// (with the attributes in a Hashtable), endElement and comment. Like a small parser it takes
// fragments too: leading blanks are skipped, and text without an XML declaration or DOCTYPE is
// read inside a hidden root element, so several top-level elements are fine. Text between
// startSavingCharacters() and finishSavingCharacters() is collected. Problems go to warning,
// error and fatalError; getLineNumber() tells the line being parsed.
package com.ibm.xml.b2b.hod;

import com.ibm.xml.b2b.hod.util.XMLString;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

public abstract class B2BNanoParserBase {
    private static final String HIDDEN_ROOT = "b2b-nano-document";
    private Locator locator;
    private int lastLine;
    private int lineOffset;
    private StringBuilder saved;

    protected B2BNanoParserBase() {
    }

    /** Parses the whole document, calling the event methods. */
    public void parse(String document) {
        if (document == null) {
            fatalError("no document");
            return;
        }
        lastLine = 1;
        saved = null;
        int start = 0;
        while (start < document.length() && (Character.isWhitespace(document.charAt(start)) || document.charAt(start) == '\uFEFF')) start++;
        String text = document.substring(start);
        final boolean wrapped = !(text.startsWith("<?xml") || text.startsWith("<!DOCTYPE"));
        if (wrapped) {
            text = "<" + HIDDEN_ROOT + ">" + document + "</" + HIDDEN_ROOT + ">";
            lineOffset = 0;
        } else {
            lineOffset = (int) document.substring(0, start).chars().filter(c -> c == '\n').count();
        }
        final int[] depth = {0};
        DefaultHandler2 handler = new DefaultHandler2() {
            public void setDocumentLocator(Locator l) {
                locator = l;
            }

            public void startElement(String uri, String local, String qName, Attributes atts) {
                if (wrapped && depth[0]++ == 0) return;
                Hashtable<String, String> h = new Hashtable<>();
                for (int i = 0; i < atts.getLength(); i++) h.put(atts.getQName(i), atts.getValue(i));
                B2BNanoParserBase.this.startElement(qName, h);
            }

            public void endElement(String uri, String local, String qName) {
                if (wrapped && --depth[0] == 0) return;
                B2BNanoParserBase.this.endElement(qName);
            }

            public void characters(char[] ch, int start, int length) {
                if (saved != null) saved.append(ch, start, length);
            }

            public void comment(char[] ch, int start, int length) {
                B2BNanoParserBase.this.comment(new XMLString(ch.clone(), start, length));
            }

            public void warning(SAXParseException e) {
                B2BNanoParserBase.this.warning(e.getMessage());
            }

            public void error(SAXParseException e) {
                B2BNanoParserBase.this.error(e.getMessage());
            }

            public void fatalError(SAXParseException e) throws SAXException {
                throw e;
            }

            public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
                // External DTDs and entities are not fetched.
                return new InputSource(new StringReader(""));
            }
        };
        try {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setNamespaceAware(false);
            f.setValidating(false);
            SAXParser p = f.newSAXParser();
            p.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
            p.parse(new InputSource(new StringReader(text)), handler);
        } catch (SAXParseException e) {
            lastLine = e.getLineNumber() + lineOffset;
            fatalError(e.getMessage());
        } catch (SAXException | ParserConfigurationException | IOException e) {
            fatalError(e.toString());
        } finally {
            if (locator != null && lastLine <= 1) lastLine = locator.getLineNumber() + lineOffset;
            locator = null;
        }
    }

    /** The line of the document being parsed (or where parsing stopped). */
    public int getLineNumber() {
        return locator != null ? locator.getLineNumber() + lineOffset : lastLine;
    }

    /** From now on the text of the document is collected. */
    protected void startSavingCharacters() {
        saved = new StringBuilder();
    }

    /** The text collected since startSavingCharacters; collecting stops. */
    protected String finishSavingCharacters() {
        String s = saved == null ? "" : saved.toString();
        saved = null;
        return s;
    }

    protected void startElement(String name, Hashtable attributes) {
    }

    protected void endElement(String name) {
    }

    protected void comment(XMLString text) {
    }

    protected abstract void warning(String message);

    protected abstract void error(String message);

    protected abstract void fatalError(String message);
}
