/*
 * Defines a fluent compile-test API as chains of interfaces, where each method's return type fixes
 * which step may follow, plus read-only backing-bean interfaces that hold the recorded
 * expectations. ExecuteTestCommand takes a filled CompilerTestBB and compiles one in-memory
 * placeholder class with the system Java compiler into a fresh temporary folder. It then checks
 * the expectations in a fixed order: thrown exception, compilation outcome, compiler messages,
 * generated java files and other generated files. The first check that fails ends the run with an
 * AssertionError, so later expectations are not evaluated. The enums carry the fluent choices into
 * the checks: message kind, comparison mode and whether a file must exist.
 */
package io.welbetia.cute;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.processing.Processor;
import javax.lang.model.element.Element;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

/**
 * Spec of the compile test api started by {@link CuteFluentApiStarter}.
 */
public class CuteFluentApi {

    /**
     * Backing bean of a compile test.
     */
    public interface CompilerTestBB {

        String getTestType();

        /**
         * Null leaves the compilation outcome unchecked; otherwise it must equal the result of the
         * compiler task.
         */
        Boolean compilationSucceeded();

        /**
         * Null means the compiler task must not throw; otherwise the thrown exception or its
         * direct cause must be an instance of this type.
         */
        Class<? extends Exception> getExceptionIsThrown();

        /**
         * Each entry must be matched by at least one collected diagnostic; an empty list adds no
         * check.
         */
        List<CompilerMessageCheckBB> compilerMessageChecks();

        List<GeneratedJavaFileObjectCheckBB> javaFileObjectChecks();

        List<GeneratedFileObjectCheckBB> fileObjectChecks();

    }

    /**
     * Backing bean of what a unit test passes in.
     */
    public interface PassInConfigurationBB {

        Class<?> getPassedInClass();

        Class<? extends Annotation> getAnnotationToScanFor();

        Class<? extends Processor> getPassedInProcessor();

    }

    /**
     * Backing bean of an expected compiler message.
     */
    public interface CompilerMessageCheckBB {

        CompilerMessageScope getCompilerMessageScope();

        CompilerMessageComparisonType getComparisonType();

        /**
         * With EQUALS only the first entry is compared; with CONTAINS every entry must occur
         * somewhere in the message, in any order.
         */
        List<String> getSearchString();

        /**
         * Null skips the line check, as null does for atColumn and atSource.
         */
        Integer atLine();

        Integer atColumn();

        String atSource();

        Locale withLocale();

    }

    /**
     * Backing bean of an expected generated java file.
     */
    public interface GeneratedJavaFileObjectCheckBB {

        /**
         * Only DOESNT_EXIST skips the existence test; EXISTS and null both require the file to be
         * found before any matcher runs.
         */
        FileObjectCheckType getCheckType();

        JavaFileManager.Location getLocation();

        String getClassName();

        JavaFileObject.Kind getKind();

        GeneratedFileObjectMatcher getGeneratedFileObjectMatcher();

    }

    /**
     * Backing bean of an expected generated file.
     */
    public interface GeneratedFileObjectCheckBB {

        FileObjectCheckType getCheckType();

        JavaFileManager.Location getLocation();

        /**
         * Passed as the package to JavaFileManager.getFileForInput, where the empty string
         * addresses the unnamed package.
         */
        String getPackageName();

        String getRelativeName();

        /**
         * A null array and null entries are skipped; all other matchers must return true, checked
         * in array order.
         */
        GeneratedFileObjectMatcher[] getGeneratedFileObjectMatchers();

    }

    /**
     * Kinds of compiler messages, named as the {@link Diagnostic.Kind} they stand for.
     */
    public enum CompilerMessageScope {
        /**
         * Names must stay equal to Diagnostic.Kind constants, because isExpectedMessage maps a
         * scope with Diagnostic.Kind.valueOf(name()), and a renamed constant would throw
         * IllegalArgumentException. Diagnostic.Kind.OTHER has no counterpart here, so such
         * messages can never match.
         */
        NOTE,
        WARNING,
        MANDATORY_WARNING,
        ERROR
    }

