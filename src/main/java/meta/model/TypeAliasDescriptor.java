/*
 * Type alias descriptor exposing its names, underlying class, type parameters and actual flag.
 */
package meta.model;

import java.util.List;

public interface TypeAliasDescriptor extends TypeDescriptor {
    String getNameString();

    String getPackageName();

    ClassOrTypeAlias getUnderlyingClass();

    List getTypeParameters();

    boolean isActual();
}
