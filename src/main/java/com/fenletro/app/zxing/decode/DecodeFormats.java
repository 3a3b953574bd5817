/*
 * Builds fixed lists of ZXing barcode formats once, in static initializers, for other classes in
 * the package to read. ONE_D_FORMATS is built from PRODUCT_FORMATS, so its block must run after
 * that one; Java runs static blocks in source order, which keeps this true.
 */
package com.fenletro.app.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * This class provides the sets of barcode formats that the
 * Barcode Scanner searches for by default.
 */
final class DecodeFormats {

  private static final Pattern COMMA_PATTERN = Pattern.compile(",");
  static final Vector PRODUCT_FORMATS;
  static {
	  PRODUCT_FORMATS = new Vector(5);
	    PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
	    PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
	    PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
	    PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
	    PRODUCT_FORMATS.add(BarcodeFormat.RSS_14);
  }
  static final Vector ONE_D_FORMATS;
  static {
	    // The capacity 5 + 4 = 9 fits the five product formats plus the four added below.
	    ONE_D_FORMATS = new Vector(PRODUCT_FORMATS.size() + 4);
	    ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
	    ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
	    ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
	    ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
	    ONE_D_FORMATS.add(BarcodeFormat.ITF);
  }
  static final Vector QR_CODE_FORMATS;
  static {
	    QR_CODE_FORMATS = new Vector(1);
	    QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
  }
  static final Vector DATA_MATRIX_FORMATS;
  static {
	    DATA_MATRIX_FORMATS = new Vector(1);
	    DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
  }
}
