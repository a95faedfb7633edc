package io.welbetia.fluapigen.integrationtest;

/**
 * Spec of the inline mapping api started by {@link InlineMappingIntegrationTestStarter}.
 */
public class InlineMappingIntegrationTest {

    /**
     * Backing bean that is filled inline.
     */
    public interface InlineBB {

        String value1();

        String value2();

    }

    /**
     * Backing bean of the root level.
     */
    public interface RootBB {

        MidBB midBB();

    }

    /**
     * Backing bean of the mid level.
     */
    public interface MidBB {

        InlineBB inlineBB();

        LowestBB lowestBB();

    }

    /**
     * Backing bean of the lowest level.
     */
    public interface LowestBB {

        String lowValue();

    }

    /**
     * Root level of the api.
     */
    public interface RootInterface {

        MidInterface goTo();

        RootBB close();

    }

    /**
     * Mid level of the api.
     */
    public interface MidInterface {

        /**
         * Returns to the root level without setting a value.
         */
        RootInterface add();

        /**
         * Each addInline method fills the inline bean, then stays at the mid level (addInline),
         * moves down to the lowest level (addInlineToChild) or moves up to the root
         * (addInlineToParent).
         */
        MidInterface addInline(String value);

        LowestInterface addInlineToChild(String value);

        RootInterface addInlineToParent(String value);

    }

    /**
     * Lowest level of the api.
     */
    public interface LowestInterface {

        MidInterface add(String value);

    }

    /**
     * Command that receives the finished root bean.
     */
    public static class MyCommand {

        /**
         * Returns the bean unchanged, so a level never entered leaves its bean null.
         */
        public static RootBB myCommand(RootBB backingBean) {
            return backingBean;
        }

    }

}
