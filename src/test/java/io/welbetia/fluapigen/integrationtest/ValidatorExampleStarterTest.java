/*
 * Checks the generated validator example starter. Valid calls print the built configuration to
 * standard output, which the tests capture and search. Each validator must refuse bad input,
 * whether it arrives as a single value, varargs or a list, with a ValidatorException whose message
 * ends in the failing annotation.
 */
package io.welbetia.fluapigen.integrationtest;

import io.welbetia.fluapigen.validation.api.ValidatorException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ValidatorExampleStarterTest {

    public static class NoConstructorDeclared {
    }

    /**
     * Its no-argument constructor is private, and the validator refuses this class.
     */
    public static class PrivateConstructor {
        private PrivateConstructor() {
        }
    }

    @Test
    public void writesTheValidatedConfiguration() {
        String output = printedBy(() -> ValidatorExampleStarter.setName("aaa1")
                .setVariousNamesWithNullableOnMethod("aaa2", "aaa3")
                .addClass(ArrayList.class)
                .addClasses(String.class, NoConstructorDeclared.class)
                .addClasses(Collections.singletonList(HashMap.class))
                .myCommand());

        assertTrue(output, output.contains("getName = aaa1,"));
        assertTrue(output, output.contains("getVariousNames = [aaa2, aaa3],"));
        // Classes from the addClass, varargs and list calls are kept in one list in call order.
        assertTrue(output, output.contains("getClasses = [" + ArrayList.class + ", " + String.class + ", " + NoConstructorDeclared.class + ", " + HashMap.class + "],"));
    }

    @Test
    public void eachValidatorRefusesBadInput() {
        assertRefused("@NotNull()", () -> ValidatorExampleStarter.setName(null));
        // aaa456789 has nine characters, one past the limit of 8.
        assertRefused("@MaxLength(value = 8)", () -> ValidatorExampleStarter.setName("aaa456789"));
        assertRefused("@Matches(value = \"aaa.*\")", () -> ValidatorExampleStarter.setName("bbb"));
        assertRefused("@NotNull()", () -> ValidatorExampleStarter.setVariousNamesWithNullableOnMethod("aaa1", null));
        assertRefused("@MaxLength(value = 8)", () -> ValidatorExampleStarter.setVariousNamesWithNullableOnMethod(Arrays.asList("aaa1", "aaa456789")));
        assertRefused("@NotNull()", () -> ValidatorExampleStarter.addClass(null));
        // An abstract class, an interface, a class without a no-argument constructor and one with
        // a private constructor are each refused through all three ways of passing classes.
        for (Class<?> clazz : Arrays.asList(AbstractList.class, Runnable.class, Integer.class, PrivateConstructor.class)) {
            assertRefused("@HasNoArgConstructor()", () -> ValidatorExampleStarter.addClass(clazz));
            assertRefused("@HasNoArgConstructor()", () -> ValidatorExampleStarter.addClasses(String.class, clazz));
            assertRefused("@HasNoArgConstructor()", () -> ValidatorExampleStarter.addClasses(Arrays.<Class<?>>asList(String.class, clazz)));
        }
    }

    @Test
    public void nullPassesWhereTheParameterIsNullable() {
        // The nullable marker on the parameter lets null through where setName's @NotNull would
        // refuse it.
        String output = printedBy(() -> ValidatorExampleStarter.setNameWithNullableOnParameter(null).myCommand());

        assertTrue(output, output.contains("getName = null,"));
    }

    private static void assertRefused(String annotation, ThrowingRunnable call) {
        String message = assertThrows(ValidatorException.class, call).getMessage();
        // Only the end of the message is compared, so the parameter and method names in front are
        // not checked here.
        assertTrue(message, message.endsWith("failed validation: " + annotation));
    }

    private static String printedBy(Runnable call) {
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Autoflush is on so the printed text reaches the buffer, and System.out is restored in
        // finally even if the call throws, so later tests still print normally.
        System.setOut(new PrintStream(output, true));
        try {
            call.run();
        } finally {
            System.setOut(standardOutput);
        }
        return output.toString();
    }

}
