/*
 * Gives the full bounds of the primary screen, including any area that taskbars cover.
 */
package com.telvozo.pos.util;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public class AppVarUtils {

    /**
     * Size of the primary screen.
     */
    public static Rectangle2D getScreenDimension() {
        return Screen.getPrimary().getBounds();
    }
}
