/*
 * Closed set of question kinds as shared constants with int codes 1 and 2. A reverse table from
 * code to constant is built by reflection over the public constant fields when the class loads.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class RSRQuestionnaireQuestionType {
    public static final RSRQuestionnaireQuestionType MultipleChoice = new RSRQuestionnaireQuestionType(1);
    public static final RSRQuestionnaireQuestionType AllThatApply = new RSRQuestionnaireQuestionType(2);
    private static final Map<Integer, RSRQuestionnaireQuestionType> valuesMap;

    static {
        valuesMap = new HashMap<Integer, RSRQuestionnaireQuestionType>();
        try {
            // Only the two public constants are returned. Both are set before this block runs
            // because they are declared above it.
            Field[] fields = RSRQuestionnaireQuestionType.class.getFields();
            for (Field field : fields) {
                RSRQuestionnaireQuestionType errorCode = (RSRQuestionnaireQuestionType) field.get(null);
                valuesMap.put(errorCode.getValue(), errorCode);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    RSRQuestionnaireQuestionType(int value) {
        id = value;
    }

    /**
     * An unknown code such as 3 returns a new instance holding that code, so == against
     * MultipleChoice or AllThatApply is false for it.
     */
    public static RSRQuestionnaireQuestionType fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);
        else
            return new RSRQuestionnaireQuestionType(ordinal);
    }

    public int getValue() {
        return id;
    }

}
