/*
 * Drives the generated builder through its set, add and array steps and checks, via toString, the
 * converted values in the bean that myCommand returns.
 */
package io.welbetia.cute;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ImplicitValueConverterTestBuilderTest {

    @Test
    public void setsTheConvertedValues() {
        ImplicitValueConverterTest.TestBackingBean bean = ImplicitValueConverterTestBuilder.setSingleValue()
                .setCollectionValue().addCollectionValue().setArrayValue().myCommand();

        assertEquals("SINGLE", bean.singleValue().toString());
        // Six elements in this order mean the add step appends to the collection rather than
        // replacing it.
        assertEquals(Arrays.asList("ONE", "TWO", "THREE", "A", "B", "C"), bean.collectionValue().stream().map(Object::toString).collect(Collectors.toList()));
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.stream(bean.arrayValue()).map(Object::toString).collect(Collectors.toList()));
    }

}
