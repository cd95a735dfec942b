/*
 * Encoder-and-decoder type that also exposes a polymorphic descriptor and a serializer kind.
 */
package json;

import encoding.JsonDecoder;
import encoding.JsonEncoder;

public interface PolymorphicSerializerHolder extends JsonEncoder, JsonDecoder {
  PolymorphicDescriptor getEncoder();

  SerializerKind getDecoder();
}
