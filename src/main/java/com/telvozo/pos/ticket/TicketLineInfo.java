package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

import java.io.Serializable;

/**
 * One line of a ticket: a product, its size, the quantity ordered (multiply), the unit price and
 * the discount taken off the line, as an amount.
 */
public class TicketLineInfo implements Serializable {

    private String nameProduct;
    private String sizeProduct;
    private double multiply;
    private double price;
    private double discount;
    private String labelDiscount;

    public TicketLineInfo(String nameProduct, String sizeProduct, double multiply, double price,
                          double discount, String labelDiscount) {
        this.nameProduct = nameProduct;
        this.sizeProduct = sizeProduct;
        this.multiply = multiply;
        this.price = price;
        this.discount = discount;
        this.labelDiscount = labelDiscount;
    }

    public String getNameProduct() {
        return nameProduct;
    }

    public String getSizeProduct() {
        return sizeProduct;
    }

    public double getDiscount() {
        return discount;
    }

    public String getLabelDiscount() {
        return labelDiscount;
    }

    /**
     * A whole quantity prints without decimals: 2 gives "2", 1.5 gives "1.5".
     */
    public String printMultiply() {
        return multiply == Math.rint(multiply) ? String.valueOf((long) multiply) : String.valueOf(multiply);
    }

    public String printValueMinusDiscount() {
        return Formats.CURRENCY.formatValue(price * multiply - discount);
    }
}
