/*
 * Reads the named system property as an int, returning defaultValue when it is unset and throwing
 * IllegalStateException when the text is not an int or lies outside the inclusive bounds.
 */
package internal;

/** Reads an int system property, checking it lies in [min, max]. */
public abstract class SystemProperties {
    public static int intProperty(String name, int defaultValue, int min, int max) {
        String text = System.getProperty(name);
        if (text == null) return defaultValue;
        int value;
        try {
            // Surrounding spaces are trimmed first, so " 8 " reads as 8.
            value = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        // Both bounds are inclusive, so with 1..10 a value of 10 passes and 11 throws.
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }
}
