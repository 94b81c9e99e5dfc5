/*
 * Extends d01 with refine, which returns another KotlinTypeRef, and getters for an eh1 and a tg1
 * value.
 */
package unnamed;

public interface KotlinTypeRef extends d01
{
    KotlinTypeRef refine();

    eh1 getConstructor();

    tg1 getKotlinType();
}
