package io.welbetia.fluapigen.validation.api;

/**
 * The String must match the given regular expression as a whole; null passes.
 */
public @interface Matches {

    String value();

    public static class ValidatorImpl implements Validator<String> {

        private final String regularExpression;

        public ValidatorImpl(String regularExpression) {
            this.regularExpression = regularExpression;
        }

        public boolean validate(String value) {
            return value == null || value.matches(regularExpression);
        }

    }

}
