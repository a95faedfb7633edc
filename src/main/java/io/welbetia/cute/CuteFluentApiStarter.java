/*
 * Builds a compiler test description through a chain of fluent steps, then passes the finished
 * settings to CuteFluentApi.ExecuteTestCommand.myCommand. Settings live in backing-bean classes.
 * Each step object holds one bean and a stack of the enclosing beans that are not yet finished.
 * Every call clones its bean, changes the clone and returns a new step, so an earlier step is
 * never altered by later calls. Opening a nested check pushes the current test bean and starts an
 * empty child bean. Finishing the check pops that parent, clones it and adds the child to one of
 * the parent's check lists. A typical order is unitTest or blackBoxTest, expectThat, one or more
 * expectations joined by andThat, and then executeTest.
 */
package io.welbetia.cute;

import java.lang.annotation.Annotation;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.processing.Processor;
import javax.lang.model.element.Element;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;

/**
 * Entry point of the fluent api, with its backing bean and interface implementations
 */
public class CuteFluentApiStarter {

    /**
     * Settings for one whole compiler test: its type, expected outcome, expected exception and
     * three lists of nested checks. The field names match the accessor names, so each getter
     * returns its field as stored, null included.
     */
    private static class CompilerTestBBImpl implements CuteFluentApi.CompilerTestBB {
        /**
         * Set only by the root step to "UNIT" or "BLACK_BOX"; stays null on beans created fresh by
         * the unit-test pass-in steps.
         */
        String getTestType;
        /**
         * A Boolean rather than a boolean, so null means the outcome was never stated, while true
         * and false come from compilationSucceeds and compilationFails.
         */
        Boolean compilationSucceeded;
        Class<? extends Exception> getExceptionIsThrown;
        /**
         * The three check lists start empty, not null, because the finishing steps call add on
         * them without a null test.
         */
        List<CuteFluentApi.CompilerMessageCheckBB> compilerMessageChecks = new ArrayList<>();
        List<CuteFluentApi.GeneratedJavaFileObjectCheckBB> javaFileObjectChecks = new ArrayList<>();
        List<CuteFluentApi.GeneratedFileObjectCheckBB> fileObjectChecks = new ArrayList<>();

        @Override
        public String getTestType() {
            return this.getTestType;
        }

        @Override
        public Boolean compilationSucceeded() {
            return this.compilationSucceeded;
        }

        @Override
        public Class<? extends Exception> getExceptionIsThrown() {
            return this.getExceptionIsThrown;
        }

        @Override
        public List<CuteFluentApi.CompilerMessageCheckBB> compilerMessageChecks() {
            return this.compilerMessageChecks;
        }

        @Override
        public List<CuteFluentApi.GeneratedJavaFileObjectCheckBB> javaFileObjectChecks() {
            return this.javaFileObjectChecks;
        }

        @Override
        public List<CuteFluentApi.GeneratedFileObjectCheckBB> fileObjectChecks() {
            return this.fileObjectChecks;
        }

        /**
         * Makes a deep copy so a cloned test bean and its original never share a list. Each check
         * list is rebuilt with a new ArrayList whose elements are also cloned. For example, a bean
         * holding two message checks yields a copy with two new message-check objects; adding a
         * third check to the copy leaves the original with two.
         */
        private CompilerTestBBImpl cloneBackingBean() {
            CompilerTestBBImpl thisClone = new CompilerTestBBImpl();
            thisClone.getTestType = this.getTestType;
            thisClone.compilationSucceeded = this.compilationSucceeded;
            thisClone.getExceptionIsThrown = this.getExceptionIsThrown;
            // The cast assumes every element is a CompilerMessageCheckBBImpl, which holds for each
            // element this class adds. Collectors.toCollection(ArrayList::new) is used so the copy
            // is a mutable ArrayList that later add calls can change. A null list stays null
            // instead of failing.
            thisClone.compilerMessageChecks = this.compilerMessageChecks != null ? this.compilerMessageChecks.stream().map(e -> ((CompilerMessageCheckBBImpl)e).cloneBackingBean()).collect(Collectors.toCollection(ArrayList::new)) : null;
            thisClone.javaFileObjectChecks = this.javaFileObjectChecks != null ? this.javaFileObjectChecks.stream().map(e -> ((GeneratedJavaFileObjectCheckBBImpl)e).cloneBackingBean()).collect(Collectors.toCollection(ArrayList::new)) : null;
            thisClone.fileObjectChecks = this.fileObjectChecks != null ? this.fileObjectChecks.stream().map(e -> ((GeneratedFileObjectCheckBBImpl)e).cloneBackingBean()).collect(Collectors.toCollection(ArrayList::new)) : null;
            return thisClone;
        }
    }

