/*
 * Wraps shared NumberFormat instances as named constants; CURRENCY writes amounts in French euro
 * style, so 19 gives 19,00 followed by €.
 */
package com.telvozo.format;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * How values are written for the user.
 */
public class Formats {

    public static final Formats CURRENCY = new Formats(NumberFormat.getCurrencyInstance(Locale.FRANCE));

    private final NumberFormat format;

    private Formats(NumberFormat format) {
        this.format = format;
    }

    public String formatValue(Object value) {
        return format.format(value);
    }
}
