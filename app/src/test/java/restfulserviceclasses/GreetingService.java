package restfulserviceclasses;

import com.ibm.hats.rest.RestServiceInterface;
import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A REST service as the toolkit generates them (package restfulserviceclasses), mapped in the test's restMapping.xml. */
public class GreetingService implements RestServiceInterface {
    public void execute(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        // substring(1) drops the leading slash; GET /greet?name=Ann gives "GET greet Ann". A null
        // path info throws NullPointerException.
        res.getWriter().print(req.getMethod() + " " + req.getPathInfo().substring(1) + " " + req.getParameter("name"));
    }
}
