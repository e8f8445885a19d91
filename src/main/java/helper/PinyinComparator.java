/*
 * compare ranks by the letter that letter() derives and falls back to the nickname only within one
 * letter. Sorting a list therefore groups it into A to Z sections followed by a "#" section.
 */
package helper;

import com.callevex.skit.dao.FriendModel;

import java.util.Comparator;

/**
 * Orders friends for the address book: by first letter A-Z, then by nickname; friends whose first
 * letter is not a letter ("#") come last.
 */
public class PinyinComparator implements Comparator<FriendModel> {

    private static final PinyinComparator INSTANCE = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(FriendModel a, FriendModel b) {
        String la = letter(a);
        String lb = letter(b);
        if (!la.equals(lb)) {
            // "#" always sorts after any letter, even though '#' comes before 'A' in char order.
            if ("#".equals(la)) {
                return 1;
            }
            if ("#".equals(lb)) {
                return -1;
            }
            return la.compareTo(lb);
        }
        String na = a.getNick() == null ? "" : a.getNick();
        String nb = b.getNick() == null ? "" : b.getNick();
        // Nicknames compare by char value, so "Amy" sorts before "adam". A null nickname counts as
        // empty and comes first.
        return na.compareTo(nb);
    }

    /** The friend's first letter in upper case; from the nickname when none is set; "#" if not A-Z. */
    static String letter(FriendModel friend) {
        String source = friend.getFirstLetter();
        if (source == null || source.isEmpty()) {
            source = friend.getNick();
        }
        if (source == null || source.isEmpty()) {
            return "#";
        }
        // A nickname "zoe" with no first letter gives "Z"; "7up", or a name starting with a
        // Chinese character, gives "#".
        char c = Character.toUpperCase(source.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
