/*
 * Defines a constraint on Class values. ValidatorImpl is built with the flags from modifier() and
 * accepts a class only if it is not abstract and its declared parameterless constructor carries
 * every flag.
 */
package io.welbetia.fluapigen.validation.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * The class must be instantiable by a constructor without parameters that has all the given modifiers; null passes.
 */
public @interface HasNoArgConstructor {

    int[] modifier() default {Modifier.PUBLIC};

    public static class ValidatorImpl implements Validator<Class<?>> {

        private final int[] modifiers;

        public ValidatorImpl(int[] modifiers) {
            this.modifiers = modifiers;
        }

        public boolean validate(Class<?> value) {
            if (value == null) {
                return true;
            }
            // Interfaces also report abstract, so they fail here.
            if (Modifier.isAbstract(value.getModifiers())) {
                return false;
            }
            // getDeclaredConstructors includes non-public constructors, and a class has at most
            // one without parameters, so the first match decides.
            for (Constructor<?> constructor : value.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 0) {
                    for (int modifier : modifiers) {
                        // Each flag is a bit mask, for example PUBLIC (1) checked against a
                        // private constructor (2) gives 2 & 1 = 0, which fails.
                        if ((constructor.getModifiers() & modifier) != modifier) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }

    }

}
