/*
 * Type parameter classifier with its name, upper bounds and variance.
 */
package reflect.model;

import java.util.List;
import kotlin.reflect.KClassifier;

public interface TypeParameterRef extends KClassifier {
    String getName();

    List getUpperBounds();

    Variance getVariance();
}
