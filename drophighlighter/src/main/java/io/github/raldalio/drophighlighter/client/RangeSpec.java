package io.github.raldalio.drophighlighter.client;

// Parsed form of a "[min, max]" range string. A bound written as "~" parses to null, and a max
// written as an "infinity" word ("inf", "infinite", "infinity", "unlimited"; case-insensitive)
// parses to maxInfinite with a null `max`.
public record RangeSpec(Integer min, Integer max, boolean maxInfinite) {
    // accepts the "[a, b]" form as well as "a, b", "a,b" and "a b"
    public static RangeSpec parse(String text) {
        String s = text.trim();
        // Brackets are stripped only as a pair. "[1, 2" keeps its "[" and then fails in
        // parseBound.
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1).trim();
        }
        // Any single comma or whitespace run, with whitespace around it, is one separator. "a,,b"
        // gives three parts and is rejected, and an empty string gives one.
        String[] parts = s.split("\\s*[,\\s]\\s*");
        if (parts.length != 2) {
            throw new IllegalArgumentException(text);
        }
        Integer min = parseBound(parts[0]);
        // Only the max can be infinite. "inf" as the min fails parseBound.
        boolean maxInfinite = isInfinite(parts[1]);
        // A "~" max gives a null max with maxInfinite false, which is distinct from an infinity
        // word.
        Integer max = maxInfinite ? null : parseBound(parts[1]);
        return new RangeSpec(min, max, maxInfinite);
    }

    private static boolean isInfinite(String token) {
        return switch (token.toLowerCase()) {
            case "inf", "infinite", "infinity", "unlimited" -> true;
            default -> false;
        };
    }

    private static Integer parseBound(String token) {
        if (token.equals("~")) {
            return null;
        }
        try {
            // Signs are accepted. Out-of-range numbers throw NumberFormatException and are
            // rethrown below with the token as the message.
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(token);
        }
    }
}
