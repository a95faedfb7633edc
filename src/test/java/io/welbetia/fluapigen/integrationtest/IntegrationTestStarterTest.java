/*
 * Drives the generated starter across three levels of backing beans: goto and add steps go down,
 * gotoParent and close steps go back up, and a closing command returns the root bean. The tests
 * fix where each value lands and the defaults a fresh bean starts with. They also check that a
 * step stays reusable because later calls don't alter it, and which closing methods take values
 * from parameters or supply fixed ones.
 */
package io.welbetia.fluapigen.integrationtest;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IntegrationTestStarterTest {

    @Test
    public void buildsTheThreeLevelConfiguration() {
        // The second gotoMidLevel near the end adds a new mid bean, the untouched second entry
        // checked below.
        IntegrationTest.MyRootLevelBackingBean root = IntegrationTestStarter.setName("root")
                .gotoMidLevel()
                .setStringListImplicitly().addStringListValue("a").addStringListValues("b", "c").addStringListValues(Collections.singletonList("d"))
                .addStringSetValue("x").addStringSetValues("y").addStringSetValues(Collections.singletonList("z"))
                .setStringArray("p", "q")
                .addConfig()
                .getStringValue("low").setPrimitiveBooleanValue(true).setBooleanValue(false)
                .setPrimitiveIntValue(1).setIntValue(2).setPrimitiveLongValue(3L).setLongValue(4L)
                .setPrimitiveFloatValue(5f).setFloatValue(6f).setPrimitiveDoubleValue(7d).setDoubleValue(8d)
                .setEnum(IntegrationTest.TestEnum.ONE)
                .closeWithoutValues()
                .addConfigWithImplicitStringValue()
                .closeToRoot()
                .gotoMidLevel().gotoParent()
                .myCommand();

        assertEquals("root", root.getName());
        assertEquals(2, root.midLevelBB().size());

        IntegrationTest.MyMidLevelBackingBean mid = root.midLevelBB().get(0);
        // No call passes XYZ or 123, so setStringListImplicitly supplies them, and the added
        // values follow in call order.
        assertEquals(Arrays.asList("XYZ", "123", "a", "b", "c", "d"), mid.stringList());
        // abc and DEF are present before any add, as the untouched bean below shows, so the set
        // starts with these defaults.
        assertEquals(new HashSet<>(Arrays.asList("abc", "DEF", "x", "y", "z")), mid.stringSet());
        // setStringArray replaces the default array rather than adding to it.
        assertArrayEquals(new String[]{"p", "q"}, mid.stringArray());
        assertEquals(2, mid.getLowLevelBB().size());

        IntegrationTest.MyLowLevelBackingBean low = mid.getLowLevelBB().get(0);
        assertLowLevelValues("low", low);

        IntegrationTest.MyLowLevelBackingBean implicitLow = mid.getLowLevelBB().get(1);
        assertEquals("IMPLICIT_PASSED", implicitLow.getStringValue());
        assertNull(implicitLow.getIntValue());

        // A mid bean left at once with gotoParent keeps the defaults: an empty list, a two-element
        // set and array, and no low beans.
        IntegrationTest.MyMidLevelBackingBean untouchedMid = root.midLevelBB().get(1);
        assertEquals(Collections.emptyList(), untouchedMid.stringList());
        assertEquals(new HashSet<>(Arrays.asList("abc", "DEF")), untouchedMid.stringSet());
        assertArrayEquals(new String[]{"abc", "DEF"}, untouchedMid.stringArray());
        assertEquals(Collections.emptyList(), untouchedMid.getLowLevelBB());
    }

    @Test
    public void aStepIsNeverChangedByLaterCalls() {
        IntegrationTest.MyMidLevelInterface step = IntegrationTestStarter.setName("n").gotoMidLevel().addStringListValue("a");

        // Two chains branch from the same step, and each ends in its own root bean.
        IntegrationTest.MyRootLevelBackingBean first = step.addStringListValue("b").gotoParent().myCommand();
        IntegrationTest.MyRootLevelBackingBean second = step.addConfig().closeToRoot().myCommand();

        // Each result holds only its own branch: b is missing from the second and the low bean
        // from the first, so neither chain changed the shared step.
        assertEquals(Arrays.asList("a", "b"), first.midLevelBB().get(0).stringList());
        assertEquals(0, first.midLevelBB().get(0).getLowLevelBB().size());
        assertEquals(Collections.singletonList("a"), second.midLevelBB().get(0).stringList());
        assertEquals(1, second.midLevelBB().get(0).getLowLevelBB().size());
        assertEquals(1, first.midLevelBB().size());
    }

    @Test
    public void theOtherWaysOutPutTheirValuesWhereTheStarterSays() {
        // closeWithParameters takes the string, the ten boolean and number values and the enum in
        // one call, in the same order as the setters above, so assertLowLevelValues applies.
        IntegrationTest.MyLowLevelBackingBean withParameters = IntegrationTestStarter.gotoMidLevel().addConfig()
                .closeWithParameters("s", true, false, 1, 2, 3L, 4L, 5f, 6f, 7d, 8d, IntegrationTest.TestEnum.ONE)
                .gotoParent().myCommand().midLevelBB().get(0).getLowLevelBB().get(0);
        assertLowLevelValues("s", withParameters);

        IntegrationTest.MyLowLevelBackingBean withImplicit = IntegrationTestStarter.gotoMidLevel().addConfig()
                .closeWithImplicit().gotoParent().myCommand().midLevelBB().get(0).getLowLevelBB().get(0);
        assertEquals("a", withImplicit.getStringValue());
        assertEquals(Long.valueOf(4L), withImplicit.getLongValue());
        assertEquals(4.0d, withImplicit.getDoubleValue(), 0d);
        assertEquals(IntegrationTest.TestEnum.TWO, withImplicit.getEnum());
        IntegrationTest.MyLowLevelBackingBean setImplicitly = IntegrationTestStarter.gotoMidLevel().addConfig()
                .setImplicit().closeWithoutValues().gotoParent().myCommand().midLevelBB().get(0).getLowLevelBB().get(0);
        // setImplicit followed by closeWithoutValues must give a bean equal by toString to the one
        // closeWithImplicit produces, whose values no call passes.
        assertEquals(withImplicit.toString(), setImplicitly.toString());

        IntegrationTest.MyRootLevelBackingBean closedToCommand = IntegrationTestStarter.gotoMidLevel()
                .addConfigWithPassingStringValue("passed").closeToCommand();
        // No setName call comes before closeToCommand, so the name keeps INIT_VAL, the same value
        // myCommand returns on a bare starter.
        assertEquals("INIT_VAL", closedToCommand.getName());
        assertEquals("passed", closedToCommand.midLevelBB().get(0).getLowLevelBB().get(0).getStringValue());

        // The alternative interface keeps the name set earlier, while the other closing commands
        // take it from a parameter, a fixed implicit value or the initial value.
        assertEquals("alt", IntegrationTestStarter.setName("alt").gotoAlternativeInterface().closingCommand().getName());
        assertEquals("param", IntegrationTestStarter.myCommandWithParameter("param").getName());
        assertEquals("IT WORKS!!!", IntegrationTestStarter.myCommandWithImplicitValue().getName());
        assertEquals("INIT_VAL", IntegrationTestStarter.myCommand().getName());
    }

    /**
     * Checks every low-level field against the values that both the setter chain and
     * closeWithParameters use; only the string differs between callers.
     */
    private static void assertLowLevelValues(String stringValue, IntegrationTest.MyLowLevelBackingBean low) {
        assertEquals(stringValue, low.getStringValue());
        assertTrue(low.getPrimitiveBooleanValue());
        assertEquals(false, low.getBooleanValue());
        assertEquals(1, low.getPrimitiveIntValue());
        assertEquals(Integer.valueOf(2), low.getIntValue());
        assertEquals(3L, low.getPrimitiveLongValue());
        assertEquals(Long.valueOf(4L), low.getLongValue());
        assertEquals(5f, low.getPrimitiveFloatValue(), 0f);
        assertEquals(Float.valueOf(6f), low.getFloatValue());
        assertEquals(7d, low.getPrimitiveDoubleValue(), 0d);
        assertEquals(Double.valueOf(8d), low.getDoubleValue());
        assertEquals(IntegrationTest.TestEnum.ONE, low.getEnum());
    }

}
