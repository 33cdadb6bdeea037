/*
 * Stand-in for the private iras library (not available): the program only names this type (an
 * unused field), so it has no members.
 */
package iras.chart.dialogs;

public class StatisticsDialog {
}
