/*
 * Checks that the three inline steps of the generated starter each set the mid bean's inline bean,
 * while the lowest bean is filled only in the chain that passes add a value.
 */
package io.welbetia.fluapigen.integrationtest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class InlineMappingIntegrationTestStarterTest {

    @Test
    public void fillsTheInlineAndTheLowestBean() {
        InlineMappingIntegrationTest.RootBB root = InlineMappingIntegrationTestStarter.goTo().addInlineToChild("x").add("low").add().close();

        // No call here passes value1, so "!!!" comes from the inline step itself.
        assertEquals("!!!", root.midBB().inlineBB().value1());
        assertEquals("x", root.midBB().inlineBB().value2());
        assertEquals("low", root.midBB().lowestBB().lowValue());
    }

    @Test
    public void theOtherInlineWaysAndTheEmptyClose() {
        InlineMappingIntegrationTest.MidBB stayed = InlineMappingIntegrationTestStarter.goTo().addInline("y").add().close().midBB();
        assertEquals("!!!", stayed.inlineBB().value1());
        assertEquals("y", stayed.inlineBB().value2());
        // Here add() takes no value, and the lowest bean stays null.
        assertNull(stayed.lowestBB());

        InlineMappingIntegrationTest.MidBB closed = InlineMappingIntegrationTestStarter.goTo().addInlineToParent("z").close().midBB();
        assertEquals("z", closed.inlineBB().value2());
        assertNull(closed.lowestBB());

        // Closing straight from the starter leaves no mid bean at all.
        assertNull(InlineMappingIntegrationTestStarter.close().midBB());
    }

}
