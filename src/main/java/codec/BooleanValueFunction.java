/*
 * Single-argument function turning a JSON element into a boxed Boolean through its primitive
 * content.
 */
package codec;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.functions.Function1;

class BooleanValueFunction implements Function1 {
  public static final BooleanValueFunction INSTANCE = new BooleanValueFunction();

  public BooleanValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    // Throws for non-primitive or non-boolean elements.
    return JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive((JsonElement) f1));
  }
}