    /**
     * How a compiler message is compared with the search strings.
     */
    public enum CompilerMessageComparisonType {
        CONTAINS,
        EQUALS
    }

    /**
     * Whether a file is expected to exist.
     */
    public enum FileObjectCheckType {
        EXISTS,
        DOESNT_EXIST
    }

    /**
     * Chooses the kind of test.
     */
    public interface MyRootInterface {

        CompilerTestInterface unitTest();

        CompilerTestInterface blackBoxTest();

    }

    /**
     * Root of a unit test.
     */
    public interface UnitTestRootInterface {

        CompilerTestInterface when();

    }

    /**
     * Given part of a unit test.
     */
    public interface UnitTestGivenInterface {

        UnitTestWhenInterface when();

    }

    /**
     * Passes in an element, a processor or both.
     */
    public interface UnitTestWhenInterface {

        <E extends Element> UnitTestWhenWithPassedInElementInterface<E> passInElement(Class<?> classToScan, Class<? extends Annotation> annotationToSearch);

        <P extends Processor> UnitTestWhenWithPassedInProcessorInterface<P> passInProcessor(Class<P> processor);

        <E extends Element, P extends Processor> UnitTestWhenWithPassedInElementAndProcessorInterface<E, P> passInElementAndProcessor(Class<?> classToScanForElement, Class<? extends Annotation> annotationToSearch, Class<P> processor);

    }

    /**
     * Unit test with a passed in element.
     */
    public interface UnitTestWhenWithPassedInElementInterface<E extends Element> {
    }

    /**
     * Unit test with a passed in processor.
     */
    public interface UnitTestWhenWithPassedInProcessorInterface<P extends Processor> {
    }

    /**
     * Unit test with a passed in element and processor.
     */
    public interface UnitTestWhenWithPassedInElementAndProcessorInterface<E extends Element, P extends Processor> {
    }

    /**
     * Starts the expectations.
     */
    public interface CompilerTestInterface {

        CompilerTestExpectThatInterface expectThat();

    }

    /**
     * Adds another expectation or runs the test.
     */
    public interface CompilerTestExpectAndThatInterface {

        CompilerTestExpectThatInterface andThat();

        void executeTest();

    }

    /**
     * One expectation.
     */
    public interface CompilerTestExpectThatInterface {

        CompilerTestExpectAndThatInterface compilationSucceeds();

        CompilerTestExpectAndThatInterface compilationFails();

        GeneratedJavaFileObjectCheck javaFileObject(JavaFileManager.Location location, String className, JavaFileObject.Kind kind);

        GeneratedFileObjectCheck fileObject(JavaFileManager.Location location, String packageName, String relativeName);

        CompilerTestExpectAndThatInterface exceptionIsThrown(Class<? extends Exception> exception);

        CompilerMessageCheckMessageType compilerMessage();

    }

    /**
     * Kind of the expected compiler message.
     */
    public interface CompilerMessageCheckMessageType {

        CompilerMessageCheckComparisonType ofKindNote();

        CompilerMessageCheckComparisonType ofKindWarning();

        CompilerMessageCheckComparisonType ofKindMandatoryWarning();

        CompilerMessageCheckComparisonType ofKindError();

    }

    /**
     * Where the expected compiler message is and what it says.
     */
    public interface CompilerMessageCheckComparisonType {

        CompilerTestExpectAndThatInterface contains(String... text);

        CompilerTestExpectAndThatInterface equals(String text);

        CompilerMessageCheckComparisonType atLine(int line);

        CompilerMessageCheckComparisonType atColumn(int column);

        CompilerMessageCheckComparisonType atSource(String source);

        CompilerMessageCheckComparisonType withLocale(Locale locale);

    }

    /**
     * Expectation on a generated java file.
     */
    public interface GeneratedJavaFileObjectCheck {

