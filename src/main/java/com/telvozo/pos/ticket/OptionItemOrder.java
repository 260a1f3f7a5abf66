/*
 * OptionItemOrder holds one supplement chosen for a product on an order line: ids, names, price,
 * and flags for printing, kitchen display and grouping. An instance is filled in one of two ways.
 * One is any of the three value constructors, which copy from parameters, from a
 * SupplementItemInfo, or from both. The other is the SerializerRead, which maps a 29-column row by
 * position onto a no-arg instance. Each path leaves a different set of fields at their defaults,
 * so callers must not assume a field is filled just because a getter exists. printPrice, printName
 * and getKeyOption derive display text and a lookup key from the stored fields.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.format.Formats;
import com.telvozo.pos.util.ColorUtils;
import com.telvozo.pos.util.LogToFile;
import com.procaisse.db.metadata.DataRead;

import java.io.Serializable;

/**
 * One option (supplement) chosen for a product on an order line. Copies made by clone are shallow.
 */
public class OptionItemOrder implements Serializable, Cloneable {

    /**
     * Stays 0 on objects built by any of the three value constructors, since none of them assigns
     * it.
     */
    private int id;
    private int idCarte;
    private int idProduct;
    /**
     * The supplement's own id and the first part of the key built by getKeyOption. The third
     * constructor takes it from option.getiD().
     */
    private int supplement;
    private String nameSupplement;
    private String nameProduct;
    private String nameCarte;
    private int numberOption;
    /**
     * Boxed so it can hold null. The first two constructors store whatever is passed, including
     * null, while the third uses option.isBold().
     */
    private Boolean isBold;
    private Double price;
    private int index_carte;
    private int number_free;
    private boolean separate;
    private boolean multiple;
    private String ref_web;
    /**
     * Weight is kept as a String, not a number. Only the first constructor and the reader set it;
     * the other constructors leave it null.
     */
    private String weight;
    private boolean display_free;
    private int id_groupe_option;
    private String path;
    private boolean force_free;
    private int order_option;
    private int printer;
    private int shift_option;
    private boolean display_screen_sorti;
    private String color;
    /**
     * The kitchen alias that printName may show in place of nameSupplement. It comes from
     * option.getAlias_kitchen() in the constructors and from column 28 in the reader.
     */
    private String alias_name_supplement;
    private boolean send_color;
    private int number_flame;
    /**
     * Kept as a reference after construction. Fields copied from it at construction time, such as
     * path or number_flame, are not refreshed if this SupplementItemInfo changes later.
     */
    private SupplementItemInfo option;
    /**
     * The third constructor takes this from option.isNo_printable(). The first two always use the
     * parameter, even when option is non-null.
     */
    private boolean no_printable;
    /**
     * 0 means the option has no parent supplement; getKeyOption relies on this.
     */
    private int parent_supplement_id;
    /**
     * Set only by the third constructor or the setter. The other constructors and the reader leave
     * it at 0.
     */
    private int groupSubSupplementInfo_ID;
    private String ref_product;
    private String ref_carte;
    private int id_sub_product;
    private String name_groupe_option;
    private int id_supplement_kitchen;
    private int id_shared_supplement;
    private boolean convert_to_product;
    /**
     * All three constructors copy this from option when option is non-null. The reader takes it
     * from column 29.
     */
    private boolean hidden_in_kitchen;

    /**
     * alias_name_supplement, send_color, number_flame, ref_web, path, id_sub_product and
     * hidden_in_kitchen are taken from option only when it is non-null. With a null option they
     * keep their defaults. ref_product and ref_carte are never set here and stay null.
     */
    public OptionItemOrder(int idCarte, int idProduct, int supplement, String nameSupplement,
                           String nameProduct, String nameCarte, int numberOption, Boolean isBold,
                           Double price, int index_carte, int number_free, boolean separate,
                           String weight, boolean multiple, boolean display_free,
                           int id_groupe_option, boolean force_free, int printer, int shift_option,
                           boolean display_screen_sorti, String color,
                           SupplementItemInfo option, boolean no_printable,
                           String name_groupe_option) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.isBold = isBold;
        this.price = price;
        this.index_carte = index_carte;
        this.number_free = number_free;
        this.separate = separate;
        this.weight = weight;
        this.multiple = multiple;
        this.display_free = display_free;
        this.id_groupe_option = id_groupe_option;
        this.force_free = force_free;
        this.printer = printer;
        this.shift_option = shift_option;
        this.display_screen_sorti = display_screen_sorti;
        this.color = color;
        this.option = option;

