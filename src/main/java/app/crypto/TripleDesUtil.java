/*
 * Converts text to and from uppercase hex strings with Triple DES in ECB mode and PKCS5 padding.
 * The key bytes come from the caller or from native code loaded when the class is initialized.
 * Both directions catch every exception and return an empty string, so callers can't tell a
 * failure from empty output.
 */
package app.crypto;

import com.privevia.assemble.jni.Native;

import common.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesUtil {


    /**
     * Both keys are fetched once, during class initialization. DESedeKeySpec needs at least 24 key
     * bytes; a shorter key makes every call that uses it end in the empty-string result.
     */
    public static byte[] defaultKey = Native.getThreeDesKey(Logger.keyName);
    public static byte[] blueCloudKey = Native.getThreeDesKeyOfBluCloud();

    public static String decryptHex(String cryptoText, byte[] keyBytes) {
        String decryptedData = "";// 解密后的数据
        try {
            byte[] encryptedData = null;
            // Empty input leaves encryptedData null, so doFinal throws and the method returns an
            // empty string.
            if (cryptoText.length()<1) {
            } else {
                // 十六进制字符串转字节数组
                encryptedData = new byte[cryptoText.length() / 2];
                for (int i = 0; i < cryptoText.length() / 2; i++) {
                    // Each two-character pair becomes one byte, e.g. "3F" gives 3*16+15 = 63. An
                    // odd trailing character is dropped, and a non-hex character throws
                    // NumberFormatException, which also yields an empty string.
                    int value = Integer.parseInt(cryptoText.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(
                            cryptoText.substring(i * 2 + 1, i * 2 + 2), 16);
                    encryptedData[i] = (byte) value;
                }
            }
            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keyBytes);
            SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(deSedeKeySpec);
            Cipher cipher = Cipher.getInstance("desede" + "/ECB" + "/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result =  cipher.doFinal(encryptedData);
            // Decoded with the platform default charset, matching the getBytes() call in
            // encryptHex.
            decryptedData = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    public static String encryptHex(String plainText, byte[] keybyte) {
        String encryptedString = "";// 加密以后的数据
        try {
            byte[] plainData = plainText.getBytes();
            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keybyte);// DESede加密
            SecretKey sk = SecretKeyFactory.getInstance("desede").generateSecret(deSedeKeySpec);
            Cipher cipher = Cipher.getInstance("desede" + "/ECB" + "/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sk);
            byte[] result =  cipher.doFinal(plainData);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // Masking with 0xff keeps negative bytes positive: byte -1 becomes "ff", while 10
                // becomes "a" and is padded to "0a", so every byte gives two uppercase characters.
                // PKCS5 pads 5 plaintext bytes to one 8-byte block, which gives 16 hex characters.
                String tempStr = Integer.toHexString(result[i] & 0xff);
                if (tempStr.length() == 1) {
                    tempStr = "0" + tempStr;
                }
                tempStr = tempStr.toUpperCase();
                sb.append(tempStr);
            }
            encryptedString = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    /**
     * Shorthand for encryptHex with defaultKey. There is no matching decrypt shorthand, so
     * decryption must pass its key to decryptHex.
     */
    public static String encrypt(String text){
        return encryptHex(text,defaultKey);
    }
}
