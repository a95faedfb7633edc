/*
 * Provides a fluent builder whose static entry points each start a chain from an empty parent
 * stack and a fresh backing bean, then delegate to MyRootInterfaceImpl. Each chain method checks
 * its argument with validator objects in a fixed order and throws ValidatorException at the first
 * failure. It then clones the backing bean, changes only the clone and returns a new
 * MyRootInterfaceImpl holding it, so earlier steps stay unchanged and can be branched. myCommand
 * ends a chain by handing a further clone of the collected state to
 * ValidatorExample.MyCommand.myCommand.
 */
package io.welbetia.fluapigen.integrationtest;

import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class ValidatorExampleStarter {

    /**
     * Holds the state a chain collects; the fields carry the interface getter names and are read
     * back through the matching getters.
     */
    static class MyBackingBeanImpl implements ValidatorExample.MyBackingBean {

        String getName;
        /**
         * Starts as an empty list so a fresh bean reports no names rather than null; the
         * setVariousNames methods replace it instead of appending.
         */
        List<String> getVariousNames = new ArrayList<>();

        /**
         * Initialised empty because the addClass and addClasses methods append to a clone's list
         * directly, with no null check.
         */
        List<Class<?>> getClasses = new ArrayList<>();

        /**
         * Copies each list into a new ArrayList so that changes to the clone's lists never show in
         * this bean; the String and Class elements themselves are shared, and a null list stays
         * null.
         */
        private MyBackingBeanImpl cloneBackingBean() {
            MyBackingBeanImpl thisClone = new MyBackingBeanImpl();
            thisClone.getName = this.getName;
            thisClone.getVariousNames = this.getVariousNames != null ? new ArrayList<>(this.getVariousNames) : null;
            thisClone.getClasses = this.getClasses != null ? new ArrayList<>(this.getClasses) : null;
            return thisClone;
        }

        @Override
        public String getName() {
            return this.getName;
        }

        @Override
        public List<String> getVariousNames() {
            // Returns the bean's own list, not a copy, so a caller that alters it alters this
            // bean's state.
            return this.getVariousNames;
        }

        @Override
        public List<Class<?>> getClasses() {
            // Returns the live list, as getVariousNames does.
            return this.getClasses;
        }


        @Override
        public String toString() {

            // Renders one entry per line with a trailing comma after the last; for example name
            // "aaab", names [aaa1] and no classes give "{\ngetName = aaab,\ngetVariousNames =
            // [aaa1],\ngetClasses = [],\n}".
            return "{\n" +
                    "getName = " + (this.getName != null ? this.getName.toString() : "null") + ",\n" +
                    "getVariousNames = " + (this.getVariousNames != null ? this.getVariousNames.stream().map(e -> e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
                    "getClasses = " + (this.getClasses != null ? this.getClasses.stream().map(e -> e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * One step of a fluent chain; no method here changes this instance, each returns a new step
     * built from a changed clone.
     */
    static class MyRootInterfaceImpl implements ValidatorExample.MyRootInterface {

        /**
         * Final and never mutated by this class's methods, because each of them clones it before
         * making a change.
         */
        final MyBackingBeanImpl backingBean;

        /**
         * Copied into every new step unchanged, so steps never share one deque instance.
         */
        final Deque<Object> parentStack;


        /**
         * Starts a chain with an empty bean; the raw Deque parameter is copied into a typed
         * ArrayDeque.
         */
        private MyRootInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyBackingBeanImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


        /**
         * Clones the bean again even though callers already pass a fresh clone, so this step never
         * shares a bean with whoever built it.
         */
        private MyRootInterfaceImpl(MyBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        @Override
        public void myCommand() {

            // clone the backing bean before passing it to the command method
            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();
            // Passes a clone so the command may change what it receives without affecting this
            // step, which can still be reused.
            ValidatorExample.MyCommand.myCommand(nextBackingBean);


        }

        @Override
        public ValidatorExample.MyRootInterface addClass(Class<?> clazz) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClass' failed validation: @NotNull()");
            }


            // do @HasNoArgConstructor validation
            if (!(new io.welbetia.fluapigen.validation.api.HasNoArgConstructor.ValidatorImpl(new int[]{Modifier.PUBLIC}).validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClass' failed validation: @HasNoArgConstructor()");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Appends to the clone's list, keeping insertion order; adding the same class twice
            // stores it twice.
            nextBackingBean.getClasses.add(clazz);


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * The validators receive the whole varargs array rather than each element.
         */
        @Override
        public ValidatorExample.MyRootInterface addClasses(Class<?>... clazz) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClasses' failed validation: @NotNull()");
            }


            // do @HasNoArgConstructor validation
            if (!(new io.welbetia.fluapigen.validation.api.HasNoArgConstructor.ValidatorImpl(new int[]{Modifier.PUBLIC}).validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClasses' failed validation: @HasNoArgConstructor()");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Appends the array's elements in order; an array that passes validation but is empty
            // adds nothing.
            nextBackingBean.getClasses.addAll(Arrays.asList(clazz));


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        @Override
        public ValidatorExample.MyRootInterface setName(String name) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setName' failed validation: @NotNull()");
            }


            // do @MaxLength validation
            if (!(new io.welbetia.fluapigen.validation.api.MaxLength.ValidatorImpl(8).validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setName' failed validation: @MaxLength(value = 8)");
            }


            // do @Matches validation
            if (!(new io.welbetia.fluapigen.validation.api.Matches.ValidatorImpl("aaa.*").validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setName' failed validation: @Matches(value = \"aaa.*\")");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Replaces any earlier name on the clone; the last setName in a chain wins.
            nextBackingBean.getName = name;


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * Runs the same three checks in the same order as setName; only the method name in the
         * messages differs.
         */
        @Override
        public ValidatorExample.MyRootInterface setNameWithNullableOnMethod(String name) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnMethod' failed validation: @NotNull()");
            }


            // do @MaxLength validation
            if (!(new io.welbetia.fluapigen.validation.api.MaxLength.ValidatorImpl(8).validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnMethod' failed validation: @MaxLength(value = 8)");
            }


            // do @Matches validation
            if (!(new io.welbetia.fluapigen.validation.api.Matches.ValidatorImpl("aaa.*").validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnMethod' failed validation: @Matches(value = \"aaa.*\")");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            nextBackingBean.getName = name;


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * Checks the whole names array with each validator in turn, in the same order as setName.
         */
        @Override
        public ValidatorExample.MyRootInterface setVariousNamesWithNullableOnMethod(String... names) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @NotNull()");
            }


            // do @MaxLength validation
            if (!(new io.welbetia.fluapigen.validation.api.MaxLength.ValidatorImpl(8).validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @MaxLength(value = 8)");
            }


            // do @Matches validation
            if (!(new io.welbetia.fluapigen.validation.api.Matches.ValidatorImpl("aaa.*").validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @Matches(value = \"aaa.*\")");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Replaces the list rather than appending; the new ArrayList copies the array-backed
            // view, so later writes to the caller's array do not reach the bean.
            nextBackingBean.getVariousNames = new ArrayList<>(Arrays.asList(names));


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * List overload of the varargs method above, with the same checks and messages.
         */
        @Override
        public ValidatorExample.MyRootInterface setVariousNamesWithNullableOnMethod(List<String> names) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @NotNull()");
            }


            // do @MaxLength validation
            if (!(new io.welbetia.fluapigen.validation.api.MaxLength.ValidatorImpl(8).validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @MaxLength(value = 8)");
            }


            // do @Matches validation
            if (!(new io.welbetia.fluapigen.validation.api.Matches.ValidatorImpl("aaa.*").validate(names))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'names' of method 'setVariousNamesWithNullableOnMethod' failed validation: @Matches(value = \"aaa.*\")");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Copies the caller's list so later changes to it do not reach the bean.
            nextBackingBean.getVariousNames = new ArrayList<>(names);


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        @Override
        public ValidatorExample.MyRootInterface setNameWithNullableOnParameter(String name) {


            // validation block

            // do @Nullable validation
            if (!(new io.welbetia.fluapigen.validation.api.Nullable.ValidatorImpl().validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnParameter' failed validation: @Nullable()");
            }


            // do @MaxLength validation
            if (!(new io.welbetia.fluapigen.validation.api.MaxLength.ValidatorImpl(8).validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnParameter' failed validation: @MaxLength(value = 8)");
            }


            // do @Matches validation
            if (!(new io.welbetia.fluapigen.validation.api.Matches.ValidatorImpl("aaa.*").validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnParameter' failed validation: @Matches(value = \"aaa.*\")");
            }

            // do @Nullable validation
            if (!(new io.welbetia.fluapigen.validation.api.Nullable.ValidatorImpl().validate(name))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'name' of method 'setNameWithNullableOnParameter' failed validation: @Nullable()");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            nextBackingBean.getName = name;


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * Iterable overload of addClasses; the validators receive the Iterable itself.
         */
        @Override
        public ValidatorExample.MyRootInterface addClasses(Iterable<Class<?>> clazz) {


            // validation block

            // do @NotNull validation
            if (!(new io.welbetia.fluapigen.validation.api.NotNull.ValidatorImpl().validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClasses' failed validation: @NotNull()");
            }


            // do @HasNoArgConstructor validation
            if (!(new io.welbetia.fluapigen.validation.api.HasNoArgConstructor.ValidatorImpl(new int[]{Modifier.PUBLIC}).validate(clazz))) {
                throw new io.welbetia.fluapigen.validation.api.ValidatorException("Parameter 'clazz' of method 'addClasses' failed validation: @HasNoArgConstructor()");
            }

            MyBackingBeanImpl nextBackingBean = this.backingBean.cloneBackingBean();


            // Drains the Iterable through a sequential stream into a list, then appends it,
            // keeping iteration order.
            nextBackingBean.getClasses.addAll(StreamSupport.stream(clazz.spliterator(), false).collect(Collectors.toList()));


            return new MyRootInterfaceImpl(nextBackingBean, this.parentStack);
        }

    }


    /**
     * Runs the command on an empty state: a bean with a null name and empty name and class lists.
     */
    public static void myCommand() {

        new MyRootInterfaceImpl(new ArrayDeque<>()).myCommand();
    }

    /**
     * Each static entry point starts a new independent chain from an empty parent stack and an
     * empty bean, then applies one chain method to it.
     */
    public static ValidatorExample.MyRootInterface addClass(Class<?> clazz) {

        return new MyRootInterfaceImpl(new ArrayDeque<>()).addClass(clazz);
    }

    public static ValidatorExample.MyRootInterface addClasses(Class<?>... clazz) {

        // Same as addClass, but starts the chain with every class in the array.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).addClasses(clazz);
    }

    public static ValidatorExample.MyRootInterface setName(String name) {

        // Starts a chain with setName, so the name must pass setName's checks.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).setName(name);
    }

    public static ValidatorExample.MyRootInterface setNameWithNullableOnMethod(String name) {

        // Starts a chain through setNameWithNullableOnMethod, with its checks.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).setNameWithNullableOnMethod(name);
    }

    public static ValidatorExample.MyRootInterface setVariousNamesWithNullableOnMethod(String... names) {

        // Starts a chain whose names list is a copy of the array.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).setVariousNamesWithNullableOnMethod(names);
    }

    public static ValidatorExample.MyRootInterface setVariousNamesWithNullableOnMethod(List<String> names) {

        // Starts a chain whose names list is a copy of the given list.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).setVariousNamesWithNullableOnMethod(names);
    }

    public static ValidatorExample.MyRootInterface setNameWithNullableOnParameter(String name) {

        // Starts a chain through setNameWithNullableOnParameter, with its checks.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).setNameWithNullableOnParameter(name);
    }

    public static ValidatorExample.MyRootInterface addClasses(Iterable<Class<?>> clazz) {

        // Starts a chain holding every class the Iterable yields, in iteration order.
        return new MyRootInterfaceImpl(new ArrayDeque<>()).addClasses(clazz);
    }

}
