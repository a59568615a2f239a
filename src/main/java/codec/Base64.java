package codec;

/**
 * base64转换 算法
 */
public final class Base64 {
    /**
     * Maps a 6-bit value (0..63) to its character: A-Z are 0..25, a-z are 26..51, 0-9 are 52..61,
     * then '+' is 62 and '/' is 63.
     */
    public static final char[] encodeTable;

    /**
     * Indexed by ASCII code 0..127. Characters outside the alphabet, including '=', hold -1.
     */
    public static final byte[]  decodeTable;

    /**
     * Encodes a byte array to base64.
     *
     * @param in byte array
     * @return Base64 String, or null if the input is null
     */
    public static String encode(byte[] in) {
        if (in == null)
            return null;
        int    inBits;    // bits to be converted
        int    startBit;  // index of the first character after the full groups

        int inLen = in.length * 8;  // length in bits
        if (0 == inLen) return "";

        // inLen is a multiple of 8, so the remainder is only ever 0, 8 or 16. For example, 5 bytes
        // is 40 bits and leaves 16.
        int outLen = inLen % 24;    // number of bits left after the full 24-bit groups
        int    i = 0,
                start = 0;
        // Each started 24-bit group takes 4 characters. For example, 5 bytes make 2 groups and 8
        // characters.
        char[] out = new char[(0 != outLen ? inLen / 24 + 1 : inLen / 24) * 4];
        while (start < inLen / 24) {
            // get the next 24 bits
            inBits = (toByte(in[i++]) << 16) | (toByte(in[i++]) << 8) | toByte(in[i++]);

            // split into four integers and store in output
            out[start * 4] = encodeTable[(inBits >> 18) & 0x3f]; // 0x3f = 00111111
            out[start * 4 + 1] = encodeTable[(inBits >> 12) & 0x3f];
            out[start * 4 + 2] = encodeTable[(inBits >> 6) & 0x3f];
            out[start * 4 + 3] = encodeTable[inBits & 0x3f];
            start++;
        }
        startBit = start * 4;
        switch (outLen) {
            // One byte is left over, which gives two characters and two pad characters.
            case 8:
                inBits = toByte(in[i++]);

                // the first 6 bits make the first character
                out[startBit] = encodeTable[inBits >> 2];

                // the last 2 bits, shifted left by 4, make the second character
                out[startBit + 1] = encodeTable[(inBits & 0x3) << 4];

                // append "=="
                out[startBit + 2] = '=';
                out[startBit + 3] = '=';
                break;

            case 16:
                // Two bytes are left over. i is not advanced past the last one because nothing
                // reads after it.
                inBits = (toByte(in[i++]) << 8) | toByte(in[i]);

                // the first 6 bits make the first character
                out[startBit] = encodeTable[inBits >> 10];

                // the next 6 bits make the second character
                out[startBit + 1] = encodeTable[(inBits >> 4) & 0x3f];

                // the last 4 bits, shifted left by 2, make the third character
                out[startBit + 2] = encodeTable[(inBits & 0xf) << 2];

                // append "="
                out[startBit + 3] = '=';
                break;
        }
        return  new String(out);
    }