    /**
     * Records what a unit test passes in: a class to scan together with an annotation to look for,
     * a processor, or both. Any of these fields may be null, depending on which pass-in method
     * filled it.
     */
    private static class PassInConfigurationBBImpl implements CuteFluentApi.PassInConfigurationBB {
        Class<?> getPassedInClass;
        Class<? extends Annotation> getAnnotationToScanFor;
        Class<? extends Processor> getPassedInProcessor;

        @Override
        public Class<?> getPassedInClass() {
            return this.getPassedInClass;
        }

        @Override
        public Class<? extends Annotation> getAnnotationToScanFor() {
            return this.getAnnotationToScanFor;
        }

        @Override
        public Class<? extends Processor> getPassedInProcessor() {
            return this.getPassedInProcessor;
        }

        /**
         * A shallow field copy is enough here because Class objects are shared and never changed.
         */
        private PassInConfigurationBBImpl cloneBackingBean() {
            PassInConfigurationBBImpl thisClone = new PassInConfigurationBBImpl();
            thisClone.getPassedInClass = this.getPassedInClass;
            thisClone.getAnnotationToScanFor = this.getAnnotationToScanFor;
            thisClone.getPassedInProcessor = this.getPassedInProcessor;
            return thisClone;
        }
    }

    /**
     * Describes one expected compiler message: its kind, how the text is compared, the search
     * strings, and an optional line, column, source and locale.
     */
    private static class CompilerMessageCheckBBImpl implements CuteFluentApi.CompilerMessageCheckBB {
        CuteFluentApi.CompilerMessageScope getCompilerMessageScope;
        CuteFluentApi.CompilerMessageComparisonType getComparisonType;
        /**
         * Replaced in full by contains or equals. contains with no arguments stores an empty list,
         * and equals always stores exactly one entry.
         */
        List<String> getSearchString = new ArrayList<>();
        /**
         * Boxed so that null can mean no line or column was given. atLine and atColumn store their
         * int argument through autoboxing.
         */
        Integer atLine;
        Integer atColumn;
        String atSource;
        Locale withLocale;

        @Override
        public CuteFluentApi.CompilerMessageScope getCompilerMessageScope() {
            return this.getCompilerMessageScope;
        }

        @Override
        public CuteFluentApi.CompilerMessageComparisonType getComparisonType() {
            return this.getComparisonType;
        }

        @Override
        public List<String> getSearchString() {
            return this.getSearchString;
        }

        @Override
        public Integer atLine() {
            return this.atLine;
        }

        @Override
        public Integer atColumn() {
            return this.atColumn;
        }

        @Override
        public String atSource() {
            return this.atSource;
        }

        @Override
        public Locale withLocale() {
            return this.withLocale;
        }

        /**
         * Copies the search list and the locale so the clone can be changed without affecting the
         * original. The scope, comparison type, position fields and source are shared because
         * enums, boxed numbers and Strings cannot be changed.
         */
        private CompilerMessageCheckBBImpl cloneBackingBean() {
            CompilerMessageCheckBBImpl thisClone = new CompilerMessageCheckBBImpl();
            thisClone.getCompilerMessageScope = this.getCompilerMessageScope;
            thisClone.getComparisonType = this.getComparisonType;
            thisClone.getSearchString = this.getSearchString != null ? new ArrayList<>(this.getSearchString) : null;
            thisClone.atLine = this.atLine;
            thisClone.atColumn = this.atColumn;
            thisClone.atSource = this.atSource;
            // Locale implements Cloneable, so clone returns a Locale. The cast restores that type;
            // a null locale stays null.
            thisClone.withLocale = this.withLocale != null ? (Locale)this.withLocale.clone() : null;
            return thisClone;
        }
    }