        CompilerTestExpectAndThatInterface exists();

        CompilerTestExpectAndThatInterface doesntExist();

        CompilerTestExpectAndThatInterface matches(GeneratedFileObjectMatcher generatedFileObjectMatcher);

    }

    /**
     * Expectation on a generated file.
     */
    public interface GeneratedFileObjectCheck {

        CompilerTestExpectAndThatInterface exists();

        CompilerTestExpectAndThatInterface doesntExist();

        CompilerTestExpectAndThatInterface matches(GeneratedFileObjectMatcher... generatedFileObjectMatchers);

    }

    /**
     * Command that compiles the placeholder class CutePlaceholder and checks every expectation.
     * The first expectation that does not hold throws an AssertionError.
     */
    public static class ExecuteTestCommand {

        /**
         * Runs one compile test from its backing bean; an expected exception is settled before the
         * outcome, and every check after the first failure is skipped.
         */
        public static void myCommand(CompilerTestBB compilerTest) {
            // ToolProvider gives null when no system compiler is present, so this needs a JDK at
            // run time.
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
            DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
            // The file checks below read through this file manager, so they stay inside the try;
            // it is closed once all checks pass or one throws.
            try (StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null)) {
                // A new folder per run keeps files from earlier runs from satisfying exists
                // checks; it serves as both class and source output, so checks in either location
                // see the same files.
                List<File> outputFolder = Collections.singletonList(Files.createTempDirectory("cute").toFile());
                fileManager.setLocation(StandardLocation.CLASS_OUTPUT, outputFolder);
                fileManager.setLocation(StandardLocation.SOURCE_OUTPUT, outputFolder);
                // The URI path must end in CutePlaceholder.java because javac requires a public
                // class to sit in a file of the same name.
                JavaFileObject placeholder = new SimpleJavaFileObject(URI.create("string:///CutePlaceholder.java"), JavaFileObject.Kind.SOURCE) {
                    public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                        return "public class CutePlaceholder {\n}\n";
                    }
                };

                boolean succeeded = false;
                // Kept so an exception from the compiler task can be matched against an
                // expectation instead of ending the run.
                RuntimeException thrown = null;
                try {
                    // Null writer, options and class names mean default output, no options and no
                    // classes for annotation processing; call() returns false when any error is
                    // reported.
                    succeeded = compiler.getTask(null, fileManager, diagnostics, null, null, Collections.singletonList(placeholder)).call();
                } catch (RuntimeException e) {
                    thrown = e;
                }

                Class<? extends Exception> expectedException = compilerTest.getExceptionIsThrown();
                if (expectedException == null && thrown != null) {
                    throw new AssertionError("Expected no exception to be thrown, but got " + thrown, thrown);
                }
                // Checking the cause as well lets an expectation name an exception that reached
                // here wrapped in another RuntimeException. Example: expecting
                // IllegalStateException passes when a RuntimeException whose cause is an
                // IllegalStateException is caught.
                if (expectedException != null && (thrown == null || !expectedException.isInstance(thrown) && !expectedException.isInstance(thrown.getCause()))) {
                    throw new AssertionError("Expected exception " + expectedException.getName() + " to be thrown, but got " + (thrown != null ? thrown : "none"));
                }

                // Unboxing compares the Boolean with succeeded; after a caught exception succeeded
                // stays false, so a passing exception check combined with compilationSucceeds
                // fails here.
                if (compilerTest.compilationSucceeded() != null && compilerTest.compilationSucceeded() != succeeded) {
                    throw new AssertionError("Expected compilation to " + (succeeded ? "fail" : "succeed") + ", but it " + (succeeded ? "succeeded" : "failed") + " with messages " + diagnostics.getDiagnostics());
                }

