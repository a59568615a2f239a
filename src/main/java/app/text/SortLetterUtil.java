package app.text;

/**
 * The index letter a contact is sorted under in the letter bar.
 */
public class SortLetterUtil {

    /**
     * The upper-case first letter of the name when it is A to Z, else the fallback (e.g. '#').
     */
    public static char getSortLetter(String name, char fallback) {
        if (name == null || name.trim().isEmpty()) {
            return fallback;
        }
        char first = Character.toUpperCase(name.trim().charAt(0));
        return first >= 'A' && first <= 'Z' ? first : fallback;
    }
}
