/*
 * Describes one class of the metadata model, joining its annotation, visibility and
 * generic-declaration views with access to its members, nested and sealed-subclass classifiers,
 * companion and member scope, and flags for data, value, inner, sealed and fun-interface kinds.
 */
package meta.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface ClassDescriptor extends ClassOrTypeAlias, VisibilityHolder, GenericDeclaration {
    ClassDescriptor getCompanion();

    Collection getConstructorsList();

    Collection getDeclaredFunctions();

    Collection getDeclaredProperties();

    MemberScope getUnsubstitutedMemberScope();

    /**
     * Typed as FqName even though the method is named getClassId.
     */
    FqName getClassId();

    SourceKind getKind();

    Collection getFields();

    boolean isCompanionObject();

    boolean isDataClass();

    boolean isFunInterface();

    boolean isInner();

    boolean isSealed();

    boolean isValueClass();

    Collection getNestedClassifiers();

    Collection getSealedSubclasses();
}
