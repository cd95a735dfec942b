/*
 * Marker combining the JSON encoder and decoder factory interfaces, adding no methods.
 */
package json;

import encoding.JsonDecoderFactory;
import encoding.JsonEncoderFactory;

public interface SerializerSource extends JsonEncoderFactory, JsonDecoderFactory {
}
