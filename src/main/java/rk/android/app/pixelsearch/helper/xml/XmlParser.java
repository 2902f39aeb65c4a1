/*
 * Reads the whole stream into a little-endian buffer and walks it as a chain of chunks. A string
 * pool chunk fills the strings array that every later name, namespace and value index resolves
 * against, so it must come before the chunks that use it. Namespace chunks record prefixes. Each
 * start element becomes a DOM element carrying the waiting xmlns declarations and its decoded
 * attributes. It is then pushed onto a parent stack that end chunks pop and text chunks write
 * into.
 */
package rk.android.app.pixelsearch.helper.xml;

import android.util.TypedValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads Android's compiled (binary) XML, as stored for AndroidManifest.xml inside an APK, into a
 * DOM Document. Attribute values that are resource references read "@id/0x" plus eight hex
 * digits (e.g. "@id/0x7f1a0001"); strings read as they are; other typed values in plain form.
 */
public class XmlParser {

    /**
     * Chunk types handled below; any other type falls to the default case.
     */
    private static final int RES_STRING_POOL_TYPE = 0x0001;
    private static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_END_ELEMENT_TYPE = 0x0103;
    private static final int RES_XML_CDATA_TYPE = 0x0104;

    private static final int UTF8_FLAG = 1 << 8;
    /**
     * DOM accepts an xmlns: attribute only under this URI; any other namespace raises a
     * NAMESPACE_ERR.
     */
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    /**
     * Replaced by each string pool chunk and kept between parseDOM calls on the same instance.
     */
    private String[] strings = new String[0];

    public Document parseDOM(InputStream inputStream) throws IOException, ParserConfigurationException {
        ByteBuffer buffer = ByteBuffer.wrap(readAll(inputStream)).order(ByteOrder.LITTLE_ENDIAN);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().newDocument();

        Deque<Node> parents = new ArrayDeque<>();
        parents.push(document);
        // prefix by namespace uri, and the declarations waiting for the next element
        Map<String, String> prefixes = new HashMap<>();
        Map<String, String> pendingNamespaces = new HashMap<>();

        // The file header is a chunk of type RES_XML_TYPE holding every other chunk.
        int position = buffer.getShort(2) & 0xFFFF;
        // Walking starts past the file header's own size, read at offset 2; its total size at
        // offset 4 is capped at the bytes actually read.
        int end = Math.min(buffer.getInt(4), buffer.limit());
        while (position + 8 <= end) {
            int type = buffer.getShort(position) & 0xFFFF;
            int headerSize = buffer.getShort(position + 2) & 0xFFFF;
            int size = buffer.getInt(position + 4);
            // A size of zero or less would leave position unchanged and loop forever, so the walk
            // stops instead.
            if (size <= 0) break;
            int ext = position + headerSize;

            switch (type) {
                case RES_STRING_POOL_TYPE:
                    readStringPool(buffer, position);
                    break;
                case RES_XML_START_NAMESPACE_TYPE: {
                    String prefix = string(buffer.getInt(ext));
                    String uri = string(buffer.getInt(ext + 4));
                    // prefixes lasts to the end of the file, as end-namespace chunks are skipped;
                    // a pending declaration lasts only until the next element writes it out.
                    prefixes.put(uri, prefix);
                    pendingNamespaces.put(prefix, uri);
                    break;
                }
                case RES_XML_START_ELEMENT_TYPE: {
                    String ns = string(buffer.getInt(ext));
                    String name = string(buffer.getInt(ext + 4));
                    int attributeStart = buffer.getShort(ext + 8) & 0xFFFF;
                    int attributeSize = buffer.getShort(ext + 10) & 0xFFFF;
                    int attributeCount = buffer.getShort(ext + 12) & 0xFFFF;

                    Element element = document.createElementNS(ns, qualify(prefixes, ns, name));
                    for (Map.Entry<String, String> entry : pendingNamespaces.entrySet()) {
                        element.setAttributeNS(XMLNS_URI, "xmlns:" + entry.getKey(), entry.getValue());
                    }
                    pendingNamespaces.clear();

                    for (int i = 0; i < attributeCount; i++) {
                        // For example, with attributeStart 20 and attributeSize 20, the third
                        // attribute (i = 2) starts at ext + 60.
                        int attribute = ext + attributeStart + i * attributeSize;
                        String attributeNs = string(buffer.getInt(attribute));
                        String attributeName = string(buffer.getInt(attribute + 4));
                        int rawValue = buffer.getInt(attribute + 8);
                        // Type byte at offset 15 and 32-bit data at 16; rawValue is a string index
                        // kept beside them.
                        int dataType = buffer.get(attribute + 15) & 0xFF;
                        int data = buffer.getInt(attribute + 16);
                        element.setAttributeNS(attributeNs, qualify(prefixes, attributeNs, attributeName),
                                value(rawValue, dataType, data));
                    }
                    // Appended under the current parent, then pushed so later children nest inside
                    // it until its end chunk.
                    parents.peek().appendChild(element);
                    parents.push(element);
                    break;
                }
                case RES_XML_END_ELEMENT_TYPE:
                    // The document at the bottom is never popped, so an extra end chunk can't
                    // empty the stack.
                    if (parents.size() > 1) parents.pop();
                    break;
                case RES_XML_CDATA_TYPE: {
                    String text = string(buffer.getInt(ext));
                    // Text is kept only inside an element, since a DOM Document accepts no text
                    // child.
                    if (text != null && parents.size() > 1) parents.peek().appendChild(document.createTextNode(text));
                    break;
                }
                default:
                    // resource map, end of namespace: nothing to keep
                    break;
            }
            // A truncated chunk makes an absolute read throw IndexOutOfBoundsException, aborting
            // parseDOM.
            position += size;
        }
        return document;
    }

