/*
 * Named source exposing a list of SourceItem while also taking on the MemberContainer, Annotated
 * and PropertyOwner contracts.
 */
package unnamed;

import java.util.List;

public interface ListSource<T> extends MemberContainer, Annotated, PropertyOwner {
    String getName();
    List<SourceItem> getItems();
}
