package io.welbetia.fluapigen.validation.api;

/**
 * The value must not be null.
 */
public @interface NotNull {

    public static class ValidatorImpl implements Validator<Object> {

        public boolean validate(Object value) {
            return value != null;
        }

    }

}
