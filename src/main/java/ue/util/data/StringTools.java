package ue.util.data;

/**
 * Helpers for scanning strings.
 */
public interface StringTools {

    /**
     * Returns the index of the next digit at or after the given index.
     *
     * @param text the string to scan
     * @param index the index to start at
     * @return the index of the digit, or -1 when there is none
     */
    public static int nextDigit(String text, int index) {
        for (int i = index; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the next character that is not a digit, at or after the given index.
     *
     * @param text the string to scan
     * @param index the index to start at
     * @return the index of the character, or -1 when there is none
     */
    public static int nextLiteral(String text, int index) {
        for (int i = index; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
