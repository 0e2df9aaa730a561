/*
 * Checks RangeSpec.parse: brackets, a comma or a space separate two bounds, ~ leaves a bound null,
 * and an infinity word in the upper place gives null with the third field true.
 */
package io.github.raldalio.drophighlighter.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class RangeSpecTest {

    @Test
    void parsesEachFormTildeAndTheInfinityWords() {
        assertEquals(new RangeSpec(1, 2, false), RangeSpec.parse(" [1, 2] "));
        assertEquals(new RangeSpec(-3, 4, false), RangeSpec.parse("-3,4"));
        assertEquals(new RangeSpec(null, 5, false), RangeSpec.parse("~ 5"));
        assertEquals(new RangeSpec(1, null, false), RangeSpec.parse("1 ~"));
        for (String word : List.of("inf", "Infinite", "INFINITY", "unlimited")) {
            assertEquals(new RangeSpec(0, null, true), RangeSpec.parse("0 " + word));
        }
    }

    @Test
    void rejectsMalformedInput() {
        // Rejected are too few or too many bounds, an empty part, an unclosed bracket, infinity as
        // the lower bound, a non-number, and a value beyond int.
        for (String bad : List.of("", "1", "1 2 3", "1,,2", "[1, 2", "inf 2", "a 2", "1 99999999999")) {
            assertThrows(IllegalArgumentException.class, () -> RangeSpec.parse(bad), bad);
        }
    }
}
