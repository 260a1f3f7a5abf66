/*
 * Carries one supplement's menu settings as eighteen fields that only the constructor sets and
 * that are read back only through getters. Serializable lets an instance be written whole, and
 * every field is a primitive or a String, so nothing else has to be serializable. An
 * OptionItemOrder is built from one of these, as the option test does with a supplement whose iD
 * is 12.
 */
package com.telvozo.pos.ticket;

import java.io.Serializable;

/**
 * An option (supplement) as defined on the menu, from which an OptionItemOrder is built.
 */
public class SupplementItemInfo implements Serializable {

    private int iD;
    private String name;
    private boolean bold;
    private double price_order;
    private int id_supplement;
    private String ref_web;
    private String path;
    private int printer;
    private int shift_option;
    private boolean display_screen_sorti;
    private String color;
    private String alias_kitchen;
    private boolean send_color;
    private int number_flame;
    private boolean no_printable;
    private String name_groupe_option;
    private int id_product;
    private boolean hidden_in_kitchen;

    /**
     * Arguments are positional and several neighbours share a type, such as printer and
     * shift_option, or ref_web and path, so a swapped pair still compiles; callers must keep this
     * exact order.
     */
    public SupplementItemInfo(int iD, String name, boolean bold, double price_order,
                              int id_supplement, String ref_web, String path, int printer,
                              int shift_option, boolean display_screen_sorti, String color,
                              String alias_kitchen, boolean send_color, int number_flame,
                              boolean no_printable, String name_groupe_option, int id_product,
                              boolean hidden_in_kitchen) {
        this.iD = iD;
        this.name = name;
        this.bold = bold;
        this.price_order = price_order;
        this.id_supplement = id_supplement;
        this.ref_web = ref_web;
        this.path = path;
        this.printer = printer;
        this.shift_option = shift_option;
        this.display_screen_sorti = display_screen_sorti;
        this.color = color;
        this.alias_kitchen = alias_kitchen;
        this.send_color = send_color;
        this.number_flame = number_flame;
        this.no_printable = no_printable;
        this.name_groupe_option = name_groupe_option;
        this.id_product = id_product;
        this.hidden_in_kitchen = hidden_in_kitchen;
    }

    public int getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * The price is returned as stored with no rounding, so 2.5 comes back as 2.5 and formatting is
     * left to the caller.
     */
    public double getPrice_order() {
        return price_order;
    }

    public int getId_supplement() {
        return id_supplement;
    }

    public String getRef_web() {
        return ref_web;
    }

    public String getPath() {
        return path;
    }

    public int getPrinter() {
        return printer;
    }

    public int getShift_option() {
        return shift_option;
    }

    public boolean isDisplay_screen_sorti() {
        return display_screen_sorti;
    }

    /**
     * This is the raw string given, such as "#ff0000" in the option test; ColorUtils.getColor can
     * turn any CSS colour into #rrggbb form.
     */
    public String getColor() {
        return color;
    }

    public String getAlias_kitchen() {
        return alias_kitchen;
    }

    public boolean isSend_color() {
        return send_color;
    }

    public int getNumber_flame() {
        return number_flame;
    }

    public boolean isNo_printable() {
        return no_printable;
    }

    public String getName_groupe_option() {
        return name_groupe_option;
    }

    public int getId_product() {
        return id_product;
    }

    public boolean isHidden_in_kitchen() {
        return hidden_in_kitchen;
    }
}
