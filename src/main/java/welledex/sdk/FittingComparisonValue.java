/*
 * Enum-like set of four comparison results, from not applicable through worse, same and better
 * than before, keyed by int so that native ints map to shared constants.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FittingComparisonValue
 {
  public static final FittingComparisonValue NotApplicable = new FittingComparisonValue(0);

  public static final FittingComparisonValue WorseThanBefore = new FittingComparisonValue(1);

  public static final FittingComparisonValue SameAsBefore = new FittingComparisonValue(2);

  public static final FittingComparisonValue BetterThanBefore = new FittingComparisonValue(3);


  private final int                                                           id;

  FittingComparisonValue(int id1)
   {
    id = id1;

   } // end int initializer
  private static final Map<Integer, FittingComparisonValue>                valuesMap = new HashMap<>();
  /**
   * Reflection over public fields collects exactly the four constants, since id and valuesMap are
   * private.
   */
  static
   {
    try
     {
      for (final Field field : FittingComparisonValue.class.getFields())
       {
        final FittingComparisonValue val = (FittingComparisonValue) field.get(null);

        valuesMap.put(val.getValue(), val);

       } // end For

     } // end Try
    catch(IllegalAccessException e)
     {
     } // end Catch

   } // end STATIC

  /**
   * fromOrdinal(3) returns BetterThanBefore. An id outside 0 to 3 gets a fresh object on each
   * call, so comparing it to any constant with == gives false.
   */
  public static FittingComparisonValue fromOrdinal(int id)
   {
    return valuesMap.containsKey(id) ? valuesMap.get(id) : new FittingComparisonValue(id);
   } // end FromOrdinal

  public int getValue()
   {
    return this.id;
   } // end property getValue

 } // end type FittingComparisonValue