                for (CompilerMessageCheckBB check : compilerTest.compilerMessageChecks()) {
                    // Each check scans all diagnostics again; one matching diagnostic satisfies
                    // it, and one diagnostic may satisfy several checks.
                    if (diagnostics.getDiagnostics().stream().noneMatch(diagnostic -> isExpectedMessage(check, diagnostic))) {
                        throw new AssertionError("Expected a compiler message of kind " + check.getCompilerMessageScope() + " that " + check.getComparisonType() + " " + check.getSearchString()
                                + (check.atLine() != null ? " at line " + check.atLine() : "") + (check.atColumn() != null ? " at column " + check.atColumn() : "")
                                + (check.atSource() != null ? " from source " + check.atSource() : "") + ", but found " + diagnostics.getDiagnostics());
                    }
                }

                for (GeneratedJavaFileObjectCheckBB check : compilerTest.javaFileObjectChecks()) {
                    // The single matcher is wrapped in an array so both kinds of file check share
                    // checkFile, which skips it when null.
                    checkFile("java file object " + check.getClassName() + " of kind " + check.getKind() + " in " + check.getLocation().getName(),
                            fileManager.getJavaFileForInput(check.getLocation(), check.getClassName(), check.getKind()),
                            check.getCheckType(), new GeneratedFileObjectMatcher[]{check.getGeneratedFileObjectMatcher()});
                }

                for (GeneratedFileObjectCheckBB check : compilerTest.fileObjectChecks()) {
                    checkFile("file object " + check.getRelativeName() + " of package " + check.getPackageName() + " in " + check.getLocation().getName(),
                            fileManager.getFileForInput(check.getLocation(), check.getPackageName(), check.getRelativeName()),
                            check.getCheckType(), check.getGeneratedFileObjectMatchers());
                }
            } catch (IOException e) {
                // An IOException from creating the temp folder, a file lookup, closing the file
                // manager or a matcher ends up here and is rethrown unchecked rather than as an
                // AssertionError.
                throw new UncheckedIOException(e);
            }
        }

        private static boolean isExpectedMessage(CompilerMessageCheckBB check, Diagnostic<? extends JavaFileObject> diagnostic) {
            // Rendering in the check's locale makes EQUALS and CONTAINS compare against text in
            // that language.
            String message = diagnostic.getMessage(check.withLocale() != null ? check.withLocale() : Locale.getDefault());
            // Example: contains("missing", "symbol") matches "cannot find symbol: missing" but not
            // "missing class". A diagnostic without a position reports Diagnostic.NOPOS as its
            // line and column, so a check with atLine or atColumn never matches it, and atSource
            // fails on a diagnostic with no source.
            return diagnostic.getKind() == Diagnostic.Kind.valueOf(check.getCompilerMessageScope().name())
                    && (check.getComparisonType() == CompilerMessageComparisonType.EQUALS
                    ? message.equals(check.getSearchString().get(0))
                    : check.getSearchString().stream().allMatch(message::contains))
                    && (check.atLine() == null || diagnostic.getLineNumber() == check.atLine())
                    && (check.atColumn() == null || diagnostic.getColumnNumber() == check.atColumn())
                    && (check.atSource() == null || diagnostic.getSource() != null && check.atSource().equals(diagnostic.getSource().getName()));
        }

        /**
         * DOESNT_EXIST only needs the lookup to have returned null; any other type needs a
         * non-null file and then every non-null matcher to return true, and the first failure
         * names that matcher.
         */
        private static void checkFile(String description, FileObject file, FileObjectCheckType checkType, GeneratedFileObjectMatcher[] matchers) throws IOException {
            if (checkType == FileObjectCheckType.DOESNT_EXIST) {
                if (file != null) {
                    throw new AssertionError("Expected " + description + " not to exist, but it was found");
                }
                return;
            }
            if (file == null) {
                throw new AssertionError("Expected " + description + " to exist, but it was not found");
            }
            if (matchers != null) {
                for (GeneratedFileObjectMatcher matcher : matchers) {
                    if (matcher != null && !matcher.check(file)) {
                        throw new AssertionError("Expected " + description + " to match " + matcher + ", but it did not");
                    }
                }
            }
        }

    }

}
