/*
 * Drives the compile-test API end to end. One test chains passing expectations about the compiled
 * placeholder class. The other asserts that each kind of failing expectation throws an
 * AssertionError whose message carries the expected text.
 */
package io.welbetia.cute;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.tools.JavaFileObject;
import javax.tools.StandardLocation;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class CuteFluentApiStarterTest {

    /**
     * Reads the first four bytes as one big-endian int and compares them with a fixed value;
     * try-with-resources closes the stream after the read.
     */
    private static final GeneratedFileObjectMatcher IS_CLASS_FILE = fileObject -> {
        try (InputStream input = fileObject.openInputStream()) {
            return new DataInputStream(input).readInt() == 0xCAFEBABE;
        }
    };

    @Test
    public void runsTheCompileTest() {
        // The placeholder compiles to CutePlaceholder.class in CLASS_OUTPUT, so lookups by class
        // name and by relative file name in the empty package both find it, while Other is never
        // produced.
        CuteFluentApiStarter.unitTest().expectThat().compilationSucceeds()
                .andThat().javaFileObject(StandardLocation.CLASS_OUTPUT, "CutePlaceholder", JavaFileObject.Kind.CLASS).exists()
                .andThat().javaFileObject(StandardLocation.CLASS_OUTPUT, "CutePlaceholder", JavaFileObject.Kind.CLASS).matches(IS_CLASS_FILE)
                .andThat().fileObject(StandardLocation.CLASS_OUTPUT, "", "CutePlaceholder.class").matches(IS_CLASS_FILE)
                .andThat().javaFileObject(StandardLocation.CLASS_OUTPUT, "Other", JavaFileObject.Kind.CLASS).doesntExist()
                .executeTest();

        CuteFluentApiStarter.blackBoxTest().expectThat().compilationSucceeds().executeTest();
    }

    @Test
    public void anExpectationThatDoesNotHoldFails() {
        assertFails("Expected compilation to fail", CuteFluentApiStarter.unitTest().expectThat().compilationFails());
        assertFails("Expected exception java.lang.IllegalStateException", CuteFluentApiStarter.unitTest().expectThat().exceptionIsThrown(IllegalStateException.class));
        assertFails("Expected a compiler message of kind ERROR", CuteFluentApiStarter.unitTest().expectThat().compilerMessage().ofKindError().contains("missing", "symbol"));
        assertFails("Expected a compiler message of kind NOTE that EQUALS [note] at line 1", CuteFluentApiStarter.blackBoxTest().expectThat().compilerMessage().ofKindNote().atLine(1).equals("note"));
        assertFails("not to exist, but it was found", CuteFluentApiStarter.unitTest().expectThat().javaFileObject(StandardLocation.CLASS_OUTPUT, "CutePlaceholder", JavaFileObject.Kind.CLASS).doesntExist());
        assertFails("to exist, but it was not found", CuteFluentApiStarter.unitTest().expectThat().fileObject(StandardLocation.CLASS_OUTPUT, "", "Missing.txt").exists());
        // The second matcher always returns false, so the run fails even though IS_CLASS_FILE
        // passes first.
        assertFails("to match", CuteFluentApiStarter.unitTest().expectThat().fileObject(StandardLocation.CLASS_OUTPUT, "", "CutePlaceholder.class").matches(IS_CLASS_FILE, fileObject -> false));
    }

    /**
     * Fails the test unless executeTest throws an AssertionError whose message contains the given
     * text; that message also serves as the failure text of assertTrue.
     */
    private static void assertFails(String message, CuteFluentApi.CompilerTestExpectAndThatInterface test) {
        String error = assertThrows(AssertionError.class, test::executeTest).getMessage();
        assertTrue(error, error.contains(message));
    }

}
