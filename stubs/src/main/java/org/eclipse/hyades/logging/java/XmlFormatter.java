// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): XmlFormatter, writes each record as one
// CommonBaseEvent XML element.
package org.eclipse.hyades.logging.java;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

public class XmlFormatter extends Formatter {
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    public XmlFormatter() {
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public synchronized String format(LogRecord record) {
        CommonBaseEvent cbe = record instanceof CommonBaseEventLogRecord
            ? ((CommonBaseEventLogRecord) record).getCommonBaseEvent() : null;
        StringBuilder b = new StringBuilder("<CommonBaseEvent");
        if (cbe != null && cbe.getGlobalInstanceId() != null) attr(b, "globalInstanceId", cbe.getGlobalInstanceId());
        attr(b, "creationTime", time.format(new Date(record.getMillis())));
        attr(b, "severity", String.valueOf(cbe != null ? cbe.getSeverity() : record.getLevel().intValue()));
        attr(b, "msg", formatMessage(record));
        b.append('>');
        ComponentIdentification c = cbe == null ? null : cbe.getSourceComponentId();
        if (c != null) {
            b.append("<sourceComponentId");
            attr(b, "component", c.getComponent());
            attr(b, "subComponent", c.getSubComponent());
            attr(b, "componentType", c.getComponentType());
            attr(b, "componentIdType", c.getComponentIdType());
            attr(b, "location", c.getLocation());
            attr(b, "locationType", c.getLocationType());
            attr(b, "executionEnvironment", c.getExecutionEnvironment());
            b.append("/>");
        }
        if (record.getSourceClassName() != null || record.getSourceMethodName() != null) {
            b.append("<extendedDataElements name=\"source\"");
            attr(b, "class", record.getSourceClassName());
            attr(b, "method", record.getSourceMethodName());
            b.append("/>");
        }
        b.append("</CommonBaseEvent>").append(System.lineSeparator());
        return b.toString();
    }

    private static void attr(StringBuilder b, String name, String value) {
        if (value == null) return;
        b.append(' ').append(name).append("=\"");
        for (char ch : value.toCharArray()) {
            switch (ch) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default:
                    if (ch < 0x20 && ch != '\t' && ch != '\n' && ch != '\r') b.append("&#").append((int) ch).append(';');
                    else b.append(ch);
            }
        }
        b.append('"');
    }
}
