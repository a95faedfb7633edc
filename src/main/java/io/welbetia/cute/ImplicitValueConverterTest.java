package io.welbetia.cute;

import java.util.List;

/**
 * Spec of the api started by {@link ImplicitValueConverterTestBuilder}, whose implicit values are converted from Strings.
 */
public class ImplicitValueConverterTest {

    /**
     * Value made from a String.
     */
    public static class TargetType {

        private final String value;

        public TargetType(String value) {
            this.value = value;
        }

        /**
         * Returns the wrapped String unchanged, null included; the tests compare values through
         * it.
         */
        public String toString() {
            return value;
        }

    }

    /**
     * Converts a String to a TargetType.
     */
    public static class MyConverter {

        /**
         * Wraps each String as it is, with no trimming or check, so a null String gives a
         * TargetType holding null.
         */
        public TargetType convert(String value) {
            return new TargetType(value);
        }

    }

    /**
     * Backing bean of the converted values.
     */
    public interface TestBackingBean {

        TargetType singleValue();

        TargetType[] arrayValue();

        List<TargetType> collectionValue();

    }

    /**
     * Sets the converted values.
     */
    public interface MyFluentInterface {

        MyFluentInterface setSingleValue();

        MyFluentInterface setArrayValue();

        MyFluentInterface setCollectionValue();

        MyFluentInterface addCollectionValue();

        TestBackingBean myCommand();

    }

    /**
     * Command that receives the finished bean.
     */
    public static class MyCommand {

        /**
         * Returns the bean it is given, so the caller sees exactly what the chain filled.
         */
        public static TestBackingBean myCommand(TestBackingBean backingBean) {
            return backingBean;
        }

    }

}
