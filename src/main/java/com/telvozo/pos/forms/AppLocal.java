package com.telvozo.pos.forms;

import com.license4j.LicenseText;

public class AppLocal {

    /**
     * Kiosk colour as stored, read through ColorUtils.
     */
    public static String color_borne = "#FF5E00";

    /**
     * Null until a licence is loaded.
     */
    public static LicenseText licenseText;
}
