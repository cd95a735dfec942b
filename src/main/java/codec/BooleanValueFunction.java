package codec;

import elements.JsonElement;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless instance; a non-JsonElement argument makes the cast throw.
 */
class BooleanValueFunction implements Function1 {
  public static final BooleanValueFunction INSTANCE = new BooleanValueFunction();

  public BooleanValueFunction() {
  }

  @Override
  public Object invoke(Object f1) {
    return JsonCodec.toBooleanValue((JsonElement) f1);
  }
}
