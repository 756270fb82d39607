/*
 * Defines two delimiter kinds, each holding a primary and a secondary character. fromCode finds a
 * kind from either of its characters, and fromFlag picks a kind from a boolean.
 */
package app.parser;

@f.e.b.a.a
@f.e.b.a.b
public enum Delimiter {
    /**
     * The delimiter ':'.
     */
    PRIVATE(':', ','),
    /**
     * The delimiter '!'.
     */
    REGISTRY('!', '?');

    private final char primaryCode;
    private final char secondaryCode;

    Delimiter(char primaryCode, char secondaryCode) {
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
    }

    /**
     * Scans the constants in declaration order: ':' or ',' gives PRIVATE and '!' or '?' gives
     * REGISTRY. Any other character, such as '&', throws IllegalArgumentException.
     */
    static Delimiter fromCode(char code) {
        for (Delimiter delimiter : values()) {
            if (delimiter.getPrimaryCode() == code || delimiter.getSecondaryCode() == code)
                return delimiter;
        }
        throw new IllegalArgumentException("No enum corresponding to given code: " + code);
    }

    /**
     * true gives PRIVATE and false gives REGISTRY.
     */
    static Delimiter fromFlag(boolean isLocal) {
        return isLocal ? PRIVATE : REGISTRY;
    }

    char getPrimaryCode() {
        return primaryCode;
    }

    char getSecondaryCode() {
        return secondaryCode;
    }
}
