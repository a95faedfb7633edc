/*
 * Specifies a fluent configuration api whose MyRootInterface setters carry validation constraints
 * and return MyRootInterface, so calls chain until myCommand ends the chain. MyBackingBean holds
 * the collected values, and MyCommand receives the finished bean.
 */
package io.welbetia.fluapigen.integrationtest;

import io.welbetia.fluapigen.validation.api.HasNoArgConstructor;
import io.welbetia.fluapigen.validation.api.Matches;
import io.welbetia.fluapigen.validation.api.MaxLength;
import io.welbetia.fluapigen.validation.api.NotNull;
import io.welbetia.fluapigen.validation.api.Nullable;

import java.util.List;

/**
 * Spec of the validated configuration api started by {@link ValidatorExampleStarter}.
 */
public class ValidatorExample {

    /**
     * Backing bean of the configuration.
     */
    public interface MyBackingBean {

        String getName();

        List<String> getVariousNames();

        List<Class<?>> getClasses();

    }

    /**
     * Root level of the api.
     */
    public interface MyRootInterface {

        MyRootInterface setName(@NotNull @MaxLength(8) @Matches("aaa.*") String name);

        MyRootInterface setNameWithNullableOnMethod(@NotNull @MaxLength(8) @Matches("aaa.*") String name);

        MyRootInterface setNameWithNullableOnParameter(@Nullable @MaxLength(8) @Matches("aaa.*") String name);

        /**
         * Validator's array and Iterable defaults check each element, so one bad name fails the
         * whole call. A null array is checked as one null value.
         */
        MyRootInterface setVariousNamesWithNullableOnMethod(@NotNull @MaxLength(8) @Matches("aaa.*") String... names);

        MyRootInterface setVariousNamesWithNullableOnMethod(@NotNull @MaxLength(8) @Matches("aaa.*") List<String> names);

        MyRootInterface addClass(@NotNull @HasNoArgConstructor Class<?> clazz);

        MyRootInterface addClasses(@NotNull @HasNoArgConstructor Class<?>... clazz);

        MyRootInterface addClasses(@NotNull @HasNoArgConstructor Iterable<Class<?>> clazz);

        void myCommand();

    }

    /**
     * Command that writes the finished configuration to standard output.
     */
    public static class MyCommand {

        public static void myCommand(MyBackingBean backingBean) {
            // The printed text comes from the bean's toString.
            System.out.println(backingBean);
        }

    }

}
