package com.telvozo.pos.util;

import javafx.scene.paint.Color;

public class ColorUtils {

    /**
     * The stored colour (any CSS colour, e.g. "#ff5e00" or "0xff5e00ff") as "#rrggbb".
     */
    public static String getColor(String color) {
        return toHex(Color.web(color));
    }

    /**
     * The colour lightened toward white: factor is the colour's share, so 0.2 gives a pale tint.
     */
    public static String getColorLight(String color, double factor) {
        return toHex(Color.web(color).interpolate(Color.WHITE, 1 - factor));
    }

    private static String toHex(Color color) {
        return String.format("#%02x%02x%02x", Math.round(color.getRed() * 255), Math.round(color.getGreen() * 255), Math.round(color.getBlue() * 255));
    }
}
