/*
 * Enum-like set of seven algorithm package codes, 0 to 6, each a shared singleton reached by
 * fromOrdinal through a code-keyed map.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class AlgoPackage {
    public final static AlgoPackage Palpatine6 = new AlgoPackage(0);
    public final static AlgoPackage Dooku1 = new AlgoPackage(1);
    public final static AlgoPackage Dooku2 = new AlgoPackage(2);
    public final static AlgoPackage Mystique1 = new AlgoPackage(3);
    public final static AlgoPackage Dooku3 = new AlgoPackage(4);
    public final static AlgoPackage Farlander5 = new AlgoPackage(5);
    public final static AlgoPackage Grievous1 = new AlgoPackage(6);

    private final static Map<Integer, AlgoPackage> valuesMap = new HashMap<Integer, AlgoPackage>();
    static {
        try {
            // getFields returns only public fields, so the private map itself is skipped and only
            // the seven constants are read.
            for (final Field value : AlgoPackage.class.getFields()) {
                final AlgoPackage enumObject = (AlgoPackage) value.get(null);
                valuesMap.put(enumObject.getValue(), enumObject);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private final int id;

    AlgoPackage(int id) {
        this.id = id;
    }

    public static AlgoPackage fromOrdinal(int ordinalValue) {
        if (valuesMap.containsKey(ordinalValue)) {
            return valuesMap.get(ordinalValue);
        }

        // Codes with no constant get a fresh instance per call; with no equals override,
        // fromOrdinal(9) == fromOrdinal(9) is false, while fromOrdinal(4) always returns Dooku3.
        return new AlgoPackage(ordinalValue);
    }

    public int getValue() {
        return this.id;
    }
}
