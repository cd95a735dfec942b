package codec;

import elements.JsonElement;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless instance; a non-JsonElement argument makes the cast throw.
 */
class IntValueFunction implements Function1 {
  public static final IntValueFunction INSTANCE = new IntValueFunction();

  public IntValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    return JsonCodec.toIntValue((JsonElement) f1);
  }
}