    /**
     * Describes a check on a generated Java file, addressed by location, class name and kind. It
     * may also carry a check type or a single matcher.
     */
    private static class GeneratedJavaFileObjectCheckBBImpl implements CuteFluentApi.GeneratedJavaFileObjectCheckBB {
        CuteFluentApi.FileObjectCheckType getCheckType;
        JavaFileManager.Location getLocation;
        String getClassName;
        JavaFileObject.Kind getKind;
        /**
         * Set only by matches. getCheckType stays null on that path, while exists and doesntExist
         * leave the matcher null.
         */
        GeneratedFileObjectMatcher getGeneratedFileObjectMatcher;

        @Override
        public CuteFluentApi.FileObjectCheckType getCheckType() {
            return this.getCheckType;
        }

        @Override
        public JavaFileManager.Location getLocation() {
            return this.getLocation;
        }

        @Override
        public String getClassName() {
            return this.getClassName;
        }

        @Override
        public JavaFileObject.Kind getKind() {
            return this.getKind;
        }

        @Override
        public GeneratedFileObjectMatcher getGeneratedFileObjectMatcher() {
            return this.getGeneratedFileObjectMatcher;
        }

        /**
         * A field-by-field copy. The matcher object is shared, not copied.
         */
        private GeneratedJavaFileObjectCheckBBImpl cloneBackingBean() {
            GeneratedJavaFileObjectCheckBBImpl thisClone = new GeneratedJavaFileObjectCheckBBImpl();
            thisClone.getCheckType = this.getCheckType;
            thisClone.getLocation = this.getLocation;
            thisClone.getClassName = this.getClassName;
            thisClone.getKind = this.getKind;
            thisClone.getGeneratedFileObjectMatcher = this.getGeneratedFileObjectMatcher;
            return thisClone;
        }
    }

    /**
     * Describes a check on a generated non-Java file, addressed by location, package name and
     * relative name. It may also carry a check type or an array of matchers.
     */
    private static class GeneratedFileObjectCheckBBImpl implements CuteFluentApi.GeneratedFileObjectCheckBB {
        CuteFluentApi.FileObjectCheckType getCheckType;
        JavaFileManager.Location getLocation;
        String getPackageName;
        String getRelativeName;
        /**
         * Holds the varargs array given to matches. The array itself is copied each time the bean
         * is cloned.
         */
        GeneratedFileObjectMatcher[] getGeneratedFileObjectMatchers;

        public CuteFluentApi.FileObjectCheckType getCheckType() {
            return getCheckType;
        }

        public JavaFileManager.Location getLocation() {
            return getLocation;
        }

        public String getPackageName() {
            return getPackageName;
        }

        public String getRelativeName() {
            return getRelativeName;
        }

        public GeneratedFileObjectMatcher[] getGeneratedFileObjectMatchers() {
            return getGeneratedFileObjectMatchers;
        }

        /**
         * Clones the matcher array so that a later write into the caller's varargs array does not
         * reach this bean. The matchers inside the array are still shared.
         */
        private GeneratedFileObjectCheckBBImpl cloneBackingBean() {
            GeneratedFileObjectCheckBBImpl thisClone = new GeneratedFileObjectCheckBBImpl();
            thisClone.getCheckType = this.getCheckType;
            thisClone.getLocation = this.getLocation;
            thisClone.getPackageName = this.getPackageName;
            thisClone.getRelativeName = this.getRelativeName;
            // Array clone is shallow: for example, an array of two matchers becomes a new array
            // holding the same two matcher objects.
            thisClone.getGeneratedFileObjectMatchers = this.getGeneratedFileObjectMatchers != null ? this.getGeneratedFileObjectMatchers.clone() : null;
            return thisClone;
        }
    }


