/*
 * Declares an empty class with no members or behaviour.
 */
package commands;

public class AdminGuiCommand {
}
