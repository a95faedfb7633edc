/*
 * Declares a three-level fluent configuration API with root, mid and low levels, together with the
 * backing beans each level fills. Return types encode navigation: methods returning their own
 * interface stay on a level, and others descend, climb back, or end the chain by returning
 * MyRootLevelBackingBean. MyCommand receives the finished root bean and hands it back unchanged.
 */
package io.welbetia.fluapigen.integrationtest;

import java.util.List;
import java.util.Set;

/**
 * Spec of the three-level configuration api started by {@link IntegrationTestStarter}.
 */
public class IntegrationTest {

    /**
     * Backing bean of the root level.
     */
    public interface MyRootLevelBackingBean {

        List<MyMidLevelBackingBean> midLevelBB();

        String getName();

    }

    /**
     * Backing bean of the mid level.
     */
    public interface MyMidLevelBackingBean {

        List<MyLowLevelBackingBean> getLowLevelBB();

        List<String> stringList();

        Set<String> stringSet();

        String[] stringArray();

    }

    /**
     * Backing bean of the low level.
     */
    public interface MyLowLevelBackingBean {

        String getStringValue();

        /**
         * Primitive and wrapper getters come in pairs so both kinds of property can be filled;
         * only the wrapper ones can hold null.
         */
        boolean getPrimitiveBooleanValue();

        Boolean getBooleanValue();

        int getPrimitiveIntValue();

        Integer getIntValue();

        long getPrimitiveLongValue();

        Long getLongValue();

        float getPrimitiveFloatValue();

        Float getFloatValue();

        double getPrimitiveDoubleValue();

        Double getDoubleValue();

        TestEnum getEnum();

    }

    /**
     * Values of the low level enum.
     */
    public enum TestEnum {
        ONE,
        TWO
    }

    /**
     * Root level of the api.
     */
    public interface MyRootInterface {

        /**
         * Several root methods return the root bean, so a chain may end directly at the root
         * level.
         */
        MyRootLevelBackingBean myCommand();

        /**
         * Returns MyRootInterface, so further root calls can follow before a command ends the
         * chain.
         */
        MyRootInterface setName(String name);

        MyRootLevelBackingBean myCommandWithParameter(String name);

        MyRootLevelBackingBean myCommandWithImplicitValue();

        MyMidLevelInterface gotoMidLevel();

        AlternativeRootLevelInterface gotoAlternativeInterface();

    }

    /**
     * Alternative view of the root level.
     */
    public interface AlternativeRootLevelInterface {

        MyRootLevelBackingBean closingCommand();

    }

    /**
     * Mid level of the api.
     */
    public interface MyMidLevelInterface {

        /**
         * Add methods take one value, varargs or an Iterable, while set methods take varargs only;
         * the Iterable overloads accept any collection.
         */
        MyMidLevelInterface addStringListValue(String singleString);

        MyMidLevelInterface addStringListValues(String... strings);

        MyMidLevelInterface addStringListValues(Iterable<String> iterable);

        MyMidLevelInterface setStringList(String... strings);

        MyMidLevelInterface setStringListImplicitly();

        MyMidLevelInterface addStringSetValue(String singleString);

        MyMidLevelInterface addStringSetValues(String... strings);

        MyMidLevelInterface addStringSetValues(Iterable<String> iterable);

        MyMidLevelInterface setStringSet(String... strings);

        MyMidLevelInterface setStringSetImplicitly();

        MyMidLevelInterface setStringArray(String... strings);

        MyMidLevelInterface setStringArrayImplicitly();

        /**
         * All three addConfig variants descend to MyLowLevelInterface; only
         * addConfigWithPassingStringValue takes a parameter.
         */
        MyLowLevelInterface addConfig();

        MyLowLevelInterface addConfigWithPassingStringValue(String stringValue);

        MyLowLevelInterface addConfigWithImplicitStringValue();

        /**
         * Climbs back one level so the chain can continue on the root interface.
         */
        MyRootInterface gotoParent();

    }

    /**
     * Low level of the api.
     */
    public interface MyLowLevelInterface {

        MyLowLevelInterface getStringValue(String stringValue);

        MyLowLevelInterface setPrimitiveBooleanValue(boolean booleanValue);

        MyLowLevelInterface setBooleanValue(Boolean booleanValue);

        MyLowLevelInterface setPrimitiveIntValue(int intValue);

        MyLowLevelInterface setIntValue(Integer intValue);

        MyLowLevelInterface setPrimitiveLongValue(long longValue);

        MyLowLevelInterface setLongValue(long longValue);

        MyLowLevelInterface setPrimitiveFloatValue(float floatValue);

        MyLowLevelInterface setFloatValue(Float floatValue);

        MyLowLevelInterface setPrimitiveDoubleValue(double doubleValue);

        MyLowLevelInterface setDoubleValue(Double doubleValue);

        MyLowLevelInterface setEnum(TestEnum enumValue);

        MyLowLevelInterface setImplicit();

        /**
         * The close methods return to the mid level, closeToRoot skips straight to the root, and
         * closeToCommand ends the whole chain from here by returning the root bean.
         */
        MyMidLevelInterface closeWithoutValues();

        MyMidLevelInterface closeWithImplicit();

        /**
         * Parameter order follows the getter order of MyLowLevelBackingBean, from the string value
         * down to the enum.
         */
        MyMidLevelInterface closeWithParameters(String stringValue, boolean primitiveBooleanValue, Boolean booleanValue, int primitiveIntValue, Integer intValue, long primitiveLongValue, long longValue, float primitiveFloatValue, Float floatValue, double primitiveDoubleValue, Double doubleValue, TestEnum enumValue);

        MyRootInterface closeToRoot();

        MyRootLevelBackingBean closeToCommand();

    }

    /**
     * Command that receives the finished configuration.
     */
    public static class MyCommand {

        /**
         * The bean comes back exactly as it was passed in.
         */
        public static MyRootLevelBackingBean myCommand(MyRootLevelBackingBean backingBean) {
            return backingBean;
        }

    }

}
