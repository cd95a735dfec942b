/*
 * Defines a fixed set of named environment constants with integer ids 0 through 18, and maps ids
 * back to constants. A static block reads every public field by reflection into a HashMap keyed by
 * id. fromOrdinal looks an id up in that map, and for an id that has no constant it builds a new
 * instance carrying the id.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Environment {
   public static final Environment AllAround = new Environment(0);

   public static final Environment Restaurant = new Environment(1);

   public static final Environment Music = new Environment(2);

   public static final Environment Outdoor = new Environment(3);

   public static final Environment AcousticPhone = new Environment(4);

   public static final Environment TelecoilPhone = new Environment(5);

   public static final Environment TelecoilLoop = new Environment(6);

   public static final Environment RemTest = new Environment(7);

   public static final Environment DAI = new Environment(8);

   public static final Environment Lecture = new Environment(9);

   public static final Environment UltraFocus = new Environment(10);

   public static final Environment Party = new Environment(11);

   public static final Environment Traffic = new Environment(12);

   public static final Environment Church = new Environment(13);

   public static final Environment AutoPhone = new Environment(14);

   public static final Environment SpouseMic = new Environment(15);

   public static final Environment SASStreamer = new Environment(16);

   public static final Environment IPhone = new Environment(17);

   public static final Environment BTB = new Environment(18);

   private static final Map<Integer, Environment> valuesMap;

   static {
      // Static initializers run in textual order, so this block runs after every constant above
      // exists; placing it above them would read null fields and fail on getValue.
      valuesMap = new HashMap<Integer, Environment>();
      try {
         // getFields returns only public fields, and here those are just the constants, because
         // valuesMap and id are private.
         Field[] fields = Environment.class.getFields();
         int len = fields.length;
         for(int i = 0; i < len; i++) {
            Environment enumValue = ((Environment)fields[i].get(null));
            valuesMap.put(enumValue.getValue(), enumValue);
         }
      } catch (IllegalAccessException ex) {}
   }

   public int getValue() {
      return id;
   }

   public static Environment fromOrdinal(int id) {
      Map<Integer, Environment> map = valuesMap;
      // Unknown ids are not rejected: fromOrdinal(42) returns a new Environment whose getValue is
      // 42, distinct from every constant and from the result of a second call, so compare
      // instances by getValue rather than with ==.
      return map.containsKey(id) ? map.get(id) : new Environment(id);
   }

   private final int id;

   /**
    * Package-private, so code outside the package gets instances only from the constants or from
    * fromOrdinal.
    */
   Environment(int v) {
      this.id = v;
   }
}
