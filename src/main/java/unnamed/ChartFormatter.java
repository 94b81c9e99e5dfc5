/*
 * Marker interface that adds no members to those declared by o01.
 */
package unnamed;

public interface ChartFormatter extends o01
{
}
