/*
 * Single-argument function turning a JSON element into a boxed Integer through its primitive
 * content.
 */
package codec;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.functions.Function1;

class IntValueFunction implements Function1 {
  public static final IntValueFunction INSTANCE = new IntValueFunction();

  public IntValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    // Throws for non-primitive or non-integer content.
    return JsonElementKt.getInt(JsonElementKt.getJsonPrimitive((JsonElement) f1));
  }
}
