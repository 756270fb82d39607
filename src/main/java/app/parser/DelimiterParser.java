package app.parser;

import f.e.b.b.w;
import f.e.b.d.f3;
import f.e.b.d.i4;

import java.util.List;

@f.e.b.a.b
final class DelimiterParser {
    private static final w SPLITTER = w.p("");

    // Parses one node starting at begin, recording each completed name; returns the number of characters consumed.
    private static int parseSegment(List<CharSequence> path, CharSequence input,
                                    int begin, f3.b<String, Delimiter> delimiters) {
        int size = input.length();
        char delimiter = 0;
        int position;
        for (position = begin; position < size; ++position) {
            char character = input.charAt(position);
            if (character == '&' || character == '?' || character == '!'
                    || character == ':' || character == ',') {
                delimiter = character;
                break;
            }
        }
        // Each name is stored reversed and inserted at index 0, so the path runs from the
        // innermost name to the outermost.
        path.add(0, reverse2(input.subSequence(begin, position)));
        if (delimiter == '!' || delimiter == '?' || delimiter == ':' || delimiter == ',') {
            String property = SPLITTER.k(path);
            // An empty joined path is never recorded.
            if (property.length() > 0)
                delimiters.d(property, Delimiter.fromCode(delimiter));
        }
        // Skips the delimiter. At the end of input this steps one past size, which also stops the
        // loop in parse.
        ++position;
        // '?' and ',' end the node right after its name. Other delimiters read child segments
        // until a child ends on '?' or ','.
        if (delimiter != '?' && delimiter != ',') while (position < size) {
            position += parseSegment(path, input, position, delimiters);
            if (input.charAt(position) == '?' || input.charAt(position) == ',') {
                ++position;
                break;
            }
        }
        // Removes this node's name before returning to the parent.
        path.remove(0);
        return position - begin;
    }

    /**
     * Parses the specified character sequence into a mapping from names to delimiters.
     *
     * @param input The character sequence to parse.
     * @return A mapping from names to their delimiters.
     */
    static f3<String, Delimiter> parse(CharSequence input) {
        f3.b<String, Delimiter> mappings = f3.b();
        int size = input.length();
        for (int i = 0; i < size; ) {
            // Every top-level segment starts with its own new path.
            i += parseSegment(i4.y(), input, i, mappings);
        }
        return mappings.a();
    }

    private static CharSequence reverse2(CharSequence input) {
        return new StringBuilder(input).reverse();
    }
}
