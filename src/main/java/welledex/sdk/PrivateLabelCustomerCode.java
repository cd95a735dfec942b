/*
 * Represents the private label customer code as seventeen shared instances. fromOrdinal maps a raw
 * code back to one of them through a table that the static block builds from the public constants
 * when the class loads. The codes run from 0x00 to 0x0F without gaps, plus 0x12.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Possible values indicating a private label customer brand.
 */
public final class PrivateLabelCustomerCode {
    PrivateLabelCustomerCode(int i) { this.id = i; }
    private final int id;
    
    private static final int kRetail_FutureUsage = 0x01;
    private static final int kMaKi = 0x06;
    private static final int kBlautone = 0x08;
    private static final int kSixten = 0x09;
    private static final int kIsTok = 0x0A;
    private static final int kMerge = 0x0B;
    private static final int kAudigy = 0x0E;
    private static final int kLively = 0x12;
    /**
     * 0x00 Wholesale
     */
    public static final PrivateLabelCustomerCode WholeSale = new PrivateLabelCustomerCode(0x00);
    /**
     * Retail - future use
     */
    public static final PrivateLabelCustomerCode Retail_FutureUsage = new PrivateLabelCustomerCode(kRetail_FutureUsage);
    /**
     * This code and several below are written as literals rather than named private ints. Both
     * forms behave the same, because valuesMap is keyed by each instance's getValue, not by any
     * private constant.
     */
    public static final PrivateLabelCustomerCode Costco = new PrivateLabelCustomerCode(0x02);
    public static final PrivateLabelCustomerCode SpecSavers = new PrivateLabelCustomerCode(0x03);
    public static final PrivateLabelCustomerCode Danavox = new PrivateLabelCustomerCode(0x04);
    public static final PrivateLabelCustomerCode NHS = new PrivateLabelCustomerCode(0x05);
    public static final PrivateLabelCustomerCode MaKi = new PrivateLabelCustomerCode(kMaKi);
    public static final PrivateLabelCustomerCode PureTone = new PrivateLabelCustomerCode(0x07);
    public static final PrivateLabelCustomerCode Blautone = new PrivateLabelCustomerCode(kBlautone);
    public static final PrivateLabelCustomerCode Sixten = new PrivateLabelCustomerCode(kSixten);
    public static final PrivateLabelCustomerCode IsTok = new PrivateLabelCustomerCode(kIsTok);
    public static final PrivateLabelCustomerCode Merge = new PrivateLabelCustomerCode(kMerge);
    public static final PrivateLabelCustomerCode Audibel = new PrivateLabelCustomerCode(0x0C);
    public static final PrivateLabelCustomerCode FuJi = new PrivateLabelCustomerCode(0x0D);
    public static final PrivateLabelCustomerCode Audigy = new PrivateLabelCustomerCode(kAudigy);
    public static final PrivateLabelCustomerCode Amplifon = new PrivateLabelCustomerCode(0x0F);
    /**
     * No constant holds 0x10 or 0x11, so fromOrdinal returns a fresh instance for those codes.
     */
    public static final PrivateLabelCustomerCode Lively = new PrivateLabelCustomerCode(kLively);

    private static final Map<Integer, PrivateLabelCustomerCode> valuesMap = new HashMap<Integer, PrivateLabelCustomerCode>();

    static {
        try {
            for (Field f : PrivateLabelCustomerCode.class.getFields()) {
                PrivateLabelCustomerCode value = (PrivateLabelCustomerCode) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * fromOrdinal(0x0C) returns the shared constant declared with 0x0C. An unknown code gives a
     * new instance on each call, and since equals is not overridden, two such instances with the
     * same code are not equal.
     */
    public static PrivateLabelCustomerCode fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new PrivateLabelCustomerCode(ordinal);
    }

    public int getValue() {
        return id;
    }
}
