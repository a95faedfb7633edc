package io.welbetia.fluapigen.validation.api;

/**
 * The value may be null.
 */
public @interface Nullable {

    public static class ValidatorImpl implements Validator<Object> {

        public boolean validate(Object value) {
            return true;
        }

    }

}
