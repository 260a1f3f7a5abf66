package com.telvozo.pos.ticket;

/**
 * One size a product can be ordered in, with an optional description (e.g. "30cm").
 */
public class ProductSizeInfo {

    private String label_size;
    private String description;

    public ProductSizeInfo(String label_size, String description) {
        this.label_size = label_size;
        this.description = description;
    }

    public String getLabel_size() {
        return label_size;
    }

    public String getDescription() {
        return description;
    }
}
