/*
 * Functional test over five int values that returns true or false.
 */
package util.predicate;

public interface IntQuintuplePredicate {
    boolean evaluate(int first, int second, int third, int fourth, int fifth);
}
