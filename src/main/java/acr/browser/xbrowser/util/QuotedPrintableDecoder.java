/*
 * Decodes quoted-printable text. It scans the string's bytes once, turns each "=XX" pair into a
 * single byte, removes soft line breaks, and rebuilds a String in the requested charset.
 */
package acr.browser.xbrowser.util;

import java.io.ByteArrayOutputStream;

public final class QuotedPrintableDecoder {
    private static int decodeCount = 0;

    /**
     * Writes each output byte to strArray and returns the count, which equals strArray's size. An
     * "=" followed by fewer than two bytes, or by non-hex bytes, is kept as a literal. Only bytes
     * from 32 to 127, plus tab, CR and LF, are kept. Java bytes are signed, so every byte at or
     * above 128 is dropped.
     */
    private static int decodeInto(byte[] strBytes, ByteArrayOutputStream strArray) {
        int count = strBytes.length;
        int written = 0;
        for (int i = 0; i < count; i++) {
            if (strBytes[i] == (byte) 61 && count - i > 2) {
                // soft line break "=\r\n"
                if (strBytes[i + 1] == (byte) 13 && strBytes[i + 2] == (byte) 10) {
                    i += 2;
                    continue;
                } else if (isHexDigit(strBytes[i + 1]) && isHexDigit(strBytes[i + 2])) {
                    written++;
                    // Example: "=4A" gives 4*16+10 = 74.
                    strArray.write((byte) ((hexValue(strBytes[i + 1]) * 16) + hexValue(strBytes[i + 2])));
                    i += 2;
                    continue;
                }
            }
            if ((strBytes[i] >= (byte) 32 && strBytes[i] <= (byte) 127) || strBytes[i] == (byte) 9 || strBytes[i] == (byte) 13 || strBytes[i] == (byte) 10) {
                written++;
                strArray.write(strBytes[i]);
            }
        }
        return written;
    }

    public static String decode(String s, String charset) {
        if (s != null) {
            return decodeBytes(s.getBytes(), charset);
        }
        return s;
    }

    private static String decodeBytes(byte[] strBytes, String charset) {
        ByteArrayOutputStream strArray = new ByteArrayOutputStream();
        int decodeCount = decodeInto(strBytes, strArray);
        try {
            // An unknown charset name makes this throw, and the bytes are then decoded with the
            // platform default charset.
            return new String(strArray.toByteArray(), 0, decodeCount, charset);
        } catch (Exception e) {
            return new String(strArray.toByteArray(), 0, decodeCount);
        }
    }

    private static boolean isHexDigit(byte digit) {
        return (digit >= (byte) 48 && digit <= (byte) 57) || (digit >= (byte) 65 && digit <= (byte) 70);
    }

    private static byte hexValue(byte hexDigit) {
        return (byte) Character.digit((char) hexDigit, 16);
    }
}
