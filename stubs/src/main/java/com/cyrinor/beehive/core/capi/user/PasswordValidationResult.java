/* Stand-in for the commerce platform's password validation result (not the platform's code). */
package com.cyrinor.beehive.core.capi.user;

/**
 * The outcome of checking a new password against the stand-in's password rule: at least 8
 * characters, at least one letter and one digit, and not containing the login.
 */
public class PasswordValidationResult
{
    private static final int MIN_LENGTH = 8;

    private final boolean valid;

    private PasswordValidationResult(boolean valid)
    {
        this.valid = valid;
    }

    /**
     * Checks the password that the user with this login wants to use.
     */
    public static PasswordValidationResult validate(String login, String password)
    {
        boolean valid = password != null
                        && password.length() >= MIN_LENGTH
                        && password.chars().anyMatch(Character::isLetter)
                        && password.chars().anyMatch(Character::isDigit)
                        && (login == null || login.isEmpty()
                            || !password.toLowerCase().contains(login.toLowerCase()));
        return new PasswordValidationResult(valid);
    }

    public boolean isValid()
    {
        return valid;
    }
}
