package com.fenletro.app.zxing.decode;

import com.a.a.a_2;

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
	    PRODUCT_FORMATS.add(a_2.d);
	    PRODUCT_FORMATS.add(a_2.c);
	    PRODUCT_FORMATS.add(a_2.f);
	    PRODUCT_FORMATS.add(a_2.e);
	    PRODUCT_FORMATS.add(a_2.m);
  }
  static final Vector ONE_D_FORMATS;
  static {
	    ONE_D_FORMATS = new Vector(PRODUCT_FORMATS.size() + 4);
	    ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
	    ONE_D_FORMATS.add(a_2.i);
	    ONE_D_FORMATS.add(a_2.j);
	    ONE_D_FORMATS.add(a_2.h);
	    ONE_D_FORMATS.add(a_2.l);
  }
  static final Vector QR_CODE_FORMATS;
  static {
	    QR_CODE_FORMATS = new Vector(1);
	    QR_CODE_FORMATS.add(a_2.a);
  }
  static final Vector DATA_MATRIX_FORMATS;
  static {
	    DATA_MATRIX_FORMATS = new Vector(1);
	    DATA_MATRIX_FORMATS.add(a_2.b);
  }
}
