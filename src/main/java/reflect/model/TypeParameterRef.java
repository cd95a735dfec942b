package reflect.model;

import java.util.List;

/**
 * A type parameter is itself a classifier, carrying its bounds and variance.
 */
public interface TypeParameterRef extends Classifier {
    String getName();

    List getUpperBounds();

    Variance getVariance();
}
