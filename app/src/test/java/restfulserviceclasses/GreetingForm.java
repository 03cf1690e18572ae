/*
 * Echoes the form field "name" back as plain text: initProperties registers "name" as an input
 * alias and initContentTypes registers the HTML-form handler, and execute relies on both to parse
 * the request body.
 */
package restfulserviceclasses;

import com.ibm.hats.rest.ContentHandler;
import com.ibm.hats.rest.HTMLContentHandler;
import com.ibm.hats.rest.RestWrapper;
import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A REST service on the runtime's RestWrapper, reading its form input as generated services do. */
public class GreetingForm extends RestWrapper {
    public void initProperties() { setInputPropertyAlias("name", ""); }

    public void initContentTypes() { setContentHandler(ContentHandler.CONTENT_TYPE_HTML_FORM, new HTMLContentHandler()); }

    public void execute(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        // The handler is chosen per request, and only the aliases registered in initProperties are
        // parsed.
        res.getWriter().print(getContentHandler(req).parseInput(req, getInputPropertyAliases()).get("name"));
    }
}
