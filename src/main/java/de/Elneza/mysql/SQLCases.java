/*
 * Declares the SQLCases class in the mysql package, with no members.
 */
package de.Elneza.mysql;

public class SQLCases {

}
