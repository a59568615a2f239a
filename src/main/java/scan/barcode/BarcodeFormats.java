/*
 * Builds fixed lists of ZXing barcode formats once, at class load. oneDFormats holds the four
 * UPC/EAN product formats plus CODE_39, CODE_93, CODE_128 and ITF, for eight in all. qrFormats and
 * dataMatrixFormats each hold a single format. DecodeThread combines all three lists when no
 * formats are given.
 */
package scan.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public class BarcodeFormats {

    public static final Vector<BarcodeFormat> qrFormats;
    public static final Vector<BarcodeFormat> oneDFormats;
    public static final Vector<BarcodeFormat> dataMatrixFormats;

    static {
        Pattern.compile(",");
        // Only a staging list for the UPC/EAN formats; it is copied into oneDFormats and is not
        // kept.
        Vector<BarcodeFormat> resultFormats = new Vector<>(5);
        resultFormats.add(BarcodeFormat.UPC_A);
        resultFormats.add(BarcodeFormat.UPC_E);
        resultFormats.add(BarcodeFormat.EAN_13);
        resultFormats.add(BarcodeFormat.EAN_8);

        // The capacity of 4 + 4 matches the eight entries added, so the vector does not grow.
        oneDFormats = new Vector<>(resultFormats.size() + 4);
        oneDFormats.addAll(resultFormats);

        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);

        qrFormats = new Vector<>(1);
        qrFormats.add(BarcodeFormat.QR_CODE);

        dataMatrixFormats = new Vector<>(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }

}
