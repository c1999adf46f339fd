/*
 * Declares an empty public class with no fields or methods.
 */
package de.Elneza.cases;

public class  moneycase {
}
