/*
 * Redeclares toBuilder from j01 with its type argument bounded by KTypeBuilder.
 */
package unnamed;

public interface KTypeBuilder extends j01
{
    @Override
    j01.a_2<? extends KTypeBuilder> toBuilder();

}