    /**
     * Implementation of root interface
     */
    private static class MyRootInterfaceImpl implements CuteFluentApi.MyRootInterface{

        /**
         * Each step holds a private copy of its bean and of the parent stack, which is why an
         * earlier step stays usable after later calls.
         */
        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        /**
         * Starts a fresh test bean and copies the given stack, so the caller's deque can be
         * changed later without affecting this step.
         */
        private MyRootInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        /**
         * Clones the bean passed in, so the step does not keep the caller's object. Later changes
         * made by the caller therefore cannot reach this step.
         */
        private MyRootInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Clones the bean, marks it "UNIT" and moves to the compiler-test step. The stack is
         * passed through unchanged because no nested check is open.
         */
        public CuteFluentApi.CompilerTestInterface unitTest() {

            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getTestType = "UNIT";
            return new CompilerTestInterfaceImpl(nextBackingBean, this.parentStack);
        }

        /**
         * Same as unitTest, but marks the test "BLACK_BOX".
         */
        public CuteFluentApi.CompilerTestInterface blackBoxTest() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getTestType = "BLACK_BOX";
            return new CompilerTestInterfaceImpl(nextBackingBean, this.parentStack);
        }

    }

    /**
     * Implementation of unit test root interface
     */
    private static class UnitTestRootInterfaceImpl implements CuteFluentApi.UnitTestRootInterface{


        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        /**
         * Both constructors follow the same copy pattern as every step class here: a fresh or
         * cloned bean, plus a new ArrayDeque holding the given stack's entries.
         */
        private UnitTestRootInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestRootInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        /**
         * Moves straight on to the compiler-test step, carrying a copy of the bean and leaving the
         * test type unchanged.
         */
        public CuteFluentApi.CompilerTestInterface when() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            return new CompilerTestInterfaceImpl(nextBackingBean, this.parentStack);
        }
    }

    /**
     * Step that leads into the pass-in choices of a unit test.
     */
    private static class UnitTestGivenInterfaceImpl implements CuteFluentApi.UnitTestGivenInterface{


        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private UnitTestGivenInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestGivenInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Opens a nested pass-in configuration. The cloned test bean is pushed onto a copy of the
         * stack, and an empty PassInConfigurationBBImpl becomes the bean for the next step. For
         * example, an empty stack becomes size 1 with the test bean on top.
         */
        public CuteFluentApi.UnitTestWhenInterface when() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerTestBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            PassInConfigurationBBImpl nextBackingBean = new PassInConfigurationBBImpl();
            return new UnitTestWhenInterfaceImpl(nextBackingBean, newStack);
        }

    }

    /**
     * Offers three ways to say what is passed in. Each one clones the configuration, fills the
     * matching fields and pushes it onto a copy of the stack. It then starts a new, empty
     * CompilerTestBBImpl for the following step.
     */
    private static class UnitTestWhenInterfaceImpl implements CuteFluentApi.UnitTestWhenInterface{


        final PassInConfigurationBBImpl backingBean;
        final Deque<Object> parentStack;

        private UnitTestWhenInterfaceImpl(Deque parentStack){
            this.backingBean = new PassInConfigurationBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestWhenInterfaceImpl(PassInConfigurationBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Fills only the class and annotation fields, leaving the processor null. After this call
         * the stack top is the configuration, with the test bean pushed earlier by
         * UnitTestGivenInterfaceImpl.when lying beneath it.
         */
        public <E extends Element>CuteFluentApi.UnitTestWhenWithPassedInElementInterface<E> passInElement(Class<?> classToScan, Class<? extends Annotation> annotationToSearch) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final PassInConfigurationBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getPassedInClass = classToScan;
            currentBackingBean.getAnnotationToScanFor = annotationToSearch;
            newStack.push(currentBackingBean);
            // The new test bean starts with every single-value field null and all three lists
            // empty, including the test type.
            CompilerTestBBImpl nextBackingBean = new CompilerTestBBImpl();
            return new UnitTestWhenWithPassedInElementInterfaceImpl(nextBackingBean, newStack);
        }

        /**
         * Fills only the processor field, leaving the class and annotation null. Otherwise it
         * pushes and starts a new test bean exactly as passInElement does.
         */
        public <P extends Processor>CuteFluentApi.UnitTestWhenWithPassedInProcessorInterface<P> passInProcessor(Class<P> processor) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final PassInConfigurationBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getPassedInProcessor = processor;
            newStack.push(currentBackingBean);
            CompilerTestBBImpl nextBackingBean = new CompilerTestBBImpl();
            return new UnitTestWhenWithPassedInProcessorInterfaceImpl(nextBackingBean, newStack);
        }

        /**
         * Fills all three configuration fields in one step. Each call works on a fresh clone, so
         * the configuration bean held by this step is left untouched.
         */
        public <E extends Element, P extends Processor>CuteFluentApi.UnitTestWhenWithPassedInElementAndProcessorInterface<E,P> passInElementAndProcessor(Class<?> classToScanForElement, Class<? extends Annotation> annotationToSearch, Class<P> processor) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final PassInConfigurationBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getPassedInClass = classToScanForElement;
            currentBackingBean.getAnnotationToScanFor = annotationToSearch;
            currentBackingBean.getPassedInProcessor = processor;
            newStack.push(currentBackingBean);
            CompilerTestBBImpl nextBackingBean = new CompilerTestBBImpl();
            return new UnitTestWhenWithPassedInElementAndProcessorInterfaceImpl(nextBackingBean, newStack);
        }



    }

    /**
     * Holds the new test bean and a stack whose top is the pass-in configuration that set up the
     * element.
     */
    private static class UnitTestWhenWithPassedInElementInterfaceImpl<E extends Element> implements CuteFluentApi.UnitTestWhenWithPassedInElementInterface<E>{


        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private UnitTestWhenWithPassedInElementInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestWhenWithPassedInElementInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


    }

    /**
     * Same layout as the element variant. The stack top here is a configuration carrying only the
     * processor.
     */
    private static class UnitTestWhenWithPassedInProcessorInterfaceImpl<P extends Processor> implements CuteFluentApi.UnitTestWhenWithPassedInProcessorInterface<P>{


        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private UnitTestWhenWithPassedInProcessorInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestWhenWithPassedInProcessorInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


    }

    /**
     * Same layout again. The stack top is a configuration carrying the class, annotation and
     * processor together.
     */
    private static class UnitTestWhenWithPassedInElementAndProcessorInterfaceImpl<E extends Element, P extends Processor> implements CuteFluentApi.UnitTestWhenWithPassedInElementAndProcessorInterface<E,P>{


        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private UnitTestWhenWithPassedInElementAndProcessorInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private UnitTestWhenWithPassedInElementAndProcessorInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }


    }


    /**
     * Implementation of compiler test interface
     */
    private static class CompilerTestInterfaceImpl implements CuteFluentApi.CompilerTestInterface {


        /**
         * Step reached after the test type is chosen; its only move is into the expectations.
         */
        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private CompilerTestInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private CompilerTestInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Passes a copy of the bean and the unchanged stack to the expectation step.
         */
        public CuteFluentApi.CompilerTestExpectThatInterface expectThat() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            return new CompilerTestExpectThatInterfaceImpl(nextBackingBean, this.parentStack);
        }
    }

    /**
     * Step reached after each finished expectation, where the chain either adds another
     * expectation or runs the test.
     */
    private static class CompilerTestExpectAndThatInterfaceImpl implements CuteFluentApi.CompilerTestExpectAndThatInterface {

        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private CompilerTestExpectAndThatInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private CompilerTestExpectAndThatInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Loops back to the expectation step with the accumulated bean. Each expectation is
         * therefore appended to the same test bean until executeTest is called.
         */
        public CuteFluentApi.CompilerTestExpectThatInterface andThat() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            return new CompilerTestExpectThatInterfaceImpl(nextBackingBean, this.parentStack);
        }
        /**
         * Ends the chain. It clones the bean once more, so the command receives an object that no
         * step holds, and returns nothing.
         */
        public void executeTest() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            CuteFluentApi.ExecuteTestCommand.myCommand(nextBackingBean);
        }


    }

    /**
     * Chooses the next expectation. Simple values are written into a clone of the test bean, while
     * file and message checks open a nested child bean.
     */
    private static class CompilerTestExpectThatInterfaceImpl implements CuteFluentApi.CompilerTestExpectThatInterface {
        final CompilerTestBBImpl backingBean;
        final Deque<Object> parentStack;

        private CompilerTestExpectThatInterfaceImpl(Deque parentStack){
            this.backingBean = new CompilerTestBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private CompilerTestExpectThatInterfaceImpl(CompilerTestBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Writes true into a clone and leaves this step's bean untouched. Calling
         * compilationSucceeds and compilationFails on the same stored step therefore gives two
         * independent beans, one true and one false.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface compilationSucceeds() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.compilationSucceeded = true;
            return new CompilerTestExpectAndThatInterfaceImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerTestExpectAndThatInterface compilationFails() {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.compilationSucceeded = false;
            return new CompilerTestExpectAndThatInterfaceImpl(nextBackingBean, this.parentStack);
        }
        /**
         * Opens a nested Java-file check. The test bean is pushed so the finishing call can attach
         * the check to it, and the location, class name and kind go straight into the new child
         * bean.
         */
        public CuteFluentApi.GeneratedJavaFileObjectCheck javaFileObject(JavaFileManager.Location location, String className, JavaFileObject.Kind kind) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerTestBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            // The push works on newStack, a copy, so this step's own stack keeps its size. For
            // example, it stays empty while newStack holds one bean.
            newStack.push(currentBackingBean);
            GeneratedJavaFileObjectCheckBBImpl nextBackingBean = new GeneratedJavaFileObjectCheckBBImpl();
            nextBackingBean.getLocation = location;
            nextBackingBean.getClassName = className;
            nextBackingBean.getKind = kind;
            return new GeneratedJavaFileObjectCheckImpl(nextBackingBean, newStack);
        }
        /**
         * Opens a nested non-Java file check in the same way, addressed by location, package name
         * and relative name.
         */
        public CuteFluentApi.GeneratedFileObjectCheck fileObject(JavaFileManager.Location location, String packageName, String relativeName) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerTestBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            GeneratedFileObjectCheckBBImpl nextBackingBean = new GeneratedFileObjectCheckBBImpl();
            nextBackingBean.getLocation = location;
            nextBackingBean.getPackageName = packageName;
            nextBackingBean.getRelativeName = relativeName;
            return new GeneratedFileObjectCheckImpl(nextBackingBean, newStack);
        }
        /**
         * Stores the expected exception class in a clone; a later call on the chain replaces it
         * rather than adding a second one.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface exceptionIsThrown(Class<? extends Exception> exception) {
            CompilerTestBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getExceptionIsThrown = exception;
            return new CompilerTestExpectAndThatInterfaceImpl(nextBackingBean, this.parentStack);
        }
        /**
         * Opens a nested message check with an empty child bean. The kind, comparison and position
         * are filled by the next two steps before the check is added to the test bean.
         */
        public CuteFluentApi.CompilerMessageCheckMessageType compilerMessage() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerTestBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            CompilerMessageCheckBBImpl nextBackingBean = new CompilerMessageCheckBBImpl();
            return new CompilerMessageCheckMessageTypeImpl(nextBackingBean, newStack);
        }
    }

    /**
     * First step of a message check; it fixes the message kind and then moves to the comparison
     * step.
     */
    private static class CompilerMessageCheckMessageTypeImpl implements CuteFluentApi.CompilerMessageCheckMessageType {
        final CompilerMessageCheckBBImpl backingBean;
        final Deque<Object> parentStack;

        private CompilerMessageCheckMessageTypeImpl(Deque parentStack){
            this.backingBean = new CompilerMessageCheckBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private CompilerMessageCheckMessageTypeImpl(CompilerMessageCheckBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Each of the four kind methods differs only in the CompilerMessageScope it stores. The
         * stack passes through unchanged because the parent test bean stays pushed until the
         * comparison finishes.
         */
        public CuteFluentApi.CompilerMessageCheckComparisonType ofKindNote() {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getCompilerMessageScope = CuteFluentApi.CompilerMessageScope.NOTE;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerMessageCheckComparisonType ofKindWarning() {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getCompilerMessageScope = CuteFluentApi.CompilerMessageScope.WARNING;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerMessageCheckComparisonType ofKindMandatoryWarning() {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getCompilerMessageScope = CuteFluentApi.CompilerMessageScope.MANDATORY_WARNING;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerMessageCheckComparisonType ofKindError() {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.getCompilerMessageScope = CuteFluentApi.CompilerMessageScope.ERROR;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }


    }

    /**
     * Collects an optional line, column, source and locale in any order, then finishes with
     * contains or equals. The finishing call closes the nested check and returns to the test
     * level.
     */
    private static class CompilerMessageCheckComparisonTypeImpl implements CuteFluentApi.CompilerMessageCheckComparisonType {
        final CompilerMessageCheckBBImpl backingBean;
        final Deque<Object> parentStack;

        private CompilerMessageCheckComparisonTypeImpl(Deque parentStack){
            this.backingBean = new CompilerMessageCheckBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private CompilerMessageCheckComparisonTypeImpl(CompilerMessageCheckBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Closes the message check. It requires the stack top to be the test bean pushed by
         * compilerMessage; ArrayDeque.pop throws NoSuchElementException on an empty stack, and the
         * cast fails if the top is any other type.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface contains(String... text) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerMessageCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            // Copies the varargs into a new ArrayList so the stored list does not write through to
            // the caller's array. For example, contains("a", "b") stores the two-entry list [a,
            // b].
            currentBackingBean.getSearchString = new ArrayList<>(Arrays.asList(text));
            currentBackingBean.getComparisonType = CuteFluentApi.CompilerMessageComparisonType.CONTAINS;
            // Pops from the copy and clones the parent. The stack held by this step keeps the
            // parent, so the same step can close more than one independent chain.
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            // Adds the child to the clone's list. When the returned step is built, it clones the
            // parent again, copying this list and the check inside it.
            parentBackingBean.compilerMessageChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }

        /**
         * An overload taking String, so Object.equals is still inherited unchanged. It closes the
         * check the same way as contains, but with a single-entry list and EQUALS comparison.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface equals(String text) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final CompilerMessageCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            // Collections.singletonList cannot be changed, so it is wrapped in an ArrayList to
            // keep the stored list mutable like the one stored by contains.
            currentBackingBean.getSearchString = new ArrayList<>(Collections.singletonList(text));
            currentBackingBean.getComparisonType = CuteFluentApi.CompilerMessageComparisonType.EQUALS;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.compilerMessageChecks.add(currentBackingBean);

            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);

        }
        /**
         * Returns to this same step type, so atLine, atColumn, atSource and withLocale can be
         * chained in any order. A repeated call replaces the earlier value.
         */
        public CuteFluentApi.CompilerMessageCheckComparisonType atLine(int line) {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.atLine = line;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerMessageCheckComparisonType atColumn(int column) {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.atColumn = column;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        public CuteFluentApi.CompilerMessageCheckComparisonType atSource(String source) {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.atSource = source;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
        /**
         * Stores the Locale object as given; it is cloned along with the bean when the next step
         * is built.
         */
        public CuteFluentApi.CompilerMessageCheckComparisonType withLocale(Locale locale) {
            CompilerMessageCheckBBImpl nextBackingBean = this.backingBean.cloneBackingBean();
            nextBackingBean.withLocale = locale;
            return new CompilerMessageCheckComparisonTypeImpl(nextBackingBean, this.parentStack);
        }
    }

    /**
     * Finishes a Java-file check. Each finishing method stamps the child bean, pops and clones the
     * test bean from a copy of the stack, and appends the child to its Java-file check list.
     */
    private static class GeneratedJavaFileObjectCheckImpl implements CuteFluentApi.GeneratedJavaFileObjectCheck {
        final GeneratedJavaFileObjectCheckBBImpl backingBean;
        final Deque<Object> parentStack;

        private GeneratedJavaFileObjectCheckImpl(Deque parentStack){
            this.backingBean = new GeneratedJavaFileObjectCheckBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private GeneratedJavaFileObjectCheckImpl(GeneratedJavaFileObjectCheckBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * EXISTS is recorded as the check type and the matcher is left null.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface exists() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedJavaFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getCheckType = CuteFluentApi.FileObjectCheckType.EXISTS;
            // Like the message finishers, this needs the test bean pushed by javaFileObject on top
            // of the stack, or pop or the cast fails.
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.javaFileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }
        public CuteFluentApi.CompilerTestExpectAndThatInterface doesntExist() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedJavaFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getCheckType = CuteFluentApi.FileObjectCheckType.DOESNT_EXIST;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.javaFileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }
        /**
         * Records only the matcher and leaves the check type null, so a check built this way
         * carries no EXISTS or DOESNT_EXIST marker.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface matches(GeneratedFileObjectMatcher generatedFileObjectMatcher) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedJavaFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getGeneratedFileObjectMatcher = generatedFileObjectMatcher;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.javaFileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }


    }

    /**
     * Finishes a non-Java file check in the same pop-clone-append pattern, appending the child to
     * the parent's fileObjectChecks list.
     */
    private static class GeneratedFileObjectCheckImpl implements CuteFluentApi.GeneratedFileObjectCheck {
        final GeneratedFileObjectCheckBBImpl backingBean;
        final Deque<Object> parentStack;

        private GeneratedFileObjectCheckImpl(Deque parentStack){
            this.backingBean = new GeneratedFileObjectCheckBBImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        private GeneratedFileObjectCheckImpl(GeneratedFileObjectCheckBBImpl backingBean, Deque parentStack){
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }
        public CuteFluentApi.CompilerTestExpectAndThatInterface exists() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getCheckType = CuteFluentApi.FileObjectCheckType.EXISTS;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.fileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }
        public CuteFluentApi.CompilerTestExpectAndThatInterface doesntExist() {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            currentBackingBean.getCheckType = CuteFluentApi.FileObjectCheckType.DOESNT_EXIST;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.fileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }
        /**
         * Accepts any number of matchers; calling it with none stores an empty array.
         */
        public CuteFluentApi.CompilerTestExpectAndThatInterface matches(GeneratedFileObjectMatcher... generatedFileObjectMatchers) {
            Deque newStack = new ArrayDeque<>(this.parentStack);
            final GeneratedFileObjectCheckBBImpl currentBackingBean = this.backingBean.cloneBackingBean();
            // The varargs array is stored as is here. It is copied when the returned step's
            // constructor clones the parent bean, because that deep clone also clones each file
            // check's array.
            currentBackingBean.getGeneratedFileObjectMatchers = generatedFileObjectMatchers;
            CompilerTestBBImpl parentBackingBean = ((CompilerTestBBImpl)newStack.pop()).cloneBackingBean();
            parentBackingBean.fileObjectChecks.add(currentBackingBean);
            return new CompilerTestExpectAndThatInterfaceImpl(parentBackingBean, newStack);
        }
    }

    /**
     * Start of fluent api call
     * Alternative starting point.
     * Use depending on your preference.
     *
     * @return fluent api instance
     */
    public static CuteFluentApi.CompilerTestInterface unitTest(){
        // Starts from an empty parent stack and marks the test "UNIT". For example,
        // unitTest().expectThat().compilerMessage().ofKindError().contains("x").executeTest()
        // pushes the test bean once, pops it once, and hands the command a bean with one error
        // message check.
        return new MyRootInterfaceImpl(new ArrayDeque()).unitTest();
    }

    /**
     * Same entry as unitTest, but marks the test "BLACK_BOX".
     */
    public static CuteFluentApi.CompilerTestInterface blackBoxTest(){
        return new MyRootInterfaceImpl(new ArrayDeque()).blackBoxTest();
    }

}
