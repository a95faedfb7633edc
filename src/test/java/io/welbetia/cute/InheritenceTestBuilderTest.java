/*
 * Checks that one filter built from a mixed list yields only the integers or only the strings,
 * depending on the step chosen before close.
 */
package io.welbetia.cute;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class InheritenceTestBuilderTest {

    @Test
    public void filtersTheValuesByType() {
        GenericsTest.MyFilterInterface filter = InheritenceTestBuilder.valuesToFilter(Arrays.asList(1, "a", 2L, "b", 3));

        List<Integer> integers = filter.isInteger().close();
        List<String> strings = filter.isString().close();

        // The Long 2L is in neither result.
        assertEquals(Arrays.asList(1, 3), integers);
        assertEquals(Arrays.asList("a", "b"), strings);
    }

}
