/*
 * Single-argument function turning a JSON element into a boxed Float through its primitive
 * content.
 */
package codec;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.functions.Function1;

class FloatValueFunction implements Function1 {
  public static final FloatValueFunction INSTANCE = new FloatValueFunction();

  public FloatValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    // Throws for non-primitive or non-numeric elements.
    return JsonElementKt.getFloat(JsonElementKt.getJsonPrimitive((JsonElement) f1));
  }
}
