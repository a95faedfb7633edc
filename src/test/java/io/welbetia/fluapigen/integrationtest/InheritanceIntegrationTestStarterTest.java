/*
 * Checks that the goto1st and goto2nd branches, which share setName and set1st, fill separate
 * child beans of the root.
 */
package io.welbetia.fluapigen.integrationtest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InheritanceIntegrationTestStarterTest {

    @Test
    public void fillsBothChildBeans() {
        IntegrationTest_Inheritance_reusingInterfaces.MyRootLevelBackingBean root = InheritanceIntegrationTestStarter
                .goto1st().setName("a").set1st("one")
                .goto2nd().setName("b").set1st("two")
                .myCommand();

        assertEquals("a", root.get1st().getName());
        assertEquals("one", root.get1st().get1st());
        assertEquals("b", root.get2nd().getName());
        // After goto2nd, the value given to set1st is read back through get2nd.
        assertEquals("two", root.get2nd().get2nd());
    }

}