    /**
     * Decodes the given Base64 String to a raw byte array.
     * Whitespace characters are skipped.
     *
     * @param in Base64 String
     * @return byte array representation, or null if the input is null or not valid Base64
     */
    public static byte[] decode(String in) {
        if (in == null) {
            return null;
        }

        byte[] decode = null;
        char[]                         base64Chars =  in.toCharArray();
        // every 4 base64 characters decode to 3 bytes,
        // therefore the length must be a multiple of 4

        int i, x, y = 0;
        // remove white space characters
        if (base64Chars != null) {
            // Compacts the array in place. Only space, CR, LF and tab are removed, and y counts
            // the characters kept.
            for (y = 0, x = 0, i = base64Chars.length; x < i; x++) {
                boolean isWhiteSpace =
                        (base64Chars[x] == ' ' || base64Chars[x] == '\r' || base64Chars[x] == '\n' || base64Chars[x] == '\t');

                if (isWhiteSpace == false) {
                    base64Chars[y++] = base64Chars[x];
                }

            }

        }

        // y is the number of characters left
        if ((y % 4) != 0) {
            return null;
        }
        // The length is a multiple of 4 here, so the last group always has four characters.
        final int groups = y / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (groups == 0)
            return new byte[0];
        // Sized for 3 bytes per group. A padded last group replaces it with a shorter copy.
        decode = new byte[3 * groups];

        int group = 0, source = 0, destination = 0;
        // Every group except the last must hold four data characters. A '=' inside them makes the
        // result null.
        for (; group < groups - 1; ++group) {
            char firstChar = base64Chars[source++];
            if (!isBase64Char(firstChar)) {
                return null;
            }
            char secondChar = base64Chars[source++];
            if (!isBase64Char(secondChar)) {
                return null;
            }
            char thirdChar = base64Chars[source++];
            if (!isBase64Char(thirdChar)) {
                return null;
            }
            char fourthChar = base64Chars[source++];
            if (!isBase64Char(fourthChar)) {
                return null;
            }
            byte firstValue = decodeTable[firstChar],
                    secondValue = decodeTable[secondChar],
                    thirdValue = decodeTable[thirdChar],
                    fourthValue = decodeTable[fourthChar];
            // The four 6-bit values pack into 24 bits and split into 3 bytes: 6+2, 4+4, 2+6.
            decode[destination++] = (byte) (0xff & ((firstValue << 2) | (secondValue >> 4)));
            decode[destination++] = (byte) (0xff & (((secondValue & 0xf) << 4) | ((thirdValue >> 2) & 0xf)));
            decode[destination++] = (byte) (0xff & ((thirdValue << 6) | fourthValue));

        }

        // the last group may end with padding
        char firstChar = base64Chars[source++];
        if (!isBase64Char(firstChar)) {
            return null;
        }
        char secondChar = base64Chars[source++];
        if (!isBase64Char(secondChar)) {
            return null;
        }
        byte firstValue = decodeTable[firstChar];
        byte secondValue = decodeTable[secondChar];
        // source + 1 is still within the kept characters because the last group has four.
        char thirdChar = base64Chars[source];
        char fourthChar = base64Chars[source + 1];

        // Past the loop, destination equals 3 * group, so the copies below line up with it.
        if (isBase64Char(thirdChar) && isBase64Char(fourthChar)) {
            // final group where all four characters are data (no padding "=" characters)
            int thirdValue = decodeTable[thirdChar];
            int fourthValue = decodeTable[fourthChar];
            decode[destination] = (byte) (0xff & ((firstValue << 2) | (secondValue >> 4)));
            decode[destination + 1] = (byte) (0xff & (((secondValue & 0xf) << 4) | ((thirdValue >> 2) & 0xf)));
            decode[destination + 2] = (byte) (0xff & ((fourthValue) | (thirdValue << 6)));
            return decode;
        } else if (isPadChar(thirdChar) && isPadChar(fourthChar)) {
            // final group that ends with "=="
            if ((secondValue & 0xf) != 0)
                return null;
            // "==" carries one byte. The second character's low 4 bits must be zero, otherwise
            // null is returned.
            final byte[] newArr = new byte[3 * group + 1];
            System.arraycopy(decode, 0, newArr, 0, 3 * group);
            newArr[destination] = (byte) (0xff & ((firstValue << 2) | (secondValue >> 4)));
            decode = newArr;
        } else if (!isPadChar(thirdChar) && isPadChar(fourthChar)) {
            // final group that ends with "="
            byte thirdValue = decodeTable[thirdChar];
            // With one '=', the third character's low 2 bits must be zero. Two bytes result.
            if ((thirdValue & 3) != 0) {
                return null;
            } else {
                final byte[] newArr = new byte[3 * group + 2];
                System.arraycopy(decode, 0, newArr, 0, 3 * group);
                newArr[destination] = (byte) (0xFF & ((firstValue << 2) | (secondValue >> 4)));
                newArr[destination + 1] = (byte) (0xFF & (((secondValue & 0xf) << 4) |
                        ((thirdValue >> 2) & 0xf)));
                decode = newArr;
            }
        } else {
            // Any other mix, such as "=x" or a non-alphabet character, gives null.
            return null;
        }
        return decode;
    }

    public static boolean isBase64Char(char c) {
        // The c < 128 test keeps the index inside decodeTable. '=' maps to -1, so it is not
        // counted as a Base64 character.
        return (c < 128 && decodeTable[c] != -1);
    }


    public static boolean isPadChar(char c) {
        return (c == '=');
    }

    // unsigned value of a byte
    private static int toByte(byte c) {
        // Gives the unsigned value, so -1 becomes 255.
        if (c >= 0)
            return c;
        return c + 256;
    }

    static {
        /* for decoding */
        decodeTable = new byte[128];
        // Filled with -1 first so that unlisted characters fail isBase64Char.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        /* for encoding */
        encodeTable = new char[64];
        int i = 0;
        for (int c = 'A'; c <= 'Z'; c++) {
            encodeTable[i++] = (char) c;
        }
        for (int c = 'a'; c <= 'z'; c++) {
            encodeTable[i++] = (char) c;
        }
        for (int c = '0'; c <= '9'; c++) {
            encodeTable[i++] = (char) c;
        }
        encodeTable[i++] = '+';
        encodeTable[i] = '/';
    }
}
