package cn.uc.paysdk.dex;

import android.util.Xml;

import cn.uc.paysdk.face.Commands;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads entry.xml: each dispatcher element names a dispatcher, its class, the jar that holds it and
 * the commands it serves, e.g.
 * {@code <dispatcher name="pay" class="a.B" jar="pay.jar"><command>PAY</command></dispatcher>}.
 */
public class EntryParser {
    public static class Entry {
        public String name;
        public String className;
        public String jar;
        public final List<Commands> commands = new ArrayList<Commands>();
    }

    /** The entries by name, in the order the file lists them. */
    public static LinkedHashMap<String, Entry> parse(InputStream in) throws IOException, XmlPullParserException {
        LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        Entry entry = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("dispatcher".equals(parser.getName())) {
                entry = new Entry();
                entry.name = parser.getAttributeValue(null, "name");
                entry.className = parser.getAttributeValue(null, "class");
                entry.jar = parser.getAttributeValue(null, "jar");
                entries.put(entry.name, entry);
            } else if ("command".equals(parser.getName()) && entry != null) {
                entry.commands.add(Commands.valueOf(parser.nextText().trim()));
            }
        }
        return entries;
    }
}
