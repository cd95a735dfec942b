/*
 * Argument value that wraps a list of element values.
 */
package meta.model;

import java.util.List;

public interface ListHolder extends ArgumentValue {
    List getElements();
}
