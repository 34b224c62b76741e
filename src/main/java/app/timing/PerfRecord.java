/*
 * Empty record that PerfTracker stores for each slow timing; it holds no data.
 */
package app.timing;

public class PerfRecord {

}
