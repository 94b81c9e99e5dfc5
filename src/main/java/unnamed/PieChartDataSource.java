/*
 * Supplies a PieChartContent through a single getter.
 */
package unnamed;

public interface PieChartDataSource {
	PieChartContent getPieChartData();
}