    /**
     * The stream is read to its end but not closed.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = inputStream.read(chunk)) != -1) {
            outputStream.write(chunk, 0, read);
        }
        return outputStream.toByteArray();
    }

    private void readStringPool(ByteBuffer buffer, int chunk) {
        int count = buffer.getInt(chunk + 8);
        int flags = buffer.getInt(chunk + 16);
        int stringsStart = buffer.getInt(chunk + 20);
        int headerSize = buffer.getShort(chunk + 2) & 0xFFFF;
        boolean utf8 = (flags & UTF8_FLAG) != 0;

        strings = new String[count];
        for (int i = 0; i < count; i++) {
            // The offset table follows the header; each entry is relative to stringsStart, which
            // is relative to the chunk, so with chunk 8, stringsStart 100 and entry 12 the string
            // begins at 120.
            int offset = chunk + stringsStart + buffer.getInt(chunk + headerSize + i * 4);
            if (utf8) {
                // UTF-16 length, then UTF-8 byte length, each in one or two bytes
                offset += (buffer.get(offset) & 0x80) != 0 ? 2 : 1;
                int length = buffer.get(offset) & 0xFF;
                // High bit set means two bytes: a first byte 0x81 and a second 0x2C give (1 << 8)
                // | 0x2C = 300 bytes.
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7F) << 8) | (buffer.get(offset + 1) & 0xFF);
                    offset += 2;
                } else {
                    offset += 1;
                }
                byte[] bytes = new byte[length];
                for (int j = 0; j < length; j++) bytes[j] = buffer.get(offset + j);
                strings[i] = new String(bytes, StandardCharsets.UTF_8);
            } else {
                // length in UTF-16 units, in one or two shorts
                int length = buffer.getShort(offset) & 0xFFFF;
                if ((length & 0x8000) != 0) {
                    // For example, 0x8001 followed by 0x0000 gives 1 << 16 = 65536 units.
                    length = ((length & 0x7FFF) << 16) | (buffer.getShort(offset + 2) & 0xFFFF);
                    offset += 4;
                } else {
                    offset += 2;
                }
                char[] chars = new char[length];
                // getChar follows the buffer's little-endian order, so each unit is read low byte
                // first.
                for (int j = 0; j < length; j++) chars[j] = buffer.getChar(offset + j * 2);
                strings[i] = new String(chars);
            }
        }
    }

    /**
     * An index of -1 (0xFFFFFFFF) means no string.
     */
    private String string(int index) {
        // Any index outside the array gives null, including every index before a pool has been
        // read.
        if (index < 0 || index >= strings.length) return null;
        return strings[index];
    }

    /**
     * Returns the bare name when there is no namespace, no recorded prefix or an empty prefix;
     * otherwise it returns prefix:name, such as android:label.
     */
    private static String qualify(Map<String, String> prefixes, String ns, String name) {
        if (ns == null) return name;
        String prefix = prefixes.get(ns);
        return prefix == null || prefix.isEmpty() ? name : prefix + ":" + name;
    }

    private String value(int rawValue, int dataType, int data) {
        switch (dataType) {
            case TypedValue.TYPE_REFERENCE:
                return String.format(Locale.ROOT, "@id/0x%08x", data);
            case TypedValue.TYPE_ATTRIBUTE:
                return String.format(Locale.ROOT, "?0x%08x", data);
            case TypedValue.TYPE_STRING:
                return string(data) != null ? string(data) : "";
            case TypedValue.TYPE_FLOAT:
                // The 32 bits are reinterpreted as an IEEE float, so 0x3f800000 prints as 1.0.
                return String.valueOf(Float.intBitsToFloat(data));
            case TypedValue.TYPE_INT_DEC:
                return String.valueOf(data);
            case TypedValue.TYPE_INT_HEX:
                return String.format(Locale.ROOT, "0x%08x", data);
            case TypedValue.TYPE_INT_BOOLEAN:
                return data != 0 ? "true" : "false";
            case TypedValue.TYPE_INT_COLOR_ARGB8: case TypedValue.TYPE_INT_COLOR_RGB8:
            case TypedValue.TYPE_INT_COLOR_ARGB4: case TypedValue.TYPE_INT_COLOR_RGB4:
                return String.format(Locale.ROOT, "#%08x", data);
            default:
                // Other types use the raw string if it resolves, else the data in hex, such as
                // 0x0000000a for 10.
                if (string(rawValue) != null) return string(rawValue);
                return String.format(Locale.ROOT, "0x%08x", data);
        }
    }
}
