/*
 * Models a closed set of answer kinds as shared constants, each holding an int code, and maps
 * codes back to those constants. The static block fills a code-to-constant table by reflecting
 * over the public constant fields. fromOrdinal reads that table, so a known code always gives back
 * the same constant object.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class RSRQuestionnaireQuestionAnswerType {
    public static final RSRQuestionnaireQuestionAnswerType YesNo = new RSRQuestionnaireQuestionAnswerType(1);
    public static final RSRQuestionnaireQuestionAnswerType Numeric = new RSRQuestionnaireQuestionAnswerType(2);
    public static final RSRQuestionnaireQuestionAnswerType Text = new RSRQuestionnaireQuestionAnswerType(3);
    public static final RSRQuestionnaireQuestionAnswerType LongText = new RSRQuestionnaireQuestionAnswerType(4);
    /**
     * Filled once by the static block and keyed by getValue, so YesNo is stored under 1 and
     * LongText under 4.
     */
    private static final Map<Integer, RSRQuestionnaireQuestionAnswerType> valuesMap;

    static {
        valuesMap = new HashMap<Integer, RSRQuestionnaireQuestionAnswerType>();
        try {
            // getFields returns only public fields, which here are the four constants; the private
            // map and id are left out. The constants are declared above this block, so they are
            // already set when read.
            Field[] fields = RSRQuestionnaireQuestionAnswerType.class.getFields();
            for (Field field : fields) {
                RSRQuestionnaireQuestionAnswerType errorCode = (RSRQuestionnaireQuestionAnswerType) field.get(null);
                valuesMap.put(errorCode.getValue(), errorCode);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    RSRQuestionnaireQuestionAnswerType(int value) {
        id = value;
    }

    /**
     * A code not in the map, such as 7, gets a new instance with that value, distinct by == from
     * every constant and from any other result for 7.
     */
    public static RSRQuestionnaireQuestionAnswerType fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);
        else
            return new RSRQuestionnaireQuestionAnswerType(ordinal);
    }

    public int getValue() {
        return id;
    }

}
