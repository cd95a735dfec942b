/*
 * Generic callable declaration that exposes a list of member elements.
 */
package meta.model;

import java.util.List;

public interface PackageMembers extends CallableDescriptor, GenericDeclaration {
    List getMembers();
}
