package contactui;

/**
 * A row of the contact picker list: 1 is a letter header (LetterItem), 2 a contact (ContactModel).
 */
public interface ListItem {

    /** The row type: 1 header, 2 contact. */
    int getType();
}