        if (option != null) {
            this.alias_name_supplement = option.getAlias_kitchen();
            this.send_color = option.isSend_color();
            this.number_flame = option.getNumber_flame();
            this.ref_web = option.getRef_web();
            this.path = option.getPath();
            // This is option's own product id, kept apart from idProduct, which comes from the
            // constructor parameter.
            this.id_sub_product = option.getId_product();
            this.hidden_in_kitchen = option.isHidden_in_kitchen();
        }

        this.no_printable = no_printable;
        this.name_groupe_option = name_groupe_option;
    }

    /**
     * Here ref_web and path come from the parameters rather than from option. weight, display_free
     * and force_free are not set and stay at their defaults.
     */
    public OptionItemOrder(int idCarte, int idProduct, int supplement, String nameSupplement,
                           String nameProduct, String nameCarte, int numberOption, Boolean isBold,
                           Double price, int index_carte, int number_free, boolean separate,
                           boolean multiple, String ref_web, int id_groupe_option,
                           String path, int printer, int shift_option, boolean display_screen_sorti,
                           String color, SupplementItemInfo option, boolean no_printable,
                           String ref_product, String ref_carte, String name_groupe_option) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.isBold = isBold;
        this.price = price;
        this.index_carte = index_carte;
        this.number_free = number_free;
        this.separate = separate;
        this.multiple = multiple;
        this.ref_web = ref_web;
        this.id_groupe_option = id_groupe_option;
        this.path = path;
        this.printer = printer;
        this.shift_option = shift_option;
        this.display_screen_sorti = display_screen_sorti;
        this.color = color;
        this.option = option;
        this.no_printable = no_printable;
        this.ref_product = ref_product;
        this.ref_carte = ref_carte;
        this.name_groupe_option = name_groupe_option;

        if (option != null) {
            this.alias_name_supplement = option.getAlias_kitchen();
            this.send_color = option.isSend_color();
            this.number_flame = option.getNumber_flame();
            this.id_sub_product = option.getId_product();
            this.hidden_in_kitchen = option.isHidden_in_kitchen();
        }
    }

    /**
     * option must be non-null, since nearly every field is derived from it. separate and multiple
     * are always false. The color goes through ColorUtils.getColor instead of being stored as
     * given.
     */
    public OptionItemOrder(int idCarte, int idProduct, String nameProduct, String nameCarte,
                           int numberOption, int index_carte, int number_free,
                           SupplementItemInfo option, int parent_supplement_id,
                           int groupSubSupplementInfo_ID) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        // option is dereferenced here first. A null option therefore fails with a
        // NullPointerException after only idCarte and idProduct have been set.
        this.supplement = option.getiD();
        this.nameSupplement = option.getName();
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.isBold = option.isBold();
        this.price = option.getPrice_order();
        this.index_carte = index_carte;
        this.number_free = number_free;
        this.separate = false;
        this.multiple = false;
        this.ref_web = option.getRef_web();
        // The group id comes from option.getId_supplement(), not from option.getiD(), which
        // already filled supplement above.
        this.id_groupe_option = option.getId_supplement();
        this.path = option.getPath();
        this.printer = option.getPrinter();
        this.shift_option = option.getShift_option();
        this.display_screen_sorti = option.isDisplay_screen_sorti();
        this.color = ColorUtils.getColor(option.getColor());
        this.option = option;
        this.alias_name_supplement = option.getAlias_kitchen();
        this.send_color = option.isSend_color();
        this.number_flame = option.getNumber_flame();
        this.no_printable = option.isNo_printable();
        // Only this constructor sets these two ids. The other constructors leave
        // parent_supplement_id at 0, so their getKeyOption returns the bare supplement id, for
        // example "7" for supplement 7.
        this.parent_supplement_id = parent_supplement_id;
        this.groupSubSupplementInfo_ID = groupSubSupplementInfo_ID;
        this.name_groupe_option = option.getName_groupe_option();
        this.id_sub_product = option.getId_product();
        this.hidden_in_kitchen = option.isHidden_in_kitchen();
    }

    public int getNumber_free() {
        return number_free;
    }

    public void setNumber_free(int number_free) {
        this.number_free = number_free;
    }

    public int getIndex_carte() {
        return index_carte;
    }

    public void setIndex_carte(int index_carte) {
        this.index_carte = index_carte;
    }

    /**
     * Leaves every field at its default (0, false or null). The reader below relies on this and
     * assigns the fields directly, without going through setters.
     */
    public OptionItemOrder() {
    }

    public int getIdCarte() {
        return idCarte;
    }

    public void setIdCarte(int idCarte) {
        this.idCarte = idCarte;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    public int getSupplement() {
        return supplement;
    }

    public void setSupplement(int supplement) {
        this.supplement = supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public void setNameSupplement(String nameSupplement) {
        this.nameSupplement = nameSupplement;
    }

    public String getNameProduct() {
        return nameProduct;
    }

    public void setNameProduct(String nameProduct) {
        this.nameProduct = nameProduct;
    }

    public String getNameCarte() {
        return nameCarte;
    }

    public void setNameCarte(String nameCarte) {
        this.nameCarte = nameCarte;
    }

    public int getNumberOption() {
        return numberOption;
    }

    public void setNumberOption(int numberOption) {
        this.numberOption = numberOption;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSeparate() {
        return separate;
    }

    public void setSeparate(boolean separate) {
        this.separate = separate;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isForce_free() {
        return force_free;
    }

    public void setForce_free(boolean force_free) {
        this.force_free = force_free;
    }

    /**
     * Columns 1 to 29 are read by position, so the query's select list must keep exactly this
     * order. id is assigned only here or through setId. ref_web, color, send_color, number_flame,
     * option, ref_product, ref_carte, groupSubSupplementInfo_ID, id_shared_supplement,
     * convert_to_product and order_option are not read and keep their defaults.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // A fresh instance is made per row, so no two loaded rows share an object.
                OptionItemOrder orderItem = new OptionItemOrder();
                orderItem.id = dr.getInt(1);
                orderItem.idCarte = dr.getInt(2);
                orderItem.nameCarte = dr.getString(3);
                orderItem.idProduct = dr.getInt(4);
                orderItem.nameProduct = dr.getString(5);
                orderItem.supplement = dr.getInt(6);
                orderItem.nameSupplement = dr.getString(7);
                orderItem.numberOption = dr.getInt(8);
                orderItem.isBold = dr.getBoolean(9);
                orderItem.price = dr.getDouble(10);
                orderItem.index_carte = dr.getInt(11);
                orderItem.number_free = dr.getInt(12);
                orderItem.separate = dr.getBoolean(13);
                orderItem.multiple = dr.getBoolean(14);
                orderItem.weight = dr.getString(15);
                orderItem.display_free = dr.getBoolean(16);
                orderItem.id_groupe_option = dr.getInt(17);
                orderItem.force_free = dr.getBoolean(18);
                orderItem.printer = dr.getInt(19);
                orderItem.shift_option = dr.getInt(20);
                orderItem.no_printable = dr.getBoolean(21);
                // Reading the parent id back keeps getKeyOption stable across a save and reload.
                // For example, supplement 12 under parent 5 still yields "12P5".
                orderItem.parent_supplement_id = dr.getInt(22);
                orderItem.path = dr.getString(23);
                orderItem.display_screen_sorti = dr.getBoolean(24);
                orderItem.name_groupe_option = dr.getString(25);
                // Only the reader and the setter fill this id; no constructor assigns it, so built
                // objects start at 0.
                orderItem.id_supplement_kitchen = dr.getInt(26);
                orderItem.id_sub_product = dr.getInt(27);
                orderItem.alias_name_supplement = dr.getString(28);
                orderItem.hidden_in_kitchen = dr.getBoolean(29);

                return orderItem;
            }
        };
    }

    public boolean isDisplay_free() {
        return display_free;
    }

    public void setDisplay_free(boolean display_free) {
        this.display_free = display_free;
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    /**
     * A price of exactly zero prints as an empty string instead of a zero currency amount. price
     * must be non-null because the comparison unboxes it.
     */
    public String printPrice() {

        // The unboxed value is compared numerically, so both 0.0 and -0.0 print as an empty
        // string. A value such as 0.01 is formatted through Formats.CURRENCY.
        if (price != 0)
            return Formats.CURRENCY.formatValue(price);

        return "";
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getRef_web() {
        return ref_web;
    }

    public void setRef_web(String ref_web) {
        this.ref_web = ref_web;
    }

    public int getId_groupe_option() {
        return id_groupe_option;
    }

    public void setId_groupe_option(int id_groupe_option) {
        this.id_groupe_option = id_groupe_option;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getOrder_option() {
        return order_option;
    }

    /**
     * No constructor and not the reader sets order_option, so it stays 0 unless this setter is
     * called.
     */
    public void setOrder_option(int order_option) {
        this.order_option = order_option;
    }

    public int getPrinter() {
        return printer;
    }

    public void setPrinter(int printer) {
        this.printer = printer;
    }

    public int getShift_option() {
        return shift_option;
    }

    public void setShift_option(int shift_option) {
        this.shift_option = shift_option;
    }

    /**
     * Shallow copy: the clone shares option and every String with the source object. Because the
     * class implements Cloneable, super.clone does not throw here, so null is returned only in
     * that logged catch path.
     */
    @Override
    public Object clone() {
        try {
            // Primitive fields are copied by value. Changing number_free on the clone therefore
            // leaves the source unchanged, while a mutation of the shared option is seen by both
            // objects.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            LogToFile.log("severe", ex.getMessage(), ex);
        }

        return null;
    }

    public boolean isDisplay_screen_sorti() {
        return display_screen_sorti;
    }

    public void setDisplay_screen_sorti(boolean display_screen_sorti) {
        this.display_screen_sorti = display_screen_sorti;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAlias_name_supplement() {
        return alias_name_supplement;
    }

    public void setAlias_name_supplement(String alias_name_supplement) {
        this.alias_name_supplement = alias_name_supplement;
    }

    public boolean isSend_color() {
        return send_color;
    }

    public void setSend_color(boolean send_color) {
        this.send_color = send_color;
    }

    public int getNumber_flame() {
        return number_flame;
    }

    public void setNumber_flame(int number_flame) {
        this.number_flame = number_flame;
    }

    public SupplementItemInfo getOption() {
        return option;
    }

    public void setOption(SupplementItemInfo option) {
        this.option = option;
    }

    public boolean isNo_printable() {
        return no_printable;
    }

    public void setNo_printable(boolean no_printable) {
        this.no_printable = no_printable;
    }

    public int getParent_supplement_id() {
        return parent_supplement_id;
    }

    public void setParent_supplement_id(int parent_supplement_id) {
        this.parent_supplement_id = parent_supplement_id;
    }

    public int getGroupSubSupplementInfo_ID() {
        return groupSubSupplementInfo_ID;
    }

    public void setGroupSubSupplementInfo_ID(int groupSubSupplementInfo_ID) {
        this.groupSubSupplementInfo_ID = groupSubSupplementInfo_ID;
    }

    public String getRef_product() {
        return ref_product;
    }

    public void setRef_product(String ref_product) {
        this.ref_product = ref_product;
    }

    public String getRef_carte() {
        return ref_carte;
    }

    public void setRef_carte(String ref_carte) {
        this.ref_carte = ref_carte;
    }

    /**
     * Key for the option within its parent. For example, supplement 12 with parent 5 gives "12P5",
     * and parent 0 (no parent) gives just "12". The "P" separator keeps supplement 1 under parent
     * 23 ("1P23") apart from supplement 12 under parent 3 ("12P3").
     */
    public String getKeyOption(){
        StringBuilder key = new StringBuilder();
        key.append(supplement);
        // Any non-zero parent id is appended, including a negative one. Parent -2 with supplement
        // 12 gives "12P-2".
        if(parent_supplement_id != 0){
            key.append("P");
            key.append(parent_supplement_id);
        }
        return key.toString();
    }

    public int getId_sub_product() {
        return id_sub_product;
    }

    public void setId_sub_product(int id_sub_product) {
        this.id_sub_product = id_sub_product;
    }

    public String getName_groupe_option() {
        return name_groupe_option;
    }

    public void setName_groupe_option(String name_groupe_option) {
        this.name_groupe_option = name_groupe_option;
    }

    public int getId_supplement_kitchen() {
        return id_supplement_kitchen;
    }

    public void setId_supplement_kitchen(int id_supplement_kitchen) {
        this.id_supplement_kitchen = id_supplement_kitchen;
    }

    public int getId_shared_supplement() {
        return id_shared_supplement;
    }

    public void setId_shared_supplement(int id_shared_supplement) {
        this.id_shared_supplement = id_shared_supplement;
    }

    /**
     * The alias is used only when show_alias is true and the alias is non-blank after trimming.
     * Otherwise nameSupplement is returned, which may be null.
     */
    public String printName(boolean show_alias) {
        // The trim applies only to the blank check; the alias is returned as stored. An alias of "
        // BURG " keeps its spaces, while "   " falls back to nameSupplement.
        return show_alias && alias_name_supplement != null && !alias_name_supplement.trim().isEmpty() ? alias_name_supplement : nameSupplement;
    }

    public boolean isConvert_to_product() {
        return convert_to_product;
    }

    public void setConvert_to_product(boolean convert_to_product) {
        // This flag is set only through this setter. No constructor and not the reader fills it,
        // so every new or loaded object starts with false.
        this.convert_to_product = convert_to_product;
    }

    public boolean isHidden_in_kitchen() {
        return hidden_in_kitchen;
    }

    public void setHidden_in_kitchen(boolean hidden_in_kitchen) {
        // Overwrites the value copied from option or read from column 29. A later constructor call
        // or reload is the only way the stored option's value comes back.
        this.hidden_in_kitchen = hidden_in_kitchen;
    }
}
