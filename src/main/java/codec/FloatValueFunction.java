package codec;

import elements.JsonElement;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless instance; a non-JsonElement argument makes the cast throw.
 */
class FloatValueFunction implements Function1 {
  public static final FloatValueFunction INSTANCE = new FloatValueFunction();

  public FloatValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    return JsonCodec.toFloatValue((JsonElement) f1);
  }
}
