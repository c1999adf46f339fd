/*
 * Declares sqlcasescmd, a class in the commands package with no members.
 */
package de.Elneza.commands;

public class sqlcasescmd{

}
