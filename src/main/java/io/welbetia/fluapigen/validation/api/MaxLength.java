package io.welbetia.fluapigen.validation.api;

/**
 * The String must not be longer than the given number of characters; null passes.
 */
public @interface MaxLength {

    int value();

    public static class ValidatorImpl implements Validator<String> {

        private final int maxLength;

        public ValidatorImpl(int maxLength) {
            this.maxLength = maxLength;
        }

        public boolean validate(String value) {
            return value == null || value.length() <= maxLength;
        }

    }

}
