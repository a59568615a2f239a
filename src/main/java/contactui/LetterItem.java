package contactui;

/**
 * Letter header row of the contact picker list (type 1).
 */
public class LetterItem implements ListItem {

    /** Text shown on the header. */
    public String title;
    /** Index letter the slide bar matches. */
    public String letter;

    /** A header for the letter, titled with it. */
    public LetterItem(String letter) {
        this.title = letter;
        this.letter = letter;
    }

    @Override
    public int getType() {
        return 1;
    }
}
