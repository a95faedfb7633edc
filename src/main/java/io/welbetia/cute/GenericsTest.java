package io.welbetia.cute;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Spec of the filter api started by {@link InheritenceTestBuilder}.
 */
public class GenericsTest {

    /**
     * Backing bean of the values and the type to filter by.
     */
    public interface MyRootBackingBean {

        List<?> values();

        Conversion filterBy();

    }

    /**
     * Types to filter by.
     */
    public enum Conversion {
        STRING,
        INTEGER
    }

    /**
     * Sets the values to filter.
     */
    public interface RootInterface {

        MyFilterInterface valuesToFilter(List<?> values);

    }

    /**
     * Chooses the type to filter by.
     */
    public interface MyFilterInterface {

        MyClosingInterface<Integer> isInteger();

        MyClosingInterface<String> isString();

    }

    /**
     * Closes the chain.
     *
     * @param <T> the type of the filtered values
     */
    public interface MyClosingInterface<T> {

        List<T> close();

    }

    /**
     * Command that gives back the values of the type to filter by, in their order.
     */
    public static class ClosingCommand {

        public static <T> List<T> myCommand(MyRootBackingBean backingBean) {
            // Only INTEGER selects Integer; STRING and null both select String. There is no
            // widening, so a Long is dropped under INTEGER.
            Class<?> type = backingBean.filterBy() == Conversion.INTEGER ? Integer.class : String.class;
            // Order is kept, and null elements are dropped because isInstance is false for null.
            // The unchecked cast holds only while T is the selected type, as isInteger and
            // isString declare it.
            return backingBean.values().stream()
                    .filter(type::isInstance)
                    .map(e -> (T) e)
                    .collect(Collectors.toList());
        }

    }

}
